/**
 * The automatic-play controller and its settings (BotMain, Controller, StatusReporter, BotConfig
 * and Waypoints are other names for it). While enabled, the bot thread runs the current task's
 * tick; pushTask starts a sub-task that hands back to its parent when it finishes.
 */
public class Client implements Runnable {

	/** Automatic play is running. */
	public static boolean enabled;

	public static Client instance = new Client();

	/** The task the bot thread runs, and the sub-task ScheduledTask hands the daily quest to. */
	public static Task2 currentTask;
	public static SyncTask syncTask = new SyncTask();

	private static Thread thread;

	// Settings (SettingsScreen): names to report to, home node and fill, the order's node and fill
	public static String reportNames = "";
	public static int homeNode;
	public static int homeFill;
	public static int orderNode;
	public static int orderFill;

	// The player-hunting spot (BotTask2): node, fills, x and y (-1: take the current position)
	public static int spotNode = -1;
	public static int spotFirstFill;
	public static int spotSecondFill;
	public static int spotX = -1;
	public static int spotY = -1;

	/** At most this many players go into one attack of the player-hunting spot. */
	public static int groupLimit;

	public static boolean combatEnabled;
	/** No effect is shown when a skill is used. */
	public static boolean muteEffects;
	public static boolean flagB4;
	/** Fights other players (BotTask). */
	public static boolean fightPlayers;
	public static boolean autoRun;
	public static Dispatcher orderHelper = new Dispatcher();

	/** Labels of the units automatic play goes to. */
	public static SyncVector raiseNames = new SyncVector();

	/** Labels of the units automatic play leaves alone. */
	public static SyncVector excludedList = new SyncVector();

	/** Waypoints of the route being walked (x and y of each, same index), the current one, shown on the map. */
	public static SyncVector waypointXs = new SyncVector();
	public static SyncVector waypointYs = new SyncVector();
	public static int waypointIndex;
	public static boolean waypointsShown;

	/** Starts the bot thread on the current task. */
	public static void startThread() {
		enabled = true;
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(instance);
			thread.start();
		}
	}

	/** Stops automatic play (when the connection ends or is closed). */
	public static void stopThread() {
		enabled = false;
	}

	public void run() {
		while (enabled) {
			Task2 task = currentTask;
			if (task == null) {
				enabled = false;
			} else {
				try {
					task.tick();
				} catch (Exception e) {
					// a task that fails leaves automatic play stopped, as the stop row does
					e.printStackTrace();
					stopThread();
				}
				Task2.sleep(100L);
			}
		}
	}

	/** Runs the task as a sub-task of the current one. */
	public static void pushTask(Task2 task) {
		task.nextTask = currentTask;
		task.startTime = System.currentTimeMillis();
		currentTask = task;
	}

	/** Ends the current task: back to its parent, or automatic play stops. */
	public static void finish() {
		if (currentTask != null) {
			currentTask = currentTask.nextTask;
		}
		if (currentTask == null) {
			enabled = false;
		}
	}

	/** Ends the current task and starts its parent again. */
	public static void restart() {
		finish();
		if (currentTask != null) {
			currentTask.reset();
		}
	}

	public static boolean isActive() {
		return enabled;
	}

	public static boolean containsName(String label) {
		return raiseNames.contains(label);
	}

	public static boolean isExcluded(String label) {
		return excludedList.contains(label);
	}

	/** The text's parts between separators; an empty separator is found nowhere. */
	public static String[] split(String text, String separator) {
		return separator.length() > 0 ? GameMath.split(text, separator, 0) : new String[] {text};
	}

	/**
	 * A task's 30-second status line, then the roster's report: to each name of the settings' list,
	 * as the orders report.
	 */
	public static void sendStatus(String text) {
		String[] names = split(reportNames, "");
		for (int i = 0; i < names.length; i++) {
			sendMessage(names[i], text);
			Roster.writeReport(names[i]);
		}
	}

	/** Every tick: the running task's status line (its label) in the bottom ticker. */
	public static void showStatus() {
		MenuScreen.show(String.valueOf(currentTask), 20, BitmapFont.buttonFont);
	}

	/** A line to the named player. */
	public static void sendMessage(String name, String text) {
		Connection.getInstance().sendMessage(name, text);
	}

	/** The daily stop (Navigator): every task ends and automatic play stops. */
	public static void flushQueue() {
		currentTask = null;
		enabled = false;
	}
}
