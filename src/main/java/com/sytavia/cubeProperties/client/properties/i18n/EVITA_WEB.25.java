package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * GWT generates the implementation of this interface when GWT.create is called on it, and each
 * method returns a fixed string chosen for the current locale at compile time. Every method must
 * take no arguments and return String, or GWT code generation fails.
 */
public interface EVITA_WEB extends Constants {

	@Key("TXT_RBN_TASK_PRIORITY")
	@DefaultStringValue("Priorit\u00c3\u00a4t")
	String TXT_RBN_TASK_PRIORITY();
	@Key("TXT_RBN_TASK_RECALL_TASK")
	@DefaultStringValue("Aufgabe zur\u00c3\u00bcckrufen")
	String TXT_RBN_TASK_RECALL_TASK();
	/**
	 * TXT_RBN_TASK_REFINE and TXT_RBN_TASK_REFINEMENT share the same default text but stay
	 * separate keys, so each locale can translate them differently.
	 */
	@Key("TXT_RBN_TASK_REFINE")
	@DefaultStringValue("Ausf\u00c3\u00bchrung festlegen")
	String TXT_RBN_TASK_REFINE();
	@Key("TXT_RBN_TASK_REFINEMENT")
	@DefaultStringValue("Ausf\u00c3\u00bchrung festlegen")
	String TXT_RBN_TASK_REFINEMENT();
	@Key("TXT_RBN_TASK_REFINEMENT_ACTIVATE")
	@DefaultStringValue("Aktivieren")
	String TXT_RBN_TASK_REFINEMENT_ACTIVATE();
	@Key("TXT_RBN_TASK_REFINEMENT_ADD")
	@DefaultStringValue("Aufgabe hinzuf\u00c3\u00bcgen")
	String TXT_RBN_TASK_REFINEMENT_ADD();
	@Key("TXT_RBN_TASK_REFINEMENT_COPY")
	@DefaultStringValue("Aufgabenkopie erstellen")
	String TXT_RBN_TASK_REFINEMENT_COPY();
	@Key("TXT_RBN_TASK_REFINEMENT_DELETE")
	@DefaultStringValue("Aufgabe entfernen")
	String TXT_RBN_TASK_REFINEMENT_DELETE();
	@Key("TXT_RBN_TASK_REFINEMENT_DETAIL")
	@DefaultStringValue("Detailansicht")
	String TXT_RBN_TASK_REFINEMENT_DETAIL();
	@Key("TXT_RBN_TASK_REFINEMENT_EDIT")
	@DefaultStringValue("Aufgabe \u00c3\u00a4ndern")
	String TXT_RBN_TASK_REFINEMENT_EDIT();
	@Key("TXT_RBN_TASK_REFINEMENT_NEW_TASK")
	@DefaultStringValue("Neue Aufgabe")
	String TXT_RBN_TASK_REFINEMENT_NEW_TASK();
	/**
	 * The \n is a real line break in the returned text, so the label renders on two lines wherever
	 * the caller keeps newlines.
	 */
	@Key("TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY")
	@DefaultStringValue("Neue Aufgabe\nmit Abh\u00c3\u00a4ngigkeit")
	String TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY();
	@Key("TXT_RBN_TASK_REFINEMENT_OVERVIEW")
	@DefaultStringValue("\u00c3\u009cbersicht")
	String TXT_RBN_TASK_REFINEMENT_OVERVIEW();
	@Key("TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING")
	@DefaultStringValue("Planung speichern")
	String TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING();
	@Key("TXT_RBN_TASK_RELEASE_LOCK")
	@DefaultStringValue("Fremde Sperre aufheben")
	String TXT_RBN_TASK_RELEASE_LOCK();
	@Key("TXT_RBN_TASK_REMINDER")
	@DefaultStringValue("Wiedervorlage")
	String TXT_RBN_TASK_REMINDER();
	@Key("TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK")
	@DefaultStringValue("Anfang n\u00c3\u00a4chster Woche")
	String TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK();
	@Key("TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION")
	@DefaultStringValue("Wiedervorlage aufheben")
	String TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION();
	@Key("TXT_RBN_TASK_REMINDER_CUSTOM")
	@DefaultStringValue("Benutzerdefiniert")
	String TXT_RBN_TASK_REMINDER_CUSTOM();
	@Key("TXT_RBN_TASK_REMINDER_END_OF_WEEK")
	@DefaultStringValue("Ende der Woche")
	String TXT_RBN_TASK_REMINDER_END_OF_WEEK();
	@Key("TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED")
	@DefaultStringValue("Als eingetreten markieren")
	String TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED();
	@Key("TXT_RBN_TASK_REMINDER_IN_14_DAYS")
	@DefaultStringValue("In vierzehn Tagen")
	String TXT_RBN_TASK_REMINDER_IN_14_DAYS();
	@Key("TXT_RBN_TASK_REMINDER_IN_7_DAYS")
	@DefaultStringValue("In sieben Tagen")
	String TXT_RBN_TASK_REMINDER_IN_7_DAYS();
	@Key("TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW")
	@DefaultStringValue("\u00c3\u009cbermorgen")
	String TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW();
	@Key("TXT_RBN_TASK_REMINDER_TODAY")
	@DefaultStringValue("Heute")
	String TXT_RBN_TASK_REMINDER_TODAY();
	@Key("TXT_RBN_TASK_REMINDER_TOMORROW")
	@DefaultStringValue("Morgen")
	String TXT_RBN_TASK_REMINDER_TOMORROW();
	@Key("TXT_RBN_TASK_RESTART")
	@DefaultStringValue("Erneut ausf\u00c3\u00bchren")
	String TXT_RBN_TASK_RESTART();
	@Key("TXT_RBN_TASK_RESTART_PROCESS")
	@DefaultStringValue("Vorgang wiederer\u00c3\u00b6ffnen")
	String TXT_RBN_TASK_RESTART_PROCESS();
	@Key("TXT_RBN_TASK_SEEN")
	@DefaultStringValue("Gelesen")
	String TXT_RBN_TASK_SEEN();
	@Key("TXT_RBN_TASK_SKIP")
	@DefaultStringValue("Auslassen")
	String TXT_RBN_TASK_SKIP();
	@Key("TXT_RBN_TASK_TO_ATTENTION")
	@DefaultStringValue("Zur Kenntnis")
	String TXT_RBN_TASK_TO_ATTENTION();
	@Key("TXT_RBN_TASK_UNACCEPT_TASK")
	@DefaultStringValue("Aufgabe zur\u00c3\u00bcckstellen")
	String TXT_RBN_TASK_UNACCEPT_TASK();
	@Key("TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE")
	@DefaultStringValue("Vorlage importieren")
	String TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE();
	@Key("TXT_RBN_WB_FILTER")
	@DefaultStringValue("Filter")
	String TXT_RBN_WB_FILTER();
	@Key("TXT_RBN_WB_SEND")
	@DefaultStringValue("Postkorbverkn\u00c3\u00bcpfung")
	String TXT_RBN_WB_SEND();
	
	
	/**
	 * Blank lines above only separate groups of keys. Member order in a Constants interface has no
	 * effect on lookup.
	 */
	@Key("TXT_READ_WORKING_VERSION")
	@DefaultStringValue("Versionen - Arbeitsversion anzeigen")
	String TXT_READ_WORKING_VERSION();
	
