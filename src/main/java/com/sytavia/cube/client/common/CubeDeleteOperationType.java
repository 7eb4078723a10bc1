package com.sytavia.cube.client.common;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Kind of delete the user started: logical (to the recycle bin) or physical, each plain or
 * privileged (with a reason).
 */
public enum CubeDeleteOperationType implements IsCubeSerializable
{
	DELETE_LOGICALLY,
	DELETE_PHYSICALLY,
	PRIVILEGED_DELETE_LOGICALLY,
	PRIVILEGED_DELETE_PHYSICALLY;

	/**
	 * @return true for a plain logical delete
	 */
	public boolean isDeleteLogically()
	{
		return this == DELETE_LOGICALLY;
	}

	/**
	 * @return true for a plain physical delete
	 */
	public boolean isDeletePhysically()
	{
		return this == DELETE_PHYSICALLY;
	}

	/**
	 * @return true for a privileged logical delete
	 */
	public boolean isPrivilegedDeleteLogically()
	{
		return this == PRIVILEGED_DELETE_LOGICALLY;
	}

	/**
	 * @return true for a privileged physical delete
	 */
	public boolean isPrivilegedDeletePhysically()
	{
		return this == PRIVILEGED_DELETE_PHYSICALLY;
	}
}
