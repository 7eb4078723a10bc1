package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized UI text constants.
 */
public interface EVITA_WEB extends Constants
{

    /**
     * Constants does no formatting, so "%1" comes back literally and must be replaced by the
     * caller. Removing or renaming the marker in a translation would leave it unfilled. Every
     * locale must keep the same marker.
     */
    @DefaultStringValue("Ordner %1 wird analysiert.")
    @Key("TXT_ANALYSE_FOLDER")
    String TXT_ANALYSE_FOLDER();

    @DefaultStringValue("Passwort Ã¤ndern")
    @Key("TXT_ANDERN_PASSWORT")
    String TXT_ANDERN_PASSWORT();
    
    @DefaultStringValue("\u00c3\u0084nderung der Rolle")
    @Key("TXT_ANDERUNG_DER_ROLLE")
    String TXT_ANDERUNG_DER_ROLLE();

    /**
     * The Key value is what GWT looks up in each locale's properties file. It matches the method
     * name, so renaming the method alone keeps translations working, but changing the Key orphans
     * every existing entry. The default value is used only when no entry exists for the active
     * locale.
     */
    @DefaultStringValue("Annotationen")
    @Key("TXT_ANNOOVERVIEW_ANNOTATIONS")
    String TXT_ANNOOVERVIEW_ANNOTATIONS();

    @DefaultStringValue("Content-Objekt")
    @Key("TXT_ANNOOVERVIEW_CONTENT_OBJECT")
    String TXT_ANNOOVERVIEW_CONTENT_OBJECT();

    @DefaultStringValue("erstellt")
    @Key("TXT_ANNOOVERVIEW_CREATED")
    String TXT_ANNOOVERVIEW_CREATED();

    @DefaultStringValue("geÃ¤ndert")
    @Key("TXT_ANNOOVERVIEW_MODIFIED")
    String TXT_ANNOOVERVIEW_MODIFIED();

    @DefaultStringValue("Notiz")
    @Key("TXT_ANNOOVERVIEW_NOTE")
    String TXT_ANNOOVERVIEW_NOTE();

    @DefaultStringValue("Seite")
    @Key("TXT_ANNOOVERVIEW_PAGE")
    String TXT_ANNOOVERVIEW_PAGE();

    @DefaultStringValue("Stempeltext")
    @Key("TXT_ANNOOVERVIEW_STAMP_TEXT")
    String TXT_ANNOOVERVIEW_STAMP_TEXT();

    @DefaultStringValue("Text")
    @Key("TXT_ANNOOVERVIEW_TEXT")
    String TXT_ANNOOVERVIEW_TEXT();

    @DefaultStringValue("URL")
    @Key("TXT_ANNOOVERVIEW_URL")
    String TXT_ANNOOVERVIEW_URL();

    @DefaultStringValue("Eigenschaften...")
    @Key("TXT_ANNOTATION_OPTIONS")
    String TXT_ANNOTATION_OPTIONS();

    @DefaultStringValue("Standard-Anzeigeprogramm")
    @Key("TXT_ANZEIGEPROGRAMM_NACH_LOGIN")
    String TXT_ANZEIGEPROGRAMM_NACH_LOGIN();

    @DefaultStringValue("an Position")
    @Key("TXT_AN_POSITION")
    String TXT_AN_POSITION();

    @DefaultStringValue("Notiz und Aufgabe erstellen")
    @Key("TXT_APPLY_COMMENT_WITH_NEW_TASK")
    String TXT_APPLY_COMMENT_WITH_NEW_TASK();

    @DefaultStringValue("\u00c3\u009cbernehmen")
    @Key("TXT_APPLY_NEW_DESIGN_BUTTON")
    String TXT_APPLY_NEW_DESIGN_BUTTON();

    @DefaultStringValue("Grund")
    @Key("TXT_APPOINTMENT_DLG_REASON_LABEL")
    String TXT_APPOINTMENT_DLG_REASON_LABEL();

    @DefaultStringValue("Applikationsmetadaten erstellt")
    @Key("TXT_APP_OP_CREATE_APP_METADATA")
    String TXT_APP_OP_CREATE_APP_METADATA();

