package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized string accessors for the administration tool's user interface texts.
 */
public interface Admintool extends Constants {

	@DefaultStringValue("Available operations")
    @Key("portlets.options.menu")
    String portlets_options_menu();
	
	@DefaultStringValue("No")
    @Key("portlets.rememberme.disabled")
    String portlets_rememberme_disabled();

	@DefaultStringValue("Yes")
    @Key("portlets.rememberme.enabled")
    String portlets_rememberme_enabled();

	@DefaultStringValue("Log on automatically")
    @Key("portlets.rememberme.head")
    String portlets_rememberme_head();
    
	@DefaultStringValue("Script class:")
	@Key("portlets.scriptClass")
	String portlets_scriptClass();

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

	@DefaultStringValue("Enable portlets")
	@Key("portlets.support.head")
	String portlets_support_head();

	@DefaultStringValue("Edit technical session")
	@Key("portlets.technicalSession.edit")
	String portlets_technicalSession_edit();

	@DefaultStringValue("Add technical session")
	@Key("portlets.technicalSession.new")
	String portlets_technicalSession_new();

	@DefaultStringValue("Technical session properties")
	@Key("portlets.technicalSession.properties")
	String portlets_technicalSession_properties();

	/**
	 * Several keys share the same default text: "Active", "Delete", "Server", "Organization",
	 * "Password" and "Window ID". They are kept separate so each screen can be translated on its
	 * own. Merging them would force one wording on every context.
	 */
	@DefaultStringValue("Active")
	@Key("portlets.technicalSessions.active")
	String portlets_technicalSessions_active();

	@DefaultStringValue("Delete")
	@Key("portlets.technicalSessions.delete")
	String portlets_technicalSessions_delete();

	@DefaultStringValue("Technical sessions")
	@Key("portlets.technicalSessions.head")
	String portlets_technicalSessions_head();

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
	 * The "type" key labels the selector, and "type.all", "type.personal" and "type.workgroup" are
	 * its choices. Add new choices under the same prefix so translators can find them together.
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
	 * This key uses underscores where every other key uses dots, so translation files must spell
	 * it exactly this way. Renaming it to match the dotted pattern would quietly drop existing
	 * translations, and the English default would show instead.
	 */
	@DefaultStringValue("Window ID")
    @Key("portlets_dmsPortlets_windowid")
    String portlets_dmsPortlets_windowid();

	@DefaultStringValue("Proxy server")
	@Key("proxy.configuration")
	String proxy_configuration();

	@DefaultStringValue("Connect")
	@Key("proxy.connect")
	String proxy_connect();

	@DefaultStringValue("Proxy server definition")
	@Key("proxy.head")
	String proxy_head();

	@DefaultStringValue("Protocol/Host/Port")
	@Key("proxy.ip")
	String proxy_ip();

	@DefaultStringValue("Use proxy")
	@Key("proxy.on")
	String proxy_on();

	@DefaultStringValue("Settings")
	@Key("proxy.subhead")
	String proxy_subhead();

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
	 * The trailing space in this default is part of the value. Screens that put other text after
	 * this caption depend on it, so keep it in any translation.
	 */
	@DefaultStringValue("Reload portlet configuration file ")
	@Key("rest.portlets.caption")
	String rest_portlets_caption();

	@DefaultStringValue("Apply")
	@Key("rest.restart.label")
	String rest_restart_label();

	@DefaultStringValue("Applied on")
	@Key("rest.restarted.caption")
	String rest_restarted_caption();

	@DefaultStringValue("Apply...")
	@Key("rest.restarted.head")
	String rest_restarted_head();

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
	 * The escaped quotes end up inside the shown label. Translations should keep the quoted
	 * setting name so it matches the option it refers to.
	 */
	@DefaultStringValue("Apply \"Autologon\" setting")
	@Key("rest.ser.loginwithcookie")
	String rest_ser_loginwithcookie();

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

