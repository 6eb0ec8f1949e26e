/**
 * Drives an on-screen stick from touch input and also keeps a static guide message. On each
 * update, a hold that starts in the lower-left area anchors start and target, moves target toward
 * the pointer within the radius, and turns the drag angle into one of five entries of
 * GameState.buttonStates, also setting that index in buttonLatched. Taps and releases put the
 * stick back at its rest spot and release those buttons. The static message fields are filled by
 * setMessage, show and showDefault and emptied by reset, and every instance shares them.
 */
public final class CursorGuide {
    /**
     * Static and shared by every instance; set to an empty string by reset and left untouched by a
     * null setMessage.
     */
    public static String message;
    public static String messageSource;
    /**
     * Set true by setMessage for any non-null message and false by reset.
     */
    public static boolean active;
    /**
     * True after show or showDefault, false after reset; setMessage alone leaves it as it is.
     */
    public static boolean shown;
    public static int messageType;
    /**
     * Reach of the stick, 28 from the constructor; the box tested around start spans radius on
     * each side, so it is 56 pixels square.
     */
    private int radius;
    /**
     * Anchor of the current hold, or the rest spot after a release.
     */
    int startX;
    int startY;
    /**
     * Last projected target that passed the box test; reused when a later projection fails it or
     * the distance is zero, and 0 until one passes.
     */
    private int lastX;
    private int lastY;
    private boolean holding;
    private int deltaX;
    private int deltaY;
    private int distanceSq;
    private int distance;
    /**
     * Degrees from GameMath.atan2Degrees of the drag; it keeps its old value through dead-zone
     * frames.
     */
    private int angle;
    private int cursorX;
    private int cursorY;
    /**
     * Position of the knob: the pointer while it is inside the box, otherwise a point at radius
     * distance toward the pointer.
     */
    int targetX;
    int targetY;
    /**
     * Filled once by the static initializer; entries 1 and 4 hold 0 and 1 and stand in for false
     * and true through != 0 tests.
     */
    private static int[] constants;
    /**
     * Clears every static message field, so active stays false until setMessage gets a non-null
     * message again.
     */
    public static void reset() {
        CursorGuide.message = "";
        CursorGuide.messageSource = null;
        CursorGuide.shown = (CursorGuide.constants[1] != 0);
        CursorGuide.messageType = CursorGuide.constants[1];
        CursorGuide.active = (CursorGuide.constants[1] != 0);
    }
    
    // GameState's name for reset().
    public static void hide() {
        reset();
    }

    /**
     * Start and target stay at 0 until the first update places them.
     */
    public CursorGuide() {
        this.radius = CursorGuide.constants[0];
        this.holding = (CursorGuide.constants[1] != 0);
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Must run before any member reads constants; the static block calls it when the class
     * initialises.
     */
    private static void initConstants() {
        (CursorGuide.constants = new int[16])[0] = 28;
        CursorGuide.constants[1] = 0;
        CursorGuide.constants[2] = 3;
        CursorGuide.constants[3] = 2;
        CursorGuide.constants[4] = 1;
        CursorGuide.constants[5] = 4;
        CursorGuide.constants[6] = 6;
        CursorGuide.constants[7] = 100;
        CursorGuide.constants[8] = -(~0x6542 & 0x6f4a) & (~0x410 & 0xf7f);
        CursorGuide.constants[9] = ~0x3ea2 & 0x3ff6;
        CursorGuide.constants[10] = 90;
        CursorGuide.constants[11] = -(~0x2012 & 0x2edf) & (~0x3010 & 0x3ffe);
        CursorGuide.constants[12] = 250;
        CursorGuide.constants[13] = 200;
        CursorGuide.constants[14] = 50;
        CursorGuide.constants[15] = -(~0x1b0c & 0x5f2d) & (~0x2814 & 0x7fbc);
    }
    
    /**
     * A null message is ignored outright, so active, source and type keep their old values.
     */
    public static void setMessage(final String message, final String messageSource, final int messageType) {
        if (isNotNull(message)) {
            CursorGuide.active = (CursorGuide.constants[4] != 0);
            CursorGuide.message = message;
            CursorGuide.messageSource = messageSource;
            CursorGuide.messageType = messageType;
        }
    }
    
    /**
     * Releases the five direction entries 1, 2, 3, 4 and 6 of buttonStates; buttonLatched is left
     * as it is.
     */
    private static void clearButtons() {
        GameState.buttonStates[CursorGuide.constants[4]] = (CursorGuide.constants[1] != 0);
        GameState.buttonStates[CursorGuide.constants[3]] = (CursorGuide.constants[1] != 0);
        GameState.buttonStates[CursorGuide.constants[2]] = (CursorGuide.constants[1] != 0);
        GameState.buttonStates[CursorGuide.constants[5]] = (CursorGuide.constants[1] != 0);
        GameState.buttonStates[CursorGuide.constants[6]] = (CursorGuide.constants[1] != 0);
    }
    
    static {
        initConstants();
    }
    
    private static boolean isPositive(final int a) {
        return a > 0;
    }
    
    /**
     * shown becomes true even when text is null and the message is left unchanged.
     */
    public static void show(final String text) {
        setMessage(text, null, CursorGuide.constants[15]);
        CursorGuide.shown = (CursorGuide.constants[4] != 0);
    }
    
    /**
     * Same as show with Texts.guideMessage; if that is null, only shown changes.
     */
    public static void showDefault() {
        setMessage(Texts.guideMessage, null, CursorGuide.constants[15]);
        CursorGuide.shown = (CursorGuide.constants[4] != 0);
    }
    
    private static boolean isGreater(final int a, final int b) {
        return a > b;
    }
    
    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }
    
