/**
 * Parsed effect map data; its palette stays null until the data has been parsed.
 */
public final class CachedMap {
   public long loadedAt = System.currentTimeMillis();
   public long expiresAt = 0L;
   public Animation2[] layers;
   public Rect[] tiles;
   public short[] palette;
}
