/**
 * Scans channels 0 through 29 for one whose actors include an animated actor with a positive count
 * and a nonzero state, and returns at the first such channel. For each channel other than the
 * current one it first looks up the sprite World.findUnitSprite returns for 13. When that sprite
 * exists, it walks to it if more than 22 away on either axis, switches to the channel, waits for
 * the scene and pauses 100 ms. Without the sprite the channel is not switched, yet the actor check
 * still runs on the scene already loaded.
 */
public final class Poller implements Runnable {
   private static int[] constants;

   Poller() {
   }

   public final void run() {
      int channel = constants[0];

      while(isLess(channel, constants[1])) {
         if(notEqual(AssetTables.channel, channel)) {
            UnitSprite sprite;
            if(isNotNull(sprite = World.findUnitSprite(constants[2]))) {
               // Moves when either axis is more than 22 apart: dx 30, dy 0 moves; dx 22, dy 22
               // does not.
               if(!isAtMost(Math.abs(sprite.posX - Unit2.getInstance().posX), constants[3]) || isGreater(Math.abs(sprite.posY - Unit2.getInstance().posY), constants[3])) {
                  Unit2.moveToPosition(sprite.posX, sprite.posY);
               }

               Connection.getInstance().changeChannel(channel, constants[4]);
               AssetTables.waitForScene();

               try {
                  Thread.sleep(100L);
               } catch (InterruptedException e) {
                  // an interrupted pause just goes on with the scan
               }
            }
         }

         int actorIndex = constants[0];

         while(isLess(actorIndex, World.actors.size())) {
            Actor2 actor = (Actor2)World.actors.elementAt(actorIndex);
            if(isNonZero(actor.animated?1:0) && isPositive(actor.count) && isNonZero(actor.state)) {
               return;
            }

            ++actorIndex;
         }

         ++channel;
      }
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   static {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[5];
      constants[0] = 0;
      constants[1] = 173 ^ 179;
      constants[2] = 135 ^ 138;
      constants[3] = 22;
      constants[4] = -" ".length();
   }
}
