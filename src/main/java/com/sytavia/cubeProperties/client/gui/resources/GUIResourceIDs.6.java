package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

/*
 * Ribbon resource accessors, covering the copy, delete, edit, export, open, record,
 * save and send actions, along with the search and settings entries.
 */
public interface GUIResourceIDs extends Constants {

    /** @return a localized string for the ID "RBN_EXPAND" */
    @DefaultStringValue("RibbonExpand")
    @Key("RBN_EXPAND")
    String RBN_EXPAND();

    /** @return a localized string for the ID "RBN_HIDETREE" */
    @DefaultStringValue("IconHideTree")
    @Key("RBN_HIDETREE")
    String RBN_HIDETREE();

    /** @return a localized string for the ID "RBN_REFRESH" */
    @DefaultStringValue("IconRefresh")
    @Key("RBN_REFRESH")
    String RBN_REFRESH();

    /** @return a localized string for the ID "RBN_FETCH_NEXT" */
    @DefaultStringValue("IconFetchNext")
    @Key("RBN_FETCH_NEXT")
    String RBN_FETCH_NEXT();

    /** @return a localized string for the ID "RBN_SETTINGS" */
    @DefaultStringValue("IconRbnSettings")
    @Key("RBN_SETTINGS")
    String RBN_SETTINGS();

    /** @return a localized string for the ID "RBN_SETTINGS_MAX_RESULTS" */
    @DefaultStringValue("MaxResults")
    @Key("RBN_SETTINGS_MAX_RESULTS")
    String RBN_SETTINGS_MAX_RESULTS();

    /** @return a localized string for the ID "RBN_SETTINGS_MAX_DURATION" */
    @DefaultStringValue("MaxDuration")
    @Key("RBN_SETTINGS_MAX_DURATION")
    String RBN_SETTINGS_MAX_DURATION();

    /** @return a localized string for the ID "RBN_SAVE" */
    @DefaultStringValue("IconSave")
    @Key("RBN_SAVE")
    String RBN_SAVE();

    /** @return a localized string for the ID "RBN_SAVE_RECORD" */
    @DefaultStringValue("IconSaveRecord")
    @Key("RBN_SAVE_RECORD")
    String RBN_SAVE_RECORD();

    /** @return a localized string for the ID "RBN_OPEN_NEW_WINDOW" */
    @DefaultStringValue("OpenInNewWindow")
    @Key("RBN_OPEN_NEW_WINDOW")
    String RBN_OPEN_NEW_WINDOW();

    /** @return a localized string for the ID "RBN_OPEN_PREFERENCES_DIALOG" */
    @DefaultStringValue("OpenPreferencesDialog")
    @Key("RBN_OPEN_PREFERENCES_DIALOG")
    String RBN_OPEN_PREFERENCES_DIALOG();
    
    /** @return a localized string for the ID "RBN_EXPORT_DOC_AS_SINGLE_PDF" */
    @DefaultStringValue("IconExportDocAsSinglePdf")
    @Key("RBN_EXPORT_DOC_AS_SINGLE_PDF")
    String RBN_EXPORT_DOC_AS_SINGLE_PDF();
    
    /** @return a localized string for the ID "RBN_EXPORT_DOC_AS_SINGLE_PDF_WITH_ANNOTATIONS" */
    @DefaultStringValue("IconExportDocAsSinglePdfWithAnnotations")
    @Key("RBN_EXPORT_DOC_AS_SINGLE_PDF_WITH_ANNOTATIONS")
    String RBN_EXPORT_DOC_AS_SINGLE_PDF_WITH_ANNOTATIONS();
    
    /** @return a localized string for the ID "RBN_EXPORT_DOC_IN_ORIGINAL_FORMAT" */
    @DefaultStringValue("IconExportDocInOriginalFormat")
    @Key("RBN_EXPORT_DOC_IN_ORIGINAL_FORMAT")
    String RBN_EXPORT_DOC_IN_ORIGINAL_FORMAT();
    
    /** @return a localized string for the ID "RBN_IMPORT_DOCUMENT" */
    @DefaultStringValue("ImportDocument")
    @Key("RBN_IMPORT_DOCUMENT")
    String RBN_IMPORT_DOCUMENT();
    
    /** @return a localized string for the ID "RBN_OPEN_REFERENCED_OBJECT_ICON" */
    @DefaultStringValue("IconOpenReferencedObject")
    @Key("RBN_OPEN_REFERENCED_OBJECT_ICON")
    String RBN_OPEN_REFERENCED_OBJECT_ICON();
    
