/**
 * Drives an automated cycle for the player unit from Unit2.getInstance(), using Task2's travel,
 * revive and isDead helpers. reset takes the spot (node, fill channels and coordinates) from
 * Client's shared static fields and fills defaults when any of them is unset. Each tick works out
 * the unit's experience as a percentage of its level threshold. While that stays in range, tick
 * runs one of two phases chosen by the unit's direction value: the first selects nearby living
 * units at the spot in the first fill, and the second waits at the spot in the second fill. Once
 * the value leaves the range, tick drops fight mode and hands control to pendingTask or finishes
 * the run. Several branches block the caller's thread in Thread.sleep for 100 to 1500 ms.
 */
public final class BotTask2 extends Task2 {

    /**
     * Chooses the phase. While it is false and direction is at most constants[5], the first phase
     * runs. Only the second phase rewrites it, so once it is set it stays set while direction
     * stays above constants[10].
     */
    private boolean toggled;
    /**
     * Static, so every instance shares it: the time of the last sendSelection, used for the 300 ms
     * throttle.
     */
    private static long lastAttackTime;
    /**
     * Static hand-over slot. tick makes this task Client.currentTask when the range ends, then
     * clears the slot so the task is used only once.
     */
    public static Task2 pendingTask;
    /**
     * Starts at 0, so the first status send happens on the first tick that reaches it. After that,
     * sends are spaced at least 30000 ms apart.
     */
    private long lastStatusTime = 0L;

