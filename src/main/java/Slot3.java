public final class Slot3 {
   public short id;
   public byte count;
   public byte flags;
}
