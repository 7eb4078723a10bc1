package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/*
 * Localized UI text accessors.
 */
public interface EVITA_WEB extends Constants {
    /**
     * Defaults are written with Unicode escapes so that the source file's own encoding has no
     * effect on the characters the generator emits. Keep new entries in the same escaped form.
     */
    @DefaultStringValue("F\u00c3\u00bcr dieses Register nicht m\u00c3\u00b6glich")
    @Key("TXT_RM_NOT_POSSIBLE_ON_NODE")
    String TXT_RM_NOT_POSSIBLE_ON_NODE();

    @DefaultStringValue("RM Aufbewahrungsregel (Name)")
    @Key("TXT_RM_RULE")
    String TXT_RM_RULE();

    @DefaultStringValue("RM Aufbewahrungsregel (ID)")
    @Key("TXT_RM_RULE_ID")
    String TXT_RM_RULE_ID();

    /**
     * TXT_ROLE and TXT_ROLLE share the same default text but have separate keys. A locale can
     * translate them differently, so callers are not interchangeable even though the fallback
     * output is identical.
     */
    @DefaultStringValue("Rolle")
    @Key("TXT_ROLE")
    String TXT_ROLE();

    @DefaultStringValue("Rollen")
    @Key("TXT_ROLES")
    String TXT_ROLES();

    @DefaultStringValue("Gibt die Rolle f\u00c3\u00bcr die Ausf\u00c3\u00bchrung des Abonnements an.")
    @Key("TXT_ROLE_TOOLTIP")
    String TXT_ROLE_TOOLTIP();

    @DefaultStringValue("Rolle")
    @Key("TXT_ROLLE")
    String TXT_ROLLE();

    @DefaultStringValue("Rolle bei Neuanmeldung")
    @Key("TXT_ROLLE_NACH_LOGIN")
    String TXT_ROLLE_NACH_LOGIN();

    @DefaultStringValue("Rolle \u00c3\u00a4ndern")
    @Key("TXT_ROLLE_WECHSELN")
    String TXT_ROLLE_WECHSELN();

    @DefaultStringValue("Zeilennummer")
    @Key("TXT_ROW_NUMBER")
    String TXT_ROW_NUMBER();

    @DefaultStringValue("Ohne Basisdatum ablegen")
    @Key("TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE")
    String TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE();

    /**
     * This default ends without closing punctuation. Keep that in mind when translating, since the
     * sentence may be joined to other text where it is displayed.
     */
    @DefaultStringValue("Die vorige Version des Dokuments hat eine Aufbewahrungsfrist. Das Basisdatum f\u00c3\u00bcr diese Frist ist")
    @Key("TXT_RTM_BASEDATE_CHECKIN")
    String TXT_RTM_BASEDATE_CHECKIN();

    @DefaultStringValue("Die neue Version hat kein Basisdatum. Geben Sie ein Basisdatum ein.")
    @Key("TXT_RTM_BASEDATE_CHECKIN2")
    String TXT_RTM_BASEDATE_CHECKIN2();

    @DefaultStringValue("Speichern")
    @Key("TXT_SAVE")
    String TXT_SAVE();

    @DefaultStringValue("\u00c3\u0084nderungen speichern?")
    @Key("TXT_SAVE_CHANGES_QUESTION")
    String TXT_SAVE_CHANGES_QUESTION();

    @DefaultStringValue("Sie haben \u00c3\u0084nderungen am Dashboard durchgef\u00c3\u00bchrt. Sollen diese gespeichert werden?")
    @Key("TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG")
    String TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG();

    @DefaultStringValue("Dokument speichern")
    @Key("TXT_SAVE_DOC")
    String TXT_SAVE_DOC();

    @DefaultStringValue("Trefferliste speichern")
    @Key("TXT_SAVE_HITLIST_AS_FAVORITE")
    String TXT_SAVE_HITLIST_AS_FAVORITE();

    @DefaultStringValue("Suchergebnisse als eigene Projekte speichern")
    @Key("TXT_SAVE_HITLIST_AS_MY_PROJETS")
    String TXT_SAVE_HITLIST_AS_MY_PROJETS();

