/**
 * Runs a character-creation screen where the player types a name and picks a row (rowIndex) and a
 * column (columnIndex), which together select three slot tables drawn as a preview sprite. On
 * submit, the name and choices are sent as a packet. handleInput moves the static mode between the
 * name field (0), the row chooser (1) and the column chooser (2) with key states 2 and 8, and key
 * states 4 and 6 step the chosen index with wrap-around. Pointer devices reach the same changes
 * through widgets whose ids land in setItem. render reads the same static indices every frame, and
 * enter seeds them from the game tick before the superclass takes over.
 */
public final class GameScreen extends GameView implements EventHandler {

	/**
	 * Selected row, used as an index into rowTitles, cellTexts, rightTileIds, bottomTileIds and
	 * the first dimension of topTileIds, so it must stay valid for all of them; wrap-around uses
	 * rowTitles.length.
	 */
	private static int rowIndex;

	/**
	 * Selected column, used as an index into topTileIds[rowIndex] and cellTexts[rowIndex];
	 * wrap-around uses cellTexts[0].length, so every row of cellTexts is assumed to have that
	 * length.
	 */
	private static int columnIndex;

	/**
	 * Static, so each constructor call replaces the field shared by every GameScreen.
	 */
	private static TextEditor nameField;

	/**
	 * Tap target with id 8003, which setItem handles as a column step.
	 */
	private ScreenWidget cellWidget = null;

	/**
	 * Tap target with id 8002, which setItem handles as a row step.
	 */
	private ScreenWidget rowWidget = null;

	/**
	 * Created lazily by getInstance.
	 */
	private static GameScreen instance = null;

	/**
	 * Written only by setItem.
	 */
	private int actionState = 0;

	/**
	 * Selected menu row, cycled over StringTable2.menuItems.length by handleInput.
	 */
	private static int mode = 0;

	/**
	 * A 128-wide screen gets a 128x120 world pinned to the top. Otherwise the world is 170x190,
	 * and its vertical centring uses 220, e.g. width 240 gives originX = (240 - 170) / 2 = 35.
	 */
	public GameScreen() {
		if (GameState.screenWidth == 128) {
			World.setSize(128, 120);
			World.originX = (GameState.screenWidth - 128) / 2;
			World.originY = 0;
		} else {
			World.setSize(170, 190);
			World.originX = (GameState.screenWidth - 170) / 2;
			World.originY = (GameState.screenHeight - 220) / 2;
		}
		rowIndex = 1;
		nameField = new TextEditor();
		nameField.title = StringTable2.createNameLabel;
		nameField.width = 100;
		nameField.x = World.originX + 45;
		// Centres the field horizontally: for a world 170 wide and a field 100 wide, x = originX +
		// 85 - 50. The narrower width set just below for 128 screens is centred again by render.
		nameField.x = World.originX + World.width / 2 - nameField.width / 2;
		nameField.y = World.originY + 62;
		if (GameState.screenWidth == 128) {
			nameField.width = 60;
		}
		nameField.height = 26;
		nameField.focused = true;
		nameField.inputMode = 0;
		rowIndex = 1;
		columnIndex = 0;
		// Soft-key widgets with ids 8000 (submit) and 8001 (back) route their actions to setItem.
		middleBar = new ScreenWidget(StringTable2.createLabel, this, 8000, null);
		leftBar = new ScreenWidget(StringTable2.createBackLabel, this, 8001, null);
		// Both widgets are horizontally centred, with the row widget 100 and the cell widget 140
		// below originY.
		rowWidget = new ScreenWidget("", this, 8002, World.originX
				+ World.width / 2 - GameView.softKeyWidth / 2, World.originY + 70
				+ 30);
		cellWidget = new ScreenWidget("", this, 8003, World.originX
				+ World.width / 2 - GameView.softKeyWidth / 2, World.originY + 70
				+ 70);
		// The right soft key starts as the text field's own menu; handleInput swaps it per mode.
		rightBar = nameField.menu;
	}

