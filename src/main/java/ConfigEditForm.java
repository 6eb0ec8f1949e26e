import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class ConfigEditForm extends Form implements CommandListener {
    private final TextField firstFillField;
    private final TextField secondFillField;
    private final TextField nodeField;
    private final TextField xField;
    private final TextField yField;
    private final TextField groupLimitField;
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

        append((firstFillField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                String.valueOf(Client.limitP),
                intConstants[0], intConstants[0])));

        append((secondFillField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                String.valueOf(Client.limitQ),
                intConstants[0], intConstants[0])));

        append((nodeField = new TextField(
                HexXorDecoder.decodeHexXor("") + MapState.currentNode + "",
                Client.countR != intConstants[1] ? String.valueOf(Client.countR) : "",
                intConstants[2], intConstants[0])));

        append((xField = new TextField(
                HexXorDecoder.decodeHexXor("") + Player.getInstance().posX + "",
                Client.scoreLimit != intConstants[1] ? String.valueOf(Client.scoreLimit) : HexXorDecoder.decodeHexXor(""),
                intConstants[3], intConstants[0])));

        append((yField = new TextField(
                HexXorDecoder.decodeHexXor("") + Player.getInstance().posY + "",
                Client.countT != intConstants[1] ? String.valueOf(Client.countT) : HexXorDecoder.decodeHexXor(""),
                intConstants[3], intConstants[0])));

        append(HexXorDecoder.decodeHexXor(""));

        append((groupLimitField = new TextField(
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
                Client.limitP = Integer.parseInt(firstFillField.getString());
                Client.limitQ = Integer.parseInt(secondFillField.getString());
                Client.countR = Integer.parseInt(nodeField.getString());
                Client.scoreLimit = Integer.parseInt(xField.getString());
                Client.countT = Integer.parseInt(yField.getString());
                Client.groupLimit = Integer.parseInt(groupLimitField.getString());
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
