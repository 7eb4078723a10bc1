package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

/**
 * locale consts object
 */
public interface GUIResourceIDs extends Constants {

	@DefaultStringValue("FilterRulesExpiryDate")
	@Key ("FILTER_RULES_EXPIRY_DATE")
	public String FILTER_RULES_EXPIRY_DATE();
	
	@DefaultStringValue("FilterRulesContextMenuAddFilterRule")
	@Key ("FILTER_RULES_CONTEXTMENU_ADD_FILTER_RULE")
	public String FILTER_RULES_CONTEXTMENU_ADD_FILTER_RULE();

	@DefaultStringValue("FilterRulesContextMenuEditFilterRule")
	@Key ("FILTER_RULES_CONTEXTMENU_EDIT_FILTER_RULE")
	public String FILTER_RULES_CONTEXTMENU_EDIT_FILTER_RULE();

	/**
	 * The default text is returned as written, including its first character, whenever no locale
	 * file supplies this key.
	 */
	@DefaultStringValue("=FilterRulesContextMenuDeleteFilterRules")
	@Key ("FILTER_RULES_CONTEXTMENU_DELETE_FILTER_RULE")
	public String FILTER_RULES_CONTEXTMENU_DELETE_FILTER_RULE();

	@DefaultStringValue("=FilterRulesContextMenuChangeIndex")
	@Key ("FILTER_RULES_CONTEXTMENU_CHANGE_INDEX")
	public String FILTER_RULES_CONTEXTMENU_CHANGE_INDEX();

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
	
	/**
	 * This is a separate entry from FILTER_RULES_EXPIRY_DATE, with its own key, so each needs its
	 * own translation.
	 */
	@DefaultStringValue("FilterRuleExpiryDate")
	@Key ("FILTER_RULE_EXPIRY_DATE")
	public String FILTER_RULE_EXPIRY_DATE();
	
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
	
	@DefaultStringValue("FilterRuleAdd")
	@Key ("FILTER_RULE_ADD")
	public String FILTER_RULE_ADD();
	
	/**
	 * The key and the method name are what locale files match against. The spelling of the default
	 * text plays no part in the lookup.
	 */
	@DefaultStringValue("FilterRuleChangeIngexNumberSpinner")
	@Key ("FILTER_RULE_CHANGE_INDEX_NUMBER_SPINNER")
	public String FILTER_RULE_CHANGE_INDEX_NUMBER_SPINNER();
	
	@DefaultStringValue("FilterRuleDescriptorsDescriptor")
	@Key ("FILTER_RULE_DESCRIPTORS_DESCRIPTOR")
	public String FILTER_RULE_DESCRIPTORS_DESCRIPTOR();
	
	@DefaultStringValue("FilterRuleDescriptorsOperator")
	@Key ("FILTER_RULE_DESCRIPTORS_OPERATOR")
	public String FILTER_RULE_DESCRIPTORS_OPERATOR();
	
	@DefaultStringValue("FilterRuleDescriptorsValue")
	@Key ("FILTER_RULE_DESCRIPTORS_VALUE")
	public String FILTER_RULE_DESCRIPTORS_VALUE();

	@DefaultStringValue("FilterRulesExitCheckbox")
	@Key ("FILTER_RULES_EXIT_CHECKBOX")
	public String FILTER_RULES_EXIT_CHECKBOX();
	
	@DefaultStringValue("FilterRulesExit")
	@Key ("FILTER_RULES_EXIT")
	public String FILTER_RULES_EXIT();
	
	@DefaultStringValue("FilterRuleRemove")
	@Key ("FILTER_RULE_REMOVE")
	public String FILTER_RULE_REMOVE();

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
	 * The key INVITE_USER_POP_OVER and the default text differ in wording. Translations are found
	 * by the key alone.
	 */
	@DefaultStringValue("InviteUserButtonPopOver")
	@Key ("INVITE_USER_POP_OVER")
	public String INVITE_USER_POP_OVER();

	@DefaultStringValue("iecmLink")
	@Key ("IECM_LINK")
	public String IECM_LINK();

	/**
	 * Lookup goes by the key FILTER_RULE_COPY_LINK, not by the default text. Locale files must use
	 * the key, even though the default text has a different name.
	 */
	@DefaultStringValue("copyToClipboard")
	@Key ("FILTER_RULE_COPY_LINK")
	public String FILTER_RULE_COPY_LINK();
	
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

	@DefaultStringValue("Left_Nav_Expand_Navigation")
	@Key ("LEFT_NAV_EXPAND_NAVIGATION")
	public String LEFT_NAV_EXPAND_NAVIGATION();

	@DefaultStringValue("Left_Nav_Pin_Navigation")
	@Key ("LEFT_NAV_PIN_NAVIGATION")
	public String LEFT_NAV_PIN_NAVIGATION();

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

	@DefaultStringValue("LeftNav_Workbasket_Foreign_TreeRoot")
	@Key ("LEFT_NAV_WORKBASKET_FOREIGN_ROOT")
	public String LEFT_NAV_WORKBASKET_FOREIGN_ROOT();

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
	 * This value ends in an underscore and is returned exactly as written, so whatever is appended
	 * to it follows directly after the underscore. Removing the underscore changes every string
	 * built from it.
	 */
	@DefaultStringValue("LeftNav_FilingDlg_")
	@Key ("LEFT_NAV_FILING_PREFIX")
	public String LEFT_NAV_FILING_PREFIX();

