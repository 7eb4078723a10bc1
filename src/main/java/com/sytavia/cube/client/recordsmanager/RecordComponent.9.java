package com.sytavia.cube.client.recordsmanager;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.additionalelements.client.ratings.RatingsPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.contextMenu.RecordContextMenu;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordActiveXTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordAttributeListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordCoverTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicAllReferencedDocsTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicWorkItemListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordUrlListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Map;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation,
          HasInformationTransferObject, HasNavigation, IsDestroyable {
  public static enum SubTabSelection implements IsCubeSerializable {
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

  private String folderId = "";
  private RecordObject recordObject = null;
  private ArrayList<CubeTab> openedNonStandardTabs = new ArrayList<CubeTab>();
  private CubeTabPanel subTabs;

  private String displayedNode = "";
  private RecordTreeRoot recordTreeRoot = null;
  private RecordState recordState = null;

  private RecordRibbon recordRibbon = null;
  /**
   * Field initialiser passes this before construction finishes, so RecordRibbon.init sees a partly
   * built component.
   */
  private NavigationTabInfo tabinfo = RecordRibbon.init(this);
  private RecordContextMenu recordMenu = new RecordContextMenu(this);
  private AuditTrail auditTrail = null;
  private LinksListTab linksList = null;
  private LinksListTab referencesList = null;
  private NotificationDocumentDisplayTab notificationTab = null;
  private CubeHorizontalSplitPanel hsp = new CubeHorizontalSplitPanel(false, true);

  private RecordNode lastRequestedNode = null;
  private ResizeListener listener;
  private RecordView view;
  private String openNodeId;
  private ArchiveFolderClass archiveFolderClass = null;

  private RecordComponentTab parentTab = null;
  private RecordDisplay recordDisplay;

  private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;

  private ExecuteHandler changeRibbonHandler;
  private WorkitemTab workItemTab;
  protected InformationTransferObjects nodeInformationTransferObjects = new InformationTransferObjects();

  protected InformationTransferObject informationTransferObjectForSelectedNode = null;
  private final CubeSplitPanelDynamicOrientation mainSplitPanel = new CubeSplitPanelDynamicOrientation();
  private FeedsPanel feedsPanel;
  private RatingsPanel ratingsPanel;
  private ScreenPosition commentsPosition;
  private RecordComponentTab newRecordTab;
  private TaskTab taskTab;
  private Filing filing = null;
  private Filing wifiling = null;

  protected int numVisibleRecordSubtabs = 0;
  protected ArrayList<CubeTab> visibleInternTabs = new ArrayList<CubeTab>();

  protected DropListener staticListDropListener = new RecordDropListener();

  private RecordCoverTab coverTab = new RecordCoverTab(this);
  private RecordDynamicDocListTab dynDocListTab = new RecordDynamicDocListTab(this);
  private RecordDocListTab docTab = new RecordDocListTab(this);
  private RecordDynamicWorkItemListTab dynWIListTab = new RecordDynamicWorkItemListTab(this);
  private RecordWorkItemListTab wiTab = new RecordWorkItemListTab(this);
  private RecordUrlListTab urlTab = new RecordUrlListTab(this);
  private RecordAttributeListTab attributeTab = new RecordAttributeListTab(this);
  private RecordActiveXTab activeXTab = new RecordActiveXTab(this);
  private RecordDynamicAllReferencedDocsTab allReferencedDocsTab = new RecordDynamicAllReferencedDocsTab(this);

  /* RECORD ARCHIVE RELATED */
  private RecordNode parentArchiveRecordNode;
  private CubeTab parentCubeTab;
  private RecordComponentTab archiveRecordComponent;
  private RecordComponent parentRecordComponent;
  private String parentArchivePiId;
  private String parentArchivePiTabSession;

  private NavigationIcons parentRibbon;
  private String parentArchiveTaskId;
  private String parentArchiveTaskTabSession;
  private CommentTab commentTab;
  private RatingsTab ratingsTab;
  private ExecuteHandler customRecordCloseMeHandler = null;
  private boolean isRefreshingFolder;
  private FilingEnvironmentObject filingEnvironmentObject;

    /**
     * Builds a new tree root for the record, wires the node select handler to both the root
     * callback and the tree, initialises it in the container and only then stores it, so the
     * stored tree is always fully set up.
     */
    public void fillTree(TreeContainer treeContainer) {
        RecordTreeRoot tempRecordTreeRoot = null;
        RecordNodeSelectHandler recordNodeSelectHandler = new RecordNodeSelectHandler(this);
        tempRecordTreeRoot = new RecordTreeRoot(this, event -> {
            // The root callback runs the node-based change check with no node and an empty
            // continuation.
            recordNodeSelectHandler.checkNodeBasedChanges(null, new CubeHandler() {
                @Override
                public void execute() {

                }
            });
        }, getRecordObject().getName());
        tempRecordTreeRoot.getTree().setNodeSelectHandler(recordNodeSelectHandler);
        tempRecordTreeRoot.init(treeContainer);
        setRecordTree(tempRecordTreeRoot);
    }

  public RecordDynamicAllReferencedDocsTab getDynAllReferencedDocListTab() {
    return allReferencedDocsTab;
  }

  public RecordDynamicDocListTab getDynDocListTab() {
    return dynDocListTab;
  }

  public RecordDocListTab getDocTab() {
    return docTab;
  }

  public RecordDynamicWorkItemListTab getDynWIListTab() {
    return dynWIListTab;
  }

  public RecordWorkItemListTab getWiTab() {
    return wiTab;
  }

  public RecordUrlListTab getUrlTab() {
    return urlTab;
  }

  public RecordAttributeListTab getAttributeTab() {
    return attributeTab;
  }

  public RecordActiveXTab getActiveXTab() {
    return activeXTab;
  }

  public RecordNode getParentArchiveRecordNode() {
    return parentArchiveRecordNode;
  }

  public void setParentArchiveRecordNode(RecordNode parentArchiveRecordNode) {
    this.parentArchiveRecordNode = parentArchiveRecordNode;
  }

  public void setParentRibbon(NavigationIcons parentRibbon) {
    this.parentRibbon = parentRibbon;
  }

  public NavigationIcons getParentRibbon() {
    return parentRibbon;
  }

  public String getParentArchivePiId() {
    return parentArchivePiId;
  }

  public void setParentArchivePiId(String parentArchivePiId) {
    this.parentArchivePiId = parentArchivePiId;
  }

  public String getParentArchivePiTabSession() {
    return parentArchivePiTabSession;
  }

  public void setParentArchivePiTabSession(String parentArchivePiTabSession) {
    this.parentArchivePiTabSession = parentArchivePiTabSession;
  }

  /**
   * Archiving is signalled solely by a folder class being set.
   */
  public boolean isArchiving() {
    return (archiveFolderClass != null);
  }

  public void setParentRecordComponent(RecordComponent parentRecordComponent) {
    this.parentRecordComponent = parentRecordComponent;
  }

  public RecordComponent getParentRecordComponent() {
    return parentRecordComponent;
  }

  public void setParentArchiveTab(CubeTab cubeTab) {
    this.parentCubeTab = cubeTab;
  }

  public CubeTab getParentArchiveTab() {
    return parentCubeTab;
  }

  public void setArchiveRecordComponentTab(RecordComponentTab rct) {
    this.archiveRecordComponent = rct;
  }

  public RecordComponentTab getArchiveRecordComponentTab() {
    return this.archiveRecordComponent;
  }

  /**
   * Needs the add-document menu right, a selected node that supports the filing environment, and
   * must not be an archiving record opened from a parent archive tab.
   */
  public boolean canShowAddNewDocButton() {
    return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderAddDocument")
              && !(isArchiving() && getParentArchiveTab() != null) && getSelectedRecordNode() != null
	      && getSelectedRecordNode().isFilingEnvironmentSupported();
  }

  /**
   * Same gate as the add-document button, but the selected node must support quick filing instead.
   */
  public boolean canShowImportDocButton() {
    return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderAddDocument")
              && !(isArchiving() && getParentArchiveTab() != null) && getSelectedRecordNode() != null
	      && getSelectedRecordNode().isQuickFilingSupported();
  }

    /**
     * Needs the add-folder right and is hidden whenever archiving, regardless of a parent tab.
     */
    public boolean canShowAddNewFolderButton() {
    return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderAddFolder")
              && !isArchiving();
  }

  /**
   * A classic process needs the right, a workflow connection and at least one filing environment
   * with workflow; a BPM process needs its right, a server at version 03.01 or higher and BPM
   * process types. Either suffices unless archiving under a parent archive tab.
   */
  public boolean canShowAddNewProcessButton() {
    boolean addProcess = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights()
	      .hasRight("ID_FolderAddProcess") && MainEntryPoint.get().getCache().isWorkflowConnection()
	      && MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable();
    boolean addBPMProcess = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights()
	      .hasRight("ID_BPMAddProcessToFolder")
	      && MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_01OrHigher()
	      && MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM();
    return !(isArchiving() && getParentArchiveTab() != null) && (addProcess || addBPMProcess);
  }

	/**
	 * Runs the editor dirty check first, then decides whether the server must be asked. When force
	 * is false and the cached content state for this tab session is ready, the callback gets the
	 * cached dirty flag and no request is sent; otherwise the server is queried for this folder
	 * and sub-session.
	 */
	public void executeServerDirtyCheck(final AsyncRecordCallback<Boolean> callBack,final boolean force) {
		// Save and apply all editors in function of the last active tab panel
		checkEditorsDirtyState(new ExecuteHandler() {			
			@Override
			public void execute() {
				ContentCleanUpController.ContentState state = ContentCleanUpController.getContentState(getTabSessionName());				
				// A null state or one that is not ready always falls through to the server call,
				// as does force=true, so force overrides any cached answer.
				if (state != null && state.isReady() && !force)	{
					// Do not call the server
					callBack.onSuccess(state.isDirty());
				} else {
					// Do server dirty check
					RecordActionsHelper.getService().isDirty(folderId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callBack);					
				}
			}
		});
	}
  
  /**
   * A file may only be dropped when no import document tab is open and the node does not file
   * index only; folders skip the open-tab check.
   */
  public boolean canDropFile(RecordNode recordNode) {
    return canAddNewDoc(recordNode) && getImportDocumentTab() == null && !isFilingIndexOnly(recordNode);
  }

  public boolean canDropFolder(RecordNode recordNode) {
    return canAddNewDoc(recordNode) && !isFilingIndexOnly(recordNode);
  }

  /**
   * Stores the dropped files and clears any earlier dropped folder so only one source is pending;
   * quick filing is used only when the node's clipboard mode asks for it.
   */
  public void onFileDrop(FileList files) {
    HTML5DragAndDropController.setDroppedFiles(files);
    HTML5DragAndDropController.setDroppedFolder(null);
    archiveDocumentInRecord(getSelectedRecordNode(), null,
	      getSelectedRecordNode().getClipboardFilingMode() == CubeClipboardFilingMode.USE_QUICK_FILING, false);
  }

  /**
   * Folder drops clear pending files and always use quick filing.
   */
  public void onFolderDrop(DataTransferFolder folder) {
    HTML5DragAndDropController.setDroppedFolder(folder);
    HTML5DragAndDropController.setDroppedFiles(null);
    archiveDocumentInRecord(getSelectedRecordNode(), null, true, true);
  }

  @Override
  public String getFeedEntriesElementId() {
    return getFolderId();
  }

  public String getParentArchiveTaskId() {
    return parentArchiveTaskId;
  }

  public void setParentArchiveTaskId(String piId) {
    this.parentArchiveTaskId = piId;
  }

  public String getParentArchiveTaskTabSession() {
    return parentArchiveTaskTabSession;
  }

  public void setParentArchiveTaskTabSession(String piTabSession) {
    this.parentArchiveTaskTabSession = piTabSession;

  }

  /**
   * The feeds panel is placed first even when null, then hidden in that case so the split shows
   * only the main content.
   */
  public void showCommentPanel() {
    mainSplitPanel.setFirstWidget(feedsPanel);
    setOrientation(commentsPosition);
    if (feedsPanel == null) {
      mainSplitPanel.hideFirstWidget();
    }
  }

  public AdditionalElementsPanel getCommentsPanel() {
    return feedsPanel;
  }

  public CommentTab getCommentsTab() {
    return commentTab;
  }

  public void setCommentsTab(CommentTab commentTab) {
    this.commentTab = commentTab;
  }

  public void setCustomCloseMeHandler(ExecuteHandler customRecordCloseMeHandler) {
    this.customRecordCloseMeHandler = customRecordCloseMeHandler;
  }

  public ExecuteHandler getCustomRecordCloseMeHandler() {
    return customRecordCloseMeHandler;
  }

  public Filing getImportDocumentTab() {
    return filing;
  }

  public RecordComponentTab getImportRecordTab() {
    return newRecordTab;
  }

  public TaskTab getImportTaskTab() {
    return taskTab;
  }

  /**
   * Setting a filing tab binds it to the selected node; clearing it refreshes the sub tabs to the
   * default grid tab, except during a folder refresh, which rebuilds them itself.
   */
  public void setImportDocumentTab(Filing filing) {
    this.filing = filing;
    if (null != filing) {
      this.filing.setRecordNode(getSelectedRecordNode());
    } else {
      if (!isRefreshingFolder) {
	updateSubTabs(getSelectedRecordNode(), true, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
      }
    }
  }

  /**
   * Clearing the task tab refreshes sub tabs like the other setters but passes false as the second
   * argument.
   */
  public void setImportTaskTab(TaskTab taskTab) {
    this.taskTab = taskTab;
    if (null != taskTab) {
      this.taskTab.setRecordComponent(this);
    } else {
      if (!isRefreshingFolder) {
	updateSubTabs(getSelectedRecordNode(), false, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
      }
    }
  }

  /**
   * A new record tab's component is linked back to this component as its archive parent: selected
   * node, parent, parent tab and ribbon. A tab without a component is treated like null and
   * triggers the sub tab refresh.
   */
  public void setImportRecordTab(RecordComponentTab newRecordTab) {
    this.newRecordTab = newRecordTab;
    if (null != newRecordTab && newRecordTab.getRecordComponent() != null) {
      this.newRecordTab.getRecordComponent().setParentArchiveRecordNode(getSelectedRecordNode());
      setArchiveRecordComponentTab(this.newRecordTab);
      newRecordTab.getRecordComponent().setParentRecordComponent(this);
      newRecordTab.getRecordComponent().setParentArchiveTab(getParentTab());
      newRecordTab.getRecordComponent().setParentRibbon(getRecordRibbon());
    } else {
      if (!isRefreshingFolder) {
	updateSubTabs(getSelectedRecordNode(), true, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
      }
    }
  }

  public Filing getImportWiTab() {
    return wifiling;
  }

  public void setImportWITab(Filing wifiling) {
    this.wifiling = wifiling;
    if (null != wifiling) {
      this.wifiling.setRecordNode(getSelectedRecordNode());
    } else {
      if (!isRefreshingFolder) {
	updateSubTabs(getSelectedRecordNode(), true, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
      }
    }
  }

  @Override
  public InformationTransferObject getInformationTransferObject() {
    // Null when no record display is set, as after destroy.
    if (getRecordDisplay() != null) {
      return getRecordDisplay().getInformationTransferObject();
    } else {
      return null;
    }
  }

  /**
   * Releases widget references through MemoryCleaner and then nulls every field holding tabs,
   * panels or handlers; the component must not be used afterwards, since getters such as
   * getSubTabs return null.
   */
  @Override
  public void destroy() {
    // getRecordRibbon() is evaluated here before recordRibbon is nulled below, so the ribbon is
    // still passed to the cleaner.
    MemoryCleaner.clearReferences(hsp, mainSplitPanel, openedNonStandardTabs, feedsPanel, ratingsPanel,
	      visibleInternTabs, coverTab, dynDocListTab, docTab, dynWIListTab, wiTab, urlTab, attributeTab, activeXTab,
	      allReferencedDocsTab, getRecordRibbon(), modifiedRibbonElements, subTabs, recordTreeRoot);
    newRecordTab = null;
    taskTab = null;
    filing = null;
    wifiling = null;
    staticListDropListener = null;
    parentArchiveRecordNode = null;
    parentCubeTab = null;
    archiveRecordComponent = null;
    parentRecordComponent = null;
    parentRibbon = null;
    commentTab = null;
    ratingsTab = null;
    customRecordCloseMeHandler = null;
    recordState = null;
    recordRibbon = null;
    tabinfo = null;
    recordMenu = null;
    auditTrail = null;
    linksList = null;
    referencesList = null;
    notificationTab = null;
    lastRequestedNode = null;
    listener = null;
    view = null;
    archiveFolderClass = null;
    parentTab = null;
    recordDisplay = null;
    changeRibbonHandler = null;
    workItemTab = null;
    nodeInformationTransferObjects = null;
    informationTransferObjectForSelectedNode = null;
    recordObject = null;
    feedsPanel = null;
    ratingsPanel = null;
    visibleInternTabs = null;
    coverTab = null;
    dynDocListTab = null;
    docTab = null;
    dynWIListTab = null;
    wiTab = null;
    urlTab = null;
    attributeTab = null;
    activeXTab = null;
    allReferencedDocsTab = null;
    subTabs = null;
    recordTreeRoot = null;
  }

  /**
   * Returns the first of document, dynamic document and all-referenced tabs that is attached and
   * whose tab widget is visible, in that order; null when none qualifies.
   */
  public RecordInformationObjectBasedListTab getPreviewBasedTab() {
    RecordInformationObjectBasedListTab[] tabs = { getDocTab(), getDynDocListTab(), getDynAllReferencedDocListTab() };

    for (RecordInformationObjectBasedListTab tab : tabs) {
      if (tab == null || !tab.isAttached() || tab.getTabWidget() == null || !tab.getTabWidget().isVisible()) {
	continue;
      }
      return tab;
    }
    return null;
  }

  public RatingsTab getRatingsTab() {
    return ratingsTab;
  }

  public RatingsPanel getRatingsPanel() {
    return ratingsPanel;
  }

    public void showSubtab(CubeTab tab) {
    tab.getTabWidget().setVisible(true);
    tab.setVisible(true);
    // The counter only grows when add reports a change; an ArrayList always accepts the element,
    // so showing the same tab twice counts it twice.
    if (visibleInternTabs.add(tab)) {
      numVisibleRecordSubtabs++;
    }
  }

  public void hideSubtab(CubeTab tab) {
    tab.getTabWidget().setVisible(false);
    tab.setVisible(false);
    // Decrements unconditionally and never removes the tab from visibleInternTabs, so the counter
    // and the list can drift apart and the counter can drop below zero if a hidden tab is hidden
    // again.
    numVisibleRecordSubtabs--;
  }

  @Override
  public String getInformationObjectId() {
    return getFolderId();
  }

  public void selectCoverTab() {
    subTabs.forceHideCubeTabScroller(true);
    openNodeId = null;
    // Clearing both ids means no node counts as open or displayed while the cover is shown.
    displayedNode = null;
    RecordTree tree = getRecordTree();
    if (tree != null) {
      // The tree may not be built yet, so selection is cleared only when it exists; focus then
      // goes to the tree root.
      tree.clearSelectedItems();
      recordTreeRoot.setFocus();
    }

    hideGridTabs();
    // Only the cover tab remains visible after the grid tabs are hidden, so the count is reset to
    // exactly one rather than adjusted.
    numVisibleRecordSubtabs = 1;
    getRecordRibbon().changeState(8);
    getSubTabs().selectTab(coverTab);
    // Any please-wait overlay is dismissed once the cover tab is selected.
    PleaseWaitOverlay.hidePleaseWait();
  }

  public void setRatingsTab(RatingsTab ratingsTab) {
    this.ratingsTab = ratingsTab;
  }

  public CubeSplitPanelDynamicOrientation getMainSplitPanel() {
    return mainSplitPanel;
  }

    public FilingEnvironmentObject getFilingEnvironmentObject() {
    return filingEnvironmentObject;
  }

}
