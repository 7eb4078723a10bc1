/*
 * Declares preference names and fixed option values on top of the user settings contract. Most
 * String constants are keys naming a preference. The int constants and the CSV separator are
 * values or codes instead. As interface fields, all are implicitly public, static and final, and
 * every implementing type inherits them.
 */
package com.sytavia.evITAWeb.options;

import com.sytavia.evITAWeb.api.user.settings.IUserSettings;

/**
 * A set of property keys and pre defined values for Preferences.
 */
public interface IUserPreferences extends IUserSettings {
	/**
	 * Only the string value identifies a preference. Changing it gives the preference a different
	 * key, while renaming the constant affects only source code.
	 */
	public static final String CHECKOUT_PATH = "checkoutpath";
	public static final String SMART_CUBE_PORT = "smartCubePort";
	/**
	 * Unlike its neighbours, this holds a value, a semicolon, rather than a preference name.
	 */
	public static final String DEFAULT_CSV_SEPERATOR = ";";

	public static final String DICTIONARY = "dictionary";

	public static final String GLOBAL_QUICK_SEARCH_SHORT_CUT = "globalShortCut";
	public static final String HELP_LANGUAGE = "helpLanguage";
	public static final String LOCATION_COOKIE = "locationId";
	public static final String OPT_CHECKOUT = "checkout";
	public static final int OPT_CLOSE_KEY_CHANGE_ON_SAVE_YES = 1;
	public static final String OPT_CSV_DELIMITER = "csvDelimiter";
	public static final String OPT_DATE_FORMAT = "dateFormat";
	public static final String OPT_DISPLAY_DOCUMENT_IN_NATIVE_APPLICATION = "optDisplayDocumentInNativeApplication";
	/**
	 * The documents-overview group mirrors the thumbnail group below: height, width, horizontal
	 * and vertical fit, symbols only and title, each with its own key.
	 */
	public static final String OPT_DOCSOVERVIEW_HEIGHT = "documentsOverviewHeight";
	public static final String OPT_DOCSOVERVIEW_HORIZONTAL_FIT = "documentsOverviewHorizontalFit";
	public static final String OPT_DOCSOVERVIEW_SHOW_ONLY_SYMBOLS = "documentsOverviewShowOnlySymbols";
	public static final String OPT_DOCSOVERVIEW_SHOW_TITLE = "documentsOverviewShowTitle";
	public static final String OPT_DOCSOVERVIEW_VERTICAL_FIT = "documentsOverviewVerticalFit";
	public static final String OPT_DOCSOVERVIEW_WIDTH = "documentsOverviewWidth";
	public static final String OPT_DOCUMENT_TEMPLATE_EDITING = "optDocumentTemplateEditing";
	public static final String OPT_EDIT_DOCUMENTS = "optEditDocuments";

	
	/**
	 * Key strings mix styles, camel case here and snake case in the task keys below, so copy a key
	 * exactly rather than deriving it from the constant name.
	 */
	public static final String OPT_CLOSE_KEY_CHANGE_ON_SAVE = "keyChangeTabCloseOnSave";
	public static final String OPT_CLOSE_NEW_TASK = "close_new_task";
	public static final String OPT_CLOSE_TASK_ASSIGN = "close_task_assign";
	public static final String OPT_CLOSE_TASK_COMPLETE = "close_task_complete";
	public static final String OPT_CLOSE_TASK_REFINEMENT_START = "close_task_refinement_start";
	public static final String OPT_CLOSE_TASK_UNACCEPT = "close_task_unaccept";

	public static final String OPT_SET_READ_TASK = "set_read_task";

	/**
	 * Short keys like this one do not follow their constant names; OPT_EXCLUSIVE_WORKITEM, for
	 * example, maps to openwi_excl.
	 */
	public static final String OPT_EXCLUSIVE_RECORD = "openrecord_excl";
	public static final String OPT_EXCLUSIVE_WORKITEM = "openwi_excl";
	public static final String OPT_FAV_VERSION_USAGE = "favoriteVersionUsage";
	public static final String OPT_FAVORITES = "favorites";
	public static final String OPT_FILE_AUTO_UPLOAD = "fileAutoUpload";
	/** Deprecated filing mask is not used anymore */
	@Deprecated
	public static final String OPT_FILING_MASK = "filingMask";

