/**
 * Runs a three-slot character selection screen. process fills parallel per-slot arrays from a
 * server packet and then calls enter, which skips straight to GameScreen when no slot holds a
 * name. handleInput moves selectedIndex by keys or pointer, and a pointer release inside the slot
 * strip arms cooldown. onEnter counts cooldown down each tick and then calls activateSelected,
 * which sends the chosen name to the connection. setItem receives the button commands, and render
 * draws the slot frames plus four layered sprites for each filled slot.
 */
public final class BoardScreen extends GameView implements EventHandler {

	/**
	 * Filled once by initConstants in the static block. CN[21], CN[2] and CN[18] are used as the
	 * literals 0, 1 and 2, and CN[6] (3) is the slot count.
	 */
	private static int[] CN;

	private ScreenWidget mainButton;

	/**
	 * Per-slot indexes into World.slotTables, read by process. All four id arrays are read in the
	 * order top, right, bottom, left.
	 */
	public int[] topTileIds;

	public int[] bottomTileIds;

	public int[] leftTileIds;

	public int[] rightTileIds;

	/**
	 * Always set to "" by process; drawn as the third detail line.
	 */
	public String[] cellLabels;

	/**
	 * Key passed to SlotRegistry.lookupSlot when a slot's own table cannot be drawn.
	 */
	public byte[] cellStates;

	/**
	 * Read as a short and shown after statLabels[1].
	 */
	public int[] cellValues;

	public String[] characterNames;

	/**
	 * Ranges 0..2 while a slot is picked; set to -1 by a pointer release outside the strip, which
	 * blocks the delayed activation.
	 */
	public int selectedIndex;

	private int cellWidth;

	private int cellHeight;

	private int cellGap;

	/**
	 * Name most recently sent to chooseCharacter; starts as "".
	 */
	public static String lastSelected;

	private static BoardScreen instance;

	private int originX;

	private int originY;

	public boolean noCharacters;

	/**
	 * Ticks left before a pointer release triggers activateSelected; zero means nothing is
	 * pending.
	 */
	private int cooldown;

	public void putValue(String key, String value) {
	}

	/**
	 * If every characterNames entry is null there is nothing to pick, so control passes straight to
	 * GameScreen. noCharacters starts true in the constructor and is cleared here once a filled
	 * entry is found.
	 */
	public void enter() {
		AssetTables.releaseTileSheet();
		System.gc();
		super.enter();
		for (int idx = 0; idx < characterNames.length; idx++) {
			if (characterNames[idx] != null) {
				noCharacters = false;
				break;
			}
		}
		if (noCharacters) {
			GameScreen.getInstance().enter();
		}
	}

	// Layout sizes, key codes and command ids
	private static void initConstants() {
		CN = new int[31];
		CN[0] = 48;
		CN[1] = 85;
		CN[2] = 1;
		CN[3] = 160;
		CN[4] = 32;
		CN[5] = 7;
		CN[6] = 3;
		CN[7] = 5;
		CN[8] = 10;
		CN[9] = 200;
		CN[10] = 74;
		CN[11] = 25;
		CN[12] = 110;
		CN[13] = 20;
		CN[14] = 320;
		CN[15] = 6;
		CN[16] = 1000;
		CN[17] = 1001;
		CN[18] = 2;
		CN[19] = 88;
		CN[20] = 26;
		CN[21] = 0;
		CN[22] = 4;
		CN[23] = -1;
		CN[24] = 100;
		CN[25] = 8;
		CN[26] = 16;
		CN[27] = 45;
		CN[28] = 28;
		CN[29] = 22;
		CN[30] = 34;
	}

	static {
		initConstants();
		lastSelected = "";
	}

	private void activateSelected() {
		if (characterNames[selectedIndex] != null) {
			lastSelected = characterNames[selectedIndex];
			Connection.getInstance().chooseCharacter(characterNames[selectedIndex]);
			GameState.showPopup(StringTable2.loadingMessage);
			// CN[2] is 1, so this always sets isSuspended to true while the choice is sent.
			GameState.isSuspended = CN[2] != 0;
		} else {
			// An empty slot skips the server request and opens GameScreen directly.
			GameScreen.getInstance().enter();
		}
	}

	public void setItem(int id, Object data) {
		switch (id) {
		case 1000:
			activateSelected();
			break;

		case 1001:
			// The client thread and the connection are stopped before the reset is requested.
			Connection2 conn = Connection2.getInstance();
			Client.stopThread();
			conn.stop();
			GameState.instance.requestReset();
			break;
		}
	}

