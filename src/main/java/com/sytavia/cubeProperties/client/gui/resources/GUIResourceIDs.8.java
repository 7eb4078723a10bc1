package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

/**
 * Localized string constants for the GUI.
 */
public interface GUIResourceIDs extends Constants
{
	/**
	 * This is the label of the button to release a checked out document
	 */
	@LocalizableResource.Key("RELEASE_LOCK_DIALOG_OPTION_RELEASE")
	@DefaultStringValue("releaseLockDialog_OptionRelease")
	public String RELEASE_LOCK_DIALOG_OPTION_RELEASE();

	/**
	 * This is the label of the button to release a checked out document and enable checkout
	 */
	@LocalizableResource.Key("RELEASE_LOCK_DIALOG_OPTION_RELEASE_AND_LOCK")
	@DefaultStringValue("releaseLockDialog_OptionReleaseAndLock")
	public String RELEASE_LOCK_DIALOG_OPTION_RELEASE_AND_LOCK();

	/**
	 * This is the name of the 'Reload' command.
	 */
	@LocalizableResource.Key("RELOAD")
	@DefaultStringValue("Reload")
	public String RELOAD();

	/**
	 * Text constant for Remove
	 */
	@LocalizableResource.Key("REMOVE")
	@DefaultStringValue("Remove")
	public String REMOVE();

	/**
	 * Text constant for Remove Directory
	 */
	@LocalizableResource.Key("REMOVE_DIRECTORY")
	@DefaultStringValue("RemoveDirectory")
	public String REMOVE_DIRECTORY();

	/**
	 * Text constant for Rename
	 */
	@LocalizableResource.Key("RENAME")
	@DefaultStringValue("Rename")
	public String RENAME();

	/**
	 * Text constant for Rename Directory
	 */
	@LocalizableResource.Key("RENAME_DIRECTORY")
	@DefaultStringValue("RenameDirectory")
	public String RENAME_DIRECTORY();

	/**
	 * Text constant for Rename favorite
	 */
	@LocalizableResource.Key("RENAME_FAV")
	@DefaultStringValue("RenameFavorite")
	public String RENAME_FAV();

	/**
	 * Text constant for Renaming text box
	 */
	@LocalizableResource.Key("RENAME_TEXTBOX")
	@DefaultStringValue("RenameTextbox")
	public String RENAME_TEXTBOX();

	/**
	 * This is the header string of the 'Remove From Autostart' command.
	 */
	@LocalizableResource.Key("RFAV_FROM_AUTOSTART")
	@DefaultStringValue("RemFavFromAutostart")
	public String RFAV_FROM_AUTOSTART();

	/**
	 * Tooltip for 'Change Layout' button of the ribbon
	 */
	@LocalizableResource.Key("RIBBON_CHANGE_LAYOUT_RESULT_LIST")
	@DefaultStringValue("RibbonChangeLayoutResultList")
	public String RIBBON_CHANGE_LAYOUT_RESULT_LIST();

	/**
	 * Tooltip for the favorite button of the ribbon
	 */
	@LocalizableResource.Key("RIBBON_FAVORITES_ICON")
	@DefaultStringValue("RibbonFavoritesIcon")
	public String RIBBON_FAVORITES_ICON();

	/**
	 * Default rights text constant
	 */
	@LocalizableResource.Key("RIGHTS_DEFAULT")
	@DefaultStringValue("Rights_Default")
	public String RIGHTS_DEFAULT();

	/**
	 * Text constant for object rights
	 */
	@LocalizableResource.Key("RIGHTS_DIR")
	@DefaultStringValue("Rights_Dir")
	public String RIGHTS_DIR();

	/**
	 * Text constant for object rights of a group
	 */
	@LocalizableResource.Key("RIGHTS_DIR_GROUP")
	@DefaultStringValue("Rights_Dir_Group")
	public String RIGHTS_DIR_GROUP();

	/**
	 * Text constant for rights of a node
	 */
	@LocalizableResource.Key("RIGHTS_NODE")
	@DefaultStringValue("Rights_Node")
	public String RIGHTS_NODE();

