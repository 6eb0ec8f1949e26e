import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

public final class OptionsForm implements CommandListener {
    private final Form form = new Form(
            HexXorDecoder.decodeHexXor(""));
    public static boolean musicEnabled;
    public static boolean hintsEnabled;
    public static boolean vibrationEnabled;
    private final Command backCommand;
    private final Command okCommand = new Command(
            HexXorDecoder.decodeHexXor(""),
            OptionsForm.intConstants[0],
            OptionsForm.intConstants[1]);
    private final ChoiceGroup optionsGroup;
    private static RecordStore recordStore;
    private static ByteArrayInputStream optionsByteInput;
    private static DataInputStream optionsInput;
    private static ByteArrayOutputStream optionsBuffer;
    private static DataOutputStream optionsOutput;
    private static int[] intConstants = null;

    static {
        initConstants();
    }
    private static void initConstants() {
        intConstants = new int[5];
        intConstants[0] = 29 + 92 - -46 + 17 ^ 71 + 144 - 155 + 128;
        intConstants[1] = " ".length();
        intConstants[2] = "   ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = (0x11 ^ 5) & ~(8 ^ 0x1c);
        musicEnabled = intConstants[4] != 0;
        Settings.showPosition = intConstants[1] != 0;
        hintsEnabled = intConstants[4] != 0;
        vibrationEnabled = intConstants[4] != 0;
    }
    public OptionsForm() {
        backCommand = new Command(HexXorDecoder.decodeHexXor(""),
                intConstants[2],
                intConstants[1]);
        optionsGroup = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                intConstants[3],
                new String[]{HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""),
                        HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")}, null);
    }
    private static void setCurrentScreen(Displayable displayable) {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }
    public final void buildForm() {
        form.append(optionsGroup);
        form.addCommand(okCommand);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        optionsGroup.setSelectedIndex(intConstants[4], musicEnabled);
        optionsGroup.setSelectedIndex(intConstants[1], Settings.showPosition);
        optionsGroup.setSelectedIndex(intConstants[3], hintsEnabled);
        optionsGroup.setSelectedIndex(intConstants[2], vibrationEnabled);
        setCurrentScreen(form);
    }
    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            try {
                musicEnabled = optionsGroup.isSelected(intConstants[4]);
                Settings.showPosition = optionsGroup.isSelected(intConstants[1]);
                hintsEnabled = optionsGroup.isSelected(intConstants[3]);
                vibrationEnabled = optionsGroup.isSelected(intConstants[2]);
                optionsBuffer = new ByteArrayOutputStream();
                optionsOutput = new DataOutputStream(optionsBuffer);
                try {
                    optionsOutput.writeBoolean(musicEnabled);
                    optionsOutput.writeBoolean(Settings.showPosition);
                    optionsOutput.writeBoolean(hintsEnabled);
                    optionsOutput.writeBoolean(vibrationEnabled);
                    optionsOutput.flush();
                    optionsOutput.close();
                    optionsBuffer.flush();
                    recordStore = RecordStore.openRecordStore(
                            HexXorDecoder.decodeHexXor(""),
                            true);
                    final byte[] bytes = optionsBuffer.toByteArray();
                    optionsBuffer.close();
                    if (recordStore.getNumRecords() == 0) {
                        recordStore.addRecord(
                                bytes,
                                intConstants[4],
                                bytes.length);
                    } else {
                        recordStore.setRecord(
                                intConstants[1],
                                bytes,
                                intConstants[4],
                                bytes.length);
                    }
                    recordStore.closeRecordStore();
                } catch (Exception e) {
                    // saving is best effort
                }
                GameState.showMessage(
                        HexXorDecoder.decodeHexXor(""));
            } catch (NumberFormatException e) {
                setCurrentScreen(
                        GameCanvas.getInstance());
                return;
            }
        }
        setCurrentScreen(GameCanvas.getInstance());
    }
    static {
        try {
            recordStore = RecordStore.openRecordStore(
                    HexXorDecoder.decodeHexXor(""),
                    (intConstants[1] != 0));
            if (recordStore.getNumRecords() != 0) {
                optionsByteInput = new ByteArrayInputStream(
                        recordStore.getRecord(intConstants[1]));
                optionsInput = new DataInputStream(optionsByteInput);
                musicEnabled = optionsInput.readBoolean();
                Settings.showPosition = optionsInput.readBoolean();
                hintsEnabled = optionsInput.readBoolean();
                vibrationEnabled = optionsInput.readBoolean();
                if (optionsInput.available() > 0) throw new Exception(); // another save's bytes
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
            // keep the defaults when the store cannot be read
            initConstants();
        }
    }
}
