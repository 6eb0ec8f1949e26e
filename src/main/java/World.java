import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The in-game scene: the registry of units, items, actors and their definitions, the camera, and
 * the in-game action handler. Its statics also drive the animated title/menu background
 * (GameWorld and TitleScreen are other names for this part).
 */
public class World extends GameView implements EventHandler {

    private static World instance;

    /** The in-game screen: the world itself. */
    public static GameView gameScreen = getInstance();

    // Scene contents
    public static SyncVector units = new SyncVector();
    public static SyncVector actors = new SyncVector();
    public static SyncVector items = new SyncVector();
    // the party: Item's list and the one the map and the minimap draw are one list
    public static SyncVector entries = items;
    public static SyncVector characters = new SyncVector();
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
    public static int screenWidthAtLoad;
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
        // Blank paper-doll part tables, for the 29 that GameScreen's choices name.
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

    /** The other player whose id is the given key, or null. */
    public static Unit2 findPlayer(int key) {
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
        Item.refreshAll();
    }

    public static void resetEffects() {
        Dialogue.current = null;
        GameObject.renderQueue.removeAllElements();
        GameObject.effectQueue.removeAllElements();
        GameObject.updateQueue.removeAllElements();
        GameObject.timedQueue.removeAllElements();
    }

    /** A task's status line: the top notice (as the server's), which leaves the keys to the screen. */
    public static void showMessage(String message) {
        CursorGuide.setMessage(message, null, 60);
    }



    /** One step of a route at an NPC: picks the option from the NPC's menu; its answer is awaited from then on (SoundPlayer.isPlaying). */
    public static void applyTransition(int npc, int option, int value) {
        Connection.getInstance().sendMenuChoice(npc, option, value);
        SoundPlayer.play(5000L);
    }

    public static void schedule(int npc, int option, int value) {
        applyTransition(npc, option, value);
    }

    public static void log(String message) {
        System.out.println(message);
    }

    /** Over everything else on the in-game screen: the notices (the bottom ticker and the subtitles). */
    public static void drawOverlay(ScaledGraphics g) {
        if (GameState.currentScreen == gameScreen) {
            SubtitleManager.draw(g);
            AnimatedMenu.paint(g);
        }
    }

    /** A server button's confirmation (88815). */
    public static void confirmAction() {
        Connection.getInstance().sendConfirm();
    }

    /** Handles the command of a widget that has no listener of its own. */
    public final void handleAction(int id, Object data) {
        setItem(id, data);
    }

