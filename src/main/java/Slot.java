/**
 * Points at one cell of a frame; getTileId reads that cell's tile.
 */
public final class Slot {

    public int index;
    public final int getTileId() { return frame.cells[index].tileId; }
    public Unit2 world;
    public Actor2 view;
    public Frame frame;
    public boolean visible;

}
