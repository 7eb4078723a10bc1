package com.sytavia.evITAWeb.api.context;

import com.sytavia.blueline.metaDataComponents.IQueryClass;

/**
 * Scripting API view of the query class context.
 */
public interface IQueryClassContext extends IScriptingContext {

	/**
	 * Returns the query class.
	 */
	IQueryClass getQueryClass();
}
