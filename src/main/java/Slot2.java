/**
 * Pairs a resource definition, fetched by byte index from World.definitions, with an integer index
 * and turns the pair into display text. getKey and describe both hand the definition's template,
 * the marker "#" and the decimal index to TextUtil.replace, and describe then appends a
 * "(low-high)" range for many definition types. The range width is picked by matching the type
 * against a static table that the static block fills once at class load, before any instance
 * exists.
 */
public final class Slot2
{
  public int index;
  public byte flags;
  /**
   * Read by both text methods, so it must be non-null before getKey or describe runs.
   */
  public ResourceInfo definition;

  /**
   * definitionIndex is a signed byte, so a value above 127 arrives negative and the array access
   * throws.
   */
  public Slot2(byte definitionIndex, int index)
  {
    this.index = index;
    this.definition = World.definitions[definitionIndex];
  }

  public final String getKey()
  {
    return TextUtil.replace(this.definition.template, "#", String.valueOf(this.index));
  }

  private static boolean notEquals(int a, int b)
  {
    return a != b;
  }

  private static boolean isNonZero(int a) {
    return a != 0;
  }

  private static int[] constants;

  static
  {
    initConstants();
  }

  /**
   * Leaves definition null and index zero, so a caller such as Unit.copy must assign both
   * afterwards.
   */
  public Slot2()
  {
  }

  private static boolean isEqual(int a, int b)
  {
    return a == b;
  }

  /**
   * Nested tests sort the type into five cases. Zero or any of constants[0] to [6] takes width
   * constants[26], any of [7] to [11] takes [16], and any of [12] to [24] takes [15]. Exactly [25]
   * takes [13], and any other type returns the plain key. Each range runs from index - width + 1
   * up to index.
   */
  public final String describe()
  {
    String text;
    if ((isNonZero(this.definition.type)) && (notEquals(this.definition.type, constants[0])) && (notEquals(this.definition.type, constants[1])) && (notEquals(this.definition.type, constants[2])) && (notEquals(this.definition.type, constants[3])) && (notEquals(this.definition.type, constants[4])) && (notEquals(this.definition.type, constants[5])) && (notEquals(this.definition.type, constants[6])))
    {
      if ((notEquals(this.definition.type, constants[7])) && (notEquals(this.definition.type, constants[8])) && (notEquals(this.definition.type, constants[9])) && (notEquals(this.definition.type, constants[10])) && (notEquals(this.definition.type, constants[11])))
      {			if ((notEquals(this.definition.type, constants[12])) && (notEquals(this.definition.type, constants[13])) && (notEquals(this.definition.type, constants[14])) && (notEquals(this.definition.type, constants[15])) && (notEquals(this.definition.type, constants[16])) && (notEquals(this.definition.type, constants[17])) && (notEquals(this.definition.type, constants[18])) && (notEquals(this.definition.type, constants[19])) && (notEquals(this.definition.type, constants[20])) && (notEquals(this.definition.type, constants[21])) && (notEquals(this.definition.type, constants[22])) && (notEquals(this.definition.type, constants[23])) && (notEquals(this.definition.type, constants[24])))
        {
          if (isEqual(this.definition.type, constants[25]))
          {
            // constants[13] is three and constants[0] is one, so index 10 gives low bound 10 - 3 +
            // 1 = 8 and the suffix " (8-10)".
            int end = this.index - constants[13] + constants[0];
            text = TextUtil.replace(this.definition.template, "#", String.valueOf(this.index)) + " (" + end + "-" + this.index + ")";
          }
          else
          {
            text = TextUtil.replace(this.definition.template, "#", String.valueOf(this.index));
          }

        }
        else
        {
          int end = this.index - constants[15] + constants[0];
          text = TextUtil.replace(this.definition.template, "#", String.valueOf(this.index)) + " (" + end + "-" + this.index + ")";
        }

      }
      else
      {
        int end = this.index - constants[16] + constants[0];
        text = TextUtil.replace(this.definition.template, "#", String.valueOf(this.index)) + " (" + end + "-" + this.index + ")";
      }

    }
    else
    {
      int end = this.index - constants[26] + constants[0];
      text = TextUtil.replace(this.definition.template, "#", String.valueOf(this.index)) + " (" + end + "-" + this.index + ")";
    }

    return text;
  }

  private static void initConstants()
  {
    // Slots 0, 12 and 13 hold one, two and three from string lengths, and every slot is a fixed
    // expression.
    constants = new int[27];
    constants[0] = " ".length();
    constants[1] = 0x59 ^ 0x4C;
    constants[2] = 0x8C ^ 0x9A;
    constants[3] = 0xD5 ^ 0xC2;
    constants[4] = 107 + 52 - 19 + 46 ^ 122 + 128 - 133 + 45;
    constants[5] = 0x3A ^ 0x23;
    constants[6] = 0x91 ^ 0xA9 ^ (0x58 ^ 0x7A);
    constants[7] = 21 + 80 - -63 + 28 ^ 36 + 76 - 107 + 193;
    constants[8] = 0xE7 ^ 0xC1 ^ (0x8E ^ 0xAF);
    constants[9] = 0x4A ^ 0x42;
    constants[10] = 27 + 137 - 92 + 106 ^ 119 + 102 - 41 + 7;
    constants[11] = 0x47 ^ 0x54;
    constants[12] = "  ".length();
    constants[13] = "   ".length();
    constants[14] = 0x5F ^ 0x5B;
    constants[15] = 0x6C ^ 0x12 ^ (0xE9 ^ 0x92);
    constants[16] = 0xBD ^ 0xA8 ^ (0xB3 ^ 0xAC);
    constants[17] = 0xFA ^ 0xA2 ^ (0xFF ^ 0xAC);	constants[18] = 0x9D ^ 0x91;
    constants[19] = 0xB5 ^ 0xB8;
    constants[20] = 0x34 ^ 0x3A;
    constants[21] = 0xE3 ^ 0x9B ^ (0x16 ^ 0x61);
    constants[22] = 0x44 ^ 0x1A ^ (0x8F ^ 0xC0);
    constants[23] = 48 + 168 - 172 + 139 ^ 10 + 159 - 126 + 122;
    constants[24] = 0x12 ^ 6;
    constants[25] = 0x76 ^ 0x66;
    constants[26] = 159 + 133 - 136 + 5 ^ 134 + 112 - 111 + 12;
  }
}
