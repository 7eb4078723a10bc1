/*
 * Checks out a document representation into smartCube. After the connection check, the local
 * document infos are looked up, and the user is asked before an already checked-out copy of the
 * same representation is overwritten. The file is then downloaded through a checkout URL,
 * optionally opened, and the checkout state is refreshed in all documents and grids. The wait
 * indicator is shown at the start, hidden while the confirm dialog is up, shown again on confirm
 * and hidden after the download. The representation travels as a string and is parsed to an int
 * wherever a number is needed.
 */
package com.sytavia.cube.client.smartcube.webcubeactions;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.dialogs.checkout.CheckOutDialog;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDownloadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class SmartCubeCheckoutAction {

  private SmartCubeCheckoutAction() {
  }

  /**
   * representation must be a decimal integer string because it is parsed with Integer.parseInt;
   * for example "2" selects representation number 2, while a non-numeric value throws
   * NumberFormatException.
   */
  public static void checkout(final String tabSession, final String docId, final String representation,
                              final String subSessionName, final boolean openFile) {

    MainEntryPoint.showPleaseWait(0);

    SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {

      @Override
      public void execute() {
        checkExistingLocalFileAndCheckout(tabSession, docId, representation, subSessionName, openFile);
      }
    });
  }

  protected static void checkExistingLocalFileAndCheckout(final String tabSession, final String docId, final String representation, final String subSessionName, final boolean openFile) {
    SmartCubeURLActionsHelper.getDocumentInfo("docId=" + docId,
            new CubeAsyncCallback<List<SmartCubeDocumentInfo>>() {

              @Override
              public void onSuccess(List<SmartCubeDocumentInfo> smartCubeDocumentInfoList) {
                boolean isSmartCubeFileAlreadyAvailable = false;
                // Parsed once before the loop so that each entry is compared against an int.
                int intRepresentation = Integer.parseInt(representation);

                for (SmartCubeDocumentInfo docInfo : smartCubeDocumentInfoList) {
                  // A local copy blocks the plain checkout only if it is checked out and has the
                  // same representation; for example, a checked-out rep 1 does not trigger the
                  // dialog when checking out rep 2.
                  if (docInfo.isCheckout() && docInfo.getRepNo() == intRepresentation) {
                    isSmartCubeFileAlreadyAvailable = true;
                    break;
                  }
                }

                if (isSmartCubeFileAlreadyAvailable) {
                  showOverrideConfirmDialog(tabSession, docId, representation, subSessionName, openFile);

                } else {
                  executeCheckout(tabSession, docId, representation, subSessionName, openFile);
                }
              }
            });
  }

  protected static void showOverrideConfirmDialog(final String tabSession, final String docId, final String representation, final String subSessionName, final boolean openFile) {
    // Hidden so the dialog can be used; only onConfirm continues the checkout, and it shows the
    // indicator again before downloading.
    MainEntryPoint.hidePleaseWait();

    ConfirmDialog confirmDlg = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_CHECKOUT_OVERRIDE_FILE()) {

      @Override
      public void onConfirm() {
        MainEntryPoint.showPleaseWait(0);
        executeCheckout(tabSession, docId, representation, subSessionName, openFile);
      }
    };
    confirmDlg.setOkButtonText(Intl.getIntl().TXT_YES());
    confirmDlg.setCancelButtonText(Intl.getIntl().BTN_ABBRECHEN());
    confirmDlg.center();
  }

  private static void executeCheckout(final String tabSession, final String docId, final String representation, final String subSessionName, final boolean openFile) {
    SmartCubeDownloadObject downloadObject = new SmartCubeDownloadObject();
    // Content object 0 is used for the download, and the same 0 is passed to openFile after
    // success.
    downloadObject.setContentObjNo(0);
    downloadObject.setDocId(docId);
    // The download URL comes from the checkout dialog's helper for the "checkoutdocument" action
    // and the same tab session.
    String downloadUrl = CheckOutDialog.createCheckoutURL(docId, representation, tabSession, "checkoutdocument", true);
    downloadObject.setDownloadUrl(downloadUrl);
    downloadObject.setRepNo(Integer.parseInt(representation));

    SmartCubeURLActionsHelper.downloadFile(downloadObject, subSessionName, new CubeAsyncCallback<Void>() {

      @Override
      public void onSuccess(Void result) {
        // openFile is passed on as autoOpen, so inside openFile it is true whenever that method
        // runs; when false the file is only downloaded.
        if (openFile) {
          openFile(docId, Integer.parseInt(representation), 0, openFile, subSessionName, null);
        }
        // The refresh and the hide run right after the download is started to open, not after the
        // open completes, so openFile's own hide can run later as well.
        DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, docId);
        MainEntryPoint.hidePleaseWait();
      }
    });
  }

  /**
   * Opens the freshly downloaded checkout as writable with forced download. A negative
   * contentObjNo is clamped to 0, and the checkout-specific error text is handed to openFile2. The
   * only call shown passes a null cubeHandler, so its branch does not run there.
   */
  private static void openFile(final String docId, final int representation, final int contentObjNo, final boolean openFile, final String subSessionName, final CubeHandler cubeHandler) {
    SmartCubeOpenFileObject openFileObj = new SmartCubeOpenFileObject();
    openFileObj.setAutoOpen(openFile);
    openFileObj.setCheckout(true);
    openFileObj.setContentObjNo(contentObjNo < 0 ? 0 : contentObjNo);
    openFileObj.setRepNo(representation);
    openFileObj.setForceDownload(true);
    openFileObj.setReadOnly(false);
    openFileObj.setDocId(docId);
    SmartCubeURLActionsHelper.openFile2(openFileObj, subSessionName, Intl.getIntl().TXT_ERR_SMARTCUBE_CHECKOUT_FILE(),
            new CubeAsyncCallback<Void>() {

              @Override
              public void onSuccess(Void v) {
                MainEntryPoint.hidePleaseWait();
                if (cubeHandler != null) {
                  cubeHandler.executeHandler();
                }
              }
            });
  }
}
