package com.sytavia.evITAWeb.i18n;

import java.util.Locale;

/**
 * Texts of the tests: each key stands for its own text, in a fixed locale, without the
 * localisation cache of a running application.
 */
public class KeyIntl extends Intl {

	private final Locale fixedLocale;

	/**
	 * @param locale the locale the rules under test see
	 */
	public KeyIntl(Locale locale) {
		super(locale, null);
		this.fixedLocale = locale;
	}

	@Override
	public void setLocale(Locale locale) {
		// no dictionaries to load
	}

	@Override
	public Locale getLocale() {
		return fixedLocale;
	}

	@Override
	public String getLocaleString(String key) {
		return key;
	}
}
