import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Test;

/** The chat against the stand-in, with a second client: lines on a channel, private lines. */
public class ChatTest {
    private StandInServer server;
    private InGame.Peer peer;

    @After
    public void stopServer() throws Exception {
        Midlet.leave(server, peer);
    }

    /** The chat view with the right soft key, its input line with FIRE. */
    private static void openLine() throws Exception {
        Midlet.press(Midlet.RIGHT_SOFT);
        Midlet.press(Midlet.FIRE);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return MessageController.getInstance().active;
            }
        });
    }

    /** Types into the input line's text box (a device with a pointer edits there) and confirms it. */
    private static void type(String text) throws Exception {
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Midlet.current() instanceof TextBox;
            }
        });
        ((TextBox) Midlet.current()).setString(text);
        Midlet.command(Command.OK);
    }

    @Test
    public void aTypedLineReachesTheOtherClientOnTheNodeAndAnEmptyOneIsRefused() throws Exception {
        server = Midlet.server();
        InGame.enter("yvonne");
        peer = new InGame.Peer(server, "zachary");
        peer.await(3);
        openLine();
        type("");
        Midlet.press(Midlet.LEFT_SOFT);
        assertSame(GameState.dialogManager, GameState.activeDialog);
        Midlet.hold(Midlet.FIRE);
        Thread.sleep(1000);
        // two dashes in a row make an underscore where the cursor is (14 and 15 move it); one is a dash
        int[] keys = {'h', 'i', 14, '-', '-', 15, '-', 'x', '-'};
        for (int i = 0; i < keys.length; i++) {
            Midlet.press(keys[i]);
        }
        Midlet.press(Midlet.LEFT_SOFT);
        DataInputStream line = peer.await(30);
        assertEquals(0, line.readByte());
        assertEquals("yvonne", line.readUTF());
        assertEquals("h_i-x-", line.readUTF());
        final MessageLog tab = (MessageLog) TabBar.getInstance().items.elementAt(0);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return "h_i-x-".equals(tab.lines.lastElement());
            }
        });
    }

    @Test
    public void aPrivateLineOpensTheSendersTabAndAReplyToSomeoneGoneComesBack() throws Exception {
        server = Midlet.server();
        InGame.enter("abigail");
        peer = new InGame.Peer(server, "bartholomew");
        peer.await(3);
        peer.send(41, InGame.Peer.utf("abigail"), InGame.Peer.utf("psst"));
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return TabBar.getInstance().findItem("bartholomew") != null;
            }
        });
        MessageLog tab = TabBar.getInstance().findItem("bartholomew");
        assertEquals(2, tab.channel);
        assertEquals("psst", tab.lines.lastElement());
        peer.close();
        peer = null;
        // the chat view, its tabs in turn (6) to the sender's, and its input line there
        Midlet.press(Midlet.RIGHT_SOFT);
        for (int i = 0; i < 9 && TabBar.getInstance().current() != tab; i++) {
            Midlet.press('6');
        }
        Midlet.press(Midlet.FIRE);
        type("still there?");
        Midlet.press(Midlet.LEFT_SOFT);
        InGame.reply("No one called bartholomew is here.");
    }
}
