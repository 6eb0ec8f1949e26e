import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startReachesMainMenuWithItsRows() throws Exception {
        Midlet.toMenu();
        String[] rows = (String[]) Midlet.field(null, ServerMenuScreen.class, "items");
        ScreenWidget[][] commands = (ScreenWidget[][]) Midlet.field(null, ServerMenuScreen.class, "commandTable");
        // with an account (saved or pending) its row comes first: account, play, register, server, reload
        boolean account = !ServerMenuScreen.accountName.equals("") || !ServerMenuScreen.pendingName.equals("");
        ScreenWidget[] row = commands[account ? 1 : 0];
        int[] ids = new int[row.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = row[i].actionId;
        }
        assertEquals(account ? "[1003, 1000, 1001, 1002, 1004]" : "[1000, 1001, 1002, 1004]",
                java.util.Arrays.toString(ids));
        assertEquals(ids.length, rows.length);
        assertTrue(StringTable.order.length > 0);
        assertEquals(StringTable.hosts[StringTable.order[0]], GameMidlet.host);
    }

    @Test
    public void keysMoveTheMenuSelection() throws Exception {
        Midlet.toMenu();
        ServerMenuScreen menu = GameState.serverMenuScreen;
        int before = ((Integer) Midlet.field(menu, ServerMenuScreen.class, "selectedIndex")).intValue();
        Midlet.press(-2);
        int after = ((Integer) Midlet.field(menu, ServerMenuScreen.class, "selectedIndex")).intValue();
        int rows = ((String[]) Midlet.field(null, ServerMenuScreen.class, "items")).length;
        assertEquals((before + 1) % rows, after);
        Midlet.press(-1);
        assertEquals(before < 0 ? rows - 1 : before,
                ((Integer) Midlet.field(menu, ServerMenuScreen.class, "selectedIndex")).intValue());
        assertSame(menu, GameState.currentScreen);
    }
}
