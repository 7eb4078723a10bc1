package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

// Localized UI text constants with their default values.
public interface EVITA_WEB extends Constants {

	@DefaultStringValue("F\u00c3\u00a4lligkeit")
	@Key("TXT_TASK_APPOINTMENT_END")
	String TXT_TASK_APPOINTMENT_END();

	@DefaultStringValue("Die Aktion kann nicht ausgef\u00c3\u00bchrt werden, da eine laufende Aufgabe erwartet wird.")
	@Key("TXT_TASK_ASSIGN_STATE_ERROR")
	String TXT_TASK_ASSIGN_STATE_ERROR();

	@DefaultStringValue("Diese Aktion ist nicht m\u00c3\u00b6glich. Eine der ausgew\u00c3\u00a4hlten Aufgaben ist bereits \u00c3\u00bcber eine andere Trefferliste zum automatischen \u00c3\u0096ffnen belegt.")
	@Key("TXT_TASK_AUTO_OPEN_DUPLICATE_ID")
	String TXT_TASK_AUTO_OPEN_DUPLICATE_ID();

	@DefaultStringValue("Kennzeichen der Aufgabe")
	@Key("TXT_TASK_CODE")
	String TXT_TASK_CODE();

	@DefaultStringValue("Aufgaben-ID")
	@Key("TXT_TASK_ID")
	String TXT_TASK_ID();

	@DefaultStringValue("Aufgabennummer")
	@Key("TXT_TASK_INSTANCE_VERSION_NUMBER")
	String TXT_TASK_INSTANCE_VERSION_NUMBER();

	@DefaultStringValue("Sie haben bereits eine andere Aufgabe dieses Vorgangs exklusiv ge\u00c3\u00b6ffnet")
	@Key("TXT_TASK_LOCKED_BY_ME")
	String TXT_TASK_LOCKED_BY_ME();

	/**
	 * This message ends in a question, so where it is shown the user is expected to pick whether
	 * to switch to the open task.
	 */
	@DefaultStringValue("Diese Aktion kann nicht durchgef\u00c3\u00bchrt werden, da eine der ausgew\u00c3\u00a4hlten Aufgaben zur Zeit ge\u00c3\u00b6ffnet ist. M\u00c3\u00b6chten Sie zu dieser Aufgabe wechseln?")
	@Key("TXT_TASK_OPEN_ERROR_OPERATION")
	String TXT_TASK_OPEN_ERROR_OPERATION();

	@DefaultStringValue("Optional")
	@Key("TXT_TASK_OPTIONAL")
	String TXT_TASK_OPTIONAL();

	@DefaultStringValue("Veraltete Aufgabe")
	@Key("TXT_TASK_OUTDATED")
	String TXT_TASK_OUTDATED();

	@DefaultStringValue("Priorit\u00c3\u00a4t")
	@Key("TXT_TASK_PRIORITY")
	String TXT_TASK_PRIORITY();

	@DefaultStringValue("Aufgabeneigenschaften")
	@Key("TXT_TASK_PROPERTIES")
	String TXT_TASK_PROPERTIES();

	@DefaultStringValue("Aufgabe sofort aktivieren")
	@Key("TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY")
	String TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY();

	@DefaultStringValue("Vorgangsrechte")
	@Key("TXT_TASK_RIGHTS")
	String TXT_TASK_RIGHTS();

	@DefaultStringValue("Vorg\u00c3\u00a4nge")
	@Key("TXT_TASK_SEARCH")
	String TXT_TASK_SEARCH();

	@DefaultStringValue("Server-Information")
	@Key("TXT_TASK_SERVERINFO")
	String TXT_TASK_SERVERINFO();

	@DefaultStringValue("Aufgaben")
	@Key("TXT_TASK_SETTINGS")
	String TXT_TASK_SETTINGS();

	@DefaultStringValue("Aufgaben (neu)")
	@Key("TXT_TASK_SETTINGS_CSB")
	String TXT_TASK_SETTINGS_CSB();

