package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized message constants of the web client.
 */
public interface EVITA_WEB extends Constants {

  /**
   * Translated "Eingabel\u00c3\u00a4nge darf nicht k\u00c3\u00bcrzer als %1 Zeichen sein.".
   * 
   * @return translated "Eingabel\u00c3\u00a4nge darf nicht k\u00c3\u00bcrzer als %1 Zeichen sein."
   */
  @DefaultStringValue("Eingabel\u00c3\u00a4nge darf nicht k\u00c3\u00bcrzer als %1 Zeichen sein.")
  @Key("ERR_MIN_INPUT_MANDATORY2")
  String ERR_MIN_INPUT_MANDATORY2();

  /**
   * Translated "Es konnten keine Vorschlagswerte angezeigt werden. Geben Sie mindestens %2 Zeichen in das Filterfeld %1 ein.".
   * 
   * @return translated "Es konnten keine Vorschlagswerte angezeigt werden. Geben Sie mindestens %2 Zeichen in das Filterfeld %1 ein."
   */
  @DefaultStringValue("Es konnten keine Vorschlagswerte angezeigt werden. Geben Sie mindestens %2 Zeichen in das Filterfeld %1 ein.")
  @Key("ERR_MIN_INPUT_PROPOSALS_MANDATORY")
  String ERR_MIN_INPUT_PROPOSALS_MANDATORY();

  /**
   * Translated "Es fehlt ein Parameter.".
   * 
   * @return translated "Es fehlt ein Parameter."
   */
  @DefaultStringValue("Es fehlt ein Parameter.")
  @Key("ERR_MISSING_PARAMETER")
  String ERR_MISSING_PARAMETER();

  /**
   * Translated "Sie haben mehr als eine Aufgabe ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Sie haben mehr als eine Aufgabe ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Sie haben mehr als eine Aufgabe ausgew\u00c3\u00a4hlt.")
  @Key("ERR_MORE_ACTIVITY_SELECTED")
  String ERR_MORE_ACTIVITY_SELECTED();

  /**
   * Translated "Sie d\u00c3\u00bcrfen maximal einen Empf\u00c3\u00a4nger ausw\u00c3\u00a4hlen.".
   * 
   * @return translated "Sie d\u00c3\u00bcrfen maximal einen Empf\u00c3\u00a4nger ausw\u00c3\u00a4hlen."
   */
  @DefaultStringValue("Sie d\u00c3\u00bcrfen maximal einen Empf\u00c3\u00a4nger ausw\u00c3\u00a4hlen.")
  @Key("ERR_MULTI_RCVR_NOT_ALLOWED")
  String ERR_MULTI_RCVR_NOT_ALLOWED();

  /**
   * Translated "F\u00c3\u00bcr das Navigationselement %1 fehlt das Zugriffsrecht "Verwenden".".
   * 
   * @return translated "F\u00c3\u00bcr das Navigationselement %1 fehlt das Zugriffsrecht "Verwenden"."
   */
  @DefaultStringValue("F\u00c3\u00bcr das Navigationselement %1 fehlt das Zugriffsrecht \"Verwenden\".")
  @Key("ERR_NAVIGATION_MISSING_RIGHTS")
  String ERR_NAVIGATION_MISSING_RIGHTS();

  /**
   * Translated "Das Navigationselement %1 konnte nicht gefunden werden.".
   * 
   * @return translated "Das Navigationselement %1 konnte nicht gefunden werden."
   */
  @DefaultStringValue("Das Navigationselement %1 konnte nicht gefunden werden.")
  @Key("ERR_NAVIGATION_NOT_FOUND")
  String ERR_NAVIGATION_NOT_FOUND();

  /**
   * Translated "Der angeforderte Ordner ist nicht verf\u00c3\u00bcgbar.".
   * 
   * @return translated "Der angeforderte Ordner ist nicht verf\u00c3\u00bcgbar."
   */
  @DefaultStringValue("Der angeforderte Ordner ist nicht verf\u00c3\u00bcgbar.")
  @Key("ERR_NODE_NOT_FOUND")
  String ERR_NODE_NOT_FOUND();

