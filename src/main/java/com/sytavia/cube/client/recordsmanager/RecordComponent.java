package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.additionalelements.client.ratings.RatingsPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.contextMenu.RecordContextMenu;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordActiveXTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordAttributeListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordCoverTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicAllReferencedDocsTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicWorkItemListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordUrlListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation,
                                                          HasInformationTransferObject, HasNavigation, IsDestroyable {

  // Number of standard subtabs that are not counted as visible subtabs after initialization
  protected static final int NUM_STANDARD_ELEMENTS = 8;

  public final static String FOLDER_REFRESH_FROM_CALLBACK = "FolderRefreshFromCallback";

  private CubeVerticalDivPanel mainPanel = new CubeVerticalDivPanel();
  private String tabSessionName = "";
  private String folderId = "";
  private RecordObject recordObject = null;
  // Subtabs added after the standard subtabs were initialized
  private ArrayList<CubeTab> openedNonStandardTabs = new ArrayList<CubeTab>();

  protected boolean isInitialized = false;
  protected boolean isHideEmptyInitialStateLoaded = false;

  // Panels and Widgets
  private CubeTabPanel subTabs;
  private String displayedNode = "";
  private RecordTreeRoot recordTreeRoot = null;
  private RecordState recordState = null;
  private RecordRibbon recordRibbon = null;
  private boolean showFolderLocked;
  private boolean isKeyChange;
  private boolean hideEmpty = false;

  private boolean dirty = false;
  private boolean maskDirty = false;
  private Label captionLabel = new Label(Intl.getIntl().TXT_FOLDER());
  private NavigationTabInfo tabinfo = RecordRibbon.init(this);
  private RecordContextMenu recordMenu = new RecordContextMenu(this);
  private AuditTrail auditTrail = null;
  private LinksListTab linksList = null;
  private LinksListTab referencesList = null;
  private NotificationDocumentDisplayTab notificationTab = null;
  private DashboardTab<RecordDashboardTabContext> dashboardTab = null;
  private CubeHorizontalSplitPanel hsp = new CubeHorizontalSplitPanel(false, true);
  private RecordNode lastRequestedNode = null;
  private ResizeListener listener;
  private RecordView view;
  private String openNodeId;
  private ArchiveFolderClass archiveFolderClass = null;
  private RecordComponentTab parentTab = null;
  private RecordDisplay recordDisplay;
  String subSessionName;
  private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;
  private ExecuteHandler changeRibbonHandler;
  private WorkitemTab workItemTab;

  private String currentAction = null;

  protected InformationTransferObjects nodeInformationTransferObjects =
      new InformationTransferObjects();

  protected InformationTransferObject informationTransferObjectForSelectedNode = null;
  protected boolean displayContextMenuAfterCallingInformationTransferObject = false;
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

  private CubeFloatingElementsManager floatingElementsManager;

  /* Drop Listener for StaticItemsPanels */
  protected DropListener staticListDropListener = new RecordDropListener();

  // SubTabs
  private RecordCoverTab coverTab  				= new RecordCoverTab(this);	
  private RecordDynamicDocListTab dynDocListTab 	= new RecordDynamicDocListTab(this);
  private RecordDocListTab docTab 				= new RecordDocListTab(this);
  private RecordDynamicWorkItemListTab dynWIListTab = new RecordDynamicWorkItemListTab(this);
  private RecordWorkItemListTab wiTab 			= new RecordWorkItemListTab(this);
  private RecordUrlListTab urlTab 				= new RecordUrlListTab(this);
  private RecordAttributeListTab attributeTab 	= new RecordAttributeListTab(this);
  private RecordActiveXTab activeXTab 			= new RecordActiveXTab(this);
  private RecordDynamicAllReferencedDocsTab allReferencedDocsTab = new RecordDynamicAllReferencedDocsTab(this);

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

    private InformationObject sourceObject = null;

    private int archiveType;
	private List<String> possibleArchiveFolderClasses = new ArrayList<String>();
	private boolean showArchiveClassesList;
  
  public List<String> getPossibleArchiveFolderClasses() {
		return possibleArchiveFolderClasses;
	}

  public DropListener getStaticListDropListener() {
    return staticListDropListener;
  }

  /**
   * @return the associated <code>ArchiveFolderClass</code>
   */
  public ArchiveFolderClass getArchiveFolderClass()
  {
    return this.archiveFolderClass;
  }

  public void setArchiveFolderClass(ArchiveFolderClass afc)
  {
    this.archiveFolderClass = afc;
  }

  /**
   * Creates the subtab panel of this component.
   * 
   * @param tab
   *          the tab passed on to the subtab panel
   */
  private RecordComponent(CubeTab tab)
  {
    // Every later tab added, selected or removed goes through these overrides, which keep
    // numVisibleRecordSubtabs and openedNonStandardTabs consistent with what the panel shows.
    subTabs = new CubeTabPanel("3", ICubeRibbonElement.CubeMenuElementLocation.RECORD, this, tab)
    {
      @Override
      public void add(CubeTab tab, TabWidget tabWidget)
      {
        super.add(tab, tabWidget);
        // Only tabs added after addTabsAndPanels finished are tracked, so remove can tell them
        // apart from the standard subtabs, which are hidden rather than removed.
        if (isInitialized) openedNonStandardTabs.add(tab);

        tabWidget.addHandler(new ClickHandler()
        {

          public void onClick(ClickEvent event)
          {
            RecordComponent.this.removeStyleName("cubeHasQuickSearch");
          }
        }, ClickEvent.getType());

        // Counted for every add, standard subtabs included; addTabsAndPanels corrects the count
        // for the standard ones afterwards.
        numVisibleRecordSubtabs++;
        updateBarVisibility();
      }

      public void selectTab(CubeTab tab)
      {
        super.selectTab(tab);

        RecordComponent.this.removeStyleName("cubeHasQuickSearch");
      }

      public boolean remove(CubeTab tab)
      {
        // The visible counter is decremented only when the tab was one of the later-opened tabs;
        // removing a standard subtab leaves numVisibleRecordSubtabs unchanged.
        boolean removeWidget = openedNonStandardTabs.remove(tab);
        // getRecordTree must return a tree here; unlike getSelectedRecordNode, this line has no
        // null check for it.
        TreeItem selectedItem = getRecordTree().getSelectedItem();
        if (removeWidget) numVisibleRecordSubtabs--;

        // During a folder refresh the bar update and the fallback selection are skipped, so tabs
        // removed in bulk do not each trigger a reselect and resize.
        if (!isRefreshingFolder) {
          if (removeWidget) updateBarVisibility();

          if (selectedItem != null)
          {
            selectStandardSubTab();
          }
          else
          {
            selectCoverTab();
          }
        }
        // The superclass removal runs last, after the fallback subtab has already been selected.
        return super.remove(tab);
      }
    };
  }

  /**
   * Create a new instance of the {@link RecordComponent} for an existing record.
   * 
   * @param recordObject
   */
  public RecordComponent(RecordObject recordObject, final String sessionName, ExecuteHandler changeRibbonHandler, final CubeTab tab, RecordComponentTab parentTab)
  {
    this(tab);
    setParentTab(parentTab);
    setRecordObject(recordObject);
    this.changeRibbonHandler = changeRibbonHandler;
    hsp.setResizeHandler(MainEntryPoint.get());

    setFolderId(recordObject.getId());

    openNodeId = recordObject.getOpenNodeId();

    // Retention query classes never show the folder as locked and never use key change, whatever
    // the record object reports.
    setShowFolderLocked(!recordObject.isRetentionQueryClass() && recordObject.isShowFolderLocked());
    setKeyChange(!recordObject.isRetentionQueryClass() && recordObject.isKeyChange());

    setTabSessionName(sessionName);

    setSubSessionName(MainEntryPoint.get().getCache().getSubSessionName(sessionName));

    if (MainEntryPoint.isSedna(getTabSessionName())) {
	  registrateTabCloseListener();
    }

    // The wait indicator shown here is not hidden anywhere in this constructor.
    MainEntryPoint.showPleaseWait(-1);
    
    addTabsAndPanels();
  }

  public RecordComponent(final FilingEnvironmentObject filingEnvironmentObject, final ArchiveFolderClass folderClass, final String sessionName,
                         final boolean addRibbon, final CubeTab sourceTab, final int archiveType, CubeTab ownerTab, RecordComponentTab parentRecordTab)
  {
    this(ownerTab);
    setParentTab(parentRecordTab);
	this.archiveType = archiveType;
    hsp.setResizeHandler(MainEntryPoint.get());

    this.filingEnvironmentObject = filingEnvironmentObject;

    setArchiveFolderClass(folderClass);
    // Re-run after the archive folder class has been set; the field initializer ran before any
    // constructor body and saw no folder class.
    tabinfo = RecordRibbon.init(this);
    
    setTabSessionName(sessionName);
    setSubSessionName(MainEntryPoint.get().getCache().getSubSessionName(sessionName));
    // Hidden again in the createFolder callback once the server answers.
    MainEntryPoint.showPleaseWait(0);

    addTabsAndPanels();
      
    // The source object tells the server where the new folder was started from: a record (type 3,
    // plus the selected node if any), a workitem (4), a task (6) or a key change document (2). Any
    // other tab kind sends an object with no id or type.
    if (sourceTab != null)
    {
      sourceObject = new InformationObject();
      if (sourceTab instanceof IRecordTab)
      {
        IRecordTab typedSource = (IRecordTab) sourceTab;
        if(typedSource.getRecordComponent().getSelectedRecordNode() != null) {
          sourceObject.setSelectedNode(typedSource.getRecordComponent().getSelectedRecordNode().getNodeId());
        } 
        sourceObject.setId(typedSource.getRecordComponent().getFolderId());
        sourceObject.setType(3); 
      }
      else if (sourceTab instanceof WorkitemTab)
      {
        WorkitemTab typedSource = (WorkitemTab) sourceTab;
        sourceObject.setId(typedSource.getWorkItemId());
        sourceObject.setType(4);
      }
      else if (sourceTab instanceof TaskTab)
      {
        TaskTab typedSource = (TaskTab) sourceTab;
        sourceObject.setId(typedSource.getTaskId());
        sourceObject.setType(6); 
      }
      else if (sourceTab instanceof KeyChangeTab)
      {
        KeyChangeTab typedSource = (KeyChangeTab)sourceTab;
        sourceObject.setId(typedSource.getKeyChangeView().getDocId());
        sourceObject.setType(2); 
      }
    }
    else if(filingEnvironmentObject.getNavigationTileInformation() != null)
    {
      sourceObject = new InformationObject();
      sourceObject.setNavigationTileInformation(filingEnvironmentObject.getNavigationTileInformation());
    }
    RecordActionsHelper.getService().createFolder(folderClass, sourceObject, archiveType, sessionName, MainEntryPoint.get().getCache().getSubSessionName(sessionName),
          new AsyncRecordCallback<RecordView>(this)
          {
            @Override
            public void onSuccessed(RecordView viewR)
            {
              MainEntryPoint.hidePleaseWait();
              // A null view ends the callback without touching the component beyond hiding the
              // wait indicator.
              if (viewR != null)
              {
                RecordComponent.this.setRecordDisplay(viewR.getRecordDisplay());
                if (viewR.getRecordDisplay() != null)
                {
                  RecordComponent.this.setModifiedRibbonElements(viewR.getRecordDisplay().getInformationTransferObject()
                      .getModifiedRibbonElements());
                }

                // The ribbon flag is set on the returned record object before setRecordObject, so
                // the component sees it from the start.
                viewR.getRecordObject().setShowOwnRecordRibbon(addRibbon);
                RecordComponent.this.setRecordObject(viewR.getRecordObject());
                RecordComponent.this.setRecordDisplay(viewR.getRecordDisplay());
                RecordComponent.this.setFolderId(RecordComponent.this.recordObject.getId());
                RecordComponent.this.setShowFolderLocked(RecordComponent.this.recordObject.isShowFolderLocked());
                RecordComponent.this.setKeyChange(RecordComponent.this.recordObject.isKeyChange());

                RecordDisplay recordDisplay = viewR.getRecordDisplay();
                if (recordDisplay != null)
                {
                  // A newly created folder always starts with empty nodes shown.
                  recordDisplay.setHideEmptyNodes(false);
                }

                RecordComponent.this.onSuccessed(viewR);
              }
            }
          });

	// Deferred so that registration happens after the current event loop turn, once the component
	// has been placed. This constructor registers for every session, while the other one registers
	// only for the session that isSedna accepts.
	Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
		
		@Override
		public void execute() {
			registrateTabCloseListener();
		}
	});

  }

  public CubeHorizontalSplitPanel getHorizontalSplitPanel()
  {
    return hsp;
  }
  
  /**
   * Hides all currently visible internal subtabs.
   */
  private void hideGridTabs()
  {
	    // Every tab in the list is hidden and the list is then emptied, so a second call does
	    // nothing.
	    for (CubeTab cTabWidget : visibleInternTabs)
	    {
	      hideSubtab(cTabWidget);
	    }
	    visibleInternTabs.clear();
  }
  
  private void selectStandardSubTab()
  {
	    updateTabSelection(null);
  }
  
	private void updateTabSelection(CubeTab tab)
	{
		CubeTab toSelect;
		if(tab == null)
		{
			// With no explicit tab, the document list is preferred only if its tab widget is
			// visible; otherwise the cover tab, which addTabsAndPanels never hides, is selected.
			if(docTab != null && docTab.getTabWidget().isVisible()) {
				toSelect = docTab;
			} else {
				toSelect = coverTab;
			}
		}
		else {
			toSelect = tab;
		}
		
        toSelect.select();
        updateBarVisibility();
	}
	
	protected void updateBarVisibility()
	{
		// Does nothing until the widget is attached, which also covers the calls made from add
		// during addTabsAndPanels before initWidget has run.
		if (isAttached())
		{
			// The tab scroller is hidden while at most two subtabs are counted as visible and no
			// extra tab has been opened; an open extra tab always shows it.
			if (numVisibleRecordSubtabs <= 2 && openedNonStandardTabs.isEmpty())
			{
				subTabs.forceHideCubeTabScroller(true);
			}
			else
			{
				subTabs.forceHideCubeTabScroller(false);
			}

			// Resizing is skipped while the subtab panel itself is detached.
			if (subTabs.isAttached()) subTabs.resize();
		}
	}
	/**
	 * Adds the standard subtabs, hides all of them except the cover tab and initializes the widget
	 */
	private void addTabsAndPanels()
	{
		// The scroller is forced hidden before the standard subtabs are added, because at this
		// point only the cover tab will remain visible.
		subTabs.forceHideCubeTabScroller(true);
	    subTabs.add(coverTab);
	    subTabs.add(docTab);
	    subTabs.add(wiTab);
	    subTabs.add(urlTab);
	    subTabs.add(attributeTab);
	    subTabs.add(dynDocListTab);
	    subTabs.add(dynWIListTab);
	    subTabs.add(allReferencedDocsTab);
	    subTabs.add(activeXTab);
	    docTab.getTabWidget().setVisible(false);
	    wiTab.getTabWidget().setVisible(false);
	    urlTab.getTabWidget().setVisible(false);
	    attributeTab.getTabWidget().setVisible(false);
	    dynDocListTab.getTabWidget().setVisible(false);
	    dynWIListTab.getTabWidget().setVisible(false);
	    allReferencedDocsTab.getTabWidget().setVisible(false);
	    activeXTab.getTabWidget().setVisible(false);
	    // The anonymous add override counted each of the nine standard subtabs while isInitialized
	    // was false, and only the cover tab stays visible afterwards. Subtracting
	    // NUM_STANDARD_ELEMENTS (8) leaves 1 for the cover tab; the guard skips the subtraction
	    // when nothing was counted, so the counter cannot go negative.
	    if (numVisibleRecordSubtabs != 0) numVisibleRecordSubtabs -= NUM_STANDARD_ELEMENTS;

	    // initWidget must run before isInitialized is set, and the standard subtabs must be added
	    // first, so that none of them lands in openedNonStandardTabs.
	    initWidget(mainPanel);

	    // Must remain the last step of initialization; every tab added after this counts as
	    // non-standard.
	    isInitialized = true; // Am Schluss des RecordPanel!
	}
	
	public RecordNode getLastRequestedNode()
	{
		return lastRequestedNode;
	}

	public RecordNode getSelectedRecordNode()
	{
		RecordNode result = null;

		// Returns null when there is no tree, no selection, or the selected item carries something
		// other than a RecordNode.
		if (getRecordTree() != null)
		{
			TreeItem selectedItem = getRecordTree().getSelectedItem();

			if ((selectedItem != null) && (selectedItem.getUserObject() != null))
			{
				Object userObject = selectedItem.getUserObject();

				if (userObject instanceof RecordNode)
				{
					result = (RecordNode) userObject;
				}
			}
		}

		return result;
	}
	
	/**
	 * Unknown actions are ignored. The action strings must match the ribbon and context menu
	 * identifiers exactly, since comparison is case-sensitive.
	 */
	public void executeAction(String action, RecordNode nodeFromInfo)
	{
	  if ("lockrecordID_FolderLockUnlock".equals(action)) {
	    // Toggles the lock: a locked record is unlocked and vice versa.
	    lockRecord(!getRecordState().isLocked(), null);
	  }
	  else if (("Save").equals(action))
	  {
	    saveRecord();
	  }
	  else if ("ID_FolderAddNode".equals(action))
	    addNode(nodeFromInfo);
	  else if ("ID_FolderDeleteNode".equals(action))
	    deleteNode(nodeFromInfo);
	  else if ("renameNode".equals(action))
	    renameNode(nodeFromInfo);
	  else if ("hideEmptyNodes".equals(action)) {
	    changeHideEmptyNodes();
	  }
	  else if ("ID_FolderAddDocument".equals(action))
	    archiveDocumentInRecord(nodeFromInfo, null,false, false);
	  else if ("quickFiling".equals(action))
      archiveDocumentInRecord(nodeFromInfo, null, true, false);
	  else if ("ID_FolderAddFolder".equals(action))
	    archiveRecordInRecord(nodeFromInfo, null);
	  else if ("ID_FolderAddProcess".equals(action))
	    createProcessInRecord(nodeFromInfo, null);
	  else if ("ID_FolderRemoveURL".equals(action))
	    deleteURL(nodeFromInfo);
	  else if ("ID_FolderAddURL".equals(action))
	    createUrlList(nodeFromInfo);
	  else if ("ID_FolderAddNoLink".equals(action))
	    createAttributeList(nodeFromInfo);
	  else if ("deleteRow".equals(action))
	    deleteAttribute(nodeFromInfo);
	  else if ("ID_RemoveReference".equals(action)) 
	    deleteDocument(nodeFromInfo);
	  else if ("ID_FolderRemoveProcess".equals(action))
	    deleteProcess(nodeFromInfo);
	  else if ("ID_FolderEditRights".equals(action))
	    showFolderRights();
	  else if ("registerRights".equals(action))
	    showNodeRights(nodeFromInfo);
	  else if ("registerDefaultRights".equals(action))
	    showStandartNodeRights(nodeFromInfo);
	  else if ("addColumn".equals(action))
	    addAttributeColumn(nodeFromInfo);
	  else if ("refreshFolder".equals(action))
	    refreshFolderQuestion();
	  else if ("sendRecordMailReferenz".equals(action))
	      sendReferenz();
	  else if ("copyRecordReference".equals(action))
	      copyReference();
	  else if ("FolderRefreshFromCallback".equals(action))
	      refreshFolder(); // ohne Nachfrage !
	  else if ("refresh".equals(action))
	    refreshActiveSubTab();
	  else if ("Settings".equals(action))
	    showNodeSettings(nodeFromInfo);
	  else if ("cleartabafterexternalaction".equals(action))
	      executeExternalAction(action);
      else if ("ID_AddRegisterToRecordDashboard".equals(action))
        openRegisterInRecordDashboard(nodeFromInfo);
      else if ("addRecordToFavorites".equals(action))
      {
        // Read at once, while the triggering browser event is still current.
        final boolean ctrlPressedOnCurrentEvent = CubeDOM.isCtrlPressedOnCurrentEvent();
        CubeFavoriteHelper.addInformationObjectToFavorites(getSubSessionName(),
        		getTabSessionName(),getIdForFavorites(), getDragMode(), ctrlPressedOnCurrentEvent);
      }
      else if ("removeRecordFromFavorites".equals(action))
      {
    	CubeFavoriteHelper.removeInformationObjectFromFavorites(getSubSessionName(),
    	  getFolderId(), getDragMode());
      }
      else if ("renameFavoriteRecord".equals(action))
      {
    	CubeFavoriteHelper.renameFavoriteInformationObject(getSubSessionName(),
          getTabSessionName(), getIdForFavorites(), getDragMode());
      }
  }
	
	/**
	 * @return the drag mode for favorites: a record, or a record node if one is selected
	 */
	private int getDragMode()
	{
		// 3 marks a whole record; 12 is used when a tree node is selected.
		int dragMode = 3;
		
		if (getSelectedRecordNode() != null)
		{
			dragMode = 12;
		}
		return dragMode;
	}
	
	/**
	 * @return the folder id, followed by the id of the selected node if there is one
	 */
	private String getIdForFavorites()
	{
		String idForFavorites = getFolderId();
		if (getSelectedRecordNode() != null)
		{
			// For example, folder "F1" with node "N7" selected gives "F1;N7"; with no node
			// selected the result is just "F1".
			idForFavorites += ";" + getSelectedRecordNode().getNodeId();
		}
		return idForFavorites;
	}
  
}
