/*
 * Models one actor in the game world: each tick it moves, attacks and picks a frame, and render
 * then draws it, with data for each kind held in static tables. The static initializer fills the
 * constants2 pool first and then builds three byte tables whose rows give frame values by tick.
 * The instance field initializers also read that pool. The constructor copies the spawn data,
 * sends a packet carrying the kind when that kind has no image array yet, and draws a new value
 * for the shared cooldownMillis. updateAction switches on state and hands work to updateBehavior,
 * updateMovement, updateRowAttack and stepTowardTarget, all of which change posX, posY, frame,
 * phase and counter; attach, attachSlot, setParent, setBuffer and launch set up those changes from
 * outside. render reads the same fields to draw the body, bar, labels and markers, and draws only
 * when canAct returns true.
 */
import javax.microedition.lcdui.Image;

/**
 * Final class. Its static block fills three per-slot byte tables from the constants2 pool before
 * any instance exists.
 * Per-tick animation and combat state for one actor. The static tables (actionTable,
 * primaryTables, fallbackFrames, constants2) are shared by all instances and indexed by kind.
 * This is a drawable actor placed at (posX, posY). render draws its shadow, body and overlay, then
 * health bar, label and status markers on top.
 */
public final class Actor2 extends ListenerList {
    /**
     * Set by attach, and read in the attack state as the unit to aim at, hit and place effects on.
     * The pending-hit path in updateAction calls onHit on it once and then sets it to null.
     * reportError attaches effects to it for a few kinds, so for those kinds it has to be set when
     * reportError runs.
     */
    private Unit2 victim;
    /**
     * resetState loads this with constants2[46]. updateMovement lowers it by constants2[0] on each
     * call and pushes the actor while it stays positive. Most states of updateAction set it back
     * to constants2[1], and updateMovement is only called from state 7, so the countdown runs only
     * while the actor is in that state.
     */
    private int moveTimer;
    /**
     * Home point on y, first set to the spawn y. State 6 lets posY fall until it reaches this
     * value. The return phases of both attack paths move posY back toward it by a fraction of the
     * remaining gap on each tick.
     */
    public int targetY;
    /**
     * A unit whose facing feeds the push in updateMovement and the launched reset in
     * updateBehavior; launch only checks whether it is set. updateMovement sets it back to null
     * when its countdown ends, on both of its reset branches.
     */
    public Unit2 target;
    /**
     * Read both as a sign and as a flag. resetState acts only when it is positive. A nonzero
     * value, together with an id other than constants2[2], forces state constants2[0] in
     * updateAction. With leavesOnDeath set, a nonzero value removes the actor from World.actors.
     * launch sets it to constants2[1], and the out-of-bounds reset copies getTile().height into
     * it.
     */
    public int facing;
    /**
     * Created only in the constructor of an actor whose kind is constants2[7]. It is placed at
     * that actor's target point, raised by constants2[9], and added to renderer. Because the field
     * is static, a later actor of that kind replaces the reference.
     */
    private static Actor animationTable;
    /**
     * Chooses the stateFrames row in updateRowAttack and the aim point in the direct attack.
     * attach sets it to constants2[1] and attachSlot to constants2[0]. Both row-attack paths copy
     * attackRow into it before they use it as an index.
     */
    private int aimMode;
    /**
     * Shared container, created once in the static block right after the constant pool is filled.
     * Each constructor call for kind constants2[7] adds a new helper Actor to it.
     */
    public static SyncVector renderer;
    /**
     * Drawn by render as an extra icon above the body. Its height depends on whether a label and a
     * bar are shown. State 1 in updateAction clears it together with canTurn, active, dirty and
     * alive on every tick.
     */
    public boolean hasSecondaryIcon;
    /**
     * Passed unchanged, together with victimHpLeft, to every onHit call and every Missile.spawn
     * call in the attack code.
     */
    public int damage;
    /**
     * This has no initializer, so it stays null until initConstants() runs. Every table length,
     * index and stored value below, and the starting values of dirX and dirY, are read from it.
     */
    private static int[] constants2;
    /**
     * Sent as the argument right after damage in each onHit and Missile.spawn call made by the
     * attack code.
     */
    public int victimHpLeft;
    /**
     * Used to place the bar, labels and markers above the body. For a non-animated actor, render
     * fills it from the kind's first image only while it is still zero. For an animated one,
     * render sets it to constants2[64] on every draw.
     */
    public int bodyHeight;
    /**
     * Shared step counter whose meaning depends on state. It is the vertical speed while falling
     * in states 1 and 6, a wait counter in states 2 and 4, and the sub-phase of the attack in
     * state 3, where zero means approach and constants2[0] means return home.
     */
    private int phase;
    /**
     * Selects the case of the switch in updateAction, whose labels run from 1 to 9. Any other
     * nonzero value skips the switch and runs only the steps that follow it. attach and attachSlot
     * set it to constants2[13], which is 3, so both enter the attack case.
     */
    public int state;
    /**
     * Index into actionTable with no bounds check. After subtracting constants2[3], it also
     * indexes auxTables, primaryTables and fallbackFrames. Many branches compare it with single
     * pool entries to choose frames, starting states and effects, so a new kind value has to fit
     * all of those chains.
     */
    public int kind;
    /**
     * When set, updateBehavior returns before any movement, and render draws a marker at the
     * actor's feet. Both attack paths close in on x only while this flag and alive are both set,
     * and they move back home only while both are unset.
     */
    public boolean dirty;
    /**
     * Slot passed to attachSlot. When aimMode is constants2[0], its column and row are the aim
     * point of the direct attack. A close attack on it sets its solid flag, and a far one launches
     * a missile toward it through Missile.spawnAt.
     */
    private Slot4 bounds;
    /**
     * Wall-clock millis recorded when the random draw in updateBehavior switches the actor to
     * state constants2[19]. State 2 waits until cooldownMillis have passed after this moment
     * before moving on.
     */
    private long cooldownStart;
    /**
     * The server's id of this actor. It is also added, via %, to several waiting thresholds so
     * that actors of the same kind do not change state in lockstep.
     * This is the key findById matches on. Nothing here keeps it unique, so duplicates resolve
     * to the actor with the highest index.
     */
    public short id;
    /**
     * Resource record for each kind, read through kind. It gives images, mode, speed, range,
     * stateFrames, frameSequence, animations, frames, width and height. Many branches compare
     * width with pool entries to choose frames and effects, so width works as a selector here as
     * well as a size.
     */
    public static GameResources[] actionTable;
    /**
     * Checked first in state 1. When it is set, the characterClass of its activeTarget decides the
     * drift rule, and Unit2.getInstance() is consulted only when this field is null.
     */
    public static Unit2 defaultSource;
    /**
     * Small code that picks one of three label styles in render and widens the health bar. It is
     * passed to Missile.spawn by the animated ranged attacks. When it is positive, a removed actor
     * is handed to Task2.recycle.
     */
    public short bodyType;
    /**
     * Set only by the constructor. At the end of each full update, a set flag together with a
     * nonzero facing removes this actor from World.actors.
     */
    private boolean leavesOnDeath;
    /**
     * Index used by render and canAct: into images for a non-animated actor and into animations
     * for an animated one. Almost every state writes it, often from a chain of kind comparisons or
     * from one of the byte tables, so it must stay within the array of whichever of the two models
     * the actor uses.
     */
    private int frame;
    /**
     * Row of stateFrames played by the row attack. setAttackParams sets it, and both row-attack
     * paths copy it into aimMode before they use it as an index.
     */
    private byte attackRow;
    /**
     * Chooses between the two drawing models. false draws whole images picked by frame. true
     * assembles the body from the parts in animations and the rectangles in frames, and gives the
     * body a fixed size.
     */
    public boolean animated;
    /**
     * Matched by findByTypeId. The non-animated ranged attack passes it to Missile.spawn in the
     * argument where the animated attacks pass bodyType.
     */
    public short projectileDamage;
    /**
     * Horizontal drift added to posX on each tick of state 1. launch, updateBehavior and
     * updateMovement derive it by shifting a facing or dirX value. In state 3 it counts approach
     * ticks and ends the approach once it passes constants2[55].
     */
    private int counter;
    /**
     * Position inside a frame row: a stateFrames row during attacks, and frameSequence in states 2
     * and 5 and in updateBehavior. attach seeds it per kind. The code that advances it wraps it to
     * constants2[1] at the end of its row.
     */
    private int frameCounter;
    /**
     * Marker flag, drawn as a sprite that switches between two frames at half body height. When
     * set, it blocks the approach and return steps of both attack paths and the mode movement in
     * updateBehavior.
     */
    public boolean canTurn;
    /**
     * Current x position; render draws the body bottom-centred on it. It changes through movement,
     * the attack steps and stepTowardTarget. The out-of-bounds reset in state 1 puts it at
     * constants2[1].
     */
    public int posX;
    /**
     * This is set once, at the end of the static block, and stays null until that table is
     * completely filled.
     * Indexed by kind - constants2[3], so it needs a non-empty row for every kind at or above
     * constants2[3] that can reach state 9.
     */
    private static byte[][] fallbackFrames;
    /**
     * Marker flag, drawn as a cycling sprite above the body. Together with dirty it decides
     * whether the attack approaches or returns. When set, it stops the mode movement in
     * updateBehavior.
     */
    public boolean alive;
    /**
     * Bar maximum. render divides count by the larger of this and count, so a count above this
     * value fills the bar completely.
     */
    public int maxCount;
    /**
     * Actor set by setParent. stepTowardTarget moves toward it and sets it to null on arrival.
     * updateRowAttack aims at it, and the direct branch of state 3 needs it to be non-null.
     */
    private Actor2 parent;
    /**
     * Instance initializers run only after class initialization, so constants2 is already filled
     * here. dirX and dirY both start at constants2[0].
     */
    public int dirX = constants2[0];
    /**
     * A value of zero plays an AnimatedEffect. A value equal to constants2[0] plays a TimedEffect.
     * Any other value plays nothing, in the row attack and in stepTowardTarget alike.
     */
    private byte attackEffectType;
    /**
     * Unit set by setBuffer. stepTowardTarget approaches it after the parent, and updateRowAttack
     * aims at it in preference to the parent when both are set.
     */
    private Unit2 buffer;
    /**
     * A negative value selects the direct attack in state 3; any other value is the effect id.
     * When an AnimatedEffect is played from updateRowAttack or stepTowardTarget, the value
     * constants2[2] is replaced by constants2[144].
     */
    private short attackEffectId;
    public int posY;
    /**
     * Millis stamp written by launch. render uses it to shrink the body of kinds constants2[14]
     * and constants2[15] in 400 ms steps. State 1 waits 1200 ms from it before sending those two
     * kinds back to state constants2[1].
     */
    private long lastAnimTime = 0L;
    /**
     * Number of ticks before another bounce can happen in state 1. Every launch reset and every
     * movement reset puts it back to constants2[1], so each new flight can bounce at once.
     */
    private int bounceCooldown;
    /**
     * When this is null, or the kind's range is zero, updateAction runs its state machine.
     * Otherwise only the victim override at the top of updateAction runs.
     */
    private SyncVector animationState;
    /**
     * Home point on x, first set to the spawn x. The kind's range bounds how far posX may stray
     * from it before the mode movement turns around or the attack gives up and returns home.
     */
    public int targetX;
    /**
     * Starts true, because constants2[0] is 1, and attach sets it to true again. It is cleared
     * when a hit lands, when a missile is launched, or when the pending-hit path in updateAction
     * fires.
     */
    public boolean hitPending = constants2[0] != 0;
    /**
     * Index into Unit2.bobOffsets for the vertical bob. The constructor sets it to constants2[2],
     * which is -1, and any negative value makes render skip the offset. Mode 4 of updateBehavior
     * resets it to that value for kinds that do not bob.
     */
    private byte bobIndex;
    /**
     * Vertical direction for modes 4 and 5. It flips at the edges of a band around targetY, and
     * mode 5 sets it to constants2[2] when the tile under the actor carries flag constants2[19].
     */
    private int dirY = constants2[0];
    /**
     * Static, so every actor shares one value. Each constructor call draws a new one between
     * constants2[11] and constants2[12] through GameMath.randomRange. State 2 adds it to
     * cooldownStart.
     */
    private static long cooldownMillis;
    /**
     * This is set once, after every slot of the local table has been stored. Its slot indices line
     * up with auxTables and fallbackFrames.
     * Indexed like fallbackFrames, by kind - constants2[3], when an out-of-bounds actor of such a
     * kind is reset.
     */
    private static byte[][] primaryTables;
    /**
     * Width used to size and centre the health bar and to place the corner markers. It is filled
     * the same way as bodyHeight: lazily from the first image for a non-animated actor, and fixed
     * for an animated one.
     */
    public int bodyWidth;
    /**
     * Set by launch. While it is set, each updateBehavior call rewrites state, counter, phase and
     * bounceCooldown from target.facing. updateMovement chooses its reset branch by it. It starts
     * as constants2[1] != 0.
     */
    public boolean launched = constants2[1] != 0;
    /**
     * This is set once, after every slot of the local table has been stored. It is longer than the
     * other two tables, because it is the only one with a slot at index constants2[174].
     * One row per kind, indexed from kind - constants2[3].
     */
    private static byte[][] auxTables;
    /**
     * Value shown by the bar and compared by getBarColor. render divides it by the larger of count
     * and maxCount to get a whole percent.
     */
    public int count;
    /**
     * Marker flag, drawn as a sprite that walks around the corners of the body. State 1 clears it.
     */
    public boolean active;

