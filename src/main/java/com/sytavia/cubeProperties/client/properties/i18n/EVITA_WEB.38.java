package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

/**
 * Localized string accessors. Each accessor returns its default text and is bound
 * to a resource key.
 */
public interface EVITA_WEB extends Constants {

	/**
	 * The Key annotation, not the method name, selects the entry in the locale resource files.
	 * Renaming a method therefore leaves the lookup unchanged, but changing a key string orphans
	 * every existing translation for it.
	 */
	@LocalizableResource.Key("krb.spnego_unknown_state")
	@DefaultStringValue("Interner Fehler. Unbekannter Status des Frames f\u00c3\u00bcr die SPNEGO-Authentifizierung.")
	String krb_spnego_unknown_state();
	
	@LocalizableResource.Key("krb.status")
	@DefaultStringValue("Status")
	String krb_status();
	
	@LocalizableResource.Key("krb.suggested_configuration")
	@DefaultStringValue("Konfigurationsvorschlag")
	String krb_suggested_configuration();
	
	@LocalizableResource.Key("krb.troubleshooting_info")
	@DefaultStringValue("Mit dieser Option wird das SPNEGO- und Kerberos-Debugging aktiviert. Die Ausgabe erfolgt \u00c3\u00bcber die Standard-Ausgabemethode des Applikationsservers.")
	String krb_troubleshooting_info();
	
	@LocalizableResource.Key("krb.troubleshooting_off")
	@DefaultStringValue("Debugging deaktivieren")
	String krb_troubleshooting_off();

	@LocalizableResource.Key("krb.troubleshooting_on")
	@DefaultStringValue("Debugging aktivieren")
	String krb_troubleshooting_on();

	@LocalizableResource.Key("krb.use")
	@DefaultStringValue("Verwenden")
	String krb_use();
	
	@LocalizableResource.Key("krb.valid.result.address")
	@DefaultStringValue("Adresse")
	String krb_valid_result_address();

	@LocalizableResource.Key("krb.valid.result.host")
	@DefaultStringValue("HOST")
	String krb_valid_result_host();

	@LocalizableResource.Key("krb.valid.result.http")
	@DefaultStringValue("HTTP")
	String krb_valid_result_http();

	@LocalizableResource.Key("krb.valid.result.result")
	@DefaultStringValue("Ergebnis")
	String krb_valid_result_result();
	
	@LocalizableResource.Key("krb.validate")
	@DefaultStringValue("Validieren")
	String krb_validate();
	
	@LocalizableResource.Key("krb.validate.CANNOT_CREATE_KRB_TICKET")
	@DefaultStringValue("Kerberos-Ticket kann nicht erstellt werden")
	String krb_validate_CANNOT_CREATE_KRB_TICKET();

	@LocalizableResource.Key("krb.validate.CANNOT_CREATE_SERVER_GSS_CREDENTIALS")
	@DefaultStringValue("GSS-Anmeldedaten f\u00c3\u00bcr den Server k\u00c3\u00b6nnen nicht erstellt werden")
	String krb_validate_CANNOT_CREATE_SERVER_GSS_CREDENTIALS();

	@LocalizableResource.Key("krb.validate.CANNOT_DECODE_KRB_TICKET")
	@DefaultStringValue("Kerberos-Ticket kann nicht entschl\u00c3\u00bcsselt werden.")
	String krb_validate_CANNOT_DECODE_KRB_TICKET();

	@LocalizableResource.Key("krb.validate.CANNOT_ESTABLISH")
	@DefaultStringValue("Der Kontext kann nicht erstellt werden. Ticketfehler.")
	String krb_validate_CANNOT_ESTABLISH();

	@LocalizableResource.Key("krb.validate.CANNOT_OBTAIN_GSS_CONTEXT")
	@DefaultStringValue("GSS-Kontext kann vom JAAS nicht abgerufen werden")
	String krb_validate_CANNOT_OBTAIN_GSS_CONTEXT();

	@LocalizableResource.Key("krb.validate.CREATED_KRB_TICKET")
	@DefaultStringValue("Das Kerberos-Ticket wurde erstellt.")
	String krb_validate_CREATED_KRB_TICKET();

