/*
 * Deletes the local smartCube copy of a checked-out document. The document infos for the docId are
 * looked up, and the first entry flagged as checked out is removed using that entry's
 * representation and content object numbers. After that the wait indicator is hidden and the
 * optional handler runs. The deleteWithError flag decides whether the connection is checked first
 * and is also passed on to the lookup and the delete calls.
 */
package com.sytavia.cube.client.smartcube.webcubeactions;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.List;

public class SmartCubeDeleteFileAction {

  private SmartCubeDeleteFileAction() {
  }

  public static void delete(final String docId, final boolean deleteWithError, final CubeHandler cubeHandler) {

    CubeHandler afterCheckConnectivityHandler = new CubeHandler() {
      @Override
      public void execute() {
        getCheckedOutDocumentInfoAndExecuteDelete(docId, deleteWithError, cubeHandler);
      }
    };

    // With deleteWithError false the connection check is skipped, and the lookup starts at once
    // within this call.
    if (deleteWithError) {
      SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(afterCheckConnectivityHandler);
    } else {
      afterCheckConnectivityHandler.execute();
    }
  }

  protected static void getCheckedOutDocumentInfoAndExecuteDelete(final String docId, final boolean deleteWithError, final CubeHandler cubeHandler) {
    final SmartCubeDeleteFileObject deleteFileObj = new SmartCubeDeleteFileObject();
    deleteFileObj.setDocId(docId);

    SmartCubeURLActionsHelper.getDocumentInfo("docId=" + deleteFileObj.getDocId(), deleteWithError,
            new CubeAsyncCallback<List<SmartCubeDocumentInfo>>() {

              @Override
              public void onSuccess(List<SmartCubeDocumentInfo> smartCubeDocumentInfoList) {
                // If no entry is checked out, including when the list is empty, nothing is
                // deleted, the indicator is not hidden here and the handler never runs.
                for (SmartCubeDocumentInfo docInfo : smartCubeDocumentInfoList) {
                  if (docInfo.isCheckout()) {
                    // The delete targets the checked-out entry's own representation and content
                    // object numbers, since the caller supplies only a docId.
                    deleteFileObj.setRepNo(docInfo.getRepNo());
                    deleteFileObj.setContentObjNo(docInfo.getContentObjNo());
                    SmartCubeURLActionsHelper.deleteFile(deleteFileObj, deleteWithError,
                            new CubeAsyncCallback<Void>() {
                              @Override
                              public void onSuccess(Void v) {
                                MainEntryPoint.hidePleaseWait();
                                if (cubeHandler != null) {
                                  cubeHandler.executeHandler();
                                }
                              }
                            });
                    break;
                  }
                }
              }
            });
  }
}
