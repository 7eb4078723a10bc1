package com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.document.toolbar;

import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;

/**
 * Button action of the document list ribbon of a work item.
 */
public abstract class DocumentListToolbarButtonAction extends ToolbarButtonAction {

	private String workbasketId;
	private String workitemId;

	/**
	 * Sets workbasketId, workitemId.
	 */
	public void setWorkItem(String workbasketId, String workitemId) {
		this.workbasketId = workbasketId;
		this.workitemId = workitemId;
	}

	/**
	 * Returns the workbasket id.
	 */
	public String getWorkbasketId() {
		return this.workbasketId;
	}

	/**
	 * Returns the workitem id.
	 */
	public String getWorkitemId() {
		return this.workitemId;
	}
}
