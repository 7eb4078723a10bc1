/*
 * Supplies the administration client's display strings through the IIntlResources interface by
 * passing each accessor on to one Admintool object. That object is obtained once through
 * GWT.create, which picks the concrete Admintool object by GWT deferred binding. It is kept in a
 * static field that every IntlProperties instance shares. Each accessor takes no arguments, reads
 * the shared field when it is called, and returns unchanged the String from the Admintool method
 * of exactly the same name. Callers depend only on IIntlResources, so every accessor name must
 * match across IIntlResources, Admintool and this class.
 */
package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.core.client.GWT;

/**
 * Holds no per-instance state, so any number of instances behave the same way and all of them read
 * the same static Admintool object. The class is concrete and implements IIntlResources, so the
 * compiler rejects it unless every abstract method of that interface is implemented here. Adding a
 * key to the interface therefore needs a matching method in this class. That method compiles only
 * if Admintool also declares a method of the same name returning a String.
 */
public class IntlProperties implements IIntlResources {
	/**
	 * Set when the class is first initialised, so GWT.create runs once and every later accessor
	 * call reuses that object. The concrete object comes from GWT deferred binding for Admintool,
	 * not from anything in this class. The field is public and static, and each accessor reads it
	 * when called, so every instance sees whatever object the field holds at that moment. If the
	 * field held null, every accessor would throw NullPointerException.
	 */
	public static Admintool myConstants = GWT.create(Admintool.class); 
	@Override
	public String ADD_CSB_NODE() {
		// The shared field is looked up again on each call rather than copied into the instance,
		// so two calls both reflect whatever object the field currently holds.
		return myConstants.ADD_CSB_NODE();
	}

	/**
	 * The upper-case accessors sit before the lower-case ones. Calls are bound by method name, so
	 * where a method sits in the class has no effect on what it returns.
	 */
	@Override
	public String ADM_LOADBALANCING() {
		return myConstants.ADM_LOADBALANCING();
	}

	@Override
	public String ADM_SYSTEM_LOGIN_TITLE() {
		return myConstants.ADM_SYSTEM_LOGIN_TITLE();
	}

	@Override
	public String ADM_TRANSPARENT_APPLICATION_FAILOVER() {
		return myConstants.ADM_TRANSPARENT_APPLICATION_FAILOVER();
	}

	@Override
	public String CONFIRM_DELETION() {
		return myConstants.CONFIRM_DELETION();
	}

	@Override
	public String DESCRIPTOR_PROFILE() {
		return myConstants.DESCRIPTOR_PROFILE();
	}

	@Override
	public String ERR_PROFILENAME_ALREADY_USED() {
		return myConstants.ERR_PROFILENAME_ALREADY_USED();
	}

	@Override
	public String NEW_PROFILE_ITA() {
		return myConstants.NEW_PROFILE_ITA();
	}

	@Override
	public String NEW_PROFILE_SEDNA() {
		return myConstants.NEW_PROFILE_SEDNA();
	}

	@Override
	public String NEW_PROFILE_SELECT_TYPE() {
		return myConstants.NEW_PROFILE_SELECT_TYPE();
	}

	/**
	 * ORDER and the later adm_order are two separate accessors that differ in case and prefix.
	 * Java names are case-sensitive, so each one calls its own Admintool method and neither falls
	 * back to the other.
	 */
	@Override
	public String ORDER() {
		return myConstants.ORDER();
	}

	@Override
	public String RENDERING_SERVICE_URL() {
		return myConstants.RENDERING_SERVICE_URL();
	}

	@Override
	public String SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED() {
		return myConstants.SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED();
	}

	@Override
	public String TXT_AUTOLOGIN() {
		return myConstants.TXT_AUTOLOGIN();
	}

	@Override
	public String TXT_AUTOUPLOAD_FILE_TO_SERVER() {
		return myConstants.TXT_AUTOUPLOAD_FILE_TO_SERVER();
	}

	@Override
	public String TXT_EXPORTVIEW_EXPORT_PDF() {
		return myConstants.TXT_EXPORTVIEW_EXPORT_PDF();
	}

	/**
	 * The mixed-case name TXT_Id must match the Admintool method character for character. Changing
	 * the case on one side alone stops this class from compiling.
	 */
	@Override
	public String TXT_Id() {
		return myConstants.TXT_Id();
	}

	@Override
	public String TXT_SHOW_CURRENT_VERSION() {
		return myConstants.TXT_SHOW_CURRENT_VERSION();
	}

	@Override
	public String TXT_SHOW_DOCUMENT_VIA_PLUGIN() {
		return myConstants.TXT_SHOW_DOCUMENT_VIA_PLUGIN();
	}

	@Override
	public String TXT_SHOW_EXACT_VERSION() {
		return myConstants.TXT_SHOW_EXACT_VERSION();
	}

	@Override
	public String TXT_SHOW_NEWEST_VERSION() {
		return myConstants.TXT_SHOW_NEWEST_VERSION();
	}

	/**
	 * TXT_VIEW is independent of the url_txt_ and url_value_ accessors further down. Each name
	 * maps to its own Admintool method, and no accessor here calls another accessor of this class.
	 */
	@Override
	public String TXT_VIEW() {
		return myConstants.TXT_VIEW();
	}

	@Override
	public String UNSAVED_CHANGES_MESSAGE() {
		return myConstants.UNSAVED_CHANGES_MESSAGE();
	}

	@Override
	public String UNSAVED_CHANGES_TITLE() {
		return myConstants.UNSAVED_CHANGES_TITLE();
	}

	/**
	 * The VALIDATION_ERROR_ accessors only return text. This class validates nothing itself, and
	 * it never inspects the result, so the caller decides when each message is shown.
	 */
	@Override
	public String VALIDATION_ERROR_EMPTY_FIELD() {
		return myConstants.VALIDATION_ERROR_EMPTY_FIELD();
	}

	@Override
	public String VALIDATION_ERROR_ERROR_MESSAGE_TEXT() {
		return myConstants.VALIDATION_ERROR_ERROR_MESSAGE_TEXT();
	}

	@Override
	public String VALIDATION_ERROR_NONINTEGER_FIELD() {
		return myConstants.VALIDATION_ERROR_NONINTEGER_FIELD();
	}

	@Override
	public String WIKI_DESCRIPTOR_PROFILE() {
		return myConstants.WIKI_DESCRIPTOR_PROFILE();
	}

	/**
	 * Calls the Admintool method with the same adb_ prefix, not any of the adm_defaultCountry
	 * accessors further down. Renaming it means changing IIntlResources, Admintool and this method
	 * together.
	 */
	@Override
	public String adb_defaultCountryPl() {
		return myConstants.adb_defaultCountryPl();
	}

	@Override
	public String adm_exception_header() {
		return myConstants.adm_exception_header();
	}

	@Override
	public String adm_exception_stack() {
		return myConstants.adm_exception_stack();
	}

	@Override
	public String adm_rootnode() {
		return myConstants.adm_rootnode();
	}

	/**
	 * The capitalised adm_ accessors come before the lower-case adm_ accessors because upper-case
	 * letters precede lower-case ones in code-point order. The order is for reading only.
	 */
	@Override
	public String adm_Active() {
		return myConstants.adm_Active();
	}

	@Override
	public String adm_Checkout() {
		return myConstants.adm_Checkout();
	}

	/**
	 * adm_Delete is separate from names such as adm_delete_extension, adm_deletemime or
	 * portlets_delete. Each name calls its own Admintool method, so changing one string never
	 * changes the others.
	 */
	@Override
	public String adm_Delete() {
		return myConstants.adm_Delete();
	}

	@Override
	public String adm_DirectoryClass() {
		return myConstants.adm_DirectoryClass();
	}

	@Override
	public String adm_Favorites() {
		return myConstants.adm_Favorites();
	}

	@Override
	public String adm_Feeds() {
		return myConstants.adm_Feeds();
	}

	@Override
	public String adm_HeadInitialize() {
		return myConstants.adm_HeadInitialize();
	}

	@Override
	public String adm_Initialize() {
		return myConstants.adm_Initialize();
	}

	@Override
	public String adm_LCID() {
		return myConstants.adm_LCID();
	}

	@Override
	public String adm_Logo() {
		return myConstants.adm_Logo();
	}

	@Override
	public String adm_MaxAutostartLimit() {
		return myConstants.adm_MaxAutostartLimit();
	}

	@Override
	public String adm_MaxHitLimit() {
		return myConstants.adm_MaxHitLimit();
	}

	@Override
	public String adm_MaxRecentlyUsed() {
		return myConstants.adm_MaxRecentlyUsed();
	}

	@Override
	public String adm_MimeName() {
		return myConstants.adm_MimeName();
	}

	@Override
	public String adm_MimeType() {
		return myConstants.adm_MimeType();
	}

	@Override
	public String adm_Name() {
		return myConstants.adm_Name();
	}

	@Override
	public String adm_PrivateDirectoryClasses() {
		return myConstants.adm_PrivateDirectoryClasses();
	}

	@Override
	public String adm_Properties() {
		return myConstants.adm_Properties();
	}

	@Override
	public String adm_PublicDirectoryClasses() {
		return myConstants.adm_PublicDirectoryClasses();
	}

	@Override
	public String adm_ReloadServer() {
		return myConstants.adm_ReloadServer();
	}

	@Override
	public String adm_SSL() {
		return myConstants.adm_SSL();
	}

	@Override
	public String adm_Save() {
		return myConstants.adm_Save();
	}

	@Override
	public String adm_ScriptingKonfigurationita() {
		return myConstants.adm_ScriptingKonfigurationita();
	}

	@Override
	public String adm_ScriptingKonfigurationwork() {
		return myConstants.adm_ScriptingKonfigurationwork();
	}

	@Override
	public String adm_Searchclasses() {
		return myConstants.adm_Searchclasses();
	}

	@Override
	public String adm_Server() {
		return myConstants.adm_Server();
	}

	@Override
	public String adm_ServerKonfiguration() {
		return myConstants.adm_ServerKonfiguration();
	}

	@Override
	public String adm_Step() {
		return myConstants.adm_Step();
	}

	@Override
	public String adm_SystemKonfiguration() {
		return myConstants.adm_SystemKonfiguration();
	}

	@Override
	public String adm_URL() {
		return myConstants.adm_URL();
	}

	@Override
	public String adm_Update() {
		return myConstants.adm_Update();
	}

	@Override
	public String adm_Value() {
		return myConstants.adm_Value();
	}

	@Override
	public String adm_Version() {
		return myConstants.adm_Version();
	}

	@Override
	public String adm_WorkBaskets() {
		return myConstants.adm_WorkBaskets();
	}

	@Override
	public String adm_Zip() {
		return myConstants.adm_Zip();
	}

	@Override
	public String adm_account_management() {
		return myConstants.adm_account_management();
	}

	@Override
	public String adm_activate_system() {
		return myConstants.adm_activate_system();
	}

	/**
	 * The captcha-related accessors only return text from Admintool. No captcha setting, key or
	 * check is held or run in this class.
	 */
	@Override
	public String adm_adaptive_use_captcha() {
		return myConstants.adm_adaptive_use_captcha();
	}

	@Override
	public String adm_addMimeType() {
		return myConstants.adm_addMimeType();
	}

	@Override
	public String adm_add_color_scheme() {
		return myConstants.adm_add_color_scheme();
	}

	@Override
	public String adm_add_new_rendering_service_url() {
		return myConstants.adm_add_new_rendering_service_url();
	}

	@Override
	public String adm_administration() {
		return myConstants.adm_administration();
	}

	@Override
	public String adm_adress() {
		return myConstants.adm_adress();
	}

	@Override
	public String adm_all() {
		return myConstants.adm_all();
	}

	@Override
	public String adm_allow_login_without_role() {
		return myConstants.adm_allow_login_without_role();
	}

	@Override
	public String adm_allowed_roles() {
		return myConstants.adm_allowed_roles();
	}

	@Override
	public String adm_already() {
		return myConstants.adm_already();
	}

	@Override
	public String adm_always_use_captcha() {
		return myConstants.adm_always_use_captcha();
	}

	@Override
	public String adm_archivServerName() {
		return myConstants.adm_archivServerName();
	}

	@Override
	public String adm_archivServerPort() {
		return myConstants.adm_archivServerPort();
	}

	@Override
	public String adm_archivefolderclass() {
		return myConstants.adm_archivefolderclass();
	}

	@Override
	public String adm_audit_trail_operation_number_for_invite() {
		return myConstants.adm_audit_trail_operation_number_for_invite();
	}

	@Override
	public String adm_audit_trail_operation_number_for_sharing() {
		return myConstants.adm_audit_trail_operation_number_for_sharing();
	}

	@Override
	public String adm_auto_open_dashboards_option_yes() {
		return myConstants.adm_auto_open_dashboards_option_yes();
	}

	@Override
	public String adm_auto_open_dashboards_options_no() {
		return myConstants.adm_auto_open_dashboards_options_no();
	}

	@Override
	public String adm_auto_open_navigation_dashboard() {
		return myConstants.adm_auto_open_navigation_dashboard();
	}

	@Override
	public String adm_auto_open_public_dashboards() {
		return myConstants.adm_auto_open_public_dashboards();
	}

	@Override
	public String adm_available() {
		return myConstants.adm_available();
	}

	@Override
	public String adm_back() {
		return myConstants.adm_back();
	}

	@Override
	public String adm_base_color() {
		return myConstants.adm_base_color();
	}

	@Override
	public String adm_bndefined() {
		return myConstants.adm_bndefined();
	}

