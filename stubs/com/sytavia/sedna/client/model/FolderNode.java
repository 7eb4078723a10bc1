// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A node of a folder tree in the server's model. */
public class FolderNode extends Identifiable {
	private final String ownerId;

	/** Creates the node. */
	public FolderNode(String id, String name, String ownerId) {
		super(id, name);
		this.ownerId = ownerId;
	}

	/** Returns the owner's id. */
	public String getOwnerId() {
		return ownerId;
	}
}
