/**
 * One banner line: its text, its font, and its hold time counted in update calls.
 */
public final class SubtitleLine
{
    public String text;
    public int    timer;
    BitmapFont    style;
    private static int[] constants;
    
    public SubtitleLine() {
    }
    
    /**
     * Defaults to menuFont and a hold of 20, which gives 21 updates.
     */
    public SubtitleLine(final String s) {
        this.style = BitmapFont.menuFont;
        this.text = s;
        this.timer = SubtitleLine.constants[0];
    }
    
    private static void initConstants() {
        (SubtitleLine.constants = new int[1])[0] = 20;
    }
    
    public SubtitleLine(final String text, final BitmapFont style, final int timer) {
        this.style = style;
        this.text = text;
        this.timer = timer;
    }
    
    static {
        initConstants();
    }
}
