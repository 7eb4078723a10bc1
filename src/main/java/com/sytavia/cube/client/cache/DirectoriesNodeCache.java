package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoriesNode;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * This class implements the cache for directory navigator nodes.
 *
 *
 */
public class DirectoriesNodeCache extends AbstractCache {

  /**
   * Maps a database id to the root node of its directory tree.
   */
  private Map<String, CubeDirectoriesNode> cache = new HashMap<>();

  @Override
  public void clearImpl() {
    cache.clear();
  }

  /**
   * Returns the cached {@link CubeDirectoriesNode} for the given database id, or null if no directory tree has been cached.
   *
   * @param databaseId
   *          The database id.
   * @return The cached {@link CubeDirectoriesNode} for the given database id.
   */
  public CubeDirectoriesNode get(String databaseId) {
    return cache.get(databaseId);
  }

  /**
   * Removes the cached root node associate with the given database id.
   *
   * @param databaseId
   *          The database id.
   */
  public void remove(String databaseId) {
    cache.remove(databaseId);
  }

  /**
   * Returns the cached {@link CubeDirectoriesNode} for the given database id, or, if nothing is cached, uses the given supplier to retrieve a fresh object, cache and return it.
   *
   * @param databaseId
   *          The database id.
   * @param onNotFoundSupplier
   *          Supplier that retrieves and returns a fresh {@link CubeDirectoriesNode}.
   * @return The {@link CubeDirectoriesNode} for the given database id.
   */
  public CubeDirectoriesNode computeIfAbsent(String databaseId, Supplier<CubeDirectoriesNode> onNotFoundSupplier) {
    // The supplier runs only on a miss, and its result is cached for later calls.
    return cache.computeIfAbsent(databaseId, k -> onNotFoundSupplier.get());
  }

  /**
   * fillImpl never calls the callback, so fill never marks this cache as filled.
   */
  @Override
  protected void fillImpl(final String subSessionName, AsyncCallback<Void> callback) {
    // Do nothing - cache is filled while browsing.
  }
}
