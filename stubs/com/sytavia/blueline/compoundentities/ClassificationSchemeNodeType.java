// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * ClassificationSchemeNodeType values of the document server.
 */
public enum ClassificationSchemeNodeType
{
	/** nodes only */
	NODES_ONLY,
	/** static */
	STATIC
}
