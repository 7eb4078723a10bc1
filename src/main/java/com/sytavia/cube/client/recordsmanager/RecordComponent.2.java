package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.common.LockState;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordGridTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordRegisterResultListElementFactory;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation, HasInformationTransferObject, HasNavigation, IsDestroyable
{

    private String tabSessionName = "";

    private RecordObject recordObject = null;

    private ArrayList<CubeTab> openedNonStandardTabs = new ArrayList<>();

    private CubeTabPanel subTabs;

    private String displayedNode = "";

    private RecordState recordState = null;

    private RecordRibbon recordRibbon = null;

    private NotificationDocumentDisplayTab notificationTab = null;

    private DashboardTab<RecordDashboardTabContext> dashboardTab = null;

    private RecordView view;

    private String openNodeId;

    private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;

    protected InformationTransferObjects nodeInformationTransferObjects = new InformationTransferObjects();
    private RecordComponentTab newRecordTab;

    private TaskTab taskTab;

    private Filing filing = null;

    private Filing wifiling = null;

    private RecordDocListTab docTab = new RecordDocListTab(this);

    private boolean isRefreshingFolder;

    private void openRegisterInRecordDashboard(final RecordNode node)
    {
        dashboardTab.select();

        // Adding the register element is deferred until after the dashboard tab has been selected
        // and laid out in the current event loop.
        Scheduler.get().scheduleDeferred(() -> new RecordRegisterResultListElementFactory().addRecordRegisterElement(dashboardTab.getDashboardTabId(), node.getNodeId()));

    }

    /**
     * Closes the record tab when the external action asks to clear it.
     */
    private void executeExternalAction(String entryValue)
    {
        // Any other entry value is ignored.
        if ("cleartabafterexternalaction".equals(entryValue))
        {
            CubeTab recordComponentTab = CubeTab.getCubeTab(tabSessionName);
            // The cast assumes the tab widget of this record tab always has a
            // RecordComponentTabWidgetCloseListener as its close handler; any other handler type
            // throws ClassCastException.
            RecordComponentTabWidgetCloseListener recordComponentTabWidgetCloseListener = (RecordComponentTabWidgetCloseListener)recordComponentTab.getTabWidget().getExecuteCloseHandler();
            recordComponentTabWidgetCloseListener.executeSuperWithExternalCheck();
        }
    }

    private void sendReferenz()
    {
        HashMap<String, String> additionalInfos = new HashMap<>();

        // add the displayed node id if there is one
        if (displayedNode != null && !displayedNode.isEmpty())
        {
            additionalInfos.put("nodeid", displayedNode);
        }
        // The reference is built from the record id with type 3 and the "showdocument" action.
        MailUtil.sendObjectReferenceAsMail(recordObject.getId(), getTabSessionName(), 3, "showdocument", additionalInfos, null);
    }

    private void copyReference()
    {
        HashMap<String, String> additionalInfos = new HashMap<>();

        // add the displayed node id if there is one
        if (displayedNode != null && !displayedNode.isEmpty())
        {
            additionalInfos.put("nodeid", displayedNode);
        }
        // Builds the same reference as sendReferenz, but copies it to the clipboard instead of
        // mailing it.
        MailUtil.copyReferenceToClipBoard(new ObjectsReferenceQueryTransferObject(recordObject.getId(), 3, "showdocument", additionalInfos), getTabSessionName());
    }

    private void refreshActiveSubTab()
    {
        CubeTab currentlySelectedTab = this.getSelectedCubeTab();

        // Only grid-based sub tabs can be refreshed; any other selected tab is left unchanged.
        if (currentlySelectedTab instanceof IRecordGridTab)
        {
            ((IRecordGridTab)currentlySelectedTab).refreshGrid();
        }
    }

    private void refreshFolderQuestion()
    {
        AsyncRecordCallback<Boolean> callBack = new AsyncRecordCallback<Boolean>(this) {
            @Override
            public void onSuccessed(Boolean isServerDirty)
            {
                // Any open non-standard tab counts like unsaved changes, because refreshFolder
                // closes those tabs.
                boolean hasOpenedTabs = !RecordComponent.this.openedNonStandardTabs.isEmpty();

                // A confirmation is asked for when the mask, the server state or the notification
                // tab is dirty, or extra tabs are open; only then can the refresh lose work,
                // otherwise it runs at once.
                if (RecordComponent.this.isMaskDirty() || isServerDirty || RecordComponent.this.isNotifiactionTabDirty() || hasOpenedTabs)
                {
                    final ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_FOLDER_SELF_REFRESH()) {

                        @Override
                        public void onConfirm()
                        {
                            RecordComponent.this.refreshFolder();
                        }
                    };
                    // The record tab is selected before the dialog is centred, so the user sees
                    // which folder the question refers to.
                    ContentCleanUpController.selectReferencedTab(RecordComponent.this);
                    dialog.center();
                }
                else
                {
                    RecordComponent.this.refreshFolder();
                }
            }

        };

        this.executeServerDirtyCheck(callBack, true);
    }

    /**
     * Reloads the whole folder from the server. If the folder is dirty then the
     * changes will be lost.
     */
    private void refreshFolder()
    {
        MainEntryPoint.showPleaseWait(0);

        // The refresh flag is set before any tab is closed and is reset in onError; on success it
        // stays as it is here, so whatever reads it must not rely on this method to turn it off.
        this.turnOnFolderRefreshState();

        closeAllOpenedNonStandardTabs(true);

        MainEntryPoint.showPleaseWait(0);

        getRecordObject().setKeyChange(true);
        getRecordObject().setShowFolderLocked(false);
        getRecordObject().setReleaseLockInOtherSession(false);

        AsyncRecordCallback<RecordView> onSuccess = new AsyncRecordCallback<RecordView>(this) {

            @Override
            public void onError(Throwable caught)
            {
                RecordComponent.this.turnOffFolderRefreshState();

                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccessed(RecordView result)
            {
                // The component is cleared before the reloaded view is applied, so no state from
                // the previous load mixes with the new result.
                RecordComponent.this.clear();
                RecordComponent.this.onSuccessed(result);

                // The notification tab is not reloaded here; it is only marked to reload its grid
                // the next time it is shown.
                if (notificationTab != null)
                {
                    notificationTab.setGridReloadingOnShow();
                }
            }
        };

        // With no open node the folder reloads without a node id; otherwise the same node is
        // passed so the reloaded view can show it again.
        if (openNodeId == null)
        {
            RecordActionsHelper.getService().reloadFolder(getRecordObject(), MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),getTabSessionName(), onSuccess);
        }
        else
        {
            RecordActionsHelper.getService().reloadFolder(getRecordObject(), openNodeId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),getTabSessionName(), onSuccess);
        }
    }

    private void turnOnFolderRefreshState()
    {
        isRefreshingFolder = true;
    }

    private void turnOffFolderRefreshState()
    {
        isRefreshingFolder = false;
    }



    /**
     * Closes all opened non standard tabs; when the flag is set, their close handlers are removed first.
     */
    private void closeAllOpenedNonStandardTabs(boolean executeCloseHandlers)
    {
        if (openedNonStandardTabs != null && !openedNonStandardTabs.isEmpty())
        {
            // The list is copied first because closeMe() on a tab may remove it from
            // openedNonStandardTabs while the loop runs; iterating the field directly would then
            // throw a ConcurrentModificationException.
            ArrayList<CubeTab> openedTabs = new ArrayList<>();

            for (CubeTab tab : openedNonStandardTabs)
            {
                openedTabs.add(tab);
            }

            for (CubeTab tab : openedTabs)
            {
                
                TabWidget tabWidget = tab.getTabWidget();
                // Clearing the close handler makes closeMe() close the tab without running its
                // usual close logic, so a refresh does not trigger per-tab prompts or saves.
                if(executeCloseHandlers)
                {
                    tabWidget.setExecuteCloseHandler(null);
                }
                tab.closeMe();
            }
        }
                
        // Runs even when no tabs were open, so the filing, new record, task and wifiling
        // references are always reset after this call.
        finishCloseAllOpenedNonStandardTabs();  
    }
    
    /**
     * Resets the references to the closed tabs.
     */
    private void finishCloseAllOpenedNonStandardTabs()
    {
        filing = null;
        newRecordTab = null;
        taskTab = null;
        wifiling = null;
    }

    /**
     * Checks if a node has a specific right.
     *
     * @param node - node to check
     * @param nodeRight - right name
     *
     * @return false if the node's information object denies the right,
     * true otherwise
     */
    private boolean hasNodeRight(final RecordNode node, final String nodeRight)
    {
        // A null node, or a node without a transfer object, is treated as having every right;
        // callers that need a node must check for null separately.
        if (node != null && nodeInformationTransferObjects != null)
        {
            InformationTransferObject informationTransferObject = nodeInformationTransferObjects.get(node.getNodeId());

            if (informationTransferObject != null)
            {
                return informationTransferObject.hasRight(nodeRight);
            }
        }
        return true;
    }

    public boolean canSaveRecord()
    {
        // Saving is never allowed for retention query classes; otherwise a Sedna session, a lock
        // held by this record or parallel mode is enough.
        return !getRecordObject().isRetentionQueryClass() && (MainEntryPoint.isSedna(getTabSessionName()) || getRecordState().isLocked() || getView().isParallelMode());
    }

    public boolean canChangeRegisterRigths(RecordNode selectedNode)
    {
        return selectedNode != null && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canChangeFolderRights();
    }

    public boolean canAddNode(RecordNode node)
    {
        boolean hasRightToAddNode = false;
        // With no node, the folder's own transfer object decides; without one, adding is allowed.
        if (node == null)
        {
            InformationTransferObject informationTransferObject = getInformationTransferObject();
            if (informationTransferObject != null)
            {
                hasRightToAddNode = informationTransferObject.hasRight("ID_FolderAddNode");
            }
            else
            {
                hasRightToAddNode = true;
            }
        }
        else
        {
            hasRightToAddNode = hasNodeRight(node, "ID_FolderAddNode");
        }
        // A null node is allowed here and means adding at the folder level.
        return !getRecordObject().isRetentionQueryClass() && hasRightToAddNode && (node == null || !node.isRemoved()) && canEdit()
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddFolder();
    }

    public boolean canDeleteNode(RecordNode node)
    {
        // Only node types 5 and 3 and dynamic local nodes can be deleted, and never while the
        // node's tree item still shows its loader.
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderDeleteNode") && canEdit() && node != null
                && (node.getNodeType() == 5 || node.getNodeType() == 3 || RecordNode.isDynamicLocalNodeType(node))
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canDeleteFolder() && !isNodeLoading(node);
    }

    public boolean canRenameNode(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "renameNode") && canEdit() && node != null
                && (node.getNodeType() == 5 || node.getNodeType() == 3 || RecordNode.isDynamicLocalNodeType(node))
                && !isNodeLoading(node);
    }

    /**
     * Checks if the tree item of the node is still showing its loader.
     *
     * @param node
     *            - node to do checks on
     * @return true if the node's tree item shows the loader, false otherwise
     */
    private boolean isNodeLoading(RecordNode node)
    {
        if (node != null && this.getRecordTree() != null)
        {
            // A node not found in the tree counts as not loading.
            BasicTreeItem treeNode = this.searchNodeInTree(node.getNodeId(), getRecordTree());
            if (treeNode != null)
            {
                return treeNode.isShowLoader();
            }
        }
        return false;
    }

    // Data may be added in parallel mode, when the record is locked or in a Sedna session.
    private boolean canAddDataInNodeImpl(RecordNode node, final String right)
    {
        // Node types 3, 4, 7 and 8, dynamic nodes and removed nodes never accept data, and the
        // ribbon element for the right must still exist after scripting changes.
        return hasNodeRight(node, right) && !getRecordObject().isRetentionQueryClass()
                && (view.isParallelMode() || getRecordState().isLocked() || MainEntryPoint.isSedna(getTabSessionName())) && node != null
                && !node.isRemoved() && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3
                && node.getNodeType() != 4 && node.getNodeType() != 7 && node.getNodeType() != 8
                && isRibbonElementNotRemovedByScripting(node, right);
    }

    private boolean canAddDocumentInNode(RecordNode node)
    {
        return node != null && node.isFilingDocumentClassAvailable();
    }

    private boolean canAddRecordInNode(RecordNode node)
    {
        return node != null && node.isFilingRecordClassAvailable();
    }

    private boolean canAddProcessInNode(RecordNode node)
    {
        return node != null && node.isFilingProcessClassAvailable();
    }

    public boolean isFilingIndexOnly(RecordNode node)
    {
        return node != null && node.isFilingDocumentClassIndexOnly();
    }

    private boolean canEdit()
    {
        RecordState state = getRecordState();
        // In parallel mode editing is allowed unless the lock belongs to another user or to this
        // user in another session; outside parallel mode only a lock held here allows editing.
        boolean readWriteMode = view.isParallelMode() && state.getLockState() != LockState.LOCKED_BY_OTHER_USER
                && state.getLockState() != LockState.LOCKED_BY_USER_IN_OTHER_SESSION;
        return readWriteMode || state.isLocked();
    }

    // checks that the ribbon element has not been removed by scripting
    private boolean isRibbonElementNotRemovedByScripting(final RecordNode node, final String id)
    {
        // Without a node this returns false, which blocks every action that depends on it.
        if (node != null && nodeInformationTransferObjects != null)
        {
            InformationTransferObject informationTransferObject = nodeInformationTransferObjects.get(node.getNodeId());
            Map<String, ArrayList<ICubeRibbonElement>> ribbonElementsToCheck = new HashMap<String, ArrayList<ICubeRibbonElement>>();
            // The folder-wide modified elements come first, so for the same key the node's own
            // entries replace them.
            ribbonElementsToCheck.putAll(modifiedRibbonElements);

            if (informationTransferObject != null && informationTransferObject.getModifiedRibbonElements() != null)
            {
                ribbonElementsToCheck.putAll(informationTransferObject.getModifiedRibbonElements());
            }
            return NavigationIcons.isRibbonElementNotRemovedByScripting(id, ribbonElementsToCheck);
        }
        return false;
    }

    // add new Folder requires a filing environment
    public boolean canAddNewFolder(RecordNode node)
    {
        // New folders are never offered while archiving is in progress.
        return !isArchiving() && (MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable() && canAddFolder(node));
    }

    public boolean canAddFolder(RecordNode node)
    {
        return canAddDataInNodeImpl(node, "ID_FolderAddFolder") && canAddRecordInNode(node)
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddDocumentToFolder();
    }

    // add Doc requires a filing environment
    public boolean canAddNewDoc(RecordNode node)
    {
        return MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable() && canAddDoc(node) && isValidDropMode(node);
    }

    private boolean isValidDropMode(RecordNode node)
    {
        // A null node passes this check; canAddDoc already rejects it.
        return node == null || !RecordNode.FileSystemDropMode.NO_DROP_ALLOWED.equals(node.getFileSystemDropMode());
    }

    // a basic condition for adding a doc
    public boolean canAddDoc(RecordNode node)
    {
        return canAddDataInNodeImpl(node, "ID_FolderAddDocument") && canAddDocumentInNode(node)
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddDocumentToFolder();
    }

    // conditions to delete document
    public boolean canDeleteDocument(final RecordNode node)
    {
        // Deleting also needs at least one selected row in the document grid, and is blocked while
        // a quick search over child nodes is shown.
        return !isQuickSearchWithChildNodes() && !getRecordObject().isRetentionQueryClass() && this.hasNodeRight(node, "ID_RemoveReference") && this.canEdit() && node != null
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveDocumentFromFolder()
                && docTab != null
                && hasElementsInGrid((SmartGrid)docTab.getTable());
    }

    public boolean isQuickSearchWithChildNodes()
    {
        CubeTab selectedTab = this.getSubTabs().getSelectedCubeTab();

        if (selectedTab instanceof RecordInformationObjectBasedListTab)
        {
            RecordInformationObjectBasedListTab attributeListTab = (RecordInformationObjectBasedListTab)selectedTab;

            // Result list state 8 together with a quick search view is taken as a quick search
            // result; only then does the sub-node setting count.
            if (attributeListTab.getResultComponent().getResultListState() == 8 && attributeListTab.getQuickSearchView() != null)
            {
                return attributeListTab.getQuickSearchView().isInclusiveSubNodes();
            }
        }
        return false;
    }

    private boolean hasElementsInGrid(final SmartGrid grid)
    {
        if (grid != null)
        {
            return grid.getSelectionCount() > 0;
        }

        return false;
    }

    public boolean canChangeRights()
    {
        return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canChangeFolderRights() && this.view.getSecurityObject() != null;
    }

    public boolean canAddNewProcess(RecordNode node)
    {
        return MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable() && canAddProcess(node);
    }

    public boolean canAddProcess(RecordNode node)
    {
        return canAddDataInNodeImpl(node, "ID_FolderAddProcess") && canAddProcessInNode(node);
    }

    public boolean canDeleteProcess(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderRemoveProcess") && MainEntryPoint.get().getCache().isWorkflowConnection() && canEdit() && node != null
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveProcessFromFolder();
    }

    public boolean canCreateAttributeList(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderAddNoLink") && node != null && !node.hasAttribute() && canEdit() && !node.isRemoved()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4 && node.getNodeType() != 8
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddNoLinkToFolder();
    }

    public boolean canAddAttributeRow(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderAddNoLink") && node != null && node.hasAttribute() && canEdit() && !node.isRemoved()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4 && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddNoLinkToFolder();
    }

    public boolean canAddAttributeColumn(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && this.hasNodeRight(node, "addColumn") && node != null && this.canEdit() && !node.isRemoved()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4 && node.getNodeType() != 6
                && hasElementsForSelectedList(node);
    }

    public boolean canArchiveRelatedDocument()
    {
        return this.canEdit();
    }

    public boolean hasElementsForSelectedList(final RecordNode node)
    {
        int index = this.getSubTabs().getSelectTabIndex();

        // A negative index means no sub tab is selected, so there are no elements.
        if (index > -1)
        {
            CubeTab tab = this.getSubTabs().getWidget(index);

            if (tab != null && tab.getTabInfo() != null)
            {
                // Tab types 29 to 32 map to the work item, document, URL and attribute lists of
                // the node; any other type counts as empty. The node must not be null here.
                switch (tab.getTabInfo().getType())
                {
                    case 29:
                        return node.getWiListCount() > 0;
                    case 30:
                        return node.getDocListCount() > 0;
                    case 31:
                        return node.getUrlListCount() > 0;
                    case 32:
                        return node.getAttributeCount() > 0;
                    default:
                        break;
                }
            }
        }

        return false;
    }

    public boolean canRemoveAttributeRow(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "deleteRow") && node != null && node.hasAttribute() && canEdit()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveNoLinkToFolder();
    }

    // conditions to show folder locked
    public boolean canShowFolderLocked()
    {
        // not for retention query classes
        return !getRecordObject().isRetentionQueryClass() && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canShowFolderLocked();

    }

    public boolean canCreateUrl(RecordNode node)
    {
        // URL creation checks the edit modes directly instead of canEdit, so a Sedna session
        // allows it even without a lock.
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderAddNoLink") && node != null && (view.isParallelMode() || getRecordState().isLocked() || MainEntryPoint.isSedna(getTabSessionName())) && !node.isRemoved()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddUrlToFolder();
    }

    public boolean canDeleteUrl(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "deleteRow") && node != null && this.canEdit() && !RecordNode.isDynamicNodeType(node)
                && node.getNodeType() != 3 && node.getNodeType() != 4 && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveUrlFromFolder();
    }

    public boolean canCreateUrlList(RecordNode node)
    {
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderAddURL") && node != null && !node.hasUrlList() && (view.isParallelMode() || getRecordState().isLocked() || MainEntryPoint.isSedna(getTabSessionName())) && !node.isRemoved()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4 && node.getNodeType() != 8
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddUrlToFolder();
    }

    public boolean canUpdateFolder()
    {
        InformationTransferObject transferObject = getInformationTransferObject();

        // Without a transfer object folder updates are denied, unlike node rights, which default
        // to allowed.
        if(transferObject != null)
        {
            return transferObject.hasRight("updateFolderRight");
        }

        return false;
    }

    public CubeTabPanel getCubeTabPanel()
    {
        return subTabs;
    }

    public RecordState getRecordState()
    {
        return recordState;
    }

    public RecordRibbon getToolbar()
    {
        return recordRibbon;
    }

}
