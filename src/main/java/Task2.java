/** Base of the automatic-play tasks. */
public class Task2 {

    /** Called when an actor with a body leaves the scene. */
    public static void recycle(Actor2 actor) {
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }
}
