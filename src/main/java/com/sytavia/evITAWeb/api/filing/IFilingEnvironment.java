package com.sytavia.evITAWeb.api.filing;

import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting.FilingOperationType;

/**
 * Scripting API view of the filing environment.
 */
public interface IFilingEnvironment {

	/**
	 * Returns the filing environment id.
	 */
	String getFilingEnvironmentId();

	/**
	 * Returns the source operation type.
	 */
	FilingOperationType getSourceOperationType();
}
