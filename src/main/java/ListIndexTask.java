/**
 * Walks to the region at a list index of AssetTables.exits on its own thread
 * (AssetTables.moveToRegionInBackground).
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
