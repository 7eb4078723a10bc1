/*
 * Builds the navigation tree that lists work baskets and handles actions on its nodes. The
 * constructor installs an image handler that turns each node's image id into an image tagged with
 * a GUI resource id. It also registers a WorkBasketTreeClickListener holding this tree, and the
 * two context menus in this package reach the tree through that listener's tree field. Drag-over
 * text, label refreshes and tab lookup all find the WorkBasketObject through the item's
 * NavigationTreeNode user object. delegateWorkItems and assignTasks send work items or tasks to a
 * work basket through DelegateDialog or TaskActionsHelper.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.navigationbar.NavigationTree;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.DelegateDialog;
import com.sytavia.cube.client.workflow.dialogs.DelegateDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;

/**
 * Tree for the worklist
 */
public class WorkBasketNavigationTree extends NavigationTree {

	/**
	 * Shared image bundle, read from MainEntryPoint when the class initializes.
	 */
	static Images images = MainEntryPoint.get().getImages();
	/**
	 * Work basket list reached only through the getter and setter; null until setWorkBaskets is
	 * called.
	 */
	private CrossVector<WorkBasketObject> workBaskets = null;

	public WorkBasketNavigationTree() {
		
		// Set the tree image handler
		setTreeImageHandler(new TreeImageHandler() {
			@Override
			public Image getImage(TreeNode node) {
				// The node image id chooses both the base image and, in the switch below, the
				// resource id it is tagged with.
				int nodeId = node.getNodeImageId();

				Image nodeImage = GuiObjectHelper.getImage(nodeId)
						.createImageBackground(); // Get the image for
				// the node

				// Set the ImageID for the node
				String imageId = "";
				// Each case builds the resource id from a prefix chosen by the image id. The node
				// cases append the node's own GUI resource id, so two nodes of one kind get
				// distinct ids, while the root cases use the prefix alone.
				switch (nodeId) {

					case 613 :
						imageId = GUIResourceIDHelper.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_PERSONAL_ROOT();
						break;
					case 619 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_GROUP_ROOT();
						break;
					case 620 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs().LEFT_NAV_WORKBASKET_FOREIGN_ROOT();
						break;
						
					case 319 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_GROUP_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					case 313 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_PERSONAL_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					case 320 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_FOREIGN_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					case 510 :
						imageId = GUIResourceIDHelper.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_REPOSITORY_FILTER()
								+ node.getGUIResourceId();
						break;
					case 500 :
						imageId = GUIResourceIDHelper.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_TASK_FILTER()
								+ node.getGUIResourceId();
						break;
					case 520 :
						imageId = GUIResourceIDHelper.getGUIResourceIDs()
								.LEFT_NAV_WORKBASKET_PROCESSTYPE_FILTER()
								+ node.getGUIResourceId();
						break;
						
					// Paired ids share one branch. These put the CSB prefix before the personal
					// node prefix and the node's resource id.
					case 436 :
					case 486 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFTNAV_CSB_PREFIX()
								+ GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFT_NAV_WORKBASKET_PERSONAL_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					// This pair and the two that follow build the same id: CSB prefix, group node
					// prefix, node resource id.
					case 434 :
					case 484 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFTNAV_CSB_PREFIX()
								+ GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFT_NAV_WORKBASKET_GROUP_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					case 435 :
					case 485 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFTNAV_CSB_PREFIX()
								+ GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFT_NAV_WORKBASKET_GROUP_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					case 437 :
					case 487 :
						imageId = GUIResourceIDHelper
								.getGUIResourceIDs()
								.LEFTNAV_CSB_PREFIX()
								+ GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFT_NAV_WORKBASKET_GROUP_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					// CSB prefix, then the foreign node prefix, then the node's resource id.
					case 433 :
					case 483 :
						imageId = GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFTNAV_CSB_PREFIX()
								+ GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFT_NAV_WORKBASKET_FOREIGN_TREE_NODE_PREFIX()
								+ node.getGUIResourceId();
						break;
					// The CSB root cases join the CSB prefix with a root id and add no node
					// suffix.
					case 834 :
						imageId = GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFTNAV_CSB_PREFIX()
										+ GUIResourceIDHelper
												.getGUIResourceIDs()
												.LEFT_NAV_WORKBASKET_GROUP_ROOT();
						break;
					case 833 :
						imageId = GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFTNAV_CSB_PREFIX()
										+ GUIResourceIDHelper
												.getGUIResourceIDs()
												.LEFT_NAV_WORKBASKET_FOREIGN_ROOT();
						break;
					case 836 :
						imageId = GUIResourceIDHelper
										.getGUIResourceIDs()
										.LEFTNAV_CSB_PREFIX()
										+ GUIResourceIDHelper
												.getGUIResourceIDs()
												.LEFT_NAV_WORKBASKET_PERSONAL_ROOT();
						break;
				}
				
				// The id is attached before the image is returned, so every image this handler
				// makes carries the id chosen above.
				GUIResourceIDHelper.setImageId(nodeImage, imageId); // Set the image
				// ID

				return nodeImage; // Return the new image
			}
		});

		// Get notified whenever an item got clicked
		this.addTreeClickListener(new WorkBasketTreeClickListener(this));
	}

