// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl.ita;

import com.sytavia.internal.foldermanagerimpl.FolderContent;
import com.sytavia.internal.relationshipimpl.CompoundEntity;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** A folder reached through an ITA folder connection. */
public class Folder extends CompoundEntity {

	/** Creates a new folder. */
	public Folder(Session session, FolderContent content) {
		super(session, content);
	}

	/** Opens a stored folder. */
	public Folder(Session session, MemoryStore.StoredObject stored, FolderContent content) {
		super(session, stored, content);
	}
}
