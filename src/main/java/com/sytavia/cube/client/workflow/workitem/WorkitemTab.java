/*
 * Builds and runs a GWT client tab for one workflow work item, plus static entry points that ask
 * the workflow service about a process instance, work item or favorite and then add a WorkitemTab
 * to the tabbed workspace. The tab loads its Workitem on first onShow, and a repeating timer waits
 * until the tab is selected and the data has arrived before showWorkItem builds the subtabs into
 * wiTabs. Ribbon actions enter through execute; most of them save metadata first and then run a
 * chain of dirty checks over the subtabs before opening a dialog or toggling the lock. Closing the
 * tab runs the same chain, and clear then unlocks or clears the item on the server and tells
 * workbasket tabs in all windows. The fields workItem, mainDocument and the subtab references are
 * shared by all of these paths and stay null until their part has been loaded or built.
 */
package com.sytavia.cube.client.workflow.workitem;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.filing.FilingCloseExecuteHandler;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.dragndrop.IDropFileListener;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.WorkItemToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.recordsmanager.PreShowScriptingObject;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.guiObjects.workitem.ProcessInstanceInformation;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemInformation;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemsControler;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.WorkflowServiceAsync;
import com.sytavia.cube.client.workflow.objects.Documents;
import com.sytavia.cube.client.workflow.objects.MainDocument;
import com.sytavia.cube.client.workflow.objects.Metadata;
import com.sytavia.cube.client.workflow.objects.WorkItemView;
import com.sytavia.cube.client.workflow.objects.Workitem;
import com.sytavia.cube.client.workflow.objects.WorkitemBasic;
import com.sytavia.cube.client.workflow.wilist.WorkItemsListForPITab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Klasse, die ein "Arbeitsschritt-Tabb" repräsentiert.
 * 
 */
public class WorkitemTab extends CubeTab
{

   /**
    * Action string handled by execute and saveMetadata. When the item is not yet locked it toggles
    * the lock at once without saving; otherwise metadata is saved and the non-metadata checks run
    * first, and the toggle follows.
    */
   public static final String       ACTION_LOCK_WI            = "lockworkitem";
   /**
    * Set once by showWorkItem. It stops the subtabs from being built twice and makes later onShow
    * calls forward to the selected subtab instead of starting the polling timer.
    */
   private boolean                  bInited                   = false;
   /**
    * When false, showNavigationIcons does not put wiToolbar into the navigation.
    */
   private boolean                  addRibbon                 = true;
   /**
    * When true, unlockWorkItem sends clearWI instead of unlockWI and calls postUnlock straight
    * away without waiting for the server.
    */
   private boolean                  cannotBeUnLocked          = false;
   private DocumentList             documentListTab;
   private Label                    heading                   = new Label("");
   private HistoryTab               historyTab;
   private Filing                   importDocumentTab;
   private CubeTabInfo              info                      = null;
   private MainDocument             mainDocument;
   private RecordTab                mainDocumentAsRecordTab;
   private RecordTab                mainDocumentKeyChangeRecordTab;
   private KeyChangeTab             mainDocumentKeyChangeTab;
   private DocumentTab              maindocumentTab;
   private MetadataTab              metadatTab;
   private String                   name                      = "";
   private boolean                  openedExclusively         = false;
   protected OverviewTab            overviewTab;
   /**
    * Grid mapping handed over by the opener. The value 2 makes ifOpenedFromWorkBasketTab true,
    * which enables refreshOpenerTab and the stopAutomaticOpening call in clear.
    */
   private int                      srcGridMapping            = 0;
   private CubeTabPanel             wiTabs;
   private NavigationTabInfo        wiToolbar                 = null;
   /**
    * Null until the initWorkItem callback stores the server result. While it is null the is...
    * predicates return false and canBeLocked returns true.
    */
   private Workitem                 workItem                  = null;
   private String                   workItemId                = "";
   /**
    * Changes showNavigationIcons from clearing the navigation and adding the toolbar to only
    * adding the toolbar when it is not there yet.
    */
   private boolean                  loadInFiling              = false;
   /**
    * Runs after the superclass close logic, and only once every dirty check in the close chain has
    * finished.
    */
   private TabWidgetCloseListener   postTabClose              = null;
   /**
    * Counts ticks of the polling timer in onShow; at 100 ticks of 500 ms, about 50 seconds, the
    * timer gives up.
    */
   private int                      iterationCount            = 0;
   /**
    * Created at most once per tab, because onShow never resets it to null.
    */
   private Timer                    timerToCheckInitializationOfGit;
   
   /**
    * The import record tab set through setImportRecordTab; null means none is open, and
    * archiveRecordInPi then opens the selection dialog.
    */
   private RecordComponentTab       archiveRecordTab;

   /**
    * Öffnet den Geschäftsvorfall; die Exklusivität richtet sich nach den Benutzereinstellungen.
    * 
    * @param processInstanceId
    *           ID des Geschäftsvorfall
    * @param workItemId
    *           ID des Arbeitsschritts
    */
   public static void openProcessInstance(String processInstanceId, final String workItemId)
   {
      // Takes the exclusive flag from the user preferences and delegates to the three-argument
      // overload.
      boolean openWorkItemsInExclusiveMode = MainEntryPoint.get().getCache().getUserPreferences().isWorkItemToBeOpenedExclusively();
      openProcessInstance(processInstanceId, workItemId, openWorkItemsInExclusiveMode);
   }

   /**
    * Öffnet den Geschäftsvorfall.
    * 
    * @param processInstanceId
    *           ID des Geschäftsvorfall
    * @param workItemId
    *           ID des Arbeitsschritts
    * @param openWorkItemsInExclusiveMode
    *           <code>true</code>, wenn der Arbeitsschritt exklusiv geöffnet werden soll
    */
   public static void openProcessInstance(String processInstanceId, final String workItemId, final boolean openWorkItemsInExclusiveMode)
   {
      // The sub-session name is read once here and reused by the RPC below.
      final String sessionID = MainEntryPoint.get().getCache().getSubSessionName();
      final AsyncCallback<ProcessInstanceInformation> callback = new AsyncCallback<ProcessInstanceInformation>()
      {
         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(ProcessInstanceInformation result)
         {
            // Proceeds only for a non-null instance that exists and has at least one work item id;
            // every other answer shows the invalid input error.
            if ((result != null) && (result.ifExists()) && (result.getWorkItemIds() != null) && (!result.getWorkItemIds().isEmpty()))
            {
               final List<String> col = result.getWorkItemIds();
               // A single id is opened even if it differs from the requested one: ids [A] with
               // request B opens A. With several ids the requested one is opened when present;
               // otherwise a list tab for the process instance is shown. Grid mapping 0 and
               // ctrlPressed false are used in both open calls.
               if (col.size() == 1)
               {
                  openWorkItem(col.get(0), 0, openWorkItemsInExclusiveMode, false);
               }
               else if (col.contains(workItemId))
               {
                  openWorkItem(workItemId, 0, openWorkItemsInExclusiveMode, false);
               }
               else
               {
                  WorkItemsListForPITab.addWorkItemsListForPI(processInstanceId, result.getDisplayName(), true,
                        "tabWorkbasket");
               }
            }
            else
            {
               ExceptionDialog.showError(Intl.getIntl().IDS_ERR_INVALID_INPUT());
            }
         }
      };
      WFDialogManager.getWorkflowService().getProcessInstanceState(processInstanceId, workItemId, sessionID, callback);
   }

   /**
    * Öffnet den Arbeitsschritt; die Exklusivität richtet sich nach den Benutzereinstellungen.
    * 
    * @param workItemId
    *           ID des Arbeitsschritts
    */
   public static void openWorkItem(String workItemId)
   {
      // Same preference lookup as openProcessInstance; the item is opened with grid mapping 0 and
      // without Ctrl.
      boolean openWorkItemsInExclusiveMode = MainEntryPoint.get().getCache().getUserPreferences().isWorkItemToBeOpenedExclusively();
      openWorkItem(workItemId, 0, openWorkItemsInExclusiveMode, false);

   }

   /**
    * Öffnet den Arbeitsschritt zum Start anhand eines FavoriteObjekts
    * 
    * @param favorite
    *           The {@link ClientFavorite}
    */
   public static void openWorkItem(ClientFavorite favorite, final boolean openExclusivly, final boolean ctrlPressed)
   {
      String sessionID1 = MainEntryPoint.get().getCache().getSubSessionName();
      final String sessionID = sessionID1;

      AsyncCallback<ClientFavorite> cb = new AsyncCallback<ClientFavorite>() {

         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(ClientFavorite result)
         {
            boolean showErrMsg = false;
            // A null favorite leaves showErrMsg false, so nothing is opened and no error is shown.
            if (null != result)
            {
               // The decrypted action must split on "&" into exactly two parts. For "P1&W7" the
               // instance is P1 and the item W7; any other number of parts leaves both ids empty.
               String instanceId = ClientFavoriteHelper.decryptFavoriteAction(sessionID, result);
               String processInstanceId = "";
               String workItemId = "";

               if (instanceId != null)
               {
                  String[] arrAction = instanceId.split("&");
                  if ((arrAction != null) && (arrAction.length == 2))
                  {
                     processInstanceId = arrAction[0];
                     workItemId = arrAction[1];
                  }
               }
               // The secondary action array holds candidate item ids. If any entry equals
               // workItemId, that item opens. Otherwise a single non-empty entry opens, several
               // entries open a list tab for processInstanceId, and an empty or null array shows
               // the error. Example: ["W3","W7"] with W7 opens W7; ["W3","W5"] opens the list tab.
               String[] arrFavActions = result.getSecondaryAction();
               if (arrFavActions != null)
               {
                  boolean ifWorkItemIdPresent = false;
                  for (int nI = 0; nI < arrFavActions.length; nI++)
                  {
                     String instanceData = arrFavActions[nI];

                     if (instanceData != null)
                     {
                        if (instanceData.equals(workItemId))
                        {
                           ifWorkItemIdPresent = true;
                        }
                     }

                  }
                  if (ifWorkItemIdPresent)
                  {
                     openWorkItem(workItemId, 0, openExclusivly, ctrlPressed);
                  }
                  else if (arrFavActions.length == 1)
                  {
                     String wisid = arrFavActions[0];
                     if ((wisid != null) && ("".compareTo(wisid) != 0))
                     {
                        openWorkItem(wisid, 0, openExclusivly, ctrlPressed);
                     }
                     else
                        showErrMsg = true;
                  }
                  else if (arrFavActions.length > 1)
                  {
                     WorkItemsListForPITab.addWorkItemsListForPI(processInstanceId, result.getName(), true, null);
                  }
                  else
                     showErrMsg = true;
               }
               else
                  showErrMsg = true;
            }
            if (showErrMsg)
               ExceptionDialog.showError(Intl.getIntl().IDS_ERR_INVALID_INPUT());
         }
      };
      Settings.getCommonService().getLatestStateOfFavorite(favorite, sessionID, cb);
   }

