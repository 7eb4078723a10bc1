// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ITicket. */
public interface ITicket {
	/** Returns the server error code. */
	String getServerErrorCode();

	/** Returns the server error message. */
	String getServerErrorMessage();

	/** Returns the state. */
	int getState();

	/** Whether it is valid. */
	boolean isValid();
}
