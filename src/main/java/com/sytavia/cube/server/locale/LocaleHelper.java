/*
 * Converts between locale strings such as de_DE and numeric LCID strings, lists the GUI languages
 * a user can pick, and decides which GUI language and which metadata dictionary a web session
 * uses. findLoginLanguage chooses the GUI language from the request parameter, the cookie, the
 * browser locale or the scripting server, and writes it into the WebSession.
 * searchRelatedDictionary finds the metadata dictionary and
 * setDictionaryIntoSessionAndUserPreferences then applies it, so those two must run in that order.
 * changeMetaLanguage switches the dictionary of a running session and reloads the caches that
 * depend on it. Debug traces are collected in a StringBuilder and written to log4j as one message
 * only when debug logging is enabled.
 */
package com.sytavia.cube.server.locale;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IDictionary;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.options.IUserPreferences;
import com.sytavia.intuitivMetaData.implementation.Dictionary;
import com.sytavia.toolkit.util.ResourceLocator;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Every member is static and the class keeps no state of its own; each method works only on the
 * session, request, context or dictionary objects passed to it.
 */
public class LocaleHelper {

    /**
     * en_US is the fallback result of convertLCIDToLocale and the starting value in
     * findLoginLanguageImpl; en_US and de_DE are also the dictionaries the searches below keep
     * once found.
     */
    private static final String EN_US = "en_US";
    private static final String DE_DE = "de_DE";
    /**
     * File name prefix for custom locale scripts and i18n property files; getLanguages also passes
     * it to String.split as a regular expression, which works because it contains no regex
     * metacharacters.
     */
    private static final String PREFIX = "EVITA_WEB_";
    /**
     * Checked with isDebugEnabled before the trace builders are filled and before they are
     * written.
     */
    private static final Logger LOG = Logger.getLogger(LocaleHelper.class);

    /**
     * Private constructor so the static helper is never instantiated.
     */
    private LocaleHelper() {
    }

    /**
     * Maps twelve LCID strings to locale strings through a fixed if-else chain. Each test calls
     * equalsIgnoreCase on the constant, so a null argument matches nothing and yields en_US like
     * any unknown code; for example "1036" gives fr_FR and "9999" gives en_US.
     */
    public static String convertLCIDToLocale(String p_sLCID) {

        String sLocale;
        if ("1031".equalsIgnoreCase(p_sLCID)) {
            sLocale = DE_DE; // de_DE
        } else if ("1033".equalsIgnoreCase(p_sLCID)) {
            sLocale = EN_US; // en_US
        } else if ("1034".equalsIgnoreCase(p_sLCID)) {
            sLocale = "es_ES";
        } else if ("1036".equalsIgnoreCase(p_sLCID)) {
            sLocale = "fr_FR";
        } else if ("1040".equalsIgnoreCase(p_sLCID)) {
            sLocale = "it_IT";
        } else if ("1045".equalsIgnoreCase(p_sLCID)) {
            sLocale = "pl_PL";
        } else if ("1049".equalsIgnoreCase(p_sLCID)) {
            sLocale = "ru_RU";
        } else if ("1055".equalsIgnoreCase(p_sLCID)) {
            sLocale = "tr_TR";
        } else if ("2070".equalsIgnoreCase(p_sLCID)) {
            sLocale = "pt_PT";
        } else if ("1043".equalsIgnoreCase(p_sLCID)) {
            sLocale = "nl_NL";
        } else if ("2052".equalsIgnoreCase(p_sLCID)) {
            sLocale = "zh_CN";
        } else if ("1025".equalsIgnoreCase(p_sLCID)) {
            sLocale = "ar_SA";
        } else {
            sLocale = EN_US; // en_US
        }

        return sLocale;
    }

    /**
     * Inverse of convertLCIDToLocale, returning "1033" when nothing matches. Only de, en, es, fr
     * and ar are also accepted as bare language codes; the others need the full language_country
     * form, so "it" gives "1033" while "it_IT" gives "1040". Matching ignores case, so "DE_de"
     * gives "1031".
     */
    public static String convertLocaleToLCID(WebSession p_session, String p_sLocale) {
        String l_sLCID = "1033"; // en_US
        // The session GUI language is taken only when the locale is null or "0". The session value
        // is then mapped by the branches below. Any other unknown
        // locale keeps the "1033" default.
        if (null != p_session && (p_sLocale == null || "0".equalsIgnoreCase(p_sLocale))) {
            // The session's GUI language may itself be null; then no branch below matches and
            // "1033" is returned.
            p_sLocale = p_session.getGuiLanguage();
        }
        // if locale is undefined, take it from the session
        if ((DE_DE.equalsIgnoreCase(p_sLocale)) || ("de".equalsIgnoreCase(p_sLocale))) {
            l_sLCID = "1031"; // de_DE
        } else if ((EN_US.equalsIgnoreCase(p_sLocale)) || ("en".equalsIgnoreCase(p_sLocale))) {
            l_sLCID = "1033"; // en_US
        } else if ((("es_ES".equalsIgnoreCase(p_sLocale)) || "es".equalsIgnoreCase(p_sLocale))) {
            l_sLCID = "1034";
        } else if ((("fr_FR".equalsIgnoreCase(p_sLocale)) || "fr".equalsIgnoreCase(p_sLocale))) {
            l_sLCID = "1036";
        } else if ("it_IT".equalsIgnoreCase(p_sLocale)) {
            l_sLCID = "1040";
        } else if ("pl_PL".equalsIgnoreCase(p_sLocale)) {
            l_sLCID = "1045";
        } else if ("ru_RU".equalsIgnoreCase(p_sLocale)) {
            l_sLCID = "1049";
        } else if ("tr_TR".equalsIgnoreCase(p_sLocale)) {
            l_sLCID = "1055";
        } else if ("pt_PT".equalsIgnoreCase(p_sLocale)) {
            l_sLCID = "2070";
        } else if ("nl_NL".equalsIgnoreCase(p_sLocale)) {
            l_sLCID = "1043";
        } else if ("zh_CN".equalsIgnoreCase(p_sLocale)) {
            l_sLCID = "2052";
        } else if (("ar_SA".equalsIgnoreCase(p_sLocale)) || ("ar".equalsIgnoreCase(p_sLocale))) {
            l_sLCID = "1025";
        } // end ar
        return l_sLCID;
    }

