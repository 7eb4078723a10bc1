// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** Identifies the user, role or unit a security entry is for. */
public interface ISecurityIdentifier {
	/** @return the id */
	String getGUID();

	/** @return the id used inside the server */
	String getInternalID();

	/** @return the kind of identity */
	String getType();
}
