/*
 * Supplies the fixed, localizable user-interface texts of an administration console as a GWT
 * Constants interface. Each parameterless method returns one string, identified by the lookup key
 * in its @Key annotation and backed by the text in its @DefaultStringValue annotation. GWT
 * deferred binding generates the implementing class when the interface is instantiated through
 * GWT.create. That class resolves each key for the compiled locale from matching properties files
 * and otherwise falls back along the locale chain to the annotated default. The methods share no
 * state and may be called in any order and any number of times. Placeholders such as %1, %count
 * and %date come back unchanged, because Constants performs no formatting.
 */
package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

public interface Admintool extends Constants {

	@DefaultStringValue("Add Doxis4 CSB to profile")
	@Key("ADD_CSB_NODE")
	public String ADD_CSB_NODE();

	/**
	 * A bare label with no terminal period, unlike the full-sentence messages further down.
	 * Punctuation belongs to the value itself, so each translation decides its own, and any colon
	 * a caller adds comes on top of it.
	 */
	@DefaultStringValue("Use load balancing")
	@Key("ADM_LOADBALANCING")
	public String ADM_LOADBALANCING();

	/**
	 * Constants does not interpret the %1 marker, so the returned string literally contains it
	 * until the caller replaces it. For example, replacing %1 with the name alpha turns the
	 * default into "Logon to alpha". A translation has to keep the same marker for that
	 * replacement to keep working in its locale.
	 */
	@DefaultStringValue("Logon to %1")
	@Key("ADM_SYSTEM_LOGIN_TITLE")
	public String ADM_SYSTEM_LOGIN_TITLE();

	/**
	 * The abbreviation in parentheses is part of the value. A translated properties entry replaces
	 * the whole string, so the abbreviation appears in another locale only if that translation
	 * repeats it.
	 */
	@DefaultStringValue("Use Transparent Application Failover (TAF)")
	@Key("ADM_TRANSPARENT_APPLICATION_FAILOVER")
	public String ADM_TRANSPARENT_APPLICATION_FAILOVER();

	/**
	 * Caption text only. The questions about deleting a particular script or server are stored
	 * under the separate adm_cdel keys, so caption and question are translated and looked up
	 * independently.
	 */
	@DefaultStringValue("Confirm deletion")
	@Key("CONFIRM_DELETION")
	public String CONFIRM_DELETION();

	@DefaultStringValue("Descriptor profiles")
	@Key("DESCRIPTOR_PROFILE")
	public String DESCRIPTOR_PROFILE();

	/**
	 * A complete sentence that can stand alone as an error text. It carries no placeholder, so the
	 * rejected profile name itself cannot be shown through this value.
	 */
	@DefaultStringValue("This profile name has already been used.")
	@Key("ERR_PROFILENAME_ALREADY_USED")
	public String ERR_PROFILENAME_ALREADY_USED();

	/**
	 * The visible text and the key share no wording. Lookup depends only on the key, so the text
	 * can be reworded freely without touching callers or the keys in translation files.
	 */
	@DefaultStringValue("ITA-Server")
	@Key("NEW_PROFILE_ITA")
	public String NEW_PROFILE_ITA();

	/**
	 * Shares its default text with navigation.ita-serversscript, but the keys differ. Each can
	 * therefore be translated differently, and changing one default leaves the other untouched.
	 */
	@DefaultStringValue("Doxis4 CSB")
	@Key("NEW_PROFILE_SEDNA")
	public String NEW_PROFILE_SEDNA();

	/**
	 * Full-sentence prompt ending in a period. The two choices it asks about are stored separately
	 * under NEW_PROFILE_ITA and NEW_PROFILE_SEDNA, so each option label is translated on its own.
	 */
	@DefaultStringValue("Select the profile type.")
	@Key("NEW_PROFILE_SELECT_TYPE")
	public String NEW_PROFILE_SELECT_TYPE();

	/**
	 * One of three keys whose default is "Order"; the others are adm_order and
	 * adm_script_execution_order. They are unrelated entries to the generator, so a translation of
	 * one does not carry over to the others.
	 */
	@DefaultStringValue("Order")
	@Key("ORDER")
	public String ORDER();

	/**
	 * The same service name reappears inside the add, remove and confirm-remove texts for the
	 * rendering service URL. Each of those stores its full wording rather than building on this
	 * entry, so a changed service name has to be edited in every one.
	 */
	@DefaultStringValue("Doxis4 Imaging Service URL")
	@Key("RENDERING_SERVICE_URL")
	public String RENDERING_SERVICE_URL();

	/**
	 * The value ends with the word "on" and carries no placeholder, so any date or time after it
	 * has to be appended by the caller. Constants returns just this fragment, and a language that
	 * needs the date elsewhere in the sentence cannot express that through this key alone.
	 */
	@DefaultStringValue("Script definitions successfully saved and reloaded on")
	@Key("SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED")
	public String SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED();

	/**
	 * A single-word label. The labels naming specific autologon mechanisms live under keys such as
	 * adm_loginwithcookie, adm_loginwithKerberos and adm_loginwithNTLM, each resolved
	 * independently of this one.
	 */
	@DefaultStringValue("Autologon")
	@Key("TXT_AUTOLOGIN")
	public String TXT_AUTOLOGIN();

	@DefaultStringValue("Automatically upload file to the server")
	@Key("TXT_AUTOUPLOAD_FILE_TO_SERVER")
	public String TXT_AUTOUPLOAD_FILE_TO_SERVER();

	@DefaultStringValue("Export as PDF")
	@Key("TXT_EXPORTVIEW_EXPORT_PDF")
	public String TXT_EXPORTVIEW_EXPORT_PDF();

	/**
	 * The key mixes upper and lower case, and properties lookup is case-sensitive. A translation
	 * entry written as TXT_ID or txt_id would not be found, so the default "ID" would be returned
	 * for that locale.
	 */
	@DefaultStringValue("ID")
	@Key("TXT_Id")
	public String TXT_Id();

	/**
	 * First of three version-choice labels, for current, referenced and latest version. Longer
	 * explanations of the same three choices are stored separately under the
	 * adm_url_management_parameter_vu keys, so the short and long forms do not share a
	 * translation.
	 */
	@DefaultStringValue("Display current version")
	@Key("TXT_SHOW_CURRENT_VERSION")
	public String TXT_SHOW_CURRENT_VERSION();

	/**
	 * The key speaks of a plugin while the text names the web browser. Only the key ties this
	 * method to its translations, so the text is the sole guide to what users see.
	 */
	@DefaultStringValue("Display with web browser")
	@Key("TXT_SHOW_DOCUMENT_VIA_PLUGIN")
	public String TXT_SHOW_DOCUMENT_VIA_PLUGIN();

	@DefaultStringValue("Display referenced version")
	@Key("TXT_SHOW_EXACT_VERSION")
	public String TXT_SHOW_EXACT_VERSION();

	@DefaultStringValue("Display latest version")
	@Key("TXT_SHOW_NEWEST_VERSION")
	public String TXT_SHOW_NEWEST_VERSION();

	/**
	 * The single word "Display" under TXT_VIEW has no link to the many other keys whose texts
	 * start with Display. Changing this entry alters none of them.
	 */
	@DefaultStringValue("Display")
	@Key("TXT_VIEW")
	public String TXT_VIEW();

	/**
	 * Holds two sentences in one value, the question first and then the consequence. Translators
	 * get the pair as one unit, so a locale can reorder or merge the sentences without any code
	 * change.
	 */
	@DefaultStringValue("There are changes that have not yet been saved. Do you want to continue? All unsaved changes will be lost.")
	@Key("UNSAVED_CHANGES_MESSAGE")
	public String UNSAVED_CHANGES_MESSAGE();

	/**
	 * Title counterpart to UNSAVED_CHANGES_MESSAGE. The two are looked up independently, so a
	 * locale can translate one and still fall back to the default text for the other.
	 */
	@DefaultStringValue("Unsaved changes")
	@Key("UNSAVED_CHANGES_TITLE")
	public String UNSAVED_CHANGES_TITLE();

	/**
	 * One of three VALIDATION_ERROR texts. The empty-field and non-integer texts describe a single
	 * field, while VALIDATION_ERROR_ERROR_MESSAGE_TEXT summarises an apply that only partly
	 * succeeded. The strings only report; no check is done here.
	 */
	@DefaultStringValue("This input field must not be empty.")
	@Key("VALIDATION_ERROR_EMPTY_FIELD")
	public String VALIDATION_ERROR_EMPTY_FIELD();

	@DefaultStringValue("Validation error. Some of the entries could not be applied.")
	@Key("VALIDATION_ERROR_ERROR_MESSAGE_TEXT")
	public String VALIDATION_ERROR_ERROR_MESSAGE_TEXT();

	@DefaultStringValue("Enter an integer.")
	@Key("VALIDATION_ERROR_NONINTEGER_FIELD")
	public String VALIDATION_ERROR_NONINTEGER_FIELD();

	/**
	 * Differs from DESCRIPTOR_PROFILE only by the leading word. Because the two are separate keys,
	 * a translation can word them differently or translate just one of them.
	 */
	@DefaultStringValue("Wiki descriptor profiles")
	@Key("WIKI_DESCRIPTOR_PROFILE")
	public String WIKI_DESCRIPTOR_PROFILE();

	/**
	 * The key starts with adb_ rather than the adm_ prefix of its sibling country entries such as
	 * adm_defaultCountryDe. Lookup uses the key exactly as written, so a translation file needs
	 * the adb_ spelling for this text to be localized.
	 */
	@DefaultStringValue("Poland")
	@Key("adb_defaultCountryPl")
	public String adb_defaultCountryPl();

	@DefaultStringValue("An error occurred...")
	@Key("adm.exception.header")
	public String adm_exception_header();

	/**
	 * Paired with adm.exception.header. The ellipsis in the header and the plain noun phrase here
	 * are both literal characters of their values, repeated or changed per translation.
	 */
	@DefaultStringValue("Error details")
	@Key("adm.exception.stack")
	public String adm_exception_stack();

	/**
	 * Shares its default text with portlets.webcube under a different dotted key. The generator
	 * treats the two as unrelated, so they can diverge in any locale.
	 */
	@DefaultStringValue("Doxis4 webCube")
	@Key("adm.rootnode")
	public String adm_rootnode();

	/**
	 * "Active" is also the default of portlets.active, portlets.dmsPortlets.active,
	 * portlets.technicalSessions.active, portlets.wbPortlets.active and script.def.active. Each
	 * resolves on its own, which lets one English word take context-specific translations.
	 */
	@DefaultStringValue("Active")
	@Key("adm_Active")
	public String adm_Active();

	@DefaultStringValue("Use checkout feature")
	@Key("adm_Checkout")
	public String adm_Checkout();

	/**
	 * "Delete" recurs under cxi.label.delete, portlets.delete, portlets.dmsPortlets.delete,
	 * portlets.technicalSessions.delete and portlets.wbPortlets.delete. A wording change here
	 * touches only adm_Delete.
	 */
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

	/**
	 * The method name mentions initialization while the text reads "Apply changes". Only the key
	 * links the method to its translations, so the name says nothing reliable about the wording.
	 */
	@DefaultStringValue("Apply changes")
	@Key("adm_HeadInitialize")
	public String adm_HeadInitialize();

	/**
	 * The text "Reinitialize" differs from that of adm_HeadInitialize although both keys contain
	 * Initialize; they are independent entries.
	 */
	@DefaultStringValue("Reinitialize")
	@Key("adm_Initialize")
	public String adm_Initialize();

	/**
	 * The trailing colon is part of the value. A caller placing this label before a field gets the
	 * colon from the text itself, and each translation supplies its own punctuation.
	 */
	@DefaultStringValue("LCID:")
	@Key("adm_LCID")
	public String adm_LCID();

	@DefaultStringValue("Image for logo")
	@Key("adm_Logo")
	public String adm_Logo();

	/**
	 * Only the label for a numeric limit. The limit value, its range and how it is checked are not
	 * defined by this interface.
	 */
	@DefaultStringValue("Max. number of autostart objects")
	@Key("adm_MaxAutostartLimit")
	public String adm_MaxAutostartLimit();

	@DefaultStringValue("Maximum number of search results")
	@Key("adm_MaxHitLimit")
	public String adm_MaxHitLimit();

	@DefaultStringValue("Max. number of recently used objects")
	@Key("adm_MaxRecentlyUsed")
	public String adm_MaxRecentlyUsed();

	/**
	 * The label reads "File name extension" although the key says MimeName. It pairs with
	 * adm_MimeType, and the two are translated separately.
	 */
	@DefaultStringValue("File name extension")
	@Key("adm_MimeName")
	public String adm_MimeName();

	@DefaultStringValue("MIME type")
	@Key("adm_MimeType")
	public String adm_MimeType();

	@DefaultStringValue("Name")
	@Key("adm_Name")
	public String adm_Name();

	/**
	 * Counterpart to adm_PublicDirectoryClasses. The two differ only in their first word, but as
	 * separate keys each can be rendered with whatever adjective fits the target language.
	 */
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

	/**
	 * "SSL" is also the default of adm_smtp_ssl. The keys are independent, so changing this label
	 * does not alter the SMTP connection option text.
	 */
	@DefaultStringValue("SSL")
	@Key("adm_SSL")
	public String adm_SSL();

	@DefaultStringValue("Save")
	@Key("adm_Save")
	public String adm_Save();

	/**
	 * Differs from adm_ScriptingKonfigurationwork only in the key suffix and the context in
	 * parentheses. Both keys are matched exactly, including their mixed-case spelling.
	 */
	@DefaultStringValue("Script definitions (Doxis4 CSB)")
	@Key("adm_ScriptingKonfigurationita")
	public String adm_ScriptingKonfigurationita();

	@DefaultStringValue("Script definitions (workflow)")
	@Key("adm_ScriptingKonfigurationwork")
	public String adm_ScriptingKonfigurationwork();

	/**
	 * Same default text as adm_searchclass, and the two keys differ only by case and a trailing s.
	 * Because lookup is case-sensitive they remain two distinct entries.
	 */
	@DefaultStringValue("Search class")
	@Key("adm_Searchclasses")
	public String adm_Searchclasses();

	/**
	 * Singular "Server profile" is also the default of adm_serverprofile, and the plural appears
	 * under adm_ServerKonfiguration, adm_server_profiles and navigation.ita-servers. Each key is
	 * separate.
	 */
	@DefaultStringValue("Server profile")
	@Key("adm_Server")
	public String adm_Server();

	@DefaultStringValue("Server profiles")
	@Key("adm_ServerKonfiguration")
	public String adm_ServerKonfiguration();

	@DefaultStringValue("Process step")
	@Key("adm_Step")
	public String adm_Step();

	/**
	 * Same default text as navigation.system. Editing one leaves the other unchanged, since the
	 * generator never relates entries by their text.
	 */
	@DefaultStringValue("System settings")
	@Key("adm_SystemKonfiguration")
	public String adm_SystemKonfiguration();

	@DefaultStringValue("URL")
	@Key("adm_URL")
	public String adm_URL();

	/**
	 * "Apply" is the default of six keys, the others being itaserver.action.reload,
	 * logging.action.restart, navigation.restart, rest.restart.label and scripting.action.reload.
	 * Each can take its own translation.
	 */
	@DefaultStringValue("Apply")
	@Key("adm_Update")
	public String adm_Update();

	@DefaultStringValue("Value")
	@Key("adm_Value")
	public String adm_Value();

	@DefaultStringValue("Process version")
	@Key("adm_Version")
	public String adm_Version();

	/**
	 * "Workbasket" is also stored under adm_quickaccess_toolbar_ribbon_workbasket,
	 * adm_script_bpmservice_workbasket and adm_workbasket. Those entries are independent of this
	 * one.
	 */
	@DefaultStringValue("Workbasket")
	@Key("adm_WorkBaskets")
	public String adm_WorkBaskets();

	/**
	 * The key name and the text share no wording. What users see is only the resolved value, so
	 * the key name gives no hint of the label.
	 */
	@DefaultStringValue("Export system information")
	@Key("adm_Zip")
	public String adm_Zip();

	/**
	 * Account management heading. It is independent of the many user-cleanup texts under the
	 * adm_usercleanup and adm_button keys.
	 */
	@DefaultStringValue("Account management")
	@Key("adm_account_management")
	public String adm_account_management();

	/**
	 * Pairs with adm_deactivate_system ("Disable organization"). Both are plain labels, so the
	 * enable and disable wordings must be kept parallel by hand in each translation.
	 */
	@DefaultStringValue("Enable organization")
	@Key("adm_activate_system")
	public String adm_activate_system();

	/**
	 * First of a three-option set with adm_always_use_captcha and adm_never_use_captcha. The
	 * options share a key suffix but are separate entries, so every option needs its own
	 * translation.
	 */
	@DefaultStringValue("Automatic/adaptive")
	@Key("adm_adaptive_use_captcha")
	public String adm_adaptive_use_captcha();

	@DefaultStringValue("Add MIME type")
	@Key("adm_addMimeType")
	public String adm_addMimeType();

	@DefaultStringValue("Add design")
	@Key("adm_add_color_scheme")
	public String adm_add_color_scheme();

	/**
	 * Counterpart to adm_remove_rendering_service_url and
	 * adm_confirm_remove_rendering_service_url. All three spell out the service name in full
	 * instead of referring to RENDERING_SERVICE_URL.
	 */
	@DefaultStringValue("Add Doxis4 Imaging Service URL")
	@Key("adm_add_new_rendering_service_url")
	public String adm_add_new_rendering_service_url();

	@DefaultStringValue("Doxis4 webCube administration")
	@Key("adm_administration")
	public String adm_administration();

	@DefaultStringValue("Address")
	@Key("adm_adress")
	public String adm_adress();

	/**
	 * "All" is also the default of portlets.wbPortlets.type.all. The same English word can be
	 * translated differently in each context because the keys differ.
	 */
	@DefaultStringValue("All")
	@Key("adm_all")
	public String adm_all();

	@DefaultStringValue("Allow logging on without a role")
	@Key("adm_allow_login_without_role")
	public String adm_allow_login_without_role();

	@DefaultStringValue("Permitted roles")
	@Key("adm_allowed_roles")
	public String adm_allowed_roles();

	/**
	 * A lowercase fragment with no subject, so it reads as the end of a sentence. No placeholder
	 * marks where other words belong, so word order around it cannot be changed by a translation.
	 */
	@DefaultStringValue("already available")
	@Key("adm_already")
	public String adm_already();

	/**
	 * Middle option of the three-option set started by adm_adaptive_use_captcha. Its key names the
	 * option, while the text describes how often the check appears.
	 */
	@DefaultStringValue("On every logon")
	@Key("adm_always_use_captcha")
	public String adm_always_use_captcha();

	/**
	 * Name and port labels come in pairs here and for the workflow, seratio and sedna server
	 * entries. Each label is its own key, so the pairing exists only in the wording.
	 */
	@DefaultStringValue("Archive server name")
	@Key("adm_archivServerName")
	public String adm_archivServerName();

	@DefaultStringValue("Archive server port")
	@Key("adm_archivServerPort")
	public String adm_archivServerPort();

	@DefaultStringValue("Record class")
	@Key("adm_archivefolderclass")
	public String adm_archivefolderclass();

	/**
	 * The backslash-escaped quotes are Java syntax, and the returned string contains ordinary
	 * double quotes around the quoted action name. The quoted words are plain text, not a
	 * reference to another key.
	 */
	@DefaultStringValue("Audit trail operation number for \"Invite user\"")
	@Key("adm_audit_trail_operation_number_for_invite")
	public String adm_audit_trail_operation_number_for_invite();

	@DefaultStringValue("Audit trail operation number for \"Share link\"")
	@Key("adm_audit_trail_operation_number_for_sharing")
	public String adm_audit_trail_operation_number_for_sharing();

	/**
	 * Pairs with adm_auto_open_dashboards_options_no. The two keys differ in more than the yes/no
	 * suffix, so each must be used exactly as written.
	 */
	@DefaultStringValue("Yes")
	@Key("adm_auto_open_dashboards_option_yes")
	public String adm_auto_open_dashboards_option_yes();

	@DefaultStringValue("No")
	@Key("adm_auto_open_dashboards_options_no")
	public String adm_auto_open_dashboards_options_no();

	/**
	 * Related to adm_auto_open_public_dashboards. The two options differ only in what opens
	 * automatically and are translated independently.
	 */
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

	/**
	 * "Custom" is the default of three keys: adm_bndefined, adm_custom and adm_window_size_custom.
	 * The key spelled bndefined has to be used as written for its translation to be found.
	 */
	@DefaultStringValue("Custom")
	@Key("adm_bndefined")
	public String adm_bndefined();

	@DefaultStringValue("Border color")
	@Key("adm_border-color")
	public String adm_border_color();

	@DefaultStringValue("Browser window size")
	@Key("adm_browser_window_size")
	public String adm_browser_window_size();

	/**
	 * Although the key names a delete button, the default text describes displaying users. Callers
	 * receive the text, never the key, so users see only whatever the resolved entry says.
	 */
	@DefaultStringValue("Display users that were (logically) deleted In Doxis4 cubeDesigner")
	@Key("adm_buton_delete_nonexisting_users")
	public String adm_buton_delete_nonexisting_users();

	@DefaultStringValue("Delete all users")
	@Key("adm_button_delete_all_users")
	public String adm_button_delete_all_users();

