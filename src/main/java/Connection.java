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
 *   66   int id                                  the other player's popup, first row (88812): invite
 *                                                that player into the party (answered by 43)
 * The other ids, each payload being the method's arguments in order (int as int, short as short,
 * byte as byte, String as UTF):
 *   -29  byte sub, then the message's fields     createSubPacket(sub)
 *    1   UTF, UTF, UTF                           login(String, String, String)
 *    2   UTF, UTF, byte                          login(String, String, byte)
 *    3   UTF                                     sendName(String): the login form's name prompt; answered by 1
 *    4   (none)                                  prepare()
 *    5   UTF                                     chooseCharacter(String): a character of the account, by name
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
 *   24   int                                     useItem(int): the item's slot
 *   26   int, int, int                           approach(int, int, int): go to a unit
 *   27   int, int                                interact(int, int): talk to a unit
 *   28   int, int, int                           sendCommand(int, int, int)
 *   29   int x, int y, int direction              sendMove(int, int, int): the player's position
 * Ids of the automatic play's messages (40 to 99):
 *   40   UTF                                     sendMessage(String): a chat line
 *   41   UTF name, UTF                           sendMessage(String, String): a line to one player
 *   42   int                                     selectSkill(int): choose a skill
 *   43   (none)                                  sendConfirm(): use the chosen skill
 *   44   int                                     setFightMode(int): the fight mode (3 against players, 0 not)
 *   45   int count, int id of each actor (id), int count, int id of each unit, int kind
 *                                                sendSelection(SyncVector, SyncVector, int): attack
 *   46   (none)                                  useSkillOnSelf(): use the chosen skill (a kind-2 skill) on oneself
 *   47   int                                     raiseMember(int): bring back the party member with that key
 *   48   int                                     pickUp(int): pick up the item on the ground lying
 *                                                as that image (Sprite2.kind); answered by 21 and 25
 *   49   int, int, int                           buy(int, int, int): shop, index, count
 *   50   int                                     sendUnit(Unit): the item's slot (index)
 *   51   UTF                                     sendLabel(String)
 *   52   int, int                                sendFlag(int, int): slot, value
 *   53   int                                     sendStop(int)
 *   54   int                                     sendUse(int): slot
 *   55   int slot, int count, int slot of each   sendList(Unit, Unit[]): the item and the others given
 *   56   int, int                                changeChannel(int, int): change to the channel (fill)
 *   57   int, int                                travelStep(int, int): a travel step (PollTask): the
 *                                                neighbouring node's index (AssetTables.adjacency), then
 *                                                -1 (through the keeper, unit 13) or the travel item's index
 *   58   int, int                                travelWithItem(int, int): a travel item's slot, the node (PollTask3)
 *   59   int, int                                answerQuest(int, int): unit, answer (beginner quest)
 *   60   (none)                                  requestSync()
 *   61   (none)                                  refreshView()
 *   62   byte 1 or 0                             revive(boolean): bring the dead player back
 *   80   int window, int page, int tab           openWindow(int, int, int): the order board (window 2,
 *                                                page 1; tab 6 show, 0 take, 1 hand in, 2 decline), a
 *                                                shop's list (page 0) or the storage (5); answered
 *                                                by 50 or 52
 *   82   (none)                                  openMenu(): the tour NPC's menu (NpcMenu); answered by 56
 *
 * What the server sends (command byte, then the fields in order); GameState.process reads 1-3,
 * World.process the rest:
 *    1   UTF text                                a message
 *    2   characters (BoardScreen.process)        the account's characters
 *    3   int id, UTF name, short level, int x, int y, short node, byte theme (1-4),
 *        byte background, int hp, int max hp, short look, byte fill, byte class (Unit2.stats.characterClass;
 *        6 heals its party)
 *                                                entering the game, or another map node
 *    4   int id, byte kind (0 player, 1 NPC), UTF name, short look, short level, int x, int y,
 *        int hp, int max hp                      a character in the scene
 *    5   int id, int x, int y                    a character moves
 *    6   int id                                  a character leaves the scene
 *    7   byte kind, int range, int mode, byte speed, int width, int height, UTF name,
 *        boolean animated, [animated: byte rows, rows x (byte n, n x byte frame), byte n,
 *        n x byte frame]                         a monster kind (Actor2.actionTable; an animated
 *                                                kind's frame rows by state and frame sequence)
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
 *   13   byte count, count x (int code, byte category, short icon, int cooldown ms, short range x,
 *        short range y, byte most targets, short effect shown on use)
 *                                                the player's skills (TimedEffect2 in skills;
 *                                                World.skillEffects)
 *   14   short monster, int damage, int hp left, short effect
 *                                                a monster is hit
 *   15   short monster, byte side                a monster dies
 *   16   short monster, int target, int damage, int target's hp left
 *                                                a monster attacks a character
 *   17   short count, count x (int id, byte cells, cells x (short tile, short x, short y))
 *                                                the effect frames (World.frames)
 *   18   8 x (int length, PNG)                   the effect images (World.image ... squareEffectImage)
 *   19   byte kind, then: 0 UTF yes, UTF no, UTF data, UTF text (showConfirm); 1 UTF ok,
 *        UTF no, short value, UTF data, UTF text (showMenu); 2 UTF text, int command (showPopup);
 *        3 UTF text, int command, data (one answer to type); 4 byte count, count x (UTF label,
 *        int command, data) (buttons); 5 UTF text, UTF label, UTF label, int command (two
 *        answers). data: byte 0 none, 1 short, 2 int, 3 UTF, then the value
 *                                                what the server asks or offers
 *   20   int NPC, UTF speech (lines split by \n), byte count, count x (int command,
 *        byte texts, texts x UTF)                an NPC talks and offers its options
 *   21   int gold, byte places, byte count, count x (int slot, int count, short item, byte category,
 *        UTF name)                               the player's gold and the bag: its places, the
 *                                                items carried at their slots
 *   22   byte where (0 ticker, 1 subtitle, 2 top notice, 3 bubble), UTF text, [int unit]
 *                                                a notice
 *   23   byte count, count x (int x1, int y1, int x2, int y2)
 *                                                the exits of the node 3 entered, in the order
 *                                                of its AssetTables.adjacency row
 *                                                (AssetTables.exits): the last message of
 *                                                its scene, which ends a wait for a map change
 *   24   byte count, count x (byte category, int progress, int count, UTF name, UTF text,
 *        int monsterKind, int node)              the player's quests (Unit2.quests Labels)
 *   25   short kind                              the item on the ground lying as that image is taken
 *                                                (answers 48; it leaves World.spriteList)
 *   30   byte channel (a fixed tab's kind: 0, 1, 3, 4; 2 private), UTF sender, UTF text
 *                                                a chat line
 *   31   short count, count x int (cell flags), byte count, count x UTF (outcome names)
 *                                                a board: StatusPoller plays its six rounds
 * Automatic play (40 to 49):
 *   40   int id, byte mode                       a character's fight mode (44; Unit2.team)
 *   41   int id, int damage, int hp left         a player's attack (45) hits a character, or a heal
 *                                                (43 after 42 of a heal skill; a negative damage) lands
 *   42   short count, count x long               experience needed per level (World.levelThresholds)
 *   43   byte count, count x (int id, byte class, UTF name, boolean leads)
 *                                                the party (66; none: count 0): the other members in
 *                                                the order they joined, then the player (Item in
 *                                                World.items; the first is the one the healer heals)
 * Automatic play, part 2 (50 to 59; TaskReader reads them):
 *   50   UTF text                                the order board's text: a type line, the item's line
 *                                                (10 characters, the item's name), the count's line
 *                                                (12 characters, done/needed, a space)
 *                                                (BotController.processLine)
 *   51   short count, count x (short item, byte mode, byte category, UTF name, byte level needed)
 *                                                the item definitions (ItemRegistry)
 *   52   byte list (0-14: Game.shopKind lists, TaskReader.setList), short shop, byte count, count x short item
 *                                                a shop's list (answers 80)
 *   53   byte count, count x short item (0: none)
 *                                                the items worn, by kind (Unit2.wornItems)
 *   54   short level                             the player's level (a step of the beginner quest done)
 *   55   byte node, byte NPC, byte steps, byte step
 *                                                the beginner quest's next step (World.questStepNode,
 *                                                questStepNpc; Unit2.beginnerQuest: none when steps is 0)
 *   56   byte count, count x (short target node, short map node)
 *                                                the tour NPC's menu (NpcMenu; answers 82)
 * The chat lines (30) go on to BotController.handleMessage; the quests (24) and the items (21) to
 * the running task's updateTargets.
 * In the game 118 is the text of a numbered prompt (UTF, short), not register.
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

	public void chooseCharacter(String name) {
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

	public void useItem(int slot) {
		sendInts(24, 1, slot, 0, 0);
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

	public void sendMessage(String text) {
		sendStrings(40, text, null, null);
	}

	public void sendMessage(String name, String text) {
		sendStrings(41, name, text, null);
	}

	public void selectSkill(int skill) {
		sendInts(42, 1, skill, 0, 0);
	}

	public void sendConfirm() {
		sendInts(43, 0, 0, 0, 0);
	}

	public void setFightMode(int mode) {
		sendInts(44, 1, mode, 0, 0);
	}

	public void sendSelection(SyncVector actors, SyncVector units, int kind) {
		Packet packet = new Packet((byte) 45);
		try {
			packet.output.writeInt(actors.size());
			for (int i = 0; i < actors.size(); i++) {
				packet.output.writeInt(((Actor2) actors.elementAt(i)).id);
			}
			packet.output.writeInt(units.size());
			for (int i = 0; i < units.size(); i++) {
				packet.output.writeInt(((Unit2) units.elementAt(i)).id);
			}
			packet.output.writeInt(kind);
		} catch (IOException e) {
		}
		post(packet);
	}

	public void useSkillOnSelf() {
		sendInts(46, 0, 0, 0, 0);
	}

	public void raiseMember(int key) {
		sendInts(47, 1, key, 0, 0);
	}

	public void pickUp(int kind) {
		sendInts(48, 1, kind, 0, 0);
	}

	public void buy(int shop, int index, int count) {
		sendInts(49, 3, shop, index, count);
	}

	public void sendUnit(Unit unit) {
		sendInts(50, 1, unit.index, 0, 0);
	}

	public void sendLabel(String label) {
		sendStrings(51, label, null, null);
	}

	public void sendFlag(int slot, int value) {
		sendInts(52, 2, slot, value, 0);
	}

	public void sendStop(int value) {
		sendInts(53, 1, value, 0, 0);
	}

	public void sendUse(int slot) {
		sendInts(54, 1, slot, 0, 0);
	}

	public void sendList(Unit unit, Unit[] units) {
		Packet packet = new Packet((byte) 55);
		try {
			packet.output.writeInt(unit.index);
			int count = 0;
			for (int i = 0; i < units.length; i++) {
				count += units[i] != null ? 1 : 0;
			}
			packet.output.writeInt(count);
			for (int i = 0; i < units.length; i++) {
				if (units[i] != null) {
					packet.output.writeInt(units[i].index);
				}
			}
		} catch (IOException e) {
		}
		post(packet);
	}

	public void changeChannel(int fill, int value) {
		sendInts(56, 2, fill, value, 0);
	}

	public void travelStep(int exit, int via) {
		sendInts(57, 2, exit, via, 0);
	}

	public void travelWithItem(int slot, int node) {
		sendInts(58, 2, slot, node, 0);
	}

	public void answerQuest(int npc, int answer) {
		sendInts(59, 2, npc, answer, 0);
	}

	public void requestSync() {
		sendInts(60, 0, 0, 0, 0);
	}

	public void refreshView() {
		sendInts(61, 0, 0, 0, 0);
	}

	public void revive(boolean flag) {
		Packet packet = new Packet((byte) 62);
		try {
			packet.output.writeByte(flag ? 1 : 0);
		} catch (IOException e) {
		}
		post(packet);
	}

	public void openWindow(int window, int page, int tab) {
		sendInts(80, 3, window, page, tab);
	}

	public void openMenu() {
		sendInts(82, 0, 0, 0, 0);
	}

	/** Called by RequestSender before its message; it does nothing. */
	public void clear() {
	}


}
