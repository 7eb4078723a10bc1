package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

/**
 * Each method is looked up by the string in its Key annotation, and the DefaultStringValue text is
 * returned when a locale's properties file has no entry for that key. Renaming a method is
 * harmless while its annotation stays, but changing a key string means renaming the matching entry
 * in every properties file, or that locale quietly falls back to the default. GWT Constants values
 * are fixed when the client is compiled, so text edits only appear after a rebuild.
 */
public interface EVITA_WEB extends Constants {

	@LocalizableResource.Key("TXT_SUBJECT")
	@DefaultStringValue("Betreff")
	String TXT_SUBJECT();

	/**
	 * The key and the method name must stay identical here and in the properties files.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_LOGICALLY_PRIVILEGED")
	@DefaultStringValue("Privilegiert logisch lÃ¶schen")
	String TXT_SUBSCRIPTION_DELETE_LOGICALLY_PRIVILEGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_PRIVILEGED")
	@DefaultStringValue("Privilegiert lÃ¶schen")
	String TXT_SUBSCRIPTION_DELETE_PRIVILEGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_VERSION")
	@DefaultStringValue("Version lÃ¶schen")
	String TXT_SUBSCRIPTION_DELETE_VERSION();

	/**
	 * The key is spelled exactly like the method name, and properties entries must use this same
	 * spelling to match.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_VERSION_PRIVILIGED")
	@DefaultStringValue("Version privilegiert lÃ¶schen")
	String TXT_SUBSCRIPTION_DELETE_VERSION_PRIVILIGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_ACCEPT_TASK")
	@DefaultStringValue("Aufgabe beginnen")
	String TXT_SUBSCRIPTION_EVENT_ACCEPT_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_ASSIGN_TASK")
	@DefaultStringValue("Aufgabe abgeben")
	String TXT_SUBSCRIPTION_EVENT_ASSIGN_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CANCEL_TASK")
	@DefaultStringValue("Aufgabe abbrechen")
	String TXT_SUBSCRIPTION_EVENT_CANCEL_TASK();

	/**
	 * The INTERNAL variants pair with the base keys, differing only by the "(automatisch)" suffix.
	 * Keep each pair's wording parallel when editing either one.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CANCEL_TASK_INTERNAL")
	@DefaultStringValue("Aufgabe abbrechen (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_CANCEL_TASK_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CHANGE_TASK_STATUS_TO_READY")
	@DefaultStringValue("Aufgabe wird bereit")
	String TXT_SUBSCRIPTION_EVENT_CHANGE_TASK_STATUS_TO_READY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK")
	@DefaultStringValue("Aufgabe erledigen")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_INTERNAL")
	@DefaultStringValue("Aufgabe erledigen (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR")
	@DefaultStringValue("Aufgabe erledigen, Weitergabe nicht mÃ¶glich")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR_INTERNAL")
	@DefaultStringValue("Aufgabe erledigen, Weitergabe nicht mÃ¶glich (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CREATE_ADHOC_TASK")
	@DefaultStringValue("Ad-hoc-Aufgabe erstellen")
	String TXT_SUBSCRIPTION_EVENT_CREATE_ADHOC_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CREATE_CC_TASK")
	@DefaultStringValue("Aufgabe zur Kenntnis erstellen")
	String TXT_SUBSCRIPTION_EVENT_CREATE_CC_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE")
	@DefaultStringValue("Gliederungselement erstellen")
	String TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED")
	@DefaultStringValue("FÃ¤lligkeit tritt ein")
	String TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DELETE_PI")
	@DefaultStringValue("Vorgang lÃ¶schen")
	String TXT_SUBSCRIPTION_EVENT_DELETE_PI();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY")
	@DefaultStringValue("Vorgang logisch lÃ¶schen")
	String TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY")
	@DefaultStringValue("VerknÃ¼pftes Objekt logisch lÃ¶schen")
	String TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE")
	@DefaultStringValue("Dokument verschieben")
	String TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_FINISHED_PI")
	@DefaultStringValue("Vorgang beenden")
	String TXT_SUBSCRIPTION_EVENT_FINISHED_PI();

	/**
	 * This default is written with Unicode escapes rather than literal characters. Any replacement
	 * text must keep the same escaping style or be saved in the file encoding the build expects.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_FREEZE_DOC")
	@DefaultStringValue("Dokument abschlie\u00c3\u009fen")
	String TXT_SUBSCRIPTION_EVENT_FREEZE_DOC();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER")
	@DefaultStringValue("Akte abschlie\u00c3\u009fen")
	String TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER();

	/**
	 * This key has its own default text, separate from TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE.
	 * Editing one does not change the other.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_IMPORT_DOC")
	@DefaultStringValue("Dokument verschieben")
	String TXT_SUBSCRIPTION_EVENT_IMPORT_DOC();

	/**
	 * The backslash-escaped quotes are part of the Java literal. The displayed text contains plain
	 * double quotes.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK")
	@DefaultStringValue("Aufgabe mit \"Springe zu\" verlassen")
	String TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE")
	@DefaultStringValue("Register verschieben")
	String TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED")
	@DefaultStringValue("Hauptdokument Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RECALL_TASK")
	@DefaultStringValue("Aufgabe zurÃ¼ckrufen")
	String TXT_SUBSCRIPTION_EVENT_RECALL_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_REFINE_TASK")
	@DefaultStringValue("AusfÃ¼hrung festlegen")
	String TXT_SUBSCRIPTION_EVENT_REFINE_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED")
	@DefaultStringValue("Wiedervorlage tritt ein")
	String TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR")
	@DefaultStringValue("Storage Locator ersetzen")
	String TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTART_PI")
	@DefaultStringValue("Vorgang neu starten")
	String TXT_SUBSCRIPTION_EVENT_RESTART_PI();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTART_TASK")
	@DefaultStringValue("Automatische Aufgabe neu ausfÃ¼hren")
	String TXT_SUBSCRIPTION_EVENT_RESTART_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI")
	@DefaultStringValue("Vorgang wiederherstellen")
	String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP")
	@DefaultStringValue("VerknÃ¼pftes Objekt wiederherstellen")
	String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_SKIP_TASK")
	@DefaultStringValue("Aufgabe auslassen")
	String TXT_SUBSCRIPTION_EVENT_SKIP_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL")
	@DefaultStringValue("Aufgabe auslassen (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_SPLIT_TASK")
	@DefaultStringValue("Aufgabe abgeben (mehrere EmpfÃ¤nger)")
	String TXT_SUBSCRIPTION_EVENT_SPLIT_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC")
	@DefaultStringValue("Dokument wiedererÃ¶ffnen")
	String TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER")
	@DefaultStringValue("Akte wiedererÃ¶ffnen")
	String TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT")
	@DefaultStringValue("Content-Objekt Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA")
	@DefaultStringValue("Volltextinformation aktualisieren")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE")
	@DefaultStringValue("Registername Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION")
	@DefaultStringValue("Geplante Dauer Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION")
	@DefaultStringValue("ReprÃ¤sentation Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE")
	@DefaultStringValue("FÃ¤lligkeitsdatum Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE")
	@DefaultStringValue("Startdatum Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES")
	@DefaultStringValue("Deskriptoren Ã¤ndern (Aufgabe)")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY")
	@DefaultStringValue("PrioritÃ¤t Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS")
	@DefaultStringValue("EmpfÃ¤nger Ã¤ndern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS();

	@LocalizableResource.Key("TXT_SUCHBEGRENZUNGEN")
	@DefaultStringValue("Suchbegrenzungen")
	String TXT_SUCHBEGRENZUNGEN();

	@LocalizableResource.Key("TXT_SUCHEN")
	@DefaultStringValue("Suchdialoge")
	String TXT_SUCHEN();

	@LocalizableResource.Key("TXT_SUCHE_DAUERN")
	@DefaultStringValue("Wie lange darf die Suche dauern?")
	String TXT_SUCHE_DAUERN();
	
	/**
	 * This message is a full sentence shown as-is. Callers do no formatting, since Constants
	 * values take no arguments.
	 */
	@LocalizableResource.Key("TXT_SUCHE_IST_LEER")
	@DefaultStringValue("Die Suche konnte nicht ausgefÃ¼hrt werden, da keine Suchbegriffe angegeben wurden.")
	String TXT_SUCHE_IST_LEER();

