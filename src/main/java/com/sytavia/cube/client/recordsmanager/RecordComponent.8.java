package com.sytavia.cube.client.recordsmanager;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.audittrail.ReferenceObjectOpener;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.scripting.CustomQuickFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation, HasInformationTransferObject, HasNavigation, IsDestroyable
{
	public enum SubTabSelection implements IsCubeSerializable
	{
		KEEP_SAME_SELECTION, SELECT_DEFAULT_GRID_TAB, SELECT_COVER_TAB, SELECT_DOC_TAB, SELECT_GLOBAL_DOC_TAB, SELECT_DYN_DOC_TAB, SELECT_WI_TAB,
		SELECT_DYN_WI_TAB, SELECT_URL_TAB, SELECT_ATTRIBUTE_TAB, SELECT_ACTIVE_X_TAB
	}

	private String tabSessionName = "";
	private String folderId = "";
	private String displayedNode = "";

	private RecordTreeRoot recordTreeRoot = null;

	private RecordState recordState = null;
	private RecordRibbon recordRibbon = null;
	private NavigationTabInfo tabinfo = RecordRibbon.init(this);
	private AuditTrail auditTrail = null;
	private LinksListTab linksList = null;
	private LinksListTab referencesList = null;

	private NotificationDocumentDisplayTab notificationTab = null;
	private DashboardTab<RecordDashboardTabContext> dashboardTab = null;

	private RecordView view;
	private String openNodeId;

	private ArchiveFolderClass archiveFolderClass = null;

	private RecordComponentTab parentTab = null;

	String subSessionName;

	private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;

	private WorkitemTab workItemTab;

	private String currentAction = null;

	protected InformationTransferObjects nodeInformationTransferObjects = new InformationTransferObjects();

	protected InformationTransferObject informationTransferObjectForSelectedNode = null;

	protected boolean displayContextMenuAfterCallingInformationTransferObject = false;

	private FeedsPanel feedsPanel;

	private CommentTab commentTab;

	private void showStandartNodeRights(final RecordNode node)
	{
		// A null folder id or null node means no rights dialog is opened and no request is sent.
		if (this.getFolderId() == null || node == null)
		{ /* Folder not selected => no rights */
			return;
		}
		final int objectType = 3;

		MainEntryPoint.showPleaseWait(0);
		// The wait indicator shown above is hidden in onSuccessed even when the server returns no
		// security object.
		AsyncRecordCallback<NodeSecurityObject> callback = new AsyncRecordCallback<NodeSecurityObject>(this)
		{
			@Override
			public void onSuccessed(NodeSecurityObject securityObject)
			{
				if (securityObject != null)
				{
					RightsDialog dialog;
					// The editable dialog (mode 0) is used only for a locked record with no folder
					// definition and a node type other than 1, 2, 4, 6, 8 or 9; every other case
					// gets mode 2 with no commit handler.
					if (recordState.isLocked() && !securityObject.hasFolderDefinition() && node.getNodeType() != 6 && node.getNodeType() != 9
							&& node.getNodeType() != 1 && node.getNodeType() != 2 && node.getNodeType() != 4 && node.getNodeType() != 8)
					{
						dialog = new RightsDialog(0, tabSessionName);
						dialog.setRightsChangesCommittedHandler(new ExecuteHandler()
						{

							@Override
							public void execute()
							{
								// Clearing the cached transfer objects makes the next access fetch
								// them again, so changed rights show up in node information.
								if (nodeInformationTransferObjects == null)
								{
									return;
								}
								nodeInformationTransferObjects.clear();
								// in parallel mode the row is redrawn by selecting the node again
								if (getView() != null && getView().isParallelMode())
								{
									// Selecting the same node again with KEEP_SAME_SELECTION
									// redraws the grid row in parallel mode without switching the
									// visible sub tab.
									getRecordTree().setTreeItemSelected(node, SubTabSelection.KEEP_SAME_SELECTION);
								}
							}
						});
					}
					else
					{
						dialog = new RightsDialog(2, tabSessionName);
					}
					dialog.setSecurityObject(securityObject);
				}
				MainEntryPoint.hidePleaseWait();
			}
		};

		// The request always uses the record folder id, not the node id, and passes an empty
		// string as the first argument.
		RecordActionsHelper.getService().getNodeSecurityObject(folderId, "", objectType, tabSessionName,
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), callback);
	}

	private void updateToolbar(RecordView view)
	{
		// Does nothing until a view with a ribbon state and a ribbon exist, so it is safe to call
		// before the ribbon is built.
		if (view == null || view.getRibbonState() == null || recordRibbon == null)
		{
			return;
		}

		recordRibbon.setRibbonState(view.getRibbonState());
		// set the state of all buttons
		// in the toolbar
		recordRibbon.refresh();
		// Unlike updateRibbonCustomIconsOnly, this also refreshes the lock state and the show or
		// hide empty nodes setting.
		recordRibbon.refreshLockState();
		recordRibbon.updateShowHideEmptyNodes();
	}

	/**
	 * Lighter variant of updateToolbar that pushes the view's ribbon state and refreshes the
	 * buttons without touching the lock state or empty node handling.
	 */
	public void updateRibbonCustomIconsOnly(RecordView view)
	{
		if (view == null || view.getRibbonState() == null || recordRibbon == null)
		{
			return;
		}
		recordRibbon.setRibbonState(view.getRibbonState());
		// set the state of all buttons
		// in the toolbar
		recordRibbon.refresh();
	}

	public void setAuditTrail(AuditTrail auditTrail)
	{
		this.auditTrail = auditTrail;
	}

	public AuditTrail getAuditTrail()
	{
		return this.auditTrail;
	}

	/**
	 * @param linksList the linksList to set
	 */
	public void setLinksList(LinksListTab linksList)
	{
		this.linksList = linksList;
	}

	/**
	 * @return the linksList
	 */
	public LinksListTab getLinksList()
	{
		return this.linksList;
	}

	public void setReferencesList(LinksListTab referencesList)
	{
		this.referencesList = referencesList;
	}

	public LinksListTab getReferencesList()
	{
		return this.referencesList;
	}

	public NotificationDocumentDisplayTab getNotificationTab()
	{
		return this.notificationTab;
	}

	public void setNotificationTab(NotificationDocumentDisplayTab notificationTab)
	{
		this.notificationTab = notificationTab;
	}

	public void setDashboardTab(DashboardTab<RecordDashboardTabContext> dashboardTab)
	{
		this.dashboardTab = dashboardTab;
	}

	public void selectRelationShip(final String nodeId, List<Relationship> relationShip)
	{
		RecordActionsHelper.getService().getTreeContainerForRelationShip("", MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
				getTabSessionName(), nodeId, relationShip, new AsyncRecordCallback<TreeContainer>(this)
				{
					@Override
					public void onSuccessed(TreeContainer treeContainer)
					{
						if (treeContainer != null)
						{
							if (parentTab != null)
							{
								parentTab.select();
							}

							// Runs before incrementalUpdate so the check sees the container
							// exactly as the server sent it.
							RecordComponent.this.checkPreselectedElementExistance(nodeId, relationShip, treeContainer);

							getRecordTree().incrementalUpdate(treeContainer);
							getRecordTree().openAndActivateNode(nodeId);
						}
					}
				});
	}

	/**
	 * Shows the missing relation dialog when a preselected relationship asked for it. If the node
	 * is found, only its relationships with a null or empty type are passed; if not, a dialog
	 * without a list is shown when any requested relationship asked for it.
	 */
	private void checkPreselectedElementExistance(String nodeId, List<Relationship> relationShip, TreeContainer treeContainer)
	{
		// step 1, get the RecordNode for nodeId
		TreeNode treeNode = getTreeNodeFromTreeContainer(nodeId, treeContainer);

		// step 2, collect the relationships that have no type
		if (treeNode instanceof RecordNode)
		{
			RecordNode recordNode = (RecordNode) treeNode;
			List<Relationship> relationShipWithoutType = new ArrayList<Relationship>();
			for (Relationship relationship : recordNode.getPreSelectedRelationships())
			{
				if (relationship.isShowDialogForMissingRelation() && (relationship.getType() == null || relationship.getType().isEmpty()))
				{
					relationShipWithoutType.add(relationship);
				}
			}
			if (!relationShipWithoutType.isEmpty())
			{
				ReferenceObjectOpener.showDialog(relationShipWithoutType);
			}
		}
		else
		{
			boolean showMessage = false;
			// The node was not in the container, so the relationships given by the caller are
			// checked instead.
			for (Relationship relationship : relationShip)
			{
				if (relationship.isShowDialogForMissingRelation())
				{
					showMessage = true;
				}
			}
			if (showMessage)
			{
				ReferenceObjectOpener.showDialog(null);
			}
		}
	}

	private TreeNode getTreeNodeFromTreeContainer(String nodeId, TreeContainer treeContainer)
	{
		return getTreeNode(nodeId, treeContainer.getTreeNodes());
	}

	/**
	 * Depth first search through the nodes and their children; returns the first node whose id
	 * matches, or null when the id is null or empty or not found.
	 */
	private TreeNode getTreeNode(String nodeId, List<TreeNode> nodes)
	{
		if (nodeId == null || nodeId.isEmpty())
		{
			return null;
		}
		for (TreeNode node : nodes)
		{
			if (node.getNodeId().equals(nodeId))
			{
				return node;
			}
			if (node.hasChild())
			{
				TreeNode treeNod = getTreeNode(nodeId, node.getChildNodes());
				if (treeNod != null)
				{
					return treeNod;
				}
			}
		}
		return null;
	}

	/*
	 * Opens the url in a new window; urls that are not http or https get a
	 * file prefix
	 */
	public static boolean openUrlFromUrlList(String url)
	{
		String resultingUrl = url;
		if (!(resultingUrl.startsWith("http://") || resultingUrl.startsWith("https://")))
		{
			String prefix = "file://";
			String prefixAlternate = "file:///";
			if (resultingUrl.startsWith(prefixAlternate))
			{
				resultingUrl = resultingUrl.replace(prefixAlternate, "");
			}
			else if (resultingUrl.startsWith(prefix))
			{
				resultingUrl = resultingUrl.replace(prefix, "");
			}

			String usePrefix = prefixAlternate;
			if (BrowserHelper.isIE())
			{
				// IE uses 2 slashes
				usePrefix = prefix;
			}

			resultingUrl = usePrefix + resultingUrl;
		}
		CubeDOM.openWindowAndFocus(resultingUrl, "_blank", "scrollbars=yes,status=yes,location=no,menubar=no,toolbar=no,resizable=yes");

		// Always returns false, whatever the url.
		return false;
	}

	/**
	 * @return the view displayed in the recordComponent (when parallel mode, RecordCompoent is not the child of the RecordTab but represents the parallelPanel for the Grid.
	 */
	public RecordView getView()
	{
		return view;
	}

	public void setView(RecordView view)
	{
		this.view = view;
	}

	public void clear()
	{
		// displayedNode is set to null here, while the field starts as an empty string.
		displayedNode = null;
		recordTreeRoot = null;
		if (this.nodeInformationTransferObjects != null)
		{
			this.nodeInformationTransferObjects.clear();
		}
		this.informationTransferObjectForSelectedNode = null;
		hideGridTabs();

	}

	public void onTabClear()
	{
		if (this.feedsPanel != null)
		{
			this.feedsPanel.clear();
		}
		if (commentTab != null)
		{
			commentTab.clear();
		}

	}

	public void onLeftColumnAction(ColumnObject columnObject, int elementId, String elementNodeId)
	{
		renameAttribute(columnObject.getTitle(), elementId, elementNodeId);
	}

	/* move */
	public void moveNode(final TreeNode nodeToDrop, final RecordNode nodeDropOn)
	{

		RecordActionsHelper.getService().moveNode(nodeToDrop, nodeDropOn,
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), new AsyncRecordCallback<Boolean>(this)
				{
					@Override
					public void onSuccessed(Boolean result)
					{
						if (result)
						{
							/*
							 * the node has been moved on the server --> do the move at client side
							 */
							final String nodeId = ((RecordNode) nodeToDrop).getNodeId();
							// The tree is changed on the client only after the server confirms the
							// move; when the node is not in the client tree, nothing is changed.
							TreeItem child = getRecordTree().searchTreeItem(nodeId);

							if (child != null)
							{
								// refreshTreeNode and remove treeItem
								TreeItem parentTreeItem = child.getParentItem();
								// The old parent is regenerated from the server so its data no
								// longer counts the moved child.
								updateTreeNode(parentTreeItem, null);
								// The item is detached and attached again under the target, so its
								// open subtree is kept rather than reloaded.
								child.remove();
								TreeItem target = getRecordTree().searchTreeItem(nodeDropOn.getNodeId());
								if (target != null)
								{
									target.addItem(child);

									/* we need to reset active row */

									clearInformationTransferObjectRecursive(nodeInformationTransferObjects, child, null);
									// refresh the selected Node if it is in
									// the moved child tree
									if (getSelectedRecordNode() != null && nodeId.equals(getSelectedRecordNode().getNodeId()))
									{
										// openNode reactivates the selected node so its content
										// matches the new position.
										openNode(nodeId);
									}
								}
								// view is not null checked here, unlike in getView callers
								// elsewhere.
								if (view.isParallelMode())
								{
									/*
									 * the location of the record has changed, so the grid row is refreshed
									 */
									GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject().getParentTabSession(), getFolderId());

								}
							}
						}
					}
				});
	}

	public void refreshSelectedNode(String nodeId, final CubeHandler handler)
	{
		// When the item is not in the client tree, updateTreeNode does nothing and the handler is
		// never called.
		final TreeItem parent = getRecordTree().searchTreeItem(nodeId);
		updateTreeNode(parent, new CubeHandler()
		{

			@Override
			public void execute()
			{
				// redraw the row in case of parallel mode
				getRecordTree().setTreeItemSelected(getSelectedRecordNode(), SubTabSelection.KEEP_SAME_SELECTION);

				if (handler != null)
				{
					handler.executeHandler();
				}
			}
		});
	}

	public void updateTreeNode(final TreeItem parent, final CubeHandler handler)
	{
		if (parent != null)
		{
			// The tree item's user object must be a RecordNode, otherwise this cast fails.
			RecordNode parentNode = (RecordNode) parent.getUserObject();
			String elementNodeId = parentNode.getNodeId();
			AsyncRecordCallback<RecordNode> callback = new AsyncRecordCallback<RecordNode>(this)
			{
				@Override
				public void onSuccessed(RecordNode result)
				{
					// The regenerated node replaces the user object, so other code holding the old
					// RecordNode keeps the stale one.
					parent.setUserObject(result);
					if (handler != null)
					{
						handler.executeHandler();
					}
				}

			};
			RecordActionsHelper.getService().regenerateNode(subSessionName, tabSessionName, elementNodeId, callback);
		}
	}

	/*
	 * Rights methods
	 */
	public boolean canShowElements(RecordNode recordNode)
	{
		return hasNodeRight(recordNode, "showNodeElements");
	}

	public boolean canDragThisNode(RecordNode recordNode)
	{
		// A node that is still loading cannot be dragged or used as a drop target.
		return hasNodeRight(recordNode, "moveNode") && !isNodeLoading(recordNode);
	}

	public boolean canDropANodeToThisNode(RecordNode recordNode)

	{
		return hasNodeRight(recordNode, "ID_FolderAddNode") && !isNodeLoading(recordNode);
	}

	public boolean canMoveAElementFromThisNode(RecordNode recordNode)
	{
		return hasNodeRight(recordNode, "moveNodeElement");
	}

	/*
	 * scripting method
	 */
	public void openNode(final String nodeId)
	{
		// Null or empty ids are ignored and no request is sent.
		if (nodeId == null || "".equals(nodeId))
		{
			return;
		}
		/*
		 * step 1, search if the tree node exists in tree in client
		 */
		// if not, the server builds the tree down to the node and
		// the client is updated incrementally
		final TreeItem child = getRecordTree().searchTreeItem(nodeId);

		if (child != null)
		{
			/*
			 * activate node if it exists
			 */
			if (parentTab != null)
			{
				parentTab.select();
			}
			getRecordTree().openAndActivateNode(nodeId);

		}
		else
		{
			// The node is not loaded in the client, so the server builds the branch down to it and
			// the tree is merged incrementally before the node is activated.
			RecordActionsHelper.getService().getTreeContainerForNode("", MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
					getTabSessionName(), nodeId, new AsyncRecordCallback<TreeContainer>(this)
					{
						@Override
						public void onSuccessed(TreeContainer treeContainer)
						{

							if (treeContainer != null)
							{
								if (parentTab != null)
								{
									parentTab.select();
								}
								getRecordTree().incrementalUpdate(treeContainer);
								getRecordTree().openAndActivateNode(nodeId);
							}
						}
					});
		}
	}

	public void openFilingTabFromScripting(final CustomTab customTab)
	{
		// Only the first matching branch runs: the quick filing check comes before the type
		// checks, and type 3 or a process tab creates a process. Other types do nothing.
		if (customTab != null)
		{
			RecordNode selectedNode = getSelectedRecordNode();

			if (customTab instanceof CustomQuickFilingTab)
			{
				openQuickFilingDocumentInRecordFromScripting(selectedNode, customTab);
			}
			else if (customTab.getType() == 2)
			{
				archiveDocumentInRecord(selectedNode, customTab, false, false);
			}
			else if (customTab.getType() == 3 || customTab.isProcess())
			{
				createProcessInRecord(selectedNode, customTab);
			}
			else if (customTab.getType() == 6)
			{
				archiveRecordInRecord(selectedNode, customTab);
			}
		}
	}

	public void addDynamicDocumentList(final String dynamicDocumentListGuid, final RecordNode parentNode)
	{

		RecordActionsHelper.getService().getDynamicDocumentListProperties(dynamicDocumentListGuid, parentNode.getNodeId(), getTabSessionName(),
				subSessionName, new RecordComponentClosure48(this, this, dynamicDocumentListGuid, parentNode));

	}

	public void addDynamicWorkflowList(final String dynamicWorkflowListGuid, final RecordNode parentNode)
	{

		RecordActionsHelper.getService().getDynamicWorkflowListProperties(dynamicWorkflowListGuid, parentNode.getNodeId(), getTabSessionName(),
				subSessionName, new RecordComponentClosure49(this, this, parentNode));
	}

	private void showNodeSettings(final RecordNode node)
	{
		if (RecordNode.isLocalDynamicDocumentNode(node))
		{
			RecordActionsHelper.getService().getDynamicDocumentListProperties(node.getNodeId(), getTabSessionName(), subSessionName,
					new RecordComponentClosure50(this, this, node));
		}
		else if (RecordNode.isLocalDynamicWorkflowNode(node))
		{
			RecordActionsHelper.getService().getDynamicWorkflowListProperties(node.getNodeId(), getTabSessionName(), subSessionName,
					new RecordComponentClosure51(this, this, node));
		}
	}

	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements()
	{
		// The selected node's ribbon elements are merged only while the parent tab is selected.
		// Entries from this component's own map are added last, so they win on duplicate keys.
		if (this.informationTransferObjectForSelectedNode != null && this.getParentTab() != null && this.getParentTab().isTabSelected())
		{
			Map<String, ArrayList<ICubeRibbonElement>> rts = new HashMap<String, ArrayList<ICubeRibbonElement>>();
			rts.putAll(this.informationTransferObjectForSelectedNode.getModifiedRibbonElements());
			if (modifiedRibbonElements != null)
			{
				rts.putAll(modifiedRibbonElements);
			}
			return rts;
		}
		else
		{
			// May return null, and may return the stored map itself rather than a copy.
			return modifiedRibbonElements;
		}
	}

	public void setModifiedRibbonElements(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements)
	{
		this.modifiedRibbonElements = modifiedRibbonElements;
	}

	public NavigationTabInfo getNavigationTabInfo()
	{
		return tabinfo;
	}

	public WorkitemTab getWorkItemTab()
	{
		return workItemTab;
	}

	public void setDisplayingContextMenuAfterCallingInformationTransferObject()
	{
		this.displayContextMenuAfterCallingInformationTransferObject = true;
	}

	/* Removes the InformationTransferObjects of the item and all of its descendants; returns true if nodeIdToKeep is one of their node ids */
	public static boolean clearInformationTransferObjectRecursive(InformationTransferObjects nodeInformationTransferObjects, TreeItem nodeToOpen, String nodeIdToKeep)
	{
		boolean isIdFound = false;

		// Only items whose user object is a TreeNode have an entry to remove; their children are
		// still visited.
		if (nodeToOpen.getUserObject() instanceof TreeNode)
		{
			String nodeId = ((TreeNode) nodeToOpen.getUserObject()).getNodeId();
			if (nodeIdToKeep != null && nodeIdToKeep.equals(nodeId))
			{
				isIdFound = true;
			}
			nodeInformationTransferObjects.remove(nodeId);

		}

		int childCount = nodeToOpen.getChildCount();
		if (childCount > 0)
		{
			// Every child is visited even after a match, so the whole subtree is always cleared.
			for (int i = 0; i < childCount; i++)
			{
				if (clearInformationTransferObjectRecursive(nodeInformationTransferObjects, nodeToOpen.getChild(i), nodeIdToKeep))
				{
					isIdFound = true;

				}
			}
		}

		return isIdFound;

	}

	public String getCurrentAction()
	{
		return currentAction;
	}

	/*
	 * The following static functions look up a record tab by its name and
	 * forward the call to its record component
	 */

	public static void deleteRecordDocumentReference(String documentId, String referenceType, String recordTabName)
	{
		if (recordTabName != null)
		{
			CubeTab tab = CubeTab.getCubeTab(recordTabName);
			if (tab instanceof RecordTab)
			{
				RecordTab recordTab = (RecordTab) tab;
				if (recordTab.getRecordComponent() != null)
				{
					recordTab.getRecordComponent().deleteDocumentReferences(documentId, referenceType);
				}
			}
			else if (tab instanceof RecordComponentTab)
			{
				RecordComponentTab recordComponentTab = (RecordComponentTab) tab;
				if (recordComponentTab.getRecordComponent() != null)
				{
					recordComponentTab.getRecordComponent().deleteDocumentReferences(documentId, referenceType);
				}
			}
		}

	}

	public static void renameAttribute(String titleString, int widgetId, String type, String recordTabName)
	{
		if (recordTabName != null)
		{
			CubeTab tab = CubeTab.getCubeTab(recordTabName);
			if (tab instanceof RecordTab)
			{
				RecordTab recordTab = (RecordTab) tab;
				if (recordTab.getRecordComponent() != null)
				{
					recordTab.getRecordComponent().renameAttribute(titleString, widgetId, type);
				}

			}
			else if (tab instanceof RecordComponentTab)
			{
				RecordComponentTab recordComponentTab = (RecordComponentTab) tab;
				if (recordComponentTab.getRecordComponent() != null)
				{
					recordComponentTab.getRecordComponent().renameAttribute(titleString, widgetId, type);
				}
			}
		}

	}

	public static void updateRecordAttribute(String attributeName, String docId, String recordTabName, int widgetId)
	{
		if (recordTabName != null)
		{
			CubeTab tab = CubeTab.getCubeTab(recordTabName);
			if (tab instanceof RecordComponentTab)
			{
				RecordComponentTab recordComponentTab = (RecordComponentTab) tab;
				if (recordComponentTab.getRecordComponent() != null)
				{
					recordComponentTab.getRecordComponent().updateAttribute(attributeName, docId, widgetId);
				}
			}
			else if (tab instanceof RecordTab)
			{
				RecordTab recordTab = (RecordTab) tab;
				if (recordTab.getRecordComponent() != null)
				{
					recordTab.getRecordComponent().updateAttribute(attributeName, docId, widgetId);
				}
			}
		}
	}

	public boolean canSendReferenz()
	{
		// Sending a reference needs a view, the send document link menu right, and no archive
		// folder class.
		return (view != null && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canSendDocumentLink() && archiveFolderClass == null);
	}

	public void deselectSelectedNode()
	{
		this.openNodeId = null;
		this.displayedNode = null;
		this.hideGridTabs();
		// The cover tab is selected only when the view has controls to show.
		if (view.getControlsTransferObject() != null)
		{
			this.selectCoverTab();
		}
		this.getRecordRibbon().changeState(8);
	}

}
