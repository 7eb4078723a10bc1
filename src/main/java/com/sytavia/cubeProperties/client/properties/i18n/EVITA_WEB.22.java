package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

	@DefaultStringValue("Die Suche lieferte mit den angegebenen Kriterien keine Ergebnisse.")
	@Key("TXT_NO_RESULTS")
	String TXT_NO_RESULTS();

	@DefaultStringValue("keine LÃ¶schsperre")
	@Key("TXT_NO_RET_HOLD_DESCRIPTION")
	String TXT_NO_RET_HOLD_DESCRIPTION();

	@DefaultStringValue("Keine Rolle")
	@Key("TXT_NO_ROLE")
	String TXT_NO_ROLE();

	@DefaultStringValue("Keine Auswahl")
	@Key("TXT_NO_START_SELECTION")
	String TXT_NO_START_SELECTION();

	@DefaultStringValue("Keine Einheit")
	@Key("TXT_NO_UNIT")
	String TXT_NO_UNIT();

	@DefaultStringValue("Die importierte Datei ist keine gÃ¼ltige Office OpenXML-Vorlage.")
	@Key("TXT_NO_VALID_OFFICE_OPEN_XML_FILE")
	String TXT_NO_VALID_OFFICE_OPEN_XML_FILE();

	@DefaultStringValue("UngÃ¼ltige URL-Operation")
	@Key("TXT_NO_VALID_URL_ACTION")
	String TXT_NO_VALID_URL_ACTION();

	@DefaultStringValue("Kein Wert")
	@Key("TXT_NO_VALUE")
	String TXT_NO_VALUE();

	@DefaultStringValue("Kein Anzeigeprogramm")
	@Key("TXT_NO_VIEWER")
	String TXT_NO_VIEWER();

	/**
	 * Under the key TXT_NUR_APPLET, the displayed default text refers to the OCX viewer. The key
	 * name and the text do not match, so callers should be found by the key, not by the wording.
	 */
	@DefaultStringValue("Nur OCX-Betrachter")
	@Key("TXT_NUR_APPLET")
	String TXT_NUR_APPLET();

	/**
	 * The default text is "Webbrowser", although the key name refers to registered viewer
	 * programs. Translations follow the key, whatever the text says.
	 */
	@DefaultStringValue("Webbrowser")
	@Key("TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME")
	String TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME();

	@DefaultStringValue("Objekt")
	@Key("TXT_OBJECT")
	String TXT_OBJECT();

	@DefaultStringValue("Objekte")
	@Key("TXT_OBJECTS")
	String TXT_OBJECTS();

	@DefaultStringValue("Objekt abonnieren")
	@Key("TXT_OBJECT_SUBSCRIBE_NOTIFICATION")
	String TXT_OBJECT_SUBSCRIBE_NOTIFICATION();

	/**
	 * %1 is a positional placeholder that the caller fills in, apparently with a date. A
	 * translation may move it within the sentence but must keep it exactly once.
	 */
	@DefaultStringValue("Am %1 bereits eingetreten")
	@Key("TXT_OCCURED_ON_DAY")
	String TXT_OCCURED_ON_DAY();

	@DefaultStringValue("Das Installationsprogramm wird geladen, folgen Sie den Anweisungen des Setups.")
	@Key("TXT_OCX_INSTALLER_DOWNLOAD")
	String TXT_OCX_INSTALLER_DOWNLOAD();

	@DefaultStringValue("Eine neue Version des Installationsprogramms wird geladen. Folgen Sie den Anweisungen des Setups.")
	@Key("TXT_OCX_INSTALLER_UPDATE")
	String TXT_OCX_INSTALLER_UPDATE();

	/**
	 * TXT_ODER and TXT_OR_LOGIN have the same default text but are separate keys. A locale can
	 * therefore word them differently in their two contexts, so they should not be merged into
	 * one.
	 */
	@DefaultStringValue("oder")
	@Key("TXT_ODER")
	String TXT_ODER();

	/**
	 * %1 and %2 are filled in by the caller in that order. For example, with the values 3 and 5,
	 * the German text becomes "3 von 5 Sternen". A translation may reorder the words as long as
	 * both tokens are kept.
	 */
	@DefaultStringValue("%1 von %2 Sternen")
	@Key("TXT_OF_STARS")
	String TXT_OF_STARS();

	@DefaultStringValue("Alter Attributname")
	@Key("TXT_OLD_ATTRIBUTE_NAME")
	String TXT_OLD_ATTRIBUTE_NAME();

	@DefaultStringValue("FÃ¼r diese Operation darf nur ein Dokument ausgewÃ¤hlt werden.")
	@Key("TXT_ONE_DOCUMENT_ONLY")
	String TXT_ONE_DOCUMENT_ONLY();

	@DefaultStringValue("Eine der Aufgaben wurde bereits von dem folgenden Benutzer gesperrt:")
	@Key("TXT_ONE_WI_LOCKED_BY_USER")
	String TXT_ONE_WI_LOCKED_BY_USER();

	@DefaultStringValue("Nur untergeordnete Register")
	@Key("TXT_ONLY_MINOR_NODES")
	String TXT_ONLY_MINOR_NODES();

	/**
	 * This entry and TXT_NUR_APPLET read almost the same. They are still distinct keys, so a
	 * locale may word each one differently.
	 */
	@DefaultStringValue("OCX-Betrachter")
	@Key("TXT_ONLY_OCX")
	String TXT_ONLY_OCX();

	@DefaultStringValue("Nur untergeordnete Ordner")
	@Key("TXT_ONLY_UNDERLING_FOLDERS")
	String TXT_ONLY_UNDERLING_FOLDERS();

	@DefaultStringValue("Verhalten beim \u00c3\u0096ffnen eines Dokuments")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR();

	@DefaultStringValue("Exportieren")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT();

	@DefaultStringValue("Exportieren (nur Standard-ReprÃ¤sentation)")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT();

	@DefaultStringValue("Deskriptoren \u00c3\u00a4ndern")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE();

	@DefaultStringValue("\u00c3\u0096ffnen")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN();

	@DefaultStringValue("Exklusiv \u00c3\u00b6ffnen")
	@Key("TXT_OPEN_EXCLUSIV")
	String TXT_OPEN_EXCLUSIV();

	@DefaultStringValue("Nachfolgende Objekte im gleichen Fenster \u00c3\u00b6ffnen")
	@Key("TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW")
	String TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW();

	@DefaultStringValue("In einer Registerkarte anzeigen")
	@Key("TXT_OPEN_INFOOBJECT_IN_TAB")
	String TXT_OPEN_INFOOBJECT_IN_TAB();

	@DefaultStringValue("In einem Fenster anzeigen")
	@Key("TXT_OPEN_INFOOBJECT_IN_WINDOW")
	String TXT_OPEN_INFOOBJECT_IN_WINDOW();

	@DefaultStringValue("In neuer Registerkarte \u00c3\u00b6ffnen")
	@Key("TXT_OPEN_IN_NEW_TAB")
	String TXT_OPEN_IN_NEW_TAB();

	@DefaultStringValue("In bestehender Registerkarte \u00c3\u00b6ffnen")
	@Key("TXT_OPEN_IN_SAME_TAB")
	String TXT_OPEN_IN_SAME_TAB();

	@DefaultStringValue("Vorgang \u00c3\u00b6ffnen")
	@Key("TXT_OPEN_PROCESS_INSTANCE")
	String TXT_OPEN_PROCESS_INSTANCE();

	@DefaultStringValue("M\u00c3\u00b6chten Sie die Aufgabe schreibgesch\u00c3\u00bctzt \u00c3\u00b6ffnen?")
	@Key("TXT_OPEN_READONLY_WI")
	String TXT_OPEN_READONLY_WI();

	@DefaultStringValue("Akte \u00c3\u00b6ffnen")
	@Key("TXT_OPEN_RECORD")
	String TXT_OPEN_RECORD();

	@DefaultStringValue("Operation kann nicht durchgefÃ¼hrt werden.")
	@Key("TXT_OPERATION_NOT_POSSIBLE")
	String TXT_OPERATION_NOT_POSSIBLE();

	/**
	 * The short texts DMS and Workflow are returned unchanged unless a locale file overrides them.
	 */
	@DefaultStringValue("DMS")
	@Key("TXT_OPTION_DMS")
	String TXT_OPTION_DMS();

	@DefaultStringValue("Workflow")
	@Key("TXT_OPTION_WORKFLOW")
	String TXT_OPTION_WORKFLOW();

	@DefaultStringValue("Kundenspezifische globale Aktion")
	@Key("TXT_OP_GLOBAL_USER_DEFINED")
	String TXT_OP_GLOBAL_USER_DEFINED();

	@DefaultStringValue("Kundenspezifische objektbezogene Aktion")
	@Key("TXT_OP_USER_DEFINED")
	String TXT_OP_USER_DEFINED();

	/**
	 * The default value ends with a space, and that space is part of the returned string.
	 */
	@DefaultStringValue("Das Benutzerkonto ist abgelaufen. ")
	@Key("TXT_ORGA_ACCOUNT_EXPIRED")
	String TXT_ORGA_ACCOUNT_EXPIRED();

	@DefaultStringValue("Das Benutzerkonto ist nicht aktiv.")
	@Key("TXT_ORGA_ACCOUNT_INACTIVE")
	String TXT_ORGA_ACCOUNT_INACTIVE();

	@DefaultStringValue("Das Benutzerkonto ist deaktiviert.")
	@Key("TXT_ORGA_ACCOUNT_LOGIN_DISABLED")
	String TXT_ORGA_ACCOUNT_LOGIN_DISABLED();

	@DefaultStringValue("Das Benutzerkonto ist gesperrt.")
	@Key("TXT_ORGA_ACCOUNT_LOGIN_DISALLOWED")
	String TXT_ORGA_ACCOUNT_LOGIN_DISALLOWED();

	/**
	 * This is a single sentence pair that is returned as one string, and the caller shows it as a
	 * whole.
	 */
	@DefaultStringValue("Die maximale Anzahl fehlgeschlagener Anmeldeversuche wurde erreicht. Daher wurde Ihr Benutzerkonto automatisch gesperrt.")
	@Key("TXT_ORGA_ACCOUNT_MAX_FAILED_LOGINS_REACHED")
	String TXT_ORGA_ACCOUNT_MAX_FAILED_LOGINS_REACHED();

	@DefaultStringValue("Stellvertreter festgelegt")
	@Key("TXT_ORGA_ADD_DEPUTY_TO_USER")
	String TXT_ORGA_ADD_DEPUTY_TO_USER();

	@DefaultStringValue("Element zu Gruppe/Einheit hinzugefÃ¼gt")
	@Key("TXT_ORGA_ADD_ORGA_TO_GROUP")
	String TXT_ORGA_ADD_ORGA_TO_GROUP();

	@DefaultStringValue("Person zu Rolle hinzugefÃ¼gt")
	@Key("TXT_ORGA_ADD_USER_TO_RULE")
	String TXT_ORGA_ADD_USER_TO_RULE();

	@DefaultStringValue("Gruppe/Einheit bearbeitet")
	@Key("TXT_ORGA_CHANGE_GROUP_METATDATA")
	String TXT_ORGA_CHANGE_GROUP_METATDATA();

	@DefaultStringValue("Passwort geÃ¤ndert")
	@Key("TXT_ORGA_CHANGE_PASSWORD")
	String TXT_ORGA_CHANGE_PASSWORD();

	@DefaultStringValue("Rolle bearbeitet")
	@Key("TXT_ORGA_CHANGE_ROLE_METADATA")
	String TXT_ORGA_CHANGE_ROLE_METADATA();

	@DefaultStringValue("Person bearbeitet")
	@Key("TXT_ORGA_CHANGE_USER_METATDATA")
	String TXT_ORGA_CHANGE_USER_METATDATA();

	@DefaultStringValue("Rolle geÃ¤ndert")
	@Key("TXT_ORGA_CHANGE_USER_ROLE")
	String TXT_ORGA_CHANGE_USER_ROLE();

	@DefaultStringValue("Gruppe/Einheit erstellt")
	@Key("TXT_ORGA_CREATE_GROUP")
	String TXT_ORGA_CREATE_GROUP();

	@DefaultStringValue("Rolle erstellt")
	@Key("TXT_ORGA_CREATE_ROLE")
	String TXT_ORGA_CREATE_ROLE();

	@DefaultStringValue("Person erstellt")
	@Key("TXT_ORGA_CREATE_USER")
	String TXT_ORGA_CREATE_USER();

	@DefaultStringValue("Gruppe/Einheit gelÃ¶scht")
	@Key("TXT_ORGA_DELETE_GROUP")
	String TXT_ORGA_DELETE_GROUP();

	@DefaultStringValue("Rolle gelÃ¶scht")
	@Key("TXT_ORGA_DELETE_ROLE")
	String TXT_ORGA_DELETE_ROLE();

	@DefaultStringValue("Person gelÃ¶scht")
	@Key("TXT_ORGA_DELETE_USER")
	String TXT_ORGA_DELETE_USER();

	@DefaultStringValue("Organisationselemente oder E-Mail-Adresse")
	@Key("TXT_ORGA_ELEMENTS_OR_MAIL")
	String TXT_ORGA_ELEMENTS_OR_MAIL();

	@DefaultStringValue("Falsches Passwort.")
	@Key("TXT_ORGA_LOGIN_FAILED_WRONG_PWD")
	String TXT_ORGA_LOGIN_FAILED_WRONG_PWD();

	@DefaultStringValue("Person deaktiviert oder reaktiviert")
	@Key("TXT_ORGA_REACTIVATE_ACC")
	String TXT_ORGA_REACTIVATE_ACC();

	@DefaultStringValue("Stellvertreterfestlegung entfernt")
	@Key("TXT_ORGA_REMOVE_DEPUTY_FROM_USER")
	String TXT_ORGA_REMOVE_DEPUTY_FROM_USER();

	@DefaultStringValue("Elemente aus Gruppe/Einheit entfernt")
	@Key("TXT_ORGA_REMOVE_ORGA_FROM_GROUP")
	String TXT_ORGA_REMOVE_ORGA_FROM_GROUP();

	@DefaultStringValue("Person aus Rolle entfernt")
	@Key("TXT_ORGA_REMOVE_USER_FROM_ROLE")
	String TXT_ORGA_REMOVE_USER_FROM_ROLE();

	@DefaultStringValue("Standard-Passwortrichtlinie bearbeitet")
	@Key("TXT_ORGA_SET_USER_STANDARD_PROP")
	String TXT_ORGA_SET_USER_STANDARD_PROP();

	/**
	 * This entry is a separate key from TXT_ODER even though the default text is identical. Each
	 * one is translated on its own.
	 */
	@DefaultStringValue("oder")
	@Key("TXT_OR_LOGIN")
	String TXT_OR_LOGIN();

	@DefaultStringValue("Andere")
	@Key("TXT_OTHER")
	String TXT_OTHER();

	@DefaultStringValue("Alle Daten im Bereich Eigene Projekte werden \u00c3\u00bcberschrieben. M\u00c3\u00b6chten Sie dies wirklich tun?")
	@Key("TXT_OVERRIDE_MY_PROJECTS_CONFIRM")
	String TXT_OVERRIDE_MY_PROJECTS_CONFIRM();

	@DefaultStringValue("\u00c3\u009cbersicht")
	@Key("TXT_OVERVIEW")
	String TXT_OVERVIEW();

	@DefaultStringValue("EigentÃ¼mer")
	@Key("TXT_OWNER")
	String TXT_OWNER();

	@DefaultStringValue("EigentÃ¼mer (VollstÃ¤ndiger Name)")
	@Key("TXT_OWNER_FULLNAME")
	String TXT_OWNER_FULLNAME();

	@DefaultStringValue("EigentÃ¼mer (Benutzer ID)")
	@Key("TXT_OWNER_ID")
	String TXT_OWNER_ID();

	@DefaultStringValue("Gibt den EigentÃ¼mer des Abonnements an.")
	@Key("TXT_OWNER_TOOLTIP")
	String TXT_OWNER_TOOLTIP();

	@DefaultStringValue("Eigene Dokumente")
	@Key("TXT_OWN_DOCUMENTS")
	String TXT_OWN_DOCUMENTS();

	@DefaultStringValue("Trefferzahl pro Paket")
	@Key("TXT_PACKAGESIZE")
	String TXT_PACKAGESIZE();

	/**
	 * %1 is replaced by the caller with the package-size threshold. For example, the value 500
	 * gives "...einen Grenzwert von 500 wird...".
	 */
	@DefaultStringValue("Erreicht die maximale Trefferanzahl einen Grenzwert von %1 wird die Ergebnismenge in Paketen zurÃ¼ckgeliefert.")
	@Key("TXT_PACKAGESIZE_DESCRIPTION")
	String TXT_PACKAGESIZE_DESCRIPTION();

	@DefaultStringValue("Passwort")
	@Key("TXT_PASSWORT")
	String TXT_PASSWORT();

	@DefaultStringValue("Passwort Ã¤ndern")
	@Key("TXT_PASSWORT_ANDERN")
	String TXT_PASSWORT_ANDERN();

	@DefaultStringValue("PasswortbestÃ¤tigung")
	@Key("TXT_PASSWORT_BESTATIGUNG")
	String TXT_PASSWORT_BESTATIGUNG();

	/**
	 * This text is a fragment that callers combine with other text, so its spacing and the opening
	 * parenthesis are part of the value.
	 */
	@DefaultStringValue("ist nicht angemeldet.  (Angemeldet ist")
	@Key("TXT_PASSWORT_ERR1")
	String TXT_PASSWORT_ERR1();

	@DefaultStringValue("Das Passwort wurde nicht geÃ¤ndert.")
	@Key("TXT_PASSWORT_NOT_CHANGED")
	String TXT_PASSWORT_NOT_CHANGED();

	/**
	 * Constants does no formatting, so the calling code must replace %d and %u itself. The whole
	 * %d, %h, %m, %M, %Y family depends on those exact tokens, so translations must keep them
	 * verbatim.
	 */
	@DefaultStringValue("vor %d Tagen von %u")
	@Key("TXT_PAST_DAYS_BY_USER")
	String TXT_PAST_DAYS_BY_USER();

	/**
	 * Each singular entry is paired with a plural entry (for example, TXT_PAST_DAY_BY_USER and
	 * TXT_PAST_DAYS_BY_USER). The caller chooses between them by the count, because Constants has
	 * no plural support. Both entries of a pair must use the same placeholder.
	 */
	@DefaultStringValue("vor %d Tag von %u")
	@Key("TXT_PAST_DAY_BY_USER")
	String TXT_PAST_DAY_BY_USER();

	@DefaultStringValue("vor %h Stunden von %u")
	@Key("TXT_PAST_HOURS_BY_USER")
	String TXT_PAST_HOURS_BY_USER();

	@DefaultStringValue("vor %h Stunde von %u")
	@Key("TXT_PAST_HOUR_BY_USER")
	String TXT_PAST_HOUR_BY_USER();

	@DefaultStringValue("vor %m Minuten von %u")
	@Key("TXT_PAST_MINUTES_BY_USER")
	String TXT_PAST_MINUTES_BY_USER();

	@DefaultStringValue("vor %m Minute von %u")
	@Key("TXT_PAST_MINUTE_BY_USER")
	String TXT_PAST_MINUTE_BY_USER();

	/**
	 * %M (months) and %m (minutes) differ only in letter case. Any code that substitutes them must
	 * match case-sensitively, or months and minutes will be mixed up.
	 */
	@DefaultStringValue("vor %M Monaten von %u")
	@Key("TXT_PAST_MONTHS_BY_USER")
	String TXT_PAST_MONTHS_BY_USER();

	@DefaultStringValue("vor %M Monat von %u")
	@Key("TXT_PAST_MONTH_BY_USER")
	String TXT_PAST_MONTH_BY_USER();

	@DefaultStringValue("vor %Y Jahren von %u")
	@Key("TXT_PAST_YEARS_BY_USER")
	String TXT_PAST_YEARS_BY_USER();

	@DefaultStringValue("vor %Y Jahr von %u")
	@Key("TXT_PAST_YEAR_BY_USER")
	String TXT_PAST_YEAR_BY_USER();

	@DefaultStringValue("Pfad")
	@Key("TXT_PATH")
	String TXT_PATH();

	@DefaultStringValue("PDF-Ausgabe ist nicht mÃ¶glich. Konfigurationsfehler auf dem Applikationsserver.")
	@Key("TXT_PDFLIB_INTERNAL_ERROR")
	String TXT_PDFLIB_INTERNAL_ERROR();
}
