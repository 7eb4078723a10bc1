package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized UI string accessors with their German default texts.
 */
public interface EVITA_WEB extends Constants {
	@Key("TXT_DLG_TASK_APPOINTMENTS_CAPTION")
	@DefaultStringValue("Termine")
	String TXT_DLG_TASK_APPOINTMENTS_CAPTION();

	@Key("TXT_DLG_TASK_APPOINTMENT_BEGIN")
	@DefaultStringValue("Beginnt")
	String TXT_DLG_TASK_APPOINTMENT_BEGIN();

	@Key("TXT_DLG_TASK_APPOINTMENT_DLG_TITLE")
	@DefaultStringValue("Aufgabe planen")
	String TXT_DLG_TASK_APPOINTMENT_DLG_TITLE();
	
	@Key("TXT_DLG_TASK_APPOINTMENT_END")
	@DefaultStringValue("F\u00c3\u00a4llig")
	String TXT_DLG_TASK_APPOINTMENT_END();

	/**
	 * The leading '%' is literal text shown next to a number, not a substitution token. Any code
	 * that replaces '%1'-style tokens must leave a bare '%' alone.
	 */
	@Key("TXT_DLG_TASK_APPOINTMENT_FINISHED")
	@DefaultStringValue("% erledigt")
	String TXT_DLG_TASK_APPOINTMENT_FINISHED();
	
	/**
	 * The four priority labels (very high, high, normal, low) are separate keys. Adding a priority
	 * level needs a new key here plus an entry in every locale file, or that locale shows the
	 * German default.
	 */
	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH")
	@DefaultStringValue("Hoch")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH();
	
	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_LOW")
	@DefaultStringValue("Niedrig")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_LOW();

	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL")
	@DefaultStringValue("Normal")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL();

	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH")
	@DefaultStringValue("Sehr hoch")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH();

	/**
	 * Constants returns the text unformatted, so the caller must replace the '%1' token itself. A
	 * translation must keep '%1' exactly, or the task name is silently dropped.
	 */
	@Key("TXT_DLG_TASK_ASSIGN")
	@DefaultStringValue("Aufgabe '%1' abgeben")
	String TXT_DLG_TASK_ASSIGN();

	/**
	 * This is the multi-selection counterpart of TXT_DLG_TASK_ASSIGN, and it takes no '%1' token.
	 */
	@Key("TXT_DLG_TASK_ASSIGN_MULTI")
	@DefaultStringValue("Mehrere Aufgaben abgeben")
	String TXT_DLG_TASK_ASSIGN_MULTI();

	/**
	 * This uses the same caller-side '%1' substitution as the assign text.
	 */
	@Key("TXT_DLG_TASK_COMPLETE")
	@DefaultStringValue("Aufgabe '%1' erledigen")
	String TXT_DLG_TASK_COMPLETE();

	@Key("TXT_DLG_TASK_DEFINE_RECEIVER")
	@DefaultStringValue("Empf\u00c3\u00a4nger festlegen")
	String TXT_DLG_TASK_DEFINE_RECEIVER();
	
	@Key("TXT_DLG_TASK_INFORMATION")
	@DefaultStringValue("Information")
	String TXT_DLG_TASK_INFORMATION();
	
	@Key("TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS")
	@DefaultStringValue("Verf\u00c3\u00bcgbare Aufgaben")
	String TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS();
	

	@Key("TXT_DLG_TASK_JUMP_TO_CAPTION")
	@DefaultStringValue("Springe zu Aufgabe")
	String TXT_DLG_TASK_JUMP_TO_CAPTION();

	@Key("TXT_DLG_TASK_RECALL_TASK")
	@DefaultStringValue("Aufgabe zur\u00c3\u00bcckrufen")
	String TXT_DLG_TASK_RECALL_TASK();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE")
	@DefaultStringValue("Aufgaben aktivieren")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE();

