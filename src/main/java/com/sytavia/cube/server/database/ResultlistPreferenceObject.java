/*
 * Plain holder for one row of user_resultlist_preference, with one field per column of that table
 * as declared in Database. Every value, the creation time included, is a String because all of the
 * table's columns are VARCHAR.
 */
package com.sytavia.cube.server.database;

/**
 * A row of user_resultlist_preference: the element (e.g. the result dialog) a user last chose for
 * a result list.
 */
public class ResultlistPreferenceObject {

	private String elementId;
	private String elementType;
	private String resultlistId;
	private String userId;
	/**
	 * Kept as the text the table stores; no date format is checked or enforced here.
	 */
	private String creationTime;

	public String getElementId() {
		return elementId;
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

	public String getResultlistId() {
		return resultlistId;
	}

	public void setResultlistId(String resultlistId) {
		this.resultlistId = resultlistId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}
}
