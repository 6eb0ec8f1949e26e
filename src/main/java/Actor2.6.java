/**
 * Per-tick animation and combat state for one actor. The static tables (actionTable,
 * primaryTables, fallbackFrames, constants2) are shared by all instances and indexed by kind.
 */
public final class Actor2 extends ListenerList {
   private Unit2 source;
   private int state2;
   public int targetY;
   public Unit2 target;
   public int facing;
   private static Actor animationTable;
   private int moveTimer;
   public static SyncVector renderer;
   public boolean hasSecondaryIcon;
   public int level;
   private static int[] constants2;
   public int mapY;
   public int altitude;
   private int phase;
   public int state;
   public int kind;
   public boolean dirty;
   private Slot4 bounds;
   /**
    * Start time for the cooldown check in state 2. The actor leaves that state only once
    * cooldownMillis have passed since this value.
    */
   private long cookie;
   /**
    * Per-actor offset added, via %, to several waiting thresholds so that actors of the same kind
    * do not change state in lockstep.
    */
   public short jitter;
   public static GameResources[] actionTable;
   public static Unit2 defaultSource;
   public short bodyType;
   private boolean active2;
   private int frame;
   private byte byteA;
   public boolean animated;
   public short projectileDamage;
   private int counter;
   private int frameCounter;
   public boolean canTurn;
   public int posX;
   /**
    * Indexed by kind - constants2[3], so it needs a non-empty row for every kind at or above
    * constants2[3] that can reach state 9.
    */
   private static byte[][] fallbackFrames;
   private Actor2 parent;
   /**
    * Instance initialisation reads constants2, so constants2 must be filled before the first
    * Actor2 is constructed. Otherwise construction throws on the null array.
    */
   public int dirX = constants2[0];
   private byte byteB;
   private Unit2 buffer;
   private short shortD;
   public int posY;
   /**
    * Reference time for the 1200 ms timeout in state 1.
    */
   private long lastAnimTime;
   private int phase2;
   private SyncVector animationState;
   public int targetX;
   public boolean done;
   private static long cooldownMillis;
   /**
    * Indexed like fallbackFrames, by kind - constants2[3], when an out-of-bounds actor of such a
    * kind is reset.
    */
   private static byte[][] primaryTables;
   public int bodyWidth;
   public boolean alive;
   public boolean active;

