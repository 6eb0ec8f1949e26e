/*
 * Closes the TextBox used for text entry: every command returns the display to the full-screen
 * game canvas and refocuses the editor, but only the command labelled with the OK string copies
 * the typed text into it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener implements CommandListener {
	private TextEditor editor;
	private final TextBox inputBox;

	TextInputListener(TextEditor editor, TextBox inputBox) {
		this.editor = editor;
		this.inputBox = inputBox;
	}

	public final void commandAction(Command c, Displayable d) {
		if (c.getLabel().equals(StringTableEN.okLabel)) {
			editor.setText(inputBox.getString());
		}
		Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
		GameCanvas.instance.setFullScreenMode(true);
		editor.focused = true;
	}
}
