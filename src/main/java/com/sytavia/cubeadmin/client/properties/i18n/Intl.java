/*
 * Lazily picks one localized resource implementation on first access and returns it on every later
 * call. It uses a deferred-binding custom locale when the JavaScript dictionary is used, and the
 * properties-backed one otherwise.
 */
package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.core.client.GWT;
import com.sytavia.cubeHelper.client.customlocale.CustomLocaleDetector;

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
