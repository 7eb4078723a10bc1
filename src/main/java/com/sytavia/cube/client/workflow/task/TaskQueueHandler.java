/*
 * Adapts an auto-open task queue to the generic queue UI. It works on its own copy of the queue,
 * turns the copy's tasks into display elements, and forwards the UI's select, remove and cancel
 * events to TaskActionsHelper with the queue id and the opener tab session. updatePosition moves
 * the copy's current position and rebuilds the elements; other events leave the local elements
 * unchanged.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.queue.QueueElement;
import com.sytavia.cube.client.ui.queue.QueueUIHandler;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

public class TaskQueueHandler implements QueueUIHandler{
	List<QueueElement> queueElements = new LinkedList<QueueElement>();
	AutoOpenClientQueue taskAutoOpenClientQueue;
	String openerTabSession;
	boolean showFinishedElements = true;

	/**
	 * The local copy lets updatePosition change the current position without writing to the
	 * caller's queue object.
	 */
	public TaskQueueHandler(AutoOpenClientQueue taskAutoOpenClientQueue, String openerTabSession) {
		super();
		this.taskAutoOpenClientQueue = createLocalTaskAutoOpenClientQueue(taskAutoOpenClientQueue);
		this.openerTabSession = openerTabSession;
		
		initializeQueueElements();
	}

	/**
	 * index counts every task, removed and hidden ones included, so the current flag matches the
	 * queue's raw position. Example: tasks [removed, A, B] with current position 2 marks B as
	 * current.
	 */
	private void initializeQueueElements() {
		int index = 0;
		for(AutoOpenClientObject client : taskAutoOpenClientQueue.getAutoOpenTasks()){
			if(!client.isRemoved() && checkFinishedState(client)){
				QueueElement queueElement = new QueueElement();
				queueElement.setObjectId(client.getTaskId());
				queueElement.setPosition(client.getDisplayPosition());
				queueElement.setText(client.getDisplayName());
				queueElement.setLocked(client.isLocked());
				queueElement.setDenied(client.isDenied());
				queueElement.setLockTooltip(Intl.getIntl().TXT_WI_LOCK_ERROR_OPEN());
				queueElement.setDeniedTooltip(Intl.getIntl().TXT_TASKS_AUTO_OPEN_ERROR());
				queueElement.setFinished(client.isFinished());
				queueElement.setCurrentElement(index == taskAutoOpenClientQueue.getCurrentPosition());
				queueElement.setImageUrl(client.getImageUrl());
				queueElements.add(queueElement);
			}
			index++;
		}
	}

	/**
	 * Unfinished tasks always pass; finished ones pass only while the show-finished flag is on.
	 */
	private boolean checkFinishedState(AutoOpenClientObject client) {
		return !client.isFinished() || isShowFinishedElementsInQueue();
	}

	/**
	 * Acts on the first task whose id matches. A task that is not locked, finished or denied moves
	 * the queue: if its tab is already open, only the client position is updated, and otherwise
	 * the next auto-open step starts at its index. Any other task is opened singly, not exclusive,
	 * honoring the ctrl key.
	 */
	@Override
	public void onPositionSelection(String objectId) {
		for(AutoOpenClientObject client : taskAutoOpenClientQueue.getAutoOpenTasks()){
			if(objectId.equals(client.getTaskId())){
				if(!client.isLocked() && !client.isFinished() && !client.isDenied()){
					int newPosition = taskAutoOpenClientQueue.getAutoOpenTasks().indexOf(client);
					if(CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), objectId, 67)){
						TaskActionsHelper.updateTaskAutoOpenQueuePositionOnClient(taskAutoOpenClientQueue.getId(), newPosition);
					} else{
						TaskActionsHelper.startTaskAutoOpenNextStep(taskAutoOpenClientQueue.getId(), newPosition, -1, openerTabSession);
					}
				} else{
					TaskOpenerObject opener = new TaskOpenerObject(objectId, openerTabSession, false); 
					opener.setCtrlPressed(CubeDOM.isCtrlPressedOnCurrentEvent());
					TaskActionsHelper.openTask(opener);
				}
				break;
			}
		}

	}

	@Override
	public void onCancle() {
		TaskActionsHelper.cancleTaskAutoOpenQueue(taskAutoOpenClientQueue.getId(), openerTabSession);
	}

	@Override
	public List<QueueElement> getQueueElements() {
		return queueElements;
	}

	@Override
	public String getCancleTooltip() {
		return Intl.getIntl().TXT_TASKS_AUTO_OPEN_CANCLE();
	}

	/**
	 * Sends the index of the first task with that id; queueElements is not changed here.
	 */
	@Override
	public void onRemove(String objectId) {
		for(AutoOpenClientObject client : taskAutoOpenClientQueue.getAutoOpenTasks()){
			if(objectId.equals(client.getTaskId())){
				int newPosition = taskAutoOpenClientQueue.getAutoOpenTasks().indexOf(client);
				TaskActionsHelper.removeTaskAutoOpenQueueElement(taskAutoOpenClientQueue.getId(), newPosition, openerTabSession);
				break;
			}
		}

	}

	private AutoOpenClientQueue createLocalTaskAutoOpenClientQueue(AutoOpenClientQueue source){
		AutoOpenClientQueue queue = new AutoOpenClientQueue();
		queue.setId(source.getId());
		queue.setCurrentPosition(source.getCurrentPosition());
		queue.setAllSkipped(source.isAllSkipped());
		queue.getAutoOpenTasks().clear();
		queue.getAutoOpenTasks().addAll(source.getAutoOpenTasks());
		queue.setDisplayName(source.getDisplayName());
		queue.setImageUrl(source.getImageUrl());
		return queue;
	}

	@Override
	public String getMainText() {
		return taskAutoOpenClientQueue.getDisplayName();
	}

	@Override
	public String getSkippedInfoText() {
		return Intl.getIntl().TXT_TASKS_AUTO_OPEN_SKIPPED();
	}

	@Override
	public String getMainImageUrl() {
		return taskAutoOpenClientQueue.getImageUrl();
	}

	@Override
	public boolean isShowFinishedElementsInQueue() {
		return showFinishedElements;
	}

	/**
	 * Changing the flag does not rebuild queueElements; it takes effect at the next
	 * updatePosition.
	 */
	@Override
	public void setShowFinishedElementsInQueue(boolean showFinishedElementsInQueue) {
		this.showFinishedElements = showFinishedElementsInQueue;
	}

	@Override
	public void updatePosition(int position) {
		taskAutoOpenClientQueue.setCurrentPosition(position);
		// Clearing first is required because initializeQueueElements only appends.
		queueElements.clear();
		initializeQueueElements();
	}

	@Override
	public boolean isQueueVisible() {
		// The queue is shown only when the global property is exactly "1"; a missing property
		// gives false.
		return "1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optShowTaskAutoOpenQueue"));
	}

	@Override
	public String getHeadline() {
		return Intl.getIntl().TXT_TASKS_AUTO_OPEN();
	}

}
