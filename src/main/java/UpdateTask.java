public final class UpdateTask extends Task2 {

    private static String[] texts;

    private Label entry;
    private static int score;

    private static int[] constants;
    
    public static boolean enabled;

    static {
        initConstants();
        enabled = constants[0] != 0;
        String[] ss = new String[constants[6]];
        ss[constants[0]] = HexXorDecoder.decodeHexXor("");
        ss[constants[2]] = HexXorDecoder.decodeHexXor("");
        ss[constants[3]] = HexXorDecoder.decodeHexXor("");
        texts = ss;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public final void updateTargets() {
        entry = Unit2.findLabel(constants[0]);
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = (0x20 ^ 0xe) & ~(0xb9 ^ 0x97);
        constants[1] = 0x56 ^ 0x15 ^ (0x38 ^ 0x6e);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = 0xb0 ^ 0xa4;
        constants[5] = 0x4a ^ 0x14 ^ (0x56 ^ 0x11);
        constants[6] = "   ".length();
        constants[7] = -" ".length();
    }

    public final void tick() {
        // runs while the score is within bounds and a scheduled task has not exceeded one hour
        if (isAtMost(score, constants[4]) && (!isNonZero(nextTask instanceof ScheduledTask ? 1 : 0) || isNegative(compareLongs(System.currentTimeMillis() - startTime, 3600000L)))) {
            if (isNotPositive(Unit2.getInstance().health)) {
                Task2.revive(constants[0] != 0);
                return;
            }
            if (isNonZero(AssetTables.isOpenTile(AssetTables.currentNode) ? 1 : 0)) {
                if (isNull(entry)) {
                    World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(score + constants[2]).append(HexXorDecoder.decodeHexXor("")).toString());
                    World.applyTransition(constants[5], World.repeatQuestOption, constants[0]);
                    Audio.alertMissing();
                    entry = Unit2.findLabel(constants[0]);
                    return;
                }
                if (isAtLeast(entry.progress, entry.count)) {
                    if (isNotPositive(Unit2.remainingCount())) {
                        World.showMessage(HexXorDecoder.decodeHexXor(""));
                        return;
                    }
                    World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(score).append(HexXorDecoder.decodeHexXor("")).toString());
                    World.applyTransition(constants[5], World.repeatQuestOption, constants[3]);
                    entry = null;
                    return;
                }
                World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(score).append(HexXorDecoder.decodeHexXor("")).toString());
                World.applyTransition(constants[5], World.repeatQuestOption, constants[6]);
                AssetTables.waitForScene();
                travel(ItemRecord.limit, -1, -1, -1);
                return;
            }
            if (isNotNull(entry) && isEqual(AssetTables.currentNode, entry.node)) {
                if (isAtLeast(entry.progress, entry.count)) {
                    Client.finish();
                    return;
                }
                hunt(entry.monsterKind, constants[2]);
                setTargetIndex(constants[7]);
                if (isNonZero(enabled ? 1 : 0)) {
                    World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(score).append(HexXorDecoder.decodeHexXor("")).append(entry.progress).append("").append(entry.count).append(" ").append(Actor2.actionTable[entry.monsterKind].label).toString());
                    enabled = constants[0] != 0;
                    return;
                }
            }
        } else {
            World.showMessage(HexXorDecoder.decodeHexXor(""));
            Client.finish();
        }
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public final String toString() {
        return new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(score).append(HexXorDecoder.decodeHexXor("")).toString();
    }

    public final void reset() {
        score = constants[0];
        entry = Unit2.findLabel(constants[0]);
        enabled = true;
        super.reset();
    }

    public static void parseScore(String text) {
        if (isNonZero(text.equals(texts[constants[0]]) ? 1 : 0)) {
            score = constants[1];
            Audio.alertLimit();
            return;
        }
        int index;
        if (isNonNegative(index = text.indexOf(texts[constants[2]]))) {
            String value = text.substring(index + texts[constants[2]].length(), text.indexOf(texts[constants[3]])).trim();
            try {
                score = Integer.parseInt(value);
                return;
            } catch (NumberFormatException e) {
                "".length();
                return;
            }
        }
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static int compareLongs(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }
}
