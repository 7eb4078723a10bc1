// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.IDescriptorProfile;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** A descriptor profile of the definitions file. */
public class DescriptorProfile implements IDescriptorProfile {
	private final MemoryStore.DescriptorProfileDef def;

	/** Creates the profile from its definition. */
	public DescriptorProfile(MemoryStore.DescriptorProfileDef def) {
		this.def = def;
	}

	@Override
	public String getFullyQualifiedName() {
		return def.id;
	}

	@Override
	public String getID() {
		return def.id;
	}

	@Override
	public String getName() {
		return def.name;
	}

	@Override
	public String[] getDescriptorIDs() {
		return def.descriptorIds.toArray(new String[0]);
	}
}
