/*
 * Wraps a single port value as a string for transfer; it stays null until setLocalPort is called,
 * with no range or format check.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeLocalPort implements IsCubeSerializable{

	private static final long serialVersionUID = -4447349447358855173L;

	private String localPort;
	
	public String getLocalPort() {
		return localPort;
	}

	public void setLocalPort(String localPort) {
		this.localPort = localPort;
	}
	
}
