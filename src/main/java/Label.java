public final class Label {
   public int count;
   public int category;
   public int kind;
   public int offsetX;
   public int offsetY;
   public String name;
   public String text;

   public Label(byte category, int kind, int count, String name, String text, int offsetX, int offsetY) {
      this.kind = kind;
      this.count = count;
      this.category = category;
      this.name = name;
      this.text = text;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }
}
