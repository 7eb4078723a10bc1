/*
 * Declares the full set of display texts that the admin client asks for, as one method per text
 * that takes no argument and returns a String. Callers hold an IIntlResources reference and call
 * the method for the text they need, so the wording they get is decided by the implementing object
 * they were handed, not by the caller. The interface holds no state and fixes no call order, so
 * each method can be called alone, in any order and as often as needed.
 */
package com.sytavia.cubeadmin.client.properties.i18n;

/**
 * The texts of the admin tool. {@link IntlProperties} takes them from the built-in constants,
 * {@link IntlCustomLocale} from a custom locale dictionary of the page.
 */
public interface IIntlResources {

	/**
	 * Every method here is implicitly public and abstract and has no default body. Adding a method
	 * therefore forces each concrete implementing class to supply it, or compilation fails, and
	 * removing one breaks every caller that still uses it. Nothing in the signatures says whether
	 * a result may be null or empty, so callers get whatever the implementing class returns.
	 */
	String ADD_CSB_NODE();

	String ADM_LOADBALANCING();

	String ADM_SYSTEM_LOGIN_TITLE();

	String ADM_TRANSPARENT_APPLICATION_FAILOVER();

	String CONFIRM_DELETION();

	String DESCRIPTOR_PROFILE();

	String ERR_PROFILENAME_ALREADY_USED();

	String NEW_PROFILE_ITA();

	String NEW_PROFILE_SEDNA();

	String NEW_PROFILE_SELECT_TYPE();

	String ORDER();

	String RENDERING_SERVICE_URL();

	String SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED();

	String TXT_AUTOLOGIN();

	String TXT_AUTOUPLOAD_FILE_TO_SERVER();

	String TXT_EXPORTVIEW_EXPORT_PDF();

	/**
	 * Java names are case-sensitive, so TXT_Id must be spelled with exactly this casing, both
	 * where it is implemented and where it is called.
	 */
	String TXT_Id();

	String TXT_SHOW_CURRENT_VERSION();

	String TXT_SHOW_DOCUMENT_VIA_PLUGIN();

	String TXT_SHOW_EXACT_VERSION();

	String TXT_SHOW_NEWEST_VERSION();

	String TXT_VIEW();

	String UNSAVED_CHANGES_MESSAGE();

	String UNSAVED_CHANGES_TITLE();

	String VALIDATION_ERROR_EMPTY_FIELD();

	String VALIDATION_ERROR_ERROR_MESSAGE_TEXT();

	String VALIDATION_ERROR_NONINTEGER_FIELD();

	String WIKI_DESCRIPTOR_PROFILE();

	/**
	 * This member carries the adb_ prefix, while the De, Fr and It country variants below are
	 * declared under adm_. Each is its own method, so code that wants the Pl text must call this
	 * name as it stands.
	 */
	String adb_defaultCountryPl();

	String adm_exception_header();

	String adm_exception_stack();

	/**
	 * The order of declarations in an interface has no effect at runtime or on implementers. Where
	 * a new entry is placed among these groups matters only for reading.
	 */
	String adm_rootnode();

	String adm_Active();

	String adm_Checkout();

	String adm_Delete();

	String adm_DirectoryClass();

	String adm_Favorites();

	String adm_Feeds();

	String adm_HeadInitialize();

	String adm_Initialize();

	String adm_LCID();

	String adm_Logo();

	String adm_MaxAutostartLimit();

	String adm_MaxHitLimit();

	String adm_MaxRecentlyUsed();

	String adm_MimeName();

	String adm_MimeType();

	String adm_Name();

	String adm_PrivateDirectoryClasses();

	String adm_Properties();

	String adm_PublicDirectoryClasses();

	String adm_ReloadServer();

	String adm_SSL();

	String adm_Save();

	String adm_ScriptingKonfigurationita();

	String adm_ScriptingKonfigurationwork();

	String adm_Searchclasses();

	String adm_Server();

	String adm_ServerKonfiguration();

	String adm_Step();

	String adm_SystemKonfiguration();

	String adm_URL();

	String adm_Update();

	String adm_Value();

	String adm_Version();

	String adm_WorkBaskets();

	String adm_Zip();

	String adm_account_management();

	String adm_activate_system();

	String adm_adaptive_use_captcha();

	String adm_addMimeType();

	String adm_add_color_scheme();

	String adm_add_new_rendering_service_url();

	String adm_administration();

	String adm_adress();

	String adm_all();

	String adm_allow_login_without_role();

	String adm_allowed_roles();

	String adm_already();

	String adm_always_use_captcha();

	String adm_archivServerName();

	String adm_archivServerPort();

	String adm_archivefolderclass();

