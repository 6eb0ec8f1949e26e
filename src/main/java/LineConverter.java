/**
 * Converts comma-separated lines into display text.
 */
public final class LineConverter
{
	public int index;
	
	public int total;
		
	public int level, depth, flags, gap, mode, step, code, limit;

	// Lines converted to display format
	public String output;
	
	public Unit[] entries;
	
	public String name, suffix, prefix;
	
	public String separator = "";
	
	public LineConverter()
	{
		name = "";
		suffix = "";
		output = "";
		prefix = "";
		
		new SyncVector();
	}
	
	/**
	 * Splits data on newlines, trims each line and appends one entry per non-blank line to output,
	 * each ending in a newline; if the outer catch is reached, output keeps only the lines
	 * finished before the failure.
	 */
	public final void convertLines(String data)
	{
		int i, kind;
		String line;
		final String[] lines;
		
		lines = TextUtil.split(data, "\n");
		// Cleared first, so each call replaces the previous result instead of adding to it.
		output = "";
		
		try
		{
		for (i = 0; i < lines.length; i++)
		{
			line = lines[i].trim();

			// Blank or whitespace-only lines add nothing to output.
			if (!line.equals(""))
			{
				try
				{
				final String[] vals = TextUtil.split(line, ",");
				
				// Create string
				String entry = vals[0];

				// Second field selects the label placed before the third and fourth fields
				kind = Integer.parseInt(vals[1]);

				// A kind outside 0 to 5 still adds the first field alone; kinds 0 and 4 put no
				// space between the first field and the label.
				if (kind == 0)
				{
					// For "a,0,b,c" the entry is "a", label 1, a space, TextUtil.reverse("b"), a
					// space, label 0, then " c".
					entry += (Texts.labelTable[1] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}

				else if (kind == 1)
				{
					entry += (" " + Texts.labelTable[2] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}
				
				else if (kind == 2)
				{
					entry += (" " + Texts.labelTable[3] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}
				
				else if (kind == 3)
				{
					entry += (" " + Texts.labelTable[4] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}

				else if (kind == 4)
				{
					entry += (Texts.labelTable[5] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}

				else if (kind == 5)
				{
					entry += (" " + Texts.labelTable[6] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}
			
				// Add entry to string
				output += (entry + "\n");
				}
				
				catch (Exception ex)
				{
					// Skip malformed lines
				}
			}
		}
		}
		
		catch (Exception ex)
		{
			
		}
	}
}
