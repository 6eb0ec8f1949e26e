/**
 * Mutable bag of layout and particle fields. Both constructors set padding from constants[0],
 * which evaluates to 0, and the no-argument one also puts the origin at 0,0.
 */
public final class Bounds {

   public int x;
   public int y;
   public int width;
   public int height;
   public int spacing;
   public int padding;
   // a weather particle's layer, drift, frame and frame count (ParticleEffect)
   public int depth;
   public int dx;
   public int frame;
   public int frameCount;

   /**
    * Only x, y and padding are set here; every other field keeps its default of 0.
    */
   public Bounds(int x, int y) {
      this.padding = constants[0];
      this.x = x;
      this.y = y;
   }

   public Bounds() {
      this.padding = constants[0];
      this.x = constants[0];
      this.y = constants[0];
   }

   private static int[] constants;

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (0x6a ^ 0x47 ^ (0x84 ^ 0x9f)) & (0x55 ^ 0x38 ^ (0x9c ^ 0xc7) ^ -" ".length());
   }

   static {
      initConstants();
   }
}
