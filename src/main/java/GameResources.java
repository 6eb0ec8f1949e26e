import javax.microedition.lcdui.Image;

/** The definition of an actor type: its size, movement, frames and images. */
public final class GameResources {
    public String label;
    public int range;
    public int characterClass;
    public int mode;
    public byte speed;
    public int width;
    public int height;
    public byte[] frameSequence;
    public byte[][] stateFrames;
    public Rect[] frames;
    public Animation2[] animations;
    public Image[] images;
}
