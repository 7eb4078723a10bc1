/*
 * Keeps the open client views in step with a document's checkout state after check-out or
 * check-in, using static methods only and no shared fields.
 * updateCheckoutStateForAllDocumentsAndGrids first refreshes the document controller and the
 * checked-out list synchronously. It then asks the DMS service for the checkout state and, in the
 * async callback, has native code tell every matching window in $wnd.windowstack to reload. The
 * two post-check-in entry points fetch the updated document data first. When the id changed, they
 * rewrite the grid rows to the new id and then run the same full update with the original id.
 * updateDocumentCheckoutState walks the open tabs and refreshes each affected viewer wrapper only
 * once.
 */
package com.sytavia.cube.client.dms.checkout;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.dms.CheckOutState;
import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.history.HistoryTab;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.objects.DocumentVersionIdentifier;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.viewer.html5viewer.client.JSConnectableViewer;

import java.util.HashSet;
import java.util.Set;

public class DocumentCheckoutStateHandler
{

  // Private constructor - use static methods only
  private DocumentCheckoutStateHandler()
  {
  };

  /**
   * Asks the server for the scripting action that follows a check-in. On success the returned view
   * is shown through CheckInDialog. The tabSessionName parameter is not read here.
   */
  public static void onCheckedInScriptingAction(String docId, String tabSessionName, String tabSession)
  {
    AsyncCallback<ScriptingActionView> scriptingCallback = new AsyncCallback<ScriptingActionView>()
    {
      @Override
      public void onFailure(Throwable e)
      {
        // The error dialog's element gets the largest possible z-index, which draws it above any
        // other positioned element with a lower z-index.
        ExceptionDialog.showError("", e.getMessage()).getElement().getStyle().setZIndex(Integer.MAX_VALUE); //$NON-NLS-1$
      }

      @Override
      public void onSuccess(ScriptingActionView actionView)
      {
        CheckInDialog.showScriptingView(actionView);
      }
    };
    // The server call receives both the sub-session name resolved from the cache and the raw tab
    // session.
    String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
    Settings.getDMSService().onCheckedInAction(docId, subSession, tabSession, scriptingCallback);
  }

  /**
   * Refreshes the document controler, the checkout monitor and the checkout state of all open document components.
   * @param tabSession
   * @param docId
   * @param sendMessageOnDocumentIdChange
   */
  public static void updateCheckoutStateForAllDocumentsAndGrids(String tabSession, String docId,
                                                                boolean sendMessageOnDocumentIdChange)
  {

    // Controler information
    GuiObjectControler.getDocumentsControler(docId).updateDocumentState(true);

    // Checkout monitor
    CheckedOutList.repaint();

    // The controller and the checkout monitor are refreshed before this point. Open viewers change
    // only when the async checkout-state reply arrives, so they can lag behind the monitor.
    updateDocComponentsCheckoutState(tabSession, docId, sendMessageOnDocumentIdChange);
  }

  /**
   * Convenience overload that passes a null tab session and suppresses the document-id-change
   * message.
   */
  public static void updateCheckoutStateForAllDocumentsAndGrids(String docIdAffected)
  {
    updateCheckoutStateForAllDocumentsAndGrids(null, docIdAffected, false);
  }

  public static void updateCheckoutStateForAllDocumentsAndGrids(String tabSession, String docId)
  {
    updateCheckoutStateForAllDocumentsAndGrids(tabSession, docId, false);
  }

  /**
   * @param sendMessageOnDocumentIdChange
   *        whether a document id change is passed on to the open viewer windows
   */
  private static void updateDocComponentsCheckoutState(String tabSession, final String docId,
                                                       boolean sendMessageOnDocumentIdChange)
  {
    AsyncCallback<CheckOutState> getCheckoutStateCallback = new AsyncCallback<CheckOutState>()
    {
      @Override
      public void onSuccess(CheckOutState checkOutState)
      {
        boolean selfCheckedOut = false;
        String affectedDocId = docId;

        // Only the state "Checked_Out_self" switches the target to the checked-out version's id
        // and sets selfCheckedOut. For example, a request for "D1" answered with version id "D1v2"
        // updates the windows matching "D1v2". Any other state keeps the requested id with
        // selfCheckedOut false.
        if (checkOutState.getState().equals("Checked_Out_self")) { //$NON-NLS-1$
          selfCheckedOut = true;
          affectedDocId = checkOutState.getCheckedOutVersionDocId();
        }

        updateDocumentCheckoutStateForAllOpenDocuments(affectedDocId, checkOutState.getUuid(), selfCheckedOut,
                                                       sendMessageOnDocumentIdChange);
        // The please-wait overlay is hidden here, after the windows have been told to reload.
        MainEntryPoint.hidePleaseWait();
      }

      @Override
      public void onFailure(Throwable caught)
      {
        MainEntryPoint.showException(caught);
      }
    };

    String tabSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
    Settings.getDMSService().getCheckOutState(docId, tabSessionName, getCheckoutStateCallback);
  }

