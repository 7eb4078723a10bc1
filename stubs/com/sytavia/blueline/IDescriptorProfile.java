// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IDescriptorProfile. */
public interface IDescriptorProfile {
	/** Returns the fully qualified name. */
	String getFullyQualifiedName();

	/** Returns the id. */
	String getID();

	/** Returns the name. */
	String getName();

	/** Returns the descriptor ids. */
	String[] getDescriptorIDs();
}
