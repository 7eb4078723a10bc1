package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardService;

/**
 * This class represents the cache for all collaboration preferences.
 *
 *
 */
public class CollaborationPreferencesCache extends AbstractCache {

  /**
   * This is false until the fill callback has stored the service answer.
   */
  private boolean isMyProjectsViewModeSearchResults;

  /*
   * @see com.sytavia.cube.client.cache.AbstractCache#fillImpl(java.lang.String, com.google.gwt.user.client.rpc.AsyncCallback)
   */
  @Override
  public void fillImpl(final String subSessionName, final AsyncCallback<Void> callback) {
    final AsyncCallback<Boolean> fillCacheCallback = CallbackFactory.instance().create(isSearchResult -> {
      // The value is stored before success is signalled, so filled listeners see the current
      // value.
      isMyProjectsViewModeSearchResults = isSearchResult;
      callback.onSuccess(null);
    }, false);
    DashboardService.Instance.getInstance().isMyProjectsViewModeSearchResults(subSessionName, fillCacheCallback);
  }

  /**
   * Returns true if the result is set to Information System Search.
   *
   * @return Boolean
   */
  public boolean isMyProjectsViewModeSearchResults() {
    return isMyProjectsViewModeSearchResults;
  }

  @Override
  public void clearImpl() {

  }

}
