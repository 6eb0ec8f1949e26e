/**
 * Reports ready once a unit's level rises above the level the player instance had when the gate
 * was built; handleState ignores its arguments.
 */
public final class LevelGate extends TurnBasedGame {
   private int baseLevel;
   private static int[] constants;

   public LevelGate() {
      this.baseLevel = Unit2.getInstance().level;
   }

   public final String toString() {
      return HexXorDecoder.decodeHexXor("");
   }

   public final boolean isReady(Unit2 unit) {
      // Constant 0 is 1 and constant 1 is 0; with baseLevel 10, level 11 gives true and level 10
      // gives false.
      return isGreaterThan(unit.level, this.baseLevel)?constants[0] != 0:constants[1] != 0;
   }

   static {
      initConstants();
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = " ".length();
      constants[1] = ((63 ^ 26) & ~(147 ^ 172)) & ((33 ^ 118) & ~(41 ^ 17));
   }

   public final void handleState(Unit2 unit, byte state, byte value) {
   }
}
