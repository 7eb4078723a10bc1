// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.orga;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** A group of the users file. */
public class Group extends OrgaElement implements IGroup {
	private final MemoryStore.StoredOrgaElement element;

	/** Creates the group. */
	public Group(MemoryStore.StoredOrgaElement element) {
		super(element.id);
		this.element = element;
	}

	private <T> List<T> members(Class<T> type) {
		List<T> l = new ArrayList<T>();
		for (OrgaElement e : all(element.members)) {
			if (type.isInstance(e)) {
				l.add(type.cast(e));
			}
		}
		return l;
	}

	/** Returns the users that are members. */
	public IUser[] getUserMembers() {
		return members(IUser.class).toArray(new IUser[0]);
	}

	/** Returns the roles that are members. */
	public IRole[] getRoleMembers() {
		return members(IRole.class).toArray(new IRole[0]);
	}

	/** Returns the groups that are members. */
	public IGroup[] getGroupMembers() {
		return members(IGroup.class).toArray(new IGroup[0]);
	}

	/** Returns the units that are members. */
	public IUnit[] getUnitMembers() {
		return members(IUnit.class).toArray(new IUnit[0]);
	}

	/** Returns the internal id (the id). */
	public String getInternalId() {
		return id;
	}

	/** Returns the unit the group belongs to, or null. */
	public IUnit getUnit() {
		for (com.sytavia.blueline.IOrgaElement p : getParentElements()) {
			if (p instanceof IUnit) {
				return (IUnit) p;
			}
		}
		return null;
	}

	@Override
	public String getName() {
		return element.id;
	}

	@Override
	public OrgaElementType getOrgaElementType() {
		return OrgaElementType.GROUP;
	}
}
