package com.sytavia.cube.server.common;

import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Maps the time filters of hit lists and work baskets: the entries offered for a range unit
 * (keyed by the position of the filter, the preselected one marked with
 * {@link TimeFilterIntervalType#SELECTED}) and the start date a filter stands for. The range is the
 * default time span of the search dialog in its unit; filters count back from today.
 */
public class ResultListFilterMapper {

	private ResultListFilterMapper() {
	}

	/**
	 * @return today at midnight
	 */
	public static Date getTodaysDate() {
		Calendar calendar = Calendar.getInstance();
		clearTime(calendar);
		return calendar.getTime();
	}

	/**
	 * Returns the first day a time filter covers: the default range back (NONE, CUSTOM), today,
	 * one week/month/year back (LAST), the start of the current week/month/year (CURRENT), one, two,
	 * four or eight times the range back, or one or two years back.
	 */
	public static Date getStartDateFromSelectedRangeAndFilter(TimeFilterIntervalType filter, int range, EnumFilterRangeUnit unit) {
		EnumFilterRangeUnit rangeUnit = unit == null ? EnumFilterRangeUnit.MONTH : unit;
		Calendar calendar = Calendar.getInstance();
		clearTime(calendar);
		TimeFilterIntervalType type = filter == null ? TimeFilterIntervalType.NONE : filter;
		switch (type) {
			case TODAY:
				break;
			case LAST:
				if (rangeUnit == EnumFilterRangeUnit.DAY) {
					calendar.add(Calendar.DAY_OF_MONTH, -7);
				} else {
					calendar.add(getCalendarField(rangeUnit), -1);
				}
				break;
			case CURRENT:
				if (rangeUnit == EnumFilterRangeUnit.DAY) {
					calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
				} else if (rangeUnit == EnumFilterRangeUnit.MONTH) {
					calendar.set(Calendar.DAY_OF_MONTH, 1);
				} else {
					calendar.set(Calendar.DAY_OF_YEAR, 1);
				}
				break;
			case RANGE_1:
				calendar.add(getCalendarField(rangeUnit), -range);
				break;
			case RANGE_2:
				calendar.add(getCalendarField(rangeUnit), -2 * range);
				break;
			case RANGE_4:
				calendar.add(getCalendarField(rangeUnit), -4 * range);
				break;
			case RANGE_8:
				calendar.add(getCalendarField(rangeUnit), -8 * range);
				break;
			case ONE_YEAR_BACK:
				calendar.add(Calendar.YEAR, -1);
				break;
			case TWO_YEARS_BACK:
				calendar.add(Calendar.YEAR, -2);
				break;
			default:
				calendar.add(getCalendarField(rangeUnit), -range);
				break;
		}
		return calendar.getTime();
	}

	/**
	 * Reads a stored range; null if none is stored or it is not a number.
	 */
	public static Integer getFilterRangeInteger(String range) {
		if (range == null || range.trim().isEmpty()) {
			return null;
		}
		try {
			return Integer.valueOf(range.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Reads a stored range unit (its value as text); null if none is stored or it is unknown.
	 */
	public static EnumFilterRangeUnit getFilterRangeUnitFromString(String rangeUnit) {
		Integer value = getFilterRangeInteger(rangeUnit);
		if (value == null) {
			return null;
		}
		for (EnumFilterRangeUnit unit : EnumFilterRangeUnit.values()) {
			if (unit.getValue() == value.intValue()) {
				return unit;
			}
		}
		return null;
	}

	/**
	 * Reads the range unit of a search dialog; the default if it is missing or unknown.
	 */
	public static EnumFilterRangeUnit getRangeUnitFromInteger(String rangeUnit, EnumFilterRangeUnit defaultUnit) {
		EnumFilterRangeUnit unit = getFilterRangeUnitFromString(rangeUnit);
		return unit == null ? defaultUnit : unit;
	}

	/**
	 * Returns the time filters offered for a range unit.
	 */
	public static Map<Integer, String> createFilterMap(EnumFilterRangeUnit unit, int range, TimeFilterIntervalType preselected, WebSession session) {
		Set<TimeFilterIntervalType> filters;
		if (unit == EnumFilterRangeUnit.DAY) {
			filters = TimeFilterIntervalType.DAY_FILTER;
		} else if (unit == EnumFilterRangeUnit.YEAR) {
			filters = TimeFilterIntervalType.YEAR_FILTER;
		} else {
			filters = TimeFilterIntervalType.MONTH_FILTER;
		}
		return createFiltersForIntervalType(filters, preselected, true, unit == null ? EnumFilterRangeUnit.MONTH : unit, range, session);
	}

	/**
	 * Returns the given time filters with their texts, keyed by their position.
	 *
	 * @param filters the filters to offer
	 * @param preselected the filter marked as preselected, or null
	 * @param explicitCustom true to name the custom filter "explicit period"
	 * @param unit the range unit
	 * @param range the default range in the unit
	 * @param session the web session whose language the texts are in
	 */
	public static Map<Integer, String> createFiltersForIntervalType(Set<TimeFilterIntervalType> filters, TimeFilterIntervalType preselected, boolean explicitCustom, EnumFilterRangeUnit unit, int range, WebSession session) {
		Map<Integer, String> result = new TreeMap<Integer, String>();
		for (TimeFilterIntervalType filter : filters) {
			String text = getText(filter, explicitCustom, unit, range, session);
			if (filter == preselected) {
				text = text + TimeFilterIntervalType.SELECTED;
			}
			result.put(filter.ordinal(), text);
		}
		return result;
	}

	private static String getText(TimeFilterIntervalType filter, boolean explicitCustom, EnumFilterRangeUnit unit, int range, WebSession session) {
		switch (filter) {
			case TODAY:
				return text(session, "TXT_TIMEFILTER_TODAY");
			case LAST:
				if (unit == EnumFilterRangeUnit.DAY) {
					return text(session, "TXT_TIMEFILTER_ONE_WEEK_BACK");
				}
				return text(session, unit == EnumFilterRangeUnit.MONTH ? "TXT_TIMEFILTER_ONE_MONTH_BACK" : "TXT_TIMEFILTER_ONE_YEAR_BACK");
			case CURRENT:
				if (unit == EnumFilterRangeUnit.DAY) {
					return text(session, "TXT_TIMEFILTER_CURRENT_WEEK");
				}
				return text(session, unit == EnumFilterRangeUnit.MONTH ? "TXT_TIMEFILTER_CURRENT_MONTH" : "TXT_TIMEFILTER_CURRENT_YEAR");
			case RANGE_1:
				return rangeText(range, unit, session);
			case RANGE_2:
				return rangeText(2 * range, unit, session);
			case RANGE_4:
				return rangeText(4 * range, unit, session);
			case RANGE_8:
				return rangeText(8 * range, unit, session);
			case ONE_YEAR_BACK:
				return text(session, "TXT_TIMEFILTER_ONE_YEAR_BACK");
			case TWO_YEARS_BACK:
				return text(session, "TXT_TIMEFILTER_TWO_YEARS_BACK");
			case CUSTOM:
				return text(session, explicitCustom ? "TXT_TIMEFILTER_EXPLICIT" : "TXT_TIMEFILTER_CUSTOM");
			default:
				return text(session, "TXT_TIMEFILTER_NONE");
		}
	}

	private static String rangeText(int range, EnumFilterRangeUnit unit, WebSession session) {
		String unitKey;
		if (unit == EnumFilterRangeUnit.DAY) {
			unitKey = "TXT_TIMEFILTER_DAYS";
		} else if (unit == EnumFilterRangeUnit.YEAR) {
			unitKey = "TXT_TIMEFILTER_YEARS";
		} else {
			unitKey = "TXT_TIMEFILTER_MONTHS";
		}
		return range + " " + text(session, unitKey);
	}

	private static String text(WebSession session, String key) {
		return session.getLocalization().getLocaleString(key);
	}

	private static int getCalendarField(EnumFilterRangeUnit unit) {
		if (unit == EnumFilterRangeUnit.DAY) {
			return Calendar.DAY_OF_MONTH;
		}
		return unit == EnumFilterRangeUnit.YEAR ? Calendar.YEAR : Calendar.MONTH;
	}

	private static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}
}
