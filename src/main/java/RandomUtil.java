public class RandomUtil extends GameMath {}
