// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.exception;

/** Stand-in for ServerException. */
public class ServerException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public ServerException(String message) {
		super(message);
	}
}
