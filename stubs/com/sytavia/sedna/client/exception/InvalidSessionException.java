// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.exception;

/** Stand-in for InvalidSessionException. */
public class InvalidSessionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public InvalidSessionException(String message) {
		super(message);
	}
}
