/*
 * Keeps the game's static map state and does the map work on it. It loads raw map bytes for each
 * node, turns tile codes into per-tile flag bits, draws the tile layer, its overlay and a
 * pre-rendered minimap, eases the minimap scroll, and routes the player across a graph of 166 map
 * nodes. Most numeric values are read from the constants table, which the static initializer fills
 * first; it then builds the node graph and reads one resource per node. renderMapLayer needs
 * loadMap's tileCodes and zeroed tileFlags and the sheet chosen by selectTileSheets, and the draw
 * methods read what it produces. navigateTo searches the graph from currentNode, packs each hop
 * with the transition it needs, then walks the route. After each move it blocks in waitForScene
 * until endSceneWait is called or ten seconds pass.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Static map state plus a table of integer constants that every method reads by index.
 * initConstants must have filled the table before any other method runs, or each lookup fails on a
 * null array.
 *
 * Static map state shared by the game: tile flags and indices, the viewport, eased scrolling,
 * region targets and map drawing.
 */
public class AssetTables
{
    /**
     * Set by waitForScene before it waits and cleared by endSceneWait. endSceneWait notifies only
     * while this is true, so a call with no waiter does nothing.
     */
    public static boolean waitingForScene;
    /**
     * Map width in pixels, mapWidth * tileSize, set by renderMapLayer. findPattern uses it for its
     * side margins and moveToRegion splits the map at half of it.
     */
    public static int mapPixelWidth;
    private static int cameraVelY;
    /**
     * Exit regions of the loaded map. moveToRegion takes an index into this list, and navigateTo
     * passes the position of the next node in adjacency[node], so the order of exits has to match
     * the order of that node's adjacency row.
     */
    public static SyncVector exits;
    /**
     * Picture of the whole map at two minimap pixels per tile, built by renderMapLayer and drawn
     * by paintMinimap.
     */
    public static Image mapImage;
    /**
     * Keys are tile indexes written as decimal strings. renderMapLayer sets bit 2 on any tile
     * whose key maps to a non-null value, whatever the tileset.
     */
    public static SyncHashtable solidTiles;
    /**
     * Tile codes in row-major order, index row * mapWidth + column, filled by loadMap. Drawing
     * subtracts 1, so code 0 becomes -1 and is skipped as empty.
     */
    public static char[] tileCodes;
    public static String defaultText;
    public static int selectedIndex;
    public static int minimapWidth;
    public static int minimapX;
    public static int minimapY;
    public static short paletteIndex;
    /**
     * Picks the sheet slot in selectTileSheets and the branch taken in drawMap and drawMapOverlay.
     * drawMap has special branches for tilesets 1 to 4; any other value gets only the shared draw
     * at the end.
     */
    public static int tileset;
    public static SyncHashtable imageCache;
    /**
     * Top edge of the minimap window in minimap pixels, set by updateCamera. paintMinimap clamps
     * markers to [cameraY, cameraY + minimapHeight] and updateScroll eases scrollY toward it.
     */
    private static int cameraY;
    /**
     * Map height in tiles, taken from the second byte of the map resource.
     */
    public static int mapHeight;
    /**
     * True while navigateTo walks a route. The walk loop checks it before each step, so clearing
     * it from another thread stops the walk after the current step.
     */
    public static boolean navigating;
    /**
     * Tile edge in pixels, 24 from the static initializer. Every pixel-to-tile conversion here
     * divides by it. The drawRegion calls take their 24 by 24 source size from constants[108], not
     * from this field.
     */
    public static byte tileSize;
    /**
     * Monitor shared by waitForScene and endSceneWait, created once in the static initializer.
     */
    private static Object lock;
    public static String[] labels;
    /**
     * Search state for navigateTo, one slot per node: true until the node has been settled as the
     * nearest. This array, distance and previousNode are shared static arrays, so they hold only
     * one search at a time.
     */
    private static boolean[] unvisited;
    private static int cameraAccelX;
    /**
     * Node graph: adjacency[n] lists the nodes one step away from node n. A neighbour's position
     * in that row is also the exit index navigateTo hands to moveToRegion. A row of length 0 has
     * no way out.
     */
    public static short[][] adjacency;
    /**
     * Map width in tiles, taken from the first byte of the map resource. It is also the row stride
     * of tileCodes and tileFlags.
     */
    public static int mapWidth;
    /**
     * Per-tile flag bits, with the same indexing and length as tileCodes. loadMap allocates the
     * array zeroed, renderMapLayer sets bits by tile code, and setTileFlag and clearTileFlag
     * toggle bit 512.
     */
    public static int[] tileFlags;
    /**
     * Map height in pixels, mapHeight * tileSize, set by renderMapLayer. findPattern, alignToRow
     * and findFreeTile reject candidate positions at or past it.
     */
    public static int mapPixelHeight;
    public static String currentLabel;
    /**
     * Node whose map is loaded. loadMap reads mapResources at this index. navigateTo starts from
     * it and compares it after each step to see whether the move happened.
     */
    public static short currentNode;
    /**
     * Sheet used to draw mapImage, taken from minimapTileSheets[tileset] by selectTileSheets. Each
     * tile is a 2 by 2 cell at source y = index * 2.
     */
    private static Image minimapTileSheet;
    /**
     * Horizontal minimap scroll in minimap pixels, eased toward cameraX by updateScroll.
     * paintMinimap shifts the map by it when the map is larger than the window.
     */
    private static int scrollX;
    /**
     * Literal values read by index throughout the class. Index 126 holds -1, the "none" value for
     * nodes, distances, tiles and neighbour indexes. Index 2 holds 0 and index 5 holds 1, and
     * these also serve as false and true.
     */
    private static int[] constants;
    /**
     * Pixels per tile in mapImage, 2. With tileSize 24, dividing a world pixel coordinate by 12
     * gives the matching minimap pixel, which is why markers and the camera divide positions by
     * constants[0].
     */
    public static int minimapCellSize;
    private static int cameraVelX;
    public static byte facing;
    public static int animFrame;
    /**
     * For each node, the node it was reached from in the last search, or -1. navigateTo walks it
     * backwards from the target to rebuild the route.
     */
    private static short[] previousNode;
    private static Image altTileImage;
    /**
     * Shown as the second line of the position readout in paintMinimap.
     */
    public static byte channel;
    private static int cameraX;
    private static Image animImage;
    /**
     * Hop count from the start node in the current search, -1 while the node is unreached. Every
     * link costs 1.
     */
    private static int[] distance;
    /**
     * Raw map bytes per node: first byte width, second byte height, then tile codes. Filled by the
     * static initializer and loadResource, parsed by loadMap.
     */
    private static byte[][] mapResources;
    private static Image markerImage;
    public static int minimapHeight;
    /**
     * Minimap sheets by tileset, five slots. loadTileSheets fills slots 1 to 4 only, so slot 0
     * stays null.
     */
    private static Image[] minimapTileSheets;
    /**
     * Colours of the two frame rectangles drawn around the minimap, outer one first.
     */
    private static int[] borderColors;
    public static int frameCounter;
    public static int keyState;
    public static byte menuBackground;
    /**
     * Sheet index drawn in the strip below the map for some columns. renderMapLayer sets it from
     * certain tile codes, and the last match in scan order wins. A map with none of those codes
     * leaves the previous value in place.
     */
    private static int fallbackTile;
    /**
     * Tile sheets by tileset, five slots. loadTileSheets fills slots 1 to 4, and selectTileSheets
     * copies the chosen one into tileSheet.
     */
    private static Image[] tileSheets;
    private static int cameraAccelY;
    /**
     * Scratch values for the shifted draw of bit-16 tiles in drawMap, recomputed for each such
     * cell.
     */
    private static int parallaxOffset;
    private static Image baseImage;
    /**
     * Node passed to the last navigateTo call; -1 until the first call.
     */
    public static int destination;
    public static int targetNode;
    private static int scrollOffset;
    private static Image overlayImage;
    /**
     * Sheet for the current tileset. It holds one tile per 24-pixel band, at source y = (code - 1)
     * * tileSize. releaseTileSheet nulls it.
     */
    private static Image tileSheet;
    private static int scrollY;
    private static int parallaxX;
    /**
     * Last gap between camera and scroll, multiplied by 4, which is added into the remainder on
     * each update.
     */
    private static int scrollDeltaX;
    /**
     * Fractional part of the horizontal ease, in sixteenths of a pixel. It is kept between calls
     * so slow movement still adds up, and holds 0 to 15 after each updateScroll.
     */
    private static int scrollRemainderX;
    private static int scrollRemainderY;
    private static int scrollDeltaY;
    
