/*
 * Global socket bean: a data payload string plus the tab session and sub-session it belongs to,
 * alongside the common type and action.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface IGlobalWebSocketAction extends IWebSocketBean {

	public String getData();

	public void setData(String data);

	public String getTabSession();

	public void setTabSession(String tabSession);

	public String getSubSession();

	public void setSubSession(String subSession);
}
