/**
 * Holds one subtitle's text, the font that draws and measures it, and its hold time in updates,
 * which SubtitleManager reads.
 */
public final class SubtitleLine
{
    public String text;
    public int    timer;
    BitmapFont    font;
    private static int[] constants;
    
    public SubtitleLine() {
    }
    
    public SubtitleLine(final String text) {
        this.font = BitmapFont.menuFont;
        this.text = text;
        // SubtitleManager holds a line until its counter exceeds this, so 21 updates.
        this.timer = SubtitleLine.constants[0];
    }
    
    private static void initConstants() {
        (SubtitleLine.constants = new int[1])[0] = 20;
    }
    
    public SubtitleLine(final String text, final BitmapFont font, final int timer) {
        this.font = font;
        this.text = text;
        this.timer = timer;
    }
    
    static {
        initConstants();
    }
}