	String adm_audit_trail_operation_number_for_invite();

	String adm_audit_trail_operation_number_for_sharing();

	String adm_auto_open_dashboards_option_yes();

	String adm_auto_open_dashboards_options_no();

	String adm_auto_open_navigation_dashboard();

	String adm_auto_open_public_dashboards();

	String adm_available();

	String adm_back();

	String adm_base_color();

	String adm_bndefined();

	String adm_border_color();

	String adm_browser_window_size();

	String adm_buton_delete_nonexisting_users();

	String adm_button_delete_all_users();

	String adm_button_delete_inactive_users();

	String adm_button_delete_selected_users();

	String adm_button_delete_users();

	String adm_button_reset_system();

	String adm_cancel_login();

	/**
	 * The four numbered cdel members are independent methods. The interface does not link them, so
	 * a caller that needs one of them must name that method directly, since there is no
	 * index-based lookup.
	 */
	String adm_cdel0();

	String adm_cdel1();

	String adm_cdel2();

	String adm_cdel3();

	String adm_change_audit_trail_settings();

	String adm_change_audit_trail_timer_interval();

	String adm_changedserver();

	String adm_checkbox_checked_out();

	String adm_checkbox_collaboration();

	String adm_checkbox_dashboards();

	String adm_checkbox_favorites();

	String adm_checkbox_filing();

	String adm_checkbox_mru();

	String adm_checkbox_no_background_color();

	String adm_checkbox_search();

	String adm_checkbox_show_labels();

	String adm_checkbox_wiki();

	String adm_checkbox_workbaskets();

	String adm_checkoutapplet();

	String adm_checkoutpath();

	String adm_choose();

	String adm_choose_role();

	String adm_classesexport();

	String adm_classname();

	String adm_classsaved();

	String adm_cleanup_table_user_id();

	String adm_cleanup_table_users();

	String adm_close();

	String adm_cmbDocumentviewwithHTML5Viewer();

	String adm_cmbDocumentviewwithOCX();

	String adm_cmbDocumentviewwithPDF();

	String adm_cmbNoSecondViewer();

	/**
	 * The cmb-prefixed SaveLast and SaveNotLast members and the adm_saveLast members further down
	 * are separate methods with separate results. Changing the text behind one does not change the
	 * other.
	 */
	String adm_cmbSaveLastDateFormat();

	String adm_cmbSaveLastFilingMask();

	String adm_cmbSaveLastQueryMask();

	String adm_cmbSaveLastRole();

	String adm_cmbSaveLastStartWith();

	String adm_cmbSaveLastWorkBasket();

	String adm_cmbSaveNotLastDateFormat();

	String adm_cmbSaveNotLastFilingMask();

	String adm_cmbSaveNotLastQueryMask();

	String adm_cmbSaveNotLastRole();

	String adm_cmbSaveNotLastStartWith();

	String adm_cmbSaveNotLastWorkBasket();

	String adm_cmbStartWithWorkbasket();

	String adm_cmbStartWithfilingMask();

	String adm_cmbStartWithqueryMask();

	String adm_cmbviewerModeWith();

	String adm_cmbviewerModeWithout();

	String adm_color_scheme1();

	String adm_color_scheme2();

	String adm_color_scheme_active_limit();

	String adm_color_scheme_config_dialog();

	String adm_color_schemes();

	String adm_color_schemes_saved();

	String adm_comments_position_standard();

	String adm_compact_ribbons();

	String adm_configproxy();

	String adm_configure_theme();

	String adm_configure_theme_caption();

	String adm_confirm_remove_rendering_service_url();

	String adm_control();

	String adm_convert_pdf();

	String adm_csv_delimiter();

	String adm_custom();

	String adm_custom_icons_update();

	String adm_custom_icons_update_failed();

	String adm_custom_icons_updated();

	String adm_database();

	String adm_dateFormat();

	String adm_deactivate_system();

	String adm_defMigration();

	String adm_defaultCountry();

	String adm_defaultCountryDe();

	String adm_defaultCountryFr();

	String adm_defaultCountryIt();

	String adm_defaultHelpLanguage();

	String adm_defaultLanguage();

	String adm_defaultLanguageCountryDe();

	String adm_defaultLanguageCountryEn();

	String adm_defaultLanguageCountryFr();

	String adm_defaultLanguageCountryIt();

	String adm_defaultLanguageCountryPl();

	String adm_defaultLanguageDe();

	String adm_defaultLanguageEn();

	String adm_defaultLanguageEs();

	String adm_defaultLanguageFr();

	String adm_defaultLanguageIt();

	String adm_defaultLanguagePl();

	String adm_defaultOCXLanguage();

	String adm_defaultServer();

