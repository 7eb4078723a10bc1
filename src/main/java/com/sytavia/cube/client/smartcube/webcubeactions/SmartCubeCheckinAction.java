/*
 * Checks in a file that smartCube holds as checked out. After the connection check, the smartCube
 * document infos for the upload object's docId are fetched. If any entry is flagged as checked
 * out, the caller's handler runs. Otherwise the wait indicator is hidden and a file-not-found
 * error is shown. Here the upload object is only read for its docId.
 */
package com.sytavia.cube.client.smartcube.webcubeactions;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.objects.SmartCubeUploadObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class SmartCubeCheckinAction {

  private SmartCubeCheckinAction() {
  }

  public static void checkinFile(final SmartCubeUploadObject checkinObject, final CubeHandler cubeHandler) {
    MainEntryPoint.showPleaseWait(0);
    SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {

      @Override
      public void execute() {
        SmartCubeURLActionsHelper.getDocumentInfo("docId=" + checkinObject.getDocId(),
                new CubeAsyncCallback<List<SmartCubeDocumentInfo>>() {

                  @Override
                  public void onSuccess(List<SmartCubeDocumentInfo> smartCubeDocumentInfoList) {

                    boolean isDocumentFound = false;
                    // Only the first checked-out entry triggers the handler, and the break keeps
                    // it from running once per matching entry. An empty list leaves
                    // isDocumentFound false and leads to the error dialog.
                    for (SmartCubeDocumentInfo docInfo : smartCubeDocumentInfoList) {
                      if (docInfo.isCheckout()) {
                        checkinFileOnConnectionStatusSuccess(cubeHandler);
                        isDocumentFound = true;
                        break;
                      }
                    }
                    if (!isDocumentFound) {
                      MainEntryPoint.hidePleaseWait();
                      ExceptionDialog.showError(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().ERR_FILE_NOT_FOUND());
                    }
                  }
                });
      }
    });
  }

  /**
   * Runs the caller's handler if one was given; with a null handler the found branch does nothing
   * further.
   */
  protected static void checkinFileOnConnectionStatusSuccess(CubeHandler cubeHandler) {
    if (null != cubeHandler) {
      cubeHandler.executeHandler();
    }
  }
}
