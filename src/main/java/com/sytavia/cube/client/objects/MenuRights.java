package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * menu read rights
 */
public class MenuRights implements IsCubeSerializable {
    private static final long serialVersionUID = 1668322350707406351L;

    /**
     * right to logout
     */
    public static final String ID_LOGOUT = "ID_Logout";

    /**
     * right to change user interface language
     */
    public static final String ID_CHANGEUILANGUAGE = "ID_ChangeUILanguage";

    /**
     * right to activate a specific version of document
     */
    public static final String ID_ACTIVATEDOCUMENTVERSION = "ID_ActivateDocumentVersion";

    /**
     * right to change application settings
     */
    public static final String ID_APPLICATION_SETTINGS = "ID_ApplicationSettings";

    /**
     * right to change document keys
     */
    public static final String ID_CHANGE_DOCUMENT_KEYS = "ID_ChangeDocumentKeys";


    /**
     * right to change document class
     */
    public static final String ID_CHANGE_DOCUMENT_CLASS = "ID_ChangeDocumentClass";

    /**
     * right to change user password
     */
    public static final String ID_CHANGEPASSKEY = "ID_ChangePassword";

    /**
     * right to change retention hold data
     */
    public static final String ID_CHANGE_RETENTION_HOLD = "ID_ChangeRetentionHold";

    /**
     * right to execute check out query
     */
    public static final String ID_CHECKEDOUT_QUERY = "ID_CheckOutQuery";

    /**
     * right to check in document
     */
    public static final String ID_CHECKINDOCUMENT = "ID_CheckInDocument";

    /**
     * right to check out document
     */
    public static final String ID_CHECKOUT_DOCUMENT = "ID_CheckOutDocument";

    /**
     * right to delete document
     */
    public static final String ID_DELETE_DOCUMENT = "ID_DeleteDocument";

    /**
     * right to edit document rights
     */
    public static final String ID_EDIT_DOCUMENT_RIGHTS = "ID_EditDocumentRights";

    /**
     * right to export document
     */
    public static final String ID_EXPORT_DOCUMENT = "ID_ExportDocument";

    /**
     * right to export result list
     */
    public static final String ID_EXPORT_RESULT_LIST = "ID_ExportResultList";

    /**
     * right to add document to folder
     */
    public static final String ID_FOLDER_ADD_DOCUMENT = "ID_FolderAddDocument";

    /**
     * adding subfolder to folder node
     */
    public static final String ID_FOLDER_ADD_FOLDER = "ID_FolderAddFolder";

    /**
     * right to add bpm process to existing folder
     */
    public static final String ID_FOLDER_BPM_ADD_PROCESS_TO_FOLDER = "ID_BPMAddProcessToFolder";

    /**
     * right to add node to folder
     */
    public static final String ID_FOLDER_ADD_NODE = "ID_FolderAddNode";

    /**
     * right to add noLink to folder
     */
    public static final String ID_FOLDER_ADD_NO_LINK = "ID_FolderAddNoLink";

    /**
     * right to add process to folder
     */
    public static final String ID_FOLDER_ADD_PROCESS = "ID_FolderAddProcess";

    /**
     * right to add URL to folder
     */
    public static final String ID_FOLDER_ADD_URL = "ID_FolderAddURL";

    /**
     * right to delete folder
     */
    public static final String ID_FOLDER_DELETE_NODE = "ID_FolderDeleteNode";

    /**
     * right to edit folder rights
     */
    public static final String ID_FOLDER_EDIT_RIGHTS = "ID_FolderEditRights";

    /**
     * right to lock/unlock folder
     */
    public static final String ID_FOLDER_LOCK_UNLOCK = "ID_FolderLockUnlock";

    /**
     * right to remove document from folder
     */
    public static final String ID_FOLDER_REMOVE_DOCUMENT = "ID_FolderRemoveDocument";

    /**
     * right to remove noLink from folder
     */
    public static final String ID_FOLDER_REMOVE_NO_LINK = "ID_FolderRemoveNoLink";

    /**
     * right to remove process from folder
     */
    public static final String ID_FOLDER_REMOVE_PROCESS = "ID_FolderRemoveProcess";

    /**
     * right to remove url from folder
     */
    public static final String ID_FOLDER_REMOVE_URL = "ID_FolderRemoveURL";

    /**
     * right to show locks in folder (exclusive locks)
     */
    public static final String ID_FOLDER_SHOW_LOCKED = "ID_FolderShowLocked";

    /**
     * right to freeze document
     */
    public static final String ID_FREEZE_DOCUMENT = "ID_FreezeDocument";

    /**
     * right to freeze document version
     */
    public static final String ID_FREEZE_VERSION = "ID_FreezeDocumentVersion";

    /**
     * right to import data in application
     */
    public static final String ID_IMPORT_DOCUMENT = "ID_ImportData";

    /**
     * right to add reference to process instance
     */
    public static final String ID_PI_ADD_DOCUMENT_REFERENCE = "ID_PIAddDocumentReference";

    /**
     * right to change creation context of a process instance
     */
    public static final String ID_PI_CHANGE_CREATION_CONTEXT = "ID_PIChangeCreationContext";

    /**
     * right to create process instance
     */
    public static final String ID_PI_CREATE_NEW = "ID_PICreateNew";

    /**
     * right to delegate process instance
     */
    public static final String ID_PI_DELEGATE = "ID_PIDelegate";

    /**
     * right to delete process instance
     */
    public static final String ID_PI_DELETE = "ID_PIDelete";

    /**
     * right to delete process instance copy
     */
    public static final String ID_PI_DELETE_COPY = "ID_PIDeleteCopy";

    /**
     * right to lock/unlock process instance
     */
    public static final String ID_PI_LOCK_UNLOCK = "ID_PILockUnlock";

    /**
     * right to preview main document of workitem that is being processed
     */
    public static final String ID_PI_PREVIEW_MAIN_DOCUMENT = "ID_PIPreviewMainDocument";

    /**
     * right to preview the meta data of a workitem that is being executed
     */
    public static final String ID_PI_PREVIEW_META_DATA = "ID_PIPreviewMetaData";

    /**
     * right to release process instance
     */
    public static final String ID_PI_RELEASE = "ID_PIRelease";

    /**
     * right to restart process instance
     */
    public static final String ID_PI_RESTART = "ID_PIRestart";

    /**
     * right to show editor for process instance rights
     */
    public static final String ID_PI_RIGHTS = "ID_PIRights";

    /**
     * right to send process instance copies to other users/groups
     */
    public static final String ID_PI_SEND_COPY = "ID_PISendCopy";

    /**
     * right to send process instances to other users/groups
     */
    public static final String ID_PI_SEND_LINK = "ID_PISendLink";

    /**
     * right to set main document to process instance
     */
    public static final String ID_PI_SET_MAIN_DOCUMENT = "ID_PISetMainDocument";

    /**
     * right to send process instance back to current user
     */
    public static final String ID_PI_SEND_BACK_TO_ME = "ID_PISendBackToMe";

    /**
     * right to show locks in process instances
     */
    public static final String ID_PI_SHOW_LOCKED = "ID_PIShowLocked";

    /**
     * right to suspend/resume process instance
     */
    public static final String ID_PI_SUSPEND_RESUME = "ID_PISuspendResume";

    /**
     * right to view process instance
     */
    public static final String ID_PI_VIEW = "ID_PIView";

    /**
     * right to print result list
     */
    public static final String ID_PRINT_RESULTLIST = "ID_PrintResultList";

    /**
     * right to print work basket list
     */
    public static final String ID_PRINT_WB_LIST = "ID_PrintWorkbasketList";

    /**
     * right to print workflow result list
     */
    public static final String ID_PRINT_WF_RESULTLIST = "ID_PrintWfResultList";

    /**
     * right to access query settings
     */
    public static final String ID_QUERY_SETTINGS = "ID_QuerySettings";

    /**
     * right to clear query content
     */
    public static final String ID_QUERY_CLEAR_CONTENT = "ID_QueryClearContent";

