// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.orgaservice;

/** Stand-in for OrgaServiceException. */
public class OrgaServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public OrgaServiceException(String message) {
		super(message);
	}
}
