/*
 * Decides what happens when the key-change check-in tab is closed, based on two flags read from
 * the tab. After a finished check-in, the base close runs at once. After
 * closeKeyChangeCheckinTabOnly, the server undoes the preparation, the dialog's file upload is
 * cleared and the tab closes. Otherwise the user must confirm; the server then cancels the
 * check-in, the check-in dialog closes and the tab closes. In both service paths, the base close
 * runs only in onSuccess.
 */
package com.sytavia.cube.client.dms.checkout;

import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class KeyChangeCheckinTabWidgetCloseListener extends TabWidgetCloseListener {

  private KeyChangeCheckinTab keyChangeCheckinTab;

  public KeyChangeCheckinTabWidgetCloseListener(TabWidget t, KeyChangeCheckinTab keyChangeCheckinTab) {
    super(t);
    this.keyChangeCheckinTab = keyChangeCheckinTab;
  }

  /**
   * @see com.sytavia.cube.client.TabWidgetCloseListener#execute()
   */
  @Override
  public void execute() {
    // Finished is checked first, so a finished check-in never leads to undo or cancellation even
    // if the close-only flag is set.
    if (keyChangeCheckinTab.isCheckinFinished()) {
      executeSuper();
    } else if (keyChangeCheckinTab.isCloseWithoutCancle()) {
      executeOnCloseWithoutCancle();
    } else {
      // Only onConfirm leads on to a close; this branch does not reach super.execute itself.
      ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE(), 
          Intl.getIntl().TXT_KEYCHANGE_CHECKIN_CLOSE_TAB()) {

        @Override
        public void onConfirm() {
          this.hide();
          executeOnCancle();
        }
      };
      confirmDialog.show();
    }

  }

  /**
   * executedd if close and cancle is the case
   */
  protected void executeOnCancle() {
    Settings.getDMSService().cancleCheckinWithKeyChange(keyChangeCheckinTab.getKeyChangeCheckinObject(), keyChangeCheckinTab.getSubSession(), new CubeAsyncCallback<KeyChangeCheckinObject>() {

      @Override
      public void onSuccess(KeyChangeCheckinObject result) {
        keyChangeCheckinTab.getCheckinDialog().close();
        executeSuper();
      }
    });

  }

  /**
   * calls the close execution
   */
  protected void executeOnCloseWithoutCancle() {
    Settings.getDMSService().undoPreparationOnCloseWithoutCancle(keyChangeCheckinTab.getKeyChangeCheckinObject(), keyChangeCheckinTab.getSubSession(), new CubeAsyncCallback<KeyChangeCheckinObject>() {

      @Override
      public void onSuccess(KeyChangeCheckinObject result) {
        keyChangeCheckinTab.getCheckinDialog().clearFileUpLoad();
        executeSuper();
      }

    });
  }

  /**
   * executes super.execute()
   */
  private void executeSuper() {
    // Gives the branches and the anonymous callbacks one place to run the base close behaviour.
    super.execute();
  }

}
