package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

public interface GUIResourceIDs extends Constants  {
	
	/**
	 * Values ending in "_" are prefixes: callers append an item-specific part to build a full
	 * identifier, so the trailing underscore is the separator and removing it would merge the
	 * prefix into the suffix.
	 */
	@DefaultStringValue("LeftNav_Workbasket_Foreign_TreeItem_")
	@Key("LEFT_NAV_WORKBASKET_FOREIGN_TREE_NODE_PREFIX")
	String LEFT_NAV_WORKBASKET_FOREIGN_TREE_NODE_PREFIX();
	
	/**
	 * Root ids carry no trailing underscore because they name a single element rather than
	 * starting a family of ids.
	 */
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
	
	@DefaultStringValue("LeftNav_Workbasket_ProcessType_Filter_")
	@Key("LEFT_NAV_WORKBASKET_PROCESSTYPE_FILTER")
	String LEFT_NAV_WORKBASKET_PROCESSTYPE_FILTER();
	
	@DefaultStringValue("LeftNav_Workbasket_Repository_Filter_")
	@Key("LEFT_NAV_WORKBASKET_REPOSITORY_FILTER")
	String LEFT_NAV_WORKBASKET_REPOSITORY_FILTER();
	
	@DefaultStringValue("LeftNav_Workbasket_Task_Filter_")
	@Key("LEFT_NAV_WORKBASKET_TASK_FILTER")
	String LEFT_NAV_WORKBASKET_TASK_FILTER();
		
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
	 * Default values do not follow one casing convention; anything that looks elements up by these
	 * ids matches the exact string, so values must not be normalised.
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

	@DefaultStringValue("Mru")
	@Key("MRU")
	String MRU();

	@DefaultStringValue("IconMRU")
	@Key("MRULIST_ICON")
	String MRULIST_ICON();

	/**
	 * MRU_ENTRIES_PREFIX ("MRU_") and MRU ("Mru") differ only by case and the underscore, so they
	 * stay distinct only under case-sensitive comparison.
	 */
	@DefaultStringValue("MRU_")
	@Key("MRU_ENTRIES_PREFIX")
	String MRU_ENTRIES_PREFIX(); 

	@DefaultStringValue("MRUList")
	@Key("MRU_LIST")
	String MRU_LIST(); 
	
	
	@DefaultStringValue("multiInputPanelOrgaElement_")
	@Key("MULTI_INPUT_PANEL_PREFIX_ORGA_ELEMENT")
	String MULTI_INPUT_PANEL_PREFIX_ORGA_ELEMENT();
	
	@DefaultStringValue("multiInputPanelReceiver_")
	@Key("MULTI_INPUT_PANEL_PREFIX_RECEIVER")
	String MULTI_INPUT_PANEL_PREFIX_RECEIVER();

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

	/**
	 * The default value reads "MsvUnselect" here while the neighbouring select-all value starts
	 * with "Mvs"; the two values are independent strings and need not share a prefix.
	 */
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
	
	@DefaultStringValue("PersonDirectories_TreeRoot")
	@Key("PERSONAL_DIRECTORIES_TREE_ROOT")
	String PERSONAL_DIRECTORIES_TREE_ROOT();
	
	@DefaultStringValue("PersonDirectory_TreeItem_")
	@Key("PERSONAL_DIRECTORY_TREE_NODE_PREFIX")
	String PERSONAL_DIRECTORY_TREE_NODE_PREFIX();

	@DefaultStringValue("PersonDirectory_Tree_")
	@Key("PERSONAL_DIRECTORY_TREE_PREFIX")
	String PERSONAL_DIRECTORY_TREE_PREFIX();

	@DefaultStringValue("assignTask_")
	@Key("PREFIX_ASSIGN_TASK")
	String PREFIX_ASSIGN_TASK();	
	
	@DefaultStringValue("assignTaskToPreviousWb_")
	@Key("PREFIX_ASSIGN_TASK_TO_PREVIOUS_WB")
	String PREFIX_ASSIGN_TASK_TO_PREVIOUS_WB();	
	
	/**
	 * The PREFIX_TYPE_ORGA_* and PREFIX_TYPE_RECEIVER_* families share some values ("group_",
	 * "role_", "unit_"), so an id built from one of these prefixes alone does not show which
	 * family it came from; a further distinguishing part is needed when both can appear together.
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
	
	@DefaultStringValue("definition_")
	@Key("PREFIX_TYPE_RECEIVER_DEFINITION")
	String PREFIX_TYPE_RECEIVER_DEFINITION(); 	
	
	/**
	 * Same value as PREFIX_TYPE_ORGA_GROUP; the two can only be told apart by the surrounding id.
	 */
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
			
	@DefaultStringValue("Private")
	@Key("PRIVATE")
	String PRIVATE(); 
			
	@DefaultStringValue("ProcessDefTree")
	@Key("PROCESSDEF_TREE")
	String PROCESSDEF_TREE();	
	
	/**
	 * The value starts with "Icon" even though the key names a tree prefix; the key and the value
	 * are matched separately and neither is derived from the other.
	 */
	@DefaultStringValue("IconProcessdef_")
	@Key("PROCESSDEF_TREE_PREFIX")
	String PROCESSDEF_TREE_PREFIX();	
	
	@DefaultStringValue("Public")
	@Key("PUBLIC")
	String PUBLIC(); 
		
	/**
	 * The value reads "TreeRot", unlike the "TreeRoot" used by the other roots; anything that
	 * refers to this element by the literal value has to use the same spelling.
	 */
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
	
	/**
	 * "QuckSearch" and "QuckSearchShorcuts" are the literal values; QS_SHORTCUTS's value starts
	 * with QS_INPUT's value, so a plain prefix match on "QuckSearch" also matches the shortcuts
	 * element.
	 */
	@DefaultStringValue("QuckSearch")
	@Key("QS_INPUT")
	String QS_INPUT();

	@DefaultStringValue("QuckSearchShorcuts")
	@Key("QS_SHORTCUTS")
	String QS_SHORTCUTS();	
	
	@DefaultStringValue("QuickAccessSettings")
	@Key("QUICK_ACCESS_SETTINGS")
	String QUICK_ACCESS_SETTINGS();	
	
	@DefaultStringValue("addComment")
	@Key("RBN_ADD_COMMENTS")
	String RBN_ADD_COMMENTS();	
	
	@DefaultStringValue("rbn_add_element")
	@Key("RBN_ADD_ELEMENT")
	String RBN_ADD_ELEMENT();	
	
	@DefaultStringValue("IconAddNewDocument")
	@Key("RBN_ADD_NEW_DOCUMENT")
	String RBN_ADD_NEW_DOCUMENT();	
	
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
	
	@DefaultStringValue("rbn_autolayout")
	@Key("RBN_AUTOLAYOUT")
	String RBN_AUTOLAYOUT();
	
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

	@DefaultStringValue("IconCheckIn")
	@Key("RBN_CHECKIN")
	String RBN_CHECKIN();
	
	@DefaultStringValue("IconCheckOut")
	@Key("RBN_CHECKOUT")
	String RBN_CHECKOUT();
	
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
	 * Prefix for ribbon content ids; as with the other "_"-terminated values, the caller appends
	 * the specific part after the underscore.
	 */
	@DefaultStringValue("RbnContent_")
	@Key("RBN_CONTENT_PREFIX")
	String RBN_CONTENT_PREFIX();
		
}
