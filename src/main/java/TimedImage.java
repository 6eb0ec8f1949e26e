import javax.microedition.lcdui.Image;

/** An image from the server's image cache (ImageCache) and the second it was last asked for. */
public final class TimedImage {
    public Image image;
    public int timestamp;
}
