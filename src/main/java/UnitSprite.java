/** A non-player character on the map. */
public class UnitSprite extends Unit2 {
    public int status;

    /** What each non-player character offers, by id (an NPC's options, 20). */
    public static UnitInfo[] npcMenus = new UnitInfo[128];
}
