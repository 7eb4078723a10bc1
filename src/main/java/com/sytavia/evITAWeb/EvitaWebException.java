package com.sytavia.evITAWeb;

/**
 * Checked exception of the web application's server side; its message is shown to the user.
 */
public class EvitaWebException extends Exception {

	private static final long serialVersionUID = -2178143926361531146L;

	/**
	 * Without a message (subclasses that supply their own).
	 */
	public EvitaWebException() {
		super();
	}

	/**
	 * @param message the (localized) message
	 */
	public EvitaWebException(String message) {
		super(message);
	}

	/**
	 * @param cause the underlying exception; its message becomes this one's
	 */
	public EvitaWebException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}

	/**
	 * @param message the (localized) message
	 * @param cause the underlying exception
	 */
	public EvitaWebException(String message, Throwable cause) {
		super(message, cause);
	}
}
