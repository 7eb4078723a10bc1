// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.securityservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.model.Ace;
import com.sytavia.sedna.client.model.Acl;
import com.sytavia.sedna.client.model.AuthorizationVariant;
import com.sytavia.sedna.client.model.Permission;
import com.sytavia.sedna.client.model.SecurityObjectType;

/**
 * Access control lists of objects, kept in memory as they are updated. An object without a list
 * follows the rights of the users file ("object.*").
 */
public class SecurityService {
	private static final Map<String, Acl> ACLS = new HashMap<String, Acl>();

	private final Session session;

	/** Creates the service of a session. */
	public SecurityService(Session session) {
		this.session = session;
	}

	/**
	 * Returns the list of an object; one never stored gives each permission of the users file to the
	 * roles holding the right "object.&lt;permission&gt;".
	 */
	public Acl findAcl(String objectId, String database) {
		synchronized (ACLS) {
			Acl a = ACLS.get(objectId);
			if (a == null) {
				a = new Acl(objectId);
				MemoryStore store = MemoryStore.get();
				for (String p : store.permissions) {
					List<String> roles = store.holders("object." + p);
					for (String role : roles == null ? new ArrayList<String>() : roles) {
						a.addAce(AuthorizationVariant.GRANT, role, p);
					}
				}
			}
			return a;
		}
	}

	/** Stores a list. */
	public void updateAcl(Acl acl) {
		synchronized (ACLS) {
			ACLS.put(acl.getObjectId(), acl);
		}
	}

	/** Returns the owner of an object, or null. */
	public String getOwnerID(String objectId, String database) {
		MemoryStore.StoredObject o = MemoryStore.get().find(objectId);
		return o == null ? null : o.owner;
	}

	/**
	 * Whether the session's user holds the permission on the object: from the object's list, or
	 * from the users file ("object.*") for an object without a list or one silent on the permission.
	 */
	public boolean hasPermission(String objectId, String permissionId, String database) {
		String login = session.getStoredUser().login;
		Acl acl;
		synchronized (ACLS) {
			acl = ACLS.get(objectId);
		}
		if (acl == null) {
			return MemoryStore.get().allowed(login, "object.*");
		}
		List<String> ids = new ArrayList<String>();
		ids.add(login);
		for (MemoryStore.StoredOrgaElement e : MemoryStore.get().orgaElements.values()) {
			if (e.members.contains(login)) {
				ids.add(e.id);
			}
		}
		boolean allowed = false;
		boolean named = false;
		for (Ace a : acl.getAces()) {
			named |= a.getPermissionId().equals(permissionId);
			if (a.getPermissionId().equals(permissionId) && ids.contains(a.getOrganizationalElementId())) {
				if (a.getAuthorizationVariant().name().startsWith("DENY")) {
					return false;
				}
				allowed = true;
			}
		}
		return named ? allowed : MemoryStore.get().allowed(login, "object.*");
	}

	/** Returns the permissions of the users file (permissions), named by their ids. */
	public List<Permission> findAllPermissions() {
		List<Permission> l = new ArrayList<Permission>();
		for (String id : MemoryStore.get().permissions) {
			l.add(new Permission(id, id));
		}
		return l;
	}

	/** Returns the permission with that id, or null. */
	public Permission findPermission(String id) {
		return MemoryStore.get().permissions.contains(id) ? new Permission(id, id) : null;
	}

	/** Returns the security object types (one per class of the definitions file). */
	public List<SecurityObjectType> findAllSecurityObjectTypes() {
		List<SecurityObjectType> l = new ArrayList<SecurityObjectType>();
		for (MemoryStore.ObjectClass c : MemoryStore.get().classes.values()) {
			l.add(new SecurityObjectType(c.id, c.name));
		}
		return l;
	}

	/** Returns the security object type with that id, or null. */
	public SecurityObjectType findSecurityObjectType(String id) {
		for (SecurityObjectType t : findAllSecurityObjectTypes()) {
			if (t.getId().equals(id)) {
				return t;
			}
		}
		return null;
	}
}
