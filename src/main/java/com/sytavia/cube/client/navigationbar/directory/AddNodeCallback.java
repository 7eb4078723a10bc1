/*
 * Completes an add-node request: on success it closes the dialog, clears the wait overlay and
 * refreshes the parent tree item.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

class AddNodeCallback extends CubeAsyncCallback<Void>
{
	/**
	 * Gives access to the template callback's tree and parent item.
	 */
	final AddNodeDialog	dialog;

	AddNodeCallback(AddNodeDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onSuccess(Void result)
	{
		dialog.hide();
		PleaseWaitOverlay.hidePleaseWait();
		
		// refresh the parent item so the new node shows up
		dialog.callback.tree.refreshTreeItem(dialog.callback.cubeDirectoryTreeItem, false);
	}	
}
