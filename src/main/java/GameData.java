public class GameData extends AssetTables {}
