// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.obj;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * A work basket of the workflow server, addressed by its number (its place in the definitions).
 */
public class Actor
{
	final String workbasketId;
	private final String name;

	Actor(String workbasketId, String name)
	{
		this.workbasketId = workbasketId;
		this.name = name;
	}

	/**
	 * Returns the work basket with that number.
	 * @param session the session
	 * @param number the number, counted from 1
	 * @return the actor, or null
	 */
	public static Actor getRealActor(Session session, int number)
	{
		List<MemoryStore.Workbasket> l = new ArrayList<MemoryStore.Workbasket>(MemoryStore.get().workbaskets.values());
		if (session == null || !session.isLoggedOn() || number < 1 || number > l.size())
		{
			return null;
		}
		MemoryStore.Workbasket w = l.get(number - 1);
		return new Actor(w.id, w.name);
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
