/**
 * Shows a wrapped message in a bevelled box near the bottom of the screen, optionally with a
 * spinner, and places up to three bar widgets below it. configure must run before render, because
 * it wraps the text into lines, positions the bars and sets the box height. show() makes the
 * loading message the active dialog. show(String, ...) only reconfigures with caller-supplied text
 * and bars. update can count down delayTicks and reset the screens when the countdown ends.
 */
public final class ScrollingText extends Screen {
    /**
     * Horizontal inset of the box on each side; the constructor narrows it on small screens.
     */
    private int margin = ScrollingText.constants3[0];
    private String[] lines;
    private int height;
    public boolean hasSpinner;
    public int delayTicks;
    private static int[] constants3;

    static {
        ScrollingText.initConstants9();
    }

    public ScrollingText() {
        // Screens no wider than constants3[1] get the smaller margin constants3[2]; the width is
        // read only once, at construction.
        if (ScrollingText.atMost(GameState.screenWidth, ScrollingText.constants3[1])) {
            this.margin = ScrollingText.constants3[2];
        }
    }

    private static boolean atMost(int a, int b) {
        return a <= b;
    }

    public final void update() {
        // Counts delayTicks down by one per update, and the reset fires when it reaches 1 rather
        // than 0. A value of 3 goes to 2, then to 1, which resets the screens and leaves
        // delayTicks at 0. A value of 1 at entry drops straight to 0 and never triggers the reset.
        if (ScrollingText.isPositive(this.delayTicks)) {
            this.delayTicks -= ScrollingText.constants3[3];
            if (ScrollingText.equalInts(this.delayTicks, ScrollingText.constants3[3])) {
                GameState.resetScreens();
                this.delayTicks = ScrollingText.constants3[11];
            }
        }
        super.update();
    }

    public final void show() {
        // Unlike show(String, ...), this also makes the box the active dialog.
        this.configure(TextResources.loadingMessage, null, null, null);
        GameState.activeDialog = this;
    }

