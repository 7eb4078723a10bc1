/*
 * Opens the checked-out local copy of a document for editing. After the connection check, the
 * sub-session for the result component's tab is resolved and the DMS service is asked for the
 * latest checked-out state. The exact checked-out version's docId is then used to look up
 * smartCube document infos. The first checked-out entry supplies the representation and content
 * object numbers, and the file opens writable with auto-open and no forced download. DMS failures
 * are shown as exceptions, and a missing local copy is reported as file not found.
 */
package com.sytavia.cube.client.smartcube.webcubeactions;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class SmartCubeEditAction {

  private SmartCubeEditAction() {
  }

  public static void openCheckedOutFile(final String docId, final ResultComponent rc) {
    MainEntryPoint.showPleaseWait(0);

    SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {

      @Override
      public void execute() {
        // A null result component falls back to an empty tab session, which is also the key used
        // to resolve the sub-session name.
        String tabSession = null != rc ? rc.getTabSession() : "";
        final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

        Settings.getDMSService().getLatestCheckedOutState(subSessionName, tabSession, docId, false, new AsyncCallback<CheckedOutDocument>() {

          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
          }

          // A null result means nothing is checked out, so nothing opens and the wait indicator
          // is hidden.
          @Override
          public void onSuccess(CheckedOutDocument result) {
            if (null != result) {
              // The exact checked-out version's docId is opened rather than the docId argument. No
              // handler is passed, so after the open nothing runs beyond hiding the indicator.
              openCheckedOutFileOnSuccess(result.getExactCheckedOutVersionDocId(), null, subSessionName);
            } else {
              MainEntryPoint.hidePleaseWait();
            }
          }
        });
      }
    });
  }

  private static void openCheckedOutFileOnSuccess(String docId, final CubeHandler cubeHandler, final String subSessionName) {
    MainEntryPoint.showPleaseWait(0);
    final SmartCubeOpenFileObject openFileObj = new SmartCubeOpenFileObject();
    openFileObj.setAutoOpen(true);
    openFileObj.setCheckout(true);
    openFileObj.setForceDownload(false);
    openFileObj.setReadOnly(false);
    openFileObj.setDocId(docId);

    SmartCubeURLActionsHelper.getDocumentInfo("docId=" + openFileObj.getDocId(),
            new CubeAsyncCallback<List<SmartCubeDocumentInfo>>() {

              @Override
              public void onSuccess(List<SmartCubeDocumentInfo> smartCubeDocumentInfoList) {
                boolean isDocumentFound = false;

                // Representation and content object numbers come from the first checked-out entry
                // only; the break stops the search there, and later entries are ignored.
                for (SmartCubeDocumentInfo docInfo : smartCubeDocumentInfoList) {
                  if (docInfo.isCheckout()) {
                    isDocumentFound = true;
                    openFileObj.setRepNo(docInfo.getRepNo());
                    openFileObj.setContentObjNo(docInfo.getContentObjNo());
                    openCheckedOutFileWithRepresentationAndContent(openFileObj, cubeHandler, subSessionName);
                    break;
                  }
                }

                if (!isDocumentFound) {
                  ExceptionDialog.showError(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().ERR_FILE_NOT_FOUND());
                }
              }
            });
  }

  protected static void openCheckedOutFileWithRepresentationAndContent(SmartCubeOpenFileObject openFileObj,
                                                                       final CubeHandler cubeHandler, String subSessionName) {
    // A null error text is passed here, whereas the checkout flow supplies its own message. On
    // success the indicator is hidden and the optional handler runs.
    SmartCubeURLActionsHelper.openFile2(openFileObj, subSessionName, null, new CubeAsyncCallback<Void>() {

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
