public class TextTable extends StringTable2 {}
