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

public final class TimerSettingsForm implements CommandListener {
    private Form form;
    private TextField timeField;
    private TextField leaderNameField;
    private Command saveCommand;
    private Command cancelCommand;
    public static long timeLimit;
    /** The party leader's name (the tasks read it); null when the player plays alone. */
    public static String leaderName;
    private static RecordStore recordStore;
    private static ByteArrayInputStream readBuffer;
    private static DataInputStream dataInput;
    private static ByteArrayOutputStream byteBuffer;
    private static DataOutputStream dataOutput;
    private static int[] intConstants = null;

    static {
        initConstants();
    }
    /** Also its defaults: taken when the record holds another form's bytes. */
    static void initConstants() {
        timeLimit = 62000L;
        leaderName = null;
        intConstants = new int[7];
        intConstants[0] = ~0x4c0b & 0x4dff;
        intConstants[1] = "  ".length();
        intConstants[2] = ~0x887 & 0x2f97;
        intConstants[3] = 1;
        intConstants[4] = 0xf ^ 0xb;
        intConstants[5] = 0x74 ^ 0x73;
        intConstants[6] = (0x77 ^ 0x24) & ~(0x5b ^ 8);
    }
    public TimerSettingsForm() {
        form = new Form(HexXorDecoder.decodeHexXor(""));
        timeField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                String.valueOf(timeLimit),
                intConstants[0],
                intConstants[1]);
        leaderNameField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                leaderName,
                intConstants[2],
                intConstants[3]);
        saveCommand = new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[4],
                intConstants[3]);
        cancelCommand = new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[5],
                intConstants[3]);
    }
    static {
        try {
            recordStore = RecordStore.openRecordStore(
                    HexXorDecoder.decodeHexXor(""),
                    (intConstants[3] != 0));
            if (recordStore.getNumRecords() != 0) {
                readBuffer = new ByteArrayInputStream(recordStore.getRecord(intConstants[3]));
                dataInput = new DataInputStream(readBuffer);
                timeLimit = dataInput.readLong();
                leaderName = dataInput.readUTF();
                if (dataInput.available() > 0) throw new Exception(); // another save's bytes
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
            // keep the defaults when the store cannot be read
            initConstants();
        }
    }
    private static void setCurrentScreen(Displayable displayable) {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }
    public final void buildForm() {
        form.append(timeField);
        form.append(leaderNameField);
        form.addCommand(saveCommand);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);
        setCurrentScreen(form);
    }
    public final void commandAction(Command cmd, Displayable displayable) {
        if (cmd == saveCommand) {
            try {
                timeLimit = Long.parseLong(timeField.getString());
            } catch (NumberFormatException e) {
                setCurrentScreen(GameCanvas.getInstance());
                return;
            }
            leaderName = leaderNameField.getString();
            try {
                byteBuffer = new ByteArrayOutputStream();
                dataOutput = new DataOutputStream(byteBuffer);
                dataOutput.writeLong(timeLimit);
                dataOutput.writeUTF(leaderName);
                dataOutput.flush();
                dataOutput.close();
                byteBuffer.flush();
                recordStore = RecordStore.openRecordStore(
                        HexXorDecoder.decodeHexXor(""),
                        (intConstants[3] != 0));
                byteBuffer.close();
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(
                            byteBuffer.toByteArray(),
                            intConstants[6],
                            byteBuffer.toByteArray().length);
                } else {
                    recordStore.setRecord(
                            intConstants[3],
                            byteBuffer.toByteArray(),
                            intConstants[6],
                            byteBuffer.toByteArray().length);
                }
                recordStore.closeRecordStore();
            } catch (Exception e) {
                // saving is best effort
            }
            GameState.showMessage(
                    HexXorDecoder.decodeHexXor(""));
        }
        setCurrentScreen(GameCanvas.getInstance());
    }
}
