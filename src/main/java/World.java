import javax.microedition.lcdui.Image;

/**
 * The in-game scene: the registry of units, items, actors and their definitions, the camera, and
 * the in-game action handler. Its statics also drive the animated title/menu background
 * (GameWorld and TitleScreen are other names for this part).
 */
public class World extends GameView {

    private static World instance;

    /** The in-game screen: the world itself. */
    public static GameView gameScreen = getInstance();

    // Scene contents
    public static SyncVector units = new SyncVector();
    public static SyncVector actors = new SyncVector();
    public static SyncVector entries = new SyncVector();
    public static SyncVector characters = new SyncVector();
    public static SyncVector items = new SyncVector();
    public static SyncVector effects = new SyncVector();
    public static SyncVector messages = new SyncVector();
    public static SyncVector unitSprites = new SyncVector();

    // Definitions the server sends
    public static Frame[] frames;
    public static ResourceInfo[] definitions;
    public static SlotTable[] slotTables;

    // Effect images
    public static Image image;
    public static Image worldImage;
    public static Image dotEffectImage;
    public static Image burstEffectImage;
    public static Image columnEffectImage;
    public static Image smallEffectImage;
    public static Image smallAltEffectImage;
    public static Image squareEffectImage;

    /** Button images drawn behind a ScreenWidget's text: normal and focused (blank until loaded). */
    public static Image idleImage = Image.createRGBImage(new int[70 * 22], 70, 22, true);
    public static Image focusImage = Image.createRGBImage(new int[70 * 22], 70, 22, true);

    // Camera and visible tile range
    public static int cameraX;
    public static int cameraY;
    public static int viewWidth;
    public static int viewHeight;
    public static int horizonY;
    public static int firstCol;
    public static int firstRow;
    public static int endCol;
    public static int endRow;
    public static int leftEdge;
    public static int rightEdge;
    public static int bottomEdge;

    // A panel's rectangle (character creation)
    public static int originX;
    public static int originY;
    public static int width;
    public static int height;

    // Scene state
    public static int hitFlash;
    public static int hitFlashTimer;
    public static boolean highlightEnabled;
    public static boolean hideNotice;
    public static boolean isFrozen;
    public static boolean paused;
    public static boolean hudVisible;
    public static boolean needsRefresh;
    public static int gameState;
    public static int lastIndex;
    public static int zoneId;
    public static int chatChannel;

    // Travel between map nodes
    public static int portalBase;
    public static boolean altPortal;

    // Title/menu background animation
    /** Frame counter of the background animation; wraps at 100 + 3 * screen width. */
    public static int animTick;
    public static int scrollY;
    public static GameView current;
    public static boolean enabled;
    public static boolean optionEnabled;

    static {
        // The paper-doll part tables are game data the tree doesn't hold: blank ones stand in
        // for the 29 that GameScreen's choices name.
        slotTables = new SlotTable[29];
        for (int i = 0; i < slotTables.length; i++) {
            slotTables[i] = new SlotTable(1);
            for (int j = 0; j < slotTables[i].slots.length; j++) {
                slotTables[i].slots[j] = new Slot3();
            }
        }
    }

    public static World getInstance() {
        if (instance == null) {
            instance = new World();
        }
        return instance;
    }

    public static World getWorld() {
        return getInstance();
    }

    public static void setEnabled(boolean enabled) {
        World.enabled = enabled;
    }

    public static void setActive(boolean active) {
        setEnabled(active);
    }

    public static void setSize(int width, int height) {
        World.width = width;
        World.height = height;
    }

    public static void setNeedsRefresh(boolean needsRefresh) {
        World.needsRefresh = needsRefresh;
    }

    /** The unit whose id is the given key, or null. */
    public static Unit2 lookupItem(int key) {
        for (int i = 0; i < units.size(); i++) {
            Unit2 unit = (Unit2) units.elementAt(i);
            if (unit.priority == key) {
                return unit;
            }
        }
        return null;
    }

    public static void resetObjects() {
        units.removeAllElements();
        actors.removeAllElements();
    }

