/**
 * Walks to the region at a list index of AssetTables.currentScreen on its own thread
 * (AssetTables.startBackgroundJob).
 */
public class ListIndexTask implements Runnable {

    private final int index;

    public ListIndexTask(int index) {
        this.index = index;
    }

    public void run() {
        AssetTables.moveToRegion(index);
    }
}
