/*
 * Workbasket socket bean, shaped like the global and smart cube beans: a data payload with the tab
 * session and sub-session it belongs to.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface IWorkbasketWebSocketAction extends IWebSocketBean {

	public String getData();

	public void setData(String data);

	public String getTabSession();

	public void setTabSession(String TabSession);

	public String getSubSession();

	public void setSubSession(String SubSession);
}