    @DefaultStringValue("Applikationsmetadaten gelÃ¶scht")
    @Key("TXT_APP_OP_DEL_APP_METADATA")
    String TXT_APP_OP_DEL_APP_METADATA();

    @DefaultStringValue("Applikationsmetadaten bearbeitet")
    @Key("TXT_APP_OP_UPDATE_APP_METADATA")
    String TXT_APP_OP_UPDATE_APP_METADATA();

    @DefaultStringValue("Ablage")
    @Key("TXT_ARCHIVE")
    String TXT_ARCHIVE();

    @DefaultStringValue("Archiviert")
    @Key("TXT_ARCHIVED")
    String TXT_ARCHIVED();

    /**
     * This is shown as a complete sentence with no placeholders, so it can be displayed directly
     * without substitution.
     */
    @DefaultStringValue("Es konnte nicht gespeichert werden, da keine Deskriptorwerte angegeben wurden.")
    @Key("TXT_ARCHIVEMASK_IST_LEER")
    String TXT_ARCHIVEMASK_IST_LEER();

    @DefaultStringValue("Dokument hier ablegen")
    @Key("TXT_ARCHIVE_DOCUMENT_HERE")
    String TXT_ARCHIVE_DOCUMENT_HERE();

    /**
     * This is shown as a label fragment. The text that follows it comes from elsewhere, so
     * translations must stay a prefix that reads correctly before that text.
     */
    @DefaultStringValue("Ablegen wie")
    @Key("TXT_ARCHIVE_RELATED_DOCUMENT")
    String TXT_ARCHIVE_RELATED_DOCUMENT();

    @DefaultStringValue("Unten anordnen")
    @Key("TXT_ARRANGE_BOTTOM")
    String TXT_ARRANGE_BOTTOM();

    @DefaultStringValue("Standard verwenden")
    @Key("TXT_ARRANGE_DEFAULT")
    String TXT_ARRANGE_DEFAULT();

    @DefaultStringValue("Links anordnen")
    @Key("TXT_ARRANGE_LEFT")
    String TXT_ARRANGE_LEFT();

    @DefaultStringValue("Rechts anordnen")
    @Key("TXT_ARRANGE_RIGHT")
    String TXT_ARRANGE_RIGHT();

    @DefaultStringValue("Oben anordnen")
    @Key("TXT_ARRANGE_TOP")
    String TXT_ARRANGE_TOP();

    @DefaultStringValue("Bewertung abgeben")
    @Key("TXT_ASSESS")
    String TXT_ASSESS();

    @DefaultStringValue("Als Hauptdokument")
    @Key("TXT_AS_MAIN_DOC")
    String TXT_AS_MAIN_DOC();

    @DefaultStringValue("Anlagen")
    @Key("TXT_ATTACHMENTS")
    String TXT_ATTACHMENTS();

    @DefaultStringValue("Anlagenliste")
    @Key("TXT_ATTACHMENT_LIST")
    String TXT_ATTACHMENT_LIST();

    @DefaultStringValue("Mindestens eine der ausgewÃ¤hlten Dateien kann nicht abgelegt werden. MÃ¶chten Sie trotzdem fortfahren?")
    @Key("TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM")
    String TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM();

    @DefaultStringValue("Audit-EintrÃ¤ge archiviert")
    @Key("TXT_AUDIT_OP_ARCHIVE_ENTRIES")
    String TXT_AUDIT_OP_ARCHIVE_ENTRIES();

    @DefaultStringValue("Aktionstyp erstellt")
    @Key("TXT_AUDIT_OP_CREATE_OP_TYPE")
    String TXT_AUDIT_OP_CREATE_OP_TYPE();

    @DefaultStringValue("Audit-EintrÃ¤ge gelÃ¶scht")
    @Key("TXT_AUDIT_OP_DELETE_ENTRIES")
    String TXT_AUDIT_OP_DELETE_ENTRIES();