	/**
	 * Like the neighbouring adm_button_delete keys, the key speaks of deleting while the text
	 * speaks of displaying. The key is only a lookup identifier and does not describe the action
	 * shown.
	 */
	@DefaultStringValue("Display inactive users")
	@Key("adm_button_delete_inactive_users")
	public String adm_button_delete_inactive_users();

	@DefaultStringValue("Display all users")
	@Key("adm_button_delete_selected_users")
	public String adm_button_delete_selected_users();

	@DefaultStringValue("Delete users")
	@Key("adm_button_delete_users")
	public String adm_button_delete_users();

	/**
	 * Button label that goes with adm_info_label_reset_system and
	 * adm_message_confirm_reset_system. The three are looked up separately, so consistent wording
	 * across them depends on each translation.
	 */
	@DefaultStringValue("Reset all")
	@Key("adm_button_reset_system")
	public String adm_button_reset_system();

	/**
	 * The text about aborting on a workflow login error sits under a key named cancel_login. The
	 * neighbouring workflow-login text sits under adm_show_error, whose name matches its text just
	 * as little.
	 */
	@DefaultStringValue("Abort if a workflow login error occurs")
	@Key("adm_cancel_login")
	public String adm_cancel_login();

	/**
	 * adm_cdel0 and adm_cdel3 both carry %1 for a script name, and adm_cdel2 carries it for a
	 * server. The markers stay literal until the caller replaces them, so with "nightly" the first
	 * reads "Do you really want to delete script nightly?".
	 */
	@DefaultStringValue("Do you really want to delete script %1?")
	@Key("adm_cdel0")
	public String adm_cdel0();

	/**
	 * The only adm_cdel entry without a placeholder, so it cannot name the server. Callers that
	 * need the name in the question use adm_cdel2 instead.
	 */
	@DefaultStringValue("Do you really want to delete this server?")
	@Key("adm_cdel1")
	public String adm_cdel1();

	@DefaultStringValue("Delete server %1?")
	@Key("adm_cdel2")
	public String adm_cdel2();

	@DefaultStringValue("Delete script %1?")
	@Key("adm_cdel3")
	public String adm_cdel3();

	@DefaultStringValue("Audit trail and history")
	@Key("adm_change_audit_trail_settings")
	public String adm_change_audit_trail_settings();

	/**
	 * Label for an interval setting. The unit and allowed values are not part of the text, so
	 * whatever unit the field uses is not stated to the user through this entry.
	 */
	@DefaultStringValue("Update interval")
	@Key("adm_change_audit_trail_timer_interval")
	public String adm_change_audit_trail_timer_interval();

	/**
	 * Begins with "Note:" as part of the value. A translation replaces the whole string including
	 * that prefix, so each locale supplies its own form of the prefix.
	 */
	@DefaultStringValue("Note: Default profile has been changed.")
	@Key("adm_changedserver")
	public String adm_changedserver();

	/**
	 * First of a run of adm_checkbox labels for navigation items. They share a key prefix, but the
	 * generator resolves each key separately and knows nothing of the grouping.
	 */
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

	/**
	 * A negative label, so a checked box means no background color is used. The polarity lives
	 * only in the wording; nothing here ties the text to a value.
	 */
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

	/**
	 * The key mentions an applet while the text reads "Edit documents". Lookup is by key, so the
	 * text can change without renaming anything.
	 */
	@DefaultStringValue("Edit documents")
	@Key("adm_checkoutapplet")
	public String adm_checkoutapplet();

	@DefaultStringValue("Path to local storage")
	@Key("adm_checkoutpath")
	public String adm_checkoutpath();

	/**
	 * Same default text as script.def.choose. The three periods are literal characters, and each
	 * translation may use its own form of ellipsis.
	 */
	@DefaultStringValue("Choose...")
	@Key("adm_choose")
	public String adm_choose();

	@DefaultStringValue("Selected roles")
	@Key("adm_choose_role")
	public String adm_choose_role();

	/**
	 * A long inclusion option that sits next to adm_derbyexport. Each inclusion option is a
	 * separate key, so adding another needs a new method and key rather than a change to this
	 * text.
	 */
	@DefaultStringValue("Include directory with script definitions, custom JSPs and custom Java scripts")
	@Key("adm_classesexport")
	public String adm_classesexport();

	@DefaultStringValue("Class name")
	@Key("adm_classname")
	public String adm_classname();

	/**
	 * Success message for saving. adm_noclass holds the variant where saving succeeded but loading
	 * did not; the two are independent entries.
	 */
	@DefaultStringValue("Script successfully saved.")
	@Key("adm_classsaved")
	public String adm_classsaved();

	@DefaultStringValue("User ID")
	@Key("adm_cleanup_table_user_id")
	public String adm_cleanup_table_user_id();

	/**
	 * Column headings for a user table, with adm_cleanup_table_user_id. Headings and the pager
	 * texts under adm_user_table are all separate keys.
	 */
	@DefaultStringValue("User")
	@Key("adm_cleanup_table_users")
	public String adm_cleanup_table_users();

	@DefaultStringValue("Close")
	@Key("adm_close")
	public String adm_close();

	/**
	 * One of three viewer choice labels, with adm_cmbDocumentviewwithOCX and
	 * adm_cmbDocumentviewwithPDF. Each choice is translated on its own.
	 */
	@DefaultStringValue("HTML5 viewer")
	@Key("adm_cmbDocumentviewwithHTML5Viewer")
	public String adm_cmbDocumentviewwithHTML5Viewer();

	@DefaultStringValue("OCX Viewer")
	@Key("adm_cmbDocumentviewwithOCX")
	public String adm_cmbDocumentviewwithOCX();

	/**
	 * The key mentions PDF while the text reads "Web browser", the same default as
	 * portlets.display. Lookup uses only the key, so the two texts can diverge.
	 */
	@DefaultStringValue("Web browser")
	@Key("adm_cmbDocumentviewwithPDF")
	public String adm_cmbDocumentviewwithPDF();

    /**
     * Translated "No display program".
     *
     * @return translated "No display program"
     */
    @DefaultStringValue("No display program")
    @Key("adm_cmbNoSecondViewer")
    String adm_cmbNoSecondViewer();

    /**
     * Translated "Save last date format".
     *
     * @return translated "Save last date format"
     */
    @DefaultStringValue("Save last date format")
    @Key("adm_cmbSaveLastDateFormat")
    String adm_cmbSaveLastDateFormat();

    /**
     * Translated "Save last filing environment".
     *
     * @return translated "Save last filing environment"
     */
    @DefaultStringValue("Save last filing environment")
    @Key("adm_cmbSaveLastFilingMask")
    String adm_cmbSaveLastFilingMask();

    /**
     * Translated "Save last search dialog".
     *
     * @return translated "Save last search dialog"
     */
    @DefaultStringValue("Save last search dialog")
    @Key("adm_cmbSaveLastQueryMask")
    String adm_cmbSaveLastQueryMask();

    /**
     * Translated "Save last role".
     *
     * @return translated "Save last role"
     */
    @DefaultStringValue("Save last role")
    @Key("adm_cmbSaveLastRole")
    String adm_cmbSaveLastRole();

    /**
     * Translated "Save last entry".
     *
     * @return translated "Save last entry"
     */
    @DefaultStringValue("Save last entry")
    @Key("adm_cmbSaveLastStartWith")
    String adm_cmbSaveLastStartWith();

    /**
     * Translated "Save last workbasket".
     *
     * @return translated "Save last workbasket"
     */
    @DefaultStringValue("Save last workbasket")
    @Key("adm_cmbSaveLastWorkBasket")
    String adm_cmbSaveLastWorkBasket();

    /**
     * Translated "Do not save last date format".
     *
     * @return translated "Do not save last date format"
     */
    @DefaultStringValue("Do not save last date format")
    @Key("adm_cmbSaveNotLastDateFormat")
    String adm_cmbSaveNotLastDateFormat();

    /**
     * Translated "Do not save last filing environment".
     *
     * @return translated "Do not save last filing environment"
     */
    @DefaultStringValue("Do not save last filing environment")
    @Key("adm_cmbSaveNotLastFilingMask")
    String adm_cmbSaveNotLastFilingMask();

    /**
     * Translated "Do not save last search dialog".
     *
     * @return translated "Do not save last search dialog"
     */
    @DefaultStringValue("Do not save last search dialog")
    @Key("adm_cmbSaveNotLastQueryMask")
    String adm_cmbSaveNotLastQueryMask();

    /**
     * Translated "Do not save last role".
     *
     * @return translated "Do not save last role"
     */
    @DefaultStringValue("Do not save last role")
    @Key("adm_cmbSaveNotLastRole")
    String adm_cmbSaveNotLastRole();

    /**
     * Translated "Do not save last entry".
     *
     * @return translated "Do not save last entry"
     */
    @DefaultStringValue("Do not save last entry")
    @Key("adm_cmbSaveNotLastStartWith")
    String adm_cmbSaveNotLastStartWith();

    /**
     * Translated "Do not save last workbasket".
     *
     * @return translated "Do not save last workbasket"
     */
    @DefaultStringValue("Do not save last workbasket")
    @Key("adm_cmbSaveNotLastWorkBasket")
    String adm_cmbSaveNotLastWorkBasket();

    /**
     * Translated "Start application with workbasket display".
     *
     * @return translated "Start application with workbasket display"
     */
    @DefaultStringValue("Start application with workbasket display")
    @Key("adm_cmbStartWithWorkbasket")
    String adm_cmbStartWithWorkbasket();

    /**
     * Translated "Start application with filing environment".
     *
     * @return translated "Start application with filing environment"
     */
    @DefaultStringValue("Start application with filing environment")
    @Key("adm_cmbStartWithfilingMask")
    String adm_cmbStartWithfilingMask();

    /**
     * Translated "Start application with search dialog".
     *
     * @return translated "Start application with search dialog"
     */
    @DefaultStringValue("Start application with search dialog")
    @Key("adm_cmbStartWithqueryMask")
    String adm_cmbStartWithqueryMask();

    /**
     * Translated "Use implicit wildcard search".
     *
     * @return translated "Use implicit wildcard search"
     */
    @DefaultStringValue("Use implicit wildcard search")
    @Key("adm_cmbviewerModeWith")
    String adm_cmbviewerModeWith();

    /**
     * Translated "Do not use implicit wildcard search".
     *
     * @return translated "Do not use implicit wildcard search"
     */
    @DefaultStringValue("Do not use implicit wildcard search")
    @Key("adm_cmbviewerModeWithout")
    String adm_cmbviewerModeWithout();

    /**
     * Translated "Default".
     *
     * @return translated "Default"
     */
    @DefaultStringValue("Default")
    @Key("adm_color_scheme1")
    String adm_color_scheme1();

    /**
     * Translated "Black".
     *
     * @return translated "Black"
     */
    @DefaultStringValue("Black")
    @Key("adm_color_scheme2")
    String adm_color_scheme2();

    /**
     * Translated "The maximum number of designs that can be activated is %count.".
     *
     * @return translated "The maximum number of designs that can be activated is %count."
     */
    @DefaultStringValue("The maximum number of designs that can be activated is %count.")
    @Key("adm_color_scheme_active_limit")
    String adm_color_scheme_active_limit();

    /**
     * Translated "Design colors".
     *
     * @return translated "Design colors"
     */
    @DefaultStringValue("Design colors")
    @Key("adm_color_scheme_config_dialog")
    String adm_color_scheme_config_dialog();

    /**
     * Translated "Designs".
     *
     * @return translated "Designs"
     */
    @DefaultStringValue("Designs")
    @Key("adm_color_schemes")
    String adm_color_schemes();

    /**
     * Translated "Designs were saved on %date".
     *
     * @return translated "Designs were saved on %date"
     */
    @DefaultStringValue("Designs were saved on %date")
    @Key("adm_color_schemes_saved")
    String adm_color_schemes_saved();

    /**
     * Translated "Use Doxis4 cubeDesigner default task settings".
     *
     * @return translated "Use Doxis4 cubeDesigner default task settings"
     */
    @DefaultStringValue("Use Doxis4 cubeDesigner default task settings")
    @Key("adm_comments_position_standard")
    String adm_comments_position_standard();

    /**
     * Translated "Compact ribbon".
     *
     * @return translated "Compact ribbon"
     */
    @DefaultStringValue("Compact ribbon")
    @Key("adm_compact_ribbons")
    String adm_compact_ribbons();

    /**
     * Translated "Proxy server configuration".
     *
     * @return translated "Proxy server configuration"
     */
    @DefaultStringValue("Proxy server configuration")
    @Key("adm_configproxy")
    String adm_configproxy();

    /**
     * Translated "Configure".
     *
     * @return translated "Configure"
     */
    @DefaultStringValue("Configure")
    @Key("adm_configure_theme")
    String adm_configure_theme();

    /**
     * Translated "Edit design %1".
     *
     * @return translated "Edit design %1"
     */
    @DefaultStringValue("Edit design %1")
    @Key("adm_configure_theme_caption")
    String adm_configure_theme_caption();

    /**
     * Translated "Do you really want to remove the Doxis4 Imaging Service URL?".
     *
     * @return translated "Do you really want to remove the Doxis4 Imaging Service URL?"
     */
    @DefaultStringValue("Do you really want to remove the Doxis4 Imaging Service URL?")
    @Key("adm_confirm_remove_rendering_service_url")
    String adm_confirm_remove_rendering_service_url();

    /**
     * Translated "Controls".
     *
     * @return translated "Controls"
     */
    @DefaultStringValue("Controls")
    @Key("adm_control")
    String adm_control();

    /**
     * Translated "PDF conversion".
     *
     * @return translated "PDF conversion"
     */
    @DefaultStringValue("PDF conversion")
    @Key("adm_convert_pdf")
    String adm_convert_pdf();

    /**
     * Translated "CSV separator character".
     *
     * @return translated "CSV separator character"
     */
    @DefaultStringValue("CSV separator character")
    @Key("adm_csv_delimiter")
    String adm_csv_delimiter();

    /**
     * Translated "Custom".
     *
     * @return translated "Custom"
     */
    @DefaultStringValue("Custom")
    @Key("adm_custom")
    String adm_custom();

    /**
     * Translated "Update icon library".
     *
     * @return translated "Update icon library"
     */
    @DefaultStringValue("Update icon library")
    @Key("adm_custom_icons_update")
    String adm_custom_icons_update();

    /**
     * Translated "The icon library could not be updated".
     *
     * @return translated "The icon library could not be updated"
     */
    @DefaultStringValue("The icon library could not be updated")
    @Key("adm_custom_icons_update_failed")
    String adm_custom_icons_update_failed();

    /**
     * Translated "Icon library updated".
     *
     * @return translated "Icon library updated"
     */
    @DefaultStringValue("Icon library updated")
    @Key("adm_custom_icons_updated")
    String adm_custom_icons_updated();

    /**
     * Translated "Database".
     *
     * @return translated "Database"
     */
    @DefaultStringValue("Database")
    @Key("adm_database")
    String adm_database();

    /**
     * Translated "Date format".
     *
     * @return translated "Date format"
     */
    @DefaultStringValue("Date format")
    @Key("adm_dateFormat")
    String adm_dateFormat();

    /**
     * Translated "Disable organization".
     *
     * @return translated "Disable organization"
     */
    @DefaultStringValue("Disable organization")
    @Key("adm_deactivate_system")
    String adm_deactivate_system();

    /**
     * Translated "Migration definition".
     *
     * @return translated "Migration definition"
     */
    @DefaultStringValue("Migration definition")
    @Key("adm_defMigration")
    String adm_defMigration();

    /**
     * Translated "Default country".
     *
     * @return translated "Default country"
     */
    @DefaultStringValue("Default country")
    @Key("adm_defaultCountry")
    String adm_defaultCountry();

    /**
     * Translated "Germany".
     *
     * @return translated "Germany"
     */
    @DefaultStringValue("Germany")
    @Key("adm_defaultCountryDe")
    String adm_defaultCountryDe();

    /**
     * Translated "France".
     *
     * @return translated "France"
     */
    @DefaultStringValue("France")
    @Key("adm_defaultCountryFr")
    String adm_defaultCountryFr();

    /**
     * Translated "Italy".
     *
     * @return translated "Italy"
     */
    @DefaultStringValue("Italy")
    @Key("adm_defaultCountryIt")
    String adm_defaultCountryIt();

    /**
     * Translated "Default help language".
     *
     * @return translated "Default help language"
     */
    @DefaultStringValue("Default help language")
    @Key("adm_defaultHelpLanguage")
    String adm_defaultHelpLanguage();

    /**
     * Translated "Default language (country)".
     *
     * @return translated "Default language (country)"
     */
    @DefaultStringValue("Default language (country)")
    @Key("adm_defaultLanguage")
    String adm_defaultLanguage();

    /**
     * Translated "German (Germany)".
     *
     * @return translated "German (Germany)"
     */
    @DefaultStringValue("German (Germany)")
    @Key("adm_defaultLanguageCountryDe")
    String adm_defaultLanguageCountryDe();

    /**
     * Translated "English (US)".
     *
     * @return translated "English (US)"
     */
    @DefaultStringValue("English (US)")
    @Key("adm_defaultLanguageCountryEn")
    String adm_defaultLanguageCountryEn();

    /**
     * Translated "French (France)".
     *
     * @return translated "French (France)"
     */
    @DefaultStringValue("French (France)")
    @Key("adm_defaultLanguageCountryFr")
    String adm_defaultLanguageCountryFr();

    /**
     * Translated "Italian (Italy)".
     *
     * @return translated "Italian (Italy)"
     */
    @DefaultStringValue("Italian (Italy)")
    @Key("adm_defaultLanguageCountryIt")
    String adm_defaultLanguageCountryIt();

    /**
     * Translated "Polish (Poland)".
     *
     * @return translated "Polish (Poland)"
     */
    @DefaultStringValue("Polish (Poland)")
    @Key("adm_defaultLanguageCountryPl")
    String adm_defaultLanguageCountryPl();

    /**
     * Translated "German".
     *
     * @return translated "German"
     */
    @DefaultStringValue("German")
    @Key("adm_defaultLanguageDe")
    String adm_defaultLanguageDe();

    /**
     * Translated "English".
     *
     * @return translated "English"
     */
    @DefaultStringValue("English")
    @Key("adm_defaultLanguageEn")
    String adm_defaultLanguageEn();

    /**
     * Translated "Spanish".
     *
     * @return translated "Spanish"
     */
    @DefaultStringValue("Spanish")
    @Key("adm_defaultLanguageEs")
    String adm_defaultLanguageEs();

    /**
     * Translated "French".
     *
     * @return translated "French"
     */
    @DefaultStringValue("French")
    @Key("adm_defaultLanguageFr")
    String adm_defaultLanguageFr();

    /**
     * Translated "Italian".
     *
     * @return translated "Italian"
     */
    @DefaultStringValue("Italian")
    @Key("adm_defaultLanguageIt")
    String adm_defaultLanguageIt();

    /**
     * Translated "Polish".
     *
     * @return translated "Polish"
     */
    @DefaultStringValue("Polish")
    @Key("adm_defaultLanguagePl")
    String adm_defaultLanguagePl();

    /**
     * Translated "Default language for OCX Viewer".
     *
     * @return translated "Default language for OCX Viewer"
     */
    @DefaultStringValue("Default language for OCX Viewer")
    @Key("adm_defaultOCXLanguage")
    String adm_defaultOCXLanguage();

    /**
     * Translated "Default profile".
     *
     * @return translated "Default profile"
     */
    @DefaultStringValue("Default profile")
    @Key("adm_defaultServer")
    String adm_defaultServer();

    /**
     * Translated "Default organization".
     *
     * @return translated "Default organization"
     */
    @DefaultStringValue("Default organization")
    @Key("adm_defaultSystem")
    String adm_defaultSystem();

    /**
     * Translated "Default user".
     *
     * @return translated "Default user"
     */
    @DefaultStringValue("Default user")
    @Key("adm_defaultUser")
    String adm_defaultUser();

    /**
     * Translated "Dark".
     *
     * @return translated "Dark"
     */
    @DefaultStringValue("Dark")
    @Key("adm_default_black_theme")
    String adm_default_black_theme();

    /**
     * Translated "Blue".
     *
     * @return translated "Blue"
     */
    @DefaultStringValue("Blue")
    @Key("adm_default_blue_theme")
    String adm_default_blue_theme();

    /**
     * Translated "Classic".
     *
     * @return translated "Classic"
     */
    @DefaultStringValue("Classic")
    @Key("adm_default_classic_theme")
    String adm_default_classic_theme();

    /**
     * Translated "Behavior when opening a record".
     *
     * @return translated "Behavior when opening a record"
     */
    @DefaultStringValue("Behavior when opening a record")
    @Key("adm_default_record_open")
    String adm_default_record_open();

    /**
     * Translated "Default selection".
     *
     * @return translated "Default selection"
     */
    @DefaultStringValue("Default selection")
    @Key("adm_default_selection")
    String adm_default_selection();

    /**
     * Translated "Behavior when opening a task".
     *
     * @return translated "Behavior when opening a task"
     */
    @DefaultStringValue("Behavior when opening a task")
    @Key("adm_default_task_open")
    String adm_default_task_open();

    /**
     * Translated "Proxy server definition".
     *
     * @return translated "Proxy server definition"
     */
    @DefaultStringValue("Proxy server definition")
    @Key("adm_defproxy")
    String adm_defproxy();