	/** Deprecated help language is not needed anymore */
	@Deprecated
	public static final String OPT_HELP_LANGUAGE = "defaultHelpLanguage";

	public static final String OPT_INFOOBJECT_VIEW_MODE = "showDocumentMode";
	public static final String OPT_MAIL_ADDRESS = "mailAddress";
	/** Deprecated ocx language is not needed anymore */
	@Deprecated
	public static final String OPT_OCX_LANGUAGE = "defaultOCXLanguage";
	/**
	 * Deprecated constants such as OPT_OCX_LANGUAGE above still compile, with a warning at each
	 * use, so removing one breaks any code that still names it.
	 */
	public static final String OPT_OCX_VIEWER = "ocxviewer";
	public static final String OPT_OPEN_SINGLE_RESULT_AUTOMATICALLY = "openSingleResultAutomatically";
	public static final String OPT_PART_DOC_PANEL = "partdocpanel";
	/** Deprecated query mask is not used anymore */
	@Deprecated
	public static final String OPT_QUERY_MASK = "queryMask";

	public static final String OPT_ROLE = "role";
	public static final String OPT_ROLE_ON_STARTUP = "roleOnStartup";

	/** Deprecated date format is not used anymore */
	@Deprecated
	public static final String OPT_SAVE_LAST_DATE_FORMAT = "saveLastDateFormat";

	/** Deprecated filing mask is not used anymore */
	@Deprecated
	public static final String OPT_SAVE_LAST_FILING_MASK = "saveLastFilingMask";

	/** Deprecated query mask is not used anymore */
	@Deprecated
	public static final String OPT_SAVE_LAST_QUERY_MASK = "saveLastQueryMask";
	/**
	 * This is the only save-last key in the interface that is not deprecated.
	 */
	public static final String OPT_SAVE_LAST_ROLE = "saveLastRole";

	/** Deprecated start with is not used anymore */
	@Deprecated
	public static final String OPT_SAVE_LAST_START_WITH = "saveLastStartWith";

	/** Deprecated workbasket is not used anymore */
	@Deprecated
	public static final String OPT_SAVE_LAST_WORKBASKET = "saveLastWorkbasket";

	/** Deprecated search mode is not used anymore */
	@Deprecated
	public static final String OPT_SEARCH_MODE = "searchMode";
	public static final String OPT_SECOND_VIEWER_TYPE = "secondViewerMode";
	public static final String OPT_SHOW_ANNOTATIONS_FOR_WEBVIEWER = "showAnnotationsForWebViewer";
	public static final String OPT_SHOW_LOGOUT_DIALOG = "showLogoutDialog";

	public static final String OPT_SHOW_NO_RESULT_DIALOG = "showNoResultDialog";
	public static final String OPT_SHOW_SEARCH_TRUNCATED_MESSAGE = "searchTruncatedMessage";
	public static final String OPT_SHOW_THUMBNAIL_LIST = "showThumbnailList";
	public static final String OPT_SHOW_FIRST_OCCURRENCE_PDF = "showFirstOccurrencePdf";
	public static final String OPT_SHOW_DOCUMENT_THUMBNAIL_LIST_IN_TASK = "showDocumentThumbnailListInTask";
	public static final String OPT_SELECTED_HIGHLIGHT_COLORS = "selectedHighlightColors";
	
	public static final String OPT_START_TASK = "start_task";
	/**
	 * OPT_START_WITH and OPT_START_WITH_ID are live keys, while OPT_SAVE_LAST_START_WITH above is
	 * deprecated.
	 */
	public static final String OPT_START_WITH = "startWith";
	public static final String OPT_START_WITH_ID = "startWithId";
	
