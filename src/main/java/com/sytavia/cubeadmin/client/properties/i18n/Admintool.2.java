package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface Admintool extends Constants {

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
}
