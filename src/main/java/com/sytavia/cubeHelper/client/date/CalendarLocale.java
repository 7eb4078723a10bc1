package com.sytavia.cubeHelper.client.date;

public class CalendarLocale implements ICalendarLocale {

	private static final long serialVersionUID = 404979158961163962L;

	private String[] monthNames;

	private String[] dayNames;

	private String[] shortDayNames;

	public CalendarLocale() {
		super();
	}

	/**
	 * Instantiates a new calendar locale.
	 *
	 * @param monthNames
	 *            the month names
	 * @param dayNames
	 *            the day names
	 * @param shortDayNames
	 *            the short day names
	 */
	public CalendarLocale(final String[] monthNames, final String[] dayNames, final String[] shortDayNames) {
		super();
		this.monthNames = monthNames;
		this.dayNames = dayNames;
		this.shortDayNames = shortDayNames;
	}

	/**
	 * Gets the month names.
	 *
	 * @return the month names
	 */
	@Override
	public String[] getMonthNames() {
		return monthNames;
	}

	/**
	 * Sets the month names.
	 *
	 * @param monthNames
	 *            the new month names
	 */
	@Override
	public void setMonthNames(final String[] monthNames) {
		this.monthNames = monthNames;
	}

	/**
	 * Gets the day names.
	 *
	 * @return the days names
	 */
	@Override
	public String[] getDayNames() {
		return dayNames;
	}

	/**
	 * Sets the day names.
	 *
	 * @param days
	 *            the new days
	 */
	@Override
	public void setDayNames(final String[] days) {
		this.dayNames = days;
	}

	/**
	 * Gets the short day names.
	 *
	 * @return the short day names
	 */
	@Override
	public String[] getShortDayNames() {
		return shortDayNames;
	}

	/**
	 * Sets the short day names.
	 *
	 * @param shortDayNames
	 *            the new short day names
	 */
	@Override
	public void setShortDayNames(final String[] shortDayNames) {
		this.shortDayNames = shortDayNames;
	}
}