    /**
     * Translated "Do you really want to delete the %1 add-in?".
     *
     * @return translated "Do you really want to delete the %1 add-in?"
     */
    @DefaultStringValue("Do you really want to delete the %1 add-in?")
    @Key("adm_del_extension")
    String adm_del_extension();

    /**
     * Translated "Do you really want to delete the security mechanism %1?".
     *
     * @return translated "Do you really want to delete the security mechanism %1?"
     */
    @DefaultStringValue("Do you really want to delete the security mechanism %1?")
    @Key("adm_del_security_mechanism")
    String adm_del_security_mechanism();

    /**
     * Translated "Deletion of security mechanism succeeded".
     *
     * @return translated "Deletion of security mechanism succeeded"
     */
    @DefaultStringValue("Deletion of security mechanism succeeded")
    @Key("adm_delete_captcha_settings")
    String adm_delete_captcha_settings();

    /**
     * Translated "Do you really want to delete design %1?".
     *
     * @return translated "Do you really want to delete design %1?"
     */
    @DefaultStringValue("Do you really want to delete design %1?")
    @Key("adm_delete_color_scheme_confirm")
    String adm_delete_color_scheme_confirm();

    /**
     * Translated "Add-in successfully deleted".
     *
     * @return translated "Add-in successfully deleted"
     */
    @DefaultStringValue("Add-in successfully deleted")
    @Key("adm_delete_extension")
    String adm_delete_extension();

    /**
     * Translated "Delete organization from database".
     *
     * @return translated "Delete organization from database"
     */
    @DefaultStringValue("Delete organization from database")
    @Key("adm_delete_system_from_database")
    String adm_delete_system_from_database();

    /**
     * Translated "MIME type successfully deleted".
     *
     * @return translated "MIME type successfully deleted"
     */
    @DefaultStringValue("MIME type successfully deleted")
    @Key("adm_deletemime")
    String adm_deletemime();

    /**
     * Translated "Server profile successfully deleted".
     *
     * @return translated "Server profile successfully deleted"
     */
    @DefaultStringValue("Server profile successfully deleted")
    @Key("adm_delprofile")
    String adm_delprofile();

    /**
     * Translated "Script successfully deleted".
     *
     * @return translated "Script successfully deleted"
     */
    @DefaultStringValue("Script successfully deleted")
    @Key("adm_delscript")
    String adm_delscript();

    /**
     * Translated "Server successfully deleted".
     *
     * @return translated "Server successfully deleted"
     */
    @DefaultStringValue("Server successfully deleted")
    @Key("adm_delserver")
    String adm_delserver();

    /**
     * Translated "Include database for user settings".
     *
     * @return translated "Include database for user settings"
     */
    @DefaultStringValue("Include database for user settings")
    @Key("adm_derbyexport")
    String adm_derbyexport();

    /**
     * Translated "Display documents with associated application".
     *
     * @return translated "Display documents with associated application"
     */
    @DefaultStringValue("Display documents with associated application")
    @Key("adm_display_documents_in_native_application")
    String adm_display_documents_in_native_application();

    /**
     * Translated "Display button with ellipsis above selected row".
     *
     * @return translated "Display button with ellipsis above selected row"
     */
    @DefaultStringValue("Display button with ellipsis above selected row")
    @Key("adm_display_floating_row_toolbar")
    String adm_display_floating_row_toolbar();

    /**
     * Translated "Display mode".
     *
     * @return translated "Display mode"
     */
    @DefaultStringValue("Display mode")
    @Key("adm_display_mode")
    String adm_display_mode();

    /**
     * Translated "Display my projects".
     *
     * @return translated "Display my projects"
     */
    @DefaultStringValue("Display my projects")
    @Key("adm_display_myprojects")
    String adm_display_myprojects();

    /**
     * Translated "As public directories".
     *
     * @return translated "As public directories"
     */
    @DefaultStringValue("As public directories")
    @Key("adm_display_myprojects_as_directories")
    String adm_display_myprojects_as_directories();

    /**
     * Translated "As search results".
     *
     * @return translated "As search results"
     */
    @DefaultStringValue("As search results")
    @Key("adm_display_myprojects_as_query")
    String adm_display_myprojects_as_query();

    /**
     * Translated "Note: Click "%1". You will be redirected to the Doxis4 webCube toolbox. There you can log on to define search criteria for the "My projects" category. ".
     *
     * @return translated "Note: Click "%1". You will be redirected to the Doxis4 webCube toolbox. There you can log on to define search criteria for the "My projects" category. "
     */
    @DefaultStringValue("Note: Click \"%1\". You will be redirected to the Doxis4 webCube toolbox. There you can log on to define search criteria for the \"My projects\" category. ")
    @Key("adm_display_myprojects_as_query_hint")
    String adm_display_myprojects_as_query_hint();

    /**
     * Translated "Display of objects (documents, records and tasks)".
     *
     * @return translated "Display of objects (documents, records and tasks)"
     */
    @DefaultStringValue("Display of objects (documents, records and tasks)")
    @Key("adm_display_of_objects")
    String adm_display_of_objects();

    /**
     * Translated "Display only the content object in a window".
     *
     * @return translated "Display only the content object in a window"
     */
    @DefaultStringValue("Display only the content object in a window")
    @Key("adm_display_only_content_in_window")
    String adm_display_only_content_in_window();

    /**
     * Translated "Classic search".
     *
     * @return translated "Classic search"
     */
    @DefaultStringValue("Classic search")
    @Key("adm_dms_portlet")
    String adm_dms_portlet();

    /**
     * Translated "Display of documents in a new window".
     *
     * @return translated "Display of documents in a new window"
     */
    @DefaultStringValue("Display of documents in a new window")
    @Key("adm_doc_view_in_window")
    String adm_doc_view_in_window();

    /**
     * Translated "Display in optimized view".
     *
     * @return translated "Display in optimized view"
     */
    @DefaultStringValue("Display in optimized view")
    @Key("adm_doc_view_in_window_mode_optimized")
    String adm_doc_view_in_window_mode_optimized();

    /**
     * Translated "Document class".
     *
     * @return translated "Document class"
     */
    @DefaultStringValue("Document class")
    @Key("adm_documentclass")
    String adm_documentclass();

    /**
     * Translated "Document ID".
     *
     * @return translated "Document ID"
     */
    @DefaultStringValue("Document ID")
    @Key("adm_documentid")
    String adm_documentid();

    /**
     * Translated "NOTE: A script for the defined workbasket and type already exists on the server.".
     *
     * @return translated "NOTE: A script for the defined workbasket and type already exists on the server."
     */
    @DefaultStringValue("NOTE: A script for the defined workbasket and type already exists on the server.")
    @Key("adm_doubleWScript")
    String adm_doubleWScript();

    /**
     * Translated "modification".
     *
     * @return translated "modification"
     */
    @DefaultStringValue("modification")
    @Key("adm_edit")
    String adm_edit();

    /**
     * Translated "Change password".
     *
     * @return translated "Change password"
     */
    @DefaultStringValue("Change password")
    @Key("adm_editPassword")
    String adm_editPassword();

    /**
     * Translated "Which items should be displayed in the navigation bar?".
     *
     * @return translated "Which items should be displayed in the navigation bar?"
     */
    @DefaultStringValue("Which items should be displayed in the navigation bar?")
    @Key("adm_elements_to_display_left_bar")
    String adm_elements_to_display_left_bar();

    /**
     * Translated "Which items should be displayed in the Doxis4 webCube bar?".
     *
     * @return translated "Which items should be displayed in the Doxis4 webCube bar?"
     */
    @DefaultStringValue("Which items should be displayed in the Doxis4 webCube bar?")
    @Key("adm_elements_to_display_top_bar")
    String adm_elements_to_display_top_bar();

    /**
     * Translated "Error: No host or port defined. Proxy server could not be activated.".
     *
     * @return translated "Error: No host or port defined. Proxy server could not be activated."
     */
    @DefaultStringValue("Error: No host or port defined. Proxy server could not be activated.")
    @Key("adm_errorSaveProxy")
    String adm_errorSaveProxy();

    /**
     * Translated "Error: Invalid format. The add-in was not uploaded.".
     *
     * @return translated "Error: Invalid format. The add-in was not uploaded."
     */
    @DefaultStringValue("Error: Invalid format. The add-in was not uploaded.")
    @Key("adm_error_extension_invalid")
    String adm_error_extension_invalid();

    /**
     * Translated "Addinname is invalid. Only letters, numbers, spaces and hyphens beginning with letter/number/hyphen are allowed. Length of name may not exceed 100 characters.".
     *
     * @return translated "Addinname is invalid. Only letters, numbers, spaces and hyphens beginning with letter/number/hyphen are allowed. Length of name may not exceed 100 characters."
     */
    @DefaultStringValue("Addinname is invalid. Only letters, numbers, spaces and hyphens beginning with letter/number/hyphen are allowed. Length of name may not exceed 100 characters.")
    @Key("adm_error_extension_invalidname")
    String adm_error_extension_invalidname();

    /**
     * Translated "An add-in with this name already exists.".
     *
     * @return translated "An add-in with this name already exists."
     */
    @DefaultStringValue("An add-in with this name already exists.")
    @Key("adm_error_extension_name_already_exists")
    String adm_error_extension_name_already_exists();

    /**
     * Translated "Error: No JAR file was selected. The add-in was not uploaded.".
     *
     * @return translated "Error: No JAR file was selected. The add-in was not uploaded."
     */
    @DefaultStringValue("Error: No JAR file was selected. The add-in was not uploaded.")
    @Key("adm_error_extension_nojar")
    String adm_error_extension_nojar();

    /**
     * Translated "Error: No name was specified. The add-in was not uploaded.".
     *
     * @return translated "Error: No name was specified. The add-in was not uploaded."
     */
    @DefaultStringValue("Error: No name was specified. The add-in was not uploaded.")
    @Key("adm_error_extension_noname")
    String adm_error_extension_noname();

    /**
     * Translated "The size of the selected file exceeds the maximum size.".
     *
     * @return translated "The size of the selected file exceeds the maximum size."
     */
    @DefaultStringValue("The size of the selected file exceeds the maximum size.")
    @Key("adm_error_extension_size_exceeded")
    String adm_error_extension_size_exceeded();

    /**
     * Translated "Error when accessing the database".
     *
     * @return translated "Error when accessing the database"
     */
    @DefaultStringValue("Error when accessing the database")
    @Key("adm_error_readingdb")
    String adm_error_readingdb();

    /**
     * Translated "Error when saving system preferences. Check your input.".
     *
     * @return translated "Error when saving system preferences. Check your input."
     */
    @DefaultStringValue("Error when saving system preferences. Check your input.")
    @Key("adm_errorsystem")
    String adm_errorsystem();

    /**
     * Translated "An unexpected error occurred in administration console. Contact your system administrator for further information.<p>".
     *
     * @return translated "An unexpected error occurred in administration console. Contact your system administrator for further information.<p>"
     */
    @DefaultStringValue("An unexpected error occurred in administration console. Contact your system administrator for further information.<p>")
    @Key("adm_exeption")
    String adm_exeption();

    /**
     * Translated "Export / import configurations".
     *
     * @return translated "Export / import configurations"
     */
    @DefaultStringValue("Export / import configurations")
    @Key("adm_eximConfig")
    String adm_eximConfig();

    /**
     * Translated "Expand items in navigation bar".
     *
     * @return translated "Expand items in navigation bar"
     */
    @DefaultStringValue("Expand items in navigation bar")
    @Key("adm_expand_navigation_elements")
    String adm_expand_navigation_elements();

    /**
     * Translated "Export configuration".
     *
     * @return translated "Export configuration"
     */
    @DefaultStringValue("Export configuration")
    @Key("adm_exportconfig")
    String adm_exportconfig();

    /**
     * Translated "JAR file".
     *
     * @return translated "JAR file"
     */
    @DefaultStringValue("JAR file")
    @Key("adm_extensionJar")
    String adm_extensionJar();

    /**
     * Translated "Name".
     *
     * @return translated "Name"
     */
    @DefaultStringValue("Name")
    @Key("adm_extensionName")
    String adm_extensionName();

    /**
     * Translated "Add-ins".
     *
     * @return translated "Add-ins"
     */
    @DefaultStringValue("Add-ins")
    @Key("adm_extensions")
    String adm_extensions();

    /**
     * Translated "Manage add-ins".
     *
     * @return translated "Manage add-ins"
     */
    @DefaultStringValue("Manage add-ins")
    @Key("adm_extensionsAdministration")
    String adm_extensionsAdministration();

    /**
     * Translated "Main configuration for add-ins".
     *
     * @return translated "Main configuration for add-ins"
     */
    @DefaultStringValue("Main configuration for add-ins")
    @Key("adm_extensionsConfiguration")
    String adm_extensionsConfiguration();

    /**
     * Translated "Settings".
     *
     * @return translated "Settings"
     */
    @DefaultStringValue("Settings")
    @Key("adm_extensionsMainConfiguration")
    String adm_extensionsMainConfiguration();

    /**
     * Translated "Path to add-ins".
     *
     * @return translated "Path to add-ins"
     */
    @DefaultStringValue("Path to add-ins")
    @Key("adm_extensionsPath")
    String adm_extensionsPath();

    /**
     * Translated "Upload add-in".
     *
     * @return translated "Upload add-in"
     */
    @DefaultStringValue("Upload add-in")
    @Key("adm_extensionsUpload")
    String adm_extensionsUpload();

    /**
     * Translated "False".
     *
     * @return translated "False"
     */
    @DefaultStringValue("False")
    @Key("adm_false")
    String adm_false();

    /**
     * Translated "Activity feed position".
     *
     * @return translated "Activity feed position"
     */
    @DefaultStringValue("Activity feed position")
    @Key("adm_feeds_position")
    String adm_feeds_position();

    /**
     * Translated "File not found".
     *
     * @return translated "File not found"
     */
    @DefaultStringValue("File not found")
    @Key("adm_file")
    String adm_file();

    /**
     * Translated "Maximum number of file system folders".
     *
     * @return translated "Maximum number of file system folders"
     */
    @DefaultStringValue("Maximum number of file system folders")
    @Key("adm_file_system_folder_count")
    String adm_file_system_folder_count();

    /**
     * Translated "Allow dropping file system folders".
     *
     * @return translated "Allow dropping file system folders"
     */
    @DefaultStringValue("Allow dropping file system folders")
    @Key("adm_file_system_folder_drop_allowed")
    String adm_file_system_folder_drop_allowed();

    /**
     * Translated "File system".
     *
     * @return translated "File system"
     */
    @DefaultStringValue("File system")
    @Key("adm_filesystem")
    String adm_filesystem();

    /**
     * Translated "Filing".
     *
     * @return translated "Filing"
     */
    @DefaultStringValue("Filing")
    @Key("adm_filing")
    String adm_filing();

    /**
     * Translated "Filing environment".
     *
     * @return translated "Filing environment"
     */
    @DefaultStringValue("Filing environment")
    @Key("adm_filingEnv")
    String adm_filingEnv();

    /**
     * Translated "Filing environment".
     *
     * @return translated "Filing environment"
     */
    @DefaultStringValue("Filing environment")
    @Key("adm_filingMask")
    String adm_filingMask();

    /**
     * Translated "Form configuration via fmttxt.ini".
     *
     * @return translated "Form configuration via fmttxt.ini"
     */
    @DefaultStringValue("Form configuration via fmttxt.ini")
    @Key("adm_fmtxtini")
    String adm_fmtxtini();

    /**
     * Translated "No".
     *
     * @return translated "No"
     */
    @DefaultStringValue("No")
    @Key("adm_forgot_password_captcha_disabled")
    String adm_forgot_password_captcha_disabled();

	/**
	 * "Yes" under the captcha_enabled key pairs with "No" under captcha_disabled. Several other
	 * yes/no pairs exist under their own keys, such as adm_forgot_password_enabled and
	 * adm_url_management_value_enabled, each resolved separately.
	 */
	@DefaultStringValue("Yes")
	@Key("adm_forgot_password_captcha_enabled")
	String adm_forgot_password_captcha_enabled();

	/**
	 * A field label only: the key names a secret field, but the value holds no credential. It
	 * differs from the site-key label by the word secret inside the key.
	 */
	@DefaultStringValue("Google reCAPTCHA SecretKey")
	@Key("adm_forgot_password_captcha_secret_site_key")
	String adm_forgot_password_captcha_secret_site_key();

	@DefaultStringValue("Google reCAPTCHA SiteKey")
	@Key("adm_forgot_password_captcha_site_key")
	String adm_forgot_password_captcha_site_key();

	/**
	 * "Security mechanism" is also the default of adm_security_mechanism. Both resolve
	 * independently, so a heading and a field can use different wording in one locale.
	 */
	@DefaultStringValue("Security mechanism")
	@Key("adm_forgot_password_captcha_version")
	String adm_forgot_password_captcha_version();

	@DefaultStringValue("Custom CAPTCHA")
	@Key("adm_forgot_password_custom_captcha")
	String adm_forgot_password_custom_captcha();

	/**
	 * Custom captcha labels come as a JavaScript URL and a verification URL pair, mirroring the
	 * reCAPTCHA pair under adm_forgot_password_recaptcha_javascript_url and
	 * adm_forgot_password_recaptcha_verification_url.
	 */
	@DefaultStringValue("Custom CAPTCHA JavaScript URL")
	@Key("adm_forgot_password_custom_captcha_javascript_url")
	String adm_forgot_password_custom_captcha_javascript_url();

	@DefaultStringValue("Custom CAPTCHA verification URL")
	@Key("adm_forgot_password_custom_captcha_verification_url")
	String adm_forgot_password_custom_captcha_verification_url();

	/**
	 * The No/Yes pair for using the forgotten-password wizard. It is a different key pair from the
	 * captcha No/Yes entries, although the defaults are identical.
	 */
	@DefaultStringValue("No")
	@Key("adm_forgot_password_disabled")
	String adm_forgot_password_disabled();

	@DefaultStringValue("Yes")
	@Key("adm_forgot_password_enabled")
	String adm_forgot_password_enabled();

	/**
	 * Starts with "Note:". The text only warns and does no check on the URL.
	 */
	@DefaultStringValue("Note: This is a sample URL that must be adjusted for productive operation.")
	@Key("adm_forgot_password_err_example_url_used")
	String adm_forgot_password_err_example_url_used();

	@DefaultStringValue("Wizard for forgotten passwords")
	@Key("adm_forgot_password_head")
	String adm_forgot_password_head();

	@DefaultStringValue("Options for forgotten passwords")
	@Key("adm_forgot_password_options")
	String adm_forgot_password_options();

	/**
	 * One of several version labels for the captcha service, together with the v1, v2,
	 * v2_without_js and v3 keys. They are separate entries, and the version wording is literal
	 * text per key.
	 */
	@DefaultStringValue("Google reCAPTCHA version 2.0 (invisible)")
	@Key("adm_forgot_password_recaptcha_invisible")
	String adm_forgot_password_recaptcha_invisible();

	@DefaultStringValue("Google reCAPTCHA JavaScript URL")
	@Key("adm_forgot_password_recaptcha_javascript_url")
	String adm_forgot_password_recaptcha_javascript_url();

	@DefaultStringValue("Google reCAPTCHA Version 1.0")
	@Key("adm_forgot_password_recaptcha_v1")
	String adm_forgot_password_recaptcha_v1();

	@DefaultStringValue("Google reCAPTCHA Version 2.0")
	@Key("adm_forgot_password_recaptcha_v2")
	String adm_forgot_password_recaptcha_v2();

	@DefaultStringValue("Google reCAPTCHA Version 2.0 without JavaScript")
	@Key("adm_forgot_password_recaptcha_v2_without_js")
	String adm_forgot_password_recaptcha_v2_without_js();

	@DefaultStringValue("Google reCAPTCHA version 3.0")
	@Key("adm_forgot_password_recaptcha_v3")
	String adm_forgot_password_recaptcha_v3();

	@DefaultStringValue("Google reCAPTCHA verification URL")
	@Key("adm_forgot_password_recaptcha_verification_url")
	String adm_forgot_password_recaptcha_verification_url();

	/**
	 * Switch label for the wizard itself, while adm_forgot_password_use_captcha labels the extra
	 * security step. The two are independent keys.
	 */
	@DefaultStringValue("Use wizard for forgotten passwords")
	@Key("adm_forgot_password_supported")
	String adm_forgot_password_supported();

	@DefaultStringValue("Use advanced security")
	@Key("adm_forgot_password_use_captcha")
	String adm_forgot_password_use_captcha();

	/**
	 * Names a file literally, as does adm_fmtxtini with a different file name. A translation has
	 * to keep the file name unchanged, since no placeholder supplies it.
	 */
	@DefaultStringValue("Form configuration via form.ini")
	@Key("adm_formini")
	String adm_formini();

	@DefaultStringValue("Document display with fulltext highlights")
	@Key("adm_fulltext_display_highlights_as_default")
	String adm_fulltext_display_highlights_as_default();

	@DefaultStringValue("Global settings")
	@Key("adm_global")
	String adm_global();

	@DefaultStringValue("Show preview ")
	@Key("adm_grid_display_preview")
	String adm_grid_display_preview();

	/**
	 * First of three preview options with adm_grid_preview_readmode_display and
	 * adm_grid_preview_standard_display. "Off" is also the default of adm_no, portlets.disabled
	 * and an adminMode key.
	 */
	@DefaultStringValue("Off")
	@Key("adm_grid_preview_disabled")
	String adm_grid_preview_disabled();

