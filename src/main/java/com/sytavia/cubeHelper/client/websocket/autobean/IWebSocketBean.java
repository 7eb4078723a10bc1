/*
 * Common base of every socket bean: an action name and a bean type string, which the client
 * factory sets to an interface name.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface IWebSocketBean {
	
	public String getBeanType();

	public void setBeanType(String beanType);

	public String getAction();

	public void setAction(String action);

}
