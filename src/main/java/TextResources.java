public class TextResources extends StringTable2 {}
