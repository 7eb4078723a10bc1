package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized UI string constants with German default texts, from the navigation bar
 * and title texts through tooltips and upload messages to the validation error texts.
 */
public interface EVITA_WEB extends Constants
{
    @DefaultStringValue("Navigationsleiste aufgeklappt lassen")
    @Key("TXT_TINY_NAVIGATIONBAR_DISABLE") String TXT_TINY_NAVIGATIONBAR_DISABLE(); 

    @DefaultStringValue("Kompakte Navigationsleiste anzeigen")
    @Key("TXT_TINY_NAVIGATIONBAR_ENABLE") String TXT_TINY_NAVIGATIONBAR_ENABLE(); 

    @DefaultStringValue("Ablage")
    @Key("TXT_TITLE_ARCHIVE")		String TXT_TITLE_ARCHIVE();

    @DefaultStringValue("Datum ausw\u00c3\u00a4hlen")
    @Key("TXT_TITLE_CALENDAR")		String TXT_TITLE_CALENDAR();

    @DefaultStringValue("Einchecken")
    @Key("TXT_TITLE_CHECKIN")		String TXT_TITLE_CHECKIN();

    @DefaultStringValue("Ablageumgebung")
    @Key("TXT_TITLE_FILING_ENVIRONMENTS") String TXT_TITLE_FILING_ENVIRONMENTS();

    @DefaultStringValue("Doxis4 webCube Suchergebnisse f\u00c3\u00bcr")
    @Key("TXT_TITLE_FLOATING_SEARCH") String TXT_TITLE_FLOATING_SEARCH();

    @DefaultStringValue("Deskriptoren")
    @Key("TXT_TITLE_KEYCHANGE")		String TXT_TITLE_KEYCHANGE();

    /**
     * The "&" is plain text in a string constant. If a caller inserts it as HTML rather than text,
     * it would need escaping there, not here.
     */
    @DefaultStringValue("Dokument & Deskriptoren")
    @Key("TXT_TITLE_KEYCHANGE2")	String TXT_TITLE_KEYCHANGE2();

    @DefaultStringValue("Deskriptor\u00c3\u00a4nderung")
    @Key("TXT_TITLE_KEYCHANGE3")	String TXT_TITLE_KEYCHANGE3();

    @DefaultStringValue("Aktenanzeige")
    @Key("TXT_TITLE_RECORDVIEW")	String TXT_TITLE_RECORDVIEW();

    @DefaultStringValue("Rechte")
    @Key("TXT_TITLE_RIGHTS_DLG")	String TXT_TITLE_RIGHTS_DLG();

    @DefaultStringValue("W\u00c3\u00a4hlen Sie eine Ablageumgebung:")
    @Key("TXT_TITLE_SELECT_FILING_ENVIRONMENT") String TXT_TITLE_SELECT_FILING_ENVIRONMENT();

    @DefaultStringValue("Wiedervorlage am:")
    @Key("TXT_TITLE_SELECT_INTERVAL") String TXT_TITLE_SELECT_INTERVAL();

    @DefaultStringValue("Prozessdefinition / Startaktivit\u00c3\u00a4t ausw\u00c3\u00a4hlen")
    @Key("TXT_TITLE_SELECT_PROCESS_DEF") String TXT_TITLE_SELECT_PROCESS_DEF();

    @DefaultStringValue("Mehr")
    @Key("TXT_TITLE_SHOW_ALL_SCROLLER_MORE") String TXT_TITLE_SHOW_ALL_SCROLLER_MORE();

    @DefaultStringValue("Wiedervorlage")
    @Key("TXT_TITLE_SUSPEND")		String TXT_TITLE_SUSPEND();

    /**
     * This has the same default text as TXT_TITLE_SUSPEND but a separate key, so a locale may
     * translate the two titles differently. Merging them would drop one of the translations.
     */
    @DefaultStringValue("Wiedervorlage")
    @Key("TXT_TITLE_SUSPENDRESUME")	String TXT_TITLE_SUSPENDRESUME();

    @DefaultStringValue("Doxis4 webCube-Trefferliste")
    @Key("TXT_TITLE_TREFFERLISTE")	String TXT_TITLE_TREFFERLISTE();

