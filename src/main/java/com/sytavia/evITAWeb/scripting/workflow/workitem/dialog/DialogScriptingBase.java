package com.sytavia.evITAWeb.scripting.workflow.workitem.dialog;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Base of the scripts of a work item dialog; the work item script names the class.
 */
public class DialogScriptingBase extends ScriptingBase {

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void preInit() throws EvitaWebException {
		trace("preInit");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecute() throws EvitaWebException {
		trace("onExecute");
	}
}
