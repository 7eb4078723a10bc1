/*
 * Edits one notification subscription beside a NotificationDisplayPanel's grid and remembers the
 * id of the loaded one. selectNotification loads a subscription asynchronously and has the display
 * panel update its ribbon. saveSelection and deleteSelection call the notification service, then
 * refresh the grid or run a caller's handler. checkDirtyState guards each change of selection: it
 * stores pending edits, asks Yes/No/Cancel when something changed, and runs the caller's
 * continuation only once that is resolved. resetCurrentSelectionMarks clears the remembered id so
 * the next click counts as new.
 */
package com.sytavia.cube.client.notification;

import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * The property panel of a notification tab. Displays a PropertyEditor for a single notification.
 */
public class NotificationModificiationPropertyPanel extends NotificationBasicPropertyPanel {

  /** the reference from the viewer */
  private NotificationDisplayPanel displayPanel = null;

  /**
   * Id from the last loaded service result; null when nothing is loaded or after
   * resetCurrentSelectionMarks.
   */
  private String selectedNotificationId = null;

  public NotificationModificiationPropertyPanel(String sourceTabSession, NotificationDisplayPanel displayView) {
    super(sourceTabSession, true, true);
    this.displayPanel = displayView;
  }

  /**
   * @return the {@link DoxisOrga} object of the notification tab or null if there is no display panel or tab
   */
  @Override
  public DoxisOrga getOrgaCache() {
    // Null when there is no display panel or its tab is gone, so callers must cope with a missing
    // organisation cache.
    if (displayPanel == null || displayPanel.getNotificationTab() == null) {
      return null;
    } else {
      return this.displayPanel.getNotificationTab().getOrgaCache();
    }
  };

  /**
   * Null when no subscription is loaded or it has no name value; the result only fills the confirm
   * dialogs' text.
   */
  private String getNotificationDisplayName() {
    if (notificationSubscription != null) {
      PropertyItemValue nameValue =
              notificationSubscription.getValues().getValue(PropertyItemValueId.NAME);
      if (nameValue != null) {
        return nameValue.getDisplayValue();
      }
    }
    return null;
  }


  public boolean isNewSelection(String notificationId) {
    // With "A" selected, "A" gives false while "B" or null gives true; with nothing selected every
    // argument gives true.
    return selectedNotificationId == null || !selectedNotificationId.equals(notificationId);
  }

  public void saveSelection() {
    this.saveSelection(null, null);
  }

  public void resetCurrentSelectionMarks() {
    this.resetDirty();
    if (this.selectedNotificationId != null) {
      // The grid may already be null after the display panel's destroy; the id is cleared either
      // way.
      if (this.displayPanel.getSmartGrid() != null) {
        this.displayPanel.getSmartGrid().removeInformationTransferObject(this.selectedNotificationId);
      }
      this.selectedNotificationId = null;
    }
  }

  protected void saveSelection(CubeHandler customCallback, String preSelectedNotificationObjectId) {
    PleaseWaitOverlay.showPleaseWait(0);
    // Fetched with true and given the pre-selected grid object, when one was passed, before it is
    // sent to the service.
    final NotificationSubscription notificationSubscriptionToUpdate = this.getNotificationSubscription(true);
    if (preSelectedNotificationObjectId != null) {
      notificationSubscriptionToUpdate.setPreSelectedNotificationOnGrid(preSelectedNotificationObjectId);
    }
    Settings.getNotificationService().saveNotificationSubscription(this.displayPanel.getSubSession(),
                            this.displayPanel.getCacheTabSession(),
                            notificationSubscriptionToUpdate, new CubeAsyncCallback<Void>() {

      @Override
      public void onSuccess(Void result) {
        // Marks are cleared first, then either the caller's handler runs, such as a pending row
        // click, or the grid reloads.
        NotificationModificiationPropertyPanel.this.resetCurrentSelectionMarks();
        if (customCallback != null) {
          customCallback.execute();
        } else {
          NotificationModificiationPropertyPanel.this.displayPanel.refreshGrid();
        }
      }
    });
  }