	/**
	 * This caption and its neighbours form one close-confirmation choice. Keep their meanings
	 * distinct so the buttons stay distinguishable in every language.
	 */
	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL")
	@DefaultStringValue("\u00c3\u0084nderungen verwerfen")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE")
	@DefaultStringValue("Die \u00c3\u0084nderungen wurden noch nicht gespeichert")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE")
	@DefaultStringValue("Die Aufgaben wurden noch nicht aktiviert")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE")
	@DefaultStringValue("Aufgaben nicht aktivieren")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING")
	@DefaultStringValue("Aufgaben speichern ohne zu aktivieren")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING();

	@Key("TXT_DLG_TASK_REFINEMENT_DECISION")
	@DefaultStringValue("Entscheidungsdefinitionen")
	String TXT_DLG_TASK_REFINEMENT_DECISION();

	@Key("TXT_DLG_TASK_REFINEMENT_DEPENDENCY")
	@DefaultStringValue("Abh\u00c3\u00a4ngig von folgenden Aufgaben")
	String TXT_DLG_TASK_REFINEMENT_DEPENDENCY();

	@Key("TXT_DLG_TASK_REFINEMENT_PLANNING")
	@DefaultStringValue("Aufgabenplanung")
	String TXT_DLG_TASK_REFINEMENT_PLANNING();

	@Key("TXT_DLG_TASK_REMINDER_DLG_TITLE")
	@DefaultStringValue("Wiedervorlage festlegen")
	String TXT_DLG_TASK_REMINDER_DLG_TITLE();

	@Key("TXT_DLG_TASK_REMINDER_OCCURED_TITLE")
	@DefaultStringValue("Wiedervorlage (bereits eingetreten)")
	String TXT_DLG_TASK_REMINDER_OCCURED_TITLE();

	@Key("TXT_DLG_TASK_RESTART_PROCESS")
	@DefaultStringValue("Vorgang wiederer\u00c3\u00b6ffnen")
	String TXT_DLG_TASK_RESTART_PROCESS();

	/**
	 * The '%1' form needs a task name. Use TXT_DLG_TASK_TO_ATTENTION2 when there is none, rather
	 * than passing an empty value.
	 */
	@Key("TXT_DLG_TASK_TO_ATTENTION")
	@DefaultStringValue("Aufgabe '%1' zur Kenntnis versenden")
	String TXT_DLG_TASK_TO_ATTENTION();

	/**
	 * This is the variant without a placeholder. It stays a separate key so translators can phrase
	 * it without the task name.
	 */
	@Key("TXT_DLG_TASK_TO_ATTENTION2")
	@DefaultStringValue("Aufgabe zur Kenntnis versenden")
	String TXT_DLG_TASK_TO_ATTENTION2();

	/**
	 * This is the multi-selection counterpart, and it takes no placeholder.
	 */
	@Key("TXT_DLG_TASK_TO_ATTENTION_MULTI")
	@DefaultStringValue("Mehrere Aufgaben zur Kenntnis versenden")
	String TXT_DLG_TASK_TO_ATTENTION_MULTI();

	@Key("TXT_DLG_TITLE_CSVEXPORT")
	@DefaultStringValue("CSV-Export")
	String TXT_DLG_TITLE_CSVEXPORT();

	@Key("TXT_DLG_VISIBLE_FEEDS")
	@DefaultStringValue("Sichtbare Elemente")
	String TXT_DLG_VISIBLE_FEEDS();
	
	/**
	 * This is a question used as a settings label. A translation should keep it as one sentence
	 * because the value is shown as is.
	 */
	@Key("TXT_DLG_WORKBASKET_MAX_TASKS")
	@DefaultStringValue("Wie viele Aufgaben sollen maximal zur\u00c3\u00bcckgeliefert werden?")
	String TXT_DLG_WORKBASKET_MAX_TASKS();

	@Key("TXT_DLG_WORKBASKET_REMINDER_ACTIVE")
	@DefaultStringValue("Wiedervorlage aktiv")
	String TXT_DLG_WORKBASKET_REMINDER_ACTIVE();

	@Key("TXT_DLG_WORKBASKET_REMINDER_NO")
	@DefaultStringValue("keine Wiedervorlage")
	String TXT_DLG_WORKBASKET_REMINDER_NO();

