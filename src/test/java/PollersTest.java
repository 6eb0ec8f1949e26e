import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.SocketTimeoutException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

/** The broadcaster and the pollers against the stand-in. */
public class PollersTest {
    private StandInServer server;
    private InGame.Peer peer;

    @After
    public void stopServer() throws Exception {
        if (peer != null) {
            peer.close();
        }
        Midlet.leave();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theBroadcasterSendsItsTextsInTurnUntilStopped() throws Exception {
        server = Midlet.server();
        InGame.enter("cordelia");
        peer = new InGame.Peer(server, "desmond");
        peer.await(3);
        InGame.menu(new int[] {5, 8});
        Form form = Midlet.form();
        ((TextField) form.get(0)).setString("one;two");
        ((TextField) form.get(2)).setString("300");
        Midlet.command(Command.OK);
        String first = line(peer.await(30));
        String second = line(peer.await(30));
        assertTrue(first.endsWith(": two") && second.endsWith(": one"));
        Midlet.hold(Midlet.FIRE);
        InGame.menu(new int[] {5, 8});
        Midlet.form();
        Midlet.command(Command.EXIT);
        Thread.sleep(400);
        peer.socket.setSoTimeout(800);
        try {
            while (true) {
                peer.await(30);
            }
        } catch (SocketTimeoutException stopped) {
            assertEquals(false, MessageBroadcaster.running);
        }
    }

    private static String line(DataInputStream in) throws Exception {
        in.readByte();
        in.readUTF();
        return in.readUTF();
    }
}
