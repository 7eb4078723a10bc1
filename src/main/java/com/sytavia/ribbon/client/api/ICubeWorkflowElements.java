/*
 * String identifiers for the workflow client's ribbon tabs, ribbon groups and buttons, kept in one
 * place so code that builds elements and code that looks them up use the same spelling. Fields in
 * an interface are implicitly public, static and final, so they are read as constants through the
 * interface name or inherited by implementing classes. The values follow no single naming style:
 * some carry an "ID_" prefix, some are camelCase, and some differ from their constant name.
 * Callers must therefore reference the constants and never rebuild a value from a constant's name.
 */
package com.sytavia.ribbon.client.api;

public interface ICubeWorkflowElements {

	/**
	 * The value does not follow the constant's name, so a search for "OPEN_PI" text in element ids
	 * will not find it.
	 */
	String OPEN_PI_BUTTON = "displaySeparatly";

	String OPEN_PI_EXCLUSIVE_BUTTON = "ID_FolderShowLocked";

	String CREATE_NEW_PI_BUTTON = "ID_PICreateNew";

	String SEND_CC_BUTTON = "ID_PISendCopy";

	String DELEGATE_BUTTON = "ID_PIDelegate";

	String RELEASE_BUTTON = "ID_PIRelease";

	String SUSPEND_BUTTON = "suspend";

	String RESUME_BUTTON = "resume";

	String AUTO_OPEN_BUTTON = "ID_WBAutoOpen";

	String DELETE_WI_BUTTON = "ID_PIDelete";

	String CHANGE_PROCESS_DEFINITION_BUTTON = "changeProcessDefinition";

	String PI_RIGHTS_BUTTON = "ID_PIRights";

	/**
	 * Constants starting with TAB_ name ribbon tabs, those starting with RBN_ name ribbons or
	 * ribbon groups, and those ending in _BUTTON name single controls.
	 */
	String TAB_WORKBASKET = "tabWorkbasket";

	/**
	 * Has the same value as TAB_TASK, so an element registered under either constant is found by a
	 * lookup through the other.
	 */
	String TAB_WORKITEM = "tabWorkItem";

	String TAB_METADATA = "tabMetadata";

	String RBN_WORKITEM = "rbnWorkitem";

	String RBN_GROUP_PROCESS_INSTANCE = "rbnGroupProcessInstance";

	String RBN_WORKITEM_LIST = "rbnWorkitemList";

	String RBN_WORKBASKET_SETTINGS = "rbnWorkbasketSettings";

	String TAB_WORKITEM_SEARCH = "tabWorkitemSearch";

	String RBN_WORKITEM_SEARCH = "rbnWorkitemSearch";

	String RBN_GROUP_WORKITEM_SEARCH = "rbnGroupWorkitemSearch";

	String RBN_GROUP_WORKBASKET = "rbnGroupWorkbasket";

	String RBN_GROUP_WORKBASKET_SETTINGS = "rbnGroupWorkbasketSettings";

	String RBN_GROUP_WORKITEM_OPERATIONS = "rbnGroupWorkitemOperations";

	String RBN_GROUP_WORKITEM_LIST = "rbnGroupWorkitemList";

	String RBN_GROUP_DISPLAY_WORKITEM = "rbnGroupDisplayWorkitem";

	String RBN_GROUP_WORKITEM_OUTPUT = "rbnGroupWorkitemOutput";

	String RBN_GROUP_WORKITEM_ADD_DOCUMENTS = "rbnGroupWorkitemAddDocuments";

	String TAB_WORKITEM_RESULT = "tabWorkitemResult";

	String TAB_WORKITEM_MAIN_DOCUMENT = "tabWorkItemMainDocument";

	String TAB_WORKITEM_MAIN_DOCUMENT_KEYCHANGE = "tabWorkItemMainDocumentKeychange";

	String TAB_WORKITEM_TIMER = "tabWorkItemTimer";

	String TAB_WORKITEM_OVERVIEW = "tabWorkItemOverview";

	/**
	 * Although the name starts with RBN_WORKBASKET, the value carries the "rbnGroup" prefix used
	 * by the group constants.
	 */
	String RBN_WORKBASKET_LIST = "rbnGroupWorkbasketList";

