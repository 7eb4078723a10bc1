package com.sytavia.cube.client.common.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.dms.breadcrumb.BreadCrumb;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog;
import com.sytavia.cube.client.dms.document.editcontent.EditContentHandler;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeEditAction;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeUndoCheckoutAction;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String> {

  public interface StateUpdateHandler {
    void onResulStateUpdate(CubeSmartGridState oldState, CubeSmartGridState newState);
  }

  protected CubeVerticalDivPanel verticalDivPanel;
  protected SmartResultGrid table;

  protected CubeSmartGridState gridState = new CubeSmartGridState();

  protected NavigationTabInfo toolbar;
  protected BreadCrumb breadCrumb;

  public boolean isCommentsOnly(String docID) {
    return table.isCommentsOnly(docID);
  }

  public boolean isWikiDocument(String docID) {
    return table.isWikiDocument(docID);
  }

  protected String tabSession = "";
  protected String subSessionName;
  protected boolean searchRetention;

  protected boolean isHighlightingActive;

  protected boolean firstAction = true;

  /**
   * State codes that mean the document is checked out by the current user; all other codes,
   * including the "other" codes, return false.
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
   * State codes that mean the document is checked out by someone else; they do not overlap with
   * the self codes.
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

  private void checkinAction(CrossVector<String> docIDs) {
    // Only the first selected ID is acted on; an empty selection is not checked here.
    String docID = docIDs.get(0);
    checkinAction(tabSession, docID, table.getMutability(docID));
  }

  private void checkoutAndEditAction(CrossVector<String> docIDs) {
    String docID = docIDs.get(0);
    int mutability = table.getMutability(docID);
    checkoutAndEditAction(docID, isCheckedOutSelf(docID), mutability, isIndexOnly(docID), this);
  }

  /**
   * Static so callers without a result list can pass a null table; then the tab session is the
   * empty string and the version view is false.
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

  public static void checkinAction(final String tabSession, final String docID, final int mutability) {
    // A check-in subtab already open for this document is selected instead of starting a new
    // check-in.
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

            // A scripting view that stops further action ends the check-in before any dialog
            // appears.
            if (c.getScriptingView() != null && c.getScriptingView().isStopFurtherAction()) {
              return;
            }

            // With a visible check-in view the user gets the dialog; otherwise a scripting view,
            // if any, runs its basic action instead.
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

  private void showRightsDialog(CrossVector<String> rowValues) {
    // Only a single selection opens the rights dialog; null or several rows do nothing.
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

  public static void showRightsDialogForDocument(String docID, boolean restoreToSearchRetention) {
    if (docID != null) {
      // Always opened as type 1 with a fixed session marker, because there is no result list to
      // take a tab session from.
      RightsDialog.createDialog(docID, 1, 0, restoreToSearchRetention, "opendnotformresultcomponent");
    }
  }

  private void undoCheckoutAction(String tabSession, CrossVector<String> docIDs) {
    String docID = docIDs.get(0);
    undoCheckoutAction(tabSession, docID, subSessionName, table.getMutability(docID), isIndexOnly(docID));
  }

  /**
   * Index-only documents always take the server-side undo path; otherwise the applet preference is
   * checked before SmartCube.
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

  public static void undoCheckoutActionWithOutApplet(final String tabSession, String docID) {
    final String subsession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

    if (EditContentHandler.checkAndSelectEditContentSubtabIfExisting(docID)) {
      return;
    }

    // The wait indicator is shown before the state lookup, and no hide call follows in this method
    // on success, on failure or when the lookup returns null.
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

            // The state grids refresh only after the server confirms the undo; a failed undo
            // repaints the checked-out list so it matches the server again.
            AsyncCallback<Void> callback = new AsyncCallback<Void>() {
              @Override
              public void onSuccess(Void result) {
                DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, checkedOutDoc.getDocId());
              }

              @Override
              public void onFailure(Throwable arg0) {
                MainEntryPoint.showException(arg0);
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

  private static void unsetCheckoutActionImpl(final String tabSession, final String docID, String handlerCmd) {
    // Returns early when a replace tab is active for the document, so no revoke is sent while that
    // tab is open.
    if (EditContentHandler.replaceTabActive(docID)) {
      return;
    }

    final String subsession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
    // Only the "revokeCheckOut" command shows the wait indicator and calls the service; any other
    // command returns without a server call.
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
      public void onFailure(Throwable arg0) {
        MainEntryPoint.showException(arg0);
        CheckedOutList.repaint();
      }
    };
    // The wait indicator is hidden in onSuccess only; on failure the exception is shown and the
    // checked-out list is repainted instead.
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

  public static void changeOCXOption() {
    // Null entries in the cached result lists are skipped; only toolbars that are ResultToolbar
    // instances are rebuilt and repainted.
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

  public static void updateEditDocumentRibbonElement() {
    ResultComponent[] tables = MainEntryPoint.get().getCache().getResultLists();
    for (int i = 0; i < tables.length; i++) {
      if (tables[i] != null) {
        ResultComponent table = tables[i];
        if (table.toolbar != null && table.toolbar.getInstance() != null && (table.toolbar.getInstance() instanceof ResultToolbar)) {
          ResultToolbar resultToolbar = (ResultToolbar) table.toolbar.getInstance();
          resultToolbar.createEditResultsGroup();
          // Rights are refreshed after the edit group is rebuilt and before it is painted, so the
          // paint reflects the current rights.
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
   * Handlers get both states so they can compare them; they run synchronously in the order they
   * were added.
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
   * Created lazily on the first add, so a component with no listeners keeps no list.
   */
  private List<StateUpdateHandler> gridUpdateHandlers = null;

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

  protected int resultListState = 0;

  // updates only the modified ribbon elements
  public void updateRibbonElements() {
    table.changeModifiedRibbonElements();
  }

  public void resize() {
    onResize(2);
  }

  @Override
  public void onResize(int mode) {
    onDeferredResize(mode);
  }

  /**
   * Resizing is deferred so layout happens after the current event loop turn, when attached
   * widgets have their final sizes; every onResize mode ends here.
   */
  public void onDeferredResize(final int mode) {
    Scheduler.get().scheduleDeferred(() -> resize(mode));
  }

  private void updateGridSize() {
    // The header and grid are only measured when both this composite and the grid are attached,
    // since detached widgets report no usable size.
    if (isAttached() && table.isAttached()) {
      table.updateHeader();
      table.resizeGrid();
    }
  }

  /**
   * The grid is resized before the vertical div panel, and the mode argument is not used by this
   * method.
   */
  private void resize(int mode) {
    updateGridSize();
    // resize the vertical div panel
    verticalDivPanel.resize();
    
    // Runs only in portal mode; the cast assumes the toolbar instance there is a ResultToolbar,
    // unlike the instanceof checks in the static ribbon loops.
    if (toolbar != null && MainEntryPoint.get().isPortal()) {
      ((ResultToolbar) toolbar.getInstance()).updateFollowSearch(getGridState());
    }
  }

  private boolean fromRecord;

  private boolean canFindSimilarDocuments;

  public void openReferenzAction(CrossVector<String> selection, String portletCommand) {
    // With a login object, absolute links are built from the current page protocol and host.
    // Without one, the portlet's login and its webcube link are used, or "/webcube/" when that
    // link is empty.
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
          // One window opens per selected ID. Example: "https:" + "//" + "host" + "/ctx" +
          // "/?action=a&id=7" then "&servername=...&system=...".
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
          // This is reached only when server and sysId were set, which requires non-null portlet
          // parameters.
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
    // Only the first selected ID is used. The system ID and document ID are URL-encoded so each
    // fits as one path segment.
    LoginReturnObject login = PortalUI.getLoginReturnObject(portletCommand);
    String ecmLink = "iecm://" + login.getApplicationId() + "@" + login.getSednaServerHost() + ":" + login.getSednaServerPort();
    String url = ecmLink + "/" + URL.encode(login.getSystemId());
    String id = URL.encode(selection.get(0));
    // Example: iecm://test@localhost:8080/demo/11_0a00001dv+0-0dyjvmq.csb
    url = url + "/" + id + ".csb";
    // open the link in an iFrame
    WorkbasketTab.tryOpeningLinkInIFrame(url);
  }

  public static native void open(String href) /*-{
    $wnd.open(href);
  }-*/;

  public static native void linkHref(String href)/*-{
  }-*/;

  public static native String getHost() /*-{
    return $wnd.location.host;
  }-*/;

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

  //Tab session of the parent component.
  private String parentTabSession;
  private boolean wikiDocument;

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

  private Map<String, String> submitValueMap;

  public void setSubmitValueMap(Map<String, String> map) {
    this.submitValueMap = map;
  }

  public void openPortletAction(PortletOpenType.DocumentOpenTypes documentOpenTypes) {

    // A primary action, when present, takes precedence over the portlet's default open type.
    CubeHandler handler = getPrimaryAction();
    if (handler != null) {
      handler.execute();
      return;
    }

    // Each open type maps to one command string passed to execute; an unmatched type does nothing.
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

  public void clearBreadCrumbData() {
    clearBreadCrumbDataInternal(breadCrumb != null && breadCrumb.isVisible());
  }

  /**
   * Data is cleared only when the bread crumb exists and is visible, or is about to be shown.
   */
  private void clearBreadCrumbDataInternal(boolean isVisible) {
    if (isVisible) {
      breadCrumb.clearData();
    }
  }

  public void showBreadCrumb(boolean show) {
    // When the bread crumb is missing and should be shown, it is created and nothing else happens.
    // Hiding a missing bread crumb does nothing.
    final boolean isNull = breadCrumb == null;
    if (isNull && show) {
      createAndAddBreadCrumb(show);
      return;
    }
    clearBreadCrumbDataInternal(!isNull && show);
    // The component resizes only when the visibility actually changes, because the bread crumb
    // takes vertical space from the grid.
    if (!isNull && breadCrumb.isVisible() != show) {
      breadCrumb.setVisible(show);
      resize();
    }
  }

  public boolean canViewDirectory(String directoryId) {
    return table.isDirectory(directoryId);
  }

  boolean updateFrameSizeOnShow = false;

  public void updateFrameSizeOnShow() {
    updateFrameSizeOnShow = true;
  }

  private String currentAction;

  public void setCurrentAction(String action) {
    currentAction = action;
  }

  public String getCurrentAction() {
    return currentAction;
  }
}
