// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Lock state of a folder. */
public interface ILockInfo {
	/** @return the lock state for the current user */
	FMLockState getLockState();

	/** @return the id of the lock holder */
	String getOwnerID();

	/** @return the role id of the lock holder */
	String getOwnerRoleID();

	/** @return the name of the lock holder */
	String getUser();

	/** @return whether the lock was created by the last call */
	boolean isCreatedNow();
}
