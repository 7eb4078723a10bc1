/*
 * Adds workflow context to a component: a work basket id, a work item id and a workflow session,
 * each stored and read through plain accessors.
 */
package com.sytavia.evITAWeb.components.common.base;

import com.sytavia.wfl.bpmline.api.IWFSession;

/**
 * Base class for a workflow-related component
 */
public abstract class WorkFlowComponent extends ITAComponent {

	protected String workBasketId;

	/**
	 * Separate from the inherited wfSession that setWebSession fills. It changes only through
	 * setWorkFlowSession.
	 */
	protected IWFSession workFlowSession;

	protected String workItemId;

	public String getWorkBasketId() {
		return workBasketId;
	}

	public IWFSession getWorkFlowSession() {
		return workFlowSession;
	}

	public String getWorkItemId() {
		return workItemId;
	}

	public void setWorkBasketId(String workBasketId) {
		this.workBasketId = workBasketId;
	}

	public void setWorkFlowSession(IWFSession workFlowSession) {
		this.workFlowSession = workFlowSession;
	}

	public void setWorkItemId(String workItemId) {
		this.workItemId = workItemId;
	}
}
