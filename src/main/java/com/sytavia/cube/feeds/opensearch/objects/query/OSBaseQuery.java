package com.sytavia.cube.feeds.opensearch.objects.query;

import java.util.Date;

/**
 * Base query. 
 *
 */
public abstract class OSBaseQuery {
	
	private int maxDuration;
	private int hitLimit;
	private Date dateFrom;
	private Date dateTo;
	/**
	 * This field is public, so callers can bypass the setter, and the getter returns the same
	 * array instance that was stored.
	 */
	public String[] contentRepositoryIds;

	/**
	 * Returns the unique ids of the content repositories
	 * @return
	 */
	public String[] getContentRepositoryIds() {
		return contentRepositoryIds;
	}

	/**
	 * Relevant for the date range
	 * @return
	 */
	public Date getDateFrom() {
		return dateFrom;
	}
	
	/**
	 * Relevant for the date range
	 * @return
	 */
	public Date getDateTo() {
		return dateTo;
	}
	
	/**
	 * Maximum amount of time the query is allowed
	 * @return
	 */
	public int getMaxDuration() {
		return maxDuration;
	}

	/**
	 * The maximum number of hits returned to the client
	 * @return
	 */
	public int getHitLimit() {
		return hitLimit;
	}
	
	/**
	 * Stores the caller's array reference; changes the caller makes to that array afterwards show
	 * up in this query.
	 */
	public void setContentRepositoryIds(String[] contentRepositoryIds) {
		this.contentRepositoryIds = contentRepositoryIds;
	}

	/**
	 * Relevant for the date range
	 * @param dateFrom the dateFrom to set
	 */
	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}
	
	/**
	 * Relevant for the date range
	 * @param dateTo the dateTo to set
	 */
	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}
	/**
	 * Maximum amount of time the query is allowed
	 * @param maxDuration the maxDuration to set
	 */
	public void setMaxDuration(int maxDuration) {
		// The unit is not fixed here; the value is stored as given, with no range check.
		this.maxDuration = maxDuration;
	}
	
	/**
	 * The maximum number of hits returned to the client
	 * @param hitLimit the hitLimit to set
	 */
	public void setHitLimit(int hitLimit) {
		// Any int is accepted, including zero or negative values; callers decide what those mean.
		this.hitLimit = hitLimit;
	}
	
}
