import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The MIDlet's canvas; its thread is the game loop and it hands paint, keys and pointer to its screen. */
public class GameCanvas extends Canvas implements Runnable {
    public static GameCanvas instance;
    public static boolean running;
    public Renderer screen;

    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }

    public int getScreenWidth() {
        return getWidth();
    }

    public int getScreenHeight() {
        return getHeight();
    }

    public void run() {
        running = true;
        while (running) {
            long start = System.currentTimeMillis();
            try {
                if (screen != null) {
                    screen.update();
                }
            } catch (RuntimeException e) {
                e.printStackTrace(); // one tick's fault; the loop goes on with the next
            }
            long wait = 50L - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5L ? wait : 5L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        if (screen != null) {
            screen.paint(g);
        }
    }

    protected void keyPressed(int keyCode) {
        if (screen != null) {
            screen.handleKey(keyCode);
        }
    }

    protected void keyReleased(int keyCode) {
        if (screen != null) {
            screen.handleKeyReleased(keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (screen != null) {
            screen.pointerPressed(x, y);
        }
    }

    protected void pointerDragged(int x, int y) {
        if (screen != null) {
            screen.pointerDragged(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        if (screen != null) {
            screen.pointerReleased(x, y);
        }
    }
}
