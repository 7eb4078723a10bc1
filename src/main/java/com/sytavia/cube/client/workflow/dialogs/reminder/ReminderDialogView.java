package com.sytavia.cube.client.workflow.dialogs.reminder;

import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

/**
* This class presents the fields for <code> ReminderDialog </code> frontend GUI.
*
* @see com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDlg ReminderDialog
*/
public class ReminderDialogView extends BpmDialogView implements IsCubeSerializable
{
	/**
	 * Fixed serial version keeps serialized instances compatible as long as the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1711996120582532790L;

	/** Current reminder date */
	private Date reminderDate;

	/** Value of the 'reason' field */
	private String reminderReason;

	/** Reminder field 'isChecked' */
	private CheckBoxState resumeCheckbox = new CheckBoxState();
	
	/**
	 * Value of the 'showDialog' field, telling whether the dialog is shown.
	 */
	private boolean showDialog;
	
	/**
	 * In case is set to <code>true</code> the reason text area in the reminders dialog is shown.
	 */
	private boolean reasonVisible;
	
	/**
	 * In case is set to <code>true</code> the reminder is marked as occured.
	 * <p> Also date and time controll is hided.
	 */ 
	private boolean markAsOccured;

	/**
	 * Gets process resume date.
	 * 
	 * @return process resume date
	 */
	public Date getReminderDate()
	{
		return reminderDate;
	}

	/**
	 * Sets process resume date.
	 * 
	 * @param pReminderDate
	 */
	public void setReminderDate(Date pReminderDate)
	{
		reminderDate = pReminderDate;
	}

	/**
	 * Gets reason for reminding.
	 * 
	 * @return reason for reminding
	 */
	public String getReminderReason()
	{
		return reminderReason;
	}

	/**
	 * Sets reason for reminding.
	 * 
	 * @param pReminderReason
	 */
	public void setReminderReason(String pReminderReason)
	{
		reminderReason = pReminderReason;
	}

    /**
     * Gets whether the popup dialog <code>ReminderDlg</code> should be shown.
     * 
     * @return whether the popup dialog <code>ReminderDlg</code> should be shown.
     */
    public boolean isShowDialog()
    {
        return showDialog;
    }

    /**
     * Sets whether the popup dialog <code>ReminderDlg</code> should be shown.
     * 
     * @param pShowDialog whether the popup dialog <code>ReminderDlg</code> should be shown.
     */
    public void setShowDialog(boolean pShowDialog)
    {
        showDialog = pShowDialog;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("ReminderDialogView:{");
        // Every field is listed, including ones whose getters are named differently, so the output
        // reflects the full state sent between client and server.
        sb.append("\nresumeCheckbox =").append(resumeCheckbox);
        sb.append("\nshowDialog =").append(showDialog);
        sb.append("\nreminderDate =").append(reminderDate);
        sb.append("\nreasonVisible =").append(reasonVisible);
        sb.append("\nreminderReason =").append(reminderReason);
        sb.append("\nmarkAsOccured =").append(markAsOccured);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Check whether the reminder is marked as occured.
     * 
     * @return whether the reminder is marked as occured.
     */
    public boolean isMarkedAsOccured()
    {
        // Getter name differs from the field name (isMarkedAsOccured vs markAsOccured); keep both
        // in mind when renaming.
        return markAsOccured;
    }

    /**
     * Sets whether the reminder is marked as occured.
     * 
     * @param pMarkAsOccured whether the reminder is marked as occured.
     */
    public void setMarkAsOccured(boolean pMarkAsOccured)
    {
        markAsOccured = pMarkAsOccured;
    }

	/**
	 * Gets the 'isChecked' state and visibility of the reminder checkbox.
	 * 
	 * @return the state of the reminder checkbox.
	 */
	public CheckBoxState getResumeCheckbox()
	{
	    return resumeCheckbox;
	}

	/**
	 * Sets the 'isChecked' state and visibility of the reminder checkbox.
	 * 
	 * @param pResumeCheckboxState state and visibility for the reminder checkbox.
	 */
	public void setResumeCheckbox(CheckBoxState pResumeCheckboxState)
	{
	    // Stores the given instance itself, so later changes made through ReminderPanel.refillView
	    // act on this same object.
	    resumeCheckbox = pResumeCheckboxState;
	}

	/**
	 * Check whether reason text area must be shown.
	 * 
	 * @return whether reason text area must be shown.
	 */
    public boolean isReasonVisible()
    {
        return reasonVisible;
    }

    /**
     * Set whether reason text area must be shown.
     * 
     * @param pReasonVisible whether reason text area must be shown.
     */
    public void setReasonVisible(boolean pReasonVisible)
    {
        reasonVisible = pReasonVisible;
    }
}
