package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentWF;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.notification.NotificationModificiationPropertyPanel;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.callbacks.SaveRecordMakeLockCallback;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation,
        HasInformationTransferObject, HasNavigation, IsDestroyable {
    private String folderId = "";
    private RecordObject recordObject = null;
    private CubeTabPanel subTabs;
    private NavigationTabInfo tabinfo = RecordRibbon.init(this);
    private NotificationDocumentDisplayTab notificationTab = null;
    private ResizeListener listener;
    private RecordView view;
    String subSessionName;
    private FeedsPanel feedsPanel;
    private CommentTab commentTab;
    private RatingsTab ratingsTab;
    private ExecuteHandler customRecordCloseMeHandler = null;

    public enum SubTabSelection implements IsCubeSerializable {
        KEEP_SAME_SELECTION,
        SELECT_DEFAULT_GRID_TAB, SELECT_COVER_TAB, SELECT_DOC_TAB, SELECT_GLOBAL_DOC_TAB, SELECT_DYN_DOC_TAB, SELECT_WI_TAB,
        SELECT_DYN_WI_TAB, SELECT_URL_TAB, SELECT_ATTRIBUTE_TAB, SELECT_ACTIVE_X_TAB
    }

    private BpmTransferObject createBpmTransferObject(RecordNode recordNode) {
        BpmTransferObject result = new BpmTransferObject();
        InformationObject parentObj = new InformationObject();
        parentObj.setId(folderId);

        if (recordNode != null)
            parentObj.setSelectedNode(recordNode.getNodeId());

        // The parent object is marked with type 3 and carries the folder id plus the selected node
        // when there is one.
        parentObj.setType(3);
        result.setParentObject(parentObj);
        result.setSubsession(subSessionName);
        return result;
    }

    public void createProcessInRecord(final RecordNode recordNode, final CustomTab customTab) {
        boolean isDesionWf = ResultComponent.canCreateNewProcessBPM();
        boolean isOldWf = ResultComponent.canCreateNewProcessOldWf();
        // Exactly one available workflow kind is used directly; when neither is available nothing
        // is created.
        if (isDesionWf && !isOldWf)
            createBPMProcessInRecord(recordNode, customTab);
        else if (!isDesionWf && isOldWf)
            createOldProcessinRecord(recordNode, customTab);
        else if (isDesionWf && isOldWf) {// it's not clear which workflow is the default
            boolean isBpmWfDefault = MainEntryPoint.get().getCache().isBpmWorkflowDefault();
            boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
            // With both workflow kinds available, Ctrl inverts the configured default: BPM runs
            // when Ctrl is up and BPM is the default, or Ctrl is down and the old workflow is the
            // default.
            if ((!isCtrlPressed && isBpmWfDefault) || (isCtrlPressed && !isBpmWfDefault)) {
                createBPMProcessInRecord(recordNode, customTab);
            } else
                createOldProcessinRecord(recordNode, customTab);
        }

    }

    public void createOldProcessinRecord(final RecordNode recordNode, CustomTab customTab) {
        if (getImportWiTab() == null) {
            boolean autosearch = true;
            if (null != customTab) {
                String filingEnvId = customTab.getId();
                if (null != filingEnvId && !"".equals(filingEnvId)) {
                    FilingEnvironmentObject filingEnv = MainEntryPoint.get().getCache().getFilingEnvironment(filingEnvId);
                    // Only a filing environment that has process definitions opens a filing tab.
                    // Otherwise an error is logged and shown, but autosearch stays on, so the
                    // environment selection still opens.
                    if (null != filingEnv && filingEnv.hasProcessDefinitions()) {
                        autosearch = false;
                        subTabs.add(Filing.getFilingTab(filingEnv, null, null, null, true, getWiTab(), 4));
                    } else {
                        String messages = MessageFormat.format(Intl.getIntl().ERR_FILING_DLG_NOT_FOUND(), filingEnvId);
                        String msg = "[For record:" + recordObject.getId() + "]......." + messages;
                        MainEntryPoint.logError(LogLevel.INFO, msg, null);
                        ExceptionDialog.showError(messages);
                    }
                }
            }
            if (autosearch) {
                new SelectFilingEnvironmentWF(4, new CrossVector<String>(), getWiTab(), subTabs) {
                    @Override
                    public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() {
                        SelectFilingEnvironmentViewRequest req = super.getFilingEnvironmentViewRequest();
                        // The selection request carries the source folder and, when given, the
                        // node, so new work items are filed into this record.
                        req.setSourceFolderId(RecordComponent.this.folderId);
                        if (recordNode != null)
                            req.setSourceNodeId(recordNode.getNodeId());
                        return req;
                    }

                };
            }

        } else {// file new work items into the existing import tab
            // When an import work item tab is already open, new work items go into it by selecting
            // that tab instead of starting another filing.
            int index = subTabs.getWidgetIndex(getImportWiTab());
            subTabs.selectTab(index);
        }

    }

    private void deleteDocument(RecordNode recordNode) {
        if (getDocTab() != null && getDocTab().getResultComponent() != null
                && getDocTab().getResultComponent().getTable() != null) {
            CrossVector<String> itemIds = getDocTab().getResultComponent().getTable().getDocIdOfCheckedRows();
            // Only the checked rows of the document table are deleted; nothing happens when the
            // table or its id list is missing.
            if (itemIds != null)
                deleteDocumentReferences(recordNode, itemIds);
        }
    }

    public void deleteDocumentReferences(String nodeId, String docId) {
        CrossVector<String> docIds = new CrossVector<String>();
        docIds.add(docId);
        // Ids that do not resolve to a record node in the tree are ignored without a prompt.
        TreeNode node = getRecordTree().searchTreeNode(nodeId);
        if (node instanceof RecordNode)
            deleteDocumentReferences((RecordNode) node, docIds);
    }

    private void deleteDocumentReferences(final RecordNode node, final CrossVector<String> docIds) {

        new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().MSG_REF_DELETE()) {

            @Override
            public void onConfirm() {
                // delete references
                CubeHandlerWithIdList handler = deleteDocumentReferencesHandler(node, false);
                if (handler != null) {
                    // The ids are copied into a plain list for the handler, which copies them back
                    // into a CrossVector for the service call.
                    List<String>efIds = new ArrayList<String>();
                    efIds.addAll(docIds);
                    handler.execute(efIds);
                }
                hide();
            }
        }.show();

    }

    public CubeHandlerWithIdList deleteDocumentReferencesHandler(final RecordNode node, final boolean onlyRowRefresh) {
        return new CubeHandlerWithIdList() {

            @Override
            public void execute(List<String> docIds) {
                final CrossVector<String> itemIds = new CrossVector<String>();
                itemIds.addAll(docIds);
                MainEntryPoint.showPleaseWait(0);
                RecordActionsHelper.getService().deleteDocuments(folderId, node.getNodeId(), itemIds, MainEntryPoint
                        .get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
                        new AsyncRecordCallback<RecordNodeWithScriptingActionView>(RecordComponent.this) {

                            @Override
                            public void onSuccessed(RecordNodeWithScriptingActionView result) {

                                if (result != null && result.getScriptingActionObject() != null
                                        && result.getScriptingActionObject().getScriptingActionView() != null) {
                                    CustomRibbonActionHandler.executeBasicAction(
                                            result.getScriptingActionObject().getScriptingActionView(), null, null);
                                    // A scripting action that asks to stop further action ends the
                                    // callback here, so neither the tree selection, the grid
                                    // refresh nor the element count update happens.
                                    if (result.getScriptingActionObject().getScriptingActionView().isStopFurtherAction()) {
                                        MainEntryPoint.hidePleaseWait();
                                        return;
                                    }

                                    if (result.getRecordNode() != null) {
                                        getRecordTree().setTreeItemSelected(result.getRecordNode(),
                                                SubTabSelection.SELECT_DOC_TAB);
                                        setDirty(true);
                                    }

                                }
                                // With onlyRowRefresh only the affected grid rows are refreshed in
                                // the selected tab; otherwise the whole document result list
                                // reloads.
                                if (onlyRowRefresh)
                                    GridHelper.refreshInformationTransferObjectsForGridRow(getSelectedCubeTab()
                                            .getTabSessionName(), itemIds);
                                else
                                    getDocTab().getResultComponent().refresh();
                                // The node's element count is lowered by the number of requested
                                // ids, not by a server-reported count, so it can drift if the
                                // server deleted fewer.
                                node.setElementCount(node.getElementCount() - docIds.size());
                                MainEntryPoint.hidePleaseWait();
                            }
                        });
            }
        };
    }

    private void deleteNode(final RecordNode node) {
        if (node != null) {
            MainEntryPoint.showPleaseWait(0);
            final String nodeId = node.getNodeId();
            final String tabSession = getTabSessionName();
            final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
            RecordActionsHelper.getService().tryDeleteNode(nodeId, subSession, tabSession,
                    new AsyncRecordCallback<ScriptingActionObject>(this) {

                        @Override
                        public void onSuccessed(ScriptingActionObject result) {
                            // Deletion is two-phase: tryDeleteNode runs first, and when it returns
                            // no scripting view the node is removed locally at once. With a
                            // scripting view that does not stop further action, deleteNode is
                            // called to finish the removal.
                            ScriptingActionView scView = maybeExecuteScriptingAction(result);
                            if (scView == null) {
                                applyNodeDelete(node);
                                MainEntryPoint.hidePleaseWait();
                            } else {
                                if (scView.isStopFurtherAction())
                                    MainEntryPoint.hidePleaseWait();
                                else {
                                    // The wait indicator is shown again because the scripting
                                    // action run above may have changed it before the second
                                    // request starts.
                                    MainEntryPoint.showPleaseWait(0);
                                    RecordActionsHelper.getService().deleteNode(nodeId, subSession, tabSession,
                                            new AsyncRecordCallback<ScriptingActionObject>(RecordComponent.this) {

                                                @Override
                                                public void onSuccessed(ScriptingActionObject result) {
                                                    applyNodeDelete(node);
                                                    MainEntryPoint.hidePleaseWait();
                                                    // Here the scripting action runs after the node is
                                                    // removed and the wait indicator is hidden, unlike
                                                    // the pre-check path, where it runs first.
                                                    maybeExecuteScriptingAction(result);
                                                }

                                                @Override
                                                public void onFailure(Throwable caught) {
                                                    super.onFailure(caught);
                                                    MainEntryPoint.hidePleaseWait();
                                                }
                                            });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable caught) {
                            super.onFailure(caught);
                            MainEntryPoint.hidePleaseWait();
                        }
                    });
        }

    }

    public void onShowRecordComponent() {
        CubeTab resestTab = null;

        // The selection check uses the outermost known tab, the grandparent when it exists, so a
        // record nested in a hidden outer tab does nothing on show.
        if (getParentTab() != null && getParentTab().getParentTab() != null)
            resestTab = getParentTab().getParentTab();
        else
            resestTab = getParentTab();

        if (resestTab != null && !resestTab.isTabSelected())
            return;
        Navigation navigation = getNavigation();
        // The record ribbon tab is added only once per navigation, and only when the record wants
        // its own ribbon. Adding it also resets the split to 20 percent.
        if (getRecordRibbon() != null && !navigation.exists(tabinfo) && recordObject.isShowOwnRecordRibbon()) {
            navigation.addNavigationTab(tabinfo, true);
            getHorizontalSplitPanel().setSplitPosition("20%");
        }

        if (getParentRibbon() != null && getRecordState() != null)
            getParentRibbon().changeState(17);

        // A negative index means no sub tab is selected, so no tab is shown.
        if (getSubTabs().getSelectTabIndex() >= 0) {
            CubeTab obj = getSubTabs().getWidget(getSubTabs().getSelectTabIndex());
            obj.showNavigationIcons();
            obj.onShow();
        }

        if (feedsPanel != null) {
            feedsPanel.onShow();
        }
        getSubTabs().resize();
        if (listener != null)
            listener.onResize(1);
    }

    @Override
    public Navigation getNavigation() {
        // Navigation is resolved from the nearest tab chain: the record tab's navigation when
        // there is one, then the component tab's, and the main navigation when this component is
        // not inside a tab.
        RecordComponentTab obj = getParentTab();
        if (obj != null) {
            RecordTab tab = obj.getParentTab();
            if (tab != null)
                return tab.getNavigation();
            return obj.getNavigation();
        } else
            return MainEntryPoint.get().getMainNavigation();
    }

    private void deleteProcess(final RecordNode node) {
        // A confirmation is requested only when the work item table has a selection. The ids are
        // then read from the smart grid when the user confirms.
        if (getWiTab() != null && getWiTab().getTable() != null && getWiTab().getTable().getSelectedValues() != null) {
            new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().MSG_REF_DELETE()) {

                @Override
                public void onConfirm() {
                    CrossVector<String> itemIds = getWiTab().getSmartGrid().getSelectedValues();
                    MainEntryPoint.showPleaseWait(0);
                    RecordActionsHelper.getService().deleteProcess(folderId, node.getNodeId(), itemIds,
                            MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
                            new AsyncRecordCallback<RecordNode>(RecordComponent.this) {

                                @Override
                                public void onSuccessed(RecordNode result) {
                                    if (result != null) {
                                        getRecordTree().setTreeItemSelected(result, SubTabSelection.SELECT_WI_TAB);
                                        setDirty(true);
                                    }
                                    // In parallel mode the parent list row for this folder is
                                    // refreshed too, so its summary matches the record.
                                    if (view.isParallelMode()) {
                                        GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject()
                                                .getParentTabSession(), getFolderId());
                                    }
                                    MainEntryPoint.hidePleaseWait();

                                }
                            });
                    hide();
                }
            }.show();
        }
    }

    private void deleteURL(final RecordNode node) {
        if (getUrlTab() != null && getUrlTab().getTable() != null && getUrlTab().getTable().getSelectedValues() != null) {
            CrossVector<String> itemIds = getUrlTab().getTable().getSelectedValues();
            MainEntryPoint.showPleaseWait(0);
            RecordActionsHelper.getService().deleteURLs(folderId, node.getNodeId(), itemIds,
                    MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
                    new AsyncRecordCallback<RecordNode>(this) {

                        @Override
                        public void onSuccessed(RecordNode result) {
                            if (result != null) {
                                // After deleting URLs the URL tab stays selected only while the
                                // node still has URLs; otherwise the default grid tab is shown.
                                if (result.hasUrlList())
                                    getRecordTree().setTreeItemSelected(result, SubTabSelection.SELECT_URL_TAB);
                                else
                                    getRecordTree().setTreeItemSelected(result, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
                                setDirty(true);
                            }
                            if (view.isParallelMode()) {
                                GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject()
                                        .getParentTabSession(), getFolderId());
                            }
                            MainEntryPoint.hidePleaseWait();
                        }
                    });
        }
    }

    public void showsaveQuestionDialog(final boolean lock, final RecordCloseExecuteHandler executeHandler) {
        MainEntryPoint.hidePleaseWait();
        ContentCleanUpController.selectReferencedTab(this);
        ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl()
                .TXT_RECORDDIALOG_ASKCOMMIT()) {

            @Override
            public void onConfirm() {
                // Yes saves the record. The callback passed to the save re-runs onConfirm, which
                // saves again, so the loop ends only through what SaveRecordMakeLockCallback does
                // with it.
                saveRecord(new SaveRecordMakeLockCallback(RecordComponent.this, result -> onConfirm(), lock
                        , executeHandler));
            }

            @Override
            public void onNo() {
                hide();
                // No discards changes and rolls back with the same lock flag and close handler the
                // dialog was opened with.
                makeRolbackLockCallback(lock, executeHandler);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancel is passed to the custom close handler so the caller can abandon a
                // pending close.
                if (customRecordCloseMeHandler != null)
                    customRecordCloseMeHandler.executeOnCancel();
            }

        };
        dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
        dialog.show();
    }


    boolean isNotifiactionTabDirty() {
        boolean result = false;
        if (notificationTab != null && notificationTab.getDisplayPanel() != null) {
            NotificationModificiationPropertyPanel p = notificationTab.getDisplayPanel().getPropertyPanel();
            if (p != null) {
                // The edited value is stored first so that the dirty flag reflects input still
                // sitting in the editor.
                p.storeValueChange();
                result = p.isDirty();
            }
        }
        return result;
    }

    private void lockRecord(final boolean lock, final RecordCloseExecuteHandler executeHandler) {

        MainEntryPoint.showPleaseWait(0);
        checkEditorsDirtyState(new ExecuteHandler() {

            @Override
            public void execute() {
                // The direct lock path is taken only when the record is not already locked and no
                // close handler is waiting. Every other case first runs the filing dirty check and
                // continues through executeDirtyCheckInternal.
                if (getRecordState() != null && !getRecordState().isLocked() && executeHandler == null) {
                    handleLockRecord(lock, executeHandler);
                    if (getSelectedRecordNode() != null)
                        updateRibbon();
                } else {
                    RecordCloseExecuteHandler rce = new RecordCloseExecuteHandler() {

                        @Override
                        public void execute() {
                            executeDirtyCheckInternal(lock, executeHandler);
                        }
                    };
                    if (executeHandler != null)
                        rce.setIsCloseHandler(executeHandler.isCloseHandler());
                    // Marks the handler as a lock or unlock step so the dirty check can tell it
                    // apart from a plain close. The close flag is copied from the caller's handler
                    // when there is one.
                    rce.setMakeLockOrUnlock(true);
                    executeFilingDirtyCheck(rce);
                }

            }
        });
    }

    private void handleLockRecord(final boolean lock, final RecordCloseExecuteHandler executeHandler) {
        // Locking asks the server first: success continues with makeLockCallback, and the other
        // handler asks whether the folder should be refreshed. Unlocking, or having no record
        // object, skips the server call.
        if (lock && recordObject != null)

            RecordActionsHelper.handleLockRecord(recordObject.getId(), recordObject.isRetentionQueryClass(),
                    getTabSessionName(), new CubeHandler() {
                        @Override
                        public void execute() {
                            makeLockCallback(lock, executeHandler);
                        }
                    }, new CubeHandler() {
                        @Override
                        public void execute() {
                            refreshFolderQuestion();
                        }
                    });

        else {
            makeLockCallback(lock, executeHandler);
        }

    }

    private void executeFilingDirtyCheck(RecordCloseExecuteHandler rce) {
        // Without a tree or node select handler there is nothing node-based to check, so the
        // handler runs at once.
        if (getRecordTree() != null && getRecordTree().getNodeSelectHandler() != null)
            getRecordTree().getNodeSelectHandler().checkNodeBasedChanges(getSelectedRecordNode(), rce);
        else if (rce != null)
            rce.executeHandler();
    }

    private void checkRatingEditor(final CubeHandler executeHandler) {
        // Without a rating widget there is nothing to apply, so the handler continues immediately.
        if (ratingsTab == null || ratingsTab.getRatingsPanel() == null || ratingsTab.getRatingsPanel().getRateWidget() == null) {
            if (executeHandler != null)
                executeHandler.executeHandler();
        } else {
            ratingsTab.getRatingsPanel().getRateWidget().getTextArea().onApply(new CubeHandler() {

                @Override
                public void execute() {
                    if (executeHandler != null)
                        executeHandler.executeHandler();
                }
            });
        }
    }

    /**
     * Editors are applied in a fixed order: a dirty comments editor first, then the rating editor,
     * and only then the caller's handler. The handler therefore runs after all pending edits are
     * applied.
     */
    private void checkCommentsEditorTab(final CubeHandler executeHandler) {
        if (commentTab != null && commentTab.getFeedsPanel() != null && commentTab.getFeedsPanel().isEditorDirty())
            commentTab.getFeedsPanel().getEditor().onApply(new CubeHandler() {

                @Override
                public void execute() {
                    checkRatingEditor(executeHandler);
                }
            });
        else
            checkRatingEditor(executeHandler);
    }


}
