/*
 * Holds global web configuration as string properties, seeded with defaults on construction, and
 * parses them into booleans, ints, longs and doubles. The static helpers take an EvitaWebSession
 * and read through its global properties. When the session is null they return false, an empty
 * string or -1. The numeric helpers return -1 for missing or unparsable values, so callers cannot
 * tell a -1 set on purpose from a missing or bad one.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.cube.server.CubeProperties;
import com.sytavia.cubeHelper.client.WebCubeGlobalConfigurationParameters;

import org.apache.log4j.Logger;

public class WebCubeGlobalConfiguration implements WebCubeGlobalConfigurationParameters {

	/**
	 * Built with the LOWER_CASE key-case option and filled by initDefaultProperties in the
	 * constructor; other code can add or replace entries through getGlobalProperties.
	 */
	private CubeProperties	   globalProperties	= new CubeProperties(CubeProperties.KeyCaseSensitivity.LOWER_CASE);
	private static final Logger	log	       = Logger.getLogger(WebCubeGlobalConfiguration.class);

	public WebCubeGlobalConfiguration() {
		initDefaultProperties();
	}

	/**
	 * A null session gives false instead of an exception; otherwise this delegates to the instance
	 * check on the session's configuration.
	 */
	public static boolean getBooleanProperty(final EvitaWebSession session, final String key) {
		if (session != null) {
			return session.getGlobalProperties().getGlobalBooleanProperty(key);
		}
		return false;
	}

	/**
	 * Returns an empty string, not null, for a null session, which the long and double helpers
	 * then treat as unparsable or empty.
	 */
	public static String getGlobalProperty(final EvitaWebSession session, final String key) {
		if (session != null) {
			return session.getGlobalProperties().getGlobalProperty(key);
		}
		return "";
	}

	/**
	 * True only for exactly "1" or "true" in any letter case, so "yes", " 1" or a missing key give
	 * false.
	 */
	public boolean getGlobalBooleanProperty(final String key) {
		final String prop = getGlobalProperty(key);
		return "1".equals(prop) || "true".equalsIgnoreCase(prop);
	}

	/**
	 * Trims before parsing, so " 42 " gives 42. Null or empty gives -1, and text such as "abc" or
	 * only spaces is logged at debug level and also gives -1.
	 */
	public int getGlobalIntProperty(final String key) {
		final String property = getGlobalProperty(key);
		try {
			if (property == null || property.isEmpty()) {
				return -1;
			} else {
				return Integer.parseInt(property.trim());
			}
		} catch (NumberFormatException e) {
			log.debug("webcube conf property has an unparsable int value [" + key + "=" + property + "");
		}
		return -1;
	}

	/**
	 * Only null is checked before parsing. An empty string, as from a null session, reaches
	 * Long.parseLong, throws, is logged at error level and gives -1.
	 */
	public static long getGlobalLongProperty(final EvitaWebSession session, final String key) {
		final String property = getGlobalProperty(session, key);
		if (property == null) {
			return -1;
		}
		try {
			return Long.parseLong(property.trim());
		} catch (NumberFormatException e) {
			log.error("webcube conf property has an unparsable long value [" + key + "=" + property + "");
		}
		return -1;
	}
	
	/**
	 * Null or empty returns -1 without parsing; " 2.5 " trims to 2.5, and unparsable text is
	 * logged and gives -1.
	 */
	public static double getGlobalDoubleProperty(final EvitaWebSession session, final String key) {
		final String property = getGlobalProperty(session, key);
		if (property != null && !property.isEmpty()) {
			try {
				return Double.parseDouble(property.trim());
			} catch (NumberFormatException e) {
				log.error("webcube conf property has an unparsable long value [" + key + "=" + property + "");
			}
		}
		return -1;
	}

	/**
	 * Returns the field itself, so changes made through it are seen by every getter here.
	 */
	public CubeProperties getGlobalProperties() {
		return globalProperties;
	}

	public String getGlobalProperty(final String key) {
		return globalProperties.getProperty(key);
	}

	/**
	 * Values are strings, so numeric defaults go through String.valueOf, and flags use "1" and "0"
	 * to match what getGlobalBooleanProperty accepts. An empty default is handled like a missing
	 * key by the int and boolean getters, giving -1 and false.
	 */
	private void initDefaultProperties() {

		globalProperties.put("optMetadataRefreshDelay",     "30");
		globalProperties.put("optMetadataRefreshInterval",  "30");

		globalProperties.put("optMetadataRefreshForCSB", "0");

		globalProperties.put("cacheUser", "");
		globalProperties.put("cachePassword", "");
		
		globalProperties.put("optInitializeCacheOnStartUp", "0");
		globalProperties.put("globalDBResourceName", "");
		globalProperties.put("globalDBResourceClassImpl", "");

		globalProperties.put("promptForCurrentVersion", "1");
		globalProperties.put("promptForLatestVersion", "0");
		globalProperties.put("viewerCheckOCXUpgrade", "1");
		globalProperties.put("viewerUseHTML5", "1");
		globalProperties.put("downloadDocumentViaApplet", "");
		globalProperties.put("downloadDocumentViaBrowser", "");
		
		// -1 here is the same value the int getter returns for a missing or bad entry, so the two
		// cases read the same to callers.
		globalProperties.put("HTML5ViewerPageCountThreshold", String.valueOf(-1));
		globalProperties.put("HTML5ViewerPreloadThreshold", String.valueOf(5));
		globalProperties.put("HTML5ViewerDefaultDPI", String.valueOf(200));
		
		globalProperties.put("csvDelimiter", ";");
		
		globalProperties.put("optUseDefaultDialog", "1");

		globalProperties.put("optVersionUsage", "1");
		globalProperties.put("optPIHistoryShowTime", "1");
		globalProperties.put("optShowStackTrace", "0");
		globalProperties.put("optSortingPreference","0");
		globalProperties.put("optDBRSGrouping","0");
		globalProperties.put("optMaxLogoutWaitingTime", "30");

		globalProperties.put("optJRESecurityBaseline", "1.8.0_281");
		globalProperties.put("optHideThirdPartyInfo", "");
		globalProperties.put("wiki.sidebar", "CubeWiki:Sidebar");
		
		
		//Lower Case Characters
		globalProperties.put("shortcutsBlacklist", "a;b;e;t;i;k");
		
		globalProperties.put("optShowSqlInSubscription", "1");

		// String.valueOf(20L) yields "20", so the long literal stores the same text an int would.
		globalProperties.put("thumbnailLoadCountClient", String.valueOf(20L));
		globalProperties.put("thumbnailLoadCountServer", String.valueOf(2));
		
		globalProperties.put("optShowBrowserToolbar", "0");
		globalProperties.put("optShowLocation", "0");
		globalProperties.put("optLockingDelay", "5000");
		
		globalProperties.put("extensionsEnabled", "1");
		globalProperties.put("wikiFormsEnabled", "0");
		
		globalProperties.put("optCheckSessionValidityOnServer","0");
		globalProperties.put("optModeContextMenu","0");
		
		globalProperties.put("optShowAuditTrailDescriptorChanges", "0");
		globalProperties.put("optDisableChangeSessionId","0");
		globalProperties.put("optDelayLoadingServersOnStartup","0");
		
		globalProperties.put("optOpenInOriginalAppAsReadOnly","0");
		globalProperties.put("optSQLEscaping", "0");
		globalProperties.put("reportingProxyServletEnabled", "1");
		
		globalProperties.put("optWorkbasketRefreshInterval", "60000"); //default value (one minute)
		
		globalProperties.put("optShowAuditTrailTimestampDisplayFormat", "4");
		globalProperties.put("optShowRatingsRelativeDate","1");
		globalProperties.put("optShowFeedsRelativeDate","1");
		globalProperties.put("optShowAuditTrailFootnotes","1");
		globalProperties.put("optShowAuditTrailUserPic","1");
		globalProperties.put("optShowUserAdditionalData", "0");

		globalProperties.put("optEnableKerberosSPNEGO", "1");		
		globalProperties.put("optFindBestFilterRuleType","0");
		globalProperties.put("optEnableDeleteOwnRating","1");
		
		globalProperties.put("optCheckRoleBeforeLogin", "0");
		globalProperties.put("optWildcardsEnabled", "0");
		
		globalProperties.put("auditTrailMaxResults", "1000");
		
		globalProperties.put("optShowNativeLanguageName", "1");
		globalProperties.put("optHideAboutDialog", "0");

		globalProperties.put("optFixGridHeader", "1");
		globalProperties.put("optDBCleanup", "0");
		globalProperties.put("optShowSmartCubeConfiguration", "0");
		globalProperties.put("optDisableRowUpdateInGrid", "0");
		globalProperties.put("optShowTimeoutOverlay", "1");
		globalProperties.put("optNumberOfQuickFilingThreads", "3");
		globalProperties.put("optReplaceContextInUrl", "0");
		globalProperties.put("optShowDocumentTemplateDialog", "0");
		globalProperties.put("optUseWebSocketForSmartCubeDocumentTemplate", "1");

		globalProperties.put("optFeedPageLimit",String.valueOf(50));
		globalProperties.put("optTimeForRetryingImagingServiceConnection", "30");
		globalProperties.put("maxConcurrentFileUploads", "6");
		globalProperties.put("optShowTaskAutoOpenQueue","0");
		globalProperties.put("optShowAnnoListIfAnnoAvailable","0");

    	globalProperties.put("optMaximumAddInSize", String.valueOf(300));
		globalProperties.put("optKerberosRenewTicketTimeout", "300");
		globalProperties.put("optRefreshDocumentPreviewInResultList", "1");
		globalProperties.put("optPoolWaitTimeOut", "30000");
		
		globalProperties.put("optAdjustMaskDpi", "1");
		globalProperties.put("optAddInDisableAllRunTimeChecks", "0");

		globalProperties.put("optAddInNotAllowedTypesList", "");
		globalProperties.put("optAddInDisableSessionValidation", "1");
		globalProperties.put("optWindowcloseConfirmByExternalView", "0");
		globalProperties.put("optVersionUsageExport", String.valueOf(1));
	}
}