    /**
     * This method searches for a file, named EVITA_WEB_[locale].js in the
     * customLocale/js directory.</br>
     * </br>
     * If the file has been found it returns the file name, else it returns
     * null.
     *
     * @param p_sLocaleToFind The abbreviation of the locale and country.
     * @param p_servletConfig The {@link ServletConfig} for the actual servlet.
     * @return If the file has been found it returns the file name, else it
     * returns null.
     */
    public static String findCustomLocaleJS(String p_sLocaleToFind, ServletConfig p_servletConfig) {
        return findCustomLocaleJS(PREFIX, p_sLocaleToFind, p_servletConfig);
    }

    /**
     * This method searches for a file, named [prefix][locale].js in the
     * customLocale/js directory.</br>
     * </br>
     * If the file has been found it returns the file name, else it returns
     * null.
     *
     * @param p_sLanguagePrefix The prefix of the language file.
     * @param p_sLocaleToFind The abbreviation of the locale and country.
     * @param p_servletConfig The {@link ServletConfig} of the actual servlet.
     * @return If the file has been found it returns the file name, else it
     * returns null.
     */
    public static String findCustomLocaleJS(String p_sLanguagePrefix, String p_sLocaleToFind, ServletConfig p_servletConfig) {
        // Only five-character values such as fr_FR are looked up; null, empty, "fr" or "fr_FR_x"
        // return null without touching the file system.
        if (p_sLocaleToFind == null || "".equals(p_sLocaleToFind) || p_sLocaleToFind.length() != 5) {
            return null;
        }

        // With the default prefix and fr_FR this builds EVITA_WEB_fr_FR.js; only this bare name is
        // returned, never the absolute path built below.
        String sLocaleJS = p_sLanguagePrefix + p_sLocaleToFind + ".js";
        String sFilePath = p_servletConfig.getServletContext().getRealPath("/customLocale/js");

        sFilePath += File.separator + sLocaleJS;

        File fLocale = new File(sFilePath);

        // A plain existence test; the file is neither opened nor checked for readability.
        if (fLocale.exists()) {
            return sLocaleJS;
        } else {
            return null;
        }
    }

    /**
     * Display names are given in German; see the two-argument form for how keys are chosen.
     */
    public static Map<String, String> getLanguages(ServletContext p_servletContext) {
        return getLanguages(p_servletContext, Locale.GERMAN);
    }

    /**
     * @param p_servletContext If this parameter is null the languages are read
     * from the i18n property files and only the German display name of the
     * language is used as key.<br/>
     * @param p_locale The locale used for the display names, unless native
     * language names are configured.
     * @return Map with display names as key and locale as value
     */
    public static Map<String, String> getLanguages(ServletContext p_servletContext, Locale p_locale) {

        if (p_servletContext == null) {
            Map<String, String> l_hmLang = new TreeMap<String, String>();
            String l_sPath = new ResourceLocator().findResourceAsString("properties/i18n");
            File l_dir = new File(l_sPath);
            String[] l_fileList = l_dir.list();

            // Only entries whose names start with PREFIX and end in "properties", in any letter
            // case, are used; every other file in the directory is skipped.
            for (int i = 0; i <= l_fileList.length - 1; i++) {
                if (l_fileList[i].regionMatches(0, PREFIX, 0, PREFIX.length())
                        && l_fileList[i].toLowerCase().endsWith("properties")) {
                    // Trace for EVITA_WEB_de_DE.properties: the text before the first dot is
                    // EVITA_WEB_de_DE, splitting on PREFIX gives "" and de_DE, and de_DE then
                    // splits into language de and country DE.
                    String[] l_asSplitted = l_fileList[i].split("\\.")[0].split(PREFIX);
                    String[] l_country = l_asSplitted[1].split("_");
                    Locale l_usedLocale = new Locale(l_country[0], l_country[1]);
                    // The key is the German name of the language alone, so a second file for the
                    // same language, say de_AT after de_DE, replaces the earlier entry; which one
                    // survives depends on the order File.list returns. The TreeMap sorts keys in
                    // natural String order.
                    l_hmLang.put(l_usedLocale.getDisplayLanguage(Locale.GERMAN), l_asSplitted[1]);
                }
            }
            return l_hmLang;
        }
        EvitaWebSession l_session = EvitaWebSession.getEvitaWebSession(p_servletContext);
        // The German Collator sorts keys in German alphabetical order whatever p_locale is; two
        // names the collator treats as equal collapse into one entry, the later one winning.
        Map<String, String> l_KeySortedLangMap = new TreeMap<String, String>(Collator.getInstance(Locale.GERMAN));
        if (l_session == null) {
            return l_KeySortedLangMap;
        }
        // --- This code verifies if the language abbreviation eg.
        // de,en,fr,es used only with one locale
        List<String> l_uniqueLangList = new ArrayList<String>();
        // When true, each language is named in its own language instead of in p_locale.
        boolean l_languagesNotInEnglishUsed = l_session.getGlobalProperties().getGlobalBooleanProperty("optShowNativeLanguageName");
        // Keyed by locale string such as de_DE; only the language code of each Locale value
        // decides whether its display name needs the country.
        Map<String, Locale> l_sWebCubeLanguages = l_session.getWebCubeLanguages();
        // collect the first times used language abbreviation in this Set
        Set<String> l_verifedLanguageSet = new HashSet<String>();
        // iterate over all languages
        for (Map.Entry<String, Locale> l_languageEntry : l_sWebCubeLanguages.entrySet()) {
            // get the language abbreviation from locale
            String l_currentLanguage = l_languageEntry.getValue().getLanguage();
            // try to add the new id in the Set
            boolean l_isIdMissing = l_verifedLanguageSet.add(l_currentLanguage);
            // if it was not possible then this language string is used twice
            if (!l_isIdMissing) {
                // A code seen three times is added twice; the list is only asked below whether it
                // contains a code, so repeats do no harm.
                l_uniqueLangList.add(l_currentLanguage);
            }
        }
        // end --- This code verifies if the language abbreviation eg.
        // de,en,fr,es used only with one locale

        // fill the key sorted map
        for (Map.Entry<String, Locale> entryMap : l_sWebCubeLanguages.entrySet()) {
            String l_sLocale = entryMap.getKey();// de_DE
            Locale l_entryLocal = entryMap.getValue(); // Locale "de_DE"
            String l_sLang = l_entryLocal.getDisplayLanguage(l_entryLocal);// all languages in their native name "Deutsch"
            String l_sLanguage = l_entryLocal.getLanguage(); // only the iso abbreviation eg. "de"
            String l_sCountry = l_entryLocal.getDisplayName(l_entryLocal);// language and country in the native name of the language
            // use the names in the given locale unless native names are configured
            if (!l_languagesNotInEnglishUsed) {
                l_sLang = l_entryLocal.getDisplayLanguage(p_locale); // language name in the given locale
                l_sCountry = l_entryLocal.getDisplayName(p_locale); // language and country name in the given locale
            }
            // Example with de_DE, de_AT and fr_FR configured and p_locale German: de is in the
            // duplicate list, so the two German entries get the full names with country, such as
            // Deutsch (Deutschland) and Deutsch (Österreich), while French gets just Französisch.
            if (!l_uniqueLangList.contains(l_sLanguage)) {
                // add only the language name, if the abbreviation is used only once
                l_KeySortedLangMap.put(l_sLang, l_sLocale);
            } else {
                // add the name including the country, if the abbreviation is used more than once
                l_KeySortedLangMap.put(l_sCountry, l_sLocale);
            }
        }

        // keep the sorted order in the returned map
        return new LinkedHashMap<String, String>(l_KeySortedLangMap);
    }

