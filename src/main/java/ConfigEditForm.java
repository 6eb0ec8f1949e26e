import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class ConfigEditForm extends Form implements CommandListener {
    private final TextField firstField;
    private final TextField secondField;
    private final TextField thirdField;
    private final TextField fourthField;
    private final TextField fifthField;
    private final TextField sixthField;
    private final Command saveCommand;
    private static int[] intConstants = null;

    static {
        initConstants();
    }
    private static void initConstants() {
        intConstants = new int[7];
        intConstants[0] = "  ".length();
        intConstants[1] = - " ".length();
        intConstants[2] = "   ".length();
        intConstants[3] = 0xA6 ^ 0xC7 ^ (0xFB ^ 0x93);
        intConstants[4] = 0x87 ^ 0x83;
        intConstants[5] = (0x39 ^ 0x79) & ~(0x49 ^ 9);
        intConstants[6] = 7 ^ 0;
    }
    public ConfigEditForm() {
        super(HexXorDecoder.decodeHexXor(""));

        append((firstField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                String.valueOf(Client.limitP),
                intConstants[0], intConstants[0])));

        append((secondField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                String.valueOf(Client.limitQ),
                intConstants[0], intConstants[0])));

        append((thirdField = new TextField(
                HexXorDecoder.decodeHexXor("") + MapState.currentNode + "",
                Client.countR != intConstants[1] ? String.valueOf(Client.countR) : "",
                intConstants[2], intConstants[0])));

        append((fourthField = new TextField(
                HexXorDecoder.decodeHexXor("") + Player.getInstance().posX + "",
                Client.scoreLimit != intConstants[1] ? String.valueOf(Client.scoreLimit) : HexXorDecoder.decodeHexXor(""),
                intConstants[3], intConstants[0])));

        append((fifthField = new TextField(
                HexXorDecoder.decodeHexXor("") + Player.getInstance().posY + "",
                Client.countT != intConstants[1] ? String.valueOf(Client.countT) : HexXorDecoder.decodeHexXor(""),
                intConstants[3], intConstants[0])));

        append(HexXorDecoder.decodeHexXor(""));

        append((sixthField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                String.valueOf(Client.groupLimit),
                intConstants[0], intConstants[0])));

        append(HexXorDecoder.decodeHexXor(""));

        addCommand((saveCommand = new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[4],
                intConstants[5])));
        addCommand(new Command(
                HexXorDecoder.decodeHexXor(""),
                intConstants[6],
                intConstants[5]));
        setCommandListener(this);
    }

    public final void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            try {
                Client.limitP = Integer.parseInt(firstField.getString());
                Client.limitQ = Integer.parseInt(secondField.getString());
                Client.countR = Integer.parseInt(thirdField.getString());
                Client.scoreLimit = Integer.parseInt(fourthField.getString());
                Client.countT = Integer.parseInt(fifthField.getString());
                Client.groupLimit = Integer.parseInt(sixthField.getString());
                TextStore.writeText(HexXorDecoder.decodeHexXor(""),
                        Client.limitP + "" +
                        Client.limitQ + "" +
                        Client.countR + "" +
                        Client.scoreLimit + "" +
                        Client.countT + "" +
                        Client.groupLimit);
                GameState.showMessage(HexXorDecoder.decodeHexXor(""));
            } catch (NumberFormatException e) {

                Display.getDisplay(GameMidlet.instance)
                        .setCurrent(GameCanvas.getInstance());
                return;
            }
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
    }
}
