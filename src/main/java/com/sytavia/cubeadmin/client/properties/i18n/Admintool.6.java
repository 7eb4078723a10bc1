package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

/**
 * Localized string constants for the administration tool: touch UI,
 * configuration, environment, logging, login, navigation and portlet labels.
 */
public interface Admintool extends Constants {

	/**
	 * The explicit key, not the method name, is what GWT looks up in the locale properties files.
	 * Renaming the method is harmless, but changing the key string loses any existing translation
	 * for it.
	 */
	@DefaultStringValue("To save space, ribbons are always displayed in compact format. In object dialogs, tabs are replaced by buttons included in the toolbar on the right side of the window.")
	@LocalizableResource.Key("admin_touch_ui_tooltip")
	String admin_touch_ui_tooltip();

	@DefaultStringValue("Touch-optimized")
	@LocalizableResource.Key("admin_touch_ui_touch")
	String admin_touch_ui_touch();

	/**
	 * GWT uses this default when the active locale has no entry for the key. Because it is
	 * compiled into the client, a new wording needs a rebuild.
	 */
	@DefaultStringValue("Configuration imported. Please restart Doxis4 webCube and recompile scripts.")
	@LocalizableResource.Key("configuration.loaded")
	String configuration_loaded();

	@DefaultStringValue("Configuration saved")
	@LocalizableResource.Key("configuration.saved")
	String configuration_saved();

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

	@DefaultStringValue("System information")
	@LocalizableResource.Key("env.head")
	String env_head();

	@DefaultStringValue("Execute garbage collection")
	@LocalizableResource.Key("env.java.action.gc")
	String env_java_action_gc();

	@DefaultStringValue("Classpath")
	@LocalizableResource.Key("env.java.cp")
	String env_java_cp();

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

	@DefaultStringValue("Environment variables")
	@LocalizableResource.Key("env.prop.environment_variable")
	String env_prop_environment_variable();

	/**
	 * This is an error text, unlike the labels around it. Keep it a full sentence in translations.
	 */
	@DefaultStringValue("Read/write access to properties denied.")
	@LocalizableResource.Key("env.prop.error")
	String env_prop_error();

	@DefaultStringValue("Properties")
	@LocalizableResource.Key("env.prop.head")
	String env_prop_head();

	/**
	 * These property-table labels ("Name", "Value") are separate from the navigation labels with
	 * the same wording, so they can be translated separately.
	 */
	@DefaultStringValue("Name")
	@LocalizableResource.Key("env.prop.name")
	String env_prop_name();

	@DefaultStringValue("System")
	@LocalizableResource.Key("env.prop.subhead")
	String env_prop_subhead();

	@DefaultStringValue("Value")
	@LocalizableResource.Key("env.prop.value")
	String env_prop_value();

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

	@DefaultStringValue("Export to file")
	@LocalizableResource.Key("export.file")
	String export_file();

	@DefaultStringValue("Load configuration from file")
	@LocalizableResource.Key("import.file")
	String import_file();

	@DefaultStringValue("Start import")
	@LocalizableResource.Key("import.start")
	String import_start();

	@DefaultStringValue("Apply")
	@LocalizableResource.Key("itaserver.action.reload")
	String itaserver_action_reload();

	/**
	 * This default repeats logging_action_store. They are kept as separate keys for separate
	 * screens.
	 */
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
	 * The file name is part of the message and should stay untranslated in every locale.
	 */
	@DefaultStringValue("Could not locate log4j.dtd")
	@LocalizableResource.Key("logging.error.dtd")
	String logging_error_dtd();

	/**
	 * The file name is part of the message and should stay untranslated in every locale.
	 */
	@DefaultStringValue("Could not locate log4j.xml")
	@LocalizableResource.Key("logging.error.xml")
	String logging_error_xml();

	@DefaultStringValue("Log4j configuration")
	@LocalizableResource.Key("logging.head")
	String logging_head();

	@DefaultStringValue("Log on")
	@LocalizableResource.Key("login.button.label")
	String login_button_label();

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

	@DefaultStringValue("Session invalid. Log on to Doxis4 webCube administration console again.")
	@LocalizableResource.Key("login.sessioninvalid")
	String login_sessioninvalid();

	@DefaultStringValue("User name")
	@LocalizableResource.Key("login.username")
	String login_username();

	@DefaultStringValue("Action")
	@LocalizableResource.Key("navigation.action")
	String navigation_action();