	@SuppressWarnings("nls")
	@Override
	public void onDragOver(BasicTreeItem item, DragOverInformation info) {
		// The superclass handling runs first. This method then overrides the drag-over text only
		// for the two drag types it recognizes.
		super.onDragOver(item, info);
		
		// Stays UNDEFINED's ordinal when there is no drag info or the drag carries no items.
		int dragAndDropAction = DragItemType.UNDEFINED.ordinal();
		
		// Check whether it's delegation or reassignment
		if (info.getDragItemInfo() != null) {

			for(int i = 0; i < info.getDragItemInfo().getDragItems().size(); i++) {
				DragItemInfo.DragItem dragItem = info.getDragItemInfo().getDragItems().getItem(i);
				// Only the first dragged item's type decides the action; later items are walked
				// but not read.
				if(i == 0) {
					dragAndDropAction = dragItem.getType().ordinal();
				}
			}
		}

		boolean isTaskDelegation = false;
		// Ordinal 4 selects the delegate tooltip and ordinal 30 the reassign tooltips. Any other
		// value leaves the text from the superclass in place.
		if(4 == dragAndDropAction) {
			isTaskDelegation = true;
		} else if (30 == dragAndDropAction) {
			isTaskDelegation = false;
		}
		
		if (isTaskDelegation) {
			WorkBasketObject wb = getWorkbasketObjectFromTreeItem(item);
			// Without a work basket or a display name, the text set by the superclass stays.
			if (wb != null && wb.getDisplayName() != null)
				info.setDragOverText(MessageFormat.format(Intl.getIntl().TXT_DROP_TOOLTIP_DELEGATE_WORKITEM(), wb.getDisplayName()));
		}
		else if (30 == dragAndDropAction) {
			
			WorkBasketObject wb = getWorkbasketObjectFromTreeItem(item);
			if (wb != null) {
				// The self-reassign text is set first as the default. For a non-personal basket
				// with a display name it is then replaced by the general reassign text. Example: a
				// personal basket shows the self text, while a group basket named "Team" shows the
				// reassign text with "Team".
				info.setDragOverText(MessageFormat.format(Intl.getIntl().TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF(), wb.getDisplayName()));
				
				if(!wb.isPersonal()) {
					
					if ( wb.getDisplayName() != null) {
						info.setDragOverText(MessageFormat.format(Intl.getIntl().TXT_DROP_TOOLTIP_REASSIGN_TASK(), wb.getDisplayName()));
					}
				}
			}
			
		}	 
		
	}
	
