/*
 * Draws strings from a glyph sheet image. Each instance pairs a character string with a glyph
 * table, and a character's position in that string picks the row of source rectangle numbers used
 * to copy its glyph from the image. The static block builds every shared font once, on class load:
 * each constructor loads the image through Resources.loadImage and then reads the table.
 * measureWidth sums glyph widths plus spacing. The draw methods use that sum to shift x for the
 * anchor before copying glyphs left to right, and splitLines uses it to wrap text into lines no
 * wider than a limit.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public class BitmapFont {

   	public static BitmapFont defaultFont, boldFont, italicFont;
	public static BitmapFont smallFont, largeFont, titleFont; 
	public static BitmapFont headerFont, footerFont, menuFont;
	public static BitmapFont buttonFont, labelFont, hintFont, captionFont, tipFont; 
    public static BitmapFont digitFont, scoreFont, timerFont; 
    public static BitmapFont statusFont, messageFont, dialogFont;
	// LoginScreen's fonts and the skinned soft-key font, built like the others.
	public static BitmapFont body, bright, dim, skinnedFont;
	/**
	 * Character set shared by most fonts below; scoreFont through dialogFont pass their own
	 * character string instead.
	 */
	private static String glyphChars;
	/**
	 * Characters this font can draw; indexOf on it gives the glyph row, and a character that is
	 * not found falls back to row constants[0].
	 */
	private String charMap;							
	private String imagePath;				
	/**
	 * Read directly by drawText from the outline font passed in, not only from this instance.
	 */
	Image image;							
	/**
	 * Ends as the height of the last glyph read from the table; stays 0 if no glyph is read.
	 */
	int lineHeight;							
	/**
	 * Extra pixels added after every glyph's width, in both measuring and drawing; digitFont gets
	 * constants[5], which is -1, so its glyphs sit one pixel tighter.
	 */
	private int spacing;							
	/**
	 * One row per glyph, holding x, y, width and height at indexes constants[0], 1, 2 and 3; null
	 * when no table was read, which makes the draw and measure methods return early.
	 */
	private int[][] glyphs;					
	/**
	 * Integer values used in place of literals throughout this class.
	 */
	private static int[] constants;
	
	static {
		// Filled before any font is built, since the constructor and its glyph loop index through
		// these values.
		constants = new int[9];
		constants[0] = (0x73 ^ 0x21 ^ (0xd2 ^ 0xb4)) & (0x11 ^ 0x51 ^ (0x62 ^ 0x16) ^ -" ".length());
		constants[1] = 0x5d ^ 0x59;
		// constants[2] through constants[5] hold 1, 2, 3 and -1: the y, width and height indexes
		// of a glyph row, and indexOf's not-found result.
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = -" ".length();
		constants[6] = 0x3a ^ 0x5e ^ (0xeb ^ 0x9b);
		constants[7] = 0x5c ^ 0x56;
		constants[8] = 0x2b ^ 0x52 ^ (0xf5 ^ 0xac);
		glyphChars = HexXorDecoder.decodeHexXor("");
		// Each of these fonts shares glyphChars but names its own image and table; constants[0] is
		// passed as the spacing.
		defaultFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		boldFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		italicFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		smallFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		largeFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		titleFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		headerFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		footerFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		menuFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		buttonFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		labelFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		hintFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		captionFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		tipFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[0]);
		// Only digitFont is built with spacing constants[5].
		digitFont = new BitmapFont(BitmapFont.glyphChars, HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), constants[5]);
		scoreFont = new BitmapFont(HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
				constants[0]);
		timerFont = new BitmapFont(HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
				constants[0]);
		statusFont = new BitmapFont(HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
				constants[0]);
		messageFont = new BitmapFont(HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
				constants[0]);
		dialogFont = new BitmapFont(HexXorDecoder.decodeHexXor(""), 
				HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
				constants[0]);
		// Empty table names send these fonts down the constructor's not-found path, so glyphs
		// stays null.
		body = new BitmapFont(glyphChars, "", "", constants[0]);
		bright = new BitmapFont(glyphChars, "", "", constants[0]);
		dim = new BitmapFont(glyphChars, "", "", constants[0]);
		skinnedFont = new BitmapFont(glyphChars, "", "", constants[0]);
	}

	// Lets Fonts and Draw, other names of this class, extend it.
	BitmapFont() {}
	
	/**
	 * Stores the character map and spacing, loads the image, then fills glyphs from the table
	 * resource; all read failures are caught here, so construction itself never throws.
	 */
	private BitmapFont(final String chars, final String imageName, 
			final String tablePath, final int glyphSpacing) {
		
		try {
			charMap = chars;
			spacing = glyphSpacing;
			imagePath = imageName;
			// The image is loaded before the table, so a font whose table is missing still holds
			// its image.
			loadImage();
			DataInputStream dataReader = null;
			try {
				// glyph table: count, then x, y, width, height per glyph
				// The hidden name "" is the resource folder itself, not a table: take the not-found path.
				if (tablePath.length() == 0) throw new java.io.IOException();
				dataReader = 
						new DataInputStream(getClass().getResourceAsStream(tablePath));
				glyphs = new int[dataReader.readShort()][];
				int i = constants[0];
				while (lessThan(i, glyphs.length)) {
					glyphs[i] = new int[constants[1]];
					glyphs[i][constants[0]] = dataReader.readShort();
					glyphs[i][constants[2]] = dataReader.readShort();
					glyphs[i][constants[3]] = dataReader.readShort();
					glyphs[i][constants[4]] = dataReader.readShort();
					// Overwritten for every glyph, so the last glyph read decides the line height.
					lineHeight = glyphs[i][constants[4]];
					++i;
				}
			}
			catch (Exception e) {}
			finally {
				try {
					// Runs whether reading succeeded or not, so an opened stream is closed either
					// way.
					dataReader.close();
				} catch (Exception e) {}
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Draws each character three times: the outline font's image one pixel right, then one pixel
	 * down, then this font's image at x, y. All three use this font's source rectangle.
	 */
	public final void drawText(final ScaledGraphics sg, final String text, int x, 
			final int y, final int anchor, final BitmapFont outlineFont) {
		// Without a glyph table (hidden resource names) the font draws nothing.
		if (glyphs == null) return;

		final int n = text.length();
		// Anchor 0 keeps x as the left edge; anchor 1 moves it left by the full width; any other
		// value moves it by half. With a width of 40 and x 100, those give 100, 60 and 80.
		if (isZero(anchor)) {
			x = x;
		}
		else if (equal(anchor, constants[2])) {
			x = x - this.measureWidth(text);
		}
		else {
			x = x - (this.measureWidth(text) >> constants[2]);
		}
		int i = constants[0];
		while (lessThan(i, n)) {
			// A character missing from charMap gives -1, which is mapped to row constants[0], so
			// unknown characters draw as that glyph.
			int index = charMap.indexOf(text.charAt(i));
			if (equal(index, constants[5])) {
				index = constants[0];
			}
			if (isNonNegative(index)) {
				// outline glyphs from outlineFont, offset right and down, under this font's glyph
				sg.drawRegion(outlineFont.image, glyphs[index][constants[0]], 
						glyphs[index][constants[2]], glyphs[index][constants[3]], 
						glyphs[index][constants[4]], constants[0], x + 
						constants[2], y, constants[6]);
				sg.drawRegion(outlineFont.image, glyphs[index][constants[0]], 
						glyphs[index][constants[2]], glyphs[index][constants[3]], 
						glyphs[index][constants[4]], constants[0], x, y + 
						constants[2], constants[6]);
				sg.drawRegion(image, glyphs[index][constants[0]], 
						glyphs[index][constants[2]], glyphs[index][constants[3]], 
						glyphs[index][constants[4]], constants[0], x, y, 
						constants[6]);
			}
			// Advances by glyph width plus spacing, the same step measureWidth adds, so anchored
			// text ends where it was measured to end.
			x += glyphs[index][constants[3]] + spacing;
			++i;
		}
	}
	
	/**
	 * Sums width plus spacing per character, including after the last one; glyph widths 5 and 6
	 * with spacing -1 give 4 + 5 = 9. Empty text gives 0.
	 */
	public final int measureWidth(final String text) {
		if (glyphs == null) return 0;

		int width = constants[0];
		int i = constants[0];
		while (lessThan(i, text.length())) {
			int index = charMap.indexOf(text.charAt(i));
			if (equal(index, constants[5])) {
				index = constants[0];
			}
			width += glyphs[index][constants[3]] + spacing;
			++i;
		}
		return width;
	}
	
	/**
	 * Runs splitLines and copies its lines, in order, into a String array.
	 */
	public final String[] wrapText(final String text, final int width) {
		final SyncVector vector = splitLines(text, width);
		final String[] array = new String[vector.size()];
		int i = constants[0];
		while (lessThan(i, vector.size())) {
			array[i] = vector.elementAt(i).toString();
			++i;
		}
		return array;
	}
	
	/**
	 * Comparison helpers used in place of the operators in this class's loops and branches.
	 */
	private static boolean notEqual(final int a, final int b) {
		return a != b;
	}
	
	private static boolean equal(final int a, final int b) {
		return a == b;
	}
	
	private static boolean lessThan(final int a, final int b) {
		return a < b;
	}
	
	private static boolean greaterThan(final int a, final int b) {
		return a > b;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	private static boolean isNegative(final int n) {
		return n < 0;
	}
	
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}
	
	/**
	 * Uses the same anchoring and advance as drawText, but copies only this font's glyph, with no
	 * outline.
	 */
	public final void drawPlainText(final ScaledGraphics sg, final String text, int x, 
			final int y, final int anchor) {
		if (glyphs == null) return;
		final int n = text.length();
		if (isZero(anchor)) {
			x = x;
		}
		else if (equal(anchor, constants[2])) {
			x = x - this.measureWidth(text);
		}
		else {
			x = x - (this.measureWidth(text) >> constants[2]);
		}
		int i = constants[0];
		while (lessThan(i, n)) {
			int index = charMap.indexOf(text.charAt(i));
			if (equal(index, constants[5])) {
				index = constants[0];
			}
			if (isNonNegative(index)) {
				sg.drawRegion(image, glyphs[index][constants[0]], 
						glyphs[index][constants[2]], glyphs[index][constants[3]], 
						glyphs[index][constants[4]], constants[0], x, y, constants[6]);
			}
			x += glyphs[index][constants[3]] + spacing;
			++i;
		}
	}
	
	// The name GameState and LoginScreen call drawPlainText by.
	public final void drawString(final ScaledGraphics sg, final String text, final int x, final int y, final int anchor) {
		drawPlainText(sg, text, x, y, anchor);
	}

	/**
	 * The constructor calls this, and it can be called again to reload from the stored imagePath.
	 */
	public final void loadImage() {
		image = Resources.loadImage(imagePath);
	}
	
	/**
	 * Builds lines one character at a time. A character equal to constants[7] closes the current
	 * line; any other character is appended. Once measureWidth passes width, the line is cut at
	 * its last constants[8] character and i is moved back, so the cut-off tail is read again into
	 * the next line.
	 */
	public final SyncVector splitLines(final String text, final int width) {
		final SyncVector vector = new SyncVector();
		String line = "";
		int i = constants[0];
		while (lessThan(i, text.length())) {
			if (equal(text.charAt(i), constants[7])) {
				vector.addElement(line);
				line = "";
			}
			else {
				line = line + text.charAt(i);
				if (greaterThan(measureWidth(line), width)) {
					// break at the last space, or just before the current char if none
					int n = line.length() - constants[2];
					while (isNonNegative(n) && notEqual(line.charAt(n), constants[8])) {
						--n;
					}
					if (isNegative(n)) {
						// the current char starts the next line (a char wider than the line stands alone)
						n = greaterThan(line.length(), constants[2]) ? line.length() - constants[2] : constants[2];
						i = i - constants[2];
					}
					vector.addElement(line.substring(constants[0], n));
					// With the break character at n = 2 in a five-character line, the first two
					// characters are emitted and i lands on the fourth after the ++i below. The
					// break character is dropped and the rest is read again.
					i = i - (line.length() - n) + constants[2];
					line = "";
				}
				// At the last character, the line so far is added unless it is blank after trim; a
				// trailing line of only whitespace is dropped.
				if (equal(i, text.length() - constants[2]) && isZero(line.trim().equals("") ? 1 : 0)) {
					vector.addElement(line);
				}
			}
			++i;
		}
		return vector;
	}
	
}
