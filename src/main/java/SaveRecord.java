/*
 * Keeps small values in MIDP record stores, one store per key with the data in record 1, and
 * models a saved entry read from a space-separated line. readRecord and writeRecord move raw
 * bytes; readByte/writeByte and readText/writeText build one-byte and string forms on top of them.
 * parse builds a SaveRecord in the same field order that describe writes. countOverGoal, isReady
 * and isDue compare the live Unit2.countById count for the entry's item against goal and limit.
 */
import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public class SaveRecord {

   public static int rank;
   public static boolean sound;
   public int score;
   public String name;
   public int attempts;
   public int goal;
   public int coins;
   public int lives;
   public int limit;
   public ItemRecord item;
   public static long lastSaved;


   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Returns how far the item count is above goal. It returns 0 when attempts is 0 or less, or
    * when the count is not above goal. With goal 5 and a count of 8 it returns 3.
    */
   public final int countOverGoal() {
      return isPositive(this.attempts) && isGreater(Unit2.countById(this.item.id), this.goal)?Unit2.countById(this.item.id) - this.goal:constants[1];
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
   }

   public static byte[] readRecord(String key) {
      try {
         // constants[1] is 0, so the store is opened without being created. A missing store
         // throws, and the method returns null.
         RecordStore store = RecordStore.openRecordStore("" + key, constants[1] != 0);
         byte[] record = store.getRecord(constants[0]);
         store.closeRecordStore();
         return record;
      } catch (Exception e) {
         return null;
      }
   }

   public final boolean isReady() {
      return isPositive(this.attempts) && isGreater(Unit2.countById(this.item.id), this.goal)?constants[0] != 0:constants[1] != 0;
   }

   public static int readByte(String key) {
      byte[] record = readRecord(key);
      // Returns -1 when the store cannot be read, otherwise the first byte sign-extended, so a
      // stored 0xFF also reads as -1.
      return isNull(record)?constants[2]:record[constants[1]];
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   public final String describe() {
      return this.name + " " + this.score + " " + this.attempts + " " + this.goal + " " + this.coins + " " + this.lives + " " + this.limit;
   }

   public static SaveRecord parse(ItemRecord item, String serialized) {
      SaveRecord entry;
      (entry = new SaveRecord()).item = item;
      // Fields come as name, score, attempts, goal, coins, lives, limit. For example, "Ann 10 3 5
      // 0 2 8" gives attempts 3, goal 5, lives 2 and limit 8.
      String[] parts = GameMath.split(serialized, " ", constants[1]);
      entry.name = parts[constants[1]];

      // A missing or non-numeric field ends this block. Fields already parsed keep their values,
      // and coins and lives are set to 0.
      try {
         entry.score = Integer.parseInt(parts[constants[0]]);
         entry.attempts = Integer.parseInt(parts[constants[3]]);
         entry.goal = Integer.parseInt(parts[constants[4]]);
      } catch (Exception e) {
         entry.coins = constants[1];
         entry.lives = constants[1];
      }

      // A failure here zeroes coins and lives but keeps the first four fields. limit keeps
      // whatever parsed before the failure, or 0.
      try {
         entry.coins = Integer.parseInt(parts[constants[5]]);
         entry.lives = Integer.parseInt(parts[constants[6]]);
         entry.limit = Integer.parseInt(parts[constants[7]]);
      } catch (Exception e) {
         entry.coins = constants[1];
         entry.lives = constants[1];
      }

      // An entry with neither attempts nor lives counts as empty and is dropped as null.
      return isZero(entry.attempts) && isZero(entry.lives)?null:entry;
   }

   public static void writeText(String key, String text) {
      try {
         // Encodes with the charset name from Codec.decodeHexXor, and falls back to the platform
         // default encoding if that throws.
         writeRecord(key, text.getBytes(Codec.decodeHexXor("")));
      } catch (Exception e) {
         writeRecord(key, text.getBytes());
      }

   }

   public static InputStream getResource(String resName) {
      return "".getClass().getResourceAsStream(resName);
   }

   public static void writeRecord(String key, byte[] value) {
      RecordStore store = null;
      try {
         // Here the store is created if it is absent. Record 1 is overwritten when any record
         // exists; otherwise the value is added as the store's first record.
         store = RecordStore.openRecordStore("" + key, constants[0] != 0);
         if(isPositive(store.getNumRecords())) {
            store.setRecord(constants[0], value, constants[1], value.length);
         } else {
            store.addRecord(value, constants[1], value.length);
         }

         store.closeRecordStore();
      } catch (Exception e) {
         // Any failure is swallowed after a best-effort close, so callers get no sign that the
         // write did not happen.
         try {
            store.closeRecordStore();
         } catch (Exception e2) {
         }
      }

   }

   public final boolean isDue() {
      // True when lives is positive and the item count is still below limit. With limit 8, a count
      // of 6 is due and a count of 8 is not.
      return isPositive(this.lives) && isLess(Unit2.countById(this.item.id), this.limit)?constants[0] != 0:constants[1] != 0;
   }

   public static void deleteAll() {
      // Each of the thirteen stores is deleted on its own, and deleteStore ignores any store that
      // is absent or cannot be removed.
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
      deleteStore(Codec.decodeHexXor(""));
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   public static void writeByte(String key, int value) {
      try {
         // constants[0] is 1 and constants[1] is 0, so this writes a single-byte record holding
         // the low eight bits of value.
         byte[] bytes = new byte[constants[0]];
         bytes[constants[1]] = (byte)value;
         writeRecord(key, bytes);
      } catch (Exception e) {
         ;
      }

   }

   private static int[] constants;

   private static void initConstants() {
      constants = new int[8];
      constants[0] = " ".length();
      constants[1] = (0x59 ^ 0x71) & ~(0xaa ^ 0x82);
      constants[2] = -" ".length();
      constants[3] = "  ".length();
      constants[4] = "   ".length();
      constants[5] = 0x62 ^ 8 ^ (0x65 ^ 0xb);
      constants[6] = 100 + 101 - 186 + 131 ^ 121 + 14 - 49 + 65;
      constants[7] = 0x4f ^ 6 ^ (0x3a ^ 0x75);
   }

   static {
      initConstants();
   }

   private static void deleteStore(String key) {
      try {
         RecordStore.deleteRecordStore("" + key);
      } catch (Exception e) {
         ;
      }

   }

   public static String readText(String key) {
      byte[] bytes = readRecord(key);
      if(isNull(bytes)) {
         return null;
      } else {
         try {
            // Decodes with the same charset lookup that writeText uses, with the same fallback to
            // the default encoding.
            return new String(bytes, Codec.decodeHexXor(""));
         } catch (Exception e) {
            return new String(bytes);
         }
      }
   }

}
