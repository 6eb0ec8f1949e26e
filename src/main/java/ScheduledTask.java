import java.util.Calendar;

/**
 * Drives a scheduled routine as a state machine. tick() runs one step per call and dispatches on
 * state; advanceState() is the only place that moves between phases, and the shared static flags
 * carry requests between ticks and between instances.
 */
public final class ScheduledTask extends Task2 {
    /**
     * Phase selector read by tick's switch (cases 0 to 3; any other value does nothing) and by
     * isReady. It is written only by setup (CONSTANTS[0]) and advanceState.
     */
    public int state;
    /**
     * Last recorded reading of calendar field CONSTANTS[5]. Case 0 compares the current reading
     * against it to detect that the day has changed.
     */
    private int dayOfMonth;
    /**
     * Marks whether the current phase's entry work is done. advanceState clears it on most
     * transitions so the next phase runs its entry branch once. setup sets it true so case 0 skips
     * the walk-back branch at first.
     */
    private boolean active;
    /**
     * Wall-clock millis when the current phase began. Case 1 gives up after 3600000 ms (one hour)
     * and case 2 after 10800000 ms (three hours).
     */
    private long stateStartTime;
    private boolean revivesParty;
    private boolean healsParty;
    /**
     * Node to come back to after a detour. setup stores CONSTANTS[2], and case 0 overwrites it
     * only while it is negative, so only the first qualifying node is captured. The walk-back
     * branch requires it to be positive.
     */
    private int returnNode;
    /**
     * Millis of the last item use, paced by a 602000 ms gap in case 0. A value of 0 makes the
     * first check pass at once, because elapsed time is then the full epoch time.
     */
    private long lastItemUseTime;
    /**
     * savedNode, savedFill and savedIgnoresIcon snapshot the hunt settings before case 2
     * overwrites node, anyFill and ignoresIcon. Case 0 restores them after walking back.
     */
    private int savedNode;
    private int savedFill;
    private boolean savedIgnoresIcon;
    /**
     * Shared by every instance. Case 2 sets it after pushing AutoPilot2 and clears it once the
     * player stands on an open tile. advanceState clears it when leaving state zero.
     */
    public static boolean logoutPending;
    /**
     * Read only by case 2 after the logout step; while it is false that step returns without
     * advancing. advanceState clears it on leaving state zero.
     */
    public static boolean restartPending;
    /**
     * Checked by the leader in case 1 to skip ahead. It is cleared when advanceState leaves the
     * CONSTANTS[4] state.
     */
    public static boolean retryPending;
    /**
     * Passed to hunt() in case 0. toString also uses it as an index into Actor2.actionTable after
     * a bounds check.
     */
    public int index;
    /**
     * Every threshold, state code, id and command argument in this class is read from this table,
     * so changing an entry or its position changes behaviour everywhere that index is used.
     */
    private static int[] CONSTANTS;

    static {
        // Runs once at class initialisation, before any method can read CONSTANTS.
        initConstants();
    }