	String RBN_GROUP_NEW = "rbnGroupNew";

	/**
	 * Shares the value "tabWorkItem" with TAB_WORKITEM, so both constants refer to one tab id.
	 */
	String TAB_TASK = "tabWorkItem";

	String TAB_SUBTASKS = "tabSubTasks";

	String TAB_DOCUMENT_USAGE = "tabDocumentUsage";

	String TAB_DOCUMENT_LINKS = "tabDocumentLinks";

	String TAB_INFORMATION_OBJECT_LIST = "tabInformationObjectList";

	String TAB_TASK_REFINEMENT = "tabTaskRefinement";

	String TAB_TASK_MAINDOCUMENT_KEYCHANGE = "tabTaskMainDocumentKeyChange";

	/**
	 * Starts with a capital letter, like CLOSE_TASK and COMPLETE_TASK_PANEL, unlike most camelCase
	 * button ids; comparisons are case sensitive, so the exact casing matters.
	 */
	String COMPLETE_TASK_BUTTON = "CompleteTask";

	String ASSIGN_TASK_BUTTON = "assignTask";

	String ASSIGN_TASK_DIALOG_BUTTON = "assignTaskDialog";

	String REFINE_TASK_BUTTON = "refineTask";

	String COMPLETE_TASK_PANEL = "CompleteTaskPanel";

	/**
	 * Also the start of the two decision prefixes below. Code that matches ids by prefix on
	 * "CloseTask" therefore matches those ids too.
	 */
	String CLOSE_TASK = "CloseTask";

	String RBN_GROUP_TASK_BASIC = "rbnGroupTaskBasic";

	String RBN_GROUP_TASK_COMPLETE = "rbnGroupTaskComplete";

	String CREATE_PROCESS_INSTANCE_BUTTON = "createProcessInstance";

	String RBN_GROUP_TASK_FOLLOW_UP = "rbnGroupTaskFollowUp";

	/**
	 * The reminder constants name a main reminder control and one entry per fixed or custom
	 * follow-up choice; each value is distinct.
	 */
	String REMINDER_MAIN_TASK_BUTTON = "mainReminderTask";

	String REMINDER_TODAY_TASK_BUTTON = "todayReminderTask";

	String REMINDER_TOMORROW_TASK_BUTTON = "tomorrowReminderTask";

	String REMINDER_THE_DAY_AFTER_TOMORROW_TASK_BUTTON = "theDayAfterTomorrowReminderTask";

	String REMINDER_IN7DAYS_TASK_BUTTON = "in7DaysReminderTask";

	String REMINDER_IN14DAYS_TASK_BUTTON = "in14DaysReminderTask";

	String REMINDER_BEGIN_OF_NEXT_WEEK_TASK_BUTTON = "beginOfNextWeekReminderTask";

	String REMINDER_END_OF_WEEK_TASK_BUTTON = "endOfWeekReminderTask";

	String REMINDER_CUSTOM_TASK_BUTTON = "customReminderTask";

	String REMINDER_FLAG_AS_OCCURRED_TASK_BUTTON = "flagAsOccuredReminderTask";

	String REMINDER_CANCEL_RESUBMISSION_TASK_BUTTON = "cancelResubmissionReminderTask";

	String SEEN_TASK_BUTTON = "seenTaskButton";

	String TO_ATTENTION_TASK_BUTTON = "toAttentionTaskButton";

	String APPOINTMENT_TASK_BUTTON = "appointmentTaskButton";

	String PRIORITY_TASK_BUTTON = "priorityTaskButton";

	String RBN_GROUP_TASK_ASSIGN = "rbnGroupTaskAssign";

	String RBN_GROUP_TASK_PROPERTIES = "rbnGroupTaskProperties";

	String SHOW_PROPERTIES_DETAILS_BUTTON = "showPropertiesDetails";

	String SEND_WB_BUTTON = "sendWBAsLink";

	String SET_AS_MAIN_INFORMATION_OBJECT = "setAsMainInFormationObject";

	String SKIP_TASK_BUTTON = "skipTask";

