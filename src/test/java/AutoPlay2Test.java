import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

/** Automatic play, part 2: each task started from the in-game menu's entry (row 8), to its result against the stand-in. */
public class AutoPlay2Test {
    private StandInServer server;

    @After
    public void stop() throws Exception {
        Client.stopThread();
        TimerSettingsForm.leaderName = null;
        Midlet.leave(server, null);
    }

    @Test
    public void questKillHuntsTheDailyQuestsMonstersUntilItsCountIsReached() throws Exception {
        server = Midlet.server();
        InGame.enter("agatha");
        InGame.toTown();
        // the daily quest, taken at the quest giver
        InGame.talk(World.findUnit(25));
        InGame.row(1);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Unit2.findLabel(1) != null;
            }
        });
        InGame.pick(new int[] {8, 9});
        InGame.waitForStop();
        Label quest = Unit2.findLabel(1);
        assertEquals(3, quest.progress);
        assertEquals(quest.count, quest.progress);
    }

    @Test
    public void repeatableQuestTakesTheQuestGoesToItsPlaceAndHuntsThereUntilItsCountIsReached() throws Exception {
        server = Midlet.server();
        InGame.enter("bertram");
        InGame.toTown();
        InGame.pick(new int[] {8, 14});
        InGame.waitForStop();
        Label quest = Unit2.findLabel(0);
        assertEquals(134, AssetTables.currentNode);
        assertEquals(134, quest.node);
        assertEquals(quest.count, quest.progress);
        // back in the town with the count reached and a full bag, the task reports each tick in the
        // top notice: the menu, and its stop row, stay at hand
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 1 && !World.needsRefresh;
            }
        }, 20000L);
        for (int i = 1; i < 7; i++) {
            Connection.getInstance().buy(9, i, 1);
        }
        Connection.getInstance().buy(14, 0, 1);
        Connection.getInstance().buy(14, 1, 1);
        Connection.getInstance().buy(20, 0, 1);
        Connection.getInstance().sendQuantity(0, 1);
        InGame.reply("Split off 1.");
        Midlet.hold(Midlet.FIRE);
        assertEquals(0, Unit2.freeItemPlaces());
        InGame.pick(new int[] {8, 14});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return CursorGuide.active;
            }
        });
        InGame.pick(new int[] {8, 15});
        InGame.waitForStop();
    }

    @Test
    public void ordersTakeAnOrderBuyAndWearItsItemHuntAndHandItIn() throws Exception {
        server = Midlet.server();
        InGame.enter("cordelia");
        // the settings form's home (the town) and the order's node (the town too)
        Client.homeNode = 1;
        Client.orderNode = 1;
        InGame.pick(new int[] {8, 7});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() throws Exception {
                return ((Integer) Midlet.field(null, BotController.class, "count")).intValue() == 1;
            }
        }, 40000L);
        assertEquals(50, Unit2.getInstance().wornItems[1].item.id);
    }

    @Test
    public void levelGateReportsToTheBeginnerQuestsGiverAndStopsAfterOneLevel() throws Exception {
        server = Midlet.server();
        InGame.enter("dorothea");
        InGame.pick(new int[] {8, 13});
        InGame.waitForStop();
        assertEquals(2, Unit2.getInstance().level);
        assertEquals(1, AssetTables.currentNode);
    }

    @Test
    public void beginnerQuestDoesEachStepUntilItsLastLevel() throws Exception {
        server = Midlet.server();
        InGame.enter("eustace");
        InGame.pick(new int[] {8, 11});
        InGame.waitForStop();
        assertEquals(9, Unit2.getInstance().level);
    }

    @Test
    public void dailyScheduleAtTheDaysStartDoesTheDailyQuestWithItsSubTaskAndHandsItIn() throws Exception {
        server = Midlet.server();
        InGame.enter("fenella");
        // the party leader is the player: its name in the timer form (the settings' row 6)
        InGame.pick(new int[] {5, 6});
        ((TextField) Midlet.form().get(1)).setString("fenella");
        Midlet.command(Command.OK);
        Midlet.hold(Midlet.FIRE); // the form's message
        InGame.pick(new int[] {8, 8});
        final ScheduledTask schedule = (ScheduledTask) Client.currentTask;
        // the day's start (2:30 of a new day; the test does not wait for it) puts the schedule in
        // state 2, which a player below level 30 leaves for state 1 at once, away from the town
        schedule.state = 2;
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 1;
            }
        }, 20000L);
        assertEquals(1, schedule.state);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Client.currentTask instanceof SyncTask;
            }
        }, 20000L);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Client.currentTask == schedule && Unit2.findLabel(1) == null && Unit2.getInstance().gold == 120;
            }
        }, 30000L);
        assertEquals(1, schedule.state);
        // state 1 asks the giver again every 2 s; its answer opens no dialog, so the keys stay free
        Thread.sleep(2500L);
        assertNull(GameState.activeDialog);
        // the hour of state 1 runs out (the test does not wait for it): state 3 takes the town's
        // teleporter, and the schedule ends
        java.lang.reflect.Field start = ScheduledTask.class.getDeclaredField("stateStartTime");
        start.setAccessible(true);
        start.setLong(schedule, start.getLong(schedule) - 3600000L);
        InGame.waitForStop();
        assertEquals(0, schedule.state);
    }

    @Test
    public void teleportTourOpensTheTourMenuAtItsNodeAndTakesTheFirstStopToItsTarget() throws Exception {
        server = Midlet.server();
        InGame.enter("gideon");
        InGame.pick(new int[] {8, 10});
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 38 && AssetTables.channel == 21 && NpcMenu.targets.size() > 0;
            }
        }, 60000L);
        // the stops are taken from the end: the teleporter there takes the player to node 4, where the boss hunt begins
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 4 && Client.currentTask instanceof BotTask;
            }
        }, 20000L);
        assertEquals(1, NpcMenu.targets.size());
    }

    @Test
    public void teleportTourEndsBackAtItsStartWhereTheTeleporterTakesThePlayerOn() throws Exception {
        server = Midlet.server();
        InGame.enter("hildegard");
        InGame.toTown();
        // the tour from the town, at its last state (its stops taken)
        InGame.pick(new int[] {8});
        ((Task) ((Task2[]) Midlet.field(World.gameScreen, World.class, "tasks"))[10]).state = 4;
        GameState.menuRenderer.setItem(0, GameState.menuRenderer.items.elementAt(10));
        InGame.waitForStop();
        // the town's teleporter took the player back to where it came from
        assertEquals(3, AssetTables.currentNode);
    }
}
