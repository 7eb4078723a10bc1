// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.security;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/**
 * Rights of the in-memory server, from the right.* entries of the users file: a right on a system
 * is looked up as "system.&lt;bit&gt;", on an object as "object.&lt;bit&gt;", on a class or definition as
 * "definition.&lt;bit&gt;".
 */
public class SecurityManager implements ISecurityManager {
	@Override
	public boolean hasRight(ISession session, Object securedObject, long right) {
		MemoryStore.StoredUser u = ((Session) session).getStoredUser();
		if (u == null) {
			return false;
		}
		String kind = securedObject instanceof ISystem ? "system." : securedObject instanceof IInformationObject ? "object." : "definition.";
		return MemoryStore.get().allowed(u.login, kind + right);
	}

	/** Returns the security manager of a system (the one manager serves all systems). */
	public SecurityManager getSystemSecurityManager(ISystem system) {
		return this;
	}

	/** Returns the mapper from security objects to the ids of their access control lists. */
	public SecurityManager getSecurityObjectIdMapper() {
		return this;
	}

	/** Returns the id of the right the users file defines for the object, or its name when none is defined. */
	public String getAccessControlledObjectId(GenericSecurityObject object) {
		return MemoryStore.get().rights.containsKey(object.getName()) ? "right." + object.getName() : object.getName();
	}
}
