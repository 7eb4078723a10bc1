package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants
{
    // access rights

    @DefaultStringValue("Notizen - HinzufÃ¼gen")
    @Key("TXT_RIGHTS_ADD_COMMENT_ITEM")
    String TXT_RIGHTS_ADD_COMMENT_ITEM();

    /**
     * The label's leading word groups rights by object type (Notizen, Dokumentdaten, Vorgang, Akte
     * and so on), and the text after the dash names the action. New labels should follow the same
     * two-part form so that related rights read alike.
     */
    @DefaultStringValue("Dokumentdaten - Content-Objekt hinzufÃ¼gen")
    @Key("TXT_RIGHTS_ADD_CONTENT_OBJECT")
    String TXT_RIGHTS_ADD_CONTENT_OBJECT();

    @DefaultStringValue("Annotationen - Fremde hinzufÃ¼gen")
    @Key("TXT_RIGHTS_ADD_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_ADD_FOREIGN_ANNOTATION();

    /**
     * This right and TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP form an add/remove pair for
     * linking documents to a process. Rename or reword them together.
     */
    @DefaultStringValue("Vorgang - Dokument hinzufÃ¼gen")
    @Key("TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP")
    String TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP();

    @DefaultStringValue("Signaturen - HinzufÃ¼gen")
    @Key("TXT_RIGHTS_ADD_SIGNATURE")
    String TXT_RIGHTS_ADD_SIGNATURE();

    /**
     * Verwalten, Lesen and Schreiben carry no object prefix, unlike the other rights. They stand
     * as general rights rather than rights tied to one object type.
     */
    @DefaultStringValue("Verwalten")
    @Key("TXT_RIGHTS_ADMINISTER")
    String TXT_RIGHTS_ADMINISTER();

    @DefaultStringValue("Aufgabe - Abgeben")
    @Key("TXT_RIGHTS_ASSIGN_TASK")
    String TXT_RIGHTS_ASSIGN_TASK();

    @DefaultStringValue("Aufgabe - Abbrechen")
    @Key("TXT_RIGHTS_CANCEL_TASK")
    String TXT_RIGHTS_CANCEL_TASK();

    @DefaultStringValue("Verzeichnis - Klassenzuordnung Ã¤ndern")
    @Key("TXT_RIGHTS_CHANGE_DIRECTORY_CLASS")
    String TXT_RIGHTS_CHANGE_DIRECTORY_CLASS();

    @DefaultStringValue("Verzeichnis - Erstellen")
    @Key("TXT_RIGHTS_CREATE_DIRECTORY")
    String TXT_RIGHTS_CREATE_DIRECTORY();

    @DefaultStringValue("Dokument - Erstellen")
    @Key("TXT_RIGHTS_CREATE_DOCUMENT")
    String TXT_RIGHTS_CREATE_DOCUMENT();

    @DefaultStringValue("Akte - Erstellen")
    @Key("TXT_RIGHTS_CREATE_FOLDER_ENTITY")
    String TXT_RIGHTS_CREATE_FOLDER_ENTITY();

    @DefaultStringValue("Versionen - Freigegebene Version erstellen")
    @Key("TXT_RIGHTS_CREATE_NEW_VERSION")
    String TXT_RIGHTS_CREATE_NEW_VERSION();

    @DefaultStringValue("Vorgang - Zur Kenntnis versenden")
    @Key("TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS")
    String TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS();

    @DefaultStringValue("Vorgang - Erstellen")
    @Key("TXT_RIGHTS_CREATE_PROCESS_INSTANCE")
    String TXT_RIGHTS_CREATE_PROCESS_INSTANCE();

    @DefaultStringValue("Dokumentdaten - ReprÃ¤sentationen hinzufÃ¼gen")
    @Key("TXT_RIGHTS_CREATE_REPRESENTATIONS")
    String TXT_RIGHTS_CREATE_REPRESENTATIONS();

    @DefaultStringValue("DMS - Mandant: BPM - PostkÃ¶rbe erstellen")
    @Key("TXT_RIGHTS_CREATE_WORKBASKETS")
    String TXT_RIGHTS_CREATE_WORKBASKETS();

    /**
     * The Administrativ pair (delete, and TXT_RIGHTS_UPDATE below) is separate from the per-object
     * delete and edit rights. The key alone does not say which object it applies to.
     */
    @DefaultStringValue("Administrativ - LÃ¶schen")
    @Key("TXT_RIGHTS_DELETE")
    String TXT_RIGHTS_DELETE();

    /**
     * Rights on own items (Eigene) and on other users' items (Fremde) use separate keys. The
     * annotation and note rights each come in such pairs for delete and edit.
     */
    @DefaultStringValue("Annotationen - Eigene lÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_ANNOTATION_LAYERS")
    String TXT_RIGHTS_DELETE_ANNOTATION_LAYERS();

    @DefaultStringValue("Notizen - Eigene lÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_COMMENT_ITEM")
    String TXT_RIGHTS_DELETE_COMMENT_ITEM();

    @DefaultStringValue("Verzeichnis - LÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_DIRECTORY")
    String TXT_RIGHTS_DELETE_DIRECTORY();

    @DefaultStringValue("Dokument - LÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_DOCUMENT")
    String TXT_RIGHTS_DELETE_DOCUMENT();

    @DefaultStringValue("Akte - LÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_FOLDER")
    String TXT_RIGHTS_DELETE_FOLDER();

    @DefaultStringValue("Annotationen - Fremde lÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION();

    @DefaultStringValue("Notizen - Fremde lÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM")
    String TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM();

    @DefaultStringValue("ZusÃ¤tzliche Elemente - LÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS")
    String TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS();

    @DefaultStringValue("Vorgang - LÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_PROCESS_INSTANCE")
    String TXT_RIGHTS_DELETE_PROCESS_INSTANCE();

    @DefaultStringValue("Vorgang - Dokument entfernen")
    @Key("TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP")
    String TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP();

    @DefaultStringValue("Signaturen - LÃ¶schen")
    @Key("TXT_RIGHTS_DELETE_SIGNATURE")
    String TXT_RIGHTS_DELETE_SIGNATURE();

    @DefaultStringValue("Notizen - Eigene editieren")
    @Key("TXT_RIGHTS_EDIT_COMMENT_ITEM")
    String TXT_RIGHTS_EDIT_COMMENT_ITEM();

    @DefaultStringValue("Annotationen - Fremde editieren")
    @Key("TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION();

    @DefaultStringValue("Notizen - Fremde editieren")
    @Key("TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM")
    String TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM();

    @DefaultStringValue("Aufgabe - Fremde Aufgabe ausfÃ¼hren")
    @Key("TXT_RIGHTS_EXECUTE_FOREIGN_TASKS")
    String TXT_RIGHTS_EXECUTE_FOREIGN_TASKS();

    @DefaultStringValue("Aufgabe - Schreibrecht auf fremde Aufgaben ausweiten")
    @Key("TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS")
    String TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS();

    @DefaultStringValue("DMS \u00e2\u0080\u0093 Mandant: APP - Allgemeine Audit Trail-Suche")
    @Key("TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH")
    String TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH();

    @DefaultStringValue("Aufgabe - Fehlerbehandlung durchfÃ¼hren")
    @Key("TXT_RIGHTS_HANDLE_TASK_ERROR")
    String TXT_RIGHTS_HANDLE_TASK_ERROR();

    @DefaultStringValue("Vorgang - Deskriptoren editieren")
    @Key("TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE")
    String TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE();

    @DefaultStringValue("Dokument - Sperren")
    @Key("TXT_RIGHTS_LOCK")
    String TXT_RIGHTS_LOCK();

    @DefaultStringValue("Vorgang - Sperren")
    @Key("TXT_RIGHTS_LOCK_PROCESS_INSTANCE")
    String TXT_RIGHTS_LOCK_PROCESS_INSTANCE();

    @DefaultStringValue("Lesen")
    @Key("TXT_RIGHTS_READ")
    String TXT_RIGHTS_READ();

    /**
     * The "Klassenzuordnung ändern" labels share wording across Akte, Dokument, Vorgang and
     * Verzeichnis. Only the key suffix tells them apart, so a key must not be reused for another
     * object type.
     */
    @DefaultStringValue("Akte - Klassenzuordnung Ã¤ndern")
    @Key("TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE")
    String TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE();

    @DefaultStringValue("Dokument - Klassenzuordnung Ã¤ndern")
    @Key("TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE")
    String TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE();

    @DefaultStringValue("Vorgang - Klassenzuordnung Ã¤ndern")
    @Key("TXT_RIGHTS_REASSIGN_PROCESS_CLASS")
    String TXT_RIGHTS_REASSIGN_PROCESS_CLASS();

    @DefaultStringValue("Aufgabe - ZurÃ¼ckrufen")
    @Key("TXT_RIGHTS_RECALL_TASK")
    String TXT_RIGHTS_RECALL_TASK();

    @DefaultStringValue("Aufgabe - AusfÃ¼hrung festlegen")
    @Key("TXT_RIGHTS_REFINE_TASK")
    String TXT_RIGHTS_REFINE_TASK();

    /**
     * The key names a lock while the default text speaks of checkout. Translations have to be
     * keyed by TXT_RIGHTS_REVOKE_LOCK, whatever the label says.
     */
    @DefaultStringValue("Dokument - Auschecken aufheben (fremde Dokumente)")
    @Key("TXT_RIGHTS_REVOKE_LOCK")
    String TXT_RIGHTS_REVOKE_LOCK();

    @DefaultStringValue("Vorgang - Sperre aufheben (Fremder Vorgang)")
    @Key("TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS")
    String TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS();

    /**
     * The three SET_PRIMARY_PARENT keys differ only by object type, and their defaults differ only
     * by the prefix.
     */
    @DefaultStringValue("Dokument - PrimÃ¤res Ã¼bergeordnetes Objekt Ã¤ndern")
    @Key("TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT")
    String TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT();

    @DefaultStringValue("Vorgang - PrimÃ¤res Ã¼bergeordnetes Objekt Ã¤ndern")
    @Key("TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS")
    String TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS();

    @DefaultStringValue("Akte - PrimÃ¤res Ã¼bergeordnetes Objekt Ã¤ndern")
    @Key("TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD")
    String TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD();

    @DefaultStringValue("Verzeichnis - Anzeigen")
    @Key("TXT_RIGHTS_SHOW_DIRECTORY")
    String TXT_RIGHTS_SHOW_DIRECTORY();

    @DefaultStringValue("Dokumentdaten - Anzeigen")
    @Key("TXT_RIGHTS_SHOW_DOCUMENT_CONTENT")
    String TXT_RIGHTS_SHOW_DOCUMENT_CONTENT();

    @DefaultStringValue("Akte - Inhalte anzeigen")
    @Key("TXT_RIGHTS_SHOW_FOLDER_CONTENT")
    String TXT_RIGHTS_SHOW_FOLDER_CONTENT();

    @DefaultStringValue("Vorgang - Abonnieren")
    @Key("TXT_RIGHTS_SUBSCRIBE_NOTIFICATION")
    String TXT_RIGHTS_SUBSCRIBE_NOTIFICATION();

    @DefaultStringValue("Dokument - WiedererÃ¶ffnen")
    @Key("TXT_RIGHTS_UNFREEZE_DOCUMENT")
    String TXT_RIGHTS_UNFREEZE_DOCUMENT();

    @DefaultStringValue("Administrativ - Editieren")
    @Key("TXT_RIGHTS_UPDATE")
    String TXT_RIGHTS_UPDATE();

    @DefaultStringValue("Annotationen - Eigene editieren")
    @Key("TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS")
    String TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS();

    @DefaultStringValue("Dokument - Deskriptoren editieren")
    @Key("TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES")
    String TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES();

    @DefaultStringValue("Verzeichnis - Editieren")
    @Key("TXT_RIGHTS_UPDATE_DIRECTORY")
    String TXT_RIGHTS_UPDATE_DIRECTORY();

    @DefaultStringValue("Dokumentdaten - \u00c3\u0084ndern")
    @Key("TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT")
    String TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT();

    @DefaultStringValue("Vorgang - Abgeschlossenen Vorgang Ã¤ndern")
    @Key("TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE")
    String TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE();

    @DefaultStringValue("Akte - Deskriptoren editieren")
    @Key("TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES")
    String TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES();

    @DefaultStringValue("Akte - Bearbeiten")
    @Key("TXT_RIGHTS_UPDATE_FOLDER_CONTENT")
    String TXT_RIGHTS_UPDATE_FOLDER_CONTENT();

    @DefaultStringValue("Vorgang - Bearbeiten")
    @Key("TXT_RIGHTS_UPDATE_PROCESS_INSTANCE")
    String TXT_RIGHTS_UPDATE_PROCESS_INSTANCE();

    /**
     * The retention-policy labels for document and folder say "editieren", while the directory one
     * says "ändern". Each key has its own text, so wording changes must be made per key.
     */
    @DefaultStringValue("Dokument - Parameter der Aufbewahrung editieren")
    @Key("TXT_RIGHTS_UPDATE_RETENTION_POLICY")
    String TXT_RIGHTS_UPDATE_RETENTION_POLICY();

    @DefaultStringValue("Verzeichnis - Parameter der Aufbewahrung Ã¤ndern")
    @Key("TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY")
    String TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY();

    @DefaultStringValue("Akte - Parameter der Aufbewahrung editieren")
    @Key("TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER")
    String TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER();

    @DefaultStringValue("Signaturen -  Editieren")
    @Key("TXT_RIGHTS_UPDATE_SIGNATURE")
    String TXT_RIGHTS_UPDATE_SIGNATURE();

    @DefaultStringValue("Aufgabe - Termin-Eigenschaften bearbeiten")
    @Key("TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES")
    String TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES();

    @DefaultStringValue("ZusÃ¤tzliche Elemente - Erstellen und editieren")
    @Key("TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS")
    String TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS();

    @DefaultStringValue("Dokument - Abonnieren")
    @Key("TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT")
    String TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT();

    @DefaultStringValue("Akte - Abonnieren")
    @Key("TXT_RIGHTS_USE_SUBSCRIPTION_RECORD")
    String TXT_RIGHTS_USE_SUBSCRIPTION_RECORD();

    @DefaultStringValue("Annotationen - Fremde anzeigen")
    @Key("TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION();

    @DefaultStringValue("Vorgang - Anzeigen")
    @Key("TXT_RIGHTS_VIEW_PROCESS_INSTANCE")
    String TXT_RIGHTS_VIEW_PROCESS_INSTANCE();

    @DefaultStringValue("Schreiben")
    @Key("TXT_RIGHTS_WRITE")
    String TXT_RIGHTS_WRITE();

    // records management

    @DefaultStringValue("RM Basisdatum")
    @Key("TXT_RM_DATE")
    String TXT_RM_DATE();

    /**
     * This label and TXT_RIGHTS_DELETION_FULLNAME describe the same logical-deletion user, one as
     * an ID and one as a full name. Keep the two labels distinguishable.
     */
    @DefaultStringValue("Logisch gelÃ¶scht von (Benutzer-ID)")
    @Key("TXT_RM_DELETED_BY_ID")
    String TXT_RM_DELETED_BY_ID();

    @DefaultStringValue("RM LÃ¶schsperre (Beschreibung)")
    @Key("TXT_RM_DELETION")
    String TXT_RM_DELETION();

    @DefaultStringValue("LÃ¶schdatum")
    @Key("TXT_RM_DELETIONDATE")
    String TXT_RM_DELETIONDATE();

    @DefaultStringValue("Logisch gelÃ¶scht von (VollstÃ¤ndiger Name)")
    @Key("TXT_RM_DELETION_FULLNAME")
    String TXT_RM_DELETION_FULLNAME();

    @DefaultStringValue("RM Mindestaufbewahrung abgelaufen")
    @Key("TXT_RM_EXPIRED")
    String TXT_RM_EXPIRED();

    @DefaultStringValue("RM Maximale Aufbewahrung")
    @Key("TXT_RM_MAX_DATE")
    String TXT_RM_MAX_DATE();

    @DefaultStringValue("RM Minimale Aufbewahrung")
    @Key("TXT_RM_MIN_DATE")
    String TXT_RM_MIN_DATE();

    /**
     * Unlike the other entries in this section, this is a message sentence rather than a field
     * label. It is shown when a records-management action needs the folder to be locked first.
     */
    @DefaultStringValue("Nicht mÃ¶glich, da die Akte nicht gesperrt ist")
    @Key("TXT_RM_NOT_POSSIBLE_NOT_LOCKED")
    String TXT_RM_NOT_POSSIBLE_NOT_LOCKED();
}
