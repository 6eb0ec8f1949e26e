/** Queue of pending events, flushed by the helper loop. */
public final class EventQueue {

    private static EventQueue instance;

    public static EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }
        return instance;
    }

    public void flush() {
    }
}
