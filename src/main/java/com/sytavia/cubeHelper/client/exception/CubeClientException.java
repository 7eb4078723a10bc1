package com.sytavia.cubeHelper.client.exception;

/**
 * The Class CubeClientException.
 *
 * A generic Exception. Encapsulates any Exception which might happen when using the CUBE Client.
 *
 */
public class CubeClientException extends Exception {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 7833603881656812743L;

	/**
	 * Instantiates a new CubeClientException.
	 */
	public CubeClientException() {
	}

	/**
	 * Instantiates a new CubeClientException.
	 *
	 * @param message the detailed message
	 */
	public CubeClientException(final String message) {
		super(message);
	}

	/**
	 * Instantiates a new CubeClientException.
	 *
	 * @param message the detailed message
	 * @param cause the cause
	 */
	public CubeClientException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Instantiates a new CubeClientException.
	 *
	 * @param cause the cause
	 */
	public CubeClientException(final Throwable cause) {
		super(cause);
	}
}