   /**
    * Advances this actor by one tick. The sequence is: pick the state, run that state's branch,
    * then step toward the target, remove the actor if it is finished, and prune listeners with the
    * resulting state. Every per-kind table lookup indexes actionTable by kind, so kind must be a
    * valid index and the entry must be non-null for anything to happen.
    */
   public final void updateAction() {
      // Unless the actor is animated, frame must index a non-null image of its action. An animated
      // actor skips that check because its frame comes from the tiles or data tables instead. A
      // zero state skips the update entirely.
      if(isNotNull8(actionTable[this.kind]) && isNotNull8(actionTable[this.kind].images)
            && (!isZero7(this.animated?1:0) || isLessThan(this.frame, actionTable[this.kind].images.length) && isNotNull8(actionTable[this.kind].images[this.frame]))
            && isNonZero(this.state)) {
         // This runs before the animationState guard at line 61, so an actor with a source and one
         // of these kinds is forced to state constants2[8] even when the state machine below is
         // skipped.
         if(isNotNullRef(this.source) && (!isNotEqual(this.kind, constants2[3]) || !isNotEqual(this.kind, constants2[4]) || intsEqual(this.kind, constants2[5]))) {
            this.state = constants2[8];
         }

         // The state machine only runs when there is no animationState, or when the action's kind
         // field is zero. Otherwise only the state override above can change anything this tick.
         if(!isNotNullRef(this.animationState) || isZero7(actionTable[this.kind].kind)) {
            // Clearing source right after render makes the render one-shot. Later ticks skip it,
            // and the check at line 57 no longer forces the state.
            if(isNotEqual(this.state, constants2[13]) && isNonZero(this.done?1:0)) {
               if(isNotNull8(this.source)) {
                  this.source.render(this.level, this.mapY, this.animated, getTile().width);
                  this.source = null;
               }

               this.done = constants2[1] != 0;
            }

            // This is checked after the source override above, so a nonzero facing with jitter
            // different from constants2[2] wins and the actor starts in state constants2[0].
            if(isNonZero2(this.facing) && isNotEqual(this.jitter, constants2[2])) {
               this.state = constants2[0];
            }

            dispatch:
            switch(this.state) {
            case 1:
               this.hasSecondaryIcon = constants2[1] != 0;
               this.canTurn = constants2[1] != 0;
               this.active = constants2[1] != 0;
               this.dirty = constants2[1] != 0;
               this.alive = constants2[1] != 0;
               if(isNotEqual(this.kind, constants2[14]) && isNotEqual(this.kind, constants2[15])) {
                  // Phase grows each tick and is added to posY, so the fall accelerates. With a
                  // step d, after n ticks phase has grown by n·d and posY by d·n(n+1)/2, for
                  // example 1+2+3 = 6 after three ticks with d = 1.
                  this.phase += constants2[0];
                  this.posY += this.phase;
                  // The horizontal drift counter is tuned from defaultSource's active target when
                  // defaultSource exists. If defaultSource is set but has no active target, the
                  // Unit2 instance is not consulted and the counter stays as it is.
                  if(isNotNull8(defaultSource)) {
                     if(isNotNull8(defaultSource.activeTarget)) {
                        // A target whose stats exceed constants2[16] changes the counter by
                        // constants2[18] every constants2[17] ticks. Otherwise the counter changes
                        // by constants2[0] in the opposite direction every constants2[19] ticks.
                        // Nothing changes while the counter lies between constants2[2] and
                        // constants2[0].
                        if(isGreater(defaultSource.activeTarget.stats.stats, constants2[16])) {
                           // Bot.paused acts as a global tick count here. The % test spaces the
                           // adjustments out instead of applying them on every update.
                           if(isZero7(Bot.paused % constants2[17])) {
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
                        } else if(isZero7(Bot.paused % constants2[19])) {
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
                  } else if(isNotNull8(Unit2.getInstance()) && isNotNull8(Unit2.getInstance().activeTarget)) {
                     if(isGreater(Unit2.getInstance().activeTarget.stats.stats, constants2[16])) {
                        if(isZero7(Bot.paused % constants2[17])) {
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
                     } else if(isZero7(Bot.paused % constants2[19])) {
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

                  // The counter persists across ticks and is added every tick, so it behaves as a
                  // horizontal velocity. It is cleared only by a reset or on arrival in state 3.
                  this.posX += this.counter;
                  Actor2 self;
                  int frameValue;
                  // The falling frame is chosen per kind. The kinds listed together in each test
                  // share one frame value, and all other kinds fall through to the animated or
                  // non-animated default.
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
                                    // Default case: animated actors use constants2[44] and the
                                    // rest use constants2[19].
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
                  // Only the bottom, left and right edges are checked, each scaled by
                  // constants2[48]. An actor above the top edge is not reset.
                  if(isAtMost(this.posY, World.bottomEdge * constants2[48]) && isAtLeast(this.posX, World.leftEdge * constants2[48])
                        && !isGreater(this.posX, World.rightEdge * constants2[48])) {
                     // A bounce needs phase2 at zero and the constants2[19] bits set in the tile
                     // flags at the actor's position. phase2 is then set to constants2[50] and
                     // counted down below, so the actor cannot bounce again on the following ticks
                     // while it is still inside the same tile.
                     if(isZero7(this.phase2) && intsEqual(AssetTables.getTileFlags(this.posX, this.posY) & constants2[19], constants2[19])) {
                        int bounce;
                        // A fall faster than constants2[46] rebounds with the fixed value
                        // constants2[49]. A slower fall simply has its phase negated, for example
                        // 3 becomes -3.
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
                        this.phase2 = constants2[50];
                     }
                     if(isPositive(this.phase2)) {
                        this.phase2 -= constants2[0];
                        "".length();
                        if(null != null) {
                           return;
                        }
                     }
                     // This break leaves the whole state switch, so an in-bounds actor of a
                     // falling kind never reaches the 1200 ms timeout below. That check only
                     // applies to kinds equal to constants2[14] or constants2[15].
                     break;
                  }
                  // left the world bounds: reset the actor
                  this.phase = constants2[1];
                  this.counter = constants2[1];
                  this.posX = this.posY = constants2[1];
                  this.facing = getTile().height;
                  this.state = constants2[1];
                  // Kinds below constants2[3] get a fixed frame. Other kinds pick one from their
                  // primaryTables row, cycled by the global tick.
                  if(isLessThan(this.kind, constants2[3])) {
                     this.frame = constants2[1];
                     "".length();
                     if("  ".length() >= (87 + 125 - 196 + 148 ^ 156 + 57 - 197 + 144)) {
                        return;
                     }
                  } else {
                     // Java % keeps the sign of Bot.paused. A negative tick would give a negative
                     // index, and an empty row would throw on division by zero, so the row must be
                     // non-empty and the tick non-negative.
                     int tick = Bot.paused % primaryTables[this.kind - constants2[3]].length;
                     this.frame = primaryTables[this.kind - constants2[3]][tick];
                  }
                  this.moveTimer = constants2[1];
                  // Returning here skips stepTowardTarget, the removal check and pruneListeners
                  // for this tick. A reset actor therefore does none of the end-of-update work
                  // until its next update.
                  return;
               }
               // This is reached only for the two kinds excluded at line 83. They return to state
               // constants2[1] once more than 1200 ms have passed since lastAnimTime.
               if(isPositive(compareLongs(System.currentTimeMillis() - this.lastAnimTime, 1200L))) {
                  this.state = constants2[1];
                  "".length();
                  if(((0xb0 ^ 0xc1 ^ (0x8c ^ 0xbf)) & (0x3d ^ 0x2e ^ (0x1f ^ 0x4e) ^ -" ".length())) != 0) {
                     return;
                  }
               }
               break;
            case 2: {
               // State 2 holds the actor in place and only chooses its frame from the action's
               // mode. Modes 0–3 wait for phase and the cooldown, modes 4–5 wait for phase alone,
               // and any other mode does nothing.
               this.moveTimer = constants2[1];
               switch(actionTable[this.kind].mode) {
               case 0:
               case 1:
               case 2:
               case 3:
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
                  // The wait is constants2[44] plus jitter % constants2[44]. Java % keeps jitter's
                  // sign, so with a divisor of 5 a jitter of 7 adds 2 and a jitter of -7 subtracts
                  // 2, shortening the wait. The state also changes only once the cooldown since
                  // cookie has passed.
                  if(isGreater(this.phase, constants2[44] + this.jitter % constants2[44])
                        && isNotNegative(compareLongs(System.currentTimeMillis() - (this.cookie + cooldownMillis), 0L))) {
                     this.state = constants2[18];
                  }
                  // For animated actors the blink frame overrides the frame chosen above.
                  if(isNonZero(this.animated?1:0)) {
                     int blink;
                     if(isGreater(Bot.paused % constants2[51], constants2[0])) {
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
                  // The labelled break leaves both switches, so nothing after the inner switch
                  // runs for modes 0–3.
                  break dispatch;
               case 4:
               case 5:
                  if(isZero7(this.animated?1:0)) {
                     if(isLessThan(this.kind, constants2[3])) {
                        int blink;
                        if(isGreater(Bot.paused % constants2[46], constants2[0])) {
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
                        this.frame = moveFrame(Bot.paused);
                        "".length();
                        if("   ".length() > "   ".length()) {
                           return;
                        }
                     }
                  } else {
                     // frameCounter is not advanced in this state. It must already be below
                     // data.length, because it is only advanced and wrapped in state 5.
                     this.frame = actionTable[this.kind].data[this.frameCounter];
                  }
                  this.phase += constants2[0];
                  // The wait here is jitter % constants2[13] only, which is shorter than in modes
                  // 0–3, and there is no cooldown check.
                  if(isGreater(this.phase, this.jitter % constants2[13])) {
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
               // through to updateMovement2.
               if(isNotNullRef(this.parent) && isNotNullRef(this.buffer)) {
                  // A negative shortD selects the direct attack: approach, then melee hit, missile
                  // or effects. Otherwise shortD is an effect id played at the source, handled
                  // from line 1298.
                  if(isNegative(this.shortD)) {
                     Actor2 self;
                     int frameValue;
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
                                 if(isGreater(Bot.paused % constants2[46], constants2[0])) {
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
                                 frameValue = attackFrame(Bot.paused);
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
                     // Phase zero means the actor is still closing in. The branch for phase equal
                     // to constants2[0], further down, returns the actor to targetX/targetY.
                     if(isZero7(this.phase)) {
                        // aim point: the source unit or the bounds slot
                        int aimX = constants2[1];
                        int aimY = constants2[1];
                        // state2 chooses what to aim at: zero aims at source, which must then be
                        // non-null, and constants2[0] aims at the centre of bounds. Any other
                        // value leaves the aim at (constants2[1], constants2[1]).
                        if(isZero7(this.state2)) {
                           aimX = this.source.posX;
                           aimY = this.source.posY;
                           "".length();
                           if("  ".length() < 0) {
                              return;
                           }
                        } else if(intsEqual(this.state2, constants2[0])) {
                           aimX = this.bounds.centerX;
                           aimY = this.bounds.centerY;
                        }
                        // Near the aim, or for mode zero, the kind-specific attack frame replaces
                        // the approach frame chosen above.
                        if(!isAtLeast(GameMath.abs(aimX - this.posX), constants2[48])
                              || !isAtLeast(GameMath.abs(aimX - this.posX), constants2[18]) || isZero7(actionTable[this.kind].mode)) {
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
                                          attackFrameValue = attackFrame(Bot.paused);
                                          "".length();
                                          if(((0x6b ^ 0x3e) & ~(0xd4 ^ 0x81)
                                                & ~((0xdd ^ 0x92) & ~(0x40 ^ 0xf))) != 0) {
                                             return;
                                          }
                                          break pickFrame;
                                       }
                                       attacker = this;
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
                        // For animated actors that are close enough, the frame depends only on the
                        // image count: actions with exactly constants2[13] images use
                        // constants2[1].
                        if(isNonZero(this.animated?1:0) && (!isAtLeast(GameMath.abs(aimX - this.posX), constants2[52])
                              || !isAtLeast(GameMath.abs(aimX - this.posX), constants2[44]) || isZero7(actionTable[this.kind].mode))) {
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
                        // index. Far targets play tiles[constants2[0]] and near ones play
                        // tiles[constants2[1]], so both rows must be non-empty.
                        if(isNonZero(this.animated?1:0)) {
                           this.frameCounter += constants2[0];
                           if(isAtLeast(GameMath.abs(aimX - this.posX), constants2[52])
                                 && isAtLeast(GameMath.abs(aimY - this.posY), constants2[44])) {
                              if(isAtLeast(this.frameCounter, actionTable[this.kind].tiles[constants2[0]].length)) {
                                 this.frameCounter = constants2[1];
                              }
                              this.frame = actionTable[this.kind].tiles[constants2[0]][this.frameCounter];
                              "".length();
                              if((0x46 ^ 0x43) <= 0) {
                                 return;
                              }
                           } else {
                              if(isAtLeast(this.frameCounter, actionTable[this.kind].tiles[constants2[1]].length)) {
                                 this.frameCounter = constants2[1];
                              }
                              this.frame = actionTable[this.kind].tiles[constants2[1]][this.frameCounter];
                           }
                        }
                        // Reaching one of these attack frames ends the approach by moving phase to
                        // constants2[0].
                        if(!isNotEqual(this.frame, constants2[13]) || !isNotEqual(this.frame, constants2[45])
                              || intsEqual(this.frame, constants2[47])) {
                           this.phase = constants2[0];
                        }
                        // The actor covers 1/constants2[13] of the horizontal gap per tick.
                        // Integer division truncates toward zero, so once the gap is smaller than
                        // the divisor the step becomes 0 and the actor stops short of the aim.
                        if(isNonZero(actionTable[this.kind].mode) && isZero7(this.canTurn?1:0) && isNonZero(this.dirty?1:0)
                              && isNonZero(this.alive?1:0)) {
                           this.posX += (aimX - this.posX) / constants2[13];
                        }
                        // Straying more than actionTable[kind].kind from targetX in either
                        // direction also ends the approach.
                        if(isGreater(this.posX, this.targetX + actionTable[this.kind].kind)) {
                           this.phase = constants2[0];
                        }
                        if(isLessThan(this.posX, this.targetX - actionTable[this.kind].kind)) {
                           this.phase = constants2[0];
                        }
                        // Vertical closing only happens for modes constants2[46] and
                        // constants2[18], and only while canTurn is unset. It uses the same
                        // truncating division, here by constants2[53].
                        if((!isNotEqual(actionTable[this.kind].mode, constants2[46]) || intsEqual(actionTable[this.kind].mode, constants2[18]))
                              && isZero7(this.canTurn?1:0)) {
                           this.posY += (aimY - this.posY) / constants2[53];
                        }
                        // Counts the ticks spent approaching, for the timeout test below.
                        this.counter += constants2[0];
                        // && binds tighter than ||, so this is one OR of five tests. Any of them
                        // fires the attack: a close animated approach, closeness on both axes, the
                        // counter passing constants2[55], phase already at constants2[0], or the
                        // last-but-constants2[19] frame of tiles[constants2[1]] for the two listed
                        // tile widths. The counter test is a timeout that fires even when the aim
                        // point is never reached.
                        if(isNonZero(this.animated?1:0) && isLessThan(GameMath.abs(aimX - this.posX), constants2[52])
                              && !isAtLeast(GameMath.abs(aimY - this.posY), constants2[54]) || isLessThan(GameMath.abs(aimX - this.posX),
                              constants2[55]) && !isAtLeast(GameMath.abs(aimY - this.posY), constants2[55])
                              || !isAtMost(this.counter, constants2[55]) || !isNotEqual(this.phase, constants2[0])
                              || isNotNull8(actionTable) && isNotNull8(actionTable[this.kind].tiles)
                              && intsEqual(this.frameCounter, actionTable[this.kind].tiles[constants2[1]].length - constants2[19])
                              && (!isNotEqual(getTile().width, constants2[56])
                              || intsEqual(getTile().width, constants2[57]))) {
                           this.phase = constants2[0];
                           // For a source target, an animated actor close on both axes hits in
                           // melee. Otherwise the actor either fires, when far on either axis, or
                           // hits directly.
                           if(isZero7(this.state2)) {
                              if(isNonZero(this.animated?1:0) && isLessThan(GameMath.abs(aimX - this.posX), constants2[52])
                                    && isLessThan(GameMath.abs(aimY - this.posY), constants2[54])) {
                                 // close range hit
                                 this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                 this.done = constants2[1] != 0;
                                 if(intsEqual(getTile().width, constants2[21])) {
                                    // Effects appear undirected when the source is to the right.
                                    // Otherwise the directed variant is used with constants2[2].
                                    if(isGreater(this.source.posX, this.posX)) {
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
                                    if(isGreater(this.source.posX, this.posX)) {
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
                                    AnimatedEffect.addEffectOn(constants2[61], this.source, constants2[13]);
                                    "".length();
                                    if((7 ^ 3) < " ".length()) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[62])) {
                                    // Hit flash is raised only when the source is the Unit2
                                    // instance, but its timer is cleared for every source in this
                                    // branch.
                                    if(isSame(this.source, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                    }
                                    World.hitFlashTimer = constants2[1];
                                    AnimatedEffect.addEffect(constants2[63], this.source.posX, this.targetY + AssetTables.tileSize, constants2[19]);
                                    AnimatedEffect.addEffect(constants2[63], this.source.posX - constants2[64], this.targetY + AssetTables.tileSize,
                                          constants2[19]);
                                    AnimatedEffect.addEffect(constants2[63], this.source.posX + constants2[64], this.targetY + AssetTables.tileSize,
                                          constants2[19]);
                                    "".length();
                                    if(-(0x73 ^ 0x77) > 0) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[65])) {
                                    if(isSame(this.source, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                       World.hitFlashTimer = constants2[1];
                                    }
                                    if(isGreater(this.source.posX, this.posX)) {
                                       AnimatedEffect.addEffect(constants2[66], this.posX, this.posY - this.altitude / constants2[19] + constants2[18],
                                             constants2[0]);
                                       "".length();
                                       if(((0x9f ^ 0xa2 ^ (0x27 ^ 0x4e))
                                             & (1 ^ 0xa ^ (0xd4 ^ 0x8b) ^ -" ".length()))
                                             < -" ".length()) {
                                          return;
                                       }
                                    } else {
                                       AnimatedEffect.addEffect(constants2[67], this.posX, this.posY - this.altitude / constants2[19] + constants2[18],
                                             constants2[0]);
                                    }
                                    AnimatedEffect.addEffect(constants2[68], this.source.posX, this.source.posY - this.source.groundY / constants2[19],
                                          constants2[19]);
                                    AnimatedEffect.addEffect(constants2[68], this.source.posX - constants2[64],
                                          this.source.posY - this.source.groundY / constants2[19], constants2[19]);
                                    AnimatedEffect.addEffect(constants2[68], this.source.posX + constants2[64],
                                          this.source.posY - this.source.groundY / constants2[19], constants2[19]);
                                    "".length();
                                    if(null != null) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[69])) {
                                    if(isGreater(this.source.posX, this.posX)) {
                                       AnimatedEffect.addEffect(constants2[70], this.posX + this.bodyWidth / constants2[19],
                                             this.posY - this.altitude / constants2[19] - constants2[18], constants2[0]);
                                       "".length();
                                       if(((0xfb ^ 0xbc) & ~(0x25 ^ 0x62))
                                             > ((0xda ^ 0x89) & ~(0xc8 ^ 0x9b))) {
                                          return;
                                       }
                                    } else {
                                       AnimatedEffect.addEffectWithDirection(constants2[70], this.posX - this.bodyWidth / constants2[19],
                                             this.posY - this.altitude / constants2[19] - constants2[18], constants2[0],
                                             (byte)constants2[2]);
                                    }
                                    AnimatedEffect.addEffectOn(constants2[71], this.source, constants2[19]);
                                    "".length();
                                    if(null != null) {
                                       return;
                                    }
                                 } else if(intsEqual(getTile().width, constants2[72])) {
                                    if(isSame(this.source, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                       World.hitFlashTimer = constants2[1];
                                    }
                                    AnimatedEffect.addEffectOn(constants2[73], this.source, constants2[19]);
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
                                             if(isGreater(this.source.posX, this.posX)) {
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
                                             AnimatedEffect.addEffectOn(constants2[73], this.source, constants2[0]);
                                             "".length();
                                             if(null != null) {
                                                return;
                                             }
                                          } else if(isNotEqual(getTile().width, constants2[82])
                                                && isNotEqual(getTile().width, constants2[83])) {
                                             if(intsEqual(getTile().width, constants2[57])) {
                                                if(isGreater(this.source.posX, this.posX)) {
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
                                                if(isGreater(this.source.posX, this.posX)) {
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
                                                if(isGreater(this.source.posX, this.posX)) {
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
                                                if(isGreater(this.source.posX, this.posX)) {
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
                                                if(isGreater(this.source.posX, this.posX)) {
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
                                                if(isGreater(this.source.posX, this.posX)) {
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
                                                if(isGreater(this.source.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[91], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   AnimatedEffect.addEffect(constants2[92], this.source.posX, this.source.posY, constants2[0]);
                                                   "".length();
                                                   if(-" ".length() >= 0) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[91], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   AnimatedEffect.addEffect(constants2[92], this.source.posX, this.source.posY, constants2[2]);
                                                   "".length();
                                                   if("  ".length() <= ((12 + 16 - -15 + 96
                                                         ^ 55 + 6 - -62 + 24) & (62 + 134 - 192
                                                         + 137 ^ 1 + 96 - 79 + 131
                                                         ^ -" ".length()))) {
                                                      return;
                                                   }
                                                }
                                             } else if(intsEqual(getTile().width, constants2[93])) {
                                                if(isGreater(this.source.posX, this.posX)) {
                                                   AnimatedEffect.addEffect(constants2[91], this.posX + this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0]);
                                                   AnimatedEffect.addEffect(constants2[32], this.source.posX, this.source.posY, constants2[0]);
                                                   "".length();
                                                   if("   ".length() > "   ".length()) {
                                                      return;
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectWithDirection(constants2[91], this.posX - this.bodyWidth / constants2[19], this.posY,
                                                         constants2[0], (byte)constants2[2]);
                                                   AnimatedEffect.addEffect(constants2[32], this.source.posX, this.source.posY, constants2[2]);
                                                   "".length();
                                                   if("   ".length() <= 0) {
                                                      return;
                                                   }
                                                }
                                             }
                                          } else {
                                             if(isGreater(this.source.posX, this.posX)) {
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
                                             AnimatedEffect.addEffectOn(constants2[71], this.source, constants2[0]);
                                             "".length();
                                             if((0xb9 ^ 0xbd) != (0xad ^ 0xa9)) {
                                                return;
                                             }
                                          }
                                       } else {
                                          if(isSame(this.source, Unit2.getInstance())) {
                                             World.hitFlash = constants2[0];
                                             World.hitFlashTimer = constants2[1];
                                          }
                                          AnimatedEffect.addEffectOn(constants2[94], this.source, constants2[19]);
                                          AnimatedEffect.addEffect(constants2[95], this.source.posX - constants2[64],
                                                this.source.posY - constants2[64], constants2[0]);
                                          AnimatedEffect.addEffect(constants2[95], this.source.posX + constants2[64],
                                                this.source.posY - constants2[64], constants2[0]);
                                          AnimatedEffect.addEffect(constants2[95], this.source.posX - constants2[53], this.source.posY,
                                                constants2[19]);
                                          AnimatedEffect.addEffect(constants2[95], this.source.posX + constants2[53], this.source.posY,
                                                constants2[19]);
                                          "".length();
                                          if(((0xd1 ^ 0x8f) & ~(0x1f ^ 0x41)) > "   ".length()) {
                                             return;
                                          }
                                       }
                                    } else {
                                       if(isGreater(this.source.posX, this.posX)) {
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
                                       // dirX, not by where the source is.
                                       AnimatedEffect.addEffectWithDirection(constants2[96], this.posX, this.posY, constants2[0], (byte)this.dirX);
                                       AnimatedEffect.addEffectOn(constants2[73], this.source, constants2[0]);
                                       "".length();
                                       if("   ".length() <= 0) {
                                          return;
                                       }
                                    }
                                 } else {
                                    if(isSame(this.source, Unit2.getInstance())) {
                                       World.hitFlash = constants2[0];
                                       World.hitFlashTimer = constants2[1];
                                    }
                                    AnimatedEffect.addEffectOn(constants2[94], this.source, constants2[19]);
                                    AnimatedEffect.addEffect(constants2[95], this.source.posX - constants2[64], this.source.posY - constants2[64],
                                          constants2[0]);
                                    AnimatedEffect.addEffect(constants2[95], this.source.posX + constants2[64], this.source.posY - constants2[64],
                                          constants2[0]);
                                    AnimatedEffect.addEffect(constants2[95], this.source.posX - constants2[53], this.source.posY, constants2[19]);
                                    AnimatedEffect.addEffect(constants2[95], this.source.posX + constants2[53], this.source.posY, constants2[19]);
                                    "".length();
                                    if(((0x56 ^ 8) & ~(0xe5 ^ 0xbb)) != 0) {
                                       return;
                                    }
                                 }
                              } else if(!isLessThan(GameMath.abs(aimX - this.posX), constants2[48])
                                    || isAtLeast(GameMath.abs(aimY - this.posY), constants2[54])) {
                                 // ranged attack
                                 if(isNonZero(this.animated?1:0)) {
                                    if(intsEqual(getTile().width, constants2[21])) {
                                       if(isGreater(this.source.posX, this.posX)) {
                                          AnimatedEffect.addEffect(constants2[25], this.source.posX, this.source.posY, constants2[0]);
                                          "".length();
                                          if("   ".length() <= ((0x53 ^ 0x1b) & ~(0x4a ^ 2))) {
                                             return;
                                          }
                                       } else {
                                          AnimatedEffect.addEffectWithDirection(constants2[25], this.source.posX, this.source.posY, constants2[0],
                                                (byte)constants2[2]);
                                          "".length();
                                          if("   ".length() < 0) {
                                             return;
                                          }
                                       }
                                    } else if(intsEqual(getTile().width, constants2[20])) {
                                       if(isGreater(this.source.posX, this.posX)) {
                                          AnimatedEffect.addEffect(constants2[4], this.source.posX, this.source.posY, constants2[0]);
                                          "".length();
                                          if(-" ".length() > -" ".length()) {
                                             return;
                                          }
                                       } else {
                                          AnimatedEffect.addEffectWithDirection(constants2[4], this.source.posX, this.source.posY, constants2[0],
                                                (byte)constants2[2]);
                                          "".length();
                                          if((0x3f ^ 0x3a) <= 0) {
                                             return;
                                          }
                                       }
                                    } else if(isNotEqual(getTile().width, constants2[60])
                                          && isNotEqual(getTile().width, constants2[62])) {
                                       if(intsEqual(getTile().width, constants2[65])) {
                                          AnimatedEffect.addEffectOn(constants2[97], this.source, constants2[19]);
                                          this.done = constants2[1] != 0;
                                          this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                          "".length();
                                          if("  ".length() < 0) {
                                             return;
                                          }
                                       } else if(intsEqual(getTile().width, constants2[69])) {
                                          if(isSame(this.source, Unit2.getInstance())) {
                                             World.hitFlash = constants2[0];
                                             World.hitFlashTimer = constants2[1];
                                          }
                                          AnimatedEffect.addEffectOn(constants2[98], this.source, constants2[19]);
                                          this.done = constants2[1] != 0;
                                          this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                          "".length();
                                          if("  ".length() >= (0xa9 ^ 0xad)) {
                                             return;
                                          }
                                       } else if(intsEqual(getTile().width, constants2[72])) {
                                          // The horizontal offset (dirX - constants2[0]) *
                                          // constants2[99] moves the spawn point to the side the
                                          // actor is facing.
                                          Missile.spawn(this.posX + (this.dirX - constants2[0]) * constants2[99],
                                                this.posY - constants2[99], this.animated, this.bodyType, getTile().width, this.level, this.mapY, this.source);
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
                                                   AnimatedEffect.addEffectOn(constants2[100], this.source, constants2[19]);
                                                   this.done = constants2[1] != 0;
                                                   this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                   "".length();
                                                   if(((0x41 ^ 0x60) & ~(0x33 ^ 0x12))
                                                         < ((0x47 ^ 0x51) & ~(0x42 ^ 0x54))) {
                                                      return;
                                                   }
                                                } else if(isNotEqual(getTile().width, constants2[82])
                                                      && isNotEqual(getTile().width, constants2[83])) {
                                                   if(intsEqual(getTile().width, constants2[57])) {
                                                      AnimatedEffect.addEffect(constants2[94], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[94], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[94], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if("  ".length() > "   ".length()) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[56])) {
                                                      AnimatedEffect.addEffect(constants2[101], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[101], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[101], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if("   ".length() >= (0x90 ^ 0x94)) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[85])) {
                                                      AnimatedEffect.addEffect(constants2[58], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[58], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[58], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if(-" ".length() >= 0) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[87])) {
                                                      AnimatedEffect.addEffect(constants2[86], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[86], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[86], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if("  ".length() < -" ".length()) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[88])) {
                                                      AnimatedEffect.addEffect(constants2[78], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[78], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[78], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if(" ".length()
                                                            == (0x6c ^ 0x55 ^ (0xa0 ^ 0x9d))) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[89])) {
                                                      AnimatedEffect.addEffect(constants2[59], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[59], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[59], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if(null != null) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[90])) {
                                                      AnimatedEffect.addEffect(constants2[102], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[102], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[102], this.source, constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[92], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if(null != null) {
                                                         return;
                                                      }
                                                   } else if(intsEqual(getTile().width, constants2[93])) {
                                                      AnimatedEffect.addEffect(constants2[103], this.source.posX + constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffect(constants2[103], this.source.posX - constants2[18], this.source.posY,
                                                            constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[103], this.source, constants2[0]);
                                                      AnimatedEffect.addEffectOn(constants2[32], this.source, constants2[0]);
                                                      this.done = constants2[1] != 0;
                                                      this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                      "".length();
                                                      if(((0x47 ^ 0x7b ^ (0x35 ^ 0x15)) & (0x63 ^ 3
                                                            ^ (0x3e ^ 0x42) ^ -" ".length()))
                                                            > (0x10 ^ 1 ^ (0x15 ^ 0))) {
                                                         return;
                                                      }
                                                   }
                                                } else {
                                                   AnimatedEffect.addEffectOn(constants2[104], this.source, constants2[0]);
                                                   this.done = constants2[1] != 0;
                                                   this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                                   "".length();
                                                   if("   ".length() <= 0) {
                                                      return;
                                                   }
                                                }
                                             } else {
                                                Missile.spawn(this.posX + (this.dirX - constants2[0]) * constants2[54],
                                                      this.posY - constants2[53], this.animated, this.bodyType, getTile().width, this.level,
                                                      this.mapY, this.source);
                                                "".length();
                                                if((149 + 114 - 134 + 70 ^ 182 + 154 - 233 + 92)
                                                      <= -" ".length()) {
                                                   return;
                                                }
                                             }
                                          } else {
                                             if(isSame(this.source, Unit2.getInstance())) {
                                                World.hitFlash = constants2[0];
                                                World.hitFlashTimer = constants2[1];
                                             }
                                             AnimatedEffect.addEffectOn(constants2[105], this.source, constants2[0]);
                                             this.done = constants2[1] != 0;
                                             this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                             "".length();
                                             if("  ".length() != "  ".length()) {
                                                return;
                                             }
                                          }
                                       } else {
                                          if(isSame(this.source, Unit2.getInstance())) {
                                             World.hitFlash = constants2[0];
                                             World.hitFlashTimer = constants2[1];
                                          }
                                          AnimatedEffect.addEffectOn(constants2[106], this.source, constants2[19]);
                                          AnimatedEffect.addEffect(constants2[107], this.source.posX - constants2[53], this.source.posY,
                                                constants2[19]);
                                          AnimatedEffect.addEffect(constants2[107], this.source.posX + constants2[53], this.source.posY,
                                                constants2[19]);
                                          this.done = constants2[1] != 0;
                                          this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                          "".length();
                                          if("   ".length() > "   ".length()) {
                                             return;
                                          }
                                       }
                                    } else {
                                       Missile.spawn(this.posX + (this.dirX - constants2[0]) * constants2[54],
                                             this.posY - constants2[53], this.animated, this.bodyType, getTile().width, this.level, this.mapY, this.source);
                                       "".length();
                                       if(" ".length() > " ".length()) {
                                          return;
                                       }
                                    }
                                 } else {
                                    // Non-animated actors always fire a missile and pass
                                    // projectileDamage where animated ones pass bodyType.
                                    Missile.spawn(this.posX - constants2[18], this.posY + this.dirX * constants2[44], this.animated, this.projectileDamage,
                                          getTile().width, this.level, this.mapY, this.source);
                                 }
                                 this.done = constants2[1] != 0;
                                 "".length();
                                 if(((28 + 120 - 20 + 11 ^ 101 + 17 - -52 + 1)
                                       & (0x59 ^ 0x3c ^ (7 ^ 0x42) ^ -" ".length())) < 0) {
                                    return;
                                 }
                              } else {
                                 // Covers the remaining cases: a non-animated actor near the aim,
                                 // or an animated one between the melee and ranged distances. The
                                 // hit is applied directly with no effect.
                                 this.source.render(this.level, this.mapY, this.animated, getTile().width);
                                 "".length();
                                 if((0x19 ^ 0x1d) < ((0x23 ^ 0xf) & ~(0x5a ^ 0x76))) {
                                    return;
                                 }
                                 this.done = constants2[1] != 0;
                              }
                           } else if(intsEqual(this.state2, constants2[0])) {
                              // For a bounds target, closeness sets bounds.solid from
                              // constants2[0] instead of firing. Otherwise a missile is aimed at
                              // bounds, lowered by constants2[53] for animated actors.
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
                              this.done = constants2[1] != 0;
                           }
                        }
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
                        // Facing is updated only after any missile for this tick has been spawned.
                        // Missile.spawn above offsets by (dirX - constants2[0]), so it uses the
                        // facing from the previous tick.
                        this.dirX = newDir;
                        "".length();
                        if((0x60 ^ 0x64) == " ".length()) {
                           return;
                        }
                        break;
                     }
                     if(intsEqual(this.phase, constants2[0])) {
                        // The return movement applies only when dirty and alive are both unset,
                        // the opposite of the approach rule at line 609.
                        if(isNonZero(actionTable[this.kind].mode) && isZero7(this.canTurn?1:0) && isZero7(this.dirty?1:0)
                              && isZero7(this.alive?1:0)) {
                           this.posX += (this.targetX - this.posX) / constants2[46];
                           this.posY += (this.targetY - this.posY) / constants2[46];
                        }
                        // Arrival within constants2[18] on both axes moves to state constants2[19]
                        // and clears phase and the counter. The returning actor closes
                        // 1/constants2[46] of the gap per tick.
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
                  if(isZero7(this.phase)) {
                     int hitX = this.source.posX;
                     int hitY = this.source.posY;
                     // state2 takes byteA's value, so the tiles row used for the wrap and the
                     // frame at line 1360 is the same.
                     this.state2 = this.byteA;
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
                        // goes to updateMovement2 instead of this branch.
                        if(isAtLeast(this.frameCounter, actionTable[this.kind].tiles[this.state2].length)) {
                           this.frameCounter = constants2[1];
                           this.state = constants2[19];
                           this.parent = null;
                           this.buffer = null;
                           this.phase = constants2[1];
                           this.counter = constants2[1];
                        }
                        // effect on the last frame of the animation
                        if(intsEqual(this.frameCounter, actionTable[this.kind].tiles[this.state2].length - constants2[0])) {
                           // byteB zero plays a single effect at the source. byteB equal to
                           // constants2[0] spawns a burst instead, and any other byteB plays
                           // nothing.
                           if(isZero7(this.byteB)) {
                              short effectId = this.shortD;
                              int count = constants2[0];
                              int flip;
                              // A dirX of zero, set when the actor is at or right of the source,
                              // plays the effect with constants2[2]. Otherwise it is played with
                              // constants2[0].
                              if(isZero7(this.dirX)) {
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
                           } else if(intsEqual(this.byteB, constants2[0]) && isNotNegative(this.shortD)) {
                              short effectId = this.shortD;
                              int count = constants2[0];
                              int burstSize = constants2[2];
                              int flip;
                              if(isZero7(this.dirX)) {
                                 flip = constants2[2];
                                 "".length();
                                 if(null != null) {
                                    return;
                                 }
                              } else {
                                 flip = constants2[0];
                              }
                              EffectBurst.spawn(effectId, hitX, hitY, (byte)count, (short)burstSize, flip);
                           }
                        }
                        this.frame = actionTable[this.kind].tiles[this.byteA][this.frameCounter];
                        "".length();
                        if(-" ".length() >= "  ".length()) {
                           return;
                        }
                     } else {
                        // Without animation, one effect is added on every tick while phase stays
                        // zero. Only leaving the target window below stops it.
                        short effectId = this.shortD;
                        int count = constants2[0];
                        int flip;
                        if(isZero7(this.dirX)) {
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
                     // Same truncating horizontal approach as at line 609, here toward the
                     // source's position.
                     if(isNonZero(actionTable[this.kind].mode) && isZero7(this.canTurn?1:0) && isNonZero(this.dirty?1:0)
                           && isNonZero(this.alive?1:0)) {
                        this.posX += (hitX - this.posX) / constants2[13];
                     }
                     // Leaving the targetX window ends the effect phase, just as it ends the
                     // direct attack.
                     if(isGreater(this.posX, this.targetX + actionTable[this.kind].kind)) {
                        this.phase = constants2[0];
                     }
                     if(isLessThan(this.posX, this.targetX - actionTable[this.kind].kind)) {
                        this.phase = constants2[0];
                        "".length();
                        if("  ".length() <= 0) {
                           return;
                        }
                     }
                     break;
                  }
                  // Same return and arrival rule as for the direct attack. frameCounter is also
                  // cleared here so that the next action starts from its first frame.
                  if(intsEqual(this.phase, constants2[0])) {
                     if(isNonZero(actionTable[this.kind].mode) && isZero7(this.canTurn?1:0) && isZero7(this.dirty?1:0)
                           && isZero7(this.alive?1:0)) {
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
               this.updateMovement2();
               "".length();
               if(((0xbb ^ 0xb7) & ~(0x9e ^ 0x92)) > "   ".length()) {
                  return;
               }
               break;
            }
            case 4:
               this.moveTimer = constants2[1];
               this.frame = constants2[1];
               this.phase += constants2[0];
               // After phase exceeds constants2[64] + jitter % constants2[18], the actor is lifted
               // once by constants2[19] and moves to state constants2[18].
               if(isGreater(this.phase, constants2[64] + this.jitter % constants2[18])) {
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
                  // Any exception while stepping through actionTable[kind].data, such as a null
                  // data array, only skips the frame advance. moveTimer is still reset and
                  // updateBehavior still runs.
                  try {
                     // The frame advances only every constants2[46] ticks of Bot.paused, and only
                     // for animated actors. It wraps once it would pass the last index of data.
                     if(isZero7(Bot.paused % constants2[46]) && isNonZero(this.animated?1:0)) {
                        this.frameCounter += constants2[0];
                        if(isGreater(this.frameCounter, actionTable[this.kind].data.length - constants2[0])) {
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
               this.moveTimer = constants2[1];
               // Falling with acceleration: phase grows each tick and is added to posY, as in
               // state 1.
               this.phase += constants2[0];
               this.posY += this.phase;
               if(isAtLeast(this.posY, this.targetY)) {
                  // Clamping to targetY removes any overshoot from the last, largest step before
                  // the state changes.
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
               this.updateMovement();
               "".length();
               if((0x2d ^ 0x7f ^ (0x28 ^ 0x7f)) <= 0) {
                  return;
               }
               break;
            }
            case 8: {
               this.frame = constants2[1];
               "".length();
               if(((52 + 65 - 50 + 100 ^ 151 + 58 - 77 + 36)
                     & (0x4f ^ 0xa ^ (0x64 ^ 0x2e) ^ -" ".length())) > "   ".length()) {
                  return;
               }
               break;
            }
            case 9: {
               // Needs kind at or above constants2[3] and a non-empty fallbackFrames row for it.
               // Reaching frame constants2[0] ends this state.
               int tick = Bot.paused % fallbackFrames[this.kind - constants2[3]].length;
               this.frame = fallbackFrames[this.kind - constants2[3]][tick];
               if(intsEqual(this.frame, constants2[0])) {
                  this.state = constants2[8];
               }
               break;
            }
            default:
               break;
            }

            // Runs after every state branch that does not return, including the breaks out of
            // state 3.
            this.stepTowardTarget();
            // A finished actor with a nonzero facing leaves World.actors during its own update.
            // Only actors with a positive bodyType are then handed to Task2.recycle.
            if(isNonZero(this.active2?1:0) && isNonZero2(this.facing)) {
               World.actors.removeElement(this);
               "".length();
               if(isPositive(this.bodyType)) {
                  Task2.recycle(this);
               }
            }

            // Called last, so the listeners are pruned against the state left by this tick's
            // transitions.
            this.pruneListeners((byte)constants2[0], this.state);
         }
      }
   }
}
