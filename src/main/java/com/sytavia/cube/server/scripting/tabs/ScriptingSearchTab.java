package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.tabs.ISearchTab;

/**
 * Tab of type 4. The search dialog id is kept as the tab id and starts null.
 */
public class ScriptingSearchTab extends Tab implements ISearchTab {
	
	private boolean workflow;

	public ScriptingSearchTab() {
		type = 4;
		setId(null);
	}

	/**
	 * Returns the search-dialog ID of this search tab.
	 *
	 * @return search dialog ID
	 */
	public String getSearchDialogId() {
		return getId();
	}

	/**
	 * Checks if the workflow mode is enabled.
	 *
	 * @return true if enabled, false otherwise.
	 */
	public boolean isWorkflow() {
		return workflow;
	}

	/**
	 * Sets the search-dialog ID of this search tab.
	 *
	 * @param searchDialogId
	 *            search-dialog ID
	 */
	public void setSearchDialogId(String searchDialogId) {
		setId(searchDialogId);
	}

	/**
	 * Enables or disables the workflow mode.
	 *
	 * @param enabled
	 *            true to enable, false to disable the workflow mode
	 */
	public void setWorkflow(boolean enabled) {
		workflow = enabled;
	}

}
