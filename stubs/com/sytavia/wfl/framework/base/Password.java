// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.base;

/**
 * A password or application code handed to the workflow server at log-on.
 */
public class Password
{
	private final String code;

	/**
	 * Creates the password.
	 * @param code the password or application code
	 */
	public Password(String code)
	{
		this.code = code;
	}

	/**
	 * Tells whether the password is given at all.
	 * @return true if not empty
	 */
	public boolean isGiven()
	{
		return code != null && !code.isEmpty();
	}
}
