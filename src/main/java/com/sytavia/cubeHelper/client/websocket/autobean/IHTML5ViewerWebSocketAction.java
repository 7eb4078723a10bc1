/*
 * Viewer socket bean that pairs a ticket string with a data payload, on top of the common type and
 * action.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface IHTML5ViewerWebSocketAction extends IWebSocketBean {

	public String getTicket();

	public void setTicket(String ticket);

	public String getData();

	public void setData(String data);
}
