/*
 * Read/write contract for an on/off active flag, implemented by ProxyServer.
 */
package com.sytavia.cubeadmin.client.transfer;

public interface HasActiveFlag {
	public void setActive(boolean active);

	public boolean isActive();
}
