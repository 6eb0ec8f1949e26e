/**
 * One point of a PathWalker bolt: its position, the index of the point it joins in its lane,
 * and a tag (-1: render doubles the point's line in the second colour; buildLanes also marks
 * the points it has not picked yet with -1).
 */
public final class PathPoint {
    public int x;
    public int y;
    public byte joinIndex;
    public short tag;

    public PathPoint(int x, int y, int joinIndex) {
        this.x = x;
        this.y = y;
        this.joinIndex = (byte) joinIndex;
    }
}
