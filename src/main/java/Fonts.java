public class Fonts extends BitmapFont {}
