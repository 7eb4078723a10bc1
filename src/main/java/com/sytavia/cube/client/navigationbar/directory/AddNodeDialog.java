/*
 * Edits the properties of a dynamic-node template and, once they save, sends the node to the
 * directory service to be added under the copied parent node. The tree, directory and parent come
 * from the template callback, and AddNodeCallback finishes the request.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

class AddNodeDialog extends AddDynamicNodeDialog
{
	final CubeDirectoryDynamicNode	result;
	final DynamicNodeTemplateCallback	callback;	
	
	AddNodeDialog(DynamicNodeTemplateCallback callback, DynamicNodeProperties properties, String subSession, String header, CubeDirectoryDynamicNode result)
	{
		super(properties, subSession, header);
		
		this.callback = callback;
		this.result   = result;
	}
	
	public void onOK()
	{
		// Nothing is sent when save() returns false.
		if (save() == true)
		{
			PleaseWaitOverlay.showPleaseWait(0);
			Settings.getDirectoryService().addNode(callback.tree.getSubSession(), callback.cubeDirectory, callback.copiedParentNode, result, new AddNodeCallback(this));
		}
	}
}
