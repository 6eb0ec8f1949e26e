/**
 * Each update moves a point (posX, posY) towards the chosen monster or hover entity with eased,
 * sub-step-accurate motion. Render draws a sprite frame chosen by the direction still left to
 * travel.
 */
public final class Stepper {
    /**
     * Per-frame offset passed to SpriteSheet.drawFrame, indexed by the chosen frame 0..15;
     * initConstants fills it as 0,0,0,7,6,6,6,2,2,3,3,4,5,5,5,1.
     */
    private static int[] offsets;
    private static int[] constants;
    /**
     * Ascending bounds 0,15,37,52,75,105,127,142,165,195,217,232,255,285,307,322,345,370; render
     * tests the direction against each neighbouring pair.
     */
    private static int[] thresholds;
    /**
     * Maps a chosen frame to the index into lookup.values that the sprite is drawn from; its
     * entries cycle 0,1,2,1.
     */
    private static byte[] indices;

    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }

    /**
     * Supplies the entity to follow and receives the reset side effects: the marker is cleared,
     * commands are refreshed, and the selection may be updated.
     */
    private Unit2 owner;
    public int posY;
    private int targetY;
    /**
     * Sub-step remainder carried between updates; after each easing step it is masked into 0..15.
     */
    private int momentumY;
    /**
     * Last scaled X distance, (targetX - posX) << 2. Only update writes it.
     */
    private int stepY;
    public int posX;
    private int targetX;
    private int momentumX;
    private static boolean isBelow(final int a, final int b) {
        return a < b;
    }

    private int stepX;
    public int countdown;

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

    public void render(final ScaledGraphics g) {
        // Both deltas are read from the current position and target, so the frame points along the
        // path still to travel; the Y delta is negated before MathUtil.atan2Degrees is called.
        final int direction = MathUtil.atan2Degrees((this.targetX - this.posX), -(this.targetY - this.posY));
        // The search starts at the first sector and walks upward, so a direction on a shared bound
        // such as 15 matches the lower sector, 0.
        int sector = Stepper.constants[0];
        int chosen;
        // Find the angle sector the direction falls into; each sector picks a frame.
        while (true) {
            // thresholds has 18 entries, so sector runs 0..16 and each sector is the pair
            // thresholds[sector]..thresholds[sector + 1].
            if (isAtLeast(sector, Stepper.thresholds.length - Stepper.constants[9])) {
                // A direction that fits no pair, for example one below 0 or above 370, falls back
                // to frame 0.
                chosen = Stepper.constants[0];
                break;
            }
            // Both ends are inclusive. For example, direction 100 fails sectors 0 to 3 and matches
            // sector 4 (75..105), giving offset 6 and lookup index 0.
            if (!isAtLeast(direction, Stepper.thresholds[sector]) || !isAtMost(direction, Stepper.thresholds[sector + Stepper.constants[9]])) {
                ++sector;
                continue;
            }
            int wrapped = sector;
            // The last sector wraps around to the first frame.
            if (isAtLeast(sector, Stepper.constants[10])) {
                wrapped = Stepper.constants[0];
            }
            chosen = wrapped;
            break;
        }
        try {
            // chosen is 0..15 at this point, which keeps it inside offsets, which has 16 entries.
            SpriteSheet.drawFrame(g, this.lookup.values[Stepper.indices[chosen]], this.posX, this.posY, Stepper.offsets[chosen], Stepper.constants[3]);
        }
        catch (Exception ex) {
            // Any exception from the lookup or the draw only skips this frame's sprite; no state
            // changes.
            return;
        }
    }

    private static boolean isNonZero(final int a) {
        return a != 0;
    }

    /**
     * countdown starts at 0. Unless it is set from outside, update resets after a single step,
     * because the keep-moving check needs a nonzero countdown.
     */
    public Stepper(final Unit2 owner, final IntHolder lookup) {
        this.lookup = null;
        this.countdown = Stepper.constants[0];
        this.owner = owner;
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
     * Runs one step per call: it picks the target, eases posX and posY towards it, then either
     * keeps moving or resets everything once the countdown ends or the point is inside the
     * target's bounds.
     */
    public void update() {
        // With neither a chosen monster nor a hover entity to follow, everything is zeroed at once and no
        // step is taken.
        if (isNull(this.owner.chosenMonster) && isNull(this.owner.hoverEntity)) {
            // The reset clears the owner's marker and zeroes every coordinate and momentum, so the
            // next follow starts again from 0,0.
            this.owner.marker = null;
            final int zero = Stepper.constants[0];
            this.momentumY = zero;
            this.momentumX = zero;
            this.stepY = zero;
            this.stepX = zero;
            this.targetY = zero;
            this.targetX = zero;
            this.posY = zero;
            this.posX = zero;
            this.owner.refreshCommands();
            // updateSelection runs only when the owner's updatesSelection flag is set.
            if (isNonZero(this.owner.updatesSelection ? 1 : 0)) {
                this.owner.updateSelection();
            }
            return;
        }
        // A chosen monster takes priority; the hover entity is followed only when no monster is
        // chosen.
        if (isNotNull(this.owner.chosenMonster)) {
            this.targetX = this.owner.chosenMonster.posX;
            // The target sits a quarter of bodyHeight above posY, using integer division.
            this.targetY = this.owner.chosenMonster.posY - this.owner.chosenMonster.bodyHeight / Stepper.constants[1];
        }
        else if (isNotNull(this.owner.hoverEntity)) {
            this.targetX = this.owner.hoverEntity.posX;
            // For a hover entity, groundY takes the place of bodyHeight in the quarter-height
            // lift.
            this.targetY = this.owner.hoverEntity.posY - this.owner.hoverEntity.groundY / Stepper.constants[1];
        }
        // These deltas are taken before either axis moves, so the shift choice and the snap tests
        // both use the distance at the start of this step.
        final int dx = this.targetX - this.posX;
        final int dy = this.targetY - this.posY;
        // Shift applied to the accumulated momentum; depends on the remaining distance.
        int shift = Stepper.constants[1];
        // This adds signed deltas, so opposite directions can cancel. Any sum below 30, negative
        // included, uses shift 2, one below 60 shift 3, and the rest 4.
        if (isBelow(dx + dy, Stepper.constants[4])) {
            shift = Stepper.constants[5];
        }
        else if (isBelow(dx + dy, Stepper.constants[2])) {
            shift = Stepper.constants[3];
        }
        // Each axis moves on its own and is skipped once it equals its target.
        if (differs(this.posX, this.targetX)) {
            // Snap when close, otherwise ease towards the target keeping the fractional remainder.
            if (isPositive(dx) && isBelow(dx, Stepper.constants[6])) {
                // A remaining distance of 1 to 4 in either direction jumps straight to the target
                // instead of easing.
                this.posX = this.targetX;
            }
            else if (isNegative(dx) && isAbove(dx, Stepper.constants[7])) {
                this.posX = this.targetX;
            }
            else {
                // Subtraction binds tighter than the shift, so this is (targetX - posX) * 4. For
                // example, dx 100 with dy 0 uses shift 4: step 400, momentum 400, posX moves by
                // 25, and 400 & 15 leaves 0.
                this.stepX = this.targetX - this.posX << Stepper.constants[5];
                this.momentumX += this.stepX;
                // The shift is arithmetic, so a negative momentum moves posX down. For example, dx
                // -20 gives a sum below 30 and shift 2: step -80, so posX moves by -20 and lands
                // on the target.
                this.posX += this.momentumX >> shift;
                // The mask keeps the low four bits as a non-negative carry. For example, dx 37
                // gives shift 3: momentum 148, posX moves by 18, and 4 carries into the next
                // update.
                this.momentumX &= Stepper.constants[8];
            }
        }
        if (differs(this.posY, this.targetY)) {
            if (isPositive(dy) && isBelow(dy, Stepper.constants[6])) {
                this.posY = this.targetY;
            }
            else if (isNegative(dy) && isAbove(dy, Stepper.constants[7])) {
                this.posY = this.targetY;
            }
            else {
                // This applies the same easing to Y with the shared shift, so both axes slow down
                // together as the summed distance falls.
                this.stepY = this.targetY - this.posY << Stepper.constants[5];
                this.momentumY += this.stepY;
                this.posY += this.momentumY >> shift;
                this.momentumY &= Stepper.constants[8];
            }
        }
        int left = Stepper.constants[0];
        int top = Stepper.constants[0];
        int right = Stepper.constants[0];
        int bottom = Stepper.constants[0];
        // The bounds are centred on the target just computed, not on the entity's own position.
        if (isNotNull(this.owner.chosenMonster)) {
            // The bounds reach a quarter of bodyWidth (or sizeX) on each side in X, and a quarter of
            // bodyHeight (or groundY) in Y.
            left = this.targetX - this.owner.chosenMonster.bodyWidth / Stepper.constants[1];
            right = this.targetX + this.owner.chosenMonster.bodyWidth / Stepper.constants[1];
            top = this.targetY - this.owner.chosenMonster.bodyHeight / Stepper.constants[1];
            bottom = this.targetY + this.owner.chosenMonster.bodyHeight / Stepper.constants[1];
        }
        else if (isNotNull(this.owner.hoverEntity)) {
            left = this.targetX - this.owner.hoverEntity.sizeX / Stepper.constants[1];
            right = this.targetX + this.owner.hoverEntity.sizeX / Stepper.constants[1];
            top = this.targetY - this.owner.hoverEntity.groundY / Stepper.constants[1];
            bottom = this.targetY + this.owner.hoverEntity.groundY / Stepper.constants[1];
        }
        // Only a positive countdown counts down. A negative countdown never reaches zero, so
        // movement then continues until the point is inside the bounds.
        if (isPositive(this.countdown)) {
            --this.countdown;
        }
        // Keep moving while the countdown runs and the position is outside the target bounds.
        if (isNonZero(this.countdown) && (!isAtLeast(this.posX, left) || !isAtMost(this.posX, right) || !isAtLeast(this.posY, top) || isAbove(this.posY, bottom))) {
            return;
        }
        // The arrival reset matches the no-target reset above, so the owner sees the same side
        // effects whether the target vanished or was reached.
        this.owner.marker = null;
        final int zero = Stepper.constants[0];
        this.momentumY = zero;
        this.momentumX = zero;
        this.stepY = zero;
        this.stepX = zero;
        this.targetY = zero;
        this.targetX = zero;
        this.posY = zero;
        this.posX = zero;
        this.owner.refreshCommands();
        if (isNonZero(this.owner.updatesSelection ? 1 : 0)) {
            this.owner.updateSelection();
        }
    }

    private static boolean differs(final int a, final int b) {
        return a != b;
    }

    /**
     * Fills constants first, because offsets, thresholds and indices all use its entries both as
     * sizes and as index positions.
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
        // Sized 16, and every index 0..15 is assigned.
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
        // Sized 18, giving render 17 neighbouring pairs, sectors 0..16.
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
