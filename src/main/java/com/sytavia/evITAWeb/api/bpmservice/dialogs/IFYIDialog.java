package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;

import java.util.Set;

/**
 * Scripting API view of the fyi dialog.
 */
public interface IFYIDialog extends IBaseDialog {

	/**
	 * Returns the information.
	 */
	String getInformation() throws EvitaWebException;

	/**
	 * Returns the possible receivers for copy.
	 */
	Set<IReceivers> getPossibleReceiversForCopy() throws EvitaWebException;

	/**
	 * Returns the selected receivers for copy.
	 */
	Set<IReceivers> getSelectedReceiversForCopy() throws EvitaWebException;

	/**
	 * Tells whether information visible applies.
	 */
	boolean isInformationVisible() throws EvitaWebException;

	/**
	 * Tells whether send copy visible applies.
	 */
	boolean isSendCopyVisible() throws EvitaWebException;

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible() throws EvitaWebException;

	/**
	 * Sets the information.
	 */
	void setInformation(String information) throws EvitaWebException;

	/**
	 * Sets the information visible.
	 */
	void setInformationVisible(boolean isVisible) throws EvitaWebException;

	/**
	 * Sets the possible receivers for copy.
	 */
	void setPossibleReceiversForCopy(Set<IReceivers> possibleReceiversForCopy);

	/**
	 * Sets the selected receivers for copy.
	 */
	void setSelectedReceiversForCopy(Set<IReceivers> selectedReceiversForCopy);

	/**
	 * Sets the send copy visible.
	 */
	void setSendCopyVisible(boolean isVisible) throws EvitaWebException;

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean isVisible) throws EvitaWebException;
}
