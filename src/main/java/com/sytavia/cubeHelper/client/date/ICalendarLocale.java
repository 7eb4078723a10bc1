package com.sytavia.cubeHelper.client.date;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A data marker interface representing the locale the calendar component.
 *
 *
 */
public interface ICalendarLocale extends IsCubeSerializable {
	/**
	 * Gets the month names.
	 *
	 * @return the month names
	 */
	String[] getMonthNames();

	/**
	 * Sets the month names.
	 *
	 * @param monthNames
	 *            the new month names
	 */
	void setMonthNames(final String[] monthNames);

	/**
	 * Gets the day names.
	 *
	 * @return the day names
	 */
	String[] getDayNames();

	/**
	 * Sets the day names.
	 *
	 * @param dayNames
	 *            the new day names
	 */
	void setDayNames(final String[] dayNames);

	/**
	 * Gets the short day names.
	 *
	 * @return the short day names
	 */
	String[] getShortDayNames();

	/**
	 * Sets the short day names.
	 *
	 * @param shortDayNames
	 *            the new short day names
	 */
	void setShortDayNames(final String[] shortDayNames);
}
