/*
 * Shows one workbasket's work items in a grid tab, routes toolbar and menu actions to workflow
 * dialogs, and passes actions on to the tabs of every open client window. The static
 * addWorkBasketTab entry first checks that access to the workbasket has not been removed. It then
 * either reuses a matching tab in the main workspace or builds a new one through getWorkBasketTab.
 * On the first onShow the grid is built, and its post-load callback hands the loaded view to
 * handleReturnFromRPC, which updates both toolbars. A reload is a two-step sequence: refresh sets
 * the bRefresh flag, and refreshGrid sends the filter settings to the workflow service and reloads
 * the grid only after that call succeeds. The cross-window helpers wrap a call in a JavaScript
 * closure and run it once per open window against that window's globals.
 */
package com.sytavia.cube.client.workflow.workbasket;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ITabContainer;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.filing.WISearchInFiling;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.WBSettingsToolbar;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkBasketTab;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicWorkItemListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemInformation;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.delete.DeleteDialog;
import com.sytavia.cube.client.workflow.dialogs.delete.DeleteDialogView;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkbasketView;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cube.client.workflow.wilist.WorkItemsListForPITab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses can replace the content widget, the send-results hook and the floating-elements
 * manager; isWorkbasketTabOnly returns false for a set of these types.
 */
public class WorkbasketTab extends CubeTab {

  /**
   * Set after the first onShow has built the grid, so later shows only refresh it.
   */
  protected boolean bInit = false;

  /**
   * Remains null until addGridToPanel runs on the first onShow.
   */
  protected SmartWorkItemsGrid grid = null;

  /**
   * Built by the two-argument constructor from the workbasket name, tab type and id plus the work
   * item toolbar; getTabInfo returns it.
   */
  protected CubeTabInfo info = null;

  /**
   * Navigation wrapper whose getInstance result is cast to WBSettingsToolbar wherever it is used.
   */
  protected NavigationTabInfo settingsToolbar = null;

  /**
   * Null for tabs built with the no-argument constructor, which is why execute, refreshGrid and
   * showNextFreeWorkItem check it before use.
   */
  protected WorkBasketObject wb = null;

  /**
   * Holds the view from the most recent grid load; setReturnValues reads it.
   */
  protected WorkbasketView wbView;

  protected NavigationTabInfo workItemsListToolbar = null;

  protected GridViewFromServer xmlView = null;

  private CubeFloatingElementsManager floatingElementsManager = CubeFloatingElementsManager.get();

  /**
   * Marks a reload as pending. The default is false, so refreshGrid does nothing until refresh has
   * set it, and it is cleared only after the server accepts the filter settings.
   */
  protected boolean bRefresh;

  /**
   * Sent as "wbdefid" in the grid filter and to putFilterSettings; set by addWorkBasketTab and
   * when an existing tab is reused.
   */
  protected String workBasketDefinitionId = null;

  /**
   * While true, getSettingsFromToolbar returns null, so the ribbon's current values are not sent;
   * cleared once putFilterSettings succeeds.
   */
  protected boolean ignoreRibbonSettings = false;


  /**
   * Opens into the main tabbed workspace and reuses an existing tab for the same workbasket when
   * there is one.
   */
  public static void addWorkBasketTab(WorkBasketObject wb, String workBasketDefinitionId) {
    addWorkBasketTab(wb, workBasketDefinitionId, MainEntryPoint.get().getTabbedWorkSpace(), false);
  }

