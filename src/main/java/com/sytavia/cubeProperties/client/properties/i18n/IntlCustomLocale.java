package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Dictionary;

import java.util.MissingResourceException;

/**
 * The texts of the web client taken from the custom locale dictionary that the page loads from
 * customLocale/js (EVITA_WEB_[locale].js). A text the dictionary does not hold comes from the
 * built-in constants.
 */
public class IntlCustomLocale implements IIntlResources {

	/**
	 * Name of the JavaScript object holding the custom texts, the same as the constants bundle.
	 */
	public static final String	DICTIONARY_NAME	= "EVITA_WEB";

	private final Dictionary	dictionary;

	/**
	 * Reads the custom locale dictionary of the page; without one every text is the built-in one.
	 */
	public IntlCustomLocale() {
		Dictionary found = null;
		try {
			found = Dictionary.getDictionary(DICTIONARY_NAME);
		} catch (MissingResourceException e) {
			// no custom texts on this page
		}
		this.dictionary = found;
	}

	/**
	 * @param key the key of the text in the properties, as in the {@link EVITA_WEB} keys
	 */
	private String get(final String key, final String builtIn) {
		if (this.dictionary != null) {
			try {
				return this.dictionary.get(key);
			} catch (MissingResourceException e) {
				// key not customised
			}
		}
		return builtIn;
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET() {
		return get("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET());
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG() {
		return get("DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG", IntlProperties.myConstants.DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG());
	}

	@Override
	public String DASHBOARD_EMPTY_CHOOSE_CONTENT() {
		return get("DASHBOARD_EMPTY_CHOOSE_CONTENT", IntlProperties.myConstants.DASHBOARD_EMPTY_CHOOSE_CONTENT());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE() {
		return get("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID() {
		return get("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED() {
		return get("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED() {
		return get("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL() {
		return get("DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM() {
		return get("DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE() {
		return get("DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE() {
		return get("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM() {
		return get("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT() {
		return get("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT() {
		return get("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT() {
		return get("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_NAME() {
		return get("DASHBOARD_CONFIG_DIALOG_SECTION_NAME", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_NAME());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_BORDER() {
		return get("DASHBOARD_CONFIG_DIALOG_SECTION_BORDER", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_BORDER());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER() {
		return get("DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR() {
		return get("DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER() {
		return get("DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_STYLE() {
		return get("DASHBOARD_CONFIG_DIALOG_LABEL_STYLE", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_STYLE());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH() {
		return get("DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_COLOR() {
		return get("DASHBOARD_CONFIG_DIALOG_LABEL_COLOR", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_COLOR());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_ICON() {
		return get("DASHBOARD_CONFIG_DIALOG_LABEL_ICON", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_ICON());
	}

	@Override
	public String BTN_CURRENT_VERSION() {
		return get("BTN_CURRENT_VERSION", IntlProperties.myConstants.BTN_CURRENT_VERSION());
	}

	@Override
	public String BTN_LATEST_VERSION() {
		return get("BTN_LATEST_VERSION", IntlProperties.myConstants.BTN_LATEST_VERSION());
	}

	@Override
	public String BTN_OK() {
		return get("BTN_OK", IntlProperties.myConstants.BTN_OK());
	}

	@Override
	public String BTN_LOGIN() {
		return get("BTN_LOGIN", IntlProperties.myConstants.BTN_LOGIN());
	}

	@Override
	public String BTN_ABBRECHEN() {
		return get("BTN_ABBRECHEN", IntlProperties.myConstants.BTN_ABBRECHEN());
	}

	@Override
	public String BTN_SCHLIEBEN() {
		return get("BTN_SCHLIEBEN", IntlProperties.myConstants.BTN_SCHLIEBEN());
	}

	@Override
	public String BTN_GOHOME() {
		return get("BTN_GOHOME", IntlProperties.myConstants.BTN_GOHOME());
	}

	@Override
	public String DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD() {
		return get("DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD", IntlProperties.myConstants.DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD());
	}

	@Override
	public String DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT() {
		return get("DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT", IntlProperties.myConstants.DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT());
	}

	@Override
	public String DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT() {
		return get("DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT", IntlProperties.myConstants.DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT());
	}

	@Override
	public String DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT() {
		return get("DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT", IntlProperties.myConstants.DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT());
	}

	@Override
	public String DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD() {
		return get("DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD", IntlProperties.myConstants.DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD());
	}

	@Override
	public String DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER() {
		return get("DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER", IntlProperties.myConstants.DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER());
	}

	@Override
	public String DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT() {
		return get("DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT", IntlProperties.myConstants.DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT());
	}

	@Override
	public String DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS() {
		return get("DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS", IntlProperties.myConstants.DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS());
	}

	@Override
	public String COPIED_DAHSBOARD_NAME() {
		return get("COPIED_DAHSBOARD_NAME", IntlProperties.myConstants.COPIED_DAHSBOARD_NAME());
	}

	@Override
	public String COPIED_DAHSBOARD_NAME_NUMBERED() {
		return get("COPIED_DAHSBOARD_NAME_NUMBERED", IntlProperties.myConstants.COPIED_DAHSBOARD_NAME_NUMBERED());
	}

	@Override
	public String DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD() {
		return get("DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD", IntlProperties.myConstants.DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD());
	}

	@Override
	public String DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT() {
		return get("DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT", IntlProperties.myConstants.DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_VERTICAL() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_VERTICAL", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_VERTICAL());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_WIKI() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_WIKI", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_WIKI());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FIVE() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_FIVE", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_FIVE());
	}

	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_QUARTERED() {
		return get("DASHBOARD_AUTOLAYOUT_NAME_QUARTERED", IntlProperties.myConstants.DASHBOARD_AUTOLAYOUT_NAME_QUARTERED());
	}

	@Override
	public String DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION() {
		return get("DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION", IntlProperties.myConstants.DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION());
	}

	@Override
	public String DASHBOARD_CONFIRM_DIALOG_DELETE_MSG() {
		return get("DASHBOARD_CONFIRM_DIALOG_DELETE_MSG", IntlProperties.myConstants.DASHBOARD_CONFIRM_DIALOG_DELETE_MSG());
	}

	@Override
	public String DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION() {
		return get("DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION", IntlProperties.myConstants.DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION());
	}

	@Override
	public String DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN() {
		return get("DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN", IntlProperties.myConstants.DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN());
	}

	@Override
	public String AUTO_OPEN_NAVIGATION_DASHBOARD() {
		return get("AUTO_OPEN_NAVIGATION_DASHBOARD", IntlProperties.myConstants.AUTO_OPEN_NAVIGATION_DASHBOARD());
	}

	@Override
	public String AUTO_OPEN_PUBLIC_DASHBOARDS() {
		return get("AUTO_OPEN_PUBLIC_DASHBOARDS", IntlProperties.myConstants.AUTO_OPEN_PUBLIC_DASHBOARDS());
	}

	@Override
	public String AUTO_OPEN_PUBLIC_DASHBOARD() {
		return get("AUTO_OPEN_PUBLIC_DASHBOARD", IntlProperties.myConstants.AUTO_OPEN_PUBLIC_DASHBOARD());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT() {
		return get("DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST() {
		return get("DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS() {
		return get("DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS() {
		return get("DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST() {
		return get("DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_QUERY() {
		return get("DASHBOARD_SCREEN_CAPTION_QUERY", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_QUERY());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST() {
		return get("DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI() {
		return get("DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI());
	}

	@Override
	public String DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS() {
		return get("DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS", IntlProperties.myConstants.DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS());
	}

	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT() {
		return get("DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT", IntlProperties.myConstants.DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT());
	}

	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_CONFIGURE() {
		return get("DASHBOARD_TOOLBAR_ENTRY_CONFIGURE", IntlProperties.myConstants.DASHBOARD_TOOLBAR_ENTRY_CONFIGURE());
	}

	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY() {
		return get("DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY", IntlProperties.myConstants.DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY());
	}

	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT() {
		return get("DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT", IntlProperties.myConstants.DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT());
	}

	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_PUBLISH() {
		return get("DASHBOARD_TOOLBAR_ENTRY_PUBLISH", IntlProperties.myConstants.DASHBOARD_TOOLBAR_ENTRY_PUBLISH());
	}

	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT() {
		return get("DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT", IntlProperties.myConstants.DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT());
	}

	@Override
	public String DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD() {
		return get("DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD", IntlProperties.myConstants.DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD());
	}

	@Override
	public String DISPLAY_SEPARATELY() {
		return get("DISPLAY_SEPARATELY", IntlProperties.myConstants.DISPLAY_SEPARATELY());
	}

	@Override
	public String DOCUMENT_WITHOUT_NAME() {
		return get("DOCUMENT_WITHOUT_NAME", IntlProperties.myConstants.DOCUMENT_WITHOUT_NAME());
	}

	@Override
	public String EMAIL_PER_INSTANCE() {
		return get("EMAIL_PER_INSTANCE", IntlProperties.myConstants.EMAIL_PER_INSTANCE());
	}

	@Override
	public String EMAIL_PER_RESULT() {
		return get("EMAIL_PER_RESULT", IntlProperties.myConstants.EMAIL_PER_RESULT());
	}

	@Override
	public String ERROR_ADDING_FILE_TO_BIG() {
		return get("ERROR_ADDING_FILE_TO_BIG", IntlProperties.myConstants.ERROR_ADDING_FILE_TO_BIG());
	}

	@Override
	public String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1() {
		return get("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1", IntlProperties.myConstants.ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1());
	}

	@Override
	public String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2() {
		return get("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2", IntlProperties.myConstants.ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2());
	}

	@Override
	public String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO() {
		return get("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO", IntlProperties.myConstants.ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO());
	}

	@Override
	public String ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION() {
		return get("ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION", IntlProperties.myConstants.ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION());
	}

	@Override
	public String ERROR_INVALID_FILE_EXTENSION() {
		return get("ERROR_INVALID_FILE_EXTENSION", IntlProperties.myConstants.ERROR_INVALID_FILE_EXTENSION());
	}

	@Override
	public String ERROR_ITA_SERVER() {
		return get("ERROR_ITA_SERVER", IntlProperties.myConstants.ERROR_ITA_SERVER());
	}

	@Override
	public String ERROR_VIEWER_PAGE_DOES_NOT_EXIST() {
		return get("ERROR_VIEWER_PAGE_DOES_NOT_EXIST", IntlProperties.myConstants.ERROR_VIEWER_PAGE_DOES_NOT_EXIST());
	}

	@Override
	public String ERROR_VIEWER_PAGE_NOT_READY() {
		return get("ERROR_VIEWER_PAGE_NOT_READY", IntlProperties.myConstants.ERROR_VIEWER_PAGE_NOT_READY());
	}

	@Override
	public String ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE() {
		return get("ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE", IntlProperties.myConstants.ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE());
	}

	@Override
	public String ERR_ACCESSDENIED_DOC_OPEN() {
		return get("ERR_ACCESSDENIED_DOC_OPEN", IntlProperties.myConstants.ERR_ACCESSDENIED_DOC_OPEN());
	}

	@Override
	public String ERR_ACCESSDENIED_WB_OPEN() {
		return get("ERR_ACCESSDENIED_WB_OPEN", IntlProperties.myConstants.ERR_ACCESSDENIED_WB_OPEN());
	}

	@Override
	public String ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE() {
		return get("ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE", IntlProperties.myConstants.ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE());
	}

	@Override
	public String ERR_ADD_DOC_NO_FILING_ENV_DEFAULT() {
		return get("ERR_ADD_DOC_NO_FILING_ENV_DEFAULT", IntlProperties.myConstants.ERR_ADD_DOC_NO_FILING_ENV_DEFAULT());
	}

	@Override
	public String ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT() {
		return get("ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT", IntlProperties.myConstants.ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT());
	}

	@Override
	public String ERR_ARCHIVE_OCX_DOCUMENT_EXISTS() {
		return get("ERR_ARCHIVE_OCX_DOCUMENT_EXISTS", IntlProperties.myConstants.ERR_ARCHIVE_OCX_DOCUMENT_EXISTS());
	}

	@Override
	public String ERR_ASSOCIATION_DESCRIPTOR_EMPTY() {
		return get("ERR_ASSOCIATION_DESCRIPTOR_EMPTY", IntlProperties.myConstants.ERR_ASSOCIATION_DESCRIPTOR_EMPTY());
	}

	@Override
	public String ERR_AUDIT_TRAIL_MISSING_RIGHTS() {
		return get("ERR_AUDIT_TRAIL_MISSING_RIGHTS", IntlProperties.myConstants.ERR_AUDIT_TRAIL_MISSING_RIGHTS());
	}

	@Override
	public String ERR_BPM_NOT_CONFIGURED() {
		return get("ERR_BPM_NOT_CONFIGURED", IntlProperties.myConstants.ERR_BPM_NOT_CONFIGURED());
	}

	@Override
	public String ERR_CANNOT_FOUND_PARTDOC() {
		return get("ERR_CANNOT_FOUND_PARTDOC", IntlProperties.myConstants.ERR_CANNOT_FOUND_PARTDOC());
	}

	@Override
	public String ERR_CANNOT_FOUND_REPRESENTATION() {
		return get("ERR_CANNOT_FOUND_REPRESENTATION", IntlProperties.myConstants.ERR_CANNOT_FOUND_REPRESENTATION());
	}

	@Override
	public String ERR_CANNOT_INVITE_EMAIL() {
		return get("ERR_CANNOT_INVITE_EMAIL", IntlProperties.myConstants.ERR_CANNOT_INVITE_EMAIL());
	}

	@Override
	public String ERR_CANNOT_REMOVE_DOCS() {
		return get("ERR_CANNOT_REMOVE_DOCS", IntlProperties.myConstants.ERR_CANNOT_REMOVE_DOCS());
	}

	@Override
	public String ERR_CANNOT_SHOW_CONTROL() {
		return get("ERR_CANNOT_SHOW_CONTROL", IntlProperties.myConstants.ERR_CANNOT_SHOW_CONTROL());
	}

	@Override
	public String ERR_CHANGE_PD_NORIGHTS() {
		return get("ERR_CHANGE_PD_NORIGHTS", IntlProperties.myConstants.ERR_CHANGE_PD_NORIGHTS());
	}

	@Override
	public String ERR_CHANGE_PD_PARALLEL_WIS() {
		return get("ERR_CHANGE_PD_PARALLEL_WIS", IntlProperties.myConstants.ERR_CHANGE_PD_PARALLEL_WIS());
	}

	@Override
	public String ERR_CHAR_NOT_ALLOWED() {
		return get("ERR_CHAR_NOT_ALLOWED", IntlProperties.myConstants.ERR_CHAR_NOT_ALLOWED());
	}

	@Override
	public String ERR_CNTL_SCRIPTING_NOT_SUPPORTED() {
		return get("ERR_CNTL_SCRIPTING_NOT_SUPPORTED", IntlProperties.myConstants.ERR_CNTL_SCRIPTING_NOT_SUPPORTED());
	}

	@Override
	public String ERR_COMMENT_NOT_AVAILABLE() {
		return get("ERR_COMMENT_NOT_AVAILABLE", IntlProperties.myConstants.ERR_COMMENT_NOT_AVAILABLE());
	}

	@Override
	public String ERR_COMPOUND_ENTITY_NODES_LIMITED() {
		return get("ERR_COMPOUND_ENTITY_NODES_LIMITED", IntlProperties.myConstants.ERR_COMPOUND_ENTITY_NODES_LIMITED());
	}

	@Override
	public String ERR_CONFIGURATION_ERROR() {
		return get("ERR_CONFIGURATION_ERROR", IntlProperties.myConstants.ERR_CONFIGURATION_ERROR());
	}

	@Override
	public String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE() {
		return get("ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE", IntlProperties.myConstants.ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE());
	}

	@Override
	public String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT() {
		return get("ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT", IntlProperties.myConstants.ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT());
	}

	@Override
	public String ERR_CSB_COMMUNICATION_TIMEOUT() {
		return get("ERR_CSB_COMMUNICATION_TIMEOUT", IntlProperties.myConstants.ERR_CSB_COMMUNICATION_TIMEOUT());
	}

	@Override
	public String ERR_CTRL_MVSELECTION() {
		return get("ERR_CTRL_MVSELECTION", IntlProperties.myConstants.ERR_CTRL_MVSELECTION());
	}

	@Override
	public String ERR_DASHBOARD_NOT_FOUND() {
		return get("ERR_DASHBOARD_NOT_FOUND", IntlProperties.myConstants.ERR_DASHBOARD_NOT_FOUND());
	}

	@Override
	public String ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH() {
		return get("ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH", IntlProperties.myConstants.ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH());
	}

	@Override
	public String ERR_DATABASE_ERROR() {
		return get("ERR_DATABASE_ERROR", IntlProperties.myConstants.ERR_DATABASE_ERROR());
	}

	@Override
	public String ERR_DATABASE_NOTFOUND() {
		return get("ERR_DATABASE_NOTFOUND", IntlProperties.myConstants.ERR_DATABASE_NOTFOUND());
	}

	@Override
	public String ERR_DATEFROM_DATETO() {
		return get("ERR_DATEFROM_DATETO", IntlProperties.myConstants.ERR_DATEFROM_DATETO());
	}

	@Override
	public String ERR_DATE_FALSE_LENGTH() {
		return get("ERR_DATE_FALSE_LENGTH", IntlProperties.myConstants.ERR_DATE_FALSE_LENGTH());
	}

	@Override
	public String ERR_DATE_INCORRECT() {
		return get("ERR_DATE_INCORRECT", IntlProperties.myConstants.ERR_DATE_INCORRECT());
	}

	@Override
	public String ERR_DATE_LESS_THAN_TODAYSDATE() {
		return get("ERR_DATE_LESS_THAN_TODAYSDATE", IntlProperties.myConstants.ERR_DATE_LESS_THAN_TODAYSDATE());
	}

	@Override
	public String ERR_DELEGATE_MLUTIPLE_RECIPIENT() {
		return get("ERR_DELEGATE_MLUTIPLE_RECIPIENT", IntlProperties.myConstants.ERR_DELEGATE_MLUTIPLE_RECIPIENT());
	}

	@Override
	public String ERR_DELEGATE_SUBS_RCVR_MISSING() {
		return get("ERR_DELEGATE_SUBS_RCVR_MISSING", IntlProperties.myConstants.ERR_DELEGATE_SUBS_RCVR_MISSING());
	}

	@Override
	public String ERR_DEPUTY_SAME() {
		return get("ERR_DEPUTY_SAME", IntlProperties.myConstants.ERR_DEPUTY_SAME());
	}

	@Override
	public String ERR_DESCRIPTOR_IS_MANDATORY() {
		return get("ERR_DESCRIPTOR_IS_MANDATORY", IntlProperties.myConstants.ERR_DESCRIPTOR_IS_MANDATORY());
	}

	@Override
	public String ERR_DESCRIPTOR_NOT_FOUND() {
		return get("ERR_DESCRIPTOR_NOT_FOUND", IntlProperties.myConstants.ERR_DESCRIPTOR_NOT_FOUND());
	}

	@Override
	public String ERR_DETAIL_PI_RIGHTS_ADD_DOC() {
		return get("ERR_DETAIL_PI_RIGHTS_ADD_DOC", IntlProperties.myConstants.ERR_DETAIL_PI_RIGHTS_ADD_DOC());
	}

	@Override
	public String ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START() {
		return get("ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START", IntlProperties.myConstants.ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START());
	}

	@Override
	public String ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION() {
		return get("ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION", IntlProperties.myConstants.ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION());
	}

	@Override
	public String ERR_DLG_TASK_REMINDER_BEFORE_TODAY() {
		return get("ERR_DLG_TASK_REMINDER_BEFORE_TODAY", IntlProperties.myConstants.ERR_DLG_TASK_REMINDER_BEFORE_TODAY());
	}

	@Override
	public String ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION() {
		return get("ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION", IntlProperties.myConstants.ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION());
	}

	@Override
	public String ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY() {
		return get("ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY", IntlProperties.myConstants.ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY());
	}

	@Override
	public String ERR_DOC_NOT_FOUND() {
		return get("ERR_DOC_NOT_FOUND", IntlProperties.myConstants.ERR_DOC_NOT_FOUND());
	}

	@Override
	public String ERR_DOC_WITH_HOLDFLAG() {
		return get("ERR_DOC_WITH_HOLDFLAG", IntlProperties.myConstants.ERR_DOC_WITH_HOLDFLAG());
	}

	@Override
	public String ERR_EMAIL_ALLREADY_EXIST() {
		return get("ERR_EMAIL_ALLREADY_EXIST", IntlProperties.myConstants.ERR_EMAIL_ALLREADY_EXIST());
	}

	@Override
	public String ERR_EMAIL_BCC() {
		return get("ERR_EMAIL_BCC", IntlProperties.myConstants.ERR_EMAIL_BCC());
	}

	@Override
	public String ERR_EMAIL_BODY() {
		return get("ERR_EMAIL_BODY", IntlProperties.myConstants.ERR_EMAIL_BODY());
	}

	@Override
	public String ERR_EMAIL_BODY_SUB() {
		return get("ERR_EMAIL_BODY_SUB", IntlProperties.myConstants.ERR_EMAIL_BODY_SUB());
	}

	@Override
	public String ERR_EMAIL_CANNOT_EMPTY() {
		return get("ERR_EMAIL_CANNOT_EMPTY", IntlProperties.myConstants.ERR_EMAIL_CANNOT_EMPTY());
	}

	@Override
	public String ERR_EMAIL_CC() {
		return get("ERR_EMAIL_CC", IntlProperties.myConstants.ERR_EMAIL_CC());
	}

	@Override
	public String ERR_EMAIL_FROM() {
		return get("ERR_EMAIL_FROM", IntlProperties.myConstants.ERR_EMAIL_FROM());
	}

	@Override
	public String ERR_EMAIL_FROM_TO() {
		return get("ERR_EMAIL_FROM_TO", IntlProperties.myConstants.ERR_EMAIL_FROM_TO());
	}

	@Override
	public String ERR_EMAIL_NO_SENDER() {
		return get("ERR_EMAIL_NO_SENDER", IntlProperties.myConstants.ERR_EMAIL_NO_SENDER());
	}

	@Override
	public String ERR_EMAIL_SUBJECT() {
		return get("ERR_EMAIL_SUBJECT", IntlProperties.myConstants.ERR_EMAIL_SUBJECT());
	}

	@Override
	public String ERR_EMAIL_TO() {
		return get("ERR_EMAIL_TO", IntlProperties.myConstants.ERR_EMAIL_TO());
	}

	@Override
	public String ERR_DETAIL_PI_RIGHTS_DEL_PI() {
		return get("ERR_DETAIL_PI_RIGHTS_DEL_PI", IntlProperties.myConstants.ERR_DETAIL_PI_RIGHTS_DEL_PI());
	}

	@Override
	public String ERR_DETAIL_PI_RIGHTS_DEL_DOC() {
		return get("ERR_DETAIL_PI_RIGHTS_DEL_DOC", IntlProperties.myConstants.ERR_DETAIL_PI_RIGHTS_DEL_DOC());
	}

	@Override
	public String ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS() {
		return get("ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS", IntlProperties.myConstants.ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS());
	}

	@Override
	public String ERR_DIR_NOT_FOUND() {
		return get("ERR_DIR_NOT_FOUND", IntlProperties.myConstants.ERR_DIR_NOT_FOUND());
	}

	@Override
	public String ERR_END_DATE_INCORRECT() {
		return get("ERR_END_DATE_INCORRECT", IntlProperties.myConstants.ERR_END_DATE_INCORRECT());
	}

	@Override
	public String ERR_END_DATE_NOT_SET() {
		return get("ERR_END_DATE_NOT_SET", IntlProperties.myConstants.ERR_END_DATE_NOT_SET());
	}

	@Override
	public String ERR_ENTER_EMAIL() {
		return get("ERR_ENTER_EMAIL", IntlProperties.myConstants.ERR_ENTER_EMAIL());
	}

	@Override
	public String ERR_ENTER_VALID_EMAIL() {
		return get("ERR_ENTER_VALID_EMAIL", IntlProperties.myConstants.ERR_ENTER_VALID_EMAIL());
	}

	@Override
	public String ERR_FILE_NOT_FOUND() {
		return get("ERR_FILE_NOT_FOUND", IntlProperties.myConstants.ERR_FILE_NOT_FOUND());
	}

	@Override
	public String ERR_FILING_DENIED_FOR_GLOBAL_USAGE() {
		return get("ERR_FILING_DENIED_FOR_GLOBAL_USAGE", IntlProperties.myConstants.ERR_FILING_DENIED_FOR_GLOBAL_USAGE());
	}

	@Override
	public String ERR_FILING_DLG_NOT_FOUND() {
		return get("ERR_FILING_DLG_NOT_FOUND", IntlProperties.myConstants.ERR_FILING_DLG_NOT_FOUND());
	}

	@Override
	public String ERR_FILING_NO_DATABASE_DEFINED() {
		return get("ERR_FILING_NO_DATABASE_DEFINED", IntlProperties.myConstants.ERR_FILING_NO_DATABASE_DEFINED());
	}

	@Override
	public String ERR_FILING_NO_PDS() {
		return get("ERR_FILING_NO_PDS", IntlProperties.myConstants.ERR_FILING_NO_PDS());
	}

	@Override
	public String ERR_FIRSTNAME_CANNOT_EMPTY() {
		return get("ERR_FIRSTNAME_CANNOT_EMPTY", IntlProperties.myConstants.ERR_FIRSTNAME_CANNOT_EMPTY());
	}

	@Override
	public String ERR_FOLDER_ADD_DOC_NO_FILING_ENV() {
		return get("ERR_FOLDER_ADD_DOC_NO_FILING_ENV", IntlProperties.myConstants.ERR_FOLDER_ADD_DOC_NO_FILING_ENV());
	}

	@Override
	public String ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV() {
		return get("ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV", IntlProperties.myConstants.ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV());
	}

	@Override
	public String ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS() {
		return get("ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS", IntlProperties.myConstants.ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS());
	}

	@Override
	public String ERR_FOLDER_CANNOT_CREATE() {
		return get("ERR_FOLDER_CANNOT_CREATE", IntlProperties.myConstants.ERR_FOLDER_CANNOT_CREATE());
	}

	@Override
	public String ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE() {
		return get("ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE", IntlProperties.myConstants.ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE());
	}

	@Override
	public String ERR_FOLDER_DROP_NOT_POSSIBLE() {
		return get("ERR_FOLDER_DROP_NOT_POSSIBLE", IntlProperties.myConstants.ERR_FOLDER_DROP_NOT_POSSIBLE());
	}

	@Override
	public String ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS() {
		return get("ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS", IntlProperties.myConstants.ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS());
	}

	@Override
	public String ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS() {
		return get("ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS", IntlProperties.myConstants.ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS());
	}

	@Override
	public String ERR_FRAME_NOT_LOADED() {
		return get("ERR_FRAME_NOT_LOADED", IntlProperties.myConstants.ERR_FRAME_NOT_LOADED());
	}

	@Override
	public String ERR_HIDE_DETAILS() {
		return get("ERR_HIDE_DETAILS", IntlProperties.myConstants.ERR_HIDE_DETAILS());
	}

	@Override
	public String ERR_HITLIST_FROM_FAVORITE_NOT_FOUND() {
		return get("ERR_HITLIST_FROM_FAVORITE_NOT_FOUND", IntlProperties.myConstants.ERR_HITLIST_FROM_FAVORITE_NOT_FOUND());
	}

	@Override
	public String ERR_HOLDFLAG_SET() {
		return get("ERR_HOLDFLAG_SET", IntlProperties.myConstants.ERR_HOLDFLAG_SET());
	}

	@Override
	public String ERR_INFORMATION_OBJECT_NOT_FOUND() {
		return get("ERR_INFORMATION_OBJECT_NOT_FOUND", IntlProperties.myConstants.ERR_INFORMATION_OBJECT_NOT_FOUND());
	}

	@Override
	public String ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH() {
		return get("ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH", IntlProperties.myConstants.ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH());
	}

	@Override
	public String ERR_INSUFFICIENT_PRIVILEGES() {
		return get("ERR_INSUFFICIENT_PRIVILEGES", IntlProperties.myConstants.ERR_INSUFFICIENT_PRIVILEGES());
	}

	@Override
	public String ERR_INVALID_FAVORITE() {
		return get("ERR_INVALID_FAVORITE", IntlProperties.myConstants.ERR_INVALID_FAVORITE());
	}

	@Override
	public String ERR_INVALID_INTEGER() {
		return get("ERR_INVALID_INTEGER", IntlProperties.myConstants.ERR_INVALID_INTEGER());
	}

	@Override
	public String ERR_INVALID_NAME() {
		return get("ERR_INVALID_NAME", IntlProperties.myConstants.ERR_INVALID_NAME());
	}

	@Override
	public String ERR_INVALID_TARGET_RELATIONSHIP() {
		return get("ERR_INVALID_TARGET_RELATIONSHIP", IntlProperties.myConstants.ERR_INVALID_TARGET_RELATIONSHIP());
	}

	@Override
	public String ERR_INVALID_VALUE() {
		return get("ERR_INVALID_VALUE", IntlProperties.myConstants.ERR_INVALID_VALUE());
	}

	@Override
	public String ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE() {
		return get("ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE", IntlProperties.myConstants.ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE());
	}

	@Override
	public String ERR_KERBEROS_REDIRECTION() {
		return get("ERR_KERBEROS_REDIRECTION", IntlProperties.myConstants.ERR_KERBEROS_REDIRECTION());
	}

	@Override
	public String ERR_KERBEROS_REDIRECTION_LINK_NAME() {
		return get("ERR_KERBEROS_REDIRECTION_LINK_NAME", IntlProperties.myConstants.ERR_KERBEROS_REDIRECTION_LINK_NAME());
	}

	@Override
	public String ERR_LASTNAME_CANNOT_EMPTY() {
		return get("ERR_LASTNAME_CANNOT_EMPTY", IntlProperties.myConstants.ERR_LASTNAME_CANNOT_EMPTY());
	}

	@Override
	public String ERR_LOGIN_CUSTOMER_NOT_AVAILABLE() {
		return get("ERR_LOGIN_CUSTOMER_NOT_AVAILABLE", IntlProperties.myConstants.ERR_LOGIN_CUSTOMER_NOT_AVAILABLE());
	}

	@Override
	public String ERR_LOGIN_ROLE_NOT_ALLOWED() {
		return get("ERR_LOGIN_ROLE_NOT_ALLOWED", IntlProperties.myConstants.ERR_LOGIN_ROLE_NOT_ALLOWED());
	}

	@Override
	public String ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE() {
		return get("ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE", IntlProperties.myConstants.ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE());
	}

	@Override
	public String ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE() {
		return get("ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE", IntlProperties.myConstants.ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE());
	}

	@Override
	public String ERR_LOGIN_TICKET_IS_EXPIRED() {
		return get("ERR_LOGIN_TICKET_IS_EXPIRED", IntlProperties.myConstants.ERR_LOGIN_TICKET_IS_EXPIRED());
	}

	@Override
	public String ERR_LOGIN_TICKET_UNEXPECTED_EROR() {
		return get("ERR_LOGIN_TICKET_UNEXPECTED_EROR", IntlProperties.myConstants.ERR_LOGIN_TICKET_UNEXPECTED_EROR());
	}

	@Override
	public String ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED() {
		return get("ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED", IntlProperties.myConstants.ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED());
	}

	@Override
	public String ERR_MANDATORY_EMPTY() {
		return get("ERR_MANDATORY_EMPTY", IntlProperties.myConstants.ERR_MANDATORY_EMPTY());
	}

	@Override
	public String ERR_MASK_DATE_TO_SMALL() {
		return get("ERR_MASK_DATE_TO_SMALL", IntlProperties.myConstants.ERR_MASK_DATE_TO_SMALL());
	}

	@Override
	public String ERR_MASK_INVALID_VALUE() {
		return get("ERR_MASK_INVALID_VALUE", IntlProperties.myConstants.ERR_MASK_INVALID_VALUE());
	}

	@Override
	public String ERR_MAXIMUM_LENGTH_IS() {
		return get("ERR_MAXIMUM_LENGTH_IS", IntlProperties.myConstants.ERR_MAXIMUM_LENGTH_IS());
	}

	@Override
	public String ERR_MAX_HITS_GREATER() {
		return get("ERR_MAX_HITS_GREATER", IntlProperties.myConstants.ERR_MAX_HITS_GREATER());
	}

	@Override
	public String ERR_MAX_HITS_MISSING() {
		return get("ERR_MAX_HITS_MISSING", IntlProperties.myConstants.ERR_MAX_HITS_MISSING());
	}

	@Override
	public String ERR_MAX_HITS_NEGATIV() {
		return get("ERR_MAX_HITS_NEGATIV", IntlProperties.myConstants.ERR_MAX_HITS_NEGATIV());
	}

	@Override
	public String ERR_MAX_HITS_ZERO() {
		return get("ERR_MAX_HITS_ZERO", IntlProperties.myConstants.ERR_MAX_HITS_ZERO());
	}

	@Override
	public String ERR_MAX_USER_HITS_COUNT() {
		return get("ERR_MAX_USER_HITS_COUNT", IntlProperties.myConstants.ERR_MAX_USER_HITS_COUNT());
	}

	@Override
	public String ERR_MIMETYPE_NOT_ALLOWED() {
		return get("ERR_MIMETYPE_NOT_ALLOWED", IntlProperties.myConstants.ERR_MIMETYPE_NOT_ALLOWED());
	}

	@Override
	public String ERR_MIN_INPUT_MANDATORY() {
		return get("ERR_MIN_INPUT_MANDATORY", IntlProperties.myConstants.ERR_MIN_INPUT_MANDATORY());
	}

	@Override
	public String ERR_MIN_INPUT_MANDATORY2() {
		return get("ERR_MIN_INPUT_MANDATORY2", IntlProperties.myConstants.ERR_MIN_INPUT_MANDATORY2());
	}

	@Override
	public String ERR_MIN_INPUT_PROPOSALS_MANDATORY() {
		return get("ERR_MIN_INPUT_PROPOSALS_MANDATORY", IntlProperties.myConstants.ERR_MIN_INPUT_PROPOSALS_MANDATORY());
	}

	@Override
	public String ERR_MISSING_PARAMETER() {
		return get("ERR_MISSING_PARAMETER", IntlProperties.myConstants.ERR_MISSING_PARAMETER());
	}

	@Override
	public String ERR_MORE_ACTIVITY_SELECTED() {
		return get("ERR_MORE_ACTIVITY_SELECTED", IntlProperties.myConstants.ERR_MORE_ACTIVITY_SELECTED());
	}

	@Override
	public String ERR_MULTI_RCVR_NOT_ALLOWED() {
		return get("ERR_MULTI_RCVR_NOT_ALLOWED", IntlProperties.myConstants.ERR_MULTI_RCVR_NOT_ALLOWED());
	}

	@Override
	public String ERR_NAVIGATION_MISSING_RIGHTS() {
		return get("ERR_NAVIGATION_MISSING_RIGHTS", IntlProperties.myConstants.ERR_NAVIGATION_MISSING_RIGHTS());
	}

	@Override
	public String ERR_NAVIGATION_NOT_FOUND() {
		return get("ERR_NAVIGATION_NOT_FOUND", IntlProperties.myConstants.ERR_NAVIGATION_NOT_FOUND());
	}

	@Override
	public String ERR_NODE_NOT_FOUND() {
		return get("ERR_NODE_NOT_FOUND", IntlProperties.myConstants.ERR_NODE_NOT_FOUND());
	}

	@Override
	public String ERR_NORIGHTS_ON_SERVER_TEMP_DIR() {
		return get("ERR_NORIGHTS_ON_SERVER_TEMP_DIR", IntlProperties.myConstants.ERR_NORIGHTS_ON_SERVER_TEMP_DIR());
	}

	@Override
	public String ERR_NORIGHTS_OP() {
		return get("ERR_NORIGHTS_OP", IntlProperties.myConstants.ERR_NORIGHTS_OP());
	}

	@Override
	public String ERR_NOTALLRCVRS() {
		return get("ERR_NOTALLRCVRS", IntlProperties.myConstants.ERR_NOTALLRCVRS());
	}

	@Override
	public String ERR_NOT_ALL_SELECTED() {
		return get("ERR_NOT_ALL_SELECTED", IntlProperties.myConstants.ERR_NOT_ALL_SELECTED());
	}

	@Override
	public String ERR_NOT_PARSE_DATE() {
		return get("ERR_NOT_PARSE_DATE", IntlProperties.myConstants.ERR_NOT_PARSE_DATE());
	}

	@Override
	public String ERR_NO_ACTIVITY_SELECTED() {
		return get("ERR_NO_ACTIVITY_SELECTED", IntlProperties.myConstants.ERR_NO_ACTIVITY_SELECTED());
	}

	@Override
	public String ERR_NO_MATCHING_RCVR_FOUND() {
		return get("ERR_NO_MATCHING_RCVR_FOUND", IntlProperties.myConstants.ERR_NO_MATCHING_RCVR_FOUND());
	}

	@Override
	public String ERR_NO_RCVRS() {
		return get("ERR_NO_RCVRS", IntlProperties.myConstants.ERR_NO_RCVRS());
	}

	@Override
	public String ERR_NO_VIEW_RIGHT_DOCUMENT() {
		return get("ERR_NO_VIEW_RIGHT_DOCUMENT", IntlProperties.myConstants.ERR_NO_VIEW_RIGHT_DOCUMENT());
	}

	@Override
	public String ERR_NO_VIEW_RIGHT_FOLDER() {
		return get("ERR_NO_VIEW_RIGHT_FOLDER", IntlProperties.myConstants.ERR_NO_VIEW_RIGHT_FOLDER());
	}

	@Override
	public String ERR_NO_VIEW_RIGHT_TASK() {
		return get("ERR_NO_VIEW_RIGHT_TASK", IntlProperties.myConstants.ERR_NO_VIEW_RIGHT_TASK());
	}

	@Override
	public String ERR_OPEN_DIRECTORY_TAB() {
		return get("ERR_OPEN_DIRECTORY_TAB", IntlProperties.myConstants.ERR_OPEN_DIRECTORY_TAB());
	}

	@Override
	public String ERR_OP_IN_BROWSER_NOT_AVAILABLE() {
		return get("ERR_OP_IN_BROWSER_NOT_AVAILABLE", IntlProperties.myConstants.ERR_OP_IN_BROWSER_NOT_AVAILABLE());
	}

	@Override
	public String ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS() {
		return get("ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS", IntlProperties.myConstants.ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS());
	}

	@Override
	public String ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS() {
		return get("ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS", IntlProperties.myConstants.ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS());
	}

	@Override
	public String ERR_PREDEF_RCVR_1() {
		return get("ERR_PREDEF_RCVR_1", IntlProperties.myConstants.ERR_PREDEF_RCVR_1());
	}

	@Override
	public String ERR_PROCESS_CLASS_NOT_FOUND() {
		return get("ERR_PROCESS_CLASS_NOT_FOUND", IntlProperties.myConstants.ERR_PROCESS_CLASS_NOT_FOUND());
	}

	@Override
	public String ERR_PROPOSALS_MANDATORY_FIELD_EMPTY() {
		return get("ERR_PROPOSALS_MANDATORY_FIELD_EMPTY", IntlProperties.myConstants.ERR_PROPOSALS_MANDATORY_FIELD_EMPTY());
	}

	@Override
	public String ERR_QUICKSEARCH_INPUTFIELD() {
		return get("ERR_QUICKSEARCH_INPUTFIELD", IntlProperties.myConstants.ERR_QUICKSEARCH_INPUTFIELD());
	}

	@Override
	public String ERR_READ_DASHBOARDS_MESSAGE() {
		return get("ERR_READ_DASHBOARDS_MESSAGE", IntlProperties.myConstants.ERR_READ_DASHBOARDS_MESSAGE());
	}

	@Override
	public String ERR_READ_DASHBOARD_MESSAGE() {
		return get("ERR_READ_DASHBOARD_MESSAGE", IntlProperties.myConstants.ERR_READ_DASHBOARD_MESSAGE());
	}

	@Override
	public String ERR_READ_DASHBOARD_TITLE() {
		return get("ERR_READ_DASHBOARD_TITLE", IntlProperties.myConstants.ERR_READ_DASHBOARD_TITLE());
	}

	@Override
	public String ERR_RECORD_CLASS_NOT_FOUND() {
		return get("ERR_RECORD_CLASS_NOT_FOUND", IntlProperties.myConstants.ERR_RECORD_CLASS_NOT_FOUND());
	}

	@Override
	public String ERR_SEARCH_DLG_NOT_FOUND() {
		return get("ERR_SEARCH_DLG_NOT_FOUND", IntlProperties.myConstants.ERR_SEARCH_DLG_NOT_FOUND());
	}

	@Override
	public String ERR_SHOW_DETAILS() {
		return get("ERR_SHOW_DETAILS", IntlProperties.myConstants.ERR_SHOW_DETAILS());
	}

	@Override
	public String ERR_START_DATE_INCORRECT() {
		return get("ERR_START_DATE_INCORRECT", IntlProperties.myConstants.ERR_START_DATE_INCORRECT());
	}

	@Override
	public String ERR_START_DATE_NOT_SET() {
		return get("ERR_START_DATE_NOT_SET", IntlProperties.myConstants.ERR_START_DATE_NOT_SET());
	}

	@Override
	public String ERR_UNEXPECTED() {
		return get("ERR_UNEXPECTED", IntlProperties.myConstants.ERR_UNEXPECTED());
	}

	@Override
	public String ERR_UNKNOWN_BROWSER_ERROR() {
		return get("ERR_UNKNOWN_BROWSER_ERROR", IntlProperties.myConstants.ERR_UNKNOWN_BROWSER_ERROR());
	}

	@Override
	public String ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE() {
		return get("ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE", IntlProperties.myConstants.ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE());
	}

	@Override
	public String ERR_VALIDATION_ERROR() {
		return get("ERR_VALIDATION_ERROR", IntlProperties.myConstants.ERR_VALIDATION_ERROR());
	}

	@Override
	public String ERR_VALIDATION_WI_RIGHTS() {
		return get("ERR_VALIDATION_WI_RIGHTS", IntlProperties.myConstants.ERR_VALIDATION_WI_RIGHTS());
	}

	@Override
	public String ERR_WF_NOT_CONFIGURED() {
		return get("ERR_WF_NOT_CONFIGURED", IntlProperties.myConstants.ERR_WF_NOT_CONFIGURED());
	}

	@Override
	public String ERR_WI_ADD_DOC_NO_FILING_ENV() {
		return get("ERR_WI_ADD_DOC_NO_FILING_ENV", IntlProperties.myConstants.ERR_WI_ADD_DOC_NO_FILING_ENV());
	}

	@Override
	public String ERR_WI_ADD_RECORD_NO_FILING_ENV() {
		return get("ERR_WI_ADD_RECORD_NO_FILING_ENV", IntlProperties.myConstants.ERR_WI_ADD_RECORD_NO_FILING_ENV());
	}

	@Override
	public String ERR_WORKBASKET_NOT_FOUND() {
		return get("ERR_WORKBASKET_NOT_FOUND", IntlProperties.myConstants.ERR_WORKBASKET_NOT_FOUND());
	}

	@Override
	public String ERR_WRONG_FORMAT_MAXTIME() {
		return get("ERR_WRONG_FORMAT_MAXTIME", IntlProperties.myConstants.ERR_WRONG_FORMAT_MAXTIME());
	}

	@Override
	public String ERR_WRONG_FULLTEXT_DEFINITION() {
		return get("ERR_WRONG_FULLTEXT_DEFINITION", IntlProperties.myConstants.ERR_WRONG_FULLTEXT_DEFINITION());
	}

	@Override
	public String FILTER_EMPTY() {
		return get("FILTER_EMPTY", IntlProperties.myConstants.FILTER_EMPTY());
	}

	@Override
	public String FILTER_NOT_EMPTY() {
		return get("FILTER_NOT_EMPTY", IntlProperties.myConstants.FILTER_NOT_EMPTY());
	}

	@Override
	public String HIDE_DESCRIPTORS() {
		return get("HIDE_DESCRIPTORS", IntlProperties.myConstants.HIDE_DESCRIPTORS());
	}

	@Override
	public String HIDE_FOLDERS_TOOL_TIP() {
		return get("HIDE_FOLDERS_TOOL_TIP", IntlProperties.myConstants.HIDE_FOLDERS_TOOL_TIP());
	}

	@Override
	public String IDS_ERR_INVALID_INPUT() {
		return get("IDS_ERR_INVALID_INPUT", IntlProperties.myConstants.IDS_ERR_INVALID_INPUT());
	}

	@Override
	public String IDS_ERR_NOTWBMEMBER() {
		return get("IDS_ERR_NOTWBMEMBER", IntlProperties.myConstants.IDS_ERR_NOTWBMEMBER());
	}

	@Override
	public String IDS_ERR_NOTWRITEABLE() {
		return get("IDS_ERR_NOTWRITEABLE", IntlProperties.myConstants.IDS_ERR_NOTWRITEABLE());
	}

	@Override
	public String IDS_ERR_NOWFLDOC() {
		return get("IDS_ERR_NOWFLDOC", IntlProperties.myConstants.IDS_ERR_NOWFLDOC());
	}

	@Override
	public String IDS_ERR_NOWFLOBJ() {
		return get("IDS_ERR_NOWFLOBJ", IntlProperties.myConstants.IDS_ERR_NOWFLOBJ());
	}

	@Override
	public String IDS_ERR_NOWFLPDV() {
		return get("IDS_ERR_NOWFLPDV", IntlProperties.myConstants.IDS_ERR_NOWFLPDV());
	}

	@Override
	public String IDS_ERR_NOWFLWORKITEM() {
		return get("IDS_ERR_NOWFLWORKITEM", IntlProperties.myConstants.IDS_ERR_NOWFLWORKITEM());
	}

	@Override
	public String IDS_ERR_OBJDIRTY() {
		return get("IDS_ERR_OBJDIRTY", IntlProperties.myConstants.IDS_ERR_OBJDIRTY());
	}

	@Override
	public String IDS_ERR_PCCNOTVALID() {
		return get("IDS_ERR_PCCNOTVALID", IntlProperties.myConstants.IDS_ERR_PCCNOTVALID());
	}

	@Override
	public String IDS_ERR_PREDEFINEDRECEIVERSTR() {
		return get("IDS_ERR_PREDEFINEDRECEIVERSTR", IntlProperties.myConstants.IDS_ERR_PREDEFINEDRECEIVERSTR());
	}

	@Override
	public String IDS_NO_PERSONAL_WB() {
		return get("IDS_NO_PERSONAL_WB", IntlProperties.myConstants.IDS_NO_PERSONAL_WB());
	}

	@Override
	public String KEY_EMAIL_PER_INSTANCE_AND_RECEIVER() {
		return get("KEY_EMAIL_PER_INSTANCE_AND_RECEIVER", IntlProperties.myConstants.KEY_EMAIL_PER_INSTANCE_AND_RECEIVER());
	}

	@Override
	public String MSG_DELETE_COLUMN() {
		return get("MSG_DELETE_COLUMN", IntlProperties.myConstants.MSG_DELETE_COLUMN());
	}

	@Override
	public String MSG_DELETE_DOC() {
		return get("MSG_DELETE_DOC", IntlProperties.myConstants.MSG_DELETE_DOC());
	}

	@Override
	public String MSG_DELETE_ITEMS() {
		return get("MSG_DELETE_ITEMS", IntlProperties.myConstants.MSG_DELETE_ITEMS());
	}

	@Override
	public String MSG_DELETE_WI() {
		return get("MSG_DELETE_WI", IntlProperties.myConstants.MSG_DELETE_WI());
	}

	@Override
	public String MSG_REF_DELETE() {
		return get("MSG_REF_DELETE", IntlProperties.myConstants.MSG_REF_DELETE());
	}

	@Override
	public String NAVIGATION_DOCUMENTLIST() {
		return get("NAVIGATION_DOCUMENTLIST", IntlProperties.myConstants.NAVIGATION_DOCUMENTLIST());
	}

	@Override
	public String NAVIGATION_HAUPTDOCUMENT() {
		return get("NAVIGATION_HAUPTDOCUMENT", IntlProperties.myConstants.NAVIGATION_HAUPTDOCUMENT());
	}

	@Override
	public String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE() {
		return get("NAVIGATION_HAUPTDOCUMENT_KEYCHANGE", IntlProperties.myConstants.NAVIGATION_HAUPTDOCUMENT_KEYCHANGE());
	}

	@Override
	public String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L() {
		return get("NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L", IntlProperties.myConstants.NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L());
	}

	@Override
	public String NAVIGATION_HISTORY() {
		return get("NAVIGATION_HISTORY", IntlProperties.myConstants.NAVIGATION_HISTORY());
	}

	@Override
	public String NAVIGATION_METADATA() {
		return get("NAVIGATION_METADATA", IntlProperties.myConstants.NAVIGATION_METADATA());
	}

	@Override
	public String NAV_GENERAL() {
		return get("NAV_GENERAL", IntlProperties.myConstants.NAV_GENERAL());
	}

	@Override
	public String NAV_SEARCH_MASKS() {
		return get("NAV_SEARCH_MASKS", IntlProperties.myConstants.NAV_SEARCH_MASKS());
	}

	@Override
	public String NAV_SEARCH_MASKS_DELETED() {
		return get("NAV_SEARCH_MASKS_DELETED", IntlProperties.myConstants.NAV_SEARCH_MASKS_DELETED());
	}

	@Override
	public String NAV_SEARCH_MASKS_SPECIAL() {
		return get("NAV_SEARCH_MASKS_SPECIAL", IntlProperties.myConstants.NAV_SEARCH_MASKS_SPECIAL());
	}

	@Override
	public String NO_CHECKOUT() {
		return get("NO_CHECKOUT", IntlProperties.myConstants.NO_CHECKOUT());
	}

	@Override
	public String OPTIONS_ACTIVE() {
		return get("OPTIONS_ACTIVE", IntlProperties.myConstants.OPTIONS_ACTIVE());
	}

	@Override
	public String OPTIONS_FROM() {
		return get("OPTIONS_FROM", IntlProperties.myConstants.OPTIONS_FROM());
	}

	@Override
	public String OPTIONS_LIMITED() {
		return get("OPTIONS_LIMITED", IntlProperties.myConstants.OPTIONS_LIMITED());
	}

	@Override
	public String OPTIONS_NO() {
		return get("OPTIONS_NO", IntlProperties.myConstants.OPTIONS_NO());
	}

	@Override
	public String OPTIONS_SELECT_COUNT() {
		return get("OPTIONS_SELECT_COUNT", IntlProperties.myConstants.OPTIONS_SELECT_COUNT());
	}

	@Override
	public String OPTIONS_SELECT_PERIOD() {
		return get("OPTIONS_SELECT_PERIOD", IntlProperties.myConstants.OPTIONS_SELECT_PERIOD());
	}

	@Override
	public String OPTIONS_SELECT_WI_TYPE() {
		return get("OPTIONS_SELECT_WI_TYPE", IntlProperties.myConstants.OPTIONS_SELECT_WI_TYPE());
	}

	@Override
	public String OPTIONS_SHOW_ALL() {
		return get("OPTIONS_SHOW_ALL", IntlProperties.myConstants.OPTIONS_SHOW_ALL());
	}

	@Override
	public String OPTIONS_SHOW_COUNT() {
		return get("OPTIONS_SHOW_COUNT", IntlProperties.myConstants.OPTIONS_SHOW_COUNT());
	}

	@Override
	public String OPTIONS_SUSPENDED() {
		return get("OPTIONS_SUSPENDED", IntlProperties.myConstants.OPTIONS_SUSPENDED());
	}

	@Override
	public String OPTIONS_TO() {
		return get("OPTIONS_TO", IntlProperties.myConstants.OPTIONS_TO());
	}

	@Override
	public String OPTIONS_UNLIMITED() {
		return get("OPTIONS_UNLIMITED", IntlProperties.myConstants.OPTIONS_UNLIMITED());
	}

	@Override
	public String OPTIONS_YES() {
		return get("OPTIONS_YES", IntlProperties.myConstants.OPTIONS_YES());
	}

	@Override
	public String OPTION_ALWAYS() {
		return get("OPTION_ALWAYS", IntlProperties.myConstants.OPTION_ALWAYS());
	}

	@Override
	public String OPTION_ALWAYS_DISPLAY() {
		return get("OPTION_ALWAYS_DISPLAY", IntlProperties.myConstants.OPTION_ALWAYS_DISPLAY());
	}

	@Override
	public String OPTION_AUTOMATIC() {
		return get("OPTION_AUTOMATIC", IntlProperties.myConstants.OPTION_AUTOMATIC());
	}

	@Override
	public String OPTION_AUTOMATICALLY() {
		return get("OPTION_AUTOMATICALLY", IntlProperties.myConstants.OPTION_AUTOMATICALLY());
	}

	@Override
	public String OPTION_NEVER() {
		return get("OPTION_NEVER", IntlProperties.myConstants.OPTION_NEVER());
	}

	@Override
	public String OPTION_NEVER_DISPLAY() {
		return get("OPTION_NEVER_DISPLAY", IntlProperties.myConstants.OPTION_NEVER_DISPLAY());
	}

	@Override
	public String OPTION_SMALLVIEW() {
		return get("OPTION_SMALLVIEW", IntlProperties.myConstants.OPTION_SMALLVIEW());
	}

	@Override
	public String OPTION_TOUCH() {
		return get("OPTION_TOUCH", IntlProperties.myConstants.OPTION_TOUCH());
	}

	@Override
	public String OP_AND() {
		return get("OP_AND", IntlProperties.myConstants.OP_AND());
	}

	@Override
	public String OP_OR() {
		return get("OP_OR", IntlProperties.myConstants.OP_OR());
	}

	@Override
	public String OP_blank() {
		return get("OP_blank", IntlProperties.myConstants.OP_blank());
	}

	@Override
	public String OP_non_blank() {
		return get("OP_non_blank", IntlProperties.myConstants.OP_non_blank());
	}

	@Override
	public String PNL_ARCHIVE() {
		return get("PNL_ARCHIVE", IntlProperties.myConstants.PNL_ARCHIVE());
	}

	@Override
	public String PNL_ARRANGE() {
		return get("PNL_ARRANGE", IntlProperties.myConstants.PNL_ARRANGE());
	}

	@Override
	public String PNL_AUDIT_TRAIL_RANGE() {
		return get("PNL_AUDIT_TRAIL_RANGE", IntlProperties.myConstants.PNL_AUDIT_TRAIL_RANGE());
	}

	@Override
	public String PNL_BUTTON_REVERTMODIFICATION() {
		return get("PNL_BUTTON_REVERTMODIFICATION", IntlProperties.myConstants.PNL_BUTTON_REVERTMODIFICATION());
	}

	@Override
	public String PNL_BUTTON_SEARCH() {
		return get("PNL_BUTTON_SEARCH", IntlProperties.myConstants.PNL_BUTTON_SEARCH());
	}

	@Override
	public String PNL_CHECKEDOUT_DOCS() {
		return get("PNL_CHECKEDOUT_DOCS", IntlProperties.myConstants.PNL_CHECKEDOUT_DOCS());
	}

	@Override
	public String PNL_CLIPBOARD_DOCUMENT_OPERATIONS() {
		return get("PNL_CLIPBOARD_DOCUMENT_OPERATIONS", IntlProperties.myConstants.PNL_CLIPBOARD_DOCUMENT_OPERATIONS());
	}

	@Override
	public String PNL_CREATE() {
		return get("PNL_CREATE", IntlProperties.myConstants.PNL_CREATE());
	}

	@Override
	public String PNL_CUSTOM() {
		return get("PNL_CUSTOM", IntlProperties.myConstants.PNL_CUSTOM());
	}

	@Override
	public String PNL_DELETE_ATTRIBUTE_ROW() {
		return get("PNL_DELETE_ATTRIBUTE_ROW", IntlProperties.myConstants.PNL_DELETE_ATTRIBUTE_ROW());
	}

	@Override
	public String PNL_DOCUMENTDATE() {
		return get("PNL_DOCUMENTDATE", IntlProperties.myConstants.PNL_DOCUMENTDATE());
	}

	@Override
	public String PNL_FAVORITES() {
		return get("PNL_FAVORITES", IntlProperties.myConstants.PNL_FAVORITES());
	}

	@Override
	public String PNL_FILING_ENVIRONMENT() {
		return get("PNL_FILING_ENVIRONMENT", IntlProperties.myConstants.PNL_FILING_ENVIRONMENT());
	}

	@Override
	public String PNL_FILING_ENVIRONMENTS() {
		return get("PNL_FILING_ENVIRONMENTS", IntlProperties.myConstants.PNL_FILING_ENVIRONMENTS());
	}

	@Override
	public String PNL_GET_DOCUMENT_FROM_CLIPBOARD() {
		return get("PNL_GET_DOCUMENT_FROM_CLIPBOARD", IntlProperties.myConstants.PNL_GET_DOCUMENT_FROM_CLIPBOARD());
	}

	@Override
	public String PNL_GRID_LAYOUT() {
		return get("PNL_GRID_LAYOUT", IntlProperties.myConstants.PNL_GRID_LAYOUT());
	}

	@Override
	public String PNL_HITSCOUNT() {
		return get("PNL_HITSCOUNT", IntlProperties.myConstants.PNL_HITSCOUNT());
	}

	@Override
	public String PNL_HITS_COUNT() {
		return get("PNL_HITS_COUNT", IntlProperties.myConstants.PNL_HITS_COUNT());
	}

	@Override
	public String PNL_INSERT_ATTRIBUTE_COLUMN() {
		return get("PNL_INSERT_ATTRIBUTE_COLUMN", IntlProperties.myConstants.PNL_INSERT_ATTRIBUTE_COLUMN());
	}

	@Override
	public String PNL_INSERT_ATTRIBUTE_ROW() {
		return get("PNL_INSERT_ATTRIBUTE_ROW", IntlProperties.myConstants.PNL_INSERT_ATTRIBUTE_ROW());
	}

	@Override
	public String PNL_KEYCHANGE() {
		return get("PNL_KEYCHANGE", IntlProperties.myConstants.PNL_KEYCHANGE());
	}

	@Override
	public String PNL_MAX_HITS() {
		return get("PNL_MAX_HITS", IntlProperties.myConstants.PNL_MAX_HITS());
	}

	@Override
	public String PNL_MAX_SEARCHTIME() {
		return get("PNL_MAX_SEARCHTIME", IntlProperties.myConstants.PNL_MAX_SEARCHTIME());
	}

	@Override
	public String PNL_METADATA() {
		return get("PNL_METADATA", IntlProperties.myConstants.PNL_METADATA());
	}

	@Override
	public String PNL_OPEN() {
		return get("PNL_OPEN", IntlProperties.myConstants.PNL_OPEN());
	}

	@Override
	public String PNL_OPEN_WI() {
		return get("PNL_OPEN_WI", IntlProperties.myConstants.PNL_OPEN_WI());
	}

	@Override
	public String PNL_OUTPUT() {
		return get("PNL_OUTPUT", IntlProperties.myConstants.PNL_OUTPUT());
	}

	@Override
	public String PNL_RECORD_ATTRIBUTES_GROUP() {
		return get("PNL_RECORD_ATTRIBUTES_GROUP", IntlProperties.myConstants.PNL_RECORD_ATTRIBUTES_GROUP());
	}

	@Override
	public String PNL_RESTORE() {
		return get("PNL_RESTORE", IntlProperties.myConstants.PNL_RESTORE());
	}

	@Override
	public String PNL_SEARCH() {
		return get("PNL_SEARCH", IntlProperties.myConstants.PNL_SEARCH());
	}

	@Override
	public String PNL_SEARCHSETTINGS() {
		return get("PNL_SEARCHSETTINGS", IntlProperties.myConstants.PNL_SEARCHSETTINGS());
	}

	@Override
	public String PNL_SEARCH_MASKS_ALL() {
		return get("PNL_SEARCH_MASKS_ALL", IntlProperties.myConstants.PNL_SEARCH_MASKS_ALL());
	}

	@Override
	public String PNL_SEARCH_MASKS_DELETED() {
		return get("PNL_SEARCH_MASKS_DELETED", IntlProperties.myConstants.PNL_SEARCH_MASKS_DELETED());
	}

	@Override
	public String PNL_SEARCH_MASKS_DMS() {
		return get("PNL_SEARCH_MASKS_DMS", IntlProperties.myConstants.PNL_SEARCH_MASKS_DMS());
	}

	@Override
	public String PNL_SEARCH_MASKS_WF() {
		return get("PNL_SEARCH_MASKS_WF", IntlProperties.myConstants.PNL_SEARCH_MASKS_WF());
	}

	@Override
	public String PNL_SEND() {
		return get("PNL_SEND", IntlProperties.myConstants.PNL_SEND());
	}

	@Override
	public String PNL_TASK_OPERATIONS() {
		return get("PNL_TASK_OPERATIONS", IntlProperties.myConstants.PNL_TASK_OPERATIONS());
	}

	@Override
	public String PNL_WBLAYOUT() {
		return get("PNL_WBLAYOUT", IntlProperties.myConstants.PNL_WBLAYOUT());
	}

	@Override
	public String PNL_WBSETTINGS() {
		return get("PNL_WBSETTINGS", IntlProperties.myConstants.PNL_WBSETTINGS());
	}

	@Override
	public String PNL_WFOPERATIONS() {
		return get("PNL_WFOPERATIONS", IntlProperties.myConstants.PNL_WFOPERATIONS());
	}

	@Override
	public String PNL_WFOTHERS() {
		return get("PNL_WFOTHERS", IntlProperties.myConstants.PNL_WFOTHERS());
	}

	@Override
	public String PNL_WORKBASKETS() {
		return get("PNL_WORKBASKETS", IntlProperties.myConstants.PNL_WORKBASKETS());
	}

	@Override
	public String PNL_WORKITEMS_REFRESH() {
		return get("PNL_WORKITEMS_REFRESH", IntlProperties.myConstants.PNL_WORKITEMS_REFRESH());
	}

	@Override
	public String PUBLIC_DASHBOARD_SUFFIX() {
		return get("PUBLIC_DASHBOARD_SUFFIX", IntlProperties.myConstants.PUBLIC_DASHBOARD_SUFFIX());
	}

	@Override
	public String PWC_CIPHER_ERROR() {
		return get("PWC_CIPHER_ERROR", IntlProperties.myConstants.PWC_CIPHER_ERROR());
	}

	@Override
	public String PWC_DEFAULT_ERROR() {
		return get("PWC_DEFAULT_ERROR", IntlProperties.myConstants.PWC_DEFAULT_ERROR());
	}

	@Override
	public String PWC_NO_ACCESS_RIGHTS() {
		return get("PWC_NO_ACCESS_RIGHTS", IntlProperties.myConstants.PWC_NO_ACCESS_RIGHTS());
	}

	@Override
	public String PWC_PW_EXISTS_IN_HISTORY() {
		return get("PWC_PW_EXISTS_IN_HISTORY", IntlProperties.myConstants.PWC_PW_EXISTS_IN_HISTORY());
	}

	@Override
	public String PWC_PW_INVALID_FORMAT() {
		return get("PWC_PW_INVALID_FORMAT", IntlProperties.myConstants.PWC_PW_INVALID_FORMAT());
	}

	@Override
	public String PWC_SERVER_ERROR() {
		return get("PWC_SERVER_ERROR", IntlProperties.myConstants.PWC_SERVER_ERROR());
	}

	@Override
	public String RBN_CLIPBOARD() {
		return get("RBN_CLIPBOARD", IntlProperties.myConstants.RBN_CLIPBOARD());
	}

	@Override
	public String RBN_COLLABORATION_GROUP() {
		return get("RBN_COLLABORATION_GROUP", IntlProperties.myConstants.RBN_COLLABORATION_GROUP());
	}

	@Override
	public String RBN_CREATE_DOCS() {
		return get("RBN_CREATE_DOCS", IntlProperties.myConstants.RBN_CREATE_DOCS());
	}

	@Override
	public String RBN_DASHBOARD_SELECT() {
		return get("RBN_DASHBOARD_SELECT", IntlProperties.myConstants.RBN_DASHBOARD_SELECT());
	}

	@Override
	public String RBN_DMS_SEARCH() {
		return get("RBN_DMS_SEARCH", IntlProperties.myConstants.RBN_DMS_SEARCH());
	}

	@Override
	public String RBN_EDIT_DOCS() {
		return get("RBN_EDIT_DOCS", IntlProperties.myConstants.RBN_EDIT_DOCS());
	}

	@Override
	public String RBN_EDIT_HITS() {
		return get("RBN_EDIT_HITS", IntlProperties.myConstants.RBN_EDIT_HITS());
	}

	@Override
	public String RBN_FILING_SELECT() {
		return get("RBN_FILING_SELECT", IntlProperties.myConstants.RBN_FILING_SELECT());
	}

	@Override
	public String RBN_FOLLOWSEARCH() {
		return get("RBN_FOLLOWSEARCH", IntlProperties.myConstants.RBN_FOLLOWSEARCH());
	}

	@Override
	public String RBN_FULLTEXT() {
		return get("RBN_FULLTEXT", IntlProperties.myConstants.RBN_FULLTEXT());
	}

	@Override
	public String RBN_GROUP_FAVORITES() {
		return get("RBN_GROUP_FAVORITES", IntlProperties.myConstants.RBN_GROUP_FAVORITES());
	}

	@Override
	public String RBN_HITOUTPUT() {
		return get("RBN_HITOUTPUT", IntlProperties.myConstants.RBN_HITOUTPUT());
	}

	@Override
	public String RBN_MY_PROJECTS_GROUP() {
		return get("RBN_MY_PROJECTS_GROUP", IntlProperties.myConstants.RBN_MY_PROJECTS_GROUP());
	}

	@Override
	public String RBN_OUTPUT_DOCS() {
		return get("RBN_OUTPUT_DOCS", IntlProperties.myConstants.RBN_OUTPUT_DOCS());
	}

	@Override
	public String RBN_PUBLISH_WORKING_VERSION() {
		return get("RBN_PUBLISH_WORKING_VERSION", IntlProperties.myConstants.RBN_PUBLISH_WORKING_VERSION());
	}

	@Override
	public String RBN_REPORTING_SELECT() {
		return get("RBN_REPORTING_SELECT", IntlProperties.myConstants.RBN_REPORTING_SELECT());
	}

	@Override
	public String RBN_RESULTLIST_LAYOUT() {
		return get("RBN_RESULTLIST_LAYOUT", IntlProperties.myConstants.RBN_RESULTLIST_LAYOUT());
	}

	@Override
	public String RBN_SEARCH_ACTIONGROUP() {
		return get("RBN_SEARCH_ACTIONGROUP", IntlProperties.myConstants.RBN_SEARCH_ACTIONGROUP());
	}

	@Override
	public String RBN_SEARCH_SELECT() {
		return get("RBN_SEARCH_SELECT", IntlProperties.myConstants.RBN_SEARCH_SELECT());
	}

	@Override
	public String RBN_SHOW_HITS() {
		return get("RBN_SHOW_HITS", IntlProperties.myConstants.RBN_SHOW_HITS());
	}

	@Override
	public String RBN_VERSION_VIEW() {
		return get("RBN_VERSION_VIEW", IntlProperties.myConstants.RBN_VERSION_VIEW());
	}

	@Override
	public String RBN_VIEW_DOCS() {
		return get("RBN_VIEW_DOCS", IntlProperties.myConstants.RBN_VIEW_DOCS());
	}

	@Override
	public String RBN_WB() {
		return get("RBN_WB", IntlProperties.myConstants.RBN_WB());
	}

	@Override
	public String RBN_WB_CSB_SELECT() {
		return get("RBN_WB_CSB_SELECT", IntlProperties.myConstants.RBN_WB_CSB_SELECT());
	}

	@Override
	public String RBN_WB_SELECT() {
		return get("RBN_WB_SELECT", IntlProperties.myConstants.RBN_WB_SELECT());
	}

	@Override
	public String RBN_WFSEARCH() {
		return get("RBN_WFSEARCH", IntlProperties.myConstants.RBN_WFSEARCH());
	}

	@Override
	public String RBN_WI_AUTOOPEN() {
		return get("RBN_WI_AUTOOPEN", IntlProperties.myConstants.RBN_WI_AUTOOPEN());
	}

	@Override
	public String RBN_WORKITEM() {
		return get("RBN_WORKITEM", IntlProperties.myConstants.RBN_WORKITEM());
	}

	@Override
	public String RBN_WORKITEMSLIST() {
		return get("RBN_WORKITEMSLIST", IntlProperties.myConstants.RBN_WORKITEMSLIST());
	}

	@Override
	public String REPORT_CHART_TYPE_BAR() {
		return get("REPORT_CHART_TYPE_BAR", IntlProperties.myConstants.REPORT_CHART_TYPE_BAR());
	}

	@Override
	public String REPORT_CHART_TYPE_BAR_HIERARCHICAL() {
		return get("REPORT_CHART_TYPE_BAR_HIERARCHICAL", IntlProperties.myConstants.REPORT_CHART_TYPE_BAR_HIERARCHICAL());
	}

	@Override
	public String REPORT_CHART_TYPE_BAR_STACKED() {
		return get("REPORT_CHART_TYPE_BAR_STACKED", IntlProperties.myConstants.REPORT_CHART_TYPE_BAR_STACKED());
	}

	@Override
	public String REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL() {
		return get("REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL", IntlProperties.myConstants.REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL());
	}

	@Override
	public String REPORT_CHART_TYPE_BUBBLE_CHART() {
		return get("REPORT_CHART_TYPE_BUBBLE_CHART", IntlProperties.myConstants.REPORT_CHART_TYPE_BUBBLE_CHART());
	}

	@Override
	public String REPORT_CHART_TYPE_LINE_CHART() {
		return get("REPORT_CHART_TYPE_LINE_CHART", IntlProperties.myConstants.REPORT_CHART_TYPE_LINE_CHART());
	}

	@Override
	public String REPORT_CHART_TYPE_NO_CHART() {
		return get("REPORT_CHART_TYPE_NO_CHART", IntlProperties.myConstants.REPORT_CHART_TYPE_NO_CHART());
	}

	@Override
	public String REPORT_CHART_TYPE_PIE_CHART() {
		return get("REPORT_CHART_TYPE_PIE_CHART", IntlProperties.myConstants.REPORT_CHART_TYPE_PIE_CHART());
	}

	@Override
	public String REPORT_CHART_TYPE_SCATTER_CHART() {
		return get("REPORT_CHART_TYPE_SCATTER_CHART", IntlProperties.myConstants.REPORT_CHART_TYPE_SCATTER_CHART());
	}

	@Override
	public String RETENTIONHOLD_ACTION_NOT_POSSIBLE() {
		return get("RETENTIONHOLD_ACTION_NOT_POSSIBLE", IntlProperties.myConstants.RETENTIONHOLD_ACTION_NOT_POSSIBLE());
	}

	@Override
	public String SHOW_ALL_FOLDERS_TOOL_TIP() {
		return get("SHOW_ALL_FOLDERS_TOOL_TIP", IntlProperties.myConstants.SHOW_ALL_FOLDERS_TOOL_TIP());
	}

	@Override
	public String SHOW_DESCRIPTORS() {
		return get("SHOW_DESCRIPTORS", IntlProperties.myConstants.SHOW_DESCRIPTORS());
	}

	@Override
	public String SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS() {
		return get("SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS", IntlProperties.myConstants.SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS());
	}

	@Override
	public String SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS() {
		return get("SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS", IntlProperties.myConstants.SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS());
	}

	@Override
	public String TEXT_TURN_OFF_PREVIEW() {
		return get("TEXT_TURN_OFF_PREVIEW", IntlProperties.myConstants.TEXT_TURN_OFF_PREVIEW());
	}

	@Override
	public String TITLE_ABOUT() {
		return get("TITLE_ABOUT", IntlProperties.myConstants.TITLE_ABOUT());
	}

	@Override
	public String TITLE_DELEGATE() {
		return get("TITLE_DELEGATE", IntlProperties.myConstants.TITLE_DELEGATE());
	}

	@Override
	public String TITLE_FAVORITE() {
		return get("TITLE_FAVORITE", IntlProperties.myConstants.TITLE_FAVORITE());
	}

	@Override
	public String TITLE_RELEASE() {
		return get("TITLE_RELEASE", IntlProperties.myConstants.TITLE_RELEASE());
	}

	@Override
	public String TITLE_SENDCC() {
		return get("TITLE_SENDCC", IntlProperties.myConstants.TITLE_SENDCC());
	}

	@Override
	public String TITLE_WI_FAV_NAME() {
		return get("TITLE_WI_FAV_NAME", IntlProperties.myConstants.TITLE_WI_FAV_NAME());
	}

	@Override
	public String TOOLTIP_ACTIVEX_VIEW() {
		return get("TOOLTIP_ACTIVEX_VIEW", IntlProperties.myConstants.TOOLTIP_ACTIVEX_VIEW());
	}

	@Override
	public String TOOLTIP_ADDDOCTOFAV() {
		return get("TOOLTIP_ADDDOCTOFAV", IntlProperties.myConstants.TOOLTIP_ADDDOCTOFAV());
	}

	@Override
	public String TOOLTIP_ADDRLTOFAV() {
		return get("TOOLTIP_ADDRLTOFAV", IntlProperties.myConstants.TOOLTIP_ADDRLTOFAV());
	}

	@Override
	public String TOOLTIP_ADDTOFAV() {
		return get("TOOLTIP_ADDTOFAV", IntlProperties.myConstants.TOOLTIP_ADDTOFAV());
	}

	@Override
	public String TOOLTIP_ADD_FROM_CLIPBOARD() {
		return get("TOOLTIP_ADD_FROM_CLIPBOARD", IntlProperties.myConstants.TOOLTIP_ADD_FROM_CLIPBOARD());
	}

	@Override
	public String TOOLTIP_ADD_ITEM() {
		return get("TOOLTIP_ADD_ITEM", IntlProperties.myConstants.TOOLTIP_ADD_ITEM());
	}

	@Override
	public String TOOLTIP_APP_TB_1() {
		return get("TOOLTIP_APP_TB_1", IntlProperties.myConstants.TOOLTIP_APP_TB_1());
	}

	@Override
	public String TOOLTIP_APP_TB_3() {
		return get("TOOLTIP_APP_TB_3", IntlProperties.myConstants.TOOLTIP_APP_TB_3());
	}

	@Override
	public String TOOLTIP_APP_TB_4() {
		return get("TOOLTIP_APP_TB_4", IntlProperties.myConstants.TOOLTIP_APP_TB_4());
	}

	@Override
	public String TOOLTIP_APP_TB_5() {
		return get("TOOLTIP_APP_TB_5", IntlProperties.myConstants.TOOLTIP_APP_TB_5());
	}

	@Override
	public String TOOLTIP_APP_TB_6() {
		return get("TOOLTIP_APP_TB_6", IntlProperties.myConstants.TOOLTIP_APP_TB_6());
	}

	@Override
	public String TOOLTIP_ARCHIVE_DOC() {
		return get("TOOLTIP_ARCHIVE_DOC", IntlProperties.myConstants.TOOLTIP_ARCHIVE_DOC());
	}

	@Override
	public String TOOLTIP_ARCHIVE_PROCESS() {
		return get("TOOLTIP_ARCHIVE_PROCESS", IntlProperties.myConstants.TOOLTIP_ARCHIVE_PROCESS());
	}

	@Override
	public String TOOLTIP_ARCHIVE_SAVE() {
		return get("TOOLTIP_ARCHIVE_SAVE", IntlProperties.myConstants.TOOLTIP_ARCHIVE_SAVE());
	}

	@Override
	public String TOOLTIP_ARCHIVE_WISEARCH() {
		return get("TOOLTIP_ARCHIVE_WISEARCH", IntlProperties.myConstants.TOOLTIP_ARCHIVE_WISEARCH());
	}

	@Override
	public String TOOLTIP_ATTRIBUTE_LIST() {
		return get("TOOLTIP_ATTRIBUTE_LIST", IntlProperties.myConstants.TOOLTIP_ATTRIBUTE_LIST());
	}

	@Override
	public String TOOLTIP_BACK_TO_CURRENTUSER() {
		return get("TOOLTIP_BACK_TO_CURRENTUSER", IntlProperties.myConstants.TOOLTIP_BACK_TO_CURRENTUSER());
	}

	@Override
	public String TOOLTIP_CHANGE_ABSENCE() {
		return get("TOOLTIP_CHANGE_ABSENCE", IntlProperties.myConstants.TOOLTIP_CHANGE_ABSENCE());
	}

	@Override
	public String TOOLTIP_CHANGE_PROCESS_DEF() {
		return get("TOOLTIP_CHANGE_PROCESS_DEF", IntlProperties.myConstants.TOOLTIP_CHANGE_PROCESS_DEF());
	}

	@Override
	public String TOOLTIP_CLIPBOARD_DELETE_CONFIRM() {
		return get("TOOLTIP_CLIPBOARD_DELETE_CONFIRM", IntlProperties.myConstants.TOOLTIP_CLIPBOARD_DELETE_CONFIRM());
	}

	@Override
	public String TOOLTIP_CLIPBOARD_EMPTY() {
		return get("TOOLTIP_CLIPBOARD_EMPTY", IntlProperties.myConstants.TOOLTIP_CLIPBOARD_EMPTY());
	}

	@Override
	public String TOOLTIP_CLOSE() {
		return get("TOOLTIP_CLOSE", IntlProperties.myConstants.TOOLTIP_CLOSE());
	}

	@Override
	public String TOOLTIP_COPY_TO_CLIPBOARD() {
		return get("TOOLTIP_COPY_TO_CLIPBOARD", IntlProperties.myConstants.TOOLTIP_COPY_TO_CLIPBOARD());
	}

	@Override
	public String TOOLTIP_COPY_TO_OPEN_WORKITEMS() {
		return get("TOOLTIP_COPY_TO_OPEN_WORKITEMS", IntlProperties.myConstants.TOOLTIP_COPY_TO_OPEN_WORKITEMS());
	}

	@Override
	public String TOOLTIP_COPY_TO_WORKITEM() {
		return get("TOOLTIP_COPY_TO_WORKITEM", IntlProperties.myConstants.TOOLTIP_COPY_TO_WORKITEM());
	}

	@Override
	public String TOOLTIP_DELEGATE() {
		return get("TOOLTIP_DELEGATE", IntlProperties.myConstants.TOOLTIP_DELEGATE());
	}

	@Override
	public String TOOLTIP_DELETE() {
		return get("TOOLTIP_DELETE", IntlProperties.myConstants.TOOLTIP_DELETE());
	}

	@Override
	public String TOOLTIP_DELETE_ITEM() {
		return get("TOOLTIP_DELETE_ITEM", IntlProperties.myConstants.TOOLTIP_DELETE_ITEM());
	}

	@Override
	public String TOOLTIP_DISPLAY_REFOBJECT() {
		return get("TOOLTIP_DISPLAY_REFOBJECT", IntlProperties.myConstants.TOOLTIP_DISPLAY_REFOBJECT());
	}

	@Override
	public String TOOLTIP_DOCLIST() {
		return get("TOOLTIP_DOCLIST", IntlProperties.myConstants.TOOLTIP_DOCLIST());
	}

	@Override
	public String TOOLTIP_DOCUMENTREF_DELETE() {
		return get("TOOLTIP_DOCUMENTREF_DELETE", IntlProperties.myConstants.TOOLTIP_DOCUMENTREF_DELETE());
	}

	@Override
	public String TOOLTIP_DOCUMENT_ADD() {
		return get("TOOLTIP_DOCUMENT_ADD", IntlProperties.myConstants.TOOLTIP_DOCUMENT_ADD());
	}

	@Override
	public String TOOLTIP_DOCUMENT_DELETE() {
		return get("TOOLTIP_DOCUMENT_DELETE", IntlProperties.myConstants.TOOLTIP_DOCUMENT_DELETE());
	}

	@Override
	public String TOOLTIP_DOCUMENT_HAUPTDOCUMENT() {
		return get("TOOLTIP_DOCUMENT_HAUPTDOCUMENT", IntlProperties.myConstants.TOOLTIP_DOCUMENT_HAUPTDOCUMENT());
	}

	@Override
	public String TOOLTIP_DOCUMENT_IMPORT() {
		return get("TOOLTIP_DOCUMENT_IMPORT", IntlProperties.myConstants.TOOLTIP_DOCUMENT_IMPORT());
	}

	@Override
	public String TOOLTIP_EDIT() {
		return get("TOOLTIP_EDIT", IntlProperties.myConstants.TOOLTIP_EDIT());
	}

	@Override
	public String TOOLTIP_FAVS_EMPTY() {
		return get("TOOLTIP_FAVS_EMPTY", IntlProperties.myConstants.TOOLTIP_FAVS_EMPTY());
	}

	@Override
	public String TOOLTIP_FAV_DELETE() {
		return get("TOOLTIP_FAV_DELETE", IntlProperties.myConstants.TOOLTIP_FAV_DELETE());
	}

	@Override
	public String TOOLTIP_FAV_EDIT() {
		return get("TOOLTIP_FAV_EDIT", IntlProperties.myConstants.TOOLTIP_FAV_EDIT());
	}

	@Override
	public String TOOLTIP_FAV_OPEN() {
		return get("TOOLTIP_FAV_OPEN", IntlProperties.myConstants.TOOLTIP_FAV_OPEN());
	}

	@Override
	public String TOOLTIP_FOLDER_COVER() {
		return get("TOOLTIP_FOLDER_COVER", IntlProperties.myConstants.TOOLTIP_FOLDER_COVER());
	}

	@Override
	public String TOOLTIP_FOLDER_RIGHTS() {
		return get("TOOLTIP_FOLDER_RIGHTS", IntlProperties.myConstants.TOOLTIP_FOLDER_RIGHTS());
	}

	@Override
	public String TOOLTIP_FOLDER_SAVE() {
		return get("TOOLTIP_FOLDER_SAVE", IntlProperties.myConstants.TOOLTIP_FOLDER_SAVE());
	}

	@Override
	public String TOOLTIP_HIDE_NAVIGATION() {
		return get("TOOLTIP_HIDE_NAVIGATION", IntlProperties.myConstants.TOOLTIP_HIDE_NAVIGATION());
	}

	@Override
	public String TOOLTIP_HIDE_TREE() {
		return get("TOOLTIP_HIDE_TREE", IntlProperties.myConstants.TOOLTIP_HIDE_TREE());
	}

	@Override
	public String TOOLTIP_HITLIST_ASSA1() {
		return get("TOOLTIP_HITLIST_ASSA1", IntlProperties.myConstants.TOOLTIP_HITLIST_ASSA1());
	}

	@Override
	public String TOOLTIP_HITLIST_ASSA2() {
		return get("TOOLTIP_HITLIST_ASSA2", IntlProperties.myConstants.TOOLTIP_HITLIST_ASSA2());
	}

	@Override
	public String TOOLTIP_HITLIST_CHECKOUT() {
		return get("TOOLTIP_HITLIST_CHECKOUT", IntlProperties.myConstants.TOOLTIP_HITLIST_CHECKOUT());
	}

	@Override
	public String TOOLTIP_HITLIST_CSVEXPORT() {
		return get("TOOLTIP_HITLIST_CSVEXPORT", IntlProperties.myConstants.TOOLTIP_HITLIST_CSVEXPORT());
	}

	@Override
	public String TOOLTIP_HITLIST_DELETE() {
		return get("TOOLTIP_HITLIST_DELETE", IntlProperties.myConstants.TOOLTIP_HITLIST_DELETE());
	}

	@Override
	public String TOOLTIP_HITLIST_DELETECLOSES() {
		return get("TOOLTIP_HITLIST_DELETECLOSES", IntlProperties.myConstants.TOOLTIP_HITLIST_DELETECLOSES());
	}

	@Override
	public String TOOLTIP_HITLIST_DELETE_V() {
		return get("TOOLTIP_HITLIST_DELETE_V", IntlProperties.myConstants.TOOLTIP_HITLIST_DELETE_V());
	}

	@Override
	public String TOOLTIP_HITLIST_EXPORT() {
		return get("TOOLTIP_HITLIST_EXPORT", IntlProperties.myConstants.TOOLTIP_HITLIST_EXPORT());
	}

	@Override
	public String TOOLTIP_HITLIST_HOLD() {
		return get("TOOLTIP_HITLIST_HOLD", IntlProperties.myConstants.TOOLTIP_HITLIST_HOLD());
	}

	@Override
	public String TOOLTIP_HITLIST_KEYCHANGE() {
		return get("TOOLTIP_HITLIST_KEYCHANGE", IntlProperties.myConstants.TOOLTIP_HITLIST_KEYCHANGE());
	}

	@Override
	public String TOOLTIP_HITLIST_REMOVE() {
		return get("TOOLTIP_HITLIST_REMOVE", IntlProperties.myConstants.TOOLTIP_HITLIST_REMOVE());
	}

	@Override
	public String TOOLTIP_HITLIST_REMOVE_V() {
		return get("TOOLTIP_HITLIST_REMOVE_V", IntlProperties.myConstants.TOOLTIP_HITLIST_REMOVE_V());
	}

	@Override
	public String TOOLTIP_HITLIST_RESTORE() {
		return get("TOOLTIP_HITLIST_RESTORE", IntlProperties.myConstants.TOOLTIP_HITLIST_RESTORE());
	}

	@Override
	public String TOOLTIP_HITLIST_RESTORE_V() {
		return get("TOOLTIP_HITLIST_RESTORE_V", IntlProperties.myConstants.TOOLTIP_HITLIST_RESTORE_V());
	}

	@Override
	public String TOOLTIP_HITLIST_SEND_ATTACHMENT() {
		return get("TOOLTIP_HITLIST_SEND_ATTACHMENT", IntlProperties.myConstants.TOOLTIP_HITLIST_SEND_ATTACHMENT());
	}

	@Override
	public String TOOLTIP_HITLIST_SEND_LINK() {
		return get("TOOLTIP_HITLIST_SEND_LINK", IntlProperties.myConstants.TOOLTIP_HITLIST_SEND_LINK());
	}

	@Override
	public String TOOLTIP_HITLIST_SHOWFOLDER_LOCKED() {
		return get("TOOLTIP_HITLIST_SHOWFOLDER_LOCKED", IntlProperties.myConstants.TOOLTIP_HITLIST_SHOWFOLDER_LOCKED());
	}

	@Override
	public String TOOLTIP_HITLIST_TB_1() {
		return get("TOOLTIP_HITLIST_TB_1", IntlProperties.myConstants.TOOLTIP_HITLIST_TB_1());
	}

	@Override
	public String TOOLTIP_HITLIST_TB_2() {
		return get("TOOLTIP_HITLIST_TB_2", IntlProperties.myConstants.TOOLTIP_HITLIST_TB_2());
	}

	@Override
	public String TOOLTIP_HITLIST_TB_3() {
		return get("TOOLTIP_HITLIST_TB_3", IntlProperties.myConstants.TOOLTIP_HITLIST_TB_3());
	}

	@Override
	public String TOOLTIP_HITLIST_TB_4() {
		return get("TOOLTIP_HITLIST_TB_4", IntlProperties.myConstants.TOOLTIP_HITLIST_TB_4());
	}

	@Override
	public String TOOLTIP_HITLIST_VERSION() {
		return get("TOOLTIP_HITLIST_VERSION", IntlProperties.myConstants.TOOLTIP_HITLIST_VERSION());
	}

	@Override
	public String TOOLTIP_INSERT_ATT_COL() {
		return get("TOOLTIP_INSERT_ATT_COL", IntlProperties.myConstants.TOOLTIP_INSERT_ATT_COL());
	}

	@Override
	public String TOOLTIP_INSERT_ROW_COL() {
		return get("TOOLTIP_INSERT_ROW_COL", IntlProperties.myConstants.TOOLTIP_INSERT_ROW_COL());
	}

	@Override
	public String TOOLTIP_LOAD_WI() {
		return get("TOOLTIP_LOAD_WI", IntlProperties.myConstants.TOOLTIP_LOAD_WI());
	}

	@Override
	public String TOOLTIP_LOCK_RECORD() {
		return get("TOOLTIP_LOCK_RECORD", IntlProperties.myConstants.TOOLTIP_LOCK_RECORD());
	}

	@Override
	public String TOOLTIP_LOCK_WI() {
		return get("TOOLTIP_LOCK_WI", IntlProperties.myConstants.TOOLTIP_LOCK_WI());
	}

	@Override
	public String TOOLTIP_MEMBER_ADMINISTARTION() {
		return get("TOOLTIP_MEMBER_ADMINISTARTION", IntlProperties.myConstants.TOOLTIP_MEMBER_ADMINISTARTION());
	}

	@Override
	public String TOOLTIP_MODIFY_RIGHTS() {
		return get("TOOLTIP_MODIFY_RIGHTS", IntlProperties.myConstants.TOOLTIP_MODIFY_RIGHTS());
	}

	@Override
	public String TOOLTIP_MOVE_TO_WORKITEM() {
		return get("TOOLTIP_MOVE_TO_WORKITEM", IntlProperties.myConstants.TOOLTIP_MOVE_TO_WORKITEM());
	}

	@Override
	public String TOOLTIP_OPEN() {
		return get("TOOLTIP_OPEN", IntlProperties.myConstants.TOOLTIP_OPEN());
	}

	@Override
	public String TOOLTIP_OPEN_WI() {
		return get("TOOLTIP_OPEN_WI", IntlProperties.myConstants.TOOLTIP_OPEN_WI());
	}

	@Override
	public String TOOLTIP_OPEN_WI_EXCLUSIVE() {
		return get("TOOLTIP_OPEN_WI_EXCLUSIVE", IntlProperties.myConstants.TOOLTIP_OPEN_WI_EXCLUSIVE());
	}

	@Override
	public String TOOLTIP_PIREF_DELETE() {
		return get("TOOLTIP_PIREF_DELETE", IntlProperties.myConstants.TOOLTIP_PIREF_DELETE());
	}

	@Override
	public String TOOLTIP_PRIVILEGED_DELETE_LOGICALLY() {
		return get("TOOLTIP_PRIVILEGED_DELETE_LOGICALLY", IntlProperties.myConstants.TOOLTIP_PRIVILEGED_DELETE_LOGICALLY());
	}

	@Override
	public String TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY() {
		return get("TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY", IntlProperties.myConstants.TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY());
	}

	@Override
	public String TOOLTIP_PROCESS_LIST() {
		return get("TOOLTIP_PROCESS_LIST", IntlProperties.myConstants.TOOLTIP_PROCESS_LIST());
	}

	@Override
	public String TOOLTIP_REFRESH() {
		return get("TOOLTIP_REFRESH", IntlProperties.myConstants.TOOLTIP_REFRESH());
	}

	@Override
	public String TOOLTIP_REFRESH_WB() {
		return get("TOOLTIP_REFRESH_WB", IntlProperties.myConstants.TOOLTIP_REFRESH_WB());
	}

	@Override
	public String TOOLTIP_RELEASE() {
		return get("TOOLTIP_RELEASE", IntlProperties.myConstants.TOOLTIP_RELEASE());
	}

	@Override
	public String TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME() {
		return get("TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME", IntlProperties.myConstants.TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME());
	}

	@Override
	public String TOOLTIP_REMOVE() {
		return get("TOOLTIP_REMOVE", IntlProperties.myConstants.TOOLTIP_REMOVE());
	}

	@Override
	public String TOOLTIP_REPLACE_ITEM() {
		return get("TOOLTIP_REPLACE_ITEM", IntlProperties.myConstants.TOOLTIP_REPLACE_ITEM());
	}

	@Override
	public String TOOLTIP_REVOKE_CHECKOUT() {
		return get("TOOLTIP_REVOKE_CHECKOUT", IntlProperties.myConstants.TOOLTIP_REVOKE_CHECKOUT());
	}

	@Override
	public String TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT() {
		return get("TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT", IntlProperties.myConstants.TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT());
	}

	@Override
	public String TOOLTIP_RIGHTS_ADD() {
		return get("TOOLTIP_RIGHTS_ADD", IntlProperties.myConstants.TOOLTIP_RIGHTS_ADD());
	}

	@Override
	public String TOOLTIP_RIGHTS_DELETE() {
		return get("TOOLTIP_RIGHTS_DELETE", IntlProperties.myConstants.TOOLTIP_RIGHTS_DELETE());
	}

	@Override
	public String TOOLTIP_RIGHTS_RESET() {
		return get("TOOLTIP_RIGHTS_RESET", IntlProperties.myConstants.TOOLTIP_RIGHTS_RESET());
	}

	@Override
	public String TOOLTIP_SAVE() {
		return get("TOOLTIP_SAVE", IntlProperties.myConstants.TOOLTIP_SAVE());
	}

	@Override
	public String TOOLTIP_SAVE_METADATA() {
		return get("TOOLTIP_SAVE_METADATA", IntlProperties.myConstants.TOOLTIP_SAVE_METADATA());
	}

	@Override
	public String TOOLTIP_SAVE_WORKITEM() {
		return get("TOOLTIP_SAVE_WORKITEM", IntlProperties.myConstants.TOOLTIP_SAVE_WORKITEM());
	}

	@Override
	public String TOOLTIP_SEARCH_TB_1() {
		return get("TOOLTIP_SEARCH_TB_1", IntlProperties.myConstants.TOOLTIP_SEARCH_TB_1());
	}

	@Override
	public String TOOLTIP_SEARCH_TB_2() {
		return get("TOOLTIP_SEARCH_TB_2", IntlProperties.myConstants.TOOLTIP_SEARCH_TB_2());
	}

	@Override
	public String TOOLTIP_SEARCH_TB_3() {
		return get("TOOLTIP_SEARCH_TB_3", IntlProperties.myConstants.TOOLTIP_SEARCH_TB_3());
	}

	@Override
	public String TOOLTIP_SELECT_TARGET_WB() {
		return get("TOOLTIP_SELECT_TARGET_WB", IntlProperties.myConstants.TOOLTIP_SELECT_TARGET_WB());
	}

	@Override
	public String TOOLTIP_SENDCC() {
		return get("TOOLTIP_SENDCC", IntlProperties.myConstants.TOOLTIP_SENDCC());
	}

	@Override
	public String TOOLTIP_SEND_PI_LINK() {
		return get("TOOLTIP_SEND_PI_LINK", IntlProperties.myConstants.TOOLTIP_SEND_PI_LINK());
	}

	@Override
	public String TOOLTIP_SHARE_WORKBASKET() {
		return get("TOOLTIP_SHARE_WORKBASKET", IntlProperties.myConstants.TOOLTIP_SHARE_WORKBASKET());
	}

	@Override
	public String TOOLTIP_SHOWERROR() {
		return get("TOOLTIP_SHOWERROR", IntlProperties.myConstants.TOOLTIP_SHOWERROR());
	}

	@Override
	public String TOOLTIP_SHOW_NAVIGATION() {
		return get("TOOLTIP_SHOW_NAVIGATION", IntlProperties.myConstants.TOOLTIP_SHOW_NAVIGATION());
	}

	@Override
	public String TOOLTIP_SHOW_TREE() {
		return get("TOOLTIP_SHOW_TREE", IntlProperties.myConstants.TOOLTIP_SHOW_TREE());
	}

	@Override
	public String TOOLTIP_STARTPIWITHSELECTEDDOC() {
		return get("TOOLTIP_STARTPIWITHSELECTEDDOC", IntlProperties.myConstants.TOOLTIP_STARTPIWITHSELECTEDDOC());
	}

	@Override
	public String TOOLTIP_SUSPENDRESUME() {
		return get("TOOLTIP_SUSPENDRESUME", IntlProperties.myConstants.TOOLTIP_SUSPENDRESUME());
	}

	@Override
	public String TOOLTIP_UNLOCK_RECORD() {
		return get("TOOLTIP_UNLOCK_RECORD", IntlProperties.myConstants.TOOLTIP_UNLOCK_RECORD());
	}

	@Override
	public String TOOLTIP_UNLOCK_WI() {
		return get("TOOLTIP_UNLOCK_WI", IntlProperties.myConstants.TOOLTIP_UNLOCK_WI());
	}

	@Override
	public String TOOLTIP_URL_LIST() {
		return get("TOOLTIP_URL_LIST", IntlProperties.myConstants.TOOLTIP_URL_LIST());
	}

	@Override
	public String TOOLTIP_VIEW_CHECKEDOUT() {
		return get("TOOLTIP_VIEW_CHECKEDOUT", IntlProperties.myConstants.TOOLTIP_VIEW_CHECKEDOUT());
	}

	@Override
	public String TOOLTIP_VIEW_CLIPBOARD() {
		return get("TOOLTIP_VIEW_CLIPBOARD", IntlProperties.myConstants.TOOLTIP_VIEW_CLIPBOARD());
	}

	@Override
	public String TOOLTIP_VIEW_NEW_WINDOW() {
		return get("TOOLTIP_VIEW_NEW_WINDOW", IntlProperties.myConstants.TOOLTIP_VIEW_NEW_WINDOW());
	}

	@Override
	public String TXT_ABLAGEMASKE_NACH_LOGIN() {
		return get("TXT_ABLAGEMASKE_NACH_LOGIN", IntlProperties.myConstants.TXT_ABLAGEMASKE_NACH_LOGIN());
	}

	@Override
	public String TXT_ABLEGEN() {
		return get("TXT_ABLEGEN", IntlProperties.myConstants.TXT_ABLEGEN());
	}

	@Override
	public String TXT_ABMELDEN() {
		return get("TXT_ABMELDEN", IntlProperties.myConstants.TXT_ABMELDEN());
	}

	@Override
	public String TXT_ABOUTDLG_CSB_SERVER() {
		return get("TXT_ABOUTDLG_CSB_SERVER", IntlProperties.myConstants.TXT_ABOUTDLG_CSB_SERVER());
	}

	@Override
	public String TXT_ABOUTDLG_CSB_SERVER_NODE() {
		return get("TXT_ABOUTDLG_CSB_SERVER_NODE", IntlProperties.myConstants.TXT_ABOUTDLG_CSB_SERVER_NODE());
	}

	@Override
	public String TXT_ABOUTDLG_IMAGING_SERVICE() {
		return get("TXT_ABOUTDLG_IMAGING_SERVICE", IntlProperties.myConstants.TXT_ABOUTDLG_IMAGING_SERVICE());
	}

	@Override
	public String TXT_ABOUTDLG_ITA_SERVER() {
		return get("TXT_ABOUTDLG_ITA_SERVER", IntlProperties.myConstants.TXT_ABOUTDLG_ITA_SERVER());
	}

	@Override
	public String TXT_ABOUTDLG_RECORDS_MANAGER() {
		return get("TXT_ABOUTDLG_RECORDS_MANAGER", IntlProperties.myConstants.TXT_ABOUTDLG_RECORDS_MANAGER());
	}

	@Override
	public String TXT_ABOUTDLG_SESSION_DATA() {
		return get("TXT_ABOUTDLG_SESSION_DATA", IntlProperties.myConstants.TXT_ABOUTDLG_SESSION_DATA());
	}

	@Override
	public String TXT_ABOUTDLG_SMART_CUBE() {
		return get("TXT_ABOUTDLG_SMART_CUBE", IntlProperties.myConstants.TXT_ABOUTDLG_SMART_CUBE());
	}

	@Override
	public String TXT_ABOUTDLG_WF_SERVER() {
		return get("TXT_ABOUTDLG_WF_SERVER", IntlProperties.myConstants.TXT_ABOUTDLG_WF_SERVER());
	}

	@Override
	public String TXT_ABSENCE_DLG_TITLE() {
		return get("TXT_ABSENCE_DLG_TITLE", IntlProperties.myConstants.TXT_ABSENCE_DLG_TITLE());
	}

	@Override
	public String TXT_ABSENCE_DLG_TURNOFF_BUTTON() {
		return get("TXT_ABSENCE_DLG_TURNOFF_BUTTON", IntlProperties.myConstants.TXT_ABSENCE_DLG_TURNOFF_BUTTON());
	}

	@Override
	public String TXT_ABSENCE_OPT1() {
		return get("TXT_ABSENCE_OPT1", IntlProperties.myConstants.TXT_ABSENCE_OPT1());
	}

	@Override
	public String TXT_ABSENCE_OPT2() {
		return get("TXT_ABSENCE_OPT2", IntlProperties.myConstants.TXT_ABSENCE_OPT2());
	}

	@Override
	public String TXT_ACTIONS() {
		return get("TXT_ACTIONS", IntlProperties.myConstants.TXT_ACTIONS());
	}

	@Override
	public String TXT_ACTIVATE() {
		return get("TXT_ACTIVATE", IntlProperties.myConstants.TXT_ACTIVATE());
	}

	@Override
	public String TXT_ACTIVATE_VERSION() {
		return get("TXT_ACTIVATE_VERSION", IntlProperties.myConstants.TXT_ACTIVATE_VERSION());
	}

	@Override
	public String TXT_ACTIVE() {
		return get("TXT_ACTIVE", IntlProperties.myConstants.TXT_ACTIVE());
	}

	@Override
	public String TXT_ACTIVE_TOOLTIP() {
		return get("TXT_ACTIVE_TOOLTIP", IntlProperties.myConstants.TXT_ACTIVE_TOOLTIP());
	}

	@Override
	public String TXT_ADD() {
		return get("TXT_ADD", IntlProperties.myConstants.TXT_ADD());
	}

	@Override
	public String TXT_ADDDOCSTONEWPI() {
		return get("TXT_ADDDOCSTONEWPI", IntlProperties.myConstants.TXT_ADDDOCSTONEWPI());
	}

	@Override
	public String TXT_ADD_COMMENT() {
		return get("TXT_ADD_COMMENT", IntlProperties.myConstants.TXT_ADD_COMMENT());
	}

	@Override
	public String TXT_ADD_CONTENT_LINK_UNC() {
		return get("TXT_ADD_CONTENT_LINK_UNC", IntlProperties.myConstants.TXT_ADD_CONTENT_LINK_UNC());
	}

	@Override
	public String TXT_ADD_CONTENT_LINK_URL() {
		return get("TXT_ADD_CONTENT_LINK_URL", IntlProperties.myConstants.TXT_ADD_CONTENT_LINK_URL());
	}

	@Override
	public String TXT_ADD_DOCUMENT() {
		return get("TXT_ADD_DOCUMENT", IntlProperties.myConstants.TXT_ADD_DOCUMENT());
	}

	@Override
	public String TXT_ADD_FAVORITE() {
		return get("TXT_ADD_FAVORITE", IntlProperties.myConstants.TXT_ADD_FAVORITE());
	}

	@Override
	public String TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION() {
		return get("TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION", IntlProperties.myConstants.TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION());
	}

	@Override
	public String TXT_ADD_ORGA_ELEMENTS() {
		return get("TXT_ADD_ORGA_ELEMENTS", IntlProperties.myConstants.TXT_ADD_ORGA_ELEMENTS());
	}

	@Override
	public String TXT_ADD_ORGA_ELEMENTS_OR_MAIL() {
		return get("TXT_ADD_ORGA_ELEMENTS_OR_MAIL", IntlProperties.myConstants.TXT_ADD_ORGA_ELEMENTS_OR_MAIL());
	}

	@Override
	public String TXT_ADD_PROCESS() {
		return get("TXT_ADD_PROCESS", IntlProperties.myConstants.TXT_ADD_PROCESS());
	}

	@Override
	public String TXT_ADD_RECEIVER() {
		return get("TXT_ADD_RECEIVER", IntlProperties.myConstants.TXT_ADD_RECEIVER());
	}

	@Override
	public String TXT_ADD_REGISTER_TO_RECORD_DASHBOARD() {
		return get("TXT_ADD_REGISTER_TO_RECORD_DASHBOARD", IntlProperties.myConstants.TXT_ADD_REGISTER_TO_RECORD_DASHBOARD());
	}

	@Override
	public String TXT_ADD_RELATIONSHIP() {
		return get("TXT_ADD_RELATIONSHIP", IntlProperties.myConstants.TXT_ADD_RELATIONSHIP());
	}

	@Override
	public String TXT_ADD_REPRESENTATION() {
		return get("TXT_ADD_REPRESENTATION", IntlProperties.myConstants.TXT_ADD_REPRESENTATION());
	}

	@Override
	public String TXT_ADD_TO_MY_PROJECTS() {
		return get("TXT_ADD_TO_MY_PROJECTS", IntlProperties.myConstants.TXT_ADD_TO_MY_PROJECTS());
	}

	@Override
	public String TXT_ADD_URL() {
		return get("TXT_ADD_URL", IntlProperties.myConstants.TXT_ADD_URL());
	}

	@Override
	public String TXT_ADHOC_WF_NO_WI() {
		return get("TXT_ADHOC_WF_NO_WI", IntlProperties.myConstants.TXT_ADHOC_WF_NO_WI());
	}

	@Override
	public String TXT_AFTER_LOGIN_OPTIONS() {
		return get("TXT_AFTER_LOGIN_OPTIONS", IntlProperties.myConstants.TXT_AFTER_LOGIN_OPTIONS());
	}

	@Override
	public String TXT_AKTIV() {
		return get("TXT_AKTIV", IntlProperties.myConstants.TXT_AKTIV());
	}

	@Override
	public String TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS() {
		return get("TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS", IntlProperties.myConstants.TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS());
	}

	@Override
	public String TXT_ALL() {
		return get("TXT_ALL", IntlProperties.myConstants.TXT_ALL());
	}

	@Override
	public String TXT_ALLE() {
		return get("TXT_ALLE", IntlProperties.myConstants.TXT_ALLE());
	}

	@Override
	public String TXT_ALLE_1() {
		return get("TXT_ALLE_1", IntlProperties.myConstants.TXT_ALLE_1());
	}

	@Override
	public String TXT_ALLOW() {
		return get("TXT_ALLOW", IntlProperties.myConstants.TXT_ALLOW());
	}

	@Override
	public String TXT_ALL_DATABASES() {
		return get("TXT_ALL_DATABASES", IntlProperties.myConstants.TXT_ALL_DATABASES());
	}

	@Override
	public String TXT_ALL_DOCUMENTS() {
		return get("TXT_ALL_DOCUMENTS", IntlProperties.myConstants.TXT_ALL_DOCUMENTS());
	}

	@Override
	public String TXT_ALL_EVENTS() {
		return get("TXT_ALL_EVENTS", IntlProperties.myConstants.TXT_ALL_EVENTS());
	}

	@Override
	public String TXT_ALL_WF_TASKS() {
		return get("TXT_ALL_WF_TASKS", IntlProperties.myConstants.TXT_ALL_WF_TASKS());
	}

	@Override
	public String TXT_ALL_WORKITEMS() {
		return get("TXT_ALL_WORKITEMS", IntlProperties.myConstants.TXT_ALL_WORKITEMS());
	}

	@Override
	public String TXT_ALTES_PASSWORT() {
		return get("TXT_ALTES_PASSWORT", IntlProperties.myConstants.TXT_ALTES_PASSWORT());
	}

	@Override
	public String TXT_ALTES_PASSWORT_ERR1() {
		return get("TXT_ALTES_PASSWORT_ERR1", IntlProperties.myConstants.TXT_ALTES_PASSWORT_ERR1());
	}

	@Override
	public String TXT_ALTES_PASSWORT_ERR2() {
		return get("TXT_ALTES_PASSWORT_ERR2", IntlProperties.myConstants.TXT_ALTES_PASSWORT_ERR2());
	}

	@Override
	public String TXT_ANALYSE_FOLDER() {
		return get("TXT_ANALYSE_FOLDER", IntlProperties.myConstants.TXT_ANALYSE_FOLDER());
	}

	@Override
	public String TXT_ANDERN_PASSWORT() {
		return get("TXT_ANDERN_PASSWORT", IntlProperties.myConstants.TXT_ANDERN_PASSWORT());
	}

	@Override
	public String TXT_ANDERUNG_DER_ROLLE() {
		return get("TXT_ANDERUNG_DER_ROLLE", IntlProperties.myConstants.TXT_ANDERUNG_DER_ROLLE());
	}

	@Override
	public String TXT_ANNOOVERVIEW_ANNOTATIONS() {
		return get("TXT_ANNOOVERVIEW_ANNOTATIONS", IntlProperties.myConstants.TXT_ANNOOVERVIEW_ANNOTATIONS());
	}

	@Override
	public String TXT_ANNOOVERVIEW_CONTENT_OBJECT() {
		return get("TXT_ANNOOVERVIEW_CONTENT_OBJECT", IntlProperties.myConstants.TXT_ANNOOVERVIEW_CONTENT_OBJECT());
	}

	@Override
	public String TXT_ANNOOVERVIEW_CREATED() {
		return get("TXT_ANNOOVERVIEW_CREATED", IntlProperties.myConstants.TXT_ANNOOVERVIEW_CREATED());
	}

	@Override
	public String TXT_ANNOOVERVIEW_MODIFIED() {
		return get("TXT_ANNOOVERVIEW_MODIFIED", IntlProperties.myConstants.TXT_ANNOOVERVIEW_MODIFIED());
	}

	@Override
	public String TXT_ANNOOVERVIEW_NOTE() {
		return get("TXT_ANNOOVERVIEW_NOTE", IntlProperties.myConstants.TXT_ANNOOVERVIEW_NOTE());
	}

	@Override
	public String TXT_ANNOOVERVIEW_PAGE() {
		return get("TXT_ANNOOVERVIEW_PAGE", IntlProperties.myConstants.TXT_ANNOOVERVIEW_PAGE());
	}

	@Override
	public String TXT_ANNOOVERVIEW_STAMP_TEXT() {
		return get("TXT_ANNOOVERVIEW_STAMP_TEXT", IntlProperties.myConstants.TXT_ANNOOVERVIEW_STAMP_TEXT());
	}

	@Override
	public String TXT_ANNOOVERVIEW_TEXT() {
		return get("TXT_ANNOOVERVIEW_TEXT", IntlProperties.myConstants.TXT_ANNOOVERVIEW_TEXT());
	}

	@Override
	public String TXT_ANNOOVERVIEW_URL() {
		return get("TXT_ANNOOVERVIEW_URL", IntlProperties.myConstants.TXT_ANNOOVERVIEW_URL());
	}

	@Override
	public String TXT_ANNOTATION_OPTIONS() {
		return get("TXT_ANNOTATION_OPTIONS", IntlProperties.myConstants.TXT_ANNOTATION_OPTIONS());
	}

	@Override
	public String TXT_ANZEIGEPROGRAMM_NACH_LOGIN() {
		return get("TXT_ANZEIGEPROGRAMM_NACH_LOGIN", IntlProperties.myConstants.TXT_ANZEIGEPROGRAMM_NACH_LOGIN());
	}

	@Override
	public String TXT_AN_POSITION() {
		return get("TXT_AN_POSITION", IntlProperties.myConstants.TXT_AN_POSITION());
	}

	@Override
	public String TXT_APPLY_COMMENT_WITH_NEW_TASK() {
		return get("TXT_APPLY_COMMENT_WITH_NEW_TASK", IntlProperties.myConstants.TXT_APPLY_COMMENT_WITH_NEW_TASK());
	}

	@Override
	public String TXT_APPLY_NEW_DESIGN_BUTTON() {
		return get("TXT_APPLY_NEW_DESIGN_BUTTON", IntlProperties.myConstants.TXT_APPLY_NEW_DESIGN_BUTTON());
	}

	@Override
	public String TXT_APPOINTMENT_DLG_REASON_LABEL() {
		return get("TXT_APPOINTMENT_DLG_REASON_LABEL", IntlProperties.myConstants.TXT_APPOINTMENT_DLG_REASON_LABEL());
	}

	@Override
	public String TXT_APP_OP_CREATE_APP_METADATA() {
		return get("TXT_APP_OP_CREATE_APP_METADATA", IntlProperties.myConstants.TXT_APP_OP_CREATE_APP_METADATA());
	}

	@Override
	public String TXT_APP_OP_DEL_APP_METADATA() {
		return get("TXT_APP_OP_DEL_APP_METADATA", IntlProperties.myConstants.TXT_APP_OP_DEL_APP_METADATA());
	}

	@Override
	public String TXT_APP_OP_UPDATE_APP_METADATA() {
		return get("TXT_APP_OP_UPDATE_APP_METADATA", IntlProperties.myConstants.TXT_APP_OP_UPDATE_APP_METADATA());
	}

	@Override
	public String TXT_ARCHIVE() {
		return get("TXT_ARCHIVE", IntlProperties.myConstants.TXT_ARCHIVE());
	}

	@Override
	public String TXT_ARCHIVED() {
		return get("TXT_ARCHIVED", IntlProperties.myConstants.TXT_ARCHIVED());
	}

	@Override
	public String TXT_ARCHIVEMASK_IST_LEER() {
		return get("TXT_ARCHIVEMASK_IST_LEER", IntlProperties.myConstants.TXT_ARCHIVEMASK_IST_LEER());
	}

	@Override
	public String TXT_ARCHIVE_DOCUMENT_HERE() {
		return get("TXT_ARCHIVE_DOCUMENT_HERE", IntlProperties.myConstants.TXT_ARCHIVE_DOCUMENT_HERE());
	}

	@Override
	public String TXT_ARCHIVE_RELATED_DOCUMENT() {
		return get("TXT_ARCHIVE_RELATED_DOCUMENT", IntlProperties.myConstants.TXT_ARCHIVE_RELATED_DOCUMENT());
	}

	@Override
	public String TXT_ARRANGE_BOTTOM() {
		return get("TXT_ARRANGE_BOTTOM", IntlProperties.myConstants.TXT_ARRANGE_BOTTOM());
	}

	@Override
	public String TXT_ARRANGE_DEFAULT() {
		return get("TXT_ARRANGE_DEFAULT", IntlProperties.myConstants.TXT_ARRANGE_DEFAULT());
	}

	@Override
	public String TXT_ARRANGE_LEFT() {
		return get("TXT_ARRANGE_LEFT", IntlProperties.myConstants.TXT_ARRANGE_LEFT());
	}

	@Override
	public String TXT_ARRANGE_RIGHT() {
		return get("TXT_ARRANGE_RIGHT", IntlProperties.myConstants.TXT_ARRANGE_RIGHT());
	}

	@Override
	public String TXT_ARRANGE_TOP() {
		return get("TXT_ARRANGE_TOP", IntlProperties.myConstants.TXT_ARRANGE_TOP());
	}

	@Override
	public String TXT_ASSESS() {
		return get("TXT_ASSESS", IntlProperties.myConstants.TXT_ASSESS());
	}

	@Override
	public String TXT_AS_MAIN_DOC() {
		return get("TXT_AS_MAIN_DOC", IntlProperties.myConstants.TXT_AS_MAIN_DOC());
	}

	@Override
	public String TXT_ATTACHMENTS() {
		return get("TXT_ATTACHMENTS", IntlProperties.myConstants.TXT_ATTACHMENTS());
	}

	@Override
	public String TXT_ATTACHMENT_LIST() {
		return get("TXT_ATTACHMENT_LIST", IntlProperties.myConstants.TXT_ATTACHMENT_LIST());
	}

	@Override
	public String TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM() {
		return get("TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM", IntlProperties.myConstants.TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM());
	}

	@Override
	public String TXT_AUDIT_OP_ARCHIVE_ENTRIES() {
		return get("TXT_AUDIT_OP_ARCHIVE_ENTRIES", IntlProperties.myConstants.TXT_AUDIT_OP_ARCHIVE_ENTRIES());
	}

	@Override
	public String TXT_AUDIT_OP_CREATE_OP_TYPE() {
		return get("TXT_AUDIT_OP_CREATE_OP_TYPE", IntlProperties.myConstants.TXT_AUDIT_OP_CREATE_OP_TYPE());
	}

	@Override
	public String TXT_AUDIT_OP_DELETE_ENTRIES() {
		return get("TXT_AUDIT_OP_DELETE_ENTRIES", IntlProperties.myConstants.TXT_AUDIT_OP_DELETE_ENTRIES());
	}

	@Override
	public String TXT_AUDIT_OP_UPDATE_CAT() {
		return get("TXT_AUDIT_OP_UPDATE_CAT", IntlProperties.myConstants.TXT_AUDIT_OP_UPDATE_CAT());
	}

	@Override
	public String TXT_AUDIT_OP_UPDATE_OP_TYPE() {
		return get("TXT_AUDIT_OP_UPDATE_OP_TYPE", IntlProperties.myConstants.TXT_AUDIT_OP_UPDATE_OP_TYPE());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY() {
		return get("TXT_AUDIT_TRAIL_CATEGORY", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1011() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1011", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1011());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1041() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1041", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1041());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1065() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1065", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1065());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1125() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1125", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1125());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1150() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1150", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1150());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1220() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1220", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1220());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1230() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1230", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1230());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1240() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1240", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1240());
	}

	@Override
	public String TXT_AUDIT_TRAIL_CATEGORY_1400() {
		return get("TXT_AUDIT_TRAIL_CATEGORY_1400", IntlProperties.myConstants.TXT_AUDIT_TRAIL_CATEGORY_1400());
	}

	@Override
	public String TXT_AUDIT_TRAIL_DATABASE() {
		return get("TXT_AUDIT_TRAIL_DATABASE", IntlProperties.myConstants.TXT_AUDIT_TRAIL_DATABASE());
	}

	@Override
	public String TXT_AUDIT_TRAIL_DEPUTY() {
		return get("TXT_AUDIT_TRAIL_DEPUTY", IntlProperties.myConstants.TXT_AUDIT_TRAIL_DEPUTY());
	}

	@Override
	public String TXT_AUDIT_TRAIL_DEPUTY_ROLE() {
		return get("TXT_AUDIT_TRAIL_DEPUTY_ROLE", IntlProperties.myConstants.TXT_AUDIT_TRAIL_DEPUTY_ROLE());
	}

	@Override
	public String TXT_AUDIT_TRAIL_FOOT_NOTE_DOC() {
		return get("TXT_AUDIT_TRAIL_FOOT_NOTE_DOC", IntlProperties.myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_DOC());
	}

	@Override
	public String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK() {
		return get("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK", IntlProperties.myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_TASK());
	}

	@Override
	public String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET() {
		return get("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET", IntlProperties.myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET());
	}

	@Override
	public String TXT_AUDIT_TRAIL_GENERAL() {
		return get("TXT_AUDIT_TRAIL_GENERAL", IntlProperties.myConstants.TXT_AUDIT_TRAIL_GENERAL());
	}

	@Override
	public String TXT_AUDIT_TRAIL_LINK_SEND() {
		return get("TXT_AUDIT_TRAIL_LINK_SEND", IntlProperties.myConstants.TXT_AUDIT_TRAIL_LINK_SEND());
	}

	@Override
	public String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL() {
		return get("TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL", IntlProperties.myConstants.TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL());
	}

	@Override
	public String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ() {
		return get("TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ", IntlProperties.myConstants.TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OPERATION() {
		return get("TXT_AUDIT_TRAIL_OPERATION", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OPERATION());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10100006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10100006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10100007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10100007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10100008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10100008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10110001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10110001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10110002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10110002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10110003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10110003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10110004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10110004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10200004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10200004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10200004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10200005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10200005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10200005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10250002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10250002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10250002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300017() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300017", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300017());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300020() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300020", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300020());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300021() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300021", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300021());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300022() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300022", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300022());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300023() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300023", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300023());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300024() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300024", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300024());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300025() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300025", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300025());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300026() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300026", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300026());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300027() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300027", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300027());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300028() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300028", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300028());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300029() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300029", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300029());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10300030() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10300030", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300030());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410009() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410009", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410009());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410010() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410010", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410010());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10410011() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10410011", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410011());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10600005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10600005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10600005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10650008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10650008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800014() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800014", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800014());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800025() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800025", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800025());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800026() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800026", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800026());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800028() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800028", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800028());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800029() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800029", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800029());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800030() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800030", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800030());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800032() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800032", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800032());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800033() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800033", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800033());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800034() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800034", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800034());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800035() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800035", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800035());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800036() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800036", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800036());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800037() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800037", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800037());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10800038() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10800038", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800038());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900020() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900020", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900020());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900021() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900021", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900021());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900022() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900022", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900022());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900023() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900023", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900023());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900024() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900024", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900024());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900025() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900025", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900025());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900026() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900026", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900026());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900027() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900027", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900027());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900028() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900028", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900028());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900029() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900029", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900029());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900030() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900030", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900030());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900031() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10900031", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900031());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10950008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10950008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10950008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10950009() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_10950009", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10950009());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11000006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11000007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11000008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000009() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11000009", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000009());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000010() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11000010", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000010());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000012() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11000012", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000012());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000013() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11000013", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000013());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11050001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11050002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11050003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11050004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11050005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050011() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11050011", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050011());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11100002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11100002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11100002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11100003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11100003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11100003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11200013() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11200013", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11200013());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250009() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11250009", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250009());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500009() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11500009", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500009());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11600004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11600005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11600006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11600007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600104() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11600104", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600104());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11700007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11700007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11700007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11700008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11700008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11700008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800007() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800007", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800007());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800008() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11800008", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800008());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11900001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11900002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11900003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11900004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900005() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11900005", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900005());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900006() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_11900006", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900006());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12000001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12000001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12000001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12100001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12100001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12100001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12100002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12100002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12100002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12200001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12200002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200003() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12200003", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200003());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200004() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12200004", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200004());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12300001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12300001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12300001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12300002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12300002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12300002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12400001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12400001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12400001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12400002() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_12400002", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12400002());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_14000001() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_14000001", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_14000001());
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED() {
		return get("TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED", IntlProperties.myConstants.TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED());
	}

	@Override
	public String TXT_AUDIT_TRAIL_READ() {
		return get("TXT_AUDIT_TRAIL_READ", IntlProperties.myConstants.TXT_AUDIT_TRAIL_READ());
	}

	@Override
	public String TXT_AUDIT_TRAIL_REFTARGET() {
		return get("TXT_AUDIT_TRAIL_REFTARGET", IntlProperties.myConstants.TXT_AUDIT_TRAIL_REFTARGET());
	}

	@Override
	public String TXT_AUDIT_TRAIL_TASK() {
		return get("TXT_AUDIT_TRAIL_TASK", IntlProperties.myConstants.TXT_AUDIT_TRAIL_TASK());
	}

	@Override
	public String TXT_AUDIT_TRAIL_TIMESTAMP() {
		return get("TXT_AUDIT_TRAIL_TIMESTAMP", IntlProperties.myConstants.TXT_AUDIT_TRAIL_TIMESTAMP());
	}

	@Override
	public String TXT_AUDIT_TRAIL_ZONE1() {
		return get("TXT_AUDIT_TRAIL_ZONE1", IntlProperties.myConstants.TXT_AUDIT_TRAIL_ZONE1());
	}

	@Override
	public String TXT_AUSGELOGGT() {
		return get("TXT_AUSGELOGGT", IntlProperties.myConstants.TXT_AUSGELOGGT());
	}

	@Override
	public String TXT_AUTOLOGIN() {
		return get("TXT_AUTOLOGIN", IntlProperties.myConstants.TXT_AUTOLOGIN());
	}

	@Override
	public String TXT_AUTOLOGIN_OFF() {
		return get("TXT_AUTOLOGIN_OFF", IntlProperties.myConstants.TXT_AUTOLOGIN_OFF());
	}

	@Override
	public String TXT_AUTOLOGIN_ON() {
		return get("TXT_AUTOLOGIN_ON", IntlProperties.myConstants.TXT_AUTOLOGIN_ON());
	}

	@Override
	public String TXT_AUTOMATIC_FILE_SELECTED() {
		return get("TXT_AUTOMATIC_FILE_SELECTED", IntlProperties.myConstants.TXT_AUTOMATIC_FILE_SELECTED());
	}

	@Override
	public String TXT_AUTOUPDATE() {
		return get("TXT_AUTOUPDATE", IntlProperties.myConstants.TXT_AUTOUPDATE());
	}

	@Override
	public String TXT_AUTOUPLOAD_FILE_TO_SERVER() {
		return get("TXT_AUTOUPLOAD_FILE_TO_SERVER", IntlProperties.myConstants.TXT_AUTOUPLOAD_FILE_TO_SERVER());
	}

	@Override
	public String TXT_BACK_TO_WEBCUBE() {
		return get("TXT_BACK_TO_WEBCUBE", IntlProperties.myConstants.TXT_BACK_TO_WEBCUBE());
	}

	@Override
	public String TXT_BATCH_ARCHIVE() {
		return get("TXT_BATCH_ARCHIVE", IntlProperties.myConstants.TXT_BATCH_ARCHIVE());
	}

	@Override
	public String TXT_BCC() {
		return get("TXT_BCC", IntlProperties.myConstants.TXT_BCC());
	}

	@Override
	public String TXT_BENUTZER() {
		return get("TXT_BENUTZER", IntlProperties.myConstants.TXT_BENUTZER());
	}

	@Override
	public String TXT_BODY() {
		return get("TXT_BODY", IntlProperties.myConstants.TXT_BODY());
	}

	@Override
	public String TXT_BOOL_FALSE() {
		return get("TXT_BOOL_FALSE", IntlProperties.myConstants.TXT_BOOL_FALSE());
	}

	@Override
	public String TXT_BOOL_TRUE() {
		return get("TXT_BOOL_TRUE", IntlProperties.myConstants.TXT_BOOL_TRUE());
	}

	@Override
	public String TXT_BPM_FYI_TASK_CREATED() {
		return get("TXT_BPM_FYI_TASK_CREATED", IntlProperties.myConstants.TXT_BPM_FYI_TASK_CREATED());
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED() {
		return get("TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED", IntlProperties.myConstants.TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED());
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_CREATED() {
		return get("TXT_BPM_PROCESS_INSTANCE_CREATED", IntlProperties.myConstants.TXT_BPM_PROCESS_INSTANCE_CREATED());
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_FINISHED() {
		return get("TXT_BPM_PROCESS_INSTANCE_FINISHED", IntlProperties.myConstants.TXT_BPM_PROCESS_INSTANCE_FINISHED());
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED() {
		return get("TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED", IntlProperties.myConstants.TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED());
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED() {
		return get("TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED", IntlProperties.myConstants.TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED());
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED() {
		return get("TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED", IntlProperties.myConstants.TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED());
	}

	@Override
	public String TXT_BPM_TASK_COMPLETED() {
		return get("TXT_BPM_TASK_COMPLETED", IntlProperties.myConstants.TXT_BPM_TASK_COMPLETED());
	}

	@Override
	public String TXT_BPM_TASK_CREATED() {
		return get("TXT_BPM_TASK_CREATED", IntlProperties.myConstants.TXT_BPM_TASK_CREATED());
	}

	@Override
	public String TXT_BPM_TASK_READY() {
		return get("TXT_BPM_TASK_READY", IntlProperties.myConstants.TXT_BPM_TASK_READY());
	}

	@Override
	public String TXT_BPM_TASK_SKIPPED() {
		return get("TXT_BPM_TASK_SKIPPED", IntlProperties.myConstants.TXT_BPM_TASK_SKIPPED());
	}

	@Override
	public String TXT_BPM_TASK_STARTED() {
		return get("TXT_BPM_TASK_STARTED", IntlProperties.myConstants.TXT_BPM_TASK_STARTED());
	}

	@Override
	public String TXT_BREADCRUMB_RESULTLIST_NEW() {
		return get("TXT_BREADCRUMB_RESULTLIST_NEW", IntlProperties.myConstants.TXT_BREADCRUMB_RESULTLIST_NEW());
	}

	@Override
	public String TXT_BREADCRUMB_RESULTLIST_REFRESH() {
		return get("TXT_BREADCRUMB_RESULTLIST_REFRESH", IntlProperties.myConstants.TXT_BREADCRUMB_RESULTLIST_REFRESH());
	}

	@Override
	public String TXT_BROWSER_WINDOW_SIZE() {
		return get("TXT_BROWSER_WINDOW_SIZE", IntlProperties.myConstants.TXT_BROWSER_WINDOW_SIZE());
	}

	@Override
	public String TXT_BUTTON_DOWN() {
		return get("TXT_BUTTON_DOWN", IntlProperties.myConstants.TXT_BUTTON_DOWN());
	}

	@Override
	public String TXT_BUTTON_TASK_APPOINTMENT() {
		return get("TXT_BUTTON_TASK_APPOINTMENT", IntlProperties.myConstants.TXT_BUTTON_TASK_APPOINTMENT());
	}

	@Override
	public String TXT_BUTTON_UP() {
		return get("TXT_BUTTON_UP", IntlProperties.myConstants.TXT_BUTTON_UP());
	}

	@Override
	public String TXT_BYTES() {
		return get("TXT_BYTES", IntlProperties.myConstants.TXT_BYTES());
	}

	@Override
	public String TXT_BYTES_OF() {
		return get("TXT_BYTES_OF", IntlProperties.myConstants.TXT_BYTES_OF());
	}

	@Override
	public String TXT_CALENDAR_WEEK() {
		return get("TXT_CALENDAR_WEEK", IntlProperties.myConstants.TXT_CALENDAR_WEEK());
	}

	@Override
	public String TXT_CANNOT_SHOW_OBJECT() {
		return get("TXT_CANNOT_SHOW_OBJECT", IntlProperties.myConstants.TXT_CANNOT_SHOW_OBJECT());
	}

	@Override
	public String TXT_CANT_GET_MIMETYPE() {
		return get("TXT_CANT_GET_MIMETYPE", IntlProperties.myConstants.TXT_CANT_GET_MIMETYPE());
	}

	@Override
	public String TXT_CAPTION_CHANGE_ROLE() {
		return get("TXT_CAPTION_CHANGE_ROLE", IntlProperties.myConstants.TXT_CAPTION_CHANGE_ROLE());
	}

	@Override
	public String TXT_CATEGORY_APPLICATIONMETADATA() {
		return get("TXT_CATEGORY_APPLICATIONMETADATA", IntlProperties.myConstants.TXT_CATEGORY_APPLICATIONMETADATA());
	}

	@Override
	public String TXT_CATEGORY_AUDITTRAIL() {
		return get("TXT_CATEGORY_AUDITTRAIL", IntlProperties.myConstants.TXT_CATEGORY_AUDITTRAIL());
	}

	@Override
	public String TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE() {
		return get("TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE", IntlProperties.myConstants.TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE());
	}

	@Override
	public String TXT_CATEGORY_BPMADDITIONALTASKACTIONS() {
		return get("TXT_CATEGORY_BPMADDITIONALTASKACTIONS", IntlProperties.myConstants.TXT_CATEGORY_BPMADDITIONALTASKACTIONS());
	}

	@Override
	public String TXT_CATEGORY_BPMCORETASKACTIONS() {
		return get("TXT_CATEGORY_BPMCORETASKACTIONS", IntlProperties.myConstants.TXT_CATEGORY_BPMCORETASKACTIONS());
	}

	@Override
	public String TXT_CATEGORY_BPMMARKEDASSEENACTIONS() {
		return get("TXT_CATEGORY_BPMMARKEDASSEENACTIONS", IntlProperties.myConstants.TXT_CATEGORY_BPMMARKEDASSEENACTIONS());
	}

	@Override
	public String TXT_CATEGORY_BPMPROCESSINSTANCES() {
		return get("TXT_CATEGORY_BPMPROCESSINSTANCES", IntlProperties.myConstants.TXT_CATEGORY_BPMPROCESSINSTANCES());
	}

	@Override
	public String TXT_CATEGORY_BPMRECEIVERRULECHANGED() {
		return get("TXT_CATEGORY_BPMRECEIVERRULECHANGED", IntlProperties.myConstants.TXT_CATEGORY_BPMRECEIVERRULECHANGED());
	}

	@Override
	public String TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS() {
		return get("TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS", IntlProperties.myConstants.TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS());
	}

	@Override
	public String TXT_CATEGORY_DOCUMENTSERVICE() {
		return get("TXT_CATEGORY_DOCUMENTSERVICE", IntlProperties.myConstants.TXT_CATEGORY_DOCUMENTSERVICE());
	}

	@Override
	public String TXT_CATEGORY_EXTERNAL() {
		return get("TXT_CATEGORY_EXTERNAL", IntlProperties.myConstants.TXT_CATEGORY_EXTERNAL());
	}

	@Override
	public String TXT_CATEGORY_EXTERNAL_GLOBAL() {
		return get("TXT_CATEGORY_EXTERNAL_GLOBAL", IntlProperties.myConstants.TXT_CATEGORY_EXTERNAL_GLOBAL());
	}

	@Override
	public String TXT_CATEGORY_FULLTEXTSERVICE() {
		return get("TXT_CATEGORY_FULLTEXTSERVICE", IntlProperties.myConstants.TXT_CATEGORY_FULLTEXTSERVICE());
	}

	@Override
	public String TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED() {
		return get("TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED", IntlProperties.myConstants.TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED());
	}

	@Override
	public String TXT_CATEGORY_INSTANCESERVICE() {
		return get("TXT_CATEGORY_INSTANCESERVICE", IntlProperties.myConstants.TXT_CATEGORY_INSTANCESERVICE());
	}

	@Override
	public String TXT_CATEGORY_LICENCESERVICE() {
		return get("TXT_CATEGORY_LICENCESERVICE", IntlProperties.myConstants.TXT_CATEGORY_LICENCESERVICE());
	}

	@Override
	public String TXT_CATEGORY_ORGASERVICE() {
		return get("TXT_CATEGORY_ORGASERVICE", IntlProperties.myConstants.TXT_CATEGORY_ORGASERVICE());
	}

	@Override
	public String TXT_CATEGORY_RELATIONSHIPSERVICE() {
		return get("TXT_CATEGORY_RELATIONSHIPSERVICE", IntlProperties.myConstants.TXT_CATEGORY_RELATIONSHIPSERVICE());
	}

	@Override
	public String TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ() {
		return get("TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ", IntlProperties.myConstants.TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ());
	}

	@Override
	public String TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS() {
		return get("TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS", IntlProperties.myConstants.TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS());
	}

	@Override
	public String TXT_CATEGORY_RETENTIONSERVICE() {
		return get("TXT_CATEGORY_RETENTIONSERVICE", IntlProperties.myConstants.TXT_CATEGORY_RETENTIONSERVICE());
	}

	@Override
	public String TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT() {
		return get("TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT", IntlProperties.myConstants.TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT());
	}

	@Override
	public String TXT_CATEGORY_SCHEMASERVICE() {
		return get("TXT_CATEGORY_SCHEMASERVICE", IntlProperties.myConstants.TXT_CATEGORY_SCHEMASERVICE());
	}

	@Override
	public String TXT_CATEGORY_SECURITYSERVICE() {
		return get("TXT_CATEGORY_SECURITYSERVICE", IntlProperties.myConstants.TXT_CATEGORY_SECURITYSERVICE());
	}

	@Override
	public String TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE() {
		return get("TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE", IntlProperties.myConstants.TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE());
	}

	@Override
	public String TXT_CATEGORY_SESSIONSERVICE() {
		return get("TXT_CATEGORY_SESSIONSERVICE", IntlProperties.myConstants.TXT_CATEGORY_SESSIONSERVICE());
	}

	@Override
	public String TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE() {
		return get("TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE", IntlProperties.myConstants.TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE());
	}

	@Override
	public String TXT_CATEGORY_WORKBASKETSERVICE() {
		return get("TXT_CATEGORY_WORKBASKETSERVICE", IntlProperties.myConstants.TXT_CATEGORY_WORKBASKETSERVICE());
	}

	@Override
	public String TXT_CC() {
		return get("TXT_CC", IntlProperties.myConstants.TXT_CC());
	}

	@Override
	public String TXT_CHANGE_ADDITIONAL_ITEM() {
		return get("TXT_CHANGE_ADDITIONAL_ITEM", IntlProperties.myConstants.TXT_CHANGE_ADDITIONAL_ITEM());
	}

	@Override
	public String TXT_CHANGE_CLASSIFICATION_SCHEME() {
		return get("TXT_CHANGE_CLASSIFICATION_SCHEME", IntlProperties.myConstants.TXT_CHANGE_CLASSIFICATION_SCHEME());
	}

	@Override
	public String TXT_CHANGE_COLUMNS() {
		return get("TXT_CHANGE_COLUMNS", IntlProperties.myConstants.TXT_CHANGE_COLUMNS());
	}

	@Override
	public String TXT_CHANGE_COLUMN_ORDER() {
		return get("TXT_CHANGE_COLUMN_ORDER", IntlProperties.myConstants.TXT_CHANGE_COLUMN_ORDER());
	}

	@Override
	public String TXT_CHANGE_COLUMN_ORDER_DESC() {
		return get("TXT_CHANGE_COLUMN_ORDER_DESC", IntlProperties.myConstants.TXT_CHANGE_COLUMN_ORDER_DESC());
	}

	@Override
	public String TXT_CHANGE_DESCRIPTOR() {
		return get("TXT_CHANGE_DESCRIPTOR", IntlProperties.myConstants.TXT_CHANGE_DESCRIPTOR());
	}

	@Override
	public String TXT_CHANGE_DESCRIPTORS() {
		return get("TXT_CHANGE_DESCRIPTORS", IntlProperties.myConstants.TXT_CHANGE_DESCRIPTORS());
	}

	@Override
	public String TXT_CHANGE_DESCRIPTOR_IN() {
		return get("TXT_CHANGE_DESCRIPTOR_IN", IntlProperties.myConstants.TXT_CHANGE_DESCRIPTOR_IN());
	}

	@Override
	public String TXT_CHANGE_DOC_CLASS() {
		return get("TXT_CHANGE_DOC_CLASS", IntlProperties.myConstants.TXT_CHANGE_DOC_CLASS());
	}

	@Override
	public String TXT_CHANGE_ENTITY_RETENTION_PARAM() {
		return get("TXT_CHANGE_ENTITY_RETENTION_PARAM", IntlProperties.myConstants.TXT_CHANGE_ENTITY_RETENTION_PARAM());
	}

	@Override
	public String TXT_CHANGE_INFO_OBJECT_TYPE() {
		return get("TXT_CHANGE_INFO_OBJECT_TYPE", IntlProperties.myConstants.TXT_CHANGE_INFO_OBJECT_TYPE());
	}

	@Override
	public String TXT_CHANGE_OWNER() {
		return get("TXT_CHANGE_OWNER", IntlProperties.myConstants.TXT_CHANGE_OWNER());
	}

	@Override
	public String TXT_CHANGE_PASSWORD() {
		return get("TXT_CHANGE_PASSWORD", IntlProperties.myConstants.TXT_CHANGE_PASSWORD());
	}

	@Override
	public String TXT_CHANGE_REPRESENTATION() {
		return get("TXT_CHANGE_REPRESENTATION", IntlProperties.myConstants.TXT_CHANGE_REPRESENTATION());
	}

	@Override
	public String TXT_CHANGE_RIGHT_SELECTED_ITEM() {
		return get("TXT_CHANGE_RIGHT_SELECTED_ITEM", IntlProperties.myConstants.TXT_CHANGE_RIGHT_SELECTED_ITEM());
	}

	@Override
	public String TXT_CHARACTERIZINGWORDS_CLOSE() {
		return get("TXT_CHARACTERIZINGWORDS_CLOSE", IntlProperties.myConstants.TXT_CHARACTERIZINGWORDS_CLOSE());
	}

	@Override
	public String TXT_CHECKBOX_FAVORITE_SMARTCUBE() {
		return get("TXT_CHECKBOX_FAVORITE_SMARTCUBE", IntlProperties.myConstants.TXT_CHECKBOX_FAVORITE_SMARTCUBE());
	}

	@Override
	public String TXT_CHECKBOX_RESET() {
		return get("TXT_CHECKBOX_RESET", IntlProperties.myConstants.TXT_CHECKBOX_RESET());
	}

	@Override
	public String TXT_CHECKBOX_SELECT() {
		return get("TXT_CHECKBOX_SELECT", IntlProperties.myConstants.TXT_CHECKBOX_SELECT());
	}

	@Override
	public String TXT_CHECKBOX_SELECT_ALL() {
		return get("TXT_CHECKBOX_SELECT_ALL", IntlProperties.myConstants.TXT_CHECKBOX_SELECT_ALL());
	}

	@Override
	public String TXT_CHECKBOX_UNSELECT() {
		return get("TXT_CHECKBOX_UNSELECT", IntlProperties.myConstants.TXT_CHECKBOX_UNSELECT());
	}

	@Override
	public String TXT_CHECKBOX_UNSELECT_ALL() {
		return get("TXT_CHECKBOX_UNSELECT_ALL", IntlProperties.myConstants.TXT_CHECKBOX_UNSELECT_ALL());
	}

	@Override
	public String TXT_CHECKEDOUT_DOCUMENT() {
		return get("TXT_CHECKEDOUT_DOCUMENT", IntlProperties.myConstants.TXT_CHECKEDOUT_DOCUMENT());
	}

	@Override
	public String TXT_CHECKEDOUT_DOCUMENTS() {
		return get("TXT_CHECKEDOUT_DOCUMENTS", IntlProperties.myConstants.TXT_CHECKEDOUT_DOCUMENTS());
	}

	@Override
	public String TXT_CHECKIN() {
		return get("TXT_CHECKIN", IntlProperties.myConstants.TXT_CHECKIN());
	}

	@Override
	public String TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION() {
		return get("TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION", IntlProperties.myConstants.TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION());
	}

	@Override
	public String TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION() {
		return get("TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION", IntlProperties.myConstants.TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION());
	}

	@Override
	public String TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN() {
		return get("TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN", IntlProperties.myConstants.TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN());
	}

	@Override
	public String TXT_CHECKIN_DOCUMENT() {
		return get("TXT_CHECKIN_DOCUMENT", IntlProperties.myConstants.TXT_CHECKIN_DOCUMENT());
	}

	@Override
	public String TXT_CHECKOUT() {
		return get("TXT_CHECKOUT", IntlProperties.myConstants.TXT_CHECKOUT());
	}

	@Override
	public String TXT_CHECKOUT2() {
		return get("TXT_CHECKOUT2", IntlProperties.myConstants.TXT_CHECKOUT2());
	}

	@Override
	public String TXT_CHECKOUT_APPLET() {
		return get("TXT_CHECKOUT_APPLET", IntlProperties.myConstants.TXT_CHECKOUT_APPLET());
	}

	@Override
	public String TXT_CHECKOUT_BY_ROLE_ID() {
		return get("TXT_CHECKOUT_BY_ROLE_ID", IntlProperties.myConstants.TXT_CHECKOUT_BY_ROLE_ID());
	}

	@Override
	public String TXT_CHECKOUT_BY_USER_ID() {
		return get("TXT_CHECKOUT_BY_USER_ID", IntlProperties.myConstants.TXT_CHECKOUT_BY_USER_ID());
	}

	@Override
	public String TXT_CHECKOUT_DATE() {
		return get("TXT_CHECKOUT_DATE", IntlProperties.myConstants.TXT_CHECKOUT_DATE());
	}

	@Override
	public String TXT_CHECKOUT_DOCUMENT() {
		return get("TXT_CHECKOUT_DOCUMENT", IntlProperties.myConstants.TXT_CHECKOUT_DOCUMENT());
	}

	@Override
	public String TXT_CHECKOUT_FULLNAME() {
		return get("TXT_CHECKOUT_FULLNAME", IntlProperties.myConstants.TXT_CHECKOUT_FULLNAME());
	}

	@Override
	public String TXT_CHECKOUT_LATEST() {
		return get("TXT_CHECKOUT_LATEST", IntlProperties.myConstants.TXT_CHECKOUT_LATEST());
	}

	@Override
	public String TXT_CHECKOUT_NOT_ALLOWED() {
		return get("TXT_CHECKOUT_NOT_ALLOWED", IntlProperties.myConstants.TXT_CHECKOUT_NOT_ALLOWED());
	}

	@Override
	public String TXT_CHECKOUT_NOT_LATEST_VERSION() {
		return get("TXT_CHECKOUT_NOT_LATEST_VERSION", IntlProperties.myConstants.TXT_CHECKOUT_NOT_LATEST_VERSION());
	}

	@Override
	public String TXT_CHECKOUT_NOT_POSSIBLE() {
		return get("TXT_CHECKOUT_NOT_POSSIBLE", IntlProperties.myConstants.TXT_CHECKOUT_NOT_POSSIBLE());
	}

	@Override
	public String TXT_CHECKOUT_OVERRIDE_FILE() {
		return get("TXT_CHECKOUT_OVERRIDE_FILE", IntlProperties.myConstants.TXT_CHECKOUT_OVERRIDE_FILE());
	}

	@Override
	public String TXT_CHECKOUT_PATH() {
		return get("TXT_CHECKOUT_PATH", IntlProperties.myConstants.TXT_CHECKOUT_PATH());
	}

	@Override
	public String TXT_CHECKOUT_REP() {
		return get("TXT_CHECKOUT_REP", IntlProperties.myConstants.TXT_CHECKOUT_REP());
	}

	@Override
	public String TXT_CHECKOUT_ROLLE() {
		return get("TXT_CHECKOUT_ROLLE", IntlProperties.myConstants.TXT_CHECKOUT_ROLLE());
	}

	@Override
	public String TXT_CHECK_APPLET() {
		return get("TXT_CHECK_APPLET", IntlProperties.myConstants.TXT_CHECK_APPLET());
	}

	@Override
	public String TXT_CHECK_OCX() {
		return get("TXT_CHECK_OCX", IntlProperties.myConstants.TXT_CHECK_OCX());
	}

	@Override
	public String TXT_CHOOSE_DOCUMENT() {
		return get("TXT_CHOOSE_DOCUMENT", IntlProperties.myConstants.TXT_CHOOSE_DOCUMENT());
	}

	@Override
	public String TXT_CHOOSE_NEW_ROLE() {
		return get("TXT_CHOOSE_NEW_ROLE", IntlProperties.myConstants.TXT_CHOOSE_NEW_ROLE());
	}

	@Override
	public String TXT_CLASSID() {
		return get("TXT_CLASSID", IntlProperties.myConstants.TXT_CLASSID());
	}

	@Override
	public String TXT_CLASSIFICATION_SCHEME() {
		return get("TXT_CLASSIFICATION_SCHEME", IntlProperties.myConstants.TXT_CLASSIFICATION_SCHEME());
	}

	@Override
	public String TXT_CLASSIFICATION_SCHEME_ELEMENT_ID() {
		return get("TXT_CLASSIFICATION_SCHEME_ELEMENT_ID", IntlProperties.myConstants.TXT_CLASSIFICATION_SCHEME_ELEMENT_ID());
	}

	@Override
	public String TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME() {
		return get("TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME", IntlProperties.myConstants.TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME());
	}

	@Override
	public String TXT_CLASSIFICATION_SCHEME_ID() {
		return get("TXT_CLASSIFICATION_SCHEME_ID", IntlProperties.myConstants.TXT_CLASSIFICATION_SCHEME_ID());
	}

	@Override
	public String TXT_CLASSIFICATION_SCHEME_NAME() {
		return get("TXT_CLASSIFICATION_SCHEME_NAME", IntlProperties.myConstants.TXT_CLASSIFICATION_SCHEME_NAME());
	}

	@Override
	public String TXT_CLASSNAME() {
		return get("TXT_CLASSNAME", IntlProperties.myConstants.TXT_CLASSNAME());
	}

	@Override
	public String TXT_CLASS_RIGHTS() {
		return get("TXT_CLASS_RIGHTS", IntlProperties.myConstants.TXT_CLASS_RIGHTS());
	}

	@Override
	public String TXT_CLICK_FOR_SELECT() {
		return get("TXT_CLICK_FOR_SELECT", IntlProperties.myConstants.TXT_CLICK_FOR_SELECT());
	}

	@Override
	public String TXT_CLIPBOARD() {
		return get("TXT_CLIPBOARD", IntlProperties.myConstants.TXT_CLIPBOARD());
	}

	@Override
	public String TXT_CLOSE_ALL_TABS() {
		return get("TXT_CLOSE_ALL_TABS", IntlProperties.myConstants.TXT_CLOSE_ALL_TABS());
	}

	@Override
	public String TXT_CLOSE_OTHER_TABS() {
		return get("TXT_CLOSE_OTHER_TABS", IntlProperties.myConstants.TXT_CLOSE_OTHER_TABS());
	}

	@Override
	public String TXT_CLOSE_TAB() {
		return get("TXT_CLOSE_TAB", IntlProperties.myConstants.TXT_CLOSE_TAB());
	}

	@Override
	public String TXT_CODE() {
		return get("TXT_CODE", IntlProperties.myConstants.TXT_CODE());
	}

	@Override
	public String TXT_COLLAPSE_ALL() {
		return get("TXT_COLLAPSE_ALL", IntlProperties.myConstants.TXT_COLLAPSE_ALL());
	}

	@Override
	public String TXT_COLOR_SCHEME1() {
		return get("TXT_COLOR_SCHEME1", IntlProperties.myConstants.TXT_COLOR_SCHEME1());
	}

	@Override
	public String TXT_COLOR_SCHEME2() {
		return get("TXT_COLOR_SCHEME2", IntlProperties.myConstants.TXT_COLOR_SCHEME2());
	}

	@Override
	public String TXT_COMMENTS_DISPLAY() {
		return get("TXT_COMMENTS_DISPLAY", IntlProperties.myConstants.TXT_COMMENTS_DISPLAY());
	}

	@Override
	public String TXT_COMMENTS_POSITION() {
		return get("TXT_COMMENTS_POSITION", IntlProperties.myConstants.TXT_COMMENTS_POSITION());
	}

	@Override
	public String TXT_COMMENT_LABEL() {
		return get("TXT_COMMENT_LABEL", IntlProperties.myConstants.TXT_COMMENT_LABEL());
	}

	@Override
	public String TXT_COMPANY_OFFICE() {
		return get("TXT_COMPANY_OFFICE", IntlProperties.myConstants.TXT_COMPANY_OFFICE());
	}

	@Override
	public String TXT_COMPLETED_SUCCESSFULLY() {
		return get("TXT_COMPLETED_SUCCESSFULLY", IntlProperties.myConstants.TXT_COMPLETED_SUCCESSFULLY());
	}

	@Override
	public String TXT_COMPLETED_TASK() {
		return get("TXT_COMPLETED_TASK", IntlProperties.myConstants.TXT_COMPLETED_TASK());
	}

	@Override
	public String TXT_COMPLETED_WITH_ERROR() {
		return get("TXT_COMPLETED_WITH_ERROR", IntlProperties.myConstants.TXT_COMPLETED_WITH_ERROR());
	}

	@Override
	public String TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS() {
		return get("TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS", IntlProperties.myConstants.TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS());
	}

	@Override
	public String TXT_CONFIGURE_SEARCH_RANGE() {
		return get("TXT_CONFIGURE_SEARCH_RANGE", IntlProperties.myConstants.TXT_CONFIGURE_SEARCH_RANGE());
	}

	@Override
	public String TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP() {
		return get("TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP", IntlProperties.myConstants.TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP());
	}

	@Override
	public String TXT_CONFIG_ERROR_ON_DIALOG_INIT() {
		return get("TXT_CONFIG_ERROR_ON_DIALOG_INIT", IntlProperties.myConstants.TXT_CONFIG_ERROR_ON_DIALOG_INIT());
	}

	@Override
	public String TXT_CONFIRM_DELETION() {
		return get("TXT_CONFIRM_DELETION", IntlProperties.myConstants.TXT_CONFIRM_DELETION());
	}

	@Override
	public String TXT_CONFIRM_FILING_ENV() {
		return get("TXT_CONFIRM_FILING_ENV", IntlProperties.myConstants.TXT_CONFIRM_FILING_ENV());
	}

	@Override
	public String TXT_CONFIRM_TERMINATE() {
		return get("TXT_CONFIRM_TERMINATE", IntlProperties.myConstants.TXT_CONFIRM_TERMINATE());
	}

	@Override
	public String TXT_CONFIRM_TERMINATE_ALL() {
		return get("TXT_CONFIRM_TERMINATE_ALL", IntlProperties.myConstants.TXT_CONFIRM_TERMINATE_ALL());
	}

	@Override
	public String TXT_CONTACT() {
		return get("TXT_CONTACT", IntlProperties.myConstants.TXT_CONTACT());
	}

	@Override
	public String TXT_CONTACT_ADMIN() {
		return get("TXT_CONTACT_ADMIN", IntlProperties.myConstants.TXT_CONTACT_ADMIN());
	}

	@Override
	public String TXT_CONTENT_LINK_DIALOG_ERR() {
		return get("TXT_CONTENT_LINK_DIALOG_ERR", IntlProperties.myConstants.TXT_CONTENT_LINK_DIALOG_ERR());
	}

	@Override
	public String TXT_CONTENT_LINK_DIALOG_HEADER() {
		return get("TXT_CONTENT_LINK_DIALOG_HEADER", IntlProperties.myConstants.TXT_CONTENT_LINK_DIALOG_HEADER());
	}

	@Override
	public String TXT_CONTENT_LINK_DIALOG_LABEL_UNC() {
		return get("TXT_CONTENT_LINK_DIALOG_LABEL_UNC", IntlProperties.myConstants.TXT_CONTENT_LINK_DIALOG_LABEL_UNC());
	}

	@Override
	public String TXT_CONTENT_LINK_DIALOG_LABEL_URL() {
		return get("TXT_CONTENT_LINK_DIALOG_LABEL_URL", IntlProperties.myConstants.TXT_CONTENT_LINK_DIALOG_LABEL_URL());
	}

	@Override
	public String TXT_CONTENT_LINK_HEADLINE_UNC() {
		return get("TXT_CONTENT_LINK_HEADLINE_UNC", IntlProperties.myConstants.TXT_CONTENT_LINK_HEADLINE_UNC());
	}

	@Override
	public String TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE() {
		return get("TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE", IntlProperties.myConstants.TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE());
	}

	@Override
	public String TXT_CONTENT_LINK_HEADLINE_URL() {
		return get("TXT_CONTENT_LINK_HEADLINE_URL", IntlProperties.myConstants.TXT_CONTENT_LINK_HEADLINE_URL());
	}

	@Override
	public String TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE() {
		return get("TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE", IntlProperties.myConstants.TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE());
	}

	@Override
	public String TXT_CONTENT_LINK_RIBBON_PANEL() {
		return get("TXT_CONTENT_LINK_RIBBON_PANEL", IntlProperties.myConstants.TXT_CONTENT_LINK_RIBBON_PANEL());
	}

	@Override
	public String TXT_CONTENT_LINK_UNC() {
		return get("TXT_CONTENT_LINK_UNC", IntlProperties.myConstants.TXT_CONTENT_LINK_UNC());
	}

	@Override
	public String TXT_CONTENT_LINK_URL() {
		return get("TXT_CONTENT_LINK_URL", IntlProperties.myConstants.TXT_CONTENT_LINK_URL());
	}

	@Override
	public String TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE() {
		return get("TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE", IntlProperties.myConstants.TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE());
	}

	@Override
	public String TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER() {
		return get("TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER", IntlProperties.myConstants.TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER());
	}

	@Override
	public String TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE() {
		return get("TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE", IntlProperties.myConstants.TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE());
	}

	@Override
	public String TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE() {
		return get("TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE", IntlProperties.myConstants.TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE());
	}

	@Override
	public String TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER() {
		return get("TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER", IntlProperties.myConstants.TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER());
	}

	@Override
	public String TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE() {
		return get("TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE", IntlProperties.myConstants.TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE());
	}

	@Override
	public String TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE() {
		return get("TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_CONTINUE() {
		return get("TXT_CONTINUE", IntlProperties.myConstants.TXT_CONTINUE());
	}

	@Override
	public String TXT_CONTROL() {
		return get("TXT_CONTROL", IntlProperties.myConstants.TXT_CONTROL());
	}

	@Override
	public String TXT_COPY_DOCUMENT_FROM_CLIPBOARD() {
		return get("TXT_COPY_DOCUMENT_FROM_CLIPBOARD", IntlProperties.myConstants.TXT_COPY_DOCUMENT_FROM_CLIPBOARD());
	}

	@Override
	public String TXT_COPY_TO_CLIPBOARD() {
		return get("TXT_COPY_TO_CLIPBOARD", IntlProperties.myConstants.TXT_COPY_TO_CLIPBOARD());
	}

	@Override
	public String TXT_COUNT() {
		return get("TXT_COUNT", IntlProperties.myConstants.TXT_COUNT());
	}

	@Override
	public String TXT_CREATED_BY() {
		return get("TXT_CREATED_BY", IntlProperties.myConstants.TXT_CREATED_BY());
	}

	@Override
	public String TXT_CREATE_ANNOTATION_LAYER() {
		return get("TXT_CREATE_ANNOTATION_LAYER", IntlProperties.myConstants.TXT_CREATE_ANNOTATION_LAYER());
	}

	@Override
	public String TXT_CREATE_BY_SHARING() {
		return get("TXT_CREATE_BY_SHARING", IntlProperties.myConstants.TXT_CREATE_BY_SHARING());
	}

	@Override
	public String TXT_CREATE_DOCUMENT_DATA() {
		return get("TXT_CREATE_DOCUMENT_DATA", IntlProperties.myConstants.TXT_CREATE_DOCUMENT_DATA());
	}

	@Override
	public String TXT_CREATE_DOCUMENT_TEMPLATE() {
		return get("TXT_CREATE_DOCUMENT_TEMPLATE", IntlProperties.myConstants.TXT_CREATE_DOCUMENT_TEMPLATE());
	}

	@Override
	public String TXT_CREATE_DOCUMENT_VERSION() {
		return get("TXT_CREATE_DOCUMENT_VERSION", IntlProperties.myConstants.TXT_CREATE_DOCUMENT_VERSION());
	}

	@Override
	public String TXT_CREATE_FILE_FOLDER() {
		return get("TXT_CREATE_FILE_FOLDER", IntlProperties.myConstants.TXT_CREATE_FILE_FOLDER());
	}

	@Override
	public String TXT_CREATE_NEW_DIRECTORY() {
		return get("TXT_CREATE_NEW_DIRECTORY", IntlProperties.myConstants.TXT_CREATE_NEW_DIRECTORY());
	}

	@Override
	public String TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION() {
		return get("TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION", IntlProperties.myConstants.TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION());
	}

	@Override
	public String TXT_CREATE_NEW_FOLDER() {
		return get("TXT_CREATE_NEW_FOLDER", IntlProperties.myConstants.TXT_CREATE_NEW_FOLDER());
	}

	@Override
	public String TXT_CREATE_NODE_ON_TOP_LEVEL() {
		return get("TXT_CREATE_NODE_ON_TOP_LEVEL", IntlProperties.myConstants.TXT_CREATE_NODE_ON_TOP_LEVEL());
	}

	@Override
	public String TXT_CREATE_PERSONAL_DIRECTORY() {
		return get("TXT_CREATE_PERSONAL_DIRECTORY", IntlProperties.myConstants.TXT_CREATE_PERSONAL_DIRECTORY());
	}

	@Override
	public String TXT_CREATE_PUBLIC_DIRECTORY() {
		return get("TXT_CREATE_PUBLIC_DIRECTORY", IntlProperties.myConstants.TXT_CREATE_PUBLIC_DIRECTORY());
	}

	@Override
	public String TXT_CREATE_SIGNATURE() {
		return get("TXT_CREATE_SIGNATURE", IntlProperties.myConstants.TXT_CREATE_SIGNATURE());
	}

	@Override
	public String TXT_CREATE_WORKING_VERSION() {
		return get("TXT_CREATE_WORKING_VERSION", IntlProperties.myConstants.TXT_CREATE_WORKING_VERSION());
	}

	@Override
	public String TXT_CREATION_DATE() {
		return get("TXT_CREATION_DATE", IntlProperties.myConstants.TXT_CREATION_DATE());
	}

	@Override
	public String TXT_CREATION_DATE_TOOLTIP() {
		return get("TXT_CREATION_DATE_TOOLTIP", IntlProperties.myConstants.TXT_CREATION_DATE_TOOLTIP());
	}

	@Override
	public String TXT_CROSSREFERENCED_EMPTY() {
		return get("TXT_CROSSREFERENCED_EMPTY", IntlProperties.myConstants.TXT_CROSSREFERENCED_EMPTY());
	}

	@Override
	public String TXT_CROSSREFERENCED_IN_FOLDER() {
		return get("TXT_CROSSREFERENCED_IN_FOLDER", IntlProperties.myConstants.TXT_CROSSREFERENCED_IN_FOLDER());
	}

	@Override
	public String TXT_CROSSREFERENCED_IN_WORKBASKET() {
		return get("TXT_CROSSREFERENCED_IN_WORKBASKET", IntlProperties.myConstants.TXT_CROSSREFERENCED_IN_WORKBASKET());
	}

	@Override
	public String TXT_CSV_DELIMITER() {
		return get("TXT_CSV_DELIMITER", IntlProperties.myConstants.TXT_CSV_DELIMITER());
	}

	@Override
	public String TXT_CUBE_VERSION_OUT_OF_DATE() {
		return get("TXT_CUBE_VERSION_OUT_OF_DATE", IntlProperties.myConstants.TXT_CUBE_VERSION_OUT_OF_DATE());
	}

	@Override
	public String TXT_CURRENT_MEMBERS() {
		return get("TXT_CURRENT_MEMBERS", IntlProperties.myConstants.TXT_CURRENT_MEMBERS());
	}

	@Override
	public String TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM() {
		return get("TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM", IntlProperties.myConstants.TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM());
	}

	@Override
	public String TXT_CURRENT_TASK() {
		return get("TXT_CURRENT_TASK", IntlProperties.myConstants.TXT_CURRENT_TASK());
	}

	@Override
	public String TXT_CURRENT_VERSION() {
		return get("TXT_CURRENT_VERSION", IntlProperties.myConstants.TXT_CURRENT_VERSION());
	}

	@Override
	public String TXT_CUSTOM_FILTER() {
		return get("TXT_CUSTOM_FILTER", IntlProperties.myConstants.TXT_CUSTOM_FILTER());
	}

	@Override
	public String TXT_DASHBOARD() {
		return get("TXT_DASHBOARD", IntlProperties.myConstants.TXT_DASHBOARD());
	}

	@Override
	public String TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED() {
		return get("TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED", IntlProperties.myConstants.TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED());
	}

	@Override
	public String TXT_DASHBOARDS() {
		return get("TXT_DASHBOARDS", IntlProperties.myConstants.TXT_DASHBOARDS());
	}

	@Override
	public String TXT_DASHBOARD_NEW() {
		return get("TXT_DASHBOARD_NEW", IntlProperties.myConstants.TXT_DASHBOARD_NEW());
	}

	@Override
	public String TXT_DASHBOARD_PRIVATE() {
		return get("TXT_DASHBOARD_PRIVATE", IntlProperties.myConstants.TXT_DASHBOARD_PRIVATE());
	}

	@Override
	public String TXT_DASHBOARD_PUBLIC() {
		return get("TXT_DASHBOARD_PUBLIC", IntlProperties.myConstants.TXT_DASHBOARD_PUBLIC());
	}

	@Override
	public String TXT_DATABASE() {
		return get("TXT_DATABASE", IntlProperties.myConstants.TXT_DATABASE());
	}

	@Override
	public String TXT_DATABASE_DIRECTORY_REP() {
		return get("TXT_DATABASE_DIRECTORY_REP", IntlProperties.myConstants.TXT_DATABASE_DIRECTORY_REP());
	}

	@Override
	public String TXT_DATABASE_FAVORITE_REP() {
		return get("TXT_DATABASE_FAVORITE_REP", IntlProperties.myConstants.TXT_DATABASE_FAVORITE_REP());
	}

	@Override
	public String TXT_DATABASE_ID() {
		return get("TXT_DATABASE_ID", IntlProperties.myConstants.TXT_DATABASE_ID());
	}

	@Override
	public String TXT_DATABASE_NAME() {
		return get("TXT_DATABASE_NAME", IntlProperties.myConstants.TXT_DATABASE_NAME());
	}

	@Override
	public String TXT_DATABASE_SELECTION() {
		return get("TXT_DATABASE_SELECTION", IntlProperties.myConstants.TXT_DATABASE_SELECTION());
	}

	@Override
	public String TXT_DATABASE_SHORTNAME() {
		return get("TXT_DATABASE_SHORTNAME", IntlProperties.myConstants.TXT_DATABASE_SHORTNAME());
	}

	@Override
	public String TXT_DATE() {
		return get("TXT_DATE", IntlProperties.myConstants.TXT_DATE());
	}

	@Override
	public String TXT_DATE_FORMAT() {
		return get("TXT_DATE_FORMAT", IntlProperties.myConstants.TXT_DATE_FORMAT());
	}

	@Override
	public String TXT_DATE_FROM() {
		return get("TXT_DATE_FROM", IntlProperties.myConstants.TXT_DATE_FROM());
	}

	@Override
	public String TXT_DATE_TO() {
		return get("TXT_DATE_TO", IntlProperties.myConstants.TXT_DATE_TO());
	}

	@Override
	public String TXT_DAY() {
		return get("TXT_DAY", IntlProperties.myConstants.TXT_DAY());
	}

	@Override
	public String TXT_DAYS() {
		return get("TXT_DAYS", IntlProperties.myConstants.TXT_DAYS());
	}

	@Override
	public String TXT_DEFAULT() {
		return get("TXT_DEFAULT", IntlProperties.myConstants.TXT_DEFAULT());
	}

	@Override
	public String TXT_DEFAULT_RECORD_OPEN() {
		return get("TXT_DEFAULT_RECORD_OPEN", IntlProperties.myConstants.TXT_DEFAULT_RECORD_OPEN());
	}

	@Override
	public String TXT_DEFAULT_WORKITEM_OPEN() {
		return get("TXT_DEFAULT_WORKITEM_OPEN", IntlProperties.myConstants.TXT_DEFAULT_WORKITEM_OPEN());
	}

	@Override
	public String TXT_DELCLOSES() {
		return get("TXT_DELCLOSES", IntlProperties.myConstants.TXT_DELCLOSES());
	}

	@Override
	public String TXT_DELEGATE() {
		return get("TXT_DELEGATE", IntlProperties.myConstants.TXT_DELEGATE());
	}

	@Override
	public String TXT_DELEGATE_FOR_WORKBASKET() {
		return get("TXT_DELEGATE_FOR_WORKBASKET", IntlProperties.myConstants.TXT_DELEGATE_FOR_WORKBASKET());
	}

	@Override
	public String TXT_DELEGATE_RETURN_AFTER_WORK() {
		return get("TXT_DELEGATE_RETURN_AFTER_WORK", IntlProperties.myConstants.TXT_DELEGATE_RETURN_AFTER_WORK());
	}

	@Override
	public String TXT_DELEGATE_TASK() {
		return get("TXT_DELEGATE_TASK", IntlProperties.myConstants.TXT_DELEGATE_TASK());
	}

	@Override
	public String TXT_DELETED_DOCUMENTS() {
		return get("TXT_DELETED_DOCUMENTS", IntlProperties.myConstants.TXT_DELETED_DOCUMENTS());
	}

	@Override
	public String TXT_DELETE_ANNOTATION() {
		return get("TXT_DELETE_ANNOTATION", IntlProperties.myConstants.TXT_DELETE_ANNOTATION());
	}

	@Override
	public String TXT_DELETE_COMMENT() {
		return get("TXT_DELETE_COMMENT", IntlProperties.myConstants.TXT_DELETE_COMMENT());
	}

	@Override
	public String TXT_DELETE_DIRECTORY() {
		return get("TXT_DELETE_DIRECTORY", IntlProperties.myConstants.TXT_DELETE_DIRECTORY());
	}

	@Override
	public String TXT_DELETE_FILE() {
		return get("TXT_DELETE_FILE", IntlProperties.myConstants.TXT_DELETE_FILE());
	}

	@Override
	public String TXT_DELETE_FILE_FOLDER() {
		return get("TXT_DELETE_FILE_FOLDER", IntlProperties.myConstants.TXT_DELETE_FILE_FOLDER());
	}

	@Override
	public String TXT_DELETE_LAYOUT() {
		return get("TXT_DELETE_LAYOUT", IntlProperties.myConstants.TXT_DELETE_LAYOUT());
	}

	@Override
	public String TXT_DELETE_LINK() {
		return get("TXT_DELETE_LINK", IntlProperties.myConstants.TXT_DELETE_LINK());
	}

	@Override
	public String TXT_DELETE_PROCESS_REFERENZ() {
		return get("TXT_DELETE_PROCESS_REFERENZ", IntlProperties.myConstants.TXT_DELETE_PROCESS_REFERENZ());
	}

	@Override
	public String TXT_DELETE_RATING() {
		return get("TXT_DELETE_RATING", IntlProperties.myConstants.TXT_DELETE_RATING());
	}

	@Override
	public String TXT_DELETE_REFERENCE() {
		return get("TXT_DELETE_REFERENCE", IntlProperties.myConstants.TXT_DELETE_REFERENCE());
	}

	@Override
	public String TXT_DELETE_REPRESENTATION() {
		return get("TXT_DELETE_REPRESENTATION", IntlProperties.myConstants.TXT_DELETE_REPRESENTATION());
	}

	@Override
	public String TXT_DELNOTE() {
		return get("TXT_DELNOTE", IntlProperties.myConstants.TXT_DELNOTE());
	}

	@Override
	public String TXT_DELNOTE_CC_TASKS() {
		return get("TXT_DELNOTE_CC_TASKS", IntlProperties.myConstants.TXT_DELNOTE_CC_TASKS());
	}

	@Override
	public String TXT_DELNOTE_PROCESS() {
		return get("TXT_DELNOTE_PROCESS", IntlProperties.myConstants.TXT_DELNOTE_PROCESS());
	}

	@Override
	public String TXT_DELNOTE_SEDNA() {
		return get("TXT_DELNOTE_SEDNA", IntlProperties.myConstants.TXT_DELNOTE_SEDNA());
	}

	@Override
	public String TXT_DELNOTE_SUBTASKS() {
		return get("TXT_DELNOTE_SUBTASKS", IntlProperties.myConstants.TXT_DELNOTE_SUBTASKS());
	}

	@Override
	public String TXT_DELNOTE_VERSIONS_SEDNA() {
		return get("TXT_DELNOTE_VERSIONS_SEDNA", IntlProperties.myConstants.TXT_DELNOTE_VERSIONS_SEDNA());
	}

	@Override
	public String TXT_DENY() {
		return get("TXT_DENY", IntlProperties.myConstants.TXT_DENY());
	}

	@Override
	public String TXT_DENY_OWNERSHIP_SA() {
		return get("TXT_DENY_OWNERSHIP_SA", IntlProperties.myConstants.TXT_DENY_OWNERSHIP_SA());
	}

	@Override
	public String TXT_DESCRIPTION() {
		return get("TXT_DESCRIPTION", IntlProperties.myConstants.TXT_DESCRIPTION());
	}

	@Override
	public String TXT_DESCRIPTION_TOOLTIP() {
		return get("TXT_DESCRIPTION_TOOLTIP", IntlProperties.myConstants.TXT_DESCRIPTION_TOOLTIP());
	}

	@Override
	public String TXT_DESCRIPTORS() {
		return get("TXT_DESCRIPTORS", IntlProperties.myConstants.TXT_DESCRIPTORS());
	}

	@Override
	public String TXT_DESCRIPTOR_NOT_ALLOWED() {
		return get("TXT_DESCRIPTOR_NOT_ALLOWED", IntlProperties.myConstants.TXT_DESCRIPTOR_NOT_ALLOWED());
	}

	@Override
	public String TXT_DESC_IS_NOT_SET() {
		return get("TXT_DESC_IS_NOT_SET", IntlProperties.myConstants.TXT_DESC_IS_NOT_SET());
	}

	@Override
	public String TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS() {
		return get("TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS", IntlProperties.myConstants.TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS());
	}

	@Override
	public String TXT_DESIGN_UPDATE() {
		return get("TXT_DESIGN_UPDATE", IntlProperties.myConstants.TXT_DESIGN_UPDATE());
	}

	@Override
	public String TXT_DETAILS() {
		return get("TXT_DETAILS", IntlProperties.myConstants.TXT_DETAILS());
	}

	@Override
	public String TXT_DIALOG_DISPLAY() {
		return get("TXT_DIALOG_DISPLAY", IntlProperties.myConstants.TXT_DIALOG_DISPLAY());
	}

	@Override
	public String TXT_DIALOG_OPEN_READ_ONLY() {
		return get("TXT_DIALOG_OPEN_READ_ONLY", IntlProperties.myConstants.TXT_DIALOG_OPEN_READ_ONLY());
	}

	@Override
	public String TXT_DIALOG_OPEN_READ_ONLY_INFO() {
		return get("TXT_DIALOG_OPEN_READ_ONLY_INFO", IntlProperties.myConstants.TXT_DIALOG_OPEN_READ_ONLY_INFO());
	}

	@Override
	public String TXT_DIALOG_RELEASE_AND_LOCK() {
		return get("TXT_DIALOG_RELEASE_AND_LOCK", IntlProperties.myConstants.TXT_DIALOG_RELEASE_AND_LOCK());
	}

	@Override
	public String TXT_DIALOG_RELEASE_AND_LOCK_INFO() {
		return get("TXT_DIALOG_RELEASE_AND_LOCK_INFO", IntlProperties.myConstants.TXT_DIALOG_RELEASE_AND_LOCK_INFO());
	}

	@Override
	public String TXT_DIALOG_RELEASE_LOCK() {
		return get("TXT_DIALOG_RELEASE_LOCK", IntlProperties.myConstants.TXT_DIALOG_RELEASE_LOCK());
	}

	@Override
	public String TXT_DIALOG_RELEASE_LOCK_INFO() {
		return get("TXT_DIALOG_RELEASE_LOCK_INFO", IntlProperties.myConstants.TXT_DIALOG_RELEASE_LOCK_INFO());
	}

	@Override
	public String TXT_DIALOG_TOGGLE_LOCK_CANCEL() {
		return get("TXT_DIALOG_TOGGLE_LOCK_CANCEL", IntlProperties.myConstants.TXT_DIALOG_TOGGLE_LOCK_CANCEL());
	}

	@Override
	public String TXT_DIFFERENCE() {
		return get("TXT_DIFFERENCE", IntlProperties.myConstants.TXT_DIFFERENCE());
	}

	@Override
	public String TXT_DIFFERENTNOTE() {
		return get("TXT_DIFFERENTNOTE", IntlProperties.myConstants.TXT_DIFFERENTNOTE());
	}

	@Override
	public String TXT_DIRECTORIES_PRIVATE() {
		return get("TXT_DIRECTORIES_PRIVATE", IntlProperties.myConstants.TXT_DIRECTORIES_PRIVATE());
	}

	@Override
	public String TXT_DIRECTORIES_PUBLIC() {
		return get("TXT_DIRECTORIES_PUBLIC", IntlProperties.myConstants.TXT_DIRECTORIES_PUBLIC());
	}

	@Override
	public String TXT_DIRECTORY() {
		return get("TXT_DIRECTORY", IntlProperties.myConstants.TXT_DIRECTORY());
	}

	@Override
	public String TXT_DIRECTORY_CLASS() {
		return get("TXT_DIRECTORY_CLASS", IntlProperties.myConstants.TXT_DIRECTORY_CLASS());
	}

	@Override
	public String TXT_DIRECTORY_DELETE() {
		return get("TXT_DIRECTORY_DELETE", IntlProperties.myConstants.TXT_DIRECTORY_DELETE());
	}

	@Override
	public String TXT_DIRECTORY_NODE_DELETE() {
		return get("TXT_DIRECTORY_NODE_DELETE", IntlProperties.myConstants.TXT_DIRECTORY_NODE_DELETE());
	}

	@Override
	public String TXT_DIRECTORY_OPEN() {
		return get("TXT_DIRECTORY_OPEN", IntlProperties.myConstants.TXT_DIRECTORY_OPEN());
	}

	@Override
	public String TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE() {
		return get("TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE", IntlProperties.myConstants.TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE());
	}

	@Override
	public String TXT_DIRECTORY_QUICK_SEARCH_SUBNODES() {
		return get("TXT_DIRECTORY_QUICK_SEARCH_SUBNODES", IntlProperties.myConstants.TXT_DIRECTORY_QUICK_SEARCH_SUBNODES());
	}

	@Override
	public String TXT_DIRECTORY_RENAME() {
		return get("TXT_DIRECTORY_RENAME", IntlProperties.myConstants.TXT_DIRECTORY_RENAME());
	}

	@Override
	public String TXT_DIRECTORY_RIGHTS() {
		return get("TXT_DIRECTORY_RIGHTS", IntlProperties.myConstants.TXT_DIRECTORY_RIGHTS());
	}

	@Override
	public String TXT_DISABLE_AUTO_OPEN() {
		return get("TXT_DISABLE_AUTO_OPEN", IntlProperties.myConstants.TXT_DISABLE_AUTO_OPEN());
	}

	@Override
	public String TXT_DISABLE_REASON() {
		return get("TXT_DISABLE_REASON", IntlProperties.myConstants.TXT_DISABLE_REASON());
	}

	@Override
	public String TXT_DISABLE_REASON_TOOLTIP() {
		return get("TXT_DISABLE_REASON_TOOLTIP", IntlProperties.myConstants.TXT_DISABLE_REASON_TOOLTIP());
	}

	@Override
	public String TXT_DISPLAY_DESC_CHANGES() {
		return get("TXT_DISPLAY_DESC_CHANGES", IntlProperties.myConstants.TXT_DISPLAY_DESC_CHANGES());
	}

	@Override
	public String TXT_DISPLAY_FILE_FOLDER() {
		return get("TXT_DISPLAY_FILE_FOLDER", IntlProperties.myConstants.TXT_DISPLAY_FILE_FOLDER());
	}

	@Override
	public String TXT_DISPLAY_NO_ICON() {
		return get("TXT_DISPLAY_NO_ICON", IntlProperties.myConstants.TXT_DISPLAY_NO_ICON());
	}

	@Override
	public String TXT_DISPLAY_OF_OBJECTS() {
		return get("TXT_DISPLAY_OF_OBJECTS", IntlProperties.myConstants.TXT_DISPLAY_OF_OBJECTS());
	}

	@Override
	public String TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW() {
		return get("TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW", IntlProperties.myConstants.TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW());
	}

	@Override
	public String TXT_DISPLAY_PDF_VIEWER_FULL_SIZED() {
		return get("TXT_DISPLAY_PDF_VIEWER_FULL_SIZED", IntlProperties.myConstants.TXT_DISPLAY_PDF_VIEWER_FULL_SIZED());
	}

	@Override
	public String TXT_DLG_FEEDS_CATEGORY() {
		return get("TXT_DLG_FEEDS_CATEGORY", IntlProperties.myConstants.TXT_DLG_FEEDS_CATEGORY());
	}

	@Override
	public String TXT_DLG_FEEDS_NOTES() {
		return get("TXT_DLG_FEEDS_NOTES", IntlProperties.myConstants.TXT_DLG_FEEDS_NOTES());
	}

	@Override
	public String TXT_DLG_FEEDS_SETTINGS() {
		return get("TXT_DLG_FEEDS_SETTINGS", IntlProperties.myConstants.TXT_DLG_FEEDS_SETTINGS());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_ADD() {
		return get("TXT_DLG_FILTER_RULES_BUTTON_ADD", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_BUTTON_ADD());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_DELETE() {
		return get("TXT_DLG_FILTER_RULES_BUTTON_DELETE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_BUTTON_DELETE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_DOWN() {
		return get("TXT_DLG_FILTER_RULES_BUTTON_DOWN", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_BUTTON_DOWN());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_UP() {
		return get("TXT_DLG_FILTER_RULES_BUTTON_UP", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_BUTTON_UP());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_CAPTION() {
		return get("TXT_DLG_FILTER_RULES_CAPTION", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_CAPTION());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION() {
		return get("TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION() {
		return get("TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_LABEL_NAME() {
		return get("TXT_DLG_FILTER_RULES_LABEL_NAME", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_LABEL_NAME());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_LABEL_USED_FOR() {
		return get("TXT_DLG_FILTER_RULES_LABEL_USED_FOR", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_LABEL_USED_FOR());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION() {
		return get("TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE() {
		return get("TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE", IntlProperties.myConstants.TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE());
	}

	@Override
	public String TXT_DLG_FILTER_RULE_CAPTION() {
		return get("TXT_DLG_FILTER_RULE_CAPTION", IntlProperties.myConstants.TXT_DLG_FILTER_RULE_CAPTION());
	}

	@Override
	public String TXT_DLG_FILTER_RULE_ENTRY_CAPTION() {
		return get("TXT_DLG_FILTER_RULE_ENTRY_CAPTION", IntlProperties.myConstants.TXT_DLG_FILTER_RULE_ENTRY_CAPTION());
	}

	@Override
	public String TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA() {
		return get("TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA", IntlProperties.myConstants.TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA());
	}

	@Override
	public String TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO() {
		return get("TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO", IntlProperties.myConstants.TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO());
	}

	@Override
	public String TXT_DLG_FINISHED_TASKS() {
		return get("TXT_DLG_FINISHED_TASKS", IntlProperties.myConstants.TXT_DLG_FINISHED_TASKS());
	}

	@Override
	public String TXT_DLG_INFO_TASKS() {
		return get("TXT_DLG_INFO_TASKS", IntlProperties.myConstants.TXT_DLG_INFO_TASKS());
	}

	@Override
	public String TXT_DLG_IN_PROGRESS_TASKS() {
		return get("TXT_DLG_IN_PROGRESS_TASKS", IntlProperties.myConstants.TXT_DLG_IN_PROGRESS_TASKS());
	}

	@Override
	public String TXT_DLG_PENDING_TASKS() {
		return get("TXT_DLG_PENDING_TASKS", IntlProperties.myConstants.TXT_DLG_PENDING_TASKS());
	}

	@Override
	public String TXT_DLG_PROCESS_CLASS_SELECTION_TITLE() {
		return get("TXT_DLG_PROCESS_CLASS_SELECTION_TITLE", IntlProperties.myConstants.TXT_DLG_PROCESS_CLASS_SELECTION_TITLE());
	}

	@Override
	public String TXT_DLG_RECORD_CLASS_SELECTION_TITLE() {
		return get("TXT_DLG_RECORD_CLASS_SELECTION_TITLE", IntlProperties.myConstants.TXT_DLG_RECORD_CLASS_SELECTION_TITLE());
	}

	@Override
	public String TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION() {
		return get("TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION", IntlProperties.myConstants.TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION());
	}

	@Override
	public String TXT_DLG_SEARCH_ROOT_TASK() {
		return get("TXT_DLG_SEARCH_ROOT_TASK", IntlProperties.myConstants.TXT_DLG_SEARCH_ROOT_TASK());
	}

	@Override
	public String TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS() {
		return get("TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS", IntlProperties.myConstants.TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS());
	}

	@Override
	public String TXT_DLG_SEARCH_ROOT_TASK_ONLY() {
		return get("TXT_DLG_SEARCH_ROOT_TASK_ONLY", IntlProperties.myConstants.TXT_DLG_SEARCH_ROOT_TASK_ONLY());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENTS_CAPTION() {
		return get("TXT_DLG_TASK_APPOINTMENTS_CAPTION", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENTS_CAPTION());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_BEGIN() {
		return get("TXT_DLG_TASK_APPOINTMENT_BEGIN", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_BEGIN());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_DLG_TITLE() {
		return get("TXT_DLG_TASK_APPOINTMENT_DLG_TITLE", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_DLG_TITLE());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_END() {
		return get("TXT_DLG_TASK_APPOINTMENT_END", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_END());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_FINISHED() {
		return get("TXT_DLG_TASK_APPOINTMENT_FINISHED", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_FINISHED());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH() {
		return get("TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_PRIO_LOW() {
		return get("TXT_DLG_TASK_APPOINTMENT_PRIO_LOW", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_LOW());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL() {
		return get("TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL());
	}

	@Override
	public String TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH() {
		return get("TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH", IntlProperties.myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH());
	}

	@Override
	public String TXT_DLG_TASK_ASSIGN() {
		return get("TXT_DLG_TASK_ASSIGN", IntlProperties.myConstants.TXT_DLG_TASK_ASSIGN());
	}

	@Override
	public String TXT_DLG_TASK_ASSIGN_MULTI() {
		return get("TXT_DLG_TASK_ASSIGN_MULTI", IntlProperties.myConstants.TXT_DLG_TASK_ASSIGN_MULTI());
	}

	@Override
	public String TXT_DLG_TASK_COMPLETE() {
		return get("TXT_DLG_TASK_COMPLETE", IntlProperties.myConstants.TXT_DLG_TASK_COMPLETE());
	}

	@Override
	public String TXT_DLG_TASK_DEFINE_RECEIVER() {
		return get("TXT_DLG_TASK_DEFINE_RECEIVER", IntlProperties.myConstants.TXT_DLG_TASK_DEFINE_RECEIVER());
	}

	@Override
	public String TXT_DLG_TASK_INFORMATION() {
		return get("TXT_DLG_TASK_INFORMATION", IntlProperties.myConstants.TXT_DLG_TASK_INFORMATION());
	}

	@Override
	public String TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS() {
		return get("TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS", IntlProperties.myConstants.TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS());
	}

	@Override
	public String TXT_DLG_TASK_JUMP_TO_CAPTION() {
		return get("TXT_DLG_TASK_JUMP_TO_CAPTION", IntlProperties.myConstants.TXT_DLG_TASK_JUMP_TO_CAPTION());
	}

	@Override
	public String TXT_DLG_TASK_RECALL_TASK() {
		return get("TXT_DLG_TASK_RECALL_TASK", IntlProperties.myConstants.TXT_DLG_TASK_RECALL_TASK());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE() {
		return get("TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL() {
		return get("TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE() {
		return get("TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE() {
		return get("TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE() {
		return get("TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING() {
		return get("TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_DECISION() {
		return get("TXT_DLG_TASK_REFINEMENT_DECISION", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_DECISION());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_DEPENDENCY() {
		return get("TXT_DLG_TASK_REFINEMENT_DEPENDENCY", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_DEPENDENCY());
	}

	@Override
	public String TXT_DLG_TASK_REFINEMENT_PLANNING() {
		return get("TXT_DLG_TASK_REFINEMENT_PLANNING", IntlProperties.myConstants.TXT_DLG_TASK_REFINEMENT_PLANNING());
	}

	@Override
	public String TXT_DLG_TASK_REMINDER_DLG_TITLE() {
		return get("TXT_DLG_TASK_REMINDER_DLG_TITLE", IntlProperties.myConstants.TXT_DLG_TASK_REMINDER_DLG_TITLE());
	}

	@Override
	public String TXT_DLG_TASK_REMINDER_OCCURED_TITLE() {
		return get("TXT_DLG_TASK_REMINDER_OCCURED_TITLE", IntlProperties.myConstants.TXT_DLG_TASK_REMINDER_OCCURED_TITLE());
	}

	@Override
	public String TXT_DLG_TASK_RESTART_PROCESS() {
		return get("TXT_DLG_TASK_RESTART_PROCESS", IntlProperties.myConstants.TXT_DLG_TASK_RESTART_PROCESS());
	}

	@Override
	public String TXT_DLG_TASK_TO_ATTENTION() {
		return get("TXT_DLG_TASK_TO_ATTENTION", IntlProperties.myConstants.TXT_DLG_TASK_TO_ATTENTION());
	}

	@Override
	public String TXT_DLG_TASK_TO_ATTENTION2() {
		return get("TXT_DLG_TASK_TO_ATTENTION2", IntlProperties.myConstants.TXT_DLG_TASK_TO_ATTENTION2());
	}

	@Override
	public String TXT_DLG_TASK_TO_ATTENTION_MULTI() {
		return get("TXT_DLG_TASK_TO_ATTENTION_MULTI", IntlProperties.myConstants.TXT_DLG_TASK_TO_ATTENTION_MULTI());
	}

	@Override
	public String TXT_DLG_TITLE_CSVEXPORT() {
		return get("TXT_DLG_TITLE_CSVEXPORT", IntlProperties.myConstants.TXT_DLG_TITLE_CSVEXPORT());
	}

	@Override
	public String TXT_DLG_VISIBLE_FEEDS() {
		return get("TXT_DLG_VISIBLE_FEEDS", IntlProperties.myConstants.TXT_DLG_VISIBLE_FEEDS());
	}

	@Override
	public String TXT_DLG_WORKBASKET_MAX_TASKS() {
		return get("TXT_DLG_WORKBASKET_MAX_TASKS", IntlProperties.myConstants.TXT_DLG_WORKBASKET_MAX_TASKS());
	}

	@Override
	public String TXT_DLG_WORKBASKET_REMINDER_ACTIVE() {
		return get("TXT_DLG_WORKBASKET_REMINDER_ACTIVE", IntlProperties.myConstants.TXT_DLG_WORKBASKET_REMINDER_ACTIVE());
	}

	@Override
	public String TXT_DLG_WORKBASKET_REMINDER_NO() {
		return get("TXT_DLG_WORKBASKET_REMINDER_NO", IntlProperties.myConstants.TXT_DLG_WORKBASKET_REMINDER_NO());
	}

	@Override
	public String TXT_DLG_WORKBASKET_REMINDER_OCCURRED() {
		return get("TXT_DLG_WORKBASKET_REMINDER_OCCURRED", IntlProperties.myConstants.TXT_DLG_WORKBASKET_REMINDER_OCCURRED());
	}

	@Override
	public String TXT_DLG_WORKBASKET_REMINDER_STATUS() {
		return get("TXT_DLG_WORKBASKET_REMINDER_STATUS", IntlProperties.myConstants.TXT_DLG_WORKBASKET_REMINDER_STATUS());
	}

	@Override
	public String TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION() {
		return get("TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION", IntlProperties.myConstants.TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION());
	}

	@Override
	public String TXT_DLG_WORKBASKET_SETTINGS() {
		return get("TXT_DLG_WORKBASKET_SETTINGS", IntlProperties.myConstants.TXT_DLG_WORKBASKET_SETTINGS());
	}

	@Override
	public String TXT_DLG_WORKBASKET_TASK_CREATED() {
		return get("TXT_DLG_WORKBASKET_TASK_CREATED", IntlProperties.myConstants.TXT_DLG_WORKBASKET_TASK_CREATED());
	}

	@Override
	public String TXT_DLG_WORKBASKET_TASK_PACKAGESIZE() {
		return get("TXT_DLG_WORKBASKET_TASK_PACKAGESIZE", IntlProperties.myConstants.TXT_DLG_WORKBASKET_TASK_PACKAGESIZE());
	}

	@Override
	public String TXT_DLG_WORKBASKET_TASK_STATUS() {
		return get("TXT_DLG_WORKBASKET_TASK_STATUS", IntlProperties.myConstants.TXT_DLG_WORKBASKET_TASK_STATUS());
	}

	@Override
	public String TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION() {
		return get("TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION", IntlProperties.myConstants.TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION());
	}

	@Override
	public String TXT_DMN_DEFINITIONS() {
		return get("TXT_DMN_DEFINITIONS", IntlProperties.myConstants.TXT_DMN_DEFINITIONS());
	}

	@Override
	public String TXT_DMN_DEFINITION_TOOLTIP() {
		return get("TXT_DMN_DEFINITION_TOOLTIP", IntlProperties.myConstants.TXT_DMN_DEFINITION_TOOLTIP());
	}

	@Override
	public String TXT_DOCKOUT() {
		return get("TXT_DOCKOUT", IntlProperties.myConstants.TXT_DOCKOUT());
	}

	@Override
	public String TXT_DOCUMENT() {
		return get("TXT_DOCUMENT", IntlProperties.myConstants.TXT_DOCUMENT());
	}

	@Override
	public String TXT_DOCUMENTNAME() {
		return get("TXT_DOCUMENTNAME", IntlProperties.myConstants.TXT_DOCUMENTNAME());
	}

	@Override
	public String TXT_DOCUMENTS() {
		return get("TXT_DOCUMENTS", IntlProperties.myConstants.TXT_DOCUMENTS());
	}

	@Override
	public String TXT_DOCUMENTS_ADDED() {
		return get("TXT_DOCUMENTS_ADDED", IntlProperties.myConstants.TXT_DOCUMENTS_ADDED());
	}

	@Override
	public String TXT_DOCUMENTS_DISPLAY() {
		return get("TXT_DOCUMENTS_DISPLAY", IntlProperties.myConstants.TXT_DOCUMENTS_DISPLAY());
	}

	@Override
	public String TXT_DOCUMENTS_OVERVIEW() {
		return get("TXT_DOCUMENTS_OVERVIEW", IntlProperties.myConstants.TXT_DOCUMENTS_OVERVIEW());
	}

	@Override
	public String TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED() {
		return get("TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED", IntlProperties.myConstants.TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED());
	}

	@Override
	public String TXT_DOCUMENT_CHANGED_REFRESH() {
		return get("TXT_DOCUMENT_CHANGED_REFRESH", IntlProperties.myConstants.TXT_DOCUMENT_CHANGED_REFRESH());
	}

	@Override
	public String TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME() {
		return get("TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME", IntlProperties.myConstants.TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME());
	}

	@Override
	public String TXT_DOCUMENT_COUNT() {
		return get("TXT_DOCUMENT_COUNT", IntlProperties.myConstants.TXT_DOCUMENT_COUNT());
	}

	@Override
	public String TXT_DOCUMENT_DISPLAY() {
		return get("TXT_DOCUMENT_DISPLAY", IntlProperties.myConstants.TXT_DOCUMENT_DISPLAY());
	}

	@Override
	public String TXT_DOCUMENT_PROPERTIES() {
		return get("TXT_DOCUMENT_PROPERTIES", IntlProperties.myConstants.TXT_DOCUMENT_PROPERTIES());
	}

	@Override
	public String TXT_DOCUMENT_RIGHTS() {
		return get("TXT_DOCUMENT_RIGHTS", IntlProperties.myConstants.TXT_DOCUMENT_RIGHTS());
	}

	@Override
	public String TXT_DOCUMENT_SELECTION() {
		return get("TXT_DOCUMENT_SELECTION", IntlProperties.myConstants.TXT_DOCUMENT_SELECTION());
	}

	@Override
	public String TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS() {
		return get("TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS", IntlProperties.myConstants.TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS());
	}

	@Override
	public String TXT_DOCUMENT_VERSION_PREFERENCE() {
		return get("TXT_DOCUMENT_VERSION_PREFERENCE", IntlProperties.myConstants.TXT_DOCUMENT_VERSION_PREFERENCE());
	}

	@Override
	public String TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT() {
		return get("TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT", IntlProperties.myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT());
	}

	@Override
	public String TXT_DOCUMENT_VERSION_PREFERENCE_EXACT() {
		return get("TXT_DOCUMENT_VERSION_PREFERENCE_EXACT", IntlProperties.myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_EXACT());
	}

	@Override
	public String TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST() {
		return get("TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST", IntlProperties.myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST());
	}

	@Override
	public String TXT_DOC_CHANGE_DOCTYPE() {
		return get("TXT_DOC_CHANGE_DOCTYPE", IntlProperties.myConstants.TXT_DOC_CHANGE_DOCTYPE());
	}

	@Override
	public String TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE() {
		return get("TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE", IntlProperties.myConstants.TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE());
	}

	@Override
	public String TXT_DOC_CURRENT_VERSION() {
		return get("TXT_DOC_CURRENT_VERSION", IntlProperties.myConstants.TXT_DOC_CURRENT_VERSION());
	}

	@Override
	public String TXT_DOC_LIST_CROSSREFERENCES() {
		return get("TXT_DOC_LIST_CROSSREFERENCES", IntlProperties.myConstants.TXT_DOC_LIST_CROSSREFERENCES());
	}

	@Override
	public String TXT_DOC_LIST_LINKS() {
		return get("TXT_DOC_LIST_LINKS", IntlProperties.myConstants.TXT_DOC_LIST_LINKS());
	}

	@Override
	public String TXT_DOC_NEW_CURRENT_VERSION() {
		return get("TXT_DOC_NEW_CURRENT_VERSION", IntlProperties.myConstants.TXT_DOC_NEW_CURRENT_VERSION());
	}

	@Override
	public String TXT_DOC_NEW_VERSION() {
		return get("TXT_DOC_NEW_VERSION", IntlProperties.myConstants.TXT_DOC_NEW_VERSION());
	}

	@Override
	public String TXT_DOC_NOT_EXISTING() {
		return get("TXT_DOC_NOT_EXISTING", IntlProperties.myConstants.TXT_DOC_NOT_EXISTING());
	}

	@Override
	public String TXT_DOC_OP_ADD_ANNO() {
		return get("TXT_DOC_OP_ADD_ANNO", IntlProperties.myConstants.TXT_DOC_OP_ADD_ANNO());
	}

	@Override
	public String TXT_DOC_OP_ADD_CONTENT() {
		return get("TXT_DOC_OP_ADD_CONTENT", IntlProperties.myConstants.TXT_DOC_OP_ADD_CONTENT());
	}

	@Override
	public String TXT_DOC_OP_ADD_SIG_LYR() {
		return get("TXT_DOC_OP_ADD_SIG_LYR", IntlProperties.myConstants.TXT_DOC_OP_ADD_SIG_LYR());
	}

	@Override
	public String TXT_DOC_OP_CHANGE_ANNO() {
		return get("TXT_DOC_OP_CHANGE_ANNO", IntlProperties.myConstants.TXT_DOC_OP_CHANGE_ANNO());
	}

	@Override
	public String TXT_DOC_OP_CHANGE_CONTENT() {
		return get("TXT_DOC_OP_CHANGE_CONTENT", IntlProperties.myConstants.TXT_DOC_OP_CHANGE_CONTENT());
	}

	@Override
	public String TXT_DOC_OP_CHANGE_DOC_METADATA() {
		return get("TXT_DOC_OP_CHANGE_DOC_METADATA", IntlProperties.myConstants.TXT_DOC_OP_CHANGE_DOC_METADATA());
	}

	@Override
	public String TXT_DOC_OP_CHANGE_SIG_LYR() {
		return get("TXT_DOC_OP_CHANGE_SIG_LYR", IntlProperties.myConstants.TXT_DOC_OP_CHANGE_SIG_LYR());
	}

	@Override
	public String TXT_DOC_OP_CHANGE_VERSION_METADATA() {
		return get("TXT_DOC_OP_CHANGE_VERSION_METADATA", IntlProperties.myConstants.TXT_DOC_OP_CHANGE_VERSION_METADATA());
	}

	@Override
	public String TXT_DOC_OP_CHECKIN() {
		return get("TXT_DOC_OP_CHECKIN", IntlProperties.myConstants.TXT_DOC_OP_CHECKIN());
	}

	@Override
	public String TXT_DOC_OP_CHECKOUT() {
		return get("TXT_DOC_OP_CHECKOUT", IntlProperties.myConstants.TXT_DOC_OP_CHECKOUT());
	}

	@Override
	public String TXT_DOC_OP_CREATE_DOC() {
		return get("TXT_DOC_OP_CREATE_DOC", IntlProperties.myConstants.TXT_DOC_OP_CREATE_DOC());
	}

	@Override
	public String TXT_DOC_OP_DELETE_ANNO() {
		return get("TXT_DOC_OP_DELETE_ANNO", IntlProperties.myConstants.TXT_DOC_OP_DELETE_ANNO());
	}

	@Override
	public String TXT_DOC_OP_DELETE_CONTENT() {
		return get("TXT_DOC_OP_DELETE_CONTENT", IntlProperties.myConstants.TXT_DOC_OP_DELETE_CONTENT());
	}

	@Override
	public String TXT_DOC_OP_DELETE_DOC() {
		return get("TXT_DOC_OP_DELETE_DOC", IntlProperties.myConstants.TXT_DOC_OP_DELETE_DOC());
	}

	@Override
	public String TXT_DOC_OP_DELETE_SIG_LYR() {
		return get("TXT_DOC_OP_DELETE_SIG_LYR", IntlProperties.myConstants.TXT_DOC_OP_DELETE_SIG_LYR());
	}

	@Override
	public String TXT_DOC_VIEW_IN_WINDOW() {
		return get("TXT_DOC_VIEW_IN_WINDOW", IntlProperties.myConstants.TXT_DOC_VIEW_IN_WINDOW());
	}

	@Override
	public String TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED() {
		return get("TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED", IntlProperties.myConstants.TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED());
	}

	@Override
	public String TXT_DOKUMENT_ARCHIVIERT() {
		return get("TXT_DOKUMENT_ARCHIVIERT", IntlProperties.myConstants.TXT_DOKUMENT_ARCHIVIERT());
	}

	@Override
	public String TXT_DONT_ASK_AGAIN() {
		return get("TXT_DONT_ASK_AGAIN", IntlProperties.myConstants.TXT_DONT_ASK_AGAIN());
	}

	@Override
	public String TXT_DONT_USE_IT() {
		return get("TXT_DONT_USE_IT", IntlProperties.myConstants.TXT_DONT_USE_IT());
	}

	@Override
	public String TXT_DO_NOT_DISPLAY() {
		return get("TXT_DO_NOT_DISPLAY", IntlProperties.myConstants.TXT_DO_NOT_DISPLAY());
	}

	@Override
	public String TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE() {
		return get("TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE", IntlProperties.myConstants.TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE());
	}

	@Override
	public String TXT_DRAG_RESULTLIST() {
		return get("TXT_DRAG_RESULTLIST", IntlProperties.myConstants.TXT_DRAG_RESULTLIST());
	}

	@Override
	public String TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC() {
		return get("TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC", IntlProperties.myConstants.TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC());
	}

	@Override
	public String TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC() {
		return get("TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC", IntlProperties.myConstants.TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC());
	}

	@Override
	public String TXT_DROP_FILES_HERE() {
		return get("TXT_DROP_FILES_HERE", IntlProperties.myConstants.TXT_DROP_FILES_HERE());
	}

	@Override
	public String TXT_DROP_FILE_HERE() {
		return get("TXT_DROP_FILE_HERE", IntlProperties.myConstants.TXT_DROP_FILE_HERE());
	}

	@Override
	public String TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS() {
		return get("TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS", IntlProperties.myConstants.TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS());
	}

	@Override
	public String TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT() {
		return get("TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT", IntlProperties.myConstants.TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT());
	}

	@Override
	public String TXT_DROP_TOOLTIP_DELEGATE_WORKITEM() {
		return get("TXT_DROP_TOOLTIP_DELEGATE_WORKITEM", IntlProperties.myConstants.TXT_DROP_TOOLTIP_DELEGATE_WORKITEM());
	}

	@Override
	public String TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS() {
		return get("TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS", IntlProperties.myConstants.TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS());
	}

	@Override
	public String TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT() {
		return get("TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT", IntlProperties.myConstants.TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT());
	}

	@Override
	public String TXT_DROP_TOOLTIP_REASSIGN_TASK() {
		return get("TXT_DROP_TOOLTIP_REASSIGN_TASK", IntlProperties.myConstants.TXT_DROP_TOOLTIP_REASSIGN_TASK());
	}

	@Override
	public String TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF() {
		return get("TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF", IntlProperties.myConstants.TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF());
	}

	@Override
	public String TXT_DROP_YOUR_ELEMENTS_HERE() {
		return get("TXT_DROP_YOUR_ELEMENTS_HERE", IntlProperties.myConstants.TXT_DROP_YOUR_ELEMENTS_HERE());
	}

	@Override
	public String TXT_DURATION_MULTIPLE_DAYS() {
		return get("TXT_DURATION_MULTIPLE_DAYS", IntlProperties.myConstants.TXT_DURATION_MULTIPLE_DAYS());
	}

	@Override
	public String TXT_DURATION_MULTIPLE_HOURS() {
		return get("TXT_DURATION_MULTIPLE_HOURS", IntlProperties.myConstants.TXT_DURATION_MULTIPLE_HOURS());
	}

	@Override
	public String TXT_DURATION_MULTIPLE_MINUTES() {
		return get("TXT_DURATION_MULTIPLE_MINUTES", IntlProperties.myConstants.TXT_DURATION_MULTIPLE_MINUTES());
	}

	@Override
	public String TXT_DURATION_SINGLE_DAY() {
		return get("TXT_DURATION_SINGLE_DAY", IntlProperties.myConstants.TXT_DURATION_SINGLE_DAY());
	}

	@Override
	public String TXT_DURATION_SINGLE_HOUR() {
		return get("TXT_DURATION_SINGLE_HOUR", IntlProperties.myConstants.TXT_DURATION_SINGLE_HOUR());
	}

	@Override
	public String TXT_DURATION_SINGLE_MINUTE() {
		return get("TXT_DURATION_SINGLE_MINUTE", IntlProperties.myConstants.TXT_DURATION_SINGLE_MINUTE());
	}

	@Override
	public String TXT_EDIT_COMMENT() {
		return get("TXT_EDIT_COMMENT", IntlProperties.myConstants.TXT_EDIT_COMMENT());
	}

	@Override
	public String TXT_EDIT_RATING() {
		return get("TXT_EDIT_RATING", IntlProperties.myConstants.TXT_EDIT_RATING());
	}

	@Override
	public String TXT_EDIT_WITH_APPLET() {
		return get("TXT_EDIT_WITH_APPLET", IntlProperties.myConstants.TXT_EDIT_WITH_APPLET());
	}

	@Override
	public String TXT_EINSTELLUNGEN_ANDERN() {
		return get("TXT_EINSTELLUNGEN_ANDERN", IntlProperties.myConstants.TXT_EINSTELLUNGEN_ANDERN());
	}

	@Override
	public String TXT_ELEMENT() {
		return get("TXT_ELEMENT", IntlProperties.myConstants.TXT_ELEMENT());
	}

	@Override
	public String TXT_ELEMENTS() {
		return get("TXT_ELEMENTS", IntlProperties.myConstants.TXT_ELEMENTS());
	}

	@Override
	public String TXT_EMAIL() {
		return get("TXT_EMAIL", IntlProperties.myConstants.TXT_EMAIL());
	}

	@Override
	public String TXT_EMAIL_CREATION() {
		return get("TXT_EMAIL_CREATION", IntlProperties.myConstants.TXT_EMAIL_CREATION());
	}

	@Override
	public String TXT_EMAIL_CREATION_TOOLTIP() {
		return get("TXT_EMAIL_CREATION_TOOLTIP", IntlProperties.myConstants.TXT_EMAIL_CREATION_TOOLTIP());
	}

	@Override
	public String TXT_EMPTY_LOCAL_STORAGE_PATH() {
		return get("TXT_EMPTY_LOCAL_STORAGE_PATH", IntlProperties.myConstants.TXT_EMPTY_LOCAL_STORAGE_PATH());
	}

	@Override
	public String TXT_EMPTY_PASSWORD() {
		return get("TXT_EMPTY_PASSWORD", IntlProperties.myConstants.TXT_EMPTY_PASSWORD());
	}

	@Override
	public String TXT_END() {
		return get("TXT_END", IntlProperties.myConstants.TXT_END());
	}

	@Override
	public String TXT_ENTER_FAV_NAME() {
		return get("TXT_ENTER_FAV_NAME", IntlProperties.myConstants.TXT_ENTER_FAV_NAME());
	}

	@Override
	public String TXT_ENTFERNEN() {
		return get("TXT_ENTFERNEN", IntlProperties.myConstants.TXT_ENTFERNEN());
	}

	@Override
	public String TXT_ERROR() {
		return get("TXT_ERROR", IntlProperties.myConstants.TXT_ERROR());
	}

	@Override
	public String TXT_ERROR_DETAILS() {
		return get("TXT_ERROR_DETAILS", IntlProperties.myConstants.TXT_ERROR_DETAILS());
	}

	@Override
	public String TXT_ERROR_MSG() {
		return get("TXT_ERROR_MSG", IntlProperties.myConstants.TXT_ERROR_MSG());
	}

	@Override
	public String TXT_ERR_SMARTCUBE_CHECKIN_FILE() {
		return get("TXT_ERR_SMARTCUBE_CHECKIN_FILE", IntlProperties.myConstants.TXT_ERR_SMARTCUBE_CHECKIN_FILE());
	}

	@Override
	public String TXT_ERR_SMARTCUBE_CHECKOUT_FILE() {
		return get("TXT_ERR_SMARTCUBE_CHECKOUT_FILE", IntlProperties.myConstants.TXT_ERR_SMARTCUBE_CHECKOUT_FILE());
	}

	@Override
	public String TXT_ERR_SMARTCUBE_CONNECTION() {
		return get("TXT_ERR_SMARTCUBE_CONNECTION", IntlProperties.myConstants.TXT_ERR_SMARTCUBE_CONNECTION());
	}

	@Override
	public String TXT_ERR_SMARTCUBE_OPEN_FILE() {
		return get("TXT_ERR_SMARTCUBE_OPEN_FILE", IntlProperties.myConstants.TXT_ERR_SMARTCUBE_OPEN_FILE());
	}

	@Override
	public String TXT_ERR_TASK_DELETED() {
		return get("TXT_ERR_TASK_DELETED", IntlProperties.myConstants.TXT_ERR_TASK_DELETED());
	}

	@Override
	public String TXT_EVENT() {
		return get("TXT_EVENT", IntlProperties.myConstants.TXT_EVENT());
	}

	@Override
	public String TXT_EVENT_TOOLTIP() {
		return get("TXT_EVENT_TOOLTIP", IntlProperties.myConstants.TXT_EVENT_TOOLTIP());
	}

	@Override
	public String TXT_EVITAWEB() {
		return get("TXT_EVITAWEB", IntlProperties.myConstants.TXT_EVITAWEB());
	}

	@Override
	public String TXT_EXECUTION_INTERVAL() {
		return get("TXT_EXECUTION_INTERVAL", IntlProperties.myConstants.TXT_EXECUTION_INTERVAL());
	}

	@Override
	public String TXT_EXENDED_OPTIONS() {
		return get("TXT_EXENDED_OPTIONS", IntlProperties.myConstants.TXT_EXENDED_OPTIONS());
	}

	@Override
	public String TXT_EXPAND_ALL() {
		return get("TXT_EXPAND_ALL", IntlProperties.myConstants.TXT_EXPAND_ALL());
	}

	@Override
	public String TXT_EXPORTCSV_ALLDOCS() {
		return get("TXT_EXPORTCSV_ALLDOCS", IntlProperties.myConstants.TXT_EXPORTCSV_ALLDOCS());
	}

	@Override
	public String TXT_EXPORTCSV_HANDLING() {
		return get("TXT_EXPORTCSV_HANDLING", IntlProperties.myConstants.TXT_EXPORTCSV_HANDLING());
	}

	@Override
	public String TXT_EXPORTCSV_MORELINES() {
		return get("TXT_EXPORTCSV_MORELINES", IntlProperties.myConstants.TXT_EXPORTCSV_MORELINES());
	}

	@Override
	public String TXT_EXPORTCSV_ONELINE() {
		return get("TXT_EXPORTCSV_ONELINE", IntlProperties.myConstants.TXT_EXPORTCSV_ONELINE());
	}

	@Override
	public String TXT_EXPORTCSV_OPTIONS() {
		return get("TXT_EXPORTCSV_OPTIONS", IntlProperties.myConstants.TXT_EXPORTCSV_OPTIONS());
	}

	@Override
	public String TXT_EXPORTCSV_SELECTED() {
		return get("TXT_EXPORTCSV_SELECTED", IntlProperties.myConstants.TXT_EXPORTCSV_SELECTED());
	}

	@Override
	public String TXT_EXPORTFORM_HEADER() {
		return get("TXT_EXPORTFORM_HEADER", IntlProperties.myConstants.TXT_EXPORTFORM_HEADER());
	}

	@Override
	public String TXT_EXPORTVIEW_EXPORT() {
		return get("TXT_EXPORTVIEW_EXPORT", IntlProperties.myConstants.TXT_EXPORTVIEW_EXPORT());
	}

	@Override
	public String TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT() {
		return get("TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT", IntlProperties.myConstants.TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT());
	}

	@Override
	public String TXT_EXPORTVIEW_EXPORT_PDF() {
		return get("TXT_EXPORTVIEW_EXPORT_PDF", IntlProperties.myConstants.TXT_EXPORTVIEW_EXPORT_PDF());
	}

	@Override
	public String TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations() {
		return get("TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations", IntlProperties.myConstants.TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations());
	}

	@Override
	public String TXT_EXPORTVIEW_FORMAT() {
		return get("TXT_EXPORTVIEW_FORMAT", IntlProperties.myConstants.TXT_EXPORTVIEW_FORMAT());
	}

	@Override
	public String TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS() {
		return get("TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS", IntlProperties.myConstants.TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS());
	}

	@Override
	public String TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS() {
		return get("TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS", IntlProperties.myConstants.TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS());
	}

	@Override
	public String TXT_EXTERNAL_RECEIVER() {
		return get("TXT_EXTERNAL_RECEIVER", IntlProperties.myConstants.TXT_EXTERNAL_RECEIVER());
	}

	@Override
	public String TXT_EXTERNAL_RECEIVER_TOOLTIP() {
		return get("TXT_EXTERNAL_RECEIVER_TOOLTIP", IntlProperties.myConstants.TXT_EXTERNAL_RECEIVER_TOOLTIP());
	}

	@Override
	public String TXT_FAVORITES() {
		return get("TXT_FAVORITES", IntlProperties.myConstants.TXT_FAVORITES());
	}

	@Override
	public String TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES() {
		return get("TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES", IntlProperties.myConstants.TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES());
	}

	@Override
	public String TXT_FAVORITES_ADD_TO_FAVORITES() {
		return get("TXT_FAVORITES_ADD_TO_FAVORITES", IntlProperties.myConstants.TXT_FAVORITES_ADD_TO_FAVORITES());
	}

	@Override
	public String TXT_FAVORITES_REMOVE_FROM_FAVORITES() {
		return get("TXT_FAVORITES_REMOVE_FROM_FAVORITES", IntlProperties.myConstants.TXT_FAVORITES_REMOVE_FROM_FAVORITES());
	}

	@Override
	public String TXT_FAVORITES_SETUP() {
		return get("TXT_FAVORITES_SETUP", IntlProperties.myConstants.TXT_FAVORITES_SETUP());
	}

	@Override
	public String TXT_FAVORITE_ALREADY_EXISTS() {
		return get("TXT_FAVORITE_ALREADY_EXISTS", IntlProperties.myConstants.TXT_FAVORITE_ALREADY_EXISTS());
	}

	@Override
	public String TXT_FAV_AUTOSTART_ADD() {
		return get("TXT_FAV_AUTOSTART_ADD", IntlProperties.myConstants.TXT_FAV_AUTOSTART_ADD());
	}

	@Override
	public String TXT_FAV_AUTOSTART_REMOVE() {
		return get("TXT_FAV_AUTOSTART_REMOVE", IntlProperties.myConstants.TXT_FAV_AUTOSTART_REMOVE());
	}

	@Override
	public String TXT_FAV_CQL() {
		return get("TXT_FAV_CQL", IntlProperties.myConstants.TXT_FAV_CQL());
	}

	@Override
	public String TXT_FAV_CQL_HITS_FOUND() {
		return get("TXT_FAV_CQL_HITS_FOUND", IntlProperties.myConstants.TXT_FAV_CQL_HITS_FOUND());
	}

	@Override
	public String TXT_FAV_CQL_TEST() {
		return get("TXT_FAV_CQL_TEST", IntlProperties.myConstants.TXT_FAV_CQL_TEST());
	}

	@Override
	public String TXT_FAV_DATE_OPT1() {
		return get("TXT_FAV_DATE_OPT1", IntlProperties.myConstants.TXT_FAV_DATE_OPT1());
	}

	@Override
	public String TXT_FAV_DATE_OPT2() {
		return get("TXT_FAV_DATE_OPT2", IntlProperties.myConstants.TXT_FAV_DATE_OPT2());
	}

	@Override
	public String TXT_FAV_DATE_OPT3() {
		return get("TXT_FAV_DATE_OPT3", IntlProperties.myConstants.TXT_FAV_DATE_OPT3());
	}

	@Override
	public String TXT_FAV_DATE_OPT_HEADING() {
		return get("TXT_FAV_DATE_OPT_HEADING", IntlProperties.myConstants.TXT_FAV_DATE_OPT_HEADING());
	}

	@Override
	public String TXT_FAV_NAME() {
		return get("TXT_FAV_NAME", IntlProperties.myConstants.TXT_FAV_NAME());
	}

	@Override
	public String TXT_FAV_NAME_DOC() {
		return get("TXT_FAV_NAME_DOC", IntlProperties.myConstants.TXT_FAV_NAME_DOC());
	}

	@Override
	public String TXT_FAV_RENAME() {
		return get("TXT_FAV_RENAME", IntlProperties.myConstants.TXT_FAV_RENAME());
	}

	@Override
	public String TXT_FAX() {
		return get("TXT_FAX", IntlProperties.myConstants.TXT_FAX());
	}

	@Override
	public String TXT_FEED_COUNT_TITLE() {
		return get("TXT_FEED_COUNT_TITLE", IntlProperties.myConstants.TXT_FEED_COUNT_TITLE());
	}

	@Override
	public String TXT_FEED_COUNT_TITLE_EMPTY() {
		return get("TXT_FEED_COUNT_TITLE_EMPTY", IntlProperties.myConstants.TXT_FEED_COUNT_TITLE_EMPTY());
	}

	@Override
	public String TXT_FEED_FIRST_PAGE() {
		return get("TXT_FEED_FIRST_PAGE", IntlProperties.myConstants.TXT_FEED_FIRST_PAGE());
	}

	@Override
	public String TXT_FEED_HIDE_COMMENT_ENTRIES() {
		return get("TXT_FEED_HIDE_COMMENT_ENTRIES", IntlProperties.myConstants.TXT_FEED_HIDE_COMMENT_ENTRIES());
	}

	@Override
	public String TXT_FEED_HIDE_HISTORY_ENTRIES() {
		return get("TXT_FEED_HIDE_HISTORY_ENTRIES", IntlProperties.myConstants.TXT_FEED_HIDE_HISTORY_ENTRIES());
	}

	@Override
	public String TXT_FEED_HIDE_RATING_ENTRIES() {
		return get("TXT_FEED_HIDE_RATING_ENTRIES", IntlProperties.myConstants.TXT_FEED_HIDE_RATING_ENTRIES());
	}

	@Override
	public String TXT_FEED_HIDE_TASK_ENTRIES() {
		return get("TXT_FEED_HIDE_TASK_ENTRIES", IntlProperties.myConstants.TXT_FEED_HIDE_TASK_ENTRIES());
	}

	@Override
	public String TXT_FEED_LAST_PAGE() {
		return get("TXT_FEED_LAST_PAGE", IntlProperties.myConstants.TXT_FEED_LAST_PAGE());
	}

	@Override
	public String TXT_FEED_NEXT_PAGE() {
		return get("TXT_FEED_NEXT_PAGE", IntlProperties.myConstants.TXT_FEED_NEXT_PAGE());
	}

	@Override
	public String TXT_FEED_PREVIOUS_PAGE() {
		return get("TXT_FEED_PREVIOUS_PAGE", IntlProperties.myConstants.TXT_FEED_PREVIOUS_PAGE());
	}

	@Override
	public String TXT_FEED_SHOW_COMMENT_ENTRIES() {
		return get("TXT_FEED_SHOW_COMMENT_ENTRIES", IntlProperties.myConstants.TXT_FEED_SHOW_COMMENT_ENTRIES());
	}

	@Override
	public String TXT_FEED_SHOW_HISTORY_ENTRIES() {
		return get("TXT_FEED_SHOW_HISTORY_ENTRIES", IntlProperties.myConstants.TXT_FEED_SHOW_HISTORY_ENTRIES());
	}

	@Override
	public String TXT_FEED_SHOW_RATING_ENTRIES() {
		return get("TXT_FEED_SHOW_RATING_ENTRIES", IntlProperties.myConstants.TXT_FEED_SHOW_RATING_ENTRIES());
	}

	@Override
	public String TXT_FEED_SHOW_TASK_ENTRIES() {
		return get("TXT_FEED_SHOW_TASK_ENTRIES", IntlProperties.myConstants.TXT_FEED_SHOW_TASK_ENTRIES());
	}

	@Override
	public String TXT_FEHLER_PASSWORTS() {
		return get("TXT_FEHLER_PASSWORTS", IntlProperties.myConstants.TXT_FEHLER_PASSWORTS());
	}

	@Override
	public String TXT_FILE() {
		return get("TXT_FILE", IntlProperties.myConstants.TXT_FILE());
	}

	@Override
	public String TXT_FILE_COPY() {
		return get("TXT_FILE_COPY", IntlProperties.myConstants.TXT_FILE_COPY());
	}

	@Override
	public String TXT_FILE_FOLDER_RIGHTS_FOR() {
		return get("TXT_FILE_FOLDER_RIGHTS_FOR", IntlProperties.myConstants.TXT_FILE_FOLDER_RIGHTS_FOR());
	}

	@Override
	public String TXT_FILE_FOLDER_SETTINGS() {
		return get("TXT_FILE_FOLDER_SETTINGS", IntlProperties.myConstants.TXT_FILE_FOLDER_SETTINGS());
	}

	@Override
	public String TXT_FILE_FOR_ARCHIVE() {
		return get("TXT_FILE_FOR_ARCHIVE", IntlProperties.myConstants.TXT_FILE_FOR_ARCHIVE());
	}

	@Override
	public String TXT_FILING_ASKCOMMIT() {
		return get("TXT_FILING_ASKCOMMIT", IntlProperties.myConstants.TXT_FILING_ASKCOMMIT());
	}

	@Override
	public String TXT_FILING_ENVIRONMENT() {
		return get("TXT_FILING_ENVIRONMENT", IntlProperties.myConstants.TXT_FILING_ENVIRONMENT());
	}

	@Override
	public String TXT_FILING_MASK() {
		return get("TXT_FILING_MASK", IntlProperties.myConstants.TXT_FILING_MASK());
	}

	@Override
	public String TXT_FILL_WITH_EMPTY_ELEMENTS() {
		return get("TXT_FILL_WITH_EMPTY_ELEMENTS", IntlProperties.myConstants.TXT_FILL_WITH_EMPTY_ELEMENTS());
	}

	@Override
	public String TXT_FILTER() {
		return get("TXT_FILTER", IntlProperties.myConstants.TXT_FILTER());
	}

	@Override
	public String TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD() {
		return get("TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD", IntlProperties.myConstants.TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD());
	}

	@Override
	public String TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD() {
		return get("TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD", IntlProperties.myConstants.TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD());
	}

	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS() {
		return get("TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS", IntlProperties.myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS());
	}

	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS() {
		return get("TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS", IntlProperties.myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS());
	}

	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL() {
		return get("TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL", IntlProperties.myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL());
	}

	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE() {
		return get("TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE", IntlProperties.myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE());
	}

	@Override
	public String TXT_FIRST_NAME() {
		return get("TXT_FIRST_NAME", IntlProperties.myConstants.TXT_FIRST_NAME());
	}

	@Override
	public String TXT_FOLDER() {
		return get("TXT_FOLDER", IntlProperties.myConstants.TXT_FOLDER());
	}

	@Override
	public String TXT_FOLDER_ALREADY_LOCKED() {
		return get("TXT_FOLDER_ALREADY_LOCKED", IntlProperties.myConstants.TXT_FOLDER_ALREADY_LOCKED());
	}

	@Override
	public String TXT_FOLDER_CHANGED_REFRESH() {
		return get("TXT_FOLDER_CHANGED_REFRESH", IntlProperties.myConstants.TXT_FOLDER_CHANGED_REFRESH());
	}

	@Override
	public String TXT_FOLDER_CONTENT() {
		return get("TXT_FOLDER_CONTENT", IntlProperties.myConstants.TXT_FOLDER_CONTENT());
	}

	@Override
	public String TXT_FOLDER_NODE_RIGHTS() {
		return get("TXT_FOLDER_NODE_RIGHTS", IntlProperties.myConstants.TXT_FOLDER_NODE_RIGHTS());
	}

	@Override
	public String TXT_FOLDER_RIGHTS() {
		return get("TXT_FOLDER_RIGHTS", IntlProperties.myConstants.TXT_FOLDER_RIGHTS());
	}

	@Override
	public String TXT_FOLDER_SELF_LOCKED() {
		return get("TXT_FOLDER_SELF_LOCKED", IntlProperties.myConstants.TXT_FOLDER_SELF_LOCKED());
	}

	@Override
	public String TXT_FOLDER_SELF_REFRESH() {
		return get("TXT_FOLDER_SELF_REFRESH", IntlProperties.myConstants.TXT_FOLDER_SELF_REFRESH());
	}

	@Override
	public String TXT_FOLLOWED_DOCUMENTS() {
		return get("TXT_FOLLOWED_DOCUMENTS", IntlProperties.myConstants.TXT_FOLLOWED_DOCUMENTS());
	}

	@Override
	public String TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS() {
		return get("TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS", IntlProperties.myConstants.TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS());
	}

	@Override
	public String TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS() {
		return get("TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS", IntlProperties.myConstants.TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS());
	}

	@Override
	public String TXT_FOREIGN_WORKBASKETS() {
		return get("TXT_FOREIGN_WORKBASKETS", IntlProperties.myConstants.TXT_FOREIGN_WORKBASKETS());
	}

	@Override
	public String TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS() {
		return get("TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS", IntlProperties.myConstants.TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS());
	}

	@Override
	public String TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS() {
		return get("TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS", IntlProperties.myConstants.TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS());
	}

	@Override
	public String TXT_FORGOT_PASSWORD_LINK() {
		return get("TXT_FORGOT_PASSWORD_LINK", IntlProperties.myConstants.TXT_FORGOT_PASSWORD_LINK());
	}

	@Override
	public String TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED() {
		return get("TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED", IntlProperties.myConstants.TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED());
	}

	@Override
	public String TXT_FREEZE_DOCUMENT() {
		return get("TXT_FREEZE_DOCUMENT", IntlProperties.myConstants.TXT_FREEZE_DOCUMENT());
	}

	@Override
	public String TXT_FREEZE_VERSION() {
		return get("TXT_FREEZE_VERSION", IntlProperties.myConstants.TXT_FREEZE_VERSION());
	}

	@Override
	public String TXT_FROM() {
		return get("TXT_FROM", IntlProperties.myConstants.TXT_FROM());
	}

	@Override
	public String TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS() {
		return get("TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS", IntlProperties.myConstants.TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS());
	}

	@Override
	public String TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS() {
		return get("TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS", IntlProperties.myConstants.TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS());
	}

	@Override
	public String TXT_FUTURE_TASK() {
		return get("TXT_FUTURE_TASK", IntlProperties.myConstants.TXT_FUTURE_TASK());
	}

	@Override
	public String TXT_GENERAL_PROPERTIES() {
		return get("TXT_GENERAL_PROPERTIES", IntlProperties.myConstants.TXT_GENERAL_PROPERTIES());
	}

	@Override
	public String TXT_GENERISCHE_SUCHE() {
		return get("TXT_GENERISCHE_SUCHE", IntlProperties.myConstants.TXT_GENERISCHE_SUCHE());
	}

	@Override
	public String TXT_GLEICH() {
		return get("TXT_GLEICH", IntlProperties.myConstants.TXT_GLEICH());
	}

	@Override
	public String TXT_GROESSER() {
		return get("TXT_GROESSER", IntlProperties.myConstants.TXT_GROESSER());
	}

	@Override
	public String TXT_GROESSER_ODER_GLEICH() {
		return get("TXT_GROESSER_ODER_GLEICH", IntlProperties.myConstants.TXT_GROESSER_ODER_GLEICH());
	}

	@Override
	public String TXT_GROUPS() {
		return get("TXT_GROUPS", IntlProperties.myConstants.TXT_GROUPS());
	}

	@Override
	public String TXT_GROUP_BY_DOCUMENT() {
		return get("TXT_GROUP_BY_DOCUMENT", IntlProperties.myConstants.TXT_GROUP_BY_DOCUMENT());
	}

	@Override
	public String TXT_GROUP_BY_PROCESS() {
		return get("TXT_GROUP_BY_PROCESS", IntlProperties.myConstants.TXT_GROUP_BY_PROCESS());
	}

	@Override
	public String TXT_GROUP_BY_PROCESS_OR_DOCUMENT() {
		return get("TXT_GROUP_BY_PROCESS_OR_DOCUMENT", IntlProperties.myConstants.TXT_GROUP_BY_PROCESS_OR_DOCUMENT());
	}

	@Override
	public String TXT_GROUP_COLUMN() {
		return get("TXT_GROUP_COLUMN", IntlProperties.myConstants.TXT_GROUP_COLUMN());
	}

	@Override
	public String TXT_GROUP_COLUMN_REMOVE() {
		return get("TXT_GROUP_COLUMN_REMOVE", IntlProperties.myConstants.TXT_GROUP_COLUMN_REMOVE());
	}

	@Override
	public String TXT_GROUP_DROP_PLACE() {
		return get("TXT_GROUP_DROP_PLACE", IntlProperties.myConstants.TXT_GROUP_DROP_PLACE());
	}

	@Override
	public String TXT_GROUP_WORKBASKETS() {
		return get("TXT_GROUP_WORKBASKETS", IntlProperties.myConstants.TXT_GROUP_WORKBASKETS());
	}

	@Override
	public String TXT_HEADER_CAPTION() {
		return get("TXT_HEADER_CAPTION", IntlProperties.myConstants.TXT_HEADER_CAPTION());
	}

	@Override
	public String TXT_HEADER_ICON() {
		return get("TXT_HEADER_ICON", IntlProperties.myConstants.TXT_HEADER_ICON());
	}

	@Override
	public String TXT_HEADER_TEXT() {
		return get("TXT_HEADER_TEXT", IntlProperties.myConstants.TXT_HEADER_TEXT());
	}

	@Override
	public String TXT_HEADER_VISIBLE() {
		return get("TXT_HEADER_VISIBLE", IntlProperties.myConstants.TXT_HEADER_VISIBLE());
	}

	@Override
	public String TXT_HIDDEN_DETAILS() {
		return get("TXT_HIDDEN_DETAILS", IntlProperties.myConstants.TXT_HIDDEN_DETAILS());
	}

	@Override
	public String TXT_HIDDEN_DETAILS_TOOLTIP() {
		return get("TXT_HIDDEN_DETAILS_TOOLTIP", IntlProperties.myConstants.TXT_HIDDEN_DETAILS_TOOLTIP());
	}

	@Override
	public String TXT_HIDE() {
		return get("TXT_HIDE", IntlProperties.myConstants.TXT_HIDE());
	}

	@Override
	public String TXT_HIDE_MESSAGES() {
		return get("TXT_HIDE_MESSAGES", IntlProperties.myConstants.TXT_HIDE_MESSAGES());
	}

	@Override
	public String TXT_HIGHLIGHT_INFO_TOGGLE() {
		return get("TXT_HIGHLIGHT_INFO_TOGGLE", IntlProperties.myConstants.TXT_HIGHLIGHT_INFO_TOGGLE());
	}

	@Override
	public String TXT_HINT() {
		return get("TXT_HINT", IntlProperties.myConstants.TXT_HINT());
	}

	@Override
	public String TXT_HINT_IFRAME() {
		return get("TXT_HINT_IFRAME", IntlProperties.myConstants.TXT_HINT_IFRAME());
	}

	@Override
	public String TXT_HIT_LIMIT() {
		return get("TXT_HIT_LIMIT", IntlProperties.myConstants.TXT_HIT_LIMIT());
	}

	@Override
	public String TXT_HIT_LIMIT_TOOLTIP() {
		return get("TXT_HIT_LIMIT_TOOLTIP", IntlProperties.myConstants.TXT_HIT_LIMIT_TOOLTIP());
	}

	@Override
	public String TXT_HOURS() {
		return get("TXT_HOURS", IntlProperties.myConstants.TXT_HOURS());
	}

	@Override
	public String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON() {
		return get("TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON", IntlProperties.myConstants.TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON());
	}

	@Override
	public String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE() {
		return get("TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE", IntlProperties.myConstants.TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE());
	}

	@Override
	public String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE() {
		return get("TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE", IntlProperties.myConstants.TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE());
	}

	@Override
	public String TXT_HTML5VIEWER_TRY_RECONNECT() {
		return get("TXT_HTML5VIEWER_TRY_RECONNECT", IntlProperties.myConstants.TXT_HTML5VIEWER_TRY_RECONNECT());
	}

	@Override
	public String TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS() {
		return get("TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS", IntlProperties.myConstants.TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS());
	}

	@Override
	public String TXT_IMPORT() {
		return get("TXT_IMPORT", IntlProperties.myConstants.TXT_IMPORT());
	}

	@Override
	public String TXT_INCLUDE_ENDDATE() {
		return get("TXT_INCLUDE_ENDDATE", IntlProperties.myConstants.TXT_INCLUDE_ENDDATE());
	}

	@Override
	public String TXT_INCLUDE_STARTDATE() {
		return get("TXT_INCLUDE_STARTDATE", IntlProperties.myConstants.TXT_INCLUDE_STARTDATE());
	}

	@Override
	public String TXT_INFO() {
		return get("TXT_INFO", IntlProperties.myConstants.TXT_INFO());
	}

	@Override
	public String TXT_INFOOBJ_PROPERTIES() {
		return get("TXT_INFOOBJ_PROPERTIES", IntlProperties.myConstants.TXT_INFOOBJ_PROPERTIES());
	}

	@Override
	public String TXT_INFO_HTML5VIEWER_NOT_AVAILABLE() {
		return get("TXT_INFO_HTML5VIEWER_NOT_AVAILABLE", IntlProperties.myConstants.TXT_INFO_HTML5VIEWER_NOT_AVAILABLE());
	}

	@Override
	public String TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION() {
		return get("TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION", IntlProperties.myConstants.TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION());
	}

	@Override
	public String TXT_INFO_TASK() {
		return get("TXT_INFO_TASK", IntlProperties.myConstants.TXT_INFO_TASK());
	}

	@Override
	public String TXT_INHERIT() {
		return get("TXT_INHERIT", IntlProperties.myConstants.TXT_INHERIT());
	}

	@Override
	public String TXT_INHERIT_DENY() {
		return get("TXT_INHERIT_DENY", IntlProperties.myConstants.TXT_INHERIT_DENY());
	}

	@Override
	public String TXT_INHERIT_RIGHTS() {
		return get("TXT_INHERIT_RIGHTS", IntlProperties.myConstants.TXT_INHERIT_RIGHTS());
	}

	@Override
	public String TXT_INSERT_YOUR_USER_PASSWORD() {
		return get("TXT_INSERT_YOUR_USER_PASSWORD", IntlProperties.myConstants.TXT_INSERT_YOUR_USER_PASSWORD());
	}

	@Override
	public String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION() {
		return get("TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION", IntlProperties.myConstants.TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION());
	}

	@Override
	public String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL() {
		return get("TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL", IntlProperties.myConstants.TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL());
	}

	@Override
	public String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL() {
		return get("TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL", IntlProperties.myConstants.TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL());
	}

	@Override
	public String TXT_INSTANCE_DATE() {
		return get("TXT_INSTANCE_DATE", IntlProperties.myConstants.TXT_INSTANCE_DATE());
	}

	@Override
	public String TXT_INTERNAL_STATEMENT() {
		return get("TXT_INTERNAL_STATEMENT", IntlProperties.myConstants.TXT_INTERNAL_STATEMENT());
	}

	@Override
	public String TXT_INTERNAL_STATEMENT_TOOLTIP() {
		return get("TXT_INTERNAL_STATEMENT_TOOLTIP", IntlProperties.myConstants.TXT_INTERNAL_STATEMENT_TOOLTIP());
	}

	@Override
	public String TXT_INTERNAL_VUUID() {
		return get("TXT_INTERNAL_VUUID", IntlProperties.myConstants.TXT_INTERNAL_VUUID());
	}

	@Override
	public String TXT_INVALID_LOCAL_STORAGE_PATH() {
		return get("TXT_INVALID_LOCAL_STORAGE_PATH", IntlProperties.myConstants.TXT_INVALID_LOCAL_STORAGE_PATH());
	}

	@Override
	public String TXT_INVALID_VALUE_ARCHIVE() {
		return get("TXT_INVALID_VALUE_ARCHIVE", IntlProperties.myConstants.TXT_INVALID_VALUE_ARCHIVE());
	}

	@Override
	public String TXT_INVALID_VALUE_KEYCHANGE() {
		return get("TXT_INVALID_VALUE_KEYCHANGE", IntlProperties.myConstants.TXT_INVALID_VALUE_KEYCHANGE());
	}

	@Override
	public String TXT_INVALID_VALUE_RECORDDIALOG() {
		return get("TXT_INVALID_VALUE_RECORDDIALOG", IntlProperties.myConstants.TXT_INVALID_VALUE_RECORDDIALOG());
	}

	@Override
	public String TXT_INVALID_VALUE_SEARCH() {
		return get("TXT_INVALID_VALUE_SEARCH", IntlProperties.myConstants.TXT_INVALID_VALUE_SEARCH());
	}

	@Override
	public String TXT_INVALID_VALUE_TASK() {
		return get("TXT_INVALID_VALUE_TASK", IntlProperties.myConstants.TXT_INVALID_VALUE_TASK());
	}

	@Override
	public String TXT_INVALID_WF_OPERATION() {
		return get("TXT_INVALID_WF_OPERATION", IntlProperties.myConstants.TXT_INVALID_WF_OPERATION());
	}

	@Override
	public String TXT_INVITE() {
		return get("TXT_INVITE", IntlProperties.myConstants.TXT_INVITE());
	}

	@Override
	public String TXT_INVITE_DLG_CAPTION() {
		return get("TXT_INVITE_DLG_CAPTION", IntlProperties.myConstants.TXT_INVITE_DLG_CAPTION());
	}

	@Override
	public String TXT_INVITE_ENTER_DETAILS() {
		return get("TXT_INVITE_ENTER_DETAILS", IntlProperties.myConstants.TXT_INVITE_ENTER_DETAILS());
	}

	@Override
	public String TXT_INVITE_ROLE() {
		return get("TXT_INVITE_ROLE", IntlProperties.myConstants.TXT_INVITE_ROLE());
	}

	@Override
	public String TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED() {
		return get("TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED", IntlProperties.myConstants.TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED());
	}

	@Override
	public String TXT_JRE_PLUGIN_NOT_FOUND() {
		return get("TXT_JRE_PLUGIN_NOT_FOUND", IntlProperties.myConstants.TXT_JRE_PLUGIN_NOT_FOUND());
	}

	@Override
	public String TXT_JRE_PLUGIN_UPDATE_CANCELLED() {
		return get("TXT_JRE_PLUGIN_UPDATE_CANCELLED", IntlProperties.myConstants.TXT_JRE_PLUGIN_UPDATE_CANCELLED());
	}

	@Override
	public String TXT_JRE_PLUGIN_UPDATE_CONFIRM() {
		return get("TXT_JRE_PLUGIN_UPDATE_CONFIRM", IntlProperties.myConstants.TXT_JRE_PLUGIN_UPDATE_CONFIRM());
	}

	@Override
	public String TXT_JRE_PLUGIN_UPDATE_DISABLED() {
		return get("TXT_JRE_PLUGIN_UPDATE_DISABLED", IntlProperties.myConstants.TXT_JRE_PLUGIN_UPDATE_DISABLED());
	}

	@Override
	public String TXT_JRE_PLUGIN_UPDATE_INCOMPLETE() {
		return get("TXT_JRE_PLUGIN_UPDATE_INCOMPLETE", IntlProperties.myConstants.TXT_JRE_PLUGIN_UPDATE_INCOMPLETE());
	}

	@Override
	public String TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR() {
		return get("TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR", IntlProperties.myConstants.TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR());
	}

	@Override
	public String TXT_JUMP_TO_RATING() {
		return get("TXT_JUMP_TO_RATING", IntlProperties.myConstants.TXT_JUMP_TO_RATING());
	}

	@Override
	public String TXT_KEEP_PRIVATE_DASHBOARD() {
		return get("TXT_KEEP_PRIVATE_DASHBOARD", IntlProperties.myConstants.TXT_KEEP_PRIVATE_DASHBOARD());
	}

	@Override
	public String TXT_KERBEROS() {
		return get("TXT_KERBEROS", IntlProperties.myConstants.TXT_KERBEROS());
	}

	@Override
	public String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB() {
		return get("TXT_KEYCHANGE_CHECKIN_CLOSE_TAB", IntlProperties.myConstants.TXT_KEYCHANGE_CHECKIN_CLOSE_TAB());
	}

	@Override
	public String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE() {
		return get("TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE", IntlProperties.myConstants.TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE());
	}

	@Override
	public String TXT_KEYCHANGE_CLOSE_TAB() {
		return get("TXT_KEYCHANGE_CLOSE_TAB", IntlProperties.myConstants.TXT_KEYCHANGE_CLOSE_TAB());
	}

	@Override
	public String TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS() {
		return get("TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS", IntlProperties.myConstants.TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS());
	}

	@Override
	public String TXT_KEY_SEARCH_ARCHIVED_DOCS() {
		return get("TXT_KEY_SEARCH_ARCHIVED_DOCS", IntlProperties.myConstants.TXT_KEY_SEARCH_ARCHIVED_DOCS());
	}

	@Override
	public String TXT_KEY_SEARCH_DELETED_DOCS() {
		return get("TXT_KEY_SEARCH_DELETED_DOCS", IntlProperties.myConstants.TXT_KEY_SEARCH_DELETED_DOCS());
	}

	@Override
	public String TXT_KLEINER() {
		return get("TXT_KLEINER", IntlProperties.myConstants.TXT_KLEINER());
	}

	@Override
	public String TXT_KLEINER_ODER_GLEICH() {
		return get("TXT_KLEINER_ODER_GLEICH", IntlProperties.myConstants.TXT_KLEINER_ODER_GLEICH());
	}

	@Override
	public String TXT_LANGUAGE_DE() {
		return get("TXT_LANGUAGE_DE", IntlProperties.myConstants.TXT_LANGUAGE_DE());
	}

	@Override
	public String TXT_LANGUAGE_DISPLAY() {
		return get("TXT_LANGUAGE_DISPLAY", IntlProperties.myConstants.TXT_LANGUAGE_DISPLAY());
	}

	@Override
	public String TXT_LANGUAGE_EN() {
		return get("TXT_LANGUAGE_EN", IntlProperties.myConstants.TXT_LANGUAGE_EN());
	}

	@Override
	public String TXT_LANGUAGE_ES() {
		return get("TXT_LANGUAGE_ES", IntlProperties.myConstants.TXT_LANGUAGE_ES());
	}

	@Override
	public String TXT_LANGUAGE_FR() {
		return get("TXT_LANGUAGE_FR", IntlProperties.myConstants.TXT_LANGUAGE_FR());
	}

	@Override
	public String TXT_LANGUAGE_HELP() {
		return get("TXT_LANGUAGE_HELP", IntlProperties.myConstants.TXT_LANGUAGE_HELP());
	}

	@Override
	public String TXT_LANGUAGE_IT() {
		return get("TXT_LANGUAGE_IT", IntlProperties.myConstants.TXT_LANGUAGE_IT());
	}

	@Override
	public String TXT_LANGUAGE_METADATA() {
		return get("TXT_LANGUAGE_METADATA", IntlProperties.myConstants.TXT_LANGUAGE_METADATA());
	}

	@Override
	public String TXT_LANGUAGE_PROPERTIES() {
		return get("TXT_LANGUAGE_PROPERTIES", IntlProperties.myConstants.TXT_LANGUAGE_PROPERTIES());
	}

	@Override
	public String TXT_LAST_DELIVERED() {
		return get("TXT_LAST_DELIVERED", IntlProperties.myConstants.TXT_LAST_DELIVERED());
	}

	@Override
	public String TXT_LAST_DELIVERED_TOOLTIP() {
		return get("TXT_LAST_DELIVERED_TOOLTIP", IntlProperties.myConstants.TXT_LAST_DELIVERED_TOOLTIP());
	}

	@Override
	public String TXT_LAST_NAME() {
		return get("TXT_LAST_NAME", IntlProperties.myConstants.TXT_LAST_NAME());
	}

	@Override
	public String TXT_LAST_USE() {
		return get("TXT_LAST_USE", IntlProperties.myConstants.TXT_LAST_USE());
	}

	@Override
	public String TXT_LAST_USE_TOOLTIP() {
		return get("TXT_LAST_USE_TOOLTIP", IntlProperties.myConstants.TXT_LAST_USE_TOOLTIP());
	}

	@Override
	public String TXT_LAST_VERSION() {
		return get("TXT_LAST_VERSION", IntlProperties.myConstants.TXT_LAST_VERSION());
	}

	@Override
	public String TXT_LAST_VERSION_NUMBER() {
		return get("TXT_LAST_VERSION_NUMBER", IntlProperties.myConstants.TXT_LAST_VERSION_NUMBER());
	}

	@Override
	public String TXT_LAYOUT() {
		return get("TXT_LAYOUT", IntlProperties.myConstants.TXT_LAYOUT());
	}

	@Override
	public String TXT_LEAVE_DOCUMENT_CHECKED_OUT() {
		return get("TXT_LEAVE_DOCUMENT_CHECKED_OUT", IntlProperties.myConstants.TXT_LEAVE_DOCUMENT_CHECKED_OUT());
	}

	@Override
	public String TXT_LEER() {
		return get("TXT_LEER", IntlProperties.myConstants.TXT_LEER());
	}

	@Override
	public String TXT_LICENCE_EXPIRYDATE() {
		return get("TXT_LICENCE_EXPIRYDATE", IntlProperties.myConstants.TXT_LICENCE_EXPIRYDATE());
	}

	@Override
	public String TXT_LICENCE_HOLDER() {
		return get("TXT_LICENCE_HOLDER", IntlProperties.myConstants.TXT_LICENCE_HOLDER());
	}

	@Override
	public String TXT_LOADING() {
		return get("TXT_LOADING", IntlProperties.myConstants.TXT_LOADING());
	}

	@Override
	public String TXT_LOAD_MORE_ELEMENETS() {
		return get("TXT_LOAD_MORE_ELEMENETS", IntlProperties.myConstants.TXT_LOAD_MORE_ELEMENETS());
	}

	@Override
	public String TXT_LOAD_WI() {
		return get("TXT_LOAD_WI", IntlProperties.myConstants.TXT_LOAD_WI());
	}

	@Override
	public String TXT_LOCAL_STORAGE() {
		return get("TXT_LOCAL_STORAGE", IntlProperties.myConstants.TXT_LOCAL_STORAGE());
	}

	@Override
	public String TXT_LOCKED_FOR() {
		return get("TXT_LOCKED_FOR", IntlProperties.myConstants.TXT_LOCKED_FOR());
	}

	@Override
	public String TXT_LOGOUT_LONG() {
		return get("TXT_LOGOUT_LONG", IntlProperties.myConstants.TXT_LOGOUT_LONG());
	}

	@Override
	public String TXT_MAIL_ADDRESS() {
		return get("TXT_MAIL_ADDRESS", IntlProperties.myConstants.TXT_MAIL_ADDRESS());
	}

	@Override
	public String TXT_MAIL_BCC() {
		return get("TXT_MAIL_BCC", IntlProperties.myConstants.TXT_MAIL_BCC());
	}

	@Override
	public String TXT_MAIL_CC() {
		return get("TXT_MAIL_CC", IntlProperties.myConstants.TXT_MAIL_CC());
	}

	@Override
	public String TXT_MAIL_FROM() {
		return get("TXT_MAIL_FROM", IntlProperties.myConstants.TXT_MAIL_FROM());
	}

	@Override
	public String TXT_MAIL_TO() {
		return get("TXT_MAIL_TO", IntlProperties.myConstants.TXT_MAIL_TO());
	}

	@Override
	public String TXT_MAINDOCUMENT_KEYCHANGE() {
		return get("TXT_MAINDOCUMENT_KEYCHANGE", IntlProperties.myConstants.TXT_MAINDOCUMENT_KEYCHANGE());
	}

	@Override
	public String TXT_MAKE_NEW_VERSION() {
		return get("TXT_MAKE_NEW_VERSION", IntlProperties.myConstants.TXT_MAKE_NEW_VERSION());
	}

	@Override
	public String TXT_MARK_ACTUAL() {
		return get("TXT_MARK_ACTUAL", IntlProperties.myConstants.TXT_MARK_ACTUAL());
	}

	@Override
	public String TXT_MAXIMALE_ANZAHL() {
		return get("TXT_MAXIMALE_ANZAHL", IntlProperties.myConstants.TXT_MAXIMALE_ANZAHL());
	}

	@Override
	public String TXT_MAXIMALE_SUCHZEIT() {
		return get("TXT_MAXIMALE_SUCHZEIT", IntlProperties.myConstants.TXT_MAXIMALE_SUCHZEIT());
	}

	@Override
	public String TXT_MAX_N_CHARACTERS() {
		return get("TXT_MAX_N_CHARACTERS", IntlProperties.myConstants.TXT_MAX_N_CHARACTERS());
	}

	@Override
	public String TXT_MILLESECONDS() {
		return get("TXT_MILLESECONDS", IntlProperties.myConstants.TXT_MILLESECONDS());
	}

	@Override
	public String TXT_MINUTES() {
		return get("TXT_MINUTES", IntlProperties.myConstants.TXT_MINUTES());
	}

	@Override
	public String TXT_MINUTES2() {
		return get("TXT_MINUTES2", IntlProperties.myConstants.TXT_MINUTES2());
	}

	@Override
	public String TXT_MODIFICATION_DATE() {
		return get("TXT_MODIFICATION_DATE", IntlProperties.myConstants.TXT_MODIFICATION_DATE());
	}

	@Override
	public String TXT_MONTH() {
		return get("TXT_MONTH", IntlProperties.myConstants.TXT_MONTH());
	}

	@Override
	public String TXT_MOVE_FILE_FOLDER() {
		return get("TXT_MOVE_FILE_FOLDER", IntlProperties.myConstants.TXT_MOVE_FILE_FOLDER());
	}

	@Override
	public String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD() {
		return get("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD", IntlProperties.myConstants.TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD());
	}

	@Override
	public String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE() {
		return get("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE", IntlProperties.myConstants.TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE());
	}

	@Override
	public String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT() {
		return get("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT", IntlProperties.myConstants.TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT());
	}

	@Override
	public String TXT_MUTABILITY() {
		return get("TXT_MUTABILITY", IntlProperties.myConstants.TXT_MUTABILITY());
	}

	@Override
	public String TXT_MVE_TITLE() {
		return get("TXT_MVE_TITLE", IntlProperties.myConstants.TXT_MVE_TITLE());
	}

	@Override
	public String TXT_MY_PROJECTS() {
		return get("TXT_MY_PROJECTS", IntlProperties.myConstants.TXT_MY_PROJECTS());
	}

	@Override
	public String TXT_NACH_LOGIN_ANZEIGEN() {
		return get("TXT_NACH_LOGIN_ANZEIGEN", IntlProperties.myConstants.TXT_NACH_LOGIN_ANZEIGEN());
	}

	@Override
	public String TXT_NAME() {
		return get("TXT_NAME", IntlProperties.myConstants.TXT_NAME());
	}

	@Override
	public String TXT_NAMESPACE() {
		return get("TXT_NAMESPACE", IntlProperties.myConstants.TXT_NAMESPACE());
	}

	@Override
	public String TXT_NAME_ALREADY_TAKEN() {
		return get("TXT_NAME_ALREADY_TAKEN", IntlProperties.myConstants.TXT_NAME_ALREADY_TAKEN());
	}

	@Override
	public String TXT_NAVIGATION_CHECKEDOUT() {
		return get("TXT_NAVIGATION_CHECKEDOUT", IntlProperties.myConstants.TXT_NAVIGATION_CHECKEDOUT());
	}

	@Override
	public String TXT_NAVIGATION_COLLABORATION() {
		return get("TXT_NAVIGATION_COLLABORATION", IntlProperties.myConstants.TXT_NAVIGATION_COLLABORATION());
	}

	@Override
	public String TXT_NAVIGATION_WIKI() {
		return get("TXT_NAVIGATION_WIKI", IntlProperties.myConstants.TXT_NAVIGATION_WIKI());
	}

	@Override
	public String TXT_NEUES_PASSWORT() {
		return get("TXT_NEUES_PASSWORT", IntlProperties.myConstants.TXT_NEUES_PASSWORT());
	}

	@Override
	public String TXT_NEW_ATTRIBUTE_NAME() {
		return get("TXT_NEW_ATTRIBUTE_NAME", IntlProperties.myConstants.TXT_NEW_ATTRIBUTE_NAME());
	}

	@Override
	public String TXT_NEW_ATTVIEW() {
		return get("TXT_NEW_ATTVIEW", IntlProperties.myConstants.TXT_NEW_ATTVIEW());
	}

	@Override
	public String TXT_NEW_DASHBOARD() {
		return get("TXT_NEW_DASHBOARD", IntlProperties.myConstants.TXT_NEW_DASHBOARD());
	}

	@Override
	public String TXT_NEW_FOLDER() {
		return get("TXT_NEW_FOLDER", IntlProperties.myConstants.TXT_NEW_FOLDER());
	}

	@Override
	public String TXT_NEW_PI() {
		return get("TXT_NEW_PI", IntlProperties.myConstants.TXT_NEW_PI());
	}

	@Override
	public String TXT_NEW_RECORD() {
		return get("TXT_NEW_RECORD", IntlProperties.myConstants.TXT_NEW_RECORD());
	}

	@Override
	public String TXT_NEW_REMINDER() {
		return get("TXT_NEW_REMINDER", IntlProperties.myConstants.TXT_NEW_REMINDER());
	}

	@Override
	public String TXT_NEW_URLVIEW() {
		return get("TXT_NEW_URLVIEW", IntlProperties.myConstants.TXT_NEW_URLVIEW());
	}

	@Override
	public String TXT_NEW_WF_TASKS() {
		return get("TXT_NEW_WF_TASKS", IntlProperties.myConstants.TXT_NEW_WF_TASKS());
	}

	@Override
	public String TXT_NEW_WORKITEMS() {
		return get("TXT_NEW_WORKITEMS", IntlProperties.myConstants.TXT_NEW_WORKITEMS());
	}

	@Override
	public String TXT_NICHT_GLEICH() {
		return get("TXT_NICHT_GLEICH", IntlProperties.myConstants.TXT_NICHT_GLEICH());
	}

	@Override
	public String TXT_NICHT_LEER() {
		return get("TXT_NICHT_LEER", IntlProperties.myConstants.TXT_NICHT_LEER());
	}

	@Override
	public String TXT_NO() {
		return get("TXT_NO", IntlProperties.myConstants.TXT_NO());
	}

	@Override
	public String TXT_NODE() {
		return get("TXT_NODE", IntlProperties.myConstants.TXT_NODE());
	}

	@Override
	public String TXT_NODE_ADD() {
		return get("TXT_NODE_ADD", IntlProperties.myConstants.TXT_NODE_ADD());
	}

	@Override
	public String TXT_NODE_ADD_ELEMENT() {
		return get("TXT_NODE_ADD_ELEMENT", IntlProperties.myConstants.TXT_NODE_ADD_ELEMENT());
	}

	@Override
	public String TXT_NODE_CHANGE_ATTRIBUTES() {
		return get("TXT_NODE_CHANGE_ATTRIBUTES", IntlProperties.myConstants.TXT_NODE_CHANGE_ATTRIBUTES());
	}

	@Override
	public String TXT_NODE_CHANGE_ELEMENT() {
		return get("TXT_NODE_CHANGE_ELEMENT", IntlProperties.myConstants.TXT_NODE_CHANGE_ELEMENT());
	}

	@Override
	public String TXT_NODE_CONTENT() {
		return get("TXT_NODE_CONTENT", IntlProperties.myConstants.TXT_NODE_CONTENT());
	}

	@Override
	public String TXT_NODE_EDIT() {
		return get("TXT_NODE_EDIT", IntlProperties.myConstants.TXT_NODE_EDIT());
	}

	@Override
	public String TXT_NODE_IN_FOLDER() {
		return get("TXT_NODE_IN_FOLDER", IntlProperties.myConstants.TXT_NODE_IN_FOLDER());
	}

	@Override
	public String TXT_NODE_MOVE() {
		return get("TXT_NODE_MOVE", IntlProperties.myConstants.TXT_NODE_MOVE());
	}

	@Override
	public String TXT_NODE_REMOVE() {
		return get("TXT_NODE_REMOVE", IntlProperties.myConstants.TXT_NODE_REMOVE());
	}

	@Override
	public String TXT_NODE_REMOVE_ELEMENT() {
		return get("TXT_NODE_REMOVE_ELEMENT", IntlProperties.myConstants.TXT_NODE_REMOVE_ELEMENT());
	}

	@Override
	public String TXT_NODE_RENAME() {
		return get("TXT_NODE_RENAME", IntlProperties.myConstants.TXT_NODE_RENAME());
	}

	@Override
	public String TXT_NODE_RIGHTS() {
		return get("TXT_NODE_RIGHTS", IntlProperties.myConstants.TXT_NODE_RIGHTS());
	}

	@Override
	public String TXT_NODE_SHOW() {
		return get("TXT_NODE_SHOW", IntlProperties.myConstants.TXT_NODE_SHOW());
	}

	@Override
	public String TXT_NODE_SHOW_ELEMENTS() {
		return get("TXT_NODE_SHOW_ELEMENTS", IntlProperties.myConstants.TXT_NODE_SHOW_ELEMENTS());
	}

	@Override
	public String TXT_NODE_SHOW_NODES() {
		return get("TXT_NODE_SHOW_NODES", IntlProperties.myConstants.TXT_NODE_SHOW_NODES());
	}

	@Override
	public String TXT_NONE_OF_FILES_CAN_ARCHIVED() {
		return get("TXT_NONE_OF_FILES_CAN_ARCHIVED", IntlProperties.myConstants.TXT_NONE_OF_FILES_CAN_ARCHIVED());
	}

	@Override
	public String TXT_NOTIFICATION() {
		return get("TXT_NOTIFICATION", IntlProperties.myConstants.TXT_NOTIFICATION());
	}

	@Override
	public String TXT_NOTIFICATIONS() {
		return get("TXT_NOTIFICATIONS", IntlProperties.myConstants.TXT_NOTIFICATIONS());
	}

	@Override
	public String TXT_NOTIFICATION_ADD() {
		return get("TXT_NOTIFICATION_ADD", IntlProperties.myConstants.TXT_NOTIFICATION_ADD());
	}

	@Override
	public String TXT_NOTIFICATION_ADD2() {
		return get("TXT_NOTIFICATION_ADD2", IntlProperties.myConstants.TXT_NOTIFICATION_ADD2());
	}

	@Override
	public String TXT_NOTIFICATION_DELETE() {
		return get("TXT_NOTIFICATION_DELETE", IntlProperties.myConstants.TXT_NOTIFICATION_DELETE());
	}

	@Override
	public String TXT_NOTIFICATION_DELETE_CONFIRM() {
		return get("TXT_NOTIFICATION_DELETE_CONFIRM", IntlProperties.myConstants.TXT_NOTIFICATION_DELETE_CONFIRM());
	}

	@Override
	public String TXT_NOTIFICATION_INSTANCE() {
		return get("TXT_NOTIFICATION_INSTANCE", IntlProperties.myConstants.TXT_NOTIFICATION_INSTANCE());
	}

	@Override
	public String TXT_NOTIFICATION_MANAGE() {
		return get("TXT_NOTIFICATION_MANAGE", IntlProperties.myConstants.TXT_NOTIFICATION_MANAGE());
	}

	@Override
	public String TXT_NOTIFICATION_OWNER_ONLY() {
		return get("TXT_NOTIFICATION_OWNER_ONLY", IntlProperties.myConstants.TXT_NOTIFICATION_OWNER_ONLY());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP() {
		return get("TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS() {
		return get("TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP() {
		return get("TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP() {
		return get("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY() {
		return get("TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP() {
		return get("TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE() {
		return get("TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP() {
		return get("TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL() {
		return get("TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP() {
		return get("TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_TYPE() {
		return get("TXT_NOTIFICATION_PROPERTY_TYPE", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_TYPE());
	}

	@Override
	public String TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP() {
		return get("TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP());
	}

	@Override
	public String TXT_NOTIFICATION_SAVE() {
		return get("TXT_NOTIFICATION_SAVE", IntlProperties.myConstants.TXT_NOTIFICATION_SAVE());
	}

	@Override
	public String TXT_NOTIFICATION_SAVE_APPLY() {
		return get("TXT_NOTIFICATION_SAVE_APPLY", IntlProperties.myConstants.TXT_NOTIFICATION_SAVE_APPLY());
	}

	@Override
	public String TXT_NOTIFICATION_SEARCH() {
		return get("TXT_NOTIFICATION_SEARCH", IntlProperties.myConstants.TXT_NOTIFICATION_SEARCH());
	}

	@Override
	public String TXT_NOTIFICATION_SEARCH_ADD() {
		return get("TXT_NOTIFICATION_SEARCH_ADD", IntlProperties.myConstants.TXT_NOTIFICATION_SEARCH_ADD());
	}

	@Override
	public String TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION() {
		return get("TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION", IntlProperties.myConstants.TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION());
	}

	@Override
	public String TXT_NOTIFICATION_WORKBASKET_ADD() {
		return get("TXT_NOTIFICATION_WORKBASKET_ADD", IntlProperties.myConstants.TXT_NOTIFICATION_WORKBASKET_ADD());
	}

	@Override
	public String TXT_NOTIFY_ON_NO_RESULTS() {
		return get("TXT_NOTIFY_ON_NO_RESULTS", IntlProperties.myConstants.TXT_NOTIFY_ON_NO_RESULTS());
	}

	@Override
	public String TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP() {
		return get("TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP", IntlProperties.myConstants.TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP());
	}

	@Override
	public String TXT_NOT_AVAILABLE() {
		return get("TXT_NOT_AVAILABLE", IntlProperties.myConstants.TXT_NOT_AVAILABLE());
	}

	@Override
	public String TXT_NOT_NOW() {
		return get("TXT_NOT_NOW", IntlProperties.myConstants.TXT_NOT_NOW());
	}

	@Override
	public String TXT_NOT_REMINDER_WF_TASKS() {
		return get("TXT_NOT_REMINDER_WF_TASKS", IntlProperties.myConstants.TXT_NOT_REMINDER_WF_TASKS());
	}

	@Override
	public String TXT_NOT_RESPONDING() {
		return get("TXT_NOT_RESPONDING", IntlProperties.myConstants.TXT_NOT_RESPONDING());
	}

	@Override
	public String TXT_NOT_SUSPENDED_WORKITEMS() {
		return get("TXT_NOT_SUSPENDED_WORKITEMS", IntlProperties.myConstants.TXT_NOT_SUSPENDED_WORKITEMS());
	}

	@Override
	public String TXT_NO_DOC_CONTENT_SET() {
		return get("TXT_NO_DOC_CONTENT_SET", IntlProperties.myConstants.TXT_NO_DOC_CONTENT_SET());
	}

	@Override
	public String TXT_NO_ELEMENTS() {
		return get("TXT_NO_ELEMENTS", IntlProperties.myConstants.TXT_NO_ELEMENTS());
	}

	@Override
	public String TXT_NO_ENTRIES_AVAILABLE() {
		return get("TXT_NO_ENTRIES_AVAILABLE", IntlProperties.myConstants.TXT_NO_ENTRIES_AVAILABLE());
	}

	@Override
	public String TXT_NO_FILE_SELECTED() {
		return get("TXT_NO_FILE_SELECTED", IntlProperties.myConstants.TXT_NO_FILE_SELECTED());
	}

	@Override
	public String TXT_NO_RATINGS_AVAILABLE() {
		return get("TXT_NO_RATINGS_AVAILABLE", IntlProperties.myConstants.TXT_NO_RATINGS_AVAILABLE());
	}

	@Override
	public String TXT_NO_RECORD_REGISTERS_AVAILABLE() {
		return get("TXT_NO_RECORD_REGISTERS_AVAILABLE", IntlProperties.myConstants.TXT_NO_RECORD_REGISTERS_AVAILABLE());
	}

	@Override
	public String TXT_NO_RESULTS() {
		return get("TXT_NO_RESULTS", IntlProperties.myConstants.TXT_NO_RESULTS());
	}

	@Override
	public String TXT_NO_START_SELECTION() {
		return get("TXT_NO_START_SELECTION", IntlProperties.myConstants.TXT_NO_START_SELECTION());
	}

	@Override
	public String TXT_NO_VALID_URL_ACTION() {
		return get("TXT_NO_VALID_URL_ACTION", IntlProperties.myConstants.TXT_NO_VALID_URL_ACTION());
	}

	@Override
	public String TXT_NO_VIEWER() {
		return get("TXT_NO_VIEWER", IntlProperties.myConstants.TXT_NO_VIEWER());
	}

	@Override
	public String TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME() {
		return get("TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME", IntlProperties.myConstants.TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME());
	}

	@Override
	public String TXT_OBJECT() {
		return get("TXT_OBJECT", IntlProperties.myConstants.TXT_OBJECT());
	}

	@Override
	public String TXT_OBJECTS() {
		return get("TXT_OBJECTS", IntlProperties.myConstants.TXT_OBJECTS());
	}

	@Override
	public String TXT_OBJECT_SUBSCRIBE_NOTIFICATION() {
		return get("TXT_OBJECT_SUBSCRIBE_NOTIFICATION", IntlProperties.myConstants.TXT_OBJECT_SUBSCRIBE_NOTIFICATION());
	}

	@Override
	public String TXT_OCCURED_ON_DAY() {
		return get("TXT_OCCURED_ON_DAY", IntlProperties.myConstants.TXT_OCCURED_ON_DAY());
	}

	@Override
	public String TXT_ODER() {
		return get("TXT_ODER", IntlProperties.myConstants.TXT_ODER());
	}

	@Override
	public String TXT_OLD_ATTRIBUTE_NAME() {
		return get("TXT_OLD_ATTRIBUTE_NAME", IntlProperties.myConstants.TXT_OLD_ATTRIBUTE_NAME());
	}

	@Override
	public String TXT_ONLY_MINOR_NODES() {
		return get("TXT_ONLY_MINOR_NODES", IntlProperties.myConstants.TXT_ONLY_MINOR_NODES());
	}

	@Override
	public String TXT_ONLY_OCX() {
		return get("TXT_ONLY_OCX", IntlProperties.myConstants.TXT_ONLY_OCX());
	}

	@Override
	public String TXT_ONLY_UNDERLING_FOLDERS() {
		return get("TXT_ONLY_UNDERLING_FOLDERS", IntlProperties.myConstants.TXT_ONLY_UNDERLING_FOLDERS());
	}

	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR() {
		return get("TXT_OPEN_DOCUMENT_BEHAVIOUR", IntlProperties.myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR());
	}

	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT() {
		return get("TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT", IntlProperties.myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT());
	}

	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT() {
		return get("TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT", IntlProperties.myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT());
	}

	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE() {
		return get("TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE", IntlProperties.myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE());
	}

	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN() {
		return get("TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN", IntlProperties.myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN());
	}

	@Override
	public String TXT_OPEN_EXCLUSIV() {
		return get("TXT_OPEN_EXCLUSIV", IntlProperties.myConstants.TXT_OPEN_EXCLUSIV());
	}

	@Override
	public String TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW() {
		return get("TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW", IntlProperties.myConstants.TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW());
	}

	@Override
	public String TXT_OPEN_INFOOBJECT_IN_TAB() {
		return get("TXT_OPEN_INFOOBJECT_IN_TAB", IntlProperties.myConstants.TXT_OPEN_INFOOBJECT_IN_TAB());
	}

	@Override
	public String TXT_OPEN_INFOOBJECT_IN_WINDOW() {
		return get("TXT_OPEN_INFOOBJECT_IN_WINDOW", IntlProperties.myConstants.TXT_OPEN_INFOOBJECT_IN_WINDOW());
	}

	@Override
	public String TXT_OPEN_IN_NEW_TAB() {
		return get("TXT_OPEN_IN_NEW_TAB", IntlProperties.myConstants.TXT_OPEN_IN_NEW_TAB());
	}

	@Override
	public String TXT_OPEN_IN_SAME_TAB() {
		return get("TXT_OPEN_IN_SAME_TAB", IntlProperties.myConstants.TXT_OPEN_IN_SAME_TAB());
	}

	@Override
	public String TXT_OPEN_READONLY_WI() {
		return get("TXT_OPEN_READONLY_WI", IntlProperties.myConstants.TXT_OPEN_READONLY_WI());
	}

	@Override
	public String TXT_OPEN_RECORD() {
		return get("TXT_OPEN_RECORD", IntlProperties.myConstants.TXT_OPEN_RECORD());
	}

	@Override
	public String TXT_ORGA_ELEMENTS_OR_MAIL() {
		return get("TXT_ORGA_ELEMENTS_OR_MAIL", IntlProperties.myConstants.TXT_ORGA_ELEMENTS_OR_MAIL());
	}

	@Override
	public String TXT_OVERRIDE_MY_PROJECTS_CONFIRM() {
		return get("TXT_OVERRIDE_MY_PROJECTS_CONFIRM", IntlProperties.myConstants.TXT_OVERRIDE_MY_PROJECTS_CONFIRM());
	}

	@Override
	public String TXT_OVERVIEW() {
		return get("TXT_OVERVIEW", IntlProperties.myConstants.TXT_OVERVIEW());
	}

	@Override
	public String TXT_OWNER() {
		return get("TXT_OWNER", IntlProperties.myConstants.TXT_OWNER());
	}

	@Override
	public String TXT_OWNER_FULLNAME() {
		return get("TXT_OWNER_FULLNAME", IntlProperties.myConstants.TXT_OWNER_FULLNAME());
	}

	@Override
	public String TXT_OWNER_ID() {
		return get("TXT_OWNER_ID", IntlProperties.myConstants.TXT_OWNER_ID());
	}

	@Override
	public String TXT_OWNER_TOOLTIP() {
		return get("TXT_OWNER_TOOLTIP", IntlProperties.myConstants.TXT_OWNER_TOOLTIP());
	}

	@Override
	public String TXT_PACKAGESIZE() {
		return get("TXT_PACKAGESIZE", IntlProperties.myConstants.TXT_PACKAGESIZE());
	}

	@Override
	public String TXT_PACKAGESIZE_DESCRIPTION() {
		return get("TXT_PACKAGESIZE_DESCRIPTION", IntlProperties.myConstants.TXT_PACKAGESIZE_DESCRIPTION());
	}

	@Override
	public String TXT_PASSWORT() {
		return get("TXT_PASSWORT", IntlProperties.myConstants.TXT_PASSWORT());
	}

	@Override
	public String TXT_PASSWORT_ANDERN() {
		return get("TXT_PASSWORT_ANDERN", IntlProperties.myConstants.TXT_PASSWORT_ANDERN());
	}

	@Override
	public String TXT_PASSWORT_BESTATIGUNG() {
		return get("TXT_PASSWORT_BESTATIGUNG", IntlProperties.myConstants.TXT_PASSWORT_BESTATIGUNG());
	}

	@Override
	public String TXT_PAST_DAYS_BY_USER() {
		return get("TXT_PAST_DAYS_BY_USER", IntlProperties.myConstants.TXT_PAST_DAYS_BY_USER());
	}

	@Override
	public String TXT_PAST_DAY_BY_USER() {
		return get("TXT_PAST_DAY_BY_USER", IntlProperties.myConstants.TXT_PAST_DAY_BY_USER());
	}

	@Override
	public String TXT_PAST_HOURS_BY_USER() {
		return get("TXT_PAST_HOURS_BY_USER", IntlProperties.myConstants.TXT_PAST_HOURS_BY_USER());
	}

	@Override
	public String TXT_PAST_HOUR_BY_USER() {
		return get("TXT_PAST_HOUR_BY_USER", IntlProperties.myConstants.TXT_PAST_HOUR_BY_USER());
	}

	@Override
	public String TXT_PAST_MINUTES_BY_USER() {
		return get("TXT_PAST_MINUTES_BY_USER", IntlProperties.myConstants.TXT_PAST_MINUTES_BY_USER());
	}

	@Override
	public String TXT_PAST_MINUTE_BY_USER() {
		return get("TXT_PAST_MINUTE_BY_USER", IntlProperties.myConstants.TXT_PAST_MINUTE_BY_USER());
	}

	@Override
	public String TXT_PAST_MONTHS_BY_USER() {
		return get("TXT_PAST_MONTHS_BY_USER", IntlProperties.myConstants.TXT_PAST_MONTHS_BY_USER());
	}

	@Override
	public String TXT_PAST_MONTH_BY_USER() {
		return get("TXT_PAST_MONTH_BY_USER", IntlProperties.myConstants.TXT_PAST_MONTH_BY_USER());
	}

	@Override
	public String TXT_PAST_YEARS_BY_USER() {
		return get("TXT_PAST_YEARS_BY_USER", IntlProperties.myConstants.TXT_PAST_YEARS_BY_USER());
	}

	@Override
	public String TXT_PAST_YEAR_BY_USER() {
		return get("TXT_PAST_YEAR_BY_USER", IntlProperties.myConstants.TXT_PAST_YEAR_BY_USER());
	}

	@Override
	public String TXT_PDF_VIEWER() {
		return get("TXT_PDF_VIEWER", IntlProperties.myConstants.TXT_PDF_VIEWER());
	}

	@Override
	public String TXT_PERSONAL() {
		return get("TXT_PERSONAL", IntlProperties.myConstants.TXT_PERSONAL());
	}

	@Override
	public String TXT_PERSONAL_WB() {
		return get("TXT_PERSONAL_WB", IntlProperties.myConstants.TXT_PERSONAL_WB());
	}

	@Override
	public String TXT_PIDIALOG_ASKCOMMIT() {
		return get("TXT_PIDIALOG_ASKCOMMIT", IntlProperties.myConstants.TXT_PIDIALOG_ASKCOMMIT());
	}

	@Override
	public String TXT_PLACE_ELEMENT_HERE() {
		return get("TXT_PLACE_ELEMENT_HERE", IntlProperties.myConstants.TXT_PLACE_ELEMENT_HERE());
	}

	@Override
	public String TXT_PLZWAIT() {
		return get("TXT_PLZWAIT", IntlProperties.myConstants.TXT_PLZWAIT());
	}

	@Override
	public String TXT_POP_UP_BLOCKER() {
		return get("TXT_POP-UP-BLOCKER", IntlProperties.myConstants.TXT_POP_UP_BLOCKER());
	}

	@Override
	public String TXT_PORTAL_SAVE_ADMIN_CAPTION() {
		return get("TXT_PORTAL_SAVE_ADMIN_CAPTION", IntlProperties.myConstants.TXT_PORTAL_SAVE_ADMIN_CAPTION());
	}

	@Override
	public String TXT_PORTAL_SAVE_ADMIN_INFORMATION() {
		return get("TXT_PORTAL_SAVE_ADMIN_INFORMATION", IntlProperties.myConstants.TXT_PORTAL_SAVE_ADMIN_INFORMATION());
	}

	@Override
	public String TXT_PORTLET_AUTOLOGIN_PORTAL() {
		return get("TXT_PORTLET_AUTOLOGIN_PORTAL", IntlProperties.myConstants.TXT_PORTLET_AUTOLOGIN_PORTAL());
	}

	@Override
	public String TXT_PORTLET_CANNOT_OPEN_RECORD_TAB() {
		return get("TXT_PORTLET_CANNOT_OPEN_RECORD_TAB", IntlProperties.myConstants.TXT_PORTLET_CANNOT_OPEN_RECORD_TAB());
	}

	@Override
	public String TXT_PORTLET_ERR_CODE() {
		return get("TXT_PORTLET_ERR_CODE", IntlProperties.myConstants.TXT_PORTLET_ERR_CODE());
	}

	@Override
	public String TXT_PORTLET_ERR_INIT_RESULTS() {
		return get("TXT_PORTLET_ERR_INIT_RESULTS", IntlProperties.myConstants.TXT_PORTLET_ERR_INIT_RESULTS());
	}

	@Override
	public String TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE() {
		return get("TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE", IntlProperties.myConstants.TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE());
	}

	@Override
	public String TXT_PORTLET_ERR_RELOAD() {
		return get("TXT_PORTLET_ERR_RELOAD", IntlProperties.myConstants.TXT_PORTLET_ERR_RELOAD());
	}

	@Override
	public String TXT_PORTLET_ERR_SESSION_TYPE() {
		return get("TXT_PORTLET_ERR_SESSION_TYPE", IntlProperties.myConstants.TXT_PORTLET_ERR_SESSION_TYPE());
	}

	@Override
	public String TXT_PORTLET_ERR_STACK() {
		return get("TXT_PORTLET_ERR_STACK", IntlProperties.myConstants.TXT_PORTLET_ERR_STACK());
	}

	@Override
	public String TXT_PORTLET_ERR_STACK_UNAVAILABLE() {
		return get("TXT_PORTLET_ERR_STACK_UNAVAILABLE", IntlProperties.myConstants.TXT_PORTLET_ERR_STACK_UNAVAILABLE());
	}

	@Override
	public String TXT_PORTLET_ERR_UNSPECIFIED_ERROR() {
		return get("TXT_PORTLET_ERR_UNSPECIFIED_ERROR", IntlProperties.myConstants.TXT_PORTLET_ERR_UNSPECIFIED_ERROR());
	}

	@Override
	public String TXT_PORTLET_ERR_WINDOW_ID() {
		return get("TXT_PORTLET_ERR_WINDOW_ID", IntlProperties.myConstants.TXT_PORTLET_ERR_WINDOW_ID());
	}

	@Override
	public String TXT_PORTLET_RELOGIN() {
		return get("TXT_PORTLET_RELOGIN", IntlProperties.myConstants.TXT_PORTLET_RELOGIN());
	}

	@Override
	public String TXT_PORTLET_WEBCUBE_LOGIN() {
		return get("TXT_PORTLET_WEBCUBE_LOGIN", IntlProperties.myConstants.TXT_PORTLET_WEBCUBE_LOGIN());
	}

	@Override
	public String TXT_POSITION_BOTTOM() {
		return get("TXT_POSITION_BOTTOM", IntlProperties.myConstants.TXT_POSITION_BOTTOM());
	}

	@Override
	public String TXT_POSITION_LEFT() {
		return get("TXT_POSITION_LEFT", IntlProperties.myConstants.TXT_POSITION_LEFT());
	}

	@Override
	public String TXT_POSITION_RIGHT() {
		return get("TXT_POSITION_RIGHT", IntlProperties.myConstants.TXT_POSITION_RIGHT());
	}

	@Override
	public String TXT_POSITION_TOP() {
		return get("TXT_POSITION_TOP", IntlProperties.myConstants.TXT_POSITION_TOP());
	}

	@Override
	public String TXT_POSSIBLE_MEMBERS() {
		return get("TXT_POSSIBLE_MEMBERS", IntlProperties.myConstants.TXT_POSSIBLE_MEMBERS());
	}

	@Override
	public String TXT_PRESENT_CONFIRM() {
		return get("TXT_PRESENT_CONFIRM", IntlProperties.myConstants.TXT_PRESENT_CONFIRM());
	}

	@Override
	public String TXT_PRESENT_FORWARDING_CONFIRM() {
		return get("TXT_PRESENT_FORWARDING_CONFIRM", IntlProperties.myConstants.TXT_PRESENT_FORWARDING_CONFIRM());
	}

	@Override
	public String TXT_PREVIEW() {
		return get("TXT_PREVIEW", IntlProperties.myConstants.TXT_PREVIEW());
	}

	@Override
	public String TXT_PREVIEW_ORIENTATION() {
		return get("TXT_PREVIEW_ORIENTATION", IntlProperties.myConstants.TXT_PREVIEW_ORIENTATION());
	}

	@Override
	public String TXT_PREVIOUS_RECEIVER() {
		return get("TXT_PREVIOUS_RECEIVER", IntlProperties.myConstants.TXT_PREVIOUS_RECEIVER());
	}

	@Override
	public String TXT_PRINT() {
		return get("TXT_PRINT", IntlProperties.myConstants.TXT_PRINT());
	}

	@Override
	public String TXT_PRIVILEGED_DELETE() {
		return get("TXT_PRIVILEGED_DELETE", IntlProperties.myConstants.TXT_PRIVILEGED_DELETE());
	}

	@Override
	public String TXT_PRIVILEGED_DELETE_LOGICALLY_REASON() {
		return get("TXT_PRIVILEGED_DELETE_LOGICALLY_REASON", IntlProperties.myConstants.TXT_PRIVILEGED_DELETE_LOGICALLY_REASON());
	}

	@Override
	public String TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON() {
		return get("TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON", IntlProperties.myConstants.TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON());
	}

	@Override
	public String TXT_PROCESS() {
		return get("TXT_PROCESS", IntlProperties.myConstants.TXT_PROCESS());
	}

	@Override
	public String TXT_PROCESSDEFINITION() {
		return get("TXT_PROCESSDEFINITION", IntlProperties.myConstants.TXT_PROCESSDEFINITION());
	}

	@Override
	public String TXT_PROCESSING_TASK() {
		return get("TXT_PROCESSING_TASK", IntlProperties.myConstants.TXT_PROCESSING_TASK());
	}

	@Override
	public String TXT_PROCESS_CLASS_ID() {
		return get("TXT_PROCESS_CLASS_ID", IntlProperties.myConstants.TXT_PROCESS_CLASS_ID());
	}

	@Override
	public String TXT_PROCESS_CLASS_NAME() {
		return get("TXT_PROCESS_CLASS_NAME", IntlProperties.myConstants.TXT_PROCESS_CLASS_NAME());
	}

	@Override
	public String TXT_PROCESS_FLOW() {
		return get("TXT_PROCESS_FLOW", IntlProperties.myConstants.TXT_PROCESS_FLOW());
	}

	@Override
	public String TXT_PROCESS_ID() {
		return get("TXT_PROCESS_ID", IntlProperties.myConstants.TXT_PROCESS_ID());
	}

	@Override
	public String TXT_PROCESS_NUMBER() {
		return get("TXT_PROCESS_NUMBER", IntlProperties.myConstants.TXT_PROCESS_NUMBER());
	}

	@Override
	public String TXT_PROGRESSBAR_ARCHIVE() {
		return get("TXT_PROGRESSBAR_ARCHIVE", IntlProperties.myConstants.TXT_PROGRESSBAR_ARCHIVE());
	}

	@Override
	public String TXT_PROGRESSBAR_ARCHIVE_FAILED() {
		return get("TXT_PROGRESSBAR_ARCHIVE_FAILED", IntlProperties.myConstants.TXT_PROGRESSBAR_ARCHIVE_FAILED());
	}

	@Override
	public String TXT_PROGRESSBAR_UPLOAD() {
		return get("TXT_PROGRESSBAR_UPLOAD", IntlProperties.myConstants.TXT_PROGRESSBAR_UPLOAD());
	}

	@Override
	public String TXT_PROGRESS_OF_THE_CURRENT_FILINGS() {
		return get("TXT_PROGRESS_OF_THE_CURRENT_FILINGS", IntlProperties.myConstants.TXT_PROGRESS_OF_THE_CURRENT_FILINGS());
	}

	@Override
	public String TXT_PROPERTIES() {
		return get("TXT_PROPERTIES", IntlProperties.myConstants.TXT_PROPERTIES());
	}

	@Override
	public String TXT_PROPERTIES_FOLDER_DEFINITION_ID() {
		return get("TXT_PROPERTIES_FOLDER_DEFINITION_ID", IntlProperties.myConstants.TXT_PROPERTIES_FOLDER_DEFINITION_ID());
	}

	@Override
	public String TXT_PROPERTIES_FOLDER_DEFINITION_NAME() {
		return get("TXT_PROPERTIES_FOLDER_DEFINITION_NAME", IntlProperties.myConstants.TXT_PROPERTIES_FOLDER_DEFINITION_NAME());
	}

	@Override
	public String TXT_PROPERTY() {
		return get("TXT_PROPERTY", IntlProperties.myConstants.TXT_PROPERTY());
	}

	@Override
	public String TXT_PUBLIC() {
		return get("TXT_PUBLIC", IntlProperties.myConstants.TXT_PUBLIC());
	}

	@Override
	public String TXT_PUBLISH_DASHBOARD() {
		return get("TXT_PUBLISH_DASHBOARD", IntlProperties.myConstants.TXT_PUBLISH_DASHBOARD());
	}

	@Override
	public String TXT_QUERY_DATABASE() {
		return get("TXT_QUERY_DATABASE", IntlProperties.myConstants.TXT_QUERY_DATABASE());
	}

	@Override
	public String TXT_QUERY_DATABASE_TOOLTIP() {
		return get("TXT_QUERY_DATABASE_TOOLTIP", IntlProperties.myConstants.TXT_QUERY_DATABASE_TOOLTIP());
	}

	@Override
	public String TXT_QUERY_SCHEDULE_DELAY() {
		return get("TXT_QUERY_SCHEDULE_DELAY", IntlProperties.myConstants.TXT_QUERY_SCHEDULE_DELAY());
	}

	@Override
	public String TXT_QUERY_SCHEDULE_DELAY_TOOLTIP() {
		return get("TXT_QUERY_SCHEDULE_DELAY_TOOLTIP", IntlProperties.myConstants.TXT_QUERY_SCHEDULE_DELAY_TOOLTIP());
	}

	@Override
	public String TXT_QUERY_SCHEDULE_DELAY_UNIT() {
		return get("TXT_QUERY_SCHEDULE_DELAY_UNIT", IntlProperties.myConstants.TXT_QUERY_SCHEDULE_DELAY_UNIT());
	}

	@Override
	public String TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP() {
		return get("TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP", IntlProperties.myConstants.TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP());
	}

	@Override
	public String TXT_QUICKSEARCH_FIND_MORE() {
		return get("TXT_QUICKSEARCH_FIND_MORE", IntlProperties.myConstants.TXT_QUICKSEARCH_FIND_MORE());
	}

	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING() {
		return get("TXT_QUICKSEARCH_NODE_SEARCHING", IntlProperties.myConstants.TXT_QUICKSEARCH_NODE_SEARCHING());
	}

	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY() {
		return get("TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY", IntlProperties.myConstants.TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY());
	}

	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY() {
		return get("TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY", IntlProperties.myConstants.TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY());
	}

	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD() {
		return get("TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD", IntlProperties.myConstants.TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD());
	}

	@Override
	public String TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS() {
		return get("TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS", IntlProperties.myConstants.TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS());
	}

	@Override
	public String TXT_QUICKSEARCH_ROLLBACK() {
		return get("TXT_QUICKSEARCH_ROLLBACK", IntlProperties.myConstants.TXT_QUICKSEARCH_ROLLBACK());
	}

	@Override
	public String TXT_QUICKSEARCH_SEARCH() {
		return get("TXT_QUICKSEARCH_SEARCH", IntlProperties.myConstants.TXT_QUICKSEARCH_SEARCH());
	}

	@Override
	public String TXT_QUICKSEARCH_SETTING() {
		return get("TXT_QUICKSEARCH_SETTING", IntlProperties.myConstants.TXT_QUICKSEARCH_SETTING());
	}

	@Override
	public String TXT_QUICKSEARCH_SHORTCUT() {
		return get("TXT_QUICKSEARCH_SHORTCUT", IntlProperties.myConstants.TXT_QUICKSEARCH_SHORTCUT());
	}

	@Override
	public String TXT_QUICK_FILING_FINISHED_WITH_ERROR() {
		return get("TXT_QUICK_FILING_FINISHED_WITH_ERROR", IntlProperties.myConstants.TXT_QUICK_FILING_FINISHED_WITH_ERROR());
	}

	@Override
	public String TXT_QUICK_FILING_ITEMS_LEFT() {
		return get("TXT_QUICK_FILING_ITEMS_LEFT", IntlProperties.myConstants.TXT_QUICK_FILING_ITEMS_LEFT());
	}

	@Override
	public String TXT_QUICK_FILING_ITEMS_WITH_ERROR() {
		return get("TXT_QUICK_FILING_ITEMS_WITH_ERROR", IntlProperties.myConstants.TXT_QUICK_FILING_ITEMS_WITH_ERROR());
	}

	@Override
	public String TXT_QUICK_FILING_OPERATION_CANCELED() {
		return get("TXT_QUICK_FILING_OPERATION_CANCELED", IntlProperties.myConstants.TXT_QUICK_FILING_OPERATION_CANCELED());
	}

	@Override
	public String TXT_QUICK_FILING_SHOW_ERRORDETAILS() {
		return get("TXT_QUICK_FILING_SHOW_ERRORDETAILS", IntlProperties.myConstants.TXT_QUICK_FILING_SHOW_ERRORDETAILS());
	}

	@Override
	public String TXT_RATINGS_DISPLAY() {
		return get("TXT_RATINGS_DISPLAY", IntlProperties.myConstants.TXT_RATINGS_DISPLAY());
	}

	@Override
	public String TXT_RATINGS_NO_RIGHTS_CREATE_EDIT() {
		return get("TXT_RATINGS_NO_RIGHTS_CREATE_EDIT", IntlProperties.myConstants.TXT_RATINGS_NO_RIGHTS_CREATE_EDIT());
	}

	@Override
	public String TXT_RATING_1() {
		return get("TXT_RATING_1", IntlProperties.myConstants.TXT_RATING_1());
	}

	@Override
	public String TXT_RATING_2() {
		return get("TXT_RATING_2", IntlProperties.myConstants.TXT_RATING_2());
	}

	@Override
	public String TXT_RATING_3() {
		return get("TXT_RATING_3", IntlProperties.myConstants.TXT_RATING_3());
	}

	@Override
	public String TXT_RATING_4() {
		return get("TXT_RATING_4", IntlProperties.myConstants.TXT_RATING_4());
	}

	@Override
	public String TXT_RATING_5() {
		return get("TXT_RATING_5", IntlProperties.myConstants.TXT_RATING_5());
	}

	@Override
	public String TXT_RATING_AVAILABLE() {
		return get("TXT_RATING_AVAILABLE", IntlProperties.myConstants.TXT_RATING_AVAILABLE());
	}

	@Override
	public String TXT_RATING_OPTIONS() {
		return get("TXT_RATING_OPTIONS", IntlProperties.myConstants.TXT_RATING_OPTIONS());
	}

	@Override
	public String TXT_RBN_AGGREGATION() {
		return get("TXT_RBN_AGGREGATION", IntlProperties.myConstants.TXT_RBN_AGGREGATION());
	}

	@Override
	public String TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE() {
		return get("TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE", IntlProperties.myConstants.TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE());
	}

	@Override
	public String TXT_RBN_FILTER_RULE_MANAGEMENT() {
		return get("TXT_RBN_FILTER_RULE_MANAGEMENT", IntlProperties.myConstants.TXT_RBN_FILTER_RULE_MANAGEMENT());
	}

	@Override
	public String TXT_RBN_FINISH() {
		return get("TXT_RBN_FINISH", IntlProperties.myConstants.TXT_RBN_FINISH());
	}

	@Override
	public String TXT_RBN_GROUP_ACQUIRE() {
		return get("TXT_RBN_GROUP_ACQUIRE", IntlProperties.myConstants.TXT_RBN_GROUP_ACQUIRE());
	}

	@Override
	public String TXT_RBN_GROUP_ADMINISTRATION() {
		return get("TXT_RBN_GROUP_ADMINISTRATION", IntlProperties.myConstants.TXT_RBN_GROUP_ADMINISTRATION());
	}

	@Override
	public String TXT_RBN_GROUP_ATTACHMENT() {
		return get("TXT_RBN_GROUP_ATTACHMENT", IntlProperties.myConstants.TXT_RBN_GROUP_ATTACHMENT());
	}

	@Override
	public String TXT_RBN_GROUP_COUNT() {
		return get("TXT_RBN_GROUP_COUNT", IntlProperties.myConstants.TXT_RBN_GROUP_COUNT());
	}

	@Override
	public String TXT_RBN_GROUP_DELETE() {
		return get("TXT_RBN_GROUP_DELETE", IntlProperties.myConstants.TXT_RBN_GROUP_DELETE());
	}

	@Override
	public String TXT_RBN_GROUP_DISPLAY() {
		return get("TXT_RBN_GROUP_DISPLAY", IntlProperties.myConstants.TXT_RBN_GROUP_DISPLAY());
	}

	@Override
	public String TXT_RBN_GROUP_EDIT() {
		return get("TXT_RBN_GROUP_EDIT", IntlProperties.myConstants.TXT_RBN_GROUP_EDIT());
	}

	@Override
	public String TXT_RBN_GROUP_FOLLOW_UP() {
		return get("TXT_RBN_GROUP_FOLLOW_UP", IntlProperties.myConstants.TXT_RBN_GROUP_FOLLOW_UP());
	}

	@Override
	public String TXT_RBN_GROUP_LAYOUT() {
		return get("TXT_RBN_GROUP_LAYOUT", IntlProperties.myConstants.TXT_RBN_GROUP_LAYOUT());
	}

	@Override
	public String TXT_RBN_GROUP_NEW() {
		return get("TXT_RBN_GROUP_NEW", IntlProperties.myConstants.TXT_RBN_GROUP_NEW());
	}

	@Override
	public String TXT_RBN_GROUP_OUTPUT() {
		return get("TXT_RBN_GROUP_OUTPUT", IntlProperties.myConstants.TXT_RBN_GROUP_OUTPUT());
	}

	@Override
	public String TXT_RBN_GROUP_RATINGS() {
		return get("TXT_RBN_GROUP_RATINGS", IntlProperties.myConstants.TXT_RBN_GROUP_RATINGS());
	}

	@Override
	public String TXT_RBN_OTHER_FUNCTIONS() {
		return get("TXT_RBN_OTHER_FUNCTIONS", IntlProperties.myConstants.TXT_RBN_OTHER_FUNCTIONS());
	}

	@Override
	public String TXT_RBN_OVERVIEW() {
		return get("TXT_RBN_OVERVIEW", IntlProperties.myConstants.TXT_RBN_OVERVIEW());
	}

	@Override
	public String TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT() {
		return get("TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT", IntlProperties.myConstants.TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT());
	}

	@Override
	public String TXT_RBN_SHARE_TEMPORARY_SHARING() {
		return get("TXT_RBN_SHARE_TEMPORARY_SHARING", IntlProperties.myConstants.TXT_RBN_SHARE_TEMPORARY_SHARING());
	}

	@Override
	public String TXT_RBN_SHOW_DETAILS() {
		return get("TXT_RBN_SHOW_DETAILS", IntlProperties.myConstants.TXT_RBN_SHOW_DETAILS());
	}

	@Override
	public String TXT_RBN_TAB_RATINGS() {
		return get("TXT_RBN_TAB_RATINGS", IntlProperties.myConstants.TXT_RBN_TAB_RATINGS());
	}

	@Override
	public String TXT_RBN_TASK() {
		return get("TXT_RBN_TASK", IntlProperties.myConstants.TXT_RBN_TASK());
	}

	@Override
	public String TXT_RBN_TASK_APPOINTMENT() {
		return get("TXT_RBN_TASK_APPOINTMENT", IntlProperties.myConstants.TXT_RBN_TASK_APPOINTMENT());
	}

	@Override
	public String TXT_RBN_TASK_ASSIGN() {
		return get("TXT_RBN_TASK_ASSIGN", IntlProperties.myConstants.TXT_RBN_TASK_ASSIGN());
	}

	@Override
	public String TXT_RBN_TASK_DEFINE_RECEIVER() {
		return get("TXT_RBN_TASK_DEFINE_RECEIVER", IntlProperties.myConstants.TXT_RBN_TASK_DEFINE_RECEIVER());
	}

	@Override
	public String TXT_RBN_TASK_DELETE_CC() {
		return get("TXT_RBN_TASK_DELETE_CC", IntlProperties.myConstants.TXT_RBN_TASK_DELETE_CC());
	}

	@Override
	public String TXT_RBN_TASK_FINISH() {
		return get("TXT_RBN_TASK_FINISH", IntlProperties.myConstants.TXT_RBN_TASK_FINISH());
	}

	@Override
	public String TXT_RBN_TASK_JUMP_TO() {
		return get("TXT_RBN_TASK_JUMP_TO", IntlProperties.myConstants.TXT_RBN_TASK_JUMP_TO());
	}

	@Override
	public String TXT_RBN_TASK_PLANNING() {
		return get("TXT_RBN_TASK_PLANNING", IntlProperties.myConstants.TXT_RBN_TASK_PLANNING());
	}

	@Override
	public String TXT_RBN_TASK_PRIORITY() {
		return get("TXT_RBN_TASK_PRIORITY", IntlProperties.myConstants.TXT_RBN_TASK_PRIORITY());
	}

	@Override
	public String TXT_RBN_TASK_RECALL_TASK() {
		return get("TXT_RBN_TASK_RECALL_TASK", IntlProperties.myConstants.TXT_RBN_TASK_RECALL_TASK());
	}

	@Override
	public String TXT_RBN_TASK_REFINE() {
		return get("TXT_RBN_TASK_REFINE", IntlProperties.myConstants.TXT_RBN_TASK_REFINE());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT() {
		return get("TXT_RBN_TASK_REFINEMENT", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_ACTIVATE() {
		return get("TXT_RBN_TASK_REFINEMENT_ACTIVATE", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_ACTIVATE());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_ADD() {
		return get("TXT_RBN_TASK_REFINEMENT_ADD", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_ADD());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_COPY() {
		return get("TXT_RBN_TASK_REFINEMENT_COPY", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_COPY());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_DELETE() {
		return get("TXT_RBN_TASK_REFINEMENT_DELETE", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_DELETE());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_DETAIL() {
		return get("TXT_RBN_TASK_REFINEMENT_DETAIL", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_DETAIL());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_EDIT() {
		return get("TXT_RBN_TASK_REFINEMENT_EDIT", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_EDIT());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_NEW_TASK() {
		return get("TXT_RBN_TASK_REFINEMENT_NEW_TASK", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_NEW_TASK());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY() {
		return get("TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_OVERVIEW() {
		return get("TXT_RBN_TASK_REFINEMENT_OVERVIEW", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_OVERVIEW());
	}

	@Override
	public String TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING() {
		return get("TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING", IntlProperties.myConstants.TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING());
	}

	@Override
	public String TXT_RBN_TASK_RELEASE_LOCK() {
		return get("TXT_RBN_TASK_RELEASE_LOCK", IntlProperties.myConstants.TXT_RBN_TASK_RELEASE_LOCK());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER() {
		return get("TXT_RBN_TASK_REMINDER", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK() {
		return get("TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION() {
		return get("TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_CUSTOM() {
		return get("TXT_RBN_TASK_REMINDER_CUSTOM", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_CUSTOM());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_END_OF_WEEK() {
		return get("TXT_RBN_TASK_REMINDER_END_OF_WEEK", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_END_OF_WEEK());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED() {
		return get("TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_IN_14_DAYS() {
		return get("TXT_RBN_TASK_REMINDER_IN_14_DAYS", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_IN_14_DAYS());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_IN_7_DAYS() {
		return get("TXT_RBN_TASK_REMINDER_IN_7_DAYS", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_IN_7_DAYS());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW() {
		return get("TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_TODAY() {
		return get("TXT_RBN_TASK_REMINDER_TODAY", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_TODAY());
	}

	@Override
	public String TXT_RBN_TASK_REMINDER_TOMORROW() {
		return get("TXT_RBN_TASK_REMINDER_TOMORROW", IntlProperties.myConstants.TXT_RBN_TASK_REMINDER_TOMORROW());
	}

	@Override
	public String TXT_RBN_TASK_RESTART() {
		return get("TXT_RBN_TASK_RESTART", IntlProperties.myConstants.TXT_RBN_TASK_RESTART());
	}

	@Override
	public String TXT_RBN_TASK_RESTART_PROCESS() {
		return get("TXT_RBN_TASK_RESTART_PROCESS", IntlProperties.myConstants.TXT_RBN_TASK_RESTART_PROCESS());
	}

	@Override
	public String TXT_RBN_TASK_SEEN() {
		return get("TXT_RBN_TASK_SEEN", IntlProperties.myConstants.TXT_RBN_TASK_SEEN());
	}

	@Override
	public String TXT_RBN_TASK_SKIP() {
		return get("TXT_RBN_TASK_SKIP", IntlProperties.myConstants.TXT_RBN_TASK_SKIP());
	}

	@Override
	public String TXT_RBN_TASK_TO_ATTENTION() {
		return get("TXT_RBN_TASK_TO_ATTENTION", IntlProperties.myConstants.TXT_RBN_TASK_TO_ATTENTION());
	}

	@Override
	public String TXT_RBN_TASK_UNACCEPT_TASK() {
		return get("TXT_RBN_TASK_UNACCEPT_TASK", IntlProperties.myConstants.TXT_RBN_TASK_UNACCEPT_TASK());
	}

	@Override
	public String TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE() {
		return get("TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE", IntlProperties.myConstants.TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE());
	}

	@Override
	public String TXT_RBN_WB_FILTER() {
		return get("TXT_RBN_WB_FILTER", IntlProperties.myConstants.TXT_RBN_WB_FILTER());
	}

	@Override
	public String TXT_RBN_WB_SEND() {
		return get("TXT_RBN_WB_SEND", IntlProperties.myConstants.TXT_RBN_WB_SEND());
	}

	@Override
	public String TXT_READ_WORKING_VERSION() {
		return get("TXT_READ_WORKING_VERSION", IntlProperties.myConstants.TXT_READ_WORKING_VERSION());
	}

	@Override
	public String TXT_REASON() {
		return get("TXT_REASON", IntlProperties.myConstants.TXT_REASON());
	}

	@Override
	public String TXT_REATE_REPRESENTATION() {
		return get("TXT_REATE_REPRESENTATION", IntlProperties.myConstants.TXT_REATE_REPRESENTATION());
	}

	@Override
	public String TXT_RECEIVER() {
		return get("TXT_RECEIVER", IntlProperties.myConstants.TXT_RECEIVER());
	}

	@Override
	public String TXT_RECEIVER_BY_DESCRIPTOR() {
		return get("TXT_RECEIVER_BY_DESCRIPTOR", IntlProperties.myConstants.TXT_RECEIVER_BY_DESCRIPTOR());
	}

	@Override
	public String TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP() {
		return get("TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP", IntlProperties.myConstants.TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP());
	}

	@Override
	public String TXT_RECEIVER_INFORMATION() {
		return get("TXT_RECEIVER_INFORMATION", IntlProperties.myConstants.TXT_RECEIVER_INFORMATION());
	}

	@Override
	public String TXT_RECEIVER_INTERNAL() {
		return get("TXT_RECEIVER_INTERNAL", IntlProperties.myConstants.TXT_RECEIVER_INTERNAL());
	}

	@Override
	public String TXT_RECEIVER_INTERNAL_TOOLTIP() {
		return get("TXT_RECEIVER_INTERNAL_TOOLTIP", IntlProperties.myConstants.TXT_RECEIVER_INTERNAL_TOOLTIP());
	}

	@Override
	public String TXT_RECEIVER_NOT_VALID() {
		return get("TXT_RECEIVER_NOT_VALID", IntlProperties.myConstants.TXT_RECEIVER_NOT_VALID());
	}

	@Override
	public String TXT_RECEIVER_TYPE() {
		return get("TXT_RECEIVER_TYPE", IntlProperties.myConstants.TXT_RECEIVER_TYPE());
	}

	@Override
	public String TXT_RECEIVER_TYPE_TOOLTIP() {
		return get("TXT_RECEIVER_TYPE_TOOLTIP", IntlProperties.myConstants.TXT_RECEIVER_TYPE_TOOLTIP());
	}

	@Override
	public String TXT_RECENTLY_USED() {
		return get("TXT_RECENTLY_USED", IntlProperties.myConstants.TXT_RECENTLY_USED());
	}

	@Override
	public String TXT_RECIPIENT() {
		return get("TXT_RECIPIENT", IntlProperties.myConstants.TXT_RECIPIENT());
	}

	@Override
	public String TXT_RECORDDIALOG_ASKCOMMIT() {
		return get("TXT_RECORDDIALOG_ASKCOMMIT", IntlProperties.myConstants.TXT_RECORDDIALOG_ASKCOMMIT());
	}

	@Override
	public String TXT_RECORDDIALOG_ASKROLLBACK() {
		return get("TXT_RECORDDIALOG_ASKROLLBACK", IntlProperties.myConstants.TXT_RECORDDIALOG_ASKROLLBACK());
	}

	@Override
	public String TXT_RECORDDIALOG_COMMITED() {
		return get("TXT_RECORDDIALOG_COMMITED", IntlProperties.myConstants.TXT_RECORDDIALOG_COMMITED());
	}

	@Override
	public String TXT_RECORDDIALOG_SAVED() {
		return get("TXT_RECORDDIALOG_SAVED", IntlProperties.myConstants.TXT_RECORDDIALOG_SAVED());
	}

	@Override
	public String TXT_RECORDSMANAGER_NOT_RESPONDING() {
		return get("TXT_RECORDSMANAGER_NOT_RESPONDING", IntlProperties.myConstants.TXT_RECORDSMANAGER_NOT_RESPONDING());
	}

	@Override
	public String TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME() {
		return get("TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME", IntlProperties.myConstants.TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME());
	}

	@Override
	public String TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION() {
		return get("TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION", IntlProperties.myConstants.TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION());
	}

	@Override
	public String TXT_RECORD_FILING() {
		return get("TXT_RECORD_FILING", IntlProperties.myConstants.TXT_RECORD_FILING());
	}

	@Override
	public String TXT_RECORD_FUNCTION_NOT_SUPPORTED() {
		return get("TXT_RECORD_FUNCTION_NOT_SUPPORTED", IntlProperties.myConstants.TXT_RECORD_FUNCTION_NOT_SUPPORTED());
	}

	@Override
	public String TXT_RECORD_IS_LOCKED() {
		return get("TXT_RECORD_IS_LOCKED", IntlProperties.myConstants.TXT_RECORD_IS_LOCKED());
	}

	@Override
	public String TXT_RECORD_IS_LOCKED_QUESTION() {
		return get("TXT_RECORD_IS_LOCKED_QUESTION", IntlProperties.myConstants.TXT_RECORD_IS_LOCKED_QUESTION());
	}

	@Override
	public String TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS() {
		return get("TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS", IntlProperties.myConstants.TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS());
	}

	@Override
	public String TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS() {
		return get("TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS", IntlProperties.myConstants.TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS());
	}

	@Override
	public String TXT_RECORD_OPEN_READ_ONLY() {
		return get("TXT_RECORD_OPEN_READ_ONLY", IntlProperties.myConstants.TXT_RECORD_OPEN_READ_ONLY());
	}

	@Override
	public String TXT_RECORD_PROPERTIES() {
		return get("TXT_RECORD_PROPERTIES", IntlProperties.myConstants.TXT_RECORD_PROPERTIES());
	}

	@Override
	public String TXT_RECORD_QUICK_SEARCH_CURRENT_NODE() {
		return get("TXT_RECORD_QUICK_SEARCH_CURRENT_NODE", IntlProperties.myConstants.TXT_RECORD_QUICK_SEARCH_CURRENT_NODE());
	}

	@Override
	public String TXT_RECORD_QUICK_SEARCH_SUBNODES() {
		return get("TXT_RECORD_QUICK_SEARCH_SUBNODES", IntlProperties.myConstants.TXT_RECORD_QUICK_SEARCH_SUBNODES());
	}

	@Override
	public String TXT_RECORD_REGISTER() {
		return get("TXT_RECORD_REGISTER", IntlProperties.myConstants.TXT_RECORD_REGISTER());
	}

	@Override
	public String TXT_RECORD_RELEASE_AND_LOCK_INFO() {
		return get("TXT_RECORD_RELEASE_AND_LOCK_INFO", IntlProperties.myConstants.TXT_RECORD_RELEASE_AND_LOCK_INFO());
	}

	@Override
	public String TXT_RECORD_SEARCH_TERM_NOT_SET() {
		return get("TXT_RECORD_SEARCH_TERM_NOT_SET", IntlProperties.myConstants.TXT_RECORD_SEARCH_TERM_NOT_SET());
	}

	@Override
	public String TXT_RECORD_SELECTION() {
		return get("TXT_RECORD_SELECTION", IntlProperties.myConstants.TXT_RECORD_SELECTION());
	}

	@Override
	public String TXT_RECORD_TAB_TITLE_OBJECT_LIST() {
		return get("TXT_RECORD_TAB_TITLE_OBJECT_LIST", IntlProperties.myConstants.TXT_RECORD_TAB_TITLE_OBJECT_LIST());
	}

	@Override
	public String TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS() {
		return get("TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS", IntlProperties.myConstants.TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS());
	}

	@Override
	public String TXT_RECORD_TOOLTIP_SHOW_COVERSHEET() {
		return get("TXT_RECORD_TOOLTIP_SHOW_COVERSHEET", IntlProperties.myConstants.TXT_RECORD_TOOLTIP_SHOW_COVERSHEET());
	}

	@Override
	public String TXT_REFERENCE_OBJECT_DIALOG_CAPTION() {
		return get("TXT_REFERENCE_OBJECT_DIALOG_CAPTION", IntlProperties.myConstants.TXT_REFERENCE_OBJECT_DIALOG_CAPTION());
	}

	@Override
	public String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO() {
		return get("TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO", IntlProperties.myConstants.TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO());
	}

	@Override
	public String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN() {
		return get("TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN", IntlProperties.myConstants.TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN());
	}

	@Override
	public String TXT_REFRESH_DOCUMENT_TEMPLATE() {
		return get("TXT_REFRESH_DOCUMENT_TEMPLATE", IntlProperties.myConstants.TXT_REFRESH_DOCUMENT_TEMPLATE());
	}

	@Override
	public String TXT_REGISTER_SETTINGS() {
		return get("TXT_REGISTER_SETTINGS", IntlProperties.myConstants.TXT_REGISTER_SETTINGS());
	}

	@Override
	public String TXT_REGISTRIERTE_ANZEIGEPROGRAMME() {
		return get("TXT_REGISTRIERTE_ANZEIGEPROGRAMME", IntlProperties.myConstants.TXT_REGISTRIERTE_ANZEIGEPROGRAMME());
	}

	@Override
	public String TXT_REJECT_CHANGES() {
		return get("TXT_REJECT_CHANGES", IntlProperties.myConstants.TXT_REJECT_CHANGES());
	}

	@Override
	public String TXT_RELEASE_CONFIRMOPTION1() {
		return get("TXT_RELEASE_CONFIRMOPTION1", IntlProperties.myConstants.TXT_RELEASE_CONFIRMOPTION1());
	}

	@Override
	public String TXT_RELEASE_CONFIRMOPTION2() {
		return get("TXT_RELEASE_CONFIRMOPTION2", IntlProperties.myConstants.TXT_RELEASE_CONFIRMOPTION2());
	}

	@Override
	public String TXT_RELEASE_INFORMATION() {
		return get("TXT_RELEASE_INFORMATION", IntlProperties.myConstants.TXT_RELEASE_INFORMATION());
	}

	@Override
	public String TXT_RELEASE_NEXTACTIVITY() {
		return get("TXT_RELEASE_NEXTACTIVITY", IntlProperties.myConstants.TXT_RELEASE_NEXTACTIVITY());
	}

	@Override
	public String TXT_RELEASE_PARALLELISM() {
		return get("TXT_RELEASE_PARALLELISM", IntlProperties.myConstants.TXT_RELEASE_PARALLELISM());
	}

	@Override
	public String TXT_RELEASE_STATUS() {
		return get("TXT_RELEASE_STATUS", IntlProperties.myConstants.TXT_RELEASE_STATUS());
	}

	@Override
	public String TXT_RELEASE_VERSION() {
		return get("TXT_RELEASE_VERSION", IntlProperties.myConstants.TXT_RELEASE_VERSION());
	}

	@Override
	public String TXT_RELOGIN() {
		return get("TXT_RELOGIN", IntlProperties.myConstants.TXT_RELOGIN());
	}

	@Override
	public String TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY() {
		return get("TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY", IntlProperties.myConstants.TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY());
	}

	@Override
	public String TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY() {
		return get("TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY", IntlProperties.myConstants.TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY());
	}

	@Override
	public String TXT_REL_CHANGE_COMP_ENTITY_METADATA() {
		return get("TXT_REL_CHANGE_COMP_ENTITY_METADATA", IntlProperties.myConstants.TXT_REL_CHANGE_COMP_ENTITY_METADATA());
	}

	@Override
	public String TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD() {
		return get("TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD", IntlProperties.myConstants.TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD());
	}

	@Override
	public String TXT_REL_CREATE_COMP_ENTITY() {
		return get("TXT_REL_CREATE_COMP_ENTITY", IntlProperties.myConstants.TXT_REL_CREATE_COMP_ENTITY());
	}

	@Override
	public String TXT_REL_CREATE_COMP_STRUC_DEF() {
		return get("TXT_REL_CREATE_COMP_STRUC_DEF", IntlProperties.myConstants.TXT_REL_CREATE_COMP_STRUC_DEF());
	}

	@Override
	public String TXT_REL_CREATE_GLOBAL_FOLDER_NODE() {
		return get("TXT_REL_CREATE_GLOBAL_FOLDER_NODE", IntlProperties.myConstants.TXT_REL_CREATE_GLOBAL_FOLDER_NODE());
	}

	@Override
	public String TXT_REL_CREATE_LOCALNODE() {
		return get("TXT_REL_CREATE_LOCALNODE", IntlProperties.myConstants.TXT_REL_CREATE_LOCALNODE());
	}

	@Override
	public String TXT_REL_CREATE_REL() {
		return get("TXT_REL_CREATE_REL", IntlProperties.myConstants.TXT_REL_CREATE_REL());
	}

	@Override
	public String TXT_REL_DELETE_COMP_ENTITY() {
		return get("TXT_REL_DELETE_COMP_ENTITY", IntlProperties.myConstants.TXT_REL_DELETE_COMP_ENTITY());
	}

	@Override
	public String TXT_REL_DELETE_COMP_STRUC_DEF() {
		return get("TXT_REL_DELETE_COMP_STRUC_DEF", IntlProperties.myConstants.TXT_REL_DELETE_COMP_STRUC_DEF());
	}

	@Override
	public String TXT_REL_DELETE_GLOBAL_FOLDER_NODE() {
		return get("TXT_REL_DELETE_GLOBAL_FOLDER_NODE", IntlProperties.myConstants.TXT_REL_DELETE_GLOBAL_FOLDER_NODE());
	}

	@Override
	public String TXT_REL_DELETE_REL() {
		return get("TXT_REL_DELETE_REL", IntlProperties.myConstants.TXT_REL_DELETE_REL());
	}

	@Override
	public String TXT_REL_DELETE_RELS_BY_SRC() {
		return get("TXT_REL_DELETE_RELS_BY_SRC", IntlProperties.myConstants.TXT_REL_DELETE_RELS_BY_SRC());
	}

	@Override
	public String TXT_REL_DELTE_LOCALNODE() {
		return get("TXT_REL_DELTE_LOCALNODE", IntlProperties.myConstants.TXT_REL_DELTE_LOCALNODE());
	}

	@Override
	public String TXT_REL_MOVE_GLOBAL_FOLDER_NODE() {
		return get("TXT_REL_MOVE_GLOBAL_FOLDER_NODE", IntlProperties.myConstants.TXT_REL_MOVE_GLOBAL_FOLDER_NODE());
	}

	@Override
	public String TXT_REL_MOVE_LOCALNODE() {
		return get("TXT_REL_MOVE_LOCALNODE", IntlProperties.myConstants.TXT_REL_MOVE_LOCALNODE());
	}

	@Override
	public String TXT_REL_OP_CHANGE_LOCALNODE_METADATA() {
		return get("TXT_REL_OP_CHANGE_LOCALNODE_METADATA", IntlProperties.myConstants.TXT_REL_OP_CHANGE_LOCALNODE_METADATA());
	}

	@Override
	public String TXT_REL_READ_COMP_ENTITY() {
		return get("TXT_REL_READ_COMP_ENTITY", IntlProperties.myConstants.TXT_REL_READ_COMP_ENTITY());
	}

	@Override
	public String TXT_REL_READ_ROOT_NODE() {
		return get("TXT_REL_READ_ROOT_NODE", IntlProperties.myConstants.TXT_REL_READ_ROOT_NODE());
	}

	@Override
	public String TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY() {
		return get("TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY", IntlProperties.myConstants.TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY());
	}

	@Override
	public String TXT_REL_UPDATE_COMP_STRUC_DEF() {
		return get("TXT_REL_UPDATE_COMP_STRUC_DEF", IntlProperties.myConstants.TXT_REL_UPDATE_COMP_STRUC_DEF());
	}

	@Override
	public String TXT_REL_UPDATE_REL() {
		return get("TXT_REL_UPDATE_REL", IntlProperties.myConstants.TXT_REL_UPDATE_REL());
	}

	@Override
	public String TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME() {
		return get("TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME", IntlProperties.myConstants.TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME());
	}

	@Override
	public String TXT_REMINDER_WF_TASKS() {
		return get("TXT_REMINDER_WF_TASKS", IntlProperties.myConstants.TXT_REMINDER_WF_TASKS());
	}

	@Override
	public String TXT_REMOVE() {
		return get("TXT_REMOVE", IntlProperties.myConstants.TXT_REMOVE());
	}

	@Override
	public String TXT_REMOVENOTE() {
		return get("TXT_REMOVENOTE", IntlProperties.myConstants.TXT_REMOVENOTE());
	}

	@Override
	public String TXT_REMOVENOTE_SEDNA() {
		return get("TXT_REMOVENOTE_SEDNA", IntlProperties.myConstants.TXT_REMOVENOTE_SEDNA());
	}

	@Override
	public String TXT_REMOVENOTE_VERSIONS() {
		return get("TXT_REMOVENOTE_VERSIONS", IntlProperties.myConstants.TXT_REMOVENOTE_VERSIONS());
	}

	@Override
	public String TXT_REMOVENOTE_VERSIONS_SEDNA() {
		return get("TXT_REMOVENOTE_VERSIONS_SEDNA", IntlProperties.myConstants.TXT_REMOVENOTE_VERSIONS_SEDNA());
	}

	@Override
	public String TXT_REMOVE_ALL() {
		return get("TXT_REMOVE_ALL", IntlProperties.myConstants.TXT_REMOVE_ALL());
	}

	@Override
	public String TXT_REMOVE_ALL_TERMINATED() {
		return get("TXT_REMOVE_ALL_TERMINATED", IntlProperties.myConstants.TXT_REMOVE_ALL_TERMINATED());
	}

	@Override
	public String TXT_REMOVE_CONTENT_LINK() {
		return get("TXT_REMOVE_CONTENT_LINK", IntlProperties.myConstants.TXT_REMOVE_CONTENT_LINK());
	}

	@Override
	public String TXT_REMOVE_FILE() {
		return get("TXT_REMOVE_FILE", IntlProperties.myConstants.TXT_REMOVE_FILE());
	}

	@Override
	public String TXT_REMOVE_OBJECT_FROM_LIST() {
		return get("TXT_REMOVE_OBJECT_FROM_LIST", IntlProperties.myConstants.TXT_REMOVE_OBJECT_FROM_LIST());
	}

	@Override
	public String TXT_REMOVE_REFERENCE() {
		return get("TXT_REMOVE_REFERENCE", IntlProperties.myConstants.TXT_REMOVE_REFERENCE());
	}

	@Override
	public String TXT_RENAME() {
		return get("TXT_RENAME", IntlProperties.myConstants.TXT_RENAME());
	}

	@Override
	public String TXT_RENAME_ATTRIBUTE() {
		return get("TXT_RENAME_ATTRIBUTE", IntlProperties.myConstants.TXT_RENAME_ATTRIBUTE());
	}

	@Override
	public String TXT_RENAME_FILE_FOLDER() {
		return get("TXT_RENAME_FILE_FOLDER", IntlProperties.myConstants.TXT_RENAME_FILE_FOLDER());
	}

	@Override
	public String TXT_RENAME_NOT_POSSIBLE() {
		return get("TXT_RENAME_NOT_POSSIBLE", IntlProperties.myConstants.TXT_RENAME_NOT_POSSIBLE());
	}

	@Override
	public String TXT_REPLACE_CONTENT() {
		return get("TXT_REPLACE_CONTENT", IntlProperties.myConstants.TXT_REPLACE_CONTENT());
	}

	@Override
	public String TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK() {
		return get("TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK", IntlProperties.myConstants.TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK());
	}

	@Override
	public String TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES() {
		return get("TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES", IntlProperties.myConstants.TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES());
	}

	@Override
	public String TXT_REPRESENTATION() {
		return get("TXT_REPRESENTATION", IntlProperties.myConstants.TXT_REPRESENTATION());
	}

	@Override
	public String TXT_REPS_SKIPPED_SCRIPT() {
		return get("TXT_REPS_SKIPPED_SCRIPT", IntlProperties.myConstants.TXT_REPS_SKIPPED_SCRIPT());
	}

	@Override
	public String TXT_REP_BMP() {
		return get("TXT_REP_BMP", IntlProperties.myConstants.TXT_REP_BMP());
	}

	@Override
	public String TXT_REP_CI() {
		return get("TXT_REP_CI", IntlProperties.myConstants.TXT_REP_CI());
	}

	@Override
	public String TXT_REP_DOC() {
		return get("TXT_REP_DOC", IntlProperties.myConstants.TXT_REP_DOC());
	}

	@Override
	public String TXT_REP_EML() {
		return get("TXT_REP_EML", IntlProperties.myConstants.TXT_REP_EML());
	}

	@Override
	public String TXT_REP_FAKSIM() {
		return get("TXT_REP_FAKSIM", IntlProperties.myConstants.TXT_REP_FAKSIM());
	}

	@Override
	public String TXT_REP_FILE_NAME() {
		return get("TXT_REP_FILE_NAME", IntlProperties.myConstants.TXT_REP_FILE_NAME());
	}

	@Override
	public String TXT_REP_GIF() {
		return get("TXT_REP_GIF", IntlProperties.myConstants.TXT_REP_GIF());
	}

	@Override
	public String TXT_REP_HTML() {
		return get("TXT_REP_HTML", IntlProperties.myConstants.TXT_REP_HTML());
	}

	@Override
	public String TXT_REP_JPEG() {
		return get("TXT_REP_JPEG", IntlProperties.myConstants.TXT_REP_JPEG());
	}

	@Override
	public String TXT_REP_MIXED() {
		return get("TXT_REP_MIXED", IntlProperties.myConstants.TXT_REP_MIXED());
	}

	@Override
	public String TXT_REP_MSG() {
		return get("TXT_REP_MSG", IntlProperties.myConstants.TXT_REP_MSG());
	}

	@Override
	public String TXT_REP_PDF() {
		return get("TXT_REP_PDF", IntlProperties.myConstants.TXT_REP_PDF());
	}

	@Override
	public String TXT_REP_PNG() {
		return get("TXT_REP_PNG", IntlProperties.myConstants.TXT_REP_PNG());
	}

	@Override
	public String TXT_REP_PPT() {
		return get("TXT_REP_PPT", IntlProperties.myConstants.TXT_REP_PPT());
	}

	@Override
	public String TXT_REP_TIF() {
		return get("TXT_REP_TIF", IntlProperties.myConstants.TXT_REP_TIF());
	}

	@Override
	public String TXT_REP_TXT() {
		return get("TXT_REP_TXT", IntlProperties.myConstants.TXT_REP_TXT());
	}

	@Override
	public String TXT_REP_UNKNOWN() {
		return get("TXT_REP_UNKNOWN", IntlProperties.myConstants.TXT_REP_UNKNOWN());
	}

	@Override
	public String TXT_REP_XLS() {
		return get("TXT_REP_XLS", IntlProperties.myConstants.TXT_REP_XLS());
	}

	@Override
	public String TXT_REP_XML() {
		return get("TXT_REP_XML", IntlProperties.myConstants.TXT_REP_XML());
	}

	@Override
	public String TXT_RESET_SEARCH_DLG() {
		return get("TXT_RESET_SEARCH_DLG", IntlProperties.myConstants.TXT_RESET_SEARCH_DLG());
	}

	@Override
	public String TXT_RESET_SEARCH_PREFERENCES() {
		return get("TXT_RESET_SEARCH_PREFERENCES", IntlProperties.myConstants.TXT_RESET_SEARCH_PREFERENCES());
	}

	@Override
	public String TXT_RESET_SEARCH_PREFERENCES_TEXT() {
		return get("TXT_RESET_SEARCH_PREFERENCES_TEXT", IntlProperties.myConstants.TXT_RESET_SEARCH_PREFERENCES_TEXT());
	}

	@Override
	public String TXT_RESOLVE() {
		return get("TXT_RESOLVE", IntlProperties.myConstants.TXT_RESOLVE());
	}

	@Override
	public String TXT_RESPECTIVE_DATE() {
		return get("TXT_RESPECTIVE_DATE", IntlProperties.myConstants.TXT_RESPECTIVE_DATE());
	}

	@Override
	public String TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE() {
		return get("TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE", IntlProperties.myConstants.TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE());
	}

	@Override
	public String TXT_RESULTLIST() {
		return get("TXT_RESULTLIST", IntlProperties.myConstants.TXT_RESULTLIST());
	}

	@Override
	public String TXT_RESULTLISTNAME() {
		return get("TXT_RESULTLISTNAME", IntlProperties.myConstants.TXT_RESULTLISTNAME());
	}

	@Override
	public String TXT_RESULTSET_TRUNCATED() {
		return get("TXT_RESULTSET_TRUNCATED", IntlProperties.myConstants.TXT_RESULTSET_TRUNCATED());
	}

	@Override
	public String TXT_RESUME_ANNOTATIONEN() {
		return get("TXT_RESUME_ANNOTATIONEN", IntlProperties.myConstants.TXT_RESUME_ANNOTATIONEN());
	}

	@Override
	public String TXT_RESUME_DOCUMENT() {
		return get("TXT_RESUME_DOCUMENT", IntlProperties.myConstants.TXT_RESUME_DOCUMENT());
	}

	@Override
	public String TXT_RESUME_INDEXING() {
		return get("TXT_RESUME_INDEXING", IntlProperties.myConstants.TXT_RESUME_INDEXING());
	}

	@Override
	public String TXT_RESUME_NEW() {
		return get("TXT_RESUME_NEW", IntlProperties.myConstants.TXT_RESUME_NEW());
	}

	@Override
	public String TXT_RETENTION_OP_ADD_RULE() {
		return get("TXT_RETENTION_OP_ADD_RULE", IntlProperties.myConstants.TXT_RETENTION_OP_ADD_RULE());
	}

	@Override
	public String TXT_RETENTION_OP_CHANGE_RULE() {
		return get("TXT_RETENTION_OP_CHANGE_RULE", IntlProperties.myConstants.TXT_RETENTION_OP_CHANGE_RULE());
	}

	@Override
	public String TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP() {
		return get("TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP", IntlProperties.myConstants.TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP());
	}

	@Override
	public String TXT_RETENTION_OP_DELETE_RULE() {
		return get("TXT_RETENTION_OP_DELETE_RULE", IntlProperties.myConstants.TXT_RETENTION_OP_DELETE_RULE());
	}

	@Override
	public String TXT_RETRIEVE_DOC_CONTENT() {
		return get("TXT_RETRIEVE_DOC_CONTENT", IntlProperties.myConstants.TXT_RETRIEVE_DOC_CONTENT());
	}

	@Override
	public String TXT_RET_HOLD_DESCRIPTION() {
		return get("TXT_RET_HOLD_DESCRIPTION", IntlProperties.myConstants.TXT_RET_HOLD_DESCRIPTION());
	}

	@Override
	public String TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT() {
		return get("TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT", IntlProperties.myConstants.TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT());
	}

	@Override
	public String TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT() {
		return get("TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT", IntlProperties.myConstants.TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_DELETE() {
		return get("TXT_RIBBON_DROPDOWN_DELETE", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_DELETE());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS() {
		return get("TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_EDIT() {
		return get("TXT_RIBBON_DROPDOWN_EDIT", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_EDIT());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_OPEN() {
		return get("TXT_RIBBON_DROPDOWN_OPEN", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_OPEN());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE() {
		return get("TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_RESULTLIST() {
		return get("TXT_RIBBON_DROPDOWN_RESULTLIST", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_RESULTLIST());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_SHARE() {
		return get("TXT_RIBBON_DROPDOWN_SHARE", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_SHARE());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_VIEW() {
		return get("TXT_RIBBON_DROPDOWN_VIEW", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_VIEW());
	}

	@Override
	public String TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS() {
		return get("TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS", IntlProperties.myConstants.TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS());
	}

	@Override
	public String TXT_RIBBON_GROUP_ANNOTATION_LABEL() {
		return get("TXT_RIBBON_GROUP_ANNOTATION_LABEL", IntlProperties.myConstants.TXT_RIBBON_GROUP_ANNOTATION_LABEL());
	}

	@Override
	public String TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT() {
		return get("TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT", IntlProperties.myConstants.TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT());
	}

	@Override
	public String TXT_RIBBON_ON_START() {
		return get("TXT_RIBBON_ON_START", IntlProperties.myConstants.TXT_RIBBON_ON_START());
	}

	@Override
	public String TXT_RIBBON_RETENTION() {
		return get("TXT_RIBBON_RETENTION", IntlProperties.myConstants.TXT_RIBBON_RETENTION());
	}

	@Override
	public String TXT_RIBBON_TAB_TITLE_HITS() {
		return get("TXT_RIBBON_TAB_TITLE_HITS", IntlProperties.myConstants.TXT_RIBBON_TAB_TITLE_HITS());
	}

	@Override
	public String TXT_RIGHTS() {
		return get("TXT_RIGHTS", IntlProperties.myConstants.TXT_RIGHTS());
	}

	@Override
	public String TXT_RIGHTS_ACCESS_EVERYONE() {
		return get("TXT_RIGHTS_ACCESS_EVERYONE", IntlProperties.myConstants.TXT_RIGHTS_ACCESS_EVERYONE());
	}

	@Override
	public String TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION() {
		return get("TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION", IntlProperties.myConstants.TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION());
	}

	@Override
	public String TXT_RIGHTS_ADD_ANNOTATION_LAYERS() {
		return get("TXT_RIGHTS_ADD_ANNOTATION_LAYERS", IntlProperties.myConstants.TXT_RIGHTS_ADD_ANNOTATION_LAYERS());
	}

	@Override
	public String TXT_RIGHTS_ADD_COMMENT_ITEM() {
		return get("TXT_RIGHTS_ADD_COMMENT_ITEM", IntlProperties.myConstants.TXT_RIGHTS_ADD_COMMENT_ITEM());
	}

	@Override
	public String TXT_RIGHTS_ADD_CONTENT_OBJECT() {
		return get("TXT_RIGHTS_ADD_CONTENT_OBJECT", IntlProperties.myConstants.TXT_RIGHTS_ADD_CONTENT_OBJECT());
	}

	@Override
	public String TXT_RIGHTS_ADD_FOREIGN_ANNOTATION() {
		return get("TXT_RIGHTS_ADD_FOREIGN_ANNOTATION", IntlProperties.myConstants.TXT_RIGHTS_ADD_FOREIGN_ANNOTATION());
	}

	@Override
	public String TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP() {
		return get("TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP", IntlProperties.myConstants.TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP());
	}

	@Override
	public String TXT_RIGHTS_ADD_SIGNATURE() {
		return get("TXT_RIGHTS_ADD_SIGNATURE", IntlProperties.myConstants.TXT_RIGHTS_ADD_SIGNATURE());
	}

	@Override
	public String TXT_RIGHTS_ADMINISTER() {
		return get("TXT_RIGHTS_ADMINISTER", IntlProperties.myConstants.TXT_RIGHTS_ADMINISTER());
	}

	@Override
	public String TXT_RIGHTS_ASSIGN_TASK() {
		return get("TXT_RIGHTS_ASSIGN_TASK", IntlProperties.myConstants.TXT_RIGHTS_ASSIGN_TASK());
	}

	@Override
	public String TXT_RIGHTS_CANCEL_TASK() {
		return get("TXT_RIGHTS_CANCEL_TASK", IntlProperties.myConstants.TXT_RIGHTS_CANCEL_TASK());
	}

	@Override
	public String TXT_RIGHTS_CHANGE_DIRECTORY_CLASS() {
		return get("TXT_RIGHTS_CHANGE_DIRECTORY_CLASS", IntlProperties.myConstants.TXT_RIGHTS_CHANGE_DIRECTORY_CLASS());
	}

	@Override
	public String TXT_RIGHTS_CREATE_DIRECTORY() {
		return get("TXT_RIGHTS_CREATE_DIRECTORY", IntlProperties.myConstants.TXT_RIGHTS_CREATE_DIRECTORY());
	}

	@Override
	public String TXT_RIGHTS_CREATE_DOCUMENT() {
		return get("TXT_RIGHTS_CREATE_DOCUMENT", IntlProperties.myConstants.TXT_RIGHTS_CREATE_DOCUMENT());
	}

	@Override
	public String TXT_RIGHTS_CREATE_FOLDER_ENTITY() {
		return get("TXT_RIGHTS_CREATE_FOLDER_ENTITY", IntlProperties.myConstants.TXT_RIGHTS_CREATE_FOLDER_ENTITY());
	}

	@Override
	public String TXT_RIGHTS_CREATE_NEW_VERSION() {
		return get("TXT_RIGHTS_CREATE_NEW_VERSION", IntlProperties.myConstants.TXT_RIGHTS_CREATE_NEW_VERSION());
	}

	@Override
	public String TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS() {
		return get("TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS", IntlProperties.myConstants.TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS());
	}

	@Override
	public String TXT_RIGHTS_CREATE_PROCESS_INSTANCE() {
		return get("TXT_RIGHTS_CREATE_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_RIGHTS_CREATE_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_RIGHTS_CREATE_REPRESENTATIONS() {
		return get("TXT_RIGHTS_CREATE_REPRESENTATIONS", IntlProperties.myConstants.TXT_RIGHTS_CREATE_REPRESENTATIONS());
	}

	@Override
	public String TXT_RIGHTS_CREATE_WORKBASKETS() {
		return get("TXT_RIGHTS_CREATE_WORKBASKETS", IntlProperties.myConstants.TXT_RIGHTS_CREATE_WORKBASKETS());
	}

	@Override
	public String TXT_RIGHTS_DELETE() {
		return get("TXT_RIGHTS_DELETE", IntlProperties.myConstants.TXT_RIGHTS_DELETE());
	}

	@Override
	public String TXT_RIGHTS_DELETE_ANNOTATION_LAYERS() {
		return get("TXT_RIGHTS_DELETE_ANNOTATION_LAYERS", IntlProperties.myConstants.TXT_RIGHTS_DELETE_ANNOTATION_LAYERS());
	}

	@Override
	public String TXT_RIGHTS_DELETE_COMMENT_ITEM() {
		return get("TXT_RIGHTS_DELETE_COMMENT_ITEM", IntlProperties.myConstants.TXT_RIGHTS_DELETE_COMMENT_ITEM());
	}

	@Override
	public String TXT_RIGHTS_DELETE_DIRECTORY() {
		return get("TXT_RIGHTS_DELETE_DIRECTORY", IntlProperties.myConstants.TXT_RIGHTS_DELETE_DIRECTORY());
	}

	@Override
	public String TXT_RIGHTS_DELETE_DOCUMENT() {
		return get("TXT_RIGHTS_DELETE_DOCUMENT", IntlProperties.myConstants.TXT_RIGHTS_DELETE_DOCUMENT());
	}

	@Override
	public String TXT_RIGHTS_DELETE_FOLDER() {
		return get("TXT_RIGHTS_DELETE_FOLDER", IntlProperties.myConstants.TXT_RIGHTS_DELETE_FOLDER());
	}

	@Override
	public String TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION() {
		return get("TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION", IntlProperties.myConstants.TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION());
	}

	@Override
	public String TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM() {
		return get("TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM", IntlProperties.myConstants.TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM());
	}

	@Override
	public String TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS() {
		return get("TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS", IntlProperties.myConstants.TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS());
	}

	@Override
	public String TXT_RIGHTS_DELETE_PROCESS_INSTANCE() {
		return get("TXT_RIGHTS_DELETE_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_RIGHTS_DELETE_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP() {
		return get("TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP", IntlProperties.myConstants.TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP());
	}

	@Override
	public String TXT_RIGHTS_DELETE_SIGNATURE() {
		return get("TXT_RIGHTS_DELETE_SIGNATURE", IntlProperties.myConstants.TXT_RIGHTS_DELETE_SIGNATURE());
	}

	@Override
	public String TXT_RIGHTS_EDIT_COMMENT_ITEM() {
		return get("TXT_RIGHTS_EDIT_COMMENT_ITEM", IntlProperties.myConstants.TXT_RIGHTS_EDIT_COMMENT_ITEM());
	}

	@Override
	public String TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION() {
		return get("TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION", IntlProperties.myConstants.TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION());
	}

	@Override
	public String TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM() {
		return get("TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM", IntlProperties.myConstants.TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM());
	}

	@Override
	public String TXT_RIGHTS_EXECUTE_FOREIGN_TASKS() {
		return get("TXT_RIGHTS_EXECUTE_FOREIGN_TASKS", IntlProperties.myConstants.TXT_RIGHTS_EXECUTE_FOREIGN_TASKS());
	}

	@Override
	public String TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS() {
		return get("TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS", IntlProperties.myConstants.TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS());
	}

	@Override
	public String TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH() {
		return get("TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH", IntlProperties.myConstants.TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH());
	}

	@Override
	public String TXT_RIGHTS_HANDLE_TASK_ERROR() {
		return get("TXT_RIGHTS_HANDLE_TASK_ERROR", IntlProperties.myConstants.TXT_RIGHTS_HANDLE_TASK_ERROR());
	}

	@Override
	public String TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE() {
		return get("TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_RIGHTS_LOCK() {
		return get("TXT_RIGHTS_LOCK", IntlProperties.myConstants.TXT_RIGHTS_LOCK());
	}

	@Override
	public String TXT_RIGHTS_LOCK_PROCESS_INSTANCE() {
		return get("TXT_RIGHTS_LOCK_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_RIGHTS_LOCK_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_RIGHTS_READ() {
		return get("TXT_RIGHTS_READ", IntlProperties.myConstants.TXT_RIGHTS_READ());
	}

	@Override
	public String TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE() {
		return get("TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE", IntlProperties.myConstants.TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE());
	}

	@Override
	public String TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE() {
		return get("TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE", IntlProperties.myConstants.TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE());
	}

	@Override
	public String TXT_RIGHTS_REASSIGN_PROCESS_CLASS() {
		return get("TXT_RIGHTS_REASSIGN_PROCESS_CLASS", IntlProperties.myConstants.TXT_RIGHTS_REASSIGN_PROCESS_CLASS());
	}

	@Override
	public String TXT_RIGHTS_RECALL_TASK() {
		return get("TXT_RIGHTS_RECALL_TASK", IntlProperties.myConstants.TXT_RIGHTS_RECALL_TASK());
	}

	@Override
	public String TXT_RIGHTS_REFINE_TASK() {
		return get("TXT_RIGHTS_REFINE_TASK", IntlProperties.myConstants.TXT_RIGHTS_REFINE_TASK());
	}

	@Override
	public String TXT_RIGHTS_REVOKE_LOCK() {
		return get("TXT_RIGHTS_REVOKE_LOCK", IntlProperties.myConstants.TXT_RIGHTS_REVOKE_LOCK());
	}

	@Override
	public String TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS() {
		return get("TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS", IntlProperties.myConstants.TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS());
	}

	@Override
	public String TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT() {
		return get("TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT", IntlProperties.myConstants.TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT());
	}

	@Override
	public String TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS() {
		return get("TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS", IntlProperties.myConstants.TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS());
	}

	@Override
	public String TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD() {
		return get("TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD", IntlProperties.myConstants.TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD());
	}

	@Override
	public String TXT_RIGHTS_SHOW_DIRECTORY() {
		return get("TXT_RIGHTS_SHOW_DIRECTORY", IntlProperties.myConstants.TXT_RIGHTS_SHOW_DIRECTORY());
	}

	@Override
	public String TXT_RIGHTS_SHOW_DOCUMENT_CONTENT() {
		return get("TXT_RIGHTS_SHOW_DOCUMENT_CONTENT", IntlProperties.myConstants.TXT_RIGHTS_SHOW_DOCUMENT_CONTENT());
	}

	@Override
	public String TXT_RIGHTS_SHOW_FOLDER_CONTENT() {
		return get("TXT_RIGHTS_SHOW_FOLDER_CONTENT", IntlProperties.myConstants.TXT_RIGHTS_SHOW_FOLDER_CONTENT());
	}

	@Override
	public String TXT_RIGHTS_SUBSCRIBE_NOTIFICATION() {
		return get("TXT_RIGHTS_SUBSCRIBE_NOTIFICATION", IntlProperties.myConstants.TXT_RIGHTS_SUBSCRIBE_NOTIFICATION());
	}

	@Override
	public String TXT_RIGHTS_UNFREEZE_DOCUMENT() {
		return get("TXT_RIGHTS_UNFREEZE_DOCUMENT", IntlProperties.myConstants.TXT_RIGHTS_UNFREEZE_DOCUMENT());
	}

	@Override
	public String TXT_RIGHTS_UPDATE() {
		return get("TXT_RIGHTS_UPDATE", IntlProperties.myConstants.TXT_RIGHTS_UPDATE());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS() {
		return get("TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES() {
		return get("TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_DIRECTORY() {
		return get("TXT_RIGHTS_UPDATE_DIRECTORY", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_DIRECTORY());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT() {
		return get("TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE() {
		return get("TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES() {
		return get("TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_FOLDER_CONTENT() {
		return get("TXT_RIGHTS_UPDATE_FOLDER_CONTENT", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_FOLDER_CONTENT());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_PROCESS_INSTANCE() {
		return get("TXT_RIGHTS_UPDATE_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_RETENTION_POLICY() {
		return get("TXT_RIGHTS_UPDATE_RETENTION_POLICY", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_RETENTION_POLICY());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY() {
		return get("TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER() {
		return get("TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_SIGNATURE() {
		return get("TXT_RIGHTS_UPDATE_SIGNATURE", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_SIGNATURE());
	}

	@Override
	public String TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES() {
		return get("TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES", IntlProperties.myConstants.TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES());
	}

	@Override
	public String TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS() {
		return get("TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS", IntlProperties.myConstants.TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS());
	}

	@Override
	public String TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT() {
		return get("TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT", IntlProperties.myConstants.TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT());
	}

	@Override
	public String TXT_RIGHTS_USE_SUBSCRIPTION_RECORD() {
		return get("TXT_RIGHTS_USE_SUBSCRIPTION_RECORD", IntlProperties.myConstants.TXT_RIGHTS_USE_SUBSCRIPTION_RECORD());
	}

	@Override
	public String TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION() {
		return get("TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION", IntlProperties.myConstants.TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION());
	}

	@Override
	public String TXT_RIGHTS_VIEW_PROCESS_INSTANCE() {
		return get("TXT_RIGHTS_VIEW_PROCESS_INSTANCE", IntlProperties.myConstants.TXT_RIGHTS_VIEW_PROCESS_INSTANCE());
	}

	@Override
	public String TXT_RIGHTS_WRITE() {
		return get("TXT_RIGHTS_WRITE", IntlProperties.myConstants.TXT_RIGHTS_WRITE());
	}

	@Override
	public String TXT_RM_DATE() {
		return get("TXT_RM_DATE", IntlProperties.myConstants.TXT_RM_DATE());
	}

	@Override
	public String TXT_RM_DELETED_BY_ID() {
		return get("TXT_RM_DELETED_BY_ID", IntlProperties.myConstants.TXT_RM_DELETED_BY_ID());
	}

	@Override
	public String TXT_RM_DELETION() {
		return get("TXT_RM_DELETION", IntlProperties.myConstants.TXT_RM_DELETION());
	}

	@Override
	public String TXT_RM_DELETIONDATE() {
		return get("TXT_RM_DELETIONDATE", IntlProperties.myConstants.TXT_RM_DELETIONDATE());
	}

	@Override
	public String TXT_RM_DELETION_FULLNAME() {
		return get("TXT_RM_DELETION_FULLNAME", IntlProperties.myConstants.TXT_RM_DELETION_FULLNAME());
	}

	@Override
	public String TXT_RM_EXPIRED() {
		return get("TXT_RM_EXPIRED", IntlProperties.myConstants.TXT_RM_EXPIRED());
	}

	@Override
	public String TXT_RM_MAX_DATE() {
		return get("TXT_RM_MAX_DATE", IntlProperties.myConstants.TXT_RM_MAX_DATE());
	}

	@Override
	public String TXT_RM_MIN_DATE() {
		return get("TXT_RM_MIN_DATE", IntlProperties.myConstants.TXT_RM_MIN_DATE());
	}

	@Override
	public String TXT_RM_NOT_POSSIBLE_NOT_LOCKED() {
		return get("TXT_RM_NOT_POSSIBLE_NOT_LOCKED", IntlProperties.myConstants.TXT_RM_NOT_POSSIBLE_NOT_LOCKED());
	}

	@Override
	public String TXT_RM_NOT_POSSIBLE_ON_NODE() {
		return get("TXT_RM_NOT_POSSIBLE_ON_NODE", IntlProperties.myConstants.TXT_RM_NOT_POSSIBLE_ON_NODE());
	}

	@Override
	public String TXT_RM_RULE() {
		return get("TXT_RM_RULE", IntlProperties.myConstants.TXT_RM_RULE());
	}

	@Override
	public String TXT_RM_RULE_ID() {
		return get("TXT_RM_RULE_ID", IntlProperties.myConstants.TXT_RM_RULE_ID());
	}

	@Override
	public String TXT_ROLE() {
		return get("TXT_ROLE", IntlProperties.myConstants.TXT_ROLE());
	}

	@Override
	public String TXT_ROLES() {
		return get("TXT_ROLES", IntlProperties.myConstants.TXT_ROLES());
	}

	@Override
	public String TXT_ROLE_TOOLTIP() {
		return get("TXT_ROLE_TOOLTIP", IntlProperties.myConstants.TXT_ROLE_TOOLTIP());
	}

	@Override
	public String TXT_ROLLE() {
		return get("TXT_ROLLE", IntlProperties.myConstants.TXT_ROLLE());
	}

	@Override
	public String TXT_ROLLE_NACH_LOGIN() {
		return get("TXT_ROLLE_NACH_LOGIN", IntlProperties.myConstants.TXT_ROLLE_NACH_LOGIN());
	}

	@Override
	public String TXT_ROLLE_WECHSELN() {
		return get("TXT_ROLLE_WECHSELN", IntlProperties.myConstants.TXT_ROLLE_WECHSELN());
	}

	@Override
	public String TXT_ROW_NUMBER() {
		return get("TXT_ROW_NUMBER", IntlProperties.myConstants.TXT_ROW_NUMBER());
	}

	@Override
	public String TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE() {
		return get("TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE", IntlProperties.myConstants.TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE());
	}

	@Override
	public String TXT_RTM_BASEDATE_CHECKIN() {
		return get("TXT_RTM_BASEDATE_CHECKIN", IntlProperties.myConstants.TXT_RTM_BASEDATE_CHECKIN());
	}

	@Override
	public String TXT_RTM_BASEDATE_CHECKIN2() {
		return get("TXT_RTM_BASEDATE_CHECKIN2", IntlProperties.myConstants.TXT_RTM_BASEDATE_CHECKIN2());
	}

	@Override
	public String TXT_SAVE() {
		return get("TXT_SAVE", IntlProperties.myConstants.TXT_SAVE());
	}

	@Override
	public String TXT_SAVE_CHANGES_QUESTION() {
		return get("TXT_SAVE_CHANGES_QUESTION", IntlProperties.myConstants.TXT_SAVE_CHANGES_QUESTION());
	}

	@Override
	public String TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG() {
		return get("TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG", IntlProperties.myConstants.TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG());
	}

	@Override
	public String TXT_SAVE_DOC() {
		return get("TXT_SAVE_DOC", IntlProperties.myConstants.TXT_SAVE_DOC());
	}

	@Override
	public String TXT_SAVE_HITLIST_AS_FAVORITE() {
		return get("TXT_SAVE_HITLIST_AS_FAVORITE", IntlProperties.myConstants.TXT_SAVE_HITLIST_AS_FAVORITE());
	}

	@Override
	public String TXT_SAVE_HITLIST_AS_MY_PROJETS() {
		return get("TXT_SAVE_HITLIST_AS_MY_PROJETS", IntlProperties.myConstants.TXT_SAVE_HITLIST_AS_MY_PROJETS());
	}

	@Override
	public String TXT_SAVE_LAYOUT() {
		return get("TXT_SAVE_LAYOUT", IntlProperties.myConstants.TXT_SAVE_LAYOUT());
	}

	@Override
	public String TXT_SAVE_LOGIN_FOR_RSS_OFF() {
		return get("TXT_SAVE_LOGIN_FOR_RSS_OFF", IntlProperties.myConstants.TXT_SAVE_LOGIN_FOR_RSS_OFF());
	}

	@Override
	public String TXT_SAVE_PI() {
		return get("TXT_SAVE_PI", IntlProperties.myConstants.TXT_SAVE_PI());
	}

	@Override
	public String TXT_SAVE_SEARCH_PREFERENCES() {
		return get("TXT_SAVE_SEARCH_PREFERENCES", IntlProperties.myConstants.TXT_SAVE_SEARCH_PREFERENCES());
	}

	@Override
	public String TXT_SAVE_UPLOADED_DOCUMENT_QUESTION() {
		return get("TXT_SAVE_UPLOADED_DOCUMENT_QUESTION", IntlProperties.myConstants.TXT_SAVE_UPLOADED_DOCUMENT_QUESTION());
	}

	@Override
	public String TXT_SCHEMA_CREATE_ATTR_DEFN() {
		return get("TXT_SCHEMA_CREATE_ATTR_DEFN", IntlProperties.myConstants.TXT_SCHEMA_CREATE_ATTR_DEFN());
	}

	@Override
	public String TXT_SCHEMA_CREATE_ATTR_PROF() {
		return get("TXT_SCHEMA_CREATE_ATTR_PROF", IntlProperties.myConstants.TXT_SCHEMA_CREATE_ATTR_PROF());
	}

	@Override
	public String TXT_SCHEMA_CREATE_ENUM() {
		return get("TXT_SCHEMA_CREATE_ENUM", IntlProperties.myConstants.TXT_SCHEMA_CREATE_ENUM());
	}

	@Override
	public String TXT_SCHEMA_CREATE_INFO_OBJ() {
		return get("TXT_SCHEMA_CREATE_INFO_OBJ", IntlProperties.myConstants.TXT_SCHEMA_CREATE_INFO_OBJ());
	}

	@Override
	public String TXT_SEARCHRANGE_END_TOOLTIP() {
		return get("TXT_SEARCHRANGE_END_TOOLTIP", IntlProperties.myConstants.TXT_SEARCHRANGE_END_TOOLTIP());
	}

	@Override
	public String TXT_SEARCHRANGE_START_TOOLTIP() {
		return get("TXT_SEARCHRANGE_START_TOOLTIP", IntlProperties.myConstants.TXT_SEARCHRANGE_START_TOOLTIP());
	}

	@Override
	public String TXT_SEARCH_ALL_VERSIONS() {
		return get("TXT_SEARCH_ALL_VERSIONS", IntlProperties.myConstants.TXT_SEARCH_ALL_VERSIONS());
	}

	@Override
	public String TXT_SEARCH_ALL_VERSIONS_ABO() {
		return get("TXT_SEARCH_ALL_VERSIONS_ABO", IntlProperties.myConstants.TXT_SEARCH_ALL_VERSIONS_ABO());
	}

	@Override
	public String TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP() {
		return get("TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP", IntlProperties.myConstants.TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP());
	}

	@Override
	public String TXT_SEARCH_CLASSES() {
		return get("TXT_SEARCH_CLASSES", IntlProperties.myConstants.TXT_SEARCH_CLASSES());
	}

	@Override
	public String TXT_SEARCH_CURRENT_VERSIONS() {
		return get("TXT_SEARCH_CURRENT_VERSIONS", IntlProperties.myConstants.TXT_SEARCH_CURRENT_VERSIONS());
	}

	@Override
	public String TXT_SEARCH_DEFINITION_OPTION() {
		return get("TXT_SEARCH_DEFINITION_OPTION", IntlProperties.myConstants.TXT_SEARCH_DEFINITION_OPTION());
	}

	@Override
	public String TXT_SEARCH_MASK() {
		return get("TXT_SEARCH_MASK", IntlProperties.myConstants.TXT_SEARCH_MASK());
	}

	@Override
	public String TXT_SEARCH_MODE() {
		return get("TXT_SEARCH_MODE", IntlProperties.myConstants.TXT_SEARCH_MODE());
	}

	@Override
	public String TXT_SEARCH_NOT_POSSIBLE() {
		return get("TXT_SEARCH_NOT_POSSIBLE", IntlProperties.myConstants.TXT_SEARCH_NOT_POSSIBLE());
	}

	@Override
	public String TXT_SEARCH_RANGE() {
		return get("TXT_SEARCH_RANGE", IntlProperties.myConstants.TXT_SEARCH_RANGE());
	}

	@Override
	public String TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME() {
		return get("TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME", IntlProperties.myConstants.TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME());
	}

	@Override
	public String TXT_SEARCH_RANGE_FIXED() {
		return get("TXT_SEARCH_RANGE_FIXED", IntlProperties.myConstants.TXT_SEARCH_RANGE_FIXED());
	}

	@Override
	public String TXT_SEARCH_RANGE_FIXED_START() {
		return get("TXT_SEARCH_RANGE_FIXED_START", IntlProperties.myConstants.TXT_SEARCH_RANGE_FIXED_START());
	}

	@Override
	public String TXT_SEARCH_RANGE_TOOLTIP() {
		return get("TXT_SEARCH_RANGE_TOOLTIP", IntlProperties.myConstants.TXT_SEARCH_RANGE_TOOLTIP());
	}

	@Override
	public String TXT_SEARCH_RANGE_UNIT_TOOLTIP() {
		return get("TXT_SEARCH_RANGE_UNIT_TOOLTIP", IntlProperties.myConstants.TXT_SEARCH_RANGE_UNIT_TOOLTIP());
	}

	@Override
	public String TXT_SEARCH_ROOT_TASK_ONLY() {
		return get("TXT_SEARCH_ROOT_TASK_ONLY", IntlProperties.myConstants.TXT_SEARCH_ROOT_TASK_ONLY());
	}

	@Override
	public String TXT_SEARCH_SETTING() {
		return get("TXT_SEARCH_SETTING", IntlProperties.myConstants.TXT_SEARCH_SETTING());
	}

	@Override
	public String TXT_SEARCH_WI() {
		return get("TXT_SEARCH_WI", IntlProperties.myConstants.TXT_SEARCH_WI());
	}

	@Override
	public String TXT_SECOND() {
		return get("TXT_SECOND", IntlProperties.myConstants.TXT_SECOND());
	}

	@Override
	public String TXT_SECOND_VIEWER() {
		return get("TXT_SECOND_VIEWER", IntlProperties.myConstants.TXT_SECOND_VIEWER());
	}

	@Override
	public String TXT_SEKUNDEN() {
		return get("TXT_SEKUNDEN", IntlProperties.myConstants.TXT_SEKUNDEN());
	}

	@Override
	public String TXT_SELECTED_ELEMENTS() {
		return get("TXT_SELECTED_ELEMENTS", IntlProperties.myConstants.TXT_SELECTED_ELEMENTS());
	}

	@Override
	public String TXT_SELECTED_FOLDER() {
		return get("TXT_SELECTED_FOLDER", IntlProperties.myConstants.TXT_SELECTED_FOLDER());
	}

	@Override
	public String TXT_SELECT_ALL() {
		return get("TXT_SELECT_ALL", IntlProperties.myConstants.TXT_SELECT_ALL());
	}

	@Override
	public String TXT_SELECT_ANNOTATION() {
		return get("TXT_SELECT_ANNOTATION", IntlProperties.myConstants.TXT_SELECT_ANNOTATION());
	}

	@Override
	public String TXT_SELECT_COLOR_SCHEME() {
		return get("TXT_SELECT_COLOR_SCHEME", IntlProperties.myConstants.TXT_SELECT_COLOR_SCHEME());
	}

	@Override
	public String TXT_SELECT_DOCUMENT_CLASS() {
		return get("TXT_SELECT_DOCUMENT_CLASS", IntlProperties.myConstants.TXT_SELECT_DOCUMENT_CLASS());
	}

	@Override
	public String TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE() {
		return get("TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE", IntlProperties.myConstants.TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE());
	}

	@Override
	public String TXT_SELECT_DOC_CLASS() {
		return get("TXT_SELECT_DOC_CLASS", IntlProperties.myConstants.TXT_SELECT_DOC_CLASS());
	}

	@Override
	public String TXT_SELECT_FILE_FROM_YOUR_COMPUTER() {
		return get("TXT_SELECT_FILE_FROM_YOUR_COMPUTER", IntlProperties.myConstants.TXT_SELECT_FILE_FROM_YOUR_COMPUTER());
	}

	@Override
	public String TXT_SELECT_FILING_ENVIRONMENT() {
		return get("TXT_SELECT_FILING_ENVIRONMENT", IntlProperties.myConstants.TXT_SELECT_FILING_ENVIRONMENT());
	}

	@Override
	public String TXT_SELECT_ORGA_ELEMENTS() {
		return get("TXT_SELECT_ORGA_ELEMENTS", IntlProperties.myConstants.TXT_SELECT_ORGA_ELEMENTS());
	}

	@Override
	public String TXT_SELECT_RCVR_TITLE() {
		return get("TXT_SELECT_RCVR_TITLE", IntlProperties.myConstants.TXT_SELECT_RCVR_TITLE());
	}

	@Override
	public String TXT_SELECT_RECORD_CLASS() {
		return get("TXT_SELECT_RECORD_CLASS", IntlProperties.myConstants.TXT_SELECT_RECORD_CLASS());
	}

	@Override
	public String TXT_SELECT_REPRESENTATION() {
		return get("TXT_SELECT_REPRESENTATION", IntlProperties.myConstants.TXT_SELECT_REPRESENTATION());
	}

	@Override
	public String TXT_SELECT_WB_TITLE() {
		return get("TXT_SELECT_WB_TITLE", IntlProperties.myConstants.TXT_SELECT_WB_TITLE());
	}

	@Override
	public String TXT_SEND() {
		return get("TXT_SEND", IntlProperties.myConstants.TXT_SEND());
	}

	@Override
	public String TXT_SEND_MAIL() {
		return get("TXT_SEND_MAIL", IntlProperties.myConstants.TXT_SEND_MAIL());
	}

	@Override
	public String TXT_SEND_PI() {
		return get("TXT_SEND_PI", IntlProperties.myConstants.TXT_SEND_PI());
	}

	@Override
	public String TXT_SEND_RESULTLIST() {
		return get("TXT_SEND_RESULTLIST", IntlProperties.myConstants.TXT_SEND_RESULTLIST());
	}

	@Override
	public String TXT_SERVER() {
		return get("TXT_SERVER", IntlProperties.myConstants.TXT_SERVER());
	}

	@Override
	public String TXT_SESSION_CLOSE_CONFIRM() {
		return get("TXT_SESSION_CLOSE_CONFIRM", IntlProperties.myConstants.TXT_SESSION_CLOSE_CONFIRM());
	}

	@Override
	public String TXT_SESSION_INVALID() {
		return get("TXT_SESSION_INVALID", IntlProperties.myConstants.TXT_SESSION_INVALID());
	}

	@Override
	public String TXT_SETDELCLOSES() {
		return get("TXT_SETDELCLOSES", IntlProperties.myConstants.TXT_SETDELCLOSES());
	}

	@Override
	public String TXT_SETTINGS_ALL_WORKITEMS() {
		return get("TXT_SETTINGS_ALL_WORKITEMS", IntlProperties.myConstants.TXT_SETTINGS_ALL_WORKITEMS());
	}

	@Override
	public String TXT_SETTINGS_CLOSE_TASK() {
		return get("TXT_SETTINGS_CLOSE_TASK", IntlProperties.myConstants.TXT_SETTINGS_CLOSE_TASK());
	}

	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN() {
		return get("TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN", IntlProperties.myConstants.TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN());
	}

	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE() {
		return get("TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE", IntlProperties.myConstants.TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE());
	}

	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START() {
		return get("TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START", IntlProperties.myConstants.TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START());
	}

	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW() {
		return get("TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW", IntlProperties.myConstants.TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW());
	}

	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT() {
		return get("TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT", IntlProperties.myConstants.TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT());
	}

	@Override
	public String TXT_SETTINGS_CONFIRM_LOGOUT() {
		return get("TXT_SETTINGS_CONFIRM_LOGOUT", IntlProperties.myConstants.TXT_SETTINGS_CONFIRM_LOGOUT());
	}

	@Override
	public String TXT_SETTINGS_CUBEOPTION_HTML5Viewer() {
		return get("TXT_SETTINGS_CUBEOPTION_HTML5Viewer", IntlProperties.myConstants.TXT_SETTINGS_CUBEOPTION_HTML5Viewer());
	}

	@Override
	public String TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP() {
		return get("TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP", IntlProperties.myConstants.TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP());
	}

	@Override
	public String TXT_SETTINGS_DOCUMENTS() {
		return get("TXT_SETTINGS_DOCUMENTS", IntlProperties.myConstants.TXT_SETTINGS_DOCUMENTS());
	}

	@Override
	public String TXT_SETTINGS_DOC_VERSION_IN_FAVORITES() {
		return get("TXT_SETTINGS_DOC_VERSION_IN_FAVORITES", IntlProperties.myConstants.TXT_SETTINGS_DOC_VERSION_IN_FAVORITES());
	}

	@Override
	public String TXT_SETTINGS_EDIT_DOCUMENTS() {
		return get("TXT_SETTINGS_EDIT_DOCUMENTS", IntlProperties.myConstants.TXT_SETTINGS_EDIT_DOCUMENTS());
	}

	@Override
	public String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO() {
		return get("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO", IntlProperties.myConstants.TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO());
	}

	@Override
	public String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION() {
		return get("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION", IntlProperties.myConstants.TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION());
	}

	@Override
	public String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES() {
		return get("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES", IntlProperties.myConstants.TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES());
	}

	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR() {
		return get("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR", IntlProperties.myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR());
	}

	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING() {
		return get("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING", IntlProperties.myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING());
	}

	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN() {
		return get("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN", IntlProperties.myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN());
	}

	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN() {
		return get("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN", IntlProperties.myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN());
	}

	@Override
	public String TXT_SETTINGS_NEW_WORKITEMS() {
		return get("TXT_SETTINGS_NEW_WORKITEMS", IntlProperties.myConstants.TXT_SETTINGS_NEW_WORKITEMS());
	}

	@Override
	public String TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS() {
		return get("TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS", IntlProperties.myConstants.TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS());
	}

	@Override
	public String TXT_SETTINGS_OPEN() {
		return get("TXT_SETTINGS_OPEN", IntlProperties.myConstants.TXT_SETTINGS_OPEN());
	}

	@Override
	public String TXT_SETTINGS_OPEN_EXCLUSIVE() {
		return get("TXT_SETTINGS_OPEN_EXCLUSIVE", IntlProperties.myConstants.TXT_SETTINGS_OPEN_EXCLUSIVE());
	}

	@Override
	public String TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY() {
		return get("TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY", IntlProperties.myConstants.TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY());
	}

	@Override
	public String TXT_SETTINGS_RECORDS() {
		return get("TXT_SETTINGS_RECORDS", IntlProperties.myConstants.TXT_SETTINGS_RECORDS());
	}

	@Override
	public String TXT_SETTINGS_REFINEMENT() {
		return get("TXT_SETTINGS_REFINEMENT", IntlProperties.myConstants.TXT_SETTINGS_REFINEMENT());
	}

	@Override
	public String TXT_SETTINGS_REFINEMENT_CONFIRM() {
		return get("TXT_SETTINGS_REFINEMENT_CONFIRM", IntlProperties.myConstants.TXT_SETTINGS_REFINEMENT_CONFIRM());
	}

	@Override
	public String TXT_SETTINGS_REFRESH() {
		return get("TXT_SETTINGS_REFRESH", IntlProperties.myConstants.TXT_SETTINGS_REFRESH());
	}

	@Override
	public String TXT_SETTINGS_REFRESH_HINT() {
		return get("TXT_SETTINGS_REFRESH_HINT", IntlProperties.myConstants.TXT_SETTINGS_REFRESH_HINT());
	}

	@Override
	public String TXT_SETTINGS_REFRESH_REQUIRED() {
		return get("TXT_SETTINGS_REFRESH_REQUIRED", IntlProperties.myConstants.TXT_SETTINGS_REFRESH_REQUIRED());
	}

	@Override
	public String TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP() {
		return get("TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP", IntlProperties.myConstants.TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP());
	}

	@Override
	public String TXT_SETTINGS_SET_TASK_AS_READ() {
		return get("TXT_SETTINGS_SET_TASK_AS_READ", IntlProperties.myConstants.TXT_SETTINGS_SET_TASK_AS_READ());
	}

	@Override
	public String TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME() {
		return get("TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME", IntlProperties.myConstants.TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME());
	}

	@Override
	public String TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START() {
		return get("TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START", IntlProperties.myConstants.TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START());
	}

	@Override
	public String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO() {
		return get("TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO", IntlProperties.myConstants.TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO());
	}

	@Override
	public String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES() {
		return get("TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES", IntlProperties.myConstants.TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES());
	}

	@Override
	public String TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE() {
		return get("TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE", IntlProperties.myConstants.TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE());
	}

	@Override
	public String TXT_SETTINGS_SHOW_NO_RESULTS() {
		return get("TXT_SETTINGS_SHOW_NO_RESULTS", IntlProperties.myConstants.TXT_SETTINGS_SHOW_NO_RESULTS());
	}

	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS() {
		return get("TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS", IntlProperties.myConstants.TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS());
	}

	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_LABEL() {
		return get("TXT_SETTINGS_SHOW_PART_DOCS_LABEL", IntlProperties.myConstants.TXT_SETTINGS_SHOW_PART_DOCS_LABEL());
	}

	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_NEVER() {
		return get("TXT_SETTINGS_SHOW_PART_DOCS_NEVER", IntlProperties.myConstants.TXT_SETTINGS_SHOW_PART_DOCS_NEVER());
	}

	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR() {
		return get("TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR", IntlProperties.myConstants.TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR());
	}

	@Override
	public String TXT_SETTINGS_SMART_CUBE_PORT() {
		return get("TXT_SETTINGS_SMART_CUBE_PORT", IntlProperties.myConstants.TXT_SETTINGS_SMART_CUBE_PORT());
	}

	@Override
	public String TXT_SETTINGS_START_TASK() {
		return get("TXT_SETTINGS_START_TASK", IntlProperties.myConstants.TXT_SETTINGS_START_TASK());
	}

	@Override
	public String TXT_SETTINGS_START_TASK_OPT_EVERYTIME() {
		return get("TXT_SETTINGS_START_TASK_OPT_EVERYTIME", IntlProperties.myConstants.TXT_SETTINGS_START_TASK_OPT_EVERYTIME());
	}

	@Override
	public String TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE() {
		return get("TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE", IntlProperties.myConstants.TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE());
	}

	@Override
	public String TXT_SETTINGS_SUSPENDED_WORKITEMS() {
		return get("TXT_SETTINGS_SUSPENDED_WORKITEMS", IntlProperties.myConstants.TXT_SETTINGS_SUSPENDED_WORKITEMS());
	}

	@Override
	public String TXT_SETTINGS_USE_DOCUMENT_TEMPLATES() {
		return get("TXT_SETTINGS_USE_DOCUMENT_TEMPLATES", IntlProperties.myConstants.TXT_SETTINGS_USE_DOCUMENT_TEMPLATES());
	}

	@Override
	public String TXT_SETTINGS_VIEWERMODE_AUTO_SELECT() {
		return get("TXT_SETTINGS_VIEWERMODE_AUTO_SELECT", IntlProperties.myConstants.TXT_SETTINGS_VIEWERMODE_AUTO_SELECT());
	}

	@Override
	public String TXT_SETTINGS_WI_COUNT() {
		return get("TXT_SETTINGS_WI_COUNT", IntlProperties.myConstants.TXT_SETTINGS_WI_COUNT());
	}

	@Override
	public String TXT_SHARE2() {
		return get("TXT_SHARE2", IntlProperties.myConstants.TXT_SHARE2());
	}

	@Override
	public String TXT_SHARED_WITH() {
		return get("TXT_SHARED_WITH", IntlProperties.myConstants.TXT_SHARED_WITH());
	}

	@Override
	public String TXT_SHARED_WORKBASKETS() {
		return get("TXT_SHARED_WORKBASKETS", IntlProperties.myConstants.TXT_SHARED_WORKBASKETS());
	}

	@Override
	public String TXT_SHARE_FOR_WORKBASKET() {
		return get("TXT_SHARE_FOR_WORKBASKET", IntlProperties.myConstants.TXT_SHARE_FOR_WORKBASKET());
	}

	@Override
	public String TXT_SHARE_OBJECT() {
		return get("TXT_SHARE_OBJECT", IntlProperties.myConstants.TXT_SHARE_OBJECT());
	}

	@Override
	public String TXT_SHARE_PLACEHOLDER_2() {
		return get("TXT_SHARE_PLACEHOLDER_2", IntlProperties.myConstants.TXT_SHARE_PLACEHOLDER_2());
	}

	@Override
	public String TXT_SHOW() {
		return get("TXT_SHOW", IntlProperties.myConstants.TXT_SHOW());
	}

	@Override
	public String TXT_SHOW_ADDITIONAL_INFORMATIONS() {
		return get("TXT_SHOW_ADDITIONAL_INFORMATIONS", IntlProperties.myConstants.TXT_SHOW_ADDITIONAL_INFORMATIONS());
	}

	@Override
	public String TXT_SHOW_ANNOTATION_LIST() {
		return get("TXT_SHOW_ANNOTATION_LIST", IntlProperties.myConstants.TXT_SHOW_ANNOTATION_LIST());
	}

	@Override
	public String TXT_SHOW_COMMENTS() {
		return get("TXT_SHOW_COMMENTS", IntlProperties.myConstants.TXT_SHOW_COMMENTS());
	}

	@Override
	public String TXT_SHOW_COMMENTS_EXPANDED() {
		return get("TXT_SHOW_COMMENTS_EXPANDED", IntlProperties.myConstants.TXT_SHOW_COMMENTS_EXPANDED());
	}

	@Override
	public String TXT_SHOW_CURRENT_VERSION() {
		return get("TXT_SHOW_CURRENT_VERSION", IntlProperties.myConstants.TXT_SHOW_CURRENT_VERSION());
	}

	@Override
	public String TXT_SHOW_DETAILS() {
		return get("TXT_SHOW_DETAILS", IntlProperties.myConstants.TXT_SHOW_DETAILS());
	}

	@Override
	public String TXT_SHOW_DIFF() {
		return get("TXT_SHOW_DIFF", IntlProperties.myConstants.TXT_SHOW_DIFF());
	}

	@Override
	public String TXT_SHOW_DOCUMENT_IECM() {
		return get("TXT_SHOW_DOCUMENT_IECM", IntlProperties.myConstants.TXT_SHOW_DOCUMENT_IECM());
	}

	@Override
	public String TXT_SHOW_DOCUMENT_TAB() {
		return get("TXT_SHOW_DOCUMENT_TAB", IntlProperties.myConstants.TXT_SHOW_DOCUMENT_TAB());
	}

	@Override
	public String TXT_SHOW_DOCUMENT_VIA_OCX() {
		return get("TXT_SHOW_DOCUMENT_VIA_OCX", IntlProperties.myConstants.TXT_SHOW_DOCUMENT_VIA_OCX());
	}

	@Override
	public String TXT_SHOW_DOCUMENT_VIA_PLUGIN() {
		return get("TXT_SHOW_DOCUMENT_VIA_PLUGIN", IntlProperties.myConstants.TXT_SHOW_DOCUMENT_VIA_PLUGIN());
	}

	@Override
	public String TXT_SHOW_DOCUMENT_WINDOW() {
		return get("TXT_SHOW_DOCUMENT_WINDOW", IntlProperties.myConstants.TXT_SHOW_DOCUMENT_WINDOW());
	}

	@Override
	public String TXT_SHOW_ELEMENT_SCROLLBARS() {
		return get("TXT_SHOW_ELEMENT_SCROLLBARS", IntlProperties.myConstants.TXT_SHOW_ELEMENT_SCROLLBARS());
	}

	@Override
	public String TXT_SHOW_EXACT_VERSION() {
		return get("TXT_SHOW_EXACT_VERSION", IntlProperties.myConstants.TXT_SHOW_EXACT_VERSION());
	}

	@Override
	public String TXT_SHOW_EXPAND_OPTION() {
		return get("TXT_SHOW_EXPAND_OPTION", IntlProperties.myConstants.TXT_SHOW_EXPAND_OPTION());
	}

	@Override
	public String TXT_SHOW_FEEDS() {
		return get("TXT_SHOW_FEEDS", IntlProperties.myConstants.TXT_SHOW_FEEDS());
	}

	@Override
	public String TXT_SHOW_GRID_COLUMN_BORDER() {
		return get("TXT_SHOW_GRID_COLUMN_BORDER", IntlProperties.myConstants.TXT_SHOW_GRID_COLUMN_BORDER());
	}

	@Override
	public String TXT_SHOW_GRID_LINE_BORDER() {
		return get("TXT_SHOW_GRID_LINE_BORDER", IntlProperties.myConstants.TXT_SHOW_GRID_LINE_BORDER());
	}

	@Override
	public String TXT_SHOW_GROUPING_LINE() {
		return get("TXT_SHOW_GROUPING_LINE", IntlProperties.myConstants.TXT_SHOW_GROUPING_LINE());
	}

	@Override
	public String TXT_SHOW_HIDE_COMMENTS_EDITOR() {
		return get("TXT_SHOW_HIDE_COMMENTS_EDITOR", IntlProperties.myConstants.TXT_SHOW_HIDE_COMMENTS_EDITOR());
	}

	@Override
	public String TXT_SHOW_HOTSPOT() {
		return get("TXT_SHOW_HOTSPOT", IntlProperties.myConstants.TXT_SHOW_HOTSPOT());
	}

	@Override
	public String TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL() {
		return get("TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL", IntlProperties.myConstants.TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL());
	}

	@Override
	public String TXT_SHOW_NEWEST_VERSION() {
		return get("TXT_SHOW_NEWEST_VERSION", IntlProperties.myConstants.TXT_SHOW_NEWEST_VERSION());
	}

	@Override
	public String TXT_SHOW_NEXT_MESSAGE() {
		return get("TXT_SHOW_NEXT_MESSAGE", IntlProperties.myConstants.TXT_SHOW_NEXT_MESSAGE());
	}

	@Override
	public String TXT_SHOW_PICTURE() {
		return get("TXT_SHOW_PICTURE", IntlProperties.myConstants.TXT_SHOW_PICTURE());
	}

	@Override
	public String TXT_SHOW_PREV_MESSAGE() {
		return get("TXT_SHOW_PREV_MESSAGE", IntlProperties.myConstants.TXT_SHOW_PREV_MESSAGE());
	}

	@Override
	public String TXT_SHOW_RATINGS_EXPANDED() {
		return get("TXT_SHOW_RATINGS_EXPANDED", IntlProperties.myConstants.TXT_SHOW_RATINGS_EXPANDED());
	}

	@Override
	public String TXT_SHOW_RESULTS() {
		return get("TXT_SHOW_RESULTS", IntlProperties.myConstants.TXT_SHOW_RESULTS());
	}

	@Override
	public String TXT_SHOW_SMALLVIEW() {
		return get("TXT_SHOW_SMALLVIEW", IntlProperties.myConstants.TXT_SHOW_SMALLVIEW());
	}

	@Override
	public String TXT_SHOW_USER_DEDAILS() {
		return get("TXT_SHOW_USER_DEDAILS", IntlProperties.myConstants.TXT_SHOW_USER_DEDAILS());
	}

	@Override
	public String TXT_SHOW_USER_MENU() {
		return get("TXT_SHOW_USER_MENU", IntlProperties.myConstants.TXT_SHOW_USER_MENU());
	}

	@Override
	public String TXT_SIMILAR_DOCUMENTS() {
		return get("TXT_SIMILAR_DOCUMENTS", IntlProperties.myConstants.TXT_SIMILAR_DOCUMENTS());
	}

	@Override
	public String TXT_SIZE_AND_POSITION() {
		return get("TXT_SIZE_AND_POSITION", IntlProperties.myConstants.TXT_SIZE_AND_POSITION());
	}

	@Override
	public String TXT_SKIPPED_BY_SCRIPT() {
		return get("TXT_SKIPPED_BY_SCRIPT", IntlProperties.myConstants.TXT_SKIPPED_BY_SCRIPT());
	}

	@Override
	public String TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE() {
		return get("TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE", IntlProperties.myConstants.TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE());
	}

	@Override
	public String TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE() {
		return get("TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE", IntlProperties.myConstants.TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE());
	}

	@Override
	public String TXT_SOME_FAVORITE_ALREADY_EXISTS() {
		return get("TXT_SOME_FAVORITE_ALREADY_EXISTS", IntlProperties.myConstants.TXT_SOME_FAVORITE_ALREADY_EXISTS());
	}

	@Override
	public String TXT_SORTING_ASC() {
		return get("TXT_SORTING_ASC", IntlProperties.myConstants.TXT_SORTING_ASC());
	}

	@Override
	public String TXT_SORTING_DESC() {
		return get("TXT_SORTING_DESC", IntlProperties.myConstants.TXT_SORTING_DESC());
	}

	@Override
	public String TXT_SORTING_REMOVE() {
		return get("TXT_SORTING_REMOVE", IntlProperties.myConstants.TXT_SORTING_REMOVE());
	}

	@Override
	public String TXT_SQL_STATEMENT() {
		return get("TXT_SQL_STATEMENT", IntlProperties.myConstants.TXT_SQL_STATEMENT());
	}

	@Override
	public String TXT_SQL_STATEMENT_TOOLTIP() {
		return get("TXT_SQL_STATEMENT_TOOLTIP", IntlProperties.myConstants.TXT_SQL_STATEMENT_TOOLTIP());
	}

	@Override
	public String TXT_STANDARD_NODE_RIGHTS() {
		return get("TXT_STANDARD_NODE_RIGHTS", IntlProperties.myConstants.TXT_STANDARD_NODE_RIGHTS());
	}

	@Override
	public String TXT_START() {
		return get("TXT_START", IntlProperties.myConstants.TXT_START());
	}

	@Override
	public String TXT_STARTUP() {
		return get("TXT_STARTUP", IntlProperties.myConstants.TXT_STARTUP());
	}

	@Override
	public String TXT_STATE_PASSWORD_INVALID() {
		return get("TXT_STATE_PASSWORD_INVALID", IntlProperties.myConstants.TXT_STATE_PASSWORD_INVALID());
	}

	@Override
	public String TXT_STATIC_LISTS_AND_FOLDERS() {
		return get("TXT_STATIC_LISTS_AND_FOLDERS", IntlProperties.myConstants.TXT_STATIC_LISTS_AND_FOLDERS());
	}

	@Override
	public String TXT_STATIC_LISTS_OR_SUBNODES() {
		return get("TXT_STATIC_LISTS_OR_SUBNODES", IntlProperties.myConstants.TXT_STATIC_LISTS_OR_SUBNODES());
	}

	@Override
	public String TXT_SUBJECT() {
		return get("TXT_SUBJECT", IntlProperties.myConstants.TXT_SUBJECT());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE() {
		return get("TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED() {
		return get("TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_PI() {
		return get("TXT_SUBSCRIPTION_EVENT_DELETE_PI", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_PI());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY() {
		return get("TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY() {
		return get("TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE() {
		return get("TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_FINISHED_PI() {
		return get("TXT_SUBSCRIPTION_EVENT_FINISHED_PI", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_FINISHED_PI());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_FREEZE_DOC() {
		return get("TXT_SUBSCRIPTION_EVENT_FREEZE_DOC", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_FREEZE_DOC());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER() {
		return get("TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_IMPORT_DOC() {
		return get("TXT_SUBSCRIPTION_EVENT_IMPORT_DOC", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_IMPORT_DOC());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK() {
		return get("TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE() {
		return get("TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED() {
		return get("TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_RECALL_TASK() {
		return get("TXT_SUBSCRIPTION_EVENT_RECALL_TASK", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_RECALL_TASK());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_REFINE_TASK() {
		return get("TXT_SUBSCRIPTION_EVENT_REFINE_TASK", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_REFINE_TASK());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED() {
		return get("TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR() {
		return get("TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTART_PI() {
		return get("TXT_SUBSCRIPTION_EVENT_RESTART_PI", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_RESTART_PI());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTART_TASK() {
		return get("TXT_SUBSCRIPTION_EVENT_RESTART_TASK", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_RESTART_TASK());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI() {
		return get("TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP() {
		return get("TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_SKIP_TASK() {
		return get("TXT_SUBSCRIPTION_EVENT_SKIP_TASK", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_SKIP_TASK());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL() {
		return get("TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_SPLIT_TASK() {
		return get("TXT_SUBSCRIPTION_EVENT_SPLIT_TASK", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_SPLIT_TASK());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC() {
		return get("TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER() {
		return get("TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY());
	}

	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS() {
		return get("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS", IntlProperties.myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS());
	}

	@Override
	public String TXT_SUCHBEGRENZUNGEN() {
		return get("TXT_SUCHBEGRENZUNGEN", IntlProperties.myConstants.TXT_SUCHBEGRENZUNGEN());
	}

	@Override
	public String TXT_SUCHEN() {
		return get("TXT_SUCHEN", IntlProperties.myConstants.TXT_SUCHEN());
	}

	@Override
	public String TXT_SUCHE_DAUERN() {
		return get("TXT_SUCHE_DAUERN", IntlProperties.myConstants.TXT_SUCHE_DAUERN());
	}

	@Override
	public String TXT_SUCHE_IST_LEER() {
		return get("TXT_SUCHE_IST_LEER", IntlProperties.myConstants.TXT_SUCHE_IST_LEER());
	}

	@Override
	public String TXT_SUCHMASKE_NACH_LOGIN() {
		return get("TXT_SUCHMASKE_NACH_LOGIN", IntlProperties.myConstants.TXT_SUCHMASKE_NACH_LOGIN());
	}

	@Override
	public String TXT_SUSPEND() {
		return get("TXT_SUSPEND", IntlProperties.myConstants.TXT_SUSPEND());
	}

	@Override
	public String TXT_SUSPENDED_WORKITEMS() {
		return get("TXT_SUSPENDED_WORKITEMS", IntlProperties.myConstants.TXT_SUSPENDED_WORKITEMS());
	}

	@Override
	public String TXT_SUSPEND_CONFIRM_TITLE() {
		return get("TXT_SUSPEND_CONFIRM_TITLE", IntlProperties.myConstants.TXT_SUSPEND_CONFIRM_TITLE());
	}

	@Override
	public String TXT_SUSPEND_DLG_AT() {
		return get("TXT_SUSPEND_DLG_AT", IntlProperties.myConstants.TXT_SUSPEND_DLG_AT());
	}

	@Override
	public String TXT_SUSPEND_DLG_AT_TIME() {
		return get("TXT_SUSPEND_DLG_AT_TIME", IntlProperties.myConstants.TXT_SUSPEND_DLG_AT_TIME());
	}

	@Override
	public String TXT_SUSPEND_DLG_BEFORE() {
		return get("TXT_SUSPEND_DLG_BEFORE", IntlProperties.myConstants.TXT_SUSPEND_DLG_BEFORE());
	}

	@Override
	public String TXT_SUSPEND_DLG_DAYS() {
		return get("TXT_SUSPEND_DLG_DAYS", IntlProperties.myConstants.TXT_SUSPEND_DLG_DAYS());
	}

	@Override
	public String TXT_SUSPEND_DLG_FIELDSET_LBL() {
		return get("TXT_SUSPEND_DLG_FIELDSET_LBL", IntlProperties.myConstants.TXT_SUSPEND_DLG_FIELDSET_LBL());
	}

	@Override
	public String TXT_SUSPEND_DLG_HOUR() {
		return get("TXT_SUSPEND_DLG_HOUR", IntlProperties.myConstants.TXT_SUSPEND_DLG_HOUR());
	}

	@Override
	public String TXT_SUSPEND_DLG_IN() {
		return get("TXT_SUSPEND_DLG_IN", IntlProperties.myConstants.TXT_SUSPEND_DLG_IN());
	}

	@Override
	public String TXT_SUSPEND_DLG_WEEKS() {
		return get("TXT_SUSPEND_DLG_WEEKS", IntlProperties.myConstants.TXT_SUSPEND_DLG_WEEKS());
	}

	@Override
	public String TXT_SUSPEND_NEW() {
		return get("TXT_SUSPEND_NEW", IntlProperties.myConstants.TXT_SUSPEND_NEW());
	}

	@Override
	public String TXT_SUSPEND_OPTION1() {
		return get("TXT_SUSPEND_OPTION1", IntlProperties.myConstants.TXT_SUSPEND_OPTION1());
	}

	@Override
	public String TXT_SUSPEND_OPTION2() {
		return get("TXT_SUSPEND_OPTION2", IntlProperties.myConstants.TXT_SUSPEND_OPTION2());
	}

	@Override
	public String TXT_SWITCH_VIEW() {
		return get("TXT_SWITCH_VIEW", IntlProperties.myConstants.TXT_SWITCH_VIEW());
	}

	@Override
	public String TXT_SYSTEME() {
		return get("TXT_SYSTEME", IntlProperties.myConstants.TXT_SYSTEME());
	}

	@Override
	public String TXT_TAB_LABEL_DOCUMENT() {
		return get("TXT_TAB_LABEL_DOCUMENT", IntlProperties.myConstants.TXT_TAB_LABEL_DOCUMENT());
	}

	@Override
	public String TXT_TAB_TITLE_ADDITIONAL_ELEMENTS() {
		return get("TXT_TAB_TITLE_ADDITIONAL_ELEMENTS", IntlProperties.myConstants.TXT_TAB_TITLE_ADDITIONAL_ELEMENTS());
	}

	@Override
	public String TXT_TAB_TITLE_COMMENT() {
		return get("TXT_TAB_TITLE_COMMENT", IntlProperties.myConstants.TXT_TAB_TITLE_COMMENT());
	}

	@Override
	public String TXT_TAB_TITLE_RATINGS() {
		return get("TXT_TAB_TITLE_RATINGS", IntlProperties.myConstants.TXT_TAB_TITLE_RATINGS());
	}

	@Override
	public String TXT_TAG_AS_CURRENT_VERSION() {
		return get("TXT_TAG_AS_CURRENT_VERSION", IntlProperties.myConstants.TXT_TAG_AS_CURRENT_VERSION());
	}

	@Override
	public String TXT_TASK() {
		return get("TXT_TASK", IntlProperties.myConstants.TXT_TASK());
	}

	@Override
	public String TXT_TASKDIALOG_ASKCOMMIT() {
		return get("TXT_TASKDIALOG_ASKCOMMIT", IntlProperties.myConstants.TXT_TASKDIALOG_ASKCOMMIT());
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN() {
		return get("TXT_TASKS_AUTO_OPEN", IntlProperties.myConstants.TXT_TASKS_AUTO_OPEN());
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN_CANCLE() {
		return get("TXT_TASKS_AUTO_OPEN_CANCLE", IntlProperties.myConstants.TXT_TASKS_AUTO_OPEN_CANCLE());
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN_ERROR() {
		return get("TXT_TASKS_AUTO_OPEN_ERROR", IntlProperties.myConstants.TXT_TASKS_AUTO_OPEN_ERROR());
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN_SKIPPED() {
		return get("TXT_TASKS_AUTO_OPEN_SKIPPED", IntlProperties.myConstants.TXT_TASKS_AUTO_OPEN_SKIPPED());
	}

	@Override
	public String TXT_TASK_APPOINTMENT_END() {
		return get("TXT_TASK_APPOINTMENT_END", IntlProperties.myConstants.TXT_TASK_APPOINTMENT_END());
	}

	@Override
	public String TXT_TASK_ASSIGN_STATE_ERROR() {
		return get("TXT_TASK_ASSIGN_STATE_ERROR", IntlProperties.myConstants.TXT_TASK_ASSIGN_STATE_ERROR());
	}

	@Override
	public String TXT_TASK_AUTO_OPEN_DUPLICATE_ID() {
		return get("TXT_TASK_AUTO_OPEN_DUPLICATE_ID", IntlProperties.myConstants.TXT_TASK_AUTO_OPEN_DUPLICATE_ID());
	}

	@Override
	public String TXT_TASK_CODE() {
		return get("TXT_TASK_CODE", IntlProperties.myConstants.TXT_TASK_CODE());
	}

	@Override
	public String TXT_TASK_ID() {
		return get("TXT_TASK_ID", IntlProperties.myConstants.TXT_TASK_ID());
	}

	@Override
	public String TXT_TASK_INSTANCE_VERSION_NUMBER() {
		return get("TXT_TASK_INSTANCE_VERSION_NUMBER", IntlProperties.myConstants.TXT_TASK_INSTANCE_VERSION_NUMBER());
	}

	@Override
	public String TXT_TASK_LOCKED_BY_ME() {
		return get("TXT_TASK_LOCKED_BY_ME", IntlProperties.myConstants.TXT_TASK_LOCKED_BY_ME());
	}

	@Override
	public String TXT_TASK_OPEN_ERROR_OPERATION() {
		return get("TXT_TASK_OPEN_ERROR_OPERATION", IntlProperties.myConstants.TXT_TASK_OPEN_ERROR_OPERATION());
	}

	@Override
	public String TXT_TASK_OPTIONAL() {
		return get("TXT_TASK_OPTIONAL", IntlProperties.myConstants.TXT_TASK_OPTIONAL());
	}

	@Override
	public String TXT_TASK_OUTDATED() {
		return get("TXT_TASK_OUTDATED", IntlProperties.myConstants.TXT_TASK_OUTDATED());
	}

	@Override
	public String TXT_TASK_PRIORITY() {
		return get("TXT_TASK_PRIORITY", IntlProperties.myConstants.TXT_TASK_PRIORITY());
	}

	@Override
	public String TXT_TASK_PROPERTIES() {
		return get("TXT_TASK_PROPERTIES", IntlProperties.myConstants.TXT_TASK_PROPERTIES());
	}

	@Override
	public String TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY() {
		return get("TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY", IntlProperties.myConstants.TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY());
	}

	@Override
	public String TXT_TASK_RIGHTS() {
		return get("TXT_TASK_RIGHTS", IntlProperties.myConstants.TXT_TASK_RIGHTS());
	}

	@Override
	public String TXT_TASK_SEARCH() {
		return get("TXT_TASK_SEARCH", IntlProperties.myConstants.TXT_TASK_SEARCH());
	}

	@Override
	public String TXT_TASK_SERVERINFO() {
		return get("TXT_TASK_SERVERINFO", IntlProperties.myConstants.TXT_TASK_SERVERINFO());
	}

	@Override
	public String TXT_TASK_SETTINGS() {
		return get("TXT_TASK_SETTINGS", IntlProperties.myConstants.TXT_TASK_SETTINGS());
	}

	@Override
	public String TXT_TASK_SETTINGS_CSB() {
		return get("TXT_TASK_SETTINGS_CSB", IntlProperties.myConstants.TXT_TASK_SETTINGS_CSB());
	}

	@Override
	public String TXT_TASK_STALE_EXCEPTION_DLG() {
		return get("TXT_TASK_STALE_EXCEPTION_DLG", IntlProperties.myConstants.TXT_TASK_STALE_EXCEPTION_DLG());
	}

	@Override
	public String TXT_TASK_STATUS_ACTIVE() {
		return get("TXT_TASK_STATUS_ACTIVE", IntlProperties.myConstants.TXT_TASK_STATUS_ACTIVE());
	}

	@Override
	public String TXT_TASK_STATUS_AGENT_FAILED() {
		return get("TXT_TASK_STATUS_AGENT_FAILED", IntlProperties.myConstants.TXT_TASK_STATUS_AGENT_FAILED());
	}

	@Override
	public String TXT_TASK_STATUS_CANCELED() {
		return get("TXT_TASK_STATUS_CANCELED", IntlProperties.myConstants.TXT_TASK_STATUS_CANCELED());
	}

	@Override
	public String TXT_TASK_STATUS_COMPLETED() {
		return get("TXT_TASK_STATUS_COMPLETED", IntlProperties.myConstants.TXT_TASK_STATUS_COMPLETED());
	}

	@Override
	public String TXT_TASK_STATUS_COMPLETED_WITH_ERROR() {
		return get("TXT_TASK_STATUS_COMPLETED_WITH_ERROR", IntlProperties.myConstants.TXT_TASK_STATUS_COMPLETED_WITH_ERROR());
	}

	@Override
	public String TXT_TASK_STATUS_DISABLED() {
		return get("TXT_TASK_STATUS_DISABLED", IntlProperties.myConstants.TXT_TASK_STATUS_DISABLED());
	}

	@Override
	public String TXT_TASK_STATUS_IGNORED() {
		return get("TXT_TASK_STATUS_IGNORED", IntlProperties.myConstants.TXT_TASK_STATUS_IGNORED());
	}

	@Override
	public String TXT_TASK_STATUS_NAME() {
		return get("TXT_TASK_STATUS_NAME", IntlProperties.myConstants.TXT_TASK_STATUS_NAME());
	}

	@Override
	public String TXT_TASK_STATUS_NOT_EXECUTABLE() {
		return get("TXT_TASK_STATUS_NOT_EXECUTABLE", IntlProperties.myConstants.TXT_TASK_STATUS_NOT_EXECUTABLE());
	}

	@Override
	public String TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED() {
		return get("TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED", IntlProperties.myConstants.TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED());
	}

	@Override
	public String TXT_TASK_STATUS_READY() {
		return get("TXT_TASK_STATUS_READY", IntlProperties.myConstants.TXT_TASK_STATUS_READY());
	}

	@Override
	public String TXT_TASK_STATUS_SKIPPED() {
		return get("TXT_TASK_STATUS_SKIPPED", IntlProperties.myConstants.TXT_TASK_STATUS_SKIPPED());
	}

	@Override
	public String TXT_TASK_STATUS_VALUE() {
		return get("TXT_TASK_STATUS_VALUE", IntlProperties.myConstants.TXT_TASK_STATUS_VALUE());
	}

	@Override
	public String TXT_TASK_STATUS_WAITING() {
		return get("TXT_TASK_STATUS_WAITING", IntlProperties.myConstants.TXT_TASK_STATUS_WAITING());
	}

	@Override
	public String TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION() {
		return get("TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION", IntlProperties.myConstants.TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION());
	}

	@Override
	public String TXT_TASK_STATUS_WITH_MISSING_RECEIVER() {
		return get("TXT_TASK_STATUS_WITH_MISSING_RECEIVER", IntlProperties.myConstants.TXT_TASK_STATUS_WITH_MISSING_RECEIVER());
	}

	@Override
	public String TXT_TASK_TYPE_NAME() {
		return get("TXT_TASK_TYPE_NAME", IntlProperties.myConstants.TXT_TASK_TYPE_NAME());
	}

	@Override
	public String TXT_TASK_TYPE_VALUE() {
		return get("TXT_TASK_TYPE_VALUE", IntlProperties.myConstants.TXT_TASK_TYPE_VALUE());
	}

	@Override
	public String TXT_TASK_UNFINISHED_SUBTASKS_ERROR() {
		return get("TXT_TASK_UNFINISHED_SUBTASKS_ERROR", IntlProperties.myConstants.TXT_TASK_UNFINISHED_SUBTASKS_ERROR());
	}

	@Override
	public String TXT_TASK_USERINFO() {
		return get("TXT_TASK_USERINFO", IntlProperties.myConstants.TXT_TASK_USERINFO());
	}

	@Override
	public String TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS() {
		return get("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS", IntlProperties.myConstants.TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS());
	}

	@Override
	public String TXT_TELEPHONE() {
		return get("TXT_TELEPHONE", IntlProperties.myConstants.TXT_TELEPHONE());
	}

	@Override
	public String TXT_TEMPLATE_BODY() {
		return get("TXT_TEMPLATE_BODY", IntlProperties.myConstants.TXT_TEMPLATE_BODY());
	}

	@Override
	public String TXT_TEMPLATE_BODY_TOOLTIP() {
		return get("TXT_TEMPLATE_BODY_TOOLTIP", IntlProperties.myConstants.TXT_TEMPLATE_BODY_TOOLTIP());
	}

	@Override
	public String TXT_TEMPLATE_SUBJECT() {
		return get("TXT_TEMPLATE_SUBJECT", IntlProperties.myConstants.TXT_TEMPLATE_SUBJECT());
	}

	@Override
	public String TXT_TEMPLATE_SUBJECT_TOOLTIP() {
		return get("TXT_TEMPLATE_SUBJECT_TOOLTIP", IntlProperties.myConstants.TXT_TEMPLATE_SUBJECT_TOOLTIP());
	}

	@Override
	public String TXT_TEMP_SHARING_MAIL_SUBJECT() {
		return get("TXT_TEMP_SHARING_MAIL_SUBJECT", IntlProperties.myConstants.TXT_TEMP_SHARING_MAIL_SUBJECT());
	}

	@Override
	public String TXT_TERMINATE() {
		return get("TXT_TERMINATE", IntlProperties.myConstants.TXT_TERMINATE());
	}

	@Override
	public String TXT_TERMINATED_BY_USER() {
		return get("TXT_TERMINATED_BY_USER", IntlProperties.myConstants.TXT_TERMINATED_BY_USER());
	}

	@Override
	public String TXT_TERMINATE_AND_REMOVE() {
		return get("TXT_TERMINATE_AND_REMOVE", IntlProperties.myConstants.TXT_TERMINATE_AND_REMOVE());
	}

	@Override
	public String TXT_TEXTFIELD() {
		return get("TXT_TEXTFIELD", IntlProperties.myConstants.TXT_TEXTFIELD());
	}

	@Override
	public String TXT_TEXT_ZU_LANG() {
		return get("TXT_TEXT_ZU_LANG", IntlProperties.myConstants.TXT_TEXT_ZU_LANG());
	}

	@Override
	public String TXT_THUMBNAILS() {
		return get("TXT_THUMBNAILS", IntlProperties.myConstants.TXT_THUMBNAILS());
	}

	@Override
	public String TXT_THUMBNAIL_LOADING() {
		return get("TXT_THUMBNAIL_LOADING", IntlProperties.myConstants.TXT_THUMBNAIL_LOADING());
	}

	@Override
	public String TXT_TIME() {
		return get("TXT_TIME", IntlProperties.myConstants.TXT_TIME());
	}

	@Override
	public String TXT_TIMEFILTER_CURRENT_MONTH() {
		return get("TXT_TIMEFILTER_CURRENT_MONTH", IntlProperties.myConstants.TXT_TIMEFILTER_CURRENT_MONTH());
	}

	@Override
	public String TXT_TIMEFILTER_CURRENT_WEEK() {
		return get("TXT_TIMEFILTER_CURRENT_WEEK", IntlProperties.myConstants.TXT_TIMEFILTER_CURRENT_WEEK());
	}

	@Override
	public String TXT_TIMEFILTER_CURRENT_YEAR() {
		return get("TXT_TIMEFILTER_CURRENT_YEAR", IntlProperties.myConstants.TXT_TIMEFILTER_CURRENT_YEAR());
	}

	@Override
	public String TXT_TIMEFILTER_CUSTOM() {
		return get("TXT_TIMEFILTER_CUSTOM", IntlProperties.myConstants.TXT_TIMEFILTER_CUSTOM());
	}

	@Override
	public String TXT_TIMEFILTER_DAYS() {
		return get("TXT_TIMEFILTER_DAYS", IntlProperties.myConstants.TXT_TIMEFILTER_DAYS());
	}

	@Override
	public String TXT_TIMEFILTER_EXPLICIT() {
		return get("TXT_TIMEFILTER_EXPLICIT", IntlProperties.myConstants.TXT_TIMEFILTER_EXPLICIT());
	}

	@Override
	public String TXT_TIMEFILTER_MONTHS() {
		return get("TXT_TIMEFILTER_MONTHS", IntlProperties.myConstants.TXT_TIMEFILTER_MONTHS());
	}

	@Override
	public String TXT_TIMEFILTER_NONE() {
		return get("TXT_TIMEFILTER_NONE", IntlProperties.myConstants.TXT_TIMEFILTER_NONE());
	}

	@Override
	public String TXT_TIMEFILTER_ONE_MONTH_BACK() {
		return get("TXT_TIMEFILTER_ONE_MONTH_BACK", IntlProperties.myConstants.TXT_TIMEFILTER_ONE_MONTH_BACK());
	}

	@Override
	public String TXT_TIMEFILTER_ONE_WEEK_BACK() {
		return get("TXT_TIMEFILTER_ONE_WEEK_BACK", IntlProperties.myConstants.TXT_TIMEFILTER_ONE_WEEK_BACK());
	}

	@Override
	public String TXT_TIMEFILTER_ONE_YEAR_BACK() {
		return get("TXT_TIMEFILTER_ONE_YEAR_BACK", IntlProperties.myConstants.TXT_TIMEFILTER_ONE_YEAR_BACK());
	}

	@Override
	public String TXT_TIMEFILTER_TODAY() {
		return get("TXT_TIMEFILTER_TODAY", IntlProperties.myConstants.TXT_TIMEFILTER_TODAY());
	}

	@Override
	public String TXT_TIMEFILTER_TWO_YEARS_BACK() {
		return get("TXT_TIMEFILTER_TWO_YEARS_BACK", IntlProperties.myConstants.TXT_TIMEFILTER_TWO_YEARS_BACK());
	}

	@Override
	public String TXT_TIMEFILTER_YEARS() {
		return get("TXT_TIMEFILTER_YEARS", IntlProperties.myConstants.TXT_TIMEFILTER_YEARS());
	}

	@Override
	public String TXT_TIMEFORMAT_FUTURE_WEEKS() {
		return get("TXT_TIMEFORMAT_FUTURE_WEEKS", IntlProperties.myConstants.TXT_TIMEFORMAT_FUTURE_WEEKS());
	}

	@Override
	public String TXT_TIMEFORMAT_LAST_WEEK() {
		return get("TXT_TIMEFORMAT_LAST_WEEK", IntlProperties.myConstants.TXT_TIMEFORMAT_LAST_WEEK());
	}

	@Override
	public String TXT_TIMEFORMAT_NEXT_WEEK() {
		return get("TXT_TIMEFORMAT_NEXT_WEEK", IntlProperties.myConstants.TXT_TIMEFORMAT_NEXT_WEEK());
	}

	@Override
	public String TXT_TIMEFORMAT_PAST_WEEKS() {
		return get("TXT_TIMEFORMAT_PAST_WEEKS", IntlProperties.myConstants.TXT_TIMEFORMAT_PAST_WEEKS());
	}

	@Override
	public String TXT_TIMEFORMAT_TOMORROW() {
		return get("TXT_TIMEFORMAT_TOMORROW", IntlProperties.myConstants.TXT_TIMEFORMAT_TOMORROW());
	}

	@Override
	public String TXT_TIMEFORMAT_YESTERDAY() {
		return get("TXT_TIMEFORMAT_YESTERDAY", IntlProperties.myConstants.TXT_TIMEFORMAT_YESTERDAY());
	}

	@Override
	public String TXT_TIMELINE() {
		return get("TXT_TIMELINE", IntlProperties.myConstants.TXT_TIMELINE());
	}

	@Override
	public String TXT_TIMERS() {
		return get("TXT_TIMERS", IntlProperties.myConstants.TXT_TIMERS());
	}

	@Override
	public String TXT_TIMER_EXPIRED() {
		return get("TXT_TIMER_EXPIRED", IntlProperties.myConstants.TXT_TIMER_EXPIRED());
	}

	@Override
	public String TXT_TIME_LIMIT() {
		return get("TXT_TIME_LIMIT", IntlProperties.myConstants.TXT_TIME_LIMIT());
	}

	@Override
	public String TXT_TIME_LIMIT_TOOLTIP() {
		return get("TXT_TIME_LIMIT_TOOLTIP", IntlProperties.myConstants.TXT_TIME_LIMIT_TOOLTIP());
	}

	@Override
	public String TXT_TIME_OF_DAY() {
		return get("TXT_TIME_OF_DAY", IntlProperties.myConstants.TXT_TIME_OF_DAY());
	}

	@Override
	public String TXT_TIME_UNIT_USER_CUSTOM() {
		return get("TXT_TIME_UNIT_USER_CUSTOM", IntlProperties.myConstants.TXT_TIME_UNIT_USER_CUSTOM());
	}

	@Override
	public String TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR() {
		return get("TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR", IntlProperties.myConstants.TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR());
	}

	@Override
	public String TXT_TINYMCE_COLOR_DLG_NO_COLOR() {
		return get("TXT_TINYMCE_COLOR_DLG_NO_COLOR", IntlProperties.myConstants.TXT_TINYMCE_COLOR_DLG_NO_COLOR());
	}

	@Override
	public String TXT_TINYMCE_DLG_TITLE_COLOR() {
		return get("TXT_TINYMCE_DLG_TITLE_COLOR", IntlProperties.myConstants.TXT_TINYMCE_DLG_TITLE_COLOR());
	}

	@Override
	public String TXT_TINYMCE_FONT_SIZE() {
		return get("TXT_TINYMCE_FONT_SIZE", IntlProperties.myConstants.TXT_TINYMCE_FONT_SIZE());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ALIGN_CENTER() {
		return get("TXT_TINYMCE_TOOLBAR_ALIGN_CENTER", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_ALIGN_CENTER());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ALIGN_LEFT() {
		return get("TXT_TINYMCE_TOOLBAR_ALIGN_LEFT", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_ALIGN_LEFT());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT() {
		return get("TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_APPLY() {
		return get("TXT_TINYMCE_TOOLBAR_APPLY", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_APPLY());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_BOLD() {
		return get("TXT_TINYMCE_TOOLBAR_BOLD", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_BOLD());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING() {
		return get("TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR() {
		return get("TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_FONT_FAMILY() {
		return get("TXT_TINYMCE_TOOLBAR_FONT_FAMILY", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_FONT_FAMILY());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ITALIC() {
		return get("TXT_TINYMCE_TOOLBAR_ITALIC", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_ITALIC());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_REDO() {
		return get("TXT_TINYMCE_TOOLBAR_REDO", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_REDO());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_REVOKE() {
		return get("TXT_TINYMCE_TOOLBAR_REVOKE", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_REVOKE());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_STRIKETHROUGH() {
		return get("TXT_TINYMCE_TOOLBAR_STRIKETHROUGH", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_STRIKETHROUGH());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_TEXT_COLOR() {
		return get("TXT_TINYMCE_TOOLBAR_TEXT_COLOR", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_TEXT_COLOR());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_UNDERLINE() {
		return get("TXT_TINYMCE_TOOLBAR_UNDERLINE", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_UNDERLINE());
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_UNDO() {
		return get("TXT_TINYMCE_TOOLBAR_UNDO", IntlProperties.myConstants.TXT_TINYMCE_TOOLBAR_UNDO());
	}

	@Override
	public String TXT_TINY_NAVIGATIONBAR_DISABLE() {
		return get("TXT_TINY_NAVIGATIONBAR_DISABLE", IntlProperties.myConstants.TXT_TINY_NAVIGATIONBAR_DISABLE());
	}

	@Override
	public String TXT_TINY_NAVIGATIONBAR_ENABLE() {
		return get("TXT_TINY_NAVIGATIONBAR_ENABLE", IntlProperties.myConstants.TXT_TINY_NAVIGATIONBAR_ENABLE());
	}

	@Override
	public String TXT_TITLE_ARCHIVE() {
		return get("TXT_TITLE_ARCHIVE", IntlProperties.myConstants.TXT_TITLE_ARCHIVE());
	}

	@Override
	public String TXT_TITLE_CALENDAR() {
		return get("TXT_TITLE_CALENDAR", IntlProperties.myConstants.TXT_TITLE_CALENDAR());
	}

	@Override
	public String TXT_TITLE_CHECKIN() {
		return get("TXT_TITLE_CHECKIN", IntlProperties.myConstants.TXT_TITLE_CHECKIN());
	}

	@Override
	public String TXT_TITLE_FILING_ENVIRONMENTS() {
		return get("TXT_TITLE_FILING_ENVIRONMENTS", IntlProperties.myConstants.TXT_TITLE_FILING_ENVIRONMENTS());
	}

	@Override
	public String TXT_TITLE_FLOATING_SEARCH() {
		return get("TXT_TITLE_FLOATING_SEARCH", IntlProperties.myConstants.TXT_TITLE_FLOATING_SEARCH());
	}

	@Override
	public String TXT_TITLE_KEYCHANGE() {
		return get("TXT_TITLE_KEYCHANGE", IntlProperties.myConstants.TXT_TITLE_KEYCHANGE());
	}

	@Override
	public String TXT_TITLE_KEYCHANGE2() {
		return get("TXT_TITLE_KEYCHANGE2", IntlProperties.myConstants.TXT_TITLE_KEYCHANGE2());
	}

	@Override
	public String TXT_TITLE_KEYCHANGE3() {
		return get("TXT_TITLE_KEYCHANGE3", IntlProperties.myConstants.TXT_TITLE_KEYCHANGE3());
	}

	@Override
	public String TXT_TITLE_RECORDVIEW() {
		return get("TXT_TITLE_RECORDVIEW", IntlProperties.myConstants.TXT_TITLE_RECORDVIEW());
	}

	@Override
	public String TXT_TITLE_RIGHTS_DLG() {
		return get("TXT_TITLE_RIGHTS_DLG", IntlProperties.myConstants.TXT_TITLE_RIGHTS_DLG());
	}

	@Override
	public String TXT_TITLE_SELECT_FILING_ENVIRONMENT() {
		return get("TXT_TITLE_SELECT_FILING_ENVIRONMENT", IntlProperties.myConstants.TXT_TITLE_SELECT_FILING_ENVIRONMENT());
	}

	@Override
	public String TXT_TITLE_SELECT_INTERVAL() {
		return get("TXT_TITLE_SELECT_INTERVAL", IntlProperties.myConstants.TXT_TITLE_SELECT_INTERVAL());
	}

	@Override
	public String TXT_TITLE_SELECT_PROCESS_DEF() {
		return get("TXT_TITLE_SELECT_PROCESS_DEF", IntlProperties.myConstants.TXT_TITLE_SELECT_PROCESS_DEF());
	}

	@Override
	public String TXT_TITLE_SHOW_ALL_SCROLLER_MORE() {
		return get("TXT_TITLE_SHOW_ALL_SCROLLER_MORE", IntlProperties.myConstants.TXT_TITLE_SHOW_ALL_SCROLLER_MORE());
	}

	@Override
	public String TXT_TITLE_SUSPEND() {
		return get("TXT_TITLE_SUSPEND", IntlProperties.myConstants.TXT_TITLE_SUSPEND());
	}

	@Override
	public String TXT_TITLE_SUSPENDRESUME() {
		return get("TXT_TITLE_SUSPENDRESUME", IntlProperties.myConstants.TXT_TITLE_SUSPENDRESUME());
	}

	@Override
	public String TXT_TITLE_TREFFERLISTE() {
		return get("TXT_TITLE_TREFFERLISTE", IntlProperties.myConstants.TXT_TITLE_TREFFERLISTE());
	}

	@Override
	public String TXT_TITLE_VERSIONVIEW() {
		return get("TXT_TITLE_VERSIONVIEW", IntlProperties.myConstants.TXT_TITLE_VERSIONVIEW());
	}

	@Override
	public String TXT_TO() {
		return get("TXT_TO", IntlProperties.myConstants.TXT_TO());
	}

	@Override
	public String TXT_TOOLBAR_MODE_COMPACT() {
		return get("TXT_TOOLBAR_MODE_COMPACT", IntlProperties.myConstants.TXT_TOOLBAR_MODE_COMPACT());
	}

	@Override
	public String TXT_TOOLBAR_MODE_NORMAL() {
		return get("TXT_TOOLBAR_MODE_NORMAL", IntlProperties.myConstants.TXT_TOOLBAR_MODE_NORMAL());
	}

	@Override
	public String TXT_TOOLBOX() {
		return get("TXT_TOOLBOX", IntlProperties.myConstants.TXT_TOOLBOX());
	}

	@Override
	public String TXT_TOOLTIP_CALENDAR() {
		return get("TXT_TOOLTIP_CALENDAR", IntlProperties.myConstants.TXT_TOOLTIP_CALENDAR());
	}

	@Override
	public String TXT_TOOLTIP_CHECKED_OUT_FOREIGN() {
		return get("TXT_TOOLTIP_CHECKED_OUT_FOREIGN", IntlProperties.myConstants.TXT_TOOLTIP_CHECKED_OUT_FOREIGN());
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY() {
		return get("TXT_TOOLTIP_COMMENTS_ONLY", IntlProperties.myConstants.TXT_TOOLTIP_COMMENTS_ONLY());
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT() {
		return get("TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT", IntlProperties.myConstants.TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT());
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_DELETED() {
		return get("TXT_TOOLTIP_COMMENTS_ONLY_DELETED", IntlProperties.myConstants.TXT_TOOLTIP_COMMENTS_ONLY_DELETED());
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD() {
		return get("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD", IntlProperties.myConstants.TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD());
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT() {
		return get("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT", IntlProperties.myConstants.TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT());
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT() {
		return get("TXT_TOOLTIP_DOCUMENT", IntlProperties.myConstants.TXT_TOOLTIP_DOCUMENT());
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_CHECKED_OUT() {
		return get("TXT_TOOLTIP_DOCUMENT_CHECKED_OUT", IntlProperties.myConstants.TXT_TOOLTIP_DOCUMENT_CHECKED_OUT());
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_DELETED() {
		return get("TXT_TOOLTIP_DOCUMENT_DELETED", IntlProperties.myConstants.TXT_TOOLTIP_DOCUMENT_DELETED());
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD() {
		return get("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD", IntlProperties.myConstants.TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD());
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT() {
		return get("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT", IntlProperties.myConstants.TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT());
	}

	@Override
	public String TXT_TOOLTIP_EXTERNAL() {
		return get("TXT_TOOLTIP_EXTERNAL", IntlProperties.myConstants.TXT_TOOLTIP_EXTERNAL());
	}

	@Override
	public String TXT_TOOLTIP_FOLDER() {
		return get("TXT_TOOLTIP_FOLDER", IntlProperties.myConstants.TXT_TOOLTIP_FOLDER());
	}

	@Override
	public String TXT_TOOLTIP_FOLDER_DELETED() {
		return get("TXT_TOOLTIP_FOLDER_DELETED", IntlProperties.myConstants.TXT_TOOLTIP_FOLDER_DELETED());
	}

	@Override
	public String TXT_TOOLTIP_FOLDER_RETENTIONHOLD() {
		return get("TXT_TOOLTIP_FOLDER_RETENTIONHOLD", IntlProperties.myConstants.TXT_TOOLTIP_FOLDER_RETENTIONHOLD());
	}

	@Override
	public String TXT_TOOLTIP_INDEX() {
		return get("TXT_TOOLTIP_INDEX", IntlProperties.myConstants.TXT_TOOLTIP_INDEX());
	}

	@Override
	public String TXT_TOOLTIP_INDEX_CHECKED_OUT() {
		return get("TXT_TOOLTIP_INDEX_CHECKED_OUT", IntlProperties.myConstants.TXT_TOOLTIP_INDEX_CHECKED_OUT());
	}

	@Override
	public String TXT_TOOLTIP_INDEX_DELETED() {
		return get("TXT_TOOLTIP_INDEX_DELETED", IntlProperties.myConstants.TXT_TOOLTIP_INDEX_DELETED());
	}

	@Override
	public String TXT_TOOLTIP_INDEX_RETENTIONHOLD() {
		return get("TXT_TOOLTIP_INDEX_RETENTIONHOLD", IntlProperties.myConstants.TXT_TOOLTIP_INDEX_RETENTIONHOLD());
	}

	@Override
	public String TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT() {
		return get("TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT", IntlProperties.myConstants.TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT());
	}

	@Override
	public String TXT_TOOLTIP_SELECTALL() {
		return get("TXT_TOOLTIP_SELECTALL", IntlProperties.myConstants.TXT_TOOLTIP_SELECTALL());
	}

	@Override
	public String TXT_TOOLTIP_TASK() {
		return get("TXT_TOOLTIP_TASK", IntlProperties.myConstants.TXT_TOOLTIP_TASK());
	}

	@Override
	public String TXT_TOOLTIP_TASK_LOCKED_SELF() {
		return get("TXT_TOOLTIP_TASK_LOCKED_SELF", IntlProperties.myConstants.TXT_TOOLTIP_TASK_LOCKED_SELF());
	}

	@Override
	public String TXT_TOP_NAVIGATION() {
		return get("TXT_TOP_NAVIGATION", IntlProperties.myConstants.TXT_TOP_NAVIGATION());
	}

	@Override
	public String TXT_TOTAL() {
		return get("TXT_TOTAL", IntlProperties.myConstants.TXT_TOTAL());
	}

	@Override
	public String TXT_TOTAL_RATINGS() {
		return get("TXT_TOTAL_RATINGS", IntlProperties.myConstants.TXT_TOTAL_RATINGS());
	}

	@Override
	public String TXT_TREE_HIDE() {
		return get("TXT_TREE_HIDE", IntlProperties.myConstants.TXT_TREE_HIDE());
	}

	@Override
	public String TXT_TREE_SHOW() {
		return get("TXT_TREE_SHOW", IntlProperties.myConstants.TXT_TREE_SHOW());
	}

	@Override
	public String TXT_TREFFERLISTE() {
		return get("TXT_TREFFERLISTE", IntlProperties.myConstants.TXT_TREFFERLISTE());
	}

	@Override
	public String TXT_TYPE() {
		return get("TXT_TYPE", IntlProperties.myConstants.TXT_TYPE());
	}

	@Override
	public String TXT_UND() {
		return get("TXT_UND", IntlProperties.myConstants.TXT_UND());
	}

	@Override
	public String TXT_UNDO() {
		return get("TXT_UNDO", IntlProperties.myConstants.TXT_UNDO());
	}

	@Override
	public String TXT_UNDO_CHECKOUT_CONFIRM() {
		return get("TXT_UNDO_CHECKOUT_CONFIRM", IntlProperties.myConstants.TXT_UNDO_CHECKOUT_CONFIRM());
	}

	@Override
	public String TXT_UNDO_CHECKOUT_DOCUMENT() {
		return get("TXT_UNDO_CHECKOUT_DOCUMENT", IntlProperties.myConstants.TXT_UNDO_CHECKOUT_DOCUMENT());
	}

	@Override
	public String TXT_UNDO_CHECKOUT_FILENOTFOUND() {
		return get("TXT_UNDO_CHECKOUT_FILENOTFOUND", IntlProperties.myConstants.TXT_UNDO_CHECKOUT_FILENOTFOUND());
	}

	@Override
	public String TXT_UNFREEZE_DOCUMENT() {
		return get("TXT_UNFREEZE_DOCUMENT", IntlProperties.myConstants.TXT_UNFREEZE_DOCUMENT());
	}

	@Override
	public String TXT_UNGROUPBY() {
		return get("TXT_UNGROUPBY", IntlProperties.myConstants.TXT_UNGROUPBY());
	}

	@Override
	public String TXT_UNGULTIGER_GROBBUCHSTABE() {
		return get("TXT_UNGULTIGER_GROBBUCHSTABE", IntlProperties.myConstants.TXT_UNGULTIGER_GROBBUCHSTABE());
	}

	@Override
	public String TXT_UNGULTIGER_KLEINBUCHSTABE() {
		return get("TXT_UNGULTIGER_KLEINBUCHSTABE", IntlProperties.myConstants.TXT_UNGULTIGER_KLEINBUCHSTABE());
	}

	@Override
	public String TXT_UNGULTIGES_ZEICHEN() {
		return get("TXT_UNGULTIGES_ZEICHEN", IntlProperties.myConstants.TXT_UNGULTIGES_ZEICHEN());
	}

	@Override
	public String TXT_UNIT() {
		return get("TXT_UNIT", IntlProperties.myConstants.TXT_UNIT());
	}

	@Override
	public String TXT_UNITS() {
		return get("TXT_UNITS", IntlProperties.myConstants.TXT_UNITS());
	}

	@Override
	public String TXT_UNKNOWN() {
		return get("TXT_UNKNOWN", IntlProperties.myConstants.TXT_UNKNOWN());
	}

	@Override
	public String TXT_UNLOCK_OPENWI() {
		return get("TXT_UNLOCK_OPENWI", IntlProperties.myConstants.TXT_UNLOCK_OPENWI());
	}

	@Override
	public String TXT_UNLOCK_UNABLE() {
		return get("TXT_UNLOCK_UNABLE", IntlProperties.myConstants.TXT_UNLOCK_UNABLE());
	}

	@Override
	public String TXT_UNSELECT() {
		return get("TXT_UNSELECT", IntlProperties.myConstants.TXT_UNSELECT());
	}

	@Override
	public String TXT_UNSETDELCLOSES() {
		return get("TXT_UNSETDELCLOSES", IntlProperties.myConstants.TXT_UNSETDELCLOSES());
	}

	@Override
	public String TXT_UPDATE_ANNOTATION_LAYER() {
		return get("TXT_UPDATE_ANNOTATION_LAYER", IntlProperties.myConstants.TXT_UPDATE_ANNOTATION_LAYER());
	}

	@Override
	public String TXT_UPDATE_INTERVAL_SECONDS() {
		return get("TXT_UPDATE_INTERVAL_SECONDS", IntlProperties.myConstants.TXT_UPDATE_INTERVAL_SECONDS());
	}

	@Override
	public String TXT_UPDATE_RELATIONSHIP() {
		return get("TXT_UPDATE_RELATIONSHIP", IntlProperties.myConstants.TXT_UPDATE_RELATIONSHIP());
	}

	@Override
	public String TXT_UPLOADED() {
		return get("TXT_UPLOADED", IntlProperties.myConstants.TXT_UPLOADED());
	}

	@Override
	public String TXT_UPLOADED2() {
		return get("TXT_UPLOADED2", IntlProperties.myConstants.TXT_UPLOADED2());
	}

	@Override
	public String TXT_UPLOADED_DOCUMENTS() {
		return get("TXT_UPLOADED_DOCUMENTS", IntlProperties.myConstants.TXT_UPLOADED_DOCUMENTS());
	}

	@Override
	public String TXT_UPLOAD_READY_ARCHIVING() {
		return get("TXT_UPLOAD_READY_ARCHIVING", IntlProperties.myConstants.TXT_UPLOAD_READY_ARCHIVING());
	}

	@Override
	public String TXT_UPLOAD_TEMPLATE_MANUALLY() {
		return get("TXT_UPLOAD_TEMPLATE_MANUALLY", IntlProperties.myConstants.TXT_UPLOAD_TEMPLATE_MANUALLY());
	}

	@Override
	public String TXT_URL() {
		return get("TXT_URL", IntlProperties.myConstants.TXT_URL());
	}

	@Override
	public String TXT_USAGE() {
		return get("TXT_USAGE", IntlProperties.myConstants.TXT_USAGE());
	}

	@Override
	public String TXT_USAGE_TOOLTIP() {
		return get("TXT_USAGE_TOOLTIP", IntlProperties.myConstants.TXT_USAGE_TOOLTIP());
	}

	@Override
	public String TXT_USER() {
		return get("TXT_USER", IntlProperties.myConstants.TXT_USER());
	}

	@Override
	public String TXT_USER_FAILED_LOGIN_ATTEMPTS() {
		return get("TXT_USER_FAILED_LOGIN_ATTEMPTS", IntlProperties.myConstants.TXT_USER_FAILED_LOGIN_ATTEMPTS());
	}

	@Override
	public String TXT_USER_LAST_FAILED_LOGIN() {
		return get("TXT_USER_LAST_FAILED_LOGIN", IntlProperties.myConstants.TXT_USER_LAST_FAILED_LOGIN());
	}

	@Override
	public String TXT_USER_LAST_SUCCESSFUL_LOGIN() {
		return get("TXT_USER_LAST_SUCCESSFUL_LOGIN", IntlProperties.myConstants.TXT_USER_LAST_SUCCESSFUL_LOGIN());
	}

	@Override
	public String TXT_USER_MENU_INSTALL_SMARTCUBE() {
		return get("TXT_USER_MENU_INSTALL_SMARTCUBE", IntlProperties.myConstants.TXT_USER_MENU_INSTALL_SMARTCUBE());
	}

	@Override
	public String TXT_USE_APPLET() {
		return get("TXT_USE_APPLET", IntlProperties.myConstants.TXT_USE_APPLET());
	}

	@Override
	public String TXT_USE_AS_DEFAULT_REPRESENTATION() {
		return get("TXT_USE_AS_DEFAULT_REPRESENTATION", IntlProperties.myConstants.TXT_USE_AS_DEFAULT_REPRESENTATION());
	}

	@Override
	public String TXT_USE_BROWSER() {
		return get("TXT_USE_BROWSER", IntlProperties.myConstants.TXT_USE_BROWSER());
	}

	@Override
	public String TXT_USE_COMPACT_TOOLBAR() {
		return get("TXT_USE_COMPACT_TOOLBAR", IntlProperties.myConstants.TXT_USE_COMPACT_TOOLBAR());
	}

	@Override
	public String TXT_USE_IT() {
		return get("TXT_USE_IT", IntlProperties.myConstants.TXT_USE_IT());
	}

	@Override
	public String TXT_USE_NORMAL_TOOLBAR() {
		return get("TXT_USE_NORMAL_TOOLBAR", IntlProperties.myConstants.TXT_USE_NORMAL_TOOLBAR());
	}

	@Override
	public String TXT_USE_SMART_CUBE() {
		return get("TXT_USE_SMART_CUBE", IntlProperties.myConstants.TXT_USE_SMART_CUBE());
	}

	@Override
	public String TXT_USE_THIS_VERSION() {
		return get("TXT_USE_THIS_VERSION", IntlProperties.myConstants.TXT_USE_THIS_VERSION());
	}

	@Override
	public String TXT_VALIDATIONERROR_ARCHIVE() {
		return get("TXT_VALIDATIONERROR_ARCHIVE", IntlProperties.myConstants.TXT_VALIDATIONERROR_ARCHIVE());
	}

	@Override
	public String TXT_VALIDATIONERROR_KEYCHANGE() {
		return get("TXT_VALIDATIONERROR_KEYCHANGE", IntlProperties.myConstants.TXT_VALIDATIONERROR_KEYCHANGE());
	}

	@Override
	public String TXT_VALIDATIONERROR_RECORDDIALOG() {
		return get("TXT_VALIDATIONERROR_RECORDDIALOG", IntlProperties.myConstants.TXT_VALIDATIONERROR_RECORDDIALOG());
	}

	@Override
	public String TXT_VALIDATIONERROR_SEARCH() {
		return get("TXT_VALIDATIONERROR_SEARCH", IntlProperties.myConstants.TXT_VALIDATIONERROR_SEARCH());
	}

	@Override
	public String TXT_VALUE() {
		return get("TXT_VALUE", IntlProperties.myConstants.TXT_VALUE());
	}

	@Override
	public String TXT_VERSION() {
		return get("TXT_VERSION", IntlProperties.myConstants.TXT_VERSION());
	}

	@Override
	public String TXT_VERSIONING() {
		return get("TXT_VERSIONING", IntlProperties.myConstants.TXT_VERSIONING());
	}

	@Override
	public String TXT_VERSIONVIEW_FOLDER() {
		return get("TXT_VERSIONVIEW_FOLDER", IntlProperties.myConstants.TXT_VERSIONVIEW_FOLDER());
	}

	@Override
	public String TXT_VERSION_COMMENT() {
		return get("TXT_VERSION_COMMENT", IntlProperties.myConstants.TXT_VERSION_COMMENT());
	}

	@Override
	public String TXT_VERSION_CREATOR_ID() {
		return get("TXT_VERSION_CREATOR_ID", IntlProperties.myConstants.TXT_VERSION_CREATOR_ID());
	}

	@Override
	public String TXT_VERSION_OWNER() {
		return get("TXT_VERSION_OWNER", IntlProperties.myConstants.TXT_VERSION_OWNER());
	}

	@Override
	public String TXT_VERSION_SEARCH() {
		return get("TXT_VERSION_SEARCH", IntlProperties.myConstants.TXT_VERSION_SEARCH());
	}

	@Override
	public String TXT_VIEW() {
		return get("TXT_VIEW", IntlProperties.myConstants.TXT_VIEW());
	}

	@Override
	public String TXT_VIEWDOCUMENT() {
		return get("TXT_VIEWDOCUMENT", IntlProperties.myConstants.TXT_VIEWDOCUMENT());
	}

	@Override
	public String TXT_VIEWER() {
		return get("TXT_VIEWER", IntlProperties.myConstants.TXT_VIEWER());
	}

	@Override
	public String TXT_VIEWER_ARROW_BUTTON() {
		return get("TXT_VIEWER_ARROW_BUTTON", IntlProperties.myConstants.TXT_VIEWER_ARROW_BUTTON());
	}

	@Override
	public String TXT_VIEWER_BACKGROUND() {
		return get("TXT_VIEWER_BACKGROUND", IntlProperties.myConstants.TXT_VIEWER_BACKGROUND());
	}

	@Override
	public String TXT_VIEWER_CHANGED_FROM() {
		return get("TXT_VIEWER_CHANGED_FROM", IntlProperties.myConstants.TXT_VIEWER_CHANGED_FROM());
	}

	@Override
	public String TXT_VIEWER_CHANGED_ON() {
		return get("TXT_VIEWER_CHANGED_ON", IntlProperties.myConstants.TXT_VIEWER_CHANGED_ON());
	}

	@Override
	public String TXT_VIEWER_COLOR() {
		return get("TXT_VIEWER_COLOR", IntlProperties.myConstants.TXT_VIEWER_COLOR());
	}

	@Override
	public String TXT_VIEWER_COLOR_ARROW_BUTTON() {
		return get("TXT_VIEWER_COLOR_ARROW_BUTTON", IntlProperties.myConstants.TXT_VIEWER_COLOR_ARROW_BUTTON());
	}

	@Override
	public String TXT_VIEWER_COLOR_BUTTON() {
		return get("TXT_VIEWER_COLOR_BUTTON", IntlProperties.myConstants.TXT_VIEWER_COLOR_BUTTON());
	}

	@Override
	public String TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON() {
		return get("TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_COLOR_MARKER_BUTTON() {
		return get("TXT_VIEWER_COLOR_MARKER_BUTTON", IntlProperties.myConstants.TXT_VIEWER_COLOR_MARKER_BUTTON());
	}

	@Override
	public String TXT_VIEWER_COLOR_RECTANGLE_BUTTON() {
		return get("TXT_VIEWER_COLOR_RECTANGLE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_COLOR_RECTANGLE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_CREATED_FROM() {
		return get("TXT_VIEWER_CREATED_FROM", IntlProperties.myConstants.TXT_VIEWER_CREATED_FROM());
	}

	@Override
	public String TXT_VIEWER_CREATED_ON() {
		return get("TXT_VIEWER_CREATED_ON", IntlProperties.myConstants.TXT_VIEWER_CREATED_ON());
	}

	@Override
	public String TXT_VIEWER_DELETE_BUTTON() {
		return get("TXT_VIEWER_DELETE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_DELETE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_DLG_BUTTON_DATE_TIME() {
		return get("TXT_VIEWER_DLG_BUTTON_DATE_TIME", IntlProperties.myConstants.TXT_VIEWER_DLG_BUTTON_DATE_TIME());
	}

	@Override
	public String TXT_VIEWER_DLG_BUTTON_FONT() {
		return get("TXT_VIEWER_DLG_BUTTON_FONT", IntlProperties.myConstants.TXT_VIEWER_DLG_BUTTON_FONT());
	}

	@Override
	public String TXT_VIEWER_DLG_BUTTON_PRINT() {
		return get("TXT_VIEWER_DLG_BUTTON_PRINT", IntlProperties.myConstants.TXT_VIEWER_DLG_BUTTON_PRINT());
	}

	@Override
	public String TXT_VIEWER_DLG_BUTTON_USER() {
		return get("TXT_VIEWER_DLG_BUTTON_USER", IntlProperties.myConstants.TXT_VIEWER_DLG_BUTTON_USER());
	}

	@Override
	public String TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION() {
		return get("TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION", IntlProperties.myConstants.TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE());
	}

	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE() {
		return get("TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE", IntlProperties.myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE());
	}

	@Override
	public String TXT_VIEWER_DLG_LINK_DESCRIPTION() {
		return get("TXT_VIEWER_DLG_LINK_DESCRIPTION", IntlProperties.myConstants.TXT_VIEWER_DLG_LINK_DESCRIPTION());
	}

	@Override
	public String TXT_VIEWER_DLG_LINK_URL() {
		return get("TXT_VIEWER_DLG_LINK_URL", IntlProperties.myConstants.TXT_VIEWER_DLG_LINK_URL());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_ARROW() {
		return get("TXT_VIEWER_DLG_TITLE_ARROW", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_ARROW());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_COMMENT() {
		return get("TXT_VIEWER_DLG_TITLE_COMMENT", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_COMMENT());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_FREEHANDLINE() {
		return get("TXT_VIEWER_DLG_TITLE_FREEHANDLINE", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_FREEHANDLINE());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_LINK() {
		return get("TXT_VIEWER_DLG_TITLE_LINK", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_LINK());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_MARKER() {
		return get("TXT_VIEWER_DLG_TITLE_MARKER", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_MARKER());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_NOTE() {
		return get("TXT_VIEWER_DLG_TITLE_NOTE", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_NOTE());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_RECTANGLE() {
		return get("TXT_VIEWER_DLG_TITLE_RECTANGLE", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_RECTANGLE());
	}

	@Override
	public String TXT_VIEWER_DLG_TITLE_STEMP() {
		return get("TXT_VIEWER_DLG_TITLE_STEMP", IntlProperties.myConstants.TXT_VIEWER_DLG_TITLE_STEMP());
	}

	@Override
	public String TXT_VIEWER_FILE_SIZE() {
		return get("TXT_VIEWER_FILE_SIZE", IntlProperties.myConstants.TXT_VIEWER_FILE_SIZE());
	}

	@Override
	public String TXT_VIEWER_FIND_BUTTON() {
		return get("TXT_VIEWER_FIND_BUTTON", IntlProperties.myConstants.TXT_VIEWER_FIND_BUTTON());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_FIND_NEXT() {
		return get("TXT_VIEWER_FIND_DLG_FIND_NEXT", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_FIND_NEXT());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION() {
		return get("TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_DOWN() {
		return get("TXT_VIEWER_FIND_DLG_SEARCH_DOWN", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_SEARCH_DOWN());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_FOR() {
		return get("TXT_VIEWER_FIND_DLG_SEARCH_FOR", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_SEARCH_FOR());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_UP() {
		return get("TXT_VIEWER_FIND_DLG_SEARCH_UP", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_SEARCH_UP());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND() {
		return get("TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_TITLE() {
		return get("TXT_VIEWER_FIND_DLG_TITLE", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_TITLE());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE() {
		return get("TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE());
	}

	@Override
	public String TXT_VIEWER_FIND_DLG_WHOLE_WORD() {
		return get("TXT_VIEWER_FIND_DLG_WHOLE_WORD", IntlProperties.myConstants.TXT_VIEWER_FIND_DLG_WHOLE_WORD());
	}

	@Override
	public String TXT_VIEWER_FIRST_PAGE_BUTTON() {
		return get("TXT_VIEWER_FIRST_PAGE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_FIRST_PAGE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_FREEHANDLINE_BUTTON() {
		return get("TXT_VIEWER_FREEHANDLINE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_FREEHANDLINE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_HAND_BUTTON() {
		return get("TXT_VIEWER_HAND_BUTTON", IntlProperties.myConstants.TXT_VIEWER_HAND_BUTTON());
	}

	@Override
	public String TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON() {
		return get("TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON", IntlProperties.myConstants.TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON());
	}

	@Override
	public String TXT_VIEWER_HORIZONTAL_FIT_BUTTON() {
		return get("TXT_VIEWER_HORIZONTAL_FIT_BUTTON", IntlProperties.myConstants.TXT_VIEWER_HORIZONTAL_FIT_BUTTON());
	}

	@Override
	public String TXT_VIEWER_LAST_PAGE_BUTTON() {
		return get("TXT_VIEWER_LAST_PAGE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_LAST_PAGE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_LEFT_ROTATION_BUTTON() {
		return get("TXT_VIEWER_LEFT_ROTATION_BUTTON", IntlProperties.myConstants.TXT_VIEWER_LEFT_ROTATION_BUTTON());
	}

	@Override
	public String TXT_VIEWER_LINK_BUTTON() {
		return get("TXT_VIEWER_LINK_BUTTON", IntlProperties.myConstants.TXT_VIEWER_LINK_BUTTON());
	}

	@Override
	public String TXT_VIEWER_MARKER_BUTTON() {
		return get("TXT_VIEWER_MARKER_BUTTON", IntlProperties.myConstants.TXT_VIEWER_MARKER_BUTTON());
	}

	@Override
	public String TXT_VIEWER_NEW_LAYER() {
		return get("TXT_VIEWER_NEW_LAYER", IntlProperties.myConstants.TXT_VIEWER_NEW_LAYER());
	}

	@Override
	public String TXT_VIEWER_NEXT_OCCURRENCE_BUTTON() {
		return get("TXT_VIEWER_NEXT_OCCURRENCE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_NEXT_OCCURRENCE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_NEXT_PAGE_BUTTON() {
		return get("TXT_VIEWER_NEXT_PAGE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_NEXT_PAGE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_NOTE_BUTTON() {
		return get("TXT_VIEWER_NOTE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_NOTE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON() {
		return get("TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON", IntlProperties.myConstants.TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON());
	}

	@Override
	public String TXT_VIEWER_OPACITY() {
		return get("TXT_VIEWER_OPACITY", IntlProperties.myConstants.TXT_VIEWER_OPACITY());
	}

	@Override
	public String TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON() {
		return get("TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON", IntlProperties.myConstants.TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON());
	}

	@Override
	public String TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON() {
		return get("TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_PREVIOUS_PAGE_BUTTON() {
		return get("TXT_VIEWER_PREVIOUS_PAGE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_PREVIOUS_PAGE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_PRINT_HYPERLINK() {
		return get("TXT_VIEWER_PRINT_HYPERLINK", IntlProperties.myConstants.TXT_VIEWER_PRINT_HYPERLINK());
	}

	@Override
	public String TXT_VIEWER_PRINT_NOTE() {
		return get("TXT_VIEWER_PRINT_NOTE", IntlProperties.myConstants.TXT_VIEWER_PRINT_NOTE());
	}

	@Override
	public String TXT_VIEWER_RECTANGLE_BUTTON() {
		return get("TXT_VIEWER_RECTANGLE_BUTTON", IntlProperties.myConstants.TXT_VIEWER_RECTANGLE_BUTTON());
	}

	@Override
	public String TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER() {
		return get("TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER", IntlProperties.myConstants.TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER());
	}

	@Override
	public String TXT_VIEWER_RIGHT_ROTATION_BUTTON() {
		return get("TXT_VIEWER_RIGHT_ROTATION_BUTTON", IntlProperties.myConstants.TXT_VIEWER_RIGHT_ROTATION_BUTTON());
	}

	@Override
	public String TXT_VIEWER_SELECTOR_BUTTON() {
		return get("TXT_VIEWER_SELECTOR_BUTTON", IntlProperties.myConstants.TXT_VIEWER_SELECTOR_BUTTON());
	}

	@Override
	public String TXT_VIEWER_SELECT_BUTTON() {
		return get("TXT_VIEWER_SELECT_BUTTON", IntlProperties.myConstants.TXT_VIEWER_SELECT_BUTTON());
	}

	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY() {
		return get("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY", IntlProperties.myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY());
	}

	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT() {
		return get("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT", IntlProperties.myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT());
	}

	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE() {
		return get("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE", IntlProperties.myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE());
	}

	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL() {
		return get("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL", IntlProperties.myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL());
	}

	@Override
	public String TXT_VIEWER_SHOW_ANNOTATION_BUTTON() {
		return get("TXT_VIEWER_SHOW_ANNOTATION_BUTTON", IntlProperties.myConstants.TXT_VIEWER_SHOW_ANNOTATION_BUTTON());
	}

	@Override
	public String TXT_VIEWER_STAMP_BUTTON() {
		return get("TXT_VIEWER_STAMP_BUTTON", IntlProperties.myConstants.TXT_VIEWER_STAMP_BUTTON());
	}

	@Override
	public String TXT_VIEWER_TEXT_BUTTON() {
		return get("TXT_VIEWER_TEXT_BUTTON", IntlProperties.myConstants.TXT_VIEWER_TEXT_BUTTON());
	}

	@Override
	public String TXT_VIEWER_UNNAMED_LAYER() {
		return get("TXT_VIEWER_UNNAMED_LAYER", IntlProperties.myConstants.TXT_VIEWER_UNNAMED_LAYER());
	}

	@Override
	public String TXT_VIEWER_UNSAVED_CHANGES() {
		return get("TXT_VIEWER_UNSAVED_CHANGES", IntlProperties.myConstants.TXT_VIEWER_UNSAVED_CHANGES());
	}

	@Override
	public String TXT_VIEWER_VERTICAL_FIT_BUTTON() {
		return get("TXT_VIEWER_VERTICAL_FIT_BUTTON", IntlProperties.myConstants.TXT_VIEWER_VERTICAL_FIT_BUTTON());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION() {
		return get("TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION() {
		return get("TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION() {
		return get("TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT() {
		return get("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT());
	}

	@Override
	public String TXT_VIEWING_SETTINGS_DLG_VIEWS() {
		return get("TXT_VIEWING_SETTINGS_DLG_VIEWS", IntlProperties.myConstants.TXT_VIEWING_SETTINGS_DLG_VIEWS());
	}

	@Override
	public String TXT_VIEW_RSS_FEED() {
		return get("TXT_VIEW_RSS_FEED", IntlProperties.myConstants.TXT_VIEW_RSS_FEED());
	}

	@Override
	public String TXT_WAITING() {
		return get("TXT_WAITING", IntlProperties.myConstants.TXT_WAITING());
	}

	@Override
	public String TXT_WARNING() {
		return get("TXT_WARNING", IntlProperties.myConstants.TXT_WARNING());
	}

	@Override
	public String TXT_WARNING_DOC_SAVE() {
		return get("TXT_WARNING_DOC_SAVE", IntlProperties.myConstants.TXT_WARNING_DOC_SAVE());
	}

	@Override
	public String TXT_WB_ABSENCE_TOOLTIP() {
		return get("TXT_WB_ABSENCE_TOOLTIP", IntlProperties.myConstants.TXT_WB_ABSENCE_TOOLTIP());
	}

	@Override
	public String TXT_WB_NOTFOUND() {
		return get("TXT_WB_NOTFOUND", IntlProperties.myConstants.TXT_WB_NOTFOUND());
	}

	@Override
	public String TXT_WB_SETTINGS_CNT() {
		return get("TXT_WB_SETTINGS_CNT", IntlProperties.myConstants.TXT_WB_SETTINGS_CNT());
	}

	@Override
	public String TXT_WB_SETTINGS_STATUS() {
		return get("TXT_WB_SETTINGS_STATUS", IntlProperties.myConstants.TXT_WB_SETTINGS_STATUS());
	}

	@Override
	public String TXT_WEBCUBE_NOT_AVAILABLE() {
		return get("TXT_WEBCUBE_NOT_AVAILABLE", IntlProperties.myConstants.TXT_WEBCUBE_NOT_AVAILABLE());
	}

	@Override
	public String TXT_WEBCUBE_NOT_AVAILABLE_MSG() {
		return get("TXT_WEBCUBE_NOT_AVAILABLE_MSG", IntlProperties.myConstants.TXT_WEBCUBE_NOT_AVAILABLE_MSG());
	}

	@Override
	public String TXT_WEBCUBE_TOOLBOX() {
		return get("TXT_WEBCUBE_TOOLBOX", IntlProperties.myConstants.TXT_WEBCUBE_TOOLBOX());
	}

	@Override
	public String TXT_WEBCUBE_VERSION_CONFLICT() {
		return get("TXT_WEBCUBE_VERSION_CONFLICT", IntlProperties.myConstants.TXT_WEBCUBE_VERSION_CONFLICT());
	}

	@Override
	public String TXT_WEEKS() {
		return get("TXT_WEEKS", IntlProperties.myConstants.TXT_WEEKS());
	}

	@Override
	public String TXT_WELCOME() {
		return get("TXT_WELCOME", IntlProperties.myConstants.TXT_WELCOME());
	}

	@Override
	public String TXT_WF_SERVER_NOT_RESPONDING() {
		return get("TXT_WF_SERVER_NOT_RESPONDING", IntlProperties.myConstants.TXT_WF_SERVER_NOT_RESPONDING());
	}

	@Override
	public String TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER() {
		return get("TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER", IntlProperties.myConstants.TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER());
	}

	@Override
	public String TXT_WF_TOOLTIP_REPOSITORY_FILTER() {
		return get("TXT_WF_TOOLTIP_REPOSITORY_FILTER", IntlProperties.myConstants.TXT_WF_TOOLTIP_REPOSITORY_FILTER());
	}

	@Override
	public String TXT_WF_TOOLTIP_TASK_FILTER() {
		return get("TXT_WF_TOOLTIP_TASK_FILTER", IntlProperties.myConstants.TXT_WF_TOOLTIP_TASK_FILTER());
	}

	@Override
	public String TXT_WHICH_VERSION_QUESTION() {
		return get("TXT_WHICH_VERSION_QUESTION", IntlProperties.myConstants.TXT_WHICH_VERSION_QUESTION());
	}

	@Override
	public String TXT_WIDIALOG_ASKCOMMIT() {
		return get("TXT_WIDIALOG_ASKCOMMIT", IntlProperties.myConstants.TXT_WIDIALOG_ASKCOMMIT());
	}

	@Override
	public String TXT_WIKI_PROPERTIES_SHOW_NAVIGATION() {
		return get("TXT_WIKI_PROPERTIES_SHOW_NAVIGATION", IntlProperties.myConstants.TXT_WIKI_PROPERTIES_SHOW_NAVIGATION());
	}

	@Override
	public String TXT_WINDOW_CLOSE_CONFIRM() {
		return get("TXT_WINDOW_CLOSE_CONFIRM", IntlProperties.myConstants.TXT_WINDOW_CLOSE_CONFIRM());
	}

	@Override
	public String TXT_WINDOW_SIZE_BROWSER_DEFAULT() {
		return get("TXT_WINDOW_SIZE_BROWSER_DEFAULT", IntlProperties.myConstants.TXT_WINDOW_SIZE_BROWSER_DEFAULT());
	}

	@Override
	public String TXT_WINDOW_SIZE_CUSTOM() {
		return get("TXT_WINDOW_SIZE_CUSTOM", IntlProperties.myConstants.TXT_WINDOW_SIZE_CUSTOM());
	}

	@Override
	public String TXT_WINDOW_SIZE_FULLSCREEN() {
		return get("TXT_WINDOW_SIZE_FULLSCREEN", IntlProperties.myConstants.TXT_WINDOW_SIZE_FULLSCREEN());
	}

	@Override
	public String TXT_WINDOW_SIZE_HEIGHT() {
		return get("TXT_WINDOW_SIZE_HEIGHT", IntlProperties.myConstants.TXT_WINDOW_SIZE_HEIGHT());
	}

	@Override
	public String TXT_WINDOW_SIZE_LEFT() {
		return get("TXT_WINDOW_SIZE_LEFT", IntlProperties.myConstants.TXT_WINDOW_SIZE_LEFT());
	}

	@Override
	public String TXT_WINDOW_SIZE_TOP() {
		return get("TXT_WINDOW_SIZE_TOP", IntlProperties.myConstants.TXT_WINDOW_SIZE_TOP());
	}

	@Override
	public String TXT_WINDOW_SIZE_WIDTH() {
		return get("TXT_WINDOW_SIZE_WIDTH", IntlProperties.myConstants.TXT_WINDOW_SIZE_WIDTH());
	}

	@Override
	public String TXT_WI_LOCKED_BY_CURRENT_USER() {
		return get("TXT_WI_LOCKED_BY_CURRENT_USER", IntlProperties.myConstants.TXT_WI_LOCKED_BY_CURRENT_USER());
	}

	@Override
	public String TXT_WI_LOCKED_BY_USER() {
		return get("TXT_WI_LOCKED_BY_USER", IntlProperties.myConstants.TXT_WI_LOCKED_BY_USER());
	}

	@Override
	public String TXT_WI_LOCK_ERROR_OPEN() {
		return get("TXT_WI_LOCK_ERROR_OPEN", IntlProperties.myConstants.TXT_WI_LOCK_ERROR_OPEN());
	}

	@Override
	public String TXT_WI_SELECTSEARCHMODE1() {
		return get("TXT_WI_SELECTSEARCHMODE1", IntlProperties.myConstants.TXT_WI_SELECTSEARCHMODE1());
	}

	@Override
	public String TXT_WI_SELECTSEARCHMODE2() {
		return get("TXT_WI_SELECTSEARCHMODE2", IntlProperties.myConstants.TXT_WI_SELECTSEARCHMODE2());
	}

	@Override
	public String TXT_WORKBASKET() {
		return get("TXT_WORKBASKET", IntlProperties.myConstants.TXT_WORKBASKET());
	}

	@Override
	public String TXT_WORKBASKETS() {
		return get("TXT_WORKBASKETS", IntlProperties.myConstants.TXT_WORKBASKETS());
	}

	@Override
	public String TXT_WORKBASKET_AFTER_LOGIN() {
		return get("TXT_WORKBASKET_AFTER_LOGIN", IntlProperties.myConstants.TXT_WORKBASKET_AFTER_LOGIN());
	}

	@Override
	public String TXT_WORKBASKET_FULLNAME() {
		return get("TXT_WORKBASKET_FULLNAME", IntlProperties.myConstants.TXT_WORKBASKET_FULLNAME());
	}

	@Override
	public String TXT_WORKBASKET_ID() {
		return get("TXT_WORKBASKET_ID", IntlProperties.myConstants.TXT_WORKBASKET_ID());
	}

	@Override
	public String TXT_WORKITEM() {
		return get("TXT_WORKITEM", IntlProperties.myConstants.TXT_WORKITEM());
	}

	@Override
	public String TXT_WORKITEMS() {
		return get("TXT_WORKITEMS", IntlProperties.myConstants.TXT_WORKITEMS());
	}

	@Override
	public String TXT_YEAR() {
		return get("TXT_YEAR", IntlProperties.myConstants.TXT_YEAR());
	}

	@Override
	public String TXT_YES() {
		return get("TXT_YES", IntlProperties.myConstants.TXT_YES());
	}

	@Override
	public String TXT_YOUR_RATING() {
		return get("TXT_YOUR_RATING", IntlProperties.myConstants.TXT_YOUR_RATING());
	}

	@Override
	public String TXT_ZEIGE_ZEILEN() {
		return get("TXT_ZEIGE_ZEILEN", IntlProperties.myConstants.TXT_ZEIGE_ZEILEN());
	}

	@Override
	public String TXT_ZWISCHEN() {
		return get("TXT_ZWISCHEN", IntlProperties.myConstants.TXT_ZWISCHEN());
	}

	@Override
	public String TXT_downloaderFormMain() {
		return get("TXT_downloaderFormMain", IntlProperties.myConstants.TXT_downloaderFormMain());
	}

	@Override
	public String category_special_title() {
		return get("category.special.title", IntlProperties.myConstants.category_special_title());
	}

	@Override
	public String history_version() {
		return get("history.version", IntlProperties.myConstants.history_version());
	}

	@Override
	public String krb_access_ldap_login_credentials() {
		return get("krb.access.ldap.login.credentials", IntlProperties.myConstants.krb_access_ldap_login_credentials());
	}

	@Override
	public String krb_access_ldap_login_credentials_kerb() {
		return get("krb.access.ldap.login.credentials.kerb", IntlProperties.myConstants.krb_access_ldap_login_credentials_kerb());
	}

	@Override
	public String krb_access_ldap_login_credentials_ldap() {
		return get("krb.access.ldap.login.credentials.ldap", IntlProperties.myConstants.krb_access_ldap_login_credentials_ldap());
	}

	@Override
	public String krb_access_ldap_login_ldapdn() {
		return get("krb.access.ldap.login.ldapdn", IntlProperties.myConstants.krb_access_ldap_login_ldapdn());
	}

	@Override
	public String krb_access_ldap_login_password() {
		return get("krb.access.ldap.login.password", IntlProperties.myConstants.krb_access_ldap_login_password());
	}

	@Override
	public String krb_access_ldap_principal() {
		return get("krb.access.ldap.principal", IntlProperties.myConstants.krb_access_ldap_principal());
	}

	@Override
	public String krb_action() {
		return get("krb.action", IntlProperties.myConstants.krb_action());
	}

	@Override
	public String krb_check() {
		return get("krb.check", IntlProperties.myConstants.krb_check());
	}

	@Override
	public String krb_csb_servers() {
		return get("krb.csb.servers", IntlProperties.myConstants.krb_csb_servers());
	}

	@Override
	public String krb_discover() {
		return get("krb.discover", IntlProperties.myConstants.krb_discover());
	}

	@Override
	public String krb_discovered() {
		return get("krb.discovered", IntlProperties.myConstants.krb_discovered());
	}

	@Override
	public String krb_generate() {
		return get("krb.generate", IntlProperties.myConstants.krb_generate());
	}

	@Override
	public String krb_kdc() {
		return get("krb.kdc", IntlProperties.myConstants.krb_kdc());
	}

	@Override
	public String krb_key() {
		return get("krb.key", IntlProperties.myConstants.krb_key());
	}

	@Override
	public String krb_keytab_contents() {
		return get("krb.keytab_contents", IntlProperties.myConstants.krb_keytab_contents());
	}

	@Override
	public String krb_krb5_aes_auth() {
		return get("krb.krb5.aes_auth", IntlProperties.myConstants.krb_krb5_aes_auth());
	}

	@Override
	public String krb_krb5_aes_preauth() {
		return get("krb.krb5.aes_preauth", IntlProperties.myConstants.krb_krb5_aes_preauth());
	}

	@Override
	public String krb_krb5_enctypes() {
		return get("krb.krb5.enctypes", IntlProperties.myConstants.krb_krb5_enctypes());
	}

	@Override
	public String krb_krb5_ini() {
		return get("krb.krb5.ini", IntlProperties.myConstants.krb_krb5_ini());
	}

	@Override
	public String krb_krb5_ini_and_KDC() {
		return get("krb.krb5.ini_and_KDC", IntlProperties.myConstants.krb_krb5_ini_and_KDC());
	}

	@Override
	public String krb_krb5_ini_create_file() {
		return get("krb.krb5.ini_create_file", IntlProperties.myConstants.krb_krb5_ini_create_file());
	}

	@Override
	public String krb_krb5_ini_def_location() {
		return get("krb.krb5.ini_def_location", IntlProperties.myConstants.krb_krb5_ini_def_location());
	}

	@Override
	public String krb_krb5_ini_default_realm() {
		return get("krb.krb5.ini_default_realm", IntlProperties.myConstants.krb_krb5_ini_default_realm());
	}

	@Override
	public String krb_krb5_ini_messages_header() {
		return get("krb.krb5.ini_messages_header", IntlProperties.myConstants.krb_krb5_ini_messages_header());
	}

	@Override
	public String krb_krb5_ini_no_property() {
		return get("krb.krb5.ini_no_property", IntlProperties.myConstants.krb_krb5_ini_no_property());
	}

	@Override
	public String krb_krb5_ini_no_realm() {
		return get("krb.krb5.ini_no_realm", IntlProperties.myConstants.krb_krb5_ini_no_realm());
	}

	@Override
	public String krb_krb5_ini_property_found() {
		return get("krb.krb5.ini_property_found", IntlProperties.myConstants.krb_krb5_ini_property_found());
	}

	@Override
	public String krb_krb5_ini_remark_text1() {
		return get("krb.krb5.ini_remark_text1", IntlProperties.myConstants.krb_krb5_ini_remark_text1());
	}

	@Override
	public String krb_krb5_ini_remark_text2() {
		return get("krb.krb5.ini_remark_text2", IntlProperties.myConstants.krb_krb5_ini_remark_text2());
	}

	@Override
	public String krb_krb5_ini_remark_text3() {
		return get("krb.krb5.ini_remark_text3", IntlProperties.myConstants.krb_krb5_ini_remark_text3());
	}

	@Override
	public String krb_krb5_jce_not_installed() {
		return get("krb.krb5.jce_not_installed", IntlProperties.myConstants.krb_krb5_jce_not_installed());
	}

	@Override
	public String krb_ldap_choce_basedn() {
		return get("krb.ldap.choce.basedn", IntlProperties.myConstants.krb_ldap_choce_basedn());
	}

	@Override
	public String krb_ldap_server() {
		return get("krb.ldap.server", IntlProperties.myConstants.krb_ldap_server());
	}

	@Override
	public String krb_ldap_servers() {
		return get("krb.ldap_servers", IntlProperties.myConstants.krb_ldap_servers());
	}

	@Override
	public String krb_login_conf() {
		return get("krb.login.conf", IntlProperties.myConstants.krb_login_conf());
	}

	@Override
	public String krb_login_conf_jboss_add() {
		return get("krb.login_conf_jboss_add", IntlProperties.myConstants.krb_login_conf_jboss_add());
	}

	@Override
	public String krb_login_conf_jboss_suggested() {
		return get("krb.login_conf_jboss_suggested", IntlProperties.myConstants.krb_login_conf_jboss_suggested());
	}

	@Override
	public String krb_login_conf_no_file() {
		return get("krb.login_conf_no_file", IntlProperties.myConstants.krb_login_conf_no_file());
	}

	@Override
	public String krb_login_conf_no_file_suffix() {
		return get("krb.login_conf_no_file_suffix", IntlProperties.myConstants.krb_login_conf_no_file_suffix());
	}

	@Override
	public String krb_login_conf_no_property() {
		return get("krb.login_conf_no_property", IntlProperties.myConstants.krb_login_conf_no_property());
	}

	@Override
	public String krb_login_conf_ok() {
		return get("krb.login_conf_ok", IntlProperties.myConstants.krb_login_conf_ok());
	}

	@Override
	public String krb_login_conf_property_ok() {
		return get("krb.login_conf_property_ok", IntlProperties.myConstants.krb_login_conf_property_ok());
	}

	@Override
	public String krb_login_conf_remark_text_jboss() {
		return get("krb.login_conf_remark_text_jboss", IntlProperties.myConstants.krb_login_conf_remark_text_jboss());
	}

	@Override
	public String krb_login_conf_remark_text_other() {
		return get("krb.login_conf_remark_text_other", IntlProperties.myConstants.krb_login_conf_remark_text_other());
	}

	@Override
	public String krb_login_conf_settings_any() {
		return get("krb.login_conf_settings_any", IntlProperties.myConstants.krb_login_conf_settings_any());
	}

	@Override
	public String krb_login_conf_settings_jboss() {
		return get("krb.login_conf_settings_jboss", IntlProperties.myConstants.krb_login_conf_settings_jboss());
	}

	@Override
	public String krb_login_conf_settings_tomcat() {
		return get("krb.login_conf_settings_tomcat", IntlProperties.myConstants.krb_login_conf_settings_tomcat());
	}

	@Override
	public String krb_login_conf_tomcat_suggested() {
		return get("krb.login_conf_tomcat_suggested", IntlProperties.myConstants.krb_login_conf_tomcat_suggested());
	}

	@Override
	public String krb_login_conf_unknown_as() {
		return get("krb.login_conf_unknown_as", IntlProperties.myConstants.krb_login_conf_unknown_as());
	}

	@Override
	public String krb_menu_header() {
		return get("krb.menu_header", IntlProperties.myConstants.krb_menu_header());
	}

	@Override
	public String krb_path_to_keytab() {
		return get("krb.path_to_keytab", IntlProperties.myConstants.krb_path_to_keytab());
	}

	@Override
	public String krb_ping() {
		return get("krb.ping", IntlProperties.myConstants.krb_ping());
	}

	@Override
	public String krb_pn_validation_results() {
		return get("krb.pn.validation.results", IntlProperties.myConstants.krb_pn_validation_results());
	}

	@Override
	public String krb_principal() {
		return get("krb.principal", IntlProperties.myConstants.krb_principal());
	}

	@Override
	public String krb_realm() {
		return get("krb.realm", IntlProperties.myConstants.krb_realm());
	}

	@Override
	public String krb_remarks() {
		return get("krb.remarks", IntlProperties.myConstants.krb_remarks());
	}

	@Override
	public String krb_spnego_cannot_login() {
		return get("krb.spnego_cannot_login", IntlProperties.myConstants.krb_spnego_cannot_login());
	}

	@Override
	public String krb_spnego_context_error() {
		return get("krb.spnego_context_error", IntlProperties.myConstants.krb_spnego_context_error());
	}

	@Override
	public String krb_spnego_encoding_missing_in_keytable() {
		return get("krb.spnego_encoding_missing_in_keytable", IntlProperties.myConstants.krb_spnego_encoding_missing_in_keytable());
	}

	@Override
	public String krb_spnego_internal_error() {
		return get("krb.spnego_internal_error", IntlProperties.myConstants.krb_spnego_internal_error());
	}

	@Override
	public String krb_spnego_localhost() {
		return get("krb.spnego_localhost", IntlProperties.myConstants.krb_spnego_localhost());
	}

	@Override
	public String krb_spnego_logged_in_user() {
		return get("krb.spnego_logged_in_user", IntlProperties.myConstants.krb_spnego_logged_in_user());
	}

	@Override
	public String krb_spnego_login_ok() {
		return get("krb.spnego_login_ok", IntlProperties.myConstants.krb_spnego_login_ok());
	}

	@Override
	public String krb_spnego_missing_krb5ini() {
		return get("krb.spnego_missing_krb5ini", IntlProperties.myConstants.krb_spnego_missing_krb5ini());
	}

	@Override
	public String krb_spnego_no_krb_principal() {
		return get("krb.spnego_no_krb_principal", IntlProperties.myConstants.krb_spnego_no_krb_principal());
	}

	@Override
	public String krb_spnego_no_spnego() {
		return get("krb.spnego_no_spnego", IntlProperties.myConstants.krb_spnego_no_spnego());
	}

	@Override
	public String krb_spnego_no_spnego_firefox_line1() {
		return get("krb.spnego_no_spnego_firefox_line1", IntlProperties.myConstants.krb_spnego_no_spnego_firefox_line1());
	}

	@Override
	public String krb_spnego_no_spnego_firefox_line2() {
		return get("krb.spnego_no_spnego_firefox_line2", IntlProperties.myConstants.krb_spnego_no_spnego_firefox_line2());
	}

	@Override
	public String krb_spnego_no_spnego_firefox_line3() {
		return get("krb.spnego_no_spnego_firefox_line3", IntlProperties.myConstants.krb_spnego_no_spnego_firefox_line3());
	}

	@Override
	public String krb_spnego_no_spnego_firefox_line3_unknown() {
		return get("krb.spnego_no_spnego_firefox_line3_unknown", IntlProperties.myConstants.krb_spnego_no_spnego_firefox_line3_unknown());
	}

	@Override
	public String krb_spnego_no_spnego_firefox_line4() {
		return get("krb.spnego_no_spnego_firefox_line4", IntlProperties.myConstants.krb_spnego_no_spnego_firefox_line4());
	}

	@Override
	public String krb_spnego_no_spnego_ie_line1() {
		return get("krb.spnego_no_spnego_ie_line1", IntlProperties.myConstants.krb_spnego_no_spnego_ie_line1());
	}

	@Override
	public String krb_spnego_no_spnego_ie_line2() {
		return get("krb.spnego_no_spnego_ie_line2", IntlProperties.myConstants.krb_spnego_no_spnego_ie_line2());
	}

	@Override
	public String krb_spnego_no_spnego_unknown() {
		return get("krb.spnego_no_spnego_unknown", IntlProperties.myConstants.krb_spnego_no_spnego_unknown());
	}

	@Override
	public String krb_spnego_not_alive() {
		return get("krb.spnego_not_alive", IntlProperties.myConstants.krb_spnego_not_alive());
	}

	@Override
	public String krb_spnego_not_configured() {
		return get("krb.spnego_not_configured", IntlProperties.myConstants.krb_spnego_not_configured());
	}

	@Override
	public String krb_spnego_not_configured_jboss() {
		return get("krb.spnego_not_configured_jboss", IntlProperties.myConstants.krb_spnego_not_configured_jboss());
	}

	@Override
	public String krb_spnego_not_configured_tomcat1() {
		return get("krb.spnego_not_configured_tomcat1", IntlProperties.myConstants.krb_spnego_not_configured_tomcat1());
	}

	@Override
	public String krb_spnego_not_configured_tomcat2() {
		return get("krb.spnego_not_configured_tomcat2", IntlProperties.myConstants.krb_spnego_not_configured_tomcat2());
	}

	@Override
	public String krb_spnego_not_configured_tomcat3() {
		return get("krb.spnego_not_configured_tomcat3", IntlProperties.myConstants.krb_spnego_not_configured_tomcat3());
	}

	@Override
	public String krb_spnego_not_configured_uknonwn() {
		return get("krb.spnego_not_configured_uknonwn", IntlProperties.myConstants.krb_spnego_not_configured_uknonwn());
	}

	@Override
	public String krb_spnego_not_sedna() {
		return get("krb.spnego_not_sedna", IntlProperties.myConstants.krb_spnego_not_sedna());
	}

	@Override
	public String krb_spnego_run() {
		return get("krb.spnego_run", IntlProperties.myConstants.krb_spnego_run());
	}

	@Override
	public String krb_spnego_sedna_login() {
		return get("krb.spnego_sedna_login", IntlProperties.myConstants.krb_spnego_sedna_login());
	}

	@Override
	public String krb_spnego_sedna_login_done() {
		return get("krb.spnego_sedna_login_done", IntlProperties.myConstants.krb_spnego_sedna_login_done());
	}

	@Override
	public String krb_spnego_spnego_krb() {
		return get("krb.spnego_spnego_krb", IntlProperties.myConstants.krb_spnego_spnego_krb());
	}

	@Override
	public String krb_spnego_spnego_kvno() {
		return get("krb.spnego_spnego_kvno", IntlProperties.myConstants.krb_spnego_spnego_kvno());
	}

	@Override
	public String krb_spnego_spnego_not_supported() {
		return get("krb.spnego_spnego_not_supported", IntlProperties.myConstants.krb_spnego_spnego_not_supported());
	}

	@Override
	public String krb_spnego_spnego_ntlm() {
		return get("krb.spnego_spnego_ntlm", IntlProperties.myConstants.krb_spnego_spnego_ntlm());
	}

	@Override
	public String krb_spnego_spnego_ntlm_info() {
		return get("krb.spnego_spnego_ntlm_info", IntlProperties.myConstants.krb_spnego_spnego_ntlm_info());
	}

	@Override
	public String krb_spnego_spnego_ok() {
		return get("krb.spnego_spnego_ok", IntlProperties.myConstants.krb_spnego_spnego_ok());
	}

	@Override
	public String krb_spnego_spnego_spn() {
		return get("krb.spnego_spnego_spn", IntlProperties.myConstants.krb_spnego_spnego_spn());
	}

	@Override
	public String krb_spnego_ticket_correct() {
		return get("krb.spnego_ticket_correct", IntlProperties.myConstants.krb_spnego_ticket_correct());
	}

	@Override
	public String krb_spnego_ticket_decoded() {
		return get("krb.spnego_ticket_decoded", IntlProperties.myConstants.krb_spnego_ticket_decoded());
	}

	@Override
	public String krb_spnego_ticket_delegable() {
		return get("krb.spnego_ticket_delegable", IntlProperties.myConstants.krb_spnego_ticket_delegable());
	}

	@Override
	public String krb_spnego_ticket_delegation_error() {
		return get("krb.spnego_ticket_delegation_error", IntlProperties.myConstants.krb_spnego_ticket_delegation_error());
	}

	@Override
	public String krb_spnego_ticket_delegation_info() {
		return get("krb.spnego_ticket_delegation_info", IntlProperties.myConstants.krb_spnego_ticket_delegation_info());
	}

	@Override
	public String krb_spnego_ticket_error() {
		return get("krb.spnego_ticket_error", IntlProperties.myConstants.krb_spnego_ticket_error());
	}

	@Override
	public String krb_spnego_ticket_no_login() {
		return get("krb.spnego_ticket_no_login", IntlProperties.myConstants.krb_spnego_ticket_no_login());
	}

	@Override
	public String krb_spnego_ticket_not_delegable() {
		return get("krb.spnego_ticket_not_delegable", IntlProperties.myConstants.krb_spnego_ticket_not_delegable());
	}

	@Override
	public String krb_spnego_ticket_response_sent() {
		return get("krb.spnego_ticket_response_sent", IntlProperties.myConstants.krb_spnego_ticket_response_sent());
	}

	@Override
	public String krb_spnego_ticket_values_present_in_keytab() {
		return get("krb.spnego_ticket_values_present_in_keytab", IntlProperties.myConstants.krb_spnego_ticket_values_present_in_keytab());
	}

	@Override
	public String krb_spnego_unknown_state() {
		return get("krb.spnego_unknown_state", IntlProperties.myConstants.krb_spnego_unknown_state());
	}

	@Override
	public String krb_status() {
		return get("krb.status", IntlProperties.myConstants.krb_status());
	}

	@Override
	public String krb_suggested_configuration() {
		return get("krb.suggested_configuration", IntlProperties.myConstants.krb_suggested_configuration());
	}

	@Override
	public String krb_use() {
		return get("krb.use", IntlProperties.myConstants.krb_use());
	}

	@Override
	public String krb_valid_result_address() {
		return get("krb.valid.result.address", IntlProperties.myConstants.krb_valid_result_address());
	}

	@Override
	public String krb_valid_result_host() {
		return get("krb.valid.result.host", IntlProperties.myConstants.krb_valid_result_host());
	}

	@Override
	public String krb_valid_result_http() {
		return get("krb.valid.result.http", IntlProperties.myConstants.krb_valid_result_http());
	}

	@Override
	public String krb_valid_result_result() {
		return get("krb.valid.result.result", IntlProperties.myConstants.krb_valid_result_result());
	}

	@Override
	public String krb_validate() {
		return get("krb.validate", IntlProperties.myConstants.krb_validate());
	}

	@Override
	public String krb_validate_CANNOT_CREATE_KRB_TICKET() {
		return get("krb.validate.CANNOT_CREATE_KRB_TICKET", IntlProperties.myConstants.krb_validate_CANNOT_CREATE_KRB_TICKET());
	}

	@Override
	public String krb_validate_CANNOT_CREATE_SERVER_GSS_CREDENTIALS() {
		return get("krb.validate.CANNOT_CREATE_SERVER_GSS_CREDENTIALS", IntlProperties.myConstants.krb_validate_CANNOT_CREATE_SERVER_GSS_CREDENTIALS());
	}

	@Override
	public String krb_validate_CANNOT_DECODE_KRB_TICKET() {
		return get("krb.validate.CANNOT_DECODE_KRB_TICKET", IntlProperties.myConstants.krb_validate_CANNOT_DECODE_KRB_TICKET());
	}

	@Override
	public String krb_validate_CANNOT_ESTABLISH() {
		return get("krb.validate.CANNOT_ESTABLISH", IntlProperties.myConstants.krb_validate_CANNOT_ESTABLISH());
	}

	@Override
	public String krb_validate_CANNOT_OBTAIN_GSS_CONTEXT() {
		return get("krb.validate.CANNOT_OBTAIN_GSS_CONTEXT", IntlProperties.myConstants.krb_validate_CANNOT_OBTAIN_GSS_CONTEXT());
	}

	@Override
	public String krb_validate_CREATED_KRB_TICKET() {
		return get("krb.validate.CREATED_KRB_TICKET", IntlProperties.myConstants.krb_validate_CREATED_KRB_TICKET());
	}

	@Override
	public String krb_validate_CREATE_SERVER_GSS_CREDENTIALS() {
		return get("krb.validate.CREATE_SERVER_GSS_CREDENTIALS", IntlProperties.myConstants.krb_validate_CREATE_SERVER_GSS_CREDENTIALS());
	}

	@Override
	public String krb_validate_DECODED_KRB_TICKET() {
		return get("krb.validate.DECODED_KRB_TICKET", IntlProperties.myConstants.krb_validate_DECODED_KRB_TICKET());
	}

	@Override
	public String krb_validate_ESTABLISH() {
		return get("krb.validate.ESTABLISH", IntlProperties.myConstants.krb_validate_ESTABLISH());
	}

	@Override
	public String krb_validate_GSS_API_ERROR() {
		return get("krb.validate.GSS_API_ERROR", IntlProperties.myConstants.krb_validate_GSS_API_ERROR());
	}

	@Override
	public String krb_validate_JAAS_CONFIGURATION_OK() {
		return get("krb.validate.JAAS_CONFIGURATION_OK", IntlProperties.myConstants.krb_validate_JAAS_CONFIGURATION_OK());
	}

	@Override
	public String krb_validate_KRB_TICKET_DELEGATION() {
		return get("krb.validate.KRB_TICKET_DELEGATION", IntlProperties.myConstants.krb_validate_KRB_TICKET_DELEGATION());
	}

	@Override
	public String krb_validate_KRB_TICKET_NO_DELEGATION() {
		return get("krb.validate.KRB_TICKET_NO_DELEGATION", IntlProperties.myConstants.krb_validate_KRB_TICKET_NO_DELEGATION());
	}

	@Override
	public String krb_validate_LOGIN_CONF_ERROR() {
		return get("krb.validate.LOGIN_CONF_ERROR", IntlProperties.myConstants.krb_validate_LOGIN_CONF_ERROR());
	}

	@Override
	public String krb_validate_NO_DOXIS4_WEBCUBE_JAAS_CONFIG() {
		return get("krb.validate.NO_DOXIS4_WEBCUBE_JAAS_CONFIG", IntlProperties.myConstants.krb_validate_NO_DOXIS4_WEBCUBE_JAAS_CONFIG());
	}

	@Override
	public String krb_validate_NO_LOGIN_CONF() {
		return get("krb.validate.NO_LOGIN_CONF", IntlProperties.myConstants.krb_validate_NO_LOGIN_CONF());
	}

	@Override
	public String krb_validate_OBTAINED_GSS_CONTEXT() {
		return get("krb.validate.OBTAINED_GSS_CONTEXT", IntlProperties.myConstants.krb_validate_OBTAINED_GSS_CONTEXT());
	}

	@Override
	public String krb_validate_PRINCIPAL_KEYTAB_ERROR() {
		return get("krb.validate.PRINCIPAL_KEYTAB_ERROR", IntlProperties.myConstants.krb_validate_PRINCIPAL_KEYTAB_ERROR());
	}

	@Override
	public String krb_validate_authenticated_nok() {
		return get("krb.validate.authenticated.nok", IntlProperties.myConstants.krb_validate_authenticated_nok());
	}

	@Override
	public String krb_validate_authenticated_ok() {
		return get("krb.validate.authenticated.ok", IntlProperties.myConstants.krb_validate_authenticated_ok());
	}

	@Override
	public String krb_validate_info() {
		return get("krb.validate.info", IntlProperties.myConstants.krb_validate_info());
	}

	@Override
	public String krb_validate_title() {
		return get("krb.validate.title", IntlProperties.myConstants.krb_validate_title());
	}

	@Override
	public String krb_validate_pn() {
		return get("krb.validate_pn", IntlProperties.myConstants.krb_validate_pn());
	}

	@Override
	public String krb_validate_spnego() {
		return get("krb.validate_spnego", IntlProperties.myConstants.krb_validate_spnego());
	}

	@Override
	public String krb_value() {
		return get("krb.value", IntlProperties.myConstants.krb_value());
	}

	@Override
	public String krb_wizard_header() {
		return get("krb.wizard_header", IntlProperties.myConstants.krb_wizard_header());
	}

	@Override
	public String wiki_view_choose_content_type() {
		return get("wiki.view.choose.content.type", IntlProperties.myConstants.wiki_view_choose_content_type());
	}

	@Override
	public String wiki_view_choose_newest_version() {
		return get("wiki.view.choose.newest.version", IntlProperties.myConstants.wiki_view_choose_newest_version());
	}

	@Override
	public String wiki_view_set_default_content_type() {
		return get("wiki.view.set.default.content.type", IntlProperties.myConstants.wiki_view_set_default_content_type());
	}
}
