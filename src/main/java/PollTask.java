/**
 * Performs one travel step. If World has the unit sprite with id constants[0] and its status is
 * not constants[2], the player first walks to it when it is more than constants[3] away on either
 * axis. Otherwise the step needs the current AssetTables node to be one of six listed values and
 * the player to hold one of two items. When the step goes ahead, Connection sends a travel step
 * for the stored exit, then the task waits for the scene and sleeps 100 ms.
 */
public final class PollTask implements Runnable {
   /**
    * Exit id passed to the travel step this task sends.
    */
   private final int exit;

   public final void run() {
      UnitSprite unit = World.findUnitSprite(constants[0]);
      int itemIndex = constants[1];
      if (isNotNull(unit) && notEquals(unit.status, constants[2])) {
         // walk towards the unit when it is too far away on either axis
         if (!isAtMost(Math.abs(unit.posX - Unit2.getInstance().posX), constants[3])
            || isGreater(Math.abs(unit.posY - Unit2.getInstance().posY), constants[3])) {
            Unit2.moveToPosition(unit.posX, unit.posY);
         }
      } else {
         // Any scene node other than these six ends the run without a travel step.
         if (notEquals(AssetTables.currentNode, constants[4])
            && notEquals(AssetTables.currentNode, constants[5])
            && notEquals(AssetTables.currentNode, constants[6])
            && notEquals(AssetTables.currentNode, constants[7])
            && notEquals(AssetTables.currentNode, constants[8])
            && notEquals(AssetTables.currentNode, constants[9])) {
            return;
         }

         // A negative index means the item is absent, so the second item is searched only when the
         // first is missing; itemIndex keeps whichever item was found.
         if (isNegative(itemIndex = Unit2.findItemIndex(constants[10])) && isNegative(itemIndex = Unit2.findItemIndex(constants[11]))) {
            return;
         }
      }

      // From the unit branch itemIndex is still -1; from the scene branch it is the index of the
      // item that was found.
      Connection.getInstance().travelStep(this.exit, itemIndex);
      AssetTables.waitForScene();

      try {
         // An interrupt is only printed, so the run still returns normally.
         Thread.sleep(100L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   PollTask(int exit) {
      this.exit = exit;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean isNegative(int i) {
      return i < 0;
   }

   private static boolean notEquals(int left, int right) {
      return left != right;
   }

   private static void initConstants() {
      constants = new int[12];
      constants[0] = 101 + 21 - 39 + 51 ^ 71 + 70 - 117 + 115;
      // Minus the length of a one-character string, so it is -1, the index meaning no item.
      constants[1] = -" ".length();
      constants[2] = 0x35 ^ 0x3A;
      constants[3] = 45 + 52 - 63 + 129 ^ 157 + 71 - 115 + 68;
      constants[4] = 0x68 ^ 0x1E ^ 0x5C ^ 0x49;
      constants[5] = 0xC4 ^ 0xA3;
      constants[6] = 13 + 55 - 58 + 124;
      constants[7] = (0x25 ^ 0x68) + (0x44 ^ 0x67) - (0x60 ^ 4) + (4 ^ 0x7F);
      constants[8] = 29 + 39 - -16 + 52;
      constants[9] = 52 + 23 - -22 + 40;
      constants[10] = 114 + 52 - -18 + 6 ^ 78 + 32 - 94 + 139;
      constants[11] = 0x2D ^ 0x3F ^ (0x5A ^ 0x6B);
   }

   private static int[] constants;

   static {
      initConstants();
   }
}
