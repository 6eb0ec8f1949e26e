/** The server list under LoginScreen's names: the same arrays as StringTable's, bound after every load. */
public class Servers {
    public static String[] hosts;
    public static int[] ports;
    public static byte[] codes;
    public static int[] order;

    static void bind() {
        hosts = StringTable.hosts;
        ports = StringTable.ports;
        codes = StringTable.codes;
        order = StringTable.order;
    }
}
