/**
 * Small 3D point with kind and level bytes. The constructor narrows each int coordinate to a
 * short, so values outside -32768..32767 wrap, and it sets level to 0.
 */
public final class Point3 {

   public byte kind;
   public byte level;
   public short z;
   public short x;
   public short y;


   public Point3(int x, int y, int z) {
      this.level = (byte)constants[0];
      this.z = (short)z;
      this.x = (short)x;
      this.y = (short)y;
   }

   private static int[] constants;

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (157 + 30 - 139 + 113 ^ 136 + 7 - 112 + 128) & (0xc5 ^ 0x8b ^ (0x58 ^ 0x28) ^ -" ".length());
   }

   static {
      initConstants();
   }
}
