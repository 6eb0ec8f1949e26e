public class Player extends Unit2 {}
