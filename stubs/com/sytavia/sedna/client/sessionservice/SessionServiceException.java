// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.sessionservice;

/** Stand-in for SessionServiceException. */
public class SessionServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public SessionServiceException(String message) {
		super(message);
	}
}
