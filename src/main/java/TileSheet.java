/*
 * Cuts a vertical strip image into frames of equal size stacked from the top and draws one frame
 * by index through ScaledGraphics.drawRegion. The constructor computes each frame's vertical
 * offset once, and draw uses those offsets, doing nothing for an index outside 0 to frameCount-1.
 */
import javax.microedition.lcdui.Image;

public final class TileSheet
{   
	private Image image;
	private int[] frameOffsets;
	private int frameWidth;
	private int frameHeight;
	private int frameCount;
	private int imageHeight;
	private static int[] consts;
	
	static {
	   constants();
	}

	
	private static boolean isNonNegative(final int value) {
	   return value >= 0;
	}
	
	private static void constants() {
	   (TileSheet.consts = new int[1])[0] = (44 + 71 - 52 + 83 ^ 17 + 97 - 10 + 30) & (54 + 40 - -28 + 14 ^ 97 + 21 - 116 + 154 ^ -" ".length());
	}
	
	private static boolean isLessThan(final int left, final int right) {
	   return left < right;
	}
	
	public TileSheet(final Image image, final int frameWidth, final int frameHeight) {
	   super();
	   this.image = image;
	   this.frameWidth = frameWidth;
	   this.frameHeight = frameHeight;
	   this.imageHeight = image.getHeight();
	   // Integer division drops leftover rows: a 100-pixel image with frameHeight 32 gives 3
	   // frames, and rows 96 to 99 are never drawn. A frameHeight of 0 throws ArithmeticException.
	   this.frameCount = this.imageHeight / frameHeight;
	   this.frameOffsets = new int[this.frameCount];
	   int i = TileSheet.consts[0];
       while (isLessThan(i, this.frameCount)) {
           // Frame i starts i*frameHeight pixels down, e.g. frame 2 at 64 with height 32.
           this.frameOffsets[i] = i * frameHeight;
           ++i;
       }
	}
	
	public final void draw(final int frame, final int x, final int y, final int transform, final int anchor, final ScaledGraphics scaledGraphics) {
	   if (isNonNegative(frame) && isLessThan(frame, this.frameCount)) {
	      // The source is a frameWidth by frameHeight rectangle at the frame's offset; transform
	      // and anchor pass through unchanged.
	      scaledGraphics.drawRegion(this.image, TileSheet.consts[0], this.frameOffsets[frame], this.frameWidth, this.frameHeight, transform, x, y, anchor);
	   }
	}
}
