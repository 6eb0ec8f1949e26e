/**
 * Polls its Connection2 while running is set. Whenever hasData reports true, it drains queue front
 * first and passes each Packet to handlePacket, then sleeps one millisecond. An interrupt ends the
 * loop quietly.
 */
public final class EventDispatcher implements Runnable {

	private static int[] CN;

	SyncVector queue;

	private Connection2 owner;

	public EventDispatcher(Connection2 connection) {
		owner = connection;
		queue = new SyncVector();
	}

	public void run() {
		try {
			while (owner.running) {
				if (Connection2.hasData(owner)) {
					while (queue.size() > 0) {
						Packet packet = (Packet) queue.elementAt(CN[0]);
						queue.removeElementAt(CN[0]);
						Connection2.handlePacket(owner, packet);
					}
				}
				Thread.sleep(1);
			}
		} catch (InterruptedException e) {
		}
	}

	private static void initConstants() {
		CN = new int[1];
		CN[0] = 0;
	}

	static {
		initConstants();
	}
}
