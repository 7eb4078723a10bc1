/*
 * Holds a document hit list together with a result list definition id. Both fields start as null
 * and are set independently through the setters, with no check linking them.
 */
package com.sytavia.evITAWeb.htmlControls.list;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.evITAWeb.api.controls.list.IDocumentList;

public class DocumentList implements IDocumentList {
	
	private IDocumentHitList hitlist = null;
	private String resultListDefinitionId = null;

	public IDocumentHitList getDocumentHitList() {
		return hitlist;
	}

	public String getResultListDefinitionId() {
		return resultListDefinitionId;
	}

	public void setDocumentHitList(final IDocumentHitList hitlist) {
		this.hitlist = hitlist;
	}

	public void setResultListDefinitionId(final String resultListDefinitionId) {
		this.resultListDefinitionId = resultListDefinitionId;
	}
}
