package com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem;

import com.sytavia.evITAWeb.scripting.toolbar.ToolbarScripting;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

/**
 * Script adding buttons to the ribbon of a work item; the reference is the workbasket id.
 */
public class WorkItemToolbarScripting extends ToolbarScripting {

	private IWFWorkItem workItem;

	/**
	 * Sets the work item.
	 */
	public void setWorkItem(IWFWorkItem workItem) {
		this.workItem = workItem;
	}

	/**
	 * Returns the work item.
	 */
	public IWFWorkItem getWorkItem() {
		return this.workItem;
	}
}
