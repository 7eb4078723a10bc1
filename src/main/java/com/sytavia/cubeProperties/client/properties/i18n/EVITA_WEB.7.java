package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized UI string accessors, each returning a display text for a key.
 */
public interface EVITA_WEB extends Constants
{
	@DefaultStringValue( "Favoriten" ) @Key( "RBN_GROUP_FAVORITES" )
	public String RBN_GROUP_FAVORITES();
	@DefaultStringValue( "Treffer ausgeben" ) @Key( "RBN_HITOUTPUT" )
	public String RBN_HITOUTPUT();
	@DefaultStringValue( "Eigene Projekte" ) @Key( "RBN_MY_PROJECTS_GROUP" )
	public String RBN_MY_PROJECTS_GROUP();
	@DefaultStringValue( "Dokumente ausgeben" ) @Key( "RBN_OUTPUT_DOCS" )
	public String RBN_OUTPUT_DOCS();
	/**
	 * The default value is compiled into the client as written, so any locale without this key
	 * shows exactly these characters.
	 */
	@DefaultStringValue( "VerÃ¶ffentlichen" ) @Key( "RBN_PUBLISH_WORKING_VERSION" )
	public String RBN_PUBLISH_WORKING_VERSION();
	@DefaultStringValue( "Reporting" ) @Key( "RBN_REPORTING_SELECT" )
	public String RBN_REPORTING_SELECT();
	@DefaultStringValue( "Trefferlistenlayout" ) @Key( "RBN_RESULTLIST_LAYOUT" )
	public String RBN_RESULTLIST_LAYOUT();
	@DefaultStringValue( "Suchoperationen" ) @Key( "RBN_SEARCH_ACTIONGROUP" )
	public String RBN_SEARCH_ACTIONGROUP();
	@DefaultStringValue( "Suchdialoge" ) @Key( "RBN_SEARCH_SELECT" )
	public String RBN_SEARCH_SELECT();
	@DefaultStringValue( "Treffer anzeigen" ) @Key( "RBN_SHOW_HITS" )
	public String RBN_SHOW_HITS();
	@DefaultStringValue( "Dokumentversionen" ) @Key( "RBN_VERSION_VIEW" )
	public String RBN_VERSION_VIEW();
	@DefaultStringValue( "Dokumente anzeigen" ) @Key( "RBN_VIEW_DOCS" )
	public String RBN_VIEW_DOCS();
	@DefaultStringValue( "Postkorb" ) @Key( "RBN_WB" )
	public String RBN_WB();
	/**
	 * This key and RBN_WB_SELECT share the same base text; only the parenthesised suffix tells the
	 * two entries apart on screen.
	 */
	@DefaultStringValue( "PostkÃ¶rbe (neu)" ) @Key( "RBN_WB_CSB_SELECT" )
	public String RBN_WB_CSB_SELECT();
	@DefaultStringValue( "PostkÃ¶rbe" ) @Key( "RBN_WB_SELECT" )
	public String RBN_WB_SELECT();
	@DefaultStringValue( "Suche" ) @Key( "RBN_WFSEARCH" )
	public String RBN_WFSEARCH();
	@DefaultStringValue( "Automatisch anzeigen" ) @Key( "RBN_WI_AUTOOPEN" )
	public String RBN_WI_AUTOOPEN();
	@DefaultStringValue( "Vorgang" ) @Key( "RBN_WORKITEM" )
	public String RBN_WORKITEM();
	@DefaultStringValue( "Aufgabenliste" ) @Key( "RBN_WORKITEMSLIST" )
	public String RBN_WORKITEMSLIST();
	@DefaultStringValue( "Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR" )
	public String REPORT_CHART_TYPE_BAR();
	@DefaultStringValue( "Hierarchisches Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR_HIERARCHICAL" )
	public String REPORT_CHART_TYPE_BAR_HIERARCHICAL();
	@DefaultStringValue( "Gestapeltes Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR_STACKED" )
	public String REPORT_CHART_TYPE_BAR_STACKED();
	@DefaultStringValue( "Gestapeltes, hierarchisches Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL" )
	public String REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL();
	@DefaultStringValue( "Blasendiagramm" ) @Key( "REPORT_CHART_TYPE_BUBBLE_CHART" )
	public String REPORT_CHART_TYPE_BUBBLE_CHART();
	@DefaultStringValue( "Liniendiagramm" ) @Key( "REPORT_CHART_TYPE_LINE_CHART" )
	public String REPORT_CHART_TYPE_LINE_CHART();
	/**
	 * The key name and the default text differ on purpose in the sense that matters to callers:
	 * this entry names the table-only option in the chart-type list, so the text must stay
	 * meaningful as a non-chart choice.
	 */
	@DefaultStringValue( "Tabelle" ) @Key( "REPORT_CHART_TYPE_NO_CHART" )
	public String REPORT_CHART_TYPE_NO_CHART();
	@DefaultStringValue( "Ringdiagramm" ) @Key( "REPORT_CHART_TYPE_PIE_CHART" )
	public String REPORT_CHART_TYPE_PIE_CHART();
	@DefaultStringValue( "Punktdiagramm" ) @Key( "REPORT_CHART_TYPE_SCATTER_CHART" )
	public String REPORT_CHART_TYPE_SCATTER_CHART();
	/**
	 * This is a full sentence shown as a message, not a label. Translations should keep it a
	 * complete sentence ending in a full stop.
	 */
	@DefaultStringValue( "Die Operation ist nicht mÃ¶glich, da die Akte geÃ¶ffnet ist." ) @Key( "RETENTIONHOLD_ACTION_NOT_POSSIBLE" )
	public String RETENTIONHOLD_ACTION_NOT_POSSIBLE();
	@DefaultStringValue( "Alle Register anzeigen" ) @Key( "SHOW_ALL_FOLDERS_TOOL_TIP" )
	public String SHOW_ALL_FOLDERS_TOOL_TIP();
	@DefaultStringValue( "Deskriptoren einblenden" ) @Key( "SHOW_DESCRIPTORS" )
	public String SHOW_DESCRIPTORS();
	@DefaultStringValue( "Anzeige des MenÃ¼bands in persÃ¶nlichen Dashboards" ) @Key( "SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS" )
	public String SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS();
	@DefaultStringValue( "Anzeige des MenÃ¼bands in Ã¶ffentlichen Dashboards" ) @Key( "SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS" )
	public String SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS();
	@DefaultStringValue( "Vorschau ausschalten" ) @Key( "TEXT_TURN_OFF_PREVIEW" )
	public String TEXT_TURN_OFF_PREVIEW();
	@DefaultStringValue( "Info" ) @Key( "TITLE_ABOUT" )
	public String TITLE_ABOUT();
	/**
	 * TITLE_DELEGATE and TOOLTIP_DELEGATE have the same default text but separate keys. A locale
	 * may translate the title and the tooltip differently, so the two must not be merged into one
	 * accessor.
	 */
	@DefaultStringValue( "Delegieren" ) @Key( "TITLE_DELEGATE" )
	public String TITLE_DELEGATE();
	@DefaultStringValue( "Favorit" ) @Key( "TITLE_FAVORITE" )
	public String TITLE_FAVORITE();
	@DefaultStringValue( "Freigeben" ) @Key( "TITLE_RELEASE" )
	public String TITLE_RELEASE();
	@DefaultStringValue( "Kopieren" ) @Key( "TITLE_SENDCC" )
	public String TITLE_SENDCC();
	@DefaultStringValue( "Aufgabenname" ) @Key( "TITLE_WI_FAV_NAME" )
	public String TITLE_WI_FAV_NAME();
	@DefaultStringValue( "ActiveX-Fenster" ) @Key( "TOOLTIP_ACTIVEX_VIEW" )
	public String TOOLTIP_ACTIVEX_VIEW();
	@DefaultStringValue( "Dokument zu Favoriten hinzufÃ¼gen" ) @Key( "TOOLTIP_ADDDOCTOFAV" )
	public String TOOLTIP_ADDDOCTOFAV();
	@DefaultStringValue( "Trefferliste zu Favoriten hinzufÃ¼gen" ) @Key( "TOOLTIP_ADDRLTOFAV" )
	public String TOOLTIP_ADDRLTOFAV();
	@DefaultStringValue( "Zu Favoriten hinzufÃ¼gen" ) @Key( "TOOLTIP_ADDTOFAV" )
	public String TOOLTIP_ADDTOFAV();
	@DefaultStringValue( "Aus der Zwischenablage hinzufÃ¼gen" ) @Key( "TOOLTIP_ADD_FROM_CLIPBOARD" )
	public String TOOLTIP_ADD_FROM_CLIPBOARD();
	@DefaultStringValue( "Eintrag hinzufÃ¼gen" ) @Key( "TOOLTIP_ADD_ITEM" )
	public String TOOLTIP_ADD_ITEM();
	/**
	 * The APP_TB keys are numbered 1, 3, 4, 5, 6. The numbers are lookup keys, not positions, so
	 * adding a key for 2 does not shift the others.
	 */
	@DefaultStringValue( "Abmelden" ) @Key( "TOOLTIP_APP_TB_1" )
	public String TOOLTIP_APP_TB_1();
	@DefaultStringValue( "Passwort Ã¤ndern" ) @Key( "TOOLTIP_APP_TB_3" )
	public String TOOLTIP_APP_TB_3();
	@DefaultStringValue( "Einstellungen Ã¤ndern" ) @Key( "TOOLTIP_APP_TB_4" )
	public String TOOLTIP_APP_TB_4();
	@DefaultStringValue( "Hilfe" ) @Key( "TOOLTIP_APP_TB_5" )
	public String TOOLTIP_APP_TB_5();
	@DefaultStringValue( "\u00c3\u009cber Doxis4 webCube" ) @Key( "TOOLTIP_APP_TB_6" )
	public String TOOLTIP_APP_TB_6();
	@DefaultStringValue( "Zeigt das aktuelle Dokument an" ) @Key( "TOOLTIP_ARCHIVE_DOC" )
	public String TOOLTIP_ARCHIVE_DOC();
	@DefaultStringValue( "Zeigt den aktuellen Vorgang an" ) @Key( "TOOLTIP_ARCHIVE_PROCESS" )
	public String TOOLTIP_ARCHIVE_PROCESS();
	@DefaultStringValue( "Speichert den aktuellen Vorgang" ) @Key( "TOOLTIP_ARCHIVE_SAVE" )
	public String TOOLTIP_ARCHIVE_SAVE();
	@DefaultStringValue( "Zeigt den Suchdialog fÃ¼r VorgÃ¤nge an" ) @Key( "TOOLTIP_ARCHIVE_WISEARCH" )
	public String TOOLTIP_ARCHIVE_WISEARCH();
	@DefaultStringValue( "Attribute" ) @Key( "TOOLTIP_ATTRIBUTE_LIST" )
	public String TOOLTIP_ATTRIBUTE_LIST();
	@DefaultStringValue( "ZurÃ¼ck zum Absender" ) @Key( "TOOLTIP_BACK_TO_CURRENTUSER" )
	public String TOOLTIP_BACK_TO_CURRENTUSER();
	@DefaultStringValue( "Abwesenheitsverwaltung" ) @Key( "TOOLTIP_CHANGE_ABSENCE" )
	public String TOOLTIP_CHANGE_ABSENCE();
	@DefaultStringValue( "Vorgang umprotokollieren" ) @Key( "TOOLTIP_CHANGE_PROCESS_DEF" )
	public String TOOLTIP_CHANGE_PROCESS_DEF();
	/**
	 * Despite the TOOLTIP_ prefix, this default text is a yes/no question. Callers use it as
	 * confirmation text, so translations must stay phrased as a question.
	 */
	@DefaultStringValue( "MÃ¶chten Sie den Favoriten wirklich lÃ¶schen?" ) @Key( "TOOLTIP_CLIPBOARD_DELETE_CONFIRM" )
	public String TOOLTIP_CLIPBOARD_DELETE_CONFIRM();
	@DefaultStringValue( "Zwischenablage leeren" ) @Key( "TOOLTIP_CLIPBOARD_EMPTY" )
	public String TOOLTIP_CLIPBOARD_EMPTY();
	@DefaultStringValue( "Schlie\u00c3\u009fen" ) @Key( "TOOLTIP_CLOSE" )
	public String TOOLTIP_CLOSE();
	@DefaultStringValue( "in die Zwischenablage kopieren" ) @Key( "TOOLTIP_COPY_TO_CLIPBOARD" )
	public String TOOLTIP_COPY_TO_CLIPBOARD();
	@DefaultStringValue( "In Aufgaben kopieren" ) @Key( "TOOLTIP_COPY_TO_OPEN_WORKITEMS" )
	public String TOOLTIP_COPY_TO_OPEN_WORKITEMS();
	@DefaultStringValue( "Kopie" ) @Key( "TOOLTIP_COPY_TO_WORKITEM" )
	public String TOOLTIP_COPY_TO_WORKITEM();
	@DefaultStringValue( "Delegieren" ) @Key( "TOOLTIP_DELEGATE" )
	public String TOOLTIP_DELEGATE();
	@DefaultStringValue( "LÃ¶schen" ) @Key( "TOOLTIP_DELETE" )
	public String TOOLTIP_DELETE();
	@DefaultStringValue( "Eintrag lÃ¶schen" ) @Key( "TOOLTIP_DELETE_ITEM" )
	public String TOOLTIP_DELETE_ITEM();
	/**
	 * The default contains a newline escape, so the returned string spans two lines. Whether the
	 * break shows depends on whether the widget renders it as plain text or collapses whitespace
	 * as HTML.
	 */
	@DefaultStringValue( "Bezugsobjekt\nanzeigen" ) @Key( "TOOLTIP_DISPLAY_REFOBJECT" )
	public String TOOLTIP_DISPLAY_REFOBJECT();
	@DefaultStringValue( "Dokumentliste" ) @Key( "TOOLTIP_DOCLIST" )
	public String TOOLTIP_DOCLIST();
	@DefaultStringValue( "DokumentverknÃ¼pfung lÃ¶schen" ) @Key( "TOOLTIP_DOCUMENTREF_DELETE" )
	public String TOOLTIP_DOCUMENTREF_DELETE();
	@DefaultStringValue( "Dokument aus Zwischenablage hinzufÃ¼gen" ) @Key( "TOOLTIP_DOCUMENT_ADD" )
	public String TOOLTIP_DOCUMENT_ADD();
	@DefaultStringValue( "Dokument aus dem Vorgang entfernen" ) @Key( "TOOLTIP_DOCUMENT_DELETE" )
	public String TOOLTIP_DOCUMENT_DELETE();
	@DefaultStringValue( "Hauptdokument festlegen" ) @Key( "TOOLTIP_DOCUMENT_HAUPTDOCUMENT" )
	public String TOOLTIP_DOCUMENT_HAUPTDOCUMENT();
	@DefaultStringValue( "Dokument Ã¼ber Ablageumgebung importieren" ) @Key( "TOOLTIP_DOCUMENT_IMPORT" )
	public String TOOLTIP_DOCUMENT_IMPORT();
	@DefaultStringValue( "Bearbeiten" ) @Key( "TOOLTIP_EDIT" )
	public String TOOLTIP_EDIT();
	@DefaultStringValue( "Alle Favoriten lÃ¶schen" ) @Key( "TOOLTIP_FAVS_EMPTY" )
	public String TOOLTIP_FAVS_EMPTY();
	@DefaultStringValue( "Favorit lÃ¶schen" ) @Key( "TOOLTIP_FAV_DELETE" )
	public String TOOLTIP_FAV_DELETE();
	@DefaultStringValue( "Favorit bearbeiten" ) @Key( "TOOLTIP_FAV_EDIT" )
	public String TOOLTIP_FAV_EDIT();
	@DefaultStringValue( "Favorit Ã¶ffnen" ) @Key( "TOOLTIP_FAV_OPEN" )
	public String TOOLTIP_FAV_OPEN();
	@DefaultStringValue( "Deckblatt" ) @Key( "TOOLTIP_FOLDER_COVER" )
	public String TOOLTIP_FOLDER_COVER();
	@DefaultStringValue( "Rechte" ) @Key( "TOOLTIP_FOLDER_RIGHTS" )
	public String TOOLTIP_FOLDER_RIGHTS();
	@DefaultStringValue( "Speichern" ) @Key( "TOOLTIP_FOLDER_SAVE" )
	public String TOOLTIP_FOLDER_SAVE();
	@DefaultStringValue( "MenÃ¼band ausblenden" ) @Key( "TOOLTIP_HIDE_NAVIGATION" )
	public String TOOLTIP_HIDE_NAVIGATION();
	@DefaultStringValue( "Navigationsbaum verbergen" ) @Key( "TOOLTIP_HIDE_TREE" )
	public String TOOLTIP_HIDE_TREE();
	@DefaultStringValue( "Markierte Dokumente gemeinsam anzeigen" ) @Key( "TOOLTIP_HITLIST_ASSA1" )
	public String TOOLTIP_HITLIST_ASSA1();
	@DefaultStringValue( "Markierte Dokumente getrennt anzeigen" ) @Key( "TOOLTIP_HITLIST_ASSA2" )
	public String TOOLTIP_HITLIST_ASSA2();
	@DefaultStringValue( "Auschecken" ) @Key( "TOOLTIP_HITLIST_CHECKOUT" )
	public String TOOLTIP_HITLIST_CHECKOUT();
	@DefaultStringValue( "CSV-Export" ) @Key( "TOOLTIP_HITLIST_CSVEXPORT" )
	public String TOOLTIP_HITLIST_CSVEXPORT();
	/**
	 * The DELETE / DELETE_V, REMOVE / REMOVE_V and RESTORE / RESTORE_V pairs differ only in
	 * whether predecessor versions are included. Likewise, DELETE says "unwiderruflich"
	 * (irrevocably) while REMOVE does not. Keep these distinctions in every locale, because the
	 * text is the user's only cue to how far the action reaches.
	 */
	@DefaultStringValue( "LÃ¶scht die ausgewÃ¤hlten Dokumente und Ihre VorgÃ¤ngerversionen unwiderruflich" ) @Key( "TOOLTIP_HITLIST_DELETE" )
	public String TOOLTIP_HITLIST_DELETE();
	/**
	 * TOOLTIP_HITLIST_DELETECLOSES and TOOLTIP_HITLIST_HOLD have identical default text under
	 * separate keys. Each keeps its own translation, so changing one does not change the other.
	 */
	@DefaultStringValue( "LÃ¶schsperre setzen / aufheben" ) @Key( "TOOLTIP_HITLIST_DELETECLOSES" )
	public String TOOLTIP_HITLIST_DELETECLOSES();
	@DefaultStringValue( "LÃ¶scht die ausgewÃ¤hlten Dokumente unwiderruflich" ) @Key( "TOOLTIP_HITLIST_DELETE_V" )
	public String TOOLTIP_HITLIST_DELETE_V();
	@DefaultStringValue( "Dokument exportieren" ) @Key( "TOOLTIP_HITLIST_EXPORT" )
	public String TOOLTIP_HITLIST_EXPORT();
	@DefaultStringValue( "LÃ¶schsperre setzen / aufheben" ) @Key( "TOOLTIP_HITLIST_HOLD" )
	public String TOOLTIP_HITLIST_HOLD();
	@DefaultStringValue( "Deskriptoren Ã¤ndern" ) @Key( "TOOLTIP_HITLIST_KEYCHANGE" )
	public String TOOLTIP_HITLIST_KEYCHANGE();
	@DefaultStringValue( "LÃ¶scht die ausgewÃ¤hlten Dokumente und Ihre VorgÃ¤ngerversionen" ) @Key( "TOOLTIP_HITLIST_REMOVE" )
	public String TOOLTIP_HITLIST_REMOVE();
	@DefaultStringValue( "LÃ¶scht die ausgewÃ¤hlten Dokumente" ) @Key( "TOOLTIP_HITLIST_REMOVE_V" )
	public String TOOLTIP_HITLIST_REMOVE_V();
	@DefaultStringValue( "Stellt die ausgewÃ¤hlten Dokumente und Ihre VorgÃ¤ngerversionen wieder her" ) @Key( "TOOLTIP_HITLIST_RESTORE" )
	public String TOOLTIP_HITLIST_RESTORE();
	@DefaultStringValue( "Stellt die ausgewÃ¤hlten Dokumente wieder her" ) @Key( "TOOLTIP_HITLIST_RESTORE_V" )
	public String TOOLTIP_HITLIST_RESTORE_V();
	/**
	 * The SEND_ATTACHMENT and SEND_LINK texts must remain distinguishable, since both actions send
	 * by e-mail and differ only in what is sent.
	 */
	@DefaultStringValue( "Dokument als Anlage einer E-Mail versenden" ) @Key( "TOOLTIP_HITLIST_SEND_ATTACHMENT" )
	public String TOOLTIP_HITLIST_SEND_ATTACHMENT();
	@DefaultStringValue( "DokumentverknÃ¼pfung per E-Mail versenden" ) @Key( "TOOLTIP_HITLIST_SEND_LINK" )
	public String TOOLTIP_HITLIST_SEND_LINK();
	@DefaultStringValue( "Akte mit Schreibzugriff anzeigen" ) @Key( "TOOLTIP_HITLIST_SHOWFOLDER_LOCKED" )
	public String TOOLTIP_HITLIST_SHOWFOLDER_LOCKED();
	@DefaultStringValue( "Dokument anzeigen" ) @Key( "TOOLTIP_HITLIST_TB_1" )
	public String TOOLTIP_HITLIST_TB_1();
}
