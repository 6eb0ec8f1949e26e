/*
 * Builds a form for editing connection settings, prefilled from Session when Session.host is set
 * and from the static saved fields for name, label and mode. showForm lays out the items and
 * registers this object as the listener. On OK, commandAction copies the entries back into Session
 * and the static fields, shows a message, calls Session.apply and returns to the game canvas. Any
 * other command returns to the canvas without changing anything.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public final class NetConfigScreen implements CommandListener {

	/**
	 * Kept static so the name, label and mode outlive this form and prefill the next instance.
	 */
	public static String savedName = "";
	public static String savedLabel = Strings.get("");
	public static byte selectedMode = 0;

	private final Form form = new Form(Strings.get(""));
	private final ChoiceGroup modeGroup;
	private Command okCommand;
	private TextField hostField;
	private TextField nameField;
	private TextField labelField;
	private TextField portField;
	private TextField timeoutField;
	private TextField retryField;
	private TextField limitField;

	public NetConfigScreen() {
		// With no host set, the port, timeout, retry and limit fields start empty instead of
		// showing Session's current numbers.
		boolean noSession = Session.host == null;

		hostField = new TextField(Strings.get(""),
				noSession ? "" : Session.host, 10000, TextField.ANY);
		portField = new TextField(Strings.get(""),
				noSession ? "" : String.valueOf((int) Session.port), 2, TextField.NUMERIC);
		nameField = new TextField(Strings.get(""),
				savedName, 1000, TextField.ANY);
		labelField = new TextField(Strings.get(""),
				savedLabel, 1000, TextField.ANY);
		modeGroup = new ChoiceGroup(Strings.get(""),
				Choice.EXCLUSIVE, new String[] { Strings.get(""), Strings.get("") }, new Image[2]);
		timeoutField = new TextField(Strings.get(""),
				noSession ? "" : String.valueOf((int) Session.timeout), 2, TextField.NUMERIC);
		retryField = new TextField(Strings.get(""),
				noSession ? "" : String.valueOf(Session.retries), 4, TextField.NUMERIC);
		limitField = new TextField(Strings.get(""),
				noSession ? "" : String.valueOf((int) Session.limit), 3, TextField.NUMERIC);
		okCommand = new Command(Strings.get(""), Command.OK, 0);
	}

	/**
	 * Call once per instance, because appending an item that already belongs to a form throws
	 * IllegalStateException.
	 */
	public final void showForm() {
		form.append(hostField);
		form.append(nameField);
		form.append(portField);
		form.append(timeoutField);
		form.append(retryField);
		form.append(limitField);
		form.append(modeGroup);
		form.append(labelField);
		form.addCommand(okCommand);
		form.addCommand(new Command(Strings.get(""), Command.EXIT, 0));
		// Within this class selectedMode is set only from this group's selection, so it indexes
		// one of the group's two entries.
		modeGroup.setSelectedIndex(selectedMode, true);
		form.setCommandListener(this);
		showDisplayable(form);
	}

	public final void commandAction(Command cmd, Displayable disp) {
		if (cmd == okCommand) {
			Session.host = hostField.getString();
			savedName = nameField.getString();
			savedLabel = labelField.getString();
			try {
				selectedMode = (byte) modeGroup.getSelectedIndex();
				// Parsing runs in order, and the first failure skips the rest, which keep their
				// old values. For example, an empty timeout field throws, so port is updated but
				// timeout, retries and limit are not. Host, name, label and mode are stored before
				// this block and are kept either way.
				Session.port = Byte.parseByte(portField.getString());
				Session.timeout = Byte.parseByte(timeoutField.getString());
				Session.retries = Integer.parseInt(retryField.getString());
				Session.limit = Byte.parseByte(limitField.getString());
			} catch (Exception e) {
			}
			GameState.showMessage(Strings.get(""));
			Session.apply();
		}
		showDisplayable(GameCanvas.getInstance());
	}

	private static void showDisplayable(Displayable disp) {
		Display.getDisplay(GameMidlet.instance).setCurrent(disp);
	}
}
