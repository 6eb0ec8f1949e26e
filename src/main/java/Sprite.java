/**
 * Animates short effects of six kinds, each drawn from its own World image, where tick advances
 * the frame counter and draw copies that frame's region to the base position. Frames are stacked
 * vertically in each image, so the source y is the frame number times the frame height.
 */
public final class Sprite {
   public final void tick() {
      // Kind 1 and kinds 2, 3, constants[4] and constants[5] advance when ticks is a multiple of
      // 2, so they move one frame every second call. Kind 0 advances on every call, and any other
      // kind never advances.
      if (isEqual(kind, constants[1])) {
         ticks++;
         if (isZero(ticks % constants[2])) {
            frame++;
         }

      } else if (isZero(kind)) {
         frame++;
      } else if (!isNotEqual(kind, constants[2])
         || !isNotEqual(kind, constants[3])
         || !isNotEqual(kind, constants[4])
         || isEqual(kind, constants[5])) {
         ticks++;
         if (isZero(ticks % constants[2])) {
            frame++;
         }
      }
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   /**
    * The source x is constants[0] in every branch. Kinds 2 and above also shift the destination by
    * constants[6] across and constants[4] down and use anchor constants[6]; kind 1 uses anchor
    * constants[7].
    */
   public final void draw(ScaledGraphics graphics) {
      if (isZero(kind)) {
         graphics.drawRegion(
            World.dotEffectImage, constants[0], frame * constants[3], constants[3], constants[3], constants[0], baseX, baseY, constants[0]
         );
      } else if (isEqual(kind, constants[1])) {
         graphics.drawRegion(
            World.burstEffectImage, constants[0], frame * constants[6], constants[6], constants[6], constants[0], baseX, baseY, constants[7]
         );
      } else if (isEqual(kind, constants[2])) {
         // Column frames are constants[9] wide but constants[8] tall, so rows step by the height.
         graphics.drawRegion(
            World.columnEffectImage,
            constants[0],
            frame * constants[8],
            constants[9],
            constants[8],
            constants[0],
            baseX + constants[6],
            baseY + constants[4],
            constants[6]
         );
      } else if (isEqual(kind, constants[3])) {
         // Shifting by three multiplies the frame by eight, so rows here are eight pixels apart.
         graphics.drawRegion(
            World.smallEffectImage,
            constants[0],
            frame << constants[3],
            constants[10],
            constants[10],
            constants[0],
            baseX + constants[6],
            baseY + constants[4],
            constants[6]
         );
      } else if (isEqual(kind, constants[4])) {
         graphics.drawRegion(
            World.smallAltEffectImage,
            constants[0],
            frame << constants[3],
            constants[10],
            constants[10],
            constants[0],
            baseX + constants[6],
            baseY + constants[4],
            constants[6]
         );
      } else if (isEqual(kind, constants[5])) {
         graphics.drawRegion(
            World.squareEffectImage,
            constants[0],
            frame * constants[9],
            constants[9],
            constants[9],
            constants[0],
            baseX + constants[6],
            baseY + constants[4],
            constants[6]
         );
      }
   }

   /**
    * kind chooses both the tick rate and the image; an unmatched kind neither advances nor draws.
    */
   public Sprite(int baseX, int baseY, int kind) {
      this.baseX = baseX;
      this.baseY = baseY;
      this.kind = kind;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isNotEqual(int value, int other) {
      return value != other;
   }

   private static void initConstants() {
      constants = new int[11];
      constants[0] = (0x74 ^ 0x55) & ~(0x54 ^ 0x75);
      // Lengths of one-, two- and three-space strings, so kinds 1, 2 and 3 and the tick period of
      // 2.
      constants[1] = " ".length();
      constants[2] = "  ".length();
      constants[3] = "   ".length();
      constants[4] = 0x99 ^ 0xBB ^ (0x80 ^ 0xA6);
      constants[5] = 0x22 ^ 0x41 ^ (0x4B ^ 0x2D);
      constants[6] = 0x28 ^ 0x3C;
      constants[7] = 0x75 ^ 0x28 ^ (0x35 ^ 0x49);
      constants[8] = 0x4A ^ 0x45;
      constants[9] = 0x50 ^ 0x63 ^ (0x39 ^ 4);
      constants[10] = 0xBC ^ 0xB4;
   }

   /**
    * Counts calls only for the kinds that advance every second tick.
    */
   private int ticks = constants[0];
   public int frame = constants[0];
   private int baseX;
   private int baseY;
   private int kind;
   private static int[] constants;

   static {
      initConstants();
   }
}
