/*
 * Draws numbered sprite frames either as regions of five bundled images, described by a frame
 * table read from saved data, or as whole images kept in a timestamped cache keyed by the frame
 * number's string. A cache miss tries a saved record for that frame, then asks the server;
 * cacheFrame stores the reply, and drawFrame or isFrameReady re-request a still-missing image
 * after a minute. evictExpired drops entries not drawn for three minutes. The frame table must be
 * loaded (preload or the no-argument constructor) and, for table frames, loadImages must have run
 * before drawFrame or isFrameReady.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public class SpriteSheet {

    private static int[] constants;

    static {
        initConstants();
    }

    // frameTable[i] = {imageIndex, srcX, srcY, width, height}
    public static int[][] frameTable;
    // Image cache with timestamps
    private static SyncHashtable cache = new SyncHashtable();

    public short srcX, srcY, srcWidth, srcHeight;
    private static Image[] images;

    // Periodically clean expired cache entries
    public static void evictExpired() {
        // Any exception ends this pass silently, leaving unchecked entries for the next call.
        try {
            Enumeration keys = cache.keys();
            while (toBoolean(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                CachedImage entry = (CachedImage) cache.get(key);
                // Removal needs strictly more than 180000 ms since lastUsed, which drawFrame
                // refreshes on each call.
                if (isPositive(compareMillis(System.currentTimeMillis() - entry.lastUsed, 180000L))) { // 3 min
                    cache.remove(key);
                }
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Three-way comparison returning 1, 0 or -1; callers only test for 1, meaning strictly
     * greater.
     */
    private static int compareMillis(final long a, final long b) {
        return a > b ? 1 : a == b ? 0 : -1;
    }

    private static int compareElapsed(final long a, final long b) {
        return a > b ? 1 : a == b ? 0 : -1;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 5;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 0x88000000;
    }

    /**
     * Table path needs the index inside the table and each of the entry's x, width, y and height
     * smaller than the matching image dimension, each compared alone; any other index takes the
     * cache path, which draws the whole cached image.
     */
    public static void drawFrame(ScaledGraphics g, int index, int x, int y, int transform, int anchor) {
        // Frame lies inside a bundled image
        if (isBelow(index, frameTable.length) && isBelow(frameTable[index][1], images[frameTable[index][0]].getWidth()) && isBelow(frameTable[index][3], images[frameTable[index][0]].getWidth()) && isBelow(frameTable[index][2], images[frameTable[index][0]].getHeight()) && isBelow(frameTable[index][4], images[frameTable[index][0]].getHeight())) {
            g.drawRegion(images[frameTable[index][0]], frameTable[index][1], frameTable[index][2], frameTable[index][3], frameTable[index][4], transform, x, y, anchor);
            return;
        }
        // Image region — check local cache first, then server
        CachedImage entry = (CachedImage) cache.get(String.valueOf(index));
        // The entry is stored before the record is read, so a frame with no usable record stays as
        // an imageless entry and later calls take the timed re-request branch instead of rereading
        // the record.
        if (isNull(entry)) {
            // Not in memory — try the saved record
            entry = new CachedImage();
            cache.put(String.valueOf(index), entry);
            entry.image = Codec.decodeImage(SaveRecord.readRecord(String.valueOf(index)));
            if (isNull(entry.image)) {
                // Not saved — request from server
                entry.requestTime = System.currentTimeMillis();
                Connection.getInstance().requestImage(index);
            }
        } else if (isNull(entry.image)) {
            // Entry exists but image not loaded yet
            // Re-request once a minute while still missing
            if (isPositive(compareDurations(System.currentTimeMillis() - entry.requestTime, 60000L))) {
                // Requested at t, a draw at t+30000 does nothing; one at t+60001 asks again and
                // restarts the clock.
                entry.requestTime = System.currentTimeMillis();
                Connection.getInstance().requestImage(index);
            }
        }
        if (isNotNull(entry)) {
            if (isNotNull(entry.image)) {
                g.drawRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), transform, x, y, anchor);
            }
            // Keep alive in cache even while loading
            entry.lastUsed = System.currentTimeMillis();
        }
    }

    // Stores received image data for a frame
    public static void cacheFrame(int index, byte[] data) {
        // Creates the entry if no request made one, so unrequested data is still cached; the
        // decoded bytes replace any earlier image.
        CachedImage entry = (CachedImage) cache.get(String.valueOf(index));
        if (isNull(entry)) {
            entry = new CachedImage();
            cache.put(String.valueOf(index), entry);
        }
        entry.image = Codec.decodeImage(data);
        // Raw bytes go to a per-frame record named by the index, which later misses read, except
        // when GameMidlet.gameLevel is 1.
        if (isNotEqual(GameMidlet.gameLevel, constants[2])) {
            SaveRecord.writeRecord(String.valueOf(index), data);
        }
    }

    // Release bundled images when not needed
    public static void releaseImages() {
        // Table frames must not be drawn or checked again until loadImages runs, since both paths
        // dereference images.
        images = null;
        System.gc();
    }

    // Load frame table
    private static void loadFrameTable() {
        try {
            final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(SaveRecord.readRecord(HexXorDecoder.decodeHexXor(""))));
            // Record layout: a short count, then per frame an unsigned byte image slot and four
            // shorts (x, y, width, height), nine bytes each; two frames take 2 + 18 = 20 bytes.
            int count = dis.readShort();
            // A negative count throws here and, like any read error, ends in the empty table.
            frameTable = new int[count][constants[0]];
            for (int i = constants[1]; isBelow(i, count); i++) {
                frameTable[i][constants[1]] = dis.readUnsignedByte();
                frameTable[i][constants[2]] = dis.readShort();
                frameTable[i][constants[3]] = dis.readShort();
                frameTable[i][constants[4]] = dis.readShort();
                frameTable[i][constants[5]] = dis.readShort();
            }
            if (dis.available() > 0) throw new Exception(); // another save's bytes
        } catch (final Exception e) {
            e.printStackTrace();
            // No readable table (the record is absent or another save's): every frame takes the cache / server path.
            frameTable = new int[0][];
        }
    }

    // Creates an instance to load the frame table
    public static void preload() {
        // The instance is discarded; only the static frameTable the constructor sets matters.
        new SpriteSheet();
    }

    // Loads the frame table
    public SpriteSheet() {
        loadFrameTable();
    }

    // Load all bundled images for this class
    public static void loadImages() {
        images = null;
        System.gc();
        // Slot order fixes the image number in frameTable's first column, which must be 0 to 4.
        final Image[] imgs = new Image[constants[0]];
        imgs[constants[1]] = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
        imgs[constants[2]] = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
        imgs[constants[3]] = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
        imgs[constants[4]] = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
        imgs[constants[5]] = GameState.loadImage(HexXorDecoder.decodeHexXor(""));
        images = imgs;
        final int[] pixel = new int[constants[2]];
        pixel[constants[1]] = constants[6];
        // Builds a 1×1 image from a pixel with alpha byte 0x88 and zero colour, with alpha
        // processing on.
        Image.createRGBImage(pixel, constants[2], constants[2], constants[2] != 0);
    }

    // Check if a frame can be drawn; false right after its image was requested.
    public static boolean isFrameReady(final int index) {
        // Same guard as drawFrame; the last test, written as not at-least, equals below.
        if (isBelow(index, frameTable.length) && isBelow(frameTable[index][1], images[frameTable[index][0]].getWidth()) && isBelow(frameTable[index][3], images[frameTable[index][0]].getWidth()) && isBelow(frameTable[index][2], images[frameTable[index][0]].getHeight()) && !isAtLeast(frameTable[index][4], images[frameTable[index][0]].getHeight())) {
            return constants[2] != 0;
        }
        CachedImage entry = (CachedImage) cache.get(String.valueOf(index));
        if (isNull(entry)) {
            entry = new CachedImage();
            cache.put(String.valueOf(index), entry);
            entry.image = Codec.decodeImage(SaveRecord.readRecord(String.valueOf(index)));
            if (isNull(entry.image)) {
                entry.requestTime = System.currentTimeMillis();
                Connection.getInstance().requestImage(index);
            }
            // A first lookup returns false even when the saved record yields an image; the next
            // call sees that image and returns true.
            return constants[1] != 0;
        }
        if (isNotNull(entry.image)) {
            return constants[2] != 0;
        }
        // Same 60000 ms rule as drawFrame, and the caller gets false either way.
        if (isNull(entry.image) && isPositive(compareElapsed(System.currentTimeMillis() - entry.requestTime, 60000L))) {
            entry.requestTime = System.currentTimeMillis();
            Connection.getInstance().requestImage(index);
            return constants[1] != 0;
        }
        return constants[1] != 0;
    }

    public SpriteSheet(int x, int y, int w, int h) {
        // Narrowing casts wrap values outside the short range: 40000 becomes 40000 - 65536 =
        // -25536.
        srcX = (short) x;
        srcY = (short) y;
        srcWidth = (short) w;
        srcHeight = (short) h;
    }

    /**
     * Reads the table's height column without a bounds check, so index must be below
     * frameTable.length; cached frames have no entry here.
     */
    public static int getFrameHeight(int index) {
        return frameTable[index][4];
    }

    private static boolean toBoolean(final int value) {
        return value != 0;
    }

    private static boolean isBelow(final int value, final int limit) {
        return value < limit;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }

    private static boolean isNotEqual(final int value, final int other) {
        return value != other;
    }

    private static boolean isNotNull(final Object object) {
        return object != null;
    }

    private static int compareDurations(final long a, final long b) {
        return a > b ? 1 : a == b ? 0 : -1;
    }

}
