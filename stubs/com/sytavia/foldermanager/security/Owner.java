// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** The owner of a security object: an identity id and its kind. */
public class Owner {

	private final String internalID;
	private final String type;

	/**
	 * Creates the owner.
	 *
	 * @param internalID the id of the user, role or unit
	 * @param type the kind of identity
	 */
	public Owner(String internalID, String type) {
		this.internalID = internalID;
		this.type = type;
	}

	/** @return the id of the user, role or unit */
	public String getInternalID() {
		return internalID;
	}

	/** @return the kind of identity */
	public String getType() {
		return type;
	}
}
