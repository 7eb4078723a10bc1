package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized text accessors of the web client with their German default values.
 */
public interface EVITA_WEB extends Constants {

	@DefaultStringValue("Unberechtigte Zugriffe")
	@Key("TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE")
	String TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE();

	/**
	 * The category keys share the TXT_CATEGORY_ prefix with an optional subcategory suffix, as in
	 * TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE. New categories should follow the same pattern so
	 * related entries stay grouped.
	 */
	@DefaultStringValue("Benutzeranmeldungen")
	@Key("TXT_CATEGORY_SESSIONSERVICE")
	String TXT_CATEGORY_SESSIONSERVICE();

	@DefaultStringValue("Fehlgeschlagene Anmeldungen")
	@Key("TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE")
	String TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE();

	@DefaultStringValue("Workflow")
	@Key("TXT_CATEGORY_WORKBASKETSERVICE")
	String TXT_CATEGORY_WORKBASKETSERVICE();

	@DefaultStringValue("Cc")
	@Key("TXT_CC")
	String TXT_CC();

	@DefaultStringValue("Notizen oder Bewertungen Ã¤ndern")
	@Key("TXT_CHANGE_ADDITIONAL_ITEM")
	String TXT_CHANGE_ADDITIONAL_ITEM();

	@DefaultStringValue("Aktenplanzuordnung Ã¤ndern")
	@Key("TXT_CHANGE_CLASSIFICATION_SCHEME")
	String TXT_CHANGE_CLASSIFICATION_SCHEME();

	@DefaultStringValue("Spalten anpassen")
	@Key("TXT_CHANGE_COLUMNS")
	String TXT_CHANGE_COLUMNS();

	@DefaultStringValue("Anordnung der Spalten")
	@Key("TXT_CHANGE_COLUMN_ORDER")
	String TXT_CHANGE_COLUMN_ORDER();

	@DefaultStringValue("WÃ¤hlen Sie die Spalten aus, die angezeigt werden sollen, und legen Sie die Reihenfolge der Spalten fest.")
	@Key("TXT_CHANGE_COLUMN_ORDER_DESC")
	String TXT_CHANGE_COLUMN_ORDER_DESC();

	/**
	 * The %1 is returned as literal text because a GWT Constants method takes no arguments and
	 * does no formatting. Any caller must replace %1 itself before showing the text, and
	 * translations must keep the same %1 token.
	 */
	@DefaultStringValue("Deskriptor %1 Ã¤ndern")
	@Key("TXT_CHANGE_DESCRIPTOR")
	String TXT_CHANGE_DESCRIPTOR();

	@DefaultStringValue("Deskriptoren beim Einchecken bearbeiten")
	@Key("TXT_CHANGE_DESCRIPTORS")
	String TXT_CHANGE_DESCRIPTORS();

	/**
	 * This uses the same %1 token as TXT_CHANGE_DESCRIPTOR, so both strings can be filled by one
	 * replacement routine. A translation that drops or renumbers the token would leave the
	 * placeholder visible or lose the descriptor name.
	 */
	@DefaultStringValue("Deskriptor %1 Ã¤ndern in...")
	@Key("TXT_CHANGE_DESCRIPTOR_IN")
	String TXT_CHANGE_DESCRIPTOR_IN();

	@DefaultStringValue("Dokumentklasse wechseln")
	@Key("TXT_CHANGE_DOC_CLASS")
	String TXT_CHANGE_DOC_CLASS();

	@DefaultStringValue("Parameter der Aufbewahrung Ã¤ndern")
	@Key("TXT_CHANGE_ENTITY_RETENTION_PARAM")
	String TXT_CHANGE_ENTITY_RETENTION_PARAM();

	@DefaultStringValue("Klassenzuordnung Ã¤ndern")
	@Key("TXT_CHANGE_INFO_OBJECT_TYPE")
	String TXT_CHANGE_INFO_OBJECT_TYPE();

	@DefaultStringValue("EigentÃ¼mer Ã¤ndern")
	@Key("TXT_CHANGE_OWNER")
	String TXT_CHANGE_OWNER();

	@DefaultStringValue("Passwort Ã¤ndern")
	@Key("TXT_CHANGE_PASSWORD")
	String TXT_CHANGE_PASSWORD();

