package com.sytavia.cube.server.common;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Sort keys share one long scale: single days stay near zero, week buckets are 10 to 12, months
 * are offset by 100 and years by 1000, so each coarser bucket sorts beyond every finer one on the
 * same side of today.
 */
public class RelativeDateHelper {

	private static final int ONEDAY = 1;
	private static final int TODAY = 0;
	private static final int ONEWEEK = 10;
	private static final int TWOWEEKS = 11;
	private static final int THREEWEEKS = 12;
	private static final int BASICMONTH = 100;
	private static final int BASICYEAR = 1000;

	private RelativeDateHelper() {

	}

	/**
	 * Returns a long value representing a date that is relative to today's date
	 * (e.g. next week, next month etc). This value is used for sorting "date" type
	 * column values
	 */
	public static long calculateRelativeDateSortingValue(Date date, WebSession session) {
		// The checks run from narrowest to widest window, so a date lands in the first bucket that
		// matches; reordering them changes both the key and the label.
		long dayDiff = daysDifferenceFromToday(date, session);
		if (dayDiff == TODAY) {
			return TODAY;
		} else if (dayDiff == ONEDAY) {
			return ONEDAY;
		} else if (dayDiff == -ONEDAY) {
			return -ONEDAY;
		} else if (dayDiff >= -7 && dayDiff <= 7) {
			// A date within seven days but outside this calendar week is folded into the one-week
			// bucket, which also keeps it from colliding with the day keys 2 to 7.
			if (isWeekDay(date, session)) {
				return dayDiff;
			} else {
				if (dayDiff > 0) {
					return ONEWEEK;
				} else {
					return -ONEWEEK;
				}
			}
		} else if (dayDiff >= -(7 * 4) && dayDiff <= (7 * 4)) {
			if (dayDiff > 0) {
				if (isDateNextWeek(date, session)) {
					return ONEWEEK;
				} else if (isDateInTwoWeeks(date, session)) {
					return TWOWEEKS;
				} else if (isDateInThreeWeeks(date, session)) {
					return THREEWEEKS;
				} else {
					// return basic month value + the month difference from this month
					return BASICMONTH + monthDifferenceFromThisMonth(date, session);
				}
			} else {
				if (isDateLastWeek(date, session)) {
					return -ONEWEEK;
				} else if (isDateTwoWeeksAgo(date, session)) {
					return -TWOWEEKS;
				} else if (isDateThreeWeeksAgo(date, session)) {
					return -THREEWEEKS;
				} else {
					// return basic month value + the month difference from this month
					return (-BASICMONTH) + monthDifferenceFromThisMonth(date, session);
				}
			}
		} else {
			// Beyond 28 days, a date inside the three-month window sorts by month, for example 100
			// + 2 = 102; anything further sorts by year.
			if (dayDiff > 0 && isDateWithinMonthRangeFuture(date, session)) {
				return BASICMONTH + monthDifferenceFromThisMonth(date, session);
			} else if (dayDiff < 0 && isDateWithinMonthRangePast(date, session)) {
				return -BASICMONTH + monthDifferenceFromThisMonth(date, session);
			} else {
				// Negative year differences are shifted down by 1000, so last year gives -1000 +
				// -1 = -1001 and stays below every month key.
				if (yearsDifferenceFromThisYear(date, session) < 0) {
					return -(BASICYEAR) + yearsDifferenceFromThisYear(date, session);
				}
				return BASICYEAR + yearsDifferenceFromThisYear(date, session);
			}
		}
	}

