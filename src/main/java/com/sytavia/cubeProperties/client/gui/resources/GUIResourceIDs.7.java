package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

public interface GUIResourceIDs extends Constants
{
	@DefaultStringValue("IconReset")
	@Key("RBN_SETTINGS_RESET_ICON")
	String RBN_SETTINGS_RESET_ICON();
	
	@DefaultStringValue("CheckBoxSearchFrom")
	@Key("RBN_SETTINGS_SEARCH_FROM_CHKBOX")
	String RBN_SETTINGS_SEARCH_FROM_CHKBOX();
	
	@DefaultStringValue("IconSearch")
	@Key("RBN_SETTINGS_SEARCH_ICON")
	String RBN_SETTINGS_SEARCH_ICON();
	
	@DefaultStringValue("CheckBoxSearchTo")
	@Key("RBN_SETTINGS_SEARCH_TO_CHKBOX")
	String RBN_SETTINGS_SEARCH_TO_CHKBOX();
	
	@DefaultStringValue("Unit")
	@Key("RBN_SETTINGS_UNIT")
	String RBN_SETTINGS_UNIT();
	
	@DefaultStringValue("IconShowTree")
	@Key("RBN_SHOWTREE")
	String RBN_SHOWTREE();
	
	/**
	 * Unlike most entries, this default starts with a lower-case letter. Any string comparison
	 * against it is case-sensitive, so the case must stay exactly as written.
	 */
	@DefaultStringValue("showComments")
	@Key("RBN_SHOW_COMMENTS")
	String RBN_SHOW_COMMENTS();
	
	@DefaultStringValue("IconShowCrossReferencedList")
	@Key("RBN_SHOW_CROSSREFERENCED")
	String RBN_SHOW_CROSSREFERENCED();
	
	/**
	 * This value ends in an underscore, so it serves as a prefix for IDs built by appending a
	 * suffix. With a suffix of 42 the result would be "ReferencedId_42". Removing the trailing
	 * underscore would run the prefix into the suffix, and any code that splits IDs on this prefix
	 * would no longer match.
	 */
	@DefaultStringValue("ReferencedId_")
	@Key("RBN_SHOW_CROSSREFERENCED_PREFIX")
	String RBN_SHOW_CROSSREFERENCED_PREFIX();
	
	@DefaultStringValue("IconShowDetails")
	@Key("RBN_SHOW_DETAILS")
	String RBN_SHOW_DETAILS();
	
	@DefaultStringValue("IconShowExpand")
	@Key("RBN_SHOW_EXPAND")
	String RBN_SHOW_EXPAND();
	
	@DefaultStringValue("IconShowSeparatelyHighlighted")
	@Key("RBN_SHOW_SEPARATE_HIGHLIGHTED")
	String RBN_SHOW_SEPARATE_HIGHLIGHTED();
	
	@DefaultStringValue("IconShowTogether")
	@Key("RBN_SHOW_TOGETHER")
	String RBN_SHOW_TOGETHER();
	
	@DefaultStringValue("IconShowTogetherHighlighted")
	@Key("RBN_SHOW_TOGETHER_HIGHLIGHTED")
	String RBN_SHOW_TOGETHER_HIGHLIGHTED();
	
	@DefaultStringValue("IconShowWikiDiff")
	@Key("RBN_SHOW_WIKI_DIFF")
	String RBN_SHOW_WIKI_DIFF();
	
	@DefaultStringValue("IconSimilarDocs")
	@Key("RBN_SIMILAR_DOCS")
	String RBN_SIMILAR_DOCS();
	
	@DefaultStringValue("IconSingleDescriptorModify")
	@Key("RBN_SINGLE_KEYCHANGE")
	String RBN_SINGLE_KEYCHANGE();
	
	@DefaultStringValue("IconSingleDescriptorModify_SubMenu")
	@Key("RBN_SINGLE_KEYCHANGE_SUBEMENU")
	String RBN_SINGLE_KEYCHANGE_SUBEMENU();
	