	@LocalizableResource.Key("krb.validate.CREATE_SERVER_GSS_CREDENTIALS")
	@DefaultStringValue("Die GSS-Anmeldedaten f\u00c3\u00bcr den Server wurden erstellt.")
	String krb_validate_CREATE_SERVER_GSS_CREDENTIALS();

	@LocalizableResource.Key("krb.validate.DECODED_KRB_TICKET")
	@DefaultStringValue("Das Kerberos-Ticket wurde entschl\u00c3\u00bcsselt.")
	String krb_validate_DECODED_KRB_TICKET();

	/**
	 * The trailing space is part of the returned value. Callers that concatenate this text with a
	 * following fragment rely on it for spacing, so trimming it would run the words together.
	 */
	@LocalizableResource.Key("krb.validate.ESTABLISH")
	@DefaultStringValue("Der GSS-Kontext wurde erstellt. ")
	String krb_validate_ESTABLISH();

	@LocalizableResource.Key("krb.validate.GSS_API_ERROR")
	@DefaultStringValue("Fehler in GSS-API")
	String krb_validate_GSS_API_ERROR();

	@LocalizableResource.Key("krb.validate.JAAS_CONFIGURATION_OK")
	@DefaultStringValue("Die JAAS-Konfiguration ist korrekt.")
	String krb_validate_JAAS_CONFIGURATION_OK();

	@LocalizableResource.Key("krb.validate.KRB_TICKET_DELEGATION")
	@DefaultStringValue("Das Kerberos-Ticket kann delegiert werden. Die Konfiguration ist korrekt.")
	String krb_validate_KRB_TICKET_DELEGATION();

	@LocalizableResource.Key("krb.validate.KRB_TICKET_NO_DELEGATION")
	@DefaultStringValue("Kerberos-Ticket kann nicht delegiert werden.")
	String krb_validate_KRB_TICKET_NO_DELEGATION();

	@LocalizableResource.Key("krb.validate.LOGIN_CONF_ERROR")
	@DefaultStringValue("JAAS-Authentifizierungsfehler")
	String krb_validate_LOGIN_CONF_ERROR();

	/**
	 * The quoted parameter name is literal configuration text shown to the user. It should stay in
	 * sync with the name the server actually reads, and translations should leave it untranslated.
	 */
	@LocalizableResource.Key("krb.validate.NO_DOXIS4_WEBCUBE_JAAS_CONFIG")
	@DefaultStringValue("Der Parameter 'doxis4-webcube-jaas-config' kann mit JAAS nicht erreicht werden.")
	String krb_validate_NO_DOXIS4_WEBCUBE_JAAS_CONFIG();

	@LocalizableResource.Key("krb.validate.NO_LOGIN_CONF")
	@DefaultStringValue("Die Datei mit der JAAS-Konfiguration fehlt oder ist nicht zugreifbar.")
	String krb_validate_NO_LOGIN_CONF();

	@LocalizableResource.Key("krb.validate.OBTAINED_GSS_CONTEXT")
	@DefaultStringValue("GSS-Kontext vom JAAS erhalten")
	String krb_validate_OBTAINED_GSS_CONTEXT();

	/**
	 * This single message covers both a wrong service principal name and an unusable keytab. The
	 * caller cannot distinguish the two causes from this text.
	 */
	@LocalizableResource.Key("krb.validate.PRINCIPAL_KEYTAB_ERROR")
	@DefaultStringValue("Inkorrekter SPN oder keytab. Keine Anmeldung auf Basis des SPN oder Keytab m\u00c3\u00b6glich. F\u00c3\u00bcr JAAS ist ein Passwort erforderlich.")
	String krb_validate_PRINCIPAL_KEYTAB_ERROR();

	/**
	 * This text ends in a preposition with no object. The caller must append the subject, such as
	 * a name or URL, after it.
	 */
	@LocalizableResource.Key("krb.validate.authenticated.nok")
	@DefaultStringValue("Die Kerberos-Anmeldung kann nicht durchgef\u00c3\u00bchrt werden f\u00c3\u00bcr")
	String krb_validate_authenticated_nok();

	/**
	 * The colon marks this as a lead-in. The URLs are expected to be rendered after it by the
	 * caller.
	 */
	@LocalizableResource.Key("krb.validate.authenticated.ok")
	@DefaultStringValue("Verwenden Sie die folgenden URLs f\u00c3\u00bcr eine Kerberos-Anmeldung:")
	String krb_validate_authenticated_ok();

