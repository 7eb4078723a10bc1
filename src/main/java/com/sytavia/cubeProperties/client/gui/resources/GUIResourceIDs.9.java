package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized string constants for settings, task dialogs and filters, share and
 * smart grid views, tree prefixes, and tab panel labels.
 */
public interface GUIResourceIDs extends Constants 
{
	/***************************************************************************
	 * Tree Icon-Prefixe
	 **************************************************************************/
	
	/**
	 * Prefix for tab        tree nodes.
	 */
	@DefaultStringValue("Tab_") @Key("TAB_PREFIX")
	public String TAB_PREFIX();

	/**
	 * Prefix for tab panel child nodes.
	 */
	@DefaultStringValue("IconTabbedDlgControlTabs") @Key("TAB_PANEL_TABBED_DLG_CONTROL_TABS")
	public String TAB_PANEL_TABBED_DLG_CONTROL_TABS();		

	/**
	 * Prefix for tab panel top.
	 */
	@DefaultStringValue("IconFloatingWindowTabs") @Key("TAB_PANEL_FLOATING_WINDOW_TABS")
	public String TAB_PANEL_FLOATING_WINDOW_TABS();		
	
	/**
	 * Prefix for tab panel tabs.
	 */
	@DefaultStringValue("IconOrganisationTabs") @Key("TAB_PANEL_ORGANISATION_TABS")
	public String TAB_PANEL_ORGANISATION_TABS();		
	
	/**
	 * Prefix for tab panel tab.
	 */
	@DefaultStringValue("IconOwnerSelectionTab") @Key("TAB_PANEL_OWNER_SELECTION_TAB")
	public String TAB_PANEL_OWNER_SELECTION_TAB();		

	/**
	 * Prefix for tab panel tab.
	 */
	@DefaultStringValue("IconSelectedOrgaTab") @Key("TAB_PANEL_SELECTED_ORGANISATION_TAB")
	public String TAB_PANEL_SELECTED_ORGANISATION_TAB();		
	
	/**
	 * Share dialog caption.
	 */
	@DefaultStringValue("ShareDialog") @Key("SHARE_DLG")
	public String SHARE_DLG();
	
	/**
	 * Task notifaction dialog caption.
	 */
	@DefaultStringValue("TaskNotificationDlg") @Key("TASK_NOTICE_DLG")
	public String TASK_NOTICE_DLG();

	/**
	 * Task jump to dialog caption.
	 */
	@DefaultStringValue("TaskJumpToDlg") @Key("TASK_JUMP_TO_DLG")
	public String TASK_JUMP_TO_DLG();

	/**
	 * Task planning dialog caption.
	 */
	@DefaultStringValue("TaskPlanningDlg") @Key("TASK_PLANNING_DLG")
	public String TASK_PLANNING_DLG();
	
	/**
	 * Task refinement dialog caption.
	 */
	@DefaultStringValue("TaskRefinementDlg") @Key("TASK_REFINEMENT_DLG")
	public String TASK_REFINEMENT_DLG();

	/**
	 * Task completion dialog caption.
	 */
	@DefaultStringValue("TaskCompleteDlg") @Key("TASK_COMPLETE_DLG")
	public String TASK_COMPLETE_DLG();
	
	/**
	 * Task reassign dialog caption.
	 */
	@DefaultStringValue("TaskReassignDlg") @Key("TASK_REASSIGN_DLG")
	public String TASK_REASSIGN_DLG();
	
	/**
	 * Task recall dialog caption.
	 */
	@DefaultStringValue("taskRecallDlg") @Key("TASK_RECALL_DLG")
	public String TASK_RECALL_DLG();	
	
	/**
	 * Task open dialog caption.
	 */
	@DefaultStringValue("TaskOpen") @Key("TASK_OPEN")
	public String TASK_OPEN();
	
	/**
	 * Task name field.
	 */
	@DefaultStringValue("TaskNameField") @Key("TASK_NAME_FIELD")
	public String TASK_NAME_FIELD();
		
