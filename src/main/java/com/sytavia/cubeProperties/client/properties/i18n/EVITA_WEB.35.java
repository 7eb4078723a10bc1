package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

	@DefaultStringValue("M\u00c3\u00b6chten sie dieses Dokument wirklich schlie\u00c3\u009fen? Nicht gespeicherte \u00c3\u0084nderungen gehen dadurch verloren.")
	@Key("TXT_VIEWER_UNSAVED_CHANGES")
	String TXT_VIEWER_UNSAVED_CHANGES();

	@DefaultStringValue("An H\u00c3\u00b6he anpassen")
	@Key("TXT_VIEWER_VERTICAL_FIT_BUTTON")
	String TXT_VIEWER_VERTICAL_FIT_BUTTON();

	@DefaultStringValue("Werkzeugleiste")
	@Key("TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION();

	/**
	 * This caption text is repeated under separate keys for the toolbar, annotation list and
	 * feeds. The repetition lets each dialog section be translated differently, so these keys
	 * should not be merged into one.
	 */
	@DefaultStringValue("Anordnung")
	@Key("TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POSITION")
	String TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POSITION();

	@DefaultStringValue("Annotationsliste")
	@Key("TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION();

	@DefaultStringValue("Anordnung")
	@Key("TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_POSITION")
	String TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_POSITION();

	@DefaultStringValue("Adaptive Karten")
	@Key("TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION();

	@DefaultStringValue("Aktivit\u00c3\u00a4ts-Feeds")
	@Key("TXT_VIEWING_SETTINGS_DLG_FEEDS_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_FEEDS_CAPTION();

	@DefaultStringValue("Anordnung")
	@Key("TXT_VIEWING_SETTINGS_DLG_FEEDS_POSITION")
	String TXT_VIEWING_SETTINGS_DLG_FEEDS_POSITION();

	@DefaultStringValue("Anzeigen, falls Annnotationen vorhanden")
	@Key("TXT_VIEWING_SETTINGS_DLG_SHOW_ANNOOVERVIEW_IF_AVAILABLE")
	String TXT_VIEWING_SETTINGS_DLG_SHOW_ANNOOVERVIEW_IF_AVAILABLE();

	@DefaultStringValue("Miniaturen")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL();

	@DefaultStringValue("Miniaturansicht")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION();

	@DefaultStringValue("Horizontaler Abstand")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT();

	@DefaultStringValue("Nur Formatsymbole anzeigen")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS();

	@DefaultStringValue("Titel anzeigen")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE();

	@DefaultStringValue("Wie gro\u00c3\u009f sollen die Miniaturen sein?")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE();

	@DefaultStringValue("H\u00c3\u00b6he")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT();

	@DefaultStringValue("Breite")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH();

	@DefaultStringValue("Vertikaler Abstand")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT();

	@DefaultStringValue("Wie sollen die Miniaturen aussehen?")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VIEW")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VIEW();

	@DefaultStringValue("Ansichten")
	@Key("TXT_VIEWING_SETTINGS_DLG_VIEWS")
	String TXT_VIEWING_SETTINGS_DLG_VIEWS();

	@DefaultStringValue("Favoriten anzeigen")
	@Key("TXT_VIEW_FAVS")
	String TXT_VIEW_FAVS();

	@DefaultStringValue("RSS-Feeds anzeigen")
	@Key("TXT_VIEW_RSS_FEED")
	String TXT_VIEW_RSS_FEED();

	@DefaultStringValue("Vorzeichen")
	@Key("TXT_VORZEICHEN")
	String TXT_VORZEICHEN();

	@DefaultStringValue("Wartend")
	@Key("TXT_WAITING")
	String TXT_WAITING();

	@DefaultStringValue("M\u00c3\u00b6chten Sie eine neue Version erstellen?")
	@Key("TXT_WANT_CREATE_NEW_VERSION")
	String TXT_WANT_CREATE_NEW_VERSION();

	@DefaultStringValue("Warnung")
	@Key("TXT_WARNING")
	String TXT_WARNING();

	@DefaultStringValue("M\u00c3\u00b6chten Sie die \u00c3\u0084nderungen speichern?")
	@Key("TXT_WARNING_DOC_SAVE")
	String TXT_WARNING_DOC_SAVE();

	@DefaultStringValue("Postkorb erstellt")
	@Key("TXT_WBS_CREATE_WB")
	String TXT_WBS_CREATE_WB();

	@DefaultStringValue("Postkorb gel\u00c3\u00b6scht")
	@Key("TXT_WBS_DELETE_WB")
	String TXT_WBS_DELETE_WB();

	/**
	 * Constants performs no substitution. The %1 placeholder reaches the caller unchanged, and the
	 * caller must replace it with the target workbasket name. Translations must keep the %1 token
	 * or the name will not appear.
	 */
	@DefaultStringValue("Es ist eine Weiterleitung an Postkorb %1 aktiv.")
	@Key("TXT_WB_ABSENCE_TOOLTIP")
	String TXT_WB_ABSENCE_TOOLTIP();

	@DefaultStringValue("Die Anmeldung am Workflow-Server ist fehlgeschlagen, da Sie keinen pers\u00c3\u00b6nlichen Postkorb haben. M\u00c3\u00b6chten Sie ohne Workflow-Funktionen arbeiten?")
	@Key("TXT_WB_NOTFOUND")
	String TXT_WB_NOTFOUND();

	@DefaultStringValue("Anzahl an Aufgaben:")
	@Key("TXT_WB_SETTINGS_CNT")
	String TXT_WB_SETTINGS_CNT();

	@DefaultStringValue("Aufgabendatum")
	@Key("TXT_WB_SETTINGS_DATE")
	String TXT_WB_SETTINGS_DATE();

	@DefaultStringValue("Aufgabenstatus:")
	@Key("TXT_WB_SETTINGS_STATUS")
	String TXT_WB_SETTINGS_STATUS();

	@DefaultStringValue("Mit Doxis4 webCube-Toolbox anmelden")
	@Key("TXT_WEBCUBE-TOOLBOX_LOGIN")
	String TXT_WEBCUBE_TOOLBOX_LOGIN();

	@DefaultStringValue("Mit Doxis4 webCube anmelden")
	@Key("TXT_WEBCUBE_LOGIN")
	String TXT_WEBCUBE_LOGIN();

	@DefaultStringValue("Doxis4 webCube ist nicht verf\u00c3\u00bcgbar.")
	@Key("TXT_WEBCUBE_NOT_AVAILABLE")
	String TXT_WEBCUBE_NOT_AVAILABLE();

	/**
	 * The text ends with a colon and no code. The caller is expected to append the error code
	 * after it.
	 */
	@DefaultStringValue("Versuchen Sie es sp\u00c3\u00a4ter noch einmal. Fehlercode:")
	@Key("TXT_WEBCUBE_NOT_AVAILABLE_MSG")
	String TXT_WEBCUBE_NOT_AVAILABLE_MSG();

	@DefaultStringValue("Doxis4 webCube-Toolbox")
	@Key("TXT_WEBCUBE_TOOLBOX")
	String TXT_WEBCUBE_TOOLBOX();

	@DefaultStringValue("Doxis4 webCube-Versionskonflikt")
	@Key("TXT_WEBCUBE_VERSION_CONFLICT")
	String TXT_WEBCUBE_VERSION_CONFLICT();

	@DefaultStringValue("Woche(n)")
	@Key("TXT_WEEKS")
	String TXT_WEEKS();

	@DefaultStringValue("Willkommen")
	@Key("TXT_WELCOME")
	String TXT_WELCOME();

	@DefaultStringValue("Kontextmen\u00c3\u00bc Workflow")
	@Key("TXT_WFL_CONTEXTMENU_TITLE")
	String TXT_WFL_CONTEXTMENU_TITLE();

	@DefaultStringValue("Aktivit\u00c3\u00a4t")
	@Key("TXT_WFL_HISTORY_ACTIVITY")
	String TXT_WFL_HISTORY_ACTIVITY();

	@DefaultStringValue("Akteur")
	@Key("TXT_WFL_HISTORY_ACTOR")
	String TXT_WFL_HISTORY_ACTOR();

	@DefaultStringValue("Ereignisdatum")
	@Key("TXT_WFL_HISTORY_EVENTDATE")
	String TXT_WFL_HISTORY_EVENTDATE();

	@DefaultStringValue("Ereignis-ID")
	@Key("TXT_WFL_HISTORY_EVENTID")
	String TXT_WFL_HISTORY_EVENTID();

	@DefaultStringValue("Ereignistext")
	@Key("TXT_WFL_HISTORY_EVENTTEXT")
	String TXT_WFL_HISTORY_EVENTTEXT();

	@DefaultStringValue("Infotext")
	@Key("TXT_WFL_HISTORY_INFOTEXT")
	String TXT_WFL_HISTORY_INFOTEXT();

	@DefaultStringValue("Beschreibung")
	@Key("TXT_WFL_HISTORY_REMARK")
	String TXT_WFL_HISTORY_REMARK();

	@DefaultStringValue("Cc")
	@Key("TXT_WF_CC")
	String TXT_WF_CC();

	@DefaultStringValue("Die Anmeldung am Workflow-Server ist fehlgeschlagen. M\u00c3\u00b6chten Sie ohne Workflow-Funktionen arbeiten?")
	@Key("TXT_WF_SERVER_NOT_RESPONDING")
	String TXT_WF_SERVER_NOT_RESPONDING();

	@DefaultStringValue("An")
	@Key("TXT_WF_TO")
	String TXT_WF_TO();

	/**
	 * Three positional placeholders that callers fill in themselves. For example, replacing %1
	 * with "Task", %2 with "Invoice" and %3 with "Inbox" yields "Task vom Typ Invoice in Postkorb
	 * Inbox". Translations may reorder the tokens, but all three must remain.
	 */
	@DefaultStringValue("%1 vom Typ %2 in Postkorb %3")
	@Key("TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER")
	String TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER();

	/**
	 * Same placeholder scheme as the process-type filter tooltip: %1 is the item, %2 the
	 * repository and %3 the workbasket.
	 */
	@DefaultStringValue("%1 in Datenbank %2 in Postkorb %3")
	@Key("TXT_WF_TOOLTIP_REPOSITORY_FILTER")
	String TXT_WF_TOOLTIP_REPOSITORY_FILTER();

	/**
	 * Only two placeholders here, so %2 is the workbasket. A caller that reuses the three-argument
	 * replacement logic must not expect a %3 in this string.
	 */
	@DefaultStringValue("%1 in Postkorb %2")
	@Key("TXT_WF_TOOLTIP_TASK_FILTER")
	String TXT_WF_TOOLTIP_TASK_FILTER();

	@DefaultStringValue("Wie m\u00c3\u00b6chten Sie beim Einchecken vorgehen?")
	@Key("TXT_WHAT_TODO_DURING_CHECKING")
	String TXT_WHAT_TODO_DURING_CHECKING();

	/**
	 * A short connective word meant to be concatenated with other text by the caller. It is not
	 * shown on its own.
	 */
	@DefaultStringValue("am")
	@Key("TXT_WHEN")
	String TXT_WHEN();

	@DefaultStringValue("Nach welchen Versionen m\u00c3\u00b6chten Sie suchen?")
	@Key("TXT_WHICH_VERSION_QUESTION")
	String TXT_WHICH_VERSION_QUESTION();

	@DefaultStringValue("Die Metadaten wurden ge\u00c3\u00a4ndert. M\u00c3\u00b6chten Sie die \u00c3\u0084nderungen speichern?")
	@Key("TXT_WIDIALOG_ASKCOMMIT")
	String TXT_WIDIALOG_ASKCOMMIT();

	@DefaultStringValue("Wiki")
	@Key("TXT_WIKI_PROPERTIES")
	String TXT_WIKI_PROPERTIES();

	@DefaultStringValue("Wiki in Navigationsleiste anzeigen")
	@Key("TXT_WIKI_PROPERTIES_SHOW_NAVIGATION")
	String TXT_WIKI_PROPERTIES_SHOW_NAVIGATION();

	@DefaultStringValue("Wie viele Aufgaben d\u00c3\u00bcrfen in der Aufgabenliste angezeigt werden?")
	@Key("TXT_WILISTE")
	String TXT_WILISTE();

	@DefaultStringValue("M\u00c3\u00b6chten Sie dieses Fenster wirklich schlie\u00c3\u009fen? Nicht gespeicherte \u00c3\u0084nderungen gehen dadurch verloren.")
	@Key("TXT_WINDOW_CLOSE_CONFIRM")
	String TXT_WINDOW_CLOSE_CONFIRM();

	@DefaultStringValue("Standard")
	@Key("TXT_WINDOW_SIZE_BROWSER_DEFAULT")
	String TXT_WINDOW_SIZE_BROWSER_DEFAULT();

	@DefaultStringValue("Benutzerdefiniert")
	@Key("TXT_WINDOW_SIZE_CUSTOM")
	String TXT_WINDOW_SIZE_CUSTOM();

	@DefaultStringValue("Vollbild")
	@Key("TXT_WINDOW_SIZE_FULLSCREEN")
	String TXT_WINDOW_SIZE_FULLSCREEN();

	@DefaultStringValue("H\u00c3\u00b6he")
	@Key("TXT_WINDOW_SIZE_HEIGHT")
	String TXT_WINDOW_SIZE_HEIGHT();

	@DefaultStringValue("Links")
	@Key("TXT_WINDOW_SIZE_LEFT")
	String TXT_WINDOW_SIZE_LEFT();

	@DefaultStringValue("Oben")
	@Key("TXT_WINDOW_SIZE_TOP")
	String TXT_WINDOW_SIZE_TOP();

	@DefaultStringValue("Breite")
	@Key("TXT_WINDOW_SIZE_WIDTH")
	String TXT_WINDOW_SIZE_WIDTH();

	@DefaultStringValue("Akzeptiert")
	@Key("TXT_WI_ACCEPTED")
	String TXT_WI_ACCEPTED();

	@DefaultStringValue("Wann wurden die gesuchten Aufgaben erstellt?")
	@Key("TXT_WI_ARCHIVIERT")
	String TXT_WI_ARCHIVIERT();

	@DefaultStringValue("Abgeschlossen")
	@Key("TXT_WI_COMPLETED")
	String TXT_WI_COMPLETED();

	@DefaultStringValue("Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da es sich bei der ausgew\u00c3\u00a4hlten Aufgabe um eine Kopie handelt.")
	@Key("TXT_WI_COPY_ERROR_OPERATION")
	String TXT_WI_COPY_ERROR_OPERATION();

	@DefaultStringValue("Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da die ausgew\u00c3\u00a4hlte Aufgabe bereits abgeschlossen ist.")
	@Key("TXT_WI_FINISH_ERROR_OPERATION")
	String TXT_WI_FINISH_ERROR_OPERATION();

	@DefaultStringValue("Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da eine der ausgew\u00c3\u00a4hlten Aufgaben in einem Postkorb liegt, auf den kein Zugriff besteht.")
	@Key("TXT_WI_FOREIGN_ERROR")
	String TXT_WI_FOREIGN_ERROR();

	/**
	 * The embedded blank line, written as two \n, separates the lock notice from the question. It
	 * is only rendered as a line break where the display widget honours newlines.
	 */
	@DefaultStringValue("Die Aufgabe ist bereits unter Ihrem Benutzernamen \u00c3\u00bcber eine andere Sitzung gesperrt.\n\nWie m\u00c3\u00b6chten Sie vorgehen?")
	@Key("TXT_WI_LOCKED_BY_CURRENT_USER")
	String TXT_WI_LOCKED_BY_CURRENT_USER();

	/**
	 * The trailing space is deliberate, because the caller appends the locking user's name
	 * directly after it. Trimming the value would join the name to the colon.
	 */
	@DefaultStringValue("Die Aufgabe wurde bereits von dem folgenden Benutzer gesperrt: ")
	@Key("TXT_WI_LOCKED_BY_USER")
	String TXT_WI_LOCKED_BY_USER();

	@DefaultStringValue("Die Aufgabe ist gesperrt. Sie kann nicht ge\u00c3\u00b6ffnet und angezeigt werden.")
	@Key("TXT_WI_LOCK_ERROR_OPEN")
	String TXT_WI_LOCK_ERROR_OPEN();

	@DefaultStringValue("Diese Aktion kann nicht durchgef\u00c3\u00bchrt werden, da eine der ausgew\u00c3\u00a4hlten Aufgaben bereits ge\u00c3\u00b6ffnet ist.")
	@Key("TXT_WI_LOCK_ERROR_OPERATION")
	String TXT_WI_LOCK_ERROR_OPERATION();

	@DefaultStringValue("Neu")
	@Key("TXT_WI_NEW")
	String TXT_WI_NEW();

	@DefaultStringValue("Diese Aufgabe ist nicht vorhanden.")
	@Key("TXT_WI_NOT_EXISTING")
	String TXT_WI_NOT_EXISTING();

	@DefaultStringValue("Freigegeben")
	@Key("TXT_WI_RELEASED")
	String TXT_WI_RELEASED();

	@DefaultStringValue("Welcher Suchmodus soll verwendet werden?")
	@Key("TXT_WI_SELECTSEARCHMODE")
	String TXT_WI_SELECTSEARCHMODE();

	/**
	 * Search mode options 1 and 2 belong to the question text above. The numeric suffix pairs each
	 * label with its mode, so swapping the texts would swap the meaning of the choices.
	 */
	@DefaultStringValue("Implizite Platzhaltersuche")
	@Key("TXT_WI_SELECTSEARCHMODE1")
	String TXT_WI_SELECTSEARCHMODE1();

	@DefaultStringValue("Genaue Suche")
	@Key("TXT_WI_SELECTSEARCHMODE2")
	String TXT_WI_SELECTSEARCHMODE2();

	@DefaultStringValue("Wiedervorlage")
	@Key("TXT_WI_SUSPENDED")
	String TXT_WI_SUSPENDED();

	@DefaultStringValue("Postkorb")
	@Key("TXT_WORKBASKET")
	String TXT_WORKBASKET();

	/**
	 * Plural form of the workbasket label. GWT Constants has no plural handling, so the caller
	 * chooses between the singular and plural keys.
	 */
	@DefaultStringValue("Postk\u00c3\u00b6rbe")
	@Key("TXT_WORKBASKETS")
	String TXT_WORKBASKETS();

	@DefaultStringValue("Postkorb bei Neuanmeldung")
	@Key("TXT_WORKBASKET_AFTER_LOGIN")
	String TXT_WORKBASKET_AFTER_LOGIN();
}
