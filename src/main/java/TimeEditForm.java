import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class TimeEditForm extends Form implements CommandListener {
    private static TimeEditForm instance;
    private TextField hoursField;
    private TextField minutesField;
    private TextField secondsField;
    private Command okCommand;
    private static int[] intConstants;
    static {
        initConstants();
    }
    public TimeEditForm() {
        super(HexXorDecoder.decodeHexXor(""));

        hoursField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                "",
                intConstants[0],
                intConstants[1]);
        append(hoursField);

        minutesField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                "",
                intConstants[0],
                intConstants[1]);
        append(minutesField);

        secondsField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                "",
                intConstants[0],
                intConstants[1]);
        append(secondsField);

        okCommand = new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[2],
                intConstants[3]);
        addCommand(okCommand);

        Command cancel = new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[4],
                intConstants[3]);
        addCommand(cancel);

        setCommandListener(this);
    }
    public static TimeEditForm getInstance() {
        if (instance == null)
            instance = new TimeEditForm();
        return instance;
    }
    public final void updateAndShow() {
        long secondsLeft = GameConfig.byteCount / 60000L;
        secondsField.setString(String.valueOf(secondsLeft % 60));
        long minutesLeft = secondsLeft / 60;
        minutesField.setString(String.valueOf(minutesLeft % 24));
        long hoursLeft = minutesLeft / 24;
        try {
            hoursField.setString(String.valueOf(hoursLeft));
        } catch (IllegalArgumentException e) {
            // more days than the field holds: it keeps its text
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }
    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            int hours = intConstants[3];
            int minutes = intConstants[3];
            int seconds = intConstants[3];
            try {
                hours = Integer.parseInt(hoursField.getString());
                minutes = Integer.parseInt(minutesField.getString());
                seconds = Integer.parseInt(secondsField.getString());
            } catch (Exception e) {
                // fields that do not parse count as zero
            }
            GameConfig.byteCount =
                    ((hours * intConstants[5] + minutes) * 60L + seconds) * 60L * 1000L;
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
        GameCanvas.instance.setFullScreenMode(intConstants[6] != 0);
    }

    private static void initConstants() {
        intConstants = new int[7];
        intConstants[0] = "   ".length();
        intConstants[1] = "  ".length();
        intConstants[2] = 0x35 ^ 0x4C ^ (0x72 ^ 0x0F);
        intConstants[3] = (0xDA ^ 0xA0 ^ (2 ^ 0x61)) & (0x15 ^ 0x31 ^ (0x47 ^ 0x7A) ^ -" ".length());
        intConstants[4] = 0x8E ^ 0x89;
        intConstants[5] = 0x51 ^ 0x49;
        intConstants[6] = " ".length();
    }
}
