package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized UI string constants. Each accessor returns a default text
 * keyed by its resource name.
 */
public interface EVITA_WEB extends Constants {

	@DefaultStringValue("Dokumente anzeigen")
	@Key("TOOLTIP_HITLIST_TB_2")
	String TOOLTIP_HITLIST_TB_2();

	@DefaultStringValue("Aktualisiert die Trefferliste")
	@Key("TOOLTIP_HITLIST_TB_3")
	String TOOLTIP_HITLIST_TB_3();

	@DefaultStringValue("Zeigt die Trefferliste in einer Registerkarte an")
	@Key("TOOLTIP_HITLIST_TB_4")
	String TOOLTIP_HITLIST_TB_4();

	@DefaultStringValue("Zeigt alle Versionen des Dokuments in einer Liste an")
	@Key("TOOLTIP_HITLIST_VERSION")
	String TOOLTIP_HITLIST_VERSION();

	@DefaultStringValue("Neue Spalte einfÃ¼gen")
	@Key("TOOLTIP_INSERT_ATT_COL")
	String TOOLTIP_INSERT_ATT_COL();

	@DefaultStringValue("Zeile einfÃ¼gen")
	@Key("TOOLTIP_INSERT_ROW_COL")
	String TOOLTIP_INSERT_ROW_COL();

	@DefaultStringValue("LÃ¤dt die Aufgabe fÃ¼r das HinzufÃ¼gen von Dokumenten")
	@Key("TOOLTIP_LOAD_WI")
	String TOOLTIP_LOAD_WI();

	/**
	 * Both TOOLTIP_LOCK_RECORD and TOOLTIP_UNLOCK_RECORD hold state words rather than verbs. Any
	 * change to either text should be made to the pair together.
	 */
	@DefaultStringValue("Nicht exklusiv")
	@Key("TOOLTIP_LOCK_RECORD")
	String TOOLTIP_LOCK_RECORD();

	/**
	 * The embedded \n splits this label over two lines. Translations should keep a line break here
	 * too, or the label may render on one line and widen its control. The same applies to every
	 * other value that contains \n.
	 */
	@DefaultStringValue("Aufgabe\nbearbeiten")
	@Key("TOOLTIP_LOCK_WI")
	String TOOLTIP_LOCK_WI();

	/**
	 * The key spelling here must match the properties entries exactly. Correcting it in only one
	 * place makes every locale fall back to the default text.
	 */
	@DefaultStringValue("Mitglieder verwalten")
	@Key("TOOLTIP_MEMBER_ADMINISTARTION")
	String TOOLTIP_MEMBER_ADMINISTARTION();

	@DefaultStringValue("Rechte Ã¤ndern")
	@Key("TOOLTIP_MODIFY_RIGHTS")
	String TOOLTIP_MODIFY_RIGHTS();

	@DefaultStringValue("HinzufÃ¼gen")
	@Key("TOOLTIP_MOVE_TO_WORKITEM")
	String TOOLTIP_MOVE_TO_WORKITEM();

	@DefaultStringValue("\u00c3\u0096ffnen")
	@Key("TOOLTIP_OPEN")
	String TOOLTIP_OPEN();

	/**
	 * This key has the same default text as TOOLTIP_OPEN. The keys are kept separate so a locale
	 * can translate the two differently; merging them would remove that option.
	 */
	@DefaultStringValue("\u00c3\u0096ffnen")
	@Key("TOOLTIP_OPEN_WI")
	String TOOLTIP_OPEN_WI();

	@DefaultStringValue("Exklusiv\nÃ¶ffnen")
	@Key("TOOLTIP_OPEN_WI_EXCLUSIVE")
	String TOOLTIP_OPEN_WI_EXCLUSIVE();

	@DefaultStringValue("Entfernt die AufgabenverknÃ¼pfung aus der Akte")
	@Key("TOOLTIP_PIREF_DELETE")
	String TOOLTIP_PIREF_DELETE();

	@DefaultStringValue("Privilegiert logisch lÃ¶schen")
	@Key("TOOLTIP_PRIVILEGED_DELETE_LOGICALLY")
	String TOOLTIP_PRIVILEGED_DELETE_LOGICALLY();

	@DefaultStringValue("Privilegiert endgÃ¼ltig lÃ¶schen")
	@Key("TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY")
	String TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY();

