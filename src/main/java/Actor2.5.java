public final class Actor2
  extends ListenerList
{
  /**
   * Read during construction, so constants2 must be filled before any Actor2 is created, or
   * construction throws NullPointerException.
   */
  public int dirX = constants2[0];
  
  public int facing;
  
  public int targetX;
  
  public int posX;
  
  public int posY;
  
  public int kind;
  
  public int state;
  
  public boolean done;
  
  public short bodyType;
  
  private boolean active2;
  
  private Actor2 parent;
  
  private Unit2 buffer;
  
  private int counter;
  
  private int phase;
  
  private int state2;
  
  private int frameCounter;
  
  private byte byteB;
  
  private short shortD;
  
  public final void attach(Unit2 paramUnit2)
  {
    // Resets per-attach state, so a reused actor starts from the same values as a new one.
    this.done = (constants2[0] != 0);
    this.source = paramUnit2;
    
    this.phase = constants2[1];
    this.counter = constants2[1];
    this.state = constants2[13];
    // Kinds matching constants2[20] or [21] get the same frameCounter as the final fallback.
    if ((isNotEqual(this.kind, constants2[20])) && (isNotEqual(this.kind, constants2[21])))
    {
      // Groups are tested in order and the first match wins, so a kind repeated in a later group
      // keeps the earlier group's value.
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
        this.frameCounter = lookupConstant(KeyTable.stateKey);
      }
      else
      {
        this.frameCounter = constants2[1];
      }
    }
    else {
      this.frameCounter = constants2[1];
    }
    this.state2 = constants2[1];
  }
  
  private static boolean intsEqual(int paramInt1, int paramInt2) {
    return paramInt1 == paramInt2;
  }
  
  // Moves a step toward the parent actor and then toward the buffered unit, spawning an effect on arrival.
  private void stepTowardTarget()
  {
    if (isNotNull8(this.parent))
    {
      // While animated, the actor holds its state instead of moving toward the parent, but still
      // goes on to the buffer step below.
      if (isNonZero(this.animated ? 1 : 0))
      {
        this.state = constants2[13];
      }
      else
      {
        int dx = this.parent.posX - this.posX;
        int dy = this.parent.posY - this.posY;
        // Each call closes a fixed fraction of the gap, truncated toward zero, so a gap smaller
        // than the divisor yields no movement on that axis.
        this.posX += dx / constants2[46];
        this.posY += dy / constants2[46];
        int dir;
        // Direction is taken after the step, from where the actor now stands relative to the
        // target.
        if (isAtLeast(this.posX, this.parent.posX)) {
          dir = constants2[1];
        } else {
          dir = constants2[0];
        }
        this.dirX = dir;
        // Arrival is the parent's state matching constants2[0] or zero, or both offsets within the
        // constants2[53] threshold.
        if ((!isNotEqual(this.parent.state, constants2[0])) || (!isNonZero(this.parent.state)) || ((isLessThan(GameMath.abs(dx), constants2[53])) && (isLessThan(GameMath.abs(dy), constants2[53]))))
        {
          // A byteB outside both tested values spawns nothing, yet the parent is still cleared.
          if (isZero7(this.byteB))
          {
            int effectId;
            if (intsEqual(this.shortD, constants2[2])) {
              effectId = constants2[144];
            } else {
              effectId = this.shortD;
            }
            int effectX = this.parent.posX;
            int effectY = this.parent.posY;
            int flip;
            if (isZero7(this.dirX)) {
              flip = constants2[2];
            } else {
              flip = constants2[0];
            }
            AnimatedEffect.addEffect(effectId, effectX, effectY, flip);
          }
          else if ((intsEqual(this.byteB, constants2[0])) && (isPositive(this.shortD)))
          {
            short effectId = this.shortD;
            int effectX = this.parent.posX;
            int effectY = this.parent.posY;
            int layer = constants2[0];
            int duration = constants2[2];
            int flip;
            if (isZero7(this.dirX)) {
              flip = constants2[2];
            } else {
              flip = constants2[0];
            }
            TimedEffect.spawn(effectId, effectX, effectY, (byte) layer, (short) duration, flip);
          }
          // Clearing the parent makes the arrival effect fire only once per target.
          this.parent = null;
        }
      }
    }
    if (isNotNull8(this.buffer))
    {
      // Unlike the parent branch, this returns at once.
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
      if ((!isNotEqual(this.buffer.phase, constants2[18])) || (!isNotEqual(this.buffer.phase, constants2[140])) || ((isLessThan(GameMath.abs(dx), constants2[53])) && (isLessThan(GameMath.abs(dy), constants2[53]))))
      {
        if (isZero7(this.byteB))
        {
          int effectId;
          if (intsEqual(this.shortD, constants2[2])) {
            effectId = constants2[144];
          } else {
            effectId = this.shortD;
          }
          int effectX = this.buffer.posX;
          int effectY = this.buffer.posY;
          int flip;
          if (isZero7(this.dirX)) {
            flip = constants2[2];
          } else {
            flip = constants2[0];
          }
          AnimatedEffect.addEffect(effectId, effectX, effectY, flip);
        }
        else if ((intsEqual(this.byteB, constants2[0])) && (isPositive(this.shortD)))
        {
          short effectId = this.shortD;
          int effectX = this.buffer.posX;
          int effectY = this.buffer.posY;
          int layer = constants2[0];
          int duration = constants2[2];
          int flip;
          if (isZero7(this.dirX)) {
            flip = constants2[2];
          } else {
            flip = constants2[0];
          }
          TimedEffect.spawn(effectId, effectX, effectY, (byte) layer, (short) duration, flip);
        }
        // Cleared so later calls neither move toward nor spawn at this unit again.
        this.buffer = null;
      }
    }
  }
  
  private Unit2 source;
  
  private static int[] constants2;
  public boolean animated;
}
