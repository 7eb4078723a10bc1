// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.base;

/**
 * Error of the workflow server itself, with its error number.
 */
public class ApiServerException extends Exception
{
	private static final long serialVersionUID = 1L;
	private final int errno;

	/**
	 * Creates the exception.
	 * @param errno the error number
	 * @param message the message
	 */
	public ApiServerException(int errno, String message)
	{
		super(message);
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
