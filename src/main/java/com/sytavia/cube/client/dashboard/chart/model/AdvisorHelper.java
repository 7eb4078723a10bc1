package com.sytavia.cube.client.dashboard.chart.model;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.dashboard.DashboardUtil;

/**
 * Answers the questions the reporting design mode asks about the client.
 */
public final class AdvisorHelper {

	private AdvisorHelper() {
	}

	/**
	 * The date input support for the reporting design mode: the user's date format pattern and the
	 * client's language tag.
	 */
	public static JavaScriptObject getDateInputSupportConfiguration() {
		ClientCache cache = MainEntryPoint.get().getCache();
		return createConfiguration(cache.getUserPreferences(cache.getSubSessionName()).getDateFormat(),
				DashboardUtil.getWebcubeBCP47LanguageTag());
	}

	private static native JavaScriptObject createConfiguration(String dateFormatPattern, String locale) /*-{
		return { dateFormatPattern: dateFormatPattern, locale: locale };
	}-*/;
}
