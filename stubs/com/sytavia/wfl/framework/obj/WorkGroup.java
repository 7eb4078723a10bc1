// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.obj;

/**
 * A work group of the workflow organisation.
 */
public class WorkGroup
{
	private final String id;
	private final String name;

	/**
	 * Creates it.
	 * @param id the id
	 * @param name the name
	 */
	public WorkGroup(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	/**
	 * Returns the id.
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Returns the name.
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}
}
