import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServerChoiceTest {

    @Test
    public void serverRowListsTheServersAndPickingOneSetsAndSavesIt() throws Exception {
        Midlet.toMenu();
        Midlet.chooseRow(1002);
        assertTrue("screen " + GameState.currentScreen + " dialog " + GameState.activeDialog + " sel " + Midlet.selected(), GameState.menuRenderer.isVisible);
        assertEquals(StringTable.order.length, GameState.menuRenderer.items.size());
        // the right soft key closes the list without a choice
        GameMidlet.host = "unchanged";
        Midlet.press(Midlet.RIGHT_SOFT);
        assertFalse(GameState.menuRenderer.isVisible);
        assertEquals("unchanged", GameMidlet.host);

        Midlet.chooseRow(1002);
        Midlet.press(Midlet.FIRE);
        final int server = StringTable.order[0];
        // the list hides itself, then runs the row's command, which saves the choice
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !GameState.menuRenderer.isVisible && SaveRecord.readByte("") == server;
            }
        });
        assertEquals(StringTable.hosts[server], GameMidlet.host);
        assertEquals(StringTable.ports[server], GameMidlet.port);
        assertEquals(StringTable.codes[server], GameMidlet.gameMode);
    }

    @Test
    public void reloadRowEndsInItsFailureNotice() throws Exception {
        Midlet.toMenu();
        String[] names = StringTable.hosts;
        int[] indices = StringTable.order;
        Midlet.chooseRow(1004);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.activeDialog == GameState.dialogManager;
            }
        });
        // the list as it was (the hidden address gives nothing), and the notice, whose OK closes it (8882)
        assertSame(names, StringTable.hosts);
        assertSame(indices, StringTable.order);
        assertEquals(8882, GameState.dialogManager.middleBar.actionId);
    }
}
