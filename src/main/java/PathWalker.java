/**
 * Draws a path of coloured line segments from a start point toward a set of target points, as a
 * GameObject placed in the render queue. spawn drops targets that lie too far from the start and
 * calls buildLanes, which builds one lane per target: a chain of jittered PathPoints linked by
 * joinIndex, plus an end copy and random side branches. update rebuilds the lanes on selected game
 * ticks; in looping and backward mode it also turns the first target into the new start at
 * intervals of more than 300 ms. After enough stages it removes the walker from the render queue.
 * render draws each linked pair whose ends are both in view. In looping and backward mode it stops
 * once maxSteps segments have been counted and raises that limit.
 */
public final class PathWalker extends GameObject {

    /**
     * The constructor and spawn read this table, so the static initializer must fill it before any
     * instance is made; every index used must stay below 16.
     */
    private static int[] constants;
    /**
     * Advanced on each render call and wrapped back to constants[1] when it reaches constants[15].
     */
    private int phase;
    /**
     * The target list the lanes lead to. After buildLanes it is the same list object that was
     * passed in, which may be sorted in place and is shortened by update in looping mode.
     */
    private SyncVector points;
    /**
     * One list per target point; lane 0 begins with the start point, and each PathPoint's
     * joinIndex names the element in its own lane that it is drawn to.
     */
    private SyncVector[] lanes;
    private int[] colorPair; // Color codes for the two lines
    /**
     * Counts update passes that reached buildLanes; once it exceeds constants[14], the walker
     * leaves the render queue.
     */
    private int stage;
    private PathPoint start;
    private boolean backward;
    private boolean looping;
    /**
     * Kept in units of 10 ms (currentTimeMillis divided by 10), not milliseconds.
     */
    private long lastUpdateTime;
    private int currentStep; // segments counted in the current render pass
    private int maxSteps; // how many segments to draw
    private static boolean intEquals(int left, int right) {
        return left == right;
    }
    private static void initConstants() {
        PathWalker.constants = new int[16];
        PathWalker.constants[0] = "  ".length();
        PathWalker.constants[1] = (69 + 191 - 234 + 173 ^ 62 + 137 - 73 + 27) & (0xE0 ^ 0x84 ^ (0x45 ^ 0x7F) ^ -" ".length());
        PathWalker.constants[2] = -(~0x14D4 & 0x16D7) & (~0x100 & 0xFCFFFF);
        PathWalker.constants[3] = " ".length();
        PathWalker.constants[4] = -(~0x14B0 & 0x54B3) & (~0x801 & 0xAAFFFF);
        PathWalker.constants[5] = 7 ^ 0;
        PathWalker.constants[6] = 0xC6 ^ 0xA2;
        PathWalker.constants[7] = 49 + 71 - 12 + 50 ^ 73 + 148 - 159 + 110;
        PathWalker.constants[8] = -" ".length();
        PathWalker.constants[9] = 0xB5 ^ 0xBA;
        PathWalker.constants[10] = 90 + 92 - 121 + 74 ^ 58 + 123 - 158 + 118;
        PathWalker.constants[11] = 0x28 ^ 0x55 ^ (0x30 ^ 0x48);
        PathWalker.constants[12] = 122 + 51 - 164 + 128 ^ 9 + 126 - 119 + 141;
        PathWalker.constants[13] = 92 + 161 - 213 + 140;
        PathWalker.constants[14] = "   ".length();
        PathWalker.constants[15] = 0x60 ^ 0x6C;
    }
    /**
     * Removes from the caller's list, in place, every non-null point whose absolute x distance
     * from start is at least constants[6] or whose absolute y distance is at least constants[7].
     * Decrementing i after a removal re-examines the element that slid into the freed slot.
     */
    public static void spawn(SyncVector points, PathPoint start, int secondColor) {
        final PathWalker walker;
        (walker = new PathWalker()).colorPair[PathWalker.constants[3]] = secondColor;
        for (int i = PathWalker.constants[1]; intLess(i, points.size()); ++i) {
            final PathPoint point;
            if (isNotNull(point = (PathPoint) points.elementAt(i)) && (!intLess(GameMath.abs(point.x - start.x), PathWalker.constants[6]) || intAtLeast(GameMath.abs(point.y - start.y), PathWalker.constants[7]))) {
                points.removeElementAt(i--);
            }
        }
        // The looping argument comes from constants[3] != 0; the remaining points must be
        // non-empty for any lanes to be built.
        walker.buildLanes(points, start, PathWalker.constants[3] != 0);
        GameObject.renderQueue.addElement(walker);
    }
    @Override
    public final void render(final ScaledGraphics scaledGraphics) {
        // Restarting the count on each call makes maxSteps a limit per frame, not in total.
        this.currentStep = PathWalker.constants[1];
        if (intAtLeast(this.phase += PathWalker.constants[3], PathWalker.constants[15])) {
            this.phase = PathWalker.constants[1];
        }
        if (isNotNull(this.lanes)) {
            for (int i = PathWalker.constants[1]; intLess(i, this.lanes.length); ++i) {
                for (int j = PathWalker.constants[1]; intLess(j, this.lanes[i].size()); ++j) {
                    final PathPoint point;
                    // Only a point whose joinIndex falls inside its lane becomes a segment, drawn
                    // to the element at that index.
                    if (isNonNegative((point = (PathPoint) this.lanes[i].elementAt(j)).joinIndex) && intLess(point.joinIndex, this.lanes[i].size())) {
                        final PathPoint joined = (PathPoint) this.lanes[i].elementAt(point.joinIndex);
                        // The segment is drawn only when both ends are in view, but the step count
                        // below still advances for off-screen segments.
                        if (isNonZero(GameState.isInView(point.x, point.y) ? 1 : 0) && isNonZero(GameState.isInView(joined.x, joined.y) ? 1 : 0)) {
                            scaledGraphics.setColor(this.colorPair[PathWalker.constants[1]]);
                            scaledGraphics.drawLine(point.x, point.y, joined.x, joined.y);
                            // Points tagged constants[8] get an extra line in the second colour,
                            // offset by constants[3] in x; in looping backward mode a third line
                            // is drawn on the other side.
                            if (intEquals(point.tag, PathWalker.constants[8])) {
                                scaledGraphics.setColor(this.colorPair[PathWalker.constants[3]]);
                                scaledGraphics.drawLine(point.x - PathWalker.constants[3], point.y, joined.x - PathWalker.constants[3], joined.y);
                                if (isNonZero(this.looping ? 1 : 0) && isNonZero(this.backward ? 1 : 0)) {
                                    scaledGraphics.drawLine(point.x + PathWalker.constants[3], point.y, joined.x + PathWalker.constants[3], joined.y);
                                }
                            }
                        }
                        // Once the count reaches maxSteps the pass ends and the limit grows by
                        // constants[5], so each frame draws more of the path than the one before.
                        if (isNonZero(this.looping ? 1 : 0) && isNonZero(this.backward ? 1 : 0) && intAtLeast(this.currentStep += PathWalker.constants[3], this.maxSteps)) {
                            this.maxSteps += PathWalker.constants[5];
                            return;
                        }
                    }
                }
            }
        }
    }
    @Override
    public final void update() {
        // Without a start point the walker only adds itself to effectQueue.
        if (isNull(this.start)) {
            GameObject.effectQueue.addElement(this);
            return;
        }
        try {
            // Lanes are rebuilt only on ticks where GameState.tick modulo constants[0] equals
            // constants[3].
            if (!intEquals(GameState.tick % PathWalker.constants[0], PathWalker.constants[3])) {
                return;
            }
            // Tags and joinIndex values are reset to constants[8] before the rebuild, because the
            // random pick in buildLanes treats a point as unused only while its tag equals that
            // value.
            this.start.joinIndex = (byte)PathWalker.constants[8];
            this.start.tag = (short)PathWalker.constants[8];
            for (int i = PathWalker.constants[1]; intLess(i, this.points.size()); ++i) {
                final PathPoint point;
                (point = (PathPoint) this.points.elementAt(i)).tag = (short)PathWalker.constants[8];
                point.joinIndex = (byte)PathWalker.constants[8];
            }
            // In looping backward mode with more than constants[3] points and over 30 units (300
            // ms) since the last advance, the first target becomes the start and is dropped from
            // the list, so the path moves on one target at a time.
            if (isNonZero(this.looping ? 1 : 0) && isNonZero(this.backward ? 1 : 0) && intGreater(this.points.size(), PathWalker.constants[3]) && isPositive(compareLong(System.currentTimeMillis() / 10L - this.lastUpdateTime, 30L))) {
                this.lastUpdateTime = System.currentTimeMillis() / 10L;
                this.start = (PathPoint) this.points.elementAt(PathWalker.constants[1]);
                this.points.removeElementAt(PathWalker.constants[1]);
            }
            this.buildLanes(this.points, this.start, this.looping);
            // After more than constants[14] stages the draw limit is reset and the walker leaves
            // renderQueue.
            if (intGreater(this.stage, PathWalker.constants[14])) {
                this.maxSteps = PathWalker.constants[5];
                GameObject.renderQueue.removeElement(this);
            }
            this.stage += PathWalker.constants[3];
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * An empty list leaves everything unchanged. Otherwise lanes are rebuilt from scratch, and
     * start is placed first in lane 0 with its joinIndex set to constants[8].
     */
    private void buildLanes(final SyncVector pointList, final PathPoint start, final boolean looping) {
        if (isNonZero(pointList.size())) {
            this.looping = looping;
            // Without looping, the list is sorted by ascending x in place, so the caller's order
            // changes too.
            if (isZero(looping ? 1 : 0)) {
                // sort the points by x
                for (int i = PathWalker.constants[1]; intLess(i, pointList.size() - PathWalker.constants[3]); ++i) {
                    // lowest always holds the element currently at index i, so after a swap the
                    // scan goes on comparing against the new smallest value.
                    PathPoint lowest = (PathPoint) pointList.elementAt(i);
                    for (int j = i + PathWalker.constants[3]; intLess(j, pointList.size()); ++j) {
                        final PathPoint other = (PathPoint) pointList.elementAt(j);
                        if (intGreater(lowest.x, other.x)) {
                            pointList.setElementAt(lowest, j);
                            pointList.setElementAt(other, i);
                            lowest = other;
                        }
                    }
                }
            }
            this.points = pointList;
            this.start = start;
            // Every rebuild allocates new lanes and discards previously built chain points.
            this.lanes = new SyncVector[pointList.size()];
            for (int k = PathWalker.constants[1]; intLess(k, this.lanes.length); ++k) {
                this.lanes[k] = new SyncVector();
            }
            start.joinIndex = (byte)PathWalker.constants[8];
            this.lanes[PathWalker.constants[1]].addElement(start);
            // In looping mode targetIndex is only incremented, so lanes are built in list order.
            // The first lane starts at start, and each later lane starts from the previous lane's
            // target.
            int targetIndex = PathWalker.constants[8];
            int built = PathWalker.constants[1];
            while (intLess(built, pointList.size())) {
                int fromX = start.x;
                int fromY = start.y;
                if (isNonZero(looping ? 1 : 0) && intNotEqual(targetIndex, PathWalker.constants[8])) {
                    final PathPoint previous = (PathPoint) pointList.elementAt(targetIndex);
                    fromX = previous.x;
                    fromY = previous.y;
                }
                if (isNonZero(looping ? 1 : 0)) {
                    ++targetIndex;
                }
                else {
                    // pick a random point that is not used yet
                    int unusedCount = PathWalker.constants[1];
                    for (int l = PathWalker.constants[1]; intLess(l, pointList.size()); ++l) {
                        if (intEquals(((PathPoint)pointList.elementAt(l)).tag, PathWalker.constants[8])) {
                            ++unusedCount;
                        }
                    }
                    int picked = PathWalker.constants[8];
                    if (isNonZero(unusedCount)) {
                        // choice is a rank among the unused points. The scan counts unused points
                        // and takes the one whose rank matches: with unused points at indices 1, 3
                        // and 4 and choice 2, index 4 is picked, and its tag changes so later
                        // rounds skip it.
                        final int choice = GameMath.randomInt(unusedCount);
                        int unusedSeen = PathWalker.constants[1];
                        int index = PathWalker.constants[1];
                        while (intLess(index, pointList.size())) {
                            final PathPoint candidate;
                            if (intEquals((candidate = (PathPoint) pointList.elementAt(index)).tag, PathWalker.constants[8])) {
                                if (intEquals(choice, unusedSeen)) {
                                    candidate.tag = (short)PathWalker.constants[1];
                                    picked = index;
                                    break;
                                }
                                ++unusedSeen;
                            }
                            ++index;
                        }
                    }
                    targetIndex = picked;
                }
                // Starting from the lane's current size minus constants[3] and incrementing per
                // point links each new chain point to the one added just before it.
                int joinIndex = this.lanes[targetIndex].size() - PathWalker.constants[3];
                final PathPoint target = (PathPoint) pointList.elementAt(targetIndex);
                // The y difference is negated for the angle, and the sine is negated again below
                // when the offsets are computed.
                final int heading = GameMath.atan2Degrees(target.x - fromX, -(target.y - fromY));
                final int stepLength = GameMath.randomInt(PathWalker.constants[9]) + PathWalker.constants[10];
                int step = PathWalker.constants[1];
                while (true) {
                    int degrees = PathWalker.constants[1];
                    if (isNonZero(step)) {
                        // Step 0 has zero length, so it places a point on the origin. Later steps
                        // each take a random direction in a window starting at heading minus
                        // constants[11].
                        degrees = heading - PathWalker.constants[11] + GameMath.randomInt(PathWalker.constants[10]);
                    }
                    final int direction = GameMath.normalizeDegrees(degrees);
                    // The offset grows with step, so point n lies stepLength times n from the
                    // origin, along its own jittered direction.
                    final int offsetX = stepLength * step * GameMath.cos(direction) >> PathWalker.constants[10];
                    final int offsetY = -(stepLength * step * GameMath.sin(direction)) >> PathWalker.constants[10];
                    this.lanes[targetIndex].addElement(new PathPoint(fromX + offsetX, fromY + offsetY, joinIndex++));
                    // With the target 100 away, the loop stops at the first point whose distance
                    // from the origin reaches 100 minus constants[12].
                    if (!intLess(GameMath.distance(fromX, fromY, fromX + offsetX, fromY + offsetY), GameMath.distance(fromX, fromY, target.x, target.y) - PathWalker.constants[12])) {
                        break;
                    }
                    ++step;
                }
                ++built;
            }
            // Each lane ends with a copy of its target, linked to the lane's last chain point and
            // tagged constants[8], so render also draws it in the second colour.
            for (int lane = PathWalker.constants[1]; intLess(lane, this.lanes.length); ++lane) {
                final int size = this.lanes[lane].size();
                final PathPoint end;
                (end = (PathPoint) pointList.elementAt(lane)).joinIndex = (byte)(this.lanes[lane].size() - PathWalker.constants[3]);
                end.tag = (short)PathWalker.constants[8];
                // The target inside pointList receives the same joinIndex and tag; the lane stores
                // only the copy.
                final PathPoint endCopy = new PathPoint(end.x, end.y, end.joinIndex);
                endCopy.tag = (short)PathWalker.constants[8];
                this.lanes[lane].addElement(endCopy);
                // Branches sprout from indices constants[3] up to size, the length before the end
                // copy was added, so the copy never gets branches.
                for (int pointIndex = PathWalker.constants[3]; intLess(pointIndex, size); ++pointIndex) {
                    final PathPoint point = (PathPoint) this.lanes[lane].elementAt(pointIndex);
                    final int branchCount = GameMath.randomInt(PathWalker.constants[0]);
                    for (int k = PathWalker.constants[1]; intLess(k, branchCount); ++k) {
                        // Branch angles are absolute, taken from a window starting at
                        // constants[13] rather than from the lane heading. Each branch joins its
                        // source point through pointIndex and is tagged constants[1].
                        final int branchAngle = PathWalker.constants[13] + GameMath.randomInt(PathWalker.constants[13]);
                        final int branchLength = PathWalker.constants[11] + GameMath.randomInt(PathWalker.constants[10]);
                        final PathPoint branchPoint = new PathPoint(point.x + (branchLength * GameMath.cos(GameMath.normalizeDegrees(branchAngle)) >> PathWalker.constants[10]), point.y + (-(branchLength * GameMath.sin(GameMath.normalizeDegrees(branchAngle))) >> PathWalker.constants[10]), pointIndex);
                        branchPoint.tag = (short)PathWalker.constants[1];
                        this.lanes[lane].addElement(branchPoint);
                    }
                }
            }
        }
    }
    public PathWalker() {
        // Both colours come from the table; spawn overwrites the second one afterwards.
        this.colorPair = new int[PathWalker.constants[0]];
        this.colorPair[PathWalker.constants[1]] = PathWalker.constants[2];
        this.colorPair[PathWalker.constants[3]] = PathWalker.constants[4];
        this.points = new SyncVector();
        this.lastUpdateTime = 0L;
        this.looping = (PathWalker.constants[1] != 0);
        this.backward = (PathWalker.constants[3] != 0);
        this.stage = PathWalker.constants[1];
        this.phase = PathWalker.constants[1];
        this.currentStep = PathWalker.constants[1];
        this.maxSteps = PathWalker.constants[5];
    }
    private static boolean intAtLeast(final int a, final int b) {
        return a >= b;
    }
    private static boolean intLess(final int a, final int b) {
        return a < b;
    }
    private static boolean intNotEqual(final int a, final int b) {
        return a != b;
    }
    private static boolean isNonZero(final int a) {
        return a != 0;
    }
    private static boolean isZero(final int a) {
        return a == 0;
    }
    private static boolean isNonNegative(final int a) {
        return a >= 0;
    }
    private static boolean isPositive(final int a) {
        return a > 0;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static boolean intGreater(final int a, final int b) {
        return a > b;
    }
    /**
     * Returns -1, 0 or 1; update tests for a positive result to mean a is strictly greater than b.
     */
    private static int compareLong(final long a, final long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }
    static {
        // Runs when the class loads, before the constructor or spawn can read the table.
        initConstants();
    }
}
