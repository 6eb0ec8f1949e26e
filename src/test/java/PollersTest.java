import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.SocketTimeoutException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

/** The broadcaster, the pollers and the roster against the stand-in. */
public class PollersTest {
    private StandInServer server;
    private InGame.Peer peer;

    @After
    public void stopServer() throws Exception {
        Client.stopThread();
        Client.reportNames = "";
        Midlet.leave(server, peer);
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

    @Test
    public void theKeepersChannelScanStopsOnTheBossesChannel() throws Exception {
        server = Midlet.server();
        InGame.enter("edmund");
        InGame.pick(new int[] {9, 0});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.channel == 27 && !World.needsRefresh;
            }
        }, 60000L);
        Thread.sleep(1500);
        assertEquals(27, AssetTables.channel);
    }

    @Test
    public void aTravelStepThroughTheKeeperReachesTheNeighbouringNode() throws Exception {
        server = Midlet.server();
        InGame.enter("fenella");
        // the keeper's rows: the scan, then node 3's neighbours 1 and 4
        InGame.pick(new int[] {9, 2});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 4 && server.position("fenella")[0] == 4;
            }
        }, 20000L);
    }

    @Test
    public void goHomesStatusReportCarriesTheRostersReportOfTheLineACarriedItemWasGiven() throws Exception {
        server = Midlet.server();
        InGame.enter("gideon");
        peer = new InGame.Peer(server, "harriet");
        peer.await(3);
        // the roster row of the first carried item (5 of item 1): its name, its 10 for each 1 over 2
        InGame.menu(new int[] {0, 0, 4});
        InGame.answer("seller 10 1 2 0 0 0");
        // the settings form's names to report to, and its home: here (a status line every 30 s)
        Client.reportNames = "harriet";
        Client.homeNode = 3;
        Client.homeFill = 0;
        InGame.pick(new int[] {8, 4});
        peer.socket.setSoTimeout(40000);
        // the status line, then the roster's report: its first line, then the item's
        assertEquals("", line(peer.await(30)));
        peer.socket.setSoTimeout(5000);
        assertEquals("", line(peer.await(30)));
        assertEquals("item 1", line(peer.await(30)));
    }

    private static String line(DataInputStream in) throws Exception {
        in.readByte();
        in.readUTF();
        return in.readUTF();
    }
}