    private static void initConstants() {
        // Sized 56 because the highest index read anywhere in the class is 55.
        CONSTANTS = new int[56];
        CONSTANTS[0] = (159 + 137 - 235 + 146 ^ 48 + 20 - 60 + 128)
                & (18 + 49 - -167 + 7 ^ 69 + 94 - 142 + 161 ^ -" ".length());
        CONSTANTS[1] = " ".length();
        CONSTANTS[2] = -" ".length();
        CONSTANTS[3] = 0x25 ^ 0x2e;
        CONSTANTS[4] = "  ".length();
        CONSTANTS[5] = 2 ^ 0x2b ^ (0x2f ^ 3);
        CONSTANTS[6] = 0x43 ^ 0x6b;
        CONSTANTS[7] = 0xf1 ^ 0xc4 ^ (0x90 ^ 0x99);
        CONSTANTS[8] = 0xb6 ^ 0x94;
        CONSTANTS[9] = 0xe0 ^ 0xc0;
        CONSTANTS[10] = 0xa5 ^ 0x86;
        CONSTANTS[11] = 8 ^ 0x3c;
        CONSTANTS[12] = 0x68 ^ 0x30 ^ (0x4a ^ 0x22);
        CONSTANTS[13] = 0xb1 ^ 0xbf;
        CONSTANTS[14] = 95 + 16 - -31 + 19 ^ 130 + 77 - 103 + 67;
        CONSTANTS[15] = 0xb3 ^ 0xbc;
        CONSTANTS[16] = 117 + 53 - -10 + 70 ^ 155 + 183 - 178 + 30;
        CONSTANTS[17] = 5 ^ 0x23;
        CONSTANTS[18] = 0xa ^ 5 ^ (0x1c ^ 3);
        CONSTANTS[19] = 0x13 ^ 0x21;
        CONSTANTS[20] = 0x4d ^ 0xb;
        CONSTANTS[21] = 0xf2 ^ 0xb1;
        CONSTANTS[22] = 0x6c ^ 0x40;
        CONSTANTS[23] = 0x38 ^ 0x13;
        CONSTANTS[24] = 5 ^ 0x55;
        CONSTANTS[25] = 0x71 ^ 0x27 ^ 122 + 69 - 68 + 4;
        CONSTANTS[26] = 177 + 15 - 21 + 15 ^ 101 + 37 - 112 + 103;
        CONSTANTS[27] = 0x9b ^ 0x83;
        CONSTANTS[28] = 0x47 ^ 0x6a;
        CONSTANTS[29] = 0xcb ^ 0xaf;
        CONSTANTS[30] = 0x9a ^ 0x89;
        CONSTANTS[31] = 2 + 69 - -97 + 1 ^ 167 + 139 - 250 + 128;
        CONSTANTS[32] = 0x75 ^ 0x16 ^ (0x63 ^ 0x24);
        CONSTANTS[33] = 0x6c ^ 0x56 ^ (0xb1 ^ 0xbd);
        CONSTANTS[34] = "   ".length() ^ (0x27 ^ 0x7e);
        CONSTANTS[35] = (0x24 ^ 0x7a) + (0x6d ^ 0x20) - (0xc ^ 0x79) + (0x77 ^ 0x2e);
        CONSTANTS[36] = 0 + 69 - 54 + 126;
        CONSTANTS[37] = "   ".length();
        CONSTANTS[38] = 0x39 ^ 0x3d;
        CONSTANTS[39] = 0x80 ^ 0xaa ^ (0xc ^ 0x2a);
        CONSTANTS[40] = -"  ".length();
        CONSTANTS[41] = 0x1f ^ 1;
        CONSTANTS[42] = 25 + 13 - -78 + 34 ^ 101 + 142 - 114 + 15;
        CONSTANTS[43] = 0x41 ^ 9;
        CONSTANTS[44] = 0x1e ^ 0x19 ^ (0x7f ^ 0x57);
        CONSTANTS[45] = 0x42 ^ 1 ^ (0x1a ^ 0x4c);
        CONSTANTS[46] = 0x63 ^ 0x7a;
        CONSTANTS[47] = 0xdc ^ 0xc1;
        CONSTANTS[48] = 31 + 58 - 54 + 150 ^ 172 + 92 - 235 + 145;
        CONSTANTS[49] = 0xe8 ^ 0x80 ^ (0x26 ^ 0x47);
        CONSTANTS[50] = 0x27 ^ 0x35 ^ (0xb1 ^ 0xa4);
        CONSTANTS[51] = 0x12 ^ 0x20 ^ (0xcc ^ 0xa5);
        CONSTANTS[52] = 0x3a ^ 0x64;
        CONSTANTS[53] = 202 + 140 - 281 + 149 ^ 1 + 164 - -19 + 3;
        CONSTANTS[54] = 0xb1 ^ 0xc3;
        CONSTANTS[55] = 0x8e ^ 0xb1 ^ (0xd5 ^ 0x97);
    }

    /**
     * Clears the item timer before the base reset. setup calls super.reset() directly, so it
     * zeroes lastItemUseTime itself.
     */
    public final void reset() {
        this.lastItemUseTime = 0L;
        super.reset();
    }

    /**
     * True only when the controller's current task is any ScheduledTask, not necessarily this one.
     * This instance's state must also equal CONSTANTS[4], and the player level must be at least
     * CONSTANTS[7] and below CONSTANTS[20]; both bounds are checked on every call.
     */
    public final boolean isReady() {
        return Controller.currentTask instanceof ScheduledTask && isEqual(state, CONSTANTS[4])
                && isAtLeast(Player.getInstance().level, CONSTANTS[7])
                && isLessThan(Player.getInstance().level, CONSTANTS[20]);
    }

