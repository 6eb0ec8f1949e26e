public class GameWorld extends World {}
