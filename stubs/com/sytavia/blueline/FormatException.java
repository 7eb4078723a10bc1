// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for FormatException. */
public class FormatException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public FormatException(String message) {
		super(message);
	}
}