	String adm_defaultSystem();

	String adm_defaultUser();

	String adm_default_black_theme();

	String adm_default_blue_theme();

	String adm_default_classic_theme();

	String adm_default_record_open();

	String adm_default_selection();

	String adm_default_task_open();

	String adm_defproxy();

	String adm_del_extension();

	String adm_del_security_mechanism();

	String adm_delete_captcha_settings();

	String adm_delete_color_scheme_confirm();

	String adm_delete_extension();

	String adm_delete_system_from_database();

	String adm_deletemime();

	String adm_delprofile();

	String adm_delscript();

	String adm_delserver();

	String adm_derbyexport();

	String adm_display_documents_in_native_application();

	String adm_display_floating_row_toolbar();

	String adm_display_mode();

	String adm_display_myprojects();

	String adm_display_myprojects_as_directories();

	String adm_display_myprojects_as_query();

	String adm_display_myprojects_as_query_hint();

	String adm_display_of_objects();

	String adm_display_only_content_in_window();

	String adm_dms_portlet();

	String adm_doc_view_in_window();

	String adm_doc_view_in_window_mode_optimized();

	String adm_documentclass();

	String adm_documentid();

	String adm_doubleWScript();

	String adm_edit();

	String adm_editPassword();

	String adm_elements_to_display_left_bar();

	String adm_elements_to_display_top_bar();

	String adm_errorSaveProxy();

	String adm_error_extension_invalid();

	String adm_error_extension_invalidname();

	String adm_error_extension_name_already_exists();

	String adm_error_extension_nojar();

	String adm_error_extension_noname();

	String adm_error_extension_size_exceeded();

	String adm_error_readingdb();

	String adm_errorsystem();

	String adm_exeption();

	String adm_eximConfig();

	String adm_expand_navigation_elements();

	String adm_exportconfig();

	String adm_extensionJar();

	String adm_extensionName();

	String adm_extensions();

	String adm_extensionsAdministration();

	String adm_extensionsConfiguration();

	String adm_extensionsMainConfiguration();

	String adm_extensionsPath();

	String adm_extensionsUpload();

	String adm_false();

	String adm_feeds_position();

	String adm_file();

	String adm_file_system_folder_count();

	String adm_file_system_folder_drop_allowed();

	String adm_filesystem();

	String adm_filing();

	String adm_filingEnv();

	String adm_filingMask();

	String adm_fmtxtini();

	String adm_forgot_password_captcha_disabled();

	String adm_forgot_password_captcha_enabled();

	String adm_forgot_password_captcha_secret_site_key();

	String adm_forgot_password_captcha_site_key();

	String adm_forgot_password_captcha_version();

	String adm_forgot_password_custom_captcha();

	String adm_forgot_password_custom_captcha_javascript_url();

	String adm_forgot_password_custom_captcha_verification_url();

	String adm_forgot_password_disabled();

	String adm_forgot_password_enabled();

	String adm_forgot_password_err_example_url_used();

	String adm_forgot_password_head();

	String adm_forgot_password_options();

	String adm_forgot_password_recaptcha_invisible();

	String adm_forgot_password_recaptcha_javascript_url();

	String adm_forgot_password_recaptcha_v1();

	String adm_forgot_password_recaptcha_v2();

	String adm_forgot_password_recaptcha_v2_without_js();

	String adm_forgot_password_recaptcha_v3();

	String adm_forgot_password_recaptcha_verification_url();

	String adm_forgot_password_supported();

	String adm_forgot_password_use_captcha();

	String adm_formini();

	String adm_fulltext_display_highlights_as_default();

	String adm_global();

	String adm_grid_display_preview();

	String adm_grid_preview_disabled();

	String adm_grid_preview_readmode_display();

	String adm_grid_preview_standard_display();

	String adm_headEnvironment();

	String adm_headline_usercleanup();

	String adm_height();

	String adm_here();

	String adm_hide_workflowserver();

	String adm_implement();

	String adm_info_label_reset_system();

	String adm_info_message_user_picture_update();

	String adm_info_object_sub_tab_side_position();

	String adm_inputmissing();

	String adm_insert_color_scheme_name();

	String adm_invitation_templates();

	String adm_invite_users();

	String adm_invite_users_show_both();

	String adm_invite_users_show_global();

	String adm_invite_users_show_sharing();

	String adm_iroom_configuration();

	String adm_label_delete_options();

	String adm_label_select_server_system();

	String adm_languageDisplay();

	String adm_lefnav_config_dialog();

	String adm_legend_reset_system();

	String adm_legend_reset_users();

	String adm_logFile();

	String adm_logLevel();

	String adm_logconfig();

	String adm_loginWithKerberosPassThrough();