    /** The in-game screen's commands (its soft keys and the widgets it owns). */
    public final void setItem(int id, Object data) {
        int value = data instanceof Integer ? ((Integer) data).intValue() : 0;
        switch (id) {
            case 7000:
                attack(slot);
                return;
            case 7001:
                GameState.menuRenderer.setItems(list(MENU, 7002));
                return;
            case 7002:
                if (value == 0) {
                    SyncVector items = new SyncVector();
                    Unit[] carried = Unit2.getInstance().units;
                    for (int i = 0; carried != null && i < carried.length; i++) {
                        if (carried[i] != null) {
                            items.addElement(new ScreenWidget(carried[i].item.name, this, 7005, new Integer(i)));
                        }
                    }
                    GameState.menuRenderer.setItems(items);
                } else if (value == 5) {
                    SettingsStore.openMenu();
                } else if (value == 6) {
                    GameState.instance.setItem(8884, null);
                } else if (value == 7) {
                    MapScreen.getInstance().enter();
                } else if (value == 8) {
                    autoPlay();
                } else if (value == 9) {
                    // the keeper (unit 13): a scan of the channels for a boss (-1), or a travel step to
                    // the neighbouring node at that index of the node's adjacency row
                    int[] rows = new int[AssetTables.adjacency[AssetTables.currentNode].length + 1];
                    for (int i = 0; i < rows.length; i++) {
                        rows[i] = i - 1;
                    }
                    GameState.menuRenderer.setItems(list(rows, 7009));
                } else {
                    GameState.menuRenderer.setItems(list(COMMANDS[value], 7003));
                }
                return;
            case 7003:
                // a command that asks first: one field, two fields (codes, account), or none
                if (value == 88838 || value == 1608 || value == 16081 || value == 88816) {
                    GameState.optionsMenu.putValue("", "");
                    GameState.optionsMenu.setup("", new ScreenWidget(StringTable2.okText, GameState.instance, value, null),
                            new ScreenWidget(StringTable2.closeText, GameState.instance, 8882, null), 0, 0);
                } else if (value == 88836) {
                    GameState.instance.setItem(value, null);
                } else {
                    GameState.simpleMenu.setup(StringTable2.inputPrompt,
                            new ScreenWidget(StringTable2.okText, GameState.instance, value, null), 0);
                }
                return;
            case 7005: {
                // what can be done with a carried item: use it, give it, take it back, split it, or
                // give it a line of the roster (Roster)
                Unit unit = Unit2.getInstance().units[value];
                Unit[] one = new Unit[] {unit};
                SyncVector items = new SyncVector();
                items.addElement(new ScreenWidget("", GameState.instance, 88819, new Short(unit.item.id)));
                items.addElement(new ScreenWidget("", GameState.instance, 88813, one));
                items.addElement(new ScreenWidget("", GameState.instance, 88814, one));
                items.addElement(new ScreenWidget("", this, 7006, String.valueOf(value)));
                items.addElement(new ScreenWidget("", this, 7010, data));
                GameState.menuRenderer.setItems(items);
                return;
            }
            case 7008:
                // a row of the automatic play list (its last row stops): the task runs on the bot
                // thread with the skill chosen last as its attack; a player hunt hands back to the
                // task it interrupts; the PvP row (6) turns the fights against players on
                BotTask2.pendingTask = Client.enabled ? Client.currentTask : null;
                Client.stopThread();
                if (value < tasks.length) {
                    Task2.pendingEffect = (TimedEffect2) Unit2.getInstance().skills.elementAt(slot);
                    Connection.getInstance().selectSkill(Task2.pendingEffect.definition.code);
                    Client.combatEnabled = value == 6;
                    Client.currentTask = tasks[value];
                    Client.startThread();
                }
                return;
            case 7009:
                new Thread(value < 0 ? (Runnable) new Poller() : new PollTask(value)).start();
                return;
            case 7006:
                GameState.simpleMenu.setup(StringTable2.inputPrompt,
                        new ScreenWidget(StringTable2.okText, GameState.instance, 88835, data), 0);
                return;
            case 7010:
                GameState.simpleMenu.setup(StringTable2.inputPrompt, new ScreenWidget(StringTable2.okText, this, 7011, data), 0);
                return;
            case 7011: {
                // the line typed for the carried item (name, score, attempts, goal, coins, lives, limit)
                // is its roster entry; one with neither attempts nor lives takes it off the roster
                ItemRecord item = Unit2.getInstance().units[value].item;
                GameState.activeDialog = null;
                Roster.unregister(item);
                Roster.register(item, GameState.simpleMenu.input.getText());
                return;
            }
            case 7007:
                // the chat: shown, or put away with its input line
                redraw();
                paused = !paused;
                MessageController.getInstance().active = false;
                return;
            case 1000: {
                // a private tab to the player named (a name in a popup list, or its private tab)
                TabBar tabs = TabBar.getInstance();
                MessageLog log = data instanceof MessageLog ? (MessageLog) data : tabs.findItem((String) data);
                tabs.selectItem(log != null ? log : tabs.addItem((String) data));
                paused = true;
                redraw();
                write();
                return;
            }
            default:
                return;
        }
    }

    // The in-game menu: inventory, gold, codes, account, texts, settings, leaving, the world map,
    // automatic play, the keeper. Each of the rows 1-4 opens its list of commands (GameState.setItem's
    // ids).
    private static final int[] MENU = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    private static final int[][] COMMANDS = {null, {88833, 88834}, {88836, 88837, 88838, 88839},
            {1608, 16081, 88816}, {1700, 88832}};

    private SyncVector list(int[] ids, int command) {
        SyncVector items = new SyncVector();
        for (int i = 0; i < ids.length; i++) {
            items.addElement(new ScreenWidget("", this, command, new Integer(ids[i])));
        }
        return items;
    }

    /** The automatic play tasks the list offers, set up when it opens. */
    private Task2[] tasks = new Task2[0];

    // The automatic play list: grind here, grind the chosen monster's kind, boss hunt, player hunt
    // at the spot of the settings, go home, healer/support, PvP; orders, the daily schedule (its
    // hunt: the chosen monster's kind here), quest kill (the daily quest's monsters at its node),
    // the teleport tour (the stops of the tour NPC's menu, then back here), the beginner quest and
    // its guest variant, the level gate, the repeatable quest; each set up from the current spot,
    // the chosen monster and the saved settings, by its label; then a stop.
    private void autoPlay() {
        int node = AssetTables.currentNode;
        Actor2 chosen = Unit2.getInstance().chosenMonster;
        Navigator grind = new Navigator();
        grind.setTarget(chosen != null ? chosen.kind : -1, node, AssetTables.channel);
        Bot healer = new Bot();
        healer.start(node, AssetTables.channel, true, true);
        Bot fighter = new Bot();
        fighter.start(node, AssetTables.channel, false, false);
        ScheduledTask schedule = new ScheduledTask();
        schedule.setup(chosen != null ? chosen.kind : -1, node, AssetTables.channel, false, false);
        SyncTask quest = new SyncTask();
        Label daily = Unit2.findLabel(1);
        quest.setup(daily != null ? daily.node : -1, daily != null ? daily.monsterKind : -1);
        tasks = new Task2[] {new IdleAction(), grind, new BotTask(node), new BotTask2(), new AutoPilot2(), healer, fighter,
                new BotController(), schedule, quest, new Task(NpcMenu.targets, NpcMenu.maps, node), new TurnBasedGame(),
                new RequestSender(Unit2.getInstance().label), new LevelGate(), new UpdateTask()};
        tasks[0].reset();
        tasks[3].reset();
        tasks[4].reset();
        tasks[7].reset();
        tasks[14].reset();
        SyncVector rows = new SyncVector();
        for (int i = 0; i <= tasks.length; i++) {
            rows.addElement(new ScreenWidget(i < tasks.length ? tasks[i].toString() : "", this, 7008, new Integer(i)));
        }
        GameState.menuRenderer.setItems(rows);
    }

