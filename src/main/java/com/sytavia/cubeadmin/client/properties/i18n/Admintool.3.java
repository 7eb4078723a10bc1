package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/*
 * Localized string accessors for the administration tool's labels, messages
 * and options.
 */
public interface Admintool extends Constants {

	/**
	 * This has the same default text as adm_forgot_password_enabled but is a separate key.
	 * Translators and callers can word or pick them independently, so merging the two would drop a
	 * translation slot.
	 */
	@DefaultStringValue("Yes")
	@Key("adm_forgot_password_captcha_enabled")
	String adm_forgot_password_captcha_enabled();

	/**
	 * This is only the field label. The secret value itself is not stored in this interface.
	 */
	@DefaultStringValue("Google reCAPTCHA SecretKey")
	@Key("adm_forgot_password_captcha_secret_site_key")
	String adm_forgot_password_captcha_secret_site_key();

	@DefaultStringValue("Google reCAPTCHA SiteKey")
	@Key("adm_forgot_password_captcha_site_key")
	String adm_forgot_password_captcha_site_key();

	@DefaultStringValue("Security mechanism")
	@Key("adm_forgot_password_captcha_version")
	String adm_forgot_password_captcha_version();

	@DefaultStringValue("Custom CAPTCHA")
	@Key("adm_forgot_password_custom_captcha")
	String adm_forgot_password_custom_captcha();

	@DefaultStringValue("Custom CAPTCHA JavaScript URL")
	@Key("adm_forgot_password_custom_captcha_javascript_url")
	String adm_forgot_password_custom_captcha_javascript_url();

	@DefaultStringValue("Custom CAPTCHA verification URL")
	@Key("adm_forgot_password_custom_captcha_verification_url")
	String adm_forgot_password_custom_captcha_verification_url();

	/**
	 * This is paired with adm_forgot_password_enabled as the two choices of one option. Keep the
	 * pair's wording consistent across locales.
	 */
	@DefaultStringValue("No")
	@Key("adm_forgot_password_disabled")
	String adm_forgot_password_disabled();

	@DefaultStringValue("Yes")
	@Key("adm_forgot_password_enabled")
	String adm_forgot_password_enabled();

	/**
	 * Shown as a hint beside a URL field when the entered value is still a sample.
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
	 * This and the other reCAPTCHA and custom CAPTCHA labels are the choices under
	 * adm_forgot_password_captcha_version. Adding a mechanism means adding a key here and in every
	 * localized properties file.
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

	@DefaultStringValue("Use wizard for forgotten passwords")
	@Key("adm_forgot_password_supported")
	String adm_forgot_password_supported();

	@DefaultStringValue("Use advanced security")
	@Key("adm_forgot_password_use_captcha")
	String adm_forgot_password_use_captcha();

	/**
	 * "form.ini" is a file name and should stay untranslated in every locale.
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
	 * This has the same default as adm_no, but the keys stay apart so each context can be
	 * translated differently.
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

	@DefaultStringValue("Height")
	@Key("adm_height")
	String adm_height();

	@DefaultStringValue("here")
	@Key("adm_here")
	String adm_here();

	@DefaultStringValue("Hide Doxis Workflow Server")
	@Key("adm_hide_workflowserver")
	String adm_hide_workflowserver();

	@DefaultStringValue("Implement")
	@Key("adm_implement")
	String adm_implement();

	@DefaultStringValue("Clicking this button will irrevocably reset all user-related information of the system.")
	@Key("adm_info_label_reset_system")
	String adm_info_label_reset_system();

	/**
	 * The escaped quotes are part of the message text. The quoted label should match the button
	 * caption used elsewhere, so changing that caption's wording calls for changing this text too.
	 */
	@DefaultStringValue("Note: To update the images, please click \"Update profile pictures\".")
	@Key("adm_info_message_user_picture_update")
	String adm_info_message_user_picture_update();

	@DefaultStringValue("Place tabs on the side")
	@Key("adm_info_object_sub_tab_side_position")
	String adm_info_object_sub_tab_side_position();

