package com.sytavia.cube.client.common;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;

/**
 * Klasse, welche die typischerweise notwendige Fehlerbehandlung uebernimmt.
 *
 * @param <T> Die Klasse definierenden DatenTyp (Bean)
 */
public abstract class AsyncCallbackAdapter<T> implements AsyncCallback<T>
{
  private boolean hideWaitAnimation;

  /**
   * @param hideWaitAnimation Blendet das Warte-Icon aus
   */
  public AsyncCallbackAdapter(boolean hideWaitAnimation)
  {
    this.hideWaitAnimation = hideWaitAnimation;
  }

  /**
   * Blendet ggf. das Warte-Icon aus und gibt die Fehler-Meldung aus
   */
  @Override
  public void onFailure(Throwable e)
  {
    // The wait icon is hidden before the error is shown, so the dialog is not covered by the
    // animation.
    if (hideWaitAnimation)
    {
      MainEntryPoint.hidePleaseWait();
    }
    MainEntryPoint.showException(e);
  }

  public abstract void onSuccessImpl(T result);

  /**
   * This is final so that subclasses cannot bypass the exception handling and the hiding of the
   * wait icon; subclasses implement onSuccessImpl instead.
   */
  @Override
  public final void onSuccess(T result)
  {
    try
    {
      onSuccessImpl(result);
    }
    catch (Exception ex)
    {
      MainEntryPoint.showException(ex);
    }
    finally
    {
      // In finally, so the wait icon is hidden even when onSuccessImpl throws.
      if (hideWaitAnimation)
      {
        MainEntryPoint.hidePleaseWait();
      }
    }
  }
}
