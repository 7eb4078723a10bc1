package com.sytavia.cube.client.recordsmanager;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.CreateAttributeColumnDialog;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordCoverTab;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Map;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation,
        HasInformationTransferObject, HasNavigation, IsDestroyable {

    /**
     * enum for sub-tab selections
     */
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
        SELECT_ACTIVE_X_TAB;
    }

    private CubeVerticalDivPanel mainPanel = new CubeVerticalDivPanel();

    private String tabSessionName = "";

    private String folderId = "";

    private RecordObject recordObject = null;

    protected boolean isHideEmptyInitialStateLoaded  = false;

    private CubeTabPanel subTabs;

    private RecordTreeRoot recordTreeRoot = null;

    private RecordState recordState = null;

    private RecordRibbon recordRibbon = null;

    private Label captionLabel = new Label(Intl.getIntl().TXT_FOLDER());

    private NavigationTabInfo tabinfo = RecordRibbon.init(this);

    private CubeHorizontalSplitPanel hsp = new CubeHorizontalSplitPanel(false, true);

    private ResizeListener listener;

    private RecordView view;

    private String openNodeId;

    private RecordComponentTab parentTab = null;

    String subSessionName;

    private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;

    private ExecuteHandler changeRibbonHandler;

    /**
     * InformationTransferObject list
     */
    protected InformationTransferObjects nodeInformationTransferObjects = new InformationTransferObjects();

    private final CubeSplitPanelDynamicOrientation mainSplitPanel = new CubeSplitPanelDynamicOrientation();

    /**
     * feeds panel composite
     */
    private FeedsPanel feedsPanel;

    /**
     * comments position
     */
    private ScreenPosition commentsPosition;

    /**
     * cover tab
     */
    private RecordCoverTab coverTab = new RecordCoverTab(this);

    /**
     * indicates if the folder is being refreshed
     */
    private boolean isRefreshingFolder;

    public void renameAttribute(final String columnName, final int tabwidgetid, final String type) {
        final TextBox newname = new TextBox();
        CubeDialogBox dialog = new CubeDialogBox()  {
            @Override
            public void onOK()  {
                // The wait indicator is hidden only in onSuccessed; on failure it stays up unless
                // AsyncRecordCallback hides it.
                MainEntryPoint.showPleaseWait(0);
                AsyncRecordCallback<Void> callback = new AsyncRecordCallback<Void>(RecordComponent.this)  {
                    @Override
                    public void onSuccessed(Void v)  {
                        switch (tabwidgetid)  {
                            // Tab widget ids 29 to 32 select the work item, document, URL and
                            // attribute tab; any other id refreshes no table.
                            case 29:
                                getWiTab().getTable().refresh(true);
                                break;
                            case 30:
                                getDocTab().getTable().refresh(true);
                                break;
                            case 31:
                                getUrlTab().getTable().refresh(true);
                                break;
                            case 32:
                                getAttributeTab().getTable().refresh(true);
                                break;
                        }
                        // In parallel mode the row of this folder in the parent grid is refreshed
                        // too, so the grid shows the renamed attribute.
                        if (view.isParallelMode())  {
                            GridHelper.refreshInformationTransferObjectsForGridRow
                                    (getRecordObject().getParentTabSession(), getFolderId());
                        }
                        MainEntryPoint.hidePleaseWait();
                    }
                };
                RecordActionsHelper.getService().renameAttribute(columnName, newname.getText(), type, tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), callback);
                super.onOK();
            }
        };
        dialog.setCaption(Intl.getIntl().TXT_RENAME_ATTRIBUTE());
        FlexTable table = new FlexTable();
        table.setCellSpacing(2);
        table.setWidget(0, 0, new Label(Intl.getIntl().TXT_OLD_ATTRIBUTE_NAME()+": "));
        table.setWidget(0, 1, new Label(columnName));
        table.setWidget(1, 0, new Label(Intl.getIntl().TXT_NEW_ATTRIBUTE_NAME()+": "));
        // Pressing Enter in the text box confirms the dialog the same way as the OK button.
        newname.addKeyPressHandler(event -> {
            if (event.getCharCode() == '\r')  {
                dialog.onOK();
            }
        });
        // The box starts with the current name fully selected, so typing replaces it at once.
        newname.setText(columnName);
        newname.selectAll();
        table.setWidget(1, 1, newname);
        dialog.getWorkPanel().add(table);
        dialog.show();
    }

    public void setRecordState(RecordState state) {
        this.recordState = state;
    }

    public void onSuccessed(RecordView view)  {

        if (view != null)  {

            this.view = view;
            // The local copy keeps the node id that was open before this load; this.openNodeId is
            // overwritten below from the view or restored from this copy.
            String openNodeId = this.openNodeId;
            setRecordDisplay(view.getRecordDisplay());
            // The record display's hide-empty setting is applied only on the first load; the flag
            // is set at the end of this method, so later reloads keep whatever the user has chosen
            // since.
            if (!isHideEmptyInitialStateLoaded && getRecordDisplay()!=null) {
                setHideEmpty(getRecordDisplay().isHideEmptyNodes());
            }
            // get the state of the record
            setRecordState(this.view.getRecordState());
            fillTree(this.view.getTreeContainer());

            recordRibbon = (RecordRibbon) tabinfo.getInstance();
            getRecordRibbon().setChangeRibbonHandler(changeRibbonHandler);

            CubeTab selectedCubeTab = getSelectedCubeTab();

            RecordTreeRoot recordTreeRoot = getRecordTreeRoot();

            boolean nodeFound = false;

            if (this.view.getControlsTransferObject() != null)  {
                // This is evaluated before the null check below, so coverTab must not be null here
                // even though the next condition tests it.
                boolean coverShown = coverTab.isVisible() && coverTab.getTabWidget().isVisibleFromScripting();

                // if the cover tab is shown in the sub tabs
                if (coverTab != null && coverShown)  {
                    coverTab.refresh(this.view.getControlsTransferObject());
                }

                // Search for the previously open node if the folder is reloaded
                if (isRefreshingFolder && openNodeId != null)  {
                    RecordTree tree = recordTreeRoot.getTree();
                    if (tree != null)  {
                        BasicTreeItem item = searchNodeInTree(openNodeId, tree);
                        // Clear cached key tree nodes which helps to get to the storege tree node by key
                        clearSearchByPreviousKeyCache();
                        nodeFound = (item != null);
                    }

                }

                // The last selected sub tab is restored only when a refresh found the previously
                // open node, that tab is not the cover tab and it is visible; every other case
                // falls back to the cover tab.
                if (nodeFound && (coverTab != selectedCubeTab) && selectedCubeTab != null) { // Node was found, last selected tab was not the cover tab and a sub tab was already selected
                    if (selectedCubeTab != null && selectedCubeTab.isVisible()) { // only select a visible tab
                        getSubTabs().selectTab(selectedCubeTab); // the last selected sub tab will be selected
                    }
                } else {
                    selectCoverTab();
                }
            }

            updateToolbar(this.view);

            // Clear the information transfer objects
            if (nodeInformationTransferObjects != null)
                nodeInformationTransferObjects.clear();

            // Keep the previously open node only if the folder is reloaded and that node was found
            String recordOpenNodeId = view.getRecordObject().getOpenNodeId();
            // The record's own open node wins unless this is a refresh that found the previously
            // open node; on a refresh with a found node, the node the user had open is kept.
            if (recordOpenNodeId != null && (!isRefreshingFolder || openNodeId == null || "".equals(openNodeId) || !nodeFound)) {
                this.openNodeId = recordOpenNodeId;
            } else {
                this.openNodeId = openNodeId;
            }

            if (this.openNodeId != null && !"".equals(this.openNodeId))
                if (recordObject.getSelectedElements() != null)
                    selectRelationShip(this.openNodeId, recordObject.getSelectedElements());
                else
                    getRecordTree().openAndActivateNode(this.openNodeId);

            // now register horizontal splitpanel
            hsp.setLeftWidget(recordTreeRoot);
            hsp.setRightWidget(subTabs);

            captionLabel.setText(this.view.getCaption());
            mainSplitPanel.setSecondWidget(hsp);

            // The split panel is added to mainPanel only on the first load; later loads just
            // resize, so no second copy is attached.
            if (!mainSplitPanel.isAttached()) {
                mainPanel.clear();
                mainPanel.add(mainSplitPanel);
                mainPanel.setFullSizedWidget(mainSplitPanel, false);
                mainPanel.setExpandToParentStyle(true);
            } else {
                mainPanel.resize();
            }

            if (getRecordDisplay().isCanShowFeeds()) {
                // A feeds panel from an earlier load is detached before a new one is built, so
                // repeated loads do not stack feed panels.
                if (feedsPanel != null && feedsPanel.isAttached()) {
                    feedsPanel.removeFromParent();
                }
                RecordComponentFeedPanelInformation information = new RecordComponentFeedPanelInformation(view.getRecordDisplay().getInformationTransferObject(), this, getTabSessionName());
                feedsPanel = new FeedsPanel(getTabSessionName(), folderId, information, null, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.RECORD);
                LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
                if (loginReturnObject != null && !loginReturnObject.isUserPictureDisplayEnabled()) {
                    feedsPanel.disableUserPictureDisplay();
                }
                feedsPanel.init();
                commentsPosition = MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getCommentOptions().getRecordCommentsPosition();
                mainSplitPanel.setSplitPositionMode(SplitPositionMode.Percent);
                mainSplitPanel.setTopCookieName("topPanelRecordCommentSplitter");
                mainSplitPanel.setLeftCookieName("leftPanelRecordCommentSplitter");
                mainSplitPanel.setRightCookieName("rightPanelRecordCommentSplitter");
                mainSplitPanel.setBottomCookieName("bottomPanelRecordCommentSplitter");
                mainSplitPanel.setFirstWidget(feedsPanel);
                // A null comments position means the user has comments hidden; only the feeds side
                // is hidden, and the ribbon's position selector below still receives null.
                if (commentsPosition == null) {
                    mainSplitPanel.hideFirstWidget();
                } else {
                    setOrientation(commentsPosition);
                }
                getRecordRibbon().getCommentsPositionElement().setSelectedScreenPosition(commentsPosition);
            }
            else {
                mainSplitPanel.hideFirstWidget();
            }

            // The tree gets 20 percent of the width and the sub tabs the rest, reset on every
            // load.
            hsp.setSize("100%", "100%");
            hsp.setSplitPosition("20%");

            onShowRecordComponent();

            // During a folder refresh the wait indicator is handled by turnOffFolderRefreshState;
            // otherwise it is hidden here, closing the showPleaseWait opened before the load.
            if (isRefreshingFolder) {
                turnOffFolderRefreshState();
            } else {
                MainEntryPoint.hidePleaseWait();
            }

            getSubTabs().updateStateAndTextOfAllTabWidgets(null, modifiedRibbonElements);

            isHideEmptyInitialStateLoaded  = true;

       }
    }

    /**
     * Clears the previous key cache of the record tree
     */
    private void clearSearchByPreviousKeyCache () {
        RecordTree recordTree = getRecordTree();
        if (recordTree != null) {
            recordTree.clearSearchByPreviousKeyCache();
        }
    }

    /**
     * Searches the node by its id and falls back to its previous key
     */
    private BasicTreeItem searchNodeInTree(String nodeId, RecordTree tree)  {
        // A node whose id changed on reload is found through its previous key.
        BasicTreeItem item = tree.searchTreeItem(nodeId);
        if (item == null)
            item = tree.searchItemByPreviousKey(nodeId);
        return item;
    }

    /**
     * Set the orientation of the comments panel
     */
    public void setOrientation(ScreenPosition position) {
        // Both widgets are shown first, because an earlier null position may have hidden the feeds
        // side.
        mainSplitPanel.showBothWidgets();
        // Top and left put the comments in the first 30 percent; right and bottom give the record
        // 70 percent, so the comments keep 30 percent in every orientation.
        switch (position) {
            case TOP:
            case LEFT:
                mainSplitPanel.setSplitPosition("30%");
                break;
            case RIGHT:
            case BOTTOM:
                mainSplitPanel.setSplitPosition("70%");
                break;
        }
        mainSplitPanel.setOrientation(position);
        // feedsPanel must be set, so this is only valid after a load that built the feeds panel.
        feedsPanel.updateCommentSplitter();
    }

    /**
     * get the cover tab
     */
    public RecordCoverTab getCoverTab() {
        return this.coverTab;
    }

    /**
     * Sets the cover-tab
     */
    public void setCoverTab(RecordCoverTab coverTab) {
        this.coverTab = coverTab;
    }

    /**
     * Updates an attribute of the list shown in the given tab
     *
     * @param attributeName
     * @param attributeValue
     * @param tabwidgetid
     */
    public void updateAttribute(final String attributeName, String attributeValue, final int tabwidgetid) {
        MainEntryPoint.showPleaseWait(0);
        AsyncRecordCallback<UpdateAttributeObject> callback = new AsyncRecordCallback<UpdateAttributeObject>(
                this) {

            @Override
            public void onSuccessed(UpdateAttributeObject ret) {

                // A null result leaves the wait indicator shown, because hidePleaseWait is called
                // only inside this branch.
                if (ret != null) {
                    switch (tabwidgetid) {
                        case 29:
                            getWiTab().getTable().refresh(true);
                            break;
                        case 30:
                            getDocTab().getTable().refresh(true);
                            break;
                        case 31:
                            getUrlTab().getTable().refresh(true);
                            break;
                        case 32:
                            getAttributeTab().getTable().refresh(true);
                            break;
                    }
                    if (view.isParallelMode()) {
                        GridHelper.refreshInformationTransferObjectsForGridRow(
                                getRecordObject().getParentTabSession(), getFolderId());
                    }
                    MainEntryPoint.hidePleaseWait();
                }
            }
        };
        // The same ids 29 to 32 pick the server call; with any other id no request is sent and the
        // wait indicator stays shown.
        switch (tabwidgetid) {
            case 29:
                RecordActionsHelper.getService().updateWorkFlowListAttribute(attributeName,
                        attributeValue, tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                        callback);
                break;
            case 30:
                RecordActionsHelper.getService().updateDocumentListAttribute(attributeName,
                        attributeValue, tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                        callback);
                break;
            case 31:
                RecordActionsHelper.getService().updateURLAttribute(attributeName, attributeValue,
                        tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                        callback);
                break;
            case 32:
                RecordActionsHelper.getService().updateAttribute(attributeName, attributeValue,
                        tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                        callback);
                break;
        }
    }

    public void addResizeListener(ResizeListener listener) {
        this.listener = listener;
    }

    private void setParentTab(RecordComponentTab parent) {
        this.parentTab = parent;
    }

    public RecordComponentTab getParentTab() {
        return parentTab;
    }

    private void addAttributeColumn(RecordNode node) {
        CreateAttributeColumnDialog dialog = new CreateAttributeColumnDialog(this, node);
        dialog.show();
    }

    private void deleteAttribute(final RecordNode node) {
        MainEntryPoint.showPleaseWait(0);
        // The wait indicator is shown before this check; when no attribute rows are selected no
        // request is sent and the indicator is not hidden here.
        if (getAttributeTab() != null && getAttributeTab().getTable() != null
                && getAttributeTab().getTable().getSelectedValues() != null) {
            CrossVector vector = getAttributeTab().getTable().getSelectedValues();
            RecordActionsHelper.getService().deleteAttributes(folderId, node.getNodeId(), vector,
                    MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
                    new AsyncRecordCallback<RecordNode>(this) {
                        @Override
                        public void onSuccessed(RecordNode node) {
                            if (node != null) {
                                // After deletion the node is selected again, on the attribute tab
                                // if attributes remain, else on the default grid tab.
                                if (node.hasAttribute()) {
                                    getRecordTree().setTreeItemSelected(node, SubTabSelection.SELECT_ATTRIBUTE_TAB);
                                } else {
                                    getRecordTree().setTreeItemSelected(node, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
                                }
                                setDirty(true);
                            }
                            if (view.isParallelMode()) {
                                GridHelper.refreshInformationTransferObjectsForGridRow(
                                        getRecordObject().getParentTabSession(), getFolderId());
                            }
                            MainEntryPoint.hidePleaseWait();
                        }
                    }
            );
        }
    }

    /**
     * Any tab not matched, including no selection, is reported as the cover tab.
     */
    public SubTabSelection getSelectedTabCode()  {
        CubeTab tab =  getSelectedCubeTab();
        if (tab != null)  {
            if (tab.equals(getDocTab()))  {
                return SubTabSelection.SELECT_DOC_TAB;
            } else if (tab.equals(getDynDocListTab()))  {
                return SubTabSelection.SELECT_DYN_DOC_TAB;
            } else if (tab.equals(getWiTab()))  {
                return SubTabSelection.SELECT_WI_TAB;
            } else if (tab.equals(getDynWIListTab()))  {
                return SubTabSelection.SELECT_DYN_WI_TAB;
            } else if (tab.equals(getDynAllReferencedDocListTab()))  {
                return SubTabSelection.SELECT_GLOBAL_DOC_TAB;
            } else if (tab.equals(getUrlTab()))  {
                return SubTabSelection.SELECT_URL_TAB;
            } else if (tab.equals(getAttributeTab()))  {
                return SubTabSelection.SELECT_ATTRIBUTE_TAB;
            } else if (tab.equals(getActiveXTab()))  {
                return SubTabSelection.SELECT_ACTIVE_X_TAB;
            }
        }
        return SubTabSelection.SELECT_COVER_TAB;
    }

    private CubeTab getSelectedCubeTab() {
        return getSubTabs().getSelectedCubeTab();
    }

}
