/**
 * Base for objects with a per-tick update and a render; the static queues are shared lists, and
 * TimedEffect.spawn adds to renderQueue.
 */
public abstract class GameObject {
   public abstract void update();

   public abstract void render(ScaledGraphics graphics);

   public static SyncVector renderQueue = new SyncVector();
   public static SyncVector effectQueue = new SyncVector();
   public static SyncVector updateQueue = new SyncVector();
   public static SyncVector timedQueue = new SyncVector();
}
