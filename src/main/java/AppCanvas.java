import javax.microedition.lcdui.Image;

// The skinned look of FrameRenderer; its screen metrics are GameState's. FrameRenderer()
// loads the frame images; nothing sets skinned, so boxes and soft keys take the plain path.
public class AppCanvas {
	public static boolean skinned;
	public static Image[] frameImages;
	public static int frameImageWidth;
	public static int frameImageHeight;
}
