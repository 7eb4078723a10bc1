package com.sytavia.evITAWeb.api.controls.list;

import com.sytavia.blueline.IDocumentHitList;

/**
 * Scripting API view of the document list.
 */
public interface IDocumentList {

	/**
	 * Returns the document hit list.
	 */
	IDocumentHitList getDocumentHitList();

	/**
	 * Returns the result list definition id.
	 */
	String getResultListDefinitionId();
}
