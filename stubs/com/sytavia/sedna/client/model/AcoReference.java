// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A reference to an access-controlled object. */
public class AcoReference extends Identifiable {
	/** Creates the reference. */
	public AcoReference(String id, String name) {
		super(id, name);
	}

	/** Returns the class name (the id of the object). */
	public String getClassName() {
		return getId();
	}

	/** Returns the name to display. */
	public String getDisplayName() {
		return getName();
	}
}