    @DefaultStringValue("Versionen")
    @Key("TXT_TITLE_VERSIONVIEW")	String TXT_TITLE_VERSIONVIEW();

    @DefaultStringValue("An")
    @Key("TXT_TO")					String TXT_TO();

    @DefaultStringValue("Kompakt")
    @Key("TXT_TOOLBAR_MODE_COMPACT") String TXT_TOOLBAR_MODE_COMPACT();

    @DefaultStringValue("Klassisch")
    @Key("TXT_TOOLBAR_MODE_NORMAL") String TXT_TOOLBAR_MODE_NORMAL();

    @DefaultStringValue("Toolbox")
    @Key("TXT_TOOLBOX")				String TXT_TOOLBOX();

    @DefaultStringValue("Klicken Sie hier, um das Datum auszuw\u00c3\u00a4hlen")
    @Key("TXT_TOOLTIP_CALENDAR")	String TXT_TOOLTIP_CALENDAR();

    /**
     * Constants return the text unchanged, so "%1" reaches the caller literally. Whoever shows
     * this tooltip must replace "%1" with the name, or the user sees the placeholder.
     */
    @DefaultStringValue("Ausgecheckt von: %1")
    @Key("TXT_TOOLTIP_CHECKED_OUT_FOREIGN") String TXT_TOOLTIP_CHECKED_OUT_FOREIGN();

    @DefaultStringValue("Notizdokument")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY") String TXT_TOOLTIP_COMMENTS_ONLY();

    @DefaultStringValue("Ausgechecktes Notizdokument")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT") String TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT();

    @DefaultStringValue("Logisch gel\u00c3\u00b6schtes Notizdokument")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_DELETED") String TXT_TOOLTIP_COMMENTS_ONLY_DELETED();

    @DefaultStringValue("Notizdokument mit L\u00c3\u00b6schsperre")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD") String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD();

    @DefaultStringValue("Ausgechecktes Notizdokument mit L\u00c3\u00b6schsperre")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT") String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT();

    @DefaultStringValue("Dokument")
    @Key("TXT_TOOLTIP_DOCUMENT")	String TXT_TOOLTIP_DOCUMENT();

    @DefaultStringValue("Ausgechecktes Dokument")
    @Key("TXT_TOOLTIP_DOCUMENT_CHECKED_OUT") String TXT_TOOLTIP_DOCUMENT_CHECKED_OUT();

    @DefaultStringValue("Logisch gel\u00c3\u00b6schtes Dokument")
    @Key("TXT_TOOLTIP_DOCUMENT_DELETED") String TXT_TOOLTIP_DOCUMENT_DELETED();

    @DefaultStringValue("Dokument mit L\u00c3\u00b6schsperre")
    @Key("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD") String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD();

    @DefaultStringValue("Ausgechecktes Dokument mit L\u00c3\u00b6schsperre")
    @Key("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT") String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT();

    @DefaultStringValue("Externes Dokument")
    @Key("TXT_TOOLTIP_EXTERNAL")	String TXT_TOOLTIP_EXTERNAL();

    @DefaultStringValue("Akte")
    @Key("TXT_TOOLTIP_FOLDER")		String TXT_TOOLTIP_FOLDER();

    @DefaultStringValue("Logisch gel\u00c3\u00b6schte Akte")
    @Key("TXT_TOOLTIP_FOLDER_DELETED") String TXT_TOOLTIP_FOLDER_DELETED();

    @DefaultStringValue("Akte mit L\u00c3\u00b6schsperre")
    @Key("TXT_TOOLTIP_FOLDER_RETENTIONHOLD") String TXT_TOOLTIP_FOLDER_RETENTIONHOLD();

    @DefaultStringValue("Indexkarte")
    @Key("TXT_TOOLTIP_INDEX")		String TXT_TOOLTIP_INDEX();

    @DefaultStringValue("Ausgecheckte Indexkarte")
    @Key("TXT_TOOLTIP_INDEX_CHECKED_OUT") String TXT_TOOLTIP_INDEX_CHECKED_OUT();

    @DefaultStringValue("Logisch gel\u00c3\u00b6schte Indexkarte")
    @Key("TXT_TOOLTIP_INDEX_DELETED") String TXT_TOOLTIP_INDEX_DELETED();

