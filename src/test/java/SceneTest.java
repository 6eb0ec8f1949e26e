import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/** The in-game scene against the stand-in: entering, drawing, moving, another character's moves. */
public class SceneTest {
    private StandInServer server;
    private InGame.Peer peer;

    @After
    public void stopServer() throws Exception {
        Midlet.leave(server, peer);
    }

    @Test
    public void enteringLoadsTheMapAndFillsTheSceneAndAFrameRenders() throws Exception {
        server = Midlet.server();
        InGame.enter("gwendolyn");
        assertEquals(3, AssetTables.currentNode);
        assertEquals(32 * 10, AssetTables.tileCodes.length);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return World.actors.size() == 3 && World.unitSprites.size() == 2 && World.spriteList.size() == 1
                        && Actor2.actionTable[7].images.length == 3;
            }
        });
        Image frame = Image.createImage(GameState.screenWidth, GameState.screenHeight);
        World.getInstance().render(new ScaledGraphics(frame.getGraphics()));
        assertTrue(World.endCol > World.firstCol);
    }

    @Test
    public void keysWalkThePlayerOverTheGroundUpToAWallAndTheServerKeepsThePosition() throws Exception {
        server = Midlet.server();
        InGame.enter("hermione");
        final Unit2 player = Unit2.getInstance();
        final int y = player.posY;
        int x = player.posX;
        Midlet.press(-4);
        assertTrue(player.posX > x);
        assertEquals(y, player.posY);
        // the placeholder map has a wall two tiles high in column 20, and no exit beyond it: over the
        // exits (as the tasks walk) to beyond the wall, then back to it by keys
        Unit2.moveToPosition(x, 60);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !player.walking;
            }
        });
        Unit2.moveToPosition(26 * 24, 60);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !player.walking && player.posY == y;
            }
        });
        for (int i = 0; i < 40; i++) {
            Midlet.press(-3);
        }
        assertEquals(21 * 24, player.posX);
        assertEquals(y, player.posY);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                int[] at = server.position("hermione");
                return at[1] == player.posX && at[2] == player.posY;
            }
        });
    }

    @Test
    public void aSecondCharactersMovesReachTheFirstClient() throws Exception {
        server = Midlet.server();
        InGame.enter("isadora");
        peer = new InGame.Peer(server, "jemima");
        peer.await(3);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return World.units.size() == 1;
            }
        });
        final Unit2 other = (Unit2) World.units.elementAt(0);
        assertEquals("jemima", other.label);
        peer.move(250, 168);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return other.posX == 250 && other.posY == 168;
            }
        });
    }
}
