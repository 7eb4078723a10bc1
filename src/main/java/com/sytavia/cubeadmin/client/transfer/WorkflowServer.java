package com.sytavia.cubeadmin.client.transfer;

/**
 * The workflow server of a system: a System that adds the port of the server, empty by default.
 */
public class WorkflowServer extends System {
	private static final long serialVersionUID = -2581306244375730914L;

	private String serverPort = "";

	public WorkflowServer() {
		super();
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getServerPort() {
		return serverPort;
	}
}
