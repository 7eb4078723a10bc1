// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * Namespace of the document server.
 */
public interface INamespace
{
	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the uri.
	 * @return the uri
	 */
	String getUri();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();
}