	@DefaultStringValue("ReprÃ¤sentation Ã¤ndern")
	@Key("TXT_CHANGE_REPRESENTATION")
	String TXT_CHANGE_REPRESENTATION();

	@DefaultStringValue("Recht des ausgewÃ¤hlten Elements Ã¤ndern")
	@Key("TXT_CHANGE_RIGHT_SELECTED_ITEM")
	String TXT_CHANGE_RIGHT_SELECTED_ITEM();

	/**
	 * <ESC> is literal text here, not markup. Callers that insert this string as HTML must escape
	 * it, or the angle brackets would be parsed as a tag.
	 */
	@DefaultStringValue("Mit der <ESC>-Taste kann die Liste geschlossen werden.")
	@Key("TXT_CHARACTERIZINGWORDS_CLOSE")
	String TXT_CHARACTERIZINGWORDS_CLOSE();

	@DefaultStringValue("Favorit in Doxis4 smartCube speichern")
	@Key("TXT_CHECKBOX_FAVORITE_SMARTCUBE")
	String TXT_CHECKBOX_FAVORITE_SMARTCUBE();

	@DefaultStringValue("ZurÃ¼cksetzen")
	@Key("TXT_CHECKBOX_RESET")
	String TXT_CHECKBOX_RESET();

	@DefaultStringValue("AuswÃ¤hlen")
	@Key("TXT_CHECKBOX_SELECT")
	String TXT_CHECKBOX_SELECT();

	@DefaultStringValue("Untergeordnete Knoten auswÃ¤hlen")
	@Key("TXT_CHECKBOX_SELECT_ALL")
	String TXT_CHECKBOX_SELECT_ALL();

	@DefaultStringValue("Auswahl aufheben")
	@Key("TXT_CHECKBOX_UNSELECT")
	String TXT_CHECKBOX_UNSELECT();

	@DefaultStringValue("Auswahl untergeordneter Knoten aufheben")
	@Key("TXT_CHECKBOX_UNSELECT_ALL")
	String TXT_CHECKBOX_UNSELECT_ALL();

	@DefaultStringValue("Inhalt bearbeiten")
	@Key("TXT_CHECKEDOUT_DOCUMENT")
	String TXT_CHECKEDOUT_DOCUMENT();

	@DefaultStringValue("Ausgecheckte Dokumente")
	@Key("TXT_CHECKEDOUT_DOCUMENTS")
	String TXT_CHECKEDOUT_DOCUMENTS();

	@DefaultStringValue("Einchecken")
	@Key("TXT_CHECKIN")
	String TXT_CHECKIN();

	@DefaultStringValue("Automatische Dateiauswahl")
	@Key("TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION")
	String TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION();

	@DefaultStringValue("Manuelle Dateiauswahl")
	@Key("TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION")
	String TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION();

	@DefaultStringValue("Welche Datei mÃ¶chten Sie einchecken?")
	@Key("TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN")
	String TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN();

	@DefaultStringValue("Dokument einchecken")
	@Key("TXT_CHECKIN_DOCUMENT")
	String TXT_CHECKIN_DOCUMENT();

	@DefaultStringValue("Auschecken")
	@Key("TXT_CHECKOUT")
	String TXT_CHECKOUT();

	/**
	 * This has the same default text as TXT_CHECKOUT but its own key. The two places can therefore
	 * diverge in a locale where one word does not fit both uses. Merging them would force a single
	 * translation.
	 */
	@DefaultStringValue("Auschecken")
	@Key("TXT_CHECKOUT2")
	String TXT_CHECKOUT2();

	@DefaultStringValue("Dokumente mit Applet bearbeiten")
	@Key("TXT_CHECKOUT_APPLET")
	String TXT_CHECKOUT_APPLET();

	/**
	 * The checkout columns come as ID and name pairs for user and role. The part in parentheses is
	 * what tells same-titled columns apart in a column chooser, so translations must keep it.
	 */
	@DefaultStringValue("Ausgecheckt von (ID der Rolle)")
	@Key("TXT_CHECKOUT_BY_ROLE_ID")
	String TXT_CHECKOUT_BY_ROLE_ID();

	@DefaultStringValue("Ausgecheckt von (Benutzer-ID)")
	@Key("TXT_CHECKOUT_BY_USER_ID")
	String TXT_CHECKOUT_BY_USER_ID();

