/*
 * Maps the keys of GUI elements to strings through GWT's Constants mechanism. GWT generates an
 * implementation for each locale at compile time. Each method returns the value that the active
 * locale's properties file holds under the method's @Key, or the @DefaultStringValue when no file
 * in the locale chain supplies one. The interface keeps no state, and its methods need no call
 * order, because each call is a plain lookup of a value fixed when the code is compiled. Most
 * defaults are complete names. Some begin or end with an underscore and have the shape of
 * fragments meant to be joined with other text. Each @Key repeats its method's name, so the
 * property files use the method names as keys.
 */
package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

// Localizable resource IDs of GUI elements.
public interface GUIResourceIDs extends Constants {

	@DefaultStringValue("IconAbout")
	@Key("ABOUT_ICON")
	String ABOUT_ICON();
	
	/**
	 * A one-word generic default. Because lookup goes by key and not by value, a locale can map
	 * ADD, NEW and REMOVE to unrelated strings even though all three defaults are plain words.
	 */
	@DefaultStringValue("Add")
	@Key("ADD")
	String ADD();
	
	/**
	 * The key abbreviates to AFAV while the default spells out AddFavAsAutostart. The removing
	 * counterpart is RFAV_FROM_AUTOSTART, which defaults to RemFavFromAutostart, and
	 * OBJ_IS_AUTOSTART holds the related ObjIsAutostart.
	 */
	@DefaultStringValue("AddFavAsAutostart")
	@Key("AFAV_AS_AUTOSTART")
	String AFAV_AS_AUTOSTART();			
	
	/**
	 * First of nine ANNOTATION_OVERVIEW_ANNOTATION_* entries. Each default is AnnotationOverview_
	 * plus one word for the annotation kind, with the key's second ANNOTATION dropped, so
	 * ANNOTATION_OVERVIEW_ANNOTATION_ARROW yields AnnotationOverview_Arrow. The same kinds return
	 * as TOOLBAR_DRAW_* entries near the end, under the HTML5Viewer_Draw_ prefix.
	 */
	@DefaultStringValue("AnnotationOverview_Arrow")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_ARROW")
	String ANNOTATION_OVERVIEW_ANNOTATION_ARROW();
	
	@DefaultStringValue("AnnotationOverview_Freehandline")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_FREEHANDLINE")
	String ANNOTATION_OVERVIEW_ANNOTATION_FREEHANDLINE();
	
	@DefaultStringValue("AnnotationOverview_Hyperlink")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_HYPERLINK")
	String ANNOTATION_OVERVIEW_ANNOTATION_HYPERLINK();
	
	/**
	 * Unlike its siblings, this default keeps the Annotation word, giving
	 * AnnotationOverview_AnnotationInfo rather than AnnotationOverview_Info.
	 */
	@DefaultStringValue("AnnotationOverview_AnnotationInfo")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_INFO")
	String ANNOTATION_OVERVIEW_ANNOTATION_INFO();
	
	@DefaultStringValue("AnnotationOverview_Marker")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_MARKER")
	String ANNOTATION_OVERVIEW_ANNOTATION_MARKER();
	
	@DefaultStringValue("AnnotationOverview_Note")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_NOTE")
	String ANNOTATION_OVERVIEW_ANNOTATION_NOTE();
	
	@DefaultStringValue("AnnotationOverview_Rectangle")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_RECTANGLE")
	String ANNOTATION_OVERVIEW_ANNOTATION_RECTANGLE();
	
	@DefaultStringValue("AnnotationOverview_Stamp")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_STAMP")
	String ANNOTATION_OVERVIEW_ANNOTATION_STAMP();		
	
	@DefaultStringValue("AnnotationOverview_Text")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_TEXT")
	String ANNOTATION_OVERVIEW_ANNOTATION_TEXT();
	
	/**
	 * ASSIGN_TASK_TO_PREVIOUS_WB and its _CC variant differ only by the Cc ending of the default.
	 * PREFIX_ASSIGN_TASK_TO_PREVIOUS_WB further down holds a separate lower camel case form,
	 * assignTaskToPreviousWb_, that ends in an underscore.
	 */
	@DefaultStringValue("AssignToPreviousWorkbasket")
	@Key("ASSIGN_TASK_TO_PREVIOUS_WB")
	String ASSIGN_TASK_TO_PREVIOUS_WB();
	
	@DefaultStringValue("AssignToPreviousWorkbasketCc")
	@Key("ASSIGN_TASK_TO_PREVIOUS_WB_CC")
	String ASSIGN_TASK_TO_PREVIOUS_WB_CC();
	
	/**
	 * The default is lower camel case with no prefix, unlike LEFT_NAV_AUDIT_TRAIL
	 * (LeftNav_Audit_Trail) and TOP_NAV_AUDIT_TRAIL (TopNav_AuditTrail), which carry their own
	 * navigation prefixes.
	 */
	@DefaultStringValue("auditTrail")
	@Key("AUDIT_TRAIL")
	String AUDIT_TRAIL();
	
	/**
	 * Icon keys at the top put ICON last in the key, while the default puts Icon first, so
	 * CHANGEPASSWORD_ICON yields IconChangePassword. CHANGEROLE_ICON follows the same pattern.
	 */
	@DefaultStringValue("IconChangePassword")
	@Key("CHANGEPASSWORD_ICON")
	String CHANGEPASSWORD_ICON();
	
	@DefaultStringValue("IconChangeRole")
	@Key("CHANGEROLE_ICON")
	String CHANGEROLE_ICON();
	
	/**
	 * The singular CHANGE_COLUMN defaults to changeColumn. The plural CONTEXT_MENU_CHANGE_COLUMNS
	 * below holds the separate value contextMenuChangeColumns.
	 */
	@DefaultStringValue("changeColumn")
	@Key("CHANGE_COLUMN")
	String CHANGE_COLUMN();
	
	/**
	 * Four CHANGE_DIALOG_* keys share the changeDialog prefix and end in Field. The role-selection
	 * field sits beside the three password fields (confirm, new, old).
	 */
	@DefaultStringValue("changeDialogConfirmPasswordField")
	@Key("CHANGE_DIALOG_CONFIRM_PASSWORD_FIELD")
	String CHANGE_DIALOG_CONFIRM_PASSWORD_FIELD();
	
	@DefaultStringValue("changeDialogNewPasswordField")
	@Key("CHANGE_DIALOG_NEW_PASSWORD_FIELD")
	String CHANGE_DIALOG_NEW_PASSWORD_FIELD();
	
	@DefaultStringValue("changeDialogOldPasswordField")
	@Key("CHANGE_DIALOG_OLD_PASSWORD_FIELD")
	String CHANGE_DIALOG_OLD_PASSWORD_FIELD();
	
	@DefaultStringValue("changeDialogSelectRoleField")
	@Key("CHANGE_DIALOG_SELECT_ROLE_FIELD")
	String CHANGE_DIALOG_SELECT_ROLE_FIELD();
	
	/**
	 * The key starts with CHECKBOX_, but the default follows the lower snake case of the dashboard
	 * entries. It shares the dashboard_publish_dashboard_dialog stem with
	 * DASHBOARD_PUBLISH_DASHBOARD_DIALOG and TXT_PUBLISH_DASHBOARD_NAME.
	 */
	@DefaultStringValue("dashboard_publish_dashboard_dialog_keep_private")
	@Key("CHECKBOX_PUBLISH_DASHBOARD_KEEP_PRIVATE")
	String CHECKBOX_PUBLISH_DASHBOARD_KEEP_PRIVATE();	
	
	/**
	 * Five CHECKBOX_* keys cover reset all, select, select all, unselect and unselect all. Each
	 * default is checkBox plus the action in CamelCase, so CHECKBOX_UNSELECT_ALL yields
	 * checkBoxUnselectAll.
	 */
	@DefaultStringValue("checkBoxResetAll")
	@Key("CHECKBOX_RESET_ALL")
	String CHECKBOX_RESET_ALL();
	
	@DefaultStringValue("checkBoxSelect")
	@Key("CHECKBOX_SELECT")
	String CHECKBOX_SELECT();
	
	@DefaultStringValue("checkBoxSelectAll")
	@Key("CHECKBOX_SELECT_ALL")
	String CHECKBOX_SELECT_ALL();
	
	@DefaultStringValue("checkBoxUnselect")
	@Key("CHECKBOX_UNSELECT")
	String CHECKBOX_UNSELECT();
	
	@DefaultStringValue("checkBoxUnselectAll")
	@Key("CHECKBOX_UNSELECT_ALL")
	String CHECKBOX_UNSELECT_ALL();
	
	/**
	 * CHECKEDOUT_DOCUMENTS_PANE names a whole pane. The next key, CHECKEDOUT_DOCUMENT_PREFIX, ends
	 * in an underscore and so is fragment-shaped.
	 */
	@DefaultStringValue("CheckedOutDocsPane")
	@Key("CHECKEDOUT_DOCUMENTS_PANE")
	String CHECKEDOUT_DOCUMENTS_PANE();
	
	/**
	 * The trailing underscore in CheckedOutDoc_ gives the value the shape of a leading fragment. A
	 * locale override should keep the same shape if text is appended to it.
	 */
	@DefaultStringValue("CheckedOutDoc_")
	@Key("CHECKEDOUT_DOCUMENT_PREFIX")
	String CHECKEDOUT_DOCUMENT_PREFIX();
	
	/**
	 * Thirteen CHECKIN_DLG_* entries follow in key order. Their defaults drop the CHECKIN_DLG part
	 * and keep only the option words in lower camel case, so CHECKIN_DLG_AUTOMATIC_SELECTED_FILE
	 * yields automaticSelectedFile and CHECKIN_DLG_COMMENT yields just comment.
	 */
	@DefaultStringValue("automaticSelectedFile")
	@Key("CHECKIN_DLG_AUTOMATIC_SELECTED_FILE")
	String CHECKIN_DLG_AUTOMATIC_SELECTED_FILE();
	
	@DefaultStringValue("changeDescriptors")
	@Key("CHECKIN_DLG_CHANGE_DESCRIPTORS")
	String CHECKIN_DLG_CHANGE_DESCRIPTORS();
	
	@DefaultStringValue("comment")
	@Key("CHECKIN_DLG_COMMENT")
	String CHECKIN_DLG_COMMENT();
	
	@DefaultStringValue("extendedOptions")
	@Key("CHECKIN_DLG_EXTENDED_OPTIONS")
	String CHECKIN_DLG_EXTENDED_OPTIONS();
	
	@DefaultStringValue("leaveDocumentCheckedOut")
	@Key("CHECKIN_DLG_LEAVE_DOCUMENT_CHECKED_OUT")
	String CHECKIN_DLG_LEAVE_DOCUMENT_CHECKED_OUT();
	
	@DefaultStringValue("manualSelectedFile")
	@Key("CHECKIN_DLG_MANUAL_SELECTED_FILE")
	String CHECKIN_DLG_MANUAL_SELECTED_FILE();		
	
	/**
	 * The key reads MARK_AS_ACTUAL while the default shortens to markActual. Key words and default
	 * words are independent, and only the key matters for lookup.
	 */
	@DefaultStringValue("markActual")
	@Key("CHECKIN_DLG_MARK_AS_ACTUAL")
	String CHECKIN_DLG_MARK_AS_ACTUAL();
	
	@DefaultStringValue("makeNewVersion")
	@Key("CHECKIN_DLG_MARK_NEW_VERSION")
	String CHECKIN_DLG_MARK_NEW_VERSION();
	
	@DefaultStringValue("mutability")
	@Key("CHECKIN_DLG_MUTABILITY")
	String CHECKIN_DLG_MUTABILITY();

	/**
	 * OVERWRITE_VERSION defaults to the bare word overwrite, dropping VERSION.
	 */
	@DefaultStringValue("overwrite")
	@Key("CHECKIN_DLG_OVERWRITE_VERSION")
	String CHECKIN_DLG_OVERWRITE_VERSION();
	
	@DefaultStringValue("releaseVersion")
	@Key("CHECKIN_DLG_RELEASE_VERSION")
	String CHECKIN_DLG_RELEASE_VERSION();
	
	@DefaultStringValue("versioningSelection")
	@Key("CHECKIN_DLG_VERSIONING_SELECTION")
	String CHECKIN_DLG_VERSIONING_SELECTION();
	
	@DefaultStringValue("withOutRetentionDate")
	@Key("CHECKIN_DLG_WITHOUT_RETENTION_DATE")
	String CHECKIN_DLG_WITHOUT_RETENTION_DATE();		
	
	/**
	 * Three CHK_COPY_* keys have the defaults CopyAnnotations, CopyData and CopyIndex. The
	 * abbreviation ANNO appears only in the key.
	 */
	@DefaultStringValue("CopyAnnotations")
	@Key("CHK_COPY_ANNO")
	String CHK_COPY_ANNO();
	
	@DefaultStringValue("CopyData")
	@Key("CHK_COPY_DATA")
	String CHK_COPY_DATA();
	
	@DefaultStringValue("CopyIndex")
	@Key("CHK_COPY_INDEX")
	String CHK_COPY_INDEX();
	
	@DefaultStringValue("closeDialog")
	@Key("CLOSE_DIALOG")
	String CLOSE_DIALOG();
	
	/**
	 * The key COLLABORATION_PANE maps to the longer CollaborationProjectsPane by default. The
	 * Projects word also appears in the MY_PROJECTS default My_Projects.
	 */
	@DefaultStringValue("CollaborationProjectsPane")
	@Key("COLLABORATION_PANE")
	String COLLABORATION_PANE();
	
	/**
	 * collapseAll pairs with expandAll, which is stored under EXPAND_ALL further down.
	 */
	@DefaultStringValue("collapseAll")
	@Key("COLLAPSE_ALL")
	String COLLAPSE_ALL();
		
	/**
	 * COMMENTS_PANEL names the container. The three COMMENT_* entries after it default to Comment
	 * plus the action: Collapse, Delete and Edit.
	 */
	@DefaultStringValue("CommentsPanel")
	@Key("COMMENTS_PANEL")
	String COMMENTS_PANEL();
	
	@DefaultStringValue("CommentCollapse")
	@Key("COMMENT_COLLAPSE")
	String COMMENT_COLLAPSE();
	
	@DefaultStringValue("CommentDelete")
	@Key("COMMENT_DELETE")
	String COMMENT_DELETE();
	
	@DefaultStringValue("CommentEdit")
	@Key("COMMENT_EDIT")
	String COMMENT_EDIT();
	
	@DefaultStringValue("ConfigureDateTime")
	@Key("CONFIGURE_DATE_TIME")
	String CONFIGURE_DATE_TIME();
	
	@DefaultStringValue("contentLinkText")
	@Key("CONTENT_LINK_TEXT")
	String CONTENT_LINK_TEXT();
	
	/**
	 * The key reads CONTENT_MENU, while the default WBShare carries no menu part.
	 * CONTEXT_MENU_WB_NOTIFICATION_MANAGE below writes Wb in mixed case in WbNotificationManage.
	 */
	@DefaultStringValue("WBShare")
	@Key("CONTENT_MENU_WB_SHARE")
	String CONTENT_MENU_WB_SHARE();
	
	/**
	 * Some methods from here on carry an explicit public modifier. Interface methods are public
	 * either way, so both forms behave the same. This group of five context-menu favorites entries
	 * (add result list, add, drop-down, remove, rename) is mirrored by the DOCUMENT_, LIST_,
	 * RECORD_ and TASK_RIBBON_FAVORITES_* groups. Among those, only the LIST_ group also has an
	 * add-result-list entry.
	 */
	@DefaultStringValue("ContextMenuFavoritesAddResultListToFavoritesButton")
	@Key("CONTEXTMENU_FAVORITES_ADD_RESULTLIST_TO_FAVORITES_BUTTON")
	public String CONTEXTMENU_FAVORITES_ADD_RESULTLIST_TO_FAVORITES_BUTTON();
	
	@DefaultStringValue("ContextMenuFavoritesAddToFavoritesButton")
	@Key("CONTEXTMENU_FAVORITES_ADD_TO_FAVORITES_BUTTON")
	public String CONTEXTMENU_FAVORITES_ADD_TO_FAVORITES_BUTTON();
	
	@DefaultStringValue("ContextMenuFavoritesDropDownButton")
	@Key("CONTEXTMENU_FAVORITES_DROPDOWN_BUTTON")
	public String CONTEXTMENU_FAVORITES_DROPDOWN_BUTTON();
	
	@DefaultStringValue("ContextMenuFavoritesRemoveFromFavoritesButton")
	@Key("CONTEXTMENU_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON")
	public String CONTEXTMENU_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON();
	
	@DefaultStringValue("ContextMenuFavoritesRenameFavoriteButton")
	@Key("CONTEXTMENU_FAVORITES_RENAME_FAVORITE_BUTTON")
	public String CONTEXTMENU_FAVORITES_RENAME_FAVORITE_BUTTON();
	
	/**
	 * Most CONTEXT_MENU_* defaults are contextMenu plus a CamelCase action. ADD_GROUPING yields
	 * contextMenuAddGroup, and REMOVE_GROUPING yields contextMenuRemoveGroup, so the -ing ending
	 * is dropped in both.
	 */
	@DefaultStringValue("contextMenuAddGroup")
	@Key("CONTEXT_MENU_ADD_GROUPING")
	String CONTEXT_MENU_ADD_GROUPING();
	
	/**
	 * This default repeats the key verbatim in upper case, as do CONTEXT_MENU_DELETE_ANNOTATION
	 * and CONTEXT_MENU_SELECT_ANNOTATION. A locale file that lists these keys still replaces the
	 * value as usual.
	 */
	@DefaultStringValue("CONTEXT_MENU_ANNOTATION_OPTIONS")
	@Key("CONTEXT_MENU_ANNOTATION_OPTIONS")
	String CONTEXT_MENU_ANNOTATION_OPTIONS();
	
	@DefaultStringValue("contextMenuChangeColumns")
	@Key("CONTEXT_MENU_CHANGE_COLUMNS")
	String CONTEXT_MENU_CHANGE_COLUMNS();
	
	/**
	 * The default IconChangeDocClass follows the Icon naming rather than the contextMenu naming.
	 * RBN_TAB_CHANGE_DOC_CLASS further down uses ChangeDocClass without Icon.
	 */
	@DefaultStringValue("IconChangeDocClass")
	@Key("CONTEXT_MENU_CHANGE_DOC_CLASS")
	String CONTEXT_MENU_CHANGE_DOC_CLASS();
	
	@DefaultStringValue("CONTEXT_MENU_DELETE_ANNOTATION")
	@Key("CONTEXT_MENU_DELETE_ANNOTATION")
	String CONTEXT_MENU_DELETE_ANNOTATION();

	/**
	 * The layout, mode and preview options share the contextMenu...Option pattern, so
	 * CONTEXT_MENU_PREVIEW_OPTION yields contextMenuPreviewOption.
	 */
	@DefaultStringValue("contextMenuLayoutOption")
	@Key("CONTEXT_MENU_LAYOUT_OPTION")
	String CONTEXT_MENU_LAYOUT_OPTION();

	@DefaultStringValue("contextMenuModeOption")
	@Key("CONTEXT_MENU_MODE_OPTION")
	String CONTEXT_MENU_MODE_OPTION();
	
	/**
	 * ContextMenu_ ends in an underscore, so it has the shape of a leading fragment, unlike the
	 * complete contextMenu* defaults around it.
	 */
	@DefaultStringValue("ContextMenu_")
	@Key("CONTEXT_MENU_PREFIX")
	String CONTEXT_MENU_PREFIX();
	
	@DefaultStringValue("contextMenuPreviewOption")
	@Key("CONTEXT_MENU_PREVIEW_OPTION")
	String CONTEXT_MENU_PREVIEW_OPTION();
	
	@DefaultStringValue("contextMenuRemoveGroup")
	@Key("CONTEXT_MENU_REMOVE_GROUPING")
	String CONTEXT_MENU_REMOVE_GROUPING();
	
	/**
	 * This is the only contextMenu default with a trailing underscore,
	 * contextMenuResultlistAlternative_, which makes it fragment-shaped like CONTEXT_MENU_PREFIX.
	 */
	@DefaultStringValue("contextMenuResultlistAlternative_")
	@Key("CONTEXT_MENU_RESULTLIST_ALTERNATIVE")
	String CONTEXT_MENU_RESULTLIST_ALTERNATIVE();
	
	@DefaultStringValue("CONTEXT_MENU_SELECT_ANNOTATION")
	@Key("CONTEXT_MENU_SELECT_ANNOTATION")
	String CONTEXT_MENU_SELECT_ANNOTATION();
	
	/**
	 * Three sort entries share contextMenuSort and end in ASC, DESC or Remove. The ASC and DESC
	 * endings keep the key's upper case.
	 */
	@DefaultStringValue("contextMenuSortASC")
	@Key("CONTEXT_MENU_SORT_ASC")
	String CONTEXT_MENU_SORT_ASC();

	@DefaultStringValue("contextMenuSortDESC")
	@Key("CONTEXT_MENU_SORT_DESC")
	String CONTEXT_MENU_SORT_DESC();

	@DefaultStringValue("contextMenuSortRemove")
	@Key("CONTEXT_MENU_SORT_REMOVE")
	String CONTEXT_MENU_SORT_REMOVE();	
	
	@DefaultStringValue("WbNotificationManage")
	@Key("CONTEXT_MENU_WB_NOTIFICATION_MANAGE")
	String CONTEXT_MENU_WB_NOTIFICATION_MANAGE();
	
	/**
	 * Start of the CONTROL_* group. Most defaults begin with an underscore, such as _Button and
	 * _CheckBox, and so have the shape of trailing fragments. CONTROL_CONTAINER has no underscore
	 * at all, and CONTROL_POPUP_PREFIX and CONTROL_PROPOSALS_PREFIX put theirs at the end.
	 */
	@DefaultStringValue("_Button")
	@Key("CONTROL_BUTTON")
	String CONTROL_BUTTON();
	
	@DefaultStringValue("_CheckBox")
	@Key("CONTROL_CHECKBOX")
	String CONTROL_CHECKBOX();
	
	/**
	 * Container has neither a leading nor a trailing underscore, unlike every other CONTROL_*
	 * default.
	 */
	@DefaultStringValue("Container")
	@Key("CONTROL_CONTAINER")
	String CONTROL_CONTAINER();
	
	@DefaultStringValue("_EditableTimeBox")
	@Key("CONTROL_EDITABLE_TIME_BOX")
	String CONTROL_EDITABLE_TIME_BOX();
	
	@DefaultStringValue("_EditBox")
	@Key("CONTROL_EDITBOX")
	String CONTROL_EDITBOX();
	
	@DefaultStringValue("_Icon")
	@Key("CONTROL_ICON")
	String CONTROL_ICON();
	
	@DefaultStringValue("_ListBox")
	@Key("CONTROL_LISTBOX")
	String CONTROL_LISTBOX();
	
	/**
	 * Popup_ and the Proposals_ value below put the underscore at the end, the reverse of the
	 * suffix-shaped defaults around them, which matches the PREFIX in their keys.
	 */
	@DefaultStringValue("Popup_")
	@Key("CONTROL_POPUP_PREFIX")
	String CONTROL_POPUP_PREFIX();
	
