/*
 * Holds the state of a task suspend dialog: a reason text with its visibility, a reminder date, a
 * mark-as-occurred flag, a resume checkbox, and the dialog's own visibility. The fields are
 * protected so the not-executable-tasks subclass can reuse them, and that subclass maps its
 * information text onto the reason.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ISuspendDialog;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;

import java.util.Date;

public class TaskSuspendDialogImpl implements ISuspendDialog
{
    /**
     * By default the reason is empty, and both the reason and the dialog are shown. reminderDate
     * stays null and markAsOccured stays false until they are set.
     */
    protected String reason = "";
    protected Date reminderDate;
    protected boolean isInfoTextVisible = true;
    protected boolean markAsOccured;
    /**
     * getResumeCheckBox returns this same object, so callers change the checkbox state on it
     * directly; no setter replaces it.
     */
    protected IDialogCheckBox resumeCheckBox = new DialogCheckBox();
    protected boolean visible = true;

    @Override
    public String getReason() throws EvitaWebException
    {
        return reason;
    }

    @Override
    public Date getReminderDate() throws EvitaWebException
    {
        return reminderDate;
    }

    @Override
    public IDialogCheckBox getResumeCheckBox() throws EvitaWebException
    {
        return resumeCheckBox;
    }

    @Override
    public boolean isMarkAsOccured() throws EvitaWebException
    {
        return markAsOccured;
    }

    @Override
    public boolean isReasonVisible() throws EvitaWebException
    {
        return isInfoTextVisible;
    }

    @Override
    public boolean isVisible() throws EvitaWebException
    {
        return visible;
    }

    @Override
    public void setMarkAsOccured(boolean markAsOccured) throws EvitaWebException
    {
        this.markAsOccured = markAsOccured;
    }

    @Override
    public void setReason(String reason) throws EvitaWebException
    {
        this.reason = reason;
    }

    @Override
    public void setReasonVisible(boolean isVisible) throws EvitaWebException
    {
        isInfoTextVisible = isVisible;
    }

    @Override
    public void setReminderDate(Date reminderDate) throws EvitaWebException
    {
        this.reminderDate = reminderDate;
    }

    @Override
    public void setVisible(boolean visible) throws EvitaWebException
    {
        this.visible = visible;
    }

    @Override
    public String toString()
    {
        StringBuilder logInfo = new StringBuilder("ITaskSuspendDialog:{");
        // The checkbox is written through its own toString, and an unset reminderDate appears as
        // "null".
        logInfo.append("\nresumeCheckBox =").append(resumeCheckBox);
        logInfo.append("\nvisible =").append(visible);
        logInfo.append("\nreminderDate =").append(reminderDate);
        logInfo.append("\nreason =").append(reason);
        logInfo.append("\nisInfoTextVisible =").append(isInfoTextVisible);
        logInfo.append("\nmarkAsOccured =").append(markAsOccured);
        logInfo.append("}");

        return logInfo.toString();
    }
}
