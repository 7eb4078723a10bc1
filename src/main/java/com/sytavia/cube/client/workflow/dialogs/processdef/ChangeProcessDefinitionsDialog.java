/*
 * Shows the view's process definitions as a tree, sorted case-insensitively by display text, and
 * confirms the dialog on a click instead of through buttons. A definition with one start step
 * carries that step's id on its node. A definition with several start steps gets one child node
 * per step, sorted the same way. A single or double left click on a node without the
 * multiple-start flag calls onOK(item). onOK copies that node's definition and step ids into the
 * view and hands the dialog to WFDialogManager.executeDialogOnOK.
 */
package com.sytavia.cube.client.workflow.dialogs.processdef;

import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentWF;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ChangeProcessDefinitionsDialog, Processklassen ermitteln.
 */
public class ChangeProcessDefinitionsDialog extends WorkflowDialog {

	public ChangeProcessDefinitionsDialog(final CubeTab tab) {
		super(tab);
		// Buttons are hidden; confirmation comes from tree clicks through onOK(item).
		hidebuttons();
	}

	private ChangeProcessDefinitionsDialogView getDialogView() {
		return ((ChangeProcessDefinitionsDialogView) getState());
	}

	/**
	 * Ermittelt Process-Definition-Id falls ein Knoten selektiert wurde.
	 * @param item selectierter Baumknoten
	 * @return process definition id oder leerstring wenn keiner selektiert
	 */
	public String getSelectedProcessDefinitionId(BasicTreeItem item) {
		// Returns the empty string when item is null, has no user object, or its user object is
		// not a ProcessDefinitionNode.
		String processDefinitionId = "";
		if (null != item && null != item.getUserObject() && item.getUserObject() instanceof ProcessDefinitionNode) {
			ProcessDefinitionNode node = (ProcessDefinitionNode)item.getUserObject();
			processDefinitionId = node.getProcessDefinitionId();
		}
		return processDefinitionId ;
	}

	/**
	 * Ermittelt Id des Startschritts falls ein Knoten selektiert wurde.
	 * @param item selectierter Baumknoten
	 * @return process step id oder leerstring wenn keiner selektiert
	 */
	public String getSelectedProcessStepId(BasicTreeItem item) {
		// A parent node with several start steps yields the empty string, because only its child
		// nodes and single-step parents have a step id set.
		String processStepId = "";
		if (null != item && null != item.getUserObject() && item.getUserObject() instanceof ProcessDefinitionNode) {
			ProcessDefinitionNode node = (ProcessDefinitionNode)item.getUserObject();
			processStepId = node.getProcessStepId();
		}
		return processStepId;
	}


