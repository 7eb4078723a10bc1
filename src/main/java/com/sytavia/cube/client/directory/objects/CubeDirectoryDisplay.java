package com.sytavia.cube.client.directory.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Display configuration of a directory: the quick search shown for it.
 */
public class CubeDirectoryDisplay implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null unless a quick search is configured and the user may use it.
	 */
	private String quickSearchId = null;

	/**
	 * Default constructor
	 */
	public CubeDirectoryDisplay() {

		// nothing to do
	}

	/**
	 * @return the id of the quick search definition, or null
	 */
	public String getQuickSearchId() {
		return this.quickSearchId;
	}

	public void setQuickSearchId(final String quickSearchId) {
		this.quickSearchId = quickSearchId;
	}
}