    /**
     * Picks a dictionary for the session's GUI language in one pass with four ranked candidates.
     * An exact locale match without subtype ends the loop at once. An exact match with subtype, a
     * same-language match without subtype and a same-language match with subtype are only
     * remembered, and are returned in that order of preference. When none exists the
     * English/German fallback search decides. The session's GUI language must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public static CubeDictionary getDictionaryFromWebCubeLanguage(List<CubeDictionary> p_availabeDictionaries, WebSession p_session,
            String p_defaultLanguageId, String p_languageFromGuiLanguage, StringBuilder p_logger) {
        CubeDictionary l_exactDictionaryMatchWithStandardEntry = null;
        CubeDictionary l_exactDictionaryMatchWithSubType = null;
        CubeDictionary l_notRegionalDictionaryWithStandardEntry = null;
        CubeDictionary l_notRegionalDictionaryWithSubTypeEntry = null;

        if (LOG.isDebugEnabled()) {
            p_logger.append("# webcube GuiLanguage=[").append(p_session.getGuiLanguage()).append("]\n");
        }

        for (CubeDictionary l_currentDictionary : p_availabeDictionaries) {
            // Dictionary language ids are LCID strings and are converted to locale strings such as
            // de_DE before comparing; a null result matches neither test below.
            String l_dictionaryLanguageId = Dictionary.getLocaleIDForLCID(l_currentDictionary.getLanguageID());

            // Later exact matches with a subtype overwrite earlier ones, so the last one in list
            // order is kept.
            if (p_session.getGuiLanguage().equalsIgnoreCase(l_dictionaryLanguageId)) {
                if (l_currentDictionary.getSubType() == null || l_currentDictionary.getSubType().isEmpty()) {
                    l_exactDictionaryMatchWithStandardEntry = l_currentDictionary;
                    break;
                } else {
                    l_exactDictionaryMatchWithSubType = l_currentDictionary;
                }
            }

            // This prefix test on the bare language code also catches exact matches, so an exact
            // match with subtype is stored here as well; with an empty language code every
            // non-null id passes.
            if (l_dictionaryLanguageId != null && l_dictionaryLanguageId.startsWith(p_languageFromGuiLanguage)) {
                if (l_currentDictionary.getSubType() == null || l_currentDictionary.getSubType().isEmpty()) {
                    String l_notRegionalDictionaryLanguageId = "";
                    if (l_notRegionalDictionaryWithStandardEntry != null) {
                        l_notRegionalDictionaryLanguageId = Dictionary.getLocaleIDForLCID(l_notRegionalDictionaryWithStandardEntry.getLanguageID());
                    }
                    // if there is no fitting match try to get a not regional language from the dictionary
                    // but NOT set the dictionary as a german or english dictionary ;-).
                    if (!(DE_DE.equalsIgnoreCase(l_notRegionalDictionaryLanguageId) || EN_US.equalsIgnoreCase(l_notRegionalDictionaryLanguageId))) {
                        l_notRegionalDictionaryWithStandardEntry = l_currentDictionary;
                    }
                } else {
                    String l_notRegionalDictionaryLanguageId = "";
                    if (l_notRegionalDictionaryWithSubTypeEntry != null) {
                        l_notRegionalDictionaryLanguageId = Dictionary.getLocaleIDForLCID(l_notRegionalDictionaryWithSubTypeEntry.getLanguageID());
                    }
                    // if there is no fitting match try to get a not regional language from the dictionary
                    // but NOT set the dictionary as a german or english dictionary ;-).
                    if (!(DE_DE.equalsIgnoreCase(l_notRegionalDictionaryLanguageId) || EN_US.equalsIgnoreCase(l_notRegionalDictionaryLanguageId))) {
                        // Same rule as above, kept as a separate candidate for dictionaries that
                        // have a subtype.
                        l_notRegionalDictionaryWithSubTypeEntry = l_currentDictionary;
                    }
                }
            }
        }

        // Logging goes only into the passed builder; the caller decides whether and when to write
        // it out.
        if (l_exactDictionaryMatchWithStandardEntry != null) {
            logDictionary(p_logger, l_exactDictionaryMatchWithStandardEntry, "exact match dictionary from webcube language ");
            return l_exactDictionaryMatchWithStandardEntry;
        } else if (l_exactDictionaryMatchWithSubType != null) {
            logDictionary(p_logger, l_exactDictionaryMatchWithSubType, "exact match dictionary with subtype from webcube language ");
            return l_exactDictionaryMatchWithSubType;
        } else if (l_notRegionalDictionaryWithStandardEntry != null) {
            logDictionary(p_logger, l_notRegionalDictionaryWithStandardEntry, "match without country dictionary from webcube language ");
            return l_notRegionalDictionaryWithStandardEntry;
        } else if (l_notRegionalDictionaryWithSubTypeEntry != null) {
            logDictionary(p_logger, l_notRegionalDictionaryWithSubTypeEntry, "match without country dictionary with subtype from webcube language ");
            return l_notRegionalDictionaryWithSubTypeEntry;
        } else {
            // No dictionary shares the GUI language, so the cube designer's default language
            // decides among English and German dictionaries; the result may be null.
            return getMetadataLanguageFallback(p_availabeDictionaries, p_defaultLanguageId, p_logger);
        }
    }

    /**
     * Sorts English and German dictionaries into eight buckets: exact en_US, other en, exact de_DE
     * and other de, each split by whether a subtype is set. Only an en_US dictionary without
     * subtype stops the scan; in every other bucket the last matching dictionary in list order
     * wins. The else-if order puts en_US only into its own bucket, not into the other-en one.
     */
    private static CubeDictionary getMetadataLanguageFallback(List<CubeDictionary> p_availabeDictionaries, String p_defaultLanguageId,
            StringBuilder p_logger) {
        CubeDictionary l_englishUs = null;
        CubeDictionary l_englishUsWithSubType = null;
        CubeDictionary l_english = null;
        CubeDictionary l_englishWithSubType = null;
        CubeDictionary l_germanDe = null;
        CubeDictionary l_germanDeWithSubType = null;
        CubeDictionary l_german = null;
        CubeDictionary l_germanWithSubType = null;

        for (CubeDictionary l_currentDictionary : p_availabeDictionaries) {
            String l_dictionaryLanguageId = Dictionary.getLocaleIDForLCID(l_currentDictionary.getLanguageID());

            if (EN_US.equalsIgnoreCase(l_dictionaryLanguageId)) {
                if (l_currentDictionary.getSubType() == null || l_currentDictionary.getSubType().isEmpty()) {
                    l_englishUs = l_currentDictionary;
                    break;
                } else {
                    l_englishUsWithSubType = l_currentDictionary;
                }
            } else if (l_dictionaryLanguageId != null && l_dictionaryLanguageId.startsWith("en")) {
                if (l_currentDictionary.getSubType() == null || l_currentDictionary.getSubType().isEmpty()) {
                    l_english = l_currentDictionary;
                } else {
                    l_englishWithSubType = l_currentDictionary;
                }
            } else if (DE_DE.equalsIgnoreCase(l_dictionaryLanguageId)) {
                if (l_currentDictionary.getSubType() == null || l_currentDictionary.getSubType().isEmpty()) {
                    l_germanDe = l_currentDictionary;
                } else {
                    l_germanDeWithSubType = l_currentDictionary;
                }
            } else if (l_dictionaryLanguageId != null && l_dictionaryLanguageId.startsWith("de")) {
                if (l_currentDictionary.getSubType() == null || l_currentDictionary.getSubType().isEmpty()) {
                    l_german = l_currentDictionary;
                } else {
                    l_germanWithSubType = l_currentDictionary;
                }
            }
        }

        // if the source language from the cube designer is itself the fallback language, no other fallback is searched
        CubeDictionary l_fallbackDictionary = null;
        // Preference runs en_US, en_US with subtype, other en, other en with subtype, then the
        // same four for German. A step whose test is met by the default language id is taken even
        // when its bucket is empty, returning null without trying later languages: a default id of
        // en_US with only a de_DE dictionary available yields null.
        if (l_englishUs != null || EN_US.equalsIgnoreCase(p_defaultLanguageId)) {
            l_fallbackDictionary = l_englishUs;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else if (l_englishUsWithSubType != null) {
            l_fallbackDictionary = l_englishUsWithSubType;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else if (l_english != null || p_defaultLanguageId.startsWith("en")) {
            l_fallbackDictionary = l_english;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else if (l_englishWithSubType != null) {
            l_fallbackDictionary = l_englishWithSubType;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else if (l_germanDe != null || DE_DE.equalsIgnoreCase(p_defaultLanguageId)) {
            l_fallbackDictionary = l_germanDe;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else if (l_germanDeWithSubType != null) {
            l_fallbackDictionary = l_germanDeWithSubType;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else if (l_german != null || p_defaultLanguageId.startsWith("de")) {
            l_fallbackDictionary = l_german;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else if (l_germanWithSubType != null) {
            l_fallbackDictionary = l_germanWithSubType;
            logFallbackDictionary(p_logger, l_fallbackDictionary, p_defaultLanguageId);
        } else {
            // Nothing English or German was found and the default language id met none of the
            // tests, so null is returned.
            if (LOG.isDebugEnabled()) {
                p_logger.append("# No fallback language available!!!\n");
            }
        }

        return l_fallbackDictionary;
    }

    /**
     * A null dictionary here means the step was chosen because the default language id itself is
     * the fallback. The else message is appended even with debug off, but the builders in this
     * file are only written out through LOG.debug.
     */
    private static void logFallbackDictionary(StringBuilder p_logger, CubeDictionary p_fallbackDictionary, String p_defaultLanguageId) {
        if (p_fallbackDictionary != null) {
            logDictionary(p_logger, p_fallbackDictionary, "fallback dictionary from webcube language");
        } else {
            p_logger.append("# No fallback dictionary used because the sourceLanguageFromCubeDesigner[").append(p_defaultLanguageId).append("] is the fallback.\n");
        }
    }

    /**
     * Appends one line with the dictionary id, raw LCID, subtype and converted locale id, or null
     * placeholders for a null dictionary; does nothing unless debug is enabled.
     */
    public static void logDictionary(StringBuilder p_logger, CubeDictionary p_dictionary, String p_text) {
        if (LOG.isDebugEnabled()) {
            if (p_dictionary == null) {
                p_logger.append("# ").append(p_text).append(" id=[null] languageID=[null] subtype=[null] languageFromLocaleIDForLCID=[null] \n");
            } else {
                p_logger.append("# ").append(p_text).append(" id=[").append(p_dictionary.getId()).append("] languageID=[")
                        .append(p_dictionary.getLanguageID()).append("] subtype=[").append(p_dictionary.getSubType()).append("] languageFromLocaleIDForLCID=[")
                        .append(Dictionary.getLocaleIDForLCID(p_dictionary.getLanguageID())).append("] \n");
            }
        }
    }

    /**
     * Applies the result of searchRelatedDictionary and then writes out the collected trace. A
     * language already set on the ISession takes precedence: it replaces the helper's dictionary
     * and its id becomes the stored metadata language. Otherwise the helper's dictionary is set on
     * the ISession, and its id is stored only when it did not come from webcube-language mode, so
     * that the preference keeps following the GUI language instead of being pinned to one
     * dictionary.
     */
    public static void setDictionaryIntoSessionAndUserPreferences(WebSession p_session, DictionaryHelperClass p_dictionaryHelper) {
        ISession iSession = p_session.getDMSSession().getSession();
        IUserPreferences l_UserPreferences = p_session.getUserPreferences();

        if (iSession.getLanguage() != null) {
            // Wrapped with its own language id, the same way getCubeDirectories wraps each
            // dictionary.
            p_dictionaryHelper.setDictionary(new CubeDictionary(iSession.getLanguage().getLanguageID(), iSession.getLanguage()));
            logDictionary(p_dictionaryHelper.getDictionaryLanguageLogger(), p_dictionaryHelper.getDictionary(), "dictionary from ISession is used ");

            if (l_UserPreferences != null) {
                l_UserPreferences.setMetadataLanguage(p_dictionaryHelper.getDictionary().getId());
            }
        } else {
            if (p_dictionaryHelper.getDictionary() != null) {
                // a dictionary determined from the webcube language is not stored in the user preferences
                if (!"WEBCUBE_LANGUAGE".equals(p_dictionaryHelper.getMetadataLanguageId())
                        && !p_dictionaryHelper.getDictionary().equals(p_dictionaryHelper.getDictionaryFromWebCubeLanguage())) {
                    if (l_UserPreferences != null) {
                        l_UserPreferences.setMetadataLanguage(p_dictionaryHelper.getDictionary().getId());
                    }
                }
                logDictionary(p_dictionaryHelper.getDictionaryLanguageLogger(), p_dictionaryHelper.getDictionary(), "dictionary set into session ");
                // The wrapped IDictionary is null when the chosen entry is the default-language
                // entry added by getCubeDirectories; that null is passed to setLanguage as it is.
                iSession.setLanguage(p_dictionaryHelper.getDictionary().getDictionary());
            } else {
                // Reached when the helper holds no dictionary; the log line shows null
                // placeholders.
                logDictionary(p_dictionaryHelper.getDictionaryLanguageLogger(), p_dictionaryHelper.getDictionary(), "no dictionary is used ");
            }
        }

        if (LOG.isDebugEnabled()) {
            p_dictionaryHelper.getDictionaryLanguageLogger().append("#######################################\n");
            LOG.debug(p_dictionaryHelper.getDictionaryLanguageLogger());
        }
    }

    /**
     * Method searches the related dictionary by metadata language and the
     * guiLanguage
     *
     * @param p_session the actual used {@link WebSession}
     * @return the {@link DictionaryHelperClass} holding the found dictionary,
     * if any
     */
    public static DictionaryHelperClass searchRelatedDictionary(WebSession p_session) {
        DictionaryHelperClass l_dictionaryHelper = new DictionaryHelperClass();
        // The user preferences must be non-null here; their metadata language id decides the
        // branch below.
        l_dictionaryHelper.setMetadataLanguageId(p_session.getUserPreferences().getMetadataLanguage());
        // The cube designer's default language arrives as an LCID string and is converted to a
        // locale string only after the connector check.
        String sourceLanguageFromCubeDesigner = p_session.getDMSSession().getDocumentServer().getGlobalSettings(p_session.getDMSSession().getSession())
                .getDefaultLanguageId();
        String languageFromGuiLanguage = getLanguageFromGuiLanguage(p_session);

        IMetaDataConnector l_mdc = p_session.getDMSSession().getDocumentServer().getMetaDataConnector(p_session.getDMSSession().getSession());
        // Without a metadata connector the helper is returned holding only the preference id and
        // no dictionary.
        if (null == l_mdc) {
            LOG.info("metaDataConnector not available");
            return l_dictionaryHelper;
        }
        String sourceLanguageFromLCID = Dictionary.getLocaleIDForLCID(sourceLanguageFromCubeDesigner);

        IDictionary[] l_dictionaries = l_mdc.getDictionaries();
        // Includes an extra entry for the default language, so the GUI-language search can also
        // settle on the untranslated source language.
        List<CubeDictionary> l_availabeDictionaries = getCubeDirectories(sourceLanguageFromCubeDesigner, l_dictionaries);
        logDictionaryInfos(l_dictionaryHelper, sourceLanguageFromCubeDesigner, l_availabeDictionaries);
        // Must run before the test below: when the preference is empty and the default language is
        // "0", it switches the helper into WEBCUBE_LANGUAGE mode so the GUI-language search runs
        // instead of the standard-language branch.
        checkIfStandardAndNoSourceLanguageAvailable(l_dictionaryHelper, sourceLanguageFromCubeDesigner);
        // if metaLanguage is defined search for the related dictionary
        if (l_dictionaryHelper.getMetadataLanguageId() != null && !"".equals(l_dictionaryHelper.getMetadataLanguageId())) {

            // WEBCUBE_LANGUAGE means follow the GUI language; the result is also stored separately
            // so setDictionaryIntoSessionAndUserPreferences can recognise it and not save it as a
            // fixed preference.
            if ("WEBCUBE_LANGUAGE".equals(l_dictionaryHelper.getMetadataLanguageId())) {
                l_dictionaryHelper.setDictionary(getDictionaryFromWebCubeLanguage(l_availabeDictionaries, p_session, sourceLanguageFromCubeDesigner,
                        languageFromGuiLanguage, l_dictionaryHelper.getDictionaryLanguageLogger()));
                l_dictionaryHelper.setDictionaryFromWebCubeLanguage(l_dictionaryHelper.getDictionary());
            } else {
                // Any other preference value is a dictionary id; when it is not found the helper
                // still gets a CubeDictionary wrapping null with an empty language id.
                IDictionary l_dict = l_mdc.getDictionary(l_dictionaryHelper.getMetadataLanguageId());
                if (null == l_dict && LOG.isDebugEnabled()) {
                    l_dictionaryHelper.getDictionaryLanguageLogger().append("# Can't find dictionary for id=[").
                            append(l_dictionaryHelper.getMetadataLanguageId()).append("]\n");
                }
                l_dictionaryHelper.setDictionary(new CubeDictionary(l_dict != null ? l_dict.getLanguageID() : "", l_dict));
            }
            if (l_dictionaryHelper.getDictionary() == null && l_dictionaries != null) {
                // if no dictionary was found and the guiLanguage is not the source language defined in the cube designer
                if (!p_session.getGuiLanguage().equalsIgnoreCase(sourceLanguageFromLCID)
                        && (sourceLanguageFromLCID == null || !sourceLanguageFromLCID.startsWith(languageFromGuiLanguage))) {

                    // The login result's language is mapped to a dictionary language id, and the
                    // first dictionary in array order with exactly that id is taken.
                    String bluelineDictionaryLanguageId = BluelineHelper.getBluelineDictionaryLanguageId(p_session.getLoginReturnObject().getLanguage());
                    // search for the languageID in the dictionaries
                    for (IDictionary l_currentDictionary : l_dictionaries) {
                        if (l_currentDictionary.getLanguageID().equals(bluelineDictionaryLanguageId)) {
                            // remember the dictionary if something is found
                            l_dictionaryHelper.setDictionary(new CubeDictionary(bluelineDictionaryLanguageId, l_currentDictionary));
                            break;
                        }
                    }
                }
            }
        } else {
            // No metadata language is configured and the default language is not "0", so the
            // helper is returned without a dictionary.
            if (LOG.isDebugEnabled()) {
                l_dictionaryHelper.getDictionaryLanguageLogger().append("# Standard language without translating metadata is used.\n");
            }
        }

        return l_dictionaryHelper;
    }

    /**
     * Wraps each IDictionary with its own language id, then, when the default language id is
     * non-empty, appends one entry for it with no IDictionary. That entry lets the default
     * language be matched like a real dictionary and yields a null IDictionary when chosen; being
     * last, it is met after any real dictionary with the same id. The array must not be null.
     */
    public static List<CubeDictionary> getCubeDirectories(String sourceLanguageFromCubeDesigner, IDictionary[] l_dictionaries) {
        List<CubeDictionary> l_availabeDictionaries = new ArrayList<CubeDictionary>();
        for (IDictionary d : l_dictionaries) {
            l_availabeDictionaries.add(new CubeDictionary(d.getLanguageID(), d));
        }
        if (sourceLanguageFromCubeDesigner != null && !sourceLanguageFromCubeDesigner.isEmpty()) {
            l_availabeDictionaries.add(new CubeDictionary(sourceLanguageFromCubeDesigner, null));
        }
        return l_availabeDictionaries;
    }

    private static void logDictionaryInfos(DictionaryHelperClass l_dictionaryHelper, String p_sourceLanguageFromCubeDesigner,
            List<CubeDictionary> l_availabeDictionaries) {
        // Builds the debug header and lists every candidate only when debug is enabled; nothing is
        // written to the log here.
        if (LOG.isDebugEnabled()) {
            l_dictionaryHelper.getDictionaryLanguageLogger().append("\n##########################################\n");
            l_dictionaryHelper.getDictionaryLanguageLogger().append("# determination of the metadata language #\n");
            l_dictionaryHelper.getDictionaryLanguageLogger().append("##########################################\n");
            for (CubeDictionary currentDirectory : l_availabeDictionaries) {
                if (LOG.isDebugEnabled()) {
                    logDictionary(l_dictionaryHelper.getDictionaryLanguageLogger(), currentDirectory, "available dictionary ");
                }
            }
            l_dictionaryHelper.getDictionaryLanguageLogger().append("# Metadata language id from UserPreferences=[").
            	append(l_dictionaryHelper.getMetadataLanguageId()).append("]\n");
            l_dictionaryHelper.getDictionaryLanguageLogger().append("# Source language from CubeDesigner=[").
            	append(Dictionary.getLocaleIDForLCID(p_sourceLanguageFromCubeDesigner)).append("] LCID=[").
            		append(p_sourceLanguageFromCubeDesigner).append("]\n");
        }
    }

    /**
     * Returns the text before the first underscore: de_DE gives de, de gives de, and an empty GUI
     * language gives "". The GUI language must be non-null.
     */
    public static String getLanguageFromGuiLanguage(WebSession p_session) {
        String[] l_guiLanguageArray = p_session.getGuiLanguage().split("_");
        String l_languageFromGuiLanguage = "";
        if (l_guiLanguageArray.length > 0) {
            l_languageFromGuiLanguage = l_guiLanguageArray[0];
        }
        return l_languageFromGuiLanguage;
    }

    private static void checkIfStandardAndNoSourceLanguageAvailable(DictionaryHelperClass l_dictionaryHelper, String sourceLanguageFromCubeDesigner) {
        // if no metadataLanguageId is defined and the no sourceLanguageFromCubeDesigner is defined set the metadataLanguageId to the WEBCUBE_LANGUAGE_FOR_METADATA.
        if ((l_dictionaryHelper.getMetadataLanguageId() == null || l_dictionaryHelper.getMetadataLanguageId().isEmpty()) && "0".equals(sourceLanguageFromCubeDesigner)) {
            l_dictionaryHelper.setMetadataLanguageId("WEBCUBE_LANGUAGE");
            if (LOG.isDebugEnabled()) {
                l_dictionaryHelper.getDictionaryLanguageLogger().append("# default language not set in cubeDesigner and no metadata language id available. ");
                l_dictionaryHelper.getDictionaryLanguageLogger().append("WEBCUBE_LANGUAGE_FOR_METADATA fallback is used!\n");
            }
        }
    }

    /**
     * Chooses the GUI language by precedence: the locale request parameter, then the
     * webCubeLanguage cookie, then the browser locale matched against the configured languages if
     * no scripting language is given, otherwise the scripting language. en_US is returned when the
     * browser step finds nothing, and an explicit parameter or cookie overrides a scripting
     * language.
     */
    private static String findLoginLanguageImpl(HttpServletRequest p_request, String p_sLocaleFromScripting) throws UnsupportedEncodingException {

        StringBuilder logger = new StringBuilder();
        String locale = "en_US";

        String p_sLocaleFromCookie = CookieHelper.getCookieValue(p_request, "webCubeLanguage", "",
                false);
        String p_sLocaleFromRequest = p_request.getParameter("locale");

        logGuiLanguageInfo(p_sLocaleFromScripting, logger, p_sLocaleFromCookie, p_sLocaleFromRequest);

        // Any non-null parameter wins, even an empty one.
        if (p_sLocaleFromRequest != null) {
            locale = p_sLocaleFromRequest;
            if (LOG.isDebugEnabled()) {
                logger.append("# Login language used from request parameter locale=[").append(locale).append("]\n");
            }
        } else if (p_sLocaleFromCookie != null && !"".equals(p_sLocaleFromCookie)) {
            // The cookie value is URL-decoded as UTF-8 before use; an empty cookie is skipped.
            locale = URLDecoder.decode(p_sLocaleFromCookie, "UTF-8");
            if (LOG.isDebugEnabled()) {
                logger.append("# Login language used from cookie=[").append(locale).append("]\n");
            }
        } else if (p_sLocaleFromScripting == null) {
            // Builds language_country from the request locale; a browser sending only a language
            // yields a value such as "de_" with an empty country.
            String l_browserLanguageArray = p_request.getLocale().getLanguage() + "_" + p_request.getLocale().getCountry();
            if (LOG.isDebugEnabled()) {
                logger.append("# Browser language=>request locale=[").append(l_browserLanguageArray).append("]\n");
            }
            // Uses the session-based language list with German names; its values are locale
            // strings such as de_DE in the map's sorted key order.
            Map<String, String> languages = getLanguages(p_request.getSession().getServletContext());
            boolean foundFallback = false;
            for (Map.Entry<String, String> entry : languages.entrySet()) {
                String entryValue = entry.getValue();
                // indexOf is a substring test, so "de_" from a country-less browser locale counts
                // as an exact match for the first de_XX value in sorted order. An exact match
                // stops the loop; a language-only match is kept, later language-only matches
                // overwrite it, and a later exact match still wins. Example: browser de_AT with
                // values de_DE and en_US gives de_DE; browser fr_FR gives the starting en_US.
                if (entryValue.indexOf(l_browserLanguageArray) != -1) {
                    locale = entryValue;
                    if (LOG.isDebugEnabled()) {
                        logger.append("# Login language used from browser request locale=[").append(locale).append("] exact match").append(" \n");
                    }
                    break;
                } else if (entryValue.startsWith(p_request.getLocale().getLanguage())) { // --- Be aware, that for
                    // example de_DE may not
                    // exists on the server
                    // --- fallback language
                    locale = entryValue;
                    foundFallback = true;
                    if (LOG.isDebugEnabled()) {
                        logger.append("# Login language temporary set=[").append(locale).append("] but this was not a exact match (wrong country)").append("\n");
                    }
                }
            }
            // Only logs; locale already holds the last language-only match.
            if (foundFallback && LOG.isDebugEnabled()) {
                logger.append("# Login language used from browser request locale=[").append(locale).append("]\n");
            }
        } else {
            // The scripting language is used unchanged, without checking it against the configured
            // languages.
            locale = p_sLocaleFromScripting;
            if (LOG.isDebugEnabled()) {
                logger.append("# Login language used from scripting=[").append(locale).append("]\n");
            }
        }

        if (LOG.isDebugEnabled()) {
            logger.append("####################################\n");
            LOG.debug(logger);
        }

        return locale;
    }

    private static void logGuiLanguageInfo(String p_sLocaleFromScripting, StringBuilder logger, String p_sLocaleFromCookie, String p_sLocaleFromRequest) {
        if (LOG.isDebugEnabled()) {
            logger.append("\n####################################\n");
            logger.append("# determination of the GuiLanguage #\n");
            logger.append("####################################\n");
            logger.append("# Locale from request[").append(p_sLocaleFromRequest).append("]\n");
            logger.append("# Locale from cookie[").append(p_sLocaleFromCookie).append("]\n");
            logger.append("# Locale from scripting[").append(p_sLocaleFromScripting).append("]\n");
        }
    }

    /**
     * Passes no scripting language, so the browser step applies when neither parameter nor cookie
     * gives a locale; unlike the other forms it does not update any session.
     */
    public static String findLoginLanguage(HttpServletRequest p_request) throws UnsupportedEncodingException {
        return findLoginLanguageImpl(p_request, null);
    }

    /**
     * Looks up the WebSession for the request and script language, then delegates to the
     * three-argument form.
     */
    public final static String findLoginLanguage(final HttpServletRequest p_request, final String p_scriptLanguage) throws UnsupportedEncodingException {
        final WebSession l_WebSession = WebSession.getWebSession(p_request, p_scriptLanguage);

        return findLoginLanguage(p_request, p_scriptLanguage, l_WebSession);
    }

    /**
     * Decides the login language and stores it as the session's GUI language. For a non-blank
     * script language, the GUI language of the session's server object, not the script language
     * itself, is passed as the scripting value, which skips the browser step; with no session or
     * server object null is passed and the browser step can run.
     */
    public final static String findLoginLanguage(final HttpServletRequest p_request, final String p_scriptLanguage, final WebSession p_WebSession) throws UnsupportedEncodingException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("FindLoginLanguage invoking method=[" + EvitaWebHelper.getCallingMethod() + "]");
        }
        String l_guiLanguageFromScript = null;
        // the gui language of the server is only used if a script language is given
        if (!StringHelper.isBlank(p_scriptLanguage)) {
            if (p_WebSession != null) {
                if (p_WebSession.getDoxisServer() != null) {
                    l_guiLanguageFromScript = p_WebSession.getDoxisServer().getGuiLanguage();
                }
            }
        }
        String loginLanguage = findLoginLanguageImpl(p_request, l_guiLanguageFromScript);
        if (p_WebSession != null) {
            // The stored GUI language is what getLanguageFromGuiLanguage and the dictionary
            // searches read later.
            p_WebSession.setGuiLanguage(loginLanguage);
        }

        return loginLanguage;
    }

    /**
     * Switches the metadata language of a logged-in session and refreshes what depends on it.
     * WEBCUBE_LANGUAGE runs the same GUI-language search as searchRelatedDictionary; any other
     * value is looked up as a dictionary id. Unlike setDictionaryIntoSessionAndUserPreferences,
     * the user preferences are not changed here.
     */
    public static void changeMetaLanguage(WebSession session, LoginReturnObject l_loginReturnObject, String p_metaLanguage) throws EvitaWebException, BpmLineException {
        IDocumentServer l_documentServer = session.getDMSSession().getDocumentServer();

        ISession m_session = session.getDMSSession().getSession();

        IDictionary l_dict = null;
        if ("WEBCUBE_LANGUAGE".equals(p_metaLanguage)) {
            StringBuilder logger = new StringBuilder();
            String sourceLanguageFromCubeDesigner = session.getDMSSession().getDocumentServer().getGlobalSettings(session.getDMSSession().getSession())
                    .getDefaultLanguageId();
            String languageFromGuiLanguage = getLanguageFromGuiLanguage(session);

            IMetaDataConnector mdc = session.getDMSSession().getDocumentServer().getMetaDataConnector(session.getDMSSession().getSession());
            List<CubeDictionary> availabeDictionaries = getCubeDirectories(sourceLanguageFromCubeDesigner, mdc.getDictionaries());

            CubeDictionary l_cubeDictionary = getDictionaryFromWebCubeLanguage(availabeDictionaries, session, sourceLanguageFromCubeDesigner, languageFromGuiLanguage, logger);
            // Both a chosen default-language entry and a search without result give null here.
            l_dict = l_cubeDictionary != null ? l_cubeDictionary.getDictionary() : null;
            if (LOG.isDebugEnabled()) {
                LOG.debug(logger);
            }
        } else {
            l_dict = l_documentServer.getMetaDataConnector(m_session).getDictionary(p_metaLanguage);
        }

        // The new dictionary, possibly null, is set before the cache reset so the reloads below
        // read metadata in the new language.
        m_session.setLanguage(l_dict);
        // Reset first, so the search masks and filing environments handed to the login result are
        // fetched after the language change.
        session.getCache().getMetadataCache().reset();
        l_loginReturnObject.setSearchMasks(session.getCache().getMetadataCache().getSearchMasks());
        l_loginReturnObject.setFilingEnvironments(session.getCache().getMetadataCache().getFilingEnvironments());

        // Workflow data is refreshed only when the login result reports a working connection and a
        // workflow session exists; its cache is cleared first so the work baskets are fetched
        // afresh.
        if (l_loginReturnObject.isWorkflowConnectionOk() && session.getWorkflowSession() != null) {
            session.getWorkflowSession().clearCache();
            l_loginReturnObject.setWorkbaskets(session.getWorkflowSession().getWorkBaskets());
            IWFWorkBasket l_currentWorkbasket = null;
            // The first work basket returned by this filter, if any, supplies the absence flag; an
            // empty result leaves the flag unchanged.
            IWFWorkBasket[] workbaskets = session.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemsByFilter(1L);
            if (workbaskets.length > 0) {
                l_currentWorkbasket = workbaskets[0];
            }
            if (l_currentWorkbasket != null) {
                l_loginReturnObject.setAbsent(l_currentWorkbasket.isAbsent());
            }
            l_loginReturnObject.setOrganization(session.getWorkflowSession().getOrganization());
        }
        // The dictionary metadata cache is cleared last, after every reload above.
        session.getCache().clearDictionaryMetadata();
    }
}
