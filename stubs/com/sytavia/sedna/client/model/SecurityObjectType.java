// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** A type of secured objects in the server's model. */
public class SecurityObjectType extends Identifiable {
	/** Creates the type. */
	public SecurityObjectType(String id, String name) {
		super(id, name);
	}

	/** Returns the ids of the permissions defined for the type: those of the users file. */
	public List<String> getPermissionIDs() {
		return new ArrayList<String>(MemoryStore.get().permissions);
	}

	/** Whether single instances may carry rights of their own: when the users file defines permissions. */
	public boolean isAllowsInstanceRights() {
		return !MemoryStore.get().permissions.isEmpty();
	}
}
