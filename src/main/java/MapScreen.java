/*
 * Shows a scrollable map screen in two modes: a world view that marks node positions from the
 * tileXs/tileYs tables on a background image, and a minimap that draws the area map with small
 * squares for actors, linked items, unit sprites, exits and the player at one twelfth of their
 * world coordinates. enter frees sprite, tile-sheet and font images and loads the map images, and
 * onExit frees those and reloads the others, so the two calls must bracket each visit. layoutMap
 * sets the scroll limits, cursor bounds and starting cursor for the current mode; handleInput then
 * moves the cursor by keys or touch, eases the scroll toward a target that centres the cursor, and
 * updates selectedTile; render draws from that shared static state. The three soft-key widgets are
 * built with ids 1000, 1001 and 14004, which match the cases of setItem.
 */
import javax.microedition.lcdui.Image;

public final class MapScreen extends GameView implements EventHandler{
	/**
	 * Filled by the static block below, which must stay above the tileXs, tileYs and originX
	 * initializers: static initializers run in text order, and those fields read this array.
	 */
	private static int[] constants;

	static{
		initConstants7();	
	}

	private static MapScreen instance = null;
	private int lastTouchY;
	/**
	 * Cell index from World.findCurrentCell, refreshed each handleInput; render treats a negative
	 * value as no current cell.
	 */
	private static int currentCell;
	/**
	 * X of each node relative to originX, indexed by node number (currentNode, selectedTile,
	 * currentCell, quest label nodes). Index 0 and the long trailing run hold 1 (constants[16]),
	 * and render skips the spinner and fallback label for a node whose pair is (1,1).
	 */
	private static int[] tileXs = 
	{
		constants[16], constants[39], constants[40], constants[41], constants[42], constants[43], constants[44], constants[46], constants[39], constants[48],
		constants[49], constants[51], constants[52], constants[54], constants[55], constants[56], constants[58], constants[59], constants[60], constants[62],
		constants[63], constants[65], constants[67], constants[69], constants[71], constants[73], constants[74], constants[76], constants[46], constants[79],
		constants[80], constants[81], constants[83], constants[85], constants[60], constants[11], constants[88], constants[90], constants[92], constants[94],
		constants[95], constants[97], constants[99], constants[101], constants[103], constants[105], constants[86], constants[108], constants[6], constants[111],
		constants[67], constants[114], constants[115], constants[117], constants[119], constants[120], constants[16], constants[123], constants[125], constants[126],
		constants[128], constants[130], constants[131], constants[68], constants[63], constants[135], constants[137], constants[139], constants[54], constants[5],
		constants[106], constants[142], constants[111], constants[4],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16]
	};
	/**
	 * Y of each node, paired by index with tileXs; findNearestTile loops to tileXs.length and
	 * reads this table at the same index, so both tables must keep the same length.
	 */
	private static int[] tileYs = 
	{
		constants[16], constants[140], constants[146], constants[35], constants[150], constants[170], constants[155], constants[115], constants[192], constants[33],
		constants[216], constants[42], constants[236], constants[80], constants[237], constants[238], constants[239], constants[240], constants[241], constants[242],
		constants[76], constants[114], constants[149], constants[67], constants[216], constants[84], constants[77], constants[86], constants[104], constants[5],
		constants[118], constants[102], constants[61], constants[6], constants[127], constants[24], constants[105], constants[213], constants[101], constants[225],
		constants[49], constants[243], constants[244], constants[245], constants[80], constants[244], constants[43], constants[246], constants[247], constants[248],
		constants[249], constants[250], constants[251], constants[252], constants[71], constants[248], constants[4], constants[253], constants[254], constants[195],
		constants[57], constants[27], constants[243], constants[255], constants[256], constants[230], constants[179], constants[178], constants[191], constants[170],
		constants[44], constants[135], constants[46], constants[17],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16],
		constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16], constants[16]
	};
	/**
	 * Chooses between minimap and world view in layoutMap and render; setItem case 1001 flips it.
	 */
	private boolean minimapShown;
	/**
	 * Cursor position in the scrolled drawing space; render draws the arrow at cursorX - 2, after
	 * shifting by 10 and by minus the scroll.
	 */
	private static int cursorX;
	private static int cursorY;
	/**
	 * Current scroll offset, kept between 0 and maxScrollX/maxScrollY by handleInput.
	 */
	private static int scrollX;
	private static int scrollY;
	private static int maxScrollX;
	private static int maxScrollY;
	/**
	 * Offset added to every tile position; it changes from 0 only when the screen is wider (or
	 * taller) than the background, and as a static field it keeps its last value across visits.
	 */
	private static int originX = constants[0];
	private static int originY = constants[0];
	/**
	 * Scroll position the easing moves toward; set to the cursor minus half the screen so the
	 * cursor ends up centred.
	 */
	private static int targetX;
	private static int targetY;
	/**
	 * Between frames holds only the fractional remainder of the easing step, in sixteenths (0 to
	 * 15).
	 */
	private static int velocityX;
	private static int velocityY;
	private static int stepX;
	private static int stepY;
	private static int frameCounter;
	private static int backgroundWidth;
	private static int backgroundHeight;
	/**
	 * Index of the first tile within 10 pixels of the cursor on both axes, or -1 when
	 * findNearestTile finds none.
	 */
	private static int selectedTile;
	/**
	 * Top-left of the minimap image, centred on screen but never negative.
	 */
	private int mapOffsetX;
	private int mapOffsetY;
	/**
	 * Pointer position at the previous drag step; each step scrolls by the difference from it.
	 */
	private int lastTouchX;
	private int cursorMaxX;
	private int cursorMaxY;
	/**
	 * The three images are static so they survive between visits; enter loads them only while
	 * backgroundImage is null.
	 */
	private static Image cursorImage;
	private static Image arrowImage;
	private static Image backgroundImage = null;
	/**
	 * Set by a tap above the soft-key bar and cleared on release; pointer movement scrolls only
	 * while it is set.
	 */
	private boolean dragging = toBool(0);

	public final void putValue(String name, String value){
	}

	private static boolean toBool(int b){
		return (b != 0);
	}
	
	/**
	 * Drops sprite and tile sheets first, then loads the map images, sets the origin, lays out the
	 * current mode and picks the selected tile from the new cursor.
	 */
	public final void enter(){
		super.enter();
		SpriteSheet.releaseImages();
		AssetTables.releaseTileSheet();
		rightBar = new ScreenWidget(Texts.closeMapLabel,this,constants[1],null);
		middleBar = new ScreenWidget(Texts.minimapLabel,this,constants[2],null);
		leftBar = new ScreenWidget(StringCodec.decodeHexXor(""),this,constants[3],null);
		// Loads once; after onExit nulls backgroundImage this reloads all three images and
		// recomputes the scaled size.
		if(isNull(MapScreen.backgroundImage)){
			MapScreen.backgroundImage = GameState.loadImage(StringCodec.decodeHexXor(""));
			MapScreen.cursorImage = GameState.loadImage(StringCodec.decodeHexXor(""));
			MapScreen.arrowImage = GameState.loadImage(StringCodec.decodeHexXor(""));
			MapScreen.backgroundWidth = ScaledGraphics.scaledWidth(MapScreen.backgroundImage);
			MapScreen.backgroundHeight = ScaledGraphics.scaledHeight(MapScreen.backgroundImage);
		}
		if(isGreater(GameState.screenWidth,MapScreen.backgroundWidth)){
			// Centres the background with a further shift of 12 to the left; for a 240-wide screen
			// and a 200-wide background, originX = 120 - 100 - 12 = 8.
			MapScreen.originX = GameState.halfWidth - (MapScreen.backgroundWidth / constants[4]) - constants[8];
		}
		if(isGreater(GameState.screenHeight,MapScreen.backgroundHeight)){
			MapScreen.originY = GameState.halfHeight - (MapScreen.backgroundHeight / constants[4]);
		}
		layoutMap();
		MapScreen.findNearestTile();
		// Drops each font image (messageFont twice) and requests collection; onExit calls
		// loadImage on each of these fonts again, so text drawn with them depends on that pairing.
		BitmapFont.statusFont.image = null;
		BitmapFont.dialogFont.image = null;
		BitmapFont.timerFont.image = null;
		BitmapFont.messageFont.image = null;
		BitmapFont.messageFont.image = null;
		BitmapFont.scoreFont.image = null;
		BitmapFont.headerFont.image = null;
		BitmapFont.captionFont.image = null;
		BitmapFont.footerFont.image = null;
		BitmapFont.tipFont.image = null;
		BitmapFont.hintFont.image = null;
		BitmapFont.boldFont.image = null;
		BitmapFont.italicFont.image = null;
		BitmapFont.defaultFont.image = null;
		BitmapFont.largeFont.image = null;
		System.gc();
		// Records the node the map was opened at in AssetTables.paletteIndex.
		AssetTables.paletteIndex = AssetTables.currentNode;
	}

	/**
	 * Rebuilds the layout for the current mode and restarts scrolling from 0; called from enter
	 * and on each minimap toggle.
	 */
	private void layoutMap(){
		if(toBool((minimapShown ? 1 :0 ))){
			// The minimap has no left button; the world view gets a fresh 14004 widget.
			leftBar = null;
		}else{
			leftBar = new ScreenWidget(StringCodec.decodeHexXor(""),this,constants[3],null);
		}
		int mapWidth = ScaledGraphics.scaledWidth(AssetTables.mapImage);
		mapOffsetX = (GameState.screenWidth - mapWidth)/constants[4];
		// Centres the map vertically in the screen minus 20 pixels; a map taller than that would
		// give a negative offset, clamped to 0 below.
		mapOffsetY = (GameState.screenHeight - constants[5] - ScaledGraphics.scaledHeight(AssetTables.mapImage))/constants[4];
		if(isNegative(mapOffsetX)){
			mapOffsetX = constants[0];
		}
		if(isNegative(mapOffsetY)){
			mapOffsetY = constants[0];
		}
		if(toBool((minimapShown ? 1 :0 ))){
			// For a 300-wide map on a 240-wide screen, maxScrollX = 320 - 240 = 80.
			maxScrollX = (mapWidth+ constants[5]) - GameState.screenWidth;
			maxScrollY = (ScaledGraphics.scaledHeight(AssetTables.mapImage) + constants[6]) - GameState.screenHeight;
			cursorMaxX = mapWidth + constants[5];
			cursorMaxY = ScaledGraphics.scaledHeight(AssetTables.mapImage) + constants[6];
			// The cursor bound is widened to at least the visible area so the cursor can reach the
			// screen edges on a small map.
			if(isLess(cursorMaxY ,(GameState.screenHeight - constants[7]))){
				cursorMaxY = GameState.screenHeight - constants[7];
			}
			if(isLess(cursorMaxX ,GameState.screenWidth)){
				cursorMaxX = GameState.screenWidth;
			}
			// World positions map to minimap pixels at one twelfth, the same scale render uses for
			// every marker.
			cursorX = mapOffsetX+ (Unit2.getInstance().posX / constants[8]);
			cursorY = mapOffsetY+ (Unit2.getInstance().posY / constants[8]);
		}else{
			// The world view is treated as 340 pixels square; on a 240x320 screen the limits are
			// 100 and 20.
			maxScrollX = constants[9] - GameState.screenWidth;
			maxScrollY = constants[9] - GameState.screenHeight;
			// Starts the cursor on the node the player is at.
			cursorX = MapScreen.tileXs[AssetTables.currentNode] + MapScreen.originX;
			cursorY = MapScreen.tileYs[AssetTables.currentNode] + MapScreen.originY;
			cursorMaxX = constants[10] + MapScreen.originX;
			cursorMaxY = constants[11] + MapScreen.originY;
		}
		// The bounds are pulled in by 10, matching the 10-pixel shift render applies.
		cursorMaxX-= constants[12];
		cursorMaxY-= constants[12];
		// A screen larger than the content gives a negative limit, clamped so the scroll stays at
		// 0.
		if(isNegative(MapScreen.maxScrollX)){
			MapScreen.maxScrollX = constants[0];
		}
		if(isNegative(MapScreen.maxScrollY)){
			MapScreen.maxScrollY = constants[0];
		}
		// Scroll restarts at 0 while the target is set to centre the cursor, so handleInput eases
		// in from the top-left; the target is not clamped here, but the eased scroll is.
		MapScreen.scrollY = constants[0];
		MapScreen.scrollX = constants[0];
		MapScreen.targetY = constants[0];
		MapScreen.targetX = constants[0];
		MapScreen.targetX = cursorX - GameState.halfWidth;
		MapScreen.targetY = cursorY - GameState.halfHeight;
	}
	/**
	 * Builds the same three widgets as enter, so a fresh instance has soft keys before enter runs.
	 */
	public MapScreen(){
		rightBar = new ScreenWidget(Texts.closeMapLabel,this,constants[1],null);
		middleBar = new ScreenWidget(Texts.minimapLabel,this,constants[2],null);
		leftBar = new ScreenWidget(StringCodec.decodeHexXor(""),this,constants[3],null);
	}

	public final void process(Packet packet) {
	}
	/**
	 * Despite the name, takes the first index in table order whose position (plus origin) is less
	 * than 10 pixels from the cursor on both axes, not the closest one; leaves -1 when none
	 * matches.
	 */
	private static void findNearestTile(){
		MapScreen.selectedTile = constants[36];
		for(int i = constants[0]; isLess(i , MapScreen.tileXs.length); i++){
			if(isLess(GameMath.abs((MapScreen.cursorX - (MapScreen.tileXs[i] + MapScreen.originX) ) ), constants[12] ) && isLess(GameMath.abs( (MapScreen.cursorY -(MapScreen.tileYs[i] + MapScreen.originY )) ), constants[12])){
				MapScreen.selectedTile = i;
				return;
			}
		}
	}
	
	private static boolean isLess(int i, int j){
		return i < j;
	}
	private static boolean isNotSame(Object a, Object b){
		return a != b;
	}

	private static boolean isNull(Object obj){
		return obj == null;
	}

	/**
	 * Reverses enter: releases the background and cursor images, requests collection, then reloads
	 * tile sheets, sprites and each font image that enter dropped.
	 */
	public final void onExit(){
		super.onExit();
		MapScreen.backgroundImage = null;
		MapScreen.cursorImage = null;
		System.gc();
		AssetTables.selectTileSheets();
		SpriteSheet.loadImages();
		BitmapFont.statusFont.loadImage();
		BitmapFont.dialogFont.loadImage();
		BitmapFont.timerFont.loadImage();
		BitmapFont.messageFont.loadImage();
		BitmapFont.messageFont.loadImage();
		BitmapFont.scoreFont.loadImage();
		BitmapFont.headerFont.loadImage();
		BitmapFont.captionFont.loadImage();
		BitmapFont.footerFont.loadImage();
		BitmapFont.tipFont.loadImage();
		BitmapFont.hintFont.loadImage();
		BitmapFont.boldFont.loadImage();
		BitmapFont.italicFont.loadImage();
		BitmapFont.defaultFont.loadImage();
		BitmapFont.largeFont.loadImage();
	}
	private static boolean isNotNull(Object obj){
		return obj != null;
	}
	private static boolean isPositive(int i){
		return i > 0;
	}
	
	private static boolean isGreater(int i, int j){
		return i > j;
	}
	private static boolean isNotEqual(int i, int j){
		return i != j;
	}
	/**
	 * Creates the single instance on first use; later calls return the same object.
	 */
	public static MapScreen getInstance(){
		if(isNull(MapScreen.instance)){
			MapScreen.instance = new MapScreen();
		}
		return MapScreen.instance;
	}
	private static boolean isGreaterOrEqual(int i, int j){
		return i >= j;
	}
	private static boolean isNegative(int i){
		return i < 0;
	}
	private static boolean isZero(int i){
		return i == 0;
	}

	/**
	 * Runs once per frame: eases the scroll, applies key movement, handles tap, drag and release,
	 * and repositions the soft-key widgets on wide touch screens.
	 */
	public final void handleInput(){
		super.handleInput();
		frameCounter++;
		// frameCounter wraps to 0 once it exceeds 10000.
		if(isGreater(frameCounter,constants[28])){
			frameCounter = constants[0];
		}
		// Eases the scroll position toward the target using 4-bit fixed point velocities.
		if(!isEqual(scrollX,targetX) || isNotEqual(scrollY,targetY)){
			// Distance is doubled and added to the stored sixteenths, then a sixteenth of the sum
			// is applied. With a distance of 80 and no remainder: 160 >> 4 = 10 pixels moved,
			// remainder 0; each frame covers about an eighth of what is left.
			stepX = (targetX - scrollX) << constants[16];
			stepY = (targetY - scrollY) << constants[16];
			velocityX+= stepX;
			scrollX+= velocityX >> constants[29];
			// Keeping the low 4 bits carries the part below one pixel to the next frame; with a
			// negative sum the arithmetic shift rounds down and the mask still leaves 0 to 15.
			velocityX&= constants[30];
			velocityY+= stepY;
			scrollY+= velocityY >> constants[29];
			velocityY&= constants[30];
			if(isNegative(scrollX)){
				scrollX = constants[0];
			}
			if(isGreater(scrollX,maxScrollX)){
				scrollX = maxScrollX;
			}
			if(isNegative(scrollY)){
				scrollY = constants[0];
			}
			if(isGreater(scrollY,maxScrollY)){
				scrollY = maxScrollY;
			}
		}
		int cursorMoved = constants[0];
		// Key index 2 moves up, 8 down, 4 left and 6 right, 4 pixels per frame; the top and left
		// stop 10 pixels before the origin, the bottom and right at cursorMax.
		if(toBool((GameState.keyState[constants[4]] ? 1: 0))){
			cursorY-=constants[29];
			if(isLess(cursorY,originY - constants[12])){
				cursorY = originY - constants[12];
			}
			cursorMoved = constants[16];
		}
		if(toBool((GameState.keyState[constants[18]]? 1: 0))){
			cursorY+= constants[29];
			if(isGreater(cursorY,cursorMaxY)){
				cursorY = cursorMaxY;
			}
			cursorMoved = constants[16];
		}
		if(toBool(( GameState.keyState[constants[29]]?1:0))){
			cursorX-=constants[29];
			if(isLess(cursorX,originX - constants[12])){
				cursorX = originX - constants[12];
			}
			cursorMoved = constants[16];
		}
		if(toBool((GameState.keyState[constants[31]] ?1:0))){
			cursorX+= constants[29];
			if(isGreater(cursorX,cursorMaxX)){
				cursorX = cursorMaxX;
			}
			cursorMoved = constants[16];
		}
		// After any key move the target is recentred on the cursor and the selected tile is looked
		// up again.
		if(toBool(cursorMoved)){
			targetX = cursorX - GameState.halfWidth;
			targetY = cursorY - GameState.halfHeight;
			MapScreen.findNearestTile();
		}
		MapScreen.currentCell = World.getInstance().findCurrentCell();
		// A tap above the soft-key bar is consumed here so it is not also handled as a button
		// press, and starts a drag from that point.
		if(toBool((GameState.isTap?1:0)) && isLess(GameState.pointerY,GameState.screenHeight - GameView.softKeyHeight)){
			GameState.isTap = toBool(0); 
			dragging = !toBool(0);
			lastTouchX = GameState.pointerX;
			lastTouchY = GameState.pointerY;
		}else{
			// Dragging moves the target opposite to the finger, clamped to the scroll limits.
			if(toBool((GameState.pointerDown?1:0)) && toBool((dragging?1:0))){
				targetX -= (GameState.pointerX- lastTouchX);
				targetY -= (GameState.pointerY- lastTouchY);
				if(isNegative(targetX)){
					targetX = constants[0];
				}
				if(isNegative(targetY)){
					targetY = constants[0];
				}
				if(isGreater(targetX,maxScrollX)){
					targetX = maxScrollX;
				}
				if(isGreater(targetY,maxScrollY)){
					targetY = maxScrollY;
				}
				// While dragging the scroll jumps straight to the target instead of easing.
				scrollX= targetX;
				scrollY= targetY;
				lastTouchX = GameState.pointerX;
				lastTouchY = GameState.pointerY;
			}
		}
		// On release, a press that moved less than 10 pixels on both axes counts as a tap that
		// moves the cursor there; any release ends the drag.
		if(toBool((GameState.releasePending?1:0))){
			int dragX = GameState.pressX- GameState.pointerX;
			int dragY = GameState.pressY- GameState.pointerY;
			if(isLess(GameMath.abs(dragX),constants[12]) && isLess(GameMath.abs(dragY),constants[12])){
				// With render's 10-pixel shift and the arrow drawn 2 pixels left of cursorX,
				// subtracting 8 puts the arrow at pressX + scroll - 8 - 2 + 10 - scroll = pressX.
				cursorX = GameState.pressX+ scrollX- constants[18];
				cursorY = GameState.pressY+ scrollY- constants[18];
				MapScreen.findNearestTile();
			}
			dragging = toBool(0);
			GameState.releasePending = toBool(0);
		}
		// On touch screens at least 320 wide the buttons are spread around the centre; at width
		// 320: left x = 0, middle x = 125, right x = 248, all 26 pixels above the bottom.
		if(toBool((GameState.hasPointerEvents?1:0)) && isGreaterOrEqual(GameState.screenWidth,constants[32])){
			leftBar.x = (GameState.screenWidth / constants[4]) - constants[33];
			middleBar.x = (GameState.screenWidth / constants[4]) - constants[34];
			rightBar.x = (GameState.screenWidth / constants[4]) + constants[35];
			rightBar.y = middleBar.y= leftBar.y= GameState.screenHeight - constants[7];
		}
	}

	// Table of numeric constants used throughout this class.
	private static void initConstants7(){
		constants = (new int[]{
				0x0, 0x3E8, 0x3E9, 0x36B4, 0x2, 0x14, 0x28, 0x1A, 0xC, 0x154,
				0x14A, 0x136, 0xA, 0xAAAAAA, 0xFF0000, 0xFFFF00, 0x1, 0x3, 0x8, 0xFFFFFF,
				0x5, 0xFF00, 0xFF, 0x11, 0x64, 0xC8, 0x1E, 0x12, 0x2710, 0x4,
				0xF, 0x6, 0x140, 0xA0, 0x23, 0x58, 0xFFFFFFFF, 0xE, 0xC1, 0x9C,
				0x8C, 0xAE, 0xC4, 0xC3, 0x7D, 0x7, 0x94, 0x9, 0xAD, 0xC7,
				0xB, 0xCB, 0xDE, 0xD, 0x108, 0x11B, 0x115, 0x10, 0x12A, 0x133,
				0x137, 0x13, 0x13B, 0x74, 0x15, 0x5A, 0x16, 0x3B, 0x17, 0x1F,
				0x18, 0xFC, 0x19, 0x37, 0x51, 0x1B, 0x6F, 0x1C, 0x1D, 0xBB,
				0xDB, 0xFD, 0x20, 0x116, 0x21, 0x130, 0x22, 0x24, 0x11C, 0x25,
				0x135, 0x26, 0x126, 0x27, 0x3E, 0x5C, 0x29, 0x75, 0x2A, 0x63,
				0x2B, 0x86, 0x2C, 0x9A, 0x2D, 0xAF, 0x2E, 0x2F, 0x34, 0x30,
				0x31, 0x4E, 0x32, 0x33, 0x52, 0x72, 0x35, 0xB3, 0x36, 0x9E,
				0x8E, 0x38, 0x39, 0xD7, 0x3A, 0x123, 0xF2, 0x3C, 0x93, 0x3D,
				0x12D, 0x47, 0x3F, 0x40, 0x41, 0x7E, 0x42, 0x131, 0x43, 0x11E,
				0x44, 0x45, 0x46, 0x48, 0x49, 0x4A, 0x4B, 0x4C, 0x4D, 0x4F,
				0x50, 0x53, 0x54, 0x55, 0x56, 0x57, 0x59, 0x5B, 0x5D, 0x5E,
				0x5F, 0x60, 0x61, 0x62, 0x65, 0x66, 0x67, 0x68, 0x69, 0x6A,
				0x6B, 0x6C, 0x6D, 0x6E, 0x70, 0x71, 0x73, 0x76, 0x77, 0x78,
				0x79, 0x7A, 0x7B, 0x7C, 0x7F, 0x80, 0x81, 0x82, 0x83, 0x84,
				0x85, 0x87, 0x88, 0x89, 0x8A, 0x8B, 0x8D, 0x8F, 0x90, 0x91,
				0x92, 0x95, 0x96, 0x97, 0x98, 0x99, 0x9B, 0x9D, 0x9F, 0xA1,
				0xA2, 0xA3, 0xA4, 0xA5, 0xA6, 0xA7, 0xA8, 0xA9, 0xAA, 0xAB,
				0xAC, 0xB0, 0xB1, 0xB2, 0xB4, 0xB5, 0xB6, 0xB7, 0xB8, 0xB9,
				0xBA, 0xBC, 0xBD, 0xBE, 0xBF, 0xC0, 0xD8, 0xF8, 0x109, 0x114,
				0x104, 0xE8, 0xCC, 0xD0, 0xDD, 0xDC, 0xD9, 0xF6, 0xF4, 0xFA,
				0x107, 0x106, 0xF1, 0xF0, 0xC5, 0xDF, 0xEF
		});
	}

	/**
	 * Handles the soft-key ids set up in the constructor, enter and layoutMap.
	 */
	public final void setItem(int id, Object data){
		switch(id){
			case 1000:
				// When the player's health is not above 0 or its phase is 14, the World's middle
				// widget is taken over and health set to 0 before the refresh.
				if(!isPositive(Unit2.getInstance().health) || (isEqual(Unit2.getInstance().phase, constants[37]))){
					middleBar = World.getInstance().middleBar;
					Unit2.getInstance().health = constants[0];
				}
				World.getInstance().refresh();
				break;
			case 1001:
				int toggled;
				if(isEqual((minimapShown ? 1 : 0),0)){
					toggled = constants[16];
				}else{
					toggled = constants[0];
				}
			    minimapShown = toggled != 0;
			    layoutMap();
				break;
			case 14004:
				// Starts a PollTask3 on its own thread with the selected index for both arguments;
				// selectedTile may be -1 here.
				new Thread(new PollTask3(MapScreen.selectedTile, MapScreen.selectedTile)).start();
				break;
		}
	}

	/**
	 * Clears to black, shifts by 10 and by the scroll, draws the current mode, then the shared
	 * selected-index text and marker; markerDrawn records whether a unit sprite or current cell
	 * was drawn.
	 */
	public final void render(ScaledGraphics graphics){
		int markerDrawn = 0;
		graphics.setColor(constants[0]);
		graphics.fillRect(constants[0],constants[0],GameState.screenWidth,GameState.screenHeight);
		graphics.translate(constants[12],constants[12]);
		graphics.translate(-MapScreen.scrollX,-MapScreen.scrollY);
		if(toBool((minimapShown ? 1 : 0))){
			graphics.drawImage(AssetTables.mapImage,mapOffsetX,mapOffsetY,constants[0]);
			// Each actor is a 3x3 square coloured by projectileDamage against the player level:
			// below level - 2 uses 0xAAAAAA, above level + 2 uses 0xFF0000, otherwise 0xFFFF00.
			for(int i = constants[0]; isLess(i,World.actors.size()); i++){
				Actor2 actor = (Actor2)World.actors.elementAt(i);
				int x = actor.posX / constants[8];
				int y = actor.posY / constants[8];
				if(isLess(actor.projectileDamage,(Unit2.getInstance().level - constants[4]))){
					graphics.setColor(constants[13]);
				}else if(isGreater(actor.projectileDamage ,(Unit2.getInstance().level + constants[4]))){
					graphics.setColor(constants[14]);
				}else{
					graphics.setColor(constants[15]);
				}
				graphics.fillRect(mapOffsetX + x - constants[16], mapOffsetY + y - constants[16], constants[17],constants[17]);
			}
			for(int j = constants[0]; isLess(j, World.items.size()); j++){
				Item item = (Item)World.items.elementAt(j);
				// Only items linked to an actor other than the player are marked, at the actor's
				// position.
				if(isNotNull(item.linked) && isNotSame(item.linked, Unit2.getInstance())){
					int x = item.linked.posX / constants[8];
					int y = item.linked.posY / constants[8];
					// Blinks: drawn when tick % 10 is 0 to 7, hidden for 8 and 9.
					if(isLess(GameState.tick % constants[12], constants[18])){
						graphics.setColor(constants[19]);
						graphics.fillRect(mapOffsetX + x - constants[4], mapOffsetY + y - constants[4], constants[20], constants[20]);
						graphics.setColor(constants[21]);
						graphics.fillRect(mapOffsetX + x - constants[16], mapOffsetY+ y- constants[16], constants[17], constants[17]);
					}
				}
			}
			World.getInstance().refreshCosts();
			// Each unit sprite gets a steady 5x5 and 3x3 square plus the cursor image, and sets
			// markerDrawn so the default text is not shown.
			for(int k = constants[0]; isLess(k, World.unitSprites.size()); k++){
				UnitSprite sprite = (UnitSprite)World.unitSprites.elementAt(k);
				int x = sprite.posX / constants[8];
				int y = sprite.posY / constants[8];
				graphics.setColor(constants[19]);
				graphics.fillRect(mapOffsetX + x - constants[4], mapOffsetY + y - constants[4], constants[20], constants[20]);
				graphics.setColor(constants[21]);
				graphics.fillRect(mapOffsetX + x - constants[16], mapOffsetY + y - constants[16], constants[17], constants[17]);
				graphics.drawImage(MapScreen.cursorImage, mapOffsetX + x, mapOffsetY + y, constants[17]);
				markerDrawn = constants[16];
			}
			// Exits are marked at the centre of their region, scaled by one twelfth like the other
			// markers.
			for(int l = constants[0]; isLess(l, AssetTables.exits.size()); l = (byte)(l+ constants[16])){
				Region region = (Region)AssetTables.exits.elementAt(l);
				int x = ((region.x1 + region.x2) / constants[4]) / constants[8];
				int y = ((region.y1 + region.y2) / constants[4]) / constants[8];
				if(isLess(GameState.tick % constants[12], constants[18])){
					graphics.setColor(constants[0]);
					graphics.fillRect(mapOffsetX + x - constants[4], mapOffsetY + y - constants[4], constants[20], constants[20]);
					graphics.setColor(constants[19]);
					graphics.fillRect(mapOffsetX + x - constants[16], mapOffsetY + y - constants[16], constants[17], constants[17]);
				}
			}
			int playerX = Unit2.getInstance().posX / constants[8];
			int playerY = Unit2.getInstance().posY / constants[8];
			graphics.setColor(constants[19]);
			graphics.fillRect(mapOffsetX + playerX - constants[4], mapOffsetY + playerY - constants[4], constants[20], constants[20]);
			// The player's 5x5 frame is always drawn; the inner square shows only when tick % 10
			// is 6 to 9.
			if(isGreater(GameState.tick % constants[12], constants[20])){
				graphics.setColor(constants[22]);
				graphics.fillRect(mapOffsetX + playerX - constants[16], mapOffsetY + playerY - constants[16], constants[17], constants[17]);
			}
			graphics.drawImage(MapScreen.arrowImage, MapScreen.cursorX - constants[4], MapScreen.cursorY, constants[0]);
			super.render(graphics);
			// Without any unit sprite the default text is shown 17 pixels above the bottom.
			if(isZero(markerDrawn)){
				BitmapFont.menuFont.drawPlainText(graphics, AssetTables.defaultText, constants[12], GameState.screenHeight - constants[23], constants[0]);
			}
		}else{
			// The background is centred on each axis where the screen is larger than it, otherwise
			// placed at 0 on that axis.
			if(isGreater(GameState.screenWidth,MapScreen.backgroundWidth) && isGreater(GameState.screenHeight,MapScreen.backgroundHeight)){
				graphics.drawImage(MapScreen.backgroundImage,GameState.halfWidth,GameState.halfHeight,TileTable.anchorCenter);
			}else if(isGreater(GameState.screenWidth,MapScreen.backgroundWidth)){
				graphics.drawImage(MapScreen.backgroundImage,GameState.halfWidth,constants[0],TileTable.anchorTopCenter);
			}else if(isGreater(GameState.screenHeight,MapScreen.backgroundHeight)){
				graphics.drawImage(MapScreen.backgroundImage,constants[0],GameState.halfHeight,TileTable.anchorLeftCenter);
			}else{
				graphics.drawImage(MapScreen.backgroundImage,constants[0],constants[0],constants[0]);
			}
			// Node labels are drawn only when currentNode is a valid index into labels.
			if(isLess(AssetTables.currentNode,AssetTables.labels.length) && isNonNegative(AssetTables.currentNode)){
				int anchor = constants[0];
				// A node whose position is (1,1) gets no spinner; the anchor computed here is
				// reused by the fallback label below.
				if(!isEqual(MapScreen.tileXs[AssetTables.currentNode] ,constants[16]) || isNotEqual(MapScreen.tileYs[AssetTables.currentNode] , constants[16])){
					// Labels are anchored by tile x: 0 below 100, 1 above 200, 2 for the middle
					// band.
					if(isLess(MapScreen.tileXs[AssetTables.currentNode] ,constants[24])){
						anchor = constants[0];
					}else if(isGreater(MapScreen.tileXs[AssetTables.currentNode] ,constants[25])){
						anchor = constants[16];
					}else{
						anchor = constants[4];
					}
					GameState.drawSpinner(MapScreen.tileXs[AssetTables.currentNode] + MapScreen.originX, MapScreen.tileYs[AssetTables.currentNode] + MapScreen.originY, graphics);
				}
				int shownLabelY = constants[0];
				// A current cell takes priority: its label goes 20 pixels above the tile with the
				// cursor image on it, and shownLabelY records that label's height for the overlap
				// check.
				if(isNonNegative(MapScreen.currentCell)){
					if(isLess(MapScreen.tileXs[MapScreen.currentCell] ,constants[24])){
						anchor = constants[0];
					}else if(isGreater(MapScreen.tileXs[MapScreen.currentCell] , constants[25])){
						anchor = constants[16];
					}else{
						anchor = constants[4];
					}
					BitmapFont.menuFont.drawText(graphics, AssetTables.labels[MapScreen.currentCell], MapScreen.tileXs[MapScreen.currentCell] + MapScreen.originX,MapScreen.tileYs[MapScreen.currentCell] + MapScreen.originY- constants[5],anchor,BitmapFont.labelFont);
					int x = MapScreen.tileXs[MapScreen.currentCell] + MapScreen.originX;
					int y = MapScreen.tileYs[MapScreen.currentCell] + MapScreen.originY;
					graphics.drawImage(MapScreen.cursorImage, x, y, constants[17]);
					markerDrawn = constants[16];
					shownLabelY = MapScreen.tileYs[MapScreen.currentCell] - constants[5];
				}else if(!isEqual(MapScreen.tileXs[AssetTables.currentNode], constants[16]) || isNotEqual(MapScreen.tileYs[AssetTables.currentNode], constants[16])){
					shownLabelY = MapScreen.tileYs[AssetTables.currentNode] - constants[5];
					BitmapFont.buttonFont.drawText(graphics, AssetTables.labels[AssetTables.currentNode], MapScreen.tileXs[AssetTables.currentNode] + MapScreen.originX, MapScreen.tileYs[AssetTables.currentNode] + MapScreen.originY -constants[5],anchor,BitmapFont.labelFont);
				}
				// Each quest label with a node inside the table range puts the cursor image on
				// that node.
				for(int l = constants[0]; isLess(l, Unit2.getInstance().quests.size()); l++){
					Label label = (Label)Unit2.getInstance().quests.elementAt(l);
					if(isNonNegative(label.node) && isLess(label.node, MapScreen.tileXs.length)){
						int x = MapScreen.tileXs[label.node] + MapScreen.originX;
						int y = MapScreen.tileYs[label.node] + MapScreen.originY;
						graphics.drawImage(MapScreen.cursorImage, x, y, constants[17]);
					}
				}
				// The selected tile's label is drawn only when it differs from the one already
				// shown: the current cell if there is one, else the current node.
				if(isNonNegative(MapScreen.selectedTile) && ((isNegative(MapScreen.currentCell) && !isEqual(AssetTables.currentNode ,MapScreen.selectedTile)) || (isNonNegative(MapScreen.currentCell) && isNotEqual(MapScreen.selectedTile ,MapScreen.currentCell)))){
					if(isLess(MapScreen.tileXs[MapScreen.selectedTile] ,constants[24])){
						anchor = constants[0];
					}else if(isGreater(MapScreen.tileXs[MapScreen.selectedTile] ,constants[25])){
						anchor = constants[16];
					}else{
						anchor = constants[4];
					}
					int x = MapScreen.tileXs[MapScreen.selectedTile];
					int y;
					int labelY = MapScreen.tileYs[MapScreen.selectedTile] - constants[5];
					// Moves the label away when it would overlap the label above it.
					if(isGreater(labelY,shownLabelY) && isLess((labelY - shownLabelY), constants[26])){
						// With a shown label at 100 and a selected label at 115 (less than 30
						// below), the selected label moves to 155.
						y = labelY + 40;
					}else{
						y = labelY;
					}
					// A label less than 20 above the shown one moves up 5 more: 90 becomes 85
					// against 100.
					if(isLess(y, shownLabelY) && isLess((shownLabelY - y), constants[5])){
						y-= 5;
					}
					BitmapFont.buttonFont.drawText(graphics, AssetTables.labels[MapScreen.selectedTile],x + MapScreen.originX, y + MapScreen.originY, anchor, BitmapFont.labelFont);
				}
			}
			graphics.drawImage(MapScreen.arrowImage, MapScreen.cursorX - constants[4], MapScreen.cursorY, constants[0]);
			// Resets the translation so the widgets are drawn in screen coordinates.
			graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
			super.render(graphics);
		}
		int textY;
		// The selected index is drawn after a decoded prefix, 18 pixels down when a marker is
		// shown and 5 otherwise; index 0 is never shown because of the strict check.
		if(isPositive(MapScreen.selectedTile)){
			if(toBool(markerDrawn)){
				textY = constants[27];
			}else{
				textY = constants[20];
			}
			BitmapFont.buttonFont.drawText(graphics, (new StringBuffer()).append(StringCodec.decodeHexXor("")).append(MapScreen.selectedTile).toString(),constants[20],textY,constants[0],BitmapFont.labelFont);
		}
		// When a marker was drawn, a legend of the cursor image and the status text is drawn at
		// the top left.
		if(toBool(markerDrawn)){
			graphics.drawImage(MapScreen.cursorImage,constants[12],constants[12],constants[17]);
			BitmapFont.menuFont.drawPlainText(graphics, Texts.statusText,constants[5],constants[20],constants[0]);
		}
	}

	public final void clear(){
	}

	private static boolean isNonNegative(int i){
		return i >= 0;
	}

	private static boolean isEqual(int i, int j){
		return i == j;
	}
}