	@DefaultStringValue("StartUpload")
	@Key("RBN_START_UPLOAD")
	String RBN_START_UPLOAD();
	
	@DefaultStringValue("IconSuspendWI")
	@Key("RBN_SUSPEND_WI")
	String RBN_SUSPEND_WI();
	
	/**
	 * The tab entries from here on hold bare names without the "RbnTab_" prefix. Code that needs a
	 * full tab ID must add the prefix to these names.
	 */
	@DefaultStringValue("Aggregation")
	@Key("RBN_TAB_AGGREGATION")
	String RBN_TAB_AGGREGATION();
	
	@DefaultStringValue("AttachmentList")
	@Key("RBN_TAB_ATTACHMENT_LIST")
	String RBN_TAB_ATTACHMENT_LIST();
	
	@DefaultStringValue("AuditTrailSearch")
	@Key("RBN_TAB_AUDIT_TRAIL_SEARCH")
	String RBN_TAB_AUDIT_TRAIL_SEARCH();
	
	@DefaultStringValue("ChangeDocClass")
	@Key("RBN_TAB_CHANGE_DOC_CLASS")
	String RBN_TAB_CHANGE_DOC_CLASS();
	
	@DefaultStringValue("Dashboard")
	@Key("RBN_TAB_DASHBOARD")
	String RBN_TAB_DASHBOARD();
	
	@DefaultStringValue("Directory")
	@Key("RBN_TAB_DIRECTORY")
	String RBN_TAB_DIRECTORY();
	
	@DefaultStringValue("Document")
	@Key("RBN_TAB_DOCUMENT")
	String RBN_TAB_DOCUMENT();
	
	@DefaultStringValue("DocumentVersions")
	@Key("RBN_TAB_DOC_VERSIONS")
	String RBN_TAB_DOC_VERSIONS();
	
	@DefaultStringValue("Filing")
	@Key("RBN_TAB_FILING")
	String RBN_TAB_FILING();
	
	@DefaultStringValue("Homepage")
	@Key("RBN_TAB_HOMEPAGE")
	String RBN_TAB_HOMEPAGE();
	
	@DefaultStringValue("KeyChange")
	@Key("RBN_TAB_KEYCHANGE")
	String RBN_TAB_KEYCHANGE();
	
	@DefaultStringValue("KeyChangeCheckin")
	@Key("RBN_TAB_KEYCHANGE_CHECKIN")
	String RBN_TAB_KEYCHANGE_CHECKIN();
	
	@DefaultStringValue("Notifications")
	@Key("RBN_TAB_NOTIFICATIONS")
	String RBN_TAB_NOTIFICATIONS();
	
	/**
	 * This is a prefix for ribbon tab IDs, not a full ID. Joined with the tab values below it
	 * gives IDs such as "RbnTab_Search". Because the full tab IDs depend on both values, changing
	 * either one changes those IDs.
	 */
	@DefaultStringValue("RbnTab_")
	@Key("RBN_TAB_PREFIX")
	String RBN_TAB_PREFIX();
	
	@DefaultStringValue("Record")
	@Key("RBN_TAB_RECORD")
	String RBN_TAB_RECORD();
	
	@DefaultStringValue("RecordFiling")
	@Key("RBN_TAB_RECORD_FILING")
	String RBN_TAB_RECORD_FILING();
	
	@DefaultStringValue("RecordResults")
	@Key("RBN_TAB_RECORD_RESULTS")
	String RBN_TAB_RECORD_RESULTS();
	
	@DefaultStringValue("ReplaceContent")
	@Key("RBN_TAB_REPLACE_CONTENT")
	String RBN_TAB_REPLACE_CONTENT();
	
	@DefaultStringValue("Reporting")
	@Key("RBN_TAB_REPORTING")
	String RBN_TAB_REPORTING();
	
	@DefaultStringValue("Result")
	@Key("RBN_TAB_RESULT")
	String RBN_TAB_RESULT();
	
