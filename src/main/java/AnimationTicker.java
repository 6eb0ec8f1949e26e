/**
 * Counts onEnter calls in a static counter and, past the threshold, loads resources and enters the
 * gameplay screen when a saved byte is zero or negative, else the server menu.
 */
public final class AnimationTicker extends GameView {

    private static int[] constants;

    static {
        initConstants16();
    }

    public static int tickCount = 0;

    // Counts ticks; after more than five, switches screen depending on a saved value.
    public final void onEnter() {
        int n = tickCount;
        tickCount = n + constants[0];
        // n is the value before the increment (step 1, limit 5), so the seventh call is the first
        // to switch, and every later call switches again.
        if (AnimationTicker.isGreater(n, constants[1])) {
            if (AnimationTicker.isNonPositive(SaveRecord.readByte(HexXorDecoder.decodeHexXor("")))) {
                GameState.initResources();
                GameState.gameplayScreen.enter();
            } else {
                GameState.initResources();
                GameState.serverMenuScreen.enter();
            }
        }
    }

    private static void initConstants16() {
        constants = new int[2];
        constants[0] = " ".length();
        constants[1] = 0x9a ^ 0x9f;
    }

    private static boolean isNonPositive(final int value) {
        return value <= 0;
    }

    private static boolean isGreater(final int value, final int limit) {
        return value > limit;
    }

}