  /**
   * Translated "Die Aktion kann nicht ausgef\u00c3\u00bchrt werden, da Doxis4 webCube nicht \u00c3\u00bcber die erforderlichen Schreibrechte verf\u00c3\u00bcgt, um diese Datei zu erstellen. Bitte wenden Sie sich an Ihren Systemadministrator.".
   * 
   * @return translated "Die Aktion kann nicht ausgef\u00c3\u00bchrt werden, da Doxis4 webCube nicht \u00c3\u00bcber die erforderlichen Schreibrechte verf\u00c3\u00bcgt, um diese Datei zu erstellen. Bitte wenden Sie sich an Ihren Systemadministrator."
   */
  @DefaultStringValue("Die Aktion kann nicht ausgef\u00c3\u00bchrt werden, da Doxis4 webCube nicht \u00c3\u00bcber die erforderlichen Schreibrechte verf\u00c3\u00bcgt, um diese Datei zu erstellen. Bitte wenden Sie sich an Ihren Systemadministrator.")
  @Key("ERR_NORIGHTS_ON_SERVER_TEMP_DIR")
  String ERR_NORIGHTS_ON_SERVER_TEMP_DIR();

  /**
   * Translated "Sie sind nicht berechtigt, diese Operation durchzuf\u00c3\u00bchren.".
   * 
   * @return translated "Sie sind nicht berechtigt, diese Operation durchzuf\u00c3\u00bchren."
   */
  @DefaultStringValue("Sie sind nicht berechtigt, diese Operation durchzuf\u00c3\u00bchren.")
  @Key("ERR_NORIGHTS_OP")
  String ERR_NORIGHTS_OP();

  /**
   * Translated "Sie haben nicht alle Empf\u00c3\u00a4nger festgelegt.".
   * 
   * @return translated "Sie haben nicht alle Empf\u00c3\u00a4nger festgelegt."
   */
  @DefaultStringValue("Sie haben nicht alle Empf\u00c3\u00a4nger festgelegt.")
  @Key("ERR_NOTALLRCVRS")
  String ERR_NOTALLRCVRS();

  /**
   * Translated "Sie haben nicht alle Aufgaben ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Sie haben nicht alle Aufgaben ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Sie haben nicht alle Aufgaben ausgew\u00c3\u00a4hlt.")
  @Key("ERR_NOT_ALL_SELECTED")
  String ERR_NOT_ALL_SELECTED();

  /**
   * Translated "Datum kann nicht gelesen werden.".
   * 
   * @return translated "Datum kann nicht gelesen werden."
   */
  @DefaultStringValue("Datum kann nicht gelesen werden.")
  @Key("ERR_NOT_PARSE_DATE")
  String ERR_NOT_PARSE_DATE();

  /**
   * Translated "Sie haben keine Aktivit\u00c3\u00a4t ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Sie haben keine Aktivit\u00c3\u00a4t ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Sie haben keine Aktivit\u00c3\u00a4t ausgew\u00c3\u00a4hlt.")
  @Key("ERR_NO_ACTIVITY_SELECTED")
  String ERR_NO_ACTIVITY_SELECTED();

  /**
   * Translated "Sie haben keine Ablageumgebung ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Sie haben keine Ablageumgebung ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Sie haben keine Ablageumgebung ausgew\u00c3\u00a4hlt.")
  @Key("ERR_NO_ARCHIVE_CLASS_SELECTED")
  String ERR_NO_ARCHIVE_CLASS_SELECTED();

  /**
   * Translated "Es wurde kein Dokument f\u00c3\u00bcr den Export ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Es wurde kein Dokument f\u00c3\u00bcr den Export ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Es wurde kein Dokument f\u00c3\u00bcr den Export ausgew\u00c3\u00a4hlt.")
  @Key("ERR_NO_DOCUMENET_SELECTED_FOR_EXPORT")
  String ERR_NO_DOCUMENET_SELECTED_FOR_EXPORT();

  /**
   * Translated "Sie haben keine Datei zum Ablegen ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Sie haben keine Datei zum Ablegen ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Sie haben keine Datei zum Ablegen ausgew\u00c3\u00a4hlt.")
  @Key("ERR_NO_FILE_TO_ARCHIVE")
  String ERR_NO_FILE_TO_ARCHIVE();

  /**
   * Translated "Es konnte kein passender Empf\u00c3\u00a4nger gefunden werden f\u00c3\u00bcr".
   * 
   * @return translated "Es konnte kein passender Empf\u00c3\u00a4nger gefunden werden f\u00c3\u00bcr"
   */
  @DefaultStringValue("Es konnte kein passender Empf\u00c3\u00a4nger gefunden werden f\u00c3\u00bcr")
  @Key("ERR_NO_MATCHING_RCPNT")
  String ERR_NO_MATCHING_RCPNT();

