package com.sytavia.cube.client.common.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesDialog;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesView;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.dms.result.Differences4WikiDocumentsTab;
import com.sytavia.cube.client.dms.similarDocuments.SimilarDocumentsTab;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.TaskInformationObjects;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.viewer.html5viewer.client.ViewerWrapper;
import java.util.List;

public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String> {


	protected SmartResultGrid table;
	protected CubeTab cubeTab;
	protected String tabSession = "";
	protected String subSessionName;
	protected boolean searchRetention;
	protected boolean isHighlightingActive;
	protected CubeTabInfo info = null;
	private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();

	/**
	 * Collects the row's state into the properties before deferring. The deferred command then
	 * sees the values as they were when the key change was requested, even if the table changes
	 * before it runs.
	 */
	private void executeKeyChangeAction(String docId, boolean canView, boolean isFolder) {
		final DocumentStateProperties props = new DocumentStateProperties();

		props.setDocId(docId);
		props.setReadOnly(DocComponent.isReadOnly(table.getStatusForDocId(docId)));
		props.setFolder(isFolder);
		props.setIndexOnly(isIndexOnly(docId));
		props.setWikiDocument(isWikiDocument(docId));
		props.setContentLink(isContentLink(docId));
		props.setCommentsOnly(isCommentsOnly(docId));

		// Deferred to the browser event loop so the key change runs after the current event
		// handling finishes. The highlight argument is passed as null.
		Scheduler.get().scheduleDeferred(() -> keyChangeAction(searchRetention, tabSession, null, canView, props));

	}

	/**
	 * Opens the properties dialog for one object. A null resultList falls back to an empty tab
	 * session, and the sub-session is then looked up for that empty session. The dialog is shown
	 * only when the server returns a non-null view.
	 */
	public static void showDocumentProperties(String docID, ResultComponent resultList, final int quickSearchCubeObjectTypeId) {
		final String tabSession = resultList != null ? resultList.getTabSession() : "";
		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

		// The wait overlay is hidden only in onSuccess. A failure shows the exception but leaves
		// the overlay to whatever showException does.
		MainEntryPoint.showPleaseWait(0);
		Settings.getCommonService().getInformationObjectProperties(subSessionName, docID, tabSession, quickSearchCubeObjectTypeId,
				new AsyncCallback<InformationObjectPropertiesView>() {

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(InformationObjectPropertiesView result) {
						if (result != null) {
							new InformationObjectPropertiesDialog(tabSession, result).center();
						}

						MainEntryPoint.hidePleaseWait();
					}
				});
	}

	/**
	 * Does nothing while the toolbar's overview button is disabled. One selected row opens that
	 * object directly with default viewer and annotation options. Any other count, including zero,
	 * goes to openInformationObjects.
	 */
	private void showOverview(CrossVector<SmartGridElement> ids, boolean canView) {
		boolean enabled = getResultToolbar().getShowOverview().isEnabled();

		if (enabled) {
			if (ids.size() == 1) {
				final SmartGridElement firstDocId = ids.get(0);
				openInformationObject(firstDocId.getInformationObjectId(), tabSession, isHighlightingActive, CubeViewerType.DEFAULT, canView, null,
						CubeDisplayAnnotationsOption.DEFAULT, null, 1);
			} else {
				openInformationObjects(ids, isHighlightingActive, canView);
			}
		}
	}

	/**
	 * Compares exactly two documents. Any other selection size returns without a server call.
	 */
	private void showDifferences4WikiDocuments(CrossVector<String> docIds) {
		if (docIds.size() != 2) {
			return;
		}

		CrossVector<String> docIdsList = new CrossVector<String>();
		docIdsList.add(docIds.get(0));
		docIdsList.add(docIds.get(1));

		DMSServiceAsync dmsService = Settings.getDMSService();
		if (dmsService != null) {
			// Both ids are fetched in one request. The tab opens only if at least two infos come
			// back, and they are taken in request order.
			dmsService.getDocuments(docIdsList, subSessionName, new AsyncCallback<CrossVector<InformationObjectInfo>>() {
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(CrossVector<InformationObjectInfo> result) {
					if (result != null && result.size() > 1) {
						InformationObjectInfo doc1Info = result.get(0);
						InformationObjectInfo doc2Info = result.get(1);

						CubeTab parentTab = getCubeTab();
						CubeTabPanelData tabPanel = null;
						// When the list lives inside a document viewer, the differences tab opens
						// in that viewer's own tab panel. Otherwise it opens in the main
						// workspace.
						if (parentTab instanceof DocumentViewerTab) {
							tabPanel = ((DocumentViewerTab) parentTab).getDocumentViewer().getCubeTabPanel();
						} else {
							tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
						}

						Differences4WikiDocumentsTab.addTab(tabPanel, doc1Info, doc2Info);
					}
				}
			});
		}
	}

	/**
	 * Passes mutability 3, the same value unFreezeDocumentAction passes. freezeDocumentAction
	 * passes 1.
	 */
	public static void freezeVersionAction(CrossVector<String> docIdsOfSelectedItems, String tabSession, String subSessionName) {
		changeMutability(docIdsOfSelectedItems, 3, tabSession, subSessionName);
	}

	public static void unFreezeDocumentAction(CrossVector<String> docIdsOfSelectedItems, String tabSession, String subSessionName) {
		changeMutability(docIdsOfSelectedItems, 3, tabSession, subSessionName);
	}

	public static void freezeDocumentAction(CrossVector<String> docIdsOfSelectedItems, String tabSession, String subSessionName) {
		changeMutability(docIdsOfSelectedItems, 1, tabSession, subSessionName);
	}

	/**
	 * Before the server call, finds an HTML5 viewer among the subtabs of the document viewer that
	 * hosts a version view. If several qualify, the last one found is used. Its wrapper and the
	 * viewer's tab session are captured for the callback, because the result list may change
	 * before the reply arrives.
	 */
	private static void changeMutability(final CrossVector<String> docIdsOfSelectedItems, final int mutability, final String tabSession,
			final String subSessionName) {
		MainEntryPoint.showPleaseWait(0);

		DocComponent reader = null;
		String tabsession = null;

		if (tabSession != null) {
			ResultComponent resultList = MainEntryPoint.get().getCache().getResultList(tabSession);
			if (resultList != null && resultList.isVersionView() && resultList.getCubeTab() instanceof DocumentViewerTab) {
				DocumentViewerTab documentVierwer = (DocumentViewerTab) resultList.getCubeTab();
				tabsession = documentVierwer.getTabSessionName();
				for (CubeTab tab : documentVierwer.getDocumentViewer().getSubtabs().getCubeTabs()) {
					if (tab instanceof HasDocComponent) {
						HasDocComponent docholder = (HasDocComponent) tab;
						if (docholder.getDocComponent() != null && docholder.getDocComponent().isHTML5Viewer()) {
							reader = docholder.getDocComponent();
						}
					}
				}
			}
		}

		final ViewerWrapper viewerWrapper = reader != null ? reader.getViewerWrapper() : null;
		final String documentViewerTabsession = tabsession;

		// Both tab sessions are sent. The second is null unless the list is a version view inside
		// a DocumentViewerTab.
		Settings.getDMSService().changeMutability(docIdsOfSelectedItems, mutability, subSessionName, tabSession, tabsession,
				new AsyncCallback<Void>() {
					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(Void result) {
						// The result list is fetched again from the cache rather than reused, so a
						// list closed meanwhile is skipped.
						if (tabSession != null) {
							ResultComponent resultList = MainEntryPoint.get().getCache().getResultList(tabSession);
							if (resultList != null) {
								if (resultList.getCubeTab() instanceof DocumentViewerTab) {
									DocumentViewerTab documentVierwer = (DocumentViewerTab) resultList.getCubeTab();
									// Reloads the transfer object of the viewer's document. Only
									// after that are the new mutability, object and rights pushed
									// into every DocComponent subtab, so rights are computed from
									// fresh data.
									Settings.getDMSService().updateInformationtransferObject(documentVierwer.getDocumentViewer().getDocID(), documentViewerTabsession, subSessionName, new CubeAsyncCallback<InformationTransferObject>() {

										@Override
										public void onSuccess(InformationTransferObject object) {
											if (viewerWrapper != null) {
												viewerWrapper.updateMutabilityInAllViewers(mutability);
											}
											for (CubeTab tab : documentVierwer.getDocumentViewer().getSubtabs().getCubeTabs()) {
												if (tab instanceof HasDocComponent) {
													HasDocComponent docholder = (HasDocComponent) tab;
													if (docholder.getDocComponent() != null) {
														DocComponent docComponent = docholder.getDocComponent();
														docComponent.updateMutability(mutability);
														docComponent.setInformationTransferObject(object);
														docComponent.updateRights();
													}
												}
											}
										}
									});

								}
								// Cached transfer objects are dropped before the refresh, so the
								// selected rows are rebuilt from the server rather than from stale
								// entries.
								resultList.getTable().getInformationTransferObjects().clear();
								resultList.getTable().refreshInformationTransferObjectForSelectedElements();
								resultList.updateMutabilityState(docIdsOfSelectedItems, mutability);
							}
						}

						// Runs even when tabSession is null, so every grid showing these ids
						// updates. The overlay is hidden last.
						SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
						MainEntryPoint.hidePleaseWait();
					}
				});
	}

	/**
	 * Uses only the first checked id, so an empty selection fails here.
	 */
	private void similarDocuments(CrossVector<String> checkedDocIds) {
		String docId = checkedDocIds.get(0);
		SimilarDocumentsTab.getSimilarDocumentsTab(MainEntryPoint.get().getTabbedWorkSpace(), docId, tabSession, searchRetention);
	}

	/**
	 * The overlay is shown before the size check. With more or fewer than one id, no request is
	 * sent and the overlay is never hidden.
	 */
	private void markAsActualVersion(CrossVector<String> checkedDocIds) {
		MainEntryPoint.showPleaseWait(0);

		AsyncCallback<Void> callback = new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
				MainEntryPoint.hidePleaseWait();
			}

			@Override
			public void onSuccess(Void result) {
				refresh();
				MainEntryPoint.hidePleaseWait();
			}
		};

		if (checkedDocIds.size() == 1) {
			Settings.getDMSService().markAsActualVersion(checkedDocIds, subSessionName, callback);
		}
	}

	/**
	 * On success, the scripting result is handed to the ribbon handler. Its second callback calls
	 * this method again with the same selection, so a scripted retry re-runs the publish.
	 */
	private void publishWorkingVersions(final CrossVector<String> docIdsOfSelectedItems) {
		PleaseWaitOverlay.showPleaseWait(0);
		Settings.getDMSService().publishWorkingVersions(docIdsOfSelectedItems, subSessionName, getTabSession(), true,
				new CubeAsyncCallback<ScriptingActionView>() {

					@Override
					public void onSuccess(ScriptingActionView view) {
						PleaseWaitOverlay.hidePleaseWait();
						CustomRibbonActionHandler.executeOperationWithScriptingHandling(view, getRibbon(), ResultComponent.this.getCubeTab(),
								p -> ResultComponent.this.refresh(),
								p -> ResultComponent.this.publishWorkingVersions(docIdsOfSelectedItems));
					}

					// Returns null when there is no navigation or no selected navigation tab.
					protected NavigationIcons getRibbon() {
						Navigation navigation = ResultComponent.this.getNavigation();
						if (navigation != null) {
							NavigationTabInfo selectedNavigationTabInfo = navigation.getSelectedNavigationTabInfo();
							if (selectedNavigationTabInfo != null) {
								return selectedNavigationTabInfo.getInstance();
							}
						}

						return null;
					}

				});
	}

	public boolean canViewInformationObject(String docId, HasGroupElementId ces) {
		return table.hasElementIdRight(docId, ces);
	}

	public boolean canShowDifferences4WikiDocument(String docId, HasGroupElementId ces) {
		return table.isWikiDocument(docId) && table.hasElementIdRight(docId, ces);
	}

	/**
	 * Viewer type id 3 disables the second viewer. Every other id allows it.
	 */
	public boolean canViewDocumentInSecondViewer() {
		int chosenViewerType = MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getSecondViewerTypeId();
		return (3 != chosenViewerType);
	}

	/**
	 * Key change needs a plain document: not a folder or directory, not checked out by anyone, and
	 * outside the version view.
	 */
	public boolean canDoKeyChange(String docId, HasGroupElementId ces) {
		return (!isFolder(docId) && !table.isDirectory(docId)) && isNotCheckedOut(docId) && !isVersionView() && table.hasElementIdRight(docId, ces);
	}

	/**
	 * Also requires the user preference for native display to be something other than UNKNOWN or
	 * USE_NONE.
	 */
	public boolean canOpenInExternalApplication(String docId, ContextMenuElement ces) {
		return (!isFolder(docId) && !table.isDirectory(docId) && !table.isContentLink(docId)) && table.hasElementIdRight(docId, ces)
				&& isOpenInExternalApplicationSettingsActive();
	}

	private boolean isOpenInExternalApplicationSettingsActive() {
		DisplayDocumentNativeOption optDisplayDocumentInNativeApplication = MainEntryPoint.get().getCache().getUserPreferences(subSessionName)
				.getOptDisplayDocumentInNativeApplication();
		boolean openexternal = (!DisplayDocumentNativeOption.UNKNOWN.equals(optDisplayDocumentInNativeApplication)
				&& !DisplayDocumentNativeOption.USE_NONE.equals(optDisplayDocumentInNativeApplication));
		return openexternal;
	}

	/**
	 * Always false outside Sedna sessions.
	 */
	public boolean canFileCopy(String docId, HasGroupElementId ces) {
		if (MainEntryPoint.isSedna(subSessionName)) {
			return (!table.isDirectory(docId) && !table.isWikiDocument(docId) && !table.isFolder(docId) && !table.isTask(docId)
					&& !table.isContentLink(docId)) && table.hasElementIdRight(docId, ces);
		}

		return false;
	}

	/**
	 * Only a single-element list is checked. A null, empty or multi-element list returns false.
	 */
	public boolean canArchiveRelatedDocument(List<String> docId, HasGroupElementId ces) {
		return (docId != null && docId.size() == 1 ? canArchiveRelatedDocument(docId.get(0), ces) : false);
	}

	public boolean canArchiveRelatedDocument(String docId, HasGroupElementId ces) {

		return (!table.isDirectory(docId) && !table.isWikiDocument(docId) && !table.isFolder(docId) && !table.isTask(docId))
				&& table.hasElementIdRight(docId, ces) && canArchiveRelatedDocumentParentTabCheck();
	}

	/**
	 * Inside a task's object list, archiving is blocked while another user holds the task lock.
	 * Inside a record document list, the record component decides. Any other tab allows it.
	 */
	private boolean canArchiveRelatedDocumentParentTabCheck() {

		CubeTab tab = CubeTab.getCubeTab(getTabSession());
		// The record branch is a double negation: it yields true unless the record component
		// refuses.
		return tab instanceof TaskInformationObjects
				? !((TaskInformationObjects) tab).getTaskTab().getTask().getLockingStatus().isForeignLocked()
				: !(tab instanceof RecordDocListTab ? !((RecordDocListTab) tab).getRecordComponent().canArchiveRelatedDocument() : false);
	}

	/**
	 * Available only in Sedna. A checkout by the current user does not block it, but a checkout by
	 * another user does.
	 */
	public boolean canDocClassChange(String docId, HasGroupElementId ces) {
		if (MainEntryPoint.isSedna(subSessionName)) {

			return !isCheckedOutOther(docId) && !isSearchRetention() && !table.isWikiDocument(docId) && !table.isFolder(docId) && !isVersionView()
					&& table.hasElementIdRight(docId, ces);
		}

		return false;
	}

	public boolean canEditRights(String docId, HasGroupElementId ces) {
		return !isVersionView() && MainEntryPoint.isSedna(subSessionName) && !table.isPrivateDirectory(docId) && table.hasElementIdRight(docId, ces);
	}

	/**
	 * Setting the actual version is possible only from the version view, the reverse of most other
	 * checks here.
	 */
	public boolean canSetAsActualVersion(String docId, HasGroupElementId ces) {
		return isNotCheckedOut(docId) && !isSearchRetention() && !isFolder(docId) && !table.isWikiDocument(docId) && isVersionView()
				&& table.hasElementIdRight(docId, ces);

	}

	/**
	 * Locked opening applies only to folders and tasks, each gated by its own menu right. Any
	 * other object returns false.
	 */
	public boolean canOpenExclusive(String docId, HasGroupElementId ces) {
		if (isFolder(docId)) {
			boolean folderTmp = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderShowLocked");

			return folderTmp && !table.isWikiDocument(docId) && !isSearchRetention() && !isVersionView() && table.hasElementIdRight(docId, ces);
		}

		if (isTask(docId)) {
			boolean taskTmp = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMShowTaskLocked");

			return taskTmp && !isVersionView() && !isSearchRetention() && table.hasElementIdRight(docId, ces);
		}

		return false;
	}

	public boolean canViewDocumentVersions(String docId, HasGroupElementId ces) {
		return (!isTask(docId) && !isFolder(docId) && !isVersionView() && !table.isDirectory(docId)) && table.hasElementIdRight(docId, ces);
	}

	/**
	 * Check-in and undo check-out share the same rule: the document must be checked out by the
	 * current user.
	 */
	public boolean canCheckin(String docId, HasGroupElementId ces) {
		return isCheckedOutSelf(docId) && !table.isWikiDocument(docId) && !table.isDirectory(docId) && table.hasElementIdRight(docId, ces)
				&& !isContentLink(docId);
	}

	public boolean canUndoCheckout(String docId, HasGroupElementId ces) {
		return isCheckedOutSelf(docId) && !table.isWikiDocument(docId) && !table.isDirectory(docId) && table.hasElementIdRight(docId, ces)
				&& !isContentLink(docId);
	}

	/**
	 * Revoking is for checkouts held by other users, and only in Sedna.
	 */
	public boolean canRevokeCheckout(String docId, HasGroupElementId ces) {

		return isCheckedOutOther(docId) && !table.isWikiDocument(docId) && !table.isDirectory(docId) && MainEntryPoint.isSedna(subSessionName)
				&& table.hasElementIdRight(docId, ces) && !isContentLink(docId);

	}

	public boolean canCheckout(String docId, HasGroupElementId ces) {
		return isNotCheckedOut(docId) && !isFolder(docId) && !isSearchRetention() && !table.isWikiDocument(docId) && !table.isDirectory(docId)
				&& !isContentLink(docId) && table.hasElementIdRight(docId, ces);
	}

	/**
	 * Unlike the other checks, a null docId is rejected before any table lookup. A checkout by the
	 * current user still allows replacing the content.
	 */
	public boolean canReplaceContent(String docId, HasGroupElementId ces) {

		return (docId != null && !isFolder(docId) && !isCheckedOutOther(docId) && !isSearchRetention() && !table.isWikiDocument(docId)
				&& !table.isDirectory(docId) && !isContentLink(docId) && table.hasElementIdRight(docId, ces));
	}

	/**
	 * The old workflow cannot start a process from a task row. BPM can, provided its own right,
	 * support and process types are present.
	 */
	public boolean canCreateNewProcess(String docId, HasGroupElementId ces) {
		return !isVersionView() && !isSearchRetention() && !table.isDirectory(docId)
				&& ((canCreateNewProcessOldWf() && !isTask(docId)) || canCreateNewProcessBPM()) && table.hasElementIdRight(docId, ces);
	}

	public static boolean canCreateNewProcessBPM() {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMCreateProcessInstance")
				&& MainEntryPoint.get().getCache().isBpmSupported() && MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM();
	}

	public static boolean canCreateNewProcessOldWf() {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_PICreateNew")
				&& MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable()
				&& MainEntryPoint.get().getCache().isWorkflowConnection();
	}

	/**
	 * Each workflow kind needs both process creation and its own add-document right. Either kind
	 * is enough.
	 */
	public boolean canAddDocumentsToNewProcess() {
		return (canCreateNewProcessOldWf() && menuRights.hasRight("ID_PIAddDocumentReference"))
				|| (canCreateNewProcessBPM() && menuRights.hasRight("ID_BPMAddDocument"));
	}

	public boolean canExportDocument(String docId, HasGroupElementId ces) {
		return (!isTask(docId) && !isFolder(docId) && !isIndexOnly(docId) && !table.isDirectory(docId) && !isContentLink(docId)
				&& table.hasElementIdRight(docId, ces));
	}

	/**
	 * Logical and physical deletion currently share one check.
	 */
	public boolean canDeleteDocumentLogically(String docId, HasGroupElementId ces) {
		return canDeleteCheck(docId, ces);
	}

	public boolean canDeleteDocumentPhysically(String docId, HasGroupElementId ces) {
		return canDeleteCheck(docId, ces);
	}

	/**
	 * True only when nobody, including the current user, has the document checked out.
	 */
	private boolean isNotCheckedOut(String docId) {
		return !isCheckedOutOther(docId) && !isCheckedOutSelf(docId);
	}
}
