public class MapState extends AssetTables {}
