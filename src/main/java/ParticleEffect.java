/*
 * Keeps a fixed set of particles around the camera for two modes, falling sprites (mode 1) and
 * drifting parallax layers (mode 3). The constructor spawns them across the visible band, update
 * moves each one per tick and respawns or wraps those that leave the view, and render draws them
 * from TileSheets shared by all effects and built by the first effect of each mode. Any other mode
 * creates particles but neither moves nor draws them.
 */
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
				// Mode 1 ignores the requested count and always makes 10 particles; the local
				// count is reset too so the spawn loop matches.
				count = this.count = 10;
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
			// Spawn x starts 20 pixels left of the camera and moves in 5-pixel steps across the
			// screen width plus 40; both coordinates are then scaled by 10.
			Bounds particle = new Bounds((World.cameraX - 20 + GameMath.random((GameState.screenWidth + 40) / 5) * 5) * 10,
					(World.cameraY - 20 + GameMath.random(GameState.screenHeight / 5) * 5) * 10);
			if (type == 3) {
				particle.depth = GameMath.random(3);
			} else {
				particle.depth = GameMath.random(4);
			}
			// frameCount is 16 plus a multiple of 4, so frameCount / 4 divides it evenly and
			// render's frame / (frameCount / 4) gives tiles 0 to 3; e.g. frameCount 20 uses frame
			// / 5.
			particle.frameCount = 16 + (GameMath.random(3) << 2);
			particle.dx = GameMath.randomRange(-1, 1);
			particle.frame = GameMath.random(particle.frameCount);
			items.addElement(particle);
			i++;
		}
	}
	
	/**
	 * Respawns a particle at a new random spot and depth; dx and frame are kept, and y is offset
	 * by topMargin rather than the fixed 20 used at spawn.
	 */
	private void updateItem(Bounds particle) {
		particle.x = (World.cameraX - 20 + GameMath.random((GameState.screenWidth + 40) / 5) * 5) * 10;
		particle.y = (World.cameraY - GameState.topMargin + GameMath.random(GameState.screenHeight / 5) * 5) * 10;
		if (mode == 3) {
			particle.depth = GameMath.random(3);
		} else {
			particle.depth = GameMath.random(4);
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
					// The respawn line rises for shallower particles: depth 0 resets 120 pixels
					// above the screen bottom, depth 3 at the bottom itself.
					if (particle.y / 10 > World.cameraY + GameState.screenHeight - (3 - particle.depth) * 40
							|| particle.x / 10 < World.cameraX - GameState.margin
							|| particle.x / 10 > World.cameraX + GameState.screenWidth + GameState.margin) {
						updateItem(particle);
					}
					i++;
				}
				return;
			case 3:
				i = 0;
				while (i < count) {
					particle = (Bounds) items.elementAt(i);
					// Deeper values move faster: depth 2 falls 15 tenths (1.5 pixels) and drifts 6
					// tenths right per tick.
					particle.y += (particle.depth + 1) * 5;
					particle.x += (particle.depth + 1) << 1;
					if (particle.y / 10 > World.cameraY + GameState.screenHeight - (3 - particle.depth) * 30) {
						updateItem(particle);
					}
					// parallax shift of this layer; particles wrap around horizontally
					int parallaxX = World.cameraX * (2 - particle.depth) * 20 / 120;
					// Example: cameraX 120 at depth 0 gives a shift of 120 * 2 * 20 / 120 = 40
					// pixels; a particle 10 pixels past either edge jumps by screenWidth + 20 to
					// the other side.
					if (particle.x / 10 + parallaxX < World.cameraX - 10) {
						particle.x += (GameState.screenWidth + 20) * 10;
					}
					if (particle.x / 10 + parallaxX > World.cameraX + GameState.screenWidth + 10) {
						particle.x -= (GameState.screenWidth + 20) * 10;
					}
					i++;
				}
				return;
			default:
				return;
		}
	}

	public final void render(ScaledGraphics g) {
		// Cancels the current translation so particles draw relative to the screen origin; the
		// clip reaches 200 pixels above the top so particles above it appear as they enter.
		g.translate(-g.getOriginX(), -g.getOriginY());
		g.setClip(0, -200, GameState.screenWidth, 200 + GameState.screenHeight);
		int i;
		switch (mode) {
			case 1:
				i = 0;
				while (i < count) {
					Bounds particle = (Bounds) items.elementAt(i);
					sharedSprites.draw(particle.frame / (particle.frameCount / 4), particle.x / 10 - World.cameraX,
							particle.y / 10 - World.cameraY, 0, 3, g);
					i++;
				}
				return;
			case 3:
				i = 0;
				while (i < count) {
					Bounds particle = (Bounds) items.elementAt(i);
					// Depth-0 particles move but are never drawn; others use their depth as tile
					// index, and their shift comes from PositionTracker.posX, created here on
					// first need, rather than the camera x used in update.
					if (particle.depth > 0) {
						if (PositionTracker.instance == null) {
							PositionTracker.instance = new PositionTracker();
						}
						int shiftX = PositionTracker.instance.posX * (2 - particle.depth) * 20 / 120 - World.cameraX;
						otherSprites.draw(particle.depth, shiftX + particle.x / 10, particle.y / 10 - World.cameraY, 2, 0, g);
					}
					i++;
				}
				return;
			default:
				return;
		}
	}
}
