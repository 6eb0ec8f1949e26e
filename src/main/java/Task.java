/**
 * A Task2 state machine driven by tick. It goes to a fixed node and channel, opens an NPC menu,
 * then works through the paired target and map lists from the end. For each one it travels to the
 * map, confirms a transition and pushes a BotTask for the target. When the lists run out it
 * travels to returnNode, confirms again and calls Client.finish. A dead local unit is revived
 * before any state runs.
 */
public final class Task extends Task2 {

   public int map;
   /**
    * Paired lists: index i of targets goes with index i of maps, so maps must hold at least as
    * many Integer elements as targets.
    */
   private SyncVector targets;
   private SyncVector maps;
   /**
    * Node to go back to once the targets run out. A value of 0 or less is replaced by 22 on the
    * first return tick.
    */
   private int returnNode;
   /**
    * Start time of the current wait in state 1, checked against the 180000 ms limit.
    */
   private long startedAt;
   public int state;


   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   protected final void tick() {
      if(isNonPositive(Unit2.getInstance().health)) {
         Task2.revive(constants[2] != 0);
         return;
      }

      switch(this.state) {
      case 0:
         // constants[3] and constants[4] are node 38 and channel 21. Once both match, the menu
         // opens and the state moves to 2.
         if(isEqual(AssetTables.currentNode, constants[3]) && isEqual(AssetTables.channel, constants[4])) {
            NpcMenu.open();
            this.state = constants[5];
            return;
         }
         // Travel to the fixed spot passes -1 twice. The map travel in states 3 and 4 passes -2 as
         // the channel argument instead.
         this.travelTo(constants[3], constants[4], constants[1], constants[1]);
         return;
      case 1:
         // give up after three minutes of waiting
         if(isPositive(compareLong(System.currentTimeMillis() - this.startedAt, 180000L))) {
            Client.finish();
            return;
         }
         // While at the spot, state 1 does nothing and keeps waiting; inside tick, only the
         // timeout leaves this state.
         if(isEqual(AssetTables.currentNode, constants[3]) && !isNotEqual(AssetTables.channel, constants[4])) {
            break;
         }
         this.travelTo(constants[3], constants[4], constants[1], constants[1]);
         return;
      case 2:
         // take the next pending target from the end of the lists
         if(isPositive(this.targets.size())) {
            // constants[2] is 1, so i is the last index. With three targets, i is 2, and both
            // lists shrink to two.
            int i = this.targets.size() - constants[2];
            this.target = (Integer)this.targets.elementAt(i);
            this.map = (Integer)this.maps.elementAt(i);
            this.targets.removeElementAt(i);
            this.maps.removeElementAt(i);
            this.state = constants[6];
            World.showMessage(Codec.decodeHexXor("") + this.target + " " + this.map);
            return;
         }
         this.state = constants[7];
         World.showMessage(Codec.decodeHexXor(""));
         return;
      case 3:
         // A map of 0 or less (map starts at -1) skips travel and leaves the state at 3.
         if(isPositive(this.map)) {
            if(isNotEqual(AssetTables.currentNode, this.map)) {
               this.travelTo(this.map, constants[8], constants[1], constants[1]);
               return;
            }
            // World.applyTransition(5, 1, 0) runs on every tick spent at the map until
            // NpcMenu.confirm returns true.
            World.applyTransition(constants[9], constants[2], constants[0]);
            if(isNonZero(NpcMenu.confirm() ? 1 : 0)) {
               this.state = constants[9];
               // The state is set to 5 before the BotTask is pushed, so the next tick of this task
               // settles rather than confirming again.
               Client.pushTask(new BotTask(this.target));
               return;
            }
         }
         break;
      case 4:
         if(isPositive(this.returnNode)) {
            if(isNotEqual(AssetTables.currentNode, this.returnNode)) {
               this.travelTo(this.returnNode, constants[8], constants[1], constants[1]);
               return;
            }
            World.applyTransition(constants[9], constants[2], constants[0]);
            if(isNonZero(NpcMenu.confirm() ? 1 : 0)) {
               Client.finish();
               return;
            }
            break;
         }
         // Sets a default return node of 22 and returns; the next tick travels there.
         this.returnNode = constants[10];
         return;
      case 5:
         // Calls Task2.pause with 10000 ms before comparing map names.
         Task2.pause(10000L);
         // If the unit's map name differs from a non-null Game.lastMapName, state 1 restarts the
         // three-minute wait. Otherwise, including when lastMapName is null, the next target is
         // picked.
         if(isNotNull(Game.lastMapName) && isZero(Unit2.getInstance().mapName.equals(Game.lastMapName) ? 1 : 0)) {
            this.state = constants[2];
            this.startedAt = System.currentTimeMillis();
            return;
         }
         this.state = constants[5];
         return;
      default:
         break;
      }

   }

   private static boolean isNotEqual(int value, int other) {
      return value != other;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static int[] constants;

   public final String toString() {
      return Codec.decodeHexXor("");
   }

   /**
    * Starts in state 1 with no target lists, so within tick this task only waits at the fixed spot
    * until three minutes pass, then calls Client.finish.
    */
   public Task(int returnNode) {
      this.state = constants[2];
      this.map = constants[1];
      this.returnNode = returnNode;
      this.startedAt = System.currentTimeMillis();
   }

   /**
    * Returns -1, 0 or 1 when left is less than, equal to or greater than right. State 1 finishes
    * once the elapsed time is above 180000 ms.
    */
   private static int compareLong(long left, long right) {
      return left < right?-1:(left == right?0:1);
   }

   /**
    * Starts in state 0 with map -1. The given lists are kept and emptied by removal, so the caller
    * sees them shrink as the task runs.
    */
   public Task(SyncVector targets, SyncVector maps, int returnNode) {
      this.state = constants[0];
      this.map = constants[1];
      this.returnNode = returnNode;
      this.targets = targets;
      this.maps = maps;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initConstants() {
      constants = new int[11];
      constants[0] = (0x7a ^ 0x2a) & ~(0x3c ^ 0x6c);
      constants[1] = -" ".length();
      constants[2] = " ".length();
      constants[3] = 0xe0 ^ 0xc6;
      constants[4] = 6 ^ 0x49 ^ (0x47 ^ 0x1d);
      constants[5] = "  ".length();
      constants[6] = "   ".length();
      constants[7] = 0x2f ^ 0x2b;
      constants[8] = -"  ".length();
      constants[9] = 96 + 99 - 157 + 132 ^ 151 + 93 - 164 + 95;
      constants[10] = 0x6b ^ 0x7d;
   }

   static {
      initConstants();
   }
}
