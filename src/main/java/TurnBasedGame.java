/**
 * Drives a unit through a beginner quest one tick at a time. Each tick first finishes the task
 * once the unit's level is high enough, then revives a unit with no health. Otherwise it either
 * answers the quest NPC at the quest step's node or, mid-quest, hands off to handleState.
 * handleState picks an action from the unit's level and the quest's current selection. Branches
 * that call moveTo run only on a tick when AssetTables.currentNode already equals their node;
 * otherwise they call showAction with that node.
 */
public class TurnBasedGame extends Task2 {
    /**
     * Read-only table filled once by initConstants. Slot 2 holds 0, slot 1 holds 1, slot 3 holds
     * 2, slot 7 holds -1 and slot 16 holds -2. These five recur below as answer indices, cell
     * arguments and showAction arguments.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    public void handleState(Unit2 unit, byte stepNode, byte stepNpc) {
        // Dispatches on levels 0 to 8, and any other level does nothing. Within a level,
        // beginnerQuest.selection picks the branch, and a selection with no branch also does
        // nothing.
        switch (unit.level) {
            case 0x0: {
                // Scans the NPC's menu for the first entry whose first label equals the string
                // from Strings.decode. It selects that entry with World.setCell and stops; if no
                // entry matches, nothing is sent and no sound plays.
                UnitInfo menu = UnitSprite.npcMenus[stepNpc];
                int index = TurnBasedGame.constants[2];
                while (TurnBasedGame.lessThan(index, menu.labels.length)) {
                    if (TurnBasedGame.isNonZero(menu.labels[index][TurnBasedGame.constants[2]].equals(Strings.decode(""))? 1 : 0)) {
                        World.setCell(stepNpc, index, TurnBasedGame.constants[2]);
                        Audio.playSound();
                        break;
                    }
                    ++index;
                    "".length();
                    if (-" ".length() >= 0) {
                        return;
                    }
                }
                break;
            }
            case 0x1:
                // Answers by selection. Selection 0 selects cell 0 and then answers 1. Selections
                // 1, 2, 3 and 4 answer 0, 1, 2 and 0.
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    World.setCell(stepNpc, TurnBasedGame.constants[2], TurnBasedGame.constants[2]);
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[1])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[2]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[3])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[4])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[3]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[5])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[2]);
                    Audio.playSound();
                }
                break;
            case 0x2:
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    // Item 0 is used only when the unit holds something in slot 0, but the sound
                    // plays either way.
                    if (TurnBasedGame.isNotNull(unit.units[TurnBasedGame.constants[2]])) {
                        Connection.getInstance().useItem(TurnBasedGame.constants[2]);
                    }
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[1])) {
                    // Two-step move. When already at node constants[6], it schedules a delay of -1
                    // and calls moveTo(0, 1). Otherwise it calls showAction with that node and -1
                    // for the other three arguments, so the move can only happen on a later call
                    // once currentNode matches.
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[6])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[2], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[6], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                }
                break;
            case 0x3:
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    // Waits 2000 ms, selects cell 0 of NPC 4, then buys with arguments
                    // constants[0], 0 and 3.
                    Task2.pause(2000L);
                    World.setCell(TurnBasedGame.constants[5], TurnBasedGame.constants[2], TurnBasedGame.constants[2]);
                    Connection.getInstance().buy(TurnBasedGame.constants[0], TurnBasedGame.constants[2], TurnBasedGame.constants[4]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[1])) {
                    if (TurnBasedGame.isNotNull(unit.units[TurnBasedGame.constants[2]])) {
                        Connection.getInstance().useItem(TurnBasedGame.constants[2]);
                    }
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[3])) {
                    // Selections 2 and 3 share node constants[8] and differ only in the moveTo
                    // target, 1 versus 2.
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[8])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[1], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[8], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[4])) {
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[8])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[3], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[8], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                }
                break;
            case 0x4:
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    // Checks node constants[9] for selections 0 and 1 but node constants[8] for
                    // selection 2. Each move branch passes its own delay: -1, constants[10] and
                    // constants[11].
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[9])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[7], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[9], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[1])) {
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[9])) {
                        scheduleDelay(TurnBasedGame.constants[10]);
                        moveTo(TurnBasedGame.constants[4], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[9], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[3])) {
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[8])) {
                        scheduleDelay(TurnBasedGame.constants[11]);
                        moveTo(TurnBasedGame.constants[5], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[8], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                }
                break;
            case 0x5:
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    // Works the same way around node constants[12]. Selection 0 moves to 3.
                    // Selection 1 moves to constants[14] after a delay of constants[13].
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[12])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[4], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[12], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[1])) {
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[12])) {
                        scheduleDelay(TurnBasedGame.constants[13]);
                        moveTo(TurnBasedGame.constants[14], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[12], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                }
                break;
            case 0x6:
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[15])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[7], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[15], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[1])) {
                    // Selections 1 to 3 skip the node check and call showAction with -2 as the
                    // second argument, as tick does for the quest node. They use nodes 2,
                    // constants[17] and constants[15], then wait 500 ms.
                    super.showAction(TurnBasedGame.constants[3], TurnBasedGame.constants[16], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    Task2.pause(500L);
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[3])) {
                    super.showAction(TurnBasedGame.constants[17], TurnBasedGame.constants[16], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    Task2.pause(500L);
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[4])) {
                    super.showAction(TurnBasedGame.constants[15], TurnBasedGame.constants[16], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    Task2.pause(500L);
                }
                break;
            case 0x7:
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[17])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[7], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[17], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[1])) {
                    // Selection 1 calls showAction on the quest node, then selects cell 0 and
                    // answers 1 in the same call.
                    super.showAction(stepNode, TurnBasedGame.constants[16], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    World.setCell(stepNpc, TurnBasedGame.constants[2], TurnBasedGame.constants[2]);
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[3])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[2]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[4])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[5])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[18])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[3]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[19])) {
                    World.setCell(stepNpc, TurnBasedGame.constants[2], TurnBasedGame.constants[2]);
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[3]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[20])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[2]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[21])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[3]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[0])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[3]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[22])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[23])) {
                    World.setCell(stepNpc, TurnBasedGame.constants[2], TurnBasedGame.constants[2]);
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[2]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[24])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[25])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[3]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[26])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[3]);
                    Audio.playSound();
                } else if (TurnBasedGame.equalInts(unit.beginnerQuest.selection, TurnBasedGame.constants[27])) {
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[1]);
                    Audio.playSound();
                }
                break;
            case 0x8: {
                if (TurnBasedGame.isZero(unit.beginnerQuest.selection)) {
                    if (TurnBasedGame.equalInts(AssetTables.currentNode, TurnBasedGame.constants[15])) {
                        scheduleDelay(TurnBasedGame.constants[7]);
                        moveTo(TurnBasedGame.constants[7], TurnBasedGame.constants[1]);
                    } else {
                        showAction(TurnBasedGame.constants[15], TurnBasedGame.constants[7], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    }
                } else {
                    // Any non-zero selection calls showAction on the quest node and clears the
                    // NPC's unit. It then selects the first matching menu entry as level 0 does,
                    // pausing 1000 ms after the sound.
                    super.showAction(stepNode, TurnBasedGame.constants[16], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                    World.clearUnit(stepNpc);
                    UnitInfo menu = UnitSprite.npcMenus[stepNpc];
                    int index = TurnBasedGame.constants[2];
                    while (TurnBasedGame.lessThan(index, menu.labels.length)) {
                        if (TurnBasedGame.isNonZero(menu.labels[index][TurnBasedGame.constants[2]].equals(Strings.decode(""))? 1 : 0)) {
                            World.setCell(stepNpc, index, TurnBasedGame.constants[2]);
                            Audio.playSound();
                            Task2.pause(1000L);
                            break;
                        }
                        ++index;
                        "".length();
                        if (((0x39 ^ 0x3f) & ~(7 ^ 1)) < 0) {
                            return;
                        }
                    }
                }
                break;
            }
        }
    }

    public String toString() {
        return Strings.decode("");
    }

    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Runs once from the static initializer, before any method can read the table. Slot 0 is 9,
     * the level isReady compares against. Slots 18 to 27, together with 1, 3, 4, 5 and 0, supply
     * the selection numbers tested in handleState.
     */
    private static void initConstants() {
        constants = new int[28];
        constants[0] = 0xa9 ^ 0xa0;
        constants[1] = " ".length();
        constants[2] = (0x6d ^ 0x68) & ~(0x60 ^ 0x65);
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x74 ^ 0x70;
        constants[6] = 0xe2 ^ 0xc0 ^ (0x65 ^ 0x51);
        constants[7] = -" ".length();
        constants[8] = 77 + 75 - 86 + 76 ^ 68 + 125 - 62 + 22;
        constants[9] = 0x7b ^ 0x6e;
        constants[10] = 67 + 98 - 152 + 121 + (64 + 144 - 89 + 56) - (0x51 ^ 0x3c) + (0x99 ^ 0x90);
        constants[11] = 65 + 139 - 87 + 34 + (6 ^ 0x1d) - (0xd0 ^ 0x88) + (0xcb ^ 0xb3);
        constants[12] = 0xcb ^ 0xc3 ^ (0x69 ^ 0x75);
        constants[13] = 184 + 36 - 119 + 110;
        constants[14] = 113 + 63 - 72 + 87 ^ 107 + 116 - 177 + 91;
        constants[15] = 0x51 ^ 0x4b;
        constants[16] = -"  ".length();
        constants[17] = 0xc ^ 0x4b;
        constants[18] = 0xb3 ^ 0xb6;
        constants[19] = 0x32 ^ 0x40 ^ (0xee ^ 0x9a);
        constants[20] = 0x72 ^ 0x75;
        constants[21] = 115 + 24 - 138 + 155 ^ 47 + 0 - -6 + 95;
        constants[22] = 0xa1 ^ 0xab;
        constants[23] = 0x2e ^ 0x25;
        constants[24] = 0x1d ^ 0x11;
        constants[25] = 0xda ^ 0xc0 ^ (0x48 ^ 0x5f);
        constants[26] = 0x51 ^ 0x64 ^ (0x75 ^ 0x4e);
        constants[27] = 164 + 161 - 324 + 166 ^ 6 + 159 - 69 + 72;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    // Ready once the unit's level reaches the threshold in constants[0].
    public boolean isReady(Unit2 unit) {
        if (TurnBasedGame.atLeast(unit.level, TurnBasedGame.constants[0])) {
            return TurnBasedGame.constants[1] != 0;
        }
        return TurnBasedGame.constants[2] != 0;
    }

    public final void tick() {
        Unit2 unit = Unit2.getInstance();
        // The level check comes first, so a unit past the threshold finishes even with no health
        // or an unfinished quest.
        if (TurnBasedGame.isNonZero(this.isReady(unit) ? 1 : 0)) {
            World.showMessage(Strings.decode(""));
            Client.finish();
        } else {
            byte stepNode = World.getQuestStepNode();
            byte stepNpc = World.getQuestStepNpc();
            // Reviving takes priority over any quest action. A unit at 0 health or below gets
            // Task2.revive(false) and nothing else this tick.
            if (TurnBasedGame.isNonPositive(Unit2.getInstance().health)) {
                Task2.revive(TurnBasedGame.constants[2] != 0);
            } else if (TurnBasedGame.isNull(unit.beginnerQuest)) {
                if (TurnBasedGame.notEqual(AssetTables.currentNode, stepNode)) {
                    super.showAction(stepNode, TurnBasedGame.constants[16], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                } else {
                    World.setCell(stepNpc, TurnBasedGame.constants[2], TurnBasedGame.constants[2]);
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[2]);
                    Audio.playSound();
                    nextState = TurnBasedGame.constants[7];
                }
            } else if (TurnBasedGame.atLeast(unit.beginnerQuest.selection, unit.beginnerQuest.steps.length - TurnBasedGame.constants[1])) {
                if (TurnBasedGame.notEqual(AssetTables.currentNode, stepNode)) {
                    super.showAction(stepNode, TurnBasedGame.constants[16], TurnBasedGame.constants[7], TurnBasedGame.constants[7]);
                } else {
                    World.setCell(stepNpc, TurnBasedGame.constants[2], TurnBasedGame.constants[2]);
                    Connection.getInstance().answerQuest(stepNpc, TurnBasedGame.constants[2]);
                    Audio.playSound();
                    nextState = TurnBasedGame.constants[7];
                }
            } else {
                // Only selections before the last step reach the level-specific handling.
                this.handleState(unit, stepNode, stepNpc);
            }
        }
    }

    public TurnBasedGame() {
        // Every construction resets the Task2 state, and the int constructor chains here too.
        super.reset();
    }

    /** RequestSender's start; nothing in the tree reads the value. */
    public TurnBasedGame(int value) {
        this();
    }

    private static boolean isNonPositive(int a) {
        return a <= 0;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean equalInts(int a, int b) {
        return a == b;
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }
}
