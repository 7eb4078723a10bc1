/*
 * Shows the work item's main document in a document viewer component that is built on first show
 * and rebuilt when the shown document changes. The bInit flag decides whether onShow just reshows
 * the current component or builds a new one from the parent's main document; refresh and
 * changeMainDocument clear it so that the next show rebuilds. fetchLatestVersion asks the parent
 * to re-fetch the work item's documents, then either reshows the current component or replaces it
 * when the main document id has changed. Both rebuild paths go through showDocument, which
 * discards the old component first.
 */
package com.sytavia.cube.client.workflow.workitem;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.workflow.objects.Documents;
import com.sytavia.cube.client.workflow.objects.MainDocument;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;

public class DocumentTab extends CubeTab implements HasDocComponent {

	/**
	 * the document component
	 */
	private DocComponent docComponent;

	/**
	 * indicates if the document component is inited
	 */
	private boolean bInit;

	/**
	 * the document view
	 */
	private WorkitemTab parent = null;

	public DocumentTab(WorkitemTab parent) {
		this.parent = parent;
		parent.getWorkItem().getDocuments();
	}

	/**
	 * full clear of the DocumentTab
	 */
	@Override
	public void clear() {
		if (docComponent != null)
			docComponent.clear();
	}

	/**
	 * fetches the latest version of the main document
	 */
	public void fetchLatestVersion() {
		parent.reFetchDocumentsInfoForWorkItem(new AsyncCallback<Documents>() {

			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			public void onSuccess(Documents result) {
				if (result == null)
					return;

				boolean isSame = true;
				// isSame stays true when the result has no documents or no component exists yet,
				// so that case only reshows an existing component. For example, old id "A" and new
				// id "B" set isSame to false, and showDocument("B") follows.
				if (result.getCountOfDocuments() > 0 && docComponent != null) {
					String newDocument = result.getMainDocument().getDocumentId();
					String oldDocument = docComponent.getDocId();

					// A null old id counts as the same document, so the component is reshown
					// rather than rebuilt.
					if (oldDocument != null && !oldDocument.equals(newDocument)) {
						isSame = false;
					}
				}

				if (isSame) {
					if (docComponent != null)
						docComponent.onShow();
				} else {
					showDocument(result.getMainDocument().getDocumentId());
				}

			}
		}, null);
	}

	/**
	 * gets the main document
	 * 
	 * @return the main document
	 */
	private MainDocument getMainDocument() {
		if (parent != null && parent.getWorkItem() != null && parent.getWorkItem().getDocuments() != null)
			return parent.getWorkItem().getDocuments().getMainDocument();
		else
			return null;
	}

	public CubeTabInfo getTabInfo() {
		return null;
	}

	@Override
	public void onShow() {
		// Once inited, the tab only reshows its component. To force a rebuild, callers must clear
		// bInit, as refresh and changeMainDocument do.
		if (bInit) {
			if (docComponent != null)
				docComponent.onShow();
			return;
		}

		MainDocument mainDoc = getMainDocument();
		// Nothing is built when there is no main document or it is not a document. bInit stays
		// false, so the next show tries again.
		if (mainDoc != null && mainDoc.isDocument()) {
			showDocument(mainDoc.getDocumentId());
		}
	}

	/**
	 * refresh the document view -&gt; reshow the active document if exists
	 * 
	 */
	public void refresh() {
		if (docComponent != null)
			docComponent.clear();
		bInit = false;
		onShow();
	}

	public void changeMainDocument() {
		if (docComponent != null)
			docComponent.clear();
		// Unlike refresh, this does not call onShow, so the new main document appears only on the
		// next show.
		bInit = false;

	}

	/**
	 * sets the document id for the document component
	 * 
	 * @param documentId
	 *            the document id
	 */
	private void showDocument(String documentId) {

		// The old component is cleared and detached before it is replaced, so only one viewer
		// stays attached to the tab.
		if (docComponent != null) {
			docComponent.clear();
			docComponent.removeFromParent();
			docComponent = null;
		}

		DocComponentPropertyObject dcp = new DocComponentPropertyObject();
		List<String> docIds = new ArrayList<String>();
		docIds.add(documentId);
		dcp.setDocIds(docIds);
		dcp.setRmdb(0);
		dcp.setCheckForNewVersion(true);
		dcp.setTabSession(getTabSessionName());
		dcp.setHighlightActive(false);
		// These flags are read from parent.getMainDocument(), not derived from documentId.
		dcp.setReadOnlyMode(DocComponent.isReadOnly(parent.getMainDocument().getStatus()));
		dcp.setShowAnnotation(true);
		dcp.setWorkItemId(parent.getWorkItemId());
		dcp.setIndexOnly(parent.getMainDocument().isIndexOnly());
		dcp.setWikiDocument(parent.getMainDocument().isWikiDocument());
		dcp.setContentLink(parent.getMainDocument().isContentLink());
		dcp.setCommentsOnly(parent.getMainDocument().isCommentsOnly());
		docComponent = new DocComponent(dcp);
		docComponent.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);

		setWidget(docComponent);

		// After bInit is set here, later onShow calls only reshow this component.
		bInit = true;
		docComponent.onShow();
	}

	@Override
	public void showNavigationIcons() {
		parent.getWorkItemToolbar().changeState(5);
	}

	/**
	 * refresh the document view component
	 * 
	 */
	public void reShowDocument() {
		if (docComponent != null)
			docComponent.onShow();
	}

	@Override
	public DocComponent getDocComponent() {
		return docComponent;
	}
}
