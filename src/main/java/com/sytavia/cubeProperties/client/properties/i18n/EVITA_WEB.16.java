package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

	/**
	 * Every method here takes no arguments and returns a fixed string. Constants does no argument
	 * formatting, so any placeholder text in a value is returned verbatim.
	 */
	@DefaultStringValue("Signatur gel\u00c3\u00b6scht")
	@Key("TXT_DOC_OP_DELETE_SIG_LYR")
	String TXT_DOC_OP_DELETE_SIG_LYR();

	@DefaultStringValue("Anzeige von Dokumenten in einem Fenster")
	@Key("TXT_DOC_VIEW_IN_WINDOW")
	String TXT_DOC_VIEW_IN_WINDOW();

	@DefaultStringValue("In optimierter Ansicht anzeigen")
	@Key("TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED")
	String TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED();

	@DefaultStringValue("Wann wurde das gesuchte Dokument abgelegt?")
	@Key("TXT_DOKUMENT_ARCHIVIERT")
	String TXT_DOKUMENT_ARCHIVIERT();

	/**
	 * The key name and the default text describe different things. Translations are matched by the
	 * key, so each locale file must hold text that fits the key as it is used.
	 */
	@DefaultStringValue("Passwort speichern")
	@Key("TXT_DONT_ASK_AGAIN")
	String TXT_DONT_ASK_AGAIN();

	@DefaultStringValue("Nicht verwenden")
	@Key("TXT_DONT_USE_IT")
	String TXT_DONT_USE_IT();

	@DefaultStringValue("Nicht anzeigen")
	@Key("TXT_DO_NOT_DISPLAY")
	String TXT_DO_NOT_DISPLAY();

	@DefaultStringValue("Diese Meldung nicht mehr anzeigen.")
	@Key("TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE")
	String TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE();

	@DefaultStringValue("Trefferliste hier ziehen")
	@Key("TXT_DRAG_RESULTLIST")
	String TXT_DRAG_RESULTLIST();

	@DefaultStringValue("Alle Dateien werden zu einem Dokument zusammengefasst.")
	@Key("TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC")
	String TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC();

	@DefaultStringValue("Jede Datei wird als eigenes Dokument abgelegt.")
	@Key("TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC")
	String TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC();

	@DefaultStringValue("Ziehen Sie die Dateien hierhin")
	@Key("TXT_DROP_FILES_HERE")
	String TXT_DROP_FILES_HERE();

	@DefaultStringValue("Ziehen Sie die Datei hierhin")
	@Key("TXT_DROP_FILE_HERE")
	String TXT_DROP_FILE_HERE();

	/**
	 * The "%1" is not filled in by Constants. Callers must replace it themselves, and every
	 * translation must keep the same "%1" token or that replacement silently does nothing.
	 */
	@DefaultStringValue("%1 Elemente hierher kopieren")
	@Key("TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS")
	String TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS();

	@DefaultStringValue("Element hierher kopieren")
	@Key("TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT")
	String TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT();

	/**
	 * "%1" is substituted by the caller, as in the copy tooltip above. Translations must keep the
	 * token unchanged.
	 */
	@DefaultStringValue("Aufgabe zu %1 delegieren")
	@Key("TXT_DROP_TOOLTIP_DELEGATE_WORKITEM")
	String TXT_DROP_TOOLTIP_DELEGATE_WORKITEM();

	@DefaultStringValue("%1 Elemente hierher verschieben")
	@Key("TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS")
	String TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS();

	@DefaultStringValue("Element hierher verschieben")
	@Key("TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT")
	String TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT();

	/**
	 * Same "%1" rule as the delegate tooltip. This variant names a target, while the one below is
	 * a separate key for the case where the task is given back by the current user.
	 */
	@DefaultStringValue("Aufgabe an %1 abgeben")
	@Key("TXT_DROP_TOOLTIP_REASSIGN_TASK")
	String TXT_DROP_TOOLTIP_REASSIGN_TASK();

	@DefaultStringValue("Aufgabe abgeben")
	@Key("TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF")
	String TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF();

	@DefaultStringValue("Ziehen Sie die gew\u00c3\u00bcnschten Elemente hierhin")
	@Key("TXT_DROP_YOUR_ELEMENTS_HERE")
	String TXT_DROP_YOUR_ELEMENTS_HERE();

	/**
	 * The duration strings come in singular and plural pairs per unit. Choosing between them is
	 * the caller's job, since Constants cannot pick by count. Each unit uses its own token: "%d"
	 * for days, "%h" for hours and "%m" for minutes. A caller replacing, for example, "%d" with 3
	 * gets "3 Tage", so translations must keep the exact token of their unit.
	 */
	@DefaultStringValue("%d Tage")
	@Key("TXT_DURATION_MULTIPLE_DAYS")
	String TXT_DURATION_MULTIPLE_DAYS();

	@DefaultStringValue("%h Stunden")
	@Key("TXT_DURATION_MULTIPLE_HOURS")
	String TXT_DURATION_MULTIPLE_HOURS();

	@DefaultStringValue("%m Minuten")
	@Key("TXT_DURATION_MULTIPLE_MINUTES")
	String TXT_DURATION_MULTIPLE_MINUTES();

	/**
	 * Singular form of the day pair above. It keeps the same "%d" token so the caller can use one
	 * replacement path for both forms.
	 */
	@DefaultStringValue("%d Tag")
	@Key("TXT_DURATION_SINGLE_DAY")
	String TXT_DURATION_SINGLE_DAY();

	@DefaultStringValue("%h Stunde")
	@Key("TXT_DURATION_SINGLE_HOUR")
	String TXT_DURATION_SINGLE_HOUR();

	@DefaultStringValue("%m Minute")
	@Key("TXT_DURATION_SINGLE_MINUTE")
	String TXT_DURATION_SINGLE_MINUTE();

	@DefaultStringValue("Notiz editieren")
	@Key("TXT_EDIT_COMMENT")
	String TXT_EDIT_COMMENT();

	@DefaultStringValue("Deskriptoren/Inhalt \u00c3\u00a4ndern")
	@Key("TXT_EDIT_DESCRIPTOR_CONTENT_FOR_CHECKIN")
	String TXT_EDIT_DESCRIPTOR_CONTENT_FOR_CHECKIN();

	@DefaultStringValue("Eigene Bewertung editieren")
	@Key("TXT_EDIT_RATING")
	String TXT_EDIT_RATING();

	@DefaultStringValue("Akte bearbeiten")
	@Key("TXT_EDIT_RECORD")
	String TXT_EDIT_RECORD();

	@DefaultStringValue("Bearbeiten")
	@Key("TXT_EDIT_WITH_APPLET")
	String TXT_EDIT_WITH_APPLET();

	@DefaultStringValue("Eingabe")
	@Key("TXT_EINGABE")
	String TXT_EINGABE();

	@DefaultStringValue("angemeldet")
	@Key("TXT_EINGELOGGT")
	String TXT_EINGELOGGT();

	@DefaultStringValue("Einstellungen \u00c3\u00a4ndern")
	@Key("TXT_EINSTELLUNGEN_ANDERN")
	String TXT_EINSTELLUNGEN_ANDERN();

	@DefaultStringValue("Element")
	@Key("TXT_ELEMENT")
	String TXT_ELEMENT();

	@DefaultStringValue("Elemente")
	@Key("TXT_ELEMENTS")
	String TXT_ELEMENTS();

	/**
	 * TXT_EMAIL ends with a colon for use as a field label. TXT_EMAIL2 has no colon, so the two
	 * keys are not interchangeable.
	 */
	@DefaultStringValue("E-Mail:")
	@Key("TXT_EMAIL")
	String TXT_EMAIL();

	@DefaultStringValue("E-Mail")
	@Key("TXT_EMAIL2")
	String TXT_EMAIL2();

	@DefaultStringValue("E-Mail-Erstellung")
	@Key("TXT_EMAIL_CREATION")
	String TXT_EMAIL_CREATION();

	@DefaultStringValue("Gibt an, auf welche Art und Weise die E-Mail-Benachrichtigungen erfolgen.")
	@Key("TXT_EMAIL_CREATION_TOOLTIP")
	String TXT_EMAIL_CREATION_TOOLTIP();

	@DefaultStringValue("Bitte geben Sie den Pfad zum lokalen Speicher an.")
	@Key("TXT_EMPTY_LOCAL_STORAGE_PATH")
	String TXT_EMPTY_LOCAL_STORAGE_PATH();

	/**
	 * The key name describes an empty password, while the text asks the user to change it. Lookups
	 * depend only on the key, so keep the key as is when editing the text.
	 */
	@DefaultStringValue("\u00c3\u0084ndern Sie Ihr Passwort, bevor Sie mit Doxis4 webCube arbeiten.")
	@Key("TXT_EMPTY_PASSWORD")
	String TXT_EMPTY_PASSWORD();

	@DefaultStringValue("Ende")
	@Key("TXT_END")
	String TXT_END();

	@DefaultStringValue("Enddatum")
	@Key("TXT_ENDDATE")
	String TXT_ENDDATE();

	/**
	 * This key and the next few carry short field captions rather than the prompts their names
	 * suggest. Callers receive whatever text is stored, so the names cannot be relied on when
	 * choosing a key.
	 */
	@DefaultStringValue("Name")
	@Key("TXT_ENTER_FAV_NAME")
	String TXT_ENTER_FAV_NAME();

	@DefaultStringValue("Geben Sie den Namen des Registers ein:")
	@Key("TXT_ENTER_NODE_NAME")
	String TXT_ENTER_NODE_NAME();

	@DefaultStringValue("Kommentar")
	@Key("TXT_ENTER_OPTIONAL_COMMENT")
	String TXT_ENTER_OPTIONAL_COMMENT();

	@DefaultStringValue("Betreff")
	@Key("TXT_ENTER_OPTIONAL_TITLE")
	String TXT_ENTER_OPTIONAL_TITLE();

	@DefaultStringValue("Geben Sie den Namen der neuen Repr\u00c3\u00a4sentation an:")
	@Key("TXT_ENTER_REP_NAME")
	String TXT_ENTER_REP_NAME();

	@DefaultStringValue("Repr\u00c3\u00a4sentation anlegen")
	@Key("TXT_ENTER_REP_NAME_TITLE")
	String TXT_ENTER_REP_NAME_TITLE();

	/**
	 * The German key name and the default text differ in wording, but only the key is matched.
	 * Translators must go by the text, not the name.
	 */
	@DefaultStringValue("L\u00c3\u00b6schen")
	@Key("TXT_ENTFERNEN")
	String TXT_ENTFERNEN();

	@DefaultStringValue("Fehler")
	@Key("TXT_ERROR")
	String TXT_ERROR();

	@DefaultStringValue("Fehlerhafte Dokumente")
	@Key("TXT_ERRORDOC")
	String TXT_ERRORDOC();

	@DefaultStringValue("Es trat ein Fehler bei ein oder mehreren Dokumenten auf.")
	@Key("TXT_ERRORNOTE")
	String TXT_ERRORNOTE();

	@DefaultStringValue("Fehlerdetails")
	@Key("TXT_ERROR_DETAILS")
	String TXT_ERROR_DETAILS();

	@DefaultStringValue("Die zugeh\u00c3\u00b6rige Fehlermeldung lautet")
	@Key("TXT_ERROR_MESSAGE")
	String TXT_ERROR_MESSAGE();

	@DefaultStringValue("Fehlermeldung")
	@Key("TXT_ERROR_MSG")
	String TXT_ERROR_MSG();

	@DefaultStringValue("Ein Fehler ist aufgetreten.")
	@Key("TXT_ERROR_OCCURED")
	String TXT_ERROR_OCCURED();

	@DefaultStringValue("Diese Aktion kann nicht durchgef\u00c3\u00bchrt werden, da das Dokument bereits ausgecheckt ist")
	@Key("TXT_ERR_DOC_CHECKED_OUT")
	String TXT_ERR_DOC_CHECKED_OUT();

	@DefaultStringValue("Diese Aktion kann nicht durchgef\u00c3\u00bchrt werden, da das Dokument nicht ausgecheckt ist")
	@Key("TXT_ERR_DOC_NOT_CHECKED_OUT")
	String TXT_ERR_DOC_NOT_CHECKED_OUT();

	@DefaultStringValue("Folgende Datens\u00c3\u00a4tze wurden nicht gefunden und werden aus der Auswahl entfernt:")
	@Key("TXT_ERR_FOLLOWING_ROWS_NOT_FOUND_AND_WILL_REMOVED")
	String TXT_ERR_FOLLOWING_ROWS_NOT_FOUND_AND_WILL_REMOVED();

	@DefaultStringValue("Das Verzeichnis ist entweder nicht mehr vorhanden oder es fehlen Zugriffsrechte.")
	@Key("TXT_ERR_INVALID_DIRECTORY")
	String TXT_ERR_INVALID_DIRECTORY();

	@DefaultStringValue("Datenbank nicht vorhanden:")
	@Key("TXT_ERR_NO_DB")
	String TXT_ERR_NO_DB();

	@DefaultStringValue("Kein Dokument geladen.")
	@Key("TXT_ERR_NO_DOC")
	String TXT_ERR_NO_DOC();

	@DefaultStringValue("Wenn eine Indexkarte erstellt werden soll, darf keine Datei geladen werden.")
	@Key("TXT_ERR_NO_DOC_ALLOWED")
	String TXT_ERR_NO_DOC_ALLOWED();

	@DefaultStringValue("Beim Einchecken des Dokuments ist ein Fehler aufgetreten.")
	@Key("TXT_ERR_SMARTCUBE_CHECKIN_FILE")
	String TXT_ERR_SMARTCUBE_CHECKIN_FILE();

	@DefaultStringValue("Beim Auschecken des Dokuments ist ein Fehler aufgetreten.")
	@Key("TXT_ERR_SMARTCUBE_CHECKOUT_FILE")
	String TXT_ERR_SMARTCUBE_CHECKOUT_FILE();

	@DefaultStringValue("Die Operation konnte nicht durchgef\u00c3\u00bchrt werden, da bei der Verbindung zu Doxis4 smartCube ein Fehler aufgetreten ist.")
	@Key("TXT_ERR_SMARTCUBE_CONNECTION")
	String TXT_ERR_SMARTCUBE_CONNECTION();

	@DefaultStringValue("Beim \u00c3\u0096ffnen des Dokuments ist ein Fehler aufgetreten.")
	@Key("TXT_ERR_SMARTCUBE_OPEN_FILE")
	String TXT_ERR_SMARTCUBE_OPEN_FILE();

	@DefaultStringValue("Diese Aufgabe kann noch nicht erledigt werden. Es muss zun\u00c3\u00a4chst ein Pflichtdeskriptor gesetzt werden.")
	@Key("TXT_ERR_TASK_DECISION_MANDATORY_DESCRIPTOR")
	String TXT_ERR_TASK_DECISION_MANDATORY_DESCRIPTOR();

	@DefaultStringValue("Die von Ihnen aufgerufene Aufgabe ist nicht mehr verf\u00c3\u00bcgbar.")
	@Key("TXT_ERR_TASK_DELETED")
	String TXT_ERR_TASK_DELETED();

	@DefaultStringValue("Mit dieser Empf\u00c3\u00a4ngerdefinition kann kein g\u00c3\u00bcltiger Empf\u00c3\u00a4nger ermittelt werden. Bitte w\u00c3\u00a4hlen Sie einen anderen Empf\u00c3\u00a4nger.")
	@Key("TXT_ERR_TASK_INVALID_RECEIVER_DEFINITION")
	String TXT_ERR_TASK_INVALID_RECEIVER_DEFINITION();

	@DefaultStringValue("Diese administrative Aktion ist im aktuellen Zustand der Vorgangsausf\u00c3\u00bchrung nicht m\u00c3\u00b6glich.")
	@Key("TXT_ERR_TASK_RECALL_NOT_POSSIBLE")
	String TXT_ERR_TASK_RECALL_NOT_POSSIBLE();

	@DefaultStringValue("Der Vorgang kann nicht wiederer\u00c3\u00b6ffnet werden. Der Vorgang ist noch nicht abgeschlossen.")
	@Key("TXT_ERR_TASK_RESTART_PROCESS_NOT_POSSIBLE")
	String TXT_ERR_TASK_RESTART_PROCESS_NOT_POSSIBLE();

	@DefaultStringValue("Bei der Erstellung des Vorgangs muss ein initialer Empf\u00c3\u00a4nger angegeben werden.")
	@Key("TXT_ERR_TASK_STARTUP_RECEIVER_NOT_SET")
	String TXT_ERR_TASK_STARTUP_RECEIVER_NOT_SET();

	@DefaultStringValue("Ereignisse")
	@Key("TXT_EVENT")
	String TXT_EVENT();

	@DefaultStringValue("Gibt die abonnierten Ereignisse an.")
	@Key("TXT_EVENT_TOOLTIP")
	String TXT_EVENT_TOOLTIP();

	/**
	 * The product name is kept in its own key so other strings can be changed without touching it.
	 * Several other defaults still spell the name out inline, so changing it here does not update
	 * them.
	 */
	@DefaultStringValue("Doxis4 webCube")
	@Key("TXT_EVITAWEB")
	String TXT_EVITAWEB();

	@DefaultStringValue("Anzeige im Doxis4 webCube-Stil")
	@Key("TXT_EW_WEB_VIEW")
	String TXT_EW_WEB_VIEW();

	@DefaultStringValue("Anzeige im Doxis4 winCube-Stil")
	@Key("TXT_EW_WIN_VIEW")
	String TXT_EW_WIN_VIEW();

	@DefaultStringValue("Ausf\u00c3\u00bchrungsintervall")
	@Key("TXT_EXECUTION_INTERVAL")
	String TXT_EXECUTION_INTERVAL();

	@DefaultStringValue("Erweiterte Optionen")
	@Key("TXT_EXENDED_OPTIONS")
	String TXT_EXENDED_OPTIONS();

	/**
	 * Default is "Erweitert" even though the key says expand. TXT_EXPAND_ALL below is the
	 * collapse/expand-all caption. Keep the two apart when localizing.
	 */
	@DefaultStringValue("Erweitert")
	@Key("TXT_EXPAND")
	String TXT_EXPAND();

	@DefaultStringValue("Alles aufklappen")
	@Key("TXT_EXPAND_ALL")
	String TXT_EXPAND_ALL();

	@DefaultStringValue("Alle Dokumente exportieren")
	@Key("TXT_EXPORTCSV_ALLDOCS")
	String TXT_EXPORTCSV_ALLDOCS();

	@DefaultStringValue("Schlie\u00c3\u009fen")
	@Key("TXT_EXPORTCSV_CLOSE")
	String TXT_EXPORTCSV_CLOSE();

	@DefaultStringValue("Deskriptoren mit Mehrfachnennungen")
	@Key("TXT_EXPORTCSV_HANDLING")
	String TXT_EXPORTCSV_HANDLING();

	/**
	 * This key and TXT_EXPORTCSV_ONELINE are the two options offered under TXT_EXPORTCSV_HANDLING
	 * for descriptors with multiple values. Translations should keep them visibly distinct.
	 */
	@DefaultStringValue("Mehrere Zeilen erzeugen")
	@Key("TXT_EXPORTCSV_MORELINES")
	String TXT_EXPORTCSV_MORELINES();

	@DefaultStringValue("Alle Werte in eine Zeile")
	@Key("TXT_EXPORTCSV_ONELINE")
	String TXT_EXPORTCSV_ONELINE();

	@DefaultStringValue("Exporteinstellungen")
	@Key("TXT_EXPORTCSV_OPTIONS")
	String TXT_EXPORTCSV_OPTIONS();

	@DefaultStringValue("Nur ausgew\u00c3\u00a4hlte Dokumente exportieren")
	@Key("TXT_EXPORTCSV_SELECTED")
	String TXT_EXPORTCSV_SELECTED();

	@DefaultStringValue("Exportdateien")
	@Key("TXT_EXPORTFORM_HEADER")
	String TXT_EXPORTFORM_HEADER();

	@DefaultStringValue("Export in ZIP-Datei")
	@Key("TXT_EXPORTFORM_SUBMIT")
	String TXT_EXPORTFORM_SUBMIT();

	@DefaultStringValue("Exportieren")
	@Key("TXT_EXPORTVIEW_EXPORT")
	String TXT_EXPORTVIEW_EXPORT();

	@DefaultStringValue("Im Originalformat exportieren")
	@Key("TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT")
	String TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT();

	@DefaultStringValue("Als PDF exportieren")
	@Key("TXT_EXPORTVIEW_EXPORT_PDF")
	String TXT_EXPORTVIEW_EXPORT_PDF();

}