    public final void render(ScaledGraphics graphics) {
        // The box is anchored to the bottom: its top sits height plus constants3[14] above the
        // lower edge. Its width is the screen less one margin on each side, and margin << 1
        // doubles the margin.
        int y = GameState.screenHeight - this.height - ScrollingText.constants3[14];
        UiDraw.drawBeveledBox(this.margin, y, GameState.screenWidth - (this.margin << ScrollingText.constants3[3]), this.height, graphics);
        // Centres the block of lines vertically in the box, then raises it by 2. With a 40-pixel
        // box and two 10-pixel lines, the text starts at (40 - 20) / 2 - 2 = 8 pixels below the
        // top.
        y += (this.height - this.lines.length * BitmapFont.digitFont.lineHeight) / ScrollingText.constants3[5] - ScrollingText.constants3[5];
        // The spinner pushes the text down 8 pixels and is drawn at the horizontal centre, above
        // the first line.
        if (ScrollingText.isNonZero(this.hasSpinner ? 1 : 0)) {
            y += 8;
            GameState.drawSpinner(GameState.halfWidth, y - ScrollingText.constants3[15], graphics);
        }
        int index = ScrollingText.constants3[11];
        while (ScrollingText.lessThan(index, this.lines.length)) {
            BitmapFont.digitFont.drawPlainText(graphics, this.lines[index], GameState.halfWidth, y, ScrollingText.constants3[5]);
            ++index;
            y += BitmapFont.digitFont.lineHeight;
            "".length();
            if ("   ".length() <= 0) {
                return;
            }
        }
        super.render(graphics);
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static void initConstants9() {
        ScrollingText.constants3 = new int[16];
        ScrollingText.constants3[0] = 0x98 ^ 0xc3 ^ (0xf1 ^ 0xb4);
        ScrollingText.constants3[1] = 39 + 7 - -118 + 12;
        ScrollingText.constants3[2] = 0x63 ^ 0x69;
        ScrollingText.constants3[3] = " ".length();
        ScrollingText.constants3[4] = 0xe8 ^ 0xc0;
        ScrollingText.constants3[5] = "  ".length();
        ScrollingText.constants3[6] = 0xa2 ^ 0x81;
        ScrollingText.constants3[7] = 0xf ^ 0x73 ^ (0xec ^ 0x8a);
        ScrollingText.constants3[8] = 9 + 39 - -162 + 27 ^ 10 + 78 - 18 + 88;
        ScrollingText.constants3[9] = 0x31 ^ 0x46 ^ (0xf9 ^ 0xa3);
        ScrollingText.constants3[10] = 0xca ^ 0x9a;
        ScrollingText.constants3[11] = (8 ^ 0x21) & ~(0xb8 ^ 0x91);
        ScrollingText.constants3[12] = 5 ^ 0x50 ^ (0xd4 ^ 0x84);
        ScrollingText.constants3[13] = 0x13 ^ 0x5e ^ (0xef ^ 0xb6);
        ScrollingText.constants3[14] = 124 + 218 - 128 + 10 ^ 0 + 142 - 45 + 101;
        ScrollingText.constants3[15] = 0x5c ^ 0xc ^ (0xf ^ 0x53);
    }

    public final void show(String message, ScreenWidget leftBar, ScreenWidget middleBar, ScreenWidget rightBar) {
        this.configure(message, leftBar, middleBar, rightBar);
    }

    public final void configure(String text, ScreenWidget leftBar, ScreenWidget middleBar, ScreenWidget rightBar) {
        // The wrap width leaves constants3[4] pixels of padding inside the two margins.
        this.lines = BitmapFont.digitFont.wrapText(text, GameState.screenWidth - (ScrollingText.constants3[4] + (this.margin << ScrollingText.constants3[3])));
        super.leftBar = leftBar;
        super.middleBar = middleBar;
        super.rightBar = rightBar;
        // With a middle bar, left and right sit at offsets around the centre that leave room for
        // it. Without one, the two use the other pair of offsets. Every bar gets the same y,
        // constants3[7] above the bottom.
        if (ScrollingText.isNotNull(middleBar)) {
            super.middleBar.x = GameState.screenWidth / ScrollingText.constants3[5] - ScrollingText.constants3[6];
            super.middleBar.y = GameState.screenHeight - ScrollingText.constants3[7];
            if (ScrollingText.isNotNull(leftBar)) {
                super.leftBar.x = GameState.screenWidth / ScrollingText.constants3[5] - ScrollingText.constants3[8];
                super.leftBar.y = GameState.screenHeight - ScrollingText.constants3[7];
            }
            if (ScrollingText.isNotNull(rightBar)) {
                super.rightBar.x = GameState.screenWidth / ScrollingText.constants3[5] + ScrollingText.constants3[9];
                super.rightBar.y = GameState.screenHeight - ScrollingText.constants3[7];
                "".length();
                if (-(0xf0 ^ 0xa1 ^ (0xd1 ^ 0x84)) > 0) {
                    return;
                }
            }
        } else {
            if (ScrollingText.isNotNull(leftBar)) {
                super.leftBar.x = GameState.screenWidth / ScrollingText.constants3[5] - ScrollingText.constants3[10];
                super.leftBar.y = GameState.screenHeight - ScrollingText.constants3[7];
            }
            if (ScrollingText.isNotNull(rightBar)) {
                super.rightBar.x = GameState.screenWidth / ScrollingText.constants3[5] + ScrollingText.constants3[2];
                super.rightBar.y = GameState.screenHeight - ScrollingText.constants3[7];
            }
        }
        // Each configure clears hasSpinner, so a caller wanting the spinner sets it after this
        // call.
        this.hasSpinner = ScrollingText.constants3[11] != 0;
        // Height stays at constants3[10] unless there are at least constants3[12] lines, in which
        // case it grows to fit them.
        this.height = ScrollingText.constants3[10];
        if (ScrollingText.atLeast(this.lines.length, ScrollingText.constants3[12])) {
            this.height = this.lines.length * BitmapFont.digitFont.lineHeight + ScrollingText.constants3[13];
        }
    }

    private static boolean equalInts(int a, int b) {
        return a == b;
    }

    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }
}
