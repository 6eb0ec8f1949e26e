public class GameCharacter extends Unit2 {}
