// Stand-in game server for local runs and tests. It is NOT the game's server: it only lets the
// client's login flow run (register, log in, create a character, enter with it), keeping
// accounts and characters in memory. Protocol: the project's PROTOCOL.md.

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Frames, both ways: command byte, payload length (int, big-endian), payload.
 *
 * Use in tests: {@code StandInServer server = StandInServer.start(0);} then connect to
 * localhost:{@code server.port()}; {@code server.dropConnections()} cuts every client link but
 * keeps listening and keeps the accounts; {@code server.stop()} closes everything.
 */
public final class StandInServer {

	// client -> server
	private static final int C_HELLO = -27;
	private static final int C_LOGIN_TEXT = 1;
	private static final int C_LOGIN_MODE = 2;
	private static final int C_PREPARE = 4;
	private static final int C_CHOOSE = 5;
	private static final int C_SUB = -28;
	private static final int SUB_CREATE = -125;
	private static final int C_REGISTER = 118;

	// server -> client
	private static final int S_MESSAGE = 1;
	private static final int S_CHARACTERS = 2;
	private static final int S_ENTER = 3;

	private static final int MAX_CHARACTERS = 3;
	private static final int MAX_PAYLOAD = 1 << 20;
	private static final int DEFAULT_PORT = 14444;

	private static final class Account {
		final String name;
		final String password;
		final List<Hero> heroes = new ArrayList<Hero>();

		Account(String name, String password) {
			this.name = name;
			this.password = password;
		}
	}

	/** A character (named so as not to clash with java.lang.Character). */
	private static final class Hero {
		final int id;
		final String name;
		final int level;
		final int row;
		final int look;
		final int x;
		final int y;

		Hero(int id, String name, int level, int row, int look, int x, int y) {
			this.id = id;
			this.name = name;
			this.level = level;
			this.row = row;
			this.look = look;
			this.x = x;
			this.y = y;
		}
	}

	private final ServerSocket listener;
	private final Thread acceptor;
	private final Object lock = new Object();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Set<String> heroNames = new HashSet<String>();
	private final Set<Session> sessions = new HashSet<Session>();
	private int nextHeroId = 1;
	private boolean stopped;

	private StandInServer(ServerSocket listener) {
		this.listener = listener;
		this.acceptor = new Thread(new Runnable() {
			public void run() {
				acceptLoop();
			}
		}, "stand-in-accept");
		this.acceptor.setDaemon(true);
	}