    // Lookup tables are built from the constant pool that initConstants() fills.
    static {
        // This must stay first, because every statement below and every instance field initializer
        // read constants2, which is null until this call. An exception in this block, such as a
        // store past a row's end, makes class initialization fail, and Java then reports an error
        // on every later use of Actor2.
        initConstants();
        // Created once for the class. Each constructor call for kind constants2[7] adds a helper
        // Actor to it.
        renderer = new SyncVector();
        // One scratch variable is reused for every row. Each row is a fresh array, so a later
        // store into row never touches a row that is already placed in a table.
        byte[] row;

        // The length is constants2[147]. The last store below is at index constants2[174], so
        // constants2[147] must stay greater than constants2[174]. Any index that no store names
        // stays null. If two index constants were equal, the later store would silently replace
        // the earlier row.
        byte[][] aux = new byte[constants2[147]][];
        // Row stores use index constants in one fixed order: [1], [0], [19], [13], [46], [18],
        // [45], [47], [8], [17]. A row's length is the entry that follows its last stored index in
        // that order; here the length is constants2[46], and the last stored index is
        // constants2[13]. Keeping that pairing when a row is edited keeps every store inside the
        // row.
        row = new byte[constants2[46]];
        row[constants2[1]] = (byte) constants2[13];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[18];
        row[constants2[13]] = (byte) constants2[45];
        aux[constants2[1]] = row;
        // A new byte array is zero-filled, so a row of length constants2[0], which is 1, holds a
        // single zero. lookupByte on a kind that uses this slot always reads index 0 and returns
        // that zero, whatever the tick.
        aux[constants2[0]] = new byte[constants2[0]];
        // In this row the first four written positions hold constants2[19] and the next four hold
        // constants2[13], so a tick-driven read gives only two distinct values.
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[19];
        row[constants2[0]] = (byte) constants2[19];
        row[constants2[19]] = (byte) constants2[19];
        row[constants2[13]] = (byte) constants2[19];
        row[constants2[46]] = (byte) constants2[13];
        row[constants2[18]] = (byte) constants2[13];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[19]] = row;
        // Two-entry rows whose stored values equal their indices, as here and in several slots
        // below, make lookupByte return the position it reads. The result therefore alternates
        // between constants2[1] and constants2[0] as the tick advances.
        row = new byte[constants2[19]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        aux[constants2[13]] = row;
        row = new byte[constants2[19]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        aux[constants2[46]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[13];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[18];
        aux[constants2[18]] = row;
        // A slot of length constants2[0] with no stores, read as one zero like the slot at
        // constants2[0] above.
        aux[constants2[45]] = new byte[constants2[0]];
        // Each value in this row is stored at two neighbouring positions of the write order:
        // constants2[13] twice, then constants2[46] twice, then constants2[18] twice.
        row = new byte[constants2[45]];
        row[constants2[1]] = (byte) constants2[13];
        row[constants2[0]] = (byte) constants2[13];
        row[constants2[19]] = (byte) constants2[46];
        row[constants2[13]] = (byte) constants2[46];
        row[constants2[46]] = (byte) constants2[18];
        row[constants2[18]] = (byte) constants2[18];
        aux[constants2[47]] = row;
        aux[constants2[8]] = new byte[constants2[0]];
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[13];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[18];
        aux[constants2[17]] = row;
        // Five-entry row in which each position holds its own index constant, so lookupByte again
        // returns the position it reads.
        row = new byte[constants2[18]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        row[constants2[13]] = (byte) constants2[13];
        row[constants2[46]] = (byte) constants2[46];
        aux[constants2[44]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[13];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[18];
        aux[constants2[139]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[46];
        row[constants2[0]] = (byte) constants2[18];
        row[constants2[19]] = (byte) constants2[45];
        aux[constants2[55]] = row;
        aux[constants2[112]] = new byte[constants2[0]];
        row = new byte[constants2[19]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        aux[constants2[140]] = row;
        row = new byte[constants2[19]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        aux[constants2[54]] = row;
        row = new byte[constants2[45]];
        row[constants2[1]] = (byte) constants2[13];
        row[constants2[0]] = (byte) constants2[13];
        row[constants2[19]] = (byte) constants2[46];
        row[constants2[13]] = (byte) constants2[46];
        row[constants2[46]] = (byte) constants2[18];
        row[constants2[18]] = (byte) constants2[18];
        aux[constants2[50]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[148]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[149]] = row;
        // Unlike most rows, this four-entry row stores a run of different constants, [18], [45],
        // [47] and [8], in write order.
        row = new byte[constants2[46]];
        row[constants2[1]] = (byte) constants2[18];
        row[constants2[0]] = (byte) constants2[45];
        row[constants2[19]] = (byte) constants2[47];
        row[constants2[13]] = (byte) constants2[8];
        aux[constants2[150]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[53]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[151]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[128]] = row;
        row = new byte[constants2[46]];
        row[constants2[1]] = (byte) constants2[13];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[18];
        row[constants2[13]] = (byte) constants2[45];
        aux[constants2[152]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[48]] = row;
        row = new byte[constants2[46]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        row[constants2[13]] = (byte) constants2[13];
        aux[constants2[153]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[125]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[154]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[127]] = row;
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[155]] = row;
        // Four consecutive slots get rows of length constants2[0] and no writes, like
        // aux[constants2[0]].
        aux[constants2[99]] = new byte[constants2[0]];
        aux[constants2[156]] = new byte[constants2[0]];
        aux[constants2[157]] = new byte[constants2[0]];
        aux[constants2[124]] = new byte[constants2[0]];
        row = new byte[constants2[13]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        row[constants2[19]] = (byte) constants2[19];
        aux[constants2[158]] = row;
        aux[constants2[159]] = new byte[constants2[0]];
        aux[constants2[160]] = new byte[constants2[0]];
        // From here most rows store each value at two neighbouring positions: constants2[1] twice,
        // then constants2[0] twice, then constants2[19], and so on.
        row = new byte[constants2[45]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        aux[constants2[161]] = row;
        // This row has ten positions, one pair longer than the eight-position rows that follow it.
        row = new byte[constants2[44]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        row[constants2[8]] = (byte) constants2[46];
        row[constants2[17]] = (byte) constants2[46];
        aux[constants2[162]] = row;
        // This slot and the eleven after it each get a separate array with the same eight values.
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[163]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[64]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[164]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[165]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[166]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[167]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[168]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[169]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[170]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[52]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[171]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        aux[constants2[172]] = row;
        // The last two aux slots hold two-entry self-indexed rows. The last one is at index
        // constants2[174], and that is the length of the other two tables.
        row = new byte[constants2[19]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        aux[constants2[173]] = row;
        row = new byte[constants2[19]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[0];
        aux[constants2[174]] = row;
        // Nothing between here and the end of the block reads auxTables, so the order in which the
        // three tables are published does not affect the block itself.
        auxTables = aux;

        // The length is constants2[174], and the last store below uses index
        // constants2[173], so constants2[173] must be below it. Slots are filled in the same index
        // order as aux, so slot k means the same position in both tables.
        byte[][] primary = new byte[constants2[174]][];
        // Every primary slot except the last holds the eight-entry paired pattern of aux.
        // Each is still its own array, so changing the pattern means editing every copy.
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[1]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[0]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[19]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[13]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[46]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[18]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[45]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[47]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[8]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[17]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[44]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[139]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[55]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[112]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[140]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[54]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[50]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[148]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[149]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[150]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[53]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[151]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[128]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[152]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[48]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[153]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[125]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[154]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[127]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[155]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[99]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[156]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[157]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[124]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[158]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[159]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[160]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[161]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[162]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[163]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[64]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[164]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[165]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[166]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[167]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[168]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[169]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[170]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[52]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[171]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        primary[constants2[172]] = row;
        // The last slot breaks the pattern with a row of length constants2[0], the same as the
        // matching slot in fallbackFrames.
        primary[constants2[173]] = new byte[constants2[0]];
        primaryTables = primary;

        // Same length as primaryTables. State 9 reads it by kind - constants2[3] and moves to
        // state constants2[8] as soon as the value it reads equals constants2[0].
        byte[][] fallback = new byte[constants2[174]][];
        // Five-entry row storing constants2[18], [46], [13], [19] and [0] in write order. Its last
        // stored value is constants2[0], the value that makes state 9 switch to constants2[8]. The
        // same row is stored again below at slots [47], [8], [17] and [139].
        row = new byte[constants2[18]];
        row[constants2[1]] = (byte) constants2[18];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[13];
        row[constants2[13]] = (byte) constants2[19];
        row[constants2[46]] = (byte) constants2[0];
        fallback[constants2[1]] = row;
        // These slots are zero-filled arrays of length constants2[1] with no stores. Any value
        // state 9 reads from them is zero, never constants2[0], which is 1, so such a read never
        // ends state 9.
        fallback[constants2[0]] = new byte[constants2[1]];
        fallback[constants2[19]] = new byte[constants2[1]];
        fallback[constants2[13]] = new byte[constants2[1]];
        fallback[constants2[46]] = new byte[constants2[1]];
        fallback[constants2[18]] = new byte[constants2[1]];
        fallback[constants2[45]] = new byte[constants2[1]];
        row = new byte[constants2[18]];
        row[constants2[1]] = (byte) constants2[18];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[13];
        row[constants2[13]] = (byte) constants2[19];
        row[constants2[46]] = (byte) constants2[0];
        fallback[constants2[47]] = row;
        row = new byte[constants2[18]];
        row[constants2[1]] = (byte) constants2[18];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[13];
        row[constants2[13]] = (byte) constants2[19];
        row[constants2[46]] = (byte) constants2[0];
        fallback[constants2[8]] = row;
        row = new byte[constants2[18]];
        row[constants2[1]] = (byte) constants2[18];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[13];
        row[constants2[13]] = (byte) constants2[19];
        row[constants2[46]] = (byte) constants2[0];
        fallback[constants2[17]] = row;
        fallback[constants2[44]] = new byte[constants2[1]];
        row = new byte[constants2[18]];
        row[constants2[1]] = (byte) constants2[18];
        row[constants2[0]] = (byte) constants2[46];
        row[constants2[19]] = (byte) constants2[13];
        row[constants2[13]] = (byte) constants2[19];
        row[constants2[46]] = (byte) constants2[0];
        fallback[constants2[139]] = row;
        fallback[constants2[55]] = new byte[constants2[1]];
        fallback[constants2[112]] = new byte[constants2[1]];
        fallback[constants2[140]] = new byte[constants2[1]];
        fallback[constants2[54]] = new byte[constants2[1]];
        fallback[constants2[50]] = new byte[constants2[1]];
        fallback[constants2[148]] = new byte[constants2[1]];
        fallback[constants2[149]] = new byte[constants2[1]];
        fallback[constants2[150]] = new byte[constants2[1]];
        fallback[constants2[53]] = new byte[constants2[1]];
        fallback[constants2[151]] = new byte[constants2[1]];
        fallback[constants2[128]] = new byte[constants2[1]];
        fallback[constants2[152]] = new byte[constants2[1]];
        fallback[constants2[48]] = new byte[constants2[1]];
        fallback[constants2[153]] = new byte[constants2[1]];
        fallback[constants2[125]] = new byte[constants2[1]];
        fallback[constants2[154]] = new byte[constants2[1]];
        fallback[constants2[127]] = new byte[constants2[1]];
        fallback[constants2[155]] = new byte[constants2[1]];
        fallback[constants2[99]] = new byte[constants2[1]];
        fallback[constants2[156]] = new byte[constants2[1]];
        fallback[constants2[157]] = new byte[constants2[1]];
        fallback[constants2[124]] = new byte[constants2[1]];
        fallback[constants2[158]] = new byte[constants2[1]];
        fallback[constants2[159]] = new byte[constants2[1]];
        fallback[constants2[160]] = new byte[constants2[1]];
        fallback[constants2[161]] = new byte[constants2[1]];
        fallback[constants2[162]] = new byte[constants2[1]];
        fallback[constants2[163]] = new byte[constants2[1]];
        fallback[constants2[64]] = new byte[constants2[1]];
        // This slot and the nine after it hold the eight-position paired pattern. There
        // constants2[0] sits at two written positions, so a state 9 read that lands on either of
        // them moves the actor to state constants2[8].
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[164]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[165]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[166]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[167]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[168]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[169]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[170]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[52]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[171]] = row;
        row = new byte[constants2[8]];
        row[constants2[1]] = (byte) constants2[1];
        row[constants2[0]] = (byte) constants2[1];
        row[constants2[19]] = (byte) constants2[0];
        row[constants2[13]] = (byte) constants2[0];
        row[constants2[46]] = (byte) constants2[19];
        row[constants2[18]] = (byte) constants2[19];
        row[constants2[45]] = (byte) constants2[13];
        row[constants2[47]] = (byte) constants2[13];
        fallback[constants2[172]] = row;
        fallback[constants2[173]] = new byte[constants2[0]];
        fallbackFrames = fallback;
    }

    /**
     * One parameter lands in a field under another name: cooldownMs goes to projectileDamage (cut
     * to a short). The spawn point is also the first target.
     */
    public Actor2(final short id, final boolean hasSecondaryIcon, final boolean canTurn, final boolean active, final boolean dirty, final boolean alive, final int kind, final int count, final int facing, final int cooldownMs, final int maxCount, final short x, final short y, final byte state, final byte bodyType, final boolean animated, final boolean leavesOnDeath) {
        // frameCounter and bobIndex are set before the parameters are copied. bobIndex starts at
        // constants2[2], which is -1, so render adds no bob offset until something advances it.
        this.frameCounter = constants2[1];
        this.bobIndex = (byte)constants2[2];
        this.hasSecondaryIcon = hasSecondaryIcon;
        this.canTurn = canTurn;
        this.active = active;
        this.dirty = dirty;
        this.alive = alive;
        this.count = count;
        this.id = id;
        this.kind = kind;
        this.facing = facing;
        this.projectileDamage = (short)cooldownMs;
        this.posX = x;
        this.targetX = x;
        this.posY = y;
        this.targetY = y;
        // Five kinds, constants2[3] through constants2[7], ignore the state argument and start in
        // state constants2[8]. Every other kind starts in the state it was given.
        if (Actor2.isNotEqual(kind, Actor2.constants2[3])
                && Actor2.isNotEqual(kind, Actor2.constants2[4])
                && Actor2.isNotEqual(kind, Actor2.constants2[5])
                && Actor2.isNotEqual(kind, Actor2.constants2[6])
                && Actor2.isNotEqual(kind, Actor2.constants2[7])) {
            this.state = state;
        } else {
            this.state = Actor2.constants2[8];
        }
        this.maxCount = maxCount;
        this.bodyType = (short)bodyType;
        this.animated = animated;
        // Only kind constants2[7] creates the helper Actor, and it also makes the static
        // Actor.world point at this actor. A later actor of the same kind takes both over.
        if (Actor2.intsEqual(kind, Actor2.constants2[7])) {
            Actor2.animationTable = new Actor(this.targetX, this.targetY - Actor2.constants2[9]);
            Actor2.renderer.addElement(Actor2.animationTable);
            Actor.world = this;
        }
        // Reading actionTable[kind].images needs a non-null entry at kind, so that entry must
        // exist before construction. Because the null array is replaced by an empty one before the
        // packet is sent, later actors of the same kind skip the send.
        if (Actor2.isNull(Actor2.actionTable[kind].images)) {
            Actor2.actionTable[kind].images = new Image[Actor2.constants2[1]];
            // Ask the server for the resources of this kind
            Connection connection = Connection.getInstance();
            Packet packet = null;
            try {
                // The packet starts with the command byte constants2[10] and carries only the
                // kind.
                packet = Connection.createPacket((byte)Actor2.constants2[10]);
                packet.output.writeByte(kind);
                connection.sender.send(packet);
            }
            catch (Exception e) {
                // A failed send only prints the stack trace. The actor is still built, and the
                // images array stays the empty one set above, so a later constructor does not try
                // again.
                e.printStackTrace();
            }
            finally {
                packet.close();
            }
        }
        Actor2.cooldownMillis = GameMath.randomRange(Actor2.constants2[11], Actor2.constants2[12]);
        this.leavesOnDeath = leavesOnDeath;
    }

   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   /**
    * attackEffectId is the effect or projectile id, attackRow the tile row, and attackEffectType
    * selects effect or projectile.
    */
   public final void setAttackParams(short attackEffectId, byte attackRow, byte attackEffectType) {
      this.attackEffectId = attackEffectId;
      this.attackRow = attackRow;
      this.attackEffectType = attackEffectType;
   }

   /**
    * Only a positive facing restarts the actor: moveTimer is loaded with constants2[46] and state
    * becomes constants2[47]. A zero or negative facing leaves every field unchanged.
    */
   public final void resetState() {
      if(isPositive(facing)) {
         moveTimer = constants2[46];
         state = constants2[47];
      }
   }

   /**
    * Scans from the end of World.actors, skips null entries and returns the last matching actor
    * that is not animated; null when none match or the list is empty.
    */
   public static Actor2 findByTypeId(int typeId) {
      // The index arithmetic matches findById. The test compares projectileDamage, widened from
      // short to int, with typeId.
      int index = World.actors.size() - constants2[0];
      while(isNonNegative(index)) {
         Actor2 actor;
         if(isNotNull(actor = (Actor2)World.actors.elementAt(index)) && intsEqual(actor.projectileDamage, typeId) && isZero(actor.animated?1:0)) {
            return actor;
         }
         index--;
      }
      return null;
   }

   /**
    * Any count not above constants2[0], or not one of the two listed values, gives constants2[143].
    */
   public final int getBarColor() {
      // With count 2, the first test passes (2 > 1) and the second returns constants2[141]. Count
      // 3 returns constants2[142]. Counts 0, 1 and 4 all fall through to constants2[143].
      if(isGreater(count, constants2[0])) {
         if(intsEqual(count, constants2[19])) {
            return constants2[141];
         }
         if(intsEqual(count, constants2[13])) {
            return constants2[142];
         }
      }
      return constants2[143];
   }

   /**
    * In phase zero the actor tracks the parent, or the buffer if both are set, and plays one row
    * of stateFrames; in phase one it moves toward the target point.
    */
   private void updateRowAttack() {
      if(isZero(phase)) {
         int x = constants2[1];
         int y = constants2[1];
         // This method is reached only when at least one of parent and buffer is null, so the aim
         // can stay at (constants2[1], constants2[1]) when both are missing.
         if(isNotNull(parent)) {
            x = parent.posX;
            y = parent.posY;
         }
         if(isNotNull(buffer)) {
            x = buffer.posX;
            y = buffer.posY;
         }
         aimMode = attackRow;
         // dirX becomes constants2[1] when the actor is at or right of the aim point, and
         // constants2[0], which is 1, when it is left of it.
         dirX = isAtLeast(posX, x)?constants2[1]:constants2[0];
         if(isNonZero(animated?1:0)) {
            // frameCounter rises by constants2[0], which is 1, on each update while the actor is
            // animated.
            frameCounter += constants2[0];
            // The wrap must come before the lookup at the end of this block, or frameCounter would
            // index past the row; aimMode and attackRow name the same row.
            if(isAtLeast(frameCounter, actionTable[kind].stateFrames[aimMode].length)) {
               frameCounter = constants2[1];
               state = constants2[19];
               parent = null;
               buffer = null;
               phase = constants2[1];
               counter = constants2[1];
            }
            // The effect fires when frameCounter equals length - constants2[19], the
            // second-to-last index; for a row of 6 entries that is index 4. The case-3 effect path
            // in updateAction fires one index later, at length - constants2[0].
            if(intsEqual(frameCounter, actionTable[kind].stateFrames[aimMode].length - constants2[19])) {
               if(isZero(attackEffectType)) {
                  // An effect id equal to constants2[2] is replaced by constants2[144].
                  int effectId = intsEqual(this.attackEffectId, constants2[2])?constants2[144]:this.attackEffectId;
                  int flip = isZero(dirX)?constants2[2]:constants2[0];
                  AnimatedEffect.addEffectWithDirection(effectId, x, y, constants2[0], (byte)flip);
               } else if(intsEqual(attackEffectType, constants2[0]) && isNonNegative(this.attackEffectId)) {
                  int flip = isZero(dirX)?constants2[2]:constants2[0];
                  TimedEffect.spawn(this.attackEffectId, x, y, (byte)constants2[0], (short)constants2[2], flip);
               }
            }
            frame = actionTable[kind].stateFrames[attackRow][frameCounter];
         }
         // The actor moves only when mode is nonzero, canTurn is unset, and dirty and alive are
         // both set. A gap of 10 gives a step of 10 / 3 = 3.
         if(isNonZero(actionTable[kind].mode) && isZero(canTurn?1:0) && isNonZero(dirty?1:0) && isNonZero(alive?1:0)) {
            // Integer division makes the step zero once the gap is under constants2[13] units, so
            // posX settles just short of x.
            posX += (x - posX) / constants2[13];
         }
         // Straying past the kind's range on either side of targetX ends the approach by moving to
         // phase constants2[0]. The frame keeps whatever value the row had reached.
         if(isGreater(posX, targetX + actionTable[kind].range)) {
            phase = constants2[0];
         }
         if(isLessThan(posX, targetX - actionTable[kind].range)) {
            phase = constants2[0];
         }
      } else if(intsEqual(phase, constants2[0])) {
         // The return step covers 1 / constants2[46] of the remaining gap on each axis per update,
         // and runs only when dirty and alive are both unset.
         if(isNonZero(actionTable[kind].mode) && isZero(canTurn?1:0) && isZero(dirty?1:0) && isZero(alive?1:0)) {
            posX += (targetX - posX) / constants2[46];
            posY += (targetY - posY) / constants2[46];
         }
         // Phase one ends only when both axes are within constants2[18] of the target.
         if(isLessThan(GameMath.abs(targetX - posX), constants2[18]) && isLessThan(GameMath.abs(targetY - posY), constants2[18])) {
            // Arrival hands control to state constants2[19] and clears frameCounter, so the next
            // row attack starts from the beginning of its row.
            state = constants2[19];
            frameCounter = constants2[1];
            phase = constants2[1];
            counter = constants2[1];
         }
      }
   }

   private static boolean isLessOrEqual(int a, int b) {
      return a <= b;
   }

   private static boolean isPositive(int n) {
      return n > 0;
   }

   /**
    * The buffer is approached by stepTowardTarget after the parent. A non-null buffer together
    * with a non-null parent selects the direct-attack branch of state 3.
    */
   public final void setBuffer(Unit2 buffer) {
      this.buffer = buffer;
   }

   /**
    * Any exception in the body is swallowed, so an out-of-range index into actionTable, stateFrames or
    * frameSequence, or a null target while launched, ends this call with the fields updated so far kept.
    */
   private void updateBehavior() {
      try {
         // While GameState.isSuspended is set nothing changes, not even the launched reset below.
         if(isNonZero(GameState.isSuspended?1:0)) {
            return;
         }
         // Each call made while launched rewrites these fields. With a target facing of -1,
         // counter becomes -1 << 3 = -8, because constants2[13] is 3.
         if(isNonZero(launched?1:0)) {
            state = constants2[0];
            counter = this.target.facing << constants2[13];
            phase = constants2[113];
            bounceCooldown = constants2[1];
         }
         // A set dirty flag stops here, after the launched reset above has already run.
         if(!isZero(dirty?1:0)) {
            return;
         }
         // Movement needs canTurn and alive both unset; otherwise control drops to the final frame
         // reset at the end of the method.
         if(isZero(canTurn?1:0) && isZero(alive?1:0)) {
            switch(actionTable[kind].mode) {
            // Mode 0 stands still: frame goes to constants2[1], and kind constants2[22] also moves
            // to state constants2[17].
            case 0:
               if(intsEqual(kind, constants2[22])) {
                  state = constants2[17];
               }
               frame = constants2[1];
               return;
            case 1:
            case 2:
            case 3: {
               byte speed = actionTable[kind].speed;
               if(intsEqual(actionTable[kind].speed, constants2[0])) {
                  // When speed equals constants2[0], movement is skipped on every tick where tick %
                  // constants2[19] equals constants2[0].
                  if(intsEqual(GameState.tick % constants2[19], constants2[0])) {
                     return;
                  }
               } else if(isGreater(speed, constants2[19])) {
                  // Java's % keeps the sign of id, so a negative id lowers the speed
                  // instead of raising it.
                  speed += id % constants2[19];
               } else if(intsEqual(GameState.tick % constants2[19], constants2[0])) {
                  // Speeds other than 1 and no greater than 2 lose one unit on odd ticks. A speed
                  // of 2 therefore moves 2 and then 1 on alternating ticks.
                  speed -= constants2[0];
               }
               // The edge checks below set dirX to constants2[0] (1) or constants2[2] (-1), so
               // after the first turn each step is plus or minus speed.
               posX += speed * this.dirX;
               // A random draw in the range decides whether the state changes; cooldownStart
               // records when.
               if(intsEqual(GameMath.randomRange(constants2[1], actionTable[kind].range), actionTable[kind].range / constants2[13])) {
                  state = constants2[19];
                  cooldownStart = System.currentTimeMillis();
               }
               // The edge checks run after this tick's step, so an actor can stand up to one step
               // beyond the band before it turns back toward targetX.
               if(isGreater(posX, targetX + actionTable[kind].range)) {
                  this.dirX = constants2[2];
                  // Kinds constants2[3] and constants2[6] also stop walking at an edge: they go to
                  // state constants2[17] with phase reset. Other kinds turn and keep walking.
                  if(!isNotEqual(kind, constants2[3]) || intsEqual(kind, constants2[6])) {
                     state = constants2[17];
                     phase = constants2[1];
                  }
               } else if(isLessThan(posX, targetX - actionTable[kind].range)) {
                  this.dirX = constants2[0];
                  if(!isNotEqual(kind, constants2[3]) || intsEqual(kind, constants2[6])) {
                     state = constants2[17];
                     phase = constants2[1];
                  }
               }
               // For a non-animated actor, kinds below constants2[3] alternate between
               // constants2[1] and constants2[0] by tick % constants2[46], and the rest read
               // auxTables through lookupByte. An animated actor reads frameSequence at
               // frameCounter without advancing it.
               if(isZero(animated?1:0)) {
                  if(isLessThan(kind, constants2[3])) {
                     frame = isGreater(GameState.tick % constants2[46], constants2[0])?constants2[1]:constants2[0];
                     return;
                  }
                  frame = lookupByte(GameState.tick);
                  return;
               }
               frame = actionTable[kind].frameSequence[frameCounter];
               return;
            }
            case 4: {
               // The byte cast wraps if the table speed plus id leaves the byte range.
               byte speed = (byte)(actionTable[kind].speed + id % constants2[19]);
               posX += speed * this.dirX;
               // Vertical motion happens only on ticks where tick % constants2[44] exceeds 2, and
               // never for the four kinds that render bobs. Those four kinds keep their bobIndex;
               // every other kind has it reset to -1 here, so render adds no bob offset to it.
               if(isGreater(GameState.tick % constants2[44], constants2[19]) && isNotEqual(kind, constants2[114])
                     && isNotEqual(kind, constants2[115]) && isNotEqual(kind, constants2[116])
                     && isNotEqual(kind, constants2[117])) {
                  bobIndex = (byte)constants2[2];
                  // dirY is flipped at the bounds checked below.
                  posY += speed * dirY;
               }
               if(isGreater(posX, targetX + actionTable[kind].range)) {
                  this.dirX = constants2[2];
                  if(!isNotEqual(kind, constants2[4]) || intsEqual(kind, constants2[5])) {
                     state = constants2[17];
                  }
                  phase = constants2[1];
               } else if(isLessThan(posX, targetX - actionTable[kind].range)) {
                  this.dirX = constants2[0];
                  if(!isNotEqual(kind, constants2[4]) || intsEqual(kind, constants2[5])) {
                     state = constants2[17];
                  }
                  phase = constants2[1];
               }
               // The band runs from targetY + constants2[48] on one side to targetY -
               // (constants2[53] + tick % constants2[44]) on the other. The second edge moves with
               // the tick, so the turning point differs from one pass to the next.
               if(isGreater(posY, targetY + constants2[48])) {
                  dirY = constants2[2];
               } else if(isLessThan(posY, targetY - (constants2[53] + GameState.tick % constants2[44]))) {
                  dirY = constants2[0];
               }
               if(isZero(animated?1:0)) {
                  if(isLessThan(kind, constants2[3])) {
                     frame = isGreater(GameState.tick % constants2[46], constants2[0])?constants2[1]:constants2[0];
                     return;
                  }
                  frame = lookupByte(GameState.tick);
                  return;
               }
               frame = actionTable[kind].frameSequence[frameCounter];
               return;
            }
            case 5: {
               // The horizontal step is the same as in mode 4. The vertical step adds (tick + id)
               // % 2 to speed, so it changes by one unit from one tick to the next.
               byte speed = (byte)(actionTable[kind].speed + id % constants2[19]);
               posX += speed * this.dirX;
               byte verticalSpeed = (byte)(speed + (GameState.tick + id) % constants2[19]);
               if(isGreater(GameState.tick % constants2[44], constants2[19])) {
                  posY += verticalSpeed * dirY;
               }
               if(isGreater(posX, targetX + actionTable[kind].range)) {
                  this.dirX = constants2[2];
                  // At an edge, kinds other than constants2[4] and constants2[5] go to state
                  // constants2[19], while those two go to state constants2[17]. Mode 4 changes
                  // state only for those two kinds.
                  if(isNotEqual(kind, constants2[4]) && isNotEqual(kind, constants2[5])) {
                     state = constants2[19];
                  } else {
                     state = constants2[17];
                  }
                  phase = constants2[1];
               } else if(isLessThan(posX, targetX - actionTable[kind].range)) {
                  this.dirX = constants2[0];
                  if(isNotEqual(kind, constants2[4]) && isNotEqual(kind, constants2[5])) {
                     state = constants2[19];
                  } else {
                     state = constants2[17];
                  }
                  phase = constants2[1];
               }
               if(isGreater(posY, targetY + constants2[48])) {
                  dirY = constants2[2];
               } else if(isLessThan(posY, targetY - (constants2[53] + GameState.tick % constants2[44]))) {
                  dirY = constants2[0];
               }
               // When the tile under the actor carries flag constants2[19], dirY is always set to
               // constants2[2], which is -1. On ticks where tick % constants2[44] exceeds
               // constants2[18], the actor is also snapped with alignToTile and moved to state
               // constants2[46].
               if(isNonZero(AssetTables.hasTileFlag(posX, posY, constants2[19])?1:0)) {
                  if(isGreater(GameState.tick % constants2[44], constants2[18])) {
                     posY = AssetTables.alignToTile(posY);
                     state = constants2[46];
                     phase = constants2[1];
                  }
                  dirY = constants2[2];
               }
               if(isZero(animated?1:0)) {
                  if(isLessThan(kind, constants2[3])) {
                     // Mode 5 alternates between constants2[13] and constants2[0] here, whereas
                     // modes 1 to 4 alternate between constants2[1] and constants2[0].
                     frame = isGreater(GameState.tick % constants2[46], constants2[0])?constants2[13]:constants2[0];
                     return;
                  }
                  frame = lookupByte(GameState.tick);
                  return;
               }
               frame = actionTable[kind].frameSequence[frameCounter];
               return;
            }
            // Any other mode returns with the frame unchanged.
            default:
               return;
            }
         }
         // Reached when canTurn or alive is set: the actor stands on frame constants2[1].
         frame = constants2[1];
      } catch(Exception e) {
      }
   }

   /**
    * With a target set, only facing, lastAnimTime and launched change; without one the state,
    * phase and counter are reset here too.
    */
   public final void launch() {
      facing = constants2[1];
      lastAnimTime = System.currentTimeMillis();
      // With a target, the flight values are filled in later by updateBehavior, which reads
      // target.facing while launched is set.
      if(isNotNull(target)) {
         launched = constants2[0] != 0;
         return;
      }
      launched = constants2[0] != 0;
      facing = constants2[1];
      state = constants2[0];
      phase = constants2[113];
      // counter = -dirX << 2, because constants2[19] is 2. A dirX of 1 gives -4 and a dirX of -1
      // gives 4, a drift against the facing direction.
      counter = -dirX << constants2[19];
      bounceCooldown = constants2[1];
   }

   private static boolean isSame(Object a, Object b) {
      return a == b;
   }

    /**
     * Every early exit returns the same value, constants2[1] != 0. Only an actor that passes every
     * check and has a nonzero state reaches constants2[0] != 0, which is true because
     * constants2[0] is 1.
     */
    public final boolean canAct() {
        if (Actor2.isLessThan(this.posX, World.cameraX)) {
            return Actor2.constants2[1] != 0;
        }
        if (Actor2.isGreater(this.posX, World.cameraX + World.viewWidth)) {
            return Actor2.constants2[1] != 0;
        }
        if (Actor2.isLessThan(this.posY, World.cameraY)) {
            return Actor2.constants2[1] != 0;
        }
        // The lower edge has an extra margin of constants2[99], so an actor slightly below the
        // view still passes.
        if (Actor2.isGreater(this.posY, World.cameraY + World.viewHeight + Actor2.constants2[99])) {
            return Actor2.constants2[1] != 0;
        }
        if (Actor2.isNull(Actor2.actionTable[this.kind])) {
            return Actor2.constants2[1] != 0;
        }
        if (Actor2.isZero((this.animated ? 1 : 0))) {
            // For a non-animated actor, frame must index a non-null image. An animated actor skips
            // both checks, because its frame indexes animations instead.
            if (Actor2.isAtLeast(this.frame, Actor2.actionTable[this.kind].images.length)) {
                return Actor2.constants2[1] != 0;
            }
            if (Actor2.isNull(Actor2.actionTable[this.kind].images[this.frame])) {
                return Actor2.constants2[1] != 0;
            }
            // Kinds constants2[4], constants2[5] and constants2[7] are hidden in state
            // constants2[8]. Kind constants2[22] is hidden while frame equals constants2[0] or
            // zero. Other kinds go straight on to the state test.
            if (Actor2.isNotEqual(this.kind, Actor2.constants2[4]) && Actor2.isNotEqual(this.kind, Actor2.constants2[5]) && Actor2.isNotEqual(this.kind, Actor2.constants2[7])) {
                if (Actor2.intsEqual(this.kind, Actor2.constants2[22]) && (!Actor2.isNotEqual(this.frame, Actor2.constants2[0]) || Actor2.isZero(this.frame))) {
                    return Actor2.constants2[1] != 0;
                }
            }
            else if (Actor2.intsEqual(this.state, Actor2.constants2[8])) {
                return Actor2.constants2[1] != 0;
            }
        }
        if (Actor2.isNonZero(this.state)) {
            return Actor2.constants2[0] != 0;
        }
        return Actor2.constants2[1] != 0;
    }

    private void updateMovement() {
        // The whole body runs only while Client.enabled is false.
        if (Actor2.isZero((Client.enabled ? 1 : 0))) {
            int frame;
            // First choice of frame: an animated actor picks it by the kind's width value, and a
            // non-animated one gets constants2[19].
            if (Actor2.isNonZero((this.animated ? 1 : 0))) {
                if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[93])) {
                    frame = Actor2.constants2[17];
                }
                else if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[90])) {
                    frame = Actor2.constants2[17];
                }
                else if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[72])) {
                    frame = Actor2.constants2[46];
                }
                else if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[80])) {
                    frame = Actor2.constants2[55];
                }
                else {
                    frame = Actor2.constants2[44];
                }
            }
            else {
                frame = Actor2.constants2[19];
            }
            this.frame = frame;
            // The chain below usually replaces that first choice. The first choice survives only
            // when the width value matches none of the listed entries and is not constants2[43],
            // constants2[27] or constants2[5]. Width values constants2[20] and constants2[21]
            // always end on constants2[13].
            if (Actor2.isNotEqual(this.getTile().width, Actor2.constants2[20]) && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[21])) {
                if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[76])) {
                    this.frame = Actor2.constants2[112];
                }
                else if (Actor2.isNotEqual(this.getTile().width, Actor2.constants2[108]) && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[34]) && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[109]) && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[110]) && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[111])) {
                    if (Actor2.isNotEqual(this.getTile().width, Actor2.constants2[3])
                        && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[22])
                        && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[6])
                        && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[4])
                        && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[23])) {
                        if (Actor2.isNotEqual(this.getTile().width, Actor2.constants2[32]) && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[33])) {
                            if (Actor2.isNotEqual(this.getTile().width, Actor2.constants2[26])
                                && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[25])
                                && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[28])
                                && Actor2.isNotEqual(this.getTile().width, Actor2.constants2[7])) {
                                if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[43])) {
                                    this.frame = Actor2.constants2[44];
                                }
                                else if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[27])) {
                                    this.frame = Actor2.constants2[18];
                                }
                                else if (Actor2.intsEqual(this.getTile().width, Actor2.constants2[5])) {
                                    this.frame = Actor2.constants2[8];
                                }
                            }
                            else {
                                this.frame = Actor2.constants2[46];
                            }
                        }
                        else {
                            this.frame = Actor2.constants2[45];
                        }
                    }
                    else {
                        this.frame = Actor2.constants2[47];
                    }
                }
                else {
                    this.frame = Actor2.constants2[13];
                }
            }
            else {
                this.frame = Actor2.constants2[13];
            }
            // moveTimer counts down by one per call. It is loaded by resetState and set to
            // constants2[1] here when the countdown ends.
            this.moveTimer -= Actor2.constants2[0];
            if (Actor2.isPositive(this.moveTimer)) {
                // While the timer is counting, a moving kind inside its range band is pushed by
                // twice the target's facing: push = -facing << 1. A facing of 1 gives a push of
                // -2, so posX grows by 2. This reads target.facing, so target must be set during
                // the countdown.
                if (Actor2.isNonZero(Actor2.actionTable[this.kind].mode)) {
                    final int push = -this.target.facing << Actor2.constants2[0];
                    if (Actor2.isGreater(this.posX, this.targetX - Actor2.actionTable[this.kind].range) && Actor2.isLessThan(this.posX, this.targetX + Actor2.actionTable[this.kind].range)) {
                        this.posX -= push;
                    }
                }
            }
            else {
                // With no target, or with launched false, an actor with a nonzero facing switches
                // state. The state changes again if the target is within the distance limit on x.
                if ((!Actor2.isNotNull(this.target) || Actor2.isZero((this.launched ? 1 : 0))) && Actor2.isNonZero(this.facing)) {
                    this.state = Actor2.constants2[18];
                    if (Actor2.isNotNull(this.target)) {
                        this.dirX = -this.target.facing;
                        if (Actor2.isLessThan(GameMath.abs(this.posX - this.target.posX), Actor2.constants2[48])) {
                            this.state = Actor2.constants2[19];
                        }
                    }
                    // bounceCooldown, counter and phase are reset together, so the next movement
                    // starts from rest.
                    final int reset = Actor2.constants2[1];
                    this.bounceCooldown = reset;
                    this.counter = reset;
                    this.phase = reset;
                    this.moveTimer = Actor2.constants2[1];
                }
                else {
                    this.state = Actor2.constants2[0];
                    this.counter = this.target.facing << Actor2.constants2[13];
                    this.phase = Actor2.constants2[113];
                    this.bounceCooldown = Actor2.constants2[1];
                }
                // target is set to null on both branches, so each countdown uses it at most once
                // at its end.
                this.target = null;
            }
        }
    }

    public final GameResources getTile() {
        return Actor2.actionTable[this.kind];
    }

    private static boolean isGreater(final int a, final int b) {
        return a > b;
    }

	/**
	 * Nothing is drawn unless canAct is true. The shadow comes before the body so the body
	 * covers it.
	 */
	public final void render(final ScaledGraphics g) {
		if (this.canAct()) {
			// This local copy takes the bob offset, so the stored posY is never changed by drawing.
			int ty = this.posY;
			// only these kinds bob up and down
			if (this.kind == constants2[114] || this.kind == constants2[115] || this.kind == constants2[116]
			        || this.kind == constants2[117]) {
				// bobIndex wraps back to the reset value once it would pass the end of
				// Unit2.bobOffsets, so reads at the next step stay inside the array.
				this.bobIndex += constants2[0];
				if (this.bobIndex > Unit2.bobOffsets.length - constants2[0]) {
					this.bobIndex = (byte) constants2[1];
				}
			}
			// Only a non-negative bobIndex adds an offset. The -1 set by the constructor and by
			// updateBehavior leaves ty equal to posY.
			if (this.bobIndex >= 0) {
				ty += Unit2.bobOffsets[this.bobIndex];
			}
			// kind indexes actionTable directly, so it must lie within the actionTable array.
			final GameResources t = Actor2.actionTable[this.kind];
			// The sizes are taken from the kind's first image only while they are zero, so they
			// keep that image's size even when later frames have other sizes.
			if (!this.animated) {
				if (this.bodyWidth == 0) {
					this.bodyWidth = ScaledGraphics.scaledWidth(t.images[constants2[1]]);
				}
				if (this.bodyHeight == 0) {
					this.bodyHeight = ScaledGraphics.scaledHeight(t.images[constants2[1]]);
				}
			} else {
				// An animated body uses constants2[64] for both sizes on every draw, overwriting
				// any earlier value.
				this.bodyWidth = constants2[64];
				this.bodyHeight = constants2[64];
			}
			// The shadow is drawn at ty, so it moves with the bob.
			this.drawShadow(g, this.posX, ty);
			try {
				// A dirX at or below 0 draws with transform constants2[19]; kind constants2[118]
				// is never mirrored.
				int transform = (this.dirX <= 0) ? constants2[19] : constants2[1];
				if (this.kind == constants2[118]) {
					transform = constants2[1];
				}
				if ((this.kind == constants2[14] || this.kind == constants2[15]) && this.state == constants2[0]) {
					// shrinks the image in steps over time
					final long now = System.currentTimeMillis();
					// Example with a 30-pixel-high image: under 400 ms all 30 rows are drawn,
					// between 800 and 1200 ms only 30 / 3 = 10 rows, and from 1200 ms on nothing
					// of the body is drawn, though the overlay frames below still are. The
					// bottom-centre anchor keeps each shorter region on the same baseline.
					if (now - this.lastAnimTime < 400L) {
						g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
						        ScaledGraphics.scaledHeight(t.images[this.frame]), transform, this.posX, ty, TileTable.anchorBottomCenter);
					}
					else if (now - this.lastAnimTime < 800L) {
						g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
						        constants2[13] * ScaledGraphics.scaledHeight(t.images[this.frame]) / constants2[18], transform, this.posX, ty, TileTable.anchorBottomCenter);
					}
					else if (now - this.lastAnimTime < 1200L) {
						g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
						        ScaledGraphics.scaledHeight(t.images[this.frame]) / constants2[13], transform, this.posX, ty, TileTable.anchorBottomCenter);
					}
					// The overlay frame follows tick % constants2[8]: below 2 it draws the first
					// frame, below constants2[46] the second, below constants2[45] the third, and
					// otherwise none.
					if (GameState.tick % constants2[8] < constants2[19]) {
						SpriteSheet.drawFrame(g, constants2[119], this.posX, ty, constants2[1], TileTable.anchorBottomCenter);
					}
					else if (GameState.tick % constants2[8] < constants2[46]) {
						SpriteSheet.drawFrame(g, constants2[120], this.posX, ty, constants2[1], TileTable.anchorBottomCenter);
					}
					else if (GameState.tick % constants2[8] < constants2[45]) {
						SpriteSheet.drawFrame(g, constants2[121], this.posX, ty, constants2[1], TileTable.anchorBottomCenter);
					}
				}
				else if (this.animated) {
					// An animated body is assembled from parts. Each index i takes tileIndex[i]
					// into the kind's frames rectangles, and offsetX and offsetY place that part.
					// A null animations array draws nothing at all.
					if (this.getTile().animations != null) {
						final Animation2 a = this.getTile().animations[this.frame];
						for (int i = constants2[1]; i < a.offsetX.length; ++i) {
							final GameResources resources = this.getTile();
							final byte b = a.tileIndex[i];
							final Rect r = resources.frames[b];
							// A right-facing part adds offsetX and uses transform constants2[1]
							// with anchor constants2[53]. A left-facing part subtracts offsetX and
							// uses transform constants2[19] with anchor constants2[48].
							if (this.dirX > 0) {
								g.drawRegion(this.getTile().images[constants2[1]], r.y, r.x, r.width, r.height, constants2[1], this.posX + a.offsetX[i],
								        ty + a.offsetY[i] - constants2[0], constants2[53]);
							}
							else {
								g.drawRegion(this.getTile().images[constants2[1]], r.y, r.x, r.width, r.height, constants2[19], this.posX - a.offsetX[i],
								        ty + a.offsetY[i] - constants2[0], constants2[48]);
							}
						}
					}
				}
				else {
					g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
					        ScaledGraphics.scaledHeight(t.images[this.frame]), transform, this.posX, ty, TileTable.anchorBottomCenter);
				}
				// drawOverlay is inside the try, so an exception from any body draw skips the
				// overlay but not the bar and markers below.
				this.drawOverlay(g, this.posX, ty);
			}
			catch (Exception error) {
				error.printStackTrace();
			}
			// health bar and labels may be drawn higher than the body
			int barY = ty;
			// The bar is shown only for the actor equal to Unit2.getInstance().chosenMonster, and
			// not in state constants2[0]. For any other actor only the label and icon are drawn,
			// at smaller offsets.
			if (Unit2.getInstance().chosenMonster != null && Unit2.getInstance().chosenMonster.equals(this) && this.state != constants2[0]) {
				if (this.animated) {
					int barMax = this.maxCount;
					// The bar divides by the larger of count and maxCount, so the percent tops out
					// at 100 once count exceeds maxCount. For example, count 30 and maxCount 60 give
					// 50. That larger value must be non-zero, and this code runs outside the try
					// above, so an exception here is not caught.
					if (this.maxCount < this.count) {
						barMax = this.count;
					}
					final int percent = (int) (this.count * 100L / barMax);
					int width = this.bodyWidth;
					int height = constants2[46];
					// Example: bodyWidth 20 with bodyType 1 gives 20 + 20 / 2 = 30, and then 32
					// after the 2 added below; the height becomes constants2[45].
					if (this.bodyType == constants2[0] || this.bodyType == constants2[19] || this.bodyType == constants2[13] || this.animated) {
						height = constants2[45];
						width += width / constants2[19];
					}
					width += 2;
					// small is the filled width. It is raised to at least 2, so a nearly empty bar
					// still shows a sliver.
					int small = width * percent / constants2[9];
					if (small < constants2[19]) {
						small = constants2[19];
					}
					// Kinds constants2[74] and constants2[80] move the bar up by constants2[53].
					// Kinds constants2[58] and constants2[86] draw a sprite instead of a bar.
					if (this.kind == constants2[74] || this.kind == constants2[80]) {
						barY = ty - constants2[53];
					}
					if (this.kind == constants2[58] || this.kind == constants2[86]) {
						SpriteSheet.drawFrame(g, constants2[123], this.posX, barY - this.bodyHeight, constants2[1], constants2[124]);
					}
					else {
						// This draws the background first, then the filled part in the colour
						// from getBarColor, then the outline last so it stays on top of both fills.
						g.setColor(constants2[122]);
						g.fillRect(this.posX - width / constants2[19] - constants2[0], barY - this.bodyHeight - constants2[55], width, height);
						g.setColor(this.getBarColor());
						g.fillRect(this.posX - width / constants2[19] - constants2[0], barY - this.bodyHeight - constants2[55], small, height);
						g.setColor(constants2[1]);
						g.drawRect(this.posX - width / constants2[19] - constants2[0], barY - this.bodyHeight - constants2[55], width, height);
					}
					// Only three bodyType values draw a label, taken from bodyTypeLabels by
					// bodyType, so bodyType must be a valid index there. The hasSecondaryIcon marker sits
					// higher when a label is present.
					if (this.bodyType > 0) {
						if (this.bodyType == constants2[0]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, barY - this.bodyHeight - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[19]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, barY - this.bodyHeight - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[13]) {
							BitmapFont.footerFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, barY - this.bodyHeight - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						if (this.hasSecondaryIcon) {
							SpriteSheet.drawFrame(g, constants2[126], this.posX, barY - this.bodyHeight - constants2[127], constants2[1], constants2[124]);
						}
					}
					else if (this.hasSecondaryIcon) {
						SpriteSheet.drawFrame(g, constants2[126], this.posX, barY - this.bodyHeight - constants2[54], constants2[1], constants2[124]);
					}
				}
				else {
					// This branch differs from the animated one only in the width: kinds above
					// constants2[57] start from half of bodyWidth, and the widening below applies
					// only to the three bodyType values.
					int barMax = this.maxCount;
					if (this.maxCount < this.count) {
						barMax = this.count;
					}
					final int percent = (int) (this.count * 100L / barMax);
					int width = this.bodyWidth;
					if (this.kind > constants2[57]) {
						width = this.bodyWidth / constants2[19];
					}
					int height = constants2[46];
					if (this.bodyType == constants2[0] || this.bodyType == constants2[19] || this.bodyType == constants2[13] || this.animated) {
						height = constants2[45];
						width += width / constants2[19];
					}
					width += 2;
					int small = width * percent / constants2[9];
					if (small < constants2[19]) {
						small = constants2[19];
					}
					if (this.kind == constants2[74] || this.kind == constants2[80]) {
						barY = ty - constants2[53];
					}
					if (this.kind == constants2[58] || this.kind == constants2[86]) {
						SpriteSheet.drawFrame(g, constants2[123], this.posX, barY - this.bodyHeight, constants2[1], constants2[124]);
					}
					else {
						g.setColor(constants2[122]);
						g.fillRect(this.posX - width / constants2[19] - constants2[0], barY - this.bodyHeight - constants2[55], width, height);
						g.setColor(this.getBarColor());
						g.fillRect(this.posX - width / constants2[19] - constants2[0], barY - this.bodyHeight - constants2[55], small, height);
						g.setColor(constants2[1]);
						g.drawRect(this.posX - width / constants2[19] - constants2[0], barY - this.bodyHeight - constants2[55], width, height);
					}
					if (this.bodyType > 0) {
						if (this.bodyType == constants2[0]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, barY - this.bodyHeight - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[19]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, barY - this.bodyHeight - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[13]) {
							BitmapFont.footerFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, barY - this.bodyHeight - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						if (this.hasSecondaryIcon) {
							SpriteSheet.drawFrame(g, constants2[126], this.posX, barY - this.bodyHeight - constants2[127], constants2[1], constants2[124]);
						}
					}
					else if (this.hasSecondaryIcon) {
						SpriteSheet.drawFrame(g, constants2[126], this.posX, barY - this.bodyHeight - constants2[54], constants2[1], constants2[124]);
					}
				}
			}
			else if (this.bodyType > 0) {
				if (this.bodyType == constants2[0]) {
					BitmapFont.buttonFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, ty - this.bodyHeight - constants2[53], constants2[19],
					        BitmapFont.labelFont);
				}
				else if (this.bodyType == constants2[19]) {
					BitmapFont.buttonFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, ty - this.bodyHeight - constants2[53], constants2[19],
					        BitmapFont.labelFont);
				}
				else if (this.bodyType == constants2[13]) {
					BitmapFont.footerFont.drawText(g, StringTable2.bodyTypeLabels[this.bodyType], this.posX, ty - this.bodyHeight - constants2[53], constants2[19],
					        BitmapFont.labelFont);
				}
				if (this.hasSecondaryIcon) {
					SpriteSheet.drawFrame(g, constants2[126], this.posX, ty - this.bodyHeight - constants2[128], constants2[1], constants2[124]);
				}
			}
			else if (this.hasSecondaryIcon) {
				SpriteSheet.drawFrame(g, constants2[126], this.posX, ty - this.bodyHeight - constants2[18], constants2[1], constants2[124]);
			}
			if (this.canTurn) {
				// The canTurn marker switches between two frames with the tick count, drawn at
				// half the body height.
				if (GameState.tick % constants2[19] == 0) {
					SpriteSheet.drawFrame(g, constants2[129], this.posX, ty - this.bodyHeight / constants2[19], constants2[1], constants2[13]);
				}
				else {
					SpriteSheet.drawFrame(g, constants2[130], this.posX, ty - this.bodyHeight / constants2[19], constants2[1], constants2[13]);
				}
			}
			// The dirty marker is drawn at the actor's feet with anchor constants2[124].
			if (this.dirty) {
				SpriteSheet.drawFrame(g, constants2[131], this.posX, ty, constants2[1], constants2[124]);
			}
			// Cycle values 0 and 1 draw constants2[134], 2 and 3 draw constants2[133], and
			// constants2[46] and constants2[18] draw constants2[132]. Any other cycle value draws
			// nothing.
			if (this.alive) {
				final int cycle = GameState.tick % constants2[45];
				if (cycle == 0 || cycle == constants2[0]) {
					SpriteSheet.drawFrame(g, constants2[134], this.posX, ty - this.bodyHeight - constants2[18], constants2[1], constants2[13]);
				}
				else if (cycle == constants2[19] || cycle == constants2[13]) {
					SpriteSheet.drawFrame(g, constants2[133], this.posX, ty - this.bodyHeight - constants2[18], constants2[1], constants2[13]);
				}
				else if (cycle == constants2[46] || cycle == constants2[18]) {
					SpriteSheet.drawFrame(g, constants2[132], this.posX, ty - this.bodyHeight - constants2[18], constants2[1], constants2[13]);
				}
			}
			if (this.active) {
				// cycles four frames around the four corners of the body
				final int cycle = GameState.tick % constants2[50];
				// The first four cycle values draw at the left edge, bodyHeight / constants2[46]
				// below the top. The next four draw at the right edge of the top, the next four at
				// the left edge level with the feet, and the last four at the right edge lower
				// down. Each group uses the same four frames, constants2[135] to constants2[138].
				if (cycle == 0) {
					SpriteSheet.drawFrame(g, constants2[135], this.posX - this.bodyWidth / constants2[19], ty - this.bodyHeight + this.bodyHeight / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (cycle == constants2[0]) {
					SpriteSheet.drawFrame(g, constants2[136], this.posX - this.bodyWidth / constants2[19], ty - this.bodyHeight + this.bodyHeight / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (cycle == constants2[19]) {
					SpriteSheet.drawFrame(g, constants2[137], this.posX - this.bodyWidth / constants2[19], ty - this.bodyHeight + this.bodyHeight / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (cycle == constants2[13]) {
					SpriteSheet.drawFrame(g, constants2[138], this.posX - this.bodyWidth / constants2[19], ty - this.bodyHeight + this.bodyHeight / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (cycle == constants2[46]) {
					SpriteSheet.drawFrame(g, constants2[135], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[18]) {
					SpriteSheet.drawFrame(g, constants2[136], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[45]) {
					SpriteSheet.drawFrame(g, constants2[137], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[47]) {
					SpriteSheet.drawFrame(g, constants2[138], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[8]) {
					SpriteSheet.drawFrame(g, constants2[135], this.posX - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[17]) {
					SpriteSheet.drawFrame(g, constants2[136], this.posX - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[44]) {
					SpriteSheet.drawFrame(g, constants2[137], this.posX - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[139]) {
					SpriteSheet.drawFrame(g, constants2[138], this.posX - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (cycle == constants2[55]) {
					SpriteSheet.drawFrame(g, constants2[135], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight / constants2[46], constants2[1],
					        constants2[13]);
				}
				else if (cycle == constants2[112]) {
					SpriteSheet.drawFrame(g, constants2[136], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight / constants2[46], constants2[1],
					        constants2[13]);
				}
				else if (cycle == constants2[140]) {
					SpriteSheet.drawFrame(g, constants2[137], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight / constants2[46], constants2[1],
					        constants2[13]);
				}
				else if (cycle == constants2[54]) {
					SpriteSheet.drawFrame(g, constants2[138], this.posX + this.bodyWidth / constants2[19], ty - this.bodyHeight / constants2[46], constants2[1],
					        constants2[13]);
				}
			}
		}
	}

  /**
   * Starts an attack on unit: state becomes constants2[13], which is 3 and so selects case 3 of
   * updateAction; phase and counter are reset and hitPending becomes true.
   */
  public final void attach(Unit2 unit)
  {
    this.hitPending = (constants2[0] != 0);
    this.victim = unit;
    
    this.phase = constants2[1];
    this.counter = constants2[1];
    this.state = constants2[13];
    // frameCounter is seeded per kind, and the first matching test wins. Kinds [3], [4], [5] and
    // [22] are listed again in the last test but are caught earlier, so only constants2[41] and
    // constants2[43] reach the lookupConstant branch.
    if ((isNotEqual(this.kind, constants2[20])) && (isNotEqual(this.kind, constants2[21])))
    {
      if ((!isNotEqual(this.kind, constants2[3])) || (!isNotEqual(this.kind, constants2[22])) || (!isNotEqual(this.kind, constants2[6])) || (!isNotEqual(this.kind, constants2[4])))
      {
        this.frameCounter = constants2[45];
      }
      else if ((!isNotEqual(this.kind, constants2[108])) || (!isNotEqual(this.kind, constants2[109])) || (!isNotEqual(this.kind, constants2[110])) || (!isNotEqual(this.kind, constants2[111])))
      {
        this.frameCounter = constants2[19];
      }
      else if (intsEqual(this.kind, constants2[5]))
      {
        this.frameCounter = constants2[47];
      }
      else if ((!isNotEqual(this.kind, constants2[26])) || (!isNotEqual(this.kind, constants2[28])) || (!isNotEqual(this.kind, constants2[29])) || (!isNotEqual(this.kind, constants2[31])) || (!isNotEqual(this.kind, constants2[30])))
      {
        this.frameCounter = constants2[13];
      }
      else if ((!isNotEqual(this.kind, constants2[27])) || (!isNotEqual(this.kind, constants2[34])) || (!isNotEqual(this.kind, constants2[42])))
      {
        this.frameCounter = constants2[46];
      }
      else if ((!isNotEqual(this.kind, constants2[41])) || (!isNotEqual(this.kind, constants2[3])) || (!isNotEqual(this.kind, constants2[5])) || (!isNotEqual(this.kind, constants2[22])) || (!isNotEqual(this.kind, constants2[4])) || (intsEqual(this.kind, constants2[43])))
      {
        this.frameCounter = lookupConstant(GameState.tick);
      }
      else
      {
        this.frameCounter = constants2[1];
      }
    }
    else {
      this.frameCounter = constants2[1];
    }
    // The direct attack aims at victim only when aimMode is zero, and at bounds when it equals
    // constants2[0].
    this.aimMode = constants2[1];
  }
  
  private static boolean intsEqual(int a, int b) {
    return a == b;
  }
  
  // Moves a step toward the parent actor and then toward the buffered unit, spawning an effect on arrival.
  private void stepTowardTarget()
  {
    if (isNotNull(this.parent))
    {
      // An animated actor does not move here. It only keeps state constants2[13], the attack case,
      // and the parent stays set.
      if (isNonZero(this.animated ? 1 : 0))
      {
        this.state = constants2[13];
      }
      else
      {
        int dx = this.parent.posX - this.posX;
        int dy = this.parent.posY - this.posY;
        // The actor moves 1 / constants2[46] of the gap on both axes, then takes dirX
        // constants2[1] when it is at or right of the parent and constants2[0] otherwise.
        this.posX += dx / constants2[46];
        this.posY += dy / constants2[46];
        int dir;
        if (isAtLeast(this.posX, this.parent.posX)) {
          dir = constants2[1];
        } else {
          dir = constants2[0];
        }
        this.dirX = dir;
        // Arrival happens when the parent's state equals constants2[0] or is zero, or when both
        // gaps, measured before this step, are under constants2[53].
        if ((!isNotEqual(this.parent.state, constants2[0])) || (!isNonZero(this.parent.state)) || ((isLessThan(GameMath.abs(dx), constants2[53])) && (isLessThan(GameMath.abs(dy), constants2[53]))))
        {
          // An attackEffectType outside both tested values spawns nothing, yet the parent is still
          // cleared.
          if (isZero(this.attackEffectType))
          {
            int effectId;
            if (intsEqual(this.attackEffectId, constants2[2])) {
              effectId = constants2[144];
            } else {
              effectId = this.attackEffectId;
            }
            int effectX = this.parent.posX;
            int effectY = this.parent.posY;
            int flip;
            if (isZero(this.dirX)) {
              flip = constants2[2];
            } else {
              flip = constants2[0];
            }
            AnimatedEffect.addEffect(effectId, effectX, effectY, flip);
          }
          else if ((intsEqual(this.attackEffectType, constants2[0])) && (isPositive(this.attackEffectId)))
          {
            short effectId = this.attackEffectId;
            int effectX = this.parent.posX;
            int effectY = this.parent.posY;
            int layer = constants2[0];
            int duration = constants2[2];
            int flip;
            if (isZero(this.dirX)) {
              flip = constants2[2];
            } else {
              flip = constants2[0];
            }
            TimedEffect.spawn(effectId, effectX, effectY, (byte) layer, (short) duration, flip);
          }
          // Setting parent to null here is what sends later case-3 ticks to updateRowAttack.
          this.parent = null;
        }
      }
    }
    if (isNotNull(this.buffer))
    {
      // An animated actor with a buffer returns at once, before any movement toward the buffer.
      if (isNonZero(this.animated ? 1 : 0))
      {
        this.state = constants2[13];
        return;
      }
      int dx = this.buffer.posX - this.posX;
      int dy = this.buffer.posY - this.posY;
      this.posX += dx / constants2[46];
      this.posY += dy / constants2[46];
      int dir;
      if (isAtLeast(this.posX, this.buffer.posX)) {
        dir = constants2[1];
      } else {
        dir = constants2[0];
      }
      this.dirX = dir;
      // Buffer arrival uses the buffer's phase instead: it ends when that phase equals
      // constants2[18] or constants2[140], or when both gaps are under constants2[53].
      if ((!isNotEqual(this.buffer.phase, constants2[18])) || (!isNotEqual(this.buffer.phase, constants2[140])) || ((isLessThan(GameMath.abs(dx), constants2[53])) && (isLessThan(GameMath.abs(dy), constants2[53]))))
      {
        if (isZero(this.attackEffectType))
        {
          int effectId;
          if (intsEqual(this.attackEffectId, constants2[2])) {
            effectId = constants2[144];
          } else {
            effectId = this.attackEffectId;
          }
          int effectX = this.buffer.posX;
          int effectY = this.buffer.posY;
          int flip;
          if (isZero(this.dirX)) {
            flip = constants2[2];
          } else {
            flip = constants2[0];
          }
          AnimatedEffect.addEffect(effectId, effectX, effectY, flip);
        }
        else if ((intsEqual(this.attackEffectType, constants2[0])) && (isPositive(this.attackEffectId)))
        {
          short effectId = this.attackEffectId;
          int effectX = this.buffer.posX;
          int effectY = this.buffer.posY;
          int layer = constants2[0];
          int duration = constants2[2];
          int flip;
          if (isZero(this.dirX)) {
            flip = constants2[2];
          } else {
            flip = constants2[0];
          }
          TimedEffect.spawn(effectId, effectX, effectY, (byte) layer, (short) duration, flip);
        }
        this.buffer = null;
      }
    }
  }

   public final void updateAction() {
      // Unless the actor is animated, frame must index a non-null image of its action. An animated
      // actor skips that check because its frame comes from the stateFrames or frameSequence tables instead. A
      // zero state skips the update entirely.
      if(isNotNull(actionTable[this.kind]) && isNotNull(actionTable[this.kind].images)
            && (!isZero(this.animated?1:0) || isLessThan(this.frame, actionTable[this.kind].images.length) && isNotNull(actionTable[this.kind].images[this.frame]))
            && isNonZero(this.state)) {
         // This runs before the animationState guard below, so an actor with a victim and one
         // of these kinds is forced to state constants2[8] even when the state machine below is
         // skipped.
         if(isNotNull(this.victim) && (!isNotEqual(this.kind, constants2[3]) || !isNotEqual(this.kind, constants2[4]) || intsEqual(this.kind, constants2[5]))) {
            this.state = constants2[8];
         }

         if(!isNotNull(this.animationState) || isZero(actionTable[this.kind].range)) {
            // Clearing victim right after render makes the render one-shot. Later ticks skip it,
            // and the victim check above no longer forces the state.
            if(isNotEqual(this.state, constants2[13]) && isNonZero(this.hitPending?1:0)) {
               if(isNotNull(this.victim)) {
                  this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                  this.victim = null;
               }

               this.hitPending = constants2[1] != 0;
            }

            // This is checked after the victim override above, so a nonzero facing with id
            // different from constants2[2] wins and the actor starts in state constants2[0].
            if(isNonZero(this.facing) && isNotEqual(this.id, constants2[2])) {
               this.state = constants2[0];
            }

            dispatch:
            switch(this.state) {
            // State 1 clears all five marker flags on every tick. Kinds constants2[14] and
            // constants2[15] then only wait on lastAnimTime, while every other kind falls and
            // drifts.
            case 1:
               this.hasSecondaryIcon = constants2[1] != 0;
               this.canTurn = constants2[1] != 0;
               this.active = constants2[1] != 0;
               this.dirty = constants2[1] != 0;
               this.alive = constants2[1] != 0;
               if(isNotEqual(this.kind, constants2[14]) && isNotEqual(this.kind, constants2[15])) {
                  // phase grows by constants2[0] each tick and is added to posY, so the fall
                  // speeds up: starting from 0, three ticks move 1 + 2 + 3 = 6 units.
                  this.phase += constants2[0];
                  this.posY += this.phase;
                  // characterClass comes from defaultSource.activeTarget when defaultSource is
                  // set, and otherwise from Unit2.getInstance().activeTarget. With neither target,
                  // counter is left as it is.
                  if(isNotNull(defaultSource)) {
                     if(isNotNull(defaultSource.activeTarget)) {
                        // Above constants2[16], every constants2[17]-th tick pushes counter
                        // further from zero by constants2[18]. At or below it, every other tick
                        // pulls counter one step toward zero, for example 5, 4, 3, 2, 1, after
                        // which it stays. Values from -1 to 1 never change.
                        if(isGreater(defaultSource.activeTarget.stats.characterClass, constants2[16])) {
                           // GameState.tick is the global tick count here. The % test spaces the
                           // adjustments out instead of applying them on every update.
                           if(isZero(GameState.tick % constants2[17])) {
                              if(isGreater(this.counter, constants2[0])) {
                                 this.counter += constants2[18];
                                 "".length();
                                 if(-(0x3f ^ 0x3a) >= 0) {
                                    return;
                                 }
                              } else if(isLessThan(this.counter, constants2[2])) {
                                 this.counter -= constants2[18];
                                 "".length();
                                 if((0x56 ^ 0x52) <= ((0x48 ^ 0x7c) & ~(0x45 ^ 0x71))) {
                                    return;
                                 }
                              }
                           }
                        } else if(isZero(GameState.tick % constants2[19])) {
                           if(isGreater(this.counter, constants2[0])) {
                              this.counter -= constants2[0];
                              "".length();
                              if("   ".length() > (0x58 ^ 0x5c)) {
                                 return;
                              }
                           } else if(isLessThan(this.counter, constants2[2])) {
                              this.counter += constants2[0];
                              "".length();
                              if(((5 ^ 0x34) & ~(0xa9 ^ 0x98)) != 0) {
                                 return;
                              }
                           }
                        }
                     }
                  } else if(isNotNull(Unit2.getInstance()) && isNotNull(Unit2.getInstance().activeTarget)) {
                     if(isGreater(Unit2.getInstance().activeTarget.stats.characterClass, constants2[16])) {
                        if(isZero(GameState.tick % constants2[17])) {
                           if(isGreater(this.counter, constants2[0])) {
                              this.counter += constants2[18];
                              "".length();
                              if(" ".length() <= 0) {
                                 return;
                              }
                           } else if(isLessThan(this.counter, constants2[2])) {
                              this.counter -= constants2[18];
                              "".length();
                              if(" ".length() < " ".length()) {
                                 return;
                              }
                           }
                        }
                     } else if(isZero(GameState.tick % constants2[19])) {
                        if(isGreater(this.counter, constants2[0])) {
                           this.counter -= constants2[0];
                           "".length();
                           if(" ".length() < ((0xb1 ^ 0x92) & ~(0x54 ^ 0x77))) {
                              return;
                           }
                        } else if(isLessThan(this.counter, constants2[2])) {
                           this.counter += constants2[0];
                        }
                     }
                  }

                  // counter is the horizontal drift, applied once per tick.
                  this.posX += this.counter;
                  Actor2 self;
                  int frameValue;
                  // Frame during the fall, by kind: [20] and [21] give [45]; [3], [22], [6], [4],
                  // [23] and [24] give [47]; [25] to [31] give [46]; [32] and [33] give [45]; [5]
                  // gives [8]; [34] to [40] give [13]; [41] gives [17], [42] gives [18] and [43]
                  // gives [44]. Any other kind gets [44] when animated and [19] otherwise.
                  if(isNotEqual(this.kind, constants2[20]) && isNotEqual(this.kind, constants2[21])) {
                     if(isNotEqual(this.kind, constants2[3]) && isNotEqual(this.kind, constants2[22]) && isNotEqual(this.kind, constants2[6])
                           && isNotEqual(this.kind, constants2[4]) && isNotEqual(this.kind, constants2[23])
                           && isNotEqual(this.kind, constants2[24])) {
                        if(isNotEqual(this.kind, constants2[25]) && isNotEqual(this.kind, constants2[26])
                              && isNotEqual(this.kind, constants2[27]) && isNotEqual(this.kind, constants2[28])
                              && isNotEqual(this.kind, constants2[29]) && isNotEqual(this.kind, constants2[30])
                              && isNotEqual(this.kind, constants2[31])) {
                           if(isNotEqual(this.kind, constants2[32]) && isNotEqual(this.kind, constants2[33])) {
                              if(intsEqual(this.kind, constants2[5])) {
                                 self = this;
                                 frameValue = constants2[8];
                                 "".length();
                                 if(((0x84 ^ 0xbd) & ~(0x6f ^ 0x56)) != 0) {
                                    return;
                                 }
                              } else if(isNotEqual(this.kind, constants2[34]) && isNotEqual(this.kind, constants2[35])
                                    && isNotEqual(this.kind, constants2[36]) && isNotEqual(this.kind, constants2[37])
                                    && isNotEqual(this.kind, constants2[38]) && isNotEqual(this.kind, constants2[39])
                                    && isNotEqual(this.kind, constants2[40])) {
                                 if(intsEqual(this.kind, constants2[41])) {
                                    self = this;
                                    frameValue = constants2[17];
                                    "".length();
                                    if(null != null) {
                                       return;
                                    }
                                 } else if(intsEqual(this.kind, constants2[42])) {
                                    self = this;
                                    frameValue = constants2[18];
                                    "".length();
                                    if((93 + 103 - 36 + 14 ^ 69 + 103 - 151 + 149) == 0) {
                                       return;
                                    }
                                 } else if(intsEqual(this.kind, constants2[43])) {
                                    self = this;
                                    frameValue = constants2[44];
                                    "".length();
                                    if((0x39 ^ 0x3d) != (0x79 ^ 0x7d)) {
                                       return;
                                    }
                                 } else {
                                    self = this;
                                    int choice;
                                    if(isNonZero(this.animated?1:0)) {
                                       choice = constants2[44];
                                       "".length();
                                       if((0x52 ^ 0x57) == 0) {
                                          return;
                                       }
                                    } else {
                                       choice = constants2[19];
                                    }
                                    frameValue = choice;
                                    "".length();
                                    if(" ".length() != " ".length()) {
                                       return;
                                    }
                                 }
                              } else {
                                 self = this;
                                 frameValue = constants2[13];
                                 "".length();
                                 if("  ".length() == 0) {
                                    return;
                                 }
                              }
                           } else {
                              self = this;
                              frameValue = constants2[45];
                              "".length();
                              if(null != null) {
                                 return;
                              }
                           }
                        } else {
                           self = this;
                           frameValue = constants2[46];
                           "".length();
                           if(" ".length() == 0) {
                              return;
                           }
                        }
                     } else {
                        self = this;
                        frameValue = constants2[47];
                        "".length();
                        if(-(0x9c ^ 0x80 ^ (0x5e ^ 0x46)) > 0) {
                           return;
                        }
                     }
                  } else {
                     self = this;
                     frameValue = constants2[45];
                  }
                  self.frame = frameValue;
                  // The bounce logic runs only inside a box: posY not below bottomEdge *
                  // constants2[48], and posX between leftEdge and rightEdge times constants2[48].
                  // Leaving that box resets the actor below.
                  if(isLessOrEqual(this.posY, World.bottomEdge * constants2[48]) && isAtLeast(this.posX, World.leftEdge * constants2[48])
                        && !isGreater(this.posX, World.rightEdge * constants2[48])) {
                     // A bounce needs bounceCooldown at zero and the constants2[19] bits set in the
                     // tile flags at the actor's position. bounceCooldown is then set to
                     // constants2[50] and counted down below, so the actor cannot bounce again on
                     // the following ticks while it is still inside the same tile.
                     if(isZero(this.bounceCooldown) && intsEqual(AssetTables.getTileFlags(this.posX, this.posY) & constants2[19], constants2[19])) {
                        int bounce;
                        // A fast fall, with phase above constants2[46], rebounds with the fixed
                        // phase constants2[49]. A slower one reverses, so a phase of 3 becomes -3
                        // and the actor rises by 3, 2 and 1 before falling again.
                        if(isGreater(this.phase, constants2[46])) {
                           bounce = constants2[49];
                           "".length();
                           if(((16 + 141 - 4 + 93 ^ 25 + 25 - -105 + 37)
                                 & (0x81 ^ 0x98 ^ (0x6b ^ 0x44) ^ -" ".length())) < ((0xb7 ^ 0x86
                                 ^ "  ".length()) & (0x4b ^ 0x58 ^ (0xb9 ^ 0x99) ^ -" ".length()))) {
                              return;
                           }
                        } else {
                           bounce = -this.phase;
                        }
                        this.phase = bounce;
                        this.bounceCooldown = constants2[50];
                     }
                     if(isPositive(this.bounceCooldown)) {
                        this.bounceCooldown -= constants2[0];
                        "".length();
                        if(null != null) {
                           return;
                        }
                     }
                     // The break skips the reset, so only an actor outside the box gets there.
                     break;
                  }
                  // left the world bounds: reset the actor
                  this.phase = constants2[1];
                  this.counter = constants2[1];
                  this.posX = this.posY = constants2[1];
                  // facing is reloaded from getTile().height, and later decides resetState and the
                  // nonzero-facing override at the top of updateAction.
                  this.facing = getTile().height;
                  this.state = constants2[1];
                  if(isLessThan(this.kind, constants2[3])) {
                     this.frame = constants2[1];
                     "".length();
                     if("  ".length() >= (87 + 125 - 196 + 148 ^ 156 + 57 - 197 + 144)) {
                        return;
                     }
                  } else {
                     // Java % keeps the sign of GameState.tick. A negative tick would give a negative
                     // index, and an empty row would throw on division by zero, so the row must be
                     // non-empty and the tick non-negative.
                     int tick = GameState.tick % primaryTables[this.kind - constants2[3]].length;
                     this.frame = primaryTables[this.kind - constants2[3]][tick];
                  }
                  // This return leaves updateAction early, so stepTowardTarget, the leavesOnDeath
                  // removal and pruneListeners are all skipped on the reset tick.
                  this.moveTimer = constants2[1];
                  return;
               }
               // This is reached only for the two kinds the fall above excludes (constants2[14]
               // and constants2[15]). They return to state constants2[1] once more than 1200 ms
               // have passed since lastAnimTime.
               if(isPositive(compareLongs(System.currentTimeMillis() - this.lastAnimTime, 1200L))) {
                  this.state = constants2[1];
                  "".length();
                  if(((0xb0 ^ 0xc1 ^ (0x8c ^ 0xbf)) & (0x3d ^ 0x2e ^ (0x1f ^ 0x4e) ^ -" ".length())) != 0) {
                     return;
                  }
               }
               break;
            case 2: {
               // State 2 waits in place: moveTimer is cleared, and the frame is chosen from the
               // kind and the mode.
               this.moveTimer = constants2[1];
               switch(actionTable[this.kind].mode) {
               case 0:
               case 1:
               case 2:
               case 3:
                  // In modes 0 to 3, kinds [20] and [21] and the ten kinds in the list show
                  // constants2[0]. Kind constants2[3] shows constants2[45], kind constants2[43]
                  // shows constants2[46], and any other kind shows constants2[1].
                  if(isNotEqual(this.kind, constants2[20]) && isNotEqual(this.kind, constants2[21])) {
                     if(isNotEqual(this.kind, constants2[32]) && isNotEqual(this.kind, constants2[5])
                           && isNotEqual(this.kind, constants2[22]) && isNotEqual(this.kind, constants2[6])
                           && isNotEqual(this.kind, constants2[4]) && isNotEqual(this.kind, constants2[23])
                           && isNotEqual(this.kind, constants2[26]) && isNotEqual(this.kind, constants2[27])
                           && isNotEqual(this.kind, constants2[33]) && isNotEqual(this.kind, constants2[28])) {
                        if(isNotEqual(this.kind, constants2[3]) && isNotEqual(this.kind, constants2[4])) {
                           if(intsEqual(this.kind, constants2[43])) {
                              this.frame = constants2[46];
                              "".length();
                              if("  ".length() > (59 + 52 - 23 + 88 ^ 89 + 21 - -39 + 31)) {
                                 return;
                              }
                           } else {
                              this.frame = constants2[1];
                              "".length();
                              if((0x44 ^ 0x40) <= 0) {
                                 return;
                              }
                           }
                        } else {
                           this.frame = constants2[45];
                           "".length();
                           if(((0x49 ^ 0x42) & ~(0x33 ^ 0x38)) < 0) {
                              return;
                           }
                        }
                     } else {
                        this.frame = constants2[0];
                        "".length();
                        if(((0x34 ^ 0x60 ^ (0x3f ^ 0x67))
                              & (65 + 49 - 108 + 169 ^ 30 + 40 - 15 + 108 ^ -" ".length())) != 0) {
                           return;
                        }
                     }
                  } else {
                     this.frame = constants2[0];
                  }
                  this.phase += constants2[0];
                  // The wait is constants2[44] plus id % constants2[44]. Java % keeps id's
                  // sign, so with a divisor of 5 an id of 7 adds 2 and an id of -7 subtracts
                  // 2, shortening the wait. The state also changes only once the cooldown since
                  // cooldownStart has passed.
                  if(isGreater(this.phase, constants2[44] + this.id % constants2[44])
                        && isNonNegative(compareLongs(System.currentTimeMillis() - (this.cooldownStart + cooldownMillis), 0L))) {
                     this.state = constants2[18];
                  }
                  // An animated actor overrides that frame with a blink between constants2[1] and
                  // constants2[0] driven by tick % constants2[51].
                  if(isNonZero(this.animated?1:0)) {
                     int blink;
                     if(isGreater(GameState.tick % constants2[51], constants2[0])) {
                        blink = constants2[1];
                        "".length();
                        if("   ".length() == 0) {
                           return;
                        }
                     } else {
                        blink = constants2[0];
                     }
                     this.frame = blink;
                     "".length();
                     if(null != null) {
                        return;
                     }
                  }
                  break dispatch;
               case 4:
               case 5:
                  // In modes 4 and 5, non-animated kinds below constants2[3] blink between
                  // constants2[1] and constants2[0], other non-animated kinds read auxTables
                  // through lookupByte, and animated ones read frameSequence.
                  if(isZero(this.animated?1:0)) {
                     if(isLessThan(this.kind, constants2[3])) {
                        int blink;
                        if(isGreater(GameState.tick % constants2[46], constants2[0])) {
                           blink = constants2[1];
                           "".length();
                           if(-" ".length() != -" ".length()) {
                              return;
                           }
                        } else {
                           blink = constants2[0];
                        }
                        this.frame = blink;
                        "".length();
                        if((0x55 ^ 0x3b ^ (0x17 ^ 0x7d)) < 0) {
                           return;
                        }
                     } else {
                        this.frame = lookupByte(GameState.tick);
                        "".length();
                        if("   ".length() > "   ".length()) {
                           return;
                        }
                     }
                  } else {
                     // frameCounter is not advanced in this state. It must already be below
                     // frameSequence.length, because it is only advanced and wrapped in state 5.
                     this.frame = actionTable[this.kind].frameSequence[this.frameCounter];
                  }
                  this.phase += constants2[0];
                  // The wait here is id % constants2[13] only, which is shorter than in modes
                  // 0–3, and there is no cooldown check.
                  if(isGreater(this.phase, this.id % constants2[13])) {
                     this.state = constants2[18];
                  }
                  break;
               default:
                  break;
               }
               "".length();
               if(null != null) {
                  return;
               }
               break;
            }
            case 3: {
               // The attack logic needs both parent and buffer. Without them the actor falls
               // through to updateRowAttack.
               if(isNotNull(this.parent) && isNotNull(this.buffer)) {
                  // A negative attackEffectId selects the direct attack: approach, then melee hit,
                  // missile or effects. Otherwise attackEffectId is an effect id played at the
                  // victim, handled in the phase branches after the direct attack.
                  if(isNegative(this.attackEffectId)) {
                     Actor2 self;
                     int frameValue;
                     // The frame is preset by kind before any movement: [20], [21], [22], [6] and
                     // [4] give [45]; [5] gives [47]; [23], [26], [27], [33], [32], [29], [30],
                     // [31] and [7] give [13]; [42] gives [46]; [41], [3] and [43] use
                     // lookupConstant. Any other kind picks [13] or [1] by mode, or [0], depending
                     // on the tick.
                     if(isNotEqual(this.kind, constants2[20]) && isNotEqual(this.kind, constants2[21])) {
                        if(isNotEqual(this.kind, constants2[22]) && isNotEqual(this.kind, constants2[6])
                              && isNotEqual(this.kind, constants2[4])) {
                           if(intsEqual(this.kind, constants2[5])) {
                              self = this;
                              frameValue = constants2[47];
                              "".length();
                              if((133 + 126 - 230 + 169 ^ 8 + 172 - 16 + 30) <= -" ".length()) {
                                 return;
                              }
                           } else if(isNotEqual(this.kind, constants2[23]) && isNotEqual(this.kind, constants2[26])
                                 && isNotEqual(this.kind, constants2[27]) && isNotEqual(this.kind, constants2[33])
                                 && isNotEqual(this.kind, constants2[32]) && isNotEqual(this.kind, constants2[29])
                                 && isNotEqual(this.kind, constants2[30]) && isNotEqual(this.kind, constants2[31])
                                 && isNotEqual(this.kind, constants2[7])) {
                              if(intsEqual(this.kind, constants2[42])) {
                                 self = this;
                                 frameValue = constants2[46];
                                 "".length();
                                 if(((6 + 95 - 79 + 124 ^ 66 + 86 - 141 + 126)
                                       & (0x1f ^ 3 ^ (0xa7 ^ 0xa0) ^ -" ".length())) < 0) {
                                    return;
                                 }
                              } else if(isNotEqual(this.kind, constants2[41]) && isNotEqual(this.kind, constants2[3])
                                    && isNotEqual(this.kind, constants2[5]) && isNotEqual(this.kind, constants2[22])
                                    && isNotEqual(this.kind, constants2[4]) && isNotEqual(this.kind, constants2[43])) {
                                 self = this;
                                 int choice;
                                 if(isGreater(GameState.tick % constants2[46], constants2[0])) {
                                    if(intsEqual(actionTable[this.kind].mode, constants2[18])) {
                                       choice = constants2[13];
                                       "".length();
                                       if("  ".length() <= ((0x28 ^ 0x7b) & ~(7 ^ 0x54)
                                             & ~((0xce ^ 0x9d) & ~(0 ^ 0x53)))) {
                                          return;
                                       }
                                    } else {
                                       choice = constants2[1];
                                       "".length();
                                       if((0x6f ^ 0x6a) <= 0) {
                                          return;
                                       }
                                    }
                                 } else {
                                    choice = constants2[0];
                                 }
                                 frameValue = choice;
                                 "".length();
                                 if("  ".length() > "   ".length()) {
                                    return;
                                 }
                              } else {
                                 self = this;
                                 frameValue = lookupConstant(GameState.tick);
                                 "".length();
                                 if("  ".length() == -" ".length()) {
                                    return;
                                 }
                              }
                           } else {
                              self = this;
                              frameValue = constants2[13];
                              "".length();
                              if((0x36 ^ 0x1c ^ (5 ^ 0x2b)) == 0) {
                                 return;
                              }
                           }
                        } else {
                           self = this;
                           frameValue = constants2[45];
                           "".length();
                           if("   ".length() == 0) {
                              return;
                           }
                        }
                     } else {
                        self = this;
                        frameValue = constants2[45];
                     }
                     self.frame = frameValue;
                     // In the approach sub-phase the aim point is chosen, the frames are set, the
                     // actor steps toward the aim point, and the attack fires from the test
                     // further down.
                     if(isZero(this.phase)) {
                        // aim point: the victim unit or the bounds slot
                        int aimX = constants2[1];
                        int aimY = constants2[1];
                        // aimMode chooses what to aim at: zero aims at victim, which must then be
                        // non-null, and constants2[0] aims at the centre of bounds. Any other
                        // value leaves the aim at (constants2[1], constants2[1]).
                        if(isZero(this.aimMode)) {
                           aimX = this.victim.posX;
                           aimY = this.victim.posY;
                           "".length();
                           if("  ".length() < 0) {
                              return;
                           }
                        } else if(intsEqual(this.aimMode, constants2[0])) {
                           aimX = this.bounds.column;
                           aimY = this.bounds.row;
                        }
                        // Being close enough on x, under constants2[48] or under constants2[18],
                        // or having mode 0 switches to an attack frame chosen by kind.
                        if(!isAtLeast(GameMath.abs(aimX - this.posX), constants2[48])
                              || !isAtLeast(GameMath.abs(aimX - this.posX), constants2[18]) || isZero(actionTable[this.kind].mode)) {
                           Actor2 attacker;
                           int attackFrameValue;
                           pickFrame: {
                              if(isNotEqual(this.kind, constants2[3]) && isNotEqual(this.kind, constants2[22])
                                    && isNotEqual(this.kind, constants2[6]) && isNotEqual(this.kind, constants2[4])) {
                                 if(intsEqual(this.kind, constants2[5])) {
                                    attacker = this;
                                    attackFrameValue = constants2[47];
                                    "".length();
                                    if(((0xce ^ 0x80) & ~(0x2e ^ 0x60)) != 0) {
                                       return;
                                    }
                                 } else {
                                    if(isNotEqual(this.kind, constants2[23]) && isNotEqual(this.kind, constants2[26])
                                          && isNotEqual(this.kind, constants2[27])
                                          && isNotEqual(this.kind, constants2[33])
                                          && isNotEqual(this.kind, constants2[32])
                                          && isNotEqual(this.kind, constants2[7])) {
                                       if(!isNotEqual(this.kind, constants2[41])
                                             || !isNotEqual(this.kind, constants2[3])
                                             || !isNotEqual(this.kind, constants2[4])
                                             || intsEqual(this.kind, constants2[43])) {
                                          attacker = this;
                                          attackFrameValue = lookupConstant(GameState.tick);
                                          "".length();
                                          if(((0x6b ^ 0x3e) & ~(0xd4 ^ 0x81)
                                                & ~((0xdd ^ 0x92) & ~(0x40 ^ 0xf))) != 0) {
                                             return;
                                          }
                                          break pickFrame;
                                       }
                                       attacker = this;
                                       // A kind whose image array has exactly three entries uses
                                       // constants2[1] instead of constants2[13], because index 3
                                       // would lie past the end of a three-entry array.
                                       if(intsEqual(actionTable[this.kind].images.length, constants2[13])) {
                                          attackFrameValue = constants2[1];
                                          "".length();
                                          if(-" ".length() > (0xc3 ^ 0xc7)) {
                                             return;
                                          }
                                          break pickFrame;
                                       }
                                    } else {
                                       attacker = this;
                                    }
                                    attackFrameValue = constants2[13];
                                    "".length();
                                    if(-" ".length() >= "   ".length()) {
                                       return;
                                    }
                                 }
                              } else {
                                 attacker = this;
                                 attackFrameValue = constants2[45];
                              }
                           }
                           attacker.frame = attackFrameValue;
                        }
                        // An animated actor that is close, or whose mode is 0, is set to
                        // constants2[1] or constants2[13] by the same three-image rule.
                        if(isNonZero(this.animated?1:0) && (!isAtLeast(GameMath.abs(aimX - this.posX), constants2[52])
                              || !isAtLeast(GameMath.abs(aimX - this.posX), constants2[44]) || isZero(actionTable[this.kind].mode))) {
                           int nextFrame;
                           if(intsEqual(actionTable[this.kind].images.length, constants2[13])) {
                              nextFrame = constants2[1];
                              "".length();
                              if(null != null) {
                                 return;
                              }
                           } else {
                              nextFrame = constants2[13];
                           }
                           this.frame = nextFrame;
                        }
                        // frameCounter advances every tick and wraps back before it is used as an
                        // index. Far targets play stateFrames[constants2[0]] and near ones play
                        // stateFrames[constants2[1]], so both rows must be non-empty.
                        if(isNonZero(this.animated?1:0)) {
                           this.frameCounter += constants2[0];
                           if(isAtLeast(GameMath.abs(aimX - this.posX), constants2[52])
                                 && isAtLeast(GameMath.abs(aimY - this.posY), constants2[44])) {
                              if(isAtLeast(this.frameCounter, actionTable[this.kind].stateFrames[constants2[0]].length)) {
                                 this.frameCounter = constants2[1];
                              }
                              this.frame = actionTable[this.kind].stateFrames[constants2[0]][this.frameCounter];
                              "".length();
                              if((0x46 ^ 0x43) <= 0) {
                                 return;
                              }
                           } else {
                              if(isAtLeast(this.frameCounter, actionTable[this.kind].stateFrames[constants2[1]].length)) {
                                 this.frameCounter = constants2[1];
                              }
                              this.frame = actionTable[this.kind].stateFrames[constants2[1]][this.frameCounter];
                           }
                        }
                        if(!isNotEqual(this.frame, constants2[13]) || !isNotEqual(this.frame, constants2[45])
                              || intsEqual(this.frame, constants2[47])) {
                           this.phase = constants2[0];
                        }
                        // The approach on x covers a third of the gap per tick, and runs only with
                        // canTurn unset and both dirty and alive set.
                        if(isNonZero(actionTable[this.kind].mode) && isZero(this.canTurn?1:0) && isNonZero(this.dirty?1:0)
                              && isNonZero(this.alive?1:0)) {
                           this.posX += (aimX - this.posX) / constants2[13];
                        }
                        // Straying more than actionTable[kind].range from targetX in either
                        // direction also ends the approach.
                        if(isGreater(this.posX, this.targetX + actionTable[this.kind].range)) {
                           this.phase = constants2[0];
                        }
                        if(isLessThan(this.posX, this.targetX - actionTable[this.kind].range)) {
                           this.phase = constants2[0];
                        }
                        // The approach on y applies only to modes constants2[46] and
                        // constants2[18], and covers 1 / constants2[53] of the gap per tick.
                        if((!isNotEqual(actionTable[this.kind].mode, constants2[46]) || intsEqual(actionTable[this.kind].mode, constants2[18]))
                              && isZero(this.canTurn?1:0)) {
                           this.posY += (aimY - this.posY) / constants2[53];
                        }
                        this.counter += constants2[0];
                        // && binds tighter than ||, so this is one OR of five tests. Any of them
                        // fires the attack: a close animated approach, closeness on both axes, the
                        // counter passing constants2[55], phase already at constants2[0], or the
                        // last-but-constants2[19] frame of stateFrames[constants2[1]] for the two listed
                        // tile widths. The counter test is a timeout that fires even when the aim
                        // point is never reached.
                        if(isNonZero(this.animated?1:0) && isLessThan(GameMath.abs(aimX - this.posX), constants2[52])
                              && !isAtLeast(GameMath.abs(aimY - this.posY), constants2[54]) || isLessThan(GameMath.abs(aimX - this.posX),
                              constants2[55]) && !isAtLeast(GameMath.abs(aimY - this.posY), constants2[55])
                              || !isLessOrEqual(this.counter, constants2[55]) || !isNotEqual(this.phase, constants2[0])
                              || isNotNull(actionTable) && isNotNull(actionTable[this.kind].stateFrames)
                              && intsEqual(this.frameCounter, actionTable[this.kind].stateFrames[constants2[1]].length - constants2[19])
                              && (!isNotEqual(getTile().width, constants2[56])
                              || intsEqual(getTile().width, constants2[57]))) {
                           this.phase = constants2[0];
                           // When aiming at the victim, an animated actor close on both axes hits
                           // in melee. Otherwise the actor either fires, when far on either axis, or
                           // hits directly.
                           if(isZero(this.aimMode)) {
                              // This test repeats the melee distance on both axes. onHit runs
                              // before any effect, so each width branch below only adds effects.
                              if(isNonZero(this.animated?1:0) && isLessThan(GameMath.abs(aimX - this.posX), constants2[52])
                                    && isLessThan(GameMath.abs(aimY - this.posY), constants2[54])) {
                                 // close range hit
                                 this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                 this.hitPending = constants2[1] != 0;
                                 if(intsEqual(getTile().width, constants2[21])) {
                                    // Effects appear undirected when the victim is to the right.
                                    // Otherwise the directed variant is used with constants2[2].
                                    if(isGreater(this.victim.posX, this.posX)) {
                                       AnimatedEffect.addEffect(constants2[58], this.posX, this.posY, constants2[0]);
                                       "".length();
                                       if("  ".length() == 0) {
                                          return;
                                       }
                                    } else {
                                       AnimatedEffect.addEffectWithDirection(constants2[58], this.posX, this.posY, constants2[0], (byte)constants2[2]);
                                       "".length();
                                       if(-"  ".length() > 0) {
                                          return;
                                       }
                                    }
                                 } else if(intsEqual(getTile().width, constants2[20])) {
                                    // Width constants2[20] follows the constants2[21] pattern with
                                    // effect constants2[59].
                                    if(isGreater(this.victim.posX, this.posX)) {
                                       AnimatedEffect.addEffect(constants2[59], this.posX, this.posY, constants2[0]);
                                       "".length();
                                       if(null != null) {
                                          return;
                                       }
                                    } else {
                                       AnimatedEffect.addEffectWithDirection(constants2[59], this.posX, this.posY, constants2[0], (byte)constants2[2]);
                                       "".length();
                                       if(null != null) {
                                          return;
                                       }
                                    }
                                 } else if(intsEqual(getTile().width, constants2[60])) {
                                    // Width constants2[60] attaches effect constants2[61] to the
                                    // victim, with constants2[13] as the last argument.
                                    AnimatedEffect.addEffectOn(constants2[61], this.victim, constants2[13]);
                                    "".length();
                                    if((7 ^ 3) < " ".length()) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[62])) {
                                    // When victim is the same object as Unit2.getInstance(),
                                    // World.hitFlash is set to 1 and hitFlashTimer is reset before
                                    // the effects play. The same check appears in several branches
                                    // below.
                                    if(isSame(this.victim, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                       World.hitFlashTimer = constants2[1];
                                    }
                                    AnimatedEffect.addEffect(constants2[63], this.victim.posX, this.targetY + AssetTables.tileSize, constants2[19]);
                                    AnimatedEffect.addEffect(constants2[63], this.victim.posX - constants2[64], this.targetY + AssetTables.tileSize,
                                          constants2[19]);
                                    AnimatedEffect.addEffect(constants2[63], this.victim.posX + constants2[64], this.targetY + AssetTables.tileSize,
                                          constants2[19]);
                                    "".length();
                                    if(-(0x73 ^ 0x77) > 0) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[65])) {
                                    // Width constants2[65] plays one of two side effects at half
                                    // body height, chosen by the victim's side, then three copies
                                    // of constants2[68] at the victim and constants2[64] to each
                                    // side of it.
                                    if(isSame(this.victim, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                       World.hitFlashTimer = constants2[1];
                                    }
                                    if(isGreater(this.victim.posX, this.posX)) {
                                       AnimatedEffect.addEffect(constants2[66], this.posX, this.posY - this.bodyHeight / constants2[19] + constants2[18],
                                             constants2[0]);
                                       "".length();
                                       if(((0x9f ^ 0xa2 ^ (0x27 ^ 0x4e))
                                             & (1 ^ 0xa ^ (0xd4 ^ 0x8b) ^ -" ".length()))
                                             < -" ".length()) {
                                          return;
                                       }
                                    } else {
                                       AnimatedEffect.addEffect(constants2[67], this.posX, this.posY - this.bodyHeight / constants2[19] + constants2[18],
                                             constants2[0]);
                                    }
                                    AnimatedEffect.addEffect(constants2[68], this.victim.posX, this.victim.posY - this.victim.groundY / constants2[19],
                                          constants2[19]);
                                    AnimatedEffect.addEffect(constants2[68], this.victim.posX - constants2[64],
                                          this.victim.posY - this.victim.groundY / constants2[19], constants2[19]);
                                    AnimatedEffect.addEffect(constants2[68], this.victim.posX + constants2[64],
                                          this.victim.posY - this.victim.groundY / constants2[19], constants2[19]);
                                    "".length();
                                    if(null != null) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[69])) {
                                    // Width constants2[69] places constants2[70] at the body edge
                                    // facing the victim, then attaches constants2[71] to the
                                    // victim.
                                    if(isGreater(this.victim.posX, this.posX)) {
                                       AnimatedEffect.addEffect(constants2[70], this.posX + this.bodyWidth / constants2[19],
                                             this.posY - this.bodyHeight / constants2[19] - constants2[18], constants2[0]);
                                       "".length();
                                       if(((0xfb ^ 0xbc) & ~(0x25 ^ 0x62))
                                             > ((0xda ^ 0x89) & ~(0xc8 ^ 0x9b))) {
                                          return;
                                       }
                                    } else {
                                       AnimatedEffect.addEffectWithDirection(constants2[70], this.posX - this.bodyWidth / constants2[19],
                                             this.posY - this.bodyHeight / constants2[19] - constants2[18], constants2[0],
                                             (byte)constants2[2]);
                                    }
                                    AnimatedEffect.addEffectOn(constants2[71], this.victim, constants2[19]);
                                    "".length();
                                    if(null != null) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[72])) {
                                    // Width constants2[72] does the hitFlash check and attaches
                                    // constants2[73] to the victim.
                                    if(isSame(this.victim, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                       World.hitFlashTimer = constants2[1];
                                    }
                                    AnimatedEffect.addEffectOn(constants2[73], this.victim, constants2[19]);
                                    "".length();
                                    if(("  ".length() & ("  ".length() ^ -" ".length())) != 0) {
                                       return;
                                    }
                                 } else if(isNotEqual(getTile().width, constants2[74])
                                       && isNotEqual(getTile().width, constants2[75])) {
                                    if(isNotEqual(getTile().width, constants2[76])
                                          && isNotEqual(getTile().width, constants2[77])) {
                                       if(isNotEqual(getTile().width, constants2[78])
                                             && isNotEqual(getTile().width, constants2[79])) {
                                          if(intsEqual(getTile().width, constants2[80])) {
                                             // Width constants2[80] places constants2[81] at the
                                             // body edge facing the victim, then attaches
                                             // constants2[73] to the victim.
                                             if(isGreater(this.victim.posX, this.posX)) {
                                                AnimatedEffect.addEffect(constants2[81], this.posX + this.bodyWidth / constants2[19],
                                                      this.posY - constants2[18], constants2[0]);
                                                "".length();
                                                if(" ".length() >= (0x30 ^ 0x34)) {
                                                   return;
                                                }
                                             } else {
                                                AnimatedEffect.addEffectWithDirection(constants2[81], this.posX - this.bodyWidth / constants2[19],
                                                      this.posY - constants2[18], constants2[0],
                                                      (byte)constants2[2]);
                                             }
                                             AnimatedEffect.addEffectOn(constants2[73], this.victim, constants2[0]);
                                             "".length();
                                             if(null != null) {
                                                return;
                                             }
                                          } else if(isNotEqual(getTile().width, constants2[82])
                                                && isNotEqual(getTile().width, constants2[83])) {
                                             if(intsEqual(getTile().width, constants2[57])) {
                                                // Widths constants2[57], [56], [85], [87], [88] and
                                                // [89] each play a single effect at the body edge
                                                // facing the victim; [90] and [93] below also add
                                                // one at the victim.
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[84], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   "".length();
                                                   if(null != null) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[84], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   "".length();
                                                   if("  ".length() < 0) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[56])) {
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[59], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   "".length();
                                                   if("   ".length() != "   ".length()) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[59], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   "".length();
                                                   if(null != null) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[85])) {
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[86], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   "".length();
                                                   if(((0x36 ^ 0x26) & ~(0x1c ^ 0xc)) != 0) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[86], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   "".length();
                                                   if(((128 + 43 - 127 + 93 ^ 133 + 114 - 110 + 28)
                                                         & (0x51 ^ 0x1c ^ (0x70 ^ 0x11)
                                                         ^ -" ".length())) != 0) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[87])) {
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[78], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   "".length();
                                                   if(-"   ".length() >= 0) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[78], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   "".length();
                                                   if((3 ^ 0x11 ^ (0xb4 ^ 0xa2))
                                                         != (0x6d ^ 0xf ^ (0xd3 ^ 0xb5))) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[88])) {
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[58], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   "".length();
                                                   if((0x8e ^ 0x8a) < " ".length()) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[58], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   "".length();
                                                   if((80 + 16 - 93 + 129 ^ 76 + 13 - 60 + 99)
                                                         <= 0) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[89])) {
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[78], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   "".length();
                                                   if(" ".length() >= "   ".length()) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[78], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   "".length();
                                                   if(((0x39 ^ 0x65) & ~(0x4f ^ 0x13)) != 0) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[90])) {
                                                // Width constants2[90] adds constants2[92] at the
                                                // victim, and width constants2[93] adds
                                                // constants2[32], with a direction argument that
                                                // follows the victim's side.
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[91], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   AnimatedEffect.addEffect(constants2[92], this.victim.posX, this.victim.posY, constants2[0]);
                                                   "".length();
                                                   if(-" ".length() >= 0) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[91], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   AnimatedEffect.addEffect(constants2[92], this.victim.posX, this.victim.posY, constants2[2]);
                                                   "".length();
                                                   if("  ".length() <= ((12 + 16 - -15 + 96
                                                         ^ 55 + 6 - -62 + 24) & (62 + 134 - 192
                                                         + 137 ^ 1 + 96 - 79 + 131
                                                         ^ -" ".length()))) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[93])) {
                                                if(isGreater(this.victim.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[91], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   AnimatedEffect.addEffect(constants2[32], this.victim.posX, this.victim.posY, constants2[0]);
                                                   "".length();
                                                   if("   ".length() > "   ".length()) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[91], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   AnimatedEffect.addEffect(constants2[32], this.victim.posX, this.victim.posY, constants2[2]);
                                                   "".length();
                                                   if("   ".length() <= 0) {
                                                      return;
                                                   }
                                                }
                                             }
                                          } else {
                                             // Widths constants2[82] and constants2[83] play
                                             // constants2[84] at the facing edge and attach
                                             // constants2[71] to the victim.
                                             if(isGreater(this.victim.posX, this.posX)) {
                                                AnimatedEffect.addEffect(constants2[84], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                      constants2[0]);
                                                "".length();
                                                if("   ".length() > "   ".length()) {
                                                   return;
                                                }
                                             } else {
                                                AnimatedEffect.addEffectWithDirection(constants2[84], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                      constants2[0], (byte)constants2[2]);
                                             }
                                             AnimatedEffect.addEffectOn(constants2[71], this.victim, constants2[0]);
                                             "".length();
                                             if((0xb9 ^ 0xbd) != (0xad ^ 0xa9)) {
                                                return;
                                             }
                                          }
                                       } else {
                                          // Widths constants2[78] and constants2[79] do the
                                          // hitFlash check, attach constants2[94], and place four
                                          // copies of constants2[95] around the victim.
                                          if(isSame(this.victim, Unit2.getInstance())) {
                                             World.hitFlash = constants2[0];
                                             World.hitFlashTimer = constants2[1];
                                          }
                                          AnimatedEffect.addEffectOn(constants2[94], this.victim, constants2[19]);
                                          AnimatedEffect.addEffect(constants2[95], this.victim.posX - constants2[64],
                                                this.victim.posY - constants2[64], constants2[0]);
                                          AnimatedEffect.addEffect(constants2[95], this.victim.posX + constants2[64],
                                                this.victim.posY - constants2[64], constants2[0]);
                                          AnimatedEffect.addEffect(constants2[95], this.victim.posX - constants2[53], this.victim.posY,
                                                constants2[19]);
                                          AnimatedEffect.addEffect(constants2[95], this.victim.posX + constants2[53], this.victim.posY,
                                                constants2[19]);
                                          "".length();
                                          if(((0xd1 ^ 0x8f) & ~(0x1f ^ 0x41)) > "   ".length()) {
                                             return;
                                          }
                                       }
                                    } else {
                                       // Widths constants2[76] and constants2[77] play
                                       // constants2[59] at the facing edge, then the two effects
                                       // below.
                                       if(isGreater(this.victim.posX, this.posX)) {
                                          AnimatedEffect.addEffect(constants2[59], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                constants2[0]);
                                          "".length();
                                          if("   ".length() <= 0) {
                                             return;
                                          }
                                       } else {
                                          AnimatedEffect.addEffectWithDirection(constants2[59], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                constants2[0], (byte)constants2[2]);
                                       }
                                       // This extra effect is directed by the actor's current
                                       // dirX, not by where the victim is.
                                       AnimatedEffect.addEffectWithDirection(constants2[96], this.posX, this.posY, constants2[0], (byte)this.dirX);
                                       AnimatedEffect.addEffectOn(constants2[73], this.victim, constants2[0]);
                                       "".length();
                                       if("   ".length() <= 0) {
                                          return;
                                       }
                                    }
                                 } else {
                                    // Widths constants2[74] and constants2[75] do the hitFlash
                                    // check, then play constants2[94] on the victim and four
                                    // copies of constants2[95] around it.
                                    if(isSame(this.victim, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                       World.hitFlashTimer = constants2[1];
                                    }
                                    AnimatedEffect.addEffectOn(constants2[94], this.victim, constants2[19]);
                                    AnimatedEffect.addEffect(constants2[95], this.victim.posX - constants2[64], this.victim.posY - constants2[64],
                                          constants2[0]);
                                    AnimatedEffect.addEffect(constants2[95], this.victim.posX + constants2[64], this.victim.posY - constants2[64],
                                          constants2[0]);
                                    AnimatedEffect.addEffect(constants2[95], this.victim.posX - constants2[53], this.victim.posY, constants2[19]);
                                    AnimatedEffect.addEffect(constants2[95], this.victim.posX + constants2[53], this.victim.posY, constants2[19]);
                                    "".length();
                                    if(((0x56 ^ 8) & ~(0xe5 ^ 0xbb)) != 0) {
                                       return;
                                    }
                                 }
                              } else if(!isLessThan(GameMath.abs(aimX - this.posX), constants2[48])
                                    || isAtLeast(GameMath.abs(aimY - this.posY), constants2[54])) {
                                 // ranged attack
                                 if(isNonZero(this.animated?1:0)) {
                                    // Animated ranged attack. Widths constants2[21] and
                                    // constants2[20] only play an effect at the victim. Widths
                                    // [60], [62], [72], [78] and [79] launch a Missile that
                                    // carries damage, victimHpLeft and victim. The other listed
                                    // widths play effects and call onHit at once.
                                    if(intsEqual(getTile().width, constants2[21])) {
                                       if(isGreater(this.victim.posX, this.posX)) {
                                          AnimatedEffect.addEffect(constants2[25], this.victim.posX, this.victim.posY, constants2[0]);
                                          "".length();
                                          if("   ".length() <= ((0x53 ^ 0x1b) & ~(0x4a ^ 2))) {
                                             return;
                                          }
                                       } else {
                                          AnimatedEffect.addEffectWithDirection(constants2[25], this.victim.posX, this.victim.posY, constants2[0],
                                                (byte)constants2[2]);
                                          "".length();
                                          if("   ".length() < 0) {
                                             return;
                                          }
                                       }
                                    } else if(intsEqual(getTile().width, constants2[20])) {
                                       if(isGreater(this.victim.posX, this.posX)) {
                                          AnimatedEffect.addEffect(constants2[4], this.victim.posX, this.victim.posY, constants2[0]);
                                          "".length();
                                          if(-" ".length() > -" ".length()) {
                                             return;
                                          }
                                       } else {
                                          AnimatedEffect.addEffectWithDirection(constants2[4], this.victim.posX, this.victim.posY, constants2[0],
                                                (byte)constants2[2]);
                                          "".length();
                                          if((0x3f ^ 0x3a) <= 0) {
                                             return;
                                          }
                                       }
                                    } else if(isNotEqual(getTile().width, constants2[60])
                                          && isNotEqual(getTile().width, constants2[62])) {
                                       // Width constants2[65] attaches constants2[97], clears
                                       // hitPending and hits at once.
                                       if(intsEqual(getTile().width, constants2[65])) {
                                          AnimatedEffect.addEffectOn(constants2[97], this.victim, constants2[19]);
                                          this.hitPending = constants2[1] != 0;
                                          this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                          "".length();
                                          if("  ".length() < 0) {
                                             return;
                                          }
                                       } else if(intsEqual(getTile().width, constants2[69])) {
                                          // Width constants2[69] does the hitFlash check, attaches
                                          // constants2[98] and hits at once.
                                          if(isSame(this.victim, Unit2.getInstance())) {
                                             World.hitFlash = constants2[0];
                                             World.hitFlashTimer = constants2[1];
                                          }
                                          AnimatedEffect.addEffectOn(constants2[98], this.victim, constants2[19]);
                                          this.hitPending = constants2[1] != 0;
                                          this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                          "".length();
                                          if("  ".length() >= (0xa9 ^ 0xad)) {
                                             return;
                                          }
                                       } else if(intsEqual(getTile().width, constants2[72])) {
                                          // Width constants2[72] launches its missile from
                                          // constants2[99] beside the body, on the side given by
                                          // dirX, and constants2[99] above it.
                                          Missile.spawn(this.posX + (this.dirX - constants2[0]) * constants2[99],
                                                this.posY - constants2[99], this.animated, this.bodyType, getTile().width, this.damage, this.victimHpLeft, this.victim);
                                          "".length();
                                          if(((0x87 ^ 0xa7) & ~(0x7d ^ 0x5d)) != 0) {
                                             return;
                                          }
                                       } else if(isNotEqual(getTile().width, constants2[74])
                                             && isNotEqual(getTile().width, constants2[75])) {
                                          if(isNotEqual(getTile().width, constants2[76])
                                                && isNotEqual(getTile().width, constants2[77])) {
                                             if(isNotEqual(getTile().width, constants2[78])
                                                   && isNotEqual(getTile().width, constants2[79])) {
                                                if(intsEqual(getTile().width, constants2[80])) {
                                                   // Width constants2[80] attaches constants2[100] and
                                                   // hits at once.
                                                   AnimatedEffect.addEffectOn(constants2[100], this.victim, constants2[19]);
                                                   this.hitPending = constants2[1] != 0;
                                                   this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                   "".length();
                                                   if(((0x41 ^ 0x60) & ~(0x33 ^ 0x12))
                                                         < ((0x47 ^ 0x51) & ~(0x42 ^ 0x54))) {
                                                      return;
                                                   }
                                                } else if(isNotEqual(getTile().width, constants2[82])
                                                      && isNotEqual(getTile().width, constants2[83])) {
                                                   if(intsEqual(getTile().width, constants2[57])) {
                                                      // Each of these widths places its effect at the
                                                      // victim and constants2[18] to either side of it,
                                                      // then hits at once.
                                                      AnimatedEffect.addEffect(constants2[94], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[94], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[94], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if("  ".length() > "   ".length()) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[56])) {
                                                      AnimatedEffect.addEffect(constants2[101], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[101], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[101], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if("   ".length() >= (0x90 ^ 0x94)) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[85])) {
                                                      AnimatedEffect.addEffect(constants2[58], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[58], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[58], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if(-" ".length() >= 0) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[87])) {
                                                      AnimatedEffect.addEffect(constants2[86], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[86], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[86], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if("  ".length() < -" ".length()) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[88])) {
                                                      AnimatedEffect.addEffect(constants2[78], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[78], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[78], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if(" ".length()
                                                            == (0x6c ^ 0x55 ^ (0xa0 ^ 0x9d))) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[89])) {
                                                      AnimatedEffect.addEffect(constants2[59], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[59], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[59], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if(null != null) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[90])) {
                                                      // Widths constants2[90] and constants2[93] also
                                                      // attach a second effect, constants2[92] or
                                                      // constants2[32], to the victim.
                                                      AnimatedEffect.addEffect(constants2[102], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[102], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[102], this.victim, constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[92], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if(null != null) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[93])) {
                                                      AnimatedEffect.addEffect(constants2[103], this.victim.posX + constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[103], this.victim.posX - constants2[18], this.victim.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[103], this.victim, constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[32], this.victim, constants2[0]);
                                                      this.hitPending = constants2[1] != 0;
                                                      this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                      "".length();
                                                      if(((0x47 ^ 0x7b ^ (0x35 ^ 0x15)) & (0x63 ^ 3
                                                            ^ (0x3e ^ 0x42) ^ -" ".length()))
                                                            > (0x10 ^ 1 ^ (0x15 ^ 0))) {
                                                         return;
                                                      }
                                                   }
                                                } else {
                                                   // Widths constants2[82] and constants2[83] attach
                                                   // constants2[104] and hit at once.
                                                   AnimatedEffect.addEffectOn(constants2[104], this.victim, constants2[0]);
                                                   this.hitPending = constants2[1] != 0;
                                                   this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                                   "".length();
                                                   if("   ".length() <= 0) {
                                                      return;
                                                   }
                                                }
                                             } else {
                                                // Widths constants2[78] and constants2[79] launch a
                                                // missile offset by constants2[54] on x and
                                                // constants2[53] up.
                                                Missile.spawn(this.posX + (this.dirX - constants2[0]) * constants2[54],
                                                      this.posY - constants2[53], this.animated, this.bodyType, getTile().width, this.damage,
                                                      this.victimHpLeft, this.victim);
                                                "".length();
                                                if((149 + 114 - 134 + 70 ^ 182 + 154 - 233 + 92)
                                                      <= -" ".length()) {
                                                   return;
                                                }
                                             }
                                          } else {
                                             // Widths constants2[76] and constants2[77] do the
                                             // hitFlash check, attach constants2[105] and hit at
                                             // once.
                                             if(isSame(this.victim, Unit2.getInstance())) {
                                                World.hitFlash = constants2[0];
                                                World.hitFlashTimer = constants2[1];
                                             }
                                             AnimatedEffect.addEffectOn(constants2[105], this.victim, constants2[0]);
                                             this.hitPending = constants2[1] != 0;
                                             this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                             "".length();
                                             if("  ".length() != "  ".length()) {
                                                return;
                                             }
                                          }
                                       } else {
                                          // Widths constants2[74] and constants2[75] attach
                                          // constants2[106] and place two copies of
                                          // constants2[107] beside the victim before hitting.
                                          if(isSame(this.victim, Unit2.getInstance())) {
                                             World.hitFlash = constants2[0];
                                             World.hitFlashTimer = constants2[1];
                                          }
                                          AnimatedEffect.addEffectOn(constants2[106], this.victim, constants2[19]);
                                          AnimatedEffect.addEffect(constants2[107], this.victim.posX - constants2[53], this.victim.posY,
                                                constants2[19]);
                                          AnimatedEffect.addEffect(constants2[107], this.victim.posX + constants2[53], this.victim.posY,
                                                constants2[19]);
                                          this.hitPending = constants2[1] != 0;
                                          this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                          "".length();
                                          if("   ".length() > "   ".length()) {
                                             return;
                                          }
                                       }
                                    } else {
                                       // Widths constants2[60] and constants2[62] launch a missile
                                       // in the same way as widths 78 and 79.
                                       Missile.spawn(this.posX + (this.dirX - constants2[0]) * constants2[54],
                                             this.posY - constants2[53], this.animated, this.bodyType, getTile().width, this.damage, this.victimHpLeft, this.victim);
                                       "".length();
                                       if(" ".length() > " ".length()) {
                                          return;
                                       }
                                    }
                                 } else {
                                    // A non-animated ranged attack always launches a Missile from
                                    // constants2[18] left of the actor, offset on y by dirX times
                                    // constants2[44].
                                    Missile.spawn(this.posX - constants2[18], this.posY + this.dirX * constants2[44], this.animated, this.projectileDamage,
                                          getTile().width, this.damage, this.victimHpLeft, this.victim);
                                 }
                                 // hitPending is cleared for every ranged outcome, whether the hit
                                 // was immediate or left to a missile.
                                 this.hitPending = constants2[1] != 0;
                                 "".length();
                                 if(((28 + 120 - 20 + 11 ^ 101 + 17 - -52 + 1)
                                       & (0x59 ^ 0x3c ^ (7 ^ 0x42) ^ -" ".length())) < 0) {
                                    return;
                                 }
                              } else {
                                 // Near on both axes but not in the animated melee case: the hit
                                 // lands at once.
                                 this.victim.onHit(this.damage, this.victimHpLeft, this.animated, getTile().width);
                                 "".length();
                                 if((0x19 ^ 0x1d) < ((0x23 ^ 0xf) & ~(0x5a ^ 0x76))) {
                                    return;
                                 }
                                 this.hitPending = constants2[1] != 0;
                              }
                           } else if(intsEqual(this.aimMode, constants2[0])) {
                              // When aiming at bounds, a close actor sets the slot's solid flag to
                              // true, and a far one launches a missile at the slot, starting
                              // constants2[53] higher when animated.
                              if(isLessThan(GameMath.abs(aimX - this.posX), constants2[48])
                                    && isLessThan(GameMath.abs(aimY - this.posY), constants2[54])) {
                                 this.bounds.solid = constants2[0] != 0;
                                 "".length();
                                 if(-" ".length() > "  ".length()) {
                                    return;
                                 }
                              } else if(isNonZero(this.animated?1:0)) {
                                 Missile.spawnAt(this.posX - constants2[18], this.posY + this.dirX * constants2[44] - constants2[53],
                                       this.bounds);
                                 "".length();
                                 if(" ".length() == 0) {
                                    return;
                                 }
                              } else {
                                 Missile.spawnAt(this.posX - constants2[18], this.posY + this.dirX * constants2[44], this.bounds);
                              }
                              this.hitPending = constants2[1] != 0;
                           }
                        }
                        // dirX turns toward the aim point on each approach tick: 1 when the actor
                        // is left of it, -1 otherwise.
                        int newDir;
                        if(isLessThan(this.posX, aimX)) {
                           newDir = constants2[0];
                           "".length();
                           if(((0x60 ^ 0x26 ^ (0x17 ^ 0x6e))
                                 & (65 + 45 - 33 + 83 ^ 32 + 112 - 135 + 150 ^ -" ".length())) != 0) {
                              return;
                           }
                        } else {
                           newDir = constants2[2];
                        }
                        this.dirX = newDir;
                        "".length();
                        if((0x60 ^ 0x64) == " ".length()) {
                           return;
                        }
                        break;
                     }
                     // In the return sub-phase the actor walks home, and once within
                     // constants2[18] of home on both axes it moves to state constants2[19].
                     if(intsEqual(this.phase, constants2[0])) {
                        // The return movement applies only when dirty and alive are both unset,
                        // the opposite of the approach rule in phase zero above.
                        if(isNonZero(actionTable[this.kind].mode) && isZero(this.canTurn?1:0) && isZero(this.dirty?1:0)
                              && isZero(this.alive?1:0)) {
                           this.posX += (this.targetX - this.posX) / constants2[46];
                           this.posY += (this.targetY - this.posY) / constants2[46];
                        }
                        if(isLessThan(GameMath.abs(this.targetX - this.posX), constants2[18])
                              && isLessThan(GameMath.abs(this.targetY - this.posY), constants2[18])) {
                           this.state = constants2[19];
                           this.phase = constants2[1];
                           this.counter = constants2[1];
                           "".length();
                           if(null != null) {
                              return;
                           }
                        }
                     }
                     break;
                  }
                  if(isZero(this.phase)) {
                     // The effect branch aims at the victim's position on each tick, so victim
                     // must be set here.
                     int hitX = this.victim.posX;
                     int hitY = this.victim.posY;
                     // aimMode takes attackRow's value, so the stateFrames row used for the wrap and the
                     // frame below is the same.
                     this.aimMode = this.attackRow;
                     int dirValue;
                     if(isAtLeast(this.posX, hitX)) {
                        dirValue = constants2[1];
                        "".length();
                        if(" ".length() == 0) {
                           return;
                        }
                     } else {
                        dirValue = constants2[0];
                     }
                     this.dirX = dirValue;
                     if(isNonZero(this.animated?1:0)) {
                        this.frameCounter += constants2[0];
                        // At the end of the row the action is finished: the state moves on and
                        // parent and buffer are cleared. Because of that, the next case-3 tick
                        // goes to updateRowAttack instead of this branch.
                        if(isAtLeast(this.frameCounter, actionTable[this.kind].stateFrames[this.aimMode].length)) {
                           this.frameCounter = constants2[1];
                           this.state = constants2[19];
                           this.parent = null;
                           this.buffer = null;
                           this.phase = constants2[1];
                           this.counter = constants2[1];
                        }
                        // effect on the last frame of the animation
                        if(intsEqual(this.frameCounter, actionTable[this.kind].stateFrames[this.aimMode].length - constants2[0])) {
                           // attackEffectType zero plays a single effect at the victim. An
                           // attackEffectType equal to constants2[0] spawns a burst instead, and
                           // any other attackEffectType plays nothing.
                           if(isZero(this.attackEffectType)) {
                              short effectId = this.attackEffectId;
                              int count = constants2[0];
                              int flip;
                              // A dirX of zero, set when the actor is at or right of the victim,
                              // plays the effect with constants2[2]. Otherwise it is played with
                              // constants2[0].
                              if(isZero(this.dirX)) {
                                 flip = constants2[2];
                                 "".length();
                                 if((0xbf ^ 0xbb) < ((0xf7 ^ 0xb0) & ~(0x54 ^ 0x13))) {
                                    return;
                                 }
                              } else {
                                 flip = constants2[0];
                              }
                              AnimatedEffect.addEffectWithDirection(effectId, hitX, hitY, count, (byte)flip);
                              "".length();
                              if("   ".length() == "  ".length()) {
                                 return;
                              }
                           } else if(intsEqual(this.attackEffectType, constants2[0]) && isNonNegative(this.attackEffectId)) {
                              short effectId = this.attackEffectId;
                              int count = constants2[0];
                              int burstSize = constants2[2];
                              int flip;
                              if(isZero(this.dirX)) {
                                 flip = constants2[2];
                                 "".length();
                                 if(null != null) {
                                    return;
                                 }
                              } else {
                                 flip = constants2[0];
                              }
                              TimedEffect.spawn(effectId, hitX, hitY, (byte)count, (short)burstSize, flip);
                           }
                        }
                        this.frame = actionTable[this.kind].stateFrames[this.attackRow][this.frameCounter];
                        "".length();
                        if(-" ".length() >= "  ".length()) {
                           return;
                        }
                     } else {
                        // Without animation there is no last frame to wait for, so this effect
                        // plays on every update while phase stays zero.
                        short effectId = this.attackEffectId;
                        int count = constants2[0];
                        int flip;
                        if(isZero(this.dirX)) {
                           flip = constants2[2];
                           "".length();
                           if((76 + 83 - 125 + 99 ^ 81 + 101 - 130 + 77) == 0) {
                              return;
                           }
                        } else {
                           flip = constants2[0];
                        }
                        AnimatedEffect.addEffectWithDirection(effectId, hitX, hitY, count, (byte)flip);
                     }
                     // Same truncating horizontal approach as in the direct attack, here toward
                     // the victim's position.
                     if(isNonZero(actionTable[this.kind].mode) && isZero(this.canTurn?1:0) && isNonZero(this.dirty?1:0)
                           && isNonZero(this.alive?1:0)) {
                        this.posX += (hitX - this.posX) / constants2[13];
                     }
                     if(isGreater(this.posX, this.targetX + actionTable[this.kind].range)) {
                        this.phase = constants2[0];
                     }
                     if(isLessThan(this.posX, this.targetX - actionTable[this.kind].range)) {
                        this.phase = constants2[0];
                        "".length();
                        if("  ".length() <= 0) {
                           return;
                        }
                     }
                     break;
                  }
                  // This is the same return as in the direct attack, except that arrival here also
                  // resets frameCounter.
                  if(intsEqual(this.phase, constants2[0])) {
                     if(isNonZero(actionTable[this.kind].mode) && isZero(this.canTurn?1:0) && isZero(this.dirty?1:0)
                           && isZero(this.alive?1:0)) {
                        this.posX += (this.targetX - this.posX) / constants2[46];
                        this.posY += (this.targetY - this.posY) / constants2[46];
                     }
                     if(isLessThan(GameMath.abs(this.targetX - this.posX), constants2[18]) && isLessThan(GameMath.abs(this.targetY - this.posY), constants2[18])) {
                        this.state = constants2[19];
                        this.frameCounter = constants2[1];
                        this.phase = constants2[1];
                        this.counter = constants2[1];
                        "".length();
                        if("  ".length() < " ".length()) {
                           return;
                        }
                     }
                  }
                  break;
               }
               this.updateRowAttack();
               "".length();
               if(((0xbb ^ 0xb7) & ~(0x9e ^ 0x92)) > "   ".length()) {
                  return;
               }
               break;
            }
            case 4:
               // State 4 holds frame constants2[1] and waits, clearing moveTimer on each tick.
               this.moveTimer = constants2[1];
               this.frame = constants2[1];
               this.phase += constants2[0];
               // After phase exceeds constants2[64] + id % constants2[18], the actor is lifted
               // once by constants2[19] and moves to state constants2[18].
               if(isGreater(this.phase, constants2[64] + this.id % constants2[18])) {
                  this.posY -= constants2[19];
                  this.state = constants2[18];
                  this.phase = constants2[1];
                  "".length();
                  if("   ".length() <= "  ".length()) {
                     return;
                  }
               }
               break;
            case 5: {
               advance: {
                  // Any exception while stepping through actionTable[kind].frameSequence, such as a null
                  // frameSequence array, only skips the frame advance. moveTimer is still reset and
                  // updateBehavior still runs.
                  try {
                     // The frame advances only every constants2[46] ticks of GameState.tick, and only
                     // for animated actors. It wraps once it would pass the last index of data.
                     if(isZero(GameState.tick % constants2[46]) && isNonZero(this.animated?1:0)) {
                        this.frameCounter += constants2[0];
                        if(isGreater(this.frameCounter, actionTable[this.kind].frameSequence.length - constants2[0])) {
                           this.frameCounter = constants2[1];
                        }
                     }
                  } catch (Exception e) {
                     "".length();
                     break advance;
                  }
                  "".length();
                  if(((0x2f ^ 0x7a) & ~(2 ^ 0x57)) > " ".length()) {
                     return;
                  }
               }
               this.moveTimer = constants2[1];
               this.updateBehavior();
               "".length();
               if("   ".length() < " ".length()) {
                  return;
               }
               break;
            }
            case 6:
               // State 6 falls with growing speed until posY reaches targetY, then snaps to it and
               // moves to state constants2[18]. Starting at phase 0, it moves 1, 2, 3 and so on
               // per tick.
               this.moveTimer = constants2[1];
               this.phase += constants2[0];
               this.posY += this.phase;
               if(isAtLeast(this.posY, this.targetY)) {
                  this.posY = this.targetY;
                  this.phase = constants2[1];
                  this.state = constants2[18];
                  "".length();
                  if("   ".length() != "   ".length()) {
                     return;
                  }
               }
               break;
            case 7: {
               // State 7 is the only caller of updateMovement, so moveTimer counts down only in
               // this state.
               this.updateMovement();
               "".length();
               if((0x2d ^ 0x7f ^ (0x28 ^ 0x7f)) <= 0) {
                  return;
               }
               break;
            }
            case 8: {
               // State 8 only holds frame at constants2[1].
               this.frame = constants2[1];
               "".length();
               if(((52 + 65 - 50 + 100 ^ 151 + 58 - 77 + 36)
                     & (0x4f ^ 0xa ^ (0x64 ^ 0x2e) ^ -" ".length())) > "   ".length()) {
                  return;
               }
               break;
            }
            case 9: {
               // Reads fallbackFrames by tick, as the out-of-bounds reset does with primaryTables,
               // and moves on to state constants2[8] when the value read equals constants2[0].
               int tick = GameState.tick % fallbackFrames[this.kind - constants2[3]].length;
               this.frame = fallbackFrames[this.kind - constants2[3]][tick];
               if(intsEqual(this.frame, constants2[0])) {
                  this.state = constants2[8];
               }
               break;
            }
            default:
               break;
            }

            // stepTowardTarget runs after every state that reaches this point, so the approach to
            // parent and buffer runs alongside the state logic.
            this.stepTowardTarget();
            // The actor removes itself on each update while leavesOnDeath and a nonzero facing
            // both hold; the update still finishes, including pruneListeners.
            if(isNonZero(this.leavesOnDeath?1:0) && isNonZero(this.facing)) {
               World.actors.removeElement(this);
               "".length();
               if(isPositive(this.bodyType)) {
                  // Only a positive bodyType hands the removed actor to Task2.recycle.
                  Task2.recycle(this);
               }
            }

            // pruneListeners, inherited from ListenerList, receives constants2[0] and the state
            // reached on this tick.
            this.pruneListeners((byte)constants2[0], this.state);
         }
      }
   }

	private static boolean isNonNegative(final int n)
	{
		return n >= 0;
	}

	/**
	 * Returns -1, 0 or 1 as a three-way comparison. Callers test its sign to compare elapsed
	 * millis with a limit.
	 */
	private static int compareLongs(final long a, final long b)
	{
		return (a < b) ? -1 : ((a == b) ? 0 : 1);
	}

	private static boolean isNotPositive(final int n)
	{
		return n <= 0;
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	/**
	 * Returns the last actor in World.actors, by index, whose id matches, or null if there is
	 * none. With an empty list the loop never runs and the result is null. It needs initConstants
	 * to have run first, because constants2 is null until then and reading constants2[0] would
	 * throw a NullPointerException.
	 */
	public static Actor2 findById(int id) {
		// constants2[0] is the length of a one-space string, so the scan starts at size() - 1 and
		// walks down to index 0. Because of this order, a later entry wins over an earlier one
		// with the same id.
		for(int i = World.actors.size() - constants2[0]; isNonNegative(i); i--)
		{
			Actor2 actor;

			// The cast happens before the check, so an element that is not an Actor2 throws
			// ClassCastException rather than being skipped. A null element passes the cast. Any
			// entry for which isNotNull returns false is passed over.
			if(!isNotNull(actor = (Actor2) World.actors.elementAt(i))) continue;

			// The short id is widened to int before the comparison, so a value such as -1 only
			// matches an argument of -1, not 65535.
			if(intsEqual(actor.id, id))
				return actor;
		}

		return null;
	}

	/**
	 * Fills constants2[0] through constants2[174] in index order within one statement. A few
	 * values come from the lengths of space strings: constants2[0] from one space, constants2[19]
	 * from two, constants2[13] from three, and constants2[2] as the negated length of one space.
	 * The rest come from integer arithmetic.
	 */
	private static void initConstants() {
constants2 = new int[175];constants2[0] = " ".length();constants2[1] = (5^0)&~(0x8a^0x8f);constants2[2] = -" ".length();constants2[3] = 31+116-83+104;constants2[4] = 41+61-(-38)+39;constants2[5] = 115+148-203+115;constants2[6] = 164+138-147+15+(0xc8^0xc4)-(0xe3^0x8a)+(0xed^0x89);constants2[7] = 58+43-(-80)+21;constants2[8] = 0xa5^0xad;constants2[9] = 163+146-72+3^19+12-(-86)+31;constants2[10] = -(0xed^0xb7^(0xb7^0x81));constants2[11] = -(~0x1680&0x1e8c)&(~0x3004&0x3fdf);constants2[12] = -(~0xcb3&0x7cb7)&(~0x10&0x7dbf);constants2[13] = "   ".length();constants2[14] = 0x48^0x2a;constants2[15] = 55+15-62+219^94+92-98+40;constants2[16] = 137+71-124+110^17+98-97+120;constants2[17] = 0x6f^0x66;constants2[18] = 0x58^0x54^(0x81^0x88);constants2[19] = "  ".length();constants2[20] = (0xa1^0xc6)+(0x39^0x32)-(0xaf^0x87)+(19+71-61+106);constants2[21] = 188+29-171+164;constants2[22] = 40+113-(-20)+3;constants2[23] = 114+61-171+125+(150+133-131+9)-(~0x426d&0x437d)+(6+55-(-22)+79);constants2[24] = 119+123-95+44;constants2[25] = 81+70-34+24+(0x85^0x82)-(98+36-79+90)+(116+14-(-23)+22);constants2[26] = 84+163-167+101;constants2[27] = 91+154-128+66;constants2[28] = 42+134-148+143+(0xab^0x93)-(116+5-101+192)+(139+44-166+153);constants2[29] = (0x4f^0x62)+(91+61-109+126)-(105+11-(-14)+38)+(18+92-(-20)+12);constants2[30] = 142+150-274+174;constants2[31] = 81+150-169+132;constants2[32] = 42+4-(-4)+123;constants2[33] = (0x8a^0x97)+(0xd5^0x96)-(0x18^1)+(0xcb^0xba);constants2[34] = 62+1-52+159;constants2[35] = 110+127-116+22+(0x5e^0x41)-(0xf5^0x89)+(110+110-85+10);constants2[36] = (0x45^0x12)+(77+126-142+124)-(115+3-(-26)+2)+(0x21^0x67);constants2[37] = 174+183-170+1+(0xe^0x39)-(15+10-(-101)+17)+(0xee^0x8f);constants2[38] = 131+37-19+37;constants2[39] = 2+104-34+117;constants2[40] = 189+59-69+11;constants2[41] = (0x33^0x64)+(0xf6^0xbb)-(0x8d^0xc1)+(0x2d^0x4e);constants2[42] = (0x66^0x5f)+(7+70-17+70)-(0xf4^0x8a)+(26+108-115+113);constants2[43] = 28+154-51+43;constants2[44] = 0x37^0x3d;constants2[45] = 0xa4^0xa2;constants2[46] = 159+39-65+56^5+79-54+155;constants2[47] = " ".length()^(0xc0^0xc6);constants2[48] = 0x2b^0x33;constants2[49] = -(0x6f^0x3d^(0xdf^0x89));constants2[50] = 0x68^0x78;constants2[51] = 0x68^0x1a^(0xb7^0xa0);constants2[52] = 6^0x72^(0xf0^0xb4);constants2[53] = 0x2b^0x3f;constants2[54] = 110+103-96+61^153+1-123+158;constants2[55] = 0x46^0xd^(3^0x44);constants2[56] = (0xc^0x27)+(0x4f^5)-(-(0xbf^0x97))+(0x4e^0x47);constants2[57] = (0x75^0x3b)+(0xe0^0xbf)-(0xa^0x33)+(0x71^0x42);constants2[58] = 11+88-(-38)+5;constants2[59] = 0xff^0xb8^(0xb1^0x9a);constants2[60] = 230+160-287+141^23+126-47+32;constants2[61] = 0x60^0x2f;constants2[62] = 51+159-39+9^18+176-68+73;constants2[63] = 0x40^0x2a^(4^0x3f);constants2[64] = 103+88-99+46^58+131-169+142;constants2[65] = 63+156-142+100^146+7-17+61;constants2[66] = 9^0x5f;constants2[67] = 0x6d^0x38^(0x2d^0x20);constants2[68] = 80+96-173+226^170+138-199+69;constants2[69] = 122+32-26+10;constants2[70] = 0xe9^0xa4^(0x80^0x94);constants2[71] = 0x7d^0x27;constants2[72] = (0x42^0x74)+(75+57-82+79)-(0xc6^0x8e)+(0x13^0xf);constants2[73] = 0x3e^0xd^(8^0x60);constants2[74] = (0x39^0x6d)+(0xb^0x12)-(0xf9^0xa8)+(0x29^0x59);constants2[75] = (0xe3^0xa6)+(0x2b^0x3b)-(0x6f^0x22)+(76+65-9+21);constants2[76] = 49+110-124+106;constants2[77] = 39+60-(-8)+25+(0x3b^7)-(0x4c^0x7d)+(0x79^0x6a);constants2[78] = 86+135-184+107;constants2[79] = 43+6-(-11)+71+(0x28^0x5e)-(33+160-82+130)+(40+98-114+131);constants2[80] = 136+66-183+141;constants2[81] = 0xad^0x8e^(0x6f^0x37);constants2[82] = 81+159-165+89;constants2[83] = 130+108-220+147;constants2[84] = 0x53^0x2e;constants2[85] = (0x7c^0x40)+(0x1d^0x67)-(0x76^0x50)+(0x8a^0xbc);constants2[86] = 111+100-78+10;constants2[87] = (0xd^0x2d)+(0x4a^0x58)-" ".length()+(123+18-(-3)+6);constants2[88] = 77+192-234+165;constants2[89] = (0xfa^0xb9)+(109+128-191+92)-(137+97-118+43)+(39+80-50+86);constants2[90] = 113+113-58+35;constants2[91] = (0x90^0x8a)+(0x76^0x72)-(-(0x37^0x63))+(0xa^0x27);constants2[92] = " ".length()+(5+124-(-9)+0)-(0x7f^0x36)+(0xf2^0xa8);constants2[93] = (0xd5^0xb5)+(42+119-150+158)-(0xf^0x4e)+(0x8f^0x8b);constants2[94] = 0x47^0x37;constants2[95] = 0x57^0x3a;constants2[96] = 0xea^0xc0^(0x1c^0x4c);constants2[97] = 0x73^0x59^(0x4e^0x30);constants2[98] = 0x33^0x60;constants2[99] = 0x1b^5;constants2[100] = 68+29-35+132^55+124-78+89;constants2[101] = 13+202-213+215^41+132-41+1;constants2[102] = 34+21-23+117;constants2[103] = (0xd5^0x8d)+(1^0x5b)-(0x9a^0x87)+(0x78^0x7c);constants2[104] = 169+107-139+97^113+118-214+131;constants2[105] = 0x80^0xaa^(0xce^0x9d);constants2[106] = 0xd9^0x82^(0x5f^0x6a);constants2[107] = 64+50-(-4)+97^58+108-7+32;constants2[108] = 152+165-224+76;constants2[109] = 32+156-28+11;constants2[110] = (0x17^0x52)+(0x78^0x21)-(0x42^0xd)+(0x71^0x2c);constants2[111] = 175+84-209+132;constants2[112] = 0x90^0x9d;constants2[113] = -(0xd^0x10^(0xa1^0xb9));constants2[114] = (0xfb^0xa7)+(129+123-203+120)-(0x38^0x6a)+(0x58^0x42);constants2[115] = 28+77-63+164;constants2[116] = (0x21^0x44)+(0xde^0x84)-(19+64-(-58)+49)+(184+71-75+26);constants2[117] = (0xdb^0xc3)+(0x30^0x66)-(7^0x5c)+(173+113-141+44);constants2[118] = 46+139-1+35;constants2[119] = ~0x4830&0x49f9;constants2[120] = -(~0x44&0x7865)&(~0x215&0x7bff);constants2[121] = ~0x3e30&0x3ffb;constants2[122] = -" ".length()&(~0&0xffffff);constants2[123] = -(~0x259&0x3e7b)&(~2&0x3fff);constants2[124] = 0x12^0x18^(0x20^0xb);constants2[125] = 2^0x4f^(0x12^0x45);constants2[126] = ~0x1401&0x15ef;constants2[127] = 0xc9^0xc5^(0x2e^0x3e);constants2[128] = 56+12-(-57)+63^73+89-110+118;constants2[129] = -(~0x405&0x1787)&(~0x2800&0x3fbb);constants2[130] = -(~0x3498&0x3edc)&(~0x1080&0x1eff);constants2[131] = -(~0x4f30&0x7fbd)&(~0xe01&0x3faf);constants2[132] = ~0x2814&0x2bfc;constants2[133] = -(~0x2382&0x739b)&(~0x2c00&0x7fff);constants2[134] = -(~0x28&0x642a)&(~0x10&0x67f7);constants2[135] = ~0x4402&0x47f7;constants2[136] = ~0x5c09&0x5fff;constants2[137] = -(~0x125c&0x7e5d)&(~0x1000&0x7ff7);constants2[138] = ~0x3807&0x3bff;constants2[139] = 0xa7^0xac;constants2[140] = 8^0x29^(0x94^0xbb);constants2[141] = -(~0x590&0x5591)&(~0x2a00&0xfaff);constants2[142] = ~0xa80&0x719fe3;constants2[143] = -(~0xe20&0x7fab)&(~0x841&0xff79cb);constants2[144] = 0x50^0x6b;constants2[145] = 0xc9^0xae;constants2[146] = 0x50^0x39;constants2[147] = 122+40-157+159^79+105-108+69;constants2[148] = 0x2a^0x3b;constants2[149] = 0xd9^0x95^(1^0x5f);constants2[150] = 0x22^0x31;constants2[151] = 141+169-275+141^67+29-(-24)+45;constants2[152] = 0x33^0x5c^(0xb8^0xc0);constants2[153] = 0x39^0x20;constants2[154] = 0xc4^0x9e^(0x7b^0x3a);constants2[155] = 0x97^0x8a;constants2[156] = 77+58-119+123^65+38-98+143;constants2[157] = 0x27^7;constants2[158] = 9+107-(-15)+38^29+46-(-32)+32;constants2[159] = 146+101-117+49^107+63-39+13;constants2[160] = 0xe0^0xc4;constants2[161] = 0x94^0xb1;constants2[162] = 0x13^0x76^(0x7a^0x39);constants2[163] = 0xa7^0x80;constants2[164] = 131+1-67+116^112+18-3+29;constants2[165] = 0x8a^0xa0;constants2[166] = 0x94^0xbf;constants2[167] = 0x7f^0x53;constants2[168] = 0x18^8^(0x8c^0xb1);constants2[169] = 0x9e^0xb0;constants2[170] = 0x48^0x67;constants2[171] = 25+2-(-92)+60^88+85-98+55;constants2[172] = 24+32-(-85)+12^39+5-7+134;constants2[173] = 0xf1^0xc2;constants2[174] = 0x16^0x26^(0xa9^0xad);}

    /**
     * Gives a frame value that steps with the tick for seven kinds: constants2[25], [3], [4], [5],
     * [22], [6] and [43]; any other kind gets constants2[1]. For example, with kind constants2[3]
     * a step of 2 returns constants2[13].
     */
    private int lookupConstant ( int tick )
    {
        // Java's % keeps the sign of tick, so a negative tick gives a negative step that
        // matches no case and ends at the final return.
        int step = tick % Actor2.constants2[18];
        // Kind constants2[25] has no case for step 4, so that step falls out of the switch and
        // returns constants2[1].
        if ( intsEqual ( this.kind, Actor2.constants2[25] ) )
        {
            switch ( step )
            {
            case 0:
                return Actor2.constants2[18];
            case 1:
                return Actor2.constants2[45];
            case 2:
                return Actor2.constants2[47];
            case 3:
                return Actor2.constants2[8];
            default:
                "".length ();
                if ( (0x34 ^ 0x2D ^ (0xBE ^ 0xA3))
                        == ((0x4E ^ 0x76 ^ (0xB5 ^ 0xA7)) & (0xE1 ^ 0xA8 ^ (0xD9 ^ 0xBA) ^ -" ".length ())) )
                {
                    return (0x73 ^ 0x1B ^ (0x1E ^ 0x68))
                            & (0x28 ^ 0x51 ^ (0x13 ^ 0x74) ^ -" ".length ());
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[3] ) )
        {
            // Kinds constants2[3], [4], [5] and [6] share steps 1 to 4. At step 0, kinds [3] and
            // [6] return constants2[0] and kinds [4] and [5] return constants2[1].
            switch ( step )
            {
            case 0:
                return Actor2.constants2[0];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( -"   ".length () > 0 )
                {
                    return (0xB ^ 0x37) & ~(0x80 ^ 0xBC);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[4] ) )
        {
            switch ( step )
            {
            case 0:
                return Actor2.constants2[1];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( (0x91 ^ 0x95) == -" ".length () )
                {
                    return (0x29 ^ 0x37) & ~(0x24 ^ 0x3A);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[5] ) )
        {
            switch ( step )
            {
            case 0:
                return Actor2.constants2[1];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( -" ".length () >= (0x8C ^ 0x88) )
                {
                    return (0x78 ^ 0x2B) & ~(0x4C ^ 0x1F);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[22] ) )
        {
            switch ( step )
            {
            case 0:
                return Actor2.constants2[19];
            case 1:
                return Actor2.constants2[13];
            case 2:
                return Actor2.constants2[46];
            case 3:
                return Actor2.constants2[18];
            case 4:
                return Actor2.constants2[45];
            default:
                "".length ();
                if ( (" ".length () ^ " ".length ()) > "   ".length () )
                {
                    return (0xF8 ^ 0xBF) & ~(0x2F ^ 0x14);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[6] ) )
        {
            switch ( step )
            {
            case 0:
                return Actor2.constants2[0];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( -"  ".length () >= (61 + 104 - 48 + 22 ^ 99 + 51
                        - 118 + 118) )
                {
                    return (0x5D ^ 0x48) & ~(0x65 ^ 0x50);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[43] ) )
        {
            // Kind constants2[43] has no default case, so a negative step returns constants2[1].
            switch ( step )
            {
            case 0:
                return Actor2.constants2[18];
            case 1:
                return Actor2.constants2[45];
            case 2:
                return Actor2.constants2[47];
            case 3:
                return Actor2.constants2[8];
            case 4:
                return Actor2.constants2[17];
            }
           
        }
        return Actor2.constants2[1];
    }
   
    private static boolean isNegative ( int n )
    {
        return n < 0;
    }
   
    private static boolean isLessThan ( int a, int b )
    {
        return a < b;
    }
   
    private static boolean isZero ( int n )
    {
        return n == 0;
    }
   
    /**
     * Plays one effect chosen by kind, mostly on Unit2.getInstance(), using the same pool entries
     * that the attack code compares with width. Kinds [82], [83] and [56] attach their effect to
     * victim instead, so victim must still be set. A kind that matches none of the inner tests
     * plays nothing.
     */
    public final void reportError ()
    {
        if ( intsEqual ( this.kind, Actor2.constants2[65] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[97],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[62] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[63],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[69] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[71],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[72] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[73],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( isNotEqual ( this.kind, Actor2.constants2[74] )
                && isNotEqual ( this.kind, Actor2.constants2[75] ) )
        {
            if ( !isNotEqual ( this.kind, Actor2.constants2[76] )
                    || intsEqual ( this.kind, Actor2.constants2[77] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[105],
                        Unit2.getInstance (), Actor2.constants2[0] );
            }
            else if ( !isNotEqual ( this.kind, Actor2.constants2[78] )
                    || intsEqual ( this.kind, Actor2.constants2[79] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[105],
                        Unit2.getInstance (), Actor2.constants2[0] );
            }
            else if ( intsEqual ( this.kind, Actor2.constants2[80] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[100],
                        Unit2.getInstance (), Actor2.constants2[0] );
            }
            else if ( !isNotEqual ( this.kind, Actor2.constants2[82] )
                    || intsEqual ( this.kind, Actor2.constants2[83] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[104],
                        this.victim, Actor2.constants2[0] );
            }
            else if ( intsEqual ( this.kind, Actor2.constants2[56] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[145],
                        this.victim, Actor2.constants2[0] );
            }
            else if ( intsEqual ( this.kind, Actor2.constants2[56] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[146],
                        this.victim, Actor2.constants2[0] );
            }
           
        }
        else
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[106],
                    Unit2.getInstance (), Actor2.constants2[19] );
        }
       
    }
   
    private static boolean isNotNull ( Object o )
    {
        return o != null;
    }
   
    /**
     * Sets the actor that stepTowardTarget approaches first. With a buffer also set, state 3 takes
     * its direct-attack branch.
     */
    public final void setParent ( Actor2 actor )
    {
        this.parent = actor;
    }
   
    /**
     * Starts an attack aimed at a slot: the state is constants2[13], as in attach, but aimMode
     * constants2[0] points the direct attack at the slot's column and row. victim and hitPending
     * are left as they were.
     */
    public final void attachSlot ( Slot4 slot )
    {
        this.bounds = slot;
        this.phase = Actor2.constants2[1];
        this.counter = Actor2.constants2[1];
        this.state = Actor2.constants2[13];
        this.aimMode = Actor2.constants2[0];
    }
   
    private static boolean isNotEqual ( int a, int b )
    {
        return a != b;
    }
   
    /**
     * Returns a byte from the kind's row, chosen cyclically by tick. For a row of length n,
     * tick = n + 2 reads index 2. The kinds listed below always get constants2[1].
     */
    private int lookupByte ( int tick )
    {
        // The index is computed before the kind test, so even the excluded kinds need a non-empty
        // auxTables row at kind - constants2[3]; an empty row would make % divide by zero.
        int index = tick % Actor2.auxTables[this.kind - Actor2.constants2[3]].length;
        if ( isNotEqual ( this.kind, Actor2.constants2[85] )
                && isNotEqual ( this.kind, Actor2.constants2[87] )
                && isNotEqual ( this.kind, Actor2.constants2[88] )
                && isNotEqual ( this.kind, Actor2.constants2[89] )
                && isNotEqual ( this.kind, Actor2.constants2[90] )
                && isNotEqual ( this.kind, Actor2.constants2[93] ) )
        {
            // A negative tick yields a negative index here and throws
            // ArrayIndexOutOfBoundsException.
            return Actor2.auxTables[this.kind - Actor2.constants2[3]][index];
        }
        return Actor2.constants2[1];
    }

    /** Marks the fights read before choosing a skill. */
    public int shield;
    public boolean slowApplied;
    public boolean debuffable;
    public boolean markable;
}