	/**
	 * Tooltip String for RSS Feeds button of start page navigation.
	 */
	@LocalizableResource.Key("RSS_FEEDS")
	@DefaultStringValue("IconRSSFeeds")
	public String RSS_FEEDS();

	/**
	 * Tooltip of the scroll pane buttons to scroll content down
	 */
	@LocalizableResource.Key("SCROLL_PANE_DOWN")
	@DefaultStringValue("_ScrollPaneDown")
	public String SCROLL_PANE_DOWN();

	/**
	 * Tooltip of the scroll pane buttons to show everything
	 */
	@LocalizableResource.Key("SCROLL_PANE_SHOW_ALL")
	@DefaultStringValue("_ScrollPaneShowAll")
	public String SCROLL_PANE_SHOW_ALL();

	/**
	 * Tooltip of the scroll pane buttons to scroll content up
	 */
	@LocalizableResource.Key("SCROLL_PANE_UP")
	@DefaultStringValue("_ScrollPaneUp")
	public String SCROLL_PANE_UP();

	/**
	 * Label for Expand to Today checkbox
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_EXPAND_TO_TODAY_DATE")
	@DefaultStringValue("SearchPreferencesExpandToTodayDate")
	public String SEARCH_PREFERENCES_EXPAND_TO_TODAY_DATE();

	/**
	 * Header label of Filter Time selection box
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_FILTER_TIME_SELECT_BOX")
	@DefaultStringValue("SearchPreferencesFilterTimeSelectBox")
	public String SEARCH_PREFERENCES_FILTER_TIME_SELECT_BOX();

	/**
	 * Label for filter time's 'From' text box
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_FROM_DATE")
	@DefaultStringValue("SearchPreferencesFromDate")
	public String SEARCH_PREFERENCES_FROM_DATE();

	/**
	 * Label for Packet size (HIT LIMIT) option input
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_HIT_LIMIT")
	@DefaultStringValue("SearchPreferencesHitLimit")
	public String SEARCH_PREFERENCES_HIT_LIMIT();

	/**
	 * Label for Move to Today Date option button
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_MOVE_TO_TODAY_DATE")
	@DefaultStringValue("SearchPreferencesMoveToTodayDate")
	public String SEARCH_PREFERENCES_MOVE_TO_TODAY_DATE();

	/**
	 * Header of Search Preferences Dialog
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_NAME")
	@DefaultStringValue("SearchPreferencesName")
	public String SEARCH_PREFERENCES_NAME();

	/**
	 * Label for Packet size (HIT LIMIT) option input
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_PACKET_SIZE")
	@DefaultStringValue("SearchPreferencesPacketSize")
	public String SEARCH_PREFERENCES_PACKET_SIZE();

	/**
	 * Label for 'Search all tasks' option checkbox
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_SEARCH_ALL_TASKS")
	@DefaultStringValue("SearchPreferencesSearchAllTasks")
	public String SEARCH_PREFERENCES_SEARCH_ALL_TASKS();

	/**
	 * Label for 'Search all version' option checkbox
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_SEARCH_ALL_VERSIONS")
	@DefaultStringValue("SearchPreferencesSearchAllVersion")
	public String SEARCH_PREFERENCES_SEARCH_ALL_VERSIONS();

	/**
	 * Label for 'Search current version' option checkbox
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_SEARCH_CURRENT_VERSION")
	@DefaultStringValue("SearchPreferencesSearchCurrentVersion")
	public String SEARCH_PREFERENCES_SEARCH_CURRENT_VERSION();

	/**
	 * Label for 'Search Exact' option checkbox
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_SEARCH_EXACT")
	@DefaultStringValue("SearchPreferencesSearchExact")
	public String SEARCH_PREFERENCES_SEARCH_EXACT();

	/**
	 * Label for 'Search Implicitly' option checkbox
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_SEARCH_IMPLICIT")
	@DefaultStringValue("SearchPreferencesSearchImplicit")
	public String SEARCH_PREFERENCES_SEARCH_IMPLICIT();

	/**
	 * Label for 'Search Root Task' option checkbox
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_SEARCH_ROOT_TASK")
	@DefaultStringValue("SearchPreferencesSearchRootTask")
	public String SEARCH_PREFERENCES_SEARCH_ROOT_TASK();

	/**
	 * Label for filter time's 'To' text box
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_TO_DATE")
	@DefaultStringValue("SearchPreferencesToDate")
	public String SEARCH_PREFERENCES_TO_DATE();

	/**
	 * Label for Packet size (HIT LIMIT) option combo box
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_UNIT")
	@DefaultStringValue("SearchPreferencesUnit")
	public String SEARCH_PREFERENCES_UNIT();

	/**
	 * Label for Use Range option button
	 */
	@LocalizableResource.Key("SEARCH_PREFERENCES_USE_RANGE")
	@DefaultStringValue("SearchPreferencesUseRange")
	public String SEARCH_PREFERENCES_USE_RANGE();

