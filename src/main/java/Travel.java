/**
 * Called by AssetTables.navigateTo right after it has asked the server for a teleport, before it
 * gives up the walk. It does nothing.
 */
public class Travel {

    public static void begin() {
    }
}