	String adm_loginWithSaml();

	String adm_login_error_message2();

	String adm_loginwithKerberos();

	String adm_loginwithKerberosWizard();

	String adm_loginwithNTLM();

	String adm_loginwithcookie();

	String adm_mailaddress();

	String adm_max_assign_receiver_suggestion();

	String adm_max_compound_entity_nodes();

	String adm_message_confirm_delete();

	String adm_message_confirm_delete_all();

	String adm_message_confirm_reset_system();

	String adm_migration();

	String adm_mime_viewer_default();

	String adm_mimetypes();

	String adm_modify_security_mechanism();

	String adm_move_down();

	String adm_move_up();

	String adm_navigationbar_view_mode_collaboration();

	String adm_navigationbar_view_mode_showall();

	String adm_naviwidth();

	String adm_never_use_captcha();

	String adm_newScriptDefinition();

	String adm_newServerDefinition();

	String adm_new_design();

	String adm_new_profile();

	String adm_new_record_save_behavior();

	String adm_new_record_save_behavior_close_filing();

	String adm_new_record_save_behavior_leave_filing_open();

	String adm_new_record_save_behavior_leave_new_record_open();

	String adm_new_security_mechanism();

	String adm_newwfserver();

	String adm_no();

	String adm_noclass();

	String adm_noconnect();

	String adm_noserveractive();

	String adm_nostandardserver();

	String adm_ocxViewer();

	String adm_open();

	String adm_open_document_behaviour();

	String adm_open_document_behaviour_export();

	String adm_open_document_behaviour_export_default();

	String adm_open_document_behaviour_keychange();

	String adm_open_document_behaviour_open();

	String adm_open_exclusive();

	String adm_open_following_objects_in_same_window();

	String adm_open_not_exclusive();

	String adm_open_single_result_directly();

	String adm_option_always_display();

	String adm_option_automatically_display();

	String adm_option_do_not_display();

	String adm_option_never_display();

	String adm_option_use_applet();

	String adm_option_use_doxis4_smart_cube();

	String adm_option_use_web_browser();

	String adm_order();

	String adm_param_addon();

	String adm_plzwait();

	String adm_position_bottom();

	String adm_position_left();

	String adm_position_right();

	String adm_position_top();

	String adm_primary_base_color();

	String adm_processRef();

	String adm_processRefVers();

	String adm_profile_missing();

	String adm_profile_smartcube_descriptor();

	String adm_proxyOptions();

	String adm_queryMask();

	String adm_quickaccess_toolbar();

	String adm_quickaccess_toolbar_ribbon_dashboard();

	String adm_quickaccess_toolbar_ribbon_directory();

	String adm_quickaccess_toolbar_ribbon_document();

	String adm_quickaccess_toolbar_ribbon_filing();

	String adm_quickaccess_toolbar_ribbon_folder();

	String adm_quickaccess_toolbar_ribbon_keychange();

	String adm_quickaccess_toolbar_ribbon_searchresult();

	String adm_quickaccess_toolbar_ribbon_task();

	String adm_quickaccess_toolbar_ribbon_tasknew();

	String adm_quickaccess_toolbar_ribbon_version();

	String adm_quickaccess_toolbar_ribbon_workbasket();

	String adm_quickaccess_toolbar_ribbon_workbasket_csb();

	String adm_quickaccess_toolbar_ribbon_workitem();

	String adm_quickaccess_toolbar_update();

	String adm_quickaccess_toolbar_update_failed();

	String adm_quickaccess_toolbar_updated();

	String adm_quickaccess_toolbar_view_changeable_by_user();

	String adm_recordsManager();

	String adm_reference();

	String adm_refresh_roles();

	String adm_remove_rendering_service_url();

	String adm_resourcename();

	String adm_result_list();

	String adm_result_list_adaptivecards();

	String adm_result_list_layout();

	String adm_result_list_pregrouped();

	String adm_result_list_tabular();

	String adm_result_list_thumbs();

	String adm_retrievalprofiles();

	String adm_ribbon_view_mode();

	String adm_role();

	String adm_role2();

	/**
	 * These are distinct from the adm_cmbSaveLast members declared earlier, and an implementation
	 * must provide both groups.
	 */
	String adm_saveLastDateFormat();

	String adm_saveLastFilingMask();

	String adm_saveLastQueryMask();

	String adm_saveLastRole();

	String adm_saveLastStartWith();

	String adm_saveLastWorkbasket();

	String adm_scheme_already_exist();

	String adm_scriptEdit();

	String adm_scriptName();

	String adm_script_bpmservice_processtypes();

	String adm_script_bpmservice_task();

	String adm_script_bpmservice_user_workbaskets();