	/**
	 * Deprecated with no explanatory note, unlike the other deprecated keys here, so callers get
	 * only the compiler warning.
	 */
	@Deprecated
	public static final String OPT_TASK_OVERVIEW_SHOW_COMMENTS = "taskOverviewLayoutDisplayNotice";

	public static final String OPT_TASK_REFINEMENT_CLOSE = "task_refinement_close";
	public static final String OPT_THUMBNAIL_HEIGHT = "thumbnailHeight";
	public static final String OPT_THUMBNAIL_HORIZONTAL_FIT = "thumbnailHorizontalFit";
	public static final String OPT_THUMBNAIL_SHOW_ONLY_SYMBOLS = "thumbnailShowOnlySymbols";
	public static final String OPT_THUMBNAIL_SHOW_TITLE = "thumbnailShowTitle";
	public static final String OPT_THUMBNAIL_VERTICAL_FIT = "thumbnailVerticalFit";
	public static final String OPT_THUMBNAIL_WIDTH = "thumbnailWidth";

	/** Deprecated top nav is not used anymore */
	@Deprecated
	public static final String OPT_TOP_NAV = "topnav";
	
	/** Deprecated checkoutapplet is not used anymore */
	@Deprecated
	public static final String OPT_USE_CHECKOUTAPPLET = "checkoutapplet";

	/** Deprecated user language is not needed anymore */
	@Deprecated
	public static final String OPT_USER_LANGUAGE = "defaultLanguage";
	public static final String OPT_VIEWER_TYPE = "viewerMode";
	public static final String OPT_WI_COUNT = "wicount";
	/** Deprecated workbasket is not used anymore */
	@Deprecated
	public static final String OPT_WORKBASKET = "workbasket";
	/**
	 * Two search-mode codes, 0 and 1, kept alongside the deprecated OPT_SEARCH_MODE key.
	 */
	public static final int SEARCH_MODE_ID_GENERIC = 0;
	public static final int SEARCH_MODE_ID_STATIC = 1;
	
	/**
	 * Three distinct codes: 1 for tab, 2 for new window and 3 for new window with tab. They are
	 * declared out of numeric order, so their place in the source says nothing about their values.
	 */
	public static final int SHOW_INFOOBJECT_IN_NEW_WINDOW = 2;
	public static final int SHOW_INFOOBJECT_IN_TAB = 1;
	public static final int SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB = 3;
	
	/**
	 * WIKI_DEFAULT_CONTENT_TYPE lacks the OPT_ prefix that most option keys carry.
	 */
	public static final String WIKI_DEFAULT_CONTENT_TYPE = "wikiDefaultContentType";
	public static final String OPT_SHOW_WIKI_NAVI = "showWikiNavi";
	
	/** Deprecated user language is not needed anymore */
	@Deprecated
	public static final String USER_LANGUAGE = "userLanguage";
	/**
	 * Its upper-case value breaks the camel-case pattern of the other keys, so it cannot be
	 * derived from the constant name either.
	 */
	public static final String WEBCUBE_LANGUAGE_FOR_METADATA = "WEBCUBE_LANGUAGE";
	/**
	 * Viewer codes run from 1 to 4 and are declared in descending order: 4 is the HTML5 viewer and
	 * 1 means registered viewers only.
	 */
	public static final int VIEWER_TYPE_ID_HTML5_VIEWER = 4;
	public static final int VIEWER_TYPE_ID_NO_VIEWER = 3;
	public static final int VIEWER_TYPE_ID_OCX_VIEWER = 2;
	public static final int VIEWER_TYPE_ID_REG_VIEWERS_ONLY = 1;
	/**
	 * Declared apart from OPT_INFOOBJECT_VIEW_MODE; where a constant sits in the interface has no
	 * effect on its value.
	 */
	public static final String OPT_INFOOBJECT_FOLLOWING_TAB_VIEW_MODE = "followingTabViewMode";
}
