package com.sytavia.cube.client.workflow.task;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * One task of an auto-open queue: how it is shown (name, image, position from 1) and how far it
 * got (finished, removed, locked by someone else, opening denied).
 */
public class AutoOpenClientObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String taskId;
	private String displayName;
	private String imageUrl;
	private int displayPosition;
	private TaskState taskState;
	private boolean finished;
	private boolean removed;
	private boolean locked;
	private boolean denied;

	public AutoOpenClientObject() {
	}

	/** @return the task id */
	public String getTaskId() {
		return taskId;
	}

	/** @param taskId the task id */
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/** @return the shown name */
	public String getDisplayName() {
		return displayName;
	}

	/** @param displayName the shown name */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** @return the URL of the task image */
	public String getImageUrl() {
		return imageUrl;
	}

	/** @param imageUrl the URL of the task image */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** @return the position in the queue, from 1 */
	public int getDisplayPosition() {
		return displayPosition;
	}

	/** @param displayPosition the position in the queue, from 1 */
	public void setDisplayPosition(int displayPosition) {
		this.displayPosition = displayPosition;
	}

	/** @return the state of the task when it was last opened, or null */
	public TaskState getTaskState() {
		return taskState;
	}

	/** @param taskState the state of the task */
	public void setTaskState(TaskState taskState) {
		this.taskState = taskState;
	}

	/** @return true once the task is finished */
	public boolean isFinished() {
		return finished;
	}

	/** @param finished true once the task is finished */
	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	/** @return true if the task was removed from the queue */
	public boolean isRemoved() {
		return removed;
	}

	/** @param removed true if the task was removed from the queue */
	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	/** @return true if someone else has locked the task */
	public boolean isLocked() {
		return locked;
	}

	/** @param locked true if someone else has locked the task */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** @return true if the user may not open (lock) the task */
	public boolean isDenied() {
		return denied;
	}

	/** @param denied true if the user may not open (lock) the task */
	public void setDenied(boolean denied) {
		this.denied = denied;
	}
}
