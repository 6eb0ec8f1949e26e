/**
 * The player's character (Unit2) as AssetTables.navigateTo reads it, plus the four route options
 * navigateTo tests (nothing sets them, so they stay off) and NetConfigScreen's settings.
 */
public class Session extends Unit2 {

    /** The route may use node 162 (and, from a hub node, 98 or 104: see Scene.altPortal). */
    public static boolean extraLinkOpen;

    /** The route may use node 138. */
    public static boolean sideLinkOpen;

    /** Without item 833 for the step to node 162, send the (14, 40, 2) request instead. */
    public static boolean fallbackTravel;

    /** Without item 490 for the step to node 138, send the (14, 28, 2) request instead. */
    public static boolean altFallbackTravel;

    /** Connection settings NetConfigScreen edits (kept in memory). Nothing reads them. */
    public static String host;
    public static byte port;
    public static byte timeout;
    public static int retries;
    public static byte limit;

    /** NetConfigScreen calls this after saving; it does nothing. */
    public static void apply() {}
}
