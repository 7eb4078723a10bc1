package com.sytavia.evITAWeb.proxy;

/**
 * The proxy an ITA server is reached through: host, port, protocol and whether it is used.
 */
public class ProxyServers {

	private String host = "";
	private String port = "";
	private String protocol = "";
	private boolean active = false;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public boolean isActive() {
		return active;
	}

	public void setIsActive(boolean active) {
		this.active = active;
	}
}
