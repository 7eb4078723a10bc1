// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for MetaDataException. */
public class MetaDataException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public MetaDataException(String message) {
		super(message);
	}
}