    public static void resetEffects() {
        GameObject.renderQueue.removeAllElements();
        GameObject.effectQueue.removeAllElements();
        GameObject.updateQueue.removeAllElements();
        GameObject.timedQueue.removeAllElements();
    }

    public static void showMessage(String message) {
        GameState.showMessage(message);
    }



    /** One step of a route at an NPC: picks the option from the NPC's menu. */
    public static void applyTransition(int npc, int option, int value) {
        Connection.getInstance().sendMenuChoice(npc, option, value);
    }

    public static void schedule(int npc, int option, int value) {
        applyTransition(npc, option, value);
    }

    public static void log(String message) {
        System.out.println(message);
    }

    public static void drawOverlay(ScaledGraphics g) {
    }

    public static void confirmAction() {
    }

    /** Handles the command of a widget that has no listener of its own. */
    public final void handleAction(int id, Object data) {
    }

    public final void onAction(int id, Object data) {
        handleAction(id, data);
    }

    public final void onRequestSent() {
    }

    public final void redraw() {
    }

    /** Shows the world again (after the map screen or a trip). */
    public final void refresh() {
        enter();
    }

    // Members the automatic play reads

    /** Items on the ground (Sprite2). */
    public static SyncVector spriteList = new SyncVector();

    /** Per skill, what Unit2.setType shows when the skill is used. */
    public static int[] typeIds;

    /** Experience needed for each level. */
    public static long[] levelThresholds;

    /** The option of the quest giver (unit 25) that starts the repeatable quest, and the daily one's. */
    public static int alertChannel;
    public static int pendingTicks;

    /** The node and the unit of the beginner quest's next step. */
    public static byte activeUnit;
    public static byte activeTarget;

    /** Shop lists, by kind (BotController.selectUnitList). */
    public static Unit[] groupA;
    public static Unit[] groupB;
    public static Unit[] groupC;
    public static Unit[] groupD;
    public static Unit[] groupE;
    public static Unit[] groupF;
    public static Unit[] groupG;
    public static Unit[] groupH;
    public static Unit[] groupI;
    public static Unit[] groupJ;
    public static Unit[] groupK;
    public static Unit[] groupL;
    public static Unit[] groupM;
    public static Unit[] groupN;
    public static Unit[] groupO;

    /** Sizes by item kind, the item being handed in and the items that go with it. */
    public static int[] baseWidths;
    public static int[] baseHeights;
    public static int[] altWidths;
    public static int[] altHeights;
    public static int[] wideWidths;
    public static int[] wideHeights;
    public static Unit selectedUnit;
    public static Unit[] unitBuffer;

    /** The map's name before the last teleport. */
    public static String lastMapName;

    /** The state StatusPoller's rounds read: a flag per cell, and the outcomes' names. */
    public int[] cellFlags;
    public String[] labels;

    public static byte getActiveUnit() {
        return activeUnit;
    }

    public static byte getActiveTarget() {
        return activeTarget;
    }

    /** The non-player character whose id is given, or null. */
    public static UnitSprite findUnitSprite(int id) {
        for (int i = 0; i < unitSprites.size(); i++) {
            UnitSprite unit = (UnitSprite) unitSprites.elementAt(i);
            if (unit.info != null && unit.info.id == id) {
                return unit;
            }
        }
        return null;
    }

    /** Makes the non-player character the player's target. */
    public static void selectUnit(int id) {
        UnitSprite unit = findUnitSprite(id);
        if (unit != null) {
            Unit2.getInstance().target = unit;
            Connection.getInstance().sendTarget(unit.info.id);
        }
    }

    public static void queueCommand(int npc, int option, int value) {
        applyTransition(npc, option, value);
    }

    public static void setCell(int npc, int option, int value) {
        applyTransition(npc, option, value);
    }

    // Nothing in the tree shows what these do on the screen; they do nothing yet.
    public static void placeUnits(int kind, int page, int tab) {
    }

    public static World selectGroup() {
        return getInstance();
    }

    public final void select(int index) {
    }

    public static void setPhase(int phase) {
    }

    public static void clearUnit(int id) {
    }

    public static void applyStatus(World state, byte outcome) {
    }
}
