package com.sytavia.cube.client.workflow.workitem;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Contains several informations about the lock status of the workitem. 
 */
public class WorkitemLockingStatus implements IsCubeSerializable {
	
	/**
	 * Lock status of a workitem sent between client and server; by default it is unlocked and has
	 * an empty user name.
	 */
	private static final long serialVersionUID = -900431671908492543L;
	/**
	 * Whether the current workitem is locked or not.
	 */
	private boolean locked = false;

	/**
	 * Name of the user who locked the current workitem.
	 */
	private String lockingUserName = "";

	/**
	 * Whether the current workitem is locked by foreign users or not.
	 */
	private boolean foreignLocked = false;

	/**
	 * Returns whether the current workitem is locked or not.
	 * @return information whether the current workitem is locked or not
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Sets the information about whether the current workitem is locked or not.
	 * @param locked information whether the current workitem is locked or not
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Returns the name of the user who locked the current workitem.
	 * @return name of the user who locked the current workitem.
	 */
	public String getLockingUserName() {
		return lockingUserName;
	}

	/**
	 * Sets the name of the user who locked the current workitem.
	 * @param lockingUserName name of the user who locked the current workitem.
	 */
	public void setLockingUserName(String lockingUserName) {
		this.lockingUserName = lockingUserName;
	}

	/**
	 * Returns whether the current workitem is locked by foreign users or not.
	 * @return information about whether the current workitem is locked by foreign users or not.
	 */
	public boolean isForeignLocked() {
		return foreignLocked;
	}

	/**
	 * Sets whether the current workitem is locked by foreign users or not.
	 * @param foreignLocked information about whether the current workitem is locked by foreign users or not.
	 */
	public void setForeignLocked(boolean foreignLocked) {
		this.foreignLocked = foreignLocked;
	}
}