    /**
     * Returns false only when a recent step of GameState.dragTrail moves more than 2 on both axes;
     * e.g. (10,10) to (13,13) gives 3 and 3, so false, while a step of 2 or less on either axis
     * passes.
     */
    private static boolean isPathClear() {
        // While Unit2 is in phase 3 the trail is not checked and the path counts as clear.
        if (isNotEqual(Unit2.getInstance().phase, CursorGuide.constants[2])) {
            // Compares entries 2 and 1, then 1 and 0, so the trail needs at least three entries.
            for (int index = CursorGuide.constants[3]; isPositive(index); --index) {
                try {
                    // An x step of 2 or less skips the y test and the loop moves on.
                    if (!isAtMost(GameMath.abs(GameState.dragTrail[index].x - GameState.dragTrail[index - CursorGuide.constants[4]].x), CursorGuide.constants[3])) {
                        if (isGreater(GameMath.abs(GameState.dragTrail[index].y - GameState.dragTrail[index - CursorGuide.constants[4]].y), CursorGuide.constants[3])) {
                            return CursorGuide.constants[1] != 0;
                        }
                        continue;
                    }
                }
                catch (Exception ex) {
                    // An index out of range or a null entry ends here and counts as clear, so a
                    // short trail does not block input.
                    ex.printStackTrace();
                    return CursorGuide.constants[4] != 0;
                }
            }
        }
        return CursorGuide.constants[4] != 0;
    }
    
    private static boolean isAtMost(final int a, final int b) {
        return a <= b;
    }
    
    private static boolean isNotEqual(final int a, final int b) {
        return a != b;
    }
    
