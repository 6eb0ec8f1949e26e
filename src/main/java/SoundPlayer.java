/**
 * Called by the tasks after their requests and at the end of the readers of the server's text
 * (Audio is another name for it). Nothing in the tree shows what these calls do: they may be
 * sounds, or a wait for the server's answer. They do nothing yet.
 */
public class SoundPlayer {

    public static void playBeep() {
    }

    public static void playClick() {
    }

    public static void playAlert() {
    }

    public static void playSound() {
    }

    public static void playSoundEffect() {
    }

    public static void playAll() {
    }

    public static void play(long millis) {
    }

    public static void playTrack(long millis) {
    }

    public static boolean isPlaying() {
        return false;
    }

    public static boolean isMusicPlaying() {
        return false;
    }

    public static void stopSound() {
    }

    public static void stopMusic() {
    }

    public static void pauseMusic() {
    }

    public static void stopAll() {
    }

    public static void alertSwitch() {
    }

    public static void alertMissing() {
    }

    public static void alertLimit() {
    }
}
