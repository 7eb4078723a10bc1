// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.intuitivMetaData.implementation;

import java.util.LinkedHashMap;
import java.util.Map;

/** Maps the Windows language ids (LCID) of dictionaries to locale ids such as de_DE. */
public final class Dictionary {

	private static final Map<String, String> LOCALE_BY_LCID = new LinkedHashMap<>();

	static {
		String[][] pairs = { { "1031", "de_DE" }, { "2055", "de_CH" }, { "3079", "de_AT" }, { "1033", "en_US" },
				{ "2057", "en_GB" }, { "1036", "fr_FR" }, { "4108", "fr_CH" }, { "1040", "it_IT" }, { "3082", "es_ES" },
				{ "1043", "nl_NL" }, { "1046", "pt_BR" }, { "2070", "pt_PT" }, { "1045", "pl_PL" }, { "1029", "cs_CZ" },
				{ "1049", "ru_RU" }, { "1053", "sv_SE" }, { "1030", "da_DK" }, { "1044", "nb_NO" }, { "1035", "fi_FI" },
				{ "1038", "hu_HU" }, { "1055", "tr_TR" }, { "1041", "ja_JP" }, { "2052", "zh_CN" } };
		for (String[] pair : pairs) {
			LOCALE_BY_LCID.put(pair[0], pair[1]);
		}
	}

	private Dictionary() {
	}

	/** @return the locale id for an LCID, or null if unknown */
	public static String getLocaleIDForLCID(String lcid) {
		return lcid == null ? null : LOCALE_BY_LCID.get(lcid.trim());
	}

	/** @return the LCID for a locale id (also de-DE or de), or null if unknown */
	public static String getLCIDForLocaleID(String localeID) {
		if (localeID == null) {
			return null;
		}
		String id = localeID.trim().replace('-', '_');
		for (Map.Entry<String, String> entry : LOCALE_BY_LCID.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(id)) {
				return entry.getKey();
			}
		}
		for (Map.Entry<String, String> entry : LOCALE_BY_LCID.entrySet()) {
			if (entry.getValue().substring(0, 2).equalsIgnoreCase(id)) {
				return entry.getKey();
			}
		}
		return null;
	}
}
