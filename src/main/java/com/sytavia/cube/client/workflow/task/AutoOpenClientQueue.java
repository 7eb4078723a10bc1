package com.sytavia.cube.client.workflow.task;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * The client copy of a queue of tasks that are opened one after the other: its tasks, the current
 * position (-1 before the first step) and whether every remaining task was skipped.
 */
public class AutoOpenClientQueue implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private int currentPosition = -1;
	private List<AutoOpenClientObject> autoOpenTasks = new ArrayList<AutoOpenClientObject>();
	private boolean allSkipped;
	private String displayName = "";
	private String imageUrl = "";

	public AutoOpenClientQueue() {
	}

	/** @return the queue id */
	public String getId() {
		return id;
	}

	/** @param id the queue id */
	public void setId(String id) {
		this.id = id;
	}

	/** @return the index of the current task, -1 before the first step */
	public int getCurrentPosition() {
		return currentPosition;
	}

	/** @param currentPosition the index of the current task */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	/** @return the tasks of the queue */
	public List<AutoOpenClientObject> getAutoOpenTasks() {
		return autoOpenTasks;
	}

	/** @return true if no remaining task could be opened */
	public boolean isAllSkipped() {
		return allSkipped;
	}

	/** @param allSkipped true if no remaining task could be opened */
	public void setAllSkipped(boolean allSkipped) {
		this.allSkipped = allSkipped;
	}

	/** @return the shown name of the queue */
	public String getDisplayName() {
		return displayName;
	}

	/** @param displayName the shown name of the queue */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** @return the URL of the queue image */
	public String getImageUrl() {
		return imageUrl;
	}

	/** @param imageUrl the URL of the queue image */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
