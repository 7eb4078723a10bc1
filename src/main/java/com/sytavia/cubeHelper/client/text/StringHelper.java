/*
 * Static string utilities for the client: joining and splitting delimited strings (semicolon by
 * default), converting between Java collections and JavaScript string arrays, and blank checks. It
 * also builds user name display text, detects changes in list values and normalizes line
 * separators.
 */
package com.sytavia.cubeHelper.client.text;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StringHelper
{
	public final static String LINE_SEPERATOR_N = "\n";

	private static final String LINE_SEPERATOR_RN = "\r\n";

	private StringHelper()
	{
	}

	public static String join(Collection<String> collection)
	{
		return join(collection, ";");
	}

	public static String joinByComma(Collection<String> collection)
	{
		return join(collection, ", ");
	}

	/**
	 * A separator is written only once the builder holds text, so leading empty entries add none:
	 * joining "" and "a" with ";" gives "a", not ";a".
	 */
	public static String join(Collection<String> collection, String joinBy)
	{
		StringBuilder join = new StringBuilder();
		for (String entry : collection)
		{
			if (join.length() != 0)
			{
				join.append(joinBy);
			}
			join.append(entry);
		}
		return join.toString();
	}

	public static String join(String[] strings)
	{
		return join(strings, ";");
	}

	/**
	 * Follows the same separator rule as the collection version.
	 */
	public static String join(String[] strings, String joinBy)
	{
		StringBuilder join = new StringBuilder();
		for (String entry : strings)
		{
			if (join.length() != 0)
			{
				join.append(joinBy);
			}
			join.append(entry);
		}
		return join.toString();
	}

	public static List<String> split(String wayToSplit, String regex)
	{

		List<String> splitString = new ArrayList<String>();
		// Null or empty input gives an empty list instead of one empty entry; String.split drops
		// trailing empty strings, so "a;;b;" gives "a", "", "b".
		if (wayToSplit != null && wayToSplit.length() > 0)
		{
			splitString.addAll(Arrays.asList(wayToSplit.split(regex)));
		}
		return splitString;
	}

	public static List<String> split(String wayToSplit)
	{
		return split(wayToSplit, ";");
	}

	/**
	 * Example: "Ann", "Lee", "u1" gives "Ann, Lee (u1)"; only a first name gives "Ann (u1)"; no
	 * names gives just "u1".
	 */
	public static String getUserFullNameString(String firstName, String lastName, String userId)
	{
		boolean nameParamFound = firstName != null && !firstName.isEmpty();
		boolean lastNameParamFound = lastName != null && !lastName.isEmpty();
		StringBuilder builder = new StringBuilder();
		if (nameParamFound)
			builder.append(firstName);
		if (lastNameParamFound) 
		{
			if(nameParamFound)
				builder.append(", ");
			builder.append(lastName);
		}
		if ( !nameParamFound && !lastNameParamFound) 
		{
			builder.append(userId);
		} else {
			builder.append(" (" + userId + ")");
		}
		return builder.toString();
	}

	public static JsArrayString toJsArrayString(Collection<String> ctrlListData)
	{
		// Starts from an empty JavaScript array; setting each next index grows it, so elements
		// follow the collection's iteration order.
		JsArrayString jsArrayString = JavaScriptObject.createArray().cast();
		
		int i = 0;

		for (String string : ctrlListData)
		{
			jsArrayString.set(i, string);
			i++;
		}
		return jsArrayString;
	}

	public static List<String> toList(JsArrayString jsArrayString)
	{
		List<String> list = new ArrayList<String>();
		int len = jsArrayString.length();
		for (int i = 0; i < len; i++)
		{
			list.add(jsArrayString.get(i));
		}
		return list;
	}

	/**
	 * Duplicates collapse and order is lost.
	 */
	public static Set<String> toSet(JsArrayString ctrlListData)
	{
		Set<String> set = new HashSet<String>();
		int len = ctrlListData.length();
		for (int i = 0; i < len; i++)
		{
			set.add(ctrlListData.get(i));
		}
		return set;
	}

	public static boolean isBlank(String s)
	{
		return (s == null || s.trim().length() == 0);
	}

	public static boolean isNullOrEmpty(String s)
	{
		return (s == null || s.isEmpty());
	}

	public static boolean isNotBlank(String s)
	{
		return !isBlank(s);
	}

	public static boolean isControlListDataDirty(List<String> splitFields, List<String> oldValues)
	{
		// Returns false when either list is null. A list holding a single empty string counts as
		// empty and is cleared in place, so the caller's list changes. Equal sizes with all old
		// values contained count as unchanged, ignoring order.
		if (splitFields != null && oldValues != null)
		{
			boolean isDirty = false;

			if (splitFields.size() == 1 && splitFields.get(0).isEmpty())
			{
				splitFields.clear();
			}
			if (oldValues.size() == 1 && oldValues.get(0).isEmpty())
			{
				oldValues.clear();
			}
			if (splitFields.size() != oldValues.size())
			{
				isDirty = true;
			}
			else
			{
				if (!splitFields.containsAll(oldValues))
				{
					isDirty = true;
				}
			}

			return isDirty;
		}
		else
		{
			return false;
		}
	}
	/**
	 * @return the cleaned value (only LINE_SEPERATOR_N) of line seperator
	 */
	public static String cleanupLineSeperator(String value)
	{

		// Replaces <br>, <br/> and CRLF pairs with a plain newline; a lone carriage return is
		// kept.
		return value.replaceAll("(\\<br\\/?\\>|" + LINE_SEPERATOR_RN + ")", LINE_SEPERATOR_N);
	}
}