  protected static void updateDocumentCheckoutStateForAllOpenDocuments(String affectedDocId, String uuid,
                                                                       boolean selfCheckedOut,
                                                                       boolean sendDocIdChangeToJavascript)
  {

    // A null uuid in the server reply means no window is touched.
    if (uuid != null)
    {
      // Change icon and other document information in all open windows
      updateDocumentCheckoutStateOverAllWindows(affectedDocId, uuid, selfCheckedOut, sendDocIdChangeToJavascript);
    }
  }

  /**
   * For each tab, asks it to update and collects the non-empty refresh ids it returns. The HashSet
   * ensures each viewer wrapper is refreshed once, even when several tabs share it. At the end the
   * selected tab's onShow is called so it redraws with the new state.
   */
  public static void updateDocumentCheckoutState(String tabSession, String affectedDocId, boolean checkedIn,
                                                 boolean sendDocIdChange)
  {
    String refreshId = ""; //$NON-NLS-1$

    Set<String> wrppers = new HashSet<String>();

    // Update all document tabs
    for (CubeTab tab : ((CubeTabPanel) MainEntryPoint.get().getTabbedWorkSpace()).getCubeTabs())
    {
      // Reset for each tab, so a tab that is neither a matching document tab nor a task tab adds
      // nothing.
      refreshId = ""; //$NON-NLS-1$

      if (tab instanceof DocumentViewerTab)
      {
        DocumentViewerTab docTab = (DocumentViewerTab) tab;

        // This is a substring match, not an equality test. For example, an affected id "12" also
        // matches a viewer showing "123".
        if (docTab.getDocumentViewer() != null && docTab.getDocumentViewer().getDocID().contains(affectedDocId))
        {
          refreshId = docTab.updateCheckoutState(checkedIn, sendDocIdChange, tabSession);
        }
      }
      else if (tab instanceof TaskTab)
      {
        TaskTab taskTab = (TaskTab) tab;
        // Task tabs are always asked, and each one decides from affectedDocId whether it is
        // affected.
        refreshId = taskTab.updateDocumentCheckoutState(checkedIn, sendDocIdChange, tabSession, affectedDocId);
      }

      if (!refreshId.isEmpty() && !wrppers.contains(refreshId))
      {
        wrppers.add(refreshId);
      }
    }

    // update all viewer wrapper that contain the document
    for (String wrapperCont : wrppers)
    {
      JSConnectableViewer.updateViewerForRefresh(wrapperCont);
    }

    MainEntryPoint.get().getTabbedWorkSpace().getSelectedCubeTab().onShow();
  }


  /**
   * The ids of the documents of the open document tabs (the page function getOpenDocumentIds, of which
   * basic.js builds the window stack).
   */
  public static JsArrayString getOpenDocumentIds()
  {
    // Builds a JavaScript array in tab order, holding one entry for each document tab whose viewer
    // is present.
    JsArrayString ids = JavaScriptObject.createArray().cast();
    for (CubeTab tab : ((CubeTabPanel) MainEntryPoint.get().getTabbedWorkSpace()).getCubeTabs())
    {
      if (tab instanceof DocumentViewerTab && ((DocumentViewerTab) tab).getDocumentViewer() != null)
      {
        ids.push(((DocumentViewerTab) tab).getDocumentViewer().getDocID());
      }
    }
    return ids;
  }

  /**
   * Walks the window stack from its head through prev until it reaches the end. Each window whose
   * viewer.documentID contains affectedDocId triggers inqDocuments. Its callback is
   * attachReloadCallback with the window, uuid and both flags bound as its leading arguments.
   */
  private static native void updateDocumentCheckoutStateOverAllWindows(String affectedDocId, String uuid,
                                                                       boolean selfCheckedOut, boolean docIdChange)
  /*-{
    //update checkbox on all affected windows
    var win = $wnd.windowstack;

    while (win)
    {
      var wDocId = win.viewer.documentID;

      if (wDocId.indexOf(affectedDocId) > -1)
      {
        $wnd.inqDocuments(wDocId, $wnd.attachReloadCallback.bind(null, win, uuid, selfCheckedOut, docIdChange));
      }

      win = win.prev;
    }

  }-*/;