	@Override
	public String adm_border_color() {
		return myConstants.adm_border_color();
	}

	@Override
	public String adm_browser_window_size() {
		return myConstants.adm_browser_window_size();
	}

	@Override
	public String adm_buton_delete_nonexisting_users() {
		return myConstants.adm_buton_delete_nonexisting_users();
	}

	@Override
	public String adm_button_delete_all_users() {
		return myConstants.adm_button_delete_all_users();
	}

	@Override
	public String adm_button_delete_inactive_users() {
		return myConstants.adm_button_delete_inactive_users();
	}

	@Override
	public String adm_button_delete_selected_users() {
		return myConstants.adm_button_delete_selected_users();
	}

	@Override
	public String adm_button_delete_users() {
		return myConstants.adm_button_delete_users();
	}

	@Override
	public String adm_button_reset_system() {
		return myConstants.adm_button_reset_system();
	}

	@Override
	public String adm_cancel_login() {
		return myConstants.adm_cancel_login();
	}

	/**
	 * adm_cdel0 to adm_cdel3 are four separate accessors. There is no indexed lookup, so a caller
	 * chooses the text by calling the specific method. A fifth variant would need a new method in
	 * IIntlResources, in Admintool and here.
	 */
	@Override
	public String adm_cdel0() {
		// The digit is part of the method name. It is not an argument, so nothing here computes
		// which variant to return.
		return myConstants.adm_cdel0();
	}

	@Override
	public String adm_cdel1() {
		return myConstants.adm_cdel1();
	}

	@Override
	public String adm_cdel2() {
		return myConstants.adm_cdel2();
	}

	@Override
	public String adm_cdel3() {
		return myConstants.adm_cdel3();
	}

	@Override
	public String adm_change_audit_trail_settings() {
		return myConstants.adm_change_audit_trail_settings();
	}

	@Override
	public String adm_change_audit_trail_timer_interval() {
		return myConstants.adm_change_audit_trail_timer_interval();
	}

	@Override
	public String adm_changedserver() {
		return myConstants.adm_changedserver();
	}

	@Override
	public String adm_checkbox_checked_out() {
		return myConstants.adm_checkbox_checked_out();
	}

	@Override
	public String adm_checkbox_collaboration() {
		return myConstants.adm_checkbox_collaboration();
	}

	@Override
	public String adm_checkbox_dashboards() {
		return myConstants.adm_checkbox_dashboards();
	}

	@Override
	public String adm_checkbox_favorites() {
		return myConstants.adm_checkbox_favorites();
	}

	@Override
	public String adm_checkbox_filing() {
		return myConstants.adm_checkbox_filing();
	}

	@Override
	public String adm_checkbox_mru() {
		return myConstants.adm_checkbox_mru();
	}

	@Override
	public String adm_checkbox_no_background_color() {
		return myConstants.adm_checkbox_no_background_color();
	}

	@Override
	public String adm_checkbox_search() {
		return myConstants.adm_checkbox_search();
	}

	@Override
	public String adm_checkbox_show_labels() {
		return myConstants.adm_checkbox_show_labels();
	}

	@Override
	public String adm_checkbox_wiki() {
		return myConstants.adm_checkbox_wiki();
	}

	@Override
	public String adm_checkbox_workbaskets() {
		return myConstants.adm_checkbox_workbaskets();
	}

	@Override
	public String adm_checkoutapplet() {
		return myConstants.adm_checkoutapplet();
	}

	@Override
	public String adm_checkoutpath() {
		return myConstants.adm_checkoutpath();
	}

	@Override
	public String adm_choose() {
		return myConstants.adm_choose();
	}

	@Override
	public String adm_choose_role() {
		return myConstants.adm_choose_role();
	}

	@Override
	public String adm_classesexport() {
		return myConstants.adm_classesexport();
	}

	@Override
	public String adm_classname() {
		return myConstants.adm_classname();
	}

	@Override
	public String adm_classsaved() {
		return myConstants.adm_classsaved();
	}

	@Override
	public String adm_cleanup_table_user_id() {
		return myConstants.adm_cleanup_table_user_id();
	}

	@Override
	public String adm_cleanup_table_users() {
		return myConstants.adm_cleanup_table_users();
	}

	@Override
	public String adm_close() {
		return myConstants.adm_close();
	}

	@Override
	public String adm_cmbDocumentviewwithHTML5Viewer() {
		return myConstants.adm_cmbDocumentviewwithHTML5Viewer();
	}

	@Override
	public String adm_cmbDocumentviewwithOCX() {
		return myConstants.adm_cmbDocumentviewwithOCX();
	}

	@Override
	public String adm_cmbDocumentviewwithPDF() {
		return myConstants.adm_cmbDocumentviewwithPDF();
	}

	@Override
	public String adm_cmbNoSecondViewer() {
		return myConstants.adm_cmbNoSecondViewer();
	}

	/**
	 * The cmbSaveLast and cmbSaveNotLast accessors come in pairs, with one method for each key.
	 * This class keeps no setting that chooses between them, so the code that builds the choice
	 * list decides which text goes where.
	 */
	@Override
	public String adm_cmbSaveLastDateFormat() {
		return myConstants.adm_cmbSaveLastDateFormat();
	}

	@Override
	public String adm_cmbSaveLastFilingMask() {
		return myConstants.adm_cmbSaveLastFilingMask();
	}

	@Override
	public String adm_cmbSaveLastQueryMask() {
		return myConstants.adm_cmbSaveLastQueryMask();
	}

	@Override
	public String adm_cmbSaveLastRole() {
		return myConstants.adm_cmbSaveLastRole();
	}

	@Override
	public String adm_cmbSaveLastStartWith() {
		return myConstants.adm_cmbSaveLastStartWith();
	}

	@Override
	public String adm_cmbSaveLastWorkBasket() {
		return myConstants.adm_cmbSaveLastWorkBasket();
	}

	@Override
	public String adm_cmbSaveNotLastDateFormat() {
		return myConstants.adm_cmbSaveNotLastDateFormat();
	}

	@Override
	public String adm_cmbSaveNotLastFilingMask() {
		return myConstants.adm_cmbSaveNotLastFilingMask();
	}

	@Override
	public String adm_cmbSaveNotLastQueryMask() {
		return myConstants.adm_cmbSaveNotLastQueryMask();
	}

	@Override
	public String adm_cmbSaveNotLastRole() {
		return myConstants.adm_cmbSaveNotLastRole();
	}

	@Override
	public String adm_cmbSaveNotLastStartWith() {
		return myConstants.adm_cmbSaveNotLastStartWith();
	}

	@Override
	public String adm_cmbSaveNotLastWorkBasket() {
		return myConstants.adm_cmbSaveNotLastWorkBasket();
	}

	@Override
	public String adm_cmbStartWithWorkbasket() {
		return myConstants.adm_cmbStartWithWorkbasket();
	}

	@Override
	public String adm_cmbStartWithfilingMask() {
		return myConstants.adm_cmbStartWithfilingMask();
	}

	@Override
	public String adm_cmbStartWithqueryMask() {
		return myConstants.adm_cmbStartWithqueryMask();
	}

	@Override
	public String adm_cmbviewerModeWith() {
		return myConstants.adm_cmbviewerModeWith();
	}

	@Override
	public String adm_cmbviewerModeWithout() {
		return myConstants.adm_cmbviewerModeWithout();
	}

	/**
	 * adm_color_scheme1 and adm_color_scheme2 are independent keys whose numeric suffix is part of
	 * the name. There is no way to ask for a scheme number at run time through this class.
	 */
	@Override
	public String adm_color_scheme1() {
		return myConstants.adm_color_scheme1();
	}

	@Override
	public String adm_color_scheme2() {
		return myConstants.adm_color_scheme2();
	}

	@Override
	public String adm_color_scheme_active_limit() {
		return myConstants.adm_color_scheme_active_limit();
	}

	@Override
	public String adm_color_scheme_config_dialog() {
		return myConstants.adm_color_scheme_config_dialog();
	}

	@Override
	public String adm_color_schemes() {
		return myConstants.adm_color_schemes();
	}

	@Override
	public String adm_color_schemes_saved() {
		return myConstants.adm_color_schemes_saved();
	}

	@Override
	public String adm_comments_position_standard() {
		return myConstants.adm_comments_position_standard();
	}

	@Override
	public String adm_compact_ribbons() {
		return myConstants.adm_compact_ribbons();
	}

	@Override
	public String adm_configproxy() {
		return myConstants.adm_configproxy();
	}

	@Override
	public String adm_configure_theme() {
		return myConstants.adm_configure_theme();
	}

	@Override
	public String adm_configure_theme_caption() {
		return myConstants.adm_configure_theme_caption();
	}

	@Override
	public String adm_confirm_remove_rendering_service_url() {
		return myConstants.adm_confirm_remove_rendering_service_url();
	}

	@Override
	public String adm_control() {
		return myConstants.adm_control();
	}

	@Override
	public String adm_convert_pdf() {
		return myConstants.adm_convert_pdf();
	}

	/**
	 * Returns the delimiter-related text exactly as Admintool gives it. No character is parsed,
	 * trimmed or checked here, so any use of it as a separator happens in the caller.
	 */
	@Override
	public String adm_csv_delimiter() {
		return myConstants.adm_csv_delimiter();
	}

	@Override
	public String adm_custom() {
		return myConstants.adm_custom();
	}

	@Override
	public String adm_custom_icons_update() {
		return myConstants.adm_custom_icons_update();
	}

	@Override
	public String adm_custom_icons_update_failed() {
		return myConstants.adm_custom_icons_update_failed();
	}

	@Override
	public String adm_custom_icons_updated() {
		return myConstants.adm_custom_icons_updated();
	}

	@Override
	public String adm_database() {
		return myConstants.adm_database();
	}

	@Override
	public String adm_dateFormat() {
		return myConstants.adm_dateFormat();
	}

	@Override
	public String adm_deactivate_system() {
		return myConstants.adm_deactivate_system();
	}

	@Override
	public String adm_defMigration() {
		return myConstants.adm_defMigration();
	}

	@Override
	public String adm_defaultCountry() {
		return myConstants.adm_defaultCountry();
	}

	@Override
	public String adm_defaultCountryDe() {
		return myConstants.adm_defaultCountryDe();
	}

	@Override
	public String adm_defaultCountryFr() {
		return myConstants.adm_defaultCountryFr();
	}

	@Override
	public String adm_defaultCountryIt() {
		return myConstants.adm_defaultCountryIt();
	}

	@Override
	public String adm_defaultHelpLanguage() {
		return myConstants.adm_defaultHelpLanguage();
	}

	@Override
	public String adm_defaultLanguage() {
		return myConstants.adm_defaultLanguage();
	}

	@Override
	public String adm_defaultLanguageCountryDe() {
		return myConstants.adm_defaultLanguageCountryDe();
	}

	@Override
	public String adm_defaultLanguageCountryEn() {
		return myConstants.adm_defaultLanguageCountryEn();
	}

	@Override
	public String adm_defaultLanguageCountryFr() {
		return myConstants.adm_defaultLanguageCountryFr();
	}

	@Override
	public String adm_defaultLanguageCountryIt() {
		return myConstants.adm_defaultLanguageCountryIt();
	}

	@Override
	public String adm_defaultLanguageCountryPl() {
		return myConstants.adm_defaultLanguageCountryPl();
	}

	@Override
	public String adm_defaultLanguageDe() {
		return myConstants.adm_defaultLanguageDe();
	}

	@Override
	public String adm_defaultLanguageEn() {
		return myConstants.adm_defaultLanguageEn();
	}

	@Override
	public String adm_defaultLanguageEs() {
		return myConstants.adm_defaultLanguageEs();
	}

	@Override
	public String adm_defaultLanguageFr() {
		return myConstants.adm_defaultLanguageFr();
	}

	@Override
	public String adm_defaultLanguageIt() {
		return myConstants.adm_defaultLanguageIt();
	}

	@Override
	public String adm_defaultLanguagePl() {
		return myConstants.adm_defaultLanguagePl();
	}

	@Override
	public String adm_defaultOCXLanguage() {
		return myConstants.adm_defaultOCXLanguage();
	}

	@Override
	public String adm_defaultServer() {
		return myConstants.adm_defaultServer();
	}

	@Override
	public String adm_defaultSystem() {
		return myConstants.adm_defaultSystem();
	}

	@Override
	public String adm_defaultUser() {
		return myConstants.adm_defaultUser();
	}

	@Override
	public String adm_default_black_theme() {
		return myConstants.adm_default_black_theme();
	}

	@Override
	public String adm_default_blue_theme() {
		return myConstants.adm_default_blue_theme();
	}

	@Override
	public String adm_default_classic_theme() {
		return myConstants.adm_default_classic_theme();
	}

	@Override
	public String adm_default_record_open() {
		return myConstants.adm_default_record_open();
	}

	@Override
	public String adm_default_selection() {
		return myConstants.adm_default_selection();
	}

	@Override
	public String adm_default_task_open() {
		return myConstants.adm_default_task_open();
	}

	@Override
	public String adm_defproxy() {
		return myConstants.adm_defproxy();
	}

	@Override
	public String adm_del_extension() {
		return myConstants.adm_del_extension();
	}

	@Override
	public String adm_del_security_mechanism() {
		return myConstants.adm_del_security_mechanism();
	}

	@Override
	public String adm_delete_captcha_settings() {
		return myConstants.adm_delete_captcha_settings();
	}

	@Override
	public String adm_delete_color_scheme_confirm() {
		return myConstants.adm_delete_color_scheme_confirm();
	}

	@Override
	public String adm_delete_extension() {
		return myConstants.adm_delete_extension();
	}

