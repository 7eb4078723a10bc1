/*
 * Serializes a collection of strings as JSON array text through GWT's JSONArray, keeping the
 * collection's iteration order.
 */
package com.sytavia.cubeHelper.client.text;

import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;

import java.util.Collection;

public class JSONHelper
{

	private JSONHelper()
	{
	}

	public static String buildJson(Collection<String> dataToStore)
	{

		return buildJson(dataToStore, false);
	}

	public static String buildJson(Collection<String> dataToStore, boolean htmlEscape)
	{

		JSONArray jsonArray = new JSONArray();
		int i = 0;

		if (!dataToStore.isEmpty())
		{
			for (String entry : dataToStore)
			{
				jsonArray.set(i, new JSONString(entry));
				i++;
			}
		}
		// Escapes the serialized text as a whole, so the JSON quotes become HTML entities; an
		// empty collection gives "[]".
		if (htmlEscape){
		return SafeHtmlUtils.htmlEscape(jsonArray.toString());
		} else
			return jsonArray.toString();
	}
}
