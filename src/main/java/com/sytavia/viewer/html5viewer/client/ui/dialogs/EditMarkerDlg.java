/*
 * Marker editing dialog with no fields or behavior of its own beyond EditColorShapeDlg. It keeps
 * one lazily created instance and binds the marker and cancel flag before centering it.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.Marker;

public class EditMarkerDlg extends EditColorShapeDlg<Marker> {

  private static EditMarkerDlg dlg = null;

  public static EditMarkerDlg get() {
    if (dlg == null) {
      dlg = new EditMarkerDlg();
      dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_MARKER());
    }
    return dlg;
  }

  public static void show(Marker marker, boolean cancelable) {
    get().setShape(marker);
    get().setCancelable(cancelable);
    get().center();
  }

}
