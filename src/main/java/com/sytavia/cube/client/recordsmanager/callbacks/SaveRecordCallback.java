/*
 * Handles the server's answer to saving a record and brings the client view in line with it.
 * Validation errors are shown as a toast and stop most of the follow-up. A script action that asks
 * to stop further processing is run and then ends the handling early. Otherwise, node ids and the
 * folder id are taken over from the backend. The view is refreshed one way for archived records,
 * whose tab may then close or reopen according to a user preference, and another way for plain
 * folders. Parent tabs, comments, ratings and grid rows are updated last. The finally block hides
 * the wait indicator on every path, the early return included.
 */
package com.sytavia.cube.client.recordsmanager.callbacks;

import com.google.gwt.core.client.Scheduler;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordCoverTab;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SaveRecordCallback extends AsyncRecordCallback<RecordView> {
	/**
	 * Package-visible so that SaveRecordMakeLockCallback can set it from its own validation check
	 * and then read it.
	 */
	boolean errors = false;
	private CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted;

	public SaveRecordCallback(RecordComponent recordComponent, CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
		super(recordComponent);
		this.afterReEnterPasswordExecuted = afterReEnterPasswordExecuted;
	}

	@Override
	public void onSuccessed(RecordView resultRecordView) {
		try {
			// Enabled again before anything else, so a later exception cannot leave the Save
			// button disabled.
			recordComponent.getRecordRibbon().getSave().setEnabled(true);

			recordComponent.updateRibbonCustomIconsOnly(resultRecordView);

			// Cleared on each success, so a result with no validation errors is not blocked by an
			// earlier failed save.
			errors = false;

			if (resultRecordView != null) {
				if (!resultRecordView.getErrors().getValidationErrors().isEmpty()) {
					handle(resultRecordView);
					errors = true;
				}

				// Checked even when validation errors were found; a stop action is run through the
				// mask renderer and the rest of the handling is skipped.
				if (CustomRibbonActionHandler.isStopFurtherAction(resultRecordView, true)) {
					RecordCoverTab coverTab = recordComponent.getCoverTab();
					if (coverTab != null) {
						if (coverTab.getMaskRenderer() != null) {
							coverTab.getMaskRenderer().executeScriptingAction(resultRecordView.getScriptAction(), recordComponent.getRecordRibbon(),
									// keine weitere Action vorbereitet
									null,
									getAfterReEnterPasswordExecuted());
						}
					}
					// Leaves before node ids, folder id and parent views are updated; the finally
					// block still hides the wait indicator.
					return;
				}
			}

			// Everything below runs only for an error-free, non-null result.
			if (!errors && resultRecordView != null) {
				recordComponent.getRecordTree().updateNodeIds(resultRecordView.getNodeIdChangeObjects());

				// The backend may assign a new id, for example on the first save, and later
				// refreshes use the component's folder id.
				if (!recordComponent.getFolderId().equals(resultRecordView.getRecordId())) {
					// FolderId based on the id from the backend
					recordComponent.setFolderId(resultRecordView.getRecordId());
				}

				if (recordComponent.getNotificationTab() != null) {
					recordComponent.getNotificationTab().setGridReloadingOnShow();
				}

				// A record counts as archived when the component has an archive folder class; this
				// decides between the two refresh paths below.
				boolean archived = recordComponent.getArchiveFolderClass() != null;
				if (archived) {
					if (recordComponent.getParentTab() != null) {

						// When the preference says new-record tabs are closed on save, the local
						// view is not refreshed, since the deferred step may close the tab.
						if (!getUserPreferences().hasSaveModeForNewRecordTabClosing()) {
							recordComponent.deselectSelectedNode();
							recordComponent.onSuccessed(resultRecordView);
						}

						// Deferred until the current event has finished, so the view updates above
						// are done before the tab is closed or a new record tab is opened.
						Scheduler.get().scheduleDeferred(() -> {
							// danach öffnen wir Record bei Bedarf auf Basis
							// der Property neu
							handleNewRecordSaveBehavior(resultRecordView);

						});

						// Runs right away, before the deferred close or reopen.
						handleScriptingForNewRecord(resultRecordView);
					}

				} else {
					if (recordComponent.getCoverTab() != null) {
						RecordCoverTab coverTab = recordComponent.getCoverTab();
						if (coverTab != null) {
							if (coverTab.getMaskRenderer() != null) {
								coverTab.getMaskRenderer().updateOnSaveAction(resultRecordView.getControlsTransferObject());
								coverTab.getMaskRenderer().executeScriptingAction(resultRecordView.getScriptAction(), recordComponent.getRecordRibbon(),
										// keine weitere Action vorbereitet
										null,
										getAfterReEnterPasswordExecuted());
							}
						}
					}
				}

				// Tree selection is restored only for non-archived records outside parallel mode,
				// and KEEP_SAME_SELECTION leaves the chosen sub-tab unchanged.
				if (!archived && recordComponent.getView() != null && !recordComponent.getView().isParallelMode()) {
					if (recordComponent.getSelectedRecordNode() != null) {
						recordComponent.getRecordTree().setTreeItemSelected(recordComponent.getSelectedRecordNode(), RecordComponent.SubTabSelection.KEEP_SAME_SELECTION);
					}
				}

				// An opening parent record component is refreshed through its selected tree node;
				// the handler then refreshes its document grid or, for a nodes-only node, selects
				// this record's cover tab.
				if (recordComponent.getParentArchiveTab() != null && recordComponent.getParentRecordComponent() != null) {
					recordComponent.getParentRecordComponent().updateTreeNode(recordComponent.getParentRecordComponent().getRecordTree().getSelectedItem(),
							new CubeHandler() {

								@Override
								public void execute() {
									// Checked again because the handler runs after updateTreeNode
									// has done its work.
									if (recordComponent != null && recordComponent.getParentRecordComponent() != null) {
										if (!RecordNode.isNodesOnlyNodeType(recordComponent.getParentRecordComponent().getSelectedRecordNode())) {
											recordComponent.getParentRecordComponent().getDocTab()
													.refreshGrid(recordComponent.getParentRecordComponent().getSelectedRecordNode());
										} else {
											recordComponent.selectCoverTab();

										}

									}
								}
							});
				} else {
					// Without a parent record component, a workitem or task tab that opened the
					// record reloads its own document lists.
					if (recordComponent.getParentArchiveTab() instanceof WorkitemTab) {
						((WorkitemTab) recordComponent.getParentArchiveTab()).refreshDocuments("importnewdoc");
					} else if (recordComponent.getParentArchiveTab() instanceof TaskTab) {
						TaskTab parentTaskTab = (TaskTab) recordComponent.getParentArchiveTab();
						parentTaskTab.refreshInformationObjectList(false);
						TaskActionsHelper.refreshMainInformationObject(parentTaskTab);
					}

				}

				if ((recordComponent.getCommentsPanel() != null) || ((recordComponent.getCommentsTab() != null) && (recordComponent.getCommentsTab().getFeedsPanel() != null))) {
					FeedsController.fullUpdateComments(resultRecordView.getRecordId());
				}

				RatingsController.fullUpdateAllRatingWindows(resultRecordView.getRecordId());

				// Refreshes the grid row for this folder in the parent tab session, using the
				// folder id that may have been updated above.
				GridHelper.refreshInformationTransferObjectsForGridRow(recordComponent.getRecordObject().getParentTabSession(), recordComponent.getFolderId());
			}
		} finally {
			// Runs even after the early return or an exception thrown above.
			MainEntryPoint.hidePleaseWait();
		}
	}

	private void handle(RecordView resultRecordView) {
		RecordCoverTab coverTab = recordComponent.getCoverTab();
		if (coverTab != null) {
			MaskRenderer maskRenderer = coverTab.getMaskRenderer();
			if (maskRenderer != null) {
				maskRenderer.showValidationErrorToast(Intl.getIntl().TXT_INVALID_VALUE_RECORDDIALOG(), resultRecordView.getErrors().getValidationErrors());
			}
		}
	}

	private void handleScriptingForNewRecord(RecordView resultRecordView) {
		if (resultRecordView.getScriptAction() != null) {
			RecordCoverTab coverTab = recordComponent.getCoverTab();
			if (coverTab != null) {
				if (coverTab.getMaskRenderer() != null) {
					coverTab.getMaskRenderer().executeScriptingAction(resultRecordView.getScriptAction(), recordComponent.getRecordRibbon(),
							// keine weitere
							// Action
							// vorbereitet
							null,
							getAfterReEnterPasswordExecuted());
				}
			}
		}
	}

	private void handleNewRecordSaveBehavior(RecordView resultRecordView) {
		// Maps the preference to an action, for example 2 closes the current tab and then opens
		// the saved record. Values other than 1 to 3 do nothing.
		switch (getUserPreferences().getNewRecordSaveBehavior()) {
			case 1:
				// Tab schließen
				closeTab();
				break;
			case 2:
				// Tab schließen und neuen Record öffnen
				closeTab();
				openNewCreatedRecord(resultRecordView);
				break;
			case 3:
				// neuen Record öffnen
				openNewCreatedRecord(resultRecordView);
				break;
			default:
				break;
		}
	}

	/**
	 * Gets the user preferences from cache
	 */
	private ClientUserPreferences getUserPreferences() {
		// Read per sub-session, so each call sees the preferences currently cached for that
		// session.
		return MainEntryPoint.get().getCache().getUserPreferences(recordComponent.getSubSessionName());
	}

	private void openNewCreatedRecord(RecordView resultRecordView) {
		// Opens the id the record received after archiving, not the folder id.
		MainEntryPoint.get().addRecordTab(resultRecordView.getRecordIdAfterArchive(), null, null, false, "",
				getUserPreferences().isRecordToBeOpenedExclusively(), null, true, null);
	}

	private void closeTab() {
		// Empties the widget of the tab registered under this record's tab session name.
		CubeTab.getCubeTab(recordComponent.getTabSessionName()).getTabWidget().clear();
	}

	protected CustomRibbonActionHandler.AfterExecutionHandlerScripting getAfterReEnterPasswordExecuted() {
		return afterReEnterPasswordExecuted;
	}

}