	/**
	 * The default "System" here repeats env_prop_subhead, but the two keys are independent.
	 */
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

	/**
	 * The key contains a hyphen, which a Java method name cannot, so the method uses an underscore
	 * and only the explicit key links it to the entry in the properties files.
	 */
	@DefaultStringValue("Server profiles")
	@LocalizableResource.Key("navigation.ita-servers")
	String navigation_ita_servers();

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

	/**
	 * This default repeats navigation_extensionsMainConfiguration, but each one is read from its
	 * own key.
	 */
	@DefaultStringValue("Main configuration")
	@LocalizableResource.Key("navigation.portletsOptions")
	String navigation_portletsOptions();

	@DefaultStringValue("WF portlets")
	@LocalizableResource.Key("navigation.portletsWb")
	String navigation_portletsWb();

	/**
	 * The escaped quotes are part of the Java literal. In a properties file the same text is
	 * written with plain quotes.
	 */
	@DefaultStringValue("Portlet functions are currently not enabled. You can enable them in the \"Main configuration\" section of the administration console of Doxis4 webCube.")
	@LocalizableResource.Key("navigation.portlets_disabled")
	String navigation_portlets_disabled();

	/**
	 * This is one of several entries whose default is "Apply", along with itaserver_action_reload
	 * and logging_action_restart. Keep them as separate keys so each one can be reworded for its
	 * own screen without changing the others.
	 */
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
	 * This key uses an underscore where the other navigation keys use a dot. Locale files must
	 * spell it exactly so, or the default text is shown in every locale.
	 */
	@DefaultStringValue("Doxis Workflow")
	@LocalizableResource.Key("navigation_doxis_workflow")
	String navigation_doxis_workflow();

	/**
	 * This returns the same default text as navigation_scriptdef but reads a different key, so
	 * each one can be translated separately.
	 */
	@DefaultStringValue("Script definitions")
	@LocalizableResource.Key("navigation_scripts")
	String navigation_scripts();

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
	 * This false variant and the true variant at "enabled.true" label the two choices of a single
	 * setting, and the "head" key labels the setting itself. Keep all three keys together when
	 * renaming.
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
	 * This false/true/head triple uses the same pattern as the search tab keys above. The "Off"
	 * and "On" defaults repeat those of portlets_disabled and portlets_enabled, but they are
	 * separate keys.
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

	@DefaultStringValue("Query string:")
	@LocalizableResource.Key("portlets.dmsPortlets.defSearchTab.query.string")
	String portlets_dmsPortlets_defSearchTab_query_string();

	@DefaultStringValue("Delete")
	@LocalizableResource.Key("portlets.dmsPortlets.delete")
	String portlets_dmsPortlets_delete();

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
	 * This warning is worded for an ID clash. Where it is shown depends on callers elsewhere.
	 */
	@DefaultStringValue("This ID already exists. Please specify a different ID.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.duplicatedID")
	String portlets_dmsPortlets_warning_duplicatedID();

	@DefaultStringValue("No reference selected.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.reference.not.chosen")
	String portlets_dmsPortlets_warning_reference_not_chosen();

	@DefaultStringValue("No server profile selected.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.server.not.chosen")
	String portlets_dmsPortlets_warning_server_not_chosen();

	@DefaultStringValue("No organization selected.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.system.not.chosen")
	String portlets_dmsPortlets_warning_system_not_chosen();

	@DefaultStringValue("Warning: No technical session defined for this server and organization.")
	@LocalizableResource.Key("portlets.dmsPortlets.warning.undefinedInTS")
	String portlets_dmsPortlets_warning_undefinedInTS();

	@DefaultStringValue("Export")
	@LocalizableResource.Key("portlets.download")
	String portlets_download();

	@DefaultStringValue("On")
	@LocalizableResource.Key("portlets.enabled")
	String portlets_enabled();

	@DefaultStringValue("Encryption key")
	@LocalizableResource.Key("portlets.encryptionKey")
	String portlets_encryptionKey();

	/**
	 * The confirmation text at portlets.encryptionKey.generate.confirm goes with this action, so
	 * reword the two together.
	 */
	@DefaultStringValue("Generate new key")
	@LocalizableResource.Key("portlets.encryptionKey.generate")
	String portlets_encryptionKey_generate();

	/**
	 * Keep the embedded line breaks in translations too, because this text goes to a confirmation
	 * prompt as is and the breaks set where its lines wrap.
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
	 * This prompt asks for a hash value as entered text. The string itself does not check the
	 * input.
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

}
