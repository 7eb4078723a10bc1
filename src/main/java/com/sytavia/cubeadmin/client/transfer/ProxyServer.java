/*
 * Transfer record for the proxy settings held by ITAProfile. It carries an active flag from
 * HasActiveFlag, protocol, URL and port, ITA and seratio server name/port pairs, and debug and
 * encrypted-communication flags.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ProxyServer implements IsCubeSerializable, HasActiveFlag  {
	private static final long serialVersionUID = -4441711485035379150L;
	
	/**
	 * Every flag starts false, so a fresh proxy is inactive, with debug and encryption off.
	 */
	private boolean active = false;
	/**
	 * Every string, ports included, starts as "" and is stored without checks, so an unset port
	 * reads as an empty string rather than a number.
	 */
	private String protocol = "";
	private String url = "";
	private String port = "";
	private String itaServerName = "";
	private String itaServerPort = "";
	private String seratioServerName = "";
	private String seratioServerPort = "";
	private boolean debugModeActive = false;
	private boolean encryptedCommunicationActive = false;

	public ProxyServer() {
		
	}

	/**
	 * These two methods satisfy HasActiveFlag, so a proxy can be handled through that interface
	 * type.
	 */
	@Override
	public void setActive(boolean active) {
		this.active = active;
	}
	
	@Override
	public boolean isActive() {
		return active;
	}	

	public String getProtocol() {
		return protocol;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getPort() {
		return port;
	}
	
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}	
	
	public void setUrl(String url) {
		this.url = url;
	}	
	
	public void setPort(String port) {
		this.port = port;
	}	

	public boolean isDebugModeActive() {
		return debugModeActive;
	}

	public void setDebugModeActive(boolean debugModeActive) {
		this.debugModeActive = debugModeActive;
	}

	public void setEncryptedCommunicationActive(boolean encryptedCommunicationActive) {
		this.encryptedCommunicationActive = encryptedCommunicationActive;
	}

	public boolean isEncryptedCommunicationActive() {
		return encryptedCommunicationActive;
	}

	/**
	 * The ITA and seratio pairs are separate from url and port; setting one pair leaves the others
	 * unchanged.
	 */
	public void setItaServerName(String itaServerName) {
		this.itaServerName = itaServerName;
	}

	public String getItaServerName() {
		return itaServerName;
	}

	public void setItaServerPort(String itaServerPort) {
		this.itaServerPort = itaServerPort;
	}

	public String getItaServerPort() {
		return itaServerPort;
	}

	public void setSeratioServerName(String seratioServerName) {
		this.seratioServerName = seratioServerName;
	}

	public String getSeratioServerName() {
		return seratioServerName;
	}

	public void setSeratioServerPort(String seratioServerPort) {
		this.seratioServerPort = seratioServerPort;
	}

	public String getSeratioServerPort() {
		return seratioServerPort;
	}
}
