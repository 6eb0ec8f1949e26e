/*
 * Loads game options from a record store when the class is first used, shows them on a form of
 * exclusive choice groups and two numeric fields, and writes them back on save. The static byte
 * indices and GameConfig.width and height are the shared state. The static initializer fills them
 * from record 1, showForm selects the matching entries, and commandAction reads the selections
 * back and serializes them in the same field order the loader expects. Either command ends on the
 * game canvas.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class OptionsScreen implements CommandListener {

	/**
	 * Shared by the loader and the save path, each of which opens the store before using it.
	 */
	private static RecordStore store;
	private static ByteArrayInputStream inputBuffer;
	private static ByteArrayOutputStream buffer;
	private static DataInputStream reader;
	private static DataOutputStream writer;

	private final ChoiceGroup themeGroup;
	private final ChoiceGroup modeGroup;
	private final ChoiceGroup speedGroup;
	private final ChoiceGroup qualityGroup;
	private final ChoiceGroup volumeGroup;
	private final ChoiceGroup sizeGroup;
	private final ChoiceGroup stepGroup;
	private final ChoiceGroup colorGroup;
	private final ChoiceGroup languageGroup;

	private final Form form = new Form(Strings.get(""));

	private final Command saveCommand;
	private final Command backCommand;
	private TextField widthField;
	private TextField heightField;

	public static byte themeIndex;
	public static byte modeIndex;
	public static byte speedIndex;
	public static byte qualityIndex;
	/**
	 * Defaults to 1, matching defaults(), so a fresh install selects the second of the three color
	 * entries.
	 */
	public static byte colorIndex = 1;
	public static byte sizeIndex;
	public static byte volumeIndex;
	public static byte languageIndex;
	public static byte stepIndex;

	// The settings record holds nine index bytes followed by the two numeric values.
	static {
		try {
			// Opened with create set to true, so a missing store is created empty and the read
			// below is skipped, leaving the field initializers' values.
			store = RecordStore.openRecordStore(Strings.get(""), true);
			if (store.getNumRecords() != 0) {
				// Only record 1 is read, and it is 17 bytes: nine single-byte indices, then two
				// four-byte ints. A shorter record makes readByte or readInt throw EOFException,
				// which falls through to defaults().
				inputBuffer = new ByteArrayInputStream(store.getRecord(1));
				reader = new DataInputStream(inputBuffer);
				themeIndex = reader.readByte();
				modeIndex = reader.readByte();
				sizeIndex = reader.readByte();
				speedIndex = reader.readByte();
				qualityIndex = reader.readByte();
				colorIndex = reader.readByte();
				languageIndex = reader.readByte();
				stepIndex = reader.readByte();
				volumeIndex = reader.readByte();
				GameConfig.width = reader.readInt();
				GameConfig.height = reader.readInt();
				if (reader.available() > 0) throw new Exception(); // another save's bytes
			}
			store.closeRecordStore();
		} catch (Exception e) {
			// Any failure resets every value at once, so a partly read record never leaves a mix
			// of stored and default settings.
			defaults();
		}
	}

	/** The values without a record, also taken when the record holds another form's bytes. */
	static void defaults() {
		themeIndex = modeIndex = speedIndex = qualityIndex = sizeIndex = volumeIndex = languageIndex = stepIndex = 0;
		colorIndex = 1;
		GameConfig.width = GameConfig.height = 0;
	}

	public OptionsScreen() {
		saveCommand = new Command(Strings.get(""), Command.OK, 1);
		backCommand = new Command(Strings.get(""), Command.CANCEL, 1);

		themeGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		speedGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		qualityGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		colorGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get(""), Strings.get("") }, new Image[3]);
		volumeGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		modeGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		sizeGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		languageGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		stepGroup = new ChoiceGroup(Strings.get(""), Choice.EXCLUSIVE,
				new String[] { Strings.get(""), Strings.get("") }, new Image[2]);

		// Each field takes at most two characters and shows the value as loaded, which is 0 after
		// defaults().
		widthField = new TextField(Strings.get(""), new StringBuffer().append(GameConfig.width).toString(), 2, TextField.NUMERIC);
		heightField = new TextField(Strings.get(""), new StringBuffer().append(GameConfig.height).toString(), 2, TextField.NUMERIC);
	}

	public final void showForm() {
		form.append(languageGroup);
		form.append(stepGroup);
		form.append(widthField);
		form.append(heightField);
		form.append(themeGroup);
		form.append(modeGroup);
		form.append(sizeGroup);
		form.append(speedGroup);
		form.append(qualityGroup);
		form.append(colorGroup);
		form.append(volumeGroup);
		form.addCommand(saveCommand);
		form.addCommand(backCommand);
		form.setCommandListener(this);

		// Each stored index must lie within its group: the color group has three entries and the
		// others have two.
		themeGroup.setSelectedIndex(themeIndex, true);
		speedGroup.setSelectedIndex(speedIndex, true);
		qualityGroup.setSelectedIndex(qualityIndex, true);
		colorGroup.setSelectedIndex(colorIndex, true);
		volumeGroup.setSelectedIndex(volumeIndex, true);
		modeGroup.setSelectedIndex(modeIndex, true);
		sizeGroup.setSelectedIndex(sizeIndex, true);
		languageGroup.setSelectedIndex(languageIndex, true);
		stepGroup.setSelectedIndex(stepIndex, true);
		showDisplayable(form);
	}

	public final void commandAction(Command cmd, Displayable disp) {
		// Every selection is copied into the statics before the size fields are parsed, so a bad
		// size still changes the in-memory indices even though nothing is written.
		if (cmd == saveCommand) {
			try {
				themeIndex = (byte) themeGroup.getSelectedIndex();
				modeIndex = (byte) modeGroup.getSelectedIndex();
				sizeIndex = (byte) sizeGroup.getSelectedIndex();
				speedIndex = (byte) speedGroup.getSelectedIndex();
				qualityIndex = (byte) qualityGroup.getSelectedIndex();
				colorIndex = (byte) colorGroup.getSelectedIndex();
				volumeIndex = (byte) volumeGroup.getSelectedIndex();
				stepIndex = (byte) stepGroup.getSelectedIndex();
				languageIndex = (byte) languageGroup.getSelectedIndex();
				// An empty or non-numeric entry throws NumberFormatException here, which skips
				// both the write and the message and goes straight back to the canvas.
				GameConfig.width = Integer.parseInt(widthField.getString());
				GameConfig.height = Integer.parseInt(heightField.getString());

				buffer = new ByteArrayOutputStream();
				writer = new DataOutputStream(buffer);
				try {
					// The write order must match the read order in the static initializer.
					// Swapping any two lines would load values into the wrong settings on the next
					// start.
					writer.writeByte(themeIndex);
					writer.writeByte(modeIndex);
					writer.writeByte(sizeIndex);
					writer.writeByte(speedIndex);
					writer.writeByte(qualityIndex);
					writer.writeByte(colorIndex);
					writer.writeByte(languageIndex);
					writer.writeByte(stepIndex);
					writer.writeByte(volumeIndex);
					writer.writeInt(GameConfig.width);
					writer.writeInt(GameConfig.height);
					writer.flush();
					writer.close();
					buffer.flush();
					store = RecordStore.openRecordStore(Strings.get(""), true);
					byte[] data = buffer.toByteArray();
					buffer.close();
					// On a new store the first addRecord gets ID 1, and later saves overwrite that
					// record, matching the loader's getRecord(1).
					if (store.getNumRecords() == 0) {
						store.addRecord(data, 0, data.length);
					} else {
						store.setRecord(1, data, 0, data.length);
					}
					store.closeRecordStore();
				} catch (Exception e) {
				}
				// Storage errors are swallowed above, so this message appears whether or not the
				// record was written.
				GameState.showMessage(Strings.get(""));
			} catch (NumberFormatException e) {
				showDisplayable(GameCanvas.getInstance());
				return;
			}
		}
		showDisplayable(GameCanvas.getInstance());
	}

	/**
	 * Every screen change in this class goes through here and needs GameMidlet.instance to be set
	 * already.
	 */
	private static void showDisplayable(Displayable disp) {
		Display.getDisplay(GameMidlet.instance).setCurrent(disp);
	}
}
