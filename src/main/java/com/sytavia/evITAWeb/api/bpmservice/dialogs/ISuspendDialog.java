package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;

import java.util.Date;

/**
 * Scripting API view of the suspend dialog.
 */
public interface ISuspendDialog extends IBaseDialog {

	/**
	 * Returns the reason.
	 */
	String getReason() throws EvitaWebException;

	/**
	 * Returns the reminder date.
	 */
	Date getReminderDate() throws EvitaWebException;

	/**
	 * Returns the resume check box.
	 */
	IDialogCheckBox getResumeCheckBox() throws EvitaWebException;

	/**
	 * Tells whether mark as occured applies.
	 */
	boolean isMarkAsOccured() throws EvitaWebException;

	/**
	 * Tells whether reason visible applies.
	 */
	boolean isReasonVisible() throws EvitaWebException;

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible() throws EvitaWebException;

	/**
	 * Sets the mark as occured.
	 */
	void setMarkAsOccured(boolean markAsOccured) throws EvitaWebException;

	/**
	 * Sets the reason.
	 */
	void setReason(String reason) throws EvitaWebException;

	/**
	 * Sets the reason visible.
	 */
	void setReasonVisible(boolean isVisible) throws EvitaWebException;

	/**
	 * Sets the reminder date.
	 */
	void setReminderDate(Date reminderDate) throws EvitaWebException;

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean visible) throws EvitaWebException;
}
