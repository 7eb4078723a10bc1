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
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.ToolbarView;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.portal.ui.PortletSearchMaskTab;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentViewerPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewTab;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cubeHelper.client.exception.CubeClientException;
import com.sytavia.cubeHelper.client.scripting.CubeViewMode;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import java.util.ArrayList;
import java.util.Arrays;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.timeline.DateSlider;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.portal.dialogs.InfoCubeDIalogBox;
import com.sytavia.cube.client.recordsmanager.RecordTransferObject;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskRefinementActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import java.util.HashMap;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.dms.PreCheckOutActionResult;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.classchange.ChangeDocClassDialog;
import com.sytavia.cube.client.dms.dialogs.checkout.CheckOutDialog;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.copy.CopyDocumentDialog;
import com.sytavia.cube.client.dms.filing.RelatedDocumentFilingEnvironmentSelectionDialog;
import com.sytavia.cube.client.dms.history.HistoryTab;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.objects.HistoryObject;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PrivilegedDeleteConfirmDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cube.client.dms.export.ExportDialog;
import com.sytavia.cube.client.dms.result.SearchResultFromBreadCrumbTab;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTab;
import com.sytavia.cube.client.dms.result.SearchResultFromQuickSearchTab;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.client.ui.controls.CubeRadioButton;
import com.sytavia.cube.client.ui.controls.FieldSet;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentsControler;
import com.sytavia.cube.client.ui.guiObjects.folder.FoldersControler;
import com.sytavia.cube.client.ui.table.ClassicGrid;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import java.util.HashSet;
import java.util.Set;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.aggregation.AggregationActionHelper;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.common.mail.SendListAsReferenceTransferObject;
import com.sytavia.cube.client.dms.document.editcontent.EditContentHandler;
import com.sytavia.cube.client.dms.result.SearchResultFromSearchWithURLTab;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskRefinementTabOpener;
import com.sytavia.ribbon.client.GroupElementId;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesDialog;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesView;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.dms.result.Differences4WikiDocumentsTab;
import com.sytavia.cube.client.dms.similarDocuments.SimilarDocumentsTab;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.workflow.task.TaskInformationObjects;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.viewer.html5viewer.client.ViewerWrapper;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentWF;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.google.gwt.http.client.URL;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeEditAction;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeUndoCheckoutAction;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import java.util.LinkedList;

/**
 * Implements ICommandExecutor through execute(String), ResizeListener through onResize, and
 * IsDestroyable through destroy, which releases the grid, toolbar and handlers this component
 * holds.
 */
