/*
 * Holds one queue entry for QueuePositionLayout. Its flags pick the row's look, and its object id
 * is what row selection and removal report back. Unset, every flag is false, the tooltips and
 * image URL are empty strings, objectId and text are null, and position is 0.
 */
package com.sytavia.cube.client.ui.queue;

public class QueueElement {
	
	/**
	 * Passed to the handler on row click and on remove. Rows are not told apart by position.
	 */
	private String objectId;
	
	/**
	 * Stored only; the row layout does not read it.
	 */
	private int position;
	
	private String text;
	
	/**
	 * Gives the selected style only while locked, denied and finished are all false.
	 */
	private boolean isCurrentElement = false;
	
	private boolean locked = false;	

	private boolean denied = false;	
	
	/**
	 * Becomes the row title when locked is set. Locked wins over denied, so with both set this
	 * tooltip shows.
	 */
	private String lockTooltip = "";
	
	private String deniedTooltip = "";
	
	private boolean finished = false;
	
	/**
	 * Hidden in the row once finished is set.
	 */
	private String imageUrl = "";

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isCurrentElement() {
		return isCurrentElement;
	}

	public void setCurrentElement(boolean isCurrentElement) {
		this.isCurrentElement = isCurrentElement;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getLockTooltip() {
		return lockTooltip;
	}

	public void setLockTooltip(String lockTooltip) {
		this.lockTooltip = lockTooltip;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isDenied() {
		return denied;
	}

	public void setDenied(boolean denied) {
		this.denied = denied;
	}

	public String getDeniedTooltip() {
		return deniedTooltip;
	}

	public void setDeniedTooltip(String deniedTooltip) {
		this.deniedTooltip = deniedTooltip;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