	@DefaultStringValue("Search")
	@Key("RBN_TAB_SEARCH")
	String RBN_TAB_SEARCH();
	
	@DefaultStringValue("Task")
	@Key("RBN_TAB_TASK")
	String RBN_TAB_TASK();
	
	@DefaultStringValue("TaskRefinement")
	@Key("RBN_TAB_TASK_REFINEMENT")
	String RBN_TAB_TASK_REFINEMENT();
	
	@DefaultStringValue("Workbasket")
	@Key("RBN_TAB_WORKBASKET")
	String RBN_TAB_WORKBASKET();
	
	@DefaultStringValue("Workitem")
	@Key("RBN_TAB_WORKITEM")
	String RBN_TAB_WORKITEM();
	
	@DefaultStringValue("WorkitemList")
	@Key("RBN_TAB_WORKITEM_LIST")
	String RBN_TAB_WORKITEM_LIST();
	
	@DefaultStringValue("IconTaskAppointment")
	@Key("RBN_TASK_APPOINTMENT")
	String RBN_TASK_APPOINTMENT();
	
	@DefaultStringValue("IconTaskDelete")
	@Key("RBN_TASK_DELETE")
	String RBN_TASK_DELETE();
	
	@DefaultStringValue("IconTaskDeleteCopy")
	@Key("RBN_TASK_DELETECOPY")
	String RBN_TASK_DELETECOPY();
	
	@DefaultStringValue("IconTaskJumpTo")
	@Key("RBN_TASK_JUMP_TO")
	String RBN_TASK_JUMP_TO();
	
	@DefaultStringValue("TaskRefinementPlanningBase")
	@Key("RBN_TASK_PLANNING_BASE")
	String RBN_TASK_PLANNING_BASE();
	
	@DefaultStringValue("IconTaskPriority")
	@Key("RBN_TASK_PRIORITY")
	String RBN_TASK_PRIORITY();
	
	@DefaultStringValue("IconTaskProperties")
	@Key("RBN_TASK_PROPERTIES")
	String RBN_TASK_PROPERTIES();
	
	@DefaultStringValue("IconTaskRecall")
	@Key("RBN_TASK_RECALL")
	String RBN_TASK_RECALL();
	
	@DefaultStringValue("IconTaskRecallTask")
	@Key("RBN_TASK_RECALL_TASK")
	String RBN_TASK_RECALL_TASK();
	
	@DefaultStringValue("IconTaskRefine")
	@Key("RBN_TASK_REFINE")
	String RBN_TASK_REFINE();
	
	@DefaultStringValue("IconTaskRefinementActivate")
	@Key("RBN_TASK_REFINEMENT_ACTIVATE")
	String RBN_TASK_REFINEMENT_ACTIVATE();
	
	@DefaultStringValue("IconTaskRefinementCopy")
	@Key("RBN_TASK_REFINEMENT_COPY")
	String RBN_TASK_REFINEMENT_COPY();
	
	@DefaultStringValue("IconTaskRefinementDelete")
	@Key("RBN_TASK_REFINEMENT_DELETE")
	String RBN_TASK_REFINEMENT_DELETE();
	
	@DefaultStringValue("IconTaskRefinementDetails")
	@Key("RBN_TASK_REFINEMENT_DETAILS")
	String RBN_TASK_REFINEMENT_DETAILS();
	
	@DefaultStringValue("IconTaskRefinementEdit")
	@Key("RBN_TASK_REFINEMENT_EDIT")
	String RBN_TASK_REFINEMENT_EDIT();
	
	@DefaultStringValue("IconTaskRefinementNewTask")
	@Key("RBN_TASK_REFINEMENT_NEW_TASK")
	String RBN_TASK_REFINEMENT_NEW_TASK();
	
	@DefaultStringValue("IconTaskRefinementNewTaskWithDependeny")
	@Key("RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY")
	String RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY();
	
