package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized user-interface text accessors.
 */
public interface EVITA_WEB extends Constants {

  @Key("TXT_SEC_OP_SET_SEC_OBJ_CREATE_PERM")
  @DefaultStringValue("Sicherheitsstufe f\u00c3\u00bcr implizites Erstellen von Zugriffschutzklassen ge\u00c3\u00a4ndert")
  String TXT_SEC_OP_SET_SEC_OBJ_CREATE_PERM();

  @Key("TXT_SEC_OP_UNREG_OBJ")
  @DefaultStringValue("Zugriffschutzobjekt entfernt")
  String TXT_SEC_OP_UNREG_OBJ();

  @Key("TXT_SEKUNDEN")
  @DefaultStringValue("Sekunden")
  String TXT_SEKUNDEN();

  @Key("TXT_SELECTED_DATABASE")
  @DefaultStringValue("Ausgew\u00c3\u00a4hlte Datenbank")
  String TXT_SELECTED_DATABASE();

  @Key("TXT_SELECTED_ELEMENTS")
  @DefaultStringValue("Ausgew\u00c3\u00a4hlte Elemente")
  String TXT_SELECTED_ELEMENTS();

  @Key("TXT_SELECTED_FOLDER")
  @DefaultStringValue("Ausgew\u00c3\u00a4hlter Ordner")
  String TXT_SELECTED_FOLDER();

  @Key("TXT_SELECTIONBOX")
  @DefaultStringValue("Auswahlliste")
  String TXT_SELECTIONBOX();

  /**
   * This key is separate from TXT_SELECTIONBOX even though both defaults read the same.
   * Translations can differ per key, so callers that need identical text should use the same
   * accessor rather than assume the two stay equal.
   */
  @Key("TXT_SELECTION_BOX")
  @DefaultStringValue("Auswahlliste")
  String TXT_SELECTION_BOX();

  @Key("TXT_SELECT_ALL")
  @DefaultStringValue("Alle ausw\u00c3\u00a4hlen")
  String TXT_SELECT_ALL();

  @Key("TXT_SELECT_ANNOTATION")
  @DefaultStringValue("Annotation ausw\u00c3\u00a4hlen")
  String TXT_SELECT_ANNOTATION();

  @Key("TXT_SELECT_COLOR_SCHEME")
  @DefaultStringValue("Design ausw\u00c3\u00a4hlen")
  String TXT_SELECT_COLOR_SCHEME();

  @Key("TXT_SELECT_DATA")
  @DefaultStringValue("Datenauswahl")
  String TXT_SELECT_DATA();

  @Key("TXT_SELECT_DOCUMENT_CLASS")
  @DefaultStringValue("Dokumentklasse ausw\u00c3\u00a4hlen")
  String TXT_SELECT_DOCUMENT_CLASS();

  @Key("TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE")
  @DefaultStringValue("Vorlage ausw\u00c3\u00a4hlen")
  String TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE();

  @Key("TXT_SELECT_DOC_CLASS")
  @DefaultStringValue("Dokumentklasse:")
  String TXT_SELECT_DOC_CLASS();

  @Key("TXT_SELECT_FILE_FROM_YOUR_COMPUTER")
  @DefaultStringValue("W\u00c3\u00a4hlen Sie eine Datei auf Ihrem Rechner aus.")
  String TXT_SELECT_FILE_FROM_YOUR_COMPUTER();

  @Key("TXT_SELECT_FILING_ENVIRONMENT")
  @DefaultStringValue("Ablageumgebung ausw\u00c3\u00a4hlen")
  String TXT_SELECT_FILING_ENVIRONMENT();

  @Key("TXT_SELECT_ITEMS")
  @DefaultStringValue("Elemente ausw\u00c3\u00a4hlen")
  String TXT_SELECT_ITEMS();

  @Key("TXT_SELECT_ORGA_ELEMENTS")
  @DefaultStringValue("Organisationselemente ausw\u00c3\u00a4hlen")
  String TXT_SELECT_ORGA_ELEMENTS();

  /**
   * This default is the bare word "Name", so translators see no context from it alone. The key
   * name is the only hint that it labels a column or field in the receiver selection dialog whose
   * title is TXT_SELECT_RCVR_TITLE.
   */
  @Key("TXT_SELECT_RCVR_NAME")
  @DefaultStringValue("Name")
  String TXT_SELECT_RCVR_NAME();

