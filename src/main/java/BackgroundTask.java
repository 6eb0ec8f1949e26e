/**
 * Walks the route to a map node on its own thread (AssetTables.navigateInBackground: the world
 * map's "travel there").
 */
public class BackgroundTask implements Runnable {

    private final int node;

    public BackgroundTask(int node) {
        this.node = node;
    }

    public void run() {
        AssetTables.navigateTo(node);
    }
}
