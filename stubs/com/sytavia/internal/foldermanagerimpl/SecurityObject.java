// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.security.FMEntryType;
import com.sytavia.foldermanager.security.FMRightProperty;
import com.sytavia.foldermanager.security.IObjectRightProperties;
import com.sytavia.foldermanager.security.IObjectRightProperty;
import com.sytavia.foldermanager.security.ISecurityEntries;
import com.sytavia.foldermanager.security.ISecurityEntry;
import com.sytavia.foldermanager.security.ISecurityIdentifier;
import com.sytavia.foldermanager.security.ISecurityObject;
import com.sytavia.foldermanager.security.Owner;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Rights of a folder node kept in memory: owner, allow/deny/delegate entries and right
 * properties. The rights of the current user are computed from the entries.
 */
public class SecurityObject implements ISecurityObject {

	/** All rights. */
	public static final long ALL_RIGHTS = -1L;

	/** The folder the object belongs to; it knows the current user. */
	protected final FolderContent content;
	private Owner owner;
	private boolean useDefaultRights;
	private final Entries entries = new Entries();
	private final Properties properties = new Properties();

	/** Creates the object for a folder. */
	public SecurityObject(FolderContent content, boolean useDefaultRights) {
		this.content = content;
		this.useDefaultRights = useDefaultRights;
	}

	/** Copies owner, entries and properties into another object. */
	protected void copySecurityTo(SecurityObject target) {
		target.owner = owner;
		target.useDefaultRights = useDefaultRights;
		target.entries.items.addAll(entries.items);
		target.properties.masks.putAll(properties.masks);
	}

	/** @return the object whose entries apply here: this one, or an inherited one */
	protected SecurityObject getEffectiveSecurity() {
		return useDefaultRights ? content.getDefaultSecurity() : this;
	}

	/** @return the rights the current user has through the entries of this object */
	public long getRightsOfCurrentUser() {
		SecurityObject effective = getEffectiveSecurity();
		if (effective != this) {
			return effective.getRightsOfCurrentUser();
		}
		if (isCurrentUserOwner() || entries.items.isEmpty()) {
			return ALL_RIGHTS;
		}
		return entries.maskFor(FMEntryType.ALLOW, content) & ~entries.maskFor(FMEntryType.DENY, content);
	}

	@Override
	public boolean checkRights(long right) {
		return (getRightsOfCurrentUser() & right) == right;
	}

	private boolean isCurrentUserOwner() {
		return owner != null && content.isCurrentIdentity(owner.getInternalID());
	}

	@Override
	public Owner getOwner() {
		return owner;
	}

	@Override
	public void setOwner(Owner owner) {
		this.owner = owner;
		content.setDirty();
	}

	@Override
	public boolean canChangeOwner() {
		return owner == null || isCurrentUserOwner();
	}

	@Override
	public long getDelegableRights() {
		if (owner == null || isCurrentUserOwner()) {
			return ALL_RIGHTS;
		}
		return entries.maskFor(FMEntryType.DELEGATE, content);
	}

	@Override
	public boolean getUseDefaultRights() {
		return useDefaultRights;
	}

	@Override
	public void setUseDefaultRights(boolean useDefault) {
		this.useDefaultRights = useDefault;
		content.setDirty();
	}

	@Override
	public ISecurityEntries getSecurityEntries() {
		return entries;
	}

	@Override
	public IObjectRightProperties getObjectRightProperties() {
		return properties;
	}

	/** One right entry. */
	private static final class Entry implements ISecurityEntry, ISecurityIdentifier {
		private final FMEntryType type;
		private final String guid;
		private final String identifierType;
		private final long mask;

		Entry(FMEntryType type, String guid, String identifierType, long mask) {
			this.type = type;
			this.guid = guid;
			this.identifierType = identifierType;
			this.mask = mask;
		}

		@Override
		public FMEntryType getEntryType() {
			return type;
		}

		@Override
		public ISecurityIdentifier getIdentifier() {
			return this;
		}

		@Override
		public long getRightMask() {
			return mask;
		}

		@Override
		public String getGUID() {
			return guid;
		}

		@Override
		public String getInternalID() {
			return guid;
		}

		@Override
		public String getType() {
			return identifierType;
		}
	}

	/** The entries of the object. */
	private final class Entries implements ISecurityEntries {
		private final List<Entry> items = new ArrayList<>();

		long maskFor(FMEntryType type, FolderContent folder) {
			long mask = 0L;
			for (Entry e : items) {
				if (e.type == type && folder.isCurrentIdentity(e.guid)) {
					mask |= e.mask;
				}
			}
			return mask;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public ISecurityEntry getItem(int index) {
			return items.get(index);
		}

		@Override
		public void setSecurityEntry(long rightMask, FMEntryType type, String guid, String identifierType) {
			items.removeIf(e -> e.type == type && e.guid.equals(guid));
			items.add(new Entry(type, guid, identifierType, rightMask));
			content.setDirty();
		}
	}

	/** The right properties of the object. */
	private final class Properties implements IObjectRightProperties {
		private final Map<FMRightProperty, Long> masks = new EnumMap<>(FMRightProperty.class);

		@Override
		public IObjectRightProperty find(FMRightProperty property) {
			Long mask = masks.get(property);
			return mask == null ? null : () -> mask;
		}

		@Override
		public void setObjectRightProperty(FMRightProperty property, long mask) {
			masks.put(property, mask);
			content.setDirty();
		}
	}
}
