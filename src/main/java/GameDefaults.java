public class GameDefaults {

    /** The default port. */
    public static int defaultPort = 14444;
    /** Port of the built-in game entries, which share the default port. */
    public static int entryPort = defaultPort;
    public static String primaryText = "";
    public static String secondaryText = "";
}
