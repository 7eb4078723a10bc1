// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** An object of the server's model, known by its id and name. */
public class Identifiable {
	private final String id;
	private final String name;

	/** Creates the object. */
	public Identifiable(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/** Returns the id. */
	public String getId() {
		return id;
	}

	/** Returns the server id (the same as the id). */
	public String getSednaId() {
		return id;
	}

	/** Returns the name. */
	public String getName() {
		return name;
	}

	/** Returns the short name (the name). */
	public String getShortName() {
		return name;
	}
}
