/** Base of the map actors. */
public class ListenerList {

    public void pruneListeners(byte kind, int state) {
    }

    /** Drawn below an actor's body. */
    public void drawShadow(ScaledGraphics g, int x, int y) {
    }

    /** Drawn above an actor's body. */
    public void drawOverlay(ScaledGraphics g, int x, int y) {
    }
}
