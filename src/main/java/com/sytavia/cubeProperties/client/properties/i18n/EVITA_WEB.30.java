package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

/**
 * Localized UI string accessors for settings, sharing, show options, sorting,
 * SQL, start actions and login state messages.
 */
public interface EVITA_WEB extends Constants {

    /**
     * Each accessor is bound to its properties entry by the Key annotation, not by the method
     * name. The key string must match the locale properties files character for character. The
     * default value is what GWT returns when no locale file supplies that key. Every default here
     * is German text.
     */
    @DefaultStringValue("Um Platz zu sparen, werden die Men\u00c3\u00bcb\u00c3\u00a4nder immer in kompakter Form angezeigt. In Objektdialogen werden statt Registerkarten Schaltfl\u00c3\u00a4chen in der Symbolleiste am rechten Fensterrand angezeigt.")
    @LocalizableResource.Key("TXT_SETTINGS_TOUCH_UI_TOOLTIP")
    String TXT_SETTINGS_TOUCH_UI_TOOLTIP();
    /**
     * This accessor has no placeholders. GWT Constants hands the value back unchanged, so callers
     * can show it as is.
     */
    @DefaultStringValue("Dokumentvorlagen verwenden")
    @LocalizableResource.Key("TXT_SETTINGS_USE_DOCUMENT_TEMPLATES")
    String TXT_SETTINGS_USE_DOCUMENT_TEMPLATES();
    @DefaultStringValue("Anzeigeprogramm automatisch ausw\u00c3\u00a4hlen")
    @LocalizableResource.Key("TXT_SETTINGS_VIEWERMODE_AUTO_SELECT")
    String TXT_SETTINGS_VIEWERMODE_AUTO_SELECT();
    @DefaultStringValue("Aufgabenz\u00c3\u00a4hler")
    @LocalizableResource.Key("TXT_SETTINGS_WI_COUNT")
    String TXT_SETTINGS_WI_COUNT();
    @DefaultStringValue("Die Dialog-Eigenschaft muss angegeben werden.")
    @LocalizableResource.Key("TXT_SET_DIALOG_PROPERTY")
    String TXT_SET_DIALOG_PROPERTY();
    @DefaultStringValue("Teilen")
    @LocalizableResource.Key("TXT_SHARE2")
    String TXT_SHARE2();
    @DefaultStringValue("Freigegeben f\u00c3\u00bcr:")
    @LocalizableResource.Key("TXT_SHARED_WITH")
    String TXT_SHARED_WITH();
    @DefaultStringValue("Gemeinsame Postk\u00c3\u00b6rbe")
    @LocalizableResource.Key("TXT_SHARED_WORKBASKETS")
    String TXT_SHARED_WORKBASKETS();
    /**
     * Constants does not format arguments. The "%1" token comes back literally, and the caller
     * must replace it with the workbasket name before display.
     */
    @DefaultStringValue("Freigabe f\u00c3\u00bcr Postkorb %1")
    @LocalizableResource.Key("TXT_SHARE_FOR_WORKBASKET")
    String TXT_SHARE_FOR_WORKBASKET();
    /**
     * "%1" stands for the object being shared. The caller substitutes it, because Constants
     * performs no substitution of its own.
     */
    @DefaultStringValue("%1 teilen")
    @LocalizableResource.Key("TXT_SHARE_OBJECT")
    String TXT_SHARE_OBJECT();
    @DefaultStringValue("Personen, Gruppen, Rollen oder E-Mail-Adresse hinzuf\u00c3\u00bcgen")
    @LocalizableResource.Key("TXT_SHARE_PLACEHOLDER_1")
    String TXT_SHARE_PLACEHOLDER_1();
    @DefaultStringValue("Weitere hinzuf\u00c3\u00bcgen")
    @LocalizableResource.Key("TXT_SHARE_PLACEHOLDER_2")
    String TXT_SHARE_PLACEHOLDER_2();
    @DefaultStringValue("E-Mail-Adresse hinzuf\u00c3\u00bcgen")
    @LocalizableResource.Key("TXT_SHARE_PLACEHOLDER_MAIL_ADD")
    String TXT_SHARE_PLACEHOLDER_MAIL_ADD();
    @DefaultStringValue("Einblenden")
    @LocalizableResource.Key("TXT_SHOW")
    String TXT_SHOW();
    @DefaultStringValue("Zus\u00c3\u00a4tzliche Informationen anzeigen")
    @LocalizableResource.Key("TXT_SHOW_ADDITIONAL_INFORMATIONS")
    String TXT_SHOW_ADDITIONAL_INFORMATIONS();
    @DefaultStringValue("Alles anzeigen")
    @LocalizableResource.Key("TXT_SHOW_ALL")
    String TXT_SHOW_ALL();
    /**
     * "%1" is the rating count and is replaced by the caller. The trailing dots belong to the
     * text, so a translation should keep them if the label opens further content.
     */
    @DefaultStringValue("Alle Bewertungen anzeigen (Anzahl: %1)...")
    @LocalizableResource.Key("TXT_SHOW_ALL_RATINGS")
    String TXT_SHOW_ALL_RATINGS();
    @DefaultStringValue("Annotationsliste")
    @LocalizableResource.Key("TXT_SHOW_ANNOTATION_LIST")
    String TXT_SHOW_ANNOTATION_LIST();
    @DefaultStringValue("Ausgecheckte Dokumente")
    @LocalizableResource.Key("TXT_SHOW_CHECKEDOUT_DOCUMENTS")
    String TXT_SHOW_CHECKEDOUT_DOCUMENTS();
    @DefaultStringValue("Notizen")
    @LocalizableResource.Key("TXT_SHOW_COMMENTS")
    String TXT_SHOW_COMMENTS();
    @DefaultStringValue("Notizen expandiert anzeigen")
    @LocalizableResource.Key("TXT_SHOW_COMMENTS_EXPANDED")
    String TXT_SHOW_COMMENTS_EXPANDED();
    @DefaultStringValue("Aktuelle Version anzeigen")
    @LocalizableResource.Key("TXT_SHOW_CURRENT_VERSION")
    String TXT_SHOW_CURRENT_VERSION();
    @DefaultStringValue("Details einblenden")
    @LocalizableResource.Key("TXT_SHOW_DETAILS")
    String TXT_SHOW_DETAILS();
    @DefaultStringValue("Unterschiede anzeigen")
    @LocalizableResource.Key("TXT_SHOW_DIFF")
    String TXT_SHOW_DIFF();
    /**
     * The value is a product name, not a sentence. Translations would normally keep it unchanged
     * even though it sits under a show-document key.
     */
    @DefaultStringValue("Doxis4 winCube")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_IECM")
    String TXT_SHOW_DOCUMENT_IECM();
    @DefaultStringValue("In einer Registerkarte")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_TAB")
    String TXT_SHOW_DOCUMENT_TAB();
    @DefaultStringValue("Mit OCX-Betrachter anzeigen")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_VIA_OCX")
    String TXT_SHOW_DOCUMENT_VIA_OCX();
    @DefaultStringValue("Mit Webbrowser anzeigen")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_VIA_PLUGIN")
    String TXT_SHOW_DOCUMENT_VIA_PLUGIN();
    @DefaultStringValue("In einem Fenster")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_WINDOW")
    String TXT_SHOW_DOCUMENT_WINDOW();
    @DefaultStringValue("Bildlaufleiste anzeigen:")
    @LocalizableResource.Key("TXT_SHOW_ELEMENT_SCROLLBARS")
    String TXT_SHOW_ELEMENT_SCROLLBARS();
    @DefaultStringValue("Referenzierte Version anzeigen")
    @LocalizableResource.Key("TXT_SHOW_EXACT_VERSION")
    String TXT_SHOW_EXACT_VERSION();
    @DefaultStringValue("Erweiterte Eigenschaften einblenden")
    @LocalizableResource.Key("TXT_SHOW_EXPAND_OPTION")
    String TXT_SHOW_EXPAND_OPTION();
    @DefaultStringValue("Aktivit\u00c3\u00a4ts-Feed")
    @LocalizableResource.Key("TXT_SHOW_FEEDS")
    String TXT_SHOW_FEEDS();
    @DefaultStringValue("Elemente expandiert anzeigen")
    @LocalizableResource.Key("TXT_SHOW_FEEDS_EXPANDED")
    String TXT_SHOW_FEEDS_EXPANDED();
    @DefaultStringValue("Anzeigen")
    @LocalizableResource.Key("TXT_SHOW_FOLDER")
    String TXT_SHOW_FOLDER();
    @DefaultStringValue("Gitternetzlinien f\u00c3\u00bcr Spalten anzeigen")
    @LocalizableResource.Key("TXT_SHOW_GRID_COLUMN_BORDER")
    String TXT_SHOW_GRID_COLUMN_BORDER();
    @DefaultStringValue("Gitternetzlinien f\u00c3\u00bcr Zeilen anzeigen")
    @LocalizableResource.Key("TXT_SHOW_GRID_LINE_BORDER")
    String TXT_SHOW_GRID_LINE_BORDER();
    @DefaultStringValue("Gruppierfeld anzeigen")
    @LocalizableResource.Key("TXT_SHOW_GROUPING_LINE")
    String TXT_SHOW_GROUPING_LINE();
    @DefaultStringValue("Notizeingabefeld einblenden")
    @LocalizableResource.Key("TXT_SHOW_HIDE_COMMENTS_EDITOR")
    String TXT_SHOW_HIDE_COMMENTS_EDITOR();
    @DefaultStringValue("Hotspot anzeigen")
    @LocalizableResource.Key("TXT_SHOW_HOTSPOT")
    String TXT_SHOW_HOTSPOT();
    /**
     * This key, TXT_SHOW_NO_MESSAGE_SEARCH_TRUNCATED and the _LABEL variant work as a set: one
     * label and two choices. Changing the wording of one without the others can make the option
     * group read inconsistently.
     */
    @DefaultStringValue("Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_MESSAGE_SEARCH_TRUNCATED")
    String TXT_SHOW_MESSAGE_SEARCH_TRUNCATED();
    @DefaultStringValue("Meldung bei serverseitiger Trefferbegrenzung")
    @LocalizableResource.Key("TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL")
    String TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL();
    @DefaultStringValue("Neueste Version anzeigen")
    @LocalizableResource.Key("TXT_SHOW_NEWEST_VERSION")
    String TXT_SHOW_NEWEST_VERSION();
    @DefaultStringValue("N\u00c3\u00a4chste Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_NEXT_MESSAGE")
    String TXT_SHOW_NEXT_MESSAGE();
    @DefaultStringValue("Keine Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_NO_MESSAGE_SEARCH_TRUNCATED")
    String TXT_SHOW_NO_MESSAGE_SEARCH_TRUNCATED();
    @DefaultStringValue("Nur Kollaborationsprojekte anzeigen")
    @LocalizableResource.Key("TXT_SHOW_ONLY_COLLABORATION")
    String TXT_SHOW_ONLY_COLLABORATION();
    @DefaultStringValue("Benutzerbilder anzeigen")
    @LocalizableResource.Key("TXT_SHOW_PICTURE")
    String TXT_SHOW_PICTURE();
    @DefaultStringValue("Vorherige Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_PREV_MESSAGE")
    String TXT_SHOW_PREV_MESSAGE();
    @DefaultStringValue("Eigenschaften anzeigen")
    @LocalizableResource.Key("TXT_SHOW_PROPERTIES")
    String TXT_SHOW_PROPERTIES();
    @DefaultStringValue("Bewertung anzeigen...")
    @LocalizableResource.Key("TXT_SHOW_RATING")
    String TXT_SHOW_RATING();
    @DefaultStringValue("Bewertungen expandiert anzeigen")
    @LocalizableResource.Key("TXT_SHOW_RATINGS_EXPANDED")
    String TXT_SHOW_RATINGS_EXPANDED();
    @DefaultStringValue("Ergebnisse anzeigen")
    @LocalizableResource.Key("TXT_SHOW_RESULTS")
    String TXT_SHOW_RESULTS();
    @DefaultStringValue("Kachelansicht anzeigen:")
    @LocalizableResource.Key("TXT_SHOW_SMALLVIEW")
    String TXT_SHOW_SMALLVIEW();
    /**
     * The key spelling differs from the method-naming pattern of its neighbours, but it must stay
     * as written. Renaming it would orphan the existing translations for this entry.
     */
    @DefaultStringValue("Benutzerinformationen anzeigen")
    @LocalizableResource.Key("TXT_SHOW_USER_DEDAILS")
    String TXT_SHOW_USER_DEDAILS();
    @DefaultStringValue("Men\u00c3\u00bc anzeigen")
    @LocalizableResource.Key("TXT_SHOW_USER_MENU")
    String TXT_SHOW_USER_MENU();
    @DefaultStringValue("\u00c3\u0084hnliche Dokumente")
    @LocalizableResource.Key("TXT_SIMILAR_DOCUMENTS")
    String TXT_SIMILAR_DOCUMENTS();
    /**
     * This is the singular form used when exactly one rating exists. A plural count goes through
     * TXT_SHOW_ALL_RATINGS with its "%1" placeholder instead.
     */
    @DefaultStringValue("Insgesamt eine Bewertung")
    @LocalizableResource.Key("TXT_SINGLE_RATING")
    String TXT_SINGLE_RATING();
    @DefaultStringValue("Gr\u00c3\u00b6\u00c3\u009fe und Position")
    @LocalizableResource.Key("TXT_SIZE_AND_POSITION")
    String TXT_SIZE_AND_POSITION();
    @DefaultStringValue("Vom Skript ignoriert. Zugriff verweigert.")
    @LocalizableResource.Key("TXT_SKIPPED_BY_SCRIPT")
    String TXT_SKIPPED_BY_SCRIPT();
    /**
     * The key name is two letters and is kept as it stands. Any properties entry must use exactly
     * this key.
     */
    @DefaultStringValue("Mittelgro\u00c3\u009fe Symbole")
    @LocalizableResource.Key("TXT_SM")
    String TXT_SM();
    /**
     * The "\n\n" produces a blank line between the explanation and the question, so the widget
     * showing it must preserve line breaks. The key spelling must stay as written to keep locale
     * lookups matching.
     */
    @DefaultStringValue("Doxis4 smartCube ist bereits mit anderen Anmeldeinformationen verbunden. Doxis4 webCube muss diese Verbindung trennen und eine neue Verbindung aufbauen.\n\nM\u00c3\u00b6chten Sie fortfahren?")
    @LocalizableResource.Key("TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE")
    String TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE();
    /**
     * This message names two components by product name. Translations should keep those names
     * unchanged and adjust only the surrounding text.
     */
    @DefaultStringValue("Eine Verbindung zu Doxis4 smartCube konnte nicht hergestellt werden. Entweder ist Doxis4 smartCube nicht installiert oder nicht gestartet. Bitte \u00c3\u00bcberpr\u00c3\u00bcfen Sie Ihre Einstellungen oder wenden Sie sich an Ihren Systemadministrator.")
    @LocalizableResource.Key("TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE")
    String TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE();
    @DefaultStringValue("Softwareversion")
    @LocalizableResource.Key("TXT_SOFTWARE_VERSION")
    String TXT_SOFTWARE_VERSION();
    @DefaultStringValue("Nicht alle Elemente konnten zu den Favoriten hinzugef\u00c3\u00bcgt werden, da manche Elemente bereits verf\u00c3\u00bcgbar sind.")
    @LocalizableResource.Key("TXT_SOME_FAVORITE_ALREADY_EXISTS")
    String TXT_SOME_FAVORITE_ALREADY_EXISTS();
    @DefaultStringValue("Sortierung aufsteigend")
    @LocalizableResource.Key("TXT_SORTING_ASC")
    String TXT_SORTING_ASC();
    @DefaultStringValue("Sortierung absteigend")
    @LocalizableResource.Key("TXT_SORTING_DESC")
    String TXT_SORTING_DESC();
    @DefaultStringValue("Sortierung entfernen")
    @LocalizableResource.Key("TXT_SORTING_REMOVE")
    String TXT_SORTING_REMOVE();
    @DefaultStringValue("aufsteigend sortiert")
    @LocalizableResource.Key("TXT_SORT_ASC")
    String TXT_SORT_ASC();
    @DefaultStringValue("absteigend sortiert")
    @LocalizableResource.Key("TXT_SORT_DESC")
    String TXT_SORT_DESC();
    @DefaultStringValue("unsortiert")
    @LocalizableResource.Key("TXT_SORT_UNSORT")
    String TXT_SORT_UNSORT();
    @DefaultStringValue("SQL-Anweisung")
    @LocalizableResource.Key("TXT_SQL_STATEMENT")
    String TXT_SQL_STATEMENT();
    @DefaultStringValue("Gibt ein SQL-Fragment an, das zur Ableitung der internen SQL-Anweisung verwendet wird.")
    @LocalizableResource.Key("TXT_SQL_STATEMENT_TOOLTIP")
    String TXT_SQL_STATEMENT_TOOLTIP();
    @DefaultStringValue("Standardrechte")
    @LocalizableResource.Key("TXT_STANDARD_NODE_RIGHTS")
    String TXT_STANDARD_NODE_RIGHTS();
    /**
     * Singular and plural star labels are separate keys because Constants has no plural selection.
     * Callers pick TXT_STAR or TXT_STARS based on the count.
     */
    @DefaultStringValue("Stern")
    @LocalizableResource.Key("TXT_STAR")
    String TXT_STAR();
    @DefaultStringValue("Sterne")
    @LocalizableResource.Key("TXT_STARS")
    String TXT_STARS();
    /**
     * TXT_START and TXT_STARTUP share the same German default but are separate keys. A locale may
     * translate them differently, so neither should be replaced by the other.
     */
    @DefaultStringValue("Start")
    @LocalizableResource.Key("TXT_START")
    String TXT_START();
    @DefaultStringValue("Anfangsdatum")
    @LocalizableResource.Key("TXT_STARTDATE")
    String TXT_STARTDATE();
    /**
     * The default is the same as TXT_START. Both keys are kept so that translations for the two
     * contexts can diverge.
     */
    @DefaultStringValue("Start")
    @LocalizableResource.Key("TXT_STARTUP")
    String TXT_STARTUP();
    @DefaultStringValue("Aufgabe starten")
    @LocalizableResource.Key("TXT_START_TASK")
    String TXT_START_TASK();
    @DefaultStringValue("Hochladen starten")
    @LocalizableResource.Key("TXT_START_UPLOAD")
    String TXT_START_UPLOAD();
    /**
     * The TXT_STATE_ entries from here on are login-state messages. Each one is picked by the
     * caller according to the login result. TXT_STATE_UNKNOWN is the generic fallback for results
     * that have no dedicated message.
     */
    @DefaultStringValue("Das Benutzerkonto ist abgelaufen.")
    @LocalizableResource.Key("TXT_STATE_ACCOUNT_EXPIRED")
    String TXT_STATE_ACCOUNT_EXPIRED();
    @DefaultStringValue("Bei der ersten Anmeldung muss das Passwort ge\u00c3\u00a4ndert werden.")
    @LocalizableResource.Key("TXT_STATE_CHANGE_AT_FIRST_LOGIN")
    String TXT_STATE_CHANGE_AT_FIRST_LOGIN();
    @DefaultStringValue("Diese Verschl\u00c3\u00bcsselungsmethode wird nicht unterst\u00c3\u00bctzt.")
    @LocalizableResource.Key("TXT_STATE_ENCRYPTIONMETHOD_NOT_SUPPORTED")
    String TXT_STATE_ENCRYPTIONMETHOD_NOT_SUPPORTED();
    @DefaultStringValue("Der Anmeldeauftrag wurde zur\u00c3\u00bcckgewiesen, da die maximale Benutzeranzahl erreicht ist.")
    @LocalizableResource.Key("TXT_STATE_MAXNO_USERS_REACHED")
    String TXT_STATE_MAXNO_USERS_REACHED();
    /**
     * The table numbers are part of the visible text and are not placeholders. Translations should
     * carry them over unchanged.
     */
    @DefaultStringValue("Kein Passwort gesetzt (Tabelle 1000 und 1500 leer).")
    @LocalizableResource.Key("TXT_STATE_NO_PASSWORD_SET")
    String TXT_STATE_NO_PASSWORD_SET();
    @DefaultStringValue("Das Passwort ist leer.")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_EMPTY")
    String TXT_STATE_PASSWORD_EMPTY();
    /**
     * Unlike most neighbouring messages, this default has no closing period. Punctuation is taken
     * exactly from the value, so translations decide their own ending.
     */
    @DefaultStringValue("Das Passwort wurde bereits verwendet")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_EXISTS_IN_HISTORY")
    String TXT_STATE_PASSWORD_EXISTS_IN_HISTORY();
    @DefaultStringValue("Das Passwort ist abgelaufen. Das Passwort muss ge\u00c3\u00a4ndert werden")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_EXPIRED")
    String TXT_STATE_PASSWORD_EXPIRED();
    @DefaultStringValue("Das Passwort ist ung\u00c3\u00bcltig.")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_INVALID")
    String TXT_STATE_PASSWORD_INVALID();
    @DefaultStringValue("F\u00c3\u00bcr das neue Passwort wurde ein ung\u00c3\u00bcltiges Format verwendet")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_VALIDATES_RULES")
    String TXT_STATE_PASSWORD_VALIDATES_RULES();
    /**
     * This is the generic failure text. The more specific TXT_STATE_UNKNOWN_ variants below are
     * used when the caller can narrow down the cause.
     */
    @DefaultStringValue("Die Anmeldung ist fehlgeschlagen.")
    @LocalizableResource.Key("TXT_STATE_UNKNOWN")
    String TXT_STATE_UNKNOWN();
    /**
     * The escaped quotes become literal double quotes around the component name in the displayed
     * text. The component name is a fixed technical term and should not be translated.
     */
    @DefaultStringValue("Die Anmeldung war nicht erfolgreich. M\u00c3\u00b6glicherweise ist die Software-Komponente \"Java Cryptography Extension (JCE) Unlimited Strength Jurisdiction Policy Files\" nicht auf Ihrem Applikationsserver installiert.")
    @LocalizableResource.Key("TXT_STATE_UNKNOWN_JCE_MISSING")
    String TXT_STATE_UNKNOWN_JCE_MISSING();
    @DefaultStringValue("Der Benutzername oder das Passwort ist falsch.")
    @LocalizableResource.Key("TXT_STATE_UNKNOWN_USER_OR_PW")
    String TXT_STATE_UNKNOWN_USER_OR_PW();
    @DefaultStringValue("Der Benutzer ist gesperrt.")
    @LocalizableResource.Key("TXT_STATE_USER_IS_LOCKED")
    String TXT_STATE_USER_IS_LOCKED();
    @DefaultStringValue("Sie sind kein Mitglied der Rolle.")
    @LocalizableResource.Key("TXT_STATE_USER_NOT_MEMBER_OF_ROLE")
    String TXT_STATE_USER_NOT_MEMBER_OF_ROLE();
    @DefaultStringValue("Statische Listen und Ordner")
    @LocalizableResource.Key("TXT_STATIC_LISTS_AND_FOLDERS")
    String TXT_STATIC_LISTS_AND_FOLDERS();
    /**
     * This is close in wording to TXT_STATIC_LISTS_AND_FOLDERS but is a distinct key. The two
     * entries are not interchangeable in callers.
     */
    @DefaultStringValue("Statische Eintr\u00c3\u00a4ge und untergeordnete Register")
    @LocalizableResource.Key("TXT_STATIC_LISTS_OR_SUBNODES")
    String TXT_STATIC_LISTS_OR_SUBNODES();
}