	public void handleInput() {
		super.handleInput();
		// Key index 6 moves right and wraps from 2 back to 0; key index 4 below moves left and
		// wraps from 0 to 2.
		if (GameState.keyStates[CN[15]]) {
			selectedIndex += CN[2];
			if (selectedIndex >= CN[6]) {
				selectedIndex = CN[21];
			}
		}
		if (GameState.keyStates[CN[22]]) {
			selectedIndex -= CN[2];
			if (selectedIndex < CN[21]) {
				selectedIndex = CN[18];
			}
		}
		if (GameState.pointerDown && GameState.isPointerOver(originX, originY, CN[6]
				* (cellWidth + cellGap), cellHeight)) {
			// The column comes from the pointer offset divided by the cell pitch. For example,
			// with originX 11, cellWidth 48 and gap 7, pointerX 70 gives 59 / 55 = 1. The result
			// is clamped to 0..2.
			int clicked = (GameState.pointerX - originX) / (cellWidth + cellGap);
			if (clicked > CN[18]) {
				clicked = CN[18];
			}
			if (clicked < CN[21]) {
				clicked = CN[21];
			}
			selectedIndex = clicked;
		}
		// A release inside the strip gives a 5-tick delay before activation. A release outside
		// clears the selection, so onEnter will not activate anything.
		if (GameState.releasePending) {
			if (GameState.isPointerOver(originX, originY, CN[6]
					* (cellWidth + cellGap), cellHeight)) {
				cooldown = CN[7];
			} else {
				selectedIndex = CN[23];
			}
		}
		// Flags are cleared on every call so each press or release is handled only once.
		GameState.clearKeyStates();
		GameState.resetFlags();
	}