    @DefaultStringValue("Indexkarte mit L\u00c3\u00b6schsperre")
    @Key("TXT_TOOLTIP_INDEX_RETENTIONHOLD") String TXT_TOOLTIP_INDEX_RETENTIONHOLD();

    @DefaultStringValue("Ausgecheckte Indexkarte mit L\u00c3\u00b6schsperre")
    @Key("TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT") String TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT();

    @DefaultStringValue("Alle ausw\u00c3\u00a4hlen/Auswahl aufheben")
    @Key("TXT_TOOLTIP_SELECTALL")	String TXT_TOOLTIP_SELECTALL();

    @DefaultStringValue("Aufgabe")
    @Key("TXT_TOOLTIP_TASK")		String TXT_TOOLTIP_TASK();

    @DefaultStringValue("Exklusiv ge\u00c3\u00b6ffnet")
    @Key("TXT_TOOLTIP_TASK_LOCKED_SELF") String TXT_TOOLTIP_TASK_LOCKED_SELF();

    @DefaultStringValue("Einstellungen f\u00c3\u00bcr die Schnellzugriffsleiste")
    @Key("TXT_TOP_NAVIGATION")		String TXT_TOP_NAVIGATION();

    @DefaultStringValue("Gesamt")
    @Key("TXT_TOTAL")				String TXT_TOTAL();

    /**
     * "%1" stands for the rating count and is not filled in by GWT. For a count of 5, the caller
     * must turn "Insgesamt %1 Bewertungen" into "Insgesamt 5 Bewertungen".
     */
    @DefaultStringValue("Insgesamt %1 Bewertungen")
    @Key("TXT_TOTAL_RATINGS")		String TXT_TOTAL_RATINGS();

    @DefaultStringValue("Navigationsbaum ausblenden")
    @Key("TXT_TREE_HIDE")			String TXT_TREE_HIDE();

    @DefaultStringValue("Navigationsbaum einblenden")
    @Key("TXT_TREE_SHOW")			String TXT_TREE_SHOW();

    @DefaultStringValue("Wie viele Eintr\u00c3\u00a4ge d\u00c3\u00bcrfen in der Trefferliste angezeigt werden?")
    @Key("TXT_TREFFERLISTE")		String TXT_TREFFERLISTE();

    @DefaultStringValue("Typ")
    @Key("TXT_TYPE")				String TXT_TYPE();

    /**
     * The lowercase "und" is for joining inside a sentence, so translations should keep it
     * lowercase and without surrounding spaces.
     */
    @DefaultStringValue("und")
    @Key("TXT_UND")					String TXT_UND();

    @DefaultStringValue("R\u00c3\u00bcckg\u00c3\u00a4ngig machen")
    @Key("TXT_UNDO")				String TXT_UNDO();

    /**
     * The text contains two spaces after the first sentence. Translations are read from their own
     * files, so this spacing does not carry over to them.
     */
    @DefaultStringValue("Alle \u00c3\u0084nderungen des ausgecheckten Dokuments im lokalen Speicher w\u00c3\u00bcrden verworfen.  M\u00c3\u00b6chten Sie das Auschecken wirklich r\u00c3\u00bcckg\u00c3\u00a4ngig machen?")
    @Key("TXT_UNDO_CHECKOUT_CONFIRM") String TXT_UNDO_CHECKOUT_CONFIRM();

    @DefaultStringValue("R\u00c3\u00bcckg\u00c3\u00a4ngig")
    @Key("TXT_UNDO_CHECKOUT_DOCUMENT") String TXT_UNDO_CHECKOUT_DOCUMENT();

    /**
     * This is the confirmation for the case where the local copy is missing.
     * TXT_UNDO_CHECKOUT_CONFIRM covers the case where local changes exist. Both ask the same
     * closing question.
     */
    @DefaultStringValue("Das ausgecheckte Dokument konnte im lokalen Speicher nicht gefunden werden. M\u00c3\u00b6chten Sie das Auschecken wirklich r\u00c3\u00bcckg\u00c3\u00a4ngig machen?")
    @Key("TXT_UNDO_CHECKOUT_FILENOTFOUND") String TXT_UNDO_CHECKOUT_FILENOTFOUND();

