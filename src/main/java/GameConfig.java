/**
 * Settings the forms edit. Only the ones the files in the build read are here: the skill sizes
 * TimedEffect2 may override, OptionsScreen's width and height, and TimeEditForm's time (ms).
 * ConfigEditForm's spot and limits are Client's (spotNode, spotFirstFill, spotSecondFill, spotX, spotY,
 * groupLimit), which the player-hunting task reads.
 */
public class GameConfig {

    public static boolean widthOverrideEnabled;
    public static int widthOverride;
    public static boolean heightOverrideEnabled;
    public static int jumpCount;
    public static boolean depthOverrideEnabled;
    public static int keyCode;

    public static int width;
    public static int height;

    public static long byteCount;
}
