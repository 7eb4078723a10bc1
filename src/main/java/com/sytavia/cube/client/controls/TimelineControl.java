/*
 * Holds a timeline control's date-range state: a from and a to Date, the text entered for each
 * bound, two form-value strings and a range flag. The Date and String overloads of each setter
 * write different fields. Only the String ones touch both: they store the text, or clear the text
 * and the Date together.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ITimelineControl;

public class TimelineControl extends Control implements ITimelineControl {
	private static final long serialVersionUID = 7892705522344426722L;
	private java.util.Date dateFrom;
	private java.util.Date dateTo;
	private String fromValueForDateFrom;
	private String fromValueForDateTo;
	private boolean searchRange;
	/**
	 * Null until a String setter runs. After that it is never null, because the empty case stores
	 * an empty string.
	 */
	private String textDateFrom;
	private String textDateTo;

	public java.util.Date getDateFrom() {
		return this.dateFrom;
	}

	public java.util.Date getDateTo() {
		return this.dateTo;
	}

	public String getFormValueForDateFrom() {
		return this.fromValueForDateFrom;
	}

	public String getFormValueForDateTo() {
		return this.fromValueForDateTo;
	}

	public boolean isSearchRange() {
		return this.searchRange;
	}

	public void setDateFrom(java.util.Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	/**
	 * A null or empty string clears both the text and the Date bound. Any other string is kept
	 * only as text and leaves the Date unchanged, so the Date is set only through the Date
	 * overload.
	 */
	public void setDateFrom(String dateFrom) {
		if (dateFrom != null && !"".equals(dateFrom)) {
			this.textDateFrom = dateFrom;
		} else {
			this.textDateFrom = "";
			this.dateFrom = null;
		}
	}

	public void setDateTo(java.util.Date dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * Follows the same rule as the from bound: empty or null input resets the text to an empty
	 * string and the Date to null.
	 */
	public void setDateTo(String dateTo) {
		if (dateTo != null && !"".equals(dateTo)) {
			this.textDateTo = dateTo;
		} else {
			this.textDateTo = "";
			this.dateTo = null;
		}
	}

	public void setSearchRange(boolean searchRange) {
		this.searchRange = searchRange;
	}

	public void setFromValueForDateFrom(String fromValueForDateFrom) {
		this.fromValueForDateFrom = fromValueForDateFrom;
	}

	public void setFromValueForDateTo(String fromValueForDateTo) {
		this.fromValueForDateTo = fromValueForDateTo;
	}

	public String getTextDateTo() {
		return textDateTo;
	}

	public String getTextDateFrom() {
		return textDateFrom;
	}
}