	@LocalizableResource.Key("krb.validate.info")
	@DefaultStringValue("Infos")
	String krb_validate_info();

	@LocalizableResource.Key("krb.validate.ticket.correct")
	@DefaultStringValue("Das Ticket ist g\u00c3\u00bcltig.")
	String krb_validate_ticket_correct();

	@LocalizableResource.Key("krb.validate.title")
	@DefaultStringValue("Ticket mit JAAS validieren")
	String krb_validate_title();
	
	@LocalizableResource.Key("krb.validate_pn")
	@DefaultStringValue("SPN validieren")
	String krb_validate_pn();

	@LocalizableResource.Key("krb.validate_spnego")
	@DefaultStringValue("SPNEGO- und Doxis4 CSB-Anmeldung validieren")
	String krb_validate_spnego();
	
	@LocalizableResource.Key("krb.value")
	@DefaultStringValue("Wert")
	String krb_value();

	@LocalizableResource.Key("krb.wizard_header")
	@DefaultStringValue("Kerberos-Assistent")
	String krb_wizard_header();
	
	/**
	 * Constants accessors return the text verbatim, so "{0}" arrives unformatted. The caller has
	 * to substitute the topic itself. With Constants, GWT performs no argument formatting, unlike
	 * its Messages interface.
	 */
	@LocalizableResource.Key("page.title.topic")
	@DefaultStringValue("Cubewiki {0}")
	String page_title_topic();

	/**
	 * "{0}" is returned literally and must be replaced by the caller with the subcategory count.
	 * Translations must keep the placeholder, or the substitution silently finds nothing.
	 */
	@LocalizableResource.Key("subcategories.page.info")
	@DefaultStringValue("Es werden {0} Unterkategorien in dieser Kategorie angezeigt:")
	String subcategories_page_info();

	/**
	 * This is the singular counterpart of subcategories.page.info and carries no placeholder. The
	 * caller chooses between the two by count.
	 */
	@LocalizableResource.Key("subcategory.page.info")
	@DefaultStringValue("Diese Kategorie enth\u00c3\u00a4lt folgende Unterkategorie:")
	String subcategory_page_info();

	@LocalizableResource.Key("subcategory.page.list")
	@DefaultStringValue("Unterkategorien")
	String subcategory_page_list();

	/**
	 * The accessors below supply tab captions. Their keys follow the "tab.common." prefix, which
	 * any resource file must match exactly.
	 */
	@LocalizableResource.Key("tab.common.comment")
	@DefaultStringValue("Diskussion")
	String tab_common_comment(); 
	
	@LocalizableResource.Key("tab.common.edit")
	@DefaultStringValue("Bearbeiten")
	String tab_common_edit(); 
	
	@LocalizableResource.Key("tab.common.history")
	@DefaultStringValue("Versionen/Autoren")
	String tab_common_history();
	
	@LocalizableResource.Key("tab.common.links")
	@DefaultStringValue("Links")
	String tab_common_links();
	
	@LocalizableResource.Key("tab.common.print")
	@DefaultStringValue("Ausdrucken")
	String tab_common_print();
	
	@LocalizableResource.Key("tab.common.special")
	@DefaultStringValue("Spezialseite")
	String tab_common_special();
	
	@LocalizableResource.Key("tab.common.view")
	@DefaultStringValue("Anzeigen")
	String tab_common_view();
	
	
	/**
	 * This is a free-text notice with no placeholders, so it is returned and shown as is.
	 */
	@LocalizableResource.Key("upload.desc")
	@DefaultStringValue("Bitte beachten Sie, dass wie auch f\u00c3\u00bcr Artikel andere Benutzer Ihre Dateien bearbeiten oder l\u00c3\u00b6schen k\u00c3\u00b6nnen.")
	String upload_desc();
	
	@LocalizableResource.Key("upload.error.directorycreate")
	@DefaultStringValue("Das Upload-Verzeichnis konnte nicht erzeugt werden.")
	String upload_error_directorycreate();
	
	@LocalizableResource.Key("upload.error.filename")
	@DefaultStringValue("Der Dateiname konnte nicht ermittelt werden.")
	String upload_error_filename();
	
