/**
 * Stores where an item image sits, where it started and its offset from that start. Each offset is
 * the coordinate change shifted right by constants[1], which is two, so it is divided by four and
 * rounded toward negative infinity.
 */
public final class Sprite2
{
  public int posX;
  public int posY;
  public int offsetX;
  public int offsetY;
  public int startX;
  public int startY;
  public long lastTime = 0L;

  public byte stepShift;

  public int kind;

  private static int[] constants;

  static
  {
    initConstants();
  }

  /**
   * Starts at rest: position equals start, offsets stay zero and stepShift is one.
   */
  public Sprite2(short kind, short itemId, int posX, int posY)
  {
    this.kind = kind;
    this.item = ItemRegistry.findById(itemId);
    this.posX = posX;
    this.startX = posX;
    this.posY = posY;
    this.startY = posY;
    this.stepShift = ((byte)constants[3]);
  }

  /**
   * Only offsetX is derived, from fromX to startX, and fromX itself is not kept.
   */
  public Sprite2(short kind, short itemId, int fromX, int startY, int startX, int posY)
  {
    this.kind = kind;
    this.item = ItemRegistry.findById(itemId);
    this.startX = startX;
    this.startY = startY;
    this.posX = startX;
    this.posY = posY;
    this.offsetX = (startX - fromX >> constants[1]);
    this.offsetY = constants[2];
  }

  public ItemRecord item;

  /**
   * Offsets are measured from the fixed start point, so x = startX + 10 gives 10 >> 2 = 2.
   */
  public final void setPosition(int x, int y)
  {
    this.posX = x;
    this.posY = y;
    this.offsetX = (x - this.startX >> constants[1]);
    this.offsetY = (y - this.startY >> constants[1]);
    this.stepShift = ((byte)constants[1]);
  }

  private static void initConstants()
  {
    constants = new int[4];
    constants[0] = (141 + 12 - 79 + 69 ^ 108 + 49 - 61 + 58) & (0x91 ^ 0x98 ^ (0xC ^ 0x10) ^ -" ".length());
    constants[1] = "  ".length();
    constants[2] = " ".length() ^ (3 ^ 7);
    constants[3] = " ".length();
  }

  public CachedImage cell;

  public boolean visible = constants[0] != 0;
}
