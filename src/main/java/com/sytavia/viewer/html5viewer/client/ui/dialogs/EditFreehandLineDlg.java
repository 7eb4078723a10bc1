/*
 * Freehand-line variant of the colour-shape edit dialog, kept as one lazily built instance whose
 * caption is set once.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.FreehandLine;

public class EditFreehandLineDlg extends EditColorShapeDlg<FreehandLine> {

	private static EditFreehandLineDlg dlg;

	public EditFreehandLineDlg() {
		super();
	}

	public static EditFreehandLineDlg get() {
		if (dlg == null) {
			dlg = new EditFreehandLineDlg();
			dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_FREEHANDLINE());
		}
		return dlg;
	}

	/**
	 * Reuses the instance, so each call replaces the shape being edited.
	 */
	public static void show(FreehandLine shape, boolean cancelBtn) {
		get().setShape(shape);
		get().setCancelable(cancelBtn);
		get().center();
	}

}