	/**
	 * The rejected file type is to be inserted at "{0}" by the caller. This accessor does no
	 * substitution.
	 */
	@LocalizableResource.Key("upload.error.filetype")
	@DefaultStringValue("Der Dateityp ist nicht erlaubt ({0}).")
	String upload_error_filetype();
	
	@LocalizableResource.Key("upload.error.nodirectory")
	@DefaultStringValue("Das Upload-Verzeichnis konnte nicht gefunden werden.")
	String upload_error_nodirectory();
	
	@LocalizableResource.Key("upload.file.class")
	@DefaultStringValue("Dokumentklasse")
	String upload_file_class();
	
	@LocalizableResource.Key("upload.file.desc")
	@DefaultStringValue("Beschreibung/Quelle")
	String upload_file_desc();
	
	@LocalizableResource.Key("upload.file.dest")
	@DefaultStringValue("Dateiname \u00c3\u00a4ndern in")
	String upload_file_dest();
	
	@LocalizableResource.Key("upload.file.source")
	@DefaultStringValue("Quelldatei")
	String upload_file_source();
	
	@LocalizableResource.Key("upload.submit")
	@DefaultStringValue("Datei hochladen")
	String upload_submit();
	
	@LocalizableResource.Key("upload.title")
	@DefaultStringValue("Hochladen")
	String upload_title();
	
	@LocalizableResource.Key("upload.title.update")
	@DefaultStringValue("Datei aktualisieren")
	String upload_title_update();
	
	@LocalizableResource.Key("version.meta.author")
	@DefaultStringValue("Autor")
	String version_meta_author();
	
	@LocalizableResource.Key("version.meta.date")
	@DefaultStringValue("Datum")
	String version_meta_date();
	
	@LocalizableResource.Key("version.meta.version")
	@DefaultStringValue("Version")
	String version_meta_version();
	
	@LocalizableResource.Key("version.title")
	@DefaultStringValue("Versionsvergleich")
	String version_title();

	@LocalizableResource.Key("wiki.category")
	@DefaultStringValue("Kategorie")
	String wiki_category();

	@LocalizableResource.Key("wiki.difference.current.version")
	@DefaultStringValue("Aktuelle Version")
	String wiki_difference_current_version();

	/**
	 * The sentence stops at "von", so the caller appends the holder of the lock. A translation
	 * must keep the holder's position at the end, or the appended name will read wrongly.
	 */
	@LocalizableResource.Key("wiki.document.locked")
	@DefaultStringValue("Diese Wiki-Seite ist gesperrt von")
	String wiki_document_locked();

	@LocalizableResource.Key("wiki.edit.preview")
	@DefaultStringValue("Vorschau")
	String wiki_edit_preview();

	@LocalizableResource.Key("wiki.edit.publish")
	@DefaultStringValue("Ver\u00c3\u00b6ffentlichen")
	String wiki_edit_publish();

	@LocalizableResource.Key("wiki.edit.save")
	@DefaultStringValue("Speichern")
	String wiki_edit_save();

	@LocalizableResource.Key("wiki.edit.suggestion.bold")
	@DefaultStringValue("Fetter Text")
	String wiki_edit_suggestion_bold();

	@LocalizableResource.Key("wiki.edit.suggestion.extlink")
	@DefaultStringValue("Link zu einer externen Webseite")
	String wiki_edit_suggestion_extlink();

	@LocalizableResource.Key("wiki.edit.suggestion.heading1")
	@DefaultStringValue("\u00c3\u009cberschrift Text 1")
	String wiki_edit_suggestion_heading1();

	@LocalizableResource.Key("wiki.edit.suggestion.heading2")
	@DefaultStringValue("\u00c3\u009cberschrift Text 2")
	String wiki_edit_suggestion_heading2();

	@LocalizableResource.Key("wiki.edit.suggestion.heading3")
	@DefaultStringValue("\u00c3\u009cberschrift Text 3")
	String wiki_edit_suggestion_heading3();

	@LocalizableResource.Key("wiki.edit.suggestion.heading4")
	@DefaultStringValue("\u00c3\u009cberschrift Text 4")
	String wiki_edit_suggestion_heading4();

	/**
	 * Three keys share the default "Bild": suggestion, tooltip and image label. They stay separate
	 * so that each context can be translated differently.
	 */
	@LocalizableResource.Key("wiki.edit.suggestion.image")
	@DefaultStringValue("Bild")
	String wiki_edit_suggestion_image();