	@DefaultStringValue("IconTaskRefinementOverview")
	@Key("RBN_TASK_REFINEMENT_OVERVIEW")
	String RBN_TASK_REFINEMENT_OVERVIEW();
	
	@DefaultStringValue("IconTaskRefinementPlanning")
	@Key("RBN_TASK_REFINEMENT_PLANNING")
	String RBN_TASK_REFINEMENT_PLANNING();
	
	@DefaultStringValue("IconTaskReleaseLock")
	@Key("RBN_TASK_RELEASE_LOCK")
	String RBN_TASK_RELEASE_LOCK();
	
	@DefaultStringValue("IconTaskReminder")
	@Key("RBN_TASK_REMINDER")
	String RBN_TASK_REMINDER();
	
	@DefaultStringValue("IconTaskReminderBefinOfNextWeek")
	@Key("RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK")
	String RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK();
	
	@DefaultStringValue("TaskReminderCancelResubmission")
	@Key("RBN_TASK_REMINDER_CANCEL_RESUBMISSION")
	String RBN_TASK_REMINDER_CANCEL_RESUBMISSION();
	
	@DefaultStringValue("IconTaskReminderCustom")
	@Key("RBN_TASK_REMINDER_CUSTOM")
	String RBN_TASK_REMINDER_CUSTOM();
	
	@DefaultStringValue("IconTaskReminderEndOfWeek")
	@Key("RBN_TASK_REMINDER_END_OF_WEEK")
	String RBN_TASK_REMINDER_END_OF_WEEK();
	
	@DefaultStringValue("IconTaskReminderFlagAsOccured")
	@Key("RBN_TASK_REMINDER_FLAG_AS_OCCURED")
	String RBN_TASK_REMINDER_FLAG_AS_OCCURED();
	
	@DefaultStringValue("IconTaskReminderIn14Days")
	@Key("RBN_TASK_REMINDER_IN_14_DAYS")
	String RBN_TASK_REMINDER_IN_14_DAYS();
	
	@DefaultStringValue("IconTaskReminderIn7Days")
	@Key("RBN_TASK_REMINDER_IN_7_DAYS")
	String RBN_TASK_REMINDER_IN_7_DAYS();
	
	@DefaultStringValue("IconTaskReminderTheDayAfterTomorrow")
	@Key("RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW")
	String RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW();
	
	@DefaultStringValue("IconTaskReminderToday")
	@Key("RBN_TASK_REMINDER_TODAY")
	String RBN_TASK_REMINDER_TODAY();
	
	@DefaultStringValue("IconTaskReminderTomorrow")
	@Key("RBN_TASK_REMINDER_TOMORROW")
	String RBN_TASK_REMINDER_TOMORROW();
	
	@DefaultStringValue("IconTaskRestart")
	@Key("RBN_TASK_RESTART")
	String RBN_TASK_RESTART();
	
	@DefaultStringValue("IconTaskRestartProcess")
	@Key("RBN_TASK_RESTART_PROCESS")
	String RBN_TASK_RESTART_PROCESS();
	
	@DefaultStringValue("IconTaskRights")
	@Key("RBN_TASK_RIGHTS")
	String RBN_TASK_RIGHTS();
	
	@DefaultStringValue("IconTaskSeen")
	@Key("RBN_TASK_SEEN")
	String RBN_TASK_SEEN();
	
	@DefaultStringValue("IconTaskSkip")
	@Key("RBN_TASK_SKIP")
	String RBN_TASK_SKIP();
	
	@DefaultStringValue("IconTaskToAttention")
	@Key("RBN_TASK_TO_ATTENTION")
	String RBN_TASK_TO_ATTENTION();
	
	@DefaultStringValue("IconTaskUnacceptTask")
	@Key("RBN_TASK_UNACCEPT_TASK")
	String RBN_TASK_UNACCEPT_TASK();
	
	@DefaultStringValue("IconUndoCheckOut")
	@Key("RBN_UNDOCHECKOUT")
	String RBN_UNDOCHECKOUT();
	