	/**
	 * Speichert die Eingaben der Maske in der View ab und ruft die weitere
	 * Verarbeitung des Dialogs, durch Übergabe des Dialogs in {@link WFDialogManager}, auf.
	 * @param item selektierter Baumknoten
	 */
	public void onOK(BasicTreeItem item) {
		final ChangeProcessDefinitionsDialogView view = getDialogView();
		// Only a ProcessDefinitionNode writes the ids to the view and runs executeDialogOnOK;
		// super.onOK runs in every case.
		if (null != item && null != item.getUserObject() && item.getUserObject() instanceof ProcessDefinitionNode) {
			ProcessDefinitionNode node = (ProcessDefinitionNode)item.getUserObject();
			view.setSelectedProcessDefinitionId(node.getProcessDefinitionId());
			view.setSelectedStartStepId(node.getProcessStepId());
			WFDialogManager.executeDialogOnOK(this);
		}
		super.onOK();
	}
	/**
	 * Erstellt den Auswahlbaum der Prozessdefinitionen; bei mehreren Startschritten
	 * werden diese als Kindknoten angezeigt.
	 */
	@Override
	public void show() {
		final ChangeProcessDefinitionsDialogView view = getDialogView();

		setCaption(Intl.getIntl().TXT_TITLE_SELECT_PROCESS_DEF());
		
		ClassicTree tree = new ClassicTree();
		tree.setTreeImageHandler(new TreeImageHandler() {

			@Override
			public Image getImage(TreeNode node) {
				return SelectFilingEnvironmentWF.getProcessDefinitionSelectionImages(node);
			}
		});
		
		TreeClickListener treeClickListener = new TreeClickListener() {
			
			@Override
			public void onItemLeftDblClick(BasicTreeItem item, int mouseX, int mouseY) {
				// A double click behaves exactly like a single click.
				onItemLeftClick(item, mouseX, mouseY);
			}
			
			@Override
			public void onItemLeftClick(BasicTreeItem item, int mouseX, int mouseY) {
				if (null != item.getUserObject() 
						&& item.getUserObject() instanceof ProcessDefinitionNode) {
					ProcessDefinitionNode node = (ProcessDefinitionNode)item.getUserObject();
					// Parents with several start steps ignore clicks, so one of their child step
					// nodes must be chosen; children never set the flag and confirm directly.
					if (!node.isMultipleStartActivities()) {
						onOK(item);
					}
				}
			}
		};
		
		
		tree.addTreeClickListener(treeClickListener);
		
		List<ProcessDefinition> processDefinitionsUnsorted = view.getProcessDefinitions();
		// Both names refer to the view's own list, so the sort below reorders the view's list in
		// place.
		List<ProcessDefinition> processDefinitions = processDefinitionsUnsorted;

		// Sortieren der Processdefinition nach Textbeschreibung
		Collections.sort(processDefinitions, (p1, p2) -> {
			// Returns 0 when either definition or its display string is null, leaving such pairs
			// unordered relative to each other.
			if (null != p1 && null != p2) {
				String bez1 = p1.getDisplayString();
				String bez2 = p2.getDisplayString();
				if (null != bez1 && null != bez2) {
					return bez1.toLowerCase().compareTo(bez2.toLowerCase());
				}
			}
			return 0;
		}
		 );

		List<TreeNode> nodes = new ArrayList<TreeNode>();
		tree.setTreeNodeList(nodes);

		// Höhe des Baums in Pixeln, 25 je angezeigter Zeile
		int maxVisibleLines = 0;
		for (int i = 0; i < processDefinitions.size(); i++) {
			ProcessDefinition processDefinition = processDefinitions.get(i);
			String processDefinitionText = processDefinition.getDisplayString();
			ProcessDefinitionNode node = new ProcessDefinitionNode();
			nodes.add(node);
			node.setNodeText(processDefinitionText);
			// Image id 1 marks definition nodes and 2 marks start-step children; the image handler
			// above turns nodes into images via SelectFilingEnvironmentWF.
			node.setNodeImageId(1);
			node.setProcessDefinitionId(processDefinition.getId());
			CrossVector<ProcessStep> startSteps = processDefinition.getStartSteps();
			int startStepCount = startSteps.size();
			// A definition with no start steps stays closed, gets no step id and adds no height.
			if (startStepCount > 0) {
				ProcessStep firstStartStep = startSteps.elementAt(0);
				node.setOpen(true);
				// Height counts 25 px per definition with start steps plus 25 px per child step.
				// Example: one single-step definition and one with three steps give 25 + 25 + 75 =
				// 125 px.
				maxVisibleLines += 25;

				if (startStepCount > 1) {
					// Sort start steps
					Collections.sort(startSteps, (s1, s2) -> {

						if (s1 != null && s2 != null) {
							String bez1 = s1.getDisplayString();
							String bez2 = s2.getDisplayString();
							if (null != bez1 && null != bez2) {
								return bez1.toLowerCase().compareTo(bez2.toLowerCase());
							}
						}
						return 0;
					}
					 );

					node.setMultipleStartActivities(true);
					List<TreeNode> childNodes = new ArrayList<TreeNode>();
					for (int j = 0; j < startStepCount; j++) {
						maxVisibleLines += 25;
						ProcessStep startStep = startSteps.elementAt(j);
						String stepText = startStep.getDisplayString();
						ProcessDefinitionNode stepNode = new ProcessDefinitionNode();
						// Each child carries its definition's id plus its own step id, which is
						// all onOK needs.
						stepNode.setProcessDefinitionId(processDefinition.getId());
						stepNode.setProcessStepId(startStep.getId());
						stepNode.setNodeText(stepText);
						stepNode.setNodeImageId(2);
						childNodes.add(stepNode);
					}
					node.setChildNodes(childNodes);
				} else {
					// By default take the first start step as selected
					node.setProcessStepId(firstStartStep.getId());
				}
			}
		}

		// Höhe auf 200 Pixel begrenzen
		if (maxVisibleLines > 200) {
			// Example: nine single-step definitions give 225 px, which is capped to 200, and the
			// scroll panel handles the rest.
			maxVisibleLines = 200;
		}
		tree.init();
		
		ScrollPanel scrollPanel = new ScrollPanel(tree);
		scrollPanel.setSize("auto", maxVisibleLines + "px");
		getWorkPanel().add(scrollPanel);
		// Called only after the scroll panel is in the work panel, so the tree is part of what is
		// shown.
		super.show();
		
	}
	
	
	

}
