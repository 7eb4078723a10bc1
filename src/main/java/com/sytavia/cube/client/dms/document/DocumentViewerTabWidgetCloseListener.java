/*
 * Runs a chain of asynchronous checks before a document viewer tab is closed, and then lets the
 * base close listener finish the close. execute first looks for a dirty external configuration tab
 * and validates the editors unless the content is already ready. It then walks the key change,
 * read-only descriptors, notification and edit content tabs in that fixed order, and each step
 * continues only in the callback of the one before. executeSuper unlocks a lone wiki page and
 * resolves document tab, comment or rating changes, sometimes through a server dirty check and a
 * save/discard dialog. Each path that goes on ends in prepareAndExecuteSuperWithExternalCheck,
 * which unloads external metadata frames before super.execute runs.
 */
package com.sytavia.cube.client.dms.document;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.custom.ExternalFramesUnloadHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

/**
 * Close listener for {@link DocumentViewerTab} tab items. Checks key changes etc.
 */
public class DocumentViewerTabWidgetCloseListener extends TabWidgetCloseListener {

	/**
	 * The tab being closed; its session names and sub session go with every server call below.
	 */
	private DocumentViewerTab documentViewerTab;
	/**
	 * The viewer is read once, at construction, and every check reads its sub tabs, so a viewer
	 * swapped into the tab later is not seen.
	 */
	private DocumentViewer dv;
	/**
	 * Stays null until prepareAndExecuteSuperWithExternalCheck runs; each call of that method
	 * replaces it.
	 */
	private ExternalFramesUnloadHandler externalFramesHandler = null;

	public DocumentViewerTabWidgetCloseListener(TabWidget tabWidget, DocumentViewerTab documentViewerTab) {
		super(tabWidget);
		this.documentViewerTab = documentViewerTab;
		this.dv = documentViewerTab.getDocumentViewer();
	}

	/**
	 * Execute close listener.
	 */
	@Override
	public void execute() {
		// With the dirty check skipped, no dialog or acknowledgement runs and the tab goes
		// straight to frame unloading and closing.
		if (ContentCleanUpController.isDirtyCheckSkipped(documentViewerTab)) {
			prepareAndExecuteSuperWithExternalCheck();
			return;
		}
		checkExternalTab(new ExecuteHandler() {

			@Override
			public void execute() {
				ContentCleanUpController.ContentState contentState = ContentCleanUpController.getContentState(documentViewerTab.getTabSessionName());
				// A null state, meaning nothing is registered for the session name, is handled
				// like a state that is not ready, so the editors are checked first.
				if (contentState != null && contentState.isReady()) {
					checkKeyChangeTab();
				} else {
					dv.checkAllEditors(new ExecuteHandler() {

						@Override
						public void execute() {
							checkKeyChangeTab();
						}
					});
				}
			}
		});
	}

	/** Checks if there is a external dirty tab widget and shows confirm dialog. */
	private void checkExternalTab(final ExecuteHandler handler) {
		boolean isDirty = false;
		List<ExternalConfigurationTab> externalConfigurationTabs = dv.getCubeTabPanel().getExternalConfigurationTabs();
		// Only the first dirty tab found opens the save dialog, which receives the handler so the
		// chain can go on from there, and the break keeps a second dialog from opening.
		for (ExternalConfigurationTab externalConfigurationTab : externalConfigurationTabs) {
			if (externalConfigurationTab != null && externalConfigurationTab.isDirty()) {
				isDirty = true;
				ExternalConfigurationTab.showSaveDialog(dv.getCubeTabPanel(), handler);
				break;
			}
		}
		// An empty list, or no dirty tab, continues the chain at once.
		if (!isDirty) {
			handler.executeHandler();
		}
	}

	/** Check: KeyChangeTab: There is a key change tab open, make sure that it is acknowledged. */
	private void checkKeyChangeTab() {
		// Each sub tab step waits for its own onTabClose callback before the next one starts, so
		// the user handles the tabs one at a time in a fixed order.
		if (dv.getKeyChangeTab() != null) {
			dv.getKeyChangeTab().onTabClose(new ExecuteHandler() {

				@Override
				public void execute() {
					checkDocumentAndDescriptorsTab();
				}
			});
		} else {
			checkDocumentAndDescriptorsTab();
		}
	}

	/**
	 * Check: DescriptorsReadOnlyTab: There is a read only tab open, make sure that it is acknowledged.
	 */
	private void checkDocumentAndDescriptorsTab() {
		if (dv.getDescriptorsReadOnlyTabWithDocument() != null) {
			dv.getDescriptorsReadOnlyTabWithDocument().onTabClose(new ExecuteHandler() {

				@Override
				public void execute() {
					checkNotfication();

				}
			});
		} else {
			checkNotfication();
		}
	}

	/**
	 * Check: NotificationTab: There is a Notification tab open, make sure that it is acknowledged.
	 */
	private void checkNotfication() {
		if (dv.getNotificationDisplayTab() != null) {
			dv.getNotificationDisplayTab().onTabClose(new ExecuteHandler() {

				@Override
				public void execute() {
					checkEditContentTab();

				}
			});
		} else {
			checkEditContentTab();
		}
	}

	/**
	 * Check: EditContentTab: There is a Edit tab open, make sure that it is acknowledged.
	 */
	private void checkEditContentTab() {
		if (dv.getEditContentTab() != null) {
			// The edit tab is brought to the front before its close handling runs.
			dv.getCubeTabPanel().selectTab(dv.getEditContentTab());
			dv.getEditContentTab().onTabClose(new ExecuteHandler() {

				@Override
				public void execute() {
					executeSuper();

				}
			});
		} else {
			executeSuper();
		}
	}

