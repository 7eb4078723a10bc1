/*
 * Rectangle editing dialog that adds nothing to EditColorShapeDlg. It keeps one lazily created
 * instance and sets the rectangle and cancel flag before centering it.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.Rectangle;

public class EditRectangleDlg extends EditColorShapeDlg<Rectangle> {

  private static EditRectangleDlg dlg = null;

  public static EditRectangleDlg get() {
    if (dlg == null) {
      dlg = new EditRectangleDlg();
      dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_RECTANGLE());
    }
    return dlg;
  }

  public static void show(Rectangle rectangle, boolean cancelable) {
    get().setShape(rectangle);
    get().setCancelable(cancelable);
    get().center();
  }

}
