/**
 * Each instance gets a fresh int array whose length, three, comes from a static table filled at
 * class load.
 */
public class IntHolder
{
  public int[] values;
  private static int[] constants;

  static
  {
    initConstants();
  }

  private static void initConstants()
  {
    constants = new int[1];
    constants[0] = "   ".length();
  }

  public IntHolder()
  {
    this.values = new int[constants[0]];
  }
}
