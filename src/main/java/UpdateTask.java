/**
 * Runs a repeatable quest loop for the player unit as a Task2. reset clears the static daily count
 * and fetches the current quest through Unit2.findLabel. On an open tile, each tick requests,
 * hands in or travels for the quest; on the quest's node, it hunts the quest's monster kind.
 * parseDailyCount reads the count from incoming text. The loop stops with a message once the count
 * passes constants[4], or, when nextTask is a ScheduledTask, one hour after startTime.
 */
public final class UpdateTask extends Task2 {

    /**
     * Three markers used by parseDailyCount: an exact limit text, then the start and end markers
     * around the number.
     */
    private static String[] texts;

    private Label quest;
    /**
     * Static and shared: set by parseDailyCount and reset, and checked against constants[4] on
     * every tick.
     */
    private static int dailyCount;

    private static int[] constants;
    
    /**
     * Static. reset sets it to true, and it is cleared after one progress message, so progress is
     * shown once per reset.
     */
    public static boolean showProgress;

    static {
        initConstants();
        showProgress = constants[0] != 0;
        String[] strings = new String[constants[6]];
        strings[constants[0]] = HexXorDecoder.decodeHexXor("");
        strings[constants[2]] = HexXorDecoder.decodeHexXor("");
        strings[constants[3]] = HexXorDecoder.decodeHexXor("");
        texts = strings;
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
        quest = Unit2.findLabel(constants[0]);
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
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
        // runs while the day's count is within bounds and a scheduled task has not exceeded one hour
        if (isAtMost(dailyCount, constants[4]) && (!isNonZero(nextTask instanceof ScheduledTask ? 1 : 0) || isNegative(compareLongs(System.currentTimeMillis() - startTime, 3600000L)))) {
            if (isNotPositive(Unit2.getInstance().health)) {
                Task2.revive(constants[0] != 0);
                return;
            }
            // Quest requests, hand-ins and travel happen only when the current node is an open
            // tile.
            if (isNonZero(AssetTables.isOpenTile(AssetTables.currentNode) ? 1 : 0)) {
                // With no quest yet, it announces the next number (dailyCount + 1), takes
                // transition option constants[0], and fetches the quest again so the next tick
                // sees whether it was granted.
                if (isNull(quest)) {
                    World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(dailyCount + constants[2]).append(HexXorDecoder.decodeHexXor("")).toString());
                    World.applyTransition(constants[5], World.repeatQuestOption, constants[0]);
                    Audio.alertMissing();
                    quest = Unit2.findLabel(constants[0]);
                    return;
                }
                // The quest is done. If remainingCount is zero or less, the tick only shows a
                // message and waits. Otherwise it hands the quest in through option constants[3]
                // and drops it, so the next tick requests a new one.
                if (isAtLeast(quest.progress, quest.count)) {
                    if (isNotPositive(Unit2.remainingCount())) {
                        World.showMessage(HexXorDecoder.decodeHexXor(""));
                        return;
                    }
                    World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(dailyCount).append(HexXorDecoder.decodeHexXor("")).toString());
                    World.applyTransition(constants[5], World.repeatQuestOption, constants[3]);
                    quest = null;
                    return;
                }
                // The quest is still running: the tick takes option constants[6], waits for the
                // scene, then travels to ItemRecord.returnNode with no fixed fill or coordinates.
                World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(dailyCount).append(HexXorDecoder.decodeHexXor("")).toString());
                World.applyTransition(constants[5], World.repeatQuestOption, constants[6]);
                AssetTables.waitForScene();
                travel(ItemRecord.returnNode, -1, -1, -1);
                return;
            }
            // Off the open tile, work happens only on the quest's node; anywhere else the tick
            // does nothing.
            if (isNotNull(quest) && isEqual(AssetTables.currentNode, quest.node)) {
                if (isAtLeast(quest.progress, quest.count)) {
                    Client.finish();
                    return;
                }
                // Hunts the quest's monster kind, then sets the target index to constants[7].
                hunt(quest.monsterKind, constants[2]);
                setTargetIndex(constants[7]);
                if (isNonZero(showProgress ? 1 : 0)) {
                    World.showMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(dailyCount).append(HexXorDecoder.decodeHexXor("")).append(quest.progress).append("").append(quest.count).append(" ").append(Actor2.actionTable[quest.monsterKind].label).toString());
                    showProgress = constants[0] != 0;
                    return;
                }
            }
        } else {
            World.showMessage(HexXorDecoder.decodeHexXor(""));
            Client.finish();
        }
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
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
        return new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(dailyCount).append(HexXorDecoder.decodeHexXor("")).toString();
    }

    public final void reset() {
        // The static count and quest are set before the parent reset; showProgress is set to true
        // so the next hunting tick shows progress.
        dailyCount = constants[0];
        quest = Unit2.findLabel(constants[0]);
        showProgress = true;
        super.reset();
    }

    public static void parseDailyCount(String text) {
        // An exact match with the first text marks the limit: dailyCount jumps to constants[1] and
        // the limit alert sounds.
        if (isNonZero(text.equals(texts[constants[0]]) ? 1 : 0)) {
            dailyCount = constants[1];
            Audio.alertLimit();
            return;
        }
        int index;
        // Otherwise the number sits between the second and third texts, for example "12" from "A
        // 12 B" if they were "A" and "B". A value that is not a number leaves dailyCount
        // unchanged.
        if (isNonNegative(index = text.indexOf(texts[constants[2]]))) {
            String value = text.substring(index + texts[constants[2]].length(), text.indexOf(texts[constants[3]])).trim();
            try {
                dailyCount = Integer.parseInt(value);
                return;
            } catch (NumberFormatException e) {
                "".length();
                return;
            }
        }
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static int compareLongs(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }
}