	String adm_script_bpmservice_workbasket();

	String adm_script_bpmservice_workbaskets();

	String adm_script_bpmservice_workbaskets_foreign();

	String adm_script_bpmservice_workbaskets_personal();

	String adm_script_bpmservice_workbaskets_shared();

	String adm_script_details();

	String adm_script_execution_order();

	String adm_scripts();

	String adm_search();

	String adm_search_dialog_with_execute_search();

	String adm_searchclass();

	String adm_secondViewerMode();

	String adm_secondary_base_color();

	String adm_security();

	String adm_security_mechanism();

	String adm_security_mechanism_name();

	String adm_seratioServerName();

	String adm_seratioServerPort();

	String adm_serverInfo();

	String adm_serverName();

	String adm_server_profiles();

	String adm_serveredit();

	String adm_servernotfound();

	String adm_serverprofile();

	String adm_serverprofilename();

	String adm_settings_key_change_close_on_save_no();

	String adm_settings_key_change_close_on_save_option();

	String adm_settings_key_change_close_on_save_yes();

	String adm_sharing_link_validity_in_days();

	String adm_sharing_send_separate_emails();

	String adm_showMessage();

	String adm_showSplashScreen();

	String adm_showWikiNavi();

	String adm_show_captcha();

	String adm_show_comments_expanded();

	String adm_show_copy_link();

	String adm_show_customers_in_the_login_screen();

	String adm_show_document_tab();

	String adm_show_document_window();

	String adm_show_error();

	String adm_show_grouping_line();

	String adm_show_hide_comments_editor();

	String adm_show_preview();

	String adm_show_ratings_expanded();

	String adm_show_server_profiles_in_the_login_screen();

	String adm_show_toolbars_in_private_dashboards();

	String adm_show_toolbars_in_public_dashboards();

	String adm_show_workflowserver();

	String adm_smartCubeConfiguration();

	String adm_smartCubeInstallationPath();

	String adm_smartCubePortNumber();

	String adm_smartcube_logout_state();

	String adm_smtp_configuration();

	String adm_smtp_encryted_connection();

	String adm_smtp_none();

	String adm_smtp_port();

	String adm_smtp_servername();

	String adm_smtp_ssl();

	String adm_smtp_tls();

	String adm_source();

	String adm_sourcedb();

	String adm_sslandrecactive();

	String adm_standard();

	String adm_startWith();

	String adm_start_webcube_tool_box();

	String adm_successfullyMigration();

	String adm_successfullyReload();

	String adm_successfullySaved();

	String adm_successfullySavedAndReloaded();

	String adm_successfullyUploadedExtension();

	String adm_systemcount();

	String adm_systemname();

	String adm_systemproperitesfile();

	String adm_systems();

	String adm_target();

	String adm_targetdb();

	String adm_technicalSessions_head();

	String adm_technicalsSessions_maxPoolSize();

	String adm_theme_already_exist();

	String adm_theme_name_empty();

	String adm_themes_control();

	String adm_themes_saved();

	String adm_toolbar_view_mode_compact();

	String adm_toolbar_view_mode_normal();

	String adm_toolbar_view_standard_compact_ribbon();

	String adm_topconsole();

	String adm_topconsole2();

	String adm_topnav_config_dialog();

	String adm_true();

	String adm_typ();

	String adm_type_will_not_support_kerberos_login();

	String adm_update_user_picture();

	String adm_upload();

	String adm_url_management_default_parameter();

	String adm_url_management_head();

	String adm_url_management_parameter_disable_close_confirm();

	String adm_url_management_parameter_disable_close_confirm_true();

	String adm_url_management_parameter_embed();

	String adm_url_management_parameter_embed_yes();

	String adm_url_management_parameter_fullview();

	String adm_url_management_parameter_fullview_collapse_all();

	String adm_url_management_parameter_fullview_collapse_ribbon();

	String adm_url_management_parameter_fullview_hide_all();

	String adm_url_management_parameter_home();

	String adm_url_management_parameter_home_hide_link();

	String adm_url_management_parameter_home_show_link();

	String adm_url_management_parameter_left();

	String adm_url_management_parameter_left_hide_navigationbar();

	String adm_url_management_parameter_left_show_navigationbar();

	String adm_url_management_parameter_locale();

	String adm_url_management_parameter_logout();

	String adm_url_management_parameter_logout_hide();

	String adm_url_management_parameter_reusesession();

	String adm_url_management_parameter_reusesession_ignore();

	String adm_url_management_parameter_reusesession_use();

	String adm_url_management_parameter_rview();

	String adm_url_management_parameter_rview_classic_toolbar();

	String adm_url_management_parameter_rview_compact_ribbon();

