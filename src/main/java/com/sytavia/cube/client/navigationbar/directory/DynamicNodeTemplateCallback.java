/*
 * Receives a dynamic-node template from an asynchronous call and, when it has properties, opens a
 * centred AddNodeDialog to edit them. The fields keep the tree, directory, copied parent node and
 * tree item, so the dialog and AddNodeCallback can later send the add request and refresh that
 * item.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

class DynamicNodeTemplateCallback extends CubeAsyncCallback<CubeDirectoryDynamicNode>
{
	final CubeDirectoryBasicTree		tree;
	final CubeDirectory		cubeDirectory;
	final CubeDirectoryNode	copiedParentNode;
	final CubeDirectoryTreeItem	cubeDirectoryTreeItem; 
	
	DynamicNodeTemplateCallback(CubeDirectoryBasicTree tree, CubeDirectory cubeDirectory, CubeDirectoryNode copiedParentNode, CubeDirectoryTreeItem treeItem)
	{
		this.tree             = tree;
		this.cubeDirectory    = cubeDirectory;
		this.copiedParentNode = copiedParentNode;
		this.cubeDirectoryTreeItem = treeItem;
	}

	public void onSuccess(CubeDirectoryDynamicNode result)
	{	
		// A null template, or one without properties, opens no dialog and does nothing else.
		if (null != result)
		{
			if (null != result.getProperties())
			{
				AddDynamicNodeDialog dialog = new AddNodeDialog(this, result.getProperties(), tree.getSubSession(), Intl.getIntl().TXT_FILE_FOLDER_SETTINGS(), result);
				dialog.setTimeFilterBoxVisible(false);
				dialog.center();

	    		dialog.setTextMaxLength(256);
			}
		}
	}	
}