	@DefaultStringValue("In reading mode")
	@Key("adm_grid_preview_readmode_display")
	String adm_grid_preview_readmode_display();

	@DefaultStringValue("In default mode")
	@Key("adm_grid_preview_standard_display")
	String adm_grid_preview_standard_display();

	@DefaultStringValue("System environment")
	@Key("adm_headEnvironment")
	String adm_headEnvironment();

	@DefaultStringValue("Cleanup of user settings and favorites")
	@Key("adm_headline_usercleanup")
	String adm_headline_usercleanup();

	/**
	 * Same default as adm_window_size_height. They are separate entries, so a form can use either
	 * without affecting the other.
	 */
	@DefaultStringValue("Height")
	@Key("adm_height")
	String adm_height();

	/**
	 * Lowercase single word, such as link text inside a longer sentence. No key here holds that
	 * surrounding sentence, so word order around it cannot be adjusted by translators.
	 */
	@DefaultStringValue("here")
	@Key("adm_here")
	String adm_here();

	/**
	 * Counterpart to adm_show_workflowserver. The hide and show wordings are kept parallel only by
	 * convention.
	 */
	@DefaultStringValue("Hide Doxis Workflow Server")
	@Key("adm_hide_workflowserver")
	String adm_hide_workflowserver();

	@DefaultStringValue("Implement")
	@Key("adm_implement")
	String adm_implement();

	/**
	 * States that the reset is irrevocable but performs nothing. The button text and the
	 * confirmation question are under adm_button_reset_system and
	 * adm_message_confirm_reset_system.
	 */
	@DefaultStringValue("Clicking this button will irrevocably reset all user-related information of the system.")
	@Key("adm_info_label_reset_system")
	String adm_info_label_reset_system();

	/**
	 * The escaped quotes enclose the button wording that is also the default of
	 * adm_update_user_picture. The note does not read that key, so the two must be kept in step by
	 * hand in every locale.
	 */
	@DefaultStringValue("Note: To update the images, please click \"Update profile pictures\".")
	@Key("adm_info_message_user_picture_update")
	String adm_info_message_user_picture_update();

	@DefaultStringValue("Place tabs on the side")
	@Key("adm_info_object_sub_tab_side_position")
	String adm_info_object_sub_tab_side_position();

	/**
	 * Sentence without a trailing colon or placeholder. The missing field's name, when shown, has
	 * to be added outside this value.
	 */
	@DefaultStringValue("Could not find the following input field")
	@Key("adm_inputmissing")
	String adm_inputmissing();

	@DefaultStringValue("Enter the name of the design")
	@Key("adm_insert_color_scheme_name")
	String adm_insert_color_scheme_name();

	@DefaultStringValue("Invitation templates")
	@Key("adm_invitation_templates")
	String adm_invitation_templates();

	/**
	 * Label for a setting whose three options are adm_invite_users_show_both,
	 * adm_invite_users_show_global and adm_invite_users_show_sharing. Each option has its own key.
	 */
	@DefaultStringValue("Display user invitation functions")
	@Key("adm_invite_users")
	String adm_invite_users();

	@DefaultStringValue("As administrative function and when sharing/sending objects")
	@Key("adm_invite_users_show_both")
	String adm_invite_users_show_both();

	@DefaultStringValue("Only as administrative function")
	@Key("adm_invite_users_show_global")
	String adm_invite_users_show_global();

	@DefaultStringValue("Only when sharing/sending objects")
	@Key("adm_invite_users_show_sharing")
	String adm_invite_users_show_sharing();

	@DefaultStringValue("Doxis4 iRoom\u00c2\u00ae configuration")
	@Key("adm_iroom_configuration")
	String adm_iroom_configuration();

	@DefaultStringValue("Delete options")
	@Key("adm_label_delete_options")
	String adm_label_delete_options();

	/**
	 * Prompt for picking a server profile and organization together. The other cleanup texts such
	 * as adm_usercleanup_tooltip are separate keys.
	 */
	@DefaultStringValue("Select server profile and organization")
	@Key("adm_label_select_server_system")
	String adm_label_select_server_system();

	@DefaultStringValue("Default language")
	@Key("adm_languageDisplay")
	String adm_languageDisplay();

	@DefaultStringValue("Navigation bar")
	@Key("adm_lefnav_config_dialog")
	String adm_lefnav_config_dialog();

	/**
	 * Legend pair with adm_legend_reset_users, contrasting a reset of the whole system with a
	 * reset of users. Each is translated separately.
	 */
	@DefaultStringValue("Reset entire system")
	@Key("adm_legend_reset_system")
	String adm_legend_reset_system();

	@DefaultStringValue("Reset users")
	@Key("adm_legend_reset_users")
	String adm_legend_reset_users();

	@DefaultStringValue("Log file")
	@Key("adm_logFile")
	String adm_logFile();

	@DefaultStringValue("Log level")
	@Key("adm_logLevel")
	String adm_logLevel();

	@DefaultStringValue("Log settings")
	@Key("adm_logconfig")
	String adm_logconfig();

	/**
	 * One of several autologon mechanism labels: cookies, NTLM, Kerberos/SPNEGO,
	 * Kerberos/Pass-Through and SAML. The mechanism names are literal text within each value.
	 */
	@DefaultStringValue("Autologon via Kerberos/Pass-Through")
	@Key("adm_loginWithKerberosPassThrough")
	String adm_loginWithKerberosPassThrough();

	@DefaultStringValue("Autologon via SAML")
	@Key("adm_loginWithSaml")
	String adm_loginWithSaml();

	/**
	 * Two sentences in one value giving advice after a failed logon. The key ends in 2, but this
	 * interface has no entry for a first part.
	 */
	@DefaultStringValue("Resolve the error (in Doxis4 webCube or in Doxis4 cubeDesigner, if necessary) and try again. Alternatively, use a different account.")
	@Key("adm_login_error_message2")
	String adm_login_error_message2();

	@DefaultStringValue("Autologon via Kerberos/SPNEGO")
	@Key("adm_loginwithKerberos")
	String adm_loginwithKerberos();

	@DefaultStringValue("Open Kerberos wizard")
	@Key("adm_loginwithKerberosWizard")
	String adm_loginwithKerberosWizard();

	@DefaultStringValue("Autologon via NTLM")
	@Key("adm_loginwithNTLM")
	String adm_loginwithNTLM();

	@DefaultStringValue("Autologon via cookies")
	@Key("adm_loginwithcookie")
	String adm_loginwithcookie();

	@DefaultStringValue("Email address")
	@Key("adm_mailaddress")
	String adm_mailaddress();

	/**
	 * Label for a numeric maximum. The number itself and any limit checks are outside this
	 * interface.
	 */
	@DefaultStringValue("Max. number of suggestions when a task is handed off")
	@Key("adm_max_assign_receiver_suggestion")
	String adm_max_assign_receiver_suggestion();

	@DefaultStringValue("Maximum number of record folders")
	@Key("adm_max_compound_entity_nodes")
	String adm_max_compound_entity_nodes();

	/**
	 * Confirmation texts for deleting selected users, all users of one combination, and the whole
	 * system are three separate keys. Each states irrevocability in its own wording.
	 */
	@DefaultStringValue("This operation will irrevocably delete all user-related data of the selected users. Do you want to continue?")
	@Key("adm_message_confirm_delete")
	String adm_message_confirm_delete();

	@DefaultStringValue("This operation will irrevocably delete all user-related data for the selected combination of server and organization. Do you want to continue?")
	@Key("adm_message_confirm_delete_all")
	String adm_message_confirm_delete_all();

	@DefaultStringValue("This operation will irrevocably delete all user-related data for all configured servers. Do you want to continue?")
	@Key("adm_message_confirm_reset_system")
	String adm_message_confirm_reset_system();

	/**
	 * The \n escapes are newline characters. The value holds a note, a consequence, a blank line
	 * and a question. Whether they appear as line breaks depends on how the caller displays the
	 * string.
	 */
	@DefaultStringValue("Note: All user settings are written from the file system to the database.\nThis operation irrevocably deletes all existing settings.\n\nProceed anyway?")
	@Key("adm_migration")
	String adm_migration();

	/**
	 * One of five keys defaulting to "Default", with adm_color_scheme1,
	 * adm_window_size_browser_default, admin_touch_ui_standard and portlets.defaultOption. Each
	 * stays independent.
	 */
	@DefaultStringValue("Default")
	@Key("adm_mime_viewer_default")
	String adm_mime_viewer_default();

	@DefaultStringValue("MIME types")
	@Key("adm_mimetypes")
	String adm_mimetypes();

	@DefaultStringValue("Modify security mechanism")
	@Key("adm_modify_security_mechanism")
	String adm_modify_security_mechanism();

	/**
	 * Move down and move up labels form a pair with adm_move_up. The ordering action itself is not
	 * part of this interface.
	 */
	@DefaultStringValue("Move down")
	@Key("adm_move_down")
	String adm_move_down();

	@DefaultStringValue("Move up")
	@Key("adm_move_up")
	String adm_move_up();

	/**
	 * Two view-mode options with adm_navigationbar_view_mode_showall, looked up independently.
	 */
	@DefaultStringValue("Display only collaboration projects")
	@Key("adm_navigationbar_view_mode_collaboration")
	String adm_navigationbar_view_mode_collaboration();

	@DefaultStringValue("Display all")
	@Key("adm_navigationbar_view_mode_showall")
	String adm_navigationbar_view_mode_showall();

	@DefaultStringValue("Navigation bar width")
	@Key("adm_naviwidth")
	String adm_naviwidth();

	/**
	 * Last of the three captcha-frequency options. "Never" appears only here, while similar
	 * negatives such as "Display never" live under other keys.
	 */
	@DefaultStringValue("Never")
	@Key("adm_never_use_captcha")
	String adm_never_use_captcha();

	/**
	 * adm_newServerDefinition and adm_new_profile share the default "New server profile". They
	 * remain two keys, so a translation may differ between them.
	 */
	@DefaultStringValue("New script definition")
	@Key("adm_newScriptDefinition")
	String adm_newScriptDefinition();

	@DefaultStringValue("New server profile")
	@Key("adm_newServerDefinition")
	String adm_newServerDefinition();

	@DefaultStringValue("New design")
	@Key("adm_new_design")
	String adm_new_design();

	@DefaultStringValue("New server profile")
	@Key("adm_new_profile")
	String adm_new_profile();

	/**
	 * Setting label whose three choices are the close_filing, leave_filing_open and
	 * leave_new_record_open keys. The suffixes name the choices while the texts describe them.
	 */
	@DefaultStringValue("Behavior when saving a new record")
	@Key("adm_new_record_save_behavior")
	String adm_new_record_save_behavior();

	@DefaultStringValue("Close record filing function")
	@Key("adm_new_record_save_behavior_close_filing")
	String adm_new_record_save_behavior_close_filing();

	@DefaultStringValue("Leave record filing function open")
	@Key("adm_new_record_save_behavior_leave_filing_open")
	String adm_new_record_save_behavior_leave_filing_open();

	@DefaultStringValue("Open new record")
	@Key("adm_new_record_save_behavior_leave_new_record_open")
	String adm_new_record_save_behavior_leave_new_record_open();

	@DefaultStringValue("New security mechanism")
	@Key("adm_new_security_mechanism")
	String adm_new_security_mechanism();

	@DefaultStringValue("New workflow server")
	@Key("adm_newwfserver")
	String adm_newwfserver();

	/**
	 * "Off" under adm_no and "On" under adm_yes: the texts describe a switch state rather than a
	 * yes/no answer. Only the key, not the method name, selects the translation.
	 */
	@DefaultStringValue("Off")
	@Key("adm_no")
	String adm_no();

	/**
	 * Variant of adm_classsaved for a script that was saved but cannot be loaded. Both are full
	 * sentences, independently translated.
	 */
	@DefaultStringValue("Script successfully saved. However, it cannot be loaded.")
	@Key("adm_noclass")
	String adm_noclass();

	@DefaultStringValue("Unable to establish a connection to the database")
	@Key("adm_noconnect")
	String adm_noconnect();

	/**
	 * Two profile errors, with adm_nostandardserver. Each begins with "Error:" inside the value,
	 * so that prefix is translated with the rest.
	 */
	@DefaultStringValue("Error: At least one profile (default profile) must be active.")
	@Key("adm_noserveractive")
	String adm_noserveractive();

	@DefaultStringValue("Error: No default profile has been selected")
	@Key("adm_nostandardserver")
	String adm_nostandardserver();

	@DefaultStringValue("Use OCX Viewer")
	@Key("adm_ocxViewer")
	String adm_ocxViewer();

	/**
	 * "Open" is the default of adm_open, adm_open_document_behaviour_open and
	 * adm_open_not_exclusive. adm_open_exclusive adds a qualifier, so the two open modes differ
	 * only through that word.
	 */
	@DefaultStringValue("Open")
	@Key("adm_open")
	String adm_open();

	/**
	 * Setting label whose options are the export, export_default, keychange and open keys that
	 * follow. The option labels are separate values.
	 */
	@DefaultStringValue("Behavior when opening a document")
	@Key("adm_open_document_behaviour")
	String adm_open_document_behaviour();

	@DefaultStringValue("Export")
	@Key("adm_open_document_behaviour_export")
	String adm_open_document_behaviour_export();

	@DefaultStringValue("Export (default representation only)")
	@Key("adm_open_document_behaviour_export_default")
	String adm_open_document_behaviour_export_default();

	@DefaultStringValue("Modify descriptors")
	@Key("adm_open_document_behaviour_keychange")
	String adm_open_document_behaviour_keychange();

	@DefaultStringValue("Open")
	@Key("adm_open_document_behaviour_open")
	String adm_open_document_behaviour_open();

	@DefaultStringValue("Open exclusively")
	@Key("adm_open_exclusive")
	String adm_open_exclusive();

	@DefaultStringValue("Open subsequent objects in the same window")
	@Key("adm_open_following_objects_in_same_window")
	String adm_open_following_objects_in_same_window();

	@DefaultStringValue("Open")
	@Key("adm_open_not_exclusive")
	String adm_open_not_exclusive();

	@DefaultStringValue("Open a single result automatically")
	@Key("adm_open_single_result_directly")
	String adm_open_single_result_directly();

	/**
	 * Display options always, automatically and never. adm_option_do_not_display and
	 * adm_option_never_display share the default "Display never" but remain two keys.
	 */
	@DefaultStringValue("Display always")
	@Key("adm_option_always_display")
	String adm_option_always_display();

	@DefaultStringValue("Automatically")
	@Key("adm_option_automatically_display")
	String adm_option_automatically_display();

	@DefaultStringValue("Display never")
	@Key("adm_option_do_not_display")
	String adm_option_do_not_display();

	@DefaultStringValue("Display never")
	@Key("adm_option_never_display")
	String adm_option_never_display();

	/**
	 * Three "Use ..." options with adm_option_use_doxis4_smart_cube and
	 * adm_option_use_web_browser. adm_use_applet repeats the applet wording under a different key.
	 */
	@DefaultStringValue("Use applet")
	@Key("adm_option_use_applet")
	String adm_option_use_applet();

	@DefaultStringValue("Use Doxis4 smartCube")
	@Key("adm_option_use_doxis4_smart_cube")
	String adm_option_use_doxis4_smart_cube();

	@DefaultStringValue("Use web browser")
	@Key("adm_option_use_web_browser")
	String adm_option_use_web_browser();

	@DefaultStringValue("Order")
	@Key("adm_order")
	String adm_order();

	@DefaultStringValue("Parameter add-on")
	@Key("adm_param_addon")
	String adm_param_addon();

	@DefaultStringValue("Wait...")
	@Key("adm_plzwait")
	String adm_plzwait();

	/**
	 * Position labels top, bottom, left and right. "Left" and "Top" also recur under
	 * adm_window_size_left and adm_window_size_top as unrelated keys.
	 */
	@DefaultStringValue("Bottom")
	@Key("adm_position_bottom")
	String adm_position_bottom();

	@DefaultStringValue("Left")
	@Key("adm_position_left")
	String adm_position_left();

	@DefaultStringValue("Right")
	@Key("adm_position_right")
	String adm_position_right();

	@DefaultStringValue("Top")
	@Key("adm_position_top")
	String adm_position_top();

	/**
	 * Primary base color, paired with adm_secondary_base_color. adm_base_color is a third,
	 * separate label.
	 */
	@DefaultStringValue("Primary base color")
	@Key("adm_primary_base_color")
	String adm_primary_base_color();

	@DefaultStringValue("Process definition")
	@Key("adm_processRef")
	String adm_processRef();

	@DefaultStringValue("Process definition version")
	@Key("adm_processRefVers")
	String adm_processRefVers();

	/**
	 * Error text without a placeholder, so no profile reference can be shown through it.
	 */
	@DefaultStringValue("Missing server profile name")
	@Key("adm_profile_missing")
	String adm_profile_missing();

	@DefaultStringValue("Doxis4 smartCube deskriptor")
	@Key("adm_profile_smartcube_descriptor")
	String adm_profile_smartcube_descriptor();

	@DefaultStringValue("Proxy server properties")
	@Key("adm_proxyOptions")
	String adm_proxyOptions();

	@DefaultStringValue("Search dialog")
	@Key("adm_queryMask")
	String adm_queryMask();

	/**
	 * Heading for the quick access bars whose ribbon names follow under
	 * adm_quickaccess_toolbar_ribbon keys. Each ribbon name is its own entry.
	 */
	@DefaultStringValue("Quick access bars")
	@Key("adm_quickaccess_toolbar")
	String adm_quickaccess_toolbar();

	@DefaultStringValue("Dashboard")
	@Key("adm_quickaccess_toolbar_ribbon_dashboard")
	String adm_quickaccess_toolbar_ribbon_dashboard();

	@DefaultStringValue("Directory")
	@Key("adm_quickaccess_toolbar_ribbon_directory")
	String adm_quickaccess_toolbar_ribbon_directory();

    @DefaultStringValue("Document")
    @Key("adm_quickaccess_toolbar_ribbon_document")
    String adm_quickaccess_toolbar_ribbon_document();

    @DefaultStringValue("Filing")
    @Key("adm_quickaccess_toolbar_ribbon_filing")
    String adm_quickaccess_toolbar_ribbon_filing();

    /**
     * The key says folder while the text reads "Record"; lookup depends only on the key.
     */
    @DefaultStringValue("Record")
    @Key("adm_quickaccess_toolbar_ribbon_folder")
    String adm_quickaccess_toolbar_ribbon_folder();

    @DefaultStringValue("Descriptors")
    @Key("adm_quickaccess_toolbar_ribbon_keychange")
    String adm_quickaccess_toolbar_ribbon_keychange();

    @DefaultStringValue("Result list")
    @Key("adm_quickaccess_toolbar_ribbon_searchresult")
    String adm_quickaccess_toolbar_ribbon_searchresult();

    /**
     * "Task" is the default of adm_quickaccess_toolbar_ribbon_task,
     * adm_quickaccess_toolbar_ribbon_workitem and adm_script_bpmservice_task. Each can be
     * translated separately.
     */
    @DefaultStringValue("Task")
    @Key("adm_quickaccess_toolbar_ribbon_task")
    String adm_quickaccess_toolbar_ribbon_task();

    @DefaultStringValue("New task")
    @Key("adm_quickaccess_toolbar_ribbon_tasknew")
    String adm_quickaccess_toolbar_ribbon_tasknew();

    @DefaultStringValue("Versions")
    @Key("adm_quickaccess_toolbar_ribbon_version")
    String adm_quickaccess_toolbar_ribbon_version();

    @DefaultStringValue("Workbasket")
    @Key("adm_quickaccess_toolbar_ribbon_workbasket")
    String adm_quickaccess_toolbar_ribbon_workbasket();

    /**
     * Differs from adm_quickaccess_toolbar_ribbon_workbasket by the added "(new)". The key ends in
     * csb, but only the key selects the text.
     */
    @DefaultStringValue("Workbasket (new)")
    @Key("adm_quickaccess_toolbar_ribbon_workbasket_csb")
    String adm_quickaccess_toolbar_ribbon_workbasket_csb();

    @DefaultStringValue("Task")
    @Key("adm_quickaccess_toolbar_ribbon_workitem")
    String adm_quickaccess_toolbar_ribbon_workitem();

    /**
     * An action, failure and success triple for updating quick access bars. Each message is a
     * separate key and none carries a placeholder.
     */
    @DefaultStringValue("Update quick access bars")
    @Key("adm_quickaccess_toolbar_update")
    String adm_quickaccess_toolbar_update();

    @DefaultStringValue("Could not update quick access bars")
    @Key("adm_quickaccess_toolbar_update_failed")
    String adm_quickaccess_toolbar_update_failed();

    @DefaultStringValue("Quick access bars updated")
    @Key("adm_quickaccess_toolbar_updated")
    String adm_quickaccess_toolbar_updated();

    /**
     * Label for a permission option. The text describes the option but does not grant or check
     * anything.
     */
    @DefaultStringValue("User can change view")
    @Key("adm_quickaccess_toolbar_view_changeable_by_user")
    String adm_quickaccess_toolbar_view_changeable_by_user();

    @DefaultStringValue("Records server")
    @Key("adm_recordsManager")
    String adm_recordsManager();

