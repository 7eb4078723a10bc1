// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

import com.sytavia.blueline.IDocument;

/**
 * WFDocumentReferences of the document server.
 */
public interface IWFDocumentReferences
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	int getCount() throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFDocumentReference getItem(int number) throws BpmLineException;

	/**
	 * Sets the main document.
	 * @param documentReference the document reference
	 */
	void setMainDocument(IWFDocumentReference documentReference) throws BpmLineException;

	/**
	 * Returns the add new document.
	 * @param document the document
	 * @return the add new document
	 */
	IWFDocumentReference addNewDocument(IDocument document) throws BpmLineException;

	/**
	 * Returns the main document.
	 * @return the main document
	 */
	IWFDocumentReference getMainDocument() throws BpmLineException;

	/**
	 * Removes a reference.
	 * @param documentReference the reference
	 */
	void remove(IWFDocumentReference documentReference) throws BpmLineException;
}
