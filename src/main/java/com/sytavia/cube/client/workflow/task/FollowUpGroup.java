/*
 * Builds the task ribbon's follow-up group: a reminder drop-down with preset dates, a priority
 * selector, and appointment, send-cc and seen buttons. It keeps their enabled and activated states
 * in step with the selected tasks held by the shared ITasksState. A click builds a
 * ReminderDialogView or a request, calls the BPM service behind a please-wait overlay, and on
 * success passes the returned scripting action to executeScriptingActionAndUpdateTasks, which runs
 * it and then refreshes the tabs and task states. Each top-level button starts disabled, so
 * update() has to run whenever the selection changes. The public static helpers work on any
 * ITasksState without a group instance.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.datepicker.client.CalendarUtil;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDialogView;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDlg;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.PriorityGroupElement;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.date.DateHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FollowUpGroup extends Group
{
	private GroupElement reminderMainButton;
	/**
	 * Entries of the reminder drop-down. createReminderButton also puts each of them into
	 * reminderSelection, which the context menu of reminderMainButton displays.
	 */
	GroupElement reminderTodayButton;
	GroupElement reminderTomorrowButton;
	GroupElement reminderTheDayAfterTomorrowButton;
	GroupElement reminderEndOfWeekButton;
	GroupElement reminderBeginOfNextWeekButton;
	GroupElement reminderIn7DaysButton;
	GroupElement reminderIn14DaysButton;
	GroupElement reminderCustomButton;
	GroupElement reminderFlagAsOccuredButton;
	GroupElement reminderCancelResubmissionButton;
	
	private GroupElement seenButton;
	private GroupElement sendCcButton;
	private GroupElement appointmentButton;
	private PriorityGroupElement priorityButton;
	
	protected Images images = MainEntryPoint.get().getImages();
	
	/**
	 * Source of the selected tasks and their transfer object. Buttons read it when they are
	 * clicked rather than copying it at construction.
	 */
	ITasksState taskStates;
	private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
	
    /**
     * Drop-down entries in display order, filled by createReminderButton.
     */
    List<GroupElement> reminderSelection = new ArrayList<GroupElement>();
    /**
     * Starts null and is handed to ReminderDlg by the today and custom entries.
     */
    ReminderDialogView dialogView=null;
	
	/**
	 * Order matters: all five top-level buttons must exist before update() runs, because update()
	 * dereferences each of them. The send-cc button is built but not added to this group's
	 * elements; callers reach it through getSendCcButton.
	 */
	private FollowUpGroup(String title, String id, ITasksState taskStates)
	{
		super(title, id);
		this.taskStates = taskStates; 
		createReminderButton();
		addGroupElement(reminderMainButton);
		createPriorityButton();
		addGroupElement(priorityButton);
		createAppointmentButton();
		addGroupElement(appointmentButton);
		createSendCcButton();
		createSeenButton();
		addGroupElement(seenButton);
		update();
	}
	
	public static FollowUpGroup create(ITasksState state)
	{
		return new FollowUpGroup(Intl.getIntl().TXT_RBN_GROUP_FOLLOW_UP(), "rbnGroupTaskFollowUp", state);
	}

	public GroupElement getSeenButton() {
		return seenButton;
	}

	public GroupElement getSendCcButton() {
		return sendCcButton;
	}
	public ITasksState getTaskStates()
	{
		return taskStates;
	}
	
	public void createPriorityButton() {
		priorityButton = new PriorityGroupElement();
		// On a user change, the new priority is sent for the transfer object's tasks. The returned
		// scripting action is run and the tasks are refreshed before the overlay is hidden.
		priorityButton.setUserBasedValueChangeHandler(() -> {
			MainEntryPoint.showPleaseWait(0);
			Settings.getBpmService().setPriority(taskStates.getTransferObject(), priorityButton.getValue(), new CubeAsyncCallback<ScriptingActionObject>() {
				@Override
				public void onSuccess(ScriptingActionObject result) {
					executeScriptingActionAndUpdateTasks(taskStates, result);
					MainEntryPoint.hidePleaseWait();
				}
			});
		});
		// The menu right decides only visibility. Enablement is left to update(), which also
		// checks the right on each selected task.
		priorityButton.setVisible(menuRights.hasRight("ID_BPMTaskPriority"));	
		priorityButton.setEnabled(false);
	}
	
	public void createAppointmentButton()
	{
		String label= Intl.getIntl().TXT_RBN_TASK_APPOINTMENT();
		appointmentButton = new GroupElement(new GroupIcon(label, images.taskAppointmentImage()), label, "appointmentTaskButton")
		{
	        @Override
	        public void onClick() {
	        	createAppointment(taskStates);
	        }
		};
		// Same pattern as priority: visible by menu right, enabled later by update().
		appointmentButton.setVisible(menuRights.hasRight("ID_BPMTaskScheduling"));	
		appointmentButton.setEnabled(false);
	}
	
	
	public void createSendCcButton()
	{
		String label = Intl.getIntl().TXT_RBN_TASK_TO_ATTENTION();
		sendCcButton = new GroupElement(new GroupIcon(label, images.taskToAttentionImage()), label, "toAttentionTaskButton")
		{
			@Override
			public void onClick() {
				TaskActionsHelper.getSendCcDialogInformation(taskStates.getTransferObject(), taskStates.getTasksState());
			}
		};
		sendCcButton.setVisible(menuRights.hasRight("ID_BPMSendCC"));	
		sendCcButton.setEnabled(false);
	}
	
	public void createSeenButton()
	{
		String label = Intl.getIntl().TXT_RBN_TASK_SEEN();
		// Unlike the other buttons, the seen button gets no menu-right visibility check; only
		// update() gates it.
		seenButton = new GroupElement(new GroupIcon32(label, images.taskSeenImage32()), label, "seenTaskButton")
		{
			@Override
			public void onClick() {
				setSeen(taskStates);
			}
		};
		seenButton.setEnabled(false);
	}
	
	public void createReminderButton()
	{
		String groupTxt = "";
		String imageId = "";
		groupTxt=Intl.getIntl().TXT_RBN_TASK_REMINDER();
		imageId=GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER();
		// The main button only opens the drop-down. Its text and image id come from the i18n and
		// GUI resource helpers.
		reminderMainButton = new ReminderGroupElement(this, new DropDownGroupIcon(images.reminderImage(imageId).createImage(), groupTxt), groupTxt, "mainReminderTask");
		String txtReminderToday = Intl.getIntl().TXT_RBN_TASK_REMINDER_TODAY();
		String reminderTodayImage = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_TODAY();
		reminderTodayButton = new GroupElement(new GroupIcon(txtReminderToday, images.reminderImage(reminderTodayImage)), txtReminderToday, "todayReminderTask")
		{
			@Override
			public void onClick() {
				handleReminderTodayButtonOnClick();
			}
		};
		reminderSelection .add(reminderTodayButton);
		String txtReminderTomorrow = Intl.getIntl().TXT_RBN_TASK_REMINDER_TOMORROW();
		String reminderTomorrowImage = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_TOMORROW();
		reminderTomorrowButton = new GroupElement(new GroupIcon(txtReminderTomorrow, images.reminderImage(reminderTomorrowImage)), txtReminderTomorrow, "tomorrowReminderTask")
		{
			@Override
			public void onClick() {
                // Tomorrow, the day after tomorrow, in 7 days and in 14 days all go through
                // setTaskReminderWithAdditionalDays, with fixed offsets of 1, 2, 7 and 14.
                setTaskReminderWithAdditionalDays(1);
			}
		};	
		reminderSelection .add(reminderTomorrowButton);
		String txtReminderdayafterTomorrow = Intl.getIntl().TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW();
		String reminderdayafterTomorrowImage = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW();
		reminderTheDayAfterTomorrowButton = new GroupElement(new GroupIcon(txtReminderdayafterTomorrow,images.reminderImage(reminderdayafterTomorrowImage)), txtReminderdayafterTomorrow, "theDayAfterTomorrowReminderTask")
		{
			@Override
			public void onClick() {
				setTaskReminderWithAdditionalDays(2);
			}
		};	
		reminderSelection .add(reminderTheDayAfterTomorrowButton);
		String txtReminderEndOfWeek = Intl.getIntl().TXT_RBN_TASK_REMINDER_END_OF_WEEK();
		String reminderEndOfWeekImage = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_END_OF_WEEK();
		reminderEndOfWeekButton = new GroupElement(new GroupIcon(txtReminderEndOfWeek,images.reminderImage(reminderEndOfWeekImage)), txtReminderEndOfWeek, "endOfWeekReminderTask")
		{
			@Override
			public void onClick() {
				setTaskReminderWithAdditionalDaysForEndOfWeek();
			}
		};	
		reminderSelection .add(reminderEndOfWeekButton);
	    String txtEndOfWeek = Intl.getIntl().TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK();
	    String reminderBeginOfWeekImage = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK();
	    reminderBeginOfNextWeekButton = new GroupElement(new GroupIcon(txtEndOfWeek,images.reminderImage(reminderBeginOfWeekImage)), txtEndOfWeek, "beginOfNextWeekReminderTask")
		{
			@Override
			public void onClick() {
				setTaskReminderWithAdditionalDaysForBeginOfNextWeek();
			}
		};	
		reminderSelection .add(reminderBeginOfNextWeekButton);
		String txtIn7Days = Intl.getIntl().TXT_RBN_TASK_REMINDER_IN_7_DAYS();
		String reminderIn7Days = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_IN_7_DAYS();
		reminderIn7DaysButton = new GroupElement(new GroupIcon(txtIn7Days, images.reminderImage(reminderIn7Days)), txtIn7Days, "in7DaysReminderTask")
		{
			@Override
			public void onClick() {
				setTaskReminderWithAdditionalDays(7);
			}
		};	
		reminderSelection.add(reminderIn7DaysButton);
		String txtIn14Days = Intl.getIntl().TXT_RBN_TASK_REMINDER_IN_14_DAYS();
		String reminderIn14Days = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_IN_14_DAYS();
		reminderIn14DaysButton = new GroupElement(new GroupIcon(txtIn14Days, images.reminderImage(reminderIn14Days)), txtIn14Days, "in14DaysReminderTask")
		{
			@Override
			public void onClick() {
				setTaskReminderWithAdditionalDays(14);
			}
		};	
		reminderSelection.add(reminderIn14DaysButton);
		String txtCustom = Intl.getIntl().TXT_RBN_TASK_REMINDER_CUSTOM();
		String reminderCustom = GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REMINDER_CUSTOM();
		reminderCustomButton = new GroupElement(new GroupIcon(txtCustom, images.reminderImage(reminderCustom)), txtCustom, "customReminderTask")
		{
			@Override
			public void onClick() {
				handleReminderCustomButtonOnClick();
			}
		};	
		reminderSelection.add(reminderCustomButton);
		// FlagAsOccured:
	    String urlIcon = Intl.getIntl().TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED();
	    reminderFlagAsOccuredButton = new GroupElement(new GroupIcon(urlIcon, images.taskMarkAsOccured()), urlIcon, "flagAsOccuredReminderTask")
		{
			@Override
			public void onClick() {
				handleReminderFlasAsOccuredButtonOnClick();
			}
		};	
		reminderSelection.add(reminderFlagAsOccuredButton);
		// Cancel Resubmission:
		String txtResumeResubmission = Intl.getIntl().TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION();
		reminderCancelResubmissionButton = new GroupElement(new GroupIcon(txtResumeResubmission,images.taskResume()), txtResumeResubmission, "cancelResubmissionReminderTask")
		{
			@Override
			public void onClick() {
				handleReminderCancelResubmissionButtonOnClick();
			}
		};	
		reminderSelection.add(reminderCancelResubmissionButton);
		// The menu lists reminderSelection in insertion order, from today through cancel
		// resubmission, so reordering the add calls reorders the menu.
		DropDownGroupContextMenu mdm2 = new DropDownGroupContextMenu(reminderSelection, reminderMainButton);
		mdm2.setShowHideActive(false);
		reminderMainButton.setContextMenu(mdm2);
		reminderMainButton.setVisible(menuRights.hasRight("ID_BPMTaskReminder"));	
		// Stays disabled until update() finds a non-empty selection with the needed rights and no
		// foreign lock.
		reminderMainButton.setEnabled(false);
	}

	/**
	 * The preset date entries check the resume box; this entry sends a fresh view with it
	 * unchecked and sets no reminder date on the view.
	 */
	protected void handleReminderCancelResubmissionButtonOnClick() {
		ReminderDialogView rdv = new ReminderDialogView();
		rdv.getResumeCheckbox().setCheckedState(CheckBoxState.State.UNCHECKED);
		setTaskReminder(taskStates, rdv);		
	}

	protected void handleReminderFlasAsOccuredButtonOnClick() {
		
		ReminderDialogView rdv = new ReminderDialogView();
		// The current moment becomes the reminder date of the occurrence.
		rdv.setReminderDate(new Date());
		rdv.setMarkAsOccured(true);
		setTaskReminder(taskStates, rdv);
		
	}

	public void handleReminderCustomButtonOnClick() {
		createCustomReminder(taskStates,dialogView);
	}


	protected void setTaskReminderWithAdditionalDaysForBeginOfNextWeek() {
		// Offset is 8 minus the helper's day number: day 3 gives 5 days, day 7 gives 1 day. The
		// time is the 06:00 applied by setTaskReminderWithAdditionalDays.
		int daysTillBeginOfWeek = 7 - DateHelper.getDayOfWeek()+1;
		setTaskReminderWithAdditionalDays(daysTillBeginOfWeek);
	}


	public void setTaskReminderWithAdditionalDaysForEndOfWeek() {
		int dayOfWeek = DateHelper.getDayOfWeek();
		int hourOfDay = getHourOfDay();
		
		// Proceeds only for day numbers 1 to 4, or for day 5 while the hour is below 6; otherwise
		// the click does nothing. The offset is 5 minus the day: day 2 gives 3 days, and day 5
		// before 06:00 gives 0, a reminder for today at 06:00.
		if(dayOfWeek < 1 || dayOfWeek >= 5 && (dayOfWeek != 5 || hourOfDay >= 6))
		{			
			return;
		}
		setTaskReminderWithAdditionalDays(5 - dayOfWeek);
	}




	public void handleReminderTodayButtonOnClick() {
		List<TaskState> tasksState = taskStates.getTasksState();
		boolean markAsOccured = false;
		// If any selected task already has its reminder marked as occurred, the quick action is
		// replaced by the full reminder dialog. The dialog's confirm callback sets the reminder
		// and then runs the dialog's handler.
		for(TaskState state : tasksState) {
			if(state.isReminderMarkedAsOccured()) {
				markAsOccured = true;
				break;
			}
		}
		if(markAsOccured) {
         	ReminderDlg rdlg= new ReminderDlg(dialogView,taskStates.getTasksState(),taskStates.getTransferObject().getTabSession())
        	{
				@Override
				public void makeSetReminderCallback(CubeHandler cubeHandler) {
					setTaskReminder(taskStates, getReminderDlgView(), cubeHandler);
				}
				
			};	
			rdlg.center();
			return;
		}
		
		Date currentDate = new Date();
		int currentHour = Integer.parseInt(DateTimeFormat.getFormat("HH").format(currentDate));
		// From 17:00 onward today's slot has passed, so the click is ignored.
		if(currentHour >= 17)
			return;
		DateTimeFormat dateTimeFormatTime = DateTimeFormat.getFormat(DateTimeFormat.PredefinedFormat.HOUR24_MINUTE_SECOND);  
		// Parsing into the existing Date overwrites its time fields, which gives today at
		// 17:00:00.
		dateTimeFormatTime.parse("17:00:00", 0, currentDate);
		
		ReminderDialogView rdv = new ReminderDialogView();
		rdv.setReminderDate(currentDate);
		rdv.getResumeCheckbox().setCheckedState(CheckBoxState.State.CHECKED);
		setTaskReminder(taskStates, rdv);
	}

	protected void setTaskReminderWithAdditionalDays(int additionalDays) 
	{
		// Target is the date DateHelper returns for the offset with the time 06:00:00. The resume
		// box is checked so the task is resubmitted then.
		Date currentDate = DateHelper.getDateWithAddedDays(additionalDays, "06:00:00");
		ReminderDialogView rdv = new ReminderDialogView();
		rdv.setReminderDate(currentDate);
		rdv.getResumeCheckbox().setCheckedState(CheckBoxState.State.CHECKED);
		setTaskReminder(taskStates, rdv);
	}

	/**
	 * Hour 0 to 23 of the browser's current local time, read by formatting with pattern HH and
	 * parsing the digits.
	 */
	final int getHourOfDay() {
		Date currentDate = new Date();
		return Integer.parseInt(DateTimeFormat.getFormat("HH").format(currentDate));
	}


	/**
	 * A null on either side counts as different. Otherwise only the calendar day is compared, not
	 * the time of day.
	 */
	final boolean isSameDate(Date date, Date otherDate) {
		if(date == null || otherDate == null)
			return false;
		return CalendarUtil.isSameDate(date, otherDate);
	}
	
	public static void setTaskReminder(ITasksState state, ReminderDialogView reminderDialogView) {
		setTaskReminder(state, reminderDialogView, null);
	}
	
	/**
	 * The overlay is hidden before the handler runs. The handler is skipped when none was given or
	 * when the returned scripting action asks to stop further action.
	 */
	public static void setTaskReminder(final ITasksState taskState, ReminderDialogView reminderDialogView,final CubeHandler handler) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().setTaskReminder(taskState.getTransferObject(), reminderDialogView, new CubeAsyncCallback<ScriptingActionObject>() {
			@Override
			public void onSuccess(ScriptingActionObject result) {
				executeScriptingActionAndUpdateTasks(taskState, result);
				MainEntryPoint.hidePleaseWait();
				if(handler != null && !isStopFurtherAction(result))
					handler.executeHandler();
			}
		});
	}
	
	public void update() {
		// A single selected task that is a local process instance root task disables every button
		// and returns early. The priority value and the activated states are then left unchanged.
		if (taskStates.getTasksState().size() == 1
				&& taskStates.getTasksState().get(0).isLocalProcessInstanceRootTask()) {
			reminderMainButton.setEnabled(false);
			priorityButton.setEnabled(false);
			appointmentButton.setEnabled(false);
			sendCcButton.setEnabled(false);
			seenButton.setEnabled(false);
			return;
		}
		List<TaskState> states = taskStates.getTasksState();
		boolean isEmpty = states.isEmpty();
		// Both flags start true only for a non-empty selection, so an empty selection never shows
		// the reminder as activated.
		boolean allReminderActive = !isEmpty;
		boolean allReminderEqualDate = !isEmpty;
		boolean anyForeignLocking = false;
		Date referenceReminderDate = null;
		for (TaskState state : taskStates.getTasksState()) {
			if (state.getLockingStatus().isForeignLocked())
				anyForeignLocking = true;
			// A task without an active reminder clears allReminderActive and is left out of the
			// date comparison.
			if (!state.isReminderActive()) {
				allReminderActive = false;
				continue;
			}
			// First Datum wird als Maßstab genommen:
			if (referenceReminderDate == null)
				referenceReminderDate = state.getReminderDate();
			// Falls unterschiedliche Daten gefunden werden
			if (!isSameDate(referenceReminderDate, state.getReminderDate())) {
				allReminderEqualDate = false;
				continue;
			}
		}

		updatePriorityListBox(states);
		// A task locked by someone else disables all buttons regardless of rights.
		if (anyForeignLocking) {
			reminderMainButton.setEnabled(false);
			priorityButton.setEnabled(false);
			appointmentButton.setEnabled(false);
			sendCcButton.setEnabled(false);
			seenButton.setEnabled(false);
		} else {
			// Each button needs its group element id granted as a right on every selected task.
			reminderMainButton.setEnabled(!isEmpty && hasRight(reminderMainButton, states));
			priorityButton.setEnabled(!isEmpty && hasRight(priorityButton, states));
			appointmentButton.setEnabled(!isEmpty && hasRight(appointmentButton, states));
			sendCcButton.setEnabled(!isEmpty && hasRight(sendCcButton, states));
			seenButton.setEnabled(!isEmpty && hasRight(seenButton, states));
		}

		// Aktivierte Anzeige:
		reminderMainButton.setActivated(allReminderActive && allReminderEqualDate);
		// The seen button shows as activated only when every selected task is seen.
		seenButton.setActivated(getSeenState());
	}
	
	/**
	 * True when every task grants the right. An empty list yields true, which update() guards with
	 * !isEmpty.
	 */
	private static boolean hasRight(HasGroupElementId groupElement, List<TaskState> states) {
		for (TaskState state : states) {
			if (!hasRight(groupElement, state))
				return false;
		}
		return true;
	}

	private static boolean hasRight(HasGroupElementId groupElement, TaskState state) {
		return hasRight(groupElement.getGroupElementId(), state);
	}

	private static boolean hasRight(String rightId, TaskState state) {
		return state.hasRight(rightId);
	}
	
	private void updatePriorityListBox(List<TaskState> states) {
		Integer priority = null;
		// Gemeinsame Priorität ermitteln, bei Abweichung keine
		for (int i = 0; i < states.size(); i++) {
			if (i == 0)
				priority = states.get(i).getPriority();
			if (priority != null)
				if (priority != states.get(i).getPriority()) {
					priority = null;
					break;
				}
		}
		priorityButton.setValue(priority, false);
	}
	
	/**
	 * True only for a non-empty selection in which every entry is non-null and seen. Any null or
	 * unseen task, or an empty list, gives false.
	 */
	public boolean getSeenState() {
		List<TaskState> tasksState = taskStates.getTasksState();
		boolean selectionIsNotEmpty = !tasksState.isEmpty();
		for (TaskState state : tasksState) {
			if (state == null || selectionIsNotEmpty != state.isSeen()) {
				return false;
			}
		}
		return selectionIsNotEmpty;
	}
	
	
	/**
	 * The confirm callback sends the view returned by getReminderDlgView, with the dialog's
	 * handler chained after the service call.
	 */
	private static void createCustomReminder(final ITasksState taskStates,ReminderDialogView dialogView) {
		ReminderDlg rdlg= new ReminderDlg(dialogView,taskStates.getTasksState(),taskStates.getTransferObject().getTabSession())
		{

			@Override
			public void makeSetReminderCallback(CubeHandler cubeHandler) {
				setTaskReminder(taskStates, getReminderDlgView(), cubeHandler);
			}
			
		};	
		rdlg.center();
	}
	
	public static void openCustomReminderDialog(final ITasksState taskStates) {
		// Fetches the dialog data first. If the server's scripting action asks to stop, only that
		// basic action runs and no dialog opens. When the transfer object is not from a list, the
		// metadata mask is updated for the first task's id before the dialog is shown.
		Settings.getBpmService().getTaskReminderDialogInformation(taskStates.getTransferObject(), new CubeAsyncCallback<ReminderDialogView>() {
			@Override
			public void onSuccess(ReminderDialogView result) {
				// ReminderView kann nun angezeigt werden:
				if (result.getScriptingAction() != null) {
					ScriptingActionView scriptingAction = result.getScriptingAction().getScriptingActionView();
					if (scriptingAction != null) {
						if (scriptingAction.isStopFurtherAction()) {
							CustomRibbonActionHandler.executeBasicAction(scriptingAction, taskStates.getNavigationIcons(), taskStates.getMaskRenderer());
							MainEntryPoint.hidePleaseWait();
							return;
						}
						if (!taskStates.getTransferObject().isFromList())
							TaskActionsHelper.updateMetaDataMask(result.getScriptingAction(), taskStates.getTasksState().get(0).getId());
					}
				}

				createCustomReminder(taskStates, result);
			}
		});
	}
	
	/**
	 * A null result skips scripting and refreshes the GUI directly.
	 */
	public static void executeScriptingActionAndUpdateTasks(ITasksState taskStates, ScriptingActionObject scriptActionObject) {
		if (scriptActionObject != null) {
			ScriptingActionView scriptActionView = scriptActionObject.getScriptingActionView();
			// From a context menu, the scripting view is given the transfer object's task ids as
			// its selected elements.
			if (scriptActionView != null && taskStates.ifInvokedFromContextMenu()) {

				String[] selectedIds = new String[taskStates.getTransferObject().getTaskIds().size()];
				taskStates.getTransferObject().getTaskIds().toArray(selectedIds);
				
				scriptActionView.setSeletedElements(selectedIds);
			}
			// The same refresh handler fills both handler slots, so the GUI is updated after the
			// scripting operation.
			CustomRibbonActionHandler.AfterExecutionHandlerScripting updateHandler = resultScriptingActionView -> updateGui(taskStates);
			CustomRibbonActionHandler.executeOperationWithScriptingHandling(scriptActionView,
					taskStates.getNavigationIcons(), taskStates.getMaskRenderer(), updateHandler, updateHandler);
			// A server-side mask change is applied only when a mask renderer is present.
			if (scriptActionObject.canChangeMask()) {
				MaskRenderer maskRenderer = taskStates.getMaskRenderer();
				if (maskRenderer != null)
					maskRenderer.update(scriptActionObject.getMask().getControlsTransferObject(), null);
			}
		} else
			updateGui(taskStates);
	}
	
	private static void updateGui(ITasksState taskStates) {
			// Ids are collected first so the open task tabs can be refreshed after the state
			// update. A subtasks tab of the same session is refreshed as well.
			List<String> ids = new ArrayList<String>();
			for (TaskState state : taskStates.getTasksState()) {
				ids.add(state.getId());
			}
			CubeTab ct = CubeTab.getCubeTab(taskStates.getTransferObject().getTabSession());
    		if (ct instanceof SubtasksTab)
    			ct.refresh();
			taskStates.updateAfterChange();
			TaskActionsHelper.updateOpenTaskTabs(ids);
	}

	public static void createAppointment(final ITasksState taskStates) {
		MainEntryPoint.showPleaseWait(0);
		// The dialog data goes to TaskPlanningDialogCallback, which receives the task states for
		// its follow-up.
		Settings.getBpmService().getTaskPlanningDialogInformation(taskStates.getTransferObject(), new TaskPlanningDialogCallback(taskStates));
	}
	
	/**
	 * A missing object or view counts as no stop.
	 */
	static boolean isStopFurtherAction(ScriptingActionObject scriptingActionObject) {
		return (scriptingActionObject != null && scriptingActionObject.getScriptingActionView() != null
				&& scriptingActionObject.getScriptingActionView().isStopFurtherAction());
	}
	

	public static void setSeen(final ITasksState taskStates) {
		MainEntryPoint.showPleaseWait(0);
		List<String> ids = new ArrayList<String>();
		// Acts as a toggle: true is sent only when every task is unseen, and false when all are
		// seen or the selection is mixed. For example, seen flags false then true set seen to true
		// and send false. An empty selection sends true.
		boolean seen = false;
		boolean first = true;
		for (TaskState state : taskStates.getTasksState()) {
			if (first) {
				seen = state.isSeen();
				first = false;
			} else if (seen != state.isSeen())
				seen = true;
			ids.add(state.getId());
		}
		Settings.getBpmService().setTasksAsSeen(taskStates.getTransferObject(), !seen, new CubeAsyncCallback<ScriptingActionObject>() {
			@Override
			public void onSuccess(ScriptingActionObject result) {
				FollowUpGroup.executeScriptingActionAndUpdateTasks(taskStates, result);
				MainEntryPoint.hidePleaseWait();
			}
		});
	}
	
	@Override
	public void destroy() {
		// Drops the references to all buttons before the superclass teardown runs.
		reminderMainButton = null;
		reminderTodayButton = null;
		reminderTomorrowButton = null;
		reminderTheDayAfterTomorrowButton = null;
		reminderEndOfWeekButton = null;
		reminderBeginOfNextWeekButton = null;
		reminderIn7DaysButton = null;
		reminderIn14DaysButton = null;
		reminderCustomButton = null;
		reminderFlagAsOccuredButton = null;
		reminderCancelResubmissionButton = null;
		
		seenButton = null;
		sendCcButton = null;
		appointmentButton = null;
		priorityButton = null;
		super.destroy();
	}

}