	@DefaultStringValue("Proposals_")
	@Key("CONTROL_PROPOSALS_PREFIX")
	String CONTROL_PROPOSALS_PREFIX();
	
	@DefaultStringValue("_RadioButton")
	@Key("CONTROL_RADIOBUTTON")
	String CONTROL_RADIOBUTTON();
	
	/**
	 * Spinner controls get two values, _SpinnerDown and _SpinnerUp, one for each arrow.
	 */
	@DefaultStringValue("_SpinnerDown")
	@Key("CONTROL_SPINNER_DOWN")
	String CONTROL_SPINNER_DOWN();
	
	@DefaultStringValue("_SpinnerUp")
	@Key("CONTROL_SPINNER_UP")
	String CONTROL_SPINNER_UP();
	
	@DefaultStringValue("_TextArea")
	@Key("CONTROL_TEXTAREA")
	String CONTROL_TEXTAREA();
	
	/**
	 * _ThreeStateCheckbox writes checkbox with a lower-case b, while _CheckBox above capitalises
	 * it. Any code that compares these strings sees two different spellings.
	 */
	@DefaultStringValue("_ThreeStateCheckbox")
	@Key("CONTROL_THREE_STATE_CHECKBOX")
	String CONTROL_THREE_STATE_CHECKBOX();
	
	@DefaultStringValue("CreateDirectory")
	@Key("CREATE_DIRECTORY")
	String CREATE_DIRECTORY();
		
	/**
	 * A lower-case suffix-shaped default, _create. It is the only CREATE entry that starts with an
	 * underscore; CREATE_DIRECTORY yields CreateDirectory.
	 */
	@DefaultStringValue("_create")
	@Key("CREATE_SUFFIX")
	String CREATE_SUFFIX();
	
	@DefaultStringValue("CubeDialogCaption")
	@Key("CUBE_DIALOG_CAPTION")
	String CUBE_DIALOG_CAPTION();
	
	@DefaultStringValue("customDropDown")
	@Key("CUSTOM_DROP_DOWN")
	String CUSTOM_DROP_DOWN();
	
	/**
	 * Custom_ ends in an underscore like the other *_PREFIX defaults, so it has the shape of a
	 * leading fragment.
	 */
	@DefaultStringValue("Custom_")
	@Key("CUSTOM_PREFIX")
	String CUSTOM_PREFIX();
	
	/**
	 * Dashboard is also the default of RBN_TAB_DASHBOARD. The keys differ, so a locale can give
	 * them different values, while both fall back to the same string when no override exists.
	 */
	@DefaultStringValue("Dashboard")
	@Key("DASHBOARD")
	String DASHBOARD();
	
	/**
	 * Most DASHBOARD_* defaults are the key lowered to snake case, so
	 * DASHBOARD_ACTIVITYFEED_DATABASE yields dashboard_activityfeed_database. DASHBOARD_PREFIX and
	 * DASHBOARD_STARTER_PREFIX below break that pattern.
	 */
	@DefaultStringValue("dashboard_activityfeed_database")
	@Key("DASHBOARD_ACTIVITYFEED_DATABASE")
	String DASHBOARD_ACTIVITYFEED_DATABASE();
	
	@DefaultStringValue("dashboard_autolayout_dialog")
	@Key("DASHBOARD_AUTOLAYOUT_DIALOG")
	String DASHBOARD_AUTOLAYOUT_DIALOG();
	
	@DefaultStringValue("dashboard_configure_dashboard_dialog")
	@Key("DASHBOARD_CONFIGURE_DASHBOARD_DIALOG")
	String DASHBOARD_CONFIGURE_DASHBOARD_DIALOG();
    
    @DefaultStringValue("dashboard_configure_element_dialog")
    @Key("DASHBOARD_CONFIGURE_ELEMENT_DIALOG")
    String DASHBOARD_CONFIGURE_ELEMENT_DIALOG();
	
