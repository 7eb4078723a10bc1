// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import com.sytavia.blueline.DatabaseType;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.bpm.IBpmDatabase;

/** A database (content repository) of the definitions file. */
public class Database implements IBpmDatabase {
	private final String id;
	private final String name;

	/** Creates the database. */
	public Database(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/** Returns the id the server uses internally (the id). */
	public String getInternalID() {
		return id;
	}

	@Override
	public String[] getAssignedDescriptorIDs() {
		return MemoryStore.get().descriptors.keySet().toArray(new String[0]);
	}

	@Override
	public String getDatabaseID() {
		return id;
	}

	@Override
	public String getDatabaseName() {
		return name;
	}

	@Override
	public DatabaseType getDatabaseType() {
		return DatabaseType.STANDARD;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public int getFulltextEngine() {
		// 4: the plain full-text engine of the stand-in (DocumentServer.createSimilarDocumentsQuery)
		return 4;
	}

	@Override
	public String getFullyQualifiedName() {
		return id;
	}

	@Override
	public IRetentionRule[] getRetentionManagementRules() {
		return new IRetentionRule[0];
	}

	@Override
	public boolean isRetentionManagementActive() {
		return false;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Database && ((Database) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
