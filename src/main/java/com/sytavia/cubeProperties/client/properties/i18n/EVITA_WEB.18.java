package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants
{

	@DefaultStringValue("Geben Sie hier die L\u00c3\u00b6sung der Sicherheitsabfrage ein.")
	@Key("TXT_FORGOT_PASSWORD_CAPTCHA_PLACEHOLDER")
	String TXT_FORGOT_PASSWORD_CAPTCHA_PLACEHOLDER();

	/**
	 * The %1 token is returned literally, because Constants performs no argument substitution. The
	 * caller must replace %1 with the e-mail address before showing the text. If a translation
	 * drops the token, the address silently disappears from the message.
	 */
	@DefaultStringValue("Wir haben Ihre Anfrage erhalten. Das System wird nun versuchen, eine E-Mail mit weiteren Instruktionen an die Adresse '%1' zu senden. Sollten Sie in n\u00c3\u00a4chster Zeit keine E-Mail erhalten, wenden Sie sich an Ihren Systemadministrator.")
	@Key("TXT_FORGOT_PASSWORD_CONFIRM_MSG")
	String TXT_FORGOT_PASSWORD_CONFIRM_MSG();

	/**
	 * Key names are grouped by screen prefix. Keeping new entries under the matching
	 * TXT_FORGOT_PASSWORD_ prefix keeps translation files aligned with this interface.
	 */
	@DefaultStringValue("Weiter")
	@Key("TXT_FORGOT_PASSWORD_CONTINUE_BUTTON")
	String TXT_FORGOT_PASSWORD_CONTINUE_BUTTON();

	@DefaultStringValue("Geben Sie hier Ihre E-Mail-Adresse ein.")
	@Key("TXT_FORGOT_PASSWORD_EMAIL_PLACEHOLDER")
	String TXT_FORGOT_PASSWORD_EMAIL_PLACEHOLDER();

	@DefaultStringValue("Bitte korrigieren Sie Ihre Eingabe.")
	@Key("TXT_FORGOT_PASSWORD_ERROR_MESSAGE")
	String TXT_FORGOT_PASSWORD_ERROR_MESSAGE();

	@DefaultStringValue("Ein anderes CAPTCHA anzeigen")
	@Key("TXT_FORGOT_PASSWORD_GET_ANOTHER_CAPTCHA")
	String TXT_FORGOT_PASSWORD_GET_ANOTHER_CAPTCHA();

	@DefaultStringValue("Ein h\u00c3\u00b6rbares CAPTCHA abspielen")
	@Key("TXT_FORGOT_PASSWORD_GET_AUDIO_CAPTCHA")
	String TXT_FORGOT_PASSWORD_GET_AUDIO_CAPTCHA();

	@DefaultStringValue("Ein Bild-CAPTCHA anzeigen")
	@Key("TXT_FORGOT_PASSWORD_GET_IMAGE_CAPTCHA")
	String TXT_FORGOT_PASSWORD_GET_IMAGE_CAPTCHA();

	@DefaultStringValue("Passwort vergessen?")
	@Key("TXT_FORGOT_PASSWORD_LINK")
	String TXT_FORGOT_PASSWORD_LINK();

	@DefaultStringValue("Senden")
	@Key("TXT_FORGOT_PASSWORD_SEND_BUTTON")
	String TXT_FORGOT_PASSWORD_SEND_BUTTON();

	/**
	 * The trailing colon is part of the value, so callers append the system details directly after
	 * it.
	 */
	@DefaultStringValue("Systeminformation:")
	@Key("TXT_FORGOT_PASSWORD_SYSTEMINFO")
	String TXT_FORGOT_PASSWORD_SYSTEMINFO();

	@DefaultStringValue("Zur Wiedervorlage")
	@Key("TXT_FOR_REMINDER")
	String TXT_FOR_REMINDER();

	@DefaultStringValue("Aus Sicherheitsgr\u00c3\u00bcnden ist die Eingabe des Passworts erforderlich.")
	@Key("TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED")
	String TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED();

	@DefaultStringValue("Dokument abschlie\u00c3\u009fen")
	@Key("TXT_FREEZE_DOCUMENT")
	String TXT_FREEZE_DOCUMENT();

	@DefaultStringValue("Version abschlie\u00c3\u009fen")
	@Key("TXT_FREEZE_VERSION")
	String TXT_FREEZE_VERSION();

	/**
	 * This and TXT_FROM2 differ only in capitalisation, which lets a translator choose a
	 * sentence-start form and an inline form separately. Do not merge the two keys.
	 */
	@DefaultStringValue("Von")
	@Key("TXT_FROM")
	String TXT_FROM();

	@DefaultStringValue("von")
	@Key("TXT_FROM2")
	String TXT_FROM2();

	/**
	 * The embedded \n sequences are real line breaks. The blank line separates the explanation
	 * from the question, so the widget showing this text must preserve newlines.
	 */
	@DefaultStringValue("Die Volltextindizierung und die Deskriptoren des Dokuments stimmen nicht mit den M\u00c3\u00b6glichkeiten der ausgew\u00c3\u00a4hlten Dokumenteklasse \u00c3\u00bcberein.\n\nM\u00c3\u00b6chten Sie die Volltextindizierung und die in der ausgew\u00c3\u00a4hlten Dokumentklasse fehlenden Deskriptoren entfernen?")
	@Key("TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS")
	String TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();

	/**
	 * As with the other %1 entries, the representation number is substituted by the caller.
	 * Constants returns the token unchanged.
	 */
	@DefaultStringValue("Repr\u00c3\u00a4sentation %1")
	@Key("TXT_FULLTEXT_REP1")
	String TXT_FULLTEXT_REP1();

	@DefaultStringValue("Content-Objekte in Repr\u00c3\u00a4sentation %1")
	@Key("TXT_FULLTEXT_REP2")
	String TXT_FULLTEXT_REP2();

	/**
	 * The fixed \n after "den" forces a line break at that point in this default text.
	 * Translations can place their breaks differently.
	 */
	@DefaultStringValue("Die Volltextindizierung des Dokuments stimmt nicht mit den\nVolltextm\u00c3\u00b6glichkeiten der ausgew\u00c3\u00a4hlten Dokumentklasse \u00c3\u00bcberein.\n\nM\u00c3\u00b6chten Sie die Volltextindizierung des Dokuments entfernen?")
	@Key("TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS")
	String TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();

	@DefaultStringValue("Zuk\u00c3\u00bcnftige Aufgaben")
	@Key("TXT_FUTURE_TASK")
	String TXT_FUTURE_TASK();

	@DefaultStringValue("Allgemein")
	@Key("TXT_GENERAL_PROPERTIES")
	String TXT_GENERAL_PROPERTIES();

	@DefaultStringValue("Generisch")
	@Key("TXT_GENERIC")
	String TXT_GENERIC();

	@DefaultStringValue("Implizite Platzhaltersuche")
	@Key("TXT_GENERISCHE_SUCHE")
	String TXT_GENERISCHE_SUCHE();

	/**
	 * This and the TXT_GROESSER entries below are comparison-operator labels. Keys that mean the
	 * same in every language still need separate entries so each can be translated independently.
	 */
	@DefaultStringValue("gleich")
	@Key("TXT_GLEICH")
	String TXT_GLEICH();

	/**
	 * The value shown here is independent of the key name. Only the key ties this entry to its
	 * translations, so the text can change without touching callers.
	 */
	@DefaultStringValue("OK")
	@Key("TXT_GRIDVIEW_ADD_GROUPING")
	String TXT_GRIDVIEW_ADD_GROUPING();

	@DefaultStringValue("Hinzuf\u00c3\u00bcgen")
	@Key("TXT_GRIDVIEW_ADD_SORTING")
	String TXT_GRIDVIEW_ADD_SORTING();

	@DefaultStringValue("Deskriptor")
	@Key("TXT_GRIDVIEW_DESCRIPTOR")
	String TXT_GRIDVIEW_DESCRIPTOR();

	@DefaultStringValue("Filterwert eingeben")
	@Key("TXT_GRIDVIEW_ENTER_FILTER_VALUE")
	String TXT_GRIDVIEW_ENTER_FILTER_VALUE();

	@DefaultStringValue("Filter")
	@Key("TXT_GRIDVIEW_FILTER")
	String TXT_GRIDVIEW_FILTER();

	@DefaultStringValue("Filtern")
	@Key("TXT_GRIDVIEW_FILTERING")
	String TXT_GRIDVIEW_FILTERING();

	@DefaultStringValue("Setze Filter unter Verwendung der folgenden Regeln:")
	@Key("TXT_GRIDVIEW_FILTER_USED_RULES")
	String TXT_GRIDVIEW_FILTER_USED_RULES();

	@DefaultStringValue("Gruppieren")
	@Key("TXT_GRIDVIEW_GROUPING")
	String TXT_GRIDVIEW_GROUPING();

	/**
	 * The trailing space is deliberate: the caller appends the column name directly, and removing
	 * the space would join the two words.
	 */
	@DefaultStringValue("Gruppieren nach: ")
	@Key("TXT_GRIDVIEW_GROUP_BY")
	String TXT_GRIDVIEW_GROUP_BY();

	@DefaultStringValue("Keine Suchergebnisse.")
	@Key("TXT_GRIDVIEW_NO_SEARCH_RESULT")
	String TXT_GRIDVIEW_NO_SEARCH_RESULT();

	@DefaultStringValue("Zur\u00c3\u00bccksetzen")
	@Key("TXT_GRIDVIEW_RESET_GROUPING")
	String TXT_GRIDVIEW_RESET_GROUPING();

	@DefaultStringValue("Deskriptor ausw\u00c3\u00a4hlen...")
	@Key("TXT_GRIDVIEW_SELECT_DESCRIPTOR")
	String TXT_GRIDVIEW_SELECT_DESCRIPTOR();

	@DefaultStringValue("Filter ausw\u00c3\u00a4hlen ...")
	@Key("TXT_GRIDVIEW_SELECT_FILTER")
	String TXT_GRIDVIEW_SELECT_FILTER();

	@DefaultStringValue("Anzeigen")
	@Key("TXT_GRIDVIEW_SHOW")
	String TXT_GRIDVIEW_SHOW();

	@DefaultStringValue("Sortieren")
	@Key("TXT_GRIDVIEW_SORTING")
	String TXT_GRIDVIEW_SORTING();

	@DefaultStringValue("Aufsteigend")
	@Key("TXT_GRIDVIEW_SORT_ASC")
	String TXT_GRIDVIEW_SORT_ASC();

	@DefaultStringValue("Sortieren nach:")
	@Key("TXT_GRIDVIEW_SORT_BY")
	String TXT_GRIDVIEW_SORT_BY();

	@DefaultStringValue("Absteigend")
	@Key("TXT_GRIDVIEW_SORT_DESC")
	String TXT_GRIDVIEW_SORT_DESC();

	/**
	 * This value also appears under TXT_HIDE, and likewise "Gruppieren" appears under two keys.
	 * Separate keys let each place be translated differently, so identical defaults are not
	 * duplicates to remove.
	 */
	@DefaultStringValue("Ausblenden")
	@Key("TXT_GRID_HIDE_MESSAGE")
	String TXT_GRID_HIDE_MESSAGE();

	@DefaultStringValue("Gitternetzmodus")
	@Key("TXT_GRID_MODE_GRID")
	String TXT_GRID_MODE_GRID();

	@DefaultStringValue("Gruppierter Modus")
	@Key("TXT_GRID_MODE_GROUP")
	String TXT_GRID_MODE_GROUP();

	@DefaultStringValue("Baummodus")
	@Key("TXT_GRID_MODE_TREE")
	String TXT_GRID_MODE_TREE();

	@DefaultStringValue("Neue Elemente")
	@Key("TXT_GRID_NEW_ELEMENTS")
	String TXT_GRID_NEW_ELEMENTS();

	@DefaultStringValue("Neue Elemente verf\u00c3\u00bcgbar! Klicken Sie hier, um diese anzuzeigen!")
	@Key("TXT_GRID_NEW_ELEMENTS_CLICK_FOR_DISPLAY")
	String TXT_GRID_NEW_ELEMENTS_CLICK_FOR_DISPLAY();

	@DefaultStringValue("Neue Aufgaben")
	@Key("TXT_GRID_NEW_TASKS")
	String TXT_GRID_NEW_TASKS();

	@DefaultStringValue("Neue Aufgaben verf\u00c3\u00bcgbar! Klicken Sie hier, um diese anzuzeigen!")
	@Key("TXT_GRID_NEW_TASKS_CLICK_FOR_DISPLAY")
	String TXT_GRID_NEW_TASKS_CLICK_FOR_DISPLAY();

	@DefaultStringValue("gr\u00c3\u00b6\u00c3\u009fer")
	@Key("TXT_GROESSER")
	String TXT_GROESSER();

	@DefaultStringValue("gr\u00c3\u00b6\u00c3\u009fer oder gleich")
	@Key("TXT_GROESSER_ODER_GLEICH")
	String TXT_GROESSER_ODER_GLEICH();

	@DefaultStringValue("Gruppe")
	@Key("TXT_GROUP")
	String TXT_GROUP();

	/**
	 * This shares its default with TXT_GRIDVIEW_GROUPING. See the note on TXT_GRID_HIDE_MESSAGE.
	 */
	@DefaultStringValue("Gruppieren")
	@Key("TXT_GROUPBY")
	String TXT_GROUPBY();

	@DefaultStringValue("Gruppen")
	@Key("TXT_GROUPS")
	String TXT_GROUPS();

	@DefaultStringValue("Gruppiert nach Dokument")
	@Key("TXT_GROUP_BY_DOCUMENT")
	String TXT_GROUP_BY_DOCUMENT();

	@DefaultStringValue("Gruppiert nach Vorgang")
	@Key("TXT_GROUP_BY_PROCESS")
	String TXT_GROUP_BY_PROCESS();

	@DefaultStringValue("Gruppiert nach Vorgang/Dokument")
	@Key("TXT_GROUP_BY_PROCESS_OR_DOCUMENT")
	String TXT_GROUP_BY_PROCESS_OR_DOCUMENT();

	@DefaultStringValue("Spalte gruppieren")
	@Key("TXT_GROUP_COLUMN")
	String TXT_GROUP_COLUMN();

	@DefaultStringValue("Gruppierung entfernen")
	@Key("TXT_GROUP_COLUMN_REMOVE")
	String TXT_GROUP_COLUMN_REMOVE();

	@DefaultStringValue("Ziehen Sie einen Spaltenkopf hierhin, um zu gruppieren.")
	@Key("TXT_GROUP_DROP_PLACE")
	String TXT_GROUP_DROP_PLACE();

	@DefaultStringValue("Gruppenpostkorb")
	@Key("TXT_GROUP_WORKBASKET")
	String TXT_GROUP_WORKBASKET();

	@DefaultStringValue("Gruppenpostk\u00c3\u00b6rbe")
	@Key("TXT_GROUP_WORKBASKETS")
	String TXT_GROUP_WORKBASKETS();

	@DefaultStringValue("Titelleiste")
	@Key("TXT_HEADER_CAPTION")
	String TXT_HEADER_CAPTION();

	@DefaultStringValue("Symbol:")
	@Key("TXT_HEADER_ICON")
	String TXT_HEADER_ICON();

	@DefaultStringValue("Titel:")
	@Key("TXT_HEADER_TEXT")
	String TXT_HEADER_TEXT();

	@DefaultStringValue("Sichtbar")
	@Key("TXT_HEADER_VISIBLE")
	String TXT_HEADER_VISIBLE();

	@DefaultStringValue("hier")
	@Key("TXT_HERE")
	String TXT_HERE();

	@DefaultStringValue("Details ausblenden")
	@Key("TXT_HIDDEN_DETAILS")
	String TXT_HIDDEN_DETAILS();

	@DefaultStringValue("Gibt an, ob erweiterte Eigenschaften des Abonnements f\u00c3\u00bcr andere Benutzer angezeigt werden.")
	@Key("TXT_HIDDEN_DETAILS_TOOLTIP")
	String TXT_HIDDEN_DETAILS_TOOLTIP();

	@DefaultStringValue("Ausblenden")
	@Key("TXT_HIDE")
	String TXT_HIDE();

	@DefaultStringValue("Meldungen ausblenden")
	@Key("TXT_HIDE_MESSAGES")
	String TXT_HIDE_MESSAGES();

	@DefaultStringValue("Hierarchische Trefferliste")
	@Key("TXT_HIERARCHICAL_GRID_VIEW")
	String TXT_HIERARCHICAL_GRID_VIEW();

	@DefaultStringValue("Volltextmarkierungen")
	@Key("TXT_HIGHLIGHT_INFO_TOGGLE")
	String TXT_HIGHLIGHT_INFO_TOGGLE();

	@DefaultStringValue("Hinweis")
	@Key("TXT_HINT")
	String TXT_HINT();

	/**
	 * The two-character limit is stated only in this text. If the limit enforced elsewhere
	 * changes, this message and its translations must be updated to match.
	 */
	@DefaultStringValue("Der W\u00c3\u00a4hrungsbetrag enth\u00c3\u00a4lt mehr als zwei Zeichen hinter dem Trennzeichen.")
	@Key("TXT_HINTER_DEM_KOMMA")
	String TXT_HINTER_DEM_KOMMA();

	/**
	 * This is a hint shown to whoever configures an embedded page. The text states that the page
	 * itself must allow being framed.
	 */
	@DefaultStringValue("Die referenzierte Webseite muss die Anzeige in einem Iframe unterst\u00c3\u00bctzen")
	@Key("TXT_HINT_IFRAME")
	String TXT_HINT_IFRAME();

	/**
	 * The three TXT_HISTORYEVENT_ entries each take a workbasket name in place of %1, inserted by
	 * the caller.
	 */
	@DefaultStringValue("Im Postkorb: %1")
	@Key("TXT_HISTORYEVENT_ACCEPTED")
	String TXT_HISTORYEVENT_ACCEPTED();

	@DefaultStringValue("Empf\u00c3\u00a4nger-Postkorb: %1")
	@Key("TXT_HISTORYEVENT_RECEIVED")
	String TXT_HISTORYEVENT_RECEIVED();

	@DefaultStringValue("Aus Postkorb: %1")
	@Key("TXT_HISTORYEVENT_SENT")
	String TXT_HISTORYEVENT_SENT();

	@DefaultStringValue("Akzeptiert")
	@Key("TXT_HISTORY_DESC_ACCEPTED")
	String TXT_HISTORY_DESC_ACCEPTED();

	@DefaultStringValue("Erstellung")
	@Key("TXT_HISTORY_DESC_CREATED")
	String TXT_HISTORY_DESC_CREATED();

	@DefaultStringValue("Delegiert")
	@Key("TXT_HISTORY_DESC_DELEGATED")
	String TXT_HISTORY_DESC_DELEGATED();

	@DefaultStringValue("Dokument ge\u00c3\u00a4ndert")
	@Key("TXT_HISTORY_DESC_DOC_CHANGED")
	String TXT_HISTORY_DESC_DOC_CHANGED();

	@DefaultStringValue("Dokument erstellt")
	@Key("TXT_HISTORY_DESC_DOC_CREATED")
	String TXT_HISTORY_DESC_DOC_CREATED();

	@DefaultStringValue("Dokument gel\u00c3\u00b6scht")
	@Key("TXT_HISTORY_DESC_DOC_DELETED")
	String TXT_HISTORY_DESC_DOC_DELETED();

	@DefaultStringValue("Prozessdefinition ge\u00c3\u00a4ndert")
	@Key("TXT_HISTORY_DESC_PI_CHANGED")
	String TXT_HISTORY_DESC_PI_CHANGED();

	@DefaultStringValue("Zugestellt")
	@Key("TXT_HISTORY_DESC_RECEIVED")
	String TXT_HISTORY_DESC_RECEIVED();

	@DefaultStringValue("Freigegeben")
	@Key("TXT_HISTORY_DESC_RELEASED")
	String TXT_HISTORY_DESC_RELEASED();

	@DefaultStringValue("Aufgabe kopiert")
	@Key("TXT_HISTORY_DESC_WI_COPIED")
	String TXT_HISTORY_DESC_WI_COPIED();

	@DefaultStringValue("Wiedervorlage aufgehoben")
	@Key("TXT_HISTORY_DESC_WI_RESUMED")
	String TXT_HISTORY_DESC_WI_RESUMED();

	@DefaultStringValue("Wiedervorlage gesetzt")
	@Key("TXT_HISTORY_DESC_WI_SUSPENDED")
	String TXT_HISTORY_DESC_WI_SUSPENDED();

	@DefaultStringValue("Prozessobjekt")
	@Key("TXT_HISTORY_PROCESS_OBJECT")
	String TXT_HISTORY_PROCESS_OBJECT();

	@DefaultStringValue("Trefferliste")
	@Key("TXT_HITLIST")
	String TXT_HITLIST();

	@DefaultStringValue("Kein Treffer")
	@Key("TXT_HITLIST_NO_RESULTS")
	String TXT_HITLIST_NO_RESULTS();

	/**
	 * This and TXT_HIT_LIMIT_TOOLTIP form a label-and-tooltip pair for the same setting, so they
	 * should be changed together.
	 */
	@DefaultStringValue("Maximale Gesamtzahl")
	@Key("TXT_HIT_LIMIT")
	String TXT_HIT_LIMIT();

	@DefaultStringValue("Gibt die maximale Gesamtzahl f\u00c3\u00bcr die Suche an.")
	@Key("TXT_HIT_LIMIT_TOOLTIP")
	String TXT_HIT_LIMIT_TOOLTIP();

	@DefaultStringValue("Stunde(n)")
	@Key("TXT_HOURS")
	String TXT_HOURS();

}
