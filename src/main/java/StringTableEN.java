public class StringTableEN extends StringTable2 {}
