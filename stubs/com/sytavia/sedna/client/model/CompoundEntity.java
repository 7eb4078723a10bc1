// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A folder or record in the server's model. */
public class CompoundEntity extends Identifiable {
	private final String ownerId;
	private final CompoundEntityVersion firstVersion;

	/** Creates the model object. */
	public CompoundEntity(String id, String name, String ownerId, CompoundEntityVersion firstVersion) {
		super(id, name);
		this.ownerId = ownerId;
		this.firstVersion = firstVersion;
	}

	/** Returns the owner's id. */
	public String getOwnerId() {
		return ownerId;
	}

	/** Returns the id of the database (content repository) the object is stored in. */
	public String getContentRepositoryId() {
		com.sytavia.sedna.client.bluelineimpl.system.MemoryStore.StoredObject o = com.sytavia.sedna.client.bluelineimpl.system.MemoryStore.get().find(getId());
		return o == null ? null : o.databaseId;
	}

	/** Returns the first version. */
	public CompoundEntityVersion getFirstVersion() {
		return firstVersion;
	}
}
