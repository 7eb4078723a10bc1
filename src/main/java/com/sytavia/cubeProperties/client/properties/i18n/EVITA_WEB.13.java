package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {
	
	/**
	 * This is a headline shown in place of a web address. Keys in this interface are grouped by
	 * their TXT_ prefix order, which keeps the file aligned with the properties files.
	 */
	@DefaultStringValue("Die Web-Adresse wird in Doxis4 webCube nicht angezeigt")
	@Key("TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE")
	String TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE();
	@DefaultStringValue("Verkn\u00c3\u00BCpfungen erfassen")
	@Key("TXT_CONTENT_LINK_RIBBON_PANEL")
	String TXT_CONTENT_LINK_RIBBON_PANEL();
	@DefaultStringValue("Netzwerkpfad eingeben")
	@Key("TXT_CONTENT_LINK_UNC")
	String TXT_CONTENT_LINK_UNC();
	@DefaultStringValue("Web-Adresse eingeben")
	@Key("TXT_CONTENT_LINK_URL")
	String TXT_CONTENT_LINK_URL();
	@DefaultStringValue("Neue Zugriffsregel")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE")
	String TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE();
	@DefaultStringValue("Index \u00c3\u00A4ndern")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER")
	String TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER();
	@DefaultStringValue("Zugriffsregel l\u00c3\u00B6schen")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE")
	String TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE();
	@DefaultStringValue("Zugriffsregel \u00c3\u00A4ndern")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE")
	String TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE();
	@DefaultStringValue("Akten")
	@Key("TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER")
	String TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER();
	@DefaultStringValue("Global")
	@Key("TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE")
	String TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE();
	@DefaultStringValue("Vorg\u00c3\u00A4nge")
	@Key("TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE")
	String TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE();
	/**
	 * This is a standalone confirmation question. Longer confirmations such as
	 * TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM embed the same sentence in their own text, so
	 * changing the wording here does not update them.
	 */
	@DefaultStringValue("M\u00c3\u00B6chten Sie fortfahren?")
	@Key("TXT_CONTINUE")
	String TXT_CONTINUE();
	@DefaultStringValue("Eingabefeld")
	@Key("TXT_CONTROL")
	String TXT_CONTROL();
	@DefaultStringValue("Dokument kopieren")
	@Key("TXT_COPY_DOCUMENT_FROM_CLIPBOARD")
	String TXT_COPY_DOCUMENT_FROM_CLIPBOARD();
	@DefaultStringValue("Link kopieren")
	@Key("TXT_COPY_TO_CLIPBOARD")
	String TXT_COPY_TO_CLIPBOARD();
	@DefaultStringValue("Anzahl")
	@Key("TXT_COUNT")
	String TXT_COUNT();
	@DefaultStringValue("Ersteller")
	@Key("TXT_CREATED_BY")
	String TXT_CREATED_BY();
	@DefaultStringValue("Annotationsebene erstellen")
	@Key("TXT_CREATE_ANNOTATION_LAYER")
	String TXT_CREATE_ANNOTATION_LAYER();
	/**
	 * The %1 placeholder is not filled in by Constants, which has no argument formatting. The
	 * caller must replace %1 with the sharing source before display. Translations must keep the %1
	 * token or the substitution silently does nothing.
	 */
	@DefaultStringValue("Erzeugt durch Teilen von %1")
	@Key("TXT_CREATE_BY_SHARING")
	String TXT_CREATE_BY_SHARING();
	@DefaultStringValue("Dokumentendaten hinzuf\u00c3\u00BCgen")
	@Key("TXT_CREATE_DOCUMENT_DATA")
	String TXT_CREATE_DOCUMENT_DATA();
	@DefaultStringValue("Neu von Vorlage")
	@Key("TXT_CREATE_DOCUMENT_TEMPLATE")
	String TXT_CREATE_DOCUMENT_TEMPLATE();
	@DefaultStringValue("Dokument versionieren")
	@Key("TXT_CREATE_DOCUMENT_VERSION")
	String TXT_CREATE_DOCUMENT_VERSION();
	@DefaultStringValue("Ordner erstellen")
	@Key("TXT_CREATE_FILE_FOLDER")
	String TXT_CREATE_FILE_FOLDER();
	@DefaultStringValue("Neues Verzeichnis erstellen")
	@Key("TXT_CREATE_NEW_DIRECTORY")
	String TXT_CREATE_NEW_DIRECTORY();
	@DefaultStringValue("Neue freigegebene Version erstellen")
	@Key("TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION")
	String TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION();
	@DefaultStringValue("Neuen Ordner erstellen")
	@Key("TXT_CREATE_NEW_FOLDER")
	String TXT_CREATE_NEW_FOLDER();
	@DefaultStringValue("Register auf oberster Ebene")
	@Key("TXT_CREATE_NODE_ON_TOP_LEVEL")
	String TXT_CREATE_NODE_ON_TOP_LEVEL();
	@DefaultStringValue("Pers\u00c3\u00B6nliches Verzeichnis erstellen")
	@Key("TXT_CREATE_PERSONAL_DIRECTORY")
	String TXT_CREATE_PERSONAL_DIRECTORY();
	@DefaultStringValue("\u00c3\u0096ffentliches Verzeichnis erstellen")
	@Key("TXT_CREATE_PUBLIC_DIRECTORY")
	String TXT_CREATE_PUBLIC_DIRECTORY();
	@DefaultStringValue("Signatur hinzuf\u00c3\u00BCgen")
	@Key("TXT_CREATE_SIGNATURE")
	String TXT_CREATE_SIGNATURE();
	@DefaultStringValue("Versionen - Arbeitsversion erstellen")
	@Key("TXT_CREATE_WORKING_VERSION")
	String TXT_CREATE_WORKING_VERSION();
	@DefaultStringValue("Erstellungsdatum")
	@Key("TXT_CREATION_DATE")
	String TXT_CREATION_DATE();
	@DefaultStringValue("Gibt das Erstellungsdatum des Abonnements an.")
	@Key("TXT_CREATION_DATE_TOOLTIP")
	String TXT_CREATION_DATE_TOOLTIP();
	@DefaultStringValue("Keine Verwendungen verf\u00c3\u00BCgbar")
	@Key("TXT_CROSSREFERENCED_EMPTY")
	String TXT_CROSSREFERENCED_EMPTY();
	/**
	 * Two placeholders: %1 is replaced first and %2 second by the caller. A translation may
	 * reorder them in the sentence, but both tokens must remain.
	 */
	@DefaultStringValue("%1 in Register %2")
	@Key("TXT_CROSSREFERENCED_IN_FOLDER")
	String TXT_CROSSREFERENCED_IN_FOLDER();
	/**
	 * This shares the "%1 in %2" shape with TXT_CROSSREFERENCED_IN_FOLDER but has its own key, so
	 * the two can be translated differently.
	 */
	@DefaultStringValue("%1 in %2")
	@Key("TXT_CROSSREFERENCED_IN_WORKBASKET")
	String TXT_CROSSREFERENCED_IN_WORKBASKET();
	@DefaultStringValue("CSV-Trennzeichen")
	@Key("TXT_CSV_DELIMITER")
	String TXT_CSV_DELIMITER();
	/**
	 * This is a long single-line text. Translations should keep it as one properties value, using
	 * line continuation if it is split, so the key still resolves to the full sentence.
	 */
	@DefaultStringValue("Bisher haben Sie mit einer \u00c3\u00A4lteren Version von Doxis4 webCube gearbeitet. Um die neue Version zu verwenden, l\u00c3\u00B6schen Sie den Cache Ihres Webbrowsers und aktualisieren Sie die Webseite.")
	@Key("TXT_CUBE_VERSION_OUT_OF_DATE")
	String TXT_CUBE_VERSION_OUT_OF_DATE();
	@DefaultStringValue("Aktuelle Mitglieder:")
	@Key("TXT_CURRENT_MEMBERS")
	String TXT_CURRENT_MEMBERS();
	/**
	 * The \n\n escapes put a blank line before the question. The break only shows where the
	 * displaying widget keeps line breaks in plain text.
	 */
	@DefaultStringValue("In dieser Registerkarte sind Ablagevorg\u00c3\u00A4nge aktiv. Durch diese Aktion werden die Ablagevorg\u00c3\u00A4nge abgebrochen.\n\nM\u00c3\u00B6chten Sie fortfahren?")
	@Key("TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM")
	String TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM();
	@DefaultStringValue("Offene Aufgaben")
	@Key("TXT_CURRENT_TASK")
	String TXT_CURRENT_TASK();
	@DefaultStringValue("Aktuelle Version")
	@Key("TXT_CURRENT_VERSION")
	String TXT_CURRENT_VERSION();
	/**
	 * The parentheses are part of the displayed label text, not formatting added by the caller.
	 */
	@DefaultStringValue("(Definieren)")
	@Key("TXT_CUSTOM")
	String TXT_CUSTOM();
	@DefaultStringValue("Benutzerdefinierter Filter")
	@Key("TXT_CUSTOM_FILTER")
	String TXT_CUSTOM_FILTER();
	@DefaultStringValue("Dashboard")
	@Key("TXT_DASHBOARD")
	String TXT_DASHBOARD();
	@DefaultStringValue("Das Dashboard-Element wurde gel\u00c3\u00B6scht.")
	@Key("TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED")
	String TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED();
	@DefaultStringValue("Dashboards")
	@Key("TXT_DASHBOARDS")
	String TXT_DASHBOARDS();
	@DefaultStringValue("Neues Dashboard")
	@Key("TXT_DASHBOARD_NEW")
	String TXT_DASHBOARD_NEW();
	@DefaultStringValue("Pers\u00c3\u00B6nliche Dashboards")
	@Key("TXT_DASHBOARD_PRIVATE")
	String TXT_DASHBOARD_PRIVATE();
	@DefaultStringValue("\u00c3\u0096ffentliche Dashboards")
	@Key("TXT_DASHBOARD_PUBLIC")
	String TXT_DASHBOARD_PUBLIC();
	@DefaultStringValue("Datenbank")
	@Key("TXT_DATABASE")
	String TXT_DATABASE();
	@DefaultStringValue("Verzeichnisse (\u00c3\u00B6ffentlich)")
	@Key("TXT_DATABASE_DIRECTORY_REP")
	String TXT_DATABASE_DIRECTORY_REP();
	@DefaultStringValue("Verzeichnisse (pers\u00c3\u00B6nlich)")
	@Key("TXT_DATABASE_FAVORITE_REP")
	String TXT_DATABASE_FAVORITE_REP();
	@DefaultStringValue("Datenbank (ID)")
	@Key("TXT_DATABASE_ID")
	String TXT_DATABASE_ID();
	@DefaultStringValue("Datenbank (Name)")
	@Key("TXT_DATABASE_NAME")
	String TXT_DATABASE_NAME();
	@DefaultStringValue("Datenbankauswahl")
	@Key("TXT_DATABASE_SELECTION")
	String TXT_DATABASE_SELECTION();
	@DefaultStringValue("Datenbank (Kurzname)")
	@Key("TXT_DATABASE_SHORTNAME")
	String TXT_DATABASE_SHORTNAME();
	@DefaultStringValue("Datum")
	@Key("TXT_DATE")
	String TXT_DATE();
	/**
	 * This has the same default text as TXT_DATE_CONTROL below. Both keys exist, and callers
	 * choose by key, so neither can be removed without checking which one a caller uses.
	 */
	@DefaultStringValue("Datumsfeld")
	@Key("TXT_DATECONTROL")
	String TXT_DATECONTROL();
	/**
	 * This is the duplicate of TXT_DATECONTROL. Keep both entries unless all references are moved
	 * to one.
	 */
	@DefaultStringValue("Datumsfeld")
	@Key("TXT_DATE_CONTROL")
	String TXT_DATE_CONTROL();
	@DefaultStringValue("Datumsformat")
	@Key("TXT_DATE_FORMAT")
	String TXT_DATE_FORMAT();
	@DefaultStringValue("Von")
	@Key("TXT_DATE_FROM")
	String TXT_DATE_FROM();
	@DefaultStringValue("Bis")
	@Key("TXT_DATE_TO")
	String TXT_DATE_TO();
	@DefaultStringValue("Tag")
	@Key("TXT_DAY")
	String TXT_DAY();
	@DefaultStringValue("Tag(e)")
	@Key("TXT_DAYS")
	String TXT_DAYS();
	/**
	 * The weekday entries are listed alphabetically by key, not in calendar order. Code that needs
	 * week order has to pick them individually.
	 */
	@DefaultStringValue("Freitag")
	@Key("TXT_DAYS_FRIDAY")
	String TXT_DAYS_FRIDAY();
	@DefaultStringValue("Montag")
	@Key("TXT_DAYS_MONDAY")
	String TXT_DAYS_MONDAY();
	@DefaultStringValue("Samstag")
	@Key("TXT_DAYS_SATURDAY")
	String TXT_DAYS_SATURDAY();
	@DefaultStringValue("Sonntag")
	@Key("TXT_DAYS_SUNDAY")
	String TXT_DAYS_SUNDAY();
	@DefaultStringValue("Donnerstag")
	@Key("TXT_DAYS_THURSDAY")
	String TXT_DAYS_THURSDAY();
	@DefaultStringValue("Dienstag")
	@Key("TXT_DAYS_TUESDAY")
	String TXT_DAYS_TUESDAY();
	@DefaultStringValue("Mittwoch")
	@Key("TXT_DAYS_WEDNESDAY")
	String TXT_DAYS_WEDNESDAY();
	@DefaultStringValue("Steuerelement zur Datensatzauswahl")
	@Key("TXT_DBRECORD_SELECTOR")
	String TXT_DBRECORD_SELECTOR();
	@DefaultStringValue("Standard")
	@Key("TXT_DEFAULT")
	String TXT_DEFAULT();
	/**
	 * These theme names are only display labels. Theme selection elsewhere goes by key, so the
	 * German words can change freely.
	 */
	@DefaultStringValue("Dunkel")
	@Key("TXT_DEFAULT_BLACK_THEME")
	String TXT_DEFAULT_BLACK_THEME();
	@DefaultStringValue("Blau")
	@Key("TXT_DEFAULT_BLUE_THEME")
	String TXT_DEFAULT_BLUE_THEME();
	@DefaultStringValue("Klassisch")
	@Key("TXT_DEFAULT_CLASSIC_THEME")
	String TXT_DEFAULT_CLASSIC_THEME();
	@DefaultStringValue("Verhalten beim \u00c3\u0096ffnen einer Akte")
	@Key("TXT_DEFAULT_RECORD_OPEN")
	String TXT_DEFAULT_RECORD_OPEN();
	@DefaultStringValue("Verhalten beim \u00c3\u0096ffnen einer Aufgabe")
	@Key("TXT_DEFAULT_WORKITEM_OPEN")
	String TXT_DEFAULT_WORKITEM_OPEN();
	@DefaultStringValue("L\u00c3\u00B6schsperre")
	@Key("TXT_DELCLOSES")
	String TXT_DELCLOSES();
	@DefaultStringValue("Weiterleitung")
	@Key("TXT_DELEGATE")
	String TXT_DELEGATE();
	@DefaultStringValue("Weiterleitung f\u00c3\u00BCr Postkorb %1")
	@Key("TXT_DELEGATE_FOR_WORKBASKET")
	String TXT_DELEGATE_FOR_WORKBASKET();
	@DefaultStringValue("Nach Bearbeitung zur\u00c3\u00BCck an mich")
	@Key("TXT_DELEGATE_RETURN_AFTER_WORK")
	String TXT_DELEGATE_RETURN_AFTER_WORK();
	@DefaultStringValue("Aufgaben weiterleiten")
	@Key("TXT_DELEGATE_TASK")
	String TXT_DELEGATE_TASK();
	@DefaultStringValue("(gel\u00c3\u00B6schte Dokumente)")
	@Key("TXT_DELETED_DOCUMENTS")
	String TXT_DELETED_DOCUMENTS();
	@DefaultStringValue("Annotation l\u00c3\u00B6schen...")
	@Key("TXT_DELETE_ANNOTATION")
	String TXT_DELETE_ANNOTATION();
	@DefaultStringValue("Annotationsebene l\u00c3\u00B6schen")
	@Key("TXT_DELETE_ANNOTATION_LAYER")
	String TXT_DELETE_ANNOTATION_LAYER();
	@DefaultStringValue("Notiz l\u00c3\u00B6schen")
	@Key("TXT_DELETE_COMMENT")
	String TXT_DELETE_COMMENT();
	@DefaultStringValue("Verzeichnis l\u00c3\u00B6schen")
	@Key("TXT_DELETE_DIRECTORY")
	String TXT_DELETE_DIRECTORY();
	@DefaultStringValue("Dokumentendaten entfernen")
	@Key("TXT_DELETE_DOCUMENT_DATA")
	String TXT_DELETE_DOCUMENT_DATA();
	@DefaultStringValue("Datei l\u00c3\u00B6schen")
	@Key("TXT_DELETE_FILE")
	String TXT_DELETE_FILE();
	@DefaultStringValue("Ordner l\u00c3\u00B6schen")
	@Key("TXT_DELETE_FILE_FOLDER")
	String TXT_DELETE_FILE_FOLDER();
	@DefaultStringValue("Aktenregister logisch l\u00c3\u00B6schen")
	@Key("TXT_DELETE_FOLDER_NODE_LOGICALLY")
	String TXT_DELETE_FOLDER_NODE_LOGICALLY();
	@DefaultStringValue("Layout l\u00c3\u00B6schen")
	@Key("TXT_DELETE_LAYOUT")
	String TXT_DELETE_LAYOUT();
	/**
	 * The default text is identical to TXT_DELETE_RELATIONSHIP. The separate keys let the link and
	 * the relationship actions be worded differently per locale.
	 */
	@DefaultStringValue("Verkn\u00c3\u00BCpfung l\u00c3\u00B6schen")
	@Key("TXT_DELETE_LINK")
	String TXT_DELETE_LINK();
	@DefaultStringValue("Register l\u00c3\u00B6schen")
	@Key("TXT_DELETE_NODE")
	String TXT_DELETE_NODE();
	@DefaultStringValue("Aufgabenverkn\u00c3\u00BCpfung l\u00c3\u00B6schen")
	@Key("TXT_DELETE_PROCESS_REFERENZ")
	String TXT_DELETE_PROCESS_REFERENZ();
	@DefaultStringValue("Eigene Bewertung l\u00c3\u00B6schen")
	@Key("TXT_DELETE_RATING")
	String TXT_DELETE_RATING();
	@DefaultStringValue("Referenz l\u00c3\u00B6schen")
	@Key("TXT_DELETE_REFERENCE")
	String TXT_DELETE_REFERENCE();
	/**
	 * This shares its default text with TXT_DELETE_LINK; see that entry.
	 */
	@DefaultStringValue("Verkn\u00c3\u00BCpfung l\u00c3\u00B6schen")
	@Key("TXT_DELETE_RELATIONSHIP")
	String TXT_DELETE_RELATIONSHIP();
	@DefaultStringValue("Repr\u00c3\u00A4sentation l\u00c3\u00B6schen")
	@Key("TXT_DELETE_REPRESENTATION")
	String TXT_DELETE_REPRESENTATION();
	@DefaultStringValue("Signatur l\u00c3\u00B6schen")
	@Key("TXT_DELETE_SIGNATURE")
	String TXT_DELETE_SIGNATURE();
	@DefaultStringValue("URL l\u00c3\u00B6schen")
	@Key("TXT_DELETE_URL")
	String TXT_DELETE_URL();
	/**
	 * This is the confirmation shown before an irreversible delete of documents and their
	 * predecessor versions. Keep the closing question, because the dialog offers a yes/no choice
	 * on this text.
	 */
	@DefaultStringValue("Diese Aktion l\u00c3\u00B6scht die ausgew\u00c3\u00A4hlten Dokumente und Ihre Vorg\u00c3\u00A4ngerversionen unwiderruflich. M\u00c3\u00B6chten Sie fortfahren?")
	@Key("TXT_DELNOTE")
	String TXT_DELNOTE();
	
}
