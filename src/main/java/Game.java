public class Game extends World {}
