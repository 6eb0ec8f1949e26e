/**
 * Allocates an array of empty Slot3 entries whose size depends on kind: 0 gives 8 slots, 1 gives
 * 18, 2 gives 10 and 3 gives 2.
 */
public final class SlotTable {

   public Slot3[] slots;

   /**
    * Any other kind leaves slots null. Every array element stays null until a caller fills it.
    */
   public SlotTable(int kind) {
      if(SlotTable.isZero(kind)) {
         this.slots = new Slot3[constants[0]];
      }

      if(SlotTable.isEqual(kind, constants[1])) {
         this.slots = new Slot3[constants[2]];
      }

      if(SlotTable.isEqual(kind, constants[3])) {
         this.slots = new Slot3[constants[4]];
      }

      // For kind 3 the length is constants[3], which is 2; here constants[3] serves as a size,
      // while above it serves as the kind value.
      if(SlotTable.isEqual(kind, constants[5])) {
         this.slots = new Slot3[constants[3]];
      }

   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   static {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[6];
      constants[0] = 167 + 21 - 93 + 79 ^ 96 + 104 - 116 + 82;
      constants[1] = " ".length();
      constants[2] = 0x31 ^ 0x23;
      constants[3] = "  ".length();
      constants[4] = 1 ^ 0x7a ^ (0xca ^ 0xbb);
      constants[5] = "   ".length();
   }

   private static int[] constants;
}
