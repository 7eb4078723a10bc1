// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import com.sytavia.blueline.ISystem;

/** A system (organisation) of the definitions file. */
public class OrgaSystem implements ISystem {
	private final String id;
	private final String name;

	/** Creates the system. */
	public OrgaSystem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String getDisplayString() {
		return name;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof OrgaSystem && ((OrgaSystem) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
