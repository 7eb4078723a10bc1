package com.sytavia.evITAWeb.api.document;

import com.sytavia.blueline.IDocumentPart;

/**
 * Scripting API view of the part document.
 */
public interface PartDocument {

	/**
	 * Returns the fde.
	 */
	FDE getFDE();

	/**
	 * Returns the part document.
	 */
	IDocumentPart getPartDocument();
}