	/**
	 * The embedded \n\n splits the message into a statement and a question for a multi-line
	 * dialog. Translations should keep the two line breaks so the layout matches.
	 */
	@DefaultStringValue("Die Aufgabe wurde inzwischen ge\u00c3\u00a4ndert.\n\nM\u00c3\u00b6chten Sie die Aufgabe aktualisieren? Ihre nicht gespeicherten \u00c3\u0084nderungen gehen verloren.")
	@Key("TXT_TASK_STALE_EXCEPTION_DLG")
	String TXT_TASK_STALE_EXCEPTION_DLG();

	@DefaultStringValue("In Bearbeitung")
	@Key("TXT_TASK_STATUS_ACTIVE")
	String TXT_TASK_STATUS_ACTIVE();

	@DefaultStringValue("Agent fehlgeschlagen")
	@Key("TXT_TASK_STATUS_AGENT_FAILED")
	String TXT_TASK_STATUS_AGENT_FAILED();

	@DefaultStringValue("Abgebrochen")
	@Key("TXT_TASK_STATUS_CANCELED")
	String TXT_TASK_STATUS_CANCELED();

	@DefaultStringValue("Erledigt")
	@Key("TXT_TASK_STATUS_COMPLETED")
	String TXT_TASK_STATUS_COMPLETED();

	@DefaultStringValue("Erledigt, Weitergabe fehlgeschlagen")
	@Key("TXT_TASK_STATUS_COMPLETED_WITH_ERROR")
	String TXT_TASK_STATUS_COMPLETED_WITH_ERROR();

	@DefaultStringValue("In Planung")
	@Key("TXT_TASK_STATUS_DISABLED")
	String TXT_TASK_STATUS_DISABLED();

	@DefaultStringValue("Ignoriert")
	@Key("TXT_TASK_STATUS_IGNORED")
	String TXT_TASK_STATUS_IGNORED();

	@DefaultStringValue("Status (Name)")
	@Key("TXT_TASK_STATUS_NAME")
	String TXT_TASK_STATUS_NAME();

	@DefaultStringValue("Zur Kenntnisnahme")
	@Key("TXT_TASK_STATUS_NOT_EXECUTABLE")
	String TXT_TASK_STATUS_NOT_EXECUTABLE();

	@DefaultStringValue("Zur Kenntnis genommen")
	@Key("TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED")
	String TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED();

	@DefaultStringValue("Bereit")
	@Key("TXT_TASK_STATUS_READY")
	String TXT_TASK_STATUS_READY();

	@DefaultStringValue("\u00c3\u009cbersprungen")
	@Key("TXT_TASK_STATUS_SKIPPED")
	String TXT_TASK_STATUS_SKIPPED();

	@DefaultStringValue("Status (Wert)")
	@Key("TXT_TASK_STATUS_VALUE")
	String TXT_TASK_STATUS_VALUE();

	@DefaultStringValue("Wartend")
	@Key("TXT_TASK_STATUS_WAITING")
	String TXT_TASK_STATUS_WAITING();

	@DefaultStringValue("Unteraufgaben in Bearbeitung")
	@Key("TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION")
	String TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION();

	@DefaultStringValue("Bereit, Zust\u00c3\u00a4ndigkeit unklar")
	@Key("TXT_TASK_STATUS_WITH_MISSING_RECEIVER")
	String TXT_TASK_STATUS_WITH_MISSING_RECEIVER();

	@DefaultStringValue("Typ (Name)")
	@Key("TXT_TASK_TYPE_NAME")
	String TXT_TASK_TYPE_NAME();

	@DefaultStringValue("Typ (Wert)")
	@Key("TXT_TASK_TYPE_VALUE")
	String TXT_TASK_TYPE_VALUE();

	@DefaultStringValue("Diese Aktion kann nicht durchgef\u00c3\u00bchrt werden, da die Aufgabe noch nicht abgeschlossene Unteraufgaben enth\u00c3\u00a4lt.")
	@Key("TXT_TASK_UNFINISHED_SUBTASKS_ERROR")
	String TXT_TASK_UNFINISHED_SUBTASKS_ERROR();

