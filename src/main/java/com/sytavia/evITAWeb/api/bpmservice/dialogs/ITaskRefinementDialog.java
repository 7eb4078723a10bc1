package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.cube.server.workflow.bpm.EnumRefinementOrigin;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;

/**
 * Scripting API view of the task refinement dialog.
 */
public interface ITaskRefinementDialog extends IBaseDialog {

	/**
	 * Returns the default information text.
	 */
	String getDefaultInformationText() throws EvitaWebException;

	/**
	 * Tells whether show decision definition applies.
	 */
	boolean isShowDecisionDefinition() throws EvitaWebException;

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible() throws EvitaWebException;

	/**
	 * Sets the default information.
	 */
	void setDefaultInformation(String defaultInformationText) throws EvitaWebException;

	/**
	 * Sets the show decision definition.
	 */
	void setShowDecisionDefinition(boolean showDecisionDefinition) throws EvitaWebException;

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean visible) throws EvitaWebException;

	/**
	 * Returns the refinement origin.
	 */
	EnumRefinementOrigin getRefinementOrigin();

	/**
	 * Sets the refinement origin.
	 */
	void setRefinementOrigin(EnumRefinementOrigin refinementOrigin);
}
