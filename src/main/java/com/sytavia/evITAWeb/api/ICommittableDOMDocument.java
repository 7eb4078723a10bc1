package com.sytavia.evITAWeb.api;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.documenttemplate.IDOMDocument;

/**
 * Scripting API view of the committable dom document.
 */
public interface ICommittableDOMDocument extends IDOMDocument {

	/**
	 * Commit.
	 */
	void commit() throws EvitaWebException;
}
