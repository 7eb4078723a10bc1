/*
 * Opens a document representation in its native application through smartCube. The open object is
 * prepared with auto-open and the requested numbers, and after the connection check the local
 * document infos decide its mode. A checked-out copy with the same representation and content
 * object opens writable. A matching copy that is not checked out is downloaded again and opened
 * read-only. With no matching entry the file opens read-only without forced download.
 */
package com.sytavia.cube.client.smartcube.webcubeactions;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.List;

public class SmartCubeOpenInNativApplicationAction {

  private SmartCubeOpenInNativApplicationAction() {
  }

  public static void openFile(final String docId, final int representation, final int contentObjNo, final CubeHandler cubeHandler) {
    MainEntryPoint.showPleaseWait(0);

    final SmartCubeOpenFileObject openFileObj = new SmartCubeOpenFileObject();
    openFileObj.setAutoOpen(true);
    // A negative content object number is clamped, for example -1 becomes 0, so the later match
    // against local document infos uses the clamped value.
    openFileObj.setContentObjNo(contentObjNo < 0 ? 0 : contentObjNo);
    openFileObj.setRepNo(representation);
    openFileObj.setForceDownload(false);
    openFileObj.setDocId(docId);

    SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {

      @Override
      public void execute() {
        checkExistingLocalFileAndOpen(openFileObj, cubeHandler);
      }
    });
  }

  protected static void checkExistingLocalFileAndOpen(final SmartCubeOpenFileObject openFileObj, final CubeHandler cubeHandler) {
    SmartCubeURLActionsHelper.getDocumentInfo("docId=" + openFileObj.getDocId(),
            new CubeAsyncCallback<List<SmartCubeDocumentInfo>>() {

              @Override
              public void onSuccess(List<SmartCubeDocumentInfo> smartCubeDocumentInfoList) {
                boolean isSmartCubeFileAlreadyAvailable = false;

                for (SmartCubeDocumentInfo docInfo : smartCubeDocumentInfoList) {
                  // Only the first entry matching both numbers is examined; with no match
                  // forceDownload stays false and readOnly is set below.
                  if (docInfo.getRepNo() == openFileObj.getRepNo() && docInfo.getContentObjNo() == openFileObj.getContentObjNo()) {
                    if (docInfo.isCheckout()) {
                      isSmartCubeFileAlreadyAvailable = true;
                    } else {
                      openFileObj.setForceDownload(true);
                    }
                    break;
                  }
                }

                // For a matching checked-out copy readOnly is left as the open object's default
                // rather than explicitly set to false.
                if (!isSmartCubeFileAlreadyAvailable) {
                  openFileObj.setReadOnly(true);
                }

                openFileOnConnectionStatusSuccess(openFileObj, cubeHandler);
              }

            });
  }

  protected static void openFileOnConnectionStatusSuccess(SmartCubeOpenFileObject openFileObj, final CubeHandler cubeHandler) {
    SmartCubeURLActionsHelper.openFile(openFileObj, new CubeAsyncCallback<Void>() {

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
