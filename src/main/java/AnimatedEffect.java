//special effects
public final class AnimatedEffect extends GameObject {
	/**
	 * Supplies per-step cells; each cell gives an x/y offset from the base position and a tileId,
	 * and cells.length bounds frameIndex.
	 */
	private Frame animation;
	private Unit2 target;
	/**
	 * Multiplies each cell's x offset, so a negative value mirrors the offsets horizontally;
	 * render also picks the draw mode from whether it equals C[0].
	 */
	private int direction;

	/**
	 * A short, so the factories cast the int loop count; it drops by one at each pass over the
	 * last cell, and the effect is removed once it is zero or less, so loops of 0 and 1 both play
	 * exactly one pass.
	 */
	private short loopsLeft;
	private int baseX;
	public AnimatedEffect() {
direction=C[0];
		loopsLeft=(short)C[1];
		expireTime=0;
	}

	private static int[] C;

	static {
		initConstants15();
	}

	private static void initConstants15() {
		C = new int[7];
		C[0]=1;
		C[1]=(0x40^0x23)&~(0x37^0x54);
		C[2]=-(~0x9b2&0x6db7)&(~0x1811&0x7ffd);
		C[3]=2;
		C[4]=3;
		C[5]=0x79^1;
		C[6]=0x35^0x3e;
	}

	/**
	 * Zero selects the loop-counted path in update; nonzero is an absolute
	 * System.currentTimeMillis() deadline set only by addTimedEffectOn.
	 */
	private long expireTime;
	private int baseY;

	private int frameIndex;

	public final void render(final ScaledGraphics g) {
		// With a target, the base is re-read from the unit on every render so the effect follows
		// it; without one, the position given to the factory stays fixed.
		if(isNotNull(target)) {
			baseX=target.posX;
			baseY=target.posY;
		}

		final int x=baseX+animation.cells[frameIndex].x*direction;
		final int y=baseY+animation.cells[frameIndex].y;
		if(toBoolean(GameState.isInView(x,y)?1:0)) {
			final int frame=animation.cells[frameIndex].tileId;
			int mode;
			if(intEquals(direction, C[0]))mode=C[1];else mode=C[3];
			SpriteSheet.drawFrame(g, frame, x, y, mode, C[4]);

		}

	}

	public final void update() {
		// compareLong yields 0 only when expireTime equals 0, so this branch handles effects that
		// end after a number of passes.
		if(toBoolean(compareLong(expireTime, 0))== false) {
			frameIndex+=C[0];
			if(isAtLeast(frameIndex, animation.cells.length)) {
				loopsLeft-=C[0];
				if(isNotPositive(loopsLeft)) {
					if(intEquals(animation.cellCount, C[5])) GameState.isFlashing=C[1]!=0;
					GameObject.renderQueue.removeElement(this);
				} else {
					frameIndex=C[1];
				}
			}
		}else {
			// Timed effects wrap to the start at the end of the cells and never count loops; only
			// the clock removes them.
			frameIndex+=C[0];
			if(isAtLeast(frameIndex, animation.cells.length)) {
				frameIndex=C[1];
			}
			final long overdueMs=System.currentTimeMillis()-expireTime;
			// Example: with expireTime = now + time*C[2], the effect is removed on the first
			// update after the clock passes that moment.
			if((isPositive(compareLong(overdueMs, 0)))) {

				if(intEquals(animation.cellCount, C[5]))GameState.isFlashing=C[1]!=0;
				GameObject.renderQueue.removeElement(this);
			}
		}
		// Every C[6]-th tick, an effect attached to a unit that is no longer in World.units is
		// removed, unless that unit is Unit2.getInstance().
		if((isZero(GameState.tick % C[6])) && isNotNull(target) && notSame(target, Unit2.getInstance()) && isZero(World.units.contains(target)?1:0)) {
			GameObject.renderQueue.removeElement(this);
		}

	}

	private static boolean intEquals(final int a, final int b) {
		return (a==b);
	}

	private static boolean isAtLeast(final int a, final int b) {
		return a >= b;
	}

	/**
	 * Returns the sign of a - b as -1, 0 or 1.
	 */
	private static int compareLong(final long a, final int b) {
		return (a < b) ? -1 : (a == b)? 0 : 1;
	}
	private static boolean isPositive(final int n){
		return n>0;
	}

	private static boolean isNotPositive(final short n) {
		return n <= 0;
	}
	private static boolean toBoolean(final int n){
		return n!=0;
	}
	private static boolean isZero(final int n){
		return n==0;
	}
	private static boolean notSame(final Object a, final Object b) {
		return a != b;
	}
	private static boolean isNotNull(final Object o) {
		return !(o == null);
	}

	/**
	 * Fixed-position, loop-counted effect that keeps the constructor's direction.
	 */
	public static void addEffect(final int frameId,final int x, final int y, final int loops) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation = World.frames[frameId];
		effect.baseX = x;
		effect.baseY = y;
		effect.loopsLeft = (short)loops;
		GameObject.renderQueue.addElement(effect);
	}
	public static void addEffectWithDirection(final int frameId, final int x, final int y, final int loops, final byte dir) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation = World.frames[frameId];
		effect.baseX = x;
		effect.baseY = y;
		effect.loopsLeft = (short)loops;
		effect.direction = dir;
		GameObject.renderQueue.addElement(effect);
	}
	/**
	 * Follows the unit until the deadline; loopsLeft keeps the constructor default and is not used
	 * on this path.
	 */
	public static void addTimedEffectOn(final int frameId, final Unit2 unit, final int time) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation=World.frames[frameId];
		effect.target=unit;
		effect.expireTime=System.currentTimeMillis()+time*C[2];
		GameObject.renderQueue.addElement(effect);
	}

	/**
	 * Follows the unit and ends by loop count.
	 */
	public static void addEffectOn(final int frameId, final Unit2 unit, final int loops) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation=World.frames[frameId];
		effect.target=unit;
		effect.loopsLeft=(short)loops;
		GameObject.renderQueue.addElement(effect);
	}


}
