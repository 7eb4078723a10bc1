package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;
import com.sytavia.cubeHelper.client.customlocale.CustomLocaleDetector;

/**
 * Lazily picks the resource implementation on first use and keeps it: the custom locale texts when
 * the page loads a custom locale dictionary, the built-in texts otherwise.
 */
public class Intl {

	private static boolean init = false;
	private static IIntlResources locale;

	public static IIntlResources getIntl() {
		init();
		return locale;
	}

	private static void init() {
		if (!init) {
			if (CustomLocaleDetector.isJavascriptDictonaryUsed()) {
				locale = ((IntlCustomLocale) GWT.create(IntlCustomLocale.class));
			} else {
				locale = new IntlProperties();
			}
			init = true;
		}
	}
}
