// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFPersons of the document server.
 */
public interface IWFPersons
{
	/**
	 * Returns the item byguid.
	 * @param value the value
	 * @return the item byguid
	 */
	String getItemByGUID(String value) throws BpmLineException;
}