	@Key("TXT_DLG_WORKBASKET_REMINDER_OCCURRED")
	@DefaultStringValue("Wiedervorlage eingetreten")
	String TXT_DLG_WORKBASKET_REMINDER_OCCURRED();

	@Key("TXT_DLG_WORKBASKET_REMINDER_STATUS")
	@DefaultStringValue("Wiedervorlagestatus")
	String TXT_DLG_WORKBASKET_REMINDER_STATUS();

	@Key("TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION")
	@DefaultStringValue("Wiedervorlagestatus ausw\u00c3\u00a4hlen")
	String TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION();
	
	@Key("TXT_DLG_WORKBASKET_SETTINGS")
	@DefaultStringValue("Postkorbeinstellungen")
	String TXT_DLG_WORKBASKET_SETTINGS();

	@Key("TXT_DLG_WORKBASKET_TASK_CREATED")
	@DefaultStringValue("In welchem Zeitraum d\u00c3\u00bcrfen die Aufgaben liegen?")
	String TXT_DLG_WORKBASKET_TASK_CREATED();

	/**
	 * The trailing colon belongs to the label text, so callers place the input directly after it.
	 */
	@Key("TXT_DLG_WORKBASKET_TASK_PACKAGESIZE")
	@DefaultStringValue("Aufgaben pro Paket:")
	String TXT_DLG_WORKBASKET_TASK_PACKAGESIZE();

	@Key("TXT_DLG_WORKBASKET_TASK_STATUS")
	@DefaultStringValue("Aufgabenstatus")
	String TXT_DLG_WORKBASKET_TASK_STATUS();

	@Key("TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION")
	@DefaultStringValue("Aufgabenstatus ausw\u00c3\u00a4hlen")
	String TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION();

	@Key("TXT_DMN_DEFINITIONS")
	@DefaultStringValue("DMN-Definitionen")
	String TXT_DMN_DEFINITIONS();

	@Key("TXT_DMN_DEFINITION_TOOLTIP")
	@DefaultStringValue("DMN-Definition im neuen Fenster \u00c3\u00b6ffnen")
	String TXT_DMN_DEFINITION_TOOLTIP();

	@Key("TXT_DOCKOUT")
	@DefaultStringValue("Ausdocken")
	String TXT_DOCKOUT();

	@Key("TXT_DOCUMENT")
	@DefaultStringValue("Dokument")
	String TXT_DOCUMENT();

	@Key("TXT_DOCUMENTNAME")
	@DefaultStringValue("Dokumentname")
	String TXT_DOCUMENTNAME();

	@Key("TXT_DOCUMENTS")
	@DefaultStringValue("Dokumente")
	String TXT_DOCUMENTS();

	@Key("TXT_DOCUMENTS_ADDED")
	@DefaultStringValue("Hinzugef\u00c3\u00bcgte Dokumente")
	String TXT_DOCUMENTS_ADDED();

	/**
	 * This key shares its German default with TXT_DOCUMENT_DISPLAY. Keep both keys as long as any
	 * caller uses them.
	 */
	@Key("TXT_DOCUMENTS_DISPLAY")
	@DefaultStringValue("Dokumentanzeige")
	String TXT_DOCUMENTS_DISPLAY();

	@Key("TXT_DOCUMENTS_OVERVIEW")
	@DefaultStringValue("\u00c3\u009cbersicht")
	String TXT_DOCUMENTS_OVERVIEW();

	@Key("TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED")
	@DefaultStringValue("Die ausgew\u00c3\u00a4hlte Dokumentvorlage wird von Doxis4 webCube nicht unterst\u00c3\u00bctzt.")
	String TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED();

	@Key("TXT_DOCUMENT_CHANGED_REFRESH")
	@DefaultStringValue("Das Dokument wurde inzwischen von einem anderen Benutzer bearbeitet. M\u00c3\u00b6chten Sie das Dokument aktualisieren? Ihre nicht gespeicherten \u00c3\u0084nderungen gehen dadurch verloren.")
	String TXT_DOCUMENT_CHANGED_REFRESH();

	@Key("TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME")
	@DefaultStringValue("Dokument - Aktenplanzuordnung \u00c3\u00a4ndern")
	String TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME();

