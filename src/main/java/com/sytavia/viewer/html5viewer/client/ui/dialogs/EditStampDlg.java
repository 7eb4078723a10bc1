/*
 * Stamp dialog showing the audit rows and a memo, with one lazily created instance. Only a stamp
 * whose overlay status is NEW keeps OK and Cancel visible and its memo editable, if memos are
 * allowed. For any other status the memo is disabled and both buttons are hidden.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.Stamp;

public class EditStampDlg extends EditShapeDlg<Stamp> {

  private static EditStampDlg dlg = null;

  public static EditStampDlg get() {
    if (dlg == null) {
      dlg = new EditStampDlg();
      dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_STEMP());
    }
    return dlg;
  }

  public void init() {
    super.init();
    addLine(memoText);
  }

  public void show() {
    super.show();
    // This runs after super.show(), so it overrides the memo state set there.
    if (shape.getOverlay().getOverlayStatus() == TransferObjectStatus.NEW) {
      memoText.setEnabled(viewer.canUseMemos());
      getOkButton().setVisible(true);
      getCancelButton().setVisible(true);
    } else {
      memoText.setEnabled(false);
      getOkButton().setVisible(false);
      getCancelButton().setVisible(false);
    }
  }

  public static void show(Stamp stamp, boolean cancelable) {
    get().setShape(stamp);
    get().setCancelable(cancelable);
    get().center();
  }

}
