/*
 * Runs timed effects built from map data and a texture, which are fetched by id over Connection
 * and shared through two static hashtables. spawn fills in an effect and queues it on renderQueue.
 * Each update finds or creates the map entry for the effect's id and re-requests missing map data
 * every 3 s. Once the palette exists, it loads the texture from SaveRecord or requests it,
 * retrying every 6 s, and then advances, loops or removes the animation. Responses arrive through
 * storeMapBytes and storeBytes, purgeCache and purgeMapCache drop old entries, and render draws
 * the tiles of the current palette layer, mirrored when facing is not positive.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

/**
 * Timed animated effect drawn on the map.
 */
public final class TimedEffect extends GameObject {

    /**
     * Key into mapCache and both hashtables; it must be below mapCache's length.
     */
    private short mapId;
    private int screenX;
    private int screenY;
    private byte lifetime;           // animation loops left when there is no time limit
    private int facing;              // positive draws unmirrored, otherwise mirrored
    private boolean endless;         // set for a negative lifetime: loops until the time limit
    /**
     * Millisecond time after which the next completed pass removes the effect, or -1 when spawn
     * had no positive duration.
     */
    private long expiresAt;
    /**
     * Index into the palette; it starts at 0 and update increments it before checking for the end
     * of a pass.
     */
    private int frame;

    /**
     * Keyed by the decimal id string and shared by storeBytes and update, so a texture can arrive
     * before or after an effect asks for it.
     */
    private static SyncHashtable textureCache = new SyncHashtable(); // texture cache
    private static SyncHashtable mapDataCache = new SyncHashtable(); // map data cache
    private CachedImage texture;

    // Map data by id
    private static CachedMap[] mapCache;
    /**
     * Reads the static slot that update refreshes from mapDataCache each tick, so effects with the
     * same mapId share one entry.
     */
    private CachedMap currentMap() { return mapCache[mapId]; }

    public static void storeBytes(byte id, byte[] data) {
        // Creates the entry when none exists, so an image stored before any effect asks for it is
        // kept for update to find.
        CachedImage entry = (CachedImage) textureCache.get(String.valueOf(id));
        if (isNull(entry)) {
            entry = new CachedImage();
            textureCache.put(String.valueOf(id), entry);
        }
        entry.image = Codec.createImage(data);
        // The raw bytes are also saved under a prefix plus the id, unless GameMidlet.gameLevel is
        // 1; update reads the same key back before it requests a texture.
        if (notEquals(GameMidlet.gameLevel, constants4[1])) {
            SaveRecord.writeRecord(StringCodec.decode("").concat(String.valueOf(id)), data);
        }
    }

    public static void storeMapBytes(short mapId, byte[] data) {
        // Relies on update having stored an entry for this id before requesting it. Parsing
        // happens only while that entry's palette is null, so a repeated response for a loaded map
        // is ignored.
        CachedMap entry = (CachedMap) mapDataCache.get(String.valueOf(mapId));
        if (isNull(entry.palette)) {
            entry = new CachedMap();
            entry = parseMap(data);
            mapDataCache.put(String.valueOf(mapId), entry);
        }
    }

