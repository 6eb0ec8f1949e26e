import javax.microedition.lcdui.Image;

/** The definition of an actor type: its size, movement, frames and images. */
public final class GameResources {
    public String label;
    public int kind;
    public int stats;
    public int mode;
    public byte speed;
    public int width;
    public int height;
    public byte[] data;
    public byte[][] tiles;
    public Rect[] frames;
    public Animation2[] animations;
    public Image[] images;
}
