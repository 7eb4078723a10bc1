package com.sytavia.cube.client.common;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;

import java.util.function.Consumer;

public abstract class CallbackFactory
{

  /**
   * Default factory; it can be replaced globally through setInstance, for example to inject a
   * different callback implementation.
   */
  private static CallbackFactory factory = new CallbackFactory()
  {
    @Override
    public <T> AsyncCallback<T> create(Callback<T> onSuccess,
        Consumer<Throwable> onNonSessionTimeoutFailure, boolean hideWaitAnimation, AsyncCallbackReceiver callbackReceiver)
    {
      return new AsyncCallbackAdapterImpl<T>(onSuccess, onNonSessionTimeoutFailure, hideWaitAnimation, callbackReceiver);
    }
  };

  public static void setInstance(CallbackFactory factory)
  {
    CallbackFactory.factory = factory;
  }

  public static CallbackFactory instance()
  {
    return factory;
  }

  public abstract <T> AsyncCallback<T> create(Callback<T> onSuccess,
      Consumer<Throwable> onNonSessionTimeoutFailure, boolean hideWaitAnimation, AsyncCallbackReceiver callbackReceiver);

  /**
   * Convenience method which allows to omit the "null" values for the onNonSessionTimeoutFailure and callbackReceiver parameters.
   */
  public <T> AsyncCallback<T> create(Callback<T> onSuccess, boolean hideWaitAnimation)
  {
    return create(onSuccess, null, hideWaitAnimation, null);
  }

  /**
   * Convenience method which allows to omit the "null" value for the onNonSessionTimeoutFailure parameter.
   * 
   * @param callbackReceiver
   *          instance to which callback is tied, may be null
   */
  public <T> AsyncCallback<T> create(Callback<T> onSuccess, boolean hideWaitAnimation, AsyncCallbackReceiver callbackReceiver)
  {
    return create(onSuccess, null, hideWaitAnimation, callbackReceiver);
  }

  /**
   * Convenience method which allows to omit the "null" value for callbackReceiver parameter.
   */
  public <T> AsyncCallback<T> create(Callback<T> onSuccess, Consumer<Throwable> onNonSessionTimeoutFailure, boolean hideWaitAnimation)
  {
    return create(onSuccess, onNonSessionTimeoutFailure, hideWaitAnimation, null);
  }

  /**
   * Convenience method which allows to provide a {@link CubeTab} as callback receiver.
   * 
   * @param callbackReceiver
   *          instance to which callback is tied, may be null
   */
  public <T> AsyncCallback<T> create(Callback<T> onSuccess, boolean hideWaitAnimation, CubeTab callbackReceiver)
  {
    if (callbackReceiver == null)
    {
      return create(onSuccess, null, hideWaitAnimation, null);
    }
    else
    {
      // A method reference adapts CubeTab to AsyncCallbackReceiver, so results arriving after the
      // tab is destroyed are ignored.
      return create(onSuccess, null, hideWaitAnimation, callbackReceiver::isDestroyed);
    }
  }

  /**
   * Callback interface which may be implemented by a lambda-expression thus reducing code size and improving readability.
   */
  @FunctionalInterface
  public interface Callback<T>
  {
    void onSuccess(T t);
  }
}
