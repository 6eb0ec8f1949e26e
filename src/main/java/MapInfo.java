public class MapInfo extends AssetTables {}
