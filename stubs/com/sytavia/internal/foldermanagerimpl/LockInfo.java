// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.FMLockState;
import com.sytavia.foldermanager.ILockInfo;

/** The lock state of a folder as seen by one user. */
public class LockInfo implements ILockInfo {

	private final FolderStore.Lock lock;
	private final FMLockState state;
	private final boolean createdNow;

	/**
	 * Reads the lock of a folder.
	 *
	 * @param folderID the folder id
	 * @param userID the user asking
	 * @param createdNow whether the lock was created by the last call
	 */
	LockInfo(String folderID, String userID, boolean createdNow) {
		this.lock = FolderStore.getLock(folderID);
		this.createdNow = createdNow;
		if (lock == null) {
			state = FMLockState.NOLOCK;
		} else {
			state = lock.userID.equals(userID) ? FMLockState.LOCKBYSELF : FMLockState.LOCKBYOTHER;
		}
	}

	@Override
	public FMLockState getLockState() {
		return state;
	}

	@Override
	public String getOwnerID() {
		return lock == null ? null : lock.userID;
	}

	@Override
	public String getOwnerRoleID() {
		return lock == null ? null : lock.roleID;
	}

	@Override
	public String getUser() {
		return lock == null ? null : lock.userName;
	}

	@Override
	public boolean isCreatedNow() {
		return createdNow;
	}
}
