// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.orga;

import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IUser;

/** Looks up the users, roles, groups and units of the users file. */
public class OrgaCache {
	/** Returns the group with that id, or null. */
	public IGroup getGroup(String id) {
		IOrgaElement e = OrgaElement.of(id);
		return e instanceof IGroup ? (IGroup) e : null;
	}

	/** Returns the user, role, group or unit with that id, or null. */
	public IOrgaElement getOrgaElement(String id) {
		return OrgaElement.of(id);
	}

	/** Returns the role with that internal id, or null. */
	public IRole getRoleByInternalId(String id) {
		IOrgaElement e = OrgaElement.of(id);
		return e instanceof IRole ? (IRole) e : null;
	}

	/** Returns the user with that internal id, or null. */
	public IUser getUserByInternalId(String id) {
		IOrgaElement e = OrgaElement.of(id);
		return e instanceof IUser ? (IUser) e : null;
	}
}
