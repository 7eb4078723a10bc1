// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.obj;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * A work item of a work list: an open task of the in-memory server.
 */
public class WorkItem
{
	private final MemoryStore.StoredTask task;

	WorkItem(MemoryStore.StoredTask task)
	{
		this.task = task;
	}

	/**
	 * Returns the id: the id of the task's work item in the workflow session ("WF_" + task id).
	 * @return the id
	 */
	public String getUId()
	{
		return "WF_" + task.id;
	}

	/**
	 * Returns the name: the name of the task's process.
	 * @return the name
	 */
	public String getName()
	{
		MemoryStore.ProcessDef p = MemoryStore.get().processes.get(task.processId);
		return p == null ? task.processId : p.name;
	}

	/**
	 * Returns when the task was created, in milliseconds.
	 * @return the time
	 */
	public long receivedAt()
	{
		return task.created.getTime();
	}

	/**
	 * Returns the previous work basket; tasks here do not record it.
	 * @return null
	 */
	public Actor getRealPrevActor()
	{
		return null;
	}
}
