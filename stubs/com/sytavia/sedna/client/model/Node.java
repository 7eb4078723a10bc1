// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A server node: host and port. */
public class Node {
	private final String hostName;
	private final String port;

	/** Creates the node. */
	public Node(String hostName, String port) {
		this.hostName = hostName;
		this.port = port;
	}

	/** Returns the host name. */
	public String getHostName() {
		return hostName;
	}

	/** Returns the port, or -1 when none is set. */
	public int getPort() {
		try {
			return Integer.parseInt(port);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
