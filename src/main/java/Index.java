public final class Index {
   public byte flags;
   public int value;
   public byte kind;
}
