package com.sytavia.cube.server.workflow.bpm;

/**
 * Contains boolean fields which indicate whether a specific attribute (e.g. "priority" or "percentageDone") should be used for task planning checks or not.
 *
 *
 */
public class TaskPlanningCheck {
	
	/**
	 * Every check is on by default until the matching setter switches it off.
	 */
	boolean checkEndDate = true;
	boolean checkPercentageDone = true;
	boolean checkPrio = true;
	boolean checkReminder = true;
	boolean checkStartDate = true;
	
	/**
	 * @return the checkEndDate
	 */
	public boolean isCheckEndDate() {
		return checkEndDate;
	}
	
	/**
	 * @return the checkPercentageDone
	 */
	public boolean isCheckPercentageDone() {
		return checkPercentageDone;
	}
	
	/**
	 * @return the checkPrio
	 */
	public boolean isCheckPrio() {
		return checkPrio;
	}
	
	/**
	 * @return the checkReminder
	 */
	public boolean isCheckReminder() {
		return checkReminder;
	}
	
	/**
	 * @return the checkStartDate
	 */
	public boolean isCheckStartDate() {
		return checkStartDate;
	}
	
	/**
	 * @param checkEndDate the checkEndDate to set
	 */
	public void setCheckEndDate(boolean checkEndDate) {
		this.checkEndDate = checkEndDate;
	}
	
	/**
	 * @param checkPercentageDone the checkPercentageDone to set
	 */
	public void setCheckPercentageDone(boolean checkPercentageDone) {
		this.checkPercentageDone = checkPercentageDone;
	}
	
	/**
	 * @param checkPrio the checkPrio to set
	 */
	public void setCheckPrio(boolean checkPrio) {
		this.checkPrio = checkPrio;
	}
	
	/**
	 * @param checkReminder the checkReminder to set
	 */
	public void setCheckReminder(boolean checkReminder) {
		this.checkReminder = checkReminder;
	}
	
	/**
	 * @param checkStartDate the checkStartDate to set
	 */
	public void setCheckStartDate(boolean checkStartDate) {
		this.checkStartDate = checkStartDate;
	}
	
}
