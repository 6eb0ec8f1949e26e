public final class PathWalker extends GameObject {

    private static int[] constants;
    private int phase;
    private SyncVector points;
    private SyncVector[] pathPoints;
    private int[] colorPair; // Color codes for the two lines
    private int stage;
    private PathPoint start;
    private boolean backward;
    private boolean looping;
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
    public static void spawn(SyncVector points, PathPoint start, int colorPair) {
        final PathWalker pathWalker2;
        (pathWalker2 = new PathWalker()).colorPair[PathWalker.constants[3]] = colorPair;
        for (int i = PathWalker.constants[1]; intLess(i, points.size()); ++i) {
            final PathPoint stringTable2;
            if (isNotNull(stringTable2 = (PathPoint) points.elementAt(i)) && (!intLess(GameMath.abs(stringTable2.firstValue - start.firstValue), PathWalker.constants[6]) || intAtLeast(GameMath.abs(stringTable2.secondValue - start.secondValue), PathWalker.constants[7]))) {
                points.removeElementAt(i--);
            }
        }
        pathWalker2.buildLanes(points, start, (boolean)(PathWalker.constants[3] != 0));
        GameObject.renderQueue.addElement(pathWalker2);
    }
    @Override
    public final void render(final ScaledGraphics scaledGraphics) {
        this.currentStep = PathWalker.constants[1];
        if (intAtLeast(this.phase += PathWalker.constants[3], PathWalker.constants[15])) {
            this.phase = PathWalker.constants[1];
        }
        if (isNotNull(this.pathPoints)) {
            for (int i = PathWalker.constants[1]; intLess(i, this.pathPoints.length); ++i) {
                for (int j = PathWalker.constants[1]; intLess(j, this.pathPoints[i].size()); ++j) {
                    final PathPoint stringTable2;
                    if (isNonNegative((stringTable2 = (PathPoint) this.pathPoints[i].elementAt(j)).byteValue) && intLess(stringTable2.byteValue, this.pathPoints[i].size())) {
                        final PathPoint stringTable3 = (PathPoint) this.pathPoints[i].elementAt(stringTable2.byteValue);
                        if (isNonZero(GameState.isInView(stringTable2.firstValue, stringTable2.secondValue) ? 1 : 0) && isNonZero(GameState.isInView(stringTable3.firstValue, stringTable3.secondValue) ? 1 : 0)) {
                            scaledGraphics.setColor(this.colorPair[PathWalker.constants[1]]);
                            scaledGraphics.drawLine(stringTable2.firstValue, stringTable2.secondValue, stringTable3.firstValue, stringTable3.secondValue);
                            if (intEquals(stringTable2.tag, PathWalker.constants[8])) {
                                scaledGraphics.setColor(this.colorPair[PathWalker.constants[3]]);
                                scaledGraphics.drawLine(stringTable2.firstValue - PathWalker.constants[3], stringTable2.secondValue, stringTable3.firstValue - PathWalker.constants[3], stringTable3.secondValue);
                                if (isNonZero(this.looping ? 1 : 0) && isNonZero(this.backward ? 1 : 0)) {
                                    scaledGraphics.drawLine(stringTable2.firstValue + PathWalker.constants[3], stringTable2.secondValue, stringTable3.firstValue + PathWalker.constants[3], stringTable3.secondValue);
                                }
                            }
                        }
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
        if (isNull(this.start)) {
            GameObject.effectQueue.addElement(this);
            return;
        }
        try {
            if (!intEquals(GameState.tick % PathWalker.constants[0], PathWalker.constants[3])) {
                return;
            }
            this.start.byteValue = (byte)PathWalker.constants[8];
            this.start.tag = (short)PathWalker.constants[8];
            for (int i = PathWalker.constants[1]; intLess(i, this.points.size()); ++i) {
                final PathPoint stringTable2;
                (stringTable2 = (PathPoint) this.points.elementAt(i)).tag = (short)PathWalker.constants[8];
                stringTable2.byteValue = (byte)PathWalker.constants[8];
            }
            if (isNonZero(this.looping ? 1 : 0) && isNonZero(this.backward ? 1 : 0) && intGreater(this.points.size(), PathWalker.constants[3]) && isPositive(compareLong(System.currentTimeMillis() / 10L - this.lastUpdateTime, 30L))) {
                this.lastUpdateTime = System.currentTimeMillis() / 10L;
                this.start = (PathPoint) this.points.elementAt(PathWalker.constants[1]);
                this.points.removeElementAt(PathWalker.constants[1]);
            }
            this.buildLanes(this.points, this.start, this.looping);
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
    private void buildLanes(final SyncVector syncVector, final PathPoint start, final boolean looping) {
        if (isNonZero(syncVector.size())) {
            this.looping = looping;
            if (isZero(looping ? 1 : 0)) {
                // sort the points by x
                for (int i = PathWalker.constants[1]; intLess(i, syncVector.size() - PathWalker.constants[3]); ++i) {
                    PathPoint stringTable2 = (PathPoint) syncVector.elementAt(i);
                    for (int j = i + PathWalker.constants[3]; intLess(j, syncVector.size()); ++j) {
                        final PathPoint stringTable3 = (PathPoint) syncVector.elementAt(j);
                        if (intGreater(stringTable2.firstValue, stringTable3.firstValue)) {
                            syncVector.setElementAt(stringTable2, j);
                            syncVector.setElementAt(stringTable3, i);
                            stringTable2 = stringTable3;
                        }
                    }
                }
            }
            this.points = syncVector;
            this.start = start;
            this.pathPoints = new SyncVector[syncVector.size()];
            for (int k = PathWalker.constants[1]; intLess(k, this.pathPoints.length); ++k) {
                this.pathPoints[k] = new SyncVector();
            }
            start.byteValue = (byte)PathWalker.constants[8];
            this.pathPoints[PathWalker.constants[1]].addElement(start);
            int n = PathWalker.constants[8];
            int n2 = PathWalker.constants[1];
            while (intLess(n2, syncVector.size())) {
                int firstValue = start.firstValue;
                int secondValue = start.secondValue;
                if (isNonZero(looping ? 1 : 0) && intNotEqual(n, PathWalker.constants[8])) {
                    final PathPoint previous = (PathPoint) syncVector.elementAt(n);
                    firstValue = previous.firstValue;
                    secondValue = previous.secondValue;
                }
                if (isNonZero(looping ? 1 : 0)) {
                    ++n;
                }
                else {
                    // pick a random point that is not used yet
                    int n3 = PathWalker.constants[1];
                    for (int l = PathWalker.constants[1]; intLess(l, syncVector.size()); ++l) {
                        if (intEquals(((PathPoint)syncVector.elementAt(l)).tag, PathWalker.constants[8])) {
                            ++n3;
                        }
                    }
                    int picked = PathWalker.constants[8];
                    if (isNonZero(n3)) {
                        final int randomInt = GameMath.randomInt(n3);
                        int i2 = PathWalker.constants[1];
                        int n4 = PathWalker.constants[1];
                        while (intLess(n4, syncVector.size())) {
                            final PathPoint stringTable4;
                            if (intEquals((stringTable4 = (PathPoint) syncVector.elementAt(n4)).tag, PathWalker.constants[8])) {
                                if (intEquals(randomInt, i2)) {
                                    stringTable4.tag = (short)PathWalker.constants[1];
                                    picked = n4;
                                    break;
                                }
                                ++i2;
                            }
                            ++n4;
                        }
                    }
                    n = picked;
                }
                int n6 = this.pathPoints[n].size() - PathWalker.constants[3];
                final PathPoint stringTable5 = (PathPoint) syncVector.elementAt(n);
                final int atan2Degrees = GameMath.atan2Degrees(stringTable5.firstValue - firstValue, -(stringTable5.secondValue - secondValue));
                final int n5 = GameMath.randomInt(PathWalker.constants[9]) + PathWalker.constants[10];
                int m = PathWalker.constants[1];
                while (true) {
                    int n7 = PathWalker.constants[1];
                    if (isNonZero(m)) {
                        n7 = atan2Degrees - PathWalker.constants[11] + GameMath.randomInt(PathWalker.constants[10]);
                    }
                    final int normalizeDegrees = GameMath.normalizeDegrees(n7);
                    final int offsetX = n5 * m * GameMath.cos(normalizeDegrees) >> PathWalker.constants[10];
                    final int offsetY = -(n5 * m * GameMath.sin(normalizeDegrees)) >> PathWalker.constants[10];
                    this.pathPoints[n].addElement(new PathPoint(firstValue + offsetX, secondValue + offsetY, n6++));
                    if (!intLess(GameMath.distance(firstValue, secondValue, firstValue + offsetX, secondValue + offsetY), GameMath.distance(firstValue, secondValue, stringTable5.firstValue, stringTable5.secondValue) - PathWalker.constants[12])) {
                        break;
                    }
                    ++m;
                }
                ++n2;
            }
            for (int n8 = PathWalker.constants[1]; intLess(n8, this.pathPoints.length); ++n8) {
                final int size = this.pathPoints[n8].size();
                final PathPoint stringTable6;
                (stringTable6 = (PathPoint) syncVector.elementAt(n8)).byteValue = (byte)(this.pathPoints[n8].size() - PathWalker.constants[3]);
                stringTable6.tag = (short)PathWalker.constants[8];
                final PathPoint stringTable7 = new PathPoint(stringTable6.firstValue, stringTable6.secondValue, stringTable6.byteValue);
                stringTable7.tag = (short)PathWalker.constants[8];
                this.pathPoints[n8].addElement(stringTable7);
                for (int n9 = PathWalker.constants[3]; intLess(n9, size); ++n9) {
                    final PathPoint stringTable8 = (PathPoint) this.pathPoints[n8].elementAt(n9);
                    final int randomInt2 = GameMath.randomInt(PathWalker.constants[0]);
                    for (int n10 = PathWalker.constants[1]; intLess(n10, randomInt2); ++n10) {
                        final int n11 = PathWalker.constants[13] + GameMath.randomInt(PathWalker.constants[13]);
                        final int n12 = PathWalker.constants[11] + GameMath.randomInt(PathWalker.constants[10]);
                        final PathPoint stringTable9 = new PathPoint(stringTable8.firstValue + (n12 * GameMath.cos(GameMath.normalizeDegrees(n11)) >> PathWalker.constants[10]), stringTable8.secondValue + (-(n12 * GameMath.sin(GameMath.normalizeDegrees(n11))) >> PathWalker.constants[10]), n9);
                        stringTable9.tag = (short)PathWalker.constants[1];
                        this.pathPoints[n8].addElement(stringTable9);
                    }
                }
            }
        }
    }
    public PathWalker() {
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
    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }
    private static boolean intNotEqual(final int n, final int n2) {
        return n != n2;
    }
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    private static boolean isZero(final int n) {
        return n == 0;
    }
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static boolean intGreater(final int n, final int n2) {
        return n > n2;
    }
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    static {
        initConstants();
    }
}
