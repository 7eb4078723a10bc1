package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants
{
	/**
	 * Keys in this interface mix several styles: upper-case TXT_ names, a camel-case name and
	 * dotted lower-case paths. Each must be copied exactly as written, because lookup is
	 * case-sensitive and the dots are part of the key.
	 */
	@Key("TXT_WORKBASKET_FULLNAME")
	@DefaultStringValue("Postkorb (VollstÃ¤ndiger Name)")
	String TXT_WORKBASKET_FULLNAME();

	@Key("TXT_WORKBASKET_ID")
	@DefaultStringValue("Postkorb (ID)")
	String TXT_WORKBASKET_ID();

	@Key("TXT_WORKFLOW_TYPE_AGENT")
	@DefaultStringValue("Automatische Aufgabe")
	String TXT_WORKFLOW_TYPE_AGENT();

	@Key("TXT_WORKFLOW_TYPE_BPMN2")
	@DefaultStringValue("BPMN2")
	String TXT_WORKFLOW_TYPE_BPMN2();

	@Key("TXT_WORKFLOW_TYPE_DEPENDENCY")
	@DefaultStringValue("AbhÃ¤ngigkeitsdiagramm")
	String TXT_WORKFLOW_TYPE_DEPENDENCY();

	@Key("TXT_WORKFLOW_TYPE_HUMAN_TASK")
	@DefaultStringValue("Manuelle Aufgabe")
	String TXT_WORKFLOW_TYPE_HUMAN_TASK();

	@Key("TXT_WORKFLOW_TYPE_REFERENCED")
	@DefaultStringValue("Aufruf Subprozess")
	String TXT_WORKFLOW_TYPE_REFERENCED();

	@Key("TXT_WORKFLOW_TYPE_STATECHART")
	@DefaultStringValue("ZustandsÃ¼bergangsdiagramm")
	String TXT_WORKFLOW_TYPE_STATECHART();

	@Key("TXT_WORKITEM")
	@DefaultStringValue("Aufgabe")
	String TXT_WORKITEM();

	@Key("TXT_WORKITEMS")
	@DefaultStringValue("Aufgaben")
	String TXT_WORKITEMS();

	@Key("TXT_XS")
	@DefaultStringValue("Kleine Symbole")
	String TXT_XS();

	@Key("TXT_YEAR")
	@DefaultStringValue("Jahr")
	String TXT_YEAR();

	@Key("TXT_YES")
	@DefaultStringValue("Ja")
	String TXT_YES();

	@Key("TXT_YOUR_RATING")
	@DefaultStringValue("Bewertung")
	String TXT_YOUR_RATING();

	@Key("TXT_ZEIGE_ZEILEN")
	@DefaultStringValue("Zeige Zeilen mit den Bedingungen:")
	String TXT_ZEIGE_ZEILEN();

	/**
	 * The %d and %t tokens are returned verbatim, since a Constants method takes no arguments.
	 * Callers must replace them before display, and translations must keep both tokens.
	 */
	@Key("TXT_ZIP_CONTAINER_NAME")
	@DefaultStringValue("Dokumentsammlung vom %d %t")
	String TXT_ZIP_CONTAINER_NAME();

	@Key("TXT_ZWISCHEN")
	@DefaultStringValue("Zwischen")
	String TXT_ZWISCHEN();

	/**
	 * This entry's key keeps its mixed-case spelling. A properties file has to repeat it with the
	 * same casing for a translation to be found.
	 */
	@Key("TXT_downloaderFormMain")
	@DefaultStringValue("Um alle Funktionen des OCX-Betrachters nutzen zu kÃ¶nnen, mÃ¼ssen zusÃ¤tzliche Dateien verfÃ¼gbar sein. Es wird nun Ã¼berprÃ¼ft, ob diese Dateien auf Ihrem Rechner vorhanden sind. Bei Bedarf werden die Dateien heruntergeladen.")
	String TXT_downloaderFormMain();

	/**
	 * The key is kept with its existing spelling. Correcting it here would orphan any translated
	 * entry stored under the current name.
	 */
	@Key("WIKI_NOT_CONFIGURATED")
	@DefaultStringValue("Die Wiki-Funktionen von Doxis4 webCube kÃ¶nnen in Ihrem System nicht verwendet werden. Wenden Sie sich an Ihren Systemadministrator.")
	String WIKI_NOT_CONFIGURATED();

	@Key("admin.label.submit")
	@DefaultStringValue("Speichern")
	String admin_label_submit();

	@Key("admin.profile.title")
	@DefaultStringValue("Doxis4-Serverprofile")
	String admin_profile_title();

	@Key("admin.system.basic")
	@DefaultStringValue("Grundeinstellungen")
	String admin_system_basic();

	@Key("admin.system.engine")
	@DefaultStringValue("Render-Engine")
	String admin_system_engine();

	/**
	 * The value contains HTML tags. It displays as intended only where the caller inserts it as
	 * HTML; otherwise the tags appear as literal text. The same applies to every other value here
	 * that contains markup.
	 */
	@Key("admin.system.engine.description")
	@DefaultStringValue("Implementierung der Schnittstelle: <b>com.sytavia.cubewiki.api.IEngine</b>")
	String admin_system_engine_description();

	@Key("admin.system.locale")
	@DefaultStringValue("Systemsprache")
	String admin_system_locale();

	@Key("admin.system.provider")
	@DefaultStringValue("Provider")
	String admin_system_provider();

	@Key("admin.system.provider.description")
	@DefaultStringValue("Implementierung der Schnittstelle: <b>com.sytavia.cubewiki.api.IProvider</b>")
	String admin_system_provider_description();

	@Key("admin.system.template")
	@DefaultStringValue("Template")
	String admin_system_template();

	@Key("admin.system.template.login")
	@DefaultStringValue("Anmelde-Template")
	String admin_system_template_login();

	@Key("admin.system.template.login.description")
	@DefaultStringValue("Template fÃ¼r die Anmeldung am System")
	String admin_system_template_login_description();

	@Key("admin.system.template.main")
	@DefaultStringValue("Template")
	String admin_system_template_main();

	@Key("admin.system.template.main.description")
	@DefaultStringValue("Template fÃ¼r die Anzeige, fÃ¼r das Bearbeiten etc.")
	String admin_system_template_main_description();

	@Key("admin.system.template.resource.class")
	@DefaultStringValue("Velocity-ClassLoader")
	String admin_system_template_resource_class();

	@Key("admin.system.template.resource.class.description")
	@DefaultStringValue("ClassLoader fÃ¼r die Velocity-Engine zum Laden von Templates")
	String admin_system_template_resource_class_description();

	@Key("admin.system.template.resource.loader")
	@DefaultStringValue("Velocity-Applikationstyp")
	String admin_system_template_resource_loader();

	/**
	 * The trailing space is part of the value and is returned with it. Trimming it in one locale
	 * only would make layouts differ between languages.
	 */
	@Key("admin.system.template.resource.path")
	@DefaultStringValue("Template-Verzeichnis ")
	String admin_system_template_resource_path();

	@Key("admin.system.template.resource.path.description")
	@DefaultStringValue("Verzeichnis mit Templates")
	String admin_system_template_resource_path_description();

	@Key("admin.system.template.resource.title")
	@DefaultStringValue("Velocity-Einstellungen")
	String admin_system_template_resource_title();

	@Key("admin.system.template.title")
	@DefaultStringValue("Template-Einstellungen")
	String admin_system_template_title();

	@Key("admin.system.title")
	@DefaultStringValue("Systemeinstellungen")
	String admin_system_title();

	/**
	 * {0} is not filled in by a Constants method; the string is returned with the placeholder
	 * intact. The caller substitutes the count, and translations must keep {0}.
	 */
	@Key("category.page.info")
	@DefaultStringValue("Es gibt {0} Artikel in dieser Kategorie. ")
	String category_page_info();

	/**
	 * The escaped quotes are part of the returned text and surround the substituted {0}. Callers
	 * supply the name that replaces {0}.
	 */
	@Key("category.page.list")
	@DefaultStringValue("Artikel in der Kategorie \"{0}\"")
	String category_page_list();

	@Key("category.special.info")
	@DefaultStringValue("Die folgenden Kategorien existieren in diesem Wiki. ")
	String category_special_info();

	@Key("category.special.title")
	@DefaultStringValue("Kategorien")
	String category_special_title();

	@Key("editor.fieldset.legend")
	@DefaultStringValue("Editor")
	String editor_fieldset_legend();

	@Key("editor.header")
	@DefaultStringValue("Bearbeite")
	String editor_header();

	@Key("editor.label.editComment")
	@DefaultStringValue("Zusammenfassung und Quellen")
	String editor_label_editComment();

	@Key("editor.label.minorVersion")
	@DefaultStringValue("Nebenversionsnummer")
	String editor_label_minorVersion();

	@Key("editor.message.preview")
	@DefaultStringValue("Vorschau")
	String editor_message_preview();

	@Key("editor.message.preview.detail")
	@DefaultStringValue("\u00c3\u0084nderungen wurden nicht gespeichert.")
	String editor_message_preview_detail();

	@Key("editor.toolbar.button.bold")
	@DefaultStringValue("Fetter Text")
	String editor_toolbar_button_bold();

	/**
	 * The .value entries hold the text a toolbar button inserts, and the plain entries hold its
	 * label. Trailing spaces in the .value strings are kept as part of the inserted text.
	 */
	@Key("editor.toolbar.button.bold.value")
	@DefaultStringValue("Fetter Text ")
	String editor_toolbar_button_bold_value();

	@Key("editor.toolbar.button.extlink")
	@DefaultStringValue("Externer Link. http:// beachten.")
	String editor_toolbar_button_extlink();

	/**
	 * This sample text is inserted into the editor as it stands. Its leading URL shows the form
	 * the extlink label asks for.
	 */
	@Key("editor.toolbar.button.extlink.value")
	@DefaultStringValue("http://www.beispiel.de Link-Text")
	String editor_toolbar_button_extlink_value();

	@Key("editor.toolbar.button.headline")
	@DefaultStringValue("\u00c3\u009cberschrift Ebene 2 ")
	String editor_toolbar_button_headline();

	/**
	 * The label and the inserted text of this button have the same value but separate keys. This
	 * lets a locale translate them differently.
	 */
	@Key("editor.toolbar.button.headline.value")
	@DefaultStringValue("\u00c3\u009cberschrift Ebene 2 ")
	String editor_toolbar_button_headline_value();

	@Key("editor.toolbar.button.hr")
	@DefaultStringValue("Horizontale Linie (sparsam verwenden)")
	String editor_toolbar_button_hr();

	@Key("editor.toolbar.button.hr.value")
	@DefaultStringValue("Horizontale Linie (sparsam verwenden)")
	String editor_toolbar_button_hr_value();

	@Key("editor.toolbar.button.image")
	@DefaultStringValue("Bild-Verweis ")
	String editor_toolbar_button_image();

	@Key("editor.toolbar.button.image.value")
	@DefaultStringValue("Beispiel.jpg")
	String editor_toolbar_button_image_value();

	@Key("editor.toolbar.button.italic")
	@DefaultStringValue("Kursiver Text")
	String editor_toolbar_button_italic();

	@Key("editor.toolbar.button.italic.value")
	@DefaultStringValue("Kursiver Text ")
	String editor_toolbar_button_italic_value();

	@Key("editor.toolbar.button.link")
	@DefaultStringValue("Interner Link")
	String editor_toolbar_button_link();

	@Key("editor.toolbar.button.link.value")
	@DefaultStringValue("Link-Text")
	String editor_toolbar_button_link_value();

	@Key("editor.toolbar.button.nowiki")
	@DefaultStringValue("Unformatierter Text")
	String editor_toolbar_button_nowiki();

	@Key("editor.toolbar.button.nowiki.value")
	@DefaultStringValue("Unformatierten Text hier einfÃ¼gen")
	String editor_toolbar_button_nowiki_value();

	@Key("editor.toolbar.button.sig")
	@DefaultStringValue("Ihre Signatur mit Zeitstempel ")
	String editor_toolbar_button_sig();

	@Key("editor.toolbar.button.sig.value")
	@DefaultStringValue("Ihre Signatur mit Zeitstempel ")
	String editor_toolbar_button_sig_value();

	@Key("editor.toolbar.button.underline")
	@DefaultStringValue("Unterstrichener Text")
	String editor_toolbar_button_underline();

	@Key("editor.toolbar.button.underline.value")
	@DefaultStringValue("Unterstrichener Text ")
	String editor_toolbar_button_underline_value();

	@Key("exception.database.access")
	@DefaultStringValue("Sie haben nicht auf alle der angegebenen Datenbanken Zugriff. Es kann nicht geprÃ¼ft werden, ob das von Ihnen gesuchte Dokument existiert. <br/>Bitte wenden Sie sich an Ihren Systemadministrator. ")
	String exception_database_access();

	@Key("exception.database.none")
	@DefaultStringValue("Es wurde keine Datenbank gefunden, in der Sie nach Wiki-Dokumenten suchen kÃ¶nnen.")
	String exception_database_none();

	/**
	 * The caller must substitute the document ID for {0}. The value ends in a space that is
	 * returned with it.
	 */
	@Key("exception.document.notfound")
	@DefaultStringValue("Es wurde kein Dokument mit der ID {0} gefunden. ")
	String exception_document_notfound();

	@Key("exception.document.valid")
	@DefaultStringValue("Das angeforderte Dokument ist kein gÃ¼ltiges Wiki-Dokument.")
	String exception_document_valid();

	@Key("exception.init.server")
	@DefaultStringValue("Fehler beim Initialisieren des Servers")
	String exception_init_server();

	@Key("exception.login.error")
	@DefaultStringValue("Fehler bei der Anmeldung am Server")
	String exception_login_error();

	@Key("exception.nodatabase")
	@DefaultStringValue("FÃ¼r die ausgewÃ¤hlte Dokumentklasse existiert keine Datenbank, unter der das Dokument abgelegt werden kann.")
	String exception_nodatabase();

	/**
	 * The caller must replace {0} with the descriptor name; Constants leaves it unformatted.
	 */
	@Key("exception.nodescriptor")
	@DefaultStringValue("Deskriptor {0} konnte nicht gefunden werden.")
	String exception_nodescriptor();

	@Key("exception.norepresentation")
	@DefaultStringValue("Es wurde keine Wiki-ReprÃ¤sentation gefunden.")
	String exception_norepresentation();

	@Key("exception.notimplement")
	@DefaultStringValue("Sie haben eine Funktion aufgerufen, die noch nicht implementiert ist.")
	String exception_notimplement();

	@Key("exception.sedna.session")
	@DefaultStringValue("Die Doxis4 CSB-Anmeldung konnte nicht ermittelt werden.")
	String exception_sedna_session();

	@Key("exception.sedna.shortnames")
	@DefaultStringValue("Fehler beim Ermitteln des Kurznamens fÃ¼r einen Deskriptor.")
	String exception_sedna_shortnames();

	/**
	 * The double space after the comma is part of the returned string.
	 */
	@Key("exception.server.notfound")
	@DefaultStringValue("Es ist kein Server vorhanden,  zu dem eine Verbindung aufgebaut werden kann.")
	String exception_server_notfound();

	@Key("exception.system.user")
	@DefaultStringValue("Anmeldung des Wiki-Systembenutzers nicht mÃ¶glich.")
	String exception_system_user();

	@Key("file.notfound.link")
	@DefaultStringValue("Klicken Sie hier um die Datei hochzuladen.")
	String file_notfound_link();

	/**
	 * The whole value is wrapped in a paragraph element. It is meant to be inserted as HTML, not
	 * as plain text.
	 */
	@Key("file.notfound.upload")
	@DefaultStringValue("<p>Eine Datei mit diesem Namen existiert nicht, Sie kÃ¶nnen sie jedoch hochladen.</p>")
	String file_notfound_upload();

	@Key("filename.exists.detail")
	@DefaultStringValue("Der angegebene Dateiname existiert bereits. Bitte Ã¤ndern Sie den Dateinamen oder aktualisieren Sie die Datei.")
	String filename_exists_detail();

	@Key("filename.exists.link")
	@DefaultStringValue("Klicken Sie hier um die Datei zu aktualisieren.")
	String filename_exists_link();

	@Key("history.author")
	@DefaultStringValue("Autor")
	String history_author();

	@Key("history.comment")
	@DefaultStringValue("Kommentar")
	String history_comment();

	@Key("history.compSubmit")
	@DefaultStringValue("Versionen vergleichen")
	String history_compSubmit();

	@Key("history.date")
	@DefaultStringValue("Datum")
	String history_date();

	@Key("history.title")
	@DefaultStringValue("Versionen")
	String history_title();

	@Key("history.version")
	@DefaultStringValue("Version")
	String history_version();

	@Key("krb.access.ldap.login.credentials")
	@DefaultStringValue("Anmeldeinformationen")
	String krb_access_ldap_login_credentials();

	@Key("krb.access.ldap.login.credentials.kerb")
	@DefaultStringValue("Kerberos")
	String krb_access_ldap_login_credentials_kerb();

	@Key("krb.access.ldap.login.credentials.ldap")
	@DefaultStringValue("LDAP-Name und -Passwort")
	String krb_access_ldap_login_credentials_ldap();

	@Key("krb.access.ldap.login.ldapdn")
	@DefaultStringValue("LDAP-DN")
	String krb_access_ldap_login_ldapdn();

	@Key("krb.access.ldap.login.password")
	@DefaultStringValue("Passwort")
	String krb_access_ldap_login_password();

	@Key("krb.access.ldap.principal")
	@DefaultStringValue("SPN")
	String krb_access_ldap_principal();

	@Key("krb.action")
	@DefaultStringValue("Operation")
	String krb_action();

	@Key("krb.check")
	@DefaultStringValue("PrÃ¼fen")
	String krb_check();

	@Key("krb.csb.servers")
	@DefaultStringValue("Doxis4 CSB-Instanzen")
	String krb_csb_servers();

	@Key("krb.discover")
	@DefaultStringValue("Ermitteln")
	String krb_discover();

	@Key("krb.discovered")
	@DefaultStringValue("ermittelt")
	String krb_discovered();

	@Key("krb.generate")
	@DefaultStringValue("Generieren")
	String krb_generate();

	@Key("krb.kdc")
	@DefaultStringValue("KDC")
	String krb_kdc();

	@Key("krb.key")
	@DefaultStringValue("SchlÃ¼ssel")
	String krb_key();

	@Key("krb.keytab_contents")
	@DefaultStringValue("Inhalte der Keytab-Datei:")
	String krb_keytab_contents();

	@Key("krb.krb5.aes_auth")
	@DefaultStringValue("AES fÃ¼r die Authentifizierung ermÃ¶glichen")
	String krb_krb5_aes_auth();

	@Key("krb.krb5.aes_preauth")
	@DefaultStringValue("AES fÃ¼r die Vorauthentifizierung ermÃ¶glichen")
	String krb_krb5_aes_preauth();

	@Key("krb.krb5.enctypes")
	@DefaultStringValue("VerschlÃ¼sselungsoptionen auswÃ¤hlen")
	String krb_krb5_enctypes();

	@Key("krb.krb5.ini")
	@DefaultStringValue("krb5.ini/conf")
	String krb_krb5_ini();

	@Key("krb.krb5.ini_and_KDC")
	@DefaultStringValue("KDC-Liste:")
	String krb_krb5_ini_and_KDC();

	@Key("krb.krb5.ini_create_file")
	@DefaultStringValue("Datei erstellen")
	String krb_krb5_ini_create_file();

	@Key("krb.krb5.ini_def_location")
	@DefaultStringValue("Doxis4 webCube verwendet die Konfigurationen im Standardpfad:")
	String krb_krb5_ini_def_location();

	@Key("krb.krb5.ini_default_realm")
	@DefaultStringValue("Die Standard-Realm ist:")
	String krb_krb5_ini_default_realm();

	@Key("krb.krb5.ini_messages_header")
	@DefaultStringValue("Aktuelle Konfiguration")
	String krb_krb5_ini_messages_header();

	/**
	 * The italic tags wrap a system property name. That name is shown literally and must stay
	 * untranslated in every locale.
	 */
	@Key("krb.krb5.ini_no_property")
	@DefaultStringValue("Die Eigenschaft <i>java.security.krb5.conf</i> ist nicht gesetzt.")
	String krb_krb5_ini_no_property();

	@Key("krb.krb5.ini_no_realm")
	@DefaultStringValue("Die Konfiguration konnte nicht geladen werden. PrÃ¼fen Sie, ob diese gÃ¼ltig ist und ob Doxis4 webCube berechtigt ist, die entsprechende Datei zu lesen.")
	String krb_krb5_ini_no_realm();

	/**
	 * The caller shows this value followed by the property's path, which is why it ends with a
	 * colon.
	 */
	@Key("krb.krb5.ini_property_found")
	@DefaultStringValue("Eigenschaft <i>java.security.krb5.conf</i> gefunden:")
	String krb_krb5_ini_property_found();

}
