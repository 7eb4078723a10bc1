// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.security;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.blueline.security.IExtSecurityEntry;
import com.sytavia.blueline.security.SecurityEntryType;
import com.sytavia.blueline.security.SecurityIdentifierType;

/** Security entries held in memory: per type and identifier, the rights set. */
public class ExtSecurityEntries implements IExtSecurityEntries<Object> {
	private final List<IExtSecurityEntry<Object>> entries = new ArrayList<IExtSecurityEntry<Object>>();

	/** Whether the system administrators are denied handing the object to another owner. */
	public boolean isOwnerChangeDeniedForSA() {
		for (IExtSecurityEntry<Object> e : entries) {
			if (e.getSecurityEntryType() == SecurityEntryType.DENY_SA_DELEGATE) {
				return true;
			}
		}
		return false;
	}

	@Override
	public synchronized void setSecurityIdentifier(final SecurityEntryType type, final String id, final SecurityIdentifierType idType, final Object... rights) {
		entries.removeIf(e -> e.getSecurityEntryType() == type && e.getSecurityIdentifierID().equals(id));
		if (rights != null && rights.length > 0) {
			entries.add(new IExtSecurityEntry<Object>() {
				@Override
				public SecurityEntryType getSecurityEntryType() {
					return type;
				}

				@Override
				public String getSecurityIdentifierID() {
					return id;
				}

				@Override
				public SecurityIdentifierType getSecurityIdentifierType() {
					return idType;
				}

				@Override
				public Object getRightMask() {
					return rights.clone();
				}
			});
		}
	}

	@Override
	public synchronized Iterator<IExtSecurityEntry<Object>> iterator() {
		return new ArrayList<IExtSecurityEntry<Object>>(entries).iterator();
	}
}
