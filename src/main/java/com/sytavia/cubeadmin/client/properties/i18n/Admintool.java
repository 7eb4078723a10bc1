package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface Admintool extends Constants {

	@DefaultStringValue("Add Doxis4 CSB to profile")
	@Key("ADD_CSB_NODE")
	public String ADD_CSB_NODE();

	@DefaultStringValue("Use load balancing")
	@Key("ADM_LOADBALANCING")
	public String ADM_LOADBALANCING();

	/**
	 * The %1 is returned literally, because Constants does no argument formatting. Callers must
	 * replace the placeholder themselves, so keep the token spelled exactly as they expect.
	 */
	@DefaultStringValue("Logon to %1")
	@Key("ADM_SYSTEM_LOGIN_TITLE")
	public String ADM_SYSTEM_LOGIN_TITLE();

	@DefaultStringValue("Use Transparent Application Failover (TAF)")
	@Key("ADM_TRANSPARENT_APPLICATION_FAILOVER")
	public String ADM_TRANSPARENT_APPLICATION_FAILOVER();

	@DefaultStringValue("Confirm deletion")
	@Key("CONFIRM_DELETION")
	public String CONFIRM_DELETION();

	@DefaultStringValue("Descriptor profiles")
	@Key("DESCRIPTOR_PROFILE")
	public String DESCRIPTOR_PROFILE();

	@DefaultStringValue("This profile name has already been used.")
	@Key("ERR_PROFILENAME_ALREADY_USED")
	public String ERR_PROFILENAME_ALREADY_USED();

	@DefaultStringValue("ITA-Server")
	@Key("NEW_PROFILE_ITA")
	public String NEW_PROFILE_ITA();

	@DefaultStringValue("Doxis4 CSB")
	@Key("NEW_PROFILE_SEDNA")
	public String NEW_PROFILE_SEDNA();

	@DefaultStringValue("Select the profile type.")
	@Key("NEW_PROFILE_SELECT_TYPE")
	public String NEW_PROFILE_SELECT_TYPE();

	@DefaultStringValue("Order")
	@Key("ORDER")
	public String ORDER();

	@DefaultStringValue("Doxis4 Imaging Service URL")
	@Key("RENDERING_SERVICE_URL")
	public String RENDERING_SERVICE_URL();

	/**
	 * The text ends without punctuation, so callers can append something after it. Adding a
	 * trailing period would change how the combined message reads.
	 */
	@DefaultStringValue("Script definitions successfully saved and reloaded on")
	@Key("SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED")
	public String SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED();

	@DefaultStringValue("Autologon")
	@Key("TXT_AUTOLOGIN")
	public String TXT_AUTOLOGIN();

	@DefaultStringValue("Automatically upload file to the server")
	@Key("TXT_AUTOUPLOAD_FILE_TO_SERVER")
	public String TXT_AUTOUPLOAD_FILE_TO_SERVER();

	@DefaultStringValue("Export as PDF")
	@Key("TXT_EXPORTVIEW_EXPORT_PDF")
	public String TXT_EXPORTVIEW_EXPORT_PDF();

	@DefaultStringValue("ID")
	@Key("TXT_Id")
	public String TXT_Id();

	@DefaultStringValue("Display current version")
	@Key("TXT_SHOW_CURRENT_VERSION")
	public String TXT_SHOW_CURRENT_VERSION();

	@DefaultStringValue("Display with web browser")
	@Key("TXT_SHOW_DOCUMENT_VIA_PLUGIN")
	public String TXT_SHOW_DOCUMENT_VIA_PLUGIN();

	@DefaultStringValue("Display referenced version")
	@Key("TXT_SHOW_EXACT_VERSION")
	public String TXT_SHOW_EXACT_VERSION();

	@DefaultStringValue("Display latest version")
	@Key("TXT_SHOW_NEWEST_VERSION")
	public String TXT_SHOW_NEWEST_VERSION();

	@DefaultStringValue("Display")
	@Key("TXT_VIEW")
	public String TXT_VIEW();

	@DefaultStringValue("There are changes that have not yet been saved. Do you want to continue? All unsaved changes will be lost.")
	@Key("UNSAVED_CHANGES_MESSAGE")
	public String UNSAVED_CHANGES_MESSAGE();

	@DefaultStringValue("Unsaved changes")
	@Key("UNSAVED_CHANGES_TITLE")
	public String UNSAVED_CHANGES_TITLE();

	@DefaultStringValue("This input field must not be empty.")
	@Key("VALIDATION_ERROR_EMPTY_FIELD")
	public String VALIDATION_ERROR_EMPTY_FIELD();

	@DefaultStringValue("Validation error. Some of the entries could not be applied.")
	@Key("VALIDATION_ERROR_ERROR_MESSAGE_TEXT")
	public String VALIDATION_ERROR_ERROR_MESSAGE_TEXT();

	@DefaultStringValue("Enter an integer.")
	@Key("VALIDATION_ERROR_NONINTEGER_FIELD")
	public String VALIDATION_ERROR_NONINTEGER_FIELD();

	@DefaultStringValue("Wiki descriptor profiles")
	@Key("WIKI_DESCRIPTOR_PROFILE")
	public String WIKI_DESCRIPTOR_PROFILE();

	@DefaultStringValue("Poland")
	@Key("adb_defaultCountryPl")
	public String adb_defaultCountryPl();

	@DefaultStringValue("An error occurred...")
	@Key("adm.exception.header")
	public String adm_exception_header();

	@DefaultStringValue("Error details")
	@Key("adm.exception.stack")
	public String adm_exception_stack();

	@DefaultStringValue("Doxis4 webCube")
	@Key("adm.rootnode")
	public String adm_rootnode();

	@DefaultStringValue("Active")
	@Key("adm_Active")
	public String adm_Active();

	@DefaultStringValue("Use checkout feature")
	@Key("adm_Checkout")
	public String adm_Checkout();

	@DefaultStringValue("Delete")
	@Key("adm_Delete")
	public String adm_Delete();

	@DefaultStringValue("Directory class")
	@Key("adm_DirectoryClass")
	public String adm_DirectoryClass();

	@DefaultStringValue("Use favorites")
	@Key("adm_Favorites")
	public String adm_Favorites();

	@DefaultStringValue("RSS feeds")
	@Key("adm_Feeds")
	public String adm_Feeds();

	@DefaultStringValue("Apply changes")
	@Key("adm_HeadInitialize")
	public String adm_HeadInitialize();

	@DefaultStringValue("Reinitialize")
	@Key("adm_Initialize")
	public String adm_Initialize();

	@DefaultStringValue("LCID:")
	@Key("adm_LCID")
	public String adm_LCID();

	@DefaultStringValue("Image for logo")
	@Key("adm_Logo")
	public String adm_Logo();

	@DefaultStringValue("Max. number of autostart objects")
	@Key("adm_MaxAutostartLimit")
	public String adm_MaxAutostartLimit();

	@DefaultStringValue("Maximum number of search results")
	@Key("adm_MaxHitLimit")
	public String adm_MaxHitLimit();

	@DefaultStringValue("Max. number of recently used objects")
	@Key("adm_MaxRecentlyUsed")
	public String adm_MaxRecentlyUsed();

	@DefaultStringValue("File name extension")
	@Key("adm_MimeName")
	public String adm_MimeName();

	@DefaultStringValue("MIME type")
	@Key("adm_MimeType")
	public String adm_MimeType();

	@DefaultStringValue("Name")
	@Key("adm_Name")
	public String adm_Name();

	@DefaultStringValue("Personal directory classes")
	@Key("adm_PrivateDirectoryClasses")
	public String adm_PrivateDirectoryClasses();

	@DefaultStringValue("Properties")
	@Key("adm_Properties")
	public String adm_Properties();

	@DefaultStringValue("Public directory classes")
	@Key("adm_PublicDirectoryClasses")
	public String adm_PublicDirectoryClasses();

	@DefaultStringValue("Reload server")
	@Key("adm_ReloadServer")
	public String adm_ReloadServer();

	@DefaultStringValue("SSL")
	@Key("adm_SSL")
	public String adm_SSL();

	@DefaultStringValue("Save")
	@Key("adm_Save")
	public String adm_Save();

	@DefaultStringValue("Script definitions (Doxis4 CSB)")
	@Key("adm_ScriptingKonfigurationita")
	public String adm_ScriptingKonfigurationita();

	@DefaultStringValue("Script definitions (workflow)")
	@Key("adm_ScriptingKonfigurationwork")
	public String adm_ScriptingKonfigurationwork();

	@DefaultStringValue("Search class")
	@Key("adm_Searchclasses")
	public String adm_Searchclasses();

	@DefaultStringValue("Server profile")
	@Key("adm_Server")
	public String adm_Server();

	@DefaultStringValue("Server profiles")
	@Key("adm_ServerKonfiguration")
	public String adm_ServerKonfiguration();

	@DefaultStringValue("Process step")
	@Key("adm_Step")
	public String adm_Step();

	@DefaultStringValue("System settings")
	@Key("adm_SystemKonfiguration")
	public String adm_SystemKonfiguration();

	@DefaultStringValue("URL")
	@Key("adm_URL")
	public String adm_URL();

	@DefaultStringValue("Apply")
	@Key("adm_Update")
	public String adm_Update();

	@DefaultStringValue("Value")
	@Key("adm_Value")
	public String adm_Value();

	@DefaultStringValue("Process version")
	@Key("adm_Version")
	public String adm_Version();

	@DefaultStringValue("Workbasket")
	@Key("adm_WorkBaskets")
	public String adm_WorkBaskets();

	@DefaultStringValue("Export system information")
	@Key("adm_Zip")
	public String adm_Zip();

	@DefaultStringValue("Account management")
	@Key("adm_account_management")
	public String adm_account_management();

	@DefaultStringValue("Enable organization")
	@Key("adm_activate_system")
	public String adm_activate_system();

	@DefaultStringValue("Automatic/adaptive")
	@Key("adm_adaptive_use_captcha")
	public String adm_adaptive_use_captcha();

	@DefaultStringValue("Add MIME type")
	@Key("adm_addMimeType")
	public String adm_addMimeType();

	@DefaultStringValue("Add design")
	@Key("adm_add_color_scheme")
	public String adm_add_color_scheme();

	@DefaultStringValue("Add Doxis4 Imaging Service URL")
	@Key("adm_add_new_rendering_service_url")
	public String adm_add_new_rendering_service_url();

	@DefaultStringValue("Doxis4 webCube administration")
	@Key("adm_administration")
	public String adm_administration();

	@DefaultStringValue("Address")
	@Key("adm_adress")
	public String adm_adress();

	@DefaultStringValue("All")
	@Key("adm_all")
	public String adm_all();

	@DefaultStringValue("Allow logging on without a role")
	@Key("adm_allow_login_without_role")
	public String adm_allow_login_without_role();

	@DefaultStringValue("Permitted roles")
	@Key("adm_allowed_roles")
	public String adm_allowed_roles();

	@DefaultStringValue("already available")
	@Key("adm_already")
	public String adm_already();

	@DefaultStringValue("On every logon")
	@Key("adm_always_use_captcha")
	public String adm_always_use_captcha();

	@DefaultStringValue("Archive server name")
	@Key("adm_archivServerName")
	public String adm_archivServerName();

	@DefaultStringValue("Archive server port")
	@Key("adm_archivServerPort")
	public String adm_archivServerPort();

	@DefaultStringValue("Record class")
	@Key("adm_archivefolderclass")
	public String adm_archivefolderclass();

	@DefaultStringValue("Audit trail operation number for \"Invite user\"")
	@Key("adm_audit_trail_operation_number_for_invite")
	public String adm_audit_trail_operation_number_for_invite();

	@DefaultStringValue("Audit trail operation number for \"Share link\"")
	@Key("adm_audit_trail_operation_number_for_sharing")
	public String adm_audit_trail_operation_number_for_sharing();

	/**
	 * Yes/No options for the dashboard auto-open choices. Note the plural "options" in the key
	 * below. Both keys must match the properties files exactly, including that spelling.
	 */
	@DefaultStringValue("Yes")
	@Key("adm_auto_open_dashboards_option_yes")
	public String adm_auto_open_dashboards_option_yes();

	@DefaultStringValue("No")
	@Key("adm_auto_open_dashboards_options_no")
	public String adm_auto_open_dashboards_options_no();

	@DefaultStringValue("Open navigation entry automatically")
	@Key("adm_auto_open_navigation_dashboard")
	public String adm_auto_open_navigation_dashboard();

	@DefaultStringValue("Open public dashboards automatically")
	@Key("adm_auto_open_public_dashboards")
	public String adm_auto_open_public_dashboards();

	@DefaultStringValue("Available")
	@Key("adm_available")
	public String adm_available();

	@DefaultStringValue("Back")
	@Key("adm_back")
	public String adm_back();

	@DefaultStringValue("Base color")
	@Key("adm_base_color")
	public String adm_base_color();

	@DefaultStringValue("Custom")
	@Key("adm_bndefined")
	public String adm_bndefined();

	/**
	 * The hyphenated key differs from the method name, which uses an underscore. Translations are
	 * matched on the key with the hyphen.
	 */
	@DefaultStringValue("Border color")
	@Key("adm_border-color")
	public String adm_border_color();

	@DefaultStringValue("Browser window size")
	@Key("adm_browser_window_size")
	public String adm_browser_window_size();

	/**
	 * The key name and the displayed text describe different actions. The UI shows the text, so
	 * change the key only together with all properties files.
	 */
	@DefaultStringValue("Display users that were (logically) deleted In Doxis4 cubeDesigner")
	@Key("adm_buton_delete_nonexisting_users")
	public String adm_buton_delete_nonexisting_users();

	@DefaultStringValue("Delete all users")
	@Key("adm_button_delete_all_users")
	public String adm_button_delete_all_users();

	/**
	 * The same applies here. The key mentions deletion while the label says "Display", and only
	 * the label reaches the user.
	 */
	@DefaultStringValue("Display inactive users")
	@Key("adm_button_delete_inactive_users")
	public String adm_button_delete_inactive_users();

	/**
	 * The same applies to this entry. Code refers to the key name, while users see the label.
	 */
	@DefaultStringValue("Display all users")
	@Key("adm_button_delete_selected_users")
	public String adm_button_delete_selected_users();

	@DefaultStringValue("Delete users")
	@Key("adm_button_delete_users")
	public String adm_button_delete_users();

	@DefaultStringValue("Reset all")
	@Key("adm_button_reset_system")
	public String adm_button_reset_system();

	@DefaultStringValue("Abort if a workflow login error occurs")
	@Key("adm_cancel_login")
	public String adm_cancel_login();

	/**
	 * The %1 placeholder must be substituted by the caller before display, as with the other
	 * confirmation prompts below.
	 */
	@DefaultStringValue("Do you really want to delete script %1?")
	@Key("adm_cdel0")
	public String adm_cdel0();

	@DefaultStringValue("Do you really want to delete this server?")
	@Key("adm_cdel1")
	public String adm_cdel1();

	/**
	 * This prompt also carries a raw %1 that the caller fills in.
	 */
	@DefaultStringValue("Delete server %1?")
	@Key("adm_cdel2")
	public String adm_cdel2();

	/**
	 * This prompt also carries a raw %1 that the caller fills in.
	 */
	@DefaultStringValue("Delete script %1?")
	@Key("adm_cdel3")
	public String adm_cdel3();

	@DefaultStringValue("Audit trail and history")
	@Key("adm_change_audit_trail_settings")
	public String adm_change_audit_trail_settings();

	@DefaultStringValue("Update interval")
	@Key("adm_change_audit_trail_timer_interval")
	public String adm_change_audit_trail_timer_interval();

	@DefaultStringValue("Note: Default profile has been changed.")
	@Key("adm_changedserver")
	public String adm_changedserver();

	@DefaultStringValue("Checked out")
	@Key("adm_checkbox_checked_out")
	public String adm_checkbox_checked_out();

	@DefaultStringValue("Collaboration projects")
	@Key("adm_checkbox_collaboration")
	public String adm_checkbox_collaboration();

	@DefaultStringValue("Dashboards")
	@Key("adm_checkbox_dashboards")
	public String adm_checkbox_dashboards();

	@DefaultStringValue("Favorites")
	@Key("adm_checkbox_favorites")
	public String adm_checkbox_favorites();

	@DefaultStringValue("Filing environments")
	@Key("adm_checkbox_filing")
	public String adm_checkbox_filing();

	@DefaultStringValue("Recently used objects")
	@Key("adm_checkbox_mru")
	public String adm_checkbox_mru();

	@DefaultStringValue("No background color")
	@Key("adm_checkbox_no_background_color")
	public String adm_checkbox_no_background_color();

	@DefaultStringValue("Searches")
	@Key("adm_checkbox_search")
	public String adm_checkbox_search();

	@DefaultStringValue("Display labels")
	@Key("adm_checkbox_show_labels")
	public String adm_checkbox_show_labels();

	@DefaultStringValue("Wiki")
	@Key("adm_checkbox_wiki")
	public String adm_checkbox_wiki();

	@DefaultStringValue("Workbaskets")
	@Key("adm_checkbox_workbaskets")
	public String adm_checkbox_workbaskets();

	@DefaultStringValue("Edit documents")
	@Key("adm_checkoutapplet")
	public String adm_checkoutapplet();

	@DefaultStringValue("Path to local storage")
	@Key("adm_checkoutpath")
	public String adm_checkoutpath();

	@DefaultStringValue("Choose...")
	@Key("adm_choose")
	public String adm_choose();

	@DefaultStringValue("Selected roles")
	@Key("adm_choose_role")
	public String adm_choose_role();

	@DefaultStringValue("Include directory with script definitions, custom JSPs and custom Java scripts")
	@Key("adm_classesexport")
	public String adm_classesexport();

	@DefaultStringValue("Class name")
	@Key("adm_classname")
	public String adm_classname();

	@DefaultStringValue("Script successfully saved.")
	@Key("adm_classsaved")
	public String adm_classsaved();

	@DefaultStringValue("User ID")
	@Key("adm_cleanup_table_user_id")
	public String adm_cleanup_table_user_id();

	@DefaultStringValue("User")
	@Key("adm_cleanup_table_users")
	public String adm_cleanup_table_users();

	@DefaultStringValue("Close")
	@Key("adm_close")
	public String adm_close();

	@DefaultStringValue("HTML5 viewer")
	@Key("adm_cmbDocumentviewwithHTML5Viewer")
	public String adm_cmbDocumentviewwithHTML5Viewer();

	@DefaultStringValue("OCX Viewer")
	@Key("adm_cmbDocumentviewwithOCX")
	public String adm_cmbDocumentviewwithOCX();

	/**
	 * Shown as "Web browser" although the key names PDF. Lookups depend on the key, not on the
	 * label.
	 */
	@DefaultStringValue("Web browser")
	@Key("adm_cmbDocumentviewwithPDF")
	public String adm_cmbDocumentviewwithPDF();
}
