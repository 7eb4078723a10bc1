/*
 * Provides a tab that shows a BPM workbasket's task list in a grid with document preview. It also
 * has the static helpers that open such a tab, or reuse one already open for the same workbasket
 * id. Opening stores filter settings on the BPM service first, and only then adds or selects the
 * tab. The grid is built once on first show. Each grid load activates server refresh polling over
 * the web socket once, restarts the optional auto-update timer, and passes the returned
 * WorkbasketView to the ribbon and floating buttons. Refresh requests from the timer, the web
 * socket or a reopen all go through refresh(), which uses a flag to defer the work until the tab
 * is selected.
 */
package com.sytavia.cube.client.workflow.workbasket;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.ITabContainer;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.WorkbasketActionExecutor;
import com.sytavia.cube.client.main.navigation.WorkbasketCSBRibbon;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.floatingactionbuttons.CubeFloatingAction;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkbasketView;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.websocket.autobean.IWorkbasketWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class WorkbasketCSBTab extends ResultTab {

   /**
    * Navigation tab info created by WorkbasketCSBRibbon.init; getRibbon and handleReturnFromRPC
    * reach the actual ribbon through its getInstance().
    */
   private NavigationTabInfo ribbon;

   // setting and tab handling
   protected CubeTabInfo info = null;
   private String workbasketDefinitionId;
   private WorkBasketObject workBasketObject;
   private WorkbasketView wbView;
   /**
    * Becomes true at the end of handleOnGridLoaded and is never cleared. addWorkBasketTab uses it
    * to choose between refreshing a reused tab and pushing that tab's first filter settings.
    */
   private boolean workbasketLoaded;

   /**
    * Set by refresh() and consumed by refreshWorkbasketGridAndCount, so a refresh requested while
    * the tab is hidden runs on the next onShow. It is cleared only after a successful settings
    * push with a result component, or after followSearch succeeds.
    */
   private boolean bRefresh;
   /**
    * Guards show() so the grid and result component are built once; later calls only resize.
    */
   private boolean bShow;
   /**
    * Set when an already loaded tab is reopened; sent with the next settings push and cleared in
    * handleFilterSettingsOnSuccess.
    */
   private boolean resetSettings = false;
   /**
    * True once activateRefreshPolling has been sent; limits activation to one message and makes
    * clear() send the matching deactivation.
    */
   private boolean updateTasksPollingActive = false;

   private WorkbasketActionExecutor executor;

   /**
    * One-shot timer that fires refresh() once. handleOnGridLoaded reschedules it, so it repeats
    * only while grid loads keep happening with auto-update on.
    */
   private Timer refreshWorkbasketContentTimer = new Timer() {
      @Override
      public void run() {
         refresh();
      }
   };

   public WorkbasketCSBTab(WorkBasketObject workBasketObject) {
      super();
      // The executor is bound to this tab's session name before getInstance builds the ribbon.
      this.executor = new WorkbasketActionExecutor(
            getTabSessionName());
      workbasketLoaded = false;
      getInstance(workBasketObject);
      enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.WORKBASKET_CSB);
   }

   private void getInstance(WorkBasketObject workBasketObject) {
      this.workBasketObject = workBasketObject;
      // workBasketObject is assigned first because the ribbon is initialised with this tab; the
      // tab info then carries the name, type, id and ribbon.
      this.ribbon = WorkbasketCSBRibbon.init(this);
      this.info = CubeTabInfo.create(workBasketObject.getName(),
            workBasketObject.getTabType(), workBasketObject.getId(),
            this.ribbon);
   }

   public static void addWorkBasketTab(WorkBasketObject wbObject,
        String workbasketDefinitionId, boolean isNewWorkbasketRequested) {
      // Delegates with the main tabbed workspace as the container.
      addWorkBasketTab(wbObject, workbasketDefinitionId,
            isNewWorkbasketRequested, MainEntryPoint.get()
            .getTabbedWorkSpace());
   }

   public static void addWorkBasketTab(WorkBasketObject wbObject,
         String workbasketDefinitionId, boolean isNewWorkbasketRequested,
         ITabContainer tabContainer) {

      // Shown before any lookup; hidePleaseWait is called on the reused-and-loaded path and on the
      // non-BPM path.
      MainEntryPoint.showPleaseWait(0);

      boolean wbAlreadyOpen = false;
      // Reuse is tried only when no new tab was asked for and the object has a non-empty id. The
      // search always runs over the main tabbed workspace, even when another container is passed.
      if (!isNewWorkbasketRequested && wbObject.getId() != null
            && !wbObject.getId()
            .isEmpty()) {
         wbAlreadyOpen = checkAndSelectOpenWorkbasketTab(wbObject,
               workbasketDefinitionId);
      }

      if (!wbAlreadyOpen) {
         addNewWorkbasketTasb(wbObject, workbasketDefinitionId, tabContainer);
      }
   }

   private static void addNewWorkbasketTasb(WorkBasketObject wbObject,
        String workbasketDefinitionId, ITabContainer tabContainer) {
      // The tab is built and given its definition id before the async settings call, so the
      // callback adds a fully set-up tab.
      WorkbasketCSBTab wbTab = getWorkBasketTab(wbObject);
      wbTab.setWorkbasketDefinitionId(workbasketDefinitionId);

      // Only a BPM-service workbasket on a cache with BPM support gets a tab. Filter settings,
      // with no settings view and no reset, are stored first, and the tab is added only on
      // success. In every other case the wait indicator is hidden and nothing is added.
      if (MainEntryPoint.get()
            .getCache()
            .isBpmSupported() && WorkflowServerType.BPMSERVICE
            .equals(wbObject.getWorkflowType())) {

         WorkBasketFilterObject filterObject = null;
         if (wbObject.getSelectedFilterTreeNode() != null) {
            filterObject = wbObject.getSelectedFilterTreeNode()
                  .getFilter();
         }
         Settings.getBpmService()
               .putFilterSettings(wbObject.getId(), false,
                     MainEntryPoint.get()
                           .getCache()
                           .getSubSessionName(wbTab.getTabSessionName()),
                     wbTab.getTabSessionName(), workbasketDefinitionId, null,
                     filterObject, new AsyncCallback<Void>() {

                        @Override
                        public void onSuccess(Void result) {
                           tabContainer.add(wbTab);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                           MainEntryPoint.showException(t);
                        }
                     });
      } else {
         MainEntryPoint.hidePleaseWait();
      }
   }

   /**
    * Compares workbasket ids across all open WorkbasketCSBTab instances; each match is reset or
    * selected, and the result is true if at least one matched.
    */
   private static boolean checkAndSelectOpenWorkbasketTab(
         WorkBasketObject wbObject, String workbasketDefinitionId) {
      boolean wbAlreadyOpen = false;
      for (CubeTab cubeTab : MainEntryPoint.get()
            .getTabbedWorkSpace()
            .getCubeTabs()) {
         if (cubeTab instanceof WorkbasketCSBTab) {
            WorkbasketCSBTab wbTab = (WorkbasketCSBTab) cubeTab;

            if (wbTab.getWorkBasketObject() != null && wbTab
                  .getWorkBasketObject()
                  .getId()
                  .equals(wbObject.getId())) {
               resetAndSelectWorkbasketIfLoaded(wbTab, wbObject,
                     workbasketDefinitionId);
               wbAlreadyOpen = true;
            }
         }
      }
      return wbAlreadyOpen;
   }

   /**
    * For a loaded tab, a settings reset is flagged, the new filter node and definition id are
    * copied in, and refresh() runs. If that tab was not selected, refresh() only sets bRefresh,
    * and select() then triggers onShow, which performs the deferred refresh. A tab that is neither
    * loaded nor selected gets its first filter settings pushed instead.
    */
   private static void resetAndSelectWorkbasketIfLoaded(WorkbasketCSBTab wbTab,
        WorkBasketObject wbObject, String workbasketDefinitionId) {
      if (wbTab.isWorkbasketLoaded()) {
         wbTab.activateSettingsReset();
         wbTab.getWorkBasketObject()
               .setSelectedFilterTreeNode(wbObject.getSelectedFilterTreeNode());
         wbTab.setWorkbasketDefinitionId(workbasketDefinitionId);
         // Hidden before refresh(), which shows its own wait indicator when it runs.
         MainEntryPoint.hidePleaseWait();
         wbTab.refresh();
         if (!wbTab.isTabSelected()) {
            wbTab.select();
         }
      } else if (!wbTab.isTabSelected()) {
         handleFirstSelectionOfNotLoadedTab(wbTab, wbObject,
               workbasketDefinitionId);
      }
   }

   private static void handleFirstSelectionOfNotLoadedTab(
         WorkbasketCSBTab wbTab, WorkBasketObject wbObject,
         String workbasketDefinitionId) {
      // Same settings push as for a new tab; select() runs only after it succeeds, so onShow
      // starts once the server holds the chosen filter.
      WorkBasketFilterObject filterObject = null;
      if (wbObject.getSelectedFilterTreeNode() != null) {
         filterObject = wbObject.getSelectedFilterTreeNode()
               .getFilter();
      }
      Settings.getBpmService()
            .putFilterSettings(wbObject.getId(), false,
                  MainEntryPoint.get()
                        .getCache()
                        .getSubSessionName(wbTab.getTabSessionName()),
                  wbTab.getTabSessionName(), workbasketDefinitionId, null,
                  filterObject, new AsyncCallback<Void>() {

                     @Override
                     public void onSuccess(Void result) {
                        wbTab.select();
                     }

                     @Override
                     public void onFailure(Throwable t) {
                        MainEntryPoint.showException(t);
                     }
                  });
   }

   /**
    * Creates the tab and its TabWidget, picking the icon from the ownership and absence flags.
    * Later checks override earlier ones, so a foreign work group that is also foreign personal
    * ends with the work group icon. Example: an absent ROLE work group gets 74, then 89. A work
    * group whose type is none of ROLE, UNIT or GROUP keeps the icon from the earlier checks.
    */
   public static WorkbasketCSBTab getWorkBasketTab(WorkBasketObject wbObject) {
      WorkbasketCSBTab wbTab = new WorkbasketCSBTab(wbObject);
      // icon ids: own workbasket, foreign personal, foreign role/unit/group; substitute variants when absent
      int icon = 75;
      if (wbObject.isAbsent()) {
         icon = 86;
      }
      if (wbObject.isForeignPersonalWithAccess()) {
         icon = 72;
         if (wbObject.isAbsent()) {
            icon = 87;
         }
      }
      if (wbObject.isForeignWorkGroupWithAccess()) {
         if (WorkBasketObject.BPMWorkbasketType.ROLE.equals(wbObject.getBpmWorkbasketType())) {
            icon = 74;
            if (wbObject.isAbsent()) {
               icon = 89;
            }
         } else if (WorkBasketObject.BPMWorkbasketType.UNIT.equals(wbObject.getBpmWorkbasketType())) {
            icon = 80;
            if (wbObject.isAbsent()) {
               icon = 90;
            }
         } else if (WorkBasketObject.BPMWorkbasketType.GROUP.equals(wbObject.getBpmWorkbasketType())) {
            icon = 73;
            if (wbObject.isAbsent()) {
               icon = 88;
            }
         }
      }
      // The widget is built with the tab and is not stored here.
      new TabWidget(wbObject.getDisplayName(), wbTab, icon, "tabWorkbasket");
      return wbTab;
   }

   //////////////////////////////
   // BEGIN OF: tab rendering
   //////////////////////////////
   protected void show() {
      // After the first build only a resize is done, so reopening keeps the existing grid and its
      // state.
      if (bShow) {
         if (getResultComponent() != null) {
            getResultComponent().resize();
         }
         return;
      }
      MainEntryPoint.showPleaseWait(0);
      Map<String, String> params = new HashMap<String, String>();
      params.put("workbasketid", workBasketObject.getId());

      SmartResultGridWithDocPreview grid = new SmartResultGridWithDocPreview(
            getTabSessionName(), 41, params, 0,
            600, 500);

      // The anonymous subclass only changes the label text of the preview.
      ResultComponentWithPreview resultComp = new ResultComponentWithPreview(
            getTabSessionName(), grid) {
         @Override
         public String getTextForDocumentPreview() {
            return Intl.getIntl()
                  .NAVIGATION_HAUPTDOCUMENT();
         }
      };
      resultComp.registSimpleTabCloseListener(getTabWidget());
      resultComp.setParentTabSession(getTabSessionName());
      resultComp.setShowOwnResultRibbon(false);
      resultComp.setCubeTab(this);
      // The executor is pointed at this tab's session before any grid action can run.
      getActionExecutor().setTabsessionWorkbasket(getTabSessionName());
      resultComp.setResultType(ResultType.RESULT_TYPE_TASK);
      setResultComponent(resultComp);
      grid.setResultComponent(resultComp);
      WorkbasketCSBUserInterfaceHandler userIFHandler = new WorkbasketCSBUserInterfaceHandler(
            this);
      setUserInterfaceHandler(userIFHandler);
      getUserInterfaceHandler().addSmartGrid(grid);
      // handleOnGridLoaded runs after grid loads and completes the loaded state, polling and
      // timer.
      grid.setPostLoadUpdater(this::handleOnGridLoaded);
      if (getResultComponent() != null) {
         // Attached only once; the result view is cleared before the component becomes the tab's
         // widget.
         if (!getResultComponent().isAttached()) {
            getResultComponent().setResultView(null);
            setWidget(getResultComponent());
         }
         getResultComponent().resize();
      }
      this.bShow = true;
   }

   private void activateSettingsReset() {
      this.resetSettings = true;
   }

   //////////////////////////////
   // BEGIN OF: websocket connection & reaction on refresh-request from server
   //////////////////////////////

   @Override
   public void clear() {
      // Deactivation is sent only if handleOnGridLoaded sent an activation. The timer is cancelled
      // so no refresh fires for a cleared tab.
      if (updateTasksPollingActive) {
         IWorkbasketWebSocketAction webSocketIn = WebSocketClientFactoryImpl
               .createWorkbasketWebSocketAction();
         webSocketIn.setSubSession(getSubSession());
         webSocketIn.setTabSession(getTabSessionName());
         webSocketIn.setAction("deactivateRefreshPolling");
         MainEntryPoint.getWebSocket()
               .send(webSocketIn);
      }
      refreshWorkbasketContentTimer.cancel();
      super.clear();
   }

   @Override
   public void destroy() {
      // Drops references; after this, code that reads workBasketObject or the timer, such as
      // handleOnGridLoaded, must not run on this tab.
      info = null;
      ribbon = null;
      workBasketObject = null;
      wbView = null;
      refreshWorkbasketContentTimer = null;
      super.destroy();
   }

   public void handleWebSocketResponse(
         IWorkbasketWebSocketAction webSocketResult) {
      // refreshNew passes the pushed data to the table's updateUI without a reload.
      // refreshWholeList goes through refresh(), so a hidden tab refreshes on its next show. Any
      // other action is ignored.
      switch (webSocketResult.getAction()) {
      case "refreshNew":
         if (webSocketResult.getData() != null) {
            getResultComponent().getTable()
                  .updateUI(webSocketResult.getData());
         }
         break;
      case "refreshWholeList":
         this.refresh();
         break;
      default:
         break;
      }
   }

   //////////////////////////////
   // BEGIN OF: methods being called by the ribbon or other parts of the UI
   //////////////////////////////
   @Override
   public void onShow() {
      // show() runs first so the result component exists when the deferred refresh's callback
      // checks for it.
      show();
      refreshWorkbasketGridAndCount();
      super.onShow();
   }

   @Override
   public void refresh() {
      // Marks a refresh as pending; it runs now only if the tab is selected, otherwise onShow
      // picks it up.
      bRefresh = true;
      if (isTabSelected()) {
         refreshWorkbasketGridAndCount();
      }
   }

   public void refreshWorkbasketGridAndCount() {
      // Does nothing unless a refresh is pending; on the first onShow, with bRefresh still false,
      // only show() builds the grid.
      if (bRefresh) {
         MainEntryPoint.showPleaseWait(0);
         if (workBasketObject != null) {
            // Needs the WorkbasketView from an earlier grid load. Its settings, the selected
            // filter and resetSettings are stored on the BPM service before the grid reloads.
            WBSettingsView wbSettingsView = getWorkbasketView().getSettings();
            WorkBasketFilterObject filterObject = null;
            if (workBasketObject.getSelectedFilterTreeNode() != null) {
               filterObject = workBasketObject.getSelectedFilterTreeNode()
                     .getFilter();
            }
            Settings.getBpmService()
                  .putFilterSettings(workBasketObject.getId(), resetSettings,
                        MainEntryPoint.get()
                              .getCache()
                              .getSubSessionName(tabSessionName),
                        getTabSessionName(), workbasketDefinitionId,
                        wbSettingsView, filterObject, new AsyncCallback<Void>() {

                           @Override
                           public void onSuccess(Void result) {
                              handleFilterSettingsOnSuccess();
                           }

                           @Override
                           public void onFailure(Throwable t) {
                              MainEntryPoint.showException(t);
                           }
                        });
         }
         // The count is refreshed at once, without waiting for the settings call, and even when no
         // workbasket object is set.
         MainEntryPoint.get()
               .refreshWorkbasketCount(tabSessionName);
      }
   }

   /**
    * After a reset, the ribbon filter and grid state are reset and the grid is reloaded; otherwise
    * the grid is just refreshed. resetSettings is cleared in both cases. bRefresh stays set when
    * there is no result component, so the next onShow tries again.
    */
   protected void handleFilterSettingsOnSuccess() {
      if (resetSettings) {
         getRibbon().resetFilter();
      }
      if (getResultComponent() != null) {
         if (resetSettings) {
            getGrid().resetGridStateAndRefresh();
         } else {
            getGrid().refresh(true);
         }
         updateAllowedOperations();
         bRefresh = false;
      }
      resetSettings = false;
   }

   /**
    * Loads the next package of hits on the server and reloads the grid without pushing filter
    * settings; registered as the floating elements' load-next action.
    */
   public void followSearch() {
      MainEntryPoint.showPleaseWait(0);
      if (workBasketObject != null) {
         Settings.getBpmService()
               .fetchNextHitList(MainEntryPoint.get()
                     .getCache()
                     .getSubSessionName(tabSessionName), getTabSessionName(),
                     new AsyncCallback<Void>() {

                        @Override
                        public void onFailure(Throwable t) {
                           MainEntryPoint.showException(t);
                        }

                        @Override
                        public void onSuccess(Void result) {
                           getGrid().refresh(true);
                           bRefresh = false;
                        }
                     });
      }
   }

   //////////////////////////////
   // BEGIN OF: various helper methods for handling the workbasket,
   //////////////////////////////

   public void updateAllowedOperations() {
      // Also called by the user interface handler for ACCESSRIBBON actions.
      getRibbon().updateAllowedOperations();
   }

   //////////////////////////////
   // BEGIN OF: all getters & setters
   //////////////////////////////

   public String getWorkbasketDefinitionId() {
      return this.workbasketDefinitionId;
   }

   public WorkBasketObject getWorkBasketObject() {
      return workBasketObject;
   }

   public WorkbasketView getWorkbasketView() {
      return wbView;
   }

   public WorkbasketCSBRibbon getRibbon() {
      // Casts the ribbon instance, so this throws ClassCastException if init produced another
      // ribbon type.
      return (WorkbasketCSBRibbon) ribbon.getInstance();
   }

   @Override
   public CubeTabInfo getTabInfo() {
      return info;
   }

   public void setWorkBasketObject(WorkBasketObject workBasketObject) {
      this.workBasketObject = workBasketObject;
   }

   public void setWorkbasketDefinitionId(String workbasketDefinitionId) {
      this.workbasketDefinitionId = workbasketDefinitionId;
   }

   @Override
   public void showNavigationIcons() {
      // The navigation shows only this ribbon, plus the preview tab when the result component has
      // a preview.
      getNavigation().clearAndAddNavigationTab(ribbon);
      if (getResultComponent() instanceof ResultComponentWithPreview) {
         ((ResultComponentWithPreview) getResultComponent())
               .addPreviewNavigationTabInfo(false);
      }
   }

   public WorkbasketActionExecutor getActionExecutor() {
      return executor;
   }

   /**
    * Post-load hook for each grid load. Example with auto-update on and an interval of 60000: each
    * load cancels any pending run and schedules refresh() 60 seconds later, so the timer restarts
    * rather than stacking.
    */
   protected void handleOnGridLoaded(CubeSmartGridState cubeSmartGridState) {
      // Polling is activated once per tab; the flag stops repeat messages on later loads.
      if (!updateTasksPollingActive) {
         IWorkbasketWebSocketAction webSocketAction = WebSocketClientFactoryImpl
               .createWorkbasketWebSocketAction();
         webSocketAction.setSubSession(getSubSession());
         webSocketAction.setTabSession(getTabSessionName());
         webSocketAction.setAction("activateRefreshPolling");
         MainEntryPoint.getWebSocket()
               .send(webSocketAction);
         updateTasksPollingActive = true;
      }

      if (workBasketObject.isAutoUpdateWorkbasketContent()) {
         refreshWorkbasketContentTimer.cancel();
         refreshWorkbasketContentTimer.schedule(workBasketObject.getUpdateWorkbasketContentInterval());
      }

      getResultComponent().setGridState(cubeSmartGridState);

      // Errors from the state handling are shown, but the tab is still marked as loaded.
      try {
         handleReturnFromRPC(cubeSmartGridState);
      } catch (RuntimeException e) {
         MainEntryPoint.showException(e);
      }
      workbasketLoaded = true;
   }

   public boolean isWorkbasketLoaded() {
      return workbasketLoaded;
   }

   protected void handleReturnFromRPC(
         CubeSmartGridState cubeSmartGridState) {
      // Only a WorkbasketView updates the view, settings, ribbon and floating elements; any other
      // state is only stored on the result component.
      if (cubeSmartGridState instanceof WorkbasketView) {
         this.wbView = (WorkbasketView) cubeSmartGridState;
         setSettingsView(wbView.getSettings());

         if (ribbon != null && ribbon
               .getInstance() instanceof WorkbasketCSBRibbon) {
            WorkbasketCSBRibbon wbRibbon = (WorkbasketCSBRibbon) ribbon
                  .getInstance();
            wbRibbon.setRibbonState(wbView.getRibbonState());
            wbRibbon.refresh();
            CubeFloatingElementsManager manager = this.getFloatingElementsManager();
            // The refresh and load-next buttons route to refresh() and followSearch().
            manager.setRefreshAction(this::refresh);
            manager.setLoadNextPackageAction(this::followSearch);
            // Runs after every WorkbasketView load, so displayFloatingActionButton is called each
            // time.
            this.initFab();
         }
      }
   }

   /**
    * Builds the create-process-instance button, wired to this tab's action executor with the
    * ID_PICreateNew action id, and shows it in the navigation.
    */
   protected void initFab() {
      final CubeFloatingAction<?> newPI =
            new CubeFloatingAction<>(
                  HelperImages.getImages().fabNewProcessInstance().createImage(),
                  "ID_PICreateNew", this
                  .getActionExecutor());
      newPI.setTitle(Intl.getIntl().TXT_NEW_PI());
      newPI.setButtonStyle("call-to-action");
      this.getFloatingElementsManager()
            .displayFloatingActionButton(this.getNavigation(), newPI)
            .setUseDefaultIconWhenMerged(true);

   }

   protected CubeFloatingElementsManager getFloatingElementsManager() {
      // Valid only after show() has set the result component.
      return this.getResultComponent().getFloatingElementsManager();
   }

   // ############################
   // # further methods
   // ############################

   /**
    * Fills the list box with the given entries and selects the entry whose value is marked with "_SELECTED".
    *
    * @param map entries to show, keyed by their index
    * @param listBox list box to fill
    */
   protected void handleLoadTimeFilterSettingsOnSuccess(Map<Integer, String> map, ListBox listBox) {
      // Existing items are removed first; an empty map leaves the list empty.
      listBox.clear();
      for (Map.Entry<Integer, String> entry : map.entrySet()) {
         String value = entry.getValue();
         String key = String.valueOf(entry.getKey());
         boolean defaultValue = false;
         if (value.contains("_SELECTED")) {
            defaultValue = true;
            // The marker is removed only from the shown text; the item value stays the key.
            value = value.replace("_SELECTED", "");
         }
         listBox.addItem(value, key);
         if (defaultValue) {
            // The map key is used as the list position, so the selection matches only when keys
            // run 0, 1, 2 in iteration order. Example: entry 1 with "Today_SELECTED" adds "Today"
            // with value "1" and selects position 1. If several entries are marked, the last one
            // wins.
            listBox.setSelectedIndex(Integer.valueOf(key));
         }
      }
   }

}
