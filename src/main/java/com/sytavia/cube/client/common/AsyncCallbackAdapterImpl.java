package com.sytavia.cube.client.common;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;

import java.util.function.Consumer;

class AsyncCallbackAdapterImpl<T> extends AsyncCallbackAdapter<T>
{
  private final AsyncCallbackReceiver callbackReceiver;
  private final CallbackFactory.Callback<T> onSuccess;

  private final Consumer<Throwable> onNonSessionTimeoutFailure;
  private final boolean hideWaitAnimation;

  AsyncCallbackAdapterImpl(CallbackFactory.Callback<T> onSuccess, Consumer<Throwable> onNonSessionTimeoutFailure,  boolean hideWaitAnimation, AsyncCallbackReceiver callbackReceiver)
  {
    super(hideWaitAnimation);
    this.onSuccess = onSuccess;
    this.onNonSessionTimeoutFailure = onNonSessionTimeoutFailure;
    this.hideWaitAnimation = hideWaitAnimation;
    this.callbackReceiver = callbackReceiver;
  }

  @Override
  public void onSuccessImpl(T result)
  {
    // A null receiver means the callback is not tied to any object and always runs.
    if (callbackReceiver != null && callbackReceiver.isDestroyed())
    {
      // callback receiver has been destroyed meanwhile but some async
      // operations has been pending...
      // we just ignore the callbacks results and return
      DashboardUtil.log("ignoring callback results since the callback receiver was destroyed");
      return;
    }
    onSuccess.onSuccess(result);
  }

  @Override
  public void onFailure(Throwable e)
  {
    // it is necessary to check if the session has timed out.
    if (onNonSessionTimeoutFailure == null || MainEntryPoint.checkForSessionTimeOut(e))
    {
      // session timeout or no own failure handler: default handling
      super.onFailure(e);
    }
    else
    {
      // The wait icon is hidden here because the default handling in super.onFailure is skipped on
      // this path.
      if (hideWaitAnimation)
      {
        MainEntryPoint.hidePleaseWait();
      }
      onNonSessionTimeoutFailure.accept(e);
    }
  }
}