	/**
	 * Quick search tooltip of SearchSelector tool
	 */
	@LocalizableResource.Key("SEARCH_SELECTOR_QUICK_SEARCH")
	@DefaultStringValue("searchSelectorQuickSearch")
	public String SEARCH_SELECTOR_QUICK_SEARCH();

	/**
	 * Label for button to reset search mask
	 */
	@LocalizableResource.Key("SEARCH_SELECTOR_RESET_BUTTON")
	@DefaultStringValue("searchSelectorReset")
	public String SEARCH_SELECTOR_RESET_BUTTON();

	/**
	 * Label for button to run search
	 */
	@LocalizableResource.Key("SEARCH_SELECTOR_SEARCH_BUTTON")
	@DefaultStringValue("searchSelectorSearch")
	public String SEARCH_SELECTOR_SEARCH_BUTTON();

	/**
	 * This is the name of the SearchSubNodeList.
	 */
	@LocalizableResource.Key("SEARCH_SUB_NODE_LIST")
	@DefaultStringValue("SearchSubNodeList")
	public String SEARCH_SUB_NODE_LIST();

	/**
	 * This is the name of the component selectedOrganisationTable.
	 */
	@LocalizableResource.Key("SELECTED_ORGANISATION_TABLE")
	@DefaultStringValue("selectedOrganisationTable")
	public String SELECTED_ORGANISATION_TABLE();

	/**
	 * Text constant for Select document class
	 */
	@LocalizableResource.Key("SELECT_DOCUMENT_CLASS")
	@DefaultStringValue("Select_DocumentClass")
	public String SELECT_DOCUMENT_CLASS();

	/**
	 * This is the message for a button.
	 */
	@LocalizableResource.Key("SELECT_FILING_ENV")
	@DefaultStringValue("FilingEnv")
	public String SELECT_FILING_ENV();

	/**
	 * Text constant for Select process definition
	 */
	@LocalizableResource.Key("SELECT_PD")
	@DefaultStringValue("Select_ProcessDef")
	public String SELECT_PD();

	/**
	 * Text constant for Select record class
	 */
	@LocalizableResource.Key("SELECT_RECORD_CLASS")
	@DefaultStringValue("Select_RecordClass")
	public String SELECT_RECORD_CLASS();

	/**
	 * Text of label for send a copy option BCC text area
	 */
	@LocalizableResource.Key("SEND_COPY_BCC")
	@DefaultStringValue("sendCopyBcc")
	public String SEND_COPY_BCC();

	/**
	 * Text of label for send a copy option CC text area
	 */
	@LocalizableResource.Key("SEND_COPY_CC")
	@DefaultStringValue("sendCopyCc")
	public String SEND_COPY_CC();

	/**
	 * Text of label for send a copy option subject text area
	 */
	@LocalizableResource.Key("SEND_COPY_SUBJECT")
	@DefaultStringValue("sendCopySubject")
	public String SEND_COPY_SUBJECT();

