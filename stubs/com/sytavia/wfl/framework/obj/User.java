// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.obj;

/**
 * A person of the workflow organisation.
 */
public class User
{
	private final String id;
	private final String name;

	/**
	 * Creates it.
	 * @param id the id
	 * @param name the name
	 */
	public User(String id, String name)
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

	/**
	 * Returns the first name: the first word of the name.
	 * @return the first name
	 */
	public String getFirstName()
	{
		return name.contains(" ") ? name.substring(0, name.indexOf(' ')) : "";
	}

	/**
	 * Returns the last name: the rest of the name.
	 * @return the last name
	 */
	public String getLastName()
	{
		return name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : name;
	}
}
