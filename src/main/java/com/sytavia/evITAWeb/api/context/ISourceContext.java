package com.sytavia.evITAWeb.api.context;

import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;

/**
 * Scripting API view of the source context.
 */
public interface ISourceContext extends IScriptingContext {

	/**
	 * Returns the source context.
	 */
	IScriptingContext getSourceContext();

	/**
	 * Returns the source operation type.
	 */
	FilingEnvironmentScripting.FilingOperationType getSourceOperationType();
}