    @DefaultStringValue("Audit-Kategorie bearbeitet")
    @Key("TXT_AUDIT_OP_UPDATE_CAT")
    String TXT_AUDIT_OP_UPDATE_CAT();

    @DefaultStringValue("Aktionstyp bearbeitet")
    @Key("TXT_AUDIT_OP_UPDATE_OP_TYPE")
    String TXT_AUDIT_OP_UPDATE_OP_TYPE();

    @DefaultStringValue("Kategorie")
    @Key("TXT_AUDIT_TRAIL_CATEGORY")
    String TXT_AUDIT_TRAIL_CATEGORY();

    /**
     * The numeric suffix is part of the lookup key. Callers that build the key from a category
     * number only find an entry if the suffix matches exactly. Never renumber an entry without
     * changing its source too.
     */
    @DefaultStringValue("Wartung")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1011")
    String TXT_AUDIT_TRAIL_CATEGORY_1011();

    @DefaultStringValue("Zugriffsregeln")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1041")
    String TXT_AUDIT_TRAIL_CATEGORY_1041();

    @DefaultStringValue("Aufbewahrung (auf Informationsobjekte bezogene Aktionen)")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1065")
    String TXT_AUDIT_TRAIL_CATEGORY_1065();

    @DefaultStringValue("ZusÃ¤tzliche Elemente")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1125")
    String TXT_AUDIT_TRAIL_CATEGORY_1125();

    @DefaultStringValue("Agent-Verwaltung")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1150")
    String TXT_AUDIT_TRAIL_CATEGORY_1150();

    @DefaultStringValue("Privilegiertes LÃ¶schen")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1220")
    String TXT_AUDIT_TRAIL_CATEGORY_1220();

    @DefaultStringValue("LÃ¶schauftrÃ¤ge (allgemein)")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1230")
    String TXT_AUDIT_TRAIL_CATEGORY_1230();

    @DefaultStringValue("LÃ¶schauftrÃ¤ge (ILM)")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1240")
    String TXT_AUDIT_TRAIL_CATEGORY_1240();

    @DefaultStringValue("Suchen")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1400")
    String TXT_AUDIT_TRAIL_CATEGORY_1400();

    @DefaultStringValue("Datenbank")
    @Key("TXT_AUDIT_TRAIL_DATABASE")
    String TXT_AUDIT_TRAIL_DATABASE();

    @DefaultStringValue("Stellvertreter")
    @Key("TXT_AUDIT_TRAIL_DEPUTY")
    String TXT_AUDIT_TRAIL_DEPUTY();

    @DefaultStringValue("Stellvertreter-Rolle")
    @Key("TXT_AUDIT_TRAIL_DEPUTY_ROLE")
    String TXT_AUDIT_TRAIL_DEPUTY_ROLE();

    /**
     * The "%user" and "%date" markers are returned literally. The caller replaces them by name, so
     * translations may reorder them but must keep their exact spelling. The "\n" yields a real
     * line break in the returned string.
     */
    @DefaultStringValue("Benutzer: '%user'\n Datum: '%date'")
    @Key("TXT_AUDIT_TRAIL_FOOT_NOTE_DOC")
    String TXT_AUDIT_TRAIL_FOOT_NOTE_DOC();

    /**
     * This has the same named markers as the document footnote plus "%task". Translations must
     * keep all three markers, or the unfilled name shows up as raw text.
     */
    @DefaultStringValue("Benutzer: '%user' - Datum: '%date'\n Aufgabe: '%task'")
    @Key("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK")
    String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK();

    /**
     * This is the widest footnote variant, with four markers including "%workbasket". Because
     * "%workbasket" starts differently from the other markers, replacing markers by prefix would
     * not clash here. Keep the spelling identical in every locale.
     */
    @DefaultStringValue("Benutzer: '%user' - Datum: '%date'\n Aufgabe: '%task' - Postkorb: '%workbasket'")
    @Key("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET")
    String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET();

    @DefaultStringValue("Historie (allgemein)")
    @Key("TXT_AUDIT_TRAIL_GENERAL")
    String TXT_AUDIT_TRAIL_GENERAL();

