/*
 * Holds one image with its request time and last-use time; a new entry has no image and counts as
 * used now.
 */
import javax.microedition.lcdui.Image;

public final class CachedImage {
    public Image image;
    public long requestTime;
    public long lastUsed;

    public CachedImage() {
        this.image = null;
        this.requestTime = 0;
        this.lastUsed = System.currentTimeMillis();
    }
}