	String adm_url_management_parameter_rview_compact_toolbar();

	String adm_url_management_parameter_rview_hide_ribbon();

	String adm_url_management_parameter_rview_minimize_ribbon();

	String adm_url_management_parameter_rview_show_ribbon();

	String adm_url_management_parameter_sidenav();

	String adm_url_management_parameter_sidenav_show();

	String adm_url_management_parameter_topbar();

	String adm_url_management_parameter_topbar_hide();

	String adm_url_management_parameter_view();

	String adm_url_management_parameter_view_hide_tabs();

	String adm_url_management_parameter_view_show_tabs();

	String adm_url_management_parameter_vm();

	String adm_url_management_parameter_vm_only_content();

	String adm_url_management_parameter_vm_tab();

	String adm_url_management_parameter_vm_window();

	String adm_url_management_parameter_vt();

	String adm_url_management_parameter_vt_HTML5();

	String adm_url_management_parameter_vt_OCX();

	String adm_url_management_parameter_vt_webbrowser();

	String adm_url_management_parameter_vu();

	String adm_url_management_parameter_vu_current_version();

	String adm_url_management_parameter_vu_exact_version();

	String adm_url_management_parameter_vu_latest_version();

	String adm_url_management_value_disabled();

	String adm_url_management_value_enabled();

	String adm_use_admin_defined_emailaddress();

	String adm_use_applet();

	String adm_use_classic_style();

	String adm_use_dashboards();

	String adm_use_default_ribbon_text_color();

	String adm_use_document_templates();

	String adm_use_doxis4_smartcube();

	String adm_use_user_picture_update();

	String adm_userMigration();

	String adm_userPrefs();

	String adm_user_table_no_rows();

	String adm_user_table_pag_label_1();

	String adm_user_table_pag_label_2();

	String adm_user_table_pag_label_3();

	String adm_user_table_rows_shown();

	String adm_user_table_search();

	String adm_usercleanup_delete_all_canceled();

	String adm_usercleanup_delete_all_successful();

	String adm_usercleanup_delete_no();

	String adm_usercleanup_delete_yes();

	String adm_usercleanup_inactive_server();

	String adm_usercleanup_log_in_link();

	String adm_usercleanup_tooltip();

	String adm_usercleanup_valid_session_inactive_users();

	String adm_usercleanup_valid_session_nonexisting_users();

	String adm_viewerMode();

	String adm_viewerMode_auto_select();

	String adm_viewerPrefs();

	String adm_wait_until_toolbox_loaded();

	String adm_webbrowser_only_info();

	String adm_webcube_tool_box_started_redirect_will_execute2();

	String adm_wf_portlet();

	String adm_wikiEditSidebar();

	String adm_window_size_and_position();

	String adm_window_size_browser_default();

	String adm_window_size_custom();

	String adm_window_size_fullscreen();

	String adm_window_size_height();

	String adm_window_size_left();

	String adm_window_size_top();

	String adm_window_size_width();

	String adm_workFlowServerName();

	String adm_workFlowServerPort();

	String adm_workbasket();

	String adm_workbasketid();

	String adm_wrongfile();

	String adm_wronginput();

	String adm_yes();

	/**
	 * From here on, some entries use the admin_ prefix instead of adm_. Both kinds are ordinary
	 * members of the same interface, and a prefix plays no part in how a call is resolved, so each
	 * text must be reached by its full method name.
	 */
	String admin_error_probe_head();

	String admin_error_probe_soldescr();

	String admin_error_probe_solhead();

	String admin_error_probe_text();

	String admin_error_toomanyids();

	String admin_deleteServerProfileWithHisReferences();

	String admin_deleteSystemWithHisReferences();

	String admin_export_all_button();

	String admin_export_scripts();

	String admin_export_selected_button();

	String admin_export_selection();

	String admin_import();

	String admin_login_failed_on_server();

	String admin_reuseExistingSession();

	String admin_touch_ui_automatic();

	String admin_touch_ui_standard();

	String admin_touch_ui_tooltip();

	String admin_touch_ui_touch();

	/**
	 * Like every member, this one takes no arguments. Any text that has to include runtime values,
	 * such as a count or a name, gets no parameter for them here, so a caller that needs such
	 * values must combine them with the returned String itself.
	 */
	String configuration_loaded();

	String configuration_saved();

	String cxi_label_delete();

	String cxi_label_new();

	String cxi_label_newserver();

	String editor_message_preview();

	String env_head();

	String env_java_action_gc();

	String env_java_cp();

	String env_java_curheap();

	String env_java_execdir();

	String env_java_freemem();

	String env_java_head();

	String env_java_home();

	String env_java_libpath();

