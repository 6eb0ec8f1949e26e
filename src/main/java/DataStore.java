public class DataStore extends SaveRecord {

    /** A scheduled reset: GameState.update requests it once resetTime (ms) has passed, if resetMode > 0. */
    public static boolean resetScheduled;
    public static long resetTime;
    public static int resetMode;
}