    @DefaultStringValue("Dokument wiederer\u00c3\u00b6ffnen")
    @Key("TXT_UNFREEZE_DOCUMENT")	String TXT_UNFREEZE_DOCUMENT();

    @DefaultStringValue("Gruppierung aufheben")
    @Key("TXT_UNGROUPBY")			String TXT_UNGROUPBY();

    /**
     * The key spellings GROBBUCHSTABE and UNGULTIG are part of the lookup key. Locale files must
     * use them exactly as written.
     */
    @DefaultStringValue("ung\u00c3\u00bcltiger Gro\u00c3\u009fbuchstabe")
    @Key("TXT_UNGULTIGER_GROBBUCHSTABE") String TXT_UNGULTIGER_GROBBUCHSTABE();

    @DefaultStringValue("ung\u00c3\u00bcltiger Kleinbuchstabe")
    @Key("TXT_UNGULTIGER_KLEINBUCHSTABE") String TXT_UNGULTIGER_KLEINBUCHSTABE();

    @DefaultStringValue("ung\u00c3\u00bcltiges Zeichen")
    @Key("TXT_UNGULTIGES_ZEICHEN")	String TXT_UNGULTIGES_ZEICHEN();

    @DefaultStringValue("Einheit")
    @Key("TXT_UNIT")				String TXT_UNIT();

    @DefaultStringValue("Einheiten")
    @Key("TXT_UNITS")				String TXT_UNITS();

    @DefaultStringValue("Unbekannt")
    @Key("TXT_UNKNOWN")				String TXT_UNKNOWN();

    @DefaultStringValue("Die Aufgabe wurde von dieser Applikation gesperrt. M\u00c3\u00b6chten Sie die Sperre aufheben und die Aufgabe anschlie\u00c3\u009fend \u00c3\u00b6ffnen?")
    @Key("TXT_UNLOCK_OPENWI")		String TXT_UNLOCK_OPENWI();

    @DefaultStringValue("Die Sperre f\u00c3\u00bcr die Aufgabe konnte nicht aufgehoben werden.")
    @Key("TXT_UNLOCK_UNABLE")		String TXT_UNLOCK_UNABLE();

    @DefaultStringValue("Auswahl aufheben")
    @Key("TXT_UNSELECT")			String TXT_UNSELECT();

    @DefaultStringValue("L\u00c3\u00b6schsperre f\u00c3\u00bcr alle Dokumente und Versionen aufheben")
    @Key("TXT_UNSETDELCLOSES")		String TXT_UNSETDELCLOSES();

    @DefaultStringValue("Annotationsebene bearbeiten")
    @Key("TXT_UPDATE_ANNOTATION_LAYER") String TXT_UPDATE_ANNOTATION_LAYER();

    @DefaultStringValue("Aktualisierungsintervall (Sekunden):")
    @Key("TXT_UPDATE_INTERVAL_SECONDS") String TXT_UPDATE_INTERVAL_SECONDS();

    @DefaultStringValue("Verkn\u00c3\u00bcpfung \u00c3\u00a4ndern")
    @Key("TXT_UPDATE_RELATIONSHIP")	String TXT_UPDATE_RELATIONSHIP();

    /**
     * This text starts lowercase and ends with a period, unlike TXT_UPLOADED2. Its form suits the
     * end of a sentence built by the caller.
     */
    @DefaultStringValue("hochgeladen.")
    @Key("TXT_UPLOADED")			String TXT_UPLOADED();

    @DefaultStringValue("Hochgeladen")
    @Key("TXT_UPLOADED2")			String TXT_UPLOADED2();

    @DefaultStringValue("Hochgeladene Dateien")
    @Key("TXT_UPLOADED_DOCUMENTS")	String TXT_UPLOADED_DOCUMENTS();

    @DefaultStringValue("Das Dokument wurde erfolgreich hochgeladen. Es wird nun abgelegt.")
    @Key("TXT_UPLOAD_READY_ARCHIVING") String TXT_UPLOAD_READY_ARCHIVING();

    @DefaultStringValue("Manuelles Hochladen nach dem Bearbeiten")
    @Key("TXT_UPLOAD_TEMPLATE_MANUALLY") String TXT_UPLOAD_TEMPLATE_MANUALLY();

