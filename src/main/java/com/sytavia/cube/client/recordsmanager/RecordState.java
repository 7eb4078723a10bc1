package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.common.LockState;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Contains the state of a record.
 */
public class RecordState implements IsCubeSerializable
{

	/**
	 * Fixed serial id for the serializable transfer of the state.
	 */
	private static final long serialVersionUID = 3500346547198275805L;

	/**
	 * Starts with an empty Errors object, but setErrors accepts null, so readers cannot assume a
	 * non-null value.
	 */
	private Errors errors = new Errors();

	/**
	 * The locked flag and lockState are stored separately; neither setter updates the other.
	 */
	private boolean locked = false;

	private boolean isParallelMode = false;

	/**
	 * Defaults to CAN_BE_LOCKED for a freshly created state.
	 */
	private LockState lockState = LockState.CAN_BE_LOCKED;

	private String displayName = null;


	/**
	 * @return the errors
	 */
	public Errors getErrors()
	{
		return this.errors;
	}


	/**
	 * @param errors
	 *            the errors to set
	 */
	public void setErrors(Errors errors)
	{
		this.errors = errors;
	}

	/**
	 * @return the locked
	 */
	public boolean isLocked()
	{
		return this.locked;
	}

	/**
	 * @param locked
	 *            the locked to set
	 */
	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}


	/**
	 * @return the lockState
	 */
	public LockState getLockState()
	{
		return this.lockState;
	}


	/**
	 * @param lockState
	 *            the lockState to set
	 */
	public void setLockState(LockState lockState)
	{
		this.lockState = lockState;
	}


	/**
	 * @return the isParallelMode
	 */
	public boolean isParallelMode()
	{
		return this.isParallelMode;
	}


	/**
	 * @param isParallelMode
	 *            the isParallelMode to set
	 */
	public void setParallelMode(boolean isParallelMode)
	{
		this.isParallelMode = isParallelMode;
	}


	/**
	 * @return the displayName
	 */
	public String getDisplayName()
	{
		return this.displayName;
	}


	/**
	 * @param displayName
	 *            the displayName to set
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
