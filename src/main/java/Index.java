public final class Index {
   public byte flags;
   public int value;
   public byte kind;

   /** The effect's id and group (BotTask). */
   public int id;
   public int group;
}
