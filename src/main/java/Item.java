/**
 * Entries in the shared World.entries list, each tying a key to the unit it refers to. The first
 * constructor resolves linked at once: it uses the local Unit2 instance when the key equals that
 * unit's priority, and World.findPlayer otherwise. refreshAll repeats the lookup for every other
 * entry, and clearEntry detaches the first entry with a given key. The second constructor only
 * records label, priority, rank and weight.
 */
public final class Item {
   public int key;
   public String label;
   public boolean active;
   public Unit2 linked;
   public int rank;
   public int priority;
   public short weight;

   private static boolean notEqual(int value, int other) {
      return value != other;
   }

   public Item(int key, byte t, String label, boolean active) {
      this.key = key;
      this.active = active;
      // A t from 0 to 6 picks one fixed weight from constants; any other value leaves weight at 0.
      switch(t) {
      case 0:
         this.weight = (short)constants[0];
         break;
      case 1:
         this.weight = (short)constants[1];
         break;
      case 2:
         this.weight = (short)constants[2];
         break;
      case 3:
         this.weight = (short)constants[3];
         break;
      case 4:
         this.weight = (short)constants[4];
         break;
      case 5:
         this.weight = (short)constants[5];
         break;
      case 6:
         this.weight = (short)constants[6];
      }

      this.label = label;
      if(isEqual(key, Unit2.getInstance().priority)) {
         this.linked = Unit2.getInstance();
      } else {
         this.linked = World.findPlayer(key);
      }

   }

   /**
    * Leaves key at 0, active false and linked null. refreshAll will later look up key 0 for this
    * entry unless 0 equals the local unit's priority.
    */
   public Item(byte t, int key, String label, int flags) {
      switch(t) {
      case 0:
         this.weight = (short)constants[0];
         break;
      case 1:
         this.weight = (short)constants[1];
         break;
      case 2:
         this.weight = (short)constants[2];
         break;
      case 3:
         this.weight = (short)constants[3];
         break;
      case 4:
         this.weight = (short)constants[4];
         break;
      case 5:
         this.weight = (short)constants[5];
         break;
      case 6:
         this.weight = (short)constants[6];
      }

      this.label = label;
      this.priority = key;
      this.rank = flags;
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   public static void refreshAll() {
      int i = constants[7];

      // The index starts at constants[7], which is 0, and the list size is read again on each
      // pass.
      while(isLess(i, World.entries.size())) {
         Item entry = (Item)World.entries.elementAt(i);
         // Entries keyed to the local unit's priority keep their current link; only the others are
         // looked up again.
         if(notEqual(entry.key, Unit2.getInstance().priority)) {
            entry.linked = World.findPlayer(entry.key);
         }

         ++i;
      }

   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   public static void clearEntry(int key) {
      int i = constants[7];

      while(isLess(i, World.entries.size())) {
         Item entry = (Item)World.entries.elementAt(i);
         if(isEqual(entry.key, key)) {
            entry.linked = null;
            // Stops at the first match, so a later entry with the same key keeps its link.
            break;
         }

         ++i;
      }

   }

   private static int[] constants;

   private static void initConstants() {
      constants = new int[8];
      constants[0] = ~0x5408 & 0x568f;
      constants[1] = -(~0x106 & 0x2947) & (~0x321 & 0x2fff);
      constants[2] = -(~0xcce & 0x3fef) & (~0x4040 & 0x77fd);
      constants[3] = ~0x483c & 0x4abf;
      constants[4] = -(~0x30a6 & 0x35a7) & (~0x6832 & 0x6fb7);
      constants[5] = -(~0x2ae2 & 0x6efe) & (~0x3900 & 0x7fbf);
      constants[6] = ~0x1980 & 0x1ddf;
      constants[7] = (0x78 ^ 0x44) & ~(0x5d ^ 0x61);
   }

   static {
      initConstants();
   }
}
