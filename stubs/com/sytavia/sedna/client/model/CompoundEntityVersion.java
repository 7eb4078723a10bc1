// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A version of an object in the server's model. */
public class CompoundEntityVersion extends Identifiable {
	private final String versionsId;
	private final String versionNumber;
	private boolean additionalRights;

	/** Creates the version; versionsId is the id shared by all versions. */
	public CompoundEntityVersion(String id, String name, String versionsId, String versionNumber) {
		super(id, name);
		this.versionsId = versionsId;
		this.versionNumber = versionNumber;
	}

	/** Returns the id shared by all versions of the object. */
	public String getVUUID() {
		return versionsId;
	}

	/** Returns the version number. */
	public String getVersionNumber() {
		return versionNumber;
	}

	/** Sets whether the version carries rights beyond those of its type. */
	public void setAdditionalRights(boolean additionalRights) {
		this.additionalRights = additionalRights;
	}

	/** Whether the version carries rights beyond those of its type. */
	public boolean isAdditionalRights() {
		return additionalRights;
	}
}
