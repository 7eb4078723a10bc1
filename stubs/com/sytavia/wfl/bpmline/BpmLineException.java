// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline;

/**
 * Error raised by the workflow API, with its error number.
 */
public class BpmLineException extends Exception
{
	private static final long serialVersionUID = 1L;
	private final int errno;

	/**
	 * Creates the exception.
	 * @param message the message
	 */
	public BpmLineException(String message)
	{
		super(message);
		this.errno = 0;
	}

	/**
	 * Creates the exception.
	 * @param facility the part of the server that failed
	 * @param errno the error number
	 */
	public BpmLineException(int facility, int errno)
	{
		super("Workflow error " + facility + "/" + errno);
		this.errno = errno;
	}

	/**
	 * Returns the error number.
	 * @return the error number
	 */
	public int getErrno()
	{
		return errno;
	}
}
