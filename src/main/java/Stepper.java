/**
 * Each update moves a point (posX, posY) towards the chosen monster or hover entity with eased,
 * sub-step-accurate motion. Render draws a sprite frame chosen by the direction still left to
 * travel.
 */
public final class Stepper {
    private static int[] offsets;
    private static int[] constants;
    private static int[] thresholds;
    private static byte[] indices;

    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }

    private Unit2 state;
    public int posY;
    private int targetY;
    private int momentumY;
    private int stepY;
    public int posX;
    private int targetX;
    private int momentumX;
    private static boolean isBelow(final int a, final int b) {
        return a < b;
    }

    private int stepX;
    public int origin;

    static {
        initConstants();
    }

    private static boolean isNegative(final int a) {
        return a < 0;
    }

    private static boolean isPositive(final int a) {
        return a > 0;
    }

    private static boolean isNotNull(final Object a) {
        return a != null;
    }

    /**
     * The direction is an angle in degrees. Angles below 0 or above 370 match no sector and fall
     * back to frame 0.
     */
    public void render(final ScaledGraphics g) {
        final int n = MathUtil.atan2Degrees((this.targetX - this.posX), -(this.targetY - this.posY));
        int n2 = Stepper.constants[0];
        int n3;
        // Find the angle sector the direction falls into; each sector picks a frame.
        while (true) {
            // thresholds has 18 entries, so n2 runs 0..16 and each sector is the pair
            // thresholds[n2]..thresholds[n2 + 1].
            if (isAtLeast(n2, Stepper.thresholds.length - Stepper.constants[9])) {
                n3 = Stepper.constants[0];
                break;
            }
            // Both ends are inclusive and the first match wins, so a boundary angle such as 15
            // belongs to the lower sector (0), not sector 1.
            if (!isAtLeast(n, Stepper.thresholds[n2]) || !isAtMost(n, Stepper.thresholds[n2 + Stepper.constants[9]])) {
                ++n2;
                continue;
            }
            int value = n2;
            // The last sector wraps around to the first frame.
            if (isAtLeast(n2, Stepper.constants[10])) {
                value = Stepper.constants[0];
            }
            n3 = value;
            break;
        }
        try {
            // The sector (0..15) picks an index into lookup.values through indices and its own
            // value from offsets. Any exception here skips this frame's drawing and is not
            // propagated.
            SpriteSheet.drawFrame(g, this.lookup.values[Stepper.indices[n3]], this.posX, this.posY, Stepper.offsets[n3], Stepper.constants[3]);
        }
        catch (Exception ex) {
            return;
        }
    }

    private static boolean isNonZero(final int a) {
        return a != 0;
    }

    /**
     * origin starts at 0. Unless it is set from outside, update resets after a single step,
     * because the keep-moving check needs a nonzero origin.
     */
    public Stepper(final Unit2 state, final IntHolder lookup) {
        this.lookup = null;
        this.origin = Stepper.constants[0];
        this.state = state;
        this.lookup = lookup;
    }

    private IntHolder lookup;

    private static boolean isAtMost(final int a, final int b) {
        return a <= b;
    }

    private static boolean isAbove(final int a, final int b) {
        return a > b;
    }

    private static boolean isNull(final Object a) {
        return a == null;
    }

    /**
     * Advances one step towards the target. The step is finished and all motion state cleared once
     * the target is gone, the countdown ends or the point is inside the target's bounds.
     */
    public void update() {
        // With neither a chosen monster nor a hover entity to follow, everything is zeroed at once and no
        // step is taken.
        if (isNull(this.state.chosenMonster) && isNull(this.state.hoverEntity)) {
            this.state.marker = null;
            final int momentumY = Stepper.constants[0];
            this.momentumY = momentumY;
            this.momentumX = momentumY;
            this.stepY = momentumY;
            this.stepX = momentumY;
            this.targetY = momentumY;
            this.targetX = momentumY;
            this.posY = momentumY;
            this.posX = momentumY;
            this.state.refreshCommands();
            if (isNonZero(this.state.updatesSelection ? 1 : 0)) {
                this.state.updateSelection();
            }
            return;
        }
        if (isNotNull(this.state.chosenMonster)) {
            this.targetX = this.state.chosenMonster.posX;
            // The target sits a quarter of bodyHeight above posY, using integer division.
            this.targetY = this.state.chosenMonster.posY - this.state.chosenMonster.bodyHeight / Stepper.constants[1];
        }
        else if (isNotNull(this.state.hoverEntity)) {
            this.targetX = this.state.hoverEntity.posX;
            this.targetY = this.state.hoverEntity.posY - this.state.hoverEntity.groundY / Stepper.constants[1];
        }
        final int n = this.targetX - this.posX;
        final int n2 = this.targetY - this.posY;
        // Shift applied to the accumulated momentum; depends on the remaining distance.
        int n3 = Stepper.constants[1];
        // This adds signed deltas, so opposite directions can cancel. Any sum below 30, negative
        // included, uses shift 2, one below 60 shift 3, and the rest 4.
        if (isBelow(n + n2, Stepper.constants[4])) {
            n3 = Stepper.constants[5];
        }
        else if (isBelow(n + n2, Stepper.constants[2])) {
            n3 = Stepper.constants[3];
        }
        if (differs(this.posX, this.targetX)) {
            // Snap when close, otherwise ease towards the target keeping the fractional remainder.
            if (isPositive(n) && isBelow(n, Stepper.constants[6])) {
                this.posX = this.targetX;
            }
            else if (isNegative(n) && isAbove(n, Stepper.constants[7])) {
                this.posX = this.targetX;
            }
            else {
                // Worked example with shift 4 and delta 10: step 40, momentum 40, pos moves 40 >>
                // 4 = 2, and momentum keeps 40 & 15 = 8 for the next update.
                this.stepX = this.targetX - this.posX << Stepper.constants[5];
                this.momentumX += this.stepX;
                this.posX += this.momentumX >> n3;
                // The mask keeps 0..15 even for negative momentum. With delta -10 and shift 4: -40
                // >> 4 = -3 and -40 & 15 = 8, since -3 * 16 + 8 = -40.
                this.momentumX &= Stepper.constants[8];
            }
        }
        if (differs(this.posY, this.targetY)) {
            if (isPositive(n2) && isBelow(n2, Stepper.constants[6])) {
                this.posY = this.targetY;
            }
            else if (isNegative(n2) && isAbove(n2, Stepper.constants[7])) {
                this.posY = this.targetY;
            }
            else {
                this.stepY = this.targetY - this.posY << Stepper.constants[5];
                this.momentumY += this.stepY;
                this.posY += this.momentumY >> n3;
                this.momentumY &= Stepper.constants[8];
            }
        }
        int n4 = Stepper.constants[0];
        int n5 = Stepper.constants[0];
        int n6 = Stepper.constants[0];
        int n7 = Stepper.constants[0];
        if (isNotNull(this.state.chosenMonster)) {
            // The bounds reach a quarter of bodyWidth (or sizeX) on each side in X, and a quarter of
            // bodyHeight (or groundY) in Y.
            n4 = this.targetX - this.state.chosenMonster.bodyWidth / Stepper.constants[1];
            n6 = this.targetX + this.state.chosenMonster.bodyWidth / Stepper.constants[1];
            n5 = this.targetY - this.state.chosenMonster.bodyHeight / Stepper.constants[1];
            n7 = this.targetY + this.state.chosenMonster.bodyHeight / Stepper.constants[1];
        }
        else if (isNotNull(this.state.hoverEntity)) {
            n4 = this.targetX - this.state.hoverEntity.sizeX / Stepper.constants[1];
            n6 = this.targetX + this.state.hoverEntity.sizeX / Stepper.constants[1];
            n5 = this.targetY - this.state.hoverEntity.groundY / Stepper.constants[1];
            n7 = this.targetY + this.state.hoverEntity.groundY / Stepper.constants[1];
        }
        // Only a positive origin counts down. A negative origin never reaches zero, so movement
        // then continues until the point is inside the bounds.
        if (isPositive(this.origin)) {
            --this.origin;
        }
        // Keep moving while the countdown runs and the position is outside the target bounds.
        if (isNonZero(this.origin) && (!isAtLeast(this.posX, n4) || !isAtMost(this.posX, n6) || !isAtLeast(this.posY, n5) || isAbove(this.posY, n7))) {
            return;
        }
        // This is the same reset as the early exit when nothing is tracked.
        this.state.marker = null;
        final int momentumY2 = Stepper.constants[0];
        this.momentumY = momentumY2;
        this.momentumX = momentumY2;
        this.stepY = momentumY2;
        this.stepX = momentumY2;
        this.targetY = momentumY2;
        this.targetX = momentumY2;
        this.posY = momentumY2;
        this.posX = momentumY2;
        this.state.refreshCommands();
        if (isNonZero(this.state.updatesSelection ? 1 : 0)) {
            this.state.updateSelection();
        }
    }

    private static boolean differs(final int a, final int b) {
        return a != b;
    }

    /**
     * Every table index and value comes from constants, so this array must be filled before the
     * other tables.
     */
    private static void initConstants() {
        final int n = 45;
        (Stepper.constants = new int[n])[0] = 0;
        Stepper.constants[9] = 1;
        Stepper.constants[5] = 2;
        Stepper.constants[6] = 5;
        Stepper.constants[7] = -5;
        Stepper.constants[8] = 15;
        Stepper.constants[3] = 3;
        Stepper.constants[2] = 60;
        Stepper.constants[4] = 30;
        Stepper.constants[1] = 4;
        Stepper.constants[10] = 16;
        Stepper.constants[11] = 25;
        Stepper.constants[12] = 6;
        Stepper.constants[13] = 7;
        Stepper.constants[14] = 8;
        Stepper.constants[15] = 9;
        Stepper.constants[16] = 10;
        Stepper.constants[17] = 11;
        Stepper.constants[18] = 12;
        Stepper.constants[19] = 13;
        Stepper.constants[20] = 14;
        Stepper.constants[21] = 17;
        Stepper.constants[22] = 18;
        Stepper.constants[23] = 19;
        Stepper.constants[24] = 20;
        Stepper.constants[25] = 21;
        Stepper.constants[26] = 22;
        Stepper.constants[27] = 23;
        Stepper.constants[28] = 24;
        Stepper.constants[29] = 37;
        Stepper.constants[30] = 52;
        Stepper.constants[31] = 75;
        Stepper.constants[32] = 105;
        Stepper.constants[33] = 127;
        Stepper.constants[34] = 142;
        Stepper.constants[35] = 165;
        Stepper.constants[36] = 195;
        Stepper.constants[37] = 217;
        Stepper.constants[38] = 232;
        Stepper.constants[39] = 255;
        Stepper.constants[40] = 285;
        Stepper.constants[41] = 307;
        Stepper.constants[42] = 322;
        Stepper.constants[43] = 345;
        Stepper.constants[44] = 370;
        // There are 16 entries, one per sector after the last sector wraps to 0.
        Stepper.offsets = new int[Stepper.constants[10]];
        Stepper.offsets[Stepper.constants[0]] = Stepper.constants[0];
        Stepper.offsets[Stepper.constants[9]] = Stepper.constants[0];
        Stepper.offsets[Stepper.constants[5]] = Stepper.constants[0];
        Stepper.offsets[Stepper.constants[3]] = Stepper.constants[13];
        Stepper.offsets[Stepper.constants[1]] = Stepper.constants[12];
        Stepper.offsets[Stepper.constants[6]] = Stepper.constants[12];
        Stepper.offsets[Stepper.constants[12]] = Stepper.constants[12];
        Stepper.offsets[Stepper.constants[13]] = Stepper.constants[5];
        Stepper.offsets[Stepper.constants[14]] = Stepper.constants[5];
        Stepper.offsets[Stepper.constants[15]] = Stepper.constants[3];
        Stepper.offsets[Stepper.constants[16]] = Stepper.constants[3];
        Stepper.offsets[Stepper.constants[17]] = Stepper.constants[1];
        Stepper.offsets[Stepper.constants[18]] = Stepper.constants[6];
        Stepper.offsets[Stepper.constants[19]] = Stepper.constants[6];
        Stepper.offsets[Stepper.constants[20]] = Stepper.constants[6];
        Stepper.offsets[Stepper.constants[8]] = Stepper.constants[9];
        // These are 18 ascending degree bounds from 0 to 370, forming 17 sectors. The 345..370
        // sector overlaps the start of the circle and is drawn as sector 0.
        Stepper.thresholds = new int[Stepper.constants[22]];
        Stepper.thresholds[Stepper.constants[0]] = Stepper.constants[0];
        Stepper.thresholds[Stepper.constants[9]] = Stepper.constants[8];
        Stepper.thresholds[Stepper.constants[5]] = Stepper.constants[29];
        Stepper.thresholds[Stepper.constants[3]] = Stepper.constants[30];
        Stepper.thresholds[Stepper.constants[1]] = Stepper.constants[31];
        Stepper.thresholds[Stepper.constants[6]] = Stepper.constants[32];
        Stepper.thresholds[Stepper.constants[12]] = Stepper.constants[33];
        Stepper.thresholds[Stepper.constants[13]] = Stepper.constants[34];
        Stepper.thresholds[Stepper.constants[14]] = Stepper.constants[35];
        Stepper.thresholds[Stepper.constants[15]] = Stepper.constants[36];
        Stepper.thresholds[Stepper.constants[16]] = Stepper.constants[37];
        Stepper.thresholds[Stepper.constants[17]] = Stepper.constants[38];
        Stepper.thresholds[Stepper.constants[18]] = Stepper.constants[39];
        Stepper.thresholds[Stepper.constants[19]] = Stepper.constants[40];
        Stepper.thresholds[Stepper.constants[20]] = Stepper.constants[41];
        Stepper.thresholds[Stepper.constants[8]] = Stepper.constants[42];
        Stepper.thresholds[Stepper.constants[10]] = Stepper.constants[43];
        Stepper.thresholds[Stepper.constants[21]] = Stepper.constants[44];
        (Stepper.indices = new byte[Stepper.constants[11]])[Stepper.constants[0]] = (byte)Stepper.constants[0];
        Stepper.indices[Stepper.constants[9]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[5]] = (byte)Stepper.constants[5];
        Stepper.indices[Stepper.constants[3]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[1]] = (byte)Stepper.constants[0];
        Stepper.indices[Stepper.constants[6]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[12]] = (byte)Stepper.constants[5];
        Stepper.indices[Stepper.constants[13]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[14]] = (byte)Stepper.constants[0];
        Stepper.indices[Stepper.constants[15]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[16]] = (byte)Stepper.constants[5];
        Stepper.indices[Stepper.constants[17]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[18]] = (byte)Stepper.constants[0];
        Stepper.indices[Stepper.constants[19]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[20]] = (byte)Stepper.constants[5];
        Stepper.indices[Stepper.constants[8]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[10]] = (byte)Stepper.constants[0];
        Stepper.indices[Stepper.constants[21]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[22]] = (byte)Stepper.constants[5];
        Stepper.indices[Stepper.constants[23]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[24]] = (byte)Stepper.constants[0];
        Stepper.indices[Stepper.constants[25]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[26]] = (byte)Stepper.constants[5];
        Stepper.indices[Stepper.constants[27]] = (byte)Stepper.constants[9];
        Stepper.indices[Stepper.constants[28]] = (byte)Stepper.constants[0];
    }
}
