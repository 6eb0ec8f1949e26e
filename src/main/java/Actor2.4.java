/**
 * This is a drawable actor placed at (tx, ty). render draws its shadow, body and overlay, then
 * health bar, label and status markers on top.
 */
public final class Actor2 extends ListenerList {
	public Unit2 unit;
	public int count;
	private static SharedState sharedState;
	public static SyncVector renderer;
	public boolean active2;
	private static int[] constants2;
	public int altitude;
	public int state;
	public int kind;
	public boolean dirty;
	public static GameResources[] tiles;
	public short bodyType;
	private boolean selected;
	private int frame;
	public boolean animated;
	public boolean canMove;
	public int tx;
	public int countB;
	public int dirX = constants2[0];
	public int ty;
	private long lastAnimTime;
	private byte bobIndex;
	public int bodyWidth;
	public boolean alive;
	public boolean active;

	/**
	 * Nothing is drawn unless isPlaying is true. The shadow comes before the body so the body
	 * covers it.
	 */
	public final void render(final ScaledGraphics g) {
		if (this.isPlaying()) {
			// This local copy takes the bob offset, so the stored ty is never changed by drawing.
			int ty = this.ty;
			// only these kinds bob up and down
			if (this.kind == constants2[114] || this.kind == constants2[115] || this.kind == constants2[116]
			        || this.kind == constants2[117]) {
				// bobIndex wraps back to the reset value once it would pass the end of
				// Unit2.buffer, so reads at the next step stay inside the buffer.
				this.bobIndex += constants2[0];
				if (this.bobIndex > Unit2.buffer.length - constants2[0]) {
					this.bobIndex = (byte) constants2[1];
				}
			}
			// A negative bobIndex means no bob offset, and this guard keeps it from being used as
			// an array index.
			if (this.bobIndex >= 0) {
				ty += Unit2.buffer[this.bobIndex];
			}
			// kind indexes tiles directly, so it must lie within the tiles array.
			final GameResources t = Actor2.tiles[this.kind];
			if (!this.animated) {
				// Width and height are read from the first image only while still zero, then kept.
				// Animated actors get a fixed size on every call instead.
				if (this.bodyWidth == 0) {
					this.bodyWidth = ScaledGraphics.scaledWidth(t.images[constants2[1]]);
				}
				if (this.altitude == 0) {
					this.altitude = ScaledGraphics.scaledHeight(t.images[constants2[1]]);
				}
			} else {
				this.bodyWidth = constants2[64];
				this.altitude = constants2[64];
			}
			this.drawShadow(g, this.tx, ty);
			// Any exception while drawing the body or overlay is printed and swallowed, so the
			// health bar, labels and markers below still draw this frame.
			try {
				// The mirror transform follows the sign of dirX, except for one kind that is never
				// mirrored.
				int s = (this.dirX <= 0) ? constants2[19] : constants2[1];
				if (this.kind == constants2[118]) {
					s = constants2[1];
				}
				if ((this.kind == constants2[14] || this.kind == constants2[15]) && this.state == constants2[0]) {
					// shrinks the image in steps over time
					final long l2 = System.currentTimeMillis();
					// These stages are measured from lastAnimTime in 400 ms steps. After 1200 ms
					// the body image is no longer drawn and only the tick-driven frames below
					// remain.
					if (l2 - this.lastAnimTime < 400L) {
						g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
						        ScaledGraphics.scaledHeight(t.images[this.frame]), s, this.tx, ty, DrawConstants.kindD);
					}
					else if (l2 - this.lastAnimTime < 800L) {
						g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
						        constants2[13] * ScaledGraphics.scaledHeight(t.images[this.frame]) / constants2[18], s, this.tx, ty, DrawConstants.kindD);
					}
					else if (l2 - this.lastAnimTime < 1200L) {
						g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
						        ScaledGraphics.scaledHeight(t.images[this.frame]) / constants2[13], s, this.tx, ty, DrawConstants.kindD);
					}
					// The frame is chosen by the tick count modulo constants2[8]. Residues at or
					// past the last threshold draw nothing on that tick.
					if (GameClock.tickCounter % constants2[8] < constants2[19]) {
						SpriteSheet.drawFrame(g, constants2[119], this.tx, ty, constants2[1], DrawConstants.kindD);
					}
					else if (GameClock.tickCounter % constants2[8] < constants2[46]) {
						SpriteSheet.drawFrame(g, constants2[120], this.tx, ty, constants2[1], DrawConstants.kindD);
					}
					else if (GameClock.tickCounter % constants2[8] < constants2[45]) {
						SpriteSheet.drawFrame(g, constants2[121], this.tx, ty, constants2[1], DrawConstants.kindD);
					}
				}
				else if (this.animated) {
					// With no animations nothing is drawn for the body. Otherwise each part of the
					// chosen frame is drawn from a region of the first image, with its x offset
					// negated when the actor faces the other way.
					if (this.getResources().animations != null) {
						final Animation2 a = this.getResources().animations[this.frame];
						for (int i = constants2[1]; i < a.offsetX.length; ++i) {
							final GameResources resources = this.getResources();
							final byte b = a.frameIds[i];
							final Rect r = resources.frames[b];
							if (this.dirX > 0) {
								g.drawRegion(this.getResources().images[constants2[1]], r.y, r.x, r.width, r.height, constants2[1], this.tx + a.offsetX[i],
								        ty + a.offsetY[i] - constants2[0], constants2[53]);
							}
							else {
								g.drawRegion(this.getResources().images[constants2[1]], r.y, r.x, r.width, r.height, constants2[19], this.tx - a.offsetX[i],
								        ty + a.offsetY[i] - constants2[0], constants2[48]);
							}
						}
					}
				}
				else {
					g.drawRegion(t.images[this.frame], constants2[1], constants2[1], ScaledGraphics.scaledWidth(t.images[this.frame]),
					        ScaledGraphics.scaledHeight(t.images[this.frame]), s, this.tx, ty, DrawConstants.kindD);
				}
				this.drawOverlay(g, this.tx, ty);
			}
			catch (Exception error) {
				error.printStackTrace();
			}
			// health bar and labels may be drawn higher than the body
			int ty2 = ty;
			// The bar appears only on the actor that is the current unit's body, and not in the
			// state that plays the shrink animation.
			if (Unit2.getInstance().body != null && Unit2.getInstance().body.equals(this) && this.state != constants2[0]) {
				if (this.animated) {
					int cnt3 = this.countB;
					// The bar divides by the larger of count and countB, so the percent tops out
					// at 100 once count exceeds countB. For example, count 30 and countB 60 give
					// 50. That larger value must be non-zero, and this code runs outside the try
					// above, so an exception here is not caught.
					if (this.countB < this.count) {
						cnt3 = this.count;
					}
					// Multiplying by 100L keeps count * 100 in long arithmetic, so a large count
					// cannot overflow int before the division.
					final int percent = (int) (this.count * 100L / cnt3);
					int width = this.bodyWidth;
					int height = constants2[46];
					if (this.bodyType == constants2[0] || this.bodyType == constants2[19] || this.bodyType == constants2[13] || this.animated) {
						height = constants2[45];
						width += width / constants2[19];
					}
					width += 2;
					int small = width * percent / constants2[9];
					// The filled part never drops below a minimum width, so a sliver still shows
					// at low percent.
					if (small < constants2[19]) {
						small = constants2[19];
					}
					if (this.kind == constants2[74] || this.kind == constants2[80]) {
						ty2 = ty - constants2[53];
					}
					if (this.kind == constants2[58] || this.kind == constants2[86]) {
						SpriteSheet.drawFrame(g, constants2[123], this.tx, ty2 - this.altitude, constants2[1], constants2[124]);
					}
					else {
						// This draws the background first, then the filled part in the level
						// colour, then the outline last so it stays on top of both fills.
						g.setColor(constants2[122]);
						g.fillRect(this.tx - width / constants2[19] - constants2[0], ty2 - this.altitude - constants2[55], width, height);
						g.setColor(this.getLevelCode());
						g.fillRect(this.tx - width / constants2[19] - constants2[0], ty2 - this.altitude - constants2[55], small, height);
						g.setColor(constants2[1]);
						g.drawRect(this.tx - width / constants2[19] - constants2[0], ty2 - this.altitude - constants2[55], width, height);
					}
					// Only three bodyType values draw a label, taken from textArray192 by
					// bodyType, so bodyType must be a valid index there. The active2 marker sits
					// higher when a label is present.
					if (this.bodyType > 0) {
						if (this.bodyType == constants2[0]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty2 - this.altitude - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[19]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty2 - this.altitude - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[13]) {
							BitmapFont.footerFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty2 - this.altitude - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						if (this.active2) {
							SpriteSheet.drawFrame(g, constants2[126], this.tx, ty2 - this.altitude - constants2[127], constants2[1], constants2[124]);
						}
					}
					else if (this.active2) {
						SpriteSheet.drawFrame(g, constants2[126], this.tx, ty2 - this.altitude - constants2[54], constants2[1], constants2[124]);
					}
				}
				else {
					int cnt3 = this.countB;
					if (this.countB < this.count) {
						cnt3 = this.count;
					}
					final int percent = (int) (this.count * 100L / cnt3);
					int width = this.bodyWidth;
					// Here kinds above constants2[57] start from a narrower base width than the
					// animated branch uses.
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
						ty2 = ty - constants2[53];
					}
					if (this.kind == constants2[58] || this.kind == constants2[86]) {
						SpriteSheet.drawFrame(g, constants2[123], this.tx, ty2 - this.altitude, constants2[1], constants2[124]);
					}
					else {
						g.setColor(constants2[122]);
						g.fillRect(this.tx - width / constants2[19] - constants2[0], ty2 - this.altitude - constants2[55], width, height);
						g.setColor(this.getLevelCode());
						g.fillRect(this.tx - width / constants2[19] - constants2[0], ty2 - this.altitude - constants2[55], small, height);
						g.setColor(constants2[1]);
						g.drawRect(this.tx - width / constants2[19] - constants2[0], ty2 - this.altitude - constants2[55], width, height);
					}
					if (this.bodyType > 0) {
						if (this.bodyType == constants2[0]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty2 - this.altitude - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[19]) {
							BitmapFont.buttonFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty2 - this.altitude - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						else if (this.bodyType == constants2[13]) {
							BitmapFont.footerFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty2 - this.altitude - constants2[125],
							        constants2[19], BitmapFont.labelFont);
						}
						if (this.active2) {
							SpriteSheet.drawFrame(g, constants2[126], this.tx, ty2 - this.altitude - constants2[127], constants2[1], constants2[124]);
						}
					}
					else if (this.active2) {
						SpriteSheet.drawFrame(g, constants2[126], this.tx, ty2 - this.altitude - constants2[54], constants2[1], constants2[124]);
					}
				}
			}
			else if (this.bodyType > 0) {
				if (this.bodyType == constants2[0]) {
					BitmapFont.buttonFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty - this.altitude - constants2[53], constants2[19],
					        BitmapFont.labelFont);
				}
				else if (this.bodyType == constants2[19]) {
					BitmapFont.buttonFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty - this.altitude - constants2[53], constants2[19],
					        BitmapFont.labelFont);
				}
				else if (this.bodyType == constants2[13]) {
					BitmapFont.footerFont.drawText(g, StringTable2.textArray192[this.bodyType], this.tx, ty - this.altitude - constants2[53], constants2[19],
					        BitmapFont.labelFont);
				}
				if (this.active2) {
					SpriteSheet.drawFrame(g, constants2[126], this.tx, ty - this.altitude - constants2[128], constants2[1], constants2[124]);
				}
			}
			else if (this.active2) {
				SpriteSheet.drawFrame(g, constants2[126], this.tx, ty - this.altitude - constants2[18], constants2[1], constants2[124]);
			}
			if (this.canMove) {
				// The canMove marker switches between two frames with the tick count, drawn at
				// half the body height.
				if (GameClock.tickCounter % constants2[19] == 0) {
					SpriteSheet.drawFrame(g, constants2[129], this.tx, ty - this.altitude / constants2[19], constants2[1], constants2[13]);
				}
				else {
					SpriteSheet.drawFrame(g, constants2[130], this.tx, ty - this.altitude / constants2[19], constants2[1], constants2[13]);
				}
			}
			if (this.dirty) {
				SpriteSheet.drawFrame(g, constants2[131], this.tx, ty, constants2[1], constants2[124]);
			}
			if (this.alive) {
				// These three frames are each shown for two consecutive tick residues. Any other
				// residue draws nothing.
				final int n2 = GameClock.tickCounter % constants2[45];
				if (n2 == 0 || n2 == constants2[0]) {
					SpriteSheet.drawFrame(g, constants2[134], this.tx, ty - this.altitude - constants2[18], constants2[1], constants2[13]);
				}
				else if (n2 == constants2[19] || n2 == constants2[13]) {
					SpriteSheet.drawFrame(g, constants2[133], this.tx, ty - this.altitude - constants2[18], constants2[1], constants2[13]);
				}
				else if (n2 == constants2[46] || n2 == constants2[18]) {
					SpriteSheet.drawFrame(g, constants2[132], this.tx, ty - this.altitude - constants2[18], constants2[1], constants2[13]);
				}
			}
			if (this.active) {
				// cycles four frames around the four corners of the body
				final int n3 = GameClock.tickCounter % constants2[50];
				if (n3 == 0) {
					SpriteSheet.drawFrame(g, constants2[135], this.tx - this.bodyWidth / constants2[19], ty - this.altitude + this.altitude / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (n3 == constants2[0]) {
					SpriteSheet.drawFrame(g, constants2[136], this.tx - this.bodyWidth / constants2[19], ty - this.altitude + this.altitude / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (n3 == constants2[19]) {
					SpriteSheet.drawFrame(g, constants2[137], this.tx - this.bodyWidth / constants2[19], ty - this.altitude + this.altitude / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (n3 == constants2[13]) {
					SpriteSheet.drawFrame(g, constants2[138], this.tx - this.bodyWidth / constants2[19], ty - this.altitude + this.altitude / constants2[46],
					        constants2[1], constants2[13]);
				}
				else if (n3 == constants2[46]) {
					SpriteSheet.drawFrame(g, constants2[135], this.tx + this.bodyWidth / constants2[19], ty - this.altitude, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[18]) {
					SpriteSheet.drawFrame(g, constants2[136], this.tx + this.bodyWidth / constants2[19], ty - this.altitude, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[45]) {
					SpriteSheet.drawFrame(g, constants2[137], this.tx + this.bodyWidth / constants2[19], ty - this.altitude, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[47]) {
					SpriteSheet.drawFrame(g, constants2[138], this.tx + this.bodyWidth / constants2[19], ty - this.altitude, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[8]) {
					SpriteSheet.drawFrame(g, constants2[135], this.tx - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[17]) {
					SpriteSheet.drawFrame(g, constants2[136], this.tx - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[44]) {
					SpriteSheet.drawFrame(g, constants2[137], this.tx - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[139]) {
					SpriteSheet.drawFrame(g, constants2[138], this.tx - this.bodyWidth / constants2[19], ty, constants2[1], constants2[13]);
				}
				else if (n3 == constants2[55]) {
					SpriteSheet.drawFrame(g, constants2[135], this.tx + this.bodyWidth / constants2[19], ty - this.altitude / constants2[46], constants2[1],
					        constants2[13]);
				}
				else if (n3 == constants2[112]) {
					SpriteSheet.drawFrame(g, constants2[136], this.tx + this.bodyWidth / constants2[19], ty - this.altitude / constants2[46], constants2[1],
					        constants2[13]);
				}
				else if (n3 == constants2[140]) {
					SpriteSheet.drawFrame(g, constants2[137], this.tx + this.bodyWidth / constants2[19], ty - this.altitude / constants2[46], constants2[1],
					        constants2[13]);
				}
				else if (n3 == constants2[54]) {
					SpriteSheet.drawFrame(g, constants2[138], this.tx + this.bodyWidth / constants2[19], ty - this.altitude / constants2[46], constants2[1],
					        constants2[13]);
				}
			}
		}
	}

}
