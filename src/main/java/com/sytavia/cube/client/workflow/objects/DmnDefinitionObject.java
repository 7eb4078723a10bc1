package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A DMN definition the user may open in the DMN modeler, with the name of the browser window that
 * shows it.
 */
public class DmnDefinitionObject extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String windowName;

	public DmnDefinitionObject() {
	}

	/** @return the name of the browser window that shows the definition */
	public String getWindowName() {
		return windowName;
	}

	/** @param windowName the name of the browser window that shows the definition */
	public void setWindowName(String windowName) {
		this.windowName = windowName;
	}
}
