package com.sytavia.cube.client.recordsmanager;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingHelper;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingInRecordHandler;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerInformation;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialog;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialogView;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.CubeTabLevelMode;
import com.sytavia.cubeHelper.client.scripting.CustomProcessTab;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation,
		HasInformationTransferObject, HasNavigation, IsDestroyable {

	private String tabSessionName = "";
	private String folderId = "";
	private CubeTabPanel subTabs;
	private RecordNode lastRequestedNode = null;
	private RecordView view;
	String subSessionName;
	private String currentAction = null;
	private Filing filing = null;

	public enum SubTabSelection implements IsCubeSerializable {
		KEEP_SAME_SELECTION, SELECT_DEFAULT_GRID_TAB, SELECT_COVER_TAB, SELECT_DOC_TAB,

		SELECT_GLOBAL_DOC_TAB, SELECT_DYN_DOC_TAB, SELECT_WI_TAB, SELECT_DYN_WI_TAB, SELECT_URL_TAB,
		SELECT_ATTRIBUTE_TAB, SELECT_ACTIVE_X_TAB;

	}

	/**
	 * Runs only after the drag source grid has been refreshed, so the drop node refresh and any
	 * scripting action see the grid's updated state.
	 */
	private void handleMoveDocumentsOnSuccess(final RecordNodeWithScriptingActionView result) {
		HTML5DragAndDropController.refreshSourceGrid(new CubeHandler() {
			@Override
			public void execute() {
				executeDropNodeRefresh(result.getRecordNode());
				// A scripting action is run only when both the action object and its view are
				// present; either may be null in the server result.
				if (result.getScriptingActionObject() != null
						&& result.getScriptingActionObject().getScriptingActionView() != null) {
					CustomRibbonActionHandler.executeBasicAction(result.getScriptingActionObject().getScriptingActionView(), null, null);
				}
				// In parallel mode the row for this record in the parent tab's grid is refreshed
				// too, so the grid reflects the changed record without a reload.
				if (view.isParallelMode()) {
					GridHelper.refreshInformationTransferObjectsForGridRow(
							getRecordObject().getParentTabSession(), getFolderId());
				}
			}
		});
	}

	/**
	 * Moves work items between two nodes of this record by drag and drop; the wait indicator stays
	 * up until the tree selection or the null branch ends it.
	 */
	public void moveWorkItem(String processId, CrossVector<String> itemIds,  String sourceNodeId, String targetNodeId, DragItemType type) {
		MainEntryPoint.showPleaseWait(0);
		// Marks the current action as a drop so later handling of this component can tell a drop
		// from other actions.
		currentAction = "dropaction";

		// The sub-session is looked up from the cache on each call rather than taken from the
		// subSessionName field.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());

		RecordActionsHelper.getService().moveProcess(folderId, processId, sourceNodeId, targetNodeId,type,itemIds,subSessionName,getTabSessionName(),
			new AsyncRecordCallback<RecordNode>(this) {

				/**
					* Called, if the callback is filled with the data, the current
					* record has to be refresh.
					* 
					* @param result
					*            The selected node for displaying after refresh.
					*/
				public void onSuccessed(RecordNode result) {
					// The source grid is refreshed first and the record tree is updated in its
					// callback, so both views change in a fixed order after the move.
					HTML5DragAndDropController.refreshSourceGrid(new CubeHandler() {
						@Override
						public void execute() {
							// A null result means the server returned no node to select; the wait
							// indicator is then hidden here, while a non-null result leaves it to
							// the tree selection.
							if (result != null) {
								RecordTree tree = getRecordTree();
								tree.setTreeItemSelected(result, SubTabSelection.SELECT_WI_TAB);
								setDirty(true);
								getRecordRibbon().changeState(3);
							} else {
								MainEntryPoint.hidePleaseWait();
							}
							if (view.isParallelMode()) {
								GridHelper.refreshInformationTransferObjectsForGridRow(
										getRecordObject().getParentTabSession(), getFolderId());
							}
						};
					});
				}
			});
	}

	/**
	 * Adds work items of the given process to this record; on success the new node is selected
	 * with its work item tab.
	 */
	public void addProcesses(String processId, CrossVector<String> itemIds) {
		MainEntryPoint.showPleaseWait(0);
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());
		RecordActionsHelper.getService().addProcess(folderId, processId, itemIds, subSessionName, getTabSessionName(),
				new AsyncRecordCallback<RecordNode>(this) {

					/**
						* Called, if the callback is filled with the data, the current
						* record has to be refresh.
						* 
						* @param result
						*            The selected node for displaying after refresh.
						*/
					public void onSuccessed(RecordNode result) {
						// A null result keeps the current selection and only ends the wait
						// indicator.
						if (result != null) {
							RecordTree tree = getRecordTree();
							tree.setTreeItemSelected(result, SubTabSelection.SELECT_WI_TAB);
							setDirty(true);
							getRecordRibbon().changeState(3);
						} else {
							MainEntryPoint.hidePleaseWait();
						}
						if (view.isParallelMode()) {
							GridHelper.refreshInformationTransferObjectsForGridRow(
									getRecordObject().getParentTabSession(), getFolderId());
						}
					}
				});
	}

	public void showAddURLs(String nodeId) {
		showAddURLs(nodeId, null);
	}

	/**
	 * Shows a dialog for entering a URL for the node; a null url pre-fills the box with the scheme
	 * prefix so the user only types the rest.
	 */
	public void showAddURLs(final String nodeId, final String url) {
		final TextBox urlBox = new TextBox();
		final CubeDialogBox urlDialog = new CubeDialogBox() {
			@Override
			public void onOK() {
				MainEntryPoint.showPleaseWait(0);
				addUrl(nodeId, urlBox.getText());
				super.onOK();
			}
		};

		// Pressing Enter in the box confirms the dialog the same way as the OK button.
		urlBox.addKeyPressHandler(event -> {
				if ('\r' == event.getCharCode()) {
					urlDialog.onOK();
				}
			});

		urlDialog.setCaption(Intl.getIntl().TXT_ADD_URL());
		FlexTable table = new FlexTable();
		table.setCellSpacing(2);
		table.setWidget(0, 0, new Label("URL: "));
		table.setWidget(0, 1, urlBox);

		if (url == null) {
			urlBox.setText("http://");
		} else {
			urlBox.setText(url);
		}
		// The whole text is selected so typing replaces the pre-filled value.
		urlBox.selectAll();

		GUIResourceIDHelper.setControlId(urlBox, GUIResourceIDHelper.getGUIResourceIDs().RECORD_NODE_URL(), GUIResourceIDHelper.ControlType.EditBox);

		urlDialog.getWorkPanel().add(table);
		urlDialog.show();
	}

	/**
	 * Unlike the other add actions, the wait indicator is hidden on every success, even when no
	 * node is returned.
	 */
	public void addUrl(String nodeId, String url) {
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());
		RecordActionsHelper.getService().addURL(folderId, nodeId, url, subSessionName, getTabSessionName(),
				new AsyncRecordCallback<RecordNode>(this) {
					public void onSuccessed(RecordNode result) {
						if (result != null) {
							RecordTree tree = getRecordTree();
							tree.setTreeItemSelected(result, SubTabSelection.SELECT_URL_TAB);
							setDirty(true);
							getRecordRibbon().changeState(5);
						}
						if (view.isParallelMode()) {
							GridHelper.refreshInformationTransferObjectsForGridRow(
									getRecordObject().getParentTabSession(), getFolderId());
						}
						MainEntryPoint.hidePleaseWait();
					}
				});
	}

	/**
		* Renames a node to the specified name.
		* 
		* @param tree
		*            The tree where the tree item is placed.
		* @param item
		*            The tree item to change in name.
		* @param name
		*            The new name.
		*/
	public void renameAction(final RecordTree tree, final BasicTreeItem item, final String name) {
		// The rename is committed in the tree only after the server confirms it; on failure the
		// rename is rolled back with false.
		AsyncRecordCallback<RecordNode> callback = new AsyncRecordCallback<RecordNode>(this) {

			public void onSuccessed(RecordNode result) {
				// Only record tree items carry a record node whose text can be updated locally;
				// other item types are just committed.
				if (item instanceof RecordTreeItem) {
					TreeNode treeNode = ((RecordTreeItem) item).recordNode;
					if (treeNode != null) {
						treeNode.setNodeText(name);
					}
				}
				tree.commitRenameItemOnDialog(true);
			}

			public void onFailure(Throwable caught) {
				super.onFailure(caught);
				tree.commitRenameItemOnDialog(false);
			}
		};
		// The item's user object must be a RecordNode, otherwise the cast fails before any request
		// is sent.
		RecordActionsHelper.getService().renameNode(name, folderId, ((RecordNode)item.getUserObject()).getNodeId(),
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callback);
	}

	/**
		* Sets the last node which was used for a request.
		*
		* @param lastRequestedNode
		*            The last request node.
		*/
	public void setLastRequestedNode(RecordNode lastRequestedNode) {
		this.lastRequestedNode = lastRequestedNode;
	}


	/**
	 * Adds an attribute list under the node and selects it with the attribute tab; the name may be
	 * empty.
	 */
	private void addAttribute(String nodeId, String name) {
		MainEntryPoint.showPleaseWait(0);
		RecordActionsHelper.getService().addAttribute(folderId, nodeId, name,
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
				new AsyncRecordCallback<RecordNode>(this) {
					public void onSuccessed(RecordNode result) {
						if (result != null) {
							RecordTree tree = getRecordTree();
							tree.setTreeItemSelected(result, SubTabSelection.SELECT_ATTRIBUTE_TAB);
							setDirty(true);
							getRecordRibbon().changeState(4);
						}
						if (view.isParallelMode()) {
							GridHelper.refreshInformationTransferObjectsForGridRow(
									getRecordObject().getParentTabSession(), getFolderId());
						}
						MainEntryPoint.hidePleaseWait();
					}
				});
	}

	/**
	 * Opens the add node flow under the given node, or under the root when the node is null or no
	 * longer in the tree.
	 */
	private void addNode(RecordNode node) {
		String parentNodeId = "root";
		if (node !=null){
			parentNodeId = node.getNodeId();
			TreeItem item = getRecordTree().searchTreeItem(parentNodeId);
			if (item == null) {
				parentNodeId = "root";
			}else{
				// The parent is expanded so the new child is visible once added.
				item.setState(true,true);
			}
		} 
		maybeShowAddNodeDialog(parentNodeId);
	}

	/**
	 * Asks the server whether a dialog is needed; the wait indicator is hidden on each path that
	 * ends here or on error.
	 */
	public void maybeShowAddNodeDialog(final String parentNodeId) {
		MainEntryPoint.showPleaseWait(0);
		RecordActionsHelper.getService().addNodeWithDialog(folderId, parentNodeId, subSessionName, tabSessionName,
			new AsyncRecordCallback<AddNodeDialogView>(this) {

				public void onSuccessed(AddNodeDialogView view) {
					String nodeName = null;
					int nodeType = -1;
					String surfaceNodeId = "";

					// Without a server view only the plain dialog can be shown.
					if (view == null) {
						// Without a server view only the dialog box can be shown
						AddNodeDialog dialog = new AddNodeDialog(RecordComponent.this,parentNodeId);
						MainEntryPoint.hidePleaseWait();
						dialog.show();
					} else {
						final ScriptingActionObject scriptingActionObject = view.getScriptingActionObject();
						ScriptingActionView scriptingActionView = scriptingActionObject ==null ? null : scriptingActionObject.getScriptingActionView();
						// A scripting action with the stop flag ends the flow without a dialog or
						// a node being added.
						if (scriptingActionObject != null && scriptingActionView.isStopFurtherAction()) {
							MainEntryPoint.hidePleaseWait();
						} else {
							if (view.isVisible()) {
								AddNodeDialog dialog = new AddNodeDialog(view,RecordComponent.this,
										parentNodeId);
								MainEntryPoint.hidePleaseWait();
								dialog.show();
							} else {
								// No dialog so we can call the add node service
								nodeName = view.getNodeName();
								nodeType = view.getNodeType();

								// The server view can force the new node to the top level instead
								// of under the requested parent.
								if (view.isAddAtTopLevel()){
									surfaceNodeId = "root";
								}else{
									surfaceNodeId = parentNodeId;
								}
								RecordActionsHelper.callAddNode(nodeName, nodeType, surfaceNodeId, surfaceNodeId, RecordComponent.this,subSessionName, tabSessionName);
							}
						}
						// The scripting action is run after the dialog or add call is started,
						// also when it stopped the flow.
						if (scriptingActionView != null) {
							CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
						}
					}
				}

				@Override
				public void onError(Throwable caught) {
					super.onError(caught);
					MainEntryPoint.hidePleaseWait();
				}

			});
	}

	/**
		* Shows the choose dialog to create a new record within this instance.
		*/
	public void archiveRecordInRecord(final RecordNode node, final CustomTab customTab) {

		// Only one record import tab may exist; if it is open it is selected instead of starting a
		// second filing.
		RecordComponentTab import1 = getImportRecordTab();
		if (import1 == null) {
			new SelectFilingEnvironmentDMS(5, new CrossVector<>(), getDocTab(),
					customTab,
					false) {
				public void addTabToPanel(CubeTab tab) {
					RecordComponent.this.subTabs.add(tab);
					RecordComponent.this.subTabs.selectTab(tab);
				}

				@Override
				public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() {
					SelectFilingEnvironmentViewRequest request = super.getFilingEnvironmentViewRequest();
					// The filing request names this record and, when given, the node, so the new
					// record is created inside it.
					request.setSourceFolderId(RecordComponent.this.folderId);
					if (node != null) {
						request.setSourceNodeId(node.getNodeId());
					}
					return request;
				}
			};
		} else {
			int idx = subTabs.getWidgetIndex(import1);
			subTabs.selectTab(idx);
		}
	}
	
	/*
	 * This section handles the case when a CustomAction is registered and need to show
	 * the QuickFiling dialog for a NodeContext.
	 */

	private void openQuickFilingDocumentInRecordFromScripting(final RecordNode node, final CustomTab tab) {
		// A hidden file input is added and clicked so the browser's file picker opens without a
		// visible control.
		final CubeFileUpload upload = new CubeFileUpload();
		RootPanel.get().add(upload);
		upload.setEnabled(true);
		upload.addChangeHandler(event -> {
				FileList files = CubeDOM.getFiles(Event.as(event.getNativeEvent()));
				if(files!=null && files.getLength()>0) {
					HTML5DragAndDropController.setDroppedFiles(files);
					archiveDocumentInRecord(node, tab,true,false);
				}
				// The upload control is removed after each change, whether or not files were
				// chosen.
				upload.removeFromParent();
			});
		// Allows several files to be picked in one go.
		upload.getElement().setAttribute("multiple", "multiple");
		upload.setStyleName( "hidden-file-upload" );
		CubeDOM.clickElement(upload.getElement());
	}
	

	/**
	 * Shows the choose dialog to create a new document within this instance.
	 * 
	 * @param node the target record node
	 * @param quickArchive if true we show the quick filing dialog
	 * @param disablePleaseWaitHandling if true we disable any please waiting handling
	 */
	private void archiveDocumentInRecord(final RecordNode node, final CustomTab tab, final boolean quickArchive,final boolean disablePleaseWaitHandling) {
		// Only one document import tab may exist; an open one is selected instead.
		if (getImportDocumentTab() == null) {
			new SelectFilingEnvironmentDMS(2, new CrossVector<>(), getDocTab(), tab, quickArchive) {
				public void addTabToPanel(CubeTab tab) {
					// Quick filing is shown in a dialog rather than as a sub-tab.
					if(quickArchive){
						// we show the quick archive in a dialog
						addArchiveTabToDialog(tab);
					} else {
					RecordComponent.this.subTabs.add(tab);
					RecordComponent.this.subTabs.selectTab(RecordComponent.this.filing);
					}
				}

				@Override
				public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() {
					SelectFilingEnvironmentViewRequest request = super.getFilingEnvironmentViewRequest();
					request.setSourceFolderId(RecordComponent.this.folderId);
					if (node != null) {
						request.setSourceNodeId(node.getNodeId());
						// Quick filing options are set only when a target node is given.
						request.setUseQuickFiling(quickArchive);
						if(quickArchive){
							request.setHasFolderDrop(hasFolderDrop());
						}
					}
					return request;
				}

				/**
				 * @return true if a folder is drop
				 */
				public boolean hasFolderDrop() {
					return HTML5DragAndDropController.getDroppedFolder()!=null;
				}

				@Override
				protected void showFilingEnvironment(FilingEnvironmentObject environmentObject) {
					// we have to check if this is a quick filing drop
					if(isQuickArchiveFolderInNode(node, quickArchive)){
						DataTransferFolder f = HTML5DragAndDropController.getDroppedFolder();
						// this will close any dialog
						close();
						// we reset the drop folder to avoid two actions
						HTML5DragAndDropController.setDroppedFolder(null);
						RecordComponentFileSystemFolderDrop.execute(RecordComponent.this, node, environmentObject, f);
					} else {
						// do any auto quick filing inside the record node if necessary
						if (quickArchive && node != null && node.getQuickFilingMode() == CubeQuickFilingMode.AUTOMATIC) {
							FileList files = HTML5DragAndDropController.getDroppedFiles();
							if (files!=null && files.getLength()>0) {
								close();
								archiveBatch(node, environmentObject, files);
							}
							
						} else {
							super.showFilingEnvironment(environmentObject);
						}
					}
				}

				private void archiveBatch(final RecordNode node, FilingEnvironmentObject environmentObject, FileList files) {
					// we set the source infos
					environmentObject.setSourceId(RecordComponent.this.folderId);
					environmentObject.setSourceNodeId(node.getNodeId());
					environmentObject.setSourceOperationType(2);
					AutoQuickFilingHelper.quickFilingDocumentsInRecordNode(node,environmentObject,files,RecordComponent.this.subSessionName, RecordComponent.this.tabSessionName, new AutoQuickFilingInRecordHandler(RecordComponent.this));
				}

				// Lets callers that run their own wait indicator switch off this one.
				protected void handlePleaseWait(boolean active) {
					if(disablePleaseWaitHandling){
						return;
					}
					super.handlePleaseWait(active);
				}
				
			};
		} else {
			int idx = subTabs.getWidgetIndex(getImportDocumentTab());
			subTabs.selectTab(idx);
		}
	}

	/**
	 * Checks if we have a folder drop
	 */
	private boolean isQuickArchiveFolderInNode(RecordNode node, boolean quickArchive) {
		// only if we have the quick archive option, a target node and a folder drop it's true
		if(quickArchive){
			if(node!=null){
				boolean isFolderDrop = false;
				DataTransferFolder f = HTML5DragAndDropController.getDroppedFolder();
				if(f!=null){
					isFolderDrop = f.hasItems();
				}
				return isFolderDrop;
			}
		}
		return false;
	}	

	private void createUrlList(final RecordNode node) {
			showAddURL(node.getNodeId());
			setDirty(true);
	}

	private void createAttributeList(final RecordNode node) {
			addAttribute(node.getNodeId(), "");
			setDirty(true);
	}

	private void createBPMProcessInRecord(final RecordNode node, final CustomTab customTab) {
		boolean openProcessType = true; 
		boolean showErrorMsg = false; 
		String selectedProcessTypeId = ""; 
		if(customTab instanceof CustomProcessTab){
			openProcessType = false; 
			// A process tab at root level opens the process in the main workspace instead of
			// inside this record.
			showErrorMsg = CubeTabLevelMode.ROOT.equals(customTab.getTabLevel());
			selectedProcessTypeId = ((CustomProcessTab)customTab).getProcessId();
		}
		createBPMProcessInRecord(node, openProcessType, showErrorMsg, selectedProcessTypeId);
	}
	
	private void createBPMProcessInRecord(final RecordNode node, boolean openProcessType, boolean showErrorMsg, String selectedProcessTypeId) {
		if(showErrorMsg){
			BpmTransferObject bpmTransferObject = new BpmTransferObject();
			bpmTransferObject.setSubsession(subSessionName);
			ProcessInstanceOpenerInformation info  = new ProcessInstanceOpenerInformation();
			info.setProcessInstanceOpenerType(ProcessInstanceOpenerType.CUSTOM);
			if(openProcessType){
				ProcessInstanceTabOpener.openProcessClassSelectionDialog(info,bpmTransferObject, new ArrayList(),MainEntryPoint.get().getTabbedWorkSpace());
			} else {
				info.setProcessTypeId(selectedProcessTypeId);
				ProcessInstanceTabOpener.openProcess(info,bpmTransferObject, new ArrayList(),MainEntryPoint.get().getTabbedWorkSpace());
			}
		} else {
		// Only one task import tab may exist; an open one is selected instead of starting another
		// process.
		TaskTab importFile = getImportTaskTab();
		if (importFile == null) {
				BpmTransferObject bpmTransferObject = createBpmTransferObject(node);
				ProcessInstanceOpenerInformation info  = new ProcessInstanceOpenerInformation();
				info.setProcessInstanceOpenerType(ProcessInstanceOpenerType.FOLDER);
				info.setSourceTab(getDocTab());
				if(openProcessType){
					ProcessInstanceTabOpener.openProcessClassSelectionDialog(info,
							bpmTransferObject, new ArrayList(), subTabs);
				} else {
					info.setProcessTypeId(selectedProcessTypeId);
					ProcessInstanceTabOpener.openProcess(info,bpmTransferObject, new ArrayList(),subTabs);
				}
			} else {
			int idx = subTabs.getWidgetIndex(getImportTaskTab());
			subTabs.selectTab(idx);
		}
	}
		}

}
