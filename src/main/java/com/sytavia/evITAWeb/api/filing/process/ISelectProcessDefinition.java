package com.sytavia.evITAWeb.api.filing.process;

import com.sytavia.evITAWeb.api.filing.IFilingEnvironment;

/**
 * Scripting API view of the select process definition.
 */
public interface ISelectProcessDefinition extends IFilingEnvironment {

	/**
	 * Returns the process definition id.
	 */
	String getProcessDefinitionId();
}
