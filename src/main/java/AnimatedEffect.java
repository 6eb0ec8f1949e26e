//special effects
public final class AnimatedEffect extends GameObject {
	private Frame animation;
	private Unit2 target;
	private int direction;

	private short lifetime;
	private int baseX;
	public AnimatedEffect() {
direction=C[0];
		lifetime=(short)C[1];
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

	private long expireTime;
	private int baseY;

	private int frameIndex;

	public final void render(final ScaledGraphics g) {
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
		if(toBoolean(compareLong(expireTime, 0))== false) {
			frameIndex+=C[0];
			if(isAtLeast(frameIndex, animation.cells.length)) {
				lifetime-=C[0];
				if(isNotPositive(lifetime)) {
					if(intEquals(animation.cellCount, C[5])) GameState.isFlashing=C[1]!=0;
					GameObject.renderQueue.removeElement(this);
				} else {
					frameIndex=C[1];
				}
			}
		}else {
			frameIndex+=C[0];
			if(isAtLeast(frameIndex, animation.cells.length)) {
				frameIndex=C[1];
			}
			final long msLeft=System.currentTimeMillis()-expireTime;
			if((isPositive(compareLong(msLeft, 0)))) {

				if(intEquals(animation.cellCount, C[5]))GameState.isFlashing=C[1]!=0;
				GameObject.renderQueue.removeElement(this);
			}
		}
		if((isZero(GameState.tick % C[6])) && isNotNull(target) && notSame(target, Unit2.getInstance()) && isZero(World.units.contains(target)?1:0)) {
			GameObject.renderQueue.removeElement(this);
		}

	}

	private static boolean intEquals(final int i, final int j) {
		return (i==j);
	}

	private static boolean isAtLeast(final int length, final int i) {
		return length >= i;
	}

	private static int compareLong(final long j, final int k) {
		return (j < k) ? -1 : (j == k)? 0 : 1;
	}
	private static boolean isPositive(final int b){
		return b>0;
	}

	private static boolean isNotPositive(final short lifetime2) {
		return lifetime2 <= 0;
	}
	private static boolean toBoolean(final int i){
		return i!=0;
	}
	private static boolean isZero(final int i){
		return i==0;
	}
	private static boolean notSame(final Object o, final Object o2) {
		return o != o2;
	}
	private static boolean isNotNull(final Object unit2) {
		return !(unit2 == null);
	}

	public static void addEffect(final int i,final int x, final int y, final int time) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation = World.frames[i];
		effect.baseX = x;
		effect.baseY = y;
		effect.lifetime = (short)time;
		GameObject.renderQueue.addElement(effect);
	}
	public static void addEffectWithDirection(final int i, final int x, final int y, final int time, final byte dir) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation = World.frames[i];
		effect.baseX = x;
		effect.baseY = y;
		effect.lifetime = (short)time;
		effect.direction = dir;
		GameObject.renderQueue.addElement(effect);
	}
	public static void addTimedEffectOn(final int i, final Unit2 unit, final int time) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation=World.frames[i];
		effect.target=unit;
		effect.expireTime=System.currentTimeMillis()+time*C[2];
		GameObject.renderQueue.addElement(effect);
	}

	public static void addEffectOn(final int i, final Unit2 unit, final int time) {
		final AnimatedEffect effect=new AnimatedEffect();
		effect.animation=World.frames[i];
		effect.target=unit;
		effect.lifetime=(short)time;
		GameObject.renderQueue.addElement(effect);
	}


}
