/**
 * Settings the forms edit: the skill sizes TimedEffect2 may override, OptionsScreen's width and
 * height, and TimeEditForm's time (ms).
 * ConfigEditForm's spot and limits are Client's (spotNode, spotFirstFill, spotSecondFill, spotX, spotY,
 * groupLimit), which the player-hunting task reads.
 */
public class GameConfig {

    public static boolean widthOverrideEnabled;
    public static int widthOverride;
    public static boolean heightOverrideEnabled;
    public static int heightOverride;
    public static boolean depthOverrideEnabled;
    public static int depthOverride;

    public static int width;
    public static int height;

    public static long timeMillis;
}
