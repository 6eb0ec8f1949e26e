/** A full-screen colour drawn instead of the background; -1 when none. */
public final class FadeEffect {
    public static int color = -1;
}
