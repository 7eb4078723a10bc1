/*
 * Measures how long ago a date was and expresses it as a Duration split into days, hours and
 * minutes, with years and months filled in on request. getBiggest picks the unit to show,
 * findPastTimeLocalization chooses the matching singular or plural text from Intl, and
 * formatDuration fills a pattern with the unit counts. The TimeUnit subclasses only tag each count
 * with its unit, so the text lookup can dispatch by type.
 */
package com.sytavia.cubeHelper.client.text;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

public class DateTimeHelper
{

	/**
	 * These are passed to replaceFirst as regular expressions; none contains a metacharacter, so
	 * each matches literally, and the match is case-sensitive, so %M and %m stay distinct.
	 */
	private static final String MINUTES_REGEX = "%m";
	private static final String HOURS_REGEX = "%h";
	private static final String DAYS_REGEX = "%d";
	private static final String MONTHS_REGEX = "%M";
	private static final String YEARS_REGEX = "%Y";

	private DateTimeHelper()
	{
	}

	/**
	 * Uses the browser's Date to return milliseconds since the epoch as a double.
	 */
	public static native double getCurrentTimepoint() /*-{
		var d = new Date();
		return d.getTime();
	}-*/;

	/**
	 * A date that is not in the past yields the no-argument Duration, whose counts are all zero
	 * and which is not initialized. In both cases years and months stay zero until
	 * updateMonthsYears is called.
	 */
	public static Duration getTimePast(Date date)
	{
		double elapsedMillis = getElapsedTimeInMillis(date);
		if(elapsedMillis > 0){
			return new Duration(elapsedMillis);
		} else
			return new Duration();
	}

	/**
	 * Replaces only the first occurrence of each placeholder. Example: 1501 minutes with the
	 * pattern "%d d %h h %m m" gives "1 d 1 h 1 m".
	 */
	public static String formatDuration(Duration duration, String pattern)
	{
		String formatedDuration = pattern;

		formatedDuration = formatedDuration.replaceFirst(YEARS_REGEX, Integer.toString(duration.getYears()));
		formatedDuration = formatedDuration.replaceFirst(MONTHS_REGEX, Integer.toString(duration.getMonths()));
		formatedDuration = formatedDuration.replaceFirst(DAYS_REGEX, Integer.toString(duration.getDays()));
		formatedDuration = formatedDuration.replaceFirst(HOURS_REGEX, Integer.toString(duration.getHours()));
		formatedDuration = formatedDuration.replaceFirst(MINUTES_REGEX, Integer.toString(duration.getMinutes()));

		return formatedDuration;
	}

	private static double getElapsedTimeInMillis(Date date)
	{
		double callingTime = date.getTime();
		double currentTime = DateTimeHelper.getCurrentTimepoint();
		double elapsedTimeInMillis = 0;
		// Clamps to zero, so a date at or after the current time counts as no elapsed time.
		if (currentTime > callingTime){
			elapsedTimeInMillis = currentTime - callingTime;
		}
		return elapsedTimeInMillis;
	}

	public static String findPastTimeLocalization(TimeUnit pastTimeUnit, int value)
	{
		// A value of 1 selects the singular text and any other value, zero included, the plural.
		// Any unit that is not a Year, Month, Day or Hour, including a Minute or null, falls
		// through to the minute texts.
		String time = "";

		if (pastTimeUnit instanceof Year)
		{
			if (value == 1)
			{
				time = Intl.getIntl().TXT_PAST_YEAR_BY_USER();
			}
			else
			{
				time = Intl.getIntl().TXT_PAST_YEARS_BY_USER();
			}
		}
		else if (pastTimeUnit instanceof Month)
		{
			if (value == 1)
			{
				time = Intl.getIntl().TXT_PAST_MONTH_BY_USER();
			}
			else
			{
				time = Intl.getIntl().TXT_PAST_MONTHS_BY_USER();
			}
		}
		else if (pastTimeUnit instanceof Day)
		{
			if (value == 1)
			{
				time = Intl.getIntl().TXT_PAST_DAY_BY_USER();
			}
			else
			{
				time = Intl.getIntl().TXT_PAST_DAYS_BY_USER();
			}
		}
		else if (pastTimeUnit instanceof Hour)
		{
			if (value == 1)
			{
				time = Intl.getIntl().TXT_PAST_HOUR_BY_USER();
			}
			else
			{
				time = Intl.getIntl().TXT_PAST_HOURS_BY_USER();
			}
		}
		else
		{
			if (value == 1)
			{
				time = Intl.getIntl().TXT_PAST_MINUTE_BY_USER();
			}
			else
			{
				time = Intl.getIntl().TXT_PAST_MINUTES_BY_USER();
			}
		}
		return time;
	}

	public static class Duration
	{

		private static final int DAYS_PER_YEAR = 365;
		private static final int DAYS_PER_MONTH = 30;
		private static final int MONTHS_PER_YEAR = 12;
		private static final int MINUTES_PER_HOUR = 60;
		private static final int MINUTES_PER_DAY = MINUTES_PER_HOUR * 24;
		private static final int MILLIS_PER_MINUTE = 60*1000;
		private static final int MILLIS_PER_DAY    = MILLIS_PER_MINUTE * 24* 60;
		// int overflow: the value is negative
		private static final int MILLIS_PER_MONTH = MILLIS_PER_DAY * DAYS_PER_MONTH;   
		
