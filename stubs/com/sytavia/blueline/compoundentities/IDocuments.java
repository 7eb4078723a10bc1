// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;

/**
 * Documents of the document server.
 */
public interface IDocuments
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	int getCount();

	/**
	 * Returns the document.
	 * @param number the number
	 * @return the document
	 */
	IDocument getDocument(int number);

	/**
	 * Returns the information object.
	 * @param number the number
	 * @return the information object
	 */
	IInformationObject getInformationObject(int number);

	/**
	 * Returns the total count.
	 * @return the total count
	 */
	int getTotalCount();

	/**
	 * Performs: append information object.
	 * @param informationObject the information object
	 */
	void appendInformationObject(IInformationObject informationObject);

	/**
	 * Performs: move information object.
	 * @param informationObject the information object
	 * @param directoryNode the directory node
	 */
	void moveInformationObject(IInformationObject informationObject, IDirectoryNode directoryNode);

	/**
	 * Performs: remove information object.
	 * @param informationObject the information object
	 */
	void removeInformationObject(IInformationObject informationObject);
}
