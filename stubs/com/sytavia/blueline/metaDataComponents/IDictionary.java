// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * Dictionary of the document server.
 */
public interface IDictionary
{
	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the languageid.
	 * @return the languageid
	 */
	String getLanguageID();

	/**
	 * Returns the sub type.
	 * @return the sub type
	 */
	String getSubType();
}
