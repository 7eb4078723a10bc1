/*
 * Holds scheduling values for a task on top of the suspend dialog it extends: planned start and
 * end dates, percentage done, priority, and checkboxes for percentage, start and end. Priority has
 * separate enabled and visible flags, both true by default. toString dumps these together with
 * fields declared in the parent, such as the resume checkbox, reminder date and reason, which it
 * reads directly.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ISchedulingDialog;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;

import java.util.Date;

public class TaskPlanningDialogImpl
extends TaskSuspendDialogImpl
implements ISchedulingDialog {
    private boolean priorityEnabled = true;
    private boolean priorityVisible = true;
    protected Date scheduledStartDate;
    protected Date scheduledEndDate;
    /**
     * Integer rather than int, so it is null until set and the setters accept null; priority works
     * the same way.
     */
    protected Integer percentageDone;
    protected Integer priority;
    /**
     * The three checkboxes are created with the dialog and no setter in this class replaces them,
     * so callers change them in place through the returned IDialogCheckBox.
     */
    protected DialogCheckBox percentageCompleteCheckBox = new DialogCheckBox();
    protected DialogCheckBox startsCheckBox = new DialogCheckBox();
    protected DialogCheckBox endsCheckBox = new DialogCheckBox();

    public IDialogCheckBox getEndsCheckBox() throws EvitaWebException {
        return this.endsCheckBox;
    }

    /**
     * Backed by the field percentageDone; the getter and setter names differ from the field.
     */
    public Integer getPercentageComplete() {
        return this.percentageDone;
    }

    public IDialogCheckBox getPercentageCompleteCheckBox() throws EvitaWebException {
        return this.percentageCompleteCheckBox;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public Date getScheduledEndDate() {
        return this.scheduledEndDate;
    }

    public Date getScheduledStartDate() {
        return this.scheduledStartDate;
    }

    public IDialogCheckBox getStartsCheckBox() throws EvitaWebException {
        return this.startsCheckBox;
    }

    public boolean isPriorityEnabled() {
        return this.priorityEnabled;
    }

    public boolean isPriorityVisible() throws EvitaWebException {
        return this.priorityVisible;
    }

    public void setPercentageComplete(Integer percentageComplete) {
        this.percentageDone = percentageComplete;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setPriorityEnabled(boolean enabled) {
        this.priorityEnabled = enabled;
    }

    public void setPriorityVisible(boolean visible) throws EvitaWebException {
        this.priorityVisible = visible;
    }

    public void setScheduledEndDate(Date endDate) {
        this.scheduledEndDate = endDate;
    }

    public void setScheduledStartDate(Date startDate) {
        this.scheduledStartDate = startDate;
    }

    /**
     * Debug dump where dates, integers and checkboxes are appended through their own string form,
     * so unset ones print as null. Unlike the other dialogs it does not call super.toString but
     * lists the inherited fields itself.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("ITaskPlanningDialog:{");
        result.append("\nscheduledStartDate =").append(this.scheduledStartDate);
        result.append("\nscheduledEndDate =").append(this.scheduledEndDate);
        result.append("\npercentageDone =").append(this.percentageDone);
        result.append("\npriority =").append(this.priority);
        result.append("\npercentageCompleteCheckBox =").append(this.percentageCompleteCheckBox);
        result.append("\nstartsCheckBox =").append(this.startsCheckBox);
        result.append("\nendsCheckBox =").append(this.endsCheckBox);
        result.append("\npriorityVisible =").append(this.priorityVisible);
        result.append("\nsresumeCheckBox =").append(this.resumeCheckBox);
        result.append("\nvisible =").append(this.visible);
        result.append("\nreminderDate =").append(this.reminderDate);
        result.append("\nreason =").append(this.reason);
        result.append("\nisInfoTextVisible =").append(this.isInfoTextVisible);
        result.append("\nmarkAsOccured =").append(this.markAsOccured);
        result.append("}");
        return result.toString();
    }
}
