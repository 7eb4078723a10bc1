// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A type of information objects (an object class) in the server's model. */
public class InformationObjectType extends Identifiable {
	/** Creates the type. */
	public InformationObjectType(String id, String name) {
		super(id, name);
	}

	/** Returns the fully qualified name. */
	public String getFullyQualifiedName() {
		return getName();
	}
}
