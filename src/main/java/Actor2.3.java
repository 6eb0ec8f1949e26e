import javax.microedition.lcdui.Image;

public final class Actor2 extends ListenerList {

    public int facing;
    private SyncVector animationState = new SyncVector();
    public int state;
    public boolean canTurn;
    private long lastAnimTime = 0L;
    public boolean alive;
    private int frame;
    private int frameCounter;
    public int dirX = constants2[0];
    private static long cooldownMillis;
    private int counter;
    private int phase2;
    private int phase;
    private int moveTimer;
    public boolean alive2 = constants2[1] != 0;
    public boolean done = constants2[0] != 0;
    private static int[] constants2;
    public int count;
    public short bodyType;
    private boolean active2;
    public boolean animated;
    public int targetY;
    public Entity target;
    private static Actor animationTable;
    public static SyncVector renderer;
    public int kind;
    public boolean dirty;
    public short jitter;
    public static GameResources[] actionTable;
    public short projectileDamage;
    public int countB;
    public int targetX;
    private byte bobIndex;
    public boolean active;

    /**
     * Parameters land in fields under other names: width goes to jitter, cooldownMs to
     * projectileDamage (cut to a short), y to countB and z to posY. The spawn point is also the
     * first target.
     */
    public Actor2(final short width, final boolean hasSecondaryIcon, final boolean canTurn, final boolean active, final boolean dirty, final boolean alive, final int kind, final int count, final int facing, final int cooldownMs, final int y, final short x, final short z, final byte state, final byte bodyType, final boolean animated, final boolean active2) {
        this.frameCounter = constants2[1];
        this.bobIndex = (byte)constants2[2];
        this.hasSecondaryIcon = hasSecondaryIcon;
        this.canTurn = canTurn;
        this.active = active;
        this.dirty = dirty;
        this.alive = alive;
        this.count = count;
        this.jitter = width;
        this.kind = kind;
        this.facing = facing;
        this.projectileDamage = (short)cooldownMs;
        this.posX = x;
        this.targetX = x;
        this.posY = z;
        this.targetY = z;
        // Five kinds ignore the state argument and always start in the same fixed state.
        if (Actor2.isNotEqual(kind, Actor2.constants2[3])
                && Actor2.isNotEqual(kind, Actor2.constants2[4])
                && Actor2.isNotEqual(kind, Actor2.constants2[5])
                && Actor2.isNotEqual(kind, Actor2.constants2[6])
                && Actor2.isNotEqual(kind, Actor2.constants2[7])) {
            this.state = state;
        } else {
            this.state = Actor2.constants2[8];
        }
        this.countB = y;
        this.bodyType = (short)bodyType;
        this.animated = animated;
        // Only one actor of this kind is tracked at a time. Each new one replaces the shared
        // animationTable and Actor.world, and adds another Actor to renderer above its spawn
        // point.
        if (Actor2.intsEqual(kind, Actor2.constants2[7])) {
            Actor2.animationTable = new Actor(this.targetX, this.targetY - Actor2.constants2[9]);
            Actor2.renderer.addElement(Actor2.animationTable);
            Actor.world = this;
        }
        // kind must index a non-null actionTable entry. The image array is allocated before the
        // request is sent, so later actors of the same kind see it non-null and the server is
        // asked only once per kind.
        if (Actor2.isNull(Actor2.actionTable[kind].images)) {
            Actor2.actionTable[kind].images = new Image[Actor2.constants2[1]];
            // Ask the server for the resources of this kind
            Connection connection = Connection.getInstance();
            Packet packet = null;
            try {
                packet = Connection.createPacket((byte)Actor2.constants2[10]);
                packet.output.writeByte(kind);
                connection.sender.send(packet);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                packet.close();
            }
        }
        // cooldownMillis is static, so every construction rerolls the value shared by all actors.
        Actor2.cooldownMillis = MathUtils.randomRange(Actor2.constants2[11], Actor2.constants2[12]);
        this.active2 = active2;
    }

    /**
     * Returns the same result for anything outside the camera view (the bottom edge gets an extra
     * margin), for a kind with no resources, and for a non-animated actor whose current frame
     * image has not arrived yet. Only a nonzero state gives the other result.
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
        if (Actor2.isGreater(this.posY, World.cameraY + World.viewHeight + Actor2.constants2[99])) {
            return Actor2.constants2[1] != 0;
        }
        if (Actor2.isNull(Actor2.actionTable[this.kind])) {
            return Actor2.constants2[1] != 0;
        }
        if (Actor2.isZero((this.animated ? 1 : 0))) {
            // Bounds are checked before indexing, because frame can point past the array for this
            // kind.
            if (Actor2.isAtLeast(this.frame, Actor2.actionTable[this.kind].images.length)) {
                return Actor2.constants2[1] != 0;
            }
            if (Actor2.isNull(Actor2.actionTable[this.kind].images[this.frame])) {
                return Actor2.constants2[1] != 0;
            }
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

    public boolean hasSecondaryIcon;
    public int posX;
    public int posY;

    /**
     * Runs only while Client.enabled is false. It first picks a base frame from the tile width,
     * then a longer chain of width checks may replace it.
     */
    private void updateMovement() {
        if (Actor2.isZero((Client.enabled ? 1 : 0))) {
            int frame;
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
            // moveTimer counts down once per call. While it stays positive, the actor is pushed
            // along x.
            this.moveTimer -= Actor2.constants2[0];
            if (Actor2.isPositive(this.moveTimer)) {
                // target must be non-null here whenever the kind's mode is nonzero, because
                // target.facing is read without a check.
                if (Actor2.isNonZero(Actor2.actionTable[this.kind].mode)) {
                    final int n = -this.target.facing << Actor2.constants2[0];
                    // The push applies only while posX is strictly inside targetX plus or minus
                    // the kind's range. An actor at or beyond the edge stops moving.
                    if (Actor2.isGreater(this.posX, this.targetX - Actor2.actionTable[this.kind].kind) && Actor2.isLessThan(this.posX, this.targetX + Actor2.actionTable[this.kind].kind)) {
                        this.posX -= n;
                    }
                }
            }
            else {
                // With no target, or with alive2 false, an actor with a nonzero facing switches
                // state. The state changes again if the target is within the distance limit on x.
                if ((!Actor2.isNotNull((Object)this.target) || Actor2.isZero((this.alive2 ? 1 : 0))) && Actor2.isNonZero(this.facing)) {
                    this.state = Actor2.constants2[18];
                    if (Actor2.isNotNull((Object)this.target)) {
                        this.dirX = -this.target.facing;
                        if (Actor2.isLessThan(MathUtils.abs(this.posX - this.target.posX), Actor2.constants2[48])) {
                            this.state = Actor2.constants2[19];
                        }
                    }
                    // All three motion counters start again from the same value, so the next
                    // movement begins clean.
                    final int reset = Actor2.constants2[1];
                    this.phase2 = reset;
                    this.counter = reset;
                    this.phase = reset;
                    this.moveTimer = Actor2.constants2[1];
                }
                else {
                    // This branch reads target.facing, so it expects a target whenever facing is
                    // zero.
                    this.state = Actor2.constants2[0];
                    this.counter = this.target.facing << Actor2.constants2[13];
                    this.phase = Actor2.constants2[113];
                    this.phase2 = Actor2.constants2[1];
                }
                // The target is cleared once the timer runs out, so each target assignment drives
                // only one countdown.
                this.target = null;
            }
        }
    }

    public final GameResources getTile() {
        return Actor2.actionTable[this.kind];
    }

    /**
     * Strict comparison: equal values count as not greater.
     */
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
}
