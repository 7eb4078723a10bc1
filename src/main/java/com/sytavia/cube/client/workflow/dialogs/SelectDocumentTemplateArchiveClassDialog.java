/*
 * Base for dialogs that let the user pick an archive class from a tree, built from a map of
 * archive classes and a document template. init turns each map value into a tree node in the map's
 * iteration order, builds the tree and selects its first item. A left click records the node's id,
 * which subclasses read through getSelectedArchiveClassId.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTree;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract public class SelectDocumentTemplateArchiveClassDialog extends CubeDialogBoxWithTree{

	protected DocumentTemplate documentTemplate = null;
	protected Map<String, ArchiveClass> archiveclasses = null;

	/**
	 * Session name of Cube-Instance
	 */
	protected String subSession = null;

	private List<TreeNode> treeNodeList = new ArrayList<TreeNode>();
	
	private String archiveClassId = null;
	
	public SelectDocumentTemplateArchiveClassDialog(Map<String, ArchiveClass> archiveclasses ,DocumentTemplate documentTemplate, String sessionName){
		this.archiveclasses = archiveclasses; 
		this.documentTemplate =  documentTemplate; 
		// The given session name is resolved to its sub-session name through the main cache at
		// construction.
		this.subSession = MainEntryPoint.get().getCache().getSubSessionName(sessionName);
	}

	@Override
	public Image getTreeImage(TreeNode node) {
		Image ret = GuiObjectHelper.getImage(node.getNodeImageId()).createImageBackground();
		String nodeText = node.getNodeText();
		// A null node text becomes an empty string so the image id is just the DOC_CLASS prefix; a
		// node named Invoices gets that prefix followed by Invoices.
		if (nodeText == null) {
			nodeText = "";
		}
		GUIResourceIDHelper.setImageId(ret, GUIResourceIDHelper.getGUIResourceIDs().DOC_CLASS() + nodeText);
		return ret;
	}

	private void addTreeItem(int icon,ArchiveClass archiveClass) {
		TreeNode node = new TreeNode();
		node.setNodeImageId(icon);
		// The node id is the archive class id, which is what a click later stores.
		node.setNodeId(archiveClass.getId());
		node.setNodeText(archiveClass.getName());
		this.treeNodeList.add(node);
	}

	@Override
	public void init() {
		super.init();
		// archiveclasses must be non-null here; the map keys are ignored and only the values
		// become nodes.
		Iterator<Map.Entry<String, ArchiveClass>> it = this.archiveclasses.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, ArchiveClass> entry = it.next();
			ArchiveClass archiveClass = entry.getValue();
			// 318: archive class icon
			addTreeItem(318,archiveClass);
		}
		// The node list must reach the tree before tree.init, and the first item is selected
		// before the layout is finished.
		tree.setTreeNodeList(this.treeNodeList);
		tree.init();
		selectFirstTreeItem();
		finishDialogLayout();
	}

	@Override
	protected void onTreeItemLeftClick(TreeNode node) {
		// The field holds null until a left click is reported, and each click replaces the
		// previous id.
		archiveClassId = node.getNodeId();
	}
	
	protected String getSelectedArchiveClassId() {
		return this.archiveClassId;
	}
}