    /**
     * The chat's input line sends (MessageController's listener): in a private tab a line to the
     * player the tab is named after, else the line on the channel of the tab in view (88843).
     */
    public final void putValue(String key, String value) {
        MessageLog tab = TabBar.getInstance().current();
        if (tab.channel == 2) {
            Connection.getInstance().sendMessage(tab.name, key);
            return;
        }
        chatChannel = tab.channel;
        GameState.simpleMenu.input.setText(key);
        GameState.instance.setItem(88843, null);
    }

    // Opens the chat's input line for the tab in view.
    private void write() {
        MessageController line = MessageController.getInstance();
        line.listener = this;
        line.setText(TabBar.getInstance().current().name);
    }

    /** Leaving the in-game screen puts the chat and its input line away. */
    public final void onExit() {
        MessageController.getInstance().active = false;
        paused = false;
    }

    /** While the chat's input line is open, every key goes to it. */
    public final void onKey(int keyCode) {
        if (MessageController.getInstance().active) {
            MessageController.getInstance().editor.handleKey(keyCode);
        }
    }

    public final void clear() {
    }

    private static final int[] SKILL_KEYS = {7, 9, 0};

    /** The skill slot chosen last (the player's skills). */
    private int slot;

    /**
     * Fires a skill slot at the chosen monster, else at the chosen player; a skill of category 2
     * is used on oneself. Without a target the nearest monster in view is chosen instead; a slot
     * still cooling down sends nothing.
     */
    private void attack(int index) {
        Unit2 player = Unit2.getInstance();
        if (index >= player.skills.size()) {
            return;
        }
        slot = index;
        TimedEffect2 skill = (TimedEffect2) player.skills.elementAt(index);
        SyncVector targetActors = new SyncVector();
        SyncVector targetUnits = new SyncVector();
        if (player.chosenMonster != null && actors.contains(player.chosenMonster)) {
            targetActors.addElement(player.chosenMonster);
        } else if (Unit2.selected != null && units.contains(Unit2.selected)) {
            targetUnits.addElement(Unit2.selected);
        } else if (skill.definition.category != 2) {
            player.chosenMonster = nearestActor(player);
            return;
        }
        if (skill.isActive()) {
            return;
        }
        Connection.getInstance().selectSkill(skill.definition.code);
        if (skill.definition.category == 2) {
            Connection.getInstance().useSkillOnSelf();
        } else {
            Connection.getInstance().sendSelection(targetActors, targetUnits, 1);
        }
        skill.startTime = System.currentTimeMillis();
        skill.visible = true;
    }

    private static Actor2 nearestActor(Unit2 player) {
        Actor2 nearest = null;
        for (int i = 0; i < actors.size(); i++) {
            Actor2 actor = (Actor2) actors.elementAt(i);
            if (actor.state != 0 && actor.count > 0 && GameState.isInView(actor.posX, actor.posY)
                    && (nearest == null || GameMath.abs(actor.posX - player.posX) < GameMath.abs(nearest.posX - player.posX))) {
                nearest = actor;
            }
        }
        return nearest;
    }

