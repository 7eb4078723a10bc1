// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DirectoryDisplay of the document server.
 */
public interface IDirectoryDisplay
{
	/**
	 * Returns the global quick search definitionid.
	 * @return the global quick search definitionid
	 */
	String getGlobalQuickSearchDefinitionID();

	/**
	 * Returns the global result dlg definitionid.
	 * @return the global result dlg definitionid
	 */
	String getGlobalResultDlgDefinitionID();
}
