/**
 * Holds a menu entry whose name and description are pre-wrapped into lines of width 155, the name
 * with the large font and the description with the header font; labels, ids and flags are kept as
 * passed.
 */
public final class MenuItem {
   public int level;
   public String[] names;
   public String[] descriptions;
   public String[] labels;
   public short[] ids;
   public short flags;
   private static int[] constants;

   public MenuItem(byte level, String name, String description, String[] labels, short[] ids, short flags) {
      this.level = level;
      this.names = Fonts.largeFont.wrapText(name, constants[0]);
      this.descriptions = Fonts.headerFont.wrapText(description, constants[0]);
      this.labels = labels;
      this.ids = ids;
      this.flags = flags;
   }

   static {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = 26 + 87 - 49 + 91;
   }
}
