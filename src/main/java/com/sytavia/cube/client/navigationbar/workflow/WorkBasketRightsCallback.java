/*
 * Async callback that receives a work basket's rights and then opens the context menu for the
 * stored tree item at the stored mouse position, through the listener's showContextMenu. Failures
 * go to MainEntryPoint.showException.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.workflow.objects.WorkBasketRights;

class WorkBasketRightsCallback implements AsyncCallback<WorkBasketRights> {

	final BasicTreeItem item;
	final int mouseX;
	final int mouseY;
	final WorkBasketTreeClickListener listener;

	
	WorkBasketRightsCallback(WorkBasketTreeClickListener listener,
			BasicTreeItem item, int mouseX, int mouseY) {
		
		super();
		this.listener = listener;
		this.item = item;
		this.mouseX = mouseX;
		this.mouseY = mouseY;
	}

	@Override
	public void onFailure(Throwable caught) {
		MainEntryPoint.showException(caught);
	}

	@Override
	public void onSuccess(WorkBasketRights result) {
		// The wait indicator is hidden before the menu is opened; a null result opens no menu.
		MainEntryPoint.hidePleaseWait();
		if (result != null) {
			listener.showContextMenu(result, item, mouseX, mouseY);
		}
	}
}
