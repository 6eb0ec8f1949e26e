/**
 * Shows a timed speech bubble above a unit and can step through a multi-line script. create wraps
 * the text to the bubble width, stores the bubble in the target's speech field and adds it to the
 * render queue. On each update the bubble follows its owner, counts its timer down and slides up
 * as scrollOffset shrinks, then leaves both queues once the owner's speech points elsewhere or the
 * timer reaches zero. load splits a text into lines; for several lines the static current field
 * holds the active bubble, and a ScreenWidget sends command 8000 to setItem, which creates the
 * next line's bubble and carries index, scriptLines and controller forward.
 */
public final class Dialogue extends GameObject implements EventHandler {
    public ScreenWidget controller;
    private int index;
    private int timer;
    private String[] wrappedLines;
    private int width = 100;
    private int posX;
    private int posY;
    private Unit2 owner;
    private int scrollOffset;
    private String[] scriptLines;
    private int ownerHeight;
    public static Dialogue current;

    public final void render(ScaledGraphics gfx) {
        int x = this.posX;
        int y = this.posY;
        gfx.setColor(0xFFFFFF);
        // The box top is base - 12n - 10, where base is y - ownerHeight - 15 + scrollOffset and n
        // is the line count, and the height is 12(n+1)+1. With 2 lines the box is 37 tall; the
        // fill is one pixel wider and taller than the outline drawn next.
        gfx.fillRoundRect((x - this.width / 2) - 1, ((((y - this.ownerHeight) - 15) + this.scrollOffset) - (this.wrappedLines.length * 12)) - 10, this.width + 2, ((this.wrappedLines.length + 1) * 12) + 1, 12, 12);
        gfx.setColor(0);
        gfx.drawRoundRect((x - this.width / 2) - 1, ((((y - this.ownerHeight) - 15) + this.scrollOffset) - (this.wrappedLines.length * 12)) - 10, this.width + 1, (this.wrappedLines.length + 1) * 12, 12, 12);
        // The box bottom is base - 12n - 10 + 12(n+1) = base + 2, so the frame is drawn just under
        // the box.
        SpriteSheet.drawFrame(gfx, 941, x - 3, (((y - this.ownerHeight) - 15) + this.scrollOffset) + 2, 0, 17);
        for (int i = 0; i < this.wrappedLines.length; i++) {
            // Line i is placed at base + 12i - 12n - 4, so the last line sits at base - 16
            // whatever the count.
            BitmapFont.headerFont.drawPlainText(gfx, this.wrappedLines[i], x, ((y - this.ownerHeight) - 15) + this.scrollOffset + (i * 12) - (this.wrappedLines.length * 12) - 4, 2);
        }
    }

    public final void process(Packet packet) {
    }

    public final void putValue(String key, String value) {
    }

    public final void clear() {
    }

    public final void update() {
        if (this.owner != null) {
            this.posX = this.owner.posX;
            this.posY = this.owner.posY;
            this.ownerHeight = this.owner.groundY + 10;
        }
        if (this.timer > 0) {
            this.timer--;
        }
        // scrollOffset starts at 7 from create and stops at 1, so the bubble rises 6 pixels over
        // its first 6 updates.
        if (this.scrollOffset > 1) {
            this.scrollOffset--;
        }
        // Drop the bubble once its owner shows another one, has none, or the time is up
        if (this.owner != null && this.owner.speech != null && this.owner.speech != this || this.owner != null && this.owner.speech == null || this.timer == 0) {
            // Removal leaves owner.speech unchanged; a bubble created with a zero duration goes on
            // its first update.
            GameObject.timedQueue.removeElement(this);
            GameObject.renderQueue.removeElement(this);
        }
    }

    public static Dialogue create(String text, int durationTicks, Unit2 target) {
        Dialogue dialog = new Dialogue();
        // Texts under 10 characters get a 64-wide bubble, but a 128-wide screen overrides either
        // width to 128. The wrap width is 10 less, e.g. 90 for the default 100.
        if (text.length() < 10) {
            dialog.width = 64;
        }
        if (GameState.screenWidth == 128) {
            dialog.width = 128;
        }
        dialog.wrappedLines = BitmapFont.hintFont.wrapText(text, dialog.width - 10);
        dialog.timer = durationTicks;
        dialog.owner = target;
        dialog.posX = target.posX;
        dialog.posY = target.posY;
        // Replacing the owner's speech makes any older bubble of that owner drop itself on its
        // next update.
        target.speech = dialog;
        dialog.scrollOffset = 7;
        GameObject.renderQueue.addElement(dialog);
        return dialog;
    }

    public static void load(String blob, Unit2 owner) {
        String[] lines = GameMath.split(blob, "\n", 0);
        if (lines.length == 1) {
            // A single line gets no script, and current is left unchanged.
            create(lines[0], 1000, owner);
            return;
        }
        // Several lines form a script that the controller steps through
        current = create(lines[0], 1000, owner);
        current.index = 0;
        current.scriptLines = lines;
        current.controller = new ScreenWidget(StringTable2.nextLabel, current, 8000, null);
    }

    public final void setItem(int commandId, Object payload) {
        if (commandId == 8000) {
            // The step acts on the static current bubble, not on this instance.
            int nextIndex = current.index + 1;
            if (nextIndex >= current.scriptLines.length) {
                // Clearing speech after the last line makes the last bubble remove itself on its
                // next update, and current becomes null.
                current.owner.speech = null;
                current = null;
                return;
            }
            // The new bubble replaces owner.speech, so the previous line's bubble removes itself.
            Dialogue next = create(current.scriptLines[nextIndex], 1000, current.owner);
            next.index = nextIndex;
            next.scriptLines = current.scriptLines;
            next.controller = current.controller;
            current = next;
        }
    }
}
