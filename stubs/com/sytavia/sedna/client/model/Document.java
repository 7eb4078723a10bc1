// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A document in the server's model. */
public class Document extends Identifiable {
	private final String ownerId;
	private final String lastVersion;

	/** Creates the model document. */
	public Document(String id, String name, String ownerId, String lastVersion) {
		super(id, name);
		this.ownerId = ownerId;
		this.lastVersion = lastVersion;
	}

	/** Returns the owner's id. */
	public String getOwnerId() {
		return ownerId;
	}

	/** Returns the number of the version marked current. */
	public String getLastVersion() {
		return lastVersion;
	}
}
