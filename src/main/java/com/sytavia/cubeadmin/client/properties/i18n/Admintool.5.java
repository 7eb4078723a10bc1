package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized string accessors for the administration tool.
 */
public interface Admintool extends Constants {
  @DefaultStringValue("True")
  @Key("adm_true")
  String adm_true();

  @DefaultStringValue("Type")
  @Key("adm_typ")
  String adm_typ();

  @DefaultStringValue("Authentication with Kerberos is not supported by the selected type.")
  @Key("adm_type_will_not_support_kerberos_login")
  String adm_type_will_not_support_kerberos_login();

  @DefaultStringValue("Update profile pictures")
  @Key("adm_update_user_picture")
  String adm_update_user_picture();

  @DefaultStringValue("Upload")
  @Key("adm_upload")
  String adm_upload();

  @DefaultStringValue("Parameters for Doxis4 webCube URLs")
  @Key("adm_url_management_default_parameter")
  String adm_url_management_default_parameter();

  @DefaultStringValue("URL administration")
  @Key("adm_url_management_head")
  String adm_url_management_head();

  /**
   * The quoted word is the literal URL parameter name the webCube reads. The admin screen shows it
   * so users can match the option to the URL. Translators should keep the quoted name as it is.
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

  @DefaultStringValue("Prevent assignment of a new session ID if logon status changes")
  @Key("adm_url_management_parameter_embed_yes")
  String adm_url_management_parameter_embed_yes();

  /**
   * The default value ends with a trailing space. That space is part of the returned string, so
   * callers receive it when they join or compare labels.
   */
  @DefaultStringValue("Full view (parameter 'fullview') ")
  @Key("adm_url_management_parameter_fullview")
  String adm_url_management_parameter_fullview();

  @DefaultStringValue("Collapse ribbon and navigation bar")
  @Key("adm_url_management_parameter_fullview_collapse_all")
  String adm_url_management_parameter_fullview_collapse_all();

  @DefaultStringValue("Collapse the ribbon")
  @Key("adm_url_management_parameter_fullview_collapse_ribbon")
  String adm_url_management_parameter_fullview_collapse_ribbon();

  @DefaultStringValue("Hide ribbon and navigation bar")
  @Key("adm_url_management_parameter_fullview_hide_all")
  String adm_url_management_parameter_fullview_hide_all();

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
   * The ribbon entries that follow describe the choices offered for the 'rview' parameter.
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
   * The HTML5, OCX and web browser texts describe the values of the 'vt' parameter. Each states
   * the condition under which that viewer is used.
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
   * The current, exact and latest texts describe the values of the 'vu' parameter. The exact
   * variant refers to the separate 'id' parameter by name.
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
   * This key shares the text "No" with adm_usercleanup_delete_no but stays a separate key. That
   * lets each context be translated differently; merging the keys would drop that freedom.
   */
  @DefaultStringValue("No")
  @Key("adm_url_management_value_disabled")
  String adm_url_management_value_disabled();

  /**
   * This key shares the text "Yes" with adm_usercleanup_delete_yes but is kept separate, so
   * locales can word the two contexts differently.
   */
  @DefaultStringValue("Yes")
  @Key("adm_url_management_value_enabled")
  String adm_url_management_value_enabled();

  @DefaultStringValue("Use as sender address")
  @Key("adm_use_admin_defined_emailaddress")
  String adm_use_admin_defined_emailaddress();

  @DefaultStringValue("Use applet")
  @Key("adm_use_applet")
  String adm_use_applet();

  /**
   * The default value ends with a trailing space, and callers receive it as part of the label.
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
   * The three pagination labels are joined with numbers in between, in the order label 1, start,
   * label 2, end, label 3, total. For example: "Results: 1 to 20 Total number of rows: 57".
   * Translations must read correctly in that fixed order.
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

  @DefaultStringValue("Rows per page")
  @Key("adm_user_table_rows_shown")
  String adm_user_table_rows_shown();

  @DefaultStringValue("Search")
  @Key("adm_user_table_search")
  String adm_user_table_search();

  @DefaultStringValue("Deletion of all users was canceled")
  @Key("adm_usercleanup_delete_all_canceled")
  String adm_usercleanup_delete_all_canceled();

  @DefaultStringValue("Deletion of all users succeeded")
  @Key("adm_usercleanup_delete_all_successful")
  String adm_usercleanup_delete_all_successful();

  /**
   * These cleanup Yes/No labels answer the delete-all prompt. The canceled and succeeded messages
   * below report the outcome of that choice.
   */
  @DefaultStringValue("No")
  @Key("adm_usercleanup_delete_no")
  String adm_usercleanup_delete_no();

  @DefaultStringValue("Yes")
  @Key("adm_usercleanup_delete_yes")
  String adm_usercleanup_delete_yes();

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
   * The two valid-session messages are shown when inactive or deleted users are requested without
   * a session. The log-in link text offers the way to obtain one.
   */
  @DefaultStringValue("Displaying inactive users requires a valid session")
  @Key("adm_usercleanup_valid_session_inactive_users")
  String adm_usercleanup_valid_session_inactive_users();