  /**
   * Translated "Keinen passenden Empf\u00c3\u00a4nger gefunden f\u00c3\u00bcr:".
   * 
   * @return translated "Keinen passenden Empf\u00c3\u00a4nger gefunden f\u00c3\u00bcr:"
   */
  @DefaultStringValue("Keinen passenden Empf\u00c3\u00a4nger gefunden f\u00c3\u00bcr:")
  @Key("ERR_NO_MATCHING_RCVR_FOUND")
  String ERR_NO_MATCHING_RCVR_FOUND();

  /**
   * Translated "Die Operation kann nicht fortgef\u00c3\u00bchrt werden. Es ist kein Knoten ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Die Operation kann nicht fortgef\u00c3\u00bchrt werden. Es ist kein Knoten ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Die Operation kann nicht fortgef\u00c3\u00bchrt werden. Es ist kein Knoten ausgew\u00c3\u00a4hlt.")
  @Key("ERR_NO_NODE_SELECTED")
  String ERR_NO_NODE_SELECTED();

  /**
   * Translated "Der OCX-Betrachter kann nicht installiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ".
   * 
   * @return translated "Der OCX-Betrachter kann nicht installiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. "
   */
  @DefaultStringValue("Der OCX-Betrachter kann nicht installiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ")
  @Key("ERR_NO_OCX_VIEWER_INSTALLATION")
  String ERR_NO_OCX_VIEWER_INSTALLATION();

  /**
   * Translated "Es wurde keine Installation von OCX-Betrachter gefunden. M\u00c3\u00b6chten Sie den OCX-Betrachter jetzt installieren?".
   * 
   * @return translated "Es wurde keine Installation von OCX-Betrachter gefunden. M\u00c3\u00b6chten Sie den OCX-Betrachter jetzt installieren?"
   */
  @DefaultStringValue("Es wurde keine Installation von OCX-Betrachter gefunden. M\u00c3\u00b6chten Sie den OCX-Betrachter jetzt installieren?")
  @Key("ERR_NO_OCX_VIEWER_INSTALLED")
  String ERR_NO_OCX_VIEWER_INSTALLED();

  /**
   * Translated "Der OCX-Betrachter kann nicht aktualisiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ".
   * 
   * @return translated "Der OCX-Betrachter kann nicht aktualisiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. "
   */
  @DefaultStringValue("Der OCX-Betrachter kann nicht aktualisiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ")
  @Key("ERR_NO_OCX_VIEWER_UPDATE")
  String ERR_NO_OCX_VIEWER_UPDATE();

  /**
   * Translated "Sie haben keine Berechtigung, das \u00c3\u00bcbergeordnete Verzeichnis anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, das \u00c3\u00bcbergeordnete Verzeichnis anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, das \u00c3\u00bcbergeordnete Verzeichnis anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_DIRECTORY")
  String ERR_NO_PARENT_VIEW_RIGHT_DIRECTORY();

  /**
   * Translated "Sie haben keine Berechtigung, das \u00c3\u00bcbergeordnete Dokument anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, das \u00c3\u00bcbergeordnete Dokument anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, das \u00c3\u00bcbergeordnete Dokument anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_DOCUMENT")
  String ERR_NO_PARENT_VIEW_RIGHT_DOCUMENT();

  /**
   * Translated "Sie haben keine Berechtigung, die \u00c3\u00bcbergeordnete Akte anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, die \u00c3\u00bcbergeordnete Akte anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, die \u00c3\u00bcbergeordnete Akte anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_FOLDER")
  String ERR_NO_PARENT_VIEW_RIGHT_FOLDER();

  /**
   * Translated "Sie haben keine Berechtigung, den \u00c3\u00bcbergeordneten Vorgang anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, den \u00c3\u00bcbergeordneten Vorgang anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, den \u00c3\u00bcbergeordneten Vorgang anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_TASK")
  String ERR_NO_PARENT_VIEW_RIGHT_TASK();

  /**
   * Translated "Sie haben keine Empf\u00c3\u00a4nger bestimmt.".
   * 
   * @return translated "Sie haben keine Empf\u00c3\u00a4nger bestimmt."
   */
  @DefaultStringValue("Sie haben keine Empf\u00c3\u00a4nger bestimmt.")
  @Key("ERR_NO_RCVRS")
  String ERR_NO_RCVRS();

