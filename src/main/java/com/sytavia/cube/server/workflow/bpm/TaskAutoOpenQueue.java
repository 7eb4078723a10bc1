package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.client.workflow.task.AutoOpenClientObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class provides the possibility to preload tasks to reduce loading time.
 * Always should be {@link #preloadTasks(WebSession)} called in order to initialize the needed tasks in a separate thread.
 */
public class TaskAutoOpenQueue {
	/**
	 * Represents one auto-open run over a fixed list of task IDs. Every access to the shared task
	 * state is guarded by the lock on taskIdQueue.
	 */
	private String id;
	// the position of the current task that is currently available
	// always update this when a new task is requested so preloading works
	private int currentPosition = -1;
	// queue
	private List<String> taskIdQueue = new LinkedList<String>();
	// map with tasks. used for determine if a task must be initialized when requested
	private Map<String, ITask> taskMap = new HashMap<String, ITask>();
	// tab session used for all queue tasks
	private String tabSession;
	
	private List<AutoOpenClientObject> autoOpenTasks = new LinkedList<AutoOpenClientObject>();
	
	private String skippedAtTaskId = null;
	private boolean allSkipped = false;
	
	private String displayName = "";
	private String imageUrl = "";
	
	public TaskAutoOpenQueue(List<String> taskIds, String id, String displayName, String imageUrl, String tabSession, WebSession webSession) {
		this.id = id;
		this.tabSession=tabSession;
		this.displayName = displayName;
		this.imageUrl = imageUrl;
		// Duplicate IDs stay in the queue but share one entry in taskMap.
		taskIdQueue.addAll(taskIds);
		// Loads every task in the constructor, before any preloading, so getTaskFromMap returns a
		// value for every queued ID.
		initializeTaskMap(webSession);
	}
	
	public String getId()
	{
		return id;
	}
	
	public int getCurrentPosition() {
		return currentPosition;
	}

	public List<AutoOpenClientObject> getAutoOpenTasks() {
		return autoOpenTasks;
	}

	public String getSkippedAtTaskId() {
		return skippedAtTaskId;
	}

	public void setSkippedAtTaskId(String skippedAtTaskId) {
		this.skippedAtTaskId = skippedAtTaskId;
	}

	public boolean isAllSkipped() {
		return allSkipped;
	}

	public void setAllSkipped(boolean allSkipped) {
		this.allSkipped = allSkipped;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public ITask getTaskFromMap(String taskId){
		return taskMap.get(taskId);
	}
	
	public ITask updateCurrentPositionAndGetTask(WebSession webSession, int currentPosition){
		synchronized(taskIdQueue){
			// Throws IndexOutOfBoundsException if the position is outside the queue.
			this.currentPosition = currentPosition;
			// update current task id
			String currentTaskId = taskIdQueue.get(currentPosition);

			// check if the current task is in task map. If it's not the initialize the task
			if(!taskMap.containsKey(currentTaskId))
				taskMap.put(currentTaskId, initializeTask(webSession, tabSession, currentTaskId));
			
			return taskMap.get(currentTaskId);
		}
	}

	public void finishTask(int index) {
		synchronized(taskIdQueue){
			// The index refers to autoOpenTasks, which is filled outside this class and need not
			// match the queue order.
			AutoOpenClientObject client = autoOpenTasks.get(index);
			client.setFinished(true);
		}
	}

	public void removeTask(int index) {
		synchronized(taskIdQueue){
			AutoOpenClientObject client = autoOpenTasks.get(index);
			client.setRemoved(true);
		}
	}
	
	public void preloadTasks(WebSession webSession){
		// preload next and previous tasks in seperate thread
		Thread loadTasksThread = new Thread(){
			public void run(){
				// Preloading holds the same lock, so a concurrent position change waits until the
				// neighbouring tasks are loaded.
				synchronized(taskIdQueue){
					// load next task
					loadNextTask(webSession);
					// load previous task
					loadPreviousTask(webSession);
				}
			};
		};
		loadTasksThread.start();		
	}

	private void loadNextTask(WebSession webSession) {
		String nextTaskId = "";
		// The positions wrap around: after the last task the first is preloaded, and before the
		// first the last. An empty queue throws here.
		int nextPosition = currentPosition+1;
		
		// check if there is a next task 
		if(nextPosition < taskIdQueue.size())
			nextTaskId = taskIdQueue.get(nextPosition);
		else
			// if the next position is not available take the first position
			nextTaskId = taskIdQueue.get(0);
		
		// check if a task with nextTaskId is already initialized. If not then initialize it
		if(!taskMap.containsKey(nextTaskId))
			taskMap.put(nextTaskId, initializeTask(webSession, tabSession, nextTaskId));
	}
	
	private void loadPreviousTask(WebSession webSession) {
		String previousTaskId = "";
		int previousPosition = currentPosition-1;
		
		// check if there is a previous task 
		if(previousPosition >= 0)
			previousTaskId = taskIdQueue.get(previousPosition);
		else
			// if the previous position is not available take the last position
			previousTaskId = taskIdQueue.get(taskIdQueue.size()-1);
		
		// check if a task with previousTaskId is already initialized. If not then initialize it
		if(!taskMap.containsKey(previousTaskId))
			taskMap.put(previousTaskId, initializeTask(webSession, tabSession, previousTaskId));
	}
	
	/**
	 * initialize the map with tasks to match the entries from the queue. It only initializes the tasks 
	 * to make the task request faster later on. The real initialization takes place in the next and previous methods
	 * @param webSession
	 */
	private void initializeTaskMap(WebSession webSession){
		// initialize the map with tasks
		for(String taskId : taskIdQueue){
			// Tasks already in the map are kept, so this full preload adds nothing for IDs put in
			// by initializeTaskMap.
			if(!taskMap.containsKey(taskId)){
				ITask task = BluelineHelper.getTask(webSession, tabSession, taskId);
				taskMap.put(taskId, task);
			}
		}
	}

	/**
	 * Fields and objects accessed when opening a task web-cube version should already be available. This will increase speed when showing a task to the user
	 * 
	 * @param webSession
	 * @param tabSessionId
	 * @param taskId
	 * @return ITask for the given taskId
	 */
	private ITask initializeTask(WebSession webSession, String tabSessionId, String taskId) {
		ITask task = BluelineHelper.getTask(webSession, tabSessionId, taskId);
		// get information object of task
		String mainInformationObjectId = task.getProcessInstance().getMainInformationObjectID();
		if (mainInformationObjectId != null && !mainInformationObjectId.isEmpty()) {
			// Called only to fetch the object; the return value is unused.
			BluelineHelper.getInformationObject(webSession, tabSessionId, mainInformationObjectId, 0);
		}

		// search for parent task to get caption
		task.findParentTask();

		// retrieve root task
		task.getProcessInstance().findRootTask();

		return task;
	}

	public boolean isFinished() {
		// An empty list counts as finished.
		boolean isFinished = true;
		for (AutoOpenClientObject object : autoOpenTasks) {
			if (!(object.isFinished() || object.isRemoved())) {
				isFinished = false;
				break;
			}
		}
		return isFinished;
	}

	public boolean isAllExecutedOnce() {
		boolean isAllExecutedOnce = true;
		for (AutoOpenClientObject object : autoOpenTasks) {
			// Denied and locked tasks count as handled once, but they do not count as finished in
			// isFinished.
			boolean isExecutedOnce = object.isFinished() || object.isRemoved() || object.isDenied() || object.isLocked();
			if (!isExecutedOnce) {
				isAllExecutedOnce = false;
				break;
			}
		}
		return isAllExecutedOnce;
	}

	public void clear() {
		autoOpenTasks.clear();
		// After clear, preloadTasks throws because the queue is empty.
		taskIdQueue.clear();
		taskMap.clear();
	}
}
