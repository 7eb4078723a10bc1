/*
 * Date control holding one date or a from/to range, with the raw form text kept beside the parsed
 * dates. The string setters parse input with a parser built lazily from the control's date format
 * or the application default. Dates go out as yyyyMMdd text or, through getControlValues, in the
 * parser's format.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.ITimelineControl;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.validator.TimelineValidator;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimelineControl extends Control implements	ITimelineControl {

	/**
	 * Fixed year-month-day pattern with eight digits and no separators, used only by the AsITADate
	 * getters.
	 */
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Built on first use and then cached, so a date format changed later is not picked up.
	 */
	private SimpleDateFormat dateParser = null;
	
	private boolean searchRange = false;
	private boolean showTime = false;
	private String textDateFrom = "";
	private String textDateTo = "";
	
	protected java.util.Date dateFrom;
	protected java.util.Date dateTo;

	public java.util.Date getDateFrom() {
		return dateFrom;
	}
	
	public String getDateFromAsITADate() {
		return getDateFormatter().format(dateFrom);
	}

	public java.util.Date getDateTo() {
		return dateTo;
	}
	
	public String getDateToAsITADate() {
		return getDateFormatter().format(dateTo);
	}

	public String getFormValueForDateFrom() {
		return textDateFrom;
	}

	public String getFormValueForDateTo() {
		return textDateTo;
	}

	public String getHTMLFieldNameForFrom() {
		return getHtmlId()+"_from";
	}

	public String getHTMLFieldNameForTo() {
		return getHtmlId()+"_to";
	}

	public boolean isSearchRange() {
		return searchRange;
	}

	public void setDateFrom(java.util.Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	/**
	 * Null or empty input clears both text and date. Otherwise the text is stored even when
	 * parsing fails, and the earlier dateFrom then stays as it was.
	 */
	public void setDateFrom(String date) {
		if ((date == null) || (date.compareTo("") == 0)) {
			this.textDateFrom = "";
			this.dateFrom = null;
			return;
		}

		this.textDateFrom = date;

		java.util.Date fromDate = parse(date);
		if (fromDate != null) {
			setDateFrom(fromDate);
		}
	}
	
	/**
	 * Gives null instead of throwing when the parser rejects the text.
	 * SimpleDateFormat.parse(String) may parse just a leading part, so trailing characters can be
	 * ignored.
	 */
	private java.util.Date parse(final String date) {
		java.util.Date result = null;
		try {
			result = getDateParser().parse(date);
		} catch (ParseException exc) {
			result = null;
		}
		return result;
	}

	public void setDateTo(java.util.Date dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * Same rules as setDateFrom: unparseable text is kept, while the earlier dateTo stays.
	 */
	public void setDateTo(String date) {
		if ((date == null) || (date.compareTo("") == 0)) {
			this.textDateTo = "";
			this.dateTo = null;
			return;
		}

		this.textDateTo = date;

		java.util.Date toDate = parse(date);
		if (toDate != null) {
			setDateTo(toDate);
		}
	}

	public void setSearchRange(boolean searchRange) {
		this.searchRange = searchRange;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	public boolean showTime() {
		return this.showTime;
	}

	@Override
	public void validate(WebSession session) throws ValidationException {
		// With no validator set, nothing is checked. A set validator is cast to TimelineValidator
		// and given this control before validate runs.
		if (getValidator() != null) {
			TimelineValidator validator = (TimelineValidator) getValidator();
			validator.setTimelineControl(this);
			validator.validate(session);
		}
	}
	
	/**
	 * List<String> getControlValues()
	 * @return the values of the timeline control as a list
	 */
	@Override
	public List<String> getControlValues() {
		// From comes before To and a null end is left out, so the list holds 0, 1 or 2 entries,
		// and a single entry does not say which end it is.
		List<String> values = new ArrayList<String>();
		if (getDateFrom() != null) {
			values.add(getDateParser().format(getDateFrom()));
		}
		if (getDateTo() != null) {
			values.add(getDateParser().format(getDateTo()));
		}
		return values;
	}
	
	//Helper
	
	private SimpleDateFormat getDateFormatter() {
		return this.dateFormatter;
	}
	
	private SimpleDateFormat getDateParser() {
		if (this.dateParser == null) {
			String dateFormat = getDateFormat();
			// Falls back to the application-wide format when the control's own format is null or
			// empty.
			if (dateFormat == null || dateFormat.isEmpty()) {
				dateFormat = EvitaWebHelper.getEvitaDateFormat();
			}
			this.dateParser = new SimpleDateFormat(dateFormat);
		}
		return this.dateParser;
	}
}