	String env_java_maxheap();

	String env_java_os();

	String env_java_osversion();

	String env_java_vendor();

	String env_java_version();

	String env_platform();

	String env_prop_environment_variable();

	String env_prop_error();

	String env_prop_head();

	String env_prop_name();

	String env_prop_subhead();

	String env_prop_value();

	String env_wa_api();

	String env_wa_base();

	String env_wa_context();

	String env_wa_head();

	String env_wa_host();

	String env_wa_remote();

	String export_file();

	String import_file();

	String import_start();

	String itaserver_action_reload();

	String itaserver_action_store();

	String itaserver_head();

	String logging_action_restart();

	String logging_action_store();

	String logging_error_dtd();

	String logging_error_xml();

	String logging_head();

	String login_button_label();

	String login_error_notconfirmed();

	String login_head();

	String login_jsp_title();

	String login_language();

	String login_password();

	String login_sessioninvalid();

	String login_username();

	String navigation_action();

	String navigation_application();

	String navigation_chgpwd();

	String navigation_cleanup();

	String navigation_configuration();

	String navigation_context();

	String navigation_date();

	String navigation_environment();

	String navigation_exim();

	String navigation_export();

	String navigation_extensions();

	String navigation_extensionsInternalConfigurations();

	String navigation_extensionsMainConfiguration();

	String navigation_head();

	String navigation_host();

	String navigation_import();

	String navigation_information();

	String navigation_ita_servers();

	String navigation_ita_serversscript();

	String navigation_logging();

	String navigation_logout();

	String navigation_migration();

	String navigation_portlets();

	String navigation_portletsDms();

	String navigation_portletsOptions();

	String navigation_portletsWb();

	String navigation_portlets_disabled();

	String navigation_restart();

	String navigation_scriptdef();

	String navigation_sessiontime();

	String navigation_system();

	String navigation_time();

	String navigation_user();

	String navigation_userprefs();

	String navigation_doxis_workflow();

	String navigation_scripts();

	String portlets_active();

	String portlets_allow_for_grouping();

	String portlets_defaultOpen();

	String portlets_defaultOption();

	String portlets_delete();

	String portlets_disabled();

	String portlets_display();

	String portlets_dmsDocumentOpen();

	String portlets_dmsLinkToWebCube();

	String portlets_dmsPortlets_active();

	String portlets_dmsPortlets_defSearchTab_enabled_false();

	String portlets_dmsPortlets_defSearchTab_enabled_head();

	String portlets_dmsPortlets_defSearchTab_enabled_true();

	String portlets_dmsPortlets_defSearchTab_query_adminMode_false();

	String portlets_dmsPortlets_defSearchTab_query_adminMode_head();

	String portlets_dmsPortlets_defSearchTab_query_adminMode_true();

	String portlets_dmsPortlets_defSearchTab_query_string();

	String portlets_dmsPortlets_delete();

	String portlets_dmsPortlets_displayMode();

	String portlets_dmsPortlets_displayMode_horizontal();

	String portlets_dmsPortlets_displayMode_resultList();

	String portlets_dmsPortlets_displayMode_searchMask();

	String portlets_dmsPortlets_displayMode_tabs();

	String portlets_dmsPortlets_displayMode_vertical();

	String portlets_dmsPortlets_edit();

	String portlets_dmsPortlets_head();

	String portlets_dmsPortlets_new();

	String portlets_dmsPortlets_properties();

	String portlets_dmsPortlets_reference();

	String portlets_dmsPortlets_server();

	String portlets_dmsPortlets_system();

	String portlets_dmsPortlets_warning_duplicatedID();

	String portlets_dmsPortlets_warning_reference_not_chosen();

	String portlets_dmsPortlets_warning_server_not_chosen();

	String portlets_dmsPortlets_warning_system_not_chosen();

	String portlets_dmsPortlets_warning_undefinedInTS();

	String portlets_download();

	String portlets_enabled();

	String portlets_encryptionKey();

	String portlets_encryptionKey_generate();

	String portlets_encryptionKey_generate_confirm();

	String portlets_encryptionKey_required();

	String portlets_head();

	String portlets_iecmlink();

	String portlets_linkToWebCube();

	String portlets_maxHeight();

	String portlets_minHeight();

	String portlets_new();

	String portlets_new_enc_load();

	String portlets_new_empty();

	String portlets_options();

	String portlets_options_menu();

	String portlets_rememberme_disabled();

	String portlets_rememberme_enabled();

	String portlets_rememberme_head();

	String portlets_scriptClass();

	String portlets_session_head();

	String portlets_session_kerberos();

	String portlets_session_login();

	String portlets_session_portal();

	String portlets_session_provided();