  @Key("TXT_SELECT_RCVR_TITLE")
  @DefaultStringValue("Empf\u00c3\u00a4nger ausw\u00c3\u00a4hlen")
  String TXT_SELECT_RCVR_TITLE();

  @Key("TXT_SELECT_RECORD_CLASS")
  @DefaultStringValue("Aktenklasse:")
  String TXT_SELECT_RECORD_CLASS();

  @Key("TXT_SELECT_REPRESENTATION")
  @DefaultStringValue("W\u00c3\u00a4hlen Sie die Repr\u00c3\u00a4sentation aus, die bearbeitet werden soll")
  String TXT_SELECT_REPRESENTATION();

  @Key("TXT_SELECT_WB_TITLE")
  @DefaultStringValue("Postkorb ausw\u00c3\u00a4hlen")
  String TXT_SELECT_WB_TITLE();

  @Key("TXT_SEND")
  @DefaultStringValue("Verkn\u00c3\u00bcpfung versenden")
  String TXT_SEND();

  @Key("TXT_SEND_MAIL")
  @DefaultStringValue("Kopie versenden")
  String TXT_SEND_MAIL();

  @Key("TXT_SEND_PI")
  @DefaultStringValue("Versenden")
  String TXT_SEND_PI();

  @Key("TXT_SEND_RESULTLIST")
  @DefaultStringValue("Trefferlistenverkn\u00c3\u00bcpfung")
  String TXT_SEND_RESULTLIST();

  @Key("TXT_SERVER")
  @DefaultStringValue("Server")
  String TXT_SERVER();

  @Key("TXT_SERVERS_NOT_RESPONDING")
  @DefaultStringValue("Keine Verbindung zu folgenden Servern:")
  String TXT_SERVERS_NOT_RESPONDING();

  @Key("TXT_SERVER_LOGIN_FAILED")
  @DefaultStringValue("Die Anmeldung am Server ist fehlgeschlagen.")
  String TXT_SERVER_LOGIN_FAILED();

  @Key("TXT_SERVER_NOT_RESPONDING")
  @DefaultStringValue("Der ausgew\u00c3\u00a4hlte Server ist zur Zeit nicht erreichbar. Bitte w\u00c3\u00a4hlen Sie einen anderen Server.")
  String TXT_SERVER_NOT_RESPONDING();

  @Key("TXT_SESSION_CLOSE_CONFIRM")
  @DefaultStringValue("M\u00c3\u00b6chten sie diese Anmeldung wirklich beenden? Nicht gespeicherte \u00c3\u0084nderungen gehen dadurch verloren.")
  String TXT_SESSION_CLOSE_CONFIRM();

  /**
   * The default text contains a product name. Any locale file that overrides this key replaces the
   * whole sentence, product name included.
   */
  @Key("TXT_SESSION_FEHLER")
  @DefaultStringValue("Keine Doxis4 CSB-Anmeldung vorhanden")
  String TXT_SESSION_FEHLER();

  @Key("TXT_SESSION_INVALID")
  @DefaultStringValue("Ihre Anmeldung ist ung\u00c3\u00bcltig.")
  String TXT_SESSION_INVALID();

  @Key("TXT_SESSION_OP_LOGIN")
  @DefaultStringValue("Angemeldet")
  String TXT_SESSION_OP_LOGIN();

  @Key("TXT_SESSION_OP_LOGIN_AS_DEPUTY")
  @DefaultStringValue("Als Stellvertreter angemeldet")
  String TXT_SESSION_OP_LOGIN_AS_DEPUTY();

  @Key("TXT_SESSION_OP_LOGIN_FAILURE")
  @DefaultStringValue("Anmeldung abgewiesen")
  String TXT_SESSION_OP_LOGIN_FAILURE();

  @Key("TXT_SESSION_OP_LOGOUT")
  @DefaultStringValue("Abgemeldet")
  String TXT_SESSION_OP_LOGOUT();

  @Key("TXT_SETDELCLOSES")
  @DefaultStringValue("Eine L\u00c3\u00b6schsperre f\u00c3\u00bcr alle Dokumente und Versionen setzten")
  String TXT_SETDELCLOSES();

  @Key("TXT_SETTINGS_ALL_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller Aufgaben")
  String TXT_SETTINGS_ALL_WORKITEMS();

