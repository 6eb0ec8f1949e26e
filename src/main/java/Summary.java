/**
 * Groups a count, level, score, label and a Unit, and the label starts empty.
 */
public final class Summary
{
  public int count;
  public int level;
  public int score;
  public String label = "";
  public Unit unit;
}
