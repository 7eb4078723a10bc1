package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.dragndrop.IDropFileListener;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordCoverTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation,
        HasInformationTransferObject, HasNavigation, IsDestroyable {

	public enum SubTabSelection implements IsCubeSerializable {
        KEEP_SAME_SELECTION,
        SELECT_DEFAULT_GRID_TAB,
        SELECT_COVER_TAB,
        SELECT_DOC_TAB,
        SELECT_GLOBAL_DOC_TAB,
        SELECT_DYN_DOC_TAB,
        SELECT_WI_TAB,
        SELECT_DYN_WI_TAB,
        SELECT_URL_TAB,
        SELECT_ATTRIBUTE_TAB,
        SELECT_ACTIVE_X_TAB
	}

	private String tabSessionName = "";
	private RecordObject recordObject = null;
	private boolean isKeyChange;
	
	private DashboardTab<RecordDashboardTabContext> dashboardTab = null;

	private RecordView view;
	private ArchiveFolderClass archiveFolderClass = null;
	
	private RecordDisplay recordDisplay;

	private FeedsPanel feedsPanel;

	private CubeFloatingElementsManager floatingElementsManager;
	
	private RecordCoverTab coverTab = new RecordCoverTab(this);
	
	private InformationObject sourceObject = null;
	
	private int archiveType;
	
	private boolean showArchiveClassesList;
	
	public void updateArchiveClass(final ArchiveFolderClass newArchiveFolderClass) {
		// Runs only after the old folder has been released, either through the lock callback or
		// through the rollback confirmed by the user. It then recreates the folder with the new
		// archive class.
		RecordCloseExecuteHandler executeHandler = new RecordCloseExecuteHandler() {
            @Override
            public void execute() {
                MainEntryPoint.showPleaseWait(0);

                // 2. (chain) set new Archiveclass and create new folder (with new Archiveclass)
                archiveFolderClass = newArchiveFolderClass;

                RecordActionsHelper.getService().createFolder(archiveFolderClass, sourceObject, archiveType, tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), (new AsyncRecordCallback<RecordView>(
                                RecordComponent.this) {
                            @Override
                            public void onSuccessed(RecordView view) {
                                MainEntryPoint.hidePleaseWait();
                                
                                // highlight the selected combobox element
                                getRecordRibbon().setSelectedRecordArchiveClass(archiveFolderClass);

                                if (view != null) {
                                    setRecordDisplay(view.getRecordDisplay());

                                    if (view.getRecordDisplay() != null) {
                                        setModifiedRibbonElements(view.getRecordDisplay().getInformationTransferObject()
                                                .getModifiedRibbonElements());
                                    }
                                    
                                    // The own-ribbon flag is copied from the current view's record
                                    // object before setRecordObject replaces it. After the
                                    // replacement, the previous value can no longer be read.
                                    view.getRecordObject().setShowOwnRecordRibbon(RecordComponent.this.view.getRecordObject().isShowOwnRecordRibbon());
                                    
                                    setRecordObject(view.getRecordObject());

                                    // set new display
                                    setRecordDisplay(view.getRecordDisplay());

                                    // The id, lock state and key change flag are read from
                                    // recordObject, so they must follow setRecordObject.
                                    setFolderId(recordObject.getId());
                                    setShowFolderLocked(recordObject.isShowFolderLocked());
                                    setKeyChange(recordObject.isKeyChange());

                                    RecordDisplay recordDisplay = view.getRecordDisplay();
                                    if (recordDisplay != null) {
                                        recordDisplay.setHideEmptyNodes(false);
                                    }

                                    RecordComponent.this.onSuccessed(view);
                                }
                            }
                        }));
            }
        };
		
		// Step one of the archive class change: when the server or the cover mask reports unsaved
		// changes, the user is asked first. Otherwise the folder is unlocked, if it was shown
		// locked, before the new folder is created. The false flag passed here is handed on to
		// executeServerDirtyCheck as given.
		executeServerDirtyCheck(new AsyncRecordCallback<Boolean>(this){

			@Override
			public void onSuccessed(Boolean result) {
				if (result != null) {
					boolean runClose = true;

					// The client-side dirty state is only consulted while the cover tab has a mask
					// renderer. Without one, only the server result decides whether to ask the
					// user.
					if (result.booleanValue()||
						(coverTab!=null && coverTab.getMaskRenderer() != null && getClientSideDirtyState())) {
						MainEntryPoint.hidePleaseWait();

						// 1. ask user
						showRecordArchiveClassChangeQuestion(executeHandler);

						// The close and recreate chain now continues only through the dialog's
						// confirm branch, so it must not also run here.
						runClose = false;
					}

					// if there are no (pending) changes -> go on
					if (runClose) {
						if (getRecordObject() != null && getRecordObject().isShowFolderLocked()) {
							RecordComponent.this.makeLockCallback(false, executeHandler);
						} else {
							if (executeHandler != null) {
								// unmask
								MainEntryPoint.hidePleaseWait();
								executeHandler.executeHandler();
							}
						}
					}
				} else {
					MainEntryPoint.hidePleaseWait();
				}
			}
		}, false);
	}
	
	private void showRecordArchiveClassChangeQuestion(final ExecuteHandler handler) {
		ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(),
				Intl.getIntl().TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION()) {
            @Override
            public void onConfirm() {
                // On "Yes" pending changes are rolled back and the lock is released before the
                // handler recreates the folder.
                makeRolbackLockCallback(false, handler);
            }

            @Override
            public void onNo() {
                // On "No" the class change is abandoned, and the ribbon combobox is reset to the
                // unchanged archiveFolderClass.
                hide();
                
                // restore the selected combobox element
                getRecordRibbon().setSelectedRecordArchiveClass(archiveFolderClass);
            }
        };

		dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO);
		dialog.show();
	}
	
	public boolean isShowArchiveClassesList() {
		return showArchiveClassesList;
	}

	public void setShowArchiveClassesList(boolean showArchiveClassesList) {
		this.showArchiveClassesList = showArchiveClassesList;
	}

	private void addArchiveTabToDialog(final CubeTab tab) {
		CubeTabModalDialog dialog = new CubeTabModalDialog(tab);
		
		// show dialog
		dialog.setCaption(Intl.getIntl().TXT_ARCHIVE());
		dialog.show();					
	}
	
	/**
	 * triggers a scripting action 
	 * 
	 * @param scriptingAction  scripting action that should be executed or <code>null</code>
	 * 
	 * @return - view object of ScriptingAction which was handle by the method 
	 */
	private ScriptingActionView maybeExecuteScriptingAction(ScriptingActionObject scriptingAction) {
		ScriptingActionView scriptingActionView = null;
		// A null action, or an action without a view, runs nothing and returns null.
		if (scriptingAction != null) {
			scriptingActionView = scriptingAction.getScriptingActionView();
			if (scriptingActionView != null) {
				CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
			}
		}
		
		// return null or processed scripting action object
		return scriptingActionView;
	}
	
	/**
	 * Removes the node locally and marks the record dirty, so the change is kept until saved. The
	 * grid tabs are hidden because they may belong to the deleted node.
	 */
	private void applyNodeDelete(TreeNode treeNode) {
		RecordTree recordTree = getRecordTree(); 
		recordTree.deleteNode(treeNode.getNodeId());
		setDirty(true);
		
		hideGridTabs();
		if (view.getControlsTransferObject() != null) {
			// The cover tab is selected only when the view has a controls transfer object.
			selectCoverTab();
		}	
		
		getRecordRibbon().changeState(8);
	}
	
	@Override
    public int updateFeedEntries(IFeedEntries feedEntries) {
	    // Returns 0 when there is no feeds panel.
	    if (feedsPanel != null) return feedsPanel.updateFeedEntries(feedEntries);
	    return 0;        
    }

	/**
	 * This method is executed after an archiving process.
	 * First it replaces the {@link RecordNode} in the {@link RecordTree} with the
	 * passed {@link RecordNode}.
	 * Second if the flag <code>refreshGrid</code> is <code>true</code>
	 * the grid is refreshed with {@link #refreshGridOnDocumentArchive(RecordNode, boolean)}
	 * 
	 * 
	 * @param docNode - archived {@link RecordNode}
	 * @param refreshGrid - if <code>true</code> the grid is refreshed with {@link #refreshGridOnDocumentArchive(RecordNode, boolean)}.
	 * @param selectTab - if <code>true</code> the {@link RecordListCubeTab} of the folder is shown in front.
	 */
	public void updateRecordComponentOnDocumentArchive(final RecordNode docNode,
	        final boolean refreshGrid,
	        final boolean selectTab) {
        // A null node is ignored. If the node is not found in the tree, only the grid refresh,
        // when requested, still runs.
        if (docNode != null) {

            final RecordTree recordTree = getRecordTree();
            BasicTreeItem treeItem = recordTree.searchTreeItem(docNode.getNodeId());
            if (treeItem != null) {
                treeItem.setUserObject(docNode);
            }
            
            if (refreshGrid) {
                refreshGridOnDocumentArchive(docNode, selectTab);
            }
        }
    }
	
	/**
	 * refreshes the first visible document list grid based on a document that was archived
	 * 
	 * @param docNode - archived {@link RecordNode} 
	 * @param selectTab - if <code>true</code> the refreshed tab is selected
	 */
	private void refreshGridOnDocumentArchive(final RecordNode docNode, final boolean selectTab) {
	    // Tabs are tried in a fixed order: document tab, then all referenced documents, then
	    // dynamic documents. The first one whose tab widget is visible is refreshed. If none is
	    // visible, nothing happens.
	    RecordListCubeTab listTab = null;
	    if (getDocTab() != null && getDocTab().getTabWidget().isVisible()) {
            listTab = getDocTab();
        } else if ((getDynAllReferencedDocListTab() != null && getDynAllReferencedDocListTab().getTabWidget().isVisible())) {
            listTab = getDynAllReferencedDocListTab();
        } else if ((getDynDocListTab() != null && getDynDocListTab().getTabWidget().isVisible())) {
            listTab = getDynDocListTab();
        }
	    
	    if (listTab != null) {
	        if (selectTab) {
	            updateTabSelection(listTab);
            }
	        listTab.refreshGrid(docNode);
	    }
    }

    public DashboardTab<RecordDashboardTabContext> getDashboardTab() {
		return dashboardTab;
	}
	
	public void importFiles(FileList files){
		// A null or empty file list is ignored. Otherwise the files are handed to the
		// drag-and-drop controller before "quickFiling" runs.
		if (files!=null && files.getLength() > 0){
			HTML5DragAndDropController.setDroppedFiles(files);
			this.execute("quickFiling");
		}
	}
	
	public CubeFloatingElementsManager getFloatingElementsManager() {
		// The manager is fetched on first use and then reused.
		if (floatingElementsManager == null) {
			floatingElementsManager = CubeFloatingElementsManager.get();
		}
		return floatingElementsManager;
	}

    public void onNotPossibleFolderDrop() {
        ExceptionDialog.showError(Intl.getIntl().ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE());
    }
    
    public boolean hasDashboard() {
		// Requires a view that supports a dashboard and a dashboard tab that already exists.
		return hasView() && getView().hasDashboard() && getDashboardTab() != null;
	};
	
    private class RecordDropListener implements DropListener, IDropFileListener {

        @Override
        public int[] getPossibleDragElements() {
            RecordNode selectedRecordNode = getSelectedRecordNode();
            if (selectedRecordNode != null) {
                // The values collected here correspond to DragItemType ordinals, the same ones
                // onDropped compares. Document drops (2) are left out when the node accepts only a
                // filing index.
                List<Integer> possibleDragElements = new ArrayList<>();
                boolean isOnlyFilingIndex = isFilingIndexOnly(selectedRecordNode);
                if (canAddDoc(selectedRecordNode) && !isOnlyFilingIndex) {
                    possibleDragElements.add(Integer.valueOf(2));
                }

                if (canAddFolder(selectedRecordNode)) {
                    possibleDragElements.add(Integer.valueOf(3));
                }

                if (canAddProcess(selectedRecordNode)) {
                    possibleDragElements.addAll(Arrays.asList(Integer.valueOf(4),
                            Integer.valueOf(30)));
                }

                if (canCreateUrl(selectedRecordNode)) {
                    possibleDragElements.add(Integer.valueOf(38));
                }

                if (!possibleDragElements.isEmpty()) {
                    return toPimitiveArray(possibleDragElements);
                }
            }

            // An empty array is returned when no node is selected or when nothing may be dropped
            // on it.
            return new int[] {};
        }

        private int[] toPimitiveArray(final List<Integer> possibleDragElements) {
            int[] primitiveArray = new int[possibleDragElements.size()];
            for (int i = 0; i < primitiveArray.length; i++) {
                primitiveArray[i] = possibleDragElements.get(i).intValue();
            }

            return primitiveArray;
        }

        @Override
        public String getElementId() {
            return recordObject.getId();
        }

        @Override
        public String getElementNodeId() {
            String elementNodeId = null;

            RecordNode selectedNode = getSelectedRecordNode();
            if (selectedNode != null) {
                elementNodeId = selectedNode.getNodeId();
            }

            return elementNodeId;
        }

        @Override
        public void onDropped(final Event event, final DragItemInfo dropItemInfo) {
            RecordNode focussedNode = getSelectedRecordNode();

            int dropItemsLength = dropItemInfo.getDragItems().size();
            // A drop with no focused node or no items is ignored.
            if (focussedNode == null || dropItemsLength == 0) {
                return;
            }

            DragItemInfo.DragItem item = dropItemInfo.getDragItems().getItem(0);
            int typeCode = item.getType().ordinal();
            String focussedNodeId = focussedNode.getNodeId();
            String itemId = dropItemInfo.getDragItems().getItem(0).getId();

            // The checks here compare the ordinal of DragItemType, so reordering that enum changes
            // which branch runs. Only the first drag item decides whether the drop is a URL drop.
            if (38 == typeCode) {
                boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
                if (isCtrlPressed) {
                    showAddURL(focussedNodeId, itemId);
                } else {
                    addUrl(focussedNodeId, itemId);
                }
            } else {
                boolean isCopy = dropItemInfo.getAction() == DropEffect.COPY;

                CrossVector<String> items = new CrossVector<String>();
                for (int i = 0; i < dropItemsLength; i++) {
                    DragItemInfo.DragItem dragItem = dropItemInfo.getDragItems().getItem(i);
                    int dragTypeCode = dragItem.getType().ordinal();
                    // For copy drops, items whose type the focused node cannot accept are skipped.
                    // Move drops keep every item.
                    if (isCopy && !((3 == dragTypeCode && canAddFolder(focussedNode)) || (2 == dragTypeCode && canAddDoc(focussedNode)) || ((30 == dragTypeCode || 4 == dragTypeCode) && canAddProcess(focussedNode)))) {
                        continue;
                    }
                    items.add(dragItem.getId());
                }

                // Only the first item's type decides between process handling and document
                // handling, even when the drop mixes types.
                if (4 == typeCode) {
                    if (isCopy) {
                        addProcesses(focussedNodeId, items);
                    } else if (dropItemInfo.getAction() == DropEffect.MOVE) {
                        // A move needs the parent of the drag item, because it is read here
                        // without a null check. Copy drops tolerate a missing parent.
                        moveWorkItem(focussedNodeId, items, dropItemInfo.getParent().getId(), dropItemInfo.getDragItemParentNodeId(), dropItemInfo.getParent().getType());
                    }

                } else {
                    if (isCopy) {
                        DragItemInfo.DragItem parent =dropItemInfo.getParent();
                        String parentId = parent == null ? null : parent.getId();
                        DragItemType parentType = parent == null ? null : parent.getType(); 
                        ContextOfNodeAction context = new ContextOfNodeAction(parentId, dropItemInfo.getDragItemParentNodeId(), dropItemInfo.getAction());
                        addDocuments(focussedNodeId, items, context, parentType);
                    } else if (dropItemInfo.getAction() == DropEffect.MOVE) {
                        moveDocuments(focussedNodeId, items, dropItemInfo.getParent().getId(), dropItemInfo.getDragItemParentNodeId(), dropItemInfo.getParent().getType());
                    }
                }
            }
        }
        @Override
        public void onDragLeave(final Event event, final DragItemInfo dragItemInfo) {
        }
        @Override
        public void onDragOver(final DragOverInformation dragOverInformation) {
        }

	    /**
	     * @see com.sytavia.cube.client.dragndrop.IDropFileListener#onFileDrop(com.sytavia.cubeHelper.client.ui.filedrop.FileList)
	     */
	    @Override
	    public void onFileDrop(final FileList files) {
	        RecordComponent.this.onFileDrop(files);
	    }
	    @Override
	    public boolean canFolderDrop() {
	        
	        return true;
	    }

	    @Override
	    public void onFolderDrop(final DataTransferFolder datatransferFolder) {
	        RecordComponent.this.onFolderDrop(datatransferFolder);
	    }

	    private void onFolderDrop() {
	    }
	    
	    /**@see com.sytavia.cube.client.dragndrop.IDropFileListener#canFileDrop() */
	    @Override
	    public boolean canFileDrop() {
	          //checks whether the selected tab supports dropping files
	        SubTabSelection selectedTabCode = getSelectedTabCode();
            // KEEP_SAME_SELECTION, SELECT_DEFAULT_GRID_TAB and SELECT_COVER_TAB are not in this
            // list, so files can never be dropped on those tabs.
            boolean tabWithDropSupport = selectedTabCode == SubTabSelection.SELECT_DOC_TAB 
	                || selectedTabCode == SubTabSelection.SELECT_URL_TAB
	                || selectedTabCode == SubTabSelection.SELECT_GLOBAL_DOC_TAB
                    || selectedTabCode == SubTabSelection.SELECT_DYN_DOC_TAB
                    || selectedTabCode == SubTabSelection.SELECT_WI_TAB
                    || selectedTabCode == SubTabSelection.SELECT_DYN_WI_TAB
                    || selectedTabCode == SubTabSelection.SELECT_ATTRIBUTE_TAB
                    || selectedTabCode == SubTabSelection.SELECT_ACTIVE_X_TAB;
	        return tabWithDropSupport && canDropFile(getSelectedRecordNode());
	    }	    
	}
}
