// Stand-in for the kernel host's utilities.
package org.dorvitor.layer0.util;

public class Utils
	{
	// A comma list of verb names gives their bits; null or empty gives 0.
	public static int parseVerbList(String aVerbs)
		{
		int verbs = 0;
		if (aVerbs != null && !aVerbs.isEmpty())
			{
			for (String verb : aVerbs.split(","))
				{
				verbs |= switch (verb.trim())
					{
					case "SOURCE" -> 1;
					case "SINK" -> 2;
					case "EXISTS" -> 4;
					case "DELETE" -> 8;
					case "NEW" -> 16;
					case "META" -> 256;
					default -> throw new IllegalArgumentException("unknown verb " + verb);
					};
				}
			}
		return verbs;
		}
	}
