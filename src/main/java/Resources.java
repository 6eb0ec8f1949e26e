import javax.microedition.lcdui.Image;

public class Resources extends StringTable2 {
    public static Image loadImage(String name) { return GameState.loadImage(name); }
}
