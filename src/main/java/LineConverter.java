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
	
	public final void convertLines(String data)
	{
		int i, j;
		String s;
		final String[] lines;
		
		lines = TextUtil.split(data, "\n");
		output = "";
		
		try
		{
		for (i = 0; i < lines.length; i++)
		{
			s = lines[i].trim();

			if (!s.equals(""))
			{
				try
				{
				final String[] vals = TextUtil.split(s, ",");
				
				// Create string
				String ret = vals[0];

				// Second field selects the label placed before the third and fourth fields
				j = Integer.parseInt(vals[1]);

				if (j == 0)
				{
					ret += (Texts.labelTable[1] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}

				else if (j == 1)
				{
					ret += (" " + Texts.labelTable[2] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}
				
				else if (j == 2)
				{
					ret += (" " + Texts.labelTable[3] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}
				
				else if (j == 3)
				{
					ret += (" " + Texts.labelTable[4] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}

				else if (j == 4)
				{
					ret += (Texts.labelTable[5] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}

				else if (j == 5)
				{
					ret += (" " + Texts.labelTable[6] + " " + TextUtil.reverse(vals[2]) + " " + Texts.labelTable[0] + " " + vals[3]);
				}
			
				// Add entry to string
				output += (ret + "\n");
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