	@DefaultStringValue("Could not find the following input field")
	@Key("adm_inputmissing")
	String adm_inputmissing();

	@DefaultStringValue("Enter the name of the design")
	@Key("adm_insert_color_scheme_name")
	String adm_insert_color_scheme_name();

	@DefaultStringValue("Invitation templates")
	@Key("adm_invitation_templates")
	String adm_invitation_templates();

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

	/**
	 * The escape sequence is part of the default text itself. A localized properties file that
	 * supplies this key overrides it, so the displayed characters depend on the active locale's
	 * file.
	 */
	@DefaultStringValue("Doxis4 iRoom\u00c2\u00ae configuration")
	@Key("adm_iroom_configuration")
	String adm_iroom_configuration();

	@DefaultStringValue("Delete options")
	@Key("adm_label_delete_options")
	String adm_label_delete_options();

	@DefaultStringValue("Select server profile and organization")
	@Key("adm_label_select_server_system")
	String adm_label_select_server_system();

	@DefaultStringValue("Default language")
	@Key("adm_languageDisplay")
	String adm_languageDisplay();

	/**
	 * The key string keeps its spelling as it is. Properties files are matched on this exact
	 * string, so correcting it here alone would stop translations from being found.
	 */
	@DefaultStringValue("Navigation bar")
	@Key("adm_lefnav_config_dialog")
	String adm_lefnav_config_dialog();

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

	@DefaultStringValue("Autologon via Kerberos/Pass-Through")
	@Key("adm_loginWithKerberosPassThrough")
	String adm_loginWithKerberosPassThrough();

	@DefaultStringValue("Autologon via SAML")
	@Key("adm_loginWithSaml")
	String adm_loginWithSaml();

	/**
	 * The product names in this message are proper names and should not be translated.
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

	@DefaultStringValue("Max. number of suggestions when a task is handed off")
	@Key("adm_max_assign_receiver_suggestion")
	String adm_max_assign_receiver_suggestion();

	@DefaultStringValue("Maximum number of record folders")
	@Key("adm_max_compound_entity_nodes")
	String adm_max_compound_entity_nodes();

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
	 * The value holds escaped line breaks, including a blank line before the question.
	 * Translations should keep the same breaks so the confirmation reads as three parts wherever
	 * it is shown as plain text.
	 */
	@DefaultStringValue("Note: All user settings are written from the file system to the database.\nThis operation irrevocably deletes all existing settings.\n\nProceed anyway?")
	@Key("adm_migration")
	String adm_migration();

	@DefaultStringValue("Default")
	@Key("adm_mime_viewer_default")
	String adm_mime_viewer_default();

	@DefaultStringValue("MIME types")
	@Key("adm_mimetypes")
	String adm_mimetypes();

	@DefaultStringValue("Modify security mechanism")
	@Key("adm_modify_security_mechanism")
	String adm_modify_security_mechanism();

	@DefaultStringValue("Move down")
	@Key("adm_move_down")
	String adm_move_down();

	@DefaultStringValue("Move up")
	@Key("adm_move_up")
	String adm_move_up();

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
	 * This is a choice for adm_forgot_password_use_captcha, whose label is "Use advanced
	 * security".
	 */
	@DefaultStringValue("Never")
	@Key("adm_never_use_captcha")
	String adm_never_use_captcha();

	@DefaultStringValue("New script definition")
	@Key("adm_newScriptDefinition")
	String adm_newScriptDefinition();

	/**
	 * This has the same default text as adm_new_profile. The two keys are kept apart so different
	 * screens can word them independently.
	 */
	@DefaultStringValue("New server profile")
	@Key("adm_newServerDefinition")
	String adm_newServerDefinition();

	@DefaultStringValue("New design")
	@Key("adm_new_design")
	String adm_new_design();

	@DefaultStringValue("New server profile")
	@Key("adm_new_profile")
	String adm_new_profile();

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
	 * The text reads "Off" rather than "No", so this key suits switch-like settings. Yes/no
	 * choices for the forgotten-password options use their own keys.
	 */
	@DefaultStringValue("Off")
	@Key("adm_no")
	String adm_no();