  /**
   * Translated "Ausgecheckte Dokumente d\u00c3\u00bcrfen nicht logisch gel\u00c3\u00b6scht werden.".
   * 
   * @return translated "Ausgecheckte Dokumente d\u00c3\u00bcrfen nicht logisch gel\u00c3\u00b6scht werden."
   */
  @DefaultStringValue("Ausgecheckte Dokumente d\u00c3\u00bcrfen nicht logisch gel\u00c3\u00b6scht werden.")
  @Key("ERR_NO_REMOVE_FOR_CHECKEDOUTDOCS")
  String ERR_NO_REMOVE_FOR_CHECKEDOUTDOCS();

  /**
   * Translated "Sie haben keine Berechtigung, Postk\u00c3\u00b6rbe zu erstellen.".
   * 
   * @return translated "Sie haben keine Berechtigung, Postk\u00c3\u00b6rbe zu erstellen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, Postk\u00c3\u00b6rbe zu erstellen.")
  @Key("ERR_NO_RIGHTS_CREATE_WORKBASKET")
  String ERR_NO_RIGHTS_CREATE_WORKBASKET();

  /**
   * Translated "Sie haben keine Berechtigung, die globalen Audit-Eintr\u00c3\u00a4ge objekt\u00c3\u00bcbergreifend abzurufen.".
   * 
   * @return translated "Sie haben keine Berechtigung, die globalen Audit-Eintr\u00c3\u00a4ge objekt\u00c3\u00bcbergreifend abzurufen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, die globalen Audit-Eintr\u00c3\u00a4ge objekt\u00c3\u00bcbergreifend abzurufen.")
  @Key("ERR_NO_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH")
  String ERR_NO_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH();

  /**
   * Translated "Die Suche kann nicht ausgef\u00c3\u00bchrt werden, da der Benutzer nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgt.".
   * 
   * @return translated "Die Suche kann nicht ausgef\u00c3\u00bchrt werden, da der Benutzer nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgt."
   */
  @DefaultStringValue("Die Suche kann nicht ausgef\u00c3\u00bchrt werden, da der Benutzer nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgt.")
  @Key("ERR_NO_SEARCHCLASS_USE_RIGHT")
  String ERR_NO_SEARCHCLASS_USE_RIGHT();

  /**
   * Translated "Die folgenden Datenbanken wurden bei der Suche nach ausgecheckten Dokumenten ignoriert, da Sie nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgen. 
 Datenbanken:".
   * 
   * @return translated "Die folgenden Datenbanken wurden bei der Suche nach ausgecheckten Dokumenten ignoriert, da Sie nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgen. 
 Datenbanken:"
   */
  @DefaultStringValue("Die folgenden Datenbanken wurden bei der Suche nach ausgecheckten Dokumenten ignoriert, da Sie nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgen. \nDatenbanken:")
  @Key("ERR_NO_SEARCHRIGHT_FOR_CHECKEDOUT")
  String ERR_NO_SEARCHRIGHT_FOR_CHECKEDOUT();

  /**
   * Translated "Sie haben keine Folgeaktivit\u00c3\u00a4t ausgew\u00c3\u00a4hlt.".
   * 
   * @return translated "Sie haben keine Folgeaktivit\u00c3\u00a4t ausgew\u00c3\u00a4hlt."
   */
  @DefaultStringValue("Sie haben keine Folgeaktivit\u00c3\u00a4t ausgew\u00c3\u00a4hlt.")
  @Key("ERR_NO_STEPS_VISIBLE")
  String ERR_NO_STEPS_VISIBLE();

  /**
   * Translated "Sie haben keine Berechtigung, die Notizen anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, die Notizen anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, die Notizen anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_COMMENT")
  String ERR_NO_VIEW_RIGHT_COMMENT();

  /**
   * Translated "Sie haben keine Berechtigung, dieses Verzeichnis anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, dieses Verzeichnis anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, dieses Verzeichnis anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_DIRECTORY")
  String ERR_NO_VIEW_RIGHT_DIRECTORY();

  /**
   * Translated "Sie haben keine Berechtigung, dieses Dokument anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, dieses Dokument anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, dieses Dokument anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_DOCUMENT")
  String ERR_NO_VIEW_RIGHT_DOCUMENT();

  /**
   * Translated "Sie haben keine Berechtigung, diese Akte anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, diese Akte anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, diese Akte anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_FOLDER")
  String ERR_NO_VIEW_RIGHT_FOLDER();

  /**
   * Translated "Sie haben keine Berechtigung, diesen Vorgang anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, diesen Vorgang anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, diesen Vorgang anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_TASK")
  String ERR_NO_VIEW_RIGHT_TASK();

  /**
   * Translated "Der Benutzer wurde nicht erkannt. Es sind keine NTLM-Details verf\u00c3\u00bcgbar.".
   * 
   * @return translated "Der Benutzer wurde nicht erkannt. Es sind keine NTLM-Details verf\u00c3\u00bcgbar."
   */
  @DefaultStringValue("Der Benutzer wurde nicht erkannt. Es sind keine NTLM-Details verf\u00c3\u00bcgbar.")
  @Key("ERR_NTLM_NO_USER")
  String ERR_NTLM_NO_USER();

