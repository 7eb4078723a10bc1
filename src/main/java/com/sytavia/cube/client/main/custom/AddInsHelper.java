/*
 * Turns the left or right add-in list of an AddInsTransferObject into tabs on a panel, one tab per
 * extension object, in list order.
 */
package com.sytavia.cube.client.main.custom;

import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.objects.ExtensionObject;

import java.util.List;

public class AddInsHelper {
	public enum AddInPositionEnum {
		LEFT,
		RIGHT
	};
	
	/**
	 * Does nothing when the panel, the transfer object or the chosen list is null; a null position
	 * makes the switch throw NullPointerException.
	 */
	public static void addCustomTabs(CubeTabPanelData panelData, final AddInsTransferObject task, final AddInPositionEnum aipe) {

		if (panelData == null) {
			return;
		}
		if (task == null) {
			return;
		}
		
		List<ExtensionObject> extensionObjects = null;
		switch (aipe) {
			case LEFT:
				extensionObjects = task.getLeftAddIns();
				break;
			case RIGHT:
				extensionObjects = task.getRightAddIns();
				break;
		}
		
		if (extensionObjects == null) {
			return;
		}
		for (ExtensionObject ext : extensionObjects) {
			ExternalConfigurationTab.createAddInTab(panelData, ext, aipe);
		}
	}
}
