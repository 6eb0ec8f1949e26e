/**
 * Plain record for one placed object: position, size, type codes, description, label and a
 * SyncVector of entries, stamped with its creation time in milliseconds.
 */
public final class ObjectData
{
  public int x;
  public int y;
  public long createdTime;
  public String description;
  public short width;
  public short height;
  public byte type;
  public int kind;
  public String label;
  public SyncVector entries;
  
  /**
   * Parameter order puts height before width. The defaults assigned first are all overwritten by
   * the arguments, so a null argument stays null.
   */
  public ObjectData(String description, byte type, short height, short width, int kind, String label, SyncVector entries, int x, int y)
  {
    this.description = "";
    this.kind = -1;
    this.label = "";
    this.entries = new SyncVector();
    this.x = -1;
    this.y = -1;
    
    this.description = description;
    this.height = height;
    this.width = width;
    this.kind = kind;
    this.label = label;
    this.entries = entries;
    this.x = x;
    this.y = y;
    createdTime = System.currentTimeMillis();
    this.type = type;
  }
}
