package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Tab that opens a process of one process class; the type is passed in like in
 * {@link CustomFilingTab}.
 */
public class CustomProcessTab extends CustomTab implements IsCubeSerializable {
	private static final long serialVersionUID = -2471955342315808870L;

	private String processId = null;

	public CustomProcessTab() {

	}

	public CustomProcessTab(String processId, int type) {
		this.setType(type);
		this.processId = processId;
	}

	/**
	 * @return the id of the process class to open
	 */
	public String getProcessId() {
		return this.processId;
	}

}
