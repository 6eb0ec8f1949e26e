public class Texts extends StringTable2 {}
