/*
 * A serializable data holder for the task planning dialog, adding to what ReminderDialogView
 * carries. It holds scheduled start and end dates, percentage done, priority, a checkbox state for
 * each of the dates and the percentage, and flags for whether the priority control is shown and
 * editable. The accessors store and return values as given with no checks, so null in a Date or
 * Integer field means unset. toString prints these fields and then the superclass text.
 */
package com.sytavia.cube.client.workflow.dialogs.taskplanning;

import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDialogView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

public class TaskPlanningDialogView extends ReminderDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = 5113297239740854083L;

	private Date               scheduledStartDate;
	private Date               scheduledEndDate;
	private Integer            percentageDone;
	/**
	 * Stored as given with no mapping, so PriorityGroupElement.mapValue would turn a stored 3 into
	 * 5 only where it is applied.
	 */
	private Integer            priority;

	/**
	 * These start as fresh objects, so the getters return non-null unless a setter is given null.
	 */
	private CheckBoxState percentageDoneCheckbox    = new CheckBoxState();
	private CheckBoxState scheduledStartDateCheckbox = new CheckBoxState();
	private CheckBoxState scheduledEndDateCheckbox   = new CheckBoxState();

	/**
	 * Both flags default to false until set.
	 */
	private boolean priorityVisible;
	private boolean priorityEnabled;

	public CheckBoxState getPercentageDoneCheckbox() {
		return percentageDoneCheckbox;
	}

	public void setPercentageDoneCheckbox(CheckBoxState percentageDoneCheckbox) {
		this.percentageDoneCheckbox = percentageDoneCheckbox;
	}

	public CheckBoxState getScheduledStartDateCheckbox() {
		return scheduledStartDateCheckbox;
	}

	public void setScheduledStartDateCheckbox(CheckBoxState scheduledStartDateCheckbox) {
		this.scheduledStartDateCheckbox = scheduledStartDateCheckbox;
	}

	public CheckBoxState getScheduledEndDateCheckbox() {
		return scheduledEndDateCheckbox;
	}

	public void setScheduledEndDateCheckbox(CheckBoxState scheduledEndDateCheckbox) {
		this.scheduledEndDateCheckbox = scheduledEndDateCheckbox;
	}

	public Date getScheduledStartDate() {
		return scheduledStartDate;
	}

	public void setScheduledStartDate(Date scheduledStartDate) {
		this.scheduledStartDate = scheduledStartDate;
	}

	public Date getScheduledEndDate() {
		return scheduledEndDate;
	}

	public void setScheduledEndDate(Date scheduledEndDate) {
		this.scheduledEndDate = scheduledEndDate;
	}

	public Integer getPercentageDone() {
		return percentageDone;
	}

	public void setPercentageDone(Integer percentageDone) {
		this.percentageDone = percentageDone;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	@Override
	public String toString() {
		// Each field goes on its own line after a newline, so a null priority prints as "priority
		// =null".
		StringBuilder builder = new StringBuilder();
		builder.append("TaskPlanningDialogView:{");
		builder.append("\nscheduledStartDate =").append(scheduledStartDate);
		builder.append("\nscheduledEndDate =").append(scheduledEndDate);
		builder.append("\npercentageDone =").append(percentageDone);
		builder.append("\npriority =").append(priority);
		builder.append("\npriorityVisible =").append(priorityVisible);
		builder.append("\npriorityEnabled =").append(priorityEnabled);
		builder.append("\npercentageDoneStatus =").append(percentageDoneCheckbox);
		builder.append("\nscheduledStartDateStatus =").append(scheduledStartDateCheckbox);
		builder.append("\nscheduledEndDateStatus =").append(scheduledEndDateCheckbox);
		// The inherited state comes last, still inside the braces.
		builder.append("\n").append(super.toString());
		builder.append("}");

		return builder.toString();
	}

	/**
	 * Nothing in this class ties this flag to priority being non-null, so the two are set
	 * independently.
	 */
	public boolean isPriorityVisible() {
		return priorityVisible;
	}

	public void setPriorityVisible(boolean priorityVisible) {
		this.priorityVisible = priorityVisible;
	}

	public boolean isPriorityEnabled() {
		return priorityEnabled;
	}

	public void setPriorityEnabled(boolean priorityEnabled) {
		this.priorityEnabled = priorityEnabled;
	}
}