    @DefaultStringValue("Layout speichern")
    @Key("TXT_SAVE_LAYOUT")
    String TXT_SAVE_LAYOUT();

    @DefaultStringValue("RSS-Anmeldung deaktivieren")
    @Key("TXT_SAVE_LOGIN_FOR_RSS_OFF")
    String TXT_SAVE_LOGIN_FOR_RSS_OFF();

    /**
     * The default contains a literal newline. Where the widget renders plain text, the label
     * breaks onto two lines; where it renders HTML, the break may collapse to a space.
     * Translations that should keep the split need the same escape in the properties file.
     */
    @DefaultStringValue("Vorgang\nspeichern")
    @Key("TXT_SAVE_PI")
    String TXT_SAVE_PI();

    @DefaultStringValue("Suchbegrenzungen speichern")
    @Key("TXT_SAVE_SEARCH_PREFERENCES")
    String TXT_SAVE_SEARCH_PREFERENCES();

    @DefaultStringValue("Ein geladenes Dokument wurde noch nicht abgelegt. Wollen Sie dieses jetzt ablegen?")
    @Key("TXT_SAVE_UPLOADED_DOCUMENT_QUESTION")
    String TXT_SAVE_UPLOADED_DOCUMENT_QUESTION();

    @DefaultStringValue("Deskriptor erstellt")
    @Key("TXT_SCHEMA_CREATE_ATTR_DEFN")
    String TXT_SCHEMA_CREATE_ATTR_DEFN();

    @DefaultStringValue("Deskriptorprofil erstellt")
    @Key("TXT_SCHEMA_CREATE_ATTR_PROF")
    String TXT_SCHEMA_CREATE_ATTR_PROF();

    @DefaultStringValue("Aufz\u00c3\u00a4hlung erstellt")
    @Key("TXT_SCHEMA_CREATE_ENUM")
    String TXT_SCHEMA_CREATE_ENUM();

    @DefaultStringValue("Informationsobjekttyp erstellt")
    @Key("TXT_SCHEMA_CREATE_INFO_OBJ")
    String TXT_SCHEMA_CREATE_INFO_OBJ();

    @DefaultStringValue("MIME-Typ erstellt")
    @Key("TXT_SCHEMA_CREATE_MIMETYPE")
    String TXT_SCHEMA_CREATE_MIMETYPE();

    @DefaultStringValue("Namensraum erstellt")
    @Key("TXT_SCHEMA_CREATE_NAMESPACE")
    String TXT_SCHEMA_CREATE_NAMESPACE();

    @DefaultStringValue("Deskriptor gel\u00c3\u00b6scht")
    @Key("TXT_SCHEMA_DELETE_ATTR_DEFN")
    String TXT_SCHEMA_DELETE_ATTR_DEFN();

    @DefaultStringValue("Deskriptorprofil gel\u00c3\u00b6scht")
    @Key("TXT_SCHEMA_DELETE_ATTR_PROF")
    String TXT_SCHEMA_DELETE_ATTR_PROF();

    @DefaultStringValue("Informationsobjekttyp gel\u00c3\u00b6scht")
    @Key("TXT_SCHEMA_DELETE_INFO_OBJ")
    String TXT_SCHEMA_DELETE_INFO_OBJ();

    @DefaultStringValue("MIME-Typ gel\u00c3\u00b6scht")
    @Key("TXT_SCHEMA_DELETE_MIMETYPE")
    String TXT_SCHEMA_DELETE_MIMETYPE();

    @DefaultStringValue("Namensraum gel\u00c3\u00b6scht")
    @Key("TXT_SCHEMA_DELETE_NAMESPACE")
    String TXT_SCHEMA_DELETE_NAMESPACE();

    @DefaultStringValue("Aufz\u00c3\u00a4hlung gel\u00c3\u00b6scht")
    @Key("TXT_SCHEMA_DEL_ENUM")
    String TXT_SCHEMA_DEL_ENUM();

