/**
 * Base of the automatic-play tasks. Client's bot thread calls the current task's tick() while
 * automatic play is on; a task ends or hands back to its parent (nextTask) through Client.
 */
public class Task2 {

    /** The spot the task works at: map node, fill (channel; negative: any), x and y (negative: any). */
    public int node;
    public int fill;
    public int x;
    public int y;

    /** The node has no channels, so any fill will do (AssetTables.hasNoChannels). */
    public boolean anyFill;

    /** Set by the task's setup: the task does not complete when the player shows the icon. */
    public boolean ignoresIcon;

    /** The task to return to when this one ends (Client.pushTask), and when this one started. */
    public Task2 nextTask;
    public long startTime;

    /** The value given with the last hunt (setTargetIndex). */
    public int targetIndex = -1;

    // Times and state some tasks keep between ticks
    public boolean hasPending;
    public long lastOrderTime;
    public long lastMoveTime;
    public long lastCheckTime;
    public long lastTargetTime;
    public int nextState;
    public int target;

    /** The skill the fights use: the one chosen last (the start's, or a hunt's own choice). */
    public static TimedEffect2 pendingEffect;

    /** The monsters (Actor2) and the characters (Unit2) of the next attack message. */
    public static SyncVector selectedActors = new SyncVector();
    public static SyncVector selectedUnits = new SyncVector();

    /** One step of the task, on the bot thread. */
    protected void tick() {
    }

    /** Clears the spot; a task's own reset hook calls this first. */
    public void reset() {
        node = -1;
        fill = -1;
        x = -1;
        y = -1;
        anyFill = false;
        ignoresIcon = false;
        targetIndex = -1;
        lastTargetTime = System.currentTimeMillis();
    }

    /** Called when the player's items or quests have been replaced: re-finds what the task holds. */
    public void updateTargets() {
    }

    /** Goes toward the spot: first the node (AssetTables' route), then the fill, then x and y. */
    public final void travel(int node, int fill, int x, int y) {
        if (AssetTables.currentNode != node) {
            AssetTables.navigateTo(node);
        } else if (fill >= 0 && AssetTables.channel != fill && !AssetTables.hasNoChannels(node)) {
            changeChannel(fill);
        } else if (x >= 0 && y >= 0) {
            Unit2.moveToPosition(x, y);
        }
    }

    public final void scheduleMove(int node, int fill, int x, int y) {
        travel(node, fill, x, y);
    }

    public final void showAction(int node, int fill, int x, int y) {
        travel(node, fill, x, y);
    }

    public final void moveToTarget(int node, int fill, int x, int y) {
        travel(node, fill, x, y);
    }

    public final void travelTo(int node, int fill, int x, int y) {
        travel(node, fill, x, y);
    }

    /**
     * Attacks the nearest living monster of the type (an index into Actor2.actionTable; negative:
     * any type) with the first of the player's skills that is not cooling down, chosen as the
     * player's attack does (42, then 45). The flags are the player's three options (encodeFlags).
     */
    public final void hunt(int type, int flags) {
        Actor2 found = nearestActor(type, Unit2.getInstance().posX, Unit2.getInstance().posY);
        if (found == null) {
            return;
        }
        moveToward(found);
        SyncVector skills = Unit2.getInstance().skills;
        for (int i = 0; i < skills.size(); i++) {
            TimedEffect2 skill = (TimedEffect2) skills.elementAt(i);
            if (skill.definition.category != 2 && !skill.isActive()) {
                pendingEffect = skill;
                clearQueue();
                selectedActors.addElement(found);
                Connection.getInstance().selectSkill(skill.definition.code);
                Connection.getInstance().sendSelection(selectedActors, selectedUnits, 1);
                skill.startTime = System.currentTimeMillis();
                skill.visible = true;
                break;
            }
        }
        lastTargetTime = System.currentTimeMillis();
    }

    public final void moveTo(int type, int flags) {
        hunt(type, flags);
    }

    /** The value that goes with a hunt (-1 mostly); kept in targetIndex. */
    public final void setTargetIndex(int index) {
        targetIndex = index;
    }

    public final void scheduleDelay(int index) {
        setTargetIndex(index);
    }

    /** The player's three hunt options as bits 0 to 2. */
    public static int encodeFlags(boolean first, boolean second, boolean third) {
        return (first ? 1 : 0) | (second ? 2 : 0) | (third ? 4 : 0);
    }

    /** Walks the player to the actor (none: stays). */
    public final void moveToward(Actor2 actor) {
        if (actor != null) {
            Unit2.moveToPosition(actor.posX, actor.posY);
        }
    }

    /** The living monster nearest to (x, y), or null. */
    public final Actor2 findActor(int x, int y) {
        return nearestActor(-1, x, y);
    }