  /**
   * Translated "Es wurde eine veraltete Installation von OCX-Betrachter gefunden.".
   * 
   * @return translated "Es wurde eine veraltete Installation von OCX-Betrachter gefunden."
   */
  @DefaultStringValue("Es wurde eine veraltete Installation von OCX-Betrachter gefunden.")
  @Key("ERR_OCX_VIEWER_OUTDATED")
  String ERR_OCX_VIEWER_OUTDATED();

  /**
   * Translated "M\u00c3\u00b6chten Sie den aktuellen Stand von OCX-Betrachter installieren?".
   * 
   * @return translated "M\u00c3\u00b6chten Sie den aktuellen Stand von OCX-Betrachter installieren?"
   */
  @DefaultStringValue("M\u00c3\u00b6chten Sie den aktuellen Stand von OCX-Betrachter installieren?")
  @Key("ERR_OCX_VIEWER_UPDATE")
  String ERR_OCX_VIEWER_UPDATE();

  /**
   * Translated "Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da aktuell kein Zugriff auf die Verzeichnisse m\u00c3\u00b6glich ist".
   * 
   * @return translated "Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da aktuell kein Zugriff auf die Verzeichnisse m\u00c3\u00b6glich ist"
   */
  @DefaultStringValue("Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da aktuell kein Zugriff auf die Verzeichnisse m\u00c3\u00b6glich ist")
  @Key("ERR_OPEN_DIRECTORY_TAB")
  String ERR_OPEN_DIRECTORY_TAB();

  /**
   * Translated "Diese Operation wird von Ihrem Browser nicht unterst\u00c3\u00bctzt.".
   * 
   * @return translated "Diese Operation wird von Ihrem Browser nicht unterst\u00c3\u00bctzt."
   */
  @DefaultStringValue("Diese Operation wird von Ihrem Browser nicht unterst\u00c3\u00bctzt.")
  @Key("ERR_OP_IN_BROWSER_NOT_AVAILABLE")
  String ERR_OP_IN_BROWSER_NOT_AVAILABLE();

  /**
   * Translated "Diese Operation wird von Doxis4 webCube nicht unterst\u00c3\u00bctzt.".
   * 
   * @return translated "Diese Operation wird von Doxis4 webCube nicht unterst\u00c3\u00bctzt."
   */
  @DefaultStringValue("Diese Operation wird von Doxis4 webCube nicht unterst\u00c3\u00bctzt.")
  @Key("ERR_OP_NOT_SUPPORTED")
  String ERR_OP_NOT_SUPPORTED();

  /**
   * Translated "Passwort \u00c3\u00a4ndern fehlgeschlagen!".
   * 
   * @return translated "Passwort \u00c3\u00a4ndern fehlgeschlagen!"
   */
  @DefaultStringValue("Passwort \u00c3\u00a4ndern fehlgeschlagen!")
  @Key("ERR_ORGA_LOGIN_BY_RESET_PASSWORT_TOKEN_FAILED")
  String ERR_ORGA_LOGIN_BY_RESET_PASSWORT_TOKEN_FAILED();

  /**
   * Translated "Es wurden keine Dokumente gefunden oder es fehlen Zugriffsrechte.".
   * 
   * @return translated "Es wurden keine Dokumente gefunden oder es fehlen Zugriffsrechte."
   */
  @DefaultStringValue("Es wurden keine Dokumente gefunden oder es fehlen Zugriffsrechte.")
  @Key("ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS")
  String ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS();

  /**
   * Translated "Das Dokument '%1' konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte.".
   * 
   * @return translated "Das Dokument '%1' konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte."
   */
  @DefaultStringValue("Das Dokument '%1' konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte.")
  @Key("ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS")
  String ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS();

