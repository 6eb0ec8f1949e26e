/*
 * Drives travel to a chosen node and channel and a hunt with a chosen action index, and on a tick
 * can instead flush the client queue at a configured hour and minute. setTarget must run before
 * tick: it resets the task and stores the target and the action index. tick first records nodes
 * 134 through 137 as the return node and revives after death. Otherwise it runs the scheduled
 * flush when due, and if not, completes, travels or hunts depending on the icon flags and on
 * whether the player is at the target.
 */
import java.util.Calendar;

public final class Navigator extends Task2 {
   public int index;
   public static boolean pending;
   public static boolean paused;
   private static int[] constants;

   public final void setTarget(int index, int targetNode, int targetChannel) {
      super.reset();
      this.node = targetNode;
      this.fill = targetChannel;
      // anyFill comes from hasNoChannels, so for a node without channels tick ignores the channel
      // when deciding whether to travel.
      this.anyFill = AssetTables.hasNoChannels(targetNode);
      this.index = index;
   }

   public final String toString() {
      // Appends the action's label only when index lies between 0 and actionTable.length - 1; any
      // other index gets the plain decoded text.
      return isNonNegative(this.index) && isLess(this.index, Actor2.actionTable.length)?(new StringBuffer()).append(HexXorDecoder.decodeHexXor("")).append(Actor2.actionTable[this.index].label).toString():HexXorDecoder.decodeHexXor("");
   }

   public final void tick() {
      Calendar calendar;
      if(!notEqual(this.node, constants[0]) || !notEqual(this.node, constants[1]) || !notEqual(this.node, constants[2]) || isEqual(this.node, constants[3])) {
         ItemRecord.returnNode = this.node;
      }

      if(isNonZero(Task2.isDead()?1:0)) {
         if(isNonZero(Unit2.debugEnabled?1:0)) {
            Task2.revive(constants[4] != 0);
         }
      } else {
         // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
         int hour = (calendar = GameMath.getCalendar()).get(constants[5]);
         int minute = calendar.get(constants[6]);
         // the scheduled flush runs at most once a minute at the configured time
         if(!isNonZero(SettingsStore.active?1:0) || !isEqual(hour, SettingsStore.scheduleHour) || !isEqual(minute, SettingsStore.scheduleMinute) || !isNonNegative(compareLongs(System.currentTimeMillis() - SettingsStore.timestamp, 60000L))) {
            if(isZero(this.ignoresIcon?1:0) && isNonZero(Unit2.getInstance().showsIcon?1:0)) {
               this.complete();
            } else {
               if(!isEqual(this.node, AssetTables.currentNode) || isZero(this.anyFill?1:0) && notEqual(this.fill, AssetTables.channel)) {
                  // Travel here does not depend on debugEnabled, unlike the idle action.
                  this.travel(this.node, this.fill, this.x, this.y);
                  return;
               }

               // hunt gets the stored index and the option flags packed by encodeFlags, then the
               // target index is set to -1.
               this.hunt(this.index, encodeFlags(Unit2.firstOption, Unit2.haloEnabled, Unit2.thirdOption));
               this.setTargetIndex(constants[7]);
            }
            return;
         }

         Client.flushQueue();
         SettingsStore.timestamp = System.currentTimeMillis();
      }
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static int compareLongs(long left, long right) {
      return left < right ? -1 : left == right ? 0 : 1;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   static {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[8];
      constants[0] = 21 + 14 - -28 + 71;
      constants[1] = 135;
      constants[2] = 103 + 28 - 123 + 128;
      constants[3] = 137;
      constants[4] = " ".length();
      constants[5] = 11;
      constants[6] = 12;
      constants[7] = -" ".length();
   }
}
