package com.sytavia.cubeHelper.client;

/**
 * Holds the keys under which global options are stored and looked up. The string value, not the
 * constant name, is the key that is matched, so changing a value orphans any setting already saved
 * under the old one; add new keys instead of renaming.
 */
public interface WebCubeGlobalConfigurationParameters {


	/** The Constant OPT_CACHE_PASS_KEY. */
	String OPT_CACHE_PASS_KEY = "cachePassword";

	/** The Constant OPT_CACHE_USER. */
	String OPT_CACHE_USER = "cacheUser";

	/** The Constant OPT_GLOBAL_DB_RESOURCE_CLASS_IMPL. */
	String OPT_GLOBAL_DB_RESOURCE_CLASS_IMPL = "globalDBResourceClassImpl";

	/** The Constant OPT_GLOBAL_DB_RESOURCE_NAME. */
	String OPT_GLOBAL_DB_RESOURCE_NAME = "globalDBResourceName";

	/** The Constant OPT_INITIALIZE_CACHE_ON_START_UP. */
	String OPT_INITIALIZE_CACHE_ON_START_UP = "optInitializeCacheOnStartUp";

	/** The Constant OPT_DELAY_LOADING_SERVERS_ON_STARTUP. */
	String OPT_DELAY_LOADING_SERVERS_ON_STARTUP = "optDelayLoadingServersOnStartup";

	/** The Constant OPT_METADATA_REFRESH_DELAY. */
	String OPT_METADATA_REFRESH_DELAY = "optMetadataRefreshDelay";


	/** The Constant OPT_METADATA_REFRESH_FOR_CSB. */
	String OPT_METADATA_REFRESH_FOR_CSB = "optMetadataRefreshForCSB";


	/** The Constant OPT_METADATA_REFRESH_INTERVAL. */
	String OPT_METADATA_REFRESH_INTERVAL = "optMetadataRefreshInterval";

	/** The Constant OPT_PROMPT_FOR_CURRENT_VERSION. */
	String OPT_PROMPT_FOR_CURRENT_VERSION = "promptForCurrentVersion";

	/** The Constant OPT_PROMPT_FOR_LATEST_VERSION. */
	String OPT_PROMPT_FOR_LATEST_VERSION = "promptForLatestVersion";

	/** The Constant OPT_VIEWER_USE_HTML5. */
	String OPT_VIEWER_USE_HTML5 = "viewerUseHTML5";

	/** The Constant OPT_VIEWER_CHECK_OCX_UPGRADE. */
	String OPT_VIEWER_CHECK_OCX_UPGRADE = "viewerCheckOCXUpgrade";

	/** The Constant OPT_DOWNLOAD_DOCUMENT_VIA_APPLET. */
	String OPT_DOWNLOAD_DOCUMENT_VIA_APPLET = "downloadDocumentViaApplet";

	/** The Constant OPT_DOWNLOAD_DOCUMENT_VIA_BROWSER. */
	String OPT_DOWNLOAD_DOCUMENT_VIA_BROWSER = "downloadDocumentViaBrowser";


	// HTML5 Viewer

	/** Prefix of the HTML5 viewer options. */
	String HTML5VIEWER_PREFIX = "HTML5Viewer";

	/** OPT_HTML5VIEWER_PAGE_COUNT_THRESHOLD. */
	String OPT_HTML5VIEWER_PAGE_COUNT_THRESHOLD = "HTML5ViewerPageCountThreshold";

	/** OPT_HTML5VIEWER_PAGE_PRELOAD_THRESHOLD. */
	String OPT_HTML5VIEWER_PAGE_PRELOAD_THRESHOLD = "HTML5ViewerPreloadThreshold";

	/** OPT_HTML5VIEWER_DEFAULT_DPI. */
	String OPT_HTML5VIEWER_DEFAULT_DPI = "HTML5ViewerDefaultDPI";

	/** The Constant OPT_HTML5VIEWER_THUMBNAIL_LOAD_COUNT_CLIENT. */
	String OPT_HTML5VIEWER_THUMBNAIL_LOAD_COUNT_CLIENT = "thumbnailLoadCountClient";

	/** The Constant OPT_HTML5VIEWER_THUMBNAIL_LOAD_COUNT_SERVER. */
	String OPT_HTML5VIEWER_THUMBNAIL_LOAD_COUNT_SERVER = "thumbnailLoadCountServer";

	/** The Constant OPT_CSV_DELIMITER. */
	String OPT_CSV_DELIMITER = "csvDelimiter";

	/** The Constant OPT_USE_DEFAULT_DIALOG. */
	String OPT_USE_DEFAULT_DIALOG = "optUseDefaultDialog";

	/** The Constant OPT_VERSION_USAGE. */
	String OPT_VERSION_USAGE = "optVersionUsage";

