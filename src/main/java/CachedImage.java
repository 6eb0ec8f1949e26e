import javax.microedition.lcdui.Image;

public final class CachedImage {
    public Image image;
    public long lastAccess;
    public long loadTime;

    public CachedImage() {
        this.image = null;
        this.lastAccess = 0;
        this.loadTime = System.currentTimeMillis();
    }
}
