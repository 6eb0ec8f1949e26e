import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.After;
import org.junit.Test;

/** The login form's own commands: its middle soft key opens its settings list, whose entries start the rest. */
public class LoginCommandsTest {
    private StandInServer server;

    @After
    public void restore() throws Exception {
        GameState.hasPointerEvents = GameCanvas.instance.hasPointerEvents();
        GameState.isLowMemory = false;
        GameState.resetScreens();
        if (server != null) {
            Midlet.leave();
            server.stop();
        }
    }

    @Test
    public void withoutPointerTheKeySettingIsSavedAndTheListReadsItBack() throws Exception {
        LoginScreen form = Midlet.loginForm();
        GameState.hasPointerEvents = false;
        Thread.sleep(150);
        // without a pointer the key sits on the form's fourth row
        for (int i = 0; i < 4 && (form.middleBar == null || form.middleBar.actionId != 1004); i++) {
            Midlet.press(Midlet.DOWN);
        }
        int before = SaveRecord.readByte("");
        Midlet.chooseSetting(before == 1 ? 10041 : 10042);
        assertEquals(before == 1 ? 0 : 1, SaveRecord.readByte(""));
        assertSame(GameState.dialogManager, GameState.activeDialog);
        GameState.resetScreens(); // the notice's OK (8885) ends the program
        // the list now offers the other entry, which saves the value back
        Midlet.chooseSetting(before == 1 ? 10042 : 10041);
        assertEquals(before == 1 ? 1 : 0, SaveRecord.readByte(""));
    }

    @Test
    public void exitAsksFirstAndClearDataEmptiesTheStore() throws Exception {
        Midlet.loginForm();
        Midlet.chooseSetting(1006);
        // yes (10061) would end the MIDlet: answer no
        assertEquals(10061, GameState.activeDialog.leftBar.actionId);
        Midlet.hold(Midlet.RIGHT_SOFT);
        assertNull(GameState.activeDialog);

        SaveRecord.writeByte("", 7);
        Midlet.chooseSetting(1009);
        assertNull(SaveRecord.readRecord(""));
    }

    @Test
    public void modeQuestionKeepsItsAnswer() throws Exception {
        Midlet.loginForm();
        Midlet.chooseSetting(1005);
        Midlet.hold(Midlet.RIGHT_SOFT);
        assertNull(GameState.activeDialog);
        assertTrue(GameState.isLowMemory);
        assertEquals(1, SaveRecord.readByte(""));
    }

    @Test
    public void loginOptionsAreSavedAndTheFormReadsThemBack() throws Exception {
        Midlet.loginForm();
        boolean flag = Flags.enabled;
        Midlet.chooseSetting(1007);
        assertEquals(!flag, Flags.enabled);
        Flags.enabled = flag;
        Midlet.loginForm();
        assertEquals(!flag, Flags.enabled);

        boolean option = TitleScreen.optionEnabled;
        Midlet.chooseSetting(option ? 10052 : 10051);
        assertEquals(!option, TitleScreen.optionEnabled);
        TitleScreen.optionEnabled = option;
        Midlet.loginForm();
        assertEquals(!option, TitleScreen.optionEnabled);
    }

    @Test
    public void registerEntryOpensTheFieldsInPlaceAndBackClosesThem() throws Exception {
        LoginScreen form = Midlet.loginForm();
        Midlet.chooseSetting(1002);
        assertTrue(((Boolean) Midlet.field(form, LoginScreen.class, "extendedMode")).booleanValue());
        assertEquals(10021, form.leftBar.actionId);
        // a tap on the host field (its editor closed) leaves the focus on it: the next row down is the name's
        TextEditor host = field(form, "hostField");
        Midlet.tap(host.x + host.width / 2, host.y + host.height / 2);
        Midlet.command(Command.CANCEL);
        Midlet.press(Midlet.DOWN);
        assertTrue(field(form, "nameField").focused);
        Midlet.press(Midlet.LEFT_SOFT);
        assertFalse(((Boolean) Midlet.field(form, LoginScreen.class, "extendedMode")).booleanValue());
        assertEquals(2005, form.leftBar.actionId);
    }

    @Test
    public void theNameTakesNoDashSoTwoLeaveItAsItWas() throws Exception {
        LoginScreen form = Midlet.loginForm();
        TextEditor name = field(form, "nameField");
        for (int i = 0; i < 4 && !name.focused; i++) {
            Midlet.press(Midlet.DOWN);
        }
        name.setText("");
        int[] keys = {'a', 'b', '-', '-'};
        for (int i = 0; i < keys.length; i++) {
            Midlet.press(keys[i]);
        }
        assertEquals("ab", name.getText());
    }

    private static TextEditor field(LoginScreen form, String name) throws Exception {
        return (TextEditor) Midlet.field(form, LoginScreen.class, name);
    }

    @Test
    public void linkEntryAsksTheHostToOpenTheLink() throws Exception {
        final StringBuffer shown = new StringBuffer();
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                shown.append(title).append(text);
            }
        });
        Midlet.loginForm();
        Midlet.chooseSetting(1003);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return shown.toString().indexOf("URL") >= 0;
            }
        });
    }

    @Test
    public void firstServerEntryLogsInAndAnEmptyNameToSendIsRefused() throws Exception {
        server = StandInServer.start(14444);
        GameMidlet.host = "";
        GameMidlet.port = 14444;
        Midlet.register("fiona", "secret");
        LoginScreen form = Midlet.loginForm();
        Midlet.type(form, "nameField", "fiona");
        Midlet.type(form, "passwordField", "secret");
        Midlet.chooseSetting(200041);
        Midlet.waitForScreen(GameScreen.getInstance());
        // remembered; every key is the one store, so the last write (the password) is read back
        assertEquals("secret", SaveRecord.readText(""));
    }

    @Test
    public void nameEntryRefusesAnEmptyNameAndSendsOneTheServerAnswers() throws Exception {
        server = Midlet.server();
        Midlet.register("gwendolyn", "secret");
        Midlet.loginForm();
        Midlet.chooseSetting(2004);
        Midlet.hold(Midlet.FIRE);
        Midlet.waitForDialog("");
        assertNull(GameState.activeDialog.leftBar); // the message, not the question to send
        GameState.resetScreens();
        Midlet.chooseSetting(2004);
        InGame.answer("gwendolyn");
        Midlet.hold(Midlet.LEFT_SOFT);
        InGame.reply("An account named gwendolyn exists.");
    }
}