    // A tap on a monster makes it the player's chosen monster; a tap on another player chooses that player.
    private void choose() {
        Unit2 player = Unit2.getInstance();
        for (int i = 0; i < actors.size(); i++) {
            Actor2 actor = (Actor2) actors.elementAt(i);
            if (GameState.isPointerInWorldRect(actor.posX - actor.bodyWidth / 2 - 4, actor.posY - actor.bodyHeight - 4,
                    actor.bodyWidth + 8, actor.bodyHeight + 8)) {
                player.chosenMonster = actor;
                Unit2.selected = null;
                // the marker flies from the player to the chosen monster
                player.marker = new Stepper(player, new IntHolder());
                player.marker.posX = player.posX;
                player.marker.posY = player.posY - player.groundY / 2;
                player.marker.countdown = 40;
                return;
            }
        }
        for (int i = 0; i < units.size(); i++) {
            Unit2 unit = (Unit2) units.elementAt(i);
            if (GameState.isPointerInWorldRect(unit.posX - 12, unit.posY - unit.groundY - 4, 24, unit.groundY + 8)) {
                Unit2.selected = player.hoverEntity = unit;
                player.chosenMonster = null;
                // what can be done to another player
                SyncVector items = new SyncVector();
                items.addElement(new ScreenWidget(unit.label, GameState.instance, 88812, unit));
                items.addElement(new ScreenWidget(unit.label, GameState.instance, 88840, unit));
                items.addElement(new ScreenWidget(unit.label, GameState.instance, 88841, unit));
                items.addElement(new ScreenWidget(unit.label, this, 1000, unit.label));
                GameState.menuRenderer.setItems(items);
                highlightEnabled = true;
                return;
            }
        }
        for (int i = 0; i < unitSprites.size(); i++) {
            Unit2 npc = (Unit2) unitSprites.elementAt(i);
            if (GameState.isPointerInWorldRect(npc.posX - 12, npc.posY - npc.groundY - 4, 24, npc.groundY + 8)) {
                player.target = npc;
                Connection.getInstance().interact(npc.info.id, 0);
                return;
            }
        }
    }

    public final void onAction(int id, Object data) {
        handleAction(id, data);
    }

    /** After a request the answer of which replaces the screen (88819): wait for it. */
    public final void onRequestSent() {
        GameState.showWaitMessage();
    }

    /** The chat view follows its tab's last line. */
    public final void redraw() {
        lastIndex = TabBar.getInstance().current().lines.size() - 1;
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
        screenWidthAtLoad = GameState.screenWidth;
        AssetTables.loadMap();
        AssetTables.loadTileSheets();
        AssetTables.selectTileSheets();
        AssetTables.loadTileImages();
        AssetTables.renderMapLayer(AssetTables.tileset);
        leftEdge = 0;
        rightEdge = AssetTables.mapWidth;
        bottomEdge = AssetTables.mapHeight;
        horizonY = viewHeight * 2 / 3;
        GameState.setBackground(FieldHolder.currentBackground);
        AssetTables.setViewport(viewWidth - viewWidth / 3 - 4, FrameRenderer.barHeight + 4, viewWidth / 3, viewHeight / 5);
        if (GameState.hasPointerEvents && stick == null) {
            stick = new CursorGuide();
        }
        middleBar = new ScreenWidget("", this, 7000, null);
        leftBar = new ScreenWidget("", this, 7001, null);
        rightBar = new ScreenWidget("", this, 7007, null);
        needsRefresh = false;
    }

