// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.model.CompoundEntity;
import com.sytavia.sedna.client.model.CompoundEntityVersion;
import com.sytavia.sedna.client.model.FolderNode;

/** Base of the directories (personal and collaboration folder trees) of the server. */
public abstract class DirectoryObject implements IDirectoryObject {
	/** Whether the session's user may hand the directory to another owner: its owner or an administrator. */
	public boolean canChangeOwner(ISession session) {
		MemoryStore.StoredUser u = ((Session) session).getStoredUser();
		MemoryStore.StoredObject o = MemoryStore.get().find(getID());
		return u != null && (u.admin || o != null && u.login.equals(o.owner));
	}

	/** Returns the root node of the directory tree. */
	public FolderNode getRootNode() {
		MemoryStore.StoredObject o = MemoryStore.get().find(getID());
		return new FolderNode(getID(), getID(), o == null ? null : o.owner);
	}

	/** Returns the server's model object of the directory. */
	public CompoundEntity getSednaCompoundEntity() {
		MemoryStore.StoredObject o = MemoryStore.get().find(getID());
		return new CompoundEntity(getID(), getID(), o == null ? null : o.owner, new CompoundEntityVersion(getID(), getID(), getID(), "1"));
	}
}
