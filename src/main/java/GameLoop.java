/*
 * Runs a fixed number of update ticks on a thread, but only when GameData.currentNode equals 72;
 * otherwise it logs two messages and returns without ticking. Before the loop it calls
 * GameWorld.schedule(30, 0, 0) once. Each tick flushes the shared EventQueue, shows the wait
 * screen and then sleeps sleepMillis. An interrupt prints the stack trace and ends the loop early.
 */
import java.util.Random;

/**
 * Runs a given number of update ticks, sleeping between them.
 */
public final class GameLoop implements Runnable {

    private int maxTicks;

    GameLoop(int maxTicks) {
        this.maxTicks = maxTicks;
    }

    private static int[] constants;
    static {
         initConstants();
    }
    private static void initConstants() {
            constants = new int[3];
            constants[0] = 72;
            constants[1] = 0;
            constants[2] = 30;
    }

    public static long sleepMillis = 10L;

    public static int status;

    public static boolean paused;

    static {
        new Random();
    }

    public final void run() {
        if (GameData.currentNode != constants[0]) {
            GameWorld.log(StringCodec.decodeHexXor(""));
            GameWorld.log("");
            return;
        }

        int i = constants[1];
        GameWorld.schedule(constants[2], constants[1], constants[1]);
        // The check comes after the body, so a maxTicks of 0 or less still runs exactly one tick.
        do {
            i++;
            EventQueue.getInstance().flush();
            GameState.showWaitScreen();
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                return;
            }
        } while (i < maxTicks);
    }

}
