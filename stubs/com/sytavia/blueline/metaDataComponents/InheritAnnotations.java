// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * InheritAnnotations values of the document server.
 */
public enum InheritAnnotations
{
	/** inherit when copying */
	INHERIT_WHEN_COPYING,
	/** inherit when versioning or copying */
	INHERIT_WHEN_VERSIONING_OR_COPYING
}
