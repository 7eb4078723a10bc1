package com.sytavia.cubeHelper.client.text;

import java.util.HashMap;
import java.util.Map;

public class URLLinkHelper
{
	
	private URLLinkHelper(){}
	
	/**
	 * Returns the named part of an Url link. It splits it by / and ? (for Page 
	 * Params) and then returns the last part of it as the title.
	 * Not file extensions like .gif / .cube will not be substracted
	 * 
	 * @return title
	 */
	public static String getTitleFromUrl(String url)
	{
		// Example: "a/b/c.gif?x=1" gives "c.gif". Trailing empty parts are dropped by split, so
		// "a/b/" gives "b".
		String title = url;
		if(url.contains("/"))
		{
			String[] linkSplit = url.split("/");
			title = linkSplit[linkSplit.length -1];
			if(title.contains("?"))
			{
				title = linkSplit[linkSplit.length -1].split("\\?")[0];
			}
		}
		else if(url.contains("?"))
		{
			title = url.split("\\?")[0];
		}
		return title;
	}
	
	/**
	 * Parses a url parameter string into a map; the values of a key
	 * given multiple times are collected
	 */
	public static Map<String, String[]> getParamsMapFromUrlString(String urlParamString)
	{
		Map <String, String[]> paramMap = new HashMap<String, String[]>();
		
		if(urlParamString != null && ! urlParamString.isEmpty())
		{
			String[] parameters = urlParamString.split("&");
			if(parameters.length > 0)
			{
				for(String pair : parameters)
				{
					
					// Pairs with no "=", more than one "=", or an empty value are skipped. Keys
					// and values are not URL-decoded.
					String[] keyValueArray = pair.split("=");
					if(keyValueArray.length == 2)
					{
						String key = keyValueArray[0];
						String value = keyValueArray[1];
						if(paramMap.containsKey(key))
						{
							String[] oldArray = paramMap.get(key);
							// Repeated keys keep their values in input order.
							String[] newArray = new String[oldArray.length + 1];
							for (int i = 0; i < oldArray.length; i++) 
							{
								newArray[i] = oldArray[i];
							}
							newArray[oldArray.length] = value;
							paramMap.put(key, newArray);
						}
						else
						{
							String[] values = {value};
							paramMap.put(key, values);
						}
					}
				}
			}
		}
		return paramMap;
	}


}
