// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.obj;

import java.util.ArrayList;
import java.util.Collection;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The work list of a work basket.
 */
public class Folder
{
	private final Actor actor;

	/**
	 * Opens the work list of a work basket.
	 * @param session the session
	 * @param actor the work basket
	 */
	public Folder(Session session, Actor actor)
	{
		this.actor = actor;
	}

	/**
	 * Returns the open work items; the in-memory tasks have no further states to filter on.
	 * @param states the wanted states
	 * @param order the order
	 * @param withInfo whether details are loaded
	 * @return the work items
	 */
	public Collection<WorkItem> getWorkList(int[] states, int order, boolean withInfo)
	{
		Collection<WorkItem> l = new ArrayList<WorkItem>();
		for (MemoryStore.StoredTask t : MemoryStore.get().tasksIn(actor.workbasketId))
		{
			l.add(new WorkItem(t));
		}
		return l;
	}
}
