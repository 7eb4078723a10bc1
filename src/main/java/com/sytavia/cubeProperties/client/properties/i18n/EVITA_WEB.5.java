package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

	@DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Template konnte nicht geladen werden.")
	@Key("ERR_RSS_NO_VELOCITY_TEMPLATE")
	String ERR_RSS_NO_VELOCITY_TEMPLATE();

	@DefaultStringValue("Auf den angegebenen Postkorb kann nicht zugegriffen werden.")
	@Key("ERR_RSS_NO_WB_ACCESS")
	String ERR_RSS_NO_WB_ACCESS();

	@DefaultStringValue("Das Skript kann nicht ausgef\u00c3\u00bchrt werden, da die Aufgabe nicht verf\u00c3\u00bcgbar ist.")
	@Key("ERR_SCRIPT_NO_WORKITEM")
	String ERR_SCRIPT_NO_WORKITEM();

	@DefaultStringValue("Die maximale Suchzeit darf nicht negativ sein.")
	@Key("ERR_SEARCHTIME_NEGATIVE")
	String ERR_SEARCHTIME_NEGATIVE();

	@DefaultStringValue("Die maximale Suchzeit darf nicht 0 sein.")
	@Key("ERR_SEARCHTIME_ZERO")
	String ERR_SEARCHTIME_ZERO();

	/**
	 * Constants performs no argument substitution, unlike Messages. The %1 is returned literally,
	 * so the caller has to replace it, for example with the dialog name. Translations must keep
	 * the same %1 marker or the caller's replacement finds nothing.
	 */
	@DefaultStringValue("Der Suchdialog (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
	@Key("ERR_SEARCH_DLG_NOT_FOUND")
	String ERR_SEARCH_DLG_NOT_FOUND();

	@DefaultStringValue("Die Suche wurde wegen Zeit\u00c3\u00bcberschreitung abgebrochen.")
	@Key("ERR_SEARCH_TIME_EXCEEDED")
	String ERR_SEARCH_TIME_EXCEEDED();

	@DefaultStringValue("Die E-Mail konnte nicht gesendet werden. Bitte wenden Sie sich an Ihren Systemadministrator.")
	@Key("ERR_SENDING_MAIL_USING_SMTP")
	String ERR_SENDING_MAIL_USING_SMTP();

	@DefaultStringValue("Die maximale Suchzeit muss angegeben werden.")
	@Key("ERR_SET_MAX_SEARCHTIME")
	String ERR_SET_MAX_SEARCHTIME();

	@DefaultStringValue("Details anzeigen")
	@Key("ERR_SHOW_DETAILS")
	String ERR_SHOW_DETAILS();

	@DefaultStringValue("Das Dashboard wurde in der Zwischenzeit von einem anderen Benutzer ge\u00c3\u00a4ndert. Mit der Funktion \"Kopie erstellen\" (Verf\u00c3\u00bcgbarkeit der Funktion h\u00c3\u00a4ngt von den Berechtigungen ab) k\u00c3\u00b6nnen die aktuellen \u00c3\u0084nderungen in einem neuen Dashboard gesichert werden.")
	@Key("ERR_STALE_DASHBOARD")
	String ERR_STALE_DASHBOARD();
	
	@DefaultStringValue("Ihre \u00c3\u0084nderungen konnten nicht gespeichert werden, da das Dokument inzwischen von einem anderen Benutzer bearbeitet wurde.")
	@Key("ERR_STALE_OBJECT_EXCEPTION_MESSAGE")
	String ERR_STALE_OBJECT_EXCEPTION_MESSAGE();

	  /**
	   * The indentation changes here but has no effect; the annotations and declarations are
	   * equivalent to those above.
	   */
	  @DefaultStringValue("Das Startdatum ist gr\u00c3\u00b6\u00c3\u009fer als das Enddatum.")
	  @Key("ERR_STARTDATE_AFTER_ENDDATE")
	  String ERR_STARTDATE_AFTER_ENDDATE();

	  @DefaultStringValue("Das Startdatum %1 ist ung\u00c3\u00bcltig.")
	  @Key("ERR_START_DATE_INCORRECT")
	  String ERR_START_DATE_INCORRECT();

	  @DefaultStringValue("Die Angabe eines Anfangsdatums ist obligatorisch.")
	  @Key("ERR_START_DATE_NOT_SET")
	  String ERR_START_DATE_NOT_SET();

	  @DefaultStringValue("Der Wiedervorlage-Zeitraum ist nicht korrekt.")
	  @Key("ERR_SUSPEND_INTERVAL_INCORRECT")
	  String ERR_SUSPEND_INTERVAL_INCORRECT();

	  @DefaultStringValue("Ein Wiedervorlage-Zeitraum muss angegeben werden.")
	  @Key("ERR_SUSPEND_INTERVAL_MANDATAORY")
	  String ERR_SUSPEND_INTERVAL_MANDATAORY();

	  @DefaultStringValue("Die Anzahl Dateisystemordner beim Droppen ist auf %1 begrenzt.")
	  @Key("ERR_SYSTEM_FOLDER_COUNT_ON_DROP_LIMITED")
	  String ERR_SYSTEM_FOLDER_COUNT_ON_DROP_LIMITED();

	  @DefaultStringValue("Der Ziel-Postkorb ist nicht korrekt.")
	  @Key("ERR_TARGET_WB_INCORRECT")
	  String ERR_TARGET_WB_INCORRECT();

	  @DefaultStringValue("Der Vorgang konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator, um Informationen zur weiteren Vorgehensweise zu erhalten.")
	  @Key("ERR_TASK_NOT_FOUND_OR_MISSING_RIGHTS")
	  String ERR_TASK_NOT_FOUND_OR_MISSING_RIGHTS();

	  @DefaultStringValue("zu viele Kommata")
	  @Key("ERR_TOO_MUCH_COMMAS")
	  String ERR_TOO_MUCH_COMMAS();

	  @DefaultStringValue("zu viele Nachkommastellen")
	  @Key("ERR_TOO_MUCH_DECIMALPLACES")
	  String ERR_TOO_MUCH_DECIMALPLACES();

	@DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Der Favorit konnte nicht erstellt werden.")
	@Key("ERR_UNABLE_TO_STORE_FAVORITE")
	String ERR_UNABLE_TO_STORE_FAVORITE();

	  @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Wenden Sie sich an Ihren Systemadministrator.")
	  @Key("ERR_UNEXPECTED")
	  String ERR_UNEXPECTED();

	  @DefaultStringValue("Es ist ein unbekannter Browserfehler aufgetreten (Status-Code: %1).")
	  @Key("ERR_UNKNOWN_BROWSER_ERROR")
	  String ERR_UNKNOWN_BROWSER_ERROR();

	  @DefaultStringValue("In einer AND-Verzweigung m\u00c3\u00bcssen alle Aktivit\u00c3\u00a4ten ausgef\u00c3\u00bchrt werden.")
	  @Key("ERR_UNSELECT_AND_ERROR")
	  String ERR_UNSELECT_AND_ERROR();

	  @DefaultStringValue("URL ung\u00c3\u00bcltig")
	  @Key("ERR_URL_NOT_VALID")
	  String ERR_URL_NOT_VALID();

	  @DefaultStringValue("Bitte geben Sie Ihren Benutzernamen ein.")
	  @Key("ERR_USERNAME_NO_PROVIDED")
	  String ERR_USERNAME_NO_PROVIDED();

	  @DefaultStringValue("Der Benutzer, mit dem Sie sich anmelden m\u00c3\u00b6chten, ist nicht berechtigt, Doxis4 webCube zu verwenden.")
	  @Key("ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE")
	  String ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE();

	  @DefaultStringValue("Die E-Mail konnte nicht versandt werden.")
	  @Key("ERR_Unable_Send_email")
	  String ERR_Unable_Send_email();

	  @DefaultStringValue("Fehler beim \u00c3\u009cberpr\u00c3\u00bcfen der W\u00c3\u00a4hrung")
	  @Key("ERR_VALIDATING_CURRENCY")
	  String ERR_VALIDATING_CURRENCY();

	  @DefaultStringValue("Validierungsfehler")
	  @Key("ERR_VALIDATION_ERROR")
	  String ERR_VALIDATION_ERROR();

	  @DefaultStringValue("Rechteverletzung. F\u00c3\u00bcr jeden Rechtetyp muss zumindest ein Eintrag gesetzt sein.")
	  @Key("ERR_VALIDATION_WI_RIGHTS")
	  String ERR_VALIDATION_WI_RIGHTS();

	  @DefaultStringValue("Doxis4 Imaging Service kann nicht erreicht werden.  Wenden Sie sich an Ihren Systemadministrator.")
	  @Key("ERR_VIEWER_RENDERINGSERVICE_UNAVAILABLE")
	  String ERR_VIEWER_RENDERINGSERVICE_UNAVAILABLE();

	  @DefaultStringValue("Die Suche konnte nicht ausgef\u00c3\u00bchrt werden, da f\u00c3\u00bchrende Platzhalterzeichen nicht unterst\u00c3\u00bctzt werden. Bitte \u00c3\u00a4ndern Sie die Suchkriterien und versuchen Sie es erneut.")
	  @Key("ERR_VT_SEARCH_NOT_ALLOWED")
	  String ERR_VT_SEARCH_NOT_ALLOWED();

	  @DefaultStringValue("Die Suche konnte nicht durchgef\u00c3\u00bchrt werden, da die Volltextabfrage syntaktisch nicht korrekt ist. Bitte \u00c3\u00a4ndern Sie die Volltextabfrage und versuchen Sie es erneut.")
	  @Key("ERR_VT_SEARCH_SYNTAX_ERROR")
	  String ERR_VT_SEARCH_SYNTAX_ERROR();

	  @DefaultStringValue("Die Anmeldung am Workflow-Server ist fehlgeschlagen.")
	  @Key("ERR_WB_NOTFOUND")
	  String ERR_WB_NOTFOUND();

	  @DefaultStringValue("Die Workflow-Funktionen von Doxis4 webCube k\u00c3\u00b6nnen in Ihrem System nicht verwendet werden. Wenden Sie sich an Ihren Systemadministrator.")
	  @Key("ERR_WF_NOT_CONFIGURED")
	  String ERR_WF_NOT_CONFIGURED();

	  @DefaultStringValue("Die Wiki-Seite '%1' konnte nicht gefunden werden.")
	  @Key("ERR_WIKI_NOT_FOUND")
	  String ERR_WIKI_NOT_FOUND();

	  @DefaultStringValue("Platzhalter nicht gesetzt.")
	  @Key("ERR_WILDCARD_NOT_SET")
	  String ERR_WILDCARD_NOT_SET();

	  @DefaultStringValue("Um ein neues Dokument zu diesem Vorgang hinzuzuf\u00c3\u00bcgen, ben\u00c3\u00b6tigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verf\u00c3\u00bcgung.")
	  @Key("ERR_WI_ADD_DOC_NO_FILING_ENV")
	  String ERR_WI_ADD_DOC_NO_FILING_ENV();

	  @DefaultStringValue("Um eine neue Akte zu diesem Vorgang hinzuzuf\u00c3\u00bcgen, ben\u00c3\u00b6tigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verf\u00c3\u00bcgung.")
	  @Key("ERR_WI_ADD_RECORD_NO_FILING_ENV")
	  String ERR_WI_ADD_RECORD_NO_FILING_ENV();

	  @DefaultStringValue("Die Aufgabe wurde bereits von dem folgenden Benutzer gesperrt:")
	  @Key("ERR_WI_ALREADY_LOCKED")
	  String ERR_WI_ALREADY_LOCKED();

	  @DefaultStringValue("Der Postkorb (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
	  @Key("ERR_WORKBASKET_NOT_FOUND")
	  String ERR_WORKBASKET_NOT_FOUND();

	  @DefaultStringValue("Ung\u00c3\u00bcltiges Format f\u00c3\u00bcr die maximale Trefferzahl. \u00c3\u009cberpr\u00c3\u00bcfen Sie die Datei systemconf.xml.")
	  @Key("ERR_WRONG_FORMAT_MAXHITLIMIT")
	  String ERR_WRONG_FORMAT_MAXHITLIMIT();

	  @DefaultStringValue("Falsches Format f\u00c3\u00bcr die maximale Trefferzahl.")
	  @Key("ERR_WRONG_FORMAT_MAXHITS")
	  String ERR_WRONG_FORMAT_MAXHITS();

	  @DefaultStringValue("Falsches Format f\u00c3\u00bcr die maximale Suchzeit.")
	  @Key("ERR_WRONG_FORMAT_MAXTIME")
	  String ERR_WRONG_FORMAT_MAXTIME();

	  @DefaultStringValue("Fehlerhafte Konfiguration eines Volltextdeskriptors")
	  @Key("ERR_WRONG_FULLTEXT_DEFINITION")
	  String ERR_WRONG_FULLTEXT_DEFINITION();

	  @DefaultStringValue("Die E-Mail kann nicht versendet werden, da auch Akten und Indexkarten ausgew\u00c3\u00a4hlt wurden.")
	  @Key("ERR_WRONG_SELECTION")
	  String ERR_WRONG_SELECTION();
	  
	  @DefaultStringValue("(Leer)")
	  @Key("FILTER_EMPTY")
	  String FILTER_EMPTY();

	  @DefaultStringValue("(Nicht leer)")
	  @Key("FILTER_NOT_EMPTY")
	  String FILTER_NOT_EMPTY();

	  @DefaultStringValue("Neues Passwort anfordern")
	  @Key("FORGOT_PASSWORD_HEADLINE")
	  String FORGOT_PASSWORD_HEADLINE();

	  @DefaultStringValue("Deskriptoren ausblenden")
	  @Key("HIDE_DESCRIPTORS")
	  String HIDE_DESCRIPTORS();

	  @DefaultStringValue("Leere Register ausblenden")
	  @Key("HIDE_FOLDERS_TOOL_TIP")
	  String HIDE_FOLDERS_TOOL_TIP();

	  @DefaultStringValue("Sie sind nicht berechtigt, Dokumentreferenzen zu erstellen.")
	  @Key("IDS_ERR_ACCESSDENIED_PDDOCCREATE")
	  String IDS_ERR_ACCESSDENIED_PDDOCCREATE();

	  @DefaultStringValue("Sie sind nicht berechtigt, Dokumentreferenzen zu l\u00c3\u00b6schen.")
	  @Key("IDS_ERR_ACCESSDENIED_PDDOCDELETE")
	  String IDS_ERR_ACCESSDENIED_PDDOCDELETE();

	  @DefaultStringValue("Sie sind nicht berechtigt, die Metadaten des Vorgangs zu \u00c3\u00a4ndern.")
	  @Key("IDS_ERR_ACCESSDENIED_PDKEYCHANGE")
	  String IDS_ERR_ACCESSDENIED_PDKEYCHANGE();

	  @DefaultStringValue("Sie sind nicht berechtigt, den Vorgang zu erstellen. ")
	  @Key("IDS_ERR_ACCESSDENIED_PDPICREATE")
	  String IDS_ERR_ACCESSDENIED_PDPICREATE();

	  @DefaultStringValue("Sie sind nicht berechtigt, den Vorgang zu l\u00c3\u00b6schen. ")
	  @Key("IDS_ERR_ACCESSDENIED_PDPIDELETE")
	  String IDS_ERR_ACCESSDENIED_PDPIDELETE();

	  @DefaultStringValue("Sie sind nicht berechtigt, Dokumentreferenzen des Vorgangs zu bearbeiten.")
	  @Key("IDS_ERR_ACCESSDENIED_PIEDITDOCREFS")
	  String IDS_ERR_ACCESSDENIED_PIEDITDOCREFS();

	  @DefaultStringValue("Sie haben keine Berechtigung zur Suche nach Vorg\u00c3\u00a4ngen. (WF - Mandant: Suche durchf\u00c3\u00bchren)")
	  @Key("IDS_ERR_ACCESSDENIED_SYSQUERYPI")
	  String IDS_ERR_ACCESSDENIED_SYSQUERYPI();

	  @DefaultStringValue("Sie sind nicht berechtigt, auf die Abwesenheitsverwaltung des Postkorbs zuzugreifen.")
	  @Key("IDS_ERR_ACCESSDENIED_WBCHANGEABSENCE")
	  String IDS_ERR_ACCESSDENIED_WBCHANGEABSENCE();

	  @DefaultStringValue("Sie sind nicht berechtigt, den Postkorb zu bearbeiten. ")
	  @Key("IDS_ERR_ACCESSDENIED_WBEDIT")
	  String IDS_ERR_ACCESSDENIED_WBEDIT();

	  @DefaultStringValue("Die Empf\u00c3\u00a4ngerliste kann nicht ge\u00c3\u00a4ndert werden.")
	  @Key("IDS_ERR_ADHOCRECEIVERSBT")
	  String IDS_ERR_ADHOCRECEIVERSBT();

	  @DefaultStringValue("Der Empf\u00c3\u00a4nger ist in der Empf\u00c3\u00a4ngerliste bereits vorhanden.")
	  @Key("IDS_ERR_ALREADYWBMEMBER")
	  String IDS_ERR_ALREADYWBMEMBER();

	  @DefaultStringValue("Der Vorgang kann nicht zur Bearbeitung gesperrt werden. Der Vorgang wird entweder gerade von einem anderen Benutzer bearbeitet oder Sie haben keine Berechtigung, den Vorgang zu sperren.")
	  @Key("IDS_ERR_CANNOTSETLOCK")
	  String IDS_ERR_CANNOTSETLOCK();

	  @DefaultStringValue("Bei einer Vorgangskopie ist das Delegieren nicht m\u00c3\u00b6glich.")
	  @Key("IDS_ERR_CCPIDELEGATE")
	  String IDS_ERR_CCPIDELEGATE();

	  @DefaultStringValue("Bei einer Vorgangskopie ist die Freigabe nicht m\u00c3\u00b6glich.")
	  @Key("IDS_ERR_CCPIRELEASE")
	  String IDS_ERR_CCPIRELEASE();

	  @DefaultStringValue("Der Deskriptor kann nicht hinzugef\u00c3\u00bcgt oder ge\u00c3\u00a4ndert werden, da keine Deskriptordefinition gesetzt ist.")
	  @Key("IDS_ERR_DDEFINITIONNOTSET")
	  String IDS_ERR_DDEFINITIONNOTSET();

	  @DefaultStringValue("Der Abwesenheits-Stellvertreter und der Eigent\u00c3\u00bcmer des Postkorbs sind identisch.")
	  @Key("IDS_ERR_DEPUTYNOCURRENT")
	  String IDS_ERR_DEPUTYNOCURRENT();

	  @DefaultStringValue("Diese Operation kann nicht fortgesetzt werden, da das Workflow-Objekt bereits gel\u00c3\u00b6scht wurde.")
	  @Key("IDS_ERR_DRDELETED")
	  String IDS_ERR_DRDELETED();

	  @DefaultStringValue("Diese Operation kann nicht fortgesetzt werden, da das Workflow-Objekt am Server nicht existiert.")
	  @Key("IDS_ERR_DRNEW")
	  String IDS_ERR_DRNEW();

	  @DefaultStringValue("Das referenzierte Dokument wurde am Doxis4 CSB-Server nicht gefunden.")
	  @Key("IDS_ERR_INVALIDDOCREFERENCE")
	  String IDS_ERR_INVALIDDOCREFERENCE();

	  @DefaultStringValue("Die angegebene Abfrage ist l\u00c3\u00a4nger als erlaubt.")
	  @Key("IDS_ERR_INVALIDQUERYLENGTH")
	  String IDS_ERR_INVALIDQUERYLENGTH();

	  @DefaultStringValue("Die von Ihnen aufgerufene Aufgabe wurde bereits bearbeitet und ist daher nicht mehr verf\u00c3\u00bcgbar.")
	  @Key("IDS_ERR_INVALID_INPUT")
	  String IDS_ERR_INVALID_INPUT();

	  @DefaultStringValue("Im Workflow-Kontext werden Mehrfachnennungs-Deskriptoren nicht unterst\u00c3\u00bctzt.")
	  @Key("IDS_ERR_NOMULTIVALUE") 
	  String IDS_ERR_NOMULTIVALUE();
	  
	
}
