/**
 * Paper-doll part placement and the fallback part tables.
 * tileTable[0][part] holds the slot index, an x offset and a y offset for parts 0-3.
 */
public final class SlotRegistry {

    public static int[][][] tileTable = new int[1][4][3];

    private static SyncHashtable tables = new SyncHashtable();

    // The fallback table of a state is the part table of the same index.
    public static void prepareLookup() {
        if (tables.isEmpty()) {
            for (int i = 0; i < World.slotTables.length; i++) {
                tables.put(new Byte((byte) i), World.slotTables[i]);
            }
        }
    }

    public static SlotTable lookupSlot(byte key) {
        return (SlotTable) tables.get(new Byte(key));
    }
}
