/**
 * Holds a label with short column and row positions; solid starts as constants[0] != 0 and is a
 * public field that callers can change.
 */
public final class Slot4 {

    public short row;
    public boolean solid = constants[0] != 0;
    public short column;
    private static int[] constants;
    public String label;

    static {
        initConstants();
    }

    public Slot4(String label, short column, short row) {
        this.column = column;
        this.row = row;
        this.label = label;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0xf4 ^ 0xc5) & ~(0x20 ^ 0x11);
    }
}
