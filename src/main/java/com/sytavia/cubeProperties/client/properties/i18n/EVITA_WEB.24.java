package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * The EVITA_WEB constants interface. It declares the localized string accessors of the web client,
 * among them the process, password, quick search, rating and task labels.
 */
public interface EVITA_WEB extends Constants
{
  /**
   * This method will return a LOCALIZABLE value for the key TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Die ausgew\u00c3\u00a4hlten Elemente werden unter Umgehung der Aufbewahrungsregeln endg\u00c3\u00bcltig gel\u00c3\u00b6scht. Bitte geben Sie f\u00c3\u00bcr diese Aktion einen Grund an:")
  @Key("TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON")
  String TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgang")
  @Key("TXT_PROCESS")
  String TXT_PROCESS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESSDEFINITION.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Prozessdefinition:")
  @Key("TXT_PROCESSDEFINITION")
  String TXT_PROCESSDEFINITION();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESSING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("AusfÃ¼hrung")
  @Key("TXT_PROCESSING")
  String TXT_PROCESSING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESSING_TASK.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Unteraufgaben in Bearbeitung")
  @Key("TXT_PROCESSING_TASK")
  String TXT_PROCESSING_TASK();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_ALREADY_LOCKED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Der Vorgang ist bereits von einem anderen Benutzer exklusiv geÃ¶ffnet.")
  @Key("TXT_PROCESS_ALREADY_LOCKED")
  String TXT_PROCESS_ALREADY_LOCKED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_CLASS_ID.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangsklasse (ID)")
  @Key("TXT_PROCESS_CLASS_ID")
  String TXT_PROCESS_CLASS_ID();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_CLASS_NAME.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangsklasse (\u00c3\u009cbersetzter Name)")
  @Key("TXT_PROCESS_CLASS_NAME")
  String TXT_PROCESS_CLASS_NAME();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_FLOW.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Fortschrittsanzeige fÃ¼r AblagevorgÃ¤nge")
  @Key("TXT_PROCESS_FLOW")
  String TXT_PROCESS_FLOW();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_ID.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangs-ID")
  @Key("TXT_PROCESS_ID")
  String TXT_PROCESS_ID();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_NUMBER.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangsnummer")
  @Key("TXT_PROCESS_NUMBER")
  String TXT_PROCESS_NUMBER();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_ARCHIVE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("%1 wird abgelegt.")
  @Key("TXT_PROGRESSBAR_ARCHIVE")
  String TXT_PROGRESSBAR_ARCHIVE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_ARCHIVE_FAILED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("%1 konnte nicht abgelegt werden.")
  @Key("TXT_PROGRESSBAR_ARCHIVE_FAILED")
  String TXT_PROGRESSBAR_ARCHIVE_FAILED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_READY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ablage abgeschlossen.")
  @Key("TXT_PROGRESSBAR_READY")
  String TXT_PROGRESSBAR_READY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_UPLOAD.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("%1 wird hochgeladen.")
  @Key("TXT_PROGRESSBAR_UPLOAD")
  String TXT_PROGRESSBAR_UPLOAD();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESS_OF_THE_CURRENT_FILINGS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Fortschritt aktueller AblagevorgÃ¤nge")
  @Key("TXT_PROGRESS_OF_THE_CURRENT_FILINGS")
  String TXT_PROGRESS_OF_THE_CURRENT_FILINGS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTIES.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Einstellungen")
  @Key("TXT_PROPERTIES")
  String TXT_PROPERTIES();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTIES_FOLDER_DEFINITION_ID.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aktendefinition (ID)")
  @Key("TXT_PROPERTIES_FOLDER_DEFINITION_ID")
  String TXT_PROPERTIES_FOLDER_DEFINITION_ID();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTIES_FOLDER_DEFINITION_NAME.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aktendefinition (Name)")
  @Key("TXT_PROPERTIES_FOLDER_DEFINITION_NAME")
  String TXT_PROPERTIES_FOLDER_DEFINITION_NAME();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Eigenschaft")
  @Key("TXT_PROPERTY")
  String TXT_PROPERTY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PUBLIC.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("\u00c3\u0096ffentlich")
  @Key("TXT_PUBLIC")
  String TXT_PUBLIC();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PUBLISH_DASHBOARD.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Dashboard verÃ¶ffentlichen")
  @Key("TXT_PUBLISH_DASHBOARD")
  String TXT_PUBLISH_DASHBOARD();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_ALPHA_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthÃ¤lt nicht die erforderliche Anzahl Gro\u00c3\u009f- und Kleinbuchstaben.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_ALPHA_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_ALPHA_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthÃ¤lt nicht die erforderliche Anzahl Gro\u00c3\u009fbuchstaben.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthÃ¤lt nicht die erforderliche Anzahl Gro\u00c3\u009fbuchstaben, Kleinbuchstaben und Ziffern.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_DIGIT_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthÃ¤lt nicht die erforderliche Anzahl Ziffern.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_DIGIT_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_DIGIT_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_LENGTH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort ist zu kurz.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_LENGTH")
  String TXT_PWD_INVALID_FORMAT_MIN_LENGTH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_ONE_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort muss mindestens ein Zeichen enthalten.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_ONE_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_ONE_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthÃ¤lt nicht die erforderliche Anzahl Kleinbuchstaben.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_DATABASE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Datenbanken")
  @Key("TXT_QUERY_DATABASE")
  String TXT_QUERY_DATABASE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_DATABASE_TOOLTIP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gibt die Datenbanken fÃ¼r die Suche an.")
  @Key("TXT_QUERY_DATABASE_TOOLTIP")
  String TXT_QUERY_DATABASE_TOOLTIP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Interval")
  @Key("TXT_QUERY_SCHEDULE_DELAY")
  String TXT_QUERY_SCHEDULE_DELAY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY_TOOLTIP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gibt das AusfÃ¼hrungsintervall fÃ¼r die Suche an.")
  @Key("TXT_QUERY_SCHEDULE_DELAY_TOOLTIP")
  String TXT_QUERY_SCHEDULE_DELAY_TOOLTIP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY_UNIT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Einheit")
  @Key("TXT_QUERY_SCHEDULE_DELAY_UNIT")
  String TXT_QUERY_SCHEDULE_DELAY_UNIT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gibt die Einheit fÃ¼r das AusfÃ¼hrungsintervall an. ")
  @Key("TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP")
  String TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_FIND_MORE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Inhalt von Register '%1' wurde begrenzt. Weitere Inhalte finden...")
  @Key("TXT_QUICKSEARCH_FIND_MORE")
  String TXT_QUICKSEARCH_FIND_MORE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Register '%1' durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING")
  String TXT_QUICKSEARCH_NODE_SEARCHING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ordner '%1' durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY")
  String TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ordner '%1' und untergeordnete Ordner durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY")
  String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Register '%1' und untergeordnete Register durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD")
  String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Suche im Register '%1', um Inhalte anzuzeigen...")
  @Key("TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS")
  String TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_ROLLBACK.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Setzt die Schnellsuche zurÃ¼ck und aktualisiert die Anzeige.")
  @Key("TXT_QUICKSEARCH_ROLLBACK")
  String TXT_QUICKSEARCH_ROLLBACK();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_SEARCH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Schnellsuche ausfÃ¼hren")
  @Key("TXT_QUICKSEARCH_SEARCH")
  String TXT_QUICKSEARCH_SEARCH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_SETTING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Legt Einstellungen fÃ¼r die Schnellsuche fest")
  @Key("TXT_QUICKSEARCH_SETTING")
  String TXT_QUICKSEARCH_SETTING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_SHORTCUT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Konfigurierte SchnellsuchkÃ¼rzel anzeigen")
  @Key("TXT_QUICKSEARCH_SHORTCUT")
  String TXT_QUICKSEARCH_SHORTCUT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_FINISHED_WITH_ERROR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Dokumentablage mit Fehlern beendet")
  @Key("TXT_QUICK_FILING_FINISHED_WITH_ERROR")
  String TXT_QUICK_FILING_FINISHED_WITH_ERROR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_ITEMS_LEFT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Verbleibende Dateien: %1")
  @Key("TXT_QUICK_FILING_ITEMS_LEFT")
  String TXT_QUICK_FILING_ITEMS_LEFT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_ITEMS_WITH_ERROR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Nicht abgelegte Dateien: %1")
  @Key("TXT_QUICK_FILING_ITEMS_WITH_ERROR")
  String TXT_QUICK_FILING_ITEMS_WITH_ERROR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_OPERATION_CANCELED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("(Operation abgebrochen)")
  @Key("TXT_QUICK_FILING_OPERATION_CANCELED")
  String TXT_QUICK_FILING_OPERATION_CANCELED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_SHOW_ERRORDETAILS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Fehlerdetails anzeigen")
  @Key("TXT_QUICK_FILING_SHOW_ERRORDETAILS")
  String TXT_QUICK_FILING_SHOW_ERRORDETAILS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_SEARCH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Schnellsuche")
  @Key("TXT_QUICK_SEARCH")
  String TXT_QUICK_SEARCH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_AVERAGE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gesamtwertung")
  @Key("TXT_RATINGS_AVERAGE")
  String TXT_RATINGS_AVERAGE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_DISPLAY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anzeige von Bewertungen")
  @Key("TXT_RATINGS_DISPLAY")
  String TXT_RATINGS_DISPLAY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_NO_RIGHTS_CREATE_EDIT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ihnen fehlen die Rechte, um eine Bewertung abzugeben.")
  @Key("TXT_RATINGS_NO_RIGHTS_CREATE_EDIT")
  String TXT_RATINGS_NO_RIGHTS_CREATE_EDIT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_PROVIDE_RATING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bitte geben Sie eine Bewertung ab.")
  @Key("TXT_RATINGS_PROVIDE_RATING")
  String TXT_RATINGS_PROVIDE_RATING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_REQUIRED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("(Pflichtangabe)")
  @Key("TXT_RATINGS_REQUIRED")
  String TXT_RATINGS_REQUIRED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_1.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("GefÃ¤llt mir gar nicht")
  @Key("TXT_RATING_1")
  String TXT_RATING_1();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_2.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("GefÃ¤llt mir nicht")
  @Key("TXT_RATING_2")
  String TXT_RATING_2();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_3.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Nicht schlecht")
  @Key("TXT_RATING_3")
  String TXT_RATING_3();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_4.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("GefÃ¤llt mir")
  @Key("TXT_RATING_4")
  String TXT_RATING_4();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_5.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("GefÃ¤llt mir sehr")
  @Key("TXT_RATING_5")
  String TXT_RATING_5();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_AVAILABLE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Sie haben bereits eine Bewertung abgegeben.")
  @Key("TXT_RATING_AVAILABLE")
  String TXT_RATING_AVAILABLE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_OPTIONS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Sie kÃ¶nnen eine Bewertung verfassen.")
  @Key("TXT_RATING_OPTIONS")
  String TXT_RATING_OPTIONS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_AGGREGATION.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Verdichtung")
  @Key("TXT_RBN_AGGREGATION")
  String TXT_RBN_AGGREGATION();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_CHANGE_PROCESSTYPE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Umprotokollieren")
  @Key("TXT_RBN_CHANGE_PROCESSTYPE")
  String TXT_RBN_CHANGE_PROCESSTYPE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorlage herunterladen")
  @Key("TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE")
  String TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_FILTER_RULE_MANAGEMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Zugriffsregeln konfigurieren")
  @Key("TXT_RBN_FILTER_RULE_MANAGEMENT")
  String TXT_RBN_FILTER_RULE_MANAGEMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_FINISH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Erledigen")
  @Key("TXT_RBN_FINISH")
  String TXT_RBN_FINISH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_ACQUIRE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Erfassen")
  @Key("TXT_RBN_GROUP_ACQUIRE")
  String TXT_RBN_GROUP_ACQUIRE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_ADMINISTRATION.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Administration")
  @Key("TXT_RBN_GROUP_ADMINISTRATION")
  String TXT_RBN_GROUP_ADMINISTRATION();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_ATTACHMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anlagen")
  @Key("TXT_RBN_GROUP_ATTACHMENT")
  String TXT_RBN_GROUP_ATTACHMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_CONTENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Inhalt")
  @Key("TXT_RBN_GROUP_CONTENT")
  String TXT_RBN_GROUP_CONTENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_COUNT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anzahl")
  @Key("TXT_RBN_GROUP_COUNT")
  String TXT_RBN_GROUP_COUNT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_DELETE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("LÃ¶schen")
  @Key("TXT_RBN_GROUP_DELETE")
  String TXT_RBN_GROUP_DELETE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_DISPLAY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anzeigen")
  @Key("TXT_RBN_GROUP_DISPLAY")
  String TXT_RBN_GROUP_DISPLAY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_EDIT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bearbeiten")
  @Key("TXT_RBN_GROUP_EDIT")
  String TXT_RBN_GROUP_EDIT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_FOLLOW_UP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Nachverfolgung")
  @Key("TXT_RBN_GROUP_FOLLOW_UP")
  String TXT_RBN_GROUP_FOLLOW_UP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_LAYOUT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Listenlayout")
  @Key("TXT_RBN_GROUP_LAYOUT")
  String TXT_RBN_GROUP_LAYOUT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_NEW.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Neu")
  @Key("TXT_RBN_GROUP_NEW")
  String TXT_RBN_GROUP_NEW();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_OUTPUT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ausgeben")
  @Key("TXT_RBN_GROUP_OUTPUT")
  String TXT_RBN_GROUP_OUTPUT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_RATINGS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bewertung")
  @Key("TXT_RBN_GROUP_RATINGS")
  String TXT_RBN_GROUP_RATINGS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_TASKS_ASSIGN.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe weitergeben")
  @Key("TXT_RBN_GROUP_TASKS_ASSIGN")
  String TXT_RBN_GROUP_TASKS_ASSIGN();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_OTHER_FUNCTIONS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Weitere")
  @Key("TXT_RBN_OTHER_FUNCTIONS")
  String TXT_RBN_OTHER_FUNCTIONS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_OVERVIEW.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("\u00c3\u009cbersicht")
  @Key("TXT_RBN_OVERVIEW")
  String TXT_RBN_OVERVIEW();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Alle Zugriffsregeln konfigurieren")
  @Key("TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT")
  String TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_SHARE_TEMPORARY_SHARING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("TemporÃ¤r teilen")
  @Key("TXT_RBN_SHARE_TEMPORARY_SHARING")
  String TXT_RBN_SHARE_TEMPORARY_SHARING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_SHOW_DETAILS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Details anzeigen")
  @Key("TXT_RBN_SHOW_DETAILS")
  String TXT_RBN_SHOW_DETAILS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TAB_RATINGS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bewertung")
  @Key("TXT_RBN_TAB_RATINGS")
  String TXT_RBN_TAB_RATINGS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe")
  @Key("TXT_RBN_TASK")
  String TXT_RBN_TASK();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_APPOINTMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Termin ...")
  @Key("TXT_RBN_TASK_APPOINTMENT")
  String TXT_RBN_TASK_APPOINTMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_ASSIGN.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe abgeben")
  @Key("TXT_RBN_TASK_ASSIGN")
  String TXT_RBN_TASK_ASSIGN();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_DEFINE_RECEIVER.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("EmpfÃ¤nger festlegen")
  @Key("TXT_RBN_TASK_DEFINE_RECEIVER")
  String TXT_RBN_TASK_DEFINE_RECEIVER();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_DELETE_CC.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Zur Kenntnisnahme verschickte Aufgabe lÃ¶schen")
  @Key("TXT_RBN_TASK_DELETE_CC")
  String TXT_RBN_TASK_DELETE_CC();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_FINISH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe abschlie\u00c3\u009fen")
  @Key("TXT_RBN_TASK_FINISH")
  String TXT_RBN_TASK_FINISH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_JUMP_TO.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Springe zu")
  @Key("TXT_RBN_TASK_JUMP_TO")
  String TXT_RBN_TASK_JUMP_TO();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_PLANNING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Planen")
  @Key("TXT_RBN_TASK_PLANNING")
  String TXT_RBN_TASK_PLANNING();

}