	/**
	 * Task reminder icon/menu/caption.
	 */
	@DefaultStringValue("TaskReminder") @Key("TASK_REMINDER")
	public String TASK_REMINDER();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Optional Refinement Tasks.
	 */
	@DefaultStringValue("refinementTaskOptional") @Key("TASK_REFINEMENT_TASK_OPTIONAL")
	public String TASK_REFINEMENT_TASK_OPTIONAL();		
	
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Activate Refinement Tasks Directly.
	 */
	@DefaultStringValue("refinementActivateDirectly") @Key("TASK_REFINEMENT_ACTIVATE_DIRECTLY")
	public String TASK_REFINEMENT_ACTIVATE_DIRECTLY();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task properties:
	 * Save Planning Properties when refining.
	 */
	@DefaultStringValue("taskRefinementDialog_OptionSavePlanning") @Key("TASK_REFINEMENT_DIALOG_OPTION_SAVE_PLANNING")
	public String TASK_REFINEMENT_DIALOG_OPTION_SAVE_PLANNING();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task properties:
	 * Activate Refinement Tasks Directly.
	 */
	@DefaultStringValue("taskRefinementDialog_OptionActivate") @Key("TASK_REFINEMENT_DIALOG_OPTION_ACTIVATE")
	public String TASK_REFINEMENT_DIALOG_OPTION_ACTIVATE();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task properties:
	 * Cancel Refinement.
	 */
	@DefaultStringValue("taskRefinementDialog_OptionCancle") @Key("TASK_REFINEMENT_DIALOG_OPTION_CANCLE")
	public String TASK_REFINEMENT_DIALOG_OPTION_CANCLE();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Past Task.
	 */
	@DefaultStringValue("taskFilterCompletedTasks") @Key("TASK_FILTER_COMPLETED_TASKS")
	public String TASK_FILTER_COMPLETED_TASKS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Future Task.
	 */
	@DefaultStringValue("taskFilterFutureTasks") @Key("TASK_FILTER_FUTURE_TASKS")
	public String TASK_FILTER_FUTURE_TASKS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Active Tasks.
	 */
	@DefaultStringValue("taskFilterOpenTasks") @Key("TASK_FILTER_OPEN_TASKS")
	public String TASK_FILTER_OPEN_TASKS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Last ... Days.
	 */
	@DefaultStringValue("taskFilterTimeSelectBox") @Key("TASK_FILTER_TIME_SELECT_BOX")
	public String TASK_FILTER_TIME_SELECT_BOX();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Reminders.
	 */
	@DefaultStringValue("taskFilterReminderActive") @Key("TASK_FILTER_REMINDER_ACTIVE")
	public String TASK_FILTER_REMINDER_ACTIVE();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * No Reminders.
	 */
	@DefaultStringValue("taskFilterReminderNo") @Key("TASK_FILTER_REMINDER_NO")
	public String TASK_FILTER_REMINDER_NO();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overdue Reminders.
	 */
	@DefaultStringValue("taskFilterReminderOccured") @Key("TASK_FILTER_REMINDER_OCCURED")
	public String TASK_FILTER_REMINDER_OCCURED();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Sub Tasks in Progress.
	 */
	@DefaultStringValue("taskFilterSubTasksInProgress") @Key("TASK_FILTER_SUBTASKS_IN_PROGRESS")
	public String TASK_FILTER_SUBTASKS_IN_PROGRESS();		
		
	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Informable Tasks.
	 */
	@DefaultStringValue("taskFilterInfoTasks") @Key("TASK_FILTER_INFO_TASKS")
	public String TASK_FILTER_INFO_TASKS();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Header title
	 * Layout.
	 */
	@DefaultStringValue("overviewLayout") @Key("TASK_OVERVIEW_LAYOUT")
	public String TASK_OVERVIEW_LAYOUT();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Metadata title
	 * Metadata.
	 */
	@DefaultStringValue("overviewLayoutMetaData") @Key("TASK_OVERVIEW_LAYOUT_METADATA")
	public String TASK_OVERVIEW_LAYOUT_METADATA();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Notice title
	 * Notice.
	 */
	@DefaultStringValue("overviewLayoutNotice") @Key("TASK_OVERVIEW_LAYOUT_NOTICE")
	public String TASK_OVERVIEW_LAYOUT_NOTICE();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Documents title
	 *  Document.
	 */
	@DefaultStringValue("overviewLayoutDoc") @Key("TASK_OVERVIEW_LAYOUT_DOC")
	public String TASK_OVERVIEW_LAYOUT_DOC();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Overview:Attachment List title
	 * Attachment List.
	 */
	@DefaultStringValue("overviewLayoutAttachmentList") @Key("TASK_OVERVIEW_LAYOUT_ATTACHMENT_LIST")
	public String TASK_OVERVIEW_LAYOUT_ATTACHMENT_LIST();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupBegin.
	 */
	@DefaultStringValue("_GroupBegin") @Key("TASK_PLANNING_GROUP_BEGIN")
	public String TASK_PLANNING_GROUP_BEGIN();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupFinish.
	 */
	@DefaultStringValue("_GroupFinish") @Key("TASK_PLANNING_GROUP_FINISH")
	public String TASK_PLANNING_GROUP_FINISH();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupEnd.
	 */
	@DefaultStringValue("_GroupEnd") @Key("TASK_PLANNING_GROUP_END")
	public String TASK_PLANNING_GROUP_END();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Planning
	 * _GroupPrio.
	 */
	@DefaultStringValue("_GroupPrio") @Key("TASK_PLANNING_GROUP_PRIO")
	public String TASK_PLANNING_GROUP_PRIO();		

