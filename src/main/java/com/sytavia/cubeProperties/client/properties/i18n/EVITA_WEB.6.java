package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants
{
    @DefaultStringValue("Ung\u00c3\u00bcltiger Workflow-Teilnehmer.")
    @Key("IDS_ERR_NOPARTICIPANT")
    String IDS_ERR_NOPARTICIPANT();
    
    @DefaultStringValue("Ung\u00c3\u00bcltige Operation bei der Verwaltung von Postkorb-Mitgliedern")
    @Key("IDS_ERR_NOTWBMEMBER")
    String IDS_ERR_NOTWBMEMBER();
    
    @DefaultStringValue("Sie sind nicht berechtigt, diesen Deskriptor zu bearbeiten.")
    @Key("IDS_ERR_NOTWRITEABLE")
    String IDS_ERR_NOTWRITEABLE();
    
    @DefaultStringValue("Ung\u00c3\u00bcltiger Verweis auf ein Workflow-Dokument.")
    @Key("IDS_ERR_NOWFLDOC")
    String IDS_ERR_NOWFLDOC();
    
    @DefaultStringValue("Ung\u00c3\u00bcltiger Verweis auf ein Workflow-Objekt.")
    @Key("IDS_ERR_NOWFLOBJ")
    String IDS_ERR_NOWFLOBJ();
    
    @DefaultStringValue("Ung\u00c3\u00bcltige Version einer Prozessdefinition")
    @Key("IDS_ERR_NOWFLPDV")
    String IDS_ERR_NOWFLPDV();
    
    @DefaultStringValue("Ung\u00c3\u00bcltiger Verweis auf eine Aufgabe.")
    @Key("IDS_ERR_NOWFLWORKITEM")
    String IDS_ERR_NOWFLWORKITEM();
    
    @DefaultStringValue("Ung\u00c3\u00bcltige Workflow-Operation. Das Workflow-Objekt wurde bereits ge\u00c3\u00a4ndert.")
    @Key("IDS_ERR_OBJDIRTY")
    String IDS_ERR_OBJDIRTY();
    
    /**
     * The default ends with a space, which becomes part of the displayed value. Anything that
     * appends text to this message relies on that spacing.
     */
    @DefaultStringValue("Diese Operation kann nicht fortgesetzt werden, da die zugeordnete Prozessdefinition ung\u00c3\u00bcltig ist. ")
    @Key("IDS_ERR_PCCNOTVALID")
    String IDS_ERR_PCCNOTVALID();
    
    @DefaultStringValue("Der Empf\u00c3\u00a4nger ist bereits in der Liste der vordefinierten Empf\u00c3\u00a4nger vorhanden.")
    @Key("IDS_ERR_PREDEFINEDRECEIVERSTR")
    String IDS_ERR_PREDEFINEDRECEIVERSTR();
    
    @DefaultStringValue("Dieser Benutzer hat keinen pers\u00c3\u00b6nlichen Postkorb.")
    @Key("IDS_NO_PERSONAL_WB")
    String IDS_NO_PERSONAL_WB();
    
    @DefaultStringValue("Eine E-Mail pro Ergebnismenge und Empf\u00c3\u00a4nger")
    @Key("KEY_EMAIL_PER_INSTANCE_AND_RECEIVER")
    String KEY_EMAIL_PER_INSTANCE_AND_RECEIVER();
    
    @DefaultStringValue("M\u00c3\u00b6chten Sie die Spalte wirklich l\u00c3\u00b6schen?")
    @Key("MSG_DELETE_COLUMN")
    String MSG_DELETE_COLUMN();
    
    @DefaultStringValue("M\u00c3\u00b6chten Sie das Dokument wirklich l\u00c3\u00b6schen?")
    @Key("MSG_DELETE_DOC")
    String MSG_DELETE_DOC();
    
    @DefaultStringValue("M\u00c3\u00b6chten Sie die Eintr\u00c3\u00a4ge l\u00c3\u00b6schen?")
    @Key("MSG_DELETE_ITEMS")
    String MSG_DELETE_ITEMS();
    
    @DefaultStringValue("M\u00c3\u00b6chten Sie die Aufgabe wirklich l\u00c3\u00b6schen?")
    @Key("MSG_DELETE_WI")
    String MSG_DELETE_WI();
    
    @DefaultStringValue("M\u00c3\u00b6chten Sie die Verkn\u00c3\u00bcpfung wirklich entfernen?")
    @Key("MSG_REF_DELETE")
    String MSG_REF_DELETE();
    
    @DefaultStringValue("Dokumentliste")
    @Key("NAVIGATION_DOCUMENTLIST")
    String NAVIGATION_DOCUMENTLIST();
    
    @DefaultStringValue("Hauptdokument")
    @Key("NAVIGATION_HAUPTDOCUMENT")
    String NAVIGATION_HAUPTDOCUMENT();
    
    @DefaultStringValue("Deskriptor\u00c3\u00a4nderung")
    @Key("NAVIGATION_HAUPTDOCUMENT_KEYCHANGE")
    String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE();
    
    /**
     * This repeats the text of NAVIGATION_HAUPTDOCUMENT_KEYCHANGE, and PNL_KEYCHANGE does as well.
     * The keys are kept separate so translations can differ per place. Merging them would force
     * one shared wording in every locale.
     */
    @DefaultStringValue("Deskriptor\u00c3\u00a4nderung")
    @Key("NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L")
    String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L();
    
    @DefaultStringValue("Historie")
    @Key("NAVIGATION_HISTORY")
    String NAVIGATION_HISTORY();
    
    @DefaultStringValue("Metadaten")
    @Key("NAVIGATION_METADATA")
    String NAVIGATION_METADATA();
    
    @DefaultStringValue("Allgemein")
    @Key("NAV_GENERAL")
    String NAV_GENERAL();
    
    @DefaultStringValue("Dokumente")
    @Key("NAV_SEARCH_MASKS")
    String NAV_SEARCH_MASKS();
    
    @DefaultStringValue("Papierkorb")
    @Key("NAV_SEARCH_MASKS_DELETED")
    String NAV_SEARCH_MASKS_DELETED();
    
    @DefaultStringValue("Spezielle Suchen")
    @Key("NAV_SEARCH_MASKS_SPECIAL")
    String NAV_SEARCH_MASKS_SPECIAL();
    
    @DefaultStringValue("Das Dokument kann nicht ausgecheckt werden. Nur Dokumente mit einem einzigen Content-Objekt in einer Repr\u00c3\u00a4sentation werden unterst\u00c3\u00bctzt.")
    @Key("NO_CHECKOUT")
    String NO_CHECKOUT();
    
    @DefaultStringValue("In Arbeit")
    @Key("OPTIONS_ACTIVE")
    String OPTIONS_ACTIVE();
    
    /**
     * OPTIONS_FROM and OPTIONS_TO are label texts ending in a colon, placed before the input
     * fields. Translations should keep the same shape so the layout reads consistently.
     */
    @DefaultStringValue("Von:")
    @Key("OPTIONS_FROM")
    String OPTIONS_FROM();
    
    @DefaultStringValue("Maximale Anzahl:")
    @Key("OPTIONS_LIMITED")
    String OPTIONS_LIMITED();
    
    @DefaultStringValue("Nein")
    @Key("OPTIONS_NO")
    String OPTIONS_NO();
    
    @DefaultStringValue("Wie viele Aufgaben sollen im Postkorb angezeigt werden?")
    @Key("OPTIONS_SELECT_COUNT")
    String OPTIONS_SELECT_COUNT();
    
    @DefaultStringValue("Wann wurden die anzuzeigenden Aufgaben in den Postkorb eingestellt?")
    @Key("OPTIONS_SELECT_PERIOD")
    String OPTIONS_SELECT_PERIOD();
    
    @DefaultStringValue("In welchem Bearbeitungsstatus befinden sich die anzuzeigenden Aufgaben?")
    @Key("OPTIONS_SELECT_WI_TYPE")
    String OPTIONS_SELECT_WI_TYPE();
    
    @DefaultStringValue("Anzahl ist unbegrenzt")
    @Key("OPTIONS_SHOW_ALL")
    String OPTIONS_SHOW_ALL();
    
    /**
     * This is a label that ends in a colon and precedes a count field, unlike OPTIONS_SHOW_ALL,
     * which stands alone as a choice.
     */
    @DefaultStringValue("Die Anzahl ist begrenzt auf:")
    @Key("OPTIONS_SHOW_COUNT")
    String OPTIONS_SHOW_COUNT();
    
    @DefaultStringValue("Auf Wiedervorlage")
    @Key("OPTIONS_SUSPENDED")
    String OPTIONS_SUSPENDED();
    
    @DefaultStringValue("Bis:")
    @Key("OPTIONS_TO")
    String OPTIONS_TO();
    
    @DefaultStringValue("Unbegrenzt")
    @Key("OPTIONS_UNLIMITED")
    String OPTIONS_UNLIMITED();
    
    @DefaultStringValue("Ja")
    @Key("OPTIONS_YES")
    String OPTIONS_YES();
    
    @DefaultStringValue("Immer")
    @Key("OPTION_ALWAYS")
    String OPTION_ALWAYS();
    
    @DefaultStringValue("Immer anzeigen")
    @Key("OPTION_ALWAYS_DISPLAY")
    String OPTION_ALWAYS_DISPLAY();
    
    @DefaultStringValue("Automatisch")
    @Key("OPTION_AUTOMATIC")
    String OPTION_AUTOMATIC();
    
    /**
     * This has the same default as OPTION_AUTOMATIC but a separate key, so each caller keeps its
     * own translatable entry.
     */
    @DefaultStringValue("Automatisch")
    @Key("OPTION_AUTOMATICALLY")
    String OPTION_AUTOMATICALLY();
    
    @DefaultStringValue("Nie")
    @Key("OPTION_NEVER")
    String OPTION_NEVER();
    
    @DefaultStringValue("Nicht anzeigen")
    @Key("OPTION_NEVER_DISPLAY")
    String OPTION_NEVER_DISPLAY();
    
    @DefaultStringValue("Bei geringer Gr\u00C3\u00B6\u00C3\u009Fe")
    @Key("OPTION_SMALLVIEW")
    String OPTION_SMALLVIEW();
    
    @DefaultStringValue("Optimiert f\u00c3\u00bcr Touch")
    @Key("OPTION_TOUCH")
    String OPTION_TOUCH();
    
    @DefaultStringValue("UND")
    @Key("OP_AND")
    String OP_AND();
    
    @DefaultStringValue("ODER")
    @Key("OP_OR")
    String OP_OR();
    
    /**
     * Key lookup is case-sensitive, so the lowercase part of this key must match the properties
     * files exactly, as must OP_non_blank.
     */
    @DefaultStringValue("ist leer")
    @Key("OP_blank")
    String OP_blank();
    
    @DefaultStringValue("ist nicht leer")
    @Key("OP_non_blank")
    String OP_non_blank();
    
    @DefaultStringValue("Ablegen")
    @Key("PNL_ARCHIVE")
    String PNL_ARCHIVE();
    
    @DefaultStringValue("Ausrichten")
    @Key("PNL_ARRANGE")
    String PNL_ARRANGE();
    
    @DefaultStringValue("Begrenzungen")
    @Key("PNL_AUDIT_TRAIL_RANGE")
    String PNL_AUDIT_TRAIL_RANGE();
    
    @DefaultStringValue("Zur\u00c3\u00bccksetzen")
    @Key("PNL_BUTTON_REVERTMODIFICATION")
    String PNL_BUTTON_REVERTMODIFICATION();
    
    /**
     * This has the same default as RBN_DMS_SEARCH, but one is the panel button and the other the
     * ribbon entry, each with its own key.
     */
    @DefaultStringValue("Suche")
    @Key("PNL_BUTTON_SEARCH")
    String PNL_BUTTON_SEARCH();
    
    @DefaultStringValue("Ausgecheckte Dokumente")
    @Key("PNL_CHECKEDOUT_DOCS")
    String PNL_CHECKEDOUT_DOCS();
    
    @DefaultStringValue("Dokumente l\u00c3\u00b6schen/kopieren")
    @Key("PNL_CLIPBOARD_DOCUMENT_OPERATIONS")
    String PNL_CLIPBOARD_DOCUMENT_OPERATIONS();
    
    @DefaultStringValue("Erstellen")
    @Key("PNL_CREATE")
    String PNL_CREATE();
    
    @DefaultStringValue("Benutzerspezifisch")
    @Key("PNL_CUSTOM")
    String PNL_CUSTOM();
    
    @DefaultStringValue("Zeile entfernen")
    @Key("PNL_DELETE_ATTRIBUTE_ROW")
    String PNL_DELETE_ATTRIBUTE_ROW();
    
    @DefaultStringValue("Dokumentendatum")
    @Key("PNL_DOCUMENTDATE")
    String PNL_DOCUMENTDATE();
    
    @DefaultStringValue("Favoriten")
    @Key("PNL_FAVORITES")
    String PNL_FAVORITES();
    
    @DefaultStringValue("Ablageumgebung")
    @Key("PNL_FILING_ENVIRONMENT")
    String PNL_FILING_ENVIRONMENT();
    
    @DefaultStringValue("Ablageumgebungen")
    @Key("PNL_FILING_ENVIRONMENTS")
    String PNL_FILING_ENVIRONMENTS();
    
    @DefaultStringValue("Dokument abrufen")
    @Key("PNL_GET_DOCUMENT_FROM_CLIPBOARD")
    String PNL_GET_DOCUMENT_FROM_CLIPBOARD();
    
    @DefaultStringValue("Ansicht")
    @Key("PNL_GRID_LAYOUT")
    String PNL_GRID_LAYOUT();
    
    /**
     * PNL_HITSCOUNT and PNL_HITS_COUNT are distinct keys with different defaults. Only the
     * underscore tells them apart, so check which one a caller uses before editing either.
     */
    @DefaultStringValue("Treffer")
    @Key("PNL_HITSCOUNT")
    String PNL_HITSCOUNT();
    
    @DefaultStringValue("Trefferzahl")
    @Key("PNL_HITS_COUNT")
    String PNL_HITS_COUNT();
    
    @DefaultStringValue("Spalte hinzuf\u00c3\u00bcgen")
    @Key("PNL_INSERT_ATTRIBUTE_COLUMN")
    String PNL_INSERT_ATTRIBUTE_COLUMN();
    
    @DefaultStringValue("Zeile hinzuf\u00c3\u00bcgen")
    @Key("PNL_INSERT_ATTRIBUTE_ROW")
    String PNL_INSERT_ATTRIBUTE_ROW();
    
    /**
     * This is the panel label for the same action that the NAVIGATION_HAUPTDOCUMENT_KEYCHANGE
     * entries name in navigation. Its key is separate so the panel wording can be translated on
     * its own.
     */
    @DefaultStringValue("Deskriptor\u00c3\u00a4nderung")
    @Key("PNL_KEYCHANGE")
    String PNL_KEYCHANGE();
    
    @DefaultStringValue("Maximale Trefferzahl")
    @Key("PNL_MAX_HITS")
    String PNL_MAX_HITS();
    
    @DefaultStringValue("Maximale Suchzeit")
    @Key("PNL_MAX_SEARCHTIME")
    String PNL_MAX_SEARCHTIME();
    
    @DefaultStringValue("Metadaten")
    @Key("PNL_METADATA")
    String PNL_METADATA();
    
    @DefaultStringValue("\u00c3\u0096ffnen")
    @Key("PNL_OPEN")
    String PNL_OPEN();
    
    @DefaultStringValue("Aufgabe anzeigen")
    @Key("PNL_OPEN_WI")
    String PNL_OPEN_WI();
    
    @DefaultStringValue("Ausgabe")
    @Key("PNL_OUTPUT")
    String PNL_OUTPUT();
    
    @DefaultStringValue("Attribute")
    @Key("PNL_RECORD_ATTRIBUTES_GROUP")
    String PNL_RECORD_ATTRIBUTES_GROUP();
    
    @DefaultStringValue("Wiederherstellen")
    @Key("PNL_RESTORE")
    String PNL_RESTORE();
    
    @DefaultStringValue("Suchdialog")
    @Key("PNL_SEARCH")
    String PNL_SEARCH();
    
    @DefaultStringValue("Sucheinstellungen")
    @Key("PNL_SEARCHSETTINGS")
    String PNL_SEARCHSETTINGS();
    
    @DefaultStringValue("Gespeicherte Dokumente, Akten und Aufgaben")
    @Key("PNL_SEARCH_MASKS_ALL")
    String PNL_SEARCH_MASKS_ALL();
    
    @DefaultStringValue("Gel\u00c3\u00b6schte Dokumente")
    @Key("PNL_SEARCH_MASKS_DELETED")
    String PNL_SEARCH_MASKS_DELETED();
    
    @DefaultStringValue("Dokumente und Akten")
    @Key("PNL_SEARCH_MASKS_DMS")
    String PNL_SEARCH_MASKS_DMS();
    
    @DefaultStringValue("Aufgaben")
    @Key("PNL_SEARCH_MASKS_WF")
    String PNL_SEARCH_MASKS_WF();
    
    @DefaultStringValue("Versenden")
    @Key("PNL_SEND")
    String PNL_SEND();
    
    @DefaultStringValue("Aufgabe")
    @Key("PNL_TASK_OPERATIONS")
    String PNL_TASK_OPERATIONS();
    
    @DefaultStringValue("Postkorblayout")
    @Key("PNL_WBLAYOUT")
    String PNL_WBLAYOUT();
    
    @DefaultStringValue("Postkorbbegrenzungen")
    @Key("PNL_WBSETTINGS")
    String PNL_WBSETTINGS();
    
    @DefaultStringValue("Aufgabe bearbeiten / freigeben")
    @Key("PNL_WFOPERATIONS")
    String PNL_WFOPERATIONS();
    
    @DefaultStringValue("Aufgaben ausgeben")
    @Key("PNL_WFOTHERS")
    String PNL_WFOTHERS();
    
    @DefaultStringValue("Postk\u00c3\u00b6rbe")
    @Key("PNL_WORKBASKETS")
    String PNL_WORKBASKETS();
    
    @DefaultStringValue("Aufgabenliste")
    @Key("PNL_WORKITEMS_REFRESH")
    String PNL_WORKITEMS_REFRESH();
    
    /**
     * The leading space is part of the value, because this text is appended directly after a
     * dashboard name. Translations must keep it, or the name and the suffix run together.
     */
    @DefaultStringValue(" (\u00c3\u0096ffentlich)")
    @Key("PUBLIC_DASHBOARD_SUFFIX")
    String PUBLIC_DASHBOARD_SUFFIX();
    
    /**
     * The PWC_ constants are user-facing texts for separate failure cases of a password change.
     * Each key stays distinct so every case can be worded and translated on its own.
     */
    @DefaultStringValue("Verschl\u00c3\u00bcsselungsfehler")
    @Key("PWC_CIPHER_ERROR")
    String PWC_CIPHER_ERROR();
    
    @DefaultStringValue("Standard-Fehler")
    @Key("PWC_DEFAULT_ERROR")
    String PWC_DEFAULT_ERROR();
    
    @DefaultStringValue("Der angemeldete Benutzer ist nicht berechtigt, diese Operation auszuf\u00c3\u00bchren.")
    @Key("PWC_NO_ACCESS_RIGHTS")
    String PWC_NO_ACCESS_RIGHTS();
    
    @DefaultStringValue("Das Passwort wurde bereits verwendet.")
    @Key("PWC_PW_EXISTS_IN_HISTORY")
    String PWC_PW_EXISTS_IN_HISTORY();
    
    @DefaultStringValue("F\u00c3\u00bcr das neue Passwort wurde ein ung\u00c3\u00bcltiges Format verwendet.")
    @Key("PWC_PW_INVALID_FORMAT")
    String PWC_PW_INVALID_FORMAT();
    
    @DefaultStringValue("Serverfehler")
    @Key("PWC_SERVER_ERROR")
    String PWC_SERVER_ERROR();
    
    @DefaultStringValue("Zwischenablage")
    @Key("RBN_CLIPBOARD")
    String RBN_CLIPBOARD();
    
    @DefaultStringValue("Kollaboration")
    @Key("RBN_COLLABORATION_GROUP")
    String RBN_COLLABORATION_GROUP();
    
    @DefaultStringValue("Dokumente hinzuf\u00c3\u00bcgen")
    @Key("RBN_CREATE_DOCS")
    String RBN_CREATE_DOCS();
    
    @DefaultStringValue("Dashboards")
    @Key("RBN_DASHBOARD_SELECT")
    String RBN_DASHBOARD_SELECT();
    
    @DefaultStringValue("Suche")
    @Key("RBN_DMS_SEARCH")
    String RBN_DMS_SEARCH();
    
    @DefaultStringValue("Dokumente bearbeiten")
    @Key("RBN_EDIT_DOCS")
    String RBN_EDIT_DOCS();
    
    @DefaultStringValue("Treffer bearbeiten")
    @Key("RBN_EDIT_HITS")
    String RBN_EDIT_HITS();
    
    @DefaultStringValue("Ablageumgebungen")
    @Key("RBN_FILING_SELECT")
    String RBN_FILING_SELECT();
    
    @DefaultStringValue("N\u00c3\u00a4chstes Paket")
    @Key("RBN_FOLLOWSEARCH")
    String RBN_FOLLOWSEARCH();
    
    @DefaultStringValue("Volltext")
    @Key("RBN_FULLTEXT")
    String RBN_FULLTEXT();
}
