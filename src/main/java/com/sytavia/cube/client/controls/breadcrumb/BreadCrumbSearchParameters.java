/*
 * Serializable search filter for breadcrumbs: an array of database ids, a from and a to date, and
 * two flags that mark the start or end of the date range as open.
 */
package com.sytavia.cube.client.controls.breadcrumb;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

public class BreadCrumbSearchParameters implements IsCubeSerializable {

	private static final long serialVersionUID = -4117644372725018716L;
	
	private String[] databaseIds;
	private Date dateFrom;
	private Date dateTo;
	/**
	 * Both flags default to false and are set independently of whether the matching date is null.
	 */
	private boolean endRangeOpen;
	private boolean startRangeOpen;
	
	public String[] getDatabaseIds() {
		return databaseIds;
	}
	public Date getDateFrom() {
		return dateFrom;
	}
	public Date getDateTo() {
		return dateTo;
	}
	public boolean isEndRangeOpen() {
		return endRangeOpen;
	}
	public boolean isStartRangeOpen() {
		return startRangeOpen;
	}
	public void setDatabaseIds(String[] databaseIds) {
		this.databaseIds = databaseIds;
	}
	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}
	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}
	public void setEndRangeOpen(boolean endRangeOpen) {
		this.endRangeOpen = endRangeOpen;
	}
	public void setStartRangeOpen(boolean startRangeOpen) {
		this.startRangeOpen = startRangeOpen;
	}
}