	/**
	 * TasksMenuExtension: Menu: SmartCube task application properties:
	 * Task Planning Dialog:Group:Reminder
	 * _GroupReminder.
	 */
	@DefaultStringValue("_GroupReminder") @Key("TASK_PLANNING_GROUP_REMINDER")
	public String TASK_PLANNING_GROUP_REMINDER();		

	/**
	 * Prefix for start step tree nodes.
	 */
	@DefaultStringValue("IconStartstep__") @Key("STARTSTEP_TREE_PREFIX")
	public String STARTSTEP_TREE_PREFIX();

	@DefaultStringValue("showHotspot") @Key("SHOW_HOTSPOT")
	public String SHOW_HOTSPOT();

	/**
	 * Label text for showing representations. It falls back to the default string when no locale
	 * defines the key.
	 */
	@DefaultStringValue("showRepresentations") @Key("SHOW_REPRESENTATIONS")
	public String SHOW_REPRESENTATIONS();
	
	/**
	 * Label text for showing additional information. It falls back to the default string when no
	 * locale defines the key.
	 */
	@DefaultStringValue("showAdditionalInformations") @Key("SHOW_ADDITIONAL_INFORMATIONS")
	public String SHOW_ADDITIONAL_INFORMATIONS();
	
	/**
	 * Label text for showing a picture. It falls back to the default string when no locale defines
	 * the key.
	 */
	@DefaultStringValue("showPicture") @Key("SHOW_PICTURE")
	public String SHOW_PICTURE();
	/**
	 * Label text for showing selected items. It falls back to the default string when no locale
	 * defines the key.
	 */
	@DefaultStringValue("showSelectedItems") @Key("SHOW_SELECTED_ITEMS")
	public String SHOW_SELECTED_ITEMS();
	
	/**
	 * Text for the installation path textbox. The key and the default are separate values, and the
	 * key is the one looked up.
	 */
	@DefaultStringValue("smartCubeInstallationPathTextbox") @Key("SMARTCUBE_INSTALLATION_PATH_TEXTBOX")
	public String SMARTCUBE_INSTALLATION_PATH_TEXTBOX();	
	
