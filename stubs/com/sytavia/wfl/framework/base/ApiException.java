// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.base;

/**
 * Error raised by the workflow server's API.
 */
public class ApiException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param message the message
	 */
	public ApiException(String message)
	{
		super(message);
	}
}