	@DefaultStringValue("Ausgecheckt am")
	@Key("TXT_CHECKOUT_DATE")
	String TXT_CHECKOUT_DATE();

	@DefaultStringValue("Dokument auschecken")
	@Key("TXT_CHECKOUT_DOCUMENT")
	String TXT_CHECKOUT_DOCUMENT();

	@DefaultStringValue("Ausgecheckt von (VollstÃ¤ndiger Name)")
	@Key("TXT_CHECKOUT_FULLNAME")
	String TXT_CHECKOUT_FULLNAME();

	/**
	 * This text is phrased as a yes/no question. The dialog that shows it is expected to offer
	 * confirm and cancel choices, so a translation must stay a question.
	 */
	@DefaultStringValue("Dies ist nicht die zuletzt erstellte Version und kann daher nicht ausgecheckt werden. MÃ¶chten Sie stattdessen die zuletzt erstellte Version auschecken?")
	@Key("TXT_CHECKOUT_LATEST")
	String TXT_CHECKOUT_LATEST();

	@DefaultStringValue("Sie sind nicht berechtigt, das Dokument auszuchecken.")
	@Key("TXT_CHECKOUT_NOT_ALLOWED")
	String TXT_CHECKOUT_NOT_ALLOWED();

	@DefaultStringValue("Dies ist nicht die zuletzt erstellte Dokumentversion. Neue Versionen mÃ¼ssen auf der zuletzt erstellten Version basieren.")
	@Key("TXT_CHECKOUT_NOT_LATEST_VERSION")
	String TXT_CHECKOUT_NOT_LATEST_VERSION();

	@DefaultStringValue("Das Auschecken wird nur fÃ¼r Dokumente unterstÃ¼tzt, die noch nicht ausgecheckt sind und mindestens eine ReprÃ¤sentation mit genau einem Content-Objekt enthalten.")
	@Key("TXT_CHECKOUT_NOT_POSSIBLE")
	String TXT_CHECKOUT_NOT_POSSIBLE();

	/**
	 * This is also a yes/no question about overwriting the local copy. Keep it a question in every
	 * locale, because the answer decides whether the file is replaced.
	 */
	@DefaultStringValue("Das Dokument ist im lokalen Speicher bereits vorhanden. MÃ¶chten Sie es wirklich Ã¼berschreiben?")
	@Key("TXT_CHECKOUT_OVERRIDE_FILE")
	String TXT_CHECKOUT_OVERRIDE_FILE();

	@DefaultStringValue("Pfad zum lokalen Speicher")
	@Key("TXT_CHECKOUT_PATH")
	String TXT_CHECKOUT_PATH();

	@DefaultStringValue("Bearbeiten der ReprÃ¤sentation")
	@Key("TXT_CHECKOUT_REP")
	String TXT_CHECKOUT_REP();

	@DefaultStringValue("Ausgecheckt von (Name der Rolle)")
	@Key("TXT_CHECKOUT_ROLLE")
	String TXT_CHECKOUT_ROLLE();

	@DefaultStringValue("Applet prÃ¼fen")
	@Key("TXT_CHECK_APPLET")
	String TXT_CHECK_APPLET();

	@DefaultStringValue("OCX-Betrachter Ã¼berprÃ¼fen")
	@Key("TXT_CHECK_OCX")
	String TXT_CHECK_OCX();

	@DefaultStringValue("Dokument auswÃ¤hlen")
	@Key("TXT_CHOOSE_DOCUMENT")
	String TXT_CHOOSE_DOCUMENT();

	@DefaultStringValue("Rolle")
	@Key("TXT_CHOOSE_NEW_ROLE")
	String TXT_CHOOSE_NEW_ROLE();

	/**
	 * The "(ID)" and "(Name)" suffixes separate columns that share a base label. Dropping them in
	 * a translation would make two columns indistinguishable.
	 */
	@DefaultStringValue("Klasse (ID)")
	@Key("TXT_CLASSID")
	String TXT_CLASSID();

	@DefaultStringValue("Aktenplan")
	@Key("TXT_CLASSIFICATION_SCHEME")
	String TXT_CLASSIFICATION_SCHEME();

