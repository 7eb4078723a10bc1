// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IDatabase. */
public interface IDatabase {
	/** Returns the assigned descriptor ids. */
	String[] getAssignedDescriptorIDs();

	/** Returns the database id. */
	String getDatabaseID();

	/** Returns the database name. */
	String getDatabaseName();

	/** Returns the database type. */
	DatabaseType getDatabaseType();

	/** Returns the display name. */
	String getDisplayName();

	/** Returns the fulltext engine. */
	int getFulltextEngine();

	/** Returns the fully qualified name. */
	String getFullyQualifiedName();

	/** Returns the retention management rules. */
	IRetentionRule[] getRetentionManagementRules();

	/** Whether it is retention management active. */
	boolean isRetentionManagementActive();
}
