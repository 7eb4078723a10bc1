package com.sytavia.cube.client.common.list;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.common.list.floatingelements.ResultFloatingInfo;
import com.sytavia.cube.client.dms.breadcrumb.BreadCrumb;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.listener.gridlistener.EmptyClassicGridListener;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.WorkItemDocumentsToolbar;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.ResultDialogInfo;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import java.util.List;
import java.util.Map;

public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String> {
	
	public interface StateUpdateHandler {		
		
		void onResulStateUpdate(CubeSmartGridState oldState, CubeSmartGridState newState); 
	}
	   
    /**
     * Action identifier to open DocumentFolders
     */
    public static final String ACTION_OPEN_FOLDER = "openFolder";
    public static final String ACTION_OPEN_EXCLUSIVE = "ID_FolderShowLocked";

    /**
     * Action identifier to prepare a direct display of document (show document together) using the smartribbon panel selection
     */
    public static final String ACTION_SHOWDOCS_TOGETHER_RIBBON = "showDocRibbon";
    
    /**
     * Action identifier to prepare a direct display of document (show document together)
     */
    public static final String ACTION_SHOWDOCS_TOGETHER = "showDoc";
    
    /**
     * Action identifier to prepare a direct display of document (show document together) using the previous embedded viewer
     */
    public static final String ACTION_SHOWDOCS_TOGETHER_CTRL = "showDocCTRL";

    /**
     * Action identifier for document checkout (open document locked)
     */
    public static final String ACTION_CHECKOUT = "ID_CheckOutDocument";
    
    /**
     * Action identifier to start the keys change dialog
     */
    public static final String ACTION_CHANGEDESCRIPTOR = "keychange";
    
    /**
     * Action identifier to copy a document
     */
    public static final String ACTION_FILE_COPY = "copyDocument";

    /**
     * Action identifier to archive a document
     */
	public static final String ACTION_ARCHIVE_RELATED_DOCUMENT = "archiveRelatedDocument";

    /**
     * Action identifier to start the keys change dialog for multiple (more than one) folders / documents.
     */
    public static final String ACTION_CHANGEDESCRIPTORS = "changeDescriptors";
    
    /**
     * Action identifier to freeze a document
     */
    public static final String ACTION_FREEZEDOCUMENT = "ID_FreezeDocument";
        
    /**
     * Action identifier to unfreeze a document
     */
    public static final String ACTION_UNFREEZEDOCUMENT = "ID_UnfreezeDocument";

    public static final String ACTION_FREEZEVERSION = "ID_FreezeDocumentVersion";

    /**
     * Action identifier for delete physically.
     */
    public static final String ACTION_DELETE_PHYSICALLY = "ID_DeleteDocument";
    public static final String ACTION_RETENTIONHOLD = "ID_ChangeRetentionHold";
    
    /**
     * Action identifier for a refresh of the content in the grid.
     */
    public static final String ACTION_REFRESH = "refresh";
    
    /**
     * Action identifier for loading the next package of results into the grid.
     */
    public static final String ACTION_FOLLOWSEARCH = "followsearh";
    
    /**
     * Action identifier for displaying a list of displayed elements in separate tabs using the smartribbon panel selection
     */
    public static final String ACTION_SHOWDOCS_SEPARATELY_RIBBON = "displaySeparatly";
    
    public static final String ACTION_SHOWDOCS_FORCE_SEPARATELY_RIBBON = "displaySeparatlyForce";
    
    /**
     * Action identifier for displaying a list of displayed elements in separate tabs
     */
    public static final String ACTION_SHOWDOCS_SEPARATELY = "showAll";

    /**
     * Action identifier for displaying a list of displayed elements in separate tabs again using the previous embedded viewer
     */
    public static final String ACTION_SHOWDOCS_SEPARATELY_CTRL = "showAllCTRL";

    /**
     * Action identifier for a document show history action
     */
    public static final String ACTION_HISTORY = "ID_ShowDocumentVersions";
    
    /**
     * Action identifier to export a document in its original format
     */
    public static final String ACTION_EXPORT_AS_ORIGINAL_FORMAT = "ID_ExportDocumentInOriginalFormat";
    
    /**
     * Action identifier to export multiple documents as single PDF
     */
    public static final String ACTION_EXPORT_AS_SINGLE_PDF = "ID_ExportDocumentAsSinglePdf";
    
    /**
     * Action identifier to export multiple documents as single PDF with annotations
     */
    public static final String ACTION_EXPORT_AS_SINGLE_PDF_WITH_ANNOTATIONS = "ID_ExportDocumentAsSinglePdfWithAnnotations";
    
    /**
     * Action identifier for a document export action
     */
    public static final String ACTION_EXPORTCSV = "exportCSV";
    
    /**
     * Action identifier to show the aggregation of values in subtrees
     */
    public static final String ACTION_SHOW_AGGREGATION = "showAggregation";
    
    /**
     * Action identifier for mailing reference of selected entities
     */
    public static final String ACTION_SENDMAILREFERENZ = "ID_SendDocumentLink";
    
    public static final String ACTION_COPY_REFERENCE = "ID_CopyLinkToClipboard";
    
    /**
     * Action identifier for settings
     */
    public static final String ACTION_SETTINGS = "Settings";

    /**
     * Action identifier for sending the current resultlist content as E-Mail
     */
    public static final String ACTION_SEND_RESULTLIST = "ID_SendResults";

    /**
     * Action identifier for displaying the content of the selected reference objects
     */
    public static final String ACTION_OPENREFERENZ = "openReferenz";

    /**
     * Display the Document Viever in a second browser window
     */
    public static final String ACTION_SHOW_IN_SECOND_VIEWER = "showInSecondViewer";

    /**
     * Action identifier for mailing the selected entity itself.
     */
    public static final String ACTION_SENDMAILFILE = "ID_SendDocumentData";
    
    /**
     * Action identifier for deleting the selected entities logically -> deleted.
     */
    public static final String ACTION_DELETE_LOGICALLY = "ID_RemoveDocument";

    /**
     * Action identifier for deleting the selected entities logically -> deleted.
     */
    public static final String ACTION_PRIVILEGED_DELETE_LOGICALLY = "ID_PrivilegedRemoveDocument";

    /**
     * Action identifier for deleting the selected entities from the database -> deleted.
     */
    public static final String ACTION_PRIVILEGED_DELETE_PHYSICALLY = "ID_PrivilegedDeleteDocument";

    /**
     * Action identifier for restoring the selected entity.
     */
    public static final String ACTION_RESTORE = "ID_RestoreDocument";

    /**
     * URL Parameter identifier for add to favorites
     */
    public static final String URLPARAM_RMDB = "rmdb";

    /**
     * Action identifier for adding the selected document to an newly ceated PI
     * (document will stay in the current folder).
     */
    public static final String ACTION_ADD_TO_NEW_PI = "createPIWithexistingItemReference";

    /**
     * Action identifier for adding the selected document to an newly ceated PI
     * (document will move to the newly created PI)
     * just like ACTION_ADD_TO_NEW_PI but the user has pressed also the CTRL key on the keybord.
     */
    public static final String ACTION_ADD_TO_NEW_PI_CTRL = "createPIWithexistingItemReferenceCtrl";

    // global behaviors
    /**
     * Will send the selected tab (instance of the RepoEntry object) to the server to store it in the favorites tree of the current user.
     */
    public static final String ACTION_ADD_TO_FAVORITES = "addInfoObjectToFavorites_BasicRibbon";

    /**
     * Will send the selected tab (instance of the RepoEntry object) to the server for removing it from the favorites tree of the current user.
     */
    public static final String ACTION_REMOVE_FROM_FAVORITES = "removeInfoObjectFromFavorites_BasicRibbon";
    public static final String ACTION_RENAME_FAVORITE = "renameFavoriteInfoObject_BasicRibbon";
    public static final String ACTION_ADD_RESULTLIST_TO_FAVORITES = "addResultListToFavorites_BasicRibbon";

    /**
     * Action identifier to start the action change descriptors from the keys list in the menu bar on client side
     */
    public static final String ACTION_DISPLAY_DESCRIPTORS = "keychange";
    public static final String ACTION_PRINT_RESULTLIST = "printresultlist";

    public static final String ACTION_UNDO_CHECKOUT = "sundocheckout";
    public static final String ACTION_REVOKE_CHECKOUT = "revokeCheckOut";

    public static final String ACTION_CHECKIN = "ID_CheckInDocument";

    /**
     * Action identifier in order to get the rights of a document
     */
    public static final String ACTION_SHOW_RIGHTS = "ID_EditDocumentRights";

    public static final String ACTION_ADD_RESULTLIST_2_FAVORITES = "addresultlist2favorites";    
    public static final String ACTION_ADD_DOCUMENTS_2_FAVORITES = "adddocuments2favorites";    

    public static final String ACTION_PUBLISH_WORKING_VERSION = "workingversion";

    public static final String ACTION_SIMILAR_DOCUMENTS = "ID_ShowSimilarDocuments";

    public static final String ACTION_PRINT = "ID_PrintResultList";

    public static final String ACTION_OPEN_IN_WEB_CUBE = "openInWebCube";

    public static final String ACTION_OPEN_IECM = "openiecm";

    public static final String ACTION_MARK_AS_ACTUAL_VERSION = "markAsActualVersion";

    public static final String ACTION_SHOW_DIFFERENCES_WIKIDOCUMENTS = "showDifferences";


    //ergebnisliste aus
    // 0 : standart result
    public static final int RESULTLIST_DEFAULT = 0;
    // 1 : result from search
    public static final int RESULTLIST_FROM_SEARCH = 1;
    // 2 : result from favorite
    public static final int RESULTLIST_FROM_FAVORITE = 2;
    // 3 : result from breadrumb
    public static final int RESULTLIST_FROM_BREADCRUMB = 3;
    // 4 : result opened from scripting
    public static final int RESULTLIST_FROM_SCRIPTING = 4;
    // 5 : result from search with url params
    public static final int RESULTLIST_FROM_SEARCH_WITH_URL = 5;
    // 6 : result from work item
    public static final int RESULTLIST_FROM_WORKITEM = 6;
    // 7 : result from folder
    public static final int RESULTLIST_FROM_FOLDER = 7;
    // 8 : result from quicksearch
    public static final int RESULTLIST_FROM_QUICKSEARCH = 8;
    // 9 : result from my projects in collaboration area
    public static final int RESULTLIST_FROM_COLLABORATION_MYPROJECTS = 9;

    /**
     * Action identifier for document open
     */
    public static final String ACTION_EDIT = "edit";

    public static final String ACTION_CHECKOUT_AND_EDIT = "editWithApplet";

    /**
     * Action identifier for document information object properties
     */
    public static final String ACTION_SHOW_INFORMATION_OBJECT_PROPERTIES = "documentProperties";
    
    /**
     * This action is send when a drag and drop action is made.
     */
    public static final String ACTION_DROP_DOCUMENT = "dropaction";

    /**
     * Action identifier for the setting/unsetting as an a main information object in a compound document.
     */
    public static final String ACTION_TASK_SETMAIN_INFORMATION_OBJECT = "setAsMainInFormationObject";

    /**
     * Action identifier for importing new document as attachment
     */
    public static final String ACTION_TASK_DOC_IMPORT = "importnewdoc";

    public static final String ACTION_TASK_RECORD_IMPORT = "importnewfolderintotask";
    
    public static final String ACTION_REFINE_TASK = "refinetask";
    
    public static final String ACTION_REPLACE_CONTENT = "replaceContent";

    public static final String ACTION_DELETE_CC_TASK = "deletecctask";

    public static final String ACTION_SKIP_TASK = "skiptask";

    public static final String ACTION_RESTART_AGENT_TASK = "restartagenttask";

    public static final String ACTION_JUMP_TO_TASK = "jumptotask";

    public static final String ACTION_RELEASE_LOCK_TASK = "releaselocktask";

    public static final String ACTION_RESTART_PROCESS = "restartprocess";
    
    public static final String ACTION_TASKS_AUTO_OPEN = "tasksautoopen";

    public static final String ACTION_UNACCEPT_TASK = "unaccepttask";

    public static final String ACTION_RECALL_TASK = "recalltask";

    /**
     * This flag has been initialized to {@code true}.
     */
    private static boolean isMaybeDisplayDocByURL = true;
    /**
     * Einbettung für das Ergebnislistencomponent
     */
	protected boolean subTabMode = false;

	protected SimplePanelWithCubeScrollHandler panel = new SimplePanelWithCubeScrollHandler();

	protected CubeVerticalDivPanel verticalDivPanel;
	
	protected FlowPanel mainPanelContainer = new FlowPanel();

	/**
	 * Die Tabelle
	 */
	protected SmartResultGrid table;
	
	protected ResultComponent childResultComponent;
	
	protected CubeTab cubeTab;

	protected CubeSmartGridState gridState = new CubeSmartGridState();

	/**
	 * Toolbars for content operations.
	 */
	protected NavigationTabInfo toolbar;

	/**
	 * Breadcrumb
	 */
	protected BreadCrumb breadCrumb;

	/**
	 * Toolbar panel.
	 */
	protected VerticalPanel toolbarPanel = new VerticalPanel();

	/**
	 * the tab session.
	 */
	protected String tabSession = "";
	
	/**
	 * the sub session.
	 */
	protected String subSessionName;
	
	protected boolean searchRetention;

	/**
	 * If breadcrumb is active
	 */
	protected boolean breadCrumbActive;

	/**
	 * is active, if the table is right now in a version view.
	 */
	protected boolean versionView;

	/**
	 * is active, if getGeneralResultHighlighting has at least one entry.
	 */
	protected boolean isHighlightingActive;
	
	/**
	 * Wenn TRUE wird das eigene ResultComponent Ribbon im {@link NavigationTabInfo}
	 * hinzugefügt.
	 */
	protected boolean showOwnResultRibbon;	
	
	/**
	 * Use this method to determine, whether the navigation should load the default toolbar. This
	 * property may be set when the portal properties are loaded.
	 */
	protected boolean loadToolbarOnShowNavigationIcons;

	/**
	 * Starts as true for a new component.
	 */
	protected boolean firstAction = true;

	/**
	 * Von wo die Ergebnisliste geöffnet wurde.
	 */
	protected int resultListState = RESULTLIST_DEFAULT;

    protected EmptyClassicGridListener emptyListener = new EmptyClassicGridListener();
    protected RefreshListOnlyCallback refreshCallBack = new RefreshListOnlyCallback(this);

    /**
     * The default result type is a general object without any specific type. Specific types can be set by using {@link #setResultType(ResultType)}.
     */
    private ResultType resultType = ResultType.RESULT_TYPE_ANY;

    protected CubeTabInfo info = null;

    private SmartGridCallback smartGridCallback;

    /**
     * Represents the last action sent by this {@link ResultComponent} to the server side
     *
     */
    private String currentAction;
    
    /**
     * Anzahl Zeilen, die maximal gleichzeitig am Server angefragt werden.
     * Standard: 50
     */
    private int displayRow = 50;
    /**
     * Menu rights are read from the cache when the component is built; later cache changes are not
     * seen by this field.
     */
    private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
    
    /**
     * This indicates whether the result was displayed from a search box or other boxes.
     */
    private boolean fromRecord;
    
    /**
     * Identifies whether similar documents can be found in the application
     */
    private boolean canFindSimilarDocuments;

    /**
     * The tab session of the parent tab.
     */
    private String parentTabSession;

    private boolean wikiDocument;

	private Map<String, String> submitValueMap;

	private boolean canShowCrossReferenced = true;

	private ActionHandler actionHandler;

	boolean updateFrameSizeOnShow=false;
	/**
	 * Starts as true for a new component.
	 */
	private boolean initBool = true;

	private ResultDialogInfo resultDialogInfo;

	private boolean readOnly;

	private boolean disableRibbon=false;
	/**
	 * Defines a trigger for a action which is twice important
	 * 
	 */
	private CubeHandler primaryAction;

	private List<StateUpdateHandler> gridUpdateHandlers = null; 
	/**
	 * Defines, whether additional information should be displayed in a area next to the grid 
	 * or over the grid.
	 */
	private boolean showFloatingAdditionalInformation = true;
	
	/**
	 * disabled per default
	 */
	private boolean showFloatingActionButton = false;
	
	/**
	 * Property to indicate whether allow to filter result list by time.
	 */
	private boolean showTimeFilter = true;
	
	private CubeFloatingElementsManager floatingElementsManager;
	
	public ResultComponent(String tabSession, SmartResultGrid grid) {
		this(tabSession, grid, false);
	}

	public ResultComponent(String tabSession, SmartResultGrid grid, boolean breadCrumbActive) {
		this(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, grid, breadCrumbActive);
	}

	public ResultComponent(String subSessionName, String tabSession, SmartResultGrid grid, boolean breadCrumbActive) {
		this.subSessionName = subSessionName;
		
		verticalDivPanel = new CubeVerticalDivPanel();
		
		setBreadCrumbActive(breadCrumbActive);
		setTabSession(tabSession);

		// The grid is handed to setPostLoadUpdater before the table field is assigned;
		// panel.setWidget(table) below uses the table field, which the constructor never sets
		// directly, so it holds null here unless setPostLoadUpdater assigns it.
		setPostLoadUpdater(grid);
		
		grid.setResultComponent(this);
			
		// Wrapping the grid in the scroll panel is what lets the grid fill the component; the
		// panel is sized to 100% so it takes the height the vertical div panel leaves after the
		// toolbar.
		panel.setWidget(table);
		panel.setSize("100%", "100%");
		
		// In the portal the toolbar panel goes above the grid, and its overflow is hidden so that
		// ribbon content cannot add a second scroll bar next to the grid's own.
		if (MainEntryPoint.get().isPortal()) {
			verticalDivPanel.add(toolbarPanel);
			toolbarPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
		}
		verticalDivPanel.add(panel);

		// The grid panel is added last among the fixed parts so the breadcrumb, if any, is
		// appended after it.
		verticalDivPanel.setFullSizedWidget(panel, false);
		verticalDivPanel.setExpandToParentStyle(true);

		// The breadcrumb is only created outside the portal, against a Sedna server, and when
		// requested; in every other case breadCrumb stays null and callers must check for that.
		createAndAddBreadCrumb(breadCrumbActive);

		// The component is registered in the cache under its tab session so other parts of the
		// client can find it by that key; this happens before the floating elements are wired, so
		// lookups may see a component whose floating info is not yet set up.
		MainEntryPoint.get().getCache().addResultList(tabSession, this);

		initFloatingInfo();
	}

	/**
	 * Connects the shared floating elements manager to this component's grid. The manager is
	 * fetched once and kept, so later calls reuse the same instance and only re-register the table
	 * and the actions.
	 */
	protected void initFloatingInfo() {
		// Re-applies the current flag through its setter so any side effects of the setter run at
		// least once for the default value of true.
		setShowFloatingAdditionalInformation(showFloatingAdditionalInformation);
		if (floatingElementsManager == null ) {
			floatingElementsManager = CubeFloatingElementsManager.get();
		}
		floatingElementsManager.manage(table);
		floatingElementsManager.setShowFloatingAdditionalInformation(isShowFloatingAdditionalInformation());
		// Register load next packet action in the ResultFloatingInfo (is second view navigation button)
		ResultFloatingInfo.IResultsetAction loadNextPackageAction  = () -> {
			// Workbasket tabs load the next package themselves
			CubeTab cubeTab = getCubeTab();
			// Workbasket tabs load their next package themselves; every other tab goes through the
			// generic follow-search action of this component.
			if (cubeTab instanceof WorkbasketCSBTab) {
				((WorkbasketCSBTab) cubeTab).followSearch();
			} else {
				execute(ResultComponent.ACTION_FOLLOWSEARCH); // Provide with execute action here
			}
		};
		floatingElementsManager.setLoadNextPackageAction(loadNextPackageAction);

		// enable new access row interface
		floatingElementsManager.enableRowFloatingAccessMenu(true);
	}

	/**
	 * The breadcrumb is added after the grid panel, so it appears below the grid in the vertical
	 * layout.
	 */
	private void createAndAddBreadCrumb(boolean breadCrumbActive) {
		if (!MainEntryPoint.get().isPortal() && MainEntryPoint.get().getCache().getLoginReturnObject().isSednaServer() && breadCrumbActive) {
			breadCrumb = new BreadCrumb(this);
			verticalDivPanel.add(breadCrumb);
		}
	}

	public boolean isSubTabMode() {
		return subTabMode;
	}

	public void setSubTabMode(boolean subTabMode) {
		this.subTabMode = subTabMode;
	}

	public ResultType getResultType() {
		return resultType;
	}

	/**
	 * A null result type is ignored so the field always holds a value and defaults to the general
	 * "any" type.
	 */
	public void setResultType(ResultType resultType) {
		if (resultType != null) {
			this.resultType = resultType;
		}
	}

	public boolean canFindSimilarDocuments() {
		return canFindSimilarDocuments;
	}

	/**
	 * Determine if the current result list can display child nodes from the data tree in the symbol tooltip for a specific row.
	 */
	public void setCanShowCrossReferenced(boolean canShowCrossReferenced) {
		this.canShowCrossReferenced = canShowCrossReferenced;
	}

	private boolean canShowCrossReferenced() {
		return canShowCrossReferenced;
	}

	/**
	 * Returns null when no toolbar is present or when the toolbar instance is not a result
	 * toolbar. Calling getToolbar here creates a result toolbar as a side effect if none existed
	 * yet.
	 */
	public ResultToolbar getResultToolbar() {
		NavigationTabInfo toolbar = getToolbar();
		// The instanceof test already fails on null, so the explicit null check on the instance
		// only spares the extra cast attempt.
		if (toolbar != null && toolbar.getInstance() != null && toolbar.getInstance() instanceof ResultToolbar) {
			return (ResultToolbar) toolbar.getInstance();
		}
		return null;
	}

	public void setBreadCrumbActive(boolean breadCrumbActive) {
		this.breadCrumbActive = breadCrumbActive;
	}

	/**
	 * Has no effect while no table is set; a listener passed before setTable is not stored and not
	 * applied later.
	 */
	public void setDropListener(DropListener listener) {
		if (table != null) {
			table.setDropListener(listener);
		}
	}

    public boolean isFromBreadCrumb() {
        return resultListState == RESULTLIST_FROM_BREADCRUMB;
    }

    public boolean isFromSearchTab() {
        return resultListState == RESULTLIST_FROM_SEARCH;
    }

    public boolean isFromQuickSearchTab() {
        return resultListState == RESULTLIST_FROM_QUICKSEARCH;
    }

    public boolean isFromCustomTabFromScripting() {
        return resultListState == RESULTLIST_FROM_SCRIPTING;
    }

    public boolean isFromSearchWithUrl() {
        return resultListState == RESULTLIST_FROM_SEARCH_WITH_URL;
    }

    public boolean isFromWorkItem() {
        return resultListState == RESULTLIST_FROM_WORKITEM;

    }

    public boolean isFromFolder() {
        return resultListState == RESULTLIST_FROM_FOLDER;
    }

    /**
     * Grid types 43 and 46 both count as task attachment lists.
     */
    public boolean isFromTaskAttachmentsList() {
        return getTable() != null && (getTable().getGridType() == 43 || getTable().getGridType() == 46);
    }

	public boolean isFromSubTasksList() {
		return getTable() != null && getTable().getGridType() == 42;
	}

	public boolean isFromRecordStaticNode() {
		return getTable() != null && getTable().getGridType() == 9;
	}

	public boolean isFromDirectoryStaticNode() {
		return getTable() != null && getTable().getGridType() == 35;
	}

	public boolean isFromWorkbasketTasksList() {
		return getTable() != null && getTable().getGridType() == 41;
	}

    public boolean isFromLinksListTab() {
        return getTable() != null && getTable().getGridType() == 22;
    }

    public boolean isFromCrossReferenceListTab() {
        return getTable() != null && getTable().getGridType() == 21;
    }

    /**
     * A grid counts as a document grid when its result type is one of the document types, or, for
     * the general "any" type, when the table's grid type is in the fixed list below. Any other
     * result type, or "any" without a table, gives false.
     */
    public boolean isDocumentGrid() {
        boolean documentGrid = false;
        if (getResultType() != null) {
            switch (getResultType()) {
                case RESULT_TYPE_DOCUMENT:
                case RESULT_TYPE_DOCUMENT_CORE_FUNCTIONS:
                    documentGrid = true;
                    break;
                case RESULT_TYPE_ANY:
                    if (getTable() != null) {
                        // grid types holding documents
                        switch (getTable().getGridType()) {
                            // Grid types whose rows hold documents; a new document-holding grid
                            // type has to be added here, or isDocumentGrid returns false for it.
                            case 5:
                            case 9:
                            case 13:
                            case 15:
                            case 16:
                            case 20:
                            case 21:
                            case 22:
                            case 25:
                            case 32:
                            case 33:
                            case 35:
                                documentGrid = true;
                                break;
                            default:
                                documentGrid = false;
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return documentGrid;
    }

	/**
	 * The toolbar is created lazily and then shared. Whichever of getToolbar or
	 * getWorkItemDocumentToolbar runs first decides the toolbar type; the other then returns that
	 * same instance.
	 */
	public NavigationTabInfo getToolbar() {
		if (toolbar == null) {
			toolbar = ResultToolbar.init(this);
		}
		return toolbar;
	}

	/**
	 * Only creates a work item documents toolbar if no toolbar exists yet; after getToolbar has
	 * run, this returns the result toolbar instead.
	 */
	public NavigationTabInfo getWorkItemDocumentToolbar() {
		if (toolbar == null) {
			toolbar = WorkItemDocumentsToolbar.init(this);
		}
		return toolbar;
	}

	public SmartResultGrid getTable() {
		return table;
	}

	/**
	 * A pending frame size refresh is done once when the component is shown and the flag is then
	 * cleared, so the grid is measured only while it is visible. The table must be set if the flag
	 * is true.
	 */
	public void onShowResultComponent() {
		if (updateFrameSizeOnShow) {
			table.refreshFrameSize();
			updateFrameSizeOnShow=false;
		}
		updateRibbonElements();
		showNavigationIcons();
	}

	/**
	 * The ribbon setting and post-load updater are applied to the new table before it replaces the
	 * old widget, so the grid is configured when it becomes visible. A null table throws here.
	 */
	public void setTable(SmartResultGrid table) {
		this.table = table;
		this.table.setDisableRibbon(disableRibbon);
		setPostLoadUpdater(table);
		panel.clear();
		panel.setWidget(this.table);
	}

	public boolean isLoadToolbarOnShowNavigationIcons() {
		return loadToolbarOnShowNavigationIcons;
	}

	public void setLoadToolbarOnShowNavigationIcons(boolean loadToolbarOnShowNavigationIcons) {
		this.loadToolbarOnShowNavigationIcons = loadToolbarOnShowNavigationIcons;
	}
}
