import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

/** Fighting against the stand-in: choosing a monster, skills, hits both ways, a death. */
public class FightTest {
    private StandInServer server;

    @After
    public void stopServer() throws Exception {
        Midlet.leave(server, null);
    }

    /** Walks up to the first monster and taps it; returns it. */
    private static Actor2 walkUpAndTap() throws Exception {
        final Actor2 monster = (Actor2) World.actors.elementAt(0);
        Unit2.moveToPosition(monster.posX - 60, Unit2.getInstance().posY);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !Unit2.getInstance().walking && monster.bodyHeight > 0;
            }
        });
        Midlet.tap(monster.posX - World.cameraX, monster.posY - monster.bodyHeight / 2 - World.cameraY);
        return monster;
    }

    @Test
    public void aTappedMonsterLosesHitPointsToTheSkillKeysAndDiesOutOfTheScene() throws Exception {
        server = Midlet.server();
        InGame.enter("kallista");
        final Actor2 monster = walkUpAndTap();
        assertSame(monster, Unit2.getInstance().chosenMonster);
        // the marker flies to the chosen monster and is gone when it arrives
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Unit2.getInstance().marker == null;
            }
        });
        Midlet.press('7');
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return monster.count == 30 - 9;
            }
        });
        for (int i = 0; i < 3; i++) {
            Thread.sleep(850);
            Midlet.press('7');
        }
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !World.actors.contains(monster);
            }
        });
        assertNull(Unit2.getInstance().chosenMonster);
    }

    @Test
    public void aMonsterNextToThePlayerHitsItAndItsHitPointsFall() throws Exception {
        server = Midlet.server();
        InGame.enter("lavinia");
        final Unit2 player = Unit2.getInstance();
        // first a blow from a monster that has left the scene: the reader skips it and goes on
        java.io.ByteArrayOutputStream blow = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(blow);
        out.writeShort(-77);
        out.writeInt(player.id);
        out.writeInt(5);
        out.writeInt(1);
        ((EventDispatcher) Midlet.field(Connection2.getInstance(), Connection2.class, "dispatcher")).queue
                .addElement(new Packet((byte) 16, blow.toByteArray()));
        Unit2.moveToPosition(300 - 30, player.posY);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return player.health < player.maxHealth;
            }
        });
    }

    @Test
    public void noTargetOrACoolingSlotSendsNothing() throws Exception {
        server = Midlet.server();
        InGame.enter("marigold");
        Midlet.press('9');
        assertNull(Unit2.getInstance().chosenMonster);
        Actor2 monster = walkUpAndTap();
        Midlet.press('9');
        Midlet.press('9');
        Thread.sleep(500);
        assertEquals(30 - 15, monster.count);
    }
}
