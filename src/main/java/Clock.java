public class Clock extends GameMath {}
