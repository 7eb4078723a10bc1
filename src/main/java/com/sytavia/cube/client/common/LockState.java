package com.sytavia.cube.client.common;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The lock status of an object
 */
public enum LockState implements IsCubeSerializable {
	/**
	 * the object can be locked
	 */
	CAN_BE_LOCKED,
	/** 
	 * file is locked by another user
	 */
	LOCKED_BY_OTHER_USER,
	/**
	 * file is locked by actual user in another session
	 */
	LOCKED_BY_USER_IN_OTHER_SESSION,
	/**
	 * file is locked in the same session
	 */
	LOCKED_IN_SAME_SESSION,
	/**
	 * invalid or unknown lock state
	 */
	INVALID		
}
