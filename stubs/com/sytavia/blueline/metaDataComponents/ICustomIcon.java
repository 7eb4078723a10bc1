// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CustomIcon of the document server.
 */
public interface ICustomIcon
{
	/**
	 * Returns the data.
	 * @return the data
	 */
	byte[] getData();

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
}
