// Small result carrier for a position tracker advance step.
public final class StepResult
{
  public boolean active;
  public int index;
  public boolean stepped;
  private static int[] constants;
  
  static
  {
    initConstants();
  }
  
  private static void initConstants()
  {
    constants = new int[2];
    constants[0] = -" ".length();
    constants[1] = (0xE3 ^ 0xA7 ^ (0x54 ^ 0x5E)) & (0x57 ^ 0x20 ^ (0x4D ^ 0x74) ^ 0xFFFFFFFF);
  }
  
  /**
   * Index starts at -1, the tracker's no-tile value; active is false by default.
   */
  public StepResult()
  {
    index = constants[0];
    stepped = (constants[1] != 0);
  }
}