	@DefaultStringValue("Vorgangsliste")
	@Key("TOOLTIP_PROCESS_LIST")
	String TOOLTIP_PROCESS_LIST();

	@DefaultStringValue("Aktualisieren")
	@Key("TOOLTIP_REFRESH")
	String TOOLTIP_REFRESH();

	@DefaultStringValue("Aktualisiert den Postkorb")
	@Key("TOOLTIP_REFRESH_WB")
	String TOOLTIP_REFRESH_WB();

	@DefaultStringValue("Freigeben")
	@Key("TOOLTIP_RELEASE")
	String TOOLTIP_RELEASE();

	@DefaultStringValue("Datum und Uhrzeit konfigurieren")
	@Key("TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME")
	String TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME();

	@DefaultStringValue("Logisch lÃ¶schen")
	@Key("TOOLTIP_REMOVE")
	String TOOLTIP_REMOVE();

	@DefaultStringValue("Eintrag ersetzen")
	@Key("TOOLTIP_REPLACE_ITEM")
	String TOOLTIP_REPLACE_ITEM();

	@DefaultStringValue("Auschecken aufheben")
	@Key("TOOLTIP_REVOKE_CHECKOUT")
	String TOOLTIP_REVOKE_CHECKOUT();

	@DefaultStringValue("Auschecken widerrufen")
	@Key("TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT")
	String TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT();

	@DefaultStringValue("PostkÃ¶rbe hinzufÃ¼gen")
	@Key("TOOLTIP_RIGHTS_ADD")
	String TOOLTIP_RIGHTS_ADD();

	@DefaultStringValue("AusgewÃ¤hlte PostkÃ¶rbe entfernen")
	@Key("TOOLTIP_RIGHTS_DELETE")
	String TOOLTIP_RIGHTS_DELETE();

	@DefaultStringValue("Alle \u00c3\u0084nderungen zurÃ¼cksetzen")
	@Key("TOOLTIP_RIGHTS_RESET")
	String TOOLTIP_RIGHTS_RESET();

	@DefaultStringValue("Speichert die Akte")
	@Key("TOOLTIP_SAVE")
	String TOOLTIP_SAVE();

	@DefaultStringValue("Metadaten\nspeichern")
	@Key("TOOLTIP_SAVE_METADATA")
	String TOOLTIP_SAVE_METADATA();

	@DefaultStringValue("Speichert den aktuellen Vorgang")
	@Key("TOOLTIP_SAVE_WORKITEM")
	String TOOLTIP_SAVE_WORKITEM();

	@DefaultStringValue("FÃ¼hrt die Suche durch")
	@Key("TOOLTIP_SEARCH_TB_1")
	String TOOLTIP_SEARCH_TB_1();

	@DefaultStringValue("Legt Einstellungen fÃ¼r die Suche fest")
	@Key("TOOLTIP_SEARCH_TB_2")
	String TOOLTIP_SEARCH_TB_2();

	@DefaultStringValue("Zeigt die Suche in einer Registerkarte an")
	@Key("TOOLTIP_SEARCH_TB_3")
	String TOOLTIP_SEARCH_TB_3();

	@DefaultStringValue("WÃ¤hlt den Zielpostkorb aus")
	@Key("TOOLTIP_SELECT_TARGET_WB")
	String TOOLTIP_SELECT_TARGET_WB();

	@DefaultStringValue("Kopie versenden")
	@Key("TOOLTIP_SENDCC")
	String TOOLTIP_SENDCC();

	@DefaultStringValue("Versendet eine VerknÃ¼pfung zu der Aufgabe")
	@Key("TOOLTIP_SEND_PI_LINK")
	String TOOLTIP_SEND_PI_LINK();

	@DefaultStringValue("Postkorb freigeben")
	@Key("TOOLTIP_SHARE_WORKBASKET")
	String TOOLTIP_SHARE_WORKBASKET();

	@DefaultStringValue("Fehler anzeigen")
	@Key("TOOLTIP_SHOWERROR")
	String TOOLTIP_SHOWERROR();

	@DefaultStringValue("MenÃ¼band anzeigen")
	@Key("TOOLTIP_SHOW_NAVIGATION")
	String TOOLTIP_SHOW_NAVIGATION();

