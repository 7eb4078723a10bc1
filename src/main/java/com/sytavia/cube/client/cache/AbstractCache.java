package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * The Base class for all Cache classes. Should be extend, instead implementing a Cache from scratch.
 *
 */
public abstract class AbstractCache {
  /**
   * Listeners are held in a set, so registering the same listener twice notifies it once.
   */
  private Set<CacheFilledListener> cacheFilledListeners = new HashSet<CacheFilledListener>();

  private boolean               filled                = false;

  /**
   * Register Cache Filled Listener to be called when Cache is completely filled.
   *
   * @param cacheFilledListener CacheFilledListener
   */
  public void addCacheFilledListener(final CacheFilledListener cacheFilledListener) {
    cacheFilledListeners.add(cacheFilledListener);
  }

  /**
   * Clear all registered Cache Registered Listeners and clear the Cache instance.
   */
  public final void clear() {
    // Listeners are dropped along with the data, so they must register again after a clear.
    cacheFilledListeners.clear();
    clearImpl();
    filled = false;
  }

  /**
   * Clear only the instance.
   */
  public abstract void clearImpl();

  /**
   * Start the asynchronous filling of the Cache instance.
   */
  public final void fill(final String subSessionName) {
    // fillImpl must call onSuccess on this callback, or the cache is never marked filled and no
    // listener runs.
    final AsyncCallback<Void> filledListenerCallback = CallbackFactory.instance().create(aVoid -> onFilled(), false);
    fillImpl(subSessionName, filledListenerCallback);
  }

  /**
   * Called when instance is completely filled. Notify all registered Cache Filled Listeners.
   */
  private void onFilled() {
    // The flag is set before listeners run, so they already see isFilled as true.
    filled = true;
    // Listeners stay registered, so a later fill notifies them again.
    this.cacheFilledListeners.forEach(CacheFilledListener::onCacheFilled);
  }

  /**
   * Should be implemented as asynchronous call. Call on success from the caller method AFTER finished with the setup of the instance.
   *
   * @param subSessionName
   *          SubSession name in which context the Cache should be filled.
   * @param callback
   */
  protected abstract void fillImpl(String subSessionName, AsyncCallback<Void> callback);

  /**
   * @return Whether the Cache instance is filled by calling fill. It is needed because there are cases when we need to call fill again.
   */
  public final boolean isFilled() {
    // The flag is false until a fill completes and is false again after clear.
    return filled;
  }

}