	@DefaultStringValue("Aktenplanelement (ID)")
	@Key("TXT_CLASSIFICATION_SCHEME_ELEMENT_ID")
	String TXT_CLASSIFICATION_SCHEME_ELEMENT_ID();

	@DefaultStringValue("Aktenplanelement (Name)")
	@Key("TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME")
	String TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME();

	@DefaultStringValue("Aktenplan (ID)")
	@Key("TXT_CLASSIFICATION_SCHEME_ID")
	String TXT_CLASSIFICATION_SCHEME_ID();

	@DefaultStringValue("Aktenplan (Name)")
	@Key("TXT_CLASSIFICATION_SCHEME_NAME")
	String TXT_CLASSIFICATION_SCHEME_NAME();

	@DefaultStringValue("Klasse (\u00c3\u009cbersetzter Name)")
	@Key("TXT_CLASSNAME")
	String TXT_CLASSNAME();

	@DefaultStringValue("Klassenrechte")
	@Key("TXT_CLASS_RIGHTS")
	String TXT_CLASS_RIGHTS();

	@DefaultStringValue("Klicken Sie hier, um Werte auszuwÃ¤hlen.")
	@Key("TXT_CLICK_FOR_SELECT")
	String TXT_CLICK_FOR_SELECT();

	@DefaultStringValue("Zwischenablage")
	@Key("TXT_CLIPBOARD")
	String TXT_CLIPBOARD();

	@DefaultStringValue("Alle Registerkarten schlie\u00c3\u009fen")
	@Key("TXT_CLOSE_ALL_TABS")
	String TXT_CLOSE_ALL_TABS();

	@DefaultStringValue("Andere Registerkarten schlie\u00c3\u009fen")
	@Key("TXT_CLOSE_OTHER_TABS")
	String TXT_CLOSE_OTHER_TABS();

	@DefaultStringValue("Registerkarte schlie\u00c3\u009fen")
	@Key("TXT_CLOSE_TAB")
	String TXT_CLOSE_TAB();

	@DefaultStringValue("Kennzeichen")
	@Key("TXT_CODE")
	String TXT_CODE();

	@DefaultStringValue("Alles zuklappen")
	@Key("TXT_COLLAPSE_ALL")
	String TXT_COLLAPSE_ALL();

	/**
	 * The numbered keys form a series of color scheme names. Code that builds the key or picks the
	 * method from a scheme index depends on the numbering starting at 1 with no gaps.
	 */
	@DefaultStringValue("Standard")
	@Key("TXT_COLOR_SCHEME1")
	String TXT_COLOR_SCHEME1();

	/**
	 * This is the second entry of the color scheme series. A new scheme would take the next number
	 * rather than reuse this one.
	 */
	@DefaultStringValue("Schwarz")
	@Key("TXT_COLOR_SCHEME2")
	String TXT_COLOR_SCHEME2();

	@DefaultStringValue("Anzeige von Notizen")
	@Key("TXT_COMMENTS_DISPLAY")
	String TXT_COMMENTS_DISPLAY();

	@DefaultStringValue("Position der Notizen")
	@Key("TXT_COMMENTS_POSITION")
	String TXT_COMMENTS_POSITION();

	@DefaultStringValue("Kommentar")
	@Key("TXT_COMMENT_LABEL")
	String TXT_COMMENT_LABEL();

	@DefaultStringValue("Sitz der Gesellschaft:")
	@Key("TXT_COMPANY_OFFICE")
	String TXT_COMPANY_OFFICE();

	@DefaultStringValue("Erfolgreich abgeschlossen.")
	@Key("TXT_COMPLETED_SUCCESSFULLY")
	String TXT_COMPLETED_SUCCESSFULLY();

	@DefaultStringValue("Abgeschlossen")
	@Key("TXT_COMPLETED_TASK")
	String TXT_COMPLETED_TASK();

	@DefaultStringValue("Abgeschlossen mit Fehlern.")
	@Key("TXT_COMPLETED_WITH_ERROR")
	String TXT_COMPLETED_WITH_ERROR();

	/**
	 * This is a confirmation question asked before completing a task whose planned subtasks are
	 * not yet activated. Translations must keep it answerable with yes or no.
	 */
	@DefaultStringValue("Es gibt noch geplante Unteraufgaben, die noch nicht aktiviert wurden. MÃ¶chten Sie diese Aufgabe trotzdem erledigen?")
	@Key("TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS")
	String TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS();

