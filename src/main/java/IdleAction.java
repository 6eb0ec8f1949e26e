/**
 * Keeps the player at the node, channel and position captured by reset, and hunts there, reviving
 * after death and travelling back when moved away. reset must run before tick so that the captured
 * place is set. Each tick first records nodes 134 through 137 as the return node. It then chooses
 * revive, travel, hunt or complete from the death state, the two icon flags and whether
 * AssetTables still reports the captured node and channel.
 */
public final class IdleAction extends Task2 {
   private static int[] constants;

   /**
    * Captures the starting node, channel and player position; tick compares these with AssetTables
    * on every call to choose between travelling and hunting.
    */
   public final void reset() {
      super.reset();
      this.node = AssetTables.currentNode;
      this.fill = AssetTables.channel;
      this.x = Unit2.getInstance().posX;
      this.y = Unit2.getInstance().posY;
   }

   /**
    * Both branches return the actor found at the unit's position; applyChoice runs first only when
    * flagB4 is set and waypointXs holds at least one entry. slot and target are not read.
    */
   protected final Actor2 pickTarget(Unit2 unit, int slot, int choice, Unit2 target, boolean confirm) {
      if(isNonZero(Client.flagB4?1:0) && isPositive(Client.waypointXs.size())) {
         this.applyChoice(choice, confirm);
         return findActor(unit.posX, unit.posY);
      } else {
         return findActor(unit.posX, unit.posY);
      }
   }

   public final void tick() {
      // True when node is 134, 135, 136 or 137 (constants 0 to 3).
      if(!notEqual(this.node, constants[0]) || !notEqual(this.node, constants[1]) || !notEqual(this.node, constants[2]) || isEqual(this.node, constants[3])) {
         ItemRecord.returnNode = this.node;
      }

      if(isNonZero(Task2.isDead()?1:0)) {
         if(isNonZero(Unit2.debugEnabled?1:0)) {
            Task2.revive(constants[4] != 0);
         }
      } else if(!isZero(this.ignoresIcon?1:0) || !isNonZero(Unit2.getInstance().showsIcon?1:0)) {
         // The channel mismatch counts only while anyFill is false; travel runs only with
         // debugEnabled, so otherwise the tick does nothing until the player is back in place.
         if(!isEqual(this.node, AssetTables.currentNode) || isZero(this.anyFill?1:0) && notEqual(this.fill, AssetTables.channel)) {
            if(isNonZero(Unit2.debugEnabled?1:0)) {
               this.travel(this.node, this.fill, this.x, this.y);
            }

         } else {
            // Both the target index and the hunt arguments come from constant 5, which is -1.
            this.setTargetIndex(constants[5]);
            this.hunt(constants[5], constants[5]);
         }
      } else {
         this.complete();
      }
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   static {
      initConstants();
   }

   public final String toString() {
      return HexXorDecoder.decodeHexXor("");
   }

   private static void initConstants() {
      constants = new int[6];
      constants[0] = 99 + 30 - 102 + 107;
      constants[1] = 135;
      constants[2] = 136;
      constants[3] = 137;
      constants[4] = " ".length();
      constants[5] = -" ".length();
   }
}