	/** Listens on the loopback interface (port 0: a free one) and returns once listening. */
	public static StandInServer start(int port) throws IOException {
		return open(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
	}

	private static StandInServer open(InetSocketAddress address) throws IOException {
		ServerSocket socket = new ServerSocket();
		try {
			socket.setReuseAddress(true);
			socket.bind(address);
		} catch (IOException e) {
			socket.close();
			throw e;
		}
		StandInServer server = new StandInServer(socket);
		server.acceptor.start();
		return server;
	}

	public int port() {
		return listener.getLocalPort();
	}

	/** Closes the listening socket and every open connection. */
	public void stop() {
		synchronized (lock) {
			stopped = true;
		}
		closeQuietly(listener);
		dropConnections();
		if (Thread.currentThread() != acceptor) {
			try {
				acceptor.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Closes the open client connections; keeps listening and keeps the accounts. */
	public void dropConnections() {
		List<Session> open;
		synchronized (lock) {
			open = new ArrayList<Session>(sessions);
			sessions.clear();
		}
		for (Session session : open) {
			closeQuietly(session.socket);
		}
	}

	public boolean hasAccount(String name) {
		synchronized (lock) {
			return accounts.containsKey(name);
		}
	}

	/** The number of characters of that account; 0 when there is no such account. */
	public int characterCount(String account) {
		synchronized (lock) {
			Account a = accounts.get(account);
			return a == null ? 0 : a.heroes.size();
		}
	}

	/** Client connections open now. */
	public int connectionCount() {
		synchronized (lock) {
			return sessions.size();
		}
	}

	/** Listens on all local interfaces at the port given (default 14444) until killed. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
		StandInServer server = open(new InetSocketAddress(port));
		System.out.println("Stand-in server listening on port " + server.port()
				+ " (all interfaces; clients use localhost:" + server.port() + ")");
		server.acceptor.join();
	}

	private void acceptLoop() {
		while (true) {
			Socket socket;
			try {
				socket = listener.accept();
			} catch (IOException e) {
				return; // listener closed by stop()
			}
			Session session = new Session(socket);
			synchronized (lock) {
				if (stopped) {
					closeQuietly(socket);
					return;
				}
				sessions.add(session);
			}
			Thread thread = new Thread(session, "stand-in-client-" + socket.getPort());
			thread.setDaemon(true);
			thread.start();
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	private static void log(String line) {
		System.out.println("stand-in: " + line);
	}

	/** One client connection, served on its own thread. */
	private final class Session implements Runnable {
		final Socket socket;
		private OutputStream out;
		private Account account; // the account this connection is logged in as, or null

		Session(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			try {
				socket.setTcpNoDelay(true);
				DataInputStream in = new DataInputStream(socket.getInputStream());
				out = socket.getOutputStream();
				while (true) {
					int command;
					try {
						command = in.readByte();
					} catch (EOFException e) {
						return; // client closed the link
					}
					int length = in.readInt();
					if (length < 0 || length > MAX_PAYLOAD) {
						log("bad payload length " + length + ", closing the connection");
						return;
					}
					byte[] payload = new byte[length];
					in.readFully(payload);
					handle(command, payload);
				}
			} catch (IOException e) {
				// link dropped or closed by dropConnections()/stop()
			} finally {
				synchronized (lock) {
					sessions.remove(this);
				}
				closeQuietly(socket);
			}
		}

		private void handle(int command, byte[] payload) throws IOException {
			DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
			try {
				switch (command) {
				case C_HELLO:
				case C_PREPARE:
					return;
				case C_REGISTER: {
					String name = p.readUTF();
					String password = p.readUTF();
					p.readUTF(); // extra field: not used
					end(p);
					register(name, password);
					return;
				}
				case C_LOGIN_TEXT:
				case C_LOGIN_MODE: {
					String name = p.readUTF();
					String password = p.readUTF();
					if (command == C_LOGIN_TEXT) {
						p.readUTF();
					} else {
						p.readByte();
					}
					end(p);
					login(name, password);
					return;
				}
				case C_SUB: {
					int sub = p.readByte();
					if (sub != SUB_CREATE) {
						break;
					}
					String name = p.readUTF();
					int row = p.readByte();
					int look = p.readByte();
					end(p);
					create(name, row, look);
					return;
				}
				case C_CHOOSE: {
					String name = p.readUTF();
					end(p);
					choose(name);
					return;
				}
				default:
					break;
				}
			} catch (IOException e) {
				// payload not of the expected layout (e.g. another message under the same id)
			}
			log("ignored command " + command + " (" + payload.length + " payload bytes)");
		}

		private void end(DataInputStream p) throws IOException {
			if (p.available() > 0) {
				throw new IOException("trailing bytes");
			}
		}

		private void register(String name, String password) throws IOException {
			String text;
			synchronized (lock) {
				if (name.trim().length() == 0) {
					text = "Enter a name to register.";
				} else if (accounts.containsKey(name)) {
					text = "That name is taken.";
				} else {
					accounts.put(name, new Account(name, password));
					text = "Account created.";
				}
			}
			send(S_MESSAGE, message(text));
		}

		private void login(String name, String password) throws IOException {
			byte[] reply;
			synchronized (lock) {
				Account a = accounts.get(name);
				if (a != null && a.password.equals(password)) {
					account = a;
					reply = characters(a);
				} else {
					account = null;
					reply = null;
				}
			}
			if (reply != null) {
				send(S_CHARACTERS, reply);
			} else {
				send(S_MESSAGE, message("Wrong name or password."));
			}
		}

		private void create(String name, int row, int look) throws IOException {
			String text = null;
			byte[] reply = null;
			synchronized (lock) {
				if (account == null) {
					text = "Log in first.";
				} else if (name.trim().length() == 0) {
					text = "Enter a name for the character.";
				} else if (heroNames.contains(name)) {
					text = "That character name is taken.";
				} else if (account.heroes.size() >= MAX_CHARACTERS) {
					text = "This account already has " + MAX_CHARACTERS + " characters.";
				} else {
					heroNames.add(name);
					account.heroes.add(new Hero(nextHeroId++, name, 1, row, look, 100, 100));
					reply = characters(account);
				}
			}
			if (reply != null) {
				send(S_CHARACTERS, reply);
			} else {
				send(S_MESSAGE, message(text));
			}
		}

		private void choose(String name) throws IOException {
			Hero hero = null;
			synchronized (lock) {
				if (account != null) {
					for (Hero h : account.heroes) {
						if (h.name.equals(name)) {
							hero = h;
						}
					}
				}
			}
			if (hero == null) {
				send(S_MESSAGE, message(account == null ? "Log in first." : "No such character."));
				return;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeInt(hero.id);
			d.writeUTF(hero.name);
			d.writeShort(hero.level);
			d.writeInt(hero.x);
			d.writeInt(hero.y);
			send(S_ENTER, bytes.toByteArray());
		}

		/** CHARACTERS payload; called with lock held. */
		private byte[] characters(Account a) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(a.heroes.size());
			for (Hero h : a.heroes) {
				d.writeUTF(h.name);
				d.writeShort(h.level);
				d.writeByte(h.row);
				for (int i = 0; i < 4; i++) {
					d.writeShort(h.look); // top, right, bottom, left
				}
			}
			return bytes.toByteArray();
		}

		private byte[] message(String text) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(text);
			return bytes.toByteArray();
		}

		private void send(int command, byte[] payload) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(5 + payload.length);
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(command);
			d.writeInt(payload.length);
			d.write(payload);
			synchronized (this) {
				out.write(bytes.toByteArray());
				out.flush();
			}
		}
	}
}