    static {
        // Has to run first, because every statement after it reads the table it fills.
        initConstants();
        // Both fields become 24; tileSize is the pixel size of one map tile.
        AssetTables.menuBackground = (byte)AssetTables.constants[108];
        AssetTables.tileSize = (byte)AssetTables.constants[108];
        AssetTables.currentLabel = null;
        AssetTables.defaultText = "";
        AssetTables.exits = new SyncVector();
        AssetTables.solidTiles = new SyncHashtable();
        AssetTables.imageCache = new SyncHashtable();
        // Two minimap pixels per tile. This value is also the length of borderColors below.
        AssetTables.minimapCellSize = AssetTables.constants[1];
        (AssetTables.borderColors = new int[AssetTables.minimapCellSize])[AssetTables.constants[2]] = AssetTables.constants[177];
        // Second frame colour. The array has exactly two slots because its length is
        // minimapCellSize, and paintMinimap's border loop reads indexes 0 and 1.
        AssetTables.borderColors[AssetTables.constants[5]] = AssetTables.constants[178];
        // 166 nodes, numbered 0 to 165. The rows are filled one by one below.
        AssetTables.adjacency = new short[AssetTables.constants[172]][];
        // The three search arrays match the graph size, so any node id stored in adjacency is a
        // valid index into them.
        AssetTables.unvisited = new boolean[AssetTables.constants[172]];
        AssetTables.distance = new int[AssetTables.constants[172]];
        AssetTables.previousNode = new short[AssetTables.constants[172]];
        (AssetTables.adjacency[AssetTables.constants[2]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[127];
        (AssetTables.adjacency[AssetTables.constants[5]] = new short[AssetTables.constants[13]])[AssetTables.constants[2]] = (short)AssetTables.constants[1];
        // Node 1 gets thirteen links: 2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113 and 80.
        // Nodes 27 and 72 get the same shape: two local neighbours, the other two of 1, 27 and 72,
        // then the same nine far nodes. Six of those far nodes are where nextInChain's runs start.
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[5]] = (short)AssetTables.constants[6];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[1]] = (short)AssetTables.constants[127];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[6]] = (short)AssetTables.constants[94];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[3]] = (short)AssetTables.constants[32];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[7]] = (short)AssetTables.constants[35];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[8]] = (short)AssetTables.constants[115];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[28]] = (short)AssetTables.constants[80];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[20]] = (short)AssetTables.constants[74];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[9]] = (short)AssetTables.constants[157];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[10]] = (short)AssetTables.constants[104];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[19]] = (short)AssetTables.constants[73];
        AssetTables.adjacency[AssetTables.constants[5]][AssetTables.constants[0]] = (short)AssetTables.constants[12];
        (AssetTables.adjacency[AssetTables.constants[1]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[8];
        // Node 2 links to 6 and 1. Short two-link rows like this make corridors, and most corridor
        // nodes link back to the node that leads into them.
        AssetTables.adjacency[AssetTables.constants[1]][AssetTables.constants[5]] = (short)AssetTables.constants[5];
        (AssetTables.adjacency[AssetTables.constants[6]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[5];
        AssetTables.adjacency[AssetTables.constants[6]][AssetTables.constants[5]] = (short)AssetTables.constants[3];
        (AssetTables.adjacency[AssetTables.constants[3]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[6];
        AssetTables.adjacency[AssetTables.constants[3]][AssetTables.constants[5]] = (short)AssetTables.constants[7];
        (AssetTables.adjacency[AssetTables.constants[7]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[28];
        AssetTables.adjacency[AssetTables.constants[7]][AssetTables.constants[5]] = (short)AssetTables.constants[3];
        (AssetTables.adjacency[AssetTables.constants[8]] = new short[AssetTables.constants[3]])[AssetTables.constants[2]] = (short)AssetTables.constants[28];
        AssetTables.adjacency[AssetTables.constants[8]][AssetTables.constants[5]] = (short)AssetTables.constants[1];
        AssetTables.adjacency[AssetTables.constants[8]][AssetTables.constants[1]] = (short)AssetTables.constants[45];
        AssetTables.adjacency[AssetTables.constants[8]][AssetTables.constants[6]] = (short)AssetTables.constants[46];
        (AssetTables.adjacency[AssetTables.constants[28]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[8];
        AssetTables.adjacency[AssetTables.constants[28]][AssetTables.constants[5]] = (short)AssetTables.constants[7];
        AssetTables.adjacency[AssetTables.constants[28]][AssetTables.constants[1]] = (short)AssetTables.constants[20];
        (AssetTables.adjacency[AssetTables.constants[20]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[28];
        AssetTables.adjacency[AssetTables.constants[20]][AssetTables.constants[5]] = (short)AssetTables.constants[9];
        (AssetTables.adjacency[AssetTables.constants[9]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[20];
        AssetTables.adjacency[AssetTables.constants[9]][AssetTables.constants[5]] = (short)AssetTables.constants[10];
        (AssetTables.adjacency[AssetTables.constants[10]] = new short[AssetTables.constants[9]])[AssetTables.constants[2]] = (short)AssetTables.constants[9];
        // Nodes 10, 17, 22, 32, 38, 43 and 48 each get nine links: two local neighbours, the other
        // six of the group, and 139. navigateTo tags a hop between two of them with a move type
        // from 1 to 7, and it gates entry to some of them by player level.
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[5]] = (short)AssetTables.constants[19];
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[1]] = (short)AssetTables.constants[52];
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[6]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[3]] = (short)AssetTables.constants[53];
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[7]] = (short)AssetTables.constants[48];
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[8]] = (short)AssetTables.constants[15];
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[28]] = (short)AssetTables.constants[135];
        AssetTables.adjacency[AssetTables.constants[10]][AssetTables.constants[20]] = (short)AssetTables.constants[104];
        (AssetTables.adjacency[AssetTables.constants[19]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[0];
        AssetTables.adjacency[AssetTables.constants[19]][AssetTables.constants[5]] = (short)AssetTables.constants[10];
        (AssetTables.adjacency[AssetTables.constants[0]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[19];
        AssetTables.adjacency[AssetTables.constants[0]][AssetTables.constants[5]] = (short)AssetTables.constants[128];
        (AssetTables.adjacency[AssetTables.constants[13]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[128];
        AssetTables.adjacency[AssetTables.constants[13]][AssetTables.constants[5]] = (short)AssetTables.constants[14];
        (AssetTables.adjacency[AssetTables.constants[14]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[13];
        AssetTables.adjacency[AssetTables.constants[14]][AssetTables.constants[5]] = (short)AssetTables.constants[4];
        (AssetTables.adjacency[AssetTables.constants[4]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[14];
        AssetTables.adjacency[AssetTables.constants[4]][AssetTables.constants[5]] = (short)AssetTables.constants[51];
        (AssetTables.adjacency[AssetTables.constants[51]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[4];
        AssetTables.adjacency[AssetTables.constants[51]][AssetTables.constants[5]] = (short)AssetTables.constants[52];
        (AssetTables.adjacency[AssetTables.constants[52]] = new short[AssetTables.constants[9]])[AssetTables.constants[2]] = (short)AssetTables.constants[51];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[5]] = (short)AssetTables.constants[54];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[1]] = (short)AssetTables.constants[10];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[6]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[3]] = (short)AssetTables.constants[53];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[7]] = (short)AssetTables.constants[48];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[8]] = (short)AssetTables.constants[15];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[28]] = (short)AssetTables.constants[135];
        AssetTables.adjacency[AssetTables.constants[52]][AssetTables.constants[20]] = (short)AssetTables.constants[104];
        (AssetTables.adjacency[AssetTables.constants[54]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[52];
        AssetTables.adjacency[AssetTables.constants[54]][AssetTables.constants[5]] = (short)AssetTables.constants[56];
        (AssetTables.adjacency[AssetTables.constants[56]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[54];
        AssetTables.adjacency[AssetTables.constants[56]][AssetTables.constants[5]] = (short)AssetTables.constants[129];
        (AssetTables.adjacency[AssetTables.constants[45]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[8];
        (AssetTables.adjacency[AssetTables.constants[46]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[46]][AssetTables.constants[5]] = (short)AssetTables.constants[8];
        (AssetTables.adjacency[AssetTables.constants[27]] = new short[AssetTables.constants[9]])[AssetTables.constants[2]] = (short)AssetTables.constants[47];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[5]] = (short)AssetTables.constants[46];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[1]] = (short)AssetTables.constants[10];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[6]] = (short)AssetTables.constants[52];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[3]] = (short)AssetTables.constants[53];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[7]] = (short)AssetTables.constants[48];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[8]] = (short)AssetTables.constants[15];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[28]] = (short)AssetTables.constants[135];
        AssetTables.adjacency[AssetTables.constants[27]][AssetTables.constants[20]] = (short)AssetTables.constants[104];
        (AssetTables.adjacency[AssetTables.constants[47]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[47]][AssetTables.constants[5]] = (short)AssetTables.constants[179];
        AssetTables.adjacency[AssetTables.constants[47]][AssetTables.constants[1]] = (short)AssetTables.constants[113];
        (AssetTables.adjacency[AssetTables.constants[108]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[180];
        AssetTables.adjacency[AssetTables.constants[108]][AssetTables.constants[5]] = (short)AssetTables.constants[29];
        (AssetTables.adjacency[AssetTables.constants[113]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[47];
        AssetTables.adjacency[AssetTables.constants[113]][AssetTables.constants[5]] = (short)AssetTables.constants[116];
        (AssetTables.adjacency[AssetTables.constants[116]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[127];
        AssetTables.adjacency[AssetTables.constants[116]][AssetTables.constants[5]] = (short)AssetTables.constants[113];
        (AssetTables.adjacency[AssetTables.constants[127]] = new short[AssetTables.constants[13]])[AssetTables.constants[2]] = (short)AssetTables.constants[116];
        // Node 27 repeats node 1's far links, so any of 1, 27 and 72 reaches the same nine far
        // nodes in one hop.
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[5]] = (short)AssetTables.constants[170];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[1]] = (short)AssetTables.constants[5];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[6]] = (short)AssetTables.constants[94];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[3]] = (short)AssetTables.constants[32];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[7]] = (short)AssetTables.constants[35];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[8]] = (short)AssetTables.constants[115];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[28]] = (short)AssetTables.constants[80];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[20]] = (short)AssetTables.constants[74];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[9]] = (short)AssetTables.constants[157];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[10]] = (short)AssetTables.constants[104];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[19]] = (short)AssetTables.constants[73];
        AssetTables.adjacency[AssetTables.constants[127]][AssetTables.constants[0]] = (short)AssetTables.constants[12];
        (AssetTables.adjacency[AssetTables.constants[170]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[127];
        AssetTables.adjacency[AssetTables.constants[170]][AssetTables.constants[5]] = (short)AssetTables.constants[130];
        (AssetTables.adjacency[AssetTables.constants[154]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[130];
        AssetTables.adjacency[AssetTables.constants[154]][AssetTables.constants[5]] = (short)AssetTables.constants[50];
        (AssetTables.adjacency[AssetTables.constants[50]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[154];
        AssetTables.adjacency[AssetTables.constants[50]][AssetTables.constants[5]] = (short)AssetTables.constants[181];
        (AssetTables.adjacency[AssetTables.constants[181]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[53];
        AssetTables.adjacency[AssetTables.constants[181]][AssetTables.constants[5]] = (short)AssetTables.constants[50];
        (AssetTables.adjacency[AssetTables.constants[53]] = new short[AssetTables.constants[9]])[AssetTables.constants[2]] = (short)AssetTables.constants[181];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[5]] = (short)AssetTables.constants[44];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[1]] = (short)AssetTables.constants[10];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[6]] = (short)AssetTables.constants[52];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[3]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[7]] = (short)AssetTables.constants[48];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[8]] = (short)AssetTables.constants[15];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[28]] = (short)AssetTables.constants[135];
        AssetTables.adjacency[AssetTables.constants[53]][AssetTables.constants[20]] = (short)AssetTables.constants[104];
        (AssetTables.adjacency[AssetTables.constants[59]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[44];
        AssetTables.adjacency[AssetTables.constants[59]][AssetTables.constants[5]] = (short)AssetTables.constants[60];
        (AssetTables.adjacency[AssetTables.constants[60]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[57];
        AssetTables.adjacency[AssetTables.constants[60]][AssetTables.constants[5]] = (short)AssetTables.constants[59];
        (AssetTables.adjacency[AssetTables.constants[57]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[60];
        AssetTables.adjacency[AssetTables.constants[57]][AssetTables.constants[5]] = (short)AssetTables.constants[182];
        (AssetTables.adjacency[AssetTables.constants[29]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[30];
        AssetTables.adjacency[AssetTables.constants[29]][AssetTables.constants[5]] = (short)AssetTables.constants[108];
        (AssetTables.adjacency[AssetTables.constants[30]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[29];
        (AssetTables.adjacency[AssetTables.constants[48]] = new short[AssetTables.constants[9]])[AssetTables.constants[2]] = (short)AssetTables.constants[91];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[5]] = (short)AssetTables.constants[92];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[1]] = (short)AssetTables.constants[10];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[6]] = (short)AssetTables.constants[52];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[3]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[7]] = (short)AssetTables.constants[53];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[8]] = (short)AssetTables.constants[15];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[28]] = (short)AssetTables.constants[135];
        AssetTables.adjacency[AssetTables.constants[48]][AssetTables.constants[20]] = (short)AssetTables.constants[104];
        (AssetTables.adjacency[AssetTables.constants[49]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[94];
        AssetTables.adjacency[AssetTables.constants[49]][AssetTables.constants[5]] = (short)AssetTables.constants[134];
        AssetTables.adjacency[AssetTables.constants[49]][AssetTables.constants[1]] = (short)AssetTables.constants[121];
        (AssetTables.adjacency[AssetTables.constants[121]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[49];
        AssetTables.adjacency[AssetTables.constants[121]][AssetTables.constants[5]] = (short)AssetTables.constants[90];
        AssetTables.adjacency[AssetTables.constants[121]][AssetTables.constants[1]] = (short)AssetTables.constants[122];
        (AssetTables.adjacency[AssetTables.constants[122]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[183];
        AssetTables.adjacency[AssetTables.constants[122]][AssetTables.constants[5]] = (short)AssetTables.constants[121];
        AssetTables.adjacency[AssetTables.constants[122]][AssetTables.constants[1]] = (short)AssetTables.constants[15];
        (AssetTables.adjacency[AssetTables.constants[183]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[137];
        AssetTables.adjacency[AssetTables.constants[183]][AssetTables.constants[5]] = (short)AssetTables.constants[122];
        (AssetTables.adjacency[AssetTables.constants[15]] = new short[AssetTables.constants[9]])[AssetTables.constants[2]] = (short)AssetTables.constants[122];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[5]] = (short)AssetTables.constants[16];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[1]] = (short)AssetTables.constants[10];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[6]] = (short)AssetTables.constants[52];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[3]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[7]] = (short)AssetTables.constants[53];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[8]] = (short)AssetTables.constants[48];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[28]] = (short)AssetTables.constants[135];
        AssetTables.adjacency[AssetTables.constants[15]][AssetTables.constants[20]] = (short)AssetTables.constants[104];
        (AssetTables.adjacency[AssetTables.constants[16]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[15];
        AssetTables.adjacency[AssetTables.constants[16]][AssetTables.constants[5]] = (short)AssetTables.constants[17];
        (AssetTables.adjacency[AssetTables.constants[17]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[16];
        AssetTables.adjacency[AssetTables.constants[17]][AssetTables.constants[5]] = (short)AssetTables.constants[184];
        (AssetTables.adjacency[AssetTables.constants[134]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[89];
        AssetTables.adjacency[AssetTables.constants[134]][AssetTables.constants[5]] = (short)AssetTables.constants[49];
        AssetTables.adjacency[AssetTables.constants[134]][AssetTables.constants[1]] = (short)AssetTables.constants[185];
        (AssetTables.adjacency[AssetTables.constants[185]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[134];
        AssetTables.adjacency[AssetTables.constants[185]][AssetTables.constants[5]] = (short)AssetTables.constants[135];
        (AssetTables.adjacency[AssetTables.constants[135]] = new short[AssetTables.constants[9]])[AssetTables.constants[2]] = (short)AssetTables.constants[185];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[5]] = (short)AssetTables.constants[18];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[1]] = (short)AssetTables.constants[10];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[6]] = (short)AssetTables.constants[52];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[3]] = (short)AssetTables.constants[27];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[7]] = (short)AssetTables.constants[53];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[8]] = (short)AssetTables.constants[48];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[28]] = (short)AssetTables.constants[15];
        AssetTables.adjacency[AssetTables.constants[135]][AssetTables.constants[20]] = (short)AssetTables.constants[104];
        (AssetTables.adjacency[AssetTables.constants[186]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[18];
        AssetTables.adjacency[AssetTables.constants[186]][AssetTables.constants[5]] = (short)AssetTables.constants[87];
        (AssetTables.adjacency[AssetTables.constants[18]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[135];
        AssetTables.adjacency[AssetTables.constants[18]][AssetTables.constants[5]] = (short)AssetTables.constants[186];
        (AssetTables.adjacency[AssetTables.constants[87]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[140];
        AssetTables.adjacency[AssetTables.constants[87]][AssetTables.constants[5]] = (short)AssetTables.constants[186];
        (AssetTables.adjacency[AssetTables.constants[140]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[87];
        AssetTables.adjacency[AssetTables.constants[140]][AssetTables.constants[5]] = (short)AssetTables.constants[24];
        (AssetTables.adjacency[AssetTables.constants[184]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[31];
        AssetTables.adjacency[AssetTables.constants[184]][AssetTables.constants[5]] = (short)AssetTables.constants[17];
        (AssetTables.adjacency[AssetTables.constants[31]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[79];
        AssetTables.adjacency[AssetTables.constants[31]][AssetTables.constants[5]] = (short)AssetTables.constants[184];
        (AssetTables.adjacency[AssetTables.constants[79]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[31];
        (AssetTables.adjacency[AssetTables.constants[136]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[94];
        (AssetTables.adjacency[AssetTables.constants[128]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[0];
        AssetTables.adjacency[AssetTables.constants[128]][AssetTables.constants[5]] = (short)AssetTables.constants[13];
        (AssetTables.adjacency[AssetTables.constants[129]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[56];
        (AssetTables.adjacency[AssetTables.constants[180]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[92];
        AssetTables.adjacency[AssetTables.constants[180]][AssetTables.constants[5]] = (short)AssetTables.constants[108];
        (AssetTables.adjacency[AssetTables.constants[130]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[170];
        AssetTables.adjacency[AssetTables.constants[130]][AssetTables.constants[5]] = (short)AssetTables.constants[154];
        (AssetTables.adjacency[AssetTables.constants[44]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[59];
        AssetTables.adjacency[AssetTables.constants[44]][AssetTables.constants[5]] = (short)AssetTables.constants[53];
        (AssetTables.adjacency[AssetTables.constants[137]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[183];
        (AssetTables.adjacency[AssetTables.constants[89]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[134];
        (AssetTables.adjacency[AssetTables.constants[24]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[140];
        (AssetTables.adjacency[AssetTables.constants[90]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[121];
        (AssetTables.adjacency[AssetTables.constants[182]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[91];
        AssetTables.adjacency[AssetTables.constants[182]][AssetTables.constants[5]] = (short)AssetTables.constants[57];
        (AssetTables.adjacency[AssetTables.constants[91]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[182];
        AssetTables.adjacency[AssetTables.constants[91]][AssetTables.constants[5]] = (short)AssetTables.constants[48];
        (AssetTables.adjacency[AssetTables.constants[92]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[180];
        AssetTables.adjacency[AssetTables.constants[92]][AssetTables.constants[5]] = (short)AssetTables.constants[48];
        (AssetTables.adjacency[AssetTables.constants[179]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[131];
        AssetTables.adjacency[AssetTables.constants[179]][AssetTables.constants[5]] = (short)AssetTables.constants[47];
        (AssetTables.adjacency[AssetTables.constants[131]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[179];
        AssetTables.adjacency[AssetTables.constants[131]][AssetTables.constants[5]] = (short)AssetTables.constants[93];
        (AssetTables.adjacency[AssetTables.constants[93]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[94];
        AssetTables.adjacency[AssetTables.constants[93]][AssetTables.constants[5]] = (short)AssetTables.constants[131];
        (AssetTables.adjacency[AssetTables.constants[94]] = new short[AssetTables.constants[13]])[AssetTables.constants[2]] = (short)AssetTables.constants[93];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[5]] = (short)AssetTables.constants[49];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[1]] = (short)AssetTables.constants[5];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[6]] = (short)AssetTables.constants[127];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[3]] = (short)AssetTables.constants[32];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[7]] = (short)AssetTables.constants[35];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[8]] = (short)AssetTables.constants[115];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[28]] = (short)AssetTables.constants[80];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[20]] = (short)AssetTables.constants[74];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[9]] = (short)AssetTables.constants[157];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[10]] = (short)AssetTables.constants[104];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[19]] = (short)AssetTables.constants[73];
        AssetTables.adjacency[AssetTables.constants[94]][AssetTables.constants[0]] = (short)AssetTables.constants[12];
        (AssetTables.adjacency[AssetTables.constants[36]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[5];
        // Nodes 74 to 79 get empty rows, so a route can end there but never leaves them. Node 73
        // above, node 0 and node 56 each have one link, to 1, 27 and 72 respectively. navigateTo
        // treats a route entry of 0, 56 or 73 as an NPC to talk to, not a map to walk.
        AssetTables.adjacency[AssetTables.constants[37]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[132]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[22]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[23]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[25]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[11]] = new short[AssetTables.constants[2]];
        (AssetTables.adjacency[AssetTables.constants[12]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[133];
        AssetTables.adjacency[AssetTables.constants[12]][AssetTables.constants[5]] = (short)AssetTables.constants[64];
        AssetTables.adjacency[AssetTables.constants[12]][AssetTables.constants[1]] = (short)AssetTables.constants[65];
        (AssetTables.adjacency[AssetTables.constants[133]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[12];
        AssetTables.adjacency[AssetTables.constants[133]][AssetTables.constants[5]] = (short)AssetTables.constants[95];
        (AssetTables.adjacency[AssetTables.constants[64]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[12];
        AssetTables.adjacency[AssetTables.constants[64]][AssetTables.constants[5]] = (short)AssetTables.constants[96];
        (AssetTables.adjacency[AssetTables.constants[65]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[12];
        AssetTables.adjacency[AssetTables.constants[65]][AssetTables.constants[5]] = (short)AssetTables.constants[187];
        (AssetTables.adjacency[AssetTables.constants[95]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[133];
        AssetTables.adjacency[AssetTables.constants[95]][AssetTables.constants[5]] = (short)AssetTables.constants[97];
        (AssetTables.adjacency[AssetTables.constants[96]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[64];
        AssetTables.adjacency[AssetTables.constants[96]][AssetTables.constants[5]] = (short)AssetTables.constants[88];
        (AssetTables.adjacency[AssetTables.constants[187]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[65];
        AssetTables.adjacency[AssetTables.constants[187]][AssetTables.constants[5]] = (short)AssetTables.constants[188];
        (AssetTables.adjacency[AssetTables.constants[97]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[95];
        AssetTables.adjacency[AssetTables.constants[97]][AssetTables.constants[5]] = (short)AssetTables.constants[189];
        (AssetTables.adjacency[AssetTables.constants[88]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[96];
        AssetTables.adjacency[AssetTables.constants[88]][AssetTables.constants[5]] = (short)AssetTables.constants[189];
        (AssetTables.adjacency[AssetTables.constants[188]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[187];
        AssetTables.adjacency[AssetTables.constants[188]][AssetTables.constants[5]] = (short)AssetTables.constants[189];
        // Nodes 87, 88 and 89 each lead into 90, whose row is empty.
        AssetTables.adjacency[AssetTables.constants[189]] = new short[AssetTables.constants[2]];
        (AssetTables.adjacency[AssetTables.constants[32]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[33];
        (AssetTables.adjacency[AssetTables.constants[33]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[32];
        AssetTables.adjacency[AssetTables.constants[33]][AssetTables.constants[5]] = (short)AssetTables.constants[34];
        (AssetTables.adjacency[AssetTables.constants[34]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[33];
        (AssetTables.adjacency[AssetTables.constants[35]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[109];
        (AssetTables.adjacency[AssetTables.constants[109]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[35];
        AssetTables.adjacency[AssetTables.constants[109]][AssetTables.constants[5]] = (short)AssetTables.constants[111];
        (AssetTables.adjacency[AssetTables.constants[111]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[109];
        AssetTables.adjacency[AssetTables.constants[111]][AssetTables.constants[5]] = (short)AssetTables.constants[38];
        (AssetTables.adjacency[AssetTables.constants[38]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[111];
        (AssetTables.adjacency[AssetTables.constants[39]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[66];
        (AssetTables.adjacency[AssetTables.constants[66]] = new short[AssetTables.constants[3]])[AssetTables.constants[2]] = (short)AssetTables.constants[39];
        AssetTables.adjacency[AssetTables.constants[66]][AssetTables.constants[5]] = (short)AssetTables.constants[190];
        AssetTables.adjacency[AssetTables.constants[66]][AssetTables.constants[1]] = (short)AssetTables.constants[67];
        AssetTables.adjacency[AssetTables.constants[66]][AssetTables.constants[6]] = (short)AssetTables.constants[68];
        (AssetTables.adjacency[AssetTables.constants[67]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[66];
        AssetTables.adjacency[AssetTables.constants[67]][AssetTables.constants[5]] = (short)AssetTables.constants[62];
        (AssetTables.adjacency[AssetTables.constants[190]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[66];
        AssetTables.adjacency[AssetTables.constants[190]][AssetTables.constants[5]] = (short)AssetTables.constants[62];
        (AssetTables.adjacency[AssetTables.constants[68]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[66];
        AssetTables.adjacency[AssetTables.constants[68]][AssetTables.constants[5]] = (short)AssetTables.constants[62];
        (AssetTables.adjacency[AssetTables.constants[62]] = new short[AssetTables.constants[3]])[AssetTables.constants[2]] = (short)AssetTables.constants[190];
        AssetTables.adjacency[AssetTables.constants[62]][AssetTables.constants[5]] = (short)AssetTables.constants[68];
        AssetTables.adjacency[AssetTables.constants[62]][AssetTables.constants[1]] = (short)AssetTables.constants[114];
        AssetTables.adjacency[AssetTables.constants[62]][AssetTables.constants[6]] = (short)AssetTables.constants[67];
        (AssetTables.adjacency[AssetTables.constants[114]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[62];
        (AssetTables.adjacency[AssetTables.constants[115]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[99];
        AssetTables.adjacency[AssetTables.constants[115]][AssetTables.constants[5]] = (short)AssetTables.constants[98];
        AssetTables.adjacency[AssetTables.constants[115]][AssetTables.constants[1]] = (short)AssetTables.constants[69];
        (AssetTables.adjacency[AssetTables.constants[98]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[115];
        AssetTables.adjacency[AssetTables.constants[98]][AssetTables.constants[5]] = (short)AssetTables.constants[70];
        (AssetTables.adjacency[AssetTables.constants[99]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[115];
        AssetTables.adjacency[AssetTables.constants[99]][AssetTables.constants[5]] = (short)AssetTables.constants[70];
        (AssetTables.adjacency[AssetTables.constants[69]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[115];
        AssetTables.adjacency[AssetTables.constants[69]][AssetTables.constants[5]] = (short)AssetTables.constants[70];
        (AssetTables.adjacency[AssetTables.constants[70]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[98];
        AssetTables.adjacency[AssetTables.constants[70]][AssetTables.constants[5]] = (short)AssetTables.constants[99];
        AssetTables.adjacency[AssetTables.constants[70]][AssetTables.constants[1]] = (short)AssetTables.constants[69];
        // Nodes 110 and 111 get empty rows, as do 117 to 124, 129 to 133 and 149 to 156 below.
        AssetTables.adjacency[AssetTables.constants[71]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[63]] = new short[AssetTables.constants[2]];
        (AssetTables.adjacency[AssetTables.constants[72]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[73];
        (AssetTables.adjacency[AssetTables.constants[73]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[72];
        (AssetTables.adjacency[AssetTables.constants[80]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[81];
        (AssetTables.adjacency[AssetTables.constants[81]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[80];
        AssetTables.adjacency[AssetTables.constants[81]][AssetTables.constants[5]] = (short)AssetTables.constants[40];
        (AssetTables.adjacency[AssetTables.constants[40]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[81];
        AssetTables.adjacency[AssetTables.constants[41]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[42]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[100]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[43]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[191]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[192]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[107]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[106]] = new short[AssetTables.constants[2]];
        (AssetTables.adjacency[AssetTables.constants[74]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[75];
        (AssetTables.adjacency[AssetTables.constants[75]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[74];
        AssetTables.adjacency[AssetTables.constants[75]][AssetTables.constants[5]] = (short)AssetTables.constants[76];
        (AssetTables.adjacency[AssetTables.constants[76]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[75];
        AssetTables.adjacency[AssetTables.constants[76]][AssetTables.constants[5]] = (short)AssetTables.constants[55];
        (AssetTables.adjacency[AssetTables.constants[55]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[76];
        AssetTables.adjacency[AssetTables.constants[77]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[78]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[83]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[84]] = new short[AssetTables.constants[2]];
        // Below, nodes 134 to 137 each lead to 138, and 138 leads back to 134. No other row points
        // into that group, so a search reaches 138 only through navigateTo's Session.sideLinkOpen
        // link.
        AssetTables.adjacency[AssetTables.constants[101]] = new short[AssetTables.constants[2]];
        (AssetTables.adjacency[AssetTables.constants[85]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[103];
        (AssetTables.adjacency[AssetTables.constants[82]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[103];
        (AssetTables.adjacency[AssetTables.constants[102]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[103];
        (AssetTables.adjacency[AssetTables.constants[193]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[103];
        (AssetTables.adjacency[AssetTables.constants[103]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[85];
        (AssetTables.adjacency[AssetTables.constants[104]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[110];
        (AssetTables.adjacency[AssetTables.constants[110]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[104];
        // Nodes 139 to 148 form one corridor in which each node links to the one before and the
        // one after. 139 links only forward and 148 only back.
        AssetTables.adjacency[AssetTables.constants[110]][AssetTables.constants[5]] = (short)AssetTables.constants[112];
        (AssetTables.adjacency[AssetTables.constants[112]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[110];
        AssetTables.adjacency[AssetTables.constants[112]][AssetTables.constants[5]] = (short)AssetTables.constants[105];
        (AssetTables.adjacency[AssetTables.constants[105]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[112];
        AssetTables.adjacency[AssetTables.constants[105]][AssetTables.constants[5]] = (short)AssetTables.constants[117];
        (AssetTables.adjacency[AssetTables.constants[117]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[105];
        AssetTables.adjacency[AssetTables.constants[117]][AssetTables.constants[5]] = (short)AssetTables.constants[194];
        (AssetTables.adjacency[AssetTables.constants[194]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[117];
        AssetTables.adjacency[AssetTables.constants[194]][AssetTables.constants[5]] = (short)AssetTables.constants[195];
        (AssetTables.adjacency[AssetTables.constants[195]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[194];
        AssetTables.adjacency[AssetTables.constants[195]][AssetTables.constants[5]] = (short)AssetTables.constants[196];
        (AssetTables.adjacency[AssetTables.constants[196]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[195];
        AssetTables.adjacency[AssetTables.constants[196]][AssetTables.constants[5]] = (short)AssetTables.constants[197];
        (AssetTables.adjacency[AssetTables.constants[197]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[196];
        AssetTables.adjacency[AssetTables.constants[197]][AssetTables.constants[5]] = (short)AssetTables.constants[198];
        (AssetTables.adjacency[AssetTables.constants[198]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[197];
        AssetTables.adjacency[AssetTables.constants[199]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[138]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[200]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[201]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[202]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[203]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[204]] = new short[AssetTables.constants[2]];
        AssetTables.adjacency[AssetTables.constants[205]] = new short[AssetTables.constants[2]];
        (AssetTables.adjacency[AssetTables.constants[157]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[159];
        // Nodes 157, 158 and 159 link to each other in a triangle; nextInChain steps 157 to 158 to
        // 159 and back to 157.
        AssetTables.adjacency[AssetTables.constants[157]][AssetTables.constants[5]] = (short)AssetTables.constants[158];
        (AssetTables.adjacency[AssetTables.constants[158]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[159];
        AssetTables.adjacency[AssetTables.constants[158]][AssetTables.constants[5]] = (short)AssetTables.constants[157];
        (AssetTables.adjacency[AssetTables.constants[159]] = new short[AssetTables.constants[1]])[AssetTables.constants[2]] = (short)AssetTables.constants[157];
        AssetTables.adjacency[AssetTables.constants[159]][AssetTables.constants[5]] = (short)AssetTables.constants[158];
        (AssetTables.adjacency[AssetTables.constants[155]] = new short[AssetTables.constants[6]])[AssetTables.constants[2]] = (short)AssetTables.constants[156];
        // Node 162 fans out to 163, 164 and 165, and each of those links only back to 162. From
        // anywhere else, navigateTo adds the link to 162 itself while Session.extraLinkOpen is
        // set.
        AssetTables.adjacency[AssetTables.constants[155]][AssetTables.constants[5]] = (short)AssetTables.constants[206];
        AssetTables.adjacency[AssetTables.constants[155]][AssetTables.constants[1]] = (short)AssetTables.constants[207];
        (AssetTables.adjacency[AssetTables.constants[206]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[155];
        (AssetTables.adjacency[AssetTables.constants[156]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[155];
        (AssetTables.adjacency[AssetTables.constants[207]] = new short[AssetTables.constants[5]])[AssetTables.constants[2]] = (short)AssetTables.constants[155];
        // No destination until navigateTo first runs.
        AssetTables.destination = AssetTables.constants[126];
        // Both flags start false, because constants[2] is 0.
        AssetTables.navigating = (AssetTables.constants[2] != 0);
        AssetTables.waitingForScene = (AssetTables.constants[2] != 0);
        AssetTables.lock = new Object();
        // One byte array per node, filled by the loop below; labels has the same length.
        AssetTables.mapResources = new byte[AssetTables.constants[172]][];
        // the nodes' names are hidden texts: each one is ""
        AssetTables.labels = new String[AssetTables.constants[172]];
        // Read every numbered resource fully into memory; a failed read leaves its slot null
        int n = AssetTables.constants[2];
        // n runs from 0 to 165, one resource per node. The resource name is a decoded prefix with
        // n appended.
        while (isLessThan(n, AssetTables.constants[172])) {
            AssetTables.labels[n] = "";
            InputStream inputStream = null;
            try {
                // Class.getResourceAsStream returns null for a missing resource. The next line
                // then throws NullPointerException, the catch prints it, and the slot stays null.
                inputStream = "".getClass().getResourceAsStream(HexXorDecoder.decodeHexXor("").concat(String.valueOf(n)));
                // The array is sized from available() at open. readFully fills exactly that many
                // bytes or throws EOFException.
                AssetTables.mapResources[n] = new byte[inputStream.available()];
                new DataInputStream(inputStream).readFully(AssetTables.mapResources[n]);
                "".length();
                // The stream is closed here and again in finally. A failure in the second close,
                // including one on a null stream, is swallowed.
                inputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    inputStream.close();
                }
                catch (Exception ignored) {
                }
            }
            ++n;
        }
        // Five sheet slots each, indexed by tileset; loadTileSheets fills them later.
        AssetTables.tileSheets = new Image[AssetTables.constants[7]];
        AssetTables.minimapTileSheets = new Image[AssetTables.constants[7]];
    }

    /**
     * Draws the framed minimap at (minimapX, minimapY): background, two border rectangles, the map
     * shifted by the eased scroll, blinking markers for actors and linked items, a steady player
     * marker, optional waypoints, then an optional HUD image and position text. World positions
     * become minimap pixels by dividing by 12.
     */
    public static final void paintMinimap(ScaledGraphics graphics) {
        // Skipped entirely unless the screen width at load is more than 176 pixels.
        if (isGreaterThan(Game.screenWidthAtLoad, constants[143])) {
            GameMath.resetToScreen(graphics);
            // The origin moves 1 right and 2 down from (minimapX, minimapY). The rectangles below
            // start at -2, so the frame sits just outside that origin.
            graphics.translate(minimapX + constants[5], minimapY + constants[1]);
            graphics.setColor(constants[2]);
            // Colour 0 fills the background from (-2, -2), with width minimapWidth + 2 and height
            // minimapHeight.
            graphics.fillRect(constants[144], constants[144], minimapWidth + constants[1], minimapHeight);
            graphics.setClip(constants[144], constants[144], minimapWidth + constants[3], minimapHeight + constants[3]);
            // Two nested outlines. With w and h for the window size, i = 0 draws borderColors[0]
            // at (-2, -2) with size (w + 2, h). i = 1 draws borderColors[1] at (-1, -1) with size
            // (w, h - 2).
            for (int i = constants[2]; isLessThan(i, constants[1]); i++) {
                graphics.setColor(borderColors[i]);
                graphics.drawRect(i - constants[1], i - constants[1], minimapWidth + constants[1] - (i << constants[5]), minimapHeight - (i << constants[5]));
            }

            // Map, markers and waypoints are clipped to (0, 0, w - 2, h - 3), inside the frame.
            graphics.setClip(constants[2], constants[2], minimapWidth - constants[1], minimapHeight - constants[6]);
            // The scroll offset applies only when the scaled map image is wider or taller than the
            // window. A smaller map is drawn fixed at the origin.
            if (!isAtMost(ScaledGraphics.scaledWidth(mapImage), minimapWidth) || isGreaterThan(ScaledGraphics.scaledHeight(mapImage), minimapHeight)) {
                graphics.translate(-scrollX, -scrollY);
            }

            graphics.drawImage(mapImage, constants[2], constants[2], constants[2]);

            int centreX;
            int centreY;
            int markerX;
            // Dividing by 12 turns a world position into a minimap pixel. For example, posX 240
            // (tile 10) becomes 20, two pixels per tile.
            for (markerX = constants[2]; isLessThan(markerX, World.actors.size()); markerX++) {
                Actor2 character;
                centreX = (character = (Actor2) World.actors.elementAt(markerX)).posX / constants[0];
                centreY = character.posY / constants[0];
                // clamp the marker to the map area
                if (isLessThan(centreX, cameraX)) {
                    centreX = cameraX;
                }

                if (isLessThan(centreY, cameraY)) {
                    centreY = cameraY;
                }

                // Clamping to [cameraX, cameraX + minimapWidth] pins an off-window actor to the
                // nearest edge. With cameraX 20 and width 60, an actor at 100 is drawn at 80.
                if (isGreaterThan(centreX, cameraX + minimapWidth)) {
                    centreX = cameraX + minimapWidth;
                }

                if (isGreaterThan(centreY, cameraY + minimapHeight)) {
                    centreY = cameraY + minimapHeight;
                }

                // Actor markers blink: they are drawn on 8 of every 10 animation ticks, when
                // animTick % 10 is below 8.
                if (isLessThan(Game.animTick % constants[10], constants[20])) {
                    graphics.setColor(constants[145]);
                    // Each marker is a 5 by 5 square in 0xFFFFFF with a 3 by 3 centre drawn on
                    // top, both centred on the position.
                    graphics.fillRect(centreX - constants[1], centreY - constants[1], constants[7], constants[7]);
                    // Centre colour depends on kind: kind 1 gives 0xFF, kind 2 gives 0xFF00FF, and
                    // any other kind gives 0xFFFF.
                    graphics.setColor(isEqual(character.kind, constants[5]) ? constants[146] : (isEqual(character.kind, constants[1]) ? constants[147] : constants[148]));
                    graphics.fillRect(centreX - constants[5], centreY - constants[5], constants[6], constants[6]);
                }
            }

            // The player's marker is neither clamped nor blinking, and its centre is 0xFF0000.
            markerX = Player.getInstance().posX / constants[0];
            centreY = Player.getInstance().posY / constants[0];
            graphics.setColor(constants[145]);
            graphics.fillRect(markerX - constants[1], centreY - constants[1], constants[7], constants[7]);
            graphics.setColor(constants[149]);
            graphics.fillRect(markerX - constants[5], centreY - constants[5], constants[6], constants[6]);
            // Waypoints are not clamped. Each gets a 3 by 3 square, and the one at waypointIndex
            // also gets the 5 by 5 square in the same colour, so it shows larger.
            if (isNonZero(Waypoints.waypointsShown ? 1 : 0)) {
                for (centreX = constants[2]; isLessThan(centreX, Waypoints.waypointXs.size()); centreX++) {
                    int waypointX = ((Integer) Waypoints.waypointXs.elementAt(centreX)).intValue() / constants[0];
                    int waypointY = ((Integer) Waypoints.waypointYs.elementAt(centreX)).intValue() / constants[0];
                    if (isEqual(Waypoints.waypointIndex, centreX)) {
                        graphics.setColor(constants[145]);
                        graphics.fillRect(waypointX - constants[1], waypointY - constants[1], constants[7], constants[7]);
                    }

                    graphics.setColor(constants[145]);
                    graphics.fillRect(waypointX - constants[5], waypointY - constants[5], constants[6], constants[6]);
                }
            }

            // Items whose linked object is set and is not the player are marked like actors,
            // clamped and blinking, with centre 0xFF00.
            for (centreX = constants[2]; isLessThan(centreX, World.items.size()); centreX++) {
                Item item;
                if (isNotNull((item = (Item) World.items.elementAt(centreX)).linked) && notSame(item.linked, Player.getInstance())) {
                    markerX = item.linked.posX / constants[0];
                    centreY = item.linked.posY / constants[0];
                    if (isLessThan(markerX, cameraX)) {
                        markerX = cameraX;
                    }

                    if (isLessThan(centreY, cameraY)) {
                        centreY = cameraY;
                    }

                    if (isGreaterThan(markerX, cameraX + minimapWidth)) {
                        markerX = cameraX + minimapWidth;
                    }

                    if (isGreaterThan(centreY, cameraY + minimapHeight)) {
                        centreY = cameraY + minimapHeight;
                    }

                    if (isLessThan(Game.animTick % constants[10], constants[20])) {
                        graphics.setColor(constants[145]);
                        graphics.fillRect(markerX - constants[1], centreY - constants[1], constants[7], constants[7]);
                        graphics.setColor(constants[150]);
                        graphics.fillRect(markerX - constants[5], centreY - constants[5], constants[6], constants[6]);
                    }
                }
            }

            GameMath.resetToScreen(graphics);
            if (isNonZero(Game.hudVisible ? 1 : 0)) {
                graphics.drawImage(World.worldImage, minimapX - constants[5], minimapY, constants[2]);
                if (isNonZero(Settings.showPosition ? 1 : 0)) {
                    BitmapFont.buttonFont.drawText(graphics, HexXorDecoder.decodeHexXor("") + currentNode, minimapX - constants[5], minimapY, constants[2], BitmapFont.hintFont);
                    BitmapFont.buttonFont.drawText(graphics, HexXorDecoder.decodeHexXor("") + channel, minimapX - constants[5], minimapY + constants[0], constants[2], BitmapFont.hintFont);
                    BitmapFont.buttonFont.drawText(graphics, HexXorDecoder.decodeHexXor("") + Player.getInstance().posX + "" + Player.getInstance().posY, minimapX - constants[5], minimapY + constants[0] + constants[0], constants[2], BitmapFont.hintFont);
                }

            }
        }
    }

    private static boolean notSame(Object left, Object right) { return left != right; }

    // Navigation: searches the node adjacency graph from the current node, records the route
    // and walks it.
    // Navigate to the given node using Dijkstra
    public static boolean navigateTo(int target) {
        // The start node is copied once. currentNode changes during the walk, so the search and
        // the route rebuild both use this snapshot.
        short currentLoc = currentNode;
        // Recorded before any check, so destination holds the target even when no route is found.
        destination = target;

        // Find path via Dijkstra
        SyncVector path;
        // Both ends must be node ids from 0 to 165, and the start row must have at least one link.
        // Otherwise path stays null and the failure message below runs.
        if (AssetTables.isNonNegative(currentLoc) && AssetTables.isLessThan(currentLoc, adjacency.length)
                && AssetTables.isNonNegative(target) && AssetTables.isLessThan(target, adjacency.length)
                && AssetTables.isPositive(adjacency[currentLoc].length)) {
            // Session label 0, when present, adds one more node reachable from 1, 27 and 72. Hops
            // into that node get their own tag in the route.
            Label playerLabel = Session.findLabel(constants[2]);
            int node = constants[2];
            // Resets state for this search: every node unvisited, unreached (-1) and without a
            // predecessor.
            while (AssetTables.isLessThan(node, unvisited.length)) {
                unvisited[node] = constants[5] != 0;
                distance[node] = constants[126];
                previousNode[node] = (short) constants[126];
                node++;
            }
            distance[currentLoc] = constants[2];
            // Each pass either finishes because the target is settled or settles the nearest
            // unsettled node. Every link costs 1, so nodes settle in order of hop count, as in a
            // breadth-first search.
            while (true) {
                // The target is settled, so previousNode already holds a shortest route back to
                // currentLoc.
                if (AssetTables.isZero(unvisited[target] ? 1 : 0)) {
                    // Reconstruct path. Each entry holds the previous node; a set sign bit marks
                    // an entry that also carries a transition to perform.
                    SyncVector route = new SyncVector();
                    // The list is built target first, then each predecessor in turn, which is why
                    // it is reversed below.
                    route.addElement(new Integer(target));
                    int cur = target;
                    while (AssetTables.notEquals(cur, currentLoc)) {
                        int packed;
                        // Tags depend on the pair of nodes (previous, next). In this branch the
                        // previous node is 10, 17, 22, 32, 38, 43, 48, 138 or 162.
                        if (AssetTables.isNonZero(isBlockingTile(packed = previousNode[cur]) ? 1 : 0)) {
                            // A hop between two of 10, 17, 22, 32, 38, 43 and 48 gets kind 7 and a
                            // move type naming the destination, 1 for 10 up to 7 for 48. For
                            // example, 10 to 32 ORs 0x80000000 | 0x07000000 | 4 << 20 onto 10.
                            if (AssetTables.isNonZero(isBlockingTile(cur) ? 1 : 0)
                                    && AssetTables.notEquals(cur, constants[103])
                                    && AssetTables.notEquals(cur, constants[155])) {
                                int moveType = constants[5];
                                if (AssetTables.isEqual(cur, constants[10])) {
                                    moveType = constants[5];
                                } else if (AssetTables.isEqual(cur, constants[52])) {
                                    moveType = constants[1];
                                } else if (AssetTables.isEqual(cur, constants[27])) {
                                    moveType = constants[6];
                                } else if (AssetTables.isEqual(cur, constants[53])) {
                                    moveType = constants[3];
                                } else if (AssetTables.isEqual(cur, constants[48])) {
                                    moveType = constants[7];
                                } else if (AssetTables.isEqual(cur, constants[15])) {
                                    moveType = constants[8];
                                } else if (AssetTables.isEqual(cur, constants[135])) {
                                    moveType = constants[28];
                                }
                                // The 0xF00000 mask keeps the move type in bits 20 to 23, where
                                // the walk reads it back as firstParam. The node id stays in the
                                // low 16 bits, and the sign bit marks the entry as a transition.
                                packed = packed | 0x80000000 | constants[160] | moveType << constants[45] & constants[161];
                            } else if (AssetTables.isEqual(cur, constants[104])) {
                                // Leaving one of those nodes for 139 gets kind 5 with firstParam
                                // 2.
                                packed = packed | 0x80000000 | constants[162] | constants[163];
                            }
                        } else if (AssetTables.isNonZero(isOpenTile(packed) ? 1 : 0)) {
                            // In this branch the previous node is 1, 27 or 72.
                            if (AssetTables.isNonZero(isOpenTile(cur) ? 1 : 0)) {
                                // A hop between two of 1, 27 and 72 gets kind 8, with firstParam
                                // 0, 1 or 2 for a destination of 1, 27 or 72.
                                int transition = constants[2];
                                if (AssetTables.isEqual(cur, constants[5])) {
                                    transition = constants[2];
                                } else if (AssetTables.isEqual(cur, constants[127])) {
                                    transition = constants[5];
                                } else if (AssetTables.isEqual(cur, constants[94])) {
                                    transition = constants[1];
                                }
                                packed = packed | 0x80000000 | constants[164] | transition << constants[45] & constants[161];
                            } else if (AssetTables.isNotNull(playerLabel)
                                    && AssetTables.isEqual(cur, playerLabel.node)) {
                                // A hop into the session label's node gets kind 25, firstParam
                                // from Scene.portalBase and secondParam 3. Only the low four bits
                                // of portalBase survive the mask.
                                int moveType = Scene.portalBase;
                                packed = packed | 0x80000000 | constants[165] | moveType << constants[45] & constants[161]
                                        | constants[166];
                            } else {
                                // Other destinations from 1, 27 or 72 are matched by node id. Ids
                                // not listed stay untagged entries and are walked to through
                                // exits.
                                switch (cur) {
                                    case 80:
                                        // Node 80 gets kind 0, firstParam 1 and secondParam 1
                                        // (0x100000 and 0x10000).
                                        packed = packed | 0x80000000 | constants[167] | constants[119];
                                        break;
                                    case 91:
                                        // Node 91 gets kind 0, firstParam 2 and secondParam 1.
                                        packed = packed | 0x80000000 | constants[163] | constants[119];
                                        break;
                                    case 94:
                                        // Node 94 gets kind 0, firstParam 2 and secondParam 2.
                                        packed = packed | 0x80000000 | constants[163] | constants[123];
                                        break;
                                    case 98: {
                                        // Nodes 98 and 104, the targets of the extraLinkOpen
                                        // portal link, get kind 25 with firstParam portalBase + 2.
                                        // Node 104 also gets secondParam 1. Node 113 below uses
                                        // portalBase + 3.
                                        int moveType = Scene.portalBase + constants[1];
                                        packed = packed | 0x80000000 | constants[165] | moveType << constants[45] & constants[161];
                                        break;
                                    }
                                    case 104: {
                                        int moveType = Scene.portalBase + constants[1];
                                        packed = packed | 0x80000000 | constants[165] | moveType << constants[45] & constants[161]
                                                | constants[119];
                                        break;
                                    }
                                    case 105:
                                        // Node 105 gets firstParam 2 and secondParam 3.
                                        packed = packed | 0x80000000 | constants[163] | constants[166];
                                        break;
                                    case 113: {
                                        int moveType = Scene.portalBase + constants[6];
                                        packed = packed | 0x80000000 | constants[165] | moveType << constants[45] & constants[161];
                                        break;
                                    }
                                    case 114:
                                        // Node 114 gets firstParam 2 and secondParam 4.
                                        packed = packed | 0x80000000 | constants[163] | constants[124];
                                        break;
                                    case 125:
                                        // Node 125 gets firstParam 2 and secondParam 5.
                                        packed = packed | 0x80000000 | constants[163] | constants[168];
                                        break;
                                    case 139:
                                        // Node 139 gets kind 5 and firstParam 2, the same tag as
                                        // from the group of seven above.
                                        packed = packed | 0x80000000 | constants[162] | constants[163];
                                        break;
                                    case 157:
                                        // Node 157 gets firstParam 2 and secondParam 6.
                                        packed = packed | 0x80000000 | constants[163] | constants[169];
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The stored value is the previous node plus any tag bits. The next hop
                        // reads previousNode again, so tag bits never feed back into the walk.
                        route.addElement(new Integer(packed));
                        cur = previousNode[cur];
                    }

                    // Reverse path
                    SyncVector reversed = new SyncVector();
                    // Reversing puts the start first. Entry i holds route node i plus how to move
                    // on to entry i + 1, and the last entry is the untagged target id.
                    int i = route.size() - constants[5];
                    while (AssetTables.isNonNegative(i)) {
                        reversed.addElement(route.elementAt(i));
                        i--;
                    }
                    path = reversed;
                    break;
                }

                // Extract minimum
                int bestDist = constants[126];
                // u stays -1 while no unsettled node has been reached.
                int u = constants[126];
                int v = constants[2];
                while (AssetTables.isLessThan(v, adjacency.length)) {
                    // A candidate must be unvisited, reached, and strictly closer than the best
                    // found so far, so ties keep the lowest node id.
                    if (AssetTables.isNonZero(unvisited[v] ? 1 : 0) && AssetTables.notEquals(distance[v], constants[126])
                            && (!AssetTables.isAtLeast(distance[v], bestDist)
                                    || AssetTables.isEqual(bestDist, constants[126]))) {
                        bestDist = distance[v];
                        u = (short) v;
                    }
                    v++;
                }

                // No reached node is left unsettled while the target is still unsettled, so the
                // target cannot be reached.
                if (AssetTables.isEqual(u, constants[126])) {
                    // no path
                    path = null;
                    break;
                }
                // Settled: its distance is now final.
                unvisited[u] = constants[2] != 0;
                // 1 when u is 1, 27 or 72. This turns on the extra links below and adds a level
                // rule for hops between those three nodes.
                int isSpecial = isOpenTile(u) ? 1 : 0;

                short[] neighbors = adjacency[u];
                int ei = constants[2];
                while (AssetTables.isLessThan(ei, neighbors.length)) {
                    short nb = neighbors[ei];
                    // Only unsettled neighbours are relaxed, because a settled one already has its
                    // final distance.
                    if (AssetTables.isNonZero(unvisited[nb] ? 1 : 0)) {
                        int allowed;
                        // Level gates apply only while the session's showsIcon is set. A neighbour
                        // is refused below these levels: 1, 27 or 72 need 6; 10, 32 or 48 need 17;
                        // 38 needs 28; 43 needs 33; 17 needs 38; 7 needs 15.
                        if (AssetTables.isNonZero(Session.getInstance().showsIcon ? 1 : 0)) {
                            int gatePlayerLevel = Session.getInstance().level;
                            if ((!AssetTables.notEquals(nb, constants[5]) || !AssetTables.notEquals(nb, constants[127])
                                    || AssetTables.isEqual(nb, constants[94]))
                                    && AssetTables.isLessThan(gatePlayerLevel, constants[8])) {
                                allowed = constants[2];
                            } else if ((!AssetTables.notEquals(nb, constants[10])
                                    || !AssetTables.notEquals(nb, constants[53])
                                    || AssetTables.isEqual(nb, constants[135]))
                                    && AssetTables.isLessThan(gatePlayerLevel, constants[52])) {
                                allowed = constants[2];
                            } else if (AssetTables.isEqual(nb, constants[48])
                                    && AssetTables.isLessThan(gatePlayerLevel, constants[170])) {
                                allowed = constants[2];
                            } else if (AssetTables.isEqual(nb, constants[15])
                                    && AssetTables.isLessThan(gatePlayerLevel, constants[59])) {
                                allowed = constants[2];
                            } else if (AssetTables.isEqual(nb, constants[52])
                                    && AssetTables.isLessThan(gatePlayerLevel, constants[48])) {
                                allowed = constants[2];
                            } else if (AssetTables.isEqual(nb, constants[28])
                                    && AssetTables.isLessThan(gatePlayerLevel, constants[4])) {
                                allowed = constants[2];
                            } else {
                                allowed = constants[5];
                            }
                        } else {
                            allowed = constants[5];
                        }

                        // A hop between two of 1, 27 and 72 also needs level 9. Then the usual
                        // relax applies: take the link if the neighbour is unreached or this route
                        // is shorter, so distance[u] 3 turns a neighbour at 5 into 4.
                        if (AssetTables.isNonZero(allowed)
                                && (!AssetTables.isNonZero(isSpecial)
                                        || !AssetTables.isNonZero(isOpenTile(nb) ? 1 : 0)
                                        || AssetTables.isAtLeast(Session.getInstance().level, constants[9]))
                                && (!AssetTables.notEquals(distance[nb], constants[126])
                                        || AssetTables.isGreaterThan(distance[nb], distance[u] + constants[5]))) {
                            distance[nb] = distance[u] + constants[5];
                            previousNode[nb] = (short) u;
                        }
                    }
                    ei++;
                }

                // Extra links that are not part of the adjacency table
                if (AssetTables.isNonZero(isSpecial) && AssetTables.isNotNull(playerLabel)
                        && AssetTables.isNonZero(unvisited[playerLabel.node] ? 1 : 0)
                        && (!AssetTables.notEquals(distance[playerLabel.node], constants[126])
                                || AssetTables.isGreaterThan(distance[playerLabel.node],
                                        distance[u] + constants[5]))) {
                    // From 1, 27 or 72, the session label's node is one hop away, as if it were
                    // listed in adjacency.
                    distance[playerLabel.node] = distance[u] + constants[5];
                    previousNode[playerLabel.node] = (short) u;
                }

                // While Session.extraLinkOpen is set, node 162 is one hop from whichever node is
                // being settled. It gets distance 1 as soon as the start node is settled.
                if (AssetTables.isNonZero(Session.extraLinkOpen ? 1 : 0)
                        && (!AssetTables.notEquals(distance[constants[155]], constants[126])
                                || AssetTables.isGreaterThan(distance[constants[155]], distance[u] + constants[5]))) {
                    distance[constants[155]] = distance[u] + constants[5];
                    previousNode[constants[155]] = (short) u;
                    if (AssetTables.isNonZero(isSpecial)) {
                        int portalNode;
                        // Settling 1, 27 or 72 with that flag set also links to node 98 when
                        // Scene.altPortal is set, and to 104 otherwise.
                        if (AssetTables.isNonZero(Scene.altPortal ? 1 : 0)) {
                            portalNode = constants[39];
                        } else {
                            portalNode = constants[114];
                        }
                        short portalTarget = (short) portalNode;
                        if (!AssetTables.notEquals(distance[portalTarget], constants[126])
                                || AssetTables.isGreaterThan(distance[portalTarget], distance[u] + constants[5])) {
                            distance[portalTarget] = distance[u] + constants[5];
                            previousNode[portalTarget] = (short) u;
                        }
                    }
                }

                // With Session.sideLinkOpen set, node 138 is one hop from any settled node. This
                // is the only way into the 134 to 138 group.
                if (AssetTables.isNonZero(Session.sideLinkOpen ? 1 : 0)
                        && (!AssetTables.notEquals(distance[constants[103]], constants[126])
                                || AssetTables.isGreaterThan(distance[constants[103]], distance[u] + constants[5]))) {
                    distance[constants[103]] = distance[u] + constants[5];
                    previousNode[constants[103]] = (short) u;
                }
            }
        } else {
            // One or both ends are invalid, or the start row is empty.
            path = null;
        }

        // Execute the path
        if (AssetTables.isNull(path)) {
            // With no route, an AnimatedMenu entry is shown, the game loop is paused and false is
            // returned; navigating is left as it was.
            AnimatedMenu.addEntry(HexXorDecoder.decodeHexXor(""), constants[18], BitmapFont.buttonFont);
            GameLoop.paused = constants[5] != 0;
            return constants[2] != 0;
        }

        // Set only once a route exists.
        navigating = constants[5] != 0;

        try {
            // stepNode tracks where the route expects the player to be. The loop stops as soon as
            // currentNode differs from it, meaning the last move ended somewhere else.
            int stepNode = currentNode;
            int step = constants[5];
            while (AssetTables.isLessThan(step, path.size()) && AssetTables.isNonZero(navigating ? 1 : 0)
                    && AssetTables.isEqual(stepNode, currentNode)) {
                // entry describes how to leave route node step - 1. stepNode is the node after it,
                // with tag bits removed by & 0xFFFF.
                int entry = ((Integer) path.elementAt(step - constants[5])).intValue();
                stepNode = ((Integer) path.elementAt(step)).intValue() & constants[148];
                // Tagged entries go to Scene.applyTransition. Kind is bits 24 to 30 (& 127 drops
                // the sign bits the shift copies down), firstParam bits 20 to 23, secondParam bits
                // 16 to 19. For 0x87400000 | 10 this gives kind 7, firstParam 4 and secondParam 0.
                if (AssetTables.isNegative(entry)) {
                    int transitionKind = entry >> constants[108] & constants[76];
                    int firstParam = entry >> constants[45] & constants[4];
                    int secondParam = entry >> constants[51] & constants[4];
                    Scene.applyTransition(transitionKind, firstParam, secondParam);
                } else if (AssetTables.isAtLeast(entry, constants[85]) && !AssetTables.isGreaterThan(entry, constants[103])
                        || !AssetTables.isEqual(stepNode, constants[103])) {
                    // Reached unless the next node is 138 and this entry is outside 134 to 138.
                    // The else branch below runs whenever the next node is 162, and that trip uses
                    // item 833 or a travel command.
                    if (AssetTables.isAtLeast(entry, constants[172]) && !AssetTables.isGreaterThan(entry, constants[173])
                            || !AssetTables.isEqual(stepNode, constants[155])) {
                        // Entries 0, 56 and 73 are not walked; instead the player goes to the
                        // first unit sprite and interacts with it.
                        if (AssetTables.isNonZero(entry) && AssetTables.notEquals(entry, constants[136])
                                && AssetTables.notEquals(entry, constants[36])) {
                            // Walk to it: find which neighbour of the current node is the next step
                            int neighborIndex = constants[126];
                            int k = constants[2];
                            // The exit index is the position of stepNode in this node's row, which
                            // is the order the exits list follows.
                            while (AssetTables.isLessThan(k, adjacency[entry].length)) {
                                if (AssetTables.isEqual(adjacency[entry][k], stepNode)) {
                                    neighborIndex = k;
                                    break;
                                }
                                k++;
                            }
                            // If the next node is not in the row, the walk fails with the same
                            // message and pause as an unreachable target.
                            if (AssetTables.isEqual(neighborIndex, constants[126])) {
                                AnimatedMenu.addEntry(HexXorDecoder.decodeHexXor(""), constants[18], BitmapFont.buttonFont);
                                GameLoop.paused = constants[5] != 0;
                                return constants[2] != 0;
                            }
                            // Waits Settings.stepDelay milliseconds before each move. An interrupt
                            // lands in the catch below and returns false.
                            Thread.sleep(Settings.stepDelay);
                            moveToRegion(neighborIndex);
                        } else {
                            // Talk to NPC
                            UnitSprite npc;
                            // Skipped when the list's first sprite is null or has status 15. An
                            // empty list throws from elementAt and lands in the catch.
                            if (AssetTables.isNotNull(npc = (UnitSprite) World.unitSprites.elementAt(constants[2]))
                                    && AssetTables.notEquals(npc.status, constants[4])) {
                                Session.moveToPosition(npc.posX, npc.posY);
                                Session.getInstance().target = npc;
                                Connection.getInstance().sendTarget(npc.info.id);
                                Connection.getInstance().approach(npc.info.id, constants[2], constants[2]);
                                Connection.getInstance().interact(npc.info.id, constants[2]);
                            }
                        }
                    } else {
                        // A positive session direction refuses the item trip.
                        if (AssetTables.isPositive(Session.getInstance().direction)) {
                            AnimatedMenu.addEntry(HexXorDecoder.decodeHexXor(""), constants[18], BitmapFont.buttonFont);
                            return constants[2] != 0;
                        }
                        Unit unit;
                        // Needs a unit found by id 833 whose item id is also 833.
                        if (!AssetTables.isNotNull(unit = Session.findUnit(constants[174]))
                                || AssetTables.notEquals(unit.item.id, constants[174])) {
                            // Without that item, a session with fallbackTravel and progress of at
                            // least 20 sends command (14, 40, 2) and starts Travel. The walk then
                            // ends, returning false.
                            if (AssetTables.isNonZero(Session.fallbackTravel ? 1 : 0)
                                    && AssetTables.isAtLeast(Session.getInstance().progress, constants[45])) {
                                Connection.getInstance().sendCommand(constants[14], constants[121], constants[1]);
                                Travel.begin();
                                return constants[2] != 0;
                            }
                            AnimatedMenu.addEntry(HexXorDecoder.decodeHexXor(""), constants[18], BitmapFont.buttonFont);
                            return constants[2] != 0;
                        }
                        System.out.println(HexXorDecoder.decodeHexXor(""));
                        Connection.getInstance().useItem(unit.index);
                    }
                } else {
                    // Same item trip for reaching node 138, with item 490, altFallbackTravel and
                    // command (14, 28, 2).
                    if (AssetTables.isPositive(Session.getInstance().direction)) {
                        AnimatedMenu.addEntry(HexXorDecoder.decodeHexXor(""), constants[18], BitmapFont.buttonFont);
                        return constants[2] != 0;
                    }
                    Unit unit;
                    if (!AssetTables.isNotNull(unit = Session.findUnit(constants[171]))
                            || AssetTables.notEquals(unit.item.id, constants[171])) {
                        if (AssetTables.isNonZero(Session.altFallbackTravel ? 1 : 0)
                                && AssetTables.isAtLeast(Session.getInstance().progress, constants[45])) {
                            Connection.getInstance().sendCommand(constants[14], constants[170], constants[1]);
                            Travel.begin();
                            return constants[2] != 0;
                        }
                        AnimatedMenu.addEntry(HexXorDecoder.decodeHexXor(""), constants[18], BitmapFont.buttonFont);
                        return constants[2] != 0;
                    }
                    System.out.println(HexXorDecoder.decodeHexXor(""));
                    Connection.getInstance().useItem(unit.index);
                }

                // If currentNode has not yet become stepNode, block in waitForScene for up to ten
                // seconds; if it already has, pause 100 ms. The loop test then compares the two
                // again.
                if (AssetTables.notEquals(currentNode, stepNode)) {
                    waitForScene();
                } else {
                    Thread.sleep(100L);
                }
                step++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return constants[2] != 0;
        }
        // The result is whether the player ended on the target. It is false when the walk stopped
        // early.
        navigating = constants[2] != 0;
        if (AssetTables.isEqual(currentNode, target)) {
            return constants[5] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Fills the 208-slot table of literal values that every other member reads. Nothing else in
     * the class writes to it. Several entries are bit masks, for example index 161 is 0xF00000,
     * and index 126 is the -1 used as "none".
     */
    private static void initConstants()
    {
        AssetTables.constants = new int[208];
        AssetTables.constants[0] = 12;
        // The string lengths in this method give 2 here, 1 at index 5, 3 at index 6 and -1 at
        // index 126.
        AssetTables.constants[1] = "  ".length();
        AssetTables.constants[2] = 0;
        AssetTables.constants[3] = 4;
        AssetTables.constants[4] = 15;
        AssetTables.constants[5] = " ".length();
        AssetTables.constants[6] = "   ".length();
        AssetTables.constants[7] = 5;
        AssetTables.constants[8] = 6;
        AssetTables.constants[9] = 9;
        AssetTables.constants[10] = 10;
        AssetTables.constants[11] = 79;
        AssetTables.constants[12] = 80;
        AssetTables.constants[13] = 13;
        AssetTables.constants[14] = 14;
        AssetTables.constants[15] = 43;
        AssetTables.constants[16] = 44;
        AssetTables.constants[17] = 45;
        AssetTables.constants[18] = 50;
        AssetTables.constants[19] = 11;
        AssetTables.constants[20] = 8;
        AssetTables.constants[21] = 1024;
        AssetTables.constants[22] = 76;
        AssetTables.constants[23] = 77;
        AssetTables.constants[24] = 64;
        AssetTables.constants[25] = 78;
        AssetTables.constants[26] = 4096;
        AssetTables.constants[27] = 22;
        AssetTables.constants[28] = 7;
        AssetTables.constants[29] = 36;
        AssetTables.constants[30] = 37;
        AssetTables.constants[31] = 54;
        AssetTables.constants[32] = 91;
        AssetTables.constants[33] = 92;
        AssetTables.constants[34] = 93;
        AssetTables.constants[35] = 94;
        AssetTables.constants[36] = 73;
        AssetTables.constants[37] = 74;
        AssetTables.constants[38] = 97;
        AssetTables.constants[39] = 98;
        AssetTables.constants[40] = 116;
        AssetTables.constants[41] = 117;
        AssetTables.constants[42] = 118;
        AssetTables.constants[43] = 120;
        AssetTables.constants[44] = 61;
        AssetTables.constants[45] = 20;
        AssetTables.constants[46] = 21;
        AssetTables.constants[47] = 23;
        AssetTables.constants[48] = 38;
        AssetTables.constants[49] = 39;
        AssetTables.constants[50] = 30;
        AssetTables.constants[51] = 16;
        AssetTables.constants[52] = 17;
        AssetTables.constants[53] = 32;
        AssetTables.constants[54] = 18;
        AssetTables.constants[55] = 128;
        AssetTables.constants[56] = 19;
        AssetTables.constants[57] = 35;
        AssetTables.constants[58] = 2048;
        AssetTables.constants[59] = 33;
        AssetTables.constants[60] = 34;
        AssetTables.constants[61] = 256;
        AssetTables.constants[62] = 103;
        AssetTables.constants[63] = 111;
        AssetTables.constants[64] = 82;
        AssetTables.constants[65] = 83;
        AssetTables.constants[66] = 99;
        AssetTables.constants[67] = 100;
        AssetTables.constants[68] = 102;
        AssetTables.constants[69] = 108;
        AssetTables.constants[70] = 109;
        AssetTables.constants[71] = 110;
        AssetTables.constants[72] = 112;
        AssetTables.constants[73] = 113;
        AssetTables.constants[74] = 125;
        AssetTables.constants[75] = 126;
        AssetTables.constants[76] = 127;
        AssetTables.constants[77] = 129;
        AssetTables.constants[78] = 130;
        AssetTables.constants[79] = 55;
        AssetTables.constants[80] = 114;
        AssetTables.constants[81] = 115;
        AssetTables.constants[82] = 135;
        AssetTables.constants[83] = 131;
        AssetTables.constants[84] = 132;
        AssetTables.constants[85] = 134;
        AssetTables.constants[86] = 8192;
        AssetTables.constants[87] = 51;
        AssetTables.constants[88] = 88;
        AssetTables.constants[89] = 63;
        AssetTables.constants[90] = 65;
        AssetTables.constants[91] = 67;
        AssetTables.constants[92] = 68;
        AssetTables.constants[93] = 71;
        AssetTables.constants[94] = 72;
        AssetTables.constants[95] = 84;
        AssetTables.constants[96] = 85;
        AssetTables.constants[97] = 87;
        AssetTables.constants[98] = 106;
        AssetTables.constants[99] = 107;
        AssetTables.constants[100] = 119;
        AssetTables.constants[101] = 133;
        AssetTables.constants[102] = 136;
        AssetTables.constants[103] = 138;
        AssetTables.constants[104] = 139;
        AssetTables.constants[105] = 142;
        AssetTables.constants[106] = 124;
        AssetTables.constants[107] = 123;
        // 24: tile size in pixels, and the width and height of every tile draw.
        AssetTables.constants[108] = 24;
        AssetTables.constants[109] = 95;
        AssetTables.constants[110] = 140;
        AssetTables.constants[111] = 96;
        AssetTables.constants[112] = 141;
        AssetTables.constants[113] = 25;
        AssetTables.constants[114] = 104;
        AssetTables.constants[115] = 105;
        AssetTables.constants[116] = 26;
        AssetTables.constants[117] = 143;
        AssetTables.constants[118] = 16384;
        AssetTables.constants[119] = 65536;
        AssetTables.constants[120] = 32768;
        AssetTables.constants[121] = 40;
        AssetTables.constants[122] = 41;
        AssetTables.constants[123] = 131072;
        AssetTables.constants[124] = 262144;
        AssetTables.constants[125] = 524288;
        // -1 marks no node, no distance, no tile and no neighbour index.
        AssetTables.constants[126] = -" ".length();
        AssetTables.constants[127] = 27;
        AssetTables.constants[128] = 57;
        AssetTables.constants[129] = 58;
        AssetTables.constants[130] = 60;
        AssetTables.constants[131] = 70;
        AssetTables.constants[132] = 75;
        AssetTables.constants[133] = 81;
        AssetTables.constants[134] = 46;
        AssetTables.constants[135] = 48;
        AssetTables.constants[136] = 56;
        AssetTables.constants[137] = 62;
        AssetTables.constants[138] = 150;
        AssetTables.constants[139] = 200;
        AssetTables.constants[140] = 52;
        AssetTables.constants[141] = 504;
        AssetTables.constants[142] = 512;
        AssetTables.constants[143] = 176;
        AssetTables.constants[144] = -2;
        // Marker outline colour in paintMinimap, 0xFFFFFF.
        AssetTables.constants[145] = 16777215;
        AssetTables.constants[146] = 255;
        AssetTables.constants[147] = 16711935;
        AssetTables.constants[148] = 65535;
        AssetTables.constants[149] = 16711680;
        AssetTables.constants[150] = 65280;
        AssetTables.constants[151] = 1000;
        // -513 clears bit 512 and keeps every other bit, as used by clearTileFlag.
        AssetTables.constants[152] = -513;
        AssetTables.constants[153] = 700;
        AssetTables.constants[154] = 29;
        AssetTables.constants[155] = 162;
        AssetTables.constants[156] = 165;
        AssetTables.constants[157] = 157;
        AssetTables.constants[158] = 158;
        AssetTables.constants[159] = 159;
        // Indexes 160 to 169 are ORed into route entries by navigateTo. 160 sets kind 7 in bits 24
        // and up, 161 is the firstParam mask 0xF00000, and the others set kind or parameter bits.
        AssetTables.constants[160] = 117440512;
        AssetTables.constants[161] = 15728640;
        AssetTables.constants[162] = 83886080;
        AssetTables.constants[163] = 2097152;
        AssetTables.constants[164] = 134217728;
        AssetTables.constants[165] = 419430400;
        AssetTables.constants[166] = 196608;
        AssetTables.constants[167] = 1048576;
        AssetTables.constants[168] = 327680;
        AssetTables.constants[169] = 393216;
        AssetTables.constants[170] = 28;
        AssetTables.constants[171] = 490;
        // 166: number of graph nodes and of map resources.
        AssetTables.constants[172] = 166;
        AssetTables.constants[173] = 161;
        AssetTables.constants[174] = 833;
        // 0x4002, bits 2 and 16384: the mask alignToRow tests.
        AssetTables.constants[175] = 16386;
        AssetTables.constants[176] = 240;
        AssetTables.constants[177] = 5257738;
        AssetTables.constants[178] = 8807192;
        AssetTables.constants[179] = 69;
        AssetTables.constants[180] = 59;
        AssetTables.constants[181] = 31;
        AssetTables.constants[182] = 66;
        AssetTables.constants[183] = 42;
        AssetTables.constants[184] = 53;
        AssetTables.constants[185] = 47;
        AssetTables.constants[186] = 49;
        AssetTables.constants[187] = 86;
        AssetTables.constants[188] = 89;
        AssetTables.constants[189] = 90;
        AssetTables.constants[190] = 101;
        AssetTables.constants[191] = 121;
        AssetTables.constants[192] = 122;
        AssetTables.constants[193] = 137;
        AssetTables.constants[194] = 144;
        AssetTables.constants[195] = 145;
        AssetTables.constants[196] = 146;
        AssetTables.constants[197] = 147;
        AssetTables.constants[198] = 148;
        AssetTables.constants[199] = 149;
        AssetTables.constants[200] = 151;
        AssetTables.constants[201] = 152;
        AssetTables.constants[202] = 153;
        AssetTables.constants[203] = 154;
        AssetTables.constants[204] = 155;
        AssetTables.constants[205] = 156;
        AssetTables.constants[206] = 163;
        AssetTables.constants[207] = 164;
    }

    /**
     * Searches near (x, y) for a position where hasTileFlag holds with argument 2. On success it
     * writes x into position[0] and y into position[1] and returns true. On failure it returns
     * false and leaves position untouched. The array needs at least two slots.
     */
    public static boolean findPattern(final int x, final int y, final int[] position)
    {
        // y is snapped to the top of its tile row first; x is used as given.
        final int alignedY = alignToTile(y);
        // A direct hit is accepted without the height and margin checks the fallback search
        // applies.
        if (isNonZero(hasTileFlag(x, alignedY, AssetTables.constants[1]) ? 1 : 0))
        {
            position[AssetTables.constants[2]] = x;
            position[AssetTables.constants[5]] = alignedY;
            return AssetTables.constants[5] != 0;
        }
        // The fallback is a 5 by 5 search on a 24-pixel step. Rows run from the aligned y down to
        // y + 96. Columns run from x - 48 to x + 48. Rows are the outer loop, so the earliest row
        // wins, then the leftmost column.
        for (int i = AssetTables.constants[2]; isLessThan(i, AssetTables.constants[7]); ++i)
        {
            final int candidateY = alignedY + i * AssetTables.constants[108];
            for (int j = AssetTables.constants[2]; isLessThan(j, AssetTables.constants[7]); ++j)
            {
                final int candidateX = x - AssetTables.constants[135] + j * AssetTables.constants[108];
                // A candidate must lie above mapPixelHeight and strictly inside a 24-pixel margin on
                // both sides of mapPixelWidth. With mapPixelWidth 240, x must be between 25 and 215.
                if (isLessThan(candidateY, AssetTables.mapPixelHeight) && isGreaterThan(candidateX, AssetTables.constants[108]) && isLessThan(candidateX, AssetTables.mapPixelWidth - AssetTables.constants[108]) && isNonZero(hasTileFlag(candidateX, candidateY, AssetTables.constants[1]) ? 1 : 0))
                {
                    position[AssetTables.constants[2]] = candidateX;
                    position[AssetTables.constants[5]] = candidateY;
                    return AssetTables.constants[5] != 0;
                }
            }
        }
        return AssetTables.constants[2] != 0;
    }

    private static boolean isZero(final int value)
    {
        return value == 0;
    }

    /**
     * True when code is at least 134 and passes isAtMost against 138.
     */
    public static boolean isValidCode(final int code)
    {
        if (isAtLeast(code, AssetTables.constants[85]) && isAtMost(code, AssetTables.constants[103]))
        {
            return AssetTables.constants[5] != 0;
        }
        return AssetTables.constants[2] != 0;
    }

    private static boolean isAtLeast(final int left, final int right)
    {
        return left >= right;
    }

    /**
     * Returns true only when code matches one of 22 listed codes: 91–97, 105–109, 114–116, 125–128
     * and 157–159. Any other value returns false.
     */
    public static boolean hasNoChannels(final int code)
    {
        if (notEquals(code, AssetTables.constants[32]) && notEquals(code, AssetTables.constants[33]) && notEquals(code, AssetTables.constants[34]) && notEquals(code, AssetTables.constants[35]) && notEquals(code, AssetTables.constants[109]) && notEquals(code, AssetTables.constants[111]) && notEquals(code, AssetTables.constants[38]) && notEquals(code, AssetTables.constants[115]) && notEquals(code, AssetTables.constants[98]) && notEquals(code, AssetTables.constants[99]) && notEquals(code, AssetTables.constants[69]) && notEquals(code, AssetTables.constants[70]) && notEquals(code, AssetTables.constants[80]) && notEquals(code, AssetTables.constants[81]) && notEquals(code, AssetTables.constants[40]) && notEquals(code, AssetTables.constants[74]) && notEquals(code, AssetTables.constants[75]) && notEquals(code, AssetTables.constants[76]) && notEquals(code, AssetTables.constants[55]) && notEquals(code, AssetTables.constants[157]) && notEquals(code, AssetTables.constants[158]) && !isEqual(code, AssetTables.constants[159]))
        {
            return AssetTables.constants[2] != 0;
        }
        return AssetTables.constants[5] != 0;
    }

    /**
     * Adjusts a vertical position against the tile flags.
     *
     * If the tile above (x, y) has any of the checked flag bits set, y is aligned to the
     * tile grid and the rows above, then the rows below, are searched for one without them.
     */
    public static int alignToRow(final int x, int y)
    {
        // The probe point is 16 pixels above y, and mask 0x4002 tests bits 2 and 16384. Off the
        // map, getTileFlags gives 1000, which has neither bit, so the probe reads as clear.
        if (isNonZero(getTileFlags(x, y - AssetTables.constants[51]) & AssetTables.constants[175]))
        {
            y = alignToTile(y);
            // Scan up
            for (int scanOffset = AssetTables.constants[108]; isLessThan(scanOffset, AssetTables.constants[176]); scanOffset += 24)
            {
                // Upward offsets run from 24 to 216. The first row at positive y with neither bit
                // returns that row plus 24. For aligned y 240, with row 216 flagged and row 192
                // clear, the result is 216.
                final int rowFlags = getTileFlags(x, y - scanOffset);
                if (isPositive(y - scanOffset) && isZero(rowFlags & AssetTables.constants[175]))
                {
                    // Return found position + correction
                    return y - scanOffset + AssetTables.constants[108];
                }
            }
            // Scan down
            for (int scanOffset = AssetTables.constants[108]; isLessThan(scanOffset, AssetTables.constants[43]); scanOffset += 24)
            {
                // Downward offsets run from 24 to 96. This returns the first clear row itself,
                // without the 24 added in the upward scan.
                final int rowFlags = getTileFlags(x, y + scanOffset);
                // Only rows before the map bottom count
                if (isLessThan(y + scanOffset, AssetTables.mapPixelHeight) && isZero(rowFlags & AssetTables.constants[175]))
                {
                    return y + scanOffset;
                }
            }
        }
        // If the probe had no flags, the original y comes back unaligned. If both scans failed,
        // the tile-aligned y comes back.
        return y;
    }

    private static boolean isGreaterThan(final int left, final int right)
    {
        return left > right;
    }

    /**
     * True when code is at least 162 and passes isAtMost against 165.
     */
    public static boolean isCodeBetween(final int code)
    {
        if (isAtLeast(code, AssetTables.constants[155]) && isAtMost(code, AssetTables.constants[156]))
        {
            return AssetTables.constants[5] != 0;
        }
        return AssetTables.constants[2] != 0;
    }

   /**
    * True when code is 10, 17, 22, 32, 38, 43, 48, 138, 1, 27 or 72; false for every other value.
    */
   public static boolean isWalkable(int code) {
      return notEquals(code, constants[10])
            && notEquals(code, constants[52])
            && notEquals(code, constants[27])
            && notEquals(code, constants[53])
            && notEquals(code, constants[48])
            && notEquals(code, constants[15])
            && notEquals(code, constants[135])
            && notEquals(code, constants[103])
            && notEquals(code, constants[5])
            && notEquals(code, constants[127])
            && !isEqual(code, constants[94])
         ? constants[2] != 0
         : constants[5] != 0;
   }

   /**
    * Among the codes hasNoChannels accepts, returns the next code of its run: 91 to 93, 94 to 97,
    * 105 to 109, 114 to 116, 125 to 128, and 157 to 158 to 159 and back to 157. The last codes of
    * the runs (93, 97, 109, 116, 128) and every unlisted code give -1.
    */
   public static int nextInChain(int code) {
      if (isNonZero(hasNoChannels(code) ? 1 : 0)) {
         switch (code) {
            case 91:
               return constants[33];
            case 92:
               return constants[34];
            case 94:
               return constants[109];
            case 95:
               return constants[111];
            case 96:
               return constants[38];
            case 105:
               return constants[98];
            case 106:
               return constants[99];
            case 107:
               return constants[69];
            case 108:
               return constants[70];
            case 114:
               return constants[81];
            case 115:
               return constants[40];
            case 125:
               return constants[75];
            case 126:
               return constants[76];
            case 127:
               return constants[55];
            case 157:
               return constants[158];
            case 158:
               return constants[159];
            case 159:
               return constants[157];
         }
      }

      return constants[126];
   }

   /**
    * Steps one code back within the same runs: for example 92 gives 91 and 109 gives 108. The
    * first code of each run (91, 94, 105, 114, 125), 157, and every unlisted code give -1.
    */
   public static int previousInChain(int code) {
      if (isNonZero(hasNoChannels(code) ? 1 : 0)) {
         switch (code) {
            case 92:
               return constants[32];
            case 93:
               return constants[33];
            case 95:
               return constants[35];
            case 96:
               return constants[109];
            case 97:
               return constants[111];
            case 106:
               return constants[115];
            case 107:
               return constants[98];
            case 108:
               return constants[99];
            case 109:
               return constants[69];
            case 115:
               return constants[80];
            case 116:
               return constants[81];
            case 126:
               return constants[74];
            case 127:
               return constants[75];
            case 128:
               return constants[76];
            case 158:
               return constants[157];
            case 159:
               return constants[158];
         }
      }

      return constants[126];
   }

   // Draws the visible part of the tile map; special tiles are drawn differently per tileset.
   public static final void drawMap(ScaledGraphics g) {
      // Columns are the outer loop and rows the inner one, over World's visible range; the end
      // bounds are exclusive.
      for(int column = World.firstCol; isLessThan(column, World.endCol); ++column) {
         for(int row = World.firstRow; isLessThan(row, World.endRow); ++row) {
            // Sheet index is code - 1, so code 0 gives -1, which every draw below skips.
            int tile = tileCodes[row * mapWidth + column] - constants[5];
            // Cells with bit 256 are left to drawMapOverlay, which draws them on top.
            if (notEquals(getFlag(column, row) & constants[61], constants[61])) {
               // On tileset 4, cells with bit 64 show a tile picked from the cell above instead of
               // their own; tile now holds the index of that cell.
               if (isEqual(tileset, constants[3]) && isEqual(getFlag(column, row) & constants[24], constants[24])) {
                  tile = tileCodes[(row - constants[5]) * mapWidth + column] - constants[5];
                  if (isEqual(tile, constants[4])) {
                     // Index 15 above draws sheet band 17, and 5 draws band 7. 18 or 22 also draw
                     // band 17, and 44, 52 or 51 draw band 56. 24, 23, 20, 21, 19, 12 and 13 draw
                     // nothing.
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        constants[52] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (isEqual(tile, constants[7])) {
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        constants[28] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(tile, constants[54])
                     || !notEquals(tile, constants[27])
                     || isEqual(tile, constants[4])) {
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        constants[52] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(tile, constants[16])
                     || !notEquals(tile, constants[140])
                     || isEqual(tile, constants[87])) {
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        constants[136] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(tile, constants[108])
                     || !notEquals(tile, constants[47])
                     || !notEquals(tile, constants[45])
                     || !notEquals(tile, constants[46])
                     || !notEquals(tile, constants[56])
                     || !notEquals(tile, constants[0])
                     || !notEquals(tile, constants[13])) {
                     continue;
                  }

                  // Any other index from the cell above is drawn as it is. No continue follows, so
                  // the cell also goes through the shared draw at the end, which uses the same
                  // index.
                  if (notEquals(tile, constants[126])) {
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        tile * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                  } else if (!notEquals(tile, constants[126])) {
                     continue;
                  }
               }

               // Tileset 1: bit 32 shows animImage with four frames, one per tick, at source y 24
               // * (tick % 4).
               if (isEqual(tileset, constants[5])) {
                  if (isEqual(getFlag(column, row) & constants[53], constants[53])) {
                     g.drawRegion(
                        animImage,
                        constants[2],
                        constants[108] * (GameState.tick % constants[3]),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  // Bit 64 or 2048: a cell under a bit-32 cell shows the animation too. A cell
                  // under a bit-4096 cell shows the sheet band at y 504, index 21 at 24 pixels per
                  // band. Otherwise the cell falls to the shared draw.
                  if (!notEquals(getFlag(column, row) & constants[24], constants[24])
                     || isEqual(getFlag(column, row) & constants[58], constants[58])) {
                     if (isEqual(getFlag(column, row - constants[5]) & constants[53], constants[53])) {
                        g.drawRegion(
                           animImage,
                           constants[2],
                           constants[108] * (GameState.tick % constants[3]),
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }

                     if (isEqual(getFlag(column, row - constants[5]) & constants[26], constants[26])) {
                        g.drawRegion(
                           tileSheet,
                           constants[2],
                           constants[141],
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }
                  }
               }

               // Tileset 2: animation frames advance every second tick; (tick % 8) >> 1 runs 0, 0,
               // 1, 1, 2, 2, 3, 3.
               if (isEqual(tileset, constants[1])) {
                  if (isEqual(getFlag(column, row) & constants[53], constants[53])) {
                     g.drawRegion(
                        animImage,
                        constants[2],
                        constants[108]
                           * (
                              GameState.tick % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  // Sheet index 17 (code 18) is replaced by overlayImage on the same timing.
                  if (isEqual(tile, constants[52])) {
                     g.drawRegion(
                        overlayImage,
                        constants[2],
                        constants[108]
                           * (
                              GameState.tick % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  // Index 133 draws band 132 instead.
                  if (isEqual(tile, constants[101])) {
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        constants[84] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(getFlag(column, row) & constants[24], constants[24])
                     || isEqual(getFlag(column, row) & constants[58], constants[58])) {
                     if (isEqual(getFlag(column, row - constants[5]) & constants[53], constants[53])) {
                        g.drawRegion(
                           animImage,
                           constants[2],
                           constants[108] * (GameState.tick % constants[3]),
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }

                     // Under a bit-4096 cell, the band comes from the code above. 55 gives 54.
                     // Codes other than 19 and 35 give 21 when below 40, else 110. For 19 or 35
                     // the code one more row up is used: 55 gives 54, below 40 gives 21, and any
                     // other code is its own band.
                     if (isEqual(getFlag(column, row - constants[5]) & constants[26], constants[26])) {
                        // Off the array, tileAt gives 1000, which takes the 110 branch.
                        int above = tileAt(column, row - constants[5]);
                        int frame;
                        if (isEqual(above, constants[79])) {
                           frame = constants[31];
                        } else if (notEquals(above, constants[56])
                           && notEquals(above, constants[57])) {
                           if (isLessThan(above, constants[121])) {
                              frame = constants[46];
                           } else {
                              frame = constants[71];
                           }
                        } else {
                           above = tileAt(column, row - constants[1]);
                           if (isEqual(above, constants[79])) {
                              frame = constants[31];
                           } else if (isLessThan(above, constants[121])) {
                              frame = constants[46];
                           } else {
                              frame = above;
                           }
                        }

                        g.drawRegion(
                           tileSheet,
                           constants[2],
                           frame * constants[108],
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }
                  }
               }

               // Tileset 3 follows tileset 2's animation rules, with overlayImage for index 23
               // (code 24).
               if (isEqual(tileset, constants[6])) {
                  if (isEqual(getFlag(column, row) & constants[53], constants[53])) {
                     g.drawRegion(
                        animImage,
                        constants[2],
                        constants[108]
                           * (
                              GameState.tick % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (isEqual(tile, constants[47])) {
                     g.drawRegion(
                        overlayImage,
                        constants[2],
                        constants[108]
                           * (
                              GameState.tick % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(getFlag(column, row) & constants[24], constants[24])
                     || isEqual(getFlag(column, row) & constants[58], constants[58])) {
                     if (isEqual(getFlag(column, row - constants[5]) & constants[53], constants[53])) {
                        g.drawRegion(
                           animImage,
                           constants[2],
                           constants[108] * (GameState.tick % constants[3]),
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }

                     if (isEqual(getFlag(column, row - constants[5]) & constants[26], constants[26])) {
                        // Under a bit-4096 cell, the code above is used, or the code two above
                        // when that one is 25. Code 45 counts as 44. The band is then that code
                        // minus 1.
                        int aboveTile = tileAt(column, row - constants[5]);
                        if (isEqual(aboveTile, constants[113])) {
                           aboveTile = tileAt(column, row - constants[1]);
                        }

                        if (isEqual(aboveTile, constants[17])) {
                           aboveTile = constants[16];
                        }

                        --aboveTile;
                        g.drawRegion(
                           tileSheet,
                           constants[2],
                           aboveTile * constants[108],
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }
                  }
               }

               // Bit 16 draws at a shifted x. With tileSize 24, column 10, World.cameraX 100 and
               // World.cameraY 0, parallaxOffset is 140 and parallaxX is 22 * 140 / 24 = 128, so
               // the tile lands at 228 instead of 240.
               if (isEqual(getFlag(column, row) & constants[51], constants[51])) {
                  parallaxOffset = column * tileSize - World.cameraX - World.cameraY;
                  parallaxX = World.cameraY + (tileSize - constants[1]) * parallaxOffset / tileSize;
                  g.drawRegion(
                     tileSheet,
                     constants[2],
                     tile * tileSize,
                     constants[108],
                     constants[108],
                     constants[2],
                     World.cameraX + parallaxX,
                     row * tileSize,
                     constants[2]
                  );
               } else if (isEqual(getFlag(column, row) & constants[142], constants[142])) {
                  // Bit 512 draws a 1-pixel strip of the tile's top at the row top, then the whole
                  // tile one pixel lower.
                  if (notEquals(tile, constants[126])) {
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        tile * tileSize,
                        constants[108],
                        constants[5],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     g.drawRegion(
                        tileSheet,
                        constants[2],
                        tile * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize + constants[5],
                        constants[2]
                     );
                  }
               } else if (notEquals(tile, constants[126])) {
                  // Plain tiles take band tile * tileSize of the sheet, 24 by 24, at the cell's
                  // pixel position.
                  g.drawRegion(
                     tileSheet,
                     constants[2],
                     tile * tileSize,
                     constants[108],
                     constants[108],
                     constants[2],
                     column * tileSize,
                     row * tileSize,
                     constants[2]
                  );
               }
            }
         }
      }
   }

   // Blocks for at most ten seconds or until endSceneWait() is called.
   public static void waitForScene() {
      // The flag is raised before the lock is taken; endSceneWait reads it to decide whether to
      // notify.
      waitingForScene = constants[5] != 0;
      synchronized (lock) {
         try {
            // Waits at most 10000 ms. An interrupt just ends the wait, and navigateTo checks
            // currentNode again afterwards.
            lock.wait(10000L);
         } catch (InterruptedException e) {
         }
      }
   }

   private static boolean notEquals(int left, int right) {
      return left != right;
   }

   /**
    * Raw code at a cell; an index outside tileCodes returns 1000. Only the flat index is checked,
    * so a column off the left or right edge lands in a neighbouring row.
    */
   private static int tileAt(int column, int row) {
      try {
         return tileCodes[row * mapWidth + column];
      } catch (Exception e) {
         return constants[151];
      }
   }

   /**
    * Swaps in the sheets for tileset. The old sheet reference is dropped and System.gc requested
    * before the new one is taken. Slot 0 is null because loadTileSheets starts at 1.
    */
   public static void selectTileSheets() {
      tileSheet = null;
      System.gc();
      tileSheet = tileSheets[tileset];
      minimapTileSheet = minimapTileSheets[tileset];
   }

   /**
    * Rounds a non-negative value down to a multiple of tileSize, so 50 gives 48. Integer division
    * rounds toward zero, so -10 gives 0.
    */
   public static final int snapDown(int value) {
      return value / tileSize * tileSize;
   }

   /**
    * Stores a stream's bytes as the map data of node index. Any failure is dropped silently, and
    * the slot may then hold a partly filled array.
    */
   public static void loadResource(int index, InputStream stream) {
      try {
         if (isAtMost(mapResources.length, index)) {
            // Grows the array to index + 10 slots and keeps the old entries; index 170 on 166
            // slots gives 180.
            byte[][] grown = new byte[index + constants[10]][];
            System.arraycopy(mapResources, constants[2], grown, constants[2], mapResources.length);
            mapResources = grown;
         }

         mapResources[index] = new byte[stream.available()];
         new DataInputStream(stream).readFully(mapResources[index]);
      } catch (Exception e) {
      }
   }

   /**
    * Sets bit 512 on the tile holding pixel (x, y). An index outside tileFlags throws
    * ArrayIndexOutOfBoundsException to the caller.
    */
   public static final void setTileFlag(int x, int y) {
      tileFlags[y / tileSize * mapWidth + x / tileSize] |= constants[142];
   }

   /**
    * Clears the flag, then wakes every thread in waitForScene; it does nothing unless the flag
    * says a thread is waiting.
    */
   public static void endSceneWait() {
      if (isNonZero(waitingForScene ? 1 : 0)) {
         waitingForScene = constants[2] != 0;
         synchronized (lock) {
            lock.notifyAll();
         }
      }
   }

   /**
    * Flags of the tile holding pixel (x, y). Positions outside the array give 1000, which has bits
    * 8, 32, 64, 128, 256 and 512 set but not bit 2.
    */
   public static final int getTileFlags(int x, int y) {
      try {
         return tileFlags[y / tileSize * mapWidth + x / tileSize];
      } catch (Exception e) {
         return constants[151];
      }
   }

   /**
    * Same rounding as snapDown: 50 gives 48 and -10 gives 0.
    */
   public static final int alignToTile(int value) {
      return value / tileSize * tileSize;
   }

   /**
    * Loads sheet pairs for tilesets 1 to 4, skipping index 0. Each name is a decoded prefix, the
    * index and a decoded suffix.
    */
   public static void loadTileSheets() {
      for(int index = constants[5]; isLessThan(index, tileSheets.length); ++index) {
         tileSheets[index] = GameState.loadImage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(index).append(HexXorDecoder.decodeHexXor("")).toString());
         minimapTileSheets[index] = GameState.loadImage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(index).append(HexXorDecoder.decodeHexXor("")).toString());
      }
   }

   /**
    * True only when every bit of flag is set on the tile holding pixel (x, y). Unlike
    * getTileFlags, positions outside the array give false.
    */
   public static final boolean hasTileFlag(int x, int y, int flag) {
      try {
         if (isEqual(
            tileFlags[y / tileSize * mapWidth + x / tileSize] & flag, flag
         )) {
            return constants[5] != 0;
         } else {
            return constants[2] != 0;
         }
      } catch (Exception e) {
         return constants[2] != 0;
      }
   }

   /**
    * True only for 1, 27 and 72.
    */
   public static boolean isOpenTile(int code) {
      return notEquals(code, constants[5])
            && notEquals(code, constants[127])
            && !isEqual(code, constants[94])
         ? constants[2] != 0
         : constants[5] != 0;
   }

   /**
    * Drops the current sheet and requests garbage collection. tileSheet stays null until
    * selectTileSheets runs again.
    */
   public static void releaseTileSheet() {
      tileSheet = null;
      System.gc();
   }

   /**
    * True only for 10, 17, 22, 32, 38, 43, 48, 138 and 162.
    */
   public static boolean isBlockingTile(int code) {
      return notEquals(code, constants[10])
            && notEquals(code, constants[52])
            && notEquals(code, constants[27])
            && notEquals(code, constants[53])
            && notEquals(code, constants[48])
            && notEquals(code, constants[15])
            && notEquals(code, constants[135])
            && notEquals(code, constants[103])
            && !isEqual(code, constants[155])
         ? constants[2] != 0
         : constants[5] != 0;
   }

   /**
    * Loads the five shared images on first use; later calls keep the images already loaded.
    */
   static final void loadTileImages() {
      if (isNull(markerImage)) {
         markerImage = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
      }

      if (isNull(animImage)) {
         animImage = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
      }

      if (isNull(overlayImage)) {
         overlayImage = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
      }

      if (isNull(baseImage)) {
         baseImage = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
      }

      if (isNull(altTileImage)) {
         altTileImage = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
      }

      System.gc();
   }

   /**
    * Clears only bit 512 of the tile holding pixel (x, y), with no bounds guard.
    */
   public static final void clearTileFlag(int x, int y) {
      tileFlags[y / tileSize * mapWidth + x / tileSize] &= constants[152];
   }

   // Map data: one byte width, one byte height, then one byte per tile.
   public static void loadMap() {
      try {
         // A null slot makes the stream constructor throw NullPointerException, which the
         // IOException catch does not cover.
         ByteArrayInputStream bytes = new ByteArrayInputStream(mapResources[currentNode]);
         DataInputStream data;
         mapWidth = (char)(data = new DataInputStream(bytes)).readUnsignedByte();
         mapHeight = (char)data.readUnsignedByte();
         // Sized from the bytes left after the two header bytes, which can exceed width * height.
         // Only the first width * height slots are filled; the rest stay 0.
         tileCodes = new char[data.available()];

         // A resource shorter than width * height makes readUnsignedByte throw EOFException. The
         // catch prints it, and tileCodes is already replaced while tileFlags still holds the
         // previous map's array.
         for(int index = constants[2]; isLessThan(index, mapWidth * mapHeight); ++index) {
            tileCodes[index] = (char)data.readUnsignedByte();
         }

         // Fresh zeroed flags of the same length, for renderMapLayer to fill.
         tileFlags = new int[tileCodes.length];
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public static void updateCamera() {
      // The player's position divided by 12, in minimap pixels. The window is then centred on it
      // and kept inside the map.
      cameraX = Player.getInstance().posX / constants[0];
      cameraY = Player.getInstance().posY / constants[0];
      // Example: a 40-tile map is 80 pixels wide; with a 60-pixel window, a player at 50 gives
      // cameraX 20 and a player at 75 is capped at 80 - 60 = 20.
      if (isGreaterThan(cameraX, mapWidth * minimapCellSize - minimapWidth / constants[1])) {
         cameraX = mapWidth * minimapCellSize - minimapWidth;
      } else if (isLessThan(cameraX, minimapWidth / constants[1])) {
         cameraX = constants[2];
      } else {
         cameraX -= minimapWidth / constants[1];
      }

      // Near the top the window starts at 0; otherwise it starts half a window above the player.
      if (isLessThan(cameraY, minimapHeight / constants[1])) {
         cameraY = constants[2];
      } else {
         cameraY -= minimapHeight / constants[1];
      }

      // Caps the bottom so the window never runs past mapHeight * 2.
      if (isGreaterThan(cameraY, mapHeight * minimapCellSize - minimapHeight)) {
         cameraY = mapHeight * minimapCellSize - minimapHeight;
      }
   }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public static void handleStateChange() {
        // Acts only on frames where GameState.tick is a multiple of constants[153], and only when
        // currentNode is non-zero and outside the listed ranges and single values.
        if (isZero(GameState.tick % constants[153]) && isNonZero(currentNode)
                && isGreaterThan(currentNode, constants[3])
                && (!isAtLeast(currentNode, constants[51]) || isGreaterThan(currentNode, constants[54]))
                && (!isAtLeast(currentNode, constants[108]) || isGreaterThan(currentNode, constants[127]))
                && notEquals(currentNode, constants[27])
                && notEquals(currentNode, constants[59]) && notEquals(currentNode, constants[60])
                && notEquals(currentNode, constants[48])
                && notEquals(currentNode, constants[128]) && notEquals(currentNode, constants[129])
                && notEquals(currentNode, constants[130])
                && notEquals(currentNode, constants[92])
                && (!isAtLeast(currentNode, constants[131]) || isGreaterThan(currentNode, constants[132]))
                && notEquals(currentNode, constants[133])) {
            // Same node ranges as the second effect test in renderMapLayer: 39 to 44, 46 to 48,
            // 56, and 62 to 65.
            if (isAtLeast(currentNode, constants[49]) && !isGreaterThan(currentNode, constants[16])
                    || isAtLeast(currentNode, constants[134]) && !isGreaterThan(currentNode, constants[135])
                    || !notEquals(currentNode, constants[136])
                    || isAtLeast(currentNode, constants[137]) && isAtMost(currentNode, constants[90])) {
                return;
            }
            if (!notEquals(currentNode, constants[154]) || isEqual(currentNode, constants[57])) {
                return;
            }
            if (!notEquals(currentNode, constants[18]) || !notEquals(currentNode, constants[87])
                    || isEqual(currentNode, constants[140])) {
                return;
            }
            if (isEqual(currentNode, constants[24])) {
                if (isZero(GameMath.randomRange(constants[2], constants[20]) % constants[1])) {
                    return;
                }
                return;
            }
        }
    }

    /**
     * Returns a y near the given one where the tile holding (x, y) has bit 2, or the tile-aligned
     * y when none is found. If the aligned y already has the bit, it is returned. Otherwise seven
     * rows from 48 above to 96 below are tried, top first. For y 100, aligned 96, the candidates
     * are 48, 72, 96, 120, 144, 168 and 192.
     */
    public static int findFreeTile(int x, int y) {
        int aligned = alignToTile(y);
        if (isZero(hasTileFlag(x, aligned, constants[1]) ? 1 : 0)) {
            int step = constants[2];
            while (isLessThan(step, constants[28])) {
                int candidate;
                // A candidate has to be above 0 and below mapPixelHeight.
                if (isPositive(candidate = aligned - constants[135] + step * constants[108])
                        && isLessThan(candidate, mapPixelHeight)
                        && isNonZero(hasTileFlag(x, candidate, constants[1]) ? 1 : 0)) {
                    return candidate;
                }
                step++;
                "".length();
                if (null != null) {
                    return (0x1f ^ 3) & ~(0x6a ^ 0x76);
                }
            }
        }
        return aligned;
    }

    // Flags of the cell at (x, y); a cell outside the map yields a fixed default.
    private static int getFlag(int x, int y) {
        try {
            // x and y are cell coordinates, not pixels. Only the flat index is range-checked.
            return tileFlags[y * mapWidth + x];
        } catch (Exception exception) {
            "".length();
            return constants[151];
        }
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    // Eases the scroll position towards its target in fixed point.
    public static void updateScroll() {
        // Eases only when the map is at least as wide, or at least as tall, as the window in
        // minimap pixels; a map smaller both ways keeps its scroll.
        if (!isLessThan(mapWidth * minimapCellSize, minimapWidth) || isAtLeast(mapHeight * minimapCellSize, minimapHeight)) {
            if (notEquals(scrollX, cameraX)) {
                // The gap times 4 is added to a remainder counted in sixteenths. The whole part
                // moves scrollX and the low four bits carry over, so each call closes a quarter of
                // the gap. Gap 10: remainder 40, scrollX moves 2, remainder 8. Next gap 8: 8 + 32
                // = 40, another 2.
                scrollDeltaX = cameraX - scrollX << constants[1];
                scrollRemainderX += scrollDeltaX;
                scrollX += scrollRemainderX >> constants[3];
                // For a negative gap the shift rounds down and & 15 leaves a positive fraction.
                // Gap -10 gives -40, a move of -3 and remainder 8, net -2.5.
                scrollRemainderX &= constants[4];
            }
            if (notEquals(scrollY, cameraY)) {
                scrollDeltaY = cameraY - scrollY << constants[1];
                scrollRemainderY += scrollDeltaY;
                scrollY += scrollRemainderY >> constants[3];
                scrollRemainderY &= constants[4];
            }
        }
    }

    // Draws the visible cells, then the animated strip below the last map row.
    public static final void drawMapOverlay(ScaledGraphics graphics) {
        // Nothing is drawn while GameState.mapHidden is set.
        if (isZero(GameState.mapHidden ? 1 : 0)) {
            int tileX = World.firstCol;
            while (isLessThan(tileX, World.endCol)) {
                int tileY = World.firstRow;
                while (isLessThan(tileY, World.endRow)) {
                    Image animated;
                    // Tileset 4 takes its bit-64 animation from altTileImage; other tilesets use
                    // baseImage.
                    if (isEqual(tileset, constants[3])) {
                        animated = altTileImage;
                        "".length();
                        if ("   ".length() == 0) {
                            return;
                        }
                    } else {
                        animated = baseImage;
                    }
                    // Cells with bit 2048 get markerImage through drawCell, addressed by cell
                    // rather than by pixel.
                    if (isEqual(getFlag(tileX, tileY) & constants[58], constants[58])) {
                        graphics.drawCell(markerImage, tileX, tileY, constants[2]);
                    }
                    // Bit-64 animation has two frames, (tick % 8) >> 2, each held for four ticks.
                    if (isEqual(getFlag(tileX, tileY) & constants[24], constants[24])) {
                        graphics.drawRegion(animated, constants[2],
                                (GameState.tick % constants[20] >> constants[1]) * constants[108],
                                constants[108], constants[108],
                                constants[2], tileX * tileSize, tileY * tileSize, constants[2]);
                    }
                    // Cells with bit 256, which drawMap skips, are drawn here on top of what
                    // drawMap drew.
                    if (isEqual(getFlag(tileX, tileY) & constants[61], constants[61])) {
                        graphics.drawRegion(tileSheet, constants[2],
                                (tileCodes[tileY * mapWidth + tileX] - constants[5]) * tileSize,
                                constants[108], constants[108],
                                constants[2], tileX * tileSize, tileY * tileSize, constants[2]);
                    }
                    tileY++;
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                tileX++;
                "".length();
                if ((0x3a ^ 0x3e) == "   ".length()) {
                    return;
                }
            }
            // Strip under the map: not on tileset 4, needs both edge flags, and only when the
            // visible rows reach mapHeight - 2.
            if (notEquals(tileset, constants[3]) && isNonZero(GameState.edgeEnabled ? 1 : 0)
                    && isNonZero(GameState.edgeLoaded ? 1 : 0)
                    && isAtLeast(World.endRow, mapHeight - constants[1])) {
                int edgeX = World.firstCol;
                while (isLessThan(edgeX, World.endCol)) {
                    // The source row is mapHeight - 2, and its tile is repeated on the four rows
                    // after it, offsets 1 to 4.
                    int lastRow = mapHeight - constants[1];
                    int tileIndex = tileCodes[lastRow * mapWidth + edgeX] - constants[5];
                    // Columns whose source cell has bit 32 repeat the four-frame animation
                    // instead.
                    if (isEqual(getFlag(edgeX, lastRow) & constants[53], constants[53])) {
                        int offset = constants[5];
                        while (isAtMost(offset, constants[3])) {
                            graphics.drawRegion(animImage, constants[2],
                                    constants[108] * (GameState.tick % constants[3]),
                                    constants[108], constants[108],
                                    constants[2], edgeX * tileSize, (lastRow + offset) * tileSize, constants[2]);
                            offset++;
                            "".length();
                            if ("   ".length() <= " ".length()) {
                                return;
                            }
                        }
                    } else {
                        // On node 64 the fallback becomes index 115. fallbackTile is a field, so
                        // the value stays for later frames.
                        if (isEqual(currentNode, constants[24])) {
                            fallbackTile = constants[81];
                        }
                        // Columns whose source cell has bit 2 or bit 64 use fallbackTile instead
                        // of their own index.
                        if (!notEquals(getFlag(edgeX, lastRow) & constants[1], constants[1])
                                || isEqual(getFlag(edgeX, lastRow) & constants[24], constants[24])) {
                            tileIndex = fallbackTile;
                        }
                        // A negative index, such as -1 from an empty cell, draws nothing.
                        if (isNonNegative(tileIndex)) {
                            int offset = constants[5];
                            while (isAtMost(offset, constants[3])) {
                                graphics.drawRegion(tileSheet, constants[2], tileIndex * tileSize,
                                        constants[108], constants[108], constants[2], edgeX * tileSize,
                                        (lastRow + offset) * tileSize, constants[2]);
                                offset++;
                                "".length();
                                if ("   ".length() < 0) {
                                    return;
                                }
                            }
                        }
                    }
                    edgeX++;
                    "".length();
                    if (-"  ".length() > 0) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Resets screens, then runs BackgroundTask with index on a new thread, so this call returns at
     * once.
     */
    public static void navigateInBackground(int index) {
        GameState.resetScreens();
        new Thread(new BackgroundTask(index)).start();
    }

    // Picks a spot just outside the region and sends the player there.
    public static void moveToRegion(int index) {
        Region region;
        // The default target is the region's (x1, y1). elementAt throws for an index outside
        // exits, and when the caller is navigateTo its catch turns that into false.
        int targetX = (region = (Region) exits.elementAt(index)).x1;
        int targetY = region.y1;
        // A region with non-zero y1 that ends more than 24 pixels above the bottom is a side exit.
        // The target is 12 pixels beside it on the side nearer the map centre, at y2. Width 480,
        // region x 10 to 30, y 100 to 140 gives (42, 140). A region spanning the middle keeps (x1,
        // y1).
        if (isNonZero(region.y1) && isLessThan(region.y2, mapPixelHeight - constants[108])) {
            if (isAtMost(region.x2, mapPixelWidth / constants[1])) {
                targetX = region.x2 + constants[0];
                targetY = region.y2;
                "".length();
                if ("   ".length() == 0) {
                    return;
                }
            } else if (isAtLeast(region.x1, mapPixelWidth / constants[1])) {
                targetX = region.x1 - constants[0];
                targetY = region.y2;
                "".length();
                if ("   ".length() < "  ".length()) {
                    return;
                }
            }
        } else if (isAtMost(region.y2, mapPixelHeight / constants[1])) {
            // A region in the top half aims 24 pixels below its horizontal centre. Region x 100 to
            // 140, y 0 to 20 on a 480-pixel-high map gives (120, 44).
            targetX = (region.x2 + region.x1) / constants[1];
            targetY = region.y2 + constants[108];
            "".length();
            if ("   ".length() == (0x2d ^ 0x50 ^ (0xcd ^ 0xb4))) {
                return;
            }
        } else if (isAtLeast(region.y1, mapPixelHeight / constants[1])) {
            // A region in the lower half aims 24 pixels right of its centre and 48 above its
            // bottom edge.
            targetX = (region.x2 + region.x1) / constants[1] + constants[108];
            targetY = region.y2 - constants[135];
        }
        // Nodes 114, 115 and 116 use jumpTo instead of moveToPosition.
        if (notEquals(currentNode, constants[80]) && notEquals(currentNode, constants[81])
                && notEquals(currentNode, constants[40])) {
            Unit2.moveToPosition(targetX, targetY);
            "".length();
            "".length();
            if (null != null) {
                return;
            }
        } else {
            Unit2.jumpTo(targetX, targetY);
        }
        // Waits half a second for the move to start before the world view refreshes.
        Task2.pause(500L);
        World.getInstance().refresh();
    }

    /**
     * Sets the minimap window's screen position and size. paintMinimap, updateCamera and
     * updateScroll read them.
     */
    public static void setViewport(int newMapX, int newMapY, int newViewWidth, int newViewHeight) {
        AssetTables.minimapWidth = newViewWidth;
        AssetTables.minimapHeight = newViewHeight;
        AssetTables.minimapX = newMapX;
        AssetTables.minimapY = newMapY;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Resets screens, then runs ListIndexTask with index on a new thread, so this call returns at
     * once.
     */
    public static void moveToRegionInBackground(int index) {
        GameState.resetScreens();
        new Thread(new ListIndexTask(index)).start();
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

	/**
	 * Sets the map's pixel size, flags every tile from its code for mapTileset, pre-renders
	 * mapImage from minimapTileSheet, and in low-memory mode queues particle effects chosen by
	 * currentNode. It needs tileCodes and zeroed tileFlags from loadMap, plus a selected minimap
	 * sheet. Any exception ends the application.
	 */
	public static void renderMapLayer(int mapTileset) {
		// Both pixel sizes use tileSize 24, so a 20 by 15 map gives 480 by 360.
		mapPixelHeight = mapHeight * tileSize;
		mapPixelWidth = mapWidth * tileSize;

        try {
            // Flag every tile according to its code and the map type
            for (int i = constants[2]; isLessThan(i, mapWidth * mapHeight); i++) {
                // A solidTiles entry adds bit 2 whatever the tileset.
                if (isNotNull(solidTiles) && isNotNull(solidTiles.get(String.valueOf(i)))) {
                    tileFlags[i] |= constants[1];
                }
                if (isEqual(mapTileset, constants[3])) {
                    // Tileset 4 sets bit 2 for codes 1 to 6, 9, 10, 13, 14, 43 to 45, 50, 79 and
                    // 80.
                    if (!notEquals(tileCodes[i], constants[5]) || !notEquals(tileCodes[i], constants[1]) || !notEquals(tileCodes[i], constants[6]) || !notEquals(tileCodes[i], constants[3]) || !notEquals(tileCodes[i], constants[7]) || !notEquals(tileCodes[i], constants[8]) || !notEquals(tileCodes[i], constants[9]) || !notEquals(tileCodes[i], constants[10]) || !notEquals(tileCodes[i], constants[11]) || !notEquals(tileCodes[i], constants[12]) || !notEquals(tileCodes[i], constants[13]) || !notEquals(tileCodes[i], constants[14]) || !notEquals(tileCodes[i], constants[15]) || !notEquals(tileCodes[i], constants[16]) || !notEquals(tileCodes[i], constants[17]) || isEqual(tileCodes[i], constants[18])) {
                        tileFlags[i] |= constants[1];
                    }
                    // Tileset 4 also sets bit 4 for codes 9 and 11, bit 8 for 10 and 12, bit 1024
                    // for 13 and 14, and bit 64 for 76 and 77.
                    if (!notEquals(tileCodes[i], constants[9]) || isEqual(tileCodes[i], constants[19])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!notEquals(tileCodes[i], constants[10]) || isEqual(tileCodes[i], constants[0])) {
                        tileFlags[i] |= constants[20];
                    }
                    if (!notEquals(tileCodes[i], constants[13]) || isEqual(tileCodes[i], constants[14])) {
                        tileFlags[i] |= constants[21];
                    }
                    if (!notEquals(tileCodes[i], constants[22]) || isEqual(tileCodes[i], constants[23])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileCodes[i], constants[25])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                }
                if (isEqual(mapTileset, constants[5])) {
                    // On tileset 1, code 22 makes sheet index 21 the strip fallback.
                    if (isEqual(tileCodes[i], constants[27])) {
                        fallbackTile = tileCodes[i] - constants[5];
                    }
                    // Tileset 1 sets bit 2 for codes 1 to 7, 36, 37, 54, 61, 73, 74, 91 to 94, 97,
                    // 98, 116 to 118 and 120.
                    if (!notEquals(tileCodes[i], constants[5]) || !notEquals(tileCodes[i], constants[1]) || !notEquals(tileCodes[i], constants[6]) || !notEquals(tileCodes[i], constants[3]) || !notEquals(tileCodes[i], constants[7]) || !notEquals(tileCodes[i], constants[8]) || !notEquals(tileCodes[i], constants[28]) || !notEquals(tileCodes[i], constants[29]) || !notEquals(tileCodes[i], constants[30]) || !notEquals(tileCodes[i], constants[31]) || !notEquals(tileCodes[i], constants[32]) || !notEquals(tileCodes[i], constants[33]) || !notEquals(tileCodes[i], constants[34]) || !notEquals(tileCodes[i], constants[35]) || !notEquals(tileCodes[i], constants[36]) || !notEquals(tileCodes[i], constants[37]) || !notEquals(tileCodes[i], constants[38]) || !notEquals(tileCodes[i], constants[39]) || !notEquals(tileCodes[i], constants[40]) || !notEquals(tileCodes[i], constants[41]) || !notEquals(tileCodes[i], constants[42]) || !notEquals(tileCodes[i], constants[43]) || isEqual(tileCodes[i], constants[44])) {
                        tileFlags[i] |= constants[1];
                    }
                    // Tileset 1 sets bit 4096 for codes 2 to 6, 20 to 23, 36 to 39 and 61. drawMap
                    // uses it on the cell above to pick what a bit-64 or bit-2048 cell shows.
                    if (!notEquals(tileCodes[i], constants[1]) || !notEquals(tileCodes[i], constants[6]) || !notEquals(tileCodes[i], constants[3]) || !notEquals(tileCodes[i], constants[7]) || !notEquals(tileCodes[i], constants[8]) || !notEquals(tileCodes[i], constants[45]) || !notEquals(tileCodes[i], constants[46]) || !notEquals(tileCodes[i], constants[27]) || !notEquals(tileCodes[i], constants[47]) || !notEquals(tileCodes[i], constants[29]) || !notEquals(tileCodes[i], constants[30]) || !notEquals(tileCodes[i], constants[48]) || !notEquals(tileCodes[i], constants[49]) || isEqual(tileCodes[i], constants[44])) {
                        tileFlags[i] |= constants[26];
                    }
                    // Tileset 1 sets bit 16, the shifted draw, for codes 8, 9, 10, 12, 13, 14 and
                    // 30.
                    if (!notEquals(tileCodes[i], constants[20]) || !notEquals(tileCodes[i], constants[9]) || !notEquals(tileCodes[i], constants[10]) || !notEquals(tileCodes[i], constants[0]) || !notEquals(tileCodes[i], constants[13]) || !notEquals(tileCodes[i], constants[14]) || isEqual(tileCodes[i], constants[50])) {
                        tileFlags[i] |= constants[51];
                    }
                    // Code 17 sets bit 32 (animation) and code 18 sets bit 128.
                    if (isEqual(tileCodes[i], constants[52])) {
                        tileFlags[i] |= constants[53];
                    }
                    if (isEqual(tileCodes[i], constants[54])) {
                        tileFlags[i] |= constants[55];
                    }
                    // Bit 4 for codes 37, 38 and 61; bit 8 for 36, 39 and 61.
                    if (!notEquals(tileCodes[i], constants[30]) || !notEquals(tileCodes[i], constants[48]) || isEqual(tileCodes[i], constants[44])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!notEquals(tileCodes[i], constants[29]) || !notEquals(tileCodes[i], constants[49]) || isEqual(tileCodes[i], constants[44])) {
                        tileFlags[i] |= constants[20];
                    }
                    // Code 19 sets bit 64, and also bit 4096 when the cell above has it.
                    if (isEqual(tileCodes[i], constants[56])) {
                        tileFlags[i] |= constants[24];
                        // Reads the cell directly above. For a code-19 cell in the top row, i -
                        // mapWidth is negative, so the read throws into the catch at the end.
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    // Code 35 sets bit 2048 and code 7 sets bit 1024.
                    if (isEqual(tileCodes[i], constants[57])) {
                        tileFlags[i] |= constants[58];
                    }
                    if (isEqual(tileCodes[i], constants[28])) {
                        tileFlags[i] |= constants[21];
                    }
                    // Codes 32, 33 and 34 set bit 256, so drawMapOverlay draws them instead of
                    // drawMap.
                    if (!notEquals(tileCodes[i], constants[53]) || !notEquals(tileCodes[i], constants[59]) || isEqual(tileCodes[i], constants[60])) {
                        tileFlags[i] |= constants[61];
                    }
                }
                if (isEqual(mapTileset, constants[1])) {
                    // On tileset 2, codes 22, 103 and 111 make code - 1 the strip fallback.
                    if (!notEquals(tileCodes[i], constants[27]) || !notEquals(tileCodes[i], constants[62]) || isEqual(tileCodes[i], constants[63])) {
                        fallbackTile = tileCodes[i] - constants[5];
                    }
                    // Tileset 2 sets bit 2 for codes 1 to 7 and a longer list of higher codes,
                    // from 36 up to 130.
                    if (!notEquals(tileCodes[i], constants[5]) || !notEquals(tileCodes[i], constants[1]) || !notEquals(tileCodes[i], constants[6]) || !notEquals(tileCodes[i], constants[3]) || !notEquals(tileCodes[i], constants[7]) || !notEquals(tileCodes[i], constants[8]) || !notEquals(tileCodes[i], constants[28]) || !notEquals(tileCodes[i], constants[29]) || !notEquals(tileCodes[i], constants[30]) || !notEquals(tileCodes[i], constants[31]) || !notEquals(tileCodes[i], constants[44]) || !notEquals(tileCodes[i], constants[36]) || !notEquals(tileCodes[i], constants[22]) || !notEquals(tileCodes[i], constants[23]) || !notEquals(tileCodes[i], constants[25]) || !notEquals(tileCodes[i], constants[11]) || !notEquals(tileCodes[i], constants[64]) || !notEquals(tileCodes[i], constants[65]) || !notEquals(tileCodes[i], constants[39]) || !notEquals(tileCodes[i], constants[66]) || !notEquals(tileCodes[i], constants[67]) || !notEquals(tileCodes[i], constants[68]) || !notEquals(tileCodes[i], constants[62]) || !notEquals(tileCodes[i], constants[69]) || !notEquals(tileCodes[i], constants[70]) || !notEquals(tileCodes[i], constants[71]) || !notEquals(tileCodes[i], constants[72]) || !notEquals(tileCodes[i], constants[73]) || !notEquals(tileCodes[i], constants[40]) || !notEquals(tileCodes[i], constants[41]) || !notEquals(tileCodes[i], constants[74]) || !notEquals(tileCodes[i], constants[75]) || !notEquals(tileCodes[i], constants[76]) || !notEquals(tileCodes[i], constants[77]) || isEqual(tileCodes[i], constants[78])) {
                        tileFlags[i] |= constants[1];
                    }
                    // Tileset 2 sets bit 4096 for codes 1, 3 to 6, 20 to 23, 36 to 39, 55, 109,
                    // 111 to 116, 127, 129 and 130. Code 2 is not in this list.
                    if (!notEquals(tileCodes[i], constants[5]) || !notEquals(tileCodes[i], constants[6]) || !notEquals(tileCodes[i], constants[3]) || !notEquals(tileCodes[i], constants[7]) || !notEquals(tileCodes[i], constants[8]) || !notEquals(tileCodes[i], constants[45]) || !notEquals(tileCodes[i], constants[46]) || !notEquals(tileCodes[i], constants[27]) || !notEquals(tileCodes[i], constants[47]) || !notEquals(tileCodes[i], constants[29]) || !notEquals(tileCodes[i], constants[30]) || !notEquals(tileCodes[i], constants[48]) || !notEquals(tileCodes[i], constants[49]) || !notEquals(tileCodes[i], constants[79]) || !notEquals(tileCodes[i], constants[70]) || !notEquals(tileCodes[i], constants[63]) || !notEquals(tileCodes[i], constants[72]) || !notEquals(tileCodes[i], constants[73]) || !notEquals(tileCodes[i], constants[80]) || !notEquals(tileCodes[i], constants[81]) || !notEquals(tileCodes[i], constants[40]) || !notEquals(tileCodes[i], constants[76]) || !notEquals(tileCodes[i], constants[77]) || isEqual(tileCodes[i], constants[78])) {
                        tileFlags[i] |= constants[26];
                    }
                    // Bit 16 for codes 8, 9, 10, 12, 13, 14, 30 and 135.
                    if (!notEquals(tileCodes[i], constants[20]) || !notEquals(tileCodes[i], constants[9]) || !notEquals(tileCodes[i], constants[10]) || !notEquals(tileCodes[i], constants[0]) || !notEquals(tileCodes[i], constants[13]) || !notEquals(tileCodes[i], constants[14]) || !notEquals(tileCodes[i], constants[50]) || isEqual(tileCodes[i], constants[82])) {
                        tileFlags[i] |= constants[51];
                    }
                    // Code 17 sets bit 32 and code 18 sets bit 128, as on tileset 1.
                    if (isEqual(tileCodes[i], constants[52])) {
                        tileFlags[i] |= constants[53];
                    }
                    if (isEqual(tileCodes[i], constants[54])) {
                        tileFlags[i] |= constants[55];
                    }
                    // Bit 4 for codes 37, 38, 61, 127, 130 and 131; bit 8 for 36, 39, 61, 127, 129
                    // and 132.
                    if (!notEquals(tileCodes[i], constants[44]) || !notEquals(tileCodes[i], constants[30]) || !notEquals(tileCodes[i], constants[48]) || !notEquals(tileCodes[i], constants[76]) || !notEquals(tileCodes[i], constants[78]) || isEqual(tileCodes[i], constants[83])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!notEquals(tileCodes[i], constants[44]) || !notEquals(tileCodes[i], constants[29]) || !notEquals(tileCodes[i], constants[49]) || !notEquals(tileCodes[i], constants[76]) || !notEquals(tileCodes[i], constants[77]) || isEqual(tileCodes[i], constants[84])) {
                        tileFlags[i] |= constants[20];
                    }
                    // Codes 19 and 134 set bit 64, and copy bit 4096 down from the cell above.
                    if (isEqual(tileCodes[i], constants[56])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    if (isEqual(tileCodes[i], constants[85])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    if (isEqual(tileCodes[i], constants[57])) {
                        tileFlags[i] |= constants[58];
                    }
                    if (isEqual(tileCodes[i], constants[28])) {
                        tileFlags[i] |= constants[21];
                    }
                    // Codes 32, 33 and 34 set bit 256; code 35 sets bit 2048 and code 7 bit 1024
                    // just above.
                    if (!notEquals(tileCodes[i], constants[53]) || !notEquals(tileCodes[i], constants[59]) || isEqual(tileCodes[i], constants[60])) {
                        tileFlags[i] |= constants[61];
                    }
                    // Codes 61 and 127 set bit 8192.
                    if (!notEquals(tileCodes[i], constants[44]) || isEqual(tileCodes[i], constants[76])) {
                        tileFlags[i] |= constants[86];
                    }
                }
                if (isEqual(mapTileset, constants[6])) {
                    // On tileset 3, codes 12, 51, 88, 116 and 128 make code - 1 the fallback.
                    if (!notEquals(tileCodes[i], constants[0]) || !notEquals(tileCodes[i], constants[87]) || !notEquals(tileCodes[i], constants[88]) || !notEquals(tileCodes[i], constants[40]) || isEqual(tileCodes[i], constants[55])) {
                        fallbackTile = tileCodes[i] - constants[5];
                    }
                    // Codes 109 and 110 store the code itself as the fallback, without subtracting
                    // 1.
                    if (!notEquals(tileCodes[i], constants[70]) || isEqual(tileCodes[i], constants[71])) {
                        fallbackTile = tileCodes[i];
                    }
                    // Tileset 3 sets bit 2 for codes 1 to 7, 11, 14, 17, 43, 51 and many codes
                    // from 63 to 142.
                    if (!notEquals(tileCodes[i], constants[5]) || !notEquals(tileCodes[i], constants[1]) || !notEquals(tileCodes[i], constants[6]) || !notEquals(tileCodes[i], constants[3]) || !notEquals(tileCodes[i], constants[7]) || !notEquals(tileCodes[i], constants[8]) || !notEquals(tileCodes[i], constants[28]) || !notEquals(tileCodes[i], constants[19]) || !notEquals(tileCodes[i], constants[14]) || !notEquals(tileCodes[i], constants[52]) || !notEquals(tileCodes[i], constants[15]) || !notEquals(tileCodes[i], constants[87]) || !notEquals(tileCodes[i], constants[89]) || !notEquals(tileCodes[i], constants[90]) || !notEquals(tileCodes[i], constants[91]) || !notEquals(tileCodes[i], constants[92]) || !notEquals(tileCodes[i], constants[93]) || !notEquals(tileCodes[i], constants[94]) || !notEquals(tileCodes[i], constants[65]) || !notEquals(tileCodes[i], constants[95]) || !notEquals(tileCodes[i], constants[96]) || !notEquals(tileCodes[i], constants[97]) || !notEquals(tileCodes[i], constants[32]) || !notEquals(tileCodes[i], constants[35]) || !notEquals(tileCodes[i], constants[38]) || !notEquals(tileCodes[i], constants[39]) || !notEquals(tileCodes[i], constants[98]) || !notEquals(tileCodes[i], constants[99]) || !notEquals(tileCodes[i], constants[63]) || !notEquals(tileCodes[i], constants[73]) || !notEquals(tileCodes[i], constants[41]) || !notEquals(tileCodes[i], constants[42]) || !notEquals(tileCodes[i], constants[100]) || !notEquals(tileCodes[i], constants[74]) || !notEquals(tileCodes[i], constants[75]) || !notEquals(tileCodes[i], constants[77]) || !notEquals(tileCodes[i], constants[78]) || !notEquals(tileCodes[i], constants[83]) || !notEquals(tileCodes[i], constants[101]) || !notEquals(tileCodes[i], constants[102]) || !notEquals(tileCodes[i], constants[103]) || !notEquals(tileCodes[i], constants[104]) || isEqual(tileCodes[i], constants[105])) {
                        tileFlags[i] |= constants[1];
                    }
                    // Tileset 3 sets bit 4096 for codes 9, 10, 12, 15, 16, 44, 45, 116, 123 and
                    // 124.
                    if (!notEquals(tileCodes[i], constants[106]) || !notEquals(tileCodes[i], constants[40]) || !notEquals(tileCodes[i], constants[107]) || !notEquals(tileCodes[i], constants[16]) || !notEquals(tileCodes[i], constants[0]) || !notEquals(tileCodes[i], constants[4]) || !notEquals(tileCodes[i], constants[51]) || !notEquals(tileCodes[i], constants[17]) || !notEquals(tileCodes[i], constants[10]) || isEqual(tileCodes[i], constants[9])) {
                        tileFlags[i] |= constants[26];
                    }
                    // Code 23 sets bit 32 and code 24 sets bit 128.
                    if (isEqual(tileCodes[i], constants[47])) {
                        tileFlags[i] |= constants[53];
                    }
                    if (isEqual(tileCodes[i], constants[108])) {
                        tileFlags[i] |= constants[55];
                    }
                    // Bit 4 for codes 6, 15, 51, 95, 97, 106, 111, 123, 125, 138 and 140. Bit 8
                    // for 7, 16, 51, 96, 98, 107, 111, 124, 126, 139 and 141.
                    if (!notEquals(tileCodes[i], constants[8]) || !notEquals(tileCodes[i], constants[4]) || !notEquals(tileCodes[i], constants[87]) || !notEquals(tileCodes[i], constants[109]) || !notEquals(tileCodes[i], constants[38]) || !notEquals(tileCodes[i], constants[98]) || !notEquals(tileCodes[i], constants[63]) || !notEquals(tileCodes[i], constants[107]) || !notEquals(tileCodes[i], constants[74]) || !notEquals(tileCodes[i], constants[103]) || isEqual(tileCodes[i], constants[110])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!notEquals(tileCodes[i], constants[28]) || !notEquals(tileCodes[i], constants[51]) || !notEquals(tileCodes[i], constants[87]) || !notEquals(tileCodes[i], constants[111]) || !notEquals(tileCodes[i], constants[39]) || !notEquals(tileCodes[i], constants[99]) || !notEquals(tileCodes[i], constants[63]) || !notEquals(tileCodes[i], constants[106]) || !notEquals(tileCodes[i], constants[75]) || !notEquals(tileCodes[i], constants[104]) || isEqual(tileCodes[i], constants[112])) {
                        tileFlags[i] |= constants[20];
                    }
                    // Code 25 sets bit 64 and copies bit 4096 from the cell above. Code 34 sets
                    // bit 2048 and code 17 bit 1024.
                    if (isEqual(tileCodes[i], constants[113])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    if (isEqual(tileCodes[i], constants[60])) {
                        tileFlags[i] |= constants[58];
                    }
                    if (isEqual(tileCodes[i], constants[52])) {
                        tileFlags[i] |= constants[21];
                    }
                    // Codes 26, 33, 103, 104 and 105 set bit 256.
                    if (!notEquals(tileCodes[i], constants[59]) || !notEquals(tileCodes[i], constants[62]) || !notEquals(tileCodes[i], constants[114]) || !notEquals(tileCodes[i], constants[115]) || !notEquals(tileCodes[i], constants[116]) || isEqual(tileCodes[i], constants[59])) {
                        tileFlags[i] |= constants[61];
                    }
                    // Codes 51, 68 and 111 set bit 8192; 82, 110 and 143 set bit 16384.
                    if (!notEquals(tileCodes[i], constants[87]) || !notEquals(tileCodes[i], constants[63]) || isEqual(tileCodes[i], constants[92])) {
                        tileFlags[i] |= constants[86];
                    }
                    if (!notEquals(tileCodes[i], constants[64]) || !notEquals(tileCodes[i], constants[71]) || isEqual(tileCodes[i], constants[117])) {
                        tileFlags[i] |= constants[118];
                    }
                    // Single-code bits: 113 sets 65536, 142 sets 32768, 40 and 41 set 131072, 110
                    // sets 262144 and 143 sets 524288.
                    if (isEqual(tileCodes[i], constants[73])) {
                        tileFlags[i] |= constants[119];
                    }
                    if (isEqual(tileCodes[i], constants[105])) {
                        tileFlags[i] |= constants[120];
                    }
                    if (!notEquals(tileCodes[i], constants[121]) || isEqual(tileCodes[i], constants[122])) {
                        tileFlags[i] |= constants[123];
                    }
                    if (isEqual(tileCodes[i], constants[71])) {
                        tileFlags[i] |= constants[124];
                    }
                    if (isEqual(tileCodes[i], constants[117])) {
                        tileFlags[i] |= constants[125];
                    }
                }
			}
            // Pre-render the whole tile layer into one image
            mapImage = Image.createImage(mapWidth * minimapCellSize * ScaledGraphics.scale, mapHeight * minimapCellSize * ScaledGraphics.scale);
			// The image is ScaledGraphics.scale times the minimap size in each direction, while
			// the drawing calls below use unscaled minimap sizes.
			ScaledGraphics minimapGraphics = new ScaledGraphics(mapImage.getGraphics());
			// Colour 0 is the background under empty cells.
			minimapGraphics.setColor(constants[2]);
			minimapGraphics.fillRect(constants[2], constants[2], mapWidth * minimapCellSize, mapHeight * minimapCellSize);
			int first = constants[2], tile;
			// Each tile is a 2 by 2 cell from minimapTileSheet at source y = index * 2; code-0
			// cells keep the background.
			for (int i = first; isLessThan(i, mapWidth); i++) {
				for (int j = constants[2]; isLessThan(j, mapHeight); j++) {
					if (notEquals(tile = tileCodes[j * mapWidth + i] - constants[5], constants[126])) {
						minimapGraphics.drawRegion(minimapTileSheet, constants[2], tile * minimapCellSize, minimapCellSize, minimapCellSize, constants[2], i * minimapCellSize, j * minimapCellSize, constants[2]);
					}
				}
			}
			// Effects are queued only when GameState.isLowMemory is true; otherwise the method
			// ends here.
			if (!isNonZero(GameState.isLowMemory ? 1 : 0)) return;
			// Queue effects depending on the current node
			if (!isNegative(currentNode) || !isGreaterThan(currentNode, constants[3]) || isAtLeast(currentNode, constants[51]) && !isGreaterThan(currentNode, constants[54]) || isAtLeast(currentNode, constants[108]) && !isGreaterThan(currentNode, constants[127]) || !notEquals(currentNode, constants[27]) || !notEquals(currentNode, constants[59]) || !notEquals(currentNode, constants[60]) || !notEquals(currentNode, constants[48]) || !notEquals(currentNode, constants[128]) || !notEquals(currentNode, constants[129]) || !notEquals(currentNode, constants[130]) || !notEquals(currentNode, constants[92]) || isAtLeast(currentNode, constants[131]) && !isGreaterThan(currentNode, constants[132]) || isEqual(currentNode, constants[133])) {
				// Particle effect type 1 with 10. The first test holds for every non-negative
				// currentNode, so the rest of the condition matters only for negative node values.
				GameObject.updateQueue.addElement(new ParticleEffect((byte) constants[5], constants[10]));
			}
			if ((isAtLeast(currentNode, constants[49]) && !isGreaterThan(currentNode, constants[16])) || (isAtLeast(currentNode, constants[134]) && !isGreaterThan(currentNode, constants[135])) || !notEquals(currentNode, constants[136]) || (isAtLeast(currentNode, constants[137]) && isAtMost(currentNode, constants[90]))) {
				// Type 3 effect for nodes 39 to 44, 46 to 48, 56 and 62 to 65, with a value from
				// GameMath.randomRange(150, 200).
				GameObject.updateQueue.addElement(new ParticleEffect((byte) constants[6], GameMath.randomRange(constants[138], constants[139])));
			}
			return;
        } catch (Exception e) {
            System.out.println(HexXorDecoder.decodeHexXor(""));
            e.printStackTrace();
            // Any failure above ends the application: the canvas loop flag is cleared and the
            // MIDlet is destroyed.
            GameMidlet app = GameMidlet.instance;
            GameCanvas.running = constants[2] != 0;
            System.gc();
            app.notifyDestroyed();
            return;
        }
	}
}
