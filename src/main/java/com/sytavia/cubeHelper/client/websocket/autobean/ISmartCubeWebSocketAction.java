/*
 * Smart cube socket bean with the same shape as the global and workbasket beans: a data payload
 * plus tab session and sub-session.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface ISmartCubeWebSocketAction extends IWebSocketBean {

	public String getData();

	public void setData(String data);

	public String getTabSession();

	public void setTabSession(String TabSession);

	public String getSubSession();

	public void setSubSession(String SubSession);
}
