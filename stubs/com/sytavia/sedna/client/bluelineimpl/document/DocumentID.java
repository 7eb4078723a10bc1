// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.Date;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The id of an information object: a letter for its kind (D document, F folder or record, T task,
 * P process instance) followed by a number.
 */
public class DocumentID implements IDocumentID {
	private final String id;
	/** The database of a new object, which has no id until it is stored. */
	private final String database;

	/** Parses an id; throws BlueLineException when it is not one. */
	public DocumentID(String id) {
		if (id == null || !id.matches("[DFTP]\\d+")) {
			throw new BlueLineException("Not an object id: " + id);
		}
		this.id = id;
		this.database = null;
	}

	private DocumentID(String id, String database) {
		this.id = id;
		this.database = database;
	}

	/** The id of a new object: no id yet, the database it is to be stored in. */
	static DocumentID ofNew(String database) {
		return new DocumentID(null, database);
	}

	/** Creates the id of an object from its parts; the in-memory ids hold all in the unique id. */
	public DocumentID(String uniqueId, String database, Date instanceDate, String version, String infoObjectType) {
		this(uniqueId);
	}

	/** Returns the letter for the kind of object. */
	public String getInformationObjectTypeIdentifier() {
		return id.substring(0, 1);
	}

	/** Returns the object id. */
	public String getDocumentId() {
		return id;
	}

	/** Whether it is an id of an older server (never: the in-memory server has one id form). */
	public boolean isLegacyId() {
		return false;
	}

	@Override
	public String getDatabaseName() {
		if (id == null) {
			return database;
		}
		MemoryStore.StoredObject o = MemoryStore.get().find(id);
		return o == null ? null : o.databaseId;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public String getUniqueKey() {
		return id;
	}

	@Override
	public Date getDocumentDate() {
		MemoryStore.StoredObject o = MemoryStore.get().find(id);
		return o == null ? null : o.created;
	}

	@Override
	public boolean equals(Object o) {
		return o == this || id != null && o instanceof DocumentID && id.equals(((DocumentID) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