    /** @return a localized string for the ID "RBN_OPEN_WI" */
    @DefaultStringValue("IconOpenWI")
    @Key("RBN_OPEN_WI")
    String RBN_OPEN_WI();
    
    /** @return a localized string for the ID "RBN_COPY_REF" */
    @DefaultStringValue("IconCopyDocLink")
    @Key("RBN_COPY_REF")
    String RBN_COPY_REF();
    
    /** @return a localized string for the ID "RBN_MARKCURRENTVERSION" */
    @DefaultStringValue("IconMarkAsCurrent")
    @Key("RBN_MARKCURRENTVERSION")
    String RBN_MARKCURRENTVERSION();
    
    /** @return a localized string for the ID "RBN_REVOKECHECKOUT" */
    @DefaultStringValue("IconRevokeCheckOut")
    @Key("RBN_REVOKECHECKOUT")
    String RBN_REVOKECHECKOUT();
    
    /** @return a localized string for the ID "RBN_SEND_REF" */
    @DefaultStringValue("IconSendDocLink")
    @Key("RBN_SEND_REF")
    String RBN_SEND_REF();
    
    /** @return a localized string for the ID "RBN_SEND_ATTACHMENT" */
    @DefaultStringValue("IconSendDocAttachment")
    @Key("RBN_SEND_ATTACHMENT")
    String RBN_SEND_ATTACHMENT();
    
    /** @return a localized string for the ID "RBN_PUBLISH_VERSION" */
    @DefaultStringValue("IconPublishVersion")
    @Key("RBN_PUBLISH_VERSION")
    String RBN_PUBLISH_VERSION();
    
    /** @return a localized string for the ID "RBN_CREATE_FROM_DOCUMENT_TEMPLATE" */
    @DefaultStringValue("IconCreateFromDocumentTemplate")
    @Key("RBN_CREATE_FROM_DOCUMENT_TEMPLATE")
    String RBN_CREATE_FROM_DOCUMENT_TEMPLATE();
    
    /** @return a localized string for the ID "RBN_FREEZE_VERSION" */
    @DefaultStringValue("IconFreezeVersion")
    @Key("RBN_FREEZE_VERSION")
    String RBN_FREEZE_VERSION();
    
    /** @return a localized string for the ID "RBN_FREEZE_DOCUMENT" */
    @DefaultStringValue("IconFreezeDocument")
    @Key("RBN_FREEZE_DOCUMENT")
    String RBN_FREEZE_DOCUMENT();
    
    /** @return a localized string for the ID "RBN_REPLACE_CONTENT" */
    @DefaultStringValue("IconReplaceContent")
    @Key("RBN_REPLACE_CONTENT")
    String RBN_REPLACE_CONTENT();
    
    /** @return a localized string for the ID "RBN_MODIFY_DESCRIPTORS" */
    @DefaultStringValue("IconDescriptorsModify")
    @Key("RBN_MODIFY_DESCRIPTORS")
    String RBN_MODIFY_DESCRIPTORS();
    
    /** @return a localized string for the ID "RBN_SEND_LIST" */
    @DefaultStringValue("IconSendDocList")
    @Key("RBN_SEND_LIST")
    String RBN_SEND_LIST();
    
    /** @return a localized string for the ID "RBN_SEND_GROUP" */
    @DefaultStringValue("IconSendGroup")
    @Key("RBN_SEND_GROUP")
    String RBN_SEND_GROUP();
    
    /** @return a localized string for the ID "RBN_PRINT" */
    @DefaultStringValue("IconPrint")
    @Key("RBN_PRINT")
    String RBN_PRINT();
    
    /** @return a localized string for the ID "RBN_SENDCOPY_WI" */
    @DefaultStringValue("IconSendCopyWI")
    @Key("RBN_SENDCOPY_WI")
    String RBN_SENDCOPY_WI();
    
    /** @return a localized string for the ID "RBN_SENDREF_WI" */
    @DefaultStringValue("IconSendWI")
    @Key("RBN_SENDREF_WI")
    String RBN_SENDREF_WI();
    
    /** @return a localized string for the ID "RBN_DELEGATE_WI" */
    @DefaultStringValue("IconDelegateWI")
    @Key("RBN_DELEGATE_WI")
    String RBN_DELEGATE_WI();
    
    /** @return a localized string for the ID "RBN_RELEASE_WI" */
    @DefaultStringValue("IconReleaseWI")
    @Key("RBN_RELEASE_WI")
    String RBN_RELEASE_WI();
    