  public void deleteSelection() {
    String displayName = getNotificationDisplayName();
    ConfirmDialog confirmDelete =
            new ConfirmDialog(MessageFormat.format(Intl.getIntl().TXT_NOTIFICATION_DELETE_CONFIRM(), displayName)) {

      @Override
      public void onConfirm() {
        PleaseWaitOverlay.showPleaseWait(0);
        // Deletes the subscription the panel holds; the following grid refresh also clears the
        // selection marks through the grid's refresh override.
        Settings.getNotificationService().deleteNotificationSubscription(
                                NotificationModificiationPropertyPanel.this.displayPanel.getSubSession(),
                                NotificationModificiationPropertyPanel.this.displayPanel.getCacheTabSession(),
                                NotificationModificiationPropertyPanel.this.getNotificationSubscription(false), new CubeAsyncCallback<Void>() {

          @Override
          public void onSuccess(Void result) {
            NotificationModificiationPropertyPanel.this.displayPanel.refreshGrid();
          }
        });

      }
    };
    confirmDelete.center();
  }

  /**
   *
   * @param customCallback
   * @return <code>true</code> if the current property panel has any value change otherwise <code>false</code>.
   */
  protected boolean checkDirtyState(CubeHandler customCallback) {
    // Without a row or pre-selected id, choosing No only runs the handler.
    return checkDirtyState(customCallback, null, null);
  }

  /**
   * Checks and handles the unsaved notification selection in the property panel.
   *
   * @param customCallback
   * @param clickedRow
   * @param newPreSelectedNotificationObjectId
   * @return <code>true</code> if the current property panel has any value change otherwise <code>false</code>.
   */
  protected boolean checkDirtyState(final CubeHandler customCallback, final Element clickedRow,
          final String newPreSelectedNotificationObjectId) {
    final boolean newSelectedRowExist = clickedRow != null ? true : false;

    // Pending editor input is stored first so isDirty also sees changes not yet committed.
    this.storeValueChange();
    // Under a forced window close confirmation the method reports dirty without any dialog and
    // never runs the handler.
    if (this.isDirty() && ContentCleanUpController.forceWindowCloseConfirmMessage()) {
      return true;
    } else if (this.isDirty()) {
      String displayName = this.getNotificationDisplayName();

      ConfirmDialog discardSelection =
              new ConfirmDialog(MessageFormat.format(Intl.getIntl().TXT_NOTIFICATION_SAVE_APPLY(), displayName)) {

        {
          // Yes saves and then continues, No discards and then continues, Cancel keeps the edits
          // and runs nothing.
          setDialogFormat(Dialog_format.YES_NO_CANCEL);
        }

        @Override
        public void onConfirm() {
          // is means saving is wished
          NotificationModificiationPropertyPanel.this.saveSelection(customCallback,
                                  newPreSelectedNotificationObjectId);
        }

        @Override
        public void onNo() {
          // it means that current selection will be discarded
          NotificationModificiationPropertyPanel.this.resetDirty();
          // A handler takes the place of the row click; the given row is clicked only when no
          // handler was passed.
          if (customCallback != null) {
            customCallback.execute();
          } else if (newSelectedRowExist) {
            // the current selection is reset, select the new row
            NotificationModificiationPropertyPanel.this.displayPanel.getSmartGrid().rowClick(clickedRow, null);
          }
          // propagate the no event by the super method
          super.onCancel();
        }
      };
      discardSelection.center();
      // Returns before the user answers, so true means a dialog is open, not that anything was
      // saved or discarded.
      return true;

    } else {
      if (customCallback != null) {
        // Clean case: the handler runs synchronously and false is returned.
        customCallback.execute();
      }
      return false;
    }
  }

  /**
   * Loads the notification subscription asynchronously and shows it in the panel.
   *
   * @param informationObjectId
   * @return always <code>true</code>.
   */
  public boolean selectNotification(String informationObjectId) {
    PleaseWaitOverlay.showPleaseWait(0);
    // Returns true at once while the load is pending; on success the id comes from the result, the
    // editor is filled, the ribbon is updated and the overlay hidden.
    this.service.getNotificationSubscription(this.getSubSession(), this.displayPanel.getCacheTabSession(), informationObjectId,
            new CubeAsyncCallback<NotificationSubscription>() {

      @Override
      public void onSuccess(NotificationSubscription result) {
        NotificationModificiationPropertyPanel.this.selectedNotificationId = result.getId();
        NotificationModificiationPropertyPanel.this.setNotificationSubscription(result);
        NotificationModificiationPropertyPanel.this.displayPanel.updateRibbonInformationTransferObject();
        PleaseWaitOverlay.hidePleaseWait();
      }
    });
    return true;
  }

  /**
   * Refreshes the ribbon of the {@link NotificationTab}.
   */
  private void refreshRibbon() {
    this.displayPanel.getNotificationTab().getRibbon().refresh();
  }

  @Override
  protected void onValueChanged() {
    // Every value change in the editor refreshes the tab's ribbon.
    this.refreshRibbon();
  }
}
