/*
 * Serializable holder for one process instance: its display name, identifier, whether it exists,
 * and the identifiers of its work items. Each field is read and replaced through plain accessors,
 * with no checks or copying.
 */
package com.sytavia.cube.client.ui.guiObjects.workitem;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Vector;

public class ProcessInstanceInformation implements IsCubeSerializable {

	private static final long serialVersionUID = -3718472487884787234L;
	
	private String displayName = "";
	/**
	 * Starts true, so an instance counts as existing until setExists(false) is called; ifExists
	 * reads it back.
	 */
	private boolean exists = true;
	private String processInstanceId = "";
	/**
	 * Starts as an empty vector, not null; the setter stores the given reference, so caller and
	 * holder then share one vector.
	 */
	private Vector<String> workItemIds = new Vector<String>();
	
	public String getDisplayName() {
		return displayName;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}
	
	/**
	 * Returns the live vector, so changes made through it change this object's list.
	 */
	public Vector<String> getWorkItemIds() {
		return workItemIds;
	}
	
	public boolean ifExists() {
		return exists;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}
	
	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}
	
	public void setWorkItemIds(Vector<String> workItemIds) {
		this.workItemIds = workItemIds;
	}

}
