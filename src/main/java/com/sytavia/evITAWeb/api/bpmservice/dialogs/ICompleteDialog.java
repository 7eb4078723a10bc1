package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Scripting API view of the complete dialog.
 */
public interface ICompleteDialog extends IFYIDialog {

	/**
	 * Returns the possible decision.
	 */
	IPossibleDecision getPossibleDecision() throws EvitaWebException;

	/**
	 * Sets the possible decision.
	 */
	void setPossibleDecision(IPossibleDecision decision) throws EvitaWebException;
}