    /**
     * Defaults under different keys are independent. Editing one text never changes another entry
     * with the same wording, such as the create and update variants in this group.
     */
    @DefaultStringValue("Deskriptor erstellt")
    @Key("TXT_SCHEMA_UPDATE_ATTR_DEFN")
    String TXT_SCHEMA_UPDATE_ATTR_DEFN();

    @DefaultStringValue("Deskriptorprofil bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_ATTR_PROF")
    String TXT_SCHEMA_UPDATE_ATTR_PROF();

    @DefaultStringValue("Aufz\u00c3\u00a4hlung bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_ENUM")
    String TXT_SCHEMA_UPDATE_ENUM();

    @DefaultStringValue("Informationsobjekttyp bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_INFO_OBJ")
    String TXT_SCHEMA_UPDATE_INFO_OBJ();

    @DefaultStringValue("MIME-Typ bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_MIMETYPE")
    String TXT_SCHEMA_UPDATE_MIMETYPE();

    @DefaultStringValue("Namensraum bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_NAMESPACE")
    String TXT_SCHEMA_UPDATE_NAMESPACE();

    @DefaultStringValue("Gibt das Ende des Suchzeitraumes an.")
    @Key("TXT_SEARCHRANGE_END_TOOLTIP")
    String TXT_SEARCHRANGE_END_TOOLTIP();

    @DefaultStringValue("Gibt den Start des Suchzeitraumes an.")
    @Key("TXT_SEARCHRANGE_START_TOOLTIP")
    String TXT_SEARCHRANGE_START_TOOLTIP();

    @DefaultStringValue("Alle Versionen")
    @Key("TXT_SEARCH_ALL_VERSIONS")
    String TXT_SEARCH_ALL_VERSIONS();

    @DefaultStringValue("Suche nach allen Versionen")
    @Key("TXT_SEARCH_ALL_VERSIONS_ABO")
    String TXT_SEARCH_ALL_VERSIONS_ABO();

    @DefaultStringValue("Gibt an, ob nach allen Versionen gesucht wird.")
    @Key("TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP")
    String TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP();

    @DefaultStringValue("Suchdialoge")
    @Key("TXT_SEARCH_CLASSES")
    String TXT_SEARCH_CLASSES();

    @DefaultStringValue("Aktuelle Version")
    @Key("TXT_SEARCH_CURRENT_VERSIONS")
    String TXT_SEARCH_CURRENT_VERSIONS();

    @DefaultStringValue("Begrenzungen")
    @Key("TXT_SEARCH_DEFINITION_OPTION")
    String TXT_SEARCH_DEFINITION_OPTION();

    @DefaultStringValue("Suchdialog")
    @Key("TXT_SEARCH_MASK")
    String TXT_SEARCH_MASK();

    @DefaultStringValue("Platzhaltersuche")
    @Key("TXT_SEARCH_MODE")
    String TXT_SEARCH_MODE();

    @DefaultStringValue("Die Suche konnte nicht ausgef\u00c3\u00bchrt werden.")
    @Key("TXT_SEARCH_NOT_POSSIBLE")
    String TXT_SEARCH_NOT_POSSIBLE();

    @DefaultStringValue("Suchzeitraum")
    @Key("TXT_SEARCH_RANGE")
    String TXT_SEARCH_RANGE();

    @DefaultStringValue("Angepasst an Ausf\u00c3\u00bchrungsintervall")
    @Key("TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME")
    String TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME();

    @DefaultStringValue("Fixer Zeitraum")
    @Key("TXT_SEARCH_RANGE_FIXED")
    String TXT_SEARCH_RANGE_FIXED();

    @DefaultStringValue("Fixer Start")
    @Key("TXT_SEARCH_RANGE_FIXED_START")
    String TXT_SEARCH_RANGE_FIXED_START();

    @DefaultStringValue("Gibt den Suchzeitraum an.")
    @Key("TXT_SEARCH_RANGE_TOOLTIP")
    String TXT_SEARCH_RANGE_TOOLTIP();

    @DefaultStringValue("Gibt die Einheit des Suchzeitraumes an.")
    @Key("TXT_SEARCH_RANGE_UNIT_TOOLTIP")
    String TXT_SEARCH_RANGE_UNIT_TOOLTIP();