	@LocalizableResource.Key("TXT_SUCHMASKE_NACH_LOGIN")
	@DefaultStringValue("Suchdialog bei Neuanmeldung")
	String TXT_SUCHMASKE_NACH_LOGIN();

	/**
	 * Together with TXT_SUSPEND_OPTION1 and TXT_SUSPEND_OPTION2, this text makes up a choice
	 * dialog. Changing the question may require adjusting both option texts so they still answer
	 * it.
	 */
	@LocalizableResource.Key("TXT_SUSPEND")
	@DefaultStringValue("Sie haben mehrere Aufgaben markiert. Diese sind teilweise aktiv, teilweise auf Wiedervorlage gesetzt. Was mÃ¶chten Sie tun?")
	String TXT_SUSPEND();

	@LocalizableResource.Key("TXT_SUSPENDED_WORKITEMS")
	@DefaultStringValue("Aufgaben auf Wiedervorlage")
	String TXT_SUSPENDED_WORKITEMS();

	@LocalizableResource.Key("TXT_SUSPEND_CONFIRM_TITLE")
	@DefaultStringValue("BestÃ¤tigen")
	String TXT_SUSPEND_CONFIRM_TITLE();

	/**
	 * The short TXT_SUSPEND_DLG_* words are separate fragments placed beside input fields. Their
	 * meaning depends on how the dialog lays them out, so translate them as a set rather than one
	 * at a time.
	 */
	@LocalizableResource.Key("TXT_SUSPEND_DLG_AT")
	@DefaultStringValue("am")
	String TXT_SUSPEND_DLG_AT();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_AT_TIME")
	@DefaultStringValue("um")
	String TXT_SUSPEND_DLG_AT_TIME();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_BEFORE")
	@DefaultStringValue("vor")
	String TXT_SUSPEND_DLG_BEFORE();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_DAYS")
	@DefaultStringValue("Tag(en)")
	String TXT_SUSPEND_DLG_DAYS();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_FIELDSET_LBL")
	@DefaultStringValue("Wiedervorlagetermin")
	String TXT_SUSPEND_DLG_FIELDSET_LBL();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_HOUR")
	@DefaultStringValue("Uhr")
	String TXT_SUSPEND_DLG_HOUR();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_IN")
	@DefaultStringValue("in")
	String TXT_SUSPEND_DLG_IN();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_WEEKS")
	@DefaultStringValue("Wochen")
	String TXT_SUSPEND_DLG_WEEKS();