	/**
	 * Text of label for send a copy option text text area
	 */
	@LocalizableResource.Key("SEND_COPY_TEXT")
	@DefaultStringValue("sendCopyText")
	public String SEND_COPY_TEXT();

	/**
	 * Text of label for send a copy option to text area
	 */
	@LocalizableResource.Key("SEND_COPY_TO")
	@DefaultStringValue("sendCopyTo")
	public String SEND_COPY_TO();

	/**
	 * Text ID of button to switch back to WebCube
	 */
	@LocalizableResource.Key("SERVER_UNAVAILBALE_BACK_TO_WEBCUBE")
	@DefaultStringValue("serverUnavailableBackToWebcube")
	public String SERVER_UNAVAILBALE_BACK_TO_WEBCUBE();

	/**
	 * Text ID of button to log out
	 */
	@LocalizableResource.Key("SERVER_UNAVAILBALE_LOGOUT")
	@DefaultStringValue("serverUnavailbaleLogout")
	public String SERVER_UNAVAILBALE_LOGOUT();

	/**
	 * Text ID of expand notes setting
	 */
	@LocalizableResource.Key("SETTINGS_ADDITIONAL_ITEMS_EXPAND_NOTES")
	@DefaultStringValue("settingsAdditionalItemsExpandNotes")
	public String SETTINGS_ADDITIONAL_ITEMS_EXPAND_NOTES();

	/**
	 * Text ID of expand ratings setting
	 */
	@LocalizableResource.Key("SETTINGS_ADDITIONAL_ITEMS_EXPAND_RATINGS")
	@DefaultStringValue("settingsAdditionalItemsExpandRatings")
	public String SETTINGS_ADDITIONAL_ITEMS_EXPAND_RATINGS();

	/**
	 * Text ID of show notes control setting
	 */
	@LocalizableResource.Key("SETTINGS_ADDITIONAL_ITEMS_SHOW_NOTES_CONTROL")
	@DefaultStringValue("settingsAdditionalItemsShowNotesControl")
	public String SETTINGS_ADDITIONAL_ITEMS_SHOW_NOTES_CONTROL();

	/**
	 * Text ID of additional items tab
	 */
	@LocalizableResource.Key("SETTINGS_ADDITIONAL_ITEMS_TAB")
	@DefaultStringValue("settingsAdditionalItemsTab")
	public String SETTINGS_ADDITIONAL_ITEMS_TAB();

	/**
	 * Text ID of auto open navigation dashboard setting
	 */
	@LocalizableResource.Key("SETTINGS_AUTO_OPEN_NAVIGATION_DASHBOARD")
	@DefaultStringValue("settingsAutoOpenNavigationDashboard")
	public String SETTINGS_AUTO_OPEN_NAVIGATION_DASHBOARD();

	/**
	 * Text ID of auto open public dashboards setting
	 */
	@LocalizableResource.Key("SETTINGS_AUTO_OPEN_PUBLIC_DASHBOARDS")
	@DefaultStringValue("settingsAutoOpenPublicDashboards")
	public String SETTINGS_AUTO_OPEN_PUBLIC_DASHBOARDS();

	/**
	 * Text ID of dashboards tab
	 */
	@LocalizableResource.Key("SETTINGS_DASHBOARDS_TAB")
	@DefaultStringValue("settingsDashboardsTab")
	public String SETTINGS_DASHBOARDS_TAB();

