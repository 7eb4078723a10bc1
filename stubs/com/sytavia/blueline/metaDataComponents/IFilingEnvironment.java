// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * FilingEnvironment of the document server.
 */
public interface IFilingEnvironment
{
	/**
	 * Returns the archive classes.
	 * @return the archive classes
	 */
	IArchiveClass[] getArchiveClasses();

	/**
	 * Returns the archive folder classes.
	 * @return the archive folder classes
	 */
	IArchiveFolderClass[] getArchiveFolderClasses();

	/**
	 * Returns the default archive class.
	 * @return the default archive class
	 */
	IArchiveClass getDefaultArchiveClass();

	/**
	 * Returns the default archive folder class.
	 * @return the default archive folder class
	 */
	IArchiveFolderClass getDefaultArchiveFolderClass();

	/**
	 * Returns the default pane.
	 * @return the default pane
	 */
	int getDefaultPane();

	/**
	 * Returns the defaultwf process definition.
	 * @return the defaultwf process definition
	 */
	IWFProcess getDefaultWFProcessDefinition();

	/**
	 * Returns the defaultwf query class.
	 * @return the defaultwf query class
	 */
	IWFQueryClass getDefaultWFQueryClass();

	/**
	 * Returns the iconid.
	 * @return the iconid
	 */
	String getIconID();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the parent categoryid.
	 * @return the parent categoryid
	 */
	String getParentCategoryID();

	/**
	 * Returns the wf process definitions.
	 * @return the wf process definitions
	 */
	IWFProcess[] getWFProcessDefinitions();

	/**
	 * Returns the wf query classes.
	 * @return the wf query classes
	 */
	IWFQueryClass[] getWFQueryClasses();

	/**
	 * Tells whether batch environment.
	 * @return the batch environment
	 */
	boolean isBatchEnvironment();

	/**
	 * Tells whether global usage allowed.
	 * @return the global usage allowed
	 */
	boolean isGlobalUsageAllowed();

	/**
	 * Tells whether use all archive doc classes.
	 * @return the use all archive doc classes
	 */
	boolean isUseAllArchiveDocClasses();

	/**
	 * Tells whether use all archive folder classes.
	 * @return the use all archive folder classes
	 */
	boolean isUseAllArchiveFolderClasses();

	/**
	 * Tells whether use allwf process definitions.
	 * @return the use allwf process definitions
	 */
	boolean isUseAllWFProcessDefinitions();

	/**
	 * Tells whether use allwf query classes.
	 * @return the use allwf query classes
	 */
	boolean isUseAllWFQueryClasses();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}