	@DefaultStringValue("Navigationsbaum anzeigen")
	@Key("TOOLTIP_SHOW_TREE")
	String TOOLTIP_SHOW_TREE();

	/**
	 * This value is the only tooltip here that ends with a period. Other tooltips are fragments or
	 * sentences without one.
	 */
	@DefaultStringValue("Erzeugt einen neuen Vorgang mit den ausgewÃ¤hlten Dokumenten.")
	@Key("TOOLTIP_STARTPIWITHSELECTEDDOC")
	String TOOLTIP_STARTPIWITHSELECTEDDOC();

	@DefaultStringValue("Wiedervorlage / Wiederaufnehmen")
	@Key("TOOLTIP_SUSPENDRESUME")
	String TOOLTIP_SUSPENDRESUME();

	@DefaultStringValue("Exklusiv")
	@Key("TOOLTIP_UNLOCK_RECORD")
	String TOOLTIP_UNLOCK_RECORD();

	@DefaultStringValue("Bearbeitung\nbeenden")
	@Key("TOOLTIP_UNLOCK_WI")
	String TOOLTIP_UNLOCK_WI();

	@DefaultStringValue("URL-Liste")
	@Key("TOOLTIP_URL_LIST")
	String TOOLTIP_URL_LIST();

	@DefaultStringValue("Ausgecheckte Dokumente anzeigen")
	@Key("TOOLTIP_VIEW_CHECKEDOUT")
	String TOOLTIP_VIEW_CHECKEDOUT();

	@DefaultStringValue("Zwischenablage anzeigen")
	@Key("TOOLTIP_VIEW_CLIPBOARD")
	String TOOLTIP_VIEW_CLIPBOARD();

	@DefaultStringValue("In neuem Fenster anzeigen")
	@Key("TOOLTIP_VIEW_NEW_WINDOW")
	String TOOLTIP_VIEW_NEW_WINDOW();

	@DefaultStringValue("Ablageumgebung bei Neuanmeldung")
	@Key("TXT_ABLAGEMASKE_NACH_LOGIN")
	String TXT_ABLAGEMASKE_NACH_LOGIN();

	@DefaultStringValue("Ablageumgebungen")
	@Key("TXT_ABLEGEN")
	String TXT_ABLEGEN();

	@DefaultStringValue("Abmelden")
	@Key("TXT_ABMELDEN")
	String TXT_ABMELDEN();

	/**
	 * Texts beginning TXT_ABOUTDLG_ name server components by their product names. Translators
	 * normally leave such names unchanged, so locale files may repeat these defaults as they are.
	 */
	@DefaultStringValue("Doxis4 CSB")
	@Key("TXT_ABOUTDLG_CSB_SERVER")
	String TXT_ABOUTDLG_CSB_SERVER();

	@DefaultStringValue("Serverknoten")
	@Key("TXT_ABOUTDLG_CSB_SERVER_NODE")
	String TXT_ABOUTDLG_CSB_SERVER_NODE();

	@DefaultStringValue("Doxis4 Imaging Service")
	@Key("TXT_ABOUTDLG_IMAGING_SERVICE")
	String TXT_ABOUTDLG_IMAGING_SERVICE();

	@DefaultStringValue("ITA Server")
	@Key("TXT_ABOUTDLG_ITA_SERVER")
	String TXT_ABOUTDLG_ITA_SERVER();

	@DefaultStringValue("DOXiS Records Manager")
	@Key("TXT_ABOUTDLG_RECORDS_MANAGER")
	String TXT_ABOUTDLG_RECORDS_MANAGER();

	@DefaultStringValue("Anmeldedaten")
	@Key("TXT_ABOUTDLG_SESSION_DATA")
	String TXT_ABOUTDLG_SESSION_DATA();

	@DefaultStringValue("Doxis4 smartCube")
	@Key("TXT_ABOUTDLG_SMART_CUBE")
	String TXT_ABOUTDLG_SMART_CUBE();

	@DefaultStringValue("DOXiS Workflow Server")
	@Key("TXT_ABOUTDLG_WF_SERVER")
	String TXT_ABOUTDLG_WF_SERVER();

	@DefaultStringValue("Abwesenheit")
	@Key("TXT_ABSENCE_DLG_TITLE")
	String TXT_ABSENCE_DLG_TITLE();

