package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.tabs.IWorkbasketTab;

/**
 * Tab of type 5. The workbasket id is kept as the tab id, but the definition id is a separate
 * field. Both start null.
 */
public class ScriptingWorkbasketTab extends Tab implements IWorkbasketTab {
	
	private String workbasketDefinitionId = null;

	public ScriptingWorkbasketTab() {
		type = 5;
		setId(null);
	}

	/**
	 * Returns the desired workbasket-definition ID.
	 *
	 * @return workbasket-definition ID
	 */
	public String getWorkbasketDefinitionId() {
		return workbasketDefinitionId;
	}

	/**
	 * Returns the desired workbasket ID.
	 *
	 * @return workbasket ID
	 */
	public String getWorkbasketId() {
		return getId();
	}

	/**
	 * Sets the workbasket-definition ID.
	 *
	 * @param workbasketDefinitionId
	 *            workbasket-definition ID
	 */
	public void setWorkbasketDefinitionId(String workbasketDefinitionId) {
		this.workbasketDefinitionId = workbasketDefinitionId;
	}

	/**
	 * Sets the desired workbasket ID.
	 *
	 * @param workbasketId
	 *            workbasket ID
	 */
	public void setWorkbasketId(String workbasketId) {
		setId(workbasketId);
	}

}
