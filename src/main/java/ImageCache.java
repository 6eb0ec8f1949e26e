/*
 * Caches images and server data per short id, keyed by the id's decimal string, in two shared
 * tables. getEntry first tries a saved record, then a bundled resource, and finally a request
 * packet to the server, with retries limited by the entry's timestamp. Server bytes are handled by
 * load, which decodes them into the same cached TimedImage that getEntry hands out, so callers
 * holding that entry see the image once it arrives. getAvatar sends one request per id and returns
 * a cached ResponseData. The static block fills consts before anything builds a packet.
 */
import javax.microedition.lcdui.Image;

public final class ImageCache
{   
	public static SyncHashtable entryCache;
	/**
	 * The entry is stored before the request goes out, so later calls for the same id return it
	 * without sending again.
	 */
	public static SyncHashtable avatarCache;
	private static int[] consts;
	
	static {
	   constants();
	   ImageCache.entryCache = new SyncHashtable();
	   ImageCache.avatarCache = new SyncHashtable();
	}

	
	/**
	 * Returns at once when the cached entry already has an image; otherwise it creates and caches
	 * the entry, and any exception returns null even though the entry may already be stored.
	 */
	public static TimedImage getEntry(final short id) {
	   try {
         TimedImage timedImage;
         if (!isNotNull(timedImage = (TimedImage)ImageCache.entryCache.get(String.valueOf(id))) || isNotNull(timedImage) && isNull(timedImage.image)) {
            if (isNull(timedImage)) {
               timedImage = new TimedImage();
               ImageCache.entryCache.put(String.valueOf(id), timedImage);
               "".length();
            }
            // The record is read and decoded on every call while the image is null; only the
            // resource and server steps below are throttled.
            timedImage.image = Codec.decodeImage(SaveRecord.readRecord(Strings.get("").concat(String.valueOf(id))));
            // ask again at most every 10 seconds
            if (isNull(timedImage.image) && isPositive(compare(System.currentTimeMillis() / 1000L - timedImage.timestamp, 10L))) {
               // Stamped before the resource lookup, so a failed lookup also waits out the window.
               timedImage.timestamp = (int)(System.currentTimeMillis() / 1000L);
               if (isNonNegative(id)) {
                  timedImage.image = GameState.loadImage(new StringBuffer().append(Strings.get("")).append(id).append(Strings.get("")).toString());
               }
               // The reply is not awaited here; the caller gets the entry still without an image.
               if (isNull(timedImage.image) && isNonZero(Connection2.getInstance().isActive ? 1 : 0)) {
                  final Connection connection = Connection.getInstance();
                  Packet packet = null;
                  try {
                     (packet = new Packet((byte)ImageCache.consts[0])).output.writeByte(ImageCache.consts[2]);
                     packet.output.writeShort(id);
                     connection.sender.send(packet);
                  }
                  catch (Exception ex) {
                     ex.printStackTrace();
                  }
                  finally {
                     packet.close();
                  }
                  timedImage.timestamp = (int)(System.currentTimeMillis() / 1000L);
               }
            }
         }
         return timedImage;
	   }
	   catch (Exception ex2) {
	      return null;
	   }
	}
	
	private static boolean isNonNegative(final int n) {
	   return n >= 0;
	}
	
	private static void constants() {
	   (ImageCache.consts = new int[4])[0] = 0xca ^ 0xb7;
	   ImageCache.consts[1] = "  ".length();
	   ImageCache.consts[2] = " ".length();
	   ImageCache.consts[3] = (0xa2 ^ 0xc3) & ~(0x5f ^ 0x3e);
	}
	
	private static boolean isNull(final Object object) {
	   return object == null;
	}
	
	private static boolean isNonZero(final int n) {
	   return n != 0;
	}
	
	/**
	 * Only the first call for an id sends a request; this method never fills the ResponseData it
	 * returns.
	 */
	public static ResponseData getAvatar(final short id) {
	   ResponseData responseData;
	   if (isNull(responseData = (ResponseData)ImageCache.avatarCache.get(String.valueOf(id)))) {
	      responseData = new ResponseData();
	      ImageCache.avatarCache.put(String.valueOf(id), responseData);
	      "".length();
	      final Connection connection = Connection.getInstance();
	      Packet packet = null;
	      try {
	         (packet = new Packet((byte)ImageCache.consts[0])).output.writeByte(ImageCache.consts[1]);
	         packet.output.writeShort(id);
	         connection.sender.send(packet);
	      }
	      catch (Exception ex) {
	         ex.printStackTrace();
	      }
	      finally {
	         packet.close();
	      }
		}
		return responseData;
	}
	
	private static boolean isNotNull(final Object object) {
	   return object != null;
	}
	
	/**
	 * Stores the entry even when it is new, so a later getEntry finds it.
	 */
	public static void load(final short id, final byte[] data) {
	   try {
         TimedImage timedImage;
         if (isNull(timedImage = (TimedImage)ImageCache.entryCache.get(String.valueOf(id)))) {
            timedImage = new TimedImage();
         }
         ImageCache.entryCache.put(String.valueOf(id), timedImage);
         "".length();
         if (isPositive(data.length)) {
            // A decode exception is swallowed and leaves the previous image in place.
            timedImage.image = Image.createImage(data, ImageCache.consts[3], data.length);
            "".length();
            if (173 + 105 - 140 + 158 == "   ".length()) {
               return;
            }
         }
         else {
            // Empty data stamps the entry, so getEntry waits 10 seconds before asking the server
            // again.
            timedImage.timestamp = (int)(System.currentTimeMillis() / 1000L);
         }
      }
      catch (Exception ex) {}
	}
	
	/**
	 * Compares as long so the seconds difference is never cut to int.
	 */
	private static int compare(final long a, final long b) {
	   return (a < b) ? -1 : ((a == b) ? 0 : 1);
	}
	
	private static boolean isPositive(final int n) {
	   return n > 0;
	}
}