	/**
	 * Text for the installation path entry. The key and the default are separate values, and the
	 * key is the one looked up.
	 */
	@DefaultStringValue("smartCubeInstallationPathEntry") @Key("SMARTCUBE_INSTALLATION_PATH_ENTRY")
	public String SMARTCUBE_INSTALLATION_PATH_ENTRY();
	
	@DefaultStringValue("SMARTGRID_DEFAULT_VIEW") @Key("SMART_GRID_DEFAULT_VIEW")
	public String SMART_GRID_DEFAULT_VIEW();
	
	/**
	 * The default is a camel-case identifier while the key is upper case. Only the key must match
	 * entries in locale files.
	 */
	@DefaultStringValue("GridCardView") @Key("SMART_GRID_CARD_VIEW")
	public String SMART_GRID_CARD_VIEW();
	
	/**
	 * The key is "SMART_GRID_LAYOUT_DROP_DOWN", while "SMARTGRID_LAYOUT_DROP_DOWN" is only the
	 * fallback text shown when no locale file supplies the key. Keep the two separate when
	 * editing.
	 */
	@DefaultStringValue("SMARTGRID_LAYOUT_DROP_DOWN") @Key("SMART_GRID_LAYOUT_DROP_DOWN")
	public String SMART_GRID_LAYOUT_DROP_DOWN();
	
	@DefaultStringValue("SMARTGRID_TREE_VIEW") @Key("SMART_GRID_TREE_VIEW")
	public String SMART_GRID_TREE_VIEW();
	
	/**
	 * Key and default are identical here, so a missing translation shows the key text itself. That
	 * makes untranslated entries easy to spot in the UI.
	 */
	@DefaultStringValue("SMART_GRID_GRAPHICAL_VIEW") @Key("SMART_GRID_GRAPHICAL_VIEW")
	public String SMART_GRID_GRAPHICAL_VIEW();
	
	/**
	 * The default text uses the "SMARTGRID_" spelling and the key uses "SMART_GRID_". Translators
	 * must use the key form.
	 */
	@DefaultStringValue("SMARTGRID_PREVIEW_DROP_DOWN") @Key("SMART_GRID_PREVIEW_DROP_DOWN")
	public String SMART_GRID_PREVIEW_DROP_DOWN();
	
	@DefaultStringValue("SMARTGRID_PREVIEW_ORIENTATION") @Key("SMART_GRID_PREVIEW_ORIENTATION")
	public String SMART_GRID_PREVIEW_ORIENTATION();
	
	/**
	 * Key and default are identical, so an untranslated locale shows this exact identifier.
	 */
	@DefaultStringValue("SMART_GRID_TURN_OFF_PREVIEW") @Key("SMART_GRID_TURN_OFF_PREVIEW")
	public String SMART_GRID_TURN_OFF_PREVIEW();
	
	@DefaultStringValue("SMARTGRID_PREVIEW_DOCUMENT") @Key("SMART_GRID_PREVIEW_DOCUMENT")
	public String SMART_GRID_PREVIEW_DOCUMENT();
	
	@DefaultStringValue("SMARTGRID_PREVIEW_METADATA") @Key("SMART_GRID_PREVIEW_METADATA")
	public String SMART_GRID_PREVIEW_METADATA();
	
	/**
	 * The default is a camel-case identifier while the key is upper case. Only the key must match
	 * entries in locale files.
	 */
	@DefaultStringValue("SmartGridPreviewFeeds") @Key("SMART_GRID_PREVIEW_FEEDS")
	public String SMART_GRID_PREVIEW_FEEDS();
	
	// Caption "Settings"
	@DefaultStringValue("settingsStartTab") @Key("SETTINGS_START_TAB")
	public String SETTINGS_START_TAB();
	
	/**
	 * Entry on the start tab of the settings dialog, under the "Settings" caption.
	 */
	@DefaultStringValue("settingsStartDisplayAfterLogon") @Key("SETTINGS_START_DISPLAY_AFTER_LOGON")
	public String SETTINGS_START_DISPLAY_AFTER_LOGON();
	
