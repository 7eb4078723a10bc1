/*
 * Shows one directory as a workspace tab, with a tree of its nodes on the left of a split panel
 * and, on the right, a hideable panel that holds an optional quick-search view above a document
 * result grid. The static showDirectory methods either load the directory through the directory
 * service and refresh the navigation tree, reuse an already open tab and select a node in it, or
 * build a new tab. selectNode is the central path: it records the current node, rewrites the grid
 * parameters in the shared params map, creates the grid and result component the first time one is
 * needed, and updates the ribbon. The grid's post-load callback, handleOnGridLoaded, then pushes
 * the grid state into the result component, toolbar and ribbon and hides the wait overlay. While
 * loaded, the tab registers itself with its root tree item and supplies one lazily created drop
 * listener for element drops and file drops.
 */
package com.sytavia.cube.client.directory;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryQuickSearchNode;
import com.sytavia.cube.client.directory.ribbon.DirectoryRibbon;
import com.sytavia.cube.client.directory.subTabs.DirectoryDocumentListActionHandler;
import com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.IDropFileListener;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoriesNode;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryBasicTree;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeOnTab;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.CubeHideablePanel;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Main Smart View of a directory. Contains the navigation tree and the SmartGrid (DocumentList)
 */
public class DirectoryTab extends ResultTab
{
	/**
	 * Becomes true on the first onShow after a node has been selected. After that, onShow handles
	 * pending refreshes and resizes, and selectNode shows the wait overlay again for list loads.
	 */
	private boolean bInited = false;

	CubeDirectory directory;

	private CubeHorizontalSplitPanel mainPanel = new CubeHorizontalSplitPanel();

	/**
	 * Currently selected node. It is null before the first selection and, briefly, inside
	 * reSelectCurrentNode, so that the same node passes the equality check in selectNode.
	 */
	CubeDirectoryNode node;
	/**
	 * Created once, on the first accepted selectNode call, through DirectoryRibbon.init;
	 * getDirectoryRibbon caches the ribbon instance it holds.
	 */
	private NavigationTabInfo ribbon = null;

	/**
	 * Ancestor of the item the tab was opened from, found by the walk in the constructor; used to
	 * register this tab and to look up node items for drop checks.
	 */
	private CubeDirectoryTreeItem directoryRootItem = null;
	private CubeDirectoryTreeOnTab tree = null;
	/**
	 * Created by createResultGridAndComponant the first time a selected node needs a result list;
	 * it stays null while only nodes without a list have been selected.
	 */
	SmartResultGridWithDocPreview table = null;

	CubeHideablePanel rightPanel = new CubeHideablePanel();
	/**
	 * Holds the result component and, at index 0, the quick search view when one is shown;
	 * showQuickSearch relies on the widget count to tell these cases apart.
	 */
	CubeVerticalDivPanel rightContentPanel = new CubeVerticalDivPanel();

	NodeQuickSearchView quickSearchView = null;
	
	/**
	 * These three flags store the visibility last computed in selectNode; updateResultDlgState
	 * hands them to the ribbon again after every grid load.
	 */
	boolean isDynamicSettingsVisible = false;
	boolean isResultListVisible = false;
	boolean isRemoveDocReferenceVisible = false;

	/**
	 * Request parameters handed to the grid when it is built: "dir" is set once in the
	 * constructor, while "nodeid" and "preselect" are rewritten by buildInitialResultList on each
	 * selection that shows a list.
	 */
	Map<String, String> params = new HashMap<String, String>();
	  
	/**
	 * Navigation tree item matching the current node, looked up in selectNode to update breadcrumb
	 * visibility.
	 */
	CubeDirectoryTreeItem checkItemBreadCrumb = null;
	/**
	 * Recomputed on every accepted selection; a non-empty value forces a result list and makes
	 * showQuickSearch insert the quick search view.
	 */
	String currentQuickSearchId = null;
	/**
	 * Reset to false each time showQuickSearch runs.
	 */
	boolean isQuickSearchPerformed = false;
	
	DirectoryRibbon directoryRibbon = null;
	/** Set if a refresh was requested while hidden; the refresh is then done as soon as the tab is shown again */
	private boolean refreshNodeOnDisplay;
	
