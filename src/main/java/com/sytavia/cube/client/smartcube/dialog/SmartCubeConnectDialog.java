/*
 * Confirmation dialog that says SmartCube is already connected and runs the supplied handler only
 * when the user confirms.
 */
package com.sytavia.cube.client.smartcube.dialog;

import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SmartCubeConnectDialog extends ConfirmDialog {
	
	CubeHandler connectOnConfirm;
	
	public SmartCubeConnectDialog(final CubeHandler connectOnConfirm) {
		super(Intl.getIntl().TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE());
		this.connectOnConfirm = connectOnConfirm;
	}
	

	@Override
	public void onConfirm() {
		connectOnConfirm.executeHandler();
	}
}