	@DefaultStringValue("Ausschalten")
	@Key("TXT_ABSENCE_DLG_TURNOFF_BUTTON")
	String TXT_ABSENCE_DLG_TURNOFF_BUTTON();

	@DefaultStringValue("Anwesend")
	@Key("TXT_ABSENCE_OPT1")
	String TXT_ABSENCE_OPT1();

	@DefaultStringValue("Abwesend mit Stellvertreter")
	@Key("TXT_ABSENCE_OPT2")
	String TXT_ABSENCE_OPT2();

	@DefaultStringValue("Aktionen")
	@Key("TXT_ACTIONS")
	String TXT_ACTIONS();

	@DefaultStringValue("Aktivieren")
	@Key("TXT_ACTIVATE")
	String TXT_ACTIVATE();

	@DefaultStringValue("Als aktuell markieren")
	@Key("TXT_ACTIVATE_VERSION")
	String TXT_ACTIVATE_VERSION();

	@DefaultStringValue("Aktiv")
	@Key("TXT_ACTIVE")
	String TXT_ACTIVE();

	/**
	 * Of the two TXT_ACTIVE keys, this one is the tooltip; the full sentence with a final period
	 * is intended for hover text. TXT_ACTIVE is the short column or field label.
	 */
	@DefaultStringValue("Gibt an, ob das Abonnement aktiv ist.")
	@Key("TXT_ACTIVE_TOOLTIP")
	String TXT_ACTIVE_TOOLTIP();

	@DefaultStringValue("HinzufÃ¼gen")
	@Key("TXT_ADD")
	String TXT_ADD();

	@DefaultStringValue("Neuer Vorgang")
	@Key("TXT_ADDDOCSTONEWPI")
	String TXT_ADDDOCSTONEWPI();

	@DefaultStringValue("Notiz hinzufÃ¼gen")
	@Key("TXT_ADD_COMMENT")
	String TXT_ADD_COMMENT();

	@DefaultStringValue("Netzwerkpfad hinzufÃ¼gen")
	@Key("TXT_ADD_CONTENT_LINK_UNC")
	String TXT_ADD_CONTENT_LINK_UNC();

	@DefaultStringValue("Web-Adresse hinzufÃ¼gen")
	@Key("TXT_ADD_CONTENT_LINK_URL")
	String TXT_ADD_CONTENT_LINK_URL();

	@DefaultStringValue("Neues Dokument")
	@Key("TXT_ADD_DOCUMENT")
	String TXT_ADD_DOCUMENT();

	@DefaultStringValue("Favorit hinzufÃ¼gen")
	@Key("TXT_ADD_FAVORITE")
	String TXT_ADD_FAVORITE();

	@DefaultStringValue("MÃ¶chten Sie die Favoriten auch in Doxis4 smartCube ablegen?")
	@Key("TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION")
	String TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION();

	@DefaultStringValue("Organisationselemente hinzufÃ¼gen")
	@Key("TXT_ADD_ORGA_ELEMENTS")
	String TXT_ADD_ORGA_ELEMENTS();

	@DefaultStringValue("Organisationselemente oder E-Mail-Adresse hinzufÃ¼gen")
	@Key("TXT_ADD_ORGA_ELEMENTS_OR_MAIL")
	String TXT_ADD_ORGA_ELEMENTS_OR_MAIL();

	@DefaultStringValue("Vorgang hinzufÃ¼gen")
	@Key("TXT_ADD_PROCESS")
	String TXT_ADD_PROCESS();

	@DefaultStringValue("EmpfÃ¤nger hinzufÃ¼gen")
	@Key("TXT_ADD_RECEIVER")
	String TXT_ADD_RECEIVER();

	@DefaultStringValue("Zum Akten-Dashboard hinzufÃ¼gen")
	@Key("TXT_ADD_REGISTER_TO_RECORD_DASHBOARD")
	String TXT_ADD_REGISTER_TO_RECORD_DASHBOARD();

	@DefaultStringValue("VerknÃ¼pfung hinzufÃ¼gen")
	@Key("TXT_ADD_RELATIONSHIP")
	String TXT_ADD_RELATIONSHIP();

