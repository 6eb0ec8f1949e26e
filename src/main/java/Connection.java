import java.io.IOException;

/**
 * The game-message API: one method per message the client sends. The link to the server is
 * sender (Connection2), whose send(Packet) queues a packet for the socket.
 *
 * Command ids (the first byte of each frame; Connection2 frames them). Ids seen in the code:
 *   -27  (none)                                  ConnectTask: the first packet after connecting
 *   -28  byte sub, then the message's fields     createPacket(sub); GameScreen builds -28/-125 by hand
 *   118  UTF name, UTF password, UTF field 4     LoginScreen: register
 *   125  byte 1, short id                        requestImage (ImageCache builds the same by hand)
 *   (others sent by hand: 34, 66, 81, 106, 118 in GameState, 125/2 in ImageCache)
 * Ids chosen here (the code shows none; the stand-in server reads the same), each payload being
 * the method's arguments in order (int as int, short as short, byte as byte, String as UTF):
 *   -29  byte sub, then the message's fields     createSubPacket(sub)
 *    1   UTF, UTF, UTF                           login(String, String, String)
 *    2   UTF, UTF, byte                          login(String, String, byte)
 *    3   UTF                                     sendName(String)
 *    4   (none)                                  prepare()
 *    5   UTF                                     sendCommand(String): choose a character
 *    7   byte, int                               requestResource(byte, int)
 *    8   short, UTF, int                         sendTextRequest(short, String, int)
 *    9   int                                     requestInfo(int)
 *   10   UTF                                     sendString(String)
 *   11   int                                     sendOption(int)
 *   12   int                                     sendInt(int)
 *   13   (none)                                  requestList()
 *   14   int count, then int slot of each        confirmUnits(Unit[])
 *   15   int count, then int slot of each        cancelUnits(Unit[])
 *   16   int, int, int                           sendMenuChoice(int, int, int)
 *   17   short, UTF                              sendText(short, String)
 *   18   int, int                                sendQuantity(int, int)
 *   19   int                                     sendTarget(int)
 *   24   int                                     sendEntry(int)
 *   26   int, int, int                           approach(int, int, int): go to a unit
 *   27   int, int                                interact(int, int): talk to a unit
 *   28   int, int, int                           sendCommand(int, int, int)
 *   29   int x, int y, int direction              sendMove(int, int, int): the player's position
 *
 * What the server sends (command byte, then the fields in order); GameState.process reads 1-3,
 * World.process the rest:
 *    1   UTF text                                a message
 *    2   characters (BoardScreen.process)        the account's characters
 *    3   int id, UTF name, short level, int x, int y, short node, byte theme (1-4),
 *        byte background, int hp, int max hp, short look
 *                                                entering the game, or another map node
 *    4   int id, byte kind (0 player, 1 NPC), UTF name, short look, short level, int x, int y,
 *        int hp, int max hp                      a character in the scene
 *    5   int id, int x, int y                    a character moves
 *    6   int id                                  a character leaves the scene
 *    7   byte kind, int range, int mode, byte speed, int width, int height
 *                                                a monster kind (Actor2.actionTable)
 *    8   short id, 5 booleans, int kind, int hp, int facing, int type, int max hp, short x,
 *        short y, byte state, byte body, boolean animated, boolean active (Actor2's constructor)
 *                                                a monster in the scene
 *    9   short kind, short item, int x, int y    an item on the ground (Sprite2)
 *   10   byte 1 or 2, short id, int length, bytes
 *                                                an image (1, PNG) or a character's animation
 *                                                (2, Animation.parse's layout): answers 125
 *   11   byte kind, int id, int length, bytes    TimedEffect's data (1) or texture (0): answers 7
 *   12   byte kind, byte count, count x (int length, PNG)
 *                                                a monster kind's images: answers -28/-108
 */
public class Connection {

	private static Connection instance;

	public Connection2 sender = Connection2.getInstance();

	public static Connection getInstance() {
		if (instance == null) {
			instance = new Connection();
		}
		return instance;
	}


	/** A -28 message whose first payload byte is the sub-command. */
	public static Packet createPacket(byte sub) {
		return withSub((byte) -28, sub);
	}

	/** A -29 message whose first payload byte is the sub-command. */
	public static Packet createSubPacket(byte sub) {
		return withSub((byte) -29, sub);
	}

