/** State of the current field (map) that the background and the top notice read. */
public final class FieldHolder {
    public static int mapId;
    public static int currentBackground;
    public static String statusText;

    // Back to the state before any map was entered.
    public static void reset() {
        mapId = -1;
        currentBackground = 0;
        statusText = null;
    }
}
