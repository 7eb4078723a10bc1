package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

// Localized UI text accessors with German default values.
public interface EVITA_WEB extends Constants {
  
  @DefaultStringValue("Navigationsanzeige bei Neuanmeldung")
  @Key("TXT_NAV_VIEW_NACH_LOGIN")
  String TXT_NAV_VIEW_NACH_LOGIN();

  @DefaultStringValue("Neues Passwort")
  @Key("TXT_NEUES_PASSWORT")
  String TXT_NEUES_PASSWORT();

  @DefaultStringValue("Neues Passwort darf nicht leer sein.")
  @Key("TXT_NEUES_PASSWORT_ERR1")
  String TXT_NEUES_PASSWORT_ERR1();

  @DefaultStringValue("Passw\u00c3\u00b6rter stimmen nicht \u00c3\u00bcberein.")
  @Key("TXT_NEUES_PASSWORT_ERR2")
  String TXT_NEUES_PASSWORT_ERR2();

  @DefaultStringValue("Neuer Vorgang")
  @Key("TXT_NEWPROCESS")
  String TXT_NEWPROCESS();

  @DefaultStringValue("Neuer Attributname")
  @Key("TXT_NEW_ATTRIBUTE_NAME")
  String TXT_NEW_ATTRIBUTE_NAME();

  @DefaultStringValue("Attributliste anlegen")
  @Key("TXT_NEW_ATTVIEW")
  String TXT_NEW_ATTVIEW();

  @DefaultStringValue("Neues Dashboard")
  @Key("TXT_NEW_DASHBOARD")
  String TXT_NEW_DASHBOARD();

  @DefaultStringValue("Dokumentliste anlegen")
  @Key("TXT_NEW_DOCVIEW")
  String TXT_NEW_DOCVIEW();

  @DefaultStringValue("Register zur Gliederung anlegen")
  @Key("TXT_NEW_EMPTY_NODE")
  String TXT_NEW_EMPTY_NODE();

  @DefaultStringValue("Neuer Ordner")
  @Key("TXT_NEW_FOLDER")
  String TXT_NEW_FOLDER();

  @DefaultStringValue("Neuer Name")
  @Key("TXT_NEW_NAME")
  String TXT_NEW_NAME();

  /**
   * This has the same words as TXT_NEWPROCESS but with a line break. Use this key where a two-line
   * label is wanted and TXT_NEWPROCESS elsewhere.
   */
  @DefaultStringValue("Neuer\nVorgang")
  @Key("TXT_NEW_PI")
  String TXT_NEW_PI();

  @DefaultStringValue("Neue Akte")
  @Key("TXT_NEW_RECORD")
  String TXT_NEW_RECORD();

  @DefaultStringValue("Neue Wiedervorlage")
  @Key("TXT_NEW_REMINDER")
  String TXT_NEW_REMINDER();

  @DefaultStringValue("Statisches Register anlegen")
  @Key("TXT_NEW_STATIC_NODE")
  String TXT_NEW_STATIC_NODE();

  @DefaultStringValue("URL-Liste anlegen")
  @Key("TXT_NEW_URLVIEW")
  String TXT_NEW_URLVIEW();

  @DefaultStringValue("Neue Aufgaben")
  @Key("TXT_NEW_WF_TASKS")
  String TXT_NEW_WF_TASKS();

  @DefaultStringValue("Vorgangsliste anlegen")
  @Key("TXT_NEW_WIVIEW")
  String TXT_NEW_WIVIEW();

  /**
   * This has the same default text as TXT_NEW_WF_TASKS but is a separate key. Translations may
   * diverge, so callers must pick the key for their own context rather than treat the two as one.
   */
  @DefaultStringValue("Neue Aufgaben")
  @Key("TXT_NEW_WORKITEMS")
  String TXT_NEW_WORKITEMS();

  @DefaultStringValue("N\u00c3\u00a4chster Monat")
  @Key("TXT_NEXT_MONTH")
  String TXT_NEXT_MONTH();

