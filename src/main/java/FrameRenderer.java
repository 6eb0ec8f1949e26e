/*
 * Draws the game's boxed interface through ScaledGraphics: solid fills, 27-pixel buttons tiled
 * from the button strip, beveled boxes and borders with optional skin ornaments, text panels, and
 * the soft-key bar and labels at the bottom of the screen. All drawing methods are static and read
 * the shared constants table, which the static initializer fills before copying six entries into
 * the public colour and bar-height fields. Each call leaves g's colour, and in drawClippedFrame
 * its clip, set for the caller. AppCanvas.skinned picks between a plain path and an image-based
 * path in the box, border, soft-key and bar methods. The skinned box and border paths index
 * AppCanvas.frameImages, so the constructor must have run before either is drawn with skinned set.
 */
import javax.microedition.lcdui.Image;

public class FrameRenderer {
	/**
	 * Box fill colour, copied from constants[21] when the class loads; fillRect and drawBeveledBox
	 * read it on every call, so assigning it later recolours both.
	 */
	public static int fillColor;
	/**
	 * Copied from constants[23] at class load; nothing in this class reads it.
	 */
	public static int itemColor;
	/**
	 * Fill for fillSelectedRect, copied from constants[22] at class load.
	 */
	public static int selectedColor;
	/**
	 * Plain soft-key bar height, 24 from constants[26]; drawSoftKeyBar starts its fill this many
	 * rows above screenHeight.
	 */
	public static int barHeight;
	// Shared numeric values: offsets, sprite metrics, anchors and colours.
	private static int[] constants;
	/**
	 * Copied from constants[24] at class load; nothing in this class reads it.
	 */
	public static int darkColor;
	/**
	 * Copied from constants[25] at class load; nothing in this class reads it.
	 */
	public static int lightColor;

	// GameState's constructor builds one: it loads the two frame ornaments the skinned boxes
	// draw (hidden names) and their size. Nothing sets skinned, so the plain boxes are drawn.
	public FrameRenderer() {
		// Each construction replaces the array and loads both images again; index 0 is drawn at
		// the four box corners and index 1 as the top centre piece.
		AppCanvas.frameImages = new Image[2];
		AppCanvas.frameImages[0] = GameState.loadImage("");
		AppCanvas.frameImages[1] = GameState.loadImage("");
		// The size comes from image 0 only, and it serves as the source region size for the three
		// corner draws that pass image 0 through drawRegion.
		AppCanvas.frameImageWidth = ScaledGraphics.getWidth(AppCanvas.frameImages[0]);
		AppCanvas.frameImageHeight = ScaledGraphics.getHeight(AppCanvas.frameImages[0]);
	}

	/**
	 * Sets g's colour to fillColor and leaves it set after returning.
	 */
	public static void fillRect(int x, int y, int width, int height,
			final ScaledGraphics g) {
		g.setColor(fillColor);
		g.fillRect(x, y, width, height);
	}