    /** The living monster of the type (negative: any) nearest to (x, y), or null. */
    private static Actor2 nearestActor(int type, int x, int y) {
        Actor2 found = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < World.actors.size(); i++) {
            Actor2 actor = (Actor2) World.actors.elementAt(i);
            int distance = GameMath.distance(x, y, actor.posX, actor.posY);
            if (actor.count > 0 && actor.state != 0 && (type < 0 || actor.kind == type) && distance < best) {
                found = actor;
                best = distance;
            }
        }
        return found;
    }

    /** Hook: the monster to fight near the unit. */
    protected Actor2 pickTarget(Unit2 unit, int slot, int choice, Unit2 target, boolean confirm) {
        return findActor(unit.posX, unit.posY);
    }

    /**
     * Does nothing. Its one caller, IdleAction.pickTarget, is reached by nothing (no caller of
     * pickTarget; nor is Client.flagB4 set or Client.waypointXs filled).
     */
    public final void applyChoice(int choice, boolean confirm) {
    }

    /**
     * The nearest living other player whose name is on the list the fights go after (MessageStore;
     * index: only the list's name there, negative: any), or null (findTarget follows).
     */
    public final Unit2 selectTarget(Unit2 player, int index) {
        Unit2 found = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < World.units.size(); i++) {
            Unit2 unit = (Unit2) World.units.elementAt(i);
            int distance = GameMath.distance(player.posX, player.posY, unit.posX, unit.posY);
            if (unit != player && !isDead(unit) && (index < 0 ? MessageStore.containsName(unit.label) : unit.label.equals(MessageStore.names.elementAt(index)))
                    && distance < best) {
                found = unit;
                best = distance;
            }
        }
        return found;
    }

    /** Guard before a party heal: the party is there, each of its members (World.items) in the scene. */
    public final boolean isFilled() {
        for (int i = 0; i < World.items.size(); i++) {
            if (((Item) World.items.elementAt(i)).linked == null) {
                return false;
            }
        }
        return World.items.size() > 0;
    }

    /** The task is done: ends it (Client.finish). */
    public final void complete() {
        Client.finish();
    }

    /** The player is dead. */
    public static boolean isDead() {
        return Unit2.getInstance().health <= 0;
    }

    /** Asks the server to bring the player back (the flag goes with the request). */
    public static void revive(boolean flag) {
        Connection.getInstance().revive(flag);
    }

    /** The unit is dead. */
    public static boolean isDead(Unit2 unit) {
        return unit.health <= 0;
    }

    /** The player may attack the other player: PvP on either side, same PvP team, or a listed enemy. */
    public static boolean canAttack(Unit2 player, Unit2 unit) {
        return unit.team == 3 || player.team == 3 || unit.team == 1 && player.team == 1 || player.groupId >= 0 && player.groupId == unit.priority || player.enemyGroupId >= 0 && player.enemyGroupId == unit.priority || unit.groupId == player.priority;
    }

    /** The nearest living player the player may attack, or null. */
    public static Unit2 findTarget(Unit2 player) {
        Unit2 found = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < World.units.size(); i++) {
            Unit2 unit = (Unit2) World.units.elementAt(i);
            int distance = GameMath.distance(player.posX, player.posY, unit.posX, unit.posY);
            if (unit != player && !isDead(unit) && canAttack(player, unit) && !Client.isExcluded(unit.label) && distance < best) {
                found = unit;
                best = distance;
            }
        }
        return found;
    }

    /** Walks the player to the unit. */
    public static void moveToUnit(Unit2 unit) {
        Unit2.moveToPosition(unit.posX, unit.posY);
    }

    /** Clears the attack lists. */
    public static void clearQueue() {
        selectedActors.removeAllElements();
        selectedUnits.removeAllElements();
    }

    /**
     * Changes the channel at the channel keeper (unit 13), as Poller does, and waits for the answer:
     * the channel's scene, at most ten seconds.
     */
    public static void changeChannel(int fill) {
        UnitSprite keeper = World.findUnitSprite(13);
        if (keeper != null) {
            Unit2.moveToPosition(keeper.posX, keeper.posY);
            Connection.getInstance().changeChannel(fill, -1);
            AssetTables.waitForScene();
        }
    }

    /**
     * AutoPilot2 calls this on nodes 129, 149 and 160, which no route leaves (their adjacency rows are
     * empty, 160 lies outside the table); it does nothing.
     */
    public static void leaveNode() {
    }

    /**
     * ScheduledTask returns right after this (its tick skipped), on a branch that needs Unit2.autoPlay,
     * which nothing sets; it does nothing.
     */
    public static void skipTurn() {
    }

    /** Called when an actor with a body leaves the scene. */
    public static void recycle(Actor2 actor) {
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    public static void pause(long millis) {
        sleep(millis);
    }

    public static void waitMillis(long millis) {
        sleep(millis);
    }
}
