package com.sytavia.evITAWeb.scripting.toolbar;

/**
 * Button action of a record ribbon; knows the selected node and document.
 */
public abstract class FolderToolbarButtonAction extends ToolbarButtonAction {

	private String nodeId;
	private String docId;

	/**
	 * Sets the node id.
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * Returns the node id.
	 */
	public String getNodeId() {
		return this.nodeId;
	}

	/**
	 * Sets the doc id.
	 */
	public void setDocId(String docId) {
		this.docId = docId;
	}

	/**
	 * Returns the doc id.
	 */
	public String getDocId() {
		return this.docId;
	}
}
