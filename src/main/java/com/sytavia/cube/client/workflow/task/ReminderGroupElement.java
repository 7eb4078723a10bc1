/*
 * Ribbon entry of a follow-up group that loads a task's reminder state before its context menu of
 * reminder presets is shown. A click detaches the menu, clears the activated state of all eight
 * preset buttons and asks the BPM service for the reminder dialog information of the group's
 * transfer object. On success the menu is reattached and any scripting action runs, which may end
 * the flow. The result is then stored in followUpGroup.dialogView, the preset matching the stored
 * reminder date is activated, and buttons are enabled according to the resume state and the
 * current time.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDialogView;
import com.sytavia.cubeHelper.client.date.DateHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.ribbon.client.BaseIcon;
import com.sytavia.ribbon.client.GroupElement;

class ReminderGroupElement extends GroupElement {

	final FollowUpGroup followUpGroup;

	ReminderGroupElement(FollowUpGroup followUpGroup, BaseIcon icon, String text, String tip) {
		super(icon, text, tip);
		this.followUpGroup = followUpGroup;
	}

	@Override
	public void onClick() {
		// the context menu is detached until the reminder information has been loaded
		final BasicContextMenu contextMenu = getContextMenu();
		setContextMenu(null);

		MainEntryPoint.showPleaseWait(0);
		// Every preset is cleared first, so none stays highlighted from an earlier load. At most
		// one is activated again, and only when resubmission is checked.
		followUpGroup.reminderTodayButton.setActivated(false);
		followUpGroup.reminderTomorrowButton.setActivated(false);
		followUpGroup.reminderTheDayAfterTomorrowButton.setActivated(false);
		followUpGroup.reminderEndOfWeekButton.setActivated(false);
		followUpGroup.reminderBeginOfNextWeekButton.setActivated(false);
		followUpGroup.reminderIn7DaysButton.setActivated(false);
		followUpGroup.reminderIn14DaysButton.setActivated(false);
		followUpGroup.reminderCustomButton.setActivated(false);

		Settings.getBpmService().getTaskReminderDialogInformation(followUpGroup.taskStates.getTransferObject(),
				new CubeAsyncCallback<ReminderDialogView>() {

				@Override
				public void onSuccess(ReminderDialogView result) {

					// The menu is reattached before any early return, so it stays usable even when
					// a scripting action stops the flow.
					setContextMenu(contextMenu);

					if (result.getScriptingAction() != null && result.getScriptingAction().getScriptingActionView() != null) {
						ScriptingActionView sav = result.getScriptingAction().getScriptingActionView();
						CustomRibbonActionHandler.executeBasicAction(sav, followUpGroup.taskStates.getNavigationIcons(), followUpGroup.taskStates.getMaskRenderer());

						// On stop, the menu is not shown and followUpGroup.dialogView keeps its
						// previous value.
						if (sav.isStopFurtherAction()) {
							MainEntryPoint.hidePleaseWait();
							return;
						} else if (!followUpGroup.taskStates.getTransferObject().isFromList()) {
							// Only the first task state's id is passed, so the list must not be
							// empty here.
							TaskActionsHelper.updateMetaDataMask(result.getScriptingAction(), followUpGroup.taskStates.getTasksState().get(0).getId());
						}
					}

					showContextMenu();
					followUpGroup.dialogView = result;

					// The checks run in order and the first match wins. If end of week falls on
					// tomorrow at 06:00, the tomorrow button is the one activated.
					if (followUpGroup.dialogView.getResumeCheckbox().getCheckedState() == CheckBoxState.State.CHECKED) {
						// Today is compared at 17:00. All the other presets are compared at 06:00.
						if (followUpGroup.isSameDate(followUpGroup.dialogView.getReminderDate(), DateHelper.getDateWithAddedDays(0, "17:00:00"))) {
							followUpGroup.reminderTodayButton.setActivated(true);
						} else if (followUpGroup.isSameDate(followUpGroup.dialogView.getReminderDate(), DateHelper.getDateWithAddedDays(1, "06:00:00"))) {
							followUpGroup.reminderTomorrowButton.setActivated(true);
						} else if (followUpGroup.isSameDate(followUpGroup.dialogView.getReminderDate(), DateHelper.getDateWithAddedDays(2, "06:00:00"))) {
							followUpGroup.reminderTheDayAfterTomorrowButton.setActivated(true);
						} else if (followUpGroup.isSameDate(followUpGroup.dialogView.getReminderDate(),
								DateHelper.getDateWithAddedDays(5 - DateHelper.getDayOfWeek(), "06:00:00"))) {
							followUpGroup.reminderEndOfWeekButton.setActivated(true);
						} else if (followUpGroup.isSameDate(followUpGroup.dialogView.getReminderDate(),
								DateHelper.getDateWithAddedDays(7 - DateHelper.getDayOfWeek() + 1, "06:00:00"))) {
							followUpGroup.reminderBeginOfNextWeekButton.setActivated(true);
						} else if (followUpGroup.isSameDate(followUpGroup.dialogView.getReminderDate(), DateHelper.getDateWithAddedDays(7, "06:00:00"))) {
							followUpGroup.reminderIn7DaysButton.setActivated(true);
						} else if (followUpGroup.isSameDate(followUpGroup.dialogView.getReminderDate(), DateHelper.getDateWithAddedDays(14, "06:00:00"))) {
							followUpGroup.reminderIn14DaysButton.setActivated(true);
						} else {
							followUpGroup.reminderCustomButton.setActivated(true);
						}

						followUpGroup.reminderFlagAsOccuredButton.setEnabled(true);
						followUpGroup.reminderCancelResubmissionButton.setEnabled(true);
					} else {
						followUpGroup.reminderFlagAsOccuredButton.setEnabled(false);
						followUpGroup.reminderCancelResubmissionButton.setEnabled(false);
					}

					int dayOfWeek = DateHelper.getDayOfWeek();
					int hourOfTheDay = followUpGroup.getHourOfDay();
					// The today preset is enabled only before hour 17, so it is enabled at 16 and
					// disabled at 17.
					followUpGroup.reminderTodayButton.setEnabled(hourOfTheDay < 17);

					// End of week is enabled for day numbers 1 to 4, and for day 5 only before
					// hour 6. For example, day 5 at hour 5 is enabled and day 5 at hour 6 is
					// disabled.
					followUpGroup.reminderEndOfWeekButton.setEnabled((dayOfWeek >= 1 && dayOfWeek < 5)
							|| (dayOfWeek == 5 && hourOfTheDay < 6));

					MainEntryPoint.hidePleaseWait();
			}
		});
	}
}
