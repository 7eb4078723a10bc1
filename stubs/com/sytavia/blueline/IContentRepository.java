// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IContentRepository. */
public interface IContentRepository {
	/** Returns the id. */
	String getId();

	/** Returns the name. */
	String getName();

	/** Returns the privileged delete mode. */
	PrivilegedDeleteMode getPrivilegedDeleteMode();

	/** Returns the retention mode. */
	int getRetentionMode();
}
