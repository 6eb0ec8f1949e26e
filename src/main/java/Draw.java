public class Draw extends BitmapFont {}