	private static Packet withSub(byte command, byte sub) {
		Packet packet = new Packet(command);
		try {
			packet.output.writeByte(sub);
		} catch (IOException e) {
		}
		return packet;
	}

	private void post(Packet packet) {
		sender.send(packet);
		packet.close();
	}

	private void sendStrings(int command, String a, String b, String c) {
		Packet packet = new Packet((byte) command);
		try {
			packet.output.writeUTF(a);
			if (b != null) {
				packet.output.writeUTF(b);
			}
			if (c != null) {
				packet.output.writeUTF(c);
			}
		} catch (IOException e) {
		}
		post(packet);
	}

	private void sendInts(int command, int count, int a, int b, int c) {
		Packet packet = new Packet((byte) command);
		try {
			if (count > 0) {
				packet.output.writeInt(a);
			}
			if (count > 1) {
				packet.output.writeInt(b);
			}
			if (count > 2) {
				packet.output.writeInt(c);
			}
		} catch (IOException e) {
		}
		post(packet);
	}

	public void login(String name, String password, String extra) {
		sendStrings(1, name, password, extra);
	}

	public void login(String name, String password, byte mode) {
		Packet packet = new Packet((byte) 2);
		try {
			packet.output.writeUTF(name);
			packet.output.writeUTF(password);
			packet.output.writeByte(mode);
		} catch (IOException e) {
		}
		post(packet);
	}

	public void sendName(String name) {
		sendStrings(3, name, null, null);
	}

	public void prepare() {
		sendInts(4, 0, 0, 0, 0);
	}

	public void sendCommand(String name) {
		sendStrings(5, name, null, null);
	}


	public void requestImage(int id) {
		Packet packet = new Packet((byte) 125);
		try {
			packet.output.writeByte(1);
			packet.output.writeShort(id);
		} catch (IOException e) {
		}
		post(packet);
	}

	public void requestResource(byte kind, int id) {
		Packet packet = new Packet((byte) 7);
		try {
			packet.output.writeByte(kind);
			packet.output.writeInt(id);
		} catch (IOException e) {
		}
		post(packet);
	}

	public void sendTextRequest(short kind, String text, int zone) {
		Packet packet = new Packet((byte) 8);
		try {
			packet.output.writeShort(kind);
			packet.output.writeUTF(text);
			packet.output.writeInt(zone);
		} catch (IOException e) {
		}
		post(packet);
	}

	public void requestInfo(int id) {
		sendInts(9, 1, id, 0, 0);
	}

	public void sendString(String text) {
		sendStrings(10, text, null, null);
	}

	public void sendOption(int option) {
		sendInts(11, 1, option, 0, 0);
	}

	public void sendInt(int value) {
		sendInts(12, 1, value, 0, 0);
	}

	public void requestList() {
		sendInts(13, 0, 0, 0, 0);
	}

	public void confirmUnits(Unit[] units) {
		sendUnits(14, units);
	}

	public void cancelUnits(Unit[] units) {
		sendUnits(15, units);
	}

	private void sendUnits(int command, Unit[] units) {
		Packet packet = new Packet((byte) command);
		try {
			packet.output.writeInt(units.length);
			for (int i = 0; i < units.length; i++) {
				packet.output.writeInt(units[i].slot);
			}
		} catch (IOException e) {
		}
		post(packet);
	}

	public void sendMenuChoice(int id, int choice, int option) {
		sendInts(16, 3, id, choice, option);
	}

	public void sendText(short kind, String text) {
		Packet packet = new Packet((byte) 17);
		try {
			packet.output.writeShort(kind);
			packet.output.writeUTF(text);
		} catch (IOException e) {
		}
		post(packet);
	}

	public void sendQuantity(int index, int quantity) {
		sendInts(18, 2, index, quantity, 0);
	}

	public void sendTarget(int id) {
		sendInts(19, 1, id, 0, 0);
	}





	public void sendEntry(int id) {
		sendInts(24, 1, id, 0, 0);
	}

	public void approach(int id, int x, int y) {
		sendInts(26, 3, id, x, y);
	}

	public void interact(int id, int option) {
		sendInts(27, 2, id, option, 0);
	}

	public void sendCommand(int kind, int id, int count) {
		sendInts(28, 3, kind, id, count);
	}

	public void sendMove(int x, int y, int direction) {
		sendInts(29, 3, x, y, direction);
	}


}
