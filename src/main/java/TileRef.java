public final class TileRef {
   public Index tileType;
   public int tileX;
   public int tileY;
   public short variant;

   public TileRef(byte typeIndex, int tileX, int y, short variant) {
      this.tileType = tileTypes[typeIndex];
      this.tileX = tileX;
      this.tileY = y / constants[0];
      this.variant = variant;
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = ~0x1015 & 0x13FD;
   }

   private static int[] constants;

   public static Index[] tileTypes;

   static {
      initConstants();
   }
}
