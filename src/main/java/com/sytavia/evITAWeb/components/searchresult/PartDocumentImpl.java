/*
 * Wraps a document part and exposes its FDE through the FDEImpl adapter, returning null when there
 * is no part or no FDE can be read from it.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.FormatException;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IFDE;
import com.sytavia.evITAWeb.api.document.FDE;
import com.sytavia.evITAWeb.api.document.PartDocument;

public class PartDocumentImpl implements PartDocument {

	private IDocumentPart docPart;

	public PartDocumentImpl(IDocumentPart docPart) {

		this.docPart = docPart;

	}

	@Override
	public FDE getFDE() {
		IFDE fde = null;
		// A FormatException leaves fde null, so the caller gets null instead of an exception.
		try {
			if(this.docPart != null){
				fde = docPart.getFDE();
			}
		} catch (FormatException e) {

		}
		if(fde != null){
			return new FDEImpl(fde);
		}
		return null;
	}

	@Override
	public IDocumentPart getPartDocument() {
		return this.docPart;
	}

}
