package com.sytavia.cubeadmin.server.profiles;

/**
 * A document server of a server profile, stored in sys_servers: its name, the host and port of
 * the server and the place in the order in which the servers of a profile are tried. Every setter
 * marks the object dirty so the profile writes it back.
 */
public class Server {

	private String id = "";
	private String name = "";
	private String seratioServer = "";
	private String seratioPort = "";
	private String availabilityorder = "";
	private boolean dirty = false;
	private ITAServer itaProperties = new ITAServer();

	public String getId() {
		return this.id;
	}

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

	public String getSeratioServer() {
		return this.seratioServer;
	}

	public void setSeratioServer(final String seratioServer) {
		this.seratioServer = seratioServer;
		this.setDirty(true);
	}

	public String getSeratioPort() {
		return this.seratioPort;
	}

	public void setSeratioPort(final String seratioPort) {
		this.seratioPort = seratioPort;
		this.setDirty(true);
	}

	/**
	 * @return the position of the server in the order of its profile, as text
	 */
	public String getAvailabilityorder() {
		return this.availabilityorder;
	}

	public void setAvailabilityorder(final String availabilityorder) {
		this.availabilityorder = availabilityorder;
		this.setDirty(true);
	}

	/**
	 * @return the ITA connection settings stored under the id of this server
	 */
	public ITAServer getItaProperties() {
		return this.itaProperties;
	}

	public void setItaProperties(final ITAServer itaProperties) {
		this.itaProperties = itaProperties;
		this.setDirty(true);
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public void setDirty(final boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	public String toString() {
		return "Server [id=" + this.id + ", name=" + this.name + ", seratioServer=" + this.seratioServer + ", seratioPort=" + this.seratioPort + ", availabilityorder=" + this.availabilityorder + "]";
	}
}
