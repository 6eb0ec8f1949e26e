public class MapNavigator extends AssetTables {}
