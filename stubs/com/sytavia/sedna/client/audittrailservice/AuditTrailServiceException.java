// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.audittrailservice;

/** Stand-in for AuditTrailServiceException. */
public class AuditTrailServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public AuditTrailServiceException(String message) {
		super(message);
	}
}
