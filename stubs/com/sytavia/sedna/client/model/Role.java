// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A role in the server's model. */
public class Role extends Identifiable {
	/** Creates the role. */
	public Role(String id, String name) {
		super(id, name);
	}
}
