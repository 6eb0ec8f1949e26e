import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The way in, against the stand-in server: register, log in, create a character, enter with it. */
public class AccountTest {
    private StandInServer server;

    @After
    public void stopServer() throws Exception {
        Midlet.leave(server, null);
    }

    @Test
    public void registerChecksTheFormThenTheServerKeepsTheAccount() throws Exception {
        server = Midlet.server();
        LoginScreen form = Midlet.registerForm();
        Midlet.type(form, "nameField", "ann");
        Midlet.type(form, "passwordField", "secret");
        Midlet.type(form, "confirmField", "secret");
        Midlet.press(Midlet.RIGHT_SOFT);
        // too short: the form's own message, nothing sent
        assertNotNull(Midlet.dialogText());
        assertEquals(0, server.connectionCount());

        Midlet.register("annabel", "secret");
        assertTrue(server.hasAccount("annabel"));
    }

    @Test
    public void loginChecksThePasswordAndBringsTheCharactersToCharacterSelect() throws Exception {
        server = Midlet.server();
        Midlet.register("bertram", "secret");
        Midlet.login("bertram", "wrong");
        Midlet.waitForDialog(".");
        assertEquals(GameState.serverMenuScreen, GameState.currentScreen);

        Midlet.login("bertram", "secret");
        // no characters yet: character select hands on to character creation
        Midlet.waitForScreen(GameScreen.getInstance());
        assertNull(BoardScreen.getInstance().characterNames[0]);
    }

    @Test
    public void createdCharacterAppearsInCharacterSelectAndEntersTheGame() throws Exception {
        server = Midlet.server();
        Midlet.register("cecilia", "secret");
        Midlet.login("cecilia", "secret");
        Midlet.waitForScreen(GameScreen.getInstance());
        TextEditor name = (TextEditor) Midlet.field(null, GameScreen.class, "nameField");
        name.setText("");
        Midlet.press(Midlet.FIRE);
        // an empty name is refused by the server
        Midlet.waitForDialog(".");
        assertEquals(0, server.characterCount("cecilia"));

        GameState.resetScreens();
        name.setText("hero");
        Midlet.press(Midlet.FIRE);
        final BoardScreen board = BoardScreen.getInstance();
        Midlet.waitForScreen(board);
        assertEquals(1, server.characterCount("cecilia"));
        assertEquals("hero", board.characterNames[0]);

        // tap the first cell: after a few ticks it is chosen and the server lets the character in
        Midlet.tapBoard(-5);
        Thread.sleep(400);
        assertEquals(board, GameState.currentScreen);
        Midlet.tapBoard(5);
        Midlet.waitForScreen(World.gameScreen);
        assertEquals("hero", BoardScreen.lastSelected);
        assertFalse(GameState.isSuspended);
    }
}
