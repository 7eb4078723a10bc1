// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** An error reported by the document server. */
public class BlueLineException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final int errorSource;
	private final int errorNumber;
	private final int subErrorNumber;
	private final String errorIdentifier;

	/** Creates the exception with a message and no error numbers (-1). */
	public BlueLineException(String message) {
		this(message, -1, -1, -1, null);
	}

	/** Creates the exception with a message, source, number, sub number and identifier of the error. */
	public BlueLineException(String message, int errorSource, int errorNumber, int subErrorNumber, String errorIdentifier) {
		super(message);
		this.errorSource = errorSource;
		this.errorNumber = errorNumber;
		this.subErrorNumber = subErrorNumber;
		this.errorIdentifier = errorIdentifier;
	}

	/** Returns the source of the error. */
	public int getErrorSource() {
		return errorSource;
	}

	/** Returns the error number. */
	public int getErrorNumber() {
		return errorNumber;
	}

	/** Returns the sub error number. */
	public int getSubErrorNumber() {
		return subErrorNumber;
	}

	/** Returns the error identifier. */
	public String getErrorIdentifier() {
		return errorIdentifier;
	}
}
