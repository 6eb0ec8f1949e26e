/**
 * Exposes one static boolean that static initialisation sets to true, since its backing constant
 * is 1.
 */
public final class Flags {

    private static int[] constants;

    static {
        initConstants();
    }

    public static boolean enabled;

    static {
        enabled = constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = " ".length();
    }

}
