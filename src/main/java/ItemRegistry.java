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
     * @param flag the item record to register
     */
    public static void register(ItemRecord flag) {
        items.put(new Short(flag.id), flag);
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
     * @param target the category to match; records of category 2 match any target
     * @return the matching item record, or {@code null} if not found
     */
    public static ItemRecord findByName(String name, byte target) {
        Enumeration enumeration = items.elements();

        ItemRecord flag;
        do {
            if (!enumeration.hasMoreElements()) return null;

            flag = (ItemRecord) enumeration.nextElement();
        } while (!flag.name.equals(name) || flag.category != constants[0] && flag.category != target);

        return flag;
    }

    /**
     * Convenience method: returns the level for a given item.
     *
     * @param id the item ID
     * @return the level value of the item
     */
    public static short getLevel(short id) {
        ItemRecord rec = ItemRegistry.findById(id);
        return rec.level;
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
