/*
 * Describes one workbasket filter by up to four keys (workbasket, task status, repository, process
 * type) and carries the task counts shown for it. Ids are built by joining the non-null keys with
 * '#' in that fixed order, so the id of a shallower tree level is a prefix of the full id, which
 * the tree node code relies on to find a parent. getFilterObjectId caches its result on the first
 * call, so all four keys must be set before that call; later setter calls do not change the cached
 * id.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode.WorkBasketTreeNodeType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkBasketFilterObject implements IsCubeSerializable {

	private static final long serialVersionUID = 8929720564148621051L;

	private String workBasketId;
	private String repositoryId;
	private String taskStatusFilter;
	private String processTypeId;
	
	/**
	 * Counts start at zero and are written only through their setters; the tree node count getters
	 * read them from here.
	 */
	private long filterTaskCount = 0;
	private long filterTaskCountNewTasks = 0;

	private long filterTaskCountReminderTasks = 0;
	/* tasks which are not REMINDER tasks */
	private long filterTaskCountNotReminderTasks = 0;

	private boolean hasChangedTaskCount = false;
	private boolean showCount = true;

	private String filterObjectId = null;
	public String getFilterObjectId() {
		if (filterObjectId == null)
		{
			filterObjectId = generateFilterIdString(workBasketId, taskStatusFilter, repositoryId, processTypeId);
		}
		return filterObjectId;
	}

	/**
	 * Rebuilds the id from only the keys up to the given level and ignores the cache. With keys
	 * wb1, open, r1, p1: WORKBASKET_BASE gives "wb1", TASK_FILTER gives "wb1#open",
	 * REPOSITORY_FILTER gives "wb1#open#r1". NONE or null matches no branch and returns the empty
	 * string.
	 */
	public String getFilterObjectIdSuffix(WorkBasketTreeNodeType type) {
		String idString = "";
		if (WorkBasketTreeNodeType.WORKBASKET_BASE.equals(type)) 
			idString = generateFilterIdString(workBasketId, null, null, null);
		else if (WorkBasketTreeNodeType.TASK_FILTER.equals(type)) 
			idString = generateFilterIdString(workBasketId, taskStatusFilter, null, null);
		else if (WorkBasketTreeNodeType.REPOSITORY_FILTER.equals(type)) 
			idString = generateFilterIdString(workBasketId, taskStatusFilter, repositoryId, null);
		else if (WorkBasketTreeNodeType.PROCESS_FILTER.equals(type)) 
			idString = generateFilterIdString(workBasketId, taskStatusFilter, repositoryId, processTypeId);
		
		return idString;
	}
	
	public String getWorkBasketId() {
		return workBasketId;
	}

	public void setWorkBasketId(String workBasketId) {
		this.workBasketId = workBasketId;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public String getTaskStatusFilter() {
		return taskStatusFilter;
	}

	public void setTaskStatusFilter(String taskStatusFilter) {
		this.taskStatusFilter = taskStatusFilter;
	}

	public String getProcessTypeId() {
		return processTypeId;
	}

	public void setProcessTypeId(String processTypeId) {
		this.processTypeId = processTypeId;
	}

	public long getFilterTaskCount() {
		return filterTaskCount;
	}

	public void setFilterTaskCount(long filterTaskCount) {
		this.filterTaskCount = filterTaskCount;
	}

	public long getFilterTaskCountNewTasks() {
		return filterTaskCountNewTasks;
	}

	public void setFilterTaskCountNewTasks(long filterTaskCountNewTasks) {
		this.filterTaskCountNewTasks = filterTaskCountNewTasks;
	}

	public long getFilterTaskCountReminderTasks() {
		return filterTaskCountReminderTasks;
	}

	public void setFilterTaskCountReminderTasks(long filterTaskCountReminderTasks) {
		this.filterTaskCountReminderTasks = filterTaskCountReminderTasks;
	}

	public long getFilterTaskCountNotReminderTasks() {
		return filterTaskCountNotReminderTasks;
	}

	public void setFilterTaskCountNotReminderTasks(long filterTaskCountNotReminderTasks) {
		this.filterTaskCountNotReminderTasks = filterTaskCountNotReminderTasks;
	}

	public boolean hasChangedTaskCount() {
		return hasChangedTaskCount;
	}

	public void setHasChangedTaskCount(boolean hasChangedTaskCount) {
		this.hasChangedTaskCount = hasChangedTaskCount;
	}

	public boolean isShowCount() {
		return showCount;
	}

	public void setShowCount(boolean showCount) {
		this.showCount = showCount;
	}

	/**
	 * Null keys are skipped entirely rather than leaving an empty slot, so ("wb1", null, "r1",
	 * null) yields "wb1#r1". All four null gives the empty string, which the tree code treats as
	 * an id that never matches.
	 */
	public static String generateFilterIdString(String workBasketId, String taskStatusFilter, String repositoryId, String processTypeId)
	{
		String filterIdString = "";
		if (workBasketId != null)
		{
			filterIdString = filterIdString + workBasketId + "#";
		}
		
		if (taskStatusFilter != null)
		{
			filterIdString = filterIdString + taskStatusFilter + "#";
		}

		if (repositoryId != null)
		{
			filterIdString = filterIdString + repositoryId + "#";
		}
		
		if (processTypeId != null)
		{
			filterIdString = filterIdString + processTypeId + "#";
		}
		// strip the trailing separator, if any part was appended
		if (!filterIdString.isEmpty())
		{
			filterIdString = filterIdString.substring(0, filterIdString.length()-1);
		}
		return filterIdString;
	}

}
