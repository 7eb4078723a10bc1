// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A permission that access control entries grant or deny. */
public class Permission extends Identifiable {
	/** Creates the permission. */
	public Permission(String id, String name) {
		super(id, name);
	}
}
