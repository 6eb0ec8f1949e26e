/**
 * Walks the route to a map node on its own thread (AssetTables.navigateInBackground: the world
 * map's "travel there").
 */
public class BackgroundTask implements Runnable {

    private final int index;

    public BackgroundTask(int index) {
        this.index = index;
    }

    public void run() {
        AssetTables.navigateTo(index);
    }
}
