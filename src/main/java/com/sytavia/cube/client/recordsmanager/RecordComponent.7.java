package com.sytavia.cube.client.recordsmanager;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.additionalelements.client.AdditionalElementsHelper;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.common.WorkstackController;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.notification.NotificationModificiationPropertyPanel;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.callbacks.SaveRecordCallback;
import com.sytavia.cube.client.recordsmanager.contextMenu.RecordContextMenu;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordCoverTab;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation, HasInformationTransferObject, HasNavigation, IsDestroyable
{
	private String tabSessionName = "";

	/** folder ID of the record. */
	private String folderId = "";

	/** object representing the "global variables" of the current record. */
	private RecordObject recordObject = null;

	/** TabPanel for DisplayPanel on record component. */
	private CubeTabPanel subTabs;

	/** ID of the displayed Node. */
	private String displayedNode = "";

	/** Tree reference to the displayed tree. */
	private RecordTreeRoot recordTreeRoot = null;

	/** Record state reference associated to displayed record (may be null). */
	private RecordState recordState = null;

	/** Record Ribbon reference to the displayed ribbon. */
	private RecordRibbon recordRibbon = null;

	/** Flag if folder is locked. */
	private boolean showFolderLocked;

	/** Flag to indicate that the key has been changed. */
	private boolean isKeyChange;

	/** Flag if empty is hide. */
	private boolean hideEmpty = false;

	/** Flag if record component is in dirty state. */
	private boolean dirty = false;

	/** Flag if mask is in dirty state. */
	private boolean maskDirty = false;

	/** Context menu for particular record. */
	private RecordContextMenu recordMenu = new RecordContextMenu(this);

	/** a Notification Tab Panel reference. */
	private NotificationDocumentDisplayTab notificationTab = null;

	/** a Dashboard tab. */
	private DashboardTab<RecordDashboardTabContext> dashboardTab = null;

	/** SplitPanel with the record tree on the left side. */
	private CubeHorizontalSplitPanel hsp = new CubeHorizontalSplitPanel(false, true);

	private RecordView view;

	private RecordComponentTab parentTab = null;

	private RecordDisplay recordDisplay;

	String subSessionName;

	protected InformationTransferObjects nodeInformationTransferObjects = new InformationTransferObjects();

	private FeedsPanel feedsPanel;

	public enum SubTabSelection implements IsCubeSerializable
	{
		KEEP_SAME_SELECTION, SELECT_DEFAULT_GRID_TAB, SELECT_COVER_TAB, SELECT_DOC_TAB, SELECT_GLOBAL_DOC_TAB, SELECT_DYN_DOC_TAB, SELECT_WI_TAB, SELECT_DYN_WI_TAB, SELECT_URL_TAB, SELECT_ATTRIBUTE_TAB, SELECT_ACTIVE_X_TAB
	}

	private RecordCoverTab coverTab = new RecordCoverTab(this);

	/**
	 * Applies a dirty feeds editor first and only continues to the comments editor check once the
	 * apply has finished, so the chain runs one editor at a time.
	 */
	private void checkEditorsDirtyState(final CubeHandler executeHandler)
	{
		if (feedsPanel != null && feedsPanel.isEditorDirty())
		{
			feedsPanel.getEditor().onApply(new CubeHandler()
			{
				@Override
				public void execute()
				{
					checkCommentsEditorTab(executeHandler);
				}
			});
		}
		else
			checkCommentsEditorTab(executeHandler);
	}
	
	/**
	 * Checks the server and client dirty state before changing the lock state, then either asks to
	 * save, changes the lock, or runs the handler.
	 */
	private void executeDirtyCheckInternal(final boolean lock, final RecordCloseExecuteHandler executeHandler)
	{

		MainEntryPoint.showPleaseWait(0);

		// Shift to server check of dirty flag
		executeServerDirtyCheck(new AsyncRecordCallback<Boolean>(this)
		{
			@Override
			public void onSuccessed(Boolean result)
			{
				if (result != null)
				{
					boolean proceedNext = true;

					// A server-side dirty result always prompts; the client-side state only counts
					// once the cover tab has rendered its mask. Showing the save dialog hands
					// control to it, so the lock change and handler below are skipped.
					if (result || ((coverTab != null) && (coverTab.getMaskRenderer() != null) && getClientSideDirtyState()))
					{
						MainEntryPoint.hidePleaseWait();
						showsaveQuestionDialog(lock, executeHandler);
						proceedNext = false;
					}

					if (proceedNext)
					{
						// The lock request is only made when the current lock state differs from
						// the requested one; otherwise the handler runs directly so the lock state
						// is left unchanged.
						if (getRecordObject() != null && !(getRecordObject().isShowFolderLocked() == lock))
						{
							makeLockCallback(lock, executeHandler);
						}
						else if (executeHandler != null)
						{// in this case we don't alter lock state (was lock state from before!)
							MainEntryPoint.hidePleaseWait();
							executeHandler.executeHandler();
						}
					}
				}
				else
					MainEntryPoint.hidePleaseWait();

			}
		}, false);
	}

	public void makeLockCallback(final boolean lock, final RecordCloseExecuteHandler executeHandler)
	{
		MainEntryPoint.showPleaseWait(0);
		// The scripting step may re-enter makeLockCallback with the same lock and handler, so a
		// script can retry the lock request; a null result skips scripting and still refreshes so
		// the wait indicator is hidden and the handler runs.
		AsyncRecordCallback callback = new AsyncRecordCallback<RecordView>(this)
		{
			@Override
			public void onSuccessed(RecordView result)
			{
				if (result != null)
					CustomRibbonActionHandler.executeOperationWithScriptingHandling((result.getScriptAction() != null ? result.getScriptAction().getScriptingActionView() : null), getRecordRibbon(), CubeTab.getCubeTab(getTabSessionName()),
							(recordRibbignHelper) -> refreshRecordAfterLockStateChanged(result, false, executeHandler),
							(recordRibbignHelper) -> makeLockCallback(lock, executeHandler));
				else
					refreshRecordAfterLockStateChanged(result, false, executeHandler);
			}
		};
		if (getRecordObject() != null)
		{
			// With no close handler the requested lock state is sent; when a handler is present
			// (closing or switching away) the record is always sent as unlocked, whatever lock was
			// requested.
			if (executeHandler == null)
				getRecordObject().setShowFolderLocked(lock);
			else
				getRecordObject().setShowFolderLocked(false);

			if (executeHandler != null)
				getRecordObject().setDoClose(executeHandler.isCloseHandler());

			// Nothing is sent when there is no record object; the wait indicator shown above then
			// stays visible and the handler is never run.
			RecordActionsHelper.getService().lockRecord(getRecordObject(), MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), getSelectedRecordNode(), callback);
		}

	}

	/**
	 * Takes over the refreshed view and re-selects the previously displayed node. When the tab is
	 * selected and that node is a record node, the tree selection takes over hiding the wait
	 * indicator; otherwise it is hidden here. The handler always runs last, even for a null
	 * result.
	 */
	private void refreshRecordAfterLockStateChanged(RecordView result, boolean refreshTree, ExecuteHandler handler)
	{
		boolean needHidePleaseWait = true;
		if (result != null)
		{
			this.view = result;
			setRecordDisplay(view.getRecordDisplay());
			setShowFolderLocked(view.getRecordObject().isShowFolderLocked());
			if (getRecordRibbon() != null)
			{
				setRecordState(view.getRecordState());
			}
			if (refreshTree)
			{
				fillTree(view.getTreeContainer());
				hsp.setLeftWidget(getRecordTreeRoot());
			}
			if (view.getControlsTransferObject() != null)
			{
				coverTab.refresh(view.getControlsTransferObject());
			}
			final BasicTreeItem foundTreeItem = searchNodeInTree(displayedNode, getRecordTree());
			// Node lookup is done before clearing the previous key cache so the displayed node can
			// still be found by its old key.
			clearSearchByPreviousKeyCache();

			TreeNode foundTreeNode = null;
			if (foundTreeItem != null) foundTreeNode = (TreeNode) foundTreeItem.getUserObject();

			// Cached node information is dropped so it is fetched fresh under the new lock state.
			if (nodeInformationTransferObjects != null) nodeInformationTransferObjects.clear();

			if (parentTab.isTabSelected())
			{
				if (foundTreeNode instanceof RecordNode)
				{
					getRecordTree().setTreeItemSelected((RecordNode) foundTreeNode, SubTabSelection.KEEP_SAME_SELECTION);
					needHidePleaseWait = false;

				}
				else if (getSubTabs().getWidgetCount() > 0)
				{
					selectCoverTab();
				}
			}
			else if (foundTreeNode instanceof RecordNode)
			{
				fetchInformationTransferObjectForNode(foundTreeNode.getNodeId(), true, null);
			}

			recordRibbon.refreshLockState();

			AdditionalElementsHelper.fireFullUpdate(view.getRecordId());

			GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject().getParentTabSession(), getFolderId());
		}

		if (needHidePleaseWait) MainEntryPoint.hidePleaseWait();

		if (handler != null) handler.executeHandler();

	}

	/**
	 * Unlike makeLockCallback, the rollback always rebuilds the tree and has no scripting step; it
	 * expects a record object to be present.
	 */
	public void makeRolbackLockCallback(final boolean lock, final ExecuteHandler executeHandler)
	{
		MainEntryPoint.showPleaseWait(0);
		AsyncRecordCallback callback = new AsyncRecordCallback<RecordView>(this)
		{
			@Override
			public void onSuccessed(RecordView result)
			{
				refreshRecordAfterLockStateChanged(result, true, executeHandler);
			}
		};
		if (executeHandler == null)
		{
			getRecordObject().setShowFolderLocked(lock);
		}
		else
		{
			getRecordObject().setShowFolderLocked(false);
		}

		RecordActionsHelper.getService().rollbackLockRecord(getRecordObject(), MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callback);

	}

	/**
	 * Registrate a custom close handler
	 */
	public void registrateTabCloseListener()
	{
		final CubeTab cubeTab = CubeTab.getCubeTab(tabSessionName);
		cubeTab.getTabWidget().setExecuteCloseHandler(new RecordComponentTabWidgetCloseListener(cubeTab.getTabWidget(), this));
	}

	/**
	 * Performs check on client side to determine whether dirty flag should be set
	 * 
	 * @return true if one of the sub components is dirty
	 */
	public boolean getClientSideDirtyState()
	{
		// Short-circuits on the first dirty sub component, in the order cover mask, security,
		// notification, editors, external tabs, dashboard.
		return isCoverTabMaskDirty() || isSecurityObjectDirty() || isNotifiactionTabDirty() || isEditorDirty() || isExternalTabDirty() || isDashboardDirty();
	}

	private boolean isDashboardDirty()
	{
		// The dashboard tab is only consulted when the view reports one.
		return hasView() && view.hasDashboard() && dashboardTab.isDirty();
	}

	private boolean hasView()
	{
		return view != null;
	}

	private boolean isExternalTabDirty()
	{
		if(parentTab != null && parentTab.getParentTab() != null)
		{
			for (ExternalConfigurationTab externalTab : parentTab.getParentTab().getTabPanel().getExternalConfigurationTabs())
			{
				if (externalTab != null && externalTab.isDirty()) return true;
			}
		}
		return false;
	}

	private boolean isSecurityObjectDirty()
	{
		return view != null && view.getSecurityObject() != null && view.getSecurityObject().isDirty();
	}

	private boolean isCoverTabMaskDirty()
	{
		return coverTab.getMaskRenderer() != null && coverTab.getMaskRenderer().isDirty();
	}

	public boolean isEditorDirty()
	{
		if (feedsPanel != null && feedsPanel.isEditorDirty()) return true;

		if (getCommentsTab() != null && getCommentsTab().getFeedsPanel().isEditorDirty()) return true;

		return getRatingsPanel() != null && getRatingsPanel().getRateWidget() != null && getRatingsPanel().getRateWidget().isDirty();
	}

	public void onCloseRequested(final CubeHandler handler)
	{
		// When the forced confirmation message handles the close, nothing more is done here.
		if (getClientSideDirtyState() && ContentCleanUpController.forceWindowCloseConfirmMessage())
		{
			return;
		}
		// With server calls skipped the handler runs at once without any dirty or lock check.
		if (ContentCleanUpController.isSeverCallsSkipped())
		{
			if (handler != null) handler.executeHandler();
		}
		else
		{
			WorkstackController.getInstance().checkDirtyState(getParentTab(), true, () -> checkEditorsDirtyState(new ExecuteHandler()
			{
				@Override
				public void execute()
				{

					final RecordCloseExecuteHandler executeHandler = new RecordCloseExecuteHandler()
					{
						@Override
						public void execute()
						{
							handler.executeHandler();
						}
					};
					executeHandler.setIsCloseHandler(true);

					// A locked record or parallel mode is released through lockRecord with the
					// inverse of the current lock, so closing unlocks it; in parallel mode without
					// a state the lock stays false.
					if (RecordComponent.this != null && (RecordComponent.this.recordState != null && RecordComponent.this.recordState.isLocked() || getView() != null && getView().isParallelMode()))
					{
						MainEntryPoint.showPleaseWait(0);
						boolean lock = false;
						if (recordState != null)
						{
							lock = !recordState.isLocked();
						}
						RecordComponent.this.lockRecord(lock, executeHandler);
					}
					else
					{
						// Otherwise the filing dirty check runs first, then the server dirty
						// check, without requesting a lock.
						RecordCloseExecuteHandler handler = new RecordCloseExecuteHandler()
						{
							@Override
							public void execute()
							{
								executeDirtyCheckInternal(false, executeHandler);
							}
						};
						handler.setIsCloseHandler(true);
						executeFilingDirtyCheck(handler);
					}
				}
			}));
		}
	}

	private void renameNode(RecordNode node)
	{
		RecordTree tree = getRecordTree();
		tree.startRenameItem(tree.searchTreeItem(node.getNodeId()));
	}

	/**
	 * secure saving
	 */
	private void saveRecord()
	{
		// Saving only happens for this session type, a locked record or parallel mode; the
		// callback retries by calling saveRecord again.
		if (MainEntryPoint.isSedna(getTabSessionName()) || getRecordState().isLocked() || view.isParallelMode())
		{
			saveRecord(new SaveRecordCallback(this, x -> saveRecord()));
		}
	}

	/**
	 * Callback orientated saving
	 * 
	 * @param callback
	 */
	private void saveRecord(final AsyncRecordCallback<RecordView> callback)
	{
		MainEntryPoint.showPleaseWait(0);
		checkEditorsDirtyState(new CubeHandler()
		{
			@Override
			public void execute()
			{
				saveRecordImpl(callback);
			}
		});

	}

	/**
	 * External tabs are saved even when there is no cover mask; the record itself is only sent
	 * once the mask exists, after its values are stored into the submit map.
	 */
	private void saveRecordImpl(AsyncRecordCallback<RecordView> callback)
	{
		saveExternalConfigurationTabs();

		if (coverTab != null && coverTab.getMaskRenderer() != null)
		{
			coverTab.getMaskRenderer().store();

			final RecordSaveObject object = new RecordSaveObject();
			object.setFolderId(getFolderId());
			object.setControls(coverTab.getMaskRenderer().getSubmitValueMap());
			object.setSecurityObject(view.getSecurityObject());
			object.setSubSessionName(MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()));
			object.setTabSessionName(getTabSessionName());

			object.setParentArchiveRecordNode(getParentArchiveRecordNode());
			object.setParentArchivePiId(getParentArchivePiId());
			object.setParentArchivePiTabSession(getParentArchivePiTabSession());
			object.setParentArchiveTaskId(getParentArchiveTaskId());
			object.setParentArchiveTaskTabSession(getParentArchiveTaskTabSession());

			if (notificationTab != null && notificationTab.getDisplayPanel() != null)
			{
				NotificationModificiationPropertyPanel propertyPanel = notificationTab.getDisplayPanel().getPropertyPanel();
				if (propertyPanel != null)
				{
					// Pending edits are stored before the dirty check so the subscription reflects
					// the latest input; it is only sent when changed.
					propertyPanel.storeValueChange();
					if (propertyPanel.isDirty())
					{
						object.setNotificationSubscription(propertyPanel.getNotificationSubscription(true));
					}
				}
			}

			// Cached node information is cleared before the save so later reads refetch it.
			if (nodeInformationTransferObjects != null) nodeInformationTransferObjects.clear();

			saveDashboardIfPresent();

			RecordActionsHelper.getService().saveRecord(object, callback);
		}
	}

	private void saveDashboardIfPresent()
	{
		if (view.hasDashboard() && dashboardTab.getActions().canSaveDashboard())
		{
			dashboardTab.saveCurrentDefinition();
		}
	}

	/**
	 * Saves all the values of the external configuration tabs
	 */
	private void saveExternalConfigurationTabs()
	{
		if(parentTab != null && parentTab.getParentTab() != null)
		{
			ExternalConfigurationTab.saveExternalConfigurationTabs(parentTab.getParentTab().getTabPanel());
		}
	}

	/**
	 * get the displayed tree
	 * 
	 * @return RecordTree
	 */
	public RecordTree getRecordTree()
	{
		if (recordTreeRoot != null)
			return recordTreeRoot.getTree();

		return null;
	}

	public RecordTreeRoot getRecordTreeRoot()
	{
		return recordTreeRoot;
	}

	/**
	 * set the record tree
	 * 
	 * @param recordTree RecordTree
	 */
	public void setRecordTree(RecordTreeRoot recordTree)
	{
		this.recordTreeRoot = recordTree;
	}

	/**
	 * get the displayed ribbon
	 * 
	 * @return RecordRibbon
	 */
	public RecordRibbon getRecordRibbon()
	{
		return recordRibbon;
	}

	/**
	 * check if the folder is locked
	 * 
	 * @return if the folder is locked
	 */
	public boolean isShowFolderLocked()
	{
		return showFolderLocked;
	}

	/**
	 * Set if the folder is locked
	 * 
	 * @param showFolderLocked if Folder is locked
	 */
	public void setShowFolderLocked(boolean showFolderLocked)
	{
		this.showFolderLocked = showFolderLocked;
	}

	/**
	 * is the key changed?
	 */
	public boolean isKeyChange()
	{
		return isKeyChange;
	}

	/**
	 * set if the key has been changed
	 */
	public void setKeyChange(boolean isKeyChange)
	{
		this.isKeyChange = isKeyChange;
	}

	/**
	 * get if the empty folders are hidden
	 * 
	 * @return if empty is hidden
	 */
	public boolean isHideEmpty()
	{
		return hideEmpty;
	}

	/**
	 * Set if the empty are is hidden
	 * 
	 * @param hideEmpty if empty is hidden
	 */
	public void setHideEmpty(boolean hideEmpty)
	{
		this.hideEmpty = hideEmpty;
	}

	/**
	 * get the name of the tab session data.
	 */
	public String getTabSessionName()
	{
		return tabSessionName;
	}

	public String getSubSessionName()
	{
		return subSessionName;
	}

	/**
	 * set the name of the tab session data
	 * 
	 * @param tabSessionName the name of the tab session data
	 */
	public void setTabSessionName(String tabSessionName)
	{
		this.tabSessionName = tabSessionName;
	}

	public void setSubSessionName(String sessionName)
	{
		this.subSessionName = sessionName;
	}

	/**
	 * get the folder ID of the record
	 * 
	 * @return String
	 */
	public String getFolderId()
	{
		return folderId;
	}

	/**
	 * set the folder ID of the record
	 * 
	 * @param folderId String
	 */
	public void setFolderId(String folderId)
	{
		this.folderId = folderId;
	}

	/**
	 * get the record as an RecordObject
	 * 
	 * @return the record as a RecordObject
	 */
	public RecordObject getRecordObject()
	{
		return recordObject;
	}

	/**
	 * set the record as a RecordObject
	 * 
	 * @param obReccord the record as a RecordObject
	 */
	public void setRecordObject(RecordObject obReccord)
	{
		this.recordObject = obReccord;
	}

	/**
	 * Get a Reference of the DisplayPanel
	 * 
	 * @return
	 */
	public RecordDisplay getRecordDisplay()
	{
		return recordDisplay;
	}

	/**
	 * Set a Reference of the DisplayPanel
	 * 
	 * @param display
	 */
	public void setRecordDisplay(RecordDisplay display)
	{
		// A null display is ignored so the previous display is kept.
		if (display != null) this.recordDisplay = display;
	}

	/**
	 * Return the Tab Panel containing the RecordDisplay
	 * 
	 * @return TabPanel
	 */
	public CubeTabPanel getSubTabs()
	{
		return subTabs;
	}

	/**
	 * Set the Tab Panel containing the RecordDisplay
	 * @param tabPanel
	 */
	public void setSubTabs(CubeTabPanel tabPanel)
	{
		this.subTabs = tabPanel;
	}

	/**
	 * @return if component is dirty
	 */
	public boolean isDirty()
	{
		return dirty;
	}

	/**
	 * Set the dirty flag of component
	 * @param dirty
	 */
	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * Returns true if cover mask is in dirty state
	 * @return
	 */
	public boolean isMaskDirty()
	{
		return maskDirty;
	}

	/**
	 * Set true if mask is dirty
	 * @param maskDirty
	 */
	public void setMaskDirty(boolean maskDirty)
	{
		this.maskDirty = maskDirty;
	}

	/**
	 * Gets the Node ID of the displayed Node
	 * @return
	 */
	public String getDisplayedNodeId()
	{
		return displayedNode;
	}

	/**
	 * Returns the Popup Menu of the TreeNodes
	 * @return
	 */
	public RecordContextMenu getRecordMenu()
	{
		return recordMenu;
	}

	/**
	 * Set the Popup Menu of the TreeNodes
	 * @param recordMenu 
	 */
	public void setRecordMenu(RecordContextMenu recordMenu)
	{
		this.recordMenu = recordMenu;
	}

	/**
	 * show the folder rights dialog
	 */
	private void showFolderRights()
	{
		if (getFolderId() != null)
		{
			int dialog = 2;

			// An unlocked record outside parallel mode opens the rights dialog directly; otherwise
			// the view's current security object is shown.
			if (!getRecordState().isLocked() && !(view.isParallelMode()))
				RightsDialog.createDialog(getFolderId(), dialog, 2, false, "opendnotformrecordcomponent");
			else
				new RightsDialog(0, "opendnotformrecordcomponent").setSecurityObject(view.getSecurityObject());
		}
	}

	/**
	 * show the node rights dialog
	 * @param node
	 */
	private void showNodeRights(final RecordNode node)
	{
		if (getFolderId() != null && node != null)
		{
			int objectType = 3;

			MainEntryPoint.showPleaseWait(0);

			AsyncRecordCallback callback = new AsyncRecordCallback<SecurityObject>(this)
			{
				@Override
				public void onSuccessed(SecurityObject result)
				{
					if (result != null)
					{
						RightsDialog dlg;
						// Only a locked record with a node type outside the listed set gets a
						// dialog mode that commits changes; all other cases open the other mode.
						if (recordState.isLocked() && node.getNodeType() != 6 && node.getNodeType() != 9 && node.getNodeType() != 1 && node.getNodeType() != 2 && node.getNodeType() != 4 && node.getNodeType() != 8)
						{
							dlg = new RightsDialog(0, tabSessionName);
							final TreeItem selectedItem = getRecordTree().getSelectedItem();
							dlg.setRightsChangesCommittedHandler(new ExecuteHandler()
							{

								@Override
								public void execute()
								{
									// After committed rights changes, cached information for the
									// selected item and its subtree is dropped, or just for this
									// node when nothing is selected.
									if (selectedItem != null)
										clearInformationTransferObjectRecursive(nodeInformationTransferObjects, selectedItem, null);
									else if (nodeInformationTransferObjects != null)
										nodeInformationTransferObjects.remove(node.getNodeId());

									if (getView() != null && getView().isParallelMode())
									{
										getRecordTree().setTreeItemSelected(node, SubTabSelection.KEEP_SAME_SELECTION);
									}

								}
							});
						}
						else
							dlg = new RightsDialog(2, tabSessionName);
						dlg.setSecurityObject(result);
					}

					// The wait indicator is hidden whether or not a security object came back.
					MainEntryPoint.hidePleaseWait();
				}
			};

			RecordActionsHelper.getService().getSecurityObject(folderId, node.getNodeId(), objectType, tabSessionName, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), callback);
		}
	}

}
