/**
 * Shows one subtitle line at a time in a banner at the top of the screen, fed from a queue.
 * addLine drops exact repeats, merges lines that share their first 8 characters into the current
 * or last queued line, and otherwise appends to a queue of bounded length. update, called once per
 * frame, takes the current line through slide in, hold, scroll out and pause, then takes the next
 * queued line; draw paints the banner and the text at the offset update worked out. All state is
 * static, so only one banner exists.
 */
public final class SubtitleManager {
    /**
     * Line on screen; null before the first line is taken and after the queue runs dry.
     */
    private static SubtitleLine current;
    /**
     * Waiting lines, oldest first; addLine keeps at most 11.
     */
    private static SyncVector queue;
    /**
     * Starts at 5, so the first update takes a queued line; state 1 is never set.
     */
    private static int state;
    /**
     * Counts updates in hold and pause, and goes back to 0 on every state change.
     */
    private static int stateTimer;
    private static int slideOffset;
    /**
     * Width of current.text measured with its font; scroll-out speed and its end both depend on
     * it.
     */
    private static int currentWidth;
    /**
     * 15 at start; while GameState.useFrame is set, update forces 20, and 0 once the queue is
     * empty.
     */
    public static int bannerHeight;
    /**
     * Lines settle at slideTarget + 2, so at 4, or at 3 once a line has been queued on a 128-wide
     * screen.
     */
    private static int slideTarget;
    private static int[] constants;
    private static boolean isPositive(final int value) {
        return value > 0;
    }
    
    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }
    
    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }
    
    private static boolean isGreater(final int a, final int b) {
        return a > b;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    // States: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued line
    public static void update() {
        if (isNonZero(GameState.useFrame ? 1 : 0)) {
            SubtitleManager.bannerHeight = SubtitleManager.constants[6];
        }
        if (isZero(SubtitleManager.state)) {
            // Closes a third of the remaining gap each update, with integer division, e.g. from
            // 240 toward 2: 240, 161, 108, 73.
            SubtitleManager.slideOffset += (SubtitleManager.slideTarget - SubtitleManager.slideOffset) / SubtitleManager.constants[7];
            // Once within 3 of the target the text snaps to slideTarget + 2 and the hold begins.
            if (isLess(SubtitleManager.slideOffset - SubtitleManager.slideTarget, SubtitleManager.constants[7])) {
                SubtitleManager.slideOffset = SubtitleManager.slideTarget + SubtitleManager.constants[8];
                SubtitleManager.state = SubtitleManager.constants[8];
                SubtitleManager.stateTimer = SubtitleManager.constants[0];
            }
        }
        else if (isEqual(SubtitleManager.state, SubtitleManager.constants[8])) {
            SubtitleManager.stateTimer += SubtitleManager.constants[9];
            if (isGreater(SubtitleManager.stateTimer, SubtitleManager.current.timer)) {
                SubtitleManager.state = SubtitleManager.constants[7];
                SubtitleManager.stateTimer = SubtitleManager.constants[0];
            }
        }
        else if (isEqual(SubtitleManager.state, SubtitleManager.constants[7])) {
            // Moves 2 per update while the text's right end is beyond slideTarget + screenWidth -
            // 160, then 6 per update once it is nearer the left.
            if (isLess(SubtitleManager.slideOffset + SubtitleManager.currentWidth, SubtitleManager.slideTarget + GameState.screenWidth - SubtitleManager.constants[10])) {
                SubtitleManager.slideOffset -= SubtitleManager.constants[11];
            }
            else {
                SubtitleManager.slideOffset -= SubtitleManager.constants[8];
            }
            // The line is gone once its right end passes slideTarget.
            if (isLess(SubtitleManager.slideOffset + SubtitleManager.currentWidth, SubtitleManager.slideTarget)) {
                SubtitleManager.state = SubtitleManager.constants[12];
                SubtitleManager.stateTimer = SubtitleManager.constants[0];
            }
        }
        else if (isEqual(SubtitleManager.state, SubtitleManager.constants[12])) {
            SubtitleManager.stateTimer += SubtitleManager.constants[9];
            // The pause ends after 11 updates, when the timer first exceeds 10.
            if (isGreater(SubtitleManager.stateTimer, SubtitleManager.constants[3])) {
                SubtitleManager.state = SubtitleManager.constants[5];
                SubtitleManager.stateTimer = SubtitleManager.constants[0];
            }
        }
        else if (isEqual(SubtitleManager.state, SubtitleManager.constants[5])) {
            if (isPositive(SubtitleManager.queue.size())) {
                final SubtitleLine next = (SubtitleLine)SubtitleManager.queue.firstElement();
                SubtitleManager.queue.removeElementAt(SubtitleManager.constants[0]);
                // A queued line equal to the one just shown is dropped and state stays 5, so the
                // next update takes the one after it.
                if (isNotNull(SubtitleManager.current) && isNonZero(next.text.equals(SubtitleManager.current.text) ? 1 : 0)) {
                    return;
                }
                SubtitleManager.current = next;
                SubtitleManager.currentWidth = next.font.measureWidth(SubtitleManager.current.text);
                SubtitleManager.stateTimer = SubtitleManager.constants[0];
                SubtitleManager.state = SubtitleManager.constants[0];
                // Starts at the right screen edge, so the slide in enters from there.
                SubtitleManager.slideOffset = GameState.screenWidth;
            }
            else {
                // With current null, draw paints nothing.
                SubtitleManager.current = null;
                if (isNonZero(GameState.useFrame ? 1 : 0)) {
                    SubtitleManager.bannerHeight = SubtitleManager.constants[0];
                }
            }
        }
    }
    
    private static boolean isLess(final int a, final int b) {
        return a < b;
    }
    
    /**
     * Queues text with a hold of duration updates. text must be non-null, since text.equals is
     * called on it. handled set to 1 means handled here, and 0 means enqueue. Exact repeats of the
     * current or last queued text are dropped.
     */
    public static void addLine(final String text, final int duration, final BitmapFont font) {
        // Ends as 1 when the text was dropped or merged, and 0 when it must be queued.
        int handled;
        if (isNotNull(SubtitleManager.current) && isNotNull(SubtitleManager.current.text) && isNonZero(text.equals(SubtitleManager.current.text) ? 1 : 0)) {
            handled = SubtitleManager.constants[9];
        }
        else if (isPositive(SubtitleManager.queue.size()) && isNonZero(text.equals(((SubtitleLine)SubtitleManager.queue.lastElement()).text) ? 1 : 0)) {
            handled = SubtitleManager.constants[9];
        }
        else if (isAtLeast(text.length(), SubtitleManager.constants[4])) {
            // Lines sharing the same prefix are merged, appending only the differing tail
            if (isNotNull(SubtitleManager.current) && isNotNull(SubtitleManager.current.text) && isLess(SubtitleManager.state, SubtitleManager.constants[7]) && isAtLeast(SubtitleManager.current.text.length(), SubtitleManager.constants[4]) && isNonZero(text.substring(SubtitleManager.constants[0], SubtitleManager.constants[4]).equals(SubtitleManager.current.text.substring(SubtitleManager.constants[0], SubtitleManager.constants[4])) ? 1 : 0)) {
                // The scan starts at 7 since the first 8 characters already match, and stops at
                // the first difference or the end of the shorter text; "Player 1 scored" and
                // "Player 1 missed" differ at 9, giving "Player 1 scored, missed".
                int index = SubtitleManager.constants[13];
                while (isLess(index, text.length()) && isLess(index, SubtitleManager.current.text.length()) && isEqual(text.charAt(index), SubtitleManager.current.text.charAt(index))) {
                    ++index;
                }
                final String tail = text.substring(index, text.length());
                final SubtitleLine line = SubtitleManager.current;
                line.text = String.valueOf(String.valueOf(line.text)).concat(String.valueOf(", ") + tail);
                // Re-measured because scroll speed and the end of scroll out both read
                // currentWidth.
                SubtitleManager.currentWidth = line.font.measureWidth(line.text);
                // Puts the line back in hold with the timer cleared, so the merged text gets its
                // full hold again; a slide in progress ends where it lands.
                SubtitleManager.slideOffset = SubtitleManager.slideTarget + SubtitleManager.constants[8];
                SubtitleManager.state = SubtitleManager.constants[8];
                SubtitleManager.stateTimer = SubtitleManager.constants[0];
                handled = SubtitleManager.constants[9];
            }
            else if (isPositive(SubtitleManager.queue.size())) {
                final String lastText = ((SubtitleLine)SubtitleManager.queue.lastElement()).text;
                if (isAtLeast(lastText.length(), SubtitleManager.constants[4]) && isNonZero(text.substring(SubtitleManager.constants[0], SubtitleManager.constants[4]).equals(lastText.substring(SubtitleManager.constants[0], SubtitleManager.constants[4])) ? 1 : 0)) {
                    int index = SubtitleManager.constants[13];
                    while (isLess(index, text.length()) && isLess(index, lastText.length()) && isEqual(text.charAt(index), lastText.charAt(index))) {
                        ++index;
                    }
                    final String tail = text.substring(index, text.length());
                    ((SubtitleLine)SubtitleManager.queue.lastElement()).text = String.valueOf(lastText) + ", " + tail;
                    handled = SubtitleManager.constants[9];
                }
                else {
                    handled = SubtitleManager.constants[0];
                }
            }
            else {
                handled = SubtitleManager.constants[0];
            }
        }
        else {
            handled = SubtitleManager.constants[0];
        }
        if (isZero(handled)) {
            // The one-pixel shift on a 128-wide screen also applies to every later line.
            if (isEqual(GameState.screenWidth, SubtitleManager.constants[14])) {
                SubtitleManager.slideTarget = SubtitleManager.constants[9];
            }
            // Drops the oldest entry when more than 10 wait, so after the add the queue holds at
            // most 11.
            if (isGreater(SubtitleManager.queue.size(), SubtitleManager.constants[3])) {
                SubtitleManager.queue.removeElementAt(SubtitleManager.constants[0]);
            }
            SubtitleManager.queue.addElement(new SubtitleLine(text, font, duration));
        }
    }
    
    /**
     * The static block calls this first, then reads entries 5, 8 and 15 right after it.
     */
    private static void initConstants() {
        SubtitleManager.constants = new int[16];
        SubtitleManager.constants[0] = 0;
        SubtitleManager.constants[1] = -6;
        SubtitleManager.constants[2] = -4;
        SubtitleManager.constants[3] = 10;
        SubtitleManager.constants[4] = 8;
        SubtitleManager.constants[5] = 5;
        SubtitleManager.constants[6] = 20;
        SubtitleManager.constants[7] = 3;
        SubtitleManager.constants[8] = 2;
        SubtitleManager.constants[9] = 1;
        SubtitleManager.constants[10] = 160;
        SubtitleManager.constants[11] = 6;
        SubtitleManager.constants[12] = 4;
        SubtitleManager.constants[13] = 7;
        SubtitleManager.constants[14] = 128;
        SubtitleManager.constants[15] = 15;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    static {
        initConstants();
        SubtitleManager.queue = new SyncVector();
        SubtitleManager.state = SubtitleManager.constants[5];
        SubtitleManager.slideTarget = SubtitleManager.constants[8];
        SubtitleManager.bannerHeight = SubtitleManager.constants[15];
    }
    
    /**
     * Call after update so slideOffset and bannerHeight match the frame.
     */
    public static void draw(final ScaledGraphics scaledGraphics) {
        final int screenWidth = GameState.screenWidth;
        if (isNotNull(SubtitleManager.current)) {
            // Replaces any clip left by earlier drawing so the whole frame can be painted.
            scaledGraphics.setClip(SubtitleManager.constants[0], SubtitleManager.constants[0], GameState.screenWidth, GameState.screenHeight);
            if (isZero(GameState.useFrame ? 1 : 0)) {
                // The frame starts 6 left of and 4 above the screen and reaches 4 past its right
                // edge. Its bottom is at bannerHeight + 4.
                FrameRenderer.drawFrame(SubtitleManager.constants[1], SubtitleManager.constants[2], screenWidth + SubtitleManager.constants[3], SubtitleManager.bannerHeight + SubtitleManager.constants[4], scaledGraphics);
            }
            else {
                // With useFrame set, the banner is a plain fill with colour value 0 from the top
                // down to bannerHeight.
                scaledGraphics.setColor(SubtitleManager.constants[0]);
                scaledGraphics.fillRect(SubtitleManager.constants[0], SubtitleManager.constants[0], screenWidth, SubtitleManager.bannerHeight);
            }
            // The text is clipped to the banner plus 5 rows, so a line that is sliding or
            // scrolling is cut off at the screen edges.
            scaledGraphics.setClip(SubtitleManager.constants[0], SubtitleManager.constants[0], screenWidth, SubtitleManager.bannerHeight + SubtitleManager.constants[5]);
            // slideOffset is the only argument that changes between frames, so update alone moves
            // the text.
            SubtitleManager.current.font.drawPlainText(scaledGraphics, SubtitleManager.current.text, SubtitleManager.slideOffset, SubtitleManager.constants[5], SubtitleManager.constants[0]);
        }
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
}
