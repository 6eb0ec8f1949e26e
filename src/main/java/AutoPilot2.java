/**
 * Drives an automated routine one tick at a time on top of Task2, choosing each step from the
 * current node in AssetTables and two static flags, paused and armed. A dead unit is handled first
 * and ends the tick. On live ticks a status report goes out through StatusReporter at most every
 * 30 seconds, and the status display is refreshed every time. With neither flag set it heads for
 * StatusReporter's home node and channel; with only paused set it acts at one of two nodes, either
 * moving the unit or walking to a unit sprite and sending a menu choice and text; with both set it
 * reassigns the flags once the node differs from a particular one. The flags are static, so every
 * instance shares them, and reset gives them the same values the static initializer does.
 */
public final class AutoPilot2 extends Task2 {

    /**
     * Built once by initConstants and read for node ids, flag values, offsets and a message id;
     * the static initializer must fill it before the flags are assigned.
     */
    private static int[] constants;
    /**
     * Static and shared by every instance; together with paused it selects which branch of tick
     * runs.
     */
    private static boolean armed;
    private static boolean paused;
    /**
     * Milliseconds of the last status report; reset sets it to now, so the first report after a
     * reset comes 30 s later.
     */
    private long lastStatusTime;
    /**
     * Milliseconds when the last walk or menu exchange finished; starting at 0 lets the first
     * exchange run without waiting.
     */
    private long lastTeleport;

