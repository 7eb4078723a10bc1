package com.sytavia.cube.server.common;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.evITAWeb.api.context.IDocumentCreationContext;
import com.sytavia.foldermanager.INode;

/**
 * Where a new document is created from: the information object (record or task) and the node of
 * the record, with the creation context handed to the scripting.
 */
public class SourceInformationObject {

	private IInformationObject informationObject;
	private INode node;
	private IDocumentCreationContext documentCreationContext;

	public IInformationObject getInformationObject() {
		return informationObject;
	}

	public void setInformationObject(IInformationObject informationObject) {
		this.informationObject = informationObject;
	}

	public INode getNode() {
		return node;
	}

	public void setNode(INode node) {
		this.node = node;
	}

	public IDocumentCreationContext getDocumentCreationContext() {
		return documentCreationContext;
	}

	public void setDocumentCreationContext(IDocumentCreationContext documentCreationContext) {
		this.documentCreationContext = documentCreationContext;
	}
}
