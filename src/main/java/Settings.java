public class Settings extends SaveRecord {

    private static Settings instance;
    public UserProfile profile;
    public static boolean showPosition;
    public static long stepDelay;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public static void put(String key, int value) { writeByte(key, value); }

    public static void put(String key, String value) { writeText(key, value); }
}
