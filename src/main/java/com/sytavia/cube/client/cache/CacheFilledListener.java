package com.sytavia.cube.client.cache;

/**
 * Notified when a Cache is completely filled.
 *
 */
public interface CacheFilledListener {
  /**
   * Is called when the class, which holds the Cache, is initialized.
   */
  public void onCacheFilled();
}