    @DefaultStringValue("Invalid user name or password.")
    @Key("script.login.errormsg")
    String script_login_errormsg();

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
     * "scripting.action.reload" and "rest.restart.label" both default to "Apply" but belong to
     * different screens. Changing one does not affect the other.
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
	 * These two keys do not follow the dotted lowercase pattern, so their exact spelling has to be
	 * kept in the translation files.
	 */
	@DefaultStringValue("Doxis4 CSB server name")
	@Key("sedna_ServerName")
	String sedna_ServerName();

	@DefaultStringValue("Doxis4 CSB server port")
	@Key("sedna_ServerPort")
	String sedna_ServerPort();

	@DefaultStringValue("Save configuration")
	@Key("system.action.store")
	String system_action_store();

	@DefaultStringValue("System configuration")
	@Key("system.head")
	String system_head();

	@DefaultStringValue("Doxis4 webCube URL wizard")
	@Key("url.txt.Headername")
	String url_txt_Headername();

	@DefaultStringValue("Parameters")
	@Key("url.txt.Parameter")
	String url_txt_Parameter();

	@DefaultStringValue("Base URL")
	@Key("url.txt.baseurl")
	String url_txt_baseurl();

	@DefaultStringValue("To date")
	@Key("url.txt.datefrom")
	String url_txt_datefrom();

	@DefaultStringValue("From date")
	@Key("url.txt.dateto")
	String url_txt_dateto();

	@DefaultStringValue("Export type")
	@Key("url.txt.exp")
	String url_txt_exp();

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
	 * Keys under "url.value" label the options offered for the matching "url.txt" field, such as
	 * "exp", "rview", "home" and "wblist". Keep that prefix shared when adding options so related
	 * texts stay grouped.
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

	@DefaultStringValue("Source format")
	@Key("url.value.exp.originalformat")
	String url_value_exp_originalformat();

	@DefaultStringValue("PDF with annotations")
	@Key("url.value.exp.pdfwithannotation")
	String url_value_exp_pdfwithannotation();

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

	@DefaultStringValue("Toolbars")
	@Key("url.value.rview.smallribbon")
	String url_value_rview_smallribbon();

	@DefaultStringValue("Hide tabs")
	@Key("url.value.view.notabs")
	String url_value_view_notabs();

	@DefaultStringValue("Show tabs")
	@Key("url.value.view.showtabs")
	String url_value_view_showtabs();

	@DefaultStringValue("Embedded mode")
	@Key("url.value.viewermode.embeddedMode")
	String url_value_viewermode_embeddedMode();

	@DefaultStringValue("Show list")
	@Key("url.value.wblist.show")
	String url_value_wblist_show();

	@DefaultStringValue("Hide list")
	@Key("url.value.wblist.shownone")
	String url_value_wblist_shownone();

	@DefaultStringValue("Confirm password")
	@Key("user.confirm")
	String user_confirm();

	/**
	 * This is only the message text. The length and special-character rule it describes is checked
	 * elsewhere, so changing the wording does not change the check, and the two must be kept in
	 * line by hand.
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
	 * The head and text entries are shown together as one error. Editing one without the other can
	 * leave a heading and explanation that no longer fit each other.
	 */
	@DefaultStringValue("The password and confirmation must match.")
	@Key("user.password.error.head")
	String user_password_error_head();

	/**
	 * This text tells the user to contact an administrator. It is the only help offered after a
	 * mismatch, so translations should keep its meaning rather than shorten it.
	 */
	@DefaultStringValue("If you are sure you have entered identical passwords, please contact your system administrator for assistance.")
	@Key("user.password.error.text")
	String user_password_error_text();

	@DefaultStringValue("Password changed successfully.")
	@Key("user.password.ok")
	String user_password_ok();

	@DefaultStringValue("Change password")
	@Key("user.subhead")
	String user_subhead();
}
