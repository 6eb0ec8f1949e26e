/**
 * A screen whose text fields scroll with its menu: TextEditor shifts its hit test by menu.scrollY
 * while this screen is current. GameState also queues its short notices through show(), which is
 * the bottom ticker's addEntry.
 */
public class MenuScreen extends GameView {
    public static MenuScreen instance;
    // The part that scrolls is the screen itself.
    public MenuScreen menu = this;
    public int scrollY;

    public static void show(String text, int duration, BitmapFont font) {
        AnimatedMenu.addEntry(text, duration, font);
    }
}
