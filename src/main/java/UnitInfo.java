/** What a non-player character offers (UnitSprite.units2): the labels of its menu's options. */
public class UnitInfo {

    public String[][] labels = new String[0][];
}