    @DefaultStringValue("URL")
    @Key("TXT_URL")					String TXT_URL();

    @DefaultStringValue("Verwendung")
    @Key("TXT_USAGE")				String TXT_USAGE();

    @DefaultStringValue("Gibt die Verwendung der Suche an.")
    @Key("TXT_USAGE_TOOLTIP")		String TXT_USAGE_TOOLTIP();

    @DefaultStringValue("Benutzer")
    @Key("TXT_USER")				String TXT_USER();

    /**
     * "%1" is left for the caller to replace with the count of failed attempts.
     */
    @DefaultStringValue("Fehlgeschlagene Anmeldeversuche: %1")
    @Key("TXT_USER_FAILED_LOGIN_ATTEMPTS") String TXT_USER_FAILED_LOGIN_ATTEMPTS();

    /**
     * "%1" is left for the caller to replace with the time of the last failed login, formatted by
     * the caller.
     */
    @DefaultStringValue("Letzte fehlgeschlagene Anmeldung: %1")
    @Key("TXT_USER_LAST_FAILED_LOGIN") String TXT_USER_LAST_FAILED_LOGIN();

    /**
     * "%1" is left for the caller to replace, in the same way as TXT_USER_LAST_FAILED_LOGIN.
     */
    @DefaultStringValue("Letzte erfolgreiche Anmeldung: %1")
    @Key("TXT_USER_LAST_SUCCESSFUL_LOGIN") String TXT_USER_LAST_SUCCESSFUL_LOGIN();

    @DefaultStringValue("Doxis4 smartCube installieren")
    @Key("TXT_USER_MENU_INSTALL_SMARTCUBE") String TXT_USER_MENU_INSTALL_SMARTCUBE();

    @DefaultStringValue("Applet verwenden")
    @Key("TXT_USE_APPLET")			String TXT_USE_APPLET();

    @DefaultStringValue("Als Standard-Repr\u00c3\u00a4sentation festlegen")
    @Key("TXT_USE_AS_DEFAULT_REPRESENTATION") String TXT_USE_AS_DEFAULT_REPRESENTATION();

    @DefaultStringValue("Webbrowser verwenden")
    @Key("TXT_USE_BROWSER")			String TXT_USE_BROWSER();

    @DefaultStringValue("Kompaktes Men\u00c3\u00bcband verwenden")
    @Key("TXT_USE_COMPACT_TOOLBAR")	String TXT_USE_COMPACT_TOOLBAR();

    @DefaultStringValue("Verwenden")
    @Key("TXT_USE_IT")				String TXT_USE_IT();

    @DefaultStringValue("Klassisches Men\u00c3\u00bcband verwenden")
    @Key("TXT_USE_NORMAL_TOOLBAR")	String TXT_USE_NORMAL_TOOLBAR();

    @DefaultStringValue("Doxis4 smartCube verwenden")
    @Key("TXT_USE_SMART_CUBE")		String TXT_USE_SMART_CUBE();

    /**
     * The key says USE_THIS_VERSION, but the default text says the previous version is
     * overwritten. Translators should follow the text, since the key only serves for lookup.
     */
    @DefaultStringValue("Vorherige Version \u00c3\u00bcberschreiben")
    @Key("TXT_USE_THIS_VERSION")	String TXT_USE_THIS_VERSION();

    /**
     * The three VALIDATIONERROR titles name the dialog where validation failed: filing, descriptor
     * change, or the record cover sheet. Keep one per dialog when adding another.
     */
    @DefaultStringValue("Validierungsfehler beim Ablegen")
    @Key("TXT_VALIDATIONERROR_ARCHIVE") String TXT_VALIDATIONERROR_ARCHIVE();

    @DefaultStringValue("Validierungsfehler bei Deskriptor\u00c3\u00a4nderung")
    @Key("TXT_VALIDATIONERROR_KEYCHANGE") String TXT_VALIDATIONERROR_KEYCHANGE();

    @DefaultStringValue("Validierungsfehler im Aktendeckblatt")
    @Key("TXT_VALIDATIONERROR_RECORDDIALOG") String TXT_VALIDATIONERROR_RECORDDIALOG();

}
