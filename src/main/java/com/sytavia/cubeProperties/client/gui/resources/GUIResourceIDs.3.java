package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

public interface GUIResourceIDs extends Constants {

	@DefaultStringValue("dashboard_wizardscreen_reportsettings")
	@Key("DASHBOARD_WIZARDSCREEN_REPORTSETTINGS")
	String DASHBOARD_WIZARDSCREEN_REPORTSETTINGS();

	@DefaultStringValue("dashboard_wizardscreen_reportsettings_tab")
	@Key("DASHBOARD_WIZARDSCREEN_REPORTSETTINGS_TAB")
	String DASHBOARD_WIZARDSCREEN_REPORTSETTINGS_TAB();

	/**
	 * Several defaults begin or end with an underscore. If callers join these values with other
	 * text to build identifiers, the underscore is part of the result, so trimming it changes
	 * every identifier built from it.
	 */
	@DefaultStringValue("_DateTimePanel")
	@Key("DATE_TIME_PANEL")
	String DATE_TIME_PANEL();

	@DefaultStringValue("_Date")
	@Key("DATE_TIME_PANEL_DATE")
	String DATE_TIME_PANEL_DATE();

	@DefaultStringValue("_Days")
	@Key("DATE_TIME_PANEL_DAYS")
	String DATE_TIME_PANEL_DAYS();

	@DefaultStringValue("_Time")
	@Key("DATE_TIME_PANEL_TIME")
	String DATE_TIME_PANEL_TIME();

	@DefaultStringValue("_Unit")
	@Key("DATE_TIME_PANEL_UNIT")
	String DATE_TIME_PANEL_UNIT();
	
	@DefaultStringValue("DeleteAnnotationLayer")
	@Key("DELETE_ANNOTATION_LAYER")
	String DELETE_ANNOTATION_LAYER();

	@DefaultStringValue("DeleteFavorite")
	@Key("DELETE_FAV")
	String DELETE_FAV();

	/**
	 * The trailing underscore in this value and in DOC_CLASS suggests that a suffix is appended at
	 * runtime. Keep the separator if the value is edited, or joined results may run together.
	 */
	@DefaultStringValue("DirectoryClass_")
	@Key("DIR_CLASS")
	String DIR_CLASS();

	@DefaultStringValue("DirectoryNodeName")
	@Key("DIR_NODE_NAME")
	String DIR_NODE_NAME();

	@DefaultStringValue("DirectoryName")
	@Key("DIR_NAME")
	String DIR_NAME();

	@DefaultStringValue("NodesAndFolders")
	@Key("DIR_NODE_NODESANDFOLDERS")
	String DIR_NODE_NODESANDFOLDERS();

	@DefaultStringValue("NodesOnly")
	@Key("DIR_NODE_NODESONLY")
	String DIR_NODE_NODESONLY();
	
	@DefaultStringValue("SaveFavoriteInSmartCube")
    @Key("DLG_CHECKBOX_SAVE_FAVORITE_SMARTCUBE")
    String DLG_CHECKBOX_SAVE_FAVORITE_SMARTCUBE();

    @DefaultStringValue("FavoriteName")
    @Key("DLG_TEXTBOX_FAVORITE_NAME")
    String DLG_TEXTBOX_FAVORITE_NAME();
	
  /**
   * The key and method name are spelled REPRESNETATION, and the matching properties entries have
   * to use exactly that spelling. Correcting it in only one place breaks the lookup, which then
   * quietly returns the default value.
   */
  @DefaultStringValue("NewRepresentationFileUpload")
  @Key("DLG_NEW_REPRESNETATION_FILE_UPLOAD")
  String DLG_NEW_REPRESNETATION_FILE_UPLOAD();

  @DefaultStringValue("NewRepresentationName")
  @Key("DLG_NEW_REPRESNETATION_NAME")
  String DLG_NEW_REPRESNETATION_NAME();

  @DefaultStringValue("NewRepresentationStandardRepresentationCheckbox")
  @Key("DLG_NEW_REPRESNETATION_STANDARD_REP_CHECKBOX")
  String DLG_NEW_REPRESNETATION_STANDARD_REP_CHECKBOX();
	
	@DefaultStringValue("dmnDefinitionOption")
	@Key("DMN_DEFINITIONS_OPTION")
	String DMN_DEFINITIONS_OPTION();

  @DefaultStringValue("dmnDefinitionOpen")
  @Key("DMN_DEFINITION_OPEN")
  String DMN_DEFINITION_OPEN();

  /**
   * This value and the one below are both called prefixes, and one default string begins with the
   * other. A caller that matches by prefix could mistake a not-exist value for a plain overview
   * value unless it tests the longer one first.
   */
  @DefaultStringValue("DocsOverviewNotExist")
  @Key("DOCUMENTS_OVERVIEW_DOC_NOT_EXIST_PREFIX")
  String DOCUMENTS_OVERVIEW_DOC_NOT_EXIST_PREFIX();

