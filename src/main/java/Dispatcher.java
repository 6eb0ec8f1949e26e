/**
 * BotController's pending sender (Dispatcher.pendingSender) and its order helper
 * (Client.clManager). Nothing in the tree shows what they send or hold; they do nothing yet.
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