	private DropListener dropListener = null;

	/**
	 * One-shot flag that lets the next selectNode call select the current node again; it is
	 * cleared as soon as a selection passes the guard.
	 */
	private boolean isAllowedToSelectSameNodeAgain = false;

	/**
	 * Information object passed with the last accepted selection; reSelectCurrentNode passes it
	 * again.
	 */
	private InformationTransferObject currentInformationTransferObject = null;
	
	/**
	 * @param dir the directory to show
	 * @param fromItem tree item the tab is opened from, used to find the root item
	 * @param node the node to show
	 * @param showTree whether the tree is shown
	 * @param information the information transfer object
	 */
	protected DirectoryTab(CubeDirectory dir, CubeDirectoryTreeItem fromItem, CubeDirectoryNode node, boolean showTree, InformationTransferObject information)
	{
		// The overlay has no timeout; it is hidden later, either by selectNode for a node without
		// a list or by handleOnGridLoaded once the grid has loaded.
		MainEntryPoint.showPleaseWaitWithoutTimeout();
		directory = dir;
		
		this.params.put("dir", dir.getId());

		// Walks up from fromItem and stops at the ancestor whose parent has no parent. For a chain
		// A > B > C opened from C, the walk ends with B, and B becomes the root item if it is a
		// CubeDirectoryTreeItem.
		TreeItem check = fromItem;
		if (check != null)
		{
			TreeItem parent = check.getParentItem();
			while (null != parent.getParentItem())
			{
				check  = parent;
				parent = check.getParentItem();
			}
			if (check instanceof CubeDirectoryTreeItem)
			{
				directoryRootItem = (CubeDirectoryTreeItem)check;
				setDirectoryTabBrideForRootItem(this);
			}
		}
		
		// The tree is built before the panel is set as the widget, because showTree and the drop
		// listener use the tree field.
		initTree();
		
		enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.DIRECTORY);

		setWidget(mainPanel);