    private static boolean intEquals(int left, int right) {
        return left == right;
    }
    private static boolean intNotEqual(int left, int right) {
        return left != right;
    }
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }
    /**
     * Returns -1, 0 or 1; tick passes the result to isNonNegative to mean left is at least right.
     */
    private static int compareLong(long left, long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    /**
     * Fills the table from constant expressions; every index read elsewhere must stay below 9.
     */
    private static void initConstants() {
        AutoPilot2.constants = new int[9];
        AutoPilot2.constants[0] = (9 ^ 0x48) & ~(0x36 ^ 0x77);
        AutoPilot2.constants[1] = (0xD5 ^ 0x91) + (0x78 ^ 0x14) - (130 + 59 - 80 + 28) + (0xF0 ^ 0x89);
        AutoPilot2.constants[2] = " ".length();
        AutoPilot2.constants[3] = 30 + 28 - 43 + 224 ^ 67 + 108 - 146 + 100;
        AutoPilot2.constants[4] = 48 + 48 - 39 + 72;
        AutoPilot2.constants[5] = 8 + 100 - 82 + 104 + (0x37 ^ 0x7E) - (0x46 ^ 0x38) + (0xDA ^ 0x92);
        AutoPilot2.constants[6] = -" ".length();
        AutoPilot2.constants[7] = 136 + 15 - 45 + 92 ^ 28 + 123 - 121 + 132;
        AutoPilot2.constants[8] = -(~0x3A4 & 0x57B6) & (~0x22 & 0x7FFF);
    }

    static {
        // Has to run first because the two flag assignments below read constants[0].
        initConstants();
        AutoPilot2.paused = isNonZero(AutoPilot2.constants[0]);
        AutoPilot2.armed = isNonZero(AutoPilot2.constants[0]);
    }

    @Override
    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }

    @Override
    public final void tick() {
        // Death is handled before anything else and the tick ends, so no status report or travel
        // happens while dead.
        if (isNonZero(Task2.isDead() ? 1 : 0)) {
            // At this node the tick only blocks the calling thread for 500 ms instead of reviving.
            if (intEquals(AssetTables.currentNode, AutoPilot2.constants[1])) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ex) {}
            }
            else {
                Task2.revive(isNonZero(AutoPilot2.constants[2]));
            }
            return;
        }

        // Elapsed time is compared with 30000 ms; with lastStatusTime 10000 and now 40000 the
        // difference is 30000, compareLong returns 0, and the report is sent.
        if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastStatusTime, 30000L))) {
            StatusReporter.sendStatus(HexXorDecoder.decodeHexXor(""));
            this.lastStatusTime = System.currentTimeMillis();
        }
        StatusReporter.showStatus();

        if (isZero(AutoPilot2.paused ? 1 : 0) && isZero(AutoPilot2.armed ? 1 : 0)) {
            // Reaching this node reassigns both flags from the table and ends the tick, so later
            // ticks are routed by the new flag values.
            if (intEquals(AssetTables.currentNode, AutoPilot2.constants[3])) {
                AutoPilot2.paused = isNonZero(AutoPilot2.constants[2]);
                AutoPilot2.armed = isNonZero(AutoPilot2.constants[0]);
                return;
            }
            // Away from home it travels there, except on three listed nodes, where it waits a
            // second and leaves the node instead.
            if (intNotEqual(AssetTables.currentNode, StatusReporter.homeNode)) {
                if (intNotEqual(AssetTables.currentNode, AutoPilot2.constants[1])
                        && intNotEqual(AssetTables.currentNode, AutoPilot2.constants[4])
                        && intNotEqual(AssetTables.currentNode, AutoPilot2.constants[5])) {
                    this.travelTo(StatusReporter.homeNode, StatusReporter.homeFill, AutoPilot2.constants[6], AutoPilot2.constants[6]);
                    return;
                }
                // leaveNode runs whether or not the sleep is interrupted; an interrupt only cuts
                // the wait short.
                try {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException ex) {
                    Task2.leaveNode();
                    return;
                }
                Task2.leaveNode();
                return;
            }
            else {
                // At home but on the wrong channel it switches to homeFill and ends the tick; the
                // next tick checks again.
                if (intNotEqual(AssetTables.channel, StatusReporter.homeFill)) {
                    Task2.changeChannel(StatusReporter.homeFill);
                    return;
                }
            }
        }
        else {
            if (isNonZero(AutoPilot2.paused ? 1 : 0) && isZero(AutoPilot2.armed ? 1 : 0)) {
                if (intEquals(AssetTables.currentNode, AutoPilot2.constants[1])) {
                    AutoPilot2.paused = isNonZero(AutoPilot2.constants[2]);
                    AutoPilot2.armed = isNonZero(AutoPilot2.constants[2]);
                    // The second call reads the unit's position again after the first move has
                    // been requested.
                    Unit2.moveToPosition(Unit2.getInstance().posX, Unit2.getInstance().posY + AutoPilot2.constants[7]);
                    Unit2.moveToPosition(Unit2.getInstance().posX, Unit2.getInstance().posY + AutoPilot2.constants[7]);
                }
                else if (intEquals(AssetTables.currentNode, AutoPilot2.constants[3])) {
                    final UnitSprite unit = World.findUnitSprite(AutoPilot2.constants[0]);
                    // Standing exactly on the sprite's position allows the menu exchange, at most
                    // once per 2000 ms; otherwise the unit walks toward the sprite.
                    if (intEquals(Unit2.getInstance().posX, unit.posX) && !intNotEqual(Unit2.getInstance().posY, unit.posY)) {
                        if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastTeleport, 2000L))) {
                            World.selectUnit(AutoPilot2.constants[0]);
                            // The unit is selected, a menu choice is sent, and then the difficulty
                            // setting is sent as text under a message id from the table before the
                            // screens are reset.
                            Connection.getInstance().sendMenuChoice(AutoPilot2.constants[0], AutoPilot2.constants[2], AutoPilot2.constants[0]);
                            Connection.getInstance().sendText((short)AutoPilot2.constants[8], String.valueOf(SettingsScreen.difficulty));
                            GameState.resetScreens();
                            try {
                                Thread.sleep(3000L);
                            }
                            catch (InterruptedException ex) {}
                            // Stamped after the 3 s sleep, so the 2 s throttle counts from the end
                            // of that wait.
                            this.lastTeleport = System.currentTimeMillis();
                        }
                    }
                    else {
                        // After walking, it waits a second. lastTeleport is stamped on both the
                        // normal and the interrupted path, so the exchange waits at least 2 s
                        // after arriving.
                        Unit2.moveToPosition(unit.posX, unit.posY);
                        try {
                            Thread.sleep(1000L);
                        }
                        catch (InterruptedException ex) {
                            this.lastTeleport = System.currentTimeMillis();
                            return;
                        }
                        this.lastTeleport = System.currentTimeMillis();
                    }
                }
            }
            else if (isNonZero(AutoPilot2.paused ? 1 : 0) && isNonZero(AutoPilot2.armed ? 1 : 0) && intNotEqual(AssetTables.currentNode, AutoPilot2.constants[1])) {
                AutoPilot2.paused = isNonZero(AutoPilot2.constants[0]);
                AutoPilot2.armed = isNonZero(AutoPilot2.constants[0]);
            }
        }
    }

    @Override
    public final void reset() {
        // The base reset runs first; then the shared flags get their static-initializer values and
        // the status timer restarts.
        super.reset();
        AutoPilot2.paused = isNonZero(AutoPilot2.constants[0]);
        AutoPilot2.armed = isNonZero(AutoPilot2.constants[0]);
        this.lastStatusTime = System.currentTimeMillis();
    }

    public AutoPilot2() {
        this.lastTeleport = 0L;
    }
}