	@Key("TXT_REASON")
	@DefaultStringValue("Grund:")
	String TXT_REASON();
	/**
	 * The key is spelled exactly as the properties files spell it. Correcting it here alone would
	 * make every locale fall back to the default text.
	 */
	@Key("TXT_REATE_REPRESENTATION")
	@DefaultStringValue("Repr\u00c3\u00a4sentation erstellen")
	String TXT_REATE_REPRESENTATION();
	@Key("TXT_RECEIVER")
	@DefaultStringValue("Empf\u00c3\u00a4nger")
	String TXT_RECEIVER();
	@Key("TXT_RECEIVER_BY_DESCRIPTOR")
	@DefaultStringValue("Empf\u00c3\u00a4nger \u00c3\u00bcber Deskriptoren")
	String TXT_RECEIVER_BY_DESCRIPTOR();
	@Key("TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP")
	@DefaultStringValue("Gibt die Deskriptoren f\u00c3\u00bcr die Ermittlung der Empf\u00c3\u00a4nger an.")
	String TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP();
	@Key("TXT_RECEIVER_INFORMATION")
	@DefaultStringValue("Empf\u00c3\u00a4ngerinformation")
	String TXT_RECEIVER_INFORMATION();
	@Key("TXT_RECEIVER_INTERNAL")
	@DefaultStringValue("Interne Empf\u00c3\u00a4nger")
	String TXT_RECEIVER_INTERNAL();
	@Key("TXT_RECEIVER_INTERNAL_TOOLTIP")
	@DefaultStringValue("Gibt den internen Empf\u00c3\u00a4nger des Abonnements an.")
	String TXT_RECEIVER_INTERNAL_TOOLTIP();
	/**
	 * Constants performs no placeholder substitution, unlike GWT Messages. The caller must replace
	 * %1 itself, for example with the receiver name, or the literal %1 is shown.
	 */
	@Key("TXT_RECEIVER_NOT_VALID")
	@DefaultStringValue("Der Empf\u00c3\u00a4nger '%1' ist ung\u00c3\u00bcltig.")
	String TXT_RECEIVER_NOT_VALID();
	@Key("TXT_RECEIVER_TYPE")
	@DefaultStringValue("Empf\u00c3\u00a4ngerkreis")
	String TXT_RECEIVER_TYPE();
	@Key("TXT_RECEIVER_TYPE_TOOLTIP")
	@DefaultStringValue("Gibt den Empf\u00c3\u00a4ngerkreis des Abonnements an.")
	String TXT_RECEIVER_TYPE_TOOLTIP();
	@Key("TXT_RECENTLY_USED")
	@DefaultStringValue("Zuletzt verwendet")
	String TXT_RECENTLY_USED();
	@Key("TXT_RECIPIENT")
	@DefaultStringValue("Empf\u00c3\u00a4nger")
	String TXT_RECIPIENT();
	@Key("TXT_RECORDDIALOG_ASKCOMMIT")
	@DefaultStringValue("Sie haben \u00c3\u0084nderungen an der Akte vorgenommen. M\u00c3\u00b6chten Sie diese speichern?")
	String TXT_RECORDDIALOG_ASKCOMMIT();
	@Key("TXT_RECORDDIALOG_ASKROLLBACK")
	@DefaultStringValue("Sollen die \u00c3\u0084nderungen verworfen werden?")
	String TXT_RECORDDIALOG_ASKROLLBACK();
	@Key("TXT_RECORDDIALOG_COMMITED")
	@DefaultStringValue("\u00c3\u0084nderungen an der Akte gespeichert")
	String TXT_RECORDDIALOG_COMMITED();
	@Key("TXT_RECORDDIALOG_SAVED")
	@DefaultStringValue("Deckblatt gespeichert")
	String TXT_RECORDDIALOG_SAVED();
	@Key("TXT_RECORDSMANAGER_NOT_RESPONDING")
	@DefaultStringValue("Die Anmeldung am Records-Service ist fehlgeschlagen. M\u00c3\u00b6chten Sie ohne Aktenfunktionen arbeiten?")
	String TXT_RECORDSMANAGER_NOT_RESPONDING();
	@Key("TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME")
	@DefaultStringValue("Akte - Aktenplanzuordnung \u00c3\u00a4ndern")
	String TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME();
	/**
	 * The two \n sequences leave a blank line between the warning and the question.
	 */
	@Key("TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION")
	@DefaultStringValue("Sie haben an der aktuellen Akte \u00c3\u0084nderungen vorgenommen. Durch diese Aktion gehen alle \u00c3\u0084nderungen verloren.\n\nM\u00c3\u00b6chten Sie fortfahren?")
	String TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION();
	@Key("TXT_RECORD_FILING")
	@DefaultStringValue("Aktenablage")
	String TXT_RECORD_FILING();
	@Key("TXT_RECORD_FUNCTION_NOT_SUPPORTED")
	@DefaultStringValue("Diese Funktion wird nicht unterst\u00c3\u00bctzt.")
	String TXT_RECORD_FUNCTION_NOT_SUPPORTED();
	/**
	 * %1 is returned literally and must be replaced by the caller, here with the name of the
	 * locking user.
	 */
	@Key("TXT_RECORD_IS_LOCKED")
	@DefaultStringValue("Die Akte ist bereits von folgendem Benutzer gesperrt: %1")
	String TXT_RECORD_IS_LOCKED();
	/**
	 * The caller fills %1 as in TXT_RECORD_IS_LOCKED. The blank line separates the lock notice
	 * from the read-only question.
	 */
	@Key("TXT_RECORD_IS_LOCKED_QUESTION")
	@DefaultStringValue("Die Akte ist bereits von folgendem Benutzer gesperrt: %1 \n\nM\u00c3\u00b6chten Sie die Akte schreibgesch\u00c3\u00bctzt \u00c3\u00b6ffnen?")
	String TXT_RECORD_IS_LOCKED_QUESTION();
	@Key("TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS")
	@DefaultStringValue("davon gel\u00c3\u00b6scht")
	String TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS();
	@Key("TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS")
	@DefaultStringValue("Sonstige Verkn\u00c3\u00bcpfungen")
	String TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS();
	@Key("TXT_RECORD_OPEN_READ_ONLY")
	@DefaultStringValue("Die Sperre nicht \u00c3\u00bcbernehmen.")
	String TXT_RECORD_OPEN_READ_ONLY();
	@Key("TXT_RECORD_PROPERTIES")
	@DefaultStringValue("Akteneigenschaften")
	String TXT_RECORD_PROPERTIES();
	@Key("TXT_RECORD_QUICK_SEARCH_CURRENT_NODE")
	@DefaultStringValue("Aktuelles Register")
	String TXT_RECORD_QUICK_SEARCH_CURRENT_NODE();
	@Key("TXT_RECORD_QUICK_SEARCH_SUBNODES")
	@DefaultStringValue("Aktuelles und untergeordnete Register")
	String TXT_RECORD_QUICK_SEARCH_SUBNODES();
	@Key("TXT_RECORD_REGISTER")
	@DefaultStringValue("Aktenregister")
	String TXT_RECORD_REGISTER();
	@Key("TXT_RECORD_RELEASE_AND_LOCK_INFO")
	@DefaultStringValue("Die Sperre der anderen Sitzung wird aufgehoben. Die Akte wird in Ihrer Sitzung gesperrt.")
	String TXT_RECORD_RELEASE_AND_LOCK_INFO();
	/**
	 * The quoted property name 'SQLStatement' is part of the message text and is not a lookup key.
	 */
	@Key("TXT_RECORD_SEARCH_TERM_NOT_SET")
	@DefaultStringValue("Die Eigenschaft 'SQLStatement' wurde nicht gesetzt oder ist leer.")
	String TXT_RECORD_SEARCH_TERM_NOT_SET();
	@Key("TXT_RECORD_SELECTION")
	@DefaultStringValue("Datensatzauswahl")
	String TXT_RECORD_SELECTION();
	@Key("TXT_RECORD_TAB_TITLE_OBJECT_LIST")
	@DefaultStringValue("Objektliste")
	String TXT_RECORD_TAB_TITLE_OBJECT_LIST();
	@Key("TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS")
	@DefaultStringValue("Informationsobjekte")
	String TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS();
	@Key("TXT_RECORD_TOOLTIP_SHOW_COVERSHEET")
	@DefaultStringValue("Deckblatt anzeigen")
	String TXT_RECORD_TOOLTIP_SHOW_COVERSHEET();
	@Key("TXT_REFERENCE_OBJECT_DIALOG_CAPTION")
	@DefaultStringValue("Bezugsobjekt anzeigen")
	String TXT_REFERENCE_OBJECT_DIALOG_CAPTION();
	@Key("TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO")
	@DefaultStringValue("Das Bezugsobjekt konnte nicht vollst\u00c3\u00a4ndig aufgel\u00c3\u00b6st werden, da betroffene Elemente entweder inzwischen gel\u00c3\u00b6scht wurden oder nicht zugreifbar sind.") 
	String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO();
	@Key("TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN")
	@DefaultStringValue("M\u00c3\u00b6chten Sie das referenzierte Element anzeigen?") 
	String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN();
	@Key("TXT_REFRESH_DOCUMENT_TEMPLATE")
	@DefaultStringValue("Aktualisieren")	 
	String TXT_REFRESH_DOCUMENT_TEMPLATE();
	@Key("TXT_REGISTER_SETTINGS")
	@DefaultStringValue("Registereinstellungen")	
	String TXT_REGISTER_SETTINGS();
	@Key("TXT_REGISTRIERTE_ANZEIGEPROGRAMME")
	@DefaultStringValue("Anzeige per Webbrowser oder OCX-Betrachter")	
	String TXT_REGISTRIERTE_ANZEIGEPROGRAMME();
	@Key("TXT_REJECT_CHANGES")
	@DefaultStringValue("\u00c3\u0084nderungen verwerfen")	
	String TXT_REJECT_CHANGES();
	/**
	 * TXT_RELEASE_CONFIRMOPTION1 and TXT_RELEASE_CONFIRMOPTION2 are the two alternative choices of
	 * one release confirmation. The numbering in the key is the only tie between them here.
	 */
	@Key("TXT_RELEASE_CONFIRMOPTION1")
	@DefaultStringValue("Nur die eigene Aufgabe abschlie\u00c3\u009fen.")	
	String TXT_RELEASE_CONFIRMOPTION1();
	@Key("TXT_RELEASE_CONFIRMOPTION2")
	@DefaultStringValue("Die eigene Aufgabe abschlie\u00c3\u009fen und in die n\u00c3\u00a4chste Aktivit\u00c3\u00a4t wechseln.")	
	String TXT_RELEASE_CONFIRMOPTION2();
	@Key("TXT_RELEASE_INFORMATION")
	@DefaultStringValue("Information")	
	String TXT_RELEASE_INFORMATION();
	@Key("TXT_RELEASE_NEXTACTIVITY")
	@DefaultStringValue("Folgeaktivit\u00c3\u00a4t")	
	String TXT_RELEASE_NEXTACTIVITY();
	@Key("TXT_RELEASE_PARALLELISM")
	@DefaultStringValue("Parallel")		
	String TXT_RELEASE_PARALLELISM();
	@Key("TXT_RELEASE_STATUS")
	@DefaultStringValue("Freigabestatus (Beschreibung)")	
	String TXT_RELEASE_STATUS();
	@Key("TXT_RELEASE_VERSION")
	@DefaultStringValue("Version ver\u00c3\u00b6ffentlichen")	
	String TXT_RELEASE_VERSION();
	@Key("TXT_RELOGIN")
	@DefaultStringValue("Ihre Anmeldung ist ung\u00c3\u00bcltig. Wiederholen Sie die Anmeldung mit Doxis4 webCube.")	
	String TXT_RELOGIN();
	@Key("TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY")
	@DefaultStringValue("Aktenplanzuordnung erstellt")
	String TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY();
	@Key("TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY")
	@DefaultStringValue("Aktenplanzuordnung ge\u00c3\u00a4ndert")
	String TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY();
	@Key("TXT_REL_CHANGE_COMP_ENTITY_METADATA")
	@DefaultStringValue("Deskriptoren einer Akte bearbeitet")
	String TXT_REL_CHANGE_COMP_ENTITY_METADATA();
}
