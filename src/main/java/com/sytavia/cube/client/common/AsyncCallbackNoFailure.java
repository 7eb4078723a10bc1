package com.sytavia.cube.client.common;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;

/**
 * <p>
 * Eine vereinfachte Alternative zu {@link AsyncCallback} welche {@link #onFailure(Throwable)} nicht implementiert werden muss.
 * </p>
 * 
 * <p>
 * <b>ACHTUNG: </b> Dabei <b>muss</b> sichergestellt werden, dass Exceptions <b>nie</b> unbehandelt bleiben.
 * </p>
 */
public abstract class AsyncCallbackNoFailure<T> implements AsyncCallback<T>
{

  @Override
  public void onFailure(Throwable e)
  {
    // Any RPC failure reaching this callback surfaces as an exception; subclasses must ensure
    // failures never arrive here.
    throw new UnsupportedOperationException("Unexpected method call. AsyncCallbackNoFailure is not made to handle onFailure", e);
  }

  @Override
  public final void onSuccess(T result)
  {
    try
    {
      // Exceptions thrown by the subclass are shown to the user instead of escaping; failures do
      // not go through this path.
      onSuccessImpl(result);
    }
    catch (Exception e)
    {
       MainEntryPoint.showException(e);
    }

  }

  public abstract void onSuccessImpl(T result);

}