	String DELETE_TASKCC_BUTTON = "deleteTaskCC";

	String TASK_JUMP_TO_BUTTON = "jumpTask";

	String RESTART_AGENT_TASK_BUTTON = "restartAgentTask";

	String TASK_OVERVIEW_LAYOUT_BUTTON = "overviewLayoutButton";

	String TASK_OVERVIEW_LAYOUT_DOC_BUTTON = "overviewLayoutDocButton";

	String TASK_OVERVIEW_LAYOUT_ATTACHMENT_LIST_BUTTON = "overviewLayoutDocListButton";

	String TASK_OVERVIEW_LAYOUT_NOTE_BUTTON = "overviewLayoutNoteButton";

	String TASK_OVERVIEW_LAYOUT_METADATA_BUTTON = "overviewLayoutMetaDataButton";

	String RBN_GROUP_TASK_REFINEMENT_TASK = "rbnGroupTaskRefinementTask";

	String RBN_GROUP_TASK_REFINEMENT_DISPLAY = "rbnGroupTaskRefinementDisplay";

	String RBN_GROUP_TASK_REFINEMENT_ACTION = "rbnGroupTaskRefinementAction";

	String TASK_REFINEMENT_ACTIVATE_BUTTON = "taskRefinementActivate";

	String TASK_REFINEMENT_SAVE_PLANNING_BUTTON = "taskRefinementStartPlanning";

	String TASK_REFINEMENT_OVERVIEW_BUTTON = "taskRefinementOverview";

	String TASK_REFINEMENT_DETAIL_BUTTON = "taskRefinementDetail";

	String TASK_REFINEMENT_NEW_TASK_BUTTON = "taskRefinementNewTask";

	String TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY_BUTTON = "taskRefinementNewTaskWithDependency";
	
	String TASK_REFINEMENT_TASK_COPY_BUTTON = "taskRefinementCopy";

	String TASK_REFINEMENT_TASK_EDIT_BUTTON = "taskRefinementEdit";

	String TASK_REFINEMENT_TASK_DELETE_BUTTON = "taskRefinementDelete";

	String TASK_RELEASE_LOCK_BUTTON = "releaseLockTask";

	String TASK_RESTART_PROCESS_BUTTON = "taskRestartProcess";

	String CHANGE_PERCENTAGE_DONE = "taskChangePercentageDone";

	String SCHEDULE_TASK = "taskScheduleTask";

	/**
	 * Used as a prefix, not a full id: appending a decision id, for example "7", gives
	 * "CloseTask_id_7".
	 */
	String COMPLETE_TASK_DECISION_ID_PREFIX = "CloseTask_id_";

	/**
	 * Prefix for code-based decision ids: appending a code "A" gives "CloseTask_code_A". It stays
	 * distinct from the id prefix above only after the shared "CloseTask_" part.
	 */
	String COMPLETE_TASK_DECISION_CODE_PREFIX = "CloseTask_code_";

	String DEFINE_RECEIVER_BUTTON = "defineReceiver";

	String SEND_PI_MAIL_REFERENZ_BUTTON = "ID_SendWILink";

	String ASSIGN_TASK_TO_PREVIOUS_WORKBASKET_BUTTON = "assignTaskToPreviousWorkbasket";

	String TASKS_AUTO_OPEN = "tasksAutoOpen";

	String TASK_UNACCEPT_BUTTON = "taskUnaccept";

	String TASK_RECALL_BUTTON = "taskRecall";

	String FAVORITES_GROUP_IN_TASK_RIBBON = "favoritesGroupInTaskRibbon";

	String FAVORITES_DROPDOWN_BUTTON_IN_TASK = "favoritesDropDownInTaskRibbon";

	String ADD_TASK_TO_FAVORITES = "addTaskToFavorites";
	
	String REMOVE_TASK_FROM_FAVORITES = "removeTaskFromFavorites";

	String RENAME_FAVORITE_TASK = "renameFavoriteTask";

	/**
	 * Like the other "ID_"-prefixed values, this one is kept exactly as written because element
	 * lookup is by string equality.
	 */
	String COPY_TASK_REFERENCE_BUTTON = "ID_CopyWILink";
}
