/*
 * Adds one or more favorites through the smartCube URL actions. A wait indicator is shown, the
 * smartCube connection is checked, and the favorites list is sent. On success the indicator is
 * hidden and the caller's optional handler runs. The single-object overload wraps its argument in
 * a one-element list and delegates to the list overload.
 */
package com.sytavia.cube.client.smartcube.webcubeactions;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.ArrayList;
import java.util.List;

public class SmartCubeAddFavoriteAction {

  private SmartCubeAddFavoriteAction() {
  }

  public static void addFavorite(SmartCubeFavoritesObject favoritesObject, CubeHandler cubeHandler) {
    List<SmartCubeFavoritesObject> favoritesObjectList = new ArrayList<SmartCubeFavoritesObject>();
    favoritesObjectList.add(favoritesObject);
    addFavorite(favoritesObjectList, cubeHandler);
  }

  public static void addFavorite(final List<SmartCubeFavoritesObject> favoritesObjectList, final CubeHandler cubeHandler) {
    // The indicator is hidden only in the onSuccess callback below, so it stays up until the
    // favorites request reports success.
    MainEntryPoint.showPleaseWait(0);
    SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {

      @Override
      public void execute() {
        SmartCubeURLActionsHelper.addFavorites(favoritesObjectList, new CubeAsyncCallback<Void>() {
          @Override
          public void onSuccess(Void aVoid) {
            MainEntryPoint.hidePleaseWait();
            executeWebCubeHandlerOnSuccess(cubeHandler);
          }
        });
      }
    });
  }

  protected static void executeWebCubeHandlerOnSuccess(CubeHandler cubeHandler) {
    // A null handler is allowed and simply means nothing runs after the favorites were added.
    if (null != cubeHandler) {
      cubeHandler.executeHandler();
    }
  }
}