	@DefaultStringValue("Benutzerinformation")
	@Key("TXT_TASK_USERINFO")
	String TXT_TASK_USERINFO();

	@DefaultStringValue("Der angemeldete Benutzer ist nicht berechtigt, diese Operation auszuf\u00c3\u00bchren")
	@Key("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS")
	String TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS();

	@DefaultStringValue("Tel.:")
	@Key("TXT_TELEPHONE")
	String TXT_TELEPHONE();

	@DefaultStringValue("Vorlage (Text)")
	@Key("TXT_TEMPLATE_BODY")
	String TXT_TEMPLATE_BODY();

	@DefaultStringValue("Gibt die Vorlage f\u00c3\u00bcr den Text der Benachrichtigung an.")
	@Key("TXT_TEMPLATE_BODY_TOOLTIP")
	String TXT_TEMPLATE_BODY_TOOLTIP();

	@DefaultStringValue("Vorlage (Betreff)")
	@Key("TXT_TEMPLATE_SUBJECT")
	String TXT_TEMPLATE_SUBJECT();

	@DefaultStringValue("Gibt die Vorlage f\u00c3\u00bcr den Betreff der Benachrichtigung an.")
	@Key("TXT_TEMPLATE_SUBJECT_TOOLTIP")
	String TXT_TEMPLATE_SUBJECT_TOOLTIP();

	@DefaultStringValue("Freigegebenes Dokument")
	@Key("TXT_TEMP_SHARING_MAIL_SUBJECT")
	String TXT_TEMP_SHARING_MAIL_SUBJECT();

	@DefaultStringValue("Abbrechen")
	@Key("TXT_TERMINATE")
	String TXT_TERMINATE();

	@DefaultStringValue("Vom Benutzer abgebrochen.")
	@Key("TXT_TERMINATED_BY_USER")
	String TXT_TERMINATED_BY_USER();

	@DefaultStringValue("Abbrechen und entfernen")
	@Key("TXT_TERMINATE_AND_REMOVE")
	String TXT_TERMINATE_AND_REMOVE();

	@DefaultStringValue("Textfeld")
	@Key("TXT_TEXTFIELD")
	String TXT_TEXTFIELD();

	/**
	 * The text ends right after "ist" with no number, so the caller appends the allowed length.
	 * The two spaces after the first full stop are part of the value and show up as typed.
	 */
	@DefaultStringValue("Text zu lang.  Die erlaubte L\u00c3\u00a4nge ist")
	@Key("TXT_TEXT_ZU_LANG")
	String TXT_TEXT_ZU_LANG();

	@DefaultStringValue("Miniaturen")
	@Key("TXT_THUMBNAILS")
	String TXT_THUMBNAILS();

	@DefaultStringValue("Daten werden geladen...")
	@Key("TXT_THUMBNAIL_LOADING")
	String TXT_THUMBNAIL_LOADING();

	@DefaultStringValue("Zeit")
	@Key("TXT_TIME")
	String TXT_TIME();

	@DefaultStringValue("Dieser Monat")
	@Key("TXT_TIMEFILTER_CURRENT_MONTH")
	String TXT_TIMEFILTER_CURRENT_MONTH();

	@DefaultStringValue("Diese Woche")
	@Key("TXT_TIMEFILTER_CURRENT_WEEK")
	String TXT_TIMEFILTER_CURRENT_WEEK();

	@DefaultStringValue("Dieses Jahr")
	@Key("TXT_TIMEFILTER_CURRENT_YEAR")
	String TXT_TIMEFILTER_CURRENT_YEAR();

	@DefaultStringValue("Benutzerdefiniert")
	@Key("TXT_TIMEFILTER_CUSTOM")
	String TXT_TIMEFILTER_CUSTOM();

	@DefaultStringValue("Tage")
	@Key("TXT_TIMEFILTER_DAYS")
	String TXT_TIMEFILTER_DAYS();

	@DefaultStringValue("Expliziter Zeitraum")
	@Key("TXT_TIMEFILTER_EXPLICIT")
	String TXT_TIMEFILTER_EXPLICIT();