    /**
     * Purge stale entries from texture cache.
     */
    public static void purgeCache() {
        try {
            // Drops textures whose lastUsed is more than 60000 ms old. update refreshes lastUsed
            // on every tick it animates, so only textures of ids no effect is playing age out. An
            // exception ends the sweep quietly, and the remaining entries wait for the next call.
            Enumeration keys = textureCache.keys();
            while (notZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                CachedImage entry = (CachedImage) textureCache.get(key);
                if (isPositive(compareAge(System.currentTimeMillis() - entry.lastUsed, 60000L))) {
                    textureCache.remove(key);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Purge stale entries from shared map cache.
     */
    public static void purgeMapCache() {
        try {
            // Uses loadedAt, which is set when the CachedMap is created, so an entry goes 600000
            // ms after creation whether it is used or not. An effect still playing then creates a
            // new entry and requests the data again.
            Enumeration keys = mapDataCache.keys();
            while (notZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                CachedMap entry = (CachedMap) mapDataCache.get(key);
                if (isPositive(compareElapsed(System.currentTimeMillis() - entry.loadedAt, 600000L))) {
                    mapDataCache.remove(key);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns null on any out-of-range index or read failure; callers treat null as no map.
     */
    private static CachedMap parseMap(byte[] data) {
        try {
            CachedMap map = new CachedMap();
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);

            // Read tile regions
            map.tiles = new Rect[input.readByte()];
            int idx = constants4[0];
            while (isLess(idx, map.tiles.length)) {
                map.tiles[idx] = new Rect();
                input.readByte();
                map.tiles[idx].x = input.readUnsignedByte();
                map.tiles[idx].y = input.readUnsignedByte();
                map.tiles[idx].width = input.readUnsignedByte();
                map.tiles[idx].height = input.readUnsignedByte();
                idx++;
            }

            // Read animation layers
            map.layers = new Animation2[input.readShort()];
            int layer = constants4[0];
            while (isLess(layer, map.layers.length)) {
                map.layers[layer] = new Animation2();
                byte tileCount = input.readByte();
                map.layers[layer].offsetX = new short[tileCount];
                map.layers[layer].offsetY = new short[tileCount];
                map.layers[layer].tileIndex = new byte[tileCount];
                int elem = constants4[0];
                while (isLess(elem, tileCount)) {
                    map.layers[layer].offsetX[elem] = input.readShort();
                    map.layers[layer].offsetY[elem] = input.readShort();
                    map.layers[layer].tileIndex[elem] = input.readByte();
                    // render indexes tiles directly with this value, so one index outside [0,
                    // tiles.length) rejects the whole map.
                    if (isNegative(map.layers[layer].tileIndex[elem])
                        || isAtLeast(map.layers[layer].tileIndex[elem], map.tiles.length)) {
                        return null;
                    }
                    elem++;
                }
                layer++;
            }

            // Read palette (animation frame indices)
            short paletteSize = input.readShort();
            map.palette = new short[paletteSize];
            int p = constants4[0];
            while (isLess(p, paletteSize)) {
                map.palette[p] = input.readShort();
                // Each palette entry names a layer, so it must lie in [0, layers.length) for
                // render to use it safely as an index.
                if (isNegative(map.palette[p]) || isAtLeast(map.palette[p], map.layers.length)) {
                    return null;
                }
                p++;
            }

            return map;
        } catch (Exception e) {
            // Reading past the end of data, or any other exception, also yields null.
            return null;
        }
    }

    /**
     * Spawn a new timed effect.
     *
     * @param mapId     Shared map cache ID
     * @param screenX   X pixel position on screen
     * @param screenY   Y pixel position on screen
     * @param lifetime  Number of animation loops, negative to loop without a count
     * @param duration  Duration in seconds, 0 or less for no time limit
     * @param facing    Positive draws unmirrored, otherwise mirrored
     */
    public static void spawn(short mapId, int screenX, int screenY, byte lifetime, short duration, int facing) {
        TimedEffect effect = new TimedEffect();

        effect.mapId = mapId;
        effect.screenX = screenX;
        effect.screenY = screenY;
        effect.lifetime = lifetime;

        // Only a negative lifetime marks the effect endless. A lifetime of 0 still ends after one
        // pass, because update decrements it to -1.
        if (isNegative(effect.lifetime)) {
            effect.endless = constants4[1] != 0;
        } else {
            effect.endless = constants4[0] != 0;
        }

        // Adds the duration, scaled by constants4[2], to the millisecond clock; a zero or negative
        // duration stores -1, which update treats as no time limit.
        if (isPositive(duration)) {
            effect.expiresAt = System.currentTimeMillis() + duration * constants4[2];
        } else {
            effect.expiresAt = -1L;
        }

        effect.facing = facing;

        // The effect is added to renderQueue only, and update removes it from that same queue when
        // it ends.
        renderQueue.addElement(effect);
    }

    /**
     * Game loop tick: manage cache entries, advance animation frames.
     */
    public final void update() {
        try {
            // Get or create shared map entry
            CachedMap mapEntry = (CachedMap) mapDataCache.get(String.valueOf(mapId));
            // Overwritten from the hashtable every tick, so a purged entry or a freshly parsed
            // replacement is picked up here.
            mapCache[mapId] = mapEntry;

            if (isNull(mapCache[mapId])) {
                // A placeholder with a null palette is published first, so storeMapBytes finds an
                // entry and later ticks stop re-requesting. Here expiresAt holds the time of the
                // last request.
                mapCache[mapId] = new CachedMap();
                mapDataCache.put(String.valueOf(mapId), mapCache[mapId]);
                currentMap().expiresAt = System.currentTimeMillis();
                Connection.getInstance().requestResource((byte) constants4[1], mapId);
            } else if (isNull(currentMap().palette)) {
                // Map data not received yet; re-request every 3 seconds
                if (isPositive(compareLong(System.currentTimeMillis() - currentMap().expiresAt, 3000L))) {
                    currentMap().expiresAt = System.currentTimeMillis();
                    Connection.getInstance().requestResource((byte) constants4[1], mapId);
                }
            }

            // Once map data is ready, load the texture
            if (isNotNull(currentMap().palette)) {
                // Per-effect reference to the shared texture entry stored under the same id.
                texture = (CachedImage) textureCache.get(String.valueOf(mapId));
                if (isNull(texture)) {
                    texture = new CachedImage();
                    textureCache.put(String.valueOf(mapId), texture);

                    // Try loading cached texture from storage
                    texture.image = Codec.createImage(
                        SaveRecord.readRecord(new StringBuffer().append(StringCodec.decode("")).append(mapId).toString())
                    );

                    // A null image means storage had nothing usable, so the texture is requested
                    // and requestTime is stamped for the 6 s retry below.
                    if (isNull(texture.image)) {
                        texture.requestTime = System.currentTimeMillis();
                        Connection.getInstance().requestResource((byte) constants4[0], mapId);
                    }
                } else if (isNull(texture.image)) {
                    // Waiting for texture download; retry after 6 seconds
                    if (isPositive(compareLong(System.currentTimeMillis() - texture.requestTime, 6000L))) {
                        texture.requestTime = System.currentTimeMillis();
                        Connection.getInstance().requestResource((byte) constants4[0], mapId);
                    }
                }
            }

            // Cannot animate without data
            if (!isNotNull(texture) || !isNotNull(texture.image) || !isNotNull(currentMap().palette)) {
                return;
            }

            // Advancing first means a palette of length 4 shows frames 0 to 3, and the tick that
            // reaches 4 ends the pass.
            frame++;
            if (isAtLeast(frame, currentMap().palette.length)) {
                // A time limit takes precedence and lifetime is not consulted. Expiry is checked
                // only at the end of a pass, so the effect runs until the first pass that finishes
                // after expiresAt.
                if (notZero(compareLong(expiresAt, -1L))) {
                    // Expired by timestamp?
                    if (isNonPositive(compareLong(expiresAt - System.currentTimeMillis(), 0L))) {
                        renderQueue.removeElement(this);
                    } else {
                        frame = constants4[0]; // loop
                    }
                } else if (isZero(endless ? 1 : 0)) {
                    // Expired by loop count?
                    lifetime--;
                    // With a lifetime of 2, the first pass leaves 1 and loops; the second leaves 0
                    // and removes the effect.
                    if (isNonPositive(lifetime)) {
                        renderQueue.removeElement(this);
                    } else {
                        frame = constants4[0]; // loop
                    }
                } else {
                    frame = constants4[0]; // infinite loop
                }
            }

            // Keep texture fresh
            texture.lastUsed = System.currentTimeMillis();

        } catch (Exception e) {
            // The error is only printed with a prefix; the effect stays queued and tries again
            // next tick.
            String msg = new StringBuffer().append(StringCodec.decode("")).append(e.toString()).toString();
            System.out.println(msg);
        }
    }

    /**
     * Render current animation frame to screen.
     */
    public final void render(ScaledGraphics graphics) {
        // Draws nothing until both the map data and the texture are present, and nothing at all
        // for an empty palette.
        if (isNotNull(texture) && isNotNull(texture.image) && isNotNull(currentMap().palette)
            && isLess(frame, currentMap().palette.length)) {
            // The palette maps the frame to a layer, and each element of that layer gives a tile
            // rectangle and an offset from the screen position.
            Animation2 animation = currentMap().layers[currentMap().palette[frame]];

            int px;
            int py;
            int transform;
            int anchor;
            int i = constants4[0];
            while (isLess(i, animation.offsetX.length)) {
                CachedMap mapData = currentMap();
                byte tileRef = animation.tileIndex[i];
                Rect tile = mapData.tiles[tileRef];
                // Both layouts raise the tile by one pixel. The mirrored layout negates the x
                // offset and uses transform 2 with a different anchor, so it reflects about
                // screenX.
                if (isPositive(facing)) {
                    // Normal horizontal layout
                    px = screenX + animation.offsetX[i];
                    py = screenY + animation.offsetY[i] - constants4[1];
                    transform = constants4[0];
                    anchor = constants4[3];
                } else {
                    // Horizontally flipped layout
                    px = screenX - animation.offsetX[i];
                    py = screenY + animation.offsetY[i] - constants4[1];
                    transform = constants4[4];
                    anchor = constants4[5];
                }
                graphics.drawRegion(
                    this.texture.image,
                    tile.x, tile.y, tile.width, tile.height,
                    transform,
                    px, py,
                    anchor
                );
                i++;
            }
        }
    }

    private static boolean notZero(int a) { return a != 0; }
    private static boolean isZero(int a) { return a == 0; }
    private static boolean notEquals(int a, int b) { return a != b; }
    private static boolean isNegative(int a) { return a < 0; }
    private static boolean isPositive(int a) { return a > 0; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isNonPositive(int a) { return a <= 0; }
    private static boolean isNull(Object o) { return o == null; }
    private static boolean isNotNull(Object o) { return o != null; }
    private static boolean isLess(int a, int b) { return a < b; }
    /**
     * Each compare helper returns -1, 0 or 1 by the sign of a - b, so isPositive on its result
     * means a > b.
     */
    private static int compareLong(long a, long b) { return a < b ? -1 : a == b ? 0 : 1; }
    private static int compareElapsed(long a, long b) { return a < b ? -1 : a == b ? 0 : 1; }
    private static int compareAge(long a, long b) { return a < b ? -1 : a == b ? 0 : 1; }

    /**
     * frame starts at 0 by default; spawn then overwrites lifetime and expiresAt.
     */
    public TimedEffect() {
        expiresAt = 0L;
        lifetime = (byte) constants4[0];
    }

    private static void initConstants4() {
        constants4 = new int[6];
        constants4[0] = (0x9d ^ 0xc4) & ~(0x48 ^ 0x11);
        constants4[1] = " ".length();
        constants4[2] = ~0x413 & 0x7fb;
        constants4[3] = 0x8a ^ 0x9e;
        constants4[4] = "  ".length();
        constants4[5] = 0xde ^ 0xc6;
    }

    private static int[] constants4;

    static {
        initConstants4();
        // A fixed-size slot array, so mapId must stay below constants4[3].
        mapCache = new CachedMap[constants4[3]];
    }
}
