/*
 * Holds a connection state as two flags plus the details of the connected version, all filled in
 * and read through plain accessors.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeConnectionStatus  implements IsCubeSerializable {

	private static final long serialVersionUID = -2826425434274950350L;

	private boolean isConnected;

	private boolean isConnectedWithCurrentUser;

	/**
	 * Null until setConnectedVersion is called; both boolean flags default to false, so an
	 * untouched instance reads as not connected.
	 */
	private SmartCubeVersionInfoResponse connectedVersion;

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	public boolean isConnectedWithCurrentUser() {
		return isConnectedWithCurrentUser;
	}

	public void setConnectedWithCurrentUser(boolean isConnectedWithCurrentUser) {
		this.isConnectedWithCurrentUser = isConnectedWithCurrentUser;
	}

	public SmartCubeVersionInfoResponse getConnectedVersion() {
		return connectedVersion;
	}

	public void setConnectedVersion(SmartCubeVersionInfoResponse connectedVersion) {
		this.connectedVersion = connectedVersion;
	}

}
