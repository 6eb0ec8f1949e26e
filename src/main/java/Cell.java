/**
 * One placed tile of a frame: a tile id and an x/y position.
 */
public final class Cell {
   public int tileId;
   public int x;
   public int y;
}
