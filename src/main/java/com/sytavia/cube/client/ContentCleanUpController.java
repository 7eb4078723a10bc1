/*
 * Closes tabs in order before actions such as logout, showing home, closing other tabs or closing
 * a dashboard, and tells the server what to release when a browser window unloads. A static entry
 * point creates a controller, which registers itself as the current instance, collects its
 * container's tabs except those forced open, closes unloaded tabs at once and asks loaded ones to
 * check their content state. Tabs report back through static methods such as
 * fireContentReadyEvent, onTabSelected and removeTab. The controller closes one ready tab at a
 * time, tracked by currentRunningContentState, and runs the handler chosen for the action once the
 * list is empty. The unload side builds servlet URLs carrying JSON lists of open viewers, records,
 * work items, tasks and tab sessions, and sends them by beacon or synchronous request from
 * onbeforeunload or from a hidden frame's unload event.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.workflow.task.ProcessInstanceOpenedCounter;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.text.JSONHelper;
import com.sytavia.cubeHelper.client.text.ReportBuilder;
import com.sytavia.viewer.html5viewer.client.ViewerWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentCleanUpController
{

  /**
   * Query parameter names of the clean up servlet URL. generateServletUrlBasic always writes
   * subsession and action first, and the other parameters follow as further name=value pairs.
   */
  public static final String URL_PARAM_SUBSESSION = "subsession";
  public static final String URL_PARAM_SAVE_LOGIN = "saveLogin";
  public static final String URL_PARAM_SAVE_FOR_RSS = "saveForRss";
  /**
   * Used as both the id and the name of the hidden iframe whose unload event sends the window's
   * release data. It is looked up by name before creating the frame and before storing data on it.
   */
  private static final String UNLOAD_HANDLE_FRAME_NAME = "logoutOnWindowClose";

  public static final String URL_PARAM_ACTION = "action";
  /**
   * Action values: onbeforeunload asks the server for a session or dirty check, onunload releases
   * everything the window holds, and onunloadviewer releases one viewer ticket.
   */
  public static final String URL_PARAM_ACTION_VALUE_ON_BEFORE_UNLOAD = "onbeforeunload";
  public static final String URL_PARAM_ACTION_VALUE_ON_UNLOAD = "onunload";
  public static final String URL_PARAM_ACTION_VALUE_UNLOAD_VIEWER = "onunloadviewer";

  /**
   * Each of these parameters carries a set of ids as URL-encoded JSON text built by appendParam.
   */
  public static final String URL_PARAM_VIEWER_IDS = "viewerIds";
  public static final String URL_PARAM_REMOVE_VIEWER_IDS = "removeViewerIds";
  public static final String URL_PARAM_WORKITEM_IDS = "workitemIds";
  public static final String URL_PARAM_TASK_IDS = "taskIds";
  public static final String URL_PARAM_EDIT_CONTENT_DOC_IDS = "editContentDocIds";
  public static final String URL_PARAM_FOLDER_TAB_SESSIONS = "folderTabSessions";
  public static final String URL_PARAM_CLEARING_TAB_SESSIONS = "clearingTabSessions";

  /**
   * Markers searched for with contains in the synchronous onbeforeunload response. The start main
   * window asks for confirmation on a valid session, a secondary window on dirty data.
   */
  public static final String URL_RESPONSE_SESSION_VALID = "[sessionValid]";
  public static final String URL_RESPONSE_DATA_DIRTY = "[dataDirty]";

  /**
   * Parameters of the viewer unload beacon; restore and save are sent as "1" or "0".
   */
  public static final String URL_PARAM_TICKET = "ticket";
  public static final String URL_PARAM_RESTORE = "restore";
  public static final String URL_PARAM_SAVE = "save";

  /**
   * The step that runs after every tab is closed. The base createHandler gives a handler only for
   * LOGOUT, SHOW_HOME, CLOSE_OTHER_TABS and CLEAN_UP_BY_OPENER; the other values get null unless a
   * subclass overrides the choice.
   */
  public static enum ActionAfterContentCleanUp {
    LOGOUT, 
    SHOW_HOME, 
    CLOSE_ALL_TABS, 
    CLOSE_OTHER_TABS, 
    CLEAN_UP_BY_OPENER,
    CLOSE_DASHBOARD,
    CLOSE_TAB_ON_ROOT_TAB_PANEL;
  }

  /**
   * State of one tab session, kept in contentStates. Ready can only be set by the enclosing class,
   * since its setter is private, and only fireContentReadyEvent sets it; dirty can be set from
   * outside and is cleared by clearContentDirtyState.
   */
  public static class ContentState {
    private boolean isDirty;
    private boolean isReady;
    public boolean isDirty() {
      return isDirty;
    }
    public void setDirty(boolean isDirty) {
      this.isDirty = isDirty;
    }
    public boolean isReady() {
      return isReady;
    }
    /**
     * Private, yet callable from the outer controller because Java lets an enclosing class reach
     * private members of its nested class.
     */
    private void setReady(boolean isReady) {
      this.isReady = isReady;
    }
  }

  /**
   * Collects the log rows of one run. The subsession name is read when the controller is
   * constructed, so the title holds the name current at that moment.
   */
  protected ReportBuilder reportBuilder = new ReportBuilder("tab clean process; subsession[" + this.getSubSessionName() + "]");
  /**
   * Tabs still waiting to be closed. removeTab takes tabs out, and an empty list means the run is
   * finished.
   */
  protected List<CubeTab> tabsForClosing = new ArrayList<>();
  /**
   * Keyed by tab session name and filled on demand by getContentStateImpl.
   */
  private Map<String, ContentState> contentStates = new HashMap<>();
  /**
   * State of the tab whose closeMe is in progress. While it is non-null, no other tab is closed,
   * and removeTab resets it when that tab's state is removed.
   */
  protected ContentState currentRunningContentState = null; 
  /**
   * True only while continueCleaning closes the unloaded tabs. isNavigationClearEnabled then
   * returns false, and removeTab logs those removals as direct.
   */
  private boolean processingClearNotLoadedTabs = false;
  /**
   * Stays false until continueCleaning has started every content check. Ready events arriving
   * during that loop therefore only mark their state, and the first closing waits for
   * checkForFireTabClose.
   */
  private boolean fireTabClosingEnabled = false;
  /**
   * Tab sessions present when cleaning began. On stop, those still open are removed and the rest
   * are sent for clearing on the server. For example, starting with A, B and C with only C still
   * open leaves A and B to clear.
   */
  private List<String> tabSessionsForCleaning = new ArrayList<>();
  
  /**
   * The first controller goes into instance, and one created while it exists goes into
   * innerInstance. getCurrentInstance prefers innerInstance, so a dashboard clean up started
   * during another run takes over the static calls until it finishes.
   */
  private static ContentCleanUpController instance = null;
  private static ContentCleanUpController innerInstance = null;
  
  /**
   * True only while checkClientSideDirtyState runs the tabs' close listeners. isSeverCallsSkipped
   * and forceWindowCloseConfirmMessage() read it.
   */
  private static boolean checkClientSideDirtyStateActive = false; 
  
  /**
   * Set by forceWindowCloseConfirmMessage() during a client side dirty check;
   * checkClientSideDirtyState reads it and resets it.
   */
  private static boolean forceWindowCloseConfirmMessage = false;

  /**
   * Defines the window globals this class calls: the cancel handler of a running clean up is kept
   * per window, and a secondary window reports cancel and close to its opener.
   */
  private static native void init() /*-{
    $wnd.registerCancelContentCleanUp = function(handler) {
      $wnd.cancelContentCleanUpHandler = handler;
    };
    $wnd.executeCancelContentCleanUp = function() {
      var opener = $wnd.opener;
      if (opener && opener.cancelContentCleanUpHandler) {
        opener.cancelContentCleanUpHandler();
      }
    };
    $wnd.requestedWindowClosed = function() {
      var opener = $wnd.opener;
      if (opener && opener.onRequestedWindowClosed) {
        opener.onRequestedWindowClosed();
      }
    };
    $wnd.executeCubeClientCleanUp = function() {
      var wins = $wnd.getAllOpenCubeWindows ? $wnd.getAllOpenCubeWindows() : {};
      for (var w in wins) {
        var win = wins[w];
        if (win != null && win != $wnd && win.opener == $wnd && win.startContentCleanUpProcessByOpener) {
          win.startContentCleanUpProcessByOpener();
        }
      }
    };
  }-*/;
  
  static {
    // Runs once at class initialization, so the window functions exist before any method calls
    // them.
    init();
  }
  
  /**
   * Registration happens in the constructor. Any controller created while instance is set
   * overwrites innerInstance, so a third controller replaces the second.
   */
  private ContentCleanUpController() {
    if(instance == null) {
      instance = this;
    }
    else {
      innerInstance = this;
    }
  }
  
  /**
   * Chosen by createHandler in start and run by executeCompleteHandler; null means nothing runs
   * after the clean up.
   */
  private HasCubeHandler executeOnComplete = null;

  /**
   * The handler is chosen and the tabs are collected before anything is closed. With the flag true
   * the run goes through requestedWindowClosed, which in the start main window first closes the
   * other windows; with false it goes straight to handleOpenedTabs, which works on
   * getCurrentInstance rather than on this controller.
   */
  protected void start(ActionAfterContentCleanUp action, List<CubeTab> tabsForcedAsOpened, boolean isOpenerRequestedWindowClosed) 
  {
    executeOnComplete = createHandler(action);
    addTabsForCleanUp(action, tabsForcedAsOpened, true);
    
    if(isOpenerRequestedWindowClosed) {
      requestedWindowClosed();
    }
    else{
      handleOpenedTabs();
    }
  }

  /**
   * Can be called again for a later pass, so addAll appends the container's current tabs to what
   * is still queued. It also registers the window's cancel handler again, replacing the previous
   * one.
   */
  protected void addTabsForCleanUp(ActionAfterContentCleanUp action, List<CubeTab> tabsForcedAsOpened, boolean notifyTabContainer)
  {
    ITabContainerForClosing tabContainer = getTabContainerForClosing();
    tabsForClosing.addAll(tabContainer.getCubeTabs());
    
    createCustomCancelHandler(this, true);
    
    reportBuilder
            .appendNewRow("operation [")
            .append(action)
            .append("] begins; total tab count in GUI: ")
            .append(tabContainer.getWidgetCount());
    
    // A null or empty list keeps every tab of the container in the queue.
    if(tabsForcedAsOpened != null && !tabsForcedAsOpened.isEmpty()) {
      tabsForClosing.removeAll(tabsForcedAsOpened);
      
      for(CubeTab tt: tabsForcedAsOpened) {
        reportBuilder.appendNewRow("These tab will not removed: ").append(tt.toStringInfo());
      }
    }
    
    this.logSelectedTab();
    
    // The dashboard's second pass passes false, so the container hears onContentCleanUpStarted
    // only once per run.
    if(notifyTabContainer) {
      tabContainer.onContentCleanUpStarted();
    }
    
  }

  private void logSelectedTab() {
    ITabContainerForClosing tabContainer = getTabContainerForClosing();
    
    CubeTab selectedTab = tabContainer.getSelectedCubeTab();
    if(selectedTab != null) {
      reportBuilder.appendNewRow("These tab is selected: ").append(selectedTab.toStringInfo());
    }
    else {
      reportBuilder.appendNewRow("no Tab is selected.");
    }
  }

  private void updateTabSessionsForCleaning(boolean added) 
  {
    updateTabSessionsForCleaning(added, tabSessionsForCleaning);
  }

  /**
   * With added true, the current cube tab sessions and grid sessions are added to the given
   * collection; with false they are removed from it. Whatever is left after removal is a session
   * no longer open in this window.
   */
  private static void updateTabSessionsForCleaning(boolean added, Collection<String> cleaningList) {
    Collection<String> cubeTabTabSessions = CubeTab.getCubeTabTabSessions();
    Collection<String> gridSessions = MainEntryPoint.get().getCache().getGridTabSessions();
    
    if(added) {
      cleaningList.addAll(cubeTabTabSessions);
      cleaningList.addAll(gridSessions);
    }
    else {
      cleaningList.removeAll(cubeTabTabSessions);
      cleaningList.removeAll(gridSessions);
    }
  }
  
  /**
   * Ends a run. It clears the sessions that closed on the server, unregisters the cancel handler,
   * writes the log, forwards a cancel to the opener, notifies the container and drops the
   * controller's registration.
   */
  protected void stopContentCleanUpProcess(boolean canceled) {
    updateTabSessionsForCleaning(false);      
    if(!tabSessionsForCleaning.isEmpty()) {
      // The returned value is not used, so the run does not wait for the server call.
      Settings.getCommonService().clearTabSessionObjects(getSubSessionName(), tabSessionsForCleaning, new CubeAsyncCallback<Void>()
                {
                  @Override
                  public void onSuccess(Void result)
                  {
                  }
                });      
    }

    if(canceled) {
      reportBuilder.appendNewRow("operation canceled");
    }

    // Passing false registers null, so a later cancel request from another window does nothing
    // here.
    createCustomCancelHandler(this, false);

    writeLog();
    
    // Only a secondary window forwards a cancel. The init function calls the opener's registered
    // handler, which stops the opener's own run with canceled set.
    if((canceled == true) && !CubeDOM.isStartMainWindow()) {
      executeCancelOnOpener();
    }

    // This also runs on normal completion, because executeActionAfterContentCleanUp stops with
    // false before it calls onContentCleanUpComplete.
    getTabContainerForClosing().onContentCleanUpCancel();
    
    // A cancel drops both registrations. Completion frees only the innermost one, so finishing a
    // nested dashboard run leaves the outer controller current.
    if(canceled) {
      resetInstanceOnly();
    }
    else{
      if(innerInstance != null) {
        innerInstance = null;
      }
      else{
        instance = null;
      }
    }
    
  }

  private String getSubSessionName() {
    return MainEntryPoint.get().getCache().getSubSessionName();
  }

  /**
   * Builds the whole report and logs it at DEBUG level. The dashboard controller overrides this to
   * merge its rows into the outer run's report.
   */
  protected void writeLog() {
    String logText = reportBuilder.buildReport();
    MainEntryPoint.logError(LogLevel.DEBUG, logText, null);
  }

  /**
   * Calls the window function from init, which invokes the opener's cancelContentCleanUpHandler
   * when the opener has one.
   */
  private static native void executeCancelOnOpener()/*-{
    $wnd.executeCancelContentCleanUp();
  }-*/;
  
  /**
   * Calls the window function from init, which calls the opener's onRequestedWindowClosed when the
   * opener defines it.
   */
  private static native void executeRequestedWindowClosedOnOpener()/*-{
    $wnd.requestedWindowClosed();
  }-*/;
  
  /**
   * The handler wraps stopContentCleanUpProcess(true) in $entry so GWT's exception handling
   * applies when another window calls it. Each window holds only one handler, so the newest
   * registration wins.
   */
  private native void createCustomCancelHandler(ContentCleanUpController controller, boolean create)/*-{
    controller.@com.sytavia.cube.client.ContentCleanUpController::reportBuilder.@com.sytavia.cubeHelper.client.text.ReportBuilder::appendNewRow(Ljava/lang/String;)("register opener cacnel clean up.");
    
    var customCancelHandler = create?
        $entry(function(){
          controller.@com.sytavia.cube.client.ContentCleanUpController::stopContentCleanUpProcess(Z)(true);
        })
        :null;
    
    $wnd.registerCancelContentCleanUp(customCancelHandler);
  }-*/;

  /**
   * The root work space by default; the dashboard controller returns its own panel instead.
   */
  protected ITabContainerForClosing getTabContainerForClosing() {
    return MainEntryPoint.get().getTabbedWorkSpace();
  }

  /**
   * Resizing stays off while any controller is registered.
   */
  public static boolean isResizingEnabled()
  {
    if(getCurrentInstance() != null){
      return false;
    }
    
    return true;
  }

  /**
   * Navigation clearing is blocked only while the current controller removes unloaded tabs
   * directly.
   */
  public static boolean isNavigationClearEnabled() {
    if(getCurrentInstance() != null){
      return !getCurrentInstance().processingClearNotLoadedTabs;
    }
    
    return true;
  }

  /**
   * Protected so the dashboard controller can keep states through its first pass.
   */
  protected ContentState removeContenState(String key) {
    return this.contentStates.remove(key);
  }
  
  /**
   * Bookkeeping for a tab that has been removed, and a no-op without a controller. No closing is
   * started here for a selected tab; onTabSelected or getPossibleSelectionIndex can start it when
   * another tab gets selected.
   */
  public static void removeTab(CubeTab tab)
  {
    if(getCurrentInstance() == null){
      return;
    }
    
    // remove tab from tabsForClosing
    getCurrentInstance().tabsForClosing.remove(tab);
    
    ContentState removedContenState = getCurrentInstance().removeContenState(tab.getTabSessionName());
    
    // ContentState does not override equals, so this is an identity check against the state whose
    // closing was running; clearing it lets the next tab be closed.
    if(removedContenState != null && removedContenState.equals(getCurrentInstance().currentRunningContentState)){
      getCurrentInstance().currentRunningContentState = null;
    }
    
    // appendNewRow returns the builder of the new row, so the appends below extend that same row.
    StringBuilder reportText  = getCurrentInstance().reportBuilder.appendNewRow("tab removed ");
    if(getCurrentInstance().processingClearNotLoadedTabs){
      reportText.append("directly");
    }
    else{
      reportText.append("with dirty check");
    }
    reportText.append(": ").append(tab.toStringInfo());
    
    if(!tab.isTabSelected()) { 
      checkForFireTabClose();
    }
  }

  private static ContentCleanUpController getCurrentInstance() {
    if(innerInstance != null) {
      return innerInstance;
    }
    
    return instance;
  }

  /**
   * Does nothing while a closing runs. Otherwise it walks the queue in order and closes the first
   * tab whose state is ready and whose closing is allowed, so one call starts at most one close.
   */
  private static void checkForFireTabClose() 
  {
    if(getCurrentInstance().currentRunningContentState == null){
      for (CubeTab tabForClosing : getCurrentInstance().tabsForClosing) {
        ContentState contentState = getCurrentInstance().contentStates.get(tabForClosing.getTabSessionName());
        if(contentState != null && contentState.isReady()){

          if(isTabClosingAllowed(tabForClosing)){
            getCurrentInstance().fireTabClosing(contentState, tabForClosing);
            return;
          } 
        }
      }
    }
  }

  /**
   * Maps each action to its completion step. SHOW_HOME drops the action request parameter before
   * showing the panels, and CLOSE_OTHER_TABS selects index 0, the first tab of the root work
   * space. CLEAN_UP_BY_OPENER takes this window out of the window list and then reports back to
   * the opener.
   */
  protected HasCubeHandler createHandler(ActionAfterContentCleanUp action) {
    if(action == ActionAfterContentCleanUp.LOGOUT){
      return new CubeHandler() 
      {
        @Override
        public void execute() {
          MainEntryPoint.get().performLogout();
        }
      };
    }
    else if(action == ActionAfterContentCleanUp.SHOW_HOME){
      return new CubeHandler() 
      {
        @Override
        public void execute() {
          PostLoginControler.removeRequestParameter(URL_PARAM_ACTION);
          MainEntryPoint.get().showAllPanels();
        }
      };
    }
    else if(action == ActionAfterContentCleanUp.CLOSE_OTHER_TABS){
      return new CubeHandler() 
      {
        @Override
        public void execute() {
          MainEntryPoint.get().getTabbedWorkSpace().selectTab(0);
        }
      };
    }
    else if(action == ActionAfterContentCleanUp.CLEAN_UP_BY_OPENER){
      return new CubeHandler() 
      {
        @Override
        public void execute() {
          CubeWindow.removeWindowFromList();
          executeRequestedWindowClosedOnOpener();
        }
      };
    }
    else if(action == ActionAfterContentCleanUp.CLOSE_ALL_TABS){
       
    }
    
    return null;
  }
  
  /**
   * Passes true, so the start main window closes its other windows before its own tabs are
   * handled.
   */
  public static void startContentCleanUpProcess(ActionAfterContentCleanUp action, List<CubeTab> tabsForcedAsOpened) 
  {
    ContentCleanUpController controller = new ContentCleanUpController();
    controller.start(action, tabsForcedAsOpened, true);
  }
  
  /**
   * Cleans every tab of this window without forced tabs. On completion the window removes itself
   * from the window list and reports to its opener.
   */
  public static void startContentCleanUpProcessByOpener() {
    ContentCleanUpController controller = new ContentCleanUpController();
    controller.start(ActionAfterContentCleanUp.CLEAN_UP_BY_OPENER, null, true);
  }

  /**
   * Every other tab is forced open, so only the given tab is queued. For example, with tabs A, B
   * and C and B to close, the forced list is A and C and the queue is B. The flag false skips
   * window closing, and completion runs the given handler.
   */
  public static void closeTabOnRootTabPanel(final CubeTab tabForClosing, final CubeHandler executeOnComplete)
  {
    List<CubeTab> tabsForClosing = new ArrayList<>();
    tabsForClosing.add(tabForClosing);
    
    // createHandler returns null for this action, so completion is routed to the given handler
    // through this override.
    ContentCleanUpController controller = new ContentCleanUpController(){
      @Override
      protected void executeCompleteHandler()
      {
        if(executeOnComplete != null){
          executeOnComplete.execute();
        }
      }
    };
    
    // tabs that not closing must be added
    List<CubeTab> tabsForcedAsOpened = new ArrayList<>(controller.getTabContainerForClosing().getCubeTabs());
    
    // tab for closing is excluded from check
    tabsForcedAsOpened.remove(tabForClosing);
    
    controller.start(ActionAfterContentCleanUp.CLOSE_TAB_ON_ROOT_TAB_PANEL, tabsForcedAsOpened, false);
  }
  
  /**
   * Overriding createHandler makes the given handler the completion step. The flag true closes the
   * other windows first when called in the start main window.
   */
  public static void closeAllTabsAndWindows(final HasCubeHandler executeOnComplete)
  {
    ContentCleanUpController controller = new ContentCleanUpController() { 
      @Override
      protected HasCubeHandler createHandler(ActionAfterContentCleanUp action) {
        return executeOnComplete;
      }
    };
    
    controller.start(ActionAfterContentCleanUp.CLOSE_ALL_TABS, null, true);
  }

  /**
   * Runs in two passes on the given panel. In the first pass clearing is disabled and server calls
   * are not skipped, and each tab that reports its clear as disabled is dropped and the next
   * queued tab is taken. When the queue empties, the second pass is prepared: clearing enabled,
   * server calls skipped, tabs collected again and executeOnFirstComplete run.
   */
  public static void startContentCleanUpProcessFromDashboard(final CubeHandler executeOnFirstComplete, final ITabContainerForClosing tabPanelForClosing)
  {
    ContentCleanUpController controller = new ContentCleanUpController() {
      
      private boolean clearDisabled = true;
      private boolean firstTimeContinued = false;
      private boolean serverCallsSkipped = false;
      
      @Override
      protected void start(ActionAfterContentCleanUp action, List<CubeTab> tabsForcedAsOpened, boolean isOpenerRequestedWindowClosed)
      {
        // Resets the flags so each start begins in the first pass.
        clearDisabled = true;
        firstTimeContinued = false;
        serverCallsSkipped = false;
        
        super.start(action, tabsForcedAsOpened, isOpenerRequestedWindowClosed);
      }
      
      @Override
      protected ITabContainerForClosing getTabContainerForClosing()
      {
        return tabPanelForClosing;
      }
      
      @Override
      protected boolean isClearContentDisabledImpl()
      {
        return clearDisabled;
      }
      
      @Override
      protected boolean isSeverCallsSkippedImpl()
      {
        return serverCallsSkipped;
      }
      
      // Drops the tab from the queue, frees the running slot and moves on to the next tab.
      @Override
      protected void onTabWidgetClearDisabledImpl(CubeTab tab)
      {
        removeTab(tab);
        currentRunningContentState = null;
        
        continueImpl();
      }
      
      // When the queue is empty it goes to the finish check. Otherwise it gives the first queued
      // tab the focused style and treats it as selected, which closes it if its state is already
      // ready.
      protected void continueImpl(){
        if(isTabCleanUpFinshed()){
          checkCleanUpFinishState();
        }
        else{
          CubeTab tabForClosing = tabsForClosing.get(0);
          getTabContainerForClosing().handleTabFocusedStyle(tabForClosing);
          onTabSelected(tabForClosing);
        }
      }
      
      @Override
      protected ContentState removeContenState(String key)
      {
        // content states are kept until the first pass has completed
        if(firstTimeContinued){
          return super.removeContenState(key);
        }
        
        return null;
      }
      
      // The first pass ends through executeActionAfterContentCleanUp, which stops with false.
      // Ignoring that keeps the registration and the cancel handler, so the second pass runs under
      // the same controller.
      @Override
      protected void stopContentCleanUpProcess(boolean canceled)
      {
        // during the first pass only a cancel stops the process
        if(canceled || firstTimeContinued){
          super.stopContentCleanUpProcess(canceled);
        }
      }
      
      @Override
      protected boolean isDirtyCheckSkippedImpl(CubeTab tab)
      {
        // in the second pass tabs of a TabContainer skip the dirty check
        boolean result = (tab != null) && (tab.getParentPanel() instanceof TabContainer) && firstTimeContinued;
        
        // The base method returns false, so outside the second pass no tab skips the check.
        return result || super.isDirtyCheckSkippedImpl(tab);
      }
      
      // Only the first completion switches passes. A second completion, after the second pass,
      // does nothing further here.
      @Override
      protected void executeCompleteHandler()
      {
        if(firstTimeContinued == false){
          
          firstTimeContinued = true;
          clearDisabled = false;
          serverCallsSkipped = true;
          
          // Clears the focused style that continueImpl set on tabs during the first pass.
          getTabContainerForClosing().handleTabFocusedStyle(null);
          
          // collect the tabs again for the second pass
          addTabsForCleanUp(ActionAfterContentCleanUp.CLOSE_DASHBOARD, null, false);
          
          if(executeOnFirstComplete != null){
            executeOnFirstComplete.executeHandler();
          }
        }
      }
      
      // When this run is nested inside another one, its report is copied row by row into the outer
      // report. Splitting on optional carriage return plus newline handles both line ending
      // styles; otherwise the report is logged on its own.
      @Override
      protected void writeLog()
      {
        if (innerInstance != null && instance != null)
        {
          // append this log to the log of the outer cleanup process
          instance.reportBuilder.appendNewRow("Log of DashboardTab cleanup process:");
          String[] logEntries = reportBuilder.buildReport().split("\\r?\\n");
          for (String logEntry : logEntries)
          {
            instance.reportBuilder.appendNewRow(logEntry);
          }
        }
        else
          super.writeLog();
      }
    };
    
    // The flag false means no windows are closed for a dashboard.
    controller.start(ActionAfterContentCleanUp.CLOSE_DASHBOARD, null, false);
  }

  
  /**
   * Runs the completion step of the current controller once its queue is empty; otherwise it does
   * nothing.
   */
  public static void checkCleanUpFinishState(){
    if(getCurrentInstance() != null){
      if(getCurrentInstance().isTabCleanUpFinshed()){
        getCurrentInstance().executeActionAfterContentCleanUp();
      }
    }
  }
  
  public static boolean hasTabCleanUpOperation(){
    return getCurrentInstance() != null;
  }

  /**
   * Done as soon as the queue is empty, regardless of content states.
   */
  protected boolean isTabCleanUpFinshed() 
  {
    return tabsForClosing.isEmpty();
  }

  /**
   * Records the tab sessions open at this point, splits the queue into loaded and unloaded tabs,
   * closes the unloaded ones directly, starts the content checks of the loaded ones and then
   * allows closing.
   */
  protected void continueCleaning() {
    
    updateTabSessionsForCleaning(true);

    List<CubeTab> notLoadedTabs = new ArrayList<>();
    List<CubeTab> loadedTabs = new ArrayList<>();
    ITabContainerForClosing tabContainer = getTabContainerForClosing();
    for (CubeTab tabForClosing : tabsForClosing) {
      // The tabs are copied into two separate lists, so closing them below, which may shrink
      // tabsForClosing through removeTab, does not disturb this loop.
      if(tabContainer.isCubeTabLoaded(tabForClosing)){
        loadedTabs.add(tabForClosing);
      }
      else{
        notLoadedTabs.add(tabForClosing);
      }
    }
    
    reportBuilder.appendNewRow("not loaded tabs:")
    .append(notLoadedTabs.size())
    .append(" - loaded tabs:")
    .append(loadedTabs.size());
    
    if(!notLoadedTabs.isEmpty()){
      reportBuilder.appendNewRow("remove not loaded tabs");
      processingClearNotLoadedTabs = true;
      while(!notLoadedTabs.isEmpty()){
        // Taking element 0 until the list is empty drains it. Any removeTab calls triggered by
        // closeMe change only tabsForClosing, not this copy.
        CubeTab tab = notLoadedTabs.remove(0);
        tab.closeMe();
      }
      processingClearNotLoadedTabs = false;
      reportBuilder.appendNewRow("not loaded tabs removed");
    }
    
    reportBuilder.appendNewRow("start execution of runContentStateCheck for loaded tabs");
    
    while(!loadedTabs.isEmpty()){
      
      CubeTab currentTab = loadedTabs.remove(0);
      reportBuilder.appendNewRow("execute runContentStateCheck for:").append(currentTab.toStringInfo());
      // fireTabClosingEnabled is still false, so a ready event during these checks only marks its
      // state ready.
      currentTab.runContentStateCheck();
    }
    
    reportBuilder.appendNewRow("runContentStateCheck calls started. fireTabClosingEnabled=true and checkForFireTabClose()");
    // Now the first ready and allowed tab is closed. Later tabs follow as their ready events,
    // removals or selections arrive.
    fireTabClosingEnabled = true;
    checkForFireTabClose();
  }

  /**
   * Handles the open tabs; in the start main window only after all other windows were closed.
   */
  public static void requestedWindowClosed()
  {
    CubeWindow.focusMe();
    // Secondary windows continue at once. The start main window continues only when
    // closeOpenWindows(false) returns true.
    if(!CubeDOM.isStartMainWindow() || CubeWindow.closeOpenWindows(false)){
      handleOpenedTabs();
    }
  }
  
  /**
   * A queue that is already empty, for example when every tab was forced open, goes straight to
   * the completion step.
   */
  private static void handleOpenedTabs() 
  {
    if(getCurrentInstance() != null){
      
      if(getCurrentInstance().isTabCleanUpFinshed()){
        getCurrentInstance().executeActionAfterContentCleanUp();
      }
      else{
        getCurrentInstance().continueCleaning();
      }
      
    } 
  }
  
  /**
   * Returns null without a controller. Otherwise it never returns null, because a missing state is
   * created.
   */
  public static ContentState getContentState(String key){
    if(getCurrentInstance() != null){
      return getCurrentInstance().getContentStateImpl(key);
    }
    
    return null;
  }

  /**
   * Creates and stores a state on first request, so later ready and dirty flags for the same key
   * land on the same object.
   */
  private ContentState getContentStateImpl(String key) {
    if(!this.contentStates.containsKey(key)){
      ContentState result = new ContentState();
      this.contentStates.put(key, result);
      return result;
    }
    else{
      return this.contentStates.get(key);
    }
  }
  
  /**
   * Marks the tab's state ready, then closes the tab at once if its closing is allowed and no
   * other closing runs. Otherwise the close waits for checkForFireTabClose or a selection.
   */
  public static void fireContentReadyEvent(CubeTab tab) {
    if(getCurrentInstance() != null){
      
      ContentState contentState = getCurrentInstance().getContentStateImpl(tab.getTabSessionName());
      contentState.setReady(true);
      
      if(isTabClosingAllowed(tab) && getCurrentInstance().currentRunningContentState == null){
        getCurrentInstance().fireTabClosing(contentState, tab);
      }
    }
  }

  /**
   * Allowed when the tab is the selected one, or when the selected tab is not queued. For example,
   * if a forced-open tab is selected, any ready tab may close. If a queued tab C is selected, a
   * ready tab B waits, so the selected tab goes first. With no selection, contains(null) is false,
   * so closing is allowed.
   */
  private static boolean isTabClosingAllowed(CubeTab tab) {
    boolean result = false;
    
    
    boolean isSelectedTabCall = tab.equals(getCurrentInstance().getTabContainerForClosing().getSelectedCubeTab());
    result = result || isSelectedTabCall;
    
    boolean isBackgroundTabTab = !getCurrentInstance().tabsForClosing.contains(getCurrentInstance().getTabContainerForClosing().getSelectedCubeTab());
    result = result || isBackgroundTabTab;
    
    return result;
  }

  /**
   * Logs the new selection and closes the tab if its state is ready and nothing else is closing.
   */
  public static void onTabSelected(CubeTab tab) {
    if(getCurrentInstance() != null){
      ContentCleanUpController controller = getCurrentInstance();
      ContentState contentState = controller.getContentStateImpl(tab.getTabSessionName());
      
      controller.logSelectedTab();
      
      if(contentState.isReady() && controller.currentRunningContentState == null){
        controller.fireTabClosing(contentState, tab);
      }
    }
  }

  /**
   * Used when the container is about to select currentIndex. It acts only when a controller
   * exists, the index is valid and the tab there is not queued. The first ready state that still
   * has a tab, in map order, either gives that tab's index when nothing is selected or starts its
   * closing and returns -1. Otherwise it returns the index of the first queued tab, and in every
   * other case currentIndex unchanged.
   */
  protected static int getPossibleSelectionIndex(int currentIndex) {
    if(getCurrentInstance() != null
        && currentIndex >= 0 
        && currentIndex < getCurrentInstance().getTabContainerForClosing().getWidgetCount()){
      
      ContentCleanUpController controller = getCurrentInstance();
      CubeTab currentTab = controller.getTabContainerForClosing().getWidget(currentIndex);
      
      if(!controller.tabsForClosing.contains(currentTab)){
        
        for (Map.Entry<String, ContentState> entry : controller.contentStates.entrySet()) {
          ContentState currentContentState = entry.getValue();
          if(currentContentState.isReady()){
            // Null when no tab exists for that session any more; such a state is skipped.
            CubeTab potienalTab = MainEntryPoint.get().getCubeTab(entry.getKey());
            if(potienalTab != null) {
              
              // without a selected tab the ready tab is selected by its index
              if(controller.getTabContainerForClosing().getSelectedCubeTab() == null){
                return controller.getTabContainerForClosing().getWidgetIndex(potienalTab);
              }
              
              controller.fireTabClosing(currentContentState, potienalTab);
              return -1;
            }
          }
        }
        
        if(!controller.tabsForClosing.isEmpty()){
          return controller.getTabContainerForClosing().getWidgetIndex(controller.tabsForClosing.get(0));
        }
        
      }
      
    }
    
    return currentIndex;
  }

  /**
   * Ignored until continueCleaning enables it. The running state is set before closeMe, so
   * callbacks during the close already see a closing in progress.
   */
  private void fireTabClosing(ContentState contentState, CubeTab tab)
  {
    if(!fireTabClosingEnabled){
      return;
    }
    
    this.currentRunningContentState = contentState; 
    
    reportBuilder.appendNewRow("execute closeMe for:").append(tab.toStringInfo());
    
    tab.closeMe();
  }

  /**
   * Stopping first unregisters a single controller, so hasTabCleanUpOperation is false before the
   * container is notified and the handler, such as logout, runs. The container is refreshed before
   * the handler gets control.
   */
  private void executeActionAfterContentCleanUp() 
  {
    reportBuilder.appendNewRow("tab clean up finshed");
    
    stopContentCleanUpProcess(false);
    
    ITabContainerForClosing tabbedPanel = getTabContainerForClosing();
    
    tabbedPanel.onContentCleanUpComplete();
    
    tabbedPanel.refreshTabCurrentPositionsAndResize();
    
    executeCompleteHandler();
  }

  /**
   * Does nothing when createHandler returned null. Subclasses in this file replace it with their
   * own completion logic.
   */
  protected void executeCompleteHandler() {
    if(executeOnComplete != null){
      executeOnComplete.executeHandler();
    }
  }
  
  /**
   * Calls the init function, which asks each window whose opener is this window to start its clean
   * up by opener, if that window provides the function.
   */
  private native static void executeCleanUpByOpener() /*-{
    $wnd.executeCubeClientCleanUp();
  }-*/;
  
  /**
   * The key is the viewer tab session. With a controller, the state is created if missing and ends
   * up not dirty; without one nothing happens.
   */
  public static void clearContentDirtyState(DocComponent docComponent)
  {
    ContentState contentState = ContentCleanUpController.getContentState(docComponent.getViewerTabSession());
    if(contentState != null)
    {
      contentState.setDirty(false);
    }
  }
  
  /**
   * Select the tab (if exist) of the same mother tab session
   */
  private static void selectReferencedTabImpl(final String requestedTabSession) {
    // A session without a tab gives null, which selectReferencedTabImpl2 ignores.
    CubeTab referencedTab = MainEntryPoint.get().getCubeTab(requestedTabSession);
    selectReferencedTabImpl2(referencedTab);
  }
  
  public static void selectReferencedTab(CubeTab referencedTab) {
    selectReferencedTabImpl2(referencedTab);
  }
  
  /**
   * Select the tab (if exist) of the same mother tab session
   */
  private static void selectReferencedTabImpl2(CubeTab referencedTab) {
    if (referencedTab != null) {

      // Collects the tab and the parent tabs of the CubeTabPanels it is nested in, then selects
      // from the outermost tab inward. For example, a document tab in a record tab gives the path
      // document, record, and the record is selected before the document.
      List<CubeTab> path = new ArrayList<>();
      path.add(referencedTab);
      if (referencedTab.getParentPanel() instanceof CubeTabPanel) {

        CubeTabPanel panel = (CubeTabPanel) referencedTab.getParentPanel();
        while (panel.getParentTab() != null) {
          path.add(panel.getParentTab());

          // get next parent
          if (panel.getParentTab().getParentPanel() instanceof CubeTabPanel) {
            panel = (CubeTabPanel) panel.getParentTab().getParentPanel();
          }
        }

        for (int id = path.size() - 1; id >= 0; --id) {
          CubeTab tab = path.get(id);
          if (!referencedTab.isTabSelected()) {
            tab.select();

            if (tab.getParentPanel() instanceof CubeTabPanel) {
              ((CubeTabPanel) tab.getParentPanel()).findselect(true);
            }
          }
        }
      }
    }
  }

  /**
   * Tabs of a task or work item are selected directly. Otherwise one level up to the parent record
   * component is taken, and its tab's parent tab is selected when it has one, else the tab itself.
   */
  public static void selectReferencedTab(RecordComponent result) {
    if (getCurrentInstance() != null && result!= null) {
      
      if(result.getParentArchiveTab() instanceof TaskTab || result.getParentArchiveTab() instanceof WorkitemTab){
        selectReferencedTabImpl2(result.getParentArchiveTab());
      }
      else {
        RecordComponent rootRecord = result;
        if(result.getParentRecordComponent() != null){
          rootRecord = result.getParentRecordComponent();
        }
        
        if(rootRecord.getParentTab() != null){
          RecordComponentTab recordTab = rootRecord.getParentTab();
          
          if(recordTab.getParentTab() != null){
            selectReferencedTabImpl2(recordTab.getParentTab());
          }
          else{
            selectReferencedTabImpl2(recordTab);
          }
        }
      }
    }
  }
  
  /**
   * A stored referenced tab session wins; without one, the component's parent source tab is
   * selected.
   */
  public static void selectReferencedTab(DocComponent caller) {
    if (getCurrentInstance() != null) {      
      String tabSession = caller.getTabSessionOfReferencedTab();
      if(tabSession == null) {
        selectReferencedTabImpl2(caller.getParentSourceTab());
      }
      else {
        selectReferencedTabImpl(tabSession);
      }
    }
  }
  
  public static void selectReferencedTab(WorkitemTab caller) {
    if (getCurrentInstance() != null) {
      selectReferencedTabImpl2(caller);
    }
  }
  
  /**
   * A null viewer is ignored; otherwise its tab session is looked up.
   */
  public static void selectReferencedTab(DocumentViewer documentViewer) {
    if (getCurrentInstance() != null) {
      if(documentViewer != null){
        selectReferencedTabImpl(documentViewer.getTabSession());
      }
    }
  }
  
  /**
   * A task inside a record is reached through the record's path, while a standalone task tab is
   * selected itself.
   */
  public static void selectReferencedTab(TaskTab caller) {
    if (getCurrentInstance() != null) {
      if(caller.getParentRecordComponent() != null) {
        selectReferencedTab(caller.getParentRecordComponent());
      }
      else {
        selectReferencedTabImpl2(caller);
      }
    }
  }
  
  /**
   * Dispatches on the caller's type. Most branches go through overloads that check for a current
   * controller, but with a null caller the filing tab is selected directly, even when no
   * controller exists.
   */
  public static void selectReferencedTab(Filing filing, CubeTab caller) {
    
    if(caller instanceof RecordDocListTab) {
      selectReferencedTab(((RecordDocListTab) caller).getRecordComponent());
    }
    else if(caller instanceof RecordWorkItemListTab) {
      selectReferencedTab(((RecordWorkItemListTab) caller).getRecordComponent());
    }
    else if(caller instanceof TaskTab) {
      selectReferencedTab((TaskTab)caller);
    }
    else if(caller instanceof WorkitemTab) {
      selectReferencedTab((WorkitemTab)caller);
    }
    else if(caller == null) {
      // select the filing tab if no source tab is defined
      selectReferencedTabImpl2(filing);
    }
    else {
      if((filing.getArchiveDocumentsTab() != null) && (filing.getArchiveDocumentsTab().getHtml5ViewerDocComponent() != null)){
        selectReferencedTab(filing.getArchiveDocumentsTab().getHtml5ViewerDocComponent());
      }
    }
    
  }

  /**
   * Produces a URL such as ...?subsession=S&action=onunloadviewer&ticket=T&restore=1&save=0. The
   * order of the last three pairs follows HashMap iteration, which is not fixed.
   */
  public static void unloadViewerBySendBeacon(String ticket, boolean restoreFlag, boolean saveFlag){
    Map<String, String> params = new HashMap<>();
    params.put(URL_PARAM_TICKET, ticket);
    params.put(URL_PARAM_RESTORE, restoreFlag?"1":"0");
    params.put(URL_PARAM_SAVE, saveFlag?"1":"0");
    executeSendBeacon(URL_PARAM_ACTION_VALUE_UNLOAD_VIEWER, params);
  }

  /**
   * Values are URL-encoded with URL.encode, while keys are written as given.
   */
  private static void executeSendBeacon(String action, Map<String, String> params)
  {
    StringBuilder result = generateServletUrlBasic(MainEntryPoint.get().getCache().getSubSessionName(), action);
    
    Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
    while(it.hasNext()){
      Map.Entry<String, String> e = it.next();
      result.append("&").append(e.getKey()).append("=").append(URL.encode(e.getValue()));
    }
    
    sendBeacon(result);
  }
  
  /**
   * Returns true when the window should ask for confirmation. A secondary window first runs its
   * tabs' close listeners. After that, provided a subsession name exists and the external view
   * case is not skipped, the server is asked synchronously. A null response, a main window seeing
   * [sessionValid] or a secondary window seeing [dataDirty] all mean confirm.
   */
  private static boolean onBeforeUnloadImpl(String subsessionName, String message){
    
    if(checkClientSideDirtyState())
    {
      return true;
    }
    else if(subsessionName != null && !isExternalDocViewSkipped() )
    {
      StringBuilder result = generateServletUrlBasic(subsessionName, URL_PARAM_ACTION_VALUE_ON_BEFORE_UNLOAD);
      // Only secondary windows send their viewer tickets and record tab sessions; the start main
      // window sends just subsession and action.
      if(!CubeDOM.isStartMainWindow()) 
      {
        Set<String> ticketIds = new HashSet<>();
        fillOpenedViewerTicketIds(ticketIds, null, false);
        appendParam(result, URL_PARAM_VIEWER_IDS, ticketIds);
        
        Set<String> recordTabSessions = getAllOpenedRecordTabSessions();
        appendParam(result, URL_PARAM_FOLDER_TAB_SESSIONS, recordTabSessions);
      }

      // Synchronous because the beforeunload handler must decide before it returns.
      String sessionCheckResult = executeSynchronousCall(result.toString());
      boolean isStartMainWindow = CubeDOM.isStartMainWindow();
      if(sessionCheckResult == null || (isStartMainWindow && sessionCheckResult.contains(URL_RESPONSE_SESSION_VALID)) || (!isStartMainWindow && sessionCheckResult.contains(URL_RESPONSE_DATA_DIRTY))){
        return true;
      }
      
      return false;
    }
    else {
      return false;
    }
  }

  /**
   * Whether the document viewer is only shown in an external view and no close confirmation is configured for it.
   */
  private static boolean isExternalDocViewSkipped() {

    ClientCache cache = MainEntryPoint.get().getCache();

    // Only applies when document-content-only mode is forced. It then inspects the first
    // DocComponent in the cache map's iteration order and compares the global property with the
    // string "0".
    if(!PostLoginControler.isDocumentContentOnlyForced()){
      return false;
    }

    Map<String, DocComponent> docComponents = cache.getDocComponents();
    if (!docComponents.isEmpty()) {
      DocComponent docComponent = docComponents.entrySet().iterator().next().getValue();
      if (docComponent.getDocComponentView() != null) {
        return docComponent.getDocComponentView().isExternalUrl() && "0".equals(cache.getGlobalProperties().get("optWindowcloseConfirmByExternalView"));
      }
    }
    return false;
  }

  /**
   * Shows the given confirm message on unload when the subsession check asks for it; without a
   * subsession the message is always shown; passing null for both removes the handler.
   */
  public static native void setWindowOnBeforeUnload(String subsessionName, String message) /*-{
    if(subsessionName == null && message != null){
      $wnd.onbeforeunload = function(){ return message; };
      return;
    }
    
    if(subsessionName != null){
      $wnd.onbeforeunload = function(){
        if(@com.sytavia.cube.client.ContentCleanUpController::onBeforeUnloadImpl(Ljava/lang/String;Ljava/lang/String;)(subsessionName, message)) return message != null ? message : true;
      };
    }
    else{
      $wnd.onbeforeunload = null;
    }
    
  }-*/;
  
  /**
   * Never runs in the start main window. The static flag tells the listeners they run for a check,
   * so server calls count as skipped and forceWindowCloseConfirmMessage() records a request. The
   * first listener that forces the message ends the scan with true, and finally resets the flag
   * even on that early return or an exception.
   */
  private static boolean checkClientSideDirtyState() {
    if(CubeDOM.isStartMainWindow()){
      return false;
    }
    
    checkClientSideDirtyStateActive = true;
    try {
      Iterator<CubeTab> it = MainEntryPoint.get().getTabbedWorkSpace().getTabContentWidgetList().iterator();
      while(it.hasNext()){
        CubeTab tab = it.next();
        TabWidget tabWidget = tab.getTabWidget();
        if(tabWidget != null){
          TabWidgetCloseListener closeListener = tabWidget.getExecuteCloseHandler();
          if(closeListener != null){
            
            closeListener.execute();
            
            if(ContentCleanUpController.forceWindowCloseConfirmMessage){
              ContentCleanUpController.forceWindowCloseConfirmMessage = false;
              return true;
            }
            
          }
        }
      }
    }
    finally {
      checkClientSideDirtyStateActive = false;
    }
    
    return false;
  }
  
  /**
   * Produces the module base URL followed by ../contentcleanuphandleservlet?subsession=S&action=A.
   * The subsession name is appended as given, without encoding.
   */
  private static StringBuilder generateServletUrlBasic(String subsessionName, String action){
    StringBuilder result = new StringBuilder();
    result.append(GWT.getModuleBaseURL()).append("../contentcleanuphandleservlet?").append(URL_PARAM_SUBSESSION).append("=").append(subsessionName);
    result.append("&").append(URL_PARAM_ACTION).append("=").append(action);
    return result;
  }
  
  /**
   * Walks only the root panel's direct tabs. A record tab adds its own session, and a work item
   * tab adds up to two record tab sessions of its main document; the set drops duplicates.
   */
  private static Set<String> getAllOpenedRecordTabSessions()
  {
    CubeTabPanelRoot rootPanel =  MainEntryPoint.get().getTabbedWorkSpace();
    Set<String> result = new HashSet<>();
    for (int i = 0; i < rootPanel.getWidgetCount(); i++) 
    {
      RecordTab t1 = null;
      RecordTab t2 = null;
      
      CubeTab tab = rootPanel.getWidget(i);
      if(tab instanceof RecordTab) {
        t1 = (RecordTab) tab;
      } else if(tab instanceof WorkitemTab) {
        WorkitemTab workitemTab = (WorkitemTab) tab;
        t1 = workitemTab.getMainDocumentAsRecordTab();
        t2 = workitemTab.getMainDocumentKeyChangeRecordTab();
      }

      if(t1 != null) {
        result.add(t1.getTabSessionName());
      }
      if(t2 != null) {
        result.add(t2.getTabSessionName());
      }
    }
    return result;
  }
  
  /**
   * Collects the ids of work item tabs that have one. With unlocking requested, an unlock action
   * is sent to the work basket tabs of all windows for each id.
   */
  private static Set<String> getAllOpenedWorkItemIds(boolean unlockWorkItems)
  {
    CubeTabPanelRoot rootPanel = MainEntryPoint.get().getTabbedWorkSpace();
    Set<String> result = new HashSet<>();
    for (int i = 0; i < rootPanel.getWidgetCount(); i++) 
    {
      CubeTab tab = rootPanel.getWidget(i);

      if(tab instanceof WorkitemTab)
      {
        WorkitemTab workitemTab = (WorkitemTab) tab;
        
        String workItemId = workitemTab.getWorkItemId();
        if (workItemId != null)
        {
          result.add(workItemId);
          
          if (unlockWorkItems)
          {
            WorkbasketTab.executeWorkbasketTabActionInAllWindows("unlock", workItemId);
          }
        }
      }
    }
    
    return result;
  }
  
  /**
   * Each task tab with an id decrements its process instance counter, whether or not unlocking is
   * requested. The decrement comes before the check, so the tab being handled no longer counts as
   * open when the unlock is decided.
   */
  private static Set<String> getAllOpenedTaskIds(boolean unlockTasks)
  {
    CubeTabPanelRoot rootPanel = MainEntryPoint.get().getTabbedWorkSpace();
    Set<String> result = new HashSet<>();
    for (int i = 0; i < rootPanel.getWidgetCount(); i++) 
    {
      CubeTab tab = rootPanel.getWidget(i);
      
      if(tab instanceof TaskTab)
      {
        TaskTab taskTab = (TaskTab) tab;
        String taskId = taskTab.getTaskId();
        if (taskId != null)
        {
          result.add(taskId);
          
          ProcessInstanceOpenedCounter.decrementCount(taskTab.getProcessInstanceId());
          
          if (unlockTasks)
          {
            // unlock only if no other tab of the process instance is still open
            if (((TaskTab) tab).getTask().getLockingStatus().isLockedByMe()
                  && !ProcessInstanceOpenedCounter.isProcessInstanceOpen(taskTab.getProcessInstanceId()))
            {
              TaskActionsHelper.executeWorkbasketTabActionInAllWindows("unlock", taskId, taskTab.getProcessInstanceId());
            }
          }
          
        }
      }
    }
    
    return result;
  }
  
  /**
   * Adds every non-empty viewer ticket to openedTicketIds. With deregister set, it deregisters
   * each viewer and also records the ticket in removeViewerIds when deregistration returns true.
   * With deregister false, the short-circuit means removeViewerIds is never touched, so callers
   * pass null.
   */
  private static Set<String> fillOpenedViewerTicketIds(Set<String> openedTicketIds, Set<String> removeViewerIds, boolean deregister) {
    for (DocComponent docComponent : MainEntryPoint.get().getCache().getDocComponents().values()) 
    {
      ViewerWrapper viewerWrapper = docComponent.getViewerWrapper();
      if (viewerWrapper != null) {
        String ticketId = viewerWrapper.getTicketId();
        if(ticketId != null && !ticketId.isEmpty()) {
          openedTicketIds.add(ticketId);
          
          if (deregister && viewerWrapper.deregisterViewer()) {
              removeViewerIds.add(ticketId);
          }
        }
      }
    }
    return openedTicketIds;
  }
  
  /**
   * A document viewer tab with an edit content tab adds the viewer's document id. A task tab with
   * an edit content tab adds the id of the edited document.
   */
  private static Set<String> getAllOpenEditContentSubtabDocIds() {
    
    CubeTabPanelRoot rootTabPanel = MainEntryPoint.get().getTabbedWorkSpace();
    Set<String> result = new HashSet<>();
    for (int i = 0; i < rootTabPanel.getWidgetCount(); i++) 
    {
      CubeTab tab = rootTabPanel.getWidget(i);
      
      if(tab instanceof DocumentViewerTab)
      {
        DocumentViewer documentViewer = ((DocumentViewerTab) tab).getDocumentViewer();
        if(documentViewer.getEditContentTab() != null) 
        {
          result.add(documentViewer.getDocID());
        }
      }
      else if (tab instanceof TaskTab) {
        TaskTab taskTab = (TaskTab) tab;
        if (taskTab.getEditContentTab() != null) {
          result.add(taskTab.getEditContentTab().getEditContentObject().getDocId());
        }
      }
    }
    
    return result;
    
  }
  
  /**
   * Called with only a URL, so the browser queues a POST without a body that it may still deliver
   * after the page has gone.
   */
  public static native void sendBeacon(String url) /*-{
    $wnd.navigator.sendBeacon(url);
  }-*/;
  
  /**
   * The third argument false makes the request synchronous, so the page blocks until the response
   * text is available.
   */
  public static native String executeSynchronousCall(String url) /*-{
    var xhr = new XMLHttpRequest();
    xhr.open("POST", url, false);
    xhr.send();
    return xhr.responseText;
  }-*/;
  
  /**
   * Without a subsession nothing is sent. Otherwise the onunload URL gets the two save flags as 1
   * or 0 and then every list. Building those lists has side effects: viewers are deregistered,
   * work items and tasks are unlocked, and task counters are decremented.
   */
  private static void onWindowUnloadImpl(String subsessionName, boolean saveLogin, boolean saveForRss){
    
    if(subsessionName == null){
      return;
    }
    
    StringBuilder result = generateServletUrlBasic(subsessionName, URL_PARAM_ACTION_VALUE_ON_UNLOAD);
    
    result
    .append("&")
    .append(URL_PARAM_SAVE_LOGIN).append("=").append(saveLogin?1:0)
    .append("&")
    .append(URL_PARAM_SAVE_FOR_RSS).append("=").append(saveForRss?1:0);
    
    Set<String> removeViewerIds = new HashSet<>();
    Set<String> ticketIds = new HashSet<>();
    
    fillOpenedViewerTicketIds(ticketIds, removeViewerIds, true);
    appendParam(result, URL_PARAM_VIEWER_IDS, ticketIds);
    appendParam(result, URL_PARAM_REMOVE_VIEWER_IDS, removeViewerIds);
    
    appendParam(result, URL_PARAM_FOLDER_TAB_SESSIONS, getAllOpenedRecordTabSessions());
    
    appendParam(result, URL_PARAM_WORKITEM_IDS, getAllOpenedWorkItemIds(true));
    appendParam(result, URL_PARAM_TASK_IDS, getAllOpenedTaskIds(true));
    
    appendParam(result, URL_PARAM_EDIT_CONTENT_DOC_IDS, getAllOpenEditContentSubtabDocIds());
    
    Set<String> clearingTabSessions = new HashSet<>();
    // Unlike stopContentCleanUpProcess, this sends every tab session and grid session still
    // present in the window.
    updateTabSessionsForCleaning(true, clearingTabSessions);
    appendParam(result, URL_PARAM_CLEARING_TAB_SESSIONS, clearingTabSessions);
    
    sendBeacon(result);
  }
  
  /**
   * The window flag is set first. Internet Explorer then uses the blocking request, and other
   * browsers use the beacon.
   */
  private static void sendBeacon(StringBuilder result){
    markSendingBeacon();
    if(BrowserHelper.isIE()){
      executeSynchronousCall(result.toString());
    }
    else{
      sendBeacon(result.toString());
    }
  }
  
  private static native void markSendingBeacon()/*-{
    $wnd.cubeIsSendingBeacon = true;
  }-*/;
  
  /**
   * The set's JSON text from JSONHelper.buildJson is URL-encoded and appended as one parameter
   * value, so an empty set still adds the parameter.
   */
  private static void appendParam(StringBuilder result, String paramName, Collection<String> values){
    String json = JSONHelper.buildJson(values);
    result.append("&").append(paramName).append("=").append(URL.encode(json));
  }
  
  
  /**
   * The data object is stored on the frame element itself, where the unload listener reads it when
   * it fires.
   */
  private static native void setWindowUnloadFrameData(Element unloadHelpFrame, String subsessionName, boolean saveLogin, boolean saveForRss) /*-{
    var data = {
      subsessionName: subsessionName, 
      saveLogin: saveLogin,
      saveForRss: saveForRss
    };
    unloadHelpFrame.data = data;
  }-*/;
  
  /**
   * The frame is created once and only when an element with id iframeContainer exists. The
   * listener is added after the frame is appended, because an iframe's contentWindow exists only
   * once it is in the document.
   */
  public static void initHiddenWindowUnloadHandleFrame() {
    if (CubeDOM.getFrameByName(UNLOAD_HANDLE_FRAME_NAME) == null) {
      Element iframe = DOM.createIFrame();
      iframe.setAttribute("id", UNLOAD_HANDLE_FRAME_NAME);
      iframe.setAttribute("name", UNLOAD_HANDLE_FRAME_NAME);

      Element frameContainer = DOM.getElementById("iframeContainer");
      if (frameContainer != null) {
        frameContainer.appendChild(iframe);
        addUnloadHandler(iframe);
      }
    }
  }

  /**
   * The frame unloads with the window or when it is removed (Chrome/Safari): then the logout data
   * set on it is sent.
   */
  private static native void addUnloadHandler(Element unloadHelpFrame) /*-{
    unloadHelpFrame.contentWindow.addEventListener("unload", function() {
      var data = unloadHelpFrame.data;
      if (data) {
        @com.sytavia.cube.client.ContentCleanUpController::onWindowUnloadImpl(Ljava/lang/String;ZZ)(data.subsessionName, data.saveLogin, data.saveForRss);
      }
    });
  }-*/;
  
  /**
   * Without the frame nothing is stored. In Chrome and Safari, removing the frame right after
   * storing the data makes its listener send the data at once; elsewhere the data waits for the
   * window's own unload.
   */
  public static void setWindowOnUnloadFrameData(String subsessionName, boolean saveLogin, boolean saveForRss){
    Element hiddenWindowUnloadHandleFrame = CubeDOM.getFrameByName(UNLOAD_HANDLE_FRAME_NAME);
    if(hiddenWindowUnloadHandleFrame != null){
      setWindowUnloadFrameData(hiddenWindowUnloadHandleFrame, subsessionName, saveLogin, saveForRss);
      // Chrome/Safari: remove the frame from the DOM
      if(BrowserHelper.isChromeOrSafari()){
        Element unloadHelpFrame = CubeDOM.getElementById(UNLOAD_HANDLE_FRAME_NAME);
        if (unloadHelpFrame != null) {
          unloadHelpFrame.removeFromParent();
        }
      }
    }
  }
  
  /**
   * Without an override this returns the static flag, which is true only while
   * checkClientSideDirtyState runs the close listeners.
   */
  protected boolean isSeverCallsSkippedImpl(){
    return checkClientSideDirtyStateActive;
  }
  
  
  /**
   * Without a controller the static dirty-check flag decides.
   */
  public static boolean isSeverCallsSkipped(){
    ContentCleanUpController currentInstance = getCurrentInstance();
    if(currentInstance != null){
      return currentInstance.isSeverCallsSkippedImpl();
    }
    else {
      return checkClientSideDirtyStateActive;
    }
  }
  
  /**
   * By default clearing is disabled exactly when server calls are skipped; the dashboard
   * controller ties it to its pass instead.
   */
  protected boolean isClearContentDisabledImpl()
  {
    return isSeverCallsSkipped();
  }
  
  public static boolean isClearContentDisabled()
  {
    ContentCleanUpController currentInstance = getCurrentInstance();
    if(currentInstance != null)
    {
      return currentInstance.isClearContentDisabledImpl();
    }
    else
    {
      return isSeverCallsSkipped();
    }
  }
  
  /**
   * Records the request only during a client side dirty check. The return value tells the calling
   * listener whether such a check is running.
   */
  public static boolean forceWindowCloseConfirmMessage(){
    if(checkClientSideDirtyStateActive){
      forceWindowCloseConfirmMessage = true;
    }
    
    return checkClientSideDirtyStateActive;
  }
  
  /**
   * In this file only the dashboard controller reacts to this, by dropping the tab and moving to
   * the next one; the base implementation does nothing.
   */
  public static void onTabWidgetClearDisabled(CubeTab tab)
  {
    ContentCleanUpController currentInstance = getCurrentInstance();
    if(currentInstance != null){
      currentInstance.onTabWidgetClearDisabledImpl(tab);
    }
  }
  
  protected boolean isDirtyCheckSkippedImpl(CubeTab tab) {
    return false;
  }
  
  protected void onTabWidgetClearDisabledImpl(CubeTab tab) {
  }
  
  public static boolean isDirtyCheckSkipped(CubeTab tab){
    ContentCleanUpController currentInstance = getCurrentInstance();
    if(currentInstance != null){
      return currentInstance.isDirtyCheckSkippedImpl(tab);
    }
    else {
      return false;
    }
  }

  /**
   * Drops both registrations, so the static entry points act as if no clean up runs.
   */
  private static void resetInstanceOnly()
  {
    innerInstance = null;
    instance = null;
  }
  
  /**
   * Calling setWindowOnBeforeUnload with two nulls sets onbeforeunload to null. The pending
   * confirm request and both controllers are dropped as well.
   */
  public static void reset()
  {
    setWindowOnBeforeUnload(null, null);
    forceWindowCloseConfirmMessage = false;
    resetInstanceOnly();
  }
  
}