	/**
	 * This prefix is also the start of the other LeftNav_ prefixes. Any code that tests strings
	 * with this value as a prefix will match those longer prefixes as well.
	 */
	@DefaultStringValue("LeftNav_")
	@Key ("LEFT_NAV_PREFIX")
	public String LEFT_NAV_PREFIX();

	/**
	 * This is a prefix ending in an underscore, like the other *_PREFIX entries. Its text has to
	 * stay in step with whatever strings are built from it.
	 */
	@DefaultStringValue("LeftNav_DocClass_")
	@Key ("LEFT_NAV_DOCUMENTCLASS_PREFIX")
	public String LEFT_NAV_DOCUMENTCLASS_PREFIX();

	@DefaultStringValue("LeftNav_FolderClass_")
	@Key ("LEFT_NAV_FOLDER_PREFIX")
	public String LEFT_NAV_FOLDER_PREFIX();

	/**
	 * The constant name starts with LEFTNAV while its siblings start with LEFT_NAV. Callers must
	 * use the name exactly as it stands.
	 */
	@DefaultStringValue("CSB_")
	@Key ("LEFTNAV_CSB_PREFIX")
	public String LEFTNAV_CSB_PREFIX();

	@DefaultStringValue("LeftNav_Favorites_DropZone")
	@Key ("LEFT_NAV_FAVORITES_DROP_ZONE")
	public String LEFT_NAV_FAVORITES_DROP_ZONE();

	/**
	 * The key differs from LEFT_NAV_SEARCH_WF only by the trailing _PREFIX, and the value differs
	 * from that entry only by the trailing underscore. The two are separate entries and do not
	 * share a value.
	 */
	@DefaultStringValue("LeftNav_SearchDlgWF_")
	@Key ("LEFT_NAV_SEARCH_WF_PREFIX")
	public String LEFT_NAV_SEARCH_WF_PREFIX();

	@DefaultStringValue("LeftNav_SearchDlgDMS_")
	@Key ("LEFT_NAV_SEARCH_DMS_PREFIX")
	public String LEFT_NAV_SEARCH_DMS_PREFIX();

	/**
	 * This is the longer form of LEFT_NAV_SEARCH_DMS_PREFIX, so a plain starts-with test against
	 * that shorter prefix also matches values built from this one.
	 */
	@DefaultStringValue("LeftNav_SearchDlgDMSRetention_")
	@Key ("LEFT_NAV_SEARCH_DMS_RETENTION_PREFIX")
	public String LEFT_NAV_SEARCH_DMS_RETENTION_PREFIX();

	@DefaultStringValue("LeftNav_Wiki")
	@Key ("LEFT_NAV_WIKI")
	public String LEFT_NAV_WIKI();

	@DefaultStringValue("inviteSubmitButton")
	@Key ("INVITE_SUBMIT_BUTTON")
	public String INVITE_SUBMIT_BUTTON();

	@DefaultStringValue("IconHome")
	@Key ("HOME_ICON")
	public String HOME_ICON();

	@DefaultStringValue("IconHelp")
	@Key ("HELP_ICON")
	public String HELP_ICON();

	@DefaultStringValue("LeftNav_Notifications")
	@Key ("LEFT_NAV_NOTIFICATIONS")
	public String LEFT_NAV_NOTIFICATIONS();

	@DefaultStringValue("IconInviteUser")
	@Key ("INVITE_USER_ICON")
	public String INVITE_USER_ICON();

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

	@DefaultStringValue("ForgotPasswordEmailInputField")
	@Key ("FORGOT_PASSWORD_EMAIL_INPUT")
	public String FORGOT_PASSWORD_EMAIL_INPUT();

	@DefaultStringValue("ForgotPasswordLink")
	@Key ("FORGOT_PASSWORD_LINK")
	public String FORGOT_PASSWORD_LINK();

	@DefaultStringValue("GroupsCarousel_Left_Scroller")
	@Key ("GROUPS_CAROUSEL_LEFT_SCROLLER")
	public String GROUPS_CAROUSEL_LEFT_SCROLLER();
	
	@DefaultStringValue("GroupsCarousel_Right_Scroller")
	@Key ("GROUPS_CAROUSEL_RIGHT_SCROLLER")
	public String GROUPS_CAROUSEL_RIGHT_SCROLLER();
	
	@DefaultStringValue("IconCloseFormPanel")
	@Key ("ICON_CLOSE_FORM_PANEL")
	public String ICON_CLOSE_FORM_PANEL();
	

	@DefaultStringValue("searchInDialog")
	@Key ("ICON_SEARCH_DLG_BUTTON")
	public String ICON_SEARCH_DLG_BUTTON();
	
	/**
	 * This value starts with an underscore, so it is meant to be appended to another string.
	 * Changing that first character changes every string built from it.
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
	 * The leading underscore is part of the returned text, so any string this is joined to gets
	 * the underscore without adding its own separator.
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

	/**
	 * The key must appear in exactly this case in locale files, because property keys are
	 * case-sensitive.
	 */
	@DefaultStringValue("keychangeDialog")
	@Key ("KEYCHANGE_DIALOG")
	public String KEYCHANGE_DIALOG();
	
	@DefaultStringValue("Followed_Objects")
	@Key ("FOLLOWED_OBJECTS")
	public String FOLLOWED_OBJECTS();
	
	@DefaultStringValue("FloatingInfoToggle")
	@Key ("FLOATING_INFO_TOGGLE")
	public String FLOATING_INFO_TOGGLE();

}
