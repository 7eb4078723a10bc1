// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.IDatabase;
import java.util.List;

/**
 * ObjectClassBase of the document server.
 */
public interface IObjectClassBase extends com.sytavia.blueline.security.ISecurityObject
{
	/**
	 * Returns the allowed target classes.
	 * @return the allowed target classes
	 */
	List<IObjectClassBase> getAllowedTargetClasses();

	/**
	 * Returns the allowed target databases.
	 * @return the allowed target databases
	 */
	List<IDatabase> getAllowedTargetDatabases();

	/**
	 * Returns the assigned databasei ds.
	 * @return the assigned databasei ds
	 */
	String[] getAssignedDatabaseIDs();

	/**
	 * Returns the default databaseid.
	 * @return the default databaseid
	 */
	String getDefaultDatabaseID();

	/**
	 * Returns the fully qualified name.
	 * @return the fully qualified name
	 */
	String getFullyQualifiedName();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Tells whether allows instance rights.
	 * @return the allows instance rights
	 */
	boolean allowsInstanceRights();
}
