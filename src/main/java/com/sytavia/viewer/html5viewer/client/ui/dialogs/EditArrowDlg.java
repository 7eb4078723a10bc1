/*
 * Arrow variant of the colour-shape edit dialog, kept as one lazily created instance.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.Arrow;

public class EditArrowDlg extends EditColorShapeDlg<Arrow> {

	private static EditArrowDlg dlg;

	public EditArrowDlg() {
		super();
	}

	/**
	 * The caption is set only when the instance is first created.
	 */
	public static EditArrowDlg get() {
		if (dlg == null) {
			dlg = new EditArrowDlg();
			dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_ARROW());
		}
		return dlg;
	}

	/**
	 * Each call replaces the shape on the shared instance before centring it.
	 */
	public static void show(Arrow arrow, boolean cancelBtn) {
		get().setShape(arrow);
		get().setCancelable(cancelBtn);
		get().center();
	}

}