	/**
	 * Returns a String value representing a date that is relative to today's date
	 * (e.g. next week, next month etc). This String value is displayed for "date"
	 * type column values in the UI
	 */
	public static String calculateRelativeDateString(Date date, WebSession session) {
		// The branch structure matches calculateRelativeDateSortingValue so that each displayed
		// label corresponds to exactly one sort key.
		long dayDiff = daysDifferenceFromToday(date, session);
		
		if (dayDiff == TODAY) {
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TIMEFILTER_TODAY"); //$NON-NLS-1$
		} else if (dayDiff == ONEDAY) {
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TIMEFORMAT_TOMORROW"); //$NON-NLS-1$
		} else if (dayDiff == -ONEDAY) {
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TIMEFORMAT_YESTERDAY"); //$NON-NLS-1$
		} else if (dayDiff >= -7 && dayDiff <= 7) {
			// if true - date is within the current week - e.g. Wednesday, Thursday
			if (isWeekDay(date, session)) {
				return DateHelper.getWeekDay(date, session);
			} else {
				if (dayDiff > 0) {
					return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TIMEFORMAT_NEXT_WEEK"); //$NON-NLS-1$
				} else {
					return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TIMEFORMAT_LAST_WEEK"); //$NON-NLS-1$
				}
			}
		} else if (dayDiff >= -(7 * 4) && dayDiff <= (7 * 4)) {
			if (dayDiff > 0) {
				if (isDateNextWeek(date, session)) {
					return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TIMEFORMAT_NEXT_WEEK"); //$NON-NLS-1$
				} else if (isDateInTwoWeeks(date, session)) {
					return MessageFormat.format(Intl.getLocaleString(session.getLocalization(), "TXT_TIMEFORMAT_FUTURE_WEEKS"), "2"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (isDateInThreeWeeks(date, session)) {
					return MessageFormat.format(Intl.getLocaleString(session.getLocalization(), "TXT_TIMEFORMAT_FUTURE_WEEKS"), "3"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					// month and year of the date
					return DateHelper.getMonthAndYear(date, session);
				}
			} else {
				if (isDateLastWeek(date, session)) {
					return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TIMEFORMAT_LAST_WEEK"); //$NON-NLS-1$
				} else if (isDateTwoWeeksAgo(date, session)) {
					return MessageFormat.format(Intl.getLocaleString(session.getLocalization(), "TXT_TIMEFORMAT_PAST_WEEKS"), "2"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (isDateThreeWeeksAgo(date, session)) {
					return MessageFormat.format(Intl.getLocaleString(session.getLocalization(), "TXT_TIMEFORMAT_PAST_WEEKS"), "3"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					// month and year of the date
					return DateHelper.getMonthAndYear(date, session);
				}
			}
		} else {
			if (dayDiff > 0 && isDateWithinMonthRangeFuture(date, session)) {
				return DateHelper.getMonthAndYear(date, session);
			} else if (dayDiff < 0 && isDateWithinMonthRangePast(date, session)) {
				return DateHelper.getMonthAndYear(date, session);
			} else {
				return DateHelper.getYear(date, session);
			}
		}
	}

	/**
	 * Returns the days difference between today and a given date in long
	 */
	private static long daysDifferenceFromToday(Date date, WebSession session) {	
		// Midnight is set in the default zone first and only then is GMT attached, so only the
		// millisecond instants are compared; the whole-day division truncates toward zero.
		Calendar todayDate = Calendar.getInstance(session.getLocalization().getLocale());
		todayDate.set(Calendar.MILLISECOND, 0);
		todayDate.set(Calendar.SECOND, 0);
		todayDate.set(Calendar.MINUTE, 0);
		todayDate.set(Calendar.HOUR_OF_DAY, 0);
		todayDate.setTimeZone(TimeZone.getTimeZone("GMT"));
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date d1 = todayDate.getTime();
		Date d2 = calendar.getTime();
		// 86,400,000 ms per day; a gap of 36 hours yields 1 because integer division drops the
		// remainder.
		return ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Checks if the given date is the week 3 weeks from now
	 */
	private static boolean isDateInThreeWeeks(Date date, WebSession session) {
		// The comparison uses WEEK_OF_YEAR only, so weeks with the same number in different years
		// also match.
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		today.add(Calendar.DATE, 21);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the given date is the week 2 weeks from now
	 */
	private static boolean isDateInTwoWeeks(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		today.add(Calendar.DATE, 14);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the given date is the week before now
	 */
	private static boolean isDateLastWeek(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		today.add(Calendar.DATE, -7);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the given date is the week after now
	 */
	private static boolean isDateNextWeek(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		today.add(Calendar.DATE, 7);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the given date is the week 3 weeks from before now
	 */
	private static boolean isDateThreeWeeksAgo(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		today.add(Calendar.DATE, -21);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the given date is the week 2 weeks from before now
	 */
	private static boolean isDateTwoWeeksAgo(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		today.add(Calendar.DATE, -14);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the date is within 3 months from now
	 */
	private static boolean isDateWithinMonthRangeFuture(Date date, WebSession session) {
		// The year of the date counts only if the three-month window crosses into a new year, for
		// example November plus three months lands in February.
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		Calendar threeMonthsFuture = Calendar.getInstance(session.getLocalization().getLocale());
		threeMonthsFuture.add(Calendar.MONTH, 3);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.YEAR) != threeMonthsFuture.get(Calendar.YEAR)) {
			if (threeMonthsFuture.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
				return true;
			}
		}
		// Otherwise any later month of the current year matches, even if it lies more than three
		// months ahead.
		if ((today.get(Calendar.MONTH) <= calendar.get(Calendar.MONTH))
				&& today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the date is within 3 months before now
	 */
	private static boolean isDateWithinMonthRangePast(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		Calendar threeMonthsPast = Calendar.getInstance(session.getLocalization().getLocale());
		threeMonthsPast.add(Calendar.MONTH, -3);
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		// This mirrors the future check: the date qualifies when the window reaches back into the
		// previous year and the date falls in that year.
		if (today.get(Calendar.YEAR) != threeMonthsPast.get(Calendar.YEAR)) {
			if (threeMonthsPast.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
				return true;
			}
		}
		if ((today.get(Calendar.MONTH) >= calendar.get(Calendar.MONTH))
				&& today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
			return true;
		return false;
	}

	/**
	 * Checks if the date is within the current week
	 */
	private static boolean isWeekDay(Date date, WebSession session) {
		// The week number and first day of the week depend on the session locale, so the same date
		// can be "this week" for one user and not for another.
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		if (today.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR))
			return true;
		return false;
	}
	
	/**
	 * Returns the month difference between the current month and the month of a given date - in long
	 */
	private static long monthDifferenceFromThisMonth(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		// Months are counted across year boundaries: March next year seen from November gives 12 *
		// 1 + (2 - 10) = 4.
		return ((long) 12 * (calendar.get(Calendar.YEAR) - today.get(Calendar.YEAR))
				+ (calendar.get(Calendar.MONTH) - today.get(Calendar.MONTH)));
	}	

	/**
	 * Difference between the year of a given date and the current year
	 */
	private static long yearsDifferenceFromThisYear(Date date, WebSession session) {
		Calendar today = Calendar.getInstance(session.getLocalization().getLocale());
		Calendar calendar = Calendar.getInstance(session.getLocalization().getLocale());
		calendar.setTime(date);
		return (calendar.get(Calendar.YEAR) - today.get(Calendar.YEAR));
	}
	
}
