/*
 * Settings view that extends SettingsView with plain boolean flags, each read and written one to
 * one by its getter and setter with no side effects. The flags fall into four groups. The first
 * covers general state: active, autoOpen, suspended, unlimited, and use of the start and end
 * dates. The second selects task kinds (open, completed, info, sub-tasks in progress, future), the
 * third says whether each kind is available, and the fourth holds three reminder flags.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WBSettingsView extends SettingsView implements IsCubeSerializable {

	private static final long serialVersionUID = -6435090837847619737L;
	/**
	 * active, suspended, unlimited, useEndDate and useStartDate have no initialiser and so start
	 * at Java's default of false.
	 */
	private boolean active;
	private boolean autoOpen = false;
	private boolean suspended;
	private boolean unlimited;
	private boolean useEndDate;
	private boolean useStartDate;
	/**
	 * Every task-kind selection flag starts false, so a new instance selects no kind until the
	 * setters are called.
	 */
	private boolean openTasks = false;
	private boolean completedTasks = false;
	private boolean infoTasks = false;
	private boolean subTasksInProgress = false;
	private boolean futureTasks = false;
	/**
	 * Each availability flag starts true and pairs with the selection flag of the same name.
	 * Nothing in this class stops a kind from being selected while it is unavailable, so callers
	 * must keep each pair consistent.
	 */
	private boolean openTasksAvailable = true;
	private boolean completedTasksAvailable = true;
	private boolean infoTasksAvailable = true;
	private boolean subTasksInProgressAvailable = true;
	private boolean futureTasksAvailable = true;
	/**
	 * The three reminder flags are independent: all start false, and setting one does not clear
	 * the others.
	 */
	private boolean reminderNo = false;
	private boolean reminderActive = false;
	private boolean reminderOccured = false;

	public boolean isActive() {
		return active;
	}

	public boolean isAutoOpen() {
		return autoOpen;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public boolean isUnlimited() {
		return unlimited;
	}

	public boolean isUseEndDate() {
		return useEndDate;
	}

	public boolean isUseStartDate() {
		return useStartDate;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setAutoOpen(boolean autoOpen) {
		this.autoOpen = autoOpen;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public void setUnlimited(boolean unlimited) {
		this.unlimited = unlimited;
	}

	public void setUseEndDate(boolean useEndDate) {
		this.useEndDate = useEndDate;
	}

	public void setUseStartDate(boolean useStartDate) {
		this.useStartDate = useStartDate;
	}

	/**
	 * From here on, each getter returns its field unchanged and each setter only assigns it.
	 */
	public boolean isOpenTasks() {
		return openTasks;
	}

	public void setOpenTasks(boolean openTasks) {
		this.openTasks = openTasks;
	}

	public boolean isCompletedTasks() {
		return completedTasks;
	}

	public void setCompletedTasks(boolean completedTasks) {
		this.completedTasks = completedTasks;
	}

	public boolean isInfoTasks() {
		return infoTasks;
	}

	public void setInfoTasks(boolean infoTasks) {
		this.infoTasks = infoTasks;
	}

	public boolean isSubTasksInProgress() {
		return subTasksInProgress;
	}

	public void setSubTasksInProgress(boolean subTasksInProgress) {
		this.subTasksInProgress = subTasksInProgress;
	}

	public boolean isFutureTasks() {
		return futureTasks;
	}

	public void setFutureTasks(boolean futureTasks) {
		this.futureTasks = futureTasks;
	}

	public boolean isReminderNo() {
		return reminderNo;
	}

	public void setReminderNo(boolean reminderNo) {
		this.reminderNo = reminderNo;
	}

	public boolean isReminderActive() {
		return reminderActive;
	}

	public void setReminderActive(boolean reminderActive) {
		this.reminderActive = reminderActive;
	}

	public boolean isReminderOccured() {
		return reminderOccured;
	}

	public void setReminderOccured(boolean reminderOccured) {
		this.reminderOccured = reminderOccured;
	}

	public boolean isOpenTasksAvailable() {
		return openTasksAvailable;
	}

	public void setOpenTasksAvailable(boolean openTasksAvailable) {
		this.openTasksAvailable = openTasksAvailable;
	}

	public boolean isCompletedTasksAvailable() {
		return completedTasksAvailable;
	}

	public void setCompletedTasksAvailable(boolean completedTasksAvailable) {
		this.completedTasksAvailable = completedTasksAvailable;
	}

	public boolean isInfoTasksAvailable() {
		return infoTasksAvailable;
	}

	public void setInfoTasksAvailable(boolean infoTasksAvailable) {
		this.infoTasksAvailable = infoTasksAvailable;
	}

	public boolean isSubTasksInProgressAvailable() {
		return subTasksInProgressAvailable;
	}

	public void setSubTasksInProgressAvailable(boolean subTasksInProgressAvailable) {
		this.subTasksInProgressAvailable = subTasksInProgressAvailable;
	}

	public boolean isFutureTasksAvailable() {
		return futureTasksAvailable;
	}

	public void setFutureTasksAvailable(boolean futureTasksAvailable) {
		this.futureTasksAvailable = futureTasksAvailable;
	}

	@Override
	public String toString() {
		// Returns an empty string in place of the SettingsView output, so logging an instance
		// shows none of its flags.
		return "";
	}
}