	/**
	 * The background has two colour pickers, each with a _popup companion. The border has one
	 * picker, also with a _popup companion, plus separate style and thickness entries.
	 */
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker1")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1();
		
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker1_popup")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1_POPUP")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1_POPUP();
		
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker2")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2();
	
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker2_popup")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2_POPUP")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2_POPUP();
	
	@DefaultStringValue("dashboard_config_dialog_border_colorpicker")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER")
	String DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER();
	
	@DefaultStringValue("dashboard_config_dialog_border_colorpicker_popup")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER_POPUP")
	String DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER_POPUP();
	
	@DefaultStringValue("dashboard_config_dialog_border_style")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_STYLE")
	String DASHBOARD_CONFIG_DIALOG_BORDER_STYLE();
	
	@DefaultStringValue("dashboard_config_dialog_border_thickness")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_THICKNESS")
	String DASHBOARD_CONFIG_DIALOG_BORDER_THICKNESS();
	
	@DefaultStringValue("dashboard_config_dialog_gradient")
	@Key("DASHBOARD_CONFIG_DIALOG_GRADIENT")
	String DASHBOARD_CONFIG_DIALOG_GRADIENT();
	
	@DefaultStringValue("dashboard_config_dialog_iconpicker")
	@Key("DASHBOARD_CONFIG_DIALOG_ICONPICKER")
	String DASHBOARD_CONFIG_DIALOG_ICONPICKER();
	
	/**
	 * The open-automatically, name, wallpaper and gradient entries complete the dashboard config
	 * dialog. Each default is again the lowered key.
	 */
	@DefaultStringValue("dashboard_config_dialog_open_dashboard_automatically")
	@Key("DASHBOARD_CONFIG_DIALOG_OPEN_DASHBOARD_AUTOMATICALLY")
	String DASHBOARD_CONFIG_DIALOG_OPEN_DASHBOARD_AUTOMATICALLY();
	
	@DefaultStringValue("dashboard_config_dialog_textbox_name")
	@Key("DASHBOARD_CONFIG_DIALOG_TEXTBOX_NAME")
	String DASHBOARD_CONFIG_DIALOG_TEXTBOX_NAME();
	
	@DefaultStringValue("dashboard_config_dialog_wallpaper")
	@Key("DASHBOARD_CONFIG_DIALOG_WALLPAPER")
	String DASHBOARD_CONFIG_DIALOG_WALLPAPER();	
	
	@DefaultStringValue("dashboard_create_new_dashboard_starter")
	@Key("DASHBOARD_CREATE_NEW_DASHBOARD_STARTER")
	String DASHBOARD_CREATE_NEW_DASHBOARD_STARTER();
	
	@DefaultStringValue("dashboard_document_version")
	@Key("DASHBOARD_DOCUMENT_VERSION")
	String DASHBOARD_DOCUMENT_VERSION();
	
	@DefaultStringValue("dashboard_dynamic_navigation_dashboard_starter ")
	@Key("DASHBOARD_DYNAMIC_NAVIGATION_DASHBOARD_STARTER")
	String DASHBOARD_DYNAMIC_NAVIGATION_DASHBOARD_STARTER();
	
    /**
     * Each element-settings default is the lowered key; for example
     * DASHBOARD_ELEMENTSETTINGS_UPDATE_INTERVAL yields dashboard_elementsettings_update_interval.
     * Some entries here are indented with spaces and others with tabs, which has no effect on the
     * code.
     */
    @DefaultStringValue("dashboard_elementsettings_activate_update")
    @Key("DASHBOARD_ELEMENTSETTINGS_ACTIVATE_UPDATE")
    String DASHBOARD_ELEMENTSETTINGS_ACTIVATE_UPDATE();       
    
    @DefaultStringValue("dashboard_elementsettings_externalurl_preview")
    @Key("DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_PREVIEW")
    String DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_PREVIEW();       
	
	@DefaultStringValue("dashboard_elementsettings_externalurl_url")
	@Key("DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_URL")
	String DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_URL();
	
	@DefaultStringValue("dashboard_elementsettings_header")
	@Key("DASHBOARD_ELEMENTSETTINGS_HEADER")
	String DASHBOARD_ELEMENTSETTINGS_HEADER();
	
	@DefaultStringValue("dashboard_elementsettings_header_label")
	@Key("DASHBOARD_ELEMENTSETTINGS_HEADER_LABEL")
	String DASHBOARD_ELEMENTSETTINGS_HEADER_LABEL();
	
    @DefaultStringValue("dashboard_elementsettings_hitlist_cql")
    @Key("DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL")
    String DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL();
    
    /**
     * The CQL execution entry extends the HITLIST_CQL default above with _execution.
     */
    @DefaultStringValue("dashboard_elementsettings_hitlist_cql_execution")
    @Key("DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL_EXECUTION")
    String DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL_EXECUTION();		
        	
	@DefaultStringValue("dashboard_elementsettings_scrollbars")
	@Key("DASHBOARD_ELEMENTSETTINGS_SCROLLBARS")
	String DASHBOARD_ELEMENTSETTINGS_SCROLLBARS();
	
	@DefaultStringValue("dashboard_elementsettings_smallview")
	@Key("DASHBOARD_ELEMENTSETTINGS_SMALLVIEW")
	String DASHBOARD_ELEMENTSETTINGS_SMALLVIEW();
	
    @DefaultStringValue("dashboard_elementsettings_symbol")
    @Key("DASHBOARD_ELEMENTSETTINGS_SYMBOL")
    String DASHBOARD_ELEMENTSETTINGS_SYMBOL();   
    
    @DefaultStringValue("dashboard_elementsettings_tree_nodes")
    @Key("DASHBOARD_ELEMENTSETTINGS_TREE_NODES")
    String DASHBOARD_ELEMENTSETTINGS_TREE_NODES();        
	
    @DefaultStringValue("dashboard_elementsettings_update_interval")
    @Key("DASHBOARD_ELEMENTSETTINGS_UPDATE_INTERVAL")
    String DASHBOARD_ELEMENTSETTINGS_UPDATE_INTERVAL(); 
	
    @DefaultStringValue("dashboard_externalurl_textbox")
    @Key("DASHBOARD_EXTERNALURL_TEXTBOX")
    String DASHBOARD_EXTERNALURL_TEXTBOX();     
    
    @DefaultStringValue("dashboard_namespace_listbox")
    @Key("DASHBOARD_NAMESPACE_LISTBOX")
    String DASHBOARD_NAMESPACE_LISTBOX();     
    
    @DefaultStringValue("dashboard_new_dashboard_dialog")
    @Key("DASHBOARD_NEW_DASHBOARD_DIALOG")
    String DASHBOARD_NEW_DASHBOARD_DIALOG();
    
    @DefaultStringValue("dashboard_new_element_dialog")
    @Key("DASHBOARD_NEW_ELEMENT_DIALOG")
    String DASHBOARD_NEW_ELEMENT_DIALOG();
    
    /**
     * Dashboard_ is the one entry in this block whose default is CamelCase with a trailing
     * underscore instead of the lowered key.
     */
    @DefaultStringValue("Dashboard_")
    @Key("DASHBOARD_PREFIX")
    String DASHBOARD_PREFIX();  	
    
    @DefaultStringValue("dashboard_publish_dashboard_dialog")
    @Key("DASHBOARD_PUBLISH_DASHBOARD_DIALOG")
    String DASHBOARD_PUBLISH_DASHBOARD_DIALOG();  	    
    
    @DefaultStringValue("dashboard_replace_dashboard_dialog")
    @Key("DASHBOARD_REPLACE_DASHBOARD_DIALOG")
    String DASHBOARD_REPLACE_DASHBOARD_DIALOG();  	
    
    /**
     * DASHBOARD_STARTER_PREFIX lowers its key and then appends an underscore, giving
     * dashboard_starter_prefix_. DASHBOARD_CREATE_NEW_DASHBOARD_STARTER above keeps the plain
     * dashboard_ form without a trailing underscore.
     */
    @DefaultStringValue("dashboard_starter_prefix_")
    @Key("DASHBOARD_STARTER_PREFIX")
    String DASHBOARD_STARTER_PREFIX();  	    
    
    /**
     * Two tree-icon keys, category and query, each the lowered key.
     */
    @DefaultStringValue("dashboard_tree_icon_category")
    @Key("DASHBOARD_TREE_ICON_CATEGORY")
    String DASHBOARD_TREE_ICON_CATEGORY();      
    
    @DefaultStringValue("dashboard_tree_icon_query")
    @Key("DASHBOARD_TREE_ICON_QUERY")
    String DASHBOARD_TREE_ICON_QUERY();   
    
    /**
     * DASHBOARD_WIZARDSCREEN_* keys mostly come in pairs: a screen value and the same value with
     * _tab appended, for example dashboard_wizardscreen_activityfeed and
     * dashboard_wizardscreen_activityfeed_tab. The entries flagged below depart from this pairing.
     */
    @DefaultStringValue("dashboard_wizardscreen_activityfeed")
    @Key("DASHBOARD_WIZARDSCREEN_ACTIVITYFEED")
    String DASHBOARD_WIZARDSCREEN_ACTIVITYFEED();  
    
    @DefaultStringValue("dashboard_wizardscreen_activityfeed_tab")
    @Key("DASHBOARD_WIZARDSCREEN_ACTIVITYFEED_TAB")
    String DASHBOARD_WIZARDSCREEN_ACTIVITYFEED_TAB();      
    
    @DefaultStringValue("dashboard_wizardscreen_autolayoutlist")
    @Key("DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST")
    String DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST();  
    
    /**
     * An extra control of the autolayout list screen. Unlike its neighbours, it has no _tab twin.
     */
    @DefaultStringValue("dashboard_wizardscreen_autolayoutlist_fill_checkbox")
    @Key("DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_FILL_CHECKBOX")
    String DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_FILL_CHECKBOX();   
    
    @DefaultStringValue("dashboard_wizardscreen_autolayoutlist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_TAB")
    String DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_TAB();       
    
    @DefaultStringValue("dashboard_wizardscreen_cubewikipagelist")
    @Key("DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST")
    String DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST();   
    
    @DefaultStringValue("dashboard_wizardscreen_cubewikipagelist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST_TAB")
    String DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST_TAB();   
    
    @DefaultStringValue("dashboard_wizardscreen_dashboardsettingsscreen")
    @Key("DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN")
    String DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN();  
    
    @DefaultStringValue("dashboard_wizardscreen_dashboardsettingsscreen_tab")
    @Key("DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN_TAB")
    String DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN_TAB();       
    
    @DefaultStringValue("dashboard_wizardscreen_document")
    @Key("DASHBOARD_WIZARDSCREEN_DOCUMENT")
    String DASHBOARD_WIZARDSCREEN_DOCUMENT();  
    
    @DefaultStringValue("dashboard_wizardscreen_document_tab")
    @Key("DASHBOARD_WIZARDSCREEN_DOCUMENT_TAB")
    String DASHBOARD_WIZARDSCREEN_DOCUMENT_TAB();     
    
    @DefaultStringValue("dashboard_wizardscreen_elementsettings")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS")
    String DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS();  
    
    @DefaultStringValue("dashboard_wizardscreen_elementsettings_tab")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS_TAB")
    String DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS_TAB();    
    
    @DefaultStringValue("dashboard_wizardscreen_elementtypelist")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST")
    String DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST();  
    
    @DefaultStringValue("dashboard_wizardscreen_elementtypelist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST_TAB")
    String DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST_TAB();     
    
    @DefaultStringValue("dashboard_wizardscreen_externalurl")
    @Key("DASHBOARD_WIZARDSCREEN_EXTERNALURL")
    String DASHBOARD_WIZARDSCREEN_EXTERNALURL();  
    
    @DefaultStringValue("dashboard_wizardscreen_externalurl_tab")
    @Key("DASHBOARD_WIZARDSCREEN_EXTERNALURL_TAB")
    String DASHBOARD_WIZARDSCREEN_EXTERNALURL_TAB();     	   
    
    /**
     * The URL field of the external URL screen sits outside the screen/tab pairing.
     */
    @DefaultStringValue("dashboard_wizardscreen_externalurl_urlfield")
    @Key("DASHBOARD_WIZARDSCREEN_EXTERNALURL_URLFIELD")
    String DASHBOARD_WIZARDSCREEN_EXTERNALURL_URLFIELD();     
    
    @DefaultStringValue("dashboard_wizardscreen_followed_objects")
    @Key("DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS")
    String DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS();  
    
    @DefaultStringValue("dashboard_wizardscreen_followed_objects_tab")
    @Key("DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS_TAB")
    String DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS_TAB(); 
    
    @DefaultStringValue("dashboard_wizardscreen_hitlistfromfavsearch")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH")
    String DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH();      

    @DefaultStringValue("dashboard_wizardscreen_hitlistfromfavsearch_tab")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH_TAB")
    String DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH_TAB();    
    
    @DefaultStringValue("dashboard_wizardscreen_hitlistsearch")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTSEARCH")
    String DASHBOARD_WIZARDSCREEN_HITLISTSEARCH();       
    
    @DefaultStringValue("dashboard_wizardscreen_hitlistsearch_tab")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTSEARCH_TAB")
    String DASHBOARD_WIZARDSCREEN_HITLISTSEARCH_TAB();      
    
    @DefaultStringValue("dashboard_wizardscreen_navigationelementlist")
    @Key("DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST")
    String DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST();  
    
    @DefaultStringValue("dashboard_wizardscreen_navigationelementlist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST_TAB")
    String DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST_TAB();    
    
    @DefaultStringValue("dashboard_wizardscreen_queryselection")
    @Key("DASHBOARD_WIZARDSCREEN_QUERYSELECTION")
    String DASHBOARD_WIZARDSCREEN_QUERYSELECTION();  
    
    @DefaultStringValue("dashboard_wizardscreen_queryselection_tab")
    @Key("DASHBOARD_WIZARDSCREEN_QUERYSELECTION_TAB")
    String DASHBOARD_WIZARDSCREEN_QUERYSELECTION_TAB();     
    
    @DefaultStringValue("dashboard_wizardscreen_recentlyused")
    @Key("DASHBOARD_WIZARDSCREEN_RECENTLYUSED")
    String DASHBOARD_WIZARDSCREEN_RECENTLYUSED();   
    
    @DefaultStringValue("dashboard_wizardscreen_recentlyused_tab")
    @Key("DASHBOARD_WIZARDSCREEN_RECENTLYUSED_TAB")
    String DASHBOARD_WIZARDSCREEN_RECENTLYUSED_TAB();    
    
    /**
     * The record dialog list and the register tree appear only in their _tab form, with no plain
     * screen value.
     */
    @DefaultStringValue("dashboard_wizardscreen_record_dialoglist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_RECORD_DIALOGLIST_TAB")
    String DASHBOARD_WIZARDSCREEN_RECORD_DIALOGLIST_TAB();       
    
    @DefaultStringValue("dashboard_wizardscreen_register_tree_tab")
    @Key("DASHBOARD_WIZARDSCREEN_REGISTER_TREE_TAB")
    String DASHBOARD_WIZARDSCREEN_REGISTER_TREE_TAB();      
    
    /**
     * The report custom UI screen pairs its _tab value with a descriptor_values entry instead of a
     * plain screen value. The report settings below return to the usual pair.
     */
    @DefaultStringValue("dashboard_wizardscreen_reportcustomui_descriptor_values")
    @Key("DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_DESCRIPTOR_VALUES")
    String DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_DESCRIPTOR_VALUES();     
	
    @DefaultStringValue("dashboard_wizardscreen_reportcustomui_tab")
    @Key("DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_TAB")
    String DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_TAB();

	@DefaultStringValue("dashboard_wizardscreen_reportsettings")
	@Key("DASHBOARD_WIZARDSCREEN_REPORTSETTINGS")
	String DASHBOARD_WIZARDSCREEN_REPORTSETTINGS();

	@DefaultStringValue("dashboard_wizardscreen_reportsettings_tab")
	@Key("DASHBOARD_WIZARDSCREEN_REPORTSETTINGS_TAB")
	String DASHBOARD_WIZARDSCREEN_REPORTSETTINGS_TAB();

	/**
	 * Every DATE_TIME_PANEL_* default starts with an underscore: the panel itself is
	 * _DateTimePanel, and its parts are _Date, _Days, _Time and _Unit.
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

	/**
	 * The counterpart RENAME_FAV defaults to RenameFavorite in the documented block further down.
	 */
	@DefaultStringValue("DeleteFavorite")
	@Key("DELETE_FAV")
	String DELETE_FAV();

	/**
	 * DirectoryClass_ has the same fragment shape as DocumentClass_ under DOC_CLASS.
	 */
	@DefaultStringValue("DirectoryClass_")
	@Key("DIR_CLASS")
	String DIR_CLASS();

	/**
	 * DIR_NODE_NAME and DIR_NAME default to DirectoryNodeName and DirectoryName. The two
	 * DIR_NODE_* options after them drop the Directory word and default to NodesAndFolders and
	 * NodesOnly.
	 */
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
	
	/**
	 * Two controls of a favorite-saving dialog. The key writes SMARTCUBE where the default writes
	 * SmartCube.
	 */
	@DefaultStringValue("SaveFavoriteInSmartCube")
    @Key("DLG_CHECKBOX_SAVE_FAVORITE_SMARTCUBE")
    String DLG_CHECKBOX_SAVE_FAVORITE_SMARTCUBE();

    @DefaultStringValue("FavoriteName")
    @Key("DLG_TEXTBOX_FAVORITE_NAME")
    String DLG_TEXTBOX_FAVORITE_NAME();
	
  /**
   * Three new-representation dialog keys, each defaulting to NewRepresentation plus words. The
   * standard-representation checkbox shortens REP only in its key.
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
	
	/**
	 * The plural option key DMN_DEFINITIONS_OPTION defaults to the singular dmnDefinitionOption.
	 * The next key, DMN_DEFINITION_OPEN, defaults to dmnDefinitionOpen.
	 */
	@DefaultStringValue("dmnDefinitionOption")
	@Key("DMN_DEFINITIONS_OPTION")
	String DMN_DEFINITIONS_OPTION();

  @DefaultStringValue("dmnDefinitionOpen")
  @Key("DMN_DEFINITION_OPEN")
  String DMN_DEFINITION_OPEN();

  /**
   * Two document-overview values, DocsOverviewNotExist and DocsOverview. Both keys end in PREFIX,
   * but neither default ends in an underscore.
   */
  @DefaultStringValue("DocsOverviewNotExist")
  @Key("DOCUMENTS_OVERVIEW_DOC_NOT_EXIST_PREFIX")
  String DOCUMENTS_OVERVIEW_DOC_NOT_EXIST_PREFIX();

  @DefaultStringValue("DocsOverview")
  @Key("DOCUMENTS_OVERVIEW_DOC_PREFIX")
  String DOCUMENTS_OVERVIEW_DOC_PREFIX();

	/**
	 * DOCUMENTS_OVERVIEW_SETTINGS_DLG_* defaults drop the SETTINGS_DLG part, so HEIGHT yields
	 * DocsOverviewHeight. Height, width, both fits, symbols and title reappear as the
	 * DOCUMENT_VIEWING_SETTINGS_DLG_THUMB_* options further down.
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

	/**
	 * DOCUMENT_PROPERTIES follows the Icon naming with IconDocumentProperties, although its key
	 * has no ICON word.
	 */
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
	 * DOCUMENT_VIEWING_SETTINGS_DLG_* defaults start with DocViewSettings. The action toolbar,
	 * annotations, feeds and thumbnails each get a position list plus Top, Bottom, Left and Right
	 * entries. Keys write ANNOTATION_LIST and ANNO_POS, while defaults write
	 * AnnotationsPositionList and AnnoPos.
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

	/**
	 * Align-component stands alone, without position entries.
	 */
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

	/**
	 * Annotations, feeds and thumbnails each have a Show entry; the action toolbar has none.
	 */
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

	/**
	 * Highlight colour has a base entry and two variants, AsDefault and ShowFirstOccurence, which
	 * extend the same DocViewSettingsHighlightColor stem.
	 */
	@DefaultStringValue("DocViewSettingsHighlightColor")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR")
	String DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR();

	@DefaultStringValue("DocViewSettingsHighlightColorAsDefault")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_AS_DEFAULT")
	String DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_AS_DEFAULT();

	@DefaultStringValue("DocViewSettingsHighlightColorShowFirstOccurence")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_SHOW_FIRST_OCCURENCE")
	String DOCUMENT_VIEWING_SETTINGS_DLG_HIGHLIGHT_COLOR_SHOW_FIRST_OCCURENCE();

	@DefaultStringValue("DocViewSettingsThumbnailsPositionList")
	@Key("DOCUMENT_VIEWING_SETTINGS_DLG_THUMBNAILS_LIST")
	String DOCUMENT_VIEWING_SETTINGS_DLG_THUMBNAILS_LIST();

	/**
	 * Thumbnail size and fit entries (height, width, horizontal and vertical fit) sit between the
	 * position entries, because the keys are in alphabetical order.
	 */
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

	/**
	 * The key ERROR_MESSAGE defaults to cubeErrorMessage, which is lower camel case with a cube
	 * prefix that the key does not contain.
	 */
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
	 * Favorites_TreeItem_ is a fragment. LEFT_NAV_FAVORITES_TREE_ROOT holds the root,
	 * LeftNav_Favorites_TreeRoot, under a LeftNav_ prefix instead.
	 */
	@DefaultStringValue("Favorites_TreeItem_")
	@Key("FAVORITES_TREE_NODE_PREFIX")
	String FAVORITES_TREE_NODE_PREFIX();

	@DefaultStringValue("FeedEntryOpen")
	@Key("FEED_ENTRY_OPEN")
	String FEED_ENTRY_OPEN();

	/**
	 * Two file-drop actions, clear selection and select file, both FileDropPanel plus the action.
	 */
	@DefaultStringValue("FileDropPanelClearSelection")
	@Key("FILE_DROP_PANEL_CLEAR_SELECTION")
	String FILE_DROP_PANEL_CLEAR_SELECTION();

	@DefaultStringValue("FileDropPanelSelectFile")
	@Key("FILE_DROP_PANEL_SELECT_FILE")
	String FILE_DROP_PANEL_SELECT_FILE();

	/**
	 * SELECT_FILING_ENV in the documented block has the same default, FilingEnv. The two keys fall
	 * back to one string but can be overridden separately.
	 */
	@DefaultStringValue("FilingEnv")
	@Key("FILING_ENV")
	String FILING_ENV();

	/**
	 * FILING_WORK_LIST_ICON defaults to FilingWorkList, without the Icon word that its key
	 * mentions.
	 */
	@DefaultStringValue("FilingWorkList")
	@Key("FILING_WORK_LIST_ICON")
	String FILING_WORK_LIST_ICON();

	@DefaultStringValue("FilterRulesContextMenu")
	@Key("FILTER_RULES_CONTEXTMENU")
	String FILTER_RULES_CONTEXTMENU();

	/**
	 * FILTER_RULES_EXPIRY_DATE and FILTER_RULE_EXPIRY_DATE further down are distinct keys with
	 * distinct defaults, FilterRulesExpiryDate and FilterRuleExpiryDate, differing only in the s.
	 */
	@DefaultStringValue("FilterRulesExpiryDate")
	@Key ("FILTER_RULES_EXPIRY_DATE")
	public String FILTER_RULES_EXPIRY_DATE();
	
	/**
	 * The context-menu add and edit entries repeat the key words in CamelCase, so
	 * FILTER_RULES_CONTEXTMENU_ADD_FILTER_RULE yields FilterRulesContextMenuAddFilterRule.
	 */
	@DefaultStringValue("FilterRulesContextMenuAddFilterRule")
	@Key ("FILTER_RULES_CONTEXTMENU_ADD_FILTER_RULE")
	public String FILTER_RULES_CONTEXTMENU_ADD_FILTER_RULE();

	@DefaultStringValue("FilterRulesContextMenuEditFilterRule")
	@Key ("FILTER_RULES_CONTEXTMENU_EDIT_FILTER_RULE")
	public String FILTER_RULES_CONTEXTMENU_EDIT_FILTER_RULE();

	@DefaultStringValue("=FilterRulesContextMenuDeleteFilterRules")
	@Key ("FILTER_RULES_CONTEXTMENU_DELETE_FILTER_RULE")
	public String FILTER_RULES_CONTEXTMENU_DELETE_FILTER_RULE();

	@DefaultStringValue("=FilterRulesContextMenuChangeIndex")
	@Key ("FILTER_RULES_CONTEXTMENU_CHANGE_INDEX")
	public String FILTER_RULES_CONTEXTMENU_CHANGE_INDEX();

	/**
	 * The descriptor, read, index, name, write and search entries each default to FilterRules plus
	 * the last key word, so FILTER_RULES_INDEX yields FilterRulesIndex.
	 */
	@DefaultStringValue("FilterRulesDescriptor")
	@Key ("FILTER_RULES_DESCRIPTOR")
	public String FILTER_RULES_DESCRIPTOR();
	
	@DefaultStringValue("FilterRulesRead")
	@Key ("FILTER_RULES_READ")
	public String FILTER_RULES_READ();
	
	@DefaultStringValue("FilterRulesIndex")
	@Key ("FILTER_RULES_INDEX")
	public String FILTER_RULES_INDEX();

	@DefaultStringValue("FilterRulesName")
	@Key ("FILTER_RULES_NAME")
	public String FILTER_RULES_NAME();
	
	@DefaultStringValue("FilterRulesWrite")
	@Key ("FILTER_RULES_WRITE")
	public String FILTER_RULES_WRITE();

	@DefaultStringValue("FilterRulesSearch")
	@Key ("FILTER_RULES_SEARCH")
	public String FILTER_RULES_SEARCH();
	
	/**
	 * Three mail options share the lower-case filterRuleSend prefix and end in NoMail, MailToNew
	 * or MailToAll.
	 */
	@DefaultStringValue("filterRuleSendNoMail")
	@Key ("FILTER_RULE_SEND_NO_MAIL")
	public String FILTER_RULE_SEND_NO_MAIL();
	
	@DefaultStringValue("filterRuleSendMailToNew")
	@Key ("FILTER_RULE_SEND_MAIL_TO_NEW")
	public String FILTER_RULE_SEND_MAIL_TO_NEW();
	
	@DefaultStringValue("filterRuleSendMailToAll")
	@Key ("FILTER_RULE_SEND_MAIL_TO_ALL")
	public String FILTER_RULE_SEND_MAIL_TO_ALL();
	
	@DefaultStringValue("FilerRuleEntrySingleValue")
	@Key ("FILTER_RULE_ENTRY_SINGLE_VALUE")
	public String FILTER_RULE_ENTRY_SINGLE_VALUE();
	
	@DefaultStringValue("FilerRuleEntryBetweenFromValue")
	@Key ("FILTER_RULE_ENTRY_BETWEEN_FROM_VALUE")
	public String FILTER_RULE_ENTRY_BETWEEN_FROM_VALUE();
	
	@DefaultStringValue("FilerRuleEntryBetweenToValue")
	@Key ("FILTER_RULE_ENTRY_BETWEEN_TO_VALUE")
	public String FILTER_RULE_ENTRY_BETWEEN_TO_VALUE();
	
	@DefaultStringValue("FilerRuleEntryMultiValue")
	@Key ("FILTER_RULE_ENTRY_MULTI_VALUE")
	public String FILTER_RULE_ENTRY_MULTI_VALUE();
	
	@DefaultStringValue("FilterRuleEntryOperator")
	@Key ("FILTER_RULE_ENTRY_OPERATOR")
	public String FILTER_RULE_ENTRY_OPERATOR();
	
	@DefaultStringValue("FilterRuleExpiryDate")
	@Key ("FILTER_RULE_EXPIRY_DATE")
	public String FILTER_RULE_EXPIRY_DATE();
	
	/**
	 * FILTER_RULE_USERS_* entries: read, write and search each come as a plain value and a
	 * Checkbox value, while delete comes with an Image value.
	 */
	@DefaultStringValue("FilterRuleUsersOrgaElement")
	@Key ("FILTER_RULE_USERS_ORGA_ELEMENT")
	public String FILTER_RULE_USERS_ORGA_ELEMENT();
	
	@DefaultStringValue("FilterRuleUsersRead")
	@Key ("FILTER_RULE_USERS_READ")
	public String FILTER_RULE_USERS_READ();
	
	@DefaultStringValue("FilterRuleUsersReadCheckbox")
	@Key ("FILTER_RULE_USERS_READ_CHECKBOX")
	public String FILTER_RULE_USERS_READ_CHECKBOX();
	
	@DefaultStringValue("FilterRuleUsersWrite")
	@Key ("FILTER_RULE_USERS_WRITE")
	public String FILTER_RULE_USERS_WRITE();
	
	@DefaultStringValue("FilterRuleUsersWriteCheckbox")
	@Key ("FILTER_RULE_USERS_WRITE_CHECKBOX")
	public String FILTER_RULE_USERS_WRITE_CHECKBOX();

	@DefaultStringValue("FilterRuleUsersSearch")
	@Key ("FILTER_RULE_USERS_SEARCH")
	public String FILTER_RULE_USERS_SEARCH();
	
	@DefaultStringValue("FilterRuleUsersSearchCheckbox")
	@Key ("FILTER_RULE_USERS_SEARCH_CHECKBOX")
	public String FILTER_RULE_USERS_SEARCH_CHECKBOX();
	
	@DefaultStringValue("FilterRuleUsersDelete")
	@Key ("FILTER_RULE_USERS_DELETE")
	public String FILTER_RULE_USERS_DELETE();
	
	@DefaultStringValue("FilterRuleUsersDeleteImage")
	@Key ("FILTER_RULE_USERS_DELETE_IMAGE")
	public String FILTER_RULE_USERS_DELETE_IMAGE();
	
	/**
	 * Add here and FILTER_RULE_REMOVE further down form a pair. Reordering is covered by
	 * FILTER_RULES_UP_BUTTON and FILTER_RULES_DOWN_BUTTON.
	 */
	@DefaultStringValue("FilterRuleAdd")
	@Key ("FILTER_RULE_ADD")
	public String FILTER_RULE_ADD();
	
	@DefaultStringValue("FilterRuleChangeIngexNumberSpinner")
	@Key ("FILTER_RULE_CHANGE_INDEX_NUMBER_SPINNER")
	public String FILTER_RULE_CHANGE_INDEX_NUMBER_SPINNER();
	
	/**
	 * Descriptor, operator and value of a rule's descriptor condition, each FilterRuleDescriptors
	 * plus one word.
	 */
	@DefaultStringValue("FilterRuleDescriptorsDescriptor")
	@Key ("FILTER_RULE_DESCRIPTORS_DESCRIPTOR")
	public String FILTER_RULE_DESCRIPTORS_DESCRIPTOR();
	
	@DefaultStringValue("FilterRuleDescriptorsOperator")
	@Key ("FILTER_RULE_DESCRIPTORS_OPERATOR")
	public String FILTER_RULE_DESCRIPTORS_OPERATOR();
	
	@DefaultStringValue("FilterRuleDescriptorsValue")
	@Key ("FILTER_RULE_DESCRIPTORS_VALUE")
	public String FILTER_RULE_DESCRIPTORS_VALUE();

	/**
	 * Exit appears both as a checkbox value and as a plain value, FilterRulesExitCheckbox and
	 * FilterRulesExit.
	 */
	@DefaultStringValue("FilterRulesExitCheckbox")
	@Key ("FILTER_RULES_EXIT_CHECKBOX")
	public String FILTER_RULES_EXIT_CHECKBOX();
	
	@DefaultStringValue("FilterRulesExit")
	@Key ("FILTER_RULES_EXIT")
	public String FILTER_RULES_EXIT();
	
	@DefaultStringValue("FilterRuleRemove")
	@Key ("FILTER_RULE_REMOVE")
	public String FILTER_RULE_REMOVE();

	/**
	 * The dialog names FILTER_RULES_DLG, FILTER_RULE_DLG and FILTER_RULE_ENTRY_DLG differ by the
	 * plural s and by the Entry word. Each default mirrors its key in CamelCase.
	 */
	@DefaultStringValue("FilterRulesDlg")
	@Key ("FILTER_RULES_DLG")
	public String FILTER_RULES_DLG();
	
	@DefaultStringValue("FilterRuleDlg")
	@Key ("FILTER_RULE_DLG")
	public String FILTER_RULE_DLG();
	
	@DefaultStringValue("FilterRuleEntryDlg")
	@Key ("FILTER_RULE_ENTRY_DLG")
	public String FILTER_RULE_ENTRY_DLG();

	@DefaultStringValue("FilterRuleChangeIngexDlg")
	@Key ("FILTER_RULE_CHANGE_INDEX_DLG")
	public String FILTER_RULE_CHANGE_INDEX_DLG();

	/**
	 * INVITE_USER_POP_OVER defaults to InviteUserButtonPopOver, adding a Button word that the key
	 * lacks.
	 */
	@DefaultStringValue("InviteUserButtonPopOver")
	@Key ("INVITE_USER_POP_OVER")
	public String INVITE_USER_POP_OVER();

	@DefaultStringValue("iecmLink")
	@Key ("IECM_LINK")
	public String IECM_LINK();

	/**
	 * The key FILTER_RULE_COPY_LINK has the default copyToClipboard, which carries no filter-rule
	 * words.
	 */
	@DefaultStringValue("copyToClipboard")
	@Key ("FILTER_RULE_COPY_LINK")
	public String FILTER_RULE_COPY_LINK();
	
	/**
	 * FIND_DLG_* defaults all start with HTML5Viewer_FindDlg_. TOOLBAR_SHOW_FIND_DLG near the end
	 * defaults to HTML5Viewer_ShowFindDlg in the same viewer family.
	 */
	@DefaultStringValue("HTML5Viewer_FindDlg_Text")
	@Key ("FIND_DLG_TEXT")
	public String FIND_DLG_TEXT();
	
	@DefaultStringValue("HTML5Viewer_FindDlg_FindNext")
	@Key ("FIND_DLG_FIND_NEXT")
	public String FIND_DLG_FIND_NEXT();
	
	@DefaultStringValue("HTML5Viewer_FindDlg_Close")
	@Key ("FIND_DLG_CLOSE")
	public String FIND_DLG_CLOSE();
	
	@DefaultStringValue("HTML5Viewer_FindDlg_CaseSensitiv")
	@Key ("FIND_DLG_CASE_SENSITIV")
	public String FIND_DLG_CASE_SENSITIV();
	
	@DefaultStringValue("HTML5Viewer_FindDlg_WholeWord")
	@Key ("FIND_DLG_WHOLE_WORD")
	public String FIND_DLG_WHOLE_WORD();
	
	@DefaultStringValue("HTML5Viewer_FindDlg_SearchUp")
	@Key ("FIND_DLG_SEARCH_UP")
	public String FIND_DLG_SEARCH_UP();
	
	@DefaultStringValue("HTML5Viewer_FindDlg_SearchDown")
	@Key ("FIND_DLG_SEARCH_DOWN")
	public String FIND_DLG_SEARCH_DOWN();
	
	@DefaultStringValue("FilterRulesDatabase")
	@Key ("FILTER_RULES_DATABASE")
	public String FILTER_RULES_DATABASE();
	
	@DefaultStringValue("FilterRulesUpButton")
	@Key ("FILTER_RULES_UP_BUTTON")
	public String FILTER_RULES_UP_BUTTON();
	
	@DefaultStringValue("FilterRulesDownButton")
	@Key ("FILTER_RULES_DOWN_BUTTON")
	public String FILTER_RULES_DOWN_BUTTON();

	/**
	 * Left_Nav_Expand_Navigation and Left_Nav_Pin_Navigation split Left_Nav with an underscore,
	 * while the entries after them write LeftNav_.
	 */
	@DefaultStringValue("Left_Nav_Expand_Navigation")
	@Key ("LEFT_NAV_EXPAND_NAVIGATION")
	public String LEFT_NAV_EXPAND_NAVIGATION();

	@DefaultStringValue("Left_Nav_Pin_Navigation")
	@Key ("LEFT_NAV_PIN_NAVIGATION")
	public String LEFT_NAV_PIN_NAVIGATION();

	/**
	 * Three pane values for filing, search and workbaskets, each LeftNav_ plus the pane name.
	 */
	@DefaultStringValue("LeftNav_FilingPane")
	@Key ("LEFT_NAV_FILING_PANE")
	public String LEFT_NAV_FILING_PANE();

	@DefaultStringValue("LeftNav_SearchPane")
	@Key ("LEFT_NAV_SEARCH_PANE")
	public String LEFT_NAV_SEARCH_PANE();

	@DefaultStringValue("LeftNav_WorkbasketsPane")
	@Key ("LEFT_NAV_WORKBASKETS_PANE")
	public String LEFT_NAV_WORKBASKETS_PANE();

	@DefaultStringValue("LeftNav_Favorites_TreeRoot")
	@Key ("LEFT_NAV_FAVORITES_TREE_ROOT")
	public String LEFT_NAV_FAVORITES_TREE_ROOT();

	/**
	 * This is the foreign workbasket root. The group and personal roots and all three tree-item
	 * fragments follow further down under LEFT_NAV_WORKBASKET_*.
	 */
	@DefaultStringValue("LeftNav_Workbasket_Foreign_TreeRoot")
	@Key ("LEFT_NAV_WORKBASKET_FOREIGN_ROOT")
	public String LEFT_NAV_WORKBASKET_FOREIGN_ROOT();

	/**
	 * Search dialogs appear twice: as whole values here (LeftNav_SearchDlgDMSRetention,
	 * LeftNav_SearchDlgDMS, LeftNav_SearchDlgWF) and as underscore-ended forms under the *_PREFIX
	 * keys below. The TOP_NAV_SEARCH_*_PREFIX keys near the end repeat the fragment forms with
	 * TopNav_.
	 */
	@DefaultStringValue("LeftNav_SearchDlgDMSRetention")
	@Key ("LEFT_NAV_SEARCH_DMS_RETENTION")
	public String LEFT_NAV_SEARCH_DMS_RETENTION();

	@DefaultStringValue("LeftNav_SearchDlgDMS")
	@Key ("LEFT_NAV_SEARCH_DMS")
	public String LEFT_NAV_SEARCH_DMS();

	@DefaultStringValue("LeftNav_SearchDlgWF")
	@Key ("LEFT_NAV_SEARCH_WF")
	public String LEFT_NAV_SEARCH_WF();

	@DefaultStringValue("LeftNav_Audit_Trail")
	@Key ("LEFT_NAV_AUDIT_TRAIL")
	public String LEFT_NAV_AUDIT_TRAIL();

	/**
	 * Fragment-shaped defaults that end in an underscore: LeftNav_FilingDlg_, LeftNav_,
	 * LeftNav_DocClass_ and LeftNav_FolderClass_. LEFT_NAV_DOCUMENTCLASS_PREFIX spells the class
	 * in full in the key but abbreviates it to DocClass in the default.
	 */
	@DefaultStringValue("LeftNav_FilingDlg_")
	@Key ("LEFT_NAV_FILING_PREFIX")
	public String LEFT_NAV_FILING_PREFIX();

	@DefaultStringValue("LeftNav_")
	@Key ("LEFT_NAV_PREFIX")
	public String LEFT_NAV_PREFIX();

	@DefaultStringValue("LeftNav_DocClass_")
	@Key ("LEFT_NAV_DOCUMENTCLASS_PREFIX")
	public String LEFT_NAV_DOCUMENTCLASS_PREFIX();

	@DefaultStringValue("LeftNav_FolderClass_")
	@Key ("LEFT_NAV_FOLDER_PREFIX")
	public String LEFT_NAV_FOLDER_PREFIX();

	/**
	 * The key is LEFTNAV_CSB_PREFIX, with no underscore inside LEFTNAV, and its default CSB_ has
	 * no LeftNav part.
	 */
	@DefaultStringValue("CSB_")
	@Key ("LEFTNAV_CSB_PREFIX")
	public String LEFTNAV_CSB_PREFIX();

	@DefaultStringValue("LeftNav_Favorites_DropZone")
	@Key ("LEFT_NAV_FAVORITES_DROP_ZONE")
	public String LEFT_NAV_FAVORITES_DROP_ZONE();

	@DefaultStringValue("LeftNav_SearchDlgWF_")
	@Key ("LEFT_NAV_SEARCH_WF_PREFIX")
	public String LEFT_NAV_SEARCH_WF_PREFIX();

	@DefaultStringValue("LeftNav_SearchDlgDMS_")
	@Key ("LEFT_NAV_SEARCH_DMS_PREFIX")
	public String LEFT_NAV_SEARCH_DMS_PREFIX();

	@DefaultStringValue("LeftNav_SearchDlgDMSRetention_")
	@Key ("LEFT_NAV_SEARCH_DMS_RETENTION_PREFIX")
	public String LEFT_NAV_SEARCH_DMS_RETENTION_PREFIX();

	@DefaultStringValue("LeftNav_Wiki")
	@Key ("LEFT_NAV_WIKI")
	public String LEFT_NAV_WIKI();

	/**
	 * Invite dialog submit button. The email address, last name, first name and template fields
	 * appear a few entries below, all with lower camel case invite defaults.
	 */
	@DefaultStringValue("inviteSubmitButton")
	@Key ("INVITE_SUBMIT_BUTTON")
	public String INVITE_SUBMIT_BUTTON();

	/**
	 * HOME_ICON and HELP_ICON follow the Icon-first default naming, IconHome and IconHelp. From
	 * here the keys are no longer in alphabetical order.
	 */
	@DefaultStringValue("IconHome")
	@Key ("HOME_ICON")
	public String HOME_ICON();

	@DefaultStringValue("IconHelp")
	@Key ("HELP_ICON")
	public String HELP_ICON();

	/**
	 * LEFT_NAV_NOTIFICATIONS is mirrored by TOP_NAV_NOTIFICATIONS near the end, which defaults to
	 * TopNav_Notifications.
	 */
	@DefaultStringValue("LeftNav_Notifications")
	@Key ("LEFT_NAV_NOTIFICATIONS")
	public String LEFT_NAV_NOTIFICATIONS();

	@DefaultStringValue("IconInviteUser")
	@Key ("INVITE_USER_ICON")
	public String INVITE_USER_ICON();

	/**
	 * inviteMail sits under the key INVITE_EMAIL_ADDRESS, so the default shortens the key's words.
	 * Last name and first name follow the key words more closely.
	 */
	@DefaultStringValue("inviteMail")
	@Key ("INVITE_EMAIL_ADDRESS")
	public String INVITE_EMAIL_ADDRESS();
	
	@DefaultStringValue("inviteLastname")
	@Key ("INVITE_LASTNAME")
	public String INVITE_LASTNAME();
	
	@DefaultStringValue("inviteFirstname")
	@Key ("INVITE_FIRSTNAME")
	public String INVITE_FIRSTNAME();

	@DefaultStringValue("inviteTemplate")
	@Key ("INVITE_TEMPLATE")
	public String INVITE_TEMPLATE();

	/**
	 * The forgot-password input field and link, each ForgotPassword plus a control word.
	 */
	@DefaultStringValue("ForgotPasswordEmailInputField")
	@Key ("FORGOT_PASSWORD_EMAIL_INPUT")
	public String FORGOT_PASSWORD_EMAIL_INPUT();

	@DefaultStringValue("ForgotPasswordLink")
	@Key ("FORGOT_PASSWORD_LINK")
	public String FORGOT_PASSWORD_LINK();

	/**
	 * Left and right scrollers of the groups carousel.
	 */
	@DefaultStringValue("GroupsCarousel_Left_Scroller")
	@Key ("GROUPS_CAROUSEL_LEFT_SCROLLER")
	public String GROUPS_CAROUSEL_LEFT_SCROLLER();
	
	@DefaultStringValue("GroupsCarousel_Right_Scroller")
	@Key ("GROUPS_CAROUSEL_RIGHT_SCROLLER")
	public String GROUPS_CAROUSEL_RIGHT_SCROLLER();
	
	/**
	 * Icon-first defaults for dialog controls: close form panel here, then cancel, ok, close, yes
	 * and no below.
	 */
	@DefaultStringValue("IconCloseFormPanel")
	@Key ("ICON_CLOSE_FORM_PANEL")
	public String ICON_CLOSE_FORM_PANEL();
	

	/**
	 * ICON_SEARCH_DLG_BUTTON departs from the Icon naming, with the default searchInDialog.
	 */
	@DefaultStringValue("searchInDialog")
	@Key ("ICON_SEARCH_DLG_BUTTON")
	public String ICON_SEARCH_DLG_BUTTON();
	
	/**
	 * _disabled is suffix-shaped and lower case. If it is appended to an Icon value, as its key
	 * suggests, IconOk would become IconOk_disabled.
	 */
	@DefaultStringValue("_disabled")
	@Key ("ICON_DISABLED_SUFFIX")
	public String ICON_DISABLED_SUFFIX();
	
	@DefaultStringValue("IconCancel")
	@Key ("ICON_CANCEL")
	public String ICON_CANCEL();
	
	@DefaultStringValue("IconOk")
	@Key ("ICON_OK")
	public String ICON_OK();
	
	@DefaultStringValue("IconClose")
	@Key ("ICON_CLOSE")
	public String ICON_CLOSE();
	
	/**
	 * _IconSubContextMenu starts with an underscore and so is suffix-shaped, unlike the other
	 * ICON_* defaults.
	 */
	@DefaultStringValue("_IconSubContextMenu")
	@Key ("ICON_EXPAND_SUBCONTEXTMENU")
	public String ICON_EXPAND_SUBCONTEXTMENU();
	
	@DefaultStringValue("IconYes")
	@Key ("ICON_YES")
	public String ICON_YES();
	
	@DefaultStringValue("IconNo")
	@Key ("ICON_NO")
	public String ICON_NO();

	@DefaultStringValue("keychangeDialog")
	@Key ("KEYCHANGE_DIALOG")
	public String KEYCHANGE_DIALOG();
	
	/**
	 * Followed_Objects uses an underscore between words. The wizard screen
	 * DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS above writes
	 * dashboard_wizardscreen_followed_objects.
	 */
	@DefaultStringValue("Followed_Objects")
	@Key ("FOLLOWED_OBJECTS")
	public String FOLLOWED_OBJECTS();
	
	@DefaultStringValue("FloatingInfoToggle")
	@Key ("FLOATING_INFO_TOGGLE")
	public String FLOATING_INFO_TOGGLE();
	
	/**
	 * Workbasket tree values: Foreign, Group and Personal each have a TreeItem_ fragment, and
	 * Group and Personal get a TreeRoot value here. The Foreign root is
	 * LEFT_NAV_WORKBASKET_FOREIGN_ROOT above. The TOP_NAV_WORKBASKET_*_PREFIX keys near the end
	 * cover the same three kinds.
	 */
	@DefaultStringValue("LeftNav_Workbasket_Foreign_TreeItem_")
	@Key("LEFT_NAV_WORKBASKET_FOREIGN_TREE_NODE_PREFIX")
	String LEFT_NAV_WORKBASKET_FOREIGN_TREE_NODE_PREFIX();
	
	@DefaultStringValue("LeftNav_Workbasket_Group_TreeRoot")
	@Key("LEFT_NAV_WORKBASKET_GROUP_ROOT")
	String LEFT_NAV_WORKBASKET_GROUP_ROOT();
	
	@DefaultStringValue("LeftNav_Workbasket_Group_TreeItem_")
	@Key("LEFT_NAV_WORKBASKET_GROUP_TREE_NODE_PREFIX")
	String LEFT_NAV_WORKBASKET_GROUP_TREE_NODE_PREFIX();
	
	@DefaultStringValue("LeftNav_Workbasket_Personal_TreeRoot")
	@Key("LEFT_NAV_WORKBASKET_PERSONAL_ROOT")
	String LEFT_NAV_WORKBASKET_PERSONAL_ROOT();
	
	@DefaultStringValue("LeftNav_Workbasket_Personal_TreeItem_")
	@Key("LEFT_NAV_WORKBASKET_PERSONAL_TREE_NODE_PREFIX")
	String LEFT_NAV_WORKBASKET_PERSONAL_TREE_NODE_PREFIX();
	
	/**
	 * Three filter fragments, ProcessType, Repository and Task, each LeftNav_Workbasket_ plus the
	 * kind plus _Filter_.
	 */
	@DefaultStringValue("LeftNav_Workbasket_ProcessType_Filter_")
	@Key("LEFT_NAV_WORKBASKET_PROCESSTYPE_FILTER")
	String LEFT_NAV_WORKBASKET_PROCESSTYPE_FILTER();
	
	@DefaultStringValue("LeftNav_Workbasket_Repository_Filter_")
	@Key("LEFT_NAV_WORKBASKET_REPOSITORY_FILTER")
	String LEFT_NAV_WORKBASKET_REPOSITORY_FILTER();
	
	@DefaultStringValue("LeftNav_Workbasket_Task_Filter_")
	@Key("LEFT_NAV_WORKBASKET_TASK_FILTER")
	String LEFT_NAV_WORKBASKET_TASK_FILTER();
		
	/**
	 * The list ribbon's favorites group is the only ribbon group here that has an add-result-list
	 * entry, matching CONTEXTMENU_FAVORITES_ADD_RESULTLIST_TO_FAVORITES_BUTTON.
	 */
	@DefaultStringValue("ListRibbonFavoritesAddResultListToFavoritesButton")
	@Key("LIST_RIBBON_FAVORITES_ADD_RESULTLIST_TO_FAVORITES_BUTTON")
	String LIST_RIBBON_FAVORITES_ADD_RESULTLIST_TO_FAVORITES_BUTTON();	
	
	@DefaultStringValue("ListRibbonFavoritesAddToFavoritesButton")
	@Key("LIST_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON")
	String LIST_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON();	
	
	@DefaultStringValue("ListRibbonFavoritesDropDownButton")
	@Key("LIST_RIBBON_FAVORITES_DROPDOWN_BUTTON")
	String LIST_RIBBON_FAVORITES_DROPDOWN_BUTTON();	
	
	@DefaultStringValue("ListRibbonFavoritesRemoveFromFavoritesButton")
	@Key("LIST_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON")
	String LIST_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON();	
	
	@DefaultStringValue("ListRibbonFavoritesRenameFavoriteButton")
	@Key("LIST_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON")
	String LIST_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON();	
	
	@DefaultStringValue("loaderIcon")
	@Key("LOADER_ICON")
	String LOADER_ICON(); 

	@DefaultStringValue("LoadMoreElements")
	@Key("LOAD_MORE_ELEMENTS")
	String LOAD_MORE_ELEMENTS();

	/**
	 * LOGIN_* defaults name the login form controls: button, language box, password field,
	 * remember option, SAML button, server box, system box and username field.
	 */
	@DefaultStringValue("LoginButton")
	@Key("LOGIN_BUTTON")
	String LOGIN_BUTTON(); 

	@DefaultStringValue("LoginLanguageBox")
	@Key("LOGIN_LANGUAGE_SELECTION")
	String LOGIN_LANGUAGE_SELECTION(); 

	@DefaultStringValue("LoginPasswordTextField")
	@Key("LOGIN_PASSWORD")
	String LOGIN_PASSWORD(); 

	@DefaultStringValue("LoginRememberLogin")
	@Key("LOGIN_REMEMBER_LOGIN")
	String LOGIN_REMEMBER_LOGIN(); 

	@DefaultStringValue("LoginSamlButton")
	@Key("LOGIN_SAML_BUTTON")
	String LOGIN_SAML_BUTTON(); 

	@DefaultStringValue("LoginServerBox")
	@Key("LOGIN_SERVER")
	String LOGIN_SERVER(); 

	@DefaultStringValue("LoginSystemBox")
	@Key("LOGIN_SYSTEM")
	String LOGIN_SYSTEM(); 

	@DefaultStringValue("LoginUsernameTextField")
	@Key("LOGIN_USERNAME")
	String LOGIN_USERNAME(); 

	/**
	 * The default logout_confirmation_dialog is lower snake case, unlike the CamelCase login
	 * defaults before it.
	 */
	@DefaultStringValue("logout_confirmation_dialog")
	@Key("LOGOUT_CONFIRMATION_DIALOG")
	String LOGOUT_CONFIRMATION_DIALOG(); 
	
	@DefaultStringValue("IconLogout")
	@Key("LOGOUT_ICON")
	String LOGOUT_ICON();

	@DefaultStringValue("modalDialogBase")
	@Key("MODAL_DIALOG_BASE")
	String MODAL_DIALOG_BASE();

	@DefaultStringValue("Mode")
	@Key("MODE")
	String MODE();	

	/**
	 * Four MRU keys: MRU defaults to Mru, MRULIST_ICON to IconMRU, MRU_ENTRIES_PREFIX to the
	 * fragment MRU_, and MRU_LIST to MRUList. TOP_NAV_MRU_DROP_DOWN near the end adds the
	 * navigation drop-down.
	 */
	@DefaultStringValue("Mru")
	@Key("MRU")
	String MRU();

	@DefaultStringValue("IconMRU")
	@Key("MRULIST_ICON")
	String MRULIST_ICON();

	@DefaultStringValue("MRU_")
	@Key("MRU_ENTRIES_PREFIX")
	String MRU_ENTRIES_PREFIX(); 

	@DefaultStringValue("MRUList")
	@Key("MRU_LIST")
	String MRU_LIST(); 
	
	
	/**
	 * Two multi-input panel fragments, orga element and receiver, both ending in an underscore,
	 * while the key puts PREFIX in the middle.
	 */
	@DefaultStringValue("multiInputPanelOrgaElement_")
	@Key("MULTI_INPUT_PANEL_PREFIX_ORGA_ELEMENT")
	String MULTI_INPUT_PANEL_PREFIX_ORGA_ELEMENT();
	
	@DefaultStringValue("multiInputPanelReceiver_")
	@Key("MULTI_INPUT_PANEL_PREFIX_RECEIVER")
	String MULTI_INPUT_PANEL_PREFIX_RECEIVER();

	/**
	 * Five context-menu entries for multi-value editing: add, delete, edit, move down and move up.
	 * All share the multiValueEditContextmenu stem.
	 */
	@DefaultStringValue("multiValueEditContextmenuAdd")
	@Key("MULTI_VALUE_EDIT_CONTEXTMENU_ADD")
	String MULTI_VALUE_EDIT_CONTEXTMENU_ADD();
		
	@DefaultStringValue("multiValueEditContextmenuDelete")
	@Key("MULTI_VALUE_EDIT_CONTEXTMENU_DELETE")
	String MULTI_VALUE_EDIT_CONTEXTMENU_DELETE();
	
	@DefaultStringValue("multiValueEditContextmenuEdit")
	@Key("MULTI_VALUE_EDIT_CONTEXTMENU_EDIT")
	String MULTI_VALUE_EDIT_CONTEXTMENU_EDIT();

	@DefaultStringValue("multiValueEditContextmenuMoveDown")
	@Key("MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_DOWN")
	String MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_DOWN();

	@DefaultStringValue("multiValueEditContextmenuMoveUp")
	@Key("MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_UP")
	String MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_UP();

	@DefaultStringValue("MvsSelectAll")
	@Key("MVS_SELECT_ALL")
	String MVS_SELECT_ALL();

	@DefaultStringValue("MsvUnselect")
	@Key("MVS_UNSELECT")
	String MVS_UNSELECT();

	@DefaultStringValue("My_Projects")
	@Key("MY_PROJECTS")
	String MY_PROJECTS();

	@DefaultStringValue("New")
	@Key("NEW")
	String NEW();
	
	/**
	 * NOTIFICATION_SEARCH_* defaults use Notification_Search_ plus words joined by underscores.
	 * The internal receiver and the owner also get a _Button variant.
	 */
	@DefaultStringValue("Notification_Search_Data_Bases")
	@Key("NOTIFICATION_SEARCH_DATA_BASES")
	String NOTIFICATION_SEARCH_DATA_BASES();
	
	@DefaultStringValue("Notification_Search_Ext_Receiver")
	@Key("NOTIFICATION_SEARCH_EXT_RECEIVER")
	String NOTIFICATION_SEARCH_EXT_RECEIVER();
	
	@DefaultStringValue("Notification_Search_Int_Receiver")
	@Key("NOTIFICATION_SEARCH_INT_RECEIVER")
	String NOTIFICATION_SEARCH_INT_RECEIVER();
	
	@DefaultStringValue("Notification_Search_Int_Receiver_Button")
	@Key("NOTIFICATION_SEARCH_INT_RECEIVER_BUTTON")
	String NOTIFICATION_SEARCH_INT_RECEIVER_BUTTON();
	
	@DefaultStringValue("Notification_Search_Name")
	@Key("NOTIFICATION_SEARCH_NAME")
	String NOTIFICATION_SEARCH_NAME();
	
	@DefaultStringValue("Notification_Search_Only_Own")
	@Key("NOTIFICATION_SEARCH_ONLY_OWN")
	String NOTIFICATION_SEARCH_ONLY_OWN();
	
	@DefaultStringValue("Notification_Search_Owner")
	@Key("NOTIFICATION_SEARCH_OWNER")
	String NOTIFICATION_SEARCH_OWNER();
	
	@DefaultStringValue("Notification_Search_Owner_Button")
	@Key("NOTIFICATION_SEARCH_OWNER_BUTTON")
	String NOTIFICATION_SEARCH_OWNER_BUTTON();
	
	@DefaultStringValue("Notification_Search_Receiver_Type")
	@Key("NOTIFICATION_SEARCH_RECEIVER_TYPE")
	String NOTIFICATION_SEARCH_RECEIVER_TYPE();
	
	@DefaultStringValue("Notification_Search_Reference_Object")
	@Key("NOTIFICATION_SEARCH_REFERENCE_OBJECT")
	String NOTIFICATION_SEARCH_REFERENCE_OBJECT();

	/**
	 * Autostart status value. AFAV_AS_AUTOSTART near the top and RFAV_FROM_AUTOSTART add and
	 * remove the same setting.
	 */
	@DefaultStringValue("ObjIsAutostart")
	@Key("OBJ_IS_AUTOSTART")
	String OBJ_IS_AUTOSTART();

	@DefaultStringValue("OpenFavInNewDashboard")
	@Key("OPEN_FAV_IN_NEW_DASHBOARD")
	String OPEN_FAV_IN_NEW_DASHBOARD();

	@DefaultStringValue("OrgaElementInputTextbox")
	@Key("ORGA_ELEMENT_INPUT_TEXBOX")
	String ORGA_ELEMENT_INPUT_TEXBOX();

	@DefaultStringValue("OrgaElementSelectButton")
	@Key("ORGA_ELEMENT_SELECT_BUTTON")
	String ORGA_ELEMENT_SELECT_BUTTON();	
	
	/**
	 * The personal directory tree has a root value, a tree-item fragment and a tree fragment.
	 * Defaults say PersonDirectory where the keys say PERSONAL. PUBLIC_DIRECTORY_* below has the
	 * same three shapes.
	 */
	@DefaultStringValue("PersonDirectories_TreeRoot")
	@Key("PERSONAL_DIRECTORIES_TREE_ROOT")
	String PERSONAL_DIRECTORIES_TREE_ROOT();
	
	@DefaultStringValue("PersonDirectory_TreeItem_")
	@Key("PERSONAL_DIRECTORY_TREE_NODE_PREFIX")
	String PERSONAL_DIRECTORY_TREE_NODE_PREFIX();

	@DefaultStringValue("PersonDirectory_Tree_")
	@Key("PERSONAL_DIRECTORY_TREE_PREFIX")
	String PERSONAL_DIRECTORY_TREE_PREFIX();

	/**
	 * Two assign-task fragments in lower camel case, each ending in an underscore.
	 */
	@DefaultStringValue("assignTask_")
	@Key("PREFIX_ASSIGN_TASK")
	String PREFIX_ASSIGN_TASK();	
	
	@DefaultStringValue("assignTaskToPreviousWb_")
	@Key("PREFIX_ASSIGN_TASK_TO_PREVIOUS_WB")
	String PREFIX_ASSIGN_TASK_TO_PREVIOUS_WB();	
	
	/**
	 * Orga element type fragments: admin_, generic_, group_, role_, unit_ and user_. The receiver
	 * types below reuse group_, role_ and unit_ under different keys, so without locale overrides
	 * both PREFIX_TYPE_ORGA_GROUP and PREFIX_TYPE_RECEIVER_GROUP return group_.
	 */
	@DefaultStringValue("admin_")
	@Key("PREFIX_TYPE_ORGA_ADMIN")
	String PREFIX_TYPE_ORGA_ADMIN(); 	
	
	@DefaultStringValue("generic_")
	@Key("PREFIX_TYPE_ORGA_GENERIC")
	String PREFIX_TYPE_ORGA_GENERIC(); 	
	
	@DefaultStringValue("group_")
	@Key("PREFIX_TYPE_ORGA_GROUP")
	String PREFIX_TYPE_ORGA_GROUP(); 	
	
	@DefaultStringValue("role_")
	@Key("PREFIX_TYPE_ORGA_ROLE")
	String PREFIX_TYPE_ORGA_ROLE(); 	
	
	@DefaultStringValue("unit_")
	@Key("PREFIX_TYPE_ORGA_UNIT")
	String PREFIX_TYPE_ORGA_UNIT(); 	
	
	@DefaultStringValue("user_")
	@Key("PREFIX_TYPE_ORGA_USER")
	String PREFIX_TYPE_ORGA_USER(); 	
	
	/**
	 * Of the receiver type fragments, definition_ and personal_ appear only here, while group_,
	 * role_ and unit_ repeat the orga defaults above.
	 */
	@DefaultStringValue("definition_")
	@Key("PREFIX_TYPE_RECEIVER_DEFINITION")
	String PREFIX_TYPE_RECEIVER_DEFINITION(); 	
	
	@DefaultStringValue("group_")
	@Key("PREFIX_TYPE_RECEIVER_GROUP")
	String PREFIX_TYPE_RECEIVER_GROUP(); 	
	
	@DefaultStringValue("personal_")
	@Key("PREFIX_TYPE_RECEIVER_PERSONAL")
	String PREFIX_TYPE_RECEIVER_PERSONAL(); 	
	
	@DefaultStringValue("role_")
	@Key("PREFIX_TYPE_RECEIVER_ROLE")
	String PREFIX_TYPE_RECEIVER_ROLE(); 	
	
	@DefaultStringValue("unit_")
	@Key("PREFIX_TYPE_RECEIVER_UNIT")
	String PREFIX_TYPE_RECEIVER_UNIT(); 	
			
	/**
	 * PRIVATE and PUBLIC hold plain capitalised words with no underscores.
	 */
	@DefaultStringValue("Private")
	@Key("PRIVATE")
	String PRIVATE(); 
			
	/**
	 * ProcessDefTree names the tree. The IconProcessdef_ fragment under PROCESSDEF_TREE_PREFIX
	 * writes def in lower case.
	 */
	@DefaultStringValue("ProcessDefTree")
	@Key("PROCESSDEF_TREE")
	String PROCESSDEF_TREE();	
	
	@DefaultStringValue("IconProcessdef_")
	@Key("PROCESSDEF_TREE_PREFIX")
	String PROCESSDEF_TREE_PREFIX();	
	
	@DefaultStringValue("Public")
	@Key("PUBLIC")
	String PUBLIC(); 
		
	@DefaultStringValue("PublicDirectories_TreeRot")
	@Key("PUBLIC_DIRECTORIES_TREE_ROOT")
	String PUBLIC_DIRECTORIES_TREE_ROOT();

	@DefaultStringValue("PublicDirectory_TreeItem_")
	@Key("PUBLIC_DIRECTORY_TREE_NODE_PREFIX")
	String PUBLIC_DIRECTORY_TREE_NODE_PREFIX();
	
	@DefaultStringValue("PublicDirectory_Tree_")
	@Key("PUBLIC_DIRECTORY_TREE_PREFIX")
	String PUBLIC_DIRECTORY_TREE_PREFIX();

	@DefaultStringValue("Global")
	@Key("QS_GLOBAL")
	String QS_GLOBAL();
	
	@DefaultStringValue("QuckSearch")
	@Key("QS_INPUT")
	String QS_INPUT();

	@DefaultStringValue("QuckSearchShorcuts")
	@Key("QS_SHORTCUTS")
	String QS_SHORTCUTS();	
	
	@DefaultStringValue("QuickAccessSettings")
	@Key("QUICK_ACCESS_SETTINGS")
	String QUICK_ACCESS_SETTINGS();	
	
	/**
	 * The RBN_* ribbon entries begin here. Most defaults use Icon plus the action, but some use
	 * lower camel case (addComment) or lower snake case (rbn_add_element). The key's words need
	 * not appear, as RBN_ADD_COMMENTS yielding addComment shows.
	 */
	@DefaultStringValue("addComment")
	@Key("RBN_ADD_COMMENTS")
	String RBN_ADD_COMMENTS();	
	
	@DefaultStringValue("rbn_add_element")
	@Key("RBN_ADD_ELEMENT")
	String RBN_ADD_ELEMENT();	
	
	@DefaultStringValue("IconAddNewDocument")
	@Key("RBN_ADD_NEW_DOCUMENT")
	String RBN_ADD_NEW_DOCUMENT();	
	
	/**
	 * Representation actions: add here and change under RBN_CHANGE_REPRESENTATION, both without
	 * Icon.
	 */
	@DefaultStringValue("AddRepresentation")
	@Key("RBN_ADD_REPRESENTATION")
	String RBN_ADD_REPRESENTATION();
	
	@DefaultStringValue("IconArchiveRelatedDoc")
	@Key("RBN_ARCHIVE_RELATED_DOC")
	String RBN_ARCHIVE_RELATED_DOC();
	
	@DefaultStringValue("IconAssignTask")
	@Key("RBN_ASSIGN_TASK")
	String RBN_ASSIGN_TASK();
	
	@DefaultStringValue("IconAttributesDropdown")
	@Key("RBN_ATRIBUTE_DROPDOWN")
	String RBN_ATRIBUTE_DROPDOWN();
	
	/**
	 * Lower snake case rbn_ defaults: autolayout here, then configure, copy, publish, lock_layout
	 * and unlock_layout elsewhere in the ribbon entries.
	 */
	@DefaultStringValue("rbn_autolayout")
	@Key("RBN_AUTOLAYOUT")
	String RBN_AUTOLAYOUT();
	
	/**
	 * Batch continue and start use lower camel case, batchContinue and batchStart.
	 */
	@DefaultStringValue("batchContinue")
	@Key("RBN_BATCH_CONTINUE")
	String RBN_BATCH_CONTINUE();
	
	@DefaultStringValue("batchStart")
	@Key("RBN_BATCH_START")
	String RBN_BATCH_START();
	
	@DefaultStringValue("IconChangePD")
	@Key("RBN_CHANGEPD_WI")
	String RBN_CHANGEPD_WI();
	
	@DefaultStringValue("ChangeRepresentation")
	@Key("RBN_CHANGE_REPRESENTATION")
	String RBN_CHANGE_REPRESENTATION();

	/**
	 * Check-in and check-out icons. RBN_UNDOCHECKOUT further down gives IconUndoCheckOut with the
	 * same CheckOut casing.
	 */
	@DefaultStringValue("IconCheckIn")
	@Key("RBN_CHECKIN")
	String RBN_CHECKIN();
	
	@DefaultStringValue("IconCheckOut")
	@Key("RBN_CHECKOUT")
	String RBN_CHECKOUT();
	
	/**
	 * RibbonCollapse pairs with RibbonExpand under RBN_EXPAND.
	 */
	@DefaultStringValue("RibbonCollapse")
	@Key("RBN_COLLAPSE")
	String RBN_COLLAPSE();
	
	@DefaultStringValue("IconCompleteTask")
	@Key("RBN_COMPLETE_TASK")
	String RBN_COMPLETE_TASK();
	
	@DefaultStringValue("rbn_configure")
	@Key("RBN_CONFIGURE")
	String RBN_CONFIGURE();

	/**
	 * RbnContent_ is a fragment. RBN_TAB_PREFIX further down has the matching RbnTab_.
	 */
	@DefaultStringValue("RbnContent_")
	@Key("RBN_CONTENT_PREFIX")
	String RBN_CONTENT_PREFIX();

    /** @return a localized string for the ID "RBN_EXPAND" */
    @DefaultStringValue("RibbonExpand")
    @Key("RBN_EXPAND")
    String RBN_EXPAND();

    /** @return a localized string for the ID "RBN_HIDETREE" */
    @DefaultStringValue("IconHideTree")
    @Key("RBN_HIDETREE")
    String RBN_HIDETREE();

    /** @return a localized string for the ID "RBN_REFRESH" */
    @DefaultStringValue("IconRefresh")
    @Key("RBN_REFRESH")
    String RBN_REFRESH();

    /** @return a localized string for the ID "RBN_FETCH_NEXT" */
    @DefaultStringValue("IconFetchNext")
    @Key("RBN_FETCH_NEXT")
    String RBN_FETCH_NEXT();

    /** @return a localized string for the ID "RBN_SETTINGS" */
    @DefaultStringValue("IconRbnSettings")
    @Key("RBN_SETTINGS")
    String RBN_SETTINGS();

    /** @return a localized string for the ID "RBN_SETTINGS_MAX_RESULTS" */
    @DefaultStringValue("MaxResults")
    @Key("RBN_SETTINGS_MAX_RESULTS")
    String RBN_SETTINGS_MAX_RESULTS();

    /** @return a localized string for the ID "RBN_SETTINGS_MAX_DURATION" */
    @DefaultStringValue("MaxDuration")
    @Key("RBN_SETTINGS_MAX_DURATION")
    String RBN_SETTINGS_MAX_DURATION();

    /** @return a localized string for the ID "RBN_SAVE" */
    @DefaultStringValue("IconSave")
    @Key("RBN_SAVE")
    String RBN_SAVE();

    /** @return a localized string for the ID "RBN_SAVE_RECORD" */
    @DefaultStringValue("IconSaveRecord")
    @Key("RBN_SAVE_RECORD")
    String RBN_SAVE_RECORD();

    /** @return a localized string for the ID "RBN_OPEN_NEW_WINDOW" */
    @DefaultStringValue("OpenInNewWindow")
    @Key("RBN_OPEN_NEW_WINDOW")
    String RBN_OPEN_NEW_WINDOW();

    /** @return a localized string for the ID "RBN_OPEN_PREFERENCES_DIALOG" */
    @DefaultStringValue("OpenPreferencesDialog")
    @Key("RBN_OPEN_PREFERENCES_DIALOG")
    String RBN_OPEN_PREFERENCES_DIALOG();
    
    /** @return a localized string for the ID "RBN_EXPORT_DOC_AS_SINGLE_PDF" */
    @DefaultStringValue("IconExportDocAsSinglePdf")
    @Key("RBN_EXPORT_DOC_AS_SINGLE_PDF")
    String RBN_EXPORT_DOC_AS_SINGLE_PDF();
    
    /** @return a localized string for the ID "RBN_EXPORT_DOC_AS_SINGLE_PDF_WITH_ANNOTATIONS" */
    @DefaultStringValue("IconExportDocAsSinglePdfWithAnnotations")
    @Key("RBN_EXPORT_DOC_AS_SINGLE_PDF_WITH_ANNOTATIONS")
    String RBN_EXPORT_DOC_AS_SINGLE_PDF_WITH_ANNOTATIONS();
    
    /** @return a localized string for the ID "RBN_EXPORT_DOC_IN_ORIGINAL_FORMAT" */
    @DefaultStringValue("IconExportDocInOriginalFormat")
    @Key("RBN_EXPORT_DOC_IN_ORIGINAL_FORMAT")
    String RBN_EXPORT_DOC_IN_ORIGINAL_FORMAT();
    
    /** @return a localized string for the ID "RBN_IMPORT_DOCUMENT" */
    @DefaultStringValue("ImportDocument")
    @Key("RBN_IMPORT_DOCUMENT")
    String RBN_IMPORT_DOCUMENT();
    
    /** @return a localized string for the ID "RBN_OPEN_REFERENCED_OBJECT_ICON" */
    @DefaultStringValue("IconOpenReferencedObject")
    @Key("RBN_OPEN_REFERENCED_OBJECT_ICON")
    String RBN_OPEN_REFERENCED_OBJECT_ICON();
    
    /** @return a localized string for the ID "RBN_OPEN_WI" */
    @DefaultStringValue("IconOpenWI")
    @Key("RBN_OPEN_WI")
    String RBN_OPEN_WI();
    
    /** @return a localized string for the ID "RBN_COPY_REF" */
    @DefaultStringValue("IconCopyDocLink")
    @Key("RBN_COPY_REF")
    String RBN_COPY_REF();
    
    /** @return a localized string for the ID "RBN_MARKCURRENTVERSION" */
    @DefaultStringValue("IconMarkAsCurrent")
    @Key("RBN_MARKCURRENTVERSION")
    String RBN_MARKCURRENTVERSION();
    
    /** @return a localized string for the ID "RBN_REVOKECHECKOUT" */
    @DefaultStringValue("IconRevokeCheckOut")
    @Key("RBN_REVOKECHECKOUT")
    String RBN_REVOKECHECKOUT();
    
    /** @return a localized string for the ID "RBN_SEND_REF" */
    @DefaultStringValue("IconSendDocLink")
    @Key("RBN_SEND_REF")
    String RBN_SEND_REF();
    
    /** @return a localized string for the ID "RBN_SEND_ATTACHMENT" */
    @DefaultStringValue("IconSendDocAttachment")
    @Key("RBN_SEND_ATTACHMENT")
    String RBN_SEND_ATTACHMENT();
    
    /** @return a localized string for the ID "RBN_PUBLISH_VERSION" */
    @DefaultStringValue("IconPublishVersion")
    @Key("RBN_PUBLISH_VERSION")
    String RBN_PUBLISH_VERSION();
    
    /** @return a localized string for the ID "RBN_CREATE_FROM_DOCUMENT_TEMPLATE" */
    @DefaultStringValue("IconCreateFromDocumentTemplate")
    @Key("RBN_CREATE_FROM_DOCUMENT_TEMPLATE")
    String RBN_CREATE_FROM_DOCUMENT_TEMPLATE();
    
    /** @return a localized string for the ID "RBN_FREEZE_VERSION" */
    @DefaultStringValue("IconFreezeVersion")
    @Key("RBN_FREEZE_VERSION")
    String RBN_FREEZE_VERSION();
    
    /** @return a localized string for the ID "RBN_FREEZE_DOCUMENT" */
    @DefaultStringValue("IconFreezeDocument")
    @Key("RBN_FREEZE_DOCUMENT")
    String RBN_FREEZE_DOCUMENT();
    
    /** @return a localized string for the ID "RBN_REPLACE_CONTENT" */
    @DefaultStringValue("IconReplaceContent")
    @Key("RBN_REPLACE_CONTENT")
    String RBN_REPLACE_CONTENT();
    
    /** @return a localized string for the ID "RBN_MODIFY_DESCRIPTORS" */
    @DefaultStringValue("IconDescriptorsModify")
    @Key("RBN_MODIFY_DESCRIPTORS")
    String RBN_MODIFY_DESCRIPTORS();
    
    /** @return a localized string for the ID "RBN_SEND_LIST" */
    @DefaultStringValue("IconSendDocList")
    @Key("RBN_SEND_LIST")
    String RBN_SEND_LIST();
    
    /** @return a localized string for the ID "RBN_SEND_GROUP" */
    @DefaultStringValue("IconSendGroup")
    @Key("RBN_SEND_GROUP")
    String RBN_SEND_GROUP();
    
    /** @return a localized string for the ID "RBN_PRINT" */
    @DefaultStringValue("IconPrint")
    @Key("RBN_PRINT")
    String RBN_PRINT();
    
    /** @return a localized string for the ID "RBN_SENDCOPY_WI" */
    @DefaultStringValue("IconSendCopyWI")
    @Key("RBN_SENDCOPY_WI")
    String RBN_SENDCOPY_WI();
    
    /** @return a localized string for the ID "RBN_SENDREF_WI" */
    @DefaultStringValue("IconSendWI")
    @Key("RBN_SENDREF_WI")
    String RBN_SENDREF_WI();
    
    /** @return a localized string for the ID "RBN_DELEGATE_WI" */
    @DefaultStringValue("IconDelegateWI")
    @Key("RBN_DELEGATE_WI")
    String RBN_DELEGATE_WI();
    
    /** @return a localized string for the ID "RBN_RELEASE_WI" */
    @DefaultStringValue("IconReleaseWI")
    @Key("RBN_RELEASE_WI")
    String RBN_RELEASE_WI();
    
    /** @return a localized string for the ID "RBN_RESUME_WI" */
    @DefaultStringValue("IconResumeWI")
    @Key("RBN_RESUME_WI")
    String RBN_RESUME_WI();
    
    /** @return a localized string for the ID "RBN_OPEN_AUTOMATICALLY" */
    @DefaultStringValue("IconOpenWIAutomatically")
    @Key("RBN_OPEN_AUTOMATICALLY")
    String RBN_OPEN_AUTOMATICALLY();
    
    /** @return a localized string for the ID "RBN_OPEN_WI_EXCLUSIVELY" */
    @DefaultStringValue("IconOpenWIExclusively")
    @Key("RBN_OPEN_WI_EXCLUSIVELY")
    String RBN_OPEN_WI_EXCLUSIVELY();
    
    /** @return a localized string for the ID "RBN_REPRESNETATION" */
    @DefaultStringValue("Representation_")
    @Key("RBN_REPRESNETATION")
    String RBN_REPRESNETATION();
    
    /** @return a localized string for the ID "RBN_DELETE_REPRESENTATION" */
    @DefaultStringValue("DeleteRepresentation")
    @Key("RBN_DELETE_REPRESENTATION")
    String RBN_DELETE_REPRESENTATION();
    
    /** @return a localized string for the ID "RBN_OPEN_FORCE" */
    @DefaultStringValue("IconOpenForce")
    @Key("RBN_OPEN_FORCE")
    String RBN_OPEN_FORCE();
    
    /** @return a localized string for the ID "RBN_OPEN_EXCLUSIVELY" */
    @DefaultStringValue("IconExclusiveOpen")
    @Key("RBN_OPEN_EXCLUSIVELY")
    String RBN_OPEN_EXCLUSIVELY();
    
    /** @return a localized string for the ID "RBN_OPEN" */
    @DefaultStringValue("IconOpen")
    @Key("RBN_OPEN")
    String RBN_OPEN();

    /** @return a localized string for the ID "RBN_DELETE_REF" */
    @DefaultStringValue("IconDeleteRef")
    @Key("RBN_DELETE_REF")
    String RBN_DELETE_REF();
    
    /** @return a localized string for the ID "RBN_DELETE" */
    @DefaultStringValue("IconDelete")
    @Key("RBN_DELETE")
    String RBN_DELETE();
    
    /** @return a localized string for the ID "RBN_COPY" */
    @DefaultStringValue("rbn_copy")
    @Key("RBN_COPY")
    String RBN_COPY();
    
    /** @return a localized string for the ID "RBN_PUBLISH" */
    @DefaultStringValue("rbn_publish")
    @Key("RBN_PUBLISH")
    String RBN_PUBLISH();
    
    /** @return a localized string for the ID "RBN_CREATE_SEARCH_NOTIFICATION" */
    @DefaultStringValue("IconCreateSearchNotification")
    @Key("RBN_CREATE_SEARCH_NOTIFICATION")
    String RBN_CREATE_SEARCH_NOTIFICATION();
    
    /** @return a localized string for the ID "RBN_CREATE_WORKBASKET_NOTIFICATION" */
    @DefaultStringValue("IconCreateWBNotification")
    @Key("RBN_CREATE_WORKBASKET_NOTIFICATION")
    String RBN_CREATE_WORKBASKET_NOTIFICATION();
    
    /** @return a localized string for the ID "RBN_SAVE_DOC" */
    @DefaultStringValue("IconSaveDoc")
    @Key("RBN_SAVE_DOC")
    String RBN_SAVE_DOC();
    
    /** @return a localized string for the ID "RBN_SAVE_WORKITEM" */
    @DefaultStringValue("IconSaveWorkItem")
    @Key("RBN_SAVE_WORKITEM")
    String RBN_SAVE_WORKITEM();
    
    /** @return a localized string for the ID "RBN_OPEN_DROPDOWN" */
    @DefaultStringValue("IconOpenDropdown")
    @Key("RBN_OPEN_DROPDOWN")
    String RBN_OPEN_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_OTHERS_DROPDOWN" */
    @DefaultStringValue("IconOthersDropdown")
    @Key("RBN_OTHERS_DROPDOWN")
    String RBN_OTHERS_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_REGISTER_DROPDOWN" */
    @DefaultStringValue("IconRegisterOperationsDropdown")
    @Key("RBN_REGISTER_DROPDOWN")
    String RBN_REGISTER_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_SEARCH_DROPDOWN" */
    @DefaultStringValue("IconSearchDropdown")
    @Key("RBN_SEARCH_DROPDOWN")
    String RBN_SEARCH_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_RESULTLIST_DROPDOWN" */
    @DefaultStringValue("IconResultListsDropdown")
    @Key("RBN_RESULTLIST_DROPDOWN")
    String RBN_RESULTLIST_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_SEND_WB" */
    @DefaultStringValue("IconSendWB")
    @Key("RBN_SEND_WB")
    String RBN_SEND_WB();
    
    /** @return a localized string for the ID "RBN_RESTORE" */
    @DefaultStringValue("IconRestore")
    @Key("RBN_RESTORE")
    String RBN_RESTORE();
    
    /** @return a localized string for the ID "RBN_NOTIFICATION_CREATE" */
    @DefaultStringValue("IconNotificationCreate")
    @Key("RBN_NOTIFICATION_CREATE")
    String RBN_NOTIFICATION_CREATE();
    
    /** @return a localized string for the ID "RBN_NEWPI_DROPDOWN" */
    @DefaultStringValue("IconNewPIDropdown")
    @Key("RBN_NEWPI_DROPDOWN")
    String RBN_NEWPI_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_NEW_PI" */
    @DefaultStringValue("IconNewPI")
    @Key("RBN_NEW_PI")
    String RBN_NEW_PI();
    
    /** @return a localized string for the ID "RBN_EDIT_DROPDOWN" */
    @DefaultStringValue("IconEditDropdown")
    @Key("RBN_EDIT_DROPDOWN")
    String RBN_EDIT_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_SEARCH_FILTER_TIME_SELECT_BOX" */
    @DefaultStringValue("SearchFilterTimeSelectBox")
    @Key("RBN_SEARCH_FILTER_TIME_SELECT_BOX")
    String RBN_SEARCH_FILTER_TIME_SELECT_BOX();
    
    /** @return a localized string for the ID "RBN_ICON_FILTER_RULE_MANAGEMENT" */
    @DefaultStringValue("IconManageFilterRules")
    @Key("RBN_ICON_FILTER_RULE_MANAGEMENT")
    String RBN_ICON_FILTER_RULE_MANAGEMENT();
    
    /** @return a localized string for the ID "RBN_ICON_FILTER_RULE_MANAGEMENT_GLOBAL" */
    @DefaultStringValue("IconManageFilterRulesGlobal")
    @Key("RBN_ICON_FILTER_RULE_MANAGEMENT_GLOBAL")
    String RBN_ICON_FILTER_RULE_MANAGEMENT_GLOBAL();
    
    /** @return a localized string for the ID "RBN_ICON_SHARE_DROPDOWN" */
    @DefaultStringValue("IconShareDropdown")
    @Key("RBN_ICON_SHARE_DROPDOWN")
    String RBN_ICON_SHARE_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_ICON_TEMPORARY_SHARE" */
    @DefaultStringValue("IconTemporaryShare")
    @Key("RBN_ICON_TEMPORARY_SHARE")
    String RBN_ICON_TEMPORARY_SHARE();
    
    /** @return a localized string for the ID "RBN_RIGHTS_WI" */
    @DefaultStringValue("IconRightsWI")
    @Key("RBN_RIGHTS_WI")
    String RBN_RIGHTS_WI();
    
    /** @return a localized string for the ID "RBN_FILE_COPY" */
    @DefaultStringValue("IconFileCopy")
    @Key("RBN_FILE_COPY")
    String RBN_FILE_COPY();
    
    /** @return a localized string for the ID "RBN_FILING_SELECT_PD" */
    @DefaultStringValue("IconSelectPD")
    @Key("RBN_FILING_SELECT_PD")
    String RBN_FILING_SELECT_PD();
    
    /** @return a localized string for the ID "RBN_QUICK_FILING" */
    @DefaultStringValue("IconQuickFiling")
    @Key("RBN_QUICK_FILING")
    String RBN_QUICK_FILING();
    
    /** @return a localized string for the ID "RBN_OTHER_FUNCTIONS" */
    @DefaultStringValue("IconOtherFunctions")
    @Key("RBN_OTHER_FUNCTIONS")
    String RBN_OTHER_FUNCTIONS();
    
    /** @return a localized string for the ID "RBN_LAYOUT_GROUP" */
    @DefaultStringValue("IconLayoutGroup")
    @Key("RBN_LAYOUT_GROUP")
    String RBN_LAYOUT_GROUP();
    
    /** @return a localized string for the ID "RBN_LOCK_LAYOUT" */
    @DefaultStringValue("rbn_lock_layout")
    @Key("RBN_LOCK_LAYOUT")
    String RBN_LOCK_LAYOUT();
    
    /** @return a localized string for the ID "RBN_LAYOUT_SAVE" */
    @DefaultStringValue("IconLayoutSave")
    @Key("RBN_LAYOUT_SAVE")
    String RBN_LAYOUT_SAVE();
    
    /** @return a localized string for the ID "RBN_LAYOUT_DELETE" */
    @DefaultStringValue("IconLayoutDelete")
    @Key("RBN_LAYOUT_DELETE")
    String RBN_LAYOUT_DELETE();
    
    /** @return a localized string for the ID "RBN_EXPORT_GROUP" */
    @DefaultStringValue("IconExportGroup")
    @Key("RBN_EXPORT_GROUP")
    String RBN_EXPORT_GROUP();
    
    /** @return a localized string for the ID "RBN_CSV_EXPORT" */
    @DefaultStringValue("IconCsvExport")
    @Key("RBN_CSV_EXPORT")
    String RBN_CSV_EXPORT();
    
    /** @return a localized string for the ID "RBN_EXPORT_CSV" */
    @DefaultStringValue("IconExportCSV")
    @Key("RBN_EXPORT_CSV")
    String RBN_EXPORT_CSV();
    
    /** @return a localized string for the ID "RBN_DELETE_PHYSICAL" */
    @DefaultStringValue("IconDeletePhysical")
    @Key("RBN_DELETE_PHYSICAL")
    String RBN_DELETE_PHYSICAL();
    
    /** @return a localized string for the ID "RBN_PRIVILEGED_DELETE_PHYSICAL" */
    @DefaultStringValue("IconPrivilegedDeletePhysical")
    @Key("RBN_PRIVILEGED_DELETE_PHYSICAL")
    String RBN_PRIVILEGED_DELETE_PHYSICAL();
    
    /** @return a localized string for the ID "RBN_DELETE_DROPDOWN" */
    @DefaultStringValue("IconDeleteDropdown")
    @Key("RBN_DELETE_DROPDOWN")
    String RBN_DELETE_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_DELETE_LOGICAL" */
    @DefaultStringValue("IconDeleteLogical")
    @Key("RBN_DELETE_LOGICAL")
    String RBN_DELETE_LOGICAL();
    
    /** @return a localized string for the ID "RBN_DELETE_HOLD" */
    @DefaultStringValue("IconDeleteHold")
    @Key("RBN_DELETE_HOLD")
    String RBN_DELETE_HOLD();
    
    /** @return a localized string for the ID "RBN_DELETE_RELATIONSHIP" */
    @DefaultStringValue("IconDeleteRelationship")
    @Key("RBN_DELETE_RELATIONSHIP")
    String RBN_DELETE_RELATIONSHIP();
    
    /** @return a localized string for the ID "RBN_PRIVILEGED_DELETE_LOGICAL" */
    @DefaultStringValue("IconPrivilegedDeleteLogical")
    @Key("RBN_PRIVILEGED_DELETE_LOGICAL")
    String RBN_PRIVILEGED_DELETE_LOGICAL();
    
    /** @return a localized string for the ID "RBN_DELETE_WI" */
    @DefaultStringValue("IconDeleteWI")
    @Key("RBN_DELETE_WI")
    String RBN_DELETE_WI();
    
    /** @return a localized string for the ID "RBN_EDIT" */
    @DefaultStringValue("IconEdit")
    @Key("RBN_EDIT")
    String RBN_EDIT();
    
    /** @return a localized string for the ID "RBN_RECORD_START_EDIT" */
    @DefaultStringValue("IconRecordStartEdit")
    @Key("RBN_RECORD_START_EDIT")
    String RBN_RECORD_START_EDIT();
    
    /** @return a localized string for the ID "RBN_RECORD_STOP_EDIT" */
    @DefaultStringValue("IconRecordStopEdit")
    @Key("RBN_RECORD_STOP_EDIT")
    String RBN_RECORD_STOP_EDIT();
    
    /** @return a localized string for the ID "RBN_RECORD_ADD_COLUMN" */
    @DefaultStringValue("IconRecordAddColumn")
    @Key("RBN_RECORD_ADD_COLUMN")
    String RBN_RECORD_ADD_COLUMN();
    
    /** @return a localized string for the ID "RBN_RECORD_ADD_ROW" */
    @DefaultStringValue("IconRecordAddRow")
    @Key("RBN_RECORD_ADD_ROW")
    String RBN_RECORD_ADD_ROW();
    
    /** @return a localized string for the ID "RBN_RECORD_DELETE_ROW" */
    @DefaultStringValue("IconRecordDeleteRow")
    @Key("RBN_RECORD_DELETE_ROW")
    String RBN_RECORD_DELETE_ROW();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_REMOVE" */
    @DefaultStringValue("IconRecordNodeRemove")
    @Key("RBN_RECORD_NODE_REMOVE")
    String RBN_RECORD_NODE_REMOVE();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_REMOVE_PROCESS" */
    @DefaultStringValue("IconRecordNodeRemoveProcess")
    @Key("RBN_RECORD_NODE_REMOVE_PROCESS")
    String RBN_RECORD_NODE_REMOVE_PROCESS();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_REMOVE_URL" */
    @DefaultStringValue("IconRecordNodeRemoveURL")
    @Key("RBN_RECORD_NODE_REMOVE_URL")
    String RBN_RECORD_NODE_REMOVE_URL();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_DELETE" */
    @DefaultStringValue("IconRecordNodeDelete")
    @Key("RBN_RECORD_NODE_DELETE")
    String RBN_RECORD_NODE_DELETE();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_SHOW_EMPTY" */
    @DefaultStringValue("IconRecordNodeShowEmpty")
    @Key("RBN_RECORD_NODE_SHOW_EMPTY")
    String RBN_RECORD_NODE_SHOW_EMPTY();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_HIDE_EMPTY" */
    @DefaultStringValue("IconRecordNodeHideEmpty")
    @Key("RBN_RECORD_NODE_HIDE_EMPTY")
    String RBN_RECORD_NODE_HIDE_EMPTY();
    
    /** @return a localized string for the ID "RBN_RECORD_RIGHTS" */
    @DefaultStringValue("IconRecordRights")
    @Key("RBN_RECORD_RIGHTS")
    String RBN_RECORD_RIGHTS();
    
    /** @return a localized string for the ID "RBN_RECORD_SEND_REF" */
    @DefaultStringValue("IconRecordSendReferenz")
    @Key("RBN_RECORD_SEND_REF")
    String RBN_RECORD_SEND_REF();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD" */
    @DefaultStringValue("IconRecordNodeAdd")
    @Key("RBN_RECORD_NODE_ADD")
    String RBN_RECORD_NODE_ADD();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_PROCESS" */
    @DefaultStringValue("IconRecordNodeAddNewProcess")
    @Key("RBN_RECORD_NODE_ADD_NEW_PROCESS")
    String RBN_RECORD_NODE_ADD_NEW_PROCESS();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_URL" */
    @DefaultStringValue("IconRecordNodeAddNewURL")
    @Key("RBN_RECORD_NODE_ADD_NEW_URL")
    String RBN_RECORD_NODE_ADD_NEW_URL();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_DOCUMENT" */
    @DefaultStringValue("IconRecordNodeAddNewDocument")
    @Key("RBN_RECORD_NODE_ADD_NEW_DOCUMENT")
    String RBN_RECORD_NODE_ADD_NEW_DOCUMENT();

    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_RECORD" */
    @DefaultStringValue("IconRecordNodeAddNewRecord")
    @Key("RBN_RECORD_NODE_ADD_NEW_RECORD")
    String RBN_RECORD_NODE_ADD_NEW_RECORD();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE" */
    @DefaultStringValue("IconRecordNodeAddNewAttribute")
    @Key("RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE")
    String RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE();
    
    /** @return a localized string for the ID "RBN_RECORD_ADD_REGISTER_TO_RECORDDASHBOARD" */
    @DefaultStringValue("IconRecordNodeAddRegisterToRecordDashboard")
    @Key("RBN_RECORD_ADD_REGISTER_TO_RECORDDASHBOARD")
    String RBN_RECORD_ADD_REGISTER_TO_RECORDDASHBOARD();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_RIGHTS" */
    @DefaultStringValue("IconRecordNodeRights")
    @Key("RBN_RECORD_NODE_RIGHTS")
    String RBN_RECORD_NODE_RIGHTS();
	/**
	 * Ribbon settings controls: the reset icon, the search icon, from/to checkboxes and a unit.
	 * RBN_SETTINGS_MAX_RESULTS and RBN_SETTINGS_MAX_DURATION above hold MaxResults and
	 * MaxDuration.
	 */
	@DefaultStringValue("IconReset")
	@Key("RBN_SETTINGS_RESET_ICON")
	String RBN_SETTINGS_RESET_ICON();
	
	/**
	 * The from and to checkboxes default to CheckBoxSearchFrom and CheckBoxSearchTo, with CheckBox
	 * in upper CamelCase, unlike the checkBox* defaults near the top.
	 */
	@DefaultStringValue("CheckBoxSearchFrom")
	@Key("RBN_SETTINGS_SEARCH_FROM_CHKBOX")
	String RBN_SETTINGS_SEARCH_FROM_CHKBOX();
	
	@DefaultStringValue("IconSearch")
	@Key("RBN_SETTINGS_SEARCH_ICON")
	String RBN_SETTINGS_SEARCH_ICON();
	
	@DefaultStringValue("CheckBoxSearchTo")
	@Key("RBN_SETTINGS_SEARCH_TO_CHKBOX")
	String RBN_SETTINGS_SEARCH_TO_CHKBOX();
	
	/**
	 * RBN_SETTINGS_UNIT defaults to the bare word Unit.
	 */
	@DefaultStringValue("Unit")
	@Key("RBN_SETTINGS_UNIT")
	String RBN_SETTINGS_UNIT();
	
	/**
	 * IconShowTree pairs with IconHideTree under RBN_HIDETREE.
	 */
	@DefaultStringValue("IconShowTree")
	@Key("RBN_SHOWTREE")
	String RBN_SHOWTREE();
	
	/**
	 * showComments is lower camel case and pairs with addComment under RBN_ADD_COMMENTS.
	 */
	@DefaultStringValue("showComments")
	@Key("RBN_SHOW_COMMENTS")
	String RBN_SHOW_COMMENTS();
	
	/**
	 * Cross-referenced list icon. RBN_SHOW_CROSSREFERENCED_PREFIX right after holds the
	 * ReferencedId_ fragment.
	 */
	@DefaultStringValue("IconShowCrossReferencedList")
	@Key("RBN_SHOW_CROSSREFERENCED")
	String RBN_SHOW_CROSSREFERENCED();
	
	@DefaultStringValue("ReferencedId_")
	@Key("RBN_SHOW_CROSSREFERENCED_PREFIX")
	String RBN_SHOW_CROSSREFERENCED_PREFIX();
	
	@DefaultStringValue("IconShowDetails")
	@Key("RBN_SHOW_DETAILS")
	String RBN_SHOW_DETAILS();
	
	@DefaultStringValue("IconShowExpand")
	@Key("RBN_SHOW_EXPAND")
	String RBN_SHOW_EXPAND();
	
	/**
	 * Display mode icons: separately highlighted, together, and together highlighted.
	 */
	@DefaultStringValue("IconShowSeparatelyHighlighted")
	@Key("RBN_SHOW_SEPARATE_HIGHLIGHTED")
	String RBN_SHOW_SEPARATE_HIGHLIGHTED();
	
	@DefaultStringValue("IconShowTogether")
	@Key("RBN_SHOW_TOGETHER")
	String RBN_SHOW_TOGETHER();
	
	@DefaultStringValue("IconShowTogetherHighlighted")
	@Key("RBN_SHOW_TOGETHER_HIGHLIGHTED")
	String RBN_SHOW_TOGETHER_HIGHLIGHTED();
	
	@DefaultStringValue("IconShowWikiDiff")
	@Key("RBN_SHOW_WIKI_DIFF")
	String RBN_SHOW_WIKI_DIFF();
	
	@DefaultStringValue("IconSimilarDocs")
	@Key("RBN_SIMILAR_DOCS")
	String RBN_SIMILAR_DOCS();
	
	/**
	 * Single descriptor modify: the key says KEYCHANGE while the default says
	 * IconSingleDescriptorModify. The submenu variant appends _SubMenu.
	 */
	@DefaultStringValue("IconSingleDescriptorModify")
	@Key("RBN_SINGLE_KEYCHANGE")
	String RBN_SINGLE_KEYCHANGE();
	
	@DefaultStringValue("IconSingleDescriptorModify_SubMenu")
	@Key("RBN_SINGLE_KEYCHANGE_SUBEMENU")
	String RBN_SINGLE_KEYCHANGE_SUBEMENU();
	
	@DefaultStringValue("StartUpload")
	@Key("RBN_START_UPLOAD")
	String RBN_START_UPLOAD();
	
	/**
	 * IconSuspendWI pairs with IconResumeWI under RBN_RESUME_WI.
	 */
	@DefaultStringValue("IconSuspendWI")
	@Key("RBN_SUSPEND_WI")
	String RBN_SUSPEND_WI();
	
	/**
	 * RBN_TAB_* defaults are plain CamelCase words without Icon; for example RBN_TAB_DOC_VERSIONS
	 * yields DocumentVersions.
	 */
	@DefaultStringValue("Aggregation")
	@Key("RBN_TAB_AGGREGATION")
	String RBN_TAB_AGGREGATION();
	
	@DefaultStringValue("AttachmentList")
	@Key("RBN_TAB_ATTACHMENT_LIST")
	String RBN_TAB_ATTACHMENT_LIST();
	
	@DefaultStringValue("AuditTrailSearch")
	@Key("RBN_TAB_AUDIT_TRAIL_SEARCH")
	String RBN_TAB_AUDIT_TRAIL_SEARCH();
	
	@DefaultStringValue("ChangeDocClass")
	@Key("RBN_TAB_CHANGE_DOC_CLASS")
	String RBN_TAB_CHANGE_DOC_CLASS();
	
	/**
	 * Same default as DASHBOARD near the top. The separate key lets locales give the two different
	 * texts.
	 */
	@DefaultStringValue("Dashboard")
	@Key("RBN_TAB_DASHBOARD")
	String RBN_TAB_DASHBOARD();
	
	@DefaultStringValue("Directory")
	@Key("RBN_TAB_DIRECTORY")
	String RBN_TAB_DIRECTORY();
	
	@DefaultStringValue("Document")
	@Key("RBN_TAB_DOCUMENT")
	String RBN_TAB_DOCUMENT();
	
	@DefaultStringValue("DocumentVersions")
	@Key("RBN_TAB_DOC_VERSIONS")
	String RBN_TAB_DOC_VERSIONS();
	
	@DefaultStringValue("Filing")
	@Key("RBN_TAB_FILING")
	String RBN_TAB_FILING();
	
	@DefaultStringValue("Homepage")
	@Key("RBN_TAB_HOMEPAGE")
	String RBN_TAB_HOMEPAGE();
	
	/**
	 * The KeyChange and KeyChangeCheckin tabs; the second extends the first with Checkin.
	 */
	@DefaultStringValue("KeyChange")
	@Key("RBN_TAB_KEYCHANGE")
	String RBN_TAB_KEYCHANGE();
	
	@DefaultStringValue("KeyChangeCheckin")
	@Key("RBN_TAB_KEYCHANGE_CHECKIN")
	String RBN_TAB_KEYCHANGE_CHECKIN();
	
	@DefaultStringValue("Notifications")
	@Key("RBN_TAB_NOTIFICATIONS")
	String RBN_TAB_NOTIFICATIONS();
	
	/**
	 * RbnTab_ is the fragment form, while every other RBN_TAB_* default is a whole word.
	 */
	@DefaultStringValue("RbnTab_")
	@Key("RBN_TAB_PREFIX")
	String RBN_TAB_PREFIX();
	
	/**
	 * Three record tabs, with the defaults Record, RecordFiling and RecordResults.
	 */
	@DefaultStringValue("Record")
	@Key("RBN_TAB_RECORD")
	String RBN_TAB_RECORD();
	
	@DefaultStringValue("RecordFiling")
	@Key("RBN_TAB_RECORD_FILING")
	String RBN_TAB_RECORD_FILING();
	
	@DefaultStringValue("RecordResults")
	@Key("RBN_TAB_RECORD_RESULTS")
	String RBN_TAB_RECORD_RESULTS();
	
	@DefaultStringValue("ReplaceContent")
	@Key("RBN_TAB_REPLACE_CONTENT")
	String RBN_TAB_REPLACE_CONTENT();
	
	@DefaultStringValue("Reporting")
	@Key("RBN_TAB_REPORTING")
	String RBN_TAB_REPORTING();
	
	@DefaultStringValue("Result")
	@Key("RBN_TAB_RESULT")
	String RBN_TAB_RESULT();
	
	@DefaultStringValue("Search")
	@Key("RBN_TAB_SEARCH")
	String RBN_TAB_SEARCH();
	
	/**
	 * Task tab and TaskRefinement tab. RBN_TASK_PLANNING_BASE below reuses the TaskRefinement stem
	 * in TaskRefinementPlanningBase.
	 */
	@DefaultStringValue("Task")
	@Key("RBN_TAB_TASK")
	String RBN_TAB_TASK();
	
	@DefaultStringValue("TaskRefinement")
	@Key("RBN_TAB_TASK_REFINEMENT")
	String RBN_TAB_TASK_REFINEMENT();
	
	@DefaultStringValue("Workbasket")
	@Key("RBN_TAB_WORKBASKET")
	String RBN_TAB_WORKBASKET();
	
	@DefaultStringValue("Workitem")
	@Key("RBN_TAB_WORKITEM")
	String RBN_TAB_WORKITEM();
	
	@DefaultStringValue("WorkitemList")
	@Key("RBN_TAB_WORKITEM_LIST")
	String RBN_TAB_WORKITEM_LIST();
	
	/**
	 * RBN_TASK_* entries mostly default to IconTask plus the action. RBN_TASK_PLANNING_BASE and
	 * RBN_TASK_REMINDER_CANCEL_RESUBMISSION are the ones without Icon.
	 */
	@DefaultStringValue("IconTaskAppointment")
	@Key("RBN_TASK_APPOINTMENT")
	String RBN_TASK_APPOINTMENT();
	
	@DefaultStringValue("IconTaskDelete")
	@Key("RBN_TASK_DELETE")
	String RBN_TASK_DELETE();
	
	@DefaultStringValue("IconTaskDeleteCopy")
	@Key("RBN_TASK_DELETECOPY")
	String RBN_TASK_DELETECOPY();
	
	@DefaultStringValue("IconTaskJumpTo")
	@Key("RBN_TASK_JUMP_TO")
	String RBN_TASK_JUMP_TO();
	
	@DefaultStringValue("TaskRefinementPlanningBase")
	@Key("RBN_TASK_PLANNING_BASE")
	String RBN_TASK_PLANNING_BASE();
	
	@DefaultStringValue("IconTaskPriority")
	@Key("RBN_TASK_PRIORITY")
	String RBN_TASK_PRIORITY();
	
	@DefaultStringValue("IconTaskProperties")
	@Key("RBN_TASK_PROPERTIES")
	String RBN_TASK_PROPERTIES();
	
	/**
	 * Recall appears twice: RBN_TASK_RECALL with IconTaskRecall and RBN_TASK_RECALL_TASK with
	 * IconTaskRecallTask.
	 */
	@DefaultStringValue("IconTaskRecall")
	@Key("RBN_TASK_RECALL")
	String RBN_TASK_RECALL();
	
	@DefaultStringValue("IconTaskRecallTask")
	@Key("RBN_TASK_RECALL_TASK")
	String RBN_TASK_RECALL_TASK();
	
	/**
	 * The refine icon, followed by nine RBN_TASK_REFINEMENT_* icons: activate, copy, delete,
	 * details, edit, new task, new task with dependency, overview and planning.
	 */
	@DefaultStringValue("IconTaskRefine")
	@Key("RBN_TASK_REFINE")
	String RBN_TASK_REFINE();
	
	@DefaultStringValue("IconTaskRefinementActivate")
	@Key("RBN_TASK_REFINEMENT_ACTIVATE")
	String RBN_TASK_REFINEMENT_ACTIVATE();
	
	@DefaultStringValue("IconTaskRefinementCopy")
	@Key("RBN_TASK_REFINEMENT_COPY")
	String RBN_TASK_REFINEMENT_COPY();
	
	@DefaultStringValue("IconTaskRefinementDelete")
	@Key("RBN_TASK_REFINEMENT_DELETE")
	String RBN_TASK_REFINEMENT_DELETE();
	
	@DefaultStringValue("IconTaskRefinementDetails")
	@Key("RBN_TASK_REFINEMENT_DETAILS")
	String RBN_TASK_REFINEMENT_DETAILS();
	
	@DefaultStringValue("IconTaskRefinementEdit")
	@Key("RBN_TASK_REFINEMENT_EDIT")
	String RBN_TASK_REFINEMENT_EDIT();
	
	@DefaultStringValue("IconTaskRefinementNewTask")
	@Key("RBN_TASK_REFINEMENT_NEW_TASK")
	String RBN_TASK_REFINEMENT_NEW_TASK();
	
	@DefaultStringValue("IconTaskRefinementNewTaskWithDependeny")
	@Key("RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY")
	String RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY();
	
	@DefaultStringValue("IconTaskRefinementOverview")
	@Key("RBN_TASK_REFINEMENT_OVERVIEW")
	String RBN_TASK_REFINEMENT_OVERVIEW();
	
	@DefaultStringValue("IconTaskRefinementPlanning")
	@Key("RBN_TASK_REFINEMENT_PLANNING")
	String RBN_TASK_REFINEMENT_PLANNING();
	
	@DefaultStringValue("IconTaskReleaseLock")
	@Key("RBN_TASK_RELEASE_LOCK")
	String RBN_TASK_RELEASE_LOCK();
	
	/**
	 * The reminder group has a base icon and fixed offsets for today, tomorrow, the day after
	 * tomorrow, in 7 and in 14 days, end of week and begin of next week. It also has custom,
	 * flag-as-occurred and cancel-resubmission entries.
	 */
	@DefaultStringValue("IconTaskReminder")
	@Key("RBN_TASK_REMINDER")
	String RBN_TASK_REMINDER();
	
	@DefaultStringValue("IconTaskReminderBefinOfNextWeek")
	@Key("RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK")
	String RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK();
	
	@DefaultStringValue("TaskReminderCancelResubmission")
	@Key("RBN_TASK_REMINDER_CANCEL_RESUBMISSION")
	String RBN_TASK_REMINDER_CANCEL_RESUBMISSION();
	
	@DefaultStringValue("IconTaskReminderCustom")
	@Key("RBN_TASK_REMINDER_CUSTOM")
	String RBN_TASK_REMINDER_CUSTOM();
	
	@DefaultStringValue("IconTaskReminderEndOfWeek")
	@Key("RBN_TASK_REMINDER_END_OF_WEEK")
	String RBN_TASK_REMINDER_END_OF_WEEK();
	
	@DefaultStringValue("IconTaskReminderFlagAsOccured")
	@Key("RBN_TASK_REMINDER_FLAG_AS_OCCURED")
	String RBN_TASK_REMINDER_FLAG_AS_OCCURED();
	
	/**
	 * The day counts sit in the key and the default as digits, 14 and 7, giving
	 * IconTaskReminderIn14Days and IconTaskReminderIn7Days.
	 */
	@DefaultStringValue("IconTaskReminderIn14Days")
	@Key("RBN_TASK_REMINDER_IN_14_DAYS")
	String RBN_TASK_REMINDER_IN_14_DAYS();
	
	@DefaultStringValue("IconTaskReminderIn7Days")
	@Key("RBN_TASK_REMINDER_IN_7_DAYS")
	String RBN_TASK_REMINDER_IN_7_DAYS();
	
	@DefaultStringValue("IconTaskReminderTheDayAfterTomorrow")
	@Key("RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW")
	String RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW();
	
	@DefaultStringValue("IconTaskReminderToday")
	@Key("RBN_TASK_REMINDER_TODAY")
	String RBN_TASK_REMINDER_TODAY();
	
	@DefaultStringValue("IconTaskReminderTomorrow")
	@Key("RBN_TASK_REMINDER_TOMORROW")
	String RBN_TASK_REMINDER_TOMORROW();
	
	/**
	 * Restart task and restart process. TASK_RESTART_PROCESS_DLG near the end names the matching
	 * dialog, TaskRestartProcessDlg.
	 */
	@DefaultStringValue("IconTaskRestart")
	@Key("RBN_TASK_RESTART")
	String RBN_TASK_RESTART();
	
	@DefaultStringValue("IconTaskRestartProcess")
	@Key("RBN_TASK_RESTART_PROCESS")
	String RBN_TASK_RESTART_PROCESS();
	
	@DefaultStringValue("IconTaskRights")
	@Key("RBN_TASK_RIGHTS")
	String RBN_TASK_RIGHTS();
	
	@DefaultStringValue("IconTaskSeen")
	@Key("RBN_TASK_SEEN")
	String RBN_TASK_SEEN();
	
	@DefaultStringValue("IconTaskSkip")
	@Key("RBN_TASK_SKIP")
	String RBN_TASK_SKIP();
	
	@DefaultStringValue("IconTaskToAttention")
	@Key("RBN_TASK_TO_ATTENTION")
	String RBN_TASK_TO_ATTENTION();
	
	@DefaultStringValue("IconTaskUnacceptTask")
	@Key("RBN_TASK_UNACCEPT_TASK")
	String RBN_TASK_UNACCEPT_TASK();
	
	@DefaultStringValue("IconUndoCheckOut")
	@Key("RBN_UNDOCHECKOUT")
	String RBN_UNDOCHECKOUT();
	
	/**
	 * IconUnfreezeDocument pairs with IconFreezeDocument under RBN_FREEZE_DOCUMENT.
	 */
	@DefaultStringValue("IconUnfreezeDocument")
	@Key("RBN_UNFREEZE_DOCUMENT")
	String RBN_UNFREEZE_DOCUMENT();
	
	/**
	 * rbn_unlock_layout pairs with rbn_lock_layout under RBN_LOCK_LAYOUT.
	 */
	@DefaultStringValue("rbn_unlock_layout")
	@Key("RBN_UNLOCK_LAYOUT")
	String RBN_UNLOCK_LAYOUT();
	
	@DefaultStringValue("IconVersionList")
	@Key("RBN_VERSION_LIST")
	String RBN_VERSION_LIST();
	
	/**
	 * IconDescriptorsView pairs with IconDescriptorsModify under RBN_MODIFY_DESCRIPTORS.
	 */
	@DefaultStringValue("IconDescriptorsView")
	@Key("RBN_VIEW_DESCRIPTORS")
	String RBN_VIEW_DESCRIPTORS();
	
	/**
	 * Record node entries: top-level creation, attribute column name, node name, two folder
	 * options and URL. Each is Record plus CamelCase words.
	 */
	@DefaultStringValue("RecordCreateNodeOnTopLevel")
	@Key("RECORD_CREATE_NODE_ON_TOP_LEVEL")
	String RECORD_CREATE_NODE_ON_TOP_LEVEL();
	@DefaultStringValue("RecordNodeAttributeColumnName")
	@Key("RECORD_NODE_ATTRIBUTE_COLUMN_NAME")
	String RECORD_NODE_ATTRIBUTE_COLUMN_NAME();
	@DefaultStringValue("RecordNodeName")
	@Key("RECORD_NODE_NAME")
	String RECORD_NODE_NAME();
	/**
	 * Record counterparts of DIR_NODE_NODESANDFOLDERS and DIR_NODE_NODESONLY, adding Record to
	 * NodesAndFolders and NodesOnly.
	 */
	@DefaultStringValue("RecordNodesAndFolders")
	@Key("RECORD_NODE_NODESANDFOLDERS")
	String RECORD_NODE_NODESANDFOLDERS();
	@DefaultStringValue("RecordNodesOnly")
	@Key("RECORD_NODE_NODESONLY")
	String RECORD_NODE_NODESONLY();	
	@DefaultStringValue("RecordNodeUrl")
	@Key("RECORD_NODE_URL")
	String RECORD_NODE_URL();
	
	/**
	 * The record ribbon favorites group (add, drop-down, remove, rename) has no add-result-list
	 * entry, unlike the list ribbon group.
	 */
	@DefaultStringValue("RecordRibbonFavoritesAddToFavoritesButton")
	@Key("RECORD_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON")
	String RECORD_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON();
	
	@DefaultStringValue("RecordRibbonFavoritesDropDownButton")
	@Key("RECORD_RIBBON_FAVORITES_DROPDOWN_BUTTON")
	String RECORD_RIBBON_FAVORITES_DROPDOWN_BUTTON();
	
	
	@DefaultStringValue("RecordRibbonFavoritesRemoveFromFavoritesButton")
	@Key("RECORD_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON")
	String RECORD_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON();
		
	@DefaultStringValue("RecordRibbonFavoritesRenameFavoriteButton")
	@Key("RECORD_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON")
	String RECORD_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON();
	
	/**
	 * Record_Tree_ is a fragment, shaped like PersonDirectory_Tree_ and PublicDirectory_Tree_.
	 */
	@DefaultStringValue("Record_Tree_")
	@Key("RECORD_TREE_PREFIX")
	String RECORD_TREE_PREFIX();
	
	/**
	 * Release-lock dialog options share the releaseLockDialog_Option prefix: KeepReadOnly and
	 * OpenReadOnly here, then Release and ReleaseAndLock in the documented entries that follow.
	 */
	@DefaultStringValue("releaseLockDialog_OptionKeepReadOnly")
	@Key("RELEASE_LOCK_DIALOG_OPTION_KEEP_READ_ONLY")
	String RELEASE_LOCK_DIALOG_OPTION_KEEP_READ_ONLY();
	
	@DefaultStringValue("releaseLockDialog_OptionOpenReadOnly")
	@Key("RELEASE_LOCK_DIALOG_OPTION_OPEN_READ_ONLY")
	String RELEASE_LOCK_DIALOG_OPTION_OPEN_READ_ONLY();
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
	/***************************************************************************
	 * Tree Icon-Prefixe
	 **************************************************************************/
	
	/**
	 * Prefix for tab        tree nodes.
	 */
	@DefaultStringValue("Tab_") @Key("TAB_PREFIX")
	public String TAB_PREFIX();

	/**
	 * Prefix for tab panel child nodes.
	 */
	@DefaultStringValue("IconTabbedDlgControlTabs") @Key("TAB_PANEL_TABBED_DLG_CONTROL_TABS")
	public String TAB_PANEL_TABBED_DLG_CONTROL_TABS();		

	/**
	 * Prefix for tab panel top.
	 */
	@DefaultStringValue("IconFloatingWindowTabs") @Key("TAB_PANEL_FLOATING_WINDOW_TABS")
	public String TAB_PANEL_FLOATING_WINDOW_TABS();		
	
	/**
	 * Prefix for tab panel tabs.
	 */
	@DefaultStringValue("IconOrganisationTabs") @Key("TAB_PANEL_ORGANISATION_TABS")
	public String TAB_PANEL_ORGANISATION_TABS();		
	
	/**
	 * Prefix for tab panel tab.
	 */
	@DefaultStringValue("IconOwnerSelectionTab") @Key("TAB_PANEL_OWNER_SELECTION_TAB")
	public String TAB_PANEL_OWNER_SELECTION_TAB();		

	/**
	 * Prefix for tab panel tab.
	 */
	@DefaultStringValue("IconSelectedOrgaTab") @Key("TAB_PANEL_SELECTED_ORGANISATION_TAB")
	public String TAB_PANEL_SELECTED_ORGANISATION_TAB();		
	
	/**
	 * Share dialog caption.
	 */
	@DefaultStringValue("ShareDialog") @Key("SHARE_DLG")
	public String SHARE_DLG();
	
	/**
	 * Task notifaction dialog caption.
	 */
	@DefaultStringValue("TaskNotificationDlg") @Key("TASK_NOTICE_DLG")
	public String TASK_NOTICE_DLG();

	/**
	 * Task jump to dialog caption.
	 */
	@DefaultStringValue("TaskJumpToDlg") @Key("TASK_JUMP_TO_DLG")
	public String TASK_JUMP_TO_DLG();

	/**
	 * Task planning dialog caption.
	 */
	@DefaultStringValue("TaskPlanningDlg") @Key("TASK_PLANNING_DLG")
	public String TASK_PLANNING_DLG();
	
	/**
	 * Task refinement dialog caption.
	 */
	@DefaultStringValue("TaskRefinementDlg") @Key("TASK_REFINEMENT_DLG")
	public String TASK_REFINEMENT_DLG();

	/**
	 * Task completion dialog caption.
	 */
	@DefaultStringValue("TaskCompleteDlg") @Key("TASK_COMPLETE_DLG")
	public String TASK_COMPLETE_DLG();
	
	/**
	 * Task reassign dialog caption.
	 */
	@DefaultStringValue("TaskReassignDlg") @Key("TASK_REASSIGN_DLG")
	public String TASK_REASSIGN_DLG();
	
	/**
	 * Task recall dialog caption.
	 */
	@DefaultStringValue("taskRecallDlg") @Key("TASK_RECALL_DLG")
	public String TASK_RECALL_DLG();	
	
	/**
	 * Task open dialog caption.
	 */
	@DefaultStringValue("TaskOpen") @Key("TASK_OPEN")
	public String TASK_OPEN();
	
	/**
	 * Task name field.
	 */
	@DefaultStringValue("TaskNameField") @Key("TASK_NAME_FIELD")
	public String TASK_NAME_FIELD();
		
	/**
	 * Task reminder icon/menu/caption.
	 */
	@DefaultStringValue("TaskReminder") @Key("TASK_REMINDER")
	public String TASK_REMINDER();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Optional Refinement Tasks.
	 */
	@DefaultStringValue("refinementTaskOptional") @Key("TASK_REFINEMENT_TASK_OPTIONAL")
	public String TASK_REFINEMENT_TASK_OPTIONAL();		
	
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Activate Refinement Tasks Directly.
	 */
	@DefaultStringValue("refinementActivateDirectly") @Key("TASK_REFINEMENT_ACTIVATE_DIRECTLY")
	public String TASK_REFINEMENT_ACTIVATE_DIRECTLY();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task properties:
	 * Save Planning Properties when refining.
	 */
	@DefaultStringValue("taskRefinementDialog_OptionSavePlanning") @Key("TASK_REFINEMENT_DIALOG_OPTION_SAVE_PLANNING")
	public String TASK_REFINEMENT_DIALOG_OPTION_SAVE_PLANNING();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task properties:
	 * Activate Refinement Tasks Directly.
	 */
	@DefaultStringValue("taskRefinementDialog_OptionActivate") @Key("TASK_REFINEMENT_DIALOG_OPTION_ACTIVATE")
	public String TASK_REFINEMENT_DIALOG_OPTION_ACTIVATE();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task properties:
	 * Cancel Refinement.
	 */
	@DefaultStringValue("taskRefinementDialog_OptionCancle") @Key("TASK_REFINEMENT_DIALOG_OPTION_CANCLE")
	public String TASK_REFINEMENT_DIALOG_OPTION_CANCLE();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Past Task.
	 */
	@DefaultStringValue("taskFilterCompletedTasks") @Key("TASK_FILTER_COMPLETED_TASKS")
	public String TASK_FILTER_COMPLETED_TASKS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Future Task.
	 */
	@DefaultStringValue("taskFilterFutureTasks") @Key("TASK_FILTER_FUTURE_TASKS")
	public String TASK_FILTER_FUTURE_TASKS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Active Tasks.
	 */
	@DefaultStringValue("taskFilterOpenTasks") @Key("TASK_FILTER_OPEN_TASKS")
	public String TASK_FILTER_OPEN_TASKS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Last ... Days.
	 */
	@DefaultStringValue("taskFilterTimeSelectBox") @Key("TASK_FILTER_TIME_SELECT_BOX")
	public String TASK_FILTER_TIME_SELECT_BOX();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Reminders.
	 */
	@DefaultStringValue("taskFilterReminderActive") @Key("TASK_FILTER_REMINDER_ACTIVE")
	public String TASK_FILTER_REMINDER_ACTIVE();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * No Reminders.
	 */
	@DefaultStringValue("taskFilterReminderNo") @Key("TASK_FILTER_REMINDER_NO")
	public String TASK_FILTER_REMINDER_NO();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overdue Reminders.
	 */
	@DefaultStringValue("taskFilterReminderOccured") @Key("TASK_FILTER_REMINDER_OCCURED")
	public String TASK_FILTER_REMINDER_OCCURED();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Sub Tasks in Progress.
	 */
	@DefaultStringValue("taskFilterSubTasksInProgress") @Key("TASK_FILTER_SUBTASKS_IN_PROGRESS")
	public String TASK_FILTER_SUBTASKS_IN_PROGRESS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Informable Tasks.
	 */
	@DefaultStringValue("taskFilterInfoTasks") @Key("TASK_FILTER_INFO_TASKS")
	public String TASK_FILTER_INFO_TASKS();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Header title
	 * Layout.
	 */
	@DefaultStringValue("overviewLayout") @Key("TASK_OVERVIEW_LAYOUT")
	public String TASK_OVERVIEW_LAYOUT();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Metadata title
	 * Metadata.
	 */
	@DefaultStringValue("overviewLayoutMetaData") @Key("TASK_OVERVIEW_LAYOUT_METADATA")
	public String TASK_OVERVIEW_LAYOUT_METADATA();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Notice title
	 * Notice.
	 */
	@DefaultStringValue("overviewLayoutNotice") @Key("TASK_OVERVIEW_LAYOUT_NOTICE")
	public String TASK_OVERVIEW_LAYOUT_NOTICE();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Documents title
	 *  Document.
	 */
	@DefaultStringValue("overviewLayoutDoc") @Key("TASK_OVERVIEW_LAYOUT_DOC")
	public String TASK_OVERVIEW_LAYOUT_DOC();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Attachment List title
	 * Attachment List.
	 */
	@DefaultStringValue("overviewLayoutAttachmentList") @Key("TASK_OVERVIEW_LAYOUT_ATTACHMENT_LIST")
	public String TASK_OVERVIEW_LAYOUT_ATTACHMENT_LIST();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupBegin.
	 */
	@DefaultStringValue("_GroupBegin") @Key("TASK_PLANNING_GROUP_BEGIN")
	public String TASK_PLANNING_GROUP_BEGIN();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupFinish.
	 */
	@DefaultStringValue("_GroupFinish") @Key("TASK_PLANNING_GROUP_FINISH")
	public String TASK_PLANNING_GROUP_FINISH();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupEnd.
	 */
	@DefaultStringValue("_GroupEnd") @Key("TASK_PLANNING_GROUP_END")
	public String TASK_PLANNING_GROUP_END();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupPrio.
	 */
	@DefaultStringValue("_GroupPrio") @Key("TASK_PLANNING_GROUP_PRIO")
	public String TASK_PLANNING_GROUP_PRIO();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Reminder
	 * _GroupReminder.
	 */
	@DefaultStringValue("_GroupReminder") @Key("TASK_PLANNING_GROUP_REMINDER")
	public String TASK_PLANNING_GROUP_REMINDER();		

	/**
	 * Prefix for start step tree nodes.
	 */
	@DefaultStringValue("IconStartstep__") @Key("STARTSTEP_TREE_PREFIX")
	public String STARTSTEP_TREE_PREFIX();

	/**
	 * The show group covers hotspot, representations, additional informations, picture and
	 * selected items. All are lower camel case show defaults.
	 */
	@DefaultStringValue("showHotspot") @Key("SHOW_HOTSPOT")
	public String SHOW_HOTSPOT();

	@DefaultStringValue("showRepresentations") @Key("SHOW_REPRESENTATIONS")
	public String SHOW_REPRESENTATIONS();
	
	@DefaultStringValue("showAdditionalInformations") @Key("SHOW_ADDITIONAL_INFORMATIONS")
	public String SHOW_ADDITIONAL_INFORMATIONS();
	
	@DefaultStringValue("showPicture") @Key("SHOW_PICTURE")
	public String SHOW_PICTURE();
	@DefaultStringValue("showSelectedItems") @Key("SHOW_SELECTED_ITEMS")
	public String SHOW_SELECTED_ITEMS();
	
	/**
	 * SmartCube installation path textbox and entry; the key writes SMARTCUBE while the default
	 * writes smartCube.
	 */
	@DefaultStringValue("smartCubeInstallationPathTextbox") @Key("SMARTCUBE_INSTALLATION_PATH_TEXTBOX")
	public String SMARTCUBE_INSTALLATION_PATH_TEXTBOX();	
	
	@DefaultStringValue("smartCubeInstallationPathEntry") @Key("SMARTCUBE_INSTALLATION_PATH_ENTRY")
	public String SMARTCUBE_INSTALLATION_PATH_ENTRY();
	
	/**
	 * The SMART_GRID_* defaults vary. Some write SMARTGRID without the underscore, two repeat the
	 * key exactly (SMART_GRID_GRAPHICAL_VIEW and SMART_GRID_TURN_OFF_PREVIEW), and two use
	 * CamelCase (GridCardView and SmartGridPreviewFeeds).
	 */
	@DefaultStringValue("SMARTGRID_DEFAULT_VIEW") @Key("SMART_GRID_DEFAULT_VIEW")
	public String SMART_GRID_DEFAULT_VIEW();
	
	@DefaultStringValue("GridCardView") @Key("SMART_GRID_CARD_VIEW")
	public String SMART_GRID_CARD_VIEW();
	
	@DefaultStringValue("SMARTGRID_LAYOUT_DROP_DOWN") @Key("SMART_GRID_LAYOUT_DROP_DOWN")
	public String SMART_GRID_LAYOUT_DROP_DOWN();
	
	@DefaultStringValue("SMARTGRID_TREE_VIEW") @Key("SMART_GRID_TREE_VIEW")
	public String SMART_GRID_TREE_VIEW();
	
	/**
	 * This default equals its key character for character.
	 */
	@DefaultStringValue("SMART_GRID_GRAPHICAL_VIEW") @Key("SMART_GRID_GRAPHICAL_VIEW")
	public String SMART_GRID_GRAPHICAL_VIEW();
	
	/**
	 * The preview group covers drop-down, orientation, turn-off, document, metadata and feeds.
	 */
	@DefaultStringValue("SMARTGRID_PREVIEW_DROP_DOWN") @Key("SMART_GRID_PREVIEW_DROP_DOWN")
	public String SMART_GRID_PREVIEW_DROP_DOWN();
	
	@DefaultStringValue("SMARTGRID_PREVIEW_ORIENTATION") @Key("SMART_GRID_PREVIEW_ORIENTATION")
	public String SMART_GRID_PREVIEW_ORIENTATION();
	
	@DefaultStringValue("SMART_GRID_TURN_OFF_PREVIEW") @Key("SMART_GRID_TURN_OFF_PREVIEW")
	public String SMART_GRID_TURN_OFF_PREVIEW();
	
	@DefaultStringValue("SMARTGRID_PREVIEW_DOCUMENT") @Key("SMART_GRID_PREVIEW_DOCUMENT")
	public String SMART_GRID_PREVIEW_DOCUMENT();
	
	@DefaultStringValue("SMARTGRID_PREVIEW_METADATA") @Key("SMART_GRID_PREVIEW_METADATA")
	public String SMART_GRID_PREVIEW_METADATA();
	
	@DefaultStringValue("SmartGridPreviewFeeds") @Key("SMART_GRID_PREVIEW_FEEDS")
	public String SMART_GRID_PREVIEW_FEEDS();
	
	// Caption "Settings"
	@DefaultStringValue("settingsStartTab") @Key("SETTINGS_START_TAB")
	public String SETTINGS_START_TAB();
	
	/**
	 * Start tab options for display, ribbon and role after logon, each settingsStart plus words.
	 */
	@DefaultStringValue("settingsStartDisplayAfterLogon") @Key("SETTINGS_START_DISPLAY_AFTER_LOGON")
	public String SETTINGS_START_DISPLAY_AFTER_LOGON();
	
	@DefaultStringValue("settingsStartRibbonAfterLogon") @Key("SETTINGS_START_RIBBON_AFTER_LOGON")
	public String SETTINGS_START_RIBBON_AFTER_LOGON();
	
	@DefaultStringValue("settingsStartRoleAfterLogon") @Key("SETTINGS_START_ROLE_AFTER_LOGON")
	public String SETTINGS_START_ROLE_AFTER_LOGON();
	
	@DefaultStringValue("settingsRefresh") @Key("SETTINGS_REFRESH")
	public String SETTINGS_REFRESH();
	
	/**
	 * Tasks settings tab and its options. The four display-number entries count new tasks,
	 * not-suspended tasks, suspended tasks and all tasks.
	 */
	@DefaultStringValue("settingsTasksTab") @Key("SETTINGS_TASKS_TAB")
	public String SETTINGS_TASKS_TAB();
	
	@DefaultStringValue("settingsTasksDisplayNumberNewTasks") @Key("SETTINGS_TASKS_DISPLAY_NUMBER_NEW_TASKS")
	public String SETTINGS_TASKS_DISPLAY_NUMBER_NEW_TASKS();
	
	@DefaultStringValue("settingsTasksDisplayNumberNotSuspendedTasks") @Key("SETTINGS_TASKS_DISPLAY_NUMBER_NOT_SUSPENDED_TASKS")
	public String SETTINGS_TASKS_DISPLAY_NUMBER_NOT_SUSPENDED_TASKS();
	
	@DefaultStringValue("settingsTasksDisplayNumberSuspendedTasks") @Key("SETTINGS_TASKS_DISPLAY_NUMBER_SUSPENDED_TASKS")
	public String SETTINGS_TASKS_DISPLAY_NUMBER_SUSPENDED_TASKS();
	
	@DefaultStringValue("settingsTasksDisplayTotalNumberTasks") @Key("SETTINGS_TASKS_DISPLAY_TOTAL_NUMBER_TASKS")
	public String SETTINGS_TASKS_DISPLAY_TOTAL_NUMBER_TASKS();
	
	@DefaultStringValue("settingsTasksOpenTaskBehavior") @Key("SETTINGS_TASKS_OPEN_TASK_BEHAVIOR")
	public String SETTINGS_TASKS_OPEN_TASK_BEHAVIOR();
	
	@DefaultStringValue("settingsTasksMarkTaskAsRead") @Key("SETTINGS_TASKS_MARK_TASK_AS_READ")
	public String SETTINGS_TASKS_MARK_TASK_AS_READ();
	
	@DefaultStringValue("settingsTasksStartTask") @Key("SETTINGS_TASKS_START_TASK")
	public String SETTINGS_TASKS_START_TASK();
	
	/**
	 * Close-task options for handoff, unaccept, refinement and complete. A new task on save has
	 * its own entry, CLOSE_NEW_TASK_ON_SAVE.
	 */
	@DefaultStringValue("settingsTasksCloseTaskOnHandoff") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_HANDOFF")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_HANDOFF();
	
	@DefaultStringValue("settingsTasksCloseTaskOnUnaccept") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_UNACCEPT")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_UNACCEPT();
	
	@DefaultStringValue("settingsTasksCloseTaskOnRefinement") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_REFINEMENT")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_REFINEMENT();
	
	@DefaultStringValue("settingsTasksCloseTaskOnComplete") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_COMPLETE")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_COMPLETE();
	
	@DefaultStringValue("settingsTasksCloseNewTaskOnSave") @Key("SETTINGS_TASKS_CLOSE_NEW_TASK_ON_SAVE")
	public String SETTINGS_TASKS_CLOSE_NEW_TASK_ON_SAVE();
	
	@DefaultStringValue("settingsTasksConfirmationPrompt") @Key("SETTINGS_TASKS_CONFIRMATION_PROMPT")
	public String SETTINGS_TASKS_CONFIRMATION_PROMPT();
	
	/**
	 * Records settings tab with open-new, open and save behaviours.
	 */
	@DefaultStringValue("settingsRecordsTab") @Key("SETTINGS_RECORDS_TAB")
	public String SETTINGS_RECORDS_TAB();
	
	@DefaultStringValue("settingsRecordsOpenNewRecord") @Key("SETTINGS_RECORDS_OPEN_NEW_RECORD")
	public String SETTINGS_RECORDS_OPEN_NEW_RECORD();
	
	@DefaultStringValue("settingsRecordsOpenRecordBehavior") @Key("SETTINGS_RECORDS_OPEN_RECORD_BEHAVIOR")
	public String SETTINGS_RECORDS_OPEN_RECORD_BEHAVIOR();
	
	@DefaultStringValue("settingsRecordsSaveRecordBehavior") @Key("SETTINGS_RECORDS_SAVE_RECORD_BEHAVIOR")
	public String SETTINGS_RECORDS_SAVE_RECORD_BEHAVIOR();
	
	/**
	 * SETTINGS_LOCAL_STORAGE_TAB sits here, while the other local-storage settings are in the
	 * documented block above. The document templates option follows it.
	 */
	@DefaultStringValue("settingsLocalStorageTab") @Key("SETTINGS_LOCAL_STORAGE_TAB")
	public String SETTINGS_LOCAL_STORAGE_TAB();
	
	@DefaultStringValue("settingsLocalStorageUseDocumentTemplates") @Key("SETTINGS_LOCAL_STORAGE_USE_DOCUMENT_TEMPLATES")
	public String SETTINGS_LOCAL_STORAGE_USE_DOCUMENT_TEMPLATES();
	
	/**
	 * Geometry of a new browser window (height, width, left and top), then the behaviour option.
	 * These defaults start with newBrowserWindow rather than settings.
	 */
	@DefaultStringValue("newBrowserWindowHeight") @Key("SETTINGS_NEW_BROWSER_WINDOW_HEIGHT")
	public String SETTINGS_NEW_BROWSER_WINDOW_HEIGHT();
	
	@DefaultStringValue("newBrowserWindowWidth") @Key("SETTINGS_NEW_BROWSER_WINDOW_WIDTH")
	public String SETTINGS_NEW_BROWSER_WINDOW_WIDTH();
	
	@DefaultStringValue("newBrowserWindowLeft") @Key("SETTINGS_NEW_BROWSER_WINDOW_LEFT")
	public String SETTINGS_NEW_BROWSER_WINDOW_LEFT();
	
	@DefaultStringValue("newBrowserWindowTop") @Key("SETTINGS_NEW_BROWSER_WINDOW_TOP")
	public String SETTINGS_NEW_BROWSER_WINDOW_TOP();
	
	@DefaultStringValue("newBrowserWindowBehavoiur") @Key("SETTINGS_NEW_BROWSER_WINDOW_BEHAVOIUR")
	public String SETTINGS_NEW_BROWSER_WINDOW_BEHAVOIUR();
	
	/**
	 * Toolbar visibility for private and for public dashboards.
	 */
	@DefaultStringValue("settingsShowToolbarsInPrivateDashboards") @Key("SETTINGS_SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS")
	public String SETTINGS_SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS();
	
	@DefaultStringValue("settingsShowToolbarsInPublicDashboards") @Key("SETTINGS_SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS")
	public String SETTINGS_SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS();

 @Key("TASK_REMINDER_DLG")
 @DefaultStringValue("TaskReminderDlg")
 String TASK_REMINDER_DLG();

 @Key("TASK_RESTART_PROCESS_DLG")
 @DefaultStringValue("TaskRestartProcessDlg")
 String TASK_RESTART_PROCESS_DLG();

 /**
  * The task ribbon favorites group covers add, drop-down, remove and rename, like the document and
  * record groups.
  */
 @Key("TASK_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesAddToFavoritesButton")
 String TASK_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON();

 @Key("TASK_RIBBON_FAVORITES_DROPDOWN_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesDropDownButton")
 String TASK_RIBBON_FAVORITES_DROPDOWN_BUTTON();

 @Key("TASK_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesRemoveFromFavoritesButton")
 String TASK_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON();

 @Key("TASK_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesRenameFavoriteButton")
 String TASK_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON();

 /**
  * Send CC and To receivers. TASK_STARTUP_RECEIVER after them defaults to TaskDefineReceiver, with
  * Define in place of StartUp.
  */
 @Key("TASK_SEND_CC_RECEIVER")
 @DefaultStringValue("TaskSendCcReceiver")
 String TASK_SEND_CC_RECEIVER();

 @Key("TASK_SEND_TO_RECEIVER")
 @DefaultStringValue("TaskSendToReceiver")
 String TASK_SEND_TO_RECEIVER();

 @Key("TASK_STARTUP_RECEIVER")
 @DefaultStringValue("TaskDefineReceiver")
 String TASK_STARTUP_RECEIVER();

 @Key("TASK_STARTUP_RECEIVER_DLG")
 @DefaultStringValue("TaskStartUpReceiverDlg")
 String TASK_STARTUP_RECEIVER_DLG();

 @Key("TASK_START_CC_DLG")
 @DefaultStringValue("TaskStartCCDlg")
 String TASK_START_CC_DLG();

 @Key("TASK_SUBJECT_FIELD")
 @DefaultStringValue("TaskSubjectField")
 String TASK_SUBJECT_FIELD();

 /**
  * Workbasket absence and delegation (absence, delegate active, delegate recipient), all lower
  * camel case taskWb defaults.
  */
 @Key("TASK_WB_ABSENCE")
 @DefaultStringValue("taskWbAbsence")
 String TASK_WB_ABSENCE();

 @Key("TASK_WB_DELEGATE_ACTIVE")
 @DefaultStringValue("taskWbDelegateActive")
 String TASK_WB_DELEGATE_ACTIVE();

 @Key("TASK_WB_DELEGATE_RECIPIENT")
 @DefaultStringValue("taskWbDelegateRecipient")
 String TASK_WB_DELEGATE_RECIPIENT();

 /**
  * THUMBNAIL_OVERVIEW_PREFIX defaults to Thumbnail with no trailing underscore.
  */
 @Key("THUMBNAIL_OVERVIEW_PREFIX")
 @DefaultStringValue("Thumbnail")
 String THUMBNAIL_OVERVIEW_PREFIX();

 /**
  * TinyMce_ defaults: Apply, the ApplyWithNewTask variant nested under Apply_, Revoke and
  * TextareaBase.
  */
 @Key("TINYMCE_APPLY")
 @DefaultStringValue("TinyMce_Apply")
 String TINYMCE_APPLY();

 @Key("TINYMCE_APPLY_WITH_NEW_TASK")
 @DefaultStringValue("TinyMce_Apply_ApplyWithNewTask")
 String TINYMCE_APPLY_WITH_NEW_TASK();

 @Key("TINYMCE_REVOKE")
 @DefaultStringValue("TinyMce_Revoke")
 String TINYMCE_REVOKE();

 @Key("TINYMCE_TEXTAREA_BASE")
 @DefaultStringValue("TinyMce_TextareaBase")
 String TINYMCE_TEXTAREA_BASE();

 @Key("TOAST")
 @DefaultStringValue("Toast")
 String TOAST();

 /**
  * Every TOOLBAR_* default starts with HTML5Viewer_. The drawing tools repeat the annotation kinds
  * of ANNOTATION_OVERVIEW_* at the top: arrow, freehand line, hyperlink, marker, note, rectangle,
  * stamp and text.
  */
 @Key("TOOLBAR_DELETE_ANNOTATION")
 @DefaultStringValue("HTML5Viewer_Delete_Annotation")
 String TOOLBAR_DELETE_ANNOTATION();

 @Key("TOOLBAR_DISPLAY_PDF_VIEWER_FULL_SIZED")
 @DefaultStringValue("HTML5Viewer_Display_Pdf_Viewer_Full_Sized")
 String TOOLBAR_DISPLAY_PDF_VIEWER_FULL_SIZED();

 @Key("TOOLBAR_DRAW_ARROW")
 @DefaultStringValue("HTML5Viewer_Draw_Arrow")
 String TOOLBAR_DRAW_ARROW();

 @Key("TOOLBAR_DRAW_FREEHANDLINE")
 @DefaultStringValue("HTML5Viewer_Draw_Freehandline")
 String TOOLBAR_DRAW_FREEHANDLINE();

 @Key("TOOLBAR_DRAW_HYPERLINK")
 @DefaultStringValue("HTML5Viewer_Draw_Hyperlink")
 String TOOLBAR_DRAW_HYPERLINK();

 @Key("TOOLBAR_DRAW_MARKER")
 @DefaultStringValue("HTML5Viewer_Draw_Marker")
 String TOOLBAR_DRAW_MARKER();

 @Key("TOOLBAR_DRAW_NOTE")
 @DefaultStringValue("HTML5Viewer_Draw_Note")
 String TOOLBAR_DRAW_NOTE();

 @Key("TOOLBAR_DRAW_RECTANGLE")
 @DefaultStringValue("HTML5Viewer_Draw_Rectangle")
 String TOOLBAR_DRAW_RECTANGLE();

 @Key("TOOLBAR_DRAW_STAMP")
 @DefaultStringValue("HTML5Viewer_Draw_Stamp")
 String TOOLBAR_DRAW_STAMP();

 @Key("TOOLBAR_DRAW_TEXT")
 @DefaultStringValue("HTML5Viewer_Draw_Text")
 String TOOLBAR_DRAW_TEXT();

 /**
  * The default drops the Draw word, giving HTML5Viewer_Text_Properties.
  */
 @Key("TOOLBAR_DRAW_TEXT_PROPERIES")
 @DefaultStringValue("HTML5Viewer_Text_Properties")
 String TOOLBAR_DRAW_TEXT_PROPERIES();

 /**
  * Page navigation: first, previous, next, last and a page box.
  */
 @Key("TOOLBAR_FIRST_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_FirstPageButton")
 String TOOLBAR_FIRST_PAGE_BUTTON();

 @Key("TOOLBAR_HAND_BUTTON")
 @DefaultStringValue("HTML5Viewer_HandButton")
 String TOOLBAR_HAND_BUTTON();

 /**
  * Fit modes: both axes, horizontal, vertical, one to one and selection zoom.
  */
 @Key("TOOLBAR_HORIZONTAL_AND_VERTICAL_BUTTON")
 @DefaultStringValue("HTML5Viewer_HorizontalAndverticalFitButton")
 String TOOLBAR_HORIZONTAL_AND_VERTICAL_BUTTON();

 @Key("TOOLBAR_HORIZONTAL_FIT_BUTTON")
 @DefaultStringValue("HTML5Viewer_HorizontalFitButton")
 String TOOLBAR_HORIZONTAL_FIT_BUTTON();

 @Key("TOOLBAR_LAST_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_LastPageButton")
 String TOOLBAR_LAST_PAGE_BUTTON();

 /**
  * Left and right rotation buttons.
  */
 @Key("TOOLBAR_LEFT_ROTATION_BUTTON")
 @DefaultStringValue("HTML5Viewer_LeftRotationButton")
 String TOOLBAR_LEFT_ROTATION_BUTTON();

 @Key("TOOLBAR_NEXT_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_NextPageButton")
 String TOOLBAR_NEXT_PAGE_BUTTON();

 @Key("TOOLBAR_ONE_TO_ONE_BUTTON")
 @DefaultStringValue("HTML5Viewer_OneToOneButton")
 String TOOLBAR_ONE_TO_ONE_BUTTON();

 @Key("TOOLBAR_OVERLAY_MANAGEMENT")
 @DefaultStringValue("HTML5Viewer_Overlay_Management")
 String TOOLBAR_OVERLAY_MANAGEMENT();

 @Key("TOOLBAR_PAGE_BOX")
 @DefaultStringValue("HTML5Viewer_PageBox")
 String TOOLBAR_PAGE_BOX();

 @Key("TOOLBAR_PREV_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_PrevPageButton")
 String TOOLBAR_PREV_PAGE_BUTTON();

 @Key("TOOLBAR_RIGHT_ROTATION_BUTTON")
 @DefaultStringValue("HTML5Viewer_RightRotationButton")
 String TOOLBAR_RIGHT_ROTATION_BUTTON();

 @Key("TOOLBAR_SAVE_DOCUMENT")
 @DefaultStringValue("HTML5Viewer_Save_Document")
 String TOOLBAR_SAVE_DOCUMENT();

 @Key("TOOLBAR_SELECTIONZOOM_BUTTON")
 @DefaultStringValue("HTML5Viewer_SelectionZoomButton")
 String TOOLBAR_SELECTIONZOOM_BUTTON();

 @Key("TOOLBAR_SELECT_ANNOTATION")
 @DefaultStringValue("HTML5Viewer_Select_Annotation")
 String TOOLBAR_SELECT_ANNOTATION();

 /**
  * Show annotation and show annotation list differ only by the _List ending.
  */
 @Key("TOOLBAR_SHOW_ANNOTATION")
 @DefaultStringValue("HTML5Viewer_Show_Annotation")
 String TOOLBAR_SHOW_ANNOTATION();

 @Key("TOOLBAR_SHOW_ANNOTATION_LIST")
 @DefaultStringValue("HTML5Viewer_Show_Annotation_List")
 String TOOLBAR_SHOW_ANNOTATION_LIST();

 @Key("TOOLBAR_SHOW_FIND_DLG")
 @DefaultStringValue("HTML5Viewer_ShowFindDlg")
 String TOOLBAR_SHOW_FIND_DLG();

 @Key("TOOLBAR_SHOW_IN_EXTERNAL_APPLICATION")
 @DefaultStringValue("HTML5Viewer_Show_In_External_Application")
 String TOOLBAR_SHOW_IN_EXTERNAL_APPLICATION();

 /**
  * Next-occurrence and previous-occurrence navigation, matching the find dialog's search up and
  * down.
  */
 @Key("TOOLBAR_SHOW_NEXT_OCCURENCE")
 @DefaultStringValue("HTML5Viewer_ShowNextOccurence")
 String TOOLBAR_SHOW_NEXT_OCCURENCE();

 @Key("TOOLBAR_SHOW_PREVIOUS_OCCURENCE")
 @DefaultStringValue("HTML5Viewer_ShowPreviousOccurence")
 String TOOLBAR_SHOW_PREVIOUS_OCCURENCE();

 @Key("TOOLBAR_SHOW_SETTINGS_DLG")
 @DefaultStringValue("HTML5Viewer_Show_SettingsDlg")
 String TOOLBAR_SHOW_SETTINGS_DLG();

 @Key("TOOLBAR_SHOW_THUMBNAILS")
 @DefaultStringValue("HTML5Viewer_Show_Thumbnails")
 String TOOLBAR_SHOW_THUMBNAILS();

 @Key("TOOLBAR_VERTICAL_FIT_BUTTON")
 @DefaultStringValue("HTML5Viewer_VerticalFitButton")
 String TOOLBAR_VERTICAL_FIT_BUTTON();

 /**
  * Zoom in, zoom out and the zoom slider.
  */
 @Key("TOOLBAR_ZOOM_IN")
 @DefaultStringValue("HTML5Viewer_Zoom_In")
 String TOOLBAR_ZOOM_IN();

 @Key("TOOLBAR_ZOOM_OUT")
 @DefaultStringValue("HTML5Viewer_Zoom_Out")
 String TOOLBAR_ZOOM_OUT();

 @Key("TOOLBAR_ZOOM_SLIDER")
 @DefaultStringValue("HTML5Viewer_Zoom_Slider")
 String TOOLBAR_ZOOM_SLIDER();

 /**
  * TOP_NAV_* defaults start with TopNav_. The *_PREFIX ones end in an underscore and mirror
  * LEFT_NAV keys, so TopNav_FilingDlg_ corresponds to LeftNav_FilingDlg_.
  */
 @Key("TOP_NAV_AUDIT_TRAIL")
 @DefaultStringValue("TopNav_AuditTrail")
 String TOP_NAV_AUDIT_TRAIL();

 /**
  * Drop-down entries for dashboard, filing, MRU, search and two workbasket variants, each TopNav_
  * plus CamelCase ending in DropDown.
  */
 @Key("TOP_NAV_DASHBOARD_DROP_DOWN")
 @DefaultStringValue("TopNav_DashboardDropDown")
 String TOP_NAV_DASHBOARD_DROP_DOWN();

 @Key("TOP_NAV_FILING_DROP_DOWN")
 @DefaultStringValue("TopNav_FilingDropDown")
 String TOP_NAV_FILING_DROP_DOWN();

 @Key("TOP_NAV_FILING_PREFIX")
 @DefaultStringValue("TopNav_FilingDlg_")
 String TOP_NAV_FILING_PREFIX();

 @Key("TOP_NAV_MRU_DROP_DOWN")
 @DefaultStringValue("TopNav_MRUDropDown")
 String TOP_NAV_MRU_DROP_DOWN();

 @Key("TOP_NAV_NOTIFICATIONS")
 @DefaultStringValue("TopNav_Notifications")
 String TOP_NAV_NOTIFICATIONS();

 @Key("TOP_NAV_PREFIX")
 @DefaultStringValue("TopNav_")
 String TOP_NAV_PREFIX();

 @Key("TOP_NAV_SEARCH_DMS_PREFIX")
 @DefaultStringValue("TopNav_SearchDlgDMS_")
 String TOP_NAV_SEARCH_DMS_PREFIX();

 @Key("TOP_NAV_SEARCH_DMS_RETENTION_PREFIX")
 @DefaultStringValue("TopNav_SearchDlgDMSRetention_")
 String TOP_NAV_SEARCH_DMS_RETENTION_PREFIX();

 @Key("TOP_NAV_SEARCH_DROP_DOWN")
 @DefaultStringValue("TopNav_SearchDropDown")
 String TOP_NAV_SEARCH_DROP_DOWN();

 @Key("TOP_NAV_SEARCH_WF_PREFIX")
 @DefaultStringValue("TopNav_SearchDlgWF_")
 String TOP_NAV_SEARCH_WF_PREFIX();

 /**
  * The CSB workbasket drop-down sits next to the plain workbasket one. LEFTNAV_CSB_PREFIX above
  * uses the fragment CSB_.
  */
 @Key("TOP_NAV_WORKBASKETS_CSB_DROP_DOWN")
 @DefaultStringValue("TopNav_WorkbasketsCSBDropDown")
 String TOP_NAV_WORKBASKETS_CSB_DROP_DOWN();

 @Key("TOP_NAV_WORKBASKETS_DROP_DOWN")
 @DefaultStringValue("TopNav_WorkbasketsDropDown")
 String TOP_NAV_WORKBASKETS_DROP_DOWN();

 /**
  * Foreign, Group and Personal workbasket fragments, matching LeftNav_Workbasket_*_TreeItem_
  * without the TreeItem part.
  */
 @Key("TOP_NAV_WORKBASKET_FOREIGN_PREFIX")
 @DefaultStringValue("TopNav_Workbasket_Foreign_")
 String TOP_NAV_WORKBASKET_FOREIGN_PREFIX();

 @Key("TOP_NAV_WORKBASKET_GROUP_PREFIX")
 @DefaultStringValue("TopNav_Workbasket_Group_")
 String TOP_NAV_WORKBASKET_GROUP_PREFIX();

 @Key("TOP_NAV_WORKBASKET_PERSONAL_PREFIX")
 @DefaultStringValue("TopNav_Workbasket_Personal_")
 String TOP_NAV_WORKBASKET_PERSONAL_PREFIX();

 @Key("TREEGRID_EXPAND_COLLAPSE_IMAGE")
 @DefaultStringValue("TreeGrid_ExpandCollapseImage")
 String TREEGRID_EXPAND_COLLAPSE_IMAGE();

 /**
  * TreeNode_ is a plain fragment with a trailing underscore.
  */
 @Key("TREENODE_PREFIX")
 @DefaultStringValue("TreeNode_")
 String TREENODE_PREFIX();

 /**
  * Shares the dashboard_publish_dashboard_dialog stem with DASHBOARD_PUBLISH_DASHBOARD_DIALOG and
  * CHECKBOX_PUBLISH_DASHBOARD_KEEP_PRIVATE and adds _name.
  */
 @Key("TXT_PUBLISH_DASHBOARD_NAME")
 @DefaultStringValue("dashboard_publish_dashboard_dialog_name")
 String TXT_PUBLISH_DASHBOARD_NAME();

 /**
  * User drop-down and user icon drop-down, both lower camel case.
  */
 @Key("USER_DROP_DOWN")
 @DefaultStringValue("userDropDown")
 String USER_DROP_DOWN();

 @Key("USER_ICON_DROP_DOWN")
 @DefaultStringValue("userIconDropDown")
 String USER_ICON_DROP_DOWN();

 @Key("WEBCUBE_LINK")
 @DefaultStringValue("webcubeLink")
 String WEBCUBE_LINK();

 /**
  * WI_* action defaults end in WI, as in BackToUserWI and DelegateWI. The three suffix keys,
  * _LastUser, _Parallel and _Step, start with an underscore instead.
  */
 @Key("WI_BACKTOUSER")
 @DefaultStringValue("BackToUserWI")
 String WI_BACKTOUSER();

 @Key("WI_DELEGATE")
 @DefaultStringValue("DelegateWI")
 String WI_DELEGATE();

 @Key("WI_INFOTEXT")
 @DefaultStringValue("InfoTextWI")
 String WI_INFOTEXT();

 /**
  * Suffix-shaped, like _Parallel and _Step below.
  */
 @Key("WI_LASTUSER_SUFFIX")
 @DefaultStringValue("_LastUser")
 String WI_LASTUSER_SUFFIX();

 @Key("WI_PARALLEL_SUFFIX")
 @DefaultStringValue("_Parallel")
 String WI_PARALLEL_SUFFIX();

 @Key("WI_RELEASE")
 @DefaultStringValue("ReleaseWI")
 String WI_RELEASE();

 @Key("WI_SELECTRCVR")
 @DefaultStringValue("SelectRcvrWI")
 String WI_SELECTRCVR();

 @Key("WI_SENDCOPY")
 @DefaultStringValue("SendCopyWI")
 String WI_SENDCOPY();

 @Key("WI_STEP_SUFFIX")
 @DefaultStringValue("_Step")
 String WI_STEP_SUFFIX();

 @Key("WI_SUSPEND")
 @DefaultStringValue("SuspendWI")
 String WI_SUSPEND();

 /**
  * Workstack actions: remove, remove all, remove all terminated, terminate, and terminate and
  * remove, all lower camel case workstack defaults.
  */
 @Key("WORKSTACK_REMOVE")
 @DefaultStringValue("workstackRemove")
 String WORKSTACK_REMOVE();

 @Key("WORKSTACK_REMOVE_ALL")
 @DefaultStringValue("workstackRemoveAll")
 String WORKSTACK_REMOVE_ALL();

 @Key("WORKSTACK_REMOVE_ALL_TERMINATED")
 @DefaultStringValue("workstackRemoveAllTerminated")
 String WORKSTACK_REMOVE_ALL_TERMINATED();

 @Key("WORKSTACK_TERMINATE")
 @DefaultStringValue("workstackTerminate")
 String WORKSTACK_TERMINATE();

 @Key("WORKSTACK_TERMINATE_AND_REMOVE")
 @DefaultStringValue("workstackTerminateAndRemove")
 String WORKSTACK_TERMINATE_AND_REMOVE();
}
