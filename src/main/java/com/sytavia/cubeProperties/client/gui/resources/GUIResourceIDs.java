package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

// Localizable resource IDs of GUI elements.
public interface GUIResourceIDs extends Constants {

	@DefaultStringValue("IconAbout")
	@Key("ABOUT_ICON")
	String ABOUT_ICON();
	
	@DefaultStringValue("Add")
	@Key("ADD")
	String ADD();
	
	@DefaultStringValue("AddFavAsAutostart")
	@Key("AFAV_AS_AUTOSTART")
	String AFAV_AS_AUTOSTART();			
	
	@DefaultStringValue("AnnotationOverview_Arrow")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_ARROW")
	String ANNOTATION_OVERVIEW_ANNOTATION_ARROW();
	
	@DefaultStringValue("AnnotationOverview_Freehandline")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_FREEHANDLINE")
	String ANNOTATION_OVERVIEW_ANNOTATION_FREEHANDLINE();
	
	@DefaultStringValue("AnnotationOverview_Hyperlink")
	@Key("ANNOTATION_OVERVIEW_ANNOTATION_HYPERLINK")
	String ANNOTATION_OVERVIEW_ANNOTATION_HYPERLINK();
	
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
	
	@DefaultStringValue("AssignToPreviousWorkbasket")
	@Key("ASSIGN_TASK_TO_PREVIOUS_WB")
	String ASSIGN_TASK_TO_PREVIOUS_WB();
	
	/**
	 * The value differs from the previous entry only by the "Cc" ending. Keep the two distinct, or
	 * both methods return the same ID.
	 */
	@DefaultStringValue("AssignToPreviousWorkbasketCc")
	@Key("ASSIGN_TASK_TO_PREVIOUS_WB_CC")
	String ASSIGN_TASK_TO_PREVIOUS_WB_CC();
	
	/**
	 * This default starts in lower case, unlike its upper-case neighbours. Returned values are
	 * compared as written, so changing the case changes the ID.
	 */
	@DefaultStringValue("auditTrail")
	@Key("AUDIT_TRAIL")
	String AUDIT_TRAIL();
	
	@DefaultStringValue("IconChangePassword")
	@Key("CHANGEPASSWORD_ICON")
	String CHANGEPASSWORD_ICON();
	
	@DefaultStringValue("IconChangeRole")
	@Key("CHANGEROLE_ICON")
	String CHANGEROLE_ICON();
	
	@DefaultStringValue("changeColumn")
	@Key("CHANGE_COLUMN")
	String CHANGE_COLUMN();
	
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
	 * The default value follows the dashboard_ naming used by the DASHBOARD_ entries, not the
	 * checkBox naming of the neighbouring CHECKBOX_ entries.
	 */
	@DefaultStringValue("dashboard_publish_dashboard_dialog_keep_private")
	@Key("CHECKBOX_PUBLISH_DASHBOARD_KEEP_PRIVATE")
	String CHECKBOX_PUBLISH_DASHBOARD_KEEP_PRIVATE();	
	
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
	
	@DefaultStringValue("CheckedOutDocsPane")
	@Key("CHECKEDOUT_DOCUMENTS_PANE")
	String CHECKEDOUT_DOCUMENTS_PANE();
	
	/**
	 * The value ends with an underscore, so text appended to it keeps that underscore as a
	 * separator. Translations must keep the trailing underscore, or the joined IDs change shape.
	 */
	@DefaultStringValue("CheckedOutDoc_")
	@Key("CHECKEDOUT_DOCUMENT_PREFIX")
	String CHECKEDOUT_DOCUMENT_PREFIX();
	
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
	
	@DefaultStringValue("markActual")
	@Key("CHECKIN_DLG_MARK_AS_ACTUAL")
	String CHECKIN_DLG_MARK_AS_ACTUAL();
	
	@DefaultStringValue("makeNewVersion")
	@Key("CHECKIN_DLG_MARK_NEW_VERSION")
	String CHECKIN_DLG_MARK_NEW_VERSION();
	
	@DefaultStringValue("mutability")
	@Key("CHECKIN_DLG_MUTABILITY")
	String CHECKIN_DLG_MUTABILITY();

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
	
	@DefaultStringValue("CollaborationProjectsPane")
	@Key("COLLABORATION_PANE")
	String COLLABORATION_PANE();
	
	@DefaultStringValue("collapseAll")
	@Key("COLLAPSE_ALL")
	String COLLAPSE_ALL();
		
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
	 * The key mentions a content menu while the default value is the short "WBShare". Only the key
	 * ties translations to this method.
	 */
	@DefaultStringValue("WBShare")
	@Key("CONTENT_MENU_WB_SHARE")
	String CONTENT_MENU_WB_SHARE();
	
	/**
	 * The explicit public changes nothing, because interface methods are public anyway. It only
	 * differs in style from the other entries.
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
	
	@DefaultStringValue("contextMenuAddGroup")
	@Key("CONTEXT_MENU_ADD_GROUPING")
	String CONTEXT_MENU_ADD_GROUPING();
	
	/**
	 * The default value equals the key itself, unlike the camel-case defaults elsewhere. Anything
	 * matching on the returned text sees the upper-case form.
	 */
	@DefaultStringValue("CONTEXT_MENU_ANNOTATION_OPTIONS")
	@Key("CONTEXT_MENU_ANNOTATION_OPTIONS")
	String CONTEXT_MENU_ANNOTATION_OPTIONS();
	