  /**
   * Access is checked before anything else, so a removed workbasket only produces the
   * access-denied error and no wait indicator.
   */
  public static void addWorkBasketTab(WorkBasketObject wb, String workBasketDefinitionId, ITabContainer container, boolean forceNew) {
    if (MainEntryPoint.get().getCache().getWorkflowCache().isWorkBasketAccessRemoved(wb.getId())) {
      ExceptionDialog.showError(
        Intl.getIntl().ERR_ACCESSDENIED_WB_OPEN());
      return;
    }

    MainEntryPoint.showPleaseWait(0);

    String workbasketId = wb.getId();

    // The search for an existing tab always looks in the main workspace, even when a different
    // container is given, so a match there wins unless forceNew is true.
    if(!forceNew && tryToOpenExistingTab(workBasketDefinitionId, workbasketId)) {
      return;
    }

    WorkbasketTab tab = getWorkBasketTab(wb);
    if (tab != null) {
      // The definition id is set before the tab is added, so it is in place for initGridWidget and
      // refreshGrid.
      tab.workBasketDefinitionId = workBasketDefinitionId;
      container.add(tab);
    }
  }

  /**
   * Returns true after reusing the first WorkbasketTab whose workbasket id equals workbasketId. A
   * null or empty id, a missing workspace or no match returns false and leaves the wait indicator
   * showing for the caller.
   */
  private static boolean tryToOpenExistingTab(String workBasketDefinitionId, String workbasketId) {

    CubeTabPanel tabbedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
    if (tabbedWorkSpace != null) {
      int iMax = tabbedWorkSpace.getWidgetCount();
      for (int i = 0; i < iMax; i++) {
        CubeTab tab = tabbedWorkSpace.getWidget(i);
        if (workbasketId != null && workbasketId.compareTo("") != 0) {
          if (tab instanceof CubeTab && tab instanceof WorkbasketTab) {
            WorkbasketTab wbt = (WorkbasketTab) tab;
            if (wbt.getWorkBasketObject() != null && wbt.getWorkBasketObject().getId().compareTo(workbasketId) == 0) {
              wbt.workBasketDefinitionId = workBasketDefinitionId;
              // Makes the coming refresh send null settings instead of the reused tab's ribbon
              // values.
              wbt.ignoreRibbonSettings = true;
              MainEntryPoint.hidePleaseWait();
              // refresh reloads at once only when the tab is already selected; otherwise it just
              // sets bRefresh, and refreshGrid runs on a later onShow.
              wbt.refresh();
              if (!wbt.isTabSelected())
                wbt.select();
              return true;
            }
          }
        }
      }
    }
    return false;
  }



  /**
   * Nothing happens until the user confirms. onConfirm then fills a DeleteDialog with the selected
   * ids and the workbasket id and runs it as if OK had been pressed.
   */
  public static void deleteWorkItems(final CubeTab tab, final String workbasketId, final CrossVector<String> selectedItems) {

    ConfirmDialog deleteConfirm = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(),
      Intl.getIntl().MSG_DELETE_WI()) {

      public void onConfirm() {

        DeleteDialog deleteDialog = new DeleteDialog(tab);
        DeleteDialogView dialogView = deleteDialog.getDialogView();
        dialogView.setWorkItemIds(selectedItems);
        dialogView.setWorkBasketId(workbasketId);
        WFDialogManager.executeDialogOnOK(deleteDialog);
      }
    };