	@DefaultStringValue("ReprÃ¤sentation hinzufÃ¼gen")
	@Key("TXT_ADD_REPRESENTATION")
	String TXT_ADD_REPRESENTATION();

	@DefaultStringValue("Eigene Projekte hinzufÃ¼gen")
	@Key("TXT_ADD_TO_MY_PROJECTS")
	String TXT_ADD_TO_MY_PROJECTS();

	@DefaultStringValue("URL hinzufÃ¼gen")
	@Key("TXT_ADD_URL")
	String TXT_ADD_URL();

	@DefaultStringValue("Es gibt zur Zeit keine Aufgaben, die fÃ¼r eine Bearbeitung zur VerfÃ¼gung stehen.")
	@Key("TXT_ADHOC_WF_NO_WI")
	String TXT_ADHOC_WF_NO_WI();

	@DefaultStringValue("Optionen nach einer Anmeldung")
	@Key("TXT_AFTER_LOGIN_OPTIONS")
	String TXT_AFTER_LOGIN_OPTIONS();

	/**
	 * This lowercase "aktiv" is a separate key from TXT_ACTIVE ("Aktiv"). Callers pick one by key,
	 * so both must keep existing.
	 */
	@DefaultStringValue("aktiv")
	@Key("TXT_AKTIV")
	String TXT_AKTIV();

	/**
	 * The %1 and %2 markers are returned as literal text because a Constants accessor takes no
	 * arguments. The caller has to replace %1 with the attempt count and %2 with the time of the
	 * last attempt, for example "Anzahl: 3, letzter Versuch: ...". If a translation drops or
	 * reorders a marker, the substitution the caller makes must still find it. The "\n " sequence
	 * puts the count on its own line, indented by one space.
	 */
	@DefaultStringValue("Mit ihrem Benutzernamen wurden fehlgeschlagene Anmeldeversuche unternommen.\n Anzahl: %1, letzter Versuch: %2")
	@Key("TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS")
	String TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS();

	/**
	 * Unlike TXT_ALLE, this text has no parentheses.
	 */
	@DefaultStringValue("Alle")
	@Key("TXT_ALL")
	String TXT_ALL();

	/**
	 * TXT_ALLE and TXT_ALLE_1 differ only in the capital letter and both include the parentheses.
	 * The parentheses make "(Alle)" a visible choice entry distinct from a literal value. The two
	 * keys are separate so capitalization can follow where each is shown.
	 */
	@DefaultStringValue("(Alle)")
	@Key("TXT_ALLE")
	String TXT_ALLE();

	@DefaultStringValue("(alle)")
	@Key("TXT_ALLE_1")
	String TXT_ALLE_1();

	@DefaultStringValue("Zulassen")
	@Key("TXT_ALLOW")
	String TXT_ALLOW();

	@DefaultStringValue("Alle Datenbanken")
	@Key("TXT_ALL_DATABASES")
	String TXT_ALL_DATABASES();

	@DefaultStringValue("Alle Dokumente")
	@Key("TXT_ALL_DOCUMENTS")
	String TXT_ALL_DOCUMENTS();

	@DefaultStringValue("Alle Ereignisse")
	@Key("TXT_ALL_EVENTS")
	String TXT_ALL_EVENTS();

	@DefaultStringValue("Alle Aufgaben")
	@Key("TXT_ALL_WF_TASKS")
	String TXT_ALL_WF_TASKS();

	/**
	 * This key has the same default text as TXT_ALL_WF_TASKS. Each stays its own key so
	 * translations can diverge, so callers should use the key that matches their context rather
	 * than either one interchangeably.
	 */
	@DefaultStringValue("Alle Aufgaben")
	@Key("TXT_ALL_WORKITEMS")
	String TXT_ALL_WORKITEMS();

	@DefaultStringValue("Altes Passwort")
	@Key("TXT_ALTES_PASSWORT")
	String TXT_ALTES_PASSWORT();

	@DefaultStringValue("Altes Passwort wurde nicht eingegeben.")
	@Key("TXT_ALTES_PASSWORT_ERR1")
	String TXT_ALTES_PASSWORT_ERR1();

	@DefaultStringValue("Altes Passwort stimmt nicht.")
	@Key("TXT_ALTES_PASSWORT_ERR2")
	String TXT_ALTES_PASSWORT_ERR2();
}
