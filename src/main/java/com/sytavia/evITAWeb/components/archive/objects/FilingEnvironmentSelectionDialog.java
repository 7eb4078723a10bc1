/*
 * Plain state holder for the filing environment selection dialog: whether it is shown, which
 * environments can be chosen, which one is chosen, and an optional scripting action with an active
 * flag. No method checks or links these values, so callers must keep the selection consistent with
 * the list of possible environments themselves. Several methods declare EvitaWebException, but
 * their bodies only read or assign fields.
 */
package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds information about the filing environment selection dialog<br/>
 * 
 */
public class FilingEnvironmentSelectionDialog implements IFilingEnvironmentSelectionDialog {
	
	/**
	 * The dialog is visible by default until setVisible(false) is called.
	 */
	private boolean visible = true;
	/**
	 * Starts as an empty list, so the getter returns null only if a caller has set null.
	 */
	private List<IFilingEnvironment> possibleFilingEnvironments = new ArrayList<IFilingEnvironment>();
	/**
	 * Null means no environment has been selected. setSelectedFilingEnvironment does not check
	 * that the value is in the list of possible environments.
	 */
	private IFilingEnvironment selectedFilingEnvironment = null;
	
	// attributes for scriptingbased filing environment start 
	private IBasicAction scriptingAction = null;
	/**
	 * Set independently of scriptingAction; assigning an action does not change this flag.
	 */
	private boolean scriptingActive = false;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#isVisible()
	 */
	@Override
	public boolean isVisible() throws EvitaWebException {
		
		return this.visible;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) throws EvitaWebException {
		
		this.visible = visible;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#getPossibleFilingEnvironments()
	 */
	@Override
	public List<IFilingEnvironment> getPossibleFilingEnvironments() throws EvitaWebException {
		
		// Returns the live list, so callers that add to it change the dialog's choices directly.
		return this.possibleFilingEnvironments;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#setPossibleFilingEnvironments(java.util.List)
	 */
	@Override
	public void setPossibleFilingEnvironments(List<IFilingEnvironment> possibleFilingEnvironments) throws EvitaWebException {
		
		// Stores the caller's list reference rather than a copy, so later changes the caller makes
		// show up here.
		this.possibleFilingEnvironments = possibleFilingEnvironments;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#setSelectedFilingEnvironment(com.sytavia.blueline.metaDataComponents.IFilingEnvironment)
	 */
	@Override
	public void setSelectedFilingEnvironment(IFilingEnvironment filingEnvironment) throws EvitaWebException {
		
		this.selectedFilingEnvironment = filingEnvironment;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#getSelectedFilingEnvironment()
	 */
	@Override
	public IFilingEnvironment getSelectedFilingEnvironment() {
		
		return this.selectedFilingEnvironment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#getScriptingAction()
	 */
	@Override
	public IBasicAction getScriptingAction() {

		return this.scriptingAction;
	}

	/**
	 * @param scriptingAction the scriptingAction to set
	 * 
	 */
	public void setScriptingAction(IBasicAction scriptingAction) {

		this.scriptingAction = scriptingAction;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironmentSelectionDialog#isScriptingActive()
	 */
	@Override
	public boolean isScriptingActive() {
		
		return this.scriptingActive;
	}

	/**
	 * @param scriptingActive the scriptingActive to set
	 * 
	 */
	public void setScriptingActive(boolean scriptingActive) {

		this.scriptingActive = scriptingActive;		
	}

	
	
}
