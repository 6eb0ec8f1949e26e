/*
 * Loads, edits and persists one block of settings held in static fields here, in SettingsStore and
 * in Client. The static block sets defaults and then overlays them from the store's first record;
 * a failed read or leftover bytes fall back to defaults. The constructor builds a Form with one
 * TextField per value, prefilled from the statics at that moment, and show displays it.
 * commandAction either parses every field, applies and writes them back before returning to the
 * game canvas, or just returns on back. The write order in commandAction must match the read order
 * in the static block field for field, or every load falls back to defaults.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class SettingsScreen implements CommandListener
{   
	/**
	 * These statics hold the values last loaded or saved and are read by other code directly.
	 */
	public static int difficulty;
	public static int timeLimit;
	public static int lives;
	public static int maxLevel;
	public static int bonus;
	private Form form;
	private TextField hourField;
	private TextField minuteField;
	private TextField difficultyField;
	private TextField reportNamesField;
	private TextField homeNodeField;
	private TextField homeFillField;
	private TextField orderNodeField;
	private TextField orderFillField;
	private TextField timeLimitField;
	private TextField livesField;
	private TextField maxLevelField;
	private TextField bonusField;
	private Command saveCmd;
	private Command backCmd;
	/**
	 * The store and streams are shared between the static load and each save; the store is
	 * reopened and closed on every use.
	 */
	private static RecordStore rs;
	private static ByteArrayOutputStream baos;
	private static DataOutputStream dos;
	private static ByteArrayInputStream bais;
	private static DataInputStream dis;

	private static int[] consts;

	static {
	   SettingsScreen.constants();
	   // Runs first so every value is set even when the store holds no record.
	   defaults();
	   try {
      // consts[5] is 1, so the flag is true and the store is created if missing.
      SettingsScreen.rs = RecordStore.openRecordStore(Strings.get(""), SettingsScreen.consts[5] != 0);
      // An empty store keeps the defaults and is just closed.
      if (isNonZero(SettingsScreen.rs.getNumRecords())) {
         // Record id 1 is the one the first save adds and later saves overwrite.
         SettingsScreen.bais = new ByteArrayInputStream(SettingsScreen.rs.getRecord(SettingsScreen.consts[5]));
         SettingsScreen.dis = new DataInputStream(SettingsScreen.bais);
         SettingsStore.scheduleHour = SettingsScreen.dis.readInt();
         SettingsStore.scheduleMinute = SettingsScreen.dis.readInt();
         // active becomes true only when a record was read; defaults leave it false.
         SettingsStore.active = true;
         SettingsScreen.difficulty = SettingsScreen.dis.readInt();
         // Reads a two-byte length and modified UTF-8, matching writeUTF in the save.
         Client.reportNames = SettingsScreen.dis.readUTF();
         Client.homeNode = SettingsScreen.dis.readInt();
         Client.homeFill = SettingsScreen.dis.readInt();
         Client.orderNode = SettingsScreen.dis.readInt();
         Client.orderFill = SettingsScreen.dis.readInt();
         SettingsScreen.timeLimit = SettingsScreen.dis.readInt();
         SettingsScreen.lives = SettingsScreen.dis.readInt();
         SettingsScreen.maxLevel = SettingsScreen.dis.readInt();
         SettingsScreen.bonus = SettingsScreen.dis.readInt();
         if (SettingsScreen.dis.available() > 0) throw new Exception(); // another save's bytes
      }
      SettingsScreen.rs.closeRecordStore();
	   }
	   catch (Exception e) {
	      // Any failure, including running out of bytes on a shorter record, resets every value,
	      // so no mix of loaded and default values survives.
	      defaults();
	   }
	}

	/** The values without a record, also taken when the record holds another form's bytes. */
	static void defaults() {
	   SettingsStore.scheduleHour = SettingsScreen.consts[3];
	   SettingsStore.scheduleMinute = SettingsScreen.consts[3];
	   SettingsStore.active = false;
	   SettingsScreen.difficulty = SettingsScreen.consts[8];
	   Client.reportNames = "";
     // homeNode defaults to 1 and timeLimit to 2, while orderNode, orderFill, maxLevel and bonus
     // get consts[10], which is -1.
     Client.homeNode = SettingsScreen.consts[5];
     Client.homeFill = SettingsScreen.consts[9];
     Client.orderNode = SettingsScreen.consts[10];
     Client.orderFill = SettingsScreen.consts[10];
     SettingsScreen.timeLimit = SettingsScreen.consts[0];
     SettingsScreen.lives = SettingsScreen.consts[3];
     SettingsScreen.maxLevel = SettingsScreen.consts[10];
     SettingsScreen.bonus = SettingsScreen.consts[10];
	}
	
	/**
	 * Compares references, which is how commandAction tells its own Command objects apart.
	 */
	private static boolean eql(final Object a, final Object b) {
	   return a == b;
	}
	
	private static boolean isZero(final int n) {
	   return n == 0;
	}
	
	/**
	 * Must run before defaults and the constructor, since both index consts.
	 */
	private static void constants() {
	   (SettingsScreen.consts = new int[11])[0] = "  ".length();
	   SettingsScreen.consts[1] = 0x8a ^ 0x80;
	   SettingsScreen.consts[2] = -(~0x1420 & 0x7fff) & (~0x21 & 0x6fff);
	   SettingsScreen.consts[3] = (0x60 ^ 0x57) & ~(0xf5 ^ 0xc2);
	   SettingsScreen.consts[4] = "   ".length();
	   SettingsScreen.consts[5] = " ".length();
	   SettingsScreen.consts[6] = 5 + 11 - -88 + 51 ^ 71 + 46 - 22 + 64;
	   SettingsScreen.consts[7] = 0x39 ^ 0x72 ^ (0xf7 ^ 0xbb);
	   SettingsScreen.consts[8] = ~0x86e & 0x2f7e;
	   SettingsScreen.consts[9] = 32 + 34 - 33 + 111 ^ 91 + 56 - 122 + 109;
	   SettingsScreen.consts[10] = -" ".length();
	}
	
	private static boolean isNonZero(final int n) {
	   return n != 0;
	}
	
	public SettingsScreen() {
	   super();
	   (this.form = new Form(Strings.get(""))).append(this.hourField = new TextField(Strings.get(""), String.valueOf(String.valueOf(SettingsStore.scheduleHour)), SettingsScreen.consts[0], SettingsScreen.consts[0]));
		new String();
		this.form.append(this.minuteField = new TextField(Strings.get(""), String.valueOf(String.valueOf(SettingsStore.scheduleMinute)), SettingsScreen.consts[0], SettingsScreen.consts[0]));
		new String();
		this.form.append(this.difficultyField = new TextField(Strings.get(""), String.valueOf(String.valueOf(SettingsScreen.difficulty)), SettingsScreen.consts[1], SettingsScreen.consts[0]));
		new String();
		this.form.append(this.reportNamesField = new TextField(Strings.get(""), Client.reportNames, SettingsScreen.consts[2], SettingsScreen.consts[3]));
		new String();
		this.form.append(this.homeNodeField = new TextField(Strings.get(""), String.valueOf(String.valueOf(Client.homeNode)), SettingsScreen.consts[4], SettingsScreen.consts[0]));
		new String();
		this.form.append(this.homeFillField = new TextField(Strings.get(""), String.valueOf(String.valueOf(Client.homeFill)), SettingsScreen.consts[4], SettingsScreen.consts[0]));
		new String();
		// Maximum size is consts[4], which is 3, so the default "-1" fits.
		this.form.append(this.orderNodeField = new TextField(Strings.get(""), String.valueOf(String.valueOf(Client.orderNode)), SettingsScreen.consts[4], SettingsScreen.consts[5]));
		new String();
		this.form.append(this.orderFillField = new TextField(Strings.get(""), String.valueOf(String.valueOf(Client.orderFill)), SettingsScreen.consts[4], SettingsScreen.consts[5]));
		new String();
		this.form.append(this.timeLimitField = new TextField(Strings.get(""), String.valueOf(String.valueOf(SettingsScreen.timeLimit)), SettingsScreen.consts[4], SettingsScreen.consts[4]));
		new String();
		this.form.append(this.livesField = new TextField(Strings.get(""), String.valueOf(String.valueOf(SettingsScreen.lives)), SettingsScreen.consts[4], SettingsScreen.consts[4]));
		new String();
		this.form.append(this.maxLevelField = new TextField(Strings.get(""), String.valueOf(String.valueOf(SettingsScreen.maxLevel)), SettingsScreen.consts[4], SettingsScreen.consts[4]));
		new String();
		this.form.append(this.bonusField = new TextField(Strings.get(""), String.valueOf(String.valueOf(SettingsScreen.bonus)), SettingsScreen.consts[4], SettingsScreen.consts[4]));
		new String();
		// Both commands report to this instance through commandAction.
		this.form.addCommand(this.saveCmd = new Command(Strings.get(""), SettingsScreen.consts[6], SettingsScreen.consts[5]));
		this.form.addCommand(this.backCmd = new Command(Strings.get(""), SettingsScreen.consts[7], SettingsScreen.consts[5]));
		this.form.setCommandListener(this);
	}
	
	/**
	 * The form shows the values from construction time, not statics changed since.
	 */
	public final void show() {
	   Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
	}
	
	/**
	 * Only the two commands built in the constructor are acted on; any other command does nothing.
	 */
	public final void commandAction(final Command command, final Displayable displayable) {
	   if (eql(command, this.saveCmd)) {
         try {
            // Fields are applied one by one, so a bad entry leaves earlier ones applied and later
            // ones unchanged: hour "7" with minute "x" sets scheduleHour to 7 but leaves active as
            // it was.
            SettingsStore.scheduleHour = Integer.parseInt(this.hourField.getString());
            SettingsStore.scheduleMinute = Integer.parseInt(this.minuteField.getString());
            SettingsStore.active = true;
            SettingsScreen.difficulty = Integer.parseInt(this.difficultyField.getString());
            // Surrounding spaces are dropped; an empty string is kept as is.
            Client.reportNames = this.reportNamesField.getString().trim();
            Client.homeNode = Integer.parseInt(this.homeNodeField.getString());
            Client.homeFill = Integer.parseInt(this.homeFillField.getString());
            Client.orderNode = Integer.parseInt(this.orderNodeField.getString());
            Client.orderFill = Integer.parseInt(this.orderFillField.getString());
            SettingsScreen.timeLimit = Integer.parseInt(this.timeLimitField.getString());
            SettingsScreen.lives = Integer.parseInt(this.livesField.getString());
            SettingsScreen.maxLevel = Integer.parseInt(this.maxLevelField.getString());
            SettingsScreen.bonus = Integer.parseInt(this.bonusField.getString());
         } catch (NumberFormatException e) {
            // A parse error returns to the game canvas with no message and no write.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
            return;
         }
         try {
            // Written in the exact order the static block reads; adding a value means adding it at
            // the same place in both.
            SettingsScreen.baos = new ByteArrayOutputStream();
            SettingsScreen.dos = new DataOutputStream(SettingsScreen.baos);
            SettingsScreen.dos.writeInt(SettingsStore.scheduleHour);
            SettingsScreen.dos.writeInt(SettingsStore.scheduleMinute);
            SettingsScreen.dos.writeInt(SettingsScreen.difficulty);
            SettingsScreen.dos.writeUTF(Client.reportNames);
            SettingsScreen.dos.writeInt(Client.homeNode);
            SettingsScreen.dos.writeInt(Client.homeFill);
            SettingsScreen.dos.writeInt(Client.orderNode);
            SettingsScreen.dos.writeInt(Client.orderFill);
            SettingsScreen.dos.writeInt(SettingsScreen.timeLimit);
            SettingsScreen.dos.writeInt(SettingsScreen.lives);
            SettingsScreen.dos.writeInt(SettingsScreen.maxLevel);
            SettingsScreen.dos.writeInt(SettingsScreen.bonus);
            SettingsScreen.dos.flush();
            SettingsScreen.dos.close();
            SettingsScreen.baos.flush();
            // Created if missing, as in the static load.
            SettingsScreen.rs = RecordStore.openRecordStore(Strings.get(""), SettingsScreen.consts[5] != 0);
            final byte[] byteArray = SettingsScreen.baos.toByteArray();
            SettingsScreen.baos.close();
            // all settings live in the first record; create it on first save
            if (isZero(SettingsScreen.rs.getNumRecords())) {
               // In an empty store this first record gets id 1, the id read at startup and
               // overwritten below.
               SettingsScreen.rs.addRecord(byteArray, SettingsScreen.consts[3], byteArray.length);
            }
            else {
               SettingsScreen.rs.setRecord(SettingsScreen.consts[5], byteArray, SettingsScreen.consts[3], byteArray.length);
            }
            SettingsScreen.rs.closeRecordStore();
         }
         catch (Exception ex) {}
         Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
         GameState.showMessage(Strings.get(""));
		}
		// Back leaves the statics untouched, though this form keeps any typed text.
		if (eql(command, this.backCmd)) {
		   Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
		}
	}
}