	/**
	 * Entry on the start tab of the settings dialog.
	 */
	@DefaultStringValue("settingsStartRibbonAfterLogon") @Key("SETTINGS_START_RIBBON_AFTER_LOGON")
	public String SETTINGS_START_RIBBON_AFTER_LOGON();
	
	/**
	 * Entry on the start tab of the settings dialog.
	 */
	@DefaultStringValue("settingsStartRoleAfterLogon") @Key("SETTINGS_START_ROLE_AFTER_LOGON")
	public String SETTINGS_START_ROLE_AFTER_LOGON();
	
	/**
	 * Settings text for refresh.
	 */
	@DefaultStringValue("settingsRefresh") @Key("SETTINGS_REFRESH")
	public String SETTINGS_REFRESH();
	
	/**
	 * Caption of the tasks tab in the settings dialog. The entries that follow belong to that tab.
	 */
	@DefaultStringValue("settingsTasksTab") @Key("SETTINGS_TASKS_TAB")
	public String SETTINGS_TASKS_TAB();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksDisplayNumberNewTasks") @Key("SETTINGS_TASKS_DISPLAY_NUMBER_NEW_TASKS")
	public String SETTINGS_TASKS_DISPLAY_NUMBER_NEW_TASKS();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksDisplayNumberNotSuspendedTasks") @Key("SETTINGS_TASKS_DISPLAY_NUMBER_NOT_SUSPENDED_TASKS")
	public String SETTINGS_TASKS_DISPLAY_NUMBER_NOT_SUSPENDED_TASKS();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksDisplayNumberSuspendedTasks") @Key("SETTINGS_TASKS_DISPLAY_NUMBER_SUSPENDED_TASKS")
	public String SETTINGS_TASKS_DISPLAY_NUMBER_SUSPENDED_TASKS();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksDisplayTotalNumberTasks") @Key("SETTINGS_TASKS_DISPLAY_TOTAL_NUMBER_TASKS")
	public String SETTINGS_TASKS_DISPLAY_TOTAL_NUMBER_TASKS();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksOpenTaskBehavior") @Key("SETTINGS_TASKS_OPEN_TASK_BEHAVIOR")
	public String SETTINGS_TASKS_OPEN_TASK_BEHAVIOR();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksMarkTaskAsRead") @Key("SETTINGS_TASKS_MARK_TASK_AS_READ")
	public String SETTINGS_TASKS_MARK_TASK_AS_READ();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksStartTask") @Key("SETTINGS_TASKS_START_TASK")
	public String SETTINGS_TASKS_START_TASK();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksCloseTaskOnHandoff") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_HANDOFF")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_HANDOFF();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksCloseTaskOnUnaccept") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_UNACCEPT")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_UNACCEPT();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksCloseTaskOnRefinement") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_REFINEMENT")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_REFINEMENT();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksCloseTaskOnComplete") @Key("SETTINGS_TASKS_CLOSE_TASK_ON_COMPLETE")
	public String SETTINGS_TASKS_CLOSE_TASK_ON_COMPLETE();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksCloseNewTaskOnSave") @Key("SETTINGS_TASKS_CLOSE_NEW_TASK_ON_SAVE")
	public String SETTINGS_TASKS_CLOSE_NEW_TASK_ON_SAVE();
	
	/**
	 * Entry on the tasks settings tab.
	 */
	@DefaultStringValue("settingsTasksConfirmationPrompt") @Key("SETTINGS_TASKS_CONFIRMATION_PROMPT")
	public String SETTINGS_TASKS_CONFIRMATION_PROMPT();
	
	/**
	 * Caption of the records tab in the settings dialog. The entries that follow belong to that
	 * tab.
	 */
	@DefaultStringValue("settingsRecordsTab") @Key("SETTINGS_RECORDS_TAB")
	public String SETTINGS_RECORDS_TAB();
	
	/**
	 * Entry on the records settings tab.
	 */
	@DefaultStringValue("settingsRecordsOpenNewRecord") @Key("SETTINGS_RECORDS_OPEN_NEW_RECORD")
	public String SETTINGS_RECORDS_OPEN_NEW_RECORD();
	
	/**
	 * Entry on the records settings tab.
	 */
	@DefaultStringValue("settingsRecordsOpenRecordBehavior") @Key("SETTINGS_RECORDS_OPEN_RECORD_BEHAVIOR")
	public String SETTINGS_RECORDS_OPEN_RECORD_BEHAVIOR();
	
	/**
	 * Entry on the records settings tab.
	 */
	@DefaultStringValue("settingsRecordsSaveRecordBehavior") @Key("SETTINGS_RECORDS_SAVE_RECORD_BEHAVIOR")
	public String SETTINGS_RECORDS_SAVE_RECORD_BEHAVIOR();
	
	/**
	 * Caption of the local storage tab in the settings dialog.
	 */
	@DefaultStringValue("settingsLocalStorageTab") @Key("SETTINGS_LOCAL_STORAGE_TAB")
	public String SETTINGS_LOCAL_STORAGE_TAB();
	
	/**
	 * Entry on the local storage settings tab.
	 */
	@DefaultStringValue("settingsLocalStorageUseDocumentTemplates") @Key("SETTINGS_LOCAL_STORAGE_USE_DOCUMENT_TEMPLATES")
	public String SETTINGS_LOCAL_STORAGE_USE_DOCUMENT_TEMPLATES();
	
	/**
	 * Settings key prefixed "SETTINGS_" although its default text has no such prefix. Only the key
	 * is matched against locale files.
	 */
	@DefaultStringValue("newBrowserWindowHeight") @Key("SETTINGS_NEW_BROWSER_WINDOW_HEIGHT")
	public String SETTINGS_NEW_BROWSER_WINDOW_HEIGHT();
	
	/**
	 * Settings key prefixed "SETTINGS_" although its default text has no such prefix. Only the key
	 * is matched against locale files.
	 */
	@DefaultStringValue("newBrowserWindowWidth") @Key("SETTINGS_NEW_BROWSER_WINDOW_WIDTH")
	public String SETTINGS_NEW_BROWSER_WINDOW_WIDTH();
	
	/**
	 * Settings key prefixed "SETTINGS_" although its default text has no such prefix. Only the key
	 * is matched against locale files.
	 */
	@DefaultStringValue("newBrowserWindowLeft") @Key("SETTINGS_NEW_BROWSER_WINDOW_LEFT")
	public String SETTINGS_NEW_BROWSER_WINDOW_LEFT();
	
	/**
	 * Settings key prefixed "SETTINGS_" although its default text has no such prefix. Only the key
	 * is matched against locale files.
	 */
	@DefaultStringValue("newBrowserWindowTop") @Key("SETTINGS_NEW_BROWSER_WINDOW_TOP")
	public String SETTINGS_NEW_BROWSER_WINDOW_TOP();
	
	/**
	 * The key spelling is kept as written because locale property files and callers of this method
	 * depend on the exact text. Correcting it in one place only breaks the lookup.
	 */
	@DefaultStringValue("newBrowserWindowBehavoiur") @Key("SETTINGS_NEW_BROWSER_WINDOW_BEHAVOIUR")
	public String SETTINGS_NEW_BROWSER_WINDOW_BEHAVOIUR();
	
	/**
	 * Settings text for toolbars in private dashboards.
	 */
	@DefaultStringValue("settingsShowToolbarsInPrivateDashboards") @Key("SETTINGS_SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS")
	public String SETTINGS_SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS();
	
	/**
	 * Settings text for toolbars in public dashboards.
	 */
	@DefaultStringValue("settingsShowToolbarsInPublicDashboards") @Key("SETTINGS_SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS")
	public String SETTINGS_SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS();
}
