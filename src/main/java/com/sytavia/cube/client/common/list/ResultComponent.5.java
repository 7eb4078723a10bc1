package com.sytavia.cube.client.common.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.dms.PreCheckOutActionResult;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.classchange.ChangeDocClassDialog;
import com.sytavia.cube.client.dms.dialogs.checkout.CheckOutDialog;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.copy.CopyDocumentDialog;
import com.sytavia.cube.client.dms.filing.RelatedDocumentFilingEnvironmentSelectionDialog;
import com.sytavia.cube.client.dms.history.HistoryTab;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.objects.HistoryObject;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PrivilegedDeleteConfirmDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import java.util.List;
import java.util.Map;

/**
 * Result-list view that turns toolbar commands on selected ids into history, checkout, key-change,
 * class-change, copy and logical-delete flows. Many actions are static so other views can start
 * them without a ResultComponent instance.
 */
public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String> {

    protected SmartResultGrid table;
    protected NavigationTabInfo toolbar;
    protected String tabSession = "";
    protected String subSessionName;
    protected boolean searchRetention;
    protected boolean versionView;

    protected int resultListState = 0;

    protected RefreshListOnlyCallback refreshCallBack = new RefreshListOnlyCallback(this);

    protected void refreshAction() {
        if (getTable() == null) {
            MainEntryPoint.showPleaseWait(0);
        } else {
            getTable().showPleaseWaitWithCorrectTimeout();
        }
        // Cached group-link and cross-reference values are dropped before reloading, so the rows
        // that come back are not paired with stale lookups.
        clearGroupLinkValues();
        clearCrossReferencedCache();
        // A non-zero resultListState means the server holds list state that has to be rebuilt, so
        // the server refresh runs. With state 0 the grid only reloads its own data.
        if (resultListState != 0) {
            // The wait cursor is set here and is not reset in this method, so whatever handles
            // refreshCallBack has to clear it.
            RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.WAIT);
            Settings.getDMSService().refreshResultList(subSessionName, getTabSession(), resultListState, refreshCallBack);
        } else {
            if (getTable() != null) {
                getTable().refresh(true);
            }
        }
    }

    protected void followSearchAction() {
        MainEntryPoint.showPleaseWait(0);
        // Setting the hidden field nextbatch to "1" before refresh makes the reload ask for the
        // following batch of hits, not the same page again.
        getTable().setValueOfHiddenField("nextbatch", "1");
        refresh();
    }

    protected void showHistoryAction(final CrossVector<String> idList) {
        // One deferred command is scheduled per id, so each history tab opens in its own
        // event-loop turn instead of all inside the click handler.
        for (String i : idList) {
            // The loop variable and the grid are copied into final locals so the deferred command
            // can capture them.
            final String docId = i;
            final SmartResultGrid grid = table;
            Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

                @Override
                public void execute() {
                    String resultListId = grid.getAttributeValue(docId, "resultlistid");
                    String versionListUsage = grid.getAttributeValue(docId, "versionlistusage");
                    showHistoryAction(docId, tabSession, searchRetention, resultListState,
                            ResultComponent.this.table.isWikiDocument(docId), resultListId,
                            versionListUsage);
                }
            });
        }
    }
    
    public static void showHistoryAction(String docId, String sessionId, boolean retentionSearch,
            int resultListState, boolean isWikiDocument, String resultListId, String versionListUsage) {
        // Tab type 21 is checked for this document; if that tab is already open, the method
        // returns and opens no second one.
        if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId, 21)) {
            return;
        }
        MainEntryPoint.showPleaseWait(0);
        HistoryObject historyEntry = new HistoryObject();
        historyEntry.setRetentionQueryClass(retentionSearch);
        historyEntry.setId(docId);
        historyEntry.setWikiDocument(isWikiDocument);
        historyEntry.setResultListId(resultListId);
        historyEntry.setVersionListUsage(versionListUsage);
        historyEntry.setParentTabSession(sessionId);
        historyEntry.setOpenerResultListState(resultListState);
        HistoryTab.getHistoryTab(MainEntryPoint.get().getTabbedWorkSpace(), historyEntry);
    }

    protected void checkOutAction(CrossVector<String> selectedDocIds) {
        // Only the first selected id is checked out, and an empty selection fails here.
        String docId = selectedDocIds.get(0);
        int mutability = table.getMutability(docId);
        checkOutAction(tabSession, docId, mutability, this, "noswitch", versionView, false);
    }

    public static void checkOutAction(String tabSession, String docId, int mutability) {
        checkOutAction(tabSession, docId, mutability, null, "noswitch", false, false);
    }

    /**
     * Checks out a document, asking first whether a newer version should be checked out instead.
     *
     * @param docId
     * @param tabSession
     */
    public static void checkOutAction(final String tabSession, final String docId, final int mutability,
            final ResultComponent resultComponent, final String command4Applet, final boolean isVersionView,
            final boolean openFile) {

        String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
        MainEntryPoint.showPleaseWait(0);

        // The document state is fetched first, so the user can be offered the newest version when
        // docId is not the current one.
        AsyncCallback callback = new AsyncCallback<DocumentCallbackObject>() {

            @Override
            public void onFailure(Throwable caught) {
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(DocumentCallbackObject result) {
                // A null result ends the flow with nothing shown and the please-wait indicator
                // left as it is.
                if (null != result) {
                    final String newDocId = result.getDocId();
                    final String displayName = result.getDisplayName();
                    // In a version view the exact chosen version is checked out with an empty
                    // display name, and the latest-version question is skipped.
                    if (isVersionView) {
                        showCheckOutDialog(tabSession, docId, result.getUuid(), mutability, resultComponent, command4Applet, "", openFile);
                    } else if (!newDocId.equals(docId)) {
                        MainEntryPoint.hidePleaseWait();
                        ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_CHECKOUT_LATEST()) {

                            @Override
                            public void onConfirm() {
                                showCheckOutDialog(tabSession, newDocId, result.getUuid(), mutability, resultComponent, command4Applet, displayName, openFile);
                            }
                        };
                        dialog.setOkButtonText(Intl.getIntl().TXT_YES());
                        dialog.setCancelButtonText(Intl.getIntl().BTN_ABBRECHEN());
                        dialog.center();
                    } else {
                        showCheckOutDialog(tabSession, docId, result.getUuid(), mutability, resultComponent, command4Applet, displayName, openFile);
                    }
                }
            }

        };
        Settings.getDMSService().getDocumentState(docId, 3, subSessionName, tabSession, callback);

    }


    private static void showCheckOutDialog(final String tabSession, final String docId, final String uuid, final int mutability, final ResultComponent resultComponent,
            final String command4Applet, final String displayName, boolean openFile) {
        MainEntryPoint.showPleaseWait(0);
        AsyncCallback<PreCheckOutActionResult> callback = new AsyncCallback<PreCheckOutActionResult>() {

            @Override
            public void onFailure(Throwable caught) {
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(final PreCheckOutActionResult result) {

                ScriptingActionView scriptingActionView = result.getScriptingActionView();
                if (scriptingActionView != null) {
                    // The basic action runs only when the URL is non-null and empty. Non-empty
                    // URLs are handled later in executeCheckout through handleCustomUrl.
                    if (scriptingActionView.getURL() != null && scriptingActionView.getURL().isEmpty()) {
                        CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
                    }
                    // A script can veto the checkout here. This return leaves the please-wait
                    // indicator showing.
                    if (scriptingActionView.isStopFurtherAction()) {
                        return;
                    }
                }

                if (result.getResultMessage() != null) {
                    MainEntryPoint.hidePleaseWait();
                    MainEntryPoint.showException(new Throwable(result.getResultMessage()));
                } else if (result.getNumberOfRepresentations() == 1 || result.isIndexOnly()) {
                    executeCheckout(tabSession, docId, uuid, command4Applet, openFile, result, scriptingActionView);
                } else {
                    MainEntryPoint.hidePleaseWait();
                    CheckOutDialog dialog = new CheckOutDialog();
                    dialog.setCommandForApplet(command4Applet);
                    dialog.setResultComponent(resultComponent);
                    dialog.setDocId(docId);
                    dialog.setUuid(uuid);
                    dialog.setMutability(mutability);
                    dialog.setDisplayName(displayName);
                    dialog.setTabSession(tabSession);
                    dialog.setPreCheckOutActionResult(result);
                    dialog.setOpenFile(openFile);
                    dialog.center();

                }
            }
        };
        String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
        Settings.getDMSService().doPreCheckOutAction(docId, subSessionName, tabSession, callback);
    }


    protected static void executeCheckout(final String tabSession, final String docId, final String uuid,
            final String command4Applet, boolean openFile, final PreCheckOutActionResult result, ScriptingActionView scriptingActionView) {
        // A script-supplied URL takes the place of every built-in checkout path.
        if (scriptingActionView != null && scriptingActionView.getURL() != null && !scriptingActionView.getURL().isEmpty()) {
            CustomRibbonActionHandler.handleCustomUrl(scriptingActionView);
            MainEntryPoint.hidePleaseWait();
        } else {
            String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
            // if not indexOnly and checkOutApplet is enabled
            if (!result.isIndexOnly()
                    && MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isCheckOutAppletEnabled()) {

                // getRepresentationNr is a string, so parseInt throws if it is not numeric. Only
                // the applet path needs it as an int.
                int representationNr = Integer.parseInt(result.getRepresentationNr());
                // The checkout state of every open document and grid is updated before the applet
                // starts.
                DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, docId);
                CheckOutDialog.checkOutWithApplet(docId, uuid, result.getFileName(), tabSession, representationNr, command4Applet);

            } else if (!result.isIndexOnly()
                    && MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isCheckoutSmartCubeEnabled()) {
                CheckOutDialog.checkoutWithSmartCube(tabSession, docId, result.getRepresentationNr(), subSessionName,
                        openFile);
            } else {
                CheckOutDialog.checkoutWithOutApplet(tabSession, docId, result.getRepresentationNr(), result, subSessionName);
            }
        }
    }

    public static void copyDocumentAction(final String docID, final String tabSession) {
        String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
        // Check ABAC rights
        Settings.getDMSService().checkABACRights(docID, subSessionName, tabSession, DragItemType.DOCUMENT, new CubeAsyncCallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                CopyDocumentDialog.showDialog(docID, tabSession);
            }
        });
    }

    public static void relatedDocumentAction(final String docId, String tabSession) {
        RelatedDocumentFilingEnvironmentSelectionDialog.startRelatedDocumentFilingAction(docId, tabSession);
    }

    public static void docClassChangeAction(final String tabSession, final boolean searchRetention,
            final DocumentStateProperties documentProperties) {
        // Tab type 60 is checked for this document; if it is already open, nothing is done.
        if (!CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), documentProperties.getDocId(), 60)) {
            String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
            // Check ABAC rights
            Settings.getDMSService().checkABACRights(documentProperties.getDocId(), subSessionName, tabSession, DragItemType.DOCUMENT, new CubeAsyncCallback<Void>() {

                @Override
                public void onSuccess(Void result) {
                    new ChangeDocClassDialog(tabSession, searchRetention, documentProperties).center();
                }
            });
        }
    }

    public static void keyChangeAction(final boolean searchRetention, final String openerListTabSession,
            final String customDialogType, final boolean canView, final DocumentStateProperties documentStateProperties) {
        String docId = documentStateProperties.getDocId();
        // Folders open as a record tab and skip both the open-tab check and the ABAC check that
        // documents get.
        if (documentStateProperties.isFolder()) {
            RecordObject recordObject = RecordObject.createRecordObject(docId, searchRetention, true, true,
                    Intl.getIntl().TXT_FOLDER(), openerListTabSession);
            recordObject.setCustomDialogType(customDialogType);
            RecordTab.getRecordTab(recordObject);
        } else if (!CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId,
                19) && !CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId, 63)) {
            String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(openerListTabSession);
            // Check ABAC rights
            Settings.getDMSService().checkABACRights(docId, subSessionName, openerListTabSession, DragItemType.DOCUMENT, new CubeAsyncCallback<Void>() {

                @Override
                public void onSuccess(Void result) {
                    CubeTab tab = KeyChangeTab.getKeyChangeTab(searchRetention, true, canView, null,
                            openerListTabSession, customDialogType, documentStateProperties);
                    // getKeyChangeTab may return null, and then no dialog is shown.
                    if (tab != null) {
                        addKeyChangeTabToDialog(tab, canView);
                    }
                }
            });
        }

    }

    protected static void addKeyChangeTabToDialog(CubeTab tab, boolean canView) {
        CubeTabModalDialog dialog;
        if (canView) {
            dialog = new CubeTabModalDialog(tab);
        } else {
            // Without view rights, the tab is shown in a dialog 1100 wide with a height of 0.
            dialog = new CubeTabModalDialog(tab, 1100, 0, false);
        }
        dialog.setCaption(Intl.getIntl().TOOLTIP_HITLIST_KEYCHANGE());
        GUIResourceIDHelper.setElementId(dialog.getElement(), GUIResourceIDHelper.getGUIResourceIDs().KEYCHANGE_DIALOG());
        dialog.show();
    }

    /**
     * Displays properties of single document.
     *
     * @param idList
     */
    protected void displayDescriptorsAction(final CrossVector<String> idList) {
        // Only the first selected id is shown, and an empty list fails here.
        final String docId = idList.get(0);
        // tab already open
        if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId,
                63)) {
            return;
        }
        // Check ABAC rights
        Settings.getDMSService().checkABACRights(docId, subSessionName, tabSession,
                DragItemType.fromValue(getTable().getInformationObjectType(docId)), new CubeAsyncCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        DocumentStateProperties documentProperties = new DocumentStateProperties();
                        documentProperties.setDocId(docId);
                        documentProperties.setReadOnly(DocComponent.isReadOnly(table
                                .getStatusForDocId(docId)));
                        // Always marked as a non-folder; the other flags are read from the grid
                        // row.
                        documentProperties.setFolder(false);
                        documentProperties.setIndexOnly(isIndexOnly(docId));
                        documentProperties.setWikiDocument(isWikiDocument(docId));
                        documentProperties.setContentLink(isContentLink(docId));
                        documentProperties.setCommentsOnly(isCommentsOnly(docId));
                        CubeTab tab = KeyChangeTab.getKeyChangeTab(searchRetention, false, true, null,
                                getTabSession(), null, documentProperties);
                        if (tab != null) {
                            MainEntryPoint.get().getTabbedWorkSpace().add(tab);
                        }
                    }
                });


    }

    public void deleteInformationObjectLogically(CrossVector<String> docIdsOfSelectedItems,
            final CubeHandlerWithIdList customAfterHandler) {
        MainEntryPoint.showPleaseWait(0);
        Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null, docIdsOfSelectedItems, null,
                toolbar.getRibbonType(), CubeDeleteOperationType.DELETE_LOGICALLY,
                new CubeAsyncCallback<DeleteInformationObjectsView>() {

                    @Override
                    public void onSuccess(DeleteInformationObjectsView result) {
                        // A null view from the server ends the delete without asking the user.
                        MainEntryPoint.hidePleaseWait();
                        if (result != null) {
                            preDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems, customAfterHandler,
                                    CubeDeleteOperationType.DELETE_LOGICALLY);
                        }
                    }
                });

    }

    protected void preDeleteInformationObjectsOnSuccess(DeleteInformationObjectsView result,
            final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler,
            final CubeDeleteOperationType deleteOperationType) {
        String message;
        ScriptingActionView scriptingActionView = result.getScriptingActionView();
        // The script action runs even when the view is null; its stop flag then stops the delete
        // before any confirmation is shown.
        CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
        if (scriptingActionView != null && scriptingActionView.isStopFurtherAction()) {
            return;
        }
        // The built-in confirmation text is used only when the script supplies no confirm view of
        // its own. The text depends on version view and on whether the sub-session is Sedna.
        if (scriptingActionView == null || scriptingActionView.getConfirmView() == null) {
            if (isVersionView()) {
                if (MainEntryPoint.isSedna(subSessionName)) {
                    message = Intl.getIntl().TXT_REMOVENOTE_VERSIONS_SEDNA();
                } else {
                    message = Intl.getIntl().TXT_REMOVENOTE_VERSIONS();
                }
            } else {
                if (MainEntryPoint.isSedna(subSessionName)) {
                    message = Intl.getIntl().TXT_REMOVENOTE_SEDNA();
                } else {
                    message = Intl.getIntl().TXT_REMOVENOTE();
                }
            }
            showConfirmDialogDependingOnDeleteLogicallyOperation(docIdsOfSelectedItems, customAfterHandler,
                    deleteOperationType,
                    message);
        }
    }

    private void showConfirmDialogDependingOnDeleteLogicallyOperation(final CrossVector<String> docIdsOfSelectedItems,
            final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperationType,
            String message) {
        // Plain logical delete asks a yes/no question. Privileged delete also asks for a reason,
        // which is sent to the server. Any other operation type shows no dialog.
        if (deleteOperationType.isDeleteLogically()) {
            new ConfirmDialog(Intl.getIntl().TXT_CONFIRM_DELETION(), message) {

                @Override
                public void onConfirm() {
                    performDeleteLogicallyInformationObject(docIdsOfSelectedItems, customAfterHandler,
                            deleteOperationType, null);
                    hide();
                }
            }.center();
        } else if (deleteOperationType.isPrivilegedDeleteLogically()) {
            new PrivilegedDeleteConfirmDialog(Intl.getIntl().TXT_PRIVILEGED_DELETE(),
                    Intl.getIntl().TXT_PRIVILEGED_DELETE_LOGICALLY_REASON()) {

                @Override
                public void onConfirm() {
                    performDeleteLogicallyInformationObject(docIdsOfSelectedItems, customAfterHandler,
                            deleteOperationType,
                            getReasonTextArea().getText());
                    hide();
                }
            }.center();
        }
    }

    private void performDeleteLogicallyInformationObject(CrossVector<String> docIdsOfSelectedItems,
            final CubeHandlerWithIdList customAfterHandler, CubeDeleteOperationType deleteOperationType, String reasonForPrivilege) {
        MainEntryPoint.showPleaseWait(0);
        Settings.getDMSService().deleteInformationObjectsLogically(docIdsOfSelectedItems, isVersionView(),
                subSessionName, tabSession, deleteOperationType, reasonForPrivilege,
                new CubeAsyncCallback<RetentionManagementView>() {

                    @Override
                    public void onSuccess(RetentionManagementView result) {
                        deleteInformationObjectsLogicallyOnSuccess(result, docIdsOfSelectedItems, customAfterHandler);
                    }
                });
    }

    protected void deleteInformationObjectsLogicallyOnSuccess(RetentionManagementView result,
            CrossVector<String> docIdsOfSelectedItems, CubeHandlerWithIdList customAfterHandler) {
        // With a custom handler the please-wait stays visible, so that handler is expected to hide
        // it.
        if (customAfterHandler == null) {
            MainEntryPoint.hidePleaseWait();
        }

        if (result != null) {
            showRetentionError(result);
            for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
                String docId = docIdsOfSelectedItems.get(i);
                // Ids the server returns in result.getDocIds() are treated as not deleted and keep
                // their state; every other selected id is marked as logically deleted.
                List<String> docIds = result.getDocIds();
                if (docIds == null || !docIds.contains(docId)) {
                    updateDocumentStateAfterLogicallyDeletion(docId);
                }
            }
            // In a version view, deleted versions move to retention, so searchRetention is turned
            // on and the list is refreshed. An existing rmdb URL parameter is rewritten to match,
            // and the toolbar icons are reloaded.
            if (isVersionView()) {
                searchRetention = true;
                refreshAction();
                Map<String, String> params = table.getParams();
                if (params.containsKey("rmdb")) {
                    params.put("rmdb", String.valueOf(searchRetention));
                }
                table.refreshURL(params);
                // update menu structure
                getResultToolbar().loadIcons();
            } else {
                // Grid rows are updated here only when no custom handler takes over the follow-up.
                boolean updateGridRows = customAfterHandler == null;
                if (updateGridRows) {
                    SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
                }
            }
            // The custom handler receives both the selection and the ids the server returned.
            executeCustomHandler(customAfterHandler, docIdsOfSelectedItems, result.getDocIds());
        }
    }
}
