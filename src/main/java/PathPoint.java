/**
 * One point of a PathWalker bolt: its position, the index of the point it joins in its lane,
 * and a tag (-1: render doubles the point's line in the second colour; buildLanes also marks
 * the points it has not picked yet with -1).
 */
public final class PathPoint {
    public int firstValue;
    public int secondValue;
    public byte byteValue;
    public short tag;

    public PathPoint(int firstValue, int secondValue, int byteValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.byteValue = (byte) byteValue;
    }
}