  @DefaultStringValue("N\u00c3\u00a4chstes Jahr")
  @Key("TXT_NEXT_YEAR")
  String TXT_NEXT_YEAR();

  @DefaultStringValue("nicht aktiv")
  @Key("TXT_NICHT_AKTIV")
  String TXT_NICHT_AKTIV();

  /**
   * This is a sentence fragment. The caller composes it with a position number, so translations
   * must read correctly when followed by that number.
   */
  @DefaultStringValue("nicht am Anfang der Zahl, sondern an Position")
  @Key("TXT_NICHT_AN_POSITION")
  String TXT_NICHT_AN_POSITION();

  /**
   * This is a comparison-operator label and is lower-case like the other operator fragments, such
   * as "nicht leer".
   */
  @DefaultStringValue("ungleich")
  @Key("TXT_NICHT_GLEICH")
  String TXT_NICHT_GLEICH();

  @DefaultStringValue("nicht leer")
  @Key("TXT_NICHT_LEER")
  String TXT_NICHT_LEER();

  @DefaultStringValue("Nein")
  @Key("TXT_NO")
  String TXT_NO();

  @DefaultStringValue("Register")
  @Key("TXT_NODE")
  String TXT_NODE();

  @DefaultStringValue("Register hinzuf\u00c3\u00bcgen")
  @Key("TXT_NODE_ADD")
  String TXT_NODE_ADD();

  @DefaultStringValue("Eintrag hinzuf\u00c3\u00bcgen")
  @Key("TXT_NODE_ADD_ELEMENT")
  String TXT_NODE_ADD_ELEMENT();

  @DefaultStringValue("Attribute bearbeiten")
  @Key("TXT_NODE_CHANGE_ATTRIBUTES")
  String TXT_NODE_CHANGE_ATTRIBUTES();

  @DefaultStringValue("Eintrag verschieben")
  @Key("TXT_NODE_CHANGE_ELEMENT")
  String TXT_NODE_CHANGE_ELEMENT();

  @DefaultStringValue("Registerinhalte")
  @Key("TXT_NODE_CONTENT")
  String TXT_NODE_CONTENT();

  @DefaultStringValue("Register bearbeiten")
  @Key("TXT_NODE_EDIT")
  String TXT_NODE_EDIT();

  /**
   * Constants returns this text unchanged, so the %1 and %2 placeholders are never filled by GWT.
   * The caller must replace them, %1 with the register and %2 with its container. Translations
   * must keep both tokens, though they may reorder them.
   */
  @DefaultStringValue("Register %1 in %2")
  @Key("TXT_NODE_IN_FOLDER")
  String TXT_NODE_IN_FOLDER();

  @DefaultStringValue("Register verschieben")
  @Key("TXT_NODE_MOVE")
  String TXT_NODE_MOVE();

  /**
   * This shares its default text with TXT_NODE_CHANGE_ELEMENT. Both keys exist separately, so
   * edits must be made to each.
   */
  @DefaultStringValue("Eintrag verschieben")
  @Key("TXT_NODE_MOVE_ELEMENT")
  String TXT_NODE_MOVE_ELEMENT();

  @DefaultStringValue("Register entfernen")
  @Key("TXT_NODE_REMOVE")
  String TXT_NODE_REMOVE();

  @DefaultStringValue("Eintrag entfernen")
  @Key("TXT_NODE_REMOVE_ELEMENT")
  String TXT_NODE_REMOVE_ELEMENT();

  @DefaultStringValue("Register umbenennen")
  @Key("TXT_NODE_RENAME")
  String TXT_NODE_RENAME();

  @DefaultStringValue("Registerrechte")
  @Key("TXT_NODE_RIGHTS")
  String TXT_NODE_RIGHTS();

  @DefaultStringValue("Register anzeigen")
  @Key("TXT_NODE_SHOW")
  String TXT_NODE_SHOW();

  @DefaultStringValue("Eintr\u00c3\u00a4ge anzeigen")
  @Key("TXT_NODE_SHOW_ELEMENTS")
  String TXT_NODE_SHOW_ELEMENTS();

