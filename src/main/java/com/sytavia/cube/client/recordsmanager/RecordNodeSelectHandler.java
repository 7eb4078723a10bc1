/*
 * Decides what happens when a record tree node is selected, and closes the record's open import
 * sub tabs in a fixed order before another node is shown. A click on the node already displayed is
 * handled at once. Any other node starts a callback chain: preview changes, then the import
 * document, record, WI and task tabs, then selection of the new node. Each step goes on only from
 * the callback of the save, dirty check, dialog or close it starts, so steps never overlap. A
 * single RecordCloseExecuteHandler flagged as close or lock/unlock makes the chain end by running
 * that handler instead of selecting a node.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.dms.filing.FilingCloseExecuteHandler;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.workflow.task.TaskCloseExecuteHandler;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RecordNodeSelectHandler implements IsDestroyable {

	/**
	 * Record view this handler works on; it supplies the displayed node id, the tree, the sub tabs
	 * and each import tab, and destroy sets it to null.
	 */
	private RecordComponent recordComponent;

	public RecordNodeSelectHandler(final RecordComponent recordComponent) {
		this.recordComponent = recordComponent;
	}

	/**
	 * Used when a dialog is answered without going on to the new node: refreshes the ribbon and
	 * marks the given node selected again with KEEP_SAME_SELECTION, so the active sub tab is not
	 * replaced by the default grid tab.
	 */
	private void onDialogCancel(final RecordNode node) {
		recordComponent.updateRibbon();
		recordComponent.getRecordTree().setTreeItemSelected(node, RecordComponent.SubTabSelection.KEEP_SAME_SELECTION);
	}

	/**
	 * Entry point for a tree click; for example with node A displayed, clicking B calls
	 * checkNodeBasedChanges(B) with no handlers, while clicking A again stays in the first branch.
	 */
	public void nodeSelection(final RecordNode node) {
		if (recordComponent.getDisplayedNodeId() == null || node.getNodeId().equals(recordComponent.getDisplayedNodeId())) {
			// Preselected relationships force a reselection even of the node already shown.
			boolean performClick = node.getPreSelectedRelationships() != null;

			if (!performClick) {
				String newSelectedID = node.getNodeId();
				String oldSelectedID = recordComponent.getDisplayedNodeId();
				// Inside this branch the ids either match or nothing is displayed, so this is true
				// only when no node is displayed yet: displayed null gives true, displayed A with
				// a click on A gives false.
				performClick = oldSelectedID == null || !newSelectedID.equals(oldSelectedID);
			}

			if (performClick) {
				recordComponent.getRecordTree().setTreeItemSelected(node, RecordComponent.SubTabSelection.SELECT_DEFAULT_GRID_TAB);
			} else if (recordComponent.displayContextMenuAfterCallingInformationTransferObject) {
				recordComponent.displayContextMenuAfterCallingInformationTransferObject = false;
				recordComponent.fetchInformationTransferObjectForNode(recordComponent.getDisplayedNodeId(), true, new CubeHandler() {
					public void execute() {
						recordComponent.getRecordTree().showRecordContextMenu(node);
					}
				});
			}

			recordComponent.updateRibbon();
		} else {
			checkNodeBasedChanges(node);
		}
	}

	/**
	 * Last step of a plain node switch; the node is selected with SELECT_DEFAULT_GRID_TAB instead
	 * of keeping the current sub tab.
	 */
	private void selectNewNode(final RecordNode node) {
		recordComponent.getRecordTree().setTreeItemSelected(node, RecordComponent.SubTabSelection.SELECT_DEFAULT_GRID_TAB);
	}

	/**
	 * Closes the import task tab, if one is open, and afterwards either selects the given node or runs the given record close handler
	 * 
	 * @param node
	 *            The node that was selected ( the target of the user interaction)
	 * @param cubeHandlers
	 *            If a single RecordCloseExecuteHandler is given, its close and lock/unlock properties control the handling
	 */
	private void checkImportTaskTab(final RecordNode node, final CubeHandler... cubeHandlers) {
		// True only for exactly one non-null handler that is a RecordCloseExecuteHandler reporting
		// isCloseHandler; for example two handlers, or one plain CubeHandler, give false.
		final boolean closeMeCalled = cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] != null && cubeHandlers[0] instanceof RecordCloseExecuteHandler
				&& ((RecordCloseExecuteHandler) cubeHandlers[0]).isCloseHandler();
		final boolean isMakeLockUnlock = cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] != null && cubeHandlers[0] instanceof RecordCloseExecuteHandler
				&& ((RecordCloseExecuteHandler) cubeHandlers[0]).isMakeLockUnlock();
		if (recordComponent.getImportTaskTab() != null) {
			// Plain switch to a different node: the task tab is closed through a
			// TaskCloseExecuteHandler whose execute selects the new node.
			if (recordComponent.getDisplayedNodeId() != null && node != null && !node.getNodeId().equals(recordComponent.getDisplayedNodeId()) && !closeMeCalled
					&& !isMakeLockUnlock) {
				final TaskCloseExecuteHandler handler = new TaskCloseExecuteHandler() {
					public void execute() {
						if (node != null) {
							selectNewNode(node);
						}
					}
				};
				handler.setExecuteOnlyOnConfirm(true);
				handler.setIsCloseHandler(false);
				// The current node and the task tab are brought back first, so whatever the close
				// shows appears over the tab it concerns while the tree still marks the node being
				// left.
				reselectCurrentNodeAndActiveSubTab(recordComponent.getImportTaskTab());
				// Set before closeMe so it is in place when the close runs.
				recordComponent.getImportTaskTab().setPostCloseHandler(handler);
				recordComponent.getImportTaskTab().closeMe();
			} else {
				recordComponent.getImportTaskTab().setPostCloseHandler(new ExecuteHandler() {
					public void execute() {
						if (!closeMeCalled && !isMakeLockUnlock) {
							selectNewNode(node);
						} else {
							// Both flags can only be true when cubeHandlers[0] is a
							// RecordCloseExecuteHandler, so this cast holds.
							final RecordCloseExecuteHandler recordCloseExecuteHandler = (RecordCloseExecuteHandler) cubeHandlers[0];
							recordCloseExecuteHandler.executeHandler();
						}
					}
				});
				recordComponent.getImportTaskTab().closeMe();
			}
		} else if (!closeMeCalled && !isMakeLockUnlock) {
			selectNewNode(node);
		} else {
			final RecordCloseExecuteHandler recordCloseExecuteHandler = (RecordCloseExecuteHandler) cubeHandlers[0];
			recordCloseExecuteHandler.executeHandler();
		}
	}

	/**
	 * Fourth step: checks the import WI tab for a selected upload or dirty metadata and goes on to
	 * checkImportTaskTab once the tab is saved, left or found clean.
	 */
	private void checkImportWiTab(final RecordNode node, final CubeHandler... cubeHandlers) {
		if (recordComponent.getImportWiTab() != null) {
			// Shared continuation: closes the WI tab with the dirty check turned off, so closeMe
			// does not ask a second time, then moves on; it reads the tab again because by then
			// the tab may already be gone.
			final FilingCloseExecuteHandler closeMeHandler = new FilingCloseExecuteHandler() {
				public void execute() {
					if (recordComponent.getImportWiTab() != null) {
						recordComponent.getImportWiTab().setCheckDirtyNeeded(false);
						recordComponent.getImportWiTab().closeMe();
					}
					checkImportTaskTab(node, cubeHandlers);
				}
			};
			// The dialog is used only when there are unsaved inputs and a node other than the
			// displayed one is given; in every other case the tab's own checkDirty receives the
			// continuation.
			if (((recordComponent.getImportWiTab().getArchiveDocumentsTab() != null && recordComponent.getImportWiTab().getArchiveDocumentsTab().isFileSelectedForUpload())
					|| (recordComponent.getImportWiTab().getProcessInstanceTab() != null && recordComponent.getImportWiTab().getProcessInstanceTab().getMetadatTab() != null && recordComponent
							.getImportWiTab().getProcessInstanceTab().getMetadatTab().isDirty()))
					&& recordComponent.getDisplayedNodeId() != null && node != null && !node.getNodeId().equals(recordComponent.getDisplayedNodeId())) {

				final ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().TXT_PIDIALOG_ASKCOMMIT()) {

					@Override
					public void onConfirm() {
						if (node != null) {
							// Recorded before saving, so the requested node is already stored
							// while the save's callback is pending.
							recordComponent.setLastRequestedNode(node);
						}
						if (recordComponent.getImportWiTab() != null) {
							recordComponent.getImportWiTab().saveDocumentOrPi("SavePI", false, new FilingCloseExecuteHandler() {

								@Override
								public void execute() {
									closeMeHandler.executeHandler();
								}
							});
						}

					}

					@Override
					public void onNo() {
						if (node != null) {
							onDialogCancel(node);
						}
						// For No the chain still goes on to the task tab. For Cancel it goes on only
						// during a record close or lock change, so closing the record is not stopped here;
						// on a plain node switch Cancel leaves the current node selected.
						super.onNo();
						checkImportTaskTab(node, cubeHandlers);
					}

					@Override
					public void onCancel() {
						// Computed here because the matching flags below are declared only after
						// this dialog.
						boolean closeOrLock = cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] instanceof RecordCloseExecuteHandler
								&& (((RecordCloseExecuteHandler) cubeHandlers[0]).isCloseHandler() || ((RecordCloseExecuteHandler) cubeHandlers[0]).isMakeLockUnlock());
						if (node != null && closeOrLock) {
							onDialogCancel(node);
						}
						super.onCancel();
						if (closeOrLock) {
							checkImportTaskTab(node, cubeHandlers);
						}
					}
				};
				// In close/lock mode the current node is not reselected, since the record is being
				// closed or its lock changed rather than left for another node.
				boolean closeMeHasToBeKept = false;
				boolean isMakeLockUnlock = false;
				if (cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] != null && cubeHandlers[0] instanceof RecordCloseExecuteHandler) {
					RecordCloseExecuteHandler recordCloseExecuteHandler = (RecordCloseExecuteHandler) cubeHandlers[0];
					closeMeHasToBeKept = recordCloseExecuteHandler.isCloseHandler();
					isMakeLockUnlock = recordCloseExecuteHandler.isMakeLockUnlock();
				}
				if (!closeMeHasToBeKept && !isMakeLockUnlock) {
					reselectCurrentNodeAndActiveSubTab(recordComponent.getImportWiTab());
				}
				dialog.show();
			} else {
				// checkDirty receives the continuation that closes the tab and moves on to the
				// task tab.
				recordComponent.getImportWiTab().checkDirty(closeMeHandler);
			}
		} else {
			// No WI tab open: go straight to the task tab.
			checkImportTaskTab(node, cubeHandlers);
		}

	}

	/**
	 * Third step: closes an import record tab, which holds its own RecordComponent, and goes on to
	 * checkImportWiTab only from the close callback.
	 */
	private void checkImportRecordTab(final RecordNode node, final CubeHandler... cubeHandlers) {
		if (recordComponent.getImportRecordTab() != null) {
			boolean closeMeHasToBeKept = cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] != null && cubeHandlers[0] instanceof RecordCloseExecuteHandler
					&& ((RecordCloseExecuteHandler) cubeHandlers[0]).isCloseHandler();
			boolean isMakeLockUnlock = cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] != null && cubeHandlers[0] instanceof RecordCloseExecuteHandler
					&& ((RecordCloseExecuteHandler) cubeHandlers[0]).isMakeLockUnlock();
			if (recordComponent.getDisplayedNodeId() != null && node != null && !node.getNodeId().equals(recordComponent.getDisplayedNodeId())) {
				final RecordComponentTab recordArchiveTab = recordComponent.getImportRecordTab();
				// This local shadows the field: inside this block recordComponent is the embedded
				// tab's component, which is why the callbacks reach the outer one through
				// RecordNodeSelectHandler.this.
				RecordComponent recordComponent = recordArchiveTab.getRecordComponent();
				if (!closeMeHasToBeKept && !isMakeLockUnlock) {
					reselectCurrentNodeAndActiveSubTab(recordArchiveTab);
					// Plain switch: the embedded component handles its own close request, and only
					// its callback clears the tab reference, empties the tab widget and continues
					// the chain.
					recordComponent.onCloseRequested(new CubeHandler() {

						@Override
						public void execute() {
							RecordNodeSelectHandler.this.recordComponent.setImportRecordTab(null);
							recordArchiveTab.getTabWidget().clear();
							checkImportWiTab(node, cubeHandlers);
						}
					});
				} else {
					// Close/lock mode: the custom close handler is installed before closeMe so the
					// chain resumes when the tab closes.
					recordComponent.setCustomCloseMeHandler(new ExecuteHandler() {
						public void execute() {
							RecordNodeSelectHandler.this.recordComponent.setImportRecordTab(null);
							checkImportWiTab(node, cubeHandlers);
						}
					});
					recordArchiveTab.closeMe();
				}
			} else {
				// Same node or none displayed: the field is in scope again, so this is the outer
				// component's import record tab.
				recordComponent.getImportRecordTab().getRecordComponent().setCustomCloseMeHandler(new ExecuteHandler() {
					public void execute() {
						recordComponent.setImportRecordTab(null);
						checkImportWiTab(node, cubeHandlers);
					}
				});
				recordComponent.getImportRecordTab().closeMe();
			}
		} else {
			checkImportWiTab(node, cubeHandlers);
		}
	}

	/**
	 * Method gets called when a different node is selected compared to the one that is active as of now. Either a different element in the tree is selected or a different
	 * one then the one that has been active
	 * 
	 * @param node
	 *            The node that shall be displayed
	 * @param handlers
	 *            Handlers that have to be executed after the logic contained in this method especially dialogs for ask the user was run
	 */
	public void checkNodeBasedChanges(final RecordNode node, final CubeHandler... handlers) {
		// Starts the chain at the preview check; the handlers are passed unchanged through every
		// step to checkImportTaskTab, the only step that runs one.
		checkPreviewChanged(node, handlers);
	}

	/**
	 * First step: lets a result list with a preview settle its own preview changes before the
	 * import tabs are checked.
	 */
	private void checkPreviewChanged(final RecordNode node, final CubeHandler... cubeHandlers) {
		RecordInformationObjectBasedListTab previewBasedTab = recordComponent.getPreviewBasedTab();
		if (previewBasedTab != null) {
			ResultComponent resultComponent = previewBasedTab.getResultComponent();
			if (resultComponent instanceof ResultComponentWithPreview) {
				((ResultComponentWithPreview) resultComponent).checkPreviewChanges(new CubeHandler() {

					@Override
					public void execute() {
						checkImportDocTab(node, cubeHandlers);
					}
				});
				// Returns so the chain goes on only from the preview callback and
				// checkImportDocTab is not entered twice.
				return;
			}
		}
		checkImportDocTab(node, cubeHandlers);
	}

	/**
	 * Second step: handles an import document tab with a file selected for upload, then goes on to
	 * checkImportRecordTab.
	 */
	private void checkImportDocTab(final RecordNode node, final CubeHandler... cubeHandlers) {
		final boolean closeMeHasToBeKept = cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] != null && cubeHandlers[0] instanceof RecordCloseExecuteHandler
				&& ((RecordCloseExecuteHandler) cubeHandlers[0]).isCloseHandler();
		final boolean isMakeLockUnlock = cubeHandlers != null && cubeHandlers.length == 1 && cubeHandlers[0] != null && cubeHandlers[0] instanceof RecordCloseExecuteHandler
				&& ((RecordCloseExecuteHandler) cubeHandlers[0]).isMakeLockUnlock();
		if (recordComponent.getImportDocumentTab() != null) {
			// The save question is asked only on a plain node switch; in close/lock mode
			// checkDirty below is used instead.
			if (recordComponent.getImportDocumentTab().getArchiveDocumentsTab() != null && recordComponent.getImportDocumentTab().getArchiveDocumentsTab().isFileSelectedForUpload()
					&& !closeMeHasToBeKept && !isMakeLockUnlock) {

				final ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SAVE_UPLOADED_DOCUMENT_QUESTION()) {

					@Override
					public void onConfirm() {
						if (recordComponent.getImportDocumentTab() != null) {
							if (node != null) {
								recordComponent.setLastRequestedNode(node);
							}
							recordComponent.getImportDocumentTab().saveDocumentOrPi("saveDocument", false, new FilingCloseExecuteHandler() {

								@Override
								public void execute() {
									// Closed without another dirty check, since the document was
									// just saved.
									if (recordComponent.getImportDocumentTab() != null) {
										recordComponent.getImportDocumentTab().setCheckDirtyNeeded(false);
										recordComponent.getImportDocumentTab().closeMe();
									}
									checkImportRecordTab(node, cubeHandlers);

								}
							});
						} else {
							checkImportRecordTab(node, cubeHandlers);
						}
					}

					// This dialog is only built when neither flag is set, so No ends the chain
					// here: the upload is dropped, the tab is closed and the previously displayed
					// node stays selected.
					@Override
					public void onNo() {
						if (node != null) {
							onDialogCancel(node);
						}
						if (recordComponent.getImportDocumentTab() != null) {
							recordComponent.getImportDocumentTab().setCheckDirtyNeeded(false);
							recordComponent.getImportDocumentTab().closeMe();
						}
						super.onNo();
						if (closeMeHasToBeKept || isMakeLockUnlock) {
							checkImportRecordTab(node, cubeHandlers);
						}
					}

					// Cancel does the same as No: the tab is closed without saving and the chain
					// stops.
					@Override
					public void onCancel() {
						if (node != null) {
							onDialogCancel(node);
						}
						if (recordComponent.getImportDocumentTab() != null) {
							recordComponent.getImportDocumentTab().setCheckDirtyNeeded(false);
							recordComponent.getImportDocumentTab().closeMe();
						}
						super.onCancel();
						if (closeMeHasToBeKept || isMakeLockUnlock) {
							checkImportRecordTab(node, cubeHandlers);
						}
					}
				};
				if (!closeMeHasToBeKept && !isMakeLockUnlock) {
					reselectCurrentNodeAndActiveSubTab(recordComponent.getImportDocumentTab());
				}
				dialog.show();
			} else {
				if (recordComponent.getImportDocumentTab() != null) {
					FilingCloseExecuteHandler closeMeHandler = new FilingCloseExecuteHandler() {

						@Override
						public void execute() {
							if (recordComponent.getImportDocumentTab() != null) {
								recordComponent.getImportDocumentTab().setCheckDirtyNeeded(false);
								recordComponent.getImportDocumentTab().closeMe();
							}
							checkImportRecordTab(node, cubeHandlers);
						}
					};

					// checkDirty receives the continuation that closes the tab and goes on to the
					// record tab.
					recordComponent.getImportDocumentTab().checkDirty(closeMeHandler);
				} else {
					checkImportRecordTab(node, cubeHandlers);
				}
			}
		} else {
			checkImportRecordTab(node, cubeHandlers);
		}

	}

	/**
	 * The tree node that is currently displayed is set to be selected again and the given tab is activated.
	 * 
	 * @param tab
	 *            Provide the tab that shall become active (or needs a reset to the same) here.
	 */
	private void reselectCurrentNodeAndActiveSubTab(final CubeTab tab) {
		// A null or empty displayed id leaves no node to go back to, so neither the tree nor the
		// sub tab selection changes.
		if (recordComponent.getDisplayedNodeId() != null && !"".equals(recordComponent.getDisplayedNodeId())) {
			BasicTreeItem item = recordComponent.getRecordTree().searchTreeItem(recordComponent.getDisplayedNodeId());
			recordComponent.getRecordTree().setSelectedItem(item, false);
			recordComponent.getSubTabs().selectTab(tab);
		}
	}

	/**
	 * Call only once no chain step is pending: every other method uses recordComponent without
	 * checking for null.
	 */
	@Override
	public void destroy() {
		recordComponent = null;
	}

}
