/*
 * Checks a password on the client: at least six characters, at least one not an ASCII letter or
 * digit, counted via a JavaScript regex.
 */
package com.sytavia.cubeadmin.client.password;

public class ClientPasswordValidation {
	private static final int MIN_CHARACTERS = 6;
	private static final int MIN_NON_STANDARD_CHARACTERS = 1;

	private ClientPasswordValidation() {
	}

	public static boolean isValid(String password) {
		// For example, abc123 fails and abc12! passes.
		return password.length() >= MIN_CHARACTERS && nonStandardCharacters(password) >= MIN_NON_STANDARD_CHARACTERS;
	}

	private native static int nonStandardCharacters(String password) /*-{
		return (password.replace(/[a-zA-Z0-9]/g, "")).length;
	}-*/;
}