	@Override
	public String adm_delete_system_from_database() {
		return myConstants.adm_delete_system_from_database();
	}

	@Override
	public String adm_deletemime() {
		return myConstants.adm_deletemime();
	}

	@Override
	public String adm_delprofile() {
		return myConstants.adm_delprofile();
	}

	@Override
	public String adm_delscript() {
		return myConstants.adm_delscript();
	}

	@Override
	public String adm_delserver() {
		return myConstants.adm_delserver();
	}

	@Override
	public String adm_derbyexport() {
		return myConstants.adm_derbyexport();
	}

	@Override
	public String adm_display_documents_in_native_application() {
		return myConstants.adm_display_documents_in_native_application();
	}

	@Override
	public String adm_display_floating_row_toolbar() {
		return myConstants.adm_display_floating_row_toolbar();
	}

	@Override
	public String adm_display_mode() {
		return myConstants.adm_display_mode();
	}

	@Override
	public String adm_display_myprojects() {
		return myConstants.adm_display_myprojects();
	}

	@Override
	public String adm_display_myprojects_as_directories() {
		return myConstants.adm_display_myprojects_as_directories();
	}

	@Override
	public String adm_display_myprojects_as_query() {
		return myConstants.adm_display_myprojects_as_query();
	}

	@Override
	public String adm_display_myprojects_as_query_hint() {
		return myConstants.adm_display_myprojects_as_query_hint();
	}

	@Override
	public String adm_display_of_objects() {
		return myConstants.adm_display_of_objects();
	}

	@Override
	public String adm_display_only_content_in_window() {
		return myConstants.adm_display_only_content_in_window();
	}

	@Override
	public String adm_dms_portlet() {
		return myConstants.adm_dms_portlet();
	}

	@Override
	public String adm_doc_view_in_window() {
		return myConstants.adm_doc_view_in_window();
	}

	@Override
	public String adm_doc_view_in_window_mode_optimized() {
		return myConstants.adm_doc_view_in_window_mode_optimized();
	}

	@Override
	public String adm_documentclass() {
		return myConstants.adm_documentclass();
	}

	@Override
	public String adm_documentid() {
		return myConstants.adm_documentid();
	}

	@Override
	public String adm_doubleWScript() {
		return myConstants.adm_doubleWScript();
	}

	@Override
	public String adm_edit() {
		return myConstants.adm_edit();
	}

	@Override
	public String adm_editPassword() {
		return myConstants.adm_editPassword();
	}

	@Override
	public String adm_elements_to_display_left_bar() {
		return myConstants.adm_elements_to_display_left_bar();
	}

	@Override
	public String adm_elements_to_display_top_bar() {
		return myConstants.adm_elements_to_display_top_bar();
	}

	@Override
	public String adm_errorSaveProxy() {
		return myConstants.adm_errorSaveProxy();
	}

	@Override
	public String adm_error_extension_invalid() {
		return myConstants.adm_error_extension_invalid();
	}

	@Override
	public String adm_error_extension_invalidname() {
		return myConstants.adm_error_extension_invalidname();
	}

	@Override
	public String adm_error_extension_name_already_exists() {
		return myConstants.adm_error_extension_name_already_exists();
	}

	@Override
	public String adm_error_extension_nojar() {
		return myConstants.adm_error_extension_nojar();
	}

	@Override
	public String adm_error_extension_noname() {
		return myConstants.adm_error_extension_noname();
	}

	@Override
	public String adm_error_extension_size_exceeded() {
		return myConstants.adm_error_extension_size_exceeded();
	}

	@Override
	public String adm_error_readingdb() {
		return myConstants.adm_error_readingdb();
	}

	@Override
	public String adm_errorsystem() {
		return myConstants.adm_errorsystem();
	}

	@Override
	public String adm_exeption() {
		return myConstants.adm_exeption();
	}

	@Override
	public String adm_eximConfig() {
		return myConstants.adm_eximConfig();
	}

	@Override
	public String adm_expand_navigation_elements() {
		return myConstants.adm_expand_navigation_elements();
	}

	@Override
	public String adm_exportconfig() {
		return myConstants.adm_exportconfig();
	}

	@Override
	public String adm_extensionJar() {
		return myConstants.adm_extensionJar();
	}

	@Override
	public String adm_extensionName() {
		return myConstants.adm_extensionName();
	}

	@Override
	public String adm_extensions() {
		return myConstants.adm_extensions();
	}

	@Override
	public String adm_extensionsAdministration() {
		return myConstants.adm_extensionsAdministration();
	}

	@Override
	public String adm_extensionsConfiguration() {
		return myConstants.adm_extensionsConfiguration();
	}

	@Override
	public String adm_extensionsMainConfiguration() {
		return myConstants.adm_extensionsMainConfiguration();
	}

	@Override
	public String adm_extensionsPath() {
		return myConstants.adm_extensionsPath();
	}

	@Override
	public String adm_extensionsUpload() {
		return myConstants.adm_extensionsUpload();
	}

	/**
	 * Returns a String, not a boolean. This class maps no text to a truth value, so a caller that
	 * needs a boolean has to compare or convert the result itself.
	 */
	@Override
	public String adm_false() {
		return myConstants.adm_false();
	}

	@Override
	public String adm_feeds_position() {
		return myConstants.adm_feeds_position();
	}

	@Override
	public String adm_file() {
		return myConstants.adm_file();
	}

	/**
	 * The result is whatever String Admintool supplies. Nothing is counted or looked up in a file
	 * system here.
	 */
	@Override
	public String adm_file_system_folder_count() {
		return myConstants.adm_file_system_folder_count();
	}

	@Override
	public String adm_file_system_folder_drop_allowed() {
		return myConstants.adm_file_system_folder_drop_allowed();
	}

	@Override
	public String adm_filesystem() {
		return myConstants.adm_filesystem();
	}

	@Override
	public String adm_filing() {
		return myConstants.adm_filing();
	}

	@Override
	public String adm_filingEnv() {
		return myConstants.adm_filingEnv();
	}

	@Override
	public String adm_filingMask() {
		return myConstants.adm_filingMask();
	}

	@Override
	public String adm_fmtxtini() {
		return myConstants.adm_fmtxtini();
	}

	@Override
	public String adm_forgot_password_captcha_disabled() {
		return myConstants.adm_forgot_password_captcha_disabled();
	}

	@Override
	public String adm_forgot_password_captcha_enabled() {
		return myConstants.adm_forgot_password_captcha_enabled();
	}

	/**
	 * Returns text only. This class stores no site key and secret value, and no captcha
	 * verification runs here.
	 */
	@Override
	public String adm_forgot_password_captcha_secret_site_key() {
		return myConstants.adm_forgot_password_captcha_secret_site_key();
	}

	@Override
	public String adm_forgot_password_captcha_site_key() {
		return myConstants.adm_forgot_password_captcha_site_key();
	}

	@Override
	public String adm_forgot_password_captcha_version() {
		return myConstants.adm_forgot_password_captcha_version();
	}

	@Override
	public String adm_forgot_password_custom_captcha() {
		return myConstants.adm_forgot_password_custom_captcha();
	}

	@Override
	public String adm_forgot_password_custom_captcha_javascript_url() {
		return myConstants.adm_forgot_password_custom_captcha_javascript_url();
	}

	@Override
	public String adm_forgot_password_custom_captcha_verification_url() {
		return myConstants.adm_forgot_password_custom_captcha_verification_url();
	}

	/**
	 * adm_forgot_password_disabled and adm_forgot_password_enabled are separate accessors. No
	 * state in this class records which one applies, so the caller picks the one to display.
	 */
	@Override
	public String adm_forgot_password_disabled() {
		return myConstants.adm_forgot_password_disabled();
	}

	@Override
	public String adm_forgot_password_enabled() {
		return myConstants.adm_forgot_password_enabled();
	}

	@Override
	public String adm_forgot_password_err_example_url_used() {
		return myConstants.adm_forgot_password_err_example_url_used();
	}

	@Override
	public String adm_forgot_password_head() {
		return myConstants.adm_forgot_password_head();
	}

	@Override
	public String adm_forgot_password_options() {
		return myConstants.adm_forgot_password_options();
	}

	@Override
	public String adm_forgot_password_recaptcha_invisible() {
		return myConstants.adm_forgot_password_recaptcha_invisible();
	}

	@Override
	public String adm_forgot_password_recaptcha_javascript_url() {
		return myConstants.adm_forgot_password_recaptcha_javascript_url();
	}

	@Override
	public String adm_forgot_password_recaptcha_v1() {
		return myConstants.adm_forgot_password_recaptcha_v1();
	}

	@Override
	public String adm_forgot_password_recaptcha_v2() {
		return myConstants.adm_forgot_password_recaptcha_v2();
	}

	@Override
	public String adm_forgot_password_recaptcha_v2_without_js() {
		return myConstants.adm_forgot_password_recaptcha_v2_without_js();
	}

	@Override
	public String adm_forgot_password_recaptcha_v3() {
		return myConstants.adm_forgot_password_recaptcha_v3();
	}

	@Override
	public String adm_forgot_password_recaptcha_verification_url() {
		return myConstants.adm_forgot_password_recaptcha_verification_url();
	}

	@Override
	public String adm_forgot_password_supported() {
		return myConstants.adm_forgot_password_supported();
	}

	@Override
	public String adm_forgot_password_use_captcha() {
		return myConstants.adm_forgot_password_use_captcha();
	}

	@Override
	public String adm_formini() {
		return myConstants.adm_formini();
	}

	@Override
	public String adm_fulltext_display_highlights_as_default() {
		return myConstants.adm_fulltext_display_highlights_as_default();
	}

	@Override
	public String adm_global() {
		return myConstants.adm_global();
	}

	@Override
	public String adm_grid_display_preview() {
		return myConstants.adm_grid_display_preview();
	}

	@Override
	public String adm_grid_preview_disabled() {
		return myConstants.adm_grid_preview_disabled();
	}

	@Override
	public String adm_grid_preview_readmode_display() {
		return myConstants.adm_grid_preview_readmode_display();
	}

	@Override
	public String adm_grid_preview_standard_display() {
		return myConstants.adm_grid_preview_standard_display();
	}

	@Override
	public String adm_headEnvironment() {
		return myConstants.adm_headEnvironment();
	}

	@Override
	public String adm_headline_usercleanup() {
		return myConstants.adm_headline_usercleanup();
	}

	/**
	 * Returns a String, and nothing here converts it to a number. A caller using the result as a
	 * size has to parse it and handle text that is not numeric.
	 */
	@Override
	public String adm_height() {
		return myConstants.adm_height();
	}

	@Override
	public String adm_here() {
		return myConstants.adm_here();
	}

	@Override
	public String adm_hide_workflowserver() {
		return myConstants.adm_hide_workflowserver();
	}

	@Override
	public String adm_implement() {
		return myConstants.adm_implement();
	}

	@Override
	public String adm_info_label_reset_system() {
		return myConstants.adm_info_label_reset_system();
	}

	@Override
	public String adm_info_message_user_picture_update() {
		return myConstants.adm_info_message_user_picture_update();
	}

	@Override
	public String adm_info_object_sub_tab_side_position() {
		return myConstants.adm_info_object_sub_tab_side_position();
	}

	@Override
	public String adm_inputmissing() {
		return myConstants.adm_inputmissing();
	}

	@Override
	public String adm_insert_color_scheme_name() {
		return myConstants.adm_insert_color_scheme_name();
	}

	@Override
	public String adm_invitation_templates() {
		return myConstants.adm_invitation_templates();
	}

	@Override
	public String adm_invite_users() {
		return myConstants.adm_invite_users();
	}

	@Override
	public String adm_invite_users_show_both() {
		return myConstants.adm_invite_users_show_both();
	}

	@Override
	public String adm_invite_users_show_global() {
		return myConstants.adm_invite_users_show_global();
	}

	@Override
	public String adm_invite_users_show_sharing() {
		return myConstants.adm_invite_users_show_sharing();
	}

	@Override
	public String adm_iroom_configuration() {
		return myConstants.adm_iroom_configuration();
	}

	@Override
	public String adm_label_delete_options() {
		return myConstants.adm_label_delete_options();
	}

	@Override
	public String adm_label_select_server_system() {
		return myConstants.adm_label_select_server_system();
	}

	@Override
	public String adm_languageDisplay() {
		return myConstants.adm_languageDisplay();
	}

	@Override
	public String adm_lefnav_config_dialog() {
		return myConstants.adm_lefnav_config_dialog();
	}

	@Override
	public String adm_legend_reset_system() {
		return myConstants.adm_legend_reset_system();
	}

	@Override
	public String adm_legend_reset_users() {
		return myConstants.adm_legend_reset_users();
	}

	@Override
	public String adm_logFile() {
		return myConstants.adm_logFile();
	}

	@Override
	public String adm_logLevel() {
		return myConstants.adm_logLevel();
	}

	@Override
	public String adm_logconfig() {
		return myConstants.adm_logconfig();
	}

	@Override
	public String adm_loginWithKerberosPassThrough() {
		return myConstants.adm_loginWithKerberosPassThrough();
	}

	@Override
	public String adm_loginWithSaml() {
		return myConstants.adm_loginWithSaml();
	}

	/**
	 * The trailing digit is part of the name adm_login_error_message2. It does not select a
	 * variant at run time.
	 */
	@Override
	public String adm_login_error_message2() {
		return myConstants.adm_login_error_message2();
	}

	@Override
	public String adm_loginwithKerberos() {
		return myConstants.adm_loginwithKerberos();
	}

