/** The names of the players Bot's fights go after; nothing fills it. */
public class MessageStore {

    public static SyncVector names = new SyncVector();

    public static boolean containsName(String name) {
        return names.contains(name);
    }
}
