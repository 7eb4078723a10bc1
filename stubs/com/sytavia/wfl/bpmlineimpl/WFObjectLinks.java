// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects linked to a process step, each with its type.
 */
public class WFObjectLinks
{
	private final List<String> ids = new ArrayList<String>();
	private final List<Integer> types = new ArrayList<Integer>();

	/**
	 * Adds a link.
	 * @param id the object id
	 * @param type the object type
	 */
	public void add(String id, int type)
	{
		ids.add(id);
		types.add(type);
	}

	/**
	 * Returns the number of links.
	 * @return the number
	 */
	public int getCount()
	{
		return ids.size();
	}

	/**
	 * Returns the id of a linked object.
	 * @param i the index
	 * @return the id
	 */
	public String getItem(int i)
	{
		return ids.get(i);
	}

	/**
	 * Returns the type of a linked object.
	 * @param i the index
	 * @return the type
	 */
	public int getItemType(int i)
	{
		return types.get(i);
	}
}
