/**
 * A character on the map: the player (getInstance()), other players and the units they face.
 * Player and GameCharacter are other names for this class.
 */
public class Unit2 {

    private static Unit2 instance;

    /** The selected unit. */
    public static Unit2 selected;

    /** Vertical bob offsets some actors add while drawn. */
    public static int[] bobOffsets;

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

    /** The character's name. */
    public String label = "";

    /** The look: the id of the layered animation it is drawn with (ImageCache.getAvatar). */
    public short look;

    /** Hit points, and their full amount. */
    public int health;
    public int maxHealth;

    public Animation animation;

    // A walk in progress (moveToPosition, or another character's move from the server), and the
    // player's vertical speed.
    public int walkX;
    public int walkY;
    public boolean walking;
    private int fallSpeed;

    // The position last sent to the server.
    private int sentX;
    private int sentY;

    /** Speech bubble shown above this unit. */
    public Dialogue speech;

    /** The monster this unit has chosen (a tap on it, or the nearest one for a skill). */
    public Actor2 chosenMonster;

    public Unit2 activeTarget;

    /** The unit this one talks to. */
    public Unit2 target;

    public ItemRecord info;

    public GameResources stats;

    /** Inventory. */
    public Unit[] units;

    /** Quests (Label). */
    public SyncVector quests = new SyncVector();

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
            if (units[i] != null && units[i].item != null && units[i].item.id == id) {
                count += units[i].count;
            }
        }
        return count;
    }

    /** The player's item with the given id, or null. */
    public static Unit findUnit(int id) {
        Unit[] units = getInstance().units;
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] != null && units[i].item != null && units[i].item.id == id) {
                return units[i];
            }
        }
        return null;
    }

    /** The player's quest of the given category, or null. */
    public static Label findLabel(int category) {
        SyncVector list = getInstance().quests;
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
        getInstance().walkTo(x, y);
    }

    /** Sets out for the given position; update() takes the steps. */
    public final void walkTo(int x, int y) {
        walkX = x;
        walkY = y;
        walking = true;
    }

    /**
     * The player's own move for one tick: a step left (-1) or right (1) unless a ground tile
     * stands in the way at body height, a jump from the ground, and falling back onto ground.
     */
    public final void control(int dx, boolean jump) {
        if (walking || AssetTables.tileFlags == null) {
            return;
        }
        if (dx != 0) {
            direction = dx;
            int x = posX + dx * 4;
            if (x >= 0 && x < AssetTables.mapPixelWidth && !AssetTables.hasTileFlag(x, posY - 1, 2)) {
                posX = x;
            }
        }
        boolean standing = AssetTables.hasTileFlag(posX, posY, 2);
        if (jump && standing) {
            fallSpeed = -12;
        }
        if (fallSpeed != 0 || !standing) {
            fallSpeed = Math.min(fallSpeed + 2, AssetTables.tileSize - 1);
            int y = posY + fallSpeed;
            if (fallSpeed > 0 && (AssetTables.hasTileFlag(posX, y, 2) || y >= AssetTables.mapPixelHeight)) {
                posY = AssetTables.alignToTile(Math.min(y, AssetTables.mapPixelHeight - 1));
                fallSpeed = 0;
            } else if (fallSpeed < 0 && (AssetTables.hasTileFlag(posX, y - 1, 2) || y < 0)) {
                fallSpeed = 0;
            } else {
                posY = y;
            }
        }
    }

    /** One tick: a walk goes on by a step; the player's new position goes to the server once it rests. */
    public final void update() {
        if (walking) {
            posX += Math.max(-6, Math.min(6, walkX - posX));
            posY += Math.max(-6, Math.min(6, walkY - posY));
            walking = posX != walkX || posY != walkY;
        }
        if (animation != null) {
            animation.update();
            groundY = animation.height;
        }
        if (this == instance && (posX != sentX || posY != sentY) && (fallSpeed == 0 || GameState.tick % 4 == 0)) {
            sentX = posX;
            sentY = posY;
            Connection.getInstance().sendMove(posX, posY, direction);
        }
    }

    /** Draws the character (its layered animation, standing at posX, posY) and its name. */
    public final void draw(ScaledGraphics g) {
        if (animation == null) {
            animation = new Animation(look, 0L, 0);
        }
        animation.drawBack(g, posX, posY);
        animation.draw(g, posX, posY);
        BitmapFont.menuFont.drawString(g, label, posX, posY - groundY - 12, 2);
    }

    /** The hit-point bar, at a screen position. */
    public final void drawBar(ScaledGraphics g, int x, int y) {
        g.setColor(0);
        g.fillRect(x, y, 52, 6);
        g.setColor(0xFF0000);
        g.fillRect(x + 1, y + 1, maxHealth > 0 ? 50 * Math.max(0, health) / maxHealth : 0, 4);
    }

    /** Places the player at the given map position without walking. */
    public static void jumpTo(int x, int y) {
        getInstance().posX = x;
        getInstance().posY = y;
    }

    /**
     * Called when a hit reaches this unit: healthLeft is the hit points the server says it has left
     * (the attacker's level is the damage); the hit is marked where it landed.
     */
    public void onHit(int damage, int healthLeft, boolean animated, int width) {
        health = healthLeft;
        GameState.spawnMarker(posX, posY - groundY);
        if (this == instance) {
            World.hitFlash = 1;
        }
    }

    /** Magic points and their maximum. */
    public int magic;
    public int maxMagic;

    /** Fight side (3: fights players; 1: a side of its own), the character's group, and the group it fights. */
    public int team;
    public int groupId = -1;
    public int enemyGroupId = -1;

    /** The other character under the cursor. */
    public Unit2 hoverEntity;

    /** The marker flying to the chosen monster or hover entity (Stepper); it clears this when it arrives. */
    public Stepper marker;
    /** Width of this unit as a hover entity (the marker's arrival bounds), and whether the marker's arrival updates the selection. */
    public int sizeX = 24;
    public boolean updatesSelection;

    /** Called when the marker arrives; it does nothing. */
    public void refreshCommands() {
    }

    /** Called when the marker arrives while updatesSelection is set; it does nothing. */
    public void updateSelection() {
    }

    /** Skills (TimedEffect2) and the effects on the character (TileRef). */
    public SyncVector skills = new SyncVector();
    public SyncVector effects = new SyncVector();

    /** Items worn (by kind) and items in storage. */
    public Unit[] wornItems;
    public Unit[] storedItems;

    /** Experience now (experience, else baseExperience), the shops' group, and other values the tasks compare. */
    public long experience;
    public long baseExperience;
    public int shopGroup;
    public int waveCount;
    public int viewHeight;
    public int stateCode;
    public String mapName;
    public Object ready;

    /** The beginner quest under way, or null. */
    public Collider beginnerQuest;

    // Options of the automatic play: the three hunt options (Task2.encodeFlags), when to wait
    // for the party or come back to life, when to use items and skills
    public static boolean firstOption;
    public static boolean haloEnabled;
    public static boolean thirdOption;
    public static int questMode;
    public static boolean sneaking;
    public static boolean autoPlay;
    public static boolean debugEnabled;
    public static boolean dustEnabled;
    public static boolean pausedFlag;
    public static boolean cannonReady;
    public static boolean useShadows;
    public static boolean useGlow;
    public static boolean conserveHealth;
    public static int layerCount;

    /** Percent of the hit points below which a party member is healed, and the character's own hit and magic points. */
    public static int healThresholdPercent;
    public static int healthItemPercent;
    public static int magicItemPercent;

    public static int getPriority() {
        return getInstance().priority;
    }

    public static int getCurrentPhase() {
        return getInstance().phase;
    }

    /** An item the player knows: one it carries. */
    public static boolean isKnownId(short id) {
        return findItemIndex(id) >= 0;
    }

    /** Free places in the player's items, which a quest's reward needs (as the orders' hand-in checks freeItemPlaces). */
    public static int remainingCount() {
        return freeItemPlaces();
    }

    /**
     * The free room BotController.dispatchUnit compares an item's width with; World's size tables and
     * the height beside it (viewHeight) are set by nothing, so the width is 0 there (else a table read
     * fails first) and any answer from 0 up passes: it decides nothing.
     */
    public static int freeWidth() {
        return 0;
    }

    /** The index of the player's item with the given id, or -1. */
    public static int findItemIndex(int id) {
        return indexOf(getInstance().units, id);
    }

    public static int slotValue(int id) {
        return findItemIndex(id);
    }

    /** The player's stored item with the given id, or null. */
    public static Unit findStoredUnit(int id) {
        int i = indexOf(getInstance().storedItems, id);
        return i < 0 ? null : getInstance().storedItems[i];
    }

    private static int indexOf(Unit[] units, int id) {
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] != null && units[i].item != null && units[i].item.id == id) {
                return i;
            }
        }
        return -1;
    }

    /** Free places in the player's items, and in storage. */
    public static int freeItemPlaces() {
        return countFree(getInstance().units);
    }

    public static int freeStoragePlaces() {
        return countFree(getInstance().storedItems);
    }

    private static int countFree(Unit[] units) {
        int count = 0;
        for (int i = 0; units != null && i < units.length; i++) {
            count += units[i] == null ? 1 : 0;
        }
        return count;
    }

    /** Uses the first item of the kind (16: hit points, 17: magic points). */
    public final void useItemOfMode(int mode) {
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] != null && units[i].item != null && units[i].item.mode == mode) {
                Connection.getInstance().useItem(units[i].index);
                return;
            }
        }
    }

    /** Shows a skill being used: its effect (World.frames) on the character, played lifetime + 1 times. */
    public final void showEffect(int effect, int lifetime) {
        AnimatedEffect.addEffectOn(effect, this, lifetime);
    }
}
