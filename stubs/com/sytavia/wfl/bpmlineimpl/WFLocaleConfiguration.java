// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import java.util.Locale;

/**
 * Locale settings of a workflow session.
 */
public interface WFLocaleConfiguration
{
	/**
	 * Sets the date format.
	 * @param dateFormat the format
	 */
	void setDateFormat(String dateFormat);

	/**
	 * Sets the locale.
	 * @param locale the locale
	 */
	void setLocale(Locale locale);
}
