package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface Admintool extends Constants {

    /**
     * The quick-access ribbon labels below share the key prefix adm_quickaccess_toolbar_ribbon_.
     * Translators' files group on that prefix, so new ribbon entries should keep it.
     */
    @DefaultStringValue("Document")
    @Key("adm_quickaccess_toolbar_ribbon_document")
    String adm_quickaccess_toolbar_ribbon_document();

    @DefaultStringValue("Filing")
    @Key("adm_quickaccess_toolbar_ribbon_filing")
    String adm_quickaccess_toolbar_ribbon_filing();

    /**
     * The method and key say folder while the default text says Record. The key is what
     * translations bind to, so the English wording can change without renaming anything.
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
     * Task is also the default for the workitem and bpmservice_task keys. The keys are separate so
     * each locale can word them differently. Merging them into one constant would force a single
     * translation everywhere.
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
     * Workbasket (new) is told apart from the plain Workbasket label only by its text. Both appear
     * in the same ribbon list, so the two values should stay distinct in every locale.
     */
    @DefaultStringValue("Workbasket (new)")
    @Key("adm_quickaccess_toolbar_ribbon_workbasket_csb")
    String adm_quickaccess_toolbar_ribbon_workbasket_csb();

    @DefaultStringValue("Task")
    @Key("adm_quickaccess_toolbar_ribbon_workitem")
    String adm_quickaccess_toolbar_ribbon_workitem();

    @DefaultStringValue("Update quick access bars")
    @Key("adm_quickaccess_toolbar_update")
    String adm_quickaccess_toolbar_update();

    @DefaultStringValue("Could not update quick access bars")
    @Key("adm_quickaccess_toolbar_update_failed")
    String adm_quickaccess_toolbar_update_failed();

    @DefaultStringValue("Quick access bars updated")
    @Key("adm_quickaccess_toolbar_updated")
    String adm_quickaccess_toolbar_updated();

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
     * This default matches the text of the quickaccess searchresult key, but the two keys are
     * independent and may be translated differently.
     */
    @DefaultStringValue("Result list")
    @Key("adm_result_list")
    String adm_result_list();

    @DefaultStringValue("Adaptive cards")
    @Key("adm_result_list_adaptivecards")
    String adm_result_list_adaptivecards();

    @DefaultStringValue("Select the layout of the result list:")
    @Key("adm_result_list_layout")
    String adm_result_list_layout();

    @DefaultStringValue("Grouped by document or process instance")
    @Key("adm_result_list_pregrouped")
    String adm_result_list_pregrouped();

    @DefaultStringValue("Table-style view")
    @Key("adm_result_list_tabular")
    String adm_result_list_tabular();

    /**
     * The default value ends with a space, and callers receive it with that space.
     */
    @DefaultStringValue("Thumbnail view ")
    @Key("adm_result_list_thumbs")
    String adm_result_list_thumbs();

    @DefaultStringValue("Retrieval profiles")
    @Key("adm_retrievalprofiles")
    String adm_retrievalprofiles();

    @DefaultStringValue("Ribbon after first logon")
    @Key("adm_ribbon_view_mode")
    String adm_ribbon_view_mode();

    @DefaultStringValue("Role after logon")
    @Key("adm_role")
    String adm_role();

    /**
     * This key is distinct from adm_role, whose default is Role after logon, so the short label
     * can be translated separately.
     */
    @DefaultStringValue("Role")
    @Key("adm_role2")
    String adm_role2();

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

    @DefaultStringValue("A design with this name or ID already exists.")
    @Key("adm_scheme_already_exist")
    String adm_scheme_already_exist();

    @DefaultStringValue("Edit script definition")
    @Key("adm_scriptEdit")
    String adm_scriptEdit();

    @DefaultStringValue("Script name")
    @Key("adm_scriptName")
    String adm_scriptName();

    @DefaultStringValue("Process class")
    @Key("adm_script_bpmservice_processtypes")
    String adm_script_bpmservice_processtypes();

    @DefaultStringValue("Task")
    @Key("adm_script_bpmservice_task")
    String adm_script_bpmservice_task();

    /**
     * This default text matches the workbaskets_personal key below. They are separate keys and are
     * not interchangeable when a locale words them differently.
     */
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

    @DefaultStringValue("Seratio server name")
    @Key("adm_seratioServerName")
    String adm_seratioServerName();

    @DefaultStringValue("Seratio server port")
    @Key("adm_seratioServerPort")
    String adm_seratioServerPort();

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
     * This message refers to a profile registered in an XML file. The text is fixed, with no
     * placeholder for the profile name.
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

    @DefaultStringValue("Leave dialog box open")
    @Key("adm_settings_key_change_close_on_save_no")
    String adm_settings_key_change_close_on_save_no();

    @DefaultStringValue("Behavior when modifying descriptors")
    @Key("adm_settings_key_change_close_on_save_option")
    String adm_settings_key_change_close_on_save_option();

    @DefaultStringValue("Close dialog box")
    @Key("adm_settings_key_change_close_on_save_yes")
    String adm_settings_key_change_close_on_save_yes();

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

    @DefaultStringValue("Display of the CAPTCHA")
    @Key("adm_show_captcha")
    String adm_show_captcha();

    @DefaultStringValue("Expand notes for display")
    @Key("adm_show_comments_expanded")
    String adm_show_comments_expanded();

    /**
     * The backslashes escape the quotation marks inside the Java string. The value shown to the
     * user is Display "Copy link" with literal quotes.
     */
    @DefaultStringValue("Display \"Copy link\"")
    @Key("adm_show_copy_link")
    String adm_show_copy_link();

    @DefaultStringValue("Display a selection of organizations on the logon page")
    @Key("adm_show_customers_in_the_login_screen")
    String adm_show_customers_in_the_login_screen();

    @DefaultStringValue("In a new tab")
    @Key("adm_show_document_tab")
    String adm_show_document_tab();

    @DefaultStringValue("In a new window")
    @Key("adm_show_document_window")
    String adm_show_document_window();

    /**
     * The key name says show_error but the text describes a workflow login condition. Callers bind
     * to the key, so the text stays as it is.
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

    @DefaultStringValue("SMTP configuration")
    @Key("adm_smtp_configuration")
    String adm_smtp_configuration();

    /**
     * The key spells encryted this way. It must match the properties files exactly, so any
     * correction has to be made in every locale file at the same time.
     */
    @DefaultStringValue("Connection security")
    @Key("adm_smtp_encryted_connection")
    String adm_smtp_encryted_connection();

    /**
     * None, SSL and TLS are the three labels for connection security options in the SMTP
     * configuration.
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

    @DefaultStringValue("Source:")
    @Key("adm_source")
    String adm_source();

    @DefaultStringValue("Source database")
    @Key("adm_sourcedb")
    String adm_sourcedb();

    @DefaultStringValue("The profile could not be saved because the records service does not currently support SSL encryption.")
    @Key("adm_sslandrecactive")
    String adm_sslandrecactive();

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
     * The default text ends with the word on and carries no placeholder. Constants does no
     * formatting, so whatever follows the word is not part of this value.
     */
    @DefaultStringValue("Server successfully reloaded on")
    @Key("adm_successfullyReload")
    String adm_successfullyReload();

    @DefaultStringValue("successfully saved")
    @Key("adm_successfullySaved")
    String adm_successfullySaved();

    /**
     * As with adm_successfullyReload, the text ends with on and has no placeholder.
     */
    @DefaultStringValue("Add-in successfully saved and reloaded on")
    @Key("adm_successfullySavedAndReloaded")
    String adm_successfullySavedAndReloaded();

    @DefaultStringValue("Add-in successfully uploaded")
    @Key("adm_successfullyUploadedExtension")
    String adm_successfullyUploadedExtension();

    /**
     * The key name says systemcount but the text is Organizations. The key binding, not the
     * wording, is what must stay stable.
     */
    @DefaultStringValue("Organizations")
    @Key("adm_systemcount")
    String adm_systemcount();

    @DefaultStringValue("Organization name")
    @Key("adm_systemname")
    String adm_systemname();

    /**
     * The key spells properites this way. It must match the properties files exactly.
     */
    @DefaultStringValue("Properties file (system)")
    @Key("adm_systemproperitesfile")
    String adm_systemproperitesfile();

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
     * The key uses technicalsSessions while the heading key above uses technicalSessions. Each
     * must match its own properties entry exactly.
     */
    @DefaultStringValue("Maximum pool size")
    @Key("adm_technicalsSessions_maxPoolSize")
    String adm_technicalsSessions_maxPoolSize();

    @DefaultStringValue("A design with this name or ID already exists. Please use a different name or ID.")
    @Key("adm_theme_already_exist")
    String adm_theme_already_exist();

    @DefaultStringValue("The name of the design must not be empty.")
    @Key("adm_theme_name_empty")
    String adm_theme_name_empty();

    @DefaultStringValue("Design administration")
    @Key("adm_themes_control")
    String adm_themes_control();

    /**
     * %date is plain text here. Constants performs no substitution, so callers must replace the
     * literal %date token themselves. Translations must keep that exact token, or the replacement
     * will find nothing.
     */
    @DefaultStringValue("Designs were saved on %date")
    @Key("adm_themes_saved")
    String adm_themes_saved();

    /**
     * Compact and Classic are the options offered for ribbon view mode. The key for Classic ends
     * in normal, which is the form translations bind to.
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
     * There are two title variants, with and without the Doxis4 prefix and in different
     * capitalisation. Each has its own key so they can be translated independently.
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

}