    // The camera follows the player, held inside the map, and names the visible tiles.
    private static void updateCamera() {
        Unit2 player = Unit2.getInstance();
        cameraX = clamp(player.posX - viewWidth / 2, AssetTables.mapPixelWidth - viewWidth);
        cameraY = clamp(player.posY - viewHeight * 2 / 3, AssetTables.mapPixelHeight - viewHeight);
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
        if (player.marker != null) {
            player.marker.update();
        }
        // the server's messages change these lists on the reader's thread: each is held while it runs
        synchronized (units) {
            for (int i = units.size() - 1; i >= 0; i--) {
                ((Unit2) units.elementAt(i)).update();
            }
        }
        synchronized (unitSprites) {
            for (int i = unitSprites.size() - 1; i >= 0; i--) {
                ((Unit2) unitSprites.elementAt(i)).update();
            }
        }
        updateCamera();
        synchronized (actors) {
            for (int i = actors.size() - 1; i >= 0; i--) {
                ((Actor2) actors.elementAt(i)).updateAction();
            }
        }
        update(GameObject.renderQueue);
        update(GameObject.updateQueue);
        AssetTables.updateCamera();
        AssetTables.updateScroll();
        if (hitFlash != 0) {
            GameState.isFlashing = true;
            GameState.flashCountdown = 2;
            hitFlash = 0;
        }
        AnimatedMenu.update();
        SubtitleManager.update();
        GameState.instance.updateEffects();
        GameState.updateMarkers();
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
     * jump sideways. The key presses and a tap are used up here; the joystick sets its buttons
     * after that, for the next tick.
     */
    public final void handleInput() {
        if (GameState.menuRenderer.isVisible) {
            // the keys are the list's (GameState takes and clears them)
            return;
        }
        if (GameState.activeDialog != null) {
            // the keys are the dialog's; what they leave is not for the scene
            GameState.resetFlags();
            return;
        }
        boolean[] held = GameState.keyState;
        boolean[] pressed = GameState.keyPressed;
        if (paused && !MessageController.getInstance().active) {
            // the chat view: 4 and 6 change tabs, 2 and 8 scroll, FIRE opens the input line
            TabBar tabs = TabBar.getInstance();
            if (pressed[4] || pressed[6]) {
                if (pressed[4]) {
                    tabs.previous();
                } else {
                    tabs.next();
                }
                redraw();
            }
            lastIndex = Math.max(0, Math.min(lastIndex + (pressed[8] ? 1 : 0) - (pressed[2] ? 1 : 0),
                    tabs.current().lines.size() - 1));
            if (pressed[5]) {
                pressed[5] = false;
                write();
            }
            pressed[2] = pressed[4] = pressed[6] = pressed[8] = false;
            held[2] = held[4] = held[6] = held[8] = false;
        }
        int dx = 0;
        if (held[4] || pressed[4] || pressed[1]) {
            dx = -1;
        } else if (held[6] || pressed[6] || pressed[3]) {
            dx = 1;
        }
        Unit2.getInstance().control(dx, pressed[2] || pressed[1] || pressed[3]);
        // 7, 9 and 0 choose the skill slots 0, 1 and 2 and fire them; FIRE (the centre soft key)
        // fires the slot chosen last
        for (int i = 0; i < SKILL_KEYS.length; i++) {
            if (pressed[SKILL_KEYS[i]]) {
                pressed[SKILL_KEYS[i]] = false;
                attack(i);
            }
        }
        if (GameState.releasePending && GameState.isTap && GameState.pointerY < GameState.screenHeight - softKeyHeight - 5) {
            choose();
        }
        // while an NPC's speech goes on, FIRE (the centre soft key) shows its next line
        if (Dialogue.current != null && (GameState.flags[5] || isSoftKeyTapped(Dialogue.current.controller))) {
            GameState.flags[5] = false;
            GameState.releasePending = false;
            Dialogue.current.controller.dispatch();
        }
        super.handleInput();
        GameState.resetFlags();
        if (stick != null) {
            stick.update();
        }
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
            if (Unit2.getInstance().marker != null) {
                Unit2.getInstance().marker.render(g);
            }
            draw(GameObject.renderQueue, g);
            GameState.instance.drawEffects(g);
            GameState.drawMarkers(g);
            AssetTables.drawMapOverlay(g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            draw(GameObject.updateQueue, g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            AssetTables.paintMinimap(g);
            Unit2.getInstance().drawBar(g, 4, FrameRenderer.barHeight + 4);
            if (paused) {
                // the chat view: the tab in view, its lines up to lastIndex
                MessageLog tab = TabBar.getInstance().current();
                int top = GameState.screenHeight - softKeyHeight - 74;
                g.setColor(0);
                g.fillRect(0, top, GameState.screenWidth, 70);
                BitmapFont.buttonFont.drawString(g, tab.name, 4, top + 2, 0);
                for (int i = Math.max(0, lastIndex - 3), y = top + 16; i <= lastIndex && i < tab.lines.size(); i++, y += 13) {
                    BitmapFont.menuFont.drawString(g, (String) tab.lines.elementAt(i), 4, y, 0);
                }
            }
            MessageController.getInstance().paint(g);
            SyncVector skills = Unit2.getInstance().skills;
            for (int i = 0; i < skills.size(); i++) {
                ((TimedEffect2) skills.elementAt(i)).draw(14 + i * 22, GameState.screenHeight - softKeyHeight - 14, g);
            }
        }
        super.render(g);
    }

    private static void draw(SyncVector queue, ScaledGraphics g) {
        for (int i = 0; i < queue.size(); i++) {
            ((GameObject) queue.elementAt(i)).render(g);
        }
    }

    /** Reads what the server says about the scene (commands 4 on, listed in Connection.java). */
    public final void process(Packet packet) {
        try {
            read(packet);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void read(Packet packet) throws IOException {
        java.io.DataInputStream in = packet.input;
        Unit2 player = Unit2.getInstance();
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
                unit.health = in.readInt();
                unit.maxHealth = in.readInt();
                unit.info = new ItemRecord((short) id, (byte) 0, (byte) 0, unit.label, "", (byte) 0, (short) 0, (short) 0, true);
                list.removeElement(findUnit(id));
                list.addElement(unit);
                Item.refreshAll();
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
                int id = in.readInt();
                Unit2 unit = findUnit(id);
                units.removeElement(unit);
                unitSprites.removeElement(unit);
                Item.clearEntry(id);
                return;
            }
            case 7: {
                if (Actor2.actionTable == null) {
                    Actor2.actionTable = new GameResources[220];
                }
                int kind = in.readUnsignedByte();
                GameResources definition = new GameResources();
                definition.range = in.readInt();
                definition.mode = in.readInt();
                definition.speed = in.readByte();
                definition.width = in.readInt();
                definition.height = in.readInt();
                definition.label = in.readUTF();
                if (in.readBoolean()) {
                    // an animated kind: its frame rows (by state) and its frame sequence
                    definition.stateFrames = new byte[in.readByte()][];
                    for (int i = 0; i < definition.stateFrames.length; i++) {
                        in.readFully(definition.stateFrames[i] = new byte[in.readByte()]);
                    }
                    in.readFully(definition.frameSequence = new byte[in.readByte()]);
                }
                Actor2.actionTable[kind] = definition;
                return;
            }
            case 8: {
                Actor2 actor = new Actor2(in.readShort(), in.readBoolean(), in.readBoolean(), in.readBoolean(),
                        in.readBoolean(), in.readBoolean(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                        in.readInt(), in.readShort(), in.readShort(), in.readByte(), in.readByte(), in.readBoolean(),
                        in.readBoolean());
                // a monster that comes back takes the place of its earlier self
                actors.removeElement(Actor2.findById(actor.id));
                actors.addElement(actor);
                return;
            }
            case 9:
                spriteList.addElement(new Sprite2(in.readShort(), in.readShort(), in.readInt(), in.readInt()));
                return;
            case 25: {
                // an item on the ground is taken
                short kind = in.readShort();
                for (int i = spriteList.size() - 1; i >= 0; i--) {
                    if (((Sprite2) spriteList.elementAt(i)).kind == kind) {
                        spriteList.removeElementAt(i);
                    }
                }
                return;
            }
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
                response.groups = parsed.groups;
                response.regions = parsed.regions;
                response.width = parsed.width;
                response.height = parsed.height;
                response.frameSequence = parsed.frameSequence;
                response.frameOffsets = parsed.frameOffsets;
                response.frameData = parsed.frameData;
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
            case 13:
                player.skills.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    TimedEffect2 skill = new TimedEffect2();
                    skill.definition = new ObjectDef();
                    skill.definition.code = in.readInt();
                    skill.definition.category = in.readByte();
                    skill.definition.variant = in.readShort();
                    skill.duration = in.readInt();
                    skill.width = in.readShort();
                    skill.height = in.readShort();
                    skill.offsetX = in.readByte();
                    skillEffects[skill.definition.code] = in.readShort();
                    player.skills.addElement(skill);
                }
                return;
            case 14: {
                Actor2 actor = Actor2.findById(in.readShort());
                in.readInt(); // the damage
                int hp = in.readInt();
                int effect = in.readShort();
                if (actor != null) {
                    actor.count = hp;
                    actor.resetState();
                    AnimatedEffect.addEffect(effect, actor.posX, actor.posY - actor.bodyHeight / 2, 1);
                    GameState.spawnMarker(actor.posX, actor.posY - actor.bodyHeight);
                    GameState.instance.spawnEffect(actor.dirX, actor.posX, actor.posY - actor.bodyHeight);
                }
                return;
            }
            case 15: {
                // The death throw, and facing set: Actor2 reads a facing as dying, and one that
                // leaves on death (leavesOnDeath) goes from World.actors in its next update.
                Actor2 actor = Actor2.findById(in.readShort());
                int side = in.readByte();
                if (actor != null) {
                    actor.launch();
                    actor.facing = side;
                }
                if (player.chosenMonster == actor) {
                    player.chosenMonster = null;
                }
                return;
            }
            case 16: {
                Actor2 actor = Actor2.findById(in.readShort());
                if (actor == null) {
                    return; // the monster has left the scene
                }
                int id = in.readInt();
                Unit2 target = id == player.id ? player : findUnit(id);
                actor.damage = in.readInt();
                actor.victimHpLeft = in.readInt();
                if (target != null) {
                    actor.setAttackParams((short) -1, (byte) 0, (byte) 0);
                    actor.setBuffer(target);
                    actor.attach(target);
                }
                return;
            }
            case 17:
                frames = new Frame[in.readShort()];
                for (int i = 0; i < frames.length; i++) {
                    frames[i] = new Frame();
                    frames[i].cellCount = in.readInt();
                    frames[i].cells = new Cell[in.readByte()];
                    for (int j = 0; j < frames[i].cells.length; j++) {
                        Cell cell = frames[i].cells[j] = new Cell();
                        cell.tileId = in.readShort();
                        cell.x = in.readShort();
                        cell.y = in.readShort();
                    }
                }
                return;
            case 18: {
                Image[] images = new Image[8];
                for (int i = 0; i < images.length; i++) {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    images[i] = Codec.decodeImage(data);
                }
                image = images[0];
                worldImage = images[1];
                dotEffectImage = images[2];
                burstEffectImage = images[3];
                columnEffectImage = images[4];
                smallEffectImage = images[5];
                smallAltEffectImage = images[6];
                squareEffectImage = images[7];
                return;
            }
            case 19:
                prompt(in);
                return;
            case 31: {
                // a board for StatusPoller's rounds: its cells' flags and the outcomes' names
                World world = getInstance();
                world.cellFlags = new int[in.readShort()];
                for (int i = 0; i < world.cellFlags.length; i++) {
                    world.cellFlags[i] = in.readInt();
                }
                world.labels = new String[in.readByte()];
                for (int i = 0; i < world.labels.length; i++) {
                    world.labels[i] = in.readUTF();
                }
                new Thread(new StatusPoller(world)).start();
                return;
            }
            case 30: {
                // a chat line: into the fixed tab of its channel, or the sender's private tab
                int channel = in.readByte();
                String sender = in.readUTF();
                String text = in.readUTF();
                TabBar tabs = TabBar.getInstance();
                tabs.addName(sender);
                BotController.handleMessage(text);
                if (channel == 2) {
                    tabs.addMessage(sender, sender, text);
                    return;
                }
                for (int i = 0; i < tabs.items.size(); i++) {
                    MessageLog tab = (MessageLog) tabs.items.elementAt(i);
                    if (tab.channel == channel) {
                        tab.appendWrapped(sender, text);
                        return;
                    }
                }
                return;
            }
            case 20: {
                // an NPC speaks and offers its options
                Unit2 npc = findUnit(in.readInt());
                player.target = npc;
                Dialogue.load(in.readUTF(), npc);
                SyncVector options = new SyncVector();
                for (int i = in.readByte(); i > 0; i--) {
                    int id = in.readInt();
                    String[] texts = new String[in.readByte()];
                    for (int j = 0; j < texts.length; j++) {
                        texts[j] = in.readUTF();
                    }
                    options.addElement(new ScreenWidget(texts[0], GameState.instance, id, texts));
                }
                GameState.menuRenderer.setItems(options);
                // what the NPC offers, by its id (UnitSprite.npcMenus): its options' texts
                if (npc != null && npc.info.id >= 0 && npc.info.id < UnitSprite.npcMenus.length) {
                    UnitSprite.npcMenus[npc.info.id] = new UnitInfo();
                    UnitSprite.npcMenus[npc.info.id].labels = new String[options.size()][];
                    for (int i = 0; i < options.size(); i++) {
                        UnitSprite.npcMenus[npc.info.id].labels[i] = (String[]) ((ScreenWidget) options.elementAt(i)).data;
                    }
                }
                return;
            }
            case 21: {
                player.gold = in.readInt();
                // the bag's places (a free one is null), each item at its slot, which the tasks use it by (index)
                Unit[] carried = new Unit[in.readByte()];
                for (int i = in.readByte(); i > 0; i--) {
                    Unit unit = new Unit();
                    unit.slot = unit.index = in.readInt();
                    unit.count = in.readInt();
                    unit.phase = 3;
                    ItemRecord item = new ItemRecord(in.readShort(), (byte) 0, in.readByte(), in.readUTF(), "", (byte) 0,
                            (short) 0, (short) 0, true);
                    // an item the definitions (51) name keeps its definition
                    unit.item = ItemRegistry.findById(item.id);
                    if (unit.item == null) {
                        ItemRegistry.register(unit.item = item);
                    }
                    carried[unit.slot] = unit;
                }
                player.units = carried;
                TaskReader.changed();
                return;
            }
            case 22: {
                int where = in.readByte();
                String text = in.readUTF();
                if (where == 0) {
                    MenuScreen.show(text, 20, BitmapFont.buttonFont);
                } else if (where == 1) {
                    SubtitleManager.addLine(text, 60, BitmapFont.buttonFont);
                } else if (where == 2) {
                    CursorGuide.setMessage(text, null, 60);
                } else {
                    Unit2 unit = findUnit(in.readInt());
                    Dialogue.create(text, 60, unit != null ? unit : player);
                }
                return;
            }
            case 23:
                // the exits of the node entered, in the order of its AssetTables.adjacency row: the last
                // message of its scene, so a wait for a map change (AssetTables.waitForScene) ends here
                AssetTables.exits.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    Region exit = new Region();
                    exit.x1 = in.readInt();
                    exit.y1 = in.readInt();
                    exit.x2 = in.readInt();
                    exit.y2 = in.readInt();
                    AssetTables.exits.addElement(exit);
                }
                AssetTables.endSceneWait();
                return;
            case 24:
                // the player's quests (node: the node the world map marks)
                player.quests.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    player.quests.addElement(new Label(in.readByte(), in.readInt(), in.readInt(), in.readUTF(),
                            in.readUTF(), in.readInt(), in.readInt()));
                }
                TaskReader.changed();
                return;
            case 40: {
                // a character's fight mode (3: against players)
                Unit2 unit = findUnit(in.readInt());
                int mode = in.readByte();
                if (unit != null) {
                    unit.team = mode;
                }
                return;
            }
            case 41: {
                // another player's attack (or a heal: a negative damage) lands on a character: through its
                // hit callback (damage, hp left)
                int id = in.readInt();
                Unit2 target = id == player.id ? player : findUnit(id);
                int damage = in.readInt();
                int hp = in.readInt();
                if (target != null) {
                    target.onHit(damage, hp, false, 0);
                }
                return;
            }
            case 42:
                levelThresholds = new long[in.readShort()];
                for (int i = 0; i < levelThresholds.length; i++) {
                    levelThresholds[i] = in.readLong();
                }
                return;
            case 43:
                // the party: its members (the player among them), each linked to its unit in the scene
                items.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    items.addElement(new Item(in.readInt(), in.readByte(), in.readUTF(), in.readBoolean()));
                }
                return;
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                TaskReader.read(packet.command, in);
                return;
            default:
                return;
        }
    }

    // 19: what the server asks: a yes/no, a menu choice, a popup, an answer to type, two answers,
    // or a row of buttons; each with the command id (and its data) the answer goes to
    private static void prompt(java.io.DataInputStream in) throws IOException {
        GameState state = GameState.instance;
        switch (in.readByte()) {
            case 0:
                state.showConfirm(in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF());
                return;
            case 1:
                state.showMenu(in.readUTF(), in.readUTF(), in.readShort(), in.readUTF(), in.readUTF());
                return;
            case 2:
                GameState.showPopup(in.readUTF(), in.readInt());
                return;
            case 3: {
                String text = in.readUTF();
                GameState.simpleMenu.setup(text, new ScreenWidget(StringTable2.okText, state, in.readInt(), data(in)), 0);
                return;
            }
            case 4: {
                SyncVector buttons = new SyncVector();
                for (int i = in.readByte(); i > 0; i--) {
                    String label = in.readUTF();
                    buttons.addElement(new ScreenWidget(label, state, in.readInt(), data(in)));
                }
                GameState.menuRenderer.setItems(buttons);
                return;
            }
            default: {
                String text = in.readUTF();
                GameState.optionsMenu.putValue(in.readUTF(), in.readUTF());
                GameState.optionsMenu.setup(text, new ScreenWidget(StringTable2.okText, state, in.readInt(), null),
                        new ScreenWidget(StringTable2.closeText, state, 8882, null), 0, 0);
                return;
            }
        }
    }

    // A command's data as the server sends it: nothing, a short, an int or a text.
    private static Object data(java.io.DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case 1:
                return new Short(in.readShort());
            case 2:
                return new Integer(in.readInt());
            case 3:
                return in.readUTF();
            default:
                return null;
        }
    }

    /** The other player or NPC with this id, or null. */
    public static Unit2 findUnit(int id) {
        Unit2 unit = findPlayer(id);
        return unit != null ? unit : findUnitSprite(id);
    }

    /**
     * Shows the world again (after the map screen or a step of a trip); the map stays loaded, so
     * only a node's scene (its exits, 23, come last) ends a trip step's wait (AssetTables.waitForScene).
     */
    public final void refresh() {
        show();
    }

    // The world map (MapScreen): a location to mark besides the current node (the node a route
    // under way goes to: AssetTables.navigateTo; -1: none), and what is to be updated before its
    // minimap draws the NPCs (nothing).
    public final int findCurrentCell() {
        return AssetTables.navigating ? AssetTables.destination : -1;
    }

    public final void refreshCosts() {
    }

    /** Per skill code, what Unit2.showEffect shows when the skill is used (13). */
    public static int[] skillEffects = new int[256];

    /** Experience needed for each level (42). */
    public static long[] levelThresholds;

    /** The option of the quest giver (unit 25) that starts the repeatable quest, and the daily one's. */
    public static int repeatQuestOption;
    public static int dailyQuestOption;

    /** The node and the unit of the beginner quest's next step. */
    public static byte questStepNode;
    public static byte questStepNpc;

    /** Shop lists, by item kind (an order's mode); kinds 0, 2, 4, 6 and 8 have another list for shop group 1 (BotController.selectUnitList). */
    public static Unit[] shopKind0Group1;
    public static Unit[] shopKind0;
    public static Unit[] shopKind2Group1;
    public static Unit[] shopKind2;
    public static Unit[] shopKind4Group1;
    public static Unit[] shopKind4;
    public static Unit[] shopKind6Group1;
    public static Unit[] shopKind6;
    public static Unit[] shopKind8Group1;
    public static Unit[] shopKind8;
    public static Unit[] shopKind3;
    public static Unit[] shopKind5;
    public static Unit[] shopKind7;
    public static Unit[] shopKind9;
    public static Unit[] shopKind1;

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

    public static byte getQuestStepNode() {
        return questStepNode;
    }

    public static byte getQuestStepNpc() {
        return questStepNpc;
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

    /** Opens a window: the order board, a shop's list or the storage (its content comes back: 50, 52). */
    public static void placeUnits(int kind, int page, int tab) {
        Connection.getInstance().openWindow(kind, page, tab);
    }

    // These do nothing; selectGroup only hands back the world.

    public static World selectGroup() {
        return getInstance();
    }

    public final void select(int index) {
    }

    public static void setPhase(int phase) {
    }

    public static void clearUnit(int id) {
    }

    /** A round of StatusPoller decided: the outcome goes to the server. */
    public static void applyStatus(World state, byte outcome) {
        Connection.getInstance().sendOption(outcome);
    }
}
