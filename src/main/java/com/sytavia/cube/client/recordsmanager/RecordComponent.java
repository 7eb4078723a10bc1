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
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.common.LockState;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordGridTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordRegisterResultListElementFactory;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import java.util.HashMap;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.recordsmanager.dialogs.CreateAttributeColumnDialog;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingHelper;
import com.sytavia.cube.client.dms.filing.quickfiling.AutoQuickFilingInRecordHandler;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerInformation;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialog;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialogView;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cubeHelper.client.scripting.CubeTabLevelMode;
import com.sytavia.cubeHelper.client.scripting.CustomProcessTab;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentWF;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.notification.NotificationModificiationPropertyPanel;
import com.sytavia.cube.client.recordsmanager.callbacks.SaveRecordMakeLockCallback;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.additionalelements.client.AdditionalElementsHelper;
import com.sytavia.cube.client.common.WorkstackController;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.recordsmanager.callbacks.SaveRecordCallback;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.audittrail.ReferenceObjectOpener;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.scripting.CustomQuickFilingTab;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.dragndrop.IDropFileListener;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import java.util.Arrays;

/**
 * Composite whose root widget is mainPanel, handed to initWidget at the end of addTabsAndPanels,
 * so every constructor must reach that method. It also executes ribbon commands as strings,
 * supplies the folder id for feed entries and information objects, and drops its references in
 * destroy.
 */
