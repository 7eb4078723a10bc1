package com.sytavia.cube.historyJs.util;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

/**
 * Array helper for the history scripts.
 */
public final class HistroyUtil {

	private HistroyUtil() {
	}

	/**
	 * Returns a new array of this window holding the entries of the current array followed by the
	 * entries of the update that the current array does not hold yet.
	 */
	public static <T extends JavaScriptObject> JsArray<T> retrieveUpdatedJsArray(JsArray<T> current, JsArray<T> update) {
		JsArray<T> result = JavaScriptObject.createArray().cast();
		addMissing(result, current);
		addMissing(result, update);
		return result;
	}

	private static <T extends JavaScriptObject> void addMissing(JsArray<T> result, JsArray<T> entries) {
		if (entries == null) {
			return;
		}
		for (int i = 0; i < entries.length(); i++) {
			if (!contains(result, entries.get(i))) {
				result.push(entries.get(i));
			}
		}
	}

	private static <T extends JavaScriptObject> boolean contains(JsArray<T> array, T entry) {
		for (int i = 0; i < array.length(); i++) {
			if (array.get(i) == entry) {
				return true;
			}
		}
		return false;
	}
}
