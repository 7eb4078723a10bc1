package com.sytavia.evITAWeb.scripting.workflow.workitem.metadata;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of the metadata mask of a work item.
 */
public class MetaDataScripting extends ScriptingBase {

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorValuesSaved() throws EvitaWebException {
		return noAction("onDescriptorValuesSaved");
	}
}