	@LocalizableResource.Key("TXT_SUSPEND_NEW")
	@DefaultStringValue("Auf Wiedervorlage setzen")
	String TXT_SUSPEND_NEW();

	@LocalizableResource.Key("TXT_SUSPEND_OPTION1")
	@DefaultStringValue("Die aktiven VorgÃ¤nge auf Wiedervorlage setzen")
	String TXT_SUSPEND_OPTION1();

	@LocalizableResource.Key("TXT_SUSPEND_OPTION2")
	@DefaultStringValue("Auf Wiedervorlage stehende Aufgaben wieder aufnehmen")
	String TXT_SUSPEND_OPTION2();

	@LocalizableResource.Key("TXT_SWITCH_VIEW")
	@DefaultStringValue("Ansicht wechseln")
	String TXT_SWITCH_VIEW();

	@LocalizableResource.Key("TXT_SYSTEME")
	@DefaultStringValue("Mandant")
	String TXT_SYSTEME();

	@LocalizableResource.Key("TXT_TAB_LABEL_DOCUMENT")
	@DefaultStringValue("Dokument")
	String TXT_TAB_LABEL_DOCUMENT();

	@LocalizableResource.Key("TXT_TAB_TITLE_ADDITIONAL_ELEMENTS")
	@DefaultStringValue("ZusÃ¤tzliche Elemente")
	String TXT_TAB_TITLE_ADDITIONAL_ELEMENTS();

	@LocalizableResource.Key("TXT_TAB_TITLE_COMMENT")
	@DefaultStringValue("Notizen")
	String TXT_TAB_TITLE_COMMENT();

	@LocalizableResource.Key("TXT_TAB_TITLE_RATINGS")
	@DefaultStringValue("Bewertungen")
	String TXT_TAB_TITLE_RATINGS();

	@LocalizableResource.Key("TXT_TAG_AS_CURRENT_VERSION")
	@DefaultStringValue("Version als aktuell markieren")
	String TXT_TAG_AS_CURRENT_VERSION();

	@LocalizableResource.Key("TXT_TASK")
	@DefaultStringValue("Aufgabe")
	String TXT_TASK();

	/**
	 * This default uses Unicode escapes like the FREEZE entries. Keep the escaping consistent when
	 * changing the text.
	 */
	@LocalizableResource.Key("TXT_TASKDIALOG_ASKCOMMIT")
	@DefaultStringValue("Sie haben \u00c3\u0084nderungen an der Aufgabe vorgenommen. M\u00c3\u00b6chten Sie diese speichern?")
	String TXT_TASKDIALOG_ASKCOMMIT();

	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN")
	@DefaultStringValue("Automatisch Ã¶ffnen")
	String TXT_TASKS_AUTO_OPEN();

	/**
	 * The key is spelled exactly like the method name, and properties entries must use this same
	 * spelling to match.
	 */
	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN_CANCLE")
	@DefaultStringValue("Bearbeitung abbrechen")
	String TXT_TASKS_AUTO_OPEN_CANCLE();

	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN_ERROR")
	@DefaultStringValue("Die Aufgabe kann nicht bearbeitet werden.")
	String TXT_TASKS_AUTO_OPEN_ERROR();

	/**
	 * This text names two causes, exclusive opening and access rights, so it can cover any task
	 * skipped during auto-open. Adding a further cause would need a separate key.
	 */
	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN_SKIPPED")
	@DefaultStringValue("Es konnten nicht alle Aufgaben bearbeitet werden. Die Aufgaben konnten entweder nicht exklusiv geÃ¶ffnet werden oder es fehlen Zugriffsrechte.")
	String TXT_TASKS_AUTO_OPEN_SKIPPED();

}
