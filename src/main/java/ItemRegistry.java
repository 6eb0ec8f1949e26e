import java.util.Enumeration;

/**
 * Registry of item records keyed by their ID.
 */
public class ItemRegistry {

    /** In-memory table of item records. */
    public static SyncHashtable items = new SyncHashtable();

    /**
     * Registers an item record in the in-memory table.
     *
     * @param record the item record to register
     */
    public static void register(ItemRecord record) {
        items.put(new Short(record.id), record);
    }

    /**
     * Looks up an item record by its ID.
     *
     * @param id the unique item ID
     * @return the item record, or {@code null} if not found
     */
    public static ItemRecord findById(short id) {
        return (ItemRecord) items.get(new Short(id));
    }

    /**
     * Searches for an item by display name.
     *
     * @param name the item name to match
     * @param category the category to match; records of category 2 match any category
     * @return the matching item record, or {@code null} if not found
     */
    public static ItemRecord findByName(String name, byte category) {
        Enumeration enumeration = items.elements();

        ItemRecord record;
        do {
            if (!enumeration.hasMoreElements()) return null;

            record = (ItemRecord) enumeration.nextElement();
        } while (!record.name.equals(name) || record.category != constants[0] && record.category != category);

        return record;
    }

    /**
     * Convenience method: returns the level for a given item.
     *
     * @param id the item ID
     * @return the level value of the item
     */
    public static short getLevel(short id) {
        return ItemRegistry.findById(id).level;
    }

    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 2;
    }

}
