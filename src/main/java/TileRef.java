/**
 * Describes one effect occurrence. The effect type is looked up by index in the static effectTypes
 * table, and the start time and variant are stored as given.
 */
public final class TileRef {
   public Index effectType;
   public int startTime;
   public int duration;
   public short variant;

   public TileRef(byte typeIndex, int startTime, int durationMillis, short variant) {
      // effectTypes must be filled first; a negative or too-large typeIndex throws.
      this.effectType = effectTypes[typeIndex];
      this.startTime = startTime;
      // Integer division truncates the duration toward zero.
      this.duration = durationMillis / constants[0];
      this.variant = variant;
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = ~0x1015 & 0x13FD;
   }

   private static int[] constants;

   public static Index[] effectTypes;

   static {
      initConstants();
   }
}
