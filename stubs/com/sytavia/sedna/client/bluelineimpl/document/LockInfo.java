// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** The check-out of a document: who holds it. */
public class LockInfo implements ILockInfo {
	private final Document document;
	private final Session session;

	/** Creates the lock info of a checked-out document. */
	public LockInfo(Document document, Session session) {
		this.document = document;
		this.session = session;
	}

	/** Returns 0 when not checked out, 1 when checked out by the session's user, 2 by another user. */
	public int getLockState() {
		String by = document.getNewestStored() == null ? null : document.getNewestStored().checkedOutBy;
		return by == null ? 0 : by.equals(session.getStoredUser().login) ? 1 : 2;
	}

	/** The server describes a check-out as "owner#version number" of the checked-out version. */
	@Override
	public String getDescription() {
		return getOwnerID() + "#" + document.getVersionNo();
	}

	@Override
	public IDocument getDocument() {
		return document;
	}

	@Override
	public String getLocalCheckoutPath() {
		return null;
	}

	@Override
	public String getLockInfoString() {
		return "checked out by " + getOwnerID();
	}

	@Override
	public String getOwnerID() {
		return document.getNewestStored() == null ? null : document.getNewestStored().checkedOutBy;
	}

	@Override
	public String getOwnerRoleID() {
		return document.getNewestStored() == null ? null : document.getNewestStored().checkedOutRole;
	}

	@Override
	public IUser getUser() {
		return session.getDocumentServer().getUser(session, getOwnerID());
	}

	@Override
	public boolean isCreatedNow() {
		return false;
	}

	@Override
	public boolean isLockedByBlueline() {
		return true;
	}
}