	/**
	 * Key for whether time is shown in the process history; the value is matched exactly,
	 * including case.
	 */
	String OPT_PI_HISTORY_SHOW_TIME = "optPIHistoryShowTime";

	/** The Constant OPT_WIKI_TEMPLATE. */
	String OPT_WIKI_TEMPLATE = "wiki.template";

	/** The Constant OPT_WIKI_HTML_PAGES_ENABLED. */
	String OPT_WIKI_HTML_PAGES_ENABLED = "htmlPagesEnabled";

	/** The Constant OPT_WIKI_WORKFLOW_ENABLED. */
	String OPT_WIKI_WORKFLOW_ENABLED = "wikiWorkflowEnabled";

	/** The Constant OPT_WIKI_SIDEBAR. */
	String OPT_WIKI_SIDEBAR = "wiki.sidebar";

	/** The Constant OPT_WIKI_MULTI_LANGUAGE_ENABLED. */
	String OPT_WIKI_MULTI_LANGUAGE_ENABLED = "multiLanguagaEnabled";

	/** The Constant OPT_WIKI_DEFAULT_PAGE. */
	String OPT_WIKI_DEFAULT_PAGE = "wiki.startpage";

	/** The Constant OPT_WIKI_CUSTOM_NAMESPACES. */
	String OPT_WIKI_CUSTOM_NAMESPACES = "wiki.customNamespaces";

	/** The Constant OPT_WIKI_FORMS_ENABLED. */
	String OPT_WIKI_FORMS_ENABLED = "wikiFormsEnabled";

	/** The Constant OPT_TRUSTED_ORIGIN. */
	String OPT_TRUSTED_ORIGIN = "trustedOrigin";

	/** The Constant OPT_SHOW_STACK_TRACE. */
	String OPT_SHOW_STACK_TRACE = "optShowStackTrace";

	/** The Constant OPT_SORTING_PREFERENCE. */
	String OPT_SORTING_PREFERENCE = "optSortingPreference";

	/** The Constant OPT_DBRS_GROUPING. */
	String OPT_DBRS_GROUPING = "optDBRSGrouping";

	/** The Constant OPT_JRE_SECURITY_BASELINE. */
	String OPT_JRE_SECURITY_BASELINE = "optJRESecurityBaseline";

	/** The Constant OPT_JRE_INSTALL. */
	String OPT_JRE_INSTALL = "optJREInstall";

	/** The Constant OPT_HIDE_THIRD_PARTY_INFO. */
	String OPT_HIDE_THIRD_PARTY_INFO = "optHideThirdPartyInfo";

	/** The Constant OPT_MAX_LOGOUT_WAITING_TIME. */
	String OPT_MAX_LOGOUT_WAITING_TIME = "optMaxLogoutWaitingTime";

	/** The Constant OPT_SHORTCUTS_BLACKLIST. */
	String OPT_SHORTCUTS_BLACKLIST = "shortcutsBlacklist";

	/** The Constant OPT_SHOW_SQL_IN_SUBSCRIPTION. */
	String OPT_SHOW_SQL_IN_SUBSCRIPTION = "optShowSqlInSubscription";

	/** The Constant OPT_SHOW_BROWSER_TOOLBAR. */
	String OPT_SHOW_BROWSER_TOOLBAR = "optShowBrowserToolbar";

	/** The Constant OPT_SHOW_LOCATION. */
	String OPT_SHOW_LOCATION = "optShowLocation";

	/** The Constant OPT_LOCKING_DELAY. */
	String OPT_LOCKING_DELAY = "optLockingDelay";

	/** The Constant OPT_EXTENSIONS_ENABLED. */
	String OPT_EXTENSIONS_ENABLED = "extensionsEnabled";

	/** The Constant OPT_CHECK_SESSION_VALIDITY_ON_SERVER. */
	String OPT_CHECK_SESSION_VALIDITY_ON_SERVER = "optCheckSessionValidityOnServer";

	/** The Constant OPT_MODE_CONTEXT_MENU. */
	String OPT_MODE_CONTEXT_MENU = "optModeContextMenu";

	/** The Constant OPT_SHOW_AUDIT_TRAIL_DESCRIPTOR_CHANGES. */
	String OPT_SHOW_AUDIT_TRAIL_DESCRIPTOR_CHANGES = "optShowAuditTrailDescriptorChanges";

	/** The Constant OPT_DISABLE_CHANGE_SESSION_ID. */
	String OPT_DISABLE_CHANGE_SESSION_ID = "optDisableChangeSessionId";

	/** The Constant OPT_RESULT_LIST_VIEW. */
	String OPT_RESULT_LIST_VIEW = "optResultListView";

	/** The Constant OPT_OPEN_IN_ORIGINAL_APP_AS_READONLY. */
	String OPT_OPEN_IN_ORIGINAL_APP_AS_READONLY = "optOpenInOriginalAppAsReadOnly";