    @DefaultStringValue("Reference")
    @Key("adm_reference")
    String adm_reference();

    @DefaultStringValue("Update roles")
    @Key("adm_refresh_roles")
    String adm_refresh_roles();

    @DefaultStringValue("Remove Doxis4 Imaging Service URL")
    @Key("adm_remove_rendering_service_url")
    String adm_remove_rendering_service_url();

    @DefaultStringValue("JNDI name for database with user settings")
    @Key("adm_resourcename")
    String adm_resourcename();

    /**
     * "Result list" is also the default of adm_quickaccess_toolbar_ribbon_searchresult,
     * portlets.dmsPortlets.defSearchTab.enabled.false and
     * portlets.dmsPortlets.displayMode.resultList. Each key stands alone.
     */
    @DefaultStringValue("Result list")
    @Key("adm_result_list")
    String adm_result_list();

    @DefaultStringValue("Adaptive cards")
    @Key("adm_result_list_adaptivecards")
    String adm_result_list_adaptivecards();

    /**
     * The prompt ends with a colon. Its layout choices are adaptive cards, pregrouped, tabular and
     * thumbnails, each under its own key.
     */
    @DefaultStringValue("Select the layout of the result list:")
    @Key("adm_result_list_layout")
    String adm_result_list_layout();

    @DefaultStringValue("Grouped by document or process instance")
    @Key("adm_result_list_pregrouped")
    String adm_result_list_pregrouped();

    @DefaultStringValue("Table-style view")
    @Key("adm_result_list_tabular")
    String adm_result_list_tabular();

    @DefaultStringValue("Thumbnail view ")
    @Key("adm_result_list_thumbs")
    String adm_result_list_thumbs();

    @DefaultStringValue("Retrieval profiles")
    @Key("adm_retrievalprofiles")
    String adm_retrievalprofiles();

    @DefaultStringValue("Ribbon after first logon")
    @Key("adm_ribbon_view_mode")
    String adm_ribbon_view_mode();

    /**
     * adm_role reads "Role after logon" and adm_role2 just "Role". The numeric suffix gives no
     * order; the keys are simply distinct.
     */
    @DefaultStringValue("Role after logon")
    @Key("adm_role")
    String adm_role();

    @DefaultStringValue("Role")
    @Key("adm_role2")
    String adm_role2();

    /**
     * One of six save-last options for date format, filing environment, search dialog, role, start
     * entry and workbasket. Longer "Save last ..." and "Do not save last ..." forms exist under
     * adm_cmb keys.
     */
    @DefaultStringValue("Save date format")
    @Key("adm_saveLastDateFormat")
    String adm_saveLastDateFormat();

    @DefaultStringValue("Save filing environment")
    @Key("adm_saveLastFilingMask")
    String adm_saveLastFilingMask();

    @DefaultStringValue("Save search dialog")
    @Key("adm_saveLastQueryMask")
    String adm_saveLastQueryMask();

    @DefaultStringValue("Save role")
    @Key("adm_saveLastRole")
    String adm_saveLastRole();

    @DefaultStringValue("Save start entry")
    @Key("adm_saveLastStartWith")
    String adm_saveLastStartWith();

    @DefaultStringValue("Save workbasket")
    @Key("adm_saveLastWorkbasket")
    String adm_saveLastWorkbasket();

    /**
     * Similar to adm_theme_already_exist, which adds an instruction to pick another name. The
     * shorter and longer forms are separate keys.
     */
    @DefaultStringValue("A design with this name or ID already exists.")
    @Key("adm_scheme_already_exist")
    String adm_scheme_already_exist();

    @DefaultStringValue("Edit script definition")
    @Key("adm_scriptEdit")
    String adm_scriptEdit();

    @DefaultStringValue("Script name")
    @Key("adm_scriptName")
    String adm_scriptName();

    /**
     * Labels for script scope choices: process class, task, workbasket and workbasket lists.
     * Personal workbaskets appear under two keys with identical defaults.
     */
    @DefaultStringValue("Process class")
    @Key("adm_script_bpmservice_processtypes")
    String adm_script_bpmservice_processtypes();

    @DefaultStringValue("Task")
    @Key("adm_script_bpmservice_task")
    String adm_script_bpmservice_task();

    @DefaultStringValue("Personal workbaskets")
    @Key("adm_script_bpmservice_user_workbaskets")
    String adm_script_bpmservice_user_workbaskets();

    @DefaultStringValue("Workbasket")
    @Key("adm_script_bpmservice_workbasket")
    String adm_script_bpmservice_workbasket();

    @DefaultStringValue("Workbasket list")
    @Key("adm_script_bpmservice_workbaskets")
    String adm_script_bpmservice_workbaskets();

    @DefaultStringValue("Foreign workbaskets")
    @Key("adm_script_bpmservice_workbaskets_foreign")
    String adm_script_bpmservice_workbaskets_foreign();

    @DefaultStringValue("Personal workbaskets")
    @Key("adm_script_bpmservice_workbaskets_personal")
    String adm_script_bpmservice_workbaskets_personal();

    @DefaultStringValue("Collective workbaskets")
    @Key("adm_script_bpmservice_workbaskets_shared")
    String adm_script_bpmservice_workbaskets_shared();

    @DefaultStringValue("Script details")
    @Key("adm_script_details")
    String adm_script_details();

    /**
     * "Order" again, as with ORDER and adm_order. This key names script execution order, yet the
     * visible default is the same single word.
     */
    @DefaultStringValue("Order")
    @Key("adm_script_execution_order")
    String adm_script_execution_order();

    @DefaultStringValue("Scripts")
    @Key("adm_scripts")
    String adm_scripts();

    @DefaultStringValue("Search")
    @Key("adm_search")
    String adm_search();

    @DefaultStringValue("Search dialog with search execution")
    @Key("adm_search_dialog_with_execute_search")
    String adm_search_dialog_with_execute_search();

    @DefaultStringValue("Search class")
    @Key("adm_searchclass")
    String adm_searchclass();

    /**
     * Pairs with adm_viewerMode, "Default display program". Choice labels for the alternative
     * program include adm_cmbNoSecondViewer.
     */
    @DefaultStringValue("Alternative display program")
    @Key("adm_secondViewerMode")
    String adm_secondViewerMode();

    @DefaultStringValue("Secondary base color")
    @Key("adm_secondary_base_color")
    String adm_secondary_base_color();

    @DefaultStringValue("Security")
    @Key("adm_security")
    String adm_security();

    @DefaultStringValue("Security mechanism")
    @Key("adm_security_mechanism")
    String adm_security_mechanism();

    @DefaultStringValue("Name of the security mechanism")
    @Key("adm_security_mechanism_name")
    String adm_security_mechanism_name();

    /**
     * Name and port label pair for another server type. It follows the same pattern as the
     * archive, workflow and sedna pairs without sharing any value with them.
     */
    @DefaultStringValue("Seratio server name")
    @Key("adm_seratioServerName")
    String adm_seratioServerName();

    @DefaultStringValue("Seratio server port")
    @Key("adm_seratioServerPort")
    String adm_seratioServerPort();

    /**
     * A fragment ending in "about" with no placeholder. Anything it introduces has to follow it in
     * the caller's output.
     */
    @DefaultStringValue("Information about")
    @Key("adm_serverInfo")
    String adm_serverInfo();

    @DefaultStringValue("Profile name")
    @Key("adm_serverName")
    String adm_serverName();

    @DefaultStringValue("Server profiles")
    @Key("adm_server_profiles")
    String adm_server_profiles();

    @DefaultStringValue("Edit server profile")
    @Key("adm_serveredit")
    String adm_serveredit();

    /**
     * Mentions an XML file literally. The text explains the situation and asks for a new default
     * profile but names no profile.
     */
    @DefaultStringValue("The profile registered in the XML file is not active. Please select a new default profile.")
    @Key("adm_servernotfound")
    String adm_servernotfound();

    @DefaultStringValue("Server profile")
    @Key("adm_serverprofile")
    String adm_serverprofile();

    @DefaultStringValue("Server profile name")
    @Key("adm_serverprofilename")
    String adm_serverprofilename();

    /**
     * The yes and no keys map to "Close dialog box" and "Leave dialog box open". The option
     * heading is adm_settings_key_change_close_on_save_option.
     */
    @DefaultStringValue("Leave dialog box open")
    @Key("adm_settings_key_change_close_on_save_no")
    String adm_settings_key_change_close_on_save_no();

    @DefaultStringValue("Behavior when modifying descriptors")
    @Key("adm_settings_key_change_close_on_save_option")
    String adm_settings_key_change_close_on_save_option();

    @DefaultStringValue("Close dialog box")
    @Key("adm_settings_key_change_close_on_save_yes")
    String adm_settings_key_change_close_on_save_yes();

    /**
     * Label for a day count. The unit "days" is fixed in the text, so the value shown with it has
     * to be in days.
     */
    @DefaultStringValue("Validity of shared links in days")
    @Key("adm_sharing_link_validity_in_days")
    String adm_sharing_link_validity_in_days();

    @DefaultStringValue("Send separate emails when sharing")
    @Key("adm_sharing_send_separate_emails")
    String adm_sharing_send_separate_emails();

    @DefaultStringValue("Show message of the day")
    @Key("adm_showMessage")
    String adm_showMessage();

    @DefaultStringValue("Start screen")
    @Key("adm_showSplashScreen")
    String adm_showSplashScreen();

    @DefaultStringValue("Display wiki in navigation bar")
    @Key("adm_showWikiNavi")
    String adm_showWikiNavi();

    /**
     * Setting label whose options include the always, adaptive and never captcha keys. The
     * connection lives only in the wording.
     */
    @DefaultStringValue("Display of the CAPTCHA")
    @Key("adm_show_captcha")
    String adm_show_captcha();

    @DefaultStringValue("Expand notes for display")
    @Key("adm_show_comments_expanded")
    String adm_show_comments_expanded();

    /**
     * Escaped quotes surround the action name. The returned string contains plain double quotes,
     * and the quoted words are not linked to any other key.
     */
    @DefaultStringValue("Display \"Copy link\"")
    @Key("adm_show_copy_link")
    String adm_show_copy_link();

    @DefaultStringValue("Display a selection of organizations on the logon page")
    @Key("adm_show_customers_in_the_login_screen")
    String adm_show_customers_in_the_login_screen();

    /**
     * Options "In a new tab" and "In a new window" for document display. Similar wording appears
     * under adm_url_management_parameter_vm_tab and adm_url_management_parameter_vm_window as
     * separate entries.
     */
    @DefaultStringValue("In a new tab")
    @Key("adm_show_document_tab")
    String adm_show_document_tab();

    @DefaultStringValue("In a new window")
    @Key("adm_show_document_window")
    String adm_show_document_window();

    /**
     * The key says show_error while the text describes a workflow-login condition. The text is all
     * the user sees.
     */
    @DefaultStringValue("Only attempt a workflow login if the user is a workflow participant")
    @Key("adm_show_error")
    String adm_show_error();

    @DefaultStringValue("Show grouping field")
    @Key("adm_show_grouping_line")
    String adm_show_grouping_line();

    @DefaultStringValue("Display input field for notes")
    @Key("adm_show_hide_comments_editor")
    String adm_show_hide_comments_editor();

    @DefaultStringValue("Show preview")
    @Key("adm_show_preview")
    String adm_show_preview();

    @DefaultStringValue("Expand ratings in display")
    @Key("adm_show_ratings_expanded")
    String adm_show_ratings_expanded();

    @DefaultStringValue("Display a selection of server profiles on the logon page")
    @Key("adm_show_server_profiles_in_the_login_screen")
    String adm_show_server_profiles_in_the_login_screen();

    /**
     * Personal and public dashboard ribbon options with adm_show_toolbars_in_public_dashboards.
     * The keys say toolbars while the texts say ribbon.
     */
    @DefaultStringValue("Display ribbon in personal dashboards")
    @Key("adm_show_toolbars_in_private_dashboards")
    String adm_show_toolbars_in_private_dashboards();

    @DefaultStringValue("Display ribbon in public dashboards")
    @Key("adm_show_toolbars_in_public_dashboards")
    String adm_show_toolbars_in_public_dashboards();

    @DefaultStringValue("Show Doxis Workflow Server")
    @Key("adm_show_workflowserver")
    String adm_show_workflowserver();

    @DefaultStringValue("Doxis4 smartCube configuration")
    @Key("adm_smartCubeConfiguration")
    String adm_smartCubeConfiguration();

    @DefaultStringValue("Installation path")
    @Key("adm_smartCubeInstallationPath")
    String adm_smartCubeInstallationPath();

    @DefaultStringValue("Port number")
    @Key("adm_smartCubePortNumber")
    String adm_smartCubePortNumber();

    @DefaultStringValue("Keep connection after logout")
    @Key("adm_smartcube_logout_state")
    String adm_smartcube_logout_state();

    /**
     * Heading for the SMTP entries that follow: server, port and connection security with the
     * options None, SSL and TLS. Each label is independent.
     */
    @DefaultStringValue("SMTP configuration")
    @Key("adm_smtp_configuration")
    String adm_smtp_configuration();

    @DefaultStringValue("Connection security")
    @Key("adm_smtp_encryted_connection")
    String adm_smtp_encryted_connection();

    /**
     * First of three connection-security options. "SSL" here repeats the default of adm_SSL but
     * under a distinct key.
     */
    @DefaultStringValue("None")
    @Key("adm_smtp_none")
    String adm_smtp_none();

    @DefaultStringValue("Port number")
    @Key("adm_smtp_port")
    String adm_smtp_port();

    @DefaultStringValue("Email server")
    @Key("adm_smtp_servername")
    String adm_smtp_servername();

    @DefaultStringValue("SSL")
    @Key("adm_smtp_ssl")
    String adm_smtp_ssl();

    @DefaultStringValue("TLS")
    @Key("adm_smtp_tls")
    String adm_smtp_tls();

    /**
     * Source and target labels come in two forms, "Source:" with a colon and "Source database".
     * Target has the same two forms under adm_target and adm_targetdb.
     */
    @DefaultStringValue("Source:")
    @Key("adm_source")
    String adm_source();

    @DefaultStringValue("Source database")
    @Key("adm_sourcedb")
    String adm_sourcedb();

    /**
     * Explains why a profile could not be saved. The text alone performs no check on SSL or the
     * records service.
     */
    @DefaultStringValue("The profile could not be saved because the records service does not currently support SSL encryption.")
    @Key("adm_sslandrecactive")
    String adm_sslandrecactive();

    /**
     * A two-sentence notice about the default profile. It names no profile, so which one became
     * the default cannot be told through this value.
     */
    @DefaultStringValue("The default profile has been deleted. An existing profile has been set as the default profile.")
    @Key("adm_standard")
    String adm_standard();

    @DefaultStringValue("Start entry")
    @Key("adm_startWith")
    String adm_startWith();

    @DefaultStringValue("Start Doxis4 webCube toolbox")
    @Key("adm_start_webcube_tool_box")
    String adm_start_webcube_tool_box();

    @DefaultStringValue("Migration successful")
    @Key("adm_successfullyMigration")
    String adm_successfullyMigration();

    /**
     * Ends with "on" like SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED and
     * adm_successfullySavedAndReloaded. Any date after it has to be appended outside this value.
     */
    @DefaultStringValue("Server successfully reloaded on")
    @Key("adm_successfullyReload")
    String adm_successfullyReload();

    /**
     * A lowercase fragment without a subject. Whatever was saved has to be named before it by the
     * caller.
     */
    @DefaultStringValue("successfully saved")
    @Key("adm_successfullySaved")
    String adm_successfullySaved();

    @DefaultStringValue("Add-in successfully saved and reloaded on")
    @Key("adm_successfullySavedAndReloaded")
    String adm_successfullySavedAndReloaded();

    @DefaultStringValue("Add-in successfully uploaded")
    @Key("adm_successfullyUploadedExtension")
    String adm_successfullyUploadedExtension();

    @DefaultStringValue("Organizations")
    @Key("adm_systemcount")
    String adm_systemcount();

    @DefaultStringValue("Organization name")
    @Key("adm_systemname")
    String adm_systemname();

    @DefaultStringValue("Properties file (system)")
    @Key("adm_systemproperitesfile")
    String adm_systemproperitesfile();

    /**
     * The key says systems while the text reads "Workflow server". adm_newwfserver and
     * adm_workFlowServerName carry related wording under their own keys.
     */
    @DefaultStringValue("Workflow server")
    @Key("adm_systems")
    String adm_systems();

    @DefaultStringValue("Target:")
    @Key("adm_target")
    String adm_target();

    @DefaultStringValue("Target database")
    @Key("adm_targetdb")
    String adm_targetdb();

    @DefaultStringValue("Technical sessions")
    @Key("adm_technicalSessions_head")
    String adm_technicalSessions_head();

    /**
     * Label for a numeric pool size. No limit or default value is defined in this interface.
     */
    @DefaultStringValue("Maximum pool size")
    @Key("adm_technicalsSessions_maxPoolSize")
    String adm_technicalsSessions_maxPoolSize();

    @DefaultStringValue("A design with this name or ID already exists. Please use a different name or ID.")
    @Key("adm_theme_already_exist")
    String adm_theme_already_exist();

    /**
     * Validation message for an empty design name. Like the other messages it only reports; the
     * emptiness check happens elsewhere.
     */
    @DefaultStringValue("The name of the design must not be empty.")
    @Key("adm_theme_name_empty")
    String adm_theme_name_empty();

    @DefaultStringValue("Design administration")
    @Key("adm_themes_control")
    String adm_themes_control();

    /**
     * Identical default to adm_color_schemes_saved, including the %date marker. Constants leaves
     * %date untouched, so the caller has to replace it, giving for example "Designs were saved on
     * 3.4." once substituted.
     */
    @DefaultStringValue("Designs were saved on %date")
    @Key("adm_themes_saved")
    String adm_themes_saved();

    /**
     * "Compact" and "Classic" are the two toolbar view modes. "Classic" also labels
     * adm_default_classic_theme, another key.
     */
    @DefaultStringValue("Compact")
    @Key("adm_toolbar_view_mode_compact")
    String adm_toolbar_view_mode_compact();

    @DefaultStringValue("Classic")
    @Key("adm_toolbar_view_mode_normal")
    String adm_toolbar_view_mode_normal();

    @DefaultStringValue("Use default compact ribbon")
    @Key("adm_toolbar_view_standard_compact_ribbon")
    String adm_toolbar_view_standard_compact_ribbon();

    /**
     * Two title variants, with adm_topconsole2, whose defaults differ in product prefix and
     * capitalization. They are separate keys.
     */
    @DefaultStringValue("webCube Administration Console")
    @Key("adm_topconsole")
    String adm_topconsole();

    @DefaultStringValue("Doxis4 webCube administration console")
    @Key("adm_topconsole2")
    String adm_topconsole2();

    @DefaultStringValue("Doxis4 webCube bar")
    @Key("adm_topnav_config_dialog")
    String adm_topnav_config_dialog();
  /**
   * adm_true and adm_false hold the words "True" and "False" as display text. They are strings,
   * not boolean values.
   */
  @DefaultStringValue("True")
  @Key("adm_true")
  String adm_true();

  @DefaultStringValue("Type")
  @Key("adm_typ")
  String adm_typ();

  /**
   * A sentence shown about a type choice. The text makes no decision itself about which types
   * support the login mechanism.
   */
  @DefaultStringValue("Authentication with Kerberos is not supported by the selected type.")
  @Key("adm_type_will_not_support_kerberos_login")
  String adm_type_will_not_support_kerberos_login();

  /**
   * The button wording quoted inside adm_info_message_user_picture_update. That note repeats the
   * wording rather than reading this key.
   */
  @DefaultStringValue("Update profile pictures")
  @Key("adm_update_user_picture")
  String adm_update_user_picture();

  @DefaultStringValue("Upload")
  @Key("adm_upload")
  String adm_upload();

  /**
   * Heading for the URL parameter settings below. Each parameter heading quotes its parameter name
   * in single quotes, which need no escaping in a Java string.
   */
  @DefaultStringValue("Parameters for Doxis4 webCube URLs")
  @Key("adm_url_management_default_parameter")
  String adm_url_management_default_parameter();

  @DefaultStringValue("URL administration")
  @Key("adm_url_management_head")
  String adm_url_management_head();

  /**
   * The single-quoted parameter name is part of the visible text, not a placeholder. Constants
   * returns it unchanged, so a translation that alters it changes what users read.
   */
  @DefaultStringValue("Suppression of confirmation prompt when closing the browser window (parameter 'disablecloseconfirm')")
  @Key("adm_url_management_parameter_disable_close_confirm")
  String adm_url_management_parameter_disable_close_confirm();

  @DefaultStringValue("Suppress confirmation prompt")
  @Key("adm_url_management_parameter_disable_close_confirm_true")
  String adm_url_management_parameter_disable_close_confirm_true();

  @DefaultStringValue("Embedded mode (parameter 'embed')")
  @Key("adm_url_management_parameter_embed")
  String adm_url_management_parameter_embed();

  /**
   * The key ends in embed_yes while the text describes keeping the session ID on logon changes.
   * The key names the option; the text explains it.
   */
  @DefaultStringValue("Prevent assignment of a new session ID if logon status changes")
  @Key("adm_url_management_parameter_embed_yes")
  String adm_url_management_parameter_embed_yes();

