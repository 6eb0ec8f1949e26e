/**
 * The tasks' wait for the server's answer to a request (Audio is another name for it): the calls
 * without a time follow a request whose answer the task reads next, and wait for it; the readers
 * of the answers end the wait (stopSound, as processLine does). The calls with a time do not
 * block: from then on an answer is awaited for that long (isPlaying), until one comes or the
 * wait is given up (stopMusic).
 */
public class SoundPlayer {

    /** How long a task waits for an answer at most. */
    private static final long WAIT = 5000L;

    private static final Object lock = new Object();

    /** Until when an answer is awaited (0: none). */
    private static volatile long awaited;

    public static void playBeep() {
        await();
    }

    public static void playClick() {
        await();
    }

    public static void playAlert() {
        await();
    }

    public static void playSound() {
        await();
    }

    public static void playSoundEffect() {
        await();
    }

    public static void playAll() {
        await();
    }

    /** Waits for the answer to the request just sent, at most WAIT ms. */
    private static void await() {
        synchronized (lock) {
            awaited = System.currentTimeMillis() + WAIT;
            try {
                lock.wait(WAIT);
            } catch (InterruptedException e) {
            }
            awaited = 0L;
        }
    }

    /** An answer is awaited for the given time, without blocking. */
    public static void play(long millis) {
        awaited = System.currentTimeMillis() + millis;
    }

    public static void playTrack(long millis) {
        play(millis);
    }

    /** An answer is still awaited. */
    public static boolean isPlaying() {
        return System.currentTimeMillis() < awaited;
    }

    public static boolean isMusicPlaying() {
        return isPlaying();
    }

    /** The answer came: the wait ends. */
    public static void stopSound() {
        synchronized (lock) {
            awaited = 0L;
            lock.notifyAll();
        }
    }

    /** The answer is no longer awaited. */
    public static void stopMusic() {
        awaited = 0L;
    }

    public static void pauseMusic() {
        stopMusic();
    }

    public static void stopAll() {
        stopSound();
    }

    public static void alertSwitch() {
        await();
    }

    public static void alertMissing() {
        await();
    }

    /** The reader of the day's count found the limit: a wait for it ends. */
    public static void alertLimit() {
        stopSound();
    }
}