	/**
	 * Height only sizes the clip; the tiles are always 27 high. Width 116 puts the left cap at x,
	 * the right cap at x+87, a fixed middle tile at x+58, and the loop ((116-58)/29 = 2) adds
	 * tiles at x+29 and x+58, so that one spot is drawn twice. Below width 58 the loop does not
	 * run and the three pieces overlap.
	 */
	public static void drawClippedFrame(final ScaledGraphics g, final boolean selected,
			final int x, int y, final int width, final int height,
			final int textX, final int textY, final String text) {
		g.setColor(0);
		// The button strip holds 29x27 tiles stacked vertically:
		// left, middle, right for the normal and the selected state.
		if (selected) {
			// The fixed tile just before the right cap covers what the loop leaves when width is
			// not a multiple of 29: width 100 gives one loop tile at x+29, the fixed one at x+42
			// and the right cap at x+71, leaving no gap.
			g.drawRegion(Images.buttonStrip, 0, 81, 29, 27, 0, x, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 135, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 108, 29, 27, 0, x + width - 58, y, 0);
			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(Images.buttonStrip, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		} else {
			g.drawRegion(Images.buttonStrip, 0, 0, 29, 27, 0, x, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 54, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 27, 29, 27, 0, x + width - 58, y, 0);
			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(Images.buttonStrip, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		}
		// The clip is x+3, y+1, sized width-4 by height-4. It stays set on g after return, so
		// later drawing through g is clipped too unless the clip is reset.
		g.setClip(x + 3, y + 1, width - 4, height - 4);
		// The text is drawn after setClip, so it is the only drawing here that the clip trims.
		BitmapFont.defaultFont.drawPlainText(g, text, textX, textY, 0);
	}

	/**
	 * Same button as drawClippedFrame but with no height and no clip, so the text can run past the
	 * button and any clip already on g stays in force.
	 */
	public static void drawFrame(final ScaledGraphics g, final boolean selected,
			int x, final int y, final int width, final int textX, final int textY,
			final String text) {
		g.setColor(0);
		// The tiling here matches drawClippedFrame, minus the clip, so keep both in step.
		if (selected) {
			g.drawRegion(Images.buttonStrip, 0, 81, 29, 27, 0, x, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 135, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 108, 29, 27, 0, x + width - 58, y, 0);
			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(Images.buttonStrip, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		} else {
			g.drawRegion(Images.buttonStrip, 0, 0, 29, 27, 0, x, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 54, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(Images.buttonStrip, 0, 27, 29, 27, 0, x + width - 58, y, 0);
			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(Images.buttonStrip, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		}
		BitmapFont.defaultFont.drawPlainText(g, text, textX, textY, 0);
	}

	// The five-argument form GameState and SubtitleManager call: the beveled box.
	public static void drawFrame(final int x, final int y, final int width, final int height, final ScaledGraphics g) {
		drawBeveledBox(x, y, width, height, g);
	}

	/**
	 * Fills all 27 slots; it must run before anything reads constants, which the static block
	 * ensures by calling it first. Entries 10, 19 and 20 are passed to setColor directly and 21 to
	 * 26 feed the public fields; the rest serve as offsets, sizes, indexes and draw-call flags.
	 */
	private static void initConstants() {
		constants = new int[27];
		constants[0] = 3;
		constants[1] = 1;
		constants[2] = 5;
		constants[3] = 4;
		constants[4] = 0;
		constants[5] = 2;
		constants[6] = 11;
		constants[7] = 10;
		constants[8] = 35;
		constants[9] = 71;
		constants[10] = 0x888888;
		constants[11] = 81;
		constants[12] = 29;
		constants[13] = 27;
		constants[14] = 135;
		constants[15] = 108;
		constants[16] = 58;
		constants[17] = 54;
		constants[18] = 20;
		constants[19] = 0xd4d4d4;
		constants[20] = 0x574949;
		constants[21] = 0x642200;
		constants[22] = 0x923200;
		constants[23] = 0x3c1400;
		constants[24] = 0xe84f00;
		constants[25] = 0xffffff;
		constants[26] = 24;
	}

	static {
		// Runs once, when the class is first used, so every draw call sees a filled table; the six
		// fields receive copies, and later changes to them do not touch constants.
		FrameRenderer.initConstants();
		FrameRenderer.fillColor = FrameRenderer.constants[21];
		FrameRenderer.selectedColor = FrameRenderer.constants[22];
		FrameRenderer.itemColor = FrameRenderer.constants[23];
		FrameRenderer.darkColor = FrameRenderer.constants[24];
		FrameRenderer.lightColor = FrameRenderer.constants[25];
		FrameRenderer.barHeight = FrameRenderer.constants[26];
	}

	/**
	 * Fills the box, then draws three nested outlines. With x 10, y 20, width 100, height 50:
	 * colour 0 at (8,18) sized 103 by 53, 0xd4d4d4 at (9,19) sized 101 by 51, and 0x574949 at
	 * (10,20) sized 99 by 49. Skinned mode then adds the four corner pieces and a top centre
	 * piece.
	 */
	public static void drawBeveledBox(final int x, final int y,
			final int width, final int height, final ScaledGraphics g) {
		g.setColor(FrameRenderer.fillColor);
		g.fillRect(x, y, width, height);
		g.setColor(FrameRenderer.constants[4]);
		g.drawRect(x - FrameRenderer.constants[5], y
				- FrameRenderer.constants[5], width
				+ FrameRenderer.constants[0], height
				+ FrameRenderer.constants[0]);
		g.setColor(FrameRenderer.constants[19]);
		g.drawRect(x - FrameRenderer.constants[1], y
				- FrameRenderer.constants[1], width
				+ FrameRenderer.constants[1], height
				+ FrameRenderer.constants[1]);
		g.setColor(FrameRenderer.constants[20]);
		g.drawRect(x, y, width - FrameRenderer.constants[1],
				height - FrameRenderer.constants[1]);
		// Plain mode returns here, so frameImages is read only when skinned is set.
		if (!AppCanvas.skinned) {
			return;
		}
		// Corner ornaments (the same image mirrored/rotated) and a top centre piece.
		g.drawImage(AppCanvas.frameImages[FrameRenderer.constants[4]],
				x - FrameRenderer.constants[3],
				y - FrameRenderer.constants[0],
				FrameRenderer.constants[18]);
		// The other three corners draw the whole of image 0 as a region, each with its own flag
		// and anchor, placed 4 pixels beyond the box's left or right side and 3 beyond its top or
		// bottom.
		g.drawRegion(AppCanvas.frameImages[FrameRenderer.constants[4]],
				FrameRenderer.constants[4],
				FrameRenderer.constants[4], AppCanvas.frameImageWidth, AppCanvas.frameImageHeight,
				FrameRenderer.constants[5], x + width
						+ FrameRenderer.constants[3],
				y - FrameRenderer.constants[0], TileTable.anchorTopRight);
		g.drawRegion(AppCanvas.frameImages[FrameRenderer.constants[4]],
				FrameRenderer.constants[4],
				FrameRenderer.constants[4], AppCanvas.frameImageWidth, AppCanvas.frameImageHeight,
				FrameRenderer.constants[1],
				x - FrameRenderer.constants[3], y + height
						+ FrameRenderer.constants[0], TileTable.anchorBottomLeft);
		g.drawRegion(AppCanvas.frameImages[FrameRenderer.constants[4]],
				FrameRenderer.constants[4],
				FrameRenderer.constants[4], AppCanvas.frameImageWidth, AppCanvas.frameImageHeight,
				FrameRenderer.constants[0], x + width
						+ FrameRenderer.constants[3], y + height
						+ FrameRenderer.constants[0], TileTable.anchorBottomRight);
		// By precedence this is x + width/2, so 60 in the example above, not (x + width)/2; the
		// piece sits 4 pixels above the box.
		g.drawImage(AppCanvas.frameImages[FrameRenderer.constants[1]], x + width
				/ FrameRenderer.constants[5], y
				- FrameRenderer.constants[3], TileTable.anchorTopCenter);
	}

	/**
	 * Draws a beveled box, then each array entry at x + width/2. The first line's y is y + 20 -
	 * lineHeight and each next is lineHeight lower: with y 40 and lineHeight 12 the lines go at
	 * 48, 60 and 72. Height does not limit the lines, an empty array draws only the box, and a
	 * null array throws NullPointerException after the box is drawn.
	 */
	public static void drawTextLines(final ScaledGraphics g, final int x,
			final int y, final int width, final int height,
			final String[] lines) {
		drawBeveledBox(x, y, width, height, g);
		for (int i = y + FrameRenderer.constants[18] - BitmapFont.defaultFont.lineHeight, j = 0; j < lines.length; ++j, i += BitmapFont.defaultFont.lineHeight) {
			BitmapFont.defaultFont.drawPlainText(g, lines[j], x + width
					/ FrameRenderer.constants[5], i,
					FrameRenderer.constants[5]);
		}
	}

	/**
	 * Draws up to three soft-key labels, skipping any null key. Skinned mode uses skinnedFont,
	 * draws only keys whose text measures wider than zero, lets a key with positive x and y draw
	 * itself, and otherwise draws a normal or pressed background plus the label; plain mode draws
	 * text only, or the right key's image when it has one.
	 */
	public static void drawSoftKeys(final ScaledGraphics g,
			final ScreenWidget leftKey, final ScreenWidget middleKey, final ScreenWidget rightKey) {
		final BitmapFont font;
		if (AppCanvas.skinned) {
			font = BitmapFont.skinnedFont;
		} else {
			font = BitmapFont.defaultFont;
		}
		final int textOffset;
		if (AppCanvas.skinned) {
			textOffset = FrameRenderer.constants[0];
		} else {
			textOffset = FrameRenderer.constants[1];
		}
		if (AppCanvas.skinned) {
			// Skinned keys: a background per key, the pressed one highlighted,
			// unless the key paints itself.
			if (leftKey != null && font.measureWidth(leftKey.text) > 0) {
				// A key needs both x and y above zero to draw itself; a key at x 0 falls back to
				// the fixed slot.
				if (leftKey.x > 0 && leftKey.y > 0) {
					leftKey.draw(g);
				} else {
					// pressedSoftKey 0, 1 and 2 mark the left, middle and right key as pressed.
					if (GameView.pressedSoftKey == 0) {
						g.drawImage(Images.softKeyPressed, FrameRenderer.constants[1],
								GameState.screenHeight - GameView.softKeyHeight
										+ FrameRenderer.constants[1],
								FrameRenderer.constants[4]);
					} else {
						g.drawImage(Images.softKeyNormal, FrameRenderer.constants[1],
								GameState.screenHeight - GameView.softKeyHeight
										+ FrameRenderer.constants[1],
								FrameRenderer.constants[4]);
					}
					// Text y is screenHeight - GameView.softKeyHeight + 4 + textOffset. With
					// screenHeight 320 and bar height 30 that is 297 when skinned and 295 when
					// not.
					font.drawPlainText(g, leftKey.text,
							FrameRenderer.constants[8], GameState.screenHeight - GameView.softKeyHeight
									+ FrameRenderer.constants[3] + textOffset,
							FrameRenderer.constants[5]);
				}
			}
			if (middleKey != null && font.measureWidth(middleKey.text) > 0) {
				if (middleKey.x > 0 && middleKey.y > 0) {
					middleKey.draw(g);
				} else {
					if (GameView.pressedSoftKey == FrameRenderer.constants[1]) {
						// The middle background starts 35 left of halfWidth and the right one 71
						// left of screenWidth; with halfWidth 120 and screenWidth 240 that is 85
						// and 169, with labels at 120 and 205, while the left key uses x 1 and
						// label x 35.
						g.drawImage(Images.softKeyPressed,
								GameState.halfWidth - FrameRenderer.constants[8],
								GameState.screenHeight - GameView.softKeyHeight
										+ FrameRenderer.constants[1],
								FrameRenderer.constants[4]);
					} else {
						g.drawImage(Images.softKeyNormal,
								GameState.halfWidth - FrameRenderer.constants[8],
								GameState.screenHeight - GameView.softKeyHeight
										+ FrameRenderer.constants[1],
								FrameRenderer.constants[4]);
					}
					font.drawPlainText(g, middleKey.text, GameState.halfWidth,
							GameState.screenHeight - GameView.softKeyHeight
									+ FrameRenderer.constants[3] + textOffset,
							FrameRenderer.constants[5]);
				}
			}
			if (rightKey != null && font.measureWidth(rightKey.text) > 0) {
				if (rightKey.x > 0 && rightKey.y > 0) {
					rightKey.draw(g);
				} else {
					if (GameView.pressedSoftKey == FrameRenderer.constants[5]) {
						g.drawImage(Images.softKeyPressed,
								GameState.screenWidth - FrameRenderer.constants[9],
								GameState.screenHeight - GameView.softKeyHeight
										+ FrameRenderer.constants[1],
								FrameRenderer.constants[4]);
					} else {
						g.drawImage(Images.softKeyNormal,
								GameState.screenWidth - FrameRenderer.constants[9],
								GameState.screenHeight - GameView.softKeyHeight
										+ FrameRenderer.constants[1],
								FrameRenderer.constants[4]);
					}
					font.drawPlainText(g, rightKey.text,
							GameState.screenWidth - FrameRenderer.constants[8],
							GameState.screenHeight - GameView.softKeyHeight
									+ FrameRenderer.constants[3] + textOffset,
							FrameRenderer.constants[5]);
				}
			}
			return;
		}
		// Plain labels ignore pressedSoftKey and the key's own position; left text sits at x 5 and
		// right text at screenWidth - 5, and with a 30-pixel key height on a 320 screen all three
		// land at y 295.
		if (leftKey != null) {
			font.drawPlainText(g, leftKey.text,
					FrameRenderer.constants[2], GameState.screenHeight - GameView.softKeyHeight
							+ FrameRenderer.constants[3] + textOffset,
					FrameRenderer.constants[4]);
		}
		if (middleKey != null) {
			font.drawPlainText(g, middleKey.text, GameState.halfWidth, GameState.screenHeight
					- GameView.softKeyHeight + FrameRenderer.constants[3]
					+ textOffset, FrameRenderer.constants[5]);
		}
		if (rightKey != null) {
			// An image replaces the right key's text and is placed from the screen edges, 5 in and
			// 11 up, not from softKeyHeight.
			if (rightKey.image != null) {
				g.drawImage(rightKey.image, GameState.screenWidth
						- FrameRenderer.constants[2], GameState.screenHeight
						- FrameRenderer.constants[6],
						FrameRenderer.constants[7]);
			} else {
				font.drawPlainText(g, rightKey.text, GameState.screenWidth
						- FrameRenderer.constants[2], GameState.screenHeight
						- GameView.softKeyHeight
						+ FrameRenderer.constants[3] + textOffset,
						FrameRenderer.constants[1]);
			}
		}
	}

	/**
	 * Plain mode only. With screenHeight 320 and barHeight 24 it fills 25 rows of colour 0 from
	 * row 296, then a one-pixel 0x888888 line at row 297, inside that band.
	 */
	public static void drawSoftKeyBar(final ScaledGraphics g) {
		if (AppCanvas.skinned) {
			return;
		}
		g.setColor(FrameRenderer.constants[4]);
		g.fillRect(FrameRenderer.constants[4], GameState.screenHeight
				- FrameRenderer.barHeight, GameState.screenWidth,
				FrameRenderer.barHeight + FrameRenderer.constants[1]);
		g.setColor(FrameRenderer.constants[10]);
		g.fillRect(FrameRenderer.constants[4], GameState.screenHeight
				- (FrameRenderer.barHeight - FrameRenderer.constants[1]),
				GameState.screenWidth, FrameRenderer.constants[1]);
	}

	/**
	 * Like fillRect but with selectedColor, which stays set on g afterwards.
	 */
	public static void fillSelectedRect(final int x, final int y,
			final int width, final int height, final ScaledGraphics g) {
		g.setColor(FrameRenderer.selectedColor);
		g.fillRect(x, y, width, height);
	}

	/**
	 * drawBeveledBox without the fill, so what lies under the box shows through; its outlines and
	 * ornaments use the same offsets and must change together with that method.
	 */
	public static void drawBeveledBorder(final int x, final int y,
			final int width, final int height, final ScaledGraphics g) {
		g.setColor(FrameRenderer.constants[4]);
		g.drawRect(x - FrameRenderer.constants[5], y
				- FrameRenderer.constants[5], width
				+ FrameRenderer.constants[0], height
				+ FrameRenderer.constants[0]);
		g.setColor(FrameRenderer.constants[19]);
		g.drawRect(x - FrameRenderer.constants[1], y
				- FrameRenderer.constants[1], width
				+ FrameRenderer.constants[1], height
				+ FrameRenderer.constants[1]);
		g.setColor(FrameRenderer.constants[20]);
		g.drawRect(x, y, width - FrameRenderer.constants[1],
				height - FrameRenderer.constants[1]);
		if (!AppCanvas.skinned) {
			return;
		}
		g.drawImage(AppCanvas.frameImages[FrameRenderer.constants[4]],
				x - FrameRenderer.constants[3],
				y - FrameRenderer.constants[0],
				FrameRenderer.constants[18]);
		g.drawRegion(AppCanvas.frameImages[FrameRenderer.constants[4]],
				FrameRenderer.constants[4],
				FrameRenderer.constants[4], AppCanvas.frameImageWidth, AppCanvas.frameImageHeight,
				FrameRenderer.constants[5], x + width
						+ FrameRenderer.constants[3],
				y - FrameRenderer.constants[0], TileTable.anchorTopRight);
		g.drawRegion(AppCanvas.frameImages[FrameRenderer.constants[4]],
				FrameRenderer.constants[4],
				FrameRenderer.constants[4], AppCanvas.frameImageWidth, AppCanvas.frameImageHeight,
				FrameRenderer.constants[1],
				x - FrameRenderer.constants[3], y + height
						+ FrameRenderer.constants[0], TileTable.anchorBottomLeft);
		g.drawRegion(AppCanvas.frameImages[FrameRenderer.constants[4]],
				FrameRenderer.constants[4],
				FrameRenderer.constants[4], AppCanvas.frameImageWidth, AppCanvas.frameImageHeight,
				FrameRenderer.constants[0], x + width
						+ FrameRenderer.constants[3], y + height
						+ FrameRenderer.constants[0], TileTable.anchorBottomRight);
		// Image 1 at x + width/2 by precedence, 4 pixels above the box, matching the top centre
		// piece in drawBeveledBox.
		g.drawImage(AppCanvas.frameImages[FrameRenderer.constants[1]], x + width
				/ FrameRenderer.constants[5], y
				- FrameRenderer.constants[3], TileTable.anchorTopCenter);
	}
}
