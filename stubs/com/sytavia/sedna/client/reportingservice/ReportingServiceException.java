// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.reportingservice;

/** Stand-in for ReportingServiceException. */
public class ReportingServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public ReportingServiceException(String message) {
		super(message);
	}
}
