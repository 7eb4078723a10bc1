package com.sytavia.cube.client.directory.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This node type is used for all directory nodes which allow quick search.
 */

public class CubeDirectoryQuickSearchNode extends CubeDirectoryNode implements IsCubeSerializable {

	private static final long serialVersionUID = 8980722984872227055L;

	/**
	 * Stays null for nodes made with the default constructor; no id is passed on.
	 */
	private String quickSearchId = null;

	public CubeDirectoryQuickSearchNode() {
	}

	/**
	 * Uses the setter so subclasses go through the same path; the dynamic subclass sets its node
	 * type after this.
	 */
	public CubeDirectoryQuickSearchNode(final String quickSearchId) {
		setQuickSearchId(quickSearchId);
	}

	/**
	 * @return id of the quick search to be used
	 */
	public String getQuickSearchId() {
		return this.quickSearchId;
	}

	/**
	 * @param quickSearchId
	 *            id of the quick search to be used
	 */
	public void setQuickSearchId(final String quickSearchId) {
		this.quickSearchId = quickSearchId;
	}
}
