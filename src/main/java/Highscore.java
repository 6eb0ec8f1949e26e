/**
 * Plain mutable record holding a player name, an integer score and an avatar string.
 */
public final class Highscore {

   public String playerName;
   public int score;
   public String avatar;
}