public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation,
                                                          HasInformationTransferObject, HasNavigation, IsDestroyable {

  // Number of standard subtabs that are not counted as visible subtabs after initialization
  protected static final int NUM_STANDARD_ELEMENTS = 8;

  /**
   * executeAction compares against the same literal and answers it with refreshFolder, which
   * reloads without asking the user first.
   */
  public final static String FOLDER_REFRESH_FROM_CALLBACK = "FolderRefreshFromCallback";

  /**
   * Root widget of this Composite. onSuccessed fills it with mainSplitPanel the first time that
   * panel is not attached, and on later loads only resizes it.
   */
  private CubeVerticalDivPanel mainPanel = new CubeVerticalDivPanel();
  /**
   * Key used with CubeTab.getCubeTab and passed to nearly every service call. The sub session name
   * is derived from it through the cache.
   */
  private String tabSessionName = "";
  /**
   * Id of the record sent with node, document, process and URL service calls. It is set from the
   * record object at construction and again after a new folder is created.
   */
  private String folderId = "";
  /**
   * Server-side description of the record. Its flags (retention query class, lock display, key
   * change, open node) steer most permission checks and the reload.
   */
  private RecordObject recordObject = null;
  // Subtabs added after the standard subtabs were initialized
  private ArrayList<CubeTab> openedNonStandardTabs = new ArrayList<CubeTab>();

  /**
   * Becomes true at the end of addTabsAndPanels. From then on the panel's add override records
   * each added tab in openedNonStandardTabs, so the standard subtabs never end up in that list.
   */
  protected boolean isInitialized = false;
  /**
   * Lets onSuccessed copy the hide-empty setting from the record display only on the first load.
   * Later reloads keep whatever the user toggled meanwhile.
   */
  protected boolean isHideEmptyInitialStateLoaded = false;

  // Panels and Widgets
  private CubeTabPanel subTabs;
  /**
   * Id of the node whose subtabs are shown. updateSubTabs skips a reselection of the same id
   * unless forced. clear, selectCoverTab and deselectSelectedNode set it to null.
   */
  private String displayedNode = "";
  private RecordTreeRoot recordTreeRoot = null;
  private RecordState recordState = null;
  private RecordRibbon recordRibbon = null;
  private boolean showFolderLocked;
  private boolean isKeyChange;
  private boolean hideEmpty = false;

  /**
   * Set by successful node edits (add, move, delete) in their callbacks. None of the shown methods
   * reset it.
   */
  private boolean dirty = false;
  private boolean maskDirty = false;
  /**
   * Caption label, filled with the view's caption on every load.
   */
  private Label captionLabel = new Label(Intl.getIntl().TXT_FOLDER());
  /**
   * Built during field initialisation, before any constructor body runs. The constructor for a new
   * record calls RecordRibbon.init again once the folder class has been set.
   */
  private NavigationTabInfo tabinfo = RecordRibbon.init(this);
  /**
   * Context menu of the tree. Its extra elements are replaced each time a node's transfer object
   * is fetched from the server.
   */
  private RecordContextMenu recordMenu = new RecordContextMenu(this);
  private AuditTrail auditTrail = null;
  private LinksListTab linksList = null;
  private LinksListTab referencesList = null;
  private NotificationDocumentDisplayTab notificationTab = null;
  private DashboardTab<RecordDashboardTabContext> dashboardTab = null;
  /**
   * Holds the tree on the left and the subtab panel on the right. onSuccessed sets both sides and
   * moves the split to 20%.
   */
  private CubeHorizontalSplitPanel hsp = new CubeHorizontalSplitPanel(false, true);
  /**
   * Only stored and returned here. Callers set it through setLastRequestedNode.
   */
  private RecordNode lastRequestedNode = null;
  private ResizeListener listener;
  private RecordView view;
  /**
   * Node to open. The first constructor takes it from the record, updateSubTabs overwrites it on
   * each selection, a folder refresh uses it to find the previous node again, and selectCoverTab
   * and deselectSelectedNode clear it.
   */
  private String openNodeId;
  private ArchiveFolderClass archiveFolderClass = null;
  private RecordComponentTab parentTab = null;
  private RecordDisplay recordDisplay;
  /**
   * Package-visible sub session name, resolved from the cache for tabSessionName. Several service
   * calls read the field directly instead of asking the cache again.
   */
  String subSessionName;
  /**
   * Ribbon element changes taken from the record display's transfer object, keyed by string. They
   * are merged with per-node changes when checking scripting removals and when updating tab texts.
   */
  private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;
  private ExecuteHandler changeRibbonHandler;
  private WorkitemTab workItemTab;

  /**
   * Set to "dropaction" by drop operations and handed to the document tab's result component.
   * updateSubTabsImpl clears it after every run.
   */
  private String currentAction = null;

  /**
   * Cache of transfer objects per node id, filled by fetchInformationTransferObjectForNode. It is
   * cleared on reload, save, lock change and rights change. destroy sets it to null, and async
   * callbacks test for null to detect a destroyed component.
   */
  protected InformationTransferObjects nodeInformationTransferObjects =
      new InformationTransferObjects();

  /**
   * Transfer object of the node selected last. It is merged into getModifiedRibbonElements only
   * while the parent tab is selected.
   */
  protected InformationTransferObject informationTransferObjectForSelectedNode = null;
  /**
   * One-shot flag. The next updateSubTabsImpl shows the node's context menu and resets it.
   */
  protected boolean displayContextMenuAfterCallingInformationTransferObject = false;
  /**
   * Holds the feeds panel as first widget and hsp as second. Its orientation and split follow the
   * user's comments position.
   */
  private final CubeSplitPanelDynamicOrientation mainSplitPanel = new CubeSplitPanelDynamicOrientation();
  /**
   * Rebuilt on every load when the display allows feeds. The previous instance is removed from its
   * parent first.
   */
  private FeedsPanel feedsPanel;
  private RatingsPanel ratingsPanel;
  /**
   * Comments position from the user's preferences. Null keeps the feeds panel hidden.
   */
  private ScreenPosition commentsPosition;
  private RecordComponentTab newRecordTab;
  private TaskTab taskTab;
  /**
   * Import tab for documents, set through setImportDocumentTab. While it is non-null,
   * archiveDocumentInRecord selects it instead of opening another one, and canDropFile rejects
   * file drops.
   */
  private Filing filing = null;
  /**
   * Import tab for old-style work items. While it is set, createOldProcessinRecord selects it
   * instead of starting a new filing.
   */
  private Filing wifiling = null;
  /**
   * Rough count of shown record subtabs. The panel's add and showSubtab raise it, the panel's
   * remove (for tracked tabs) and hideSubtab lower it, and selectCoverTab resets it to 1.
   * updateBarVisibility reads it.
   */
  protected int numVisibleRecordSubtabs = 0;
  /**
   * Standard subtabs shown for the current node. hideGridTabs hides each one and empties the list.
   * ArrayList.add always returns true, so showSubtab counts every call.
   */
  protected ArrayList<CubeTab> visibleInternTabs = new ArrayList<CubeTab>();

  /**
   * Created on first use by getFloatingElementsManager.
   */
  private CubeFloatingElementsManager floatingElementsManager;

  /* Drop Listener for StaticItemsPanels */
  protected DropListener staticListDropListener = new RecordDropListener();

  // SubTabs
  private RecordCoverTab coverTab  				= new RecordCoverTab(this);	
  /**
   * All standard subtabs are built with this component during field initialisation.
   * addTabsAndPanels adds them to subTabs in a fixed order, cover tab first, and updateSubTabsImpl
   * relies on that order when it looks for the first visible tab after index 0.
   */
  private RecordDynamicDocListTab dynDocListTab 	= new RecordDynamicDocListTab(this);
  private RecordDocListTab docTab 				= new RecordDocListTab(this);
  private RecordDynamicWorkItemListTab dynWIListTab = new RecordDynamicWorkItemListTab(this);
  private RecordWorkItemListTab wiTab 			= new RecordWorkItemListTab(this);
  private RecordUrlListTab urlTab 				= new RecordUrlListTab(this);
  private RecordAttributeListTab attributeTab 	= new RecordAttributeListTab(this);
  private RecordActiveXTab activeXTab 			= new RecordActiveXTab(this);
  private RecordDynamicAllReferencedDocsTab allReferencedDocsTab = new RecordDynamicAllReferencedDocsTab(this);

  /**
   * Node of the outer record into which this new record is archived. setImportRecordTab of the
   * outer component sets it, and saveRecordImpl sends it with the save object.
   */
  private RecordNode parentArchiveRecordNode;

  /**
   * Tab of the outer record while this component is an import tab. Together with isArchiving it
   * hides the add-document, import and add-process buttons.
   */
  private CubeTab parentCubeTab;

  /**
   * Import record tab opened from this record. setImportRecordTab stores it here as well.
   */
  private RecordComponentTab archiveRecordComponent;

	/**
	 * Outer record component of an import record tab, set by the outer component's
	 * setImportRecordTab.
	 */
	private RecordComponent parentRecordComponent;

	/**
	 * The process and task fields below are only carried into the save object by saveRecordImpl.
	 */
	private String parentArchivePiId;

	private String parentArchivePiTabSession;

	private NavigationIcons parentRibbon;

	private String parentArchiveTaskId;

	private String parentArchiveTaskTabSession;

	private CommentTab commentTab;

	private RatingsTab ratingsTab;

    /**
     * Custom close handler. When the user cancels the save question, only its executeOnCancel is
     * called.
     */
    private ExecuteHandler customRecordCloseMeHandler = null;
    
    /**
     * True while refreshFolder runs. It stops the panel's remove override and the import-tab
     * setters from reselecting subtabs while tabs close, makes onSuccessed look for the previously
     * open node, and keeps a null node from selecting the cover tab.
     */
    private boolean isRefreshingFolder;

    /**
     * Filing environment given to the new-record constructor. It is only read back through its
     * getter.
     */
    private FilingEnvironmentObject filingEnvironmentObject;

    /**
     * Origin of a new record, built in the second constructor and sent to createFolder.
     * updateArchiveClass sends it again when the folder class changes. It stays null when neither
     * a source tab nor navigation tile information exists.
     */
    private InformationObject sourceObject = null;

    /**
     * Archive type passed to createFolder on creation and again on a class change.
     */
    private int archiveType;
	/**
	 * List of folder class names, only handed out through its getter in this class.
	 */
	private List<String> possibleArchiveFolderClasses = new ArrayList<String>();
	/**
	 * Flag only stored and returned here.
	 */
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
    // Anonymous subclass of the tab panel that keeps this component's counters, the list of extra
    // tabs, the quick search style and the selection in step with every add, select and remove.
    subTabs = new CubeTabPanel("3", ICubeRibbonElement.CubeMenuElementLocation.RECORD, this, tab)
    {
      @Override
      public void add(CubeTab tab, TabWidget tabWidget)
      {
        super.add(tab, tabWidget);
        // Tabs added before isInitialized is set are the standard subtabs. Any later tab (filing,
        // task, external) is tracked so a folder refresh can close it.
        if (isInitialized) openedNonStandardTabs.add(tab);

        // A click on any subtab header removes the quick search style from the whole component.
        tabWidget.addHandler(new ClickHandler()
        {

          public void onClick(ClickEvent event)
          {
            RecordComponent.this.removeStyleName("cubeHasQuickSearch");
          }
        }, ClickEvent.getType());

        // Every add raises the counter, standard or not. addTabsAndPanels then subtracts
        // NUM_STANDARD_ELEMENTS so that only the cover tab remains counted.
        numVisibleRecordSubtabs++;
        updateBarVisibility();
      }

      public void selectTab(CubeTab tab)
      {
        super.selectTab(tab);

        // selectTab also drops the quick search style, whether the selection comes from a click or
        // from code.
        RecordComponent.this.removeStyleName("cubeHasQuickSearch");
      }

      public boolean remove(CubeTab tab)
      {
        // The counter only goes down for tabs that were tracked as non-standard. Removing a
        // standard subtab leaves it unchanged.
        boolean removeWidget = openedNonStandardTabs.remove(tab);
        // The selected item is read before super.remove, so the reselection below sees the tree as
        // it was.
        TreeItem selectedItem = getRecordTree().getSelectedItem();
        if (removeWidget) numVisibleRecordSubtabs--;

        // During a refresh, closeAllOpenedNonStandardTabs removes the tabs one after another.
        // Skipping reselection here avoids selecting subtabs of a tree that is about to be
        // replaced.
        if (!isRefreshingFolder) {
          if (removeWidget) updateBarVisibility();

          // With a selected node, the document tab is chosen if its header is visible, otherwise
          // the cover tab. Without a selected node, selectCoverTab also clears the tree selection
          // and open node.
          if (selectedItem != null)
          {
            selectStandardSubTab();
          }
          else
          {
            selectCoverTab();
          }
        }
        // The reselection runs before the tab actually leaves the panel. The return value is the
        // panel's own result.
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
    // The delegated constructor creates subTabs. It must run first because setParentTab and
    // addTabsAndPanels use the panel.
    this(tab);
    setParentTab(parentTab);
    setRecordObject(recordObject);
    this.changeRibbonHandler = changeRibbonHandler;
    // The application entry point receives the resize events of the tree/subtab split.
    hsp.setResizeHandler(MainEntryPoint.get());

    setFolderId(recordObject.getId());

    // Stored so onSuccessed can open this node once the tree is built.
    openNodeId = recordObject.getOpenNodeId();

    // A retention query class never starts with the locked display or key change, whatever the
    // record object says.
    setShowFolderLocked(!recordObject.isRetentionQueryClass() && recordObject.isShowFolderLocked());
    setKeyChange(!recordObject.isRetentionQueryClass() && recordObject.isKeyChange());

    setTabSessionName(sessionName);

    // The sub session name is looked up once here. Many later calls ask the cache again for the
    // same tab session.
    setSubSessionName(MainEntryPoint.get().getCache().getSubSessionName(sessionName));

    // For a tab session where MainEntryPoint.isSedna is true, the custom close listener is
    // installed right away. The new-record constructor installs it for every session, on a
    // deferred command.
    if (MainEntryPoint.isSedna(getTabSessionName())) {
	  registrateTabCloseListener();
    }

    // onSuccessed hides this overlay once the first view is built. It does not do so while a
    // folder refresh is running.
    MainEntryPoint.showPleaseWait(-1);
    
    // No server request is made here. The tree and ribbon appear only when a RecordView is passed
    // to onSuccessed.
    addTabsAndPanels();
  }

  /**
   * Builds a component for a record that does not exist yet. It asks the server to create a folder
   * of the given class, describing where the request came from, and builds the view from the
   * reply.
   */
  public RecordComponent(final FilingEnvironmentObject filingEnvironmentObject, final ArchiveFolderClass folderClass, final String sessionName,
                         final boolean addRibbon, final CubeTab sourceTab, final int archiveType, CubeTab ownerTab, RecordComponentTab parentRecordTab)
  {
    this(ownerTab);
    setParentTab(parentRecordTab);
	// Kept so updateArchiveClass can call createFolder again with the same archive type.
	this.archiveType = archiveType;
    hsp.setResizeHandler(MainEntryPoint.get());

    this.filingEnvironmentObject = filingEnvironmentObject;

    setArchiveFolderClass(folderClass);
    // Called again now that the folder class is known; the field initialiser ran before
    // setArchiveFolderClass.
    tabinfo = RecordRibbon.init(this);
    
    setTabSessionName(sessionName);
    setSubSessionName(MainEntryPoint.get().getCache().getSubSessionName(sessionName));
    MainEntryPoint.showPleaseWait(0);

    // The subtabs and root widget exist before the asynchronous createFolder call, so the
    // composite can be attached while the server works.
    addTabsAndPanels();
      
    // sourceObject describes the tab the request came from: its id, a type code set per tab kind
    // below, and for a record tab its selected node.
    if (sourceTab != null)
    {
      sourceObject = new InformationObject();
      if (sourceTab instanceof IRecordTab)
      {
        IRecordTab typedSource = (IRecordTab) sourceTab;
        // The source record's node is recorded only if one is selected there.
        if(typedSource.getRecordComponent().getSelectedRecordNode() != null) {
          sourceObject.setSelectedNode(typedSource.getRecordComponent().getSelectedRecordNode().getNodeId());
        } 
        sourceObject.setId(typedSource.getRecordComponent().getFolderId());
        sourceObject.setType(3); 
      }
      else if (sourceTab instanceof WorkitemTab)
      {
        // For a work item tab only its work item id and a type code are recorded.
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
    // sourceObject may still be null here. The reply replaces the record object, folder id and
    // lock flags before onSuccessed builds the view.
    RecordActionsHelper.getService().createFolder(folderClass, sourceObject, archiveType, sessionName, MainEntryPoint.get().getCache().getSubSessionName(sessionName),
          new AsyncRecordCallback<RecordView>(this)
          {
            @Override
            public void onSuccessed(RecordView viewR)
            {
              // Hidden before the null check, so a null view also clears the overlay.
              MainEntryPoint.hidePleaseWait();
              if (viewR != null)
              {
                // setRecordDisplay ignores null, so a view without a display keeps the previous
                // one.
                RecordComponent.this.setRecordDisplay(viewR.getRecordDisplay());
                if (viewR.getRecordDisplay() != null)
                {
                  // Record-level ribbon changes come from the display's transfer object and later
                  // serve the scripting checks.
                  RecordComponent.this.setModifiedRibbonElements(viewR.getRecordDisplay().getInformationTransferObject()
                      .getModifiedRibbonElements());
                }

                // The addRibbon argument decides whether onShowRecordComponent adds this record's
                // own ribbon tab.
                viewR.getRecordObject().setShowOwnRecordRibbon(addRibbon);
                RecordComponent.this.setRecordObject(viewR.getRecordObject());
                RecordComponent.this.setRecordDisplay(viewR.getRecordDisplay());
                RecordComponent.this.setFolderId(RecordComponent.this.recordObject.getId());
                RecordComponent.this.setShowFolderLocked(RecordComponent.this.recordObject.isShowFolderLocked());
                RecordComponent.this.setKeyChange(RecordComponent.this.recordObject.isKeyChange());

                RecordDisplay recordDisplay = viewR.getRecordDisplay();
                if (recordDisplay != null)
                {
                  // Hide-empty is forced off for a new record. On the first load onSuccessed
                  // copies this false value into hideEmpty.
                  recordDisplay.setHideEmptyNodes(false);
                }

                RecordComponent.this.onSuccessed(viewR);
              }
            }
          });

	// GWT runs the deferred command after the current event has finished, not during construction.
	// At that point registrateTabCloseListener looks up the tab registered under tabSessionName
	// and attaches the close handler.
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
	    // Each hidden tab lowers numVisibleRecordSubtabs by one. The list is emptied afterwards,
	    // so the next node starts with no internal subtabs counted.
	    for (CubeTab cTabWidget : visibleInternTabs)
	    {
	      hideSubtab(cTabWidget);
	    }
	    visibleInternTabs.clear();
  }
  
  private void selectStandardSubTab()
  {
	    // Passing null lets updateTabSelection pick the document tab or the cover tab.
	    updateTabSelection(null);
  }
  
	private void updateTabSelection(CubeTab tab)
	{
		CubeTab toSelect;
		// Without an explicit tab, the document tab is chosen only while its header is visible.
		// Otherwise the cover tab is chosen, which is always present.
		if(tab == null)
		{
			if(docTab != null && docTab.getTabWidget().isVisible()) {
				toSelect = docTab;
			} else {
				toSelect = coverTab;
			}
		}
		else {
			toSelect = tab;
		}
		
        // The selection happens before the scroller state is recalculated, so the scroller
        // reflects the tabs shown for the new selection.
        toSelect.select();
        updateBarVisibility();
	}
	
	protected void updateBarVisibility()
	{
		// Nothing happens while the component is detached. The next call after attachment applies
		// the current counters.
		if (isAttached())
		{
			// Example: the cover tab plus the document tab give a count of 2 and hide the
			// scroller; adding an attribute tab gives 3 and shows it again. Any open extra tab
			// always shows it.
			if (numVisibleRecordSubtabs <= 2 && openedNonStandardTabs.isEmpty())
			{
				subTabs.forceHideCubeTabScroller(true);
			}
			else
			{
				subTabs.forceHideCubeTabScroller(false);
			}

			// The panel is resized only when attached, so the scroller change takes effect on its
			// layout.
			if (subTabs.isAttached()) subTabs.resize();
		}
	}
	/**
	 * Adds the standard subtabs, hides all of them except the cover tab and initializes the widget
	 */
	private void addTabsAndPanels()
	{
		// The scroller starts hidden because only the cover tab will be visible.
		subTabs.forceHideCubeTabScroller(true);
	    // This order fixes the tab indexes. The cover tab sits at index 0, which updateSubTabsImpl
	    // skips when searching for the first visible record tab.
	    subTabs.add(coverTab);
	    subTabs.add(docTab);
	    subTabs.add(wiTab);
	    subTabs.add(urlTab);
	    subTabs.add(attributeTab);
	    subTabs.add(dynDocListTab);
	    subTabs.add(dynWIListTab);
	    subTabs.add(allReferencedDocsTab);
	    subTabs.add(activeXTab);
	    // Every standard subtab except the cover tab starts with a hidden header.
	    // updateSubTabsImpl shows them per node.
	    docTab.getTabWidget().setVisible(false);
	    wiTab.getTabWidget().setVisible(false);
	    urlTab.getTabWidget().setVisible(false);
	    attributeTab.getTabWidget().setVisible(false);
	    dynDocListTab.getTabWidget().setVisible(false);
	    dynWIListTab.getTabWidget().setVisible(false);
	    allReferencedDocsTab.getTabWidget().setVisible(false);
	    activeXTab.getTabWidget().setVisible(false);
	    // Nine add calls raised the counter to 9. Subtracting NUM_STANDARD_ELEMENTS (8) leaves 1
	    // for the visible cover tab. The check skips the subtraction if nothing was counted.
	    if (numVisibleRecordSubtabs != 0) numVisibleRecordSubtabs -= NUM_STANDARD_ELEMENTS;

	    // GWT requires initWidget to be called once on a Composite before it is used. Both public
	    // constructors reach it through this method.
	    initWidget(mainPanel);

	    // From here on, the panel's add override records every new tab in openedNonStandardTabs.
	    isInitialized = true; // Am Schluss des RecordPanel!
	}
	
	public RecordNode getLastRequestedNode()
	{
		return lastRequestedNode;
	}

	public RecordNode getSelectedRecordNode()
	{
		// The result is null when there is no tree, no selected item, or a selected item whose
		// user object is not a RecordNode.
		RecordNode result = null;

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
	
	public void executeAction(String action, RecordNode nodeFromInfo)
	{
	  // Dispatches one action string to its handler. nodeFromInfo is the tree's selected node as
	  // passed by execute and may be null. A string that matches no branch does nothing.
	  if ("lockrecordID_FolderLockUnlock".equals(action)) {
	    // Toggle: a locked record is unlocked and an unlocked one is locked. The null handler
	    // means no close follows.
	    lockRecord(!getRecordState().isLocked(), null);
	  }
	  else if (("Save").equals(action))
	  {
	    // Runs only if saving is allowed right now; see the guard in saveRecord.
	    saveRecord();
	  }
	  else if ("ID_FolderAddNode".equals(action))
	    addNode(nodeFromInfo);
	  else if ("ID_FolderDeleteNode".equals(action))
	    deleteNode(nodeFromInfo);
	  else if ("renameNode".equals(action))
	    renameNode(nodeFromInfo);
	  else if ("hideEmptyNodes".equals(action)) {
	    // Changes only the tree's visibility of empty nodes; hideEmpty itself is not touched here.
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
        // The Ctrl state is read at the moment of the action, before any asynchronous favorites
        // call.
        final boolean ctrlPressedOnCurrentEvent = CubeDOM.isCtrlPressedOnCurrentEvent();
        // Favorites store the folder id, extended by ";" and the node id when a node is selected,
        // along with a drag mode that depends on the same selection.
        CubeFavoriteHelper.addInformationObjectToFavorites(getSubSessionName(),
        		getTabSessionName(),getIdForFavorites(), getDragMode(), ctrlPressedOnCurrentEvent);
      }
      else if ("removeRecordFromFavorites".equals(action))
      {
    	// Removal uses the plain folder id, not getIdForFavorites, together with the drag mode of
    	// the current selection.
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
		// Example: folder "F1" with node "N7" selected gives "F1;N7". Without a selection the
		// result is just "F1".
		String idForFavorites = getFolderId();
		if (getSelectedRecordNode() != null)
		{
			idForFavorites += ";" + getSelectedRecordNode().getNodeId();
		}
		return idForFavorites;
	}

    private void openRegisterInRecordDashboard(final RecordNode node)
    {
        // The dashboard is selected first. The element is added on a deferred command, so it runs
        // after the selection has been processed. dashboardTab must be set through setDashboardTab
        // before this action is used.
        dashboardTab.select();

        Scheduler.get().scheduleDeferred(() -> new RecordRegisterResultListElementFactory().addRecordRegisterElement(dashboardTab.getDashboardTabId(), node.getNodeId()));

    }

    /**
     * Closes the record tab when the external action asks to clear it.
     */
    private void executeExternalAction(String entryValue)
    {
        if ("cleartabafterexternalaction".equals(entryValue))
        {
            // The tab is looked up by session name and its close handler is cast to the listener
            // type that registrateTabCloseListener installs.
            CubeTab recordComponentTab = CubeTab.getCubeTab(tabSessionName);
            RecordComponentTabWidgetCloseListener recordComponentTabWidgetCloseListener = (RecordComponentTabWidgetCloseListener)recordComponentTab.getTabWidget().getExecuteCloseHandler();
            recordComponentTabWidgetCloseListener.executeSuperWithExternalCheck();
        }
    }

    private void sendReferenz()
    {
        // Builds the same extra information as copyReference, but sends it by mail instead of
        // copying it. The node id is taken from displayedNode, not from the tree selection.
        HashMap<String, String> additionalInfos = new HashMap<>();

        // add the displayed node id if there is one
        if (displayedNode != null && !displayedNode.isEmpty())
        {
            additionalInfos.put("nodeid", displayedNode);
        }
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
        // The reference carries the record id, the same type code and action name as the mail, and
        // the optional node id.
        MailUtil.copyReferenceToClipBoard(new ObjectsReferenceQueryTransferObject(recordObject.getId(), 3, "showdocument", additionalInfos), getTabSessionName());
    }

    private void refreshActiveSubTab()
    {
        // Only subtabs that implement IRecordGridTab can refresh. For the cover tab or import tabs
        // the refresh action does nothing.
        CubeTab currentlySelectedTab = this.getSelectedCubeTab();

        if (currentlySelectedTab instanceof IRecordGridTab)
        {
            ((IRecordGridTab)currentlySelectedTab).refreshGrid();
        }
    }

    private void refreshFolderQuestion()
    {
        // Runs after a forced server dirty check. The reload goes ahead at once unless something
        // would be lost: a dirty mask flag, server-side dirtiness, a dirty notification property
        // panel, or any open extra tab.
        AsyncRecordCallback<Boolean> callBack = new AsyncRecordCallback<Boolean>(this) {
            @Override
            public void onSuccessed(Boolean isServerDirty)
            {
                boolean hasOpenedTabs = !RecordComponent.this.openedNonStandardTabs.isEmpty();

                // isNotifiactionTabDirty also stores pending property values, as a side effect of
                // being asked.
                if (RecordComponent.this.isMaskDirty() || isServerDirty || RecordComponent.this.isNotifiactionTabDirty() || hasOpenedTabs)
                {
                    final ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_FOLDER_SELF_REFRESH()) {

                        @Override
                        public void onConfirm()
                        {
                            RecordComponent.this.refreshFolder();
                        }
                    };
                    // The tab that references this component is selected before the dialog is
                    // centered, so the question appears over this record.
                    ContentCleanUpController.selectReferencedTab(RecordComponent.this);
                    dialog.center();
                }
                else
                {
                    RecordComponent.this.refreshFolder();
                }
            }

        };

        // force is true, so ContentCleanUpController's cached state is ignored and the server is
        // always asked.
        this.executeServerDirtyCheck(callBack, true);
    }

    /**
     * Reloads the whole folder from the server. If the folder is dirty then the
     * changes will be lost.
     */
    private void refreshFolder()
    {
        MainEntryPoint.showPleaseWait(0);

        // Must be set before any tab closes, so the panel's remove override does not reselect
        // subtabs for each closed tab.
        this.turnOnFolderRefreshState();

        // With true, each open extra tab loses its close handler before closeMe, so that handler's
        // close logic does not run during the refresh.
        closeAllOpenedNonStandardTabs(true);

        MainEntryPoint.showPleaseWait(0);

        // The record object is prepared for the reload: key change on, locked display off, and no
        // lock release in another session.
        getRecordObject().setKeyChange(true);
        getRecordObject().setShowFolderLocked(false);
        getRecordObject().setReleaseLockInOtherSession(false);

        // On error, the refresh state is reset and the exception shown. On success, onSuccessed
        // resets the state itself at its end.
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
                // clear drops the old tree, displayed node and cached transfer objects before the
                // new view is built.
                RecordComponent.this.clear();
                RecordComponent.this.onSuccessed(result);

                // The notification grid reloads the next time its tab is shown.
                if (notificationTab != null)
                {
                    notificationTab.setGridReloadingOnShow();
                }
            }
        };

        // Without an open node, the plain reload is used. Otherwise the overload with openNodeId
        // is called, and onSuccessed later searches for that node.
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
        // Read by the panel's remove override, updateSubTabs, onSuccessed and the import-tab
        // setters.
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
        // Nothing is closed when the list is null or empty, but the import references below are
        // still reset.
        if (openedNonStandardTabs != null && !openedNonStandardTabs.isEmpty())
        {
            // A copy is iterated so the loop stays valid if closing a tab removes it from
            // openedNonStandardTabs, as the panel's remove override does.
            ArrayList<CubeTab> openedTabs = new ArrayList<>();

            for (CubeTab tab : openedNonStandardTabs)
            {
                openedTabs.add(tab);
            }

            for (CubeTab tab : openedTabs)
            {
                
                TabWidget tabWidget = tab.getTabWidget();
                if(executeCloseHandlers)
                {
                    tabWidget.setExecuteCloseHandler(null);
                }
                tab.closeMe();
            }
        }
                
        // Runs in every case, so archive actions afterwards open new import tabs instead of
        // selecting closed ones.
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
        // Missing information allows: a null node, a destroyed cache, or a node whose transfer
        // object has not been fetched all give true. Only a cached object can deny a right.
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
        // Saving needs a record that is not a retention query class, and then either a session
        // where MainEntryPoint.isSedna is true, a lock held according to the record state, or
        // parallel mode.
        return !getRecordObject().isRetentionQueryClass() && (MainEntryPoint.isSedna(getTabSessionName()) || getRecordState().isLocked() || getView().isParallelMode());
    }

    public boolean canChangeRegisterRigths(RecordNode selectedNode)
    {
        return selectedNode != null && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canChangeFolderRights();
    }

    public boolean canAddNode(RecordNode node)
    {
        // With a null node (root level), the record's own transfer object decides, and it allows
        // when absent. For a node, the per-node cache decides through hasNodeRight.
        boolean hasRightToAddNode = false;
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
        // After the right itself, a retention class, a removed node, missing edit mode or a
        // missing global add-folder menu right each block the action.
        return !getRecordObject().isRetentionQueryClass() && hasRightToAddNode && (node == null || !node.isRemoved()) && canEdit()
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddFolder();
    }

    public boolean canDeleteNode(RecordNode node)
    {
        // Only nodes of type 5 or 3, or dynamic local nodes, can be deleted, and only when they
        // are not still loading.
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderDeleteNode") && canEdit() && node != null
                && (node.getNodeType() == 5 || node.getNodeType() == 3 || RecordNode.isDynamicLocalNodeType(node))
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canDeleteFolder() && !isNodeLoading(node);
    }

    public boolean canRenameNode(RecordNode node)
    {
        // The same node types as deletion qualify, but no global menu right is checked for
        // renaming.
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
        // A node whose tree item is still showing its loader must not be deleted, renamed, dragged
        // or used as drop target. A node missing from the tree counts as not loading.
        if (node != null && this.getRecordTree() != null)
        {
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
        // The per-node right comes first, then: no retention class, write access through parallel
        // mode, lock or isSedna session, a non-null node that is neither removed nor dynamic nor
        // of type 3, 4, 7 or 8, and the ribbon element with the right's id still present after
        // scripting.
        return hasNodeRight(node, right) && !getRecordObject().isRetentionQueryClass()
                && (view.isParallelMode() || getRecordState().isLocked() || MainEntryPoint.isSedna(getTabSessionName())) && node != null
                && !node.isRemoved() && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3
                && node.getNodeType() != 4 && node.getNodeType() != 7 && node.getNodeType() != 8
                && isRibbonElementNotRemovedByScripting(node, right);
    }

    private boolean canAddDocumentInNode(RecordNode node)
    {
        // Each of these helpers only reads a per-node filing flag and returns false for a null
        // node.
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
        // Editing is possible while the record state holds the lock. It is also possible in
        // parallel mode, unless another user, or the same user in another session, holds the lock.
        RecordState state = getRecordState();
        boolean readWriteMode = view.isParallelMode() && state.getLockState() != LockState.LOCKED_BY_OTHER_USER
                && state.getLockState() != LockState.LOCKED_BY_USER_IN_OTHER_SESSION;
        return readWriteMode || state.isLocked();
    }

    // checks that the ribbon element has not been removed by scripting
    private boolean isRibbonElementNotRemovedByScripting(final RecordNode node, final String id)
    {
        // With a null node or a destroyed cache this returns false, so canAddDataInNodeImpl
        // rejects the action.
        if (node != null && nodeInformationTransferObjects != null)
        {
            InformationTransferObject informationTransferObject = nodeInformationTransferObjects.get(node.getNodeId());
            Map<String, ArrayList<ICubeRibbonElement>> ribbonElementsToCheck = new HashMap<String, ArrayList<ICubeRibbonElement>>();
            // Record-level changes are copied first and the node's changes afterwards, so a node
            // entry replaces a record entry with the same key.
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
        // Not offered while this component is itself archiving a new record, that is while a
        // folder class is set.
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
        // On top of canAddDoc, at least one filing environment must exist and the node must not
        // forbid file system drops.
        return MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable() && canAddDoc(node) && isValidDropMode(node);
    }

    private boolean isValidDropMode(RecordNode node)
    {
        // A null node counts as valid; only an explicit NO_DROP_ALLOWED mode blocks.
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
        // Besides rights and edit mode, the document grid must have selected rows, and deletion is
        // blocked while a quick search that includes sub-nodes is shown.
        return !isQuickSearchWithChildNodes() && !getRecordObject().isRetentionQueryClass() && this.hasNodeRight(node, "ID_RemoveReference") && this.canEdit() && node != null
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveDocumentFromFolder()
                && docTab != null
                && hasElementsInGrid((SmartGrid)docTab.getTable());
    }

    public boolean isQuickSearchWithChildNodes()
    {
        CubeTab selectedTab = this.getSubTabs().getSelectedCubeTab();

        // Only list tabs based on information objects can show a quick search; any other selected
        // tab gives false.
        if (selectedTab instanceof RecordInformationObjectBasedListTab)
        {
            RecordInformationObjectBasedListTab attributeListTab = (RecordInformationObjectBasedListTab)selectedTab;

            // The quick search state together with a quick search view is taken as a quick search
            // result; only then does the sub-node setting count.
            if (attributeListTab.getResultComponent().getResultListState() == ResultComponent.RESULTLIST_FROM_QUICKSEARCH && attributeListTab.getQuickSearchView() != null)
            {
                // Example: a quick search started with sub-nodes included shows documents of child
                // nodes, and canDeleteDocument then rejects deleting references.
                return attributeListTab.getQuickSearchView().isInclusiveSubNodes();
            }
        }
        return false;
    }

    private boolean hasElementsInGrid(final SmartGrid grid)
    {
        if (grid != null)
        {
            // Counts selected rows, not all rows, so a grid with rows but no selection gives
            // false.
            return grid.getSelectionCount() > 0;
        }

        return false;
    }

    public boolean canChangeRights()
    {
        // Needs the global change-folder-rights menu right and a security object in the current
        // view.
        return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canChangeFolderRights() && this.view.getSecurityObject() != null;
    }

    public boolean canAddNewProcess(RecordNode node)
    {
        // At least one filing environment must exist before the node checks in canAddProcess are
        // made.
        return MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable() && canAddProcess(node);
    }

    public boolean canAddProcess(RecordNode node)
    {
        return canAddDataInNodeImpl(node, "ID_FolderAddProcess") && canAddProcessInNode(node);
    }

    public boolean canDeleteProcess(RecordNode node)
    {
        // Removing processes also requires a workflow connection in the cache.
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderRemoveProcess") && MainEntryPoint.get().getCache().isWorkflowConnection() && canEdit() && node != null
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveProcessFromFolder();
    }

    public boolean canCreateAttributeList(RecordNode node)
    {
        // Offered only while the node has no attribute list yet; canAddAttributeRow covers nodes
        // that already have one.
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
        // Beyond the usual node checks, the list shown in the selected subtab must already hold
        // elements of this node.
        return !getRecordObject().isRetentionQueryClass() && this.hasNodeRight(node, "addColumn") && node != null && this.canEdit() && !node.isRemoved()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4 && node.getNodeType() != 6
                && hasElementsForSelectedList(node);
    }

    public boolean canArchiveRelatedDocument()
    {
        // Depends only on edit mode, not on any node or menu right.
        return this.canEdit();
    }

    public boolean hasElementsForSelectedList(final RecordNode node)
    {
        // The type of the selected subtab's tab info picks the counter: 29 uses the node's work
        // item count, 30 its document count, 31 its URL count and 32 its attribute count. No
        // selection (index -1) or any other type gives false.
        int index = this.getSubTabs().getSelectTabIndex();

        if (index > -1)
        {
            CubeTab tab = this.getSubTabs().getWidget(index);

            if (tab != null && tab.getTabInfo() != null)
            {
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
        // Shares the "deleteRow" right with canDeleteUrl, but needs the global remove-no-link menu
        // right.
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
        // Unlike most checks, write access here comes from parallel mode, lock or an isSedna
        // session directly, not from canEdit.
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
        // Offered only while the node has no URL list; later URLs are added to the existing list.
        return !getRecordObject().isRetentionQueryClass() && hasNodeRight(node, "ID_FolderAddURL") && node != null && !node.hasUrlList() && (view.isParallelMode() || getRecordState().isLocked() || MainEntryPoint.isSedna(getTabSessionName())) && !node.isRemoved()
                && !RecordNode.isDynamicNodeType(node) && node.getNodeType() != 3 && node.getNodeType() != 4 && node.getNodeType() != 8
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddUrlToFolder();
    }

    public boolean canUpdateFolder()
    {
        // Without a transfer object the answer is false, whereas canAddNode allows in the same
        // situation.
        InformationTransferObject transferObject = getInformationTransferObject();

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
  
  /**
   * Tells updateSubTabsImpl which subtab to select after a node's subtabs are rebuilt. Tree
   * selection and service callbacks pass it through setTreeItemSelected. The type is
   * cube-serializable.
   */
  public static enum SubTabSelection implements IsCubeSerializable {
    /** The selection remains the same as before */
    KEEP_SAME_SELECTION,
    /** The selection moves to the tab set in node */
    SELECT_DEFAULT_GRID_TAB,
    /** The selection moves to cover tab */
    SELECT_COVER_TAB,
    /** The selection moves to DocTab */
    SELECT_DOC_TAB,
    /** The selection moves to DocTab with all documents */
    SELECT_GLOBAL_DOC_TAB,
    /** The selection moves to Dynamic DocTab */
    SELECT_DYN_DOC_TAB,
    /** The selection moves to WiTab * */
    SELECT_WI_TAB,
    /** The selection moves to Dynamic WiTab * */
    SELECT_DYN_WI_TAB,
    /** The selection moves to urlTab */
    SELECT_URL_TAB,
    /** The selection moves to attributeTab */
    SELECT_ATTRIBUTE_TAB,
    /** The selection moves to activeXTab */
    SELECT_ACTIVE_X_TAB;
  }

    /**
     * Shows a rename dialog for an attribute column with the old name prefilled. On OK, the column
     * is renamed on the server and the grid of the subtab chosen by tabwidgetid is refreshed.
     */
    public void renameAttribute(final String columnName, final int tabwidgetid, final String type) {
        final TextBox newname = new TextBox();
        CubeDialogBox dialog = new CubeDialogBox()  {
            @Override
            public void onOK()  {
                MainEntryPoint.showPleaseWait(0);
                AsyncRecordCallback<Void> callback = new AsyncRecordCallback<Void>(RecordComponent.this)  {
                    @Override
                    public void onSuccessed(Void v)  {
                        // 29 refreshes the work item grid, 30 the document grid, 31 the URL grid
                        // and 32 the attribute grid. Any other id refreshes nothing but still
                        // hides the overlay.
                        switch (tabwidgetid)  {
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
                        // In parallel mode the record's row in the parent tab session's grid is
                        // refreshed as well.
                        if (view.isParallelMode())  {
                            GridHelper.refreshInformationTransferObjectsForGridRow
                                    (getRecordObject().getParentTabSession(), getFolderId());
                        }
                        MainEntryPoint.hidePleaseWait();
                    }
                };
                // The service gets the new name from the text box and type exactly as given by the
                // caller.
                RecordActionsHelper.getService().renameAttribute(columnName, newname.getText(), type, tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), callback);
                // The dialog closes right after the request is sent, without waiting for the
                // reply.
                super.onOK();
            }
        };
        dialog.setCaption(Intl.getIntl().TXT_RENAME_ATTRIBUTE());
        FlexTable table = new FlexTable();
        table.setCellSpacing(2);
        table.setWidget(0, 0, new Label(Intl.getIntl().TXT_OLD_ATTRIBUTE_NAME()+": "));
        table.setWidget(0, 1, new Label(columnName));
        table.setWidget(1, 0, new Label(Intl.getIntl().TXT_NEW_ATTRIBUTE_NAME()+": "));
        // Pressing Enter in the text box behaves like the OK button.
        newname.addKeyPressHandler(event -> {
            if (event.getCharCode() == '\r')  {
                dialog.onOK();
            }
        });
        // The old name is prefilled and selected, so typing replaces it.
        newname.setText(columnName);
        newname.selectAll();
        table.setWidget(1, 1, newname);
        dialog.getWorkPanel().add(table);
        dialog.show();
    }

    public void setRecordState(RecordState state) {
        this.recordState = state;
    }

    /**
     * Builds or rebuilds the whole view from a RecordView: record state, tree, ribbon, cover tab,
     * node reselection, split panels and feeds. It runs on the first load, after a folder refresh,
     * after a new folder is created and after a class change. A null view changes nothing.
     */
    public void onSuccessed(RecordView view)  {

        if (view != null)  {

            this.view = view;
            // Local copy, because this.openNodeId is recomputed below while the node open before a
            // refresh is still needed.
            String openNodeId = this.openNodeId;
            setRecordDisplay(view.getRecordDisplay());
            // Only on the first load does the display's hide-empty setting become the component's
            // setting.
            if (!isHideEmptyInitialStateLoaded && getRecordDisplay()!=null) {
                setHideEmpty(getRecordDisplay().isHideEmptyNodes());
            }
            // get the state of the record
            setRecordState(this.view.getRecordState());
            // fillTree replaces recordTreeRoot, so the getRecordTreeRoot call below already sees
            // the new tree.
            fillTree(this.view.getTreeContainer());

            // The ribbon instance comes from the navigation tab info built in the constructor.
            recordRibbon = (RecordRibbon) tabinfo.getInstance();
            getRecordRibbon().setChangeRibbonHandler(changeRibbonHandler);

            // Read before the cover tab is refreshed and selected, so the previous subtab can be
            // restored.
            CubeTab selectedCubeTab = getSelectedCubeTab();

            RecordTreeRoot recordTreeRoot = getRecordTreeRoot();

            boolean nodeFound = false;

            if (this.view.getControlsTransferObject() != null)  {
                // The cover tab counts as shown only if it is visible and not hidden by scripting.
                boolean coverShown = coverTab.isVisible() && coverTab.getTabWidget().isVisibleFromScripting();

                // if the cover tab is shown in the sub tabs
                if (coverTab != null && coverShown)  {
                    coverTab.refresh(this.view.getControlsTransferObject());
                }

                // Search for the previously open node if the folder is reloaded
                if (isRefreshingFolder && openNodeId != null)  {
                    // Only during a refresh with a known open node is the new tree searched, by id
                    // first and then by previous key.
                    RecordTree tree = recordTreeRoot.getTree();
                    if (tree != null)  {
                        BasicTreeItem item = searchNodeInTree(openNodeId, tree);
                        // Clear cached key tree nodes which helps to get to the storege tree node by key
                        clearSearchByPreviousKeyCache();
                        // The previous-key cache is cleared right after this lookup, so later
                        // searches only match current ids.
                        nodeFound = (item != null);
                    }

                }

                if (nodeFound && (coverTab != selectedCubeTab) && selectedCubeTab != null) { // Node was found, last selected tab was not the cover tab and a sub tab was already selected
                    if (selectedCubeTab != null && selectedCubeTab.isVisible()) { // only select a visible tab
                        getSubTabs().selectTab(selectedCubeTab); // the last selected sub tab will be selected
                    }
                } else {
                    // On a first load, or when the node is gone, or when the cover tab was
                    // selected before, the cover tab is selected; this also clears the tree
                    // selection and openNodeId.
                    selectCoverTab();
                }
            }

            // The ribbon state from the view is applied to all buttons, the lock state and the
            // hide-empty toggle.
            updateToolbar(this.view);

            // Clear the information transfer objects
            if (nodeInformationTransferObjects != null)
                nodeInformationTransferObjects.clear();

            // Keep the previously open node only if the folder is reloaded and that node was found
            String recordOpenNodeId = view.getRecordObject().getOpenNodeId();
            // On a first load the record's open node wins whenever it is non-null. On a refresh,
            // the previous node is kept if it was non-empty and found again. A null open node from
            // the record always leaves the local value.
            if (recordOpenNodeId != null && (!isRefreshingFolder || openNodeId == null || "".equals(openNodeId) || !nodeFound)) {
                this.openNodeId = recordOpenNodeId;
            } else {
                this.openNodeId = openNodeId;
            }

            // With preselected elements, the server first builds a tree for the relationships.
            // Otherwise the node is opened directly in the current tree.
            if (this.openNodeId != null && !"".equals(this.openNodeId))
                if (recordObject.getSelectedElements() != null)
                    selectRelationShip(this.openNodeId, recordObject.getSelectedElements());
                else
                    getRecordTree().openAndActivateNode(this.openNodeId);

            // now register horizontal splitpanel
            hsp.setLeftWidget(recordTreeRoot);
            // The tree and subtabs are placed into the split panel only after the tree exists, so
            // the left side never shows an old tree.
            hsp.setRightWidget(subTabs);

            captionLabel.setText(this.view.getCaption());
            mainSplitPanel.setSecondWidget(hsp);

            // The first load adds the split panel to the root. Later loads only resize, since the
            // panel is already in place.
            if (!mainSplitPanel.isAttached()) {
                mainPanel.clear();
                mainPanel.add(mainSplitPanel);
                mainPanel.setFullSizedWidget(mainSplitPanel, false);
                mainPanel.setExpandToParentStyle(true);
            } else {
                mainPanel.resize();
            }

            // The feeds panel is rebuilt on each load when allowed. An attached old instance is
            // detached first so two panels never coexist.
            if (getRecordDisplay().isCanShowFeeds()) {
                if (feedsPanel != null && feedsPanel.isAttached()) {
                    feedsPanel.removeFromParent();
                }
                RecordComponentFeedPanelInformation information = new RecordComponentFeedPanelInformation(view.getRecordDisplay().getInformationTransferObject(), this, getTabSessionName());
                feedsPanel = new FeedsPanel(getTabSessionName(), folderId, information, null, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.RECORD);
                LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
                // The setting from the login result can turn off user pictures in the feed.
                if (loginReturnObject != null && !loginReturnObject.isUserPictureDisplayEnabled()) {
                    feedsPanel.disableUserPictureDisplay();
                }
                feedsPanel.init();
                // The comments position from the user's preferences decides whether and where the
                // feeds panel shows.
                commentsPosition = MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getCommentOptions().getRecordCommentsPosition();
                mainSplitPanel.setSplitPositionMode(SplitPositionMode.Percent);
                // These cookie names are used to keep the comment split positions.
                mainSplitPanel.setTopCookieName("topPanelRecordCommentSplitter");
                mainSplitPanel.setLeftCookieName("leftPanelRecordCommentSplitter");
                mainSplitPanel.setRightCookieName("rightPanelRecordCommentSplitter");
                mainSplitPanel.setBottomCookieName("bottomPanelRecordCommentSplitter");
                mainSplitPanel.setFirstWidget(feedsPanel);
                // A null position keeps the feeds panel hidden but created. setOrientation would
                // need a non-null position.
                if (commentsPosition == null) {
                    mainSplitPanel.hideFirstWidget();
                } else {
                    setOrientation(commentsPosition);
                }
                // The ribbon's comments position element shows the same position, including null.
                getRecordRibbon().getCommentsPositionElement().setSelectedScreenPosition(commentsPosition);
            }
            else {
                mainSplitPanel.hideFirstWidget();
            }

            hsp.setSize("100%", "100%");
            // The tree gets 20% of the width on each load, overriding any earlier drag of the
            // splitter.
            hsp.setSplitPosition("20%");

            // Returns early if the outer tab is not selected; see onShowRecordComponent.
            onShowRecordComponent();

            // On a refresh only the flag is reset here and the overlay is left alone; on other
            // loads the overlay is hidden.
            if (isRefreshingFolder) {
                turnOffFolderRefreshState();
            } else {
                MainEntryPoint.hidePleaseWait();
            }

            // Tab texts and states follow the record-level ribbon changes.
            getSubTabs().updateStateAndTextOfAllTabWidgets(null, modifiedRibbonElements);

            // From now on, reloads keep the user's hide-empty choice.
            isHideEmptyInitialStateLoaded  = true;

       }
    }

    /**
     * Clears the previous key cache of the record tree
     */
    private void clearSearchByPreviousKeyCache () {
        // No tree means nothing to clear.
        RecordTree recordTree = getRecordTree();
        if (recordTree != null) {
            recordTree.clearSearchByPreviousKeyCache();
        }
    }

    /**
     * Searches the node by its id and falls back to its previous key
     */
    private BasicTreeItem searchNodeInTree(String nodeId, RecordTree tree)  {
        // A node whose id changed, for example after saving, can still be found through its
        // previous key.
        BasicTreeItem item = tree.searchTreeItem(nodeId);
        if (item == null)
            item = tree.searchItemByPreviousKey(nodeId);
        return item;
    }

    /**
     * Set the orientation of the comments panel
     */
    public void setOrientation(ScreenPosition position) {
        // Both widgets are shown first, so a previously hidden feeds panel reappears. TOP and LEFT
        // split at 30%, RIGHT and BOTTOM at 70%. feedsPanel must exist, since its splitter is
        // updated at the end.
        mainSplitPanel.showBothWidgets();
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
        // Sends one attribute value to the service chosen by tabwidgetid: 29 work flow list, 30
        // document list, 31 URL list, 32 plain attribute. On a non-null result it refreshes the
        // matching grid. An id outside 29 to 32 sends nothing.
        MainEntryPoint.showPleaseWait(0);
        AsyncRecordCallback<UpdateAttributeObject> callback = new AsyncRecordCallback<UpdateAttributeObject>(
                this) {

            @Override
            public void onSuccessed(UpdateAttributeObject ret) {

                // A null reply refreshes nothing and leaves the overlay as it is.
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
                    // In parallel mode the record's grid row in the parent tab session is
                    // refreshed.
                    if (view.isParallelMode()) {
                        GridHelper.refreshInformationTransferObjectsForGridRow(
                                getRecordObject().getParentTabSession(), getFolderId());
                    }
                    MainEntryPoint.hidePleaseWait();
                }
            }
        };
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
        // Only one listener is kept; a new one replaces the old.
        this.listener = listener;
    }

    private void setParentTab(RecordComponentTab parent) {
        this.parentTab = parent;
    }

    public RecordComponentTab getParentTab() {
        return parentTab;
    }

    private void addAttributeColumn(RecordNode node) {
        // The dialog receives this component and the node and handles the column creation itself.
        CreateAttributeColumnDialog dialog = new CreateAttributeColumnDialog(this, node);
        dialog.show();
    }

    private void deleteAttribute(final RecordNode node) {
        MainEntryPoint.showPleaseWait(0);
        // Only the selected rows of the attribute grid are deleted. Without a table or selection
        // nothing is sent, but the overlay is already shown.
        if (getAttributeTab() != null && getAttributeTab().getTable() != null
                && getAttributeTab().getTable().getSelectedValues() != null) {
            CrossVector vector = getAttributeTab().getTable().getSelectedValues();
            RecordActionsHelper.getService().deleteAttributes(folderId, node.getNodeId(), vector,
                    MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
                    new AsyncRecordCallback<RecordNode>(this) {
                        @Override
                        public void onSuccessed(RecordNode node) {
                            if (node != null) {
                                // A node that still has attributes is reselected with the
                                // attribute tab; otherwise its default grid tab is chosen.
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

    public SubTabSelection getSelectedTabCode()  {
        // Maps the selected subtab back to a SubTabSelection. The cover tab, any extra tab or no
        // selection all yield SELECT_COVER_TAB.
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

  /**
   * @param node
   * @param subTabSelection
   *          Set the change of subtab selection (see {@link SubTabSelection}).
   *          If you want to keep the users selection use
   *          SubTabSelection.KEEP_SAME_SELECTION, if you want to set the tab to
   *          the top use SubTabSelection.SELECT_DEFAULT_GRID_TAB
   */
  private void updateSubTabsImpl(RecordNode node, SubTabSelection subTabSelection) {
    // Runs after the node's transfer object is cached. It hides all internal subtabs, shows each
    // one the node supports and scripting leaves visible, and picks the tab to select in this
    // order: first preselected relationship, requested tab code, node default tab, first visible
    // record tab, cover tab.
    if (getParentRibbon() != null) {
      getParentRibbon().changeState(17);
    }

    // The one-shot context menu request from the tree is served here and reset.
    if (displayContextMenuAfterCallingInformationTransferObject) {
      displayContextMenuAfterCallingInformationTransferObject = false;
      getRecordTree().showRecordContextMenu(node);
    }
    // KEEP_SAME_SELECTION is turned into the current tab code before the tabs are hidden;
    // afterwards that information would be gone.
    SubTabSelection selectedTabCode = subTabSelection;
    if (subTabSelection == SubTabSelection.KEEP_SAME_SELECTION) {
      selectedTabCode = getSelectedTabCode();
    }
    List<Relationship> list = null;
    if (node != null)
      list = node.getPreSelectedRelationships();

    // With null, the ribbon's own modified elements update the tab texts.
    updateScriptingsText(null);
    RecordInformationObjectBasedListTab previewBasedTab = getPreviewBasedTab();
    if (previewBasedTab != null)
      previewBasedTab.resetPreview();
    // Every internal subtab is hidden first, so the counter and the list restart for this node.
    hideGridTabs();
    CubeTab tabToSelect = null;
    
    // A node of type 9 shows the all-referenced-documents tab when scripting allows it.
    if (9 == node.getNodeType() && allReferencedDocsTab.getTabWidget().isVisibleFromScripting()) {
      showSubtab(allReferencedDocsTab);
      allReferencedDocsTab.refreshGrid(node);
      // Only the first preselected relationship steers the selection. When several blocks below
      // match, the last one wins, since each overwrites tabToSelect.
      if (list != null && !list.isEmpty()) {
        Relationship relationship = list.get(0);
        if (relationship.isDocument())
          tabToSelect = getDynAllReferencedDocListTab();
      }
    }
    
    if (node.hasDocList()) {
      // node types 1 and 10 use the dynamic document list (type 10 only if its tab is visible)
      if (1 != node.getNodeType() && (10 != node.getNodeType() || !dynDocListTab.getTabWidget().isVisibleFromScripting())) {
        // The plain document tab is shown only if scripting leaves its header visible.
        if (docTab.getTabWidget().isVisibleFromScripting()) {
          showSubtab(docTab);
          docTab.refreshGrid(node);
          // The document tab's result component learns the current action, for example
          // "dropaction" after a drop.
          if (getDocTab().getResultComponent() != null)
            getDocTab().getResultComponent().setCurrentAction(getCurrentAction());
          if (list != null && !list.isEmpty()) {
            Relationship relationship = list.get(0);
            if (relationship.isDocument())
              tabToSelect = getDocTab();
          }
        }
      }
      else {
        showSubtab(dynDocListTab);
        dynDocListTab.refreshGrid(node);
        if (list != null && !list.isEmpty()) {
          Relationship relationship = list.get(0);
          if (relationship.isDocument())
            tabToSelect = getDynDocListTab();
        }
      }
    }
    // Work item lists are shown only with a workflow connection.
    if (node.hasWiList() && MainEntryPoint.get().getCache().isWorkflowConnection()) {
      // node types 2 and 11 use the dynamic workitem list (type 11 only if its tab is visible)
      if (2 != node.getNodeType() && (11 != node.getNodeType() || !dynWIListTab.getTabWidget().isVisibleFromScripting())) {
        if (wiTab.getTabWidget().isVisibleFromScripting()) {
          showSubtab(wiTab);
          wiTab.refreshGrid(node);
          if (list != null && !list.isEmpty()) {
            Relationship relationship = list.get(0);
            if (relationship.isWorkitem())
              tabToSelect = getWiTab();
          }
        }
      }
      else {
        showSubtab(dynWIListTab);
        dynWIListTab.refreshGrid(node);
        if (list != null && !list.isEmpty()) {
          Relationship relationship = list.get(0);
          if (relationship.isWorkitem())
            tabToSelect = getDynWIListTab();
        }
      }
    }

    // Unlike the other lists, the URL tab also needs at least one URL in the node.
    if (node.hasUrlList() && urlTab.getTabWidget().isVisibleFromScripting() && node.getUrlListCount() > 0) {
      showSubtab(urlTab);
      urlTab.refreshGrid(node);
      if (list != null && !list.isEmpty()) {
        Relationship relationship = list.get(0);
        if (relationship.isUrl())
          tabToSelect = getUrlTab();
      }
    }

    if (node.hasAttribute() && attributeTab.getTabWidget().isVisibleFromScripting()) {
      showSubtab(attributeTab);
      attributeTab.refreshGrid(node);
      if (list != null && !list.isEmpty()) {
        Relationship relationship = list.get(0);
        if (relationship.isAttribute())
          tabToSelect = getAttributeTab();
      }
    }

    // For a node of type 8 the ActiveX data comes from the server. The tab is shown and selected
    // in the callback, which can override the synchronous selection below, and only if the
    // returned URL is not empty.
    if (node.getNodeType() == 8 && activeXTab.getTabWidget().isVisibleFromScripting()) {
      MainEntryPoint.showPleaseWait(0);
      RecordActionsHelper.getService().getActiveXObject(folderId, node.getNodeId(),
          MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), new AsyncRecordCallback<ActiveXObject>(this) {
            @Override
            public void onSuccessed(ActiveXObject result) {
              if (result != null && result.getUrl().length() > 0) {
                RecordActiveXTab oldActiveXTab = activeXTab;
                showSubtab(oldActiveXTab);
                selectStandardSubTab();
                activeXTab.updateActiveXObject(result);
                getSubTabs().selectTab(activeXTab);
              }
              MainEntryPoint.hidePleaseWait();
            }
          });
    }

    // With no relationship match, an explicit tab code picks its tab directly.
    // SELECT_DEFAULT_GRID_TAB is handled below.
    if (tabToSelect == null && selectedTabCode != SubTabSelection.SELECT_DEFAULT_GRID_TAB) {
      switch (selectedTabCode) {
        case SELECT_ATTRIBUTE_TAB:
          tabToSelect = getAttributeTab();
          break;
        case SELECT_DOC_TAB:
          tabToSelect = getDocTab();
          break;
        case SELECT_DYN_DOC_TAB:
          tabToSelect = getDynDocListTab();
          break;
        case SELECT_URL_TAB:
          tabToSelect = getUrlTab();
          break;
        case SELECT_WI_TAB:
          tabToSelect = getWiTab();
          break;
        case SELECT_DYN_WI_TAB:
          tabToSelect = getDynWIListTab();
          break;
        case SELECT_GLOBAL_DOC_TAB:
          tabToSelect = getDynAllReferencedDocListTab();
          break;
        case SELECT_ACTIVE_X_TAB :
          tabToSelect = getActiveXTab();
          break;
        default:
          break;
      }
    }
    // Reached when neither a relationship nor an explicit code chose a tab.
    if (tabToSelect == null) {
      int tabCount = getSubTabs().getWidgetCount();
      if (selectedTabCode == SubTabSelection.SELECT_DEFAULT_GRID_TAB) {
        // The node's default tab is mapped to the dynamic or plain variant depending on the node
        // type.
        if (node != null && node.getDefaultTab() != RecordNode.Tab.UNDEFINED) {
          switch (node.getDefaultTab()) {
            case COVER_TAB:
              tabToSelect = getCoverTab();
              break;
            case DOCUMENT_LIST_TAB:
              if (1 == node.getNodeType() || 10 == node.getNodeType())
                tabToSelect = getDynDocListTab();
              else if(9 == node.getNodeType())
                tabToSelect = getDynAllReferencedDocListTab();
              else
                tabToSelect = getDocTab();
              break;
            case WORKITEM_LIST_TAB:
              if (2 == node.getNodeType() || 11 == node.getNodeType())
                tabToSelect = getDynWIListTab();
              else
                tabToSelect = getWiTab();
              break;
            case URL_LIST_TAB:
              tabToSelect = getUrlTab();
              break;
            case ATTRIBUTE_LIST_TAB:
              tabToSelect = getAttributeTab();
              break;
          }
        }
        // Fallback when no default was set or its header is hidden. Example: with cover, document
        // tab hidden and work item tab visible, the work item tab at index 2 is chosen.
        if (tabToSelect == null || !tabToSelect.getTabWidget().isVisible()) {

          // take the first visible record tab after the cover tab
          int i = 0;
          boolean foundTab = false;
          for (CubeTab nextTab : getSubTabs().getCubeTabs()) {
            if (i > 0 && nextTab.getTabWidget().isVisible() && nextTab instanceof IRecordTab) {
              tabToSelect = nextTab;
              foundTab = true;
              break;
            }
            i++;
          }
          if (!foundTab)
            tabToSelect = coverTab;
        }
      }
      else if (tabCount >= 1) {
        // Codes such as SELECT_COVER_TAB, or an explicit tab whose getter returned null, end on
        // the cover tab.
        tabToSelect = coverTab;
      }
    }
    // A null tabToSelect here lets updateTabSelection choose the document tab or the cover tab.
    updateTabSelection(tabToSelect);
    
    MainEntryPoint.hidePleaseWait();
    // Cleared so the next node selection does not reuse the drop action.
    currentAction = null;
    // The preselection applies once; the next selection of this node uses the normal order.
    node.setPreSelectedRelationships(null);
  }

  public void updateScriptingsText(Map<String, ArrayList<ICubeRibbonElement>> topRibbonEntries) {
    // A null map means: use the ribbon's modified elements, if a ribbon exists.
    Map<String, ArrayList<ICubeRibbonElement>> ribbonItemsRibbon = topRibbonEntries;
    if (ribbonItemsRibbon == null && getRecordRibbon() != null) {
      ribbonItemsRibbon = getRecordRibbon().getModifiedRibbonElements();
    }
    // When nested inside an outer record tab, that tab's panel is updated as well as this
    // component's subtabs.
    if(parentTab != null && parentTab.getParentTab() != null) {
      parentTab.getParentTab().getTabPanel().updateStateAndTextOfAllTabWidgets(parentTab.getParentTab(), ribbonItemsRibbon);
    }
    getSubTabs().updateStateAndTextOfAllTabWidgets(parentTab, ribbonItemsRibbon);
  }

  /**
   * Fetches the {@link InformationTransferObject} for this item and fills the
   * nodeInformationTransferObjects.
   * 
   * @param recordTreeItemId
   *          The id of the record tree item to get the informationTransferObject for
   * @param showPleaseWait
   *          <code>true</code> to show the please wait overlay while fetching
   * @param executeHandler
   *          handler to execute after fetching the informationTransferObject
   *          (may be null)
   */
  protected void fetchInformationTransferObjectForNode(String recordTreeItemId, boolean showPleaseWait, final CubeHandler executeHandler) {
    // After destroy the cache is null, so a late call does nothing and never runs the handler.
    if (nodeInformationTransferObjects == null)
      return; // The RecordComponent already destroyed
    // On a cache hit the handler runs synchronously, in the else branch below.
    informationTransferObjectForSelectedNode = nodeInformationTransferObjects.get(recordTreeItemId);
    if (informationTransferObjectForSelectedNode == null) {
      if (showPleaseWait)
        PleaseWaitOverlay.showPleaseWait(0);
      // The server returns the transfer object for this tree item in the record location.
      Settings.getCommonService().getInformationTransferObjectForTreeItem(//
          getSubSessionName(), //
          getTabSessionName(), //
          recordTreeItemId, //
          ICubeRibbonElement.CubeMenuElementLocation.RECORD,//
          new CubeAsyncCallback<InformationTransferObject>() {
            @Override
            public void onSuccess(final InformationTransferObject informationTransferObjectForSelectedNode) {
              if (showPleaseWait)
                PleaseWaitOverlay.hidePleaseWait();
              // The component may have been destroyed while the request was pending; then nothing
              // is stored and the handler is skipped.
              if (nodeInformationTransferObjects == null)
                return; // The RecordComponent already destroyed

              RecordComponent.this.informationTransferObjectForSelectedNode = informationTransferObjectForSelectedNode;
              // Stored even when null. A null entry means hasNodeRight allows everything for that
              // node.
              nodeInformationTransferObjects.put(recordTreeItemId, informationTransferObjectForSelectedNode);

              if (informationTransferObjectForSelectedNode != null) {
                CustomContextMenuInformation informationTransferObjectAdditionalContextMenuElements = informationTransferObjectForSelectedNode.getAdditionalContextMenuElements();
                // The context menu's extra elements are replaced by this node's elements.
                recordMenu.setAdditionalContextMenuElements(informationTransferObjectAdditionalContextMenuElements);
              }

              if (executeHandler != null) { // Execute the calling code
                executeHandler.executeHandler();
              }
            } // End of onSuccess
          });
    }
    else {
      if (executeHandler != null) { // Execute the calling code
        executeHandler.executeHandler();
      }
    }
  }

  public void updateSubTabs(final RecordNode node, boolean force, final SubTabSelection subTabSelection) {
    // Entry point for tree selection. A null node selects the cover tab (if visible) unless a
    // refresh is running.
    if (node != null) {
        String curNodeId = node.getNodeId();
        // openNodeId follows every selection, even when the same node is selected again.
        openNodeId = curNodeId;
        // Reselecting the displayed node does nothing unless forced. Import-tab setters force it
        // when a tab closes.
        if (force || !curNodeId.equals(displayedNode)) {
          displayedNode = curNodeId;
          // The overlay has no timeout; updateSubTabsImpl or the drop handling hides it.
          MainEntryPoint.showPleaseWaitWithoutTimeout();
          fetchInformationTransferObjectForNode(displayedNode, false, new CubeHandler() {
            @Override
            public void execute() {
              // A pending HTML5 file drop takes precedence over a folder drop, and either replaces
              // the normal subtab update.
              if (HTML5DragAndDropController.getDroppedFiles() != null) {
                executeDropHandling(canDropFile(node), ()-> onFileDrop(HTML5DragAndDropController.getDroppedFiles()));
              } else if (HTML5DragAndDropController.getDroppedFolder() != null) {
                executeDropHandling(canDropFolder(node), ()-> onFolderDrop(HTML5DragAndDropController.getDroppedFolder()));
              } else {
                updateSubTabsImpl(node, subTabSelection);
              }
            }
            
            // Shows the node with the cover tab first, then starts the drop or reports missing
            // rights and discards the dropped files.
            private void executeDropHandling(boolean canDrop, final HasCubeHandler handler) {
              updateSubTabsImpl(node, SubTabSelection.SELECT_COVER_TAB);
              if (canDrop) {
                handler.executeHandler();
              } else {
                ExceptionDialog.showError(Intl.getIntl().ERR_NORIGHTS_OP());
                // Without this, the next selection would treat the rejected files as a new drop.
                HTML5DragAndDropController.clearDroppedFiles();
                PleaseWaitOverlay.hidePleaseWait();
              }
            }
          });
        }
    }
    else if (!isRefreshingFolder) {
      if (coverTab != null) {
        if (coverTab.getTabWidget().isVisible()) 
          selectCoverTab();
      }
    }
  }

  @Override
  public void execute(String data) {
    // The selected tree item's user object is cast to RecordNode; a null or empty command does
    // nothing.
    TreeItem item = null;
    if(getRecordTree() != null)
      item = getRecordTree().getSelectedItem();
    if(data != null && !"".equals(data)) {
      if(item != null)
        executeAction(data, (RecordNode) item.getUserObject());
      else 
        executeAction(data, null);
    }
    
  }
  
  public void updateRibbon() {
    // The ribbon recalculates its buttons from the current rights.
    recordRibbon.updateRights();
  }
  
  
  public void addDocument(String nodeId, String documentId) {
    // A single id is wrapped in a list and sent with an empty node action context and an undefined
    // drag type.
    CrossVector<String> documents = new CrossVector<String>();
    documents.add(documentId);
    addDocuments(nodeId, documents, new ContextOfNodeAction(), DragItemType.UNDEFINED);
  }

  /**
   * Toggles the visibility of the empty nodes in the record tree
   */
  protected void changeHideEmptyNodes() {
    getRecordTree().changeVisibility();
  }
  
  public void addProcess(String nodeId, String processId) {
    CrossVector<String> workItemId = new CrossVector<String>();
    workItemId.add(processId);
    // nodeId becomes the first argument of addProcesses, which sends it to the server as the
    // target.
    addProcesses(nodeId, workItemId);
  }
  
  public void showAddURL(String nodeId) {
    showAddURLs(nodeId);
  }

  public void showAddURL(String nodeId, String url) {
    showAddURLs(nodeId, url);
  }
  
  public void addDocuments(String nodeId, CrossVector<String> documentIds, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType) {
    MainEntryPoint.showPleaseWait(0);
    // Marks the next subtab update as a drop, so the document tab's result component can react.
    currentAction = "dropaction";
      RecordActionsHelper.getService().addDocument(folderId, nodeId, documentIds, 
          MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), 
          contextOfNodeAction, dragItemType, new AsyncRecordCallback<RecordNodeWithScriptingActionView>(this) {
            @Override
            public void onSuccessed(RecordNodeWithScriptingActionView result) {
              // Errors in the reply are shown and nothing else happens.
              if (!result.getErrors().getErrors().isEmpty()) {
                ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), result.getErrors().getErrors());
              } else {
                ScriptingActionObject scriptActionObject = result.getScriptingActionObject();
                // A scripting view that stops further action runs its action and ends the flow,
                // without refreshing the node.
                boolean stopFurtherAction = scriptActionObject != null && scriptActionObject.getScriptingActionView() != null
                    && result.getScriptingActionObject().getScriptingActionView().isStopFurtherAction();
                if (stopFurtherAction) {
                  CustomRibbonActionHandler.executeBasicAction(scriptActionObject.getScriptingActionView(), null, null);
                  MainEntryPoint.hidePleaseWait();
                } else {
                  handleAddDocumentsOnSuccess(result);
                }
              }
            }
          });
  }

  private void handleAddDocumentsOnSuccess(RecordNodeWithScriptingActionView result) {
    // The node is refreshed first; then a non-stopping scripting action runs; in parallel mode the
    // grid row follows.
    executeDropNodeRefresh(result.getRecordNode());
    if (result.getScriptingActionObject() != null && result.getScriptingActionObject().getScriptingActionView() != null) {
      CustomRibbonActionHandler.executeBasicAction(result.getScriptingActionObject().getScriptingActionView(), null, null);
    }
    if (this.view.isParallelMode()) {
      GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject().getParentTabSession(), getFolderId());
    }
  }
  
  private void executeDropNodeRefresh(RecordNode node) {
    if (node != null) {
      // The quick search fields of the document tab are reverted before the node is reselected
      // with that tab.
      getDocTab().revertQuickSearchFields();
      getRecordTree().setTreeItemSelected(node, SubTabSelection.SELECT_DOC_TAB);
      
      // With empty nodes hidden, a node that now holds elements is made visible again.
      if (isHideEmpty() && getRecordTree() != null) {
        TreeItem nodeToUpdate = getRecordTree().searchTreeItem(node.getNodeId());
        boolean isEmptyNode = RecordTree.isEmpty(nodeToUpdate);
        if (!isEmptyNode) {
          nodeToUpdate.setVisible(true);
        }
      }
      
      setDirty(true);
      // The ribbon is told about the change with state code 1.
      getRecordRibbon().changeState(1);
    } else {
      // A null node only hides the overlay; the tree stays unchanged.
      MainEntryPoint.hidePleaseWait();
    }
  }

  public void moveDocuments(String targetNodeId, CrossVector<String> documentIds, String sourceFolderId, String sourceRecordId,
      DragItemType dragItemType) {
    MainEntryPoint.showPleaseWait(0);
    // Same flow as addDocuments, but on success the source grid is refreshed before this record's
    // node is.
    currentAction = "dropaction";
    RecordActionsHelper.getService().moveDocuments(folderId, targetNodeId, sourceFolderId, sourceRecordId, dragItemType,
        documentIds, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
        new AsyncRecordCallback<RecordNodeWithScriptingActionView>(this) {

          @Override
          public void onSuccessed(RecordNodeWithScriptingActionView result) {
            if (!result.getErrors().getErrors().isEmpty()) {
              ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), result.getErrors().getErrors());
            } else {
              ScriptingActionObject scriptActionObject = result.getScriptingActionObject();
              boolean stopFurtherAction = scriptActionObject != null && scriptActionObject.getScriptingActionView() != null
                  && result.getScriptingActionObject().getScriptingActionView().isStopFurtherAction();
              if (stopFurtherAction) {
                CustomRibbonActionHandler.executeBasicAction(scriptActionObject.getScriptingActionView(), null, null);
              } else {
                handleMoveDocumentsOnSuccess(result);
              }
            }
          }
        });
  }

	private void handleMoveDocumentsOnSuccess(final RecordNodeWithScriptingActionView result) {
		// Everything else waits until the drag source's grid has been refreshed.
		HTML5DragAndDropController.refreshSourceGrid(new CubeHandler() {
			@Override
			public void execute() {
				executeDropNodeRefresh(result.getRecordNode());
				if (result.getScriptingActionObject() != null
						&& result.getScriptingActionObject().getScriptingActionView() != null) {
					CustomRibbonActionHandler.executeBasicAction(result.getScriptingActionObject().getScriptingActionView(), null, null);
				}
				if (view.isParallelMode()) {
					GridHelper.refreshInformationTransferObjectsForGridRow(
							getRecordObject().getParentTabSession(), getFolderId());
				}
			}
		});
	}

	public void moveWorkItem(String processId, CrossVector<String> itemIds,  String sourceNodeId, String targetNodeId, DragItemType type) {
		// As called from the drop listener, processId holds the focused node id, sourceNodeId the
		// drag parent's id and targetNodeId the drag item's parent node id.
		MainEntryPoint.showPleaseWait(0);
		currentAction = "dropaction";

		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());

		RecordActionsHelper.getService().moveProcess(folderId, processId, sourceNodeId, targetNodeId,type,itemIds,subSessionName,getTabSessionName(),
			new AsyncRecordCallback<RecordNode>(this) {

				/**
					* Called, if the callback is filled with the data, the current
					* record has to be refresh.
					* 
					* @param result
					*            The selected node for displaying after refresh.
					*/
				public void onSuccessed(RecordNode result) {
					HTML5DragAndDropController.refreshSourceGrid(new CubeHandler() {
						@Override
						public void execute() {
							if (result != null) {
								RecordTree tree = getRecordTree();
								// The returned node is reselected with the work item tab, and the
								// ribbon gets state code 3.
								tree.setTreeItemSelected(result, SubTabSelection.SELECT_WI_TAB);
								setDirty(true);
								getRecordRibbon().changeState(3);
							} else {
								MainEntryPoint.hidePleaseWait();
							}
							if (view.isParallelMode()) {
								GridHelper.refreshInformationTransferObjectsForGridRow(
										getRecordObject().getParentTabSession(), getFolderId());
							}
						};
					});
				}
			});
	}

	public void addProcesses(String processId, CrossVector<String> itemIds) {
		// The first parameter carries the target node id; addProcess and the drop listener both
		// pass a node id here.
		MainEntryPoint.showPleaseWait(0);
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());
		RecordActionsHelper.getService().addProcess(folderId, processId, itemIds, subSessionName, getTabSessionName(),
				new AsyncRecordCallback<RecordNode>(this) {

					/**
						* Called, if the callback is filled with the data, the current
						* record has to be refresh.
						* 
						* @param result
						*            The selected node for displaying after refresh.
						*/
					public void onSuccessed(RecordNode result) {
						if (result != null) {
							RecordTree tree = getRecordTree();
							tree.setTreeItemSelected(result, SubTabSelection.SELECT_WI_TAB);
							setDirty(true);
							getRecordRibbon().changeState(3);
						} else {
							MainEntryPoint.hidePleaseWait();
						}
						if (view.isParallelMode()) {
							GridHelper.refreshInformationTransferObjectsForGridRow(
									getRecordObject().getParentTabSession(), getFolderId());
						}
					}
				});
	}

	public void showAddURLs(String nodeId) {
		showAddURLs(nodeId, null);
	}

	public void showAddURLs(final String nodeId, final String url) {
		final TextBox urlBox = new TextBox();
		// OK shows the overlay; addUrl's callback hides it again.
		final CubeDialogBox urlDialog = new CubeDialogBox() {
			@Override
			public void onOK() {
				MainEntryPoint.showPleaseWait(0);
				addUrl(nodeId, urlBox.getText());
				// The dialog closes without waiting for the server.
				super.onOK();
			}
		};

		// Enter in the box behaves like OK.
		urlBox.addKeyPressHandler(event -> {
				if ('\r' == event.getCharCode()) {
					urlDialog.onOK();
				}
			});

		urlDialog.setCaption(Intl.getIntl().TXT_ADD_URL());
		FlexTable table = new FlexTable();
		table.setCellSpacing(2);
		table.setWidget(0, 0, new Label("URL: "));
		table.setWidget(0, 1, urlBox);

		if (url == null) {
			urlBox.setText("http://");
		} else {
			urlBox.setText(url);
		}
		urlBox.selectAll();

		// The box gets a control id as an edit box, through GUIResourceIDHelper.
		GUIResourceIDHelper.setControlId(urlBox, GUIResourceIDHelper.getGUIResourceIDs().RECORD_NODE_URL(), GUIResourceIDHelper.ControlType.EditBox);

		urlDialog.getWorkPanel().add(table);
		urlDialog.show();
	}

	public void addUrl(String nodeId, String url) {
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());
		RecordActionsHelper.getService().addURL(folderId, nodeId, url, subSessionName, getTabSessionName(),
				new AsyncRecordCallback<RecordNode>(this) {
					public void onSuccessed(RecordNode result) {
						// The returned node is reselected with the URL tab, and the ribbon gets
						// state code 5.
						if (result != null) {
							RecordTree tree = getRecordTree();
							tree.setTreeItemSelected(result, SubTabSelection.SELECT_URL_TAB);
							setDirty(true);
							getRecordRibbon().changeState(5);
						}
						if (view.isParallelMode()) {
							GridHelper.refreshInformationTransferObjectsForGridRow(
									getRecordObject().getParentTabSession(), getFolderId());
						}
						MainEntryPoint.hidePleaseWait();
					}
				});
	}

	/**
		* Renames a node to the specified name.
		* 
		* @param tree
		*            The tree where the tree item is placed.
		* @param item
		*            The tree item to change in name.
		* @param name
		*            The new name.
		*/
	public void renameAction(final RecordTree tree, final BasicTreeItem item, final String name) {
		// On success, the tree node's text changes and the rename is committed. On failure, the
		// rename is rolled back after the default failure handling.
		AsyncRecordCallback<RecordNode> callback = new AsyncRecordCallback<RecordNode>(this) {

			public void onSuccessed(RecordNode result) {
				if (item instanceof RecordTreeItem) {
					TreeNode treeNode = ((RecordTreeItem) item).recordNode;
					if (treeNode != null) {
						treeNode.setNodeText(name);
					}
				}
				tree.commitRenameItemOnDialog(true);
			}

			public void onFailure(Throwable caught) {
				super.onFailure(caught);
				tree.commitRenameItemOnDialog(false);
			}
		};
		// The node id is taken from the tree item's user object, which must be a RecordNode.
		RecordActionsHelper.getService().renameNode(name, folderId, ((RecordNode)item.getUserObject()).getNodeId(),
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callback);
	}

	/**
		* Sets the last node which was used for a request.
		*
		* @param lastRequestedNode
		*            The last request node.
		*/
	public void setLastRequestedNode(RecordNode lastRequestedNode) {
		this.lastRequestedNode = lastRequestedNode;
	}


	private void addAttribute(String nodeId, String name) {
		MainEntryPoint.showPleaseWait(0);
		// Called with an empty name by createAttributeList; the reply node is reselected with the
		// attribute tab and the ribbon gets state code 4.
		RecordActionsHelper.getService().addAttribute(folderId, nodeId, name,
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
				new AsyncRecordCallback<RecordNode>(this) {
					public void onSuccessed(RecordNode result) {
						if (result != null) {
							RecordTree tree = getRecordTree();
							tree.setTreeItemSelected(result, SubTabSelection.SELECT_ATTRIBUTE_TAB);
							setDirty(true);
							getRecordRibbon().changeState(4);
						}
						if (view.isParallelMode()) {
							GridHelper.refreshInformationTransferObjectsForGridRow(
									getRecordObject().getParentTabSession(), getFolderId());
						}
						MainEntryPoint.hidePleaseWait();
					}
				});
	}

	private void addNode(RecordNode node) {
		// The new node goes under "root" unless a given parent node is still in the tree; that
		// parent is opened first.
		String parentNodeId = "root";
		if (node !=null){
			parentNodeId = node.getNodeId();
			TreeItem item = getRecordTree().searchTreeItem(parentNodeId);
			if (item == null) {
				parentNodeId = "root";
			}else{
				item.setState(true,true);
			}
		} 
		// The server decides next whether to show a dialog or to add the node directly.
		maybeShowAddNodeDialog(parentNodeId);
	}

	public void maybeShowAddNodeDialog(final String parentNodeId) {
		MainEntryPoint.showPleaseWait(0);
		// subSessionName and tabSessionName are read from the fields, not from the cache.
		RecordActionsHelper.getService().addNodeWithDialog(folderId, parentNodeId, subSessionName, tabSessionName,
			new AsyncRecordCallback<AddNodeDialogView>(this) {

				public void onSuccessed(AddNodeDialogView view) {
					String nodeName = null;
					int nodeType = -1;
					String surfaceNodeId = "";

					// Without a server view only the plain dialog is shown, with no scripting.
					if (view == null) {
						// Without a server view only the dialog box can be shown
						AddNodeDialog dialog = new AddNodeDialog(RecordComponent.this,parentNodeId);
						MainEntryPoint.hidePleaseWait();
						dialog.show();
					} else {
						final ScriptingActionObject scriptingActionObject = view.getScriptingActionObject();
						ScriptingActionView scriptingActionView = scriptingActionObject ==null ? null : scriptingActionObject.getScriptingActionView();
						// A stopping scripting view ends the flow; its action still runs below.
						if (scriptingActionView != null && scriptingActionView.isStopFurtherAction()) {
							MainEntryPoint.hidePleaseWait();
						} else {
							// A visible dialog view opens the dialog configured by the server.
							if (view.isVisible()) {
								AddNodeDialog dialog = new AddNodeDialog(view,RecordComponent.this,
										parentNodeId);
								MainEntryPoint.hidePleaseWait();
								dialog.show();
							} else {
								// No dialog so we can call the add node service
								nodeName = view.getNodeName();
								nodeType = view.getNodeType();

								// When the node should go to the top level, "root" replaces the
								// parent. The same id is passed twice to callAddNode.
								if (view.isAddAtTopLevel()){
									surfaceNodeId = "root";
								}else{
									surfaceNodeId = parentNodeId;
								}
								RecordActionsHelper.callAddNode(nodeName, nodeType, surfaceNodeId, surfaceNodeId, RecordComponent.this,subSessionName, tabSessionName);
							}
						}
						// Any scripting view runs here after the dialog or the direct add, whether
						// it stopped the flow or not.
						if (scriptingActionView != null) {
							CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
						}
					}
				}

				@Override
				public void onError(Throwable caught) {
					// Errors hide the overlay after the default error handling.
					super.onError(caught);
					MainEntryPoint.hidePleaseWait();
				}

			});
	}

	/**
		* Shows the choose dialog to create a new record within this instance.
		*/
	public void archiveRecordInRecord(final RecordNode node, final CustomTab customTab) {

		RecordComponentTab import1 = getImportRecordTab();
		// Only one import record tab is kept. While it exists, the action selects it instead of
		// opening another.
		if (import1 == null) {
			// The numeric code 5 and the document tab are passed to the environment selection as
			// given.
			new SelectFilingEnvironmentDMS(5, new CrossVector<>(), getDocTab(),
					customTab,
					false) {
				public void addTabToPanel(CubeTab tab) {
					// The new record tab is added to this record's subtabs and selected at once.
					RecordComponent.this.subTabs.add(tab);
					RecordComponent.this.subTabs.selectTab(tab);
				}

				@Override
				public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() {
					SelectFilingEnvironmentViewRequest request = super.getFilingEnvironmentViewRequest();
					// The request names this folder and, if present, the node as source.
					request.setSourceFolderId(RecordComponent.this.folderId);
					if (node != null) {
						request.setSourceNodeId(node.getNodeId());
					}
					return request;
				}
			};
		} else {
			int idx = subTabs.getWidgetIndex(import1);
			subTabs.selectTab(idx);
		}
	}
	
	/*
	 * This section handles the case when a CustomAction is registered and need to show
	 * the QuickFiling dialog for a NodeContext.
	 */

	private void openQuickFilingDocumentInRecordFromScripting(final RecordNode node, final CustomTab tab) {
		// Puts a hidden file input on the page and clicks it from code, so the browser opens its
		// file chooser. On a choice, the files are stored as dropped files and quick filing runs
		// for the node.
		final CubeFileUpload upload = new CubeFileUpload();
		RootPanel.get().add(upload);
		upload.setEnabled(true);
		upload.addChangeHandler(event -> {
				FileList files = CubeDOM.getFiles(Event.as(event.getNativeEvent()));
				// Cancelling or choosing no file runs no filing.
				if(files!=null && files.getLength()>0) {
					HTML5DragAndDropController.setDroppedFiles(files);
					archiveDocumentInRecord(node, tab,true,false);
				}
				// The input removes itself on every change event, so it never stays on the page
				// afterwards.
				upload.removeFromParent();
			});
		// The multiple attribute lets the user pick several files at once.
		upload.getElement().setAttribute("multiple", "multiple");
		upload.setStyleName( "hidden-file-upload" );
		CubeDOM.clickElement(upload.getElement());
	}
	

	/**
	 * Shows the choose dialog to create a new document within this instance.
	 * 
	 * @param node the target record node
	 * @param quickArchive if true we show the quick filing dialog
	 * @param disablePleaseWaitHandling if true we disable any please waiting handling
	 */
	private void archiveDocumentInRecord(final RecordNode node, final CustomTab tab, final boolean quickArchive,final boolean disablePleaseWaitHandling) {
		// While a document import tab is open, the action only selects it.
		if (getImportDocumentTab() == null) {
			// The numeric code 2 and the quick-archive flag are passed to the environment
			// selection as given.
			new SelectFilingEnvironmentDMS(2, new CrossVector<>(), getDocTab(), tab, quickArchive) {
				public void addTabToPanel(CubeTab tab) {
					// Quick filing opens the new tab in a modal dialog instead of this record's
					// subtabs.
					if(quickArchive){
						// we show the quick archive in a dialog
						addArchiveTabToDialog(tab);
					} else {
					RecordComponent.this.subTabs.add(tab);
					// selectTab receives the filing field, not the tab that was just added.
					RecordComponent.this.subTabs.selectTab(RecordComponent.this.filing);
					}
				}

				@Override
				public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() {
					SelectFilingEnvironmentViewRequest request = super.getFilingEnvironmentViewRequest();
					request.setSourceFolderId(RecordComponent.this.folderId);
					if (node != null) {
						request.setSourceNodeId(node.getNodeId());
						// The quick filing flag, and with it the folder drop flag, are set only
						// when a target node exists.
						request.setUseQuickFiling(quickArchive);
						if(quickArchive){
							request.setHasFolderDrop(hasFolderDrop());
						}
					}
					return request;
				}

				/**
				 * @return true if a folder is drop
				 */
				public boolean hasFolderDrop() {
					return HTML5DragAndDropController.getDroppedFolder()!=null;
				}

				@Override
				protected void showFilingEnvironment(FilingEnvironmentObject environmentObject) {
					// we have to check if this is a quick filing drop
					if(isQuickArchiveFolderInNode(node, quickArchive)){
						// A quick filing folder drop skips the filing dialog and hands the folder
						// to the folder drop handler.
						DataTransferFolder f = HTML5DragAndDropController.getDroppedFolder();
						// this will close any dialog
						close();
						// we reset the drop folder to avoid two actions
						HTML5DragAndDropController.setDroppedFolder(null);
						// The dropped folder is cleared before this call, so no second drop
						// handling starts for it.
						RecordComponentFileSystemFolderDrop.execute(RecordComponent.this, node, environmentObject, f);
					} else {
						// do any auto quick filing inside the record node if necessary
						if (quickArchive && node != null && node.getQuickFilingMode() == CubeQuickFilingMode.AUTOMATIC) {
							// Automatic quick filing needs dropped files. Without them nothing is
							// shown at all in this branch.
							FileList files = HTML5DragAndDropController.getDroppedFiles();
							if (files!=null && files.getLength()>0) {
								close();
								// The dialog is closed before the batch starts.
								archiveBatch(node, environmentObject, files);
							}
							
						} else {
							super.showFilingEnvironment(environmentObject);
						}
					}
				}

				private void archiveBatch(final RecordNode node, FilingEnvironmentObject environmentObject, FileList files) {
					// we set the source infos
					environmentObject.setSourceId(RecordComponent.this.folderId);
					// The environment records this folder, node and operation type 2 as the source
					// of the batch.
					environmentObject.setSourceNodeId(node.getNodeId());
					environmentObject.setSourceOperationType(2);
					AutoQuickFilingHelper.quickFilingDocumentsInRecordNode(node,environmentObject,files,RecordComponent.this.subSessionName, RecordComponent.this.tabSessionName, new AutoQuickFilingInRecordHandler(RecordComponent.this));
				}

				protected void handlePleaseWait(boolean active) {
					// Folder drops pass true, so the environment selection shows or hides no
					// overlay of its own.
					if(disablePleaseWaitHandling){
						return;
					}
					super.handlePleaseWait(active);
				}
				
			};
		} else {
			// The existing import tab is selected by its index in the subtabs.
			int idx = subTabs.getWidgetIndex(getImportDocumentTab());
			subTabs.selectTab(idx);
		}
	}

	/**
	 * Checks if we have a folder drop
	 */
	private boolean isQuickArchiveFolderInNode(RecordNode node, boolean quickArchive) {
		// only if we have the quick archive option, a target node and a folder drop it's true
		if(quickArchive){
			if(node!=null){
				boolean isFolderDrop = false;
				// Quick archive, a target node and a dropped folder with items are all needed. An
				// empty dropped folder does not count.
				DataTransferFolder f = HTML5DragAndDropController.getDroppedFolder();
				if(f!=null){
					isFolderDrop = f.hasItems();
				}
				return isFolderDrop;
			}
		}
		return false;
	}	

	private void createUrlList(final RecordNode node) {
			// The record is marked dirty as soon as the URL dialog opens, before the user
			// confirms.
			showAddURL(node.getNodeId());
			setDirty(true);
	}

	private void createAttributeList(final RecordNode node) {
			// An attribute list is created with an empty name, and the record is marked dirty
			// right away.
			addAttribute(node.getNodeId(), "");
			setDirty(true);
	}

	private void createBPMProcessInRecord(final RecordNode node, final CustomTab customTab) {
		// A plain custom tab, or no custom tab, lets the user choose a process type. A
		// CustomProcessTab fixes the type and decides where the process opens.
		boolean openProcessType = true; 
		boolean showErrorMsg = false; 
		String selectedProcessTypeId = ""; 
		if(customTab instanceof CustomProcessTab){
			openProcessType = false; 
			// showErrorMsg becomes true for a root-level custom process tab, which opens the
			// process in the main workspace.
			showErrorMsg = CubeTabLevelMode.ROOT.equals(customTab.getTabLevel());
			selectedProcessTypeId = ((CustomProcessTab)customTab).getProcessId();
		}
		createBPMProcessInRecord(node, openProcessType, showErrorMsg, selectedProcessTypeId);
	}
	
	private void createBPMProcessInRecord(final RecordNode node, boolean openProcessType, boolean showErrorMsg, String selectedProcessTypeId) {
		// In the main workspace the process uses a CUSTOM opener and has no record as parent.
		if(showErrorMsg){
			BpmTransferObject bpmTransferObject = new BpmTransferObject();
			bpmTransferObject.setSubsession(subSessionName);
			ProcessInstanceOpenerInformation info  = new ProcessInstanceOpenerInformation();
			info.setProcessInstanceOpenerType(ProcessInstanceOpenerType.CUSTOM);
			if(openProcessType){
				ProcessInstanceTabOpener.openProcessClassSelectionDialog(info,bpmTransferObject, new ArrayList(),MainEntryPoint.get().getTabbedWorkSpace());
			} else {
				info.setProcessTypeId(selectedProcessTypeId);
				ProcessInstanceTabOpener.openProcess(info,bpmTransferObject, new ArrayList(),MainEntryPoint.get().getTabbedWorkSpace());
			}
		} else {
		TaskTab importFile = getImportTaskTab();
		// Inside the record the process uses a FOLDER opener, this record as parent and the
		// document tab as source. An open import task tab is selected instead.
		if (importFile == null) {
				BpmTransferObject bpmTransferObject = createBpmTransferObject(node);
				ProcessInstanceOpenerInformation info  = new ProcessInstanceOpenerInformation();
				info.setProcessInstanceOpenerType(ProcessInstanceOpenerType.FOLDER);
				info.setSourceTab(getDocTab());
				if(openProcessType){
					ProcessInstanceTabOpener.openProcessClassSelectionDialog(info,
							bpmTransferObject, new ArrayList(), subTabs);
				} else {
					info.setProcessTypeId(selectedProcessTypeId);
					ProcessInstanceTabOpener.openProcess(info,bpmTransferObject, new ArrayList(),subTabs);
				}
			} else {
			int idx = subTabs.getWidgetIndex(getImportTaskTab());
			subTabs.selectTab(idx);
		}
	}
		}

    private BpmTransferObject createBpmTransferObject(RecordNode recordNode) {
        // The parent object carries this folder, the node if one is given, and type code 3, plus
        // the sub session.
        BpmTransferObject result = new BpmTransferObject();
        InformationObject parentObj = new InformationObject();
        parentObj.setId(folderId);

        if (recordNode != null)
            parentObj.setSelectedNode(recordNode.getNodeId());

        parentObj.setType(3);
        result.setParentObject(parentObj);
        result.setSubsession(subSessionName);
        return result;
    }

    public void createProcessInRecord(final RecordNode recordNode, final CustomTab customTab) {
        // With only one workflow kind available, that kind is used; with neither, nothing happens.
        boolean isDesionWf = ResultComponent.canCreateNewProcessBPM();
        boolean isOldWf = ResultComponent.canCreateNewProcessOldWf();
        if (isDesionWf && !isOldWf)
            createBPMProcessInRecord(recordNode, customTab);
        else if (!isDesionWf && isOldWf)
            createOldProcessinRecord(recordNode, customTab);
        else if (isDesionWf && isOldWf) {// it's not clear which workflow is the default
            boolean isBpmWfDefault = MainEntryPoint.get().getCache().isBpmWorkflowDefault();
            boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
            // With both kinds, Ctrl inverts the default. Example: BPM default and no Ctrl gives
            // BPM; BPM default with Ctrl gives the old workflow.
            if ((!isCtrlPressed && isBpmWfDefault) || (isCtrlPressed && !isBpmWfDefault)) {
                createBPMProcessInRecord(recordNode, customTab);
            } else
                createOldProcessinRecord(recordNode, customTab);
        }

    }

    public void createOldProcessinRecord(final RecordNode recordNode, CustomTab customTab) {
        if (getImportWiTab() == null) {
            // A custom tab naming a filing environment with process definitions opens its filing
            // tab directly. Otherwise the environment selection runs.
            boolean autosearch = true;
            if (null != customTab) {
                String filingEnvId = customTab.getId();
                if (null != filingEnvId && !"".equals(filingEnvId)) {
                    FilingEnvironmentObject filingEnv = MainEntryPoint.get().getCache().getFilingEnvironment(filingEnvId);
                    if (null != filingEnv && filingEnv.hasProcessDefinitions()) {
                        autosearch = false;
                        subTabs.add(Filing.getFilingTab(filingEnv, null, null, null, true, getWiTab(), 4));
                    } else {
                        // An unknown environment, or one without process definitions, is logged
                        // and shown as an error. autosearch stays true, so the environment
                        // selection still opens.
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
                        req.setSourceFolderId(RecordComponent.this.folderId);
                        if (recordNode != null)
                            req.setSourceNodeId(recordNode.getNodeId());
                        return req;
                    }

                };
            }

        } else {// file new work items into the existing import tab
            // Selects the open work item import tab by its index.
            int index = subTabs.getWidgetIndex(getImportWiTab());
            subTabs.selectTab(index);
        }

    }

    private void deleteDocument(RecordNode recordNode) {
        if (getDocTab() != null && getDocTab().getResultComponent() != null
                && getDocTab().getResultComponent().getTable() != null) {
            // The ids come from the checked rows of the document grid; null skips the
            // confirmation.
            CrossVector<String> itemIds = getDocTab().getResultComponent().getTable().getDocIdOfCheckedRows();
            if (itemIds != null)
                deleteDocumentReferences(recordNode, itemIds);
        }
    }

    public void deleteDocumentReferences(String nodeId, String docId) {
        CrossVector<String> docIds = new CrossVector<String>();
        docIds.add(docId);
        // The node is looked up in the tree by id. If it is missing or not a RecordNode, nothing
        // is deleted.
        TreeNode node = getRecordTree().searchTreeNode(nodeId);
        if (node instanceof RecordNode)
            deleteDocumentReferences((RecordNode) node, docIds);
    }

    private void deleteDocumentReferences(final RecordNode node, final CrossVector<String> docIds) {

        // Deletion only happens after the user confirms.
        new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().MSG_REF_DELETE()) {

            @Override
            public void onConfirm() {
                // delete references
                CubeHandlerWithIdList handler = deleteDocumentReferencesHandler(node, false);
                // The handler is built with full grid refresh (onlyRowRefresh false).
                if (handler != null) {
                    List<String>efIds = new ArrayList<String>();
                    efIds.addAll(docIds);
                    handler.execute(efIds);
                }
                hide();
            }
        }.show();

    }

    public CubeHandlerWithIdList deleteDocumentReferencesHandler(final RecordNode node, final boolean onlyRowRefresh) {
        // Deletes the given document references from the node on the server. With onlyRowRefresh,
        // only the rows in the selected subtab's session are refreshed; otherwise the whole
        // document list reloads.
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

                                // The node is reselected only when a scripting view came back. A
                                // stopping view ends here with no grid refresh or count change.
                                if (result != null && result.getScriptingActionObject() != null
                                        && result.getScriptingActionObject().getScriptingActionView() != null) {
                                    CustomRibbonActionHandler.executeBasicAction(
                                            result.getScriptingActionObject().getScriptingActionView(), null, null);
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
                                if (onlyRowRefresh)
                                    GridHelper.refreshInformationTransferObjectsForGridRow(getSelectedCubeTab()
                                            .getTabSessionName(), itemIds);
                                else
                                    getDocTab().getResultComponent().refresh();
                                // Example: a node with 10 elements and 3 deleted ids ends with 7.
                                // The count is lowered locally, without asking the server.
                                node.setElementCount(node.getElementCount() - docIds.size());
                                MainEntryPoint.hidePleaseWait();
                            }
                        });
            }
        };
    }

    private void deleteNode(final RecordNode node) {
        // A null node does nothing.
        if (node != null) {
            MainEntryPoint.showPleaseWait(0);
            final String nodeId = node.getNodeId();
            final String tabSession = getTabSessionName();
            final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
            // tryDeleteNode asks the server first; its reply decides whether the deletion proceeds
            // in one step or two.
            RecordActionsHelper.getService().tryDeleteNode(nodeId, subSession, tabSession,
                    new AsyncRecordCallback<ScriptingActionObject>(this) {

                        @Override
                        public void onSuccessed(ScriptingActionObject result) {
                            ScriptingActionView scView = maybeExecuteScriptingAction(result);
                            // Without a scripting view the node leaves the client tree right away.
                            if (scView == null) {
                                applyNodeDelete(node);
                                MainEntryPoint.hidePleaseWait();
                            } else {
                                // A stopping view ends the flow with the node still in the tree.
                                if (scView.isStopFurtherAction())
                                    MainEntryPoint.hidePleaseWait();
                                else {
                                    MainEntryPoint.showPleaseWait(0);
                                    // A non-stopping view leads to the actual deleteNode call; the
                                    // node leaves the tree in its success callback, and any
                                    // returned scripting action runs after that.
                                    RecordActionsHelper.getService().deleteNode(nodeId, subSession, tabSession,
                                            new AsyncRecordCallback<ScriptingActionObject>(RecordComponent.this) {

                                                @Override
                                                public void onSuccessed(ScriptingActionObject result) {
                                                    applyNodeDelete(node);
                                                    MainEntryPoint.hidePleaseWait();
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
        // With a nested outer record tab, that tab's selection is checked; otherwise the direct
        // parent tab's.
        CubeTab resestTab = null;

        if (getParentTab() != null && getParentTab().getParentTab() != null)
            resestTab = getParentTab().getParentTab();
        else
            resestTab = getParentTab();

        // Nothing happens while the relevant tab is not selected, so hidden records do not add
        // ribbons or resize.
        if (resestTab != null && !resestTab.isTabSelected())
            return;
        Navigation navigation = getNavigation();
        // The record's own ribbon tab is added once, only if the record object asks for it.
        if (getRecordRibbon() != null && !navigation.exists(tabinfo) && recordObject.isShowOwnRecordRibbon()) {
            navigation.addNavigationTab(tabinfo, true);
            getHorizontalSplitPanel().setSplitPosition("20%");
        }

        // The outer record's ribbon receives state code 17 once a record state exists.
        if (getParentRibbon() != null && getRecordState() != null)
            getParentRibbon().changeState(17);

        // The selected subtab shows its navigation icons and gets its own onShow.
        if (getSubTabs().getSelectTabIndex() >= 0) {
            CubeTab obj = getSubTabs().getWidget(getSubTabs().getSelectTabIndex());
            obj.showNavigationIcons();
            obj.onShow();
        }

        if (feedsPanel != null) {
            feedsPanel.onShow();
        }
        getSubTabs().resize();
        // The single resize listener is told that the width changed.
        if (listener != null)
            listener.onResize(ResizeListener.RESIZELISTENER_WIDTH_CHANGE);
    }

    @Override
    public Navigation getNavigation() {
        // The outer record tab's navigation wins over the parent tab's; with no parent tab the
        // main navigation is used.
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
        // Without a selection in the work item grid nothing happens.
        if (getWiTab() != null && getWiTab().getTable() != null && getWiTab().getTable().getSelectedValues() != null) {
            new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().MSG_REF_DELETE()) {

                @Override
                public void onConfirm() {
                    // The selected ids are read again when the user confirms, from the smart grid.
                    CrossVector<String> itemIds = getWiTab().getSmartGrid().getSelectedValues();
                    MainEntryPoint.showPleaseWait(0);
                    RecordActionsHelper.getService().deleteProcess(folderId, node.getNodeId(), itemIds,
                            MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
                            new AsyncRecordCallback<RecordNode>(RecordComponent.this) {

                                @Override
                                public void onSuccessed(RecordNode result) {
                                    // The returned node is reselected with the work item tab.
                                    if (result != null) {
                                        getRecordTree().setTreeItemSelected(result, SubTabSelection.SELECT_WI_TAB);
                                        setDirty(true);
                                    }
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
            // URLs are deleted right away, without a confirmation.
            CrossVector<String> itemIds = getUrlTab().getTable().getSelectedValues();
            MainEntryPoint.showPleaseWait(0);
            RecordActionsHelper.getService().deleteURLs(folderId, node.getNodeId(), itemIds,
                    MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
                    new AsyncRecordCallback<RecordNode>(this) {

                        @Override
                        public void onSuccessed(RecordNode result) {
                            if (result != null) {
                                // A node that still has a URL list keeps the URL tab; otherwise
                                // its default tab is chosen.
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
        // Asks whether to save before the lock changes or the tab closes. Yes saves and then
        // changes the lock, No rolls the lock back without saving, and Cancel only notifies the
        // custom close handler.
        MainEntryPoint.hidePleaseWait();
        // The referenced tab is selected first, so the question shows over this record.
        ContentCleanUpController.selectReferencedTab(this);
        ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl()
                .TXT_RECORDDIALOG_ASKCOMMIT()) {

            @Override
            public void onConfirm() {
                // The callback receives the lock flag and close handler; the lock step follows the
                // save.
                saveRecord(new SaveRecordMakeLockCallback(RecordComponent.this, result -> onConfirm(), lock
                        , executeHandler));
            }

            @Override
            public void onNo() {
                hide();
                // Rolling back discards unsaved changes on the server and reloads the tree with
                // the lock state requested.
                makeRolbackLockCallback(lock, executeHandler);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (customRecordCloseMeHandler != null)
                    customRecordCloseMeHandler.executeOnCancel();
            }

        };
        // Three buttons: Yes, No and Cancel.
        dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
        dialog.show();
    }


    boolean isNotifiactionTabDirty() {
        boolean result = false;
        // Asking also stores the pending values of the property panel. The result is false without
        // a notification tab, display panel or property panel.
        if (notificationTab != null && notificationTab.getDisplayPanel() != null) {
            NotificationModificiationPropertyPanel p = notificationTab.getDisplayPanel().getPropertyPanel();
            if (p != null) {
                p.storeValueChange();
                result = p.isDirty();
            }
        }
        return result;
    }

    private void lockRecord(final boolean lock, final RecordCloseExecuteHandler executeHandler) {

        // Pending editor input (feeds, comments, ratings) is applied before anything is checked.
        MainEntryPoint.showPleaseWait(0);
        checkEditorsDirtyState(new ExecuteHandler() {

            @Override
            public void execute() {
                // Locking an unlocked record with no follow-up handler goes straight to the lock
                // request. Unlocking, or any call with a handler such as a close, first checks
                // node-based filing changes and then the server dirty state.
                if (getRecordState() != null && !getRecordState().isLocked() && executeHandler == null) {
                    handleLockRecord(lock, executeHandler);
                    // The ribbon is updated right after the lock request is sent, not after its
                    // reply.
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
                    // Marks the handler as part of a lock change before the filing check runs.
                    rce.setMakeLockOrUnlock(true);
                    executeFilingDirtyCheck(rce);
                }

            }
        });
    }

    private void handleLockRecord(final boolean lock, final RecordCloseExecuteHandler executeHandler) {
        // Locking goes through RecordActionsHelper.handleLockRecord, which receives one handler
        // that continues with the lock and one that offers a folder refresh. Unlocking calls
        // makeLockCallback directly.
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
        // Without a tree or node select handler, the continuation runs at once.
        if (getRecordTree() != null && getRecordTree().getNodeSelectHandler() != null)
            getRecordTree().getNodeSelectHandler().checkNodeBasedChanges(getSelectedRecordNode(), rce);
        else if (rce != null)
            rce.executeHandler();
    }

    private void checkRatingEditor(final CubeHandler executeHandler) {
        // Without a rating widget, or with one that holds no changes, there is nothing to apply, so the handler continues immediately.
        if (ratingsTab == null || ratingsTab.getRatingsPanel() == null || ratingsTab.getRatingsPanel().getRateWidget() == null
                || !ratingsTab.getRatingsPanel().getRateWidget().isDirty()) {
            if (executeHandler != null)
                executeHandler.executeHandler();
        } else {
            // The rating text is applied first; the handler runs after that.
            ratingsTab.getRatingsPanel().getRateWidget().getTextArea().onApply(new CubeHandler() {

                @Override
                public void execute() {
                    if (executeHandler != null)
                        executeHandler.executeHandler();
                }
            });
        }
    }

    private void checkCommentsEditorTab(final CubeHandler executeHandler) {
        // A dirty comments editor is applied first, then the rating check follows.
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

	private void checkEditorsDirtyState(final CubeHandler executeHandler)
	{
		// Order of the chain: feeds editor, comments tab editor, rating editor, then the handler.
		// Each step waits for the previous apply.
		if (feedsPanel != null && feedsPanel.isEditorDirty())
		{
			feedsPanel.getEditor().onApply(new CubeHandler()
			{
				@Override
				public void execute()
				{
					checkCommentsEditorTab(executeHandler);
				}
			});
		}
		else
			checkCommentsEditorTab(executeHandler);
	}
	
	private void executeDirtyCheckInternal(final boolean lock, final RecordCloseExecuteHandler executeHandler)
	{

		// Runs after the filing check: it asks for the dirty state (cached state allowed) and
		// decides between the save question and the lock change.
		MainEntryPoint.showPleaseWait(0);

		// Shift to server check of dirty flag
		executeServerDirtyCheck(new AsyncRecordCallback<Boolean>(this)
		{
			@Override
			public void onSuccessed(Boolean result)
			{
				// A null result only hides the overlay.
				if (result != null)
				{
					boolean proceedNext = true;

					// Unsaved data on the server, or client-side dirt while the cover mask exists,
					// leads to the save question instead of the lock change.
					if (result || ((coverTab != null) && (coverTab.getMaskRenderer() != null) && getClientSideDirtyState()))
					{
						MainEntryPoint.hidePleaseWait();
						showsaveQuestionDialog(lock, executeHandler);
						proceedNext = false;
					}

					if (proceedNext)
					{
						// Example: requesting an unlock (false) while showFolderLocked is true
						// calls makeLockCallback. If the record already shows the requested state,
						// only the handler runs.
						if (getRecordObject() != null && !(getRecordObject().isShowFolderLocked() == lock))
						{
							makeLockCallback(lock, executeHandler);
						}
						else if (executeHandler != null)
						{// in this case we don't alter lock state (was lock state from before!)
							MainEntryPoint.hidePleaseWait();
							executeHandler.executeHandler();
						}
					}
				}
				else
					MainEntryPoint.hidePleaseWait();

			}
		}, false);
	}

	public void makeLockCallback(final boolean lock, final RecordCloseExecuteHandler executeHandler)
	{
		// Sends the lock change for this record and the selected node to the server. The reply's
		// scripting action decides whether the record is refreshed or the lock is requested again.
		MainEntryPoint.showPleaseWait(0);
		AsyncRecordCallback callback = new AsyncRecordCallback<RecordView>(this)
		{
			@Override
			public void onSuccessed(RecordView result)
			{
				// With a reply, scripting runs first. Its continuation refreshes the record, and
				// its alternative calls this method again with the same arguments.
				if (result != null)
					CustomRibbonActionHandler.executeOperationWithScriptingHandling((result.getScriptAction() != null ? result.getScriptAction().getScriptingActionView() : null), getRecordRibbon(), CubeTab.getCubeTab(getTabSessionName()),
							(recordRibbignHelper) -> refreshRecordAfterLockStateChanged(result, false, executeHandler),
							(recordRibbignHelper) -> makeLockCallback(lock, executeHandler));
				else
					refreshRecordAfterLockStateChanged(result, false, executeHandler);
			}
		};
		if (getRecordObject() != null)
		{
			// Without a handler the record shows the requested state. With one (for example a
			// close), the locked display is forced off and doClose follows the handler.
			if (executeHandler == null)
				getRecordObject().setShowFolderLocked(lock);
			else
				getRecordObject().setShowFolderLocked(false);

			if (executeHandler != null)
				getRecordObject().setDoClose(executeHandler.isCloseHandler());

			// A null record object skips the request, and the overlay shown above stays.
			RecordActionsHelper.getService().lockRecord(getRecordObject(), MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), getSelectedRecordNode(), callback);
		}

	}

	private void refreshRecordAfterLockStateChanged(RecordView result, boolean refreshTree, ExecuteHandler handler)
	{
		// Applies a changed lock state to the view: state, optionally a new tree, cover tab,
		// reselection of the displayed node and the ribbon lock display.
		boolean needHidePleaseWait = true;
		if (result != null)
		{
			this.view = result;
			setRecordDisplay(view.getRecordDisplay());
			setShowFolderLocked(view.getRecordObject().isShowFolderLocked());
			// The record state is only replaced once a ribbon exists.
			if (getRecordRibbon() != null)
			{
				setRecordState(view.getRecordState());
			}
			// Only a rollback rebuilds the tree and puts it into the split panel.
			if (refreshTree)
			{
				fillTree(view.getTreeContainer());
				hsp.setLeftWidget(getRecordTreeRoot());
			}
			if (view.getControlsTransferObject() != null)
			{
				coverTab.refresh(view.getControlsTransferObject());
			}
			// The displayed node is looked up by id or previous key in the current tree.
			final BasicTreeItem foundTreeItem = searchNodeInTree(displayedNode, getRecordTree());
			clearSearchByPreviousKeyCache();

			TreeNode foundTreeNode = null;
			if (foundTreeItem != null) foundTreeNode = (TreeNode) foundTreeItem.getUserObject();

			// Rights may differ after a lock change, so all cached node objects are dropped.
			if (nodeInformationTransferObjects != null) nodeInformationTransferObjects.clear();

			// For a selected tab, the node is reselected, keeping the current subtab; the overlay
			// is then left to that selection. Without a node, the cover tab is selected.
			if (parentTab.isTabSelected())
			{
				if (foundTreeNode instanceof RecordNode)
				{
					getRecordTree().setTreeItemSelected((RecordNode) foundTreeNode, SubTabSelection.KEEP_SAME_SELECTION);
					needHidePleaseWait = false;

				}
				else if (getSubTabs().getWidgetCount() > 0)
				{
					selectCoverTab();
				}
			}
			else if (foundTreeNode instanceof RecordNode)
			{
				// For a tab in the background, only the node's transfer object is fetched again,
				// with its own overlay.
				fetchInformationTransferObjectForNode(foundTreeNode.getNodeId(), true, null);
			}

			recordRibbon.refreshLockState();

			// Other elements shown for this record get a full update.
			AdditionalElementsHelper.fireFullUpdate(view.getRecordId());

			GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject().getParentTabSession(), getFolderId());
		}

		if (needHidePleaseWait) MainEntryPoint.hidePleaseWait();

		// The follow-up handler always runs, even with a null view.
		if (handler != null) handler.executeHandler();

	}

	public void makeRolbackLockCallback(final boolean lock, final ExecuteHandler executeHandler)
	{
		MainEntryPoint.showPleaseWait(0);
		// The record is reloaded with its tree (refreshTree true) after the server rolls back the
		// changes.
		AsyncRecordCallback callback = new AsyncRecordCallback<RecordView>(this)
		{
			@Override
			public void onSuccessed(RecordView result)
			{
				refreshRecordAfterLockStateChanged(result, true, executeHandler);
			}
		};
		// Without a handler the requested lock state is shown; with one, the locked display is
		// forced off.
		if (executeHandler == null)
		{
			getRecordObject().setShowFolderLocked(lock);
		}
		else
		{
			getRecordObject().setShowFolderLocked(false);
		}

		RecordActionsHelper.getService().rollbackLockRecord(getRecordObject(), MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callback);

	}

	/**
	 * Registrate a custom close handler
	 */
	public void registrateTabCloseListener()
	{
		// The tab must already be registered under tabSessionName, otherwise getCubeTab finds none
		// and the lookup fails.
		final CubeTab cubeTab = CubeTab.getCubeTab(tabSessionName);
		cubeTab.getTabWidget().setExecuteCloseHandler(new RecordComponentTabWidgetCloseListener(cubeTab.getTabWidget(), this));
	}

	/**
	 * Performs check on client side to determine whether dirty flag should be set
	 * 
	 * @return true if one of the sub components is dirty
	 */
	public boolean getClientSideDirtyState()
	{
		// The checks short-circuit in this order, so the notification panel stores its values only
		// when the cover mask and security object are clean.
		return isCoverTabMaskDirty() || isSecurityObjectDirty() || isNotifiactionTabDirty() || isEditorDirty() || isExternalTabDirty() || isDashboardDirty();
	}

	private boolean isDashboardDirty()
	{
		// True only with a view that has a dashboard and a dirty dashboard tab.
		return hasView() && view.hasDashboard() && dashboardTab.isDirty();
	}

	private boolean hasView()
	{
		return view != null;
	}

	private boolean isExternalTabDirty()
	{
		// Only the outer record tab's external configuration tabs are checked; a component without
		// an outer tab never reports them dirty.
		if(parentTab != null && parentTab.getParentTab() != null)
		{
			for (ExternalConfigurationTab externalTab : parentTab.getParentTab().getTabPanel().getExternalConfigurationTabs())
			{
				if (externalTab != null && externalTab.isDirty()) return true;
			}
		}
		return false;
	}

	private boolean isSecurityObjectDirty()
	{
		return view != null && view.getSecurityObject() != null && view.getSecurityObject().isDirty();
	}

	private boolean isCoverTabMaskDirty()
	{
		// Without a mask renderer the cover tab counts as clean.
		return coverTab.getMaskRenderer() != null && coverTab.getMaskRenderer().isDirty();
	}

	public boolean isEditorDirty()
	{
		// The feeds editor, the comments tab editor and the rating widget are each checked.
		if (feedsPanel != null && feedsPanel.isEditorDirty()) return true;

		if (getCommentsTab() != null && getCommentsTab().getFeedsPanel().isEditorDirty()) return true;

		return getRatingsPanel() != null && getRatingsPanel().getRateWidget() != null && getRatingsPanel().getRateWidget().isDirty();
	}

	public void onCloseRequested(final CubeHandler handler)
	{
		// With a dirty client state and a forced window close message, the close stops here and no
		// handler runs.
		if (getClientSideDirtyState() && ContentCleanUpController.forceWindowCloseConfirmMessage())
		{
			return;
		}
		// When server calls are skipped, the close proceeds at once without any check.
		if (ContentCleanUpController.isSeverCallsSkipped())
		{
			if (handler != null) handler.executeHandler();
		}
		else
		{
			// The work stack dirty check runs first, then pending editor input is applied, then
			// the close flow starts.
			WorkstackController.getInstance().checkDirtyState(getParentTab(), true, () -> checkEditorsDirtyState(new ExecuteHandler()
			{
				@Override
				public void execute()
				{

					final RecordCloseExecuteHandler executeHandler = new RecordCloseExecuteHandler()
					{
						@Override
						public void execute()
						{
							handler.executeHandler();
						}
					};
					// Marks the wrapper as a close, which makeLockCallback turns into the doClose
					// flag.
					executeHandler.setIsCloseHandler(true);

					// A record locked by this state, or shown in parallel mode, goes through
					// lockRecord. Any other goes through the filing and server dirty checks
					// without changing the lock.
					if (RecordComponent.this != null && (RecordComponent.this.recordState != null && RecordComponent.this.recordState.isLocked() || getView() != null && getView().isParallelMode()))
					{
						MainEntryPoint.showPleaseWait(0);
						boolean lock = false;
						if (recordState != null)
						{
							// lock is the inverse of the current state, so a locked record is
							// unlocked on close.
							lock = !recordState.isLocked();
						}
						RecordComponent.this.lockRecord(lock, executeHandler);
					}
					else
					{
						RecordCloseExecuteHandler handler = new RecordCloseExecuteHandler()
						{
							@Override
							public void execute()
							{
								executeDirtyCheckInternal(false, executeHandler);
							}
						};
						handler.setIsCloseHandler(true);
						// The filing check runs before the server dirty check; the requested lock
						// value is false.
						executeFilingDirtyCheck(handler);
					}
				}
			}));
		}
	}

	private void renameNode(RecordNode node)
	{
		RecordTree tree = getRecordTree();
		// Starts inline renaming in the tree; the server call follows in renameAction once the
		// user commits.
		tree.startRenameItem(tree.searchTreeItem(node.getNodeId()));
	}

	/**
	 * secure saving
	 */
	private void saveRecord()
	{
		// Saving is offered for an isSedna session, a locked record or parallel mode; otherwise
		// the action does nothing.
		if (MainEntryPoint.isSedna(getTabSessionName()) || getRecordState().isLocked() || view.isParallelMode())
		{
			// The callback receives a lambda that calls this method again.
			saveRecord(new SaveRecordCallback(this, x -> saveRecord()));
		}
	}

	/**
	 * Callback orientated saving
	 * 
	 * @param callback
	 */
	private void saveRecord(final AsyncRecordCallback<RecordView> callback)
	{
		// The overlay covers the editor apply step as well as the save request.
		MainEntryPoint.showPleaseWait(0);
		checkEditorsDirtyState(new CubeHandler()
		{
			@Override
			public void execute()
			{
				saveRecordImpl(callback);
			}
		});

	}

	private void saveRecordImpl(AsyncRecordCallback<RecordView> callback)
	{
		// External configuration tabs are saved first, even when no cover mask exists and the
		// record itself is not sent.
		saveExternalConfigurationTabs();

		// Without a mask renderer nothing is sent, and the overlay shown in saveRecord stays.
		if (coverTab != null && coverTab.getMaskRenderer() != null)
		{
			// store must run before getSubmitValueMap, so the submitted map holds the current
			// input.
			coverTab.getMaskRenderer().store();

			final RecordSaveObject object = new RecordSaveObject();
			object.setFolderId(getFolderId());
			object.setControls(coverTab.getMaskRenderer().getSubmitValueMap());
			// The view's security object goes with the save, including rights changed through the
			// folder rights dialog.
			object.setSecurityObject(view.getSecurityObject());
			object.setSubSessionName(MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()));
			object.setTabSessionName(getTabSessionName());

			// Parent references let the server place a new record into the outer record, process
			// or task.
			object.setParentArchiveRecordNode(getParentArchiveRecordNode());
			object.setParentArchivePiId(getParentArchivePiId());
			object.setParentArchivePiTabSession(getParentArchivePiTabSession());
			object.setParentArchiveTaskId(getParentArchiveTaskId());
			object.setParentArchiveTaskTabSession(getParentArchiveTaskTabSession());

			if (notificationTab != null && notificationTab.getDisplayPanel() != null)
			{
				NotificationModificiationPropertyPanel propertyPanel = notificationTab.getDisplayPanel().getPropertyPanel();
				if (propertyPanel != null)
				{
					propertyPanel.storeValueChange();
					// A notification subscription is sent only when the property panel is dirty.
					if (propertyPanel.isDirty())
					{
						object.setNotificationSubscription(propertyPanel.getNotificationSubscription(true));
					}
				}
			}

			// Cached node objects are cleared before the save, since rights may change with it.
			if (nodeInformationTransferObjects != null) nodeInformationTransferObjects.clear();

			// The dashboard is saved separately, before the record request is sent.
			saveDashboardIfPresent();

			RecordActionsHelper.getService().saveRecord(object, callback);
		}
	}

	private void saveDashboardIfPresent()
	{
		// Saved only when the view has a dashboard and the dashboard actions allow it.
		if (view.hasDashboard() && dashboardTab.getActions().canSaveDashboard())
		{
			dashboardTab.saveCurrentDefinition();
		}
	}

	/**
	 * Saves all the values of the external configuration tabs
	 */
	private void saveExternalConfigurationTabs()
	{
		if(parentTab != null && parentTab.getParentTab() != null)
		{
			// Only the outer record tab's panel holds external configuration tabs.
			ExternalConfigurationTab.saveExternalConfigurationTabs(parentTab.getParentTab().getTabPanel());
		}
	}

	/**
	 * get the displayed tree
	 * 
	 * @return RecordTree
	 */
	public RecordTree getRecordTree()
	{
		// Null until the first view is built, and again after clear or destroy.
		if (recordTreeRoot != null)
			return recordTreeRoot.getTree();

		return null;
	}

	public RecordTreeRoot getRecordTreeRoot()
	{
		return recordTreeRoot;
	}

	/**
	 * set the record tree
	 * 
	 * @param recordTree RecordTree
	 */
	public void setRecordTree(RecordTreeRoot recordTree)
	{
		this.recordTreeRoot = recordTree;
	}

	/**
	 * get the displayed ribbon
	 * 
	 * @return RecordRibbon
	 */
	public RecordRibbon getRecordRibbon()
	{
		return recordRibbon;
	}

	/**
	 * check if the folder is locked
	 * 
	 * @return if the folder is locked
	 */
	public boolean isShowFolderLocked()
	{
		return showFolderLocked;
	}

	/**
	 * Set if the folder is locked
	 * 
	 * @param showFolderLocked if Folder is locked
	 */
	public void setShowFolderLocked(boolean showFolderLocked)
	{
		this.showFolderLocked = showFolderLocked;
	}

	/**
	 * is the key changed?
	 */
	public boolean isKeyChange()
	{
		return isKeyChange;
	}

	/**
	 * set if the key has been changed
	 */
	public void setKeyChange(boolean isKeyChange)
	{
		this.isKeyChange = isKeyChange;
	}

	/**
	 * get if the empty folders are hidden
	 * 
	 * @return if empty is hidden
	 */
	public boolean isHideEmpty()
	{
		return hideEmpty;
	}

	/**
	 * Set if the empty are is hidden
	 * 
	 * @param hideEmpty if empty is hidden
	 */
	public void setHideEmpty(boolean hideEmpty)
	{
		this.hideEmpty = hideEmpty;
	}

	/**
	 * get the name of the tab session data.
	 */
	public String getTabSessionName()
	{
		return tabSessionName;
	}

	public String getSubSessionName()
	{
		return subSessionName;
	}

	/**
	 * set the name of the tab session data
	 * 
	 * @param tabSessionName the name of the tab session data
	 */
	public void setTabSessionName(String tabSessionName)
	{
		this.tabSessionName = tabSessionName;
	}

	public void setSubSessionName(String sessionName)
	{
		this.subSessionName = sessionName;
	}

	/**
	 * get the folder ID of the record
	 * 
	 * @return String
	 */
	public String getFolderId()
	{
		return folderId;
	}

	/**
	 * set the folder ID of the record
	 * 
	 * @param folderId String
	 */
	public void setFolderId(String folderId)
	{
		this.folderId = folderId;
	}

	/**
	 * get the record as an RecordObject
	 * 
	 * @return the record as a RecordObject
	 */
	public RecordObject getRecordObject()
	{
		return recordObject;
	}

	/**
	 * set the record as a RecordObject
	 * 
	 * @param obReccord the record as a RecordObject
	 */
	public void setRecordObject(RecordObject obReccord)
	{
		this.recordObject = obReccord;
	}

	/**
	 * Get a Reference of the DisplayPanel
	 * 
	 * @return
	 */
	public RecordDisplay getRecordDisplay()
	{
		return recordDisplay;
	}

	/**
	 * Set a Reference of the DisplayPanel
	 * 
	 * @param display
	 */
	public void setRecordDisplay(RecordDisplay display)
	{
		// A null display is ignored, so the last known display stays.
		if (display != null) this.recordDisplay = display;
	}

	/**
	 * Return the Tab Panel containing the RecordDisplay
	 * 
	 * @return TabPanel
	 */
	public CubeTabPanel getSubTabs()
	{
		return subTabs;
	}

	/**
	 * Set the Tab Panel containing the RecordDisplay
	 * @param tabPanel
	 */
	public void setSubTabs(CubeTabPanel tabPanel)
	{
		this.subTabs = tabPanel;
	}

	/**
	 * @return if component is dirty
	 */
	public boolean isDirty()
	{
		return dirty;
	}

	/**
	 * Set the dirty flag of component
	 * @param dirty
	 */
	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * Returns true if cover mask is in dirty state
	 * @return
	 */
	public boolean isMaskDirty()
	{
		return maskDirty;
	}

	/**
	 * Set true if mask is dirty
	 * @param maskDirty
	 */
	public void setMaskDirty(boolean maskDirty)
	{
		this.maskDirty = maskDirty;
	}

	/**
	 * Gets the Node ID of the displayed Node
	 * @return
	 */
	public String getDisplayedNodeId()
	{
		return displayedNode;
	}

	/**
	 * Returns the Popup Menu of the TreeNodes
	 * @return
	 */
	public RecordContextMenu getRecordMenu()
	{
		return recordMenu;
	}

	/**
	 * Set the Popup Menu of the TreeNodes
	 * @param recordMenu 
	 */
	public void setRecordMenu(RecordContextMenu recordMenu)
	{
		this.recordMenu = recordMenu;
	}

	/**
	 * show the folder rights dialog
	 */
	private void showFolderRights()
	{
		if (getFolderId() != null)
		{
			int dialog = 2;

			// Without a lock and outside parallel mode, the dialog is created from the folder id.
			// Otherwise the view's security object, which saveRecordImpl sends with the record, is
			// handed to the dialog.
			if (!getRecordState().isLocked() && !(view.isParallelMode()))
				RightsDialog.createDialog(getFolderId(), dialog, 2, false, "opendnotformrecordcomponent");
			else
				new RightsDialog(0, "opendnotformrecordcomponent").setSecurityObject(view.getSecurityObject());
		}
	}

	/**
	 * show the node rights dialog
	 * @param node
	 */
	private void showNodeRights(final RecordNode node)
	{
		if (getFolderId() != null && node != null)
		{
			// The node's security object is fetched with object type 3 before any dialog opens.
			int objectType = 3;

			MainEntryPoint.showPleaseWait(0);

			AsyncRecordCallback callback = new AsyncRecordCallback<SecurityObject>(this)
			{
				@Override
				public void onSuccessed(SecurityObject result)
				{
					if (result != null)
					{
						RightsDialog dlg;
						// An editable dialog needs the lock and a node type other than 6, 9, 1, 2,
						// 4 and 8; all other cases open the dialog with mode 2.
						if (recordState.isLocked() && node.getNodeType() != 6 && node.getNodeType() != 9 && node.getNodeType() != 1 && node.getNodeType() != 2 && node.getNodeType() != 4 && node.getNodeType() != 8)
						{
							dlg = new RightsDialog(0, tabSessionName);
							// The selection is captured when the dialog opens, not when it
							// commits.
							final TreeItem selectedItem = getRecordTree().getSelectedItem();
							dlg.setRightsChangesCommittedHandler(new ExecuteHandler()
							{

								@Override
								public void execute()
								{
									// After committing, the cached objects of the selected item
									// and its whole subtree are dropped; without a selection only
									// this node's entry is removed.
									if (selectedItem != null)
										clearInformationTransferObjectRecursive(nodeInformationTransferObjects, selectedItem, null);
									else if (nodeInformationTransferObjects != null)
										nodeInformationTransferObjects.remove(node.getNodeId());

									// In parallel mode the node is selected again, keeping the
									// current subtab, so its rights are fetched anew.
									if (getView() != null && getView().isParallelMode())
									{
										getRecordTree().setTreeItemSelected(node, SubTabSelection.KEEP_SAME_SELECTION);
									}

								}
							});
						}
						else
							dlg = new RightsDialog(2, tabSessionName);
						dlg.setSecurityObject(result);
					}

					// The overlay is hidden even when no security object came back.
					MainEntryPoint.hidePleaseWait();
				}
			};

			RecordActionsHelper.getService().getSecurityObject(folderId, node.getNodeId(), objectType, tabSessionName, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), callback);
		}
	}

	private void showStandartNodeRights(final RecordNode node)
	{
		// Without a folder or node nothing happens and no overlay is shown.
		if (this.getFolderId() == null || node == null)
		{ /* Folder not selected => no rights */
			return;
		}
		final int objectType = 3;

		MainEntryPoint.showPleaseWait(0);
		AsyncRecordCallback<NodeSecurityObject> callback = new AsyncRecordCallback<NodeSecurityObject>(this)
		{
			@Override
			public void onSuccessed(NodeSecurityObject securityObject)
			{
				if (securityObject != null)
				{
					RightsDialog dialog;
					// Standard rights are editable only with the lock, no folder definition in the
					// security object, and the same node-type exclusions as showNodeRights.
					if (recordState.isLocked() && !securityObject.hasFolderDefinition() && node.getNodeType() != 6 && node.getNodeType() != 9
							&& node.getNodeType() != 1 && node.getNodeType() != 2 && node.getNodeType() != 4 && node.getNodeType() != 8)
					{
						dialog = new RightsDialog(0, tabSessionName);
						dialog.setRightsChangesCommittedHandler(new ExecuteHandler()
						{

							@Override
							public void execute()
							{
								if (nodeInformationTransferObjects == null)
								{
									return;
								}
								// After committing, all cached node objects are dropped, not just
								// this node's.
								nodeInformationTransferObjects.clear();
								// in parallel mode the row is redrawn by selecting the node again
								if (getView() != null && getView().isParallelMode())
								{
									getRecordTree().setTreeItemSelected(node, SubTabSelection.KEEP_SAME_SELECTION);
								}
							}
						});
					}
					else
					{
						dialog = new RightsDialog(2, tabSessionName);
					}
					dialog.setSecurityObject(securityObject);
				}
				MainEntryPoint.hidePleaseWait();
			}
		};

		RecordActionsHelper.getService().getNodeSecurityObject(folderId, "", objectType, tabSessionName,
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), callback);
	}

	private void updateToolbar(RecordView view)
	{
		// Nothing is updated without a view, a ribbon state or a ribbon.
		if (view == null || view.getRibbonState() == null || recordRibbon == null)
		{
			return;
		}

		recordRibbon.setRibbonState(view.getRibbonState());
		// set the state of all buttons
		// in the toolbar
		recordRibbon.refresh();
		// Unlike updateRibbonCustomIconsOnly, this also refreshes the lock display and the
		// hide-empty toggle.
		recordRibbon.refreshLockState();
		recordRibbon.updateShowHideEmptyNodes();
	}

	public void updateRibbonCustomIconsOnly(RecordView view)
	{
		if (view == null || view.getRibbonState() == null || recordRibbon == null)
		{
			return;
		}
		// Only the ribbon state and button states are refreshed.
		recordRibbon.setRibbonState(view.getRibbonState());
		// set the state of all buttons
		// in the toolbar
		recordRibbon.refresh();
	}

	public void setAuditTrail(AuditTrail auditTrail)
	{
		this.auditTrail = auditTrail;
	}

	public AuditTrail getAuditTrail()
	{
		return this.auditTrail;
	}

	/**
	 * @param linksList the linksList to set
	 */
	public void setLinksList(LinksListTab linksList)
	{
		this.linksList = linksList;
	}

	/**
	 * @return the linksList
	 */
	public LinksListTab getLinksList()
	{
		return this.linksList;
	}

	public void setReferencesList(LinksListTab referencesList)
	{
		this.referencesList = referencesList;
	}

	public LinksListTab getReferencesList()
	{
		return this.referencesList;
	}

	public NotificationDocumentDisplayTab getNotificationTab()
	{
		return this.notificationTab;
	}

	public void setNotificationTab(NotificationDocumentDisplayTab notificationTab)
	{
		this.notificationTab = notificationTab;
	}

	public void setDashboardTab(DashboardTab<RecordDashboardTabContext> dashboardTab)
	{
		this.dashboardTab = dashboardTab;
	}

	public void selectRelationShip(final String nodeId, List<Relationship> relationShip)
	{
		// The server returns a tree that contains the node and the requested relationships.
		// Nothing happens for a null container.
		RecordActionsHelper.getService().getTreeContainerForRelationShip("", MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
				getTabSessionName(), nodeId, relationShip, new AsyncRecordCallback<TreeContainer>(this)
				{
					@Override
					public void onSuccessed(TreeContainer treeContainer)
					{
						if (treeContainer != null)
						{
							if (parentTab != null)
							{
								parentTab.select();
							}

							// Missing related elements are reported before the tree is updated and
							// the node opened.
							RecordComponent.this.checkPreselectedElementExistance(nodeId, relationShip, treeContainer);

							getRecordTree().incrementalUpdate(treeContainer);
							// The node is opened after the incremental update has added it to the
							// tree.
							getRecordTree().openAndActivateNode(nodeId);
						}
					}
				});
	}

	private void checkPreselectedElementExistance(String nodeId, List<Relationship> relationShip, TreeContainer treeContainer)
	{
		// step 1, get the RecordNode for nodeId
		TreeNode treeNode = getTreeNodeFromTreeContainer(nodeId, treeContainer);

		// step 2, collect the relationships that have no type
		if (treeNode instanceof RecordNode)
		{
			RecordNode recordNode = (RecordNode) treeNode;
			List<Relationship> relationShipWithoutType = new ArrayList<Relationship>();
			// Reads the node's own preselected relationships, not the list passed in.
			for (Relationship relationship : recordNode.getPreSelectedRelationships())
			{
				// Only relationships marked for a missing-relation dialog and without a type are
				// collected.
				if (relationship.isShowDialogForMissingRelation() && (relationship.getType() == null || relationship.getType().isEmpty()))
				{
					relationShipWithoutType.add(relationship);
				}
			}
			if (!relationShipWithoutType.isEmpty())
			{
				ReferenceObjectOpener.showDialog(relationShipWithoutType);
			}
		}
		else
		{
			// When the node itself is not in the container, one generic dialog is shown if any
			// requested relationship asks for it.
			boolean showMessage = false;
			for (Relationship relationship : relationShip)
			{
				if (relationship.isShowDialogForMissingRelation())
				{
					showMessage = true;
				}
			}
			if (showMessage)
			{
				ReferenceObjectOpener.showDialog(null);
			}
		}
	}

	private TreeNode getTreeNodeFromTreeContainer(String nodeId, TreeContainer treeContainer)
	{
		return getTreeNode(nodeId, treeContainer.getTreeNodes());
	}

	private TreeNode getTreeNode(String nodeId, List<TreeNode> nodes)
	{
		// A null or empty id finds nothing.
		if (nodeId == null || nodeId.isEmpty())
		{
			return null;
		}
		// Depth first: a node is compared before its children, and the first match wins.
		for (TreeNode node : nodes)
		{
			if (node.getNodeId().equals(nodeId))
			{
				return node;
			}
			if (node.hasChild())
			{
				TreeNode treeNod = getTreeNode(nodeId, node.getChildNodes());
				if (treeNod != null)
				{
					return treeNod;
				}
			}
		}
		return null;
	}

	/*
	 * Opens the url in a new window; urls that are not http or https get a
	 * file prefix
	 */
	public static boolean openUrlFromUrlList(String url)
	{
		String resultingUrl = url;
		if (!(resultingUrl.startsWith("http://") || resultingUrl.startsWith("https://")))
		{
			String prefix = "file://";
			String prefixAlternate = "file:///";
			if (resultingUrl.startsWith(prefixAlternate))
			{
				resultingUrl = resultingUrl.replace(prefixAlternate, "");
			}
			else if (resultingUrl.startsWith(prefix))
			{
				resultingUrl = resultingUrl.replace(prefix, "");
			}

			// Three slashes are used unless BrowserHelper.isIE is true.
			String usePrefix = prefixAlternate;
			if (BrowserHelper.isIE())
			{
				// IE uses 2 slashes
				usePrefix = prefix;
			}

			resultingUrl = usePrefix + resultingUrl;
		}
		// The window opens without location bar, menu or toolbar, with scrollbars and resizing
		// allowed.
		CubeDOM.openWindowAndFocus(resultingUrl, "_blank", "scrollbars=yes,status=yes,location=no,menubar=no,toolbar=no,resizable=yes");

		// Always returns false.
		return false;
	}

	/**
	 * @return the view displayed in the recordComponent (when parallel mode, RecordCompoent is not the child of the RecordTab but represents the parallelPanel for the Grid.
	 */
	public RecordView getView()
	{
		return view;
	}

	public void setView(RecordView view)
	{
		this.view = view;
	}

	public void clear()
	{
		// Drops the displayed node, the tree and all cached node objects, and hides the internal
		// subtabs; refreshFolder calls this before building the new view.
		displayedNode = null;
		recordTreeRoot = null;
		if (this.nodeInformationTransferObjects != null)
		{
			this.nodeInformationTransferObjects.clear();
		}
		this.informationTransferObjectForSelectedNode = null;
		hideGridTabs();

	}

	public void onTabClear()
	{
		// Only the feeds panel and the comments tab are cleared; the tree and subtabs stay.
		if (this.feedsPanel != null)
		{
			this.feedsPanel.clear();
		}
		if (commentTab != null)
		{
			commentTab.clear();
		}

	}

	public void onLeftColumnAction(ColumnObject columnObject, int elementId, String elementNodeId)
	{
		// The element id goes in as the tab widget id and the node id as the rename type.
		renameAttribute(columnObject.getTitle(), elementId, elementNodeId);
	}

	/* move */
	public void moveNode(final TreeNode nodeToDrop, final RecordNode nodeDropOn)
	{

		// Moves a node on the server. On success, the tree item is moved under the target on the
		// client instead of reloading the tree.
		RecordActionsHelper.getService().moveNode(nodeToDrop, nodeDropOn,
				MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), new AsyncRecordCallback<Boolean>(this)
				{
					@Override
					public void onSuccessed(Boolean result)
					{
						// A false reply leaves the tree unchanged.
						if (result)
						{
							/*
							 * the node has been moved on the server --> do the move at client side
							 */
							final String nodeId = ((RecordNode) nodeToDrop).getNodeId();
							TreeItem child = getRecordTree().searchTreeItem(nodeId);

							if (child != null)
							{
								// refreshTreeNode and remove treeItem
								TreeItem parentTreeItem = child.getParentItem();
								// The old parent is regenerated from the server before the child
								// is detached.
								updateTreeNode(parentTreeItem, null);
								child.remove();
								// If the target is not in the tree, the child is removed but not
								// re-added.
								TreeItem target = getRecordTree().searchTreeItem(nodeDropOn.getNodeId());
								if (target != null)
								{
									// Cached objects of the moved subtree are dropped, since their
									// rights may depend on the new position.
									target.addItem(child);

									/* we need to reset active row */

									clearInformationTransferObjectRecursive(nodeInformationTransferObjects, child, null);
									// refresh the selected Node if it is in
									// the moved child tree
									if (getSelectedRecordNode() != null && nodeId.equals(getSelectedRecordNode().getNodeId()))
									{
										// A selected moved node is opened again, so its subtabs
										// match its new place.
										openNode(nodeId);
									}
								}
								if (view.isParallelMode())
								{
									/*
									 * the location of the record has changed, so the grid row is refreshed
									 */
									GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject().getParentTabSession(), getFolderId());

								}
							}
						}
					}
				});
	}

	public void refreshSelectedNode(String nodeId, final CubeHandler handler)
	{
		// Regenerates the node from the server and then reselects the selected node, keeping the
		// current subtab.
		final TreeItem parent = getRecordTree().searchTreeItem(nodeId);
		updateTreeNode(parent, new CubeHandler()
		{

			@Override
			public void execute()
			{
				// redraw the row in case of parallel mode
				getRecordTree().setTreeItemSelected(getSelectedRecordNode(), SubTabSelection.KEEP_SAME_SELECTION);

				if (handler != null)
				{
					handler.executeHandler();
				}
			}
		});
	}

	public void updateTreeNode(final TreeItem parent, final CubeHandler handler)
	{
		if (parent != null)
		{
			// The item's user object must be a RecordNode.
			RecordNode parentNode = (RecordNode) parent.getUserObject();
			String elementNodeId = parentNode.getNodeId();
			AsyncRecordCallback<RecordNode> callback = new AsyncRecordCallback<RecordNode>(this)
			{
				@Override
				public void onSuccessed(RecordNode result)
				{
					// The fresh node replaces the item's user object; the tree's text is not
					// touched here.
					parent.setUserObject(result);
					if (handler != null)
					{
						handler.executeHandler();
					}
				}

			};
			// Uses the stored session names directly.
			RecordActionsHelper.getService().regenerateNode(subSessionName, tabSessionName, elementNodeId, callback);
		}
	}

	/*
	 * Rights methods
	 */
	public boolean canShowElements(RecordNode recordNode)
	{
		// Like every hasNodeRight check, this allows when the node's transfer object is not
		// cached.
		return hasNodeRight(recordNode, "showNodeElements");
	}

	public boolean canDragThisNode(RecordNode recordNode)
	{
		// Dragging also needs the node to be finished loading.
		return hasNodeRight(recordNode, "moveNode") && !isNodeLoading(recordNode);
	}

	public boolean canDropANodeToThisNode(RecordNode recordNode)

	{
		return hasNodeRight(recordNode, "ID_FolderAddNode") && !isNodeLoading(recordNode);
	}

	public boolean canMoveAElementFromThisNode(RecordNode recordNode)
	{
		return hasNodeRight(recordNode, "moveNodeElement");
	}

	/*
	 * scripting method
	 */
	public void openNode(final String nodeId)
	{
		// A null or empty id is ignored.
		if (nodeId == null || "".equals(nodeId))
		{
			return;
		}
		/*
		 * step 1, search if the tree node exists in tree in client
		 */
		// if not, the server builds the tree down to the node and
		// the client is updated incrementally
		final TreeItem child = getRecordTree().searchTreeItem(nodeId);

		// A node already in the tree is opened at once. Otherwise the server builds the path down
		// to it and the tree is updated incrementally first.
		if (child != null)
		{
			/*
			 * activate node if it exists
			 */
			if (parentTab != null)
			{
				// The record's tab is brought to front before the node opens.
				parentTab.select();
			}
			getRecordTree().openAndActivateNode(nodeId);

		}
		else
		{
			RecordActionsHelper.getService().getTreeContainerForNode("", MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
					getTabSessionName(), nodeId, new AsyncRecordCallback<TreeContainer>(this)
					{
						@Override
						public void onSuccessed(TreeContainer treeContainer)
						{

							if (treeContainer != null)
							{
								if (parentTab != null)
								{
									parentTab.select();
								}
								getRecordTree().incrementalUpdate(treeContainer);
								getRecordTree().openAndActivateNode(nodeId);
							}
						}
					});
		}
	}

	public void openFilingTabFromScripting(final CustomTab customTab)
	{
		if (customTab != null)
		{
			// Everything acts on the node selected in the tree, which may be null.
			RecordNode selectedNode = getSelectedRecordNode();

			// Quick filing custom tabs are checked first, because the type checks below could also
			// match them.
			if (customTab instanceof CustomQuickFilingTab)
			{
				openQuickFilingDocumentInRecordFromScripting(selectedNode, customTab);
			}
			else if (customTab.getType() == 2)
			{
				// Type 2 opens document filing, type 3 or a process tab creates a process, and
				// type 6 files a record; any other type does nothing.
				archiveDocumentInRecord(selectedNode, customTab, false, false);
			}
			else if (customTab.getType() == 3 || customTab.isProcess())
			{
				createProcessInRecord(selectedNode, customTab);
			}
			else if (customTab.getType() == 6)
			{
				archiveRecordInRecord(selectedNode, customTab);
			}
		}
	}

	public void addDynamicDocumentList(final String dynamicDocumentListGuid, final RecordNode parentNode)
	{

		// The properties of the dynamic list arrive in a callback that receives this component
		// twice, the list guid and the parent node.
		RecordActionsHelper.getService().getDynamicDocumentListProperties(dynamicDocumentListGuid, parentNode.getNodeId(), getTabSessionName(),
				subSessionName, new AddDynamicDocumentListCallback(this, this, dynamicDocumentListGuid, parentNode));

	}

	public void addDynamicWorkflowList(final String dynamicWorkflowListGuid, final RecordNode parentNode)
	{

		RecordActionsHelper.getService().getDynamicWorkflowListProperties(dynamicWorkflowListGuid, parentNode.getNodeId(), getTabSessionName(),
				subSessionName, new AddDynamicWorkflowListCallback(this, this, parentNode));
	}

	private void showNodeSettings(final RecordNode node)
	{
		// Only local dynamic document or workflow nodes have settings; for other nodes nothing
		// happens.
		if (RecordNode.isLocalDynamicDocumentNode(node))
		{
			RecordActionsHelper.getService().getDynamicDocumentListProperties(node.getNodeId(), getTabSessionName(), subSessionName,
					new EditDynamicDocumentListCallback(this, this, node));
		}
		else if (RecordNode.isLocalDynamicWorkflowNode(node))
		{
			RecordActionsHelper.getService().getDynamicWorkflowListProperties(node.getNodeId(), getTabSessionName(), subSessionName,
					new EditDynamicWorkflowListCallback(this, this, node));
		}
	}

	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements()
	{
		// While the parent tab is selected and a node object is cached, node and record changes
		// are merged into a new map; otherwise only the record-level map is returned.
		if (this.informationTransferObjectForSelectedNode != null && this.getParentTab() != null && this.getParentTab().isTabSelected())
		{
			Map<String, ArrayList<ICubeRibbonElement>> rts = new HashMap<String, ArrayList<ICubeRibbonElement>>();
			rts.putAll(this.informationTransferObjectForSelectedNode.getModifiedRibbonElements());
			// Record-level entries are added last, so they replace node entries with the same key.
			if (modifiedRibbonElements != null)
			{
				rts.putAll(modifiedRibbonElements);
			}
			return rts;
		}
		else
		{
			return modifiedRibbonElements;
		}
	}

	public void setModifiedRibbonElements(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements)
	{
		this.modifiedRibbonElements = modifiedRibbonElements;
	}

	public NavigationTabInfo getNavigationTabInfo()
	{
		return tabinfo;
	}

	public WorkitemTab getWorkItemTab()
	{
		return workItemTab;
	}

	public void setDisplayingContextMenuAfterCallingInformationTransferObject()
	{
		this.displayContextMenuAfterCallingInformationTransferObject = true;
	}

	/* Removes the InformationTransferObjects of the item and all of its descendants; returns true if nodeIdToKeep is one of their node ids */
	public static boolean clearInformationTransferObjectRecursive(InformationTransferObjects nodeInformationTransferObjects, TreeItem nodeToOpen, String nodeIdToKeep)
	{
		boolean isIdFound = false;

		// Example: for an item A with children B and C, the entries for A, B and C are removed;
		// asking to keep C returns true, though C's entry is removed as well.
		if (nodeToOpen.getUserObject() instanceof TreeNode)
		{
			String nodeId = ((TreeNode) nodeToOpen.getUserObject()).getNodeId();
			if (nodeIdToKeep != null && nodeIdToKeep.equals(nodeId))
			{
				isIdFound = true;
			}
			nodeInformationTransferObjects.remove(nodeId);

		}

		int childCount = nodeToOpen.getChildCount();
		if (childCount > 0)
		{
			for (int i = 0; i < childCount; i++)
			{
				if (clearInformationTransferObjectRecursive(nodeInformationTransferObjects, nodeToOpen.getChild(i), nodeIdToKeep))
				{
					isIdFound = true;

				}
			}
		}

		return isIdFound;

	}

	public String getCurrentAction()
	{
		return currentAction;
	}

	/*
	 * The following static functions look up a record tab by its name and
	 * forward the call to its record component
	 */

	public static void deleteRecordDocumentReference(String documentId, String referenceType, String recordTabName)
	{
		// Each static helper looks up a tab by name and forwards to the record component of either
		// a RecordTab or a RecordComponentTab; any other tab or a missing component is ignored.
		if (recordTabName != null)
		{
			// The two arguments are passed on unchanged as the node id and document id of the
			// instance method.
			CubeTab tab = CubeTab.getCubeTab(recordTabName);
			if (tab instanceof RecordTab)
			{
				RecordTab recordTab = (RecordTab) tab;
				if (recordTab.getRecordComponent() != null)
				{
					recordTab.getRecordComponent().deleteDocumentReferences(documentId, referenceType);
				}
			}
			else if (tab instanceof RecordComponentTab)
			{
				RecordComponentTab recordComponentTab = (RecordComponentTab) tab;
				if (recordComponentTab.getRecordComponent() != null)
				{
					recordComponentTab.getRecordComponent().deleteDocumentReferences(documentId, referenceType);
				}
			}
		}

	}

	public static void renameAttribute(String titleString, int widgetId, String type, String recordTabName)
	{
		if (recordTabName != null)
		{
			CubeTab tab = CubeTab.getCubeTab(recordTabName);
			if (tab instanceof RecordTab)
			{
				RecordTab recordTab = (RecordTab) tab;
				if (recordTab.getRecordComponent() != null)
				{
					recordTab.getRecordComponent().renameAttribute(titleString, widgetId, type);
				}

			}
			else if (tab instanceof RecordComponentTab)
			{
				RecordComponentTab recordComponentTab = (RecordComponentTab) tab;
				if (recordComponentTab.getRecordComponent() != null)
				{
					recordComponentTab.getRecordComponent().renameAttribute(titleString, widgetId, type);
				}
			}
		}

	}

	public static void updateRecordAttribute(String attributeName, String docId, String recordTabName, int widgetId)
	{
		if (recordTabName != null)
		{
			CubeTab tab = CubeTab.getCubeTab(recordTabName);
			// Here RecordComponentTab is tested before RecordTab, the reverse of the two helpers
			// above.
			if (tab instanceof RecordComponentTab)
			{
				RecordComponentTab recordComponentTab = (RecordComponentTab) tab;
				if (recordComponentTab.getRecordComponent() != null)
				{
					recordComponentTab.getRecordComponent().updateAttribute(attributeName, docId, widgetId);
				}
			}
			else if (tab instanceof RecordTab)
			{
				RecordTab recordTab = (RecordTab) tab;
				if (recordTab.getRecordComponent() != null)
				{
					recordTab.getRecordComponent().updateAttribute(attributeName, docId, widgetId);
				}
			}
		}
	}

	public boolean canSendReferenz()
	{
		// Needs a loaded view, the send-document-link menu right, and a record that is not being
		// archived.
		return (view != null && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canSendDocumentLink() && archiveFolderClass == null);
	}

	public void deselectSelectedNode()
	{
		// Forgets the open and displayed node and hides the internal subtabs; the cover tab is
		// selected only when the view has cover controls.
		this.openNodeId = null;
		this.displayedNode = null;
		this.hideGridTabs();
		if (view.getControlsTransferObject() != null)
		{
			this.selectCoverTab();
		}
		// The ribbon gets state code 8, the same as after selectCoverTab and applyNodeDelete.
		this.getRecordRibbon().changeState(8);
	}

    public void fillTree(TreeContainer treeContainer) {
        RecordTreeRoot tempRecordTreeRoot = null;
        // A new root, tree and select handler are built on every call; the old tree is simply
        // replaced.
        RecordNodeSelectHandler recordNodeSelectHandler = new RecordNodeSelectHandler(this);
        // Clicking the root runs the node-based change check with no node and an empty
        // continuation.
        tempRecordTreeRoot = new RecordTreeRoot(this, event -> {
            recordNodeSelectHandler.checkNodeBasedChanges(null, new CubeHandler() {
                @Override
                public void execute() {

                }
            });
        }, getRecordObject().getName());
        // The handler must be set before init, so any selection made while filling the tree finds
        // it.
        tempRecordTreeRoot.getTree().setNodeSelectHandler(recordNodeSelectHandler);
        tempRecordTreeRoot.init(treeContainer);
        // From here, getRecordTree returns the new tree.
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

  public boolean isArchiving() {
    // A set folder class marks a component that is creating a new record.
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

  public boolean canShowAddNewDocButton() {
    // The add-document button needs the global right, a selected node that supports filing
    // environments, and not being an archiving component inside another tab.
    return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderAddDocument")
              && !(isArchiving() && getParentArchiveTab() != null) && getSelectedRecordNode() != null
	      && getSelectedRecordNode().isFilingEnvironmentSupported();
  }

  public boolean canShowImportDocButton() {
    // Same conditions as the add-document button, but the node must support quick filing.
    return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderAddDocument")
              && !(isArchiving() && getParentArchiveTab() != null) && getSelectedRecordNode() != null
	      && getSelectedRecordNode().isQuickFilingSupported();
  }

    public boolean canShowAddNewFolderButton() {
    return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderAddFolder")
              && !isArchiving();
  }

  public boolean canShowAddNewProcessButton() {
    // Old workflow: right, workflow connection and a filing environment with workflow. BPM: right,
    // server version check and BPM process types. Either one is enough.
    boolean addProcess = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights()
	      .hasRight("ID_FolderAddProcess") && MainEntryPoint.get().getCache().isWorkflowConnection()
	      && MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable();
    boolean addBPMProcess = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights()
	      .hasRight("ID_BPMAddProcessToFolder")
	      && MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_01OrHigher()
	      && MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM();
    return !(isArchiving() && getParentArchiveTab() != null) && (addProcess || addBPMProcess);
  }

	public void executeServerDirtyCheck(final AsyncRecordCallback<Boolean> callBack,final boolean force) {
		// Save and apply all editors in function of the last active tab panel
		checkEditorsDirtyState(new ExecuteHandler() {			
			@Override
			public void execute() {
				// A ready cached content state answers without a server call unless force is set;
				// editors are applied first in both cases.
				ContentCleanUpController.ContentState state = ContentCleanUpController.getContentState(getTabSessionName());				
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
  
  public boolean canDropFile(RecordNode recordNode) {
    // File drops are also blocked while a document import tab is open and for nodes that only
    // allow index filing.
    return canAddNewDoc(recordNode) && getImportDocumentTab() == null && !isFilingIndexOnly(recordNode);
  }

  public boolean canDropFolder(RecordNode recordNode) {
    // Folder drops ignore an open import tab.
    return canAddNewDoc(recordNode) && !isFilingIndexOnly(recordNode);
  }

  public void onFileDrop(FileList files) {
    // Files and folder are mutually exclusive: setting one clears the other.
    HTML5DragAndDropController.setDroppedFiles(files);
    HTML5DragAndDropController.setDroppedFolder(null);
    // Quick filing is used when the selected node's clipboard filing mode asks for it; a selected
    // node is required.
    archiveDocumentInRecord(getSelectedRecordNode(), null,
	      getSelectedRecordNode().getClipboardFilingMode() == CubeClipboardFilingMode.USE_QUICK_FILING, false);
  }

  public void onFolderDrop(DataTransferFolder folder) {
    HTML5DragAndDropController.setDroppedFolder(folder);
    HTML5DragAndDropController.setDroppedFiles(null);
    // Folder drops always use quick filing, with overlay handling turned off.
    archiveDocumentInRecord(getSelectedRecordNode(), null, true, true);
  }

  @Override
  public String getFeedEntriesElementId() {
    // Feed entries are keyed by the folder id, like the information object id.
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

  public void showCommentPanel() {
    // The feeds panel is set as first widget even when null; it is then hidden, as it is when no
    // position is set.
    mainSplitPanel.setFirstWidget(feedsPanel);
    if (feedsPanel == null || commentsPosition == null) {
      mainSplitPanel.hideFirstWidget();
    } else {
      setOrientation(commentsPosition);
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

  public void setImportDocumentTab(Filing filing) {
    this.filing = filing;
    // A new import tab remembers the selected node. Closing it (null) refreshes the node's subtabs
    // forced, unless a refresh is running.
    if (null != filing) {
      this.filing.setRecordNode(getSelectedRecordNode());
    } else {
      if (!isRefreshingFolder) {
	updateSubTabs(getSelectedRecordNode(), true, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
      }
    }
  }

  public void setImportTaskTab(TaskTab taskTab) {
    this.taskTab = taskTab;
    // Closing the task tab reselects without force, so the same displayed node is not reloaded.
    if (null != taskTab) {
      this.taskTab.setRecordComponent(this);
    } else {
      if (!isRefreshingFolder) {
	updateSubTabs(getSelectedRecordNode(), false, SubTabSelection.SELECT_DEFAULT_GRID_TAB);
      }
    }
  }

  public void setImportRecordTab(RecordComponentTab newRecordTab) {
    this.newRecordTab = newRecordTab;
    // The child record component is wired to this record: parent node, parent component, parent
    // tab and this record's ribbon as its parent ribbon.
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
    // Same pattern as setImportDocumentTab for the work item import tab.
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
    // Null until a record display has been set.
    if (getRecordDisplay() != null) {
      return getRecordDisplay().getInformationTransferObject();
    } else {
      return null;
    }
  }

  @Override
  public void destroy() {
    // Widgets and collections are released first; the fields are set to null afterwards. Async
    // callbacks check nodeInformationTransferObjects for null to detect this state.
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

  public RecordInformationObjectBasedListTab getPreviewBasedTab() {
    // Returns the first attached document-like tab with a visible header, in the order document,
    // dynamic document, all referenced; null if none.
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
    // Header and content are both made visible.
    tab.getTabWidget().setVisible(true);
    tab.setVisible(true);
    // Every call counts, since ArrayList.add always returns true.
    if (visibleInternTabs.add(tab)) {
      numVisibleRecordSubtabs++;
    }
  }

  public void hideSubtab(CubeTab tab) {
    tab.getTabWidget().setVisible(false);
    tab.setVisible(false);
    // The counter goes down on every call, whether or not the tab was counted.
    numVisibleRecordSubtabs--;
  }

  @Override
  public String getInformationObjectId() {
    return getFolderId();
  }

  public void selectCoverTab() {
    // Shows only the cover tab: the scroller is hidden, the open node is cleared, the tree
    // selection is removed and the tree gets focus.
    subTabs.forceHideCubeTabScroller(true);
    openNodeId = null;
    displayedNode = null;
    RecordTree tree = getRecordTree();
    if (tree != null) {
      tree.clearSelectedItems();
      recordTreeRoot.setFocus();
    }

    hideGridTabs();
    // The counter is reset to 1 for the single cover tab after hiding the internal tabs.
    numVisibleRecordSubtabs = 1;
    getRecordRibbon().changeState(8);
    getSubTabs().selectTab(coverTab);
    // Hides the overlay directly, which ends any waiting from a node selection.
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
	
	public void updateArchiveClass(final ArchiveFolderClass newArchiveFolderClass) {
		// The handler that actually switches the class: it creates a new folder of the chosen
		// class and rebuilds the view from the reply.
		RecordCloseExecuteHandler executeHandler = new RecordCloseExecuteHandler() {
            @Override
            public void execute() {
                MainEntryPoint.showPleaseWait(0);

                // 2. (chain) set new Archiveclass and create new folder (with new Archiveclass)
                archiveFolderClass = newArchiveFolderClass;

                // The same source object and archive type as the first creation are sent again.
                RecordActionsHelper.getService().createFolder(archiveFolderClass, sourceObject, archiveType, tabSessionName,
                        MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), (new AsyncRecordCallback<RecordView>(
                                RecordComponent.this) {
                            @Override
                            public void onSuccessed(RecordView view) {
                                MainEntryPoint.hidePleaseWait();
                                
                                // highlight the selected combobox element
                                getRecordRibbon().setSelectedRecordArchiveClass(archiveFolderClass);

                                if (view != null) {
                                    setRecordDisplay(view.getRecordDisplay());

                                    if (view.getRecordDisplay() != null) {
                                        setModifiedRibbonElements(view.getRecordDisplay().getInformationTransferObject()
                                                .getModifiedRibbonElements());
                                    }
                                    
                                    // The new record keeps the current record's choice of showing
                                    // its own ribbon.
                                    view.getRecordObject().setShowOwnRecordRibbon(RecordComponent.this.view.getRecordObject().isShowOwnRecordRibbon());
                                    
                                    setRecordObject(view.getRecordObject());

                                    // set new display
                                    setRecordDisplay(view.getRecordDisplay());

                                    setFolderId(recordObject.getId());
                                    setShowFolderLocked(recordObject.isShowFolderLocked());
                                    setKeyChange(recordObject.isKeyChange());

                                    // Hide-empty is forced off for the new display, as in the
                                    // creation constructor.
                                    RecordDisplay recordDisplay = view.getRecordDisplay();
                                    if (recordDisplay != null) {
                                        recordDisplay.setHideEmptyNodes(false);
                                    }

                                    RecordComponent.this.onSuccessed(view);
                                }
                            }
                        }));
            }
        };
		
		// Before switching, the dirty state is checked (cached state allowed). With changes the
		// user is asked; without changes a locked record is unlocked first, and then the switch
		// runs.
		executeServerDirtyCheck(new AsyncRecordCallback<Boolean>(this){

			@Override
			public void onSuccessed(Boolean result) {
				if (result != null) {
					boolean runClose = true;

					// Unsaved data on the server, or client-side dirt with an existing cover mask,
					// leads to the question.
					if (result.booleanValue()||
						(coverTab!=null && coverTab.getMaskRenderer() != null && getClientSideDirtyState())) {
						MainEntryPoint.hidePleaseWait();

						// 1. ask user
						showRecordArchiveClassChangeQuestion(executeHandler);

						runClose = false;
					}

					// if there are no (pending) changes -> go on
					if (runClose) {
						if (getRecordObject() != null && getRecordObject().isShowFolderLocked()) {
							// Unlocking with the switch handler runs the switch after the lock
							// change.
							RecordComponent.this.makeLockCallback(false, executeHandler);
						} else {
							if (executeHandler != null) {
								// unmask
								MainEntryPoint.hidePleaseWait();
								executeHandler.executeHandler();
							}
						}
					}
				} else {
					MainEntryPoint.hidePleaseWait();
				}
			}
		}, false);
	}
	
	private void showRecordArchiveClassChangeQuestion(final ExecuteHandler handler) {
		// Yes rolls back the changes and then switches the class; No keeps the record and puts the
		// ribbon's class selection back to the current class.
		ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(),
				Intl.getIntl().TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION()) {
            @Override
            public void onConfirm() {
                makeRolbackLockCallback(false, handler);
            }

            @Override
            public void onNo() {
                hide();
                
                // restore the selected combobox element
                getRecordRibbon().setSelectedRecordArchiveClass(archiveFolderClass);
            }
        };

		// Only Yes and No; there is no cancel.
		dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO);
		dialog.show();
	}
	
	public boolean isShowArchiveClassesList() {
		return showArchiveClassesList;
	}

	public void setShowArchiveClassesList(boolean showArchiveClassesList) {
		this.showArchiveClassesList = showArchiveClassesList;
	}

	private void addArchiveTabToDialog(final CubeTab tab) {
		// The modal dialog shows the quick filing tab instead of the subtabs.
		CubeTabModalDialog dialog = new CubeTabModalDialog(tab);
		
		// show dialog
		dialog.setCaption(Intl.getIntl().TXT_ARCHIVE());
		dialog.show();					
	}
	
	/**
	 * triggers a scripting action 
	 * 
	 * @param scriptingAction  scripting action that should be executed or <code>null</code>
	 * 
	 * @return - view object of ScriptingAction which was handle by the method 
	 */
	private ScriptingActionView maybeExecuteScriptingAction(ScriptingActionObject scriptingAction) {
		ScriptingActionView scriptingActionView = null;
		// Runs the scripting action when present and returns its view, so callers can check
		// isStopFurtherAction; null means there was none.
		if (scriptingAction != null) {
			scriptingActionView = scriptingAction.getScriptingActionView();
			if (scriptingActionView != null) {
				CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
			}
		}
		
		// return null or processed scripting action object
		return scriptingActionView;
	}
	
	private void applyNodeDelete(TreeNode treeNode) {
		RecordTree recordTree = getRecordTree(); 
		// Removes the node from the client tree only; the server call happened before.
		recordTree.deleteNode(treeNode.getNodeId());
		setDirty(true);
		
		hideGridTabs();
		// The cover tab is selected only when the view has cover controls.
		if (view.getControlsTransferObject() != null) {
			selectCoverTab();
		}	
		
		getRecordRibbon().changeState(8);
	}
	
    public int updateFeedEntries(IFeedEntries feedEntries) {
	    // Without a feeds panel no entries are taken, and 0 is returned.
	    if (feedsPanel != null) return feedsPanel.updateFeedEntries(feedEntries);
	    return 0;        
    }

	/**
	 * This method is executed after an archiving process.
	 * First it replaces the {@link RecordNode} in the {@link RecordTree} with the
	 * passed {@link RecordNode}.
	 * Second if the flag <code>refreshGrid</code> is <code>true</code>
	 * the grid is refreshed with {@link #refreshGridOnDocumentArchive(RecordNode, boolean)}
	 * 
	 * 
	 * @param docNode - archived {@link RecordNode}
	 * @param refreshGrid - if <code>true</code> the grid is refreshed with {@link #refreshGridOnDocumentArchive(RecordNode, boolean)}.
	 * @param selectTab - if <code>true</code> the {@link RecordListCubeTab} of the folder is shown in front.
	 */
	public void updateRecordComponentOnDocumentArchive(final RecordNode docNode,
	        final boolean refreshGrid,
	        final boolean selectTab) {
        // The archived node replaces the tree item's user object when found; the grid is refreshed
        // only on request.
        if (docNode != null) {

            final RecordTree recordTree = getRecordTree();
            BasicTreeItem treeItem = recordTree.searchTreeItem(docNode.getNodeId());
            if (treeItem != null) {
                treeItem.setUserObject(docNode);
            }
            
            if (refreshGrid) {
                refreshGridOnDocumentArchive(docNode, selectTab);
            }
        }
    }
	
	/**
	 * refreshes the first visible document list grid based on a document that was archived
	 * 
	 * @param docNode - archived {@link RecordNode} 
	 * @param selectTab - if <code>true</code> the refreshed tab is selected
	 */
	private void refreshGridOnDocumentArchive(final RecordNode docNode, final boolean selectTab) {
	    // The first visible list tab is used, in the order document, all referenced, dynamic
	    // document; with none visible nothing is refreshed.
	    RecordListCubeTab listTab = null;
	    if (getDocTab() != null && getDocTab().getTabWidget().isVisible()) {
            listTab = getDocTab();
        } else if ((getDynAllReferencedDocListTab() != null && getDynAllReferencedDocListTab().getTabWidget().isVisible())) {
            listTab = getDynAllReferencedDocListTab();
        } else if ((getDynDocListTab() != null && getDynDocListTab().getTabWidget().isVisible())) {
            listTab = getDynDocListTab();
        }
	    
	    if (listTab != null) {
	        if (selectTab) {
	            // Selecting goes through updateTabSelection so the scroller state follows.
	            updateTabSelection(listTab);
            }
	        listTab.refreshGrid(docNode);
	    }
    }

    public DashboardTab<RecordDashboardTabContext> getDashboardTab() {
		return dashboardTab;
	}
	
	public void importFiles(FileList files){
		// Stored files lead to the same quick filing path as the "quickFiling" command.
		if (files!=null && files.getLength() > 0){
			HTML5DragAndDropController.setDroppedFiles(files);
			this.execute("quickFiling");
		}
	}
	
	public CubeFloatingElementsManager getFloatingElementsManager() {
		// The shared manager is fetched once and then reused.
		if (floatingElementsManager == null) {
			floatingElementsManager = CubeFloatingElementsManager.get();
		}
		return floatingElementsManager;
	}

    public void onNotPossibleFolderDrop() {
        ExceptionDialog.showError(Intl.getIntl().ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE());
    }
    
    public boolean hasDashboard() {
		// A view with a dashboard is not enough; the dashboard tab must also be set.
		return hasView() && getView().hasDashboard() && getDashboardTab() != null;
	};
	
    /**
     * Drop target for the static item lists: it reports which drag types the selected node accepts
     * and turns a drop into add, move or URL calls.
     */
    private class RecordDropListener implements DropListener, IDropFileListener {

        @Override
        public int[] getPossibleDragElements() {
            // Nothing is accepted without a selected node.
            RecordNode selectedRecordNode = getSelectedRecordNode();
            if (selectedRecordNode != null) {
                List<Integer> possibleDragElements = new ArrayList<>();
                boolean isOnlyFilingIndex = isFilingIndexOnly(selectedRecordNode);
                // Each accepted code depends on one check: 2 on canAddDoc without index-only
                // filing, 3 on canAddFolder, 4 and 30 on canAddProcess, 38 on canCreateUrl.
                if (canAddDoc(selectedRecordNode) && !isOnlyFilingIndex) {
                    possibleDragElements.add(Integer.valueOf(2));
                }

                if (canAddFolder(selectedRecordNode)) {
                    possibleDragElements.add(Integer.valueOf(3));
                }

                if (canAddProcess(selectedRecordNode)) {
                    possibleDragElements.addAll(Arrays.asList(Integer.valueOf(4),
                            Integer.valueOf(30)));
                }

                if (canCreateUrl(selectedRecordNode)) {
                    possibleDragElements.add(Integer.valueOf(38));
                }

                if (!possibleDragElements.isEmpty()) {
                    return toPimitiveArray(possibleDragElements);
                }
            }

            // An empty array means no drag type is accepted.
            return new int[] {};
        }

        private int[] toPimitiveArray(final List<Integer> possibleDragElements) {
            // Copies the boxed list into an int array of the same length.
            int[] primitiveArray = new int[possibleDragElements.size()];
            for (int i = 0; i < primitiveArray.length; i++) {
                primitiveArray[i] = possibleDragElements.get(i).intValue();
            }

            return primitiveArray;
        }

        @Override
        public String getElementId() {
            return recordObject.getId();
        }

        @Override
        public String getElementNodeId() {
            String elementNodeId = null;

            RecordNode selectedNode = getSelectedRecordNode();
            if (selectedNode != null) {
                elementNodeId = selectedNode.getNodeId();
            }

            return elementNodeId;
        }

        @Override
        public void onDropped(final Event event, final DragItemInfo dropItemInfo) {
            // Drops need a selected node and at least one item.
            RecordNode focussedNode = getSelectedRecordNode();

            int dropItemsLength = dropItemInfo.getDragItems().size();
            if (focussedNode == null || dropItemsLength == 0) {
                return;
            }

            DragItemInfo.DragItem item = dropItemInfo.getDragItems().getItem(0);
            // Type codes are DragItemType ordinals. The first item alone decides between the URL,
            // process and document paths.
            int typeCode = item.getType().ordinal();
            String focussedNodeId = focussedNode.getNodeId();
            String itemId = dropItemInfo.getDragItems().getItem(0).getId();

            if (38 == typeCode) {
                // Ctrl opens the URL dialog prefilled with the dragged URL; otherwise the URL is
                // added directly.
                boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
                if (isCtrlPressed) {
                    showAddURL(focussedNodeId, itemId);
                } else {
                    addUrl(focussedNodeId, itemId);
                }
            } else {
                boolean isCopy = dropItemInfo.getAction() == DropEffect.COPY;

                CrossVector<String> items = new CrossVector<String>();
                for (int i = 0; i < dropItemsLength; i++) {
                    DragItemInfo.DragItem dragItem = dropItemInfo.getDragItems().getItem(i);
                    int dragTypeCode = dragItem.getType().ordinal();
                    // On copy, items the node cannot accept are skipped by type; on move every
                    // item is passed.
                    if (isCopy && !((3 == dragTypeCode && canAddFolder(focussedNode)) || (2 == dragTypeCode && canAddDoc(focussedNode)) || ((30 == dragTypeCode || 4 == dragTypeCode) && canAddProcess(focussedNode)))) {
                        continue;
                    }
                    items.add(dragItem.getId());
                }

                // Process drops copy with addProcesses or move with moveWorkItem; any other action
                // does nothing.
                if (4 == typeCode) {
                    if (isCopy) {
                        addProcesses(focussedNodeId, items);
                    } else if (dropItemInfo.getAction() == DropEffect.MOVE) {
                        moveWorkItem(focussedNodeId, items, dropItemInfo.getParent().getId(), dropItemInfo.getDragItemParentNodeId(), dropItemInfo.getParent().getType());
                    }

                } else {
                    if (isCopy) {
                        DragItemInfo.DragItem parent =dropItemInfo.getParent();
                        String parentId = parent == null ? null : parent.getId();
                        DragItemType parentType = parent == null ? null : parent.getType(); 
                        // The copy context holds the drag parent's id, its node id and the drop
                        // action; the parent may be null.
                        ContextOfNodeAction context = new ContextOfNodeAction(parentId, dropItemInfo.getDragItemParentNodeId(), dropItemInfo.getAction());
                        addDocuments(focussedNodeId, items, context, parentType);
                    } else if (dropItemInfo.getAction() == DropEffect.MOVE) {
                        // Move needs a drag parent, which supplies the source folder, record and
                        // type.
                        moveDocuments(focussedNodeId, items, dropItemInfo.getParent().getId(), dropItemInfo.getDragItemParentNodeId(), dropItemInfo.getParent().getType());
                    }
                }
            }
        }
        @Override
        public void onDragLeave(final Event event, final DragItemInfo dragItemInfo) {
        }
        @Override
        public void onDragOver(final DragOverInformation dragOverInformation) {
        }

	    /**
	     * @see com.sytavia.cube.client.dragndrop.IDropFileListener#onFileDrop(com.sytavia.cubeHelper.client.ui.filedrop.FileList)
	     */
	    @Override
	    public void onFileDrop(final FileList files) {
	        // File and folder drops go to the component's own handlers, which choose filing mode
	        // and rights.
	        RecordComponent.this.onFileDrop(files);
	    }
	    @Override
	    public boolean canFolderDrop() {
	        
	        return true;
	    }

	    @Override
	    public void onFolderDrop(final DataTransferFolder datatransferFolder) {
	        RecordComponent.this.onFolderDrop(datatransferFolder);
	    }

	    private void onFolderDrop() {
	    }
	    
	    /**@see com.sytavia.cube.client.dragndrop.IDropFileListener#canFileDrop() */
	    @Override
	    public boolean canFileDrop() {
	          //checks whether the selected tab supports dropping files
	        SubTabSelection selectedTabCode = getSelectedTabCode();
            // The cover tab maps to SELECT_COVER_TAB and so never accepts files; every other
            // standard subtab does, if the node allows file drops.
            boolean tabWithDropSupport = selectedTabCode == SubTabSelection.SELECT_DOC_TAB 
	                || selectedTabCode == SubTabSelection.SELECT_URL_TAB
	                || selectedTabCode == SubTabSelection.SELECT_GLOBAL_DOC_TAB
                    || selectedTabCode == SubTabSelection.SELECT_DYN_DOC_TAB
                    || selectedTabCode == SubTabSelection.SELECT_WI_TAB
                    || selectedTabCode == SubTabSelection.SELECT_DYN_WI_TAB
                    || selectedTabCode == SubTabSelection.SELECT_ATTRIBUTE_TAB
                    || selectedTabCode == SubTabSelection.SELECT_ACTIVE_X_TAB;
	        return tabWithDropSupport && canDropFile(getSelectedRecordNode());
	    }	    
	}
}
