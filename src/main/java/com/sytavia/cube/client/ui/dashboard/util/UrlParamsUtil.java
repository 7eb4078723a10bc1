/*
 * Converts between a URL query string and a flat key-value map, and reads the browser's time-zone
 * offset.
 */
package com.sytavia.cube.client.ui.dashboard.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An utils entity for working with URL parameters;
 * does NOT support arrays/lists of values for the same key (like num=1&num=2);
 *
 */
public final class UrlParamsUtil {

	private UrlParamsUtil() {
		// hide constructor
	}

	public static Map<String, String> parse(String urlParamsString){
		Map<String, String> urlParams = new HashMap<>();

		if (urlParamsString == null || urlParamsString.trim().isEmpty()) {
			return urlParams;
		}

		urlParamsString = mayBeRemoveLeadingCharacter(urlParamsString);

		String[] splitByAmpersand = urlParamsString.split("&");
		for (String param : splitByAmpersand) {
			// Text after a second '=' is dropped: "a=b=c" splits into three parts, so key "a" gets
			// "". A bare "a" also gets "". A repeated key keeps its last value.
			String[] keyValue = param.split("=");

			String key = keyValue[0];
			String value = "";
			if (keyValue.length == 2) {
				value = keyValue[1];
			}

			urlParams.put(key, value);
		}

		return urlParams;
	}

	private static String mayBeRemoveLeadingCharacter(String urlParamsString) {
		if (
			urlParamsString.startsWith("?") ||
			urlParamsString.startsWith("&")
		) {
			return urlParamsString.substring(1);
		} else {
			return urlParamsString;
		}
	}

	public static String format(Map<String, String> urlParams) {
		return format(urlParams, true);
	}

	public static String format(Map<String, String> urlParams, boolean addQuestionMark) {
		// An empty map yields null, not an empty string.
		if (urlParams.isEmpty()) {
			return null;
		}

		Set<Map.Entry<String, String>> entries = urlParams.entrySet();
		StringBuilder stringBuilder = new StringBuilder();

		boolean first = true;
		for (Map.Entry<String, String> entry : entries) {
			// first is cleared only when addQuestionMark is true, so without it every entry gets
			// '&'; {a=1} gives "&a=1".
			if (first && addQuestionMark) {
				first = false;
				stringBuilder.append('?');
			} else {
				stringBuilder.append('&');
			}

			stringBuilder.append(entry.getKey());
			stringBuilder.append('=');
			stringBuilder.append(entry.getValue());
		}

		return stringBuilder.toString();
	}

	/**
	 * JavaScript gives UTC minus local time in minutes, so UTC+2 returns -120.
	 */
	public static native int getClientTimeZoneOffsetMinutes() /*-{
		var date = new Date();
		return date.getTimezoneOffset();
	}-*/;

}
