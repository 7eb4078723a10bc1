package com.sytavia.evITAWeb.api.filing;

import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

import java.util.List;

/**
 * Scripting API view of the filing environment selection dialog.
 */
public interface IFilingEnvironmentSelectionDialog {

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible() throws EvitaWebException;

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean visible) throws EvitaWebException;

	/**
	 * Returns the possible filing environments.
	 */
	List<IFilingEnvironment> getPossibleFilingEnvironments() throws EvitaWebException;

	/**
	 * Sets the possible filing environments.
	 */
	void setPossibleFilingEnvironments(List<IFilingEnvironment> possibleFilingEnvironments) throws EvitaWebException;

	/**
	 * Sets the selected filing environment.
	 */
	void setSelectedFilingEnvironment(IFilingEnvironment filingEnvironment) throws EvitaWebException;

	/**
	 * Returns the selected filing environment.
	 */
	IFilingEnvironment getSelectedFilingEnvironment();

	/**
	 * Returns the scripting action.
	 */
	IBasicAction getScriptingAction();

	/**
	 * Tells whether scripting active applies.
	 */
	boolean isScriptingActive();
}