	@DefaultStringValue("IconUnfreezeDocument")
	@Key("RBN_UNFREEZE_DOCUMENT")
	String RBN_UNFREEZE_DOCUMENT();
	
	/**
	 * This default uses lower case with underscores rather than the CamelCase used by the
	 * neighbouring icon IDs. It must be matched exactly as written.
	 */
	@DefaultStringValue("rbn_unlock_layout")
	@Key("RBN_UNLOCK_LAYOUT")
	String RBN_UNLOCK_LAYOUT();
	
	@DefaultStringValue("IconVersionList")
	@Key("RBN_VERSION_LIST")
	String RBN_VERSION_LIST();
	
	@DefaultStringValue("IconDescriptorsView")
	@Key("RBN_VIEW_DESCRIPTORS")
	String RBN_VIEW_DESCRIPTORS();
	
	/**
	 * The record entries from here on have no "RBN_" prefix. Their keys still have to be unique
	 * across the whole interface, because one properties file supplies all of them.
	 */
	@DefaultStringValue("RecordCreateNodeOnTopLevel")
	@Key("RECORD_CREATE_NODE_ON_TOP_LEVEL")
	String RECORD_CREATE_NODE_ON_TOP_LEVEL();
	@DefaultStringValue("RecordNodeAttributeColumnName")
	@Key("RECORD_NODE_ATTRIBUTE_COLUMN_NAME")
	String RECORD_NODE_ATTRIBUTE_COLUMN_NAME();
	@DefaultStringValue("RecordNodeName")
	@Key("RECORD_NODE_NAME")
	String RECORD_NODE_NAME();
	@DefaultStringValue("RecordNodesAndFolders")
	@Key("RECORD_NODE_NODESANDFOLDERS")
	String RECORD_NODE_NODESANDFOLDERS();
	@DefaultStringValue("RecordNodesOnly")
	@Key("RECORD_NODE_NODESONLY")
	String RECORD_NODE_NODESONLY();	
	@DefaultStringValue("RecordNodeUrl")
	@Key("RECORD_NODE_URL")
	String RECORD_NODE_URL();
	
	@DefaultStringValue("RecordRibbonFavoritesAddToFavoritesButton")
	@Key("RECORD_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON")
	String RECORD_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON();
	
	@DefaultStringValue("RecordRibbonFavoritesDropDownButton")
	@Key("RECORD_RIBBON_FAVORITES_DROPDOWN_BUTTON")
	String RECORD_RIBBON_FAVORITES_DROPDOWN_BUTTON();
	
	
	@DefaultStringValue("RecordRibbonFavoritesRemoveFromFavoritesButton")
	@Key("RECORD_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON")
	String RECORD_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON();
		
	@DefaultStringValue("RecordRibbonFavoritesRenameFavoriteButton")
	@Key("RECORD_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON")
	String RECORD_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON();
	
	/**
	 * This is a prefix in the same style as the other underscore-terminated values. Tree IDs built
	 * from it keep "Record_Tree_" as their leading part, so changing it changes every ID derived
	 * from it.
	 */
	@DefaultStringValue("Record_Tree_")
	@Key("RECORD_TREE_PREFIX")
	String RECORD_TREE_PREFIX();
	
	/**
	 * The two release-lock dialog defaults share the "releaseLockDialog_" stem. Each differs only
	 * in its option suffix, so that suffix must stay unique for the two options to remain
	 * distinguishable.
	 */
	@DefaultStringValue("releaseLockDialog_OptionKeepReadOnly")
	@Key("RELEASE_LOCK_DIALOG_OPTION_KEEP_READ_ONLY")
	String RELEASE_LOCK_DIALOG_OPTION_KEEP_READ_ONLY();
	
	@DefaultStringValue("releaseLockDialog_OptionOpenReadOnly")
	@Key("RELEASE_LOCK_DIALOG_OPTION_OPEN_READ_ONLY")
	String RELEASE_LOCK_DIALOG_OPTION_OPEN_READ_ONLY();
}
