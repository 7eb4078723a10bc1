package com.sytavia.cube.server.common;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.util.DateTimeLocale;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for the user of a web session (his date format and locale) and for the
 * preferences database, and reduces dates to the part a column format groups and sorts by (day,
 * week, month, quarter, year).
 */
public class DateHelper {

	/** Format of the timestamps kept in the preferences database; sorts like the dates. */
	private static final String DB_TIMESTAMP_FORMAT = "yyyyMMddHHmmssSSS";

	private DateHelper() {
	}

	/**
	 * Formats a date with the date format of the user, optionally followed by the time.
	 *
	 * @return the formatted date, or an empty string for null
	 */
	public static String getDateAsString(WebSession session, Date date, boolean appendTime) {
		return DateTimeLocale.getDateTime(session, date, appendTime, false);
	}

	/**
	 * Formats a date as timestamp for the preferences database.
	 */
	public static String formatDateForDbTimestamp(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(DB_TIMESTAMP_FORMAT).format(date);
	}

	/**
	 * @return true if the object is a date
	 */
	public static boolean isDate(Object object) {
		return object instanceof Date;
	}

	/**
	 * @return the name of the weekday, e.g. "Wednesday"
	 */
	public static String getWeekDay(Date date, WebSession session) {
		return format("EEEE", date, session);
	}

	/**
	 * @return the name of the month, e.g. "March"
	 */
	public static String getMonthName(Date date, WebSession session) {
		return format("MMMM", date, session);
	}

	/**
	 * @return month name and year, e.g. "March 2020"
	 */
	public static String getMonthAndYear(Date date, WebSession session) {
		return format("MMMM yyyy", date, session);
	}

	/**
	 * @return the year, e.g. "2020"
	 */
	public static String getYear(Date date, WebSession session) {
		return format("yyyy", date, session);
	}

	/**
	 * @return the date in the long style of the user's locale
	 */
	public static String getLongDate(Date date, WebSession session) {
		if (date == null) {
			return "";
		}
		return DateFormat.getDateInstance(DateFormat.LONG, getLocale(session)).format(date);
	}

	/**
	 * @return quarter and year, e.g. "Q1 2020"
	 */
	public static String getQuarterAndYear(Date date, WebSession session) {
		if (date == null) {
			return "";
		}
		Calendar calendar = getCalendar(date, session);
		return "Q" + (calendar.get(Calendar.MONTH) / 3 + 1) + " " + calendar.get(Calendar.YEAR);
	}

	/**
	 * @return calendar week (as the user's locale counts) and its year, e.g. "KW 12 2020"
	 */
	public static String getCalendarWeekAndYear(Date date, WebSession session) {
		if (date == null) {
			return "";
		}
		Calendar calendar = getCalendar(date, session);
		return session.getLocalization().getLocaleString("TXT_CALENDAR_WEEK") + " " + calendar.get(Calendar.WEEK_OF_YEAR) + " " + calendar.getWeekYear();
	}

	/**
	 * @return the date of the user followed by the time with seconds
	 */
	public static String getDateWithSeconds(Date date, WebSession session) {
		return formatWithTime(date, session, "HH:mm:ss");
	}

	/**
	 * @return the date of the user followed by the time with minutes
	 */
	public static String getDateWithMinutes(Date date, WebSession session) {
		return formatWithTime(date, session, "HH:mm");
	}

	/**
	 * @return the date of the user followed by the time with milliseconds
	 */
	public static String getDateWithMilliseconds(Date date, WebSession session) {
		return formatWithTime(date, session, "HH:mm:ss.SSS");
	}

	/**
	 * @return the day of the date at midnight
	 */
	public static Date getDateWithoutTime(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		clearTime(calendar);
		return calendar.getTime();
	}

	/**
	 * @return the date cut to whole seconds
	 */
	public static Date getDateWithLongTime(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * @return the date cut to whole minutes
	 */
	public static Date getDateWithShortTime(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * @return the first day of the calendar week of the date
	 */
	public static Date getCalendarWeekAndYearAsDate(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		clearTime(calendar);
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		return calendar.getTime();
	}

	/**
	 * @return the first day of the month of the date in one fixed year, so dates group by month
	 *         alone
	 */
	public static Date getMonthAsDate(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		int month = calendar.get(Calendar.MONTH);
		calendar.clear();
		calendar.set(1970, month, 1);
		return calendar.getTime();
	}

	/**
	 * @return the first day of the month of the date
	 */
	public static Date getMonthAndYearAsDate(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		clearTime(calendar);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * @return the first day of the quarter of the date
	 */
	public static Date getQuarterAndYearAsDate(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		clearTime(calendar);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
		return calendar.getTime();
	}

	/**
	 * @return the first day of the year of the date
	 */
	public static Date getYearAsDate(Date date, WebSession session) {
		Calendar calendar = getCalendar(date, session);
		clearTime(calendar);
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		return calendar.getTime();
	}

	private static Locale getLocale(WebSession session) {
		if (session != null && session.getLocalization() != null && session.getLocalization().getLocale() != null) {
			return session.getLocalization().getLocale();
		}
		return Locale.getDefault();
	}

	private static Calendar getCalendar(Date date, WebSession session) {
		Calendar calendar = Calendar.getInstance(getLocale(session));
		calendar.setTime(date);
		return calendar;
	}

	private static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	private static String format(String pattern, Date date, WebSession session) {
		if (date == null) {
			return "";
		}
		return DateTimeLocale.convertToArabicNumerals(getLocale(session), new SimpleDateFormat(pattern, getLocale(session)).format(date));
	}

	private static String formatWithTime(Date date, WebSession session, String timePattern) {
		if (date == null) {
			return "";
		}
		return getDateAsString(session, date, false) + " " + new SimpleDateFormat(timePattern, getLocale(session)).format(date);
	}
}
