// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.security;

/** A security object named by its type and name (e.g. a menu item right). */
public class GenericSecurityObject {
	private final String type;
	private final String name;

	/** Creates the security object. */
	public GenericSecurityObject(String type, String name) {
		this.type = type;
		this.name = name;
	}

	/** Returns the type. */
	public String getType() {
		return type;
	}

	/** Returns the name. */
	public String getName() {
		return name;
	}
}