	@DefaultStringValue("Monate")
	@Key("TXT_TIMEFILTER_MONTHS")
	String TXT_TIMEFILTER_MONTHS();

	@DefaultStringValue("Kein Zeitfilter")
	@Key("TXT_TIMEFILTER_NONE")
	String TXT_TIMEFILTER_NONE();

	@DefaultStringValue("Ein Monat zur\u00c3\u00bcck")
	@Key("TXT_TIMEFILTER_ONE_MONTH_BACK")
	String TXT_TIMEFILTER_ONE_MONTH_BACK();

	@DefaultStringValue("Eine Woche zur\u00c3\u00bcck")
	@Key("TXT_TIMEFILTER_ONE_WEEK_BACK")
	String TXT_TIMEFILTER_ONE_WEEK_BACK();

	@DefaultStringValue("Ein Jahr zur\u00c3\u00bcck")
	@Key("TXT_TIMEFILTER_ONE_YEAR_BACK")
	String TXT_TIMEFILTER_ONE_YEAR_BACK();

	@DefaultStringValue("Heute")
	@Key("TXT_TIMEFILTER_TODAY")
	String TXT_TIMEFILTER_TODAY();

	@DefaultStringValue("Zwei Jahre zur\u00c3\u00bcck")
	@Key("TXT_TIMEFILTER_TWO_YEARS_BACK")
	String TXT_TIMEFILTER_TWO_YEARS_BACK();

	@DefaultStringValue("Jahre")
	@Key("TXT_TIMEFILTER_YEARS")
	String TXT_TIMEFILTER_YEARS();

	/**
	 * Constants returns this text unchanged, so the %1 marker is not filled in here; the caller
	 * has to replace it with the week count, for example giving "In 3 Wochen" for 3. Translations
	 * must keep the same %1 marker, or that replacement finds nothing.
	 */
	@DefaultStringValue("In %1 Wochen")
	@Key("TXT_TIMEFORMAT_FUTURE_WEEKS")
	String TXT_TIMEFORMAT_FUTURE_WEEKS();

	@DefaultStringValue("Letzte Woche")
	@Key("TXT_TIMEFORMAT_LAST_WEEK")
	String TXT_TIMEFORMAT_LAST_WEEK();

	@DefaultStringValue("N\u00c3\u00a4chste Woche")
	@Key("TXT_TIMEFORMAT_NEXT_WEEK")
	String TXT_TIMEFORMAT_NEXT_WEEK();

	/**
	 * Same %1 rule as the future-weeks text: the caller supplies the count, for example "Vor 2
	 * Wochen" for 2, and every locale has to keep the marker.
	 */
	@DefaultStringValue("Vor %1 Wochen")
	@Key("TXT_TIMEFORMAT_PAST_WEEKS")
	String TXT_TIMEFORMAT_PAST_WEEKS();

	@DefaultStringValue("Morgen")
	@Key("TXT_TIMEFORMAT_TOMORROW")
	String TXT_TIMEFORMAT_TOMORROW();

	@DefaultStringValue("Gestern")
	@Key("TXT_TIMEFORMAT_YESTERDAY")
	String TXT_TIMEFORMAT_YESTERDAY();

	@DefaultStringValue("Zeitleiste (Suchzeitraum)")
	@Key("TXT_TIMELINE")
	String TXT_TIMELINE();

	@DefaultStringValue("Fristen")
	@Key("TXT_TIMERS")
	String TXT_TIMERS();

	@DefaultStringValue("Abgelaufen")
	@Key("TXT_TIMER_EXPIRED")
	String TXT_TIMER_EXPIRED();

	@DefaultStringValue("Maximale Suchzeit (Sekunden)")
	@Key("TXT_TIME_LIMIT")
	String TXT_TIME_LIMIT();

	@DefaultStringValue("Gibt die maximale Suchzeit f\u00c3\u00bcr die Suche an.")
	@Key("TXT_TIME_LIMIT_TOOLTIP")
	String TXT_TIME_LIMIT_TOOLTIP();

	@DefaultStringValue("Uhrzeit")
	@Key("TXT_TIME_OF_DAY")
	String TXT_TIME_OF_DAY();