    /** @return a localized string for the ID "RBN_RESUME_WI" */
    @DefaultStringValue("IconResumeWI")
    @Key("RBN_RESUME_WI")
    String RBN_RESUME_WI();
    
    /** @return a localized string for the ID "RBN_OPEN_AUTOMATICALLY" */
    @DefaultStringValue("IconOpenWIAutomatically")
    @Key("RBN_OPEN_AUTOMATICALLY")
    String RBN_OPEN_AUTOMATICALLY();
    
    /** @return a localized string for the ID "RBN_OPEN_WI_EXCLUSIVELY" */
    @DefaultStringValue("IconOpenWIExclusively")
    @Key("RBN_OPEN_WI_EXCLUSIVELY")
    String RBN_OPEN_WI_EXCLUSIVELY();
    
    /** @return a localized string for the ID "RBN_REPRESNETATION" */
    @DefaultStringValue("Representation_")
    @Key("RBN_REPRESNETATION")
    String RBN_REPRESNETATION();
    
    /** @return a localized string for the ID "RBN_DELETE_REPRESENTATION" */
    @DefaultStringValue("DeleteRepresentation")
    @Key("RBN_DELETE_REPRESENTATION")
    String RBN_DELETE_REPRESENTATION();
    
    /** @return a localized string for the ID "RBN_OPEN_FORCE" */
    @DefaultStringValue("IconOpenForce")
    @Key("RBN_OPEN_FORCE")
    String RBN_OPEN_FORCE();
    
    /** @return a localized string for the ID "RBN_OPEN_EXCLUSIVELY" */
    @DefaultStringValue("IconExclusiveOpen")
    @Key("RBN_OPEN_EXCLUSIVELY")
    String RBN_OPEN_EXCLUSIVELY();
    
    /** @return a localized string for the ID "RBN_OPEN" */
    @DefaultStringValue("IconOpen")
    @Key("RBN_OPEN")
    String RBN_OPEN();

    /** @return a localized string for the ID "RBN_DELETE_REF" */
    @DefaultStringValue("IconDeleteRef")
    @Key("RBN_DELETE_REF")
    String RBN_DELETE_REF();
    
    /** @return a localized string for the ID "RBN_DELETE" */
    @DefaultStringValue("IconDelete")
    @Key("RBN_DELETE")
    String RBN_DELETE();
    
    /** @return a localized string for the ID "RBN_COPY" */
    @DefaultStringValue("rbn_copy")
    @Key("RBN_COPY")
    String RBN_COPY();
    
    /** @return a localized string for the ID "RBN_PUBLISH" */
    @DefaultStringValue("rbn_publish")
    @Key("RBN_PUBLISH")
    String RBN_PUBLISH();
    
    /** @return a localized string for the ID "RBN_CREATE_SEARCH_NOTIFICATION" */
    @DefaultStringValue("IconCreateSearchNotification")
    @Key("RBN_CREATE_SEARCH_NOTIFICATION")
    String RBN_CREATE_SEARCH_NOTIFICATION();
    
    /** @return a localized string for the ID "RBN_CREATE_WORKBASKET_NOTIFICATION" */
    @DefaultStringValue("IconCreateWBNotification")
    @Key("RBN_CREATE_WORKBASKET_NOTIFICATION")
    String RBN_CREATE_WORKBASKET_NOTIFICATION();
    
    /** @return a localized string for the ID "RBN_SAVE_DOC" */
    @DefaultStringValue("IconSaveDoc")
    @Key("RBN_SAVE_DOC")
    String RBN_SAVE_DOC();
    
    /** @return a localized string for the ID "RBN_SAVE_WORKITEM" */
    @DefaultStringValue("IconSaveWorkItem")
    @Key("RBN_SAVE_WORKITEM")
    String RBN_SAVE_WORKITEM();
    
