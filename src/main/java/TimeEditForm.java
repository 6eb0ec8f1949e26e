import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class TimeEditForm extends Form implements CommandListener {
    private static TimeEditForm instance;
    private TextField daysField;
    private TextField hoursField;
    private TextField minutesField;
    private Command okCommand;
    private static int[] intConstants;
    static {
        initConstants();
    }
    public TimeEditForm() {
        super(HexXorDecoder.decodeHexXor(""));

        daysField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                "",
                intConstants[0],
                intConstants[1]);
        append(daysField);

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

        okCommand = new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[2],
                intConstants[3]);
        addCommand(okCommand);

        addCommand(new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[4],
                intConstants[3]));

        setCommandListener(this);
    }
    public static TimeEditForm getInstance() {
        if (instance == null)
            instance = new TimeEditForm();
        return instance;
    }
    public final void updateAndShow() {
        long totalMinutes = GameConfig.timeMillis / 60000L;
        minutesField.setString(String.valueOf(totalMinutes % 60));
        long totalHours = totalMinutes / 60;
        hoursField.setString(String.valueOf(totalHours % 24));
        long days = totalHours / 24;
        try {
            daysField.setString(String.valueOf(days));
        } catch (IllegalArgumentException e) {
            // more days than the field holds: it keeps its text
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }
    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            int days = intConstants[3];
            int hours = intConstants[3];
            int minutes = intConstants[3];
            try {
                days = Integer.parseInt(daysField.getString());
                hours = Integer.parseInt(hoursField.getString());
                minutes = Integer.parseInt(minutesField.getString());
            } catch (Exception e) {
                // fields that do not parse count as zero
            }
            GameConfig.timeMillis =
                    ((days * intConstants[5] + hours) * 60L + minutes) * 60L * 1000L;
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