  @DefaultStringValue("DocsOverview")
  @Key("DOCUMENTS_OVERVIEW_DOC_PREFIX")
  String DOCUMENTS_OVERVIEW_DOC_PREFIX();

	/**
	 * The DOCUMENTS_OVERVIEW_SETTINGS_DLG_* and DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_* groups have
	 * parallel default values for height, width, fit, symbols and title. They are kept as separate
	 * keys, so each group can be localized or changed on its own.
	 */
	@DefaultStringValue("DocsOverviewHeight")
	@Key("DOCUMENTS_OVERVIEW_SETTINGS_DLG_HEIGHT")
	String DOCUMENTS_OVERVIEW_SETTINGS_DLG_HEIGHT();

	@DefaultStringValue("DocsOverviewHorizontalFit")
	@Key("DOCUMENTS_OVERVIEW_SETTINGS_DLG_HORIZONTAL_FIT")
	String DOCUMENTS_OVERVIEW_SETTINGS_DLG_HORIZONTAL_FIT();

	@DefaultStringValue("DocsOverviewShowSymbols")
	@Key("DOCUMENTS_OVERVIEW_SETTINGS_DLG_SHOW_SYMBOLS")
	String DOCUMENTS_OVERVIEW_SETTINGS_DLG_SHOW_SYMBOLS();

	@DefaultStringValue("DocsOverviewShowTitle")
	@Key("DOCUMENTS_OVERVIEW_SETTINGS_DLG_SHOW_TITLE")
	String DOCUMENTS_OVERVIEW_SETTINGS_DLG_SHOW_TITLE();

	@DefaultStringValue("DocsOverviewVerticalFit")
	@Key("DOCUMENTS_OVERVIEW_SETTINGS_DLG_VERTICAL_FIT")
	String DOCUMENTS_OVERVIEW_SETTINGS_DLG_VERTICAL_FIT();

	@DefaultStringValue("DocsOverviewWidth")
	@Key("DOCUMENTS_OVERVIEW_SETTINGS_DLG_WIDTH")
	String DOCUMENTS_OVERVIEW_SETTINGS_DLG_WIDTH();

	@DefaultStringValue("IconDocumentProperties")
	@Key("DOCUMENT_PROPERTIES")
	String DOCUMENT_PROPERTIES();

	@DefaultStringValue("DocumentRibbonFavoritesAddToFavoritesButton")
	@Key("DOCUMENT_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON")
	String DOCUMENT_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON();

	@DefaultStringValue("DocumentRibbonFavoritesDropDownButton")
	@Key("DOCUMENT_RIBBON_FAVORITES_DROPDOWN_BUTTON")
	String DOCUMENT_RIBBON_FAVORITES_DROPDOWN_BUTTON();

	@DefaultStringValue("DocumentRibbonFavoritesRemoveFromFavoritesButton")
	@Key("DOCUMENT_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON")
	String DOCUMENT_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON();

	@DefaultStringValue("DocumentRibbonFavoritesRenameFavoriteButton")
	@Key("DOCUMENT_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON")
	String DOCUMENT_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON();

	/**
	 * The ACTION_TOOLBAR, ANNO, FEEDS and THUMB groups each pair a _LIST key with Top, Bottom,
	 * Left and Right position keys. A new position option would need a matching key added to each
	 * group it applies to.
	 */
	@DefaultStringValue("DocViewSettingsActionToolbarPositionList")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_LIST")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_LIST();

	@DefaultStringValue("DocViewSettingsActionToolbarPosBottom")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_BOTTOM")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_BOTTOM();

	@DefaultStringValue("DocViewSettingsActionToolbarPosLeft")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_LEFT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_LEFT();

	@DefaultStringValue("DocViewSettingsActionToolbarPosRight")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_RIGHT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_RIGHT();

	@DefaultStringValue("DocViewSettingsActionToolbarPosTop")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_TOP")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POS_TOP();

	@DefaultStringValue("DocViewSettingsAlignComponent")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ALIGN_COMPONENT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ALIGN_COMPONENT();

	@DefaultStringValue("DocViewSettingsAnnotationsPositionList")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ANNOTATION_LIST")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ANNOTATION_LIST();

	@DefaultStringValue("DocViewSettingsAnnoPosBottom")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_BOTTOM")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_BOTTOM();

	@DefaultStringValue("DocViewSettingsAnnoPosLeft")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_LEFT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_LEFT();

	@DefaultStringValue("DocViewSettingsAnnoPosRight")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_RIGHT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_RIGHT();

	@DefaultStringValue("DocViewSettingsAnnoPosTop")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_TOP")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_POS_TOP();

	@DefaultStringValue("DocViewSettingsAnnoShow")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_SHOW")
	String DOCUMENT_VIEWING_SETTINGS_DLG_ANNO_SHOW();

