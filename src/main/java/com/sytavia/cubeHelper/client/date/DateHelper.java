package com.sytavia.cubeHelper.client.date;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.datepicker.client.CalendarUtil;

import java.util.Date;

/**
 * The class DateHelper.
 *
 *
 */
public class DateHelper {

	public static final String TIME_6_O_CLOCK = "06:00:00";

	public static final String TIME_17_O_CLOCK = "17:00:00";

	private DateHelper() {
		// do nothing
	}

	/**
	 * Gets the date with addedDays Days.
	 *
	 * @param addedDays the days to add
	 * @param time the time
	 * @return the date with the added days and the given time
	 */
	public static Date getDateWithAddedDays(final int addedDays, final String time) {
		final Date date = new Date();
		CalendarUtil.addDaysToDate(date, addedDays);
		DateTimeFormat.getFormat(DateTimeFormat.PredefinedFormat.HOUR24_MINUTE_SECOND).parse(time, 0, date);
		return date;
	}

	/**
	 * Gets the day of week.
	 *
	 * @return the day of week
	 */
	public static int getDayOfWeek() {
		return Integer.parseInt(DateTimeFormat.getFormat("c").format(new Date()));
	}
}
