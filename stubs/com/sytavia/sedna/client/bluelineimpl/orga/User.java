// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.orga;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.AccountStatus;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.LicenseType;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import de.serac.bluelineimpl.interfaces.IInternalUser;

/** A user of the users file. */
public class User extends OrgaElement implements IInternalUser {
	private final MemoryStore.StoredUser user;
	/** Group ids of a new user (made by copy) until its commit stores it; null once stored. */
	private String[] newGroupIds;
	/** Roles of a new user (those of the user it copies) until its commit stores it. */
	private List<MemoryStore.StoredOrgaElement> newRoles;

	/** Creates the user. */
	public User(MemoryStore.StoredUser user) {
		super(user.login);
		this.user = user;
	}

	/** Returns the roles the user is a member of. */
	public Role[] getRoles() {
		List<Role> l = new ArrayList<Role>();
		for (MemoryStore.StoredOrgaElement e : MemoryStore.get().membership(id, "role")) {
			l.add(new Role(e));
		}
		return l.toArray(new Role[0]);
	}

	/** A new user with name, mail, rights, roles and groups of this one, stored on commit under the login it is given. */
	@Override
	public IUser copy(ISession session) {
		MemoryStore.StoredUser c = new MemoryStore.StoredUser();
		c.login = MemoryStore.get().newId("U");
		c.name = user.name;
		c.mail = user.mail;
		c.admin = user.admin;
		User u = new User(c);
		u.newGroupIds = getGroupIDs();
		u.newRoles = MemoryStore.get().membership(id, "role");
		return u;
	}

	/** Stores a new user with its groups; the fields of a stored user are written as they are set. */
	@Override
	public void commit() {
		if (newGroupIds != null) {
			MemoryStore store = MemoryStore.get();
			synchronized (store) {
				if (store.users.containsKey(id)) {
					throw new com.sytavia.blueline.BlueLineException("The login " + id + " is already used.");
				}
				store.users.put(id, user);
				for (MemoryStore.StoredOrgaElement r : newRoles) {
					r.members.add(id);
				}
			}
			String[] groups = newGroupIds;
			newGroupIds = null;
			setGroupIDs(groups);
		}
	}

	@Override
	public AccountStatus getAccountStatus() {
		return AccountStatus.ACTIVE;
	}

	@Override
	public IValueDescriptor[] getDescriptorList() {
		return new IValueDescriptor[0];
	}

	@Override
	public String getEMailAddress() {
		return user.mail;
	}

	@Override
	public String getFirstName() {
		int sp = user.name.indexOf(' ');
		return sp < 0 ? "" : user.name.substring(0, sp);
	}

	@Override
	public String getLastName() {
		int sp = user.name.indexOf(' ');
		return sp < 0 ? user.name : user.name.substring(sp + 1);
	}

	@Override
	public String[] getGroupIDs() {
		if (newGroupIds != null) {
			return newGroupIds.clone();
		}
		List<String> l = new ArrayList<String>();
		for (MemoryStore.StoredOrgaElement e : MemoryStore.get().membership(id, "group")) {
			l.add(e.id);
		}
		return l.toArray(new String[0]);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public Date getLastLoginDate() {
		return user.lastLogin;
	}

	@Override
	public String getLogin() {
		return user.login;
	}

	@Override
	public byte[] getPhotoData() {
		return user.photo;
	}

	@Override
	public boolean isDeleted() {
		return !MemoryStore.get().users.containsKey(id);
	}

	@Override
	public void setAccountStatus(AccountStatus status) {
		// accounts of the users file stay active
	}

	@Override
	public void setChangePasswordNextLogin(boolean change) {
		user.changePassword = change;
	}

	@Override
	public void setDescription(String description) {
		// the users file keeps no descriptions: the description read is the name, which this leaves as it is
	}

	@Override
	public void setEMailAddress(String mail) {
		user.mail = mail;
	}

	@Override
	public void setGroupIDs(String[] groupIds) {
		if (newGroupIds != null) {
			newGroupIds = groupIds.clone();
			return;
		}
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			for (MemoryStore.StoredOrgaElement e : store.orgaElements.values()) {
				if ("group".equals(e.kind)) {
					e.members.remove(id);
					for (String g : groupIds) {
						if (g.equals(e.id)) {
							e.members.add(id);
						}
					}
				}
			}
		}
	}

	@Override
	public void setLogin(String login) {
		// the login is the user's id in the users file: only a new user takes one
		if (newGroupIds != null) {
			id = login;
			user.login = login;
		}
	}

	@Override
	public void setPassword(String password) {
		user.password = password;
	}

	@Override
	public String getInternalId() {
		return id;
	}

	@Override
	public LicenseType getLicenseType() {
		// the stand-in grants no licence of any type
		return null;
	}

	@Override
	public String getName() {
		return user.name;
	}

	@Override
	public OrgaElementType getOrgaElementType() {
		return OrgaElementType.USER;
	}

	@Override
	public String getFullName() {
		return user.name;
	}

	@Override
	public void setFirstName(String firstName) {
		user.name = (firstName + " " + getLastName()).trim();
	}

	@Override
	public void setLastName(String lastName) {
		user.name = (getFirstName() + " " + lastName).trim();
	}
}
