// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Error of the folder server; errors with the same code are equal. */
public class FMException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** A link already exists in the node. */
	public static final FMException ERR_DUPLICATE_LINK = new FMException(1, "The link already exists in the node.");
	/** The folder is locked by another user. */
	public static final FMException ERR_LOCKED = new FMException(2, "The folder is already locked by another user.");
	/** The object was not found. */
	public static final FMException ERR_NOT_FOUND = new FMException(3, "The object was not found.");

	private final int code;

	/**
	 * Creates the error.
	 *
	 * @param code the error code
	 * @param message the message
	 */
	public FMException(int code, String message) {
		super(message);
		this.code = code;
	}

	/** @return the error code */
	public int getCode() {
		return code;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof FMException && ((FMException) other).code == code;
	}

	@Override
	public int hashCode() {
		return code;
	}
}
