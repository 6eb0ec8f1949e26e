/*
 * A login and registration screen that collects a name and password, plus a confirmation and an
 * extra text field in its extended mode, animates its layout each frame and handles button and
 * menu selections by integer id. Each button is a ScreenWidget bound to a handler and an id. When
 * one fires, setItem switches on that id to open menus, toggle persisted settings, pick a server,
 * log in, or send a registration packet. onEnter advances animations and picks the middle and
 * right bar commands, handleInput moves focus between fields by key or pointer, and render draws
 * the fields, their placeholder labels and, while a dialog is active, rotating hint lines.
 * Settings persists choices and credentials, and GameState holds the shared screen, menu and
 * connection state.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

public final class LoginScreen extends GameView implements EventHandler {
    /**
     * Loaded once by the static initializer; render skips it when it is null or when the screen is
     * 160 pixels tall or less.
     */
    public static Image logoImage;
    /**
     * Focused at construction, and its command is the default right-bar action.
     */
    private TextEditor nameField;
    private TextEditor passwordField;
    /**
     * The confirm and extra fields are updated, drawn and given keys only while extendedMode is
     * true.
     */
    private TextEditor confirmField;
    private TextEditor hostField;
    /**
     * Eased toward slideTarget in onEnter by halving the remaining gap each frame; show and enter
     * reset it to -50.
     */
    private int slideOffset;
    private int slideTarget;
    /**
     * Stays -1 until attemptLogin sets it; while it is non-negative, onEnter moves to the next
     * hint every 100 ticks.
     */
    private int hintIndex;
    /**
     * The bounce animation in onEnter runs only while this is non-negative.
     */
    private int velocity;
    private int bounceDirection;
    /**
     * True selects the four-field registration layout; false shows only the name and password
     * fields.
     */
    private boolean extendedMode;
    private int acceleration;
    private int bounceOffset;
    /**
     * Wrapped lines of the current hint, drawn by render only while a dialog is active.
     */
    private String[] hintLines;
    /**
     * Name typed into the simple menu, kept from case 20041 until the follow-up cases 200421 or
     * 200422 use it.
     */
    private String pendingName;
    /**
     * Starts as the name field's y and grows by 35 for each following field in the constructor, so
     * afterwards it holds the last field's y.
     */
    private int baseY;
    /**
     * 0 is name, 1 password, 2 the confirm field or remember command, 3 the extra field or
     * settings command; handleInput wraps it within 0 to 3.
     */
    private int focusIndex;
    /**
     * Screen width minus 30, clamped by the constructor to the range 135 to 155.
     */
    private int fieldWidth;
    /**
     * Set by the constructor to the most recently built instance.
     */
    private static LoginScreen instance;
    /**
     * Command ids: ok 2000, remember 2001, register 2002, settings 1004; mainCommand carries 2005
     * in plain mode and 20051 after enter.
     */
    private ScreenWidget okCommand;
    private ScreenWidget rememberCommand;
    private ScreenWidget registerCommand;
    private ScreenWidget mainCommand;
    private ScreenWidget settingsCommand;
    /**
     * Becomes true once a login request has been sent; render then shows the connection status
     * message in the top-right corner.
     */
    public static boolean loginPending;
    /**
     * Chooses in attemptLogin whether credentials are saved or blanked; the constructor overrides
     * this initializer with true.
     */
    private boolean rememberLogin = false;

    static {
        logoImage = GameState.loadImage(Strings.get(""));
    }

    /**
     * Hands exit handling to the base view.
     */
    public final void onExit() {
        super.onExit();
    }

    public final void pause() {
    }

    /**
     * Resets the screen to the plain login layout and reloads the persisted option and flag
     * states.
     */
    public final void show() {
        // A random-digit value is generated and stored only when the key has no text yet.
        if (Settings.readText(Strings.get("")) == null) {
            Settings.put(Strings.get(""), ServerMenuScreen.randomDigits());
        }
        this.slideOffset = -50;
        this.extendedMode = false;
        TitleScreen.scrollY = GameState.screenHeight;
        // Background type 2 forces layout 0; otherwise the random background chosen in the
        // constructor is used.
        if (GameState.backgroundType == 2) {
            GameState.setLayoutMode(0);
        } else {
            GameState.setLayoutMode(AssetTables.menuBackground);
        }
        super.show();
        if (TitleScreen.current != null) {
            TitleScreen.current = null;
        }
        // Swaps in a fresh empty list only when a renderer already exists, so a null renderer
        // stays null.
        if (GameState.menuRenderer != null) {
            GameState.menuRenderer = new ScrollableList();
        }
        GameState.isLowMemory = false;
        // A stored value of 0 or less counts as unset: 1 is written and the option is enabled. A
        // value of 1 enables, 2 disables, and any other value leaves TitleScreen.optionEnabled as
        // it was.
        int optionSetting = Settings.readByte(Strings.get(""));
        if (optionSetting <= 0) {
            Settings.put(Strings.get(""), 1);
            TitleScreen.optionEnabled = true;
        } else if (optionSetting == 1) {
            TitleScreen.optionEnabled = true;
        } else if (optionSetting == 2) {
            TitleScreen.optionEnabled = false;
        }
        // Same mapping for Flags.enabled, except that only a negative value counts as unset, so a
        // stored 0 leaves the flag unchanged.
        int flagSetting = Settings.readByte(Strings.get(""));
        if (flagSetting < 0) {
            Settings.put(Strings.get(""), 1);
            Flags.enabled = true;
        } else if (flagSetting == 1) {
            Flags.enabled = true;
        } else if (flagSetting == 2) {
            Flags.enabled = false;
        }
        // Puts the id 2005 command back on the left bar, replacing the 20051 command that enter
        // installs.
        super.leftBar = this.mainCommand = new ScreenWidget(Strings.get(""), this, 2005, null);
    }

    /**
     * Handles a selected widget by its id. Ids that no case returns for fall through to the
     * server-table range check after the switch; case 200422 ends with break, so it reaches that
     * check too.
     */
    public final void setItem(int id, final Object o) {
        switch (id) {
            case 1002: {
                // Switches to the registration layout with focus on the name field and a back
                // command, id 10021, on the left bar.
                this.extendedMode = true;
                this.confirmField.focused = false;
                this.hostField.focused = false;
                this.passwordField.focused = false;
                this.nameField.focused = true;
                super.rightBar = this.nameField.command;
                super.leftBar = new ScreenWidget(Texts.backLabel, this, 10021, null);
                return;
            }
            case 1003: {
                try {
                    // Asks the platform to handle a request; a ConnectionNotFoundException is
                    // swallowed, so nothing is shown when the device cannot handle it.
                    GameMidlet.instance.platformRequest(Strings.get(""));
                    return;
                }
                catch (ConnectionNotFoundException ex) {
                    return;
                }
            }
            case 1004: {
                // Builds the settings menu. Without pointer events its first entry toggles a
                // stored setting: disable (10041) when the value is 1, otherwise enable (10042).
                final SyncVector list = new SyncVector();
                final int setting = Settings.readByte(Strings.get(""));
                if (!GameState.hasPointerEvents) {
                    if (setting == 1) {
                        list.addElement(new ScreenWidget(Texts.disableLabel, this, 10041, null));
                    }
                    else {
                        list.addElement(new ScreenWidget(Texts.enableLabel, this, 10042, null));
                    }
                }
                list.addElement(new ScreenWidget(Texts.registerLabel, this, 1002, null));
                list.addElement(new ScreenWidget(Strings.get(""), this, 1003, null));
                list.addElement(new ScreenWidget(Strings.get(""), this, 1005, null));
                // Each label names the action a selection would take, so an enabled flag shows the
                // disable label.
                list.addElement(new ScreenWidget(Flags.enabled ? Texts.disableLabel : Texts.enableLabel, this, 1007, null));
                // The id carries the direction too: 10052 turns the option off and 10051 turns it
                // on.
                list.addElement(new ScreenWidget(TitleScreen.optionEnabled ? Texts.disableLabel : Texts.enableLabel, this, TitleScreen.optionEnabled ? 10052 : 10051, null));
                list.addElement(new ScreenWidget(Strings.get(""), this, 200041, null));
                list.addElement(new ScreenWidget(Strings.get(""), this, 2004, null));
                // These two entries go to SettingsStore with its own ids 12 and 13 instead of this
                // handler.
                list.addElement(new ScreenWidget(Strings.get(""), SettingsStore.getInstance(), 12, null));
                list.addElement(new ScreenWidget(Strings.get(""), SettingsStore.getInstance(), 13, null));
                list.addElement(new ScreenWidget(Texts.exitMenuLabel, this, 1006, null));
                // The clear-data entry is offered only while this screen is the current one.
                if (GameState.currentScreen == this) {
                    list.addElement(new ScreenWidget(Texts.clearDataLabel, this, 1009, null));
                }
                GameState.menuRenderer.setItems(list);
                return;
            }
            case 1005: {
                // Two-choice dialog: 3000 saves false and 3001 saves true through saveBoolSetting.
                GameState.showMenu(Texts.modeQuestion, new ScreenWidget(Strings.get(""), this, 3000, null), new ScreenWidget(Strings.get(""), this, 3001, null));
                return;
            }
            case 1006: {
                // Yes leads to 10061, which shuts the MIDlet down; No is handled by GameState with
                // id 8882.
                GameState.showMenu(Texts.exitPrompt, new ScreenWidget(Texts.yesLabel, this, 10061, null), new ScreenWidget(Texts.noLabel, GameState.getInstance(), 8882, null));
                return;
            }
            case 1007: {
                int n;
                // n is 1 when the flag was off, so the flag is inverted; 1 is stored for enabled
                // and 2 for disabled, matching the decoding in show.
                if (!Flags.enabled) {
                    n = 1;
                }
                else {
                    n = 0;
                }
                Flags.enabled = ((n & 0x1) != 0x0);
                if (n != 0) {
                    Settings.put(Strings.get(""), 1);
                    return;
                }
                Settings.put(Strings.get(""), 2);
                System.out.println(Strings.get(""));
                return;
            }
            case 1009: {
                Settings.deleteAll();
                return;
            }
            case 10021: {
                // Back from registration: restores the plain layout and the id 2005 left command.
                this.extendedMode = false;
                this.confirmField.focused = false;
                this.passwordField.focused = false;
                this.nameField.focused = true;
                super.rightBar = this.nameField.command;
                super.leftBar = this.mainCommand;
                return;
            }
            case 10041: {
                // 10041 stores 0 and 10042 stores 1 under the key read by case 1004; both confirm
                // with popup code 8885.
                Settings.put(Strings.get(""), 0);
                GameState.showPopup(Texts.settingSavedMessage, 8885);
                return;
            }
            case 10042: {
                Settings.put(Strings.get(""), 1);
                GameState.showPopup(Texts.settingSavedMessage, 8885);
                return;
            }
            case 10051: {
                // Stores 1 for on and 2 for off, the same values show decodes into
                // TitleScreen.optionEnabled.
                Settings.put(Strings.get(""), 1);
                TitleScreen.optionEnabled = true;
                return;
            }
            case 10052: {
                Settings.put(Strings.get(""), 2);
                TitleScreen.optionEnabled = false;
                return;
            }
            case 10061: {
                // Clears the screens and stores -1 before asking the platform to destroy the
                // MIDlet.
                GameState.resetScreens();
                Settings.put(Strings.get(""), -1);
                GameMidlet.instance.notifyDestroyed();
                return;
            }

            case 20041: {
                // Reads the text typed in the simple menu opened by case 2004. Empty text shows an
                // error; otherwise a send or cancel question follows, with ids 200421 and 200422.
                this.pendingName = GameState.simpleMenu.input.text.toString();
                GameState.resetScreens();
                if (!this.pendingName.equals("")) {
                    GameState.showMenu(Texts.sendNameQuestion, new ScreenWidget(Texts.sendLabel, this, 200421, null), new ScreenWidget(Texts.noLabel, this, 200422, null));
                    return;
                }
                GameState.showMessage(Texts.emptyNameMessage);
                return;
            }
            case 20051: {
                // Calls show on the shared login screen, which returns it to plain login mode.
                GameState.loginScreen.show();
                return;
            }
            case 20052: {
                GameMidlet.openLink(Strings.get(""));
                return;
            }
            case 200041: {
                // Hides the menu, targets the first server host on the default port, stores an
                // entry of GameMidlet.gameIndexes, then logs in with the fields' current text.
                GameState.menuRenderer.isVisible = false;
                GameMidlet.host = Servers.hosts[0];
                GameMidlet.port = GameDefaults.defaultPort;
                Settings.put(Strings.get(""), GameMidlet.gameIndexes[6]);
                this.attemptLogin();
                return;
            }
            case 200042: {
                GameState.menuRenderer.isVisible = false;
                GameMidlet.host = Servers.hosts[0];
                GameMidlet.port = GameDefaults.defaultPort;
                Settings.put(Strings.get(""), GameMidlet.gameIndexes[6]);
                this.attemptLogin();
                return;
            }
            case 200421: {
                // Connects to the first host and sends the pending name; one popup is shown before
                // connecting and another before sending.
                GameState.resetScreens();
                final String name = this.pendingName;
                GameMidlet.host = Servers.hosts[0];
                GameState.showPopup(Texts.connectingMessage);
                GameState.connectToServer();
                GameState.showPopup(Texts.sendingMessage);
                Connection.getInstance().sendName(name);
                return;
            }
            case 2000: {
                // Name and password are passed to ServerMenuScreen only when both are non-empty,
                // but the server menu is entered either way.
                if (!this.nameField.text.equals("") && !this.passwordField.text.equals("")) {
                    ServerMenuScreen.pendingName = this.nameField.text;
                    ServerMenuScreen.pendingPassword = this.passwordField.text;
                }
                GameState.serverMenuScreen.enter();
                return;
            }
            case 2001: {
                if (this.rememberLogin) {
                    this.rememberLogin = false;
                    return;
                }
                this.rememberLogin = true;
                return;
            }
            case 2002: {
                // Registration checks run in this order: name non-empty, every character accepted
                // by TextEditor.isAcceptedChar, password non-empty, confirmation non-empty, name
                // at least 5 characters, password equal to confirmation. The first failure shows
                // its message and stops; "abcd" with matching passwords passes the character
                // checks and fails on length.
                if (this.nameField.text.equals("")) {
                    GameState.showMessage(Texts.emptyNameMessage);
                    return;
                }
                final char[] charArray = this.nameField.text.toCharArray();
                int i = 0;
                while (i < charArray.length) {
                    if (!TextEditor.isAcceptedChar(charArray[i])) {
                        GameState.showMessage(Texts.invalidCharMessage);
                        return;
                    }
                    ++i;
                }
                if (this.passwordField.text.equals("")) {
                    GameState.showMessage(Texts.emptyPasswordMessage);
                    return;
                }
                if (this.confirmField.text.equals("")) {
                    GameState.showMessage(Texts.emptyConfirmMessage);
                    return;
                }
                if (this.nameField.text.length() < 5) {
                    GameState.showMessage(Texts.nameTooShortMessage);
                    return;
                }
                if (!this.passwordField.text.equals(this.confirmField.text)) {
                    GameState.showMessage(Texts.passwordMismatchMessage);
                    return;
                }
                // With text in the extra field, a yes/no dialog shows the name between two text
                // parts and becomes the active dialog, with yes sending 4000. With it empty, a
                // simple menu offers 4001. Both ids end in sendCredentials.
                if (!this.hostField.text.equals("")) {
                    GameState.dialogManager.show(Texts.registerConfirmParts[0] + " " + this.nameField.text + "" + Texts.registerConfirmParts[1], new ScreenWidget(Texts.yesLabel, this, 4000, null), null, new ScreenWidget(Texts.noLabel, GameState.instance, 8882, null));
                    GameState.activeDialog = GameState.dialogManager;
                    return;
                }
                GameState.showMenu(Strings.get(""), new ScreenWidget(Strings.get(""), this, 4001, null), new ScreenWidget(Texts.noLabel, GameState.instance, 8882, null));
                return;
            }
            case 2003: {
                GameMidlet.openLink(Strings.get(""));
                return;
            }
            case 2004: {
                // Opens a text prompt whose OK button returns id 20041.
                GameState.simpleMenu.setup(Texts.namePrompt, new ScreenWidget(Texts.okLabel, this, 20041, null), 0);
                return;
            }
            case 2005: {
                // Confirming leads to 20052, which opens a link.
                GameState.showMenu(Strings.get(""), new ScreenWidget(Texts.okLabel, this, 20052, null), new ScreenWidget(Texts.noLabel, GameState.instance, 8882, null));
                return;
            }
            case 3000: {
                // Saves the chosen value, then clears the screen stack so the dialog closes.
                saveBoolSetting(false);
                GameState.resetScreens();
                return;
            }
            case 3001: {
                saveBoolSetting(true);
                GameState.resetScreens();
                return;
            }
            case 4000: {
                this.sendCredentials(this.nameField.text);
                return;
            }
            case 4001: {
                this.sendCredentials(this.nameField.text);
                return;
            }
            case 200422: {
                final String name = this.pendingName;
                // Puts the pending name into the sent template with TextUtil.replace and shows it.
                GameState.showMessage(TextUtil.replace(Texts.sentTemplate, "", name));
                break;
            }
            default:
                break;
        }
        // ids from 20000 on pick an entry of the server table
        if (id >= 20000 && id < 20000 + Servers.order.length) {
            // Maps the id to a table slot: id 20003 reads Servers.order[3], and that value indexes
            // hosts, ports and codes. The stored value is Servers.order indexed again by that
            // slot.
            final int serverIndex = Servers.order[id - 20000];
            GameState.menuRenderer.isVisible = false;
            GameMidlet.host = Servers.hosts[serverIndex];
            GameMidlet.port = Servers.ports[serverIndex];
            GameMidlet.gameMode = Servers.codes[serverIndex];
            Settings.put(Strings.get(""), Servers.order[serverIndex]);
            this.attemptLogin();
            return;
        }
    }

    /**
     * Per-frame update. animTick wraps back to 100 once it passes three screen widths plus 100; a
     * 240-pixel-wide screen wraps after 820.
     */
    public final void onEnter() {
        if ((TitleScreen.animTick += 1) > GameState.screenWidth * 3 + 100) {
            TitleScreen.animTick = 100;
        }
        // Only the fields visible in the current mode get updates.
        this.nameField.update();
        this.passwordField.update();
        if (this.extendedMode) {
            this.confirmField.update();
            this.hostField.update();
        }
        if (this.slideTarget != this.slideOffset) {
            // The arithmetic shift halves the gap: with target 80 the offset goes from -50 to 15,
            // then to 47.
            this.slideOffset += this.slideTarget - this.slideOffset >> 1;
        }
        // On touch devices the right bar holds the action and the middle bar shows settings only
        // in plain mode. On key devices the middle bar follows focus, and focus 2 reuses
        // rememberCommand relabelled by rememberLogin.
        if (GameState.hasPointerEvents) {
            super.middleBar = null;
            if (this.extendedMode) {
                super.rightBar = this.registerCommand;
            }
            else {
                super.rightBar = this.okCommand;
                super.middleBar = this.settingsCommand;
            }
        }
        else {
            if (this.extendedMode) {
                super.middleBar = this.registerCommand;
            }
            else if (this.focusIndex == 3) {
                super.middleBar = this.settingsCommand;
            }
            else if (this.focusIndex == 2) {
                super.middleBar = this.rememberCommand;
                if (this.rememberLogin) {
                    super.middleBar.text = Texts.rememberOnLabel;
                }
                else {
                    super.middleBar.text = Texts.rememberOffLabel;
                }
            }
            else {
                super.middleBar = this.okCommand;
            }
        }
        // The velocity grows while the direction is 1 and shrinks while it is -1. From the
        // constructor values (offset -40, velocity 0, acceleration 2) the offset stays at -40 on
        // the first frame and then reaches -38 with velocity 4. Passing 0 flips the direction and
        // cuts velocity by twice the acceleration, and a velocity at or below 0 flips it again.
        if (this.velocity >= 0) {
            this.bounceOffset += this.bounceDirection * this.velocity;
            this.velocity += this.bounceDirection * this.acceleration;
            if (this.velocity <= 0) {
                this.bounceDirection = -this.bounceDirection;
            }
            if (this.bounceOffset > 0) {
                this.bounceDirection = -this.bounceDirection;
                this.velocity -= 2 * this.acceleration;
            }
        }
        // Hints rotate only after attemptLogin has made hintIndex non-negative, and wrap to 0 past
        // the last hint. Each one is rewrapped to the screen width minus 40.
        if (this.hintIndex >= 0 && GameState.tick % 100 == 0) {
            ++this.hintIndex;
            if (this.hintIndex >= Texts.hints.length) {
                this.hintIndex = 0;
            }
            this.hintLines = BitmapFont.body.wrapText(Texts.hints[this.hintIndex], GameState.screenWidth - 40);
        }
    }

    /**
     * The key goes to the first focused field in the order name, password, confirm, extra (the
     * last two only in extended mode), and the base view always gets it too.
     */
    public final void onKey(final int keyCode) {
        if (this.nameField.focused) {
            this.nameField.handleKey(keyCode);
        }
        else if (this.passwordField.focused) {
            this.passwordField.handleKey(keyCode);
        }
        else if (this.extendedMode && this.confirmField.focused) {
            this.confirmField.handleKey(keyCode);
        }
        else if (this.extendedMode && this.hostField.focused) {
            this.hostField.handleKey(keyCode);
        }
        super.onKey(keyCode);
    }

    public static LoginScreen getInstance() {
        return instance;
    }

    /**
     * Lays out the four fields 35 pixels apart, restores any saved account and creates the bar
     * commands.
     */
    public LoginScreen() {
        this.extendedMode = false;
        this.hintIndex = -1;
        this.acceleration = 2;
        this.velocity = 0;
        this.bounceOffset = -40;
        this.bounceDirection = 1;
        this.pendingName = "";
        LoginScreen.instance = this;
        this.extendedMode = false;
        // pick a random layout, avoiding 5 and 6
        AssetTables.menuBackground = (byte)(System.currentTimeMillis() % 9L);
        if (AssetTables.menuBackground == 5 || AssetTables.menuBackground == 6) {
            AssetTables.menuBackground = 4;
        }
        TitleScreen.setActive(true);
        TitleScreen.animTick = 100;
        // The slide target sits 80 pixels above centre on screens taller than 200, otherwise 65.
        if (GameState.screenHeight > 200) {
            this.slideTarget = GameState.halfHeight - 80;
        }
        else {
            this.slideTarget = GameState.halfHeight - 65;
        }
        this.slideOffset = -50;
        // Width 176 gives 146, width 128 gives 98 raised to 135, and width 240 gives 210 lowered
        // to 155.
        this.fieldWidth = GameState.screenWidth - 30;
        if (this.fieldWidth < 135) {
            this.fieldWidth = 135;
        }
        if (this.fieldWidth > 155) {
            this.fieldWidth = 155;
        }
        this.baseY = GameState.halfHeight - GameView.fieldHeight - 5;
        // Screens 160 pixels tall or less put the name field at y 20 instead of just above centre.
        if (GameState.screenHeight <= 160) {
            this.baseY = 20;
        }
        this.nameField = new TextEditor();
        this.nameField.title = Texts.nameLabel;
        // Every field starts at half width minus 77, whatever fieldWidth is; a 240-pixel screen
        // puts it at x 43.
        this.nameField.x = GameState.halfWidth - 20 - 57;
        this.nameField.y = this.baseY;
        this.nameField.width = this.fieldWidth;
        this.nameField.height = GameView.fieldHeight + 2;
        this.nameField.focused = true;
        // The name and extra fields use input mode 3 and both password fields use mode 2.
        this.nameField.inputMode = 3;
        this.passwordField = new TextEditor();
        this.passwordField.title = Texts.passwordLabel;
        this.passwordField.x = GameState.halfWidth - 20 - 57;
        // Each += 35 stacks the next field, so the four fields sit at baseY, +35, +70 and +105.
        this.passwordField.y = (this.baseY += 35);
        this.passwordField.width = this.fieldWidth;
        this.passwordField.height = GameView.fieldHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.inputMode = 2;
        this.confirmField = new TextEditor();
        this.confirmField.title = Texts.confirmPasswordLabel;
        this.confirmField.x = GameState.halfWidth - 20 - 57;
        this.confirmField.y = (this.baseY += 35);
        this.confirmField.width = this.fieldWidth;
        this.confirmField.height = GameView.fieldHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.inputMode = 2;
        this.hostField = new TextEditor();
        this.hostField.title = Strings.get("");
        this.hostField.x = GameState.halfWidth - 20 - 57;
        this.hostField.y = (this.baseY += 35);
        this.hostField.width = this.fieldWidth;
        this.hostField.height = GameView.fieldHeight + 2;
        this.hostField.focused = false;
        this.hostField.inputMode = 3;
        this.rememberLogin = true;
        // A saved account name is restored with its password unless it starts with the stored
        // prefix, in which case both fields are cleared.
        if (ServerMenuScreen.accountName != null) {
            if (ServerMenuScreen.accountName.startsWith(Strings.get(""))) {
                this.nameField.setText("");
                this.passwordField.setText("");
            }
            else {
                this.nameField.setText(ServerMenuScreen.accountName);
                this.passwordField.setText(ServerMenuScreen.accountPassword);
            }
        }
        this.focusIndex = 0;
        this.okCommand = new ScreenWidget(Texts.okLabel, this, 2000, null);
        this.rememberCommand = new ScreenWidget(Texts.rememberOffLabel, this, 2001, null);
        this.registerCommand = new ScreenWidget(Texts.okLabel, this, 2002, null);
        this.settingsCommand = new ScreenWidget(Strings.get(""), this, 1004, null);
        // extendedMode was set to false just above, so the id 2005 branch is the one taken here.
        if (!this.extendedMode) {
            super.leftBar = this.mainCommand = new ScreenWidget(Strings.get(""), this, 2005, null);
        }
        else {
            super.leftBar = this.mainCommand = new ScreenWidget(Strings.get(""), this, 20051, null);
        }
        // Touch screens at least 320 wide put OK on the right and leave the middle empty; others
        // put OK in the middle and the name field's command on the right.
        if (GameState.hasPointerEvents && GameState.screenWidth >= 320) {
            super.middleBar = null;
            super.rightBar = this.okCommand;
            return;
        }
        super.middleBar = this.okCommand;
        super.rightBar = this.nameField.command;
    }

    /**
     * Chooses a starting hint from the tick, then lowercases and trims both fields, so "  Player "
     * becomes "player". An empty name sends nothing, and a name with an empty password moves focus
     * to the password field.
     */
    private void attemptLogin() {
        this.hintIndex = GameState.tick % Texts.hints.length;
        this.hintLines = BitmapFont.body.wrapText(Texts.hints[this.hintIndex], GameState.screenWidth - 40);
        final String name = this.nameField.text.toLowerCase().trim();
        final String password = this.passwordField.text.toLowerCase().trim();
        if ((!name.equals("") || !password.equals("")) && name.equals("")) {
            password.equals("");
        }
        if (name != null && password != null && !name.equals("")) {
            if (password.equals("")) {
                this.focusIndex = 1;
                this.nameField.focused = false;
                this.passwordField.focused = true;
                super.rightBar = this.passwordField.command;
                return;
            }
            // The connecting popup is replaced by the logging-in popup once connectToServer
            // returns, and the login request follows.
            GameState.showPopup(Texts.connectingMessage);
            GameState.connectToServer();
            GameState.showPopup(Texts.loggingInMessage);
            Connection.getInstance().login(name, password, Strings.get(""));
            LoginScreen.loginPending = true;
            // Saves 1 with the name and password when remembering, or 2 with empty strings
            // otherwise.
            if (this.rememberLogin) {
                Settings.put(Strings.get(""), 1);
                Settings.put(Strings.get(""), name);
                Settings.put(Strings.get(""), password);
            }
            else {
                Settings.put(Strings.get(""), 2);
                Settings.put(Strings.get(""), "");
                Settings.put(Strings.get(""), "");
            }
            this.focusIndex = 0;
        }
    }

    /**
     * Clears to black and draws the layout. With no active dialog it draws the box (150 tall in
     * extended mode, 90 otherwise), the logo, the fields and their labels; with a dialog it draws
     * only the hint lines.
     */
    public final void render(final ScaledGraphics ctx) {
        ctx.setColor(0);
        ctx.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        GameState.drawLayout(ctx);
        // The logo sits 45 pixels above the name field, 5 pixels lower on screens 220 or less
        // tall.
        int logoY = this.nameField.y - 45;
        if (GameState.screenHeight <= 220) {
            logoY += 5;
        }
        if (GameState.activeDialog == null) {
            if (this.extendedMode) {
                FrameRenderer.drawBeveledBox(GameState.halfWidth - 85, this.nameField.y - 15, 170, 150, ctx);
            }
            else {
                FrameRenderer.drawBeveledBox(GameState.halfWidth - 85, this.nameField.y - 15, 170, 90, ctx);
            }
            if (GameState.screenHeight > 160 && LoginScreen.logoImage != null) {
                ctx.drawImage(LoginScreen.logoImage, GameState.halfWidth, logoY - 2, 3);
            }
            this.nameField.draw(ctx);
            this.passwordField.draw(ctx);
            if (this.extendedMode) {
                this.confirmField.draw(ctx);
                this.hostField.draw(ctx);
            }
            // The narrow-screen labels are drawn 35 pixels left of the fields, outside the field
            // rectangles, and they are drawn under this full-screen clip.
            ctx.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
            // On screens wider than 200, placeholders go inside empty fields, bright when focused
            // and dim otherwise. Narrower screens draw short labels to the left, and in extended
            // mode draw the confirm and extra labels even when those fields have text.
            if (GameState.screenWidth > 200) {
                if (this.nameField.text.equals("")) {
                    if (this.nameField.focused) {
                        BitmapFont.bright.drawString(ctx, Texts.nameLabel, this.nameField.x + 5, this.nameField.y + 7, 0);
                    }
                    else {
                        BitmapFont.dim.drawString(ctx, Texts.nameLabel, this.nameField.x + 5, this.nameField.y + 7, 0);
                    }
                }
                if (this.passwordField.text.equals("")) {
                    if (this.passwordField.focused) {
                        BitmapFont.bright.drawString(ctx, Texts.passwordLabel, this.passwordField.x + 5, this.passwordField.y + 7, 0);
                    }
                    else {
                        BitmapFont.dim.drawString(ctx, Texts.passwordLabel, this.passwordField.x + 5, this.passwordField.y + 7, 0);
                    }
                }
                if (this.extendedMode) {
                    if (this.confirmField.text.equals("")) {
                        if (this.confirmField.focused) {
                            // The confirm placeholder is two strings: a prefix at +5 and the
                            // password label at +50.
                            BitmapFont.bright.drawString(ctx, Texts.confirmPrefix, this.confirmField.x + 5, this.confirmField.y + 7, 0);
                            BitmapFont.bright.drawString(ctx, Texts.passwordLabel, this.confirmField.x + 50, this.confirmField.y + 7, 0);
                        }
                        else {
                            BitmapFont.dim.drawString(ctx, Texts.confirmPrefix, this.confirmField.x + 5, this.confirmField.y + 7, 0);
                            BitmapFont.dim.drawString(ctx, Texts.passwordLabel, this.confirmField.x + 50, this.confirmField.y + 7, 0);
                        }
                    }
                    if (this.hostField.text.equals("")) {
                        if (this.hostField.focused) {
                            BitmapFont.bright.drawString(ctx, Strings.get(""), this.hostField.x + 5, this.hostField.y + 5, 0);
                        }
                        else {
                            BitmapFont.dim.drawString(ctx, Strings.get(""), this.hostField.x + 5, this.hostField.y + 5, 0);
                        }
                    }
                }
            }
            else {
                if (this.nameField.text.equals("")) {
                    BitmapFont.dim.drawString(ctx, Texts.shortNameLabel, this.nameField.x - 35, this.nameField.y + 7, 0);
                }
                if (this.passwordField.text.equals("")) {
                    BitmapFont.dim.drawString(ctx, Texts.shortPasswordLabel, this.passwordField.x - 35, this.passwordField.y + 7, 0);
                }
                if (this.extendedMode) {
                    BitmapFont.dim.drawString(ctx, Texts.shortConfirmLabel, this.confirmField.x - 35, this.confirmField.y - 1, 0);
                    BitmapFont.dim.drawString(ctx, Texts.shortPasswordLabel, this.confirmField.x - 35, this.confirmField.y + 13, 0);
                    BitmapFont.dim.drawString(ctx, Strings.get(""), this.hostField.x - 35, this.hostField.y + 5, 0);
                }
            }
        }
        else if (this.hintLines != null) {
            // Hint lines are centred, 10 pixels apart, starting 15 pixels above the name field.
            int line = 0;
            while (line < this.hintLines.length) {
                BitmapFont.body.drawText(ctx, this.hintLines[line], GameState.screenWidth / 2, this.nameField.y - 15 + line * 10, 2, BitmapFont.bright);
                line++;
            }
        }
        // Default status text, replaced by the connection status once a login is pending, drawn
        // right-aligned 5 pixels from the top-right corner.
        String status = Strings.get("");
        if (LoginScreen.loginPending) {
            status = ConnectionStatus.getInstance().message;
        }
        BitmapFont.bright.drawString(ctx, status, GameState.screenWidth - 5, 5, 1);
        super.render(ctx);
    }

    /**
     * Same reset as show but switches to extended mode and puts the 20051 command on the left bar;
     * unlike show it leaves stored settings and option flags alone.
     */
    public final void enter() {
        this.extendedMode = true;
        this.slideOffset = -50;
        TitleScreen.scrollY = GameState.screenHeight;
        if (GameState.backgroundType == 2) {
            GameState.setLayoutMode(0);
        }
        else {
            GameState.setLayoutMode(AssetTables.menuBackground);
        }
        super.show();
        if (TitleScreen.current != null) {
            TitleScreen.current = null;
        }
        if (GameState.menuRenderer != null) {
            GameState.menuRenderer = new ScrollableList();
        }
        GameState.isLowMemory = false;
        super.leftBar = this.mainCommand = new ScreenWidget(Strings.get(""), this, 20051, null);
    }

    /**
     * Connects to the first host and sends a packet of type 118 with three UTF strings in order:
     * the given name, the password field and the extra field. Exceptions while building or sending
     * are printed and dropped.
     */
    private void sendCredentials(final String name) {
        GameMidlet.host = Servers.hosts[0];
        GameState.showPopup(Texts.connectingMessage);
        GameState.connectToServer();
        GameState.showPopup(Texts.registeringMessage);
        Connection.getInstance().prepare();
        final Connection connection = Connection.getInstance();
        final String host = this.hostField.text;
        final String pass = this.passwordField.text;
        try {
            final Packet packet = new Packet((byte)118);
            packet.output.writeUTF(name);
            packet.output.writeUTF(pass);
            packet.output.writeUTF(host);
            connection.sender.send(packet);
            packet.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing for this screen.
     */
    public final void clear() {
    }

    /**
     * Values passed here are ignored.
     */
    public final void putValue(final String key, final String value) {
    }

    /**
     * Sets GameState.isLowMemory and persists 1 for true or 2 for false.
     */
    private static void saveBoolSetting(boolean lowMemory) {
        GameState.isLowMemory = lowMemory;
        String key = Strings.get("");
        int value;
        if (lowMemory) {
            value = 1;
        }
        else {
            value = 2;
        }
        Settings.put(key, value);
    }

    /**
     * Packets reaching this handler are ignored.
     */
    public final void process(final Packet packet) {
    }

    /**
     * keyStates[2] moves focus up and keyStates[8] moves it down, wrapping within 0 to 3; up wins
     * when both are set. After a move the field focus flags are rebuilt, and in plain mode focus 2
     * or 3 leaves no field focused.
     */
    public final void handleInput() {
        if (GameState.keyStates[2]) {
            --this.focusIndex;
            if (this.focusIndex < 0) {
                this.focusIndex = 3;
            }
        }
        else if (GameState.keyStates[8]) {
            ++this.focusIndex;
            if (this.focusIndex > 3) {
                this.focusIndex = 0;
            }
        }
        if (GameState.keyStates[2] || GameState.keyStates[8]) {
            GameState.clearKeyStates();
            if (this.focusIndex == 1) {
                this.nameField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.hostField.focused = false;
                super.rightBar = this.passwordField.command;
            }
            else if (this.focusIndex == 0) {
                this.nameField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.hostField.focused = false;
                super.rightBar = this.nameField.command;
            }
            else {
                this.nameField.focused = false;
                this.passwordField.focused = false;
                if (this.extendedMode) {
                    if (this.focusIndex == 2) {
                        this.confirmField.focused = true;
                        this.hostField.focused = false;
                        super.rightBar = this.confirmField.command;
                    }
                    else if (this.focusIndex == 3) {
                        this.hostField.focused = true;
                        this.confirmField.focused = false;
                        super.rightBar = this.hostField.command;
                    }
                }
            }
        }
        // Pointer taps only set focusIndex, without changing field focus flags. In plain mode a
        // tap in the 80 by 20 area at nameField.x minus 20 and halfHeight plus 40 toggles
        // rememberLogin and sets focus 2.
        if (GameState.pointerDown) {
            if (GameState.isPointerOver(this.nameField.x, this.nameField.y, this.nameField.width, this.nameField.height)) {
                this.focusIndex = 0;
            }
            else if (GameState.isPointerOver(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
                this.focusIndex = 1;
            }
            else {
                if (this.extendedMode) {
                    if (GameState.isPointerOver(this.confirmField.x, this.confirmField.y, this.confirmField.width, this.confirmField.height)) {
                        this.focusIndex = 2;
                    }
                    else if (GameState.isPointerOver(this.hostField.x, this.hostField.y, this.hostField.width, this.hostField.height)) {
                        this.focusIndex = 3;
                    }
                }
                else if (GameState.isPointerOver(this.nameField.x - 20, GameState.halfHeight + 40, 80, 20)) {
                    this.rememberLogin = !this.rememberLogin;
                    this.focusIndex = 2;
                }
            }
        }
        // The base view handles input first, then key states and flags are cleared for the next
        // frame.
        super.handleInput();
        GameState.clearKeyStates();
        GameState.resetFlags();
    }
}
