/*
 * Holds the state of a suspend dialog: free info text, receiver text, a date text with a day count
 * and a weeks flag, an exact-date flag, time text with a time list and an AM/PM flag, the
 * receivers, the work item ids and a work basket id. Every accessor reads or assigns the field
 * directly, so setters keep the caller's list, vector and receivers objects rather than copies.
 */
package com.sytavia.cube.client.workflow.dialogs.suspendresume;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.ArrayList;
import java.util.List;

public class SuspendDialogView extends CubeDialogState {

	private static final long serialVersionUID = 1085092884813809779L;
	private String infoText = "";
	private String receiverText = "";
	private String dateText = "";
	/**
	 * Starts at 0; nothing here checks the range or converts it using numberOfDaysAsWeeks, so both
	 * values reach whoever reads this view unchanged.
	 */
	private int numberOfDays = 0;
	private boolean numberOfDaysAsWeeks = false;
	/**
	 * Starts true, unlike the other two flags, which start false.
	 */
	private boolean useExactDate = true;

	private String timeText = "";
	/**
	 * Starts as an empty list, so getTime returns a non-null list until setTime is given null.
	 */
	private List<String> time = new ArrayList<String>();
	private boolean amPm = false;

	private Receivers receivers = new Receivers();
	
	/**
	 * Protected rather than private, so subclasses can read and replace the vector without the
	 * accessors.
	 */
	protected CrossVector<String> workItemIds = new CrossVector<String>();
       
	private String workBasketId = "";
        
	public List<String> getTime() {
		return time;
	}

	public void setTime(List<String> time) {
		this.time = time;
	}

	public String getTimeText() {
		return timeText;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public boolean isAmPm() {
		return amPm;
	}

	public void setAmPm(boolean amPm) {
		this.amPm = amPm;
	}

	public boolean isUseExactDate() {
		return useExactDate;
	}

	public void setUseExactDate(boolean useExactDate) {
		this.useExactDate = useExactDate;
	}

	public boolean isNumberOfDaysAsWeeks() {
		return numberOfDaysAsWeeks;
	}

	public void setNumberOfDaysAsWeeks(boolean numberOfDaysAsWeeks) {
		this.numberOfDaysAsWeeks = numberOfDaysAsWeeks;
	}

	public String getReceiverText() {
		return receiverText;
	}

	public String getDateText() {
		return dateText;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public CrossVector<String> getWorkItemIds() {
		return workItemIds;
	}

	public void setWorkItemIds(CrossVector<String> workItemIds) {
		this.workItemIds = workItemIds;
	}

	public String getInfoText() {
		return infoText;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public int getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(int numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	public Receivers getReceivers() {
		return receivers;
	}

	public void setReceivers(Receivers receivers) {
		this.receivers = receivers;
	}

	public void setReceiverText(String receiverText) {
		this.receiverText = receiverText;
	}

	public String getWorkBasketId() {
		return workBasketId;
	}

	public void setWorkBasketId(String workBasketId) {
		this.workBasketId = workBasketId;
	}
}
