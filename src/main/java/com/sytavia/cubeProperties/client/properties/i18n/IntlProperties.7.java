package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

// Returns localized text by delegating to the shared constants object
// created with GWT.
public class IntlProperties implements IIntlResources
{
    public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);


    @Override
    public String TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA()
    {
        return myConstants.TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA();
    }

    @Override
    public String TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO()
    {
        return myConstants.TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO();
    }

    @Override
    public String TXT_DLG_FINISHED_TASKS()
    {
        return myConstants.TXT_DLG_FINISHED_TASKS();
    }

    @Override
    public String TXT_DLG_INFO_TASKS()
    {
        return myConstants.TXT_DLG_INFO_TASKS();
    }

    @Override
    public String TXT_DLG_IN_PROGRESS_TASKS()
    {
        return myConstants.TXT_DLG_IN_PROGRESS_TASKS();
    }

    @Override
    public String TXT_DLG_PENDING_TASKS()
    {
        return myConstants.TXT_DLG_PENDING_TASKS();
    }

    @Override
    public String TXT_DLG_PROCESS_CLASS_SELECTION_TITLE()
    {
        return myConstants.TXT_DLG_PROCESS_CLASS_SELECTION_TITLE();
    }

    @Override
    public String TXT_DLG_RECORD_CLASS_SELECTION_TITLE()
    {
        return myConstants.TXT_DLG_RECORD_CLASS_SELECTION_TITLE();
    }

    @Override
    public String TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION()
    {
        return myConstants.TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION();
    }

    @Override
    public String TXT_DLG_SEARCH_ROOT_TASK()
    {
        return myConstants.TXT_DLG_SEARCH_ROOT_TASK();
    }

    @Override
    public String TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS()
    {
        return myConstants.TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS();
    }

    @Override
    public String TXT_DLG_SEARCH_ROOT_TASK_ONLY()
    {
        return myConstants.TXT_DLG_SEARCH_ROOT_TASK_ONLY();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENTS_CAPTION()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENTS_CAPTION();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_BEGIN()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_BEGIN();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_DLG_TITLE()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_DLG_TITLE();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_END()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_END();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_FINISHED()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_FINISHED();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_LOW()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_LOW();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH();
    }

    @Override
    public String TXT_DLG_TASK_ASSIGN()
    {
        return myConstants.TXT_DLG_TASK_ASSIGN();
    }

    @Override
    public String TXT_DLG_TASK_ASSIGN_MULTI()
    {
        return myConstants.TXT_DLG_TASK_ASSIGN_MULTI();
    }

    @Override
    public String TXT_DLG_TASK_COMPLETE()
    {
        return myConstants.TXT_DLG_TASK_COMPLETE();
    }

    @Override
    public String TXT_DLG_TASK_DEFINE_RECEIVER()
    {
        return myConstants.TXT_DLG_TASK_DEFINE_RECEIVER();
    }

    @Override
    public String TXT_DLG_TASK_INFORMATION()
    {
        return myConstants.TXT_DLG_TASK_INFORMATION();
    }

    @Override
    public String TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS()
    {
        return myConstants.TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS();
    }

    @Override
    public String TXT_DLG_TASK_JUMP_TO_CAPTION()
    {
        return myConstants.TXT_DLG_TASK_JUMP_TO_CAPTION();
    }

    @Override
    public String TXT_DLG_TASK_RECALL_TASK()
    {
        return myConstants.TXT_DLG_TASK_RECALL_TASK();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_DECISION()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_DECISION();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_DEPENDENCY()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_DEPENDENCY();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_PLANNING()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_PLANNING();
    }

    @Override
    public String TXT_DLG_TASK_REMINDER_DLG_TITLE()
    {
        return myConstants.TXT_DLG_TASK_REMINDER_DLG_TITLE();
    }

    @Override
    public String TXT_DLG_TASK_REMINDER_OCCURED_TITLE()
    {
        return myConstants.TXT_DLG_TASK_REMINDER_OCCURED_TITLE();
    }

    @Override
    public String TXT_DLG_TASK_RESTART_PROCESS()
    {
        return myConstants.TXT_DLG_TASK_RESTART_PROCESS();
    }

    @Override
    public String TXT_DLG_TASK_TO_ATTENTION()
    {
        return myConstants.TXT_DLG_TASK_TO_ATTENTION();
    }

    @Override
    public String TXT_DLG_TASK_TO_ATTENTION2()
    {
        return myConstants.TXT_DLG_TASK_TO_ATTENTION2();
    }

    @Override
    public String TXT_DLG_TASK_TO_ATTENTION_MULTI()
    {
        return myConstants.TXT_DLG_TASK_TO_ATTENTION_MULTI();
    }

    @Override
    public String TXT_DLG_TITLE_CSVEXPORT()
    {
        return myConstants.TXT_DLG_TITLE_CSVEXPORT();
    }

    @Override
    public String TXT_DLG_VISIBLE_FEEDS()
    {
        return myConstants.TXT_DLG_VISIBLE_FEEDS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_MAX_TASKS()
    {
        return myConstants.TXT_DLG_WORKBASKET_MAX_TASKS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_ACTIVE()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_ACTIVE();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_NO()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_NO();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_OCCURRED()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_OCCURRED();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_STATUS()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_STATUS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION();
    }

    @Override
    public String TXT_DLG_WORKBASKET_SETTINGS()
    {
        return myConstants.TXT_DLG_WORKBASKET_SETTINGS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_CREATED()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_CREATED();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_PACKAGESIZE()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_PACKAGESIZE();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_STATUS()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_STATUS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION();
    }

    @Override
    public String TXT_DMN_DEFINITIONS()
    {
        return myConstants.TXT_DMN_DEFINITIONS();
    }

    @Override
    public String TXT_DMN_DEFINITION_TOOLTIP()
    {
        return myConstants.TXT_DMN_DEFINITION_TOOLTIP();
    }

    @Override
    public String TXT_DOCKOUT()
    {
        return myConstants.TXT_DOCKOUT();
    }

    @Override
    public String TXT_DOCUMENT()
    {
        return myConstants.TXT_DOCUMENT();
    }

    @Override
    public String TXT_DOCUMENTNAME()
    {
        return myConstants.TXT_DOCUMENTNAME();
    }

    @Override
    public String TXT_DOCUMENTS()
    {
        return myConstants.TXT_DOCUMENTS();
    }

    @Override
    public String TXT_DOCUMENTS_ADDED()
    {
        return myConstants.TXT_DOCUMENTS_ADDED();
    }

    @Override
    public String TXT_DOCUMENTS_DISPLAY()
    {
        return myConstants.TXT_DOCUMENTS_DISPLAY();
    }

    @Override
    public String TXT_DOCUMENTS_OVERVIEW()
    {
        return myConstants.TXT_DOCUMENTS_OVERVIEW();
    }

    @Override
    public String TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED()
    {
        return myConstants.TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED();
    }

    @Override
    public String TXT_DOCUMENT_CHANGED_REFRESH()
    {
        return myConstants.TXT_DOCUMENT_CHANGED_REFRESH();
    }

    @Override
    public String TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME()
    {
        return myConstants.TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME();
    }

    @Override
    public String TXT_DOCUMENT_COUNT()
    {
        return myConstants.TXT_DOCUMENT_COUNT();
    }

    @Override
    public String TXT_DOCUMENT_DISPLAY()
    {
        return myConstants.TXT_DOCUMENT_DISPLAY();
    }

    @Override
    public String TXT_DOCUMENT_PROPERTIES()
    {
        return myConstants.TXT_DOCUMENT_PROPERTIES();
    }

    @Override
    public String TXT_DOCUMENT_RIGHTS()
    {
        return myConstants.TXT_DOCUMENT_RIGHTS();
    }

    @Override
    public String TXT_DOCUMENT_SELECTION()
    {
        return myConstants.TXT_DOCUMENT_SELECTION();
    }

    @Override
    public String TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS()
    {
        return myConstants.TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE_EXACT()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_EXACT();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST();
    }

    @Override
    public String TXT_DOC_CHANGE_DOCTYPE()
    {
        return myConstants.TXT_DOC_CHANGE_DOCTYPE();
    }

    @Override
    public String TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE()
    {
        return myConstants.TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE();
    }

    @Override
    public String TXT_DOC_CURRENT_VERSION()
    {
        return myConstants.TXT_DOC_CURRENT_VERSION();
    }

    @Override
    public String TXT_DOC_LIST_CROSSREFERENCES()
    {
        return myConstants.TXT_DOC_LIST_CROSSREFERENCES();
    }

    @Override
    public String TXT_DOC_LIST_LINKS()
    {
        return myConstants.TXT_DOC_LIST_LINKS();
    }

    @Override
    public String TXT_DOC_NEW_CURRENT_VERSION()
    {
        return myConstants.TXT_DOC_NEW_CURRENT_VERSION();
    }

    @Override
    public String TXT_DOC_NEW_VERSION()
    {
        return myConstants.TXT_DOC_NEW_VERSION();
    }

    @Override
    public String TXT_DOC_NOT_EXISTING()
    {
        return myConstants.TXT_DOC_NOT_EXISTING();
    }

    @Override
    public String TXT_DOC_OP_ADD_ANNO()
    {
        return myConstants.TXT_DOC_OP_ADD_ANNO();
    }

    @Override
    public String TXT_DOC_OP_ADD_CONTENT()
    {
        return myConstants.TXT_DOC_OP_ADD_CONTENT();
    }

    @Override
    public String TXT_DOC_OP_ADD_SIG_LYR()
    {
        return myConstants.TXT_DOC_OP_ADD_SIG_LYR();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_ANNO()
    {
        return myConstants.TXT_DOC_OP_CHANGE_ANNO();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_CONTENT()
    {
        return myConstants.TXT_DOC_OP_CHANGE_CONTENT();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_DOC_METADATA()
    {
        return myConstants.TXT_DOC_OP_CHANGE_DOC_METADATA();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_SIG_LYR()
    {
        return myConstants.TXT_DOC_OP_CHANGE_SIG_LYR();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_VERSION_METADATA()
    {
        return myConstants.TXT_DOC_OP_CHANGE_VERSION_METADATA();
    }

    @Override
    public String TXT_DOC_OP_CHECKIN()
    {
        return myConstants.TXT_DOC_OP_CHECKIN();
    }

    @Override
    public String TXT_DOC_OP_CHECKOUT()
    {
        return myConstants.TXT_DOC_OP_CHECKOUT();
    }

    @Override
    public String TXT_DOC_OP_CREATE_DOC()
    {
        return myConstants.TXT_DOC_OP_CREATE_DOC();
    }

    @Override
    public String TXT_DOC_OP_DELETE_ANNO()
    {
        return myConstants.TXT_DOC_OP_DELETE_ANNO();
    }

    @Override
    public String TXT_DOC_OP_DELETE_CONTENT()
    {
        return myConstants.TXT_DOC_OP_DELETE_CONTENT();
    }

    @Override
    public String TXT_DOC_OP_DELETE_DOC()
    {
        return myConstants.TXT_DOC_OP_DELETE_DOC();
    }

    @Override
    public String TXT_DOC_OP_DELETE_SIG_LYR()
    {
        return myConstants.TXT_DOC_OP_DELETE_SIG_LYR();
    }

    @Override
    public String TXT_DOC_VIEW_IN_WINDOW()
    {
        return myConstants.TXT_DOC_VIEW_IN_WINDOW();
    }

    @Override
    public String TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED()
    {
        return myConstants.TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED();
    }

    @Override
    public String TXT_DOKUMENT_ARCHIVIERT()
    {
        return myConstants.TXT_DOKUMENT_ARCHIVIERT();
    }

    @Override
    public String TXT_DONT_ASK_AGAIN()
    {
        return myConstants.TXT_DONT_ASK_AGAIN();
    }

    @Override
    public String TXT_DONT_USE_IT()
    {
        return myConstants.TXT_DONT_USE_IT();
    }

    @Override
    public String TXT_DO_NOT_DISPLAY()
    {
        return myConstants.TXT_DO_NOT_DISPLAY();
    }

    @Override
    public String TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE()
    {
        return myConstants.TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE();
    }

    @Override
    public String TXT_DRAG_RESULTLIST()
    {
        return myConstants.TXT_DRAG_RESULTLIST();
    }

    @Override
    public String TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC()
    {
        return myConstants.TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC();
    }

    @Override
    public String TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC()
    {
        return myConstants.TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC();
    }

    @Override
    public String TXT_DROP_FILES_HERE()
    {
        return myConstants.TXT_DROP_FILES_HERE();
    }

    @Override
    public String TXT_DROP_FILE_HERE()
    {
        return myConstants.TXT_DROP_FILE_HERE();
    }

    @Override
    public String TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS()
    {
        return myConstants.TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS();
    }

    @Override
    public String TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT()
    {
        return myConstants.TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT();
    }

    @Override
    public String TXT_DROP_TOOLTIP_DELEGATE_WORKITEM()
    {
        return myConstants.TXT_DROP_TOOLTIP_DELEGATE_WORKITEM();
    }

    @Override
    public String TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS()
    {
        return myConstants.TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS();
    }

    @Override
    public String TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT()
    {
        return myConstants.TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT();
    }

    @Override
    public String TXT_DROP_TOOLTIP_REASSIGN_TASK()
    {
        return myConstants.TXT_DROP_TOOLTIP_REASSIGN_TASK();
    }

    @Override
    public String TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF()
    {
        return myConstants.TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF();
    }

    @Override
    public String TXT_DROP_YOUR_ELEMENTS_HERE()
    {
        return myConstants.TXT_DROP_YOUR_ELEMENTS_HERE();
    }

    @Override
    public String TXT_DURATION_MULTIPLE_DAYS()
    {
        return myConstants.TXT_DURATION_MULTIPLE_DAYS();
    }

    @Override
    public String TXT_DURATION_MULTIPLE_HOURS()
    {
        return myConstants.TXT_DURATION_MULTIPLE_HOURS();
    }

    @Override
    public String TXT_DURATION_MULTIPLE_MINUTES()
    {
        return myConstants.TXT_DURATION_MULTIPLE_MINUTES();
    }

    @Override
    public String TXT_DURATION_SINGLE_DAY()
    {
        return myConstants.TXT_DURATION_SINGLE_DAY();
    }

    @Override
    public String TXT_DURATION_SINGLE_HOUR()
    {
        return myConstants.TXT_DURATION_SINGLE_HOUR();
    }

    @Override
    public String TXT_DURATION_SINGLE_MINUTE()
    {
        return myConstants.TXT_DURATION_SINGLE_MINUTE();
    }
}