	/** The Constant OPT_SQL_ESCAPING. */
	String OPT_SQL_ESCAPING = "optSQLEscaping";

	/** The Constant OPT_WORKBASKET_REFRESH_INTERVAL. */
	String OPT_WORKBASKET_REFRESH_INTERVAL = "optWorkbasketRefreshInterval";

	/** The Constant OPT_SHOW_AUDIT_TRAIL_TIMESTAMP_DISPLAY_FORMAT. */
	String OPT_SHOW_AUDIT_TRAIL_TIMESTAMP_DISPLAY_FORMAT = "optShowAuditTrailTimestampDisplayFormat";

	/** The Constant OPT_SHOW_RATINGS_RELATIVE_DATE. */
	String OPT_SHOW_RATINGS_RELATIVE_DATE = "optShowRatingsRelativeDate";

	/** The Constant OPT_SHOW_FEEDS_RELATIVE_DATE. */
	String OPT_SHOW_FEEDS_RELATIVE_DATE = "optShowFeedsRelativeDate";

	/** The Constant OPT_REPORTING_PROXY_SERVLET_ENABLED. */
	String OPT_REPORTING_PROXY_SERVLET_ENABLED = "reportingProxyServletEnabled";

	/** The Constant OPT_SHOW_NATIVE_LANGUAGENAME. */
	String OPT_SHOW_NATIVE_LANGUAGENAME = "optShowNativeLanguageName";

	/** The Constant OPT_FIX_GRID_HEADER. */
	String OPT_FIX_GRID_HEADER = "optFixGridHeader";

	/** The Constant OPT_SHOW_SMART_CUBE_CONFIGURATION. */
	String OPT_SHOW_SMART_CUBE_CONFIGURATION = "optShowSmartCubeConfiguration";

	/** The Constant OPT_USE_MAIL_VIEWER. */
	String OPT_USE_MAIL_VIEWER = "optUseMailViewer";

	/** The Constant OPT_SHOW_TIMEOUT_OVERLAY. */
	String OPT_SHOW_TIMEOUT_OVERLAY = "optShowTimeoutOverlay";

	/** The Constant OPT_REPLACE_CONTEXT_IN_URL. */
	String OPT_REPLACE_CONTEXT_IN_URL = "optReplaceContextInUrl";

	/** The Constant OPT_NAVIBAR_COOKIE_NAME. */
	String OPT_NAVIBAR_COOKIE_NAME = "optNavibarCookieName";

	/** The Constant OPT_SHOW_AUDIT_TRAIL_FOOTNOTES. */
	@Deprecated
	String OPT_SHOW_AUDIT_TRAIL_FOOTNOTES = "optShowAuditTrailFootnotes";

	/** The Constant OPT_SHOW_AUDIT_TRAIL_USER_PIC. */
	@Deprecated
	String OPT_SHOW_AUDIT_TRAIL_USER_PIC = "optShowAuditTrailUserPic";

	/** The Constant OPT_SHOW_USER_ADDITIONAL_DATA. */
	@Deprecated
	String OPT_SHOW_USER_ADDITIONAL_DATA = "optShowUserAdditionalData";

	/** The Constant OPT_ENABLE_KERBEROS_SPNEGO. */
	String OPT_ENABLE_KERBEROS_SPNEGO = "optEnableKerberosSPNEGO";

	/** The Constant OPT_ENABLE_DELETE_OWN_RATING. */
	String OPT_ENABLE_DELETE_OWN_RATING = "optEnableDeleteOwnRating";

	/** The Constant OPT_CHECK_ROLE_BEFORE_LOGIN. */
	@Deprecated
	String OPT_CHECK_ROLE_BEFORE_LOGIN = "optCheckRoleBeforeLogin";

	/** The Constant OPT_WILDCARDS_ENABLED. */
	String OPT_WILDCARDS_ENABLED = "optWildcardsEnabled";

	/** The Constant OPT_AUDIT_TRAIL_MAX_RESULTS. */
	String OPT_AUDIT_TRAIL_MAX_RESULTS = "auditTrailMaxResults";

	/** The Constant OPT_FIND_BEST_FILTER_RULE_TYPE. */
	@Deprecated
	String OPT_FIND_BEST_FILTER_RULE_TYPE = "optFindBestFilterRuleType";

	/**
	 * Keys from here down carry no description of their own; their meaning comes only from the
	 * code that reads them under these exact strings.
	 */
	String OPT_HIDE_ABOUT_DIALOG = "optHideAboutDialog";

	/**
	 * The key string differs from the constant name (no "Enabled" suffix); look it up by the
	 * string when searching stored settings.
	 */
	String OPT_DBCLEANUP_ENABLED = "optDBCleanup";

