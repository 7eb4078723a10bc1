// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** A folder of an ITA server. */
public class Folder extends Record {

	/** Creates a new folder of a class in a database. */
	public Folder(Session session, String classId, String databaseId) {
		super(session, classId, databaseId);
	}

	/** Loads a stored folder. */
	public Folder(Session session, MemoryStore.StoredObject stored) {
		super(session, stored);
	}
}
