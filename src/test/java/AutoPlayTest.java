import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.DataInputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

/** Automatic play, each task started from the in-game menu's entry (row 8), to its result against the stand-in. */
public class AutoPlayTest {
    private StandInServer server;
    private InGame.Peer peer;

    @After
    public void stop() throws Exception {
        Client.stopThread();
        MessageStore.names.removeAllElements();
        Midlet.leave(server, peer);
    }

    @Test
    public void grindHereKillsTheMonstersAroundUntilTheStopRow() throws Exception {
        server = Midlet.server();
        InGame.enter("quentin");
        InGame.pick(new int[] {8, 0});
        InGame.waitForKill(7);
        InGame.pick(new int[] {8, 15});
        InGame.waitForStop();
    }

    @Test
    public void grindOneKindKillsThatKindAndStopsAtTheDailyTime() throws Exception {
        server = Midlet.server();
        InGame.enter("rosalind");
        Unit2.getInstance().chosenMonster = (Actor2) World.actors.elementAt(0);
        InGame.pick(new int[] {8, 1});
        InGame.waitForKill(7);
        // the schedule form's hour and minute (of the program's clock) arm the daily stop
        Calendar now = GameMath.getCalendar();
        if (now.get(Calendar.SECOND) > 55) {
            Thread.sleep(5000);
            now = GameMath.getCalendar();
        }
        InGame.pick(new int[] {5, 3});
        Form form = Midlet.form();
        ((TextField) form.get(0)).setString(String.valueOf(now.get(Calendar.HOUR_OF_DAY)));
        ((TextField) form.get(1)).setString(String.valueOf(now.get(Calendar.MINUTE)));
        Midlet.command(Command.OK);
        InGame.waitForStop();
        assertNull(Client.currentTask);
    }

