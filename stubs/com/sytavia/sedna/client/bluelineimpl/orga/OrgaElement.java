// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.orga;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.blueline.security.IAccessIdentifier;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** A user, role, group or unit of the users file. */
public abstract class OrgaElement implements IOrgaElement, IAccessIdentifier {
	/** Id (login or element name); a new user takes its login as id. */
	protected String id;

	/** Creates the element. */
	protected OrgaElement(String id) {
		this.id = id;
	}

	/** Creates the element of the users file with that id, or null. */
	public static OrgaElement of(String id) {
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			if (store.users.containsKey(id)) {
				return new User(store.users.get(id));
			}
			MemoryStore.StoredOrgaElement e = store.orgaElements.get(id);
			if (e == null) {
				return null;
			}
			return "role".equals(e.kind) ? new Role(e) : "group".equals(e.kind) ? new Group(e) : new Unit(e);
		}
	}

	/** Returns the elements of the users file with the given logins or ids. */
	static List<OrgaElement> all(List<String> ids) {
		List<OrgaElement> l = new ArrayList<OrgaElement>();
		for (String i : ids) {
			OrgaElement e = of(i);
			if (e != null) {
				l.add(e);
			}
		}
		return l;
	}

	/** Returns the roles, groups and units that have this element as member. */
	@Override
	public List<IOrgaElement> getParentElements() {
		List<IOrgaElement> l = new ArrayList<IOrgaElement>();
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			for (MemoryStore.StoredOrgaElement e : store.orgaElements.values()) {
				if (e.members.contains(id)) {
					l.add(of(e.id));
				}
			}
		}
		return l;
	}

	@Override
	public String getID() {
		return id;
	}

	/** Returns the GUID (the id). */
	public String getGUID() {
		return id;
	}

	@Override
	public String getType() {
		return getOrgaElementType().name();
	}

	@Override
	public String getDescription() {
		return getName();
	}

	@Override
	public IAccessIdentifier getAccessIdentifier() {
		return this;
	}

	@Override
	public abstract OrgaElementType getOrgaElementType();

	@Override
	public boolean equals(Object o) {
		return o instanceof OrgaElement && ((OrgaElement) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