	/**
	 * Text ID of alternative display program setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_ALTERNATIVE_DISPLAY_PROGRAM")
	@DefaultStringValue("settingsDocumentsAlternativeDisplayProgram")
	public String SETTINGS_DOCUMENTS_ALTERNATIVE_DISPLAY_PROGRAM();

	/**
	 * Text ID of annotation display setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_ANNOTATION_DISPLAY")
	@DefaultStringValue("settingsDocumentsAnnotationDisplay")
	public String SETTINGS_DOCUMENTS_ANNOTATION_DISPLAY();

	/**
	 * Text ID of close on save setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_CLOSE_ON_KEY_CHANGE_SAVE")
	@DefaultStringValue("settingsDocumentsCloseOnKeyChangeSave")
	public String SETTINGS_DOCUMENTS_CLOSE_ON_KEY_CHANGE_SAVE();

	/**
	 * Text ID of default display program setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_DEFAULT_DISPLAY_PROGRAM")
	@DefaultStringValue("settingsDocumentsDefaultDisplayProgram")
	public String SETTINGS_DOCUMENTS_DEFAULT_DISPLAY_PROGRAM();

	/**
	 * Text ID of display content objects setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_DISPLAY_CONTENT_OBJECTS")
	@DefaultStringValue("settingsDocumentsDisplayContentObjects")
	public String SETTINGS_DOCUMENTS_DISPLAY_CONTENT_OBJECTS();

	/**
	 * Text ID of 'Open documents in a new window' setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_DOC_VIEW_IN_WINDOW")
	@DefaultStringValue("settingsDocViewIAWindow")
	public String SETTINGS_DOCUMENTS_DOC_VIEW_IN_WINDOW();

	/**
	 * Text ID of favorites version display setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_FAVORITES_VERSION_DISPLAY")
	@DefaultStringValue("settingsDocumentsFavoritesVersionDisplay")
	public String SETTINGS_DOCUMENTS_FAVORITES_VERSION_DISPLAY();

	/**
	 * Text ID of opening document behavior setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_OPEN_DOCUMENT_BEHAVIOUR")
	@DefaultStringValue("settingsOpenDocumentBehaviour")
	public String SETTINGS_DOCUMENTS_OPEN_DOCUMENT_BEHAVIOUR();

	/**
	 * Text ID of documents tab
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_TAB")
	@DefaultStringValue("settingsDocumentsTab")
	public String SETTINGS_DOCUMENTS_TAB();

	/**
	 * Text ID of documents viewer mode auto select setting
	 */
	@LocalizableResource.Key("SETTINGS_DOCUMENTS_VIEWERMODE_AUTO_SELECT")
	@DefaultStringValue("settingsDocumentsViewerModeAutoSelect")
	public String SETTINGS_DOCUMENTS_VIEWERMODE_AUTO_SELECT();

	/**
	 * Text ID of auto open single result setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_AUTO_OPEN_SINGLE_RESULT")
	@DefaultStringValue("settingsGeneralAutoOpenSingleResult")
	public String SETTINGS_GENERAL_AUTO_OPEN_SINGLE_RESULT();

	/**
	 * Text ID of auto upload setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_AUTO_UPLOAD")
	@DefaultStringValue("settingsGeneralAutoUpload")
	public String SETTINGS_GENERAL_AUTO_UPLOAD();

	/**
	 * Text ID of CSV separator character
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_CSV_SEPARATOR_CHARACTER")
	@DefaultStringValue("settingsGeneralCVSSeparatorCharacter")
	public String SETTINGS_GENERAL_CSV_SEPARATOR_CHARACTER();

	/**
	 * Text ID of date format setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_DATE_FORMAT")
	@DefaultStringValue("settingsGeneralDateFormat")
	public String SETTINGS_GENERAL_DATE_FORMAT();

	/**
	 * Text ID of display options
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_DISPLAY_OPTIONS")
	@DefaultStringValue("settingsGeneralDisplayOptions")
	public String SETTINGS_GENERAL_DISPLAY_OPTIONS();

	/**
	 * Text ID of sub tab side position
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_INFO_OBJECT_SUB_TAB_SIDE_POSITION")
	@DefaultStringValue("settingsGeneralSubTabSidePosition")
	public String SETTINGS_GENERAL_INFO_OBJECT_SUB_TAB_SIDE_POSITION();

	/**
	 * Text ID of logout confirmation message setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_LOGOUT_CONFIRMATION_MESSAGE")
	@DefaultStringValue("settingsGeneralLogoutConfirmationMessage")
	public String SETTINGS_GENERAL_LOGOUT_CONFIRMATION_MESSAGE();

	/**
	 * Text ID of no results message setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_NO_RESULTS_MESSAGE")
	@DefaultStringValue("settingsGeneralNoResultsMessage")
	public String SETTINGS_GENERAL_NO_RESULTS_MESSAGE();

	/**
	 * Text ID of 'Open documents in the same window' setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_OPEN_IN_SAME_WINDOW")
	@DefaultStringValue("settingsGeneralOpenInSameWindow")
	public String SETTINGS_GENERAL_OPEN_IN_SAME_WINDOW();

	/**
	 * Text ID of search restriction message setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_SEARCH_RESTRICTION_MESSAGE")
	@DefaultStringValue("settingsGeneralSearchRestrictionMessage")
	public String SETTINGS_GENERAL_SEARCH_RESTRICTION_MESSAGE();

	/**
	 * Text ID of show grouping zone setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_SHOW_GROUPING_ZONE")
	@DefaultStringValue("settingsGeneralShowGroupingZone")
	public String SETTINGS_GENERAL_SHOW_GROUPING_ZONE();

	/**
	 * Text ID of show wiki setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_SHOW_WIKI")
	@DefaultStringValue("settingsGeneralShowWiki")
	public String SETTINGS_GENERAL_SHOW_WIKI();

	/**
	 * Text ID of general tab
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_TAB")
	@DefaultStringValue("settingsGeneralTab")
	public String SETTINGS_GENERAL_TAB();

	/**
	 * Text ID of touch UI setting
	 */
	@LocalizableResource.Key("SETTINGS_GENERAL_TOUCH_UI")
	@DefaultStringValue("settingsGeneralTouchUi")
	public String SETTINGS_GENERAL_TOUCH_UI();

