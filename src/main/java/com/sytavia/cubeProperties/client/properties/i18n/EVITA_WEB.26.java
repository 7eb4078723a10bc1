package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

public interface EVITA_WEB extends Constants {
  /**
   * This text is the same as TXT_REL_OP_CHANGE_LOCALNODE_METADATA, but it stays a separate key so
   * that each locale can word the global and local cases differently. Merging the two would drop
   * any translation that already tells them apart.
   */
  @DefaultStringValue("Register umbenannt")
  @LocalizableResource.Key("TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD")
  String TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD();
  @DefaultStringValue("Akte oder Verzeichnis erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_COMP_ENTITY")
  String TXT_REL_CREATE_COMP_ENTITY();
  @DefaultStringValue("Aktendefinition erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_COMP_STRUC_DEF")
  String TXT_REL_CREATE_COMP_STRUC_DEF();
  @DefaultStringValue("Register erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_GLOBAL_FOLDER_NODE")
  String TXT_REL_CREATE_GLOBAL_FOLDER_NODE();
  /**
   * This duplicates the text of TXT_REL_CREATE_GLOBAL_FOLDER_NODE. The TXT_REL_* pairs for global
   * and local nodes (create, delete, move and rename) keep separate keys for the same reason given
   * for TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD.
   */
  @DefaultStringValue("Register erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_LOCALNODE")
  String TXT_REL_CREATE_LOCALNODE();
  @DefaultStringValue("VerknÃ¼pfung erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_REL")
  String TXT_REL_CREATE_REL();
  @DefaultStringValue("Akte gelÃ¶scht")
  @LocalizableResource.Key("TXT_REL_DELETE_COMP_ENTITY")
  String TXT_REL_DELETE_COMP_ENTITY();
  @DefaultStringValue("Aktendefinition gelÃ¶scht")
  @LocalizableResource.Key("TXT_REL_DELETE_COMP_STRUC_DEF")
  String TXT_REL_DELETE_COMP_STRUC_DEF();
  @DefaultStringValue("Register gelÃ¶scht")
  @LocalizableResource.Key("TXT_REL_DELETE_GLOBAL_FOLDER_NODE")
  String TXT_REL_DELETE_GLOBAL_FOLDER_NODE();
  @DefaultStringValue("VerknÃ¼pfung durch Benutzer physikalisch gelÃ¶scht")
  @LocalizableResource.Key("TXT_REL_DELETE_REL")
  String TXT_REL_DELETE_REL();
  @DefaultStringValue("VerknÃ¼pfung automatisch physikalisch gelÃ¶scht")
  @LocalizableResource.Key("TXT_REL_DELETE_RELS_BY_SRC")
  String TXT_REL_DELETE_RELS_BY_SRC();
  /**
   * The key string must match the property-file key character for character, including its
   * spelling. The method name and the key can only be changed together with every locale file.
   */
  @DefaultStringValue("Register gelÃ¶scht")
  @LocalizableResource.Key("TXT_REL_DELTE_LOCALNODE")
  String TXT_REL_DELTE_LOCALNODE();
  @DefaultStringValue("Register verschoben")
  @LocalizableResource.Key("TXT_REL_MOVE_GLOBAL_FOLDER_NODE")
  String TXT_REL_MOVE_GLOBAL_FOLDER_NODE();
  @DefaultStringValue("Register verschoben")
  @LocalizableResource.Key("TXT_REL_MOVE_LOCALNODE")
  String TXT_REL_MOVE_LOCALNODE();
  @DefaultStringValue("Register umbenannt")
  @LocalizableResource.Key("TXT_REL_OP_CHANGE_LOCALNODE_METADATA")
  String TXT_REL_OP_CHANGE_LOCALNODE_METADATA();
  @DefaultStringValue("Akte nicht-exklusiv geÃ¶ffnet")
  @LocalizableResource.Key("TXT_REL_READ_COMP_ENTITY")
  String TXT_REL_READ_COMP_ENTITY();
  @DefaultStringValue("Akte oder Verzeichnis retrievalt")
  @LocalizableResource.Key("TXT_REL_READ_ROOT_NODE")
  String TXT_REL_READ_ROOT_NODE();
  @DefaultStringValue("Aktenplanzuordnung entfernt")
  @LocalizableResource.Key("TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY")
  String TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY();
  @DefaultStringValue("Aktendefinition bearbeitet")
  @LocalizableResource.Key("TXT_REL_UPDATE_COMP_STRUC_DEF")
  String TXT_REL_UPDATE_COMP_STRUC_DEF();
  @DefaultStringValue("VerknÃ¼pfung bearbeitet")
  @LocalizableResource.Key("TXT_REL_UPDATE_REL")
  String TXT_REL_UPDATE_REL();
  @DefaultStringValue("Konfigurieren")
  @LocalizableResource.Key("TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME")
  String TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME();
  @DefaultStringValue("Aufgaben auf Wiedervorlage")
  @LocalizableResource.Key("TXT_REMINDER_WF_TASKS")
  String TXT_REMINDER_WF_TASKS();
  /**
   * Same default text as TXT_REMOVE_OBJECT_FROM_LIST. These are separate keys, so a locale may
   * translate the generic action and the list-removal action differently.
   */
  @DefaultStringValue("Entfernen")
  @LocalizableResource.Key("TXT_REMOVE")
  String TXT_REMOVE();
  @DefaultStringValue("Diese Aktion lÃ¶scht die ausgewÃ¤hlten Dokumente und Ihre VorgÃ¤ngerversionen. MÃ¶chten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE")
  String TXT_REMOVENOTE();
  @DefaultStringValue("Diese Aktion lÃ¶scht die ausgewÃ¤hlten Treffer. MÃ¶chten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE_SEDNA")
  String TXT_REMOVENOTE_SEDNA();
  @DefaultStringValue("Diese Aktion lÃ¶scht die ausgewÃ¤hlten Dokumentversionen. MÃ¶chten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE_VERSIONS")
  String TXT_REMOVENOTE_VERSIONS();
  @DefaultStringValue("Diese Aktion lÃ¶scht das Dokument inkl. seiner Dokumentversionen. MÃ¶chten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE_VERSIONS_SEDNA")
  String TXT_REMOVENOTE_VERSIONS_SEDNA();
  @DefaultStringValue("Alle entfernen")
  @LocalizableResource.Key("TXT_REMOVE_ALL")
  String TXT_REMOVE_ALL();
  @DefaultStringValue("Alle abgebrochenen entfernen")
  @LocalizableResource.Key("TXT_REMOVE_ALL_TERMINATED")
  String TXT_REMOVE_ALL_TERMINATED();
  @DefaultStringValue("VerknÃ¼pfung lÃ¶schen")
  @LocalizableResource.Key("TXT_REMOVE_CONTENT_LINK")
  String TXT_REMOVE_CONTENT_LINK();
  @DefaultStringValue("Hochgeladene Datei lÃ¶schen")
  @LocalizableResource.Key("TXT_REMOVE_FILE")
  String TXT_REMOVE_FILE();
  @DefaultStringValue("Entfernen")
  @LocalizableResource.Key("TXT_REMOVE_OBJECT_FROM_LIST")
  String TXT_REMOVE_OBJECT_FROM_LIST();
  @DefaultStringValue("VerknÃ¼pfung entfernen")
  @LocalizableResource.Key("TXT_REMOVE_REFERENCE")
  String TXT_REMOVE_REFERENCE();
  @DefaultStringValue("Umbenennen")
  @LocalizableResource.Key("TXT_RENAME")
  String TXT_RENAME();
  @DefaultStringValue("Attribut umbenennen")
  @LocalizableResource.Key("TXT_RENAME_ATTRIBUTE")
  String TXT_RENAME_ATTRIBUTE();
  @DefaultStringValue("Ordner umbenennen")
  @LocalizableResource.Key("TXT_RENAME_FILE_FOLDER")
  String TXT_RENAME_FILE_FOLDER();
  @DefaultStringValue("Umbenennen nicht mÃ¶glich")
  @LocalizableResource.Key("TXT_RENAME_NOT_POSSIBLE")
  String TXT_RENAME_NOT_POSSIBLE();
  @DefaultStringValue("Inhalt ersetzen")
  @LocalizableResource.Key("TXT_REPLACE_CONTENT")
  String TXT_REPLACE_CONTENT();
  /**
   * Constants returns this text as-is and does not fill in "%1". The caller must replace it with
   * the tab title itself; if that step is skipped, the literal "%1" is shown. The inner quotes are
   * escaped only because of Java string syntax, and they appear in the displayed text.
   */
  @DefaultStringValue("Sie haben bereits ein anderes Dokument dieser Aufgabe in Bearbeitung. Bitte schlie\u00c3\u009fen Sie die Registerkarte \"%1\" um fortzufahren.")
  @LocalizableResource.Key("TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK")
  String TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK();
  @DefaultStringValue("FÃ¼r Felder mit hinterlegtem Deskriptor Deskriptorwerte automatisch Ã¼bergeben")
  @LocalizableResource.Key("TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES")
  String TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES();
  @DefaultStringValue("ReprÃ¤sentation")
  @LocalizableResource.Key("TXT_REPRESENTATION")
  String TXT_REPRESENTATION();
  @DefaultStringValue("FÃ¼r einige ReprÃ¤sentation ist der Zugriff per Skript verweigert worden.")
  @LocalizableResource.Key("TXT_REPS_SKIPPED_SCRIPT")
  String TXT_REPS_SKIPPED_SCRIPT();
  @DefaultStringValue("BMP-Dokument")
  @LocalizableResource.Key("TXT_REP_BMP")
  String TXT_REP_BMP();
  @DefaultStringValue("CI-Dokument")
  @LocalizableResource.Key("TXT_REP_CI")
  String TXT_REP_CI();
  @DefaultStringValue("MS Office Word-Dokument")
  @LocalizableResource.Key("TXT_REP_DOC")
  String TXT_REP_DOC();
  @DefaultStringValue("E-Mail")
  @LocalizableResource.Key("TXT_REP_EML")
  String TXT_REP_EML();
  @DefaultStringValue("FAKSIM-Dokument")
  @LocalizableResource.Key("TXT_REP_FAKSIM")
  String TXT_REP_FAKSIM();
  /**
   * "%1" is a placeholder that the caller replaces, since Constants does no formatting. For a
   * value of "DOCX", the caller would produce "DOCX-Datei". Translations must keep exactly one
   * "%1", or the substitution finds nothing to replace.
   */
  @DefaultStringValue("%1-Datei")
  @LocalizableResource.Key("TXT_REP_FILE_NAME")
  String TXT_REP_FILE_NAME();
  @DefaultStringValue("GIF-Dokument")
  @LocalizableResource.Key("TXT_REP_GIF")
  String TXT_REP_GIF();
  @DefaultStringValue("HTML-Dokument")
  @LocalizableResource.Key("TXT_REP_HTML")
  String TXT_REP_HTML();
  @DefaultStringValue("JPEG-Dokument")
  @LocalizableResource.Key("TXT_REP_JPEG")
  String TXT_REP_JPEG();
  @DefaultStringValue("Gemischte Daten")
  @LocalizableResource.Key("TXT_REP_MIXED")
  String TXT_REP_MIXED();
  @DefaultStringValue("Outlook Mail")
  @LocalizableResource.Key("TXT_REP_MSG")
  String TXT_REP_MSG();
  @DefaultStringValue("PDF-Dokument")
  @LocalizableResource.Key("TXT_REP_PDF")
  String TXT_REP_PDF();
  @DefaultStringValue("PNG-Dokument")
  @LocalizableResource.Key("TXT_REP_PNG")
  String TXT_REP_PNG();
  @DefaultStringValue("MS Office PowerPoint-Dokument")
  @LocalizableResource.Key("TXT_REP_PPT")
  String TXT_REP_PPT();
  @DefaultStringValue("TIFF-Dokument")
  @LocalizableResource.Key("TXT_REP_TIF")
  String TXT_REP_TIF();
  @DefaultStringValue("Textdokument")
  @LocalizableResource.Key("TXT_REP_TXT")
  String TXT_REP_TXT();
  @DefaultStringValue("Unbekanntes Format")
  @LocalizableResource.Key("TXT_REP_UNKNOWN")
  String TXT_REP_UNKNOWN();
  @DefaultStringValue("MS Office Excel-Dokument")
  @LocalizableResource.Key("TXT_REP_XLS")
  String TXT_REP_XLS();
  @DefaultStringValue("XML-Dokument")
  @LocalizableResource.Key("TXT_REP_XML")
  String TXT_REP_XML();
  @DefaultStringValue("Felder des Suchdialogs leeren")
  @LocalizableResource.Key("TXT_RESET_SEARCH_DLG")
  String TXT_RESET_SEARCH_DLG();
  @DefaultStringValue("Suchbegrenzungen zurÃ¼cksetzen")
  @LocalizableResource.Key("TXT_RESET_SEARCH_PREFERENCES")
  String TXT_RESET_SEARCH_PREFERENCES();
  @DefaultStringValue("ZurÃ¼cksetzen")
  @LocalizableResource.Key("TXT_RESET_SEARCH_PREFERENCES_TEXT")
  String TXT_RESET_SEARCH_PREFERENCES_TEXT();
  @DefaultStringValue("Beheben")
  @LocalizableResource.Key("TXT_RESOLVE")
  String TXT_RESOLVE();
  @DefaultStringValue("bezÃ¼glich")
  @LocalizableResource.Key("TXT_RESPECTIVE_DATE")
  String TXT_RESPECTIVE_DATE();
  @DefaultStringValue("Logisch gelÃ¶schtes Aktenregister wiederherstellen")
  @LocalizableResource.Key("TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE")
  String TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE();
  @DefaultStringValue("Trefferliste")
  @LocalizableResource.Key("TXT_RESULTLIST")
  String TXT_RESULTLIST();
  @DefaultStringValue("Trefferlistename")
  @LocalizableResource.Key("TXT_RESULTLISTNAME")
  String TXT_RESULTLISTNAME();
  @DefaultStringValue("Die Gesamtergebnismenge wurde serverseitig begrenzt. Um mehr Treffer zu erhalten, kÃ¶nnen Sie die maximale Trefferanzahl erhÃ¶hen.")
  @LocalizableResource.Key("TXT_RESULTSET_TRUNCATED")
  String TXT_RESULTSET_TRUNCATED();
  @DefaultStringValue("Annotationen Ã¼bernehmen")
  @LocalizableResource.Key("TXT_RESUME_ANNOTATIONEN")
  String TXT_RESUME_ANNOTATIONEN();
  @DefaultStringValue("Daten Ã¼bernehmen")
  @LocalizableResource.Key("TXT_RESUME_DOCUMENT")
  String TXT_RESUME_DOCUMENT();
  @DefaultStringValue("Indizierung Ã¼bernehmen")
  @LocalizableResource.Key("TXT_RESUME_INDEXING")
  String TXT_RESUME_INDEXING();
  @DefaultStringValue("Wiedervorlage aufheben")
  @LocalizableResource.Key("TXT_RESUME_NEW")
  String TXT_RESUME_NEW();
  @DefaultStringValue("Aufbewahrungsregel erstellt")
  @LocalizableResource.Key("TXT_RETENTION_OP_ADD_RULE")
  String TXT_RETENTION_OP_ADD_RULE();
  @DefaultStringValue("Aufbewahrungsregel bearbeitet")
  @LocalizableResource.Key("TXT_RETENTION_OP_CHANGE_RULE")
  String TXT_RETENTION_OP_CHANGE_RULE();
  @DefaultStringValue("Aufbewahrungsmodus einer Datenbank bearbeitet")
  @LocalizableResource.Key("TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP")
  String TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP();
  @DefaultStringValue("Aufbewahrungsregel gelÃ¶scht")
  @LocalizableResource.Key("TXT_RETENTION_OP_DELETE_RULE")
  String TXT_RETENTION_OP_DELETE_RULE();
  @DefaultStringValue("Content-Objekt retrievalt")
  @LocalizableResource.Key("TXT_RETRIEVE_DOC_CONTENT")
  String TXT_RETRIEVE_DOC_CONTENT();
  @DefaultStringValue("LÃ¶schsperre")
  @LocalizableResource.Key("TXT_RET_HOLD_DESCRIPTION")
  String TXT_RET_HOLD_DESCRIPTION();
  @DefaultStringValue("Trefferliste als CSV exportieren")
  @LocalizableResource.Key("TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT")
  String TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT();
  @DefaultStringValue("Postkorb als CSV exportieren")
  @LocalizableResource.Key("TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT")
  String TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT();
  @DefaultStringValue("LÃ¶schen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_DELETE")
  String TXT_RIBBON_DROPDOWN_DELETE();
  @DefaultStringValue("Weitere")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS")
  String TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS();
  @DefaultStringValue("Bearbeiten")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_EDIT")
  String TXT_RIBBON_DROPDOWN_EDIT();
  @DefaultStringValue("\u00c3\u0096ffnen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_OPEN")
  String TXT_RIBBON_DROPDOWN_OPEN();
  @DefaultStringValue("Exklusiv Ã¶ffnen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE")
  String TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE();
  /**
   * Same default text as TXT_RIBBON_TAB_TITLE_HITS. One is a dropdown label and the other a tab
   * title, so they are kept as separate keys for independent translation.
   */
  @DefaultStringValue("Ergebnisse")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_RESULTLIST")
  String TXT_RIBBON_DROPDOWN_RESULTLIST();
  @DefaultStringValue("Teilen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_SHARE")
  String TXT_RIBBON_DROPDOWN_SHARE();
  @DefaultStringValue("Ansicht")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_VIEW")
  String TXT_RIBBON_DROPDOWN_VIEW();
  @DefaultStringValue("Aufgabenliste")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS")
  String TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS();
  @DefaultStringValue("Annotationen")
  @LocalizableResource.Key("TXT_RIBBON_GROUP_ANNOTATION_LABEL")
  String TXT_RIBBON_GROUP_ANNOTATION_LABEL();
  @DefaultStringValue("Annotationsebenen verwalten")
  @LocalizableResource.Key("TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT")
  String TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT();
  @DefaultStringValue("MenÃ¼band bei Neuanmeldung")
  @LocalizableResource.Key("TXT_RIBBON_ON_START")
  String TXT_RIBBON_ON_START();
  @DefaultStringValue("Aufbewahrung")
  @LocalizableResource.Key("TXT_RIBBON_RETENTION")
  String TXT_RIBBON_RETENTION();
  @DefaultStringValue("Ergebnisse")
  @LocalizableResource.Key("TXT_RIBBON_TAB_TITLE_HITS")
  String TXT_RIBBON_TAB_TITLE_HITS();
  @DefaultStringValue("Berechtigungen")
  @LocalizableResource.Key("TXT_RIGHTS")
  String TXT_RIGHTS();
  @DefaultStringValue("Zugriff fÃ¼r alle")
  @LocalizableResource.Key("TXT_RIGHTS_ACCESS_EVERYONE")
  String TXT_RIGHTS_ACCESS_EVERYONE();
  @DefaultStringValue("Dokumentdaten - Nicht-Standard-ReprÃ¤sentationen anzeigen")
  @LocalizableResource.Key("TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION")
  String TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION();
  /**
   * The TXT_RIGHTS_* entries label individual permissions. The text before " - " names the area
   * and the text after it names the action, so translations should keep that two-part form to stay
   * consistent with the neighbouring entries.
   */
  @DefaultStringValue("Annotationen - Eigene hinzufÃ¼gen")
  @LocalizableResource.Key("TXT_RIGHTS_ADD_ANNOTATION_LAYERS")
  String TXT_RIGHTS_ADD_ANNOTATION_LAYERS();
}