  @DefaultStringValue("Full view (parameter 'fullview') ")
  @Key("adm_url_management_parameter_fullview")
  String adm_url_management_parameter_fullview();

  /**
   * One of three fullview options: collapse all, collapse the ribbon, or hide all. Each is its own
   * key.
   */
  @DefaultStringValue("Collapse ribbon and navigation bar")
  @Key("adm_url_management_parameter_fullview_collapse_all")
  String adm_url_management_parameter_fullview_collapse_all();

  @DefaultStringValue("Collapse the ribbon")
  @Key("adm_url_management_parameter_fullview_collapse_ribbon")
  String adm_url_management_parameter_fullview_collapse_ribbon();

  @DefaultStringValue("Hide ribbon and navigation bar")
  @Key("adm_url_management_parameter_fullview_hide_all")
  String adm_url_management_parameter_fullview_hide_all();

  /**
   * Home button parameter heading with the hide_link and show_link options below.
   * url.value.home.show and url.value.home.shownone hold the same two texts under other keys.
   */
  @DefaultStringValue("Home button (parameter 'home')")
  @Key("adm_url_management_parameter_home")
  String adm_url_management_parameter_home();

  @DefaultStringValue("Hide home button")
  @Key("adm_url_management_parameter_home_hide_link")
  String adm_url_management_parameter_home_hide_link();

  @DefaultStringValue("Show home button")
  @Key("adm_url_management_parameter_home_show_link")
  String adm_url_management_parameter_home_show_link();

  @DefaultStringValue("Navigation bar (parameter 'left')")
  @Key("adm_url_management_parameter_left")
  String adm_url_management_parameter_left();

  @DefaultStringValue("Hide navigation bar")
  @Key("adm_url_management_parameter_left_hide_navigationbar")
  String adm_url_management_parameter_left_hide_navigationbar();

  @DefaultStringValue("Show navigation bar")
  @Key("adm_url_management_parameter_left_show_navigationbar")
  String adm_url_management_parameter_left_show_navigationbar();

  @DefaultStringValue("Language of the user interface (parameter 'locale')")
  @Key("adm_url_management_parameter_locale")
  String adm_url_management_parameter_locale();

  @DefaultStringValue("Logout (parameter 'logout')")
  @Key("adm_url_management_parameter_logout")
  String adm_url_management_parameter_logout();

  @DefaultStringValue("Hide logout button")
  @Key("adm_url_management_parameter_logout_hide")
  String adm_url_management_parameter_logout_hide();

  /**
   * Session parameter heading with the ignore and use options. The texts describe session reuse
   * but set nothing.
   */
  @DefaultStringValue("Session (parameter 'reusesession')")
  @Key("adm_url_management_parameter_reusesession")
  String adm_url_management_parameter_reusesession();

  @DefaultStringValue("Ignore active session")
  @Key("adm_url_management_parameter_reusesession_ignore")
  String adm_url_management_parameter_reusesession_ignore();

  @DefaultStringValue("Use active session")
  @Key("adm_url_management_parameter_reusesession_use")
  String adm_url_management_parameter_reusesession_use();

  /**
   * Heading for six ribbon options. Both compact_ribbon and compact_toolbar mention "compact
   * ribbon" but with different verbs, and each is its own key.
   */
  @DefaultStringValue("Ribbon (parameter 'rview')")
  @Key("adm_url_management_parameter_rview")
  String adm_url_management_parameter_rview();

  @DefaultStringValue("Use classic ribbon")
  @Key("adm_url_management_parameter_rview_classic_toolbar")
  String adm_url_management_parameter_rview_classic_toolbar();

  @DefaultStringValue("Show compact ribbon")
  @Key("adm_url_management_parameter_rview_compact_ribbon")
  String adm_url_management_parameter_rview_compact_ribbon();

  @DefaultStringValue("Use compact ribbon")
  @Key("adm_url_management_parameter_rview_compact_toolbar")
  String adm_url_management_parameter_rview_compact_toolbar();

  @DefaultStringValue("Hide ribbon")
  @Key("adm_url_management_parameter_rview_hide_ribbon")
  String adm_url_management_parameter_rview_hide_ribbon();

  @DefaultStringValue("Minimize ribbon")
  @Key("adm_url_management_parameter_rview_minimize_ribbon")
  String adm_url_management_parameter_rview_minimize_ribbon();

  @DefaultStringValue("Show ribbon")
  @Key("adm_url_management_parameter_rview_show_ribbon")
  String adm_url_management_parameter_rview_show_ribbon();

  @DefaultStringValue("Sidebar (parameter 'sidenav')")
  @Key("adm_url_management_parameter_sidenav")
  String adm_url_management_parameter_sidenav();

  @DefaultStringValue("Show sidebar")
  @Key("adm_url_management_parameter_sidenav_show")
  String adm_url_management_parameter_sidenav_show();

  /**
   * The default writes "Parameter" with a capital P, unlike the other parameter headings. Casing
   * in a value is literal and affects only display.
   */
  @DefaultStringValue("webCube bar (Parameter 'topbar')")
  @Key("adm_url_management_parameter_topbar")
  String adm_url_management_parameter_topbar();

  @DefaultStringValue("Hide webCube bar")
  @Key("adm_url_management_parameter_topbar_hide")
  String adm_url_management_parameter_topbar_hide();

  @DefaultStringValue("Tabs (parameter 'view')")
  @Key("adm_url_management_parameter_view")
  String adm_url_management_parameter_view();

  @DefaultStringValue("Hide tabs")
  @Key("adm_url_management_parameter_view_hide_tabs")
  String adm_url_management_parameter_view_hide_tabs();

  @DefaultStringValue("Show tabs")
  @Key("adm_url_management_parameter_view_show_tabs")
  String adm_url_management_parameter_view_show_tabs();

  /**
   * Object display parameter heading. Its option adm_url_management_parameter_vm_only_content
   * repeats the wording of adm_display_only_content_in_window under another key.
   */
  @DefaultStringValue("Object display (parameter 'vm')")
  @Key("adm_url_management_parameter_vm")
  String adm_url_management_parameter_vm();

  @DefaultStringValue("Display only the content object in a window")
  @Key("adm_url_management_parameter_vm_only_content")
  String adm_url_management_parameter_vm_only_content();

  @DefaultStringValue("Display object in new tab")
  @Key("adm_url_management_parameter_vm_tab")
  String adm_url_management_parameter_vm_tab();

  @DefaultStringValue("Display object in new window")
  @Key("adm_url_management_parameter_vm_window")
  String adm_url_management_parameter_vm_window();

  @DefaultStringValue("Viewing type (parameter 'vt')")
  @Key("adm_url_management_parameter_vt")
  String adm_url_management_parameter_vt();

  /**
   * Full sentences explaining each viewer type, with the OCX and web browser variants. Conditions
   * stated in the text are descriptions only.
   */
  @DefaultStringValue("Displays the document with the HTML5 viewer, provided it is configured and the browser is HTML5-enabled")
  @Key("adm_url_management_parameter_vt_HTML5")
  String adm_url_management_parameter_vt_HTML5();

  @DefaultStringValue("Displays the document with the OCX viewer, provided it is installed")
  @Key("adm_url_management_parameter_vt_OCX")
  String adm_url_management_parameter_vt_OCX();

  @DefaultStringValue("Displays the document with the web browser")
  @Key("adm_url_management_parameter_vt_webbrowser")
  String adm_url_management_parameter_vt_webbrowser();

  @DefaultStringValue("Version usage (parameter 'vu')")
  @Key("adm_url_management_parameter_vu")
  String adm_url_management_parameter_vu();

  /**
   * Version usage explanations for current, exact and latest. The exact variant quotes the
   * parameter name 'id' as literal text.
   */
  @DefaultStringValue("Displays the document version that is configured as the current version when the document is displayed")
  @Key("adm_url_management_parameter_vu_current_version")
  String adm_url_management_parameter_vu_current_version();

  @DefaultStringValue("Displays exactly the document version that is specified through the parameter 'id'")
  @Key("adm_url_management_parameter_vu_exact_version")
  String adm_url_management_parameter_vu_exact_version();

  @DefaultStringValue("Displays the latest version of the document")
  @Key("adm_url_management_parameter_vu_latest_version")
  String adm_url_management_parameter_vu_latest_version();

  /**
   * "No" and "Yes" for URL parameter values. They share defaults with other yes/no keys but
   * resolve separately.
   */
  @DefaultStringValue("No")
  @Key("adm_url_management_value_disabled")
  String adm_url_management_value_disabled();

  @DefaultStringValue("Yes")
  @Key("adm_url_management_value_enabled")
  String adm_url_management_value_enabled();

  /**
   * Option label for a sender address setting. The address itself is not part of this interface.
   */
  @DefaultStringValue("Use as sender address")
  @Key("adm_use_admin_defined_emailaddress")
  String adm_use_admin_defined_emailaddress();

  @DefaultStringValue("Use applet")
  @Key("adm_use_applet")
  String adm_use_applet();

  /**
   * One of several "Use ..." switches that follow, for dashboards, document templates, profile
   * pictures and others. Each switch label is a separate key.
   */
  @DefaultStringValue("Use classic style ")
  @Key("adm_use_classic_style")
  String adm_use_classic_style();

  @DefaultStringValue("Use dashboards")
  @Key("adm_use_dashboards")
  String adm_use_dashboards();

  @DefaultStringValue("Use icon color for ribbon text")
  @Key("adm_use_default_ribbon_text_color")
  String adm_use_default_ribbon_text_color();

  @DefaultStringValue("Use document templates")
  @Key("adm_use_document_templates")
  String adm_use_document_templates();

  @DefaultStringValue("Use Doxis4 smartCube")
  @Key("adm_use_doxis4_smartcube")
  String adm_use_doxis4_smartcube();

  @DefaultStringValue("Use profile pictures")
  @Key("adm_use_user_picture_update")
  String adm_use_user_picture_update();

  /**
   * Heading for migrating user settings. The warning text is adm_migration and the success notice
   * adm_successfullyMigration, both separate keys.
   */
  @DefaultStringValue("Migration of user settings")
  @Key("adm_userMigration")
  String adm_userMigration();

  @DefaultStringValue("Default user settings")
  @Key("adm_userPrefs")
  String adm_userPrefs();

  @DefaultStringValue("No matching database records found")
  @Key("adm_user_table_no_rows")
  String adm_user_table_no_rows();

  /**
   * Pager fragments with adm_user_table_pag_label_2 and adm_user_table_pag_label_3. They are
   * separate pieces, so their order around the numbers is not controlled by any translation, e.g.
   * "Results:" then 1, "to", 20.
   */
  @DefaultStringValue("Results:")
  @Key("adm_user_table_pag_label_1")
  String adm_user_table_pag_label_1();

  @DefaultStringValue("to")
  @Key("adm_user_table_pag_label_2")
  String adm_user_table_pag_label_2();

  @DefaultStringValue("Total number of rows:")
  @Key("adm_user_table_pag_label_3")
  String adm_user_table_pag_label_3();

  /**
   * Table control labels for rows per page, the search field, and the empty-result text
   * adm_user_table_no_rows.
   */
  @DefaultStringValue("Rows per page")
  @Key("adm_user_table_rows_shown")
  String adm_user_table_rows_shown();

  @DefaultStringValue("Search")
  @Key("adm_user_table_search")
  String adm_user_table_search();

  /**
   * Cancel and success messages for deleting all users. Neither carries a count or name.
   */
  @DefaultStringValue("Deletion of all users was canceled")
  @Key("adm_usercleanup_delete_all_canceled")
  String adm_usercleanup_delete_all_canceled();

  @DefaultStringValue("Deletion of all users succeeded")
  @Key("adm_usercleanup_delete_all_successful")
  String adm_usercleanup_delete_all_successful();

  @DefaultStringValue("No")
  @Key("adm_usercleanup_delete_no")
  String adm_usercleanup_delete_no();

  @DefaultStringValue("Yes")
  @Key("adm_usercleanup_delete_yes")
  String adm_usercleanup_delete_yes();

  /**
   * Server-connection failure text used in cleanup. The adjacent tooltip and logon link texts are
   * independent.
   */
  @DefaultStringValue("Cannot establish the server connection")
  @Key("adm_usercleanup_inactive_server")
  String adm_usercleanup_inactive_server();

  @DefaultStringValue("Click here to log on")
  @Key("adm_usercleanup_log_in_link")
  String adm_usercleanup_log_in_link();

  @DefaultStringValue("Select an organization")
  @Key("adm_usercleanup_tooltip")
  String adm_usercleanup_tooltip();

  /**
   * Two texts, for inactive and for deleted users, each stating that a valid session is required.
   * They only describe the requirement; no session is checked here.
   */
  @DefaultStringValue("Displaying inactive users requires a valid session")
  @Key("adm_usercleanup_valid_session_inactive_users")
  String adm_usercleanup_valid_session_inactive_users();

  @DefaultStringValue("Displaying deleted users requires a valid session")
  @Key("adm_usercleanup_valid_session_nonexisting_users")
  String adm_usercleanup_valid_session_nonexisting_users();

  /**
   * Display program settings, with adm_viewerMode_auto_select for automatic choice and
   * adm_secondViewerMode for the alternative.
   */
  @DefaultStringValue("Default display program")
  @Key("adm_viewerMode")
  String adm_viewerMode();

  @DefaultStringValue("Select display program automatically")
  @Key("adm_viewerMode_auto_select")
  String adm_viewerMode_auto_select();

  @DefaultStringValue("Configuration of Doxis4 webCube features")
  @Key("adm_viewerPrefs")
  String adm_viewerPrefs();

  /**
   * A waiting notice. Its grammar is literal text, and translations replace it wholesale.
   */
  @DefaultStringValue("Please wait until Doxis4 webCube Toolbox was loaded completely.")
  @Key("adm_wait_until_toolbox_loaded")
  String adm_wait_until_toolbox_loaded();

  @DefaultStringValue("(only web browser)")
  @Key("adm_webbrowser_only_info")
  String adm_webbrowser_only_info();

  /**
   * Contains both escaped quotes and a %1 marker inside them. The caller has to replace %1 with
   * the button text, which with "Start" gives ...click "Start".
   */
  @DefaultStringValue("You will be redirected to the Doxis4 webCube toolbox shortly. There you can log on to define special settings. If you are not automatically redirected, click \"%1\".")
  @Key("adm_webcube_tool_box_started_redirect_will_execute2")
  String adm_webcube_tool_box_started_redirect_will_execute2();

  @DefaultStringValue("Classic workbasket")
  @Key("adm_wf_portlet")
  String adm_wf_portlet();

  @DefaultStringValue("Edit wiki navigation bar")
  @Key("adm_wikiEditSidebar")
  String adm_wikiEditSidebar();

  /**
   * Window size labels: default, custom, fullscreen, then height, left, top and width. Numeric
   * values for the size fields are not defined here.
   */
  @DefaultStringValue("Size and position")
  @Key("adm_window_size_and_position")
  String adm_window_size_and_position();

  @DefaultStringValue("Default")
  @Key("adm_window_size_browser_default")
  String adm_window_size_browser_default();

  @DefaultStringValue("Custom")
  @Key("adm_window_size_custom")
  String adm_window_size_custom();

  @DefaultStringValue("Fullscreen")
  @Key("adm_window_size_fullscreen")
  String adm_window_size_fullscreen();

  @DefaultStringValue("Height")
  @Key("adm_window_size_height")
  String adm_window_size_height();

  @DefaultStringValue("Left")
  @Key("adm_window_size_left")
  String adm_window_size_left();

  @DefaultStringValue("Top")
  @Key("adm_window_size_top")
  String adm_window_size_top();

  @DefaultStringValue("Width")
  @Key("adm_window_size_width")
  String adm_window_size_width();

  /**
   * Name and port label pair for the workflow server, following the same pattern as the archive
   * and seratio pairs.
   */
  @DefaultStringValue("Workflow server name")
  @Key("adm_workFlowServerName")
  String adm_workFlowServerName();

  @DefaultStringValue("Workflow server port")
  @Key("adm_workFlowServerPort")
  String adm_workFlowServerPort();

  @DefaultStringValue("Workbasket")
  @Key("adm_workbasket")
  String adm_workbasket();

  /**
   * The key says workbasketid while the text reads "Reference", a default shared with
   * adm_reference, portlets.dmsPortlets.reference, portlets.wbPortlets.type and
   * script.def.reference.
   */
  @DefaultStringValue("Reference")
  @Key("adm_workbasketid")
  String adm_workbasketid();

  @DefaultStringValue("The specified file cannot be read.")
  @Key("adm_wrongfile")
  String adm_wrongfile();

  /**
   * A short generic error text with no detail. More specific validation texts are under the
   * VALIDATION_ERROR keys.
   */
  @DefaultStringValue("Incorrect input")
  @Key("adm_wronginput")
  String adm_wronginput();

  @DefaultStringValue("On")
  @Key("adm_yes")
  String adm_yes();

  @DefaultStringValue("Warning! Admin is logged on for testing purposes only.")
  @Key("admin.error.probe.head")
  String admin_error_probe_head();

  @DefaultStringValue("To do so, click the \"Change password\" hyperlink in the upper part of the page.")
  @Key("admin.error.probe.soldescr")
  String admin_error_probe_soldescr();

  /**
   * Contains bold HTML tags as literal characters. Whether they render as bold or show as text
   * depends on how the caller inserts the string.
   */
  @DefaultStringValue("<b>For security reasons, change your password now.</b>")
  @Key("admin.error.probe.solhead")
  String admin_error_probe_solhead();

  /**
   * A long multi-sentence warning in one value. It describes a risk but changes no setting.
   */
  @DefaultStringValue("You are logged on without a password. You may access the application without a password the first time you start the application. Please set a password now. If you do not set a password, other users could use this administration program to access sensitive data.")
  @Key("admin.error.probe.text")
  String admin_error_probe_text();

  @DefaultStringValue("The ID is not unique. More than one entry found for the ID.")
  @Key("admin.error.toomanyids")
  String admin_error_toomanyids();

  /**
   * The \n escapes split the text into three lines: a statement, a consequence and the question.
   * Display as separate lines depends on the caller's widget.
   */
  @DefaultStringValue("When a server profile is deleted,\nthe references to this profile are also deleted.\nDelete this server profile?")
  @Key("admin_deleteServerProfileWithHisReferences")
  String admin_deleteServerProfileWithHisReferences();

  /**
   * Same three-line pattern as admin_deleteServerProfileWithHisReferences, for organizations. Each
   * is a separate key.
   */
  @DefaultStringValue("When an organization is deleted,\nthe corresponding references are also deleted.\nAre you sure you want to delete this organization?")
  @Key("admin_deleteSystemWithHisReferences")
  String admin_deleteSystemWithHisReferences();

  /**
   * Export buttons: export all, export selected and export selection. The last two share the
   * default "Export" but are distinct keys.
   */
  @DefaultStringValue("Export all")
  @Key("admin_export_all_button")
  String admin_export_all_button();

  @DefaultStringValue("Export script definitions (Doxis4 CSB)")
  @Key("admin_export_scripts")
  String admin_export_scripts();

  @DefaultStringValue("Export")
  @Key("admin_export_selected_button")
  String admin_export_selected_button();

  @DefaultStringValue("Export")
  @Key("admin_export_selection")
  String admin_export_selection();

  @DefaultStringValue("Import")
  @Key("admin_import")
  String admin_import();

  /**
   * Contains %1, left literal by Constants. Replacing it with a server name such as beta gives
   * "Could not log on to beta."
   */
  @DefaultStringValue("Could not log on to %1.")
  @Key("admin_login_failed_on_server")
  String admin_login_failed_on_server();

  @DefaultStringValue("Reuse user session")
  @Key("admin_reuseExistingSession")
  String admin_reuseExistingSession();

  @DefaultStringValue("Automatic")
  @Key("admin_touch_ui_automatic")
  String admin_touch_ui_automatic();

  @DefaultStringValue("Default")
  @Key("admin_touch_ui_standard")
  String admin_touch_ui_standard();

	@DefaultStringValue("To save space, ribbons are always displayed in compact format. In object dialogs, tabs are replaced by buttons included in the toolbar on the right side of the window.")
	@LocalizableResource.Key("admin_touch_ui_tooltip")
	String admin_touch_ui_tooltip();

	@DefaultStringValue("Touch-optimized")
	@LocalizableResource.Key("admin_touch_ui_touch")
	String admin_touch_ui_touch();

	/**
	 * Two sentences in one value, asking for a restart and a script recompile. The text requests
	 * these steps but performs none.
	 */
	@DefaultStringValue("Configuration imported. Please restart Doxis4 webCube and recompile scripts.")
	@LocalizableResource.Key("configuration.loaded")
	String configuration_loaded();

	@DefaultStringValue("Configuration saved")
	@LocalizableResource.Key("configuration.saved")
	String configuration_saved();

	/**
	 * cxi.label keys for delete, new item and new server definition. The prefix is used as written
	 * and has no meaning to the generator.
	 */
	@DefaultStringValue("Delete")
	@LocalizableResource.Key("cxi.label.delete")
	String cxi_label_delete();

	@DefaultStringValue("New item")
	@LocalizableResource.Key("cxi.label.new")
	String cxi_label_new();

	@DefaultStringValue("New server definition")
	@LocalizableResource.Key("cxi.label.newserver")
	String cxi_label_newserver();

	@DefaultStringValue("Preview")
	@LocalizableResource.Key("editor.message.preview")
	String editor_message_preview();

