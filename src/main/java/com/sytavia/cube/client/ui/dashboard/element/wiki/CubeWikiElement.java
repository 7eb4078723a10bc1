/*
 * Tab-wrapping view that shows a wiki document inside a dashboard element. The presenter passes
 * the document id in through setDocumentId before the state change reaches this view. On entering
 * normal availability, the view either creates the document viewer tab once or, on a refresh,
 * reloads the selected tab with the current id. In both cases it then updates the state of that
 * document's controller.
 */
package com.sytavia.cube.client.ui.dashboard.element.wiki;

import com.sytavia.cube.client.dashboard.definition.CubeWikiElementDefinition;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentsControler;

final class CubeWikiElement extends TabWrapperElement<CubeWikiElementDefinition> implements CubeWikiElementPresenter.View {

	/**
	 * Set by the presenter before each normal-availability state change; tab creation, tab refresh
	 * and the controller lookup all read it.
	 */
	private String documentId;

	public CubeWikiElement() {
		super(ElementType.CUBE_WIKI);
	}

	private void updateElementTab() {
		// The cast relies on the selected tab being the DocumentViewerTab opened by
		// createAndShowElementTab.
		DocumentViewerTab tab = (DocumentViewerTab) getTabContainer().getSelectedCubeTab();
		tab.refreshDocumentViewerTabWithNewDocument(documentId);
		updateDocumentState();
	}

	private void updateDocumentState() {
		DocumentsControler controler = DocumentsControler.getControler(documentId);
		controler.updateDocumentState();
	}

	@Override
	public void onStateChanged(ElementState oldState, ElementState newState, CubeWikiElementDefinition definition, boolean refresh) {
		// A tab is created only once; an existing tab is refreshed with the current document only
		// on a refresh.
		if (newState.getState() == ElementState.State.AVAILABLE_NORMAL) {
			if (hasTab()) {
				if (refresh) {
					updateElementTab();
				}
			} else {
				createAndShowElementTab();
			}
		}
		super.onStateChanged(oldState, newState, definition, refresh);
	}

	public void createAndShowElementTab() {
		DocumentViewerTab.getWikiDashboardDocumentViewerTab(getTabContainer(), documentId, false, 1);
		updateDocumentState();
	}

	@Override
	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}
}
