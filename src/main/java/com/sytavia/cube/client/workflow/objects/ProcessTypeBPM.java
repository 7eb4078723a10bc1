package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A process type the user may start a process of.
 */
public class ProcessTypeBPM extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The custom icon id; null if the type has no custom icon.
	 */
	private String iconId;

	public ProcessTypeBPM() {
	}

	/** @return the custom icon id, or null */
	public String getIconId() {
		return iconId;
	}

	/** @param iconId the custom icon id */
	public void setIconId(String iconId) {
		this.iconId = iconId;
	}
}
