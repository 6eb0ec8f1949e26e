import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The settings forms, each opened from its start (SettingsStore's menu, or the login form's settings
 * list): a value entered and saved is there on reopening, under the name its reader reads.
 */
public class FormsTest {

    @BeforeClass
    public static void toMenu() throws Exception {
        Midlet.toMenu();
    }

    @After
    public void backToCanvas() throws Exception {
        GameState.resetScreens();
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return Midlet.current() == GameCanvas.getInstance();
            }
        });
    }

    /** Opens the form of this row of SettingsStore's menu. */
    private static Form open(int row) throws Exception {
        SettingsStore.openMenu();
        Midlet.pick(row);
        return Midlet.form();
    }

    private static TextField text(Form form, int index) {
        return (TextField) form.get(index);
    }

    private static void save() throws Exception {
        Midlet.command(Command.OK);
    }

    @Test
    public void scheduleFormSetsTheMinuteTheDailyTaskReads() throws Exception {
        text(open(6), 1).setString("45");
        save();
        assertEquals("45", text(open(6), 1).getString());
        assertEquals(45, SettingsStore.scheduleMinute);
        // a field left empty: the form closes and takes nothing
        int delay = SettingsStore.scheduleHour;
        Form form = open(6);
        text(form, 0).setString("");
        text(form, 1).setString("50");
        save();
        assertEquals(delay, SettingsStore.scheduleHour);
        assertEquals(45, SettingsStore.scheduleMinute);
    }

    @Test
    public void spotFormSetsThePlayerHuntSpotAndSavesItsText() throws Exception {
        Form form = open(7);
        text(form, 2).setString("70");
        text(form, 3).setString("1500");
        text(form, 4).setString("528");
        save();
        assertEquals("70", text(open(7), 2).getString());
        assertEquals(70, Client.spotNode);
        assertEquals(528, Client.spotY);
        assertEquals("007015005280", SaveRecord.readText(""));
    }

    @Test
    public void timeFormShowsDaysHoursMinutesAndBearsMoreDaysThanItsFieldHolds() throws Exception {
        Form form = open(8);
        text(form, 0).setString("1");
        text(form, 1).setString("2");
        text(form, 2).setString("3");
        save();
        assertEquals(((24 + 2) * 60 + 3) * 60000L, GameConfig.timeMillis);
        assertEquals("2", text(open(8), 1).getString());
        // 999 days and 999 hours make 1040 days, too long for the three-digit field
        text(form, 0).setString("999");
        text(form, 1).setString("999");
        save();
        assertEquals("15", text(open(8), 1).getString());
    }

    @Test
    public void timerFormKeepsItsTime() throws Exception {
        text(open(9), 0).setString("90000");
        save();
        assertEquals("90000", text(open(9), 0).getString());
        assertEquals(90000L, TimerSettingsForm.timeLimit);
        text(open(9), 0).setString("");
        save();
        assertEquals(90000L, TimerSettingsForm.timeLimit);
        TimerSettingsForm.leaderName = null; // saved empty ("" is a party leader's name to the tasks)
    }

    /** The program's classes loaded anew, so their start loaders run again; MicroEmulator's (the record store) stay shared. */
    private static ClassLoader restart() throws Exception {
        return new URLClassLoader(new URL[] {GameMidlet.class.getProtectionDomain().getCodeSource().getLocation()},
                FormsTest.class.getClassLoader()) {
            protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class loaded = findLoadedClass(name);
                    return loaded != null ? loaded : name.indexOf('.') < 0 ? findClass(name) : super.loadClass(name, resolve);
                }
            }
        };
    }

    private static Object value(ClassLoader program, String type, String name) throws Exception {
        return Class.forName(type, true, program).getField(name).get(null);
    }

    @Test
    public void startLoadersTakeTheirDefaultsOverAnotherSavesRecord() throws Exception {
        SaveRecord.writeText("", "secret"); // what a log in saves last: the password
        ClassLoader program = restart();
        Class.forName("StringTable", true, program).getMethod("load").invoke(null);
        assertEquals(1, ((String[]) value(program, "StringTable", "hosts")).length);
        assertEquals(62000L, value(program, "TimerSettingsForm", "timeLimit"));
        Form timer = open(9);
        text(timer, 0).setString("90000");
        text(timer, 1).setString("lead");
        save();
        program = restart();
        Class.forName("StringTable", true, program).getMethod("load").invoke(null);
        assertEquals(1, ((String[]) value(program, "StringTable", "hosts")).length);
        Class.forName("OptionsForm", true, program);
        assertEquals(Boolean.TRUE, value(program, "Settings", "showPosition"));
        assertEquals(new Byte((byte) 1), value(program, "OptionsScreen", "colorIndex"));
        Class.forName("SaveScreen", true, program);
        assertEquals(20000L, value(program, "MessageBroadcaster", "delay"));
        Class.forName("SettingsScreen", true, program);
        assertEquals(Boolean.FALSE, value(program, "SettingsStore", "active"));
    }

    @Test
    public void optionsFormTakesItsDefaultsOverAForeignByteAndSetsTheEffectsFlagTheMapReads() throws Exception {
        SaveRecord.writeByte("", 1); // a one-byte setting (the login form's) in the one record: music, then the end
        ChoiceGroup options = (ChoiceGroup) open(10).get(0);
        assertFalse(options.isSelected(0));
        assertTrue(options.isSelected(1));
        options.setSelectedIndex(1, false);
        save();
        assertFalse(((ChoiceGroup) open(10).get(0)).isSelected(1));
        assertFalse(Settings.showPosition);
    }

    @Test
    public void broadcastFormSetsTheDelayTheBroadcasterReads() throws Exception {
        // an empty delay: the form closes and keeps the text as it was
        Form form = open(11);
        String text = MessageBroadcaster.messages;
        text(form, 0).setString(text + "x");
        text(form, 2).setString("");
        save();
        assertEquals(text, MessageBroadcaster.messages);
        text(open(11), 2).setString("30000");
        save();
        assertEquals("30000", text(open(11), 2).getString());
        assertEquals(30000L, MessageBroadcaster.delay);
        Midlet.command(Command.EXIT);
    }

    @Test
    public void levelEntryRefusesANumberOutOfRangeWithItsMessage() throws Exception {
        SettingsStore.openMenu();
        Midlet.pick(3);
        GameState.simpleMenu.input.setText("7");
        Midlet.hold(Midlet.FIRE);
        SettingsStore.openMenu();
        Midlet.pick(3);
        assertEquals("7", GameState.simpleMenu.input.getText());
        GameState.simpleMenu.input.setText("20000000");
        Midlet.hold(Midlet.FIRE);
        assertEquals(7, SettingsStore.maxLevel);
        assertSame(GameState.dialogManager, GameState.activeDialog);
    }

    @Test
    public void mainMenuOptionsTakeTheirDefaultsOverValuesTheFormRefuses() throws Exception {
        OptionsScreen.colorIndex = 5; // what another form's bytes can give (and the class is loaded)
        GameConfig.width = 100;
        Midlet.loginForm();
        Midlet.chooseSetting(12);
        Form form = Midlet.form();
        assertEquals("0", text(form, 2).getString());
        assertEquals(1, ((ChoiceGroup) form.get(9)).getSelectedIndex());
        ((ChoiceGroup) form.get(9)).setSelectedIndex(2, true);
        save();
        GameState.resetScreens();
        Midlet.chooseSetting(12);
        assertEquals(2, ((ChoiceGroup) Midlet.form().get(9)).getSelectedIndex());
        assertEquals(2, OptionsScreen.colorIndex);
    }

    @Test
    public void connectionFormKeepsItsSettingsInSession() throws Exception {
        Midlet.loginForm();
        Midlet.chooseSetting(13);
        Form form = Midlet.form();
        text(form, 0).setString("example.org");
        text(form, 2).setString("12");
        save();
        assertSame(GameCanvas.getInstance(), Midlet.current());
        GameState.resetScreens();
        Midlet.chooseSetting(13);
        assertEquals("example.org", text(Midlet.form(), 0).getString());
        assertEquals(12, Session.port);
    }
}
