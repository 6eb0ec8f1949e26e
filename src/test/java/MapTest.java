import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/** The world map from the in-game menu, and travel along its route, against the stand-in. */
public class MapTest {
    private StandInServer server;

    @After
    public void stopServer() throws Exception {
        Midlet.leave(server, null);
    }

    @Test
    public void travelTwoNodesAwayArrivesAndAPlaceWithNoRouteEndsInTheNotice() throws Exception {
        server = Midlet.server();
        InGame.enter("perpetua");
        InGame.menu(new int[] {7});
        Midlet.waitForScreen(MapScreen.getInstance());
        Midlet.waitTicks(2);
        // the world map's background, narrower than the screen, lies across its middle
        Image background = (Image) Midlet.field(null, MapScreen.class, "backgroundImage");
        assertEquals(GameState.halfWidth - ScaledGraphics.scaledWidth(background) / 2 - 12, InGame.map("originX"));
        // a drag to the right and down scrolls the map; only a tap moves the cursor
        int cursorX = InGame.map("cursorX");
        int x = GameState.halfWidth - 60, y = GameState.halfHeight - 40;
        GameCanvas.instance.pointerPressed(x, y);
        for (int i = 1; i <= 6; i++) {
            Thread.sleep(60);
            GameCanvas.instance.pointerDragged(x + 20 * i, y + 10 * i);
        }
        GameCanvas.instance.pointerReleased(x + 120, y + 60);
        Midlet.waitTicks(3);
        assertEquals(cursorX, InGame.map("cursorX"));
        // the minimap of the current map, and back to the world map
        Image frame = Image.createImage(GameState.screenWidth, GameState.screenHeight);
        Midlet.press(Midlet.FIRE);
        MapScreen.getInstance().render(new ScaledGraphics(frame.getGraphics()));
        Midlet.press(Midlet.FIRE);
        MapScreen.getInstance().render(new ScaledGraphics(frame.getGraphics()));
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AnimatedMenu.isIdle();
            }
        });
        // nothing leads to node 0
        InGame.chooseOnMap(0);
        Midlet.press(Midlet.LEFT_SOFT);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !AnimatedMenu.isIdle();
            }
        });
        assertEquals(3, AssetTables.currentNode);
        assertEquals(3, server.position("perpetua")[0]);
        // node 5 lies beyond node 4
        InGame.chooseOnMap(5);
        Midlet.press(Midlet.LEFT_SOFT);
        // on the way, the world map marks where the route goes
        Midlet.waitForScreen(World.gameScreen);
        InGame.menu(new int[] {7});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() throws Exception {
                return ((Integer) Midlet.field(null, MapScreen.class, "currentCell")).intValue() == 5;
            }
        });
        Midlet.press(Midlet.RIGHT_SOFT);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 5 && server.position("perpetua")[0] == 5;
            }
        }, 20000L);
    }
}