    /**
     * Moves to the next phase and stamps stateStartTime where that phase is timed. From state zero
     * it advances only when node is not a valid map code; otherwise it just refreshes dayOfMonth
     * and stays.
     */
    public final void advanceState() {
        if (isZero(state)) {
            this.dayOfMonth = Clock.getCalendar().get(CONSTANTS[5]);
            if (!MapInfo.isValidCode(this.node)) {
                this.state = CONSTANTS[4];
                this.stateStartTime = System.currentTimeMillis();
                // The snapshot is taken here, before case 2 rewrites node, anyFill and
                // ignoresIcon. Without it, case 0 would resume with case 2's target.
                this.savedNode = this.node;
                this.savedFill = this.fill;
                this.savedIgnoresIcon = this.ignoresIcon;
                // Clearing active makes the next phase run its entry branch. Clearing both static
                // flags discards requests left over from an earlier cycle.
                this.active = false;
                logoutPending = false;
                restartPending = false;
                return;
            }
        } else {
            if (isEqual(state, CONSTANTS[1])) {
                this.state = CONSTANTS[37];
                this.stateStartTime = System.currentTimeMillis();
                this.active = false;
                return;
            }
            // This check follows the CONSTANTS[1] check. As a result a task moving from the
            // CONSTANTS[4] state into CONSTANTS[1] takes only one step per call.
            if (isEqual(state, CONSTANTS[4])) {
                this.state = CONSTANTS[1];
                this.stateStartTime = System.currentTimeMillis();
                retryPending = false;
                return;
            }
            if (isEqual(state, CONSTANTS[37])) {
                this.state = CONSTANTS[0];
                this.active = false;
                // This transition ends the whole run. State is reset first, so a later tick starts
                // from state zero.
                Controller.finish();
                return;
            }
            if (isEqual(state, CONSTANTS[38])) {
                this.state = CONSTANTS[0];
                this.active = false;
            }
        }
    }