	@Key("TXT_DOCUMENT_COUNT")
	@DefaultStringValue("Anzahl Dokumente")
	String TXT_DOCUMENT_COUNT();

	/**
	 * The default text is identical to TXT_DOCUMENTS_DISPLAY, but the two keys are looked up
	 * independently. Translations may differ, so merging them changes callers of either one.
	 */
	@Key("TXT_DOCUMENT_DISPLAY")
	@DefaultStringValue("Dokumentanzeige")
	String TXT_DOCUMENT_DISPLAY();

	@Key("TXT_DOCUMENT_PROPERTIES")
	@DefaultStringValue("Dokumenteigenschaften")
	String TXT_DOCUMENT_PROPERTIES();

	@Key("TXT_DOCUMENT_RIGHTS")
	@DefaultStringValue("Dokumentrechte")
	String TXT_DOCUMENT_RIGHTS();

	@Key("TXT_DOCUMENT_SELECTION")
	@DefaultStringValue("Dokumentauswahl")
	String TXT_DOCUMENT_SELECTION();

	/**
	 * The value is built with compile-time concatenation, and the embedded \n sequences are real
	 * line breaks in the dialog. In a properties file the same breaks need escaped newlines, or
	 * the text ends at the first line.
	 */
	@Key("TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS")
	@DefaultStringValue("Die Deskriptoren dieses Dokumentes sind \u00c3\u00bcber eine Dokumentvorlage mit dem Dokumentinhalt verkn\u00c3\u00bcpft.\n"
			+ "Der Dokumentinhalt wurde jedoch nicht aktualisiert.\n\n"
			+ "M\u00c3\u00b6chten Sie das Dokument aktualisieren?\n\n"
			+ "Falls nein, wird das Dokument ohne \u00c3\u009cbernahme der \u00c3\u0084nderungen abgelegt.")
	String TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS();

	@Key("TXT_DOCUMENT_VERSION_PREFERENCE")
	@DefaultStringValue("Welche Dokumentversion soll angezeigt werden?")
	String TXT_DOCUMENT_VERSION_PREFERENCE();

	@Key("TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT")
	@DefaultStringValue("Aktuell ver\u00c3\u00b6ffentlichte Version")
	String TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT();

	@Key("TXT_DOCUMENT_VERSION_PREFERENCE_EXACT")
	@DefaultStringValue("Referenzierte Version")
	String TXT_DOCUMENT_VERSION_PREFERENCE_EXACT();

	/**
	 * This long option label describes a fallback rule shown to the user. Editing it does not
	 * change the lookup behaviour, which lives outside this interface.
	 */
	@Key("TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST")
	@DefaultStringValue("Neueste Version. Fehlt die Berechtigung f\u00c3\u00bcr die Anzeige dieser Version, wird nach der aktuell ver\u00c3\u00b6ffentlichten Version gesucht, f\u00c3\u00bcr die der Benutzer berechtigt ist")
	String TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST();

	@Key("TXT_DOC_CHANGE_DOCTYPE")
	@DefaultStringValue("Dokumentklassenzuordnung ge\u00c3\u00a4ndert")
	String TXT_DOC_CHANGE_DOCTYPE();

	/**
	 * There are two positional tokens here, '%1' for the document class and '%2' for the retention
	 * rule. A translation may reorder them but must keep both, since the caller substitutes them
	 * by name and not by position.
	 */
	@Key("TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE")
	@DefaultStringValue("Die Dokumentklasse '%1' referenziert die Aufbewahrungsregel '%2' nicht.")
	String TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE();

	/**
	 * Unlike the two version notices that follow, this value has no trailing space. Do not assume
	 * all three can be concatenated the same way.
	 */
	@Key("TXT_DOC_CURRENT_VERSION")
	@DefaultStringValue("Diese Version ist nicht die aktuelle Version.")
	String TXT_DOC_CURRENT_VERSION();

	@Key("TXT_DOC_LIST_CROSSREFERENCES")
	@DefaultStringValue("Verwendung")
	String TXT_DOC_LIST_CROSSREFERENCES();