    /**
     * right to remove document
     */
    public static final String ID_REMOVE_DOCUMENT = "ID_RemoveDocument";

    /**
     * right to restore document version
     */
    public static final String ID_RESTORE_DOCUMENT = "ID_RestoreDocument";

    /**
     * right to do a check out reversal of document
     */
    public static final String ID_REVOKE_DOCUMENT_CHECKOUT = "ID_RevokeDocumentCheckOut";

    /**
     * right to send document data
     */
    public static final String ID_SEND_DOCUMENT_DATA = "ID_SendDocumentData";

    /**
     * right to send document links
     */
    public static final String ID_SEND_DOCUMENT_LINK = "ID_SendDocumentLink";

    /**
     * right to send result list
     */
    public static final String ID_SEND_RESULTLIST = "ID_SendResults";

    /**
     * right to show document
     */
    public static final String ID_SHOW_DOCUMENT = "ID_ShowDocument";

    /**
     * right to see document overview
     */
    public static final String ID_SHOW_DOCUMENT_OVERVIEW = "ID_ShowDocumentOverview";

    /**
     * right to show document versions
     */
    public static final String ID_SHOW_DOCUMENT_VERSIONS = "ID_ShowDocumentVersions";

    /**
     * right for showing documents including their keys
     */
    public static final String ID_SHOW_DOCUMENT_WITH_KEYS = "ID_ShowDocumentWithKeys";

    /**
     * right to show similar documents
     */
    public static final String ID_SHOW_SIMILAR_DOCUMENTS = "ID_ShowSimilarDocuments";

    /**
     * right to undo document check out
     */
    public static final String ID_UNDO_DOCUMENT_CHECKOUT = "ID_UndoDocumentCheckOut";

    /**
     * right to unfreeze document
     */
    public static final String ID_UNFREEZE_DOCUMENT = "ID_UnfreezeDocument";

    /**
     * right to auto open process instances
     */
    public static final String ID_WB_AUTO_OPEN = "ID_WBAutoOpen";

    /**
     * right to view absence organizer
     */
    public static final String ID_WB_CHANGE_ABSENCE = "ID_WBAbsenceOrg";

    /**
     * right to set up deputy organizer
     */
    public static final String ID_WB_DEPUTY_ORG = "ID_WBDeputyOrg";

    /**
     * right to use member organizer
     */
    public static final String ID_WB_MEMBER_ORG = "ID_WBMemberOrg";

    /**
     * right to use worklist settings
     */
    public static final String ID_WB_SETTINGS = "ID_WBSettings";

    /**
     * clear up WF query
     */
    public static final String ID_WF_QUERY_CLEAR_CONTENT = "ID_WFQueryClearContent";

    /**
     * right to export Workbasket
     */
    public static final String ID_EXPORT_WB = "ID_ExportWB";

    /**
     * right to send Workbasket
     */
    public static final String ID_SEND_WB = "ID_SendWB";

    /**
     * right to customize results layout
     */
    public static final String ID_DMS_LAYOUT = "ID_EditResultsLayout";

    /**
     * right to change a single document key
     */
    public static final String ID_CHANGE_SINGLE_DOCUMENT_KEY = "ID_ChangeSingleDocumentKey";

    /**
     * right to show document preview
     */
    public static final String ID_DMS_SHOW_DOCUMENT_PREVIEW = "ID_ShowDocumentPreview";

    /**
     * right to customize work basket layout
     */
    public static final String ID_WORKBASKET_LAYOUT = "ID_EditWBLayout";

    private static final String ID_ADD_REPRESENTATION = "ID_AddRepresentation";

    private static final String ID_DELETE_REPRESENTATION = "ID_DeleteRepresentation";

    private static final String ID_EDIT_REPRESENTATION = "ID_EditRepresentation";

    private static final String ID_PI_REMOVE_DOCUMENT_REFERENCE = "ID_PIRemoveDocumentReference";


    public static final String ID_EDIT_DOCUMENT = "ID_EditDocument";
    public static final String ID_DIRECTORY_ADD_DOCUMENT = "ID_DirectoryAddDocument";
    public static final String ID_DIRECTORY_ADD_NODE = "ID_DirectoryAddNode";
    public static final String ID_DIRECTORY_DELETE_NODE = "ID_DirectoryDeleteNode";
    public static final String ID_DIRECTORY_EDIT_RIGHTS = "ID_DirectoryEditRights";
    public static final String ID_DIRECTORY_REMOVE_DOCUMENT = "ID_DirectoryRemoveDocument";
    public static final String ID_ARCHIVE_COPY_OF = "ID_ArchiveCopyOf";
    public static final String ID_ARCHIVE_RELATED_DOCUMENT = "ID_ArchiveRelatedDocument";
    public static final String ID_FAVORITE_ADD_DOCUMENT = "ID_FavoriteAddDocument";
    public static final String ID_FAVORITE_ADD_NODE = "ID_FavoriteAddNode";
    public static final String ID_FAVORITE_DELETE_NODE = "ID_FavoriteDeleteNode";
    public static final String ID_FAVORITE_EDIT_RIGHTS = "ID_FavoriteEditRights";
    public static final String ID_FAVORITE_REMOVE_DOCUMENT = "ID_FavoriteRemoveDocument";
    public static final String ID_PRIVILEGED_DELETE_DOCUMENT = "ID_PrivilegedDeleteDocument";
    public static final String ID_PRIVILEGED_REMOVE_DOCUMENT = "ID_PrivilegedRemoveDocument";

    public static final String ID_ARROW_OVERLAY = "ID_ArrowOverlay";
    public static final String ID_DELETE_OVERLAY = "ID_DeleteOverlay";
    public static final String ID_HYPERLINK_OVERLAY = "ID_LinkOverlay";
    public static final String ID_OVERLAY_MANAGEMENT = "ID_OverlayLayerOptions";
    public static final String ID_FREEHANDLINE_OVERLAY = "ID_LineOverlay";
    public static final String ID_RECTANGLE_OVERLAY = "ID_ShapeOverlay";
    public static final String ID_MARKER_OVERLAY = "ID_MarkerOverlay";
    public static final String ID_NOTE_OVERLAY = "ID_NoteOverlay";
    public static final String ID_STAMP_OVERLAY = "ID_StampOverlay";
    public static final String ID_TEXT_OVERLAY = "ID_TextOverlay";
    public static final String ID_SHOW_HIDE_OVERLAY = "ID_AnnotationsHideShow";
    public static final String ID_DOCUMENT_PROPERTIES = "ID_ShowDocumentProperties";
    public static final String ID_OPEN_IN_EXTERNAL_APPLICATION = "ID_ViewInOriginalApp";
    public static final String ID_USE_OVERLAY_MEMO = "ID_UseOverlayMemo";
    public static final String ID_CREATE_NOTIFICATION_SUBSCRIPTION = "ID_CreateNotificationSubscription";
    public static final String ID_DELETE_NOTIFICATION_SUBSCRIPTION = "ID_DeleteNotificationSubscription";
    public static final String ID_NOTIFICATION_SUBSCRIPTION_QUERY = "ID_NotificationSubscriptionQuery";
    public static final String ID_SHOW_ADVANCED_NOTIFICATION_SUBSCRIPTION_PROPERTIES = "ID_ShowAdvancedNotificationSubscriptionProperties";
    private static final String ID_REPLACE_DOCUMENT_CONTENT = "ID_ReplaceDocumentContent";
    public static final String ID_OVERLAYS_ON_INSO_DOCUMENTS = "ID_OverlaysOnInsoDocuments";


    //Begin BPM:

    public static final String ID_BPM_ASSIGN_TASK = "ID_BPMAssignTask";

    public static final String ID_BPM_CHANGE_PROCESS_CLASS = "ID_BPMChangeProcessClass";

    public static final String ID_BPM_COMPLETE_TASK = "ID_BPMCompleteTask";

    public static final String ID_BPM_CREATE_PROCESS_INSTANCE = "ID_BPMCreateProcessInstance";

