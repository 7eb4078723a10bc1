package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB
    extends Constants
{

    @DefaultStringValue("Organisationselement zu Zugriffsregel hinzugefÃ¼gt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410009")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410009();

    @DefaultStringValue("Organisationselement aus Zugriffsregel entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410010")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410010();

    @DefaultStringValue("Zugriffsregel gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410011")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410011();

    @DefaultStringValue("Einstellungen fÃ¼r privilegiertes LÃ¶schen an der Datenbank bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10600005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10600005();

    @DefaultStringValue("Informationsobjekt (Dokument, Akte, ...) logisch gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650001")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650001();

    @DefaultStringValue("Logisch gelÃ¶schtes Informationsobjekt (Dokument, Akte, ...) wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650002();

    @DefaultStringValue("Informationsobjekt (Dokument, Akte, ...) physikalisch gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650003")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650003();

    @DefaultStringValue("Aufbewahrungsregel zu Informationsobjekt (Dokument, Akte, ...) hinzugefÃ¼gt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650004();

    @DefaultStringValue("Aufbewahrungsregel von Informationsobjekt (Dokument, Akte, ...) entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650005();

    @DefaultStringValue("LÃ¶schsperre zu Informationsobjekt (Dokument, Akte, ...) hinzugefÃ¼gt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650006")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650006();

    @DefaultStringValue("LÃ¶schsperre von Informationsobjekt (Dokument, Akte, ...) entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650007")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650007();

    @DefaultStringValue("Basisdatum geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650008();

    /**
     * Entries are grouped by the numeric suffix of their keys. Callers pick an entry by key or
     * method, not by position, so the order of declarations carries no meaning and new entries can
     * go anywhere.
     */
    @DefaultStringValue("Dokumentversion erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800014")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800014();

    @DefaultStringValue("Auschecken aufgehoben (eigenes Dokument)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800025")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800025();

    @DefaultStringValue("Auschecken aufgehoben (fremdes Dokument)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800026")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800026();

    /**
     * This text also appears under keys ending 10900022 and 11600104. Each key is a separate
     * constant and is translated separately, so editing one default or one locale entry leaves the
     * others unchanged.
     */
    @DefaultStringValue("PrimÃ¤res Ã¼bergeordnetes Objekt gesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800028")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800028();

    @DefaultStringValue("\u00c3\u0084nderbarkeit geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800029")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800029();

    /**
     * Same text as the entries ending 10900027 and 11600006. Callers reach each one through its
     * own key, so they cannot be merged into one method without changing every caller.
     */
    @DefaultStringValue("EigentÃ¼mer geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800030")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800030();

    @DefaultStringValue("Aktuelle Version festgelegt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800032")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800032();

    @DefaultStringValue("Dokument verschoben (entfernt)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800033")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800033();

    @DefaultStringValue("Dokument verschoben (hinzugefÃ¼gt)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800034")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800034();

    /**
     * The backslash-quote pairs are Java string escapes, so the returned text contains plain
     * double quotes around the property name.
     */
    @DefaultStringValue("Eigenschaft \"Volltext Inhalt\" geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800035")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800035();

    /**
     * Repeated under the keys ending 10900028 and 11600007, which are kept as separate,
     * independently translated constants.
     */
    @DefaultStringValue("Anwendungsspezifische Daten geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800036")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800036();

    @DefaultStringValue("Dokumentversion manuell gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800037")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800037();

    @DefaultStringValue("Dokumentversion automatisch gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800038")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800038();

    @DefaultStringValue("Gliederungselement logisch gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900020")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900020();

    @DefaultStringValue("Logisch gelÃ¶schtes Gliederungselement wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900021")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900021();

    @DefaultStringValue("PrimÃ¤res Ã¼bergeordnetes Objekt gesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900022")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900022();

    @DefaultStringValue("Akte abgeschlossen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900023")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900023();

    @DefaultStringValue("Register abgeschlossen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900024")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900024();

    @DefaultStringValue("Akte wiedererÃ¶ffnet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900025")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900025();

    @DefaultStringValue("Register wiedererÃ¶ffnet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900026")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900026();

    @DefaultStringValue("EigentÃ¼mer geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900027")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900027();

    @DefaultStringValue("Anwendungsspezifische Daten geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900028")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900028();

    @DefaultStringValue("VerknÃ¼pfung logisch gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900029")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900029();

    @DefaultStringValue("Logisch gelÃ¶schte VerknÃ¼pfung wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900030")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900030();

    @DefaultStringValue("Akte oder Verzeichnis kopiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900031")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900031();

    /**
     * This pair has the same default texts as the entries ending 10900020 and 10900021, but under
     * different keys. A locale can translate them differently, so check both pairs when changing
     * wording.
     */
    @DefaultStringValue("Gliederungselement logisch gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10950008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10950008();

    @DefaultStringValue("Logisch gelÃ¶schtes Gliederungselement wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10950009")
    String TXT_AUDIT_TRAIL_OP_TYPE_10950009();

    @DefaultStringValue("Content-Objekt in Volltextindex eingetragen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000006();

    @DefaultStringValue("Volltextdeskriptor in Volltextindex eingetragen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000007();

    @DefaultStringValue("Volltextindex erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000008")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000008();

    @DefaultStringValue("Volltextindex gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000009")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000009();

    @DefaultStringValue("Volltextindizes einer Datenbank gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000010")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000010();

    @DefaultStringValue("Volltextindex rekonstruiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000012")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000012();

    @DefaultStringValue("Volltextindex optimiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000013")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000013();

    /**
     * The wording of a default is returned verbatim in any locale that lacks this key, including
     * its mixed-language terms. Change it here only if that fallback text should change too.
     */
    @DefaultStringValue("Fulltext Service importiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050001();

    @DefaultStringValue("Fulltext Service bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050002();

    @DefaultStringValue("Fulltext Service gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050003();

    @DefaultStringValue("Doxis4 Fulltext Service gestartet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050004();

    @DefaultStringValue("Doxis4 Fulltext Service beendet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050005();

    @DefaultStringValue("Alle Volltextindizes gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050011")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050011();

    @DefaultStringValue("Lizenz abgelaufen oder fÃ¼r Funktion nicht verfÃ¼gbar")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11100002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11100002();

    @DefaultStringValue("Historische SpeichergrÃ¶\u00c3\u009fenangabe geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11100003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11100003();

    @DefaultStringValue("\u00c3\u009cberzÃ¤hlige Storage Locator gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11200013")
    String TXT_AUDIT_TRAIL_OP_TYPE_11200013();

    @DefaultStringValue("Notiz erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250001();

    @DefaultStringValue("Notiz bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250002();

    @DefaultStringValue("Notiz gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250003();

    @DefaultStringValue("Bewertung erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250004();

    @DefaultStringValue("Bewertung bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250005();

    @DefaultStringValue("Bewertung gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250006();

    @DefaultStringValue("Like erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250007();

    @DefaultStringValue("Like gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250009")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250009();

    @DefaultStringValue("Agent Service erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500001();

    @DefaultStringValue("Agent Service bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500002();

    @DefaultStringValue("Agent Service gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500003();

    @DefaultStringValue("Agent-Trigger erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500004();

    @DefaultStringValue("Agent-Trigger bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500005();

    @DefaultStringValue("Agent-Trigger gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500006();

    @DefaultStringValue("Agent-Definition erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500007();

    @DefaultStringValue("Agent-Definition bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500008")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500008();

    @DefaultStringValue("Agent-Definition gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500009")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500009();

    @DefaultStringValue("Vorgangsklassenzuordnung geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600004();

    @DefaultStringValue("Vorgang neu gestartet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600005();

    @DefaultStringValue("EigentÃ¼mer geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600006();

    @DefaultStringValue("Anwendungsspezifische Daten geÃ¤ndert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600007();

    @DefaultStringValue("PrimÃ¤res Ã¼bergeordnetes Objekt gesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600104")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600104();

    @DefaultStringValue("Aufgabe gelÃ¶scht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11700007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11700007();

    @DefaultStringValue("Aufgabe unterbrochen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11700008")
    String TXT_AUDIT_TRAIL_OP_TYPE_11700008();

    @DefaultStringValue("Aufgabe abgebrochen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11800001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11800001();

    @DefaultStringValue("Automatische Aufgabe erneut gestartet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11800002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11800002();
}