  /**
   * Translated "Sie sind nicht berechtigt, Dokumenten zu Vorg\u00c3\u00a4ngen hinzuzuf\u00c3\u00bcgen, die auf der Prozessdefinition mit der folgenden ID basieren".
   * 
   * @return translated "Sie sind nicht berechtigt, Dokumenten zu Vorg\u00c3\u00a4ngen hinzuzuf\u00c3\u00bcgen, die auf der Prozessdefinition mit der folgenden ID basieren"
   */
  @DefaultStringValue("Sie sind nicht berechtigt, Dokumenten zu Vorg\u00c3\u00a4ngen hinzuzuf\u00c3\u00bcgen, die auf der Prozessdefinition mit der folgenden ID basieren")
  @Key("ERR_PI_RIGHTS_ADD_DOC")
  String ERR_PI_RIGHTS_ADD_DOC();

  /**
   * Translated "Fehler beim L\u00c3\u00b6schen".
   * 
   * @return translated "Fehler beim L\u00c3\u00b6schen"
   */
  @DefaultStringValue("Fehler beim L\u00c3\u00b6schen")
  @Key("ERR_PI_RIGHTS_DEL_DOC")
  String ERR_PI_RIGHTS_DEL_DOC();

  /**
   * Translated "Fehler beim L\u00c3\u00b6schen".
   * 
   * @return translated "Fehler beim L\u00c3\u00b6schen"
   */
  @DefaultStringValue("Fehler beim L\u00c3\u00b6schen")
  @Key("ERR_PI_RIGHTS_DEL_PI")
  String ERR_PI_RIGHTS_DEL_PI();

  /**
   * Translated "Versto\u00c3\u009f gegen die Vorgaben in der Prozessdefinition. Die Empf\u00c3\u00a4nger des Vorgangs stimmen nicht mit den in der Prozessdefinition vordefinierten Empf\u00c3\u00a4ngern \u00c3\u00bcberein.".
   * 
   * @return translated "Versto\u00c3\u009f gegen die Vorgaben in der Prozessdefinition. Die Empf\u00c3\u00a4nger des Vorgangs stimmen nicht mit den in der Prozessdefinition vordefinierten Empf\u00c3\u00a4ngern \u00c3\u00bcberein."
   */
  @DefaultStringValue("Versto\u00c3\u009f gegen die Vorgaben in der Prozessdefinition. Die Empf\u00c3\u00a4nger des Vorgangs stimmen nicht mit den in der Prozessdefinition vordefinierten Empf\u00c3\u00a4ngern \u00c3\u00bcberein.")
  @Key("ERR_PREDEF_RCVR_1")
  String ERR_PREDEF_RCVR_1();