	/**
	 * This has the same default text as TXT_TIMEFILTER_CUSTOM but its own key, so each locale can
	 * word the two differently. Merging them would force one shared translation.
	 */
	@DefaultStringValue("Benutzerdefiniert")
	@Key("TXT_TIME_UNIT_USER_CUSTOM")
	String TXT_TIME_UNIT_USER_CUSTOM();

	@DefaultStringValue("Benutzerdefinierte Farbe")
	@Key("TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR")
	String TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR();

	@DefaultStringValue("Keine Farbe")
	@Key("TXT_TINYMCE_COLOR_DLG_NO_COLOR")
	String TXT_TINYMCE_COLOR_DLG_NO_COLOR();

	@DefaultStringValue("Farbe")
	@Key("TXT_TINYMCE_DLG_TITLE_COLOR")
	String TXT_TINYMCE_DLG_TITLE_COLOR();

	@DefaultStringValue("Schriftgr\u00c3\u00b6\u00c3\u009fe")
	@Key("TXT_TINYMCE_FONT_SIZE")
	String TXT_TINYMCE_FONT_SIZE();

	@DefaultStringValue("Zentriert")
	@Key("TXT_TINYMCE_TOOLBAR_ALIGN_CENTER")
	String TXT_TINYMCE_TOOLBAR_ALIGN_CENTER();

	@DefaultStringValue("Linksb\u00c3\u00bcndig ausrichten")
	@Key("TXT_TINYMCE_TOOLBAR_ALIGN_LEFT")
	String TXT_TINYMCE_TOOLBAR_ALIGN_LEFT();

	@DefaultStringValue("Rechtsb\u00c3\u00bcndig ausrichten")
	@Key("TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT")
	String TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT();

	@DefaultStringValue("\u00c3\u009cbernehmen")
	@Key("TXT_TINYMCE_TOOLBAR_APPLY")
	String TXT_TINYMCE_TOOLBAR_APPLY();

	@DefaultStringValue("Fett")
	@Key("TXT_TINYMCE_TOOLBAR_BOLD")
	String TXT_TINYMCE_TOOLBAR_BOLD();

	@DefaultStringValue("Formatierung entfernen")
	@Key("TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING")
	String TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING();

	@DefaultStringValue("Benutzerdefiniert...")
	@Key("TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR")
	String TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR();

	@DefaultStringValue("Schriftart")
	@Key("TXT_TINYMCE_TOOLBAR_FONT_FAMILY")
	String TXT_TINYMCE_TOOLBAR_FONT_FAMILY();

	@DefaultStringValue("Kursiv")
	@Key("TXT_TINYMCE_TOOLBAR_ITALIC")
	String TXT_TINYMCE_TOOLBAR_ITALIC();

	@DefaultStringValue("Wiederherstellen")
	@Key("TXT_TINYMCE_TOOLBAR_REDO")
	String TXT_TINYMCE_TOOLBAR_REDO();

	@DefaultStringValue("Verwerfen")
	@Key("TXT_TINYMCE_TOOLBAR_REVOKE")
	String TXT_TINYMCE_TOOLBAR_REVOKE();

	@DefaultStringValue("Durchstreichen")
	@Key("TXT_TINYMCE_TOOLBAR_STRIKETHROUGH")
	String TXT_TINYMCE_TOOLBAR_STRIKETHROUGH();

	@DefaultStringValue("Schriftfarbe")
	@Key("TXT_TINYMCE_TOOLBAR_TEXT_COLOR")
	String TXT_TINYMCE_TOOLBAR_TEXT_COLOR();

	@DefaultStringValue("Unterstreichen")
	@Key("TXT_TINYMCE_TOOLBAR_UNDERLINE")
	String TXT_TINYMCE_TOOLBAR_UNDERLINE();

	@DefaultStringValue("R\u00c3\u00bcckg\u00c3\u00a4ngig")
	@Key("TXT_TINYMCE_TOOLBAR_UNDO")
	String TXT_TINYMCE_TOOLBAR_UNDO();

}
