/*
 * Async callback with no result that resets the page cursor to default, then refreshes the owning
 * result list on success, or on failure shows the exception and, in portal mode, hides the
 * portlet's wait indicator.
 */
package com.sytavia.cube.client.common.list;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.portal.ui.PortletSearchMaskTab;

public class RefreshListOnlyCallback implements AsyncCallback<Void> {

	private ResultComponent resultComponent;

	public RefreshListOnlyCallback(ResultComponent resultComponent) {
		this.resultComponent = resultComponent;

	}

	@Override
	public void onSuccess(Void result) {

		// The cursor is reset in both branches, so it is restored whether the call succeeds or
		// fails.
		DOM.setStyleAttribute(RootPanel.getBodyElement(), "cursor", "default");

		resultComponent.refresh();
	}

	@Override
	public void onFailure(Throwable caught) {

		DOM.setStyleAttribute(RootPanel.getBodyElement(), "cursor", "default");
		MainEntryPoint.showException(caught);

		if (MainEntryPoint.get().isPortal()) {
			if (resultComponent.getCubeTab() instanceof PortletSearchMaskTab) {
				((PortletSearchMaskTab) resultComponent.getCubeTab()).hidePleaseWait();
			}
		}

	}

}