    public static final String ID_BPM_HANDLE_TASK_ERRORS = "ID_BPMHandleTaskErrors";

    public static final String ID_BPM_OPEN_TASK_SETTINGS = "ID_BPMOpenTaskSettings";

    public static final String ID_BPM_REFINE_TASK = "ID_BPMRefineTask";

    public static final String ID_BPM_SEND_CC = "ID_BPMSendCC";

    public static final String ID_BPM_SHOW_TASK_COMMENTS = "ID_BPMShowTaskComments";

    public static final String ID_BPM_SHOW_TASK_LOCKED = "ID_BPMShowTaskLocked";

    public static final String ID_BPM_SKIP_TASK = "ID_BPMSkipTask";

    public static final String ID_BPM_TASK_REVOKE_LOCK = "ID_BPMTaskRevokeLock";

    public static final String ID_BPM_TASK_LOCK_UNLOCK = "ID_BPMTaskLockUnlock";

    public static final String ID_BPM_TASK_PRIORITY = "ID_BPMTaskPriority";

    public static final String ID_BPM_TASK_REMINDER = "ID_BPMTaskReminder";

    public static final String ID_BPM_TASK_SCHEDULING = "ID_BPMTaskScheduling";

    public static final String ID_BPM_TASK_RESTART_PROCESS_INSTANCE = "ID_BPMRestartProcessInstance";

    public static final String ID_BPM_TASK_RECALL = "ID_BPMTaskRecall";

    public static final String ID_BPM_TASK_UNACCEPT = "ID_BPMTaskUnaccept";

    public static final String ID_REMOVE_PAGE = "ID_RemovePage";

    public static final String ID_BPM_SEND_WORKBASKET_REFERENCE = "ID_BPMSendWorkbasketReference";

    public static final String ID_EXPORT_WF_RESULT_LIST = "ID_ExportWfResultList";

    public static final String ID_SEND_WF_RESULT_LIST = "ID_SendWfResultList";

    public static final String ID_BPM_CONFIGURE_NOTIFICATION_SUBSCTIPTIONS = "ID_BPMConfigureNotificationSubsctiptions";

    public static final String ID_BPM_CREATE_CC_PROCESS_INSTANCE = "ID_BPMCreateCCProcessInstance";

    public static final String ID_BPM_CONFIGURE_WORKBASKET_ACCESS = "ID_BPMConfigureWorkbasketAccess";

    public static final String ID_BPM_REMOVE_DOCUMENT = "ID_BPMRemoveDocument";

    public static final String ID_BPM_ADD_DOCUMENT = "ID_BPMAddDocument";

    public static final String ID_BPM_SET_MAIN_DOCUMENT = "ID_BPMSetMainDocument";

    public static final String ID_BPM_EDIT_TASK_RIGHTS = "ID_BPMEditProcessInstanceRights";

    public static final String ID_BPM_CREATE_REMINDER_PROCESS_INSTANCE = "ID_BPMCreateReminderProcessInstance";

    public static final String ID_BPM_DELETE_NON_EXECUTABLE_TASK = "ID_BPMDeleteNonExecutableTask";

    public static final String ID_BPM_CREATE_ADHOC_TASK_WITH_COMMENT = "ID_BPMCreateAdhocTaskWithComment";

    public static final String ID_EDIT_DMN_DEFINITIONS = "ID_EditDMNDefinitions";

    public static final String ID_COLLABORATION_SHOW_FOLLOWED_OBJECTS = "ID_CollaborationShowFollowedObjects";

    public static final String ID_COLLABORATION_INVITE_USER = "ID_CollaborationInviteUser";

    public static final String ID_COLLABORATION_SHARE_OBJECTS = "ID_CollaborationShareObjects";

    public static final String ID_SHOW_DOCUMENT_COMMENTS = "ID_ShowDocumentComments";

    public static final String ID_SHOW_FOLDER_COMMENTS = "ID_ShowFolderComments";

    public static final String ID_FOLDER_EDIT_NON_LINK_ATTRIBUTE_NAMES = "ID_FolderEditNonLinkAttributeNames";

    public static final String ID_FOLDER_EDIT_LINK_ATTRIBUTE_NAMES = "ID_FolderEditLinkAttributeNames";

    public static final String ID_FOLDER_SEARCH_NODE_RECURSIVELY = "ID_FolderSearchNodeRecursively";

    public static final String ID_DIRECTORY_SEARCH_NODE_RECURSIVELY = "ID_DirectorySearchNodeRecursively";

    public static final String ID_FAVORITE_SEARCH_NODE_RECURSIVELY = "ID_FavoriteSearchNodeRecursively";

    public static final String ID_AUDIT_TRAIL_QUERY = "ID_AuditTrailQuery";

    public static final String ID_APPLICATION_SEND_AUDIT_TRAIL = "ID_ApplicationSendAuditTrail";

    public static final String ID_APPLICATION_EXPORT_AUDIT_TRAIL = "ID_ApplicationExportAuditTrail";

    public static final String ID_SHOW_REFERENCING_OBJECT_LINKS = "ID_ShowReferencingObjectLinks";

    public static final String ID_CONFIGURE_DASHBOARDS = "ID_ConfigureDashboards";

    private MenuRight[] menuRightArray;

    private Map<String, MenuRight> menuRightsMap = new TreeMap<String, MenuRight>();


    /**
     * Collect IDs
     *
     * @return List<MenuRight> - all existing menu rights
     */
    public static List<MenuRight> getAllMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.addAll(getCheckedOutListMenuRights());
        list.addAll(getDocumentMenuRights());
        list.addAll(getDocumentRibbonMenuRights());
        list.addAll(getFilingRibbonMenuRights());
        list.addAll(getGeneralMenuRights());
        list.addAll(getKeyChangeMenuRights());
        list.addAll(getPrivateDirectoryMenuRights());
        list.addAll(getPublicDirectoryMenuRights());
        list.addAll(getRecordRibbonMenuRights());
        list.addAll(getResultRibbonRights());
        list.addAll(getWBRibbonMenuRights());
        list.addAll(getWIRibbonMenuRights());
        list.addAll(getWorkBasketContextMenuRights());
        list.addAll(getWorkItemViewMenuRights());
        list.addAll(getBpmMenuRights());
        list.addAll(getDocumentViewerMenuRights());
        list.addAll(getCollaborationMenuRights());
        list.addAll(getAuditTrailMenuRights());
        list.addAll(getDashboardMenuRights());

        list.add(new MenuRight(ID_LOGOUT));
        list.add(new MenuRight(ID_SHOW_REFERENCING_OBJECT_LINKS));

