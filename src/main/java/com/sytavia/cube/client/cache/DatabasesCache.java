package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.database.CubeDatabase;

import java.util.List;

/**
 * The Cache class for all databases.
 *
 */
public class DatabasesCache extends AbstractCache {

  /**
   * This is null until the first fill completes.
   */
  private List<CubeDatabase> databases;

  @Override
  public void fillImpl(String subSessionName, AsyncCallback<Void> callback) {
    AsyncCallback<List<CubeDatabase>> cubeDatabasesCallback = CallbackFactory.instance().create(cubeDatabases -> {
      // The list is stored before success is signalled, so filled listeners can read it.
      this.databases = cubeDatabases;
      callback.onSuccess(null);
    }, false);
    CommonService.Instance.getInstance().getDatabases(subSessionName, cubeDatabasesCallback);
  }

  /**
   * Get a list with all cube databases.
   *
   * @return a list with all cube databases.
   */
  public List<CubeDatabase> getDatabases() {
    // Returns the cached list itself, not a copy; the result is null before fill.
    return databases;
  }

  @Override
  public void clearImpl() {
    // Clears the list in place, so callers holding the returned list see it empty.
    if (databases != null) {
      databases.clear();
    }
  }

}