    @DefaultStringValue("Nur Vorg\u00c3\u00a4nge suchen")
    @Key("TXT_SEARCH_ROOT_TASK_ONLY")
    String TXT_SEARCH_ROOT_TASK_ONLY();

    @DefaultStringValue("Sucheinstellungen")
    @Key("TXT_SEARCH_SETTING")
    String TXT_SEARCH_SETTING();

    @DefaultStringValue("Aufgabensuche")
    @Key("TXT_SEARCH_WI")
    String TXT_SEARCH_WI();

    @DefaultStringValue("Sekunde(n)")
    @Key("TXT_SECOND")
    String TXT_SECOND();

    @DefaultStringValue("Alternatives Anzeigeprogramm")
    @Key("TXT_SECOND_VIEWER")
    String TXT_SECOND_VIEWER();

    /**
     * The TXT_SEC_OP_ entries are labels keyed per security operation. Each key is looked up on
     * its own, so a paired ADD and REMOVE entry can carry any text without affecting its
     * counterpart.
     */
    @DefaultStringValue("Instanzrechte zugelassen")
    @Key("TXT_SEC_OP_ACTI_INS_LEVELRIGHTS")
    String TXT_SEC_OP_ACTI_INS_LEVELRIGHTS();

    @DefaultStringValue("Weitergaberecht erteilt")
    @Key("TXT_SEC_OP_ADD_DELEG_DENY_ENTRY")
    String TXT_SEC_OP_ADD_DELEG_DENY_ENTRY();

    @DefaultStringValue("Weitergabeverbot f\u00c3\u00bcr Administrator aufgehoben")
    @Key("TXT_SEC_OP_ADD_DELEG_GRANT_ENTRY")
    String TXT_SEC_OP_ADD_DELEG_GRANT_ENTRY();

    @DefaultStringValue("Eigent\u00c3\u00bcmerwechsel durch Administrator verboten")
    @Key("TXT_SEC_OP_ADD_DENY_CHANGE_OWNER")
    String TXT_SEC_OP_ADD_DENY_CHANGE_OWNER();

    /**
     * TXT_SEC_OP_ADD_DENY_DELEG_ADMIN and TXT_SEC_OP_REMOVE_DENY_ENTRY share this default text. A
     * translation must be supplied under each key separately.
     */
    @DefaultStringValue("Verbot aufgehoben")
    @Key("TXT_SEC_OP_ADD_DENY_DELEG_ADMIN")
    String TXT_SEC_OP_ADD_DENY_DELEG_ADMIN();

    @DefaultStringValue("Verbot erteilt")
    @Key("TXT_SEC_OP_ADD_DENY_ENTRY")
    String TXT_SEC_OP_ADD_DENY_ENTRY();

    @DefaultStringValue("Recht erteilt")
    @Key("TXT_SEC_OP_ADD_GRANT_ENTRY")
    String TXT_SEC_OP_ADD_GRANT_ENTRY();

    @DefaultStringValue("Recht zu Zugriffschutzklasse hinzugef\u00c3\u00bcgt")
    @Key("TXT_SEC_OP_ADD_PERM_TO_SECOBJTYPE")
    String TXT_SEC_OP_ADD_PERM_TO_SECOBJTYPE();

    @DefaultStringValue("Gemeinsame Rechteverwendung hinzugef\u00c3\u00bcgt")
    @Key("TXT_SEC_OP_ADD_SHARED_ACL")
    String TXT_SEC_OP_ADD_SHARED_ACL();

    @DefaultStringValue("Eigent\u00c3\u00bcmer gewechselt")
    @Key("TXT_SEC_OP_CHANGE_OWNER")
    String TXT_SEC_OP_CHANGE_OWNER();

    @DefaultStringValue("Recht umbenannt")
    @Key("TXT_SEC_OP_CHANGE_PERM_METADATA")
    String TXT_SEC_OP_CHANGE_PERM_METADATA();

    @DefaultStringValue("Zugriffschutzklasse erstellt")
    @Key("TXT_SEC_OP_CHANGE_SECOBJ_TYPE")
    String TXT_SEC_OP_CHANGE_SECOBJ_TYPE();

