package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

  	/**
  	 * Property keys are case sensitive, so the mixed-case suffix "Annotations" must match the
  	 * properties files character for character.
  	 */
  	@DefaultStringValue("Als PDF mit Annotationen exportieren")
  	@Key("TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations")
  	String TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations();

  	@DefaultStringValue("Exportformat")
  	@Key("TXT_EXPORTVIEW_FORMAT")
  	String TXT_EXPORTVIEW_FORMAT();

  	@DefaultStringValue("Content-Objekte")
  	@Key("TXT_EXPORTVIEW_PARTDOC")
  	String TXT_EXPORTVIEW_PARTDOC();

  	@DefaultStringValue("Alle Repr\u00c3\u00a4sentationen anzeigen")
  	@Key("TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS")
  	String TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS();

  	@DefaultStringValue("Nur Standard-Repr\u00c3\u00a4sentationen anzeigen")
  	@Key("TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS")
  	String TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS();

  	@DefaultStringValue("Externe Empf\u00c3\u00a4nger")
  	@Key("TXT_EXTERNAL_RECEIVER")
  	String TXT_EXTERNAL_RECEIVER();

  	@DefaultStringValue("Gibt die externen Empf\u00c3\u00a4nger des Abonnements an.")
  	@Key("TXT_EXTERNAL_RECEIVER_TOOLTIP")
  	String TXT_EXTERNAL_RECEIVER_TOOLTIP();

  	@DefaultStringValue("Favoriten")
  	@Key("TXT_FAVORITES")
  	String TXT_FAVORITES();

  	@DefaultStringValue("Trefferliste zu Favoriten hinzuf\u00c3\u00bcgen")
  	@Key("TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES")
  	String TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES();

  	@DefaultStringValue("Zu Favoriten hinzuf\u00c3\u00bcgen")
  	@Key("TXT_FAVORITES_ADD_TO_FAVORITES")
  	String TXT_FAVORITES_ADD_TO_FAVORITES();

  	@DefaultStringValue("Aus Favoriten entfernen")
  	@Key("TXT_FAVORITES_REMOVE_FROM_FAVORITES")
  	String TXT_FAVORITES_REMOVE_FROM_FAVORITES();

  	@DefaultStringValue("Favorit umbenennen")
  	@Key("TXT_FAVORITES_SETUP")
  	String TXT_FAVORITES_SETUP();

  	@DefaultStringValue("Favorit existiert bereits unter diesem Namen")
  	@Key("TXT_FAVORITE_ALREADY_EXISTS")
  	String TXT_FAVORITE_ALREADY_EXISTS();

  	@DefaultStringValue("Zur Startseite hinzuf\u00c3\u00bcgen")
  	@Key("TXT_FAV_AUTOSTART_ADD")
  	String TXT_FAV_AUTOSTART_ADD();

  	@DefaultStringValue("Von Startseite entfernen")
  	@Key("TXT_FAV_AUTOSTART_REMOVE")
  	String TXT_FAV_AUTOSTART_REMOVE();

  	@DefaultStringValue("CQL")
  	@Key("TXT_FAV_CQL")
  	String TXT_FAV_CQL();

  	/**
  	 * Constants does no formatting, so the %1 placeholder comes back unchanged. The caller must
  	 * replace it, for example with a hit count of 12 to get "12 Treffer gefunden". Translations
  	 * must keep the exact token %1, or the substitution finds nothing to replace.
  	 */
  	@DefaultStringValue("%1 Treffer gefunden")
  	@Key("TXT_FAV_CQL_HITS_FOUND")
  	String TXT_FAV_CQL_HITS_FOUND();

  	@DefaultStringValue("Test")
  	@Key("TXT_FAV_CQL_TEST")
  	String TXT_FAV_CQL_TEST();

  	@DefaultStringValue("Expliziter Suchzeitraum")
  	@Key("TXT_FAV_DATE_OPT1")
  	String TXT_FAV_DATE_OPT1();

  	@DefaultStringValue("Suchzeitraum bis zum heutigen Datum verschieben")
  	@Key("TXT_FAV_DATE_OPT2")
  	String TXT_FAV_DATE_OPT2();

  	@DefaultStringValue("Suchzeitraum bis zum heutigen Datum erweitern")
  	@Key("TXT_FAV_DATE_OPT3")
  	String TXT_FAV_DATE_OPT3();

  	@DefaultStringValue("Welcher Suchzeitraum soll verwendet werden?")
  	@Key("TXT_FAV_DATE_OPT_HEADING")
  	String TXT_FAV_DATE_OPT_HEADING();

  	@DefaultStringValue("Favoritenname")
  	@Key("TXT_FAV_NAME")
  	String TXT_FAV_NAME();

  	@DefaultStringValue("Dokument")
  	@Key("TXT_FAV_NAME_DOC")
  	String TXT_FAV_NAME_DOC();

  	@DefaultStringValue("Trefferliste")
  	@Key("TXT_FAV_NAME_DOCHITLIST")
  	String TXT_FAV_NAME_DOCHITLIST();

  	@DefaultStringValue("Dokumentensuche")
  	@Key("TXT_FAV_NAME_DOCSEARCHRESULT")
  	String TXT_FAV_NAME_DOCSEARCHRESULT();

  	@DefaultStringValue("Akte")
  	@Key("TXT_FAV_NAME_FOLDER")
  	String TXT_FAV_NAME_FOLDER();

  	@DefaultStringValue("Suche")
  	@Key("TXT_FAV_NAME_SEARCHRESULT")
  	String TXT_FAV_NAME_SEARCHRESULT();

  	@DefaultStringValue("Aufgabe")
  	@Key("TXT_FAV_NAME_TASK")
  	String TXT_FAV_NAME_TASK();

  	@DefaultStringValue("Aufgabensuche")
  	@Key("TXT_FAV_NAME_WFSEARCHRESULT")
  	String TXT_FAV_NAME_WFSEARCHRESULT();

  	/**
  	 * This has the same default text as TXT_FAV_NAME_TASK. The two keys are kept apart so that
  	 * each can get its own translation. Merging them would force one wording on both favorite
  	 * types.
  	 */
  	@DefaultStringValue("Aufgabe")
  	@Key("TXT_FAV_NAME_WORKITEM")
  	String TXT_FAV_NAME_WORKITEM();

  	/**
  	 * This has the same default as TXT_FAVORITES_SETUP. Callers pick the key by context, so keep
  	 * both even though the German text is the same.
  	 */
  	@DefaultStringValue("Favorit umbenennen")
  	@Key("TXT_FAV_RENAME")
  	String TXT_FAV_RENAME();

  	@DefaultStringValue("Fax:")
  	@Key("TXT_FAX")
  	String TXT_FAX();

  	/**
  	 * The %1 here is also substituted by the caller, not by GWT. With a count of 3 the result
  	 * reads "3 neue Einträge". The zero case has its own text in TXT_FEED_COUNT_TITLE_EMPTY, so
  	 * callers choose which key to use rather than passing 0.
  	 */
  	@DefaultStringValue("%1 neue Eintr\u00c3\u00a4ge")
  	@Key("TXT_FEED_COUNT_TITLE")
  	String TXT_FEED_COUNT_TITLE();

  	@DefaultStringValue("keine neuen Eintr\u00c3\u00a4ge vorhanden")
  	@Key("TXT_FEED_COUNT_TITLE_EMPTY")
  	String TXT_FEED_COUNT_TITLE_EMPTY();

  	@DefaultStringValue("Erste Seite")
  	@Key("TXT_FEED_FIRST_PAGE")
  	String TXT_FEED_FIRST_PAGE();

  	@DefaultStringValue("Notizen ausblenden")
  	@Key("TXT_FEED_HIDE_COMMENT_ENTRIES")
  	String TXT_FEED_HIDE_COMMENT_ENTRIES();

  	@DefaultStringValue("Historie ausblenden")
  	@Key("TXT_FEED_HIDE_HISTORY_ENTRIES")
  	String TXT_FEED_HIDE_HISTORY_ENTRIES();

  	@DefaultStringValue("Bewertungen ausblenden")
  	@Key("TXT_FEED_HIDE_RATING_ENTRIES")
  	String TXT_FEED_HIDE_RATING_ENTRIES();

  	@DefaultStringValue("Aufgaben ausblenden")
  	@Key("TXT_FEED_HIDE_TASK_ENTRIES")
  	String TXT_FEED_HIDE_TASK_ENTRIES();

  	@DefaultStringValue("Letzte Seite")
  	@Key("TXT_FEED_LAST_PAGE")
  	String TXT_FEED_LAST_PAGE();

  	@DefaultStringValue("N\u00c3\u00a4chste Seite")
  	@Key("TXT_FEED_NEXT_PAGE")
  	String TXT_FEED_NEXT_PAGE();

  	@DefaultStringValue("Vorherige Seite")
  	@Key("TXT_FEED_PREVIOUS_PAGE")
  	String TXT_FEED_PREVIOUS_PAGE();

  	@DefaultStringValue("Notizen einblenden")
  	@Key("TXT_FEED_SHOW_COMMENT_ENTRIES")
  	String TXT_FEED_SHOW_COMMENT_ENTRIES();

  	@DefaultStringValue("Historie einblenden")
  	@Key("TXT_FEED_SHOW_HISTORY_ENTRIES")
  	String TXT_FEED_SHOW_HISTORY_ENTRIES();

  	@DefaultStringValue("Bewertungen einblenden")
  	@Key("TXT_FEED_SHOW_RATING_ENTRIES")
  	String TXT_FEED_SHOW_RATING_ENTRIES();

  	@DefaultStringValue("Aufgaben einblenden")
  	@Key("TXT_FEED_SHOW_TASK_ENTRIES")
  	String TXT_FEED_SHOW_TASK_ENTRIES();

  	/**
  	 * This key and TXT_FEHLER_BEI_DER_ANFRAGE carry different texts despite their similar names.
  	 * Check which one a caller uses before rewording either.
  	 */
  	@DefaultStringValue("Fehler bei der Suche")
  	@Key("TXT_FEHLER_BEI_ANFRAGE")
  	String TXT_FEHLER_BEI_ANFRAGE();

  	@DefaultStringValue("Fehler bei der Durchf\u00c3\u00bchrung der Suche")
  	@Key("TXT_FEHLER_BEI_DER_ANFRAGE")
  	String TXT_FEHLER_BEI_DER_ANFRAGE();

  	@DefaultStringValue("Fehler im Scripting")
  	@Key("TXT_FEHLER_IN_SCRIPTING")
  	String TXT_FEHLER_IN_SCRIPTING();

  	@DefaultStringValue("Fehler beim \u00c3\u0084ndern des Passworts")
  	@Key("TXT_FEHLER_PASSWORTS")
  	String TXT_FEHLER_PASSWORTS();

  	@DefaultStringValue("Feld")
  	@Key("TXT_FELD")
  	String TXT_FELD();

  	@DefaultStringValue("Datei")
  	@Key("TXT_FILE")
  	String TXT_FILE();

  	@DefaultStringValue("Datei zum Einchecken")
  	@Key("TXT_FILE4CHECKIN")
  	String TXT_FILE4CHECKIN();

  	@DefaultStringValue("Datei wird hochgeladen")
  	@Key("TXT_FILEUPLOAD_IN_PROGRESS")
  	String TXT_FILEUPLOAD_IN_PROGRESS();

  	@DefaultStringValue("Kopie ablegen")
  	@Key("TXT_FILE_COPY")
  	String TXT_FILE_COPY();

  	@DefaultStringValue("Die Datei existiert bereits.")
  	@Key("TXT_FILE_EXITS")
  	String TXT_FILE_EXITS();

  	/**
  	 * The caller puts the folder name in place of %1. The surrounding quotes belong to the text,
  	 * so translations should keep them next to the placeholder.
  	 */
  	@DefaultStringValue("Rechte f\u00c3\u00bcr Ordner '%1'")
  	@Key("TXT_FILE_FOLDER_RIGHTS_FOR")
  	String TXT_FILE_FOLDER_RIGHTS_FOR();

  	@DefaultStringValue("Ordnereinstellungen")
  	@Key("TXT_FILE_FOLDER_SETTINGS")
  	String TXT_FILE_FOLDER_SETTINGS();

  	/**
  	 * This differs from TXT_FILE_FOR_ARCHIVE2 only by the trailing colon. Use this one where the
  	 * text serves as a label in front of a field, and the other where it stands alone.
  	 */
  	@DefaultStringValue("Datei zur Archivierung:")
  	@Key("TXT_FILE_FOR_ARCHIVE")
  	String TXT_FILE_FOR_ARCHIVE();

  	@DefaultStringValue("Datei zur Archivierung")
  	@Key("TXT_FILE_FOR_ARCHIVE2")
  	String TXT_FILE_FOR_ARCHIVE2();

  	@DefaultStringValue("Die Datei ist leer, sie wird nicht abgelegt.")
  	@Key("TXT_FILE_LENGTH_ZERO")
  	String TXT_FILE_LENGTH_ZERO();

  	@DefaultStringValue("Die Ablage dieser Datei wurde serverseitig unterbunden.")
  	@Key("TXT_FILE_NOR_ARCHIVED_BY_SERVER")
  	String TXT_FILE_NOR_ARCHIVED_BY_SERVER();

  	@DefaultStringValue("Die ausgew\u00c3\u00a4hlte Datei wurde nicht hinzugef\u00c3\u00bcgt, da sie vom Server abgewiesen wurde.")
  	@Key("TXT_FILE_NOT_ADDED_BY_SERVER")
  	String TXT_FILE_NOT_ADDED_BY_SERVER();

  	@DefaultStringValue("Fehler: Das Dokument ist nicht gesperrt.")
  	@Key("TXT_FILE_NOT_LOCKED")
  	String TXT_FILE_NOT_LOCKED();

  	@DefaultStringValue("Sie haben \u00c3\u0084nderungen in der Ablageumgebung vorgenommen. M\u00c3\u00b6chten Sie diese speichern?")
  	@Key("TXT_FILING_ASKCOMMIT")
  	String TXT_FILING_ASKCOMMIT();

  	@DefaultStringValue("Ablageumgebung")
  	@Key("TXT_FILING_ENVIRONMENT")
  	String TXT_FILING_ENVIRONMENT();

  	/**
  	 * This shares its default text with TXT_FILING_ENVIRONMENT, but it is looked up under its own
  	 * key. Editing one entry in a properties file does not change the other.
  	 */
  	@DefaultStringValue("Ablageumgebung")
  	@Key("TXT_FILING_MASK")
  	String TXT_FILING_MASK();

  	@DefaultStringValue("Anordnung mit leeren Elementen auff\u00c3\u00bcllen")
  	@Key("TXT_FILL_WITH_EMPTY_ELEMENTS")
  	String TXT_FILL_WITH_EMPTY_ELEMENTS();

  	@DefaultStringValue("Filter")
  	@Key("TXT_FILTER")
  	String TXT_FILTER();

  	@DefaultStringValue("Link in Zwischenablage kopiert!")
  	@Key("TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD")
  	String TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD();

  	@DefaultStringValue("Link kopieren")
  	@Key("TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD")
  	String TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD();

  	@DefaultStringValue("E-Mail an alle konfigurierten Benutzer versenden")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS();

  	@DefaultStringValue("E-Mail an neu hinzugef\u00c3\u00bcgte Benutzer versenden")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS();

  	@DefaultStringValue("Keine E-Mail versenden")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL();

  	@DefaultStringValue("E-Mail-Benachrichtigung konfigurieren")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE();

  	@DefaultStringValue("Dokument abschlie\u00c3\u009fen oder wiederer\u00c3\u00b6ffnen")
  	@Key("TXT_FINISH_OR_REOPEN_DOCUMENT")
  	String TXT_FINISH_OR_REOPEN_DOCUMENT();

  	@DefaultStringValue("Vorname")
  	@Key("TXT_FIRST_NAME")
  	String TXT_FIRST_NAME();

  	@DefaultStringValue("Akte")
  	@Key("TXT_FOLDER")
  	String TXT_FOLDER();

  	@DefaultStringValue("Die Akte ist bereits von einem anderen Benutzer gesperrt.")
  	@Key("TXT_FOLDER_ALREADY_LOCKED")
  	String TXT_FOLDER_ALREADY_LOCKED();

  	@DefaultStringValue("\u00c3\u0084nderungen konnten nicht gespeichert werden.")
  	@Key("TXT_FOLDER_CANT_SAVE_CHANGES")
  	String TXT_FOLDER_CANT_SAVE_CHANGES();

  	@DefaultStringValue("Die Akte wurde inzwischen von einem anderen Benutzer bearbeitet. M\u00c3\u00b6chten Sie die Akte aktualisieren? Ihre nicht gespeicherten \u00c3\u0084nderungen gehen dadurch verloren.")
  	@Key("TXT_FOLDER_CHANGED_REFRESH")
  	String TXT_FOLDER_CHANGED_REFRESH();

  	@DefaultStringValue("Inhalt des Ordners")
  	@Key("TXT_FOLDER_CONTENT")
  	String TXT_FOLDER_CONTENT();

  	@DefaultStringValue("Die Akte wird von einem anderen Benutzer bearbeitet.")
  	@Key("TXT_FOLDER_LOCKED")
  	String TXT_FOLDER_LOCKED();

  	@DefaultStringValue("Registerrechte")
  	@Key("TXT_FOLDER_NODE_RIGHTS")
  	String TXT_FOLDER_NODE_RIGHTS();

  	@DefaultStringValue("Eine Akte kann nur einmal ge\u00c3\u00b6ffnet werden.")
  	@Key("TXT_FOLDER_OPEN_ONES")
  	String TXT_FOLDER_OPEN_ONES();

  	@DefaultStringValue("Rechte")
  	@Key("TXT_FOLDER_RIGHTS")
  	String TXT_FOLDER_RIGHTS();

  	@DefaultStringValue("Die Akte ist bereits unter Ihrem Benutzernamen in einer anderen Sitzung gesperrt.")
  	@Key("TXT_FOLDER_SELF_LOCKED")
  	String TXT_FOLDER_SELF_LOCKED();

  	@DefaultStringValue("M\u00c3\u00b6chten Sie die Akte wirklich aktualisieren? Ihre nicht gespeicherten \u00c3\u0084nderungen gehen dadurch verloren.")
  	@Key("TXT_FOLDER_SELF_REFRESH")
  	String TXT_FOLDER_SELF_REFRESH();

  	@DefaultStringValue("Beobachtete Objekte")
  	@Key("TXT_FOLLOWED_DOCUMENTS")
  	String TXT_FOLLOWED_DOCUMENTS();

  	@DefaultStringValue("Auf Wiedervorlage")
  	@Key("TXT_FOLLOW_UP_TASK")
  	String TXT_FOLLOW_UP_TASK();

  	@DefaultStringValue("Fremder Postkorb ohne Zugriff")
  	@Key("TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS")
  	String TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS();

  	@DefaultStringValue("Fremder Postkorb mit Zugriff")
  	@Key("TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS")
  	String TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS();

  	@DefaultStringValue("Fremde Postk\u00c3\u00b6rbe")
  	@Key("TXT_FOREIGN_WORKBASKETS")
  	String TXT_FOREIGN_WORKBASKETS();

  	@DefaultStringValue("Gruppenpostkorb ohne Zugriff")
  	@Key("TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS")
  	String TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS();

  	@DefaultStringValue("Gruppenpostkorb mit Zugriff")
  	@Key("TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS")
  	String TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS();

  	/**
  	 * Code calls each method by name, so renaming or removing a method here breaks callers at
  	 * compile time. Adding a method only needs a key that is unique within this interface.
  	 */
  	@DefaultStringValue("Zur\u00c3\u00bcck")
  	@Key("TXT_FORGOT_PASSWORD_BACK_BUTTON")
  	String TXT_FORGOT_PASSWORD_BACK_BUTTON();
}
