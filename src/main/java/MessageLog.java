/**
 * Holds the text of one named channel as wrapped display lines. Both append methods wrap incoming
 * text at 160 via the menu font, add the pieces to lines, ask World to redraw if the view was
 * following the newest line, then cut the list back to 50 lines. addEntry only forwards to
 * AnimatedMenu.
 */
public final class MessageLog {
    public SyncVector lines = new SyncVector();
    public int channel;
    public long lastUpdate = 0L;
    public String name;

    public MessageLog(String name, int channel) {
        this.name = name;
        this.channel = channel;
    }

    public final void appendText(String text) {
        // Follow new lines only when the view already sits at the last one
        boolean autoScroll = false;
        // The check must run before adding, because afterwards lastIndex would no longer equal the
        // last index and the view would stop following.
        if (World.paused && TabBar.getInstance().current() == this && World.lastIndex == this.lines.size() - 1) {
            autoScroll = true;
        }
        SyncVector wrapped = BitmapFont.menuFont.splitLines(text, 160);
        for (int i = 0; i < wrapped.size(); i++) {
            this.lines.addElement(wrapped.elementAt(i));
        }
        if (autoScroll) {
            World.getInstance().redraw();
        }
        trimToLimit();
    }

    public final void appendWrapped(String name, String body) {
        boolean autoScroll = false;
        if (World.paused && TabBar.getInstance().current() == this && World.lastIndex == this.lines.size() - 1) {
            autoScroll = true;
        }
        // A line holding the sender name comes first; the wrapped body lines follow it.
        this.lines.addElement(StringDecoder.decodeHexXor("").concat(String.valueOf(name)));
        SyncVector wrapped = BitmapFont.menuFont.splitLines(body, 160);
        for (int i = 0; i < wrapped.size(); i++) {
            this.lines.addElement(new StringBuffer("").append(wrapped.elementAt(i)).toString());
        }
        if (autoScroll) {
            World.getInstance().redraw();
        }
        trimToLimit();
    }

    // The bottom ticker's addEntry, under the name AssetTables calls.
    public static void addEntry(String text, int duration, BitmapFont font) {
        AnimatedMenu.addEntry(text, duration, font);
    }

    // The first line is kept; the oldest ones after it are dropped
    private void trimToLimit() {
        while (this.lines.size() > 50) {
            this.lines.removeElementAt(1);
        }
    }
}
