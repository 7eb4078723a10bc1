package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

/**
 * Serializable settings of a dynamic folder node: the date range, hit limits, layout and owning
 * sessions.
 */
public class DynamicNodeProperties implements IsCubeSerializable{
	
	/**
	 * seria id 
	 */
	private static final long serialVersionUID = 7607781256478429403L;

	/**
	 * boolean to indicate for the dynamic folder start / end date option
	 */
	private boolean startDateOpen, endDateOpen;
	
	/**
	 * from and to may be null; the open flags above say whether each end of the range is
	 * unbounded.
	 */
	private Date from, to;
	
	/**
	 * maximumHits and userMaxHits are kept separately, so the user's chosen limit can differ from
	 * the configured maximum.
	 */
	private int maximumHits, userMaxHits;
	
	/**
	 * Stored as long values, with no check on their range.
	 */
	private long maxDuration, hitLimit;
	
	/**
	 * Index of the selected date range choice, stored as given with no range check.
	 */
	private int dateRangeOption;
	
	private LayoutObject layoutObject;
	
	private String nodeId;

	/**
	 * Session of the list tab that shows this node's results.
	 */
	private String listTabSession;
	
	/**
	 * the name of the dynamic folder
	 */
	private String name;
	
	/**
	 * @return the startDateOpen
	 */
	public boolean isStartDateOpen() {
		return startDateOpen;
	}

	/**
	 * @return the endDateOpen
	 */
	public boolean isEndDateOpen() {
		return endDateOpen;
	}

	/**
	 * @return the from
	 */
	public Date getFrom() {
		return from;
	}

	/**
	 * @return the to
	 */
	public Date getTo() {
		return to;
	}

	/**
	 * @return the maximumHits
	 */
	public int getMaximumHits() {
		return maximumHits;
	}

	/**
	 * @return the userMaxHits
	 */	
	public int getUserMaxHits() {
		return userMaxHits;
	}

	/**
	 * @return the maxDuration
	 */
	public long getMaxDuration() {
		return maxDuration;
	}

	/**
	 * @return the hitLimit
	 */
	public long getHitLimit() {
		return hitLimit;
	}

	/**
	 * Sets the start dateopition
	 * @param startDateOpen the startDateOpen to set
	 */
	public void setStartDateOpen(boolean startDateOpen) {
		this.startDateOpen = startDateOpen;
	}

	/**
	 * Sets the end date option
	 * @param endDateOpen the endDateOpen to set
	 */
	public void setEndDateOpen(boolean endDateOpen) {
		this.endDateOpen = endDateOpen;
	}

	/**
	 * Sets the from field 
	 * @param from the from to set
	 */
	public void setFrom(Date from) {
		this.from = from;
	}

	/**
	 * Sets the to field
	 * @param to the to to set
	 */
	public void setTo(Date to) {
		this.to = to;
	}

	/**
	 * Sets the maximumhit
	 * @param maximumHits the maximumHits to set
	 */
	public void setMaximumHits(int maximumHits) {
		this.maximumHits = maximumHits;
	}

	/**
	 * Sets the maximum Hits the user wants to use in search
	 * @param userMaxHits the userMaxHits to set
	 */
	public void setUserMaxHits(int userMaxHits) {
		this.userMaxHits = userMaxHits;
	}

	/**
	 * Sets the maximum duration
	 * @param maxDuration the maxDuration to set
	 */
	public void setMaxDuration(long maxDuration) {
		this.maxDuration = maxDuration;
	}

	/**
	 * Sets the maximum hit limit
	 * @param hitLimit the hitLimit to set
	 */
	public void setHitLimit(long hitLimit) {
		this.hitLimit = hitLimit;
	}
	
	/**
	 * Sets the date range option index
	 * @param index
	 */
	public void setDateRangeOption(int index) {
		this.dateRangeOption = index;
	}
	
	/**
	 * Gets the dateRange Option index
	 * @return the dateRangeOption
	 */
	public int getDateRangeOption() {
		return this.dateRangeOption;
	}

	
	/**
	 * Sets the layout object
	 * @param layoutObject
	 */
	public void setLayoutObject(LayoutObject layoutObject) {
		this.layoutObject = layoutObject;
	}

	/**
	 * Gets the layoutObject
	 * @return
	 */
	public LayoutObject getLayoutObject() {
		return layoutObject;
	}

	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(final String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * @param listTabSession
	 */
	public void setListTabSession(String listTabSession) {
		this.listTabSession = listTabSession;
	}

	/**
	 * @return the listTabSession
	 */
	public String getListTabSession() {
		return listTabSession;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * get the name of the dynamic folder
	 * 
	 * @return {@link String}
	 */
	public String getName() {
		return this.name;
	}

}
