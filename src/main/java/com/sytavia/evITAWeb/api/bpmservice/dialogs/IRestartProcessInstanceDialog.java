package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;

import java.util.Set;

/**
 * Scripting API view of the restart process instance dialog.
 */
public interface IRestartProcessInstanceDialog extends IBaseDialog {

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible() throws EvitaWebException;

	/**
	 * Returns the possible receivers.
	 */
	Set<IReceivers> getPossibleReceivers() throws EvitaWebException;

	/**
	 * Returns the selected receiver.
	 */
	IReceivers getSelectedReceiver() throws EvitaWebException;
}