	/**
	 * Reached once every sub tab has been acknowledged, and also public.
	 */
	public void executeSuper() {
		PleaseWaitOverlay.hidePleaseWait();
		// The unlock only happens for exactly one doc id; with two ids nothing is unlocked. The
		// unlock does not block the close, which goes on without waiting for its callback.
		if (documentViewerTab.isWikiDocument() && documentViewerTab.getDocIds().size() == 1) {
			unlockWikiPage(documentViewerTab.getDocIds().get(0));
		}

		// When server calls are skipped, no server dirty check is made and the tab closes
		// directly.
		if (!ContentCleanUpController.isSeverCallsSkipped()) {

			// A document tab with a component handles its own close; otherwise an open comment or
			// rating tab triggers a server dirty check, and with neither the tab simply closes.
			if (dv.getDocTab() != null && dv.getDocTab().getDocComponent() != null) {
				dv.getDocTab().onTabClose(new ExecuteHandler() {

					@Override
					public void execute() {
						prepareAndExecuteSuperWithExternalCheck();

					}
				});
			} else {
				if (dv.getCommentTab() != null || dv.getRatingsTab() != null) {
					handleSimpleDirtyCheckOnServer();
				} else {
					prepareAndExecuteSuperWithExternalCheck();
				}
			}
		} else {
			prepareAndExecuteSuperWithExternalCheck();
		}
	}

	/**
	 * handle cases where
	 * <ul>
	 * <li>Comment was added</li>
	 * <li>Rating was changed</li>
	 * </ul>
	 */
	private void handleSimpleDirtyCheckOnServer() {

		// Kept final so the nested save and rollback callbacks can use it.
		final String docID = dv.getDocID();

		Settings.getDMSService().isDocumentDirty(docID, documentViewerTab.getMaskTabSession(), dv.getTabSession(),
				documentViewerTab.getTabSessionName(), documentViewerTab.getSubSession(),
				new CubeAsyncCallback<Boolean>() {

					@Override
					public void onSuccess(Boolean result) {

						// A null result counts as not dirty and the close goes on.
						if (result != null && result) {
							ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(),
									Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB()) {

								@Override
								public void onConfirm() {
									// Yes saves the object, refreshes its grid row and then
									// closes; the dialog hides as soon as the save request is
									// sent, not when it returns.
									PleaseWaitOverlay.showPleaseWait(0);
									Settings.getDMSService().saveInformationObject(docID,
											documentViewerTab.getMaskTabSession(), dv.getTabSession(),
											documentViewerTab.getTabSessionName(), documentViewerTab.getSubSession(),
											new CubeAsyncCallback<SaveReturnObject>() {

												@Override
												public void onSuccess(SaveReturnObject result) {
													PleaseWaitOverlay.hidePleaseWait();
													GridHelper.refreshInformationTransferObjectsForGridRow(
															documentViewerTab.getMaskTabSession(), docID);
													prepareAndExecuteSuperWithExternalCheck();
												};
											});
									hide();
								}

								@Override
								public void onNo() {
									// No discards the changes through a rollback on the server,
									// then closes.
									hide();
									Settings.getDMSService().rollbackDocument(docID,
											documentViewerTab.getMaskTabSession(), dv.getTabSession(),
											documentViewerTab.getTabSessionName(), documentViewerTab.getSubSession(),
											new CubeAsyncCallback<Void>() {

												@Override
												public void onSuccess(Void result) {
													prepareAndExecuteSuperWithExternalCheck();
												}
											});

								}
							};
							// Cancel is not overridden here, so it asks for neither a save nor a
							// rollback.
							dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
							dialog.center();
						} else {
							prepareAndExecuteSuperWithExternalCheck();
						}
					}

					@Override
					public void onFailure(Throwable caught) {
						// A failed dirty check is reported through the base callback but does not
						// block the close.
						super.onFailure(caught);
						prepareAndExecuteSuperWithExternalCheck();
					}
				});

	}

	private void unlockWikiPage(String documentId) {
		// Both callbacks hide the overlay again, and a failure is shown to the user first.
		MainEntryPoint.showPleaseWait(0);

		AsyncCallback<Void> callback = new AsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				MainEntryPoint.hidePleaseWait();
			}

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
				MainEntryPoint.hidePleaseWait();
			}
		};

		Settings.getDMSService().unlockWikiPage(documentId, documentViewerTab.getSubSession(), callback);
	}

	protected void prepareAndExecuteSuperWithExternalCheck() {
		// Collects the metadata frame of each external tab, skipping tabs that have none.
		List<CustomIFrame> customIFrames = new LinkedList<CustomIFrame>();
		List<ExternalConfigurationTab> externalConfigurationTabs = dv.getCubeTabPanel().getExternalConfigurationTabs();
		for (ExternalConfigurationTab externalConfigurationTab : externalConfigurationTabs) {
			CustomIFrame externalMetadataIFrame = externalConfigurationTab.getExternalMetadataIFrame();
			if (externalMetadataIFrame != null) {
				customIFrames.add(externalMetadataIFrame);
			}
		}
		// Called once the frames are handled, and closes the tab.
		CubeHandler finalHandler = new CubeHandler() {

			@Override
			public void execute() {
				clearTabWidget();
			}
		};
		externalFramesHandler = new ExternalFramesUnloadHandler(customIFrames, finalHandler);
		externalFramesHandler.executeSuperWithExternalCheck();
	}

	/**
	 * Reuses the handler built by the last prepareAndExecuteSuperWithExternalCheck call, which
	 * must have run first or the field is null.
	 */
	public void executeSuperWithExternalCheck() {
		externalFramesHandler.executeSuperWithExternalCheck();
	}

	/**
	 * Runs the base listener's execute, the last step of each close chain.
	 */
	private void clearTabWidget() {
		super.execute();
	}
}
