public class GameDefaults {

    /** The default port (LoginScreen sets the same literal). */
    public static int lastIndex = 14444;
    /** Port of the built-in game entries, which share the default port. */
    public static int selectedIndex = lastIndex;
    public static String primaryText = "";
    public static String secondaryText = "";
}
