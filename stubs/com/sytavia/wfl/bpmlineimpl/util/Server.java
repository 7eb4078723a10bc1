// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

/**
 * A workflow server entry: name and system.
 */
public class Server
{
	private String name;
	private String system;

	/**
	 * Sets the server name.
	 * @param name the name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Sets the system.
	 * @param system the system
	 */
	public void setSystem(String system)
	{
		this.system = system;
	}

	/**
	 * Returns the server name.
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the system.
	 * @return the system
	 */
	public String getSystem()
	{
		return system;
	}
}
