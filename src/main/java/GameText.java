public class GameText extends StringTable2 {}
