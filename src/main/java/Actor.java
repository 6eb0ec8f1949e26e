/**
 * Holds a position plus state, size and speed, and isBlocked tests that position against the World
 * camera rectangle. It returns the truth of constants[0] when the actor is off any edge of the
 * view, or when the shared world exists and its state equals constants[2]. Otherwise it returns
 * the truth of constants[3], which is 1, so the result is true.
 */
public final class Actor {
   /**
    * Shared by every Actor; isBlocked reads only its state, and a null world skips that check.
    */
   public static Actor2 world;
   public int posX;
   public int posY;
   public byte state;
   public int size;
   public int speed;

   public final boolean isBlocked() {
      // Edges are checked left, right, top, then bottom, and the bottom bound adds constants[1] to
      // the view height.
      if (isLess(this.posX, World.cameraX)) {
         return constants[0] != 0;
      } else if (isGreater(this.posX, World.cameraX + World.viewWidth)) {
         return constants[0] != 0;
      } else if (isLess(this.posY, World.cameraY)) {
         return constants[0] != 0;
      } else if (isGreater(this.posY, World.cameraY + World.viewHeight + constants[1])) {
         return constants[0] != 0;
      } else {
         return isNotNull(world) && !isNotEqual(world.state, constants[2]) ? constants[0] != 0 : constants[3] != 0;
      }
   }

   public Actor(int posX, int posY) {
      // Speed and state both start from the same first constant.
      this.speed = constants[0];
      this.state = (byte)constants[0];
      this.posX = posX;
      this.posY = posY;
   }

   private static boolean isNotEqual(int a, int b) {
      return a != b;
   }

   private static boolean isLess(int a, int b) {
      return a < b;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isGreater(int a, int b) {
      return a > b;
   }

   private static void initConstants() {
      constants = new int[4];
      constants[0] = (0x4D ^ 0x3D ^ (0xC2 ^ 0xA9)) & (9 + 125 - 68 + 125 ^ 99 + 5 - 23 + 83 ^ -" ".length());
      constants[1] = 0x86 ^ 0xA7 ^ 0x82 ^ 0xBD;
      constants[2] = 0x4F ^ 0x66 ^ 0x62 ^ 0x43;
      // This is the length of a one-character string, so it is 1 and the final branch of isBlocked
      // yields true.
      constants[3] = " ".length();
   }

   private static int[] constants;

   static {
      initConstants();
   }
}