  @DefaultStringValue("Inhalt anzeigen")
  @Key("TXT_NODE_SHOW_NODES")
  String TXT_NODE_SHOW_NODES();

  @DefaultStringValue("Der Webbrowser unterst\u00c3\u00bctzt keine Frames.")
  @Key("TXT_NOFRAMES")
  String TXT_NOFRAMES();

  @DefaultStringValue("Keine der ausgew\u00c3\u00a4hlten Dateien kann abgelegt werden.")
  @Key("TXT_NONE_OF_FILES_CAN_ARCHIVED")
  String TXT_NONE_OF_FILES_CAN_ARCHIVED();

  @DefaultStringValue("Abonnement")
  @Key("TXT_NOTIFICATION")
  String TXT_NOTIFICATION();

  @DefaultStringValue("Abonnements")
  @Key("TXT_NOTIFICATIONS")
  String TXT_NOTIFICATIONS();

  /**
   * The embedded line break wraps this label onto two lines, apparently for a toolbar button.
   * TXT_NOTIFICATION_ADD2 carries the same words on one line for places that need a single line,
   * so the two keys are not interchangeable.
   */
  @DefaultStringValue("Abonnement\nerstellen")
  @Key("TXT_NOTIFICATION_ADD")
  String TXT_NOTIFICATION_ADD();

  @DefaultStringValue("Abonnement erstellen")
  @Key("TXT_NOTIFICATION_ADD2")
  String TXT_NOTIFICATION_ADD2();

  @DefaultStringValue("Abonnement l\u00c3\u00b6schen")
  @Key("TXT_NOTIFICATION_DELETE")
  String TXT_NOTIFICATION_DELETE();

  /**
   * %1 is replaced by the caller with the subscription name. The surrounding quotes are part of
   * the text, so callers pass the bare name.
   */
  @DefaultStringValue("M\u00c3\u00b6chten Sie das Abonnement '%1' wirklich l\u00c3\u00b6schen?")
  @Key("TXT_NOTIFICATION_DELETE_CONFIRM")
  String TXT_NOTIFICATION_DELETE_CONFIRM();

  @DefaultStringValue("Instanz")
  @Key("TXT_NOTIFICATION_INSTANCE")
  String TXT_NOTIFICATION_INSTANCE();

  @DefaultStringValue("Abonnement-Verwaltung")
  @Key("TXT_NOTIFICATION_MANAGE")
  String TXT_NOTIFICATION_MANAGE();

  @DefaultStringValue("Nur eigene")
  @Key("TXT_NOTIFICATION_OWNER_ONLY")
  String TXT_NOTIFICATION_OWNER_ONLY();

  @DefaultStringValue("Pers\u00c3\u00b6nlich")
  @Key("TXT_NOTIFICATION_PERSONAL")
  String TXT_NOTIFICATION_PERSONAL();

