import javax.microedition.lcdui.Graphics;

public abstract class Renderer {

    protected abstract void paint(Graphics g);

    protected abstract void handleKey(int i);

    protected abstract void handlePointer(int x, int y);

    protected abstract void pointerPressed(int x, int y);

    protected abstract void pointerDragged(int x, int y);

    protected abstract void reset();

    protected abstract void handleKeyReleased(int key);
}
