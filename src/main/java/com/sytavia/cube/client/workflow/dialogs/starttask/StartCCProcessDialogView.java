/*
 * Holds the state of a dialog that starts a workflow task. The state covers the task ids, the
 * caption and info texts, the candidate to and cc receivers with the user's picks, and flags that
 * show or hide parts of the dialog. It also holds the reminder settings and an open-task checkbox
 * state. It extends BpmDialogView and is IsCubeSerializable, so it travels as one object between
 * client and server. Each getter returns the stored reference itself, so a caller that changes a
 * returned list changes this state. Setters replace the reference as given.
 */
package com.sytavia.cube.client.workflow.dialogs.starttask;

import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class StartCCProcessDialogView extends BpmDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = -8844876506685877899L;

	/**
	 * Starts as an empty list rather than null, so reading code can iterate before anything is
	 * set; passing null to the setter would replace that.
	 */
	private List<String> taskIds = new LinkedList<String>();
	/**
	 * Text fields default to the empty string; among them only processTypeId starts as null.
	 */
	private String dialogCaption = "";
	private String taskDisplayName = "";
	private String infoText = "";
	private List<TaskReceiver> toReceivers = new LinkedList<TaskReceiver>();
	private List<TaskReceiver> ccReceivers = new LinkedList<TaskReceiver>();
	/**
	 * The to side keeps one selected receiver, null until set, while the cc side keeps a list of
	 * picks, so several cc receivers can be chosen but only one to receiver.
	 */
	private TaskReceiver selectedToReceivers;
	private List<TaskReceiver> selectedCcReceivers = new LinkedList<TaskReceiver>();
	/**
	 * Of the visibility flags only user info and the reminder option start shown; to receivers,
	 * appointment, task name and task subject start hidden.
	 */
	private boolean userInfoVisible = true;
	private boolean toReceiversVisible = false;
	private boolean appointmentVisible = false;
	
	private String taskName = "";
	private boolean taskNameVisible = false;
	
	private String taskSubjectText = "";
	private boolean taskSubjectVisible = false;

	private String processTypeId;
	private String mainInformationObject = "";
	
	private String createdTaskId = "";
	
	/**
	 * Null means no reminder date has been set.
	 */
	private Date reminderDate = null;
	/**
	 * The reminder option has three separate flags: shown starts true, possible and checked start
	 * false. Nothing here ties them together, so each must be set on its own.
	 */
	private boolean reminderOptionVisible = true;
	private boolean reminderOptionPossible = false;
	private boolean  reminderOptionChecked = false;
	/**
	 * Created once with the object and given no setter, so callers change the checkbox through the
	 * instance returned by getOpenTaskCheckBox.
	 */
	private CheckBoxState openTaskCheckBox = new CheckBoxState();

	public List<String> getTaskIds() {
		return taskIds;
	}
	public void setTaskIds(List<String> taskIds) {
		this.taskIds = taskIds;
	}
	public String getDialogCaption() {
		return dialogCaption;
	}
	public void setDialogCaption(String dialogCaption) {
		this.dialogCaption = dialogCaption;
	}
	public String getTaskDisplayName() {
		return taskDisplayName;
	}
	public void setTaskDisplayName(String taskDisplayName) {
		this.taskDisplayName = taskDisplayName;
	}
	public String getInfoText() {
		return infoText;
	}
	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}
	public List<TaskReceiver> getToReceivers() {
		return toReceivers;
	}
	public void setToReceivers(List<TaskReceiver> toReceivers) {
		this.toReceivers = toReceivers;
	}
	public List<TaskReceiver> getCcReceivers() {
		return ccReceivers;
	}
	public void setCcReceivers(List<TaskReceiver> ccReceivers) {
		this.ccReceivers = ccReceivers;
	}
	public TaskReceiver getSelectedToReceivers() {
		return selectedToReceivers;
	}
	public void setSelectedToReceivers(TaskReceiver selectedToReceivers) {
		this.selectedToReceivers = selectedToReceivers;
	}
	public List<TaskReceiver> getSelectedCcReceivers() {
		return selectedCcReceivers;
	}
	public void setSelectedCcReceivers(List<TaskReceiver> selectedCcReceivers) {
		this.selectedCcReceivers = selectedCcReceivers;
	}
	public boolean isUserInfoVisible() {
		return userInfoVisible;
	}
	public void setUserInfoVisible(boolean userInfoVisible) {
		this.userInfoVisible = userInfoVisible;
	}
	public boolean isToReceiversVisible() {
		return toReceiversVisible;
	}
	public void setToReceiversVisible(boolean toReceiversVisible) {
		this.toReceiversVisible = toReceiversVisible;
	}
	public boolean isAppointmentVisible() {
		return appointmentVisible;
	}
	public void setAppointmentVisible(boolean appointmentVisible) {
		this.appointmentVisible = appointmentVisible;
	}
	public String getProcessTypeId() {
		return processTypeId;
	}
	public void setProcessTypeId(String processTypeId) {
		this.processTypeId = processTypeId;
	}
	public boolean isTaskNameVisible() {
		return taskNameVisible;
	}
	public void setTaskNameVisible(boolean taskNameVisible) {
		this.taskNameVisible = taskNameVisible;
	}
	public boolean isTaskSubjectVisible() {
		return taskSubjectVisible;
	}
	public void setTaskSubjectVisible(boolean taskSubjectVisible) {
		this.taskSubjectVisible = taskSubjectVisible;
	}
	public String getMainInformationObject() {
		return mainInformationObject;
	}
	public void setMainInformationObject(String mainInformationObject) {
		this.mainInformationObject = mainInformationObject;
	}
	public Date getReminderDate() {
		return reminderDate;
	}
	public void setReminderDate(Date reminderDate) {
		this.reminderDate = reminderDate;
	}
	public String getCreatedTaskId() {
		return createdTaskId;
	}
	public void setCreatedTaskId(String createdTaskId) {
		this.createdTaskId = createdTaskId;
	}
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getTaskSubjectText() {
		return taskSubjectText;
	}
	public void setTaskSubjectText(String taskSubjectText) {
		this.taskSubjectText = taskSubjectText;
	}
	public boolean isReminderOptionPossible() {
		return reminderOptionPossible;
	}
	public void setReminderOptionPossible(boolean reminderOptionPossible) {
		this.reminderOptionPossible = reminderOptionPossible;
	}
	public boolean isReminderOptionChecked() {
		return reminderOptionChecked;
	}
	public void setReminderOptionChecked(boolean reminderOptionChecked) {
		this.reminderOptionChecked = reminderOptionChecked;
	}
	public boolean isReminderOptionVisible() {
		return reminderOptionVisible;
	}
	public void setReminderOptionVisible(boolean reminderOptionVisible) {
		this.reminderOptionVisible = reminderOptionVisible;
	}
	public CheckBoxState getOpenTaskCheckBox() {
		return openTaskCheckBox;
	}

}