	@Key("TXT_DOC_LIST_LINKS")
	@DefaultStringValue("Verkn\u00c3\u00bcpfungen")
	String TXT_DOC_LIST_LINKS();

	/**
	 * The trailing space is part of the value, so text appended after this sentence stays
	 * separated. Trimming it in code or in a translation joins the two sentences.
	 */
	@Key("TXT_DOC_NEW_CURRENT_VERSION")
	@DefaultStringValue("Diese Version ist weder die neueste noch die aktuelle Version. ")
	String TXT_DOC_NEW_CURRENT_VERSION();

	/**
	 * The trailing space is kept for the same reason as the weekly-newer variant above. Keep it in
	 * every locale.
	 */
	@Key("TXT_DOC_NEW_VERSION")
	@DefaultStringValue("Diese Version ist nicht die neueste Version. ")
	String TXT_DOC_NEW_VERSION();

	@Key("TXT_DOC_NOT_EXISTING")
	@DefaultStringValue("Das Dokument ist nicht verf\u00c3\u00bcgbar.")
	String TXT_DOC_NOT_EXISTING();

	/**
	 * The TXT_DOC_OP_* texts label document operations. Each needs its own key, even where wording
	 * is similar, so every operation can be translated separately.
	 */
	@Key("TXT_DOC_OP_ADD_ANNO")
	@DefaultStringValue("Annotationsebene erstellt")
	String TXT_DOC_OP_ADD_ANNO();

	@Key("TXT_DOC_OP_ADD_CONTENT")
	@DefaultStringValue("Content-Objekt hinzugef\u00c3\u00bcgt")
	String TXT_DOC_OP_ADD_CONTENT();

	@Key("TXT_DOC_OP_ADD_SIG_LYR")
	@DefaultStringValue("Signatur erstellt")
	String TXT_DOC_OP_ADD_SIG_LYR();

	@Key("TXT_DOC_OP_CHANGE_ANNO")
	@DefaultStringValue("Annotationsebene bearbeitet")
	String TXT_DOC_OP_CHANGE_ANNO();

	@Key("TXT_DOC_OP_CHANGE_CONTENT")
	@DefaultStringValue("Content-Objekt bearbeitet")
	String TXT_DOC_OP_CHANGE_CONTENT();

	@Key("TXT_DOC_OP_CHANGE_DOC_METADATA")
	@DefaultStringValue("Deskriptoren eines Dokuments bearbeitet")
	String TXT_DOC_OP_CHANGE_DOC_METADATA();

	@Key("TXT_DOC_OP_CHANGE_SIG_LYR")
	@DefaultStringValue("Signatur bearbeitet")
	String TXT_DOC_OP_CHANGE_SIG_LYR();

	@Key("TXT_DOC_OP_CHANGE_VERSION_METADATA")
	@DefaultStringValue("Deskriptoren einer Dokumentversion bearbeitet")
	String TXT_DOC_OP_CHANGE_VERSION_METADATA();

	@Key("TXT_DOC_OP_CHECKIN")
	@DefaultStringValue("Dokument eingecheckt")
	String TXT_DOC_OP_CHECKIN();

	@Key("TXT_DOC_OP_CHECKOUT")
	@DefaultStringValue("Dokument ausgecheckt")
	String TXT_DOC_OP_CHECKOUT();

	@Key("TXT_DOC_OP_CREATE_DOC")
	@DefaultStringValue("Dokument erstellt")
	String TXT_DOC_OP_CREATE_DOC();

	@Key("TXT_DOC_OP_DELETE_ANNO")
	@DefaultStringValue("Annotationsebene gel\u00c3\u00b6scht")
	String TXT_DOC_OP_DELETE_ANNO();

	@Key("TXT_DOC_OP_DELETE_CONTENT")
	@DefaultStringValue("Content-Objekt gel\u00c3\u00b6scht")
	String TXT_DOC_OP_DELETE_CONTENT();

	@Key("TXT_DOC_OP_DELETE_DOC")
	@DefaultStringValue("Dokument gel\u00c3\u00b6scht")
	String TXT_DOC_OP_DELETE_DOC();

}
