import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

/** How long a connection lives: leaving character select, a refused connect, a dropped link. */
public class LinkTest {
    private StandInServer server;

    @After
    public void stopServer() throws Exception {
        Midlet.leave(server, null);
    }

    private static void toCharacterSelect(String name) throws Exception {
        Midlet.register(name, "secret");
        Midlet.login(name, "secret");
        Midlet.waitForScreen(GameScreen.getInstance());
        ((TextEditor) Midlet.field(null, GameScreen.class, "nameField")).setText(name + "x");
        Midlet.press(Midlet.FIRE);
        Midlet.waitForScreen(BoardScreen.getInstance());
    }

    @Test
    public void leavingCharacterSelectClosesTheConnectionAndARefusedConnectReturnsToTheMenu() throws Exception {
        server = Midlet.server();
        toCharacterSelect("dorothy");
        assertEquals(1, server.connectionCount());
        Midlet.press(Midlet.RIGHT_SOFT);
        Midlet.waitForScreen(GameState.serverMenuScreen);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return server.connectionCount() == 0;
            }
        });

        server.stop();
        Midlet.chooseRow(1003);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !Connection2.getInstance().isActive && GameState.activeDialog == null;
            }
        });
        assertSame(GameState.serverMenuScreen, GameState.currentScreen);
    }

    @Test
    public void aDroppedLinkInTheGameLogsInAgainAndReentersWithTheSameCharacter() throws Exception {
        server = Midlet.server();
        toCharacterSelect("edmund");
        Midlet.tapBoard(5);
        Midlet.waitForScreen(World.gameScreen);

        server.dropConnections();
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.currentScreen != World.gameScreen;
            }
        }, 30000L);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.currentScreen == World.gameScreen && server.connectionCount() == 1;
            }
        }, 40000L);
        assertEquals("edmundx", BoardScreen.lastSelected);
    }
}