	@Override
	public String adm_loginwithKerberosWizard() {
		return myConstants.adm_loginwithKerberosWizard();
	}

	@Override
	public String adm_loginwithNTLM() {
		return myConstants.adm_loginwithNTLM();
	}

	@Override
	public String adm_loginwithcookie() {
		return myConstants.adm_loginwithcookie();
	}

	@Override
	public String adm_mailaddress() {
		return myConstants.adm_mailaddress();
	}

	@Override
	public String adm_max_assign_receiver_suggestion() {
		return myConstants.adm_max_assign_receiver_suggestion();
	}

	@Override
	public String adm_max_compound_entity_nodes() {
		return myConstants.adm_max_compound_entity_nodes();
	}

	@Override
	public String adm_message_confirm_delete() {
		return myConstants.adm_message_confirm_delete();
	}

	@Override
	public String adm_message_confirm_delete_all() {
		return myConstants.adm_message_confirm_delete_all();
	}

	@Override
	public String adm_message_confirm_reset_system() {
		return myConstants.adm_message_confirm_reset_system();
	}

	@Override
	public String adm_migration() {
		return myConstants.adm_migration();
	}

	@Override
	public String adm_mime_viewer_default() {
		return myConstants.adm_mime_viewer_default();
	}

	@Override
	public String adm_mimetypes() {
		return myConstants.adm_mimetypes();
	}

	@Override
	public String adm_modify_security_mechanism() {
		return myConstants.adm_modify_security_mechanism();
	}

	/**
	 * adm_move_down and adm_move_up only return text. No list entry is moved by this class.
	 */
	@Override
	public String adm_move_down() {
		return myConstants.adm_move_down();
	}

	@Override
	public String adm_move_up() {
		return myConstants.adm_move_up();
	}

	@Override
	public String adm_navigationbar_view_mode_collaboration() {
		return myConstants.adm_navigationbar_view_mode_collaboration();
	}

	@Override
	public String adm_navigationbar_view_mode_showall() {
		return myConstants.adm_navigationbar_view_mode_showall();
	}

	@Override
	public String adm_naviwidth() {
		return myConstants.adm_naviwidth();
	}

	@Override
	public String adm_never_use_captcha() {
		return myConstants.adm_never_use_captcha();
	}

	@Override
	public String adm_newScriptDefinition() {
		return myConstants.adm_newScriptDefinition();
	}

	@Override
	public String adm_newServerDefinition() {
		return myConstants.adm_newServerDefinition();
	}

	@Override
	public String adm_new_design() {
		return myConstants.adm_new_design();
	}

	@Override
	public String adm_new_profile() {
		return myConstants.adm_new_profile();
	}

	@Override
	public String adm_new_record_save_behavior() {
		return myConstants.adm_new_record_save_behavior();
	}

	@Override
	public String adm_new_record_save_behavior_close_filing() {
		return myConstants.adm_new_record_save_behavior_close_filing();
	}

	@Override
	public String adm_new_record_save_behavior_leave_filing_open() {
		return myConstants.adm_new_record_save_behavior_leave_filing_open();
	}

	@Override
	public String adm_new_record_save_behavior_leave_new_record_open() {
		return myConstants.adm_new_record_save_behavior_leave_new_record_open();
	}

	@Override
	public String adm_new_security_mechanism() {
		return myConstants.adm_new_security_mechanism();
	}

	@Override
	public String adm_newwfserver() {
		return myConstants.adm_newwfserver();
	}

	@Override
	public String adm_no() {
		return myConstants.adm_no();
	}

	@Override
	public String adm_noclass() {
		return myConstants.adm_noclass();
	}

	@Override
	public String adm_noconnect() {
		return myConstants.adm_noconnect();
	}

	@Override
	public String adm_noserveractive() {
		return myConstants.adm_noserveractive();
	}

	@Override
	public String adm_nostandardserver() {
		return myConstants.adm_nostandardserver();
	}

	@Override
	public String adm_ocxViewer() {
		return myConstants.adm_ocxViewer();
	}

	@Override
	public String adm_open() {
		return myConstants.adm_open();
	}

	@Override
	public String adm_open_document_behaviour() {
		return myConstants.adm_open_document_behaviour();
	}

	@Override
	public String adm_open_document_behaviour_export() {
		return myConstants.adm_open_document_behaviour_export();
	}

	@Override
	public String adm_open_document_behaviour_export_default() {
		return myConstants.adm_open_document_behaviour_export_default();
	}

	@Override
	public String adm_open_document_behaviour_keychange() {
		return myConstants.adm_open_document_behaviour_keychange();
	}

	@Override
	public String adm_open_document_behaviour_open() {
		return myConstants.adm_open_document_behaviour_open();
	}

	@Override
	public String adm_open_exclusive() {
		return myConstants.adm_open_exclusive();
	}

	@Override
	public String adm_open_following_objects_in_same_window() {
		return myConstants.adm_open_following_objects_in_same_window();
	}

	@Override
	public String adm_open_not_exclusive() {
		return myConstants.adm_open_not_exclusive();
	}

	@Override
	public String adm_open_single_result_directly() {
		return myConstants.adm_open_single_result_directly();
	}

	@Override
	public String adm_option_always_display() {
		return myConstants.adm_option_always_display();
	}

	@Override
	public String adm_option_automatically_display() {
		return myConstants.adm_option_automatically_display();
	}

	@Override
	public String adm_option_do_not_display() {
		return myConstants.adm_option_do_not_display();
	}

	@Override
	public String adm_option_never_display() {
		return myConstants.adm_option_never_display();
	}

	@Override
	public String adm_option_use_applet() {
		return myConstants.adm_option_use_applet();
	}

	@Override
	public String adm_option_use_doxis4_smart_cube() {
		return myConstants.adm_option_use_doxis4_smart_cube();
	}

	@Override
	public String adm_option_use_web_browser() {
		return myConstants.adm_option_use_web_browser();
	}

	@Override
	public String adm_order() {
		return myConstants.adm_order();
	}

	@Override
	public String adm_param_addon() {
		return myConstants.adm_param_addon();
	}

	@Override
	public String adm_plzwait() {
		return myConstants.adm_plzwait();
	}

	@Override
	public String adm_position_bottom() {
		return myConstants.adm_position_bottom();
	}

	@Override
	public String adm_position_left() {
		return myConstants.adm_position_left();
	}

	@Override
	public String adm_position_right() {
		return myConstants.adm_position_right();
	}

	@Override
	public String adm_position_top() {
		return myConstants.adm_position_top();
	}

	@Override
	public String adm_primary_base_color() {
		return myConstants.adm_primary_base_color();
	}

	@Override
	public String adm_processRef() {
		return myConstants.adm_processRef();
	}

	@Override
	public String adm_processRefVers() {
		return myConstants.adm_processRefVers();
	}

	@Override
	public String adm_profile_missing() {
		return myConstants.adm_profile_missing();
	}

	@Override
	public String adm_profile_smartcube_descriptor() {
		return myConstants.adm_profile_smartcube_descriptor();
	}

	@Override
	public String adm_proxyOptions() {
		return myConstants.adm_proxyOptions();
	}

	@Override
	public String adm_queryMask() {
		return myConstants.adm_queryMask();
	}