  @DefaultStringValue("Displaying deleted users requires a valid session")
  @Key("adm_usercleanup_valid_session_nonexisting_users")
  String adm_usercleanup_valid_session_nonexisting_users();

  @DefaultStringValue("Default display program")
  @Key("adm_viewerMode")
  String adm_viewerMode();

  @DefaultStringValue("Select display program automatically")
  @Key("adm_viewerMode_auto_select")
  String adm_viewerMode_auto_select();

  @DefaultStringValue("Configuration of Doxis4 webCube features")
  @Key("adm_viewerPrefs")
  String adm_viewerPrefs();

  @DefaultStringValue("Please wait until Doxis4 webCube Toolbox was loaded completely.")
  @Key("adm_wait_until_toolbox_loaded")
  String adm_wait_until_toolbox_loaded();

  @DefaultStringValue("(only web browser)")
  @Key("adm_webbrowser_only_info")
  String adm_webbrowser_only_info();

  /**
   * The value holds a "%1" placeholder. GWT Constants returns the text unchanged and does no
   * formatting, so the caller must replace "%1" itself. Translations must keep the same token or
   * the substitution silently does nothing.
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

  @DefaultStringValue("Size and position")
  @Key("adm_window_size_and_position")
  String adm_window_size_and_position();

  /**
   * Default, Custom and Fullscreen are the window size choices. Height, Left, Top and Width label
   * the fields that apply to the custom size.
   */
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

  @DefaultStringValue("Workflow server name")
  @Key("adm_workFlowServerName")
  String adm_workFlowServerName();

  @DefaultStringValue("Workflow server port")
  @Key("adm_workFlowServerPort")
  String adm_workFlowServerPort();

  @DefaultStringValue("Workbasket")
  @Key("adm_workbasket")
  String adm_workbasket();

  @DefaultStringValue("Reference")
  @Key("adm_workbasketid")
  String adm_workbasketid();

  @DefaultStringValue("The specified file cannot be read.")
  @Key("adm_wrongfile")
  String adm_wrongfile();

  @DefaultStringValue("Incorrect input")
  @Key("adm_wronginput")
  String adm_wronginput();

  /**
   * The returned value is "On" despite the key's name. Callers get "On", not "Yes".
   */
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
   * The value carries HTML bold tags. They only render as bold if the caller inserts the text as
   * HTML; set as plain text, the tags show literally.
   */
  @DefaultStringValue("<b>For security reasons, change your password now.</b>")
  @Key("admin.error.probe.solhead")
  String admin_error_probe_solhead();

  /**
   * The default text warns that the administration tool is reachable without a password. It is
   * paired with the probe head and solution keys shown alongside it.
   */
  @DefaultStringValue("You are logged on without a password. You may access the application without a password the first time you start the application. Please set a password now. If you do not set a password, other users could use this administration program to access sensitive data.")
  @Key("admin.error.probe.text")
  String admin_error_probe_text();

  /**
   * Shown when an ID lookup returns more than one entry, which the caller treats as an error
   * rather than choosing one.
   */
  @DefaultStringValue("The ID is not unique. More than one entry found for the ID.")
  @Key("admin.error.toomanyids")
  String admin_error_toomanyids();

  /**
   * The embedded "\n" line breaks split the confirmation prompt into three lines in a plain-text
   * dialog. Translations need their own breaks to keep that layout.
   */
  @DefaultStringValue("When a server profile is deleted,\nthe references to this profile are also deleted.\nDelete this server profile?")
  @Key("admin_deleteServerProfileWithHisReferences")
  String admin_deleteServerProfileWithHisReferences();

  /**
   * Like the server profile prompt, this text relies on "\n" for line breaks. It is a confirmation
   * question, so the caller treats the answer as the delete decision.
   */
  @DefaultStringValue("When an organization is deleted,\nthe corresponding references are also deleted.\nAre you sure you want to delete this organization?")
  @Key("admin_deleteSystemWithHisReferences")
  String admin_deleteSystemWithHisReferences();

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
   * "%1" is not filled in by the Constants mechanism. Every caller has to substitute the server
   * name, and each locale file must keep the token.
   */
  @DefaultStringValue("Could not log on to %1.")
  @Key("admin_login_failed_on_server")
  String admin_login_failed_on_server();

  @DefaultStringValue("Reuse user session")
  @Key("admin_reuseExistingSession")
  String admin_reuseExistingSession();

  /**
   * Automatic and Default are the two options for the touch interface setting.
   */
  @DefaultStringValue("Automatic")
  @Key("admin_touch_ui_automatic")
  String admin_touch_ui_automatic();

  @DefaultStringValue("Default")
  @Key("admin_touch_ui_standard")
  String admin_touch_ui_standard();
}
