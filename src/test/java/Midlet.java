import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/** Test helper: starts GameMidlet once in MicroEmulator (headless, in this JVM) and drives its canvas. */
final class Midlet {
    static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static boolean started;

    static synchronized void start() throws Exception {
        if (!started) {
            System.setProperty("java.awt.headless", "true");
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "GameMidlet"});
            started = true;
        }
        waitFor(new Check() {
            public boolean ok() {
                return GameState.currentScreen != null && !(GameState.currentScreen instanceof AnimationTicker);
            }
        }, 30000L); // the emulator's first start loads the resources
    }

    /** To the main menu (past the language choice, taken with the fire key), with no dialog open. */
    static void toMenu() throws Exception {
        start();
        if (GameState.currentScreen == GameState.gameplayScreen) {
            waitTicks(2); // the tick that entered it ends its input pass, which clears a key pressed meanwhile
            press(FIRE);
        }
        waitFor(new Check() {
            public boolean ok() {
                return GameState.currentScreen != GameState.gameplayScreen;
            }
        });
        GameState.resetScreens();
        GameState.menuRenderer.isVisible = false;
        if (GameState.currentScreen != GameState.serverMenuScreen) {
            GameState.serverMenuScreen.enter();
        }
        Thread.sleep(100);
    }

    /** Moves the main menu's selection with the down key to the row whose command has this id, then fires it. */
    static void chooseRow(int id) throws Exception {
        ScreenWidget[][] table = (ScreenWidget[][]) field(null, ServerMenuScreen.class, "commandTable");
        boolean account = !ServerMenuScreen.accountName.equals("") || !ServerMenuScreen.pendingName.equals("");
        ScreenWidget[] row = table[account ? 1 : 0];
        int index = 0;
        while (row[index].actionId != id) {
            index++;
        }
        for (int i = 0; i < row.length && selected() != index; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** Puts text into a private TextEditor field of a screen, as typing would. */
    static void type(Object screen, String field, String text) throws Exception {
        ((TextEditor) field(screen, screen.getClass(), field)).setText(text);
    }

    static void tap(int x, int y) throws InterruptedException {
        GameCanvas.instance.pointerPressed(x, y);
        Thread.sleep(60);
        GameCanvas.instance.pointerReleased(x, y);
        Thread.sleep(150);
    }

    /** A tap at the first character cell's left edge, dy pixels below its top. */
    static void tapBoard(int dy) throws Exception {
        BoardScreen board = BoardScreen.getInstance();
        int x = ((Integer) field(board, BoardScreen.class, "originX")).intValue();
        int y = ((Integer) field(board, BoardScreen.class, "originY")).intValue();
        tap(x + 5, y + dy);
    }

    static void waitForScreen(final Object screen) throws Exception {
        waitFor(new Check() {
            public boolean ok() {
                return GameState.currentScreen == screen;
            }
        });
    }

    /** The text of the message dialog on screen, or null. */
    static String dialogText() throws Exception {
        if (GameState.activeDialog != GameState.dialogManager) {
            return null;
        }
        String[] lines = (String[]) field(GameState.dialogManager, ScrollingText.class, "lines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            text.append(lines[i]);
        }
        return text.toString();
    }

    static void waitForDialog(final String part) throws Exception {
        waitFor(new Check() {
            public boolean ok() throws Exception {
                String text = dialogText();
                return text != null && text.indexOf(part) >= 0;
            }
        });
    }

    /** A stand-in server on a free loopback port, which the client's next connects go to. */
    static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start(0);
        GameMidlet.host = "";
        GameMidlet.port = server.port();
        return server;
    }

    /** Closes the client's connection and goes back to the menu, as leaving character select does. */
    static void leave() throws Exception {
        Connection2.getInstance().stop();
        GameState.reconnectCountdown = 0;
        GameState.instance.requestReset();
        waitTicks(2);
        waitForScreen(GameState.serverMenuScreen);
        // a look asked for (ImageCache.getAvatar) and not answered before the connection closed is not asked
        // for again in this JVM: the next test's connection asks anew, as a new start of the program does
        Object[] ids = ImageCache.avatarCache.keySet().toArray();
        for (int i = 0; i < ids.length; i++) {
            if (!((ResponseData) ImageCache.avatarCache.get(ids[i])).complete) {
                ImageCache.avatarCache.remove(ids[i]);
            }
        }
    }

    /** Waits for this many more ticks of the game loop (GameState.tick goes back to 0 after 10000). */
    static void waitTicks(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            final int tick = GameState.tick;
            waitFor(new Check() {
                public boolean ok() {
                    return GameState.tick != tick;
                }
            });
        }
    }

    /** Closes the second client, if any, leaves as leave() does and stops the stand-in, if started. */
    static void leave(StandInServer server, InGame.Peer peer) throws Exception {
        if (peer != null) {
            peer.close();
        }
        leave();
        if (server != null) {
            server.stop();
        }
    }

    /** From the menu to the register form (a saved account first asks, and yes goes on). */
    static LoginScreen registerForm() throws Exception {
        toMenu();
        chooseRow(1001);
        waitFor(new Check() {
            public boolean ok() {
                return GameState.activeDialog != null || GameState.currentScreen == GameState.loginScreen;
            }
        });
        if (GameState.activeDialog != null) {
            hold(LEFT_SOFT);
        }
        waitForScreen(GameState.loginScreen);
        return GameState.loginScreen;
    }

    /** Registers through the register form; returns once the server has answered. */
    static void register(String name, String password) throws Exception {
        LoginScreen form = registerForm();
        type(form, "nameField", name);
        type(form, "passwordField", password);
        type(form, "confirmField", password);
        press(RIGHT_SOFT);
        hold(LEFT_SOFT);
        waitForDialog(".");
    }

    /** Logs in with the login form (reached from the register form) and the menu's account row. */
    static void login(String name, String password) throws Exception {
        LoginScreen form = registerForm();
        press(LEFT_SOFT);
        type(form, "nameField", name);
        type(form, "passwordField", password);
        press(RIGHT_SOFT);
        waitForScreen(GameState.serverMenuScreen);
        chooseRow(1003);
    }

    static int selected() throws Exception {
        return ((Integer) field(GameState.currentScreen, ServerMenuScreen.class, "selectedIndex")).intValue();
    }

    /** A key press on a screen (screens read the press until they have handled it). */
    static void press(int keyCode) throws InterruptedException {
        GameCanvas.instance.keyPressed(keyCode);
        GameCanvas.instance.keyReleased(keyCode);
        Thread.sleep(150);
    }

    /** A key press on a dialog, which reads the key while it is held: held until a whole tick has seen it. */
    static void hold(int keyCode) throws Exception {
        GameCanvas.instance.keyPressed(keyCode);
        waitTicks(3);
        GameCanvas.instance.keyReleased(keyCode);
        Thread.sleep(80);
    }

    static Object field(Object owner, Class type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void waitFor(Check check) throws Exception {
        waitFor(check, 10000L);
    }

    static void waitFor(Check check, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** From the register form to the login form, with its left soft key. */
    static LoginScreen loginForm() throws Exception {
        LoginScreen form = registerForm();
        press(LEFT_SOFT);
        return form;
    }

    /** Opens the login form's settings list with its middle soft key and runs the entry whose command has this id. */
    static void chooseSetting(int id) throws Exception {
        press(FIRE);
        final ScrollableList list = GameState.menuRenderer;
        waitFor(new Check() {
            public boolean ok() {
                return list.isVisible && list.selectedIndex >= 0;
            }
        });
        for (int i = 0; i < list.items.size() && ((ScreenWidget) list.items.elementAt(list.selectedIndex)).actionId != id; i++) {
            press(DOWN);
        }
        if (((ScreenWidget) list.items.elementAt(list.selectedIndex)).actionId != id) {
            throw new AssertionError("no entry " + id);
        }
        press(FIRE);
        waitFor(new Check() {
            public boolean ok() {
                return !list.isVisible;
            }
        });
        Thread.sleep(100);
    }

    /** Runs the row of the shown list (GameState.menuRenderer) whose command has this id, as choosing it does. */
    static void pick(int id) {
        Vector rows = GameState.menuRenderer.items;
        for (int i = 0; i < rows.size(); i++) {
            if (((ScreenWidget) rows.elementAt(i)).actionId == id) {
                GameState.menuRenderer.setItem(id, rows.elementAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + id);
    }

    static Displayable current() {
        return Display.getDisplay(GameMidlet.instance).getCurrent();
    }

    /** The lcdui form on screen, once MicroEmulator shows one. */
    static Form form() throws Exception {
        waitFor(new Check() {
            public boolean ok() {
                return current() instanceof Form;
            }
        });
        return (Form) current();
    }

    /** Presses the shown form's soft key of this type (Command.OK saves) through its listener; waits until the form is gone. */
    static void command(int type) throws Exception {
        final Displayable form = current();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        Vector list = (Vector) commands.invoke(form);
        for (int i = 0; i < list.size(); i++) {
            Command command = (Command) list.elementAt(i);
            if (command.getCommandType() == type) {
                ((CommandListener) listener.invoke(form)).commandAction(command, form);
                waitFor(new Check() {
                    public boolean ok() {
                        return current() != form;
                    }
                });
                return;
            }
        }
        throw new AssertionError("no command " + type);
    }
}