	/**
	 * Heading for a block of env keys covering Java runtime, properties and web application
	 * details. Each label is a dotted key mapped to an underscored method.
	 */
	@DefaultStringValue("System information")
	@LocalizableResource.Key("env.head")
	String env_head();

	/**
	 * Label for a garbage collection action. The text triggers nothing.
	 */
	@DefaultStringValue("Execute garbage collection")
	@LocalizableResource.Key("env.java.action.gc")
	String env_java_action_gc();

	@DefaultStringValue("Classpath")
	@LocalizableResource.Key("env.java.cp")
	String env_java_cp();

	/**
	 * Memory labels for current heap, free memory and maximum heap. Units are not part of the
	 * texts, so any unit shown has to come from the value displayed with them.
	 */
	@DefaultStringValue("JVM current heap size")
	@LocalizableResource.Key("env.java.curheap")
	String env_java_curheap();

	@DefaultStringValue("Java execution directory")
	@LocalizableResource.Key("env.java.execdir")
	String env_java_execdir();

	@DefaultStringValue("JVM free memory")
	@LocalizableResource.Key("env.java.freemem")
	String env_java_freemem();

	@DefaultStringValue("Java environment")
	@LocalizableResource.Key("env.java.head")
	String env_java_head();

	@DefaultStringValue("Java home")
	@LocalizableResource.Key("env.java.home")
	String env_java_home();

	@DefaultStringValue("Library path")
	@LocalizableResource.Key("env.java.libpath")
	String env_java_libpath();

	@DefaultStringValue("JVM maximum heap size")
	@LocalizableResource.Key("env.java.maxheap")
	String env_java_maxheap();

	@DefaultStringValue("Operating system")
	@LocalizableResource.Key("env.java.os")
	String env_java_os();

	@DefaultStringValue("OS version")
	@LocalizableResource.Key("env.java.osversion")
	String env_java_osversion();

	@DefaultStringValue("JVM vendor")
	@LocalizableResource.Key("env.java.vendor")
	String env_java_vendor();

	@DefaultStringValue("JVM version")
	@LocalizableResource.Key("env.java.version")
	String env_java_version();

	@DefaultStringValue("Platform")
	@LocalizableResource.Key("env.platform")
	String env_platform();

	/**
	 * Property table labels, with env.prop.name and env.prop.value as column headings. They are
	 * independent of the adm_Name and adm_Value keys with the same defaults.
	 */
	@DefaultStringValue("Environment variables")
	@LocalizableResource.Key("env.prop.environment_variable")
	String env_prop_environment_variable();

	/**
	 * An access-denied message for properties. It only reports the condition.
	 */
	@DefaultStringValue("Read/write access to properties denied.")
	@LocalizableResource.Key("env.prop.error")
	String env_prop_error();

	@DefaultStringValue("Properties")
	@LocalizableResource.Key("env.prop.head")
	String env_prop_head();

	@DefaultStringValue("Name")
	@LocalizableResource.Key("env.prop.name")
	String env_prop_name();

	@DefaultStringValue("System")
	@LocalizableResource.Key("env.prop.subhead")
	String env_prop_subhead();

	@DefaultStringValue("Value")
	@LocalizableResource.Key("env.prop.value")
	String env_prop_value();

	/**
	 * Web application labels for servlet API, base, context, host and remote host. "Context" and
	 * "Host" also appear under navigation keys.
	 */
	@DefaultStringValue("Supported servlet API")
	@LocalizableResource.Key("env.wa.api")
	String env_wa_api();

	@DefaultStringValue("Base")
	@LocalizableResource.Key("env.wa.base")
	String env_wa_base();

	@DefaultStringValue("Context")
	@LocalizableResource.Key("env.wa.context")
	String env_wa_context();

	@DefaultStringValue("Web application")
	@LocalizableResource.Key("env.wa.head")
	String env_wa_head();

	@DefaultStringValue("Host")
	@LocalizableResource.Key("env.wa.host")
	String env_wa_host();

	@DefaultStringValue("Remote host")
	@LocalizableResource.Key("env.wa.remote")
	String env_wa_remote();

	/**
	 * File-based export and import labels, with import.file and import.start. They are unrelated
	 * to the admin_export and admin_import keys.
	 */
	@DefaultStringValue("Export to file")
	@LocalizableResource.Key("export.file")
	String export_file();

	@DefaultStringValue("Load configuration from file")
	@LocalizableResource.Key("import.file")
	String import_file();

	@DefaultStringValue("Start import")
	@LocalizableResource.Key("import.start")
	String import_start();

	/**
	 * Server configuration actions Apply and Save configuration. The same pair recurs under
	 * logging, scripting and system keys.
	 */
	@DefaultStringValue("Apply")
	@LocalizableResource.Key("itaserver.action.reload")
	String itaserver_action_reload();

	@DefaultStringValue("Save configuration")
	@LocalizableResource.Key("itaserver.action.store")
	String itaserver_action_store();

	@DefaultStringValue("Server configuration")
	@LocalizableResource.Key("itaserver.head")
	String itaserver_head();

	@DefaultStringValue("Apply")
	@LocalizableResource.Key("logging.action.restart")
	String logging_action_restart();

	@DefaultStringValue("Save configuration")
	@LocalizableResource.Key("logging.action.store")
	String logging_action_store();

	/**
	 * Names a file literally in the message, as does logging.error.xml. Translations have to keep
	 * the file name unchanged since no placeholder provides it.
	 */
	@DefaultStringValue("Could not locate log4j.dtd")
	@LocalizableResource.Key("logging.error.dtd")
	String logging_error_dtd();

	@DefaultStringValue("Could not locate log4j.xml")
	@LocalizableResource.Key("logging.error.xml")
	String logging_error_xml();

	@DefaultStringValue("Log4j configuration")
	@LocalizableResource.Key("logging.head")
	String logging_head();

	/**
	 * Logon page labels follow: button, error, head, title, language, password, session-invalid
	 * message and user name. "Log on" also appears under script.login.label.login.
	 */
	@DefaultStringValue("Log on")
	@LocalizableResource.Key("login.button.label")
	String login_button_label();

	/**
	 * A confirmation-failure message. The check it reports on is not done in this interface.
	 */
	@DefaultStringValue("Password could not be confirmed.")
	@LocalizableResource.Key("login.error.notconfirmed")
	String login_error_notconfirmed();

	@DefaultStringValue("Doxis4 webCube administration console logon")
	@LocalizableResource.Key("login.head")
	String login_head();

	@DefaultStringValue("Logon")
	@LocalizableResource.Key("login.jsp.title")
	String login_jsp_title();

	@DefaultStringValue("Language")
	@LocalizableResource.Key("login.language")
	String login_language();

	@DefaultStringValue("Password")
	@LocalizableResource.Key("login.password")
	String login_password();

	/**
	 * Session-invalid text with a logon instruction in one value.
	 */
	@DefaultStringValue("Session invalid. Log on to Doxis4 webCube administration console again.")
	@LocalizableResource.Key("login.sessioninvalid")
	String login_sessioninvalid();

	@DefaultStringValue("User name")
	@LocalizableResource.Key("login.username")
	String login_username();

	/**
	 * Start of the navigation keys. Several hold texts shared with other keys, e.g.
	 * navigation.chgpwd and user.subhead both read "Change password".
	 */
	@DefaultStringValue("Action")
	@LocalizableResource.Key("navigation.action")
	String navigation_action();

	@DefaultStringValue("System")
	@LocalizableResource.Key("navigation.application")
	String navigation_application();

	@DefaultStringValue("Change password")
	@LocalizableResource.Key("navigation.chgpwd")
	String navigation_chgpwd();

	@DefaultStringValue("Cleanup")
	@LocalizableResource.Key("navigation.cleanup")
	String navigation_cleanup();

	@DefaultStringValue("Configuration")
	@LocalizableResource.Key("navigation.configuration")
	String navigation_configuration();

	@DefaultStringValue("Context")
	@LocalizableResource.Key("navigation.context")
	String navigation_context();

	@DefaultStringValue("Date")
	@LocalizableResource.Key("navigation.date")
	String navigation_date();

	@DefaultStringValue("Environment")
	@LocalizableResource.Key("navigation.environment")
	String navigation_environment();

	/**
	 * Navigation items for export/import, with navigation.export and navigation.import. Their
	 * defaults match adm_exportconfig and similar keys but resolve separately.
	 */
	@DefaultStringValue("Export/Import")
	@LocalizableResource.Key("navigation.exim")
	String navigation_exim();

	@DefaultStringValue("Export configuration")
	@LocalizableResource.Key("navigation.export")
	String navigation_export();

	@DefaultStringValue("Add-ins")
	@LocalizableResource.Key("navigation.extensions")
	String navigation_extensions();

	@DefaultStringValue("Configurations")
	@LocalizableResource.Key("navigation.extensionsInternalConfigurations")
	String navigation_extensionsInternalConfigurations();

	@DefaultStringValue("Main configuration")
	@LocalizableResource.Key("navigation.extensionsMainConfiguration")
	String navigation_extensionsMainConfiguration();

	@DefaultStringValue("Navigation")
	@LocalizableResource.Key("navigation.head")
	String navigation_head();

	@DefaultStringValue("Host")
	@LocalizableResource.Key("navigation.host")
	String navigation_host();

	@DefaultStringValue("Import configuration")
	@LocalizableResource.Key("navigation.import")
	String navigation_import();

	@DefaultStringValue("Information")
	@LocalizableResource.Key("navigation.information")
	String navigation_information();

	@DefaultStringValue("Server profiles")
	@LocalizableResource.Key("navigation.ita-servers")
	String navigation_ita_servers();

	/**
	 * Same default as NEW_PROFILE_SEDNA. The key spelling serversscript is used as written.
	 */
	@DefaultStringValue("Doxis4 CSB")
	@LocalizableResource.Key("navigation.ita-serversscript")
	String navigation_ita_serversscript();

	@DefaultStringValue("Logging")
	@LocalizableResource.Key("navigation.logging")
	String navigation_logging();

	@DefaultStringValue("Log out")
	@LocalizableResource.Key("navigation.logout")
	String navigation_logout();

	@DefaultStringValue("Migration")
	@LocalizableResource.Key("navigation.migration")
	String navigation_migration();

	@DefaultStringValue("Portlets")
	@LocalizableResource.Key("navigation.portlets")
	String navigation_portlets();

	@DefaultStringValue("DMS portlets")
	@LocalizableResource.Key("navigation.portletsDms")
	String navigation_portletsDms();

	@DefaultStringValue("Main configuration")
	@LocalizableResource.Key("navigation.portletsOptions")
	String navigation_portletsOptions();

	@DefaultStringValue("WF portlets")
	@LocalizableResource.Key("navigation.portletsWb")
	String navigation_portletsWb();

	/**
	 * Escaped quotes around a section name inside a longer sentence. The quoted name is literal
	 * text and is not read from navigation.portletsOptions.
	 */
	@DefaultStringValue("Portlet functions are currently not enabled. You can enable them in the \"Main configuration\" section of the administration console of Doxis4 webCube.")
	@LocalizableResource.Key("navigation.portlets_disabled")
	String navigation_portlets_disabled();

	@DefaultStringValue("Apply")
	@LocalizableResource.Key("navigation.restart")
	String navigation_restart();

	@DefaultStringValue("Script definitions")
	@LocalizableResource.Key("navigation.scriptdef")
	String navigation_scriptdef();

	@DefaultStringValue("Session length")
	@LocalizableResource.Key("navigation.sessiontime")
	String navigation_sessiontime();

	@DefaultStringValue("System settings")
	@LocalizableResource.Key("navigation.system")
	String navigation_system();

	@DefaultStringValue("Time")
	@LocalizableResource.Key("navigation.time")
	String navigation_time();

	@DefaultStringValue("User")
	@LocalizableResource.Key("navigation.user")
	String navigation_user();

	@DefaultStringValue("User settings")
	@LocalizableResource.Key("navigation.userprefs")
	String navigation_userprefs();

	/**
	 * Keys with underscores, so key and method name coincide even though the qualified annotation
	 * form is used.
	 */
	@DefaultStringValue("Doxis Workflow")
	@LocalizableResource.Key("navigation_doxis_workflow")
	String navigation_doxis_workflow();

	@DefaultStringValue("Script definitions")
	@LocalizableResource.Key("navigation_scripts")
	String navigation_scripts();

	/**
	 * Start of the portlets keys. Many reuse common words such as Active, Delete and Default under
	 * context-specific keys.
	 */
	@DefaultStringValue("Active")
	@LocalizableResource.Key("portlets.active")
	String portlets_active();

	@DefaultStringValue("Allow grouping")
	@LocalizableResource.Key("portlets.allow.for.grouping")
	String portlets_allow_for_grouping();

	@DefaultStringValue("Default operation")
	@LocalizableResource.Key("portlets.defaultOpen")
	String portlets_defaultOpen();

	@DefaultStringValue("Default")
	@LocalizableResource.Key("portlets.defaultOption")
	String portlets_defaultOption();

	@DefaultStringValue("Delete")
	@LocalizableResource.Key("portlets.delete")
	String portlets_delete();

	@DefaultStringValue("Off")
	@LocalizableResource.Key("portlets.disabled")
	String portlets_disabled();

	/**
	 * The key says display while the text reads "Web browser", a default shared with
	 * adm_cmbDocumentviewwithPDF.
	 */
	@DefaultStringValue("Web browser")
	@LocalizableResource.Key("portlets.display")
	String portlets_display();

	@DefaultStringValue("Open document")
	@LocalizableResource.Key("portlets.dmsDocumentOpen")
	String portlets_dmsDocumentOpen();

	@DefaultStringValue("DMS link to Doxis4 webCube")
	@LocalizableResource.Key("portlets.dmsLinkToWebCube")
	String portlets_dmsLinkToWebCube();

	@DefaultStringValue("Active")
	@LocalizableResource.Key("portlets.dmsPortlets.active")
	String portlets_dmsPortlets_active();

	/**
	 * The key ends in enabled.false but the text reads "Result list", while enabled.true reads
	 * "Search". The keys encode a boolean while the texts name the tab each setting selects.
	 */
	@DefaultStringValue("Result list")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.enabled.false")
	String portlets_dmsPortlets_defSearchTab_enabled_false();

	@DefaultStringValue("Default search tab")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.enabled.head")
	String portlets_dmsPortlets_defSearchTab_enabled_head();

	@DefaultStringValue("Search")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.enabled.true")
	String portlets_dmsPortlets_defSearchTab_enabled_true();

	/**
	 * Off/On pair for administrator-mode searching, under adminMode.false and adminMode.true keys,
	 * with a colon-ended heading.
	 */
	@DefaultStringValue("Off")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.query.adminMode.false")
	String portlets_dmsPortlets_defSearchTab_query_adminMode_false();

	@DefaultStringValue("Search in administrator mode:")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.query.adminMode.head")
	String portlets_dmsPortlets_defSearchTab_query_adminMode_head();

	@DefaultStringValue("On")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.query.adminMode.true")
	String portlets_dmsPortlets_defSearchTab_query_adminMode_true();

	/**
	 * A label ending in a colon. The query string itself is not defined here.
	 */
	@DefaultStringValue("Query string:")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.query.string")
	String portlets_dmsPortlets_defSearchTab_query_string();

	@DefaultStringValue("Delete")
	@LocalizableResource.Key("portlets.dmsPortlets.delete")
	String portlets_dmsPortlets_delete();

	/**
	 * Display mode options for DMS portlets: horizontal, result list, search dialog, tabs and
	 * vertical. Each option is its own key.
	 */
	@DefaultStringValue("Display mode")
	@LocalizableResource.Key("portlets.dmsPortlets.displayMode")
	String portlets_dmsPortlets_displayMode();

	@DefaultStringValue("Horizontal")
	@LocalizableResource.Key("portlets.dmsPortlets.displayMode.horizontal")
	String portlets_dmsPortlets_displayMode_horizontal();

	@DefaultStringValue("Result list")
	@LocalizableResource.Key("portlets.dmsPortlets.displayMode.resultList")
	String portlets_dmsPortlets_displayMode_resultList();

	@DefaultStringValue("Search dialog")
	@LocalizableResource.Key("portlets.dmsPortlets.displayMode.searchMask")
	String portlets_dmsPortlets_displayMode_searchMask();

	@DefaultStringValue("Tabs")
	@LocalizableResource.Key("portlets.dmsPortlets.displayMode.tabs")
	String portlets_dmsPortlets_displayMode_tabs();

	@DefaultStringValue("Vertical")
	@LocalizableResource.Key("portlets.dmsPortlets.displayMode.vertical")
	String portlets_dmsPortlets_displayMode_vertical();

	@DefaultStringValue("Edit DMS portlet")
	@LocalizableResource.Key("portlets.dmsPortlets.edit")
	String portlets_dmsPortlets_edit();

	@DefaultStringValue("DMS portlets")
	@LocalizableResource.Key("portlets.dmsPortlets.head")
	String portlets_dmsPortlets_head();

	@DefaultStringValue("Add DMS portlet")
	@LocalizableResource.Key("portlets.dmsPortlets.new")
	String portlets_dmsPortlets_new();

	@DefaultStringValue("DMS portlet properties")
	@LocalizableResource.Key("portlets.dmsPortlets.properties")
	String portlets_dmsPortlets_properties();

	@DefaultStringValue("Reference")
	@LocalizableResource.Key("portlets.dmsPortlets.reference")
	String portlets_dmsPortlets_reference();

	@DefaultStringValue("Server")
	@LocalizableResource.Key("portlets.dmsPortlets.server")
	String portlets_dmsPortlets_server();

	@DefaultStringValue("Organization")
	@LocalizableResource.Key("portlets.dmsPortlets.system")
	String portlets_dmsPortlets_system();

	/**
	 * Warning text for a duplicate ID. The uniqueness check itself happens elsewhere.
	 */
	@DefaultStringValue("This ID already exists. Please specify a different ID.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.duplicatedID")
	String portlets_dmsPortlets_warning_duplicatedID();

	/**
	 * Three selection warnings for reference, server profile and organization, each a full
	 * sentence under its own key.
	 */
	@DefaultStringValue("No reference selected.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.reference.not.chosen")
	String portlets_dmsPortlets_warning_reference_not_chosen();

	@DefaultStringValue("No server profile selected.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.server.not.chosen")
	String portlets_dmsPortlets_warning_server_not_chosen();

	@DefaultStringValue("No organization selected.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.system.not.chosen")
	String portlets_dmsPortlets_warning_system_not_chosen();

	/**
	 * Starts with "Warning:" within the value. It mentions technical sessions but checks nothing.
	 */
	@DefaultStringValue("Warning: No technical session defined for this server and organization.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.undefinedInTS")
	String portlets_dmsPortlets_warning_undefinedInTS();

	@DefaultStringValue("Export")
	@LocalizableResource.Key("portlets.download")
	String portlets_download();

	@DefaultStringValue("On")
	@LocalizableResource.Key("portlets.enabled")
	String portlets_enabled();

	/**
	 * Encryption key labels: the field, the generate action and the required message. None of
	 * these values is a key.
	 */
	@DefaultStringValue("Encryption key")
	@LocalizableResource.Key("portlets.encryptionKey")
	String portlets_encryptionKey();

	@DefaultStringValue("Generate new key")
	@LocalizableResource.Key("portlets.encryptionKey.generate")
	String portlets_encryptionKey_generate();

	/**
	 * Contains two \n newlines splitting the question from the portal note. Line breaks appear
	 * only where the caller's display preserves them.
	 */
	@DefaultStringValue("Are you sure you want to carry out this operation?\nWhen external portals are used, the key must be manually \nupdated in the corresponding portal.")
	@LocalizableResource.Key("portlets.encryptionKey.generate.confirm")
	String portlets_encryptionKey_generate_confirm();

	@DefaultStringValue("A key is required.")
	@LocalizableResource.Key("portlets.encryptionKey.required")
	String portlets_encryptionKey_required();

	@DefaultStringValue("Portlets")
	@LocalizableResource.Key("portlets.head")
	String portlets_head();

	@DefaultStringValue("Doxis4 winCube")
	@LocalizableResource.Key("portlets.iecmlink")
	String portlets_iecmlink();

	@DefaultStringValue("Doxis4 webCube URL")
	@LocalizableResource.Key("portlets.linkToWebCube")
	String portlets_linkToWebCube();

	@DefaultStringValue("Maximum height")
	@LocalizableResource.Key("portlets.maxHeight")
	String portlets_maxHeight();

	@DefaultStringValue("Minimum height")
	@LocalizableResource.Key("portlets.minHeight")
	String portlets_minHeight();

	@DefaultStringValue("New")
	@LocalizableResource.Key("portlets.new")
	String portlets_new();

	/**
	 * A prompt ending in a colon for entering a hash value. The value itself is not part of this
	 * interface.
	 */
	@DefaultStringValue("Enter the hash value here:")
	@LocalizableResource.Key("portlets.new.enc.load")
	String portlets_new_enc_load();

	@DefaultStringValue("New and empty")
	@LocalizableResource.Key("portlets.new_empty")
	String portlets_new_empty();

	@DefaultStringValue("Portlet options")
	@LocalizableResource.Key("portlets.options")
	String portlets_options();

	@DefaultStringValue("Available operations")
    @Key("portlets.options.menu")
    String portlets_options_menu();
	
