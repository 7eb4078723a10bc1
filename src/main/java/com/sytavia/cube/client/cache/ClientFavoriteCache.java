/*
 * Fill only stores the sub-session name and completes its callback at once. Each favorite lookup
 * then fetches the whole favorites list from the common service and scans it for a matching id. A
 * missing id is reported to the caller as a failure.
 */
package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.NoSuchElementException;

/**
 * Cache class for ClientFavorites.
 *        
 */
public class ClientFavoriteCache extends AbstractCache {

  /**
   * Stays null until fill has run, and getClientFavorite passes it on unchecked.
   */
  private String subSessionName;

  @Override
  protected void fillImpl(String subSessionName, AsyncCallback<Void> callback) {
    this.subSessionName = subSessionName;
    callback.onSuccess(null);
  }

  /**
   * Asynchronously fetch the client favorite with the given id.
   *
   * @param favoriteId
   *          the id of the filter.
   * @param callBack
   *          will contain the filter.
   */
  public void getClientFavorite(String favoriteId, AsyncCallback<ClientFavorite> callBack) {
    Settings.getCommonService().getClientFavorites(subSessionName, new AsyncCallback<CrossVector<ClientFavorite>>() {

      @Override
      public void onFailure(Throwable e) {
        callBack.onFailure(e);
      }

      @Override
      public void onSuccess(CrossVector<ClientFavorite> result) {

        for (ClientFavorite clientFavorite : result) {
          // The first favorite with an equal id wins; the rest of the list is ignored.
          if (clientFavorite.getId().equals(favoriteId)) {
            callBack.onSuccess(clientFavorite);
            return;
          }
        }
        // Reached when nothing matched, for example when the list is empty. The caller then gets a
        // NoSuchElementException through the same failure path as a service error.
        onFailure(new NoSuchElementException("Could not found ClientFavorite with id " + favoriteId));
      }
    });
  }

  @Override
  public void clearImpl() {
  }

}