	@LocalizableResource.Key("wiki.edit.suggestion.italic")
	@DefaultStringValue("Kursiver Text")
	String wiki_edit_suggestion_italic();

	@LocalizableResource.Key("wiki.edit.suggestion.link")
	@DefaultStringValue("Link zur Wiki-Seite")
	String wiki_edit_suggestion_link();

	@LocalizableResource.Key("wiki.edit.suggestion.strike")
	@DefaultStringValue("Durchgestrichener Text")
	String wiki_edit_suggestion_strike();

	@LocalizableResource.Key("wiki.edit.suggestion.underline")
	@DefaultStringValue("Unterstrichener Text")
	String wiki_edit_suggestion_underline();

	@LocalizableResource.Key("wiki.edit.tooltip.bold")
	@DefaultStringValue("Fett")
	String wiki_edit_tooltip_bold();

	@LocalizableResource.Key("wiki.edit.tooltip.extlink")
	@DefaultStringValue("Externer Link")
	String wiki_edit_tooltip_extlink();

	@LocalizableResource.Key("wiki.edit.tooltip.heading1")
	@DefaultStringValue("\u00c3\u009cberschrift Ebene 1")
	String wiki_edit_tooltip_heading1();

	@LocalizableResource.Key("wiki.edit.tooltip.heading2")
	@DefaultStringValue("\u00c3\u009cberschrift Ebene 2")
	String wiki_edit_tooltip_heading2();

	@LocalizableResource.Key("wiki.edit.tooltip.heading3")
	@DefaultStringValue("\u00c3\u009cberschrift Ebene 3")
	String wiki_edit_tooltip_heading3();

	@LocalizableResource.Key("wiki.edit.tooltip.heading4")
	@DefaultStringValue("\u00c3\u009cberschrift Ebene 4")
	String wiki_edit_tooltip_heading4();

	/**
	 * This uses the same default as wiki.edit.suggestion.image but remains a distinct key. Merging
	 * the two would force one translation for both uses.
	 */
	@LocalizableResource.Key("wiki.edit.tooltip.image")
	@DefaultStringValue("Bild")
	String wiki_edit_tooltip_image();

	@LocalizableResource.Key("wiki.edit.tooltip.italic")
	@DefaultStringValue("Kursiv")
	String wiki_edit_tooltip_italic();

	@LocalizableResource.Key("wiki.edit.tooltip.link")
	@DefaultStringValue("Link")
	String wiki_edit_tooltip_link();

	@LocalizableResource.Key("wiki.edit.tooltip.strike")
	@DefaultStringValue("Durchstreichen")
	String wiki_edit_tooltip_strike();

	@LocalizableResource.Key("wiki.edit.tooltip.toc")
	@DefaultStringValue("Inhaltsverzeichnis")
	String wiki_edit_tooltip_toc();

	@LocalizableResource.Key("wiki.edit.tooltip.underline")
	@DefaultStringValue("Unterstreichen")
	String wiki_edit_tooltip_underline();

	@LocalizableResource.Key("wiki.image.currentversion")
	@DefaultStringValue("aktuell")
	String wiki_image_currentversion();

	@LocalizableResource.Key("wiki.image.datetime")
	@DefaultStringValue("Datum/Zeit")
	String wiki_image_datetime();

	/**
	 * The key is spelled "dimenesions", and any resource file must use exactly this spelling to be
	 * picked up. Correcting it here alone would drop existing translations back to the default.
	 */
	@LocalizableResource.Key("wiki.image.dimenesions")
	@DefaultStringValue("Abmessungen")
	String wiki_image_dimenesions();

	@LocalizableResource.Key("wiki.image.filesize")
	@DefaultStringValue("Dateigr\u00c3\u00b6\u00c3\u009fe")
	String wiki_image_filesize();

	@LocalizableResource.Key("wiki.image.history")
	@DefaultStringValue("Dateihistorie")
	String wiki_image_history();

	@LocalizableResource.Key("wiki.image.image")
	@DefaultStringValue("Bild")
	String wiki_image_image();

	@LocalizableResource.Key("wiki.image.mimetype")
	@DefaultStringValue("MIME-Typ")
	String wiki_image_mimetype();