  @DefaultStringValue("Gibt den Namen des Abonnements an.")
  @Key("TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP();

  @DefaultStringValue("Keine Einschr\u00c3\u00a4nkungen")
  @Key("TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS")
  String TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS();

  @DefaultStringValue("Gibt die Empf\u00c3\u00a4nger-Postk\u00c3\u00b6rbe des Abonnements an.")
  @Key("TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP();

  @DefaultStringValue("Aktiv")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_ACTIVE")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_ACTIVE();

  /**
   * This is the display text for the "not active" reminder status. It reads "Keine", not "nicht
   * aktiv", so it must not be swapped for TXT_NICHT_AKTIV.
   */
  @DefaultStringValue("Keine")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_NOT_ACTIVE")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_NOT_ACTIVE();

  @DefaultStringValue("Eingetreten")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_OCCURRED")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_OCCURRED();

  @DefaultStringValue("Gibt den f\u00c3\u00bcr die Suche zu ber\u00c3\u00bccksichtigenden Wiedervorlagestatus an.")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP();

  @DefaultStringValue("Suche nur auf Vorgangsebene")
  @Key("TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY")
  String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY();

  @DefaultStringValue("Sucht und findet nur die jeweiligen Vorg\u00c3\u00a4nge und nicht die Aufgaben.")
  @Key("TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP();

  @DefaultStringValue("Zu verwendendes Datum")
  @Key("TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE")
  String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE();

  @DefaultStringValue("Gibt an, welcher Deskriptor zur Begrenzung des Datumsbereichs der Suche verwendet wird.")
  @Key("TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP();

  @DefaultStringValue("Verschiedene")
  @Key("TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL")
  String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL();

  @DefaultStringValue("Gibt den f\u00c3\u00bcr die Suche zu ber\u00c3\u00bccksichtigenden Aufgabenstatus an.")
  @Key("TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP();

  @DefaultStringValue("Typ des Abonnements")
  @Key("TXT_NOTIFICATION_PROPERTY_TYPE")
  String TXT_NOTIFICATION_PROPERTY_TYPE();

  @DefaultStringValue("Gibt den Typ des Abonnements an.")
  @Key("TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP();

  @DefaultStringValue("\u00c3\u0096ffentlich")
  @Key("TXT_NOTIFICATION_PUBLIC")
  String TXT_NOTIFICATION_PUBLIC();

  /**
   * The line break splits this label across two lines, like the other "\n" labels in this
   * interface.
   */
  @DefaultStringValue("Abonnement\nspeichern")
  @Key("TXT_NOTIFICATION_SAVE")
  String TXT_NOTIFICATION_SAVE();

  /**
   * This text has two placeholders-free lines split by the embedded line break plus one %1 token
   * for the subscription name. Keep both in every translation, because the dialog relies on the
   * caller's substitution and on the break.
   */
  @DefaultStringValue("Sie haben \u00c3\u0084nderungen an dem Abonnement '%1' vorgenommen.\nM\u00c3\u00b6chten Sie diese speichern?")
  @Key("TXT_NOTIFICATION_SAVE_APPLY")
  String TXT_NOTIFICATION_SAVE_APPLY();

  @DefaultStringValue("Suche")
  @Key("TXT_NOTIFICATION_SEARCH")
  String TXT_NOTIFICATION_SEARCH();

  /**
   * This label is split over two lines by the embedded line break.
   */
  @DefaultStringValue("Such-Abonnement\nerstellen")
  @Key("TXT_NOTIFICATION_SEARCH_ADD")
  String TXT_NOTIFICATION_SEARCH_ADD();

  @DefaultStringValue("Welche Ereignisse sollen das Abonnement ausl\u00c3\u00b6sen?")
  @Key("TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION")
  String TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION();

  /**
   * This label is split over two lines by the embedded line break.
   */
  @DefaultStringValue("Postkorb-Abonnement\nerstellen")
  @Key("TXT_NOTIFICATION_WORKBASKET_ADD")
  String TXT_NOTIFICATION_WORKBASKET_ADD();

  @DefaultStringValue("Zustellung bei leeren Ergebnissen")
  @Key("TXT_NOTIFY_ON_NO_RESULTS")
  String TXT_NOTIFY_ON_NO_RESULTS();

  /**
   * This is the tooltip paired with TXT_NOTIFY_ON_NO_RESULTS. Keep the two in step when either is
   * changed.
   */
  @DefaultStringValue("Gibt an, ob bei einen leeren Ergebnismenge zugestellt wird.")
  @Key("TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP")
  String TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP();

  @DefaultStringValue("Nicht verf\u00c3\u00bcgbar")
  @Key("TXT_NOT_AVAILABLE")
  String TXT_NOT_AVAILABLE();

  @DefaultStringValue("Nein, nicht jetzt")
  @Key("TXT_NOT_NOW")
  String TXT_NOT_NOW();

  @DefaultStringValue("Aufgaben ohne Wiedervorlage")
  @Key("TXT_NOT_REMINDER_WF_TASKS")
  String TXT_NOT_REMINDER_WF_TASKS();

  @DefaultStringValue("Keine Verbindung...")
  @Key("TXT_NOT_RESPONDING")
  String TXT_NOT_RESPONDING();

  /**
   * This has the same default text as TXT_NOT_REMINDER_WF_TASKS under a different key. Changing
   * one default does not change the other.
   */
  @DefaultStringValue("Aufgaben ohne Wiedervorlage")
  @Key("TXT_NOT_SUSPENDED_WORKITEMS")
  String TXT_NOT_SUSPENDED_WORKITEMS();

  /**
   * This is a fragment appended after a field or value name by the caller. It has no leading space
   * or capital letter, so it is not meant to stand alone.
   */
  @DefaultStringValue("ist ung\u00c3\u00bcltig")
  @Key("TXT_NOT_VALID")
  String TXT_NOT_VALID();

  @DefaultStringValue("Es wurden keine Aktivit\u00c3\u00a4ten ausgew\u00c3\u00a4hlt")
  @Key("TXT_NO_ACTIVITY")
  String TXT_NO_ACTIVITY();

  @DefaultStringValue("Akten und Indexkarten k\u00c3\u00b6nnen nicht ausgecheckt werden.")
  @Key("TXT_NO_CHECKOUT_FOLDER")
  String TXT_NO_CHECKOUT_FOLDER();

  @DefaultStringValue("Keine Notizen vorhanden")
  @Key("TXT_NO_COMMENTS_AVAILABLE")
  String TXT_NO_COMMENTS_AVAILABLE();

  @DefaultStringValue("Es wurde kein Dokumentinhalt festgelegt.")
  @Key("TXT_NO_DOC_CONTENT_SET")
  String TXT_NO_DOC_CONTENT_SET();

  @DefaultStringValue("Keine Eintr\u00c3\u00a4ge")
  @Key("TXT_NO_ELEMENTS")
  String TXT_NO_ELEMENTS();

  @DefaultStringValue("Keine Eintr\u00c3\u00a4ge vorhanden")
  @Key("TXT_NO_ENTRIES_AVAILABLE")
  String TXT_NO_ENTRIES_AVAILABLE();

  @DefaultStringValue("Die ausgew\u00c3\u00a4hlten Akten und Indexkarten k\u00c3\u00b6nnen nicht exportiert werden.")
  @Key("TXT_NO_EXPORT_FOR_FOLDERS")
  String TXT_NO_EXPORT_FOR_FOLDERS();

  @DefaultStringValue("Sie m\u00c3\u00bcssen beim Dateinamen eine Endung f\u00c3\u00bcr den Dateityp angeben.")
  @Key("TXT_NO_EXTENSION")
  String TXT_NO_EXTENSION();

  @DefaultStringValue("Sie haben keine Datei ausgew\u00c3\u00a4hlt.")
  @Key("TXT_NO_FILE_SELECTED")
  String TXT_NO_FILE_SELECTED();

  @DefaultStringValue("Der OCX-Betrachter ist f\u00c3\u00bcr diesen Server deaktiviert.")
  @Key("TXT_NO_OCX_VIEWER")
  String TXT_NO_OCX_VIEWER();

  /**
   * The file name pdflib.jar is part of the message text. Keep it literal in translations, because
   * it names the server-side file to look for.
   */
  @DefaultStringValue("PDF-Ausgabe nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar wurde nicht gefunden.")
  @Key("TXT_NO_PDFLIBJAR_INSTALLED")
  String TXT_NO_PDFLIBJAR_INSTALLED();

  @DefaultStringValue("Keine Bewertungen vorhanden")
  @Key("TXT_NO_RATINGS_AVAILABLE")
  String TXT_NO_RATINGS_AVAILABLE();

  @DefaultStringValue("Keine Register vorhanden")
  @Key("TXT_NO_RECORD_REGISTERS_AVAILABLE")
  String TXT_NO_RECORD_REGISTERS_AVAILABLE();

}
