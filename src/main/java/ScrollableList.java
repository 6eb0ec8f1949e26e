import javax.microedition.lcdui.Image;

/**
 * The popup command list: a horizontal strip of ScreenWidgets over the soft-key bar. GameState
 * scrolls, drags and draws it (update and paint); closing it runs the selected item.
 */
public final class ScrollableList implements EventHandler {
    public static int scrollX;
    public static int targetScrollX;
    public static int maxScrollX;
    public static int decayOffset;
    public static Image itemImage;
    public static Image selectedItemImage;

    public SyncVector items = new SyncVector();
    public int selectedIndex = -1;
    public boolean isVisible;
    public boolean isLocked;
    public boolean isDragging;
    public boolean wasScrolling;
    public int x;
    public int y;
    public int targetY;
    public int width;
    public int height;
    public int itemWidth;
    public int velocity;
    public int scrollDelta;
    public int scrollAccumulator;
    public int closeDelay;
    public int holdTicks;
    public int pressX;
    public int[] dragHistory = new int[3];
    public ScreenWidget extraAction;
    public ScreenWidget defaultAction;
    public ScreenWidget closeTarget;

    // Shows the list with the given ScreenWidgets; it slides up from the bottom edge.
    public final void setItems(SyncVector list) {
        items = list;
        itemImage = GameState.touchImages[0];
        selectedItemImage = GameState.touchImages[1];
        itemWidth = GameState.touchImageWidth;
        height = GameState.touchImageHeight;
        width = GameState.screenWidth;
        x = 0;
        targetY = GameState.screenHeight - height - GameView.softKeyHeight;
        y = GameState.screenHeight;
        maxScrollX = items.size() * itemWidth - width;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        scrollX = targetScrollX = decayOffset = 0;
        selectedIndex = 0;
        velocity = scrollDelta = scrollAccumulator = closeDelay = holdTicks = pressX = 0;
        isDragging = wasScrolling = isLocked = false;
        extraAction = null;
        defaultAction = new ScreenWidget("", 0);
        closeTarget = new ScreenWidget("", 0);
        isVisible = true;
    }

    // Commands of the list's own widgets: close the list, then run the widget's data if it is one.
    public final void setItem(int id, Object data) {
        isVisible = false;
        if (data instanceof ScreenWidget) {
            ((ScreenWidget) data).dispatch();
        }
    }

    public final void putValue(String key, String value) {}

    public final void process(Packet packet) {}

    public final void clear() {}
}