	@LocalizableResource.Key("wiki.image.pixel")
	@DefaultStringValue("Pixel")
	String wiki_image_pixel();

	@LocalizableResource.Key("wiki.image.resolution.na")
	@DefaultStringValue("Keine h\u00c3\u00b6here Aufl\u00c3\u00b6sung verf\u00c3\u00bcgbar.")
	String wiki_image_resolution_na();

	@LocalizableResource.Key("wiki.nosearchclassdefined.error")
	@DefaultStringValue("Keine Suchklasse angegeben")
	String wiki_nosearchclassdefined_error();

	@LocalizableResource.Key("wiki.page.content.missing")
	@DefaultStringValue("Es existieren noch keine Inhalte f\u00c3\u00bcr diese Seite")
	String wiki_page_content_missing();

	@LocalizableResource.Key("wiki.resultdialognotfound.error")
	@DefaultStringValue("Trefferliste konnte nicht gefunden werden")
	String wiki_resultdialognotfound_error();

	@LocalizableResource.Key("wiki.search.createPage")
	@DefaultStringValue("Sie k\u00c3\u00b6nnen die Seite hier erstellen:")
	String wiki_search_createPage();

	@LocalizableResource.Key("wiki.search.error")
	@DefaultStringValue("Suche konnte nicht ausgef\u00c3\u00bchrt werden")
	String wiki_search_error();

	@LocalizableResource.Key("wiki.search.noResult")
	@DefaultStringValue("F\u00c3\u00bcr die Suchanfrage wurden keine Ergebnisse gefunden.")
	String wiki_search_noResult();

	/**
	 * There are two positional placeholders. "{0}" and "{1}" are filled by the caller, in that
	 * order, with the search term and the scope. Translations may reorder them but must keep both
	 * indices.
	 */
	@LocalizableResource.Key("wiki.search.topic")
	@DefaultStringValue("Suchergebnis f\u00c3\u00bcr {0} in {1}")
	String wiki_search_topic();

	/**
	 * This variant has only "{0}" and is used when there is no second value to show alongside the
	 * search term.
	 */
	@LocalizableResource.Key("wiki.search.topic.noshortcut")
	@DefaultStringValue("Suchergebnis f\u00c3\u00bcr {0}")
	String wiki_search_topic_noshortcut();

	@LocalizableResource.Key("wiki.searchclassnotfound.error")
	@DefaultStringValue("Suchklasse konnte nicht gefunden werden")
	String wiki_searchclassnotfound_error();

	/**
	 * This is a warning text, so the caller decides whether to proceed. Nothing here blocks
	 * navigation.
	 */
	@LocalizableResource.Key("wiki.view.changes.not.saved")
	@DefaultStringValue("Wenn Sie fortfahren, gehen nicht gespeicherte \u00c3\u0084nderungen verloren.")
	String wiki_view_changes_not_saved();

	@LocalizableResource.Key("wiki.view.choose.content.type")
	@DefaultStringValue("W\u00c3\u00a4hlen Sie den Inhaltstyp der neuen Seite:")
	String wiki_view_choose_content_type();

	/**
	 * This is phrased as a yes/no question, so the caller presents it with a choice rather than as
	 * a plain notice.
	 */
	@LocalizableResource.Key("wiki.view.choose.newest.version")
	@DefaultStringValue("Es existiert eine nicht ver\u00c3\u00b6ffentlichte Version des Dokuments. Wollen Sie dieses anzeigen?")
	String wiki_view_choose_newest_version();

	/**
	 * "{0}" is substituted by the caller with the reference to the other meanings, typically a
	 * link. This accessor returns the raw pattern.
	 */
	@LocalizableResource.Key("wiki.view.disambiguation")
	@DefaultStringValue("Der Titel dieses Artikels ist mehrdeutig. Weitere Bedeutungen sind unter {0} aufgef\u00c3\u00bchrt.")
	String wiki_view_disambiguation();

	@LocalizableResource.Key("wiki.view.redirectedfrom")
	@DefaultStringValue("Umgeleitet von")
	String wiki_view_redirectedfrom();

	@LocalizableResource.Key("wiki.view.set.default.content.type")
	@DefaultStringValue("Als Standard setzen.")
	String wiki_view_set_default_content_type();
	
}
