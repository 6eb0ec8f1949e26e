/**
 * A text item with a label, its text and an index.
 */
public final class TextEntry {

    public String label;
    public String text;
    public int index;
}