	@DefaultStringValue("Konfigurieren")
	@Key("TXT_CONFIGURE_SEARCH_RANGE")
	String TXT_CONFIGURE_SEARCH_RANGE();

	@DefaultStringValue("Suchzeitraum anpassen")
	@Key("TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP")
	String TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP();

	@DefaultStringValue("Es ist ein Konfigurationsfehler beim Laden des Dialoges aufgetreten. Wenden Sie sich an Ihren Systemadministrator.")
	@Key("TXT_CONFIG_ERROR_ON_DIALOG_INIT")
	String TXT_CONFIG_ERROR_ON_DIALOG_INIT();

	@DefaultStringValue("LÃ¶schvorgang bestÃ¤tigen")
	@Key("TXT_CONFIRM_DELETION")
	String TXT_CONFIRM_DELETION();

	@DefaultStringValue("MÃ¶chten Sie eine Ablageumgebung auswÃ¤hlen?")
	@Key("TXT_CONFIRM_FILING_ENV")
	String TXT_CONFIRM_FILING_ENV();

	/**
	 * This confirmation covers a single filing operation. TXT_CONFIRM_TERMINATE_ALL is the variant
	 * for all operations, so the two texts should stay distinguishable in every locale.
	 */
	@DefaultStringValue("MÃ¶chten Sie diesen Ablagevorgang wirklich abbrechen?")
	@Key("TXT_CONFIRM_TERMINATE")
	String TXT_CONFIRM_TERMINATE();

	@DefaultStringValue("MÃ¶chten Sie wirklich alle AblagevorgÃ¤nge abbrechen?")
	@Key("TXT_CONFIRM_TERMINATE_ALL")
	String TXT_CONFIRM_TERMINATE_ALL();

	@DefaultStringValue("Kontaktieren")
	@Key("TXT_CONTACT")
	String TXT_CONTACT();

	@DefaultStringValue("Wenden Sie sich an Ihren Systemadministrator.")
	@Key("TXT_CONTACT_ADMIN")
	String TXT_CONTACT_ADMIN();

	@DefaultStringValue("Die angegebene VerknÃ¼pfung ist ungÃ¼ltig.")
	@Key("TXT_CONTENT_LINK_DIALOG_ERR")
	String TXT_CONTENT_LINK_DIALOG_ERR();

	@DefaultStringValue("VerknÃ¼pfung erstellen")
	@Key("TXT_CONTENT_LINK_DIALOG_HEADER")
	String TXT_CONTENT_LINK_DIALOG_HEADER();

	@DefaultStringValue("VerknÃ¼pfung auf Netzwerkpfad")
	@Key("TXT_CONTENT_LINK_DIALOG_LABEL_UNC")
	String TXT_CONTENT_LINK_DIALOG_LABEL_UNC();

	@DefaultStringValue("VerknÃ¼pfung auf Web-Adresse")
	@Key("TXT_CONTENT_LINK_DIALOG_LABEL_URL")
	String TXT_CONTENT_LINK_DIALOG_LABEL_URL();

	/**
	 * The _ARCHIVE variant below differs only in saying the path is not shown rather than cannot
	 * be shown. Keep that distinction when translating, since the two keys exist to tell the cases
	 * apart.
	 */
	@DefaultStringValue("Der Netzwerkpfad kann in Doxis4 webCube nicht angezeigt werden")
	@Key("TXT_CONTENT_LINK_HEADLINE_UNC")
	String TXT_CONTENT_LINK_HEADLINE_UNC();

	@DefaultStringValue("Der Netzwerkpfad wird in Doxis4 webCube nicht angezeigt")
	@Key("TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE")
	String TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE();

	/**
	 * This is the web address counterpart of TXT_CONTENT_LINK_HEADLINE_UNC, and it should be
	 * worded in parallel with it.
	 */
	@DefaultStringValue("Die Web-Adresse kann in Doxis4 webCube nicht angezeigt werden")
	@Key("TXT_CONTENT_LINK_HEADLINE_URL")
	String TXT_CONTENT_LINK_HEADLINE_URL();
}
