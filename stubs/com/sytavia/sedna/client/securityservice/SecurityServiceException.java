// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.securityservice;

/** An error of the security service. */
public class SecurityServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final String errorCode;

	/** Creates the exception with a message and an error code. */
	public SecurityServiceException(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	/** Returns the error code. */
	public String getErrorCode() {
		return errorCode;
	}
}
