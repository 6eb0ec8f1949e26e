// Stand-in game server for local runs and tests. It is NOT the game's server: it lets the
// client's login flow run (register, log in, create a character, enter with it) and gives the
// in-game scene something to show (a map node with its characters, an NPC, monsters and an item;
// moves relayed between the characters on a node; the exits of the client's placeholder maps, which
// take a character to the next node, and a quest to reach one; channels of a node, one with a boss;
// travel steps through the keeper or a travel item; fights between players; a town with a quest giver,
// a beginner quest and an order board; shops, items worn, teleports and a tour; parties and their
// healer's heal, buff and raise; blank placeholder images and data made from the requested id),
// keeping everything in memory. Protocol: the message list in src/main/java/Connection.java.

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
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
	private static final int C_NAME = 3;
	private static final int C_PREPARE = 4;
	private static final int C_CHOOSE = 5;
	private static final int C_SUB = -28;
	private static final int SUB_CREATE = -125;
	private static final int SUB_KIND_ART = -108;
	private static final int C_REGISTER = 118;
	private static final int C_RESOURCE = 7;
	private static final int C_MOVE = 29;
	private static final int C_IMAGE = 125;
	private static final int C_SELECT = 42;
	private static final int C_SELECTION = 45;
	private static final int C_MODE = 44;
	private static final int C_CHANNEL = 56;
	private static final int C_REVIVE = 62;
	private static final int C_USE = 24;
	private static final int C_BUY = 49;
	private static final int C_ANSWER = 59;
	private static final int C_WINDOW = 80;
	private static final int C_MENU = 82;
	private static final int C_TRAVEL = 57;
	private static final int C_TRAVEL_ITEM = 58;
	private static final int C_CONFIRM = 43;
	private static final int C_INVITE = 66;
	private static final int C_PICK = 48;
	private static final int C_RAISE = 47;

	// server -> client
	private static final int S_MESSAGE = 1;
	private static final int S_CHARACTERS = 2;
	private static final int S_ENTER = 3;
	private static final int S_UNIT = 4;
	private static final int S_MOVE = 5;
	private static final int S_LEAVE = 6;
	private static final int S_KIND = 7;
	private static final int S_MONSTER = 8;
	private static final int S_ITEM = 9;
	private static final int S_IMAGE = 10;
	private static final int S_DATA = 11;
	private static final int S_KIND_ART = 12;
	private static final int S_SKILLS = 13;
	private static final int S_HIT = 14;
	private static final int S_DEATH = 15;
	private static final int S_ATTACK = 16;
	private static final int S_FRAMES = 17;
	private static final int S_EFFECT_IMAGES = 18;
	private static final int S_PROMPT = 19;
	private static final int S_NPC = 20;
	private static final int S_INVENTORY = 21;
	private static final int S_NOTICE = 22;
	private static final int S_EXITS = 23;
	private static final int S_QUESTS = 24;
	private static final int S_TAKEN = 25;
	private static final int S_CHAT = 30;
	private static final int S_BOARD = 31;
	private static final int S_FIGHT_MODE = 40;
	private static final int S_PLAYER_HIT = 41;
	private static final int S_LEVELS = 42;
	private static final int S_PARTY = 43;
	private static final int S_ORDER = 50;
	private static final int S_ITEMS = 51;
	private static final int S_SHOP = 52;
	private static final int S_WORN = 53;
	private static final int S_LEVEL = 54;
	private static final int S_STEP = 55;
	private static final int S_TOUR = 56;

	// The three skills every character has: code, cooldown (ms), power. A monster comes back
	// RESPAWN_MS after it dies, and hits a character standing between MONSTER_NEAR and
	// MONSTER_REACH from its place (it lunges there and back) at most every MONSTER_PACE ms.
	private static final int[][] SKILLS = {{1, 800, 8}, {2, 2500, 14}, {3, 5000, 22}};
	private static final int RESPAWN_MS = 8000;
	private static final int MONSTER_NEAR = 20;
	private static final int MONSTER_REACH = 36;
	private static final int MONSTER_PACE = 2000;

	// Every character is of the class that heals its party (the client's healer compares its class
	// with 6) and has its heal beside the three attacks: code (the client's heal, 47), cooldown (ms),
	// the hit points it gives back, to the character and its party's members on its channel.
	private static final int HEALER = 6;
	private static final int[] HEAL = {47, 3000, 20};
	// Its party support besides: a buff (category 2; code, how long it holds in ms), used on the
	// party's member nearest the character, and the skill (category 4) with which 47 brings a fallen
	// member back; its cooldown keeps the client's hunt, which takes any skill but category 2, from
	// using it more than once a minute.
	private static final int[] BUFF = {50, 60000, 0};
	private static final int[] RAISE = {51, 60000, 0};

	// The map node every character enters on (the client ships placeholder map data for it: 32 x 10
	// tiles of 24 px, ground from row 7 down), its theme, and the monster kind that lives there.
	private static final int START_NODE = 3;
	private static final int TILE = 24;
	private static final int GROUND_Y = 7 * TILE;
	private static final int MONSTER_KIND = 7;
	private static final int MONSTER_HP = 30;

	// Every node has channels (the client's fill); the channel keeper (unit 13) changes them. On
	// channel BOSS_FILL of every node a boss of an animated kind stands beside the monsters; it comes
	// back a minute after it dies.
	private static final int KEEPER = 13;
	private static final int BOSS_FILL = 27;
	private static final int BOSS_KIND = 9;
	private static final int BOSS_HP = 120;
	private static final int BOSS_RESPAWN_MS = 60000;

	// The keeper also takes a character to a neighbouring node (one with a map), as a travel item
	// (item 37 or 35, used up) does; the character arrives beside that node's keeper.
	private static final int[] TRAVEL_ITEMS = {37, 35};

	// The nodes the client ships placeholder maps for, each with the nodes its exits lead to, in the
	// order of the client's adjacency table (AssetTables.adjacency). An exit to a lower-numbered node
	// lies at the right, before the wall in column 20; one to a higher-numbered node at the left
	// edge; where a second exit leads to a node with a map, it lies at the other side. An exit to a
	// node without a map here leads nowhere. Every character has one quest: to reach the node two
	// nodes away from the start. Node 1 is a town (the client's isOpenTile), on the way to node 38
	// (the client's tour NPC); 134 is the repeatable quest's place, reached from the quest giver.
	private static final int[][] MAPS = {{3, 1, 4}, {4, 3, 5}, {5, 7, 4},
			{1, 2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80}, {2, 6, 1}, {6, 7, 2, 20, 21}, {21, 22, 6},
			{22, 23, 21, 10, 17, 32, 38, 43, 48, 139}, {38, 67, 68, 10, 17, 22, 32, 43, 48, 139}, {134, 138}};
	private static final int QUEST_NODE = 5;

	// The town: its quest giver (25: option 0 the repeatable quest, 1 the daily one; each with sub 0
	// take, 2 hand in, 3 go to its place), the beginner quest's giver (30), and the teleporter (5:
	// option 1 takes a character from a stop's map to its target, from the town back to the node it
	// came to the town from, else to the town), which also stands at node 38 and whose menu there lists the tour's stops (target, map), taken from the
	// end. NPC 7 takes a character between the hubs of the client's route table (moveType 1-7).
	private static final int TOWN = 1;
	private static final int QUEST_GIVER = 25;
	private static final int TEACHER = 30;
	private static final int TELEPORTER = 5;
	private static final int TOUR_NODE = 38;
	private static final int[][] TOUR = {{5, 4}, {4, TOUR_NODE}};
	private static final int[] HUBS = {-1, 10, 17, 22, 32, 38, 43, 48};
	private static final int REPEAT_NODE = 134;
	private static final int BACK_MS = 5000;
	private static final int KILLS = 3;

	// Items: {id, mode (0-9: worn in that kind; 10 and up: used up), price}; named "item " + id. The
	// shops' lists; the equipment shop lists by kind (its window and tab as the client opens it for
	// an order's item). The order: wear ORDER_ITEM and kill KILLS monsters.
	private static final int[][] ITEMS = {{1, 20, 5}, {2, 10, 5}, {3, 10, 5}, {31, 10, 5}, {32, 10, 5}, {33, 10, 5},
			{34, 10, 5}, {35, 16, 5}, {36, 16, 5}, {37, 17, 5}, {50, 1, 20}};
	private static final int[][] SHOPS = {{9, 1, 31, 32, 33, 34, 3, 35}, {14, 36, 37}, {20, 50}};
	private static final int EQUIPMENT = 20;
	private static final int ORDER_ITEM = 50;
	private static final int KINDS = 10;
	private static final int BAG = 12;

	// The beginner quest: per level, the parts of its step as the client numbers them (its
	// handleState's selections), the last one the report to the giver; what each part before it
	// takes: A an answer, U an item used, B an item bought. A step done is a level.
	private static final int[][] STEPS = {null, {0}, {0, 1}, {0, 1, 4}, {0}, {0}, {0}, {2, 3, 15}, {0}, {0}, {0},
			{0}, {0}, {0}, {0}, {0}, {0}};
	private static final String[] TAKES = {"", "", "U", "BU", "", "", "", "AA", "", "", "", "", "", "", "", "", ""};

	private static final int MAX_CHARACTERS = 3;
	private static final int MAX_PAYLOAD = 1 << 20;
	private static final int DEFAULT_PORT = 14444;

	private static final class Account {
		final String name;
		String password;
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
		int level;
		final int row;
		final int look;
		int x;
		int y;
		int node = START_NODE;
		int fill; // the channel
		int mode; // the fight mode (3: against players)
		int hp = 100;
		final int maxHp = 100;
		int gold = 100;
		int bank;
		boolean questDone;
		// carried items: {slot, count, item id, category}; the item's name is "item " + id
		final List<int[]> items = new ArrayList<int[]>();
		// the item worn in each kind (0: none)
		final int[] worn = new int[KINDS];
		// quests taken at the giver: {category, monsters killed, monsters to kill, their kind, node}
		final List<int[]> quests = new ArrayList<int[]>();
		boolean dailyDone;
		// when the repeatable quest's place sends the character back to the town (0: not)
		long backAt;
		// the order taken: {monsters to kill, monsters killed}, or null; orders handed in
		int[] order;
		int ordersDone;
		// the party it is in (one list for all its members, in the order they joined), or null
		List<Hero> party;
		// the part of the beginner quest's step under way (-1: none)
		int part = -1;
		// the tour's stops not yet taken: {target, map}
		final List<int[]> tour = new ArrayList<int[]>();
		// the node the character last came to the town from (the town's teleporter takes it back)
		int from = START_NODE;
		// until when the party buff (BUFF) holds on it
		long buffUntil;

		Hero(int id, String name, int level, int row, int look, int x, int y) {
			this.id = id;
			this.name = name;
			this.level = level;
			this.row = row;
			this.look = look;
			this.x = x;
			this.y = y;
			items.add(new int[] {0, 5, 1, 0});
			items.add(new int[] {1, 1, 2, 1});
		}
	}

	/** A monster on a node. */
	private static final class Monster {
		final int id;
		final int x;
		final int kind;
		final int maxHp;
		int hp;
		long diedAt;
		long lastBlow;

		Monster(int id, int x, int kind, int maxHp) {
			this.id = id;
			this.x = x;
			this.kind = kind;
			this.maxHp = hp = maxHp;
		}
	}

	/** What lies on a channel of a map node besides the characters: its NPCs, monsters and one ground item. */
	private static final class Node {
		final int id;
		final int fill;
		final List<Monster> monsters = new ArrayList<Monster>();
		boolean itemTaken; // its ground item (item 1, lying as image 400 + id at x 200) picked up

		Node(int id, int fill) {
			this.id = id;
			this.fill = fill;
			for (int i = 0; i < 3; i++) {
				monsters.add(new Monster(id * 100 + i, 300 + i * 40, MONSTER_KIND, MONSTER_HP));
			}
			if (fill == BOSS_FILL) {
				monsters.add(new Monster(id * 100 + 9, 250, BOSS_KIND, BOSS_HP));
			}
		}

		int place() {
			return id * 100 + fill;
		}

		int npcId() {
			return 10000 + id;
		}
	}

	private final ServerSocket listener;
	private final Thread acceptor;
	private final Object lock = new Object();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Set<String> heroNames = new HashSet<String>();
	private final Set<Session> sessions = new HashSet<Session>();
	private final Map<Integer, Node> nodes = new HashMap<Integer, Node>();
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
		Thread ticker = new Thread(new Runnable() {
			public void run() {
				while (true) {
					synchronized (lock) {
						if (stopped) {
							return;
						}
					}
					tick();
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "stand-in-monsters");
		ticker.setDaemon(true);
		ticker.start();
	}

	/**
	 * The monsters' own time: the dead come back, the living hit a character next to them now and
	 * then; the repeatable quest's place sends a character back to the town a while after its
	 * count is reached.
	 */
	private void tick() {
		List<Object[]> out = new ArrayList<Object[]>();
		List<Session> back = new ArrayList<Session>();
		long now = System.currentTimeMillis();
		synchronized (lock) {
			for (Session s : sessions) {
				if (s.hero != null && s.hero.backAt > 0 && now >= s.hero.backAt) {
					s.hero.backAt = 0;
					back.add(s);
				}
			}
			for (Node node : nodes.values()) {
				for (Monster m : node.monsters) {
					if (m.hp <= 0) {
						if (now - m.diedAt >= (m.kind == BOSS_KIND ? BOSS_RESPAWN_MS : RESPAWN_MS)) {
							m.hp = m.maxHp;
							out.add(new Object[] {node, S_MONSTER, m});
						}
						continue;
					}
					if (now - m.lastBlow < MONSTER_PACE) {
						continue;
					}
					for (Session s : sessions) {
						Hero h = s.hero;
						if (h != null && place(h) == node.place() && h.hp > 0 && Math.abs(h.x - m.x) <= MONSTER_REACH
								&& Math.abs(h.x - m.x) >= MONSTER_NEAR) {
							int damage = 2 + MONSTER_KIND % 3;
							h.hp = Math.max(0, h.hp - damage);
							m.lastBlow = now;
							out.add(new Object[] {node, S_ATTACK, new int[] {m.id, h.id, damage, h.hp}});
							break;
						}
					}
				}
			}
		}
		for (Object[] o : out) {
			try {
				byte[] payload = ((Integer) o[1]).intValue() == S_MONSTER ? monster((Monster) o[2])
						: blow((int[]) o[2]);
				toNode(((Node) o[0]).place(), ((Integer) o[1]).intValue(), payload);
			} catch (IOException e) {
			}
		}
		for (Session s : back) {
			try {
				s.teleport(TOWN);
			} catch (IOException e) {
			}
		}
	}

	/** Sends to every client whose character is on the node's channel (place). */
	private void toNode(int place, int command, byte[] payload) {
		List<Session> there = new ArrayList<Session>();
		synchronized (lock) {
			for (Session s : sessions) {
				if (s.hero != null && place(s.hero) == place) {
					there.add(s);
				}
			}
		}
		for (Session s : there) {
			try {
				s.send(command, payload);
			} catch (IOException e) {
				// that client's link is gone; its own thread ends it
			}
		}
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

	/** Where the server has that character: {node, x, y}, or null when it is not in the game. */
	public int[] position(String character) {
		synchronized (lock) {
			for (Session session : sessions) {
				if (session.hero != null && session.hero.name.equals(character)) {
					return new int[] {session.hero.node, session.hero.x, session.hero.y};
				}
			}
			return null;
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
		private Hero hero; // the character in the game on this connection, or null
		private int skill; // the skill chosen for the next attack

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
				leaveNode();
				closeQuietly(socket);
			}
		}

		private void handle(int command, byte[] payload) throws IOException {
			DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
			try {
				if (hero != null && inGame(command, p)) {
					return;
				}
				p = new DataInputStream(new ByteArrayInputStream(payload));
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
					if (sub == SUB_KIND_ART) {
						int kind = p.readByte() & 0xFF;
						end(p);
						kindArt(kind);
						return;
					}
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
				case C_NAME: { // the login form's name prompt: whether an account of that name exists
					String name = p.readUTF();
					end(p);
					boolean known;
					synchronized (lock) {
						known = accounts.containsKey(name);
					}
					send(S_MESSAGE, message(known ? "An account named " + name + " exists." : "No account named " + name + "."));
					return;
				}
				case C_MOVE: {
					int x = p.readInt();
					int y = p.readInt();
					p.readInt(); // direction
					end(p);
					move(x, y);
					return;
				}
				case C_SELECT:
					skill = p.readInt();
					end(p);
					return;
				case C_SELECTION: {
					int[] monsters = new int[p.readInt()];
					for (int i = 0; i < monsters.length; i++) {
						monsters[i] = p.readInt();
					}
					int[] players = new int[p.readInt()];
					for (int i = 0; i < players.length; i++) {
						players[i] = p.readInt();
					}
					p.readInt(); // kind
					end(p);
					attack(monsters, players);
					return;
				}
				case C_IMAGE: {
					int kind = p.readByte();
					int id = p.readShort();
					end(p);
					image(kind, id);
					return;
				}
				case C_RESOURCE: {
					int kind = p.readByte();
					int id = p.readInt();
					end(p);
					resource(kind, id);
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
			leaveNode();
			synchronized (lock) {
				this.hero = hero;
				hero.x = 100;
				hero.y = GROUND_Y;
			}
			enterNode(START_NODE);
		}

		/** Puts the character on a node: the node and its scene to this client, the character to the others there. */
		private void enterNode(int nodeId) throws IOException {
			Node node;
			List<Hero> others = new ArrayList<Hero>();
			synchronized (lock) {
				hero.from = nodeId == TOWN && hero.node != TOWN ? hero.node : hero.from;
				hero.node = nodeId;
				node = nodes.get(place(hero));
				if (node == null) {
					nodes.put(place(hero), node = new Node(nodeId, hero.fill));
				}
				for (Session s : sessions) {
					if (s != this && s.hero != null && place(s.hero) == place(hero)) {
						others.add(s.hero);
					}
				}
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeInt(hero.id);
			d.writeUTF(hero.name);
			d.writeShort(hero.level);
			d.writeInt(hero.x);
			d.writeInt(hero.y);
			d.writeShort(nodeId);
			d.writeByte(1); // theme
			d.writeByte(0); // background
			d.writeInt(hero.hp);
			d.writeInt(hero.maxHp);
			d.writeShort(lookOf(hero));
			d.writeByte(hero.fill); // fill: the node's channel
			d.writeByte(HEALER); // the class
			int[] next = neighbours(nodeId);
			ByteArrayOutputStream exits = new ByteArrayOutputStream();
			new DataOutputStream(exits).writeByte(next.length);
			for (int to : next) {
				exits.write(ints(exit(nodeId, to)));
			}
			send(S_ENTER, bytes.toByteArray());
			d = fresh(bytes);
			d.writeShort(ITEMS.length); // the item definitions
			for (int[] item : ITEMS) {
				d.writeShort(item[0]);
				d.writeByte(item[1]);
				d.writeByte(2); // any group
				d.writeUTF("item " + item[0]);
				d.writeByte(0); // the level needed
			}
			send(S_ITEMS, bytes.toByteArray());
			inventory();
			hero.questDone |= nodeId == QUEST_NODE;
			quests();
			step();
			d = fresh(bytes);
			int[][] skills = Arrays.copyOf(SKILLS, SKILLS.length + 3);
			skills[SKILLS.length] = HEAL;
			skills[SKILLS.length + 1] = BUFF;
			skills[SKILLS.length + 2] = RAISE;
			d.writeByte(skills.length);
			for (int[] k : skills) {
				d.writeInt(k[0]);
				d.writeByte(k == RAISE ? 4 : k == HEAL || k == BUFF ? 2 : 1); // an attack, the heal or buff, or the raise
				d.writeShort(600 + k[0]); // its icon
				d.writeInt(k[1]);
				d.writeShort(60); // range
				d.writeShort(30);
				d.writeByte(1); // one target
				d.writeShort(k[0] % 180); // the effect its use shows
			}
			send(S_SKILLS, bytes.toByteArray());
			d = fresh(bytes);
			d.writeShort(10); // the experience each level needs
			for (int level = 0; level < 10; level++) {
				d.writeLong(100L * (level + 1) * (level + 1));
			}
			send(S_LEVELS, bytes.toByteArray());
			d = fresh(bytes);
			d.writeShort(220);
			for (int i = 0; i < 220; i++) {
				d.writeInt(i);
				d.writeByte(1 + i % 3);
				for (int c = 0; c < 1 + i % 3; c++) {
					d.writeShort(500 + i);
					d.writeShort(c * 4);
					d.writeShort(-c * 4);
				}
			}
			send(S_FRAMES, bytes.toByteArray());
			d = fresh(bytes);
			for (int i = 0; i < 8; i++) {
				byte[] image = png(8 + i, 8 + i);
				d.writeInt(image.length);
				d.write(image);
			}
			send(S_EFFECT_IMAGES, bytes.toByteArray());
			for (Hero other : others) {
				send(S_UNIT, unit(other.id, 0, other.name, lookOf(other), other.level, other.x, other.y, other.hp, other.maxHp));
				send(S_FIGHT_MODE, fightMode(other));
			}
			send(S_UNIT, unit(node.npcId(), 1, "npc " + node.npcId(), 300, 1, 60, GROUND_Y, 1, 1));
			send(S_UNIT, unit(KEEPER, 1, "channel keeper", 301, 1, 140, GROUND_Y, 1, 1));
			if (nodeId == TOWN) {
				send(S_UNIT, unit(QUEST_GIVER, 1, "quest giver", 302, 1, 180, GROUND_Y, 1, 1));
				send(S_UNIT, unit(TEACHER, 1, "teacher", 303, 1, 220, GROUND_Y, 1, 1));
			}
			if (nodeId == TOWN || nodeId == TOUR_NODE) {
				send(S_UNIT, unit(TELEPORTER, 1, "teleporter", 304, 1, 100, GROUND_Y, 1, 1));
			}
			send(S_KIND, kind(MONSTER_KIND, MONSTER_HP, false));
			if (node.fill == BOSS_FILL) {
				send(S_KIND, kind(BOSS_KIND, BOSS_HP, true));
			}
			List<byte[]> monsters = new ArrayList<byte[]>();
			synchronized (lock) {
				for (Monster m : node.monsters) {
					if (m.hp > 0) {
						monsters.add(monster(m));
					}
				}
			}
			for (byte[] m : monsters) {
				send(S_MONSTER, m);
			}
			if (!node.itemTaken) {
				d = fresh(bytes);
				d.writeShort(400 + nodeId); // the image the item lies as
				d.writeShort(1); // the item
				d.writeInt(200);
				d.writeInt(GROUND_Y);
				send(S_ITEM, bytes.toByteArray());
			}
			send(S_EXITS, exits.toByteArray()); // the scene's last message: the client's waits end on it
			toOthers(S_UNIT, unit(hero.id, 0, hero.name, lookOf(hero), hero.level, hero.x, hero.y, hero.hp, hero.maxHp));
		}

		/**
		 * The chosen skill on the monsters and the characters named (on this channel): damage from
		 * the skill's power and the character's level.
		 */
		private void attack(int[] ids, int[] players) throws IOException {
			int power = 0;
			for (int[] k : SKILLS) {
				if (k[0] == skill) {
					power = k[2];
				}
			}
			if (hero == null || power == 0) {
				return;
			}
			List<int[]> hits = new ArrayList<int[]>();
			List<int[]> blows = new ArrayList<int[]>();
			int credited = 0;
			synchronized (lock) {
				for (Session s : sessions) {
					for (int id : players) {
						if (s.hero != null && s.hero.id == id && place(s.hero) == place(hero) && s.hero.hp > 0) {
							int damage = power + hero.level;
							s.hero.hp = Math.max(0, s.hero.hp - damage);
							blows.add(new int[] {id, damage, s.hero.hp});
						}
					}
				}
				Node node = nodes.get(place(hero));
				for (Monster m : node.monsters) {
					for (int id : ids) {
						if (m.id == id && m.hp > 0) {
							int damage = power + hero.level;
							m.hp = Math.max(0, m.hp - damage);
							if (m.hp == 0) {
								m.diedAt = System.currentTimeMillis();
								credited |= credit(m);
							}
							hits.add(new int[] {m.id, damage, m.hp});
						}
					}
				}
			}
			for (int[] hit : hits) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream d = new DataOutputStream(bytes);
				d.writeShort(hit[0]);
				d.writeInt(hit[1]);
				d.writeInt(hit[2]);
				d.writeShort(skill % 180); // the effect shown
				toNode(place(hero), S_HIT, bytes.toByteArray());
				if (hit[2] == 0) {
					d = fresh(bytes);
					d.writeShort(hit[0]);
					d.writeByte(1);
					toNode(place(hero), S_DEATH, bytes.toByteArray());
				}
			}
			for (int[] blow : blows) {
				toNode(place(hero), S_PLAYER_HIT, ints(blow));
			}
			if ((credited & 1) != 0) {
				quests();
			}
			if ((credited & 2) != 0) {
				send(S_ORDER, message(board()));
			}
		}

		/**
		 * A monster this character killed: the quests for its kind on this node count it, and the
		 * order does while its item is worn. Returns 1 when a quest counted it, 2 when the order's
		 * count is reached; called with lock held.
		 */
		private int credit(Monster m) {
			int changed = 0;
			for (int[] q : hero.quests) {
				if (q[3] == m.kind && q[4] == hero.node && q[1] < q[2]) {
					q[1]++;
					changed |= 1;
					hero.backAt = q[1] == q[2] && q[4] == REPEAT_NODE ? System.currentTimeMillis() + BACK_MS : hero.backAt;
				}
			}
			if (hero.order != null && hero.worn[mode(ORDER_ITEM)] == ORDER_ITEM && hero.order[1] < hero.order[0]
					&& ++hero.order[1] == hero.order[0]) {
				changed |= 2;
			}
			return changed;
		}

		/** 24: the character's quests: the one to reach QUEST_NODE until it is done, and those taken at the giver. */
		private void quests() throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			synchronized (lock) {
				d.writeByte(hero.quests.size() + (hero.questDone ? 0 : 1));
				if (!hero.questDone) {
					d.writeByte(2);
					d.writeInt(1); // kind
					d.writeInt(0); // count
					d.writeUTF("Reach node " + QUEST_NODE + ".");
					d.writeUTF("");
					d.writeInt(0);
					d.writeInt(QUEST_NODE); // where the world map marks it
				}
				for (int[] q : hero.quests) {
					d.writeByte(q[0]);
					d.writeInt(q[1]); // killed
					d.writeInt(q[2]); // to kill
					d.writeUTF("Kill " + q[2] + " of monster " + q[3] + " on node " + q[4] + ".");
					d.writeUTF(q[1] + "/" + q[2]);
					d.writeInt(q[3]); // their kind
					d.writeInt(q[4]); // where
				}
			}
			send(S_QUESTS, bytes.toByteArray());
		}

		/** The quest of the category taken, or null; called with lock held. */
		private int[] quest(int category) {
			for (int[] q : hero.quests) {
				if (q[0] == category) {
					return q;
				}
			}
			return null;
		}

		/**
		 * 16 at the quest giver: option 0 the repeatable quest (monsters at REPEAT_NODE), 1 the daily
		 * one (monsters here, once a day); sub 0 takes it, 2 hands it in when its count is reached,
		 * 3 goes to its place. The daily one asked for again on the same day gets the bag and the
		 * quests as they are (no message, which would open a dialog).
		 */
		private void questGiver(int option, int sub) throws IOException {
			int category = option == 0 ? 0 : 1;
			String text = null;
			int go = -1;
			synchronized (lock) {
				int[] q = quest(category);
				if (sub == 0 && q == null && !(category == 1 && hero.dailyDone)) {
					hero.quests.add(new int[] {category, 0, KILLS, MONSTER_KIND, category == 0 ? REPEAT_NODE : hero.node});
				} else if (sub == 0) {
					text = q != null ? "That quest is taken." : null;
				} else if (sub == 2 && q != null && q[1] >= q[2]) {
					hero.quests.remove(q);
					hero.gold += 20;
					hero.dailyDone |= category == 1;
				} else if (sub == 3 && q != null) {
					go = q[4];
				} else {
					text = "Not now.";
				}
			}
			if (text != null) {
				send(S_MESSAGE, message(text));
			} else if (go >= 0) {
				teleport(go);
			} else {
				inventory();
				quests();
			}
		}

		/** Takes the character to another node (a teleport), to the left of its NPCs; the others there see it leave. */
		private void teleport(int to) throws IOException {
			toOthers(S_LEAVE, ints(hero.id));
			synchronized (lock) {
				hero.x = 100;
				hero.y = GROUND_Y;
			}
			enterNode(to);
		}

		/**
		 * 16 at the teleporter, option 1: from a tour stop's map to its target (the last stop first),
		 * from the town back to the node the character came to it from, else to the town.
		 */
		private void teleporter() throws IOException {
			int to;
			synchronized (lock) {
				to = hero.node == TOWN ? hero.from : TOWN;
				for (int i = hero.tour.size() - 1; i >= 0; i--) {
					if (hero.tour.get(i)[1] == hero.node) {
						to = hero.tour.remove(i)[0];
						break;
					}
				}
			}
			if (to == hero.node) {
				send(S_MESSAGE, message("You are there."));
			} else {
				teleport(to);
			}
		}

		/** 82: the tour NPC's menu (at TOUR_NODE): its stops, which the teleporter then takes the character to. */
		private void tour() throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			synchronized (lock) {
				hero.tour.clear();
				for (int[] stop : TOUR) {
					if (hero.node == TOUR_NODE) {
						hero.tour.add(stop.clone());
					}
				}
				d.writeByte(hero.tour.size());
				for (int[] stop : hero.tour) {
					d.writeShort(stop[0]);
					d.writeShort(stop[1]);
				}
			}
			send(S_TOUR, bytes.toByteArray());
		}

		/** 55: the beginner quest's step: where its giver stands, the step's parts (none) and the part under way. */
		private void step() throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			synchronized (lock) {
				int[] parts = hero.part < 0 ? null : STEPS[hero.level];
				d.writeByte(TOWN);
				d.writeByte(TEACHER);
				d.writeByte(parts == null ? 0 : parts[parts.length - 1] + 1);
				d.writeByte(parts == null ? 0 : parts[hero.part]);
			}
			send(S_STEP, bytes.toByteArray());
		}

		/**
		 * 59 to the beginner quest's giver: with no step under way a step begins (below the last
		 * level of STEPS); at its report the step is done, a level more, and the next begins; at an
		 * answer part the step goes on.
		 */
		private void answer(int npc) throws IOException {
			boolean level = false;
			synchronized (lock) {
				if (npc != TEACHER) {
					return;
				}
				if (hero.part < 0) {
					hero.part = hero.level > 0 && hero.level < STEPS.length ? 0 : -1;
				} else if (hero.part == STEPS[hero.level].length - 1) {
					hero.level++;
					hero.part = hero.level < STEPS.length ? 0 : -1;
					level = true;
				} else {
					progress('A');
				}
			}
			if (level) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				new DataOutputStream(bytes).writeShort(hero.level);
				send(S_LEVEL, bytes.toByteArray());
			}
			step();
		}

		/** The beginner quest's part under way goes on when it takes this; called with lock held. */
		private boolean progress(char take) {
			if (hero.part >= 0 && hero.part < TAKES[hero.level].length() && TAKES[hero.level].charAt(hero.part) == take) {
				hero.part++;
				return true;
			}
			return false;
		}

		/** 24: the item at the slot used: one of a kind to wear takes that kind's place (the one worn before goes back to the bag), another is used up. */
		private void use(int slot) throws IOException {
			boolean part;
			synchronized (lock) {
				int[] item = find(slot);
				if (item == null) {
					return;
				}
				int mode = mode(item[2]);
				if (--item[1] == 0) {
					hero.items.remove(item);
				}
				if (mode < KINDS) {
					if (hero.worn[mode] != 0) {
						hero.items.add(new int[] {freeSlot(), 1, hero.worn[mode], 0});
					}
					hero.worn[mode] = item[2];
				} else if (mode == 16) {
					hero.hp = Math.min(hero.maxHp, hero.hp + 10);
				}
				part = progress('U');
			}
			inventory();
			if (part) {
				step();
			}
		}

		/** 49: items bought from a shop's list (shop, index, count), as far as the gold and the bag go. */
		private void buy(int shop, int index, int count) throws IOException {
			String text = null;
			boolean part = false;
			synchronized (lock) {
				int id = 0;
				for (int[] list : SHOPS) {
					if (list[0] == shop && index >= 0 && index < list.length - 1) {
						id = list[index + 1];
					}
				}
				int[] held = null;
				for (int[] item : hero.items) {
					held = item[2] == id ? item : held;
				}
				if (id == 0 || count <= 0) {
					text = "Shop " + shop + " has no item " + index + ".";
				} else if (price(id) * count > hero.gold) {
					text = "Not enough gold.";
				} else if (held == null && hero.items.size() >= BAG) {
					text = "The bag is full.";
				} else {
					hero.gold -= price(id) * count;
					if (held != null) {
						held[1] += count;
					} else {
						hero.items.add(new int[] {freeSlot(), count, id, 0});
					}
					part = progress('B');
				}
			}
			if (text != null) {
				send(S_MESSAGE, message(text));
				return;
			}
			inventory();
			if (part) {
				step();
			}
		}

		/**
		 * 80: a window opened. The order board (2, page 1) answers with its text; a shop's window
		 * (page 0) with the equipment shop's items of the kinds that window and tab list for an
		 * order (into the client's list for them); the storage (5) holds nothing.
		 */
		private void window(int window, int page, int tab) throws IOException {
			if (window == 2 && page == 1) {
				boolean handedIn = false;
				synchronized (lock) {
					if (tab == 0 && hero.order == null) {
						hero.order = new int[] {KILLS, 0};
					} else if (tab == 1 && hero.order != null && hero.order[1] >= hero.order[0]) {
						hero.order = null;
						hero.ordersDone++;
						hero.gold += 30;
						handedIn = true;
					} else if (tab == 2) {
						hero.order = null;
					}
				}
				if (handedIn) {
					inventory();
				}
				send(S_ORDER, message(board()));
				return;
			}
			if (page != 0 || window > 2) {
				send(S_MESSAGE, message("Nothing is stored."));
				return;
			}
			List<Integer> listed = new ArrayList<Integer>();
			for (int[] list : SHOPS) {
				for (int i = 1; list[0] == EQUIPMENT && i < list.length; i++) {
					int mode = mode(list[i]);
					int w = mode == 1 ? 0 : mode % 2 == 0 ? 1 : 2;
					int t = mode == 1 ? 0 : mode % 2 == 0 ? mode / 2 : (mode - 3) / 2;
					if (w == window && t == tab) {
						listed.add(list[i]);
					}
				}
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(window == 0 ? 14 : window == 1 ? 2 * tab + 1 : 10 + tab); // shopKind1, shopKind0/2/4/6/8, shopKind3/5/7/9
			d.writeShort(EQUIPMENT);
			d.writeByte(listed.size());
			for (int id : listed) {
				d.writeShort(id);
			}
			send(S_SHOP, bytes.toByteArray());
		}

		/**
		 * 50: the order board's text: an empty type line (the first type of order), the item's line
		 * and the count's line (done/to do), each after a label of the width the client skips.
		 */
		private String board() {
			synchronized (lock) {
				if (hero.order == null) {
					return "No order taken (" + hero.ordersDone + " handed in).";
				}
				return "\n" + String.format("%-10s", "Order:") + "item " + ORDER_ITEM + "\n" + String.format("%-12s", "Progress:")
						+ hero.order[1] + "/" + hero.order[0] + " monsters killed";
			}
		}

		/**
		 * What a character in the game asks (the commands of the in-game menu, the NPC, the
		 * prompts and buttons); false for what is not an in-game message.
		 */
		private boolean inGame(int command, DataInputStream p) throws IOException {
			String text;
			switch (command) {
			case 2: { // login(old, new, mode) in the game: change the password
				String old = p.readUTF();
				String next = p.readUTF();
				int mode = p.readByte();
				if (!old.equals(account.password)) {
					text = "Wrong password.";
				} else if (mode == 1) {
					account.password = next;
					text = "Password changed.";
				} else {
					text = "Password checked.";
				}
				break;
			}
			case 8:
				text = "Text " + p.readShort() + " '" + p.readUTF() + "' for zone " + p.readInt() + ".";
				break;
			case 9: case 11: case 12: case 19: case 81: case 106:
				text = "Request " + command + " for " + p.readInt() + " received.";
				break;
			case 28:
				text = "Command " + p.readInt() + ", " + p.readInt() + ", " + p.readInt() + " received.";
				break;
			case 10:
				text = "Answer '" + p.readUTF() + "' received.";
				break;
			case 13:
				text = "No list here.";
				break;
			case C_CONFIRM: // a server button's confirmation, or the heal or the buff chosen (42) used
				if (skill == HEAL[0]) {
					heal();
					return true;
				}
				if (skill == BUFF[0]) {
					buff();
					return true;
				}
				text = "Confirmed.";
				break;
			case C_INVITE: { // the player with that id joins this character's party
				int id = p.readInt();
				Hero other = null;
				List<Hero> party;
				synchronized (lock) {
					for (Session s : sessions) {
						if (s != this && s.hero != null && s.hero.id == id && s.hero.party == null) {
							other = s.hero;
						}
					}
					if (other != null) {
						hero.party = party = hero.party != null ? hero.party : new ArrayList<Hero>(Arrays.asList(hero));
						party.add(other);
						other.party = party;
					} else {
						party = null;
					}
				}
				if (party == null) {
					text = "Player " + id + " is not here or is in a party.";
					break;
				}
				party(party);
				return true;
			}
			case 14: case 15: {
				int[] slots = new int[p.readInt()];
				for (int i = 0; i < slots.length; i++) {
					slots[i] = p.readInt();
				}
				synchronized (lock) {
					for (int slot : slots) {
						int[] item = find(slot);
						if (item != null && command == 14) {
							hero.items.remove(item);
							hero.gold += 10 * item[1];
						}
					}
				}
				inventory();
				text = (command == 14 ? "Sold " : "Kept ") + slots.length + " item(s).";
				break;
			}
			case 16:
				choice(p.readInt(), p.readInt(), p.readInt());
				return true;
			case 17:
				text = "Text " + p.readShort() + ": '" + p.readUTF() + "'.";
				break;
			case 18: {
				int index = p.readInt();
				int count = p.readInt();
				synchronized (lock) {
					int[] item = find(index);
					if (hero.items.size() < BAG) {
						item[1] -= count;
						hero.items.add(new int[] {freeSlot(), count, item[2], item[3]});
					}
				}
				inventory();
				text = "Split off " + count + ".";
				break;
			}
			case 26:
				return true;
			case 27:
				talk(p.readInt());
				return true;
			case C_RAISE:
				raise(p.readInt());
				return true;
			case C_USE:
				use(p.readInt());
				return true;
			case C_BUY:
				buy(p.readInt(), p.readInt(), p.readInt());
				return true;
			case C_ANSWER:
				answer(p.readInt());
				return true;
			case C_WINDOW:
				window(p.readInt(), p.readInt(), p.readInt());
				return true;
			case C_MENU:
				tour();
				return true;
			case C_PICK: { // the ground item lying as that image, picked up within 100 px: into the bag, off the ground
				int image = p.readInt();
				synchronized (lock) {
					Node node = nodes.get(place(hero));
					if (node.itemTaken || image != 400 + hero.node || Math.abs(hero.x - 200) > 100) {
						return true;
					}
					node.itemTaken = true;
					int[] held = null;
					for (int[] item : hero.items) {
						held = item[2] == 1 ? item : held;
					}
					if (held != null) {
						held[1]++;
					} else {
						hero.items.add(new int[] {freeSlot(), 1, 1, 0});
					}
				}
				inventory();
				toNode(place(hero), S_TAKEN, new byte[] {(byte) (image >> 8), (byte) image});
				return true;
			}
			case C_MODE: // the fight mode, which the others on the channel see
				hero.mode = p.readInt();
				toNode(place(hero), S_FIGHT_MODE, fightMode(hero));
				return true;
			case C_TRAVEL: // a travel step: the index of the node in this node's exits, and -1 (the keeper)
				// or the index of a travel item in the items
			case C_TRAVEL_ITEM: { // a travel item's slot, and the node to go to
				int first = p.readInt();
				int second = p.readInt();
				int[] next = neighbours(hero.node);
				int to = command == C_TRAVEL_ITEM ? second : first >= 0 && first < next.length ? next[first] : -1;
				int[] item = null;
				synchronized (lock) {
					if (command == C_TRAVEL_ITEM) {
						item = find(first);
					} else if (second >= 0 && second < hero.items.size()) {
						item = hero.items.get(second);
					}
				}
				if ((command == C_TRAVEL_ITEM || second >= 0)
						&& (item == null || item[1] <= 0 || item[2] != TRAVEL_ITEMS[0] && item[2] != TRAVEL_ITEMS[1])) {
					text = "No travel item there.";
					break;
				}
				if (neighbours(to).length == 0) {
					text = "No way to node " + to + ".";
					break;
				}
				synchronized (lock) {
					if (item != null) {
						item[1]--;
					}
					hero.x = 140; // beside the keeper
					hero.y = GROUND_Y;
				}
				toOthers(S_LEAVE, ints(hero.id));
				enterNode(to);
				return true;
			}
			case C_CHANNEL: // to another channel of the node (the second value is not used here)
			case C_REVIVE: { // a fallen character back to life where it fell
				int fill = command == C_CHANNEL ? p.readInt() : hero.fill;
				if (command == C_REVIVE && hero.hp > 0) {
					return true;
				}
				toOthers(S_LEAVE, ints(hero.id));
				synchronized (lock) {
					hero.fill = fill;
					hero.hp = command == C_REVIVE ? hero.maxHp : hero.hp;
				}
				enterNode(hero.node);
				return true;
			}
			case 34: {
				int id = p.readShort();
				synchronized (lock) {
					for (int[] item : hero.items) {
						if (item[2] == id && item[1] > 0) {
							item[1]--;
							hero.hp = Math.min(hero.maxHp, hero.hp + 10);
							break;
						}
					}
				}
				inventory();
				text = "Used item " + id + ".";
				break;
			}
			case C_REGISTER: // in the game: a text for a prompt, with its number
				text = "Text '" + p.readUTF() + "' for " + p.readShort() + ".";
				break;
			case 40: // a line for everyone
				chat(1, p.readUTF());
				return true;
			case 41: { // a line to one player
				String name = p.readUTF();
				String line = p.readUTF();
				Session to = null;
				synchronized (lock) {
					for (Session s : sessions) {
						if (s.hero != null && s.hero.name.equals(name)) {
							to = s;
						}
					}
				}
				if (to == null) {
					text = "No one called " + name + " is here.";
					break;
				}
				to.send(S_CHAT, chatLine(2, line));
				return true;
			}
			case C_SUB:
			case -29: {
				int sub = p.readByte();
				if (command == C_SUB && (sub == SUB_KIND_ART || sub == SUB_CREATE)) {
					return false;
				}
				if (command == C_SUB && sub == -61) { // a chat line on a channel
					int channel = p.readByte();
					chat(channel, p.readUTF());
					return true;
				}
				text = sub(sub, p);
				break;
			}
			default:
				return false;
			}
			send(S_MESSAGE, message(text));
			return true;
		}

		/** A chat line to the characters its channel reaches: channel 1 everyone, the others this node. */
		private void chat(int channel, String line) throws IOException {
			byte[] payload = chatLine(channel, line);
			if (channel == 1) {
				List<Session> all;
				synchronized (lock) {
					all = new ArrayList<Session>(sessions);
				}
				for (Session s : all) {
					if (s.hero != null) {
						s.send(S_CHAT, payload);
					}
				}
			} else {
				toNode(place(hero), S_CHAT, payload);
			}
		}

		private byte[] chatLine(int channel, String line) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(channel);
			d.writeUTF(hero.name);
			d.writeUTF(line);
			return bytes.toByteArray();
		}

		/** The -28 and -29 sub-commands of the in-game menu and the server's buttons. */
		private String sub(int sub, DataInputStream p) throws IOException {
			switch (sub) {
			case -90: case -89: {
				int amount = p.readInt();
				synchronized (lock) {
					if (sub == -90) {
						hero.gold -= amount;
						hero.bank += amount;
					} else if (amount > hero.bank) {
						return "Only " + hero.bank + " gold in the bank.";
					} else {
						hero.bank -= amount;
						hero.gold += amount;
					}
				}
				inventory();
				return (sub == -90 ? "Deposited " : "Took out ") + amount + " gold.";
			}
			case -99:
				return "Account texts '" + p.readUTF() + "' and '" + p.readUTF() + "' received.";
			case -104:
				return "Codes " + p.readInt() + " and " + p.readInt() + " received.";
			case -97:
				return "Text " + p.readInt() + ": '" + p.readUTF() + "' received.";
			case -95:
				return "Text '" + p.readUTF() + "' received.";
			case -68:
				return "Done.";
			case -123: { // a name for the account (RequestSender)
				String name = p.readUTF();
				p.readUTF();
				p.readUTF();
				return "Name '" + name + "' noted.";
			}
			default: // -105, -103, -102, -62, -60
				return "Code " + sub + ": " + p.readInt() + " received.";
			}
		}

		/** 27: the NPC speaks and offers its options (each with the command it answers to). */
		private void talk(int npc) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeInt(npc);
			d.writeUTF("Hello, " + hero.name + ".\nWhat will it be?");
			String[][] options = {{"gift", "gold", "item"}, {"buttons"}, {"ask"}, {"confirm"}, {"menu"}, {"popup"},
					{"board"}};
			if (npc == QUEST_GIVER) {
				options = new String[][] {{"repeatable quest"}, {"daily quest"}};
			}
			d.writeByte(options.length + 1);
			for (String[] option : options) {
				d.writeInt(option.length > 1 ? 88820 : 88822);
				d.writeByte(option.length);
				for (String o : option) {
					d.writeUTF(o);
				}
			}
			d.writeInt(88817);
			d.writeByte(1);
			d.writeUTF("bye");
			send(S_NPC, bytes.toByteArray());
		}

		/**
		 * 16: an NPC option chosen (and its sub-choice): the quest giver's, the teleporter's, NPC 7's
		 * (to a hub of the client's route table), nothing at the beginner quest's giver and the
		 * shop (4); at the others what the stand-in does or asks for it.
		 */
		private void choice(int npc, int option, int sub) throws IOException {
			if (npc == QUEST_GIVER) {
				questGiver(option, sub);
				return;
			}
			if (npc == TELEPORTER && option == 1) {
				teleporter();
				return;
			}
			if (npc == 7 && option > 0 && option < HUBS.length && neighbours(HUBS[option]).length > 0) {
				teleport(HUBS[option]);
				return;
			}
			if (npc == TEACHER || npc == 4) {
				return;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			switch (option) {
			case 0:
				synchronized (lock) {
					if (sub == 0) {
						hero.gold += 50;
					} else if (hero.items.size() < BAG) {
						hero.items.add(new int[] {freeSlot(), 1, 3, 0});
					}
				}
				inventory();
				send(S_MESSAGE, message(sub == 0 ? "You get 50 gold." : "You get item 3."));
				return;
			case 1: { // the buttons the server's answers come back through, with their data
				int[] ids = {8887, 8888, 8889, 8890, 88810, 88811, 88815, 88823, 88830, 88831, 88842};
				d.writeByte(4);
				d.writeByte(ids.length);
				for (int id : ids) {
					d.writeUTF("button " + id);
					d.writeInt(id);
					if (id == 8889) {
						d.writeByte(3);
						d.writeUTF("text for " + id);
					} else if (id == 88811 || id == 88815 || id == 88823 || id == 88842) {
						d.writeByte(0);
					} else {
						d.writeByte(2);
						d.writeInt(id % 1000);
					}
				}
				break;
			}
			case 2: // a text to type for the numbered request 88818
				d.writeByte(3);
				d.writeUTF("Your answer?");
				d.writeInt(88818);
				d.writeByte(1);
				d.writeShort(npc % 1000);
				break;
			case 3:
				d.writeByte(0);
				d.writeUTF("yes");
				d.writeUTF("no");
				d.writeUTF("confirmed " + npc);
				d.writeUTF("Sure?");
				break;
			case 4:
				d.writeByte(1);
				d.writeUTF("ok");
				d.writeUTF("no");
				d.writeShort(7);
				d.writeUTF("menu text");
				d.writeUTF("Choose?");
				break;
			case 5:
				d.writeByte(2);
				d.writeUTF("A popup from " + npc + ".");
				d.writeInt(8882);
				break;
			case 6: { // a board of 600 cells, some marked (top byte), from the character's id
				d.writeShort(600);
				for (int i = 0; i < 600; i++) {
					d.writeInt((hero.id + i) % 7 == 0 ? 1 << 24 : 0);
				}
				d.writeByte(3);
				d.writeUTF("nothing");
				d.writeUTF("a row");
				d.writeUTF("a cross");
				send(S_BOARD, bytes.toByteArray());
				return;
			}
			default:
				send(S_NOTICE, notice("See you, " + hero.name + "."));
				return;
			}
			send(S_PROMPT, bytes.toByteArray());
		}

		private int[] find(int slot) {
			for (int[] item : hero.items) {
				if (item[0] == slot) {
					return item;
				}
			}
			return null;
		}

		/** The first free place of the bag; called with lock held. */
		private int freeSlot() {
			int slot = 0;
			while (find(slot) != null) {
				slot++;
			}
			return slot;
		}

		/** 21: the character's gold and its bag (its places, the items at their slots); 53: the items worn. */
		private void inventory() throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			ByteArrayOutputStream worn = new ByteArrayOutputStream();
			DataOutputStream w = new DataOutputStream(worn);
			synchronized (lock) {
				w.writeByte(KINDS);
				for (int id : hero.worn) {
					w.writeShort(id);
				}
				d.writeInt(hero.gold);
				d.writeByte(BAG);
				d.writeByte(hero.items.size());
				for (int[] item : hero.items) {
					d.writeInt(item[0]);
					d.writeInt(item[1]);
					d.writeShort(item[2]);
					d.writeByte(item[3]);
					d.writeUTF("item " + item[2]);
				}
			}
			send(S_INVENTORY, bytes.toByteArray());
			send(S_WORN, worn.toByteArray());
		}

		private byte[] notice(String text) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(0); // the bottom ticker
			d.writeUTF(text);
			return bytes.toByteArray();
		}

		/** Takes the character off its node, telling the others there. */
		private void leaveNode() {
			if (hero == null) {
				return;
			}
			List<Hero> party;
			synchronized (lock) {
				// a character that leaves the game leaves its party; a party of one is none
				if ((party = hero.party) != null) {
					party.remove(hero);
					hero.party = null;
				}
			}
			try {
				toOthers(S_LEAVE, ints(hero.id));
				if (party != null) {
					party(party);
				}
			} catch (IOException e) {
			}
			synchronized (lock) {
				hero = null;
			}
		}

		/**
		 * 43: the party to each of its members in the game: the others in the order they joined
		 * (with whether each leads it: the first to join), then the member itself. A party of one
		 * is none (count 0).
		 */
		private void party(List<Hero> party) throws IOException {
			List<Session> to = new ArrayList<Session>();
			List<byte[]> lists = new ArrayList<byte[]>();
			synchronized (lock) {
				for (Session s : sessions) {
					if (s.hero != null && party.contains(s.hero)) {
						List<Hero> order = new ArrayList<Hero>();
						if (party.size() > 1) {
							order.addAll(party);
							order.remove(s.hero);
							order.add(s.hero);
						}
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						DataOutputStream d = new DataOutputStream(bytes);
						d.writeByte(order.size());
						for (Hero h : order) {
							d.writeInt(h.id);
							d.writeByte(HEALER);
							d.writeUTF(h.name);
							d.writeBoolean(h == party.get(0));
						}
						to.add(s);
						lists.add(bytes.toByteArray());
					}
				}
				if (party.size() == 1) {
					party.get(0).party = null;
				}
			}
			for (int i = 0; i < to.size(); i++) {
				try {
					to.get(i).send(S_PARTY, lists.get(i));
				} catch (IOException e) {
					// that client's link is gone; its own thread ends it
				}
			}
		}

		/** 43 with the heal chosen: the character and its party's members on its channel get hit points back. */
		private void heal() throws IOException {
			List<int[]> healed = new ArrayList<int[]>();
			synchronized (lock) {
				for (Session s : sessions) {
					Hero h = s.hero;
					if (h != null && h.hp > 0 && (h == hero || partyHere(h))) {
						h.hp = Math.min(h.maxHp, h.hp + HEAL[2]);
						healed.add(new int[] {h.id, -HEAL[2], h.hp});
					}
				}
			}
			for (int[] one : healed) {
				toNode(place(hero), S_PLAYER_HIT, ints(one));
			}
		}

		/** Whether the character is in this character's party, on its channel; called with lock held. */
		private boolean partyHere(Hero h) {
			return h.party != null && h.party == hero.party && place(h) == place(hero);
		}

		/**
		 * 43 with the buff chosen: it goes to the living party member on the character's channel
		 * nearest to it, for BUFF[1] ms (not again while it holds), and the node sees it land (41 with
		 * no damage).
		 */
		private void buff() throws IOException {
			Hero to = null;
			synchronized (lock) {
				long now = System.currentTimeMillis();
				for (Session s : sessions) {
					Hero h = s.hero;
					if (h != null && h != hero && h.hp > 0 && partyHere(h)
							&& (to == null || Math.abs(h.x - hero.x) < Math.abs(to.x - hero.x))) {
						to = h;
					}
				}
				if (to != null && to.buffUntil <= now) {
					to.buffUntil = now + BUFF[1];
				} else {
					to = null;
				}
			}
			if (to != null) {
				toNode(place(hero), S_PLAYER_HIT, ints(to.id, 0, to.hp));
			}
		}

		/**
		 * 47: the party's fallen member with that id, on the character's channel, back to life where
		 * it fell with all its hit points, which the node sees (41).
		 */
		private void raise(int id) throws IOException {
			Hero up = null;
			synchronized (lock) {
				for (Session s : sessions) {
					Hero h = s.hero;
					if (h != null && h.id == id && h.hp == 0 && partyHere(h)) {
						h.hp = h.maxHp;
						up = h;
					}
				}
			}
			if (up != null) {
				toNode(place(hero), S_PLAYER_HIT, ints(id, -up.maxHp, up.hp));
			}
		}

		private void move(int x, int y) throws IOException {
			if (hero == null) {
				return;
			}
			synchronized (lock) {
				hero.x = x;
				hero.y = y;
			}
			toOthers(S_MOVE, ints(hero.id, x, y));
			// at an exit (within half a tile of it) that leads to a node with a map: through it, to
			// two tiles inside the next node's exit back
			int half = TILE / 2;
			for (int to : neighbours(hero.node)) {
				int[] e = exit(hero.node, to);
				if (neighbours(to).length > 0 && x >= e[0] - half && x <= e[2] + half && y >= e[1] - half
						&& y <= e[3] + half) {
					int[] back = exit(to, hero.node);
					toOthers(S_LEAVE, ints(hero.id));
					synchronized (lock) {
						hero.x = (back[0] + back[2]) / 2 + (back[0] > 0 ? -2 : 2) * TILE;
						hero.y = back[3];
					}
					enterNode(to);
					return;
				}
			}
		}

		/** Sends to every other client whose character is on this one's node. */
		private void toOthers(int command, byte[] payload) throws IOException {
			List<Session> others = new ArrayList<Session>();
			synchronized (lock) {
				for (Session s : sessions) {
					if (s != this && s.hero != null && hero != null && place(s.hero) == place(hero)) {
						others.add(s);
					}
				}
			}
			for (Session s : others) {
				try {
					s.send(command, payload);
				} catch (IOException e) {
					// that client's link is gone; its own thread ends it
				}
			}
		}

		/** 125: an image (1), a blank PNG sized from the id; or a character's animation (2), one blank part. */
		private void image(int kind, int id) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(kind);
			d.writeShort(id);
			byte[] data = kind == 1 ? png(8 + id % 17, 8 + id % 13) : animation(id);
			d.writeInt(data.length);
			d.write(data);
			send(S_IMAGE, bytes.toByteArray());
		}

		/** 7: TimedEffect's data (1: one tile, one layer, one frame) or its texture (0), from the id. */
		private void resource(int kind, int id) throws IOException {
			ByteArrayOutputStream part = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(part);
			if (kind == 1) {
				d.writeByte(1);
				d.write(new byte[] {0, 0, 0, (byte) (8 + id % 9), (byte) (8 + id % 9)});
				d.writeShort(1);
				d.writeByte(1);
				d.writeShort(0);
				d.writeShort(0);
				d.writeByte(0);
				d.writeShort(1);
				d.writeShort(0);
			} else {
				d.write(png(8 + id % 9, 8 + id % 9));
			}
			byte[] data = part.toByteArray();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			d = new DataOutputStream(bytes);
			d.writeByte(kind);
			d.writeInt(id);
			d.writeInt(data.length);
			d.write(data);
			send(S_DATA, bytes.toByteArray());
		}

		/** -28/-108: a monster kind's three frames (standing, moving, falling), blank, sized from the kind. */
		private void kindArt(int kind) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(kind);
			d.writeByte(3);
			for (int i = 0; i < 3; i++) {
				byte[] data = png(16 + kind % 8, 16 + kind % 8);
				d.writeInt(data.length);
				d.write(data);
			}
			send(S_KIND_ART, bytes.toByteArray());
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

		private byte[] unit(int id, int kind, String name, int look, int level, int x, int y, int hp, int maxHp)
				throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeInt(id);
			d.writeByte(kind);
			d.writeUTF(name);
			d.writeShort(look);
			d.writeShort(level);
			d.writeInt(x);
			d.writeInt(y);
			d.writeInt(hp);
			d.writeInt(maxHp);
			return bytes.toByteArray();
		}

		private byte[] ints(int... values) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			for (int v : values) {
				d.writeInt(v);
			}
			return bytes.toByteArray();
		}

		private DataOutputStream fresh(ByteArrayOutputStream bytes) {
			bytes.reset();
			return new DataOutputStream(bytes);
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

	/** Where a character is: its node and channel in one number (Node.place). */
	private static int place(Hero hero) {
		return hero.node * 100 + hero.fill;
	}

	/** 40: a character's fight mode. */
	private static byte[] fightMode(Hero hero) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeInt(hero.id);
		d.writeByte(hero.mode);
		return bytes.toByteArray();
	}

	/**
	 * 7: a monster kind that walks about its place; an animated one (the boss) has two frames in
	 * each of eight rows (by state) and a sequence of four.
	 */
	private static byte[] kind(int kind, int hp, boolean animated) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeByte(kind);
		d.writeInt(5); // range: how far it wanders either side of its place
		d.writeInt(1); // mode: it walks (and steps back to its place after a blow)
		d.writeByte(2); // speed
		d.writeInt(20); // width
		d.writeInt(hp); // height: the hit points a monster starts with
		d.writeUTF((animated ? "boss " : "monster ") + kind);
		d.writeBoolean(animated);
		if (animated) {
			d.writeByte(8);
			for (int row = 0; row < 8; row++) {
				d.write(new byte[] {2, 0, 1});
			}
			d.write(new byte[] {4, 0, 1, 2, 1});
		}
		return bytes.toByteArray();
	}

	/** The nodes the exits of a node with a map lead to, in the client's order; none for a node without. */
	private static int[] neighbours(int node) {
		for (int[] map : MAPS) {
			if (map[0] == node) {
				int[] next = new int[map.length - 1];
				System.arraycopy(map, 1, next, 0, next.length);
				return next;
			}
		}
		return new int[0];
	}

	/**
	 * The exit from one node to another: {x1, y1, x2, y2}, two tiles high on the ground; to a
	 * lower-numbered node at the right, to a higher-numbered one at the left edge, except that the
	 * second exit to a node with a map lies at the other side from the first.
	 */
	private static int[] exit(int from, int to) {
		boolean right = to < from;
		for (int first : neighbours(from)) {
			if (neighbours(first).length > 0) {
				right = first == to || neighbours(to).length == 0 ? right : first > from;
				break;
			}
		}
		int x = right ? 18 * TILE : 0;
		return new int[] {x, GROUND_Y - 2 * TILE, x + TILE, GROUND_Y};
	}

	/** An item's mode (ITEMS; 10 for one not listed) and price. */
	private static int mode(int id) {
		for (int[] item : ITEMS) {
			if (item[0] == id) {
				return item[1];
			}
		}
		return 10;
	}

	private static int price(int id) {
		for (int[] item : ITEMS) {
			if (item[0] == id) {
				return item[2];
			}
		}
		return 0;
	}

	/** The animation id a character is drawn with (kept clear of the client's numbered data files). */
	private static int lookOf(Hero hero) {
		return 200 + hero.look;
	}

	/** A blank (fully transparent) PNG. */
	private static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", bytes);
		return bytes.toByteArray();
	}

	/**
	 * A character animation in the layout Animation.parse reads: one texture region sized from the
	 * id, one frame with that region drawn in front and behind, standing on the anchor point.
	 */
	private static byte[] animation(int id) throws IOException {
		int width = 12 + id % 8;
		int height = 20 + id % 8;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeByte(1);
		d.write(new byte[] {0, 0, 0, (byte) width, (byte) height});
		d.writeShort(1);
		d.writeByte(2);
		for (int level = 0; level < 2; level++) {
			d.writeShort(-width / 2);
			d.writeShort(-height);
			d.writeByte(0); // region
			d.writeByte(0); // not mirrored
			d.writeByte(level); // 0 front, 1 back
		}
		d.writeByte(1);
		d.writeShort(0); // the frame sequence
		d.writeByte(0);
		for (int i = 0; i < 3; i++) {
			d.writeByte(0); // no frame data
		}
		d.write(new byte[] {0, 0, 0});
		return bytes.toByteArray();
	}

	private static byte[] blow(int[] blow) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeShort(blow[0]);
		d.writeInt(blow[1]);
		d.writeInt(blow[2]);
		d.writeInt(blow[3]);
		return bytes.toByteArray();
	}

	/** The values of Actor2's constructor, in its order. */
	private static byte[] monster(Monster m) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeShort(m.id);
		for (int i = 0; i < 5; i++) {
			d.writeBoolean(false);
		}
		d.writeInt(m.kind);
		d.writeInt(m.hp);
		d.writeInt(0); // facing
		d.writeInt(m.kind); // type
		d.writeInt(m.maxHp);
		d.writeShort(m.x);
		d.writeShort(GROUND_Y);
		d.writeByte(5); // state: idle
		d.writeByte(0); // body
		d.writeBoolean(m.kind == BOSS_KIND); // animated: the boss
		d.writeBoolean(true); // it leaves the scene when it dies
		return bytes.toByteArray();
	}
}