		private double durationInMillis = 0;

		private Minute minutes;
		private Hour hours;
		private Day days;
		private Month months;
		private Year years;
		private boolean isInitialized;

		/**
		 * Floors to whole minutes before splitting. Example: 90,061,000 ms is 1501 minutes, giving
		 * 1 day, 1 hour and 1 minute; the stored millisecond total keeps the unfloored value.
		 */
		public Duration(double durationInMillis)
		{
			minutes = new Minute(0);
			hours = new Hour(0);
			days = new Day(0);
			months = new Month(0);
			years = new Year(0);
			isInitialized = false;

			this.setDurationInMillis(durationInMillis);
			double durationInMinutes = Math.floor(durationInMillis / MILLIS_PER_MINUTE);
			init(durationInMinutes);
		}

		/**
		 * An int argument selects this constructor rather than the double one, because long is the
		 * more specific widening, so Duration(5) means five minutes.
		 */
		public Duration(long durationInMinutes)
		{
			minutes = new Minute(0);
			hours = new Hour(0);
			days = new Day(0);
			months = new Month(0);
			years = new Year(0);
			isInitialized = false;

			this.setDurationInMillis(durationInMinutes * MILLIS_PER_MINUTE);
			init(durationInMinutes);
		}

		public Duration()
		{
			minutes = new Minute(0);
			hours = new Hour(0);
			days = new Day(0);
			months = new Month(0);
			years = new Year(0);
			isInitialized = false;
		}

		/**
		 * Days are not capped at a month or year, so every full day lands in days; the remainder
		 * gives hours from 0 to 23 and minutes from 0 to 59.
		 */
		private void init(double durationInMinutes)
		{
			double restMinutes = durationInMinutes;

			int totalDays = (int) Math.floor(restMinutes / MINUTES_PER_DAY);
			days.setValue(totalDays);
			restMinutes = restMinutes - (totalDays * MINUTES_PER_DAY);
			
			int totalHours =  (int) Math.floor(restMinutes / MINUTES_PER_HOUR);
			hours.setValue(totalHours);
			restMinutes = restMinutes - (totalHours * MINUTES_PER_HOUR);

			int totalMinutes = (int) Math.floor(restMinutes);
			minutes.setValue(totalMinutes);
			
			isInitialized = true;
		}

		/**
		 * Works from the stored milliseconds in whole days: years are days / 365 and months are
		 * (days / 30) % 12, so 400 days gives 1 year and 1 month. Days, hours and minutes are left
		 * unchanged.
		 */
		public void updateMonthsYears()
		{
			if (durationInMillis >= MILLIS_PER_MONTH)
			{
				double durationInMinutes = Math.floor(durationInMillis / MILLIS_PER_DAY);
				int totalDays = (int)durationInMinutes;
				
				int totalYears = (totalDays / DAYS_PER_YEAR);
				years.setValue(totalYears);

				int totalMonths = ((totalDays / DAYS_PER_MONTH) % MONTHS_PER_YEAR);
				months.setValue(totalMonths);
			}
			else
			{
				years.setValue(0);
				months.setValue(0);
			}
		}

		public TimeUnit getBiggest()
		{
			// Before init has run, as with the no-argument constructor, minutes are returned.
			// Otherwise the largest unit with a nonzero count wins, and years and months count
			// only after updateMonthsYears.
			TimeUnit biggest = minutes;
			if (isInitialized){
				if (this.years.getValue() > 0)
				{
					biggest = this.years;
				}
				else if (this.months.getValue() > 0)
				{
					biggest = this.months;
				}
				else if (this.days.getValue() > 0)
				{
					biggest = this.days;
				}
				else if (this.hours.getValue() > 0)
				{
					biggest = this.hours;
				}
			}
			return biggest;
		}

		public int getDays()
		{
			return days.getValue();
		}

		public int getHours()
		{
			return hours.getValue();
		}

		public int getMinutes()
		{
			return minutes.getValue();
		}

		public int getMonths()
		{
			return months.getValue();
		}

		public int getYears()
		{
			return years.getValue();
		}

		public double getDurationInMillis()
		{
			return durationInMillis;
		}

		private void setDurationInMillis(double durationInMillis)
		{
			this.durationInMillis = durationInMillis;
		}

	}

	public static class Year extends TimeUnit
	{

		public Year(int value)
		{
			super(value);
		}
	}

	public static class Month extends TimeUnit
	{

		public Month(int value)
		{
			super(value);
		}
	}

	public static class Day extends TimeUnit
	{

		public Day(int value)
		{
			super(value);
		}
	}

	public static class Hour extends TimeUnit
	{

		public Hour(int value)
		{
			super(value);
		}
	}

	public static class Minute extends TimeUnit
	{
		
		public Minute(int value)
		{
			super(value);
		}
	}

	public static class TimeUnit
	{
		private int value = 0;

		public TimeUnit(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}

		public void setValue(int value)
		{
			this.value = value;
		}

	}
}
