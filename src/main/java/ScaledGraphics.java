/*
 * Wraps a MIDP Graphics and multiplies every coordinate and size by the shared static scale before
 * passing it on, so callers work in unscaled units. The getters run the other way: they divide
 * translation and image sizes by scale, and integer division drops any remainder. scale is 1 after
 * class load and is public and static, so changing it affects every instance at once. graphics
 * must be set, through the constructor or the public field, before any draw call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {

	/**
	 * Left null by the no-argument constructor; every drawing method uses it without a check.
	 */
	public Graphics graphics;
	/**
	 * Multiplier for all outgoing coordinates; with scale 2, fillRect(3, 4, 10, 5) fills 6, 8, 20,
	 * 10 on the device. It must not be 0, since the getters divide by it.
	 */
	public static int scale;
	private static int[] constants;
	// Prefix GameState.loadImage puts before each image name (MIDP resource paths are absolute).
	// The names are hidden (""), so the paths are "/img", "/img0", ...: blank placeholders there.
	public static String imagePath = "/img";
	
	static {
		constants = new int[3];
		// constants[0] and constants[1] are used only as drawArc's fixed angles.
		constants[0] = (194 + 152 - 213 + 90 ^ 85 + 78 - 102 + 81) & (0x2b ^ 0x7b ^ " ".length() ^ -" ".length());
		constants[1] = -(~0x516b & 0x5bff) & (~4 & 0xbff);
		constants[2] = " ".length();
		ScaledGraphics.scale = ScaledGraphics.constants[2];
	}
	
	public ScaledGraphics(Graphics g){ 
		graphics = g; 
	}
    public ScaledGraphics(){}
	
	public final void drawLine(final int x1, final int y1, final int x2, final int y2) {
		graphics.drawLine(x1 * ScaledGraphics.scale, y1 * ScaledGraphics.scale, 
				x2 * ScaledGraphics.scale, y2 * ScaledGraphics.scale);
	}
	
	public final void drawRect(final int x, final int y, final int w, final int h) {
		graphics.drawRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, 
				w * ScaledGraphics.scale, h * ScaledGraphics.scale);
	}
	
	public final void fillRect(final int x, final int y, final int w, final int h) {
		graphics.fillRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, 
				w * ScaledGraphics.scale, h * ScaledGraphics.scale);
	}
	
	public final void drawRoundRect(final int x, final int y, final int width, final int height, 
			final int arcWidth, final int arcHeight) {
		graphics.drawRoundRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, 
				width * ScaledGraphics.scale, height * ScaledGraphics.scale, 
				arcWidth * ScaledGraphics.scale, arcHeight * ScaledGraphics.scale);
	}
	
	public final void fillRoundRect(final int x, final int y, final int width, final int height, 
			final int arcWidth, final int arcHeight) {
		graphics.fillRoundRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, 
				width * ScaledGraphics.scale, height * ScaledGraphics.scale, 
				arcWidth * ScaledGraphics.scale, arcHeight * ScaledGraphics.scale);
	}
	
	/**
	 * Only the position is scaled; the image is drawn at its own pixel size, and anchor passes
	 * through unchanged.
	 */
	public final void drawImage(final Image image, final int x, final int y, final int anchor) {
		graphics.drawImage(image, x * ScaledGraphics.scale, y * ScaledGraphics.scale, anchor);
	}
	
	public final void setClip(final int x, final int y, final int width, final int height) {
		graphics.setClip(x * ScaledGraphics.scale, y * ScaledGraphics.scale, 
				width * ScaledGraphics.scale, height * ScaledGraphics.scale);
	}
	
	/**
	 * A colour is not a coordinate, so it passes through unscaled.
	 */
	public final void setColor(final int argbValue) {
		graphics.setColor(argbValue);
	}
	
	public final void translate(final int x, final int y) {
		graphics.translate(x * ScaledGraphics.scale, y * ScaledGraphics.scale);
	}
	
	/**
	 * Every arc uses the same fixed angles from constants; only the bounding box is scaled.
	 */
	public final void drawArc(final int x, final int y, final int width, final int height) {
		graphics.drawArc(x * ScaledGraphics.scale, y * ScaledGraphics.scale, 
				width * ScaledGraphics.scale, height * ScaledGraphics.scale, 
				ScaledGraphics.constants[0], ScaledGraphics.constants[1]);
	}
	
	/**
	 * The source rectangle is scaled too, so glyph table values from BitmapFont are read from the
	 * image at scale times their stored position; transform and anchor pass through.
	 */
	public final void drawRegion(final Image image, final int x_src, final int y_src, 
			final int width, final int height, final int transform, final int x_dest, 
			final int y_dest, final int anchor) {
		graphics.drawRegion(image, x_src * ScaledGraphics.scale, 
				y_src * ScaledGraphics.scale, width * ScaledGraphics.scale, 
				height * ScaledGraphics.scale, transform, 
				x_dest * ScaledGraphics.scale, y_dest * ScaledGraphics.scale, anchor);
	}
	
	/**
	 * Integer division: with scale 2 and a device translation of 7, this returns 3.
	 */
	public final int getOriginX() {
		return graphics.getTranslateX() / ScaledGraphics.scale;
	}
	
	public final int getOriginY() {
		return graphics.getTranslateY() / ScaledGraphics.scale;
	}
	
	/**
	 * Image size in unscaled units; a 50-pixel-wide image at scale 2 gives 25.
	 */
	public static int scaledWidth(final Image image) {
		return image.getWidth() / ScaledGraphics.scale;
	}
	
	public static int scaledHeight(final Image image) {
		return image.getHeight() / ScaledGraphics.scale;
	}

	// The names GameState and PositionTracker call these by.
	public final int getTranslateX() { return getOriginX(); }

	public final int getTranslateY() { return getOriginY(); }

	public static int getWidth(final Image image) { return scaledWidth(image); }

	public static int getHeight(final Image image) { return scaledHeight(image); }

	// Draws an image at a map cell: column and row are in tiles.
	public final void drawCell(final Image image, final int col, final int row, final int anchor) {
		// Multiplies by AssetTables.tileSize first, then drawImage applies scale; with a tile size
		// of 16 at scale 1, cell (2, 3) lands at 32, 48.
		drawImage(image, col * AssetTables.tileSize, row * AssetTables.tileSize, anchor);
	}

}