	/**
	 * Returns null unless the item's user object is a NavigationTreeNode whose item object is a
	 * WorkBasketObject; instanceof also rejects null values.
	 */
	private WorkBasketObject getWorkbasketObjectFromTreeItem(BasicTreeItem item) {
		WorkBasketObject wb = null;
		
		if (item.getUserObject() instanceof NavigationTreeNode) {
			NavigationTreeNode navNode = (NavigationTreeNode) item.getUserObject();
			if (navNode.getItemObject() instanceof WorkBasketObject) {
				wb = (WorkBasketObject)navNode.getItemObject();
			}
		}
		
		return wb;
	}

	/**
	 * Overridable label text that includes the basket's task counts, built by
	 * TooltipWorkBasketCount.
	 */
	protected String getNodeText(WorkBasketObject workBasket) {
		return TooltipWorkBasketCount.getWorkBasketTextWithCounts(workBasket);
	}

	/**
	 * @return the workBaskets
	 */
	public CrossVector<WorkBasketObject> getWorkBaskets() {
		return workBaskets;
	}

	/**
	 * @param workBaskets
	 *            the workBaskets to set
	 */
	public void setWorkBaskets(CrossVector<WorkBasketObject> workBaskets) {
		this.workBaskets = workBaskets;
	}

	/**
	 * Refreshes one node's label from the work basket that the workflow cache holds under the
	 * node's id. It returns early for a null node or when the cache has no workflow cache.
	 */
	public void updateCountForTreeNode(NavigationTreeNode treeNode) {
		ClientCache cache = MainEntryPoint.get().getCache();

		if (treeNode == null || cache.getWorkflowCache() == null) {
			return;
		}

		// The node id serves both as the work basket id for the cache lookup and as the key for
		// finding the tree item.
		String workBasketId = treeNode.getNodeId();
		WorkBasketObject workBasket = cache.getWorkflowCache().getWorkBasketWithId(workBasketId);
		BasicTreeItem treeItem = searchTreeItem(workBasketId);

		String label = getNodeText(workBasket);

		// instanceof fails for a null search result, so no label is set when no item is found.
		if (treeItem instanceof BasicTreeItem) {
			treeItem.setTreeLabelText(label);
		}

	}

	/**
	 * Nodes are rendered as an infinite tree, and isInitializeInfiniteTreeOnLoad below keeps it
	 * from being initialized when the tree loads.
	 */
	@Override
	public TreeRenderingMode getRenderingMode() {
		return TreeRenderingMode.INFINITE_TREE;
	}

	@Override
	public boolean isInitializeInfiniteTreeOnLoad() {
		return false;
	}

