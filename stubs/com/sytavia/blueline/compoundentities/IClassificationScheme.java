// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * ClassificationScheme of the document server.
 */
public interface IClassificationScheme
{
	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the nodes.
	 * @return the nodes
	 */
	IClassificationSchemeNodes getNodes();
}