	@DefaultStringValue("contextMenuChangeColumns")
	@Key("CONTEXT_MENU_CHANGE_COLUMNS")
	String CONTEXT_MENU_CHANGE_COLUMNS();
	
	/**
	 * Despite the CONTEXT_MENU_ key, the default value is the icon-style name also used by the
	 * ..._ICON entries. Callers depend on this exact text.
	 */
	@DefaultStringValue("IconChangeDocClass")
	@Key("CONTEXT_MENU_CHANGE_DOC_CLASS")
	String CONTEXT_MENU_CHANGE_DOC_CLASS();
	
	/**
	 * The default value equals the key itself, like CONTEXT_MENU_ANNOTATION_OPTIONS.
	 */
	@DefaultStringValue("CONTEXT_MENU_DELETE_ANNOTATION")
	@Key("CONTEXT_MENU_DELETE_ANNOTATION")
	String CONTEXT_MENU_DELETE_ANNOTATION();

	@DefaultStringValue("contextMenuLayoutOption")
	@Key("CONTEXT_MENU_LAYOUT_OPTION")
	String CONTEXT_MENU_LAYOUT_OPTION();

	@DefaultStringValue("contextMenuModeOption")
	@Key("CONTEXT_MENU_MODE_OPTION")
	String CONTEXT_MENU_MODE_OPTION();
	
	/**
	 * Another trailing-underscore value. A locale that rewrites it changes every string built on
	 * top of it, not just one label.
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
	 * Unlike its sibling context-menu entries, this value ends with an underscore. Text joined
	 * after it gets a separator.
	 */
	@DefaultStringValue("contextMenuResultlistAlternative_")
	@Key("CONTEXT_MENU_RESULTLIST_ALTERNATIVE")
	String CONTEXT_MENU_RESULTLIST_ALTERNATIVE();
	
	/**
	 * The default value equals the key itself, like CONTEXT_MENU_ANNOTATION_OPTIONS.
	 */
	@DefaultStringValue("CONTEXT_MENU_SELECT_ANNOTATION")
	@Key("CONTEXT_MENU_SELECT_ANNOTATION")
	String CONTEXT_MENU_SELECT_ANNOTATION();
	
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
	 * The CONTROL_ values from here on start with an underscore, so they read as suffixes.
	 * Appended to a base name, they keep a single separator, for example "Name" + "_Button" gives
	 * "Name_Button".
	 */
	@DefaultStringValue("_Button")
	@Key("CONTROL_BUTTON")
	String CONTROL_BUTTON();
	
	@DefaultStringValue("_CheckBox")
	@Key("CONTROL_CHECKBOX")
	String CONTROL_CHECKBOX();
	
	/**
	 * Unlike the other CONTROL_ values, this one has no leading underscore. Text appended before
	 * it joins with no separator.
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
	 * The popup and proposals values are prefixes with a trailing underscore, the mirror of the
	 * suffix-style control values around them.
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
	
	@DefaultStringValue("_SpinnerDown")
	@Key("CONTROL_SPINNER_DOWN")
	String CONTROL_SPINNER_DOWN();
	
	@DefaultStringValue("_SpinnerUp")
	@Key("CONTROL_SPINNER_UP")
	String CONTROL_SPINNER_UP();
	
	@DefaultStringValue("_TextArea")
	@Key("CONTROL_TEXTAREA")
	String CONTROL_TEXTAREA();
	
	@DefaultStringValue("_ThreeStateCheckbox")
	@Key("CONTROL_THREE_STATE_CHECKBOX")
	String CONTROL_THREE_STATE_CHECKBOX();
	
	@DefaultStringValue("CreateDirectory")
	@Key("CREATE_DIRECTORY")
	String CREATE_DIRECTORY();
		
	/**
	 * This is a suffix with a leading underscore, matching the CONTROL_ suffix convention.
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
	 * This is a prefix with a trailing underscore, matching CONTEXT_MENU_PREFIX and
	 * CHECKEDOUT_DOCUMENT_PREFIX.
	 */
	@DefaultStringValue("Custom_")
	@Key("CUSTOM_PREFIX")
	String CUSTOM_PREFIX();
	
	@DefaultStringValue("Dashboard")
	@Key("DASHBOARD")
	String DASHBOARD();
	
	@DefaultStringValue("dashboard_activityfeed_database")
	@Key("DASHBOARD_ACTIVITYFEED_DATABASE")
	String DASHBOARD_ACTIVITYFEED_DATABASE();
	
	@DefaultStringValue("dashboard_autolayout_dialog")
	@Key("DASHBOARD_AUTOLAYOUT_DIALOG")
	String DASHBOARD_AUTOLAYOUT_DIALOG();
	
	@DefaultStringValue("dashboard_configure_dashboard_dialog")
	@Key("DASHBOARD_CONFIGURE_DASHBOARD_DIALOG")
	String DASHBOARD_CONFIGURE_DASHBOARD_DIALOG();		
}
