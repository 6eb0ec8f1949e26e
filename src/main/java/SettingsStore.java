/*
 * Handles the settings menu: openMenu lists entries whose ids come back through setItem. setItem
 * opens numeric input dialogs, stores entered limits in static fields, saves them as text through
 * SaveRecord, shows a bundled text resource, or opens one of several settings forms. Each input
 * dialog's confirm widget carries the id of the matching store step, so opening with constants[0]
 * or constants[2] leads to a later setItem call with constants[1] or constants[3]. All state is
 * static, and the single instance from getInstance is the handler for every widget.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;

/**
 * Of the EventHandler methods here, only setItem reacts; process, clear and putValue have empty
 * bodies.
 */
public final class SettingsStore implements EventHandler {
    
    /**
     * Edited through ids constants[0] and constants[1], and written to the save record as decimal
     * text.
     */
    public static int maxPlayers;
    public static boolean enabled;
    public static boolean active;
    public static int scheduleHour;
    public static int scheduleMinute;
    private static int[] constants;
    /**
     * Accepted only from -1 up to constants[5]; other entries are refused with a message.
     */
    public static int maxLevel;
    
    static {
        initConstants();
    }
    
    private static SettingsStore instance;
    
    /**
     * Creates the instance on the first call and returns the same object afterwards. System.gc
     * runs on every call, not only the first.
     */
    public static SettingsStore getInstance() {
        if (isNull(instance)) {
            instance = new SettingsStore();
        }
        System.gc();
        return instance;
    }
    
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }
    
    /**
     * Holds the latest SaveScreen, so its form stays reachable after the display switches to it.
     */
    public static SaveScreen handler;
    public static long timestamp;
    public static int counter;

    public final void setItem(int id, Object o) {
        // Opens the input prefilled with the current value. The confirm widget's id, constants[1],
        // brings the entry back to the step below.
        if (isEqual(id, constants[0])) {
            GameState.simpleMenu.setup(HexXorDecoder.decodeHexXor(""), new ScreenWidget(HexXorDecoder.decodeHexXor(""), getInstance(), constants[1], null), constants[0]);
            GameState.simpleMenu.input.setText(String.valueOf(maxPlayers));
            return;
        }
        if (isEqual(id, constants[1])) {
            int value = maxPlayers;
            // Any integer is accepted, including negatives. A non-number keeps the previous value,
            // which is still saved again and the screens reset; for example, "abc" with 8 stored
            // saves 8.
            try {
                value = Integer.parseInt(GameState.simpleMenu.input.getText());
            } catch (Exception e) {
                "".length();
                maxPlayers = value;
                SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), String.valueOf(maxPlayers));
                GameState.resetScreens();
                return;
            }
            "".length();
            if ((0x88 ^ 0x8c) <= "   ".length()) {
                return;
            }
            maxPlayers = value;
            SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), String.valueOf(maxPlayers));
            GameState.resetScreens();
            return;
        }
        if (isEqual(id, constants[2])) {
            GameState.simpleMenu.setup(HexXorDecoder.decodeHexXor(""), new ScreenWidget(HexXorDecoder.decodeHexXor(""), getInstance(), constants[3], null), constants[0]);
            GameState.simpleMenu.input.setText(String.valueOf(maxLevel));
            return;
        }
        if (isEqual(id, constants[3])) {
            int level = maxLevel;
            // A parse failure leaves level holding maxLevel, which passes the range check, so the
            // old value is simply saved again.
            l1: {
                try {
                    level = Integer.parseInt(GameState.simpleMenu.input.getText());
                } catch (Exception e) {
                    "".length();
                    break l1;
                }
                "".length();
                if (("  ".length() ^ (0x44 ^ 0x4c)) == 0xFFFFFFF7) return;
            }
            // Values below -1 or above constants[5] are refused with a message and nothing is
            // saved; for example, -2 is refused while -1 is stored.
            if (isAtLeast(level, -" ".length()) && isAtMost(level, constants[5])) {
                maxLevel = level;
                SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), String.valueOf(maxLevel));
                "".length();
                if (" ".length() > "  ".length()) {
                    return;
                }
                
            } else {
                GameState.resetScreens();
                GameState.showMessage(HexXorDecoder.decodeHexXor(""));
                return;
            }
            GameState.resetScreens();
            return;
        }
        // Entry 5 shows the resource text and then also passes through the switch below, where no
        // case matches it.
        if (isEqual(id, constants[6])) {
            String text = readResource(HexXorDecoder.decodeHexXor(""));
            GameState.showMessage(text);
        }
        // The forms: 6-11 from openMenu (in the game), 12 and 13 from the login form's settings list.
        // A value a form's item refuses came from another form's bytes in the one record they all
        // share: that form takes its defaults and opens again.
        switch (id) {
            case 6:
                // If a form's constructor throws IllegalArgumentException, its defaults are
                // restored and it is built once more. A second failure propagates to the caller.
                try {
                    new SettingsScreen().show();
                } catch (IllegalArgumentException e) {
                    SettingsScreen.defaults();
                    new SettingsScreen().show();
                }
                return;
            case 7:
                new ConfigEditForm().show();
                return;
            case 8:
                TimeEditForm.getInstance().updateAndShow();
                return;
            case 9:
                try {
                    new TimerSettingsForm().buildForm();
                } catch (IllegalArgumentException e) {
                    TimerSettingsForm.initConstants();
                    new TimerSettingsForm().buildForm();
                }
                return;
            case 10:
                new OptionsForm().buildForm();
                return;
            case 11:
                try {
                    handler = new SaveScreen();
                } catch (IllegalArgumentException e) {
                    SaveScreen.defaults();
                    handler = new SaveScreen();
                }
                // Only this case switches the display itself, to the stored handler's form.
                Display.getDisplay(GameMidlet.instance).setCurrent(handler.form);
                return;
            case 12:
                try {
                    // Here any RuntimeException, not only IllegalArgumentException, triggers the
                    // defaults and retry.
                    new OptionsScreen().showForm();
                } catch (RuntimeException e) {
                    OptionsScreen.defaults();
                    new OptionsScreen().showForm();
                }
                return;
            case 13:
                new NetConfigScreen().showForm();
                return;
        }
    }

    /** The settings menu (the in-game menu's settings entry): its own entries 1, 3, 5 and one row per in-game form. */
    public static void openMenu() {
        SyncVector list = new SyncVector();
        SettingsStore store = getInstance();
        // The array order sets the menu order, and every widget uses the same store as its
        // handler.
        int[] ids = {constants[0], constants[2], constants[6], 6, 7, 8, 9, 10, 11};
        for (int i = 0; i < ids.length; i++) {
            list.addElement(new ScreenWidget(HexXorDecoder.decodeHexXor(""), store, ids[i], null));
        }
        GameState.menuRenderer.setItems(list);
    }
    
    private static boolean isNull(Object o) {
        return o == null;
    }
    
    public final void process(Packet packet) {}
    
    private static String readResource(String name) {
        // Reads the resource in one read sized by available(), then decodes it with a charset
        // named by a decoded string. Any failure, including a null stream, returns an empty
        // string; a failing close in finally is ignored.
        InputStream stream = SaveRecord.getResource("".concat(String.valueOf(name)));
        String result;
        try {
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            "".length();
            result = new String(bytes, HexXorDecoder.decodeHexXor(""));
        } catch (Exception e) {
            "".length();
            return "";
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
        "".length();
        if ((0x1f ^ 0x1b) != (0x45 ^ 0x41)) return null;
        return result;
    }
    
    private static boolean isAtMost(int a, int b) {    
        return a <= b;
    }
    
    public final void clear() {}
    
    public final void putValue(String key, String value) {}

    private static void initConstants() {
        constants = new int[7];
        constants[0] = " ".length();
        constants[1] = "  ".length();
        constants[2] = "   ".length();
        constants[3] = (0xb7 ^ 0xa3 ^ (0xe6 ^ 0xdf)) & (6 + 128 - 125 + 122 ^ 25 + 79 - 83 + 114);
        constants[4] = -" ".length();
        constants[5] = -(~0xf0 & 0x16f4) & (~0x4080 & 0x1005683);
        constants[6] = 0x6b ^ 0x6e;
    }
}