	@Override
	public String adm_quickaccess_toolbar() {
		return myConstants.adm_quickaccess_toolbar();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_dashboard() {
		return myConstants.adm_quickaccess_toolbar_ribbon_dashboard();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_directory() {
		return myConstants.adm_quickaccess_toolbar_ribbon_directory();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_document() {
		return myConstants.adm_quickaccess_toolbar_ribbon_document();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_filing() {
		return myConstants.adm_quickaccess_toolbar_ribbon_filing();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_folder() {
		return myConstants.adm_quickaccess_toolbar_ribbon_folder();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_keychange() {
		return myConstants.adm_quickaccess_toolbar_ribbon_keychange();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_searchresult() {
		return myConstants.adm_quickaccess_toolbar_ribbon_searchresult();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_task() {
		return myConstants.adm_quickaccess_toolbar_ribbon_task();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_tasknew() {
		return myConstants.adm_quickaccess_toolbar_ribbon_tasknew();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_version() {
		return myConstants.adm_quickaccess_toolbar_ribbon_version();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_workbasket() {
		return myConstants.adm_quickaccess_toolbar_ribbon_workbasket();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_workbasket_csb() {
		return myConstants.adm_quickaccess_toolbar_ribbon_workbasket_csb();
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_workitem() {
		return myConstants.adm_quickaccess_toolbar_ribbon_workitem();
	}

	@Override
	public String adm_quickaccess_toolbar_update() {
		return myConstants.adm_quickaccess_toolbar_update();
	}

	@Override
	public String adm_quickaccess_toolbar_update_failed() {
		return myConstants.adm_quickaccess_toolbar_update_failed();
	}

	@Override
	public String adm_quickaccess_toolbar_updated() {
		return myConstants.adm_quickaccess_toolbar_updated();
	}

	@Override
	public String adm_quickaccess_toolbar_view_changeable_by_user() {
		return myConstants.adm_quickaccess_toolbar_view_changeable_by_user();
	}

	@Override
	public String adm_recordsManager() {
		return myConstants.adm_recordsManager();
	}

	@Override
	public String adm_reference() {
		return myConstants.adm_reference();
	}

	@Override
	public String adm_refresh_roles() {
		return myConstants.adm_refresh_roles();
	}

	@Override
	public String adm_remove_rendering_service_url() {
		return myConstants.adm_remove_rendering_service_url();
	}

	@Override
	public String adm_resourcename() {
		return myConstants.adm_resourcename();
	}

	@Override
	public String adm_result_list() {
		return myConstants.adm_result_list();
	}

	@Override
	public String adm_result_list_adaptivecards() {
		return myConstants.adm_result_list_adaptivecards();
	}

	@Override
	public String adm_result_list_layout() {
		return myConstants.adm_result_list_layout();
	}

	@Override
	public String adm_result_list_pregrouped() {
		return myConstants.adm_result_list_pregrouped();
	}

	@Override
	public String adm_result_list_tabular() {
		return myConstants.adm_result_list_tabular();
	}

	@Override
	public String adm_result_list_thumbs() {
		return myConstants.adm_result_list_thumbs();
	}

	@Override
	public String adm_retrievalprofiles() {
		return myConstants.adm_retrievalprofiles();
	}

	@Override
	public String adm_ribbon_view_mode() {
		return myConstants.adm_ribbon_view_mode();
	}

	@Override
	public String adm_role() {
		return myConstants.adm_role();
	}

	/**
	 * adm_role2 is a key of its own, separate from adm_role. Each calls its own Admintool method,
	 * and the two are never merged or chosen between here.
	 */
	@Override
	public String adm_role2() {
		return myConstants.adm_role2();
	}

	@Override
	public String adm_saveLastDateFormat() {
		return myConstants.adm_saveLastDateFormat();
	}

	@Override
	public String adm_saveLastFilingMask() {
		return myConstants.adm_saveLastFilingMask();
	}

	@Override
	public String adm_saveLastQueryMask() {
		return myConstants.adm_saveLastQueryMask();
	}

	@Override
	public String adm_saveLastRole() {
		return myConstants.adm_saveLastRole();
	}

	@Override
	public String adm_saveLastStartWith() {
		return myConstants.adm_saveLastStartWith();
	}

	@Override
	public String adm_saveLastWorkbasket() {
		return myConstants.adm_saveLastWorkbasket();
	}

	@Override
	public String adm_scheme_already_exist() {
		return myConstants.adm_scheme_already_exist();
	}

	@Override
	public String adm_scriptEdit() {
		return myConstants.adm_scriptEdit();
	}

	@Override
	public String adm_scriptName() {
		return myConstants.adm_scriptName();
	}

	@Override
	public String adm_script_bpmservice_processtypes() {
		return myConstants.adm_script_bpmservice_processtypes();
	}

	@Override
	public String adm_script_bpmservice_task() {
		return myConstants.adm_script_bpmservice_task();
	}

	@Override
	public String adm_script_bpmservice_user_workbaskets() {
		return myConstants.adm_script_bpmservice_user_workbaskets();
	}

	@Override
	public String adm_script_bpmservice_workbasket() {
		return myConstants.adm_script_bpmservice_workbasket();
	}

	@Override
	public String adm_script_bpmservice_workbaskets() {
		return myConstants.adm_script_bpmservice_workbaskets();
	}

	@Override
	public String adm_script_bpmservice_workbaskets_foreign() {
		return myConstants.adm_script_bpmservice_workbaskets_foreign();
	}

	@Override
	public String adm_script_bpmservice_workbaskets_personal() {
		return myConstants.adm_script_bpmservice_workbaskets_personal();
	}

	@Override
	public String adm_script_bpmservice_workbaskets_shared() {
		return myConstants.adm_script_bpmservice_workbaskets_shared();
	}

	@Override
	public String adm_script_details() {
		return myConstants.adm_script_details();
	}

	@Override
	public String adm_script_execution_order() {
		return myConstants.adm_script_execution_order();
	}

	@Override
	public String adm_scripts() {
		return myConstants.adm_scripts();
	}

	@Override
	public String adm_search() {
		return myConstants.adm_search();
	}

	@Override
	public String adm_search_dialog_with_execute_search() {
		return myConstants.adm_search_dialog_with_execute_search();
	}

	@Override
	public String adm_searchclass() {
		return myConstants.adm_searchclass();
	}

	@Override
	public String adm_secondViewerMode() {
		return myConstants.adm_secondViewerMode();
	}

	@Override
	public String adm_secondary_base_color() {
		return myConstants.adm_secondary_base_color();
	}

	@Override
	public String adm_security() {
		return myConstants.adm_security();
	}

	@Override
	public String adm_security_mechanism() {
		return myConstants.adm_security_mechanism();
	}

	@Override
	public String adm_security_mechanism_name() {
		return myConstants.adm_security_mechanism_name();
	}

	@Override
	public String adm_seratioServerName() {
		return myConstants.adm_seratioServerName();
	}

	@Override
	public String adm_seratioServerPort() {
		return myConstants.adm_seratioServerPort();
	}

	@Override
	public String adm_serverInfo() {
		return myConstants.adm_serverInfo();
	}

	@Override
	public String adm_serverName() {
		return myConstants.adm_serverName();
	}

	@Override
	public String adm_server_profiles() {
		return myConstants.adm_server_profiles();
	}

	@Override
	public String adm_serveredit() {
		return myConstants.adm_serveredit();
	}

	@Override
	public String adm_servernotfound() {
		return myConstants.adm_servernotfound();
	}

	@Override
	public String adm_serverprofile() {
		return myConstants.adm_serverprofile();
	}

	@Override
	public String adm_serverprofilename() {
		return myConstants.adm_serverprofilename();
	}

	@Override
	public String adm_settings_key_change_close_on_save_no() {
		return myConstants.adm_settings_key_change_close_on_save_no();
	}

	@Override
	public String adm_settings_key_change_close_on_save_option() {
		return myConstants.adm_settings_key_change_close_on_save_option();
	}

	@Override
	public String adm_settings_key_change_close_on_save_yes() {
		return myConstants.adm_settings_key_change_close_on_save_yes();
	}

	@Override
	public String adm_sharing_link_validity_in_days() {
		return myConstants.adm_sharing_link_validity_in_days();
	}

	@Override
	public String adm_sharing_send_separate_emails() {
		return myConstants.adm_sharing_send_separate_emails();
	}

	@Override
	public String adm_showMessage() {
		return myConstants.adm_showMessage();
	}

	@Override
	public String adm_showSplashScreen() {
		return myConstants.adm_showSplashScreen();
	}

	@Override
	public String adm_showWikiNavi() {
		return myConstants.adm_showWikiNavi();
	}

	@Override
	public String adm_show_captcha() {
		return myConstants.adm_show_captcha();
	}

	@Override
	public String adm_show_comments_expanded() {
		return myConstants.adm_show_comments_expanded();
	}

	@Override
	public String adm_show_copy_link() {
		return myConstants.adm_show_copy_link();
	}

	@Override
	public String adm_show_customers_in_the_login_screen() {
		return myConstants.adm_show_customers_in_the_login_screen();
	}

	@Override
	public String adm_show_document_tab() {
		return myConstants.adm_show_document_tab();
	}

	@Override
	public String adm_show_document_window() {
		return myConstants.adm_show_document_window();
	}

	@Override
	public String adm_show_error() {
		return myConstants.adm_show_error();
	}

	@Override
	public String adm_show_grouping_line() {
		return myConstants.adm_show_grouping_line();
	}

	@Override
	public String adm_show_hide_comments_editor() {
		return myConstants.adm_show_hide_comments_editor();
	}

	@Override
	public String adm_show_preview() {
		return myConstants.adm_show_preview();
	}

	@Override
	public String adm_show_ratings_expanded() {
		return myConstants.adm_show_ratings_expanded();
	}

	@Override
	public String adm_show_server_profiles_in_the_login_screen() {
		return myConstants.adm_show_server_profiles_in_the_login_screen();
	}

	@Override
	public String adm_show_toolbars_in_private_dashboards() {
		return myConstants.adm_show_toolbars_in_private_dashboards();
	}

	@Override
	public String adm_show_toolbars_in_public_dashboards() {
		return myConstants.adm_show_toolbars_in_public_dashboards();
	}

	@Override
	public String adm_show_workflowserver() {
		return myConstants.adm_show_workflowserver();
	}

	@Override
	public String adm_smartCubeConfiguration() {
		return myConstants.adm_smartCubeConfiguration();
	}

	@Override
	public String adm_smartCubeInstallationPath() {
		return myConstants.adm_smartCubeInstallationPath();
	}

	@Override
	public String adm_smartCubePortNumber() {
		return myConstants.adm_smartCubePortNumber();
	}

	@Override
	public String adm_smartcube_logout_state() {
		return myConstants.adm_smartcube_logout_state();
	}

	@Override
	public String adm_smtp_configuration() {
		return myConstants.adm_smtp_configuration();
	}

	@Override
	public String adm_smtp_encryted_connection() {
		return myConstants.adm_smtp_encryted_connection();
	}

	@Override
	public String adm_smtp_none() {
		return myConstants.adm_smtp_none();
	}

	/**
	 * Returns a String rather than an int. Any numeric use of the result needs parsing by the
	 * caller, which also has to deal with text that is not a number.
	 */
	@Override
	public String adm_smtp_port() {
		return myConstants.adm_smtp_port();
	}

	@Override
	public String adm_smtp_servername() {
		return myConstants.adm_smtp_servername();
	}

	@Override
	public String adm_smtp_ssl() {
		return myConstants.adm_smtp_ssl();
	}

	@Override
	public String adm_smtp_tls() {
		return myConstants.adm_smtp_tls();
	}

	@Override
	public String adm_source() {
		return myConstants.adm_source();
	}

	@Override
	public String adm_sourcedb() {
		return myConstants.adm_sourcedb();
	}

	@Override
	public String adm_sslandrecactive() {
		return myConstants.adm_sslandrecactive();
	}

	@Override
	public String adm_standard() {
		return myConstants.adm_standard();
	}

	@Override
	public String adm_startWith() {
		return myConstants.adm_startWith();
	}

	@Override
	public String adm_start_webcube_tool_box() {
		return myConstants.adm_start_webcube_tool_box();
	}

	@Override
	public String adm_successfullyMigration() {
		return myConstants.adm_successfullyMigration();
	}

	@Override
	public String adm_successfullyReload() {
		return myConstants.adm_successfullyReload();
	}

	@Override
	public String adm_successfullySaved() {
		return myConstants.adm_successfullySaved();
	}

	@Override
	public String adm_successfullySavedAndReloaded() {
		return myConstants.adm_successfullySavedAndReloaded();
	}

	@Override
	public String adm_successfullyUploadedExtension() {
		return myConstants.adm_successfullyUploadedExtension();
	}

	/**
	 * Returns Admintool's String. No systems are counted here.
	 */
	@Override
	public String adm_systemcount() {
		return myConstants.adm_systemcount();
	}

	@Override
	public String adm_systemname() {
		return myConstants.adm_systemname();
	}

	@Override
	public String adm_systemproperitesfile() {
		return myConstants.adm_systemproperitesfile();
	}

	@Override
	public String adm_systems() {
		return myConstants.adm_systems();
	}

	@Override
	public String adm_target() {
		return myConstants.adm_target();
	}

	@Override
	public String adm_targetdb() {
		return myConstants.adm_targetdb();
	}

	@Override
	public String adm_technicalSessions_head() {
		return myConstants.adm_technicalSessions_head();
	}

	@Override
	public String adm_technicalsSessions_maxPoolSize() {
		return myConstants.adm_technicalsSessions_maxPoolSize();
	}

	@Override
	public String adm_theme_already_exist() {
		return myConstants.adm_theme_already_exist();
	}

	@Override
	public String adm_theme_name_empty() {
		return myConstants.adm_theme_name_empty();
	}

	@Override
	public String adm_themes_control() {
		return myConstants.adm_themes_control();
	}

	@Override
	public String adm_themes_saved() {
		return myConstants.adm_themes_saved();
	}

	@Override
	public String adm_toolbar_view_mode_compact() {
		return myConstants.adm_toolbar_view_mode_compact();
	}

	@Override
	public String adm_toolbar_view_mode_normal() {
		return myConstants.adm_toolbar_view_mode_normal();
	}

	@Override
	public String adm_toolbar_view_standard_compact_ribbon() {
		return myConstants.adm_toolbar_view_standard_compact_ribbon();
	}

	@Override
	public String adm_topconsole() {
		return myConstants.adm_topconsole();
	}

	@Override
	public String adm_topconsole2() {
		return myConstants.adm_topconsole2();
	}

	@Override
	public String adm_topnav_config_dialog() {
		return myConstants.adm_topnav_config_dialog();
	}

	/**
	 * Pairs with adm_false. Both return Strings, and this class attaches no boolean meaning to
	 * either of them.
	 */
	@Override
	public String adm_true() {
		return myConstants.adm_true();
	}

	@Override
	public String adm_typ() {
		return myConstants.adm_typ();
	}

	@Override
	public String adm_type_will_not_support_kerberos_login() {
		return myConstants.adm_type_will_not_support_kerberos_login();
	}

	@Override
	public String adm_update_user_picture() {
		return myConstants.adm_update_user_picture();
	}

	@Override
	public String adm_upload() {
		return myConstants.adm_upload();
	}

	/**
	 * The adm_url_management_ accessors each return one fixed piece of text, with a separate
	 * no-argument method for every parameter and for each of its listed values. No URL is built,
	 * parsed or encoded in this class.
	 */
	@Override
	public String adm_url_management_default_parameter() {
		return myConstants.adm_url_management_default_parameter();
	}

	@Override
	public String adm_url_management_head() {
		return myConstants.adm_url_management_head();
	}

	@Override
	public String adm_url_management_parameter_disable_close_confirm() {
		return myConstants.adm_url_management_parameter_disable_close_confirm();
	}

	@Override
	public String adm_url_management_parameter_disable_close_confirm_true() {
		return myConstants.adm_url_management_parameter_disable_close_confirm_true();
	}

	@Override
	public String adm_url_management_parameter_embed() {
		return myConstants.adm_url_management_parameter_embed();
	}

	@Override
	public String adm_url_management_parameter_embed_yes() {
		return myConstants.adm_url_management_parameter_embed_yes();
	}

	@Override
	public String adm_url_management_parameter_fullview() {
		return myConstants.adm_url_management_parameter_fullview();
	}

	@Override
	public String adm_url_management_parameter_fullview_collapse_all() {
		return myConstants.adm_url_management_parameter_fullview_collapse_all();
	}

	@Override
	public String adm_url_management_parameter_fullview_collapse_ribbon() {
		return myConstants.adm_url_management_parameter_fullview_collapse_ribbon();
	}

	@Override
	public String adm_url_management_parameter_fullview_hide_all() {
		return myConstants.adm_url_management_parameter_fullview_hide_all();
	}

	@Override
	public String adm_url_management_parameter_home() {
		return myConstants.adm_url_management_parameter_home();
	}

	@Override
	public String adm_url_management_parameter_home_hide_link() {
		return myConstants.adm_url_management_parameter_home_hide_link();
	}

	@Override
	public String adm_url_management_parameter_home_show_link() {
		return myConstants.adm_url_management_parameter_home_show_link();
	}

	@Override
	public String adm_url_management_parameter_left() {
		return myConstants.adm_url_management_parameter_left();
	}

	@Override
	public String adm_url_management_parameter_left_hide_navigationbar() {
		return myConstants.adm_url_management_parameter_left_hide_navigationbar();
	}

	@Override
	public String adm_url_management_parameter_left_show_navigationbar() {
		return myConstants.adm_url_management_parameter_left_show_navigationbar();
	}

	@Override
	public String adm_url_management_parameter_locale() {
		return myConstants.adm_url_management_parameter_locale();
	}

	@Override
	public String adm_url_management_parameter_logout() {
		return myConstants.adm_url_management_parameter_logout();
	}

	@Override
	public String adm_url_management_parameter_logout_hide() {
		return myConstants.adm_url_management_parameter_logout_hide();
	}

	@Override
	public String adm_url_management_parameter_reusesession() {
		return myConstants.adm_url_management_parameter_reusesession();
	}

	@Override
	public String adm_url_management_parameter_reusesession_ignore() {
		return myConstants.adm_url_management_parameter_reusesession_ignore();
	}

	@Override
	public String adm_url_management_parameter_reusesession_use() {
		return myConstants.adm_url_management_parameter_reusesession_use();
	}

	@Override
	public String adm_url_management_parameter_rview() {
		return myConstants.adm_url_management_parameter_rview();
	}

	@Override
	public String adm_url_management_parameter_rview_classic_toolbar() {
		return myConstants.adm_url_management_parameter_rview_classic_toolbar();
	}

	@Override
	public String adm_url_management_parameter_rview_compact_ribbon() {
		return myConstants.adm_url_management_parameter_rview_compact_ribbon();
	}

	@Override
	public String adm_url_management_parameter_rview_compact_toolbar() {
		return myConstants.adm_url_management_parameter_rview_compact_toolbar();
	}

	@Override
	public String adm_url_management_parameter_rview_hide_ribbon() {
		return myConstants.adm_url_management_parameter_rview_hide_ribbon();
	}

	@Override
	public String adm_url_management_parameter_rview_minimize_ribbon() {
		return myConstants.adm_url_management_parameter_rview_minimize_ribbon();
	}

	@Override
	public String adm_url_management_parameter_rview_show_ribbon() {
		return myConstants.adm_url_management_parameter_rview_show_ribbon();
	}

	@Override
	public String adm_url_management_parameter_sidenav() {
		return myConstants.adm_url_management_parameter_sidenav();
	}

	@Override
	public String adm_url_management_parameter_sidenav_show() {
		return myConstants.adm_url_management_parameter_sidenav_show();
	}

	@Override
	public String adm_url_management_parameter_topbar() {
		return myConstants.adm_url_management_parameter_topbar();
	}

	@Override
	public String adm_url_management_parameter_topbar_hide() {
		return myConstants.adm_url_management_parameter_topbar_hide();
	}

	@Override
	public String adm_url_management_parameter_view() {
		return myConstants.adm_url_management_parameter_view();
	}

	@Override
	public String adm_url_management_parameter_view_hide_tabs() {
		return myConstants.adm_url_management_parameter_view_hide_tabs();
	}

	@Override
	public String adm_url_management_parameter_view_show_tabs() {
		return myConstants.adm_url_management_parameter_view_show_tabs();
	}

	@Override
	public String adm_url_management_parameter_vm() {
		return myConstants.adm_url_management_parameter_vm();
	}

	@Override
	public String adm_url_management_parameter_vm_only_content() {
		return myConstants.adm_url_management_parameter_vm_only_content();
	}

	@Override
	public String adm_url_management_parameter_vm_tab() {
		return myConstants.adm_url_management_parameter_vm_tab();
	}

	@Override
	public String adm_url_management_parameter_vm_window() {
		return myConstants.adm_url_management_parameter_vm_window();
	}

	@Override
	public String adm_url_management_parameter_vt() {
		return myConstants.adm_url_management_parameter_vt();
	}

	@Override
	public String adm_url_management_parameter_vt_HTML5() {
		return myConstants.adm_url_management_parameter_vt_HTML5();
	}

	@Override
	public String adm_url_management_parameter_vt_OCX() {
		return myConstants.adm_url_management_parameter_vt_OCX();
	}

	@Override
	public String adm_url_management_parameter_vt_webbrowser() {
		return myConstants.adm_url_management_parameter_vt_webbrowser();
	}

	@Override
	public String adm_url_management_parameter_vu() {
		return myConstants.adm_url_management_parameter_vu();
	}

	@Override
	public String adm_url_management_parameter_vu_current_version() {
		return myConstants.adm_url_management_parameter_vu_current_version();
	}

	@Override
	public String adm_url_management_parameter_vu_exact_version() {
		return myConstants.adm_url_management_parameter_vu_exact_version();
	}

	@Override
	public String adm_url_management_parameter_vu_latest_version() {
		return myConstants.adm_url_management_parameter_vu_latest_version();
	}

	@Override
	public String adm_url_management_value_disabled() {
		return myConstants.adm_url_management_value_disabled();
	}

	@Override
	public String adm_url_management_value_enabled() {
		return myConstants.adm_url_management_value_enabled();
	}

	@Override
	public String adm_use_admin_defined_emailaddress() {
		return myConstants.adm_use_admin_defined_emailaddress();
	}

	@Override
	public String adm_use_applet() {
		return myConstants.adm_use_applet();
	}

	@Override
	public String adm_use_classic_style() {
		return myConstants.adm_use_classic_style();
	}

	@Override
	public String adm_use_dashboards() {
		return myConstants.adm_use_dashboards();
	}

	@Override
	public String adm_use_default_ribbon_text_color() {
		return myConstants.adm_use_default_ribbon_text_color();
	}

	@Override
	public String adm_use_document_templates() {
		return myConstants.adm_use_document_templates();
	}

	@Override
	public String adm_use_doxis4_smartcube() {
		return myConstants.adm_use_doxis4_smartcube();
	}

	@Override
	public String adm_use_user_picture_update() {
		return myConstants.adm_use_user_picture_update();
	}

	@Override
	public String adm_userMigration() {
		return myConstants.adm_userMigration();
	}

	@Override
	public String adm_userPrefs() {
		return myConstants.adm_userPrefs();
	}

	@Override
	public String adm_user_table_no_rows() {
		return myConstants.adm_user_table_no_rows();
	}

	/**
	 * adm_user_table_pag_label_1 to adm_user_table_pag_label_3 are three separate accessors with
	 * no arguments. No page numbers or counts pass through this class, so filling any values into
	 * the text is left to the caller.
	 */
	@Override
	public String adm_user_table_pag_label_1() {
		return myConstants.adm_user_table_pag_label_1();
	}

	@Override
	public String adm_user_table_pag_label_2() {
		return myConstants.adm_user_table_pag_label_2();
	}

	@Override
	public String adm_user_table_pag_label_3() {
		return myConstants.adm_user_table_pag_label_3();
	}

	@Override
	public String adm_user_table_rows_shown() {
		return myConstants.adm_user_table_rows_shown();
	}

	@Override
	public String adm_user_table_search() {
		return myConstants.adm_user_table_search();
	}

	@Override
	public String adm_usercleanup_delete_all_canceled() {
		return myConstants.adm_usercleanup_delete_all_canceled();
	}

	@Override
	public String adm_usercleanup_delete_all_successful() {
		return myConstants.adm_usercleanup_delete_all_successful();
	}

	@Override
	public String adm_usercleanup_delete_no() {
		return myConstants.adm_usercleanup_delete_no();
	}

	@Override
	public String adm_usercleanup_delete_yes() {
		return myConstants.adm_usercleanup_delete_yes();
	}

	@Override
	public String adm_usercleanup_inactive_server() {
		return myConstants.adm_usercleanup_inactive_server();
	}

	@Override
	public String adm_usercleanup_log_in_link() {
		return myConstants.adm_usercleanup_log_in_link();
	}

	@Override
	public String adm_usercleanup_tooltip() {
		return myConstants.adm_usercleanup_tooltip();
	}

	@Override
	public String adm_usercleanup_valid_session_inactive_users() {
		return myConstants.adm_usercleanup_valid_session_inactive_users();
	}

	@Override
	public String adm_usercleanup_valid_session_nonexisting_users() {
		return myConstants.adm_usercleanup_valid_session_nonexisting_users();
	}

	@Override
	public String adm_viewerMode() {
		return myConstants.adm_viewerMode();
	}

	@Override
	public String adm_viewerMode_auto_select() {
		return myConstants.adm_viewerMode_auto_select();
	}

	@Override
	public String adm_viewerPrefs() {
		return myConstants.adm_viewerPrefs();
	}

	@Override
	public String adm_wait_until_toolbox_loaded() {
		return myConstants.adm_wait_until_toolbox_loaded();
	}

	@Override
	public String adm_webbrowser_only_info() {
		return myConstants.adm_webbrowser_only_info();
	}

	/**
	 * The suffix 2 belongs to the method name, and the accessor calls the Admintool method with
	 * exactly that name.
	 */
	@Override
	public String adm_webcube_tool_box_started_redirect_will_execute2() {
		return myConstants.adm_webcube_tool_box_started_redirect_will_execute2();
	}

	@Override
	public String adm_wf_portlet() {
		return myConstants.adm_wf_portlet();
	}

	@Override
	public String adm_wikiEditSidebar() {
		return myConstants.adm_wikiEditSidebar();
	}

	@Override
	public String adm_window_size_and_position() {
		return myConstants.adm_window_size_and_position();
	}

	@Override
	public String adm_window_size_browser_default() {
		return myConstants.adm_window_size_browser_default();
	}

	@Override
	public String adm_window_size_custom() {
		return myConstants.adm_window_size_custom();
	}

	@Override
	public String adm_window_size_fullscreen() {
		return myConstants.adm_window_size_fullscreen();
	}

	@Override
	public String adm_window_size_height() {
		return myConstants.adm_window_size_height();
	}

	@Override
	public String adm_window_size_left() {
		return myConstants.adm_window_size_left();
	}

	@Override
	public String adm_window_size_top() {
		return myConstants.adm_window_size_top();
	}

	@Override
	public String adm_window_size_width() {
		return myConstants.adm_window_size_width();
	}

	@Override
	public String adm_workFlowServerName() {
		return myConstants.adm_workFlowServerName();
	}

	@Override
	public String adm_workFlowServerPort() {
		return myConstants.adm_workFlowServerPort();
	}

	@Override
	public String adm_workbasket() {
		return myConstants.adm_workbasket();
	}

	@Override
	public String adm_workbasketid() {
		return myConstants.adm_workbasketid();
	}

	@Override
	public String adm_wrongfile() {
		return myConstants.adm_wrongfile();
	}

	@Override
	public String adm_wronginput() {
		return myConstants.adm_wronginput();
	}

	/**
	 * Pairs with adm_no. Both return Strings, and any decision based on yes or no is made by the
	 * caller.
	 */
	@Override
	public String adm_yes() {
		return myConstants.adm_yes();
	}

	/**
	 * The admin_ accessors use a different prefix from the adm_ ones but forward in exactly the
	 * same way. Each prefix has to match its Admintool method.
	 */
	@Override
	public String admin_error_probe_head() {
		return myConstants.admin_error_probe_head();
	}

	@Override
	public String admin_error_probe_soldescr() {
		return myConstants.admin_error_probe_soldescr();
	}

	@Override
	public String admin_error_probe_solhead() {
		return myConstants.admin_error_probe_solhead();
	}

	@Override
	public String admin_error_probe_text() {
		return myConstants.admin_error_probe_text();
	}

	@Override
	public String admin_error_toomanyids() {
		return myConstants.admin_error_toomanyids();
	}

	/**
	 * Sits after the admin_error_ accessors rather than in strict alphabetical order. Where it
	 * sits has no effect, because the interface and Admintool match methods by name.
	 */
	@Override
	public String admin_deleteServerProfileWithHisReferences() {
		return myConstants.admin_deleteServerProfileWithHisReferences();
	}

	@Override
	public String admin_deleteSystemWithHisReferences() {
		return myConstants.admin_deleteSystemWithHisReferences();
	}

	@Override
	public String admin_export_all_button() {
		return myConstants.admin_export_all_button();
	}

	@Override
	public String admin_export_scripts() {
		return myConstants.admin_export_scripts();
	}

	@Override
	public String admin_export_selected_button() {
		return myConstants.admin_export_selected_button();
	}

	@Override
	public String admin_export_selection() {
		return myConstants.admin_export_selection();
	}

	@Override
	public String admin_import() {
		return myConstants.admin_import();
	}

	@Override
	public String admin_login_failed_on_server() {
		return myConstants.admin_login_failed_on_server();
	}

	@Override
	public String admin_reuseExistingSession() {
		return myConstants.admin_reuseExistingSession();
	}

	@Override
	public String admin_touch_ui_automatic() {
		return myConstants.admin_touch_ui_automatic();
	}

	@Override
	public String admin_touch_ui_standard() {
		return myConstants.admin_touch_ui_standard();
	}

	@Override
	public String admin_touch_ui_tooltip() {
		return myConstants.admin_touch_ui_tooltip();
	}

	@Override
	public String admin_touch_ui_touch() {
		return myConstants.admin_touch_ui_touch();
	}

	@Override
	public String configuration_loaded() {
		return myConstants.configuration_loaded();
	}

	@Override
	public String configuration_saved() {
		return myConstants.configuration_saved();
	}

	@Override
	public String cxi_label_delete() {
		return myConstants.cxi_label_delete();
	}

	@Override
	public String cxi_label_new() {
		return myConstants.cxi_label_new();
	}

	@Override
	public String cxi_label_newserver() {
		return myConstants.cxi_label_newserver();
	}

	@Override
	public String editor_message_preview() {
		return myConstants.editor_message_preview();
	}

	@Override
	public String env_head() {
		return myConstants.env_head();
	}

	/**
	 * The env_ accessors return only the Strings Admintool supplies. This class reads no JVM,
	 * operating system, heap or host values itself.
	 */
	@Override
	public String env_java_action_gc() {
		return myConstants.env_java_action_gc();
	}

	@Override
	public String env_java_cp() {
		return myConstants.env_java_cp();
	}

	@Override
	public String env_java_curheap() {
		return myConstants.env_java_curheap();
	}

	@Override
	public String env_java_execdir() {
		return myConstants.env_java_execdir();
	}

	@Override
	public String env_java_freemem() {
		return myConstants.env_java_freemem();
	}

	@Override
	public String env_java_head() {
		return myConstants.env_java_head();
	}

	@Override
	public String env_java_home() {
		return myConstants.env_java_home();
	}

	@Override
	public String env_java_libpath() {
		return myConstants.env_java_libpath();
	}

	@Override
	public String env_java_maxheap() {
		return myConstants.env_java_maxheap();
	}

	@Override
	public String env_java_os() {
		return myConstants.env_java_os();
	}

	@Override
	public String env_java_osversion() {
		return myConstants.env_java_osversion();
	}

	@Override
	public String env_java_vendor() {
		return myConstants.env_java_vendor();
	}

	@Override
	public String env_java_version() {
		return myConstants.env_java_version();
	}

	@Override
	public String env_platform() {
		return myConstants.env_platform();
	}

	@Override
	public String env_prop_environment_variable() {
		return myConstants.env_prop_environment_variable();
	}

	@Override
	public String env_prop_error() {
		return myConstants.env_prop_error();
	}

	@Override
	public String env_prop_head() {
		return myConstants.env_prop_head();
	}

	@Override
	public String env_prop_name() {
		return myConstants.env_prop_name();
	}

	@Override
	public String env_prop_subhead() {
		return myConstants.env_prop_subhead();
	}

	@Override
	public String env_prop_value() {
		return myConstants.env_prop_value();
	}

	@Override
	public String env_wa_api() {
		return myConstants.env_wa_api();
	}

	@Override
	public String env_wa_base() {
		return myConstants.env_wa_base();
	}

	@Override
	public String env_wa_context() {
		return myConstants.env_wa_context();
	}

	@Override
	public String env_wa_head() {
		return myConstants.env_wa_head();
	}

	@Override
	public String env_wa_host() {
		return myConstants.env_wa_host();
	}

	@Override
	public String env_wa_remote() {
		return myConstants.env_wa_remote();
	}

	@Override
	public String export_file() {
		return myConstants.export_file();
	}

	@Override
	public String import_file() {
		return myConstants.import_file();
	}

	@Override
	public String import_start() {
		return myConstants.import_start();
	}

	/**
	 * Returns text only. No reload is started here.
	 */
	@Override
	public String itaserver_action_reload() {
		return myConstants.itaserver_action_reload();
	}

	@Override
	public String itaserver_action_store() {
		return myConstants.itaserver_action_store();
	}

	@Override
	public String itaserver_head() {
		return myConstants.itaserver_head();
	}

	@Override
	public String logging_action_restart() {
		return myConstants.logging_action_restart();
	}

	@Override
	public String logging_action_store() {
		return myConstants.logging_action_store();
	}

	@Override
	public String logging_error_dtd() {
		return myConstants.logging_error_dtd();
	}

	@Override
	public String logging_error_xml() {
		return myConstants.logging_error_xml();
	}

	@Override
	public String logging_head() {
		return myConstants.logging_head();
	}

	@Override
	public String login_button_label() {
		return myConstants.login_button_label();
	}

	@Override
	public String login_error_notconfirmed() {
		return myConstants.login_error_notconfirmed();
	}

	@Override
	public String login_head() {
		return myConstants.login_head();
	}

	@Override
	public String login_jsp_title() {
		return myConstants.login_jsp_title();
	}

	@Override
	public String login_language() {
		return myConstants.login_language();
	}

	/**
	 * Returns text only. No credential is read, stored or compared in this class.
	 */
	@Override
	public String login_password() {
		return myConstants.login_password();
	}

	@Override
	public String login_sessioninvalid() {
		return myConstants.login_sessioninvalid();
	}

	@Override
	public String login_username() {
		return myConstants.login_username();
	}

	@Override
	public String navigation_action() {
		return myConstants.navigation_action();
	}

	@Override
	public String navigation_application() {
		return myConstants.navigation_application();
	}

	@Override
	public String navigation_chgpwd() {
		return myConstants.navigation_chgpwd();
	}

	@Override
	public String navigation_cleanup() {
		return myConstants.navigation_cleanup();
	}

	@Override
	public String navigation_configuration() {
		return myConstants.navigation_configuration();
	}

	@Override
	public String navigation_context() {
		return myConstants.navigation_context();
	}

	@Override
	public String navigation_date() {
		return myConstants.navigation_date();
	}

	@Override
	public String navigation_environment() {
		return myConstants.navigation_environment();
	}

	@Override
	public String navigation_exim() {
		return myConstants.navigation_exim();
	}

	@Override
	public String navigation_export() {
		return myConstants.navigation_export();
	}

	@Override
	public String navigation_extensions() {
		return myConstants.navigation_extensions();
	}

	@Override
	public String navigation_extensionsInternalConfigurations() {
		return myConstants.navigation_extensionsInternalConfigurations();
	}

	@Override
	public String navigation_extensionsMainConfiguration() {
		return myConstants.navigation_extensionsMainConfiguration();
	}

	@Override
	public String navigation_head() {
		return myConstants.navigation_head();
	}

	@Override
	public String navigation_host() {
		return myConstants.navigation_host();
	}

	@Override
	public String navigation_import() {
		return myConstants.navigation_import();
	}

	@Override
	public String navigation_information() {
		return myConstants.navigation_information();
	}

	@Override
	public String navigation_ita_servers() {
		return myConstants.navigation_ita_servers();
	}

	@Override
	public String navigation_ita_serversscript() {
		return myConstants.navigation_ita_serversscript();
	}

	@Override
	public String navigation_logging() {
		return myConstants.navigation_logging();
	}

	@Override
	public String navigation_logout() {
		return myConstants.navigation_logout();
	}

	@Override
	public String navigation_migration() {
		return myConstants.navigation_migration();
	}

	@Override
	public String navigation_portlets() {
		return myConstants.navigation_portlets();
	}

	@Override
	public String navigation_portletsDms() {
		return myConstants.navigation_portletsDms();
	}

	@Override
	public String navigation_portletsOptions() {
		return myConstants.navigation_portletsOptions();
	}

	@Override
	public String navigation_portletsWb() {
		return myConstants.navigation_portletsWb();
	}

	@Override
	public String navigation_portlets_disabled() {
		return myConstants.navigation_portlets_disabled();
	}

	@Override
	public String navigation_restart() {
		return myConstants.navigation_restart();
	}

	@Override
	public String navigation_scriptdef() {
		return myConstants.navigation_scriptdef();
	}

	@Override
	public String navigation_sessiontime() {
		return myConstants.navigation_sessiontime();
	}

	@Override
	public String navigation_system() {
		return myConstants.navigation_system();
	}

	@Override
	public String navigation_time() {
		return myConstants.navigation_time();
	}

	@Override
	public String navigation_user() {
		return myConstants.navigation_user();
	}

	@Override
	public String navigation_userprefs() {
		return myConstants.navigation_userprefs();
	}

	/**
	 * navigation_doxis_workflow and navigation_scripts follow after the rest of the navigation_
	 * run. The position does not matter, because each accessor is found by its name.
	 */
	@Override
	public String navigation_doxis_workflow() {
		return myConstants.navigation_doxis_workflow();
	}

	@Override
	public String navigation_scripts() {
		return myConstants.navigation_scripts();
	}

	@Override
	public String portlets_active() {
		return myConstants.portlets_active();
	}

	@Override
	public String portlets_allow_for_grouping() {
		return myConstants.portlets_allow_for_grouping();
	}

	@Override
	public String portlets_defaultOpen() {
		return myConstants.portlets_defaultOpen();
	}

	@Override
	public String portlets_defaultOption() {
		return myConstants.portlets_defaultOption();
	}

	@Override
	public String portlets_delete() {
		return myConstants.portlets_delete();
	}

	@Override
	public String portlets_disabled() {
		return myConstants.portlets_disabled();
	}

	@Override
	public String portlets_display() {
		return myConstants.portlets_display();
	}

	@Override
	public String portlets_dmsDocumentOpen() {
		return myConstants.portlets_dmsDocumentOpen();
	}

	@Override
	public String portlets_dmsLinkToWebCube() {
		return myConstants.portlets_dmsLinkToWebCube();
	}

	@Override
	public String portlets_dmsPortlets_active() {
		return myConstants.portlets_dmsPortlets_active();
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_enabled_false() {
		return myConstants.portlets_dmsPortlets_defSearchTab_enabled_false();
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_enabled_head() {
		return myConstants.portlets_dmsPortlets_defSearchTab_enabled_head();
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_enabled_true() {
		return myConstants.portlets_dmsPortlets_defSearchTab_enabled_true();
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_adminMode_false() {
		return myConstants.portlets_dmsPortlets_defSearchTab_query_adminMode_false();
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_adminMode_head() {
		return myConstants.portlets_dmsPortlets_defSearchTab_query_adminMode_head();
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_adminMode_true() {
		return myConstants.portlets_dmsPortlets_defSearchTab_query_adminMode_true();
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_string() {
		return myConstants.portlets_dmsPortlets_defSearchTab_query_string();
	}

	@Override
	public String portlets_dmsPortlets_delete() {
		return myConstants.portlets_dmsPortlets_delete();
	}

	@Override
	public String portlets_dmsPortlets_displayMode() {
		return myConstants.portlets_dmsPortlets_displayMode();
	}

	@Override
	public String portlets_dmsPortlets_displayMode_horizontal() {
		return myConstants.portlets_dmsPortlets_displayMode_horizontal();
	}

	@Override
	public String portlets_dmsPortlets_displayMode_resultList() {
		return myConstants.portlets_dmsPortlets_displayMode_resultList();
	}

	@Override
	public String portlets_dmsPortlets_displayMode_searchMask() {
		return myConstants.portlets_dmsPortlets_displayMode_searchMask();
	}

	@Override
	public String portlets_dmsPortlets_displayMode_tabs() {
		return myConstants.portlets_dmsPortlets_displayMode_tabs();
	}

	@Override
	public String portlets_dmsPortlets_displayMode_vertical() {
		return myConstants.portlets_dmsPortlets_displayMode_vertical();
	}

	@Override
	public String portlets_dmsPortlets_edit() {
		return myConstants.portlets_dmsPortlets_edit();
	}

	@Override
	public String portlets_dmsPortlets_head() {
		return myConstants.portlets_dmsPortlets_head();
	}

	@Override
	public String portlets_dmsPortlets_new() {
		return myConstants.portlets_dmsPortlets_new();
	}

	@Override
	public String portlets_dmsPortlets_properties() {
		return myConstants.portlets_dmsPortlets_properties();
	}

	@Override
	public String portlets_dmsPortlets_reference() {
		return myConstants.portlets_dmsPortlets_reference();
	}

	@Override
	public String portlets_dmsPortlets_server() {
		return myConstants.portlets_dmsPortlets_server();
	}

	@Override
	public String portlets_dmsPortlets_system() {
		return myConstants.portlets_dmsPortlets_system();
	}

	@Override
	public String portlets_dmsPortlets_warning_duplicatedID() {
		return myConstants.portlets_dmsPortlets_warning_duplicatedID();
	}

	@Override
	public String portlets_dmsPortlets_warning_reference_not_chosen() {
		return myConstants.portlets_dmsPortlets_warning_reference_not_chosen();
	}

	@Override
	public String portlets_dmsPortlets_warning_server_not_chosen() {
		return myConstants.portlets_dmsPortlets_warning_server_not_chosen();
	}

	@Override
	public String portlets_dmsPortlets_warning_system_not_chosen() {
		return myConstants.portlets_dmsPortlets_warning_system_not_chosen();
	}

	@Override
	public String portlets_dmsPortlets_warning_undefinedInTS() {
		return myConstants.portlets_dmsPortlets_warning_undefinedInTS();
	}

	@Override
	public String portlets_download() {
		return myConstants.portlets_download();
	}

	@Override
	public String portlets_enabled() {
		return myConstants.portlets_enabled();
	}

	/**
	 * Returns text only. No encryption key is generated, held or checked here, and
	 * portlets_encryptionKey_generate below likewise just returns its own String.
	 */
	@Override
	public String portlets_encryptionKey() {
		return myConstants.portlets_encryptionKey();
	}

	@Override
	public String portlets_encryptionKey_generate() {
		return myConstants.portlets_encryptionKey_generate();
	}

	@Override
	public String portlets_encryptionKey_generate_confirm() {
		return myConstants.portlets_encryptionKey_generate_confirm();
	}

	@Override
	public String portlets_encryptionKey_required() {
		return myConstants.portlets_encryptionKey_required();
	}

	@Override
	public String portlets_head() {
		return myConstants.portlets_head();
	}

	@Override
	public String portlets_iecmlink() {
		return myConstants.portlets_iecmlink();
	}

	@Override
	public String portlets_linkToWebCube() {
		return myConstants.portlets_linkToWebCube();
	}

	@Override
	public String portlets_maxHeight() {
		return myConstants.portlets_maxHeight();
	}

	@Override
	public String portlets_minHeight() {
		return myConstants.portlets_minHeight();
	}

	@Override
	public String portlets_new() {
		return myConstants.portlets_new();
	}

	@Override
	public String portlets_new_enc_load() {
		return myConstants.portlets_new_enc_load();
	}

	@Override
	public String portlets_new_empty() {
		return myConstants.portlets_new_empty();
	}

	@Override
	public String portlets_options() {
		return myConstants.portlets_options();
	}

	@Override
	public String portlets_options_menu() {
		return myConstants.portlets_options_menu();
	}

	@Override
	public String portlets_rememberme_disabled() {
		return myConstants.portlets_rememberme_disabled();
	}

	@Override
	public String portlets_rememberme_enabled() {
		return myConstants.portlets_rememberme_enabled();
	}

	@Override
	public String portlets_rememberme_head() {
		return myConstants.portlets_rememberme_head();
	}

	@Override
	public String portlets_scriptClass() {
		return myConstants.portlets_scriptClass();
	}

	@Override
	public String portlets_session_head() {
		return myConstants.portlets_session_head();
	}

	@Override
	public String portlets_session_kerberos() {
		return myConstants.portlets_session_kerberos();
	}

	@Override
	public String portlets_session_login() {
		return myConstants.portlets_session_login();
	}

	@Override
	public String portlets_session_portal() {
		return myConstants.portlets_session_portal();
	}

	@Override
	public String portlets_session_provided() {
		return myConstants.portlets_session_provided();
	}

	@Override
	public String portlets_session_script_only() {
		return myConstants.portlets_session_script_only();
	}

	@Override
	public String portlets_session_technical() {
		return myConstants.portlets_session_technical();
	}

	@Override
	public String portlets_support_head() {
		return myConstants.portlets_support_head();
	}

	@Override
	public String portlets_technicalSession_edit() {
		return myConstants.portlets_technicalSession_edit();
	}

	@Override
	public String portlets_technicalSession_new() {
		return myConstants.portlets_technicalSession_new();
	}

	@Override
	public String portlets_technicalSession_properties() {
		return myConstants.portlets_technicalSession_properties();
	}

	@Override
	public String portlets_technicalSessions_active() {
		return myConstants.portlets_technicalSessions_active();
	}

	@Override
	public String portlets_technicalSessions_delete() {
		return myConstants.portlets_technicalSessions_delete();
	}

	@Override
	public String portlets_technicalSessions_head() {
		return myConstants.portlets_technicalSessions_head();
	}

	@Override
	public String portlets_technicalSessions_login() {
		return myConstants.portlets_technicalSessions_login();
	}

	@Override
	public String portlets_technicalSessions_new() {
		return myConstants.portlets_technicalSessions_new();
	}

	/**
	 * Returns text from Admintool. This class handles no password value.
	 */
	@Override
	public String portlets_technicalSessions_password() {
		return myConstants.portlets_technicalSessions_password();
	}

	@Override
	public String portlets_technicalSessions_server() {
		return myConstants.portlets_technicalSessions_server();
	}

	@Override
	public String portlets_technicalSessions_system() {
		return myConstants.portlets_technicalSessions_system();
	}

	@Override
	public String portlets_wbLinkToWebCube() {
		return myConstants.portlets_wbLinkToWebCube();
	}

	@Override
	public String portlets_wbOpen() {
		return myConstants.portlets_wbOpen();
	}

	@Override
	public String portlets_wbPortlets_active() {
		return myConstants.portlets_wbPortlets_active();
	}

	@Override
	public String portlets_wbPortlets_delete() {
		return myConstants.portlets_wbPortlets_delete();
	}

	@Override
	public String portlets_wbPortlets_edit() {
		return myConstants.portlets_wbPortlets_edit();
	}

	@Override
	public String portlets_wbPortlets_group_csb() {
		return myConstants.portlets_wbPortlets_group_csb();
	}

	@Override
	public String portlets_wbPortlets_group_doxis() {
		return myConstants.portlets_wbPortlets_group_doxis();
	}

	@Override
	public String portlets_wbPortlets_head() {
		return myConstants.portlets_wbPortlets_head();
	}

	@Override
	public String portlets_wbPortlets_new() {
		return myConstants.portlets_wbPortlets_new();
	}

	@Override
	public String portlets_wbPortlets_personal_csb() {
		return myConstants.portlets_wbPortlets_personal_csb();
	}

	@Override
	public String portlets_wbPortlets_personal_doxis() {
		return myConstants.portlets_wbPortlets_personal_doxis();
	}

	@Override
	public String portlets_wbPortlets_properties() {
		return myConstants.portlets_wbPortlets_properties();
	}

	@Override
	public String portlets_wbPortlets_server() {
		return myConstants.portlets_wbPortlets_server();
	}

	@Override
	public String portlets_wbPortlets_system() {
		return myConstants.portlets_wbPortlets_system();
	}

	@Override
	public String portlets_wbPortlets_type() {
		return myConstants.portlets_wbPortlets_type();
	}

	@Override
	public String portlets_wbPortlets_type_all() {
		return myConstants.portlets_wbPortlets_type_all();
	}

	@Override
	public String portlets_wbPortlets_type_personal() {
		return myConstants.portlets_wbPortlets_type_personal();
	}

	@Override
	public String portlets_wbPortlets_type_workgroup() {
		return myConstants.portlets_wbPortlets_type_workgroup();
	}

	@Override
	public String portlets_wbPortlets_windowId() {
		return myConstants.portlets_wbPortlets_windowId();
	}

	@Override
	public String portlets_wbPortlets_workgroup() {
		return myConstants.portlets_wbPortlets_workgroup();
	}

	@Override
	public String portlets_webcube() {
		return myConstants.portlets_webcube();
	}

	/**
	 * portlets_dmsPortlets_windowid, with a lower-case d, is a different name from
	 * portlets_wbPortlets_windowId. Each calls its own Admintool method, so the exact case must be
	 * kept on all three types.
	 */
	@Override
	public String portlets_dmsPortlets_windowid() {
		return myConstants.portlets_dmsPortlets_windowid();
	}

	@Override
	public String proxy_configuration() {
		return myConstants.proxy_configuration();
	}

	@Override
	public String proxy_connect() {
		return myConstants.proxy_connect();
	}

	@Override
	public String proxy_head() {
		return myConstants.proxy_head();
	}

	/**
	 * Returns text only. No network access or address lookup happens here.
	 */
	@Override
	public String proxy_ip() {
		return myConstants.proxy_ip();
	}

	@Override
	public String proxy_on() {
		return myConstants.proxy_on();
	}

	@Override
	public String proxy_subhead() {
		return myConstants.proxy_subhead();
	}

	@Override
	public String rest_head() {
		return myConstants.rest_head();
	}

	@Override
	public String rest_l4j_caption() {
		return myConstants.rest_l4j_caption();
	}

	@Override
	public String rest_l4j_subhead() {
		return myConstants.rest_l4j_subhead();
	}

	@Override
	public String rest_portlets_caption() {
		return myConstants.rest_portlets_caption();
	}

	@Override
	public String rest_restart_label() {
		return myConstants.rest_restart_label();
	}

	@Override
	public String rest_restarted_caption() {
		return myConstants.rest_restarted_caption();
	}

	@Override
	public String rest_restarted_head() {
		return myConstants.rest_restarted_head();
	}

	@Override
	public String rest_scr_caption() {
		return myConstants.rest_scr_caption();
	}

	@Override
	public String rest_scr_subhead() {
		return myConstants.rest_scr_subhead();
	}

	@Override
	public String rest_ser_caption() {
		return myConstants.rest_ser_caption();
	}

	@Override
	public String rest_ser_loginwithcookie() {
		return myConstants.rest_ser_loginwithcookie();
	}

	@Override
	public String rest_ser_logo() {
		return myConstants.rest_ser_logo();
	}

	@Override
	public String rest_ser_messageoftheday() {
		return myConstants.rest_ser_messageoftheday();
	}

	@Override
	public String rest_ser_subhead() {
		return myConstants.rest_ser_subhead();
	}

	@Override
	public String rest_ser_systemproperties() {
		return myConstants.rest_ser_systemproperties();
	}

	@Override
	public String script_def_active() {
		return myConstants.script_def_active();
	}

	@Override
	public String script_def_choose() {
		return myConstants.script_def_choose();
	}

	@Override
	public String script_def_classname() {
		return myConstants.script_def_classname();
	}

	@Override
	public String script_def_docid() {
		return myConstants.script_def_docid();
	}

	@Override
	public String script_def_head() {
		return myConstants.script_def_head();
	}

	@Override
	public String script_def_label_store() {
		return myConstants.script_def_label_store();
	}

	@Override
	public String script_def_name() {
		return myConstants.script_def_name();
	}

	@Override
	public String script_def_reference() {
		return myConstants.script_def_reference();
	}

	@Override
	public String script_def_server() {
		return myConstants.script_def_server();
	}

	@Override
	public String script_def_type() {
		return myConstants.script_def_type();
	}

	@Override
	public String script_login_errormsg() {
		return myConstants.script_login_errormsg();
	}

	@Override
	public String script_login_head() {
		return myConstants.script_login_head();
	}

	@Override
	public String script_login_label_cancel() {
		return myConstants.script_login_label_cancel();
	}

	@Override
	public String script_login_label_login() {
		return myConstants.script_login_label_login();
	}

	@Override
	public String script_login_label_ok() {
		return myConstants.script_login_label_ok();
	}

	@Override
	public String script_login_password() {
		return myConstants.script_login_password();
	}

	@Override
	public String script_login_system() {
		return myConstants.script_login_system();
	}

	@Override
	public String script_login_to() {
		return myConstants.script_login_to();
	}

	@Override
	public String script_login_user() {
		return myConstants.script_login_user();
	}

	@Override
	public String script_selectserver_caption() {
		return myConstants.script_selectserver_caption();
	}

	@Override
	public String script_selectserver_head() {
		return myConstants.script_selectserver_head();
	}

	@Override
	public String script_selectsystem_head() {
		return myConstants.script_selectsystem_head();
	}

	@Override
	public String scripting_action_new() {
		return myConstants.scripting_action_new();
	}

	@Override
	public String scripting_action_reload() {
		return myConstants.scripting_action_reload();
	}

	@Override
	public String scripting_action_store() {
		return myConstants.scripting_action_store();
	}

	@Override
	public String scripting_head() {
		return myConstants.scripting_head();
	}

	@Override
	public String sedna_ServerName() {
		return myConstants.sedna_ServerName();
	}

	@Override
	public String sedna_ServerPort() {
		return myConstants.sedna_ServerPort();
	}

	@Override
	public String system_action_store() {
		return myConstants.system_action_store();
	}

	@Override
	public String system_head() {
		return myConstants.system_head();
	}

	/**
	 * The url_txt_ and url_value_ accessors return fixed texts one by one. No request parameter is
	 * read, and no URL is assembled from them in this class.
	 */
	@Override
	public String url_txt_Headername() {
		return myConstants.url_txt_Headername();
	}

	@Override
	public String url_txt_Parameter() {
		return myConstants.url_txt_Parameter();
	}

	@Override
	public String url_txt_baseurl() {
		return myConstants.url_txt_baseurl();
	}

	@Override
	public String url_txt_datefrom() {
		return myConstants.url_txt_datefrom();
	}

	@Override
	public String url_txt_dateto() {
		return myConstants.url_txt_dateto();
	}

	@Override
	public String url_txt_exp() {
		return myConstants.url_txt_exp();
	}

	@Override
	public String url_txt_generateUrl() {
		return myConstants.url_txt_generateUrl();
	}

	@Override
	public String url_txt_home() {
		return myConstants.url_txt_home();
	}

	@Override
	public String url_txt_nodeid() {
		return myConstants.url_txt_nodeid();
	}

	@Override
	public String url_txt_openUrl() {
		return myConstants.url_txt_openUrl();
	}

	@Override
	public String url_txt_processinstanceid() {
		return myConstants.url_txt_processinstanceid();
	}

	@Override
	public String url_txt_rview() {
		return myConstants.url_txt_rview();
	}

	@Override
	public String url_txt_sessionid() {
		return myConstants.url_txt_sessionid();
	}

	@Override
	public String url_txt_target() {
		return myConstants.url_txt_target();
	}

	@Override
	public String url_txt_versionusage() {
		return myConstants.url_txt_versionusage();
	}

	@Override
	public String url_txt_viewermode() {
		return myConstants.url_txt_viewermode();
	}

	@Override
	public String url_txt_viewertype() {
		return myConstants.url_txt_viewertype();
	}

	@Override
	public String url_txt_wblist() {
		return myConstants.url_txt_wblist();
	}

	@Override
	public String url_value_action_export() {
		return myConstants.url_value_action_export();
	}

	@Override
	public String url_value_action_showdesc() {
		return myConstants.url_value_action_showdesc();
	}

	@Override
	public String url_value_action_showdocument() {
		return myConstants.url_value_action_showdocument();
	}

	@Override
	public String url_value_action_showfiling() {
		return myConstants.url_value_action_showfiling();
	}

	@Override
	public String url_value_action_showrecord() {
		return myConstants.url_value_action_showrecord();
	}

	@Override
	public String url_value_action_showsearch() {
		return myConstants.url_value_action_showsearch();
	}

	@Override
	public String url_value_action_showwb() {
		return myConstants.url_value_action_showwb();
	}

	@Override
	public String url_value_action_showwisearch() {
		return myConstants.url_value_action_showwisearch();
	}

	@Override
	public String url_value_action_showworkitem() {
		return myConstants.url_value_action_showworkitem();
	}

	@Override
	public String url_value_exp_originalformat() {
		return myConstants.url_value_exp_originalformat();
	}

	@Override
	public String url_value_exp_pdfwithannotation() {
		return myConstants.url_value_exp_pdfwithannotation();
	}

	@Override
	public String url_value_home_show() {
		return myConstants.url_value_home_show();
	}

	@Override
	public String url_value_home_shownone() {
		return myConstants.url_value_home_shownone();
	}

	@Override
	public String url_value_rview_noribbon() {
		return myConstants.url_value_rview_noribbon();
	}

	@Override
	public String url_value_rview_ribbon() {
		return myConstants.url_value_rview_ribbon();
	}

	@Override
	public String url_value_rview_smallribbon() {
		return myConstants.url_value_rview_smallribbon();
	}

	@Override
	public String url_value_view_notabs() {
		return myConstants.url_value_view_notabs();
	}

	@Override
	public String url_value_view_showtabs() {
		return myConstants.url_value_view_showtabs();
	}

	@Override
	public String url_value_viewermode_embeddedMode() {
		return myConstants.url_value_viewermode_embeddedMode();
	}

	@Override
	public String url_value_wblist_show() {
		return myConstants.url_value_wblist_show();
	}

	@Override
	public String url_value_wblist_shownone() {
		return myConstants.url_value_wblist_shownone();
	}

	@Override
	public String user_confirm() {
		return myConstants.user_confirm();
	}

	@Override
	public String user_error_password() {
		return myConstants.user_error_password();
	}

	@Override
	public String user_head() {
		return myConstants.user_head();
	}

	@Override
	public String user_label_store() {
		return myConstants.user_label_store();
	}

	@Override
	public String user_old_password() {
		return myConstants.user_old_password();
	}

	/**
	 * Returns text only, like login_password and the other password accessors. This class has no
	 * access to any password a user types.
	 */
	@Override
	public String user_password() {
		return myConstants.user_password();
	}

	@Override
	public String user_password_error_head() {
		return myConstants.user_password_error_head();
	}

	@Override
	public String user_password_error_text() {
		return myConstants.user_password_error_text();
	}

	@Override
	public String user_password_ok() {
		return myConstants.user_password_ok();
	}

	/**
	 * Like every other accessor, this returns the result of the Admintool method with the same
	 * name, unchanged. A new key gets the same one-line forwarding method, with matching
	 * declarations in IIntlResources and Admintool.
	 */
	@Override
	public String user_subhead() {
		return myConstants.user_subhead();
	}

}
