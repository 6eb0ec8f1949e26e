/** A non-player character on the map. */
public class UnitSprite extends Unit2 {
    public int status;

    // Members the automatic play reads

    /** What each non-player character offers, by id; nothing fills it yet. */
    public static UnitInfo[] units2;
}
