/*
 * Undoes a document checkout in the DMS and then removes the local smartCube copy. After the user
 * confirms and the connection check passes, the latest checked-out state gives the exact
 * checked-out version, and its local document infos are searched for a checked-out entry. With
 * such an entry the DMS undo runs and that local file is deleted afterwards. Without one, the user
 * is asked whether to undo anyway, and the undo then runs with no local file to delete. After a
 * successful undo the checkout state of all documents and grids is refreshed.
 */
package com.sytavia.cube.client.smartcube.webcubeactions;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class SmartCubeUndoCheckoutAction {

  private SmartCubeUndoCheckoutAction() {
  }

  public static void undoCheckoutWithConfirmDialog(final String tabSession, final String docId) {
    // Nothing starts until the user confirms; the wait indicator is first shown inside
    // prepareAndUndoCheckout.
    ConfirmDialog confirmDlg = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_UNDO_CHECKOUT_CONFIRM()) {

      @Override
      public void onConfirm() {
        prepareAndUndoCheckout(tabSession, docId);
      }
    };
    confirmDlg.setOkButtonText(Intl.getIntl().TXT_YES());
    confirmDlg.setCancelButtonText(Intl.getIntl().BTN_ABBRECHEN());
    confirmDlg.center();
  }

  protected static void showFileNotFoundConfirmDialog(final String tabSession, final CheckedOutDocument checkedDoc) {
    // Hidden while the user decides. Confirming shows it again and runs the undo with null
    // document info, so undoCheckout hides it itself.
    MainEntryPoint.hidePleaseWait();
    ConfirmDialog confirmDlg = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_UNDO_CHECKOUT_FILENOTFOUND()) {

      @Override
      public void onConfirm() {
        MainEntryPoint.showPleaseWait(0);
        undoCheckout(checkedDoc, tabSession, null);
      }
    };
    confirmDlg.setOkButtonText(Intl.getIntl().TXT_YES());
    confirmDlg.setCancelButtonText(Intl.getIntl().BTN_ABBRECHEN());
    confirmDlg.center();
  }

  protected static void prepareAndUndoCheckout(final String tabSession, final String docId) {
    MainEntryPoint.showPleaseWait(0);
    SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {

      @Override
      public void execute() {
        getCheckedOutStateAndHandleUndoCheckout(tabSession, docId);
      }
    });
  }

  protected static void getCheckedOutStateAndHandleUndoCheckout(final String tabSession, final String docId) {
    // The sub-session name is resolved from the tab session here and resolved again inside
    // undoCheckout for the DMS call.
    String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

    Settings.getDMSService().getLatestCheckedOutState(subSessionName, tabSession, docId, false,
            new AsyncCallback<CheckedOutDocument>() {

              @Override
              public void onFailure(Throwable caught) {
                MainEntryPoint.showException(caught);
              }

              @Override
              public void onSuccess(final CheckedOutDocument checkedDoc) {
                // A null state means the document is not checked out, so the flow stops here
                // and hides the wait indicator.
                if (null != checkedDoc) {
                  // The lookup uses the exact checked-out version's docId, not the docId the flow
                  // was started with.
                  SmartCubeURLActionsHelper.getDocumentInfo("docId=" + checkedDoc.getExactCheckedOutVersionDocId(),
                          new CubeAsyncCallback<List<SmartCubeDocumentInfo>>() {

                            @Override
                            public void onSuccess(List<SmartCubeDocumentInfo> smartCubeDocumentInfoList) {
                              boolean isDocumentFound = false;

                              for (SmartCubeDocumentInfo docInfo : smartCubeDocumentInfoList) {
                                if (docInfo.isCheckout()) {
                                  isDocumentFound = true;
                                  // The first checked-out entry is handed on so that its docId,
                                  // representation and content object numbers select the local
                                  // file to delete after the DMS undo.
                                  undoCheckout(checkedDoc, tabSession, docInfo);
                                  break;
                                }
                              }

                              if (!isDocumentFound) {
                                showFileNotFoundConfirmDialog(tabSession, checkedDoc);
                              }
                            }

                          });
                } else {
                  MainEntryPoint.hidePleaseWait();
                }
              }
            });
  }

  protected static void undoCheckout(final CheckedOutDocument checkedDoc, final String tabSession, final SmartCubeDocumentInfo documentInfo) {
    AsyncCallback<Void> cb = new AsyncCallback<Void>() {
      @Override
      public void onSuccess(Void v) {
        /*
         * Undo checkout succeeded on the DMS side. Now delete the
         * local smartCube file which was checked out from DMS.
         */
        DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, checkedDoc.getDocId());

        // When documentInfo is null, as in the file-not-found path, the wait indicator is
        // hidden directly by this callback.
        if (null != documentInfo) {
          deleteLocalSmartCubeFile(documentInfo);
        } else {
          MainEntryPoint.hidePleaseWait();
        }
      }

      @Override
      public void onFailure(Throwable caught) {
        // On failure the navigation bar's checked-out list is repainted, and the local file is
        // left untouched.
        MainEntryPoint.showException(caught);
        CheckedOutList.repaint();
      }
    };

    // The DMS undo and the success-path refresh use checkedDoc.getDocId(), while the local delete
    // uses the docId carried by the document info.
    Settings.getDMSService().undocheckout(checkedDoc.getDocId(),
            MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, cb);
  }

  /**
   * Builds the delete request entirely from the smartCube document info. The false flag is the
   * same value SmartCubeDeleteFileAction passes when it skips the connection check. Hiding the
   * indicator on success ends the whole undo flow.
   */
  protected static void deleteLocalSmartCubeFile(SmartCubeDocumentInfo documentInfo) {
    final SmartCubeDeleteFileObject deleteFileObj = new SmartCubeDeleteFileObject();
    deleteFileObj.setDocId(documentInfo.getDocId());
    deleteFileObj.setRepNo(documentInfo.getRepNo());
    deleteFileObj.setContentObjNo(documentInfo.getContentObjNo());

    SmartCubeURLActionsHelper.deleteFile(deleteFileObj, false,
            new CubeAsyncCallback<Void>() {
              @Override
              public void onSuccess(Void v) {
                MainEntryPoint.hidePleaseWait();
              }
            });
  }
}
