/**
 * A frame made of cellCount cells; Slot reads its tile ids through cells.
 */
public final class Frame {

    public int cellCount;
    public Cell[] cells;
}
