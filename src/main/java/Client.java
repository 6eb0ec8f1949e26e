/**
 * The automatic-play controller (StatusReporter is the same class). Only the members that the
 * files in the build use are here.
 */
public class Client {

	/** Automatic play is running. */
	public static boolean enabled;

	/** Waypoints of the route being walked (x and y of each, same index), the current one, shown on the map. */
	public static SyncVector entryList = new SyncVector();
	public static SyncVector backlog = new SyncVector();
	public static int errorCount;
	public static boolean visible;

	/** Stops automatic play (when the connection ends or is closed). */
	public static void stopThread() {
		enabled = false;
	}
}
