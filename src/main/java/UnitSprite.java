/** A non-player character on the map. */
public class UnitSprite extends Unit2 {
    public int status;
}
