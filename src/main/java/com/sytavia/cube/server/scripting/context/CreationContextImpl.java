/*
 * Holds the two source fields shared by the context classes that extend it: the scripting context
 * this one was opened from, and the filing operation behind it.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.evITAWeb.api.context.IScriptingContext;
import com.sytavia.evITAWeb.api.context.ISourceContext;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;

public class CreationContextImpl implements ISourceContext {

	private IScriptingContext origin;
	
	/**
	 * Starts as UNKNOWN rather than null, so getSourceOperationType has a value even if
	 * setSourceOperationType is never called. Origin, by contrast, stays null until setOrigin
	 * runs.
	 */
	private FilingEnvironmentScripting.FilingOperationType sourceOperationType = FilingEnvironmentScripting.FilingOperationType.UNKNOWN;
	
	@Override
	public IScriptingContext getSourceContext() {
			return origin;
	}
	
	@Override
	public FilingEnvironmentScripting.FilingOperationType getSourceOperationType() {
		return sourceOperationType;
	}
	
	public void setOrigin(IScriptingContext origin) {
		this.origin = origin;
	}
	
	public void setSourceOperationType(FilingEnvironmentScripting.FilingOperationType sourceOperationType) {
		this.sourceOperationType = sourceOperationType;
	}
}