   /**
    * Öffnet den Arbeitsschritt zum Start
    * 
    * @param workItemId
    *           ID des Arbeitsschritts
    * @param gridMapping
    * @param ctrlPressed
    */
   public static void openWorkItem(final String workItemId, final int gridMapping, final boolean openExclusive, boolean ctrlPressed)
   {
      // The Ctrl flag is set on the workspace before the open-tab check, so it is updated even
      // when nothing new is opened.
      MainEntryPoint.get().getTabbedWorkSpace().setCtrlPressed(ctrlPressed);

      // Rights are read now and captured by the callback, which decides between exclusive and
      // non-exclusive viewing.
      final MenuRights rights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();

      // If a tab with this id and type 6 is already open, no server call is made and nothing else
      // happens.
      boolean bTabExists = CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), workItemId, 6);
      if (bTabExists)
         return;

      AsyncCallback<WorkItemInformation> callback = new AsyncCallback<WorkItemInformation>()
      {

         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(WorkItemInformation result)
         {

            // The information is stored in the controller for this id before availability is
            // checked, so it is kept even for unavailable items.
            WorkItemsControler.getControler(workItemId).setWorkItemInformation(result);

            WorkitemBasic wiBasic = result.getWorkItemBasic();

            if (!wiBasic.isAvailable())
            {
               ExceptionDialog.showError(Intl.getIntl().IDS_ERR_INVALID_INPUT());
               return;
            }

            final String displayName = wiBasic.getDisplayName();
            int repositoryId = 0;

            boolean hasAccess = wiBasic.isReadAccess();
            String url = wiBasic.getExternalURL();

            // Without read access the wait indicator is hidden and an error is shown; no tab is
            // created.
            if (!hasAccess)
            {
               MainEntryPoint.hidePleaseWait();
               ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_INVALID_WF_OPERATION());
            }
            else
            {
               // Exclusive opening needs canViewPIExclusive and non-exclusive opening needs
               // canViewPI; if the right is missing, the callback ends without any message.
               if (((openExclusive && rights.canViewPIExclusive()) || (!openExclusive && rights.canViewPI())))
               {
                  // An external URL opens a browser window instead of a tab. The window name is
                  // the id with dashes replaced, e.g. "ab-12" becomes "ab_12", so the same item
                  // reuses the same named window.
                  if ((null != url) && (!"".equals(url)))
                  {
                     String strTarget = workItemId.replaceAll("-", "_");

                     MainEntryPoint.get().openWindow(url, strTarget, CubeWindow.getDefaultFeatures(), false);
                  }
                  else
                  {
                     // If another user holds the lock and exclusive opening was asked for, the
                     // user is asked first. Confirming opens the tab non-exclusively
                     // (openExclusive false); declining opens nothing. The display name becomes
                     // the dialog title when it is not empty.
                     if (wiBasic.getLockingStatus().isForeignLocked() && openExclusive)
                     {
                        MainEntryPoint.hidePleaseWait();
                        String title = Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE();
                        if (null != displayName && !"".equals(displayName))
                           title = displayName;

                        new ConfirmDialog(title, Intl.getIntl().TXT_WI_LOCKED_BY_USER() + " " + wiBasic.getLockingStatus().getLockingUserName() + "." + "\n"
                              + "\n" + Intl.getIntl().TXT_OPEN_READONLY_WI())
                        {

                           @Override
                           public void onConfirm()
                           {
                              hide();
                              // Tab arguments here: ribbon added, given grid mapping, not
                              // exclusive, not loaded in filing.
                              WorkitemTab wiTab = new WorkitemTab(workItemId, displayName, true, gridMapping, false, false);
                              TabWidget wiTabWidget = new TabWidget(displayName, wiTab, 6, "tabWorkItem");
                              MainEntryPoint.get().getTabbedWorkSpace().add(wiTab, wiTabWidget);
                           }
                        }.center();

                     }
                     else
                     {
                        // Normal path: the tab is opened with the requested exclusivity and added
                        // to the workspace with type 6.
                        WorkitemTab wiTab = new WorkitemTab(workItemId, displayName, true, gridMapping, openExclusive, false);
                        TabWidget wiTabWidget = new TabWidget(displayName, wiTab, 6, "tabWorkItem");
                        MainEntryPoint.get().getTabbedWorkSpace().add(wiTab, wiTabWidget);
                     }

                  }
               }

            }
         }
      };

      WorkflowServiceAsync service = WFDialogManager.getWorkflowService();
      service.getWorkitemBasicState(workItemId, MainEntryPoint.get().getCache().getSubSessionName(), callback);
   }

   /**
    * Öffnet mehrere Arbeitsschritte.
    * 
    * @param workItemId
    *           IDs der Arbeitsschritte
    * @param gridMapping
    * @param ctrlPressed
    */
   public static void openWorkItems(CrossVector<String> workItemId, final int gridMapping, final boolean openExclusive, boolean ctrlPressed)
   {

      // Sends one independent request per id; the tabs appear in the order the answers arrive, and
      // each call sets the workspace Ctrl flag again.
      for (int i = 0; i < workItemId.size(); i++)
      {
         openWorkItem(workItemId.elementAt(i), gridMapping, openExclusive, ctrlPressed);
      }
   }

   /**
    * Bekommt und liefert Info über eine schon offene Wi
    * 
    * @param workItemId
    *           ID des Arbeitsschritts
    */
   public static WorkitemTab getWorkItemTab(String workItemId)
   {
      // A null id returns null without scanning.
      if (workItemId == null)
         return null;
      for (CubeTab tab : CubeTab.getCubeTabs())
      {
         // Only attached tabs with tab info count; tabs whose info is null are skipped.
         if (tab.isAttached())
         {
            CubeTabInfo info = tab.getTabInfo();

            if (info == null)
               continue;

            // Matches type 6 and WorkitemTab, then compares the work item id; the first match is
            // returned.
            if ((info.getType() == 6) && (tab instanceof WorkitemTab))
            {
               WorkitemTab workitemtab = (WorkitemTab) tab;
               if (workItemId.equals(workitemtab.getWorkItemId()))
                  return workitemtab;
            }
         }
      }
      return null;
   }

   /**
    * Konstruktur mit der Übergabe der Informationen über den Arbetisschritt
    * 
    * @param id
    *           ID des Arbeitsschritts
    * @param name
    *           Namen des Arbeitsschritts
    * @param addRibbon
    *           Wenn <code>true</code>, erweitert wird Ribbon
    * @param gridMapping
    */
   public WorkitemTab(final String id, final String name, final boolean addRibbon, final int gridMapping, final boolean openExclusive, final boolean loadInFiling)
   {
      // Builds the panel, toolbar and tab info only; the work item itself is fetched later in
      // onShow. The wait indicator shown here is hidden by showWorkItem or one of the error paths.
      super();
      wiTabs = new CubeTabPanel("2", ICubeRibbonElement.CubeMenuElementLocation.WORKITEM, this, this);
      this.loadInFiling = loadInFiling;
      MainEntryPoint.showPleaseWait(0);

      this.openedExclusively = openExclusive;

      this.workItemId = id;
      this.srcGridMapping = gridMapping;
      this.name = name;

      wiToolbar = WorkItemToolbar.init(this);
      heading.setText(name);
      heading.setStyleName("tabheader");

      wiTabs.setHeight("100%");
      this.addRibbon = addRibbon;

      // getTabInfo returns this object, so getWorkItemTab finds the tab through type 6, and
      // getWorkItemToolbar reads wiToolbar back from it.
      info = CubeTabInfo.create(workItemId, 6, workItemId, wiToolbar);

      enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.WORKITEM);
      setWidget(wiTabs);

   }

   /**
    * Protected so a subclass can return another listener; addDocumentDragListener calls it for
    * each widget it equips.
    */
   protected DropListener getWorkItemDropListener()
   {
      return new WorkItemDropListener();
   }

   /**
    * Fügt die Tab-Widget eine {@link DropListener} hinzu (für Drag&Drop).
    * 
    * @param widget
    */
   private void addDocumentDragListener(TabWidget widget)
   {
      // The right to add document references is checked first. A drop listener is then set only on
      // a non-null widget for an item that is not foreign, completed, a copy or locked by another
      // user. While workItem is null those four checks all pass.
      MenuRights rights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
      if (!rights.canAddDocumentReferencesToPI())
         return;

      if (widget != null && !isForeign() && !isCompleted() && !isCopy() && !isForeignLocked())
      {
         widget.setDropListener(getWorkItemDropListener());
      }
   }

   /**
    * Fügt die Registerkarten hinzu.
    */
   private void addTabs()
   {
      // Needs workItem to be loaded. initMainDoc refreshes mainDocument before the tabs are
      // chosen. The order of the adds gives the tab order: metadata, documents, main document, key
      // change, history, timers, overview. A folder record tab is inserted later by its callback.
      initMainDoc();
      TabWidget tabWidget = null;
      WorkItemView workItemView = workItem.getView();

      // Add metadata tab
      if (workItemView.isMetaDataTabVisible())
      {
         // Each tab is built in its own try block, so one failing constructor shows the exception
         // while the remaining tabs are still added.
         try
         {

            metadatTab = new MetadataTab(this);
            tabWidget = new TabWidget(Intl.getIntl().NAVIGATION_METADATA(), metadatTab, false, 7, "tabMetadata");
            wiTabs.add(metadatTab, tabWidget);
         }
         catch (Exception e)
         {
            MainEntryPoint.showException(e);
         }
      }

      // Add document list tab
      if (workItemView.isDocumentTabVisible())
      {
         try
         {
            documentListTab = new DocumentList(this, 6);
            tabWidget = new TabWidget(DocumentList.getDocumentListTitle(), documentListTab, false, 8,
                  "tabDocumentList");
            // The document count goes into the tab caption through getDocumentListCount.
            String strCount = String.valueOf(workItem.getDocuments().getCountOfDocuments());
            tabWidget.setCount(DocumentList.getDocumentListCount(strCount));
            addDocumentDragListener(tabWidget);

            wiTabs.add(documentListTab, tabWidget);
         }
         catch (Exception e)
         {
            MainEntryPoint.showException(e);
         }
      }

      // Add main document tab
      if (mainDocument != null && mainDocument.exists())
      {

         if (workItemView.isMainDocumentTabVisible())
         {
            // Index-only main documents get no main tab. A viewable document gets a DocumentTab,
            // and a folder gets a record tab that is loaded asynchronously.
            if (!mainDocument.isIndexOnly())
            {

               if (mainDocument.isDocument() && mainDocument.canViewDoc())
               {
                  maindocumentTab = new DocumentTab(this);
                  tabWidget = new TabWidget(Intl.getIntl().NAVIGATION_HAUPTDOCUMENT(), maindocumentTab, false, 26,
                        "tabWorkItemMainDocument");
                  wiTabs.add(maindocumentTab, tabWidget);
               }
               else if (mainDocument.isFolder())
               {
                  // The index is the current widget count, so the record tab lands after the
                  // metadata and document list tabs that exist at this moment.
                  addRecordTab(workItemView, wiTabs.getWidgetCount());
               }

            }
         }

         // The key change tab depends only on its own visibility flag and on the main document
         // being a document, not on the main tab being shown. If getKeyChangeTab returns anything
         // other than a KeyChangeTab, no tab is added.
         if (workItemView.isMainDocumentKeyChangeTabVisible() && mainDocument.isDocument())
         {
            DocumentStateProperties dsp = getDocumentStateProperties();
            CubeTab cubeTab = KeyChangeTab.getKeyChangeTab(false, true, mainDocument.canViewDoc(), null, null, null, dsp);
            if (cubeTab instanceof KeyChangeTab)
            {              
               mainDocumentKeyChangeTab = (KeyChangeTab) cubeTab;
               mainDocumentKeyChangeTab.setWorkItemTab(this);
               // Showing the key change tab's ribbon switches the work item toolbar to state 6;
               // removing it changes nothing.
               mainDocumentKeyChangeTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {
                  
                  @Override
                  public void showRibbon(CubeTab tab)
                  {    
                     getWorkItemToolbar().changeState(6);
                  }
                  
                  @Override
                  public void removeRibbon(CubeTab tab)
                  {   
                  }
               });
              
               tabWidget = new TabWidget(Intl.getIntl().NAVIGATION_HAUPTDOCUMENT_KEYCHANGE(), mainDocumentKeyChangeTab, false,
                     27, "tabWorkItemMainDocumentKeychange");
               wiTabs.add(mainDocumentKeyChangeTab, tabWidget);
            }
         }
      }

      // Add history tab
      if (workItemView.isHistoryTabVisible())
      {
         try
         {
            historyTab = new HistoryTab(null, this);
            tabWidget = new TabWidget(Intl.getIntl().NAVIGATION_HISTORY(), historyTab, false, 9, "tabAuditTrail");
            wiTabs.add(historyTab, tabWidget);
         }
         catch (Exception e)
         {
            MainEntryPoint.showException(e);
         }
      }

      // A timers tab is added when either the timer list or the active timer list is non-empty; it
      // is not kept in a field.
      if ((!workItem.getTimers().isEmpty()) || (!workItem.getActiveTimers().isEmpty()))
         try
         {
            // Add timers tab
            TimersTab timersTab = new TimersTab(this);
            tabWidget = new TabWidget(Intl.getIntl().TXT_TIMERS(), timersTab, false, 28, "tabWorkItemTimer");
            wiTabs.add(timersTab, tabWidget);
         }
         catch (Exception e)
         {
            MainEntryPoint.showException(e);
         }

      // Add overview tab
      if (workItemView.isOverViewTabVisible())
      {
         try
         {
            overviewTab = new OverviewTab(this);
            tabWidget = new TabWidget(Intl.getIntl().TXT_OVERVIEW(), overviewTab, false, 55, "tabWorkItemOverview");
            // The overview widget also gets the drop listener, on the same conditions as the
            // document list.
            addDocumentDragListener(tabWidget);
            wiTabs.add(overviewTab, tabWidget);
         }
         catch (Exception e)
         {
            MainEntryPoint.showException(e);
         }
      }
      // Runs after the synchronous adds; a folder record tab that arrives later calls
      // selectDefaultTab again itself.
      selectDefaultTab(workItemView);
   }

   private void addRecordTab(WorkItemView workItemView, final int index)
   {
      // Describes the main folder as a record: its id is the main document id, its name is the
      // folder caption, key change is on, and its own ribbon and lock display are off.
      final RecordObject mainRecordObject = new RecordObject();
      mainRecordObject.setRetentionQueryClass(false);
      mainRecordObject.setId(mainDocument.getDocumentId());
      mainRecordObject.setName(Intl.getIntl().TXT_FOLDER());
      mainRecordObject.setShowOwnRecordRibbon(false);
      mainRecordObject.setShowFolderLocked(false);
      mainRecordObject.setKeyChange(true);
      
      // Selecting the record tab switches the work item toolbar to state 9.
      ExecuteHandler ribbonChangeStateOnTabSelect = new ExecuteHandler() {
         
         @Override
         public void execute()
         {
            getWorkItemToolbar().changeState(9);         
         }
      };
      // The wait indicator stays up until the pre-show scripting answer arrives or fails.
      MainEntryPoint.showPleaseWait(0);
      final RecordTab tabRecord = new RecordTab(mainRecordObject,ribbonChangeStateOnTabSelect);
      final TabWidget widget = new TabWidget(Intl.getIntl().NAVIGATION_HAUPTDOCUMENT(), tabRecord, false, 26,
            "tabWorkItemMainDocument");

      final WorkItemView WI_VIEW = workItemView;
      AsyncCallback<PreShowScriptingObject> callback = new AsyncCallback<PreShowScriptingObject>()
      {

         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.hidePleaseWait();
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(PreShowScriptingObject preShowObj)
         {
            MainEntryPoint.hidePleaseWait();
            // The on-init script view runs first. If it asks to stop further action, the record
            // tab is never inserted and mainDocumentAsRecordTab keeps its previous value.
            if (preShowObj.getOnInitScriptingView() != null)
            {
               CustomRibbonActionHandler.executeBasicAction(preShowObj.getOnInitScriptingView(), null, null);
               if (preShowObj.getOnInitScriptingView().isStopFurtherAction())
                  return;
            }
            tabRecord.setPreShowScriptingObject(preShowObj);
            // When an external URL view is present it runs instead of inserting the tab.
            if (preShowObj.getExternalUrlView() != null)
            {
               CustomRibbonActionHandler.executeBasicAction(preShowObj.getExternalUrlView(), null, null);
            }
            else
            {
               // Inserts at the index fixed when the request was made, then records the tab so
               // later rebuilds and close checks can find it.
               wiTabs.insert(tabRecord, widget, index);
               mainDocumentAsRecordTab = tabRecord;

               // Selection is redone only when the view prefers tab 26 or 27, because the earlier
               // selectDefaultTab could not find this tab yet.
               if (WI_VIEW.getSelectedTab() == 26
                     || WI_VIEW.getSelectedTab() == 27)
               {
                  selectDefaultTab(WI_VIEW);
               }
            }
         }
      };

      // Asks the record service for pre-show scripting for the folder id, parent tab session,
      // retention flag and sub-session.
      RecordActionsHelper.getService().onPreShowScripting(mainRecordObject.getId(), mainRecordObject.getParentTabSession(), mainRecordObject.isRetentionQueryClass(),
            MainEntryPoint.get().getCache().getSubSessionName(null), callback);
   }

   /**
    * Passes the changed ribbon elements to the panel so every tab widget updates its state and
    * caption.
    */
   public void updateTabWidgetStateAndText(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements)
   {
      wiTabs.updateStateAndTextOfAllTabWidgets(this, modifiedRibbonElements);
   }

   /**
    * Rebuilds the main-document tabs after the documents were fetched again. It returns early when
    * initMainDoc reports the same main document id, or when there is no existing main document.
    */
   private void addTabsForMainDocument()
   {
      if (!initMainDoc())
         return;

      if (mainDocument == null || !mainDocument.exists())
         return;

      MainEntryPoint.showPleaseWait(120000);
      TabWidget tabWidget = null;
      WorkItemView workItemView = workItem.getView();

      // True when the document is index-only, cannot be viewed, or the view hides the main tab.
      // Example: not index-only, viewable and visible gives false, so the tab is shown.
      boolean mainTabHidden = !(!mainDocument.isIndexOnly() && mainDocument.canViewDoc() && workItemView.isMainDocumentTabVisible());

      // An existing DocumentTab is kept and reused unless it must be hidden or the main document
      // is now a folder.
      if (maindocumentTab != null && (mainTabHidden || mainDocument.isFolder()))
      {
         wiTabs.remove(maindocumentTab);
         maindocumentTab = null;
      }
      // The record and both key change tabs are always cleared and removed here; the code below
      // rebuilds them.
      if (mainDocumentAsRecordTab != null)
      {
         mainDocumentAsRecordTab.clear();
         wiTabs.remove(mainDocumentAsRecordTab);
         mainDocumentAsRecordTab = null;
      }
      if (mainDocumentKeyChangeTab != null)
      {
         mainDocumentKeyChangeTab.clear();
         wiTabs.remove(mainDocumentKeyChangeTab);
         mainDocumentKeyChangeTab = null;
      }

      if (mainDocumentKeyChangeRecordTab != null)
      {
         mainDocumentKeyChangeRecordTab.clear();
         wiTabs.remove(mainDocumentKeyChangeRecordTab);
         mainDocumentKeyChangeRecordTab = null;
      }

      // Counts the tabs that addTabs places before the main tab. With metadata and document list
      // present, addIndex is 2, so the main tab goes to index 2 and the key change tab to 3.
      int addIndex = 0;

      if (metadatTab != null)
      {
         addIndex++;
      }
      if (documentListTab != null)
      {
         addIndex++;
      }
      MainEntryPoint.showPleaseWait(120000);
      if (!mainTabHidden)
      {
         if (mainDocument.isDocument())
         {
            if (maindocumentTab != null)
            {
               // A reused tab loads the new document and still takes its slot, so the key change
               // tab is inserted after it.
               maindocumentTab.changeMainDocument();
               addIndex++;
            }
            else
            {
               maindocumentTab = new DocumentTab(this);
               tabWidget = new TabWidget(Intl.getIntl().NAVIGATION_HAUPTDOCUMENT(), maindocumentTab, false, 26,
                     "tabWorkItemMainDocument");
               wiTabs.insert(maindocumentTab, tabWidget, addIndex++);
            }
         }
         else if (mainDocument.isFolder())
         {
            // The folder record tab arrives asynchronously; incrementing addIndex reserves its
            // slot for the key change tab.
            addRecordTab(workItemView, addIndex++);
         }
      }
      if (workItemView.isMainDocumentKeyChangeTabVisible())
      {
         if (mainDocument.isDocument())
         {
            // Here viewing rights come from !mainTabHidden, while addTabs passes canViewDoc.
            CubeTab cubeTab = KeyChangeTab.getKeyChangeTab(false, true, !mainTabHidden, null, null, null, getDocumentStateProperties());
            if (cubeTab instanceof KeyChangeTab)
            {
               mainDocumentKeyChangeTab = (KeyChangeTab) cubeTab;
               mainDocumentKeyChangeTab.setWorkItemTab(this);
               mainDocumentKeyChangeTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {
                  
                  @Override
                  public void showRibbon(CubeTab tab)
                  {
                     getWorkItemToolbar().changeState(6);
                  }
                  
                  @Override
                  public void removeRibbon(CubeTab tab)
                  {   
                  }
               });
               tabWidget = new TabWidget(Intl.getIntl().NAVIGATION_HAUPTDOCUMENT_KEYCHANGE(), mainDocumentKeyChangeTab, false,
                     27, "tabWorkItemMainDocumentKeychange");
               wiTabs.insert(mainDocumentKeyChangeTab, tabWidget, addIndex);
            }
         }
         else if (mainDocument.isFolder())
         {
         }

      }

      if (getWorkItemToolbar() != null)
      {
         // The toolbar rebuilds its panels so they match the new set of subtabs.
         getWorkItemToolbar().reInitPanelsForNewTabs();
         int state = getWorkItemToolbar().getToolbarState();
         if (state != 2 || state != 8)
            MainEntryPoint.hidePleaseWait();
      }

   }

   private DocumentStateProperties getDocumentStateProperties()
   {
      // Built from the main document's id, status and flags; folder is fixed to false because both
      // callers pass here only for documents.
      DocumentStateProperties documentStateProperties = new DocumentStateProperties();
      documentStateProperties.setDocId(mainDocument.getDocumentId());
      documentStateProperties.setReadOnly(DocComponent.isReadOnly(mainDocument.getStatus()));
      documentStateProperties.setFolder(false);
      documentStateProperties.setIndexOnly(mainDocument.isIndexOnly());
      documentStateProperties.setWikiDocument(mainDocument.isWikiDocument());
      documentStateProperties.setContentLink(mainDocument.isContentLink());
      documentStateProperties.setCommentsOnly(mainDocument.isCommentsOnly());
      return documentStateProperties;

   }

   /**
    * @return Wahr, wenn die Blockierung fällig ist. Sonst - falsch.
    */
   public boolean canBeLocked()
   {
      // Before the work item is loaded this returns true; afterwards it needs no copy, write
      // access and an item that is not completed.
      if (workItem != null)
         return !workItem.isCopy() && isWriteAccess() && !isCompleted();
      else
         return true;
   }

   public void setPostTabClose(TabWidgetCloseListener postTabClose)
   {
      this.postTabClose = postTabClose;
   }

   /**
    * Fügt eine Registrekarte Schließen-Handler.
    * 
    * @param tabWidget {@link TabWidget}
    */
   private void addCloseTabHandler(TabWidget tabWidget)
   {
      // Installs the close chain: execute starts the checks, and executeSuper runs the superclass
      // close and then postTabClose. The order is filing and record check, then the metadata
      // prompt, then saveOrCloseNonMetadataTabs, and at the end executeSuper.
      if (tabWidget != null)
      {
         tabWidget.setExecuteCloseHandler(new TabWidgetCloseListener(getTabWidget()) {

            public void executeSuper()
            {
               super.execute();
               if (postTabClose != null)
                  postTabClose.execute();
            }

            @Override
            public void execute()
            {
               checkMetadataModifications();
            }

            public void checkMetadataModifications()
            {
               final ExecuteHandler handler = new ExecuteHandler() {

                  @Override
                  public void execute()
                  {
                     executeSuper();
                  }
               };
               // Uses this tab's own metadata tab first, or else the overview's embedded metadata
               // tab.
               MetadataTab tab = null;
               if (metadatTab != null)
               {
                  tab = metadatTab;
               }
               else if (overviewTab != null)
               {
                  tab = overviewTab.metadataTab;
               }
               final MetadataTab metadataTab = tab;
               
               // The mask counts as dirty only while the item is editable, so read-only items
               // never get the save prompt.
               final boolean maskDirty = !isReadOnly() && metadataTab != null && metadataTab.isMaskDirty();

               // When the cleanup controller returns true here, the close is abandoned at this
               // point and the chain does not continue.
               if (maskDirty && ContentCleanUpController.forceWindowCloseConfirmMessage())
                  return;
               
               final ExecuteHandler confirmAction = new ExecuteHandler() {

                  @Override
                  public void execute()
                  {
                     if (maskDirty)
                     {
                        // Yes saves the mask and continues only after the save succeeds; No
                        // continues without saving. Only these two answers are wired to continue
                        // the chain.
                        ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().TXT_WIDIALOG_ASKCOMMIT())
                        {

                           @Override
                           public void onConfirm()
                           {
                              AsyncCallback<Metadata> saveCallBack = new AsyncCallback<Metadata>() {

                                 @Override
                                 public void onFailure(Throwable caught)
                                 {
                                    MainEntryPoint.showException(caught);
                                 }

                                 @Override
                                 public void onSuccess(Metadata result)
                                 {
                                    saveOrCloseNonMetadataTabs(handler);
                                 }

                              };
                              // If the save fails, the exception is shown and the chain stops, so
                              // the tab stays open.
                              metadataTab.saveMask(saveCallBack);
                           }

                           @Override
                           public void onNo()
                           {
                              super.onNo();
                              saveOrCloseNonMetadataTabs(handler);
                           }
                        };
                        dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
                        dialog.center();
                     }
                     else
                     {
                        saveOrCloseNonMetadataTabs(handler);
                     }
                  }
               };
               // The filing and record check runs first; the metadata prompt and the remaining
               // checks follow only through confirmAction.
               checkIfFilingOrRecordIsDirty(confirmAction);
            }
         });
      }
   }

   /*
    * (non-Javadoc)
    * @see com.sytavia.cube.client.CubeTab#clear()
    */
   @Override
   public void clear()
   {
      // Automatic opening in the workbasket is stopped only when the user clicked close and the
      // tab came from a workbasket.
      if (getTabWidget() != null && getTabWidget().isClosedByClicking())
         if (ifOpenedFromWorkBasketTab())
         {
            stopAutomaticOpening();
         }

      bClearInit = true;
      removeTabObject = false;
      if (metadatTab != null)
      {
         metadatTab.clear();
         // The cached dialog for this tab session is dropped together with the metadata tab.
         MainEntryPoint.get().getCache().removeDialog(getTabSessionName());
      }

      if (maindocumentTab != null)
         maindocumentTab.clear();
      if (documentListTab != null)
         documentListTab.clear();
      if (mainDocumentAsRecordTab != null)
         mainDocumentAsRecordTab.clear();
      if (mainDocumentKeyChangeTab != null)
         mainDocumentKeyChangeTab.clear();
      if (importDocumentTab != null)
         importDocumentTab.clear();
      if (historyTab != null)
         historyTab.clear();
      if (overviewTab != null)
         overviewTab.clear();
      if (historyTab != null)
         historyTab.clear();

      // Runs last; on success unlockWorkItem calls postUnlock, which runs the superclass clear.
      unlockWorkItem();
   }

   public void closeTabsForMainDocument()
   {
      // Needs a loaded work item. The main document is dropped and the document list emptied, so
      // initMainDoc then finds no main document, and every main-document tab closes itself.
      this.mainDocument = null;
      workItem.getDocuments().clear();
      initMainDoc();
      if (maindocumentTab != null)
      {
         maindocumentTab.closeMe();
         maindocumentTab = null;
      }
      if (mainDocumentAsRecordTab != null)
      {
         mainDocumentAsRecordTab.closeMe();
         mainDocumentAsRecordTab = null;
      }
      if (mainDocumentKeyChangeTab != null)
      {
         mainDocumentKeyChangeTab.closeMe();
         mainDocumentKeyChangeTab = null;
      }
      if (mainDocumentKeyChangeRecordTab != null)
      {
         mainDocumentKeyChangeRecordTab.closeMe();
         mainDocumentKeyChangeRecordTab = null;
      }

      if (overviewTab != null)
      {
         // The overview hides its document area, because no main document is left.
         overviewTab.changeDocumentVisibility(false);
      }
   }

   /**
    * Schaltet die exklusive Sperre des Arbeitsschritts um.
    */
   private void exclusiveStatusToggle()
   {
      // The server toggles the lock. A null answer only hides the wait indicator; a non-null one
      // is applied by postExclusive.
      MainEntryPoint.showPleaseWait(0);
      AsyncCallback<Workitem> callback = new AsyncCallback<Workitem>()
      {

         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(Workitem result)
         {
            if (result == null)
            {
               MainEntryPoint.hidePleaseWait();
               return;
            }
            postExclusive(result);
         }
      };
      WFDialogManager.getWorkflowService().toggleWorkitemLock(workItemId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
            getTabSessionName(), callback);
   }

  /**
    * Wickelt Standardaktionen ab (wird von <code>TabbedWorkspace</code> benötigt).
    * 
    * @param action
    *           Action
    */
   @Override
   public void execute(String action)
   {
      // Every action works on a one-element list holding this item's id.
      CrossVector<String> ids = new CrossVector<String>();
      ids.add(workItemId);

      // Save, delegate, release, suspend, resume and the lock action go through saveMetadata, so
      // edits are saved before the dialog or toggle. Rights, send copy, mail link and clipboard
      // act directly; anything unknown goes to the superclass.
      if ("Save".compareTo(action) == 0)
      {
         saveMetadata(action, "", ids);
      }
      else if ("ID_PIRights".compareTo(action) == 0)
      {
         WFDialogManager.showDialog(this, "", "ID_PIRights", ids);
      }
      else if ("importnewdoc".compareTo(action) == 0)
      {
         refreshDocuments(action);
      }
      else if ("ID_PIDelegate".compareTo(action) == 0)
      {
         saveMetadata(action, "", ids);
      }
      else if ("ID_PIRelease".compareTo(action) == 0)
      {
         saveMetadata(action, "", ids);
      }
      else if ("suspend".compareTo(action) == 0 || "resume".compareTo(action) == 0)
      {
         saveMetadata(action, "", ids);
      }
      else if ("ID_PISendCopy".compareTo(action) == 0)
      {
         showSendCopyDialog("", ids);
      }
      else if ("ID_SendDocumentLink".compareTo(action) == 0)
      {
         // Sends a mail with a reference to this item, using object type 4 and the "showworkitem"
         // action.
         MailUtil.sendObjectReferenceAsMail(workItemId, getTabSessionName(), 4, "showworkitem", null, null);
      }
      else if ("ID_CopyLinkToClipboard".equals(action))
      {
         // Builds one clipboard reference per id, which here is only this item's id.
         List<ObjectsReferenceQueryTransferObject> objList = new ArrayList<ObjectsReferenceQueryTransferObject>();
         for (String objId : ids)
         {
            objList.add(new ObjectsReferenceQueryTransferObject(objId, 4, "showworkitem", null));
         }
         MailUtil.copyReferencesToClipBoard(objList, getTabSessionName());
      }
      else if (ACTION_LOCK_WI.compareTo(action) == 0)
      {
         saveMetadata(action, "", ids);
      }
      else if ("ID_FolderAddFolder".compareTo(action) == 0)
      {
         archiveRecordInPi(null);
      }
      else
      {
         super.execute(action);
      }
   }

   /**
    * With no import record tab open, a filing environment dialog is started whose request carries
    * this item's id, and the tab it produces is added to wiTabs and selected. An existing import
    * record tab is selected instead.
    */
   public void archiveRecordInPi(final CustomTab customTab)
   {
      if (getImportRecordTab() == null)
      {         
         new SelectFilingEnvironmentDMS(6, new CrossVector<String>(), this, customTab, false) {

            /* (non-Javadoc)
             * @see com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS#getFilingEnvironmentViewRequest()
             */
            @Override
            public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
            {

               SelectFilingEnvironmentViewRequest filingEnvironmentViewRequest = super.getFilingEnvironmentViewRequest();
               filingEnvironmentViewRequest.setSourceWorkItemId(workItemId);              
               return filingEnvironmentViewRequest;
            }

            @Override
            public void addTabToPanel(CubeTab cubeTab)
            {
               wiTabs.add(cubeTab);
               wiTabs.selectTab(cubeTab);
               
            }
         };
      }
      else
      {
         int tabIndex = wiTabs.getWidgetIndex(getImportRecordTab());
         wiTabs.selectTab(tabIndex);
      }
   }

   public DocumentList getDocumentListTab()
   {
      return documentListTab;
   }

   public Filing getImportDocumentTab()
   {
      return importDocumentTab;
   }

   public RecordTab getMainDocumentAsRecordTab()
   {
      return mainDocumentAsRecordTab;
   }

   public RecordTab getMainDocumentKeyChangeRecordTab()
   {
      return mainDocumentKeyChangeRecordTab;
   }

   public KeyChangeTab getMainDocumentKeyChangeTab()
   {
      return mainDocumentKeyChangeTab;
   }

   public MetadataTab getMetadatTab()
   {
      return metadatTab;
   }

   public OverviewTab getOverviewTab()
   {
      return overviewTab;
   }

   @Override
   public CubeTabInfo getTabInfo()
   {
      return info;
   }

   /**
    * Gibt das {@link CubeTabPanel} der Registrekarte zurück.
    * 
    * @return {@link CubeTabPanel}
    */
   public CubeTabPanel getTabPanel()
   {
      return wiTabs;
   }

   public Workitem getWorkItem()
   {
      return workItem;
   }

   public String getWorkItemId()
   {
      return workItemId;
   }

   public MainDocument getMainDocument()
   {
      return mainDocument;
   }

   /**
    * @return {@link WorkItemToolbar} or <code>null</code> if it is not set.
    */
   public WorkItemToolbar getWorkItemToolbar()
   {
      // Casts the toolbar stored in the tab info; since the constructor always sets info, this
      // does not fail on a missing info object after construction.
      return (WorkItemToolbar) getTabInfo().getToolbar();
   }

   /**
    * Prüft, ob die Registerkarte aus der Arbeitsliste geöffnet worden ist.
    * 
    * @return Wahr, wenn es richtig ist. Sonst - falsch
    */
   public boolean ifOpenedFromWorkBasketTab()
   {
      return srcGridMapping == 2;
   }

   /**
    * @return Wenn <code>true</code>, das Hauptdokument ist geändert
    */
   private boolean initMainDoc()
   {
      // Returns true when anything is unknown: either document or either id is null. Example: old
      // "D1" and new "D1" gives false, "D1" to "D2" gives true, and the first call gives true.
      // Without a work item or documents, mainDocument keeps its old value.
      MainDocument documentOld = this.mainDocument;
      if (workItem != null && workItem.getDocuments() != null)
         this.mainDocument = workItem.getDocuments().getMainDocument();

      if (documentOld == null || this.mainDocument == null || documentOld.getDocumentId() == null || this.mainDocument.getDocumentId() == null)
         return true;
      else
         return !documentOld.getDocumentId().equals(this.mainDocument.getDocumentId());
   }

   /**
    * Initialisiert die Arbeitsschritt.
    */
   private void initWorkItem()
   {
      // Stores the result first, then looks for an error with code 1; in that case the session is
      // invalidated and nothing else runs.
      AsyncCallback<Workitem> workItemCallback = new AsyncCallback<Workitem>()
      {
         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(Workitem result)
         {
            workItem = result;
            for (RPCException refExc : workItem.getErrors().getExceptions())
            {
               // If there is an invalid session, then return to the login page.
               if (refExc.getErrorCode() == 1)
               {
                  MainEntryPoint.get().invalidateSession();
                  return;
               }
            }
            
            // For an editable item this always passes true, so workbasket tabs hear "wiopened".
            // Deferring runs it after the current event has finished.
            if(!isReadOnly())
            {
            
               Scheduler.ScheduledCommand cmd = () -> {
                  updateLockingStatusInWorkbasket(!isReadOnly());
               };

               Scheduler.get().scheduleDeferred(cmd);
            }

         }
      };
      // The exclusive flag chosen at opening goes to the server together with the tab session.
      WFDialogManager.getWorkflowService().getWorkitem(workItemId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
            openedExclusively, workItemCallback);
   }

   public boolean isCompleted()
   {
      if (workItem != null)
         return workItem.isCompleted();
      else
         return false;
   }

   public boolean isCopy()
   {
      if (workItem != null)
         return workItem.isCopy();
      else
         return false;
   }

   public boolean isForeign()
   {
      if (workItem != null)
         return workItem.isForeign();
      else
         return false;
   }

   public boolean canEditDescriptors()
   {
      if (workItem != null)
         return workItem.canEditDescriptors();
      else
         return false;
   }

   public boolean isForeignLocked()
   {
      if (workItem != null)
         return workItem.getLockingStatus().isForeignLocked();
      else
         return false;
   }

   public boolean isLocked()
   {
      if (workItem != null)
         return workItem.getLockingStatus().isLocked();
      else
         return false;

   }

   /**
    * Read-only covers foreign, completed, copy, locked by another user, and not locked at all;
    * editing therefore needs this user's lock. Example: locked by this user, active, not a copy
    * gives false. Before loading this returns false.
    */
   public boolean isReadOnly()
   {
      if (workItem != null)
      {
         return isForeign() || isCompleted() || isCopy() || isForeignLocked() || !isLocked();
      }
      else
         return false;
   }

   public boolean isWriteAccess()
   {
      if (workItem != null)
         return workItem.isWriteAccess();
      else
         return false;
   }

   /*
    * (non-Javadoc)
    * @see com.sytavia.cube.client.CubeTab#onShow()
    */
   @Override
   public void onShow()
   {
      // The first show starts the load. The timer then checks every 500 ms for a selected tab with
      // data and calls showWorkItem, or stops after 100 ticks. Once inited, later shows are
      // forwarded to the selected subtab.
      super.onShow();
      
      if (workItem == null)
      {
         initWorkItem();
      }
      
      // Because the timer field is never reset, a timer that ran out without data is not started
      // again on later shows.
      if (!bInited && timerToCheckInitializationOfGit == null)
      {
         iterationCount = 0;
         timerToCheckInitializationOfGit = new Timer() {
            public void run()
            {
                iterationCount ++;
               if (iterationCount == 100)
               {
                  cancel();
                  return; 
               }
               if (isTabSelected() && workItem != null)
               {
                  showWorkItem();
                  cancel();
                  return;
               }
            }
         };
         timerToCheckInitializationOfGit.scheduleRepeating(500);
      }
      else if (wiTabs != null && wiTabs.getSelectTabIndex() != -1)
      {
         CubeTab tab = wiTabs.getWidget(wiTabs.getSelectTabIndex());
         // Forwards onShow only when a subtab is selected, so the visible subtab refreshes its own
         // view.
         if (tab instanceof CubeTab)
            tab.onShow();
      }
   }

   /**
    * Übernimmt den Sperrstatus nach dem Umschalten der Exklusivität.
    * 
    * @param response
    *           {@link Workitem}
    */
   private void postExclusive(Workitem response)
   {
      // The new locking status is stored first. If another user now holds the lock, only an error
      // is shown.
      WorkitemLockingStatus status = response.getLockingStatus();
      workItem.setLockingStatus(status);

      if (status.isForeignLocked())
      {
         ExceptionDialog.showError("", Intl.getIntl().TXT_WI_LOCKED_BY_USER() + " " + workItem.getLockingStatus().getLockingUserName());
      }
      else
      {
         // Takes the control settings from the answer so the metadata mask matches the new lock
         // state.
         workItem.getMetadata().setControlsTransferObject(response.getMetadata().getControlsTransferObject());

         // Computed after the new status is stored, so it reflects the new state: locked by this
         // user gives "wiopened" below, and released gives "unlock".
         boolean isReadOnlyOld = isReadOnly();
         // Only the view that matches the toolbar state is refreshed: the metadata tab in state 1,
         // the overview in state 8.
         if (getWorkItemToolbar().getToolbarState() == 1 && metadatTab != null)
         {
            metadatTab.refreshExclusiveView();
         }
         if (getWorkItemToolbar().getToolbarState() == 8 && overviewTab != null)
         {
            overviewTab.refreshExclusiveView();
         }
         toggleDisplay();
         updateLockingStatusInWorkbasket(!isReadOnlyOld);
      }
      MainEntryPoint.hidePleaseWait();
   }

   /**
    * Räumt die Registerkarte ab und meldet die Entsperrung an die Arbeitskörbe.
    */
   private void postUnlock()
   {
      // Runs the superclass clear, then tells workbasket tabs in all windows that this item is
      // unlocked.
      super.clear();
      WorkbasketTab.executeWorkbasketTabActionInAllWindows("unlock", workItemId);
   }

   /**
    * Aktualisiert die Dokumentenliste.
    */
   public void refreshDocuments(String action)
   {
      // For "setmaindoc" the lists are refreshed only after the documents were fetched again, so
      // they show the new main document; other actions refresh the lists first. The history
      // refreshes at once.
      if (!"setmaindoc".equals(action))
      {
         refreshDocumentLists();
      }

      reFetchDocumentsInfoForWorkItem(null, action);

      if (historyTab != null)
         historyTab.refresh();
   }

   public void refreshDocumentLists()
   {
      // The document list grid reloads only in toolbar state 2, and the overview's grid only in
      // state 8.
      if (documentListTab != null)
      {

         documentListTab.refresh();
         if (getWorkItemToolbar().getToolbarState() == 2)
            documentListTab.refreshGrid();
      }
      if (overviewTab != null && overviewTab.getDocumentListTab() != null)
      {

         overviewTab.getDocumentListTab().refresh();
         if (getWorkItemToolbar().getToolbarState() == 8)
            overviewTab.getDocumentListTab().refreshGrid();
      }

   }

   /**
    * Liest der Dokumentinformationen über den Arbeitsschritt heran.
    */
   public void reFetchDocumentsInfoForWorkItem(AsyncCallback<Documents> followUpAction, final String action)
   {

      // With a follow-up callback the documents go to it and workItem is not updated. Without one
      // they are stored, the count caption is updated and the main-document tabs are rebuilt.
      // Failures show the exception; the follow-up's onFailure is never called.
      MainEntryPoint.showPleaseWait(0);
      AsyncCallback<Documents> documentsCallback = new AsyncCallback<Documents>()
      {

         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(Documents documents)
         {
            if (followUpAction != null)
            {
               followUpAction.onSuccess(documents);
               MainEntryPoint.hidePleaseWait();
            }
            else
            {
               workItem.setDocuments(documents);
               if (documentListTab != null)
                  documentListTab.updateTabWidget(Long.toString(workItem.getDocuments().getCountOfDocuments()));
               addTabsForMainDocument();
               MainEntryPoint.hidePleaseWait();
               if ("setmaindoc".equals(action))
               {
                  refreshDocumentLists();
               }
            }
         }
      };
      WFDialogManager.getWorkflowService().getWorkitemDocuments(workItemId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
            documentsCallback);
   }

   /**
    * Synchronisiert automatisch das Registrekarte der Arbeitstabel und das entsprechende Registrekarte des Arbeitsfensters
    */
   public void refreshOpenerTab()
   {

      // Runs only for a tab opened from a workbasket whose current workbasket id is not empty. The
      // first WorkbasketTab with that id is refreshed and the search stops.
      CubeTabPanel tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
      if (tabPanel != null && workItem != null && ifOpenedFromWorkBasketTab())
      {
         String wbId = workItem.getCurrentWorkBasketId();
         if (wbId != null && wbId.compareTo("") != 0)
         {
            int controllerCount = tabPanel.getWidgetCount();

            for (int i = 0; i < controllerCount; i++)
            {
               CubeTab test = tabPanel.getWidget(i);
               if (test instanceof CubeTab)
               {
                  if (test instanceof WorkbasketTab)
                  {
                     WorkbasketTab tab = (WorkbasketTab) test;
                     if (tab.getWorkBasketObject() != null)
                        if (tab.getWorkBasketObject().getId().compareTo(wbId) == 0)
                        {
                           tab.refresh();
                           break;
                        }
                  }
               }
            }
         }
      }

   }

   /**
    * Entfernt die RibbonLeisten.
    */
   public void removeRibbon()
   {
      // Clears the document component's navigation tab and then wiToolbar, each only if the
      // navigation still contains it.
      if (getWorkItemToolbar() != null)
      {
         DocComponent docComponent = getWorkItemToolbar().getDocComponent();
         if (docComponent != null)
         {
            if (docComponent.getRibbon() != null)
            {
               if (getNavigation().exists(docComponent.getNavigationTabInfo()))
                  getNavigation().clearNavigationTab(docComponent.getNavigationTabInfo());
            }
         }
         if (getNavigation().exists(wiToolbar))
            getNavigation().clearNavigationTab(wiToolbar);
      }

   }

   /**
    * Lets the overview's document component handle a pending close request first; the handler runs
    * afterwards, or at once when there is no component.
    */
   public void checkOverviewTabDocumentModifications(final ExecuteHandler handler)
   {
      if (overviewTab != null && overviewTab.getDocComponent() != null)
      {
         overviewTab.getDocComponent().onCloseRequested(new CubeHandler() {

            @Override
            public void execute()
            {
               if (handler != null)

                  handler.executeHandler();
            }
         });
      }
      else
      {
         if (handler != null)
         {
            handler.executeHandler();
         }
      }
   }

   /**
    * Both tabs open: the record tab's close handler triggers the filing dirty check, which closes
    * the filing and runs the handler. Only filing: its dirty check does the same. Only record: it
    * gets the handler as close handler if it is in wiTabs. In every other case the handler runs at
    * once.
    */
   private void checkIfFilingOrRecordIsDirty(final ExecuteHandler handler)
   {
      if (getImportRecordTab() != null || getImportDocumentTab() != null)
      { 
         //action executed after doc/filing check dirty
         final FilingCloseExecuteHandler closeMeDocTabHandler = new FilingCloseExecuteHandler() {

            @Override
            public void execute()
            {
               // Dirty checking is turned off before closeMe because it has just been done for
               // this close.
               getImportDocumentTab().setCheckDirtyNeeded(false);
               getImportDocumentTab().closeMe();
               if (handler != null)
               {
                  handler.executeHandler();
               }
               
            }
         };
         if (getImportRecordTab() != null && getImportDocumentTab() != null)
         {
            //put this listener on record component
            ExecuteHandler executeHandler = new ExecuteHandler() {

               @Override
               public void execute()
               {
                  if (getImportDocumentTab() != null)
                  {
                     getImportDocumentTab().checkDirty(closeMeDocTabHandler);                   
                  }  
                  
               }
            };
            getImportRecordTab().getRecordComponent().setCustomCloseMeHandler(executeHandler);

            // The record tab is closed only while it is still in wiTabs; otherwise its handler is
            // called directly so the chain goes on.
            if (wiTabs != null && wiTabs.getCubeTabs() != null && wiTabs.getCubeTabs().contains(getImportRecordTab()))
            {
               getImportRecordTab().closeMe();
            }
            else
            {
               executeHandler.executeHandler();
            }
         }
         else if (getImportDocumentTab() != null)
         {
            getImportDocumentTab().checkDirty(closeMeDocTabHandler);
         }
         else if (getImportRecordTab() != null && getImportRecordTab().getRecordComponent() != null)
         {
            if (wiTabs != null && wiTabs.getCubeTabs() != null && wiTabs.getCubeTabs().contains(getImportRecordTab()))
            {
               getImportRecordTab().getRecordComponent().setCustomCloseMeHandler(handler);
               getImportRecordTab().closeMe();
            }
            else
            {
               if (handler != null)
               {
                  handler.executeHandler();
               }
            }
         }
         else
         {
            if (handler != null)
            {
               handler.executeHandler();
            }
         }

      }
      else
      {
         if (handler != null)
         {
            handler.executeHandler();
         }
      }
   }

   /**
    * Checks the main document component first and then the overview, passing the handler to the
    * end of the chain.
    */
   public void checkMainDocumentModifications(final ExecuteHandler handler)
   {
      if (maindocumentTab != null && maindocumentTab.getDocComponent() != null)
      {
         maindocumentTab.getDocComponent().onCloseRequested(new CubeHandler() {

            @Override
            public void execute()
            {
               checkOverviewTabDocumentModifications(handler);
            }
         });
      }
      else
      {
         checkOverviewTabDocumentModifications(handler);
      }
   }

   /**
    * Order of checks: key change tab, then main document, then overview, then the handler. With no
    * key change tab but a folder record tab, its close request leads straight to the overview
    * check; otherwise the main document check starts.
    */
   private void saveOrCloseNonMetadataTabs(final ExecuteHandler executeHandler)
   {
      if (mainDocumentKeyChangeTab != null)
      {
         mainDocumentKeyChangeTab.checkKeyChangeDirty(new ExecuteHandler() {

            @Override
            public void execute()
            {
               checkMainDocumentModifications(executeHandler);
            }
         }, false);
      }
      else if (mainDocumentAsRecordTab != null && mainDocumentAsRecordTab.getRecordComponent() != null)
      {
         mainDocumentAsRecordTab.getRecordComponent().onCloseRequested(new CubeHandler() {

            @Override
            public void execute()
            {
               checkOverviewTabDocumentModifications(executeHandler);
            }
         });
      }
      else
      {
         checkMainDocumentModifications(executeHandler);
      }
   }

   /**
    * @param action
    * @param subaction
    * @param ids
    */
   private void saveMetadata(final String action, final String subaction, final CrossVector<String> ids)
   {
      // Locking an item that is not yet locked needs no save, so the toggle runs at once.
      if (ACTION_LOCK_WI.compareTo(action) == 0 && !isLocked())
      {
         exclusiveStatusToggle();
      }
      else
      {

         // The metadata is saved when the item is editable and descriptors may be edited, using
         // this tab's mask or the overview's. Otherwise the callback is called right away with
         // null.
         boolean noSaveRequired = false;
         AsyncCallback<Metadata> callback = new AsyncCallback<Metadata>()
         {

            @Override
            public void onFailure(Throwable caught)
            {
               MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(Metadata result)
            {
               ExecuteHandler executeHandler = new ExecuteHandler() {

                  @Override
                  public void execute()
                  {
                     // Opens the dialog or toggle that matches the action; for "Save" none
                     // matches, so only the checks run.
                     if ("ID_PIDelegate".compareTo(action) == 0)
                     {
                        showDelegateDialog(subaction, ids);
                     }
                     else if ("ID_PIRelease".compareTo(action) == 0)
                     {
                        showReleaseDialog(subaction, ids);
                     }
                     else if ("suspend".compareTo(action) == 0 || "resume".compareTo(action) == 0)
                     {
                        showSusendResumeDialog(subaction, action, ids);
                     }
                     else if (ACTION_LOCK_WI.compareTo(action) == 0)
                     {
                        exclusiveStatusToggle();
                     }
                  }
               };
               saveOrCloseNonMetadataTabs(executeHandler);

            }
         };
         if (!(isReadOnly()) && canEditDescriptors())
         {
            if (metadatTab != null && metadatTab.mask != null)
            {
               metadatTab.save(action, callback);
            }
            else if (overviewTab != null)
            {
               if (overviewTab.metadataTab != null && overviewTab.metadataTab.mask != null)
               {
                  overviewTab.metadataTab.save(action, callback);
               }
               else
               {
                  noSaveRequired = true;
               }
            }
            else
            {
               noSaveRequired = true;
            }
         }
         else
         {
            noSaveRequired = true;
         }
         try
         {

            if (noSaveRequired)
            {
               // This call is synchronous, so exceptions thrown in the check chain here are caught
               // and shown; asynchronous save errors come through onFailure instead.
               callback.onSuccess(null);
            }

         }
         catch (Exception e)
         {
            MainEntryPoint.showException(e);
         }
      }
   }

   /**
    * Setzt die Registrekarte als Standard (select).
    */
   private void selectDefaultTab(WorkItemView workItemView)
   {
      // Applies the changed ribbon elements, then selects the preferred tab if it is visible.
      // Otherwise the overview is selected, then the metadata tab; if neither applies, the current
      // selection stays. Example: preferred 9 with hidden history selects the overview when
      // visible.
      if (workItemView != null && workItemView.getInformationTransferObject() != null)
      {
         wiTabs.updateStateAndTextOfAllTabWidgets(this, workItemView.getInformationTransferObject().getModifiedRibbonElements());
      }
      if (workItemView.isHistoryTabVisible() && workItemView.getSelectedTab() == 9)
      {
         wiTabs.selectTab(wiTabs.getWidgetIndex(historyTab));
      }
      else if (workItemView.isMetaDataTabVisible() && workItemView.getSelectedTab() == 7)
      {
         wiTabs.selectTab(wiTabs.getWidgetIndex(metadatTab));
      }
      else if (workItemView.isDocumentTabVisible() && workItemView.getSelectedTab() == 8)
      {
         wiTabs.selectTab(wiTabs.getWidgetIndex(documentListTab));
      }
      else if (workItemView.isMainDocumentTabVisible() && (mainDocument != null && mainDocument.exists())
            && workItemView.getSelectedTab() == 26)
      {
         // For tab 26 the document tab or the folder record tab is used. If the record tab is not
         // inserted yet, nothing is selected here and addRecordTab selects it later.
         if (maindocumentTab != null && mainDocument.isDocument())
         {
            wiTabs.selectTab(wiTabs.getWidgetIndex(maindocumentTab));
         }
         else if (mainDocument.isFolder() && mainDocumentAsRecordTab != null)
         {
            wiTabs.selectTab(wiTabs.getWidgetIndex(mainDocumentAsRecordTab));
         }
      }
      else if (workItemView.isMainDocumentKeyChangeTabVisible() && (mainDocument != null && mainDocument.exists())
            && workItemView.getSelectedTab() == 27)
      {
         if (mainDocumentKeyChangeTab != null && mainDocument.isDocument())
         {
            wiTabs.selectTab(wiTabs.getWidgetIndex(mainDocumentKeyChangeTab));
         }
         else if (mainDocument.isFolder() && mainDocumentAsRecordTab != null)
         {
            wiTabs.selectTab(wiTabs.getWidgetIndex(mainDocumentAsRecordTab));
         }
      }
      else if (workItemView.isOverViewTabVisible() && workItemView.getSelectedTab() == 55)
      {
         wiTabs.selectTab(wiTabs.getWidgetIndex(overviewTab));
      }
      else if (workItemView.isOverViewTabVisible())
      {
         wiTabs.selectTab(wiTabs.getWidgetIndex(overviewTab));
      }
      else if (workItemView.isMetaDataTabVisible())
      {
         wiTabs.selectTab(wiTabs.getWidgetIndex(metadatTab));
      }
   }

   public void setCannotBeUnLocked(boolean cannotBeUnLocked)
   {
      this.cannotBeUnLocked = cannotBeUnLocked;
   }

   public void setImportDocumentTab(Filing importDocumentTab)
   {
      this.importDocumentTab = importDocumentTab;
   }

   /**
    * @param subaction
    * @param ids
    */
   private void showDelegateDialog(final String subaction, final CrossVector<String> ids)
   {
      WFDialogManager.showDialog(this, subaction, "ID_PIDelegate", ids);
   }

   /*
    * (non-Javadoc)
    * @see com.sytavia.cube.client.CubeTab#showNavigationIcons()
    */
   @Override
   public void showNavigationIcons()
   {
      NavigationTabInfo toolbar = null;
      // The ribbon is handled first: cleared and replaced normally, or only added when loading
      // inside a filing.
      if (addRibbon)
      {
         if (!loadInFiling)
         {
            getNavigation().clearAndAddNavigationTab(wiToolbar);
         }
         else if (!getNavigation().exists(wiToolbar))
         {
            getNavigation().addNavigationTab(wiToolbar);
         }
      }
      // Only a selected subtab at index 1 or above is asked to show its own icons.
      if (wiTabs.getSelectTabIndex() > 0)
      {
         if (wiTabs.getWidget(wiTabs.getSelectTabIndex()) instanceof CubeTab)
            wiTabs.getWidget(wiTabs.getSelectTabIndex()).showNavigationIcons();
      }
   }

   /**
    * @param subaction
    * @param ids
    */
   private void showReleaseDialog(final String subaction, final CrossVector<String> ids)
   {
      WFDialogManager.showDialog(this, subaction, "ID_PIRelease", ids);
   }

   /**
    * @param subaction
    * @param ids
    */
   private void showSendCopyDialog(final String subaction, final CrossVector<String> ids)
   {
      WFDialogManager.showDialog(this, subaction, "ID_PISendCopy", ids);
   }

   /**
    * @param subaction
    * @param ids
    */
   private void showSusendResumeDialog(final String subaction, final String action, final CrossVector<String> ids)
   {
      WFDialogManager.showDialog(this, subaction, action, ids);
   }

   /**
    * Zeigt Arbeitsschritt.
    */
   private void showWorkItem()
   {
      // Runs once. It wires drop and close handlers onto the inherited tab widget, updates caption
      // and toolbar, then builds the subtabs.
      if (bInited)
         return;
      MainEntryPoint.showPleaseWait(0);
      bInited = true;
      addDocumentDragListener(tabWidget);
      addCloseTabHandler(tabWidget);

      updateLabel();
      updateToolbar();

      addTabs();

      MainEntryPoint.hidePleaseWait();
      // Errors collected by the server while loading the item are shown after the tabs are built.
      ExceptionDialog.showExceptions(Intl.getIntl().TXT_ERROR(), workItem.getErrors());
      // When scripting hid every content tab and there are no errors, an info dialog explains why
      // the process cannot be shown.
      if(wiTabs.isAllContentWidgetsHiddenFromScripting() && (workItem.getErrors() == null || workItem.getErrors().getExceptions() == null || workItem.getErrors().getExceptions().isEmpty()))
      {        
         ExceptionDialog dialog = new ExceptionDialog();
         dialog.buildMessageDialog(MessageActionView.EnumMessageType.INFO, MessageFormat.format(Intl.getIntl().TXT_CANNOT_SHOW_OBJECT(), Intl.getIntl().TXT_PROCESS()));
         dialog.addCloseHandler(event -> {
         });
         dialog.show();       
      }
   }

   /**
    * Deaktiviert die automatische Öffnung von Arbeitschritte.
    */
   private void stopAutomaticOpening()
   {
      // Finds the workbasket tab as refreshOpenerTab does; its auto-open is stopped only when its
      // toolbar reports it active, and the search ends at the first match.
      CubeTabPanel tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
      if (tabPanel != null && workItem != null && ifOpenedFromWorkBasketTab())
      {
         String wbId = workItem.getCurrentWorkBasketId();
         if (wbId != null && wbId.compareTo("") != 0)
         {
            int controllerCount = tabPanel.getWidgetCount();
            for (int i = 0; i < controllerCount; i++)
            {
               CubeTab test = tabPanel.getWidget(i);
               if (test instanceof CubeTab)
               {
                  if (test instanceof WorkbasketTab)
                  {
                     WorkbasketTab tab = (WorkbasketTab) test;
                     if (tab.getWorkBasketObject() != null)
                        if (tab.getWorkBasketObject().getId().compareTo(wbId) == 0)
                        {
                           if (tab.getWorkbasketToolbar().isAutoOpen())
                              tab.stopAutomaticOpening();
                           break;
                        }
                  }
               }
            }
         }
      }
   }

   /**
    * Schaltet die Sperre um.
    */
   private void toggleDisplay()
   {
      // Lets the toolbar switch its lock display to match the new status.
      WorkItemToolbar toolbar = getWorkItemToolbar();
      if (toolbar != null)
         toolbar.toggleWorkItemLock();
   }

   /**
    * Gibt die Blockierung frei
    */
   public void unlockWorkItem()
   {
      // An editable item without the cannotBeUnLocked flag is unlocked, and postUnlock follows on
      // success. Otherwise clearWI is sent, and postUnlock runs only when the flag is set, without
      // waiting for the answer.
      final WorkflowServiceAsync service = WFDialogManager.getWorkflowService();
      if (!(workItem == null) && !isReadOnly() && !cannotBeUnLocked)
      {
         AsyncCallback<Void> callback = new AsyncCallback<Void>()
         {

            @Override
            public void onFailure(Throwable caught)
            {
               MainEntryPoint.showException(caught);

            }

            @Override
            public void onSuccess(Void result)
            {
               postUnlock();

            }
         };
         service.unlockWI(workItemId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callback);
      }
      else
      {
         AsyncCallback<Void> callback = new AsyncCallback<Void>()
         {

            @Override
            public void onFailure(Throwable caught)
            {
               MainEntryPoint.showException(caught);

            }

            @Override
            public void onSuccess(Void result)
            {
            }
         };
         service.clearWI(workItemId, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callback);
         if(cannotBeUnLocked)
            postUnlock();
      }
   }

   /**
    * Ändert den Namen der Registrekarte.
    */
   private void updateLabel()
   {
      // The caption follows the loaded display name; before loading the name passed to the
      // constructor stays.
      if (workItem != null)
      {
         name = workItem.getDisplayName();
         getTabWidget().setText(name);
      }
   }

   /**
    * Aktualisiert die Sperrinformationen auf der Registrekarte aus der Arbeitstabel
    * 
    * @param isOpen
    *           <code>true</code>, wenn der Arbeitsschritt offen ist. <code>false</code> wenn dieser geschlossen ist.
    */
   private void updateLockingStatusInWorkbasket(boolean isOpen)
   {
      // Sends "wiopened" or "unlock" for this id to workbasket tabs in all windows.
      WorkbasketTab.executeWorkbasketTabActionInAllWindows(isOpen ? "wiopened" : "unlock", workItemId);
   }

   /**
    * Aktualisiert die Symbolleiste der entsprechenden Aufgabe.
    */
   private void updateToolbar()
   {
      // Needs a loaded work item for its ribbon state; wiToolbar and getWorkItemToolbar refer to
      // the same toolbar through the tab info.
      if (wiToolbar != null)
      {
         getWorkItemToolbar().setRibbonState(workItem.getRibbonState());
         wiToolbar.refresh();
      }
   }

   /**
    * Lösche Broken Reference
    * 
    * @param brokenReference
    */
   public void deleteBrokenReference(String brokenReference)
   {
      // Only the standalone document list is updated; the overview's list is left as it is.
      if (documentListTab != null)
         documentListTab.deleteBrokenReference(brokenReference);
   }

   /**
    * Registriert Arbeitsumgebungsfiling.
    */
   public void openFilingEnvironment(final CustomTab customTab)
   {
      // An open import document tab is selected. Otherwise the selection dialog opens only while
      // the item is locked; if not, nothing happens.
      if (getImportDocumentTab() != null)
         getTabPanel().selectTab(getTabPanel().getWidgetIndex(getImportDocumentTab()));
      else if (isLocked())
         openSelectFilingEnvironmentDialog(customTab);
   }

   /**
    * @param customTab
    */
   private void openSelectFilingEnvironmentDialog(final CustomTab customTab)
   {
      // show the filing environment selection dialog
      new SelectFilingEnvironmentDMS(1, null, this, customTab, false) {

         /*
          * (non-Javadoc)
          * @see com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS#getFilingEnvironmentViewRequest()
          */
         @Override
         public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
         {
            // The request carries this item's id, so the chosen filing is tied to this work item.
            SelectFilingEnvironmentViewRequest filingEnvironmentViewRequest = super.getFilingEnvironmentViewRequest();
            filingEnvironmentViewRequest.setSourceWorkItemId(workItemId);
            return filingEnvironmentViewRequest;
         }

         @Override
         public void addTabToPanel(CubeTab cubeTab)
         {
            // The filing tab is added to this tab's own panel and selected.
            getTabPanel().add(cubeTab);
            getTabPanel().selectTab(cubeTab);
         }
      };

   }

   public DocumentTab getMainDocumentTab()
   {
      return maindocumentTab;
   }

   public NavigationTabInfo getToolbar()
   {
      return wiToolbar;
   }

   public RecordComponentTab getImportRecordTab()
   {
      return archiveRecordTab;
   }

   public void setImportRecordTab(RecordComponentTab tab)
   {
      // Clearing the tab refreshes the documents with an action other than "setmaindoc", so the
      // lists reload at once. A new tab is linked back to this tab, its toolbar, item id and
      // session.
      this.archiveRecordTab = tab;

      if (tab == null)
      {
         // No archive tab anymore: refresh the documents
         refreshDocuments("ID_FolderAddFolder");
      }
      else
      {
         // This archived document is now open
         tab.getRecordComponent().setParentArchiveTab(this);
         tab.getRecordComponent().setParentRibbon(getWorkItemToolbar());
         tab.getRecordComponent().setParentArchivePiId(getWorkItemId());
         tab.getRecordComponent().setParentArchivePiTabSession(getTabSessionName());
      }
   }

   @Override
   public void runContentStateCheck()
   {
      // If the asynchronous server check starts nothing for cleanup, the standard cleanup runs
      // instead.
      if (!DocComponent.checkDirtyStateOnServerForContentCleanupAsync(this))
      {
         // If there is nothing that needs cleanup, then run the standard cleanup actions.
         super.runContentStateCheck();
      }
   }

   public boolean isOpenedExclusively()
   {
      return openedExclusively;
   }

   /**
    * {@link DropListener}, der Drag&Drop für die Liste der Aufgaben.
    * 
    */
   private class WorkItemDropListener implements DropListener, IDropFileListener
   {

      /**
       * Drag types offered by this drop target, returned only while the item is locked.
       */
      private int[] possibleDragItemElements = { 2, 3, 1 };

      /**
       * Liefert mögliche abgehende Drag&Drop Typen
       */
      @Override
      public int[] getPossibleDragElements()
      {
         // An unlocked item offers an empty array, so nothing can be dragged here.
         if (isLocked())
            return possibleDragItemElements;
         return new int[0];
      }

      /**
       * Liefert die ID des Arbeitsschritts.
       */
      @Override
      public String getElementId()
      {
         return workItemId;
      }

      /**
       * Liefert <code>null</code>.
       */
      @Override
      public String getElementNodeId()
      {
         return null;
      }

      @Override
      public void onDragLeave(Event event, DragItemInfo dragItemInfo)
      {
      }

      @Override
      public void onDragOver(DragOverInformation dragOverInformation)
      {
      }

      /**
       * Führt das Drop aus (wird bei Drop benötigt).
       */
      @Override
      public void onDropped(Event event, DragItemInfo dragItemInfo)
      {
         // Drops coming from this same work item are ignored.
         if (dragItemInfo.getParent() != null && workItemId.equals(dragItemInfo.getParent().getId()))
            return;

         final CrossVector<String> documentIds = new CrossVector<String>();

         // The type comes from the first non-null item only and stays -1 without items. Example: a
         // type 2 item followed by other types counts as 2.
         int typeOfDraggItem = -1;
         if (dragItemInfo.getDragItems() != null)
         {

            for (int i = 0; i < dragItemInfo.getDragItems().size(); i++)
            {
               DragItemInfo.DragItem document = dragItemInfo.getDragItems().getItem(i);

               if (document != null)
               {
                  documentIds.add(document.getId());

                  if (typeOfDraggItem == -1)
                     typeOfDraggItem = document.getType().ordinal();
               }
            }
         }

         // Accepts only types 1, 2 or 3 on a locked item not held by another user; every other
         // drop is ignored without a message.
         if (isValidDragModeOnDropped(typeOfDraggItem) && isLocked() && !isForeignLocked())
         {
            MainEntryPoint.showPleaseWait(0);

            final WorkflowServiceAsync service = WFDialogManager.getWorkflowService();

            // Copy adds the document references and then refreshes with "dropdocs"; move takes
            // them from the parent, refreshes the source grid and then this item's documents.
            if (dragItemInfo.getAction() == DropEffect.COPY)
            {
               AsyncCallback<Void> copyToWIcallback = new AsyncCallback<Void>()
               {

                  @Override
                  public void onFailure(Throwable caught)
                  {
                     MainEntryPoint.showException(caught);
                  }

                  @Override
                  public void onSuccess(Void aVoid)
                  {
                     refreshDocuments("dropdocs");
                  }
               };
               service.addDocumentsToWorkItem(documentIds, workItemId, MainEntryPoint.get().getCache()
                     .getSubSessionName(WorkitemTab.this.getTabSessionName()), getTabSessionName(), copyToWIcallback);
            }
            else if (dragItemInfo.getAction() == DropEffect.MOVE)
            {
               AsyncCallback<Void> moveToWIcallback = new AsyncCallback<Void>()
               {

                  @Override
                  public void onFailure(Throwable caught)
                  {
                     MainEntryPoint.showException(caught);
                  }

                  @Override
                  public void onSuccess(Void aVoid)
                  {
                     HTML5DragAndDropController.refreshSourceGrid(new CubeHandler() {

                        @Override
                        public void execute()
                        {
                           refreshDocuments("dropdocs");
                        }
                     });
                  }
               };
               // A move needs the drag parent: its id, node id and type tell the server where the
               // documents come from.
               service.moveDocumentsToWorkItem(workItemId, dragItemInfo.getParent().getId(), dragItemInfo.getDragItemParentNodeId(), dragItemInfo
                     .getParent().getType(), documentIds, MainEntryPoint.get().getCache().getSubSessionName(WorkitemTab.this.getTabSessionName()),
                     moveToWIcallback);
            }
         }
      }

      /**
       * Prüft, ob der Typ des gezogenen Elements abgelegt werden darf.
       * 
       * @param type
       *           Typ des gezogenen Elements
       * @return Wahr, wenn es richtig ist. Sonst - falsch
       */
      private boolean isValidDragModeOnDropped(int type)
      {
         // Same type set as possibleDragItemElements.
         if (type == 3 || type == 2 || type == 1)
            return true;
         else
            return false;
      }

      @Override
      public boolean canFileDrop()
      {
         // File drops are allowed only with no import document tab open and a toolbar that allows
         // adding document references.
         return getImportDocumentTab() == null && getWorkItemToolbar() != null && getWorkItemToolbar().canAddDocumentReferencesToPI();
      }

      @Override
      public void onFileDrop(FileList fles)
      {
         // The files are stored in the controller first so the filing environment opened next can
         // pick them up; if the item is not locked, no dialog opens.
         HTML5DragAndDropController.setDroppedFiles(fles);
         openFilingEnvironment(null);
      }

   }

}
