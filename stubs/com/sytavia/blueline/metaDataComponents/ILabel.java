// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * Label of the document server.
 */
public interface ILabel extends IStaticComponent
{
	/** Component type of a label. */
	int TYPE = 1;

}
