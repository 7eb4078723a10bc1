// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * AutoArchiveSettings of the document server.
 */
public interface IAutoArchiveSettings
{
	/**
	 * Returns the descriptor definitionid.
	 * @param fileProperty the file property
	 * @return the descriptor definitionid
	 */
	String getDescriptorDefinitionID(FileProperty fileProperty);

	/**
	 * Tells whether auto archive settings.
	 * @return the auto archive settings
	 */
	boolean getAutoArchiveSettings();

	/**
	 * Returns the iconid.
	 * @return the iconid
	 */
	String getIconID();

	/**
	 * Returns the archive classid.
	 * @return the archive classid
	 */
	String getArchiveClassID();

	/**
	 * Tells whether auto archive enabled.
	 * @return the auto archive enabled
	 */
	boolean isAutoArchiveEnabled();
}