	/**
	 * This is the name of the 'Settings' icon.
	 */
	@LocalizableResource.Key("SETTINGS_ICON")
	@DefaultStringValue("IconSettings")
	public String SETTINGS_ICON();

	/**
	 * Text ID of language help setting
	 */
	@LocalizableResource.Key("SETTINGS_LANGUAGE_HELP")
	@DefaultStringValue("settingsLanguageHelp")
	public String SETTINGS_LANGUAGE_HELP();

	/**
	 * Text ID of metadata language setting
	 */
	@LocalizableResource.Key("SETTINGS_LANGUAGE_METADATA")
	@DefaultStringValue("settingsLanguageMetadata")
	public String SETTINGS_LANGUAGE_METADATA();

	/**
	 * Text ID of language tab
	 */
	@LocalizableResource.Key("SETTINGS_LANGUAGE_TAB")
	@DefaultStringValue("settingsLanguageTab")
	public String SETTINGS_LANGUAGE_TAB();

	/**
	 * Text ID of display document in native application setting
	 */
	@LocalizableResource.Key("SETTINGS_LOCAL_STORAGE_DISPLAY_DOCUMENTS_IN_NATIVE_APP")
	@DefaultStringValue("settingsLocalStorageDisplayDocumentsInNativeApplication")
	public String SETTINGS_LOCAL_STORAGE_DISPLAY_DOCUMENTS_IN_NATIVE_APP();

	/**
	 * Text ID of edit documents with applet setting
	 */
	@LocalizableResource.Key("SETTINGS_LOCAL_STORAGE_EDIT_DOCUMENTS")
	@DefaultStringValue("settingsLocalStorageEditWithApplet")
	public String SETTINGS_LOCAL_STORAGE_EDIT_DOCUMENTS();

	/**
	 * Text ID of local storage path setting
	 */
	@LocalizableResource.Key("SETTINGS_LOCAL_STORAGE_PATH")
	@DefaultStringValue("settingsLocalStoragePath")
	public String SETTINGS_LOCAL_STORAGE_PATH();

	/**
	 * Text ID of smart cube port setting
	 */
	@LocalizableResource.Key("SETTINGS_LOCAL_STORAGE_SMART_CUBE_PORT")
	@DefaultStringValue("settingsLocalStorageSmartCubePort")
	public String SETTINGS_LOCAL_STORAGE_SMART_CUBE_PORT();
}
