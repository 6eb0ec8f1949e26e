/**
 * Plain data record of a label's counts, category, progress, monster kind, node, name and text,
 * filled only by the constructor; category arrives as a byte and is widened to int.
 */
public final class Label {
   public int count;
   public int category;
   public int progress;
   public int monsterKind;
   public int node;
   public String name;
   public String text;

   public Label(byte category, int progress, int count, String name, String text, int monsterKind, int node) {
      this.progress = progress;
      this.count = count;
      this.category = category;
      this.name = name;
      this.text = text;
      this.monsterKind = monsterKind;
      this.node = node;
   }
}