	String OPT_DISABLE_ROW_UPDATE_IN_GRID = "optDisableRowUpdateInGrid";

	/**
	 * Key for a thread count; a reader of this option has to parse the stored string as a number.
	 */
	String OPT_NUMBER_OF_QUICK_FILING_THREADS = "optNumberOfQuickFilingThreads";

	String OPT_SHOW_DOCUMENT_TEMPLATE_DIALOG = "optShowDocumentTemplateDialog";

	/** The Constant OPT_SHOW_CONTENT_LINK. */
	String OPT_SHOW_CONTENT_LINK = "optShowContentLink";

	/** The Constant OPT_SHOW_CONTENT_LINK_IN_NEW_WINDOW. */
	String OPT_SHOW_CONTENT_LINK_IN_NEW_WINDOW = "optShowContentLinkInNewWindow";

	/** The Constant OPT_USE_WEBSOCKET_FOR_SMARTCUBE_DOCUMENT_TEMPLATE. */
	String OPT_USE_WEBSOCKET_FOR_SMARTCUBE_DOCUMENT_TEMPLATE = "optUseWebSocketForSmartCubeDocumentTemplate";

	/** The Constant OPT_FEED_PAGE_LIMIT. */
	String OPT_FEED_PAGE_LIMIT = "optFeedPageLimit";

	/** The Constant OPT_TIME_FOR_RETRYING_IMAGING_SERVICE_CONNECTION. */
	String OPT_TIME_FOR_RETRYING_IMAGING_SERVICE_CONNECTION = "optTimeForRetryingImagingServiceConnection";

	/** The Constant OPT_SHOW_TASK_AUTO_OPEN_QUEUE. */
	String OPT_SHOW_TASK_AUTO_OPEN_QUEUE = "optShowTaskAutoOpenQueue";

	/** The Constant OPT_DO_NOT_REFRESH_DIRECTORY_NODE. */
	String OPT_DO_NOT_REFRESH_DIRECTORY_NODE = "optDoNotRefreshDirectoryNode";

	/** The Constant OPT_MAX_CONCURRENT_FILE_UPLOADS. */
	String OPT_MAX_CONCURRENT_FILE_UPLOADS = "maxConcurrentFileUploads";

	/** The Constant OPT_SHOW_ANNOLIST_IF_ANNO_AVAILABLE. */
	String OPT_SHOW_ANNOLIST_IF_ANNO_AVAILABLE = "optShowAnnoListIfAnnoAvailable";


	/**
	 * The stored key spells out "Maximum" while the constant says MAX; search for the string, not
	 * the name, when tracing stored values.
	 */
	String OPT_MAX_ADD_IN_SIZE = "optMaximumAddInSize";

	String OPT_RELOAD_UI_POST_DESIGN_UPDATE = "optReloadUIPostDesignUpdate";

	/**
	 * Key for a timeout value kept as text, like the other options here; any unit is fixed by the
	 * code that reads it.
	 */
	String OPT_KERBEROS_RENEW_TICKET_TIMEOUT = "optKerberosRenewTicketTimeout";

	/**
	 * Key for whether the document preview refreshes in the result list; it is matched exactly as
	 * written, including case.
	 */
	String OPT_REFRESH_DOCUMENT_PREVIEW_IN_RESULTLIST = "optRefreshDocumentPreviewInResultList";

	/**
	 * Maximum time to wait for obtaining a session from the session pool
	 */
	String OPT_SESSION_POOL_TIMEOUT = "optPoolWaitTimeOut";

	/** Whether to adjust the DPI of masks */
	String OPT_ADJUST_MASK_DPI = "optAdjustMaskDpi";

	/**
	 * Whether to disable all runtime checks on AddIn files
	 */
	String OPT_ADDIN_DISABLE_ALL_RUNTIME_CHECKS = "optAddInDisableAllRunTimeChecks";

	/** List of not allowed types in AddIns */
	String OPT_ADDIN_NOT_ALLOWED_TYPES_LIST = "optAddInNotAllowedTypesList";

	/** Whether to disable the session validation checks for AddIns */
	String OPT_ADDIN_DISABLE_SESSION_VALIDATION_CHECKS = "optAddInDisableSessionValidation";

	/** Minimum ratio between the compressed file size and its uncompressed size */
	String OPT_MIN_INFLATE_RATIO = "optMinInflateRatio";

	/** The Constant OPT_WINDOWCLOSE_CONFIRM_BY_EXTERNAL_VIEW */
	String OPT_WINDOWCLOSE_CONFIRM_BY_EXTERNAL_VIEW = "optWindowcloseConfirmByExternalView";

	/** The Constant OPT_VERSION_USAGE_EXPORT */
	String OPT_VERSION_USAGE_EXPORT = "optVersionUsageExport";

}
