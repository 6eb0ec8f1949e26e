/** Receives the commands of ScreenWidgets, text input and server messages. */
public interface EventHandler {

    void setItem(int id, Object data);

    void putValue(String key, String value);

    void process(Packet packet);

    void clear();
}
