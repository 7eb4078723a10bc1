// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** A refused password change: status 1 the password was used before, 2 it does not meet the rules. */
public class ChangePasswordException extends BlueLineException {
	private static final long serialVersionUID = 1L;
	private final int status;

	/** Creates the exception with the status and the identifier of the broken rule. */
	public ChangePasswordException(String message, int status, String errorIdentifier) {
		super(message, -1, -1, -1, errorIdentifier);
		this.status = status;
	}

	/** Returns the status. */
	public int getStatus() {
		return status;
	}
}
