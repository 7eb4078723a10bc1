/*
 * Decides whether a dashboard tab may close, signalling yes through callback.onSuccess. Read-only
 * tabs get a shared handler that always succeeds at once. Editable tabs succeed at once when
 * closing silently or when nothing has changed. Otherwise a yes/no/cancel dialog asks whether to
 * save first.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.function.BiConsumer;

public class DashboardTabCloseHandler implements BiConsumer<DashboardTab, AsyncCallback<Void>> {

  /**
   * Stateless, so one shared instance serves every read-only tab.
   */
  public static final BiConsumer<DashboardTab, AsyncCallback<Void>> READONLY_DASHBOARD_CLOSE_HANDLER = (t, callback) -> callback.onSuccess(null);

  public static BiConsumer<DashboardTab, AsyncCallback<Void>> get(boolean editable) {
    if (editable) {
      return new DashboardTabCloseHandler();
    } else {
      return READONLY_DASHBOARD_CLOSE_HANDLER;
    }
  }

  @Override
  public void accept(final DashboardTab dashboardTab, final AsyncCallback<Void> callback) {
    // A silent close skips the question even when the tab has unsaved changes.
    if (dashboardTab.isClosingSilently() || !dashboardTab.isDirty()) {
      callback.onSuccess(null);
    } else {
      askUserToSaveChanges(dashboardTab, callback);
    }
  }

  private static void askUserToSaveChanges(final DashboardTab dashboardTab, final AsyncCallback<Void> callback) {

    String caption = Intl.getIntl().TXT_SAVE_CHANGES_QUESTION();
    String message = Intl.getIntl().TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG();

    // Only yes and no are overridden here: yes saves the current definition and then closes, no
    // closes without saving, and both hide the dialog before reporting success.
    final ConfirmDialog confirmDialog = new ConfirmDialog(caption, message) {

      @Override
      public void onConfirm() {
        dashboardTab.saveCurrentDefinition();
        closeTabAndHideDialog();
      }

      @Override
      public void onNo() {
        closeTabAndHideDialog();
      }

      private void closeTabAndHideDialog() {
        hide();
        callback.onSuccess(null);
      }
    };

    confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
    confirmDialog.setTextImage(MainEntryPoint.get().getImages().question().createImage());
    confirmDialog.center();
  }

}
