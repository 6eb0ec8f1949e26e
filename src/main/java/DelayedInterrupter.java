public final class DelayedInterrupter implements Runnable {

	private ConnectTask host;

	public final void run() {
		try {
			Thread.sleep(20000L);
		} catch (InterruptedException e) {
			// an interrupted wait still goes on to the connection check
		}
		try {
			if (!isNonZero(host.owner.connecting ? 1 : 0)) {
				return;
			}
			Connection2.getConnectThread(host.owner).interrupt();
		} catch (Exception exception) {
			// empty catch block
		}
	}

	DelayedInterrupter(ConnectTask connectTask) {
		host = connectTask;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}
}
