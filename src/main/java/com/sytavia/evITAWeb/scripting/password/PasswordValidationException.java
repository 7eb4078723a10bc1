package com.sytavia.evITAWeb.scripting.password;

import java.util.List;

/**
 * Thrown by a password script that rejects a new password; carries the reasons.
 */
public class PasswordValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final List<String> errors;

	/**
	 * Creates the exception with the reasons for the rejection.
	 */
	public PasswordValidationException(String message, List<String> errors) {
		super(message);
		this.errors = errors;
	}

	/**
	 * Returns the reasons for the rejection, or null.
	 */
	public List<String> getErrors() {
		return this.errors;
	}
}
