/*
 * Base for shape dialogs whose overlay has a colour. It adds a colour picker row above the memo,
 * loads the overlay colour on show, and writes it back on OK unless the viewer is read-only.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.ColorBox;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay;

public abstract class EditColorShapeDlg<E extends Shape<? extends IColorOverlay>> extends EditShapeDlg<E> {

	private ColorBox colorBox = new ColorBox();

	@Override
	public void init() {
		super.init();
		addLine(Intl.getIntl().TXT_VIEWER_COLOR(), colorBox);
		addLine(memoText);
	}

	@Override
	public void onOK() {
		if (!viewer.isReadOnlyMode()) {
			Color color = colorBox.getSelectedColor();
			getShape().getOverlay().setColor(color);
		}
		super.onOK();
	}

	/**
	 * The colour is loaded after super.show, and the picker is disabled in read-only mode.
	 */
	@Override
	public void show() {
		super.show();
		colorBox.setSelectedColor(getShape().getOverlay().getColor());
		colorBox.setEnabled(!viewer.isReadOnlyMode());
	}
	
}
