/**
 * Item definition record.
 * <p>
 * Each item has an {@code id}, {@code name}, and descriptive properties.
 * </p>
 */
public final class ItemRecord {

    /** Definition ID. */
    public short id;

    /** Mode value checked by {@link #isActive()} and {@link #isSelectable()}. */
    public byte mode;

    /** Item category. */
    public byte category;

    /** Item display name. */
    public String name;

    /** Descriptive label text. */
    public String label;

    /** Slot index. */
    public byte slot;

    /** Level value. */
    public short level;

    /** Height value. */
    public short height;

    /** Visibility flag. */
    public boolean visible;

    private static int[] constants;

    public static int returnNode;

    /**
     * Returns whether the mode lies in the range 0 to 15.
     *
     * @return {@code true} if the mode is in that range
     */
    public final boolean isActive() {
        if (mode >= 0 && mode <= constants[0]) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Returns whether the mode lies in the range 23 to 25.
     *
     * @return {@code true} if the mode is in that range
     */
    public final boolean isSelectable() {
        if (mode >= constants[3] && mode <= constants[4]) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    static {
        initConstants();
        returnNode = constants[5];
    }

    /**
     * Full-field constructor.
     *
     * @param id the definition ID
     * @param mode the mode value
     * @param category the item category
     * @param name the item display name
     * @param label the descriptive label text
     * @param slot the slot index
     * @param level the level value
     * @param height the height value
     * @param visible whether the item is visible
     */
    public ItemRecord(short id, byte mode, byte category, String name, String label,
              byte slot, short level, short height, boolean visible) {
        this.id = id;
        this.mode = mode;
        this.category = category;
        this.name = name;
        this.label = label;
        this.slot = slot;
        this.level = level;
        this.height = height;
        this.visible = visible;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 15;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 23;
        constants[4] = 25;
        constants[5] = 134;
    }
}
