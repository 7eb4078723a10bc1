// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** An object class in the server's model; its instances are secured by a security object type of their own. */
public class DocumentType extends Identifiable {
	/** Creates the type. */
	public DocumentType(String id, String name) {
		super(id, name);
	}

	/** Returns the security object type of the instances. */
	public SecurityObjectType getInstancesSecurityObjectType() {
		return new SecurityObjectType(getId() + ".instances", getName());
	}

	/** Returns the id of the security object type of the instances. */
	public String getInstancesSecurityObjectTypeId() {
		return getInstancesSecurityObjectType().getId();
	}

	/** Returns the owner's id (classes of the definitions file have none). */
	public String getOwnerId() {
		return null;
	}

	/** Returns the id of the structure definition (the class id). */
	public String getCompoundStructureDefinitionId() {
		return getId();
	}
}
