/*
 * Profile of type ITA_SERVER carrying a list of record management servers, a proxy server and two
 * name/port string pairs, called server and seratio.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class ITAProfile extends DetailedProfile implements IsCubeSerializable {
	private static final long serialVersionUID = -4346496397721663753L;
	
	private List<RecordManagementServer> recordManagementServer = new ArrayList<RecordManagementServer>();
	/**
	 * Created eagerly so getProxyServer() returns an object by default. setProxyServer can still
	 * replace it with any value, including null.
	 */
	private ProxyServer proxyServer = new ProxyServer();
	private String serverName = "";
	/**
	 * Ports are kept as strings, and nothing here checks that they are numeric.
	 */
	private String serverPort = "";
	private String seratioName = "";
	private String seratioPort = "";

	public ITAProfile() {
		// Fixes the type at construction, so a new instance reports getProfileTyp() == 0
		// (ITA_SERVER) without any setter call.
		this.setProfileTyp(Profile.ITA_SERVER);
	}

	public List<RecordManagementServer> getRecordManagementServer() {
		return recordManagementServer;
	}

	public String getServerName() {
		return serverName;
	}
	
	public String getServerPort() {
		return serverPort;
	}

	public String getSeratioName() {
		return seratioName;
	}

	public String getSeratioPort() {
		return seratioPort;
	}	
	
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public void setSeratioName(String seratioName) {
		this.seratioName = seratioName;
	}

	public void setSeratioPort(String seratioPort) {
		this.seratioPort = seratioPort;
	}

	public void setRecordManagementServer(List<RecordManagementServer> recordManagementServer) {
		this.recordManagementServer = recordManagementServer;
	}

	public ProxyServer getProxyServer() {
		return proxyServer;
	}

	public void setProxyServer(ProxyServer proxyServer) {
		this.proxyServer = proxyServer;
	}
}