  /**
   * Fetches the current state of originDocId. If the server reports a different id, grid rows are
   * switched to it according to each grid's version rule. For example, origin "A" and returned "B"
   * rewrite the rows showing "A" to "B". The checkout update then always runs for originDocId, not
   * the new id.
   */
  public static void changeDocumentIdForNewVersionCheckinAndUpdateDocumentState(String originDocId, String tabSession)
  {
    AsyncCallback<DocumentCallbackObject> callback = new AsyncCallback<DocumentCallbackObject>()
    {

      @Override
      public void onSuccess(DocumentCallbackObject updatedDocInformation)
      {
        if (!originDocId.equals(updatedDocInformation.getDocId()))
          DocumentCheckoutStateHandler.changeGridRowsDocId(originDocId, updatedDocInformation.getDocId(),
                                                           updatedDocInformation.isCurrentVersion());

        DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, originDocId);
      }

      @Override
      public void onFailure(Throwable caught)
      {
        MainEntryPoint.showException(caught);
      }

    };

    String internPrimaryKey = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
    Settings.getDMSService().getDocumentState(originDocId, 3,
                                              internPrimaryKey, "", //$NON-NLS-1$
                                              callback);
  }

  /**
   * Uses the same success path as changeDocumentIdForNewVersionCheckinAndUpdateDocumentState. Here
   * the server call is replaceGridRowWithNewestVersion, and it receives the raw tabSession instead
   * of a sub-session name.
   */
  public static void executeSmartCubePostCheckinUpdates(final String originDocId, final String newestVersionId,
                                                        String tabSession)
  {
    AsyncCallback<DocumentCallbackObject> callback = new AsyncCallback<DocumentCallbackObject>()
    {

      @Override
      public void onSuccess(DocumentCallbackObject updatedDocInformation)
      {
        if (!originDocId.equals(updatedDocInformation.getDocId()))
          DocumentCheckoutStateHandler.changeGridRowsDocId(originDocId, updatedDocInformation.getDocId(),
                                                           updatedDocInformation.isCurrentVersion());

        DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, originDocId);

      }

      @Override
      public void onFailure(Throwable caught)
      {
        MainEntryPoint.showException(caught);
      }

    };

    Settings.getDMSService().replaceGridRowWithNewestVersion(originDocId, newestVersionId, tabSession, callback);
  }

  /**
   * Replace the newest document id for grid rows
   * @param originDocId
   * @param documentNewId
   * @param isCurrentVersion
   */
  protected static void changeGridRowsDocId(String originDocId, String documentNewId, boolean isCurrentVersion)
  {

    // Only SmartResultGrid instances from the cache are considered. Grids whose result component
    // sits on a HistoryTab are skipped, so history lists keep their old ids.
    SmartGrid grids[] = MainEntryPoint.get().getCache().getGrids();

    SmartResultGrid currentGrid = null;

    for (int i = 0; i < grids.length; i++)
    {

      if (grids[i] instanceof SmartResultGrid)
      {
        currentGrid = (SmartResultGrid) grids[i];

        if (null != currentGrid && !(currentGrid.getResultComponent().getCubeTab() instanceof HistoryTab))
          // Try to replace documentId in grid fields column
          if (isReplaceDocumentWithNewVersion(currentGrid, isCurrentVersion))
          {
            currentGrid.changeDocumentId(originDocId, documentNewId);
          }
      }
    }
  }

  /**
   * Decides from the grid's version identifier whether its rows may take the new id. EXACT_VERSION
   * never does and NEWEST_VERSION always does. CURRENT_VERSION does so only when the new document
   * is the current version, so a grid of current versions with isCurrentVersion false keeps its
   * row. UNKNOWN_VERSION replaces.
   */
  private static boolean isReplaceDocumentWithNewVersion(SmartResultGrid currentGrid, boolean isCurrentVersion)
  {
    boolean doReplace = true;

    DocumentVersionIdentifier docVersionIdentifier = currentGrid.getCubeSmartGridState().getDocumentVersionIdentifier();

    switch (docVersionIdentifier)
    {
      case EXACT_VERSION:
        doReplace = false;
        break;

      case NEWEST_VERSION:
        doReplace = true;
        break;

      case CURRENT_VERSION:
        doReplace = isCurrentVersion;
        break;

      case UNKNOWN_VERSION:
        // Default is to replace with new version
        doReplace = true;
        break;
      // Any other identifier leaves doReplace at its initial true.
      default:
        break;
    }

    return doReplace;
  }

}