    deleteConfirm.center();
  }

  // Maps the state image code shown in the grid to a work item state.
  public static int getStateFromImage(int stateImg)
  {
    // For example, image 5 gives state 1, 128 gives 5, and any code not listed here, such as 1,
    // falls through to 3.
    switch(stateImg)
    {
      case 3:
        return 0;
      case 2:
      case 5:
      case 8:
        return 1;
      case 64:
      case 512:
        return 2;
      case 128:
        return 5;
      default:
        return 3;
    }
  }

  /**
   * Returns null for a null workbasket or removed access, with an error shown in the latter case.
   * The new tab is handed to a TabWidget constructor, and that widget is not kept here.
   */
  public static WorkbasketTab getWorkBasketTab(WorkBasketObject wb) {
    if (wb == null) {
      return null;
    } else if (MainEntryPoint.get().getCache().getWorkflowCache().isWorkBasketAccessRemoved(wb.getId())) {
      ExceptionDialog.showError(
        Intl.getIntl().ERR_ACCESSDENIED_WB_OPEN());
      return null;
    } else {

      WorkbasketTab tab = new WorkbasketTab(null, wb);

      // The work group check comes last, so a workbasket flagged both foreign personal and foreign
      // work group gets icon type 5.
      int iconType = 3;
      if (wb.isForeignPersonalWithAccess())
        iconType = 4;
      if (wb.isForeignWorkGroupWithAccess())
        iconType = 5;
      new TabWidget(wb.getDisplayName(), tab, iconType, "tabWorkbasket");

      return tab;
    }
  }


  /**
   * These helpers differ only in the action id they forward to WFDialogManager.showDialog together
   * with the tab, workbasket and selection.
   */
  public static void showChangeProcessDefinitionDialog(final CubeTab tab, final String workbasketId, final CrossVector<String> selectedItems) {
    WFDialogManager.showDialog(tab, workbasketId, "changepd", selectedItems);
  }
  public static void showDelegateDialog(final CubeTab tab, final String workbasketId, final CrossVector<String> selectedItems) {
    WFDialogManager.showDialog(tab, workbasketId, "ID_PIDelegate", selectedItems);
  }

  public static void showReleaseDialog(final CubeTab tab, final String workbasketId, final CrossVector<String> selectedItems) {
    WFDialogManager.showDialog(tab, workbasketId, "ID_PIRelease", selectedItems);
  }
  public static void showSendCopyDialog(final CubeTab tab, final String workbasketId, final CrossVector<String> selectedItems) {
    WFDialogManager.showDialog(tab, workbasketId, "ID_PISendCopy", selectedItems);
  }
  /**
   * The action string is forwarded unchanged; executeAction calls this for "suspend" and "resume".
   */
  public static void showSusendResumeDialog(final String action, final CubeTab tab, final String workbasketId, final CrossVector<String> selectedItems) {
    WFDialogManager.showDialog(tab, workbasketId, action, selectedItems);
  }

  /**
   * Leaves wb and info null and only sets up the toolbars.
   */
  public WorkbasketTab() {
    super();
    initToolbar();
  }

  public WorkbasketTab(TabWidget eWBTask, WorkBasketObject wb) {

    super();

    // Returning before initToolbar means a null workbasket gives a tab with no toolbars and no tab
    // info.
    if (wb == null)
      return;

    this.wb = wb;

    initToolbar();

    // Created after initToolbar so that the work item toolbar exists and can be passed in.
    if (info == null)
      info = CubeTabInfo.create(wb.getName(), wb.getTabType(), wb.getId(),
        workItemsListToolbar);
  }


  protected void addGridToPanel() {

    // The grid is created before setContentWidget places it; subclasses can override
    // setContentWidget to wrap it.
    MainEntryPoint.showPleaseWait(0);

    initGrid();
    setContentWidget();
  }

  protected void setContentWidget() {
    setWidget(grid);
  }

  public void clear() {
    super.clear();
  }

  public void execute(String action) {
    // Tabs without a workbasket pass an empty id.
    executeAction(action, (wb != null ? wb.getId() : ""));
  }

  /**
   * Printing does not end the method, so the selection is still read afterwards. The actions in
   * the first chain run for any selection. The dialogs after it are skipped when any selected work
   * item is read-only.
   */
  protected void executeAction(String action, String workbasketId) {

    if (action == null)
      return;

    if ("ID_PrintResultList".compareTo(action) == 0 && grid != null)
      grid.print();

    CrossVector<String> selectedItems = grid.getSelectedValues();

    // With three selected items where the second is a copy, readOnly becomes true on the second
    // and isReadOnly is not called for the third.
    boolean readOnly = false;
    for (int i = 0; i < selectedItems.size(); i++) {

      String workitemId = selectedItems.elementAt(i);
      WorkItemInformation wif = (WorkItemInformation) grid.getInformationTransferObject(workitemId);

      if (wif != null) {
        if (!readOnly)
          readOnly = isReadOnly(wif);
      }
    }

    if ("ID_PISendCopy".compareTo(action) == 0) {
      showSendCopyDialog(this, workbasketId, selectedItems);
    } else if ("open".compareTo(action) == 0) {
      // The ctrl state is read from the current event; "openexclusive" differs only by passing
      // true for the third argument.
      WorkitemTab.openWorkItems(selectedItems, getGridMapping(), false, CubeDOM.isCtrlPressedOnCurrentEvent());
    } else if ("openexclusive".compareTo(action) == 0) {
      WorkitemTab.openWorkItems(selectedItems, getGridMapping(), true, CubeDOM.isCtrlPressedOnCurrentEvent());
    } else if ("delete".equals(action)) {
      deleteWorkItems(this, workbasketId, selectedItems);
    } else if ("ID_SendDocumentLink".equals(action) || "ID_SendDocumentLink".equals(action)) {
      MailUtil.sendMailReferenzAction(selectedItems, getTabSessionName(), 4, "showworkitem", null);
    } else if ("ID_CopyLinkToClipboard".equals(action) || "ID_CopyLinkToClipboard".equals(action)) {
      List<ObjectsReferenceQueryTransferObject> refs = new ArrayList<ObjectsReferenceQueryTransferObject>();

      for (String s : selectedItems) {
        refs.add(new ObjectsReferenceQueryTransferObject(s, 4, "showworkitem", null));
      }

      MailUtil.copyReferencesToClipBoard(refs, getTabSessionName());
    } else if ("ID_SendResults".equals(action)) {
      sendWIListAsURL();
    } else if ("openLink".equals(action)) {
      // Only the first selected id is used.
      String id = selectedItems.get(0);
      getSmartGrid().openWorkflowEntityInNewWindow(id);
    } else if ("iecmLink".equals(action)) {
      String id = selectedItems.get(0);
      getSmartGrid().openWorkflowEntityInWinCube(id);
    } else if ("exportCSV".equals(action)) {
      SmartGrid smartGrid = (SmartGrid) this.getSmartGrid();
      smartGrid.executeCSVexport(subSessionName, getTabSessionName());
    }

    // Delegate, release, process-definition change, suspend/resume and rights dialogs are offered
    // only when no selected item is a copy or completed.
    if (!readOnly) {
      if ("ID_PIDelegate".compareTo(action) == 0)
        showDelegateDialog(this, workbasketId, selectedItems);
      if ("ID_PIRelease".compareTo(action) == 0)
        showReleaseDialog(this, workbasketId, selectedItems);
      if ("changepd".compareTo(action) == 0)
        showChangeProcessDefinitionDialog(this, workbasketId, selectedItems);
      if ("suspend".compareTo(action) == 0 || "resume".compareTo(action) == 0)
        showSusendResumeDialog(action, this, workbasketId, selectedItems);
      else if ("ID_PIRights".compareTo(action) == 0)
        WFDialogManager.showDialog(this, workbasketId, "ID_PIRights", selectedItems);
    }
  }

  /**
   * Returns false when the information or its basic part is missing, so unknown items do not block
   * the gated actions.
   */
  public static boolean isReadOnly(WorkItemInformation wif) {
    if (wif == null || wif.getWorkItemBasic() == null)
      return false;
    return wif.getWorkItemBasic().isCopy() || wif.getWorkItemBasic().isCompleted();
  }

  /**
   * Empty hook: "ID_SendResults" does nothing unless a subclass overrides it.
   */
  protected void sendWIListAsURL() {
  }

  /**
   * Navigates the current window to the URL.
   */
  public static native void linkHref(String url) /*-{
    $wnd.location.href = url;
  }-*/;

  public BasicGrid getGrid() {
    return grid;
  }

  /**
   * This mapping value is passed to WorkitemTab.openWorkItems for the open actions.
   */
  public int getGridMapping() {
    return 2;
  }

  /**
   * Returns the ribbon values from updateWBSettings. It returns null when there is no settings
   * toolbar or a reused tab has set ignoreRibbonSettings, and that null is what putFilterSettings
   * receives.
   */
  protected WBSettingsView getSettingsFromToolbar() {

    if(settingsToolbar != null && !ignoreRibbonSettings) {
      WBSettingsToolbar settingToolbar = (WBSettingsToolbar) settingsToolbar.getInstance();
      return settingToolbar.updateWBSettings();
    } else
      return null;
  }

  public WBSettingsToolbar getSettingsToolbar() {
    if(settingsToolbar != null)
      return (WBSettingsToolbar) settingsToolbar.getInstance();
    else
      return null;
  }

  public SmartWorkItemsGrid getSmartGrid() {
    return grid;
  }



  public CubeTabInfo getTabInfo() {
    return info;
  }

  public WorkBasketObject getWorkBasketObject() {
    return wb;
  }

  public WorkbasketToolbar getWorkbasketToolbar() {
    if(workItemsListToolbar != null)
      return (WorkbasketToolbar) workItemsListToolbar.getInstance();
    else
      return null;
  }

  public WorkbasketView getWorkbasketView() {
    return wbView;
  }

  /**
   * Only WorkbasketView results are stored; other results are ignored. The post-load callback
   * passes false because the grid has just loaded.
   */
  protected void handleReturnFromRPC(boolean bRefreshGrid, Object result) {
    if (result instanceof WorkbasketView) {
      wbView = (WorkbasketView)result;
      xmlView = wbView.getGridView();
      if (bRefreshGrid)
        getSmartGrid().refresh(true);

      setReturnValues();
    }
  }


  /**
   * The grid must exist before initFloatingElements, which hands it to the manager.
   */
  protected void initGrid() {
    grid = initGridWidget();
    initFloatingElements();
  }

  /**
   * The filter always carries the workbasket id, and carries the definition id only when one was
   * set. The UI handler is registered first so the grid can be added to it.
   */
  protected SmartWorkItemsGrid initGridWidget() {
    setUserInterfaceHandler(new WBUserInterfaceHandler(this));

    Map<String, String> filterData = new HashMap<String, String>();
    filterData.put("workbasketid", wb.getId());
    if (workBasketDefinitionId != null)
      filterData.put("wbdefid", workBasketDefinitionId);

    SmartWorkItemsGrid grid = new SmartWorkItemsGrid(getTabSessionName(), 2, filterData, 0, 600, 500, this.getNavigation());
    grid.setListener(new WBSmartGridListener(this, grid));

    getUserInterfaceHandler().addSmartGrid(grid);

    grid.setPostLoadUpdater(new SmartGridCallback() {

      public void onGridLoaded(CubeSmartGridState gridState) {
        // Exceptions thrown while applying the loaded view are shown to the user and do not
        // propagate out of the grid callback.
        try {
          handleReturnFromRPC(false, gridState);
        } catch (Exception e) {
          MainEntryPoint.showException(e);
        }
      }
    });

    return grid;
  }

  protected void initFloatingElements() {
    // Uses the getter so a subclass override decides which manager handles the grid.
    CubeFloatingElementsManager floatingElementsManager = getFloatingElementsManager();
    floatingElementsManager.noFollowSearch();
    floatingElementsManager.manage(grid);
    floatingElementsManager.enableRowFloatingAccessMenu(true);
  }


  public static void executeWorkbasketTabActionInAllWindows(final String action, final String workbasketId) {
    executeWorkbasketTabActionInAllWindows(action, workbasketId, false, false);
  }

  /**
   * A null action or workbasket id does nothing; otherwise the action runs in every open window.
   */
  public static void executeWorkbasketTabActionInAllWindows(final String action, final String workbasketId, boolean unlock, boolean close) {
    if (action == null || workbasketId == null)
      return;
    executeCustomFunctionInAllWindows(createExecuteWorkbasketTabActionFunction(action, workbasketId, unlock, close));
  }

  /**
   * The closure checks for $wnd and the global function before calling it, so windows that lack
   * the function are skipped silently.
   */
  private static native JavaScriptObject createExecuteWorkbasketTabActionFunction(final String action, final String workbasketId, final boolean unlockWorkItem, final boolean closeWorkItemTab)
  /*-{
    var executeWorkbasketTabActionFunction = function() {
      if ($wnd && $wnd.executeWorkbasketWorkItemTabActionImpl) {
        $wnd.executeWorkbasketWorkItemTabActionImpl(action, workbasketId, unlockWorkItem, closeWorkItemTab);
      }
    };

    return executeWorkbasketTabActionFunction;
  }-*/;
  
  /**
   * Runs the function once for every open window, with $wnd standing for that window during the
   * call, so the $wnd globals the function calls are those of each window in turn.
   */
  public static native void executeCustomFunctionInAllWindows(JavaScriptObject func)
  /*-{
    var wins = ($wnd.top && $wnd.top.getAllOpenCubeWindows) ? $wnd.top.getAllOpenCubeWindows() : null;
    if (wins == null) {
      func();
      return;
    }
    var ownWnd = $wnd;
    for (var w in wins) {
      try {
        if (wins[w] != null && !wins[w].closed) {
          $wnd = wins[w];
          func();
        }
      } catch (e) {
      } finally {
        $wnd = ownWnd;
      }
    }
  }-*/;

  /**
   * For each top-level tab this takes either the tab itself or a RecordTab's selected sub-tab,
   * when either is a WorkbasketTab with a UI handler, and runs the action there. Afterwards it can
   * close a matching work item tab and update the work item controller for the id.
   */
  private static void executeWorkbasketTabActionImpl(final String action, final String workbasketId, boolean unlockWorkItem, boolean closeWorkItemTab) {

    WorkbasketTab tab = null;
    CubeTabPanel parent = MainEntryPoint.get().getTabbedWorkSpace();
    int iMax = parent.getWidgetCount();

    for (int i = 0; i < iMax; i++) {
      CubeTab smartTab = parent.getWidget(i);

      // Reset on each pass so a tab found earlier is not reused for a tab that does not match.
      tab = null;
      if (smartTab instanceof WorkbasketTab) {
        tab = (WorkbasketTab) smartTab;
      } else if(smartTab instanceof RecordTab) {
        RecordTab recordTab = (RecordTab) smartTab;
        if(recordTab.getRecordComponent() != null) {
          CubeTabPanel subTabs = recordTab.getRecordComponent().getSubTabs();
          CubeTab subSelectedTab = subTabs.getSelectedCubeTab();
          if(subSelectedTab instanceof WorkbasketTab)
            tab = (WorkbasketTab) subSelectedTab;
        }
      }
      if(tab == null)
        continue;
      if(tab.getUserInterfaceHandler() == null)
        continue;

      tab.getUserInterfaceHandler().execute(action, workbasketId, 0, 0);

      // Only the start main window refreshes workbasket counts, and only after suspend or resume.
      if (CubeDOM.isStartMainWindow() && ("suspend".equals(action) || "resume".equals(action))) {
        MainEntryPoint.get().refreshWorkbasketCount(tab.getTabSessionName());
      }
    }

    int widgetCount = parent.getWidgetCount();
    // The loop breaks at the first WorkitemTab whose work item id equals the passed id, so at most
    // one tab is closed.
    if (closeWorkItemTab) {
      for(int i = 0; i < widgetCount; i++) {
        CubeTab tab2 = parent.getWidget(i);
        if(tab2 instanceof WorkitemTab) {
          WorkitemTab witab = ((WorkitemTab) tab2);
          String id = witab.getWorkItemId();
          if(workbasketId.equals(id)) {
            // Passing unlock false marks the tab as not unlockable before it closes.
            witab.setCannotBeUnLocked(!unlockWorkItem);
            witab.closeMe();
            break;
          }
        }
      }
    }
    GuiObjectControler.updateWorkItemControlerIfExist(workbasketId);
  }


  /**
   * The ids are converted to a JsArrayString so they can be captured by the JavaScript closure; a
   * null workbasket id does nothing.
   */
  public static void invokeShowNextFreeWorkitemInAllWindows(String workbasketId, CrossVector<String> ids) {

    if (workbasketId == null)
      return;

    executeCustomFunctionInAllWindows(createInvokeShowNextFreeWorkitemFunction(workbasketId, StringHelper.toJsArrayString(ids)));
  }

  private static native JavaScriptObject createInvokeShowNextFreeWorkitemFunction(String workbasketId, JsArrayString ids)
  /*-{
    var invokeShowNextFreeWorkitemFunction = function() {
      if ($wnd && $wnd.invokeShowNextFreeWorkitemImpl) {
        $wnd.invokeShowNextFreeWorkitemImpl(workbasketId, ids);
      }
    };

    return invokeShowNextFreeWorkitemFunction;
  }-*/;

  /**
   * Acts on the first WorkbasketTab in this window with a matching workbasket id. A null ids array
   * becomes an empty selection.
   */
  private static void invokeShowNextFreeWorkitemImpl(String workbasketId, JsArrayString ids) {
    CubeTabPanel parent = MainEntryPoint.get().getTabbedWorkSpace();
    int iMax = parent.getWidgetCount();

    for (int i = 0; i < iMax; i++) {

      CubeTab tab = parent.getWidget(i);

      if (tab instanceof WorkbasketTab) {
        WorkbasketTab wbTab = (WorkbasketTab) tab;

        if(wbTab.getWorkBasketObject() == null)
          continue;

        if (workbasketId.equals(wbTab.getWorkBasketObject().getId())) {
          CrossVector<String> v = new CrossVector<String>();
          if(ids != null) {
            v.addAll(StringHelper.toList(ids));
          }
          wbTab.showNextFreeWorkItem(v);
          break;
        }
      }
    }
  }

  /**
   * The null checks keep existing toolbars when a subclass or a second call runs this again.
   */
  protected void initToolbar() {

    enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.WORKBASKET);

    if(settingsToolbar == null)
      settingsToolbar = WBSettingsToolbar.init(this);

    if(workItemsListToolbar == null)
      workItemsListToolbar = WorkbasketToolbar.init(this);
  }

  /**
   * Returns true only for tabs that are none of the listed list and search types.
   */
  public boolean isWorkbasketTabOnly() {
    if (this instanceof SearchTab)
      return false;
    if (this instanceof WISearchInFiling)
      return false;
    if (this instanceof RecordWorkItemListTab || this instanceof RecordDynamicWorkItemListTab)
      return false;
    if (this instanceof WorkItemsListForPITab)
      return false;
    if(this instanceof PortletWorkBasketTab)
      return false;
    return true;
  }

  @Override
  public void onShow() {
    // Later shows only call refreshGrid, which does nothing unless a refresh is pending.
    if (bInit == true) {
      refreshGrid();
      return;
    }

    // On the first show refreshGrid runs before the grid exists; the grid reload happens later, in
    // the asynchronous success callback.
    refreshGrid();

    addGridToPanel();

    bInit = true;
  }

  /**
   * Marks a reload as pending and reloads at once only when the tab is visible.
   */
  public void refresh() {
    bRefresh = true;

    if (isTabSelected())
      refreshGrid();
  }

  /**
   * On failure bRefresh stays set, so a later refreshGrid sends the settings again. The workbasket
   * count refresh at the end runs right away, without waiting for the call, and also runs for tabs
   * without a workbasket.
   */
  public void refreshGrid() {
    if (bRefresh == false)
      return;

    MainEntryPoint.showPleaseWait(0);


    if (wb != null) {

      WFDialogManager.getWorkflowService().putFilterSettings(wb.getId(), MainEntryPoint.get().getCache().getSubSessionName(
          getTabSessionName()), getTabSessionName(),
          workBasketDefinitionId, getSettingsFromToolbar(), new AsyncCallback<Void>() {

            public void onFailure(Throwable caught) {
              MainEntryPoint.showException(caught);
            }

            public void onSuccess(Void dummy) {
              getSmartGrid().refresh(true);
              bRefresh = false;
              ignoreRibbonSettings = false;
            }
          });
    }

    MainEntryPoint.get().refreshWorkbasketCount(getTabSessionName());
  }

  /**
   * Does nothing before the first view arrives. It applies the settings, then updates the work
   * item toolbar's count, auto-open and ribbon state, then the settings toolbar, and refreshes
   * each toolbar wrapper after its state is set.
   */
  public void setReturnValues() {

    if(wbView == null)
      return;

    setSettingsView(wbView.getSettings());


    WorkbasketToolbar toolLot = this.getWorkbasketToolbar();
    if (toolLot != null) {

      toolLot.updateNumberOfWorkItems(wbView);
      toolLot.setAutoOpenState(wbView);


      toolLot.setRibbonState(wbView.getRibbonState());
      workItemsListToolbar.refresh();
    }

    WBSettingsToolbar settingsToolbar = this.getSettingsToolbar();
    if (settingsToolbar != null) {
      settingsToolbar.setRibbonState(wbView.getRibbonState());
      this.settingsToolbar.refresh();
    }




  }

  /**
   * Clearing first leaves exactly the settings toolbar followed by the work item toolbar in the
   * navigation.
   */
  public void showNavigationIcons() {
    this.getNavigation().clearAndAddNavigationTab(settingsToolbar);
    this.getNavigation().addNavigationTab(workItemsListToolbar, true);

  }
  
  /**
   * Acts only while auto-open is on. A null result does nothing, an empty id shows an info message
   * that no work item is available, and any other id is opened.
   */
  public void showNextFreeWorkItem(CrossVector<String> selection) {
   WorkbasketToolbar toolLot = this.getWorkbasketToolbar();
    if (toolLot != null && toolLot.isAutoOpen()) {
      AsyncCallback<String> cb = new AsyncCallback<String>() {

        public void onFailure(Throwable oops) {

          MainEntryPoint.showException(oops);
        }

        public void onSuccess(String sWIId) {

          if(sWIId != null) {
            if("".compareTo(sWIId) == 0) {
              ExceptionDialog.showInfo("", Intl.getIntl().TXT_ADHOC_WF_NO_WI());
            } else {
              WorkitemTab.openWorkItem(sWIId, 2, true, false);
            }
          }
        }
      };

      if (wb != null)
        WFDialogManager.getWorkflowService().getNextFreeWorkItem(wb.getId(), selection, MainEntryPoint.get().getCache().getSubSessionName(), getTabSessionName(), cb);
    }
  }

  /**
   * Switches auto-open off only when it is currently on.
   */
  public void stopAutomaticOpening() {
    WorkbasketToolbar toolLot = getWorkbasketToolbar();
    if(toolLot != null && toolLot.isAutoOpen())
      toolLot.setAutoOpen(false);
  }


  /**
   * Opens a link of an application protocol in a hidden frame, so this page stays where it is.
   */
  public static native void tryOpeningLinkInIFrame(String url) /*-{
    var frame = $doc.createElement("iframe");
    frame.style.display = "none";
    frame.src = url;
    $doc.body.appendChild(frame);
  }-*/;

  /**
   * Returns the manager obtained once when the tab was constructed.
   */
  public CubeFloatingElementsManager getFloatingElementsManager() {
    return floatingElementsManager;
  }
 }
