// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ObjectClass of the document server.
 */
public interface IObjectClass extends IObjectClassBase
{
	/**
	 * Returns the archive dlg types.
	 * @return the archive dlg types
	 */
	String[] getArchiveDlgTypes();

	/**
	 * Returns the archive dlgs.
	 * @return the archive dlgs
	 */
	IArchiveDlg[] getArchiveDlgs();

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
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the mandatory descriptori ds.
	 * @return the mandatory descriptori ds
	 */
	String[] getMandatoryDescriptorIDs();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();
}