public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String> {
	
	/**
	 * Callback registered with addGridStateUpdateHandler; setGridState calls it with the previous
	 * and the new state each time the grid state is replaced, including when either is null.
	 */
	public interface StateUpdateHandler {		
		
		/**
		 * oldState is the value the field held before the assignment, so on the first grid load it
		 * is the empty CubeSmartGridState created with the field.
		 */
		void onResulStateUpdate(CubeSmartGridState oldState, CubeSmartGridState newState); 
	}
	   
    /**
     * Action identifier to open DocumentFolders
     */
    public static final String ACTION_OPEN_FOLDER = "openFolder";
    /**
     * The same literal is looked up by checkCubeRibbonElementRight in showDocumentsSeperately to
     * decide whether tasks and folders may be opened locked; its branch in executeActionforDocIds
     * opens only selected tasks and folders, ignoring documents.
     */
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

    /**
     * Dispatched to freezeVersionAction, which asks the server to set mutability value 3 on the
     * checked ids.
     */
    public static final String ACTION_FREEZEVERSION = "ID_FreezeDocumentVersion";

    /**
     * Action identifier for delete physically.
     */
    public static final String ACTION_DELETE_PHYSICALLY = "ID_DeleteDocument";
    /**
     * Dispatched to retentionHoldAction, which hands the checked ids and the version-view flag to
     * changeRetentionHoldState.
     */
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
    
    /**
     * Handled together with ACTION_SHOWDOCS_SEPARATELY_RIBBON, but this literal makes the
     * follow-up showAll call receive forceNormalDisplay true, so folders skip the preview and
     * tasks are opened with preview mode off.
     */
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
    
    /**
     * Builds one ObjectsReferenceQueryTransferObject per selected row, with "showtask" for type 30
     * and "showdocument" otherwise, and passes the whole list to
     * MailUtil.copyReferencesToClipBoard in one call.
     */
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
    /**
     * Renames the favorite of the first checked row; the drag mode passed along is that row's
     * information object type.
     */
    public static final String ACTION_RENAME_FAVORITE = "renameFavoriteInfoObject_BasicRibbon";
    /**
     * Sent to CubeFavoriteHelper.addResultListToFavorites together with the fixed code 6 and this
     * component's tab session.
     */
    public static final String ACTION_ADD_RESULTLIST_TO_FAVORITES = "addResultListToFavorites_BasicRibbon";

    /**
     * Action identifier to start the action change descriptors from the keys list in the menu bar on client side
     */
    public static final String ACTION_DISPLAY_DESCRIPTORS = "keychange";
    /**
     * Both this literal and ACTION_PRINT end in printAction, which delegates printing to the grid.
     */
    public static final String ACTION_PRINT_RESULTLIST = "printresultlist";

    /**
     * Routes through undoCheckoutAction, which picks the applet, the SmartCube handler or the
     * plain server call from the user preferences; only the first checked id is used.
     */
    public static final String ACTION_UNDO_CHECKOUT = "sundocheckout";
    /**
     * Only the first checked id is revoked; unsetCheckoutActionImpl makes the server call only
     * when it receives exactly this literal.
     */
    public static final String ACTION_REVOKE_CHECKOUT = "revokeCheckOut";

    /**
     * Dispatched to checkinAction, which uses only the first checked id and its mutability from
     * the grid.
     */
    public static final String ACTION_CHECKIN = "ID_CheckInDocument";

    /**
     * Action identifier in order to get the rights of a document
     */
    public static final String ACTION_SHOW_RIGHTS = "ID_EditDocumentRights";

    /**
     * No branch of executeActionforDocIds matches this literal, so it reaches the final
     * actionHandler fallback; it is also in isValidExecuteAction, so it runs without a selection.
     */
    public static final String ACTION_ADD_RESULTLIST_2_FAVORITES = "addresultlist2favorites";    
    /**
     * Like the literal above, this one is not matched in executeActionforDocIds and is passed to
     * actionHandler when one is set.
     */
    public static final String ACTION_ADD_DOCUMENTS_2_FAVORITES = "adddocuments2favorites";    

    /**
     * Dispatched to publishWorkingVersions, which sends all checked ids in one request and lets
     * the scripting result decide between refresh and retry.
     */
    public static final String ACTION_PUBLISH_WORKING_VERSION = "workingversion";

    /**
     * Opens a SimilarDocumentsTab for the first checked id only; the ribbon element is further
     * gated by canFindSimilarDocuments.
     */
    public static final String ACTION_SIMILAR_DOCUMENTS = "ID_ShowSimilarDocuments";

    /**
     * Listed in isValidExecuteAction, so printing runs even when no row is selected.
     */
    public static final String ACTION_PRINT = "ID_PrintResultList";

    /**
     * Builds a link per checked id through openReferenzAction, using the sub session of this tab
     * session as the portlet command.
     */
    public static final String ACTION_OPEN_IN_WEB_CUBE = "openInWebCube";

    /**
     * openReferenceIecmAction reads only the first id of the selection, so a multi-row selection
     * opens a single link.
     */
    public static final String ACTION_OPEN_IECM = "openiecm";

    /**
     * markAsActualVersion sends the request only when exactly one id is checked.
     */
    public static final String ACTION_MARK_AS_ACTUAL_VERSION = "markAsActualVersion";

    /**
     * showDifferences4WikiDocuments returns at once unless exactly two ids are checked, and the
     * ribbon check canShowDifferences4WikiDocuments enforces the same count.
     */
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

    /**
     * Dispatched to checkoutAndEditAction, which edits directly if the document is already checked
     * out to the user and otherwise checks it out with the "showfile" command.
     */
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

    /**
     * Whitelisted in isValidExecuteAction but not matched in executeActionforDocIds, so it only
     * reaches actionHandler.
     */
    public static final String ACTION_TASK_RECORD_IMPORT = "importnewfolderintotask";
    
    /**
     * Opens a task refinement tab only when exactly one id is checked; larger selections are
     * ignored.
     */
    public static final String ACTION_REFINE_TASK = "refinetask";
    
    /**
     * The first checked id is edited; holding Ctrl on the triggering event tells
     * EditContentHandler to reuse an existing checkout.
     */
    public static final String ACTION_REPLACE_CONTENT = "replaceContent";

    /**
     * Passes every checked id and this tab session to TaskActionsHelper.showDeleteCcTasksDialog.
     */
    public static final String ACTION_DELETE_CC_TASK = "deletecctask";

    /**
     * Like the task actions that follow, this one builds its input with getTransferObject, whose
     * task id list is emptied unless every selected row is a TaskState.
     */
    public static final String ACTION_SKIP_TASK = "skiptask";

    public static final String ACTION_RESTART_AGENT_TASK = "restartagenttask";

    public static final String ACTION_JUMP_TO_TASK = "jumptotask";

    public static final String ACTION_RELEASE_LOCK_TASK = "releaselocktask";

    /**
     * restartProcessInstance acts only when exactly one row is selected and that row's transfer
     * object is a TaskState.
     */
    public static final String ACTION_RESTART_PROCESS = "restartprocess";
    
    /**
     * tasksAutoOpen receives the selected grid values; updateRibbonRights disables this element
     * while an auto-open queue dialog is registered for the tab's session.
     */
    public static final String ACTION_TASKS_AUTO_OPEN = "tasksautoopen";

    public static final String ACTION_UNACCEPT_TASK = "unaccepttask";

    /**
     * recallTask follows the same single-selected-TaskState rule as restartProcessInstance.
     */
    public static final String ACTION_RECALL_TASK = "recalltask";

    /**
     * This flag has been initialized to {@code true}.
     */
    private static boolean isMaybeDisplayDocByURL = true;
    /**
     * Einbettung für das Ergebnislistencomponent
     */
	protected boolean subTabMode = false;

	/**
	 * Holds the grid widget; the constructor and setTable put the current table into it.
	 */
	protected SimplePanelWithCubeScrollHandler panel = new SimplePanelWithCubeScrollHandler();

	/**
	 * Stacks the portal toolbar panel (portal only), the grid panel and the breadcrumb in that
	 * order; resize(int) resizes it after the grid.
	 */
	protected CubeVerticalDivPanel verticalDivPanel;
	
	/**
	 * Becomes this Composite's widget on the first setResultView call;
	 * getCustomGridViewParentElement exposes it to callers.
	 */
	protected FlowPanel mainPanelContainer = new FlowPanel();

	/**
	 * Die Tabelle
	 */
	protected SmartResultGrid table;
	
	/**
	 * Set and read only through its accessors here; destroy passes it to MemoryCleaner and then
	 * clears it.
	 */
	protected ResultComponent childResultComponent;
	
	/**
	 * getNavigation dereferences this field, so it must be set through setCubeTab before any path
	 * reaches the navigation, such as showNavigationIcons.
	 */
	protected CubeTab cubeTab;

	/**
	 * Starts as an empty state rather than null, so getRowCount and getShownRowCount read from it
	 * before the first grid load.
	 */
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
	
	/**
	 * Sent to the server with delete, restore and open calls; in version view a logical delete
	 * sets it to true and a restore sets it to false before the list is refreshed.
	 */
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
	 * Exposed through its accessors only; it starts true.
	 */
	protected boolean firstAction = true;

	/**
	 * Von wo die Ergebnisliste geöffnet wurde.
	 */
	protected int resultListState = RESULTLIST_DEFAULT;

    /**
     * Listener for the ClassicGrid that showRetentionError builds to list server-side errors.
     */
    protected EmptyClassicGridListener emptyListener = new EmptyClassicGridListener();
    /**
     * Passed to refreshResultList by refreshAction whenever the result list state is not 0.
     */
    protected RefreshListOnlyCallback refreshCallBack = new RefreshListOnlyCallback(this);

    /**
     * The default result type is a general object without any specific type. Specific types can be set by using {@link #setResultType(ResultType)}.
     */
    private ResultType resultType = ResultType.RESULT_TYPE_ANY;

    /**
     * Returned by getTabInfo; no code in this class assigns it.
     */
    protected CubeTabInfo info = null;

    /**
     * onGridLoaded calls it after the new grid state has been stored, so the callback already sees
     * it through getGridState.
     */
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
     * Captured once when the component is built; canAddDocumentsToNewProcess and canShowPreview
     * read this copy, while most other right checks read the cache again on each call.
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

    /**
     * Set by setFromWikiDocument and read by isFromWikiDocument only.
     */
    private boolean wikiDocument;

	/**
	 * A non-empty map marks a web search: canSendResultList enables "send results" only then (or
	 * for URL searches), and executeActionWithEncodedSearchParams sends this map to the server.
	 */
	private Map<String, String> submitValueMap;

	/**
	 * Combined in showNavigationIcons with the cross-referenced element's current visibility, so
	 * setting it false can hide that element but setting it true never shows it.
	 */
	private boolean canShowCrossReferenced = true;

	/**
	 * If its getOperationsToBeOverRidden contains an action, executeActionforDocIds hands that
	 * action to it before any built-in branch; it is also the fallback for unmatched actions and
	 * is told about every selection change in updateRibbonRights.
	 */
	private ActionHandler actionHandler;

  /**
   * One-shot flag: updateFrameSizeOnShow sets it and onShowResultComponent refreshes the grid
   * frame size once and resets it.
   */
  boolean updateFrameSizeOnShow = false;
	/**
	 * Makes setResultView call initWidget only once, because a Composite may be initialised a
	 * single time.
	 */
	private boolean initBool = true;

	private ResultDialogInfo resultDialogInfo;

	private boolean readOnly;
	
	/** Flag to disable the ribbon optional */
	private boolean disableRibbon = false;
	/**
	 * Defines a trigger for a action which is twice important
	 * 
	 */
	private CubeHandler primaryAction;

	/**
	 * Created lazily by addGridStateUpdateHandler and set back to null by destroy.
	 */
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
	
	/**
	 * Obtained from CubeFloatingElementsManager.get() in initFloatingInfo unless a manager was
	 * already set; destroy clears it.
	 */
	private CubeFloatingElementsManager floatingElementsManager;
	
	/**
	 * Builds the component with the breadcrumb inactive.
	 */
	public ResultComponent(String tabSession, SmartResultGrid grid) {
		this(tabSession, grid, false);
	}

	public ResultComponent(String tabSession, SmartResultGrid grid, boolean breadCrumbActive) {
		// Resolves the sub session name from the tab session through the client cache before
		// delegating.
		this(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, grid, breadCrumbActive);
	}

	/**
	 * Order matters here: setPostLoadUpdater stores the grid in this.table before
	 * panel.setWidget(table) reads it, the portal toolbar panel is added before the grid panel so
	 * it sits above it, and initFloatingInfo runs last because it hands the table to the floating
	 * elements manager.
	 */
	public ResultComponent(String subSessionName, String tabSession, SmartResultGrid grid, boolean breadCrumbActive) {
		this.subSessionName = subSessionName;
		
		verticalDivPanel = new CubeVerticalDivPanel();
		
		setBreadCrumbActive(breadCrumbActive);
		setTabSession(tabSession);

		setPostLoadUpdater(grid);
		
		grid.setResultComponent(this);
			
		panel.setWidget(table);
		panel.setSize("100%", "100%");
		
		// Only the portal shows the toolbar inside the component; with hidden overflow the toolbar
		// cannot push out the grid below it.
		if (MainEntryPoint.get().isPortal()) {
			verticalDivPanel.add(toolbarPanel);
			toolbarPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
		}
		verticalDivPanel.add(panel);

		// The grid panel is the widget that fills the remaining height of the vertical div panel.
		verticalDivPanel.setFullSizedWidget(panel, false);
		verticalDivPanel.setExpandToParentStyle(true);

		// The breadcrumb is appended after the grid panel, so it appears below the grid when
		// created.
		createAndAddBreadCrumb(breadCrumbActive);

		// Lets static helpers such as openDocument and changeMutability find this component by tab
		// session; onUnload removes the entry again.
		MainEntryPoint.get().getCache().addResultList(tabSession, this);

		initFloatingInfo();
	}

	/**
	 * Pushes the floating-information flag to the manager, makes it manage the current table,
	 * registers the "load next package" button action and turns on the row access menu.
	 */
	protected void initFloatingInfo() {
		// Reapplying the current flag also forwards it to a manager that was set before this call.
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
			// Workbasket tabs load their next package through their own followSearch instead of
			// this component's follow-search action.
			if (cubeTab instanceof WorkbasketCSBTab) {
				((WorkbasketCSBTab) cubeTab).followSearch();
			} else {
				// execute needs either a selection or a whitelisted command; "followsearh" is
				// whitelisted, so the button works with no rows selected.
				execute(ResultComponent.ACTION_FOLLOWSEARCH); // Provide with execute action here
			}
		};
		floatingElementsManager.setLoadNextPackageAction(loadNextPackageAction);

		// enable new access row interface
		floatingElementsManager.enableRowFloatingAccessMenu(true);
	}

	/**
	 * A breadcrumb is created only outside the portal, when the login object reports isSednaServer
	 * and the caller asked for it; otherwise breadCrumb stays null and later breadcrumb calls skip
	 * it.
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
	 * A null argument is ignored, so the type never becomes null and keeps its previous value.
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

	/**
	 * Read only by showNavigationIcons when deciding the cross-referenced element's visibility.
	 */
	private boolean canShowCrossReferenced() {
		return canShowCrossReferenced;
	}

	/**
	 * Returns null when the toolbar's instance is not a ResultToolbar, for example before a
	 * toolbar instance exists; getToolbar may create the toolbar as a side effect.
	 */
	public ResultToolbar getResultToolbar() {
		NavigationTabInfo toolbar = getToolbar();
		if (toolbar != null && toolbar.getInstance() != null && toolbar.getInstance() instanceof ResultToolbar) {
			return (ResultToolbar) toolbar.getInstance();
		}
		return null;
	}

	public void setBreadCrumbActive(boolean breadCrumbActive) {
		this.breadCrumbActive = breadCrumbActive;
	}

	/**
	 * Without a table the listener is dropped.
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
     * The task attachments list and its overview list both count as task attachment lists.
     */
    public boolean isFromTaskAttachmentsList() {
        // Both the attachments list and its overview list match; with no table the answer is
        // false.
        return getTable() != null && (getTable().getGridType() == GridMapping.TASK_ATTACHMENTS_LIST || getTable().getGridType() == GridMapping.TASK_ATTACHMENTS_OVERVIEW_LIST);
    }

	public boolean isFromSubTasksList() {
		return getTable() != null && getTable().getGridType() == GridMapping.TASK_SUBTASKS_LIST;
	}

	public boolean isFromRecordStaticNode() {
		return getTable() != null && getTable().getGridType() == GridMapping.RECORD_DOC_LIST;
	}

	public boolean isFromDirectoryStaticNode() {
		return getTable() != null && getTable().getGridType() == GridMapping.DIRECTORY_DOC_LIST;
	}

	public boolean isFromWorkbasketTasksList() {
		return getTable() != null && getTable().getGridType() == GridMapping.TASK_LIST_WB;
	}

    public boolean isFromLinksListTab() {
        return getTable() != null && getTable().getGridType() == GridMapping.DOC_LIST_LINKSLIST;
    }

    public boolean isFromCrossReferenceListTab() {
        return getTable() != null && getTable().getGridType() == GridMapping.DOC_LIST_CROSSREFERENCELIST;
    }

    /**
     * DOCUMENT and DOCUMENT_CORE_FUNCTIONS types always count as document grids; type ANY defers
     * to the grid type, where only the listed grid type values count; every other result type, and
     * ANY without a table, gives false.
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
	 * Creates the ResultToolbar lazily on first call; it shares the field with
	 * getWorkItemDocumentToolbar, so whichever runs first decides the toolbar kind for the
	 * component's lifetime.
	 */
	public NavigationTabInfo getToolbar() {
		if (toolbar == null) {
			toolbar = ResultToolbar.init(this);
		}
		return toolbar;
	}

	/**
	 * Returns the existing toolbar unchanged if one was already created, even when it is a
	 * ResultToolbar.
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
	 * Refreshes the grid frame size only if updateFrameSizeOnShow was requested, then updates
	 * modified ribbon elements and the navigation icons.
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
	 * The disable-ribbon flag is copied to the new grid before it is wired with the post-load
	 * callback and put into the panel in place of the old one.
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

	
	/**
	 * Show navigation icons.
	 */
	public void showNavigationIcons()
	{
		// Nothing is drawn while the ribbon is disabled or while the owning tab exists but is not
		// selected; without a tab the method proceeds.
		if (disableRibbon || (null != cubeTab && !cubeTab.isTabSelected()))
			return;
		if (toolbar == null)
		{
			toolbar = ResultToolbar.init(this);
		}

		// In the portal the toolbar view is rebuilt inside this component's own toolbar panel, and
		// a portlet search tab that is still searching gets its result tab selected and its
		// please-wait hidden.
		if (MainEntryPoint.get().isPortal())
		{
			if (null != toolbar)
			{
				toolbarPanel.clear();
				if (toolbar != null && toolbar.getInstance() != null)
				{
					ToolbarView pToolbar = toolbar.getInstance().getToolbarView();
					if (pToolbar != null)
						toolbarPanel.add(pToolbar);
				}
			}
			// when running in portal, the result tab should be selected after search query has completed
			CubeTab cubeTab2 = getCubeTab();
			if (cubeTab2 instanceof PortletSearchMaskTab)
			{
				
				PortletSearchMaskTab portSearch = (PortletSearchMaskTab) cubeTab2;
				if (portSearch.getResultTab() != null && portSearch.isSearching())
					portSearch.getResultTab().select();
				((PortletSearchMaskTab) cubeTab2).hidePleaseWait();
			}
		}
		// The result ribbon is added to the navigation only when the navigation does not hold it
		// yet and this component is set to show its own ribbon.
		if (!getNavigation().exists(toolbar))
		{
			if (isShowOwnResultRibbon())
				showNavigationIconsImpl();
		}
	
		// The remaining updates apply only to a ResultToolbar: hit counter (skipped for
		// scripting-opened lists), follow-search state, similar-documents visibility, layout
		// controls and cross-referenced element.
		if (null != toolbar && toolbar.getInstance() instanceof ResultToolbar)
		{
			ResultToolbar res = (ResultToolbar) toolbar.getInstance();
			getTable().selectResultRibbon();
			if (!isFromCustomTabFromScripting())
			res.refreshHitsCounter();
			res.updateFollowSearch(getGridState());
			
			res.getSimilarVersionsButton().setVisible(canFindSimilarDocuments());
			
			// The layout drop-down is hidden when the grid has no layout object; otherwise it is
			// visible only for users with the ID_EditResultsLayout right.
			if (getGridState() == null
					|| getGridState().getLayoutObject() == null)
			{
				getTable().getLayoutDropDownElement().setVisible(false);
			} else
			{
				getTable()
						.getLayoutDropDownElement()
						.setVisible(
								MainEntryPoint.get()
										.getCache()
										.getMenuRightsCache()
										.getAllMenuRights()
										.hasRight("ID_EditResultsLayout"));
			}
			// Save and delete of a layout are enabled only if the loaded layout object allows each
			// operation.
			getTable().getSavelayout().setEnabled(gridState.getLayoutObject() != null && gridState.getLayoutObject().isCanSaveLayout());
			getTable().getDeletelayout().setEnabled(gridState.getLayoutObject() != null && gridState.getLayoutObject().isCanDeleteLayout());

            if (null != res.getCrossReferencedDropDownElement())
                res.getCrossReferencedDropDownElement().setVisible( res.getCrossReferencedDropDownElement().isVisible() && canShowCrossReferenced() );

            res.updateLayoutViewDropDownElement();
		}

		// Ends with a deferred resize because adding or removing the toolbar changes the space
		// left for the grid.
		resize();
	}

	@Override
	public Navigation getNavigation()
	{
		// Depends on cubeTab being set.
		return cubeTab.getNavigation();
	}

	protected void showNavigationIconsImpl()
	{
		// The newly added tab is selected for version views, breadcrumb lists and lists configured
		// to load the toolbar when icons are shown; otherwise it is added without selection.
		boolean isSelected = isVersionView() || isFromBreadCrumb() || isLoadToolbarOnShowNavigationIcons();

		getNavigation().addNavigationTab(toolbar, isSelected);

		updateRibbonElements();
	}
	
	
	@Override
	protected void onUnload()
	{
		// Unregisters from the cache so lookups by this tab session no longer return a detached
		// component.
		MainEntryPoint.get().getCache().removeResultList(tabSession);
		super.onUnload();
	}

	/**
	 * @return the rowCount
	 */
	public long getRowCount()
	{
		// Total hit count reported by the last loaded grid state, or 0 when no state is set.
		if (getGridState() != null)
		{
			return getGridState().getTotal();
		}
		return 0;
	}

	/**
	 * @return the number of shown rows
	 */
	public int getShownRowCount()
	{
		// Number of rows actually held by the grid, which can be smaller than the total when
		// results arrive in packages.
		if (getGridState() != null)
		{
			return getGridState().getNumberOfRows();
		}
		return 0;
	}

	/**
	 * Updates ribbon rights for all elements.
	 */
	protected void updateRibbonRights()
	{
		ResultToolbar res;
		CrossVector<String> docIdOfCheckedRows = table.getDocIdOfCheckedRows();
		
		// nothing is updated until the information objects of all checked rows are available
		for (String docId : docIdOfCheckedRows)
			if (!table.getInformationTransferObjects().containsKey(docId))
				return;

		// createInstance is used here instead of getInstance, so the toolbar instance is built on
		// demand before its elements are updated.
		if (!disableRibbon && null != toolbar && toolbar.createInstance() instanceof ResultToolbar)
		{
			res = (ResultToolbar) toolbar.createInstance();
			// The visible breadcrumb follows the first checked row when that id differs from the
			// breadcrumb's current non-null id, and is reset to "" when nothing is checked.
			if (breadCrumb != null && breadCrumb.isVisible() )
			{
				if (!docIdOfCheckedRows.isEmpty()){
			        String id = docIdOfCheckedRows.get(0);
					if ( id!=null && breadCrumb.getDocID()!=null && !id.equals(breadCrumb.getDocID()) ) // checken ob die aktuelle selection eine gültige ID hat.
						{
	    					breadCrumb.setDocId(id);
	    				}
				} else {
					breadCrumb.setDocId("");
				}
			}
			// withSelect is true only with a non-empty selection and row selection enabled (or no
			// table); export, CSV, send and copy-link elements are not combined with it and rely
			// on their own checks.
			boolean withSelect = false;
			if (!docIdOfCheckedRows.isEmpty()
					&& (getTable() == null || getTable().isRowSelectionEnabled())){
				withSelect = true;
			}
			res.getChangeDescriptor().setEnabled(canDoKeyChanges(docIdOfCheckedRows, res.getChangeDescriptor()) && withSelect);
			res.getFreezeDocument().setEnabled(canFreezeDocuments(docIdOfCheckedRows, res.getFreezeDocument()) && withSelect);
			res.getUnFreezeDocument().setEnabled(canUnFreezeDocuments(docIdOfCheckedRows, res.getUnFreezeDocument()) && withSelect);
			res.getFreezeVersion().setEnabled(canFreezeVersions(docIdOfCheckedRows, res.getFreezeVersion()) && withSelect);
			res.getCheckout().setEnabled(canCheckoutDocuments(docIdOfCheckedRows, res.getCheckout()) && withSelect);
			// Replace content is judged for a single selection only; with zero or several checked
			// ids the check receives null and returns false.
			res.getReplaceContent()
					.setEnabled(
							canReplaceContent(docIdOfCheckedRows.size()==1?docIdOfCheckedRows.get(0):null, res.getReplaceContent()) && withSelect);
			res.getCheckin().setEnabled(canCheckinDocuments(docIdOfCheckedRows, res.getCheckin()) && withSelect);
			res.getVersionsList().setEnabled(canViewDocumentsVersions(docIdOfCheckedRows, res.getVersionsList()) && withSelect);
			res.getExportAsOrignalFormat().setEnabled(canExportDocuments(docIdOfCheckedRows, res.getExportAsOrignalFormat()));
			res.getExportAsSinglePdf().setEnabled(canExportDocuments(docIdOfCheckedRows, res.getExportAsSinglePdf()));
			res.getExportAsSinglePdfWithAnnotations().setEnabled(canExportDocuments(docIdOfCheckedRows, res.getExportAsSinglePdfWithAnnotations()));
			res.getExportCSV().setEnabled(canExportListAsCSV(docIdOfCheckedRows, res.getExportCSV()));
			res.getSendfile().setEnabled(canSendDocumentsData(docIdOfCheckedRows, res.getSendfile()));
			res.getSendResultList().setEnabled(canSendResultList(docIdOfCheckedRows, res.getSendResultList()));
			res.getSendreferenz().setEnabled(canSendDocumentsLink(docIdOfCheckedRows, res.getSendreferenz()));
			res.getCopyReferenceToClipboard().setEnabled(canSendDocumentsLink(docIdOfCheckedRows, res.getCopyReferenceToClipboard()));
			res.getShowSeparately().setEnabled(canViewInformationObjects(docIdOfCheckedRows, res.getShowSeparately()) && withSelect);
			res.getShowDifferences4WikiDocuments().setEnabled(canShowDifferences4WikiDocuments(docIdOfCheckedRows, res.getShowDifferences4WikiDocuments()) && withSelect);
			res.getEditDocument().setEnabled(canEditDocuments(docIdOfCheckedRows, res.getEditDocument()) && withSelect);
			res.getShowOverview().setEnabled(canDisplayTogether(docIdOfCheckedRows, res.getShowOverview()) && withSelect);
			res.getPublishWorkingVersion().setEnabled(canPublishWorkingVersions(docIdOfCheckedRows, res.getPublishWorkingVersion()) && withSelect);
			res.getRestore().setEnabled(canRestoreDocuments(docIdOfCheckedRows, res.getRestore()) && withSelect);
			res.getDeleteLogically().setEnabled(canDeleteDocumentsLogically(docIdOfCheckedRows, res.getDeleteLogically()) && withSelect);
			res.getPrivilegedDeleteLogically().setEnabled(canDeleteDocumentsLogically(docIdOfCheckedRows, res.getPrivilegedDeleteLogically()) && withSelect);
			res.getPrivilegedDeletePermanently().setEnabled(canDeleteDocumentsPhysically(docIdOfCheckedRows, res.getPrivilegedDeletePermanently()) && withSelect);
			res.getRetentionHold().setEnabled(canSetRetentionHoldForDocuments(docIdOfCheckedRows, res.getRetentionHold()) && withSelect);
			res.getDeletePhysically().setEnabled(canDeleteDocumentsPhysically(docIdOfCheckedRows, res.getDeletePhysically()) && withSelect);
			res.getAddToPIButton().setEnabled(canCreateNewProcessWithDocuments(docIdOfCheckedRows, res.getAddToPIButton()) && withSelect);
			res.getSimilarVersionsButton().setEnabled(canViewSimilarVersions(docIdOfCheckedRows, res.getSimilarVersionsButton()) && withSelect);
			res.getOpenExclusive().setEnabled(canOpenExclusive(docIdOfCheckedRows, res.getOpenExclusive()) && withSelect);
			// Auto-open also stays disabled while an auto-open queue dialog is registered for this
			// tab's session.
			res
						.getAutoOpen()
						.setEnabled(
								canAutoOpenTasks(docIdOfCheckedRows, res.getAutoOpen())
										&& withSelect
										&& !MainEntryPoint
												.get()
												.getCache()
												.getTaskAutoOpenQueueDialogs()
												.containsKey(getCubeTab().getTabSessionName()));
			if (res.getActivateVersion() != null)
			{
				res.getActivateVersion().setEnabled(canSetAsActualVersion(docIdOfCheckedRows, res.getActivateVersion()) && withSelect);
			}
			if (res.getSaveMyProjects() != null)
			{
				res.getSaveMyProjects().setEnabled(withSelect);
			}

			// canEdit marks single-or-empty selections. Example: with two ids checked, checkout,
			// checkin, similar versions, activate version, edit and rights are switched off below
			// even if their checks passed above; with one id, file copy and rights are judged for
			// that id.
			int size = docIdOfCheckedRows.size();
			boolean canEdit = size <= 1;
			boolean canFileCopy = canEdit;
			if (res.getCrossReferencedDropDownElement() != null)
				res.getCrossReferencedDropDownElement().setEnabled(withSelect && canEdit);

	        // withSelect together with canEdit means exactly one row is checked, the only case in
	        // which the cross-referenced list is reloaded.
	        if ( null != res.getCrossReferencedDropDownElement() && withSelect && canEdit )
	        {
	            res.updateCrossReferencedDropDownElement();
			}

			if (canEdit)
			{
				if (size >= 1)
				{
					String id = docIdOfCheckedRows.get(0);
					canFileCopy = canFileCopy && canFileCopy(id, res.getFileCopy());
					res.getRightsElement().setEnabled(canEditRights(id, res.getRightsElement()));
				}
			} else
			{
				res.getCheckout().setEnabled(false);
				res.getCheckin().setEnabled(false);
				res.getSimilarVersionsButton().setEnabled(false);
				if (res.getActivateVersion() != null)
				{
					res.getActivateVersion().setEnabled(false);
				}
				res.getEditDocument().setEnabled(false);
				res.getRightsElement().setEnabled(false);
			}

			if (res.getFileCopy() != null)
			{
				// With nothing checked canFileCopy is still true but withSelect is false, so file
				// copy ends disabled.
				res.getFileCopy().setEnabled(canFileCopy && withSelect);
			}

			if (res.getRelatedDocument() != null)
			{
				// canArchiveRelatedDocument for a list also demands exactly one id, so canEdit
				// adds nothing beyond that rule.
				res.getRelatedDocument().setEnabled(canEdit && canArchiveRelatedDocument(docIdOfCheckedRows, res.getRelatedDocument()) );
			}
			res.updateFollowUpGroup();

			res.updateTaskElements();

			res.updateAdditionalItems();

			res.updateDeleteOptionsForParent();

			res.updateFavoritesDropDownElement();
			
			res.updateLayoutViewDropDownElement();
			
			// a portlet's result toolbar has no delete group
			if (res.getDeleteDocumentReference() != null)
			{
				res.getDeleteDocumentReference().setEnabled(withSelect);
			}
		}
		
		// Runs even when the toolbar is not a ResultToolbar or the ribbon is disabled, so
		// subclasses and the actionHandler always learn about the new selection.
		onRowSelected(docIdOfCheckedRows);

		if (getActionHandler() != null)
		{
			actionHandler.onDocumentSelected(docIdOfCheckedRows);
		}
	}
	
	/**
	 * Called after a row selection change; does nothing by default.
	 */
	protected void onRowSelected(CrossVector<String> docIdOfCheckedRows)
	{
		return;
	}

	/**
	 * A null list gives false, but an empty list gives true because no id fails the per-id check.
	 */
	private boolean canSendResultList(CrossVector<String> docids, HasGroupElementId clickedButton)
	{
		if (docids != null)
		{
			for (int i = 0; i < docids.size(); i++)
			{
				if (!canSendResultList(docids.get(i), clickedButton))
					return false;
			}
			return true;
		}
		return false;
	}

	private boolean canSendResultList(String docId, HasGroupElementId clickedButton)
	{
		// The result list can be sent only for web searches (a non-empty submit value map) or URL
		// searches, never for breadcrumb lists, and only if the row right allows it.
		boolean webSearch = (submitValueMap != null && !submitValueMap.isEmpty());
		return (webSearch||isFromSearchWithUrl()) && table.hasElementIdRight(docId, clickedButton) && !isFromBreadCrumb();
	}

	/**
	 * Same all-ids rule as canSendResultList: null gives false, an empty list gives true.
	 */
	private boolean canDisplayTogether(CrossVector<String> docids, HasGroupElementId clickedButton)
	{
		if (docids != null)
		{
			for (int i = 0; i < docids.size(); i++)
			{
				if (!canDisplayDocumentTogether(docids.get(i), clickedButton))
					return false;
			}
			return true;
		}
		return false;
	}

	private boolean canDisplayDocumentTogether(String docId, HasGroupElementId clickedButton)
	{
		// Only plain document rows can be shown together: tasks, wiki documents, directories,
		// folders, content links and index-only rows are excluded before the row right is checked.
		return (!table.isTask(docId) && !table.isWikiDocument(docId) && !table.isDirectory(docId) && !table.isFolder(docId) && !isContentLink(docId)) && !isIndexOnly(docId)&& table.hasElementIdRight(docId, clickedButton);
	}

	/**
	 * Opens the document in a new window, using the configured URL target if there is one.
	 */
	public static void showDocumentInNewWindow(String oids, String sessionName, String webUrl)
	{
		// A configured URL target replaces the built link and is flagged as an external
		// application; otherwise the window opens webUrl followed by the ids.
		boolean externalApplication=false;
		String userActionLink=MainEntryPoint.get().getUrlTarget();
		if(userActionLink!=null && !userActionLink.isEmpty()){
			externalApplication=true;
		}else
			userActionLink=webUrl+oids;

		MainEntryPoint.get().openWindow(userActionLink,
				sessionName,
				CubeWindow.getDefaultFeatures(true,false),externalApplication);
	}


	/**
	 * The window name is the sub session followed by the ids; example: contextPath "/ctx", ids
	 * "7", searchRetention false gives
	 * "/ctx/ShowDocumentServlet?id=7&rmdb=0&subsession=…&tabsession=…&viewermode=1&annotations=1".
	 */
	public static void showAsPdf(String contextPath, String oids, boolean searchRetention, String subSession, String tabSessionName)
	{
		String webUrl = contextPath + "/ShowDocumentServlet?id=";
		MainEntryPoint.get().openWindow(webUrl + oids + "&rmdb=" + (searchRetention ? "1" : "0") + "&subsession=" + subSession + "&tabsession=" + tabSessionName + "&viewermode="
				+ 1 + "&annotations=1", subSession + oids, CubeWindow.getDefaultFeatures(true,false),false);
	}

	
	/**
	 * Writes "refresh" into the grid's hidden refreshlinkaction field, which refreshAction and
	 * setResultView do before a reload.
	 */
	public void clearGroupLinkValues()
	{
		table.setValueOfHiddenField("refreshlinkaction", "refresh");
	}

	public void clearCrossReferencedCache()
	{
		table.updateCrossReferencedListCache();
	}

	public void setResultView(GridViewFromServer smartResult)
	{
		// The public overload always resets the group-link value first.
		setResultView(smartResult, true);
	}

	/**
	 * The first call adds the container style, nests the vertical div panel and initialises the
	 * widget; later calls only reload the grid view and sink mouse events again.
	 */
	protected void setResultView(GridViewFromServer smartResult, boolean clearGroupLinkInput)
	{
		if (clearGroupLinkInput)
			clearGroupLinkValues();
		setTabSession(tabSession);
		table.setResultView();
		if (initBool)
		{
			mainPanelContainer.addStyleName("smartGridContainer");
			mainPanelContainer.add(verticalDivPanel);
			initWidgetImpl();
			initBool = false;
		}
		// mouse events
		sinkEvents(Event.MOUSEEVENTS);
	}

	/**
	 * After initWidget the component registers itself as a DOM resize listener so onResize runs
	 * when its element changes size.
	 */
	protected void initWidgetImpl()
	{
		initWidget(mainPanelContainer);
		ResizeController.setResizeListenerOnDom(this, this);
	}
	
	protected String getURLParameterRMDB()
	{
		if (searchRetention)
			return "&rmdb=1";
		else
			return "&rmdb=0";
	}
	
	public static String getURLParameterRMDB(boolean searchRetention)
	{
		if (searchRetention)
			return "&rmdb=1";
		else
			return "&rmdb=0";
	}

	/**
	 * Strips one trailing slash from the context path and adds one "auswahl=<id>&" pair per id;
	 * example with "/ctx/" and ids a, b: "/ctx/ShowDocumentServlet/<overview
	 * text>.pdf?auswahl=a&auswahl=b&rmdb=0&tabsession=…&subsession=…&hl=0&ext=/document.pdf&intab=1".
	 */
	private static String createURLforAllPdfView(CrossVector<String> docIdsOfDocumentsToDisplay, String sessionName, boolean highlight) {
		// Create URL
		String newWebUrl = MainEntryPoint.get().getContextPath();
		if (newWebUrl.endsWith("/") && newWebUrl.length() > 0) 
			newWebUrl = newWebUrl.substring(0, newWebUrl.length() - 1);
		StringBuilder overviewUrlBuilder = new StringBuilder();
		for (String currentDocId : docIdsOfDocumentsToDisplay) {
			overviewUrlBuilder.append("auswahl=" + currentDocId + "&");
		}
		String allPdfUrl = newWebUrl + "/ShowDocumentServlet/" + Intl.getIntl().TXT_OVERVIEW() + ".pdf?" 
							+ overviewUrlBuilder.toString()
							+ "rmdb=0&tabsession=" + sessionName + "&subsession=" + MainEntryPoint.get().getCache().getSubSessionName(sessionName)
							+ "&hl=" + (highlight ? "1" : "0") + "&ext=/document.pdf&intab=1";
		return allPdfUrl;
	}
	

	/**
	 * Open single result document, preferring the preview or the primary action of its result list.
	 *
	 */
	public static void openDocument(String oids, int viewMode, String tabSessionName)
	{
		CubeHandler mainAction = null;
		if (tabSessionName != null)
		{
			ResultComponent result = MainEntryPoint.get().getCache().getResultList(tabSessionName);
			mainAction = result == null ? null : result.getPrimaryAction();
			if (result instanceof ResultComponentWithPreview)
				if (((ResultComponentWithPreview)result).executePreview(oids))
					return;
		}
		if (mainAction == null)
			openDocument(oids, viewMode, null, tabSessionName, false, null);
		else
			mainAction.execute();
	}
	/**
	 * A primary action on the result list replaces the whole opening logic. Otherwise a
	 * comma-separated id string opens the documents overview and a single id goes to
	 * openInformationObject; when no DMS service is available nothing is opened.
	 */
	public static void openDocument(	final String fNR, final int fVersionUsage,
										final String fForcedViewerTypeExternal,
										final String tabSession,
										final boolean ctrlPressed,
										final String customDialogType)
	{
		CubeHandler handler = null;
		if(tabSession != null)
		{
			ResultComponent res = MainEntryPoint.get().getCache().getResultList(tabSession);
			handler = res == null ? null : res.getPrimaryAction();
		}

		if(handler != null)
		{
			handler.execute();
			return;
		}

		final DMSServiceAsync docService = Settings.getDMSService();
		final MainEntryPoint mep = MainEntryPoint.get();
		if(docService != null)
		{
			final String subSessionName = mep.getCache().getSubSessionName(tabSession);
			// Captured before the asynchronous call, so the layout decision uses whether the
			// workspace had tabs when the user triggered the action.
			final boolean notEmbeddedEvenOnce = isNotEmbeddedEvenOnce();

			final CubeViewerType viewerType = ResultComponentHelper
					.getViewerType(CubeViewerType.convert(fForcedViewerTypeExternal), subSessionName);
			final CubeDisplayAnnotationsOption displayAnnotations = ResultComponentHelper
					.getDisplayAnnotationsOption(viewerType, null, subSessionName);
			final CubeViewMode viewMode = ResultComponentHelper.getViewMode(null, subSessionName);

			// Example: "12,34" is split into the ids 12 and 34 and opened as an overview.
			if(fNR.contains(","))
			{
				// Several ids: open the documents overview
				final boolean inNewWindow = viewMode.isNewWindow();
				boolean showAnno = displayAnnotations.isShowAnnotations();
				final CrossVector nrs = new CrossVector();
				nrs.addAll(Arrays.asList(fNR.split(",")));
				boolean showPdfFullSize = false;
				// With an OCX viewer all PDFs are shown full size and annotations are dropped
				// unless the user's preference shows annotations for the web viewer; a browser
				// viewer in a new window is also full size.
				if(viewerType.isOCX())
				{
					// All PDF documents are shown in full size
					showPdfFullSize = true;
					if(!MainEntryPoint.get().getCache().getUserPreferences(subSessionName)
							.isShowAnnotationsForWebViewer())
						showAnno = false;
				}
				else if(viewerType.isWebBrowser() && viewMode.isNewWindow())
				{
					// All PDF documents are shown in full size
					showPdfFullSize = true;
				}

				final boolean showAnno2 = showAnno;
				final boolean showPdfFullSize2 = showPdfFullSize;
				final DocumentsOverviewTab docOverviewObj = new DocumentsOverviewTab();
				final String subSessionDocOverview = docOverviewObj.getTabSessionName();

				MainEntryPoint.showPleaseWait(0);
				docService.getOverviewDocuments(nrs, fVersionUsage, MainEntryPoint.get().getCache()
						.getSubSessionName(subSessionDocOverview), subSessionDocOverview, tabSession,
						new AsyncCallback<CrossVector<DocumentCallbackObject>>()
						{
							@Override
							public void onFailure(Throwable caught)
							{
								MainEntryPoint.showException(caught);
							}

							@Override
							public void onSuccess(final CrossVector<DocumentCallbackObject> result)
							{
								if(result != null && !result.isEmpty())
								{
									// When a version mode above 1 was requested and the server
									// returned one object per id, the ids are replaced by the
									// returned document ids, so the overview shows the resolved
									// versions.
									if(fVersionUsage > 1 && result.size() == nrs.size())
									{
										nrs.clear();
										for(final DocumentCallbackObject o : result)
										{
											nrs.add(o.getDocId());
										}
									}

									// On an empty workspace with full-size PDFs and no basic full
									// layout, the whole outer UI is replaced by one embedded
									// DocComponent showing the combined PDF built by
									// createURLforAllPdfView.
									if(showPdfFullSize2 && notEmbeddedEvenOnce)
									{
										if(!mep.hasBasicFullLayout())
										{
											final boolean showOcrText = false;
											final String url = createURLforAllPdfView(nrs,
													subSessionDocOverview, showOcrText);
											if(!"".equals(url))
											{
												MainEntryPoint.get().getVerticalOuter().clear();
												final DocComponent docComp = createDocComponent(
														fForcedViewerTypeExternal == null ? null : String.valueOf(viewerType
																.getValue()), url, subSessionDocOverview, showAnno2);
												docComp.setEmbedded(true);
												PostLoginControler
														.showDocComponentForUrlAction(docComp,
																MainEntryPoint.get());
											}
										}
									}
									else
										docOverviewObj.openDocuments(nrs, result, tabSession,
												fForcedViewerTypeExternal == null ? null : viewerType,
												inNewWindow, ctrlPressed,
												false, showAnno2, true, null);
								}
								else
									MainEntryPoint
											.showException(new CubeClientException(
													Intl.getIntl()
															.ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS()));
							}
						});

			}
			else
				openInformationObject(fNR, tabSession, false,
						fForcedViewerTypeExternal == null ? null : viewerType,
						ctrlPressed, customDialogType, displayAnnotations, null,
						fVersionUsage);
		}
	}

	/**
	 * The content comes from the URL, so the doc id list holds a single null entry; retention is
	 * off and only the annotation setting comes from the caller.
	 */
	private static DocComponent createDocComponent(final String viewerType, final String url,
			final String tabSession, final boolean showAnnotation)
	{
		final DocComponentPropertyObject docCompPropObject = new DocComponentPropertyObject();
		final List<String> nrs = new ArrayList<String>();
		nrs.add(null);
		docCompPropObject.setDocIds(nrs);
		docCompPropObject.setForcedViewerType(viewerType);
		docCompPropObject.setRmdb(0);
		docCompPropObject.setUrl(url);
		docCompPropObject.setCheckForNewVersion(false);
		docCompPropObject.setTabSession(tabSession);
		docCompPropObject.setHighlightActive(false);
		docCompPropObject.setReadOnlyMode(false);
		docCompPropObject.setShowAnnotation(showAnnotation);
		docCompPropObject.setViewerTabSession(tabSession);
		docCompPropObject.setIndexOnly(false);
		docCompPropObject.setWikiDocument(false);
		docCompPropObject.setContentLink(false);
		docCompPropObject.setCommentsOnly(false);
		return new DocComponent(docCompPropObject);
	}

	/**
	 * Builds an embedded viewer for one document opened through a URL action; the parent tab
	 * session equals the tab session and annotations are always shown.
	 */
	private static DocComponent createDocComponentForUrlAction(final String docId,
			final String viewerType, final int rmdb, final String tabSession,
			final boolean readOnlyMode)
	{
		final DocComponentPropertyObject docCompPropObject = new DocComponentPropertyObject();
		final List<String> docIds = new ArrayList<String>();
		docIds.add(docId);
		docCompPropObject.setDocIds(docIds);
		docCompPropObject.setForcedViewerType(viewerType);
		docCompPropObject.setRmdb(rmdb);
		docCompPropObject.setCheckForNewVersion(false);
		docCompPropObject.setTabSession(tabSession);
		docCompPropObject.setParentTabSession(tabSession);
		docCompPropObject.setHighlightActive(false);
		docCompPropObject.setReadOnlyMode(readOnlyMode);
		docCompPropObject.setShowAnnotation(true);
		docCompPropObject.setIndexOnly(false);
		docCompPropObject.setWikiDocument(false);
		docCompPropObject.setContentLink(false);
		docCompPropObject.setCommentsOnly(false);
		return new DocComponent(docCompPropObject);
	}

	/**
	 * Public entry without a tab order ticket, so the opened tab is attached in the workspace's
	 * default order.
	 */
	public static void openInformationObject(	final String informationObjectId,
												final String tabSession,
												final boolean isForceHighlightingActive,
												final CubeViewerType forcedViewerType,
												final boolean ctrlPressed,
												final String customDialogType,
												final CubeDisplayAnnotationsOption displayAnnotations,
												final CubeViewMode viewMode,
												final int versionUsage)
	{
		openInformationObject(	informationObjectId, tabSession, isForceHighlightingActive,
								forcedViewerType, ctrlPressed, customDialogType, displayAnnotations,
								viewMode, versionUsage, null);
	}

	/**
	 * This is the final method which opens a single information object.
	 * 
	 * @param informationObjectId
	 *          The ID of the information object which should be displayed.
	 * @param tabSession
	 *          The session name of the result component where the information object is selected from.
	 * @param isForceHighlightingActive
	 *          Indicates whether (true) or not (false) the highlighting for the search phrase is activated.
	 * @param forcedViewerType
	 *          Optional: The viewer type which should be used to display the content of this information object.
	 * @param ctrlPressed
	 *          Set to true if the CTRL key was pressed before when starting the action
	 * @param customDialogType
	 *          Optional: A custom dialog type a record tab will be opened with (not for other types of information
	 *          objects)
	 * @param displayAnnotations
	 *          Optional: Specifies the dominant annotations option to be used, which can be <code>null</code>.
	 * @param viewMode
	 *          Optional: Specifies the dominant view mode option to be used, which can be <code>null</code>.
	 * @param versionUsage
	 *          Which version of a document is opened (2: current version, 3: latest version).
	 * @param tabTask
	 *          The order number used to attach the opened tab.
	 */
	private static void openInformationObject(	final String informationObjectId,
												final String tabSession,
												final boolean isForceHighlightingActive,
												final CubeViewerType forcedViewerType,
												final boolean ctrlPressed,
												final String customDialogType,
												final CubeDisplayAnnotationsOption displayAnnotations,
												final CubeViewMode viewMode,
												final int versionUsage,
												final ITabAttachOrderNumber tabTask)
	{
		final MainEntryPoint mep = MainEntryPoint.get();
		final String mapSubsession = mep.getCache().getSubSessionName(tabSession);
		// The view mode is resolved from the caller's value and the user's sub-session preferences
		// before the server round trip.
		final CubeViewMode basicViewMode = ResultComponentHelper.getViewMode(viewMode, mapSubsession);
		// The flag is passed negated to the server call below, so the first request after a
		// "showdocument" login carries false and every later request true.
		if(!"showdocument".equals(PostLoginControler.getRequestParameter(
				mep.getLoginParameter(), "action")) && isMaybeDisplayDocByURL)
		{
			// ensuring this switch is only set from "true" to "false" and only for the first document opened from
			// url parameter
			isMaybeDisplayDocByURL = false;
		}
		Settings.getDMSService().getInformationObjectCurrentState(informationObjectId,
				MainEntryPoint.get().getCache().getSubSessionName(tabSession), true,
				!isMaybeDisplayDocByURL, new AsyncCallback<InformationObjectInfo>()
				{
					@Override
					public void onFailure(final Throwable caught)
					{
						MainEntryPoint.showException(caught);
						if(isMaybeDisplayDocByURL)
							isMaybeDisplayDocByURL = false;
					}

					@Override
					public void onSuccess(final InformationObjectInfo state)
					{
						// A scripting view returned for the object runs first; if it stops further
						// action or opens an external URL, the please-wait is hidden and the
						// object is not opened.
						if(state != null && state.getOnInitScriptingView() != null)
						{
							CustomRibbonActionHandler.executeBasicAction(
									state.getOnInitScriptingView(), null, null);
							if(state.getOnInitScriptingView().isStopFurtherAction()
									|| state.getOnInitScriptingView().isExternalURL())
							{
								// opening an URL was requested or further action was stopped
								MainEntryPoint.hidePleaseWait();
								if(isMaybeDisplayDocByURL)
									isMaybeDisplayDocByURL = false;
								return;
							}
						}
						// Every callback path clears the flag, so it can hold true for at most one
						// state query.
						if(isMaybeDisplayDocByURL)
							isMaybeDisplayDocByURL = false;
						openInformationObjectAfterCurrentStateWasChecked(	informationObjectId,
																			tabSession,
																			isForceHighlightingActive,
																			forcedViewerType,
																			ctrlPressed,
																			customDialogType,
																			displayAnnotations,
																			versionUsage,
																			mep,
																			mapSubsession,
																			basicViewMode,
																			state,
																			tabTask);
					}
				});
	}

	/**
	 * True when the tabbed workspace holds no widgets, meaning no tab has been opened yet.
	 */
	private static boolean isNotEmbeddedEvenOnce()
	{
		return MainEntryPoint.get().getTabbedWorkSpace().getWidgetCount() == 0;
	}

	/**
	 * This is the helper method of
	 * {@link #openInformationObject(String, String, boolean, CubeViewerType, boolean, String, CubeDisplayAnnotationsOption, CubeViewMode, int)}
	 * which performs the actual action to open an information object after its current state was checked for any custom
	 * handlers for going to an external location by an external URL or by a custom URL action.
	 * 
	 */
	private static void openInformationObjectAfterCurrentStateWasChecked(	final String informationObjectId,
																			final String tabSession,
																			final boolean isForceHighlightingActive,
																			final CubeViewerType forcedViewerType,
																			final boolean ctrlPressed,
																			final String customDialogType,
																			final CubeDisplayAnnotationsOption displayAnnotations,
																			final int versionUsage,
																			final MainEntryPoint mep,
																			final String mapSubsession,
																			final CubeViewMode basicViewMode,
																			final InformationObjectInfo state,
																			final ITabAttachOrderNumber tabTask)
	{
		final boolean isShowDocument = "showdocument".equals(PostLoginControler
				.getRequestParameter(mep.getLoginParameter(), "action"));
		final boolean isShowSearch = "showsearch".equals(PostLoginControler.getRequestParameter(mep
				.getLoginParameter(), "action"));
		final ClientUserPreferences userPref = mep.getCache().getUserPreferences(mapSubsession);
		if(HitlistResource.isFolder(state.getHitlistResourceState()))
		{
			String element = null;
			String preselectedElement = null;
			String preselectedElementType = null;

			// For a "showdocument" login the node id, preselected element and its type come from
			// the request parameters and are removed once read, so later opens do not reuse them;
			// "exclusive" counts only as the literal "1" and only when the preference does not
			// already demand exclusive opening.
			boolean exclusive = userPref.isRecordToBeOpenedExclusively();
			if(isShowDocument)
			{
				element = PostLoginControler.getRequestParameter(mep.getLoginParameter(), "nodeid");
				if(element != null)
					mep.getLoginParameter().getRequestParameter().remove("nodeid");

				preselectedElement = PostLoginControler.getRequestParameter(
					mep.getLoginParameter(), "preselectedelement");
				preselectedElementType = PostLoginControler.getRequestParameter(
					mep.getLoginParameter(), "preselectedelementtype");
				if(preselectedElement != null)
					mep.getLoginParameter().getRequestParameter().remove("preselectedelement");
				if(preselectedElementType != null)
					mep.getLoginParameter().getRequestParameter().remove("preselectedelementtype");
				if(!exclusive)
				{
					exclusive = "1".equals(mep.getLoginParameter().getRequestParameter().get(
						"exclusive"));
					mep.getLoginParameter().getRequestParameter().remove("exclusive");
				}
			}

			// tell the workspace, whether the CTRL key is pressed
			mep.getTabbedWorkSpace().setCtrlPressed(ctrlPressed);

			Relationship preselectedRelation = null;
			// A preselected relation is built only for a non-empty id; its type is parsed with
			// Integer.valueOf, so a non-numeric type parameter throws NumberFormatException.
			if(preselectedElement != null && !preselectedElement.isEmpty())
			{
				preselectedRelation = new Relationship();
				preselectedRelation.setId(preselectedElement);
				if(preselectedElementType != null && !preselectedElementType.isEmpty())
				{
					preselectedRelation.setItemType(Integer.valueOf(preselectedElementType));
					preselectedRelation.setShowDialogForMissingRelation(true);
				}
			}

			mep.addRecordTab(	informationObjectId, element, preselectedRelation,
								state.isSearchRetention(), tabSession, exclusive, customDialogType,
								false, tabTask);
		}
		else if(HitlistResource.isDirectory(state.getHitlistResourceState()))
			DirectoryTab.showDirectory(informationObjectId);
		else if(state != null)
		{
			String docId = informationObjectId;
			// When the resolved current or latest version id is null or empty the requested id is
			// used instead.
			if(versionUsage == 2)
				docId = state.getDocumentState().getDocumentIdForCurrentVersion();
			else if(versionUsage == 3)
				docId = state.getDocumentState().getDocumentIdForLatestVersion();
			if(docId == null || "".equals(docId))
				docId = informationObjectId;

			final ResultComponent res = mep.getCache().getResultList(tabSession);
			final CubeViewerType viewerType = ResultComponentHelper.getViewerType(forcedViewerType,
					mapSubsession);
			// A preview list that accepts the id shows it there and nothing else is opened.
			if(res instanceof ResultComponentWithPreview
					&& ((ResultComponentWithPreview) res).executePreview(informationObjectId))
				return;

			final String viewerTypeNo = String.valueOf(viewerType.getValue());
			final boolean inNewWindow;
			// Index-only objects stay in the workspace; for a "showdocument" or "showsearch" login
			// into an empty, non-standard workspace the document is embedded, and if content-only
			// is forced or the preference mode is "3" without a valid vm parameter the whole UI is
			// replaced by that one viewer.
			if(HitlistResource.isIndexOnly(state.getHitlistResourceState()))
				inNewWindow = false;
			else if(!HitlistResource.isExternal(state.getHitlistResourceState())
					&& !mep.isStandard() && isNotEmbeddedEvenOnce()
					&& (isShowDocument || isShowSearch))
			{
				inNewWindow = false;
				if(PostLoginControler.isDocumentContentOnlyForced() || (!PostLoginControler
						.hasValidVMParamValue() && "3".equals(userPref
						.getDocViewInWindowMode())))
				{
					MainEntryPoint.get().getVerticalOuter().clear();
					final DocComponent docComp = createDocComponentForUrlAction(docId, forcedViewerType == null ? null
							: viewerTypeNo, state.isSearchRetention() ? 1 : 0, tabSession, DocComponent
							.isReadOnly(state.getHitlistResourceState()));
					docComp.setEmbedded(true);
					PostLoginControler.showDocComponentForUrlAction(docComp, MainEntryPoint.get());
					return;
				}
			}
			else if(HitlistResource.isExternal(state.getHitlistResourceState()))
				inNewWindow = true;
			// check view mode and ctrl for new window
			else if(basicViewMode.isNewWindow())
			{
				boolean actToTab = false;
				if(MainEntryPoint.get().getActionValue() != null)
					actToTab = (MainEntryPoint.get().getCache().getUserPreferences()
							.getInfoObjectFollowingTabViewModeId() == 1);
				inNewWindow = actToTab ? ctrlPressed : !ctrlPressed;
			}
			else
				inNewWindow = ctrlPressed;

			if(inNewWindow)
			{
				// Content links marked for external display open their target URL instead of the
				// viewer.
				if(DocComponent.isContentLinkExternalDisplay(state.getContentLink()))
					openContentLink(state);
				else
					DocComponent.openInNewWindow(viewerType, displayAnnotations.isShowAnnotations(),
							DocComponent.isReadOnly(state.getHitlistResourceState()),
							informationObjectId, tabSession);
			}
			else
			{
				mep.getTabbedWorkSpace().setCtrlPressed(ctrlPressed);
				final DocumentViewerPropertyObject documentViewerTabPropertyObject = createDocumentViewerTabPropertyObject(
						state, docId, tabSession, forcedViewerType == null ? null : viewerTypeNo,
						isForceHighlightingActive, customDialogType);
				// Passing the order ticket lets tabs opened in one batch attach in selection order
				// even though they open after separate server round trips.
				documentViewerTabPropertyObject.setTabAttachOrderNumber(tabTask);
				DocumentViewerTab.getDocumentViewerTab(mep.getTabbedWorkSpace(),
						documentViewerTabPropertyObject);
			}
		}
	}

	/**
	 * A null forced viewer type falls back to any viewer type given in the page URL.
	 */
	private static DocumentViewerPropertyObject createDocumentViewerTabPropertyObject(
			final InformationObjectInfo state, final String docId, final String maskTabSession,
			final String forcedViewerType, final boolean isHighlightActive,
			final String customDialogType)
	{
		final DocumentViewerPropertyObject result = new DocumentViewerPropertyObject();

		final List<String> swDocIds = new ArrayList<String>();
		swDocIds.add(docId);
		result.setDocIds(swDocIds);
		result.setMaskTabSession(maskTabSession);
		result.setRetentionQueryClass(state.isSearchRetention());
		result.setHitlistResourceState(state.getHitlistResourceState());
		result.setWikiDocument(state.isWikiDocument());
		result.setHighlightActive(isHighlightActive);
		if(forcedViewerType == null)
			result.setForcedViewerType(ResultComponentHelper.getViewerTypeFromUrl());
		else
			result.setForcedViewerType(forcedViewerType);
		result.setContentLink(state.getContentLink().isContentLink());
		result.setCommentsOnly(state.isCommentsOnly());
		result.setCustomDialogType(customDialogType);
		return result;
	}

	/**
	 * Opens the given content link URL in a new window
	 * 
	 * @param state
	 *          The information object with the content link
	 */
	private static void openContentLink(final InformationObjectInfo state)
	{
		final InformationObjectContentLink contentLink = state.getContentLink();
		if(contentLink.isContentLink())
		{
			String url = contentLink.getContentLink();
			// A URL-type link without "://" gets "//" in front, so "host/path" becomes
			// "//host/path" and is resolved with the page's own scheme.
			if(!url.contains("://"))
			{
				if(contentLink.isContentLinkTypeURL())
					url = "//" + url;
			}
			CubeTabPanelRoot.openWebCubeLinkInWindow(url);
		}
	}

	public static String getURLParameterHighlight(final boolean highlight)
	{
		return "&hl=" + (highlight ? "1" : "0");
	}

	/**
	 * Refreshes the navigation icons and the result toolbar.
	 */
	public void show()
	{
		showNavigationIcons();

		if(toolbar != null && toolbar.getInstance() instanceof ResultToolbar)
		{
			final ResultToolbar resToolbar = (ResultToolbar) toolbar.getInstance();
			// sets navigation counters
			resToolbar.refreshHitsCounter();

			// prepare follow search (If follow search is on or off).
			resToolbar.updateFollowSearch(getGridState());
		}
	}

	/**
	 * Clears the panel and shows the grid again.
	 */
	public void clear()
	{
		// Empties the grid panel and marks the table visible; the table is not put back into the
		// panel here.
		panel.clear();

		table.setVisible(true);
	}

	/**
	 * @return The tab information.
	 */
	public CubeTabInfo getTabInfo()
	{
		return info;
	}

	protected void executeAction(final String action, final CrossVector<SmartGridElement> records)
	{
		if(action == null)
			return;

		// Goes on with showOverviewExplicitly false, so a later showAll does not force normal
		// display.
		executeActionforDocIds(action, records, false);
	}

	/**
	 * Folders open record tabs, tasks open in preview mode and index-only objects open one by one;
	 * all other rows set the overview flag, but only rows the grid reports as documents are added
	 * to the overview.
	 */
	protected void openInformationObjects(	final CrossVector<SmartGridElement> records,
											final boolean isForceHighlightingActive,
											final boolean ctrlPressed)
	{
		boolean showDocsOverview = false;
		final CrossVector allDocs = new CrossVector();
		final CrossVector allSelected = new CrossVector();
		for(int r = 0; r < records.size(); r++)
		{
			final SmartGridElement record = records.get(r);
			final String informationObjectId = record.getInformationObjectId();
			allSelected.add(informationObjectId);
			final int informationObjectType = record.getInformationObjectType();
			if(GuiObjectHelper.isFolder(informationObjectType))
			{
				final RecordObject recObj = new RecordObject();
				recObj.setRetentionQueryClass(isSearchRetention());
				recObj.setId(informationObjectId);
				recObj.setKeyChange(true);
				recObj.setName(Intl.getIntl().TXT_FOLDER());
				recObj.setParentTabSession(getTabSession());
				RecordTab.getRecordTab(recObj);
			}
			else if(GuiObjectHelper.isTask(informationObjectType))
			{
				final TaskOpenerObject openerObject = new TaskOpenerObject(	informationObjectId,
																																		getTabSession(),
																																		false);
				openerObject.setCtrlPressed(ctrlPressed);
				openerObject.setGridMapping(getResultListState());
				openerObject.setPreviewMode(true);
				TaskActionsHelper.openTask(openerObject);
			}
			else if(isIndexOnly(informationObjectId))
				openInformationObject(informationObjectId, tabSession, isForceHighlightingActive,
						CubeViewerType.DEFAULT, ctrlPressed, null, CubeDisplayAnnotationsOption.DEFAULT,
						null, 1);
			else
			{
				showDocsOverview = true;
				if(table.isDocument(informationObjectId))
					allDocs.add(informationObjectId);
			}
		}

		// The flag can be set while allDocs stays empty, in which case the overview request is
		// made with no ids.
		if(showDocsOverview)
			openDocumentsOverview(	allDocs, tabSession, isForceHighlightingActive, ctrlPressed,
									CubeViewMode.DEFAULT, CubeViewerType.DEFAULT, null,
									CubeDisplayAnnotationsOption.DEFAULT);
	}

	/**
	 * Opens several documents either as an overview tab or through a form POST into a new window;
	 * Ctrl inverts the view mode, so with new-window mode and Ctrl pressed the overview opens as a
	 * tab.
	 */
	public static void openDocumentsOverview(final CrossVector<String> selectdDocIds, final String tabSession, boolean highlight, final boolean ctrlPressed, CubeViewMode mode, CubeViewerType forcedViewerType, final String tabTitle, CubeDisplayAnnotationsOption forcedAnnotationOption) {
		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

		final CubeViewerType viewerType = ResultComponentHelper.getViewerType(forcedViewerType, subSessionName);
		final CubeViewMode viewMode = ResultComponentHelper.getViewMode(mode, subSessionName);
		final CubeDisplayAnnotationsOption cubeDisplayAnnotationsOptions = ResultComponentHelper.getDisplayAnnotationsOption(viewerType, forcedAnnotationOption, subSessionName);

		boolean newWindow = viewMode.isNewWindow();
		boolean showInNewWindow = ctrlPressed ? !newWindow : newWindow;

		if (!showInNewWindow) {
			final DocumentsOverviewTab documentsOverviewTab = new DocumentsOverviewTab();
			MainEntryPoint.showPleaseWait(0);

			Settings.getDMSService().getOverviewDocuments(selectdDocIds, 1, subSessionName, documentsOverviewTab.getTabSessionName(), tabSession, new AsyncCallback<CrossVector<DocumentCallbackObject>>() {

				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(CrossVector<DocumentCallbackObject> result) {
					// An empty or null server result leaves the overview tab unopened without an
					// error message.
					if (result != null && !result.isEmpty()) {
						documentsOverviewTab.openDocuments(selectdDocIds, result, tabSession, forcedViewerType, showInNewWindow, ctrlPressed, highlight, cubeDisplayAnnotationsOptions.isShowAnnotations(), true, tabTitle);
					}
				}
			});
		} else {
			VerticalPanel vt = new VerticalPanel();
			String url = "showdocument";

			for (String id : selectdDocIds) {
				vt.add(new Hidden("id", id));
			}

			// make the target
			String formName = String.valueOf("showdocs" + System.currentTimeMillis());
			final FormPanel formPanel = new FormPanel(formName);
			RootPanel.get().add(formPanel);
			formPanel.setVisible(false);

			// open window
			MainEntryPoint.get().openWindow("", formName, CubeWindow.getDefaultFeatures(), false);
			formPanel.setMethod(FormPanel.METHOD_POST);

			vt.add(new Hidden("tabsession", tabSession));
			vt.add(new Hidden("ext", "/document.pdf"));
			vt.add(new Hidden("subsession", subSessionName));
			vt.add(new Hidden("hl", highlight ? "1" : "0"));
			vt.add(new Hidden("reusesession", "1"));
			vt.add(new Hidden("annotations", "1"));

			// HTML5 viewers post to "showdocument" with viewer type, hidden top bar and view mode
			// 1 as query parameters; other viewers post to ShowDocumentServlet.
			if (viewerType.isHTML5()) {
				HashMap<String, String> parameter = new HashMap<String, String>();
				parameter.put("vt", String.valueOf(viewerType));
				parameter.put("topbar", "0");
				parameter.put("view", "1");
				url = CubeURL.getURIWithCustomParameter(url, parameter);
			} else {
				url = "ShowDocumentServlet";
			}

			formPanel.setWidget(vt);
			formPanel.setAction(url);
			formPanel.submit();

			// The form is removed right after submitting, as it is only needed to send the
			// request.
			RootPanel.get().remove(formPanel);
		}
	}

	/**
	 * Wraps a single id with the object type the grid reports for it and runs the action on that
	 * one-element list.
	 */
	public void executeAction(String action, final String informationObjectId) {
		CrossVector<SmartGridElement> selectedIds = new CrossVector<SmartGridElement>();

		SmartGridElement id = new SmartGridElement(informationObjectId, getTable().getInformationObjectType(informationObjectId));
		selectedIds.add(id);

		executeAction(action, selectedIds);
	}

	/**
	 * displays every doc in a separate tab or window, respectively.
	 * 
	 * @param selectedIds
	 * @param ctrlPressed
	 * @param useDefaultSettingsForExclusive
	 *            if true the user preferences decide whether records and tasks
	 *            are opened exclusively
	 */
	protected void showDocumentsSeperately(final CrossVector<SmartGridElement> selectedIds, final boolean ctrlPressed, final boolean useDefaultSettingsForExclusive) {
		CubeHandler action = getPrimaryAction();
		if (action != null) {
			action.execute();
			return;
		}

		final List<SmartGridElement> missingEntries = new ArrayList<SmartGridElement>();

		// check if callback object is there for this string id
		for (SmartGridElement id : selectedIds) {
			if (!(getTable().getInformationTransferObjects().containsKey(id.getInformationObjectId())) || !getTable().getCubeSmartGridState().isUseInformationObjectCache()) {
				missingEntries.add(id);
			}
		}

		if (!missingEntries.isEmpty()) {
			//Get InformationTransferObjects from server
			Settings.getCommonService().getInformationTransferObjects(missingEntries, getTable().getGridType(), tabSession, subSessionName, new CubeAsyncCallback<InformationTransferObjects>() {

				@Override
				public void onSuccess(InformationTransferObjects result) {
					getTable().getInformationTransferObjects().putAll(result);
					showDocumentsSeperately(missingEntries, ctrlPressed, useDefaultSettingsForExclusive, false);
				}
			});

			// Removes the fetched ids from the caller's list, so selectedIds afterwards holds only
			// the ids opened immediately.
			selectedIds.removeAll(missingEntries);

			//Show the rest
			showDocumentsSeperately(selectedIds, ctrlPressed, useDefaultSettingsForExclusive, false);
		} else {
			showDocumentsSeperately(selectedIds, ctrlPressed, useDefaultSettingsForExclusive, false);
		}
	}

	/**
	 * Convenience function to check client side rights on actions
	 * 
	 * @return true if the ribbon element and the navigation element allow the
	 *         action
	 */
	private boolean checkCubeRibbonElementRight(Map<String, ArrayList<ICubeRibbonElement>> map, String ribbonElementName) {
		ICubeRibbonElement element = Group.findGroupElement(map.get(ribbonElementName), getToolbar().getRibbonType());
		GroupElement groupElement = Navigation.fetchGroupElement(getNavigation(), ribbonElementName);

		boolean result = (element == null) || (element.isEnabled() && element.isVisible());
		result = result && (groupElement == null || groupElement.isAvailable());

		return result;
	}

	/**
	 * displays every doc in a separate tab or window, respectively.
	 * 
	 * @param selectedIds
	 * @param ctrlPressed
	 * @param useDefaultSettingsForExclusive
	 *            if true the user preferences decide whether records and tasks
	 *            are opened exclusively
	 * @param forceNormalDisplay
	 *            if true no preview is used
	 */
	private void showDocumentsSeperately(final List<SmartGridElement> selectedIds, final boolean ctrlPressed, final boolean useDefaultSettingsForExclusive, boolean forceNormalDisplay) {
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		String path = MainEntryPoint.get().getContextPath();
		if (path.endsWith("/") && path.length() > 0)
			path = path.substring(0, path.length() - 1);

		final boolean openAllRecordTabsInATab = useDefaultSettingsForExclusive && MainEntryPoint.get().getCache().getUserPreferences(subSession).isRecordToBeOpenedExclusively();
		final boolean openAllWorkItemOrTaskInATab = useDefaultSettingsForExclusive && MainEntryPoint.get().getCache().getUserPreferences(subSession).isWorkItemToBeOpenedExclusively();

		for (int i = 0; i < selectedIds.size(); i++) {
			final int currentIndex = i;
			final SmartGridElement gridElement = selectedIds.get(i);
			final String guiID = gridElement.getInformationObjectId();
			// CHECK RIBBON BUTTON-RIGHTS
			Map<String, ArrayList<ICubeRibbonElement>> map = getScriptingRibbonElements(guiID);
			boolean isOpenActionAllowed = checkCubeRibbonElementRight(map, "displaySeparatly");
			boolean isOpenExclusiveActionAllowed = checkCubeRibbonElementRight(map, "ID_FolderShowLocked");

			int informationObjectType = gridElement.getInformationObjectType();
			if (MainEntryPoint.get().isPortal()) {
				if (isOpenActionAllowed) {
					if (GuiObjectHelper.isFolder(informationObjectType)) {
						new InfoCubeDIalogBox(Intl.getIntl().TXT_PORTLET_CANNOT_OPEN_RECORD_TAB()) {

							@Override
							public void onOK() {
								final CrossVector<String> selectedIds = new CrossVector<String>();
								selectedIds.add(guiID);
								openReferenzAction(selectedIds, subSession);

								this.hide();
							}
						}.center();
						// This return ends the whole method, so later ids and the display-text
						// update are skipped; the same holds for the task branch below.
						return;
					} else if (GuiObjectHelper.isTask(informationObjectType)) {
						return;
					} else {
						showAsPdf(path, guiID, searchRetention, subSession, tabSession);
					}
				}
			} else {
				final ITabAttachOrderNumber tabAttachOrderNumber = MainEntryPoint.get().getTabbedWorkSpace().getNewOrderTicket();
				Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

					@Override
					public void execute() {
						// grid type of the task refinement list
						if (GridMapping.TASK_REFINEMENT_DETAILS_LIST == table.getGridType()) {
							InformationTransferObject informationTransferObject = table.getInformationTransferObject(guiID);
							if (informationTransferObject instanceof TaskState) {
								TaskState task = (TaskState) informationTransferObject;
								if (task.hasRight("taskRefinementEdit")) {
									TaskRefinementActionsHelper.editTask(task.getId(), parentTabSession);
								}
							}
						} else if (GuiObjectHelper.isTask(informationObjectType)) {
							//CHECK EXCLUSIVE RIGHT
							boolean reallyLockTask = isOpenExclusiveActionAllowed && (openAllWorkItemOrTaskInATab || !isOpenActionAllowed); //do the allowed exclusive-locking if there is no other chance of opening the task
							if (!reallyLockTask && !isOpenActionAllowed) {
								ExceptionDialog.showError(Intl.getIntl().ERR_NO_VIEW_RIGHT_TASK());
								return;
							}

							TaskOpenerObject taskOpener = new TaskOpenerObject(guiID, tabSession, reallyLockTask);
							taskOpener.setCtrlPressed(ctrlPressed);
							taskOpener.setGridMapping(table.getGridType());
							taskOpener.setPreviewMode(!forceNormalDisplay);
							taskOpener.setCheckExclusiveOpenBasedOnTaskState(true);
							taskOpener.setTabAttachOrderNumber(tabAttachOrderNumber);
							TaskActionsHelper.openTask(taskOpener);
						} else if (GuiObjectHelper.isFolder(informationObjectType)) { //check if this is a record
							//CHECK EXCLUSIVE RIGHT
							boolean reallyLockRecord = isOpenExclusiveActionAllowed && (openAllRecordTabsInATab || !isOpenActionAllowed); //do the allowed exclusive-locking if there is no other chance of opening the record
							if (!reallyLockRecord && !isOpenActionAllowed) {
								ExceptionDialog.showError(Intl.getIntl().ERR_NO_VIEW_RIGHT_FOLDER());
								return;
							}

							// Unless normal display is forced, a preview list may show the folder
							// instead of opening a record tab.
							if (!forceNormalDisplay) {
								ResultComponent cache = MainEntryPoint.get().getCache().getResultList(tabSession);
								if (cache instanceof ResultComponentWithPreview) {
									if (((ResultComponentWithPreview) cache).executePreview(guiID)) {
										return;
									}
								}
							}

							InformationTransferObject ito = table.getInformationTransferObject(guiID);
							// Records open in parallel by default; a record transfer object
							// narrows this to the exclusive preference or its own parallel flag.
							boolean parallel = true;
							if (ito instanceof RecordTransferObject) {
								parallel = openAllRecordTabsInATab || ((RecordTransferObject) ito).isParallel();
							}

							MainEntryPoint point = MainEntryPoint.get();
							point.getTabbedWorkSpace().setCtrlPressed(ctrlPressed);
							point.addRecordTab(guiID, null, null, searchRetention, tabSession, reallyLockRecord, null, parallel, tabAttachOrderNumber);
						} else { //not a task not a record => document
							//CHECK VIEW RIGHT
							if (isOpenActionAllowed) {
								// Highlighting is kept only if active for this list; when the
								// viewer type preference is "1", the user's show-highlights
								// default decides instead.
								boolean allowHighlighting = isHighlightingActive;
								if (allowHighlighting) {
									String viewerType = MainEntryPoint.get().getCache().getUserPreferences(subSession).getViewerType();
									if (String.valueOf(1).equals(viewerType)) {
										allowHighlighting = MainEntryPoint.get().getCache().getUserPreferences(subSession).showHighlightsAsDefault();
									}
								}
								openInformationObject(guiID, tabSession, allowHighlighting, null, ctrlPressed, null, CubeDisplayAnnotationsOption.DEFAULT, null, 1, tabAttachOrderNumber);
							} else {
								ExceptionDialog.showError(Intl.getIntl().ERR_NO_VIEW_RIGHT_DOCUMENT());
							}
						}
					}
				});
			}
		}

		// Parsed as forced || not-a-preview-list || (selection non-empty && first id not
		// overridden by the preview), so display texts are reloaded whenever tabs were really
		// opened.
		if (forceNormalDisplay || !(this instanceof ResultComponentWithPreview)
				|| !selectedIds.isEmpty() && !((ResultComponentWithPreview) this).isOpenOverwriteByPreview(selectedIds.get(0).getInformationObjectId())) {
			Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

				@Override
				public void execute() {
					loadDisplayText(subSession, tabSession, selectedIds, false);
				}
			});
		}
	}

	/**
	 * If there is a ModifiedRibbonElementsInformationTransferObject return it
	 * else an empty list
	 * 
	 * @param guiId
	 * @return
	 */
	public Map<String, ArrayList<ICubeRibbonElement>> getScriptingRibbonElements(String guiId) {

		Map<String, ArrayList<ICubeRibbonElement>> map = null;

		InformationTransferObject ito = getTable().getInformationTransferObject(guiId);

		if (ito != null) {
			map = ito.getModifiedRibbonElements();
		}

		if (map == null) {
			map = new HashMap<String, ArrayList<ICubeRibbonElement>>();
		}

		return map;
	}

	/**
	 * loads the display texts from the server and sets them to the tabs
	 * 
	 * @param subSession
	 * @param tabSession
	 * @param list
	 * @param includeSelectedTab
	 *            if false the currently selected tab is skipped
	 */
	public static void loadDisplayText(final String subSession, final String tabSession, final List<SmartGridElement> list, boolean includeSelectedTab) {
		/*
		 * list all document tab which are loaded at the moment
		 */
		final List<CubeTab> checkedTabs = new ArrayList<CubeTab>();
		final List<SmartGridElement> ids = new CrossVector<SmartGridElement>();

		if (MainEntryPoint.get().getTabbedWorkSpace() == null) {
			return;
		}

		for (CubeTab t : MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs()) {
			String id = "";
			int informationObjectType = 0;
			if (t.isTabSelected() && !includeSelectedTab) {
				continue;
			}

			if (t instanceof DocumentViewerTab) {
				DocumentViewerTab b = (DocumentViewerTab) t;
				checkedTabs.add(b);
				id = b.getDocumentViewer().getDocID();
				// Each tab kind is sent with its own fixed object type value so the server can
				// resolve its display text.
				informationObjectType = 2;
			} else if (t instanceof RecordTab) {
				RecordTab a = (RecordTab) t;
				checkedTabs.add(a);
				id = a.getRecordObject().getId();
				informationObjectType = 3;
			} else if (t instanceof TaskTab) {
				TaskTab b = (TaskTab) t;
				checkedTabs.add(b);
				id = b.getTaskId();
				informationObjectType = 30;
			} else if (t instanceof KeyChangeTab) {
				KeyChangeTab k = (KeyChangeTab) t;
				checkedTabs.add(k);
				id = k.getKeyChangeObject().getDocId();
				informationObjectType = 1;
			}

			if (id.isEmpty()) {
				continue;
			}

			for (SmartGridElement element : list) {
				if (element.getInformationObjectId().equals(id)) {
					//We can now create a SmartGrid element directly
					ids.add(new SmartGridElement(id, informationObjectType));
				}
			}
		}

		Settings.getCommonService().getDisplayText(ids, subSession, tabSession, new CubeAsyncCallback<Map<String, String>>() {

			@Override
			public void onSuccess(Map<String, String> result) {
				for (CubeTab t : checkedTabs) {
					String id = null;
					if (t instanceof DocumentViewerTab) {
						DocumentViewerTab document = (DocumentViewerTab) t;
						id = document.getDocumentViewer().getDocID();
						id = result.get(id);
					} else if (t instanceof RecordTab) {
						RecordTab document = (RecordTab) t;
						id = document.getRecordObject().getId();
						id = result.get(id);
					} else if (t instanceof TaskTab) {
						TaskTab document = (TaskTab) t;
						id = document.getTaskId();
						id = result.get(id);
					} else if (t instanceof KeyChangeTab) {
						KeyChangeTab document = (KeyChangeTab) t;
						id = document.getKeyChangeObject().getDocId();
						id = result.get(id);
					}

					// A missing or empty text leaves the caption unchanged.
					if (id != null && !id.isEmpty()) {
						t.getTabWidget().setText(id);
					}
				}
			}
		});
	}

	/**
	 * Reloads the grid without resetting the group-link field, then redraws the ribbon and
	 * counters through show.
	 */
	public void refresh() {
		setResultView(null, false);

		show();
	}

	/**
	 * A search mask tab supplies its cached settings view; any other tab fetches the view from the
	 * server first.
	 */
	protected void showSettings() {
		SearchMaskTab searchMaskTab = null;
		if (getCubeTab() instanceof SearchMaskTab) {
			searchMaskTab = (SearchMaskTab) getCubeTab();

			SettingsView settingsView = searchMaskTab.getSettingsView();
			showSettings(settingsView);
		} else {
			Settings.getDMSService().getSettingsView(subSessionName, getTabSession(), new AsyncCallback<SettingsView>() {

				@Override
				public void onFailure(Throwable a) {
					MainEntryPoint.showException(a);
				}

				@Override
				public void onSuccess(SettingsView settings) {
					showSettings(settings);
				}
			});
		}
	}

	/**
	 * A null view shows nothing; the dialog closes and pushes the settings only if save()
	 * succeeds, and the time filter box follows showTimeFilter.
	 */
	private void showSettings(final SettingsView settingsView) {
		if (settingsView != null) {
			SearchFilterPreferencesDialog dialog = new SearchFilterPreferencesDialog(this, settingsView, subSessionName) {
				@Override
				public void onOK() {
					if (save()) {
						hide();

						updateSearchSettings(settingsView);
					}
				}
			};
			dialog.setTimeFilterBoxVisible(showTimeFilter);
			dialog.center();
		}
	}

	/**
	 * 1. call update searchSettings on server 2. update timelineControls 3.
	 * refresh action
	 * 
	 * @param settingsView
	 */
	public void updateSearchSettings(SettingsView settingsView) {
		Settings.getDMSService().updateSearchSettings(subSessionName, getTabSession(), settingsView, new AsyncCallback<SettingsView>() {

			@Override
			public void onFailure(Throwable a) {
				MainEntryPoint.showException(a);
			}

			@Override
			public void onSuccess(SettingsView result) {

				boolean isSearching = true;
				SearchMaskTab searchMaskTab = null;

				if (getCubeTab() instanceof SearchMaskTab) {
					searchMaskTab = (SearchMaskTab) getCubeTab();
				}

				if (searchMaskTab != null) {
					isSearching = searchMaskTab.isSearching();

					if (result != null) {
						searchMaskTab.setSettingsView(result);
					}

					updateTimelineControls(searchMaskTab);
				}

				if (!settingsView.isTimeFilterAction())
					getResultToolbar().resetFilter(settingsView.getTimeFilter().ordinal());
				if (isSearching)
					refreshAction();
			}
		});
	}

	/**
	 * updates the values of the timelineControls according to the values of the
	 * settingsView of the searchMaskTab
	 * 
	 * @param searchMaskTab
	 */
	public void updateTimelineControls(SearchMaskTab searchMaskTab) {
		// Every slider gets the start and end dates of the mask's current settings view.
		List<DateSlider> timelineControls = searchMaskTab.getTimelineControls();

		if (timelineControls != null) {
			for (int i = 0; i < timelineControls.size(); i++) {
				DateSlider ds = timelineControls.get(i);

				ds.setFromDate(searchMaskTab.getSettingsView().getStartDate());
				ds.setToDate(searchMaskTab.getSettingsView().getEndDate());
			}
		}

	}

	public void callRefreshAction() {
		refreshAction();
	}

    /**
     * Shows the please-wait, clears the group-link value and cross-reference cache, then with
     * state 0 lets the grid refresh itself, while any other state sets a wait cursor and asks the
     * server to rerun the list with refreshCallBack.
     */
    protected void refreshAction() {
        if (getTable() == null) {
            MainEntryPoint.showPleaseWait(0);
        } else {
            getTable().showPleaseWaitWithCorrectTimeout();
        }
        clearGroupLinkValues();
        clearCrossReferencedCache();
        if (resultListState != 0) {
            RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.WAIT);
            Settings.getDMSService().refreshResultList(subSessionName, getTabSession(), resultListState, refreshCallBack);
        } else {
            if (getTable() != null) {
                getTable().refresh(true);
            }
        }
    }

    /**
     * The hidden "nextbatch" field set to "1" makes the following reload fetch the next package of
     * results.
     */
    protected void followSearchAction() {
        MainEntryPoint.showPleaseWait(0);
        getTable().setValueOfHiddenField("nextbatch", "1");
        refresh();
    }

    /**
     * One deferred history open per id; each reads the row's resultlistid and versionlistusage
     * attributes from the grid when it runs.
     */
    protected void showHistoryAction(final CrossVector<String> idList) {
        for (String i : idList) {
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
    
    /**
     * Does nothing if a tab of kind 21 is already open for the id; otherwise builds the history
     * object with retention flag, wiki flag, list ids, parent session and opener state.
     */
    public static void showHistoryAction(String docId, String sessionId, boolean retentionSearch,
            int resultListState, boolean isWikiDocument, String resultListId, String versionListUsage) {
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

    /**
     * Checks out only the first selected id with the "noswitch" command.
     */
    protected void checkOutAction(CrossVector<String> selectedDocIds) {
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

        AsyncCallback callback = new AsyncCallback<DocumentCallbackObject>() {

            @Override
            public void onFailure(Throwable caught) {
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(DocumentCallbackObject result) {
                if (null != result) {
                    final String newDocId = result.getDocId();
                    final String displayName = result.getDisplayName();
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


    /**
     * Runs the server's pre-checkout step; a stop from scripting ends here, a result message is
     * shown as an error, a single representation or an index-only object checks out directly, and
     * otherwise the CheckOutDialog lets the user choose.
     */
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
                    if (scriptingActionView.getURL() != null && scriptingActionView.getURL().isEmpty()) {
                        CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
                    }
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


    /**
     * A non-empty scripting URL replaces the checkout; otherwise the applet, SmartCube or plain
     * checkout is chosen from the preferences, and index-only objects always use the plain one.
     */
    protected static void executeCheckout(final String tabSession, final String docId, final String uuid,
            final String command4Applet, boolean openFile, final PreCheckOutActionResult result, ScriptingActionView scriptingActionView) {
        if (scriptingActionView != null && scriptingActionView.getURL() != null && !scriptingActionView.getURL().isEmpty()) {
            CustomRibbonActionHandler.handleCustomUrl(scriptingActionView);
            MainEntryPoint.hidePleaseWait();
        } else {
            String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
            // if not indexOnly and checkOutApplet is enabled
            if (!result.isIndexOnly()
                    && MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isCheckOutAppletEnabled()) {

                // The representation number arrives as a string and is parsed with
                // Integer.parseInt, so a non-numeric value throws NumberFormatException.
                int representationNr = Integer.parseInt(result.getRepresentationNr());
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

    /**
     * Shows the copy dialog only after the server's ABAC rights check reports success.
     */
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

    /**
     * Skips the dialog when a tab of kind 60 for this document is already open.
     */
    public static void docClassChangeAction(final String tabSession, final boolean searchRetention,
            final DocumentStateProperties documentProperties) {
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

    /**
     * Folders open a record tab in key-change mode; documents open a key-change tab in a modal
     * dialog after the ABAC check, unless a tab of kind 19 or 63 for the id is open.
     */
    public static void keyChangeAction(final boolean searchRetention, final String openerListTabSession,
            final String customDialogType, final boolean canView, final DocumentStateProperties documentStateProperties) {
        String docId = documentStateProperties.getDocId();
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
                    if (tab != null) {
                        addKeyChangeTabToDialog(tab, canView);
                    }
                }
            });
        }

    }

    /**
     * Users with the view right get the default modal dialog; others get one built with the fixed
     * arguments 1100, 0 and false.
     */
    protected static void addKeyChangeTabToDialog(CubeTab tab, boolean canView) {
        CubeTabModalDialog dialog;
        if (canView) {
            dialog = new CubeTabModalDialog(tab);
        } else {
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

    /**
     * Asks the server for the pre-delete view using the toolbar's ribbon type, so the toolbar must
     * already exist; a null view ends the action silently.
     */
    public void deleteInformationObjectLogically(CrossVector<String> docIdsOfSelectedItems,
            final CubeHandlerWithIdList customAfterHandler) {
        MainEntryPoint.showPleaseWait(0);
        Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null, docIdsOfSelectedItems, null,
                toolbar.getRibbonType(), CubeDeleteOperationType.DELETE_LOGICALLY,
                new CubeAsyncCallback<DeleteInformationObjectsView>() {

                    @Override
                    public void onSuccess(DeleteInformationObjectsView result) {
                        MainEntryPoint.hidePleaseWait();
                        if (result != null) {
                            preDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems, customAfterHandler,
                                    CubeDeleteOperationType.DELETE_LOGICALLY);
                        }
                    }
                });

    }

    /**
     * Runs the returned scripting action first; if it stops further action or supplies its own
     * confirm view, nothing more happens here. Otherwise the message depends on version view and
     * the isSedna check.
     */
    protected void preDeleteInformationObjectsOnSuccess(DeleteInformationObjectsView result,
            final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler,
            final CubeDeleteOperationType deleteOperationType) {
        String message;
        ScriptingActionView scriptingActionView = result.getScriptingActionView();
        CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
        if (scriptingActionView != null && scriptingActionView.isStopFurtherAction()) {
            return;
        }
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

    /**
     * A plain logical delete asks a yes/no question; a privileged one also asks for a reason,
     * which is sent with the request.
     */
    private void showConfirmDialogDependingOnDeleteLogicallyOperation(final CrossVector<String> docIdsOfSelectedItems,
            final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperationType,
            String message) {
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

    /**
     * Ids absent from result.getDocIds() get their deleted state in the grid. In version view the
     * list switches to retention search and reloads; otherwise rows are refreshed in every grid
     * only if no custom handler takes over.
     */
    protected void deleteInformationObjectsLogicallyOnSuccess(RetentionManagementView result,
            CrossVector<String> docIdsOfSelectedItems, CubeHandlerWithIdList customAfterHandler) {
        // With a custom handler the please-wait is left to it or to executeCustomHandler.
        if (customAfterHandler == null) {
            MainEntryPoint.hidePleaseWait();
        }

        if (result != null) {
            showRetentionError(result);
            for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
                String docId = docIdsOfSelectedItems.get(i);
                List<String> docIds = result.getDocIds();
                if (docIds == null || !docIds.contains(docId)) {
                    updateDocumentStateAfterLogicallyDeletion(docId);
                }
            }
            if (isVersionView()) {
                searchRetention = true;
                refreshAction();
                Map<String, String> params = table.getParams();
                if (params.containsKey("rmdb")) {
                    params.put("rmdb", String.valueOf(searchRetention));
                }
                // The rmdb parameter is rewritten only if present and takes String.valueOf(true),
                // i.e. "true".
                table.refreshURL(params);
                // update menu structure
                getResultToolbar().loadIcons();
            } else {
                boolean updateGridRows = customAfterHandler == null;
                if (updateGridRows) {
                    SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
                }
            }
            executeCustomHandler(customAfterHandler, docIdsOfSelectedItems, result.getDocIds());
        }
    }
  
  /**
   * Documents in the result are marked as logically deleted, update the
   * document/folder states.
   *
   * @param docId Document that has changed state.
   */
  private void updateDocumentStateAfterLogicallyDeletion(String docId) {
    int statusForDocId = table.getStatusForDocId(docId);
    int newState = statusForDocId;
    String tooltip = "";
    // map the current state to its deleted state
    switch (statusForDocId) {
    case 1:
      newState = 7;
      tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_DELETED();
      break;

    case 4:
      newState = 21;
      tooltip = Intl.getIntl().TXT_TOOLTIP_FOLDER_DELETED();
      break;

    case 5:
      newState = 13;
      tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_DELETED();
      break;

    case 32:
      newState = 26;
      tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY_DELETED();
      break;

    default:
      break;
    }

    // update the folder or document state
    if (table.isFolder(docId)) {
      FoldersControler controler = FoldersControler.getControler(docId);
      controler.setSearchRetention(true);
      controler.updateFolderState(newState, tooltip);
    } else {
      DocumentsControler controler = DocumentsControler.getControler(docId);
      controler.setSearchRetention(true);
      controler.updateDocumentState(newState, tooltip);
    }

    Element rowElementByRowValue = table.getRowElementByRowValue(docId);
    if (rowElementByRowValue != null) {
      rowElementByRowValue.setAttribute("draggable", "false");
    }
  }

  public void setResultListState(int resultListState)
  {
    this.resultListState = resultListState;
  }

  public int getResultListState()
  {
    return resultListState;
  }

  /**
   * Shows the errors of a retention management action in a dialog, if any
   * occurred.
   */
  final void showRetentionError(final RetentionManagementView myRRMV)
  {
    // check, ob Fehler auftraten
    GridViewFromServer xml = myRRMV.getGridViewFromServer();
    if (!"".equals(xml.getXmlHeader()))
    {
      ClassicGrid resultGrid = new ClassicGrid(emptyListener);
      resultGrid.getConfiguration().setCheckBoxVisible(false);
      resultGrid.getConfiguration().setIconVisible(false);

      ScrollPanel scrollPanel = new ScrollPanel();
      scrollPanel.setPixelSize(1000, 300);

      resultGrid.fill(xml);

      CubeDialogBox dialog = new CubeDialogBox() {};
      dialog.setCaption(Intl.getIntl().TXT_ERROR());

      scrollPanel.setWidget(resultGrid);
      dialog.getWorkPanel().add(scrollPanel);
      dialog.hidebuttons();
      dialog.setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
      dialog.setResizingSingleWidget(scrollPanel);

      dialog.center();
      dialog.show();
    }
  }

  public void setSmartGridCallback(SmartGridCallback smartGridCallback)
  {
    this.smartGridCallback = smartGridCallback;
  }

  public SmartGridCallback getSmartGridCallback()
  {
    return smartGridCallback;
  }

  /**
   * Makes the grid report loads to onGridLoaded and point back to this component, and makes it the
   * current table.
   */
  private void setPostLoadUpdater(SmartResultGrid gridTable)
  {
    gridTable.setPostLoadUpdater(this::onGridLoaded);
    gridTable.setResultComponent(this);
    this.table = gridTable;
  }

  /**
   * Refreshes the corresponding Tab's Navigation according to the current
   * result. This helps to enable/disable the icons that are supposed to.
   * 
   * @param smartGrid state of the loaded grid.
   */
  protected void onGridLoaded(CubeSmartGridState smartGrid)
  {
    setGridState(smartGrid);
    if (smartGridCallback != null) {
      smartGridCallback.onGridLoaded(smartGrid);
    }    

    updateResultDlgChanges(smartGrid);
    showNavigationIcons();

    if (cubeTab instanceof SearchMaskTab || cubeTab instanceof SearchResultFromBreadCrumbTab || cubeTab instanceof SearchResultFromFavoriteTab || cubeTab instanceof SearchResultFromQuickSearchTab)
    {
      isHighlightingActive = isHighlightingActive || smartGrid.isFulltext();

      boolean searching = true;
      if (cubeTab instanceof SearchMaskTab)
      {
        searching = ((SearchMaskTab)cubeTab).isSearching();
      }

      currentAction = null;
      HideableInfoDialogBox.showNoSearchResult(searching && null != smartGrid && smartGrid.getTotal() <= 0, subSessionName);
    }

    executeAfterGridLoaded();
  }

  /**
   * This method updates the result list dynamic changes like: - (de)activation
   * of the "breadcrumb" view - changing the result type (documents, tasks,..)
   */
  public void updateResultDlgChanges(CubeSmartGridState loadedData)
  {
    //update the dynamic changes in the result dlg
    AlternativeResultDlgInformation resultDlgInformation = loadedData.getAlternativeResultDlgInformation();
    if(resultDlgInformation != null)
    {
      AlternativeResultDlg selectedDlg = resultDlgInformation.getSelectedResultDlg();
      if(selectedDlg != null)
      {
        if(!isResultTypeIndependentList() && !isRecordNodeGrid())
        {
          updateResultType(selectedDlg);
        }
        updateBreadcrumbState(selectedDlg.isShowBreadCrumb());
      }
    }
  }

  /**
   * Update the result type (documents, tasks,...) according to the result view
   * that is currently active
   */
  private void updateResultType(AlternativeResultDlg selectedDlg)
  {
    ResultType newResultType = ResultType.getResultType(selectedDlg.getResultListType());

    if (!newResultType.equals(resultType))
    {
      ResultToolbar toolbar = getResultToolbar();
      if (toolbar != null)
      {
        toolbar.changeResultType(newResultType);
        toolbar.updateRights();
      }
    }
  }

  /**
   * Shows/hides the breadcrumb panel depending on the breadCrumb boolean value
   * given as parameter
   * 
   * @param breadCrumb
   */
  private void updateBreadcrumbState(boolean breadCrumb)
  {
    if (breadCrumbActive != breadCrumb)
    {
      breadCrumbActive = breadCrumb;
      showBreadCrumb(breadCrumb);
    }
  }

  /**
   * True when the grid type is one of the fixed record node grid values; the set is rebuilt on
   * each call.
   */
  private boolean isRecordNodeGrid() {
    
    boolean container = false;
    if (null != table){
      // grid types of record nodes
      Set<Integer> validTypedGrids = new HashSet<Integer>();
      validTypedGrids.add(11);
      validTypedGrids.add(9);
      validTypedGrids.add(13);
      validTypedGrids.add(32);
      validTypedGrids.add(14);
      validTypedGrids.add(12);
      validTypedGrids.add(10);
      
      container = validTypedGrids.contains(table.getGridType());
    }
    return container;
  }
  
  private boolean isResultTypeIndependentList()
  {
    return isFromWorkbasketTasksList() || isFromSubTasksList() || isVersionView();
  }
  
  /**
   * Method for restoring the document
   */
  protected void restoreAction(final CrossVector<String> docIdsOfSelectedItems) {
    MainEntryPoint.showPleaseWait(0);
    
    Settings.getDMSService().restoreDocument(docIdsOfSelectedItems,isVersionView(), subSessionName, tabSession ,new AsyncCallback<RetentionManagementView>() {

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
      }

      @Override
      public void onSuccess(RetentionManagementView result) {
        MainEntryPoint.hidePleaseWait();

        // see if errors occurred
        if (null != result) {
          showRetentionError(result);

          for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
            String docId = docIdsOfSelectedItems.get(i);

            List<String> list = result.getDocIds();
            if (null == list || !list.contains(docId)) {
              int newDocId = table.getStatusForDocId(docId);
              String tooltip = "";
              switch (newDocId) {
              case 7:
                newDocId = 6;
                tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD();
                break;

              case 13:
                newDocId = 12;
                tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_RETENTIONHOLD();
                break;

              case 21:
                newDocId = 20;
                tooltip = Intl.getIntl().TXT_TOOLTIP_FOLDER_RETENTIONHOLD();
                break;
              }

              // folder or document should be updated
              if (table.isFolder(docId)) {
                FoldersControler controler = FoldersControler.getControler(docId);
                controler.setSearchRetention(false);
                controler.updateFolderState(newDocId, tooltip);
              } else {
                DocumentsControler controler = DocumentsControler.getControler(docId);
                controler.setSearchRetention(false);
                controler.updateDocumentState(newDocId, tooltip);
              }

              //allow drag and drop on the dragged elements
              Element rowElementByRowValue = table.getRowElementByRowValue(docId);
              if (rowElementByRowValue != null) {
                rowElementByRowValue.setAttribute("draggable", "true");
              }
            }
          }

          // In version view the list leaves retention search and reloads; otherwise only the
          // affected rows are refreshed in every grid.
          if(isVersionView()) {
            //If the search was on versions, this action should remove the retention hold
            //so we need to refresh the list as filter changes here
            searchRetention = false;
            refreshAction();
          
            Map<String, String> params = table.getParams();
            if (params.containsKey("rmdb")) {
              params.put("rmdb", String.valueOf(searchRetention));
            }
            table.refreshURL(params);
          
          
            getResultToolbar().loadIcons();
          } else {
            SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
          }
        }
      }
		});
  }
  
  /**
   * Same flow as the logical delete: pre-delete view, scripting, confirmation, then the physical
   * delete request.
   */
  public void deleteInformationObjectPhysically(final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler) {
    MainEntryPoint.showPleaseWait(0);

    Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null, docIdsOfSelectedItems, null, toolbar.getRibbonType(), CubeDeleteOperationType.DELETE_PHYSICALLY, new CubeAsyncCallback<DeleteInformationObjectsView>() {
      @Override
      public void onSuccess(DeleteInformationObjectsView view) {
        MainEntryPoint.hidePleaseWait();
        handlePreDeleteInformationObjectsOnSuccess(view, docIdsOfSelectedItems, customAfterHandler, CubeDeleteOperationType.DELETE_PHYSICALLY);
      }
    });
  }
  
  /**
   * A null view ends the action; a stopping script or a server-side confirm view skips the local
   * confirmation. The message depends on the isSedna check and, only then, on version view.
   */
  protected void handlePreDeleteInformationObjectsOnSuccess(DeleteInformationObjectsView view, final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperation) {
    if (null != view) {
      //execute the server custom action
      ScriptingActionView scriptingActionView = view.getScriptingActionView();
      CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);

      //the server script may stop the deletion here
      if (null != scriptingActionView && scriptingActionView.isStopFurtherAction()) {
        return;
      }
      
      if (scriptingActionView != null && scriptingActionView.getConfirmView() != null) {
        //custom confirm box on the server will be shown
      } else {
        String msg;
        if (MainEntryPoint.isSedna(subSessionName) && isVersionView()) {
          msg = Intl.getIntl().TXT_DELNOTE_VERSIONS_SEDNA();
        } else if (MainEntryPoint.isSedna(subSessionName)) {
          msg = Intl.getIntl().TXT_DELNOTE_SEDNA();
        } else {
          msg = Intl.getIntl().TXT_DELNOTE();
        }
        showConfirmDialogDependingOnDeletePhysicallyOperation(docIdsOfSelectedItems, customAfterHandler, deleteOperation, msg);
      }
    }
  }

  private void showConfirmDialogDependingOnDeletePhysicallyOperation(final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperation, String msg) {
    if (deleteOperation.isDeletePhysically()) {
      // ask for confirmation before deleting
      ConfirmDialog delDlg = new ConfirmDialog(Intl.getIntl().TXT_CONFIRM_DELETION(), msg) {

        @Override
        public void onConfirm() {
          performDeletePhysicallyInformationObject(docIdsOfSelectedItems, customAfterHandler, deleteOperation, null);
          hide();
        }
      };
      delDlg.center();
    } else if (deleteOperation.isPrivilegedDeletePhysically()) {
      PrivilegedDeleteConfirmDialog delDlg = new PrivilegedDeleteConfirmDialog(Intl.getIntl().TXT_PRIVILEGED_DELETE(), Intl.getIntl().TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON()) {

        @Override
        public void onConfirm() {
          performDeletePhysicallyInformationObject(docIdsOfSelectedItems, customAfterHandler, deleteOperation, getReasonTextArea().getText());
          hide();
        }
      };
      delDlg.center();
    }
  }
  
  /**
   * Sends the current retention search flag along, so deleting from a retention search targets
   * those objects.
   */
  private void performDeletePhysicallyInformationObject(final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperation, String reason) {
    MainEntryPoint.showPleaseWait(0);

    Settings.getDMSService().deleteInformationObjectsPhysically(docIdsOfSelectedItems, isVersionView(), isSearchRetention(), subSessionName, tabSession, deleteOperation, reason, new CubeAsyncCallback<RetentionManagementView>() {

      @Override
      public void onSuccess(RetentionManagementView result) {
        handleDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems, customAfterHandler);
      }
    });
  }
  
  /**
   * An id absent from the server's list counts as deleted. Open tabs of deleted process instances
   * are closed, favorites for the selected ids are removed, and the list refreshes unless it is a
   * task attachment list or a custom handler takes over.
   */
  protected void handleDeleteInformationObjectsOnSuccess(RetentionManagementView result, final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler) {
    if (null == customAfterHandler) {
      MainEntryPoint.hidePleaseWait();
    }

    // see if errors occurred
    if (null != result) {
      // process the result from server
      showRetentionError(result);

      // Stays true only when the server listed every selected id, in which case no favorites or
      // refresh are touched.
      boolean empty = true;
      CrossVector<String> processInstanceIds = new CrossVector<String>();

      for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
        String docId = docIdsOfSelectedItems.get(i);

        List<String> list = result.getDocIds();
        if (null == list || !list.contains(docId)) {
          empty = false;

          if (table.isTask(docId)) {
            InformationTransferObject rowValue = table.getInformationTransferObject(docId);
            if (rowValue instanceof TaskState) {
              processInstanceIds.add(((TaskState) rowValue).getProcessInstanceId());
            }
          }
        }
      }

      // close the open task tabs of the deleted process instances
      if (!processInstanceIds.isEmpty()) {
        TaskActionsHelper.closeOpenTaskTabsOfDeletedProcessInstance(processInstanceIds);
      }

      // in case at least one object was deleted
      if (!empty) {
        removeFavoritesForDeletedInformationObjects(docIdsOfSelectedItems);

        // when the list of tasks are from results of preconditions, we need to
        // update the grid and the foldersList (filter results and toolbar
        // icons)
        if (isFromWorkbasketTasksList()) {
          TaskActionsHelper.refreshTab(tabSession);

        } else if (!isFromTaskAttachmentsList()) {
          // when this is a task attachment list, we do not refresh and get back
          // to its task
          if (customAfterHandler == null) {
            refreshAction();
          }
        }
      }

      executeCustomHandler(customAfterHandler, docIdsOfSelectedItems, result.getDocIds());
    }
  }
  
  /**
   * After the favorites are removed on the server the favorites tree is reloaded.
   */
  private void removeFavoritesForDeletedInformationObjects(CrossVector<String> docIdsOfSelectedItems) {
    Settings.getCommonService().deleteFavorites(docIdsOfSelectedItems, subSessionName, new CubeAsyncCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        MainEntryPoint.get().reloadFavirotesTree();
      }
    });
  }
  
  /**
   * Shows the please-wait and leaves the result to ChangeRetentionHoldStateCallback, which gets
   * this component and the ids.
   */
  protected void retentionHoldAction(final CrossVector<String> docIdsOfSelectedItems) {
    MainEntryPoint.showPleaseWait(0);
    ChangeRetentionHoldStateCallback callback = new ChangeRetentionHoldStateCallback(this, docIdsOfSelectedItems);

    Settings.getDMSService().changeRetentionHoldState(docIdsOfSelectedItems, isVersionView(), true, false, subSessionName, tabSession, callback);
  }
  
  /**
   * Opens the export dialog for the given documents.
   */
  public static void exportAction(String tabSessionName, String handle, List<String> docIdsOfSelectedItems, boolean fromVersionsView, String subSessionName, int representationNumber, int partDocumentNumber, String exportMode, int viewerType, Navigation toolbar)
  {
    ExportDialog.exportDocuments(tabSessionName, handle, docIdsOfSelectedItems, subSessionName, representationNumber, partDocumentNumber, exportMode, CubeDOM.isCtrlPressedOnCurrentEvent(), viewerType, toolbar);
  }
  
  /**
   * Method for exporting the document as CSV file
   */
  protected void exportCSVAction(CrossVector<String> docIdsOfSelectedItems) {
    final FormPanel form = new FormPanel("evitawebtarget");
    VerticalPanel formPanel = new VerticalPanel();
    form.setAction("exportcsv"); // this is the servlet to call
    form.setMethod("post"); // we pass it as a POST request to the server

    for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
      // for each of the selected ids - wrap it and add to the form
      formPanel.add(new Hidden("auswahl", docIdsOfSelectedItems.get(i)));
    }

    formPanel.add(new Hidden("subsessionname", subSessionName));// add the
                                                                // subsessionname
    formPanel.add(new Hidden("tabsessionname", getTabSession())); // and same
                                                                   // for
                                                                   // tabsessionname

    // Radiobuttons for the decision of what to export
    CubeRadioButton rbAllDocuments = new CubeRadioButton("fileexport", Intl.getIntl().TXT_EXPORTCSV_ALLDOCS());
    rbAllDocuments.setValue("all");
    rbAllDocuments.setValue(true);

    CubeRadioButton rbSelectedDocuments = new CubeRadioButton("fileexport", Intl.getIntl().TXT_EXPORTCSV_SELECTED());
    rbSelectedDocuments.setValue("selected");
    if (docIdsOfSelectedItems.isEmpty()) {
      rbSelectedDocuments.setEnabled(false);
    }

    VerticalPanel vpOptionsConsist = new VerticalPanel();
    vpOptionsConsist.add(rbAllDocuments);
    vpOptionsConsist.add(rbSelectedDocuments);
    formPanel.add(new FieldSet(Intl.getIntl().TXT_EXPORTCSV_OPTIONS(), vpOptionsConsist));

    // Radiobuttons for handling the export
    CubeRadioButton rbOneLine = new CubeRadioButton("disk", Intl.getIntl().TXT_EXPORTCSV_ONELINE());
    rbOneLine.setValue("one");
    rbOneLine.setValue(true);

    CubeRadioButton rbMoreLines = new CubeRadioButton("disk", Intl.getIntl().TXT_EXPORTCSV_MORELINES());
    rbMoreLines.setValue("more");

    VerticalPanel vpHandleExport = new VerticalPanel();
    vpHandleExport.add(rbOneLine);
    vpHandleExport.add(rbMoreLines);
    formPanel.add(new FieldSet(Intl.getIntl().TXT_EXPORTCSV_HANDLING(), vpHandleExport));

    CubeDialogBox dialog = new CubeDialogBox() {

      @Override
      public void onOK() {
        form.submit();
        hide();
      }
    };

    dialog.setCaption(Intl.getIntl().TXT_DLG_TITLE_CSVEXPORT());

    dialog.getWorkPanel().add(form);
    dialog.center();

    form.setWidget(formPanel);

  }
    /**
     * "ID_SendResults" mails the reference; "showRSSFeed" opens a feed URL, only for a searching
     * search mask tab or a URL search tab, built from the returned query string and the login
     * language.
     */
    protected void handleSendResultListAsReferenceOnSuccess(String action, SendListAsReferenceTransferObject object){
		if ("ID_SendResults".equals(action)) {
			MailUtil.sendMailReferenceAction(object);
		} else if ("showRSSFeed".equals(action)
					&& null != cubeTab
					&& ((cubeTab instanceof SearchMaskTab
							&& ((SearchMaskTab) cubeTab).isSearching()) || cubeTab instanceof SearchResultFromSearchWithURLTab)) {
			StringBuilder urlString = CubeURL.getURIWithServerAndSystemAndAction("showsearchrss");
			
			urlString.append("&");
			urlString.append(object.getUrlQueryString());
			
			ClientCache clientCache = MainEntryPoint.get().getCache();
			
			if (clientCache.getLoginReturnObject() != null) {
				CubeURL.addParameter(urlString, "locale", clientCache.getLoginReturnObject().getLanguage());
			}
			
			CubeTabPanelRoot.openWebCubeLinkInWindow(urlString.toString());
		}
	}
    
    /**
	* öffnet für die ausgewählten Dokumente die iECM-Referenz
	*/ 
	public static void openReferenzToIecm(CrossVector<String> docIdsOfSelectedItems, String subSessionId) {		
		openReferenceIecmAction(docIdsOfSelectedItems, subSessionId);
	}
    
	/**
	 * For URL searches the first value of each page URL parameter is sent along; example
	 * "?a=1&a=2&b=3" gives a=1 and b=3.
	 */
	public void executeActionWithEncodedSearchParams(final String action) {
        Map<String, String> searchParams = new HashMap<String, String>();
        if (isFromSearchWithUrl()) {
            Map<String, List<String>> parameterMap = Window.Location.getParameterMap();
            if (parameterMap != null && parameterMap.size() > 0) {
                Set<Map.Entry<String, List<String>>> entrySet = parameterMap.entrySet();
                for (Map.Entry<String, List<String>> entry : entrySet) {
                    searchParams.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }

        Settings.getDMSService().sendResultListAsReference(submitValueMap, tabSession, subSessionName, searchParams, new CubeAsyncCallback<SendListAsReferenceTransferObject>() {
            @Override
            public void onSuccess(SendListAsReferenceTransferObject object) {
                if (object != null) {
                	handleSendResultListAsReferenceOnSuccess(action, object);
                }

            }
        });
    }// executeActionWithEncodedSearchParams

	/**
	 * Records the action as current, collects the ids, and lets the actionHandler take actions it
	 * overrides; otherwise the first matching branch runs, and unmatched actions fall back to the
	 * actionHandler.
	 */
	protected void executeActionforDocIds(final String action, CrossVector<SmartGridElement> guiObjects, boolean showOverviewExplicitly) {
        this.currentAction = action;

        CrossVector<String> docIds = new CrossVector<>();

        for (SmartGridElement guiObject : guiObjects)
        {
            docIds.add(guiObject.getInformationObjectId());
        }
        if (getActionHandler() != null && getActionHandler().getOperationsToBeOverRidden() != null && getActionHandler().getOperationsToBeOverRidden().contains(action))
        {
        	actionHandler.execute(action, docIds);
        }
        else if ("showDocRibbon".compareTo(action) == 0)
        {
            if (!docIds.isEmpty())
            {
                executeActionforDocIds(CubeDOM.isCtrlPressedOnCurrentEvent() ? "showDocCTRL" : "showDoc", guiObjects, showOverviewExplicitly);
            }
        }
        else if ("showDoc".compareTo(action) == 0)
        {
            showOverview(guiObjects, false);
        }
        else if ("showDocCTRL".compareTo(action) == 0)
        {
            showOverview(guiObjects,true);
        }
        else if ("displaySeparatly".compareTo(action) == 0 || "displaySeparatlyForce".equals(action))
        {
            // wird als "showAll" bzw. "showAllCTRL" ausgeführt
            if (!docIds.isEmpty())
            {
                executeActionforDocIds(CubeDOM.isCtrlPressedOnCurrentEvent() ? "showAllCTRL" : "showAll", guiObjects, "displaySeparatlyForce".equals(action));
            }
        }
        else if ("showAll".compareTo(action) == 0)
        {
            // With four arguments this resolves to the private overload, so the primary action and
            // the missing-transfer-object fetch are skipped.
            showDocumentsSeperately(guiObjects, false, false, showOverviewExplicitly);
        }
        else if ("showAllCTRL".compareTo(action) == 0)
        {
            showDocumentsSeperately(guiObjects, true, false, showOverviewExplicitly);
        }
        else if ("refresh".compareTo(action) == 0)
        {
            refreshAction();
        }
        else if ("Settings".compareTo(action) == 0)
        {
            showSettings();
        }
        else if ("followsearh".compareTo(action) == 0)
        {
            followSearchAction();
        }
        else if ("ID_ShowDocumentVersions".compareTo(action) == 0)
        {
            showHistoryAction(docIds);
        }
        else if ("ID_CheckOutDocument".compareTo(action) == 0)
        {
            checkOutAction(docIds);
        }
        else if ("keychange".compareTo(action) == 0)
        {
            // Uses the grid's current selection rather than the passed elements; the view right is
            // judged against the "displaySeparatly" element, and display texts are reloaded
            // afterwards including the selected tab.
            CrossVector<SmartGridElement> gridElements = getTable().getSelectedGridElements();
            
            for (SmartGridElement gridElement : gridElements)
            {
                String informationObjectId = gridElement.getInformationObjectId();
                executeKeyChangeAction(informationObjectId, canViewInformationObject(informationObjectId, GroupElementId.getGroupElementId("displaySeparatly")), GuiObjectHelper.isFolder(gridElement.getInformationObjectType()));
            }
            
            Scheduler.get().scheduleDeferred(() -> {
                loadDisplayText(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, gridElements, true);
            });
        }
        else if ("ID_FolderShowLocked".compareTo(action) == 0)
        {        	
        	// Ctrl is read now, while the triggering event is current, because the opens run later
        	// in deferred commands.
        	final boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();      	
        	
        	CrossVector<SmartGridElement> gridElements = getTable().getSelectedGridElements();
            for (SmartGridElement gridElement : gridElements)
            {
                String elementId = gridElement.getInformationObjectId();
                final boolean isTask = GuiObjectHelper.isTask(gridElement.getInformationObjectType());
                final boolean isFolder = GuiObjectHelper.isFolder(gridElement.getInformationObjectType());
                Scheduler.get().scheduleDeferred(() -> {
                	if (isTask) {
                		TaskOpenerObject taskDataObj = new TaskOpenerObject(elementId, tabSession, true);
                		taskDataObj.setCtrlPressed(isCtrlPressed);
                		taskDataObj.setGridMapping(getTable().getGridType());
                		TaskActionsHelper.openTask(taskDataObj);
                	} else if (isFolder) {
                		RecordActionsHelper.openRecord(elementId, true, searchRetention, getTabSession());
                	}
                });
            }
            // Display texts are reloaded only for multi-row selections, skipping the selected tab.
            if (guiObjects.size() > 1) {
				Scheduler.get().scheduleDeferred(() -> { 
					loadDisplayText(subSessionName, tabSession, gridElements, false);
				});
			}
        }
        else if ("keychange".compareTo(action) == 0)
        {
            displayDescriptorsAction(docIds);
        }
        else if ("ID_FreezeDocument".compareTo(action) == 0)
        {
            freezeDocumentAction(docIds, tabSession, subSessionName);
        }
        else if ("ID_UnfreezeDocument".compareTo(action) == 0)
        {
            unFreezeDocumentAction(docIds, tabSession, subSessionName);
        }
        else if ("ID_FreezeDocumentVersion".compareTo(action) == 0)
        {
            freezeVersionAction(docIds, tabSession, subSessionName);
        }
        else if ("ID_DeleteDocument".compareTo(action) == 0)
        {
            deleteInformationObjectPhysically(docIds, null);
        }
        else if ("ID_PrivilegedDeleteDocument".compareTo(action) == 0)
        {
            privilegedDeleteInformationObjectPhysically(docIds, null);
        }
        else if ("ID_PrivilegedRemoveDocument".compareTo(action) == 0)
        {
            privilegedDeleteInformationObjectLogically(docIds, null);
        }
        else if ("ID_ChangeRetentionHold".compareTo(action) == 0)
        {
            retentionHoldAction(docIds);
        }
        else if ("exportCSV".compareTo(action) == 0)
        {
        	// Exporting only the selected ids needs Ctrl and a DMS search grid; in every other case
        	// the table exports its full list for this sub session.
        	if (CubeDOM.isCtrlPressedOnCurrentEvent() && table.getGridType() == GridMapping.DOC_LIST_DMS_SEARCH) {
        		exportCSVAction(docIds);
			} else {
				table.executeCSVexport(subSessionName, getTabSession());
			}            
        }
        else if ("ID_ExportDocumentInOriginalFormat".equals(action) || "ID_ExportDocumentAsSinglePdf".equals(action) || "ID_ExportDocumentAsSinglePdfWithAnnotations".equals(action))
        {
        	// The export runs in the session that owns the objects: the parent session for work
        	// items and version views, or the opener session and node stored in the grid's hidden
        	// variables for folders.
        	String tabSession = this.tabSession;
        	String node = null;
        	if (isFromWorkItem()) {
        		tabSession = this.parentTabSession; 
        	} else if (isFromFolder()) {
        		// The opener's session and the node are held in hidden variables of the result table.
        		tabSession = table.getValueOfHiddenVariable("openertabsession");
        		node =  table.getValueOfHiddenVariable("node");
        	} else if (isVersionView()) {
        		tabSession = this.parentTabSession;
        	}
        	
        	// in the portal the sub session is resolved from this component's own tab session
        	String sessionForUser = MainEntryPoint.get().isPortal() ? this.tabSession : tabSession;
        	
        	String currentUserSessionName = MainEntryPoint.get().getCache().getSubSessionName(sessionForUser);
        	
        	exportAction(
				tabSession,
				node,
		        docIds,
		        searchRetention, 
		        currentUserSessionName,
		        -1, 
		        -1, 
		        action,
		        Integer.valueOf(MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getViewerType()),
		        getNavigation()
			);
        }
        else if ("ID_SendDocumentLink".compareTo(action) == 0)
        {
            // Sends one mail reference per selected row, asking for "showtask" for tasks and
            // "showdocument" for everything else.
            for (SmartGridElement gridElement : getTable().getSelectedGridElements())
            {
                int infoObjectType = gridElement.getInformationObjectType();
                String whatToOpen = getValidUrlActions(infoObjectType);

                MailUtil.sendObjectReferenceAsMail(gridElement.getInformationObjectId(), tabSession, infoObjectType, whatToOpen, null, null);
            }
        }
        else if ("ID_CopyLinkToClipboard".compareTo(action) == 0)
        {
        	CrossVector<SmartGridElement> selectedGridElements = getTable().getSelectedGridElements();
        	
        	List<ObjectsReferenceQueryTransferObject> queryobjects = new ArrayList<>();
            for (SmartGridElement gridElement : selectedGridElements)
            {
                int infoObjectType = gridElement.getInformationObjectType();
                String whatToOpen = getValidUrlActions(infoObjectType);
                
                queryobjects.add(new ObjectsReferenceQueryTransferObject(gridElement.getInformationObjectId(), infoObjectType, whatToOpen, null));
            }
            
            MailUtil.copyReferencesToClipBoard(queryobjects, tabSession);
        }
        else if ("openReferenz".compareTo(action) == 0)
        {
            openReferenzAction(docIds, subSessionName);
        }
        else if ("ID_SendDocumentData".compareTo(action) == 0)
        {
            MailUtil.sendMailFileWithDialogAction(docIds, -1, tabSession);
        }
        else if ("showRSSFeed".compareTo(action) == 0 || "ID_SendResults".compareTo(action) == 0)
        {
        	executeActionWithEncodedSearchParams(action);
        }
        else if ("ID_RemoveDocument".compareTo(action) == 0)
        {
            deleteInformationObjectLogically(docIds, null);
        }
        else if ("ID_RestoreDocument".compareTo(action) == 0)
        {
            restoreAction(docIds);
        }
        else if ("createPIWithexistingItemReference".compareTo(action) == 0 || "createPIWithexistingItemReferenceCtrl".compareTo(action) == 0)
        {
            addToNewPI(docIds, action);
        }
        else if ("printresultlist".compareTo(action) == 0)
        {
            printAction();
        }
        else if ("sundocheckout".compareTo(action) == 0)
        {
            undoCheckoutAction(tabSession, docIds);
        }
        else if ("revokeCheckOut".compareTo(action) == 0)
        {
            revokeCheckoutAction(tabSession, docIds.get(0));
        }
        
        else if ("replaceContent".compareTo(action) == 0)
        {
        	String infoObjectId = docIds.get(0);
			boolean useExistingCheckout = CubeDOM.isCtrlPressedOnCurrentEvent();
        	EditContentHandler.startEditContent(tabSession, this, infoObjectId, table.getMutability(infoObjectId), isCheckedOutSelf(infoObjectId), useExistingCheckout, null);
        }
        else if ("ID_CheckInDocument".compareTo(action) == 0)
        {
            checkinAction(docIds);
        }
        else if ("edit".compareTo(action) == 0)
        {
            editAction(docIds);
        }
        else if ("editWithApplet".compareTo(action) == 0)
        {
            checkoutAndEditAction(docIds);
        }
        else if ("ID_EditDocumentRights".compareTo(action) == 0)
        {
            showRightsDialog(docIds);
        }
        else if ("showInSecondViewer".compareTo(action) == 0)
        {
        	// Only the first id is shown; highlighting is reduced to the user's default only when
        	// the second viewer is a browser plugin, and the viewer type comes from the
        	// second-viewer preference.
        	String docId = docIds.get(0);
			boolean highlighting = isHighlightingActive;
			ClientUserPreferences preferences = MainEntryPoint.get().getCache().getUserPreferences(subSessionName);
			if (highlighting && preferences.isSecondViewerBrowserPlugin()) {
				highlighting = MainEntryPoint.get().getCache().getUserPreferences(subSessionName).showHighlightsAsDefault();
			}
        	CubeViewerType documentType = CubeViewerType.convert(preferences.getSecondViewerType());
        	boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
        	openInformationObject(docId, tabSession, highlighting, documentType, isCtrlPressed, null, CubeDisplayAnnotationsOption.DEFAULT, null, 1);
        }
        else if ("workingversion".compareTo(action) == 0)
        {
            publishWorkingVersions(docIds);
        }
        else if ("ID_ShowSimilarDocuments".compareTo(action) == 0)
        {
            similarDocuments(docIds);
        }
        else if ("ID_PrintResultList".compareTo(action) == 0)
        {
            printAction();
        }
        else if ("openInWebCube".compareTo(action) == 0)
        {
            openReferenzAction(docIds, MainEntryPoint.get().getCache().getSubSessionName(tabSession));
        }
        else if ("openiecm".compareTo(action) == 0)
        {
            openReferenzToIecm(docIds, MainEntryPoint.get().getCache().getSubSessionName(tabSession));
        }
        else if ("markAsActualVersion".compareTo(action) == 0)
        {
            markAsActualVersion(docIds);
        }
        else if ("showDifferences".compareTo(action) == 0)
        {
            showDifferences4WikiDocuments(docIds);
        }
        else if ("openFolder".compareTo(action) == 0)
        {
            // Each id opens as a non-exclusive record.
            for (String docId : docIds)
            {
                RecordActionsHelper.openRecord(docId, false, searchRetention, getTabSession());
            }
        }
        else if ("copyDocument".equals(action)) {
        	if (docIds.size() == 1) {
        		copyDocumentAction(docIds.get(0), getTabSession());
        	}
        }
        else if ("archiveRelatedDocument".compareTo(action) == 0)
        {
        	relatedDocumentAction(docIds.get(0), getTabSession());
        }
        else if ("documentProperties".compareTo(action) == 0)
        {
        	// The properties dialog gets the object type the grid reports for the first id.
        	int infoObjectType = getTable().getInformationObjectType(docIds.get(0));
        	showDocumentProperties(docIds.get(0), getResultToolbar().getResultComponent(), infoObjectType);
        }
        else if ("setAsMainInFormationObject".compareTo(action) == 0)
        {
        	for (String docId : docIds)
	            {
	            	TaskActionsHelper.setAsMainInformationObject(docId, tabSession);
	            }
        }
        else if ("refinetask".compareTo(action) == 0)
        {
        	if (docIds.size() == 1) {
        		TaskRefinementTabOpener.openTaskRefinementTab(docIds.get(0), tabSession);
        	}
        }
        else if ("deletecctask".compareTo(action) == 0)
        {
        	TaskActionsHelper.showDeleteCcTasksDialog(docIds, tabSession);
        }
        else if ("skiptask".compareTo(action) == 0)
        {
            TaskActionsHelper.skipTasks(getTransferObject());
        }
        else if ("restartagenttask".compareTo(action) == 0)
        {
            TaskActionsHelper.restartAgentTasks(getTransferObject());
        }
        else if ("jumptotask".compareTo(action) == 0)
        {
            TaskActionsHelper.jumpToDialog(getTransferObject());
        }
        else if ("releaselocktask".compareTo(action) == 0)
        {
            TaskActionsHelper.releaseLock(getTransferObject());
        }
        else if ("restartprocess".compareTo(action) == 0)
        {
            restartProcessInstance();
        }
        else if ("unaccepttask".compareTo(action) == 0)
        {
            TaskActionsHelper.unacceptTask(getTransferObject());
        }
        else if ("recalltask".compareTo(action) == 0)
        {
            recallTask();
        }
        else if ("showAggregation".compareTo(action) == 0)
        {
            AggregationActionHelper.openAggregationTab(cubeTab);
        }
        else if ("tasksautoopen".compareTo(action) == 0)
        {
            TaskActionsHelper.tasksAutoOpen(table.getSelectedValues(), getCubeTab().getTabSessionName(), tabSession);
        }
        else if ("addResultListToFavorites_BasicRibbon".compareTo(action) == 0)
        {
            CubeFavoriteHelper.addResultListToFavorites(tabSession, 6);
        }
        else if ("addInfoObjectToFavorites_BasicRibbon".compareTo(action) == 0)
        {
        	// Ctrl puts the favorite in front; the first checked row is added with its own object
        	// type as drag mode.
        	boolean infront = CubeDOM.isCtrlPressedOnCurrentEvent();
        	String row = table.getDocIdOfCheckedRows().elementAt(0);
            CubeFavoriteHelper.addInformationObjectToFavorites(subSessionName, action, row, getDragMode(), infront);
        }
        else if ("removeInfoObjectFromFavorites_BasicRibbon".compareTo(action) == 0)
        {
            CubeFavoriteHelper.removeInformationObjectFromFavorites(subSessionName, table.getDocIdOfCheckedRows().elementAt(0), getDragMode());
        }
        else if ("renameFavoriteInfoObject_BasicRibbon".compareTo(action) == 0)
        {
            CubeFavoriteHelper.renameFavoriteInformationObject(subSessionName, tabSession, table.getDocIdOfCheckedRows().elementAt(0), getDragMode());
        }
        else
        {
            if (actionHandler != null)
            {
                actionHandler.execute(action, docIds);
            }
        }
    }
    
    /**
     * Type 30 rows are linked with "showtask"; every other type with "showdocument".
     */
    private String getValidUrlActions(int infoObjectType)
    {
        String whatToOpen = "showdocument";
        switch (infoObjectType)
        {
            case 30: // Task
                whatToOpen = "showtask";
                break;
        }
        return whatToOpen;
    }

	/**
	 * Collects the row's state flags now and opens the key change in a deferred command.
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

		Scheduler.get().scheduleDeferred(() -> keyChangeAction(searchRetention, tabSession, null, canView, props));

	}

	/**
	 * Without a result list the tab session is "", and the sub session is resolved from that.
	 */
	public static void showDocumentProperties(String docID, ResultComponent resultList, final int quickSearchCubeObjectTypeId) {
		final String tabSession = resultList != null ? resultList.getTabSession() : "";
		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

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
	 * Acts only when the overview ribbon element is enabled; one id opens directly and several go
	 * through openInformationObjects. The canView argument is passed on as the Ctrl state.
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
	 * Needs exactly two ids and at least two objects from the server; inside a document viewer the
	 * differences tab is added to the viewer's own tab panel.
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
	 * Sets mutability value 3 on the given ids.
	 */
	public static void freezeVersionAction(CrossVector<String> docIdsOfSelectedItems, String tabSession, String subSessionName) {
		changeMutability(docIdsOfSelectedItems, 3, tabSession, subSessionName);
	}

	/**
	 * Sets mutability value 3 on the given ids.
	 */
	public static void unFreezeDocumentAction(CrossVector<String> docIdsOfSelectedItems, String tabSession, String subSessionName) {
		changeMutability(docIdsOfSelectedItems, 3, tabSession, subSessionName);
	}

	/**
	 * Sets mutability value 1 on the given ids.
	 */
	public static void freezeDocumentAction(CrossVector<String> docIdsOfSelectedItems, String tabSession, String subSessionName) {
		changeMutability(docIdsOfSelectedItems, 1, tabSession, subSessionName);
	}

	/**
	 * For a version view inside a document viewer tab, first finds the HTML5 DocComponent among
	 * the viewer's sub tabs; after the server change it refreshes that viewer, clears and reloads
	 * the list's transfer objects, updates the mutability property and refreshes the rows in every
	 * grid.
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
				// When several sub tabs hold an HTML5 viewer, the last one found is used.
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

		Settings.getDMSService().changeMutability(docIdsOfSelectedItems, mutability, subSessionName, tabSession, tabsession,
				new AsyncCallback<Void>() {
					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(Void result) {
						if (tabSession != null) {
							ResultComponent resultList = MainEntryPoint.get().getCache().getResultList(tabSession);
							if (resultList != null) {
								if (resultList.getCubeTab() instanceof DocumentViewerTab) {
									DocumentViewerTab documentVierwer = (DocumentViewerTab) resultList.getCubeTab();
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
								resultList.getTable().getInformationTransferObjects().clear();
								resultList.getTable().refreshInformationTransferObjectForSelectedElements();
								resultList.updateMutabilityState(docIdsOfSelectedItems, mutability);
							}
						}

						SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
						MainEntryPoint.hidePleaseWait();
					}
				});
	}

	private void similarDocuments(CrossVector<String> checkedDocIds) {
		String docId = checkedDocIds.get(0);
		SimilarDocumentsTab.getSimilarDocumentsTab(MainEntryPoint.get().getTabbedWorkSpace(), docId, tabSession, searchRetention);
	}

	/**
	 * Marks the version only when exactly one id is checked, then reloads the list.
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
	 * Publishes all ids in one request; the scripting handler may then refresh the list or rerun
	 * this method with the same ids, and the ribbon passed is the navigation's selected tab
	 * instance.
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
	 * Any second viewer type id other than 3 allows the second viewer.
	 */
	public boolean canViewDocumentInSecondViewer() {
		int chosenViewerType = MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getSecondViewerTypeId();
		return (3 != chosenViewerType);
	}

	/**
	 * Key changes need a non-folder, non-directory row that is not checked out, outside version
	 * view, with the row right.
	 */
	public boolean canDoKeyChange(String docId, HasGroupElementId ces) {
		return (!isFolder(docId) && !table.isDirectory(docId)) && isNotCheckedOut(docId) && !isVersionView() && table.hasElementIdRight(docId, ces);
	}

	public boolean canOpenInExternalApplication(String docId, ContextMenuElement ces) {
		return (!isFolder(docId) && !table.isDirectory(docId) && !table.isContentLink(docId)) && table.hasElementIdRight(docId, ces)
				&& isOpenInExternalApplicationSettingsActive();
	}

	/**
	 * External opening is active when the native application option is neither UNKNOWN nor
	 * USE_NONE.
	 */
	private boolean isOpenInExternalApplicationSettingsActive() {
		DisplayDocumentNativeOption optDisplayDocumentInNativeApplication = MainEntryPoint.get().getCache().getUserPreferences(subSessionName)
				.getOptDisplayDocumentInNativeApplication();
		boolean openexternal = (!DisplayDocumentNativeOption.UNKNOWN.equals(optDisplayDocumentInNativeApplication)
				&& !DisplayDocumentNativeOption.USE_NONE.equals(optDisplayDocumentInNativeApplication));
		return openexternal;
	}

	/**
	 * Copying is offered only when the isSedna check holds, and never for directories, wiki
	 * documents, folders, tasks or content links.
	 */
	public boolean canFileCopy(String docId, HasGroupElementId ces) {
		if (MainEntryPoint.isSedna(subSessionName)) {
			return (!table.isDirectory(docId) && !table.isWikiDocument(docId) && !table.isFolder(docId) && !table.isTask(docId)
					&& !table.isContentLink(docId)) && table.hasElementIdRight(docId, ces);
		}

		return false;
	}

	/**
	 * A list qualifies only with exactly one id; null and larger lists give false.
	 */
	public boolean canArchiveRelatedDocument(List<String> docId, HasGroupElementId ces) {
		return (docId != null && docId.size() == 1 ? canArchiveRelatedDocument(docId.get(0), ces) : false);
	}

	public boolean canArchiveRelatedDocument(String docId, HasGroupElementId ces) {

		return (!table.isDirectory(docId) && !table.isWikiDocument(docId) && !table.isFolder(docId) && !table.isTask(docId))
				&& table.hasElementIdRight(docId, ces) && canArchiveRelatedDocumentParentTabCheck();
	}

	/**
	 * Reads as: inside a task's information objects the task must not be locked by another user;
	 * inside a record document list the record component must allow it; any other tab allows it.
	 */
	private boolean canArchiveRelatedDocumentParentTabCheck() {

		CubeTab tab = CubeTab.getCubeTab(getTabSession());
		return tab instanceof TaskInformationObjects
				? !((TaskInformationObjects) tab).getTaskTab().getTask().getLockingStatus().isForeignLocked()
				: !(tab instanceof RecordDocListTab ? !((RecordDocListTab) tab).getRecordComponent().canArchiveRelatedDocument() : false);
	}

	public boolean canDocClassChange(String docId, HasGroupElementId ces) {
		if (MainEntryPoint.isSedna(subSessionName)) {

			// Class changes are blocked for documents checked out by others, retention searches,
			// wiki documents, folders and version views.
			return !isCheckedOutOther(docId) && !isSearchRetention() && !table.isWikiDocument(docId) && !table.isFolder(docId) && !isVersionView()
					&& table.hasElementIdRight(docId, ces);
		}

		return false;
	}

	/**
	 * Private directories never get the rights dialog, nor does any row in version view.
	 */
	public boolean canEditRights(String docId, HasGroupElementId ces) {
		return !isVersionView() && MainEntryPoint.isSedna(subSessionName) && !table.isPrivateDirectory(docId) && table.hasElementIdRight(docId, ces);
	}

	/**
	 * Only in version view, for a version that is neither checked out nor a folder or wiki
	 * document.
	 */
	public boolean canSetAsActualVersion(String docId, HasGroupElementId ces) {
		return isNotCheckedOut(docId) && !isSearchRetention() && !isFolder(docId) && !table.isWikiDocument(docId) && isVersionView()
				&& table.hasElementIdRight(docId, ces);

	}

	/**
	 * Folders need the ID_FolderShowLocked menu right and tasks ID_BPMShowTaskLocked; documents
	 * can never be opened exclusively.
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
	 * Only the user who holds the checkout can check in, and not for wiki documents, directories
	 * or content links.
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
	 * Revoking targets another user's checkout and is offered only when the isSedna check holds.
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
	 * A null id gives false; a checkout by the current user is allowed, one by another user is
	 * not.
	 */
	public boolean canReplaceContent(String docId, HasGroupElementId ces) {

		return (docId != null && !isFolder(docId) && !isCheckedOutOther(docId) && !isSearchRetention() && !table.isWikiDocument(docId)
				&& !table.isDirectory(docId) && !isContentLink(docId) && table.hasElementIdRight(docId, ces));
	}

	/**
	 * The old workflow applies only to non-task rows, while BPM may use any row; version views and
	 * retention searches are excluded.
	 */
	public boolean canCreateNewProcess(String docId, HasGroupElementId ces) {
		return !isVersionView() && !isSearchRetention() && !table.isDirectory(docId)
				&& ((canCreateNewProcessOldWf() && !isTask(docId)) || canCreateNewProcessBPM()) && table.hasElementIdRight(docId, ces);
	}

	/**
	 * BPM needs the menu right, BPM support in the cache and at least one BPM process type.
	 */
	public static boolean canCreateNewProcessBPM() {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMCreateProcessInstance")
				&& MainEntryPoint.get().getCache().isBpmSupported() && MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM();
	}

	/**
	 * The old workflow needs the menu right, a filing environment with workflow and a workflow
	 * connection.
	 */
	public static boolean canCreateNewProcessOldWf() {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_PICreateNew")
				&& MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable()
				&& MainEntryPoint.get().getCache().isWorkflowConnection();
	}

	/**
	 * Uses the menu rights captured when the component was built.
	 */
	public boolean canAddDocumentsToNewProcess() {
		return (canCreateNewProcessOldWf() && menuRights.hasRight("ID_PIAddDocumentReference"))
				|| (canCreateNewProcessBPM() && menuRights.hasRight("ID_BPMAddDocument"));
	}

	public boolean canExportDocument(String docId, HasGroupElementId ces) {
		return (!isTask(docId) && !isFolder(docId) && !isIndexOnly(docId) && !table.isDirectory(docId) && !isContentLink(docId)
				&& table.hasElementIdRight(docId, ces));
	}

	public boolean canDeleteDocumentLogically(String docId, HasGroupElementId ces) {
		return canDeleteCheck(docId, ces);
	}

	public boolean canDeleteDocumentPhysically(String docId, HasGroupElementId ces) {
		return canDeleteCheck(docId, ces);
	}

	private boolean isNotCheckedOut(String docId) {
		return !isCheckedOutOther(docId) && !isCheckedOutSelf(docId);
	}

	/**
	 * Folders may be deleted only when the isSedna check holds; directories and checked-out rows
	 * never.
	 */
	private boolean canDeleteCheck(final String docId,HasGroupElementId idHasId) {
		return isNotCheckedOut(docId) && ((!isFolder(docId) || MainEntryPoint.isSedna(subSessionName)) && !table.isDirectory(docId)) &&  table.hasElementIdRight(docId, idHasId);
	}


	/**
	 * Unlike deletion, restoring does not check the checkout state.
	 */
	public boolean canRestoreDocument(final String docId, HasGroupElementId id)
	{
		return ((!isFolder(docId) || MainEntryPoint.isSedna(subSessionName)) && !table.isDirectory(docId))
				&& table.hasElementIdRight(docId, id);
	}


	public boolean canFreezeDocument(final String docId, HasGroupElementId id)
	{
		return (!isFolder(docId) && !isSearchRetention() && !table.isDirectory(docId)) && isNotCheckedOut(docId) && table.hasElementIdRight(docId, id);
	}

	public boolean canUnFreezeDocument(final String docId, HasGroupElementId id)
	{
		return (!isFolder(docId) && !isSearchRetention() && !table.isDirectory(docId)) && isNotCheckedOut(docId) && table.hasElementIdRight(docId, id);
	}

	/**
	 * A version can be frozen only if the document is extendable, not checked out and the last
	 * version; outside version view every row counts as the last version.
	 */
	public boolean canFreezeVersion(final String docId, HasGroupElementId id)
	{
		return (!isFolder(docId) && !isSearchRetention() && !table.isDirectory(docId) && table.isDocumentExtendable(docId)) && isNotCheckedOut(docId)
				&& isLastVersion(docId) && table.hasElementIdRight(docId, id);
	}

	/**
	 * Blocked only by a checkout of another user; the user's own checkout still allows a hold.
	 */
	public boolean canSetRetentionHoldForDocument(final String docId, HasGroupElementId id)
	{
		return !isCheckedOutOther(docId)
				&& ((!isFolder(docId) || MainEntryPoint.isSedna(subSessionName)) && !table.isDirectory(docId))
				&& table.hasElementIdRight(docId, id);
	}

	public boolean canPublishWorkinVersion(final String docId, HasGroupElementId id)
	{
		// Only the latest working version of a document can be published.
		return (!isFolder(docId) && !table.isWikiDocument(docId) && !table.isDirectory(docId)) && isLatestWorkingVersion(docId) && isNotCheckedOut(docId)
				&& table.hasElementIdRight(docId, id);
	}



	public boolean isLatestWorkingVersion(String docId)
	{
		return table.isLatestWorkingVersion(docId);
	}

	/**
	 * Outside version view every row counts as the last version.
	 */
	public boolean isLastVersion(String docId)
	{
		if(!isVersionView())
			return true;

		return table.isLastVersion(docId);
	}

	public boolean canSendDocumentLink(String docId, HasGroupElementId id)
	{
		return !table.isDirectory(docId) && table.hasElementIdRight(docId, id);
	}

	public boolean canSendDocumentData(final String docId, HasGroupElementId id)
	{
		return (!isTask(docId) && !isFolder(docId) && !table.isDirectory(docId) && !isContentLink(docId)) && !isIndexOnly(docId) && table.hasElementIdRight(docId, id);
	}

	/**
	 * Uses task category 0, so only the selection decides whether the items count as tasks.
	 */
	private void addToNewPI(CrossVector<String> docIdsOfSelectedItems, String rightItemID)
	{
		addDocumentsToNewPI(this, docIdsOfSelectedItems, rightItemID, 0);

	}



	/**
	 * Category 30 always counts as tasks; otherwise a workbasket task list, or any task among the
	 * selected ids, counts as tasks, and without a component or table the answer is false.
	 */
	private static boolean isTask( final ResultComponent comp,
			final CrossVector<String> docIdOfSelectedItems, final int taskCategory)
	{
		boolean taskCheck = false;

		if(taskCategory == 30) // category 30 is always treated as a task
			taskCheck = true;
		else if (comp != null && comp.getTable() != null)
		{
			if(comp.isFromWorkbasketTasksList())
				taskCheck = true;
			else
			{
				for(String docId: docIdOfSelectedItems)
				{
					if(comp.getTable().isTask(docId))
					{
						taskCheck = true;
					}
				}
			}
		}
		return taskCheck;
	}

	/**
	 * Tasks go to BPM when BPM creation is possible and are otherwise ignored; non-task items use
	 * whichever workflow is available. With both, Ctrl flips the default: with BPM as default the
	 * plain action uses BPM and the Ctrl action the old workflow.
	 */
	private static void addDocumentsToNewPI( final ResultComponent comp, final CrossVector<String> docIdsOfSelectedItems, final String rightItemID,  final int taskCategory)
	{
		boolean isTask = isTask(comp, docIdsOfSelectedItems, taskCategory);

		if (canCreateNewProcessBPM() && isTask)
		{
			addDocumentsToNewPIBPM(comp,docIdsOfSelectedItems);
			return;
		}

		if(!isTask)
		{
			if(isBPMWorkflowOnly())
				addDocumentsToNewPIBPM(comp, docIdsOfSelectedItems);
			else if(isOldWorkflowOnly())
				addDocumentsToNewPIOldWf(comp, docIdsOfSelectedItems);
			else if(isBPMWorkflowAndOldWorkflow())
			{
				boolean isDefaultBPM = MainEntryPoint.get().getCache().isBpmWorkflowDefault();
				if( ("createPIWithexistingItemReference".equals(rightItemID) && isDefaultBPM ) || ("createPIWithexistingItemReferenceCtrl".equals(rightItemID) && !isDefaultBPM))
					addDocumentsToNewPIBPM(comp, docIdsOfSelectedItems);
				else if( ("createPIWithexistingItemReference".equals(rightItemID) && !isDefaultBPM) || ("createPIWithexistingItemReferenceCtrl".equals(rightItemID) && isDefaultBPM) )
					addDocumentsToNewPIOldWf(comp, docIdsOfSelectedItems);
			}
		}

	}

	private static boolean isBPMWorkflowOnly()
	{
		return canCreateNewProcessBPM() && !canCreateNewProcessOldWf();
	}
	private static boolean isOldWorkflowOnly()
	{
		return !canCreateNewProcessBPM() && canCreateNewProcessOldWf();
	}
	private static boolean isBPMWorkflowAndOldWorkflow()
	{
		return canCreateNewProcessBPM() && canCreateNewProcessOldWf();
	}


	/**
	 * Entry for callers outside a result list: the id becomes the selection and Ctrl picks the
	 * menu item id.
	 */
	public static void addToNewPI(String rightItemID, boolean ctrl, final int taskCategory) {
		final CrossVector<String> docIdsOfSelectedItems = new CrossVector<String>();
		docIdsOfSelectedItems.add(rightItemID);
		String menuItemId = ctrl?"createPIWithexistingItemReferenceCtrl":"createPIWithexistingItemReference";
		addDocumentsToNewPI(null,docIdsOfSelectedItems,menuItemId, taskCategory);
	}

	/**
	 * Creating the dialog is all that happens here; its request is enriched with the search dialog
	 * id, opener session and selected documents only when opened from a search mask tab that has a
	 * mask.
	 */
	private static void addDocumentsToNewPIOldWf( final ResultComponent comp, final CrossVector<String> docIdsOfSelectedItems)
	{
		@SuppressWarnings("unused")
		final SelectFilingEnvironmentWF dialog = new SelectFilingEnvironmentWF(3, docIdsOfSelectedItems,null ){
        	@Override
        	public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
        	{
        		SelectFilingEnvironmentViewRequest fevr =  super.getFilingEnvironmentViewRequest();

        		if(comp != null && comp.getCubeTab()!= null && comp.getCubeTab() instanceof SearchMaskTab)
				{
                    SearchMaskObject searchMaskObject = ((SearchMaskTab) comp.getCubeTab()).getSearchMask();
                    if (searchMaskObject != null)
					{
                        fevr.setSourceSearchDlgId(searchMaskObject.getId());
						fevr.setOpenerTabSessionName(comp.getCubeTab().getTabSessionName());
						fevr.setSelectedDocuments(docIdsOfSelectedItems);
					}
				}
        		return fevr;
        	}
		};
	}


	/**
	 * Picks the opener type from the list's tab (record node list, task attachments, workbasket
	 * task list; otherwise search); without a component a fresh transfer object with the sub
	 * session for a null tab session is used.
	 */
	private static void addDocumentsToNewPIBPM( final ResultComponent comp, final CrossVector<String> docIdsOfSelectedItems)
	{
		BpmTransferObject bpmTransferObject = new BpmTransferObject();
		ProcessInstanceOpenerType originType = ProcessInstanceOpenerType.SEARCH;
		if(comp != null)
		{
			bpmTransferObject = comp.getTransferObject();
			final CubeTab cubeTab = comp.getCubeTab();

			if(cubeTab !=null)
			{
				if(cubeTab instanceof RecordInformationObjectBasedListTab)
					originType = ProcessInstanceOpenerType.RECORDNODEDOCUMENTLIST;
				else if(cubeTab instanceof TaskInformationObjects || comp.isFromTaskAttachmentsList())
					originType = ProcessInstanceOpenerType.TASKATTACHMENTS;
				else if(cubeTab instanceof WorkbasketCSBTab || comp.isFromWorkbasketTasksList())
					originType = ProcessInstanceOpenerType.TASKSLISTINWORKBASKET;
			}
		}
		else
		{
			bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));
		}

		ProcessInstanceTabOpener.openProcessClassSelectionDialog(bpmTransferObject, docIdsOfSelectedItems, originType);


	}

	/**
	 * Needs a non-empty selection, the similar-documents feature and a non-task, non-folder row
	 * with the right for every id.
	 */
	public boolean canViewSimilarVersions(CrossVector<String> docIdsOfSelectedItems,
			HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		if(!canFindSimilarDocuments())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canViewSimilarVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canViewSimilarVersion(String docId, HasGroupElementId permissionHandler)
	{
		return !isTask(docId) && !isFolder(docId) && table.hasElementIdRight(docId, permissionHandler);
	}


	/**
	 * Like the other plural checks below, null or empty lists give false and every id must pass
	 * the single-id check.
	 */
	public boolean canViewInformationObjects(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canViewInformationObject(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canShowDifferences4WikiDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		// Differences need exactly two ids, both wiki documents with the right.
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.size()!=2)
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canShowDifferences4WikiDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	public boolean canEditDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canEditDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canEditDocument(String docId, HasGroupElementId permissionHandler)
	{
		// Editing excludes folders, tasks, directories, wiki documents and content links, and
		// documents checked out by another user.
		return (!table.isFolder(docId) && !table.isTask(docId) && !table.isDirectory(docId) && !table.isWikiDocument(docId) && !table.isContentLink(docId))  && !isCheckedOutOther(docId) && table.hasElementIdRight(docId, permissionHandler);
	}

	/**
	 * The CSV check only demands the row right for each id.
	 */
	public boolean canExportListAsCSV(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!table.hasElementIdRight(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canDeleteDocumentsPhysically(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canDeleteDocumentPhysically(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	public boolean canRestoreDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canRestoreDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canSetRetentionHoldForDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSetRetentionHoldForDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canPublishWorkingVersions(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canPublishWorkinVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canDeleteDocumentsLogically(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canDeleteDocumentLogically(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canDoKeyChanges(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canDoKeyChange(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	/**
	 * Despite its name, this only checks the row right of each id.
	 */
	public boolean canDoSingleKeyChanges(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!table.hasElementIdRight(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	public boolean canSetAsActualVersion(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSetAsActualVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canOpenExclusive(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canOpenExclusive(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canFreezeDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canFreezeDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canFreezeVersions(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canFreezeVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canUnFreezeDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canUnFreezeDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canViewDocumentsVersions(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canViewDocumentVersions(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canCheckinDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canCheckin(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canUndoCheckoutDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canUndoCheckout(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canCheckoutDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canCheckout(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}



	public boolean canCreateNewProcessWithDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if (docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canCreateNewProcess(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canExportDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canExportDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	public boolean canSendDocumentsLink(final CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSendDocumentLink(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canSendDocumentsData(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSendDocumentData(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	/**
	 * Writes the new mutability as a string property on each row; a null list is ignored.
	 */
	public void updateMutabilityState(final CrossVector<String> dctIds, final int mutability)
	{
		if (dctIds != null)
		{
			for (String dctId : dctIds)
				table.setProperty(dctId, "mutability", Integer.toString(mutability));
		}

	}

	/**
	 * Runs the command on the grid's selection; with nothing selected only whitelisted commands
	 * run, so "refresh" works without rows but "ID_CheckOutDocument" does not.
	 */
	@Override
	public void execute(String command)
	{
		final CrossVector ids = table.getSelectedGridElements();
		//enable these commands even when there is no selection
		if(!ids.isEmpty() || isValidExecuteAction(command))
		{
			executeAction(command, ids);
		}
	}

	/**
	 * The set is rebuilt on each call; duplicate entries have no effect.
	 */
	private boolean isValidExecuteAction(final String command)
	{

		final Set<String> actions = new HashSet<String>();
		actions.add("Settings");
		actions.add("ID_SendResults");
		actions.add("showRSSFeed");
		actions.add("exportCSV");
		actions.add("followsearh");
		actions.add("refresh");
		actions.add("addfromclipboard");
		actions.add("importnewdoc");

		actions.add("addresultlist2favorites");
		actions.add("ID_PrintResultList");
		actions.add("openDirectoryDynamicNodeSettings");
		actions.add("importnewdoc");
		actions.add("quickFiling");

		actions.add("importnewfolderintotask");
		
		actions.add("showAggregation");
		
		return actions.contains(command);
	}




	public boolean isSearchRetention() {
		return searchRetention;
	}


	public void setSearchRetention(boolean searchRetention) {
		this.searchRetention = searchRetention;
	}




	public ResultComponent getChildResultComponent()
	{
		return childResultComponent;
	}

	public void setChildResultComponent(ResultComponent childResultComponent)
	{
		this.childResultComponent = childResultComponent;
	}

	public CubeTab getCubeTab()
	{
		return cubeTab;
	}

	public void setCubeTab(CubeTab cubeTab)
	{
		this.cubeTab = cubeTab;
	}

	/**
	 * @return the tabSession
	 */
	public String getTabSession()
	{
		return tabSession;
	}

	/**
	 * @param tabSession the tabSession to set
	 */
	public void setTabSession(String tabSession)
	{
		this.tabSession = tabSession;
	}

	/**
	 * @return the versionView
	 */
	public boolean isVersionView()
	{
		return versionView;
	}

	public boolean isReferencedInOtherInformationObject()
	{
		return actionHandler!= null;
	}

	/**
	 * @param versionView the versionView to set
	 */
	public void setVersionView(boolean versionView)
	{
		this.versionView = versionView;
	}

	/**
	 * @return the actionHandler
	 */
	public ActionHandler getActionHandler() {
		return actionHandler;
	}




	/**
	 * @param actionHandler the actionHandler to set
	 */
	public void setActionHandler(ActionHandler actionHandler) {
		this.actionHandler = actionHandler;
	}




	/**
	 * @return the showOwnResultRibbon
	 */
	public boolean isShowOwnResultRibbon()
	{
		return showOwnResultRibbon;
	}

	/**
	 * @param showOwnResultRibbon the showOwnResultRibbon to set
	 */
	public void setShowOwnResultRibbon(boolean showOwnResultRibbon)
	{
		this.showOwnResultRibbon = showOwnResultRibbon;
	}


	public boolean isFolder(final String docId)
	{
		// Folder, directory and index-only checks read the grid's status for the id and let
		// HitlistResource classify it.
		return HitlistResource.isFolder(getDocumentState(docId));
	}


	public boolean isTask(final String docId)
	{
		return getTable().isTask(docId);
	}


	public boolean isDirectory(final String docID)
	{
		return HitlistResource.isDirectory(getDocumentState(docID));
	}

	public boolean isIndexOnly(String docId)
	{
		return HitlistResource.isIndexOnly(getDocumentState(docId));
	}

	public boolean isContentLink(String docId)
	{
		return table.isContentLink(docId);
	}

  public boolean isCommentsOnly(String docID) {
    return table.isCommentsOnly(docID);
  }

  public boolean isWikiDocument(String docID) {
    return table.isWikiDocument(docID);
  }

  /**
   * Status values 3, 9, 11, 15 and 28 count as checked out by the current user.
   */
  public boolean isCheckedOutSelf(String docID) {
    switch (getDocumentState(docID)) {
      case 3:
      case 9:
      case 11:
      case 15:
      case 28:
        return true;
      default:
        return false;
    }
  }

  /**
   * Status values 2, 8, 10 and 14 count as checked out by another user; isNotCheckedOut needs
   * neither set to match.
   */
  public boolean isCheckedOutOther(String docID) {
    switch (getDocumentState(docID)) {
      case 2:
        return true;
      case 8:
        return true;
      case 10:
        return true;
      case 14:
        return true;
      default:
        return false;
    }
  }

  public int getDocumentState(String docID) {
    return table.getStatusForDocId(docID);
  }

  /**
   * Checks in only the first id, with its mutability from the grid.
   */
  private void checkinAction(CrossVector<String> docIDs) {
    String docID = docIDs.get(0);
    checkinAction(tabSession, docID, table.getMutability(docID));
  }

  private void checkoutAndEditAction(CrossVector<String> docIDs) {
    String docID = docIDs.get(0);
    int mutability = table.getMutability(docID);
    checkoutAndEditAction(docID, isCheckedOutSelf(docID), mutability, isIndexOnly(docID), this);
  }

  /**
   * If the current user already holds the checkout, the file is edited through the applet or
   * SmartCube as configured (index-only objects do nothing); otherwise it is checked out with
   * "showfile" and opened. Without a component the session is "" and version view is false.
   */
  public static void checkoutAndEditAction(String docID, boolean isCheckedOutSelf, int mutability, boolean isIndexOnly, ResultComponent table) {
    String tabSession = (table != null) ? table.getTabSession() : "";
    boolean isVersionView = table != null ? table.isVersionView() : false;
    // Check if the Document is already checked out to the current user
    if (isCheckedOutSelf) {
      ClientUserPreferences userPref = MainEntryPoint.get().getCache().getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(tabSession));
      if (isIndexOnly == false && userPref.isCheckOutAppletEnabled()) {
        // use the applet
        editWithApplet(docID, table, mutability);
      } else if (isIndexOnly == false && userPref.isCheckoutSmartCubeEnabled()) {
        editWithSmartCube(docID, table);
      }
    } else {
      // check out and show the file
      checkOutAction(tabSession, docID, mutability, table, "showfile", isVersionView, true);
    }
  }

  private void editAction(CrossVector<String> docIDs) {
    String docID = docIDs.get(0);
    editWithApplet(docID, this, table.getMutability(docID));
  }

  /**
   * An existing edit-content sub tab for the document is selected instead; otherwise the applet
   * opens the locally checked-out file reported by the server.
   */
  public static void editWithApplet(String docID, ResultComponent table, int mutability) {
    if (EditContentHandler.checkAndSelectEditContentSubtabIfExisting(docID)) {
      return;
    }
    final String tabSession = (table != null) ? table.getTabSession() : "";

    Settings.getDMSService().getLatestCheckedOutState(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, docID, false,
        new AsyncCallback<CheckedOutDocument>() {
          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
          }

          @Override
          public void onSuccess(CheckedOutDocument checkedOutDocument) {
            if (checkedOutDocument != null) {
              MainEntryPoint.showPleaseWait(0);
              MainEntryPoint.get().getDocumentHandlerApplet().editDocument(checkedOutDocument.getDocId(), checkedOutDocument.getUuid(), checkedOutDocument.getLocalCheckOutPath(), mutability);
            }
          }
        });
  }

  public static void editWithSmartCube(String docID, ResultComponent table) {
    if (EditContentHandler.checkAndSelectEditContentSubtabIfExisting(docID)) {
      return;
    }

    SmartCubeEditAction.openCheckedOutFile(docID, table);
  }

  /**
   * Passing the action id lets an open edit-content sub tab handle the check-in. Otherwise a
   * visible check-in view opens the dialog and a hidden one runs only the scripting view; a
   * stopping script or null state ends here.
   */
  public static void checkinAction(final String tabSession, final String docID, final int mutability) {
    if (EditContentHandler.checkAndSelectEditContentSubtabIfExisting(docID, "ID_CheckInDocument")) {
      return;
    }

    Settings.getDMSService().getLatestCheckedOutState(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, docID, true,
        new AsyncCallback<CheckedOutDocument>() {
          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
          }

          @Override
          public void onSuccess(CheckedOutDocument c) {
            if (c == null) {
              return;
            }

            if (c.getScriptingView() != null && c.getScriptingView().isStopFurtherAction()) {
              return;
            }

            if (c.getCheckInView().isVisible()) {
              new CheckInDialog(tabSession, c.getDocId(), mutability, c).center();
            } else {
              if (c.getScriptingView() != null) {
                CustomRibbonActionHandler.executeBasicAction(c.getScriptingView(), null, null);
              }
            }
          }
        });
  }

  private void printAction() {
    table.print();
  }

  /**
   * Works for a single id only; the task check runs last, so a task keeps its type even if it also
   * matched the folder or directory check.
   */
  private void showRightsDialog(CrossVector<String> rowValues) {
    if ((rowValues != null) && (rowValues.size() == 1)) {
      String docID = rowValues.get(0);
      // object type for the rights dialog
      int type = 1;
      if (isFolder(docID)) {
        type = 2;
      } else if (isDirectory(docID)) {
        type = 4;
      }

      if (isTask(docID)) {
        type = 6;
      }
      RightsDialog.createDialog(docID, type, 0, this.searchRetention, tabSession);
    }
  }

  /**
   * Always uses object type 1 and a fixed session name, as no result list is involved.
   */
  public static void showRightsDialogForDocument(String docID, boolean restoreToSearchRetention) {
    if (docID != null) {
      RightsDialog.createDialog(docID, 1, 0, restoreToSearchRetention, "opendnotformresultcomponent");
    }
  }

  private void undoCheckoutAction(String tabSession, CrossVector<String> docIDs) {
    String docID = docIDs.get(0);
    undoCheckoutAction(tabSession, docID, subSessionName, table.getMutability(docID), isIndexOnly(docID));
  }

  /**
   * Index-only objects always take the path without applet or SmartCube.
   */
  public static void undoCheckoutAction(String tabSession, String docID, String subsessionIdentifier, int mutability, boolean isIndexOnly) {
    if (!isIndexOnly && MainEntryPoint.get().getCache().getUserPreferences(subsessionIdentifier).isCheckOutAppletEnabled()) {
      // use the applet
      undoCheckoutActionWithApplet(tabSession, docID, mutability);
    } else if (!isIndexOnly && MainEntryPoint.get().getCache().getUserPreferences(subsessionIdentifier).isCheckoutSmartCubeEnabled()) {
      undoCheckoutActionWithSmartCube(tabSession, docID);
    } else {
      undoCheckoutActionWithOutApplet(tabSession, docID);
    }
  }

  private static void undoCheckoutActionWithSmartCube(final String tabSession, String docID) {
    if (EditContentHandler.checkAndSelectEditContentSubtabIfExisting(docID)) {
      return;
    }

    SmartCubeUndoCheckoutAction.undoCheckoutWithConfirmDialog(tabSession, docID);
  }

  private static void undoCheckoutActionWithApplet(final String tabSession, String docID, final int mutability) {
    if (EditContentHandler.checkAndSelectEditContentSubtabIfExisting(docID)) {
      return;
    }

    Settings.getDMSService().getLatestCheckedOutState(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, docID, false,
        new AsyncCallback<CheckedOutDocument>() {
          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
          }

          @Override
          public void onSuccess(CheckedOutDocument checkedOutDocument) {
            if (checkedOutDocument != null) {
              MainEntryPoint.showPleaseWait(0);
              MainEntryPoint.get().getDocumentHandlerApplet().undoCheckOutDocument(checkedOutDocument.getDocId(), checkedOutDocument.getUuid(), checkedOutDocument.getLocalCheckOutPath(), tabSession, mutability, null);
            }
          }
        });
  }

  /**
   * After the server undoes the checkout every document and grid showing the id is updated; on
   * failure the checked-out list is repainted.
   */
  public static void undoCheckoutActionWithOutApplet(final String tabSession, String docID) {
    final String subsession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

    if (EditContentHandler.checkAndSelectEditContentSubtabIfExisting(docID)) {
      return;
    }

    MainEntryPoint.showPleaseWait(0);

    Settings.getDMSService().getLatestCheckedOutState(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, docID, false,
        new AsyncCallback<CheckedOutDocument>() {
          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
          }

          @Override
          public void onSuccess(final CheckedOutDocument checkedOutDoc) {
            if (null == checkedOutDoc) {
              return;
            }

            AsyncCallback<Void> callback = new AsyncCallback<Void>() {
              @Override
              public void onSuccess(Void result) {
                DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, checkedOutDoc.getDocId());
              }

              @Override
              public void onFailure(Throwable caught) {
                MainEntryPoint.showException(caught);
                CheckedOutList.repaint();
              }
            };
            Settings.getDMSService().undocheckout(checkedOutDoc.getDocId(), subsession, tabSession, callback);
          }
        });
  }

  public static void revokeCheckoutAction(String tabSession, String docID) {
    unsetCheckoutActionImpl(tabSession, docID, "revokeCheckOut");
  }

  /**
   * An active replace tab for the document blocks the action; only "revokeCheckOut" sends a server
   * request, whose success updates all documents and grids showing the id.
   */
  private static void unsetCheckoutActionImpl(final String tabSession, final String docID, String handlerCmd) {
    if (EditContentHandler.replaceTabActive(docID)) {
      return;
    }

    final String subsession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
    final boolean needUpdateGrid = "revokeCheckOut".equals(handlerCmd);
    if (needUpdateGrid) {
      MainEntryPoint.showPleaseWait(0);
    }

    AsyncCallback<String> yesCallback = new AsyncCallback<String>() {
      @Override
      public void onSuccess(String value) {
        DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, docID, needUpdateGrid);
        MainEntryPoint.hidePleaseWait();
      }

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
        CheckedOutList.repaint();
      }
    };
    if (needUpdateGrid) {
      Settings.getDMSService().revokeCheckout(docID, subsession, tabSession, yesCallback);
    }
  }

  public boolean isFromFavorite() {
    return resultListState == 2;
  }

  public boolean isFromCollaborationMyProjects() {
    return resultListState == 9;
  }

  /**
   * Rebuilds and repaints the view group of every registered result list that has a ResultToolbar.
   */
  public static void changeOCXOption() {
    ResultComponent[] tables = MainEntryPoint.get().getCache().getResultLists();
    for (int i = 0; i < tables.length; i++) {
      if (tables[i] != null) {
        ResultComponent table = tables[i];
        if (table.toolbar != null && table.toolbar.getInstance() != null && (table.toolbar.getInstance() instanceof ResultToolbar)) {
          ResultToolbar resultToolbar = (ResultToolbar) table.toolbar.getInstance();
          resultToolbar.createShowResultsGroup();
          resultToolbar.getViewGroup().paint();
        }
      }
    }
  }

  /**
   * Rebuilds the edit group, reapplies the rights and repaints it in every registered result list
   * with a ResultToolbar.
   */
  public static void updateEditDocumentRibbonElement() {
    ResultComponent[] tables = MainEntryPoint.get().getCache().getResultLists();
    for (int i = 0; i < tables.length; i++) {
      if (tables[i] != null) {
        ResultComponent table = tables[i];
        if (table.toolbar != null && table.toolbar.getInstance() != null && (table.toolbar.getInstance() instanceof ResultToolbar)) {
          ResultToolbar resultToolbar = (ResultToolbar) table.toolbar.getInstance();
          resultToolbar.createEditResultsGroup();
          table.updateRibbonRights();
          resultToolbar.getEditGroup().paint();
        }
      }
    }
  }

  public boolean isHighlightingActive() {
    return isHighlightingActive;
  }

  public void setIsHighlightingActive(boolean isHighlightingActive) {
    this.isHighlightingActive = isHighlightingActive;
  }

  public boolean isFirstAction() {
    return firstAction;
  }

  public void setFirstAction(boolean firstAction) {
    this.firstAction = firstAction;
  }

  public CubeSmartGridState getGridState() {
    return gridState;
  }

  /**
   * Handlers get the previous value, so they can compare totals or layouts across loads.
   */
  public void setGridState(CubeSmartGridState gridState) {
    CubeSmartGridState oldState = this.gridState;
    this.gridState = gridState;
    onUpdateGridState(oldState, gridState);
  }

  private void onUpdateGridState(CubeSmartGridState oldState, CubeSmartGridState newValue) {
    if (gridUpdateHandlers != null) {
      for (StateUpdateHandler handler : gridUpdateHandlers) {
        handler.onResulStateUpdate(oldState, newValue);
      }
    }
  }

  /**
   * The list is created on first use; adding a handler twice makes it run twice.
   */
  public void addGridStateUpdateHandler(StateUpdateHandler handler) {
    if (gridUpdateHandlers == null) {
      gridUpdateHandlers = new ArrayList<>();
    }
    gridUpdateHandlers.add(handler);
  }

  public void removeGridStateUpdateHandler(StateUpdateHandler handler) {
    if (gridUpdateHandlers != null) {
      gridUpdateHandlers.remove(handler);
    }
  }

  // updates only the modified ribbon elements
  public void updateRibbonElements() {
    table.changeModifiedRibbonElements();
  }

  /**
   * Goes through onResize, so the actual resizing happens in a deferred command after the layout
   * has settled.
   */
  public void resize() {
    onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
  }

  @Override
  public void onResize(int type) {
    onDeferredResize(type);
  }

  public void onDeferredResize(final int mode) {
    Scheduler.get().scheduleDeferred(() -> resize(mode));
  }

  /**
   * Measuring is skipped while this component or the grid is detached, as detached elements have
   * no layout size.
   */
  private void updateGridSize() {
    if (isAttached() && table.isAttached()) {
      table.updateHeader();
      table.resizeGrid();
    }
  }

  /**
   * In the portal the follow-search state is refreshed after the resize; this casts the toolbar
   * instance to ResultToolbar.
   */
  private void resize(int mode) {
    updateGridSize();
    // resize the vertical div panel
    verticalDivPanel.resize();
    
    if (toolbar != null && MainEntryPoint.get().isPortal()) {
      ((ResultToolbar) toolbar.getInstance()).updateFollowSearch(getGridState());
    }
  }

  /**
   * With a login object, each id opens "<protocol>//<host><context>/?action=<row action>&id=<id>"
   * with server and system appended; in the portal the portlet parameters supply server and
   * system, and the link base is "/webcube/" unless a link is configured.
   */
  public void openReferenzAction(CrossVector<String> selection, String portletCommand) {
    String server = null, sysId = null, modulName = null;
    MainEntryPoint mainEntryPoint = MainEntryPoint.get();

    LoginReturnObject lro = null;
    if (mainEntryPoint != null) {
      lro = mainEntryPoint.getCache().getLoginReturnObject();
    }

    if (lro != null) {
      server = lro.getServerName();
      sysId = lro.getEncodedSystemName();
      modulName = mainEntryPoint.getContextPath();

      if (modulName != null && server != null && sysId != null) {
        String protocol = getProtocol();
        String host = getHost();

        for (int i = 0; i < selection.size(); i++) {
          String action = getTable().getAction(selection.get(i));
          String href = protocol + "//" + host + modulName + "/?action=" + action + "&id=" + selection.get(i);
          open(href + "&servername=" + server + "&system=" + sysId);
        }
      }
    } else if (mainEntryPoint != null) {
      PortletInitializationParameters portletInitializationParameters = mainEntryPoint.getPortalUI().getPortletInitializationParametersOrNull(portletCommand);
      if (portletInitializationParameters != null) {
        server = portletInitializationParameters.getLoginReturnObject().getServerName();
        sysId = portletInitializationParameters.getLoginReturnObject().getSystemName();
      }
      if (server != null && sysId != null) {
        String webcubeHRef = "/webcube/";
        for (int i = 0; i < selection.size(); i++) {
          String action = getTable().getAction(selection.get(i));
          if (portletInitializationParameters.getLinkToWebCube() != null && portletInitializationParameters.getLinkToWebCube().length() > 0) {
            webcubeHRef = portletInitializationParameters.getLinkToWebCube();
          }
          String urlToDocument = webcubeHRef + "?action=" + action + "&id=" + selection.get(i);
          open(urlToDocument + "&servername=" + server + "&system=" + sysId);
        }
      }
    }
  }

  /**
   * This method makes use of the iECM link and opens the document in iECM
   */
  public static void openReferenceIecmAction(CrossVector<String> selection, String portletCommand) {
    // Builds the link from the application id, server host and port, then appends the URL-encoded
    // system id and the first id of the selection.
    LoginReturnObject login = PortalUI.getLoginReturnObject(portletCommand);
    String ecmLink = "iecm://" + login.getApplicationId() + "@" + login.getSednaServerHost() + ":" + login.getSednaServerPort();
    String url = ecmLink + "/" + URL.encode(login.getSystemId());
    String id = URL.encode(selection.get(0));
    // Example: iecm://test@localhost:8080/demo/11_0a00001dv+0-0dyjvmq.csb
    url = url + "/" + id + ".csb";
    // open the link in an iFrame
    WorkbasketTab.tryOpeningLinkInIFrame(url);
  }

  /**
   * Opens the link in a new browser window through window.open.
   */
  public static native void open(String href) /*-{
    $wnd.open(href);
  }-*/;

  public static native void linkHref(String href)/*-{
  }-*/;

  public static native String getHost() /*-{
    return $wnd.location.host;
  }-*/;

  /**
   * window.location.protocol includes the trailing colon, such as "https:", which is why callers
   * add only "//".
   */
  public static native String getProtocol()/*-{
    return $wnd.location.protocol;
  }-*/;

  public boolean isFromRecord() {
    return fromRecord;
  }

  public void setFromRecord(boolean fromRecord) {
    this.fromRecord = fromRecord;
  }

  public void setFindSimilarDocuments(boolean canFind) {
    this.canFindSimilarDocuments = canFind;
  }

  public void setParentTabSession(String parentTabSession) {
    this.parentTabSession = parentTabSession;
  }

  public String getParentTabSession() {
    return this.parentTabSession;
  }

  public void setFromWikiDocument(boolean isWikiDocument) {
    this.wikiDocument = isWikiDocument;
  }

  public boolean isFromWikiDocument() {
    return wikiDocument;
  }

  public void setSubmitValueMap(Map<String, String> map) {
    this.submitValueMap = map;
  }

  /**
   * A primary action wins; otherwise the portlet's default open type picks display, download, link
   * or web view. Each goes through execute, so a row must be selected.
   */
  public void openPortletAction(PortletOpenType.DocumentOpenTypes documentOpenTypes) {

    CubeHandler handler = getPrimaryAction();
    if (handler != null) {
      handler.execute();
      return;
    }

    PortletOpenType.DocumentOpenType defaultOpenType = documentOpenTypes.getDefaultOpenType();
    if (defaultOpenType == PortletOpenType.DocumentOpenType.DISPLAY) {
      execute("showAll");
    } else if (defaultOpenType == PortletOpenType.DocumentOpenType.DOWNLOAD) {
      execute("ID_ExportDocumentInOriginalFormat");
    } else if (defaultOpenType == PortletOpenType.DocumentOpenType.IECMLINK) {
      execute("openiecm");
    } else if (defaultOpenType == PortletOpenType.DocumentOpenType.WEBCUBE) {
      execute("openInWebCube");
    }
  }

  /**
   * Clears data only while the breadcrumb exists and is visible.
   */
  public void clearBreadCrumbData() {
    clearBreadCrumbDataInternal(breadCrumb != null && breadCrumb.isVisible());
  }

  private void clearBreadCrumbDataInternal(boolean isVisible) {
    if (isVisible) {
      breadCrumb.clearData();
    }
  }

  /**
   * Showing creates the breadcrumb on demand (subject to createAndAddBreadCrumb's conditions); an
   * existing one has its data cleared when shown, and a change of visibility triggers a resize.
   */
  public void showBreadCrumb(boolean show) {
    final boolean isNull = breadCrumb == null;
    if (isNull && show) {
      createAndAddBreadCrumb(show);
      return;
    }
    clearBreadCrumbDataInternal(!isNull && show);
    if (!isNull && breadCrumb.isVisible() != show) {
      breadCrumb.setVisible(show);
      resize();
    }
  }

  public boolean canViewDirectory(String directoryId) {
    return table.isDirectory(directoryId);
  }

  public void updateFrameSizeOnShow() {
    updateFrameSizeOnShow = true;
  }

  public void setCurrentAction(String action) {
    currentAction = action;
  }

  public String getCurrentAction() {
    return currentAction;
  }

    public FlowPanel getCustomGridViewParentElement() {
        return mainPanelContainer;
    }

    /**
     * Completes the task only when exactly one selected row is a task.
     */
    public void completeTask(Decision decision, boolean hasComment) {
        TaskState selectedTaskState = getSelectedTaskState();
        if (selectedTaskState != null) {
            List<TaskState> taskStates = new ArrayList<>();
            taskStates.add(selectedTaskState);
            TaskActionsHelper.completeTaskWithSubtaskStateCheck(decision, getTransferObject(), taskStates, hasComment);
        }
    }

    /**
     * Collects the transfer objects of all selected task rows; non-task rows are skipped.
     */
    public void assignTasks(TaskReceiver receiver, boolean withoutMessage) {
        List<TaskState> taskStates = new LinkedList<TaskState>();
        for (SmartGridElement element : table.getSelectedGridElements()) {
            if (GuiObjectHelper.isTask(element.getInformationObjectType())) {
                InformationTransferObject informationTransferObject = table
                        .getInformationTransferObject(element.getInformationObjectId());
                if (informationTransferObject instanceof TaskState) {
                    taskStates.add((TaskState) informationTransferObject);
                }
            }
        }
        TaskActionsHelper.assignTasks(getTransferObject(), receiver, withoutMessage, taskStates);
    }

    /**
     * Needs BPM support and a task's information object tab, a task not locked by another user, an
     * id that is not already the main object, and the task right for the element.
     */
    public boolean canSetAsMainInformationObject(String id, HasGroupElementId element) {
        if (MainEntryPoint.get().getCache().isBpmSupported()) {
            CubeTab cubeTab = CubeTab.getCubeTab(getTabSession());
            if (cubeTab instanceof TaskInformationObjects) {
                TaskClientObject task = ((TaskInformationObjects) cubeTab).getTaskTab().getTask();
                return !task.getLockingStatus().isForeignLocked()
                        && (task.getMainInformationObject() == null || !id.equals(task.getMainInformationObject().getId()))
                        && task.hasRight(element.getGroupElementId());
            }
        }
        return false;
    }

    private void restartProcessInstance() {
        TaskState selectedTaskState = getSelectedTaskState();
        if (selectedTaskState != null) {
            List<TaskState> taskStates = new ArrayList<>();
            taskStates.add(selectedTaskState);
            TaskActionsHelper.restartProcessInstance(getTransferObject(), taskStates);
        }
    }

    private void recallTask() {
        TaskState selectedTaskState = getSelectedTaskState();
        if (selectedTaskState != null) {
            List<TaskState> taskStates = new ArrayList<>();
            taskStates.add(selectedTaskState);
            TaskActionsHelper.recallTask(getTransferObject(), taskStates);
        }
    }

    /**
     * Returns null unless exactly one row is selected and its transfer object is a TaskState.
     */
    private TaskState getSelectedTaskState() {
        TaskState taskState = null;
        CrossVector<SmartGridElement> selectedGridElements = table.getSelectedGridElements();
        if (selectedGridElements.size() == 1) {
            InformationTransferObject informationTransferObject = getTable().getInformationTransferObjects()
                    .get(selectedGridElements.get(0).getInformationObjectId());
            if (informationTransferObject instanceof TaskState) {
                taskState = (TaskState) informationTransferObject;
            }
        }
        return taskState;
    }

    /**
     * The task id list is all-or-nothing: one selected row without a TaskState empties it, so a
     * mixed selection of two tasks and one document sends no task ids.
     */
    public BpmTransferObject getTransferObject() {
        BpmTransferObject transferObject = new BpmTransferObject();
        transferObject.setFromList(true);
        transferObject.setOpenerTabSession(tabSession);
        transferObject.setParentObject(TaskActionsHelper.getParentObject(tabSession));
        transferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(tabSession));
        transferObject.setTabSession(tabSession);
        List<String> taskIds = new LinkedList<>();
        InformationTransferObjects informationTransferObjects = getTable().getInformationTransferObjects();
        for (SmartGridElement gridElement : table.getSelectedGridElements()) {
            String informationObjectId = gridElement.getInformationObjectId();
            if (!(informationTransferObjects.get(informationObjectId) instanceof TaskState)) {
                taskIds.clear();
                break;
            }
            taskIds.add(informationObjectId);
        }
        transferObject.setTaskIds(taskIds);
        transferObject.setControls(getTaskControlsWhenFromTaskTab(taskIds));
        return transferObject;
    }

    /**
     * Hook for task tabs; the base list sends no controls.
     */
    protected Map<String, String> getTaskControlsWhenFromTaskTab(List<String> taskIds) {
        return null;
    }

    public InformationObject createInformationObject(String informationObjectId) {

        InformationObject informationObject = new InformationObject();
        informationObject.setId(informationObjectId);
        informationObject.setIndexOnly(isIndexOnly(informationObjectId));
        informationObject.setWikiDocument(isWikiDocument(informationObjectId));
        informationObject.setType(getTable().getInformationObjectType(informationObjectId));
        informationObject.setCanView(checkViewRightViaOpenButton(informationObjectId));
        informationObject.setStatus(getTable().getStatusForDocId(informationObjectId));
        informationObject.setExternal(isInformationObjectExternal(informationObjectId));
        informationObject.setContentLink(isContentLink(informationObjectId));
        informationObject.setCommentsOnly(isCommentsOnly(informationObjectId));
        return informationObject;
    }

    /**
     * Viewing needs the open right, no index-only row unless it is comments-only, no wiki or
     * external object, and an enabled, visible scripting open element if one exists.
     */
    protected boolean checkViewRightViaOpenButton(String informationObjectId) {
        Map<String, ArrayList<ICubeRibbonElement>> scriptingRibbonElements = getScriptingRibbonElements(informationObjectId);
        List<ICubeRibbonElement> openRibbonElements = scriptingRibbonElements
                .get("displaySeparatly");
        ICubeRibbonElement openRibbonElement = Group.findGroupElement(openRibbonElements, getToolbar().getRibbonType());

        // index-only objects can only be viewed when they are comments-only
        boolean isIndexOnlyWithoutComments = isIndexOnly(informationObjectId) && !isCommentsOnly(informationObjectId);

        return canViewInformationObject(informationObjectId, GroupElementId.getGroupElementId("displaySeparatly")) && !isIndexOnlyWithoutComments
                && !isWikiDocument(informationObjectId) && !isInformationObjectExternal(informationObjectId) && (openRibbonElement == null || (openRibbonElement.isEnabled() && openRibbonElement.isVisible()));
    }

    /*
     * Privat methods
     */

    private void executeCustomHandler(CubeHandlerWithIdList customBeforeHandler, CrossVector<String> docIds, List<String> senEMailTasks) {
        if (customBeforeHandler != null) {
            List<String> idsToExecuteWith = new ArrayList<>();
            for (String id : docIds) {
                if (senEMailTasks != null && senEMailTasks.contains(id)) {
                    continue;
                }
                idsToExecuteWith.add(id);
            }
            if (!idsToExecuteWith.isEmpty()) {
                customBeforeHandler.execute(idsToExecuteWith);
            } else {
                MainEntryPoint.hidePleaseWait();
            }
        }
    }

    public boolean isInformationObjectExternal(String informationObjectId) {
        if (table != null) {
            return table.isExternal(informationObjectId);
        }
        return false;
    }

    public boolean hasResultDialogInfo() {
        return resultDialogInfo != null;
    }

    public void setResultDialogInfo(ResultDialogInfo resultDialogInfo) {
        this.resultDialogInfo = resultDialogInfo;
    }

    public ResultDialogInfo getResultDialogInfo() {
        return resultDialogInfo;
    }

    /*
     * Implementation of abstract methods (IsDestroyable)
     */
    @Override
    public void destroy() {
        MemoryCleaner.clearReferences(table, childResultComponent, getResultToolbar(), floatingElementsManager,
                actionHandler, panel);

        table = null;
        childResultComponent = null;
        cubeTab = null;
        emptyListener = null;
        refreshCallBack = null;
        actionHandler = null;
        toolbar = null;
        floatingElementsManager = null;

        cleanGridUpdateHandlers();
    }

    /**
     * Iterates a copy because removeGridStateUpdateHandler removes from the list being walked,
     * which would otherwise throw ConcurrentModificationException.
     */
    private void cleanGridUpdateHandlers() {
        if (gridUpdateHandlers != null) {
            new ArrayList<>(gridUpdateHandlers).forEach(this::removeGridStateUpdateHandler);
            gridUpdateHandlers = null;
        }
    }

    /**
     * override to trigger actions after initial grid is loaded
     */
    public void executeAfterGridLoaded() {
    }

    public void setDisableRibbon(boolean disableRibbon) {
        this.disableRibbon = disableRibbon;
    }

    public boolean isDisableRibbon() {
        return disableRibbon;
    }

    public void setPrimaryAction(CubeHandler primaryAction) {
        this.primaryAction = primaryAction;
    }

    protected CubeHandler getPrimaryAction() {
        return primaryAction;
    }

    /**
     * Opens a task in preview mode, exclusive per the user's work-item preference and checked
     * against the task state.
     */
    public static void openTask(String taskId, String tabSession) {
        String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
        boolean openExclusively = MainEntryPoint.get().getCache().getUserPreferences(subSession).isWorkItemToBeOpenedExclusively();
        TaskOpenerObject taskOpenerObject = new TaskOpenerObject(taskId, tabSession, openExclusively);
        taskOpenerObject.setPreviewMode(true);
        taskOpenerObject.setCheckExclusiveOpenBasedOnTaskState(true);
        TaskActionsHelper.openTask(taskOpenerObject);
    }

    /**
     * Auto-open needs more than one id; a single id gives false, and every id must be a task with
     * the locked-open right and the row right.
     */
    public boolean canAutoOpenTasks(CrossVector<String> docIds, GroupElement openSeparateButton) {
        boolean canAutoOpenAll = false;
        if (docIds.size() > 1) {
            for (String id : docIds) {
                canAutoOpenAll = canAutoOpenTask(id, openSeparateButton);
                if (!canAutoOpenAll) {
                    break;
                }
            }
        }
        return canAutoOpenAll;
    }

    public boolean canAutoOpenTask(String id, GroupElement openSeparateButton) {
        return isTask(id) && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMShowTaskLocked") && table.hasElementIdRight(id, openSeparateButton);
    }

    public boolean isShowFloatingAdditionalInformation() {
        return showFloatingAdditionalInformation;
    }

    /**
     * Also forwards the flag to the manager if one exists.
     */
    public void setShowFloatingAdditionalInformation(boolean showFloatingAdditionalInformation) {
        this.showFloatingAdditionalInformation = showFloatingAdditionalInformation;
        if (floatingElementsManager != null) {
            floatingElementsManager.setShowFloatingAdditionalInformation(showFloatingAdditionalInformation);
        }
    }

    public boolean isShowFloatingActionButton() {
        return showFloatingActionButton;
    }

    /**
     * Reads the type of the first checked row, so at least one row must be checked.
     */
    private int getDragMode() {
        return table.getInformationObjectType(table.getDocIdOfCheckedRows().elementAt(0));
    }

    public CubeFloatingElementsManager getFloatingElementsManager() {
        return floatingElementsManager;
    }

    /**
     * Returns the grid's component only if the grid is a preview grid and its component is a
     * preview list, otherwise null.
     */
    public ResultComponentWithPreview getResultComponentWithPreviewIfExists() {
        Object resultComponent = null;
        if (table instanceof SmartResultGridWithDocPreview) {
            SmartResultGridWithDocPreview smartResultGrid = (SmartResultGridWithDocPreview) table;
            if (smartResultGrid.getResultComponent() instanceof ResultComponentWithPreview) {
                resultComponent = smartResultGrid.getResultComponent();
            }
        }
        return (ResultComponentWithPreview) resultComponent;
    }

    /**
     * Privileged variant of the logical delete; its confirmation asks for a reason.
     */
    private void privilegedDeleteInformationObjectLogically(CrossVector<String> docIdsOfSelectedItems,
                                                            CubeHandlerWithIdList customAfterHandler) {
        MainEntryPoint.showPleaseWait(0);
        Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null,
                docIdsOfSelectedItems, null, toolbar.getRibbonType(), CubeDeleteOperationType.PRIVILEGED_DELETE_LOGICALLY, new CubeAsyncCallback<DeleteInformationObjectsView>() {

                    @Override
                    public void onSuccess(DeleteInformationObjectsView result) {
                        MainEntryPoint.hidePleaseWait();
                        if (result != null) {
                            preDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems,
                                    customAfterHandler, CubeDeleteOperationType.PRIVILEGED_DELETE_LOGICALLY);
                        }
                    }
                });
    }

    private void privilegedDeleteInformationObjectPhysically(CrossVector<String> docIdsOfSelectedItems,
                                                             CubeHandlerWithIdList customAfterHandler) {
        MainEntryPoint.showPleaseWait(0);
        Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null,
                docIdsOfSelectedItems, null, toolbar.getRibbonType(), CubeDeleteOperationType.PRIVILEGED_DELETE_PHYSICALLY, new CubeAsyncCallback<DeleteInformationObjectsView>() {

                    @Override
                    public void onSuccess(DeleteInformationObjectsView result) {
                        MainEntryPoint.hidePleaseWait();
                        handlePreDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems,
                                customAfterHandler, CubeDeleteOperationType.PRIVILEGED_DELETE_PHYSICALLY);
                    }
                });
    }

    /**
     * Stores the dropped files for the filing action; "quickFiling" is whitelisted, so it runs
     * without a selection.
     */
    public void importFiles(FileList files) {
        if (files != null && files.getLength() > 0) {
            HTML5DragAndDropController.setDroppedFiles(files);
            execute("quickFiling");
        }
    }

    /**
     * Search mask and favorite tabs handle the filter themselves; other tabs fetch the settings
     * view, set the time filter parsed from the key value and mark it as a filter action.
     */
    public void handleFilterOnChange(String keyValue) {
        if (cubeTab instanceof SearchMaskTab) {
            ((SearchMaskTab) cubeTab).handleFilterOnChange(keyValue);
        } else if (cubeTab instanceof SearchResultFromFavoriteTab) {
            ((SearchResultFromFavoriteTab) cubeTab).handleFilterOnChange(keyValue);
        } else {
            Settings.getDMSService().getSettingsView(subSessionName, getTabSession(),
                    new CubeAsyncCallback<SettingsView>() {
                        @Override
                        public void onSuccess(SettingsView settingsView) {
                            settingsView.setTimeFilter(
                                    TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(keyValue)));
                            settingsView.setTimeFilterAction(true);
                            updateSearchSettings(settingsView);
                        }
                    });
        }

    }

    public void setShowTimeFilter(boolean showTimeFilter) {
        this.showTimeFilter = showTimeFilter;
    }

    public boolean isShowTimeFilter() {
        return showTimeFilter;
    }

    /**
     * Uses the menu rights captured when the component was built.
     */
    public boolean canShowPreview() {
        return menuRights.hasRight("ID_ShowDocumentPreview");
    }
}
