package com.sytavia.evITAWeb.scripting.workflow.workitem;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.WorkItem;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.workflow.WorkItemObject;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

/**
 * Script of a work item; the reference is the workbasket id, refined by process, step and version.
 */
public class WorkItemScripting extends ScriptingBase {

	private WorkItem workItem;

	/**
	 * Binds the script to the given work item.
	 */
	public void setWorkItem(IWFWorkItem wfWorkItem) {
		WorkItemObject object = new WorkItemObject();
		object.setWorkItem(wfWorkItem);
		this.workItem = object;
	}

	/**
	 * Returns the work item.
	 */
	public WorkItem getWorkItem() {
		return this.workItem;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void preRelease() throws EvitaWebException {
		trace("preRelease");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onRelease() throws EvitaWebException {
		trace("onRelease");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendCC() throws EvitaWebException {
		trace("onSendCC");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSentCC() throws EvitaWebException {
		trace("onSentCC");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void preDelegate() throws EvitaWebException {
		trace("preDelegate");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDelegate() throws EvitaWebException {
		trace("onDelegate");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void preResume() throws EvitaWebException {
		trace("preResume");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onResume() throws EvitaWebException {
		trace("onResume");
	}
}
