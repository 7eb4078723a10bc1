package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;

import java.util.Set;

/**
 * Scripting API view of the suspend dialog for fyi tasks.
 */
public interface ISuspendDialogForFYITasks extends ISuspendDialog {

	/**
	 * Returns the information.
	 */
	String getInformation() throws EvitaWebException;

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the open process instance check box.
	 */
	IDialogCheckBox getOpenProcessInstanceCheckBox() throws EvitaWebException;

	/**
	 * Returns the possible receivers.
	 */
	Set<IReceivers> getPossibleReceivers();

	/**
	 * Returns the selected receiver.
	 */
	IReceivers getSelectedReceiver();

	/**
	 * Tells whether information visible applies.
	 */
	boolean isInformationVisible() throws EvitaWebException;

	/**
	 * Tells whether name visible applies.
	 */
	boolean isNameVisible();

	/**
	 * Tells whether to receivers visible applies.
	 */
	boolean isToReceiversVisible();

	/**
	 * Sets the information.
	 */
	void setInformation(String information) throws EvitaWebException;

	/**
	 * Sets the information visible.
	 */
	void setInformationVisible(boolean isVisible) throws EvitaWebException;

	/**
	 * Sets the name.
	 */
	void setName(String taskName);

	/**
	 * Sets the name visible.
	 */
	void setNameVisible(boolean isVisible);

	/**
	 * Sets the possible receivers.
	 */
	void setPossibleReceivers(Set<IReceivers> possibleReceivers);

	/**
	 * Sets the selected receiver.
	 */
	void setSelectedReceiver(IReceivers selectedReceiver);

	/**
	 * Sets the to receivers visible.
	 */
	void setToReceiversVisible(boolean isVisible);
}
