/** The connection state shown on the login screen while a login is pending. */
public final class ConnectionStatus {

	private static ConnectionStatus instance;

	public String message = "";

	public static ConnectionStatus getInstance() {
		if (instance == null) {
			instance = new ConnectionStatus();
		}
		return instance;
	}
}