    /** @return a localized string for the ID "RBN_OPEN_DROPDOWN" */
    @DefaultStringValue("IconOpenDropdown")
    @Key("RBN_OPEN_DROPDOWN")
    String RBN_OPEN_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_OTHERS_DROPDOWN" */
    @DefaultStringValue("IconOthersDropdown")
    @Key("RBN_OTHERS_DROPDOWN")
    String RBN_OTHERS_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_REGISTER_DROPDOWN" */
    @DefaultStringValue("IconRegisterOperationsDropdown")
    @Key("RBN_REGISTER_DROPDOWN")
    String RBN_REGISTER_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_SEARCH_DROPDOWN" */
    @DefaultStringValue("IconSearchDropdown")
    @Key("RBN_SEARCH_DROPDOWN")
    String RBN_SEARCH_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_RESULTLIST_DROPDOWN" */
    @DefaultStringValue("IconResultListsDropdown")
    @Key("RBN_RESULTLIST_DROPDOWN")
    String RBN_RESULTLIST_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_SEND_WB" */
    @DefaultStringValue("IconSendWB")
    @Key("RBN_SEND_WB")
    String RBN_SEND_WB();
    
    /** @return a localized string for the ID "RBN_RESTORE" */
    @DefaultStringValue("IconRestore")
    @Key("RBN_RESTORE")
    String RBN_RESTORE();
    
    /** @return a localized string for the ID "RBN_NOTIFICATION_CREATE" */
    @DefaultStringValue("IconNotificationCreate")
    @Key("RBN_NOTIFICATION_CREATE")
    String RBN_NOTIFICATION_CREATE();
    
    /** @return a localized string for the ID "RBN_NEWPI_DROPDOWN" */
    @DefaultStringValue("IconNewPIDropdown")
    @Key("RBN_NEWPI_DROPDOWN")
    String RBN_NEWPI_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_NEW_PI" */
    @DefaultStringValue("IconNewPI")
    @Key("RBN_NEW_PI")
    String RBN_NEW_PI();
    
    /** @return a localized string for the ID "RBN_EDIT_DROPDOWN" */
    @DefaultStringValue("IconEditDropdown")
    @Key("RBN_EDIT_DROPDOWN")
    String RBN_EDIT_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_SEARCH_FILTER_TIME_SELECT_BOX" */
    @DefaultStringValue("SearchFilterTimeSelectBox")
    @Key("RBN_SEARCH_FILTER_TIME_SELECT_BOX")
    String RBN_SEARCH_FILTER_TIME_SELECT_BOX();
    
    /** @return a localized string for the ID "RBN_ICON_FILTER_RULE_MANAGEMENT" */
    @DefaultStringValue("IconManageFilterRules")
    @Key("RBN_ICON_FILTER_RULE_MANAGEMENT")
    String RBN_ICON_FILTER_RULE_MANAGEMENT();
    
    /** @return a localized string for the ID "RBN_ICON_FILTER_RULE_MANAGEMENT_GLOBAL" */
    @DefaultStringValue("IconManageFilterRulesGlobal")
    @Key("RBN_ICON_FILTER_RULE_MANAGEMENT_GLOBAL")
    String RBN_ICON_FILTER_RULE_MANAGEMENT_GLOBAL();
    
    /** @return a localized string for the ID "RBN_ICON_SHARE_DROPDOWN" */
    @DefaultStringValue("IconShareDropdown")
    @Key("RBN_ICON_SHARE_DROPDOWN")
    String RBN_ICON_SHARE_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_ICON_TEMPORARY_SHARE" */
    @DefaultStringValue("IconTemporaryShare")
    @Key("RBN_ICON_TEMPORARY_SHARE")
    String RBN_ICON_TEMPORARY_SHARE();
    
    /** @return a localized string for the ID "RBN_RIGHTS_WI" */
    @DefaultStringValue("IconRightsWI")
    @Key("RBN_RIGHTS_WI")
    String RBN_RIGHTS_WI();
    
    /** @return a localized string for the ID "RBN_FILE_COPY" */
    @DefaultStringValue("IconFileCopy")
    @Key("RBN_FILE_COPY")
    String RBN_FILE_COPY();
    
    /** @return a localized string for the ID "RBN_FILING_SELECT_PD" */
    @DefaultStringValue("IconSelectPD")
    @Key("RBN_FILING_SELECT_PD")
    String RBN_FILING_SELECT_PD();
    
    /** @return a localized string for the ID "RBN_QUICK_FILING" */
    @DefaultStringValue("IconQuickFiling")
    @Key("RBN_QUICK_FILING")
    String RBN_QUICK_FILING();
    
    /** @return a localized string for the ID "RBN_OTHER_FUNCTIONS" */
    @DefaultStringValue("IconOtherFunctions")
    @Key("RBN_OTHER_FUNCTIONS")
    String RBN_OTHER_FUNCTIONS();
    
    /** @return a localized string for the ID "RBN_LAYOUT_GROUP" */
    @DefaultStringValue("IconLayoutGroup")
    @Key("RBN_LAYOUT_GROUP")
    String RBN_LAYOUT_GROUP();
    
