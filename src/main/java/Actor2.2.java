public final class Actor2 extends ListenerList {
   private Sprite source;
   private int state2;
   public int targetY;
   public Sprite target;
   public int facing;
   private int moveTimer;
   // Integer constants table used throughout the class.
   private static int[] constants;
   private int phase;
   public int state;
   public int kind;
   public boolean dirty;
   private Bounds bounds;
   private long lastAnimTime;
   public short jitter;
   public static ActionDef[] actionTable;
   private boolean active;
   private int frame;
   private byte byteA;
   public boolean animated;
   public short projectileDamage;
   private int counter;
   private int frameCounter;
   public boolean frozen;
   public int posX;
   public boolean launched;
   private Actor2 parent;
   public int dirX = Actor2.constants[0];
   private byte byteB;
   private Sprite buffer;
   private short shortD;
   public int posY;
   private long resetTime;
   private int phase2;
   public int targetX;
   private byte bobIndex;
   private int pos = Actor2.constants[0];
   public boolean canTurn;
   public int count;

   private static boolean isAtLeast(int n1, int n2) {
      return n1 >= n2;
   }

   /**
    * shortD is the effect or projectile id, byteA the tile row, and byteB selects effect or
    * projectile.
    */
   public final void setMoveParams(short shortD, byte byteA, byte byteB) {
      this.shortD = shortD;
      this.byteA = byteA;
      this.byteB = byteB;
   }

   /**
    * Only takes effect while facing is positive.
    */
   public final void resetState() {
      if(isPositive(facing)) {
         moveTimer = constants[46];
         state = constants[47];
      }
   }

   /**
    * Scans from the end of Game.actors, skips null entries and returns the last matching actor
    * that is not animated; null when none match or the list is empty.
    */
   public static Actor2 findByTypeId(int typeId) {
      int index = Game.actors.size() - constants[0];
      while(isNonNegative(index)) {
         Actor2 actor;
         if(isNotNull(actor = (Actor2)Game.actors.elementAt(index)) && intsEqual(actor.projectileDamage, typeId) && isZero(actor.animated?1:0)) {
            return actor;
         }
         index--;
      }
      return null;
   }

   /**
    * Any count not above constants[0], or not one of the two listed values, gives constants[143].
    */
   public final int getLevelCode() {
      if(isGreater(count, constants[0])) {
         if(intsEqual(count, constants[19])) {
            return constants[141];
         }
         if(intsEqual(count, constants[13])) {
            return constants[142];
         }
      }
      return constants[143];
   }

   /**
    * In phase zero the actor tracks the parent, or the buffer if both are set, and plays one row
    * of tiles; in phase one it moves toward the target point.
    */
   private void updateMovement2() {
      if(isZero(phase)) {
         int x = constants[1];
         int y = constants[1];
         if(isNotNull(parent)) {
            x = parent.posX;
            y = parent.posY;
         }
         if(isNotNull(buffer)) {
            x = buffer.x;
            y = buffer.y;
         }
         state2 = byteA;
         dirX = isAtLeast(posX, x)?constants[1]:constants[0];
         if(isOne(animated?1:0)) {
            frameCounter += constants[0];
            // The wrap must come before the lookup at the end of this block, or frameCounter would
            // index past the row; state2 and byteA name the same row.
            if(isAtLeast(frameCounter, actionTable[kind].tiles[state2].length)) {
               frameCounter = constants[1];
               state = constants[19];
               parent = null;
               buffer = null;
               phase = constants[1];
               counter = constants[1];
            }
            if(intsEqual(frameCounter, actionTable[kind].tiles[state2].length - constants[19])) {
               if(isZero(byteB)) {
                  // An effect id equal to constants[2] is replaced by constants[144].
                  int effectId = intsEqual(this.shortD, constants[2])?constants[144]:this.shortD;
                  int flip = isZero(dirX)?constants[2]:constants[0];
                  Effects.spawn(effectId, x, y, constants[0], (byte)flip);
               } else if(intsEqual(byteB, constants[0]) && isNonNegative(this.shortD)) {
                  int flip = isZero(dirX)?constants[2]:constants[0];
                  Projectiles.spawn(this.shortD, x, y, (byte)constants[0], (short)constants[2], flip);
               }
            }
            frame = actionTable[kind].tiles[byteA][frameCounter];
         }
         if(isOne(actionTable[kind].mode) && isZero(frozen?1:0) && isOne(dirty?1:0) && isOne(canTurn?1:0)) {
            // Integer division makes the step zero once the gap is under constants[13] units, so
            // posX settles just short of x.
            posX += (x - posX) / constants[13];
         }
         if(isGreater(posX, targetX + actionTable[kind].range)) {
            phase = constants[0];
         }
         if(isLessThan(posX, targetX - actionTable[kind].range)) {
            phase = constants[0];
         }
      } else if(intsEqual(phase, constants[0])) {
         if(isOne(actionTable[kind].mode) && isZero(frozen?1:0) && isZero(dirty?1:0) && isZero(canTurn?1:0)) {
            posX += (targetX - posX) / constants[46];
            posY += (targetY - posY) / constants[46];
         }
         // Phase one ends only when both axes are within constants[18] of the target.
         if(isLessThan(MathUtil.abs(targetX - posX), constants[18]) && isLessThan(MathUtil.abs(targetY - posY), constants[18])) {
            state = constants[19];
            frameCounter = constants[1];
            phase = constants[1];
            counter = constants[1];
         }
      }
   }

   private static boolean isLessOrEqual(int n1, int n2) {
      return n1 <= n2;
   }

   private static boolean isPositive(int n) {
      return n > 0;
   }

   public final void setBuffer(Sprite buffer) {
      this.buffer = buffer;
   }

   /**
    * Any exception in the body is swallowed, so an out-of-range index into actionTable, tiles or
    * frames, or a null target while launched, ends this call with the fields updated so far kept.
    */
   private void updateMovement() {
      try {
         if(isOne(GameState.paused?1:0)) {
            return;
         }
         // launched is not cleared here, so this reset of state, counter and phase repeats on
         // every call while it stays set; target must be non-null then.
         if(isOne(launched?1:0)) {
            state = constants[0];
            counter = this.target.power << constants[13];
            phase = constants[113];
            phase2 = constants[1];
         }
         // While dirty, nothing below runs, including the frame reset at the end.
         if(!isZero(dirty?1:0)) {
            return;
         }
         if(isZero(frozen?1:0) && isZero(canTurn?1:0)) {
            switch(actionTable[kind].mode) {
            case 0:
               if(intsEqual(kind, constants[22])) {
                  state = constants[17];
               }
               frame = constants[1];
               return;
            case 1:
            case 2:
            case 3: {
               byte speed = actionTable[kind].speed;
               if(intsEqual(actionTable[kind].speed, constants[0])) {
                  // When speed equals constants[0], movement is skipped on every tick where tick %
                  // constants[19] equals constants[0].
                  if(intsEqual(GameLoop.tick % constants[19], constants[0])) {
                     return;
                  }
               } else if(isGreater(speed, constants[19])) {
                  // Java's % keeps the sign of jitter, so a negative jitter lowers the speed
                  // instead of raising it.
                  speed += jitter % constants[19];
               } else if(intsEqual(GameLoop.tick % constants[19], constants[0])) {
                  speed -= constants[0];
               }
               posX += speed * this.dirX;
               // A random draw in the range decides whether the state changes; lastAnimTime
               // records when.
               if(intsEqual(MathUtil.random(constants[1], actionTable[kind].range), actionTable[kind].range / constants[13])) {
                  state = constants[19];
                  lastAnimTime = System.currentTimeMillis();
               }
               // The actor bounces between targetX minus range and targetX plus range by flipping
               // dirX at each edge.
               if(isGreater(posX, targetX + actionTable[kind].range)) {
                  this.dirX = constants[2];
                  if(!isNotEqual(kind, constants[3]) || intsEqual(kind, constants[6])) {
                     state = constants[17];
                     phase = constants[1];
                  }
               } else if(isLessThan(posX, targetX - actionTable[kind].range)) {
                  this.dirX = constants[0];
                  if(!isNotEqual(kind, constants[3]) || intsEqual(kind, constants[6])) {
                     state = constants[17];
                     phase = constants[1];
                  }
               }
               if(isZero(animated?1:0)) {
                  if(isLessThan(kind, constants[3])) {
                     frame = isGreater(GameLoop.tick % constants[46], constants[0])?constants[1]:constants[0];
                     return;
                  }
                  frame = lookupByte(GameLoop.tick);
                  return;
               }
               frame = actionTable[kind].frames[frameCounter];
               return;
            }
            case 4: {
               // The byte cast wraps if the table speed plus jitter leaves the byte range.
               byte speed = (byte)(actionTable[kind].speed + jitter % constants[19]);
               posX += speed * this.dirX;
               if(isGreater(GameLoop.tick % constants[44], constants[19]) && isNotEqual(kind, constants[114])
                     && isNotEqual(kind, constants[115]) && isNotEqual(kind, constants[116])
                     && isNotEqual(kind, constants[117])) {
                  bobIndex = (byte)constants[2];
                  // pos holds the vertical direction here, flipped at the bounds checked below.
                  posY += speed * pos;
               }
               if(isGreater(posX, targetX + actionTable[kind].range)) {
                  this.dirX = constants[2];
                  if(!isNotEqual(kind, constants[4]) || intsEqual(kind, constants[5])) {
                     state = constants[17];
                  }
                  phase = constants[1];
               } else if(isLessThan(posX, targetX - actionTable[kind].range)) {
                  this.dirX = constants[0];
                  if(!isNotEqual(kind, constants[4]) || intsEqual(kind, constants[5])) {
                     state = constants[17];
                  }
                  phase = constants[1];
               }
               if(isGreater(posY, targetY + constants[48])) {
                  pos = constants[2];
               } else if(isLessThan(posY, targetY - (constants[53] + GameLoop.tick % constants[44]))) {
                  pos = constants[0];
               }
               if(isZero(animated?1:0)) {
                  if(isLessThan(kind, constants[3])) {
                     frame = isGreater(GameLoop.tick % constants[46], constants[0])?constants[1]:constants[0];
                     return;
                  }
                  frame = lookupByte(GameLoop.tick);
                  return;
               }
               frame = actionTable[kind].frames[frameCounter];
               return;
            }
            case 5: {
               byte speed = (byte)(actionTable[kind].speed + jitter % constants[19]);
               posX += speed * this.dirX;
               byte verticalSpeed = (byte)(speed + (GameLoop.tick + jitter) % constants[19]);
               if(isGreater(GameLoop.tick % constants[44], constants[19])) {
                  posY += verticalSpeed * pos;
               }
               if(isGreater(posX, targetX + actionTable[kind].range)) {
                  this.dirX = constants[2];
                  if(isNotEqual(kind, constants[4]) && isNotEqual(kind, constants[5])) {
                     state = constants[19];
                  } else {
                     state = constants[17];
                  }
                  phase = constants[1];
               } else if(isLessThan(posX, targetX - actionTable[kind].range)) {
                  this.dirX = constants[0];
                  if(isNotEqual(kind, constants[4]) && isNotEqual(kind, constants[5])) {
                     state = constants[19];
                  } else {
                     state = constants[17];
                  }
                  phase = constants[1];
               }
               if(isGreater(posY, targetY + constants[48])) {
                  pos = constants[2];
               } else if(isLessThan(posY, targetY - (constants[53] + GameLoop.tick % constants[44]))) {
                  pos = constants[0];
               }
               // A blocked tile sends the actor back the other way vertically; on some ticks it
               // also snaps to the tile and ends the phase.
               if(isOne(TileMap.isBlockedAt(posX, posY, constants[19])?1:0)) {
                  if(isGreater(GameLoop.tick % constants[44], constants[18])) {
                     posY = TileMap.snapY(posY);
                     state = constants[46];
                     phase = constants[1];
                  }
                  pos = constants[2];
               }
               if(isZero(animated?1:0)) {
                  if(isLessThan(kind, constants[3])) {
                     frame = isGreater(GameLoop.tick % constants[46], constants[0])?constants[13]:constants[0];
                     return;
                  }
                  frame = lookupByte(GameLoop.tick);
                  return;
               }
               frame = actionTable[kind].frames[frameCounter];
               return;
            }
            default:
               return;
            }
         }
         frame = constants[1];
      } catch(Exception e) {
      }
   }

   /**
    * With a target set, only facing, resetTime and launched change; without one the state, phase
    * and counter are reset here too.
    */
   public final void launch() {
      facing = constants[1];
      resetTime = System.currentTimeMillis();
      if(isNotNull(target)) {
         launched = constants[0] != 0;
         return;
      }
      launched = constants[0] != 0;
      facing = constants[1];
      state = constants[0];
      phase = constants[113];
      // Unary minus binds tighter than the shift, so the negated dirX is shifted.
      counter = -dirX << constants[19];
      phase2 = constants[1];
   }

   private static boolean isSame(Object o1, Object o2) {
      return o1 == o2;
   }
}
