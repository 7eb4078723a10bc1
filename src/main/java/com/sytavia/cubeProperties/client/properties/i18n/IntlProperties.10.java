package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

public class IntlProperties implements IIntlResources {
	public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);

	@Override
	public String TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_FINISHED_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_FINISHED_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_FREEZE_DOC() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_FREEZE_DOC();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_IMPORT_DOC() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_IMPORT_DOC();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RECALL_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RECALL_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_REFINE_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_REFINE_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTART_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTART_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTART_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTART_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_SKIP_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_SKIP_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_SPLIT_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_SPLIT_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS();
	}
	
	@Override
	public String TXT_SUCHBEGRENZUNGEN() {
		return myConstants.TXT_SUCHBEGRENZUNGEN();
	}
	
	@Override
	public String TXT_SUCHEN() {
		return myConstants.TXT_SUCHEN();
	}
	
	@Override
	public String TXT_SUCHE_DAUERN() {
		return myConstants.TXT_SUCHE_DAUERN();
	}	
	
	@Override
	public String TXT_SUCHE_IST_LEER() {
		return myConstants.TXT_SUCHE_IST_LEER();
	}
	
	@Override
	public String TXT_SUCHMASKE_NACH_LOGIN() {
		return myConstants.TXT_SUCHMASKE_NACH_LOGIN();
	}
	
	@Override
	public String TXT_SUSPEND() {
		return myConstants.TXT_SUSPEND();
	}

	@Override
	public String TXT_SUSPENDED_WORKITEMS() {
		return myConstants.TXT_SUSPENDED_WORKITEMS();
	}

	@Override
	public String TXT_SUSPEND_CONFIRM_TITLE() {
		return myConstants.TXT_SUSPEND_CONFIRM_TITLE();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_AT() {
		return myConstants.TXT_SUSPEND_DLG_AT();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_AT_TIME() {
		return myConstants.TXT_SUSPEND_DLG_AT_TIME();
	}

	@Override
	public String TXT_SUSPEND_DLG_BEFORE() {
		return myConstants.TXT_SUSPEND_DLG_BEFORE();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_DAYS() {
		return myConstants.TXT_SUSPEND_DLG_DAYS();
	}

	@Override
	public String TXT_SUSPEND_DLG_FIELDSET_LBL() {
		return myConstants.TXT_SUSPEND_DLG_FIELDSET_LBL();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_HOUR() {
		return myConstants.TXT_SUSPEND_DLG_HOUR();
	}

	@Override
	public String TXT_SUSPEND_DLG_IN() {
		return myConstants.TXT_SUSPEND_DLG_IN();
	}

	@Override
	public String TXT_SUSPEND_DLG_WEEKS() {
		return myConstants.TXT_SUSPEND_DLG_WEEKS();
	}

	@Override
	public String TXT_SUSPEND_NEW() {
		return myConstants.TXT_SUSPEND_NEW();
	}
	
	@Override
	public String TXT_SUSPEND_OPTION1() {
		return myConstants.TXT_SUSPEND_OPTION1();
	}
	
	@Override
	public String TXT_SUSPEND_OPTION2() {
		return myConstants.TXT_SUSPEND_OPTION2();
	}
	
	@Override
	public String TXT_SWITCH_VIEW() {
		return myConstants.TXT_SWITCH_VIEW();
	}
	
	@Override
	public String TXT_SYSTEME() {
		return myConstants.TXT_SYSTEME();
	}
	
	@Override
	public String TXT_TAB_LABEL_DOCUMENT() {
		return myConstants.TXT_TAB_LABEL_DOCUMENT();
	}
	
	@Override
	public String TXT_TAB_TITLE_ADDITIONAL_ELEMENTS() {
		return myConstants.TXT_TAB_TITLE_ADDITIONAL_ELEMENTS();
	}
	
	@Override
	public String TXT_TAB_TITLE_COMMENT() {
		return myConstants.TXT_TAB_TITLE_COMMENT();
	}

	@Override
	public String TXT_TAB_TITLE_RATINGS() {
		return myConstants.TXT_TAB_TITLE_RATINGS();
	}
	
	@Override
	public String TXT_TAG_AS_CURRENT_VERSION() {
		return myConstants.TXT_TAG_AS_CURRENT_VERSION();
	}

	@Override
	public String TXT_TASK() {
		return myConstants.TXT_TASK();
	}

	@Override
	public String TXT_TASKDIALOG_ASKCOMMIT() {
		return myConstants.TXT_TASKDIALOG_ASKCOMMIT();
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN() {
		return myConstants.TXT_TASKS_AUTO_OPEN();
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN_CANCLE() {
		return myConstants.TXT_TASKS_AUTO_OPEN_CANCLE();
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN_ERROR() {
		return myConstants.TXT_TASKS_AUTO_OPEN_ERROR();
	}
	
	@Override
	public String TXT_TASKS_AUTO_OPEN_SKIPPED() {
		return myConstants.TXT_TASKS_AUTO_OPEN_SKIPPED();
	}
	
	@Override
	public String TXT_TASK_APPOINTMENT_END() {
		return myConstants.TXT_TASK_APPOINTMENT_END();
	}

	@Override
	public String TXT_TASK_ASSIGN_STATE_ERROR() {
		return myConstants.TXT_TASK_ASSIGN_STATE_ERROR();
	}
	
	@Override
	public String TXT_TASK_AUTO_OPEN_DUPLICATE_ID() {
		return myConstants.TXT_TASK_AUTO_OPEN_DUPLICATE_ID();
	}

	@Override
	public String TXT_TASK_CODE() {
		return myConstants.TXT_TASK_CODE();
	}

	@Override
	public String TXT_TASK_ID() {
		return myConstants.TXT_TASK_ID();
	}

	@Override
	public String TXT_TASK_INSTANCE_VERSION_NUMBER() {
		return myConstants.TXT_TASK_INSTANCE_VERSION_NUMBER();
	}

	@Override
	public String TXT_TASK_LOCKED_BY_ME() {
		return myConstants.TXT_TASK_LOCKED_BY_ME();
	}

	@Override
	public String TXT_TASK_OPEN_ERROR_OPERATION() {
		return myConstants.TXT_TASK_OPEN_ERROR_OPERATION();
	}

	@Override
	public String TXT_TASK_OPTIONAL() {
		return myConstants.TXT_TASK_OPTIONAL();
	}
	
	@Override
	public String TXT_TASK_OUTDATED() {
		return myConstants.TXT_TASK_OUTDATED();
	}

	@Override
	public String TXT_TASK_PRIORITY() {
		return myConstants.TXT_TASK_PRIORITY();
	}

	@Override
	public String TXT_TASK_PROPERTIES() {
		return myConstants.TXT_TASK_PROPERTIES();
	}

	@Override
	public String TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY() {
		return myConstants.TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY();
	}

	@Override
	public String TXT_TASK_RIGHTS() {
		return myConstants.TXT_TASK_RIGHTS();
	}
	
	@Override
	public String TXT_TASK_SEARCH() {
		return myConstants.TXT_TASK_SEARCH();
	}

	@Override
	public String TXT_TASK_SERVERINFO() {
		return myConstants.TXT_TASK_SERVERINFO();
	}

	@Override
	public String TXT_TASK_SETTINGS() {
		return myConstants.TXT_TASK_SETTINGS();
	}

	@Override
	public String TXT_TASK_SETTINGS_CSB() {
		return myConstants.TXT_TASK_SETTINGS_CSB();
	}

	@Override
	public String TXT_TASK_STALE_EXCEPTION_DLG() {
		return myConstants.TXT_TASK_STALE_EXCEPTION_DLG();
	}
	
	@Override
	public String TXT_TASK_STATUS_ACTIVE() {
		return myConstants.TXT_TASK_STATUS_ACTIVE();
	}
	
	@Override
	public String TXT_TASK_STATUS_AGENT_FAILED() {
		return myConstants.TXT_TASK_STATUS_AGENT_FAILED();
	}
	
	@Override
	public String TXT_TASK_STATUS_CANCELED() {
		return myConstants.TXT_TASK_STATUS_CANCELED();
	}
	
	@Override
	public String TXT_TASK_STATUS_COMPLETED() {
		return myConstants.TXT_TASK_STATUS_COMPLETED();
	}
	
	@Override
	public String TXT_TASK_STATUS_COMPLETED_WITH_ERROR() {
		return myConstants.TXT_TASK_STATUS_COMPLETED_WITH_ERROR();
	}
	
	@Override
	public String TXT_TASK_STATUS_DISABLED() {
		return myConstants.TXT_TASK_STATUS_DISABLED();
	}

	@Override
	public String TXT_TASK_STATUS_IGNORED() {
		return myConstants.TXT_TASK_STATUS_IGNORED();
	}
	
	@Override
	public String TXT_TASK_STATUS_NAME() {
		return myConstants.TXT_TASK_STATUS_NAME();
	}

	@Override
	public String TXT_TASK_STATUS_NOT_EXECUTABLE() {
		return myConstants.TXT_TASK_STATUS_NOT_EXECUTABLE();
	}

	@Override
	public String TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED() {
		return myConstants.TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED();
	}

	@Override
	public String TXT_TASK_STATUS_READY() {
		return myConstants.TXT_TASK_STATUS_READY();
	}
	
	@Override
	public String TXT_TASK_STATUS_SKIPPED() {
		return myConstants.TXT_TASK_STATUS_SKIPPED();
	}
	
	@Override
	public String TXT_TASK_STATUS_VALUE() {
		return myConstants.TXT_TASK_STATUS_VALUE();
	}
	
	@Override
	public String TXT_TASK_STATUS_WAITING() {
		return myConstants.TXT_TASK_STATUS_WAITING();
	}

	@Override
	public String TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION() {
		return myConstants.TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION();
	}

	@Override
	public String TXT_TASK_STATUS_WITH_MISSING_RECEIVER() {
		return myConstants.TXT_TASK_STATUS_WITH_MISSING_RECEIVER();
	}

	@Override
	public String TXT_TASK_TYPE_NAME() {
		return myConstants.TXT_TASK_TYPE_NAME();
	}
	
	@Override
	public String TXT_TASK_TYPE_VALUE() {
		return myConstants.TXT_TASK_TYPE_VALUE();
	}
	
	@Override
	public String TXT_TASK_UNFINISHED_SUBTASKS_ERROR() {
		return myConstants.TXT_TASK_UNFINISHED_SUBTASKS_ERROR();
	}

	@Override
	public String TXT_TASK_USERINFO() {
		return myConstants.TXT_TASK_USERINFO();
	}
	
	@Override
	public String TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS() {
		return myConstants.TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS();
	}
	
	@Override
	public String TXT_TELEPHONE() {
		return myConstants.TXT_TELEPHONE();
	}
	
	@Override
	public String TXT_TEMPLATE_BODY() {
		return myConstants.TXT_TEMPLATE_BODY();
	}
	
	@Override
	public String TXT_TEMPLATE_BODY_TOOLTIP() {
		return myConstants.TXT_TEMPLATE_BODY_TOOLTIP();
	}
	
	@Override
	public String TXT_TEMPLATE_SUBJECT() {
		return myConstants.TXT_TEMPLATE_SUBJECT();
	}
	
	@Override
	public String TXT_TEMPLATE_SUBJECT_TOOLTIP() {
		return myConstants.TXT_TEMPLATE_SUBJECT_TOOLTIP();
	}
	
	@Override
	public String TXT_TEMP_SHARING_MAIL_SUBJECT() {
		return myConstants.TXT_TEMP_SHARING_MAIL_SUBJECT();
	}
	
	@Override
	public String TXT_TERMINATE() {
		return myConstants.TXT_TERMINATE();
	}	
	
	@Override
	public String TXT_TERMINATED_BY_USER() {
		return myConstants.TXT_TERMINATED_BY_USER();
	}
	
	@Override
	public String TXT_TERMINATE_AND_REMOVE() {
		return myConstants.TXT_TERMINATE_AND_REMOVE();
	}

	@Override
	public String TXT_TEXTFIELD() {
		return myConstants.TXT_TEXTFIELD();
	}

	@Override
	public String TXT_TEXT_ZU_LANG() {
		return myConstants.TXT_TEXT_ZU_LANG();
	}

	@Override
	public String TXT_THUMBNAILS() {
		return myConstants.TXT_THUMBNAILS();
	}
	
	@Override
	public String TXT_THUMBNAIL_LOADING() {
		return myConstants.TXT_THUMBNAIL_LOADING();
	}
	
	@Override
	public String TXT_TIME() {
		return myConstants.TXT_TIME();
	}

	@Override
	public String TXT_TIMEFILTER_CURRENT_MONTH() {
		return myConstants.TXT_TIMEFILTER_CURRENT_MONTH();
	}
	
	@Override
	public String TXT_TIMEFILTER_CURRENT_WEEK() {
		return myConstants.TXT_TIMEFILTER_CURRENT_WEEK();
	}
	
	@Override
	public String TXT_TIMEFILTER_CURRENT_YEAR() {
		return myConstants.TXT_TIMEFILTER_CURRENT_YEAR();
	}

	@Override
	public String TXT_TIMEFILTER_CUSTOM() {
		return myConstants.TXT_TIMEFILTER_CUSTOM();
	}
	
	@Override
	public String TXT_TIMEFILTER_DAYS() {
		return myConstants.TXT_TIMEFILTER_DAYS();
	}

	@Override
	public String TXT_TIMEFILTER_EXPLICIT() {
		return myConstants.TXT_TIMEFILTER_EXPLICIT();
	}

	@Override
	public String TXT_TIMEFILTER_MONTHS() {
		return myConstants.TXT_TIMEFILTER_MONTHS();
	}

	@Override
	public String TXT_TIMEFILTER_NONE() {
		return myConstants.TXT_TIMEFILTER_NONE();
	}

	@Override
	public String TXT_TIMEFILTER_ONE_MONTH_BACK() {
		return myConstants.TXT_TIMEFILTER_ONE_MONTH_BACK();
	}

}
