package com.sytavia.evITAWeb.scripting.document;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.scripting.document.DocumentViewImpl;
import com.sytavia.doxis4.AddInDefintionForInformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.document.IDocumentView;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.EnumMap;
import java.util.Map;

/**
 * Script of a document class for the document view; the reference is the document class id.
 */
public class DocumentScripting extends ScriptingBase {

	private IDocument document;
	private DocumentViewImpl documentView;
	private Map<IDocumentView.DocumentDisplayItem, Toolbar> ribbons = new EnumMap<>(IDocumentView.DocumentDisplayItem.class);

	/**
	 * Sets document, documentView.
	 */
	public void setDocument(IDocument document, DocumentViewImpl documentView) {
		this.document = document;
		this.documentView = documentView;
	}

	/**
	 * Returns the document.
	 */
	public IDocument getDocument() {
		return this.document;
	}

	/**
	 * Returns the view settings of the document.
	 */
	public IDocumentView getDocumentView() {
		return this.documentView;
	}

	/**
	 * Returns the additional ribbon of the given part of the document view; the script fills it.
	 * A part the script API does not know (null, e.g. for an undefined display item) has none.
	 */
	public Toolbar getRibbon(IDocumentView.DocumentDisplayItem item) {
		return item == null ? null : this.ribbons.computeIfAbsent(item, i -> new com.sytavia.evITAWeb.components.common.toolbar.Toolbar());
	}

	/**
	 * Returns the watermark of the document, which the script may change.
	 */
	public IWatermarkContainer getWatermarkContainer() {
		return this.document == null ? null : this.document.getWatermarkContainer();
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInitDocumentView() throws EvitaWebException {
		return noAction("onInitDocumentView");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onCommit(CubeKeyChangeComponent keyChangeComponent) throws EvitaWebException {
		return noAction("onCommit");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onCommitted() throws EvitaWebException {
		return noAction("onCommitted");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAddRepresentation(IRepresentation representation) throws EvitaWebException {
		trace("onAddRepresentation");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitAddInTab(AddInDefintionForInformationObject addInDefinition) throws EvitaWebException {
		trace("onInitAddInTab");
	}
}
