public class Scenery extends AssetTables {}
