// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.lock;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IUser;

/** Stand-in for ILockInfo. */
public interface ILockInfo {
	/** Returns the description. */
	String getDescription();

	/** Returns the document. */
	IDocument getDocument();

	/** Returns the local checkout path. */
	String getLocalCheckoutPath();

	/** Returns the lock info string. */
	String getLockInfoString();

	/** Returns the lock state. */

	/** Returns the owner id. */
	String getOwnerID();

	/** Returns the owner role id. */
	String getOwnerRoleID();

	/** Returns the user. */
	IUser getUser();

	/** Whether it is created now. */
	boolean isCreatedNow();

	/** Whether it is locked by blueline. */
	boolean isLockedByBlueline();
}