	/**
	 * Delegates the given work items to one receiver. It fills a DelegateDialog's view in code and
	 * hands the dialog to WFDialogManager.executeDialogOnOK, and the outcome arrives in
	 * handleResult.
	 */
	final void delegateWorkItems(String receiverId, CrossVector<String> workItemIds) {
		DelegateDialog dialog = new DelegateDialog(null) {
			@Override
			public void handleResult(CubeDialogState state) {
				// Errors in the result view are shown first. The tabs of the affected work items
				// are closed only when the view asks for a refresh.
				if (state instanceof DelegateDialogView) {
					DelegateDialogView resultView = (DelegateDialogView) state;
					ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), resultView.getErrors().getErrors());
					if (resultView.isRefresh()) {
						WFDialogManager.closeWorkItemTabsIfOpen(resultView.getWorkItemIds(), state);
					}
				}
			}
		};

		// The view is created and set on the dialog before its receivers, work item ids and info
		// text are filled in.
		DelegateDialogView view = new DelegateDialogView();
		view.setAddSubsequentReceivers(true);
		dialog.setState(view);
		// One receiver per call: the target id is appended to the view's delegate receiver list.
		view.getReceiversForDelegate().add(receiverId);
		view.setWorkItemIds(workItemIds);
		view.setInfoText("");
		WFDialogManager.executeDialogOnOK(dialog);
	}

	/**
	 * Assigns the given tasks to a work basket. It shows the wait indicator, builds a transfer
	 * object for the current subsession and the given tab session, and describes the basket as a
	 * TaskReceiver of WORKBASKET object and receiver type for TaskActionsHelper.
	 */
	final void assignTasks(final WorkBasketObject workBasket,
			final CrossVector<String> taskIds,final String tabSession) {
		MainEntryPoint.showPleaseWait(0);
		
		BpmTransferObject bpmTransferObject = new BpmTransferObject();
		bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));
		bpmTransferObject.setTaskIds(taskIds);
		bpmTransferObject.setFromList(true);
		bpmTransferObject.setTabSession(tabSession);

		TaskReceiver receiver = new TaskReceiver();
		// The receiver carries the basket's display name and id, taken from the basket at call
		// time.
		receiver.setReceiverDisplayName(workBasket.getDisplayName());
		receiver.setReceiverId(workBasket.getId());
		receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.WORKBASKET);
		receiver.setReceiverType(TaskReceiver.TaskReceiverType.WORKBASKET);

		TaskActionsHelper.assignTasks(bpmTransferObject, receiver, false, new ArrayList<>());

	}
	
	/**
	 * Resolves the tab for a tree item. Returns null when the item's user object is not a
	 * navigation node holding a WorkBasketObject.
	 */
	final CubeTab getTab(BasicTreeItem item) {
		if (item.getUserObject() instanceof NavigationTreeNode) {

			NavigationTreeNode navNode = (NavigationTreeNode) item.getUserObject();

			if (navNode.getItemObject() instanceof WorkBasketObject) {

				WorkBasketObject workBasket = (WorkBasketObject) navNode
						.getItemObject();
				
				// Applies only to BPM-service baskets when the cache reports BPM support. The node
				// id is looked up in the basket's filter tree, and the match is stored on the
				// WorkBasketObject itself before the tab is fetched, so the tab is obtained with
				// that filter node selected.
				if (MainEntryPoint.get().getCache().isBpmSupported()
						&& WorkflowServerType.BPMSERVICE.equals(workBasket
								.getWorkflowType())) {
					// We must take the selected subtree and register it in the workBasket object
					WorkBasketFilterTreeNode wfn = workBasket.getFilterTreeNode().getFilterTreeNodeById(navNode.getNodeId());
					// An id with no filter node leaves the basket's earlier selection unchanged.
					if (wfn != null) {
						workBasket.setSelectedFilterTreeNode(wfn);
					}
				}

				return WorkbasketTab.getWorkBasketTab(workBasket);
			}
		}
		
		return null;
	}

	/**
	 * Relabels the node only when its work basket id equals workBasketId, and workBasketTasksCount
	 * chooses the counted label over the bare display name. Example: for a node of basket "A" with
	 * id "A", true gives getNodeText's label and false just the display name; for id "B" nothing
	 * changes.
	 */
	public void modifyAccess(NavigationTreeNode treeNode, String workBasketId, boolean workBasketTasksCount) {
		if ((null != treeNode)
				&& (treeNode.getItemObject() != null)
				&& (treeNode.getItemObject() instanceof WorkBasketObject)) {
			WorkBasketObject workBasket = (WorkBasketObject) treeNode
					.getItemObject();
			String workBasketIdTreeNode = workBasket.getId();
			if ((null != workBasketIdTreeNode)) {
				if (workBasketIdTreeNode.equals(workBasketId)) {
					BasicTreeItem treeItem = searchTreeItem(workBasketId);
					String label;
					if (workBasketTasksCount) {
						label = getNodeText(workBasket);
					}
					else {
						label = workBasket.getDisplayName();
					}

					if (treeItem instanceof BasicTreeItem) {
						treeItem.setTreeLabelText(label);
					}
				}
			}
		}
	}
	
}
