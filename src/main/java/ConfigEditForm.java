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
                String.valueOf(Client.spotFirstFill),
                intConstants[0], intConstants[0])));

        append((secondFillField = new TextField(
                HexXorDecoder.decodeHexXor(""),
                String.valueOf(Client.spotSecondFill),
                intConstants[0], intConstants[0])));

        append((nodeField = new TextField(
                HexXorDecoder.decodeHexXor("") + MapState.currentNode + "",
                Client.spotNode != intConstants[1] ? String.valueOf(Client.spotNode) : "",
                intConstants[2], intConstants[0])));

        append((xField = new TextField(
                HexXorDecoder.decodeHexXor("") + Player.getInstance().posX + "",
                Client.spotX != intConstants[1] ? String.valueOf(Client.spotX) : HexXorDecoder.decodeHexXor(""),
                intConstants[3], intConstants[0])));

        append((yField = new TextField(
                HexXorDecoder.decodeHexXor("") + Player.getInstance().posY + "",
                Client.spotY != intConstants[1] ? String.valueOf(Client.spotY) : HexXorDecoder.decodeHexXor(""),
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
                Client.spotFirstFill = Integer.parseInt(firstFillField.getString());
                Client.spotSecondFill = Integer.parseInt(secondFillField.getString());
                Client.spotNode = Integer.parseInt(nodeField.getString());
                Client.spotX = Integer.parseInt(xField.getString());
                Client.spotY = Integer.parseInt(yField.getString());
                Client.groupLimit = Integer.parseInt(groupLimitField.getString());
                TextStore.writeText(HexXorDecoder.decodeHexXor(""),
                        Client.spotFirstFill + "" +
                        Client.spotSecondFill + "" +
                        Client.spotNode + "" +
                        Client.spotX + "" +
                        Client.spotY + "" +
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
