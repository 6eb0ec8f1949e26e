/** What a non-player character offers (UnitSprite.npcMenus): the labels of its menu's options. */
public class UnitInfo {

    public String[][] labels = new String[0][];
}
