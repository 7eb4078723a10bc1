/*
 * Holds one server's ITA connection settings as strings and flags, along with a dirty flag that
 * DBActionManager.updateServer checks before writing them. Every setter raises the flag except
 * setProxyActive and setDirty. The string fields start as empty strings, except port, which starts
 * as a single space.
 */
package com.sytavia.cubeadmin.server.profiles;

public class ITAServer {

	private String archiveServer = "";
	private String archivePort = "";
	private String protocol = "";
	private String proxy = "";
	private String port = " ";
	private boolean proxyActive;
	private boolean active;
	private String id = "";
	private String name = "";
	private boolean dirty = false;

	public String getArchiveServer() {
		return this.archiveServer;
	}

	public void setArchiveServer(final String archiveServer) {
		this.archiveServer = archiveServer;
		this.setDirty(true);
	}

	public String getArchivePort() {
		return this.archivePort;
	}

	public void setArchivePort(final String archivePort) {
		this.archivePort = archivePort;
		this.setDirty(true);
	}

	public String getProtocol() {
		return this.protocol;
	}

	public void setProtocol(final String protocol) {
		this.protocol = protocol;
		this.setDirty(true);
	}

	public String getProxy() {
		return this.proxy;
	}

	public void setProxy(final String proxy) {
		this.proxy = proxy;
		this.setDirty(true);
	}

	public String getPort() {
		return this.port;
	}

	public void setPort(final String port) {
		this.port = port;
		this.setDirty(true);
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(final boolean active) {
		this.active = active;
		this.setDirty(true);
	}

	public String getId() {
		return this.id;
	}

	/**
	 * Setting the id also marks the object dirty, so an id assigned after loading leaves it dirty
	 * until something resets the flag.
	 */
	public void setId(final String id) {
		this.id = id;
		this.setDirty(true);
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
		this.setDirty(true);
	}

	public boolean isDirty() {
		return this.dirty;
	}

	/**
	 * DBActionManager.updateServer resets this to false once the DAO has written the properties.
	 */
	public void setDirty(final boolean isDirty) {
		this.dirty = isDirty;
	}

	public boolean isProxyActive() {
		return this.proxyActive;
	}

	/**
	 * Changes only the value and leaves the dirty flag alone. A change made only here is not
	 * written by updateServer unless something else has marked the object dirty.
	 */
	public void setProxyActive(final boolean proxyActive) {
		this.proxyActive = proxyActive;
	}

	@Override
	public String toString() {
		return "ITAServer [archiveServer=" + this.archiveServer + ", archivePort=" + this.archivePort + ", protocol="
				+ this.protocol + ", proxy=" + this.proxy + ", port=" + this.port + ", proxyActive=" + this.proxyActive
				+ ", active=" + this.active + ", id=" + this.id + ", name=" + this.name + ", dirty=" + this.dirty + "]";
	}
}
