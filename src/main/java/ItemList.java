/**
 * Groups a name and a count with an array of ObjectDef entries; it has no behaviour.
 */
public final class ItemList {
    public String name;
    public int count;
    public ObjectDef[] entries;
}
