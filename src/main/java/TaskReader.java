import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the server's messages the automatic play's tasks need (50 to 56, listed in
 * Connection.java): the order board's text, the item definitions, the shops' lists, the items
 * worn, the player's level, the beginner quest's step and the tour NPC's menu. Each answer ends a
 * task's wait for it (SoundPlayer) and has the running task find again what it holds.
 */
public class TaskReader {

    public static void read(int command, DataInputStream in) throws IOException {
        Unit2 player = Unit2.getInstance();
        switch (command) {
            case 50:
                BotController.processLine(in.readUTF());
                return;
            case 51:
                for (int i = in.readShort(); i > 0; i--) {
                    ItemRegistry.register(new ItemRecord(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), "",
                            in.readByte(), (short) 0, (short) 0, true));
                }
                return;
            case 52: {
                int list = in.readByte();
                int shop = in.readShort();
                Unit[] units = new Unit[in.readByte()];
                for (int i = 0; i < units.length; i++) {
                    units[i] = new Unit();
                    units[i].phase = shop;
                    units[i].index = i;
                    units[i].item = ItemRegistry.findById(in.readShort());
                }
                setList(list, units);
                break;
            }
            case 53: {
                Unit[] worn = new Unit[in.readByte()];
                for (int i = 0; i < worn.length; i++) {
                    ItemRecord item = ItemRegistry.findById(in.readShort());
                    if (item != null) {
                        worn[i] = new Unit();
                        worn[i].phase = 5;
                        worn[i].index = i;
                        worn[i].item = item;
                    }
                }
                player.wornItems = worn;
                break;
            }
            case 54:
                player.level = in.readShort();
                break;
            case 55: {
                World.questStepNode = in.readByte();
                World.questStepNpc = in.readByte();
                int steps = in.readByte();
                Collider quest = steps > 0 ? new Collider() : null;
                if (quest != null) {
                    quest.steps = new Object[steps];
                    quest.selection = in.readByte();
                }
                player.beginnerQuest = quest;
                break;
            }
            case 56:
                NpcMenu.targets.removeAllElements();
                NpcMenu.maps.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    NpcMenu.targets.addElement(new Integer(in.readShort()));
                    NpcMenu.maps.addElement(new Integer(in.readShort()));
                }
                break;
            default:
                return;
        }
        changed();
    }

    /** The player's items or quests have been replaced: the running task finds again what it holds, and a wait for the answer ends. */
    public static void changed() {
        Task2 task = Client.currentTask;
        if (task != null) {
            task.updateTargets();
        }
        SoundPlayer.stopSound();
    }

    // A shop's list into the list of its kind (BotController.selectUnitList).
    private static void setList(int list, Unit[] units) {
        switch (list) {
            case 0:
                World.shopKind0Group1 = units;
                return;
            case 1:
                World.shopKind0 = units;
                return;
            case 2:
                World.shopKind2Group1 = units;
                return;
            case 3:
                World.shopKind2 = units;
                return;
            case 4:
                World.shopKind4Group1 = units;
                return;
            case 5:
                World.shopKind4 = units;
                return;
            case 6:
                World.shopKind6Group1 = units;
                return;
            case 7:
                World.shopKind6 = units;
                return;
            case 8:
                World.shopKind8Group1 = units;
                return;
            case 9:
                World.shopKind8 = units;
                return;
            case 10:
                World.shopKind3 = units;
                return;
            case 11:
                World.shopKind5 = units;
                return;
            case 12:
                World.shopKind7 = units;
                return;
            case 13:
                World.shopKind9 = units;
                return;
            default:
                World.shopKind1 = units;
                return;
        }
    }
}
