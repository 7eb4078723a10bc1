/*
 * Fills numbered placeholders %1, %2 and so on with parameter values, and extracts the text around
 * a placeholder in a pattern.
 */
package com.sytavia.cubeHelper.client.text;

public class MessageFormat
{
	
	private MessageFormat(){}
	/**
	 * substitute %1,... 
	 */
	public static String format(String message, Object... params)
	{
		return doFormat(message, params, false);
	}

	private static String doFormat(String message, Object[] params, boolean paramsBracketed)
	{
		String ret = message;
		
		// All occurrences of each placeholder are replaced, lowest number first. Because %1 also
		// matches the start of %10, with ten parameters "%10" becomes the first value followed by
		// 0.
		for (int i = 1; i <= params.length; i++)
		{
			String search = "%" + i;
			if (ret.contains(search))
			{
				String value = String.valueOf(params[i - 1]);	
				value = paramsBracketed ? "[" + value + "]" : value ;
				ret = ret.replace(search, value);
			}
		}
		return ret;
	};
	
	/**
	 * substitute %1,... 
	 * If dateChanged is set, the substituted values are put in square brackets.
	 */
	public static String formatDate(String message, boolean dateChanged, Object... params )
	{

		return doFormat(message, params, dateChanged);
	}
	
	
	public static String getSuffix(String format, int position)
	{
		String ret = "";
		String search = ("%" + position);
		if(format.contains(search)){
			String[] parts = format.split(search, -1);
			// The placeholder occurs at least once here; when it occurs exactly once the text
			// after it is returned, otherwise the text before its first occurrence.
			ret = (parts.length == 2) ? parts[1] : parts[0];
		}
		return ret.trim();
		
	}

	public static String getPrefix(String format)
	{
		String ret = "";
		String search = "%" + 1;
		if(format.contains(search)){
			ret = format.split(search)[0];
		}
		return ret.trim();
	}
}
