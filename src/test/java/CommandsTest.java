import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The in-game commands (GameState.setItem's groups A-J) against the stand-in, from the in-game menu, the NPC and the server's prompts. */
public class CommandsTest {
    private StandInServer server;
    private InGame.Peer peer;

    @After
    public void stopServer() throws Exception {
        Midlet.leave(server, peer);
    }

    private void enter(String name) throws Exception {
        server = Midlet.server();
        InGame.enter(name);
    }

    @Test
    public void aConfirmAnswersTheServerAndLeavingReachesTheMenu() throws Exception {
        enter("nerissa");
        InGame.talk();
        InGame.row(3);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.activeDialog == GameState.dialogManager;
            }
        });
        Midlet.hold(Midlet.LEFT_SOFT);
        InGame.reply("Answer 'confirmed 10003' received.");
        Midlet.hold(Midlet.FIRE);
        // the settings row opens SettingsStore's menu, whose first row is its own id 1
        InGame.menu(new int[] {5});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return ((ScreenWidget) GameState.menuRenderer.items.elementAt(0)).actionId == 1;
            }
        });
        Midlet.press(Midlet.RIGHT_SOFT);
        InGame.menu(new int[] {6});
        Midlet.waitForScreen(GameState.serverMenuScreen);
    }

    @Test
    public void theNpcsOptionsAndSubChoicesGoToTheServer() throws Exception {
        enter("octavia");
        InGame.talk();
        InGame.row(0);
        InGame.row(0);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Unit2.getInstance().gold == 150;
            }
        });
        InGame.reply("You get 50 gold.");
        Midlet.hold(Midlet.FIRE);
        // the speech has two lines: FIRE goes on to the next
        Dialogue first = Dialogue.current;
        Midlet.press(Midlet.FIRE);
        assertNotSame(first);
        // with a whole time of its own, not what the first had left
        assertTrue(timer(Dialogue.current) > timer(first));
        // without the NPC as target, an option sends nothing
        InGame.talk();
        Unit2.getInstance().target = null;
        InGame.row(0);
        Thread.sleep(300);
        assertEquals(150, Unit2.getInstance().gold);
    }

    private static void assertNotSame(Dialogue first) {
        assertFalse(first == Dialogue.current);
    }

    private static int timer(Dialogue bubble) throws Exception {
        return ((Integer) Midlet.field(bubble, Dialogue.class, "timer")).intValue();
    }

    @Test
    public void tappingAnotherPlayerOffersWhatCanBeDoneToIt() throws Exception {
        enter("philippa");
        peer = new InGame.Peer(server, "quentina");
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return World.units.size() == 1 && ((Unit2) World.units.elementAt(0)).groundY > 0;
            }
        });
        // empty ground offers nothing
        Midlet.tap(150 - World.cameraX, 60);
        assertFalse(GameState.menuRenderer.isVisible);
        Unit2 other = (Unit2) World.units.elementAt(0);
        Midlet.tap(other.posX - World.cameraX, other.posY - other.groundY / 2 - World.cameraY);
        assertSame(other, Unit2.selected);
        InGame.row(2);
        InGame.reply("Request 106 for " + other.id + " received.");
    }

    @Test
    public void splittingAStackChecksTheQuantity() throws Exception {
        enter("rosalind");
        InGame.menu(new int[] {0, 0, 3});
        InGame.answer(""); // no number: the prompt stays, and the game loop goes on to the next answer
        InGame.answer("9");
        // two items in a bag of twelve places
        assertEquals(10, Unit2.freeItemPlaces());
        Midlet.hold(Midlet.FIRE);
        InGame.menu(new int[] {0, 0, 3});
        InGame.answer("2");
        InGame.reply("Split off 2.");
        assertEquals(9, Unit2.freeItemPlaces());
        assertEquals(3, Unit2.getInstance().units[0].count);
    }

    @Test
    public void depositingGoldChecksTheAmount() throws Exception {
        enter("sabrina");
        InGame.menu(new int[] {1, 0});
        InGame.answer("500");
        assertFalse(AnimatedMenu.isIdle());
        assertEquals(100, Unit2.getInstance().gold);
        InGame.menu(new int[] {1, 0});
        InGame.answer("30");
        InGame.reply("Deposited 30 gold.");
        assertEquals(70, Unit2.getInstance().gold);
    }

    @Test
    public void aCodeNeedsSixDigits() throws Exception {
        enter("theodora");
        InGame.menu(new int[] {2, 0});
        InGame.answer("123");
        assertSame(GameState.dialogManager, GameState.activeDialog);
        assertEquals("", Midlet.dialogText());
        Midlet.hold(Midlet.FIRE);
        InGame.menu(new int[] {2, 0});
        InGame.answer("123456");
        InGame.reply("Code -105: 123456 received.");
    }

    @Test
    public void theAccountRowsSendBothFields() throws Exception {
        enter("ursula");
        InGame.menu(new int[] {3, 0});
        GameState.optionsMenu.firstField.setText("wrong");
        GameState.optionsMenu.secondField.setText("newer");
        Midlet.hold(Midlet.LEFT_SOFT);
        InGame.reply("Wrong password.");
        Midlet.hold(Midlet.FIRE);
        InGame.menu(new int[] {3, 0});
        GameState.optionsMenu.firstField.setText("secret");
        GameState.optionsMenu.secondField.setText("newer");
        Midlet.hold(Midlet.LEFT_SOFT);
        InGame.reply("Password checked.");
    }

    @Test
    public void textsGoToTheServerAndAnEmptyOneDoesNot() throws Exception {
        enter("valentina");
        InGame.menu(new int[] {4, 1});
        InGame.answer("");
        Thread.sleep(300);
        assertNull(GameState.activeDialog);
        InGame.menu(new int[] {4, 0});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.activeDialog == GameState.simpleMenu;
            }
        });
        TextEditor.fullKeyboard = false; // a keypad: a digit key takes its character table, hidden here
        Midlet.press('2');
        assertEquals("", GameState.simpleMenu.input.getText());
        InGame.answer("hello");
        InGame.reply("Text 100 'hello' for zone 0.");
    }

    @Test
    public void theServersButtonsSendTheirData() throws Exception {
        enter("winifred");
        InGame.talk();
        InGame.row(1);
        InGame.row(1);
        InGame.reply("Request 81 for 888 received.");
        Midlet.hold(Midlet.FIRE);
        InGame.talk();
        InGame.row(1);
        InGame.row(2);
        InGame.reply("Answer 'text for 8889' received.");
    }

    @Test
    public void aFixedTextButtonShowsItsHiddenText() throws Exception {
        enter("xanthippe");
        InGame.talk();
        InGame.row(1);
        InGame.row(7);
        assertSame(GameState.dialogManager, GameState.activeDialog);
        assertEquals("", Midlet.dialogText());
        assertTrue(server.connectionCount() == 1);
    }
}