    @DefaultStringValue("VerknÃ¼pfung versendet")
    @Key("TXT_AUDIT_TRAIL_LINK_SEND")
    String TXT_AUDIT_TRAIL_LINK_SEND();

    @DefaultStringValue("Historie Hauptdokument (allgemein)")
    @Key("TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL")
    String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL();

    @DefaultStringValue("Historie Hauptdokument (lesende Zugriffe)")
    @Key("TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ")
    String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ();

    @DefaultStringValue("Operation")
    @Key("TXT_AUDIT_TRAIL_OPERATION")
    String TXT_AUDIT_TRAIL_OPERATION();

    /**
     * Operation-type keys carry an eight-digit suffix looked up as a unit. Adding a type means
     * adding a method whose Key matches the number exactly. A missing method means the lookup has
     * no constant to find.
     */
    @DefaultStringValue("Konfiguration zur Audit Trail-Archivierung erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10100006")
    String TXT_AUDIT_TRAIL_OP_TYPE_10100006();

    @DefaultStringValue("Konfiguration zur Audit Trail-Archivierung bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10100007")
    String TXT_AUDIT_TRAIL_OP_TYPE_10100007();

    @DefaultStringValue("Konfiguration zur Audit Trail-Archivierung zurÃ¼ckgesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10100008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10100008();

    @DefaultStringValue("Mandant erzeugt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110001")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110001();

    @DefaultStringValue("Mandant validiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110002();

    @DefaultStringValue("Mandant aktualisiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110003")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110003();

    @DefaultStringValue("EinschrÃ¤nkungen bzgl. Anmeldung aktualisiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110004();

    @DefaultStringValue("Stellvertretung beginnt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10200004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10200004();

    @DefaultStringValue("Stellvertretung endet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10200005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10200005();

    @DefaultStringValue("Stellvertreter-Anmeldung abgewiesen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10250002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10250002();

    @DefaultStringValue("Aufgrund von Regelverletzung gesperrtes Konto entsperrt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300017")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300017();

    @DefaultStringValue("Konto administrativ gesperrt oder entsperrt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300020")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300020();

    @DefaultStringValue("Supervisor-Passwort zurÃ¼ckgesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300021")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300021();

    @DefaultStringValue("Zum Konto erfasste Regelverletzungen zur\u00c3\u00bcckgesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300022")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300022();

    @DefaultStringValue("E-Mail zum ZurÃ¼cksetzen des Passworts versandt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300023")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300023();

    @DefaultStringValue("Versenden der E-Mail zum ZurÃ¼cksetzen des Passworts abgelehnt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300024")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300024();

    @DefaultStringValue("Parameter von Organisation Service bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300025")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300025();

    @DefaultStringValue("Person wegen fehlgeschlagener Anmeldungen gesperrt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300026")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300026();

    @DefaultStringValue("Passwort-Regeln bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300027")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300027();

    @DefaultStringValue("GÃ¼ltigkeitsregeln des Kontos bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300028")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300028();

    @DefaultStringValue("Authentifizierungsart geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300029")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300029();

    @DefaultStringValue("Konto aktiviert/deaktiviert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300030")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300030();

    /**
     * The suffixes in this group run consecutively. Each one is a distinct key, so inserting a new
     * number needs its own method, and existing ones must not shift.
     */
    @DefaultStringValue("Zugriffsregeltyp erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410001")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410001();

    @DefaultStringValue("Datenbank zu Zugriffsregeltyp hinzugefÃ¼gt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410002();

    @DefaultStringValue("Datenbank aus Zugriffsregeltyp entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410003")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410003();

    @DefaultStringValue("Deskriptor zu Zugriffsregeltyp hinzugefÃ¼gt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410004();

    @DefaultStringValue("Deskriptor aus Zugriffsregeltyp entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410005();

    @DefaultStringValue("Zugriffsregeltyp gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410006")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410006();

    @DefaultStringValue("Zugriffsregel erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410007")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410007();

    @DefaultStringValue("Zugriffsregel geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410008();

}