	/**
	 * No/Yes pair for automatic logon in portlets, with the heading portlets.rememberme.head.
	 */
	@DefaultStringValue("No")
    @Key("portlets.rememberme.disabled")
    String portlets_rememberme_disabled();

	@DefaultStringValue("Yes")
    @Key("portlets.rememberme.enabled")
    String portlets_rememberme_enabled();

	@DefaultStringValue("Log on automatically")
    @Key("portlets.rememberme.head")
    String portlets_rememberme_head();
    
	/**
	 * A label ending in a colon. The script class name is supplied elsewhere.
	 */
	@DefaultStringValue("Script class:")
	@Key("portlets.scriptClass")
	String portlets_scriptClass();

	/**
	 * Logon type heading whose options are kerberos, login, portal, provided, script_only and
	 * technical. Key suffixes and texts differ, e.g. provided reads "External portal".
	 */
	@DefaultStringValue("Logon type")
	@Key("portlets.session.head")
	String portlets_session_head();

	@DefaultStringValue("Kerberos")
	@Key("portlets.session.kerberos")
	String portlets_session_kerberos();

	@DefaultStringValue("Interactive")
	@Key("portlets.session.login")
	String portlets_session_login();

	@DefaultStringValue("Portal")
	@Key("portlets.session.portal")
	String portlets_session_portal();

	@DefaultStringValue("External portal")
	@Key("portlets.session.provided")
	String portlets_session_provided();

	@DefaultStringValue("Via script")
	@Key("portlets.session.script_only")
	String portlets_session_script_only();

	@DefaultStringValue("Technical")
	@Key("portlets.session.technical")
	String portlets_session_technical();

	/**
	 * Switch label for enabling portlets. navigation.portlets_disabled holds the notice shown when
	 * they are off.
	 */
	@DefaultStringValue("Enable portlets")
	@Key("portlets.support.head")
	String portlets_support_head();

	/**
	 * Technical session dialog labels: edit, new, properties, then the list fields active, delete,
	 * head, login, new, password, server and system.
	 */
	@DefaultStringValue("Edit technical session")
	@Key("portlets.technicalSession.edit")
	String portlets_technicalSession_edit();

	@DefaultStringValue("Add technical session")
	@Key("portlets.technicalSession.new")
	String portlets_technicalSession_new();

	@DefaultStringValue("Technical session properties")
	@Key("portlets.technicalSession.properties")
	String portlets_technicalSession_properties();

	@DefaultStringValue("Active")
	@Key("portlets.technicalSessions.active")
	String portlets_technicalSessions_active();

	@DefaultStringValue("Delete")
	@Key("portlets.technicalSessions.delete")
	String portlets_technicalSessions_delete();

	@DefaultStringValue("Technical sessions")
	@Key("portlets.technicalSessions.head")
	String portlets_technicalSessions_head();

	/**
	 * The key ends in login while the text reads "User". The password field label is
	 * portlets.technicalSessions.password.
	 */
	@DefaultStringValue("User")
	@Key("portlets.technicalSessions.login")
	String portlets_technicalSessions_login();

	@DefaultStringValue("New technical session")
	@Key("portlets.technicalSessions.new")
	String portlets_technicalSessions_new();

	@DefaultStringValue("Password")
	@Key("portlets.technicalSessions.password")
	String portlets_technicalSessions_password();

	@DefaultStringValue("Server")
	@Key("portlets.technicalSessions.server")
	String portlets_technicalSessions_server();

	@DefaultStringValue("Organization")
	@Key("portlets.technicalSessions.system")
	String portlets_technicalSessions_system();

	/**
	 * Link labels for the two portlet kinds, WF and DMS (portlets.dmsLinkToWebCube). Each is
	 * independent.
	 */
	@DefaultStringValue("WF link to Doxis4 webCube")
	@Key("portlets.wbLinkToWebCube")
	String portlets_wbLinkToWebCube();

	@DefaultStringValue("Open task")
	@Key("portlets.wbOpen")
	String portlets_wbOpen();

	@DefaultStringValue("Active")
	@Key("portlets.wbPortlets.active")
	String portlets_wbPortlets_active();

	@DefaultStringValue("Delete")
	@Key("portlets.wbPortlets.delete")
	String portlets_wbPortlets_delete();

	@DefaultStringValue("Edit WF portlet")
	@Key("portlets.wbPortlets.edit")
	String portlets_wbPortlets_edit();

	/**
	 * Group and personal workbasket labels exist in csb and doxis variants. Each variant is its
	 * own key with its own wording.
	 */
	@DefaultStringValue("Doxis4 - Collective workbaskets")
	@Key("portlets.wbPortlets.group.csb")
	String portlets_wbPortlets_group_csb();

	@DefaultStringValue("Doxis - Group workbaskets")
	@Key("portlets.wbPortlets.group.doxis")
	String portlets_wbPortlets_group_doxis();

	@DefaultStringValue("WF portlets")
	@Key("portlets.wbPortlets.head")
	String portlets_wbPortlets_head();

	@DefaultStringValue("Add WF portlet")
	@Key("portlets.wbPortlets.new")
	String portlets_wbPortlets_new();

	@DefaultStringValue("Doxis4 - My workbasket")
	@Key("portlets.wbPortlets.personal.csb")
	String portlets_wbPortlets_personal_csb();

	@DefaultStringValue("Doxis - My workbasket")
	@Key("portlets.wbPortlets.personal.doxis")
	String portlets_wbPortlets_personal_doxis();

	@DefaultStringValue("WF portlet properties")
	@Key("portlets.wbPortlets.properties")
	String portlets_wbPortlets_properties();

	@DefaultStringValue("Server")
	@Key("portlets.wbPortlets.server")
	String portlets_wbPortlets_server();

	@DefaultStringValue("Organization")
	@Key("portlets.wbPortlets.system")
	String portlets_wbPortlets_system();

	/**
	 * The key ends in type but the text reads "Reference". The type options follow under type.all,
	 * type.personal and type.workgroup.
	 */
	@DefaultStringValue("Reference")
	@Key("portlets.wbPortlets.type")
	String portlets_wbPortlets_type();

	@DefaultStringValue("All")
	@Key("portlets.wbPortlets.type.all")
	String portlets_wbPortlets_type_all();

	@DefaultStringValue("Personal workbaskets")
	@Key("portlets.wbPortlets.type.personal")
	String portlets_wbPortlets_type_personal();

	@DefaultStringValue("Group workbaskets")
	@Key("portlets.wbPortlets.type.workgroup")
	String portlets_wbPortlets_type_workgroup();

	/**
	 * Same default "Window ID" as portlets_dmsPortlets_windowid. The keys differ in separator and
	 * casing, and lookup is case-sensitive.
	 */
	@DefaultStringValue("Window ID")
	@Key("portlets.wbPortlets.windowId")
	String portlets_wbPortlets_windowId();

	@DefaultStringValue("Group workbasket")
	@Key("portlets.wbPortlets.workgroup")
	String portlets_wbPortlets_workgroup();

	@DefaultStringValue("Doxis4 webCube")
	@Key("portlets.webcube")
	String portlets_webcube();
	
	/**
	 * Uses underscores where sibling keys use dots. The key is matched exactly, so a translation
	 * file must spell it with underscores.
	 */
	@DefaultStringValue("Window ID")
    @Key("portlets_dmsPortlets_windowid")
    String portlets_dmsPortlets_windowid();

	/**
	 * Proxy labels: configuration, connect, head, protocol/host/port, use proxy and settings.
	 * proxy.head shares its default with adm_defproxy.
	 */
	@DefaultStringValue("Proxy server")
	@Key("proxy.configuration")
	String proxy_configuration();

	@DefaultStringValue("Connect")
	@Key("proxy.connect")
	String proxy_connect();

	@DefaultStringValue("Proxy server definition")
	@Key("proxy.head")
	String proxy_head();

	/**
	 * The slashes belong to the label text. The three parts it names are not supplied by this
	 * value.
	 */
	@DefaultStringValue("Protocol/Host/Port")
	@Key("proxy.ip")
	String proxy_ip();

	@DefaultStringValue("Use proxy")
	@Key("proxy.on")
	String proxy_on();

	@DefaultStringValue("Settings")
	@Key("proxy.subhead")
	String proxy_subhead();

	/**
	 * Heading for the rest keys that label reload actions for logging, portlets, scripts and
	 * server.
	 */
	@DefaultStringValue("Apply configuration")
	@Key("rest.head")
	String rest_head();

	@DefaultStringValue("Restart log")
	@Key("rest.l4j.caption")
	String rest_l4j_caption();

	@DefaultStringValue("Log4j configuration")
	@Key("rest.l4j.subhead")
	String rest_l4j_subhead();

	/**
	 * Caption for reloading a portlet configuration file. The file name is not part of the text.
	 */
	@DefaultStringValue("Reload portlet configuration file ")
	@Key("rest.portlets.caption")
	String rest_portlets_caption();

	@DefaultStringValue("Apply")
	@Key("rest.restart.label")
	String rest_restart_label();

	/**
	 * A fragment ending in "on", like other reload notices. Any date has to follow from the
	 * caller.
	 */
	@DefaultStringValue("Applied on")
	@Key("rest.restarted.caption")
	String rest_restarted_caption();

	@DefaultStringValue("Apply...")
	@Key("rest.restarted.head")
	String rest_restarted_head();

	/**
	 * Script and server reinitialize captions, each under its own subhead key.
	 */
	@DefaultStringValue("Reinitialize scripts")
	@Key("rest.scr.caption")
	String rest_scr_caption();

	@DefaultStringValue("Scripting configuration")
	@Key("rest.scr.subhead")
	String rest_scr_subhead();

	@DefaultStringValue("Reinitialize server")
	@Key("rest.ser.caption")
	String rest_ser_caption();

	/**
	 * Escaped quotes around a setting name that matches the default of TXT_AUTOLOGIN. The text
	 * does not read that key, so the two must be kept in step by hand.
	 */
	@DefaultStringValue("Apply \"Autologon\" setting")
	@Key("rest.ser.loginwithcookie")
	String rest_ser_loginwithcookie();

	/**
	 * Reload actions for logos, message of the day and the properties file. Each is a separate
	 * label.
	 */
	@DefaultStringValue("Reload logos")
	@Key("rest.ser.logo")
	String rest_ser_logo();

	@DefaultStringValue("Reload message of the day")
	@Key("rest.ser.messageoftheday")
	String rest_ser_messageoftheday();

	@DefaultStringValue("Server configuration")
	@Key("rest.ser.subhead")
	String rest_ser_subhead();

	@DefaultStringValue("Reload properties file")
	@Key("rest.ser.systemproperties")
	String rest_ser_systemproperties();
	
	/**
	 * Start of the script.def keys. Several share defaults with adm keys such as adm_classname and
	 * adm_documentid but resolve separately.
	 */
	@DefaultStringValue("Active")
    @Key("script.def.active")
    String script_def_active();

    @DefaultStringValue("Choose...")
    @Key("script.def.choose")
    String script_def_choose();

    @DefaultStringValue("Class name")
    @Key("script.def.classname")
    String script_def_classname();

    @DefaultStringValue("Document ID")
    @Key("script.def.docid")
    String script_def_docid();

    @DefaultStringValue("Script definition")
    @Key("script.def.head")
    String script_def_head();

    @DefaultStringValue("Save")
    @Key("script.def.label.store")
    String script_def_label_store();

    @DefaultStringValue("Script name")
    @Key("script.def.name")
    String script_def_name();

    @DefaultStringValue("Reference")
    @Key("script.def.reference")
    String script_def_reference();

    @DefaultStringValue("Server")
    @Key("script.def.server")
    String script_def_server();

    @DefaultStringValue("Type")
    @Key("script.def.type")
    String script_def_type();

    /**
     * Logon error text for the script dialog. It reports the failure but does not check
     * credentials.
     */
    @DefaultStringValue("Invalid user name or password.")
    @Key("script.login.errormsg")
    String script_login_errormsg();

    /**
     * Script logon labels: head, cancel, log on, OK, password, organization, log on to, user. "Log
     * on to" is a fragment with no placeholder.
     */
    @DefaultStringValue("Logon")
    @Key("script.login.head")
    String script_login_head();

    @DefaultStringValue("Cancel")
    @Key("script.login.label.cancel")
    String script_login_label_cancel();

    @DefaultStringValue("Log on")
    @Key("script.login.label.login")
    String script_login_label_login();

    @DefaultStringValue("OK")
    @Key("script.login.label.ok")
    String script_login_label_ok();

    @DefaultStringValue("Password")
    @Key("script.login.password")
    String script_login_password();

    @DefaultStringValue("Organization")
    @Key("script.login.system")
    String script_login_system();

    @DefaultStringValue("Log on to")
    @Key("script.login.to")
    String script_login_to();

    @DefaultStringValue("User")
    @Key("script.login.user")
    String script_login_user();

    /**
     * A server type prompt ending in a colon, with heading script.selectserver.head.
     */
    @DefaultStringValue("Please select the type of server:")
    @Key("script.selectserver.caption")
    String script_selectserver_caption();

    @DefaultStringValue("Server type")
    @Key("script.selectserver.head")
    String script_selectserver_head();

    @DefaultStringValue("Select organization")
    @Key("script.selectsystem.head")
    String script_selectsystem_head();

    /**
     * Scripting actions New, Apply and Save configuration, with defaults shared with other action
     * keys.
     */
    @DefaultStringValue("New")
    @Key("scripting.action.new")
    String scripting_action_new();

    @DefaultStringValue("Apply")
    @Key("scripting.action.reload")
    String scripting_action_reload();

    @DefaultStringValue("Save configuration")
    @Key("scripting.action.store")
    String scripting_action_store();

    @DefaultStringValue("Scripting")
    @Key("scripting.head")
    String scripting_head();

	/**
	 * Underscored keys, so key and method name match. Name and port labels form a pair.
	 */
	@DefaultStringValue("Doxis4 CSB server name")
	@Key("sedna_ServerName")
	String sedna_ServerName();

	@DefaultStringValue("Doxis4 CSB server port")
	@Key("sedna_ServerPort")
	String sedna_ServerPort();

	/**
	 * System configuration save label and heading.
	 */
	@DefaultStringValue("Save configuration")
	@Key("system.action.store")
	String system_action_store();

	@DefaultStringValue("System configuration")
	@Key("system.head")
	String system_head();

	/**
	 * Start of the url.txt labels for a URL wizard. url.txt.Parameter has a capital P in its key,
	 * and lookup is case-sensitive.
	 */
	@DefaultStringValue("Doxis4 webCube URL wizard")
	@Key("url.txt.Headername")
	String url_txt_Headername();

	@DefaultStringValue("Parameters")
	@Key("url.txt.Parameter")
	String url_txt_Parameter();

	@DefaultStringValue("Base URL")
	@Key("url.txt.baseurl")
	String url_txt_baseurl();

	/**
	 * Date range labels, from and to. Date formats are not defined here.
	 */
	@DefaultStringValue("From date")
	@Key("url.txt.datefrom")
	String url_txt_datefrom();

	@DefaultStringValue("To date")
	@Key("url.txt.dateto")
	String url_txt_dateto();

	@DefaultStringValue("Export type")
	@Key("url.txt.exp")
	String url_txt_exp();

	/**
	 * Create and open URL actions. The texts trigger nothing.
	 */
	@DefaultStringValue("Create URL")
	@Key("url.txt.generateUrl")
	String url_txt_generateUrl();

	@DefaultStringValue("Home")
	@Key("url.txt.home")
	String url_txt_home();

	@DefaultStringValue("Node ID")
	@Key("url.txt.nodeid")
	String url_txt_nodeid();

	@DefaultStringValue("Open URL")
	@Key("url.txt.openUrl")
	String url_txt_openUrl();

	@DefaultStringValue("Process instance ID")
	@Key("url.txt.processinstanceid")
	String url_txt_processinstanceid();

	/**
	 * Labels naming URL parameters in plain words. The matching headings under adm_url_management
	 * keys quote parameter names instead.
	 */
	@DefaultStringValue("Ribbon display")
	@Key("url.txt.rview")
	String url_txt_rview();

	@DefaultStringValue("Session ID")
	@Key("url.txt.sessionid")
	String url_txt_sessionid();

	@DefaultStringValue("Target frame")
	@Key("url.txt.target")
	String url_txt_target();

	@DefaultStringValue("Version usage")
	@Key("url.txt.versionusage")
	String url_txt_versionusage();

	@DefaultStringValue("Display mode")
	@Key("url.txt.viewermode")
	String url_txt_viewermode();

	@DefaultStringValue("Viewer type")
	@Key("url.txt.viewertype")
	String url_txt_viewertype();

	@DefaultStringValue("Workbasket list")
	@Key("url.txt.wblist")
	String url_txt_wblist();

	/**
	 * Start of the url.value labels for selectable parameter values, e.g. the actions export,
	 * showdesc, showdocument and others.
	 */
	@DefaultStringValue("Export")
	@Key("url.value.action.export")
	String url_value_action_export();

	@DefaultStringValue("Show descriptors")
	@Key("url.value.action.showdesc")
	String url_value_action_showdesc();

	@DefaultStringValue("Display document")
	@Key("url.value.action.showdocument")
	String url_value_action_showdocument();

	@DefaultStringValue("Show filing environment")
	@Key("url.value.action.showfiling")
	String url_value_action_showfiling();

	@DefaultStringValue("Show record")
	@Key("url.value.action.showrecord")
	String url_value_action_showrecord();

	@DefaultStringValue("Show search")
	@Key("url.value.action.showsearch")
	String url_value_action_showsearch();

	@DefaultStringValue("Show workbasket")
	@Key("url.value.action.showwb")
	String url_value_action_showwb();

	@DefaultStringValue("Show task search")
	@Key("url.value.action.showwisearch")
	String url_value_action_showwisearch();

	@DefaultStringValue("Display task")
	@Key("url.value.action.showworkitem")
	String url_value_action_showworkitem();

	/**
	 * Export format options: source format and PDF with annotations.
	 */
	@DefaultStringValue("Source format")
	@Key("url.value.exp.originalformat")
	String url_value_exp_originalformat();

	@DefaultStringValue("PDF with annotations")
	@Key("url.value.exp.pdfwithannotation")
	String url_value_exp_pdfwithannotation();

	/**
	 * Show/hide value pairs for home, ribbon, tabs and workbasket list. Several duplicate
	 * adm_url_management texts under separate keys.
	 */
	@DefaultStringValue("Show home button")
	@Key("url.value.home.show")
	String url_value_home_show();

	@DefaultStringValue("Hide home button")
	@Key("url.value.home.shownone")
	String url_value_home_shownone();

	@DefaultStringValue("Hide ribbon")
	@Key("url.value.rview.noribbon")
	String url_value_rview_noribbon();

	@DefaultStringValue("Show ribbon")
	@Key("url.value.rview.ribbon")
	String url_value_rview_ribbon();

	/**
	 * The key ends in smallribbon while the text reads "Toolbars"; only the key selects the text.
	 */
	@DefaultStringValue("Toolbars")
	@Key("url.value.rview.smallribbon")
	String url_value_rview_smallribbon();

	@DefaultStringValue("Hide tabs")
	@Key("url.value.view.notabs")
	String url_value_view_notabs();

	@DefaultStringValue("Show tabs")
	@Key("url.value.view.showtabs")
	String url_value_view_showtabs();

	/**
	 * Single value label for embedded viewer mode. Related wording appears under
	 * adm_url_management_parameter_embed.
	 */
	@DefaultStringValue("Embedded mode")
	@Key("url.value.viewermode.embeddedMode")
	String url_value_viewermode_embeddedMode();

	@DefaultStringValue("Show list")
	@Key("url.value.wblist.show")
	String url_value_wblist_show();

	@DefaultStringValue("Hide list")
	@Key("url.value.wblist.shownone")
	String url_value_wblist_shownone();

	/**
	 * Start of the user keys for the administration user's password change. The confirm, old and
	 * new password labels are separate.
	 */
	@DefaultStringValue("Confirm password")
	@Key("user.confirm")
	String user_confirm();

	/**
	 * States a password rule, at least 6 characters including one special character. The text
	 * enforces nothing; a length check elsewhere must match it by hand.
	 */
	@DefaultStringValue("Passwords must contain at least 6 characters. At least one character must be a special character.")
	@Key("user.error.password")
	String user_error_password();

	@DefaultStringValue("Administration user")
	@Key("user.head")
	String user_head();

	@DefaultStringValue("Save")
	@Key("user.label.store")
	String user_label_store();

	@DefaultStringValue("Old password")
	@Key("user.old.password")
	String user_old_password();

	@DefaultStringValue("Password")
	@Key("user.password")
	String user_password();

	/**
	 * Head and body of a password mismatch message, with user.password.error.text. Each is
	 * translated independently.
	 */
	@DefaultStringValue("The password and confirmation must match.")
	@Key("user.password.error.head")
	String user_password_error_head();

	@DefaultStringValue("If you are sure you have entered identical passwords, please contact your system administrator for assistance.")
	@Key("user.password.error.text")
	String user_password_error_text();

	/**
	 * Success text after a password change. It carries no date or user name.
	 */
	@DefaultStringValue("Password changed successfully.")
	@Key("user.password.ok")
	String user_password_ok();

	/**
	 * Same default as adm_editPassword and navigation.chgpwd. Each key resolves on its own.
	 */
	@DefaultStringValue("Change password")
	@Key("user.subhead")
	String user_subhead();
}
