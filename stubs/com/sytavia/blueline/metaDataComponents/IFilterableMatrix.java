// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.List;

/**
 * FilterableMatrix of the document server.
 */
public interface IFilterableMatrix extends IStringMatrix
{
	/**
	 * Returns the filter.
	 * @param list the list
	 * @return the filter
	 */
	IFilterableMatrix filter(List<String> list);

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();
}
