public class MathUtil extends GameMath {}
