/**
 * Runs a repeating task that keeps the character hunting one monster kind at a target node and
 * channel until a quest count is reached. reset takes the target from the label that
 * GameCharacter.findLabel returns, while setup takes the node and monster kind directly and clears
 * that label; both choose the channel stored in fill. Each tick checks, in order, the end
 * conditions, death and revival, travel, quest completion, whether to hunt, and then magic and
 * health item use. All instances share the static hunt-hold flag and its start time.
 */
public final class SyncTask extends Task2
{
    private static int[] constants;
    public int monsterKind;
    /**
     * When true, tick skips hunting until more than 120000 ms have passed since holdStartTime, and
     * then tick clears it.
     */
    public static boolean huntOnHold;
    public static long holdStartTime;
    private Label quest;
    
    static {
        initConstants();
    }
    
    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }
    
    private static boolean isZero(int a) {
        return a == 0;
    }
    
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    
    private static boolean isNegativeInt(int a) {
        return a < 0;
    }
    
    public final void tick() {
        // Finishes when node is negative, or when the next task is a ScheduledTask and at least
        // 3600000 ms have passed since startTime.
        if (!isNonNegative(node) || (isNonZero((this.nextTask instanceof ScheduledTask) ? 1 : 0) && !isNegativeInt(compareLong(System.currentTimeMillis() - this.startTime, 3600000L)))) {
            Client.finish();
            return;
        }
        if (isNonZero(Task2.isDead() ? 1 : 0)) {
            // Revival is held back only when dust is enabled, the character is on the target node
            // and channel, and the chosen monster's count is below a twentieth of its maximum, for
            // example under 5 of 100. In that case, any item whose linked object has positive
            // health ends this tick without reviving.
            if (isNonZero(GameCharacter.dustEnabled ? 1 : 0) && isEqual(MapState.currentNode, node) && isEqual(MapState.channel, this.fill) && (isNotNull(GameCharacter.getInstance().chosenMonster) && isLessThan(GameCharacter.getInstance().chosenMonster.count, GameCharacter.getInstance().chosenMonster.maxCount / 20))) {
                for (int i = 0; isLessThan(i, World.items.size()); i++) {
                    final Item member = (Item) World.items.elementAt(i);
                    if (isNotNull(member.linked) && isPositive(member.linked.health)) {
                        return;
                    }
                }
            }
            Task2.revive(true);
            return;
        }
        // Travel comes first; no other step runs until both node and channel match.
        if (!isEqual(MapState.currentNode, node) || !isEqual(MapState.channel, this.fill)) {
            this.travel(node, this.fill, this.x, this.y);
            return;
        }
        if (isNotNull(this.quest) && isGreaterOrEqual(this.quest.progress, this.quest.count)) {
            World.showMessage(HexXorDecoder.decodeHexXor(""));
            Client.finish();
            return;
        }
        // Starts true only when the character's label equals TimerSettingsForm.leaderName. Both
        // branches below set it back to false, so that character still hunts.
        boolean skipHunt = (isNonZero(GameCharacter.getInstance().label.equals(TimerSettingsForm.leaderName) ? 1 : 0));
        if (isNonZero(skipHunt ? 1 : 0)) {
            // The threshold here is a tenth of maxCount, so count 9 with maxCount 100 qualifies.
            // The sound plays only if none is already playing.
            if (isNotNull(GameCharacter.getInstance().chosenMonster) && isLessThan(GameCharacter.getInstance().chosenMonster.count, GameCharacter.getInstance().chosenMonster.maxCount / 10)) {
                if (isZero(SoundPlayer.isPlaying() ? 1 : 0)) {
                    Connection.getInstance().sendMessage(HexXorDecoder.decodeHexXor(""));
                    SoundPlayer.play(200000L);
                    Connection.getInstance().sendMessage(HexXorDecoder.decodeHexXor(""));
                }
                skipHunt = false;
            }
            else {
                skipHunt = false;
            }
        }
        else if (isNonZero(SyncTask.huntOnHold ? 1 : 0)) {
            // compareLong is positive only when the elapsed time is strictly more than 120000 ms.
            if (isPositive(compareLong(System.currentTimeMillis() - SyncTask.holdStartTime, 120000L))) {
                SyncTask.huntOnHold = false;
            }
            skipHunt = SyncTask.huntOnHold;
        }
        if (isZero(skipHunt ? 1 : 0)) {
            this.hunt(this.monsterKind, 8);
        }
        // Uses integer math: with maxMagic 250 and magicItemPercent 30, the threshold is 75, so
        // magic 74 triggers item mode 17.
        if (isLessThan(GameCharacter.getInstance().magic, GameCharacter.getInstance().maxMagic * GameCharacter.magicItemPercent / 100)) {
            GameCharacter.getInstance().useItemOfMode(17);
        }
        if (isLessThan(GameCharacter.getInstance().health, GameCharacter.getInstance().maxHealth * GameCharacter.healthItemPercent / 100)) {
            final int curTime = (int)(System.currentTimeMillis() / 1000L);
            for (int i = 0; isLessThan(i, GameCharacter.getInstance().effects.size()); ++i) {
                final TileRef entry = (TileRef) GameCharacter.getInstance().effects.elementAt(i);
                // The health item is skipped while any effect with flags 21 has at least 2 whole
                // seconds left, counted from its startTime.
                if (isEqual(entry.effectType.flags, 21) && isGreaterOrEqual(entry.duration - (curTime - entry.startTime), 2)) {
                    return;
                }
            }
            GameCharacter.getInstance().useItemOfMode(16);
        }
    }
    
    /**
     * Returns -1, 0 or 1 for a three-way comparison of longs; the time checks in tick use it.
     */
    private static int compareLong(final long a, final long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }
    
    private static void initConstants() {
        SyncTask.constants = new int[11];
        SyncTask.constants[0] = " ".length();
        SyncTask.constants[1] = "   ".length() ^ (0x68 ^ 0x6e);
        SyncTask.constants[2] = (0xdd ^ 0x8c) & ~(0x97 ^ 0xc6);
        SyncTask.constants[3] = 0x98 ^ 0x8c;
        SyncTask.constants[4] = 0x6e ^ 0x64;
        SyncTask.constants[5] = 0x69 ^ 0x61;
        SyncTask.constants[6] = 0x58 ^ 0x68 ^ (0x17 ^ 0x43);
        SyncTask.constants[7] = 0xd7 ^ 0xc6;
        SyncTask.constants[8] = 0x12 ^ 0x54 ^ (0x1b ^ 0x48);
        SyncTask.constants[9] = "  ".length();
        SyncTask.constants[10] = 0xd3 ^ 0xb5 ^ (0x6d ^ 0x1b);
    }
    
    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }
    
    public final void reset() {
        super.reset();
        // constants[0] is the length of a one-space string, so this looks up label 1.
        this.quest = GameCharacter.findLabel(SyncTask.constants[0]);
        if (isNotNull(this.quest)) {
            this.monsterKind = this.quest.monsterKind;
            node = this.quest.node;
            // The current channel is kept only on the quest node and when it is a multiple of
            // constants[1]; otherwise fill falls back to constants[1] itself.
            if (isEqual(MapState.currentNode, this.quest.node) && isZero(MapState.channel % SyncTask.constants[1])) {
                this.fill = MapState.channel;
                return;
            }
        }
        this.fill = SyncTask.constants[1];
        // Runs only when the current channel was not kept, because the early return above leaves
        // huntOnHold unchanged.
        SyncTask.huntOnHold = (SyncTask.constants[2] != 0);
    }
    
    private static boolean isPositive(int a) {
        return a > 0;
    }
    
    public final void setup(final int node, final int monsterKind) {
        // Calls super.reset instead of this.reset, so the label lookup is skipped and quest stays
        // null, which turns off the quest completion check in tick.
        super.reset();
        this.quest = null;
        this.monsterKind = monsterKind;
        this.node = node;
        if (isEqual(MapState.currentNode, node) && isZero(MapState.channel % SyncTask.constants[1])) {
            this.fill = MapState.channel;
            return;
        }
        this.fill = SyncTask.constants[1];
    }
    
    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }
    
    public final void updateTargets() {
        // Refreshes quest before the superclass update runs.
        this.quest = GameCharacter.findLabel(SyncTask.constants[0]);
        super.updateTargets();
    }
    
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    
    private static boolean isNonZero(int a) {
        return a != 0;
    }
    
    private static boolean isNonNegative(int a) {
        return a >= 0;
    }
}
