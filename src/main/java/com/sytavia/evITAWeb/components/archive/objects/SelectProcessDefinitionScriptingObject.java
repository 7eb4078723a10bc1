/*
 * Holds the process definition ID and start step ID picked for a filing operation and exposes them
 * through ISelectProcessDefinition; both start as null until their setters are called.
 */
package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.evITAWeb.api.filing.process.ISelectProcessDefinition;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;

/**
 * object giving access to IWFProcessDefinition and the startstep
 *
 */
public class SelectProcessDefinitionScriptingObject extends FilingEnvironmentScriptingObject implements ISelectProcessDefinition {
	private String processDefinitionId;
	private String startStepId;
	
	/**
	 * The filing operation type goes to the base class unchanged.
	 */
	public SelectProcessDefinitionScriptingObject(FilingEnvironmentScripting.FilingOperationType filingOperationType) {
		super(filingOperationType);
	}

	@Override
	public String getProcessDefinitionId() {
		return this.processDefinitionId;
	}

	public String getStartStepId() {
		return this.startStepId;
	}

	public void setProcessDefinitionId(String id) {
		this.processDefinitionId = id;
	}

	public void setStartStepId(String id) {
		this.startStepId = id;
	}
}
