/*
 * A System entry that also carries a server URL, which starts as an empty string; ITAProfile keeps
 * a list of these.
 */
package com.sytavia.cubeadmin.client.transfer;

public class RecordManagementServer extends System {
	private static final long serialVersionUID = 6589220734987840421L;
	
	private String serverUrl = "";
	
	public RecordManagementServer() {
		super();
	}
	
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
	public String getServerUrl() {
		return serverUrl;
	}
}
