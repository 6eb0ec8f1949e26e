import javax.microedition.lcdui.Image;

// Images FrameRenderer draws. The soft-key pair is GameState's touch pair, loaded only on touch
// devices (the only way a soft key is pressed). Images is first read while painting, after
// GameState's constructor loaded that pair.
public class Images {
	public static Image buttonStrip = GameState.loadImage("");
	public static Image softKeyNormal = GameState.touchImages[0];
	public static Image softKeyPressed = GameState.touchImages[1];
}