    @Test
    public void bossHuntScansTheChannelsAndKillsTheBoss() throws Exception {
        server = Midlet.server();
        InGame.enter("sebastian");
        // another player tapped (its popup closed), with no monster chosen, leaves the hunt to its own choice
        peer = new InGame.Peer(server, "tobias");
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return World.units.size() == 1 && ((Unit2) World.units.elementAt(0)).groundY > 0;
            }
        });
        Unit2 other = (Unit2) World.units.elementAt(0);
        Midlet.tap(other.posX - World.cameraX, other.posY - other.groundY / 2 - World.cameraY);
        Midlet.press(Midlet.RIGHT_SOFT);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !GameState.menuRenderer.isVisible;
            }
        });
        InGame.pick(new int[] {8, 2});
        // each skill it uses shows its effect on the player
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() throws Exception {
                for (int i = 0; i < GameObject.renderQueue.size(); i++) {
                    Object o = GameObject.renderQueue.elementAt(i);
                    if (o instanceof AnimatedEffect && Midlet.field(o, AnimatedEffect.class, "target") == Unit2.getInstance()) {
                        return true;
                    }
                }
                return false;
            }
        }, 20000L);
        InGame.waitForKill(9);
        assertEquals(27, AssetTables.channel);
        // with nothing left to fight (the boss comes back after a minute), the hunt ends
        InGame.waitForStop();
    }

    @Test
    public void bossHuntPicksUpTheItemOnTheGroundOfAKindItCarries() throws Exception {
        server = Midlet.server();
        InGame.enter("jasper");
        InGame.pick(new int[] {8, 2});
        // it carries 5 of item 1, which lies beside the channel keeper
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Unit2.countById((short) 1) == 6 && World.spriteList.size() == 0;
            }
        }, 20000L);
    }

    @Test
    public void playerHuntAtTheSpotHitsThePlayerThereUntilItFalls() throws Exception {
        server = Midlet.server();
        InGame.enter("titania");
        peer = new InGame.Peer(server, "ulysses");
        peer.move(270, 168);
        // the spot form's node, channels, x and y
        Client.spotNode = 3;
        Client.spotFirstFill = Client.spotSecondFill = 0;
        Client.spotX = 250;
        Client.spotY = 168;
        InGame.pick(new int[] {8, 3});
        InGame.waitForFall("ulysses");
    }

    @Test
    public void goHomeTravelsToTheHomeNode() throws Exception {
        server = Midlet.server();
        InGame.enter("valentine");
        // the settings form's home node and channel
        Client.homeNode = 5;
        Client.homeFill = 0;
        InGame.pick(new int[] {8, 4});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 5 && server.position("valentine")[0] == 5;
            }
        }, 25000L);
    }

    @Test
    public void pvpAttacksAPlayerInFightModeUntilItFalls() throws Exception {
        server = Midlet.server();
        InGame.enter("winifred");
        peer = new InGame.Peer(server, "xavier");
        peer.send(44, new byte[] {0, 0, 0, 3});
        InGame.pick(new int[] {8, 6});
        InGame.waitForFall("xavier");
    }

    @Test
    public void pvpGoesAfterAListedPlayerOutOfFightModeWithItsOwnFightModeOn() throws Exception {
        server = Midlet.server();
        InGame.enter("kasimir");
        peer = new InGame.Peer(server, "lavinia");
        // the list of players the fights go after
        MessageStore.names.addElement("lavinia");
        InGame.pick(new int[] {8, 6});
        InGame.waitForFall("lavinia");
    }

    @Test
    public void aTaskWhoseTickThrowsLeavesAutomaticPlayStopped() throws Exception {
        Midlet.toMenu();
        Client.currentTask = new Task2() {
            protected void tick() {
                throw new NullPointerException();
            }
        };
        Client.startThread();
        InGame.waitForStop();
    }

    @Test
    public void theHealerBuffsTheMemberOfThePartyItsPopupRowFormedAndBringsItBackWhenItFalls() throws Exception {
        server = Midlet.server();
        InGame.enter("zelda");
        peer = new InGame.Peer(server, "abel");
        int id = peer.await(3).readInt();
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return World.units.size() == 1 && ((Unit2) World.units.elementAt(0)).groundY > 0;
            }
        });
        Unit2 other = (Unit2) World.units.elementAt(0);
        Midlet.tap(other.posX - World.cameraX, other.posY - other.groundY / 2 - World.cameraY);
        InGame.row(0);
        assertEquals(2, peer.await(43).readByte());
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return World.items.size() == 2 && ((Item) World.items.firstElement()).linked != null;
            }
        });
        final Unit2 member = ((Item) World.items.firstElement()).linked;
        InGame.pick(new int[] {8, 5});
        peer.socket.setSoTimeout(20000);
        // the party buff lands on the member: a blow of no damage
        DataInputStream hit;
        do {
            hit = peer.await(41);
        } while (hit.readInt() != id);
        assertEquals(0, hit.readInt());
        // the member falls (its own strongest attack, on itself, five times)
        for (int i = 0; i < 5; i++) {
            peer.hit(3, id);
        }
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return member.health == 0;
            }
        });
        // the healer brings it back (47 with its id): both sides see its hit points
        do {
            hit = peer.await(41);
        } while (hit.readInt() != id || hit.readInt() >= 0);
        assertEquals(100, hit.readInt());
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return member.health == 100;
            }
        });
    }

    @Test
    public void losingTheConnectionStopsTheBotThread() throws Exception {
        server = Midlet.server();
        InGame.enter("yvonne");
        InGame.pick(new int[] {8, 0});
        Thread bot = (Thread) Midlet.field(null, Client.class, "thread");
        server.dropConnections();
        bot.join(5000);
        assertFalse(bot.isAlive());
        // the program logs in again and enters with the same character; automatic play stays off
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return server.position("yvonne") != null && !World.needsRefresh;
            }
        }, 40000L);
        assertFalse(Client.isActive());
    }
}
