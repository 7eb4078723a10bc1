/*
 * Gates dialogs on a shared ExceptionSynchronizerModel flag; showSynchronized shows only while
 * unset and never sets it itself.
 */
package com.sytavia.cubeHelper.client.portlet.exsync;

import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

public class ExceptionSynchronizerImpl {
  public static void showSynchronized(CubeDialogBox dialog, ExceptionSynchronizerModel exceptionSynchronizer) {
    if (!exceptionSynchronizer.isShown()) {
      dialog.show();
    }
  }

  /**
   * Returns false if already shown; otherwise claims the flag and stores the caller through
   * setToBeRemoved.
   */
  public static boolean beforeShow(ModelChangeListener caller, ExceptionSynchronizerModel exceptionSynchronizer) {
    if (exceptionSynchronizer.isShown()) {
      return false;
    }
    exceptionSynchronizer.setShown(true);
    exceptionSynchronizer.setToBeRemoved(caller);
    return true;
  }
}
