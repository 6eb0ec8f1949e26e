import javax.microedition.lcdui.Image;

/**
 * Image drawn at a grid cell; the image is looked up by id in a shared cache.
 */
public final class ImageSprite {

    /** Sprite/image id used to look up the cached image. */
    public int id;

    /** X position on screen. */
    private int originX;

    /** Y position on screen. */
    private int originY;

    private static int[] constants;

    /**
     * Draws the image at its position on the given canvas.
     * Does nothing in low-memory mode or when the image is not cached.
     */
    public final void draw(ScaledGraphics graphics) {
        if (!GameState.isLowMemory && findImage() != null) {
            graphics.drawImage((Image) findImage(), originX, originY, constants[3]);
        }
    }

    public ImageSprite(int col, int row) {
        originX = col * constants[0] + constants[1];
        originY = row * constants[0] + constants[0] + constants[2];
    }

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 24;
        constants[1] = 12;
        constants[2] = 3;
        constants[3] = 33;
    }

    private Object findImage() {
        final Object image = GameData.imageCache.get(String.valueOf(id));
        if (image != null) return image;
        return null;
    }
}
