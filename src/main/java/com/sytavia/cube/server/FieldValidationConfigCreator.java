/*
 * Builds a field-validation config from the session locale: Arabic gets Arabic-Indic digits as its
 * numeric range, and every locale gets its grouping and decimal separators.
 */
package com.sytavia.cube.server;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationConfig;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FieldValidationConfigCreator {

	public static FieldValidationConfig createFieldValidationConfig(WebSession webSession) {
		FieldValidationConfig config = new FieldValidationConfig();
		Locale locale = webSession.getLocalization().getLocale();
		String language = locale.getLanguage();
		// getLanguage returns the lowercase ISO code, so only locales with language "ar" match.
		if (language.equals("ar")) {
			// Arabic-Indic digits
			config.setNumericRegexPathSpecial('\u0660', "\u0660-\u0669");
		}
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
		// For Locale.GERMANY these are "." and ",".
		config.setCurrencySeparators(String.valueOf(symbols.getGroupingSeparator()),
				String.valueOf(symbols.getDecimalSeparator()));
		return config;
	}
}