	String portlets_session_script_only();

	String portlets_session_technical();

	String portlets_support_head();

	String portlets_technicalSession_edit();

	String portlets_technicalSession_new();

	String portlets_technicalSession_properties();

	String portlets_technicalSessions_active();

	String portlets_technicalSessions_delete();

	String portlets_technicalSessions_head();

	String portlets_technicalSessions_login();

	String portlets_technicalSessions_new();

	String portlets_technicalSessions_password();

	String portlets_technicalSessions_server();

	String portlets_technicalSessions_system();

	String portlets_wbLinkToWebCube();

	String portlets_wbOpen();

	String portlets_wbPortlets_active();

	String portlets_wbPortlets_delete();

	String portlets_wbPortlets_edit();

	String portlets_wbPortlets_group_csb();

	String portlets_wbPortlets_group_doxis();

	String portlets_wbPortlets_head();

	String portlets_wbPortlets_new();

	String portlets_wbPortlets_personal_csb();

	String portlets_wbPortlets_personal_doxis();

	String portlets_wbPortlets_properties();

	String portlets_wbPortlets_server();

	String portlets_wbPortlets_system();

	String portlets_wbPortlets_type();

	String portlets_wbPortlets_type_all();

	String portlets_wbPortlets_type_personal();

	String portlets_wbPortlets_type_workgroup();

	String portlets_wbPortlets_windowId();

	String portlets_wbPortlets_workgroup();

	String portlets_webcube();

	String portlets_dmsPortlets_windowid();

	String proxy_configuration();

	String proxy_connect();

	String proxy_head();

	String proxy_ip();

	String proxy_on();

	String proxy_subhead();

	String rest_head();

	String rest_l4j_caption();

	String rest_l4j_subhead();

	String rest_portlets_caption();

	String rest_restart_label();

	String rest_restarted_caption();

	String rest_restarted_head();

	String rest_scr_caption();

	String rest_scr_subhead();

	String rest_ser_caption();

	String rest_ser_loginwithcookie();

	String rest_ser_logo();

	String rest_ser_messageoftheday();

	String rest_ser_subhead();

	String rest_ser_systemproperties();

	String script_def_active();

	String script_def_choose();

	String script_def_classname();

	String script_def_docid();

	String script_def_head();

	String script_def_label_store();

	String script_def_name();

	String script_def_reference();

	String script_def_server();

	String script_def_type();

	String script_login_errormsg();

	String script_login_head();

	String script_login_label_cancel();

	String script_login_label_login();

	String script_login_label_ok();

	String script_login_password();

	String script_login_system();

	String script_login_to();

	String script_login_user();

	String script_selectserver_caption();

	String script_selectserver_head();

	String script_selectsystem_head();

	String scripting_action_new();

	String scripting_action_reload();

	String scripting_action_store();

	String scripting_head();

	String sedna_ServerName();

	String sedna_ServerPort();

	String system_action_store();

	String system_head();

	String url_txt_Headername();

	String url_txt_Parameter();

	String url_txt_baseurl();

	String url_txt_datefrom();

	String url_txt_dateto();

	String url_txt_exp();

	String url_txt_generateUrl();

	String url_txt_home();

	String url_txt_nodeid();

	String url_txt_openUrl();

	String url_txt_processinstanceid();

	String url_txt_rview();

	String url_txt_sessionid();

	String url_txt_target();

	String url_txt_versionusage();

	String url_txt_viewermode();

	String url_txt_viewertype();

	String url_txt_wblist();

	String url_value_action_export();

	String url_value_action_showdesc();

	String url_value_action_showdocument();

	String url_value_action_showfiling();

	String url_value_action_showrecord();

	String url_value_action_showsearch();

	String url_value_action_showwb();

	String url_value_action_showwisearch();

	String url_value_action_showworkitem();

	String url_value_exp_originalformat();

	String url_value_exp_pdfwithannotation();

	String url_value_home_show();

	String url_value_home_shownone();

	String url_value_rview_noribbon();

	String url_value_rview_ribbon();

	String url_value_rview_smallribbon();

	String url_value_view_notabs();

	String url_value_view_showtabs();

	String url_value_viewermode_embeddedMode();

	String url_value_wblist_show();

	String url_value_wblist_shownone();

	String user_confirm();

	String user_error_password();

	String user_head();

	String user_label_store();

	String user_old_password();

	String user_password();

	String user_password_error_head();

	String user_password_error_text();

	String user_password_ok();

	/**
	 * This is the last member. Nothing in the interface declares checked exceptions, so a caller
	 * need not catch any when asking for a text, though an implementation may still throw
	 * unchecked ones.
	 */
	String user_subhead();
}
