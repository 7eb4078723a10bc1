/*
 * Holds one mask as sent to and from the server: its controls transfer object and a map of control
 * values. ControlValueChangedHandler fills the value map before sending and reads the controls,
 * including the focus settings, from the result.
 */
package com.sytavia.cube.client.common.mask;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class CubeMask implements IsCubeSerializable {
	private static final long serialVersionUID = -2507618641826046020L;

	private ControlsTransferObject controlsTransferObject;
	private Map<String, String> controlValuesMap;

	public ControlsTransferObject getControlsTransferObject() {
		return controlsTransferObject;
	}

	public Map<String, String> getControlValuesMap() {
		return controlValuesMap;
	}

	public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
		this.controlsTransferObject = controlsTransferObject;
	}

	public void setControlValuesMap(Map<String, String> controlValuesMap) {
		this.controlValuesMap = controlValuesMap;
	}
}
