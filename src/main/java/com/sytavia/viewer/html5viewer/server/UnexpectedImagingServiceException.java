/*
 * Unchecked wrapper for imaging-service failures treated as unexpected, keeping the original as
 * its cause.
 */
package com.sytavia.viewer.html5viewer.server;

public class UnexpectedImagingServiceException extends RuntimeException {
	private static final long serialVersionUID = 303168447926376607L;

	public UnexpectedImagingServiceException(final String message, final Exception exception) {
		super(message, exception);
	}
}
