/**
 * A character on the map: the player (getInstance()), other players and the units they face.
 * Player and GameCharacter are other names for this class.
 */
public class Unit2 {

    private static Unit2 instance;

    /** The selected unit. */
    public static Unit2 selected;

    /** Vertical bob offsets some actors add while drawn. */
    public static int[] buffer;

    /** Paper-doll placement, shared with SlotRegistry. */
    public static int[][][] tileTable = SlotRegistry.tileTable;

    public int id;
    public int priority;
    public int posX;
    public int posY;
    public int phase;
    public int facing;
    public int groundY;
    public int gold;
    public int level;
    public int direction;
    public int progress;
    public boolean showsIcon;

    /** Speech bubble shown above this unit. */
    public Dialogue world;

    /** The actor this unit is attached to. */
    public Actor2 body;

    public Unit2 activeTarget;

    /** The unit this one talks to. */
    public Unit2 target;

    public ItemRecord info;

    public GameResources stats;

    /** Inventory. */
    public Unit[] units;

    /** Quests (Label). */
    public SyncVector bulletList = new SyncVector();

    public static Unit2 getInstance() {
        if (instance == null) {
            instance = new Unit2();
        }
        return instance;
    }

    public static Unit2 getMainPlayer() {
        return getInstance();
    }

    public static void resetAll() {
        instance = null;
        selected = null;
    }

    /** How many of the item with the given id the player carries. */
    public static int countById(short id) {
        int count = 0;
        Unit[] units = getInstance().units;
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] != null && units[i].state != null && units[i].state.id == id) {
                count += units[i].count;
            }
        }
        return count;
    }

    /** The player's item with the given id, or null. */
    public static Unit findUnit(int id) {
        Unit[] units = getInstance().units;
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] != null && units[i].state != null && units[i].state.id == id) {
                return units[i];
            }
        }
        return null;
    }

    /** The player's quest of the given category, or null. */
    public static Label findLabel(int category) {
        SyncVector list = getInstance().bulletList;
        for (int i = 0; i < list.size(); i++) {
            Label label = (Label) list.elementAt(i);
            if (label.category == category) {
                return label;
            }
        }
        return null;
    }

    /** Walks the player to the given map position. */
    public static void moveToPosition(int x, int y) {
    }

    /** Places the player at the given map position without walking. */
    public static void jumpTo(int x, int y) {
        getInstance().posX = x;
        getInstance().posY = y;
    }

    /** Called when a hit reaches this unit. */
    public void render(int level, int mapY, boolean animated, int width) {
    }
}
