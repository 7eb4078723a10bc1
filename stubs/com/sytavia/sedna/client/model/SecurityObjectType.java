// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

import java.util.ArrayList;
import java.util.List;

/** A type of secured objects in the server's model. */
public class SecurityObjectType extends Identifiable {
	/** Creates the type. */
	public SecurityObjectType(String id, String name) {
		super(id, name);
	}

	/** Returns the ids of the permissions defined for the type (the in-memory server defines none). */
	public List<String> getPermissionIDs() {
		return new ArrayList<String>();
	}

	/** Whether single instances may carry rights of their own (not on the in-memory server). */
	public boolean isAllowsInstanceRights() {
		return false;
	}
}