	/**
	 * Draws in layers: background and frame, the three-part preview, the selection arrows or
	 * widgets, then the name field and the superclass overlay. Any exception is printed and the
	 * frame is abandoned.
	 */
	public final void render(ScaledGraphics graphics) {
		try {
			GameState.drawLayout(graphics);
			FrameRenderer.drawBeveledBox(World.originX, World.originY,
					World.width, World.height, graphics);
			// Row spacing, which sets the y of both the arrows and the labels.
			int rowHeight = 40;
			if (GameState.screenWidth == 128) {
				rowHeight = 20;
			}
			// The top layer depends on both indices, while the right and bottom layers depend only
			// on the row.
			int topTileId = topTileIds[rowIndex][columnIndex];
			int rightTileId = rightTileIds[rowIndex];
			int bottomTileId = bottomTileIds[rowIndex];
			SlotTable top = World.slotTables[topTileId];
			SlotTable right = World.slotTables[rightTileId];
			SlotTable bottom = World.slotTables[bottomTileId];
			int spriteX = GameState.screenWidth / 2;
			int spriteY = World.originY + 50;
			// Each layer draws the slot picked by Unit2.tileTable[0][k][0]. The screen centre is
			// shifted right by tileTable[0][k][1] and up by tileTable[0][k][2], plus that slot's
			// own offsets.
			SpriteSheet.drawFrame(graphics,
					top.slots[Unit2.tileTable[0][0][0]].frame, spriteX
							+ Unit2.tileTable[0][0][1]
							+ top.slots[Unit2.tileTable[0][0][0]].offsetX,
					spriteY - Unit2.tileTable[0][0][2]
							+ top.slots[Unit2.tileTable[0][0][0]].offsetY,
					0, 0);
			SpriteSheet.drawFrame(graphics,
					right.slots[Unit2.tileTable[0][1][0]].frame, spriteX
							+ Unit2.tileTable[0][1][1]
							+ right.slots[Unit2.tileTable[0][1][0]].offsetX,
					spriteY - Unit2.tileTable[0][1][2]
							+ right.slots[Unit2.tileTable[0][1][0]].offsetY,
					0, 0);
			SpriteSheet.drawFrame(graphics,
					bottom.slots[Unit2.tileTable[0][2][0]].frame, spriteX
							+ Unit2.tileTable[0][2][1]
							+ bottom.slots[Unit2.tileTable[0][2][0]].offsetX,
					spriteY - Unit2.tileTable[0][2][2]
							+ bottom.slots[Unit2.tileTable[0][2][0]].offsetY,
					0, 0);
			// Without pointer input, arrows on both sides mark the selected menu row.
			if (isZero(GameState.hasPointerEvents ? 1 : 0)) {
				// blinking arrows on both sides of the selected menu row
				for (int i = 0; isLess(i, StringTable2.menuItems.length); i++) {
					if (isEqual(mode, i)) {
						// Every row after the first is raised by 5 pixels.
						int rowShift = isPositive(i) ? -5 : 0;
						int indicatorId = 989;
						int leftEdge = World.originX + 10;
						// On ticks where tick % 7 is 4, 5 or 6, the left arrow moves 1 pixel right
						// and the right arrow 1 pixel left, so both step inward.
						int frameStage = GameState.tick % 7 > 3 ? 1 : 0;
						SpriteSheet.drawFrame(graphics, indicatorId, leftEdge
								+ frameStage, World.originY + 76 + i * rowHeight
								+ rowShift, 2, TileTable.anchorCenter);
						int rightEdge = World.originX + World.width - 15;
						SpriteSheet.drawFrame(graphics, indicatorId, rightEdge
								- (GameState.tick % 7 > 3 ? 1 : 0),
								World.originY + 76 + i * rowHeight + rowShift,
								0, TileTable.anchorCenter);
					}
				}
			}
			// Pointer devices show the labels inside the tappable widgets. Otherwise bordered
			// boxes are drawn, filled with the selected colour when their mode is active.
			if (isNonZero(GameState.hasPointerEvents ? 1 : 0)) {
				rowWidget.text = StringTable2.rowTitles[rowIndex];
				rowWidget.draw(graphics);
				cellWidget.text = StringTable2.cellTexts[rowIndex][columnIndex];
				cellWidget.draw(graphics);
			} else {
				FrameRenderer.drawBeveledBorder(rowWidget.x, rowWidget.y,
						rowWidget.maxWidth, rowWidget.maxHeight, graphics);
				if (isEqual(mode, 1)) {
					graphics.setColor(FrameRenderer.selectedColor);
					graphics.fillRect(rowWidget.x, rowWidget.y, rowWidget.maxWidth,
							rowWidget.maxHeight);
					FrameRenderer.drawBeveledBorder(rowWidget.x, rowWidget.y,
							rowWidget.maxWidth, rowWidget.maxHeight, graphics);
				}
				FrameRenderer.drawBeveledBorder(cellWidget.x, cellWidget.y,
						cellWidget.maxWidth, cellWidget.maxHeight, graphics);
				if (isEqual(mode, 2)) {
					graphics.setColor(FrameRenderer.selectedColor);
					graphics.fillRect(cellWidget.x, cellWidget.y, cellWidget.maxWidth,
							cellWidget.maxHeight);
					FrameRenderer.drawBeveledBorder(cellWidget.x, cellWidget.y,
							cellWidget.maxWidth, cellWidget.maxHeight, graphics);
				}
				// Labels sit at originY + 66 + rowHeight and at twice rowHeight, e.g. 106 and 146
				// for rowHeight 40.
				BitmapFont.largeFont.drawPlainText(graphics,
						StringTable2.rowTitles[rowIndex], World.originX + 85,
						World.originY + 66 + rowHeight, 2);
				BitmapFont.largeFont.drawPlainText(graphics,
						StringTable2.cellTexts[rowIndex][columnIndex],
						World.originX + 85,
						World.originY + 66 + (rowHeight << 1), 2);
			}
			// Position and placeholder text are reapplied each frame before painting.
			nameField.x = World.originX + World.width / 2 - nameField.width / 2;
			nameField.y = World.originY + 62;
			nameField.defaultText = StringTable2.createNameLabel;
			nameField.paint(graphics);
			super.render(graphics);
			graphics.setColor(0);
		} catch (Exception exception) {
			System.out.println(HexXorDecoder.decodeHexXor(""));
			exception.printStackTrace();
		}
	}

