import java.io.IOException;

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
    /** Items lying on the ground (Sprite2). */
    public static SyncVector spriteList = new SyncVector();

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
        unitSprites.removeAllElements();
        spriteList.removeAllElements();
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

    /** The touch joystick (devices with a pointer). */
    private CursorGuide stick;

    /** Shows the in-game screen; the map of AssetTables.currentNode loads on the next tick. */
    public final void enter() {
        needsRefresh = true;
        show();
    }

    // Loads the current node's map and its images, on the game loop's thread.
    private void loadMap() {
        viewWidth = GameState.screenWidth;
        viewHeight = GameState.screenHeight;
        gameState = GameState.screenWidth;
        AssetTables.loadMap();
        AssetTables.loadFrames();
        AssetTables.reloadFrames();
        AssetTables.loadTileImages();
        AssetTables.renderMapLayer(AssetTables.energyLevel);
        leftEdge = 0;
        rightEdge = AssetTables.mapWidth;
        bottomEdge = AssetTables.mapHeight;
        horizonY = viewHeight * 2 / 3;
        GameState.setBackground(FieldHolder.currentBackground);
        AssetTables.setViewport(viewWidth - viewWidth / 3 - 4, FrameRenderer.barHeight + 4, viewWidth / 3, viewHeight / 5);
        if (GameState.hasPointerEvents && stick == null) {
            stick = new CursorGuide();
        }
        needsRefresh = false;
        AssetTables.resumeRender();
    }

    // The camera follows the player, held inside the map, and names the visible tiles.
    private static void updateCamera() {
        Unit2 player = Unit2.getInstance();
        cameraX = clamp(player.posX - viewWidth / 2, AssetTables.imageWidth - viewWidth);
        cameraY = clamp(player.posY - viewHeight * 2 / 3, AssetTables.delayTicks - viewHeight);
        firstCol = cameraX / AssetTables.tileSize;
        firstRow = cameraY / AssetTables.tileSize;
        endCol = Math.min(AssetTables.mapWidth, (cameraX + viewWidth) / AssetTables.tileSize + 1);
        endRow = Math.min(AssetTables.mapHeight, (cameraY + viewHeight) / AssetTables.tileSize + 1);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    /** One tick of the scene. */
    public final void onEnter() {
        if (needsRefresh) {
            loadMap();
        }
        Unit2 player = Unit2.getInstance();
        player.update();
        for (int i = units.size() - 1; i >= 0; i--) {
            ((Unit2) units.elementAt(i)).update();
        }
        for (int i = unitSprites.size() - 1; i >= 0; i--) {
            ((Unit2) unitSprites.elementAt(i)).update();
        }
        updateCamera();
        for (int i = actors.size() - 1; i >= 0; i--) {
            ((Actor2) actors.elementAt(i)).updateAction();
        }
        update(GameObject.renderQueue);
        update(GameObject.updateQueue);
        AssetTables.updateCamera();
        AssetTables.updateScroll();
        GameState.instance.updateEffects();
        GameState.updateDrift();
        GameState.updateFlash();
    }

    // Objects leave their queue while they update, so the queue is walked from its end.
    private static void update(SyncVector queue) {
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (i < queue.size()) {
                ((GameObject) queue.elementAt(i)).update();
            }
        }
    }

    /**
     * The keys and the touch joystick's buttons move the player: 4 and 6 walk, 2 jumps, 1 and 3
     * jump sideways. The joystick sets its buttons after they are read, for the next tick.
     */
    public final void handleInput() {
        boolean[] held = GameState.keyState;
        boolean[] pressed = GameState.keyPressed;
        int dx = 0;
        if (held[4] || pressed[4] || pressed[1]) {
            dx = -1;
        } else if (held[6] || pressed[6] || pressed[3]) {
            dx = 1;
        }
        Unit2.getInstance().control(dx, pressed[2] || pressed[1] || pressed[3]);
        pressed[1] = pressed[2] = pressed[3] = pressed[4] = pressed[6] = false;
        if (stick != null) {
            stick.update();
        }
        super.handleInput();
    }

    public final void render(ScaledGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        GameState.drawBackground(g);
        if (!needsRefresh) {
            g.translate(-cameraX, -cameraY);
            AssetTables.drawMap(g);
            for (int i = 0; i < actors.size(); i++) {
                ((Actor2) actors.elementAt(i)).render(g);
            }
            for (int i = 0; i < spriteList.size(); i++) {
                Sprite2 item = (Sprite2) spriteList.elementAt(i);
                SpriteSheet.drawFrame(g, item.kind, item.posX, item.posY, 0, 33);
            }
            for (int i = 0; i < unitSprites.size(); i++) {
                ((Unit2) unitSprites.elementAt(i)).draw(g);
            }
            for (int i = 0; i < units.size(); i++) {
                ((Unit2) units.elementAt(i)).draw(g);
            }
            Unit2.getInstance().draw(g);
            draw(GameObject.renderQueue, g);
            GameState.instance.drawEffects(g);
            AssetTables.drawMapOverlay(g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            draw(GameObject.updateQueue, g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            AssetTables.paintGameScreen(g);
            Unit2.getInstance().drawBar(g, 4, FrameRenderer.barHeight + 4);
        }
        super.render(g);
    }

    private static void draw(SyncVector queue, ScaledGraphics g) {
        for (int i = 0; i < queue.size(); i++) {
            ((GameObject) queue.elementAt(i)).render(g);
        }
    }

    /** Reads what the server says about the scene (commands 4-12, listed in Connection.java). */
    public final void process(Packet packet) throws IOException {
        java.io.DataInputStream in = packet.input;
        switch (packet.command) {
            case 4: {
                int id = in.readInt();
                SyncVector list = in.readByte() == 0 ? units : unitSprites;
                Unit2 unit = list == units ? new Unit2() : new UnitSprite();
                unit.id = unit.priority = id;
                unit.label = in.readUTF();
                unit.look = in.readShort();
                unit.level = in.readShort();
                unit.posX = in.readInt();
                unit.posY = in.readInt();
                unit.baseWidth = in.readInt();
                unit.baseMaxHealth = in.readInt();
                list.removeElement(findUnit(id));
                list.addElement(unit);
                return;
            }
            case 5: {
                Unit2 unit = findUnit(in.readInt());
                int x = in.readInt();
                int y = in.readInt();
                if (unit != null) {
                    unit.walkTo(x, y);
                }
                return;
            }
            case 6: {
                Unit2 unit = findUnit(in.readInt());
                units.removeElement(unit);
                unitSprites.removeElement(unit);
                return;
            }
            case 7: {
                if (Actor2.actionTable == null) {
                    Actor2.actionTable = new GameResources[220];
                }
                int kind = in.readUnsignedByte();
                GameResources definition = new GameResources();
                definition.kind = in.readInt();
                definition.mode = in.readInt();
                definition.speed = in.readByte();
                definition.width = in.readInt();
                definition.height = in.readInt();
                Actor2.actionTable[kind] = definition;
                return;
            }
            case 8:
                actors.addElement(new Actor2(in.readShort(), in.readBoolean(), in.readBoolean(), in.readBoolean(),
                        in.readBoolean(), in.readBoolean(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                        in.readInt(), in.readShort(), in.readShort(), in.readByte(), in.readByte(), in.readBoolean(),
                        in.readBoolean()));
                return;
            case 9:
                spriteList.addElement(new Sprite2(in.readShort(), in.readShort(), in.readInt(), in.readInt()));
                return;
            case 10: {
                byte kind = in.readByte();
                short id = in.readShort();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (kind == 1) {
                    SpriteSheet.cacheFrame(id, data);
                    ImageCache.load(id, data);
                    return;
                }
                ResponseData response = (ResponseData) ImageCache.avatarCache.get(String.valueOf(id));
                if (response == null) {
                    ImageCache.avatarCache.put(String.valueOf(id), response = new ResponseData());
                }
                Animation parsed = new Animation();
                parsed.parse(data);
                response.attributes = parsed.groups;
                response.entities = parsed.regions;
                response.chunkCount = parsed.width;
                response.length = parsed.height;
                response.data = parsed.frameSequence;
                response.header = parsed.frameOffsets;
                response.chunks = parsed.frameData;
                response.complete = true;
                return;
            }
            case 11: {
                byte kind = in.readByte();
                int id = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (kind == 1) {
                    TimedEffect.storeMapBytes((short) id, data);
                } else {
                    TimedEffect.storeBytes((byte) id, data);
                }
                return;
            }
            case 12: {
                int kind = in.readUnsignedByte();
                Image[] images = new Image[in.readByte()];
                for (int i = 0; i < images.length; i++) {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    images[i] = Codec.decodeImage(data);
                }
                Actor2.actionTable[kind].images = images;
                return;
            }
            default:
                return;
        }
    }

    /** The other player or NPC with this id, or null. */
    public static Unit2 findUnit(int id) {
        Unit2 unit = lookupItem(id);
        for (int i = 0; unit == null && i < unitSprites.size(); i++) {
            if (((Unit2) unitSprites.elementAt(i)).priority == id) {
                unit = (Unit2) unitSprites.elementAt(i);
            }
        }
        return unit;
    }

    /** Shows the world again (after the map screen or a trip). */
    public final void refresh() {
        enter();
    }

    // Members the automatic play reads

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
