package com.sytavia.cubeHelper.client.ui.controler;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to register/generate access keys; The registration ensure that no key is used twice.
 * 
 * <p>
 * The Class contains three private members:
 * <ul>
 * <li>{@link #blacklist} list of access-keys that will not be generated (use
 * {@link #setBlackListKey(List)} to fill this list)
 * <li>{@link #fixedAccessKeysForLocaleText} constant keys for fixed locale texts, computed by {@link #setBlackListKey(List)}
 * <li>{@link #registeredAccessKeys} list for all generated and registered keys
 * </ul>
 * In addition {@link #generateAccessKeyImpl(String)} will automatically generate the keys
 * 
 * @see #initAccessKeysForLocaleText()
 *
 */
public class AccessKeyControler {
	private static List<Character> blacklist = new ArrayList<>();
	private static Map<String, Character> fixedAccessKeysForLocaleText = new HashMap<>();
	private static List<Character> registeredAccessKeys = new ArrayList<>();
	
	/*
	 * The following two keys are plain identifiers, not localized texts
	 */
	public static String PART_TAB_OVERVIEW = "PART_TAB_OVERVIEW";
	public static String PART_RIBBON_CONTENT = "PART_RIBBON_CONTENT";

	/**
	 * A preferred key that is already taken, or null, falls back to the first free character of
	 * the text.
	 */
	private static void setAccessKeyForLocaleText(String localeText, Character accessKey) {
		localeText = localeText.toUpperCase();
		if(accessKey != null) {
			accessKey = Character.toUpperCase(accessKey);
			// Fixed keys must also avoid each other, so earlier entries in the init list win.
			if(!isKeyUsed(accessKey, true)) {
				fixedAccessKeysForLocaleText.put(localeText, accessKey);
				return;
			}
		}
		fixedAccessKeysForLocaleText.put(localeText, generateAccessKeyImpl(localeText));
	}
	
	/**
	 * Functions to init the access-keys of fixed locale texts.
	 * <p>
	 * This function is called by {@link #setBlackListKey(List)}, so the constant keys are computed
	 * only after the blacklist is available.
	 */
	private static void initAccessKeysForLocaleText() {
		// Recomputed from scratch whenever the blacklist changes, since the blacklist decides
		// which keys are free.
		fixedAccessKeysForLocaleText.clear();
		setAccessKeyForLocaleText(PART_TAB_OVERVIEW, 'Z');
		setAccessKeyForLocaleText(PART_RIBBON_CONTENT, 'R');
		setAccessKeyForLocaleText(Intl.getIntl().TXT_SHOW_USER_DEDAILS(), 'U');
		setAccessKeyForLocaleText(Intl.getIntl().TXT_SHOW_USER_MENU(), 'M');
		setAccessKeyForLocaleText(Intl.getIntl().TOOLTIP_APP_TB_1(), 'L');
		setAccessKeyForLocaleText(Intl.getIntl().BTN_GOHOME(), 'H');
		
		// -------------------------- Default text fields
		setAccessKeyForLocaleText(Intl.getIntl().RBN_SEARCH_SELECT(), null);
		setAccessKeyForLocaleText(Intl.getIntl().RBN_FILING_SELECT(), null);
		setAccessKeyForLocaleText(Intl.getIntl().RBN_WB_SELECT(), null);
		setAccessKeyForLocaleText(Intl.getIntl().RBN_DASHBOARD_SELECT(), null);
		
		setAccessKeyForLocaleText(Intl.getIntl().TXT_FAVORITES(), null);
		setAccessKeyForLocaleText(Intl.getIntl().TXT_NAVIGATION_CHECKEDOUT(), null);
		setAccessKeyForLocaleText(Intl.getIntl().TXT_NAVIGATION_COLLABORATION(), null);
		setAccessKeyForLocaleText(Intl.getIntl().TXT_RECENTLY_USED(), null);
		setAccessKeyForLocaleText(Intl.getIntl().RBN_WB_CSB_SELECT(), null);
		// ----------------------
		
		setAccessKeyForLocaleText(Intl.getIntl().TXT_PROGRESS_OF_THE_CURRENT_FILINGS(), null);
	}

	/**
	 * Returns the preferred key if it is still free, otherwise a key generated from the locale text
	 */
	public static Character getAccessKey(String localeText, Character chr) {
		// All keys are compared in upper case, so 'r' and 'R' count as the same key.
		if(chr != null) {
			chr = Character.toUpperCase(chr);
			if(!isKeyUsed(chr, true)) {
				registeredAccessKeys.add(chr);
				return chr;
			}
		}
		// A taken preferred key falls back to the text's fixed key, then to its first free letter,
		// then to the first free A-Z.
		return generateAccessKey(localeText);
	}
	
	/**
	 * With acceptFixed false, fixed keys are ignored so a text can reclaim its own reserved key.
	 */
	private static boolean isKeyUsed(Character chr, boolean acceptFixed) {
		return registeredAccessKeys.contains(chr) || blacklist.contains(chr) ||
			   (acceptFixed && fixedAccessKeysForLocaleText.values().contains(chr));
	}

	private static Character generateAccessKey(String localeText) {
		if (localeText != null) {
			localeText = localeText.toUpperCase();
			Character chr = fixedAccessKeysForLocaleText.get(localeText);
			// A text with a reserved key gets it back without adding it to the registered list.
			if(chr != null && !isKeyUsed(chr, false)) {
				return chr;
			}
			chr = generateAccessKeyImpl(localeText);
			if(chr != null) {
				registeredAccessKeys.add(chr);
				return chr;
			}
		}
		return nextFreeAccessKey();
	}

	/**
	 * Iterates over the localized text until a proper access key is found and returns the key or if no key
	 * found <code>null</code>
	 * 
	 * @param localeText The localised text value
	 * @return The found access key or null if no access key found
	 */
	protected static Character generateAccessKeyImpl(String localeText) {
		// Returns characters as they appear in the text, so callers upper-case the text first;
		// spaces and used keys are skipped.
		for (int i = 0; i < localeText.length(); i++) {
			Character chr = localeText.charAt(i);

			if (chr == ' ' || isKeyUsed(chr, true))
				continue;

			return chr;
		}

		return null;
	}

	/**
	 * Returns the next not used access key
	 * 
	 * @return The next free access key
	 * 
	 */
	private static Character nextFreeAccessKey() {
		int begin = 65; // A
		int end = 90; // Z
		
		// Covers only A to Z; null is returned once all 26 are taken.
		for (int i = begin; i <= end; i++) {
			Character chr = (char) i;
			if (!isKeyUsed(chr, true)) {
				registeredAccessKeys.add(chr);
				return chr;
			}
		}

		return null;
	}

	/**
	 * If the menu-item is no longer visible, the access key must be deregistered
	 * 
	 * @param accessKey Key to deregister
	 * 
	 */
	public static void deregisterAccessKey(Character accessKey) {
		// Removes one registration of the key; fixed keys are not affected.
		registeredAccessKeys.remove(accessKey);
	}

	public static void setBlackListKey(List<String> blacklistKeys) {
		blacklist.clear();
		for (String key : blacklistKeys) {
			// Only the first character of each entry is blacklisted, and an empty string would
			// throw here.
			blacklist.add(key.charAt(0));
		}
		initAccessKeysForLocaleText();
	}
}
