/**
 * The automatic-play controller (StatusReporter is the same class). Only the members that the
 * files in the build use are here.
 */
public class Client {

	/** Automatic play is running. */
	public static boolean enabled;

	public static boolean combatEnabled;

	public static boolean muteEffects;

	/** Labels of the units automatic play goes to. */
	public static SyncVector descriptionsList = new SyncVector();

	/** Labels of the units automatic play leaves alone. */
	public static SyncVector excludedList = new SyncVector();

	/** Waypoints of the route being walked (x and y of each, same index), the current one, shown on the map. */
	public static SyncVector entryList = new SyncVector();
	public static SyncVector backlog = new SyncVector();
	public static int errorCount;
	public static boolean visible;

	/** Stops automatic play (when the connection ends or is closed). */
	public static void stopThread() {
		enabled = false;
	}

	public static boolean containsName(String label) {
		return descriptionsList.contains(label);
	}

	public static boolean isExcluded(String label) {
		return excludedList.contains(label);
	}

	/** Nothing in the tree shows what it sends; it does nothing yet. */
	public static void flushQueue() {
	}
}
