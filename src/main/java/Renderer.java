/*
 * Base for screens: subclasses supply painting, per-frame update, key press and release, and
 * pointer press, drag and release handling.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Renderer {

    protected abstract void paint(Graphics g);

    protected abstract void handleKey(int keyCode);

    protected abstract void pointerReleased(int x, int y);

    protected abstract void pointerPressed(int x, int y);

    protected abstract void pointerDragged(int x, int y);

    protected abstract void update();

    protected abstract void handleKeyReleased(int key);
}
