// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * MultiLineEdit of the document server.
 */
public interface IMultiLineEdit
{
	/**
	 * Returns the minimum input length.
	 * @return the minimum input length
	 */
	int getMinimumInputLength();
}