	public static GameScreen getInstance() {
		if (isNull(instance)) {
			instance = new GameScreen();
		}
		return instance;
	}

	/**
	 * The mode change runs first, so the newly selected row's action handles the same frame. Key
	 * states are cleared at the end, so a press is not seen again unless it is set anew.
	 */
	public final void handleInput() {
		if (isNonZero(GameState.keyStates[2] ? 1 : 0)) {
			mode -= 1;
			if (isNegative(mode)) {
				mode = StringTable2.menuItems.length - 1;
			}
		}
		if (isNonZero(GameState.keyStates[8] ? 1 : 0)) {
			mode += 1;
			if (isAtLeast(mode, StringTable2.menuItems.length)) {
				mode = 0;
			}
		}
		// Only in mode 0 is the text field updated and its menu shown on the right soft key. Mode
		// 1 hides that key, and mode 2 leaves it unchanged.
		if (isZero(mode)) {
			rightBar = nameField.menu;
			nameField.update();
		}
		if (isEqual(mode, 1)) {
			if (isNonZero(GameState.keyStates[4] ? 1 : 0)) {
				rowIndex -= 1;
				if (isNegative(rowIndex)) {
					rowIndex = StringTable2.rowTitles.length - 1;
				}
			}
			if (isNonZero(GameState.keyStates[6] ? 1 : 0)) {
				rowIndex += 1;
				if (isGreater(rowIndex, StringTable2.rowTitles.length - 1)) {
					rowIndex = 0;
				}
			}
			rightBar = null;
		}
		if (isEqual(mode, 2)) {
			if (isNonZero(GameState.keyStates[4] ? 1 : 0)) {
				columnIndex -= 1;
				if (isNegative(columnIndex)) {
					columnIndex = StringTable2.cellTexts[0].length - 1;
				}
			}
			if (isNonZero(GameState.keyStates[6] ? 1 : 0)) {
				columnIndex += 1;
				if (isGreater(columnIndex,
						StringTable2.cellTexts[0].length - 1)) {
					columnIndex = 0;
				}
			}
		}
		// A press inside the name field band forces mode 0, whatever row was selected.
		if (isNonZero(GameState.pointerDown ? 1 : 0)
				&& isNonZero(GameState.isPointerOver(World.originX + 5,
						World.originY + 65, World.width - 5, GameView.fieldHeight) ? 1
						: 0)) {
			mode = 0;
		}
		super.handleInput();
		GameState.clearKeyStates();
		GameState.resetFlags();
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isPositive(int a) {
		return a > 0;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isNegative(int a) {
		return a < 0;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	/**
	 * Advances World.animTick and resets it to 100 past 3 * width + 100, e.g. past 820 on a
	 * 240-wide screen.
	 */
	public final void onEnter() {
		World.animTick += 1;
		if (World.animTick > GameState.screenWidth * 3 + 100) {
			World.animTick = 100;
		}
		if (isNonZero(GameState.hasPointerEvents ? 1 : 0)) {
			// On pointer screens at least 320 wide, the soft keys sit 26 pixels above the bottom
			// edge, at centre - 160, centre - 35 and centre + 88.
			if (isAtLeast(GameState.screenWidth, 320)) {
				if (isNotNull(leftBar)) {
					leftBar.x = GameState.screenWidth / 2 - 160;
					leftBar.y = GameState.screenHeight - 26;
				}
				if (isNotNull(middleBar)) {
					middleBar.x = GameState.screenWidth / 2 - 35;
					middleBar.y = GameState.screenHeight - 26;
				}
				if (isNotNull(rightBar)) {
					rightBar.x = GameState.screenWidth / 2 + 88;
					rightBar.y = GameState.screenHeight - 26;
				}
			}
		}
		if (isNotNull(cellWidget)) {
			cellWidget.refresh();
		}
		if (isNotNull(rowWidget)) {
			rowWidget.refresh();
		}
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	/**
	 * Dispatches on the widget ids given in the constructor; any other id is ignored.
	 */
	public final void setItem(int item, Object data) {
		switch (item) {
			case 8000 :
				Connection connection = Connection.getInstance();
				int topTileId = topTileIds[rowIndex][columnIndex];
				int row = rowIndex;
				String name = nameField.text;
				// Packet type -28 carries sub-code -125, the name as UTF, then the row and the top
				// tile id. A write failure is printed and the packet is still sent.
				Packet packet = new Packet((byte) -28);
				try {
					packet.output.writeByte(-125);
					packet.output.writeUTF(name);
					// writeByte keeps only the low 8 bits, so row and tile id must fit in a byte.
					packet.output.writeByte(row);
					packet.output.writeByte(topTileId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				connection.sender.send(packet);
				break;
			case 8001 :
				// Goes back to the gameplay screen when BoardScreen reports no characters,
				// otherwise to the board screen.
				if (isNonZero(BoardScreen.getInstance().noCharacters ? 1 : 0)) {
					GameState.gameplayScreen.enter();
					break;
				}
				BoardScreen.getInstance().enter();
				break;
			case 8002 :
				// Also selects the row chooser, so the highlight follows the tap. The row then
				// steps backward, wrapping from 0 to the last title.
				actionState = 1;
				mode = 1;
				if (isEqual(actionState, mode)) {
					rowIndex -= 1;
					if (isNegative(rowIndex)) {
						rowIndex = StringTable2.rowTitles.length - 1;
					}
				}
				break;
			case 8003 :
				// Selects the column chooser and steps the column forward, wrapping past the last
				// cell to 0.
				actionState = 2;
				mode = 2;
				if (isEqual(actionState, mode)) {
					columnIndex += 1;
					if (isGreater(columnIndex,
							StringTable2.cellTexts[0].length - 1)) {
						columnIndex = 0;
					}
				}
				break;
			default :
				break;
		}
	}

	/**
	 * Seeds the choice from the tick, e.g. tick 13 gives row 1 and column 1.
	 */
	public final void enter() {
		rowIndex = GameState.tick % 2;
		columnIndex = GameState.tick % 4;
		super.enter();
	}

	/**
	 * Every key goes to the name field, whatever the mode.
	 */
	public final void onKey(int keyCode) {
		nameField.handleKey(keyCode);
	}

	public final void putValue(String key, String value) {
	}

	public final void process(Packet pkt) {
	}

	public final void clear() {
	}

	/**
	 * Filled by initConstants3; the static block reads its entries as both sizes and values.
	 */
	private static int[] constants;

	private static int[][] topTileIds;

	private static int[] rightTileIds;

	private static int[] bottomTileIds;

	static {
		// Must run first, because every table built below reads sizes, indices and values from
		// constants.
		initConstants3();

		int[] tmpCol = new int[constants[19]];
		tmpCol[constants[0]] = constants[42];
		tmpCol[constants[7]] = constants[12];
		tmpCol[constants[3]] = constants[43];
		tmpCol[constants[20]] = constants[44];

		int[] tmpCol2 = new int[constants[19]];
		tmpCol2[constants[0]] = constants[3];
		tmpCol2[constants[7]] = constants[45];
		tmpCol2[constants[3]] = constants[46];
		tmpCol2[constants[20]] = constants[47];

		// Two row entries point at the two column arrays, so rowIndex selects a whole column list.
		topTileIds = new int[constants[3]][];
		topTileIds[constants[0]] = tmpCol;
		topTileIds[constants[7]] = tmpCol2;

		rightTileIds = new int[constants[3]];
		rightTileIds[constants[0]] = constants[48];
		rightTileIds[constants[7]] = constants[0];

		bottomTileIds = new int[constants[3]];
		bottomTileIds[constants[0]] = constants[34];
		bottomTileIds[constants[7]] = constants[7];
	}

	/**
	 * Each of the 49 entries is computed from integer expressions at class initialisation.
	 */
	private static void initConstants3() {
		constants = new int[49];

		constants[0] = (0x68 ^ 0x3A) & ~(0x10 ^ 0x42);
		constants[1] = 0x4F + 0x33 - 0x70 + 0x6E;
		constants[2] = 0xC5 ^ 0xBD;
		constants[3] = "  ".length();
		constants[4] = 0x96 + 0x6C - 0xE1 + 0x89;
		constants[5] = 0x9F + 0xBB - 0xAF + 0x13;
		constants[6] = (0x6F ^ 0x2D) + (0x18 ^ 0x55) - -(0x18 ^ 0xF)
				+ (0x40 ^ 0x76);
		constants[7] = " ".length();
		constants[8] = 0x71 ^ 0x15;
		constants[9] = 0xB5 ^ 0x98;
		constants[10] = 0x36 ^ 0x8;
		constants[11] = 0xB3 ^ 0x9A ^ (0x55 ^ 0x40);
		constants[12] = 0x58 ^ 0x15 ^ (0x20 ^ 0x77);
		constants[13] = -(~0x1F1C & 0x5F3F) & (~0x2018 & 0x7F7A);
		constants[14] = -(0xC + 0x5A - -0x4 + 0x2B) & (~0x2000 & 0x3FD5);
		constants[15] = -(~0x5084 & 0x70BE) & (~0x0 & 0x3F7B);
		constants[16] = 0xDE ^ 0xAC ^ (0x39 ^ 0xD);
		constants[17] = 0x7 ^ 0x19;
		constants[18] = ~0x4018 & 0x5F5B;
		constants[19] = 0x1A + 0xF - -0x46 + 0x36 ^ 0x1A + 0x4F - 0x33 + 0x6B;
		constants[20] = "   ".length();
		constants[21] = ~0x100D & 0x114D;
		constants[22] = 0x46 + 0x31 - 0x43 + 0x6C;
		constants[23] = 0x91 ^ 0xC0 ^ (0x5 ^ 0x77);
		constants[24] = 0x20 + 0x36 - -0x5 + 0x99 ^ 0x60 + 0x1E - 0x58
				+ 0x86;
		constants[25] = 0x64 ^ 0x6C;
		constants[26] = 0x46 ^ 0x40;
		constants[27] = 0x4D ^ 0x48;
		constants[28] = 0xBF ^ 0x99 ^ (0x73 ^ 0x14);
		constants[29] = 0x6E + 0xA6 - 0xE8 + 0x8C ^ 0x56 + 0xE - 0x2 + 0x2E;
		constants[30] = 0x3B ^ 0x55 ^ (0x62 ^ 0x18);
		constants[31] = 0xA2 ^ 0xBC ^ (0xB2 ^ 0x9E);
		constants[32] = -(0xCF ^ 0x8A ^ (0xEF ^ 0xAF));
		constants[33] = ~0x1C22 & 0x1FFF;
		constants[34] = 0x7C ^ 0x56 ^ (0x9 ^ 0x29);
		constants[35] = 0x47 + 0x17 - 0x50 + 0x73 ^ 0x11 + 0x74 - 0x39 + 0x3A;
		constants[36] = 0xEB ^ 0xA7;
		constants[37] = 0x2 ^ 0x2A ^ (0x8B ^ 0xAC);
		constants[38] = 0x23 ^ 0x15 ^ (0xF0 ^ 0x93);
		constants[39] = 0x24 ^ 0x21 ^ (0x4C ^ 0xB);
		constants[40] = -(0x9F ^ 0x83);
		constants[41] = -(0x5D ^ 0x20);
		constants[42] = 0x71 + 0x2D - 0x43 + 0x4C ^ 0x34 + 0x42 - 0x64 + 0x9A;
		constants[43] = 0x29 ^ 0x32;
		constants[44] = 0x43 ^ 0x5 ^ (0x31 ^ 0x6B);
		constants[45] = 0xA3 ^ 0xB4;
		constants[46] = 0x88 ^ 0xBE ^ (0x9A ^ 0xB4);
		constants[47] = 0x2A + 0x4E - 0xE + 0x32 ^ 0x32 + 0x2C - 0x13 + 0x3A;
		constants[48] = 0x5A ^ 0x53;
	}
}