    @DefaultStringValue("Zugriffschutzklasse umbenannt")
    @Key("TXT_SEC_OP_CHANGE_SECOBJ_TYPE_METADATA")
    String TXT_SEC_OP_CHANGE_SECOBJ_TYPE_METADATA();

    @DefaultStringValue("Aktion verhindert")
    @Key("TXT_SEC_OP_CHECK_PERM_FAILED")
    String TXT_SEC_OP_CHECK_PERM_FAILED();

    @DefaultStringValue("Dokumentbezogene Aktion verhindert")
    @Key("TXT_SEC_OP_CHECK_PERM_FOR_DOC_TREE_FAILED")
    String TXT_SEC_OP_CHECK_PERM_FOR_DOC_TREE_FAILED();

    @DefaultStringValue("Recht erstellt")
    @Key("TXT_SEC_OP_CREATE_PERM")
    String TXT_SEC_OP_CREATE_PERM();

    @DefaultStringValue("Objekterstellung verhindert")
    @Key("TXT_SEC_OP_CREATE_PERM_FAILED")
    String TXT_SEC_OP_CREATE_PERM_FAILED();

    @DefaultStringValue("Instanzrechte verweigert")
    @Key("TXT_SEC_OP_DEACTIV_INS_RIGHTS")
    String TXT_SEC_OP_DEACTIV_INS_RIGHTS();

    @DefaultStringValue("Rechteweitergabe verhindert")
    @Key("TXT_SEC_OP_DELEGATE_PERM_FAILED")
    String TXT_SEC_OP_DELEGATE_PERM_FAILED();

    @DefaultStringValue("Recht gel\u00c3\u00b6scht")
    @Key("TXT_SEC_OP_DELETE_PERM")
    String TXT_SEC_OP_DELETE_PERM();

    @DefaultStringValue("Zugriffschutzklasse gel\u00c3\u00b6scht")
    @Key("TXT_SEC_OP_DELETE_SECOBJ_TYPE")
    String TXT_SEC_OP_DELETE_SECOBJ_TYPE();

    @DefaultStringValue("Zugriffschutzobjekt hinzugef\u00c3\u00bcgt")
    @Key("TXT_SEC_OP_REG_NONINFO_OBJECT")
    String TXT_SEC_OP_REG_NONINFO_OBJECT();

    @DefaultStringValue("Weitergaberecht aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_DELEG_DENY_ENTRY")
    String TXT_SEC_OP_REMOVE_DELEG_DENY_ENTRY();

    @DefaultStringValue("Weitergabeverbot f\u00c3\u00bcr Administrator erteilt")
    @Key("TXT_SEC_OP_REMOVE_DELEG_GRANT_ENTRY")
    String TXT_SEC_OP_REMOVE_DELEG_GRANT_ENTRY();

    @DefaultStringValue("Eigent\u00c3\u00bcmerwechsel durch Administrator erlaubt")
    @Key("TXT_SEC_OP_REMOVE_DENY_CHANGE_OWNER")
    String TXT_SEC_OP_REMOVE_DENY_CHANGE_OWNER();

    @DefaultStringValue("Weitergabeverbot aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_DENY_DELEG_ADMIN")
    String TXT_SEC_OP_REMOVE_DENY_DELEG_ADMIN();

    @DefaultStringValue("Verbot aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_DENY_ENTRY")
    String TXT_SEC_OP_REMOVE_DENY_ENTRY();

    @DefaultStringValue("Recht aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_GRANT_ENTRY")
    String TXT_SEC_OP_REMOVE_GRANT_ENTRY();

    @DefaultStringValue("Recht von Zugriffschutzklasse entfernt")
    @Key("TXT_SEC_OP_REMOVE_PERM_FROM_SECOBJ")
    String TXT_SEC_OP_REMOVE_PERM_FROM_SECOBJ();

    @DefaultStringValue("Gemeinsame Rechteverwendung entfernt")
    @Key("TXT_SEC_OP_REMOVE_SHARED_ACL")
    String TXT_SEC_OP_REMOVE_SHARED_ACL();
}
