// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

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
	int getCount();

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFDocumentReference getItem(int number);

	/**
	 * Sets the main document.
	 * @param documentReference the document reference
	 */
	void setMainDocument(IWFDocumentReference documentReference);

	/**
	 * Returns the add new document.
	 * @param document the document
	 * @return the add new document
	 */
	IWFDocumentReference addNewDocument(IDocument document);

	/**
	 * Returns the main document.
	 * @return the main document
	 */
	IWFDocumentReference getMainDocument();
}
