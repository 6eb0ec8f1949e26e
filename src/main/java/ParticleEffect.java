import javax.microedition.lcdui.Image;

/** Particle positions are kept in tenths of a pixel. */
public final class ParticleEffect extends GameObject {

	private static Image bgImage;
	private static Image sprite;
	private static TileSheet sharedSprites;
	private static TileSheet otherSprites;

	private byte mode = 0;
	private int count = 0;

	private SyncVector items = new SyncVector();

	static {
		sprite = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
		bgImage = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
	}
	
	public ParticleEffect(byte type, int count) {
		this.mode = type;
		this.count = count;
		switch (type) {
			case 1:
				count = 10;
				if (sharedSprites == null) {
					sharedSprites = new TileSheet(bgImage, 16, 10);
				}
				break;
			case 3:
				if (otherSprites == null) {
					otherSprites = new TileSheet(sprite, 5, 5);
				}
				break;
		}
		int i = 0;
		while (i < count) {
			Bounds particle = new Bounds((World.offsetX - 20 + RandomUtil.nextInt((GameState.width + 40) / 5) * 5) * 10,
					(World.offsetY - 20 + RandomUtil.nextInt(GameState.height / 5) * 5) * 10);
			if (type == 3) {
				particle.depth = RandomUtil.nextInt(3);
			} else {
				particle.depth = RandomUtil.nextInt(4);
			}
			particle.frameCount = 16 + (RandomUtil.nextInt(3) << 2);
			particle.dx = RandomUtil.range(-1, 1);
			particle.frame = RandomUtil.nextInt(particle.frameCount);
			items.addElement(particle);
			i++;
		}
	}
	
	private void updateItem(Bounds particle) {
		particle.x = (World.offsetX - 20 + RandomUtil.nextInt((GameState.width + 40) / 5) * 5) * 10;
		particle.y = (World.offsetY - GameState.scrollY + RandomUtil.nextInt(GameState.height / 5) * 5) * 10;
		if (mode == 3) {
			particle.depth = RandomUtil.nextInt(3);
		} else {
			particle.depth = RandomUtil.nextInt(4);
		}
	}
	
	public final void update() {
		int i;
		Bounds particle;
		switch (mode) {
			case 1:
				i = 0;
				while (i < count) {
					particle = (Bounds) items.elementAt(i);
					particle.y += 10;
					particle.x += particle.dx * 10;
					if (++particle.frame >= particle.frameCount) {
						particle.frame = 0;
					}
					if (particle.y / 10 > World.offsetY + GameState.height - (3 - particle.depth) * 40
							|| particle.x / 10 < World.offsetX - GameState.margin
							|| particle.x / 10 > World.offsetX + GameState.width + GameState.margin) {
						updateItem(particle);
					}
					i++;
				}
				return;
			case 3:
				i = 0;
				while (i < count) {
					particle = (Bounds) items.elementAt(i);
					particle.y += (particle.depth + 1) * 5;
					particle.x += (particle.depth + 1) << 1;
					if (particle.y / 10 > World.offsetY + GameState.height - (3 - particle.depth) * 30) {
						updateItem(particle);
					}
					// parallax shift of this layer; particles wrap around horizontally
					int firstOffset = World.offsetX * (2 - particle.depth) * 20 / 120;
					if (particle.x / 10 + firstOffset < World.offsetX - 10) {
						particle.x += (GameState.width + 20) * 10;
					}
					if (particle.x / 10 + firstOffset > World.offsetX + GameState.width + 10) {
						particle.x -= (GameState.width + 20) * 10;
					}
					i++;
				}
				return;
			default:
				return;
		}
	}

	public final void render(ScaledGraphics g) {
		g.translate(-g.getOriginX(), -g.getOriginY());
		g.setClip(0, -200, GameState.width, 200 + GameState.height);
		int i;
		switch (mode) {
			case 1:
				i = 0;
				while (i < count) {
					Bounds particle = (Bounds) items.elementAt(i);
					sharedSprites.draw(particle.frame / (particle.frameCount / 4), particle.x / 10 - World.offsetX,
							particle.y / 10 - World.offsetY, 0, 3, g);
					i++;
				}
				return;
			case 3:
				i = 0;
				while (i < count) {
					Bounds particle = (Bounds) items.elementAt(i);
					if (particle.depth > 0) {
						if (PositionTracker.instance == null) {
							PositionTracker.instance = new PositionTracker();
						}
						int lpos = PositionTracker.instance.posX * (2 - particle.depth) * 20 / 120 - World.offsetX;
						otherSprites.draw(particle.depth, lpos + particle.x / 10, particle.y / 10 - World.offsetY, 2, 0, g);
					}
					i++;
				}
				return;
			default:
				return;
		}
	}
}