    private static int[] constants;

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Returns -1, 0 or 1 like a comparator, so long comparisons can go through the int helpers;
     * for example, compareLongs(350, 300) is 1.
     */
    private static int compareLongs(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    static {
        initConstants();
        lastAttackTime = 0L;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = (237 + 25 - 207 + 183 ^ 70 + 132 - 62 + 29) & (0x53 ^ 0x38 ^ (0x95 ^ 0xb9) ^ -" ".length());
        constants[1] = -" ".length();
        constants[2] = 117 + 89 - 5 + 1 ^ 73 + 137 - 131 + 61;
        constants[3] = ~0x7220 & 0x77fc;
        constants[4] = ~0x596e & 0x5b7e;
        constants[5] = 0x54 ^ 0x5a ^ (0x90 ^ 0x94);
        constants[6] = " ".length();
        constants[7] = 0x28 ^ 0x1f ^ (0xa5 ^ 0xa0);
        constants[8] = "  ".length();
        constants[9] = "   ".length();
        constants[10] = 0x7f ^ 0x79;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public BotTask2() {
        this.toggled = constants[0] != 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    public final void reset() {
        // The parent reset runs first, so the node, fill and anyFill values set below are not
        // overwritten by it.
        super.reset();
        // If any of the spot node, x or y still holds the unset marker constants[1], all three are
        // replaced together with defaults, so the spot is never half set.
        if (!isNotEqual(Client.spotNode, constants[1]) || !isNotEqual(Client.spotX, constants[1]) || isEqual(Client.spotY, constants[1])) {
            Client.spotNode = constants[2];
            Client.spotX = constants[3];
            Client.spotY = constants[4];
        }
        // These are copied once, so later changes to Client.spotNode are not seen until the next
        // reset. anyFill is whatever AssetTables.hasNoChannels returns for the spot node.
        node = Client.spotNode;
        fill = Client.spotSecondFill;
        anyFill = AssetTables.hasNoChannels(Client.spotNode);
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    protected final void tick() {
        long base;
        // Positive experience is used directly for the ratio; otherwise baseExperience stands in.
        // The shifted zero is just 0.
        if (isPositive(compareLongs(Unit2.getInstance().experience, ((long) (0x5e ^ 0x5e)) << 24))) {
            base = Unit2.getInstance().experience;
            "".length();
            if ("  ".length() >= "   ".length()) {
                return;
            }
        } else {
            base = Unit2.getInstance().baseExperience;
        }
        // value as a percentage of the threshold for the current level
        long ratio = base * 100L / World.levelThresholds[Unit2.getInstance().level];
        // With experience at or below zero, the abs(ratio) test passes, so the cycle continues.
        // With positive experience, the cycle ends once the ratio exceeds 15, for example at 16.
        if (isPositive(compareLongs(Unit2.getInstance().experience, ((long) (0x77 ^ 0x77)) << 41)) && !isPositive(compareLongs(Math.abs(ratio), 15L))
                || isNotPositive(compareLongs(Unit2.getInstance().experience, ((long) (0x80 ^ 0x80)) << 45)) && !isNegative(compareLongs(Math.abs(ratio), ((long) (0xd8 ^ 0xd8)) << 18))) {
            if (isAtMost(Unit2.getInstance().direction, constants[5]) && isZero(toggled ? 1 : 0)) {
                // A dead unit is revived, then the tick sleeps 1500 ms so the next tick sees the
                // result. If the sleep is interrupted, the tick simply ends early.
                if (isNonZero(isDead() ? 1 : 0)) {
                    revive(constants[6] != 0);
                    try {
                        Thread.sleep(1500L);
                        return;
                    } catch (InterruptedException e) {
                        "".length();
                        return;
                    }
                }
                // Work starts only on the spot node and the first fill channel. Anywhere else, the
                // tick travels there with -1 coordinates.
                if (isEqual(AssetTables.currentNode, Client.spotNode) && isEqual(AssetTables.channel, Client.spotFirstFill)) {
                    if (isEqual(Unit2.getInstance().posX, Client.spotX) && isEqual(Unit2.getInstance().posY, Client.spotY)) {
                        // Selections are throttled to one burst per 300 ms, timed by the static
                        // lastAttackTime.
                        if (isNonNegative(compareLongs(System.currentTimeMillis() - lastAttackTime, 300L))) {
                            SyncVector group = new SyncVector();
                            int i = constants[0];
                            while (isLess(i, World.units.size())) {
                                Unit2 unit;
                                // A unit joins the group if it is alive, within constants[7] on
                                // both axes, and the group holds at most Client.groupLimit
                                // members. The size check runs before adding, so the group can
                                // reach groupLimit + 1.
                                if (isPositive((unit = (Unit2) World.units.elementAt(i)).health) && isAtMost(Math.abs(Unit2.getInstance().posX - unit.posX), constants[7]) && isAtMost(Math.abs(Unit2.getInstance().posY - unit.posY), constants[7]) && isAtMost(group.size(), Client.groupLimit)) {
                                    group.addElement(unit);
                                    // The group is sent again after each addition. With three
                                    // qualifying units, sendSelection runs three times with groups
                                    // of one, two and three, and lastAttackTime ends at the last
                                    // send.
                                    if (isPositive(unit.health) && isAtMost(Math.abs(Unit2.getInstance().posX - unit.posX), constants[7]) && isAtMost(Math.abs(Unit2.getInstance().posY - unit.posY), constants[7])) {
                                        Connection.getInstance().sendSelection(new SyncVector(), group, constants[8]);
                                        lastAttackTime = System.currentTimeMillis();
                                    }
                                }
                                i++;
                                "".length();
                                if ("   ".length() > (0x2a ^ 0x2e)) {
                                    return;
                                }

                            }
                        }
                        // This sleep runs whether or not the throttle allowed a send, so standing
                        // on the spot polls every 100 ms.
                        try {
                            Thread.sleep(100L);
                            return;
                        } catch (InterruptedException e) {
                            "".length();
                            return;
                        }
                    }
                    // On the right node but off the spot coordinates, fight mode is set and the
                    // unit walks back. If either coordinate is unset, the current position becomes
                    // the spot, so the next tick is already on it.
                    Connection.getInstance().setFightMode(constants[9]);
                    if (isNotEqual(Client.spotX, constants[1]) && isNotEqual(Client.spotY, constants[1])) {
                        Unit2.moveToPosition(Client.spotX, Client.spotY);
                        "".length();
                        "".length();
                        if (-"   ".length() > 0) {
                            return;
                        }

                    } else {
                        Client.spotX = Unit2.getInstance().posX;
                        Client.spotY = Unit2.getInstance().posY;
                    }
                    try {
                        Thread.sleep(500L);
                        return;
                    } catch (InterruptedException e) {
                        "".length();
                        return;
                    }
                }
                travel(Client.spotNode, Client.spotFirstFill, constants[1], constants[1]);
                return;
            }
            int i;
            if (isGreater(Unit2.getInstance().direction, constants[10])) {
                i = constants[6];
                "".length();
                if (" ".length() <= ((0x17 ^ 0x12 ^ (0x86 ^ 0xac)) & (0xa2 ^ 0x86 ^ (0x38 ^ 0x33) ^ -" ".length()))) {
                    return;
                }

            } else {
                i = constants[0];
            }
            // toggled is set when direction exceeds constants[10] and cleared otherwise.
            this.toggled = (i & 1) != 0;
            // Unlike the first phase, this revive does not sleep before returning.
            if (isNonZero(isDead() ? 1 : 0)) {
                revive(constants[6] != 0);
                return;
            }
            // The second phase works on the spot node and the second fill channel; elsewhere it
            // travels there.
            if (isEqual(AssetTables.currentNode, Client.spotNode) && isEqual(AssetTables.channel, Client.spotSecondFill)) {
                if (!isEqual(Unit2.getInstance().posX, Client.spotX) || !isEqual(Unit2.getInstance().posY, Client.spotY)) {
                    Connection.getInstance().setFightMode(constants[9]);
                    if (isNotEqual(Client.spotX, constants[1]) && isNotEqual(Client.spotY, constants[1])) {
                        Unit2.moveToPosition(Client.spotX, Client.spotY);
                        "".length();
                        "".length();
                        if ("   ".length() < 0) {
                            return;
                        }

                    } else {
                        Client.spotX = Unit2.getInstance().posX;
                        Client.spotY = Unit2.getInstance().posY;
                    }
                    try {
                        Thread.sleep(500L);
                        return;
                    } catch (InterruptedException e) {
                        "".length();
                        return;
                    }

                }
                // On the spot, the status is shown every tick but sent only once 30000 ms have
                // passed. For example, a tick 29999 ms after the last send only shows it.
                Client.showStatus();
                if (isNonNegative(compareLongs(System.currentTimeMillis() - this.lastStatusTime, 30000L))) {
                    Client instance = Client.instance;
                    "".length();
                    Client.sendStatus(HexXorDecoder.decodeHexXor(""));
                    this.lastStatusTime = System.currentTimeMillis();
                    return;
                }
            } else {
                travel(Client.spotNode, Client.spotSecondFill, constants[1], constants[1]);
            }
            return;
        }
        // The range has ended: fight mode switches to constants[0] and a message is shown before
        // the hand-over.
        Connection.getInstance().setFightMode(constants[0]);
        World.showMessage(HexXorDecoder.decodeHexXor(""));
        // The queued task replaces this one and the slot is cleared. If no task is queued, the
        // whole run finishes.
        if (isNotNull(pendingTask)) {
            Audio.alertSwitch();
            Client.currentTask = pendingTask;
            pendingTask = null;
            return;
        }
        Client.finish();
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }
}