  @Key("TXT_SETTINGS_CLOSE_TASK")
  @DefaultStringValue("Aufgabenanzeige schlie\u00c3\u009fen")
  String TXT_SETTINGS_CLOSE_TASK();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN")
  @DefaultStringValue("Nach dem Abgeben einer Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE")
  @DefaultStringValue("Nach dem Erledigen einer Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START")
  @DefaultStringValue("Nach dem Abschluss einer Aufgabenplanung")
  String TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW")
  @DefaultStringValue("Nach dem Speichern einer neuen Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT")
  @DefaultStringValue("Nach dem Zur\u00c3\u00bcckstellen einer Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT();

  @Key("TXT_SETTINGS_CONFIRM_LOGOUT")
  @DefaultStringValue("Best\u00c3\u00a4tigung beim Abmelden anzeigen")
  String TXT_SETTINGS_CONFIRM_LOGOUT();

  @Key("TXT_SETTINGS_CUBEOPTION_HTML5Viewer")
  @DefaultStringValue("HTML5 Viewer")
  String TXT_SETTINGS_CUBEOPTION_HTML5Viewer();

  @Key("TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP")
  @DefaultStringValue("Dokumentanzeige in verkn\u00c3\u00bcpfter Anwendung")
  String TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP();

  @Key("TXT_SETTINGS_DOCUMENTS")
  @DefaultStringValue("Dokumente")
  String TXT_SETTINGS_DOCUMENTS();

  @Key("TXT_SETTINGS_DOC_VERSION_IN_FAVORITES")
  @DefaultStringValue("Anzeige der Dokumentversion in den Favoriten")
  String TXT_SETTINGS_DOC_VERSION_IN_FAVORITES();

  @Key("TXT_SETTINGS_EDIT_DOCUMENTS")
  @DefaultStringValue("Dokumente bearbeiten")
  String TXT_SETTINGS_EDIT_DOCUMENTS();

  /**
   * The three keys TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION, _YES and _NO form one setting:
   * the OPTION text is its label and the YES and NO texts are its choices. Adding or removing one
   * of them means keeping the other two in step.
   */
  @Key("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO")
  @DefaultStringValue("Dialogfeld ge\u00c3\u00b6ffnet lassen")
  String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO();

  @Key("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION")
  @DefaultStringValue("Verhalten bei Deskriptor\u00c3\u00a4nderung")
  String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION();

  @Key("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES")
  @DefaultStringValue("Dialogfeld schlie\u00c3\u009fen")
  String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES();

  /**
   * The NEW_RECORD_SAVE_BEHAVIOR key is the label of one setting. The three keys that follow it,
   * CLOSE_FILING, LEAVE_FILING_OPEN and LEAVE_NEW_RECORD_OPEN, are the choices shown under that
   * label.
   */
  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR")
  @DefaultStringValue("Verhalten beim Speichern einer neuen Akte")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR();

  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING")
  @DefaultStringValue("Aktenablage schlie\u00c3\u009fen")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING();

  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN")
  @DefaultStringValue("Aktenablage ge\u00c3\u00b6ffnet lassen")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN();

  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN")
  @DefaultStringValue("Neue Akte \u00c3\u00b6ffnen")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN();

  @Key("TXT_SETTINGS_NEW_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller neuen Aufgaben")
  String TXT_SETTINGS_NEW_WORKITEMS();

  @Key("TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller Aufgaben, die nicht auf Wiedervorlage stehen")
  String TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS();

  @Key("TXT_SETTINGS_OPEN")
  @DefaultStringValue("\u00c3\u0096ffnen")
  String TXT_SETTINGS_OPEN();

  @Key("TXT_SETTINGS_OPEN_EXCLUSIVE")
  @DefaultStringValue("Exklusiv \u00c3\u00b6ffnen")
  String TXT_SETTINGS_OPEN_EXCLUSIVE();

  @Key("TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY")
  @DefaultStringValue("Einzelergebnis automatisch \u00c3\u00b6ffnen")
  String TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY();

  @Key("TXT_SETTINGS_RECORDS")
  @DefaultStringValue("Akten")
  String TXT_SETTINGS_RECORDS();

  @Key("TXT_SETTINGS_REFINEMENT")
  @DefaultStringValue("Ausf\u00c3\u00bchrungsplanung")
  String TXT_SETTINGS_REFINEMENT();

  @Key("TXT_SETTINGS_REFINEMENT_CONFIRM")
  @DefaultStringValue("Bei noch nicht aktivierten Aufgaben Best\u00c3\u00a4tigung einholen")
  String TXT_SETTINGS_REFINEMENT_CONFIRM();

  @Key("TXT_SETTINGS_REFRESH")
  @DefaultStringValue("Neustarten")
  String TXT_SETTINGS_REFRESH();

  @Key("TXT_SETTINGS_REFRESH_HINT")
  @DefaultStringValue("Bei Neustart werden bereits ge\u00c3\u00b6ffnete Registerkarten automatisch geschlossen.")
  String TXT_SETTINGS_REFRESH_HINT();

  /**
   * This text and the _TOOLTIP variant below describe the same restart condition. When the wording
   * of one changes, the other should be checked so the two messages do not contradict each other.
   */
  @Key("TXT_SETTINGS_REFRESH_REQUIRED")
  @DefaultStringValue("Neustart erforderlich. Bitte melden Sie sich neu an oder starten Sie die Anzeige neu.")
  String TXT_SETTINGS_REFRESH_REQUIRED();

  @Key("TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP")
  @DefaultStringValue("Diese \u00c3\u0084nderung ist erst bei der n\u00c3\u00a4chsten Anmeldung wirksam. Melden Sie sich erneut an oder aktualisieren Sie die Anzeige.")
  String TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP();

  @Key("TXT_SETTINGS_SET_TASK_AS_READ")
  @DefaultStringValue("Aufgabe als gelesen markieren")
  String TXT_SETTINGS_SET_TASK_AS_READ();

  /**
   * This default is the same text as TXT_SETTINGS_START_TASK_OPT_EVERYTIME. The two are kept as
   * separate keys because they are choices of different settings and may be translated
   * differently.
   */
  @Key("TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME")
  @DefaultStringValue("Bei jedem \u00c3\u0096ffnen")
  String TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME();

  @Key("TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START")
  @DefaultStringValue("Nur beim Beginnen")
  String TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START();

  @Key("TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO")
  @DefaultStringValue("Annotationen nicht anzeigen")
  String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO();

  @Key("TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES")
  @DefaultStringValue("Annotationen anzeigen")
  String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES();

  @Key("TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE")
  @DefaultStringValue("Anzeige der Annotationen im Webbrowser")
  String TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE();

  @Key("TXT_SETTINGS_SHOW_NO_RESULTS")
  @DefaultStringValue("Benachrichtigung bei erfolgloser Suche")
  String TXT_SETTINGS_SHOW_NO_RESULTS();

  /**
   * The ALWAYS, NEVER and ONLY_ERROR keys are the choices of the setting labelled by
   * TXT_SETTINGS_SHOW_PART_DOCS_LABEL. Their short defaults ("Immer", "Nie") only make sense next
   * to that label.
   */
  @Key("TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS")
  @DefaultStringValue("Immer")
  String TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS();

  @Key("TXT_SETTINGS_SHOW_PART_DOCS_LABEL")
  @DefaultStringValue("Content-Objekte anzeigen")
  String TXT_SETTINGS_SHOW_PART_DOCS_LABEL();

  @Key("TXT_SETTINGS_SHOW_PART_DOCS_NEVER")
  @DefaultStringValue("Nie")
  String TXT_SETTINGS_SHOW_PART_DOCS_NEVER();

  @Key("TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR")
  @DefaultStringValue("Im Fehlerfall")
  String TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR();

  /**
   * Only the label text is defined here. The port value itself and any limits on its range are not
   * part of this interface.
   */
  @Key("TXT_SETTINGS_SMART_CUBE_PORT")
  @DefaultStringValue("Doxis4 smartCube Portnummer")
  String TXT_SETTINGS_SMART_CUBE_PORT();

  @Key("TXT_SETTINGS_START_TASK")
  @DefaultStringValue("Aufgabe beginnen")
  String TXT_SETTINGS_START_TASK();

  @Key("TXT_SETTINGS_START_TASK_OPT_EVERYTIME")
  @DefaultStringValue("Bei jedem \u00c3\u0096ffnen")
  String TXT_SETTINGS_START_TASK_OPT_EVERYTIME();

  @Key("TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE")
  @DefaultStringValue("Nur beim exklusiven \u00c3\u0096ffnen")
  String TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE();

  @Key("TXT_SETTINGS_SUSPENDED_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller Aufgaben auf Wiedervorlage")
  String TXT_SETTINGS_SUSPENDED_WORKITEMS();

  @Key("TXT_SETTINGS_TOUCH_UI_MODE")
  @DefaultStringValue("Anzeigemodus bei Neuanmeldung")
  String TXT_SETTINGS_TOUCH_UI_MODE();
}
