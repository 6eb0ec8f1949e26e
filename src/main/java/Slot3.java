/**
 * Plain record of a frame index with signed byte x and y offsets.
 */
public final class Slot3 {
   public short frame;
   public byte offsetX;
   public byte offsetY;
}
