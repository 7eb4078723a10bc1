package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.CustomImageInfo;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;

import java.util.List;

/**
 * Holds all existing custom images.
 *
 *
 */
public class CustomImageInfoCache extends AbstractCache {

  /**
   * This is null until the first fill completes.
   */
  private List<CustomImageInfo>  cachedImageInfos;
  private DashboardServiceAsync  dashboardService;

  /**
   * Constructor.
   */
  public CustomImageInfoCache(DashboardServiceAsync dashboardService) {
    this.dashboardService = dashboardService;
  }

  /*
   * @see com.sytavia.cube.client.cache.AbstractCache#fillImpl(java.lang.String, com.google.gwt.user.client.rpc.AsyncCallback)
   */
  @Override
  public void fillImpl(final String subSessionName, AsyncCallback<Void> callback) {
    // The list is stored before success is signalled, so filled listeners can read it.
    dashboardService.getAllCustomImages(subSessionName, CallbackFactory.instance().create(cachedImageInfos -> {
      this.cachedImageInfos = cachedImageInfos;
      callback.onSuccess(null);
    }, false));
  }

  /**
   * Returns a list, which contains all custom images from all dashboards.
   *
   * @return The list with all images.
   */
  public List<CustomImageInfo> getAllCustomImageInfos() {
    // Returns the cached list itself, not a copy; the result is null before fill.
    return cachedImageInfos;
  }

  /*
   * @see com.sytavia.cube.client.cache.AbstractCache#clearImpl()
   */
  @Override
  public void clearImpl() {
    // Clears the list in place, so callers holding the returned list see it empty.
    if (cachedImageInfos != null) {
      cachedImageInfos.clear();
    }
  }
}