	@DefaultStringValue("Script successfully saved. However, it cannot be loaded.")
	@Key("adm_noclass")
	String adm_noclass();

	@DefaultStringValue("Unable to establish a connection to the database")
	@Key("adm_noconnect")
	String adm_noconnect();

	@DefaultStringValue("Error: At least one profile (default profile) must be active.")
	@Key("adm_noserveractive")
	String adm_noserveractive();

	@DefaultStringValue("Error: No default profile has been selected")
	@Key("adm_nostandardserver")
	String adm_nostandardserver();

	@DefaultStringValue("Use OCX Viewer")
	@Key("adm_ocxViewer")
	String adm_ocxViewer();

	@DefaultStringValue("Open")
	@Key("adm_open")
	String adm_open();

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

	/**
	 * "Open" is also the default for adm_open and adm_open_not_exclusive. Each key belongs to a
	 * different choice list, so translations may diverge; pick the key by context, not by its
	 * English text.
	 */
	@DefaultStringValue("Open")
	@Key("adm_open_document_behaviour_open")
	String adm_open_document_behaviour_open();

	@DefaultStringValue("Open exclusively")
	@Key("adm_open_exclusive")
	String adm_open_exclusive();

	@DefaultStringValue("Open subsequent objects in the same window")
	@Key("adm_open_following_objects_in_same_window")
	String adm_open_following_objects_in_same_window();

	/**
	 * In the exclusive/non-exclusive pair, the non-exclusive choice is shown simply as "Open",
	 * next to adm_open_exclusive.
	 */
	@DefaultStringValue("Open")
	@Key("adm_open_not_exclusive")
	String adm_open_not_exclusive();

	@DefaultStringValue("Open a single result automatically")
	@Key("adm_open_single_result_directly")
	String adm_open_single_result_directly();

	@DefaultStringValue("Display always")
	@Key("adm_option_always_display")
	String adm_option_always_display();

	@DefaultStringValue("Automatically")
	@Key("adm_option_automatically_display")
	String adm_option_automatically_display();

	@DefaultStringValue("Display never")
	@Key("adm_option_do_not_display")
	String adm_option_do_not_display();

	/**
	 * This shares its default text with adm_option_do_not_display. Both keys remain, so callers
	 * can bind to either without changing what English users see.
	 */
	@DefaultStringValue("Display never")
	@Key("adm_option_never_display")
	String adm_option_never_display();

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

	@DefaultStringValue("Primary base color")
	@Key("adm_primary_base_color")
	String adm_primary_base_color();

	@DefaultStringValue("Process definition")
	@Key("adm_processRef")
	String adm_processRef();

	@DefaultStringValue("Process definition version")
	@Key("adm_processRefVers")
	String adm_processRefVers();

	@DefaultStringValue("Missing server profile name")
	@Key("adm_profile_missing")
	String adm_profile_missing();

	/**
	 * The default text is kept exactly as written. Changing it affects only the fallback, not the
	 * localized files.
	 */
	@DefaultStringValue("Doxis4 smartCube deskriptor")
	@Key("adm_profile_smartcube_descriptor")
	String adm_profile_smartcube_descriptor();

	/**
	 * The label text uses "properties" although the key name says "options"; the key string, not
	 * the wording, is what properties files must match.
	 */
	@DefaultStringValue("Proxy server properties")
	@Key("adm_proxyOptions")
	String adm_proxyOptions();

	@DefaultStringValue("Search dialog")
	@Key("adm_queryMask")
	String adm_queryMask();

	@DefaultStringValue("Quick access bars")
	@Key("adm_quickaccess_toolbar")
	String adm_quickaccess_toolbar();

	@DefaultStringValue("Dashboard")
	@Key("adm_quickaccess_toolbar_ribbon_dashboard")
	String adm_quickaccess_toolbar_ribbon_dashboard();

	@DefaultStringValue("Directory")
	@Key("adm_quickaccess_toolbar_ribbon_directory")
	String adm_quickaccess_toolbar_ribbon_directory();
}
