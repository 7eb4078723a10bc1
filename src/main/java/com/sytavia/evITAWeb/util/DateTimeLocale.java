/*
 * Formats dates for display and swaps digits for Arabic-Indic ones under Arabic locales.
 * getDateTime formats with a caller-supplied pattern and can append a time. The time uses a fixed
 * 24-hour pattern when no locale is given, the Gregorian calendar is forced or the language is
 * "ar", and the locale's medium time style otherwise.
 */
package com.sytavia.evITAWeb.util;

import com.sytavia.cube.server.session.objects.WebSession;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

public class DateTimeLocale {

	private static final Logger LOG = Logger.getLogger(DateTimeLocale.class);
	
	private DateTimeLocale() { }

	/**
	 * Only for language "ar" is each digit parsed to its value and offset from U+0660, so "12"
	 * becomes U+0661 U+0662. Other characters pass unchanged, and any other or null locale returns
	 * the input as is.
	 */
	public static String convertToArabicNumerals(final Locale locale, final String string) {

		String val = string;
		
		if (locale != null && "ar".equals(locale.getLanguage())) {
			Map<Character, Integer> map = new HashMap<>();
			// this creates a mapping from arabic digits to their equivalent in western arabic numerals
			for (char c = (char) 0; c <= 9; ++c) {
				map.put((char)( c + '\u0660' /* arabic digit zero*/), (int) c);
			}
			LOG.debug(map);
			// now apply that mapping to 'val'
			StringBuilder result = new StringBuilder();
			for (int i = 0; i < val.length(); ++i) {
				final char charAt = val.charAt(i);
				
				if (Character.isDigit(charAt)) {
					result.append((char)(Integer.parseInt(charAt + "") + '\u0660'));
				} else {
					result.append(charAt);
				}
			}
			val = result.toString();
		}

		return val;
	}
	
	/**
	 * Returns "" when the date or pattern is null or the pattern is empty. A RuntimeException,
	 * such as an invalid pattern, is logged and whatever was built so far is returned.
	 */
	public static String getDateTime(final Locale loc, final Date date, final String dateFormat, 
			final boolean appendTime, final boolean forceGregorianCalendar) {
		String ret = "";
		
		try {
			DateFormat df = null;			
			
			if (date != null && dateFormat != null && dateFormat.compareTo("") != 0) {
				final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				ret = sdf.format(date);
				if (appendTime) {
					if (loc == null
							|| forceGregorianCalendar
							|| (loc != null && "ar".equals((loc.getLanguage())))) {
						// if locale==null or we want to force gregorian calendar,
						// use a fixed time pattern - else use the locale
						df = new SimpleDateFormat("HH:mm:ss");
					} else if (loc != null ) {
						df = DateFormat.getTimeInstance(DateFormat.MEDIUM, loc);
					}
					
					if (df != null) {
						final String df_time = df.format(date);
						ret += (" " + df_time);
					}
				}
			}
			
		} catch (RuntimeException e) {
			LOG.error("Error", e);
		}

		return ret;
	}

	/**
	 * The session must be non-null; it supplies both the locale and the date pattern.
	 */
	public static String getDateTime(final WebSession wSession, final Date date,
			final boolean appendTime, final boolean forceGregorianCalendar) {
		return getDateTime(wSession.getLocalization().getLocale(), date, wSession.getDateFormat(),
				appendTime, forceGregorianCalendar);
	}
}
