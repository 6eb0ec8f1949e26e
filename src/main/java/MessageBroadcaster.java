import java.util.Random;
import java.util.Vector;

public final class MessageBroadcaster extends Thread
{
    private int index;
    public static volatile boolean running;
    public static long delay;
    public static String messages;
    private static Random random;
    
    public MessageBroadcaster() {
        this.index = 0;
    }
    
    @Override
    public final void run() {
        String separator = ";";
        String line = MessageBroadcaster.messages;
        final Vector parts = new Vector();
        if (!line.endsWith(separator)) {
            line = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(line))))) + separator;
        }
        int start = 0;
        int end = line.indexOf(separator);
        while (end != -1) {
            parts.addElement(line.substring(start, end));
            start = end + separator.length();
            end = line.indexOf(separator, start);
        }
        final String[] texts = new String[parts.size()];
        parts.copyInto(texts);
        while (MessageBroadcaster.running) {
            MessageBroadcaster.this.index += 1;
            MessageBroadcaster.this.index %= texts.length;
            final String text = texts[MessageBroadcaster.this.index];
            Connection.getInstance().sendMessage(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("@").concat(String.valueOf(MessageBroadcaster.random.nextInt(99))))))))).concat(": ") + text);
            try {
                Thread.sleep(MessageBroadcaster.delay);
            }
            catch (Exception ex) {}
        }
    }
    
    static {
        MessageBroadcaster.random = new Random();
    }
}