    /**
     * Call once per frame; each call reads GameState's press and pointer fields and may write
     * buttonStates, buttonLatched and lastKey.
     */
    public final void update() {
        // A drag counts only while pointerDown is set and ready is not. Anything else
        // re-anchors the stick.
        if (isNonZero(GameState.pointerDown ? 1 : 0) && isZero(GameState.isTap ? 1 : 0)) {
            // The press point, not the live pointer, decides whether the hold belongs to the
            // stick.
            this.cursorX = GameState.pressX;
            this.cursorY = GameState.pressY;
            // Only presses at least 100 left of the horizontal centre and in the lower half count;
            // on a 480-wide screen pressX must be 140 or less. Other presses change nothing, not
            // even the buttons.
            if (isAtMost(this.cursorX, (GameState.screenWidth >> CursorGuide.constants[4]) - CursorGuide.constants[7]) && isAtLeast(this.cursorY, GameState.screenHeight >> CursorGuide.constants[4])) {
                // The first held frame anchors start and target at the touch point. holding stays
                // true while the hold lasts.
                if (isZero(this.holding ? 1 : 0)) {
                    this.targetX = (this.startX = this.cursorX);
                    this.targetY = (this.startY = this.cursorY);
                }
                this.holding = (CursorGuide.constants[4] != 0);
                // Delta runs from the anchored start to the live pointer, so a drag is judged from
                // where the hold began.
                this.deltaX = GameState.pointerX - this.startX;
                this.deltaY = GameState.pointerY - this.startY;
                this.distanceSq = this.deltaX * this.deltaX + this.deltaY * this.deltaY;
                this.distance = GameMath.sqrt(this.distanceSq);
                // Dead zone: a move of 4 or less on both axes returns before angle, target and
                // buttons are touched, so the buttons keep what the previous frame set.
                if (isAtMost(Math.abs(this.deltaX), CursorGuide.constants[5]) && !isGreater(Math.abs(this.deltaY), CursorGuide.constants[5])) {
                    return;
                }
                this.angle = GameMath.atan2Degrees(this.deltaX, this.deltaY);
                // Outside the box the knob is projected onto the radius along the drag: with dx
                // 30, dy 40, distance 50 and radius 28, target is start plus (16, 22), since
                // integer division drops the fractions.
                if (isZero(GameState.isPointerOver(this.startX - this.radius, this.startY - this.radius, this.radius << CursorGuide.constants[4], this.radius << CursorGuide.constants[4]) ? 1 : 0)) {
                    if (isNonZero(this.distance)) {
                        this.targetY = this.deltaY * this.radius / this.distance;
                        this.targetX = this.deltaX * this.radius / this.distance;
                        this.targetX += this.startX;
                        this.targetY += this.startY;
                        // A projection that GameMath.rectContains rejects falls back to the last
                        // accepted point; accepted points are stored for that fallback.
                        if (isZero(GameMath.rectContains(this.targetX, this.targetY, this.startX - this.radius, this.startY - this.radius, this.radius << CursorGuide.constants[4], this.radius << CursorGuide.constants[4]) ? 1 : 0)) {
                            this.targetX = this.lastX;
                            this.targetY = this.lastY;
                        }
                        else {
                            this.lastX = this.targetX;
                            this.lastY = this.targetY;
                        }
                    }
                    else {
                        // A zero distance also falls back to the last accepted point, which keeps
                        // the division above from running with a zero divisor.
                        this.targetX = this.lastX;
                        this.targetY = this.lastY;
                    }
                }
                else {
                    // Inside the box the knob follows the pointer exactly, and lastX and lastY are
                    // not updated.
                    this.targetX = GameState.pointerX;
                    this.targetY = GameState.pointerY;
                }
                // All five buttons are released before one is picked, so at most one direction is
                // held after this frame; a failed path check leaves them all released.
                clearButtons();
                // Map the drag direction (in degrees) to one of the direction buttons
                if (isZero(isPathClear() ? 1 : 0)) {
                    clearButtons();
                }
                else if ((isAtMost(this.angle, CursorGuide.constants[8]) && !isAtMost(this.angle, CursorGuide.constants[9])) || (isPositive(this.angle) && isAtMost(this.angle, CursorGuide.constants[10]))) {
                    // (90,200] picks 4, (200,250] picks 1, (250,c[11]] picks 2 and (c[11],c[9]]
                    // picks 3. (0,90] and (c[9],c[8]] pick 6. Each choice clears lastKey and
                    // sets both state and latch.
                    GameState.lastKey = CursorGuide.constants[1];
                    GameState.buttonStates[CursorGuide.constants[6]] = (CursorGuide.constants[4] != 0);
                    GameState.buttonLatched[CursorGuide.constants[6]] = (CursorGuide.constants[4] != 0);
                }
                else if (isGreater(this.angle, CursorGuide.constants[11]) && isAtMost(this.angle, CursorGuide.constants[9])) {
                    GameState.lastKey = CursorGuide.constants[1];
                    GameState.buttonStates[CursorGuide.constants[2]] = (CursorGuide.constants[4] != 0);
                    GameState.buttonLatched[CursorGuide.constants[2]] = (CursorGuide.constants[4] != 0);
                }
                else if (isGreater(this.angle, CursorGuide.constants[12]) && isAtMost(this.angle, CursorGuide.constants[11])) {
                    GameState.lastKey = CursorGuide.constants[1];
                    GameState.buttonStates[CursorGuide.constants[3]] = (CursorGuide.constants[4] != 0);
                    GameState.buttonLatched[CursorGuide.constants[3]] = (CursorGuide.constants[4] != 0);
                }
                else if (isGreater(this.angle, CursorGuide.constants[13]) && isAtMost(this.angle, CursorGuide.constants[12])) {
                    GameState.lastKey = CursorGuide.constants[1];
                    GameState.buttonStates[CursorGuide.constants[4]] = (CursorGuide.constants[4] != 0);
                    GameState.buttonLatched[CursorGuide.constants[4]] = (CursorGuide.constants[4] != 0);
                }
                else if (isGreater(this.angle, CursorGuide.constants[10]) && isAtMost(this.angle, CursorGuide.constants[13])) {
                    GameState.lastKey = CursorGuide.constants[1];
                    GameState.buttonStates[CursorGuide.constants[5]] = (CursorGuide.constants[4] != 0);
                    GameState.buttonLatched[CursorGuide.constants[5]] = (CursorGuide.constants[4] != 0);
                }
            }
        }
        else {
            // On release the stick rests at (50, screenHeight - 50). Clearing holding makes the
            // next hold anchor afresh.
            this.targetX = (this.startX = CursorGuide.constants[14]);
            this.targetY = (this.startY = GameState.screenHeight - CursorGuide.constants[14]);
            this.holding = (CursorGuide.constants[1] != 0);
            // Only buttonStates is cleared; buttonLatched and lastKey keep what the last drag set.
            clearButtons();
        }
    }
    
    private static boolean isNonZero(final int a) {
        return a != 0;
    }
    
    private static boolean isZero(final int a) {
        return a == 0;
    }
}
