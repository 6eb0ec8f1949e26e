/**
 * BotController's pending sender (Dispatcher.pendingSender) and its order helper
 * (Client.orderHelper). They do nothing.
 */
public class Dispatcher {

    public static Dispatcher pendingSender = new Dispatcher();

    public void cancel() {
    }

    public void flush() {
    }

    public void process() {
    }
}
