/*
 * A tappable on-screen button or label holding a position, a soft-key-sized hit box, text or an
 * image, and an action id with an optional payload. refresh polls the pointer through isClicked,
 * which also sets the highlight draw uses to pick the idle or focus background, and on a tap calls
 * dispatch, which sends the action to the owning EventHandler or, without one, to the World.
 */
import javax.microedition.lcdui.Image;

public final class ScreenWidget {

    public String text;
    public int x;
    public int y;
    public int actionId;
    public EventHandler parent;
    public Object data;
    public int maxWidth;
    public int maxHeight;
    public Image image;
    public String[] lines;
    private boolean highlighted;

    public ScreenWidget(String string, int actionId, Object data) {
        x = 0;
        y = 0;
        maxWidth = GameView.softKeyWidth;
        maxHeight = GameView.softKeyHeight;
        highlighted = false;
        text = string;
        this.actionId = actionId;
        this.data = data;
    }

    public ScreenWidget(String string, EventHandler handler, int actionId, int x, int y) {
        this.x = 0;
        this.y = 0;
        maxWidth = GameView.softKeyWidth;
        maxHeight = GameView.softKeyHeight;
        highlighted = false;
        text = string;
        this.actionId = actionId;
        parent = handler;
        data = null;
        this.x = x;
        this.y = y;
        maxWidth = GameView.softKeyWidth;
        maxHeight = GameView.softKeyHeight;
    }

    public ScreenWidget(String string, EventHandler handler, int actionId, Object data) {
        x = 0;
        y = 0;
        maxWidth = GameView.softKeyWidth;
        maxHeight = GameView.softKeyHeight;
        highlighted = false;
        text = string;
        this.actionId = actionId;
        parent = handler;
        this.data = data;
    }

    /**
     * Leaves every field at its Java default, so text is null and the hit box is 0 by 0 until the
     * caller sets them.
     */
    public ScreenWidget() {
    }

    public ScreenWidget(String string, int x, int y) {
        this.x = 0;
        this.y = 0;
        maxWidth = GameView.softKeyWidth;
        maxHeight = GameView.softKeyHeight;
        highlighted = false;
        text = string;
        actionId = 0;
        this.x = x;
        this.y = y;
    }

    public ScreenWidget(String string, int actionId) {
        x = 0;
        y = 0;
        maxWidth = GameView.softKeyWidth;
        maxHeight = GameView.softKeyHeight;
        highlighted = false;
        text = string;
        this.actionId = actionId;
    }

    /**
     * The hit area is padded 3 pixels each side: a widget at (10, 20) tests from (7, 17) with size
     * maxWidth + 6 by maxHeight + 6. A click counts only when a release is pending and marked as a
     * tap; the highlight is reset on every call.
     */
    public final boolean isClicked() {
        highlighted = false;
        if (GameState.isPointerOver(x - 3, y - 3, maxWidth + 6, maxHeight + 6)) {
            if (GameState.pointerDown) {
                highlighted = true;
            }
            if (GameState.releasePending && GameState.isTap) {
                return true;
            }
        }
        return false;
    }

    public final void draw(ScaledGraphics g) {
        if (image != null) {
            // Anchor 3 centres the image on the point, so adding half the scaled size puts its
            // top-left corner at (x, y).
            g.drawImage(image, x + ScaledGraphics.scaledWidth(image) / 2, y + ScaledGraphics.scaledHeight(image) / 2, 3);
            return;
        }
        if (text != "") {
            if (!highlighted) {
                g.drawImage(World.idleImage, x, y, 0);
            } else {
                g.drawImage(World.focusImage, x, y, 0);
            }
        }
        BitmapFont.smallFont.drawPlainText(g, text, x + 36, y + 6, 2);
    }

    public final void refresh() {
        // Widgets with x or y of 0 or less are never polled. Clearing pointerDown after dispatch
        // means widgets polled later see no held press.
        if (x > 0 && y > 0 && isClicked()) {
            dispatch();
            GameState.pointerDown = false;
            highlighted = false;
        }
    }

    public final void dispatch() {
        // Action ids of 0 or below do nothing; a parent handler, when set, receives the action
        // instead of the World.
        if (actionId > 0) {
            if (parent != null) {
                parent.setItem(actionId, data);
                return;
            }
            World.getWorld().handleAction(actionId, data);
        }
    }
}