    /** @return a localized string for the ID "RBN_LOCK_LAYOUT" */
    @DefaultStringValue("rbn_lock_layout")
    @Key("RBN_LOCK_LAYOUT")
    String RBN_LOCK_LAYOUT();
    
    /** @return a localized string for the ID "RBN_LAYOUT_SAVE" */
    @DefaultStringValue("IconLayoutSave")
    @Key("RBN_LAYOUT_SAVE")
    String RBN_LAYOUT_SAVE();
    
    /** @return a localized string for the ID "RBN_LAYOUT_DELETE" */
    @DefaultStringValue("IconLayoutDelete")
    @Key("RBN_LAYOUT_DELETE")
    String RBN_LAYOUT_DELETE();
    
    /** @return a localized string for the ID "RBN_EXPORT_GROUP" */
    @DefaultStringValue("IconExportGroup")
    @Key("RBN_EXPORT_GROUP")
    String RBN_EXPORT_GROUP();
    
    /** @return a localized string for the ID "RBN_CSV_EXPORT" */
    @DefaultStringValue("IconCsvExport")
    @Key("RBN_CSV_EXPORT")
    String RBN_CSV_EXPORT();
    
    /** @return a localized string for the ID "RBN_EXPORT_CSV" */
    @DefaultStringValue("IconExportCSV")
    @Key("RBN_EXPORT_CSV")
    String RBN_EXPORT_CSV();
    
    /** @return a localized string for the ID "RBN_DELETE_PHYSICAL" */
    @DefaultStringValue("IconDeletePhysical")
    @Key("RBN_DELETE_PHYSICAL")
    String RBN_DELETE_PHYSICAL();
    
    /** @return a localized string for the ID "RBN_PRIVILEGED_DELETE_PHYSICAL" */
    @DefaultStringValue("IconPrivilegedDeletePhysical")
    @Key("RBN_PRIVILEGED_DELETE_PHYSICAL")
    String RBN_PRIVILEGED_DELETE_PHYSICAL();
    
    /** @return a localized string for the ID "RBN_DELETE_DROPDOWN" */
    @DefaultStringValue("IconDeleteDropdown")
    @Key("RBN_DELETE_DROPDOWN")
    String RBN_DELETE_DROPDOWN();
    
    /** @return a localized string for the ID "RBN_DELETE_LOGICAL" */
    @DefaultStringValue("IconDeleteLogical")
    @Key("RBN_DELETE_LOGICAL")
    String RBN_DELETE_LOGICAL();
    
    /** @return a localized string for the ID "RBN_DELETE_HOLD" */
    @DefaultStringValue("IconDeleteHold")
    @Key("RBN_DELETE_HOLD")
    String RBN_DELETE_HOLD();
    
    /** @return a localized string for the ID "RBN_DELETE_RELATIONSHIP" */
    @DefaultStringValue("IconDeleteRelationship")
    @Key("RBN_DELETE_RELATIONSHIP")
    String RBN_DELETE_RELATIONSHIP();
    
    /** @return a localized string for the ID "RBN_PRIVILEGED_DELETE_LOGICAL" */
    @DefaultStringValue("IconPrivilegedDeleteLogical")
    @Key("RBN_PRIVILEGED_DELETE_LOGICAL")
    String RBN_PRIVILEGED_DELETE_LOGICAL();
    
    /** @return a localized string for the ID "RBN_DELETE_WI" */
    @DefaultStringValue("IconDeleteWI")
    @Key("RBN_DELETE_WI")
    String RBN_DELETE_WI();
    
    /** @return a localized string for the ID "RBN_EDIT" */
    @DefaultStringValue("IconEdit")
    @Key("RBN_EDIT")
    String RBN_EDIT();
    
    /** @return a localized string for the ID "RBN_RECORD_START_EDIT" */
    @DefaultStringValue("IconRecordStartEdit")
    @Key("RBN_RECORD_START_EDIT")
    String RBN_RECORD_START_EDIT();
    
    /** @return a localized string for the ID "RBN_RECORD_STOP_EDIT" */
    @DefaultStringValue("IconRecordStopEdit")
    @Key("RBN_RECORD_STOP_EDIT")
    String RBN_RECORD_STOP_EDIT();
    
    /** @return a localized string for the ID "RBN_RECORD_ADD_COLUMN" */
    @DefaultStringValue("IconRecordAddColumn")
    @Key("RBN_RECORD_ADD_COLUMN")
    String RBN_RECORD_ADD_COLUMN();
    
