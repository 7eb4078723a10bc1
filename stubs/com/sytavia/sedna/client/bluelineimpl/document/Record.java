// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import com.sytavia.blueline.InformationObjectType;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.model.CompoundEntity;

/** A folder or record: an information object that holds other objects. */
public class Record extends Document {
	/** Creates a new, not yet stored folder or record of a class in a database. */
	public Record(Session session, String classId, String databaseId) {
		super(session, classId, databaseId);
	}

	/** Loads a stored folder or record. */
	public Record(Session session, MemoryStore.StoredObject stored) {
		super(session, stored);
	}

	/** Returns the server's model object of the record. */
	public CompoundEntity getSednaCompoundEntity() {
		return new CompoundEntity(getID(), getDisplayName(), getOwnerID(), getSednaObject());
	}

	/** Sets or releases the retention hold and stores it at once. */
	public void updateRetentionHold(boolean hold) {
		setRetentionHold(hold);
		save();
	}

	@Override
	public InformationObjectType getInformationObjectType() {
		return InformationObjectType.FOLDER;
	}
}
