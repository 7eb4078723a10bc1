/*
 * Serializable core data for a work item: its id, names, numeric state, external URL, process
 * instance id, locking status and a set of access and status flags. The only logic is in
 * getDisplayName, which falls back to the plain name. The id constructor seeds the name with the
 * id, so a fresh item shows its id until a name is set.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cube.client.workflow.workitem.WorkitemLockingStatus;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkitemBasic implements IsCubeSerializable {
	
	private static final long serialVersionUID = 7559192181030331234L;
	
	private String externalURL = "";
	protected String name = "";
	
	protected String displayName = "";
	
	/**
	 * Returns displayName unless it is null or empty, in which case it returns name. For example,
	 * displayName "" with name "abc" gives "abc", while displayName "X" with the same name gives
	 * "X".
	 */
	public String getDisplayName() {
		if (null != displayName && !"".equals(displayName)) {
			return displayName;
		} else {
			return name;
		}
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Holds any integer the setter supplies and starts at 0. No states are defined in this class.
	 */
	private int state = 0;
	protected String workitemId = "";
	private boolean copy = false;
	private boolean isCompleted = false;

	private boolean foreign = false;

	/**
	 * Read and write access default to true, while the other flags are false. suspended and
	 * canEditDescriptors have no initializer and take Java's default of false.
	 */
	private boolean readAccess = true;
	private boolean writeAccess = true;
	/**
	 * Starts as a fresh locking status, so getLockingStatus returns an object until
	 * setLockingStatus replaces it.
	 */
	private WorkitemLockingStatus lockingStatus = new WorkitemLockingStatus();
	private boolean suspended;
	private boolean adHoc = false;
	private boolean available = false;
	private boolean canEditDescriptors;

	/**
	 * Unlike the other strings, which start empty, processInstanceId is null until set.
	 */
	private String processInstanceId;
	
	/**
	 * Leaves workitemId and name at their empty-string defaults.
	 */
	public WorkitemBasic() {
	}

	/**
	 * Copying the id into name makes getDisplayName return the id until a name or display name is
	 * set.
	 */
	public WorkitemBasic(String workitemId) {
		this.workitemId = workitemId;
		name = workitemId;
	}

	public String getExternalURL() {
		return externalURL;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	public String getWorkitemId() {
		return workitemId;
	}

	public void setExternalURL(String externalURL) {
		this.externalURL = externalURL;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isCopy() {
		return copy;
	}

	public void setCopy(boolean copy) {
		this.copy = copy;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public boolean isForeign() {
		return foreign;
	}

	public void setForeign(boolean foreign) {
		this.foreign = foreign;
	}

	public boolean isReadAccess() {
		return readAccess;
	}

	public void setReadAccess(boolean readAccess) {
		this.readAccess = readAccess;
	}

	public boolean isWriteAccess() {
		return writeAccess;
	}

	public void setWriteAccess(boolean writeAccess) {
		this.writeAccess = writeAccess;
	}
	
	public void setLockingStatus(WorkitemLockingStatus lockingStatus) {
		this.lockingStatus = lockingStatus;
	}

	public WorkitemLockingStatus getLockingStatus(){
		return lockingStatus;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public boolean isAdHoc() {
		return adHoc;
	}

	public void setAdHoc(boolean adHoc) {
		this.adHoc = adHoc;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean canEditDescriptors() {
		return canEditDescriptors;
	}

	public void setCanEditDescriptors(boolean canEditDescriptors) {
		this.canEditDescriptors = canEditDescriptors;
	}
	
	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

}