    /** @return a localized string for the ID "RBN_RECORD_ADD_ROW" */
    @DefaultStringValue("IconRecordAddRow")
    @Key("RBN_RECORD_ADD_ROW")
    String RBN_RECORD_ADD_ROW();
    
    /** @return a localized string for the ID "RBN_RECORD_DELETE_ROW" */
    @DefaultStringValue("IconRecordDeleteRow")
    @Key("RBN_RECORD_DELETE_ROW")
    String RBN_RECORD_DELETE_ROW();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_REMOVE" */
    @DefaultStringValue("IconRecordNodeRemove")
    @Key("RBN_RECORD_NODE_REMOVE")
    String RBN_RECORD_NODE_REMOVE();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_REMOVE_PROCESS" */
    @DefaultStringValue("IconRecordNodeRemoveProcess")
    @Key("RBN_RECORD_NODE_REMOVE_PROCESS")
    String RBN_RECORD_NODE_REMOVE_PROCESS();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_REMOVE_URL" */
    @DefaultStringValue("IconRecordNodeRemoveURL")
    @Key("RBN_RECORD_NODE_REMOVE_URL")
    String RBN_RECORD_NODE_REMOVE_URL();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_DELETE" */
    @DefaultStringValue("IconRecordNodeDelete")
    @Key("RBN_RECORD_NODE_DELETE")
    String RBN_RECORD_NODE_DELETE();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_SHOW_EMPTY" */
    @DefaultStringValue("IconRecordNodeShowEmpty")
    @Key("RBN_RECORD_NODE_SHOW_EMPTY")
    String RBN_RECORD_NODE_SHOW_EMPTY();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_HIDE_EMPTY" */
    @DefaultStringValue("IconRecordNodeHideEmpty")
    @Key("RBN_RECORD_NODE_HIDE_EMPTY")
    String RBN_RECORD_NODE_HIDE_EMPTY();
    
    /** @return a localized string for the ID "RBN_RECORD_RIGHTS" */
    @DefaultStringValue("IconRecordRights")
    @Key("RBN_RECORD_RIGHTS")
    String RBN_RECORD_RIGHTS();
    
    /** @return a localized string for the ID "RBN_RECORD_SEND_REF" */
    @DefaultStringValue("IconRecordSendReferenz")
    @Key("RBN_RECORD_SEND_REF")
    String RBN_RECORD_SEND_REF();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD" */
    @DefaultStringValue("IconRecordNodeAdd")
    @Key("RBN_RECORD_NODE_ADD")
    String RBN_RECORD_NODE_ADD();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_PROCESS" */
    @DefaultStringValue("IconRecordNodeAddNewProcess")
    @Key("RBN_RECORD_NODE_ADD_NEW_PROCESS")
    String RBN_RECORD_NODE_ADD_NEW_PROCESS();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_URL" */
    @DefaultStringValue("IconRecordNodeAddNewURL")
    @Key("RBN_RECORD_NODE_ADD_NEW_URL")
    String RBN_RECORD_NODE_ADD_NEW_URL();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_DOCUMENT" */
    @DefaultStringValue("IconRecordNodeAddNewDocument")
    @Key("RBN_RECORD_NODE_ADD_NEW_DOCUMENT")
    String RBN_RECORD_NODE_ADD_NEW_DOCUMENT();

    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_RECORD" */
    @DefaultStringValue("IconRecordNodeAddNewRecord")
    @Key("RBN_RECORD_NODE_ADD_NEW_RECORD")
    String RBN_RECORD_NODE_ADD_NEW_RECORD();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE" */
    @DefaultStringValue("IconRecordNodeAddNewAttribute")
    @Key("RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE")
    String RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE();
    
    /** @return a localized string for the ID "RBN_RECORD_ADD_REGISTER_TO_RECORDDASHBOARD" */
    @DefaultStringValue("IconRecordNodeAddRegisterToRecordDashboard")
    @Key("RBN_RECORD_ADD_REGISTER_TO_RECORDDASHBOARD")
    String RBN_RECORD_ADD_REGISTER_TO_RECORDDASHBOARD();
    
    /** @return a localized string for the ID "RBN_RECORD_NODE_RIGHTS" */
    @DefaultStringValue("IconRecordNodeRights")
    @Key("RBN_RECORD_NODE_RIGHTS")
    String RBN_RECORD_NODE_RIGHTS();

}