	@DefaultStringValue("DocViewSettingsFeedsPositionList")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_LIST")
	String DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_LIST();

	@DefaultStringValue("DocViewSettingsFeedsPosBottom")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_BOTTOM")
	String DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_BOTTOM();

	@DefaultStringValue("DocViewSettingsFeedsPosLeft")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_LEFT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_LEFT();

	@DefaultStringValue("DocViewSettingsFeedsPosRight")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_RIGHT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_RIGHT();

	@DefaultStringValue("DocViewSettingsFeedsPosTop")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_TOP")
	String DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_POS_TOP();

	@DefaultStringValue("DocViewSettingsFeedsShow")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_SHOW")
	String DOCUMENT_VIEWING_SETTINGS_DLG_FEEDS_SHOW();

	@DefaultStringValue("DocViewSettingsHighlightColor")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR")
	String DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR();

	@DefaultStringValue("DocViewSettingsHighlightColorAsDefault")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_AS_DEFAULT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_AS_DEFAULT();

	/**
	 * OCCURENCE is spelled this way in the key as well as in the method name, so properties
	 * entries must match that exact spelling.
	 */
	@DefaultStringValue("DocViewSettingsHighlightColorShowFirstOccurence")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_SHOW_FIRST_OCCURENCE")
	String DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_SHOW_FIRST_OCCURENCE();

	@DefaultStringValue("DocViewSettingsThumbnailsPositionList")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMBNAILS_LIST")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMBNAILS_LIST();

	@DefaultStringValue("DocViewSettingsThumbHeight")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_HEIGHT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_HEIGHT();

	@DefaultStringValue("DocViewSettingsThumbHorizontalFit")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_HORIZONTAL_FIT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_HORIZONTAL_FIT();

	@DefaultStringValue("DocViewSettingsThumbPosBottom")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_BOTTOM")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_BOTTOM();

	@DefaultStringValue("DocViewSettingsThumbPosLeft")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_LEFT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_LEFT();

	@DefaultStringValue("DocViewSettingsThumbPosRight")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_RIGHT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_RIGHT();

	@DefaultStringValue("DocViewSettingsThumbPosTop")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_TOP")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_POS_TOP();

	@DefaultStringValue("DocViewSettingsThumbShow")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW();

	@DefaultStringValue("DocViewSettingsThumbShowSymbols")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW_SYMBOLS")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW_SYMBOLS();

	@DefaultStringValue("DocViewSettingsThumbShowTitle")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW_TITLE")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_SHOW_TITLE();

	@DefaultStringValue("DocViewSettingsThumbVerticalFit")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_VERTICAL_FIT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_VERTICAL_FIT();

	@DefaultStringValue("DocViewSettingsThumbWidth")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_WIDTH")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_WIDTH();

	@DefaultStringValue("DocumentClass_")
	@Key("DOC_CLASS")
	String DOC_CLASS();

	@DefaultStringValue("cubeErrorMessage")
	@Key("ERROR_MESSAGE")
	String ERROR_MESSAGE();

	@DefaultStringValue("expandAll")
	@Key("EXPAND_ALL")
	String EXPAND_ALL();

	@DefaultStringValue("Export")
	@Key("EXPORT")
	String EXPORT();

	@DefaultStringValue("FABToggle")
	@Key("FAB_TOGGLE")
	String FAB_TOGGLE();

	@DefaultStringValue("FavoritesPane")
	@Key("FAVORITES_PANE")
	String FAVORITES_PANE();

	/**
	 * Used as a prefix for favorites tree nodes; the trailing underscore separates it from
	 * whatever is appended after it.
	 */
	@DefaultStringValue("Favorites_TreeItem_")
	@Key("FAVORITES_TREE_NODE_PREFIX")
	String FAVORITES_TREE_NODE_PREFIX();

	@DefaultStringValue("FeedEntryOpen")
	@Key("FEED_ENTRY_OPEN")
	String FEED_ENTRY_OPEN();

	@DefaultStringValue("FileDropPanelClearSelection")
	@Key("FILE_DROP_PANEL_CLEAR_SELECTION")
	String FILE_DROP_PANEL_CLEAR_SELECTION();

	@DefaultStringValue("FileDropPanelSelectFile")
	@Key("FILE_DROP_PANEL_SELECT_FILE")
	String FILE_DROP_PANEL_SELECT_FILE();

	@DefaultStringValue("FilingEnv")
	@Key("FILING_ENV")
	String FILING_ENV();

	/**
	 * The key ends in _ICON but the default value does not. Lookups rely only on the key, so the
	 * two need not match.
	 */
	@DefaultStringValue("FilingWorkList")
	@Key("FILING_WORK_LIST_ICON")
	String FILING_WORK_LIST_ICON();

	@DefaultStringValue("FilterRulesContextMenu")
	@Key("FILTER_RULES_CONTEXTMENU")
	String FILTER_RULES_CONTEXTMENU();
}