	// The account's characters: count, then per character name, level, state and the four part ids.
	public void process(Packet pkt) {
		try {
			// Only the first count slots are filled. The rest stay null, and enter and render
			// treat them as empty.
			int count = pkt.input.readByte();
			characterNames = new String[CN[6]];
			cellLabels = new String[CN[6]];
			cellValues = new int[CN[6]];
			cellStates = new byte[CN[6]];
			topTileIds = new int[CN[6]];
			rightTileIds = new int[CN[6]];
			bottomTileIds = new int[CN[6]];
			leftTileIds = new int[CN[6]];
			for (int i = 0; i < count; i++) {
				characterNames[i] = pkt.input.readUTF();
				cellLabels[i] = "";
				cellValues[i] = pkt.input.readShort();
				cellStates[i] = pkt.input.readByte();
				topTileIds[i] = pkt.input.readShort();
				rightTileIds[i] = pkt.input.readShort();
				bottomTileIds[i] = pkt.input.readShort();
				leftTileIds[i] = pkt.input.readShort();
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
			// On a read error the screen is not entered, and the arrays may be only partly filled.
			return;
		}
		// Setting noCharacters back to true lets the scan in enter decide again from the new data.
		noCharacters = CN[2] != 0;
		GameState.resetScreens();
		enter();
	}

	public static BoardScreen getInstance() {
		if (instance == null) {
			instance = new BoardScreen();
		}
		return instance;
	}

	public BoardScreen() {
		noCharacters = CN[2] != 0;
		cellWidth = CN[0];
		// Screens narrower than 160 use 32-pixel cells instead of 48.
		if (GameState.screenWidth < CN[3]) {
			cellWidth = CN[4];
		}
		cellHeight = CN[1];
		cellGap = CN[5];
		// Subtraction binds tighter than the shift, so this is half the leftover width minus 5.
		// For width 176: (176 - 144) >> 1 = 16, giving originX 11.
		originX = (GameState.screenWidth - CN[6] * cellWidth >> CN[2]) - CN[7];
		originY = GameState.halfHeight - (cellHeight >> CN[2]) + CN[8];
		// Pointer devices wider than 200 get larger cells (74 by 110, gap 25). The origin is then
		// shifted 20 left.
		if (GameState.hasPointerEvents && GameState.screenWidth > CN[9]) {
			cellWidth = CN[10];
			cellGap = CN[11];
			cellHeight = CN[12];
			originX = (GameState.screenWidth - CN[6] * cellWidth >> CN[2]) - CN[13];
			originY = GameState.halfHeight - (cellHeight >> CN[2]);
			// Below 320 the gap shrinks to 6. For width 240: (240 - 222) >> 1 = 9, minus 6 gives
			// originX 3.
			if (GameState.screenWidth < CN[14]) {
				cellGap = CN[15];
				originX = (GameState.screenWidth - CN[6] * cellWidth >> CN[2]) - CN[15];
			}
		}
		leftBar = null;
		// The main button and the middle bar both issue 1000 (activate), and the right bar issues
		// 1001 (quit). Compact layout keeps only the right bar.
		mainButton = new ScreenWidget(StringTable2.selectLabel, this, CN[16], null);
		middleBar = new ScreenWidget("", this, CN[16], null);
		rightBar = new ScreenWidget(StringTable2.textQuit, this, CN[17], null);
		leftBar = mainButton;
		if (GameState.hasPointerEvents) {
			middleBar = null;
			leftBar = null;
		}
		if (GameState.hasPointerEvents && GameState.screenWidth >= CN[14]) {
			// For width 320 this places the quit bar at x 248, 26 pixels above the bottom edge.
			rightBar.x = GameState.screenWidth / CN[18] + CN[19];
			rightBar.y = GameState.screenHeight - CN[20];
		}
	}

	public void render(ScaledGraphics g) {
		GameState.drawLayout(g);
		// Each cell's x is originX + i * (cellWidth + cellGap). Only the cell at selectedIndex
		// uses the highlighted fill.
		for (int i = CN[21]; i < CN[6]; i++) {
			if (selectedIndex == i) {
				FrameRenderer.fillSelectedRect(originX + i
						* (cellWidth + cellGap), originY, cellWidth,
						cellHeight, g);
			} else {
				FrameRenderer.fillRect(originX + i * (cellWidth + cellGap),
						originY, cellWidth, cellHeight, g);
			}
			FrameRenderer.drawBeveledBorder(originX + i * (cellWidth + cellGap),
					originY, cellWidth, cellHeight, g);
		}
		for (int i = CN[21]; i < CN[6]; i++) {
			if (characterNames[i] == null) {
				continue;
			}
			// The four sprite tables come from the slot's part ids. The top one can be swapped
			// below.
			SlotTable top = World.slotTables[topTileIds[i]];
			SlotTable right = World.slotTables[rightTileIds[i]];
			SlotTable bottom = World.slotTables[bottomTileIds[i]];
			SlotTable left = World.slotTables[leftTileIds[i]];
			SlotTable table = top;
			// Fall back to the registry table when the top table is incomplete or not loaded
			if (top.slots != null && top.slots.length >= CN[25]) {
				// One null or not-ready slot is enough to switch to the registry table keyed by
				// cellStates[i].
				for (int idx = CN[21]; idx < top.slots.length;) {
					if (top.slots[idx] == null
							|| !SpriteUtil.isFrameReady(top.slots[idx].frame)) {
						SlotRegistry.prepareLookup();
						table = SlotRegistry.lookupSlot(cellStates[i]);
						break;
					}
					idx++;
				}
			} else {
				SlotRegistry.prepareLookup();
				table = SlotRegistry.lookupSlot(cellStates[i]);
			}
			// fx is the horizontal centre of cell i.
			int fx = originX + i * (cellWidth + cellGap) + cellWidth / CN[18];
			if (!GameState.hasPointerEvents) {
				// In the key layout the figure base sits 16 below the cell centre. Each
				// tileTable[0][k] entry gives the slot index, an x offset and a y offset that is
				// subtracted. k = 3, 0, 1 and 2 are drawn in that order, so later parts paint over
				// earlier ones.
				int fy = originY + cellHeight / CN[18] + CN[26];
				SpriteUtil.drawFrame(
						g,
						left.slots[SlotRegistry.tileTable[CN[21]][CN[6]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[6]][CN[2]]
								+ left.slots[SlotRegistry.tileTable[CN[21]][CN[6]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[6]][CN[18]]
								+ left.slots[SlotRegistry.tileTable[CN[21]][CN[6]][CN[21]]].offsetY,
						CN[21], CN[21]);
				SpriteUtil.drawFrame(
						g,
						table.slots[SlotRegistry.tileTable[CN[21]][CN[21]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[21]][CN[2]]
								+ table.slots[SlotRegistry.tileTable[CN[21]][CN[21]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[21]][CN[18]]
								+ table.slots[SlotRegistry.tileTable[CN[21]][CN[21]][CN[21]]].offsetY,
						CN[21], CN[21]);
				SpriteUtil.drawFrame(
						g,
						right.slots[SlotRegistry.tileTable[CN[21]][CN[2]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[2]][CN[2]]
								+ right.slots[SlotRegistry.tileTable[CN[21]][CN[2]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[2]][CN[18]]
								+ right.slots[SlotRegistry.tileTable[CN[21]][CN[2]][CN[21]]].offsetY,
						CN[21], CN[21]);
				SpriteUtil.drawFrame(
						g,
						bottom.slots[SlotRegistry.tileTable[CN[21]][CN[18]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[18]][CN[2]]
								+ bottom.slots[SlotRegistry.tileTable[CN[21]][CN[18]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[18]][CN[18]]
								+ bottom.slots[SlotRegistry.tileTable[CN[21]][CN[18]][CN[21]]].offsetY,
						CN[21], CN[21]);
				// Only the selected slot's name, value and label are drawn, centred above the grid
				// at originY - 45, - 28 and - 16.
				if (selectedIndex == i) {
					BitmapFont.digitFont
							.drawPlainText(
									g,
									StringTable2.statLabels[CN[21]] + ": "
											+ characterNames[i], GameState.halfWidth,
									originY - CN[27], CN[18]);
					BitmapFont.largeFont
							.drawText(g, StringTable2.statLabels[CN[2]] + ": "
									+ cellValues[i], GameState.halfWidth, originY
									- CN[28], CN[18], BitmapFont.boldFont);
					BitmapFont.largeFont.drawText(g, cellLabels[i],
							GameState.halfWidth, originY - CN[26], CN[18],
							BitmapFont.boldFont);
				}
			} else {
				// In the pointer layout the figure sits 5 above the cell centre. Every filled cell
				// shows its name and value below it.
				int fy = originY + cellHeight / CN[18] - CN[7];
				SpriteUtil.drawFrame(
						g,
						left.slots[SlotRegistry.tileTable[CN[21]][CN[6]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[6]][CN[2]]
								+ left.slots[SlotRegistry.tileTable[CN[21]][CN[6]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[6]][CN[18]]
								+ left.slots[SlotRegistry.tileTable[CN[21]][CN[6]][CN[21]]].offsetY,
						CN[21], CN[21]);
				SpriteUtil.drawFrame(
						g,
						table.slots[SlotRegistry.tileTable[CN[21]][CN[21]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[21]][CN[2]]
								+ table.slots[SlotRegistry.tileTable[CN[21]][CN[21]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[21]][CN[18]]
								+ table.slots[SlotRegistry.tileTable[CN[21]][CN[21]][CN[21]]].offsetY,
						CN[21], CN[21]);
				SpriteUtil.drawFrame(
						g,
						right.slots[SlotRegistry.tileTable[CN[21]][CN[2]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[2]][CN[2]]
								+ right.slots[SlotRegistry.tileTable[CN[21]][CN[2]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[2]][CN[18]]
								+ right.slots[SlotRegistry.tileTable[CN[21]][CN[2]][CN[21]]].offsetY,
						CN[21], CN[21]);
				SpriteUtil.drawFrame(
						g,
						bottom.slots[SlotRegistry.tileTable[CN[21]][CN[18]][CN[21]]].frame,
						fx + SlotRegistry.tileTable[CN[21]][CN[18]][CN[2]]
								+ bottom.slots[SlotRegistry.tileTable[CN[21]][CN[18]][CN[21]]].offsetX,
						fy - SlotRegistry.tileTable[CN[21]][CN[18]][CN[18]]
								+ bottom.slots[SlotRegistry.tileTable[CN[21]][CN[18]][CN[21]]].offsetY,
						CN[21], CN[21]);
				BitmapFont.digitFont.drawPlainText(g, characterNames[i], fx, originY
						+ cellHeight / CN[18] + CN[7], CN[18]);
				BitmapFont.largeFont.drawPlainText(g, StringTable2.statLabels[CN[2]]
						+ ": " + cellValues[i], fx, originY + cellHeight
						/ CN[18] + CN[29], CN[18]);
				// The label line is drawn only on screens wider than 200.
				if (GameState.screenWidth > CN[9]) {
					BitmapFont.largeFont.drawPlainText(g, cellLabels[i], fx, originY
							+ cellHeight / CN[18] + CN[30], CN[18]);
				}
			}
		}
		super.render(g);
	}

	public void onEnter() {
		World.animTick += CN[2];
		// The counter wraps back to 100 once it passes 100 + 3 * screenWidth. For width 240, it
		// wraps after 820.
		if (World.animTick > CN[24] + GameState.screenWidth * CN[6]) {
			World.animTick = CN[24];
		}
		if (cooldown > 0) {
			cooldown -= CN[2];
			// Activation fires only on the tick the count reaches zero, and only if the selection
			// was not cleared.
			if (cooldown == 0 && selectedIndex >= 0) {
				activateSelected();
			}
		}
	}

	public void clear() {
	}
}