  /**
   * Translated "Die Vorgangsklasse (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
   * 
   * @return translated "Die Vorgangsklasse (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
   */
  @DefaultStringValue("Die Vorgangsklasse (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
  @Key("ERR_PROCESS_CLASS_NOT_FOUND")
  String ERR_PROCESS_CLASS_NOT_FOUND();

  /**
   * Translated "Sie haben keinen allgemeinen Schreib- oder Lesezugriff auf diese Aufgabe oder diesen Vorgang".
   * 
   * @return translated "Sie haben keinen allgemeinen Schreib- oder Lesezugriff auf diese Aufgabe oder diesen Vorgang"
   */
  @DefaultStringValue("Sie haben keinen allgemeinen Schreib- oder Lesezugriff auf diese Aufgabe oder diesen Vorgang")
  @Key("ERR_PROCESS_WRITE_PERMISSION")
  String ERR_PROCESS_WRITE_PERMISSION();

  /**
   * Translated "Die Vorschlagswerte konnten nicht angezeigt werden, weil der Wert f\u00c3\u00bcr den Pflichtfilter '%1' fehlt.".
   * 
   * @return translated "Die Vorschlagswerte konnten nicht angezeigt werden, weil der Wert f\u00c3\u00bcr den Pflichtfilter '%1' fehlt."
   */
  @DefaultStringValue("Die Vorschlagswerte konnten nicht angezeigt werden, weil der Wert f\u00c3\u00bcr den Pflichtfilter '%1' fehlt.")
  @Key("ERR_PROPOSALS_MANDATORY_FIELD_EMPTY")
  String ERR_PROPOSALS_MANDATORY_FIELD_EMPTY();

  /**
   * Translated "Fehler bei der Schnellsuche".
   * 
   * @return translated "Fehler bei der Schnellsuche"
   */
  @DefaultStringValue("Fehler bei der Schnellsuche")
  @Key("ERR_QUICKSEARCH_INPUTFIELD")
  String ERR_QUICKSEARCH_INPUTFIELD();

  /**
   * Translated "Der Suchwert f\u00c3\u00bcr die Schnellsuche ist zu kurz. Sie m\u00c3\u00bcssen mindestens %1 Zeichen eingeben.".
   * 
   * @return translated "Der Suchwert f\u00c3\u00bcr die Schnellsuche ist zu kurz. Sie m\u00c3\u00bcssen mindestens %1 Zeichen eingeben."
   */
  @DefaultStringValue("Der Suchwert f\u00c3\u00bcr die Schnellsuche ist zu kurz. Sie m\u00c3\u00bcssen mindestens %1 Zeichen eingeben.")
  @Key("ERR_QUICKSEARCH_INPUTSTRING_TOO_SHORT")
  String ERR_QUICKSEARCH_INPUTSTRING_TOO_SHORT();

  /**
   * Translated "Beim automatischen \u00c3\u0096ffnen der Dashboards ist ein Fehler aufgetreten. Die folgenden Dashboards k\u00c3\u00b6nnen nicht geladen werden: %1".
   * 
   * @return translated "Beim automatischen \u00c3\u0096ffnen der Dashboards ist ein Fehler aufgetreten. Die folgenden Dashboards k\u00c3\u00b6nnen nicht geladen werden: %1"
   */
  @DefaultStringValue("Beim automatischen \u00c3\u0096ffnen der Dashboards ist ein Fehler aufgetreten. Die folgenden Dashboards k\u00c3\u00b6nnen nicht geladen werden: %1")
  @Key("ERR_READ_DASHBOARDS_MESSAGE")
  String ERR_READ_DASHBOARDS_MESSAGE();

  /**
   * Translated "Es ist ein Fehler beim Einlesen des Dashboards aufgetreten. Beim Speichern k\u00c3\u00b6nnen urspr\u00c3\u00bcngliche Informationen des Dashboards verloren gehen.".
   * 
   * @return translated "Es ist ein Fehler beim Einlesen des Dashboards aufgetreten. Beim Speichern k\u00c3\u00b6nnen urspr\u00c3\u00bcngliche Informationen des Dashboards verloren gehen."
   */
  @DefaultStringValue("Es ist ein Fehler beim Einlesen des Dashboards aufgetreten. Beim Speichern k\u00c3\u00b6nnen urspr\u00c3\u00bcngliche Informationen des Dashboards verloren gehen.")
  @Key("ERR_READ_DASHBOARD_MESSAGE")
  String ERR_READ_DASHBOARD_MESSAGE();

  /**
   * Translated "Fehler beim Einlesen".
   * 
   * @return translated "Fehler beim Einlesen"
   */
  @DefaultStringValue("Fehler beim Einlesen")
  @Key("ERR_READ_DASHBOARD_TITLE")
  String ERR_READ_DASHBOARD_TITLE();

  /**
   * Translated "Es wurde kein Empf\u00c3\u00a4nger angegeben.".
   * 
   * @return translated "Es wurde kein Empf\u00c3\u00a4nger angegeben."
   */
  @DefaultStringValue("Es wurde kein Empf\u00c3\u00a4nger angegeben.")
  @Key("ERR_RECIPIENT_NO_SET")
  String ERR_RECIPIENT_NO_SET();

  /**
   * Translated "Der Records-Service kann nicht erreicht werden.".
   * 
   * @return translated "Der Records-Service kann nicht erreicht werden."
   */
  @DefaultStringValue("Der Records-Service kann nicht erreicht werden.")
  @Key("ERR_RECORDMANAGER_UNREACHABLE")
  String ERR_RECORDMANAGER_UNREACHABLE();

  /**
   * Translated "Die Aktenklasse %1 konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
   * 
   * @return translated "Die Aktenklasse %1 konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
   */
  @DefaultStringValue("Die Aktenklasse %1 konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
  @Key("ERR_RECORD_CLASS_NOT_FOUND")
  String ERR_RECORD_CLASS_NOT_FOUND();

  /**
   * Translated "Die Notizfunktion ist entweder nicht korrekt konfiguriert oder es fehlen Berechtigungen. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
   * 
   * @return translated "Die Notizfunktion ist entweder nicht korrekt konfiguriert oder es fehlen Berechtigungen. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
   */
  @DefaultStringValue("Die Notizfunktion ist entweder nicht korrekt konfiguriert oder es fehlen Berechtigungen. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
  @Key("ERR_RECORD_COMMENTS_MISCONFIGURED_OR_MISSING_RIGHTS")
  String ERR_RECORD_COMMENTS_MISCONFIGURED_OR_MISSING_RIGHTS();

  /**
   * Translated "Es konnte kein Dialog mit der ID %1 gefunden werden.".
   * 
   * @return translated "Es konnte kein Dialog mit der ID %1 gefunden werden."
   */
  @DefaultStringValue("Es konnte kein Dialog mit der ID %1 gefunden werden.")
  @Key("ERR_RECORD_DIALOG_NOT_FOUND")
  String ERR_RECORD_DIALOG_NOT_FOUND();

  /**
   * Translated "Hinzuf\u00c3\u00bcgen des Objekts nicht m\u00c3\u00b6glich. Sperren Sie zuerst die Akte.".
   * 
   * @return translated "Hinzuf\u00c3\u00bcgen des Objekts nicht m\u00c3\u00b6glich. Sperren Sie zuerst die Akte."
   */
  @DefaultStringValue("Hinzuf\u00c3\u00bcgen des Objekts nicht m\u00c3\u00b6glich. Sperren Sie zuerst die Akte.")
  @Key("ERR_RECORD_NOT_LOCKED_DRAG_DROP")
  String ERR_RECORD_NOT_LOCKED_DRAG_DROP();

  /**
   * Translated "Es konnte kein Register mit der ID %1 gefunden werden.".
   * 
   * @return translated "Es konnte kein Register mit der ID %1 gefunden werden."
   */
  @DefaultStringValue("Es konnte kein Register mit der ID %1 gefunden werden.")
  @Key("ERR_RECORD_REGISTER_NOT_FOUND")
  String ERR_RECORD_REGISTER_NOT_FOUND();

  /**
   * Translated "Das Diagramm %1 konnte nicht gefunden werden.".
   * 
   * @return translated "Das Diagramm %1 konnte nicht gefunden werden."
   */
  @DefaultStringValue("Das Diagramm %1 konnte nicht gefunden werden.")
  @Key("ERR_REPORT_NOT_FOUND")
  String ERR_REPORT_NOT_FOUND();

  /**
   * Translated "Das Verzeichnis der Datei ist ung\u00c3\u00bcltig.".
   * 
   * @return translated "Das Verzeichnis der Datei ist ung\u00c3\u00bcltig."
   */
  @DefaultStringValue("Das Verzeichnis der Datei ist ung\u00c3\u00bcltig.")
  @Key("ERR_ROOT_PATH_NOT_SET")
  String ERR_ROOT_PATH_NOT_SET();

  /**
   * Translated "Ein unerwarteter Fehler ist aufgetreten. Der RSS-Feed ist nicht verf\u00c3\u00bcgbar.".
   * 
   * @return translated "Ein unerwarteter Fehler ist aufgetreten. Der RSS-Feed ist nicht verf\u00c3\u00bcgbar."
   */
  @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Der RSS-Feed ist nicht verf\u00c3\u00bcgbar.")
  @Key("ERR_RSS_FEED_NOT_AVAILABLE")
  String ERR_RSS_FEED_NOT_AVAILABLE();

  /**
   * Translated "Die Workflow-Anmeldung ist fehlgeschlagen, da kein pers\u00c3\u00b6nlicher Postkorb gefunden werden konnte.".
   * 
   * @return translated "Die Workflow-Anmeldung ist fehlgeschlagen, da kein pers\u00c3\u00b6nlicher Postkorb gefunden werden konnte."
   */
  @DefaultStringValue("Die Workflow-Anmeldung ist fehlgeschlagen, da kein pers\u00c3\u00b6nlicher Postkorb gefunden werden konnte.")
  @Key("ERR_RSS_NO_PERSONAL_WB")
  String ERR_RSS_NO_PERSONAL_WB();

  /**
   * Translated "Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Engine konnte nicht initialisiert werden.".
   * 
   * @return translated "Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Engine konnte nicht initialisiert werden."
   */
  @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Engine konnte nicht initialisiert werden.")
  @Key("ERR_RSS_NO_VELOCITY_ENGINE")
  String ERR_RSS_NO_VELOCITY_ENGINE();
}
