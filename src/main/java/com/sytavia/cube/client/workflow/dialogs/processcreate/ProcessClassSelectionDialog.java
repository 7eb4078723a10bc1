/*
 * Lets the user pick one process type from a flat tree, then starts preparing a process instance
 * for it. init fills the tree with one node per process type from the view, selects the first item
 * and lays out the dialog. A left click stores the node's id in processTypeId. onOK copies that id
 * into the view and passes the dialog, view, transfer object, source tab and tab panel to
 * ProcessInstanceTabOpener.prepareProcessInstance. show and init both return at once when the view
 * reports the dialog as not visible.
 */
package com.sytavia.cube.client.workflow.dialogs.processcreate;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTree;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.objects.ProcessTypeBPM;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class ProcessClassSelectionDialog extends CubeDialogBoxWithTree {
	
	private ProcessClassSelectionDialogView view;
	private BpmTransferObject bpmTransferObject;
	private CubeTabPanel tabPanel;
	private CubeTab sourceTab;
	
	/**
	 * Within this class only onTreeItemLeftClick changes it, so onOK writes whatever it holds at
	 * that moment, including the initial empty string.
	 */
	private String processTypeId = "";

	public ProcessClassSelectionDialog(ProcessClassSelectionDialogView view, BpmTransferObject bpmTransferObject, CubeTab sourceTab, CubeTabPanel tabPanel) {
		this.view = view;
		this.bpmTransferObject = bpmTransferObject;
		defaultMinTreeWidth = 350;
		defaultMinTreeHeight = 200;
		this.tabPanel = tabPanel;
		this.sourceTab = sourceTab;
	}

	public ProcessClassSelectionDialogView getView() {
		return view;
	}
	
	@Override
	public void show() {
		// The view decides visibility; when it reports false, the base dialog is never shown.
		if (!view.isDialogVisible()) {
			return;
		}
		
		super.show();
	}

	@Override
	public void onOK() {
		// The id goes into the view first because the view is what prepareProcessInstance
		// receives.
		view.setProcessTypeId(processTypeId);

		ProcessInstanceTabOpener.prepareProcessInstance(this,view, bpmTransferObject, sourceTab, tabPanel);
	}

	@Override
	public void init() {
		// Same guard as show; returning here also skips super.init and leaves the tree unfilled.
		if (!view.isDialogVisible()) {
			return;
		}
		
		super.init();
		
		setCaption(Intl.getIntl().TXT_DLG_PROCESS_CLASS_SELECTION_TITLE());
		
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		List<ProcessTypeBPM> processTypes = view.getProcessTypes();
		
		for (ProcessTypeBPM processTypeBPM : processTypes) {			
			TreeNode node = new TreeNode();
			// The node id is the process type id, which onTreeItemLeftClick reads back as the
			// selection.
			node.setNodeId(processTypeBPM.getId());
			node.setNodeText(processTypeBPM.getDisplayName());
			node.setNodeCustomIconId(processTypeBPM.getIconId());
			
			nodes.add(node);
		}

		tree.setTreeNodeList(nodes);
		tree.init();
		
		GUIResourceIDHelper.setControlId(
				this.tree.getElement(),
				GUIResourceIDHelper.getGUIResourceIDs().PROCESSDEF_TREE(),
				GUIResourceIDHelper.ControlType.ListBox);
		
		// Called after tree.init has built the nodes it selects from.
		selectFirstTreeItem();

		finishDialogLayout();
		
	}

	@Override
	protected Image getTreeImage(final TreeNode node) {
		AbstractImagePrototype iconImage = GuiObjectHelper.getImage16(node.getNodeCustomIconId(),
				MainEntryPoint.get().getImages().processModelCSB());
		
		// Each icon's resource id is PROCESSDEF_TREE_PREFIX followed by the node text, which is
		// the process type's display name.
		iconImage.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().PROCESSDEF_TREE_PREFIX() + node.getNodeText());
		
        return iconImage.createImageBackground();
	}

	@Override
	protected void onTreeItemLeftClick(TreeNode node) {
		processTypeId = node.getNodeId();
	}

	protected String getSelectedProcessTypeId() {
		return processTypeId;
	}

}