		// Every split panel resize is forwarded as a height change so the result component can lay
		// itself out again.
		mainPanel.setResizeHandler(event -> {onResize(ResizeListener.RESIZELISTENER_HEIGHT_CHANGE); });
		mainPanel.setRightWidget(rightPanel);
		mainPanel.setSplitPosition("20%");
		showTree(showTree);
	}
	/**
	 * needs to be called from different sources. Single Point
	 * @param id directory id
	 */
	static public void showDirectory(String id){
		// Uses no node, no information object and the default sub-session name from the cache.
		showDirectory(id, null, null, MainEntryPoint.get().getCache().getSubSessionName(null));
	}

	public static void showDirectory(String id, String nodeId, String informationObjectId, String subSessionName)
	{
		//First the navigation tree must be loaded.
		if (MainEntryPoint.get().getShortcuts() != null)
			loadDirectory(id, nodeId, informationObjectId, subSessionName);
		else
		{
			ExceptionDialog.showError(Intl.getIntl().ERR_OPEN_DIRECTORY_TAB());
			MainEntryPoint.logError(LogLevel.INFO, "Directory tab could not be opened. Left navigation is not loaded. Directory tree cannot be accessed. Client-Message: "
					+ Intl.getIntl().ERR_OPEN_DIRECTORY_TAB(), null);
		}
	}
	
	/**
	 * Loads all directories which currently contains the directory with the given id
	 * @param id
	 * @param nodeId
	 * @param informationObjectId
	 * @param subSessionName
	 */
	private static void loadDirectory(String id, final String nodeId, final String informationObjectId, final String subSessionName)
	{
		// If the global view shows neither private nor public directories, the overlay is hidden
		// in onSuccess and nothing else happens; otherwise the overlay stays up while the
		// navigation tree reloads.
		PleaseWaitOverlay.showPleaseWait(0);
		Settings.getDirectoryService().getDirectory(subSessionName, id, new CubeAsyncCallback<CubeDirectory>()
			{
				@Override
				public void onSuccess(final CubeDirectory directory)
				{
					CubeDirectoriesGlobalView directoriesGlobalView = MainEntryPoint.get().getCache().getLoginReturnObject().getDirectoriesGlobalView();
			    	if (directoriesGlobalView.isShowPrivateDirectories() || directoriesGlobalView.isShowPublicDirectories())
			    	{
			    		CubeDirectoryTree cubeDirTree = MainEntryPoint.get().getShortcuts().getDirectoryTree();
			    		loadAllDirectories(cubeDirTree, directory, nodeId, informationObjectId);
			    	}
			    	else
			    	{
			    		PleaseWaitOverlay.hidePleaseWait();
			    	}
				}
			});
	}

	/**
	 * Opens the directory tab or selects the node in an already open one
	 */
	public static void showDirectory(CubeDirectory directory, CubeDirectoryTreeItem fromItem, boolean showTree, InformationTransferObject informationTransferObject, TreeNode oldNode)
	{
		// A CubeDirectoryNode passed as oldNode replaces the from-item's node; if neither gives a
		// node, nothing is opened.
		CubeDirectoryNode node = fromItem.getCubeDirectoryNode();
		if (oldNode instanceof CubeDirectoryNode)
		{
			node = (CubeDirectoryNode)oldNode;
		}
		if (node == null)
			return;
			
		// Open tabs are matched by directory id and tab widget, so a second request for the same
		// directory only selects the node in the existing tab.
		CubeTab tab = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), directory.getId(), directory.getTabWidget());
		if (tab instanceof DirectoryTab)
		{
			DirectoryTab directoryTab = (DirectoryTab)tab;
			if (showTree)
				directoryTab.showTree(true);
			directoryTab.selectNode(node, true, informationTransferObject);
		}
		else
		{
			PleaseWaitOverlay.showPleaseWait(0);
			// For a new tab, selectNode runs before the tab is added to the workspace, and the tab
			// widget gets the same drop listener that the grid will later use.
			DirectoryTab nodeTab = new DirectoryTab(directory, fromItem, node, showTree, informationTransferObject);
			TabWidget tabWidget = new TabWidget(directory.getName(), nodeTab, directory.getTabWidget(), "tabDirectory");
			tabWidget.setDropListener(nodeTab.getDropListener());
			nodeTab.selectNode(node, true, informationTransferObject);
			MainEntryPoint.get().getTabbedWorkSpace().add(nodeTab, tabWidget);
		}
	}

	private static void loadAllDirectories(final CubeDirectoryTree cubeDirTree, final CubeDirectory directory, final String nodeId, final String informationObjectId)
    {
		// Once all directories of this type are loaded, only this directory's root item is
		// refreshed, with the requested node id and information object id passed along.
		cubeDirTree.loadAllDirectories(directory.getType(), false, new CubeHandler()
		{
			@Override
			public void execute()
			{
				cubeDirTree.refreshTreeItem(cubeDirTree.getDirectoryRootItem(directory.getId()), true, false, false, nodeId, informationObjectId, null);
			}
		});
    }

	public void refreshTabDisplayText()
	{
		// Has no effect until the tab sits in a tab widget.
		if (getTabWidget() != null)
		{
			getTabWidget().setText(directory.getName());
		}
	}
	/**
	 * Sets the directory tab bridge and informs the directory tree
	 * @param dirTab the directory tab to set
	 */
	private void setDirectoryTabBrideForRootItem(DirectoryTab dirTab)
	{
		// Stores the tab, or null on unload, in the tree's map data for the root node. This
		// happens only when the root node is a CubeDirectoriesNode and its tree is a
		// CubeDirectoryBasicTree.
		if (null != directoryRootItem)
		{
			CubeDirectoryNode rootItemNode = directoryRootItem.getCubeDirectoryNode();
			if (rootItemNode instanceof CubeDirectoriesNode &&
				directoryRootItem.getTree() instanceof CubeDirectoryBasicTree)
			{
				CubeDirectoryBasicTree tree = (CubeDirectoryBasicTree)directoryRootItem.getTree();
				tree.getMapData(rootItemNode.getNodeId()).setOpenDirectoryTab(dirTab);
			}
		}
	}
	
	/**
	 * Subclasses can override this to place a different tree, but it must still assign the tree
	 * field, which other methods use.
	 */
	protected void initTree() 
	{
		tree = new CubeDirectoryTreeOnTab(this);
		mainPanel.setLeftWidget(tree);
	}
	
	public InformationTransferObject getCurrentInformationTransferObject()
	{
		return currentInformationTransferObject;
	}
	
	public boolean isQuickSearchPerformed()
	{
		return isQuickSearchPerformed;
	}
	
	/**
	 * Checks if the selected node must show a result list. The result might be empty, but that is no valid argument against a result list.
	 * 
	 * @param node
	 * @return <code>true</code> if a result list is shown
	 */
	private boolean showResultList(CubeDirectoryNode node)
	{
		// Relies on currentQuickSearchId being current; selectNode computes it before calling
		// this.
		return (node.isDynamic() || node.isStatic() || (currentQuickSearchId != null && !currentQuickSearchId.isEmpty()));
	}
	
	public CubeDirectoryTreeOnTab getTree()
	{
		return tree;
	}
	
	public CubeDirectoryTreeItem getDirectoryRootItem()
	{
		return directoryRootItem;
	}
	
	public void showTree(boolean show)
	{
		// Keeps the ribbon's show/hide tree text in step with the panel state.
		if (getDirectoryRibbon() != null)
			getDirectoryRibbon().setTreeShowText(show);
		if (show)
		{
			mainPanel.showLeftAndRightWidget();
		}
		else
		{
			mainPanel.hideLeftWidget();
		}
	}
	
	public boolean isShowTree()
	{
		return mainPanel.isShowingBothWidgets();
	}
	
	/**
	 * Function is called if directory is loaded. Needs to reselect the node which should be shown to restore table
	 */
	public void reSelectCurrentNode()
	{
		// Clearing the field makes the equality check in selectNode fail, so the full selection
		// runs again with the stored information object.
		CubeDirectoryNode node = this.node;
		this.node = null;
		if (null != node)
			selectNode(node, true, currentInformationTransferObject);
	}
	
	public void setSelectSameNodeAllowed()
	{
		isAllowedToSelectSameNodeAgain = true;
	}
	
	public CubeDirectoryNode getCurrentNode()
	{
		return node;
	}

	public void selectNode(CubeDirectoryNode node, boolean selectInTree, InformationTransferObject information)
	{
		// A selection is accepted only when the node is non-null and either differs from the
		// current node or the one-shot flag is set; any other call only hides the wait overlay.
		if (node != null && (!node.equals(this.node) || isAllowedToSelectSameNodeAgain))
		{
			isAllowedToSelectSameNodeAgain = false;
			this.node = node;
			this.currentInformationTransferObject = information; 

			// With selectInTree, the item is highlighted in this tab's tree; otherwise the
			// navigation tree's selection is cleared.
			if (selectInTree)
				tree.colorItemManual(this.node.getNodeId());
			else
			{
				final CubeDirectoryTree dirTree = MainEntryPoint.get().getShortcuts().getDirectoryTree();
				dirTree.clearSelectedItems();
			}
			// This must run before showResultList, which reads the quick search id.
			this.currentQuickSearchId = getCurrentQuickSearchId(node);
			boolean isCubeDirectoriesView = isCubeDirectoriesDisplayView(node);
			// A list is shown for dynamic or static nodes, for a non-empty quick search, or for a
			// CubeDirectoriesNode that has a display view.
			boolean isShowList = (showResultList(this.node) || isCubeDirectoriesView);
			if (getResultComponent() instanceof ResultComponentWithPreview)
			{
				((ResultComponentWithPreview) getResultComponent()).resetPreview();
			}
			if (isShowList)
			{
				// On the first list selection, the grid does not exist yet, so this call only
				// fills params and the new grid receives them at construction; on later selections
				// it reloads the existing grid.
				buildInitialResultList(isCubeDirectoriesView, node);
				if (table == null)
				{
					createResultGridAndComponant();
				}
				final CubeDirectoryTree dirTree = MainEntryPoint.get().getShortcuts().getDirectoryTree();
				if (dirTree != null)
				{
					checkItemBreadCrumb = CubeDirectoryBasicTree.findItemRekrusive(dirTree.getDirectoryRootItem(getDirectory().getId()),
							this.node.getNodeId());
					if (checkItemBreadCrumb != null)
					{
						checkItemBreadCrumb.checkBreadCrumbVisibility(this, node);
					}
				}
			}
			rightPanel.showContent(isShowList);

			boolean isShowDynamicSetting = showDynSettings(node);
			// The remove-document action appears only on static nodes, and only when the user has
			// the menu right that matches the directory type.
			boolean isShowRemoveDocuments = this.node.isStatic() && canRemoveDocumentInDirectory(directory.getType());

			// Stores the new visibility so that updateResultDlgState applies it again after each
			// grid load.
			if (isResultListVisible != isShowList || isDynamicSettingsVisible != isShowDynamicSetting || isRemoveDocReferenceVisible != isShowRemoveDocuments)
			{
				isResultListVisible = isShowList;
				isDynamicSettingsVisible = isShowDynamicSetting;
				isRemoveDocReferenceVisible = isShowRemoveDocuments;
				
			}
			// The ribbon is built with the first selection's flags; later selections update it
			// through updateNodeType.
			if (ribbon == null)
				ribbon = DirectoryRibbon.init(this, isDynamicSettingsVisible, isResultListVisible, isRemoveDocReferenceVisible);
			if (getDirectoryRibbon() != null)
				getDirectoryRibbon().updateNodeType(isShowDynamicSetting, isShowList, isShowRemoveDocuments);

			// A node without a list never triggers a grid load, so the overlay is hidden here; for
			// list nodes, handleOnGridLoaded hides it after loading.
			if (!isShowList)
			{
				PleaseWaitOverlay.hidePleaseWait();
			}
			else if (bInited)
			{
				PleaseWaitOverlay.showPleaseWait(0);
			}
		}
		else
		{
			PleaseWaitOverlay.hidePleaseWait();
		}
	}
	
	/**
	 * Calculates and returns the current quick search based on the node and the other settings.
	 * @param node
	 * @return the quick search id
	 */
	private String getCurrentQuickSearchId(CubeDirectoryNode node)
	{
		// Returns the quick search node's own id, or, for a CubeDirectoriesNode, the id from its
		// view's display; it returns null for every other node and when the view or display is
		// missing.
		String quickSearchId = null;
		if (node instanceof CubeDirectoryQuickSearchNode)
		{
			CubeDirectoryQuickSearchNode qsNode = (CubeDirectoryQuickSearchNode)node;
			quickSearchId = qsNode.getQuickSearchId();
		}
		else if (node instanceof CubeDirectoriesNode)
		{
			CubeDirectoriesNode cubeDirNode = (CubeDirectoriesNode) node;
			if (cubeDirNode.getCubeDirectoryView() != null && cubeDirNode.getCubeDirectoryView().getDisplay() != null)
			{
				quickSearchId = cubeDirNode.getCubeDirectoryView().getDisplay().getQuickSearchId();
			}
		}
		return quickSearchId;
	}
	/**
	 * Checks if the CubeDirectoriesNode contains a valid CubeDirectoryDisplay object.
	 * @param node
	 * @return <code>true</code> if the node has a view with a display
	 */
	private boolean isCubeDirectoriesDisplayView(CubeDirectoryNode node)
	{
		// True only for a CubeDirectoriesNode whose view and display are both present.
		boolean isCubeDirectory = false;
		if (node instanceof CubeDirectoriesNode)
		{
			CubeDirectoriesNode cubeDirNode = (CubeDirectoriesNode) node;
			if (cubeDirNode.getCubeDirectoryView() != null && cubeDirNode.getCubeDirectoryView().getDisplay() != null)
			{
				isCubeDirectory = true;
			}
		}
		return isCubeDirectory;
	}
	   
	private void createResultGridAndComponant()
	{
		// The proxy exists before the result component, so the grid's drag-and-drop refresh can
		// use it; its real action, a "refresh" on the component, is attached once the component
		// has been built.
		CubeFloatingElementsManager.ResultsetActionProxy refreshAction = new CubeFloatingElementsManager.ResultsetActionProxy();

		//SmartResultGridWithDocPreview is also necessary, only that we can reference the results of the table
		table = new SmartResultGridWithDocPreview(getTabSessionName(), GridMapping.DIRECTORY_DOC_LIST,
				params, 0, 600, 500)
		{
			@Override
			public void refreshAfterDragAndDrop(boolean reload)
			{
				refreshAction.execute();
			}
		};

		ResultComponentWithPreview directoryResultComponent = new ResultComponentWithPreview(getTabSessionName(), table, true);
		directoryResultComponent.registSimpleTabCloseListener(getTabWidget());
		setResultComponent(directoryResultComponent);
		refreshAction.setForwardedAction(() -> directoryResultComponent.execute("refresh"));

		getResultComponent().setActionHandler(new DirectoryDocumentListActionHandler(this));
		getResultComponent().setShowOwnResultRibbon(false);
		getResultComponent().setLoadToolbarOnShowNavigationIcons(true);
		getResultComponent().setCubeTab(this);

		table.setResultComponent(getResultComponent());
		getUserInterfaceHandler().addSmartGrid(table);

		// Every grid load ends in handleOnGridLoaded, which hides the wait overlay.
		table.setPostLoadUpdater(this::handleOnGridLoaded);
		table.setDropListener(getDropListener());

		if (!getResultComponent().isAttached())
			getResultComponent().setResultView(null);
		// The result component is added to the right panel only once, however many times a grid
		// gets built.
		if (!rightPanel.isContentAdded())
		{
			rightContentPanel.add(getResultComponent());
			rightContentPanel.setFullSizedWidget(getResultComponent(), false);
			rightContentPanel.setExpandToParentStyle(true);
			rightPanel.setContent(rightContentPanel);
		}
		
		// dont forget to refresh the drop target
		directoryResultComponent.getFloatingElementsManager().setRefreshAction(refreshAction);
	}

	protected void handleOnGridLoaded(CubeSmartGridState responseGridState)
	{
		// A load that finishes after the tab was destroyed is ignored.
		if (isDestroyed())
			return;

		getResultComponent().setGridState(responseGridState);

		//aktualisiere Titelzeile im Panel
		updateResultDlgState(responseGridState);
		
		
		//update result toolbar
		ResultToolbar toolbar = getResultComponent().getResultToolbar();
		if(toolbar != null)
		{
			toolbar.refreshHitsCounter();
			toolbar.updateFollowSearch(responseGridState);
		}
		
		//update ribbon
		getDirectoryRibbon().setRibbonState(responseGridState.getRibbonState());
		getDirectoryRibbon().refresh();
		
		// The resize is skipped while the list is hidden.
		if (isResultListVisible)
			getResultComponent().resize(); // nicht beim hochfahren
		
		PleaseWaitOverlay.hidePleaseWait();
	}
	
	public DirectoryRibbon getDirectoryRibbon()
	{
		// Returns null until selectNode has created the ribbon; after the first successful cast,
		// the instance is cached.
		if (null == this.directoryRibbon && null != ribbon && ribbon.getInstance() instanceof DirectoryRibbon)
		{
			this.directoryRibbon = (DirectoryRibbon)ribbon.getInstance();
		}
		return directoryRibbon;
	}

	/**
	 * Creats the initial result list (but only for certain preview type settings, otherwise the list remains
	 * hidden)
	 * @param force clears the node id
	 * @param node the node whose preselected object is used
	 */
	final void buildInitialResultList(boolean force, CubeDirectoryNode node)
	{
		// For a CubeDirectories display view, force is true and nodeid becomes ""; otherwise it is
		// the current node's id.
		params.put("nodeid", force ? "" : this.node.getNodeId());
		
		if (node != null && node.getPreselectedResultListObjectId() != null && !node.getPreselectedResultListObjectId().isEmpty())
		{
			params.put("preselect", node.getPreselectedResultListObjectId());
		}
		else
		{
			// Removing the key stops a previous node's preselection from carrying over to a node
			// without one.
			params.remove("preselect");
		}
		if (table != null)
		{
			table.clearScrolling();
			table.refreshURL(35, params);
		}
	}

	public void showQuickSearch(final TreeNode node)
	{
		isQuickSearchPerformed = false;
		// Fewer than two widgets means only the result component is present, so the view is
		// inserted above it. Without a quick search id, index 0 is removed only when a second
		// widget exists, which leaves the result component in place.
		if (currentQuickSearchId != null && !currentQuickSearchId.isEmpty())
		{
			if (rightContentPanel.getWidgetCount() < 2)
			{
				if (quickSearchView == null)
					quickSearchView = new DirectoryQuickSearchView(this, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName));
				rightContentPanel.insert(quickSearchView, 0);
			}
			quickSearchView.buildNodeQuickSearchView(node, currentQuickSearchId);
		}
		else
		{
			if (rightContentPanel.getWidgetCount() > 1)
				rightContentPanel.remove(0);
		}
	}

	public NodeQuickSearchView getQuickSearchView()
	{
		return quickSearchView;
	}

	private boolean showDynSettings(CubeDirectoryNode node)
	{
		// Dynamic settings are offered only for nodes that are both dynamic and local.
		return (node.isDynamic() && node.isLocal());
	}

	public CubeDirectory getDirectory()
	{
		return directory;
	}

	@Override
	public CubeTabInfo getTabInfo()
	{
		return CubeTabInfo.create(directory.getName(), directory.getTabWidget(), String.valueOf(directory.getId()), null,
				directory.getCustomIconID());
	}

	@Override
	protected void onUnload()
	{
		// Removes this tab from the root item's map data so the tree no longer refers to a closed
		// tab.
		super.onUnload();
		//Informiere Directory Tree von dem Ende.
		setDirectoryTabBrideForRootItem(null);
	}
	
	
	@Override
	public void onShow()
	{
		// A refresh requested while hidden runs here. On the first show, the tab counts as
		// initialised only once a node has been selected.
		if (bInited)
		{
			if (refreshNodeOnDisplay)
			{
				refreshNodeOnDisplay = false;
				refresh();
			}
			onResize(ResizeListener.RESIZELISTENER_HEIGHT_CHANGE); // update Display
		}
		else
		{
			if (this.node != null)
			{
				bInited = true;
			}
		}
		super.onShow();
	}
	
	@Override
	public void refresh()
	{
		// While hidden, the refresh is postponed to onShow and the overlay is hidden so it does
		// not stay up.
		if (!isVisible())
		{
			refreshNodeOnDisplay = true;
			PleaseWaitOverlay.hidePleaseWait();
		}
		else
		{
			if(getResultComponent() != null)
				getResultComponent().getTable().refresh(true);
		}
	}

	@Override
	public void showNavigationIcons()
	{
		// Shows this tab's ribbon, then the preview navigation tab when the result component
		// supports previews.
		getNavigation().clearAndAddNavigationTab(ribbon);
		if (getResultComponent() instanceof ResultComponentWithPreview)
		{
			ResultComponentWithPreview docListWithPreview = (ResultComponentWithPreview) getResultComponent();
			docListWithPreview.addPreviewNavigationTabInfo(false);
		}
	}
	
	protected DropListener getDropListener()
	{
		// A single instance is shared by the tab widget and the grid.
		if (null == this.dropListener)
		{
			this.dropListener = new DirectoryDropListener()
			{
				int[] docPossible = {2, 1, 3, 30};
				int[] empty = new int[0];

				@Override
				public int[] getPossibleDragElements()
				{
					// Drag elements are offered only when the current node is static and its item
					// under the root item allows drops; in every other case an empty array is
					// returned.
					if (getCurrentNode() != null && getCurrentNode().isStatic())
					{
						CubeDirectoryTreeItem item = CubeDirectoryBasicTree.findItemRekrusive(directoryRootItem, getCurrentNode().getNodeId());
						if (item != null && item.canDrop())
						{
							return docPossible;
						}
					}
					return empty;
				}
				@Override
				public String getElementId()
				{
					return directory.getId();
				}

				@Override
				public String getElementNodeId()
				{
					if (getCurrentNode() != null)
						return getCurrentNode().getNodeId();
					return null;
				}

				@Override
				public void onDropped(Event evt, final DragItemInfo dragItemInfo)
				{
					// Element drops are handed to the tab tree's selected item.
					if (tree != null)
					{
						TreeItem selectedItem = tree.getSelectedItem();
						if (selectedItem instanceof CubeDirectoryTreeItem)
							tree.onItemDragUp((CubeDirectoryTreeItem) selectedItem, dragItemInfo);
					}
				}

				@Override
				public void onDragOver(DragOverInformation dragOverInfo)
				{
				}
				@Override
				public void onDragLeave(Event evt, final DragItemInfo dragItemInfo)
				{
				}
				@Override
				public boolean canFileDrop()
				{
					// File drops are allowed and handled only through the tab tree's selected
					// item, when it is a CubeDirectoryTreeItem.
					TreeItem selectedItem = tree.getSelectedItem();
					if (selectedItem instanceof CubeDirectoryTreeItem)
					{						
						return ((CubeDirectoryTreeItem) selectedItem).canFileDrop();
					}
					return false;
				}
				@Override
				public void onFileDrop(FileList files)
				{
					TreeItem selectedItem = tree.getSelectedItem();
					if (selectedItem instanceof CubeDirectoryTreeItem)
						 ((CubeDirectoryTreeItem) selectedItem).onFileDrop(files);
				}
			};
		}
		return this.dropListener;
	}
	
	public boolean canDeleteDocument(CubeDirectoryNode selectedNode)
	{
		// Looks up the information object for the node in the node cache entry of the selected
		// item's directory. It returns false when no directory item is selected or no information
		// object exists; otherwise the "ID_RemoveReference" right decides.
		TreeItem selectedItem = getTree().getSelectedItem();
		if (selectedItem instanceof CubeDirectoryTreeItem)
		{
			InformationTransferObject informationTransferObject = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache().get(getTree().getCubeDirectoryId((CubeDirectoryTreeItem) selectedItem)).getInformationTransferObject(
					selectedNode.getNodeId());
			if (informationTransferObject != null)
			{
				return informationTransferObject.hasRight("ID_RemoveReference");
			}
		}

		return false;
	}

	public boolean canMoveAElementFromThisNode(CubeDirectoryNode node)
	{
		// Same lookup as canDeleteDocument, but the "moveElement" right decides.
		TreeItem selectedItem = getTree().getSelectedItem();
		if (selectedItem instanceof CubeDirectoryTreeItem)
		{
			InformationTransferObject informationTransferObject = MainEntryPoint.get().getClientFactory().getDirectoriesNodeCache().get(getTree().getCubeDirectoryId((CubeDirectoryTreeItem) selectedItem)).getInformationTransferObject(
					node.getNodeId());
			if (informationTransferObject != null)
			{
				return informationTransferObject.hasRight("moveElement");
			}
		}

		return false;
	}

	private boolean canRemoveDocumentInDirectory(CubeDirectory.DirectoryType directoryType)
	{
		MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
		// Private directories are checked against the favorite right, and every other type against
		// the directory right.
		if (directoryType == CubeDirectory.DirectoryType.PRIVATE)
			return menuRights.hasRight("ID_FavoriteRemoveDocument");
		return menuRights.hasRight("ID_DirectoryRemoveDocument");
	}
	
	public boolean renderShowHideTree()
	{
		return true;
	}
	
	protected void updateResultDlgState(CubeSmartGridState responseGridState)
	{
		// Runs after each grid load, so the ribbon's toolbar elements reflect the flags from the
		// latest selection.
		getResultComponent().updateResultDlgChanges(responseGridState);
		
		getDirectoryRibbon().updateResultToolbarElements(isDynamicSettingsVisible, isResultListVisible, isRemoveDocReferenceVisible);
	}
	
	/**
	 * Combines both listener interfaces so that one anonymous instance in getDropListener can
	 * handle both element drops and file drops.
	 */
	private static abstract class DirectoryDropListener implements DropListener, IDropFileListener
	{

	}
}
