/**
 * A rectangle of the current map (x1, y1 top left; x2, y2 bottom right), an element of
 * AssetTables.exits. AssetTables.moveToRegion sends the player just outside it.
 */
public class Region {

    public int x1;
    public int y1;
    public int x2;
    public int y2;
}