        return list;
    }

    private static List<MenuRight> getDocumentViewerMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_ARROW_OVERLAY));
        list.add(new MenuRight(ID_DELETE_OVERLAY));
        list.add(new MenuRight(ID_FREEHANDLINE_OVERLAY));
        list.add(new MenuRight(ID_RECTANGLE_OVERLAY));
        list.add(new MenuRight(ID_HYPERLINK_OVERLAY));
        list.add(new MenuRight(ID_MARKER_OVERLAY));
        list.add(new MenuRight(ID_NOTE_OVERLAY));
        list.add(new MenuRight(ID_OVERLAY_MANAGEMENT));
        list.add(new MenuRight(ID_SHOW_HIDE_OVERLAY));
        list.add(new MenuRight(ID_STAMP_OVERLAY));
        list.add(new MenuRight(ID_TEXT_OVERLAY));
        list.add(new MenuRight(ID_OPEN_IN_EXTERNAL_APPLICATION));
        list.add(new MenuRight(ID_USE_OVERLAY_MEMO));
        list.add(new MenuRight(ID_OVERLAYS_ON_INSO_DOCUMENTS));
        list.add(new MenuRight(ID_REMOVE_PAGE));

        return list;
    }

    private static List<MenuRight> getCollaborationMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_COLLABORATION_SHOW_FOLLOWED_OBJECTS));
        list.add(new MenuRight(ID_COLLABORATION_INVITE_USER));
        list.add(new MenuRight(ID_COLLABORATION_SHARE_OBJECTS));

        return list;
    }

    private static List<MenuRight> getBpmMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_BPM_ASSIGN_TASK));
        list.add(new MenuRight(ID_BPM_CHANGE_PROCESS_CLASS));
        list.add(new MenuRight(ID_BPM_COMPLETE_TASK));
        list.add(new MenuRight(ID_BPM_CREATE_PROCESS_INSTANCE));
        list.add(new MenuRight(ID_BPM_HANDLE_TASK_ERRORS));
        list.add(new MenuRight(ID_BPM_OPEN_TASK_SETTINGS));
        list.add(new MenuRight(ID_BPM_REFINE_TASK));
        list.add(new MenuRight(ID_BPM_SEND_CC));
        list.add(new MenuRight(ID_BPM_SHOW_TASK_COMMENTS));
        list.add(new MenuRight(ID_BPM_SHOW_TASK_LOCKED));
        list.add(new MenuRight(ID_BPM_SKIP_TASK));
        list.add(new MenuRight(ID_BPM_TASK_REVOKE_LOCK));
        list.add(new MenuRight(ID_BPM_TASK_LOCK_UNLOCK));
        list.add(new MenuRight(ID_BPM_TASK_PRIORITY));
        list.add(new MenuRight(ID_BPM_TASK_REMINDER));
        list.add(new MenuRight(ID_BPM_TASK_SCHEDULING));
        list.add(new MenuRight(ID_BPM_SEND_WORKBASKET_REFERENCE));
        list.add(new MenuRight(ID_BPM_CONFIGURE_NOTIFICATION_SUBSCTIPTIONS));
        list.add(new MenuRight(ID_BPM_CREATE_CC_PROCESS_INSTANCE));
        list.add(new MenuRight(ID_BPM_CONFIGURE_WORKBASKET_ACCESS));
        list.add(new MenuRight(ID_BPM_REMOVE_DOCUMENT));
        list.add(new MenuRight(ID_BPM_ADD_DOCUMENT));
        list.add(new MenuRight(ID_BPM_SET_MAIN_DOCUMENT));
        list.add(new MenuRight(ID_BPM_TASK_RESTART_PROCESS_INSTANCE));
        list.add(new MenuRight(ID_BPM_TASK_RECALL));
        list.add(new MenuRight(ID_BPM_TASK_UNACCEPT));
        list.add(new MenuRight(ID_BPM_EDIT_TASK_RIGHTS));
        list.add(new MenuRight(ID_BPM_CREATE_ADHOC_TASK_WITH_COMMENT));
        list.add(new MenuRight(ID_EDIT_DMN_DEFINITIONS));

        return list;
    }

    public static List<MenuRight> getGeneralMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_NOTIFICATION_SUBSCRIPTION_QUERY));

        return list;
    }

    /**
     * get checked out list menu rights
     *
     * @return list with checked out list menu rights
     */
    public static List<MenuRight> getCheckedOutListMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_UNDO_DOCUMENT_CHECKOUT));
        list.add(new MenuRight(ID_CHECKINDOCUMENT));
        list.add(new MenuRight(ID_REVOKE_DOCUMENT_CHECKOUT));

        return list;
    }

    /**
     * get document menu given rights
     *
     * @return list with document menu rights
     */
    public static List<MenuRight> getDocumentMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_CHECKOUT_DOCUMENT));
        list.add(new MenuRight(ID_REVOKE_DOCUMENT_CHECKOUT));
        list.add(new MenuRight(ID_UNDO_DOCUMENT_CHECKOUT));
        list.add(new MenuRight(ID_CHECKINDOCUMENT));
        list.add(new MenuRight(ID_DELETE_DOCUMENT));
        list.add(new MenuRight(ID_EDIT_DOCUMENT_RIGHTS));
        list.add(new MenuRight(ID_CHANGE_RETENTION_HOLD));
        list.add(new MenuRight(ID_RESTORE_DOCUMENT));
        list.add(new MenuRight(ID_SHOW_DOCUMENT));
        list.add(new MenuRight(ID_SHOW_DOCUMENT_VERSIONS));
        list.add(new MenuRight(ID_EXPORT_DOCUMENT));
        list.add(new MenuRight(ID_SEND_DOCUMENT_LINK));
        list.add(new MenuRight(ID_SEND_DOCUMENT_DATA));
        list.add(new MenuRight(ID_FOLDER_SHOW_LOCKED));
        list.add(new MenuRight(ID_PI_ADD_DOCUMENT_REFERENCE));
        list.add(new MenuRight(ID_CHANGE_DOCUMENT_CLASS));
        list.add(new MenuRight(ID_ARCHIVE_COPY_OF));
        list.add(new MenuRight(ID_ARCHIVE_RELATED_DOCUMENT));
        list.add(new MenuRight(ID_REPLACE_DOCUMENT_CONTENT));
        list.add(new MenuRight(ID_ADD_REPRESENTATION));
        list.add(new MenuRight(ID_EDIT_REPRESENTATION));
        list.add(new MenuRight(ID_DELETE_REPRESENTATION));
        list.add(new MenuRight(ID_DOCUMENT_PROPERTIES));
        list.add(new MenuRight(ID_OPEN_IN_EXTERNAL_APPLICATION));
        list.add(new MenuRight(ID_FREEZE_VERSION));
        list.add(new MenuRight(ID_SHOW_DOCUMENT_COMMENTS));
        list.add(new MenuRight(ID_PRIVILEGED_DELETE_DOCUMENT));
        list.add(new MenuRight(ID_PRIVILEGED_REMOVE_DOCUMENT));

        return list;
    }

    /**
     * get document Ribbon given rights
     *
     * @return list with document Ribbon rights
     */
    public static List<MenuRight> getDocumentRibbonMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_EXPORT_DOCUMENT));
        list.add(new MenuRight(ID_SEND_DOCUMENT_DATA));
        list.add(new MenuRight(ID_SEND_DOCUMENT_LINK));
        list.add(new MenuRight(ID_SHOW_SIMILAR_DOCUMENTS));
        list.add(new MenuRight(ID_ADD_REPRESENTATION));
        list.add(new MenuRight(ID_EDIT_REPRESENTATION));
        list.add(new MenuRight(ID_DELETE_REPRESENTATION));
        list.add(new MenuRight(ID_EDIT_DOCUMENT_RIGHTS));
        list.add(new MenuRight(ID_REPLACE_DOCUMENT_CONTENT));
        list.add(new MenuRight(ID_CHECKOUT_DOCUMENT));
        list.add(new MenuRight(ID_REVOKE_DOCUMENT_CHECKOUT));
        list.add(new MenuRight(ID_UNDO_DOCUMENT_CHECKOUT));
        list.add(new MenuRight(ID_CHECKINDOCUMENT));
        list.add(new MenuRight(ID_OPEN_IN_EXTERNAL_APPLICATION));
        list.add(new MenuRight(ID_SHOW_HIDE_OVERLAY));
        list.add(new MenuRight(ID_CHANGE_DOCUMENT_KEYS));

        addNotificationRibbonMenuRights(list);

        return list;
    }

    private static void addNotificationRibbonMenuRights(List<MenuRight> list) {
        list.add(new MenuRight(ID_CREATE_NOTIFICATION_SUBSCRIPTION));
        list.add(new MenuRight(ID_DELETE_NOTIFICATION_SUBSCRIPTION));
        list.add(new MenuRight(ID_SHOW_ADVANCED_NOTIFICATION_SUBSCRIPTION_PROPERTIES));
    }

    /**
     * Get filing given rights
     *
     * @return list with filing Ribbon rights
     */
    public static List<MenuRight> getFilingRibbonMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_IMPORT_DOCUMENT));

        return list;
    }

    /**
     * Get record Ribbon given rights
     *
     * @return list with record Ribbon rights
     */
    public static List<MenuRight> getRecordRibbonMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_FOLDER_ADD_NODE));
        list.add(new MenuRight(ID_FOLDER_DELETE_NODE));
        list.add(new MenuRight(ID_FOLDER_ADD_DOCUMENT));
        list.add(new MenuRight(ID_FOLDER_ADD_PROCESS));
        list.add(new MenuRight(ID_FOLDER_SHOW_LOCKED));
        list.add(new MenuRight(ID_FOLDER_REMOVE_URL));
        list.add(new MenuRight(ID_FOLDER_ADD_NO_LINK));
        list.add(new MenuRight(ID_FOLDER_REMOVE_PROCESS));
        list.add(new MenuRight(ID_FOLDER_REMOVE_NO_LINK));
        list.add(new MenuRight(ID_FOLDER_REMOVE_DOCUMENT));
        list.add(new MenuRight(ID_FOLDER_LOCK_UNLOCK));
        list.add(new MenuRight(ID_FOLDER_EDIT_RIGHTS));
        list.add(new MenuRight(ID_FOLDER_ADD_URL));
        list.add(new MenuRight(ID_SEND_DOCUMENT_LINK));
        list.add(new MenuRight(ID_SHOW_FOLDER_COMMENTS));
        list.add(new MenuRight(ID_FOLDER_EDIT_NON_LINK_ATTRIBUTE_NAMES));
        list.add(new MenuRight(ID_FOLDER_EDIT_LINK_ATTRIBUTE_NAMES));
        list.add(new MenuRight(ID_FOLDER_ADD_FOLDER));
        list.add(new MenuRight(ID_FOLDER_BPM_ADD_PROCESS_TO_FOLDER));
        list.add(new MenuRight(ID_FOLDER_SEARCH_NODE_RECURSIVELY));

        addNotificationRibbonMenuRights(list);

        return list;
    }

    /**
     * get result Ribbon given rights
     *
     * @return list with result Ribbon rights
     */
    public static List<MenuRight> getResultRibbonRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_CHECKOUT_DOCUMENT));
        list.add(new MenuRight(ID_DMS_LAYOUT));
        list.add(new MenuRight(ID_CHANGE_SINGLE_DOCUMENT_KEY));
        list.add(new MenuRight(ID_DMS_SHOW_DOCUMENT_PREVIEW));
        list.add(new MenuRight(ID_DELETE_DOCUMENT));
        list.add(new MenuRight(ID_CHANGE_RETENTION_HOLD));
        list.add(new MenuRight(ID_RESTORE_DOCUMENT));
        list.add(new MenuRight(ID_REMOVE_DOCUMENT));
        list.add(new MenuRight(ID_SHOW_DOCUMENT));
        list.add(new MenuRight(ID_SHOW_DOCUMENT_VERSIONS));
        list.add(new MenuRight(ID_EXPORT_DOCUMENT));
        list.add(new MenuRight(ID_SEND_DOCUMENT_LINK));
        list.add(new MenuRight(ID_SEND_DOCUMENT_DATA));
        list.add(new MenuRight(ID_SEND_RESULTLIST));
        list.add(new MenuRight(ID_FREEZE_DOCUMENT));
        list.add(new MenuRight(ID_FREEZE_VERSION));
        list.add(new MenuRight(ID_UNFREEZE_DOCUMENT));
        list.add(new MenuRight(ID_CHANGE_DOCUMENT_KEYS));
        list.add(new MenuRight(ID_UNDO_DOCUMENT_CHECKOUT));
        list.add(new MenuRight(ID_CHECKINDOCUMENT));
        list.add(new MenuRight(ID_CHECKOUT_DOCUMENT));
        list.add(new MenuRight(ID_EDIT_DOCUMENT));
        list.add(new MenuRight(ID_FOLDER_SHOW_LOCKED));
        list.add(new MenuRight(ID_PI_ADD_DOCUMENT_REFERENCE));
        list.add(new MenuRight(ID_SHOW_DOCUMENT_OVERVIEW));
        list.add(new MenuRight(ID_SHOW_SIMILAR_DOCUMENTS));
        list.add(new MenuRight(ID_PRINT_RESULTLIST));
        list.add(new MenuRight(ID_PI_CREATE_NEW));
        list.add(new MenuRight(ID_EXPORT_RESULT_LIST));
        list.add(new MenuRight(ID_EDIT_DOCUMENT_RIGHTS));
        list.add(new MenuRight(ID_ARCHIVE_COPY_OF));
        list.add(new MenuRight(ID_ARCHIVE_RELATED_DOCUMENT));
        list.add(new MenuRight(ID_CHANGE_DOCUMENT_CLASS));
        list.add(new MenuRight(ID_OPEN_IN_EXTERNAL_APPLICATION));
        list.add(new MenuRight(ID_QUERY_CLEAR_CONTENT));
        list.add(new MenuRight(ID_CREATE_NOTIFICATION_SUBSCRIPTION));
        list.add(new MenuRight(ID_SHOW_ADVANCED_NOTIFICATION_SUBSCRIPTION_PROPERTIES));
        list.add(new MenuRight(ID_QUERY_SETTINGS));
        list.add(new MenuRight(ID_ACTIVATEDOCUMENTVERSION));
        list.add(new MenuRight(ID_REVOKE_DOCUMENT_CHECKOUT));
        list.add(new MenuRight(ID_DOCUMENT_PROPERTIES));
        list.add(new MenuRight(ID_PRIVILEGED_DELETE_DOCUMENT));
        list.add(new MenuRight(ID_PRIVILEGED_REMOVE_DOCUMENT));

        return list;
    }

    /**
     * get work basket Ribbon given rights
     *
     * @return list with work basket Ribbon rights
     */
    public static List<MenuRight> getWBRibbonMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_PI_CREATE_NEW));
        list.add(new MenuRight(ID_WB_SETTINGS));
        list.add(new MenuRight(ID_WORKBASKET_LAYOUT));
        list.add(new MenuRight(ID_WB_AUTO_OPEN));
        list.add(new MenuRight(ID_PI_SUSPEND_RESUME));
        list.add(new MenuRight(ID_PI_VIEW));
        list.add(new MenuRight(ID_PI_SHOW_LOCKED));
        list.add(new MenuRight(ID_PI_SEND_COPY));
        list.add(new MenuRight(ID_PI_DELEGATE));
        list.add(new MenuRight(ID_PI_RELEASE));
        list.add(new MenuRight(ID_PI_DELETE));
        list.add(new MenuRight(ID_PI_DELETE_COPY));
        list.add(new MenuRight(ID_PI_RIGHTS));
        list.add(new MenuRight(ID_PI_SEND_LINK));
        list.add(new MenuRight(ID_PI_CHANGE_CREATION_CONTEXT));
        list.add(new MenuRight(ID_QUERY_CLEAR_CONTENT));
        list.add(new MenuRight(ID_PRINT_WB_LIST));
        list.add(new MenuRight(ID_PRINT_WF_RESULTLIST));
        list.add(new MenuRight(ID_WF_QUERY_CLEAR_CONTENT));
        list.add(new MenuRight(ID_SEND_WB));
        list.add(new MenuRight(ID_EXPORT_WB));
        list.add(new MenuRight(ID_SEND_WF_RESULT_LIST));
        list.add(new MenuRight(ID_EXPORT_WF_RESULT_LIST));
        list.add(new MenuRight(ID_BPM_CREATE_REMINDER_PROCESS_INSTANCE));
        list.add(new MenuRight(ID_BPM_DELETE_NON_EXECUTABLE_TASK));

        return list;
    }

    /**
     * get work item Ribbon given rights
     *
     * @return list with work item Ribbon rights
     */
    public static List<MenuRight> getWIRibbonMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_PI_SUSPEND_RESUME));
        list.add(new MenuRight(ID_PI_SEND_COPY));
        list.add(new MenuRight(ID_PI_DELEGATE));
        list.add(new MenuRight(ID_PI_RELEASE));
        list.add(new MenuRight(ID_PI_RIGHTS));
        list.add(new MenuRight(ID_PI_SEND_LINK));
        list.add(new MenuRight(ID_PI_CHANGE_CREATION_CONTEXT));
        list.add(new MenuRight(ID_PI_SET_MAIN_DOCUMENT));
        list.add(new MenuRight(ID_PI_PREVIEW_MAIN_DOCUMENT));
        list.add(new MenuRight(ID_PI_PREVIEW_META_DATA));
        list.add(new MenuRight(ID_PI_ADD_DOCUMENT_REFERENCE));
        list.add(new MenuRight(ID_PI_LOCK_UNLOCK));
        list.add(new MenuRight(ID_PI_REMOVE_DOCUMENT_REFERENCE));

        return list;
    }

    /**
     * get work basket context menu given rights
     *
     * @return list with work basket context menu rights
     */
    public static List<MenuRight> getWorkBasketContextMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_WB_CHANGE_ABSENCE));
        list.add(new MenuRight(ID_WB_DEPUTY_ORG));

        return list;
    }

    /**
     * get work item view menu given rights
     *
     * @return list with work item view menu rights
     */
    public static List<MenuRight> getWorkItemViewMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_PI_VIEW));
        list.add(new MenuRight(ID_PI_SHOW_LOCKED));
        list.add(new MenuRight(ID_PI_SEND_COPY));
        list.add(new MenuRight(ID_PI_SEND_BACK_TO_ME));

        return list;
    }

    public static List<MenuRight> getAuditTrailMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_AUDIT_TRAIL_QUERY));
        list.add(new MenuRight(ID_APPLICATION_SEND_AUDIT_TRAIL));
        list.add(new MenuRight(ID_APPLICATION_EXPORT_AUDIT_TRAIL));

        return list;
    }

    private static List<MenuRight> getDashboardMenuRights() {
        return Collections.singletonList(new MenuRight(ID_CONFIGURE_DASHBOARDS));
    }

    public boolean canRemoveDocumentReferencesFromPI() {
        return hasRight(ID_PI_REMOVE_DOCUMENT_REFERENCE);
    }

    /**
     * if true, user has right to add document references to process instance
     *
     * @return boolean, having right or not
     */
    public boolean canAddDocumentReferencesToPI() {
        return hasRight(ID_PI_ADD_DOCUMENT_REFERENCE);
    }

    /**
     * if true, user has right to add document to folder
     *
     * @return the canAddDocumentToFolder
     */
    public boolean canAddDocumentToFolder() {
        return hasRight(MenuRights.ID_FOLDER_ADD_DOCUMENT);
    }

    /**
     * if true, user has right to add a folder
     *
     * @return the canAddFolder
     */
    public boolean canAddFolder() {
        return hasRight(MenuRights.ID_FOLDER_ADD_NODE);
    }

    /**
     * if true, user has right to send result lists
     *
     * @return true if user has right to send result list, else false
     */
    public boolean canSendResultList() {
        return hasRight(MenuRights.ID_SEND_RESULTLIST);
    }

    /**
     * if true, user has right to add NoLinks to folder
     *
     * @return the canAddNoLinkToFolder
     */
    public boolean canAddNoLinkToFolder() {
        return hasRight(MenuRights.ID_FOLDER_ADD_NO_LINK);
    }

    /**
     * if true, user has right to add Process Instances
     *
     * @return the canAddPI
     */
    public boolean canAddPI() {
        return hasRight(MenuRights.ID_PI_CREATE_NEW);
    }

    /**
     * if true, user has Right to change meta data language
     *
     * @return - true if user has right to change meta data language, else false
     */
    public boolean canChangeMetadataLanguage() {
        return hasRight(MenuRights.ID_CHANGEUILANGUAGE);
    }

    /**
     * if true, user has right to run activate document versions
     *
     * @return the canActivateDocumentVersion
     */
    public boolean canActivateDocumentVersion() {
        return hasRight(MenuRights.ID_ACTIVATEDOCUMENTVERSION);
    }

    /**
     * if true, user has right to log out
     *
     * @return the canLogOut
     */
    public boolean canLogout() {
        return hasRight(MenuRights.ID_LOGOUT);
    }

    /**
     * if true, user has right to add Process to folder
     *
     * @return the canAddProcessToFolder
     */
    public boolean canAddProcessToFolder() {
        return hasRight(MenuRights.ID_FOLDER_ADD_PROCESS);
    }

    /**
     * if true, user has right to add URL to folder
     *
     * @return the canAddUrlToFolder
     */
    public boolean canAddUrlToFolder() {
        return hasRight(MenuRights.ID_FOLDER_ADD_URL);
    }

    /**
     * if true, user has right to auto open process instances
     *
     * @return the canAutoOpenPI
     */
    public boolean canAutoOpenPI() {
        return hasRight(MenuRights.ID_WB_AUTO_OPEN);
    }

    /**
     * if true, user has right to change organizer absence
     *
     * @return the canChangeAbsence
     */
    public boolean canChangeAbsence() {
        return hasRight(MenuRights.ID_WB_CHANGE_ABSENCE);
    }

    /**
     * if true, user has right to change folder rights
     *
     * @return the canChangeFolderRights
     */
    public boolean canChangeFolderRights() {
        return hasRight(MenuRights.ID_FOLDER_EDIT_RIGHTS);
    }

    /**
     * if true, user has right to change work basket members
     *
     * @return the canChangeGroupWorkBasketMembers
     */
    public boolean canChangeGroupWorkBasketMembers() {
        return hasRight(MenuRights.ID_WB_MEMBER_ORG);
    }

    /**
     * if true, user has right to change pass word
     *
     * @return the canChangePassWord
     */
    public boolean canChangePassWord() {
        return hasRight(MenuRights.ID_CHANGEPASSKEY);
    }

    /**
     * if true, user has right to change workflow process instance rights
     *
     * @return the canChangePIRights
     */
    public boolean canChangePIRights() {
        return hasRight(MenuRights.ID_PI_RIGHTS);
    }

    /**
     * if true, user has right to edit creation context route of workflow process instance
     *
     * @return the canChangeProcessDefinition
     */
    public boolean canChangeProcessDefinition() {
        return hasRight(MenuRights.ID_PI_CHANGE_CREATION_CONTEXT);
    }

    /**
     * if true, user has right to edit query settings
     *
     * @return the canChangeQuerySettings
     */
    public boolean canChangeQuerySettings() {
        return hasRight(MenuRights.ID_QUERY_SETTINGS);
    }

    /**
     * if true, user has right to edit retention hold
     *
     * @return the canChangeRetentionHold
     */
    public boolean canChangeRetentionHold() {
        return hasRight(MenuRights.ID_CHANGE_RETENTION_HOLD);
    }

    /**
     * if true, user has right to edit settings
     *
     * @return the canChangeSettings
     */
    public boolean canChangeSettings() {
        return hasRight(MenuRights.ID_APPLICATION_SETTINGS);
    }

    /**
     * if true, user has right to edit work basket settings
     *
     * @return the canChangeWBSettings
     */
    public boolean canChangeWBSettings() {
        return hasRight(MenuRights.ID_WB_SETTINGS);
    }

    /**
     * if true, user has right to check in documents
     *
     * @return the canCheckin
     */
    public boolean canCheckin() {
        return hasRight(MenuRights.ID_CHECKINDOCUMENT);
    }

    /**
     * if true, user has right to check out documents
     *
     * @return the canCheckOutDocument
     */
    public boolean canCheckOutDocument() {
        return hasRight(MenuRights.ID_CHECKOUT_DOCUMENT);
    }

    /**
     * if true, user has right to edit documents
     *
     * @return the canEditDocument
     */
    public boolean canEditDocument() {
        return hasRight(MenuRights.ID_EDIT_DOCUMENT);
    }

    /**
     * if true, user has right to run check out queries
     *
     * @return the canCheckOutQuery
     */
    public boolean canCheckOutQuery() {
        return hasRight(MenuRights.ID_CHECKEDOUT_QUERY);
    }

    /**
     * if true, user has right to clear up query
     *
     * @return the canClearQuery
     */
    public boolean canClearQuery() {
        return hasRight(MenuRights.ID_QUERY_CLEAR_CONTENT);
    }

    /**
     * if true, user has right to clear up workflow query
     *
     * @return the canClearWFQuery
     */
    public boolean canClearWFQuery() {
        return hasRight(MenuRights.ID_WF_QUERY_CLEAR_CONTENT);
    }

    /**
     * if true, user has right to delegate workflow process instances
     *
     * @return the canDelegatePI
     */
    public boolean canDelegatePI() {
        return hasRight(MenuRights.ID_PI_DELEGATE);
    }

    /**
     * if true, user has right to delete document
     *
     * @return the canDeleteDocument
     */
    public boolean canDeleteDocument() {
        return hasRight(MenuRights.ID_DELETE_DOCUMENT);
    }

    /**
     * if true, user has right to delete directory
     *
     * @return canDeleteFolder - true if user has right to delete folders
     */
    public boolean canDeleteFolder() {
        return hasRight(MenuRights.ID_FOLDER_DELETE_NODE);
    }

    /**
     * if true, user has right to delete workflow process instance
     *
     * @return the canDeletePI
     */
    public boolean canDeletePI() {
        return hasRight(MenuRights.ID_PI_DELETE);
    }

    /**
     * if true, user has delete copy right in PI
     *
     * @return the canDeletePICopy
     */
    public boolean canDeletePICopy() {
        return hasRight(MenuRights.ID_PI_DELETE_COPY);
    }

    /**
     * if true, user has right to edit document rights
     *
     * @return the canEditDocumentRights
     */
    public boolean canEditDocumentRights() {
        return hasRight(MenuRights.ID_EDIT_DOCUMENT_RIGHTS);
    }

    /**
     * if true, user has right to export the result list
     *
     * @return the canExportCSV
     */
    public boolean canExportCSV() {
        return hasRight(MenuRights.ID_EXPORT_RESULT_LIST);
    }

    /**
     * if true, user has right to export document
     *
     * @return the canExportDocument
     */
    public boolean canExportDocument() {
        return hasRight(MenuRights.ID_EXPORT_DOCUMENT);
    }

    /**
     * This method can be used to check, if lock/unlock node is allowed in CUBE or not
     *
     * @return true if lock/unlock node is allowed else false
     */
    public boolean canFolderLockUnLock() {
        return hasRight(MenuRights.ID_FOLDER_LOCK_UNLOCK);
    }

    /**
     * if true, user has right to freeze document
     *
     * @return the canFreezeDocument
     */
    public boolean canFreezeDocument() {
        return hasRight(MenuRights.ID_FREEZE_DOCUMENT);
    }

    /**
     * if true, user has right to freeze versions
     *
     * @return the canFreezeVersion
     */
    public boolean canFreezeVersion() {
        return hasRight(MenuRights.ID_FREEZE_VERSION);
    }

    /**
     * if true, user has right to import external documents
     *
     * @return the canImportDocument
     */
    public boolean canImportDocument() {
        return hasRight(MenuRights.ID_IMPORT_DOCUMENT);
    }

    /**
     * if true, user has right to lock or unlock workflow instances
     *
     * @return the canLockUnlockPI
     */
    public boolean canLockUnlockPI() {
        return hasRight(MenuRights.ID_PI_LOCK_UNLOCK);
    }

    /**
     * if true, user has right to preview the main document of a workitem that is being processed
     *
     * @return the canPreviewMainDocument
     */
    public boolean canPreviewMainDocument() {
        return hasRight(MenuRights.ID_PI_PREVIEW_MAIN_DOCUMENT);
    }

    /**
     * if true, user has right to preview the meta data of a workitem that is being executed
     *
     * @return the canPreviewMetaData
     */
    public boolean canPreviewPIMetaData() {
        return hasRight(MenuRights.ID_PI_PREVIEW_META_DATA);
    }

    /**
     * if true, user has right to print current result list
     *
     * @return the canPrint
     */
    public boolean canPrint() {
        return hasRight(MenuRights.ID_PRINT_RESULTLIST);
    }

    /**
     * if true, user has right to print list of work baskets
     *
     * @return the canPrintWBList
     */
    public boolean canPrintWBList() {
        return hasRight(MenuRights.ID_PRINT_WB_LIST);
    }

    /**
     * if true, user has right to print workflow result list
     *
     * @return the canPrintWFResultList
     */
    public boolean canPrintWFResultList() {
        return hasRight(MenuRights.ID_PRINT_WF_RESULTLIST);
    }

    /**
     * if true, user has right to release workflow process instance
     *
     * @return the canReleasePI
     */
    public boolean canReleasePI() {
        return hasRight(MenuRights.ID_PI_RELEASE);
    }

    /**
     * if true, user has right to remove document
     *
     * @return the canRemoveDocument
     */
    public boolean canRemoveDocument() {
        return hasRight(MenuRights.ID_REMOVE_DOCUMENT);
    }

    /**
     * if true, user has right to remove document from folder
     *
     * @return the canRemoveDocumentFromFolder
     */
    public boolean canRemoveDocumentFromFolder() {
        return hasRight(MenuRights.ID_FOLDER_REMOVE_DOCUMENT);
    }

    /**
     * if true, user has right to remove NoLink from folder
     *
     * @return the canRemoveNoLinkToFolder
     */
    public boolean canRemoveNoLinkToFolder() {
        return hasRight(MenuRights.ID_FOLDER_REMOVE_NO_LINK);
    }

    /**
     * if true, user has right to remove Process from folder
     *
     * @return the canRemoveProcessFromFolder
     */
    public boolean canRemoveProcessFromFolder() {
        return hasRight(MenuRights.ID_FOLDER_REMOVE_PROCESS);
    }

    /**
     * if true, user has right to remove URL from folder
     *
     * @return the canRemoveUrlFromFolder
     */
    public boolean canRemoveUrlFromFolder() {
        return hasRight(MenuRights.ID_FOLDER_REMOVE_URL);
    }

    /**
     * if true, user has right to restart workflow process instance
     *
     * @return the canRestartPI
     */
    public boolean canRestartPI() {
        return hasRight(MenuRights.ID_PI_RESTART);
    }

    /**
     * if true, user has right to restore document
     *
     * @return the canRestoreDocument
     */
    public boolean canRestoreDocument() {
        return hasRight(MenuRights.ID_RESTORE_DOCUMENT);
    }

    /**
     * if true, user has right to revoke checked out documents
     *
     * @return the canRevokeCheckout
     */
    public boolean canRevokeCheckout() {
        return hasRight(MenuRights.ID_REVOKE_DOCUMENT_CHECKOUT);
    }

    /**
     * if true, user has right to send data of document to other users/groups
     *
     * @return the canSendDocumentData
     */
    public boolean canSendDocumentData() {
        return hasRight(MenuRights.ID_SEND_DOCUMENT_DATA);
    }

    /**
     * if true, user has right to send document link to other users/groups
     *
     * @return the canSendDocumentLink
     */
    public boolean canSendDocumentLink() {
        return hasRight(MenuRights.ID_SEND_DOCUMENT_LINK);
    }

    /**
     * if true, user has right to send workflow process instance copies to other users/groups
     *
     * @return the canSendPICopy
     */
    public boolean canSendPICopy() {
        return hasRight(MenuRights.ID_PI_SEND_COPY);
    }

    /**
     * if true, user has right to send workflow process instances back to the current user
     *
     * @return the canSendBackToMe
     */
    public boolean canSendBackToMe() {
        return hasRight(MenuRights.ID_PI_SEND_BACK_TO_ME);
    }

    /**
     * if true, user has right to send workflow process instance links to other users/groups
     *
     * @return the canSendPILink
     */
    public boolean canSendPILink() {
        return hasRight(MenuRights.ID_PI_SEND_LINK);
    }

    /**
     * This method can be used to allow setting Main Document in Process Instance
     *
     * @return true if setting Main Document is allowed else false
     */
    public boolean canSetMainDocumentInPI() {
        return hasRight(MenuRights.ID_PI_SET_MAIN_DOCUMENT);
    }

    /**
     * if true, user has right to create deputy work basket
     *
     * @return the canShareWorkBasket
     */
    public boolean canShareWorkBasket() {
        return hasRight(MenuRights.ID_WB_DEPUTY_ORG);
    }

    /**
     * if true, user has right to show a document
     *
     * @return the canShowDocument
     */
    public boolean canShowDocument() {
        return hasRight(MenuRights.ID_SHOW_DOCUMENT);
    }

    /**
     * if true, user has right to change document keys
     *
     * @return the canShowDocumentKeys
     */
    public boolean canShowDocumentKeys() {
        return hasRight(MenuRights.ID_CHANGE_DOCUMENT_KEYS);
    }

    /**
     * if true, user has right to see document overviews
     *
     * @return the canShowDocumentOverview
     */
    public boolean canShowDocumentOverview() {
        return hasRight(MenuRights.ID_SHOW_DOCUMENT_OVERVIEW);
    }

    /**
     * if true, user has right to see document versions
     *
     * @return the canShowDocumentVersions
     */
    public boolean canShowDocumentVersions() {
        return hasRight(MenuRights.ID_SHOW_DOCUMENT_VERSIONS);
    }

    /**
     * if true, user has right to show the content of a document with keys
     *
     * @return the canShowDocumentWithKeys
     */
    public boolean canShowDocumentWithKeys() {
        return hasRight(MenuRights.ID_SHOW_DOCUMENT_WITH_KEYS);
    }

    /**
     * if true, user has right to show locks in folder
     *
     * @return the canShowFolderLocked
     */
    public boolean canShowFolderLocked() {
        return hasRight(MenuRights.ID_FOLDER_SHOW_LOCKED);
    }

    /**
     * if true, user has right to show similar Documents
     *
     * @return - true if user has right to similar Documents
     */
    public boolean canShowSimilarDocuments() {
        return hasRight(MenuRights.ID_SHOW_SIMILAR_DOCUMENTS);
    }

    /**
     * if true, user has right to suspend or resume workflow process instances
     *
     * @return the canSuspendResumePI
     */
    public boolean canSuspendResumePI() {
        return hasRight(MenuRights.ID_PI_SUSPEND_RESUME);
    }

    /**
     * if true, user has right to undo check out of documents
     *
     * @return the canUndoCheckout
     */
    public boolean canUndoCheckout() {
        return hasRight(MenuRights.ID_UNDO_DOCUMENT_CHECKOUT);
    }

    /**
     * if true, user has right to unfreeze documents
     *
     * @return the canUnfreezeDocument
     */
    public boolean canUnfreezeDocument() {
        return hasRight(MenuRights.ID_UNFREEZE_DOCUMENT);
    }

    /**
     * if true, user has right to view workflow process instances
     *
     * @return the canViewPI
     */
    public boolean canViewPI() {
        return hasRight(MenuRights.ID_PI_VIEW);
    }

    /**
     * if true, user has right to view workflow process instance exclusively
     *
     * @return the canViewPIExclusive
     */
    public boolean canViewPIExclusive() {
        return hasRight(MenuRights.ID_PI_SHOW_LOCKED);
    }

    /**
     * get menu given rights
     *
     * @return the menuRights
     */
    public MenuRight[] getMenuRights() {
        return menuRightArray;
    }

    /**
     * Test if right which id = "id" is available
     *
     * @param id - String - (ID_...)
     * @return boolean - true if user has right, else false
     */
    public boolean hasRight(String id) {
        if (menuRightsMap != null) {
            MenuRight menuRight = menuRightsMap.get(id);
            if (menuRight != null) {
                return menuRight.hasRight();
            }
        }
        // rights missing from the map are granted
        return true;
    }

    /**
     * @return the Menu Rights Map (ID, MenuRight) for rights access
     */
    public Map<String, MenuRight> getMenuRightsMap() {
        return menuRightsMap;
    }

    /**
     * @param menuRightsMap the menuRightsMap to set
     */
    public void setMenuRights(Map<String, MenuRight> menuRightsMap) {
        this.menuRightsMap = menuRightsMap;
    }

    /**
     * @return true if user has right to customize result list layout
     */
    public boolean canChangeDMSResultlistLayout() {
        return hasRight(ID_DMS_LAYOUT);
    }

    /**
     * @return true if user has right to customize workbasket layout
     */
    public boolean canChangeWorkbasketLayout() {
        return hasRight(ID_WORKBASKET_LAYOUT);
    }

    /**
     * @return true if the user has the right to add representations
     */
    public boolean canAddRepresentations() {
        return hasRight(ID_ADD_REPRESENTATION);
    }

    /**
     * called to create a list of menu rights
     *
     * @return list of menu rights
     */
    public static List<MenuRight> getKeyChangeMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_EDIT_DOCUMENT_RIGHTS));
        list.add(new MenuRight(ID_CHANGE_DOCUMENT_KEYS));

        return list;
    }

    public static List<MenuRight> getPublicDirectoryMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_DIRECTORY_ADD_DOCUMENT));
        list.add(new MenuRight(ID_DIRECTORY_ADD_NODE));
        list.add(new MenuRight(ID_DIRECTORY_DELETE_NODE));
        list.add(new MenuRight(ID_DIRECTORY_EDIT_RIGHTS));
        list.add(new MenuRight(ID_DIRECTORY_REMOVE_DOCUMENT));
        list.add(new MenuRight(ID_DIRECTORY_SEARCH_NODE_RECURSIVELY));

        return list;
    }

    public static List<MenuRight> getPrivateDirectoryMenuRights() {
        List<MenuRight> list = new ArrayList<MenuRight>();

        list.add(new MenuRight(ID_FAVORITE_ADD_DOCUMENT));
        list.add(new MenuRight(ID_FAVORITE_ADD_NODE));
        list.add(new MenuRight(ID_FAVORITE_DELETE_NODE));
        list.add(new MenuRight(ID_FAVORITE_EDIT_RIGHTS));
        list.add(new MenuRight(ID_FAVORITE_REMOVE_DOCUMENT));
        list.add(new MenuRight(ID_FAVORITE_SEARCH_NODE_RECURSIVELY));

        return list;
    }

    /**
     * @return true if the user has the right to replace the content of a document
     */
    public boolean canReplaceDocumentContent() {
        return hasRight(ID_REPLACE_DOCUMENT_CONTENT);
    }

    /**
     * @return true if the user has the right to delete a given representation
     */
    public boolean canDeleteRepresentation() {
        return hasRight(ID_DELETE_REPRESENTATION);
    }

    /**
     * @return true if the user has the right to edit a given representation
     */
    public boolean canEditRepresentation() {
        return hasRight(ID_EDIT_REPRESENTATION);
    }

    /**
     * @return true if the user has the Right to open a representation in a external application
     */
    public boolean canOpenInExternalApplication() {
        return hasRight(ID_OPEN_IN_EXTERNAL_APPLICATION);
    }

    /**
     * @return true if the user has the right to hide the overlays in the viewer
     */
    public boolean canShowHideAnnotations() {
        return hasRight(ID_SHOW_HIDE_OVERLAY);
    }

    /**
     * @return true if the user has the right to configure dashboards
     */
    public boolean hasConfigureDashboardsRight() {
        return hasRight(ID_CONFIGURE_DASHBOARDS);
    }

    /**
     * @return true if the user has the right to change single document keys
     */
    public boolean hasChangeSingleDocumentKeyRight() {
        return hasRight(ID_CHANGE_SINGLE_DOCUMENT_KEY);
    }

    /**
     * Clear map
     */
    public void clear() {
        menuRightArray = null;
        if (menuRightsMap == null) {
            menuRightsMap = new TreeMap<String, MenuRight>();
        } else {
            menuRightsMap.clear();
        }
    }
}
