package com.sytavia.evITAWeb.api.context;

import com.sytavia.blueline.bpm.IWorkbasket;

/**
 * Scripting API view of the workbasket context.
 */
public interface IWorkbasketContext extends IScriptingContext {

	/**
	 * Returns the workbasket.
	 */
	IWorkbasket getWorkbasket();
}
