// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFDocumentReference of the document server.
 */
public interface IWFDocumentReference
{
	/**
	 * Returns the external documentid.
	 * @return the external documentid
	 */
	String getExternalDocumentID() throws BpmLineException;

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID() throws BpmLineException;

	/**
	 * Tells whether main.
	 * @return the main
	 */
	boolean isMain() throws BpmLineException;
}
