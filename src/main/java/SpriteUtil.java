public class SpriteUtil extends SpriteSheet {}