    public final void tick() {
        // A dead player is revived and nothing else happens this tick. The schedule resumes on the
        // next call.
        if (Task2.isDead()) {
            Task2.revive(true);
            return;
        }
        // The calendar is fetched once so that the day, hour and minute readings below come from
        // the same instant.
        Calendar calendar = Clock.getCalendar();
        int dayOfMonth = calendar.get(CONSTANTS[5]);
        int hour = calendar.get(CONSTANTS[3]);
        int minute = calendar.get(CONSTANTS[39]);
        switch (this.state) {
            case 0:
                // Walk-back after a detour. The task walks to returnNode, then queues the command
                // every tick until Audio.isMusicPlaying() reports true. Only then does it restore
                // the snapshot and set active, so this branch stops repeating.
                if (!this.active && isPositive(this.returnNode)) {
                    if (notEquals(MapInfo.currentNode, this.returnNode)) {
                        moveToTarget(this.returnNode, CONSTANTS[40], CONSTANTS[2], CONSTANTS[2]);
                        return;
                    }
                    World.queueCommand(CONSTANTS[5], CONSTANTS[1], CONSTANTS[0]);
                    if (Audio.isMusicPlaying()) {
                        this.active = true;
                        this.node = this.savedNode;
                        this.fill = this.savedFill;
                        this.ignoresIcon = this.savedIgnoresIcon;
                        // anyFill is cleared so that, from here on, the channel must match fill
                        // again before hunting.
                        this.anyFill = false;
                        return;
                    }
                    return;
                }
                // The current node is captured as returnNode only if it is a blocking or open
                // tile. This happens only while returnNode is still negative.
                if (isNegative(this.returnNode)
                        && (MapInfo.isBlockingTile(MapInfo.currentNode) || MapInfo.isOpenTile(MapInfo.currentNode))) {
                    this.returnNode = MapInfo.currentNode;
                }
                // a new day has begun and its start time has passed
                if (notEquals(dayOfMonth, this.dayOfMonth) && isAtLeast(hour, CONSTANTS[4])
                        && !isLessThan(minute, CONSTANTS[41])) {
                    // Leaves the switch to the advanceState call at the end of tick. That call is
                    // how the day rollover moves the task out of state zero.
                    break;
                }
                // Work starts only on the target node, and on the fill channel unless anyFill is
                // set. Otherwise control falls to the moveToTarget call at the end of the case.
                if (isEqual(this.node, MapInfo.currentNode)
                        && (this.anyFill || !notEquals(this.fill, MapInfo.channel))) {
                    // With auto-play on, an active controller, low player priority and a node that
                    // is not a valid code, the task yields its turn instead of acting.
                    if (Player.autoPlay && Controller.isActive() && isLessThan(Player.getPriority(), CONSTANTS[5])
                            && !MapInfo.isValidCode(MapInfo.currentNode)) {
                        Task2.skipTurn();
                        return;
                    }
                    // With neither party flag set, the task hunts using index and the encoded
                    // player options, then clears the target index.
                    if (!this.revivesParty && !this.healsParty) {
                        hunt(this.index, encodeFlags(Player.firstOption, Player.haloEnabled, Player.thirdOption));
                        setTargetIndex(CONSTANTS[2]);
                    } else {
                        Unit2 currentPlayer = Player.getInstance();
                        Unit2 firstMember;
                        // firstMember is the linked unit of the first World.items entry, or null
                        // when the list is empty. The heal branch needs it to be non-null.
                        if (isPositive(World.items.size())) {
                            firstMember = ((Item) World.items.firstElement()).linked;
                        } else {
                            firstMember = null;
                        }
                        // Only the first skill of category CONSTANTS[38] is considered. The break
                        // below leaves the skill loop after that skill, whether or not a member
                        // was revived.
                        if (this.revivesParty && isPositive(World.items.size())
                                && isEqual(currentPlayer.stats.characterClass, CONSTANTS[42])) {
                            for (int i = CONSTANTS[0]; isLessThan(i, currentPlayer.skills.size()); i++) {
                                TimedEffect2 reviveSkill = (TimedEffect2) currentPlayer.skills.elementAt(i);
                                if (isNotNull(reviveSkill) && isEqual(reviveSkill.definition.category, CONSTANTS[38])) {
                                    if (!reviveSkill.isActive()) {
                                        for (int j = CONSTANTS[0]; isLessThan(j, World.items.size()); j++) {
                                            Item member = (Item) World.items.elementAt(j);
                                            // A member qualifies when its key differs from the
                                            // player's priority, it has a linked unit, and that
                                            // unit's health is zero or below. The first match is
                                            // revived and the method returns, so at most one
                                            // revive happens per tick.
                                            if (notEquals(member.key, currentPlayer.priority) && isNotNull(member.linked)
                                                    && isNonPositive(member.linked.health)) {
                                                // The position is saved before stepping to the
                                                // member and restored after the waits, so the hunt
                                                // spot is kept. startTime and visible are stamped on
                                                // the skill locally, as the heal branch also does.
                                                int playerX = currentPlayer.posX;
                                                int playerY = currentPlayer.posY;
                                                Player.moveToPosition(member.linked.posX, member.linked.posY);
                                                Task2.waitMillis(500L);
                                                Connection.getInstance().raiseMember(member.key);
                                                reviveSkill.startTime = System.currentTimeMillis();
                                                reviveSkill.visible = true;
                                                currentPlayer.showEffect(World.skillEffects[reviveSkill.definition.code], CONSTANTS[0]);
                                                Task2.waitMillis(1000L);
                                                Player.moveToPosition(playerX, playerY);
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Healing requires isFilled(), a first member, and the same character
                        // class as reviving. It falls through to the item check afterwards instead
                        // of returning.
                        if (this.healsParty && isFilled() && isNotNull(firstMember)
                                && isEqual(currentPlayer.stats.characterClass, CONSTANTS[42])) {
                            for (int i = CONSTANTS[0]; isLessThan(i, currentPlayer.skills.size()); i++) {
                                TimedEffect2 fullRestoreSkill = (TimedEffect2) currentPlayer.skills.elementAt(i);
                                // The skill must be ready, of category CONSTANTS[4], and have a
                                // code below CONSTANTS[21] or above CONSTANTS[43]. The code
                                // CONSTANTS[44] is used only while the first member's health is
                                // below maxHealth * healThresholdPercent / CONSTANTS[29]. The
                                // multiplication is done first, in int, before the integer
                                // division.
                                if (isNotNull(fullRestoreSkill) && !fullRestoreSkill.isActive()
                                        && isEqual(fullRestoreSkill.definition.category, CONSTANTS[4])
                                        && (!isAtLeast(fullRestoreSkill.definition.code, CONSTANTS[21])
                                        || isGreater(fullRestoreSkill.definition.code, CONSTANTS[43]))
                                        && (!isEqual(fullRestoreSkill.definition.code, CONSTANTS[44])
                                        || isLessThan(firstMember.health, firstMember.maxHealth * Player.healThresholdPercent / CONSTANTS[29]))) {
                                    for (int j = CONSTANTS[0]; isLessThan(j, firstMember.effects.size()); j++) {
                                        firstMember.effects.elementAt(j);
                                    }
                                    int playerX = currentPlayer.posX;
                                    int playerY = currentPlayer.posY;
                                    Player.moveToPosition(firstMember.posX, firstMember.posY);
                                    Connection.getInstance().selectSkill(fullRestoreSkill.definition.code);
                                    Connection.getInstance().sendConfirm();
                                    fullRestoreSkill.startTime = System.currentTimeMillis();
                                    fullRestoreSkill.visible = true;
                                    currentPlayer.showEffect(World.skillEffects[fullRestoreSkill.definition.code], CONSTANTS[0]);
                                    Task2.waitMillis(1000L);
                                    Player.moveToPosition(playerX, playerY);
                                    // Only the first qualifying skill is cast each tick.
                                    break;
                                }
                            }
                        }
                    }
                    Unit item;
                    // Uses an item when more than 602000 ms (about ten minutes) have passed;
                    // compare returns 1 only for a strictly greater gap. Player priority must also
                    // exceed CONSTANTS[1] and the unit must be found. Example: last use at 1000
                    // and now at 603001 gives a gap of 602001, so the item is used and the timer
                    // restarts.
                    if (isPositive(compare(System.currentTimeMillis() - this.lastItemUseTime, 602000L))
                            && isGreater(Player.getPriority(), CONSTANTS[1])
                            && isNotNull(item = Player.findUnit(CONSTANTS[17]))) {
                        Connection.getInstance().useItem(item.index);
                        this.lastItemUseTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                }
                // Not yet on the target node or channel, so the task keeps moving toward node and
                // fill at the stored coordinates.
                moveToTarget(this.node, this.fill, this.x, this.y);
                return;
            case 1:
                // Runs only while a leader name is set and less than 3600000 ms have passed since
                // the phase began. Either failing advances the state.
                if (isNotNull(TimerSettingsForm.leaderName)
                        && !isNonNegative(compare(System.currentTimeMillis() - this.stateStartTime, 3600000L))) {
                    // All work happens at node CONSTANTS[1] on channel CONSTANTS[45]. Elsewhere
                    // the task walks there.
                    if (isEqual(MapInfo.currentNode, CONSTANTS[1]) && !notEquals(MapInfo.channel, CONSTANTS[45])) {
                        Label dailyQuest = Player.findLabel(CONSTANTS[1]);
                        boolean isLeader = Player.getInstance().label.equals(TimerSettingsForm.leaderName);
                        // A pending retry lets the leader skip ahead. advanceState is called
                        // before the message is sent.
                        if (retryPending && isLeader) {
                            advanceState();
                            Connection.getInstance().sendMessage(TextCodec.decodeHexXor(""));
                            return;
                        }
                        // With no label CONSTANTS[1], the task moves to the sprite and starts a
                        // timed track. Only the leader queues the quest option; other members just
                        // wait there.
                        if (isNull(dailyQuest)) {
                            UnitSprite sprite = World.findUnitSprite(CONSTANTS[46]);
                            Player.moveToPosition(sprite.posX, sprite.posY);
                            Audio.playTrack(300000L);
                            if (isLeader) {
                                World.queueCommand(CONSTANTS[46], World.dailyQuestOption + CONSTANTS[1], CONSTANTS[0]);
                                Audio.stopMusic();
                                Task2.waitMillis(2000L);
                                return;
                            }
                            return;
                        }
                        // Once label progress reaches its count, the same option is queued with
                        // third argument CONSTANTS[4].
                        if (isAtLeast(dailyQuest.progress, dailyQuest.count)) {
                            World.queueCommand(CONSTANTS[46], World.dailyQuestOption + CONSTANTS[1], CONSTANTS[4]);
                            Audio.pauseMusic();
                            Task2.waitMillis(2000L);
                            return;
                        }
                        // The leader reuses the controller's shared syncTask: it resets it, sets
                        // ignoresIcon, pushes it, and sends its node, fill and monsterKind as
                        // space-separated values. Other members do nothing here.
                        if (isLeader) {
                            SyncTask syncTask = Controller.syncTask;
                            syncTask.reset();
                            syncTask.ignoresIcon = true;
                            Controller.pushTask(syncTask);
                            Connection.getInstance().sendMessage(new StringBuffer().append(TextCodec.decodeHexXor(""))
                                    .append(syncTask.node).append(" ").append(syncTask.fill).append(" ")
                                    .append(syncTask.monsterKind).toString());
                            return;
                        }
                        return;
                    }
                    moveToTarget(CONSTANTS[1], CONSTANTS[45], CONSTANTS[2], CONSTANTS[2]);
                    return;
                }
                advanceState();
                return;
            case 2:
                // Runs while the level is at least CONSTANTS[41] and less than 10800000 ms (three
                // hours) have passed. Either failing advances the state.
                if (isAtLeast(Player.getInstance().level, CONSTANTS[41])
                        && !isNonNegative(compare(System.currentTimeMillis() - this.stateStartTime, 10800000L))) {
                    if (!this.active) {
                        if (isEqual(MapInfo.currentNode, CONSTANTS[1]) && !notEquals(MapInfo.channel, CONSTANTS[45])) {
                            // Tops up item stock only when layerCount is at most CONSTANTS[19].
                            // The item id is fixed at that bound and otherwise grows by layerCount
                            // / CONSTANTS[14].
                            if (isAtMost(Player.layerCount, CONSTANTS[19])) {
                                int itemId;
                                if (isEqual(Player.layerCount, CONSTANTS[19])) {
                                    itemId = CONSTANTS[47];
                                } else {
                                    itemId = CONSTANTS[48] + Player.layerCount / CONSTANTS[14];
                                }
                                int count;
                                int buyCount;
                                // buyCount is the shortfall to CONSTANTS[4] units, or zero when
                                // the stock already reaches it, so nothing is bought in that case.
                                if (isAtLeast(count = Player.countById((short) itemId), CONSTANTS[4])) {
                                    buyCount = CONSTANTS[0];
                                } else {
                                    buyCount = CONSTANTS[4] - count;
                                }
                                if (isPositive(buyCount)) {
                                    World.queueCommand(CONSTANTS[38], CONSTANTS[0], CONSTANTS[0]);
                                    if (isEqual(Player.layerCount, CONSTANTS[19])) {
                                        Connection.getInstance().buy(CONSTANTS[49], CONSTANTS[50], buyCount);
                                    } else {
                                        Connection.getInstance().buy(CONSTANTS[49], Player.layerCount / CONSTANTS[14], buyCount);
                                    }
                                    Audio.playSoundEffect();
                                }
                            }
                            if (isEqual(calendar.get(CONSTANTS[50]), CONSTANTS[4])) {
                                World.queueCommand(CONSTANTS[27], CONSTANTS[1], CONSTANTS[0]);
                                Task2.waitMillis(2000L);
                            }
                            // active is set before the level branches. Because of this the entry
                            // work is not repeated even when a branch below returns early.
                            this.active = true;
                            int level;
                            // At level CONSTANTS[34] or above, the task stops audio, pushes
                            // AutoPilot2 and raises logoutPending. The active branch then handles
                            // the logout.
                            if (isAtLeast(level = Player.getInstance().level, CONSTANTS[34])) {
                                Audio.stopAll();
                                Controller.pushTask(new AutoPilot2());
                                logoutPending = true;
                                return;
                            }
                            int target;
                            // The tests run in order and the first one that holds picks the target
                            // node. A level that passes none of them gets CONSTANTS[55].
                            if (isLessThan(level, CONSTANTS[6])) {
                                target = CONSTANTS[51];
                            } else if (isLessThan(level, CONSTANTS[19])) {
                                target = CONSTANTS[52];
                            } else if (isLessThan(level, CONSTANTS[7])) {
                                target = CONSTANTS[53];
                            } else if (isLessThan(level, CONSTANTS[20])) {
                                target = CONSTANTS[54];
                            } else {
                                target = CONSTANTS[55];
                            }
                            this.node = target;
                            // anyFill accepts any channel at the chosen node, and ignoresIcon is
                            // cleared for the hunt there.
                            this.anyFill = true;
                            this.ignoresIcon = false;
                            // In the CONSTANTS[7] to CONSTANTS[20] band the task requests a sync
                            // when more than CONSTANTS[1] units are visible, and stays in this
                            // phase either way.
                            if (isAtLeast(level, CONSTANTS[7]) && isLessThan(level, CONSTANTS[20])) {
                                if (isGreater(World.units.size(), CONSTANTS[1])) {
                                    Connection.getInstance().requestSync();
                                    return;
                                }
                                return;
                            }
                            // With a leader set, the task stops audio and stays. Without one it
                            // breaks to advanceState.
                            if (isNotNull(TimerSettingsForm.leaderName)) {
                                Audio.stopAll();
                                return;
                            }
                            break;
                        }
                        moveToTarget(CONSTANTS[1], CONSTANTS[45], CONSTANTS[2], CONSTANTS[2]);
                        return;
                    }
                    // Without a logout request, the task stands on the chosen node with no target.
                    // Otherwise it walks there with fill CONSTANTS[40].
                    if (!logoutPending) {
                        if (isEqual(MapInfo.currentNode, this.node)) {
                            moveTo(CONSTANTS[2], CONSTANTS[2]);
                            setTargetIndex(CONSTANTS[2]);
                            return;
                        }
                        moveToTarget(this.node, CONSTANTS[40], CONSTANTS[2], CONSTANTS[2]);
                        return;
                    }
                    // The logout step waits until the current node is an open tile. It then queues
                    // the command, refreshes the view and clears both the active flag and
                    // logoutPending.
                    if (!MapInfo.isOpenTile(MapInfo.currentNode)) {
                        return;
                    }
                    World.queueCommand(CONSTANTS[0], CONSTANTS[4], CONSTANTS[0]);
                    Connection.getInstance().refreshView();
                    this.active = false;
                    logoutPending = false;
                    // The task advances only when restartPending is set; otherwise it stays in
                    // this phase with active cleared.
                    if (!restartPending) {
                        return;
                    }
                    break;
                }
                advanceState();
                return;
            case 3:
                // Entry work runs at node CONSTANTS[1] on channel CONSTANTS[45]. It queues the
                // command every tick until music is playing, then sets active.
                if (!this.active) {
                    if (isEqual(MapInfo.currentNode, CONSTANTS[1]) && !notEquals(MapInfo.channel, CONSTANTS[45])) {
                        World.queueCommand(CONSTANTS[5], CONSTANTS[1], CONSTANTS[0]);
                        if (Audio.isMusicPlaying()) {
                            if (isEqual(calendar.get(CONSTANTS[50]), CONSTANTS[4])) {
                                World.queueCommand(CONSTANTS[27], CONSTANTS[1], CONSTANTS[0]);
                                Task2.waitMillis(2000L);
                            }
                            this.active = true;
                            return;
                        }
                        return;
                    }
                    moveToTarget(CONSTANTS[1], CONSTANTS[45], CONSTANTS[2], CONSTANTS[2]);
                    return;
                }
                // Once active, the next tick reaches this break and advances.
                break;
            default:
                return;
        }
        // Shared exit for every break in the switch.
        advanceState();
    }

    /**
     * Prepares a fresh run. It calls the base reset, stores the hunt settings and party flags, and
     * starts in state CONSTANTS[0] with active set. returnNode is set to CONSTANTS[2] so case 0
     * captures a new one.
     */
    public final void setup(int index, int node, int fill, boolean healsParty, boolean revivesParty) {
        super.reset();
        this.node = node;
        this.fill = fill;
        this.index = index;
        this.healsParty = healsParty;
        this.revivesParty = revivesParty;
        this.state = CONSTANTS[0];
        this.lastItemUseTime = 0L;
        this.active = true;
        this.returnNode = CONSTANTS[2];
        Calendar calendar = Clock.getCalendar();
        int day;
        // before the day's start hour the previous day still counts
        if (isLessThan(calendar.get(CONSTANTS[3]), CONSTANTS[4])) {
            // Subtracting CONSTANTS[1] makes an early hour count as the previous day. The rollover
            // check in case 0 therefore fires only after the start hour.
            day = calendar.get(CONSTANTS[5]) - CONSTANTS[1];
        } else {
            day = calendar.get(CONSTANTS[5]);
        }
        this.dayOfMonth = day;
    }

    /**
     * The label is chosen in priority order: both party flags, then heal, then revive, then the
     * action mode for an in-bounds index, and finally a default.
     */
    public final String toString() {
        if (this.healsParty && this.revivesParty) {
            return TextCodec.decodeHexXor("");
        }
        if (this.healsParty) {
            return TextCodec.decodeHexXor("");
        }
        if (this.revivesParty) {
            return TextCodec.decodeHexXor("");
        }
        if (isNonNegative(this.index) && isLessThan(this.index, Actor2.actionTable.length)) {
            return TextCodec.decodeHexXor("") + Actor2.actionTable[this.index].mode;
        }
        return TextCodec.decodeHexXor("");
    }

    /**
     * Handles text only when a leader is set, node is not a valid code and the text has the
     * expected prefix. The leader builds a hunt plan from it; any other member pushes a Task that
     * returns to returnNode.
     */
    public final void handleInput(String text) {
        if (isNotNull(TimerSettingsForm.leaderName) && !MapInfo.isValidCode(this.node)
                && text.startsWith(TextCodec.decodeHexXor(""))) {
            if (Player.getInstance().label.equals(TimerSettingsForm.leaderName)) {
                int level = Player.getInstance().level;
                // targets and maps are parallel vectors, and each match appends one entry to both
                // at the same position. Level bands may overlap, so one text can add entries from
                // several bands.
                SyncVector targets = new SyncVector();
                SyncVector maps = new SyncVector();
                if (isAtLeast(level, CONSTANTS[6]) && isAtMost(level, CONSTANTS[7])) {
                    // indexOf must be positive, so a keyword found at position 0 of the text does
                    // not count.
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[8]));
                        maps.addElement(new Integer(CONSTANTS[9]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[10]));
                        maps.addElement(new Integer(CONSTANTS[9]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[11]));
                        maps.addElement(new Integer(CONSTANTS[12]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[13]));
                        maps.addElement(new Integer(CONSTANTS[14]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[13]));
                        maps.addElement(new Integer(CONSTANTS[14]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[15]));
                        maps.addElement(new Integer(CONSTANTS[14]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[16]));
                        maps.addElement(new Integer(CONSTANTS[17]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[18]));
                        maps.addElement(new Integer(CONSTANTS[14]));
                    }
                }
                if (isAtLeast(level, CONSTANTS[19]) && isAtMost(level, CONSTANTS[20])) {
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[21]));
                        maps.addElement(new Integer(CONSTANTS[17]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[22]));
                        maps.addElement(new Integer(CONSTANTS[23]));
                    }
                }
                if (isAtLeast(level, CONSTANTS[7]) && isAtMost(level, CONSTANTS[24])) {
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[25]));
                        maps.addElement(new Integer(CONSTANTS[23]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[26]));
                        maps.addElement(new Integer(CONSTANTS[17]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[27]));
                        maps.addElement(new Integer(CONSTANTS[17]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[28]));
                        maps.addElement(new Integer(CONSTANTS[23]));
                    }
                }
                if (isAtLeast(level, CONSTANTS[20]) && isAtMost(level, CONSTANTS[29])) {
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[30]));
                        maps.addElement(new Integer(CONSTANTS[31]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[32]));
                        maps.addElement(new Integer(CONSTANTS[17]));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[33]));
                        maps.addElement(new Integer(CONSTANTS[23]));
                    }
                }
                if (isAtLeast(level, CONSTANTS[34])) {
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[35]));
                        // In the top band the map for each target is returnNode rather than a
                        // fixed id.
                        maps.addElement(new Integer(this.returnNode));
                    }
                    if (isPositive(text.indexOf(TextCodec.decodeHexXor("")))) {
                        targets.addElement(new Integer(CONSTANTS[36]));
                        maps.addElement(new Integer(this.returnNode));
                    }
                }
                // A Task is pushed only if at least one keyword matched; otherwise the text is
                // ignored.
                if (isPositive(targets.size())) {
                    Controller.pushTask(new Task(targets, maps, this.returnNode));
                    return;
                }
                return;
            }
            Controller.pushTask(new Task(this.returnNode));
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean notEquals(int left, int right) {
        return left != right;
    }

    /**
     * Returns -1, 0 or 1 like Long.compare, and callers test only the sign. Example:
     * compare(602001, 602000) gives 1, which isPositive accepts.
     */
    private static int compare(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Together with compare, !isNonNegative(...) means the left value is strictly smaller.
     */
    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }
}
