// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.exception;

import com.sytavia.blueline.BlueLineException;

/** A server error passed on through the client API, with the error that caused it. */
public class SEDNABlueLineException extends BlueLineException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message and its cause. */
	public SEDNABlueLineException(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}

	/** Returns the error that caused it. */
	public Throwable getRouteCause() {
		return getCause();
	}
}
