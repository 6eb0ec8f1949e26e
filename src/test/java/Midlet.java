import java.lang.reflect.Field;

/** Test helper: starts GameMidlet once in MicroEmulator (headless, in this JVM) and drives its canvas. */
final class Midlet {
    private static boolean started;

    static synchronized void start() throws Exception {
        if (!started) {
            System.setProperty("java.awt.headless", "true");
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "GameMidlet"});
            started = true;
        }
        waitFor(new Check() {
            public boolean ok() {
                return GameState.currentScreen != null && !(GameState.currentScreen instanceof AnimationTicker);
            }
        });
    }

    /** Past the language choice (taken with the fire key) to the main menu. */
    static void toMenu() throws Exception {
        start();
        if (GameState.currentScreen == GameState.gameplayScreen) {
            press(-5);
        }
        waitFor(new Check() {
            public boolean ok() {
                return GameState.currentScreen == GameState.serverMenuScreen;
            }
        });
    }

    static void press(int keyCode) throws InterruptedException {
        GameCanvas.instance.keyPressed(keyCode);
        GameCanvas.instance.keyReleased(keyCode);
        Thread.sleep(150);
    }

    static Object field(Object owner, Class type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000L;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
